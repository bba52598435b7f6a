/*
 * Builds an SLD resolution tree for a query against a logic program, expanding nodes depth-first
 * by recursion. runAlgoritmo (or runSubAlgoritmo, for an existing root) resets the counters, the
 * cut table and the success list, registers the root's cuts and calls resuelveNodo. resuelveNodo
 * checks for cycles and the depth limit, picks a goal with the selection rule and hands it to the
 * expression, primitive or clause handler; each handler returns one child, which is attached and
 * solved in turn when it is a plain node. All nodes share the two node counters, the cut table and
 * the success vector, and they share SLDCorte objects by reference. A run method must come before
 * resuelveNodo, because the constructor leaves the success vector and the cut table null.
 */
package BralaRex;

import ObvoRio.JSLDProyectParams;

import SelraTec.PrologComponents.Clausula;
import SelraTec.PrologComponents.Cuestion;
import SelraTec.PrologComponents.Hecho;
import SelraTec.PrologComponents.Programa;
import SelraTec.PrologComponents.Regla;
import SelraTec.PrologComponents.TAtom;
import SelraTec.PrologComponents.TCompound;
import SelraTec.PrologComponents.TEstructura;
import SelraTec.PrologComponents.TExpresion;
import SelraTec.PrologComponents.TLista;
import SelraTec.PrologComponents.TVar;
import SelraTec.PrologComponents.Termino;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTextArea;

public class SLDAlgoritmo
{
    /**
     * Supplies the debug switch, the cycle-detection switch and the maximum depth that
     * resuelveNodo obeys.
     */
    private JSLDProyectParams params;
    private Programa programa;
    private Cuestion cuestion;
    private SLDReglaDeBusqueda rdBusqueda;
    private SLDReglaDeSeleccion rdSeleccion;
    /**
     * Root of the tree built by the latest run; runSubAlgoritmo adopts a caller's node here
     * instead of creating one.
     */
    private SLDArbol raiz;
    /**
     * Success leaves in the order they were created, which is the depth-first order of the search;
     * null until a run method is called.
     */
    private Vector exitos;
    /**
     * Table that hands out and records every cut created during one run; replaced at the start of
     * each run.
     */
    private SLDTablaCortes cortes;
    /**
     * Next visible number for a plain or success node; starts at 1 for the root, and failure
     * leaves never consume one.
     */
    private long numNodo;
    /**
     * Running count of created nodes, used as each node's creation index; every node adds one
     * except _HOJAFALLO_UMG leaves.
     */
    private long numeroDeNodos;
    /**
     * Stays true unless some branch was stopped at the maximum depth, so a false value means the
     * tree may be missing solutions.
     */
    private boolean completo;
    /**
     * Output area for trace text and for primitive output; a null value silences both out and
     * write.
     */
    private JTextArea debug;

    /**
     * Only stores its arguments; the success vector and cut table stay null until runAlgoritmo or
     * runSubAlgoritmo creates them.
     */
    public SLDAlgoritmo(Programa pProg, Cuestion pCues,
            SLDReglaDeBusqueda pRdBus, SLDReglaDeSeleccion pRdSel,
            JSLDProyectParams pParams, JTextArea pdebug)
    {
        programa = pProg;
        cuestion = pCues;
        rdBusqueda = pRdBus;
        rdSeleccion = pRdSel;
        params = pParams;
        cortes = null;
        exitos = null;
        debug = pdebug;
        numeroDeNodos = 0;
        completo = true;
    }

    /**
     * Returns null if neither run method has been called yet.
     */
    public Vector getExitos() {return exitos;}
    private long getNumNodo() {return numNodo;}
    public long getNumeroDeNodos() {return numeroDeNodos;}
    public SLDArbol getArbol() {return raiz;}
    public boolean isCompleto()
    {
        return completo;
    }

    private void setNumNodo(long pNum) {numNodo = pNum;}
    public void setNumeroDeNodos(long pNum) {numeroDeNodos = pNum;}
    public void setCompleto(boolean pCompleto) {completo = pCompleto;}

    private void incNumNodo() { numNodo++;}
    private void incNumeroDeNodos() { numeroDeNodos++;}

    /**
     * Trace output appears only when the project parameters enable debug info and a text area was
     * supplied.
     */
    public void out(String texto)
    {
        if ( params.getShowDebugSLDInfo() && debug != null)
        {
            debug.append(" ALGSLD==>  "+texto + "\n");
        }
    }
    /**
     * Unlike out, ignores the debug switch; obtenerNodoPrimitiva uses it to show text produced by
     * primitives.
     */
    public void write(String text)
    { if (debug != null)  debug.append(text); }


    /**
     * Returns a new vector holding each term's clone(), so removals and insertions on the result
     * leave the source vector's contents unchanged.
     */
    private Vector clonarVectorTerminos(Vector pTerms)
    {
        Vector result = new Vector();
        for (int i=0; i<pTerms.size(); i++)
        {
            result.addElement( ((Termino) pTerms.elementAt(i)).clone());
        }
        return result;
    }


    // Renames the variables of the term by giving them the index of the current level
    private void redenominarTermino(Termino pTerm, long num)
    {
        // Null terms, such as a missing list tail or operand, are skipped; atoms, numbers and any
        // other kinds are left untouched, so only variables reached through lists, structure
        // arguments and expression operands get the index.
        if (pTerm!=null)
        {
            if (pTerm.isVar())
            {
                ((TVar)pTerm).setIndice(num);
            }
            else if (pTerm.isLista())
            {
                redenominarTermino(((TLista) pTerm).getHead(), num);
                redenominarTermino(((TLista) pTerm).getTail(), num);
            }
            else if (pTerm.isEstructura())
            {
                for (int i=0; i<((TEstructura) pTerm).getArguments().size(); i++)
                {
                    redenominarTermino((Termino) ((TEstructura) pTerm).getArguments().elementAt(i), num);
                }
            }
            else if (pTerm.isExpresion() )
            {
                redenominarTermino( ((TExpresion)pTerm).getOperando1(), num);
                redenominarTermino( ((TExpresion)pTerm).getOperando2(), num);
            }
        }
    }

    /**
     * Stamps every variable of the clause head and, for a rule, every body goal with the level
     * number; e.g. a clause used at level 3 gets index 3 on all its variables, keeping them apart
     * from same-named variables at other levels. It changes the clause in place, so callers pass a
     * clone.
     */
    private void redenominarClausula(Clausula pClau, long pNum)
    {
        if (pClau.isHecho())
        {
            redenominarTermino(((Hecho)pClau).getEstructura(), pNum);
        }
        else if (pClau.isRegla())
        {
            Regla aux = (Regla) pClau;
            redenominarTermino(aux.getEstructura(), pNum);
            for (int i=0; i<aux.getCuerpo().size(); i++)
            {
                redenominarTermino((Termino) aux.getCuerpo().elementAt(i), pNum);
            }
        }

    }

