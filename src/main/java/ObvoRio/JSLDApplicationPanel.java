package ObvoRio;

import MySwing.PanelSwing;

import BralaRex.SLDArbol;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;

import javax.swing.ButtonGroup;
import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;

/**
 * Main panel of the application. It is hosted by a JFrame or a JApplet and builds the menu bar and
 * the tabs. It also listens to its own menus, source text areas and tree keys. The tab layout is 0
 * program/goal sources, 1 parser output, 2 trace, 3 main SLD tree, and 4 and up one tab per
 * subtree.
 */
public class JSLDApplicationPanel extends PanelSwing
{	
	// ------- Atributos --------------------------------------
	
	/** Proyecto actual */
	JSLDProyect			proyect;	

	/** Folder actual */
	String rutaFuentes	="."+File.separator+"misEjemplos"+File.separator;
	
	/** Frame contenedor (si es una ejecución de aplicación) */
	JFrame	frame	= null;
	
	/** Applet contenedor (si el programa se ejecuta en un applet) */	
	JApplet applet	= null;

	/** Para imprimir */
	PrinterJob	printer;
	
	/** Opciones de impresión */
	PageFormat	pf;
	
	/** Estilos swing */
	public static final int	DEFAULT	= 1;
	public static final int 	WINDOWS	= 2;
	public static final int 	UNIX	= 3;
	public static final int 	APPLE	= 4;
		
	//--- Barra Menu ----------------------------------------------------------
	
	private JMenuBar					barraMenu;
	
	// ----Archivo
	private JMenu						mnuFile;
	private JMenuItem					mnuNuevo;
	private JMenuItem					mnuOpenProyect;			
	private JMenuItem					mnuSaveProyect;			
	private JMenuItem					mnuSaveProyectAs;
	private JMenuItem					mnuSetPrinter;
	private JMenu						mnuPrint;
	private JMenuItem					mnuPrintBase;
	private JMenuItem					mnuPrintCuestion;
	private JMenuItem					mnuPrintArbol;
	private JMenuItem					mnuOpenBase;
	private JMenuItem					mnuOpenCuestion;
	
	// ----Creación
	private JMenu						mnuBuild;
	private JMenuItem					mnuBuildBase;
	private JMenuItem					mnuBuildCuestion;
	private JRadioButtonMenuItem		mnuBuildCompleto;
	private JRadioButtonMenuItem		mnuBuildPasoAPaso;
	private JRadioButtonMenuItem		mnuBuildHastaExito;
	private JMenuItem					mnuBuildSld;
	private JMenuItem					mnuBuildNext;
	
	// ----Configuración
	private JMenu						mnuConfig;
	private JMenuItem					mnuConfigVisual;
	private JMenuItem					mnuConfigAlg;
	private JMenuItem					mnuConfigPrint;
	private JMenu						mnuWindowsStyle;
	private JMenuItem					mnuWindowsStyleDefault;
	private JMenuItem					mnuWindowsStyleWindows;
	private JMenuItem					mnuWindowsStyleUnix;
	private JMenuItem					mnuWindowsStyleApple;
	
	// ---Ayuda
	private JMenu						mnuAyuda;
	private JMenuItem					mnuEjemplo;
	private JMenuItem					mnuShowAyuda;
	private JMenuItem					mnuAbout;
	
	//--- Elementos visuales/TextBox ------------------------------------------
	
	/** Pestaña general y paneles */
	private JTabbedPane					tab;
	/**
	 * Tabs are added in this order (pag1 to pag4) at indices 0 to 3. The index-based code relies
	 * on that order.
	 */
	private JSplitPane					pag1;
	private JPanel						pag2;
	private JPanel						pag3;
	private JPanel						pag4;
	
	/** Fuente base */
	private JSLDTextBox					txBoxFuenteBase;
	private JTextArea					txFuenteBase;
	
	/** Fuente cuestión */
	private JSLDTextBox					txBoxFuenteCuestion;
	private JTextArea					txFuenteCuestion;
	
	/** Salida Analizador */
	private JSLDTextBox					txBoxParserBase;
	private JTextArea					txParserBase;
	private JSLDTextBox					txBoxParserCuestion;
	private JTextArea					txParserCuestion;
	
	/** Salida Algoritmo SLD */
	private JSLDTextBox					txBoxSld;
	private JTextArea					txSLD;
	
	/** Arbol */
	private JTree 						treeSLD;
	
	// ------  Constructores -------------------------------------------------
	
	/**
	 * Constructor desde frame.
	 * 
	 * @param frame JFrame donde se va a aplicar esta aplicación.
	 */	
	public JSLDApplicationPanel(JFrame frame)
	{
		this.frame	= frame;
		
		// Metemos en formato de impresión del trabajo
		printer		= PrinterJob.getPrinterJob();
		// The printer and page format must exist before makeInterface, because every JSLDTextBox
		// is created with the printer.
		pf			= printer.defaultPage();
		
		// The text areas are created in makeInterface. It must run before the project is built on
		// the next line, or null areas would be passed in.
		makeInterface(UNIX);
		
		proyect	= new JSLDProyect("[sin título]", txFuenteBase, txFuenteCuestion, txSLD, this, txParserBase, txParserCuestion, printer);
		nuevoProyecto();
	}
	
	/**
	 * Constructor desde applet.
	 * 
	 * @param applet Applet donde se va a aplicar esta aplicación.
	 */	
	public JSLDApplicationPanel(JApplet	applet)
	{
		this.applet	= applet;

		// Metemos en formato de impresión del trabajo
		printer		= PrinterJob.getPrinterJob();
		pf			= printer.defaultPage();
		
		makeInterface(UNIX);
		
		proyect	= new JSLDProyect("[sin título]", txFuenteBase, txFuenteCuestion, txSLD, this, txParserBase, txParserCuestion, printer);
		nuevoProyecto();
	}	
	
	/**
	 * Cambia el estilo y lo aplica sobre el frame o applet que contiene el panel.
	 * 
	 * @param style Codigo de lookAndFeel. Existen 4 variables: DEFAULT, WINDOWS, UNIX, APPLE.
	 */	
	public void cambiarEstilo(int style)
	{
		setStyle(style);
		
		// updateComponentTreeUI is needed because components that already exist keep their old UI
		// delegates after setLookAndFeel. The applet is checked first; otherwise frame must be
		// set.
		if(applet != null) SwingUtilities.updateComponentTreeUI(applet);
		else SwingUtilities.updateComponentTreeUI(frame);
	}
	
