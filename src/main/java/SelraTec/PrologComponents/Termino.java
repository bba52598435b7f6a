/*
 * Base of the term hierarchy: every is* test returns false except isTermino, and subclasses
 * override the tests that apply and declare their own tipo from the static identifier table. The
 * base toString returns an empty string, clone a fresh Termino, and compareTo -2, the same value
 * subclasses return when they cannot order against the argument.
 */
package SelraTec.PrologComponents;

public class Termino {
	//Identificadores de los componentes
	static int _TERMINO=1,
         _TVAR=2,
         _TATOMIC=3,
         _TATOM=4,
         _TNUMBER=5,
         _TENTERO=6,
         _TDECIMAL=7,
         _TCOMPOUND=8,
         _TLISTA=9,
         _TESTRUCTURA=10,
         _TEXPRESION=11;

	//Estado
	int tipo = Termino._TERMINO;
	
	//Métodos devueltos auxiliares
	public boolean isTermino(){
		return (true);
	}
	
	public boolean isVar(){
		return (false);
	}
	
	public boolean isAtomic(){
		return (false);
	}
	
	public boolean isAtom(){
		return (false);
	}
	
	public boolean isNumeric(){
		return (false);
	}
	public boolean isEntero(){
		return (false);
	}
	public boolean isDecimal(){
		return (false);
	}
	public boolean isCompound(){
		return (false);
	}
	
	public boolean isLista(){
		return (false);
	}
	public boolean isEstructura(){
		return (false);
	}
	public boolean isExpresion(){
		return (false);
	}
	
	//Metodos heredados de la clase
	public String toString(){
		return "";
	}
	
	public Object clone(){
		return new Termino();
	}
	//Getters y Setters
	public int getTipo(){
		return tipo;
	}
	//Métodos especificos de esta clase
	public int compareTo(Termino tt ){
		return -2;
	}
}
