/*
 * Desktop entry point: main builds an 800x600 window, the constructor attaches the application
 * panel before showing it, and key events passed to onKeyPressed go to that panel.
 */
import ObvoRio.JSLDApplicationPanel;

import MySwing.FormSwing;

import java.awt.event.KeyEvent;

public class JsldAplication extends FormSwing
{
    JSLDApplicationPanel panel;
    
    public static void  main(String args[])
    {
        new JsldAplication();
    }

    public JsldAplication()
    {
        super("JSLD Generador de arboles Sld en Java");
        setSize(800, 600);
        panel= new JSLDApplicationPanel(this);
        setVisible(true);
    }

    public void onKeyPressed(KeyEvent k)
    {
        panel.onKeyPressed(k);
    }
}