    /**
     * Inserts cuerpo at pos, keeping its order: resol [A,B], cuerpo [X,Y], pos 1 gives [A,X,Y,B].
     * A position at or past the end appends instead. Elements are not cloned, so resol shares them
     * with cuerpo.
     */
    private void insertarVectorEnOtro(Vector resol, Vector cuerpo, int pos)
    {
        if ( pos < resol.size())
        {
            for (int j=0; j<cuerpo.size(); j++)
            {
                resol.insertElementAt( cuerpo.elementAt(j), pos+j);
            }
        }
        else
        {
            for (int j=0; j<cuerpo.size(); j++)
            {
                resol.addElement( cuerpo.elementAt(j));
            }
        }
    }


    /**
     * Rebuilds a tree under an existing root node at level pNivel instead of creating one from the
     * query.
     */
    public void runSubAlgoritmo(SLDArbol pArbol, long pNivel)
    {
        out ("Empezamos a generar el arbol (metodo runSubAlgoritmo)");

        this.raiz = pArbol;
        // Each run starts with a fresh cut table and success list, so results of an earlier run
        // are not mixed in.
        cortes = new SLDTablaCortes();
        exitos = new Vector();
        setNumNodo(1);
        setNumeroDeNodos(1);

        out ("Clonamos el vector de terminos de la cuestion.");

        out ("Buscamos cortes y los creamos");


        Vector vCortes = new Vector();

        // Resets cut numbers already stored on the root's goals to -1 so makeCortes registers them
        // again in the new table; without this they would be skipped as already known.
        inicializarCortes(raiz.getResolvente());

        makeCortes(raiz.getResolvente(), vCortes);
        raiz.setCortes( vCortes );

        // The root takes creation index 1; the next plain node will be numbered 2.
        raiz.setIndNodo( getNumeroDeNodos());
        incNumNodo();
        out ("Nodo creado");


        out ("Empezamos a resolver el 1ºnodo raiz!! METODO resuelveNodo (Peligro es recursivo)");

        resuelveNodo(raiz, pNivel);

    }

    /**
     * Builds the whole tree for the stored query, starting at level 1 with a newly created root.
     */
    public void runAlgoritmo()
    {
      out ("Empezamos a generar el arbol (metodo runAlgoritmo)");

        this.cortes = new SLDTablaCortes();
        this.exitos = new Vector();
        setNumNodo(1);
        setNumeroDeNodos(1);


        out ("Clonamos el vector de terminos de la cuestion.");
        // Works on clones of the query goals, because makeCortes writes cut numbers into the terms
        // it scans.
        Vector vClonado = clonarVectorTerminos(cuestion.getCuestion());

        out ("Buscamos cortes y los creamos");


        Vector vCortes = new Vector();

        // Cuts in the query are registered before the root exists so the root carries its cut
        // vector from the start.
        makeCortes(vClonado, vCortes);

        Hashtable incognitas = cuestion.getIncognitas();


        out ("Creamos el primer nodo");
        // The root gets number 1 and, via setIndNodo, creation index 1; numNodo then moves to 2.
        raiz = new SLDArbol(SLDArbol._RAIZ, getNumNodo(), null, vClonado, vCortes, incognitas);
        raiz.setIndNodo( getNumeroDeNodos());
        incNumNodo();
        out ("Nodo creado");

        out ("Empezamos a resolver el 1ºnodo raiz!! METODO resuelveNodo (Peligro es recursivo)");

        resuelveNodo(raiz, 1);

    }


