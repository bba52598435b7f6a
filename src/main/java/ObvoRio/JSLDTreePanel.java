package ObvoRio;

import MySwing.PanelSwing;

import BralaRex.SLDArbol;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

// Panel swing que pinta e imprime el árbol SLD.
public class JSLDTreePanel extends PanelSwing implements Printable
{
    // El árbol a pintar. 
    private SLDArbol arbol;
    // Desfase vertical del origen de las flechas.
    int desfaseV = 0;
    // Se mantienen los parametros del proyecto. 
    JSLDProyectParams params;
    // Para saber si la prueba fue completa. 
    private boolean completo;

    // La impresora. PrinterJob es el que permite seleccionar la impresora.
    PrinterJob printer;
    // Y el "PageFormat", que contiene el "tamaño" de la pagina.
    PageFormat pf;
    
    // Los objetos para el menu oculto.
    JPopupMenu submenu;
    JMenuItem mnuShowLimits;
    JMenuItem mnuPrint;
    
    // Para saber si muestra lineas que separan lo imprimible y no imprimible. 
    boolean canShowLimits = true;
    
    public JSLDTreePanel(SLDArbol arbol, JSLDProyectParams params, PrinterJob printer)
    {
      this.arbol = arbol;
      this.params = params;
      // The indicator starts green.
      completo = true;
      this.printer = printer;
      // The grid and printing start from the printer's default page until setPageFormat replaces
      // it.
      pf = printer.defaultPage();
      makeInterface();
    }
    
    // Para el cambio del desfase. 
    public void setDesfaseV(int y) 
    {
      desfaseV = y;
    }
    
    // Para establecer el arbol. 
    public void setArbol(SLDArbol arbol) {this.arbol = arbol;}
    
    // Para establecer si esta completo.
    public void setCompleto(boolean completo) {this.completo = completo;}
    
    // Para establecer el nuevo papel. 
    public void setPageFormat(PageFormat pf)
    {
        this.pf = pf;
        // The grid depends on the page size and orientation, so the panel is repainted.
        repaint();
    }
    
    private void makeInterface() 
    {
        submenu = new JPopupMenu();
        mnuShowLimits = new JMenuItem("Mostrar/ocultar limites de imp.");
        mnuShowLimits.addActionListener(this);
        submenu.add(mnuShowLimits);
        mnuPrint = new JMenuItem("Imprimir");
        mnuPrint.addActionListener(this);
        submenu.add(mnuPrint);
        submenu.addMouseListener(this);
    }
    
    public void paintComponent(Graphics g) 
    {
      super.paintComponent(g);
      // The grid is painted first so the arrows and the rule indicator lie on top of it.
      if (canShowLimits) paintLimites(g);
      if (arbol != null) paintArrows(g,arbol);
      // x,y - posicion del cuadrado central 
      paintReglas(g,20,50);
    }

    // Pintar las lineas que dicen los limites.
    // Pinta una cuadricula con los saltos de pagina.
    private void paintLimites(Graphics g)
    {
     int DivEnteraH;
     int DivEnteraV;
     // Landscape swaps the cell counts so the cells keep their proportion on the turned page.
     if (pf.getOrientation()==PageFormat.PORTRAIT)
     {
       DivEnteraH = 10;
       DivEnteraV = 15;
     }
     else if (pf.getOrientation()==PageFormat.LANDSCAPE)
     {
       DivEnteraH = 15;
       DivEnteraV = 10;
     }
     else if (pf.getOrientation()==PageFormat.REVERSE_LANDSCAPE)
     {
       DivEnteraH = 15;
       DivEnteraV = 10;
     }
     else
     {
       DivEnteraH = 10;
       DivEnteraV = 15;
     }
     Color colAnt = g.getColor();
     g.setColor(Color.gray);

     // El porcentaje de escala. 
     double porcescalax = (params.getEscalaX()/100.0);
     double porcescalay = (params.getEscalaY()/100.0);

     int Ancho = getWidth();
     int AnchoPF = (int)pf.getImageableWidth();
     int Alto = getHeight();
     int AltoPF = (int)pf.getImageableHeight();
     int X = 0;
     // Each page is split into DivEnteraH by DivEnteraV cells. At 50% with 468 imageable points in
     // portrait, a page spans 936 pixels and SaltoX is 93.
     int SaltoX = (int)((AnchoPF*(1/porcescalax))/DivEnteraH);
     int SaltoY = (int)((AltoPF*(1/porcescalay))/DivEnteraV);

     // Light lines mark the cells and gray lines mark the page edges. Only lines strictly inside
     // the panel are drawn.
     while (X<Ancho)
     {
       g.setColor(new Color(210,210,210));
       for (int i=1;i<DivEnteraH;i++)
         if ( X + i*SaltoX < Ancho )
             g.drawLine(X + i*SaltoX, 0, X + i*SaltoX, Alto);
       g.setColor(Color.gray);
       X += (int)(AnchoPF*(1/porcescalax));
       if ( X < Ancho )
            g.drawLine(X, 0, X, Alto);
     }

     X = 0;

     while (X<Alto)
     {
       g.setColor(new Color(210,210,210));
       for (int i=1;i<DivEnteraV;i++)
         if ( X + i*SaltoY < Alto )
             g.drawLine(0, X +i*SaltoY, Ancho, X + i*SaltoY);
       g.setColor(Color.gray);
       X += (int)(AltoPF*(1/porcescalay));
       if ( X < Alto )
            g.drawLine(0, X, Ancho, X);
     }
     g.setColor(colAnt);
    }
    
