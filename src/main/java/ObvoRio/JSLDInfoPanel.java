/*
 * Shows a text, usually HTML, in a dialog whose content pane is a scroll pane around one label.
 */
package ObvoRio;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Dialogo que muestra un texto (HTML) dentro de un panel con scroll
 */
public class JSLDInfoPanel extends JDialog
{
    private JLabel info;

    public JSLDInfoPanel(String title, String infoTxt, int wScrollPane, int hScrollPane)
    {
        super();
        setTitle(title);

        setBackground(Color.white);

        info = new JLabel(infoTxt);
        Dimension d=info.getPreferredSize();

        JScrollPane scroll= new   JScrollPane (info);
        scroll.setBackground(Color.white);
        // Only whether both sizes are nonzero matters: the scroll pane then gets the label's
        // preferred width plus 20 and a height of hScrollPane; with a zero, pack fits the whole
        // label.
        if(wScrollPane!=0 && hScrollPane!=0)
            {scroll.setPreferredSize(new Dimension((int)d.getWidth()+20,hScrollPane));}

        setContentPane(scroll);
        pack();
    }

}
