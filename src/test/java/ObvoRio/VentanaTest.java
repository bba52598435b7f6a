/*
 * Swing tests that need a display. They cover clipboard copy, cut and paste between two text boxes
 * and the order of the context menu. They load the applet class by name, then check that it shows
 * the application panel with file actions disabled and Ejecutar enabled. They also check that key
 * presses on the application panel change the view parameters, rebuild the tree at a lower depth
 * limit, and step forward in step-by-step mode.
 */
package ObvoRio;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

/** Pruebas que abren componentes Swing: necesitan una pantalla (xvfb-run). */
class VentanaTest
{
    @Test
    void copiarCortarYPegarEntreCajas()
    {
        // Both boxes use the same system clipboard, so a copy in one box can be pasted into the
        // other.
        JSLDTextBox programa = new JSLDTextBox("Código fuente: programa", JSLDTextBox.INFOUP, PrinterJob.getPrinterJob());
        JSLDTextBox objetivo = new JSLDTextBox("Código fuente: objetivo", JSLDTextBox.INFOUP, PrinterJob.getPrinterJob());
        programa.getTxt().setText("nat(c).\nnat(s(X)):-nat(X).");
        // The selection covers the first seven characters, which is exactly "nat(c).".
        programa.getTxt().select(0, 7);
        programa.copyToClipBoard();
        objetivo.pasteFromClipBoard();
        assertEquals("nat(c).", objetivo.getTxt().getText());
        programa.cutToClipBoard();
        assertEquals("\nnat(s(X)):-nat(X).", programa.getTxt().getText());
        // El menu contextual ofrece las tres opciones, en este orden
        assertSame(programa.mnuCut, programa.submenu.getComponent(0));
        assertSame(programa.mnuCopy, programa.submenu.getComponent(1));
        assertSame(programa.mnuPaste, programa.submenu.getComponent(2));
    }

    @Test
    void appletDesactivaLosFicheros() throws Exception
    {
        // The applet is in the default package, which a named package cannot import, so the class
        // is loaded by reflection.
        Class clase = Class.forName("JsldApplet");
        javax.swing.JApplet applet = (javax.swing.JApplet) clase.getDeclaredConstructor().newInstance();
        applet.init();
        assertTrue(applet.getContentPane().getComponent(0) instanceof JSLDApplicationPanel);
        // Maps item text to item across all menus. getItem returns null for separators, which are
        // skipped, and a repeated text keeps the last item found.
        Map<String, JMenuItem> items = new HashMap<>();
        JMenuBar barra = applet.getJMenuBar();
        for (int i=0; i<barra.getMenuCount(); i++)
        {
            JMenu menu = barra.getMenu(i);
            for (int j=0; j<menu.getItemCount(); j++)
                if (menu.getItem(j) != null) items.put(menu.getItem(j).getText(), menu.getItem(j));
        }
        for (String texto : new String[] {"Abrir proyecto", "Guardar proyecto", "Guardar proyecto como",
                "Importar programa", "Importar objetivo"})
            assertFalse(items.get(texto).isEnabled(), texto);
        // Running stays enabled, so only the file actions are turned off.
        assertTrue(items.get("Ejecutar").isEnabled());
    }

    @Test
    void ejemploYTeclasDelArbol()
    {
        JSLDApplicationPanel panel = new JSLDApplicationPanel(new JFrame());
        // Loads the example, runs it and switches to the tree tab, which gives the five answers of
        // the sum example.
        panel.showEjemplo();
        assertTrue(panel.isTabArbol());
        JSLDProyect p = panel.getProyect();
        assertEquals(5, p.getAlgoritmo().getExitos().size());

        // Each modifier and arrow combination changes a different view parameter. The values
        // asserted are the ones after one press.
        panel.onKeyPressed(tecla(panel, InputEvent.CTRL_MASK, KeyEvent.VK_RIGHT));
        assertEquals(50, p.getProyectParams().getX());
        panel.onKeyPressed(tecla(panel, InputEvent.SHIFT_MASK, KeyEvent.VK_RIGHT));
        assertEquals(170, p.getProyectParams().getFactorX());
        panel.onKeyPressed(tecla(panel, 0, KeyEvent.VK_PAGE_DOWN));
        assertEquals(4, p.getProyectParams().getFuente());
        // Bajar el nivel maximo reconstruye el arbol, que queda incompleto
        for (int i=0; i<6; i++) panel.onKeyPressed(tecla(panel, 0, KeyEvent.VK_MINUS));
        assertEquals(4, p.getProyectParams().getNivelMAX());
        assertFalse(p.getAlgoritmo().isCompleto());

        p.setModoRepresentacion(JSLDProyectParams.MAKE_PASOAPASO);
        p.getProyectParams().setUltimoNodoAPintar(3);
        // In step-by-step mode the N key advances the last painted node by one, here from 3 to 4.
        panel.onKeyPressed(tecla(panel, 0, KeyEvent.VK_N));
        assertEquals(4, p.getProyectParams().getUltimoNodoAPintar());
    }

    /**
     * Builds a KEY_PRESSED event with time 0 and no key character. It is passed straight to
     * onKeyPressed rather than through the event queue.
     */
    static KeyEvent tecla(java.awt.Component c, int modificadores, int codigo)
    {
        return new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modificadores, codigo, KeyEvent.CHAR_UNDEFINED);
    }
}