    // Pinta una flecha del nodo padre al hijo, con un circulo verde en el origen.
    private void paintArrow(Graphics g, int xi, int yi, int xf, int yf)
    {
     // The line starts 3 pixels below the parent point plus the offset, which is the centre of the
     // green origin circle.
     g.drawLine(xi,yi+desfaseV+3,xf,yf);
     g.fillOval(xf-3, yf-3, 7, 7);
     g.setColor(Color.green);
     g.fillOval(xi-5, yi+desfaseV-5+3, 9, 9);
     // The outline is drawn in black and the colour is left black, so later arrows draw their
     // lines and end dots in black.
     g.setColor(Color.black);
     g.drawOval(xi-5, yi+desfaseV-5+3, 9, 9);
    }

    // Pinta recursivamente las flechas del arbol hasta el ultimo nodo a pintar.
    public void paintArrows(Graphics g, SLDArbol nodo) 
    {
      int x = nodo.getAbsX();
      int y = nodo.getAbsY();
      Vector ramas = nodo.getRamas();
      int numActual = nodo.getIndNodo();

      // Si el nodo actual es mayor que el máximo dado, no sigue.
      if (numActual > params.getUltimoNodoAPintar()) return;
      if (ramas==null) return;
        
      SLDArbol nodo2;
      for (int i=0; i<ramas.size(); i++) {
          nodo2 = (SLDArbol) ramas.elementAt(i);
          numActual =nodo2.getIndNodo(); 
          if (numActual <= params.getUltimoNodoAPintar())
          {
            paintArrow(g, x, y, nodo2.getAbsX(), nodo2.getAbsY());
            paintArrows(g, nodo2);
          }
      }
    }

