package BralaRex;

import java.util.Hashtable;

/** 
*
* Title: SLDTablaCortes.java 
* 
* Description: Implements a table of SLDCorte
* 
* @see SLDCorte
* 
*/

public class SLDTablaCortes
{
	/**
	 * Keys are the decimal string of the cut number, matching getCorte.
	 */
	private Hashtable cortes;
	private int ultimoIndice;
        
	public SLDTablaCortes()
	{
		this.cortes = new Hashtable();
		this.ultimoIndice = 0;
	}

	public SLDCorte getCorte(int ind)
	{
		return (SLDCorte)this.cortes.get(String.valueOf(ind));
	}

	public void addCorte(SLDCorte corte)
	{
		// ultimoIndice moves past the added number when it is not already past it. For example,
		// 2 and an added cut 5 give 6, and 0 and an added cut 0 give 1.
		if (this.ultimoIndice<=corte.getNombre())
		{
			this.ultimoIndice=corte.getNombre()+1;
		}
		this.cortes.put(String.valueOf(corte.getNombre()),corte);
	}

	public SLDCorte createCorte()
	{
		// Returns the number before the increment. The new cut is not put into the table; that
		// needs addCorte.
		this.ultimoIndice++;
		return (new SLDCorte(ultimoIndice-1));
	}

	public String toString()
	{
		return this.cortes.toString();
	}
	
}
