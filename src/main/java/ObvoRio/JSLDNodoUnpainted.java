package ObvoRio;

import BralaRex.SLDArbol;

/**
 * Cada nodo no pintado estara en este objeto
 */
public class JSLDNodoUnpainted
{
    SLDArbol tree;
    int x, y, nivel;
    
    /**
     * Holds a subtree with the position and level at which it is still to be painted.
     */
    public  JSLDNodoUnpainted(SLDArbol tree, int x, int y, int nivel)
    {
        this.tree=tree;
        this.x=x;
        this.y=y;
        this.nivel=nivel;
    }
    
}
