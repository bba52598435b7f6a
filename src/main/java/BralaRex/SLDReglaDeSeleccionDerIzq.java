/*
 * Selection rule that picks the rightmost goal: for goals [a, b, c] it returns c with index 2. It
 * returns null for a null or empty list.
 */
package BralaRex;

import SelraTec.PrologComponents.Termino;

import java.util.Vector;

public class SLDReglaDeSeleccionDerIzq extends SLDReglaDeSeleccion
{
    public void SLDReglaDeSeleccionDerIzq(){ }

    public SLDAtomoSeleccionado getFormula(Vector conjHref)
    {
        SLDAtomoSeleccionado atomoConIndice;
        if((conjHref != null) && (conjHref.size() > 0))
            atomoConIndice = new SLDAtomoSeleccionado((Termino)conjHref.elementAt(conjHref.size()-1), conjHref.size()-1);
        else
            atomoConIndice = null;
        return atomoConIndice;
    }
}
