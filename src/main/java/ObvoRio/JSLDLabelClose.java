package ObvoRio;

import javax.swing.JLabel;

/**
 * Etiqueta roja con el texto "- close -"
 */
public class JSLDLabelClose extends JLabel
{
      /**
       * The HTML markup makes Swing render the text small and red.
       */
      public JSLDLabelClose()
      {
          super("<html><font size=3 color=red>- close -</font></html>");
      }

}
