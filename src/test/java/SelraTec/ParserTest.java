/*
 * Parses Prolog text with Programa and Cuestion and checks the result through toString and the
 * parsed objects. The checks cover clause grouping under "[name-arity]" keys, the printed form of
 * goals, where syntax and lexical errors are reported, and how operators group. One test also runs
 * a project's compileBase to see how it reports a bad line in out.
 */
package SelraTec;

import static org.junit.jupiter.api.Assertions.*;

import SelraTec.PrologComponents.Cuestion;
import SelraTec.PrologComponents.Programa;
import SelraTec.PrologComponents.PrologError;
import SelraTec.PrologComponents.TExpresion;

import ObvoRio.JSLDProyect;

import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

class ParserTest
{
    /**
     * Begins with % comment lines and blank lines, which the parser must skip.
     */
    static final String EJEMPLO = "%\t\tejemplo de suma de naturales\n%\n\nnat(c).\nnat(s(X)):-nat(X).\n"
        + "suma(c,Y,Y):-nat(Y).\nsuma(s(X),Y,s(Z)):-suma(X,Y,Z).\n";

    @Test
    void programaAgrupaClausulasPorPredicadoEnOrden()
    {
        Programa p = new Programa();
        p.compilarString(EJEMPLO);
        // Two predicates, each with its clauses kept in source order.
        assertEquals(2, p.getBase().size());
        Vector nat = (Vector) p.getBase().get("[nat-1]");
        Vector suma = (Vector) p.getBase().get("[suma-3]");
        assertEquals("nat(c).\n", nat.elementAt(0).toString());
        assertEquals("nat(s(X)) :- \n       nat(X).\n", nat.elementAt(1).toString());
        assertEquals("suma(c,Y,Y) :- \n       nat(Y).\n", suma.elementAt(0).toString());
        assertEquals("suma(s(X),Y,s(Z)) :- \n       suma(X,Y,Z).\n", suma.elementAt(1).toString());
    }

    @Test
    void objetivosDanCuestionYUnaEstructuraSeConvierte()
    {
        Cuestion lista = new Cuestion();
        lista.compilarString("nat(X), suma(X,Y,c).");
        // A list of goals prints with commas and no spaces between them.
        assertEquals("nat(X),suma(X,Y,c).", lista.toString());

        Cuestion una = new Cuestion();
        una.compilarString("suma(X,Y,s(s(s(s(c))))).");
        assertEquals("suma(X,Y,s(s(s(s(c))))).", una.toString());

        // Un programa no admite una lista de objetivos
        assertThrows(PrologError.class, () -> new Programa().compilarString("p, q."));
    }

    @Test
    void erroresSintacticoYLexicoDanLaLinea()
    {
        // The missing closing parenthesis on the second line gives linea 1, counted from 0, while
        // the message shows it counted from 1.
        CUPError e = assertThrows(CUPError.class, () -> new Programa().compilarString("nat(c).\nnat(s(X) :- nat(X).\n"));
        assertEquals(1, e.linea);
        assertTrue(e.getMessage().contains("linea 2"));
        LexError l = assertThrows(LexError.class, () -> new Cuestion().compilarString("p(X) # q."));
        assertEquals(0, l.linea);

        JTextArea base = new JTextArea("nat(c).\nnat(s(X) :- nat(X).\n");
        JTextArea out = new JTextArea();
        JSLDProyect proyecto = new JSLDProyect("t", base, new JTextArea(), out, null,
            new JTextArea(), new JTextArea(), PrinterJob.getPrinterJob());
        assertFalse(proyecto.compileBase());
        // compileBase returns false and echoes the bad line to out after the "->   " marker.
        assertTrue(out.getText().contains("->   nat(s(X) :- nat(X)."), out.getText());
    }

    @Test
    void operadoresListasYAnonimas()
    {
        Cuestion c = new Cuestion();
        c.compilarString("X = [a,b|T], L = [ ], Y is A + B * C ** D ** E - F // 2 mod 3, Z is -(W), 2.5 >= 3,"
            + " \\+ p(_,_), !, fail, f(a) =.. M, X == Y, X \\== Y, X @< Y, X @=< Y, X @> Y, X @>= Y,"
            + " X =:= Y, X =\\= Y, X < Y, X =< Y, X > Y, ln, write(hola).");
        // The printed form shows the grouping: ** groups to the right, - groups to the left, and
        // // binds before mod. The second anonymous variable prints as _1, and \+ wraps its goal
        // in parentheses.
        assertEquals("X = [a,b|T],L = [ ],Y is ((A + (B * (C ** (D ** E)))) - ((F // 2) mod 3)),"
            + "Z is ( -(W)),2.5 >= 3,\\+ (p(_,_1)),!, fail ,f(a) =.. M,X == Y,X \\== Y,X @< Y,X @=< Y,"
            + "X @> Y,X @>= Y,X =:= Y,X =\\= Y,X < Y,X =< Y,X > Y,ln,write(hola).", c.toString());
        Vector g = c.getCuestion();
        // assertSame requires that the stored operator is the same String instance as the literal
        // "!".
        assertSame("!", ((TExpresion) g.elementAt(6)).getOperador());
        TExpresion menos = (TExpresion) ((TExpresion) g.elementAt(3)).getOperando2();
        // Unary minus is stored as "--", and its parenthesised operand is a separate node with
        // operator "()".
        assertSame("--", menos.getOperador());
        assertSame("()", ((TExpresion) menos.getOperando1()).getOperador());
        // The operator of is is stored in upper case as "IS".
        assertEquals("IS", ((TExpresion) g.elementAt(2)).getOperador());
    }
}
