/*
 * Holds one variable binding as a mutable pair of a variable and a term. toString renders it as
 * variable/term.
 */
package BralaRex;

import SelraTec.PrologComponents.TVar;
import SelraTec.PrologComponents.Termino;

public class SLDLigadura
{
  private TVar variable;
  private Termino termino;

  public SLDLigadura
    (TVar var, Termino term)
  {
    this.variable = var;
    this.termino = term;
  }

  public void setVariable(TVar variable)
  {
    this.variable = variable;
  }
  public void setTermino(Termino termino)
  {
    this.termino = termino;
  }

  public TVar getVariable()
  {
    return variable;
  }

  public Termino getTermino()
  {
    return termino;
  }

  public String toString()
  {
    return getVariable().toString()+"/"+getTermino();
  }
}
