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
 * Representa un programa, es decir, una base de conocimiento.
 */
public class Programa {
    /**
     * Each key is a predicate identifier string. Each value is a Vector of that procedure's
     * clauses, and every clause must be a Hecho or a Regla.
     */
    private Hashtable baseConocimiento;

   /**
     * Constructor
     */
    public Programa(){
        baseConocimiento = new Hashtable();
    }
    
    /**
     * Constructor.
     * @param bc Base de conocimiento (tabla hash con clausulas indexadas)
     * que forman la base de conocimiento en memoria.
     */
    public Programa(Hashtable bc){
        // The given table is kept by reference, not copied.
        this.baseConocimiento = bc;
    }
    
   /**
     * Constructor.
     * @param fileName Cadena de caracteres con el nombre del fichero
     * que contiene el programa.
     * @throws PrologError 
     */
    public Programa(String fileName) throws PrologError{
        try{
            loadBaseConocimiento(fileName);
        }
        catch(PrologError pe){
            throw pe;
        }
    }

   /**
     * Lee el programa (base de conocimiento) a partir de un fichero y da error si el
     * programa no es una base de conocimiento.
     * Si lo que encuetra en el fichero no es el programa (base de conocimiento) da error.
     * @param fileName
     * @throws PrologError
     */
    public void loadBaseConocimiento(String fileName) throws PrologError{
        try(FileInputStream f = new FileInputStream(new File(fileName))){
            Yylex r = null;
            parser p = null;
            Symbol s;

            r = new Yylex(f);
            p = new parser(r);

            s = p.parse();

            // Only a knowledge base is accepted; a file holding a question is rejected.
            if(((Salida)s.value).isBase()){
                baseConocimiento = ((Salida)s.value).getBase();
            }
            else{
                // Caught by the Exception handler below and rethrown wrapped, with the file name
                // added.
                throw new PrologError("El fichero no es una base de conocimiento");
            }
        }
        catch(CUPError pe){
            throw pe;
        }
        catch(LexError pe){
            throw pe;
        }
        catch(Exception e){
            String msg = "Lectura/interpretacion del fichero '" + fileName + "':\n " + e.toString();
            throw new PrologError(msg);
        }
    }
   
   /**
    * Se le pasa como parametro una cadena que contiene el codigo de lo que se supone que es
    * la base de conocimiento (programa), lo procesa el analizador parser y lo 
    * almacena.
    * @param s
    * @throws PrologError
    */
    public void compilarString(String s) throws PrologError {
        try{
            Yylex r = null;
            parser p = null;
            Symbol cadena;

            r = new Yylex(new StringReader(s));
            p = new parser(r);

            cadena = p.parse();

            // Same checks as loadBaseConocimiento, applied to the string source.
            if(((Salida)cadena.value).isBase()){
                baseConocimiento = ((Salida)cadena.value).getBase();
            }
            else{
                // The same "fichero" message is used even though the source here is a string.
                throw new PrologError("El fichero no es una base de conocimiento");
            }
        }
        catch(CUPError pe){
            throw pe;
        }
        catch(LexError pe){
            throw pe;
        }
        catch(Exception e){
            String msg = "Lectura/interpretacion del codigo fuente Base :\n " + e.toString();
            throw new PrologError(msg);
        }
    }
   
   /**
     * Devuelve el programa (base de conocimiento) como una cadena de caracteres.
     * @return Las clausulas del programa agrupadas por predicado (nombre / aridad).
     */
    public String toString(){
        // Inicializamos
        String s = "";
        String identPred = "";
        Vector proc;
        Enumeration e;
        Clausula c;
    
        // Mediante el enumerador de la tabla hash nos recorremos los vectores que
        // almacenan las clausulas de un mismo procedimiento.
        e = baseConocimiento.keys();
        // Hashtable enumeration order is unspecified, so predicates print in no fixed order.
        while(e.hasMoreElements()){
            identPred = (String)e.nextElement();
            proc = (Vector)baseConocimiento.get(identPred);
            // An empty procedure is skipped, header included.
            if(!proc.isEmpty()){
                // The header is taken from the first clause. Any clause that is not a Hecho is
                // cast to Regla.
                c = (Clausula)proc.elementAt(0);
                if(c.isHecho()){
                    // For example, a functor padre with two arguments gives "padre / 2".
                    identPred = ((Hecho)c).getEstructura().getFunctor() + " / " + ((Hecho)c).getEstructura().getArguments().size();
                }
                else{
                    identPred = ((Regla)c).getEstructura().getFunctor() + " / " + ((Regla)c).getEstructura().getArguments().size();
                }
                s = s + "\n\n{ " + identPred + " } ___________________ \n\n";
                for(int i=0; i<proc.size(); i++){
                    c = (Clausula)proc.elementAt(i);
                    s = s + c.toString();
                }
            }
        }

        return s;
    }
   
   /**
     * Devuelve la base de conocimiento.
     * @return La base de conocimiento.
     */
    public Hashtable getBase(){
        return baseConocimiento;
    }

    public void setBase(Hashtable bc){
        baseConocimiento = bc;
    }
    
    /**
     * Builds a new table with new vectors and clones every clause. The key strings are shared.
     */
    public Object clone(){
        Hashtable bcClon = new Hashtable();
        Enumeration e = getBase().keys();
        String identPred;
        Vector proc;
        Vector procClon;

        while(e.hasMoreElements()){
            identPred = (String)e.nextElement();
            proc = (Vector)getBase().get(identPred);
            procClon = new Vector();
            for(int i=0; i<proc.size(); i++){
                procClon.addElement(((Clausula)proc.elementAt(i)).clone());
            }
            bcClon.put(identPred, procClon);
        }

        return new Programa(bcClon);
    }
}
