/*
 * Models a Prolog list as linked cells: each TLista holds a head term and a tail that is another
 * TLista, a variable for an open list, or null. A cell with a null head is the empty end of a
 * proper list; insert and setTail walk to that end cell to fill or replace it, while containVar,
 * aridad and aridadAntesDeVar recurse along the tails. As a compound its functor is "." and its
 * arguments are the elements, so compareTo orders lists by length and then element by element, and
 * compares two open lists by head and then tail.
 */
package SelraTec.PrologComponents;

import java.util.Vector;

public class TLista extends TCompound {
	int tipo = Termino._TLISTA;
    private Termino cabeza;
    private Termino cola;
    
	public TLista() {
        this.cabeza = null;
        this.cola = null;
	}
	
	public TLista(Termino t) {
        this.cabeza = t;
        // A one-element list ends in an empty TLista cell rather than null, so [a] is cell(a,
        // cell(null, null)).
        this.cola = new TLista();
    }
    /**
     * A null, list or variable tail is kept as given; any other term is wrapped in a one-element
     * list, so TLista(a, b) builds [a, b].
     */
    public TLista(Termino t1, Termino t2) {
        this.cabeza = t1;
        if (t2 == null) {
            this.cola = t2;
        } else if (t2.isLista()) {

            this.cola = t2;
        } else if (t2.isVar()) {
            this.cola = t2;
        } else {
            this.cola = new TLista(t2);
        }
    }
    public boolean isLista(){
    	return (true);
    }
    /**
     * Follows the tails until a variable (true) or a null tail (false); every non-variable tail is
     * cast to TLista on the way.
     */
    public boolean containVar(){
    	if(this.cola !=null){
    		if(this.cola.isVar())
    			return (true);
    		else{
    			TLista colaAux= (TLista)cola;
    			 return (colaAux.containVar());
    		}
    	}
    	else
    		return (false);
    }
    
    //Calcula su longitud; -1 si la cola contiene una variable
    public long aridad(){
    	// Counts cells with a non-null head; for [a] this is 1 + aridad(empty cell) = 1 + 0 = 1.
    	// Open lists return -1 before any counting.
    	if(this.containVar()== false){
	    	if (this.cabeza !=null){
	    		if (this.cola !=null ){
	    			TLista colaAux= (TLista)cola;
	    			return 1 + colaAux.aridad();
	    		}
	    		else{
	    			return 1;}
	    		}
	    	else{
	    		return 0;}
    	}
    	else
    		return -1;
    }
    /**
     * For [a, b | X] the cell for a recurses into the cell for b, whose tail is the variable,
     * giving 1 + 1 = 2.
     */
    public long aridadAntesDeVar(){
    	//Cuenta los elementos anteriores a la variable de la cola; -1 si no hay variable
    	if (this.containVar()==true){
	    	if (this.cabeza !=null){
	    		
	    		if (this.cola !=null && this.cola.isVar()==false ){
	    			TLista colaAux= (TLista)cola;
	    			return 1 + colaAux.aridadAntesDeVar();
	    		}
	    		else{
	    			return 1;
	    		}
	    	}
	    	else{
	    		return 0;}
    	}
    	else
    		return -1;
    }
    public boolean isEmpty(){
    	if (this.cabeza==null)
    		return (true);
    	else
    		return (false);
    }
    
    /**
     * Appends at the end: an empty cell takes the term and gets a fresh empty tail, a null tail
     * becomes a one-element list, and a variable tail refuses the term and returns false.
     */
    public boolean insert(Termino t){
    		
    	boolean ret= true;
    	if (this.isEmpty()){
    		this.cabeza=t;
    		this.cola=new TLista();
    	}
    	else if (this.cola==null){
    		this.cola=new TLista(t);
    	}
    	else if (this.cola.isLista()){
    		ret=((TLista)cola).insert(t);
    	}
    	else
    		ret=false;
    	
    	return (ret);
    }
    public boolean insert(Vector v){
    	boolean ret = true;
    	// An open list rejects the whole vector; otherwise elements are appended in vector order.
    	if(this.containVar() ==false){
    		for (int i=1; i<=v.size(); i++){
    			this.insert((Termino)v.elementAt(i-1));
    		}
    	}
    	else
    		ret= false;
    	
    	return (ret);
    }
    
