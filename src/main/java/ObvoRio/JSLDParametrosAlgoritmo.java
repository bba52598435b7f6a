/*
 * Editor for the SLD algorithm settings held in a shared JSLDProyectParams: makeInterface loads
 * every control from p, and p is written back only when Ok is pressed, through saveParams. Cancel
 * just hides the dialog and leaves p as it was. operacionCancelada reports whether Ok was used.
 * Controls sit at fixed pixel positions in a null-layout panel.
 */
package ObvoRio;

import MySwing.DialogSwing;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;

/**
 * Edicion de parametros del algoritmo SLD
 */
public class JSLDParametrosAlgoritmo extends DialogSwing
{
    /**
     * Starts true, and only the Ok branch clears it, so hiding the dialog any other way reports a
     * cancel.
     */
    private boolean cancel = true;
    /**
     * Shared parameter object: this dialog reads it while building the controls and writes it only
     * in saveParams.
     */
    private JSLDProyectParams p;    
    private JLabel nivel;
    private JLabel ciclos;
    private JLabel rdSelec;
    private JLabel rdBusq;
    private JSlider sNivel;
    private JRadioButton conCiclos;
    private JRadioButton sinCiclos;
    private JRadioButton rdsIzqDer;
    private JRadioButton rdsDerIzq;
    private JRadioButton rdsUndef;
    private JRadioButton rdbUpDown;
    private JRadioButton rdbDownUp;
    private JRadioButton rdbUndef;
    private JCheckBox showSLDDebugInfo;
    private ButtonGroup gCiclos;
    private ButtonGroup gRds;
    private ButtonGroup gRdb;
    private JButton bt_ok;
    private JButton bt_cancel;

    public JSLDParametrosAlgoritmo(JSLDProyectParams p)
    {
        super("Parametros de algoritmo");
        this.p=p;
        makeInterface();
        setSize(640, 330);
        setResizable(false);
    }

