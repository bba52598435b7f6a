/*
 * Selection rule that picks a random atom from the goal list. It returns the atom together with
 * its index so the caller knows which position was chosen, or null for a null or empty list.
 */
package BralaRex;

import SelraTec.PrologComponents.Termino;

import java.util.Random;
import java.util.Vector;

public class SLDReglaDeSeleccionAleatoria extends SLDReglaDeSeleccion
{
    public void SLDReglaDeSeleccionAleatoria(){ }

    public SLDAtomoSeleccionado getFormula(Vector conjHref)
    {
        SLDAtomoSeleccionado atomoConIndice;
        Random generador = new Random();
        int indice;

        if ((conjHref != null) && (conjHref.size() > 0))
        {
            // A one-element list always gives index 0; otherwise nextInt gives an index from 0 to
            // size-1.
            if (conjHref.size() == 1)
                indice = 0;
            else
                indice = generador.nextInt(conjHref.size());

            atomoConIndice = new SLDAtomoSeleccionado((Termino)conjHref.elementAt(indice), indice);
        }
        else
            atomoConIndice = null;

        return atomoConIndice;
    }
}