	/**
	 * Método que cambia el LookAndFeel.
	 * 
	 * @param style Código de estilo. Existen 4 variables: DEFAULT, WINDOWS, UNIX, APPLE.
	 */	
	private void setStyle(int style)
	{
		try
		{
			switch(style)
			{
				// Any other value leaves the look and feel unchanged.
				case DEFAULT: 
					UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
					break;
				case WINDOWS: 
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					break;
				case UNIX: 
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
					break;
				case APPLE: 
					UIManager.setLookAndFeel("javax.swing.plaf.mac.MacLookAndFeel");
					break;
	  		}
		}		
		catch (Exception ex)
		{
			// Any failure to load or apply a look and feel, for example a class absent on this
			// platform, is reported in a dialog and the previous style stays.
			showError("No puedo cambiar a este estilo");
		}
	}	
	
	/**
	 * Puede ser utilizado para obtener el contenido del panel que contiene
	 * el frame o applet.
	 * 
	 * @return Contenedor principal del frame o applet.
	 */	
	private Container getContentPane()
	{
		// The applet takes precedence; otherwise frame must be non-null.
		if(applet != null) return applet.getContentPane();
		else return frame.getContentPane();
	}
	
	/**
	 * Puede ser utilizado para incorporar un menú.
	 * 
	 * @param bar Barra de menu asociada al frame
	 */	
	private void setJMenuBar(JMenuBar bar)
	{
		if(applet != null) applet.setJMenuBar(bar);
		else frame.setJMenuBar(bar);
	}	
	
	/**
	 * Repaint asociado al frame o al applet que contiene este panel.
	 */	
	private void repaintApp()
	{
		if(applet != null) applet.repaint();
		else frame.repaint();	
	}
	
