/*
 * Applies math functions to terms. Each public method first reduces its argument with
 * resuelveTermino, then checks whether the result is an integer or a decimal, applies the matching
 * Math function and wraps the outcome in an SLDResultado. When an integer input gives a double
 * result, getAsTermino turns it back into a TEntero if the value has no fraction, and otherwise
 * into a TDecimal. Decimal inputs keep a TDecimal result, except in round. If the reduced term is
 * neither integer nor decimal, nothing is computed and null is passed to SLDResultado.
 */
package BralaRex;

import SelraTec.PrologComponents.TDecimal;
import SelraTec.PrologComponents.TEntero;
import SelraTec.PrologComponents.TNumber;
import SelraTec.PrologComponents.Termino;

public class SLDAritmeticPrimitives {

  /**
   * Evaluates t as an arithmetic expression and returns a clone of the value. If the evaluator
   * returns null, t is returned unchanged, so a term that cannot be evaluated still reaches the
   * type checks.
   */
  private static Termino resuelveTermino(Termino t){
    Termino result=null;

    result = (new SLDEvalueExpresion()).evalueExpAritmetica(t);
    if(result != null)
      result = (Termino)result.clone();
    else
      result = t;

    return result;

  }
  // Devuelve el termino.
  private static Termino getAsTermino(double d){
    Termino result;

    if(d == (long) d)
      result = new TEntero((long) d);
    else 
      result = new TDecimal(d);

    return result;
  }

  // ABS function.
  public static SLDResultado abs(Termino t){
    // An integer keeps its integer type and a decimal keeps its decimal type, so no getAsTermino
    // conversion is needed.
    Termino aux=null;
    TNumber n=null;

    aux=resuelveTermino(t);

    if(aux.isEntero())
      n = new TEntero(Math.abs(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        n = new TDecimal(Math.abs(((TDecimal)aux).getValor()));

    return new SLDResultado(n);
  }

  // SQRT function.
  public static SLDResultado sqrt(Termino t){
    Termino result=null, aux;

    // For an integer input, sqrt(9) gives TEntero(3), sqrt(2) gives a TDecimal, and sqrt(-1) gives
    // TDecimal(NaN).
    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.sqrt(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.sqrt(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // EXP function.
  public static SLDResultado exp(Termino t){
    Termino result=null, aux;

    // For an integer input, exp(0) = 1.0 comes back as TEntero(1).
    aux=resuelveTermino(t);

    if(aux.isEntero())
      result=getAsTermino(Math.exp(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.exp(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }
  
  // LOG function.
  public static SLDResultado log(Termino t){
    Termino result=null, aux;

     // For an integer input, log(1) gives TEntero(0) and log(0) gives TDecimal of negative
     // infinity.
     aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.log(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.log(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // SIN function.
  public static SLDResultado sin(Termino t){
    Termino result=null,aux;

    // For an integer input, sin(0) = 0.0 comes back as TEntero(0).
    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.sin(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.sin(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // COS function.
  public static SLDResultado cos(Termino t){
    Termino result=null,aux;

    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.cos(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.cos(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // TAN function.
  public static SLDResultado tan(Termino t){
    Termino result=null,aux;

    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.tan(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.tan(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // ASIN function.
  public static SLDResultado asin(Termino t){
    Termino result=null,aux;

    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.asin(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.asin(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // ACOS function.
  public static SLDResultado acos(Termino t){
    Termino result=null,aux;

    // For an integer input outside [-1, 1], acos(2) gives NaN, which is kept as a TDecimal.
    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.acos(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.acos(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // ATAN function.
  public static SLDResultado atan(Termino t){
    Termino result=null,aux;

    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.atan(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.atan(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // ROUND function.
  public static SLDResultado round(Termino t){
    Termino result=null,aux;

    // This is the only method whose decimal branch returns an integer: 2.5 rounds to TEntero(3).
    // An integer input goes through round and getAsTermino and stays the same integer.
    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.round((double)((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TEntero(Math.round(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }

  // CEILING function.
  public static SLDResultado ceiling(Termino t){
    Termino result=null, aux;

    // A decimal input keeps its decimal type, so ceiling(1.2) gives TDecimal(2.0) and not an
    // integer.
    aux=resuelveTermino(t);

    if(aux.isEntero())
      result = getAsTermino(Math.ceil(((TEntero)aux).getValor()));
    else
      if(aux.isDecimal())
        result = new TDecimal(Math.ceil(((TDecimal)aux).getValor()));

    return new SLDResultado(result);
  }
}
