/*
 * Lays out an SLD derivation tree and places one Swing label per node, plus one per edge for the
 * unifier or cut, on a panel with no layout manager. setPositions works bottom-up: it gives each
 * node a horizontal offset relative to its parent, in column units, and keeps a per-level
 * extension (left and right edge) for each subtree. paintTree then walks top-down and turns those
 * offsets into pixels using the project's X/Y factors. Nodes whose index is past the project's
 * paint limit are queued in unpaintedNodos, and a later paintTree call draws them. repaintNodo
 * only moves labels that paintNodo already created.
 */
package ObvoRio;

import BralaRex.SLDArbol;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JLabel;

public class JSLDPainterTree{
	/**
	 * Paint limit used by the last paintTree call; 0 forces a full layout and repaint on the next
	 * call.
	 */
	private int ultimoNodoPintado=0;
	/**
	 * Deferred nodes with the pixel origin and level they would have had; paintTree replaces this
	 * vector before redrawing them.
	 */
	private Vector unpaintedNodos=new Vector();
	/**
	 * Attached to every node and unifier label created by paintNodo.
	 */
	MouseListener mouseListener;
	
	public JSLDPainterTree(MouseListener ml){
		mouseListener = ml;
	}
	
	
	/**
	 * Trace messages from every method pass through here; with the empty body nothing is printed.
	 */
	private void out(String msg){
	}
	
	/**
	 * Post-order: children are positioned first because fitting needs their finished extensions;
	 * on return nodo has posX 0 and an extension vector whose index 0 is its own level.
	 */
	public void setPositions(SLDArbol nodo){
		out("[setPositions]nodo "+nodo.getNumNodo());
		
		Vector ramas =nodo.getRamas();
		// A leaf occupies a single point at its own origin, so its extension is one (0,0) level.
		if (ramas==null || ramas.size()==0){
			out("[setPositions]El nodo es hoja asi que si extension es 0 0 y su posicion 0 0");
			Vector ext = new Vector();
			ext.add(new JSLDArbolExtension(0,0));
			nodo.setExtensiones(ext);
			nodo.setPosX(0);
			
		}else{
			out("[setPositions]Posee ramas asi que las posicionamos antes");
			for (int i=0;i<ramas.size();i++)
				setPositions((SLDArbol)ramas.elementAt(i));
				
			out("[setPositions]Obtenemos un vector de desplazamientos de subarboles del nodo "+nodo.getNumNodo());
				
			// One offset per branch, in branch order, relative to this node's origin.
			Vector desps= fitSubTrees(ramas);
			out("[setPositions]Para cada subarbol ");
			for (int i=0;i<ramas.size();i++){
				double despAct=((Double)(desps.elementAt(i))).doubleValue();
				SLDArbol subTree = (SLDArbol)ramas.elementAt(i);
				out("[setPositions]Movemos el subarbol con el incremento indicado");
				// Only the subtree root's posX changes; descendants keep offsets relative to their
				// own parent, so they follow automatically when painted.
				moveSldArbol(subTree,despAct);
				out("[setPositions]Movemos la extension del subarbol con el incremento indicado.");
				// Shifts the stored extensions in place so the merge below sees every subtree at
				// its final offset.
				moveExtensions(subTree.getExtensiones(),despAct);
			}
			out("[setPositions]Mezclamos las extensiones en una");
			Vector ext=mergeSubTreeExtensions(ramas);
			out("[setPositions]Le añadimos a las extensiones la del nodo actual que es 0 0");
			// The node's own level is inserted in front, pushing each child level one index
			// deeper.
			ext.add(0,new JSLDArbolExtension(0,0));
			out("[setPositions]Añadimos al nodo la extension calculada");
			nodo.setExtensiones(ext);
			out("[setPositions]Añadimos al nodo la posicion 0 0 ");
			nodo.setPosX(0); 
		}
		out("[setPositions]Fin del nodo " + nodo.getNumNodo());
	}
	
