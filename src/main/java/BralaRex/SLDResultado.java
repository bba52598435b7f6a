/*
 * Tagged result returned by primitives. The constructor used sets tipo to one of four kinds and
 * stores the matching value. Callers test isBoolean, isTermino or the other checks before reading
 * the matching getter. Getters for the other kinds return the field defaults, false or null.
 */
package BralaRex;

import SelraTec.PrologComponents.Termino;

public class SLDResultado
{

  /**
   * Kind tags stored in tipo and compared by the is* methods.
   */
  static int _NULL = 0;
  static int _BOOLEAN = 1;
  static int _TERMINO = 2;
  static int _STRING = 3;

  private int tipo;
  private boolean booleanResult;
  private Termino terminoResult;
  private String stringResult;

  public SLDResultado() { tipo = _NULL;}
  public SLDResultado(boolean booleanResult)
  {tipo = _BOOLEAN; this.booleanResult = booleanResult; }
  public SLDResultado(Termino terminoResult)
  {tipo = _TERMINO; this.terminoResult = terminoResult; }
  public SLDResultado(String stringResult)
  {tipo = _STRING; this.stringResult = stringResult; }

  public boolean isNull() { return tipo==_NULL; }
  public boolean isBoolean() { return tipo==_BOOLEAN; }
  public boolean isTermino() { return tipo==_TERMINO; }
  public boolean isString() { return tipo==_STRING; }

  public boolean getBooleanResult(){ return booleanResult; };
  public Termino getTerminoResult(){ return terminoResult; };
  public String getStringResult(){ return stringResult; };

  /**
   * Each kind prints its value, and a null-kind result prints "Nulo.". A term-kind result that
   * holds null falls through to "No imprimible.".
   */
  public String toString()
  {
    if (isBoolean())
      if (getBooleanResult()) return "True";
      else return "False";
    else if (isTermino() && getTerminoResult()!=null) return getTerminoResult().toString();
    else if (isString()) return stringResult;
    else if (isNull()) return "Nulo.";
    else return "No imprimible.";
  }

}
