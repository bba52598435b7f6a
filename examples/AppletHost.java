/*
 * Hace la parte del navegador para el applet JsldApplet: lo crea, lo pone en
 * una ventana de 800x600, llama a init() y start() y lo muestra.
 *
 *   java -cp target/jsld.jar examples/AppletHost.java
 */
import javax.swing.JFrame;

public class AppletHost
{
    public static void main(String[] args)
    {
        JsldApplet applet = new JsldApplet();
        JFrame frame = new JFrame("JSLD Applet");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(800, 600);
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        frame.setVisible(true);
    }
}