	/**
	 * Establecer cursor en todo el panel (y objetos asociados).
	 * 
	 * @param cursorType Tipo de cursor a establecer.
	 */	
	private void setMouseCursor(int cursorType)
	{
		// The frame is tested first here, while the other helpers test the applet first. The
		// constructors set only one of the two.
		if(frame != null)
			frame.setCursor(new Cursor(cursorType));
		else
			applet.setCursor(new Cursor(cursorType));
		
		// Pestañas
		tab.setCursor(new Cursor(cursorType));
		pag1.setCursor(new Cursor(cursorType));
		pag2.setCursor(new Cursor(cursorType));
		pag3.setCursor(new Cursor(cursorType));
		pag4.setCursor(new Cursor(cursorType));
		
		// TextBox
		txBoxFuenteBase.setCursor(new Cursor(cursorType));
		txBoxFuenteCuestion.setCursor(new Cursor(cursorType));
		txBoxParserBase.setCursor(new Cursor(cursorType));
		txBoxParserCuestion.setCursor(new Cursor(cursorType));
		txBoxSld.setCursor(new Cursor(cursorType));
				
		if(cursorType == Cursor.DEFAULT_CURSOR)
		{
			// Text areas get the text cursor back, not the arrow. Any cursor type other than
			// DEFAULT_CURSOR puts them in the wait cursor.
			txFuenteBase.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			txFuenteCuestion.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			txParserBase.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			txParserCuestion.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			txSLD.setCursor(new Cursor(Cursor.TEXT_CURSOR));
		}
		else
		{
			txFuenteBase.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			txFuenteCuestion.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			txParserBase.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			txParserCuestion.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			txSLD.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
	}
	
	// --- Métodos privados


	/**
	 * Método principal que inicializa todo el interfaz de usuario.
	 * 
	 * @param mode Modo solicitado (no se utiliza; siempre se aplica DEFAULT).
	 */	
	private void makeInterface(int mode)
	{
		// setting style 
		setStyle(DEFAULT);
		
		// Init menu
		
		barraMenu = new JMenuBar();
		
			// --------- Archivos
				mnuFile = new JMenu("Archivos");
			
				mnuNuevo		= new JMenuItem("Nuevo");
				mnuNuevo.addActionListener(this);
				mnuFile.add(mnuNuevo);
		
				mnuFile.addSeparator();
			
				mnuOpenProyect	= new JMenuItem("Abrir proyecto");
				mnuOpenProyect.addActionListener(this);
				mnuFile.add(mnuOpenProyect);
			
				mnuSaveProyect	= new JMenuItem("Guardar proyecto");
				mnuSaveProyect.addActionListener(this);
				mnuFile.add(mnuSaveProyect);
		
				mnuSaveProyectAs= new JMenuItem("Guardar proyecto como");
				mnuSaveProyectAs.addActionListener(this);
				mnuFile.add(mnuSaveProyectAs);
			
				mnuFile.addSeparator();
				mnuSetPrinter=new JMenuItem("Configurar Impresora");
				mnuSetPrinter.addActionListener(this);
				mnuFile.add(mnuSetPrinter);
				
				mnuPrint=new JMenu("Imprimir");
				mnuFile.add(mnuPrint);
					mnuPrintBase=new JMenuItem("Imprimir programa");
					mnuPrintBase.addActionListener(this);
					mnuPrint.add(mnuPrintBase);

					mnuPrintCuestion=new JMenuItem("Imprimir objetivo");
					mnuPrintCuestion.addActionListener(this);
					mnuPrint.add(mnuPrintCuestion);
					
					mnuPrintArbol=new JMenuItem("Imprimir árbol");
					mnuPrintArbol.addActionListener(this);
					mnuPrint.add(mnuPrintArbol);
				
				mnuFile.addSeparator();
				mnuOpenBase 	= new JMenuItem("Importar programa");
				mnuOpenBase.addActionListener(this);
				mnuFile.add(mnuOpenBase);
			
				mnuOpenCuestion = new JMenuItem("Importar objetivo");
				mnuOpenCuestion.addActionListener(this);
				mnuFile.add(mnuOpenCuestion);
		
			// Dejamos desactivados si es una aplicación de applet
			if(applet != null)
			{
				mnuOpenProyect.setEnabled(false);
				mnuSaveProyect.setEnabled(false);
				mnuSaveProyectAs.setEnabled(false);
				
				mnuOpenBase.setEnabled(false);
				mnuOpenCuestion.setEnabled(false);
			}

			barraMenu.add(mnuFile);		
		// ------------- Creación
		
				mnuBuild = new JMenu("Creación");
			
				mnuBuildBase		= new JMenuItem("Interpretar programa");
				mnuBuildBase.addActionListener(this);
				mnuBuild.add(mnuBuildBase);
		
				mnuBuildCuestion	= new JMenuItem("Interpretar objetivo");
				mnuBuildCuestion.addActionListener(this);
				mnuBuild.add(mnuBuildCuestion);
				
				mnuBuild.addSeparator();
				// The group makes the three build modes mutually exclusive. "Completo" starts
				// selected.
				ButtonGroup				group=new ButtonGroup();
				mnuBuildCompleto	  	= new JRadioButtonMenuItem("Generar árbol completo");
				group.add(mnuBuildCompleto);
				mnuBuildCompleto.addActionListener(this);
				mnuBuild.add(mnuBuildCompleto);
				mnuBuildCompleto.setSelected(true);
				
				mnuBuildPasoAPaso 	= new JRadioButtonMenuItem("Generar árbol nodo a nodo");
				group.add(mnuBuildPasoAPaso);
				mnuBuildPasoAPaso.addActionListener(this);
				mnuBuild.add(mnuBuildPasoAPaso);
				
				mnuBuildHastaExito	= new JRadioButtonMenuItem("Generar árbol éxito a éxito");
				group.add(mnuBuildHastaExito);
				mnuBuildHastaExito.addActionListener(this);
				mnuBuild.add(mnuBuildHastaExito);
				
				mnuBuild.addSeparator();
				mnuBuildSld			= new JMenuItem("Ejecutar");
				mnuBuildSld.addActionListener(this);
				mnuBuild.add(mnuBuildSld);
			
				mnuBuildNext		= new JMenuItem("Siguiente paso");
				mnuBuildNext.addActionListener(this);
				mnuBuild.add(mnuBuildNext);
			
				barraMenu.add(mnuBuild);
		
				
			// --------- Configuración
				mnuConfig = new JMenu("Configuración");
			
				mnuConfigVisual = new JMenuItem("Conf. Visual");
				mnuConfigVisual.addActionListener(this);
				mnuConfig.add(mnuConfigVisual);
			
				mnuConfigAlg 	= new JMenuItem("Conf. Algoritmo");
				mnuConfigAlg.addActionListener(this);
				mnuConfig.add(mnuConfigAlg);
			
				mnuConfigPrint 	= new JMenuItem("Conf. Impresión Árbol");
				mnuConfigPrint.addActionListener(this);
				mnuConfig.add(mnuConfigPrint);
				
				mnuConfig.addSeparator();
				mnuWindowsStyle=new JMenu("Estilo de ventana");
				mnuWindowsStyle.addActionListener(this);
				mnuConfig.add(mnuWindowsStyle);
					mnuWindowsStyleDefault=new JMenuItem("Por defecto (Applet)");
					mnuWindowsStyleDefault.addActionListener(this);
					mnuWindowsStyle.add(mnuWindowsStyleDefault);

					mnuWindowsStyleWindows=new JMenuItem("Windows");
					mnuWindowsStyleWindows.addActionListener(this);
					mnuWindowsStyle.add(mnuWindowsStyleWindows);
					
					mnuWindowsStyleUnix=new JMenuItem("Unix");
					mnuWindowsStyleUnix.addActionListener(this);
					mnuWindowsStyle.add(mnuWindowsStyleUnix);
					
					mnuWindowsStyleApple=new JMenuItem("Apple");
					mnuWindowsStyleApple.addActionListener(this);
					mnuWindowsStyle.add(mnuWindowsStyleApple);
			
				barraMenu.add(mnuConfig);
			
			// --------- Ayuda
				mnuAyuda = new JMenu("Ayuda");
			
				mnuEjemplo = new JMenuItem("Ejemplo");
				mnuEjemplo.addActionListener(this);
				mnuAyuda.add(mnuEjemplo);
				
				mnuShowAyuda = new JMenuItem("Ayuda");
				mnuShowAyuda.addActionListener(this);
				mnuAyuda.add(mnuShowAyuda);
				
				mnuAyuda.addSeparator();
				mnuAbout = new JMenuItem("Sobre JSld");
				mnuAbout.addActionListener(this);
				mnuAyuda.add(mnuAbout);
			
				barraMenu.add(mnuAyuda);
			

			setJMenuBar(barraMenu);		
			getContentPane().setLayout(new BorderLayout());


		
		//----------- Panel general y paneles	
				
			tab		= new JTabbedPane(JTabbedPane.LEFT);
			
			this.setLayout(new BorderLayout());
			this.add(tab,BorderLayout.CENTER);
			
			getContentPane().add(this, BorderLayout.CENTER);
			tab.addKeyListener(this);
			
		//---------- Página 1-------------------------------------	
		
		//--- Programa 

			txBoxFuenteBase  = new JSLDTextBox("Código fuente: programa",JSLDTextBox.INFOUP,printer);
			txFuenteBase 	 = txBoxFuenteBase.getTxt();
			txFuenteBase 	 .setFont(new Font("Arial",Font.PLAIN,14));
			txFuenteBase	 .getDocument().addDocumentListener(this);
			
			
		//--- Objetivo 

			txBoxFuenteCuestion= new JSLDTextBox("Código fuente: objetivo",JSLDTextBox.INFOUP,printer);
			txFuenteCuestion= txBoxFuenteCuestion.getTxt();
			txFuenteCuestion.setFont(new Font("Arial",Font.PLAIN,14));
			txFuenteCuestion.setForeground(Color.blue);
			txFuenteCuestion.setCaretColor(Color.blue);						// cursor
			txFuenteCuestion.getDocument().addDocumentListener(this);
			
			pag1 = new JSplitPane( JSplitPane.VERTICAL_SPLIT,true,txBoxFuenteBase,txBoxFuenteCuestion);
			pag1.setOneTouchExpandable(true);
			// The program area takes 90% of any extra height, and the goal area takes 10%.
			pag1.setResizeWeight(0.9);
			
			tab.addTab("Conocimiento", pag1 );
						
		//----------- Página 2	
		
				txBoxParserBase  = new JSLDTextBox("Salida analizador (Programa)", printer);
				txParserBase 	 = txBoxParserBase.getTxt();
				txParserBase 	 .setFont(new Font("Arial",Font.ITALIC,12));
				txParserBase	 .setEditable(false);								// Inhibido escribir
							
				txBoxParserCuestion = new JSLDTextBox("Salida analizador (Objetivo)", printer);
				txParserCuestion    = txBoxParserCuestion.getTxt();
				txParserCuestion .setEditable(false);					// Inhibido escribir
				txParserCuestion .setFont(new Font("Arial",Font.ITALIC,12));		
				txParserCuestion .setEditable(false);					// Inhibido escribir
								
				pag2 = new JPanel( new BorderLayout());
				pag2.add(txBoxParserBase, BorderLayout.CENTER);
				pag2.add(txBoxParserCuestion, BorderLayout.SOUTH);
				
				tab.addTab("Sal. Analizador",pag2);		
		
		//----------- Página 3
		
				txBoxSld = new JSLDTextBox("Salida Algoritmo SLD.", printer);
				txSLD 	= txBoxSld.getTxt();
				txSLD.setEditable(false);									// Inhibido escribir
									
				pag3 = new JPanel(new BorderLayout());
				pag3.add(txBoxSld, BorderLayout.CENTER);
							
				tab.addTab("Traza",pag3);
		
		//----------- Página 4
		
				pag4 = new JPanel( new BorderLayout());
				tab.addTab("Árbol SLD", pag4 );
				pag4.addKeyListener(this);
				
		this.setVisible(true);
	}
	
	/**
	 * Método que captura los eventos de teclado y lo distribuye dependiendo
	 * del componente seleccionado.
	 * 
	 * @param e Evento de teclado
	 */
	public void onKeyPressed(KeyEvent e)
	{
		// Keys act only on a tree tab. getProyect() then routes them to the main project or to the
		// subproject of the selected tab.
		if(isTabArbol())
		{
			int 	keyCode 	=e.getKeyCode();
			int		modifiers 	=e.getModifiers();
			// The modifiers are compared for equality, so Ctrl+Shift matches neither branch. Any
			// key other than an arrow pressed with only Ctrl or only Shift does nothing, so Ctrl+N
			// does not step.
			if(modifiers==InputEvent.CTRL_MASK)			// TECLAS PARA MOVER EL ARBOL
			{
				if(keyCode == KeyEvent.VK_LEFT)			getProyect().moveTreeIzq();			// tecla Ctrl+ Flecha
				else if(keyCode == KeyEvent.VK_RIGHT)	getProyect().moveTreeDer();
				else if(keyCode == KeyEvent.VK_UP)		getProyect().moveTreeUp();
				else if(keyCode == KeyEvent.VK_DOWN)	getProyect().moveTreeDown();
			}
			else if(modifiers==InputEvent.SHIFT_MASK)	// TECLAS ALTERAR LA SEPARACION X,Y
			{
				if(keyCode == KeyEvent.VK_RIGHT)		getProyect().incFactorX();			// tecla Shift+ Flecha
				else if(keyCode == KeyEvent.VK_LEFT)	getProyect().decFactorX();
				else if(keyCode == KeyEvent.VK_DOWN)	getProyect().incFactorY();
				else if(keyCode == KeyEvent.VK_UP)		getProyect().decFactorY();
			}
			else if(keyCode == KeyEvent.VK_PLUS)			// TECLAS PARA EL NIVEL MAXIMO
			{
				// Changing the maximum level can take a while, so the wait cursor is shown around
				// it. Other keys only move or rescale the drawing.
				setMouseCursor(Cursor.WAIT_CURSOR);
				getProyect().incNivelMaximo();
				repaintApp();
				setMouseCursor(Cursor.DEFAULT_CURSOR);
			}
			else if(keyCode == KeyEvent.VK_MINUS)
			{
				setMouseCursor(Cursor.WAIT_CURSOR);
				getProyect().decNivelMaximo();
				repaintApp();
				setMouseCursor(Cursor.DEFAULT_CURSOR);
			}
			else if(keyCode == KeyEvent.VK_PAGE_UP)			// TECLAS PARA TAMANO DE FUENTE
			{
				getProyect().decFuente();
				repaintApp();
			}
			else if(keyCode == KeyEvent.VK_PAGE_DOWN)
			{
				getProyect().incFuente();
				repaintApp();
			}
			else if(keyCode == KeyEvent.VK_N)
			{
				paintNext();
			}
		}	
	}
	
	/**
	 * Método que captura los eventos relacionado con la modificación  de algún
	 * texto del panel.
	 * 
	 * @param e Evento de sobre algún documento.
	 */	
	public void onDocumentChanged(DocumentEvent e)
	{
		// Edits to either source area only set a flag on the project. The two areas keep separate
		// flags, so each source is tracked on its own.
		if( txFuenteBase.getDocument().equals(e.getDocument()))
			proyect.setBaseChanged(true);

		if( txFuenteCuestion.getDocument().equals(e.getDocument()))
			proyect.setCuestionChanged(true);
	}
	
	/**
	 * Método que captura los eventos de los menús y los distribuye dependiendo de la opción pulsada.
	 * 
	 * @param mev Evento
	 */	
	public void onButtonClick(ActionEvent  mev)
	{	
		try
		{
			// Every menu item is sent here. A source that is not a JMenuItem throws inside the try
			// and is ignored, like any exception thrown by the actions below.
			JMenuItem opcion = (JMenuItem)mev.getSource();
	
			
			// The tests are independent ifs, not else-if. Each item object matches at most one of
			// them, so only one action runs.
			if( opcion.equals(mnuNuevo) )  nuevoProyecto();
			
			// --------------- Gestión de fichero
			
			if( opcion.equals(mnuOpenProyect) )  leerFicheroProyecto();	
			if( opcion.equals(mnuSaveProyect) )  guardarFicheroProyecto();
			if( opcion.equals(mnuSaveProyectAs) )  guardarFicheroProyectoAs();
			if( opcion.equals(mnuSetPrinter) )
			{
				// pageDialog returns the original format if the user cancels. The result is passed
				// to the project so tree printing uses it.
				pf=printer.pageDialog(pf);
				proyect.setPageFormat(pf);
			}
			if( opcion.equals(mnuPrintBase) )  txBoxFuenteBase.printText();
			if( opcion.equals(mnuPrintCuestion) )  txBoxFuenteCuestion.printText();
			if( opcion.equals(mnuPrintArbol) )  getProyect().printerTree(printer,pf);
			
			if( opcion.equals(mnuOpenBase) )  
			{	
				// The compile runs even when the chooser is cancelled. In that case it recompiles
				// the text already in the area.
				leerFicheroBase();	
				compileFicheroBase();
			}
			if( opcion.equals(mnuOpenCuestion) )  
			{	
				leerFicheroCuestion();	
				compileFicheroCuestion();
			}		
			
			//	---------- Gestión de creación

			if( opcion.equals(mnuBuildBase) )  compileFicheroBase();
			if( opcion.equals(mnuBuildCuestion) )  compileFicheroCuestion();

			if( opcion.equals(mnuBuildCompleto) )  proyect.setModoRepresentacion(JSLDProyectParams.MAKE_COMPLETO);
			if( opcion.equals(mnuBuildPasoAPaso) )  proyect.setModoRepresentacion(JSLDProyectParams.MAKE_PASOAPASO);
			if( opcion.equals(mnuBuildHastaExito) )  proyect.setModoRepresentacion(JSLDProyectParams.MAKE_EXITOAEXITO);

			if( opcion.equals(mnuBuildSld) )  
			{
				// -1 means the main tree tab (or any fixed tab) is active; otherwise only the
				// selected subtree is rebuilt.
				if(getNumProyect()==-1)	compileArbolSld();
				else compileSubProyect(getNumProyect());
			}
			if( opcion.equals(mnuBuildNext) )  paintNext();			

			// --------- Configuración
			
			if( opcion.equals(mnuConfigVisual) )  
			{
				JSLDParametrosVisuales visuales = new JSLDParametrosVisuales(getProyect().getProyectParams());
				
				// The dialog is modal, so setVisible blocks until it is closed, and the cancel
				// check below sees the final state.
				visuales.setModal(true);
				visuales.setLocationRelativeTo(this);
				visuales.setVisible(true);
				
				if(!visuales.operacionCancelada())
				{	
					getProyect().repaintTree();
					repaintApp();
				}
			}

			if( opcion.equals(mnuConfigAlg) )  
			{
				JSLDParametrosAlgoritmo	algoritmo=new JSLDParametrosAlgoritmo(getProyect().getProyectParams());
				algoritmo.setModal(true);
				algoritmo.setLocationRelativeTo(this);
				algoritmo.setVisible(true);
								
				if(!algoritmo.operacionCancelada())
				{	
					// Algorithm settings change the tree itself, so the active tree is recompiled
					// rather than just repainted.
					if(getNumProyect()==-1)	compileArbolSld();
					else compileSubProyect(getNumProyect());
				}
			}

			if( opcion.equals(mnuConfigPrint) )  
			{
				JSLDParametrosDeImpresion	impresion=new JSLDParametrosDeImpresion (getProyect().getProyectParams(),getProyect().getTreePanel());
				impresion.setModal(true);
				impresion.setLocationRelativeTo(this);
				impresion.setVisible(true);
			}
			if( opcion.equals(mnuWindowsStyleDefault) )  cambiarEstilo(DEFAULT);
			if( opcion.equals(mnuWindowsStyleWindows) )  cambiarEstilo(WINDOWS);
			if( opcion.equals(mnuWindowsStyleUnix) )  cambiarEstilo(UNIX);
			if( opcion.equals(mnuWindowsStyleApple) )  cambiarEstilo(APPLE);
			
			
			// ---------- Ayuda
			if( opcion.equals(mnuEjemplo) )  showEjemplo();
			if( opcion.equals(mnuShowAyuda) )  showAyuda();
			if( opcion.equals(mnuAbout) )  showAbout();
		}
		catch(Exception e){}
	}		
	
	
	/**
	 * Método que distribuye el evento click del ratón sobre varios componentes
	 * 
	 * @param e Evento de botón.
	 */	
	public void mouseClicked(MouseEvent e)
	{

		try
		{
			// --- A nodo
			if(e.getSource().getClass().getName().equals("ObvoRio.JSLDLabelToNodo"))
			{
				if(!e.isControlDown())	((JSLDLabelToNodo) e.getSource()).Show(this);
				else
				{
					int tipoNodo=((JSLDLabelToNodo) e.getSource()).getNodo().getTipoNodo();
					// Only these three node types may become the root of a subtree. Ctrl-clicks on
					// any other node are ignored.
					if(tipoNodo==SLDArbol._NODO || tipoNodo==SLDArbol._RAIZ|| tipoNodo==SLDArbol._HOJAPODADA)
					{
						setMouseCursor(Cursor.WAIT_CURSOR);
						addSubProyect(((JSLDLabelToNodo) e.getSource()).getNodo());
						setMouseCursor(Cursor.DEFAULT_CURSOR);
					}
				}
			}
			
			// --- A umg
			if(e.getSource().getClass().getName().equals("ObvoRio.JSLDLabelToUmg"))
				((JSLDLabelToUmg)e.getSource()).Show(this);
				
			// -- Cerrar subArbol
			if(e.getSource().getClass().getName().equals("ObvoRio.JSLDLabelClose"))
			{	
				// Closing acts only when a subtree tab is active; the main tree cannot be closed
				// this way.
				if(getNumProyect()>-1)
					deleteSubProyect(getNumProyect());
			}
		}
		catch(Exception ee)
		{
			setMouseCursor(Cursor.DEFAULT_CURSOR);
			showError(ee.toString());
		}
	}	


	//============== Opciones de Proyecto =============================================
	
	/**
	 * Método que resetea todo el estado del proyecto.
	 */	
	public void nuevoProyecto()
	{
		int modoRepresentacion;
		// The representation mode survives a reset. It is read from the old project before that
		// project is replaced, and it falls back to 0 only when no project exists yet.
		if(proyect != null)
			modoRepresentacion=proyect.getProyectParams().getModoRepresentacion();
		else
			modoRepresentacion=0;
		
		proyect = new JSLDProyect("[sin título]", txFuenteBase, txFuenteCuestion, txSLD, this, txParserBase, txParserCuestion, printer);

		txBoxFuenteBase.appendTitulo(" [sin título]");

		txFuenteBase.setText("");
		txFuenteCuestion.setText("");
		txParserBase.setText("");
		txParserCuestion.setText("");
		txSLD.setText("");
		pag4.removeAll();
		
		// Tabs are removed from the end down to index 4 so that each removal does not shift the
		// indices still to be visited. The four fixed tabs are kept.
		for(int i=tab.getTabCount()-1; i >=4; i--)
			tab.remove(i);

		this.repaintApp();
		// These settings go on the new project instance. Calling them before it is created above
		// would leave them on the discarded one.
		proyect.getProyectParams().setModoRepresentacion(modoRepresentacion);
		proyect.setPageFormat(pf);

	}

	// ================== Ficheros solo texto ========================================
	
	/**
	 * Selecciona un fichero para lectura.
	 * 
	 * @return Ruta del fichero seleccionado.
	 */	
	private String  selectFichero()
	{
		JFileChooser dlg = new JFileChooser(rutaFuentes);
		if( dlg.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
		{
			// The chosen folder, ending in a separator, becomes the start folder of the next
			// dialog. An empty string means the dialog was cancelled, and callers test for it.
			rutaFuentes=dlg.getCurrentDirectory().toString()+File.separator;
			return dlg.getSelectedFile().getPath();
		}
		return "";
	}	

	/**
	 * Selecciona un fichero para escritura.
	 * 
	 * @return Ruta del fichero seleccionado.
	 */	
	private String  setFichero()
	{
		JFileChooser dlg = new JFileChooser(rutaFuentes);
		if( dlg.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
		{
			String ruta=dlg.getCurrentDirectory().toString();
			rutaFuentes=ruta+File.separator;
			return  dlg.getSelectedFile().getPath();
		}
		return "";
	}

	
	/**
	 * Vuelca el contenido de un fichero sobre un JTextArea.
	 * 
	 * @param nomFich Ruta del fichero
	 * @param txAreaBase JTextArea asociado sobre el que se vuelca el fichero.
	 */	
	private void readInTextArea(String nomFich, JTextArea txAreaBase)
	{
		char[] buf = new char[4096];
		int leidos;
		// The area is cleared first. After a read error it holds the characters read so far
		// followed by the error text.
		txAreaBase.setText("");
		try (FileReader in  = new FileReader(new File(nomFich)))
		{
			// The file is read in blocks of characters with the platform default charset.
			while((leidos = in.read(buf))!=-1)
				txAreaBase.append(new String(buf, 0, leidos));
		}
		catch(Exception e) 
		{
			txAreaBase.append("Error de lectura del fichero '"+ nomFich + "'.");
		}
	}

	/**
	 * Vuelca el contenido de un JTextArea sobre un fichero.
	 * 
	 * @param nomFich Ruta del fichero
	 * @param txAreaBase JTextArea del que proviene la información
	 */	
	private void writeFromTextArea(String nomFich, JTextArea txAreaBase)
	{
		try (FileOutputStream out = new FileOutputStream(nomFich))
		{
			// getBytes uses the platform default charset. A failure appends the error text to the
			// same area that was being saved.
			out.write(txAreaBase.getText().getBytes());
		}
		catch(Exception e) 
		{
			txAreaBase.append("Error de escritura del fichero '"+ nomFich + "'.");
		}
	}
	
	/** 
	 * Solicitan una ruta de acceso sobre la cual leer el fichero y 
	 * se graba en el textarea de Base.
	 */	
	private void leerFicheroBase()
	{
		String nomFich=selectFichero();
		repaint();
		// An empty name means the chooser was cancelled, and nothing is loaded. Loading the text
		// also triggers onDocumentChanged; the flag is set explicitly as well.
		if(	nomFich.compareTo("")!=0 )
		{
			setMouseCursor(Cursor.WAIT_CURSOR);
			readInTextArea(nomFich,txFuenteBase);
			proyect.setBaseChanged(true);
			setMouseCursor(Cursor.DEFAULT_CURSOR);
		}
	}

	/** 
	 * Solicitan una ruta de acceso sobre la cual leer el fichero y 
	 * se graba en el textarea de Cuestion.
	 */	
	private void leerFicheroCuestion()
	{
		String nomFich=selectFichero();
		repaint();
		if(	nomFich.compareTo("")!=0 )
		{
			setMouseCursor(Cursor.WAIT_CURSOR);
			readInTextArea(nomFich,txFuenteCuestion);
			proyect.setCuestionChanged(true);
			setMouseCursor(Cursor.DEFAULT_CURSOR);
		}
	}

	
	// ================== Ficheros de Proyectos ======================================
	
	/** 
	 * Solicita una ruta de acceso y carga desde ella el proyecto completo,
	 * compilando después su árbol.
	 */	
	private void leerFicheroProyecto()
	{	
		JFileChooser dlg = new JFileChooser(rutaFuentes);
		dlg.setFileFilter(new JSLDProyectFileFilter());

		if( dlg.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
		{
			repaint();
			rutaFuentes=dlg.getCurrentDirectory().toString()+File.separator;
			
			String ruta=dlg.getCurrentDirectory().toString()+File.separator;
			// The name is the selected path minus its directory and trailing separator. For
			// example, with directory /p and selected file /p/demo.PRJ, ruta is "/p/" and
			// nomFich is "demo.PRJ". The extension test ignores case, and stripping the last 4
			// characters leaves "demo".
			String nomFich=dlg.getSelectedFile().getPath().substring(ruta.length());

			if (!nomFich.toUpperCase().endsWith(".PRJ"))
				showError("El fichero no tiene extensión '.prj', no es un proyecto.");
			else
			{
				nomFich=nomFich.substring(0,nomFich.length()-4);
				
				// The reset comes first so text, trace and subtree tabs from the previous project
				// are cleared before loading. The tree is compiled at once after loading.
				nuevoProyecto();
				setMouseCursor(Cursor.WAIT_CURSOR);
				proyect.loadProyect(ruta,nomFich);
				txBoxFuenteBase.appendTitulo(" ["+nomFich+"]");
				
				// Compilamos árbol
				compileArbolSld();
				setMouseCursor(Cursor.DEFAULT_CURSOR);
			}
		}
	}	
	
		
	/** 
	 * Guarda el proyecto; si aún no tiene ruta, la solicita.
	 */	
	private void guardarFicheroProyecto()
	{	
		// An empty path means the project has never been saved, so the user is asked for a name.
		if(proyect.getPathProyect().compareTo("")==0) guardarFicheroProyectoAs();
		else
		{
			setMouseCursor(Cursor.WAIT_CURSOR);
			proyect.saveProyect();
			setMouseCursor(Cursor.DEFAULT_CURSOR);		
		}
	}

	/** 
	 * Método para Guardar un proyecto 
	 */	
	private void guardarFicheroProyectoAs()
	{	
		JFileChooser dlg = new JFileChooser(rutaFuentes);
		dlg.setFileFilter(new JSLDProyectFileFilter());

		if( dlg.showSaveDialog( this ) == JFileChooser.APPROVE_OPTION )
		{
			repaint();
			rutaFuentes=dlg.getCurrentDirectory().toString()+File.separator;
			
			String ruta=dlg.getCurrentDirectory().toString()+File.separator;
			String nomFich=dlg.getSelectedFile().getPath().substring(ruta.length());

			// A name without .prj is rejected, not completed, and nothing is written.
			if (!nomFich.toUpperCase().endsWith(".PRJ"))
				showError("El fichero no tiene extension '.prj', póngale esta extensión.");
			else
			{
				// The 4 characters removed are the ".prj" extension; saveProyectAs receives the
				// base name and the directory separately.
				nomFich=nomFich.substring(0,nomFich.length()-4);				
				setMouseCursor(Cursor.WAIT_CURSOR);
				proyect.saveProyectAs(ruta,nomFich);
				txBoxFuenteBase.appendTitulo(" ["+nomFich+"]");
				
				setMouseCursor(Cursor.DEFAULT_CURSOR);
			}
		}
	}		
	
	// ================== Compilacion ===============================================
	
	/** 
	 * Compila el proyecto base.
	 */	
	private void compileFicheroBase()
	{
		setMouseCursor(Cursor.WAIT_CURSOR);
		// A failed compile switches to the Traza tab (2). Success leaves the current tab selected.
		if(!proyect.compileBase()) 
			tab.setSelectedIndex(2);
		setMouseCursor(Cursor.DEFAULT_CURSOR);
	}

	/** 
	 * Compila el proyecto cuestion
	 */	
	private void compileFicheroCuestion()
	{
		setMouseCursor(Cursor.WAIT_CURSOR);
		if(!proyect.compileCuestion()) 
			tab.setSelectedIndex(2);
		setMouseCursor(Cursor.DEFAULT_CURSOR);
	}
		
	/** 
	 * Ejecuta el compilador para el árbol SLD.
	 */	
	private void compileArbolSld()
	{			
		setMouseCursor(Cursor.WAIT_CURSOR);
		txSLD.setText("");
		// The previous tree panel is removed first so the tab never holds two trees.
		pag4.removeAll();
		
		txSLD.append("Iniciamos Algoritmo SLD del proyecto "+proyect.getNombre()+"\n");
		// On failure the Traza tab (2) is shown so the error output is visible; on success the
		// tree tab (3) is shown. The tree panel is added in either case.
		if(!proyect.compileArbol(txSLD)) 
			tab.setSelectedIndex(2);
		else
			tab.setSelectedIndex(3);
		pag4.add(proyect.getScrollPanel());
		this.repaintApp();
		setMouseCursor(Cursor.DEFAULT_CURSOR);
	}
	
	/** 
	 * Resuelve el siguiente paso del árbol.
	 */	
	private void paintNext()
	{
		setMouseCursor(Cursor.WAIT_CURSOR);
		// The next step is computed on the project of the active tab and then redrawn, so stepping
		// works inside subtrees too.
		getProyect().calcularNext();
		getProyect().paintTree();
		repaintApp();
		setMouseCursor(Cursor.DEFAULT_CURSOR);
	}

		
	// ====================Mensajes de salida ======================================
	
	/**
	 * Mensajes de error
	 * 
     * @param mensaje Contenido a mostrar
     */
	private void showError(String mensaje)
	{
		JOptionPane.showMessageDialog(this,
			mensaje,
			"Error al guardar",
			JOptionPane.ERROR_MESSAGE);
	}	
		
	/**
	 * Indica si el Tab seleccionado corresponde o no a un árbol SLD
	 * de un proyecto.
	 *
	 * @return boolean Verdad si el Tab seleccionado es un árbol, falso en otro caso.
	 */		
	public boolean isTabArbol()
	{
		// Index 3 is the main tree and every index from 4 on is a subtree, so both count as tree
		// tabs. The Traza tab (2) and the tabs before it do not.
		if(tab.getSelectedIndex()<3) return false;
		return true;
	}

	/**
	 * Propociona el número de proyecto actual (~Tab activo)
	 * 
	 *  @return <ul>
	 *				<li>= -1	- Tab ppal.
	 *				<li>= n 	- subárbol n.	
	 *			</ul>
	 */		
	public int getNumProyect()
	{
		// Subtree tabs start at index 4, after the four fixed tabs (0 Conocimiento, 1 Sal.
		// Analizador, 2 Traza, 3 Árbol SLD). The same base 4 is used in deleteSubProyect and in
		// the tab-removal loop of nuevoProyecto. For example, with the tab at index 6 selected
		// this returns 2; with any fixed tab selected it returns -1.
		int i=4;
		if(tab.getSelectedIndex()<i) return -1;
		return tab.getSelectedIndex()-i;
	}
	
	// ===================== Subproyectos ===================
	
	/**
	 * Obtiene la instancia actual de un Proyecto + eventuales 
	 * Subproyectos, indicando en -1 la instancia integra del proyecto y
	 * mayores o igual a cero el/los subárboles.
	 * 
	 * @return Proyecto o subproyecto del Tab activo.
	 */		
	public JSLDProyect getProyect()
	{
		if(getNumProyect() ==-1)
			return proyect;
		else return proyect.getSubProyect(getNumProyect());
	}
		
	/**
	 * Añade un subProyecto (según la norma SLD) al proyecto.
	 * 
	 * @param nodo Hacia donde se desea añadir el subproyecto.
	 */		
	public void addSubProyect(SLDArbol nodo)
	{
		setMouseCursor(Cursor.WAIT_CURSOR);
		
		// The parameters come from the project of the active tab. A subtree opened from inside
		// another subtree therefore starts with that subtree's settings, not the main project's.
		int i =proyect.addSubProyect(nodo,txSLD,getProyect().getProyectParams(), pf);
		proyect.compileSubProyect(i,txSLD);
		// The new tab is appended last, so subproject i must sit at tab index 4 + i for
		// getNumProyect and deleteSubProyect to find it.
		tab.add("SubArbol "+i,proyect.getSubProyect(i).getScrollPanel());
		tab.setSelectedIndex(tab.getTabCount()-1);
		
		this.repaintApp();
		setMouseCursor(Cursor.DEFAULT_CURSOR);
	}
	
	/**
	 * Elimina el subProyecto 
	 * 
	 * @param numSubProyect Índice del subArbol
	 */		
	public void deleteSubProyect(int numSubProyect)
	{
		final int		offset=4;
		proyect.deleteSubProyect(numSubProyect);
		// Removing the tab shifts every later subtree tab down by one index. The tab is removed
		// after the subproject so both use the same numbering.
		tab.remove(numSubProyect+offset);
	}
	
	/**
	 * Compila el subproyecto
	 * 
	 * @param numSubProyect Índice del subArbol
	 */		
	public void compileSubProyect(int numSubProyect)
	{
		try
		{	
			setMouseCursor(Cursor.WAIT_CURSOR);
			proyect.compileSubProyect(numSubProyect, txSLD);
			repaintApp();
			setMouseCursor(Cursor.DEFAULT_CURSOR);
		} 
		catch (Exception e1)
		{
			txSLD.append("Error al mostrar SubTree " + numSubProyect +": " + e1.toString() +" \n");
		} finally{
			// The finally block always runs, so this line is appended even after the error message
			// above, and the cursor is always restored.
			txSLD.append("Jtree mostrado\n");
			setMouseCursor(Cursor.DEFAULT_CURSOR);
		}
	}

	// ----------- Ejemplo -----------------------------------------
	
	/**
	 * Muestra un ejemplo de aplicación.
	 */		
	public void showEjemplo()
	{
		// Starting a new project clears any open subtree tabs and text before the example is
		// loaded.
		nuevoProyecto();
		
		txFuenteBase.setText("");
		txFuenteCuestion.setText("");
		txFuenteBase.append("%\t\tejemplo de suma de naturales"		+"\n");
		txFuenteBase.append("%"										+"\n");
		txFuenteBase.append("% ------------------------------------"	+"\n");
		txFuenteBase.append(""										+"\n");
		txFuenteBase.append("nat(c)."								+"\n");
		txFuenteBase.append("nat(s(X)):-nat(X)."					+"\n");	
		txFuenteBase.append("suma(c,Y,Y):-nat(Y)."					+"\n");
		txFuenteBase.append("suma(s(X),Y,s(Z)):-suma(X,Y,Z)."		+"\n");
			
		txFuenteCuestion.append("suma(X,Y,s(s(s(s(c)))))."			+"\n");
		
		// Layout factors are set before compiling so the example tree is drawn with them. The goal
		// asks for every pair X, Y whose sum is s(s(s(s(c)))), that is 4. The program admits five
		// answers, X = 0 to 4 with Y = 4 to 0.
		proyect.getProyectParams().setFactorY(70);						// Separacion vertical (paso al arbol) 
		proyect.getProyectParams().setX(40);
		
		compileArbolSld();	
	}
	


	/**
	 * Muestra un panel con con algunas ayudas sobre cómo se maneja el applet
	 */		
	public void showAyuda()
	{
		String mensaje="";
		mensaje+="<HTML>";
		mensaje+="<BODY bgcolor=white text=black>";
		mensaje+="<CENTER><H3>Ayuda sobre el manejo de la aplicación</H3></CENTER>";
		mensaje+="<TABLE width=600>";
		mensaje+="<TR><TD><BR>";
		mensaje+="<U><B>1. Panel del árbol </B></U><BR>";
		mensaje+="<BR>";
		mensaje+="<UL>";
		mensaje+="<LI><B>1.1. Teclas de acceso rápido</B> <BR>";
		mensaje+="<BR>";
		mensaje+="<TABLE border>";
		// This table documents the bindings in onKeyPressed. Both must change together; for
		// example, Retrocede página maps to VK_PAGE_UP, which calls decFuente.
		mensaje+="<TR><TD>Ctrl + Flecha izquierda</TD><TD>Mueve el árbol a la  izquierda </TD></TR>";
		mensaje+="<TR><TD>Ctrl + Flecha derecha</TD><TD>Mueve el árbol a la  derecha</TD></TR>";
		mensaje+="<TR><TD>Ctrl + Flecha arriba</TD><TD>Mueve el árbol hacia arriba</TD></TR>";
		mensaje+="<TR><TD>Ctrl + Flecha abajo</TD><TD>Mueve el árbol hacia abajo</TD></TR>";
		mensaje+="</TABLE>";
		mensaje+="<BR>\t ";
		mensaje+="<TABLE border>\t";
		mensaje+="<TR><TD>Shift + Flecha izquierda </TD><TD>Decrementa el factor de separación horizontal </TD></TR>";	
		mensaje+="<TR><TD>Shift + Flecha derecha</TD><TD>Incrementa el factor de separación horizontal </TD></TR>";
		mensaje+="<TR><TD>Shift + Flecha arriba</TD><TD>Decrementa el factor de separación vertical </TD></TR>";
		mensaje+="<TR><TD>Shift + Flecha abajo</TD><TD>Incrementa el factor de separación vertical </TD></TR>";
		mensaje+="</TABLE>\t ";
		mensaje+="<BR>\t ";
		mensaje+="<TABLE border>\t";
		mensaje+="<TR><TD>+ </TD><TD>Incrementa el nivel máximo de representación del árbol </TD></TR>";
		mensaje+="<TR><TD>- </TD><TD>Decrementa el nivel máximo de representación del árbol </TD></TR>";
		mensaje+="</TABLE>\t ";
		mensaje+="<BR>";
		mensaje+="<TABLE border>\t";
		mensaje+="<TR><TD>Retrocede página</TD><TD>Decrementa el tamaño de la fuente de texto del árbol </TD></TR>";
		mensaje+="<TR><TD>Avance página</TD><TD>Incrementa el tamaño de la fuente de texto del árbol </TD></TR>";
		mensaje+="</TABLE>\t ";
		mensaje+="<BR>";
		mensaje+="<LI><b>1.2. Obtener información contenida en el árbol</b>";
		mensaje+="<TABLE>\t";
		mensaje+="<TR><TD> Desde un nodo podemos obtener información de dicho nodo";
		mensaje+=" y desde una unificación podemos ver el desarrollo del algoritmo de";
		mensaje+="unificación de Robinson para obtener esa unificación. ";
		mensaje+="<UL>";
		mensaje+="\t<LI> Para obtener información de un nodo concreto hacer click sobre el nodo.";
		mensaje+="\t<LI> Para obtener información del algoritmo de unificacion de Robinson hacer click sobre la unificación.";
		mensaje+="</UL>";
		mensaje+="</TD></TR>";
		mensaje+="</TABLE>\t";
		mensaje+="<LI><B>1.3. Generar un subarbol desde un nodo concreto del árbol.</B>";
		mensaje+="<TABLE>\t";
		mensaje+="<TR><TD>Para generar subarboles a partir de un nodo de un árbol pulsar la tecla Ctrl y hacer click sobre dicho nodo.";
		mensaje+="Esto generara un nuevo panel, con una configuración personalizada con este nodo como raíz.  </TD></TR>";
		mensaje+="</TABLE>";
		mensaje+="</TD></TR></TABLE>";
		mensaje+="</BODY>";
		mensaje+="</HTML>";
		
		JSLDInfoPanel aboutPanel=new JSLDInfoPanel("Ayuda",mensaje,600,400);
		aboutPanel.setModal(true);
		aboutPanel.pack();
		aboutPanel.setLocationRelativeTo(this);
		aboutPanel.setVisible(true);
	}
	

	/**
	 * Muestra un panel con los autores y la información reservada sobre el presente programa.
	 */		
	public void showAbout()
	{
		String mensaje="";
		mensaje+="<HTML>";
		mensaje+="<BODY bgcolor=white text=black>";
		mensaje+="<CENTER>";
		mensaje+="<H3>JSLD</H3>";
		mensaje+="<H4> Visor de árboles SLD v 1.0</H4>";
		mensaje+="<H5>Proyecto de fin de carrera. Curso 2002.</H5>";
		mensaje+="<TABLE border cellpadding=5>";
		mensaje+="<TR>";
		mensaje+="\t<TD>Alumno</TD>";
		mensaje+="\t<TD>Estudiante Ficticio<br><font size = 2 color=blue >estudiante@correo.example</font></TD>";
		mensaje+="</TR>";
		mensaje+="<TR>";
		mensaje+="\t<TD>Tutor</TD>";
		mensaje+="\t<TD>Profesor Ficticio<br><font size = 2 color=blue >profesor@universidad.example</font></TD>";
		mensaje+="</TR>";
		mensaje+="<TR>";
		mensaje+="\t<TD>Universidad</TD>";
		mensaje+="\t<TD>LCC. UMA (Málaga)</TD>";
		mensaje+="</TR>";
		mensaje+="</TABLE>";
		mensaje+="</CENTER>";
		mensaje+="</BODY>";
		mensaje+="</HTML>";
		
		JSLDInfoPanel aboutPanel=new JSLDInfoPanel("Sobre Jsld.",mensaje,0,0);
		aboutPanel.setModal(true);
		aboutPanel.pack();
		aboutPanel.setLocationRelativeTo(this);
		aboutPanel.setVisible(true);
	}
	
}
