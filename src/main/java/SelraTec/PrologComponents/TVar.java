/*
 * Holds a Prolog variable: a name, a numeric index that tells renamed copies apart, and an
 * optional bound value. The variable is free while valor is null, and toString prints the indexed
 * name plus "=value" when bound. equals and compareTo look only at the indexed name, never at the
 * bound value, and compareTo places variables before atomic and compound terms.
 */
package SelraTec.PrologComponents;

public class TVar extends Termino {
	//Atributos
	int tipo = Termino._TVAR;
    private String nombre;
    private Termino valor;
    private long indice;
	//Métodos de la clase
	public TVar(String nombre){
		this.nombre= nombre;
		this.valor= null;
		this.indice = 0;
	}	
	public TVar(String nombre, long indice){
		this.nombre= nombre;
		this.valor= null;
		this.indice= indice;
	}	
	public TVar(String nombre, Termino valor){
		this.nombre=nombre;
		this.valor=valor;
		this.indice = 0;
	}
	public TVar(String nombre, long indice, Termino valor){
		this.nombre=nombre;
		this.valor=valor;
		this.indice=indice;
	}
	//Métodos devueltos o heredados
	public boolean isVar(){
		return (true);
	}
	public boolean isFree(){
		if (this.valor==null){
			return (true);
		}
		else{
			return (false);
		}
	}
	public String toString(){
		String str="";
		
		str=str + this.getNombreConIndice();
		if (this.getValor()!=null){
		
			str=str+ "=" + this.getValor().toString();
		}
		return str;
	}
	//Getters y Setters
	public String getNombre(){
		return nombre;
	} 
	public void setNombre(String nombre){
		this.nombre = nombre;
	} 
	public String getNombreConIndice(){
		// Index 0 adds no suffix; otherwise the index is appended as digits, e.g. X with index 3
		// gives "X3".
		if (this.getIndice() == 0)
			return (this.nombre);
		else
			return (this.nombre + "" + String.valueOf(this.getIndice()) );
	} 
	public Termino getValor(){
		return valor;
	} 
	public void setValor(Termino valor){
		this.valor= valor;
	} 
	public long getIndice(){
		return (this.indice);
	}
	public void setIndice(long indice){
		this.indice=indice;
	}
    /**
     * Keeps name and index and clones the bound value when there is one, so the copy can be
     * rebound separately.
     */
    public Object clone() {
    	Termino term = null;
    	
        if(this.getValor() !=null){
        	term = (Termino)this.getValor().clone();
        }
        
        return new TVar(this.getNombre(),this.getIndice(), term);

    }
    /**
     * Takes a TVar rather than Object, so it overloads rather than overrides Object.equals and
     * only calls with a TVar argument reach it.
     */
    public boolean equals(TVar v){
    	if (this.getNombreConIndice().compareTo(v.getNombreConIndice())==0)
    		return (true);
    	else
    		return (false);
    }
    
    //Implementaciom de compareTo
    public int compareTo(Termino tt) {
        // Between variables the indexed names give the order; -2 is returned for a null argument
        // or one that is neither variable, atomic nor compound.
        int res = -2;

        if (tt == null) {
            res = -2;

        } else if (tt.isVar()) {
        	TVar tv=(TVar)tt;
        	
        	if (this.equals(tv))
        		res=0;
        	else{
        		if (this.getNombreConIndice().compareTo(tv.getNombreConIndice())<0)
        			res=-1;
        		else
        			res=1;
        	}
                    
        } else if (tt.isAtomic() == true) {
            res = -1;

        } else if (tt.isCompound() == true) {
            res = -1;
       
        }

        return res;
    }

    //Getters y Setters
    public int getTipo(){
		return tipo;
	}

}
