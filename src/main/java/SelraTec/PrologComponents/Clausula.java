/*
 * Base clause type whose isHecho and isRegla both answer false; Hecho and Regla each override one.
 */
package SelraTec.PrologComponents;

public class Clausula{
    
    public Clausula(){}
    
    public boolean isHecho(){return false;}
    
    public boolean isRegla(){return false;}
    
    public String toString(){
        return "";
    }
    
    public Object clone(){
        return new Clausula();
    }

}
