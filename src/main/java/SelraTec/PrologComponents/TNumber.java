package SelraTec.PrologComponents;

/**
 * Carries no value, so clone has nothing to copy and compareTo always reports -2.
 */
public class TNumber extends TAtomic {
	//Atributos
	int tipo = Termino._TNUMBER;
	//Métodos heredados de la clase
	public boolean isNumeric(){
		return (true);
	}
	public Object clone(){
		return new TNumber();
	}
	//Getters y Setters
	public int getTipo(){
		return tipo;
	}
	public int compareTo(Termino tt){

		return -2;
	}

}
