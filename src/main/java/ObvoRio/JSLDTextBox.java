/*
 * A titled, scrollable text area panel with a right-click menu for cut, copy, paste, select all
 * and printing. The constructor picks one of three layouts through makeInterface, which also
 * builds the popup menu and fetches the system clipboard into a static field that every instance
 * shares. When the text area has listeners, caret moves refresh a line/column label through
 * updateInfo, and mouse press or release events open the popup, whose items onButtonClick
 * dispatches. Printing goes through the Printable callback print, which lays the text out line by
 * line across pages using getLine.
 */
package ObvoRio;

import MySwing.PanelSwing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class JSLDTextBox extends PanelSwing
	implements CaretListener,Printable
{	
	/// TIPOS DE TEXTBOX
	// NOINFO: título arriba y texto
	// INFO:   título arriba, texto y línea/columna abajo
	// INFOUP: título y línea/columna arriba, texto debajo
	static int NOINFO = 0;
	static int INFO   = 1;
	static int INFOUP = 2;
	
	
	JTextArea txt;
	JLabel titulo, info;
	String txtTitulo;
	JPopupMenu submenu;
	JMenuItem mnuPaste,mnuCopy,mnuCut,mnuSelectAll,mnuPrint;
	/**
	 * Shared by all instances and fetched only once; it stays null if the toolkit cannot supply
	 * it, and then copy, cut and paste do nothing.
	 */
	static Clipboard portapapeles = null;
	
	PrinterJob printer;
	
	public JSLDTextBox(String t, int _tipo, PrinterJob _printer)
	{
		txtTitulo = t;
		printer = _printer;
		makeInterface(txtTitulo, _tipo);
	}
	
	public JSLDTextBox(String t, PrinterJob _printer)
	{
		txtTitulo = t;
		printer = _printer;
		makeInterface(txtTitulo, NOINFO);
	}
	
	public void setupClipboard()
	{
		try
		{
			if (portapapeles == null)
				portapapeles = this.getToolkit().getSystemClipboard();
		} catch(Exception ex) { System.out.println("No funciona el clipboard"); portapapeles = null; } 
	}
	
	public void updateInfo()
	{
		try
		{
			// Line and column are both zero-based. With text "ab\ncd" and the caret at offset 4,
			// cLin is 1 and cCol is 4 minus line start 3, which shows "Ln 1 Col 1". Any exception
			// from the offset lookups leaves the label unchanged.
			int cLin = txt.getLineOfOffset(txt.getCaretPosition());	
			int cCol = txt.getCaretPosition()-txt.getLineStartOffset(cLin);
			info.setText("<HTML>" +
				   "<TABLE border=0 cellspacing=0 cellpadding=1 height=10 width=100>" +
				   "<TR height=10><TD ><Font size=2 color=blue>Ln "+cLin+"</font></TD><TD><font size=2 color=blue>Col "+cCol+"</font></TD></TR>" +
				   "</TABLE>"
				   );
		}catch(Exception ex) {}
	}
	
	private void showSubmenu(MouseEvent e)
	{
		 // Checked on both press and release because platforms differ in which of the two events
		 // is the popup trigger.
		 if (e.isPopupTrigger()) {
		      submenu.show(e.getComponent(),
			           e.getX(), e.getY());
		    }
	}

	private void makeInterface(String texto, int tipo)
	{
		/// Adopta la forma panel + label en borderlayout
		if (tipo == INFO)
		{
			setLayout( new BorderLayout() );
			txt = new JTextArea(3,1);
			txt.addMouseListener(this);
			txt.addCaretListener(this);
			titulo = new JLabel(texto); 
			info   = new JLabel();
			updateInfo();
			JPanel panelInfo = new JPanel( new BorderLayout() );
			panelInfo.add(info,BorderLayout.EAST);
			add( titulo, BorderLayout.NORTH );
			add( new JScrollPane(txt), BorderLayout.CENTER );
			add( panelInfo, BorderLayout.SOUTH );
		}
		else
		{	
			if (tipo == INFOUP)
			{
				setLayout( new BorderLayout() );
				txt = new JTextArea(3,1);
				txt.addMouseListener(this);
				txt.addCaretListener(this);
				info   = new JLabel();
				titulo = new JLabel(texto);
				updateInfo();
				JPanel panelInfo = new JPanel( new BorderLayout() );
				panelInfo.add(info,BorderLayout.EAST);
				panelInfo.add( titulo, BorderLayout.WEST );
				add( panelInfo, BorderLayout.NORTH );
				add( new JScrollPane(txt), BorderLayout.CENTER );
			}
			else
			{
				// In this layout the text area gets no mouse or caret listener, so it opens no
				// popup and caret moves do not call updateInfo.
				setLayout( new BorderLayout() );
				txt = new JTextArea(3,1);
				titulo = new JLabel(texto);
				info   = new JLabel();
				updateInfo();
				JPanel panelInfo = new JPanel( new BorderLayout() );
				panelInfo.add(info,BorderLayout.EAST);
				add( titulo, BorderLayout.NORTH );
				add( new JScrollPane(txt), BorderLayout.CENTER );
			}
		}
		
		// Menú contextual: cortar, copiar, pegar, seleccionar todo e imprimir
		submenu = new JPopupMenu();
		mnuCut    = new JMenuItem("Cortar");
		mnuCut.addActionListener(this);
		mnuCopy   = new JMenuItem("Copiar");
		mnuCopy.addActionListener(this);
		mnuPaste  = new JMenuItem("Pegar");
		mnuPaste.addActionListener(this);
		submenu.add(mnuCut);
		submenu.add(mnuCopy);
		submenu.add(mnuPaste);
		
		submenu.addSeparator();
		mnuSelectAll = new JMenuItem("Seleccionar todo");
		mnuSelectAll.addActionListener(this);
		submenu.add(mnuSelectAll);
		
		submenu.addSeparator();
		mnuPrint = new JMenuItem("Imprimir");
		mnuPrint.addActionListener(this);
		submenu.add(mnuPrint);
		
		submenu.addMouseListener(this);
		setupClipboard();
	}
	
	public JTextArea getTxt()
	{
		return txt;
	}
	
	public String getTitulo()
	{
		return titulo.getText();
	}
	
	public void setTitulo(String t)
	{
		titulo.setText(t);
		txtTitulo = t;							 
	}
	
	public void appendTitulo(String t)
	{
		// Appends to the stored base title, not to the current label text. Calling appendTitulo("
		// *") twice on "Base" shows "Base *", not "Base * *"; only setTitulo changes the base.
		titulo.setText(txtTitulo+t);
	}
	
	//////////////////////// CLIPBOARD ****************
	
	public void copyToClipBoard()
	{
		if (portapapeles != null)
		{
			String str = txt.getSelectedText();
			// The selection is both the clipboard contents and their owner.
			StringSelection ss = new StringSelection(str);
			portapapeles.setContents(ss, ss);
		}
	}
	
	public void cutToClipBoard()
	{
		if (portapapeles != null)
		{
			String str = txt.getSelectedText();
			StringSelection ss = new StringSelection(str);
			portapapeles.setContents(ss, ss);
			// The selection is removed only after it has been placed on the clipboard.
			txt.replaceRange("",txt.getSelectionStart(),txt.getSelectionEnd());
		}
	}
	
	public void pasteFromClipBoard()
	{
		if (portapapeles != null)
		{
			Transferable t = portapapeles.getContents(this);
			try
			{
				// Replaces the selection, or inserts at the caret when nothing is selected.
				// Contents without a string flavor throw and are ignored, so the text stays
				// unchanged.
				String s = (String)t.getTransferData(DataFlavor.stringFlavor );
				txt.replaceRange(s,txt.getSelectionStart(),txt.getSelectionEnd());
			}
			catch(Exception ex) {}
		}
	}
	
	//////////////////////// IMPRIMIR *********
	
	public void printText()
	{
		printer.setPrintable(this);
		// Printing runs only if the user confirms the dialog; print failures are shown in an error
		// dialog and are not thrown.
		if (printer.printDialog())
		{
			try {
				printer.print();
			} catch(Exception ex) {
				JOptionPane.showMessageDialog(this, "Error al imprimir::"+ex.toString(), "Error al imprimir", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
		
	//////////////////////// SELECCION **************** 
	public void selectAll()
	{
		txt.setSelectionStart(0);
		txt.setSelectionEnd(txt.getText().length());
	}
	
	//////////////////////// RECOGIDA INFORMACION  ***
	public String getLine(int line)
	{
		try
		{
		 // getLineEndOffset counts the trailing newline for every line but the last, and print
		 // strips it. If this lookup throws, the fallback takes the text from the line start up to
		 // but excluding the final character, and "" is returned if that also fails.
		 int fin = txt.getLineEndOffset(line);
		 int inicio = txt.getLineStartOffset(line);
		 
		 return txt.getText().substring(inicio,fin);
		}
		catch (Exception ex)
		{
			try
			{
				int inicio = txt.getLineStartOffset(line);
				int fin    = txt.getText().length()-1;
				
				 return txt.getText().substring(inicio,fin);
			}
			catch(Exception ex2){}
		}
		return  "";
	}
	
	///////////////////////////// IMPRIMIR (LA INFORMACION DEL TEXTO *****      
	
	public int print(Graphics g, PageFormat f, int page)
	{
		// Constructing a Graphics2D parameter
		Graphics2D g2d = (Graphics2D)g;
		
		g2d.setBackground(Color.white);
		g2d.setFont(new Font("Arial",Font.PLAIN,9));
		g2d.setColor(Color.black);
		
		FontMetrics metrics=g2d.getFontMetrics();
		
		 int lineHeight=metrics.getHeight();
		 
		 int lineNumber = 0;
		 // The page count is the ceiling of total text height over printable height. For 100 lines
		 // of height 12, 1200 over 648 gives 1 by integer division, and the nonzero remainder
		 // raises it to 2.
		 int pageNumber = (int)(txt.getLineCount()*lineHeight/f.getImageableHeight());
		 if (txt.getLineCount()*lineHeight % f.getImageableHeight() > 0.0) pageNumber++;
		
		 if (page >= pageNumber)
		 {
			 return Printable.NO_SUCH_PAGE;
		 }
		 
		 double y = page*f.getImageableHeight();
		 // Every line is drawn on every page. Shifting the origin up by page times the printable
		 // height brings only that page's slice into the printable area, and the extra lineHeight
		 // keeps the first baseline inside it.
		 g2d.translate(f.getImageableX(),f.getImageableY()+lineHeight-y);
		 
		 for (int i=0;i<txt.getLineCount();i++)
		 {
			 String s = getLine(i);
			 
			 // Todas las líneas salvo la última terminan en salto de línea
			 if (i != txt.getLineCount() - 1)
			 {
				 // Drops the newline kept by getLine; an empty line is drawn as a single space.
				 s = s.substring(0, s.length()-1);
				 if (s.compareTo("") == 0 || s == null)
					 s = " ";
			 }
			 
			 g2d.drawString(s,0,lineNumber);
			 lineNumber+=lineHeight;
		 }
		 
		 return Printable.PAGE_EXISTS;
	}
	
	public void drawText(Graphics2D g2d)
	{
		
			g2d.drawString( "Hola", 1, 1);
	}
	

	public void caretUpdate(CaretEvent ce) 
	{
		updateInfo();
	}

	public void lostOwnership(Clipboard cp, Transferable o) 
	{
		System.out.println("lostOwnership " + cp);
	}
	

	public void onMousePressed(MouseEvent e) 
	{
		showSubmenu(e);	
	}

	public void onMouseReleased(MouseEvent e) 
	{
		showSubmenu(e);	
	}

	public void onButtonClick (ActionEvent e) 
	{
		try
		{
			// Each item is compared against the source. A source that is not a JMenuItem throws a
			// ClassCastException, which is swallowed.
			JMenuItem btn = (JMenuItem)e.getSource();
			
			if (btn.equals(mnuCut))
				cutToClipBoard();
			
			if (btn.equals(mnuCopy))
				copyToClipBoard();
			
			if (btn.equals(mnuPaste))
				pasteFromClipBoard();
			
			if (btn.equals(mnuSelectAll))
				selectAll();
			
			if (btn.equals(mnuPrint))
				printText();
		}catch (Exception ex) { }
	}
	
	
}
