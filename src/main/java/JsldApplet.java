/*
 * Applet entry point: init attaches the application panel to this applet, and onKeyPressed
 * forwards each key event to that panel.
 */
import ObvoRio.JSLDApplicationPanel;

import MySwing.AppletSwing;

import java.awt.event.KeyEvent;

public class JsldApplet extends AppletSwing
{

    JSLDApplicationPanel panel;
    
    public void init()
    {
        panel=new JSLDApplicationPanel(this);
        
    }

    public void onKeyPressed(KeyEvent k)
    {
        panel.onKeyPressed(k);
    }
    
    

}
