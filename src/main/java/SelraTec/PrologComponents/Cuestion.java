package SelraTec.PrologComponents;

import SelraTec.CUPError;
import SelraTec.LexError;
import SelraTec.Yylex;
import SelraTec.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import java_cup.runtime.Symbol;

/**
 * Representa una objetivo, es decir, una cuestion. <br><br>
 * Se encarga de leer la cuestion desde un fichero o generar la
 * cuestion a partir de un string con su codigo. <br> <br>
 * Ademas obtiene los conjuntos incognita asociados
 * a una cuestion, tanto el general de toda la cuestion como
 * el conjunto particular de cada uno de sus terminos.
 * <br>
 */
public class Cuestion{
    /**Vector con los literales.*/
    private Vector cuestion;

    /**
     * Constructor
     */
    public Cuestion(){
        cuestion = new Vector();
    }

    /**
     * Constructor.
     * @param c Vector con la cuestion (literales).
     */
    public Cuestion(Vector c){
        cuestion = c;
    }

    /**
     * Constructor.
     * @param fileName Cadena de caracteres con el nombre del fichero
     * que contiene el codigo fuente de la cuestion.
     * @throws PrologError
     */
    public Cuestion(String fileName) throws PrologError{
        try{
            loadCuestion(fileName);
        }
        catch(PrologError pe){
            // Rethrown unchanged, so the caller sees the same PrologError that loadCuestion
            // raised.
            throw pe;
        }
    }

    /**
     * Lee el codigo correspondiente a la cuestion a partir del
     * nombre del fichero que le pasamos como parametro.
     * @param fileName Nombre del fichero.
     * @throws PrologError
     */
    public void loadCuestion(String fileName) throws PrologError{
        try(FileInputStream f = new FileInputStream(new File(fileName))){
            Yylex r = null;
            parser p = null;
            Symbol s;

            r = new Yylex(f);
            p = new parser(r);

            s = p.parse();

            // The parse result must be a Salida. Besides a real question, a base made of exactly
            // one fact is also accepted as a question.
            if(((Salida)s.value).isCuestion()){
                cuestion = ((Salida)s.value).getCuestion();
            }
            else{
                if(((Salida)s.value).isOneHecho()){
                    ((Salida)s.value).toCuestion();
                    cuestion = ((Salida)s.value).getCuestion();
                }
                else{
                    // This PrologError is caught by the Exception handler below and rethrown
                    // inside a new message that includes the file name.
                    throw new PrologError("El fichero no es una cuestion");
                }
            }
        }
        catch(CUPError pe){
            // CUPError and LexError are caught ahead of Exception, so they reach the caller
            // without being wrapped.
            throw pe;
        }
        catch(LexError pe){
            throw pe;
        }
        catch(Exception e){
            // Any other failure, such as a missing file or a result that is not a Salida, becomes
            // a PrologError naming the file.
            String msg = "Lectura/interpretacion del fichero '" + fileName + "':\n " + e.toString();
            throw new PrologError(msg);
        }
    }

    /**
     * Compila la cuestion a partir de un string con su codigo.
     * @param s Cuestion.
     * @throws PrologError
     */
    public void compilarString(String s) throws PrologError{
        try{
            Yylex r = null;
            parser p = null;
            Symbol cadena;

            // Same steps as loadCuestion, but the source is read from the string instead of a
            // file.
            r = new Yylex(new StringReader(s));
            p = new parser(r);

            cadena = p.parse();

            if(((Salida)cadena.value).isCuestion()){
                cuestion = ((Salida)cadena.value).getCuestion();
            }
            else{
                if(((Salida)cadena.value).isOneHecho()){
                    ((Salida)cadena.value).toCuestion();
                    cuestion = ((Salida)cadena.value).getCuestion();
                }
                else{
                    // Also caught by the Exception handler below and rethrown with a wrapped
                    // message.
                    throw new PrologError("El codigo no es una cuestion");
                }
            }
        
        }
        catch(CUPError pe){
            throw pe;
        }
        catch(LexError pe){
            throw pe;
        }
        catch(Exception e){
            String msg = "Lectura/interpretacion del codigo Cuestion (objetivo):\n " + e.toString();
            throw new PrologError(msg);
        }
    }

