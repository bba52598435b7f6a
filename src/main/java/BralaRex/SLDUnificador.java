package BralaRex;

import SelraTec.PrologComponents.TAtom;
import SelraTec.PrologComponents.TCompound;
import SelraTec.PrologComponents.TDecimal;
import SelraTec.PrologComponents.TEntero;
import SelraTec.PrologComponents.TEstructura;
import SelraTec.PrologComponents.TExpresion;
import SelraTec.PrologComponents.TLista;
import SelraTec.PrologComponents.TVar;
import SelraTec.PrologComponents.Termino;

/**
 * <p>Title: SLDUnificador</p>
 * <p>Description: UNIFICACIONES IMPLICITAS POR ESTRUCTURAS
 * El método para producir la fusión de dos términos
 * complejos es el unificador.
 * Supongamos, por ejemplo, que los
 * términos complejos a unificar sean:
 * unifica (+ (2, X), + (Z, b))
 * El resultado será: X = b, Z = 2, sustituyéndose
 * en ambas estructuras las variables por el valor. En resumen, la unificación
 * se obtiene al separar las estructuras de forma progresiva comenzando por
 * el nivel superior.
 * Los términos complejos pueden unificarse
 * si se cumplen las siguientes condiciones:
 * * Las dos estructuras tienen que tener el mismo
 * nombre principal y el mismo número de componentes.
 * * Los componentes correspondientes de las
 * estructuras complejas deben unificarse.</p>
 */


public class SLDUnificador {
    /**
     * Stays null when unification fails.
     */
    private SLDSustitucion UMG;
    private Termino t1;
    private Termino t2;
    private boolean unificable;
    // constructor: intenta unificar los dos terminos
    public SLDUnificador(Termino t1,Termino t2)
    {
        this.t1 = t1;
        this.t2 = t2;
        // Unification runs once, here. The getters only report its result.
        this.unificable = algoritmoRobinson();
    }
public void out(String s){ System.out.println(s); }    

////////////////////////////////////////////////////////////////

    private boolean listasIguales(TLista L1, TLista L2){
        boolean iguales = true;
        // Si alguna de las listas tiene variables, se consideran iguales si ninguna es vacia
        if (L1.containVar() || L2.containVar()){
            if (!L1.isEmpty() && !L2.isEmpty())
                iguales = true;
            else
                iguales = false;
        } else {
            // las listas no tienen variables, se es igual si tienen la misma aridad
            if (L1.aridad() != L2.aridad())
                iguales = false;
        }
        return iguales;
    } // listaIguales()


    private boolean estructurasIguales(TEstructura E1,TEstructura E2){
        // Only functor and argument count are checked. The arguments themselves are compared by
        // the caller.
        boolean iguales = true;
        // las estructuras son iguales si tienen los mismos valores de:
        // - Functor
        if (E1.getFunctor().compareTo(E2.getFunctor()) != 0)
            iguales = false;
        // - Numero de elementos
        if (E1.getArguments().size() != E2.getArguments().size())
            iguales = false;
        // Las estructuras deben de tener la misma aridad
        return iguales;
    } //estructurasIguales()

    private boolean compoundsIguales(TCompound C1, TCompound C2) {
        boolean iguales = true;
        // los compounds son iguales si tienen los mismos valores de:
        // - Functor
        if (C1.getCompoundFunctor().compareTo(C2.getCompoundFunctor()) != 0) {
            iguales = false;
        }
        // - Numero de elementos
        if (C1.getCompoundNumArguments() != C2.getCompoundNumArguments()) {
            iguales = false;
        }
        return iguales;
    } // compoundsIguales()

