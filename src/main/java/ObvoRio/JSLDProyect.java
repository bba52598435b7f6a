/*
 * Holds one SLD resolution project: the text of a knowledge base and of a question, their compiled
 * forms, the SLD tree built from them, the drawing settings, and a list of sub-projects.
 * compileArbol drives the main path: compileBase and compileCuestion parse the editor text only
 * when it is marked dirty or has not been compiled, then an SLDAlgoritmo built with the rules
 * chosen from the params produces the tree, calcularNext sets how far to show it, and paintTree
 * draws it. The params object is shared state, read by the algorithm, the painter and the tree
 * panel, so the move, zoom and font methods only change it and repaint. loadProyect and
 * saveProyect keep the params in a binary .PRJ file and the two texts in .BSE and .OBJ files, with
 * the field order matched between them.
 */
package ObvoRio;

import SelraTec.CUPError;
import SelraTec.LexError;
import SelraTec.PrologComponents.Cuestion;
import SelraTec.PrologComponents.Programa;

import BralaRex.SLDAlgoritmo;
import BralaRex.SLDArbol;
import BralaRex.SLDReglaDeBusqueda;
import BralaRex.SLDReglaDeBusquedaAleatoria;
import BralaRex.SLDReglaDeBusquedaDownUp;
import BralaRex.SLDReglaDeBusquedaUpDown;
import BralaRex.SLDReglaDeSeleccion;
import BralaRex.SLDReglaDeSeleccionAleatoria;
import BralaRex.SLDReglaDeSeleccionDerIzq;
import BralaRex.SLDReglaDeSeleccionIzqDer;

