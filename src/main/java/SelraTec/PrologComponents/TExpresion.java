/*
 * Represents an operator term with up to two operands, exposed as a compound whose functor is the
 * operator string. Which operands are null decides its shape: both null is a bare symbol, only the
 * second null is a unary form, and both set is a binary form. toString, getNumArguments and the
 * compound accessors all branch on that shape. compareTo orders it against other terms by argument
 * count, then functor, then arguments left to right, reading the other side only through the
 * TCompound accessors. clone clones each non-null operand and keeps the cut number.
 */
package SelraTec.PrologComponents;

public class TExpresion extends TCompound {
	//Atributos
	int tipo = Termino._TEXPRESION;
    private String operador;
    private Termino operando1;
    private Termino operando2;
    /**
     * Stays -1 unless the four-argument constructor or setNumCorte sets it; clone carries it over.
     */
    private int numCorte = -1;
    
	//Métodos de la clase
	public TExpresion(String operador) {
		// With only an operator, both operands are null, so isSimbol is true and the term counts
		// as zero arguments.
		this.operador = operador;
        this.operando1 = null;
        this.operando2 = null;
    }

    public TExpresion(String operador, Termino operando1) {
        this.operador = operador;
        this.operando1 = operando1;
        this.operando2 = null;
    }

    public TExpresion(String operador, Termino operando1, Termino operando2) {
        this.operador = operador;
        this.operando1 = operando1;
        this.operando2 = operando2;
    }

    public TExpresion(String operador, Termino operando1, Termino operando2, int numCorte) {
        this.operador = operador;
        this.operando1 = operando1;
        this.operando2 = operando2;
        this.numCorte = numCorte;
    }

    public boolean isExpresion() {
        return (true);
    }

