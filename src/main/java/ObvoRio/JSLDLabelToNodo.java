package ObvoRio;

import BralaRex.SLDArbol;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Etiqueta asociada a un nodo; Show abre un dialogo modal con la info del nodo
 */
public class JSLDLabelToNodo extends JLabel
{
    SLDArbol nodo;
    String txt2 = "";

    public JSLDLabelToNodo(SLDArbol nodo,  String txtEtiqueta)
    {
        super(txtEtiqueta);
        this.nodo=nodo;
    }

    public SLDArbol getNodo()
    {
        return nodo;
    }

    /**
     * Passing 0,0 lets pack fit the dialog to the full node info. The dialog is modal, so show
     * blocks until it is closed.
     */
    public    void    Show(Component relativo)
    {
        JSLDInfoPanel dialog=new   JSLDInfoPanel("Info nodo "+nodo.getNumNodo(), nodo.getInfoHTML(), 0, 0);
        dialog.setModal(true);
        dialog.pack();
        dialog.setLocationRelativeTo(relativo);
        dialog.show();
    }

    public  void setTxt2(String s)
    {
        txt2=s;
    }
    
    public  String  getTxt2()
    {
        return   txt2;
    }

    // Con un segundo texto se pintan dos lineas; si no, el pintado normal
    public  void paintComponent(Graphics g)
    {
        // A null or empty second text falls back to normal single-line label painting.
        if(txt2== null || txt2.compareTo("") == 0)
            {super.paintComponent(g);}
        else
        {
            g.setFont(this.getFont());
            // The first baseline sits one font height above the second, which is at mid-height
            // plus 10. E.g. height 40 and font height 15 give y 15 and 30.
            g.drawString(this.getText(), 0,    (this.getHeight()/2)- g.getFontMetrics().getHeight()+ 10   );
            g.drawString(txt2, 0,    (this.getHeight()/2)+ 10   );
        }
    }
}