    // Pinta el indicador de las reglas seleccionadas: una punta al rededor del central por regla.
    // RDS_IZQDER = regla, derecha al siguiente subnodo (solo pinta el correspondiente)
    // RDS_DERIZQ = regla, izquierda al siguiente subnodo (solo pinta el correspondiente)
    // RDB_UPDOWN = regla, abajo al siguiente nodo.
    // RDB_DOWNUP = regla, arriba al padre. Backtrack.
    public void paintReglas(Graphics g, int x, int y)
    {
     Color colAnt = g.getColor();
     // The circle's top-left is (x, y) with diameter 14, so its centre is (x+7, y+7). The cross
     // reaches 20 pixels each way from the centre.
     g.drawLine(x + 7 - 20, y + 7, x + 7 + 20, y + 7);
     g.drawLine(x + 7, y + 7 - 20, x + 7, y + 7 + 20);
     // Si está completo. 
     if (completo) g.setColor(Color.green);
     else
     {
       g.setColor(Color.red);
     }
     // Green means the run was complete and red means it was not.
     g.fillOval(x, y, 14, 14);
     g.setColor(Color.black);
     g.drawOval(x, y, 14, 14);
     // La que apunta hacia arriba.
     int Xa,Ya,Xc,Yc;
     Xa = x + 7;
     Ya = y - 2;
     if (params.getRdb() == JSLDProyectParams.RDB_DOWNUP)
     {
       Polygon Punta = new Polygon();
       // The up arrow's tip is at y-13 and its base is at y-2, just above the circle.
       Punta.addPoint(Xa, Ya-11);
       Punta.addPoint(Xa-6,Ya);
       Punta.addPoint(Xa+6,Ya);
       g.fillPolygon(Punta);
     }
     // La que apunta hacia abajo. 
     Xc = Xa;
     // The down arrow's base is at y+16, just under the circle, and its tip is at y+27.
     Yc = Ya+18;
     if (params.getRdb() == JSLDProyectParams.RDB_UPDOWN)
     {
       Polygon Punta = new Polygon();
       Punta.addPoint(Xc, Yc+11);
       Punta.addPoint(Xc-6,Yc);
       Punta.addPoint(Xc+6,Yc);
       g.fillPolygon(Punta);
     }
     // La que apunta a la derecha. Izquierda a derecha. 
     Xa = Xa + 11;
     // Ya is now y+7, the horizontal line through the centre. The right arrow's base is at x+18.
     Ya = Yc-9;
     if (params.getRds() == JSLDProyectParams.RDS_IZQDER)
     {
       Polygon Punta = new Polygon();
       Punta.addPoint(Xa + 11, Ya);
       Punta.addPoint(Xa,Ya-6);
       Punta.addPoint(Xa,Ya+6);
       g.fillPolygon(Punta);
     }
     // La que apunta a la izquierda. Derecha a izquierda. 
     Xa = Xa-20;
     if (params.getRds() == JSLDProyectParams.RDS_DERIZQ)
     {
       Polygon Punta = new Polygon();
       Punta.addPoint(Xa - 11, Ya);
       Punta.addPoint(Xa,Ya+6);
       Punta.addPoint(Xa,Ya-6);
       g.fillPolygon(Punta);
     }
     g.setColor(colAnt);
    }
    
    // Devuelve el cociente entero, redondeado hacia abajo. 
    public int getDivisionEnteraDown(int Dividendo, int divisor)
    {
      // For positive values this equals integer division, e.g. 10 and 3 give 3. A dividend below
      // the divisor gives 0.
      if (Dividendo > divisor)
          return (Dividendo - (Dividendo % divisor))/divisor;
      if (Dividendo==divisor) return Dividendo/divisor;
      else return 0;
    }

    // Devuelve el cociente entero, redondeado hacia arriba.
    public int getDivisionEnteraUp(int Dividendo, int divisor)
    {
      int res;
      res = getDivisionEnteraDown(Dividendo, divisor);
      // One extra page is added for any remainder: 10 and 3 give 4, while 9 and 3 give 3.
      if ( Dividendo % divisor > 0 )
        res++;
      return res;
    }

    // Número de páginas a lo ancho.
    public int getHorizontalPages(double porcescalax) 
    {
      // The panel width is scaled to paper size. A width of 1000 at 0.5 gives 500, which over 468
      // imageable points needs 2 pages.
      return getDivisionEnteraUp((int)(getWidth()*porcescalax),(int)pf.getImageableWidth());
    }

    // Número de páginas a lo alto.
    public int getVerticalPages(double porcescalay) 
    {
      return getDivisionEnteraUp((int)(getHeight()*porcescalay),(int)pf.getImageableHeight());
    }

    public int getNumPages(double porcescalax, double porcescalay) 
    {
      return getHorizontalPages(porcescalax)*getVerticalPages(porcescalay);
    }
  
    // Imprime la página con el índice dado.
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException
    {
        // The arrow origin is pushed 6 units lower only while printing; both return paths restore
        // the previous value.
        int desfaseT = desfaseV;
        desfaseV += 6;
        // El porcentaje de escala. 
        double porcescalax = (params.getEscalaX()/100.0);
        double porcescalay = (params.getEscalaY()/100.0);
        // No existe una página con ese índice.
        if (page >= getNumPages(porcescalax,porcescalay))
        {
            desfaseV = desfaseT;
            return NO_SUCH_PAGE;
        }
        // Primero la posicion en la anchura.
        int XPag = page % getHorizontalPages(porcescalax);
        // Y luego en la altura.
        int YPag = getDivisionEnteraDown(page, getHorizontalPages(porcescalax));
        // El origen de la página dentro del árbol.
        double Xi = XPag*pf.getImageableWidth()*(1/porcescalax);
        double Yi = YPag*pf.getImageableHeight()*(1/porcescalay);
        // El Graphics2D necesario para pintarlo.
        Graphics2D g2 = (Graphics2D)g;
        g2.setBackground(Color.white);
        // Se escala y se desplaza para pintar solo la parte de esta página.
        g2.scale(porcescalax,porcescalay);
        // The scale is applied first, so the offsets are in tree units. Dividing the imageable
        // origin by the scale makes it land on the page's imageable corner, and subtracting Xi/Yi
        // brings this page's part of the tree to that corner.
        g2.translate(pf.getImageableX()*(1/porcescalax)-Xi,pf.getImageableY()*(1/porcescalay)-Yi);
        g2.setFont(new Font("Arial",Font.PLAIN,params.getFuente()+7));
        printTree(g2,arbol);
        paintArrows(g2,arbol);
        paintReglas(g2,20,50);
        desfaseV = desfaseT;
        return Printable.PAGE_EXISTS;
    }

