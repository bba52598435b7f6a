/*
 * Generic atomic term; compareTo always returns -2 and clone returns a new TAtomic.
 */
package SelraTec.PrologComponents;

public class TAtomic extends Termino{
    int tipo = _TATOMIC;
    
    public TAtomic(){}
    
    public boolean isAtomic(){
        return true;
    }
    
    public Object clone(){
        return new TAtomic();
    }
    
    public int getTipo(){
        return tipo;
    }
    
    public int compareTo(Termino t){
        return -2;
    }
}
