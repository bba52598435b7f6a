/*
 * Classifies expressions by their operator string and evaluates arithmetic and comparison
 * expressions over TEntero and TDecimal terms. evalueExpAritmetica reduces a term recursively to a
 * numeric term or null, and hands structure terms to SLDEvaluePrimitiva when they name arithmetic
 * primitives. evalueExpRelacional uses it for numeric comparisons and uses Termino.compareTo for
 * standard-order comparisons. All arithmetic is done in double, and a whole result is turned back
 * into an integer term. Null means "cannot evaluate"; only failing or unknown primitives raise
 * SLDError.
 */
package BralaRex;

import SelraTec.PrologComponents.TDecimal;
import SelraTec.PrologComponents.TEntero;
import SelraTec.PrologComponents.TEstructura;
import SelraTec.PrologComponents.TExpresion;
import SelraTec.PrologComponents.Termino;

public class SLDEvalueExpresion{

  /**
   * True for the six numeric comparison operators. Matching is exact, so "=<" matches but "<="
   * does not.
   */
  public boolean isExpresionLogicaAritmetica(TExpresion e){
    String op = e.getOperador();
    if ( op.compareTo("=:=") == 0 ||
         op.compareTo("=\\=") == 0 ||
         op.compareTo("<") == 0 ||
         op.compareTo("=<") == 0 ||
         op.compareTo(">") == 0 ||
         op.compareTo(">=") == 0 ) return true;
    else return false;
  }

  /**
   * These are standard-order comparisons, which compare terms without evaluating them.
   */
  public boolean isExpresionLogicaNoAritmetica(TExpresion e){
    String op = e.getOperador();
    if ( op.compareTo("==") == 0 ||
         op.compareTo("\\==") == 0 ||
         op.compareTo("@<") == 0 ||
         op.compareTo("@=<") == 0 ||
         op.compareTo("@>") == 0 ||
         op.compareTo("@>=") == 0 ) return true;
    else return false;
  }

  public boolean isExpresionLogica(TExpresion e){
    if ( isExpresionLogicaAritmetica(e) ||
         isExpresionLogicaNoAritmetica(e)) return true;
    else return false;
  }

  /**
   * "--" is unary minus and "()" is a parenthesised subexpression; evalueExpAritmetica reads only
   * operando1 for both.
   */
  public boolean isExpresionAritmetica(TExpresion e){

    String op = e.getOperador();

    if ( op.compareTo("+") == 0 ||
         op.compareTo("-") == 0 ||
         op.compareTo("*") == 0 ||
         op.compareTo("/") == 0 ||
         op.compareTo("mod") == 0 ||
         op.compareTo("//") == 0 ||
         op.compareTo("**") == 0 ||
         op.compareTo("--") == 0 ||
         op.compareTo("()") == 0
         ) return true;
    else return false;
  }

  /**
   * Only classified here; nothing in this class evaluates these operators. "IS" matches only in
   * upper case.
   */
  public boolean isExpresionControl(TExpresion e){

    String op = e.getOperador();

    if ( op.compareTo ("IS") == 0 ||
         op.compareTo("=") == 0 ||
         op.compareTo("!") == 0 ||
         op.compareTo ("fail") == 0 ||
         op.compareTo("\\+") == 0 ||
         op.compareTo("=..") == 0
         ) return true;
    else
      return false;
  }

  public boolean isExpresion(TExpresion e){
    if (isExpresionControl(e) || isExpresionAritmetica(e) || isExpresionLogica(e)) return true;
    else return false;
  }




