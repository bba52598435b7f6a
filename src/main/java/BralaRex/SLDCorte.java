package BralaRex;

// ________________________________________________ clase SLDCorte ______________
//
//
// Dado que el operador corte (!) actua de maniera "universal" sobre todo el
// razonamiento, sin entrar en las diferentes ramas es dificil tener un control
// sobre el corte en si. Para evitar esto se define esta clase.
//
// _____________________________________________________________________________

public class SLDCorte {

  // atributos de la clase
  private int  nombre;                  // Referencia del corte.
  /**
   * Every new cut starts inactive.
   */
  private boolean activado;


  // Constructor de la clase SLDCorte.
  public SLDCorte(int n){
    nombre = n;
    activado = false;
  }

  // devuelve el nombre del corte
  public int getNombre(){
    return nombre;
  }

  // edita activado
  public void setActivado(boolean b){
    activado = b;
  }

  // devuelve si el corte esta o no activado
  public boolean activado(){
    return activado;
  }

  /*
    Impresion del corte.
  */
  public String toString(){
    if(activado())
      return "(!" + String.valueOf(getNombre()) + ") Activado.";
    else
      return "(!" + String.valueOf(getNombre()) + ") Desactivado.";
  }

  // devuelve una copia del corte
  public SLDCorte getCopia(){
    // The copy keeps only the reference number and is always inactive, so copying an active cut 3
    // prints "(!3) Desactivado."
    return new SLDCorte(getNombre());
  }
}