	/**
	 * Combines two per-level extensions where v1 lies to the left of v2: on shared levels it keeps
	 * v1's left edge and v2's right edge, and deeper levels come from whichever vector is longer.
	 * A null input counts as empty.
	 */
	private Vector mergeTwoExtensions(Vector v1,Vector v2){
		Vector vres=new Vector();
		
		out("[mergeTwoExtensions]Inicio");
		
		int s1=(v1!=null)? v1.size(): 0;
		int s2=(v2!=null)? v2.size(): 0;
		int cont=0;
			
		out("[mergeTwoExtensions]Dimensiones -> v1 "+s1+" v2 "+s2);
		out("[mergeTwoExtensions]Mientras haya niveles en los dos arboles ");
		
		// Example: v1=[(-1,-1)] and v2=[(1,1),(0.5,1.5)] give (-1,1) here, and the second loop
		// below copies (0.5,1.5).
		while( cont<s1 && cont<s2){			
			JSLDArbolExtension arb=(JSLDArbolExtension)v1.elementAt(cont);
			out("[mergeTwoExtensions]Ext1("+cont+")="+arb.toString());
			
			JSLDArbolExtension arb2=(JSLDArbolExtension)v2.elementAt(cont);
			out("[mergeTwoExtensions]Ext2("+cont+")="+arb2.toString());

			vres.add(
				new JSLDArbolExtension(arb.getLeft(),arb2.getRight())
			);
			cont++;
		}
		
		out("[mergeTwoExtensions]fusion intermedia..." + vres.toString());
		out("[mergeTwoExtensions]Si quedan elementos en v1 (cont=" +cont+",size1="+s1+") los copiamos");
		// At most one of these two tail loops runs, since cont already equals the shorter size;
		// both copy, so the result never shares objects with the inputs.
		while(cont<s1){
			JSLDArbolExtension arb=(JSLDArbolExtension)v1.elementAt(cont);
			out("[mergeTwoExtensions]Ext1("+cont+")="+arb.toString());
			vres.add(arb.clone());
			cont++;
		}
		out("[mergeTwoExtensions]Si quedan elementos en v2 (cont=" +cont+",size2="+s2+") los copiamos");
		while(cont<s2){
			JSLDArbolExtension arb=(JSLDArbolExtension)v2.elementAt(cont);
			out("[mergeTwoExtensions]Ext2("+cont+")="+arb.toString());
			vres.add(new JSLDArbolExtension(arb.getLeft(),arb.getRight()));
			cont++;
		}
		out("[mergeTwoExtensions]Fin fusion con vector resultante"+vres.toString());
		return vres;
	}

	/**
	 * Folds the branches' extensions from left to right starting from an empty vector, so the
	 * branches must already be shifted into left-to-right order.
	 */
	private Vector mergeSubTreeExtensions(Vector ramas){
		Vector vres=new Vector();
		out("[mergeSubTreeExtensions]Inicio");
		out("[mergeSubTreeExtensions]Hay "+ ramas.size()+ " ramas");
		for (int i=0;i<ramas.size();i++){
			out("[mergeSubTreeExtensions]Paso" +i);
			vres=mergeTwoExtensions(vres,((SLDArbol)ramas.elementAt(i)).getExtensiones());
			out("[mergeSubTreeExtensions]Subresultado tras paso "+i+" -> "+vres.toString());
		}
		out("[mergeSubTreeExtensions]Fin con resultado "+vres.toString());
		return vres;
	}
	
	/**
	 * Mutates the extension objects themselves; callers pass clones when the originals must stay
	 * unshifted.
	 */
	private void moveExtensions(Vector ext,double desp ){
		if (ext==null) return;
		for (int i=0;i<ext.size();i++){
			JSLDArbolExtension arb =(JSLDArbolExtension)ext.elementAt(i);
			arb.incRight(desp);
			arb.incLeft(desp);
		}
	}
	
	private void moveSldArbol(SLDArbol arb,double desp){
		if(arb==null) return;
		arb.setPosX(arb.getPosX() + desp);
	}
	
	/**
	 * Returns the smallest rightward shift of v2 that keeps each shared level at least one unit
	 * clear of v1, never below 0. Example: v1=v2=[(0,0),(-0.5,0.5)] gives 1 on level 0 and
	 * 0.5+0.5+1=2 on level 1, so the result is 2.
	 */
	private double fitTwoExtensions(Vector v1,Vector v2){
		double max=0;
		double desp=0;
		int s1=(v1!=null)? v1.size(): 0;
		int s2=(v2!=null)? v2.size(): 0;
	
		for(int i=0;i<s1 && i <s2;i++){
			JSLDArbolExtension arb=(JSLDArbolExtension)v1.elementAt(i);
			JSLDArbolExtension arb2=(JSLDArbolExtension)v2.elementAt(i);
			desp=arb.getRight()-arb2.getLeft() + 1;
			if (desp>max) max=desp;
		}
		
		return max;
	}