    /**
     * Solves one node and, through recursion, its whole subtree, so the recursion depth grows with
     * the tree's depth. Children are attached to pNodo in the order they are generated. A goal
     * that cannot be selected aborts construction with an SLDError.
     */
    public void resuelveNodo(SLDArbol pNodo, long pNivel)
    {
        out ("\n\n======================================================================================\n");
        out ("[resuelveNodo] Funcion 'resuelveNodo' NUMERO NODO  -"+pNodo.getNumNodo()+"- nivel -"+String.valueOf(pNivel)+"-");
        out ("\n\n======================================================================================");
        pNodo.setNivel(pNivel);







        out ("[resuelveNodo] Resolvemos el nodo :: \n" + pNodo.toString() + "\n");
        out ("[resuelveNodo] Vamos a buscar un nodo que sea equivalente a este.\n");







        // Cycle detection is optional; when it is off, nodoEqui stays null and every node is
        // expanded.
        SLDBusquedaNodosEquivalentes buscaNodos = new SLDBusquedaNodosEquivalentes(this);
        SLDArbol nodoEqui = null;
        if ( params.getDetectarCiclos() )
        {
          nodoEqui = buscaNodos.buscaNodoEquivalente(this.raiz,pNodo);
        }


        if (nodoEqui != null)
        {

            SLDArbol aux;
            out ("[resuelveNodo] Encontramos un nodo equivalente!!");
            // An equivalent node that is an ancestor of this one means the branch loops back on
            // itself; any other equivalent node means the same goal list was already explored
            // elsewhere. Either way a single error leaf records the match and this branch is not
            // expanded further.
            if( pNodo.isPadre(nodoEqui) )
            {

                out ("[resuelveNodo] La rama es un ciclo, terminamos este hilo");
                aux = generarNodoError(SLDArbol._RAMACICLO);
            }
            else
            {

                out ("[resuelveNodo] La rama es una repeticion, terminamos este hilo");

                aux = generarNodoError(SLDArbol._RAMAREPETIDA);
            }
            aux.setNodoEquivalente(nodoEqui);
            pNodo.addRama(aux);
        }
        else if ( params.getNivelMAX() != 0 && pNivel == params.getNivelMAX() )
        {


            out ("[resuelveNodo] Hemos llegado al nivel maximo, fin de este hilo");
            pNodo.setTipoNodo(SLDArbol._HOJAPODADA);
            setCompleto(false);
        }
        else
        {
            SLDArbol aux = null;
            out ("[resuelveNodo] Vamos a seleccionar un atomo del nodo");
            // The selection rule returns both the chosen goal and its position in the resolvent;
            // the handlers use that position to remove or replace the goal.
            SLDAtomoSeleccionado aResolver = rdSeleccion.getFormula(pNodo.getResolvente());
            out ("[resuelveNodo] El atomo ha sido seleccionado");

            if (aResolver == null)
            {
                throw new SLDError("No puedo seleccionar ningun atomo del resolvente, devuelve nulo.");
            }

            Termino aSustituir = aResolver.getAtomo();
            out ("El atomo seleccionado es "+aSustituir.toString());



            // Expressions are tested first, then primitives, and only then ordinary structures.
            // Because isAtomPrimitiva also requires a structure, this order keeps a goal that
            // names a primitive from being resolved against program clauses.
            if( isAtomExpresion(aSustituir))
            {
                out ("[resuelveNodo] El atomo es una expresion");
                aux = obtenerNodoExpresion(pNodo, aResolver);
                pNodo.addRama(aux);
                if ( aux.getTipoNodo() == SLDArbol._NODO)
                {
                    resuelveNodo(aux, pNivel+1);
                }
            }
            else if( isAtomPrimitiva(aSustituir) )
            {
                out ("[resuelveNodo] El atomo es una primitiva");
                aux = obtenerNodoPrimitiva(pNodo, aResolver);
                out ("[resuelveNodo] Despues de consumir la primitiva hemos obtenido el nodo : "+aux.toString());
                out ("[resuelveNodo] Añadimos como nodo hijo.");
                pNodo.addRama(aux);
                if ( aux.getTipoNodo() == SLDArbol._NODO)
                {
                    out ("[resuelveNodo] Como es de timo _NODO resolvemos.");
                    resuelveNodo(aux, pNivel+1);
                }
            }
            else if( aSustituir.isEstructura() )
            {
                out ("[resuelveNodo] El atomo es una estructura");
                out ("[resuelveNodo] Obtenemos el vector de clausulas que coinciden con el atomo");

                // The search rule decides which clauses are candidates and in what order; that
                // order becomes the order of the node's children.
                Vector cIns = rdBusqueda.getClausulas( (TEstructura) aSustituir);

                // With no candidate clause the node itself becomes a search-failure leaf instead
                // of receiving a child.
                if ( cIns==null || cIns.size()==0)
                {
                    out ("[resuelveNodo] El el vecto de clausulas obtenido esta a null o vacio, creamos rama al respecto");
                    pNodo.setTipoNodo(SLDArbol._HOJAFALLO_BUSQUEDA);
                }
                else
                {
                    out ("[resuelveNodo] Para cada clausula que hayamos encontrado("+cIns.size()+").");
                    for (int i=0; i<cIns.size();i++)
                    {

                        aux = null;

                        out ("[resuelveNodo]   -- Comprobamos existencias de cortes activos antes de generar el nuevo nodo.");
                        // Checked again before each clause, because solving an earlier clause's
                        // subtree may activate a cut. Cut objects are shared by reference, so
                        // activation deep in that subtree is visible here.
                        int cortesActivos = algunCorteActivado(pNodo.getCortes());

                        if ( cortesActivos != -1 )
                        {
                            // An active cut prunes this branch: only a cut leaf is added if the clause unifies
                            Clausula cNod = (Clausula) ((Clausula)cIns.elementAt(i)).clone();
                            Vector vUsado = clonarVectorTerminos(pNodo.getResolvente());
                            Termino a =  (Termino) aResolver.getAtomo().clone();
                            // Renamed and unified like obtenerNodoClausula does, only to decide
                            // whether this clause would have matched; a clause that does not unify
                            // under an active cut adds nothing.
                            redenominarClausula( cNod, pNivel);

                            SLDUnificador uni;

                            if (cNod.isRegla())
                            {
                                uni = new SLDUnificador( ((Regla)cNod).getEstructura(), a);
                            }
                            else
                            {
                                uni = new SLDUnificador( ((Hecho)cNod).getEstructura(), a );
                            }

                            if (uni.isUnificable())
                            {
                                out ("[resuelveNodo] Hay cortes activos, no se genera el nuevo nodo, sino un nodo  de tipo Corte");
                                aux = generarNodoError(SLDArbol._HOJACORTE);
                                // Records which cut caused this branch to be pruned.
                                aux.setNumCorteAct(cortesActivos);

                                pNodo.addRama(aux);

                            }

                        }
                        else
                        {

                            out ("[resuelveNodo] No hay cortes activos que afecten por lo tanto llamamos al metodo 'obtenerNodoClausula'");
                            aux = obtenerNodoClausula( pNodo, aResolver, (Clausula) cIns.elementAt(i), pNivel);

                            out ("[resuelveNodo] Añadimos el nodo como rama");
                            pNodo.addRama(aux);

                            out ("[resuelveNodo] Si el nuevo nodo es de tipo _NODO lo resolvemos tambien llamando recursivamente a 'resuelveNodo'");
                            if ( aux.getTipoNodo() == SLDArbol._NODO)
                            {

                                out ("[resuelveNodo] LLamamos a resuelve nodo por que es de tipo _NODO");
                                resuelveNodo( aux, pNivel+1);
                            }
                        }
                    }
                    // Zero children can only happen when active cuts stopped every clause and none
                    // of them unified, since obtenerNodoClausula always returns a node; such a
                    // node is marked as a plain failure leaf.
                    if (pNodo.getRamas() != null && pNodo.getRamas().size() == 0)
                    {
                        pNodo.setTipoNodo(SLDArbol._HOJAFALLO);
                    }
                }
            }
            else
            {
                out ("[resuelveNodo] No reconocimos el tipo de atomo seleccionado");
                // Goals that are neither expressions, primitives nor structures get a
                // not-implemented leaf child and are not expanded.
                pNodo.addRama(generarNodoError(SLDArbol._TIPONOIMPLEMENTADO));
            }
        }


        out ("[resuelveNodo] Fin resuelveNodo nivel "+ String.valueOf(pNivel));


    }

    // Returns the name of the first active cut, or -1 if none is active
    private int algunCorteActivado( Vector vCort )
    {
        // Scans in order and stops at the first activated cut; e.g. cuts [c1 inactive, c2 active,
        // c3 active] return c2's name. A null vector also yields -1.
        int num=-1;
        boolean result = false;
        int i=0;
        if ( vCort != null)
        {
            while ( !result && i<vCort.size())
            {
                result = ((SLDCorte) vCort.elementAt(i)).activado();
                if ( result )
                {
                    num = ((SLDCorte) vCort.elementAt(i)).getNombre();
                }
                else
                {
                    i++;
                }
            }
        }
        return num;
    }

    /**
     * Only goals at the top level of the vector are examined; a cut nested inside another term
     * keeps its number.
     */
    private void inicializarCortes(Vector pVect)
    {
        for (int i=0; i<pVect.size(); i++)
        {
            Termino pivote = (Termino) pVect.elementAt(i);
            if ( pivote.isExpresion() && ((TExpresion)pivote).getOperador().equals("!") && ((TExpresion)pivote).getNumCorte() != -1 )
            {
                ((TExpresion)pivote).setNumCorte(-1);

            }
        }

    }

    /**
     * Registers every top-level cut goal still numbered -1: creates a cut in the table, writes its
     * name into the goal, and appends the cut to pCortes. Goals that already carry a number are
     * skipped, so a cut inherited from a parent resolvent is not registered twice. Returns whether
     * any new cut was found.
     */
    private boolean makeCortes(Vector pTerms, Vector pCortes)
    {
        boolean haycortes = false;

        out (" [makeCortes] Realizamos una busqueda de nuevos cortes en el vector de terminos : " + pTerms.toString() + " y un vector de cortes inicial "+pCortes.toString());

        for( int i=0; i<pTerms.size(); i++)
        {
            Termino pivote = (Termino) pTerms.elementAt(i);
            if ( pivote.isExpresion() && ((TExpresion)pivote).getOperador().equals("!") && ((TExpresion)pivote).getNumCorte() == -1)
            {
                out (" [makeCortes] Encontramos una nueva expresion de corte : "+pivote.toString());

                haycortes = true;
                SLDCorte corte = cortes.createCorte();
                out (" [makeCortes] Añadimos una entrada en la tabla cortes : "+cortes.toString());
                ((TExpresion)pivote).setNumCorte(corte.getNombre());
                out (" [makeCortes] Modificamos el termino expresion quedando asi: "+pivote.toString());

                cortes.addCorte(corte);
                pCortes.addElement(corte);

            }
        }
        out(" [makeCortes]  Fin makeCortes. Resultados: vectCortes= "+pCortes.toString()+" vecTerminos= "+pTerms.toString());

        return haycortes;
    }