    //toString
    public String toString(){
    	// Example [a, b]: the loop appends "a," and "b,", stops on the empty end cell, strips the
    	// trailing comma and closes to "[a,b]". For [a | X] the loop stops at once and the result
    	// is "[a|X]".
    	String str= "[";
    	TLista tl=this;
    	if (this.isEmpty()==false){
	    	while ( tl.getTail() !=null && tl.getTail().isVar()==false){
	    		
	    		if (tl.getHead()!=null)
	    			str= str + tl.getHead().toString() + ",";
	    		
	    		tl=(TLista)tl.getTail();
	    	}
	    	//salida del while
	    	if (tl.getHead()!=null)
				str= str + tl.getHead().toString();
	    	else{
	    		str=str.substring(0,str.length()-1);
	    	}
	    
	    	if (tl.getTail()==null)
	    		str=str + "]";
	    	else
	    		str= str + "|" + tl.getTail().toString() + "]";
	    	
    	}
    	else
    		str= "[ ]";
    	
    	return (str);
    }
    
  //Getters y Setters
  	public int getTipo(){
  		return this.tipo;
  	}
  	public void setHead(Termino t){
  		this.cabeza=t;
  	}
  	public Termino getHead(){
  		return (this.cabeza);
  	}
  	public Termino getTail(){
  		return (this.cola);
  	}
    
  	/**
  	 * Walks to the cell whose tail is the empty end cell and replaces that end with t, making the
  	 * list open or concatenating another list; it returns false for an empty list, for a t that is
  	 * neither list nor variable, or when it reaches a variable tail.
  	 */
  	public boolean setTail(Termino t){
  		boolean ret=true;
  		
  		if (this.isEmpty()==false && (t.isLista() || t.isVar())){
	  		if (this.cola.isLista()){
	  			if(((TLista)this.cola).isEmpty()==true)
	  				this.cola=t;
	  			else
	  				ret= ((TLista)this.cola).setTail(t);
	  		}
	  		else{
	  			ret= false;
	  		}
  		}
  		else{
  			ret= false;
  		}
  		
  		return (ret);
  	}
  	
  	//Implementacion de clone
  	public Object clone(){
    	// Rebuilds through the two-argument constructor, so a cloned list or variable tail is kept
    	// as the tail, not wrapped.
    	Termino t1=null;
    	if (this.getHead()!=null)
    		t1=(Termino)this.getHead().clone();
    	Termino t2=null;
    	if (this.getTail()!=null)
    		t2=(Termino)this.getTail().clone();
    	return new TLista(t1,t2);
    }
    
    //Getters y Setters de compound
  	public String getCompoundFunctor(){
  		return (".");
  	}
  	public long getCompoundNumArguments(){
  		return (this.aridad());
  	}
  	/**
  	 * Moves i tails from this cell and returns that head; for an open list the count is -1, so
  	 * every non-negative index returns null.
  	 */
  	public Termino getCompoundArgumentAt(int i){
  		TLista tl=this;
  		
  		if (i<this.getCompoundNumArguments()){
  			for (int j=0; j<i; j++){
  				tl=(TLista)tl.getTail();
  			}
  			return (tl.getHead());
  		}
  		else
  			return (null);
  	}
  	
  //Implementaciom de compareTo
    public int compareTo(Termino tt) {
        int res = -2;

        if (tt == null) {
            res = -2;

        } else if (tt.isVar()) {
            res = 1;
                    
        } else if (tt.isAtomic()) {
            res = 1;

        } else if (tt.isCompound()) {
            TCompound tc1 = this;
            TCompound tc2 = (TCompound) tt;

            if (tc1.getCompoundNumArguments() != tc2.getCompoundNumArguments()) {
                if (tc1.getCompoundNumArguments() > tc2.getCompoundNumArguments()) {
                    res = 1;
                } else {
                    res = -1;
                }
            } else {
                int rescompFun = tc1.getCompoundFunctor().compareTo(tc2.getCompoundFunctor());

                if (rescompFun != 0) {
                    if (rescompFun > 0) {
                        res = 1;
                    } else {
                        res = -1;
                    }
                } else if (tc1.getCompoundNumArguments() == -1) {
                    // dos listas abiertas: se comparan la cabeza y despues la cola
                    res = this.getHead().compareTo(((TLista) tt).getHead());
                    if (res == 0) {
                        res = this.getTail().compareTo(((TLista) tt).getTail());
                    }
                } else {
                    // son de igual numero de argumentos y el mismo nombre de funtor

                    boolean resultadoDefinido = false;
                    res = 0;
                    int i = 0;

                    while (resultadoDefinido == false && i < tc1.getCompoundNumArguments()) {

                        int result = tc1.getCompoundArgumentAt(i).compareTo(tc2.getCompoundArgumentAt(i));

                        if (result != 0) {
                            resultadoDefinido = true;
                            res = result;
                        }
                        i++;
                    }

                }
            }
        }

        return res;
    }
}