	/**
	 * Deep copy so that fitting can shift extensions without touching the subtree's stored ones;
	 * null yields an empty vector.
	 */
	private Vector cloneExtension(Vector vc){
		Vector vres=new Vector();
		if(vc!=null){
			for(int i=0;i<vc.size();i++)
				vres.add(((JSLDArbolExtension)vc.elementAt(i)).clone());
		}
		return vres;
	}
	
	/**
	 * Packs branches from the left: each one gets the minimal shift that clears the union of the
	 * branches already placed, so the first always gets 0.
	 */
	private Vector fitLeft(Vector subTrees){
		Vector vres=new Vector();
		Vector sub=new Vector();
		double despAct=0;
		
		out("[fitleft]Inicio");
		out("[fitleft]Para cada rama");
		
		for(int i=0;i<subTrees.size();i++){
			SLDArbol subTree=(SLDArbol)subTrees.elementAt(i);
			Vector ext=cloneExtension(subTree.getExtensiones());
			out("[fitleft]Obtenemos y clonamos la extension -> "+ext);
			// fitTwoExtensions treats its first argument as the left side, so the accumulated
			// union goes first here.
			despAct=fitTwoExtensions(sub,ext);
			vres.add(new Double(despAct));
			out("[fitleft]Obtenemos distancia minima para que esten separados (fitTwoExtensions)" + despAct);
			moveExtensions(ext,despAct);
			out("[fitleft]Movemos extension clonada para despues acumularla (fusionarla) ex="+ext.toString());
			sub=mergeTwoExtensions(sub,ext);
			out("[fitleft]Mezclamos (fusionamos) la ext clonada con el acumulado y queda ->"+sub.toString());
		}
		out("[fitleft]Fin");
		return vres;
	}

	/**
	 * Mirror of fitLeft: packs from the rightmost branch leftwards, producing shifts of 0 or less
	 * that are stored front-first so indexes match the branch order.
	 */
	private Vector fitRight(Vector subTrees){
		Vector vres=new Vector();
		Vector sub=new Vector();
		out("[fitright]Inicio");
		double despAct=0;
		
		out("[fitright]Para cada rama");
		for(int i=subTrees.size()-1;i>=0;i--){
			SLDArbol subTree=(SLDArbol)subTrees.elementAt(i);
			Vector ext=cloneExtension(subTree.getExtensiones());
			out("[fitright]Obtenemos y clonamos la extension :"+ext.toString());			
			// Negated because the new branch lies left of the accumulated union and must move
			// left.
			despAct=-fitTwoExtensions(ext,sub);
			vres.add(0,new Double(despAct));
			out("[fitright]Obtenemos distancia minima para que esten separados (fitTwoExtensions)" + despAct);
			moveExtensions(ext,despAct);
			out("[fitright]Movemos extension clonada para despues acumularla (fusionarla) ex="+ext.toString());
			sub=mergeTwoExtensions(ext,sub);
			out("[fitright]Mezclamos (fusionamos) la ext clonada con el acumulado y queda ->"+sub.toString());
		}
		out("[fitright]fin");
		return vres;
	}

	/**
	 * Averages the left-packed and right-packed shifts so that siblings spread evenly around the
	 * parent. Example with two leaves: fitLeft gives [0,1], fitRight gives [-1,0], and the result
	 * is [-0.5,0.5].
	 */
	private Vector fitSubTrees(Vector subTrees){
		Vector vres=new Vector();
		Vector v1,v2;
		out("[fitSubTrees]Inicio");		
		v1=fitLeft(subTrees);
		v2=fitRight(subTrees);
		
		for(int i=0;i<subTrees.size();i++){
			double d1=((Double)v1.elementAt(i)).doubleValue();
			double d2=((Double)v2.elementAt(i)).doubleValue();
			vres.add((new Double((d1+d2)/2)));			
		}
		out("[fitSubTrees]fitleft="+v1.toString());		
		out("[fitSubTrees]fitright="+v2.toString());		
		out("[fitSubTrees]Media="+vres.toString());		
		return vres;
	}
	
	/**
	 * Column offset times pixels per column, rounded up, plus the parent's pixel x; posX -0.5 with
	 * factor 40 gives x-20.
	 */
	private int getXAbsolute(SLDArbol nodo,int x,int despX){
		return (int)Math.ceil(nodo.getPosX()*despX)+x;
	}
	
