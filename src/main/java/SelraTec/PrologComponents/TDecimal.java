/*
 * Floating-point number term; toString uses String.valueOf, so 2 prints as "2.0", and compareTo
 * orders it numerically against both TDecimal and TEntero.
 */
package SelraTec.PrologComponents;

public class TDecimal extends TNumber{
    private double valor;
    
    int tipo = _TDECIMAL;
    
    public TDecimal(double d){
        valor = d;
    }
    
    public boolean isDecimal(){
        return true;
    }
    
    public String toString(){
        return String.valueOf(valor);
    }
    
    public void setValor(double val){
        valor = val;
    }
    
    public double getValor(){
        return valor;
    }
    
    public Object clone(){
        return new TDecimal(getValor());
    }
    
    public int getTipo(){
        return tipo;
    }
    
    /**
     * Ranking used: variables and atoms rank below this number (result 1), compounds above it
     * (result -1), and -2 marks null or any other kind.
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
                        if(getValor() == val)
                            resultado = 0;
                        else if(getValor() > val)
                            resultado = 1;
                        else
                            resultado = -1;
                    }
                    else{
                        if(t.isEntero()){
                            // The long is widened to double, so 2.0 against integer 2 gives 0 and
                            // 2.5 against 2 gives 1.
                            double val = ((TEntero)t).getValor();  // Decimal o entero, busca igualdad
                            if(getValor() == val)
                                resultado = 0;
                            else if(getValor() > val)
                                resultado = 1;
                            else
                                resultado = -1;
                        }
                        else{
                            // A compound ranks above numbers, matching the order used by TAtom and
                            // TEntero.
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
