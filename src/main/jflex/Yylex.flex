/*
 * Analizador lexico de JSLD: programas y objetivos Prolog.
 * Genera la clase SelraTec.Yylex para el analizador sintactico (parser.cup).
 */
package SelraTec;

import java_cup.runtime.Symbol;

%%

%public
%class Yylex
%cup
%line
%column
%unicode

%{
    /**
     * Constructor desde un flujo de bytes (lectura de ficheros).
     */
    public Yylex(java.io.InputStream in){
        this(new java.io.InputStreamReader(in));
    }

    /** Linea actual, empezando en 0. */
    public int getLinea(){
        return yyline;
    }

    /** Columna actual, empezando en 0. */
    public int getColumna(){
        return yycolumn;
    }

    private Symbol simbolo(int tipo){
        return new Symbol(tipo, yyline, yycolumn);
    }

    private Symbol simbolo(int tipo, Object valor){
        return new Symbol(tipo, yyline, yycolumn, valor);
    }
%}

BLANCO    = [ \t\f\r\n]+
COMENTARIO = "%" [^\r\n]*
ATOMO     = [a-z][a-zA-Z0-9_]*
VARIABLE  = [A-Z_][a-zA-Z0-9_]*
ENTERO    = [0-9]+
DECIMAL   = [0-9]+ "." [0-9]+

%%

{BLANCO}      { }
{COMENTARIO}  { }

":-"    { return simbolo(sym.CUELLO); }
"."     { return simbolo(sym.PUNTO); }
","     { return simbolo(sym.COMA); }
"("     { return simbolo(sym.PAR_ABRE); }
")"     { return simbolo(sym.PAR_CIERRA); }
"["     { return simbolo(sym.COR_ABRE); }
"]"     { return simbolo(sym.COR_CIERRA); }
"|"     { return simbolo(sym.BARRA); }
"!"     { return simbolo(sym.CORTE); }
"\\+"   { return simbolo(sym.NOT); }

"="     { return simbolo(sym.IGUAL); }
"is"    { return simbolo(sym.IS); }
"=.."   { return simbolo(sym.UNIV); }
"=:="   { return simbolo(sym.ARIT_IGUAL); }
"=\\="  { return simbolo(sym.ARIT_DISTINTO); }
"<"     { return simbolo(sym.MENOR); }
"=<"    { return simbolo(sym.MENOR_IGUAL); }
">"     { return simbolo(sym.MAYOR); }
">="    { return simbolo(sym.MAYOR_IGUAL); }
"=="    { return simbolo(sym.IDENTICO); }
"\\=="  { return simbolo(sym.NO_IDENTICO); }
"@<"    { return simbolo(sym.TERM_MENOR); }
"@=<"   { return simbolo(sym.TERM_MENOR_IGUAL); }
"@>"    { return simbolo(sym.TERM_MAYOR); }
"@>="   { return simbolo(sym.TERM_MAYOR_IGUAL); }

"+"     { return simbolo(sym.MAS); }
"-"     { return simbolo(sym.MENOS); }
"*"     { return simbolo(sym.POR); }
"/"     { return simbolo(sym.DIV); }
"//"    { return simbolo(sym.DIV_ENTERA); }
"mod"   { return simbolo(sym.MOD); }
"**"    { return simbolo(sym.POTENCIA); }

"_"         { return simbolo(sym.ANONIMA); }
{ATOMO}     { return simbolo(sym.ATOMO, yytext()); }
{VARIABLE}  { return simbolo(sym.VARIABLE, yytext()); }
{DECIMAL}   { return simbolo(sym.DECIMAL, yytext()); }
{ENTERO}    { return simbolo(sym.ENTERO, yytext()); }

[^]     { throw new LexError("Caracter no reconocido '" + yytext() + "'", yyline, yycolumn); }