    /**
     * Copies only the references: the new vector can drop cuts without affecting the source
     * vector, but activating a cut changes it for every node that holds it.
     */
    private Vector clonarVectorCortes( Vector pCortes)
    {
        Vector aux = new Vector();

        for (int j=0; j<pCortes.size(); j++)
        {
            SLDCorte x=(SLDCorte) pCortes.elementAt(j);
            aux.addElement( x );
        }

        return aux;
    }

    /**
     * Only TExpresion terms can qualify, and only those SLDEvalueExpresion recognises.
     */
    private boolean isAtomExpresion( Termino pTerm)
    {
        SLDEvalueExpresion e = new SLDEvalueExpresion();
        if (pTerm.isExpresion())
        {
            return e.isExpresion((TExpresion)pTerm);
        }
        return false;
    }

    /**
     * True only for a structure that SLDEvaluePrimitiva.isPrimitive accepts; resuelveNodo relies
     * on this check coming before the general structure case.
     */
    private boolean isAtomPrimitiva( Termino pTerm)
    {
        if ( pTerm.isEstructura() )
        {
            if ( SLDEvaluePrimitiva.isPrimitive((TEstructura)pTerm))
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Checks the preconditions for '=..' and logs each one: both sides present, not both
     * variables, a variable left side needs a right list for which containVar() is false, the
     * right side must be a variable or a list, and a right list needs aridad() above 0. E.g. X =..
     * [foo,a] and foo(a) =.. L pass, while X =.. Y and foo =.. bar fail.
     */
    private boolean operandosUnificablesConUniv( Termino pOpIzq, Termino pOpDer )
    {
        boolean esUnif = true;

        out (" [operandosUnificablesConUniv] Comprobamos que no son nulos");
        if ( pOpIzq == null || pOpDer == null )
        {
            esUnif = false;
        }
        out (" [operandosUnificablesConUniv] "+String.valueOf(esUnif));

        out (" [operandosUnificablesConUniv] Comprobamos que los dos no son variables a la vez");
        if ( pOpIzq.isVar() && pOpDer.isVar() )
        {
            esUnif = false;
        }
        out (" [operandosUnificablesConUniv] "+String.valueOf(esUnif));

        out (" [operandosUnificablesConUniv] Comprobamos que si la izq es variable, la derecha es lista sin cola var.");
        if ( pOpIzq.isVar() &&  pOpDer.isLista() )
        {
            if ( ((TLista) pOpDer).containVar() )
            {
                esUnif = false;
            }
        }
        out (" [operandosUnificablesConUniv] "+String.valueOf(esUnif));

        out (" [operandosUnificablesConUniv] Comprobamos que la parte derecha sea una variable o una lista");
        if ( !pOpDer.isVar() && !pOpDer.isLista() )
        {
            esUnif = false;
        }
        out (" [operandosUnificablesConUniv] "+String.valueOf(esUnif));

        out (" [operandosUnificablesConUniv] Comprobamos que si es una lista la derecha, tenga aridad mayor que 0");
        if ( pOpDer.isLista() )
        {
            if ( ((TLista)pOpDer).aridad() == 0)
            {
                esUnif = false;
            }
        }
        out (" [operandosUnificablesConUniv] "+String.valueOf(esUnif));

        if (esUnif)
        {
            out (" [operandosUnificablesConUniv] Son unificables!!! <==");
        }
        else
        {
            out (" [operandosUnificablesConUniv] NOOOO Son unificables!!! <==");
        }
        return esUnif;
    }

    // Converts a term into its list form for the '=..' operator
    private Termino toLista(Termino pTerm)
    {
        // A variable is returned unchanged so unification can bind it to the other side;
        // unsupported term kinds give null.
        if ( pTerm == null)
        {
            return null;
        }
        else if ( pTerm.isVar() )
        {
            return pTerm;
        }
        else if ( pTerm.isAtomic())
        {
            // An atomic term t becomes the one-element list [t].
            return new TLista(pTerm);
        }
        else if ( pTerm.isLista() )
        {
            Termino hd = ((TLista) pTerm).getHead();
            Termino tl = ((TLista) pTerm).getTail();
            // A list becomes a list headed by the atom '.', then its head and its tail, which is
            // the shape toEstructura checks for to rebuild a list.
            TLista main = new TLista( new TAtom("."));
            main.insert(hd);
            main.insert(tl);
            return main;
        }
        else if ( pTerm.isEstructura() || pTerm.isExpresion() )
        {
            // Structures and expressions are handled alike through TCompound; e.g. foo(a,b)
            // becomes [foo|[a,b]], and a functor with no arguments becomes [foo].
            TCompound c = (TCompound) pTerm;
            TAtom functor = new TAtom(c.getCompoundFunctor());
            if ( c.getCompoundNumArguments() == 0)
            {
                return new TLista(functor);
            }
            else
            {
                TLista args = new TLista();
                for (int i=0; i< ((int) c.getCompoundNumArguments()); i++)
                {
                    args.insert(c.getCompoundArgumentAt(i));
                }
                return new TLista(functor, args);
            }
        }
        return null;
    }

    /**
     * Matches an atom against the fixed set of operator names; toEstructura uses it to rebuild a
     * TExpresion instead of a TEstructura.
     */
    private boolean isOperadorAritmetico(Termino pTerm)
    {
        boolean result = false;

        if ( pTerm.isAtom() )
        {
            String aux = ((TAtom)pTerm).getValor();

            if ( aux.compareTo("+") == 0 ||
                 aux.compareTo("-") == 0 ||
                 aux.compareTo("*") == 0 ||
                 aux.compareTo("/") == 0 ||
                 aux.compareTo("mod") == 0 ||
                 aux.compareTo("//") == 0 ||
                 aux.compareTo("**") == 0 ||
                 aux.compareTo("--") == 0 ||
                 aux.compareTo("()") == 0)
            {
                result = true;
            }
        }

        return result;
    }

    // Converts a list of the form [functor | args] back into a term for the '=..' operator
    private Termino toEstructura(Termino term)
    {
        // A null or unsupported term gives null, and a variable is returned unchanged so the
        // unifier can bind it.
        if ( term == null)
        {
            return null;
        }
        else if ( term.isVar() )
        {
            return term;
        }
        else if ( term.isLista() )
        {

            TLista aux = (TLista) term;
            // First case: '.' followed by two elements, the second a list, rebuilds that list,
            // e.g. ['.', a, [b]] gives [a|[b]].
            if ( aux.getCompoundArgumentAt(0).isAtom()
                    && ((TAtom) aux.getCompoundArgumentAt(0)).getValor().compareTo(".") == 0
                    && aux.getCompoundNumArguments() == 3 && aux.getCompoundArgumentAt(2).isLista())
            {
                Termino hd = aux.getCompoundArgumentAt(1);
                Termino tl = aux.getCompoundArgumentAt(2);
                return new TLista(hd,tl);
            }
            // Second case: an operator atom followed by two numeric, expression or variable
            // operands becomes an expression, e.g. ['+', 1, X] gives 1+X.
            if ( isOperadorAritmetico(aux.getCompoundArgumentAt(0)) && aux.getCompoundNumArguments() == 3 &&
                                                     (aux.getCompoundArgumentAt(1).isNumeric() ||
                                                     aux.getCompoundArgumentAt(1).isExpresion() ||
                                                     aux.getCompoundArgumentAt(1).isVar() ) &&
                                                     ( aux.getCompoundArgumentAt(2).isNumeric() ||
                       aux.getCompoundArgumentAt(2).isExpresion() ||
                       aux.getCompoundArgumentAt(2).isVar() ) )
            {
                String oper = ((TAtom)aux.getCompoundArgumentAt(0)).getValor();
                Termino oper1 = aux.getCompoundArgumentAt(1);
                Termino oper2 = aux.getCompoundArgumentAt(2);
                return new TExpresion(oper, oper1, oper2);
            }
            // A single-element list yields that element itself, e.g. [foo] gives foo and [3] gives
            // 3.
            if ( aux.getCompoundNumArguments() == 1)
            {
                return aux.getCompoundArgumentAt(0);
            }
            // Otherwise a leading atom becomes the functor and the remaining elements its
            // arguments, e.g. [foo,a,b] gives foo(a,b); a list that does not start with an atom
            // gives null.
            if ( aux.getCompoundArgumentAt(0).isAtom() )
            {
                TEstructura estr = new TEstructura(((TAtom)aux.getCompoundArgumentAt(0)).getValor());
                for (int i=1; i<aux.getCompoundNumArguments(); i++)
                {
                    estr.getArguments().add(aux.getCompoundArgumentAt(i));
                }
                return estr;
            }
            return null;
        }
        return null;
    }

    /**
     * Produces the one child for a selected expression goal. Goals that succeed are removed from a
     * cloned resolvent, and the child is a success leaf when nothing remains or a plain node
     * otherwise. Goals that bind variables also apply the unifier to the remaining goals and to a
     * clone of the query's variables. Failures become leaf nodes that take no node number.
     */
    private SLDArbol obtenerNodoExpresion(SLDArbol pNodo, SLDAtomoSeleccionado pFormulaSel)
    {
        SLDArbol aux = null;

        TExpresion formula = (TExpresion) pFormulaSel.getAtomo();

        out (" [obtenerNodoExpresion] Inicio metodo Obtener Nodo Expresion");

        SLDEvalueExpresion buscadorExp = new SLDEvalueExpresion();

        // An arithmetic expression on its own is not a goal that can be proved, so it fails.
        if ( buscadorExp.isExpresionAritmetica(formula))
        {
            out (" [obtenerNodoExpresion] Expresion aritmetica, generamos rama error.");
            aux = generarNodoError(SLDArbol._HOJAFALLO);
        }
        else if ( buscadorExp.isExpresionLogica(formula) )
        {
            out (" [obtenerNodoExpresion] Expresion logica, comprobamos su veracidad");

            // Relational expressions are evaluated directly; no unifier is attached to the child
            // because nothing is bound.
            boolean veracidad = buscadorExp.evalueExpRelacional(formula);
            if (veracidad)
            {
                out (" [obtenerNodoExpresion] La expresion logica da True de resultado");
                out (" [obtenerNodoExpresion] Clonamos el resolvente");

                Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());

                out (" [obtenerNodoExpresion] Eliminamos la expresion de la resolvente clonada");

                vCloNueRes.remove( pFormulaSel.getPosicion());

                out (" [obtenerNodoExpresion] Generamos el nuevo nodo de tipo _NODO");

                if ( vCloNueRes.size() == 0)
                {
                    aux = this.generarNodoExito(null,
                            vCloNueRes,
                            clonarVectorCortes(pNodo.getCortes()),
                            pNodo.cloneIncognitas() );
                }
                else
                {
                    aux = this.generarNodoNormal(null,
                        vCloNueRes,
                        clonarVectorCortes(pNodo.getCortes()),
                        pNodo.cloneIncognitas() );
                }
            }
            else
            {
                out (" [obtenerNodoExpresion] La expresion logica da False de resultado, generamos hoja error.");
                aux = generarNodoError(SLDArbol._HOJAFALLO);
            }
        }

        else if ( buscadorExp.isExpresionControl(formula) )
        {
            out (" [obtenerNodoExpresion] La expresion es de tipo Control");
            out (" [obtenerNodoExpresion] Comprobamos que operador es, y lo resolvemos.");
            // 'IS' needs a variable or a number on the left. The right side is evaluated and the
            // result unified with the left; e.g. with [X is 2+3, p(X)] and an evaluator result of
            // 5, X binds to 5 and the child resolvent is [p(5)]. A null evaluation result fails.
            if ( formula.getOperador().compareTo("IS") == 0 )
            {
                Termino opIzq = formula.getOperando1();

                if ( !opIzq.isVar() && !opIzq.isNumeric() )
                {
                    aux = generarNodoError(SLDArbol._HOJAFALLO);
                }
                else
                {
                    Termino resultAritmetico = buscadorExp.evalueExpAritmetica(formula.getOperando2());
                    if ( resultAritmetico != null )
                    {
                        SLDUnificador uni = new SLDUnificador(opIzq, resultAritmetico);

                        if ( uni.isUnificable() )
                        {
                            Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());


                            vCloNueRes.remove( pFormulaSel.getPosicion());


                            // The unifier is applied after the goal is removed, so only the
                            // remaining goals and the query variables receive the binding.
                            Vector vMgu = uni.getUMG().sustituirVectorTerminos(vCloNueRes);

                            Hashtable incogCloNuevo = uni.getUMG().sustituirIncognitas(pNodo.cloneIncognitas());

                            if ( vMgu.size() == 0)
                            {
                                aux = this.generarNodoExito(uni, vMgu,
                                        clonarVectorCortes(pNodo.getCortes()),
                                        incogCloNuevo );
                            }
                            else
                            {
                                aux = this.generarNodoNormal(uni, vMgu,
                                        clonarVectorCortes(pNodo.getCortes()),
                                        incogCloNuevo );
                            }

                        }
                        else
                        {
                            aux = generarNodoError(SLDArbol._HOJAFALLO);
                        }
                    }
                    else
                    {
                        aux = this.generarNodoError(SLDArbol._HOJAFALLO);
                    }
                }
            }
            else if ( formula.getOperador().compareTo("=") == 0 )
            {
                out(" [obtenerNodoExpresion] El operador es '='");
                Termino opIzq = formula.getOperando1();
                Termino opDer = formula.getOperando2();

                // '=' is plain unification of both operands; the child carries the unifier so its
                // bindings can be shown.
                SLDUnificador uni = new SLDUnificador(opIzq, opDer);

                if ( uni.isUnificable() )
                {
                    Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());


                    vCloNueRes.remove( pFormulaSel.getPosicion());


                    Vector vMgu = uni.getUMG().sustituirVectorTerminos(vCloNueRes);

                    Hashtable incogCloNuevo = uni.getUMG().sustituirIncognitas(pNodo.cloneIncognitas());

                    if ( vMgu.size() == 0)
                    {
                        aux = this.generarNodoExito(uni, vMgu,
                                clonarVectorCortes(pNodo.getCortes()),
                                incogCloNuevo );
                    }
                    else
                    {
                        aux = this.generarNodoNormal(uni, vMgu,
                                clonarVectorCortes(pNodo.getCortes()),
                                incogCloNuevo );
                    }
                }
                else
                {
                    aux = generarNodoError(SLDArbol._HOJAFALLO);
                }
            }
            else if ( formula.getOperador().compareTo("!") == 0 )
            {
                SLDCorte corte = null;
                out (" [obtenerNodoExpresion] Estamos tratando una expresion '!' ");
                boolean encontrado = false;
                int cont =0;

                Vector cortesNodo;


                // Looks up, by name, the cut whose number was written into this '!' goal by
                // makeCortes.
                cortesNodo = pNodo.getCortes();

                out (" [obtenerNodoExpresion] Buscamos la referencia del corte en la lista de cortes para activarlo.");
                out (" [obtenerNodoExpresion] Buscamos la referencia del corte en la lista de cortes para activarlo.");
                out (" [obtenerNodoExpresion] El vector de cortes inicialmente es : "+cortesNodo.toString());

                while ( !encontrado && cont < cortesNodo.size())
                {
                    corte = (SLDCorte) cortesNodo.elementAt(cont);
                    if ( formula.getNumCorte() == corte.getNombre() )
                    {
                        encontrado = true;

                        // Activation changes the shared cut object, so ancestors holding the same
                        // cut stop trying their remaining clauses once control returns to them.
                        corte.setActivado(true);
                    }
                    else
                    {
                        cont++;
                    }
                }

                // A cut goal whose number is not in this node's cut vector cannot be matched to a
                // choice point, so the branch fails.
                if ( !encontrado )
                {
                    out (" [obtenerNodoExpresion] No encontramos existencia de dicho corte! asi que generamos una hoja fallo.. ya que esto no estaba previsto.");
                    aux = generarNodoError(SLDArbol._HOJAFALLO);
                }
                else
                {
                    out (" [obtenerNodoExpresion] Si encontramos existencia de dicho corte! .");

                    Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());


                    vCloNueRes.remove( pFormulaSel.getPosicion());

                    Vector vCloNueCort = clonarVectorCortes(pNodo.getCortes());

                    // The copy keeps the parent's order, so the index found above removes the same
                    // cut; the parent's vector keeps it.
                    vCloNueCort.remove(cont);

                    if ( vCloNueRes.size() == 0)
                    {
                        out (" [obtenerNodoExpresion] Generamos nodo EXITO.");
                        aux = this.generarNodoExito(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                    else
                    {
                        out (" [obtenerNodoExpresion] Generamos nodo _NODO_.");
                        aux = this.generarNodoNormal(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }

                    // Records on the child which cut this step activated.
                    aux.setNumCorteAct(corte.getNombre());
                }
            }
            else if ( formula.getOperador().compareTo("fail") == 0 )
            {
                aux = generarNodoError(SLDArbol._HOJAFALLO);
            }
            else if ( formula.getOperador().compareTo("\\+") == 0 )
            {
                // Negation as failure: solve the goal in a separate tree and succeed only if it has no successes
                Vector aux1 = new Vector();
                aux1.add(formula.getOperando1());
                // The inner search reuses the program, rules, parameters and output area but has
                // its own tree, counters and cut table; its bindings never reach this branch.
                SLDAlgoritmo resuelto = new SLDAlgoritmo(programa,
                                    new Cuestion(aux1), rdBusqueda, rdSeleccion, params, debug);
                resuelto.runAlgoritmo();

                // '\+' succeeds exactly when the inner search found no success; the child then
                // keeps the parent's query variables unchanged.
                if ( resuelto.getExitos().size() == 0 )
                {
                    Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());

                    vCloNueRes.remove( pFormulaSel.getPosicion());

                    Vector vCloNueCort = clonarVectorCortes(pNodo.getCortes());

                    if ( vCloNueRes.size() == 0)
                    {
                        aux = this.generarNodoExito(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                    else
                    {
                        aux = this.generarNodoNormal(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                }
                else
                {
                    aux = this.generarNodoError(SLDArbol._HOJAFALLO);
                }
            }
            else if ( formula.getOperador().compareTo("=..") == 0 )
            {
                out (" [obtenerNodoExpresion] El operador es '=..' ");
                out (" [obtenerNodoExpresion] Obtenemos el operando 1 y 2");
                Termino opIzq = formula.getOperando1();
                Termino opDer = formula.getOperando2();

                // If the preconditions fail, both operands are logged and the branch fails without
                // attempting unification.
                if (!operandosUnificablesConUniv(opIzq,opDer) )
                {
                    out (" [obtenerNodoExpresion] No se cumplieron las condiciones y generamos nodo error, no puede unificar.");
                    if (opDer != null )
                    {
                        out (" [obtenerNodoExpresion] Resultado"+opDer.toString());
                    }
                    else
                    {
                        out (" [obtenerNodoExpresion] Termino izquierdo nulo");
                    }

                    if (opIzq != null )
                    {
                        out (" [obtenerNodoExpresion] Resultado"+opIzq.toString());
                    }
                    else
                    {
                        out (" [obtenerNodoExpresion] Termino izquierdo nulo");
                    }

                    aux = generarNodoError(SLDArbol._HOJAFALLO);
                }
                else
                {
                    out (" [obtenerNodoExpresion] Se cumplieron las condiciones");
                    // With a variable on the left the right list is turned into a term; otherwise
                    // the left term is turned into list form. E.g. foo(a) =.. L unifies L with
                    // [foo|[a]], and X =.. [foo,a] unifies X with foo(a).
                    if ( opIzq.isVar())
                    {
                        out (" [obtenerNodoExpresion] Pasamos el termino derecho a estructura, por que el izquierdo es variable");
                        opDer = toEstructura(opDer);
                    }
                    else
                    {
                        out (" [obtenerNodoExpresion] Pasamos el termino izquierdo a lista por que el derecho es variable o lista");
                        opIzq = toLista(opIzq);
                    }

                    if (opDer != null )
                    {
                        out (" [obtenerNodoExpresion] Resultado"+opDer.toString());
                    }
                    else
                    {
                        out (" [obtenerNodoExpresion] Termino izquierdo nulo");
                    }

                    if (opIzq != null )
                    {
                        out (" [obtenerNodoExpresion] Resultado"+opIzq.toString());
                    }
                    else
                    {
                        out (" [obtenerNodoExpresion] Termino izquierdo nulo");
                    }

                    out (" [obtenerNodoExpresion] Unificamos");
                    SLDUnificador uni = new SLDUnificador(opIzq, opDer);

                    out (" [obtenerNodoExpresion] Unificacion:"+uni.getUMG().toString());

                    if ( uni.isUnificable() )
                    {
                        out (" [obtenerNodoExpresion] Son estructuras unificables");
                        Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());


                        vCloNueRes.remove( pFormulaSel.getPosicion());

                        Vector vMgu = uni.getUMG().sustituirVectorTerminos(vCloNueRes);

                        Vector vCloNueCort = clonarVectorCortes(pNodo.getCortes());

                        Hashtable incogCloNuevo = uni.getUMG().sustituirIncognitas(pNodo.cloneIncognitas());

                        if ( vMgu.size() == 0)
                        {
                            aux = this.generarNodoExito(uni, vMgu,
                                    vCloNueCort,
                                    incogCloNuevo );
                        }
                        else
                        {
                            aux = this.generarNodoNormal(uni, vMgu, vCloNueCort,
                                        incogCloNuevo );
                        }
                        out (" [obtenerNodoExpresion] Creamos el nodo "+aux.toString());
                    }
                    else
                    {
                        // This failure leaf keeps the unifier so the failed attempt can be shown;
                        // like every _HOJAFALLO_UMG leaf it is not counted.
                        aux = generarNodoError(SLDArbol._HOJAFALLO_UMG, uni);
                    }
                }
            }
            else
            {
                // Control operators other than IS, =, !, fail, \+ and =.. produce a
                // not-implemented leaf.
                aux = generarNodoError(SLDArbol._TIPONOIMPLEMENTADO);
            }
        }
        else
        {
            // An expression that is neither arithmetic, logical nor control falls here.
            aux = generarNodoError(SLDArbol._TIPONOIMPLEMENTADO);
        }
        return aux;
    }

    /**
     * Produces the one child for a selected primitive goal. None of these children carries a
     * unifier, so the query variables are cloned unchanged. An arithmetic primitive selected as a
     * goal fails, and a primitive of no known kind is reported as an algorithm error.
     */
    private SLDArbol obtenerNodoPrimitiva(SLDArbol pNodo, SLDAtomoSeleccionado pFormulaSel)
    {
        SLDArbol aux = null;

        TEstructura formula = (TEstructura) pFormulaSel.getAtomo();


        if ( SLDEvaluePrimitiva.isAritmeticPrimitive(formula))
        {
            out("[obtenerNodoPrimitiva]Primitiva de tipo aritmetico, error!, no se pueden encontrar en resolvente");
            aux = generarNodoError(SLDArbol._HOJAFALLO);
        }
        else if ( SLDEvaluePrimitiva.isControlPrimitive(formula) )
        {
            out("[obtenerNodoPrimitiva]Primitiva de tipo control");
            try
            {
                // A control primitive can return a term, which replaces the goal, or a string,
                // which is printed and the goal dropped; any other result fails, and an exception
                // gives an algorithm-error leaf.
                SLDResultado result2 = SLDEvaluePrimitiva.invokePrimitive(formula);
                if ( result2.isTermino() )
                {
                    out("[obtenerNodoPrimitiva]La primitiva devolvio un termino por lo que debe de ser Call(X)");

                    Termino auxiliar = result2.getTerminoResult();
                    out("[obtenerNodoPrimitiva]Obtenemos el resultado "+auxiliar.toString());

                    Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());
                    vCloNueRes.remove( pFormulaSel.getPosicion());

                    out ("[obtenerNodoPrimitiva]Sustituimos en el resolvelte el atomo seleccionado por el obtenido en call");
                    Vector respuesta = new Vector();
                    // The returned term is cloned and put back at the goal's old position, so it
                    // is the next goal in the same place, as with call(X).
                    respuesta.addElement(auxiliar.clone());

                    insertarVectorEnOtro(vCloNueRes,respuesta, pFormulaSel.getPosicion());

                    out("[obtenerNodoPrimitiva]Resolvente queda asi: "+vCloNueRes.toString());
                    out("[obtenerNodoPrimitiva]Clonamos los cortes");
                    Vector vCloNueCort = clonarVectorCortes(pNodo.getCortes());

                    if ( vCloNueRes.size() == 0)
                    {
                        out("[obtenerNodoPrimitiva]Creamos un nodo exito");
                        aux = this.generarNodoExito(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                    else
                    {
                        out("[obtenerNodoPrimitiva]Creamos un nodo normal");
                        aux = this.generarNodoNormal(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                        out("[obtenerNodoPrimitiva]NodoNormalGenerado");
                    }

                }
                else if ( result2.isString() )
                {
                    out("[obtenerNodoPrimitiva]La primitiva devuelve un string ");
                    String result = result2.getStringResult();
                    // Printed through write, so it appears even when debug tracing is off.
                    write(result);

                    out("[obtenerNodoPrimitiva]El valor es ["+result+"]");

                    Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());
                    vCloNueRes.remove( pFormulaSel.getPosicion());

                    Vector vCloNueCort = clonarVectorCortes(pNodo.getCortes());

                    if ( vCloNueRes.size() == 0)
                    {
                        out("[obtenerNodoPrimitiva]Creamos un nodo exito");
                        aux = this.generarNodoExito(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                    else
                    {
                        out("[obtenerNodoPrimitiva]Creamos un nodo normal");
                        aux = this.generarNodoNormal(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                }
                else
                {
                    aux = this.generarNodoError(SLDArbol._HOJAFALLO);
                }
            }
            catch (Exception e)
            {
                out("[obtenerNodoPrimitiva]Error durante tratamiento de primitiva, generamos nodo error");
                aux = this.generarNodoError(SLDArbol._ERRORENALGORITMO);
            }
        }
        else if ( SLDEvaluePrimitiva.isMetaPrimitive(formula) )
        {

            SLDResultado result2;
            try
            {
                result2 = SLDEvaluePrimitiva.invokePrimitive(formula);

                // A meta primitive succeeds only on a true boolean result; false, a non-boolean
                // result or an exception all give a plain failure leaf.
                if ( result2.isBoolean() && result2.getBooleanResult() )
                {
                    Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());
                    vCloNueRes.remove( pFormulaSel.getPosicion());

                    Vector vCloNueCort = clonarVectorCortes(pNodo.getCortes());

                    if ( vCloNueRes.size() == 0)
                    {
                        aux = this.generarNodoExito(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                    else
                    {
                        aux = this.generarNodoNormal(null, vCloNueRes, vCloNueCort, pNodo.cloneIncognitas());
                    }
                }
                else
                {
                    aux = this.generarNodoError(SLDArbol._HOJAFALLO);
                }
            }
            catch (Exception e)
            {
                aux = this.generarNodoError(SLDArbol._HOJAFALLO);
            }
        }
        else
        {
            aux = generarNodoError(SLDArbol._ERRORENALGORITMO);
        }

        return aux;
    }

    /**
     * Resolves the selected goal with one clause and returns exactly one child. The clause, the
     * resolvent and the goal are cloned, so neither the program nor the parent node is changed by
     * renaming or substitution. A head that does not unify gives a _HOJAFALLO_UMG leaf carrying
     * the unifier. Otherwise the body replaces the goal in place, e.g. [p(X), q] with rule p(Y) :-
     * r(Y), s at position 0 becomes [r(Y), s, q] before the unifier is applied to it.
     */
    private SLDArbol obtenerNodoClausula(SLDArbol pNodo, SLDAtomoSeleccionado pFormulaSel, Clausula pCIns, long pNivel)
    {
        SLDArbol aux = null;
        out (" [obtenerNodoClausula] Inicio metodo OBTENER NODO CLAUSULA en nodo :\n"+pNodo.toString()+" y resolvente : \n"+ pCIns.toString());

        out (" [obtenerNodoClausula] Clonamos la clausula");

        Clausula cNod = (Clausula) pCIns.clone();

        out (" [obtenerNodoClausula] Clonamos el resolvente");

        Vector vCloNueRes = clonarVectorTerminos(pNodo.getResolvente());

        out (" [obtenerNodoClausula] Clonamos el atomo");
        Termino a =  (Termino) pFormulaSel.getAtomo().clone();

        out (" [obtenerNodoClausula] Redenominamos la clausula");
        // Renaming with the current level keeps this clause's variables apart from those already
        // in the resolvent, which come from other levels.
        redenominarClausula(cNod, pNivel);


        out (" [obtenerNodoClausula] Clausula redenominada --> \n"+cNod.toString()+"\n");

        out (" [obtenerNodoClausula] Unificamos");
        SLDUnificador uni;

        // Facts and rules are unified through their head structure only; the body is used after a
        // successful match.
        if (cNod.isRegla())
        {
            uni = new SLDUnificador( ((Regla)cNod).getEstructura(), a);
        }
        else
        {
            uni = new SLDUnificador( ((Hecho)cNod).getEstructura(), a);
        }

        out (" [obtenerNodoClausula] Comprobamos si hay unificacion de terminos");

        if (!uni.isUnificable())
        {
            out (" [obtenerNodoClausula] No existe unificacion, generamos error y nodo hoja");
            out ("[obtenerNodoClausula] Vemos unificacion fallida \n\n" + uni.toString()+"\n");
            aux = generarNodoError(SLDArbol._HOJAFALLO_UMG, uni);
        }
        else
        {
            out (" [obtenerNodoClausula] Existe unificacion");

            if ( uni.getUMG() != null )
            {
                out (" [obtenerNodoClausula] UMG = "+ uni.getUMG().toString());
            }
            else
            {
                out (" [obtenerNodoClausula] ERROR!! NO PUEDO MOSTRAR EL UMG EN PANTALLA");
                out (" Veamos el algoritmo de robinson...\n"+ uni.toString());
            }


            out (" [obtenerNodoClausula] Eliminamos el atomo seleccionado del resolvente clonado");

            vCloNueRes.remove( pFormulaSel.getPosicion());

            out(" [obtenerNodoClausula] Resolvente :: "+vCloNueRes.toString());

            out (" [obtenerNodoClausula] Insertamos el cuerpo de la clausula en la resolvente");
            // A fact has no body, so its goal simply disappears from the resolvent.
            if ( cNod.isRegla())
            {
                insertarVectorEnOtro(vCloNueRes, ((Regla)cNod).getCuerpo(),pFormulaSel.getPosicion());
            }

            out (" [obtenerNodoClausula] Resolvente amplificada :: "+vCloNueRes.toString());

            out (" [obtenerNodoClausula] Realizamos una sustitucion del resulvente nuevo con el UMG ");

            // The unifier is applied to the whole new resolvent, including the inserted body, so
            // bindings made by the head reach both the body goals and the later goals.
            Vector vMgu = uni.getUMG().sustituirVectorTerminos(vCloNueRes);
            out (" [obtenerNodoClausula] Resolvente unificada :: "+vMgu.toString());

            out (" [obtenerNodoClausula] Clonamos las incognitas");
            // A node without query variables passes null on unchanged; otherwise a clone receives
            // the substitution, so the parent's bindings stay as they were.
            Hashtable incogCloNuevo = pNodo.getIncognitas();

            if ( pNodo.getIncognitas() == null)
            {
                out (" [obtenerNodoClausula] las incognitas son NULAS!!! NULL");
            }
            else
            {
                incogCloNuevo = pNodo.cloneIncognitas();
                out (" [obtenerNodoClausula] Resultado:"+incogCloNuevo.toString());
                out (" [obtenerNodoClausula] Sustituimos las incognitas");
                incogCloNuevo = uni.getUMG().sustituirIncognitas( incogCloNuevo );

                out (" [obtenerNodoClausula] Clonadas y sustituidas");
                out (" [obtenerNodoClausula] Resultado:"+incogCloNuevo.toString());
            }

            out (" [obtenerNodoClausula] Esta la resolvente vacia?");
            if ( vMgu.size() == 0)
            {
                out (" [obtenerNodoClausula] Esta vacia tenemos una HOJA EXITO");
                // A success leaf is given no cut vector, since no goals remain that a cut could
                // affect.
                aux = this.generarNodoExito(uni, vMgu, null, incogCloNuevo );
            }
            else
            {
                out (" [obtenerNodoClausula] Buscamos cortes nuevos en la resolvente y los creamos");
                // Cuts brought in by the clause body are registered here. They are appended to the
                // parent's own cut vector before it is copied for the child, so later siblings
                // also hold them.
                makeCortes(vMgu, pNodo.getCortes());
                out (" [obtenerNodoClausula] Generamos un nuevo nodo con todos estos componentes y lo devolvemos");
                aux = this.generarNodoNormal(uni, vMgu, clonarVectorCortes(pNodo.getCortes()), incogCloNuevo );
            }
        }
        return aux;
    }

    /**
     * Error and failure leaves carry number -1 and no resolvent. All of them advance numeroDeNodos
     * and get an index, except _HOJAFALLO_UMG leaves, which keep the default index.
     */
    private SLDArbol generarNodoError(int tipo)
    {
        SLDArbol nodo = new SLDArbol(tipo, -1, null, null, null, null);
        if ( tipo != SLDArbol._HOJAFALLO_UMG)
        {
            incNumeroDeNodos();
            nodo.setIndNodo( getNumeroDeNodos() );
        }
        return nodo;
    }

    /**
     * Same as the single-argument version, but keeps the unifier on the leaf so a failed
     * unification can be displayed.
     */
    private SLDArbol generarNodoError(int tipo, SLDUnificador unif)
    {
        SLDArbol nodo = new SLDArbol(tipo, -1, unif, null, null, null);
        if ( tipo != SLDArbol._HOJAFALLO_UMG)
        {
            incNumeroDeNodos();
            nodo.setIndNodo( getNumeroDeNodos() );
        }
        return nodo;
    }

    /**
     * Takes the next node number and the next creation index. E.g. after the root (number 1, index
     * 1), a first plain child gets number 2 and index 2; a failure leaf after it gets index 3 but
     * no number; the next plain node gets number 3 and index 4.
     */
    private SLDArbol generarNodoNormal(SLDUnificador uni, Vector vec, Vector cor, Hashtable inc)
    {
        SLDArbol nl = new SLDArbol(SLDArbol._NODO, getNumNodo(), uni, vec, cor, inc);
        incNumNodo();
        incNumeroDeNodos();
        nl.setIndNodo( getNumeroDeNodos() );
        return nl;
    }

    /**
     * Numbered and indexed like a plain node, and also appended to the success list, which
     * therefore follows creation order.
     */
    private SLDArbol generarNodoExito(SLDUnificador uni, Vector vec, Vector cor, Hashtable inc)
    {
        SLDArbol nl = new SLDArbol(SLDArbol._HOJAEXITO, getNumNodo(), uni, vec, cor, inc);
        incNumNodo();
        incNumeroDeNodos();
        nl.setIndNodo( getNumeroDeNodos() );
        exitos.addElement(nl);
        return nl;
    }

    /**
     * Concatenates the text of each success node under a header, separated by blank lines; a run
     * method must have been called first, since the success list starts out null.
     */
    public String toStringExitos()
    {

        String result = "Resultados :\n\n";

        for ( int i=0; i<getExitos().size(); i++)
        {
            result =  result + ((SLDArbol)getExitos().elementAt(i)).toString()+"\n\n";
        }
        return result;
    }
}
