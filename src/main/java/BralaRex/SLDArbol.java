package BralaRex;

import ObvoRio.JSLDLabelToNodo;
import ObvoRio.JSLDLabelToUmg;

import SelraTec.PrologComponents.Cuestion;
import SelraTec.PrologComponents.TVar;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Nodo del arbol SLD. Guarda el resolvente, el unificador con el que se llego
 * a el desde su padre, los cortes que le afectan y las incognitas de la
 * cuestion con sus ligaduras en ese punto. Tambien guarda el estado de
 * colocacion que calcula JSLDPainterTree y que pinta JSLDTreePanel.
 */
public class SLDArbol
{
    // Tipos de nodo
    public static int _RAIZ = 0;
    public static int _NODO = 1;
    public static int _HOJAEXITO = 2;
    public static int _HOJAFALLO = 3;
    public static int _HOJAFALLO_UMG = 4;
    public static int _HOJAFALLO_BUSQUEDA = 5;
    public static int _HOJAFALLO_EXPRESION = 6;
    public static int _HOJACORTE = 7;
    public static int _HOJAPODADA = 8;
    public static int _RAMACICLO = 9;
    public static int _RAMAREPETIDA = 10;
    public static int _ERRORENALGORITMO = 11;
    public static int _TIPONOIMPLEMENTADO = 12;

    // Nombres de los tipos, en el orden de sus valores
    private static String[] nombresTipos = {"raiz", "nodo", "exito", "fallo",
        "fallo de unificacion", "fallo de busqueda", "fallo de expresion", "corte",
        "rama truncada", "ciclo", "rama repetida", "error en el algoritmo", "tipo no implementado"};

    private int tipoNodo;
    private long numNodo;
    private long indNodo;
    private long nivel;
    private SLDUnificador unificador;
    private Vector resolvente;
    private Vector cortes;
    private Hashtable incognitas;
    private SLDArbol nodoEquivalente;
    /**
     * Numero del corte que activo (o que poda) esta rama; -1 si no viene de un corte.
     */
    private int numCorteAct;
    private SLDArbol padre;
    private Vector ramas;

    // Estado de colocacion y pintado
    private Vector extensiones;
    private double posX;
    private int absX, absY;
    private JSLDLabelToNodo labelToNodo;
    private JSLDLabelToUmg labelToUmg;

    public SLDArbol(int tipo, long numNodo, SLDUnificador unificador, Vector resolvente,
            Vector cortes, Hashtable incognitas)
    {
        this.tipoNodo = tipo;
        this.numNodo = numNodo;
        this.unificador = unificador;
        this.resolvente = resolvente;
        this.cortes = cortes;
        this.incognitas = incognitas;
        this.numCorteAct = -1;
        this.ramas = new Vector();
    }

    public int getTipoNodo() {return tipoNodo;}
    public long getNumNodo() {return numNodo;}
    public int getIndNodo() {return (int) indNodo;}
    public long getNivel() {return nivel;}
    public SLDUnificador getUnificador() {return unificador;}
    public Vector getResolvente() {return resolvente;}
    public Vector getCortes() {return cortes;}
    public Hashtable getIncognitas() {return incognitas;}
    public SLDArbol getNodoEquivalente() {return nodoEquivalente;}
    public int getNumCorteAct() {return numCorteAct;}
    public SLDArbol getPadre() {return padre;}
    public Vector getRamas() {return ramas;}
    public Vector getExtensiones() {return extensiones;}
    public double getPosX() {return posX;}
    public int getAbsX() {return absX;}
    public int getAbsY() {return absY;}
    public JSLDLabelToNodo getLabelToNodo() {return labelToNodo;}
    public JSLDLabelToUmg getLabelToUmg() {return labelToUmg;}

    public void setTipoNodo(int tipo) {tipoNodo = tipo;}
    public void setIndNodo(long ind) {indNodo = ind;}
    public void setNivel(long pNivel) {nivel = pNivel;}
    public void setCortes(Vector pCortes) {cortes = pCortes;}
    public void setNodoEquivalente(SLDArbol nodo) {nodoEquivalente = nodo;}
    public void setNumCorteAct(int num) {numCorteAct = num;}
    public void setExtensiones(Vector ext) {extensiones = ext;}
    public void setPosX(double x) {posX = x;}
    public void setAbsX(int x) {absX = x;}
    public void setAbsY(int y) {absY = y;}
    public void setLabelToNodo(JSLDLabelToNodo label) {labelToNodo = label;}
    public void setLabelToUmg(JSLDLabelToUmg label) {labelToUmg = label;}

