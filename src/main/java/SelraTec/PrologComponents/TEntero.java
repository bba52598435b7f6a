/*
 * Integer number term backed by a long; compareTo orders it numerically against integers and
 * decimals, and cloneToDecimal gives a TDecimal with the same value.
 */
package SelraTec.PrologComponents;

public class TEntero extends TNumber{
    private long valor;
    
    int tipo = _TENTERO;
    
    public TEntero(long f){
        valor = f;
    }
    
    public boolean isEntero(){
        return true;
    }
    
    public String toString(){
        return String.valueOf(valor);
    }
    
    public void setValor(long val){
        valor = val;
    }
    
    public long getValor(){
        return valor;
    }
    
    public Object clone(){
        return new TEntero(getValor());
    }
    
    /**
     * The value is widened to double, e.g. 3 becomes 3.0.
     */
    public TDecimal cloneToDecimal(){
        return new TDecimal(getValor());
    }
    
    public int getTipo(){
        return tipo;
    }
    
    /**
     * Same ranking as TDecimal.compareTo: 1 against variables and atoms, -1 against compounds, -2
     * for null or any other kind.
     */
    public int compareTo(Termino t){
        int resultado;
        
        if(t == null)
            resultado = -2;
        else{
            if(t.isVar())
                resultado = 1;
            else{
                if(t.isAtom())
                    resultado = 1;
                else{
                    if(t.isDecimal()){
                        double val = ((TDecimal)t).getValor();
                        // Here the long is widened to double for the comparison, so 3 against 3.0
                        // gives 0 and 3 against 3.5 gives -1.
                        if(getValor() == val)
                            resultado = 0;
                        else if(getValor() > val)
                            resultado = 1;
                        else
                            resultado = -1;
                    }
                    else{
                        if(t.isEntero()){
                            // Both sides are long here, so no widening happens: 7 against 5 gives
                            // 1.
                            long val = ((TEntero)t).getValor();
                            if(getValor() == val)
                                resultado = 0;
                            else if(getValor() > val)
                                resultado = 1;
                            else
                                resultado = -1;
                        }
                        else{
                            if(t.isCompound())
                                resultado = -1;
                            else
                                resultado = -2;
                        }
                    }
                }
            }
        }
        
        return resultado;
    }
}