	/**
	 * Level times row height from the tree's top y; children receive the same y with nivel+1.
	 */
	private int getYAbsolute(int y,int despY,int nivel){
		return (nivel*despY)+y;
	}
	
	/**
	 * Sets colour, main text and, for some leaf types, a second text line according to the node
	 * type; types not listed leave the label as created.
	 */
	private void setNodoBody(SLDArbol nodo,JSLDLabelToNodo label,int fuente){
		String aux="",aux2="";
		int tipo=nodo.getTipoNodo();
		if(tipo==SLDArbol._RAIZ || tipo==SLDArbol._NODO){
			label.setForeground(Color.blue);
			label.setText(nodo.getNumNodo()+". "+nodo.resolventeToString());
		}else if(tipo==SLDArbol._HOJAFALLO_UMG||tipo==SLDArbol._HOJAFALLO||tipo==SLDArbol._HOJAFALLO_BUSQUEDA||tipo==SLDArbol._HOJAFALLO_EXPRESION){
			label.setForeground(Color.red);
			// A failure leaf with an empty resolvent gets "fallo. " as its main text; otherwise
			// that word moves to the second line.
			if (nodo.getResolvente()!=null && nodo.getResolvente().size()!=0){
				if(nodo.getNumNodo()!=-1)
					aux+=nodo.getNumNodo()+". ";
				aux+=nodo.resolventeToString()+"";
			}
			if (aux.compareTo("") == 0){
				aux = "fallo. ";
			}else{
				aux2 = "fallo. ";
			}
			label.setText(aux);
			label.setTxt2(aux2);
		}else if(tipo==SLDArbol._ERRORENALGORITMO){
			label.setForeground(Color.red);
			label.setText("error. ");
		}else if(tipo==SLDArbol._HOJACORTE){
			label.setForeground(new Color(0,150,0));
			label.setText("corte. ");
		}else if(tipo==SLDArbol._HOJAPODADA){
			label.setForeground(Color.gray);
			aux=nodo.getNumNodo()+". "+nodo.resolventeToString();
			aux2="rama truncada";
			label.setText(aux);
			label.setTxt2(aux2);
		}else if(tipo==SLDArbol._RAMACICLO){
			label.setForeground(new Color(66,0,66));
			label.setText("ciclo -> nodo("+nodo.getNodoEquivalente().getNumNodo()+"). ");
		}else if(tipo==SLDArbol._RAMAREPETIDA){
			label.setForeground(new Color(66,0,66));
			label.setText("repetida -> nodo("+nodo.getNodoEquivalente().getNumNodo()+"). ");
		}else if(tipo==SLDArbol._HOJAEXITO){
			label.setForeground(new Color(0,150,0));
			aux=nodo.getNumNodo()+".éxito. ";
			aux2=nodo.incognitasToString();
			label.setText(aux);
			label.setTxt2(aux2);
		}else if(tipo==SLDArbol._TIPONOIMPLEMENTADO){
			label.setForeground(Color.red);
			label.setText(nodo.getNumNodo()+""+"nodo desconocido -> error. ");
		}
	}
	
	/**
	 * Creates a fresh label bound to nodo; the caller adds it to the panel.
	 */
	private JSLDLabelToNodo getNodoAsJLabel(SLDArbol nodo,int x,int y,int nivel,JSLDProyectParams proy){
		int despX=proy.getFactorX();
		int despY=proy.getFactorY();
		int fuente=proy.getFuente();
		JSLDLabelToNodo label=new JSLDLabelToNodo(nodo,"");
		setBoundsInNodoLabel(label,nodo,x,y,despX,despY,nivel,fuente);

		return label;
	}
	
