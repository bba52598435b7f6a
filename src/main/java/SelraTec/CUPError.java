package SelraTec;

/**
 * Excepcion para los errores sintacticos del analizador (parser).
 * linea y columna empiezan en 0, como las cuenta el analizador lexico; el
 * mensaje las muestra contando desde 1.
 */
public class CUPError extends RuntimeException{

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
    public CUPError(String mensaje, int linea, int columna){
        super(mensaje + " en linea " + (linea + 1) + ", columna " + (columna + 1) + ".\n");
        this.linea = linea;
        this.columna = columna;
    }
}
