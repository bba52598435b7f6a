package SelraTec.PrologComponents;

/**
 * Excepcion para los errores de Prolog.
 **/
public class PrologError extends RuntimeException{
    
    /** Mensaje de error. */
    private String errorProlog;
    
    /**
     * Constructor.
     **/
    public PrologError(){
        super("PROLOG ERROR :: Error indefinido.\n");
        errorProlog = "Error indefinido";
    }
    
    /**
     * Constructor.
     * @param s Mensaje de error.
     **/
    public PrologError(String s){
        // The exception text wraps s, e.g. "x" becomes "PROLOG ERROR :: \nx.\n", while errorProlog
        // keeps the bare s. The class is unchecked, so callers need not declare it.
        super("PROLOG ERROR :: \n" + s + ".\n");
        errorProlog = s;
    }
}
