/*
 * Dialog editing the drawing offsets, scale factors and font size kept in the shared p. The five
 * sliders start from p's current values, and saveParams copies them back only when Ok is pressed.
 * Cancel hides the dialog with p untouched.
 */
package ObvoRio;

import MySwing.DialogSwing;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * Edicion de parametros de visualizacion
 */
public class JSLDParametrosVisuales extends DialogSwing
{
    /**
     * Starts true, and only Ok clears it, so hiding the dialog by any other path counts as
     * cancelled.
     */
    private boolean cancel = true;
    private JSLDProyectParams p;    
    private JLabel posX;
    private JLabel posY;
    private JLabel facX;
    private JLabel facY;
    private JLabel fuente;
    private JSlider sPosX;
    private JSlider sPosY;
    private JSlider sFacX;
    private JSlider sFacY;
    private JSlider sFuente;
    private JButton bt_ok;
    private JButton bt_cancel;

    public JSLDParametrosVisuales(JSLDProyectParams p)
    {
        super("Parametros visuales");
        this.p=p;
        makeInterface();
        setSize(640, 330);
        setResizable(false);
    }

    private void makeInterface()
    {

        // formato label
        posX=	new	JLabel ("Desplazamiento x :");
        posY=	new	JLabel ("Desplazamiento y :");
        facX=	new	JLabel ("Factor x         :");
        facY=	new	JLabel ("Factor y         :");
        fuente=	new	JLabel ("Fuente           :");
               
                      // (int orientation, int min, int max, int value) 
        sPosX = new JSlider(JSlider.HORIZONTAL, 0, 2000, p.getX());
        // Offsets range from 0 to 2000, with labels at 0, 1000 and 2000. The JSlider constructor
        // throws IllegalArgumentException if p.getX() or p.getY() is outside that range.
        sPosX.setMajorTickSpacing(1000);
        sPosX.setMinorTickSpacing(100);
        sPosX.setPaintTicks(true);
        sPosX.setPaintLabels(true);
        
        sPosY = new JSlider(JSlider.HORIZONTAL, 0, 2000, p.getY());
        sPosY.setMajorTickSpacing(1000);
        sPosY.setMinorTickSpacing(100);
        sPosY.setPaintTicks(true);
        sPosY.setPaintLabels(true);
               
        sFacX = new JSlider(JSlider.HORIZONTAL, 0, 1000, p.getFactorX());
        // Factors range from 0 to 1000, so a major spacing of 1000 labels only the two ends.
        sFacX.setMajorTickSpacing(1000);
        sFacX.setMinorTickSpacing(100);
        sFacX.setPaintTicks(true);
        sFacX.setPaintLabels(true);
               
        sFacY = new JSlider(JSlider.HORIZONTAL, 0, 1000, p.getFactorY());
        sFacY.setMajorTickSpacing(1000);
        sFacY.setMinorTickSpacing(100);
        sFacY.setPaintTicks(true);
        sFacY.setPaintLabels(true);
               
        sFuente = new JSlider(JSlider.HORIZONTAL, 1, 20, p.getFuente());
        // Font sizes run from 1 to 20. Labels start at the minimum and step by 6, giving 1, 7, 13
        // and 19.
        sFuente.setMajorTickSpacing(6);
        sFuente.setMinorTickSpacing(1);
        sFuente.setPaintTicks(true);
        sFuente.setPaintLabels(true);

        bt_ok = new JButton("Ok");
        addButton(bt_ok);

        bt_cancel = new JButton("Cancel");
        addButton(bt_cancel);

        //crear panel interior
        JPanel panel=new JPanel();
        // A null layout needs fixed bounds: label rows start at y 30 and step by 40, each slider
        // sits 10 pixels lower than its label, and the buttons share the row at y 240.
        panel.setLayout(null);

        posX.setBounds(20, 30, 200, 40);
        posY.setBounds(20, 70, 200, 40);
        facX.setBounds(20, 110, 200, 40);
        facY.setBounds(20, 150, 200, 40);
        fuente.setBounds(20, 190, 200, 40);

        sPosX.setBounds(220, 40, 400, 40);
        sPosY.setBounds(220, 80, 400, 40);
        sFacX.setBounds(220, 120, 400, 40);
        sFacY.setBounds(220, 160, 400, 40);
        sFuente.setBounds(220, 200, 400, 40);

        bt_ok.setBounds(460, 240, 80, 40);
        bt_cancel.setBounds(540, 240, 80, 40);

        panel.add(posX);
        panel.add(sPosX);
        panel.add(posY);
        panel.add(sPosY);
        panel.add(facX);
        panel.add(sFacX);
        panel.add(facY);
        panel.add(sFacY);
        panel.add(fuente);
        panel.add(sFuente);
        panel.add(bt_ok);
        panel.add(bt_cancel);

        setContentPane(panel);
    }

    /**
     * Copies all five values at once; nothing reaches p before this call.
     */
    public  void  saveParams()
    {
        p.setX(sPosX.getValue());
        p.setY(sPosY.getValue());
        p.setFactorX(sFacX.getValue());
        p.setFactorY(sFacY.getValue());
        p.setFuente(sFuente.getValue());
    }

    public  boolean operacionCancelada()
    {
        return cancel;
    }

    /**
     * Ok sets cancel to false before saving and hiding. Any exception, such as a non-button source
     * failing the cast, is swallowed and the dialog stays open.
     */
    public  void  onButtonClick(ActionEvent event)
    {
        try
        {
            JButton j=(JButton) event.getSource();

            if(j.equals(bt_ok))
            {
                cancel = false;
                saveParams();
                hide();
            }

            if(j.equals(bt_cancel))
            {
                hide();
            }
        }
        catch(Exception ex){}
    }
}
