/*
 * Search rule that supplies the candidate clauses for a goal from a clause base keyed by
 * getNameAndArguments. This version returns the stored Vector itself in stored order. It returns
 * null when the base is missing or has no entry for the goal. Subclasses override getClausulas to
 * change the order.
 */
package BralaRex;

import SelraTec.PrologComponents.Programa;
import SelraTec.PrologComponents.TEstructura;

import java.util.Hashtable;
import java.util.Vector;

public class SLDReglaDeBusqueda
{
  private Hashtable base;

  public SLDReglaDeBusqueda(Hashtable base)
  {
    this.base = base;
  }

  public SLDReglaDeBusqueda(Programa programa)
  {
    this.base = programa.getBase();
  }

  public Vector getClausulas(TEstructura p)
  {
    Vector conjClausulas;

    if (base != null)
    {
      if (base.containsKey(p.getNameAndArguments()))
      {
        conjClausulas = (Vector) base.get(p.getNameAndArguments());
        return conjClausulas;
      }
      else
        return null;
    }
    return null;
  }
}