  /**
   * Returns a TEntero, a TDecimal or null. Null covers a null term, an unbound variable, an
   * unsupported operator, a non-numeric operand and a zero divisor. A numeric input is returned as
   * the same object.
   */
  public Termino evalueExpAritmetica(Termino t)
  {
    String op;
    Termino var1 = null, var2=null, result=null;
    TExpresion ExpAux;

    if (t == null) result = null;
    else if (t.isVar()) result = null;
    else if (t.isNumeric()) result = t;
    else if (t.isEstructura())
    {
      // A structure inside an expression must match a method of SLDAritmeticPrimitives with the
      // same arity. Any other functor throws SLDError instead of returning null.
      if (!SLDEvaluePrimitiva.isAritmeticPrimitive((TEstructura) t))
        throw new SLDError(" Se ha encontrado un predicado no aritmetico " +
                           t.toString() + " dentro de una expresion. ");


      // Every exception here is rethrown as a new SLDError whose text includes the original's
      // toString. This includes the SLDError raised just below for a non-term result and any error
      // from invokePrimitive.
      try
      {
        SLDResultado r = SLDEvaluePrimitiva.invokePrimitive((TEstructura) t);
        if (!r.isTermino())
          throw new SLDError(" Error en expresion Aritmetica al evaluar primitiva " +
                            t.toString() + " ::\n\n -> " +
                            "El valor obtenido no es un termino.");
        else
            result = r.getTerminoResult();
      }
      catch (Exception e)
      {
        throw new SLDError(" Error en expresion Aritmetica al evaluar primitiva " +
                           t.toString() + " ::\n\n -> " + e.toString());
      }
    }
    else if (t.isExpresion() && isExpresionAritmetica((TExpresion) t))
    {
      ExpAux = (TExpresion) t;
      op = ExpAux.getOperador();

      // Parentheses only unwrap: the inner operand is evaluated and returned as is.
      if (op.compareTo("()") == 0)
      {
        result = evalueExpAritmetica((ExpAux.getOperando1()));
      }
      else if (op.compareTo("--") == 0)
        {
          var1 = evalueExpAritmetica(ExpAux.getOperando1());
          if (!isOperable(var1))
          {
            result = null;
          }
          else
          {
            // Negation runs in double, and getAsTermino restores the integer type: -(3) gives
            // TEntero -3 and -(2.5) gives TDecimal -2.5.
            result = getAsTermino((-1 * getAsDouble(var1)));
          }
        }
      else
      {
        // Both sides are evaluated before the operator is examined, so a failing primitive on
        // either side throws even when the other side is not numeric.
        var1 = evalueExpAritmetica(ExpAux.getOperando1());
        var2 = evalueExpAritmetica(ExpAux.getOperando2());

        if (!isOperable(var1, var2))
            result = null;
        else
        {
          // Integers are widened to double here, so longs beyond 2^53 lose precision.
          double valor1 = getAsDouble(var1), valor2 = getAsDouble(var2);

          if (op.compareTo("+") == 0)   result = getAsTermino(valor1 + valor2);
          else
            if (op.compareTo("-") == 0)   result = getAsTermino(valor1 - valor2);
          else
            if (op.compareTo("*") == 0)   result = getAsTermino(valor1 * valor2);
          else
            if (op.compareTo("**") == 0)   result = getAsTermino(Math.pow(valor1, valor2));
          else
            if (op.compareTo("/") == 0)
            {
              // A zero divisor yields null, not an exception or infinity.
              if (valor2 != 0)
                result = getAsTermino(valor1 / valor2);
              else
                result = null;
            }
          else
            if (op.compareTo("mod") == 0)
            {
              // Java % takes the sign of the dividend: -7 mod 3 gives -1.0, which becomes TEntero
              // -1.
              if (valor2 != 0)
                result = getAsTermino(valor1 % valor2);
              else
                result = null;
            }
          else
            if (op.compareTo("//") == 0)
            {
              // The long cast truncates toward zero: 7 // 2 gives 3 and -7 // 2 gives -3.
              if (valor2 != 0)
                result = getAsTermino((long) (valor1 / valor2));
              else
                result = null;
            }
          else
            result = null;
        }
      }
    }
    else result = null;

    return result;
  }


  /**
   * Both operands must be non-null numeric terms.
   */
  private boolean isOperable(Termino a, Termino b)
  {
    boolean result = true;

    if (a == null || b == null)
      result = false;
    else
    {
      if (!a.isNumeric()) result = false;
      if (!b.isNumeric()) result = false;
    }
    return result;
  }

