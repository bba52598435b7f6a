/*
 * Search rule that tries clauses top to bottom, in the same order as the base class. It returns
 * the stored Vector itself, so any change the caller makes to it alters the base. It returns null
 * when the base or the entry is missing.
 */
package BralaRex;

import SelraTec.PrologComponents.Programa;
import SelraTec.PrologComponents.TEstructura;

import java.util.Hashtable;
import java.util.Vector;

public class SLDReglaDeBusquedaUpDown extends SLDReglaDeBusqueda
{
  private Hashtable base;

  public SLDReglaDeBusquedaUpDown(Hashtable base)
  {
    super(base);
    this.base = base;
  }

  public SLDReglaDeBusquedaUpDown( Programa programa)
  {
    super(programa);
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
