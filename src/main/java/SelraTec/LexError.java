package SelraTec;

/**
 * Excepcion del analizador lexico (Yylex) ante un caracter que no reconoce.
 * linea y columna empiezan en 0; el mensaje las muestra contando desde 1.
 */
public class LexError extends RuntimeException{

    /** Linea del error. */
    public int linea;
    /** Columna del error. */
    public int columna;

    /**
     * Constructor.
     * @param mensaje Mensaje de error.
     * @param linea Linea del error.
     * @param columna Columna del error.
     */
    public LexError(String mensaje, int linea, int columna){
        super(mensaje + " en linea " + (linea + 1) + ", columna " + (columna + 1) + ".\n");
        this.linea = linea;
        this.columna = columna;
    }
}