    private boolean expresionesIguales(TExpresion T1, TExpresion T2){
        boolean iguales = false;
        // Las expresiones  son iguales si tienen los mismos valores de:
        // operador y numero de elementos.
        if (T1.getOperador().compareTo(T2.getOperador()) == 0){
            if (T1.getNumArguments() == T2.getNumArguments()){
                // In the one-argument case, the expressions match when both operando1 are null.
                // Failing that, they match when both operando2 are null.
                if (T1.getNumArguments() == 1){
                    // teoricamente nunca se producira un distinto de null
                    if ((T1.getOperando1() == null) && (T2.getOperando1() == null))
                         iguales = true;
                        else{
                            // teoricamente nunca se producira un distinto de null
                            if ((T1.getOperando2() == null) && (T2.getOperando2() == null))
                                iguales = true;
                            else
                                iguales = false;
                    }
                } else if (T1.getNumArguments() == 2) {
                    // El numero de parametro es 2, el maximo posible
                    iguales = true;
                }
            } else {
                //No hay el mismo numero de parametros
                iguales = false;
                }
        } else {
        	//Operadores distintos
        	iguales = false;
        }
    return iguales;
} //expresionesIguales()

// Va buscando pares discordantes comparando los 2 terminos, uno a uno recursivamente
private SLDParDiscordante buscarParDiscordante(Termino t1, Termino t2){
    SLDParDiscordante parDiscordante;
    // los 2 parametros tienen que estar instanciados
    if ((t1 == null) || (t2 == null)) {
        // Two nulls match. One null against a term is a mismatch.
        if ((t1 == null) && (t2 == null))
            // Las 2 variables son nulas, no existe una discordancia
            parDiscordante = null;
        else
            // solo uno de los terminos es nulo, son discordantes
            parDiscordante = new SLDParDiscordante(t1, t2);
    } else {
        // Valido que las dos variables sean del mismo tipo
        if (t1.getTipo() == t2.getTipo()){
        //es ATOM, variable, numero, decimal, caracter
            if (t1.isVar()){
                //Las variables son del mismo tipo, pero diferentes
                if (((TVar)t1).getNombreConIndice().compareTo(((TVar)t2).getNombreConIndice()) != 0) {
                    parDiscordante = new SLDParDiscordante(t1,t2);
                } else {
                    //Son el mismo termino
                    parDiscordante = null;
                }
            } else   { //No es una variable
                if (t1.isAtom()) {
                    if (((TAtom)t1).getValor().compareTo(((TAtom)t2).getValor()) != 0){
                        //Son atomos diferentes
                        parDiscordante = new SLDParDiscordante(t1,t2);
                    } else {
                    //Son el mismo termino
                        parDiscordante = null;
                    }
                }  else   { //No es una variable ni ATOM
                     if (t1.isEntero()) {
                        if (((TEntero)t1).getValor() != ((TEntero)t2).getValor()) {
                            //Son enteros diferentes
                            parDiscordante = new SLDParDiscordante(t1,t2);
                        } else {
                        //Son el mismo termino
                            parDiscordante = null;
                        }
                    }else   { //No es una variable, ATOM o entero
                        if (t1.isDecimal()) {
                            // Decimals are compared with != on getValor, with no tolerance.
                            if (((TDecimal)t1).getValor() != ((TDecimal)t2).getValor()) {
                                //Son reales diferentes
                                parDiscordante = new SLDParDiscordante(t1,t2);
                            } else {
                            //Son el mismo termino
                                parDiscordante = null;
                            }
                        } else   { //No es una variable, ATOM, entero o decimal
                          if (t1.isLista()) {
                            if (!listasIguales((TLista)t1,(TLista)t2)){
                                //Son LISTAS diferentes
                                parDiscordante = new SLDParDiscordante(t1,t2);
                            } else {
                                // Las listas son iguales, compruebo si son vacias
                                if (((TLista)t1).aridad() == 0L) {
                                    //Es la misma lista y vacia
                                    parDiscordante = null;
                                } else   { //La lista no es vacia
                                    // buscamos un par discordante en los hijos de la lista
                                    parDiscordante = buscarParDiscordante(((TLista)t1).getHead(),((TLista)t2).getHead());
                                    // The tail is searched only when the heads agree, so the first
                                    // mismatch is returned.
                                    if (parDiscordante == null)
                                        //NO son discordantes los hijos
                                        parDiscordante = buscarParDiscordante(((TLista)t1).getTail(),((TLista)t2).getTail());
                                }
                              }
                          } else   { //No es una variable, ATOM, entero o real o LISTA
                            if (t1.isEstructura()) {
                                if (!estructurasIguales((TEstructura)t1,(TEstructura)t2)){
                                    //Son estructuras diferentes
                                    parDiscordante = new SLDParDiscordante(t1,t2);
                                } else {
                                    parDiscordante = null;
                                    int j = 0;
                                    // buscamos un par discordante en los hijos de la Estructura
                                    while ((parDiscordante == null) && (j < ((TEstructura)t1).getArguments().size())) {
                                        parDiscordante = buscarParDiscordante((Termino)(((TEstructura)t1).getArguments().elementAt(j)),(Termino)(((TEstructura)t2).getArguments().elementAt(j)));
                                        j++;
                                    }
                                }
                            } else {
                                if (t1.isExpresion()) {
                                    if (!expresionesIguales((TExpresion)t1,(TExpresion)t2)){
                                        //Son Expresiones diferentes
                                        parDiscordante = new SLDParDiscordante(t1,t2);
                                    } else {
                                        // buscamos un par discordante en el primer operador
                                        parDiscordante = buscarParDiscordante(((TExpresion)t1).getOperando1(),((TExpresion)t2).getOperando1());
                                        if (parDiscordante == null)
                                            // buscamos un par discordante en el segundo operador
                                            parDiscordante = buscarParDiscordante(((TExpresion)t1).getOperando2(),((TExpresion)t2).getOperando2());
                                    }
                                } else {
                                    //No implementado, lo envio a NULL
                                    parDiscordante = null;
                                }
                            }
                          }
                        }
                    }
                }
            }
        } else { //Los tipos de los 2 parametros son distintos
            // Terms of different getTipo can still match if both are compounds with the same
            // functor and argument count. Their arguments are then compared pairwise.
            if (t1.isCompound() && t2.isCompound()) {
                if (!compoundsIguales((TCompound)t1, (TCompound)t2)) {
                    //Son Compuestos diferentes
                    parDiscordante = new SLDParDiscordante(t1, t2);
                }
                else {
                    //Lo desarmo para poder hacer un par discordante en sus posiciones de los parametros
                    parDiscordante = null;
                    int j = 0;
                    // buscamos un par discordante en the parameter positions
                    while ((parDiscordante == null) && (j < ((TCompound)t1).getCompoundNumArguments())) {
                        parDiscordante = buscarParDiscordante(((TCompound)t1).getCompoundArgumentAt(j), ((TCompound)t2).getCompoundArgumentAt(j));
                        j++;
                    }
                }
            } else {
                // Any other type difference is a mismatch, such as a variable against an atom.
                // This is the pair that yields a binding.
                parDiscordante = new SLDParDiscordante(t1, t2);
            }
        }
    }
    // en caso de no existir parDiscordante devolver null, indica que termino han unificado
    return parDiscordante;
  }



// Comprobamos que una variable no ocurre en la expresion
private boolean occurChek(TVar v, Termino e)
{
	// A null term holds no variable. An empty list holds none either.
	boolean ocurre = false;

	if (e == null){
		ocurre = false;
	} else {
	    //la variable es igual a la expresion
	    if (e.isVar()){
	        // Uses TVar.equals, while buscarParDiscordante compares getNombreConIndice strings.
	        if (v.equals((TVar)e)) {
	            ocurre = true;
	        } else {
	                ocurre = false;
	        }
	    } else   { //No es una variable
	        if (e.isLista()){
	            // la variable tinene que buscarse en la LISTA
	            if (((TLista)e).aridad()==0L) {
	                ocurre = false;
	            } else {
	                // buscamos la variable en el head de la lista
	                ocurre = occurChek(v,((TLista)e).getHead());
	                if (!ocurre)
	                   // buscamos la variable en el tail de la lista
	                   ocurre = occurChek(v,((TLista)e).getTail());
	            }
	        } else   { //No es una variable, LISTA
	            if (e.isEstructura()){
	                // la variable tinene que buscarse en la ESTRUCTURA
	                int i = 0;
	                while ((!ocurre) && (i<((TEstructura)e).getArguments().size())){
	                   // ocurre = El temino en la estructura argument(i) es igual a la variable
	                   ocurre = occurChek(v,(Termino)((TEstructura)e).getArguments().elementAt(i));
	                   i++;
	                }
	            } else   { //No es una variable, lista o estructura
	                if (e.isExpresion()){
	                   // buscamos la variable en el operando1
	                   ocurre = occurChek(v,((TExpresion)e).getOperando1());
	                   if (!ocurre)
	                       // buscamos la variable en el operando2
	                        ocurre = occurChek(v,((TExpresion)e).getOperando2());
	                } else   { //No es una variable, lista, expresion o estructura
	                    //No implementado, no ocurre
	                    ocurre = false;
	                }
	            }
	        }
	    }
	}
    return ocurre;
}                         // fin occurChek

