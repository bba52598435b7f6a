/*
 * Holds a rule as a head structure and a vector of body terms; toString prints head, ":-" and
 * body, and clone deep-copies both parts.
 */
package SelraTec.PrologComponents;

import java.util.Vector;

public class Regla extends Clausula{
    /** Encabezamiento */
    private TEstructura fAtomica;
    /** Cuerpo de la regla */
    private Vector lfAtomicas;

    public Regla(TEstructura fA){
        fAtomica = fA;
        lfAtomicas = new Vector();
    }
    
    /**
     * The given vector is stored as is, so later changes made by the caller show up in the rule.
     */
    public Regla(TEstructura fA, Vector lfA){
        fAtomica = fA;
        lfAtomicas = lfA;
    }

    public boolean isRegla(){
        return true;
    }

    /**
     * Example: head p(X) with body q(X), r(X) gives "p(X) :- " then each goal on its own indented
     * line, commas between, ending ".\n"; an empty body yields "p(X) :- .".
     */
    public String toString(){
        String s = "";
        
        if(!lfAtomicas.isEmpty()){
            s = s + "\n       " + ((Termino)lfAtomicas.elementAt(0)).toString();
            for(int i=1; i<lfAtomicas.size(); i++){
                s = s + ",\n       " + ((Termino)lfAtomicas.elementAt(i)).toString();
            }
        }
        
        s = fAtomica.toString() + " :- " + s + ".\n";
        
        return s;
    }

    public TEstructura getEstructura(){
        return fAtomica;
    }

    public void setEstructura(TEstructura e){
        fAtomica = e;
    }
    
    public Vector getCuerpo(){
        return lfAtomicas;
    }

    public void setCuerpo(Vector c){
        lfAtomicas = c;
    }
    
    public Object clone(){
        Vector cuerpo = new Vector();
        Termino est = null;
        // A null head is allowed here and stays null in the copy.
        if(getEstructura() != null)
           est = (Termino)getEstructura().clone();
        for(int i=0; i<getCuerpo().size(); i++){
            cuerpo.addElement(((Termino)getCuerpo().elementAt(i)).clone());
        }
        return new Regla((TEstructura)est, cuerpo);
    }
}