	/**
	 * Fills the text first, because the preferred size measured below depends on it.
	 */
	private void setBoundsInNodoLabel(JSLDLabelToNodo label,SLDArbol nodo,int x,int y,int despX,int despY,int nivel,int fuente){
		setNodoBody(nodo,label,fuente);
		label.setFont(new Font("Arial",Font.PLAIN,fuente+7));
		Dimension dim=label.getPreferredSize();
		int aux=getXAbsolute(nodo,x,despX);
		int aux2=getYAbsolute(y,despY,nivel);
		int ancho,alto;
		// Labels with a second line are three text heights tall and as wide as the wider of the
		// two texts, measured with a scratch JLabel in the same font.
		if (label.getTxt2().compareTo("")==0){
			ancho=(int)dim.getWidth();
			alto=(int)dim.getHeight();
		}else {
			alto=(int)dim.getHeight()*3;
			ancho=(int)dim.getWidth();
			JLabel lab=new JLabel(label.getTxt2());
			lab.setFont(label.getFont());
			if ((int)lab.getPreferredSize().getWidth() > ancho) ancho=(int)lab.getPreferredSize().getWidth();
		}
		// Horizontally centred on the node's pixel x, with the top edge at the level's y.
		label.setBounds(aux-ancho/2,aux2,ancho,alto);			
	}

	private void setUmgBody(SLDArbol nodo,JSLDLabelToUmg label){
		String texto="";
		// A cut number of -1 means there is no cut, so the unifier text is shown instead.
		if (nodo.getNumCorteAct()==-1){
			texto=texto+nodo.unificadorToString();
		}else {
			if(nodo.getTipoNodo()==SLDArbol._HOJACORTE)
				texto=texto+"    #!"+nodo.getNumCorteAct();
			else
				texto=texto+"!"+nodo.getNumCorteAct()+"    ";
		}
		label.setForeground(new Color(99,66,0));
		label.setText(texto);
	}

	/**
	 * Returns null for the root or when the node has neither a unifier nor a cut number; otherwise
	 * returns a label placed on the edge from its parent.
	 */
	private JSLDLabelToUmg getUmgAsJLabel(SLDArbol nodo,int fuente){
		JSLDLabelToUmg label=null;
		/*se pinta el unificador asociado a la rama*/
		if ( (nodo.getUnificador()!=null && nodo.getPadre()!=null) || (nodo.getNumCorteAct()!=-1 && nodo.getPadre()!=null)){
			SLDArbol padre=nodo.getPadre();
			Vector vec=padre.getRamas();
			// indice stays 1 if no sibling matches by index; setting i to tam stops the loop at
			// the first match.
			int indice=1,tam=vec.size();
			for(int i=0;i<tam;i++){
				if( ((SLDArbol)vec.elementAt(i)).getIndNodo()==nodo.getIndNodo() ){
					indice=i;
					i=tam;
				}
			}
		
			label=new JSLDLabelToUmg(nodo,"");
			setUmgBody(nodo,label);
			setBoundsInUmgLabel(label,nodo,indice,tam,fuente);
		}
		return label;
	}

	/**
	 * Reads the absolute coordinates of both parent and node, so both must already have been
	 * stored by paintNodo or repaintNodo.
	 */
	private void setBoundsInUmgLabel(JSLDLabelToUmg label,SLDArbol nodo,int indPadre,int tamPadre,int fuente){
		label.setFont(new Font("Arial",Font.PLAIN,fuente+7));
		/*obtenemos al padre*/
		SLDArbol padre=nodo.getPadre();
		int absPXNodo=padre.getAbsX();
		int absPYNodo=padre.getAbsY();
		/*obtenemos las coordenadas absolutas del nodo actual*/
		int absXNodo=nodo.getAbsX();
		int absYNodo=nodo.getAbsY();
		Dimension dim=label.getPreferredSize();
		/*Objetivo: seguir una función lineal entre padre->hijo ( la recta que une los centros de sus etiquetas respectivas ) */
		int x;
		int absY;
		// Midpoint between the parent's and child's stored coordinates.
		x=(absXNodo+absPXNodo)/2;
		// With several siblings, even-indexed edges are shifted down and odd ones up by half a
		// label height, so labels on adjacent edges are staggered.
		if (tamPadre==1)
			absY=(absYNodo+absPYNodo)/2;
		else if (indPadre%2 == 0)
			absY=(absYNodo+absPYNodo)/2  + (int)dim.getHeight()/2;
		else
			absY=(absYNodo+absPYNodo)/2  - (int)dim.getHeight()/2;
		label.setBounds(x-(int)dim.getWidth()/2,absY,(int)dim.getWidth(),(int)dim.getHeight());			
	}

