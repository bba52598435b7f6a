/*
 * Dialog for the horizontal and vertical print scales, in percent, with a live preview. Moving
 * either slider writes both scales into the shared p at once, updates the page count the tree
 * panel reports for that scale and repaints the panel. Ok keeps the new scales. Cancel writes back
 * the scales p held when the dialog was built.
 */
package ObvoRio;

import MySwing.DialogSwing;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edicion de parametros de la escalas para la impresion
 */
public class JSLDParametrosDeImpresion extends DialogSwing implements ChangeListener
{
    /**
     * These are the scales p held at construction, restored by Cancel. They are read after
     * makeInterface, which reads p but never writes it.
     */
    private double  escalaXIni;
    private double  escalaYIni;
    private boolean cancel = true;
    private JSLDProyectParams p;    
    private JSLDTreePanel   treePanel;    
    private JLabel lbescalaX;
    private JLabel lbescalaY;
    private JLabel lbHPages;
    private JLabel lbVPages;
    private JLabel lbHPagesInfo;
    private JLabel lbVPagesInfo;
    private JSlider sEscalaX;
    private JSlider sEscalaY;
    private JButton bt_ok;
    private JButton bt_cancel;

    public JSLDParametrosDeImpresion(JSLDProyectParams p, JSLDTreePanel treePanel)
    {
        super("Parametros visuales");
        this.p=p;
        this.treePanel   =  treePanel;
        makeInterface();
        escalaXIni=this.p.getEscalaX();
        escalaYIni=this.p.getEscalaY();
        setSize(640, 330);
        setResizable(false);
    }

    private void makeInterface()
    {

        // formato label
        lbescalaX=	new	JLabel ("Escala  horizontal (%):");
        lbescalaY=	new	JLabel ("Escala  vertical   (%):");
        lbHPages	=	new	JLabel ("Paginas horizontales  :");
        lbVPages	=	new	JLabel ("Paginas verticales    :");
        // Page counts take the scale as a fraction: for example, 50 percent is passed as 0.5.
        lbHPagesInfo	=	new	JLabel (""+this.treePanel.getHorizontalPages(this.p.getEscalaX()/100.0));
        lbVPagesInfo	=	new	JLabel (""+this.treePanel.getVerticalPages(this.p.getEscalaY()/100.0));


                      // (int orientation, int min, int max, int value) 
        sEscalaX  = new JSlider(JSlider.HORIZONTAL, 1, 100, (int)p.getEscalaX());
        // Sliders run from 1 to 100, and the cast truncates the stored double, so 37.8 shows as
        // 37. A value outside 1..100 makes the JSlider constructor throw IllegalArgumentException.
        sEscalaX.setMajorTickSpacing(100);
        sEscalaX.setMinorTickSpacing(10);
        sEscalaX.setPaintTicks(true);
        sEscalaX.setPaintLabels(true);
        sEscalaX.setPaintTrack(true);
        // The listener is added after the initial value is set, so building the slider fires no
        // stateChanged.
        sEscalaX.addChangeListener(this);

        sEscalaY = new JSlider(JSlider.HORIZONTAL, 1, 100, (int)p.getEscalaY());
        sEscalaY.setMajorTickSpacing(100);
        sEscalaY.setMinorTickSpacing(10);
        sEscalaY.setPaintTicks(true);
        sEscalaY.setPaintLabels(true);
        sEscalaY.setPaintTrack(true);
        sEscalaY.addChangeListener(this);

        bt_ok = new JButton("Ok");
        addButton(bt_ok);

        bt_cancel = new JButton("Cancel");
        addButton(bt_cancel);

        //crear panel interior
        JPanel panel=new JPanel();
        panel.setLayout(null);

        lbescalaX.setBounds(20, 30, 200, 40);
        lbescalaY.setBounds(20, 70, 200, 40);
        lbHPages.setBounds(20, 120, 200, 40);
        lbVPages.setBounds(20, 160, 200, 40);

        sEscalaX.setBounds(220, 40, 400, 40);
        sEscalaY.setBounds(220, 80, 400, 40);
        lbHPagesInfo.setBounds(225, 120, 400, 40);
        lbVPagesInfo.setBounds(225, 160, 200, 40);

        bt_ok.setBounds(460, 240, 80, 40);
        bt_cancel.setBounds(540, 240, 80, 40);

        panel.add(lbescalaX);
        panel.add(sEscalaX);
        panel.add(lbescalaY);
        panel.add(sEscalaY);
        panel.add(lbHPages);
        panel.add(lbHPagesInfo);
        panel.add(lbVPages);
        panel.add(lbVPagesInfo);
        panel.add(bt_ok);
        panel.add(bt_cancel);

        setContentPane(panel);
    }

    /**
     * Writes both sliders to p, so a stateChanged from one slider also stores the other's current
     * value.
     */
    public  void  saveParams()
    {
        p.setEscalaX(sEscalaX.getValue());
        p.setEscalaY(sEscalaY.getValue());
    }

    public  boolean operacionCancelada()
    {
        return cancel;
    }

    public void stateChanged(ChangeEvent e)
    {
        try
        {
            JSlider s=(JSlider) e.getSource();
            // Each branch saves, then recomputes only the matching page count from that slider's
            // own value (25 becomes 0.25), and repaints the tree panel. A non-slider source fails
            // the cast and is ignored by the catch.
            if(s.equals(sEscalaX))
            {
                this.saveParams();
                lbHPagesInfo.setText(""+this.treePanel.getHorizontalPages(this.sEscalaX.getValue()/100.0));
                this.treePanel.repaint();
            }
            if(s.equals(sEscalaY))
            {
                this.saveParams();
                lbVPagesInfo.setText(""+this.treePanel.getVerticalPages(this.sEscalaY.getValue()/100.0));
                this.treePanel.repaint();
            }
        }
        catch(Exception ex){}

    }

    public  void  onButtonClick(ActionEvent event)
    {
        try
        {
            JButton j=(JButton) event.getSource();

            // Ok saves once more what the sliders already wrote and clears cancel. Cancel restores
            // the construction-time scales in p.
            if(j.equals(bt_ok))
            {
                cancel = false;
                saveParams();
                hide();
            }

            if(j.equals(bt_cancel))
            {
                p.setEscalaX(escalaXIni);
                p.setEscalaY(escalaYIni);
                hide();
            }
        }
        catch(Exception ex){}
    }
}
