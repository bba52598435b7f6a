/*
 * Carries the parser's result, either a question as a vector of terms or a knowledge base as a
 * hashtable, with tipo set once by whichever constructor was used. Cuestion reads isCuestion, and
 * if that is false tests isOneHecho and calls toCuestion before getCuestion, so source holding a
 * single fact is accepted as a question.
 */
package SelraTec.PrologComponents;

import java.util.Hashtable;
import java.util.Vector;

public class Salida{
    public static int BASE = 1;
    public static int CUESTION = 2;
    private int tipo;
    private Vector infCuestion;
    private Hashtable infBase;
    
    public Salida(Vector c){
        tipo = CUESTION;
        infCuestion = c;
        infBase = null;
    }
    
    public Salida(Hashtable b){
        tipo = BASE;
        infCuestion = null;
        infBase = b;
    }
    
    public boolean isBase(){
        if(tipo == BASE)
            return true;
        else
            return false;
    }
    
    public boolean isCuestion(){
        if(tipo == CUESTION)
            return true;
        else
            return false;
    }
    
    /**
     * True only for a base with one predicate key whose vector holds exactly one clause that is a
     * fact; two facts of the same predicate give false.
     */
    public boolean isOneHecho(){
        if(tipo == BASE){
            if(infBase.size() == 1){
                String predicado = (String)infBase.keys().nextElement();
                Vector clausulas = (Vector)infBase.get(predicado);
                if( ((clausulas.size()==1) && (((Clausula)clausulas.elementAt(0)).isHecho())) ){
                    return true;
                }
                else{
                    return false;
                }
            }
            else{
                return false;
            }
        }
        else{
            return false;
        }
    }
    
    /**
     * The fact's structure object itself goes into a one-element vector; tipo stays BASE, so
     * isCuestion is still false afterwards and only getCuestion shows the change.
     */
    public boolean toCuestion(){
        if(isOneHecho()){
            Vector cuestion = new Vector();
            String identPred = (String)infBase.keys().nextElement();
            Vector proc = (Vector)infBase.get(identPred);
            TEstructura est = ((Hecho)proc.elementAt(0)).getEstructura();
            
            cuestion.addElement(est);
            infCuestion = cuestion;
            return true;
        }
        else if(isCuestion()){
            return true;
        }
        else{
            return false;
        }
    }
    
    public Vector getCuestion(){
        return infCuestion;
    }
    
    public Hashtable getBase(){
        return infBase;
    }
}