    /*
    * Algoritmo de unificacion de Robinson
    * Si devuelve true es que se pudo generar el UMG,
    * en caso contrario el UMG queda a null y devolvemos false.
    */
	private boolean  algoritmoRobinson()
	{
        // Stays true only until a pair gives no binding or fails the occurs check.
        boolean continuar = true; 	// controla si hay que seguir iterando
                                // empezamos con una sustitucion vacia s = {}
        this.UMG = new SLDSustitucion();
		//clonamos ambos terminos a unificar, para evitar errores.
		Termino termin1 = (Termino)this.t1.clone();
		// The clones are reduced step by step. t1 and t2 keep their original form for
		// getTermino1/getTermino2.
		Termino termin2 = (Termino)this.t2.clone();
        // buscamos un par disordante de termino1 y termino2
		SLDParDiscordante pDisc = buscarParDiscordante(termin1,termin2);

		while (continuar && (pDisc != null))
		{
			/**
			* En este punto tengo un par disordante
			*
			*/
            SLDLigadura lig = pDisc.getSLDLigadura();
			// No binding means neither side gives a variable=term pair, for example two different
			// atoms. Unification fails.
			if (lig == null)
			{
                // Si no hay ligadura, termina como error
				continuar = false;
				this.UMG = null;
			}
			else
			{
				// existe un occur check entre la variable y el termino
				if (this.occurChek(lig.getVariable(), lig.getTermino()))
				{
					continuar = false;
					this.UMG = null;
				}
				else
				{
					/**
					* sustitucion_actual = Sust(D,sustitucion_actual)
					* La regla de sustitucion sustituye la variable encontrada por
					* el termino en ambos terminos, termin1 y termin2
					* Una forma de hacerlo es crear una sustitucion con una ligadura
					* compuestacd por la variable el termino_seleccionado, y luego
					* ejecutar la regla de sustitucion, X=t , componer (t1,t2)
					*/
					SLDSustitucion s = new SLDSustitucion();
					s.getLigaduras().addElement(lig);
					// The running UMG is composed with the single new binding. Then the whole UMG
					// is applied to both current terms.
					this.UMG = (UMG.componerCon(s));
					termin1 = (UMG.sustituirTermino(termin1));
					termin2 = (UMG.sustituirTermino(termin2));
					// comprobamos si hay otro par discordante
					pDisc = this.buscarParDiscordante(termin1,termin2);
				}
			}
		}
        // pDisc stays non-null only when the loop stopped on an error. So false and a null UMG
        // always come together.
        if (pDisc == null) {
            return true;
        } else {
            return false;
        }
	}

