/*
 * Builds projects from program and goal text, runs SLD resolution with compileArbol, and then
 * checks the tree of SLDArbol nodes and the algorithm's list of successes. The helper proyecto
 * gives every project the shared out area for messages. ejecutar also asserts that compilation
 * succeeded. nodos gathers the nodes of one type for checks that are independent of tree shape.
 * The tests cover answer bindings and depth, cycles against repeated branches, the depth limit,
 * cut, built-in predicates, the two stepping modes, and sub-trees started from an inner node.
 */
package ObvoRio;

import static org.junit.jupiter.api.Assertions.*;

import BralaRex.SLDArbol;

import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class ArbolTest
{
    /**
     * Naturals in successor form, with c as zero and s as successor. suma(X,Y,s(s(s(s(c)))))
     * therefore has five answers, from 0+4 through 4+0.
     */
    static final String EJEMPLO = "nat(c).\nnat(s(X)):-nat(X).\nsuma(c,Y,Y):-nat(Y).\nsuma(s(X),Y,s(Z)):-suma(X,Y,Z).\n";

    /**
     * Shared by every project this instance builds, so output from several runs in one test
     * accumulates here. The assertions that search its text rely on that.
     */
    JTextArea out = new JTextArea();

    /** Proyecto como lo crea el panel, con areas de texto sencillas. */
    JSLDProyect proyecto(String programa, String objetivo)
    {
        return new JSLDProyect("t", new JTextArea(programa), new JTextArea(objetivo), out, null,
            new JTextArea(), new JTextArea(), PrinterJob.getPrinterJob());
    }

    JSLDProyect ejecutar(String programa, String objetivo)
    {
        JSLDProyect p = proyecto(programa, objetivo);
        // On failure, the text written to out becomes the assertion message, so the parse or run
        // error is shown.
        assertTrue(p.compileArbol(null), out.getText());
        return p;
    }

    /** Nodos del arbol de un tipo, en profundidad. */
    static Vector nodos(SLDArbol n, int tipo, Vector v)
    {
        if (n.getTipoNodo() == tipo) v.add(n);
        for (int i=0; i<n.getRamas().size(); i++) nodos((SLDArbol) n.getRamas().elementAt(i), tipo, v);
        return v;
    }

    @Test
    void ejemploDaCincoExitos()
    {
        JSLDProyect p = ejecutar(EJEMPLO, "suma(X,Y,s(s(s(s(c))))).");
        Vector exitos = p.getAlgoritmo().getExitos();
        assertEquals(5, exitos.size());
        assertEquals("X=c, Y=s(s(s(s(c))))", ((SLDArbol) exitos.elementAt(0)).incognitasToString());
        // Counting the root as level 1, the first answer goes through nat(s(s(s(s(c))))) at level
        // 2 and down to nat(c) at level 6, then reaches the empty resolvent at level 7.
        assertEquals(7, ((SLDArbol) exitos.elementAt(0)).getNivel());
        assertEquals("X=s(s(s(s(c)))), Y=c", ((SLDArbol) exitos.elementAt(4)).incognitasToString());
        // The third answer, 2+2, must appear in out in the form that SLDArbol.toString uses.
        assertTrue(out.getText().contains("incognitas: [X=s(s(c)), Y=s(s(c))]"), out.getText());
        assertEquals(exitos, nodos(p.getArbol(), SLDArbol._HOJAEXITO, new Vector()));
        assertTrue(p.getAlgoritmo().isCompleto());
    }

    @Test
    void cicloYNivelMaximo()
    {
        JSLDProyect p = ejecutar("bucle(X) :- bucle(X).", "bucle(Y).");
        SLDArbol ciclo = (SLDArbol) nodos(p.getArbol(), SLDArbol._RAMACICLO, new Vector()).elementAt(0);
        // With the default parameters the looping clause gives a cycle node, and its equivalent
        // node is one of its own ancestors.
        assertTrue(ciclo.isPadre(ciclo.getNodoEquivalente()));
        // La misma rama en otro lugar del arbol es una repeticion, no un ciclo
        p = ejecutar("p :- q.\np :- q.\nq.", "p.");
        SLDArbol repetida = (SLDArbol) nodos(p.getArbol(), SLDArbol._RAMAREPETIDA, new Vector()).elementAt(0);
        assertFalse(repetida.isPadre(repetida.getNodoEquivalente()));

        // proyecto is used here instead of ejecutar because the parameters must be set before
        // compileArbol.
        p = proyecto("bucle(X) :- bucle(X).", "bucle(Y).");
        p.getProyectParams().setDetectarCiclos(false);
        p.getProyectParams().setNivelMAX(5);
        assertTrue(p.compileArbol(null));
        // With cycle detection off, only the depth limit of 5 stops the loop: there is exactly one
        // pruned leaf, four edges below the root, and the tree is marked incomplete.
        assertEquals(1, nodos(p.getArbol(), SLDArbol._HOJAPODADA, new Vector()).size());
        assertEquals(4, p.getArbol().getNumNiveles());
        assertFalse(p.getAlgoritmo().isCompleto());
    }

    @Test
    void cortePodaLaSegundaClausula()
    {
        // For 5 >= 3 the first clause succeeds and its cut removes the second clause, which leaves
        // one answer, M=5, and one cut leaf.
        JSLDProyect p = ejecutar("max(X,Y,X) :- X >= Y, !.\nmax(X,Y,Y).", "max(5,3,M).");
        assertEquals(1, p.getAlgoritmo().getExitos().size());
        assertEquals("M=5", ((SLDArbol) p.getAlgoritmo().getExitos().elementAt(0)).incognitasToString());
        assertEquals(1, nodos(p.getArbol(), SLDArbol._HOJACORTE, new Vector()).size());
    }

    @Test
    void primitivasYExpresiones()
    {
        String prog = "p(a).\nq(b).\n";
        assertEquals("X=5", exito(prog, "X is 2 + 3.").incognitasToString());
        assertEquals("L=[f,a,b]", exito(prog, "f(a,b) =.. L.").incognitasToString());
        // Negation as failure: p(X) binds X=a, and \+ q(a) succeeds because only q(b) exists.
        assertEquals("X=a", exito(prog, "p(X), \\+ q(X).").incognitasToString());
        // Two lists whose tails are different unbound variables are not identical, so \==
        // succeeds.
        exito(prog, "[a|X] \\== [a|Y].");
        exito(prog, "write(hola), ln, call(p(a)), isatom(a), 3 > 2.");
        assertTrue(out.getText().contains("hola\n"), out.getText());
        // \+ p(X) fails once p(X) has bound X, so there is no answer.
        assertEquals(0, ejecutar(prog, "p(X), \\+ p(X).").getAlgoritmo().getExitos().size());
    }

    /**
     * Asserts exactly one answer, with the goal as the failure message, and returns that leaf.
     */
    SLDArbol exito(String programa, String objetivo)
    {
        Vector exitos = ejecutar(programa, objetivo).getAlgoritmo().getExitos();
        assertEquals(1, exitos.size(), objetivo);
        return (SLDArbol) exitos.elementAt(0);
    }

    @Test
    void modosPasoAPasoYExitoAExito()
    {
        JSLDProyect p = proyecto(EJEMPLO, "suma(X,Y,s(s(s(s(c))))).");
        // The mode is set before compileArbol, so painting starts at node 1 and each calcularNext
        // moves forward one node.
        p.setModoRepresentacion(JSLDProyectParams.MAKE_PASOAPASO);
        assertTrue(p.compileArbol(null));
        JSLDProyectParams params = p.getProyectParams();
        assertEquals(1, params.getUltimoNodoAPintar());
        p.calcularNext();
        assertEquals(2, params.getUltimoNodoAPintar());
        int total = (int) p.getAlgoritmo().getNumeroDeNodos();
        // Once the last node is reached, the next step wraps back to node 1.
        params.setUltimoNodoAPintar(total);
        p.calcularNext();
        assertEquals(1, params.getUltimoNodoAPintar());

        // In this mode each step jumps to the index of the next success leaf.
        p.setModoRepresentacion(JSLDProyectParams.MAKE_EXITOAEXITO);
        Vector exitos = p.getAlgoritmo().getExitos();
        for (int i=0; i<exitos.size(); i++)
        {
            p.calcularNext();
            assertEquals(((SLDArbol) exitos.elementAt(i)).getIndNodo(), params.getUltimoNodoAPintar());
        }
        // El ultimo exito es el ultimo nodo: vuelve a empezar
        assertEquals(total, params.getUltimoNodoAPintar());
        // The last success is also the last node, so one more step wraps to the first success.
        p.calcularNext();
        assertEquals(((SLDArbol) exitos.elementAt(0)).getIndNodo(), params.getUltimoNodoAPintar());
    }

    @Test
    void subArbolDesdeUnNodo()
    {
        JSLDProyect p = ejecutar(EJEMPLO, "suma(X,Y,s(s(s(s(c))))).");
        SLDArbol raiz = p.getArbol();
        // The second branch of the root leads to the four answers whose X is a successor.
        SLDArbol nodo = (SLDArbol) raiz.getRamas().elementAt(1);
        String antes = nodo.resolventeToString();
        int ramas = nodo.getRamas().size();

        // addSubProyect returns the index of the new sub-project. Its tree starts from a copied
        // root numbered 1 that holds the node's resolvent.
        int i = p.addSubProyect(nodo, out, p.getProyectParams(), null);
        p.compileSubProyect(i, out);
        SLDArbol sub = p.getSubProyect(i).getArbol();
        assertEquals(1, sub.getNumNodo());
        assertEquals(antes, sub.resolventeToString());
        assertEquals(4, p.getSubProyect(i).getAlgoritmo().getExitos().size());
        // Running the sub-tree must leave the original node's branches and the main project's five
        // answers unchanged.
        assertEquals(ramas, nodo.getRamas().size());
        assertEquals(5, p.getAlgoritmo().getExitos().size());
    }
}