  private boolean isOperable(Termino a)
  {
    boolean result = true;

    if (a == null)
      result = false;
    else
    {
      if (!a.isNumeric()) result = false;
    }
    return result;
  }

  /**
   * Precondition: t is numeric. Anything that is not a TEntero is cast to TDecimal, so a
   * non-numeric term throws ClassCastException.
   */
  private double getAsDouble(Termino t)
  {
    double result;

    if (t.isEntero())
    {
      result = ((TEntero) t).getValor();
    }
    else
    {
      result = ((TDecimal) t).getValor();
    }
    return result;
  }

  /**
   * A whole value becomes a TEntero, so 6.0 gives TEntero 6, while 2.5 gives TDecimal 2.5. NaN and
   * infinities stay TDecimal.
   */
  private Termino getAsTermino(double v)
  {
    if ( v == (long) v )
      return new TEntero((long) v);
    else
      return new TDecimal(v);
  }


  /**
   * Returns false instead of throwing for a null term, a non-logical operator, or a side that does
   * not reduce to a number. So X < 3 with X unbound is simply false.
   */
  public boolean evalueExpRelacional(Termino t)
  {
    boolean result = false;

    if (t == null)
      result = false;
    else if (t.isExpresion() &&
             isExpresionLogica((TExpresion) t))
    {
      TExpresion ExpAux = (TExpresion) t;

      if (isExpresionLogicaAritmetica(ExpAux))
      {
        // Both sides are fully evaluated, so 1+2 =:= 3 compares 3 with 3 and succeeds.
        Termino var1 = evalueExpAritmetica(ExpAux.getOperando1());
        Termino var2 = evalueExpAritmetica(ExpAux.getOperando2());

        if (!isComparableAritmeticamente(var1, var2))
          result = false;
        else
        {
          String op = ExpAux.getOperador();
          // Values are compared as doubles, so 1 =:= 1.0 is true.
          double valor1 = getAsDouble(var1), valor2 = getAsDouble(var2);

          if (op.compareTo("=:=") == 0)
            result = (valor1 == valor2) ? true : false;
          else if (op.compareTo("=\\=") == 0)
            result = (valor1 != valor2) ? true : false;
          else if (op.compareTo("<") == 0)
            result = (valor1 < valor2) ? true : false;
          else if (op.compareTo("=<") == 0)
            result = (valor1 <= valor2) ? true : false;
          else if (op.compareTo(">") == 0)
            result = (valor1 > valor2) ? true : false;
          else if (op.compareTo(">=") == 0)
            result = (valor1 >= valor2) ? true : false;
        }
      }
      else
      {
        // The operands are used as given, without evaluation, and ordered by Termino.compareTo. So
        // 1+2 == 3 compares the expression 1+2 itself against 3.
        String op = ExpAux.getOperador();
        Termino var1 = ExpAux.getOperando1();
        Termino var2 = ExpAux.getOperando2();


        if (op.compareTo("==") == 0)
          result = (var1.compareTo(var2) == 0) ? true : false;
        else if (op.compareTo("\\==") == 0)
          result = (var1.compareTo(var2) != 0) ? true : false;
        else if (op.compareTo("@<") == 0)
          result = (var1.compareTo(var2) < 0) ? true : false;
        else if (op.compareTo("@=<") == 0)
          result = (var1.compareTo(var2) <= 0) ? true : false;
        else if (op.compareTo("@>") == 0)
          result = (var1.compareTo(var2) > 0) ? true : false;
        else if (op.compareTo("@>=") == 0)
          result = (var1.compareTo(var2) >= 0) ? true : false;
        else result = false;
      }
    }
    else
      result = false;

    return result;
  }

  /**
   * Same test as the two-argument isOperable.
   */
  private boolean isComparableAritmeticamente(Termino a, Termino b)
  {
    boolean result = true;

    if (a == null || b == null)
      result = false;
    else
    {
      if (!a.isNumeric()) result = false;
      if (!b.isNumeric()) result = false;
    }
    return result;
  }
}