	/**
	 * Converts the root's extensions to pixels to size the panel; returns null when setPositions
	 * has not yet stored any extensions.
	 */
	private JSLDArbolDimensions getTreeDimension(SLDArbol nodo,JSLDProyectParams proy){
		int  left=0,right=0,top=0,bottom=0;
		Vector ext=nodo.getExtensiones();
		if (ext!=null){
			for(int i=0;i<ext.size();i++){
				JSLDArbolExtension aux=(JSLDArbolExtension)ext.elementAt(i);
				// Leftmost pixel extent, held at 0 or below because left starts at 0.
				int l=(int)Math.ceil(aux.getLeft()*proy.getFactorX());
				if(l<left) left=l;
				// Right extent uses the absolute edge plus two columns of margin.
				int r=(int)( proy.getFactorX()* Math.ceil(Math.abs(aux.getRight())+2) );
				if (r>right) right=r;
			}
			// One extra row below the deepest level.
			bottom=(nodo.getNumNiveles()+1)*proy.getFactorY();
			// Throwaway label used only to measure the root label's height, the last constructor
			// argument.
			JSLDLabelToNodo aux=getNodoAsJLabel(nodo,1,1,1,proy);
			int al=(int)aux.getPreferredSize().getHeight();
			return new JSLDArbolDimensions(-left+proy.getFactorX()/2,10,right+Math.abs(left),bottom,al);
		}
		return null;
	}


	/**
	 * Does a full layout and paint when the tree is new or the paint limit shrank; otherwise it
	 * only draws the queued nodes that the raised limit now allows.
	 */
	public void paintTree(JSLDTreePanel jsldTreePanel,SLDArbol arbol,JSLDProyectParams proy){
		out("[paintTree] inicio");
		
		jsldTreePanel.setArbol(arbol);
		//se comprueba si se han cargado más nodos
		if (proy.getUltimoNodoAPintar()<ultimoNodoPintado) ultimoNodoPintado=0;

		if (arbol==null){ ultimoNodoPintado = 0;jsldTreePanel.removeAll();}
		if (ultimoNodoPintado==0 && arbol!=null){
			ultimoNodoPintado=proy.getUltimoNodoAPintar();
			/*valores predefinidos para dibujar el árbol*/
			int x=0;
			int y=0;
			jsldTreePanel.setLayout(null);
			jsldTreePanel.setBackground(Color.white);
			jsldTreePanel.removeAll();
			/*los nodos pendientes del dibujo anterior se descartan*/
			unpaintedNodos=new Vector();

			out("[paintTree] estructura las posiciones de los nodos");

			setPositions(arbol);
			JSLDArbolDimensions dim=getTreeDimension(arbol,proy);
			jsldTreePanel.setDesfaseV(dim.getDesfaseV());
			jsldTreePanel.setPreferredSize(new Dimension(dim.getWidth(),dim.getHeight()));
			out("[paintTree] dibuja el arbol");
			// Tree origin = the computed left offset and top margin plus the project's own offset.
			paintNodo(jsldTreePanel,arbol,dim.getLeft()+proy.getX(),dim.getTop()+proy.getY(),0,proy);
			out("[paintTree] fin");
		} else if (arbol!=null){
			// Nodes already laid out are reused; no new layout is computed for the pending ones.
			ultimoNodoPintado=proy.getUltimoNodoAPintar();
			Vector aux=unpaintedNodos;
			unpaintedNodos=new Vector();
			// Swapping in a new vector first lets paintNodo re-queue nodes that are still past the
			// limit without altering the list being iterated.
			for (int i=0;i<aux.size();i++){
				JSLDNodoUnpainted pendiente=(JSLDNodoUnpainted)aux.elementAt(i);
				paintNodo(jsldTreePanel,pendiente.tree,pendiente.x,pendiente.y,pendiente.nivel,proy);
			}
		}
	}


