/*
 * Label tied to one tree node: Show opens a modal dialog with the node's unifier as HTML, placed
 * relative to a given component, and setFontSize resizes the label's text.
 */
package ObvoRio;

import BralaRex.SLDArbol;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Etiqueta asociada a un nodo; Show abre un dialogo modal con el unificador del nodo (alg. Robinson)
 */
    public class JSLDLabelToUmg extends JLabel
    {
        SLDArbol nodo;
    
        public JSLDLabelToUmg(SLDArbol nodo, String txtEtiqueta)
        {
            super(txtEtiqueta);
            this.nodo=nodo;
        }
            
        public SLDArbol getNodo()
        {
            return nodo;
        }
        
        public    void    Show(Component relativo)
        {
            // The 500 only switches on a fixed scroll size: the pane becomes 350 pixels high and
            // as wide as the unifier text plus 20.
            JSLDInfoPanel dialog=new   JSLDInfoPanel("Alg Robinson nodo "+nodo.getNumNodo(), nodo.getUnificador().toHTML(), 500, 350);
            dialog.setModal(true);
            dialog.pack();
            dialog.setLocationRelativeTo(relativo);
            dialog.show();
        }
        
        public void setFontSize(int i)
        {
            // Keeps the current font name and style and changes only the point size.
            setFont(new Font(this.getFont().getFontName(), this.getFont().getStyle(), i));
        }
    
    }
