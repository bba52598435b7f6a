/*
 * Builds the results of control and output built-ins. call wraps the term itself, write and
 * writeln wrap its text form, and ln and tab produce newline or tab strings, each returned as an
 * SLDResultado.
 */
package BralaRex;

import SelraTec.PrologComponents.TDecimal;
import SelraTec.PrologComponents.TEntero;
import SelraTec.PrologComponents.Termino;

public class SLDControlPrimitives {

  // ?- call/1
  public static SLDResultado call(Termino t){
    return new SLDResultado(t);
  }
  public static SLDResultado write(Termino t){
    return new SLDResultado(t.toString());
  }

  public static SLDResultado writeln(Termino t){
    return new SLDResultado(t.toString()+"\n");
  }

  public static SLDResultado ln(){
    return new SLDResultado("\n");
  }

  /**
   * The count is cut to an int, so 2.9 gives two newlines. A count of zero or less, or a
   * non-numeric term, gives an empty string.
   */
  public static SLDResultado ln(Termino n){
    int i,lines=0;
    String lnString="";
    if(n.isNumeric()){
      if(n.isEntero())
        lines=(int)((TEntero)n).getValor();
      else if(n.isDecimal())
        lines=(int)((TDecimal)n).getValor();
      for(i=0;i<lines; i++)
       lnString+="\n";
    }
    return new SLDResultado(lnString);
  }

  public static SLDResultado tab(){
    return new SLDResultado("\t");
  }

  /**
   * Follows the same rules as ln(Termino), producing tab characters instead of newlines.
   */
  public static SLDResultado tab(Termino n){
    int i,tabs=0;
    String lnString="";
    if(n.isNumeric()){
      if(n.isEntero())
        tabs=(int)((TEntero)n).getValor();
      else if(n.isDecimal())
        tabs=(int)((TDecimal)n).getValor();
      for(i=0;i<tabs; i++)
       lnString+="\t";
    }
    return new SLDResultado(lnString);
  }
  
}
