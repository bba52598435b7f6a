package ObvoRio;

/**
 * Extension de un subarbol en un nivel: sus bordes izquierdo y derecho, en
 * unidades de colocacion (JSLDPainterTree las multiplica por el factorX).
 */
public class JSLDArbolExtension
{
    private double left;
    private double right;

    public JSLDArbolExtension(double left, double right)
    {
        this.left = left;
        this.right = right;
    }

    public double getLeft()
    {
        return left;
    }

    public double getRight()
    {
        return right;
    }

    public void incLeft(double desp)
    {
        left += desp;
    }

    public void incRight(double desp)
    {
        right += desp;
    }

    public Object clone()
    {
        return new JSLDArbolExtension(left, right);
    }

    public String toString()
    {
        return "[" + left + "," + right + "]";
    }
}
