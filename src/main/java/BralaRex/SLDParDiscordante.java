/*
 * Holds a disagreement pair of two terms and turns it into a binding. getVar and getTermino split
 * the pair into a variable side and an other side by counting variables among the non-null sides.
 * getSLDLigadura then builds a binding from clones of both sides.
 */
package BralaRex;

import SelraTec.PrologComponents.TVar;
import SelraTec.PrologComponents.Termino;

public class SLDParDiscordante
{
  private Termino termino1;
  private Termino termino2;

  public SLDParDiscordante(Termino t1, Termino t2)
  {
    termino1 = t1;
    termino2 = t2;
  }

  public Termino getTermino1()
  {
    return termino1;
  }

  public Termino getTermino2()
  {
    return termino2;
  }

  public void setTermino1(Termino t1)
  {
    termino1 = t1;
  }

  public void setTermino2(Termino t2)
  {
    termino2 = t2;
  }

  /**
   * Counts the sides that are non-null variables, from 0 to 2.
   */
  public int getNumVars()
  {
    int vars=0;

    if (termino1 != null)
      if (termino1.isVar()) vars++;

    if (termino2 != null)
      if (termino2.isVar()) vars++;

    return vars;
  }

  public int getNumNulls()
  {
    int vars=0;

    if (termino1 == null) vars++;
    if (termino2 == null) vars++;
    return vars;
  }

  /**
   * With two variables the first side is the variable; with one, it is whichever side is a
   * variable; with none, the result is null.
   */
  public Termino getVar()
  {
    if (getNumVars() == 2) return termino1;
    else
    {
      if (getNumVars() == 1)
        {
          if (termino1 != null)
          {
            if (termino1.isVar())
              return termino1;
            else
              return termino2;
          }
          else
            return termino2;
        }
       else
         {
           if (getNumVars() == 0)
           return null;
           else
             return null;
         }
    }
  }

  /**
   * The complement of getVar. With two variables it returns termino2; with one, the non-variable
   * side, which may be null; with none, termino1.
   */
  public Termino getTermino()
  {
    if (getNumVars() == 2) return termino2;
    else
    {
      if (getNumVars() == 1)
        if (termino1 == null || !termino1.isVar()) return termino1;
        else
          return termino2;
      else
      {
         if (getNumVars() == 0)
           return termino1;
         else return null;
      }
    }
  }

  /**
   * Returns null when either side is missing. The binding holds clones, not the pair's own terms.
   */
  public SLDLigadura getSLDLigadura()
  {
    if (this.getVar() == null) return null;
    else
      if (this.getTermino() == null) return null;
      else
        return new SLDLigadura((TVar) ((TVar)getVar()).clone(), (Termino) getTermino().clone());
  }

  public String toString()
  {
    return ""+"{" +this.termino1 +
            "," + this.termino2 + "}";
  }
}
