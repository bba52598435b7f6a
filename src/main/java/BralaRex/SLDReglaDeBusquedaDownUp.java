/*
 * Search rule that tries a goal's clauses from last to first. It returns a new reversed Vector so
 * the base keeps its order, or null when the base or the entry is missing.
 */
package BralaRex;

import SelraTec.PrologComponents.Programa;
import SelraTec.PrologComponents.TEstructura;

import java.util.Hashtable;
import java.util.Vector;

public class SLDReglaDeBusquedaDownUp extends SLDReglaDeBusqueda
{
  private Hashtable base;

  public SLDReglaDeBusquedaDownUp(Hashtable base)
  {
    super(base);
    this.base = base;
  }

  public SLDReglaDeBusquedaDownUp(Programa programa)
  {
    super(programa);
    this.base = programa.getBase();
  }

  public Vector getClausulas(TEstructura p)
  {
    Vector conjClausulas, conjAux =  new Vector();

    if (base != null)
    {
      if (base.containsKey(p.getNameAndArguments()))
      {
        conjClausulas = (Vector) this.base.get(p.getNameAndArguments());
        // For clauses [c1, c2, c3] the result is [c3, c2, c1].
        for (int i = (conjClausulas.size()-1) ; i >= 0 ; i--)
          conjAux.add(conjClausulas.elementAt(i));
        return conjAux;
      }
      else
        return null;
    }
    return null;
  }
}