    private void makeInterface()
    {

        // formato label
        nivel=	new	JLabel ("Nivel:");
        ciclos=	new	JLabel ("Detectar ciclos:");
        rdSelec=	new	JLabel ("Regla de seleccion:");
        rdBusq=	new	JLabel ("Regla de busqueda:");

                      // (int orientation, int min, int max, int value) 
        sNivel = new JSlider(JSlider.HORIZONTAL, 0, 100, p.getNivelMAX());
        // The range is 0 to 100, and a major spacing of 100 labels only 0 and 100. The JSlider
        // constructor above throws IllegalArgumentException if p.getNivelMAX() lies outside
        // 0..100.
        sNivel.setMajorTickSpacing(100);
        sNivel.setMinorTickSpacing(10);
        sNivel.setPaintTicks(true);
        sNivel.setPaintLabels(true);

        conCiclos = new JRadioButton("Con ciclos");
        // Exactly one of the two cycle buttons starts selected, chosen by the boolean in p. The
        // ButtonGroup below keeps it at one.
        if(p.getDetectarCiclos())conCiclos.setSelected(true);
        conCiclos.addActionListener(this);
        sinCiclos = new JRadioButton("Sin ciclos");
        if(!p.getDetectarCiclos())sinCiclos.setSelected(true);
        sinCiclos.addActionListener(this);
        JPanel pCiclos;
        pCiclos=new JPanel();
        pCiclos.setLayout(new GridLayout(1, 2));
        pCiclos.add(conCiclos);
        pCiclos.add(sinCiclos);
        gCiclos=new ButtonGroup();
        gCiclos.add(conCiclos);
        gCiclos.add(sinCiclos);

        rdsIzqDer = new JRadioButton("de izq a der");
        rdsDerIzq = new JRadioButton("de der a izq");
        rdsUndef = new JRadioButton("aleatorio");
        JPanel pRds;
        pRds=new JPanel();
        pRds.setLayout(new GridLayout(1, 3));
        pRds.add(rdsIzqDer);
        pRds.add(rdsDerIzq);
        pRds.add(rdsUndef);
        gRds=new ButtonGroup();
        gRds.add(rdsIzqDer);
        gRds.add(rdsDerIzq);
        gRds.add(rdsUndef);
        // If p holds none of the three selection-rule constants, no button starts selected, and
        // saveParams then leaves p's rule unchanged.
        if(p.getRds()== p.RDS_IZQDER)rdsIzqDer.setSelected(true);
        else if(p.getRds()== p.RDS_DERIZQ)rdsDerIzq.setSelected(true);
        else if(p.getRds()== p.RDS_ALEATORIA)rdsUndef.setSelected(true);

        rdbUpDown = new JRadioButton("de arriba a abajo");
        // Preselected as a fallback: it stays chosen when p's search rule matches none of the
        // constants checked below, so saving then writes RDB_UPDOWN.
        rdbUpDown.setSelected(true);
        rdbDownUp = new JRadioButton("de abajo a arriba");
        rdbUndef = new JRadioButton("aleatorio");
        JPanel pRdb;
        pRdb=new JPanel();
        pRdb.setLayout(new GridLayout(1, 3));
        pRdb.add(rdbUpDown);
        pRdb.add(rdbDownUp);
        pRdb.add(rdbUndef);
        gRdb=new ButtonGroup();
        gRdb.add(rdbUpDown);
        gRdb.add(rdbDownUp);
        gRdb.add(rdbUndef);
        if(p.getRdb()== p.RDB_UPDOWN)rdbUpDown.setSelected(true);
        else if(p.getRdb()== p.RDB_DOWNUP)rdbDownUp.setSelected(true);
        else if(p.getRdb()== p.RDB_ALEATORIA)rdbUndef.setSelected(true);

        showSLDDebugInfo= new JCheckBox("Mostrar inf. de ejec. del algoritmo.");
        if(p.getShowDebugSLDInfo())showSLDDebugInfo.setSelected(true);
        else showSLDDebugInfo.setSelected(false);

        bt_ok = new JButton("Ok");
        addButton(bt_ok);

        bt_cancel = new JButton("Cancel");
        addButton(bt_cancel);

        //crear panel interior
        JPanel panel=new JPanel();
        // A null layout means every child needs the explicit bounds below. Labels take x 20..220
        // and controls x 220..620, inside the 640-pixel width set in the constructor.
        panel.setLayout(null);

        nivel.setBounds(20, 30, 200, 40);
        ciclos.setBounds(20, 80, 200, 40);
        rdSelec.setBounds(20, 120, 200, 40);
        rdBusq.setBounds(20, 160, 200, 40);

        sNivel.setBounds(220, 40, 400, 40);
        pCiclos.setBounds(220, 80, 400, 40);
        pRds.setBounds(220, 120, 400, 40);
        pRdb.setBounds(220, 160, 400, 40);

        showSLDDebugInfo.setBounds(20, 240, 400, 40);

        bt_ok.setBounds(460, 240, 80, 40);
        bt_cancel.setBounds(540, 240, 80, 40);


      panel.add(nivel);
        panel.add(sNivel);
        panel.add(ciclos);
        panel.add(pCiclos);
        panel.add(rdSelec);
        panel.add(pRds);
        panel.add(rdBusq);
        panel.add(pRdb);
        panel.add(showSLDDebugInfo);
        panel.add(bt_ok);
        panel.add(bt_cancel);

        setContentPane(panel);
    }

    /**
     * Copies every control back into p. A group with no selected button leaves its field in p
     * untouched.
     */
    public  void  saveParams()
    {
        p.setNivelMAX(sNivel.getValue());
        if(conCiclos.isSelected())p.setDetectarCiclos(true);
        else if(sinCiclos.isSelected())p.setDetectarCiclos(false);
        if(rdsIzqDer.isSelected())p.setRds(p.RDS_IZQDER);
        else if(rdsDerIzq.isSelected())p.setRds(p.RDS_DERIZQ);
        else if(rdsUndef.isSelected())p.setRds(p.RDS_ALEATORIA);
        if(rdbUpDown.isSelected())p.setRdb(p.RDB_UPDOWN);
        else if(rdbDownUp.isSelected())p.setRdb(p.RDB_DOWNUP);
        else if(rdbUndef.isSelected())p.setRdb(p.RDB_ALEATORIA);
        if(showSLDDebugInfo.isSelected())p.setShowDebugSLDInfo(true);
        else  p.setShowDebugSLDInfo(false);
    }

    public  boolean operacionCancelada()
    {
        return cancel;
    }

    /**
     * Ok clears cancel before saving and hiding. Cancel only hides, so p keeps the values it had
     * before the dialog opened.
     */
    public  void  onButtonClick(ActionEvent event)
    {
        try
        {
            // A source that is not a JButton fails this cast. The catch below drops that
            // exception, and the dialog stays open unchanged.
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