	public Termino getTermino1()
	{
		return this.t1;
	}

	public Termino getTermino2()
	{
		return this.t2;
	}

	public SLDSustitucion getUMG()
	{
		return this.UMG;
	}

	public boolean isUnificable()
	{
		return this.unificable;
	}

	/**
	 * Runs the algorithm again from t1 and t2 to build a text trace. It does not read the stored
	 * UMG. The Paso lines use the counter before it is incremented.
	 */
	public String toString()
	{
		String resul = "";
		String identa = "     ";
		boolean continuar = true;
		int iteracion = 0;
		String iter = String.valueOf(iteracion);
		String intro = "Algoritmo de unificacion de Robinson.\n\n";
		SLDSustitucion sAux = new SLDSustitucion();
		intro = intro + identa + "UMG(" +iter + ") = " + sAux.toString() + "\n";
		//clonamos ambos terminos a unificar, para evitar errores.
		Termino termin1 = (Termino)this.t1.clone();
		Termino termin2 = (Termino)this.t2.clone();
		/**
		* Hasta aqui posicion de inicio, situa el contador a 0
		*/
		intro = intro + identa +  "Termino t1("+iter+")= " + termin1.toString()+"\n";
		intro = intro + identa +  "Termino t2("+iter+")= " + termin2.toString()+"\n";
		resul = intro;
		// buscamos un par disordante de termino1 y termino2
		SLDParDiscordante pDisc = buscarParDiscordante(termin1,termin2);
		while (continuar && (pDisc != null))
		{
			String paso = identa+"ITERACION " + iter + "\n\n";
			paso = paso + identa + "Paso 1 : t1("+iter+")<>t2("+iter+") --> [" + termin1.toString() + "] <> [" + termin2.toString() + "]\n";
			paso = paso + identa + "Paso 2 : D("+iter+")="+pDisc.toString()+"\n";
            SLDLigadura lig = pDisc.getSLDLigadura();
			// si el nodo es NULL termina como error
			if (lig == null)
			{
				paso = paso + identa + "Paso 3: ERROR!!! no hay un termino y una variable!!.\n";
				continuar = false;
				sAux = null;
				resul =resul + paso;
			}
			else
			{
				paso = paso + identa + "Paso 3: Hay un termino y una variable.\n";
				// existe un occur check entre la variable y el termino
				if (this.occurChek(lig.getVariable(), lig.getTermino()))
				{
					paso = paso + identa + "Paso 4: ERROR!!! Existe un occur check entre la variable y el termino!.\n";
					continuar = false;
					sAux = null;
					resul = resul + paso;
				}
				else
				{
					paso = paso + identa + "Paso 4: No existe un occur check entre la variable y el termino.\n";
					/**
					* sustitucion_actual = Sust(D,sustitucion_actual)
					* La regla de sustitucion sustituye la variable encontrada por
					* el termino en ambos terminos, termin1 y termin2
					* Una forma de hacerlo es crear una sustitucion con una ligadura
					* compuestacd por la variable el termino_seleccionado, y luego
					* ejecutar la regla de sustitucion, X=t , componer (t1,t2)
					*/
                    paso = paso + identa + "Paso 5: Añadimos ligadura a la sustitucion y construimos nuevos terminos.\n";

					SLDSustitucion s = new SLDSustitucion();
					s.getLigaduras().addElement(lig);
					sAux = sAux.componerCon(s);
					termin1 = (sAux.sustituirTermino(termin1));
					termin2 = (sAux.sustituirTermino(termin2));
					// comprobamos si hay otro par disordante
					pDisc = this.buscarParDiscordante(termin1,termin2);
					iteracion = iteracion + 1;
					iter = String.valueOf(iteracion);
					paso = paso + identa + "        "  + "UMG(" +iter + ") = " + sAux.toString()+ "\n";
					paso = paso + identa + "        "  + "Termino t1("+iter+")= " + termin1.toString()+"\n";
					paso = paso + identa + "        "  + "Termino t2("+iter+")= " + termin2.toString()+"\n";
					resul =resul + paso + "\n\n";
				}
			}
		}
		// continuar is still true only when the loop ended because no mismatching pair was left.
		if (continuar)
		{
			resul = resul + "FIN ALGORITMO!! Existe unificacion UMG="+sAux.toString()+"\n\n";
		}
		else
		{
			resul = resul + "FIN ALGORITMO!! No existe unificacion.\n\n";
		}
		return (resul);
	}


/**
 * toHtml
 *
 * @return String
 */
public String toHTML()
{
    String resul = "";
    String identa = "&nbsp;&nbsp;&nbsp;";
    boolean continuar = true;
    int iteracion = 0;
    String iter = String.valueOf(iteracion);
    resul = resul + "<HTML> ";
    resul = resul + "<body bgcolor=white text=black > ";
    resul = resul + "<B><U>Algoritmo de unificacion de Robinson.</B></U><BR><BR>";
    resul = resul + identa + "<b>ITERACION " + iter + "</b><BR><BR>";
    SLDSustitucion sAux = new SLDSustitucion();
    resul = resul + identa + "UMG(" + iter + ") = " + sAux.toString() + "<BR>";
    //clonamos ambos terminos a unificar, para evitar errores.
    Termino termin1 = (Termino)this.t1.clone();
    Termino termin2 = (Termino)this.t2.clone();
    /**
    * Hasta aqui posicion de inicio, situa el contador a 0
     * */    resul = resul + identa + "Termino t1(" + iter + ")= " + termin1.toString() + "<BR>";
    resul = resul + identa + "Termino t2(" + iter + ")= " + termin2.toString() + "<BR>";
    // buscamos un par disordante de termino1 y termino2
    SLDParDiscordante pDisc = buscarParDiscordante(termin1, termin2);
    // siempre que tenga un valor!!!!!!!!
    while (continuar && (pDisc != null)) {
        resul = resul + identa + "<b>ITERACION " + iter + "</b><BR><BR>";
        resul = resul + identa + "<i>Paso 1</i> : t1(" + iter + ")<>t2(" + iter + ") --> [" + termin1.toString() + "] <> [" + termin2.toString() + "]<BR>";
        resul = resul + identa + "<i>Paso 2</i> : D(" + iter + ")=" + pDisc.toString() + "<BR>";
        SLDLigadura lig = pDisc.getSLDLigadura();
        // si no hay ligadura termina como error
        if (lig == null) {
            resul = resul + identa + "<i>Paso 3</i> : ERROR!!! no hay un termino y una variable!!.<BR>";
            continuar = false;
            sAux = null;
        } else {
            resul = resul + identa + "<i>Paso 3</i> : Hay un termino y una variable.<BR>";
            // existe la ligadura, verificamos que lo sustitulle no tiene la variable
            if (this.occurChek(lig.getVariable(), lig.getTermino())) {
                resul = resul + identa + "<i>Paso 4</i> : ERROR!!! Existe un occur check entre la variable y el termino!.<BR>";
                continuar = false;
                sAux = null;
            } else {
                resul = resul + identa + "<i>Paso 4</i> : No existe un occur check entre la variable y el termino.<BR>";
                /**
                * sustitucion_actual = Sust(D,sustitucion_actual)
                * La regla de sustitucion sustituye la variable encontrada por
                * el termino en ambos terminos, termin1 y termin2
                * Una forma de hacerlo es crear una sustitucion con una ligadura
                * compuestacd por la variable el termino_seleccionado, y luego
                * ejecutar la regla de sustitucion, X=t , componer (t1,t2)
                */
                resul = resul + identa + "<i>Paso 5</i> : Añadimos ligadura a la sustitucion y construimos nuevos terminos.<BR>";
                SLDSustitucion s = new SLDSustitucion();
                s.getLigaduras().addElement(lig);
                sAux = sAux.componerCon(s);
                termin1 = (sAux.sustituirTermino(termin1));
                termin2 = (sAux.sustituirTermino(termin2));
                iteracion = iteracion + 1;
                iter = String.valueOf(iteracion);
                resul = resul + identa + "        " + "UMG(" + iter + ") = " + sAux.toString() + "<BR>";
                resul = resul + identa + "        " + "Termino t1(" + iter + ")= " + termin1.toString() + "<BR>";
                resul = resul + identa + "        " + "Termino t2(" + iter + ")= " + termin2.toString() + "<BR>";
                // Here the counter is incremented before the next pair is searched. The lines
                // above already show the new iteration number.
                resul = resul + "<BR><BR>";
                // comprobamos si hay otro par disordante
                pDisc = this.buscarParDiscordante(termin1, termin2);
            }
        }
    }
    if (continuar) {
        // Si no hay iteraciones y el parametro termino1 y parametro termino2 son iguales
        if ((pDisc == null) && (iteracion == 0))
            resul = resul + "<b>FIN ALGORITMO!! Sin iteraciones, t1 y t2 identicos</b><BR><BR>";
        else
            resul = resul + "<b>FIN ALGORITMO!! Existe unificacion UMG=" + sAux.toString() + "</b><BR><BR>";
    } else {
        resul = resul + "<b>FIN ALGORITMO!! No existe unificacion.</b><BR><BR>";
    }
    resul = resul + " </HTML>";
    return resul;
}
} // Unificador
