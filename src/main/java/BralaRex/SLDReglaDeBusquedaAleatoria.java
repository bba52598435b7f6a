/*
 * Search rule that returns a goal's clauses in random order. It copies the stored Vector and moves
 * a randomly chosen remaining clause into a new Vector until none are left, so each call gives a
 * fresh shuffle and the base keeps its order. It keeps its own reference to the base, set from the
 * same source as the superclass's.
 */
package BralaRex;

import SelraTec.PrologComponents.Programa;
import SelraTec.PrologComponents.TEstructura;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class SLDReglaDeBusquedaAleatoria extends SLDReglaDeBusqueda
{
  private Hashtable base;

  public SLDReglaDeBusquedaAleatoria(Hashtable base)
  {
    super(base);
    this.base = base;
  }

  public SLDReglaDeBusquedaAleatoria( Programa programa)
  {
    super(programa);
    this.base = programa.getBase();
  }

  public Vector getClausulas(TEstructura p)
  {
    Vector conjClausulas, conjAux = new Vector(), conjVacio = new Vector();
    // A new Random is created on each call, with the library's default seeding.
    Random generador = new Random();

    if (base != null)
    {
      if (this.base.containsKey(p.getNameAndArguments()))
      {
        conjClausulas = (Vector) base.get(p.getNameAndArguments());
        for (int i=0; i < conjClausulas.size(); i++)
        {
          conjAux.add(conjClausulas.elementAt(i));
        }

        int aux = conjAux.size();

        for (int j=0 ; j < aux ; j++)
        {
          // Drawing from the shrinking copy takes each clause exactly once: with three clauses,
          // indices come from 0..2, then 0..1, then 0.
          int indice = generador.nextInt(conjAux.size());
          conjVacio.add(conjAux.elementAt(indice));
          conjAux.remove(indice);
        }
        return conjVacio;
      }
      else
        return null;
    }
    return null;
  }
}