    /**
     * Añade una rama y se hace padre de ella; la rama queda un nivel por debajo.
     */
    public void addRama(SLDArbol rama)
    {
        rama.padre = this;
        rama.nivel = nivel + 1;
        ramas.addElement(rama);
    }

    /**
     * Dice si el nodo n es un antecesor de este nodo.
     */
    public boolean isPadre(SLDArbol n)
    {
        for (SLDArbol p = padre; p != null; p = p.padre)
        {
            if (p == n) return true;
        }
        return false;
    }

    /**
     * Niveles que ocupa el subarbol bajo este nodo (0 para una hoja).
     */
    public int getNumNiveles()
    {
        int max = 0;
        for (int i=0; i<ramas.size(); i++)
        {
            max = Math.max(max, 1 + ((SLDArbol) ramas.elementAt(i)).getNumNiveles());
        }
        return max;
    }

    /**
     * Copia de las incognitas con cada variable clonada, para que los hijos no
     * cambien las ligaduras del padre (SLDSustitucion las cambia en su sitio).
     */
    public Hashtable cloneIncognitas()
    {
        if (incognitas == null) return null;
        Hashtable copia = new Hashtable();
        Enumeration e = incognitas.keys();
        while (e.hasMoreElements())
        {
            Object clave = e.nextElement();
            copia.put(clave, ((TVar) incognitas.get(clave)).clone());
        }
        return copia;
    }

    /**
     * Nueva raiz (numero 1, sin unificador ni ramas) con una copia del
     * resolvente y de las incognitas de este nodo, a su mismo nivel.
     */
    public SLDArbol getNodoAsSubRaiz()
    {
        Vector copia = new Cuestion(resolvente).cloneCuestion();
        SLDArbol raiz = new SLDArbol(_RAIZ, 1, null, copia, new Vector(), cloneIncognitas());
        raiz.setNivel(nivel);
        return raiz;
    }

    public String resolventeToString()
    {
        String s = "";
        if (resolvente != null)
        {
            for (int i=0; i<resolvente.size(); i++)
            {
                s = s + (i > 0 ? ", " : "") + resolvente.elementAt(i).toString();
            }
        }
        return s;
    }

    /**
     * Las incognitas con sus ligaduras, ordenadas por nombre: "X=c, Y=s(c)".
     */
    public String incognitasToString()
    {
        String s = "";
        if (incognitas != null)
        {
            Object[] claves = incognitas.keySet().toArray();
            Arrays.sort(claves);
            for (int i=0; i<claves.length; i++)
            {
                s = s + (i > 0 ? ", " : "") + incognitas.get(claves[i]).toString();
            }
        }
        return s;
    }

    public String unificadorToString()
    {
        if (unificador == null) return "";
        if (unificador.getUMG() == null) return "no unifica";
        return unificador.getUMG().toString();
    }

    private String tipoToString()
    {
        return nombresTipos[tipoNodo];
    }

    /**
     * Pagina HTML del dialogo de informacion del nodo.
     */
    public String getInfoHTML()
    {
        String s = "<HTML><BODY bgcolor=white text=black>";
        s += "<B><U>Nodo " + numNodo + "</U></B><BR><BR><TABLE border cellpadding=3>";
        s += "<TR><TD>Indice</TD><TD>" + indNodo + "</TD></TR>";
        s += "<TR><TD>Tipo</TD><TD>" + tipoToString() + "</TD></TR>";
        s += "<TR><TD>Nivel</TD><TD>" + nivel + "</TD></TR>";
        s += "<TR><TD>Resolvente</TD><TD>" + resolventeToString() + "</TD></TR>";
        s += "<TR><TD>Unificador</TD><TD>" + unificadorToString() + "</TD></TR>";
        s += "<TR><TD>Incognitas</TD><TD>" + incognitasToString() + "</TD></TR>";
        s += "<TR><TD>Cortes</TD><TD>" + (cortes == null ? "" : cortes.toString()) + "</TD></TR>";
        if (nodoEquivalente != null)
            s += "<TR><TD>Nodo equivalente</TD><TD>" + nodoEquivalente.getNumNodo() + "</TD></TR>";
        return s + "</TABLE></BODY></HTML>";
    }

    public String toString()
    {
        return "Nodo " + numNodo + " (" + tipoToString() + ") resolvente: [" + resolventeToString()
            + "] incognitas: [" + incognitasToString() + "]";
    }
}
