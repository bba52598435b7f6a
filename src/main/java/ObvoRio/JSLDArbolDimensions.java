package ObvoRio;

/**
 * Dimensiones del arbol pintado: origen (left, top), tamaño preferido del
 * panel (width, height) y altura de la etiqueta de un nodo (desfaseV), desde
 * donde salen las flechas.
 */
public class JSLDArbolDimensions
{
    private int left, top, width, height, desfaseV;

    public JSLDArbolDimensions(int left, int top, int width, int height, int desfaseV)
    {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.desfaseV = desfaseV;
    }

    public int getLeft()     { return left;     }
    public int getTop()      { return top;      }
    public int getWidth()    { return width;    }
    public int getHeight()   { return height;   }
    public int getDesfaseV() { return desfaseV; }
}
