/*
 * Type-test built-ins, reached through SLDEvaluePrimitiva by reflection. Each static method takes
 * one Termino and wraps the answer of the matching Termino predicate in a boolean SLDResultado;
 * for example, isinteger answers isEntero. The method names are the functor names a program must
 * use, and every one has arity one.
 */
package BralaRex;

import SelraTec.PrologComponents.Termino;

public class SLDMetaPrimitives
  {
    public static SLDResultado isatomic(Termino a)
    {
      return new SLDResultado(a.isAtomic());
    }

    public static SLDResultado isatom(Termino a)
    {
      return new SLDResultado(a.isAtom());
    }

    public static SLDResultado isnumber(Termino a)
    {
      return new SLDResultado(a.isNumeric());
    }

    public static SLDResultado isinteger(Termino a)
    {
      return new SLDResultado(a.isEntero());
    }

    public static SLDResultado isfloat(Termino a)
    {
      return new SLDResultado(a.isDecimal());
    }


    public static SLDResultado isvar(Termino a)
    {
      return new SLDResultado(a.isVar());
    }

    /**
     * Simply the negation of isVar.
     */
    public static SLDResultado isnonvar(Termino a)
    {
      return new SLDResultado(!a.isVar());
    }

    public static SLDResultado iscompound(Termino a)
    {
      return new SLDResultado(a.isCompound());
    }

    public static SLDResultado islista(Termino a)
    {
      return new SLDResultado(a.isLista());
    }
  }