    /**
     * Devuelve la cuestion como cadena de caracteres.
     * @return Los terminos de la cuestion separados por comas y terminados en punto.
     */
    public String toString(){
        // An empty question still yields "."; terms a and b yield "a,b.".
        String s = "";

        // Recorremos el vector con la cuestion, concatenando los
        // correspondientes terminos y separando todo por comas.
        if(!cuestion.isEmpty()){
            s = ((Termino)cuestion.elementAt(0)).toString();
            for(int i=1; i<cuestion.size(); i++){
                s = s + "," + ((Termino)cuestion.elementAt(i)).toString();
            }
        }

        // Devolvemos la cuestion como cadena de caracteres
        return s+".";
    }

    /**
     * Devuelve el vector con la cuestion (literales).
     * @return Vector con la cuestion.
     */
    public Vector getCuestion(){
        return cuestion;
    }

    public void setCuestion(Vector c){
        cuestion = c;
    }

    /**
     * Builds a new vector holding each term's own clone(), in the same order.
     */
    public Vector cloneCuestion(){
        Vector cuestionClon = new Vector();

        for(int i=0; i<getCuestion().size(); i++){
            cuestionClon.addElement(((Termino)getCuestion().elementAt(i)).clone());
        }

        return cuestionClon;
    }

    public Object clone(){
        return new Cuestion(cloneCuestion());
    }

    /**
     * Collects the variables of one term, keyed by getNombreConIndice. Lists go through head then
     * tail, structures through each argument, expressions through both operands. Null and any
     * other kind of term give an empty table. When a name repeats, the first occurrence keeps its
     * entry.
     */
    public Hashtable getIncognitas(Termino cuerpo){
        Hashtable incognitas = new Hashtable();
        Hashtable incognitasAux = new Hashtable();

        if(cuerpo != null){
            if(cuerpo.isVar()){
                // Cuando nos encontremos con un término que sea una VARIABLE la añadimos al conjunto de incógnitas
                // junto una copia de el término que puede ser nulo o puede tener determinado un valor.
                TVar incognita = (TVar)(((TVar)cuerpo).clone());
                // The stored entry is a clone of the variable whose valor is set to a further
                // clone of that same variable.
                incognita.setValor((Termino)((TVar)cuerpo).clone());
                incognitas.put(((TVar)cuerpo).getNombreConIndice(), incognita);
            }
            else{
                if(cuerpo.isLista()){
                    incognitasAux = getIncognitas(((TLista)cuerpo).getHead());
                    copiarElementos(incognitas, incognitasAux);
                    incognitasAux = getIncognitas(((TLista)cuerpo).getTail());
                    copiarElementos(incognitas, incognitasAux);
                }
                else{
                    if(cuerpo.isEstructura()){
                        for(int i=0; i<((TEstructura)cuerpo).getArguments().size(); i++){
                            incognitasAux = getIncognitas((Termino)((TEstructura)cuerpo).getArguments().elementAt(i));
                            copiarElementos(incognitas, incognitasAux);
                        }
                    }
                    else{
                        if(cuerpo.isExpresion()){
                            incognitasAux = getIncognitas(((TExpresion)cuerpo).getOperando1());
                            copiarElementos(incognitas, incognitasAux);
                            incognitasAux = getIncognitas(((TExpresion)cuerpo).getOperando2());
                            copiarElementos(incognitas, incognitasAux);
                        }
                        else{
                            return incognitas;
                        }
                    }
                }
            }
        }

        return incognitas;
    }

    /**
     * Keys already in ht_to are never overwritten, so the earliest term that contains a variable
     * decides its entry.
     */
    private void copiarElementos(Hashtable ht_to, Hashtable ht_from){
        Enumeration e = ht_from.keys();
        String key = "";
        while(e.hasMoreElements()){
            key = (String)e.nextElement();
            if(!ht_to.containsKey(key)){
                ht_to.put(key, ht_from.get(key));
            }
        }
    }

    /**
     * Union of the variables of every term, taken in question order. An empty question gives an
     * empty table.
     */
    public Hashtable getIncognitas(){
        Vector cuest = getCuestion();
        Hashtable incognitas = new Hashtable();
        Hashtable incognitasAux = new Hashtable();

        // Recorremos los terminos que componen la cuestion y obtenemos sus incognitas parciales
        for(int i=0; i<cuest.size(); i++){
            incognitasAux = getIncognitas((Termino)cuest.elementAt(i));
            copiarElementos(incognitas, incognitasAux);
        }

        return incognitas;
    }

}
