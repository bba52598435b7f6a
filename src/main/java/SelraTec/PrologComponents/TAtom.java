/*
 * Atom term holding its text; compareTo places atoms above variables and below numbers and
 * compounds, and orders two atoms by String.compareTo on their text.
 */
package SelraTec.PrologComponents;

public class TAtom extends TAtomic{
    private String valor;
    /**
     * This field hides the parent's tipo, and the getTipo override returns this one.
     */
    int tipo = _TATOM;
    
    public TAtom(String s){
        valor = s;
    }
    
    public boolean isAtom(){
        return true;
    }
    
    public String toString(){
        return valor;
    }
    
    public void setValor(String val){
        valor = val;
    }
    
    public String getValor(){
        return valor;
    }
    
    public Object clone(){
        return new TAtom(getValor());
    }
    
    public int getTipo(){
        return tipo;
    }
    
    /**
     * Result is 1, 0 or -1, with -2 for null or a term of none of the tested kinds; e.g. "abc"
     * against "abd" gives -1, and any atom against a number gives -1.
     */
    public int compareTo(Termino t){
        int resultado;
        
        if(t == null)
            resultado = -2;
        else{
            if(t.isVar()){
                resultado = 1;
            }
            else{
                if(t.isAtom()){
                    int rdo = getValor().compareTo(((TAtom)t).getValor());
                    if(rdo == 0){
                        resultado = 0;
                    }
                    else if(rdo > 0){
                        resultado = 1;
                    }
                    else{
                        resultado = -1;
                    }
                }
                else{
                    if(t.isNumeric()){
                        resultado = -1;
                    }
                    else{
                        if(t.isCompound()){
                            resultado = -1;
                        }
                        else{
                            resultado = -2;
                        }
                    }
                }
            }
        }
        
        return resultado;
    }
}
