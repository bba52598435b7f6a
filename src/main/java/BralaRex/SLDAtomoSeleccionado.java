/*
 * Holds a term together with an integer position, both set once by the constructor and read only
 * through getters.
 */
package BralaRex;

import SelraTec.PrologComponents.Termino;

public class SLDAtomoSeleccionado {


  private int posicion;
  private Termino atomo;

  public SLDAtomoSeleccionado(Termino atm, int pos){
    posicion = pos;
    atomo=atm;
  }

  public int getPosicion(){
    return posicion;
  }

  public Termino getAtomo(){
    return atomo;
  }
}
