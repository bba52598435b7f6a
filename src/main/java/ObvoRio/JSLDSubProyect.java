package ObvoRio;

import SelraTec.PrologComponents.Cuestion;
import SelraTec.PrologComponents.Programa;

import BralaRex.SLDAlgoritmo;
import BralaRex.SLDArbol;

import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JTextArea;

/**
 * Subtree project that draws the SLD tree from one node of the parent tree. The clause program and
 * its changed flag stay owned by the parent.
 */
public class JSLDSubProyect extends JSLDProyect
{
	

	/**
	 * La raíz desde la que descender el árbol
	 */
	private SLDArbol subRaiz;
	/**
	 * Nivel del nodo raíz del subárbol
	 */
	private long nivel;
	/**
	 * Proyecto padre
	 */
	private JSLDProyect padre;
	
	
	public JSLDSubProyect(JSLDProyect padre,
						  String nombre, SLDArbol raizSubArbol, JTextArea txOut, MouseListener mouseListener,
						  PrinterJob printer, PageFormat pageFormat)
	{
		// Ejecuta el padre		
		super(nombre, printer, pageFormat);
				
		// Runs after the parent constructor, so any state that constructor set is cleared before
		// the subtree fields are filled in.
		proyectClear(); // Limpia el estado heredado
        
		// Primero copiamos los datos del SLDArbol
		this.padre      = padre;
		this.subRaiz    = raizSubArbol.getNodoAsSubRaiz();
		this.txOut		= txOut;
		this.mouseListener = mouseListener;
		// Level of the chosen node, passed to runSubAlgoritmo as the start level of the subtree.
		this.nivel		= raizSubArbol.getNivel(); 
	}
	
	/**
	 * 	En el Proyecto SUB llama a la compilación del Proyecto PADRE
	 */
	public boolean compileBase()
	{
		return padre.compileBase();
	}
	
	/**
	 * 	El SUB no tiene cuestión propia: siempre se considera compilada
	 */
	public boolean compileCuestion()
	{
		// There is no question of its own, because the run starts from subRaiz, so there is
		// nothing to compile.
		return true;
	}

	
	/** Compila el SUBARBOL
	 */
	public boolean compileArbol(JTextArea txOut)
	{
		boolean todoOk = true;
		
		// This clears the area given at construction, which also receives the errors below. The
		// parameter area only receives the success list.
		this.txOut.setText("");
		
		/// 0) Primero compilar Base
		if (padre.getBaseChanged() || padre.getBase() == null)
			todoOk = padre.compileBase();
		
		/// Compilado correctamente
		if (todoOk)
		{
			
			try 
			{
				/// 1) Compilar SUB-Árbol SLD: El SLDAlgoritmo 
				/// 1a) Crear SLDAlgoritmo e indicarle el Programa de cláusulas
				/// 1b) Iniciar el SUB-Algoritmo
				/// 2) Guardar el árbol
				setAlgoritmo(new SLDAlgoritmo(padre.getBase(), null, getRdb(), getRds(), getProyectParams(), txOut));
				getAlgoritmo().runSubAlgoritmo(subRaiz.getNodoAsSubRaiz(), nivel);
				setArbol( getAlgoritmo().getArbol() );
				
				/// 3) Reiniciar el último nodo a pintar y calcular el siguiente
				getProyectParams().setUltimoNodoAPintar(0);
				// The paint counter was reset to zero just above, so stepping through the new tree
				// starts again from the first node.
				calcularNext();

				/// 4)  Iniciamos el objeto "Pintador" y pintamos el árbol
				setPainter( new JSLDPainterTree(mouseListener) );
				// Removes the previous drawing and close label, so a rebuild does not stack a
				// second label on the panel.
				getTreePanel().removeAll();
				paintTree();
				
				JSLDLabelClose b = new JSLDLabelClose();
				b.setBounds(10,1,100,20);
				b.addMouseListener(mouseListener);
				getTreePanel().add(b);
				
				if (txOut != null)
					txOut.append("\n"+getAlgoritmo().toStringExitos());
			}
						
			/// Capturamos Errores POR CUALQUIER TIPO y notificamos ERROR
			catch (Exception ex) 
			{
				this.txOut.append("ERROR en compilacion del proyecto "+ this.getNombre() + ".------------------------\n");
				this.txOut.append(ex.toString()+"\n");
				this.txOut.append("-----------------------------------------------------------------------------\n");
			}
		}
		
		// Reflects only the base compilation. An exception in the steps above is written to the
		// output area but does not change this value.
		return todoOk;
	}
	
	
	
	

	/**
	 * Base flag and program are read and written on the parent, so a change made here is seen by
	 * the parent too.
	 */
	public boolean getBaseChanged()
	{
		return padre.baseChanged;
	}
	
	public boolean getCuestionChanged()
	{
		return false;
	}

	public boolean getArbolChanged()
	{
		return (getCuestionChanged() || getBaseChanged());
	}
	
	public Cuestion getCuestion()
	{
		return null;
	}
	
	public Programa getBase()
	{
		return padre.objBase;
	}

	public void setBaseChanged(boolean value)
	{
		padre.baseChanged = value;
	}
	
	public void setBase(Programa p)
	{
		padre.setBase(p);
	}
	
}