  // g2 es el contexto, nodo el nodo actual.
  public void printTree(Graphics2D g2, SLDArbol nodo)
  {
    int numActual = nodo.getIndNodo();
    // Si el nodo actual es mayor que el máximo dado, no sigue, ni si quiera en este.
    if (numActual > params.getUltimoNodoAPintar()) return;
    // Para imprimir el Umg, primero.
    printUmg(g2, nodo);
    printNodo(g2, nodo);
    Vector ramas = nodo.getRamas();
    if (ramas==null) return;
    SLDArbol nodo2;
    for (int i=0; i<ramas.size(); i++) {
      nodo2 = (SLDArbol) ramas.elementAt(i);
      printTree(g2, nodo2);
    }
  }

  // Método que imprime un nodo de prueba. g2 es el contexto, nodo es el nodo actual.
  public void printNodo(Graphics2D g2, SLDArbol nodo)
  {
          Color colAnt = g2.getColor();

          String Res="";
          // La altura de la fuente, para saber cuanto imprimir más abajo.
          int alturafuente = g2.getFontMetrics().getHeight();
          // La posición la da el labelToNodo.
          int xcentral = nodo.getLabelToNodo().getX();
          // drawString takes the baseline, so adding one font height puts the first line below the
          // label's top edge.
          int ylin = nodo.getLabelToNodo().getY() + alturafuente;
          // El tipo del nodo.
          int TipoNodo = nodo.getTipoNodo();
          // El número primero, luego el tipo: rama ciclo, rama repetida, éxito...

          // Primeramente, los textos de los nodos. Empezando por los azules.
          if ((TipoNodo == SLDArbol._RAIZ) || (TipoNodo == SLDArbol._NODO))
          {
              g2.setColor(Color.blue);
              Res = nodo.getNumNodo() + ". " + nodo.resolventeToString();
              g2.drawString(Res, xcentral, ylin);
          }
          // Para las rojas, los fallos.
          else if (TipoNodo==SLDArbol._HOJAFALLO_UMG || TipoNodo==SLDArbol._HOJAFALLO  ||
                  TipoNodo==SLDArbol._HOJAFALLO_BUSQUEDA || TipoNodo==SLDArbol._HOJAFALLO_EXPRESION)
          {
            g2.setColor(Color.red);
            // A failure shows its resolvent only when there is one. A node number of -1 is left
            // out, and "fallo." always goes on the next line.
            if ((nodo.getResolvente()!=null) && (nodo.getResolvente().size()!= 0))
            {
              if (nodo.getNumNodo() != -1) Res = nodo.getNumNodo() + ". ";
              Res += nodo.resolventeToString();
              g2.drawString(Res, xcentral, ylin);
            }
            Res = "fallo. ";
            g2.drawString(Res, xcentral, ylin + alturafuente);
          }
          else if (TipoNodo == SLDArbol._ERRORENALGORITMO)
          {
             g2.setColor(Color.red);
             Res = "error. ";
             g2.drawString(Res, xcentral, ylin);
          }

          // Y las verdes. Para empezar, la de corte.
          else if (TipoNodo==SLDArbol._HOJACORTE )
          {
            g2.setColor(Color.green);
            Res = "corte. ";
            g2.drawString(Res, xcentral, ylin);
          }

          // La podada, en gris.
          else if (TipoNodo == SLDArbol._HOJAPODADA)
          {
             g2.setColor(Color.gray);
             Res = nodo.getNumNodo() + ". " + nodo.resolventeToString();
             g2.drawString(Res, xcentral, ylin );
             Res = "rama truncada.";
             g2.drawString(Res, xcentral, ylin + alturafuente);
          }

          else if (TipoNodo==SLDArbol._RAMACICLO)
          {
            g2.setColor(new Color(66,0,66) );
            Res = "ciclo -> nodo(";
            Res += nodo.getNodoEquivalente().getNumNodo() + "). ";
            g2.drawString(Res, xcentral, ylin );
          }

          else if (TipoNodo==SLDArbol._RAMAREPETIDA)
          {
            g2.setColor(new Color(66,0,66));
            Res = "repetida -> nodo(";
            Res += nodo.getNodoEquivalente().getNumNodo() + "). ";
            g2.drawString(Res, xcentral, ylin );
          }

          else if (TipoNodo==SLDArbol._HOJAEXITO)
          {
              g2.setColor(Color.green);
              Res = nodo.getNumNodo() + ".éxito. ";
              g2.drawString(Res, xcentral, ylin);
              // The unknowns go on a second line under the success mark.
              Res = nodo.incognitasToString();
              g2.drawString(Res, xcentral, ylin + alturafuente);

          }
          else if (TipoNodo==SLDArbol._TIPONOIMPLEMENTADO)
          {
              g2.setColor(Color.red);
              Res = nodo.getNumNodo() + "";
              Res += "nodo desconocido -> Error. ";
              g2.drawString(Res, xcentral, ylin );
          }

          // Para volver.
          g2.setColor(colAnt);
    }


