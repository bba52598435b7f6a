/*
 * Selection rule that chooses which goal atom to resolve next. This version picks the first atom
 * and returns it with index 0, or null for a null or empty goal list.
 */
package BralaRex;

import SelraTec.PrologComponents.Termino;

import java.util.Vector;

public class SLDReglaDeSeleccion
{
    public void SLDReglaDeSeleccion(){ }

    public SLDAtomoSeleccionado getFormula(Vector conjHref)
    {
        SLDAtomoSeleccionado atomoConIndice;
        if((conjHref != null) && (conjHref.size() > 0))
            atomoConIndice = new SLDAtomoSeleccionado((Termino) conjHref.elementAt(0), 0);
        else
            atomoConIndice = null;
        return atomoConIndice;
    }
}