import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JSLDProyect
{

    /**
     * Display name, used in compileArbol's error lines; loadProyect and saveProyectAs also append
     * it to the folder path to build the three file names.
     */
    protected String  nombre       = "";
    /**
     * Holds the full path of the .PRJ parameter file, not a folder, as loadProyect and
     * saveProyectAs set it.
     */
    protected String  pathProyect  = "";
    protected String  fileProyect  = "";
    protected String  fileBase     = "";
    protected String  fileCuestion = "";

    /**
     * proyectClear sets both dirty flags to true, so the first compile always parses; the compile
     * methods clear them only on success, and after that only the setters or proyectClear set them
     * again.
     */
    protected boolean         baseChanged;
    protected boolean         cuestionChanged;
    protected Programa        objBase;
    protected Cuestion        objCuestion;
    /**
     * Last algorithm run; compileArbol replaces it only once both compiles succeed, so a failed
     * compile leaves the previous one here.
     */
    protected SLDAlgoritmo    alg;
    protected SLDArbol        arbol;
    /**
     * Shared settings object; proyectClear replaces it and then builds a new tree panel around the
     * new instance, so the panel and params stay paired.
     */
    protected JSLDProyectParams   proyectParams;
    protected JSLDPainterTree     painter;
    protected JSLDTreePanel       treePanel;
    protected JScrollPane         scrollPanel;
    protected JTextArea           txCuestion;
    protected JTextArea           txBase;
    protected JTextArea           txOutCuestion;
    protected JTextArea           txOutBase;
    protected JTextArea           txOut;
    protected MouseListener      mouseListener;
    /**
     * Holds JSLDSubProyect entries; the index that addSubProyect returns is a position in this
     * vector.
     */
    protected Vector             subProyectos;
    /**
     * Printer job passed to the tree panel this project creates and to each sub-project.
     */
    protected PrinterJob printer;

    public JSLDProyect(String nombre,
            JTextArea txBase,
            JTextArea txCuestion,
            JTextArea txOut,
            MouseListener mouseListener,
            JTextArea txOutBase,
            JTextArea txOutCuestion,
            PrinterJob printer
    )
    {
        // This must be set before proyectClear, which passes printer to the new tree panel.
        this.printer=printer;
        // proyectClear blanks nombre and builds the painter while the mouseListener field is still
        // null, so the name is assigned afterwards, and compileArbol later builds a painter that
        // has the listener.
        proyectClear();
        this.nombre=nombre;
        this.txBase=txBase;
        this.txCuestion=txCuestion;
        this.txOut=txOut;
        this.txOutBase=txOutBase;
        this.txOutCuestion=txOutCuestion;
        this.mouseListener=mouseListener;
    }

    /**
     * Variant with no editors or output areas; compile, load and save call methods on those areas,
     * so they must be set through the setters before any of them is used.
     */
    public JSLDProyect(String nombre,PrinterJob printer,PageFormat pageFormat)
    {
        this.printer=printer;
        proyectClear();
        // The panel exists at this point because proyectClear has just created it.
        getTreePanel().setPageFormat(pageFormat);
        this.nombre=nombre;
        txBase=null;
        txCuestion=null;
        txOut=null;
        txOutBase=null;
        txOutCuestion=null;
        mouseListener=null;
    }
    
    /**
     * Resets the project to an empty state but keeps the representation mode of the previous
     * params; on the first call from a constructor there are no params yet, so defaults apply. The
     * tree panel and scroll pane are rebuilt around the new params, so a panel obtained earlier
     * from getTreePanel is no longer the one being drawn into.
     */
    public void proyectClear()
    {
        nombre="";
        baseChanged=true;
        cuestionChanged=true;
        objBase=null;
        objCuestion=null;
        arbol=null;
        if (getProyectParams()!=null)
        {
            int modo=getProyectParams().getModoRepresentacion();
            setProyectParams(new JSLDProyectParams());
            getProyectParams().setModoRepresentacion(modo);
        }
        else
        {
            setProyectParams(new JSLDProyectParams());
        }
        treePanel=null;
        // This empty scroll pane is replaced below, once the new tree panel exists to wrap.
        scrollPanel=new JScrollPane();
        alg=null;
        painter=new JSLDPainterTree(mouseListener);
        setSubProyectos(new Vector());
        setTreePanel(new JSLDTreePanel(null,getProyectParams(),printer));
        setScrollPanel(new JScrollPane(getTreePanel()));
    }

    /* GETTERS Y SETTERS */

    public String getNombre()
    {
        return nombre;
    }

    public boolean getBaseChanged()
    {
        return baseChanged;
    }

    public boolean getCuestionChanged()
    {
        return cuestionChanged;
    }

    /**
     * True when either input is dirty, meaning the current tree may no longer match the texts.
     */
    public boolean getArbolChanged()
    {
        return (cuestionChanged||baseChanged);
    }

    public Cuestion getCuestion()
    {
        return objCuestion;
    }

    public Programa getBase()
    {
        return objBase;
    }

    public String getFileProyect()
    {
        return fileProyect;
    }

    public String getPathProyect()
    {
        return pathProyect;
    }

    public String getFileBase()
    {
        return fileBase;
    }

    public String getFileCuestion()
    {
        return fileCuestion;
    }

    public SLDArbol getArbol()
    {
        return arbol;
    }

    public JSLDProyectParams getProyectParams()
    {
        return proyectParams;
    }

    public JSLDTreePanel getTreePanel()
    {
        return treePanel;
    }

    public JScrollPane getScrollPanel()
    {
        return scrollPanel;
    }

    public JTextArea getTxBase()
    {
        return txBase;
    }

    public JTextArea getTxCuestion()
    {
        return txCuestion;
    }

    public SLDAlgoritmo getAlgoritmo()
    {
        return alg;
    }

    public JSLDPainterTree getPainter()
    {
        return painter;
    }

    public Vector getSubProyectos()
    {
        return subProyectos;
    }

    public JTextArea getTxOut()
    {
        return txOut;
    }

    public JTextArea getTxOutBase()
    {
        return txOutBase;
    }

    public JTextArea getTxOutCuestion()
    {
        return txOutCuestion;
    }

    public void setNombre(String nombre)
    {
        this.nombre=nombre;
    }

    public void setBaseChanged(boolean baseChanged)
    {
        this.baseChanged=baseChanged;
    }

    public void setCuestionChanged(boolean cuestionChanged)
    {
        this.cuestionChanged=cuestionChanged;
    }

    public void setCuestion(Cuestion objCuestion)
    {
        this.objCuestion=objCuestion;
    }

    public void setBase(Programa objBase)
    {
        this.objBase=objBase;
    }

    public void setFileProyect(String fileProyect)
    {
        this.fileProyect=fileProyect;
    }

    public void setPathProyect(String pathProyect)
    {
        this.pathProyect=pathProyect;
    }

    public void setFileBase(String fileBase)
    {
        this.fileBase=fileBase;
    }

    public void setFileCuestion(String fileCuestion)
    {
        this.fileCuestion=fileCuestion;
    }

    public void setArbol(SLDArbol arbol)
    {
        this.arbol=arbol;
    }

    public void setProyectParams(JSLDProyectParams proyectParams)
    {
        this.proyectParams=proyectParams;
    }

    public void setTreePanel(JSLDTreePanel treePanel)
    {
        this.treePanel=treePanel;
    }

    public void setScrollPanel(JScrollPane scrollPanel)
    {
        this.scrollPanel=scrollPanel;
    }

    public void setTxBase(JTextArea txBase)
    {
        this.txBase=txBase;
    }

    public void setTxCuestion(JTextArea txCuestion)
    {
        this.txCuestion=txCuestion;
    }

    public void setAlgoritmo(SLDAlgoritmo alg)
    {
        this.alg=alg;
    }

    public void setPainter(JSLDPainterTree painter)
    {
        this.painter=painter;
    }

    public void setSubProyectos(Vector subProyectos)
    {
        this.subProyectos=subProyectos;
    }

    public void setTxOut(JTextArea txOut)
    {
        this.txOut=txOut;
    }

    public void setTxOutBase(JTextArea txOutBase)
    {
        this.txOutBase=txOutBase;
    }

    public void setTxOutCuestion(JTextArea txOutCuestion)
    {
        this.txOutCuestion=txOutCuestion;
    }

    /**
     * Returns line i of the text area, with i counted from 0 as JTextArea line offsets are. If the
     * first attempt throws for any reason, it retries with the end set one character before the
     * end of the whole text. If the line number itself is out of range, both attempts fail and the
     * empty string is returned, so callers never receive an exception.
     */
    public String getLine(JTextArea t,int i)
    {
        String linea;
        try
        {
            int startLinea=t.getLineStartOffset(i);
            int endLinea=t.getLineEndOffset(i);
            linea=t.getText().substring(startLinea,endLinea);
        }
        catch (Exception e)
        {
            try
            {
                int startLinea=t.getLineStartOffset(i);
                int endLinea=t.getText().length()-1;
                linea=t.getText().substring(startLinea,endLinea);
            }
            catch (Exception e1)
            {
                linea="";
            }
        }
        return linea;
    }

    /**
     * Parses the base editor text into a new Programa only when it is dirty or no program exists;
     * otherwise it reports reuse and returns true. On success the program's text form is shown in
     * txOutBase and the dirty flag is cleared. Empty text returns false with no error line and
     * leaves the previous program and the flag untouched. On a parse error the new, partly built
     * Programa stays in place and the flag is not cleared.
     */
    public boolean compileBase()
    {
        getTxOut().append("\n\n");
        if (getBaseChanged()||(getBase()==null))
        {
            try
            {
                getTxOutBase().setText("");
                getTxOut().append(" Compilando base de conocimiento... \n");

                // compareTo with the empty string is an emptiness test, so text made only of
                // whitespace still goes to the parser.
                if (getTxBase().getText().compareTo("")!=0)
                {
                    setBase(new Programa());
                    getBase().compilarString(getTxBase().getText());
                    getTxOutBase().setText("");
                    getTxOutBase().append(getBase().toString());
                    setBaseChanged(false);
                    getTxOut().append(" Base de conocimiento compilada. \n");
                    return true;
                }
                else
                    return false;
            }
            catch (CUPError e)
            {
                getTxOutBase().append(" Error en interpretacion de la base. \n");
                getTxOut().append(" Error en interpretacion de la base. \n"+e.toString());
                // e.linea selects the editor line shown after the arrow; getLine gives an empty
                // string if that index is out of range.
                getTxOut().append(" ->   "+getLine(getTxBase(),e.linea));
                return false;
            }
            catch (LexError e)
            {
                getTxOutBase().append(" Error en interpretacion de la base. \n");
                getTxOut().append(" Error en interpretacion de la base. \n"+e.toString());
                getTxOut().append(" ->  "+getLine(getTxBase(),e.linea));
                return false;
            }
            catch (Exception e)
            {
                // A generic exception carries no line number, so only its text is reported.
                getTxOutBase().append(" Error en interpretacion de la base. \n");
                getTxOut().append(" Error en interpretacion de la base. \n"+e.toString());
                return false;
            }
        }
        else
        {
            getTxOut().append(" Codigo de la base de conocimiento compilada previamente. \n");
            return true;
        }
    }

    /**
     * Follows the same steps as compileBase for the question editor, producing a Cuestion and
     * showing it in txOutCuestion; the same rules for empty text, reuse and failure apply.
     */
    public boolean compileCuestion()
    {
        getTxOut().append("\n\n");
        if (getCuestionChanged()||(getCuestion()==null))
        {
            try
            {
                getTxOutCuestion().setText("");
                getTxOut().append(" Compilando cuestion ... \n");

                if (getTxCuestion().getText().compareTo("")!=0)
                {
                    setCuestion(new Cuestion());
                    getCuestion().compilarString(getTxCuestion().getText());
                    getTxOutCuestion().setText("");
                    getTxOutCuestion().append(getCuestion().toString());
                    setCuestionChanged(false);
                    getTxOut().append(" Cuestion compilada. \n");
                    return true;
                }
                else
                    return false;
            }
            catch (CUPError e)
            {
                getTxOutCuestion().append(" Error en interpretacion de la base. \n");
                getTxOut().append(" Error en interpretacion de la base. \n"+e.toString());
                getTxOut().append(" ->   "+getLine(getTxCuestion(),e.linea));
                return false;
            }
            catch (LexError e)
            {
                getTxOutCuestion().append(" Error en interpretacion de la base. \n");
                getTxOut().append(" Error en interpretacion de la base. \n"+e.toString());
                getTxOut().append(" ->   "+getLine(getTxCuestion(),e.linea));
                return false;
            }
            catch (Exception e)
            {
                getTxOutCuestion().append(" Error en interpretacion de la base. \n");
                getTxOut().append(" Error en interpretacion del objetivo. \n"+e.toString());
                getTxOutCuestion().append(" Error en interpretacion del objetivo. \n");
                return false;
            }
        }
        else
        {
            getTxOut().append(" Codigo de la cuestion compilada previamente. \n");
            return true;
        }
    }

    /**
     * Maps the params' selection-rule code to a new rule object; any unrecognized code falls back
     * to left-to-right, the same result as RDS_IZQDER.
     */
    public SLDReglaDeSeleccion getRds()
    {
        if (getProyectParams().getRds()==JSLDProyectParams.RDS_IZQDER)
        {
            return new SLDReglaDeSeleccionIzqDer();
        }
        else if (getProyectParams().getRds()==JSLDProyectParams.RDS_DERIZQ)
        {
            return new SLDReglaDeSeleccionDerIzq();
        }
        else if (getProyectParams().getRds()==JSLDProyectParams.RDS_ALEATORIA)
        {
            return new SLDReglaDeSeleccionAleatoria();
        }

        return new SLDReglaDeSeleccionIzqDer();

    }

    /**
     * Search-rule counterpart of getRds, falling back to UpDown. Each rule is built around the
     * current base, so this must run after compileBase has set the base, as it does in
     * compileArbol.
     */
    public SLDReglaDeBusqueda getRdb()
    {
        if (getProyectParams().getRdb()==JSLDProyectParams.RDB_UPDOWN)
        {
            return new SLDReglaDeBusquedaUpDown(getBase());
        }
        else if (getProyectParams().getRdb()==JSLDProyectParams.RDB_DOWNUP)
        {
            return new SLDReglaDeBusquedaDownUp(getBase());
        }
        else if (getProyectParams().getRdb()==JSLDProyectParams.RDB_ALEATORIA)
        {
            return new SLDReglaDeBusquedaAleatoria(getBase());
        }

        return new SLDReglaDeBusquedaUpDown(getBase());
    }

    /**
     * Rebuilds the tree from scratch: it clears the output area, then needs both compiles to
     * succeed before running the algorithm. On success it restarts the display from node 0, lets
     * calcularNext choose the first limit for the current mode, and draws with a new painter. Any
     * failure or thrown exception sets the tree to null, still calls paintTree so the painter is
     * given a null tree, and returns false.
     */
    public boolean compileArbol(JTextArea txt)
    {
        boolean result=true;
        getTxOut().setText("");
        if (compileBase())
        {
            if (compileCuestion())
            {
                try
                {
                    getTxOut().append("\n\n");
                    getTxOut().append(" Generamos el arbol SLD\n\n");
                    getTxOut().append(" (Out algoritmo)-------------------------------------\n");
                    // Arguments are evaluated left to right, so getRdb here sees the base that
                    // compileBase has just produced.
                    alg=new SLDAlgoritmo(
                            getBase(),
                            getCuestion(),
                            getRdb(),
                            getRds(),
                            getProyectParams(),
                            txOut
                    );
                    alg.runAlgoritmo();

                    getTxOut().append("\n ----------------------------------------------------\n");
                    setArbol(alg.getArbol());

                    // Resetting the limit to 0 makes calcularNext start from the beginning: step
                    // mode moves it to 1, success mode jumps to the first success node, and
                    // complete mode sets it to the node count.
                    getProyectParams().setUltimoNodoAPintar(0);
                    calcularNext();

                    // The new painter carries the current mouse listener, and removeAll clears any
                    // child components from the panel before it is drawn again.
                    painter=new JSLDPainterTree(mouseListener);
                    getTreePanel().removeAll();
                    paintTree();
                    getTxOut().append(" Arbol SLD generado \n");
                    getTxOut().append("\n\n");

                    /* Información del arbol */
                    getTxOut().append("EXITOS DEL ARBOL.\n");
                    getTxOut().append("=================\n\n");
                    getTxOut().append(alg.toStringExitos());

                }
                catch (Exception e)
                {
                    getTxOut().append(e.toString()+"\n");
                    getTxOut().append("\n\nERROR en ejecucion del arbol "+getNombre()+".\n");
                    result=false;
                    setArbol(null);
                    paintTree();
                }
            }
            else
            {
                getTxOut().append("\n\nERROR en ejecucion del arbol "+getNombre()+".\n");
                result=false;
                setArbol(null);
                paintTree();
            }
        }
        else
        {
            getTxOut().append("\n\nERROR en ejecucion del arbol "+getNombre()+".\n");
            result=false;
            setArbol(null);
            paintTree();
        }

        return result;
    }

    /**
     * Applies the format to this panel and to every sub-project, so printouts of sub-trees use the
     * same page setup.
     */
    public void setPageFormat(PageFormat pageFormat)
    {
        getTreePanel().setPageFormat(pageFormat);
        for (int i=0;i<getNumOfSubProyect();i++)
        {
            getSubProyect(i).setPageFormat(pageFormat);
        }
    }

    /**
     * Prints the tree panel with the job given as an argument, not the stored printer field.
     * Nothing is printed if the user cancels the dialog, and print failures are shown in a dialog
     * instead of being thrown.
     */
    public void printerTree(PrinterJob job,PageFormat pageFormat)
    {
        job.setPrintable(getTreePanel(),pageFormat);
        if (job.printDialog())
        {
            try
            {
                job.print();
            }
            catch (Exception e)
            {
                showError("Error al imprimir::"+e.toString());
            }
        }
    }

    /**
     * Drawing needs both a painter and a tree; the tree is null before the first successful
     * compileArbol and after any failed one.
     */
    public boolean canPaint()
    {
        if ((painter!=null)&&(getArbol()!=null))
            return true;
        return false;
    }

    /**
     * Marks the panel complete only when the algorithm has finished and the display limit has
     * reached its last node. Example: with 12 nodes and a limit of 7 the flag is false; once
     * calcularNextNodo reaches 12 it becomes true.
     */
    public void setTreePanelCompleto()
    {
        if ((getAlgoritmo()!=null)&&(getAlgoritmo().isCompleto())&&
                (getProyectParams().getUltimoNodoAPintar()==(int)getAlgoritmo().getNumeroDeNodos()))
        {
            getTreePanel().setCompleto(true);
            return;
        }
        else
            getTreePanel().setCompleto(false);
    }

    /**
     * Both branches run the same steps, so the painter is called even when canPaint is false, for
     * instance with a null tree after a failed compileArbol.
     */
    public void paintTree()
    {
        if (canPaint())
        {
            setTreePanelCompleto();
            painter.paintTree(getTreePanel(),getArbol(),getProyectParams());
        }
        else
        {
            setTreePanelCompleto();
            painter.paintTree(getTreePanel(),getArbol(),getProyectParams());
        }
    }

    /**
     * Unlike paintTree, this does nothing without a tree, and it uses the painter's repaint entry
     * instead of a full paint; the move, zoom and font methods rely on it.
     */
    public void repaintTree()
    {
        if (canPaint())
        {
            setTreePanelCompleto();
            painter.repaintTree(getTreePanel(),getArbol(),getProyectParams());
        }
    }


    /**
     * Sets the mode here and in every sub-project but does not recompute the display limit, so the
     * new mode first takes effect at the next calcularNext.
     */
    public void setModoRepresentacion(int modo)
    {
        int i;
        getProyectParams().setModoRepresentacion(modo);
        for (i=0;i<subProyectos.size();i++)
        {
            getSubProyect(i).setModoRepresentacion(modo);
        }
    }

    /**
     * Advances the display limit according to the mode; any mode other than the three listed
     * leaves it unchanged. Complete mode reads the node count directly and so needs an algorithm
     * to exist, while the other two return early when there is none.
     */
    public void calcularNext()
    {
        if (getProyectParams().getModoRepresentacion()==JSLDProyectParams.MAKE_PASOAPASO)
        {
            calcularNextNodo();
        }
        else if (getProyectParams().getModoRepresentacion()==JSLDProyectParams.MAKE_EXITOAEXITO)
        {
            calcularNextExito();
        }
        else if (getProyectParams().getModoRepresentacion()==JSLDProyectParams.MAKE_COMPLETO)
        {
            getProyectParams().setUltimoNodoAPintar((int)getAlgoritmo().getNumeroDeNodos());
        }
    }

    /**
     * Step mode moves the limit one node forward and wraps after the last node. Example with 5
     * nodes: 3 becomes 4, 5 becomes 1, and -1 also becomes 1, while a value above 5 is left as is.
     * It does nothing in other modes or before any algorithm has run.
     */
    public void calcularNextNodo()
    {
        if (getAlgoritmo()==null) return;
        if (getProyectParams().getModoRepresentacion()==JSLDProyectParams.MAKE_PASOAPASO)
        {
            // Calculamos el nodo siguiente al que tenemos seleccionado
            int n=getProyectParams().getUltimoNodoAPintar();

            if (n==-1)
            {
                getProyectParams().setUltimoNodoAPintar(1);
            }
            else
            {
                if (n<getAlgoritmo().getNumeroDeNodos())
                {
                    getProyectParams().setUltimoNodoAPintar(n+1);
                }
                else if (n==getAlgoritmo().getNumeroDeNodos())
                {
                    getProyectParams().setUltimoNodoAPintar(1);
                }
            }
        }
    }

    /**
     * Success mode moves the limit to the first success, in the order of the algorithm's success
     * list, whose node index is above the current limit. If there is none, it moves to the last
     * node. Example with successes at nodes 4 and 9 of 12: 0 goes to 4, 4 to 9, and 9 to 12; 12 is
     * first reset to 1 and so goes back to 4.
     */
    public void calcularNextExito()
    {
        if (getAlgoritmo()==null) return;
        if (getProyectParams().getModoRepresentacion()==JSLDProyectParams.MAKE_EXITOAEXITO)
        {
            // Calculamos el exito siguiente al seleccionado
            if (getProyectParams().getUltimoNodoAPintar()==getAlgoritmo().getNumeroDeNodos())
            {
                getProyectParams().setUltimoNodoAPintar(1);
            }
            Vector exitos=getAlgoritmo().getExitos();
            boolean calculado=false;

            for (int i=0;(calculado==false)&&(i<exitos.size());i++)
            {
                SLDArbol aux=(SLDArbol)exitos.elementAt(i);
                if (aux.getIndNodo()>getProyectParams().getUltimoNodoAPintar())
                {
                    getProyectParams().setUltimoNodoAPintar(aux.getIndNodo());
                    calculado=true;
                }
            }
            if (calculado==false)
                getProyectParams().setUltimoNodoAPintar((int)getAlgoritmo().getNumeroDeNodos());
        }
    }


    /**
     * Grows the preferred height by i, starting from the panel's current actual size, then
     * validates and repaints both the panel and the scroll pane so the scroll bars follow the new
     * size.
     */
    public void incTreePanelHeight(int i)
    {
        int ancho;
        int alto;

        ancho=getTreePanel().getWidth();
        alto=getTreePanel().getHeight();

        alto+=i;
        getTreePanel().setPreferredSize(new Dimension(ancho,alto));
        getTreePanel().validate();
        getScrollPanel().validate();
        getTreePanel().repaint();
        getScrollPanel().repaint();
    }

    /**
     * Shrinks only while the height stays positive: 300 less 50 gives 250, but 40 less 50 leaves
     * 40 and just sets the preferred size to the current size.
     */
    public void decTreePanelHeight(int i)
    {
        int ancho;
        int alto;

        ancho=getTreePanel().getWidth();
        alto=getTreePanel().getHeight();

        if (alto>i)
            alto-=i;
        getTreePanel().setPreferredSize(new Dimension(ancho,alto));
        getTreePanel().validate();
        getScrollPanel().validate();
        getTreePanel().repaint();
        getScrollPanel().repaint();
    }

    /**
     * Width counterpart of incTreePanelHeight.
     */
    public void incTreePanelWidth(int i)
    {
        int ancho;
        int alto;

        ancho=getTreePanel().getWidth();
        alto=getTreePanel().getHeight();

        ancho+=i;
        getTreePanel().setPreferredSize(new Dimension(ancho,alto));
        getTreePanel().validate();
        getScrollPanel().validate();
        getTreePanel().repaint();
        getScrollPanel().repaint();
    }

    /**
     * Width counterpart of decTreePanelHeight, with the same rule that this method never brings
     * the width to zero or below.
     */
    public void decTreePanelWidth(int i)
    {
        int ancho;
        int alto;

        ancho=getTreePanel().getWidth();
        alto=getTreePanel().getHeight();

        if (ancho>i)
            ancho-=i;

        getTreePanel().setPreferredSize(new Dimension(ancho,alto));

        getTreePanel().validate();
        getScrollPanel().validate();
        getTreePanel().repaint();
        getScrollPanel().repaint();
    }

    /**
     * Shifts the drawing origin by 10 units. Left and up stop at the edge, so an X of 15 becomes 5
     * and then stays, while right and down have no bound. All four methods return early when there
     * is no tree.
     */
    public void moveTreeIzq()
    {
        if (!canPaint()) return;
        if (getProyectParams().getX()>=10)
        {
            getProyectParams().setX(getProyectParams().getX()-10);
            repaintTree();
        }
    }
    public void moveTreeDer()
    {
        if (!canPaint()) return;
        getProyectParams().setX(getProyectParams().getX()+10);
        repaintTree();
    }
    public void moveTreeUp()
    {
        if (!canPaint()) return;
        if (getProyectParams().getY()>=10)
        {
            getProyectParams().setY(getProyectParams().getY()-10);
            repaintTree();
        }
    }
    public void moveTreeDown()
    {
        if (!canPaint()) return;
        getProyectParams().setY(getProyectParams().getY()+10);
        repaintTree();
    }
    /**
     * Widens the horizontal spacing by 10, with no upper bound.
     */
    public void incFactorX()
    {
        if (!canPaint()) return;
        getProyectParams().setFactorX(getProyectParams().getFactorX()+10);
        repaintTree();
    }
    /**
     * Runs only while the factor is above 10, so it never goes below 10: 20 becomes 10, and then
     * nothing changes.
     */
    public void decFactorX()
    {
        if (!canPaint()) return;
        if (getProyectParams().getFactorX()>10)
        {
            getProyectParams().setFactorX(getProyectParams().getFactorX()-10);
            repaintTree();
        }
    }
    /**
     * Vertical spacing, with the same step and the same floor of 10 as the X factor.
     */
    public void incFactorY()
    {
        if (!canPaint()) return;
        getProyectParams().setFactorY(getProyectParams().getFactorY()+10);
        repaintTree();
    }
    public void decFactorY()
    {
        if (!canPaint()) return;
        if (getProyectParams().getFactorY()>10)
        {
            getProyectParams().setFactorY(getProyectParams().getFactorY()-10);
            repaintTree();
        }
    }
    /**
     * The depth limit is read by the algorithm, so unlike the drawing settings it rebuilds the
     * whole tree through compileArbol; the texts are parsed again only if they are dirty. The
     * limit never goes below 1.
     */
    public void decNivelMaximo()
    {
        if (getProyectParams().getNivelMAX()>1)
        {
            getProyectParams().setNivelMAX(getProyectParams().getNivelMAX()-1);
            compileArbol(null);
        }
    }
    /**
     * No upper bound; each step runs the algorithm again with a deeper limit.
     */
    public void incNivelMaximo()
    {
        getProyectParams().setNivelMAX(getProyectParams().getNivelMAX()+1);
        compileArbol(null);

    }

    /**
     * Font size moves by 1; these checks let it reach 0 on the way down and 21 on the way up,
     * since 20 still passes the <=20 test.
     */
    public void decFuente()
    {
        if (!canPaint()) return;
        if (getProyectParams().getFuente()>=1)
        {
            getProyectParams().setFuente(getProyectParams().getFuente()-1);
            repaintTree();
        }
    }
    public void incFuente()
    {
        if (!canPaint()) return;
        if (getProyectParams().getFuente()<=20)
        {
            getProyectParams().setFuente(getProyectParams().getFuente()+1);
            repaintTree();
        }
    }

    /**
     * Resets the project and empties both editors, so it needs the editors from the first
     * constructor. It then builds the three file paths by plain concatenation, so path must
     * already end with a separator. It reads nine parameter values in exactly the order
     * saveProyect writes them; the representation mode is not stored and keeps the value that
     * proyectClear preserved.
     */
    public void loadProyect(String path,String nombre)
    {
        proyectClear();
        getTxBase().setText("");
        getTxCuestion().setText("");

        setNombre(nombre);
        setPathProyect(path+nombre+".PRJ");
        setFileBase(path+nombre+".BSE");
        setFileCuestion(path+nombre+".OBJ");
        // Any failure, including a missing file, shows one dialog; values and text read before the
        // failure stay applied.
        try
        {
            /* Cargamos los parametros de presentacion */
            DataInputStream is=new DataInputStream(new FileInputStream(new File(getPathProyect())));
            getProyectParams().setNivelMAX(is.readInt());
            getProyectParams().setFactorX(is.readInt());
            getProyectParams().setFactorY(is.readInt());
            getProyectParams().setX(is.readInt());
            getProyectParams().setY(is.readInt());
            getProyectParams().setFuente(is.readInt());
            getProyectParams().setDetectarCiclos(is.readBoolean());
            getProyectParams().setRds(is.readInt());
            getProyectParams().setRdb(is.readInt());
            is.close();

            /* Cargamos la base de conocimiento */
            String linea;
            String lineaAux="";
            BufferedReader in=new BufferedReader(
                    new FileReader(getFileBase())
            );
            // readLine strips line terminators, so each line is joined again with "\n" and a
            // trailing newline is always added; CRLF endings become plain newlines.
            linea=in.readLine();
            while (linea!=null)
            {
                lineaAux=lineaAux+linea+"\n";
                linea=in.readLine();
            }
            in.close();
            // append acts as a replace here because the editor was emptied above.
            getTxBase().append(lineaAux);

            /* Cargamos la cuestion */
            lineaAux="";
            linea="";
            in=new BufferedReader(
                    new FileReader(getFileCuestion())
            );
            linea=in.readLine();
            while (linea!=null)
            {
                lineaAux=lineaAux+linea+"\n";
                linea=in.readLine();
            }
            in.close();
            getTxCuestion().append(lineaAux);
        }
        catch (Exception e)
        {
            showError("Error al leer el proyecto "+getPathProyect());
        }
    }

    /**
     * Writes the parameters as binary ints and one boolean, in the order loadProyect reads them,
     * then the raw editor texts encoded with the platform default charset. The paths stay empty
     * until loadProyect or saveProyectAs sets them. Any failure shows a dialog, and files written
     * before the failure stay on disk.
     */
    public void saveProyect()
    {
        try
        {
            DataOutputStream os=new DataOutputStream(new FileOutputStream(new File(getPathProyect())));
            os.writeInt(getProyectParams().getNivelMAX());
            os.writeInt(getProyectParams().getFactorX());
            os.writeInt(getProyectParams().getFactorY());
            os.writeInt(getProyectParams().getX());
            os.writeInt(getProyectParams().getY());
            os.writeInt(getProyectParams().getFuente());
            os.writeBoolean(getProyectParams().getDetectarCiclos());
            os.writeInt(getProyectParams().getRds());
            os.writeInt(getProyectParams().getRdb());
            os.close();

            FileOutputStream aux=new FileOutputStream(new File(getFileBase()));
            aux.write(getTxBase().getText().getBytes());
            aux.close();

            aux=new FileOutputStream(new File(getFileCuestion()));
            aux.write(getTxCuestion().getText().getBytes());
            aux.close();
        }
        catch (Exception e)
        {
            showError("Error al guardar el proyecto "+getPathProyect());
        }
    }

    /**
     * Points all three paths at the new folder and name, then saves; path needs a trailing
     * separator, as in loadProyect. The paths stay changed even if saving fails.
     */
    public void saveProyectAs(String path,String nombre)
    {
        setNombre(nombre);
        setPathProyect(path+nombre+".PRJ");
        setFileBase(path+nombre+".BSE");
        setFileCuestion(path+nombre+".OBJ");
        saveProyect();
    }

    /**
     * Shows a modal error dialog with no parent frame; it uses the same title for load, save and
     * print errors.
     */
    private void showError(String texto)
    {
        JOptionPane.showMessageDialog(
                null,
                texto,
                "Error al guardar",
                JOptionPane.ERROR_MESSAGE);
    }

    /* SUB PROYECTOS */

    public int addSubProyect(SLDArbol subArbol,
                             JTextArea txOut,
                             JSLDProyectParams params,
                             PageFormat pageFormat)
    {
        // Creates a sub-project for the given sub-tree and returns its index, which is the list
        // size before the add. It copies the mode, spacing factors and font from params and sets a
        // depth limit 10 above the limit in params; X, Y, the rules and cycle detection are not
        // copied. The name uses that index, so after a deletion a new sub-project can share a
        // name: with three entries, deleting 0 and then adding gives a second "SubArbol 2".
        int resul;
        JSLDSubProyect aux;
        resul=getSubProyectos().size();
        aux=new JSLDSubProyect(this,
                "SubArbol "+resul,
                subArbol,
                txOut,
                mouseListener,
                printer,
                pageFormat
        );
        aux.getTreePanel().setPageFormat(pageFormat);
        aux.getProyectParams().setModoRepresentacion(params.getModoRepresentacion());
        aux.getProyectParams().setFactorX(params.getFactorX());
        aux.getProyectParams().setFactorY(params.getFactorY());
        aux.getProyectParams().setFuente(params.getFuente());
        aux.getProyectParams().setNivelMAX(params.getNivelMAX()+10);
        getSubProyectos().add(aux);
        return resul;
    }

    /**
     * Later sub-projects shift down one place, so indices handed out earlier for them no longer
     * match; after deleting 0 of three, the old index 2 is now 1.
     */
    public void deleteSubProyect(int i)
    {
        getSubProyectos().remove(i);
    }

    public int getNumOfSubProyect()
    {
            return getSubProyectos().size();
    }

    /**
     * Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside the list.
     */
    public JSLDSubProyect getSubProyect(int i)
    {
        return (JSLDSubProyect)getSubProyectos().elementAt(i);
    }


    /**
     * Delegates to the sub-project, passing along the output area the caller chooses.
     */
    public boolean compileSubProyect(int i,JTextArea txOut)
    {
        return getSubProyect(i).compileArbol(txOut);
    }

}
