/*
 * Generic compound term whose accessors return null or -1; TEstructura overrides them, and its
 * compareTo reads both sides only through these accessors.
 */
package SelraTec.PrologComponents;

public class TCompound extends Termino{
    int tipo = _TCOMPOUND;
    
    public TCompound(){}
    
    public boolean isCompound(){
        return true;
    }
    
    public Object clone(){
        return new TCompound();
    }
    
    public int getTipo(){
        return tipo;
    }
    
    public String getCompoundFunctor(){
        return null;
    }
    
    public long getCompoundNumArguments(){
        return -1;
    }
    
    public Termino getCompoundArgumentAt(int i){
        return null;
    }
    
    public int compareTo(Termino t){
        return -2;
    }
}