  // Método que imprime un umg de prueba. g2 es el contexto, nodo es el nodo actual.
  public void printUmg(Graphics2D g2, SLDArbol nodo)
  {

          Color colAnt = g2.getColor();

          // El umg a pintar.
          String Umg="";

          // Solo si tiene padre y, además, unificador o corte.
          if (nodo.getUnificador() != null && nodo.getPadre() != null ||
              nodo.getNumCorteAct() != -1 && nodo.getPadre() != null)
          {

            // La altura de la fuente, para saber cuanto imprimir más abajo.
            int alturafuente = g2.getFontMetrics().getHeight();
            // La posición la da el labelToUmg.
            int xcentral = nodo.getLabelToUmg().getX();
            int ylin = nodo.getLabelToUmg().getY() + alturafuente;

            // Para el Umg, en marrón.
            if (nodo.getNumCorteAct() == -1) {
              g2.setColor(new Color(99,66,0));
              Umg = nodo.unificadorToString();
              g2.drawString(Umg, xcentral, ylin);
            }
            // Marcamos a donde apunta el cuttag
            else if (nodo.getTipoNodo()==SLDArbol._HOJACORTE)
            {
              g2.setColor(new Color(99,66,0));
              Umg = "    #!" + nodo.getNumCorteAct();
              g2.drawString(Umg, xcentral, ylin);
            }
            else    {
              g2.setColor(new Color(99,66,0));
              Umg = "!" + nodo.getNumCorteAct() + "    ";
              g2.drawString(Umg, xcentral, ylin);
            }
         }

        // Para volver.
        g2.setColor(colAnt);
  }

  // Muestra el menu oculto si el evento lo dispara.
  private void showSubmenu(MouseEvent a)
  {
    // The trigger is checked on both press and release, because platforms differ on which event
    // opens a popup.
    if (a.isPopupTrigger())
        submenu.show(a.getComponent(), a.getX(), a.getY());
  }

  // Al pulsar el boton del raton.
  @Override
  public void onMousePressed(MouseEvent e)
  {
      showSubmenu(e);
  }
  // Y al soltarlo.
  @Override
  public void onMouseReleased(MouseEvent e)
  {
      showSubmenu(e);
  }

  // Control de las opciones del menu.
  @Override
  public void onButtonClick(ActionEvent a)
  {
    try
    {
        JMenuItem objeto = (JMenuItem)a.getSource();
        if (objeto.equals(mnuShowLimits))
        {
            if (canShowLimits) canShowLimits = false;
            else canShowLimits = true;
            repaint();
        }
        if (objeto.equals(mnuPrint))
        {
          // The printable is set with the current page format, so printing matches the grid on
          // screen.
          printer.setPrintable(this, pf);
          // Printing happens only if the user accepts the dialog.
          if (printer.printDialog())
          {
            try
            {
              printer.print();
            }
            catch (Exception exe)
            {
              JOptionPane.showMessageDialog(this, "Error al imprimir::"+exe.toString(), "Error al imprimir", JOptionPane.ERROR_MESSAGE);
            }
          }
      }
    }
    catch (Exception ex) {}
  }


}
