package SelraTec;

import java_cup.runtime.Scanner;
import java_cup.runtime.lr_parser;

public class parser extends java_cup.runtime.lr_parser {
    public parser() {

    }

    public parser(Scanner s) {
        super(s);
    }

    protected static final short _production_table[][] = lr_parser.unpackFromStrings(new String[]{""});

    public short[][] production_table() {
        return _production_table;
    }

    protected static final short _action_table[][] = lr_parser.unpackFromStrings(new String[]{""});

    public short[][] action_table() {
        return _action_table;
    }

    protected static final short _reduce_table[][] = lr_parser.unpackFromStrings(new String[]{""});
    /**
     * Access to <code>reduce_goto</code> table.
     */

    public short[][] reduce_table() {
        return _reduce_table;
    }

    protected CUP$parser$actions action_obj;

    protected void init_actions() {
        action_obj = new CUP$parser$actions(this);
    }

    /**
     * Invoke a user supplied parse action.
     */

    public java_cup.runtime.Symbol do_action(int act_num // index of the action to be performed
            , java_cup.runtime.lr_parser parser // the parser object
            , java.util.Stack stack // the parse stack
            , int top) throws java.lang.Exception {
        /* call code in generated class */
        return action_obj.CUP$parser$do_action(act_num, parser, stack, top);
    }

    /**
     * Indicates start state.
     */

    public int start_state() {
        return 0;
    }

    /**
     * Indicates start production.
     */

    public int start_production() {
        return 0;
    }

    public int EOF_sym() {
        return 0;
    }

    /**
     * <code>error</code> Symbol
     */

    public int error_sym() {
        return 1;
    }

    public String getResult() {
        return action_obj.resultado;
    }

    public void report_fatal_error(String message, Object info) {

        throw new CUPError("Error fatal!", ((Yylex) this.getScanner()).getLinea(),
                ((Yylex) this.getScanner()).getColumna());

    }

    public void syntax_error(java_cup.runtime.Symbol cur_token) {
        throw new CUPError("Error sintactico ", ((Yylex) this.getScanner()).getLinea(),
                ((Yylex) this.getScanner()).getColumna());
    }

    /**
     * Reports a syntax error the parser could not recover from.
     */

    public void unrecovered_syntax_error(java_cup.runtime.Symbol cur_token) {
        throw new CUPError("Error sintactico irrecuperable", ((Yylex) this.getScanner()).getLinea(),
                ((Yylex) this.getScanner()).getColumna());
    }
};
