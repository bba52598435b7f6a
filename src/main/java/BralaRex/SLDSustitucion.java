package BralaRex;

import SelraTec.PrologComponents.TEstructura;
import SelraTec.PrologComponents.TExpresion;
import SelraTec.PrologComponents.TLista;
import SelraTec.PrologComponents.TVar;
import SelraTec.PrologComponents.Termino;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Title: SLDSustitucion</p>
 * <p>Description:
 * Una sustitucion de una expresion e es una regla de
 * correspondencia de terminos a terminos que informa que
 * las ocurrencias de un termino han de ser reemplazadas
 * con otro termino . Una sustitucion de una unica
 * variable se denota por x=t. Las ligaduturas producidas por
 * una fisicion hbitualmente se separan por comas, en lugar
 * de aparecer agrupadas en listas de corchetes. De este modo:
 * une(X,a) produce {X=a}
 * une(Y,b) produce {Y=b}
 * </p>
 */

public class SLDSustitucion
{
	/**
	 * Ordered list of SLDLigadura. getLigaduras hands out this same Vector, and callers such as
	 * algoritmoRobinson add bindings to it directly.
	 */
	private Vector ligaduras;
    // constructor por defecto
	public SLDSustitucion()
	{
		this.ligaduras = new Vector();
	}
    // metodos get y set
	public Vector getLigaduras()
	{
		return this.ligaduras;
	}
	public void setLigaduras(Vector ligaduras)
	{
		this.ligaduras = ligaduras;
	}
    /*
    * Regla de sustitucion de termino
    */
	public Termino sustituirTermino(Termino t) throws SLDError
	{
		Termino resultado;
		resultado = t;
		// caso en el que el termino es una variable
		if (t.isVar())
		{
			// Matching needs both the name and the index. The loop never breaks, so if two
			// bindings share a variable, the last one wins.
			for (int i=0;i<getLigaduras().size();i++)
			{
				SLDLigadura lig = (SLDLigadura)getLigaduras().elementAt(i);
				// resultado será la variable
				if ((lig.getVariable().getNombre().compareTo(((TVar)t).getNombre())==0) &&
					(lig.getVariable().getIndice() == ((TVar)t).getIndice()))
				{
					// guardo la copia del termino de la sustitucion
					resultado = (Termino)lig.getTermino().clone();
				}
			}
		}
		else
		{
			// resultado = t, que es la condicion de partida
			if (t.isLista())
			{
				Termino h=null,tv=null;
				// sustituyo en la cabeza y en la cola de la lista
				if (((TLista)t).getHead()!=null)
				{
					h = this.sustituirTermino(((TLista)t).getHead());
				}
				if (((TLista)t).getTail()!=null)
				{
					// Only a variable tail is checked after substitution. It must end up as a list
					// or variable so the list stays well formed. Other tails are substituted
					// without that check.
					if (((TLista)t).getTail().isVar())
					{
						tv = this.sustituirTermino(((TLista)t).getTail());
						// la cola sustituida tiene que ser una lista o una variable
						if (!(tv.isLista() || tv.isVar()))
						{
							throw new SLDError("Error en sustitucion en lista, necesitaba una lista.");
						}
					}
					else
					{
						tv = this.sustituirTermino(((TLista)t).getTail());
					}
				}
				// A new list is always built. An empty list comes back as new TLista(null, null).
				resultado = new TLista(h,tv);
			}
			else
			{
				if (t.isEstructura())
				{
					Vector nuevosArgs = new Vector();
					for (int i=0;i<((TEstructura)t).getArguments().size();i++)
					{
						Termino nuevoTermino;
						nuevoTermino = this.sustituirTermino((Termino)((TEstructura)t).getArguments().elementAt(i));
						nuevosArgs.addElement(nuevoTermino);
					}
					// The structure is rebuilt with a fresh argument Vector, so the original
					// arguments are left unchanged.
					return (new TEstructura(((TEstructura)t).getFunctor(),nuevosArgs));
				}
				else
				{
					if (t.isExpresion())
					{
						Termino op1 = null, op2 = null;
                        // sustituyo operando izquierdo
						if (((TExpresion)t).getOperando1() != null)
						{
							op1 = this.sustituirTermino(((TExpresion)t).getOperando1());
						}
                        // sustituyo operando derecho
						if (((TExpresion)t).getOperando2() != null)
						{
							op2 = this.sustituirTermino(((TExpresion)t).getOperando2());
						}
						// The rebuilt expression keeps the operator and getNumCorte. Null operands
						// stay null.
						resultado =  new TExpresion(((TExpresion)t).getOperador(),op1,op2,
													((TExpresion)t).getNumCorte());
					}
				}
			}
		}
		// Terms other than variables, lists, structures and expressions come back as the same
		// instance, not a copy.
		return resultado;
	}
    /*
    * Aplica la sustitucion a un vector de terminos
    */
	public Vector sustituirVectorTerminos(Vector v)
	{
		Vector sustituido = new Vector();
		for (int i=0;i<v.size();i++)
		{
			// Elements whose isTermino is false are left out, so the result can be shorter than v.
			if (((Termino)v.elementAt(i)).isTermino())
			{
				sustituido.addElement(sustituirTermino((Termino)v.elementAt(i)));
			}
		}
		return sustituido;
	}
    /*
    * Aplica la sustitucion a las incognitas de la consulta
    */
	public Hashtable sustituirIncognitas(Hashtable incog)
	{
		// The TVar objects in incog are changed in place. The table returned is the one passed in.
		Enumeration e = incog.keys();
		while (e.hasMoreElements())
		{
			String k = (String)e.nextElement();
			TVar v = (TVar)incog.get(k);
			v.setValor(sustituirTermino(v.getValor()));
			incog.put(k,v);
		}
		return incog;
	}
    /*
    * Composicion de sustituciones
    *
    * Si tengo una sustitucion en la lista de ligaduras :
    *          X = f(Y)
    * y la compongo con una segunda sustitucion
    *          Y = L(3)
    * la composicion es:
    *          X = f(L(3)), Y = L(3)
    * Fase 1 : a cada ligadura de this se le aplica s1 al termino
    * Fase 2 : se añaden las ligaduras de s1 cuyas variables no esten en this
    */
	public SLDSustitucion componerCon(SLDSustitucion s1)
	{
		// sustitucion final
		SLDSustitucion compuesta = new SLDSustitucion();
		// aplicamos la fase 1 descrita en la definición
		for (int i=0;i<this.getLigaduras().size();i++)
		{
			// Phase 1. Each binding X=t of this becomes X=s1(t). A result like X=X is dropped.
			SLDLigadura lig = (SLDLigadura)this.getLigaduras().elementAt(i);
			// variable donde se sustituye, indice no incrementado
			TVar varLigadura = (TVar)lig.getVariable().clone();
			// aplicamos s1 al termino
			Termino tau = s1.sustituirTermino(lig.getTermino());
            // si X = <valor>, <valor> es una variable
			if ((tau.isVar()))
			{
				// verifico que las variables sea distintas
				if (!((TVar)tau).equals(varLigadura))
				{
					SLDLigadura nuevaLig;
					// creo nueva ligadura con la nueva variable
					nuevaLig = new SLDLigadura(varLigadura,tau);
					// añado la nueva ligadura
					compuesta.getLigaduras().addElement(nuevaLig);
				}
			}
			else
			{
				// creo nueva ligadura con la nueva variable
				SLDLigadura nuevaLig = null;
				nuevaLig = new SLDLigadura(varLigadura,tau);
				// añado la nueva ligadura
				(compuesta.getLigaduras()).addElement(nuevaLig);
			}
		}
        // Hasta ahora sustituyó en s (this) las variables de s1
        // Hay que anhadir las variables en s1 que no esten repetidas
		for (int i=0;i<s1.getLigaduras().size();i++)
		{
			// Phase 2. Bindings of s1 whose variable is already bound in this are skipped. The
			// check runs against this, not compuesta, so a binding dropped in phase 1 still masks
			// s1's.
			int repetida = 0;
			// variable donde se sustituye, indice no incrementado
			TVar varLigadura = (TVar)((SLDLigadura)s1.getLigaduras().elementAt(i)).getVariable().clone();
			Termino valor = (Termino)((SLDLigadura)s1.getLigaduras().elementAt(i)).getTermino().clone();
            // verifico si la variable  es ya una variable sustituida
            for (int j=0;j<this.getLigaduras().size() && repetida==0;j++)
            {
                if (varLigadura.equals((((SLDLigadura)this.getLigaduras().elementAt(j)).getVariable())))
                {
                    repetida = 1;
                }
            }
            if (repetida==0)
            {
                compuesta.getLigaduras().addElement(new SLDLigadura(varLigadura,valor));
            }
		}
		return compuesta;
	}
	public String toString()
	{
		String r = "";
		if (this.getLigaduras().size() > 0)
		{
			r = "{";
			for (int i=0;i<this.getLigaduras().size();i++)
			{
				r = r + ((SLDLigadura)this.getLigaduras().elementAt(i)).toString() + ",";
			}
			// Removes the trailing comma. An empty substitution prints "", not "{}".
			r = r.substring(0,r.length()-1) + "}";
		}
		return r;
	}
}
