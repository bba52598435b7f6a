package ObvoRio;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de los dialogos de proyecto: muestra las carpetas y los ficheros
 * .prj (en mayusculas o minusculas).
 */
public class JSLDProyectFileFilter extends FileFilter
{
    public boolean accept(File f)
    {
        return f.isDirectory() || f.getName().toUpperCase().endsWith(".PRJ");
    }

    public String getDescription()
    {
        return "Proyectos JSLD (*.prj)";
    }
}