    /**
     * Also true for a symbol, since its second operand is null too; toString tests isSimbol first
     * so symbols never reach the unary branch.
     */
    public boolean isUnaria() {
        if (this.operando2 == null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSimbol() {
        if (this.operando1 == null && this.operando2 == null) {
            return true;
        } else {
            return false;
        }
    }
    //Métodos heredados e implementados
    public String toString() {
        String str = "";
        String str1 = "";
        String str2 = "";

        // A symbol is lower-cased and padded with spaces, e.g. "IS" prints as " is ", except the
        // cut "!", which prints bare.
        if (this.isSimbol()) {
            if (!this.operador.equals("!")) {
                str = " " + this.operador.toLowerCase() + " ";

            } else {
                str = "!";
            }

        } else if (this.isUnaria()) {

            // The "()" operator adds parentheses only around a binary expression operand; a unary
            // expression or a non-expression operand prints unchanged.
            if (this.operador.equals("()")) {
                //Si el operador es de parentesis
                if (this.operando1.isExpresion()) {
                    // si el operando1 es una expresion aritmetica
                    if (((TExpresion) this.operando1).isUnaria()) {
                        // si el operando1 es un operador unario
                        str = operando1.toString();
                    } else {
                        str = "(" + operando1.toString() + ")";
                    }
                } else {
                    str = operando1.toString();
                }

            } else if (this.operador.equals("--")) {
                // si el operador es menos unario
                if (this.operando1.isExpresion()) {
                    // si el operando1 es una expresion aritmetica
                    str = " -(" + operando1.toString() + ")";
                } else {
                    // This is the unary minus "--" branch: a plain operand like 5 prints as
                    // "(-5)", while an expression operand prints as " -(...)".
                    str = "(-" + operando1.toString() + ")";
                }

            } else {// resto de operadores unarios
                if (this.operando1.isExpresion()) {
                    // si el operando1 es una expresion aritmetica
                    str = operador + " (" + operando1.toString() + ")";
                } else {
                    str = operador + " (" + operando1.toString() + ")";
                }

            }
        } else { //Operador binario
            // Each operand that is itself an expression is wrapped in parentheses whatever its
            // precedence, e.g. "+" over a*b and c gives "(a * b) + c".
            if (this.operando1.isExpresion()) {
                // si el operando1 es una expresion aritmetica
                str1 = "(" + operando1.toString() + ")";
            } else {
                str1 = operando1.toString();
            }
            if (this.operando2.isExpresion()) {
                // si el operando2 es una expresion aritmetica
                str2 = "(" + operando2.toString() + ")";
            } else {

                str2 = operando2.toString();
            }
            str = str1 + " " + operador.toLowerCase() + " " + str2;

        }
        return str;
    }
    //Getters y Setters
    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getOperador() {
        return this.operador;
    }

    public void setOperando1(Termino operando1) {
        this.operando1 = operando1;
    }

    public Termino getOperando1() {
        return this.operando1;
    }

    public void setOperando2(Termino operando2) {
        this.operando2 = operando2;
    }

    public Termino getOperando2() {
        return this.operando2;
    }

    public void setNumCorte(int numCorte) {
        this.numCorte = numCorte;
    }

    public int getNumCorte() {
        return (this.numCorte);
    }
    //Métodos heredados e implementados de TCompound
    public int getNumArguments() {
        // Counts the non-null operands, so the result is 0 for a symbol, 1 for unary and 2 for
        // binary.
        int num = 0;
        if (this.getOperando1() != null) {
            num++;
        }
        if (this.getOperando2() != null) {
            num++;
        }
        return num;
    }

    public Object clone() {
        Termino term1 = null;
        Termino term2 = null;

        if (this.getOperando1() != null) {
            term1 = (Termino) this.getOperando1().clone();
        }
        if (this.getOperando2() != null) {
            term2 = (Termino) this.getOperando2().clone();
        }

        return new TExpresion(getOperador(), term1, term2, getNumCorte());
    }
    //Getters y Setters
    public int getTipo() {
        return tipo;
    }
    //Métodos heredados e implementados de TCompound
    public String getCompoundFunctor() {

        return this.getOperador();
    }

    public long getCompoundNumArguments() {
        return this.getNumArguments();
    }

    /**
     * Index 0 gives the first operand and any other index below the argument count gives the
     * second; an index at or past the count gives null.
     */
    public Termino getCompoundArgumentAt(int obtenerEn) {
        if (obtenerEn < this.getCompoundNumArguments()) {
            if (obtenerEn == 0) {
                return this.getOperando1();
            } else {
                return this.getOperando2();
            }
        } else {
            return null;
        }

    }
    //Implementaciom de compareTo
    public int compareTo(Termino tt) {
        // Variables and atomic terms sort before expressions (result 1); -2 remains for a null
        // argument or one that is neither variable, atomic nor compound.
        int res = -2;

        if (tt == null) {
            res = -2;

        } else if (tt.isVar()) {
            res = 1;

        } else if (tt.isAtomic()) {
            res = 1;

        } else if (tt.isCompound()) {
            TCompound tc1 = this;
            TCompound tc2 = (TCompound) tt;

            // Fewer arguments sorts first, e.g. a unary expression against a binary one gives -1;
            // only equal counts go on to the functor.
            if (tc1.getCompoundNumArguments() != tc2.getCompoundNumArguments()) {
                if (tc1.getCompoundNumArguments() > tc2.getCompoundNumArguments()) {
                    res = 1;
                } else {
                    res = -1;
                }
            } else {
                // Functors compare as strings, so "*" sorts before "+" because '*' precedes '+' in
                // character order.
                int rescompFun = tc1.getCompoundFunctor().compareTo(tc2.getCompoundFunctor());

                if (rescompFun != 0) {
                    if (rescompFun > 0) {
                        res = 1;
                    } else {
                        res = -1;
                    }
                } else {
                    // son de igual numero de argumentos y el mismo nombre de funtor

                    boolean resultadoDefinido = false;
                    res = 0;
                    int i = 0;

                    // Arguments are compared pairwise and the first non-zero result is returned as
                    // is; if every pair gives 0 the terms are equal.
                    while (resultadoDefinido == false && i < tc1.getCompoundNumArguments()) {

                        int result = tc1.getCompoundArgumentAt(i).compareTo(tc2.getCompoundArgumentAt(i));

                        if (result != 0) {
                            resultadoDefinido = true;
                            res = result;
                        }
                        i++;
                    }

                }
            }
        }

        return res;
    }
}
