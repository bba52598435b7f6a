/*
 * Wraps a fact as a single head structure; clone copies that structure through TEstructura.clone,
 * and toString ends it with a period and newline, as Programa.toString concatenates clauses one
 * after another.
 */
package SelraTec.PrologComponents;

public class Hecho extends Clausula{
    /** Encabezamiento */
    private TEstructura fAtomica;

    public Hecho(TEstructura fA){
        this.fAtomica = fA;
    }

    public boolean isHecho(){
        return true;
    }

    public String toString(){
        return fAtomica.toString() + ".\n";
    }

    public TEstructura getEstructura(){
        return fAtomica;
    }

    public void setEstructura(TEstructura e){
        fAtomica = e;
    }

    public Object clone(){
        return new Hecho((TEstructura)(getEstructura().clone()));
    }
}
