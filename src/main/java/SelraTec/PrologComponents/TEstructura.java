/*
 * Structure term: a functor name with a vector of argument terms, used as the head of facts and
 * rules and as the goal built from a single fact. toString prints f(a,b) or the bare functor,
 * clone copies every argument recursively, and the TCompound accessors expose functor, arity and
 * arguments. compareTo orders structures by arity, then functor, then arguments left to right.
 */
package SelraTec.PrologComponents;

import java.util.Vector;

public class TEstructura extends TCompound{
    int tipo = _TESTRUCTURA;
    private String functor;
    private Vector argumentos;

    public TEstructura(String s){
        functor = s;
        argumentos = new Vector();
    }

    /**
     * The vector is kept without copying, so the caller and this structure share it.
     */
    public TEstructura(String s, Vector a){
        functor = s;
        argumentos = a;
    }

    public boolean isEstructura(){
        return true;
    }

    public String toString(){
        String s = "";

        // A null or an empty argument vector both print as just the functor, so f with no
        // arguments prints "f".
        if((argumentos != null)&&(!argumentos.isEmpty())){
            s = s + ((Termino)argumentos.elementAt(0)).toString();
            for(int i=1; i<argumentos.size(); i++){
                s = s + "," + ((Termino)argumentos.elementAt(i)).toString();
            }

            s = functor + "(" + s + ")";
        }
        else
            s = functor;

        return s;
    }

    public String getNameAndArguments(){
        String s = "";

         // Example: functor "p" with two arguments gives "[p-2]".
         s = "[" + functor + "-" + argumentos.size() + "]";

        return s;
    }

    public void setFunctor(String f){
        functor = f;
    }

    public String getFunctor(){
        return functor;
    }

    public void setArguments(Vector a){
        argumentos = a;
    }

    public Vector getArguments(){
        return argumentos;
    }

    /**
     * Each argument's own clone is called, so nested structures are copied at every level while
     * the functor string is shared.
     */
    public Object clone(){
        Vector arguments = new Vector();
        for(int i=0; i<getArguments().size(); i++){
            arguments.addElement(((Termino)getArguments().elementAt(i)).clone());
        }
        return new TEstructura(getFunctor(), arguments);
    }

    public int getTipo(){
        return tipo;
    }

    public String getCompoundFunctor(){
        return getFunctor();
    }

    public long getCompoundNumArguments(){
        return getArguments().size();
    }

    public Termino getCompoundArgumentAt(int i){
        Termino resultado;

        // An index at or past the arity gives null instead of reaching Vector.elementAt.
        if(i < getCompoundNumArguments())
            resultado = (Termino)getArguments().elementAt(i);
        else
            resultado = null;

        return resultado;
    }

    /**
     * Returns 1 against variables and terms whose isAtomic is true, -2 for null or any other
     * non-compound term; between compounds it follows the arity, functor and argument rules below.
     */
    public int compareTo(Termino t){
        int resultado;

        if(t == null)
            resultado = -2;
        else{
            if(t.isVar())
                resultado = 1;
            else{
                if(t.isAtomic())
                    resultado = 1;
                else{
                    if(t.isCompound()){

                        TCompound cthis = this;
                        TCompound cthat = (TCompound)t;

                        // Correspondencia entre aridades
                        if(cthis.getCompoundNumArguments() != cthat.getCompoundNumArguments()){
                            // Arity decides first: f(a,b) against g(a) gives 1 whatever the
                            // functors.
                            if(cthis.getCompoundNumArguments() > cthat.getCompoundNumArguments()){
                                resultado = 1;  //"Mayor";
                            }
                            else{
                                resultado = -1;  //"Menor";
                            }
                        }
                        else{
                            // Correspondencia entre funtores
                            int diferencia = cthis.getCompoundFunctor().compareTo(cthat.getCompoundFunctor());
                            // With equal arity the functors are compared by String.compareTo, so
                            // f(a) against g(a) gives -1.
                            if(diferencia != 0){
                                if(diferencia > 0){
                                    resultado = 1;  // "Mayor";
                                }
                                else{
                                    resultado = -1;  // "Menor";
                                }
                            }
                            else{
                                // Comparamos recursivamente todos los elementos correspondientes
                                resultado = 0;
                                boolean hayDiferencia = false;
                                // Arguments are compared pairwise until the first nonzero result,
                                // which is returned as is, so it can be -2 from a nested compare;
                                // f(a,b) against f(a,c) gives -1, and structures equal at every
                                // level give 0.
                                for(int i = 0; (hayDiferencia==false)&&(i<cthis.getCompoundNumArguments()); i++){
                                    diferencia = cthis.getCompoundArgumentAt(i).compareTo(cthat.getCompoundArgumentAt(i));
                                    if(diferencia != 0){
                                        resultado = diferencia;
                                        hayDiferencia = true;
                                    }
                                }                                
                            }
                        }

                    }
                    else{
                        resultado = -2;
                    }
                }
            }
        }

        return resultado;
    }
}