	/**
	 * A deferred node's whole subtree is skipped, since its children are reached only when that
	 * node itself is painted.
	 */
	public void paintNodo(JSLDTreePanel jsldTreePanel, SLDArbol nodo,int x,int y,int nivel,JSLDProyectParams proy){
		/*si el nodo no ha sido cargado se almacena para poder pintarlo en el futuro*/
		if (nodo.getIndNodo()>proy.getUltimoNodoAPintar()){
			// Stores the inputs needed to call paintNodo again later with the same placement.
			unpaintedNodos.add(new JSLDNodoUnpainted(nodo,x,y,nivel));
			return;
		}
		out("[paintNodo] nodo "+nodo.getNumNodo());
		
		int despX=proy.getFactorX();
		int despY=proy.getFactorY();
		int absX=getXAbsolute(nodo,x,despX);
		int absY=getYAbsolute(y,despY,nivel);
		/*guardamos las coor absolutas del nodo*/
		nodo.setAbsX(absX);
		// Coordinates are stored before building the unifier label, which reads them for this node
		// and its parent.
		nodo.setAbsY(absY);
		out("[paintNodo] Creamos y Añadimos la etiqueda del nodo y su umg en el pannel");
		JSLDLabelToNodo nodolabel;
		nodolabel=getNodoAsJLabel(nodo,x,y,nivel,proy);
		jsldTreePanel.add(nodolabel);
		nodo.setLabelToNodo(nodolabel);
		nodolabel.addMouseListener(mouseListener);
		JSLDLabelToUmg labelumg;
		// A null label means no edge label is shown for this node.
		labelumg=getUmgAsJLabel(nodo,proy.getFuente());
		if (labelumg!=null){
			jsldTreePanel.add(labelumg);
			nodo.setLabelToUmg(labelumg);
			labelumg.addMouseListener(mouseListener);
		}
		
		out("[paintNodo] Dibujamos cada uno de los subArboles");
		Vector ramas=nodo.getRamas();
		if (ramas==null) return;
		
		for (int i=0;i<ramas.size();i++){
			SLDArbol rama=(SLDArbol)ramas.elementAt(i);
			// The child's pixel x is relative to this node's pixel x, matching the relative posX
			// from setPositions.
			paintNodo(jsldTreePanel,rama,absX,y,nivel+1,proy);	
		}
	}

	/**
	 * Requires a tree already laid out and painted: dimensions come from stored extensions, and
	 * labels are only moved, never created.
	 */
	public void repaintTree(JSLDTreePanel jsldTreePanel,SLDArbol arbol,JSLDProyectParams proy){
		out("[repaintTree] inicio");

		jsldTreePanel.setLayout(null);
		jsldTreePanel.setBackground(Color.white);

		JSLDArbolDimensions dim=getTreeDimension(arbol,proy);
		jsldTreePanel.setDesfaseV(dim.getDesfaseV());
		out("[repaintTree] dibuja el arbol");
		repaintNodo(arbol,dim.getLeft()+proy.getX(),dim.getTop()+proy.getY(),0,proy);
		jsldTreePanel.setPreferredSize(new Dimension(dim.getWidth(),dim.getHeight()));
		out("[repaintTree] fin");
	}

	/**
	 * Recomputes pixel coordinates and re-bounds the existing node labels, for example after the
	 * factors or font change.
	 */
	public void repaintNodo(SLDArbol nodo,int x,int y,int nivel,JSLDProyectParams proy){
		JSLDLabelToNodo nodolabel;
		JSLDLabelToUmg labelumg;
		out("[repaintNodo] nodo "+nodo.getNumNodo());
		
		// Nodes past the limit have no labels yet, so their subtree is left alone.
		if (nodo.getIndNodo()>proy.getUltimoNodoAPintar()) return;

		int despX=proy.getFactorX();
		int despY=proy.getFactorY();
		int absX=getXAbsolute(nodo,x,despX);
		int absY=getYAbsolute(y,despY,nivel);
		/*guardamos las coordenadas absolutas en cada momento*/
		nodo.setAbsX(absX);
		nodo.setAbsY(absY);
		// Null for nodes that paintNodo never reached.
		nodolabel=nodo.getLabelToNodo();
		if (nodolabel!=null){
			setBoundsInNodoLabel(nodolabel,nodo,x,y,despX,despY,nivel,proy.getFuente());
		}
		out("[repaintNodo] Dibujamos cada uno de los subArboles");
		Vector ramas=nodo.getRamas();
		if (ramas==null) return;
		
		for (int i=0;i<ramas.size();i++){
			SLDArbol rama=(SLDArbol)ramas.elementAt(i);
			// The child is repositioned first because its edge label's bounds depend on the
			// child's new coordinates.
			repaintNodo(rama,absX,y,nivel+1,proy);	
			// Same limit test as the recursive call, so edge labels of nodes that were never
			// painted are not touched.
			if(rama.getIndNodo()<=proy.getUltimoNodoAPintar()){
				labelumg=rama.getLabelToUmg();
				if (labelumg!=null)
					setBoundsInUmgLabel(labelumg,rama,i,ramas.size(),proy.getFuente());
			}
		}
	}
}
