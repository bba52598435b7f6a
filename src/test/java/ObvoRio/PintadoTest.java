/*
 * Checks how the tree is laid out and drawn for the example programs. Every node label must lie
 * inside the panel's preferred size, each child must sit below its parent, and siblings must not
 * overlap. A line from a node to each of its failure leaves must be drawn. The file also checks
 * the project file filter and a save-and-reload round trip. ejemplo builds the project with the
 * same spacing parameters as the help menu's example. contar and comprobar walk the tree
 * recursively and read each node's label bounds.
 */
package ObvoRio;

import static org.junit.jupiter.api.Assertions.*;

import BralaRex.SLDArbol;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterJob;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PintadoTest
{
    JSLDProyect ejemplo(JTextArea base, JTextArea cuestion)
    {
        JSLDProyect p = new JSLDProyect("t", base, cuestion, new JTextArea(), null,
            new JTextArea(), new JTextArea(), PrinterJob.getPrinterJob());
        // Los mismos parametros que pone Ayuda > Ejemplo
        p.getProyectParams().setFactorY(70);
        p.getProyectParams().setX(40);
        return p;
    }

    @Test
    void lasEtiquetasCabenYNoSeSolapan()
    {
        JSLDProyect p = ejemplo(new JTextArea(ArbolTest.EJEMPLO), new JTextArea("suma(X,Y,s(s(s(s(c)))))."));
        assertTrue(p.compileArbol(null));
        // The panel is taken as a rectangle at the origin with the preferred size, so any label
        // outside that size is caught.
        Dimension d = p.getTreePanel().getPreferredSize();
        Rectangle panel = new Rectangle(0, 0, d.width, d.height);
        int etiquetas = 0;
        for (Component c : p.getTreePanel().getComponents())
        {
            if (c instanceof JSLDLabelToNodo)
            {
                etiquetas++;
                assertTrue(panel.contains(c.getBounds()), c.getBounds() + " fuera de " + panel);
            }
        }
        // The label count must equal the node count, so each node has exactly one JSLDLabelToNodo.
        assertEquals(etiquetas, contar(p.getArbol()));
        comprobar(p.getArbol());
    }

    @Test
    void elUltimoNodoLlegaASusFallosDeUnificacion()
    {
        JSLDProyect p = ejemplo(new JTextArea("padre(juan,ana). padre(ana,luis). abuelo(X,Z) :- padre(X,Y), padre(Y,Z)."),
            new JTextArea("abuelo(A,B)."));
        assertTrue(p.compileArbol(null));
        JSLDTreePanel t = p.getTreePanel();
        Dimension d = t.getPreferredSize();
        // The size is set before painting so that the image covers the whole preferred area and
        // nothing is clipped.
        t.setSize(d);
        BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        t.paint(img.getGraphics());
        SLDArbol n = (SLDArbol) p.getArbol().getRamas().elementAt(0);
        n = (SLDArbol) n.getRamas().elementAt(1);
        // Node 5 is the second child of the root's first branch. Both of its branches must be
        // unification failures.
        assertEquals(5, n.getNumNodo());
        for (int i=0; i<2; i++)
        {
            SLDArbol hoja = (SLDArbol) n.getRamas().elementAt(i);
            assertEquals(SLDArbol._HOJAFALLO_UMG, hoja.getTipoNodo());
            // Sample point at the midpoint between the parent's arrow start, which is absY plus
            // desfaseV plus 3, and the child's position. A drawn line to the child must make this
            // pixel something other than white.
            int x = (n.getAbsX() + hoja.getAbsX()) / 2, y = (n.getAbsY() + t.desfaseV + 3 + hoja.getAbsY()) / 2;
            assertNotEquals(0xFFFFFF, img.getRGB(x, y) & 0xFFFFFF, "linea " + i);
        }
    }

    /**
     * Counts the node together with all of its descendants, which gives the expected number of
     * labels.
     */
    static int contar(SLDArbol n)
    {
        int total = 1;
        for (int i=0; i<n.getRamas().size(); i++) total += contar((SLDArbol) n.getRamas().elementAt(i));
        return total;
    }

    /** Cada hijo queda debajo de su padre y los hermanos no se solapan. */
    static void comprobar(SLDArbol n)
    {
        Vector ramas = n.getRamas();
        Rectangle anterior = null;
        for (int i=0; i<ramas.size(); i++)
        {
            SLDArbol hijo = (SLDArbol) ramas.elementAt(i);
            Rectangle r = hijo.getLabelToNodo().getBounds();
            // The child's label top must be strictly below the top of its parent's label.
            assertTrue(r.y > n.getLabelToNodo().getY());
            // The right edge of the previous sibling may touch the next sibling's left edge but
            // must not pass it.
            if (anterior != null) assertTrue(anterior.x + anterior.width <= r.x, anterior + " " + r);
            anterior = r;
            comprobar(hijo);
        }
    }

    @Test
    void filtroDeProyectos(@TempDir Path dir)
    {
        JSLDProyectFileFilter f = new JSLDProyectFileFilter();
        // Directories are accepted so the dialog can browse into them. The extension check ignores
        // case.
        assertTrue(f.accept(dir.toFile()));
        assertTrue(f.accept(new File("a.prj")));
        assertTrue(f.accept(new File("b.PRJ")));
        assertFalse(f.accept(new File("c.txt")));
    }

    @Test
    void guardarYAbrirProyecto(@TempDir Path dir) throws Exception
    {
        JSLDProyect p = ejemplo(new JTextArea(ArbolTest.EJEMPLO), new JTextArea("suma(X,Y,c)."));
        p.getProyectParams().setNivelMAX(7);
        p.getProyectParams().setRdb(JSLDProyectParams.RDB_DOWNUP);
        // The directory is passed with a trailing separator and the project name is passed without
        // an extension. The save writes three files that share that name.
        p.saveProyectAs(dir + File.separator, "demo");
        for (String ext : new String[] {".PRJ", ".BSE", ".OBJ"})
            assertTrue(Files.exists(dir.resolve("demo" + ext)), ext);

        JTextArea base = new JTextArea(), cuestion = new JTextArea();
        // Fresh text areas make sure the program and goal texts come back from disk.
        JSLDProyect q = ejemplo(base, cuestion);
        q.loadProyect(dir + File.separator, "demo");
        assertEquals(ArbolTest.EJEMPLO, base.getText());
        // The loaded goal gains a trailing newline that the saved text did not have.
        assertEquals("suma(X,Y,c).\n", cuestion.getText());
        assertEquals(7, q.getProyectParams().getNivelMAX());
        assertEquals(70, q.getProyectParams().getFactorY());
        assertEquals(JSLDProyectParams.RDB_DOWNUP, q.getProyectParams().getRdb());
        // The reloaded project must still compile and run.
        assertTrue(q.compileArbol(null));
    }
}
