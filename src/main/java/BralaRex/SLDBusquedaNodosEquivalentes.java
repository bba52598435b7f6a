package BralaRex;

import SelraTec.PrologComponents.TCompound;
import SelraTec.PrologComponents.TLista;
import SelraTec.PrologComponents.TVar;
import SelraTec.PrologComponents.Termino;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Compares nodes of the SLD tree. Resolvents and unknowns must match term by term, and variables
 * may differ in name as long as each is renamed consistently within one comparison.
 */
public class SLDBusquedaNodosEquivalentes {

  // el algoritmo desde donde se invoca
  SLDAlgoritmo algSLD;

  public SLDBusquedaNodosEquivalentes(SLDAlgoritmo algFather){
    algSLD=algFather;
  }

  // salida de trazas, desactivada
  private void out(String str){
  }


  /*
******************************************************************************
    METODOS PARA BUSCAR NODOS EQUIVALENTES.
******************************************************************************
*/

  // la comprobacion de recursividad no se aplica: siempre devuelve false
  private boolean isRecursivo(SLDArbol suc){
    return false;
  }


  // funcion que busca una lista de ligaduras en busca de la ligadura de una variable y devuelve esa
  // devuelve la ligadura cuya variable coincida con la pasada.
  // En caso de no encontrarla devuelve NULL.
  public SLDLigadura buscaLigadura(Vector ligaduras, TVar variable){

    // Linear scan that returns the first binding whose variable compares equal. An empty vector or
    // no match gives null. The flag is needed because aux still holds the last binding examined
    // when nothing matches.
    boolean encontrado=false;
    int i=0;
    SLDLigadura aux=null;

    out("(buscaLigadura) Buscamos "+variable.toString()+" en el vector de ligaduras "+ligaduras.toString());

    // buscamos en la lista de ligaduras
    while(!encontrado && i<ligaduras.size()){

      aux= (SLDLigadura) ligaduras.elementAt(i);

      out("(buscaLigadura)Buscamos en la ligadura" +aux.toString()+" comparando "+aux.getVariable().toString()+" con "+variable.toString());

      // si coincide la variable entonces hemos encontrado su ligadura.
      if(aux.getVariable().compareTo(variable) == 0)
        encontrado=true;
      i++;
    }


    // si lo encontramos, entonces devolvemos la ligadura para esa variable
    if(encontrado){
      out("(buscaLigadura)FIN.Encontramos la ligadura "+aux.toString());
      return aux;
    }
    else{
      out("(buscaLigadura)FIN.No encontramos ligadura");
      return null;
    }
  }


  // devuelve si 2 terminos son "equivalentes"
  public boolean equivalentes(Termino termino1, Termino termino2, Vector ligaduras){

    boolean equivale=false;
    int i=0; 

    out("(equivalentes TerminoTermino)Comprobamos equivalencias de "+termino1+" y "+termino2);

    // Two nulls count as equivalent, but a single null does not. Terms with different getTipo are
    // never equivalent.
    if(termino1 == null || termino2 == null){
      out("(equivalentes TerminoTermino)Alguno termino es nulo asi que devolvemos falso o true dependiendo de si los dos son nulos o no");
      if(termino1 == null && termino2 == null)
        return true;
      return false;
    }

    // comprobamos que son del mismo tipo
    if(termino1.getTipo() != termino2.getTipo()){
      out("(equivalentes TerminoTermino)Distintos tipos, no equivalentes");
      equivale=false;
    }else{

      // si ambos son variables, entonces es importante ver las sustituciones anteriores para esta variable
      // para que no pasen cosas como "cambiar" el valor de las variables.
      if (termino1.isVar()){


         // The first time a variable of termino1 is seen, it is bound to termino2 and the check
         // succeeds. Later occurrences must meet that same variable, so f(X,X) matches f(A,A) but
         // not f(A,B). Only termino1 is looked up, so f(X,Y) also matches f(A,A).
         out("(equivalentes TerminoTermino)Son variables  "+termino1.toString()+" y "+termino2.toString()+" asi que buscamor la 1º var en sust");

         // buscamos la variable en el vector de ligaduras.
         SLDLigadura ligadura= buscaLigadura(ligaduras,(TVar)termino1);

         // encontramos la variable, entonces devolvemos si la sustitucion es la misma a la anterior
         // vemos si encontramos la variable anteriormente
         if(ligadura != null){
            out("(equivalentes TerminoTermino)Encontramos la ligadura "+ligadura.toString());
            out("(equivalentes TerminoTermino)Obtenemos el valor por el que comparamos antes");

            // obtenemos el termino
            TVar variableSustituida=(TVar) ligadura.getTermino();

            // comprobamos si es o no equivalente
            if(variableSustituida.compareTo((TVar)termino2) == 0)
               equivale = true;
            else
               equivale =false;

            if(equivale)
               out("(equivalentes TerminoTermino)Este valor "+termino2.toString()+" es igual al encontrado en la sustitucion anterior "+variableSustituida.toString());
            else
               out("(equivalentes TerminoTermino)Error! antes comparamos con otro valor");

         }else{ // si no la encontramos es la primera vez que miramos estas variables y por tanto

            // anadimos la ligadura al vector de ligaduras.
            out("(equivalentes TerminoTermino)No existe una entrada en el vector asi que es la 1º vez que comparamos estos 2 valores, lo agregamos al vector.");
            // Adding to the caller's vector makes the binding visible to later arguments, list
            // elements and sibling terms in the same comparison.
            ligaduras.addElement(new SLDLigadura((TVar)termino1, termino2));
            equivale = true;
         }

      // en caso de ser atomicos los terminos
      }else if(termino1.isAtomic()){

        out("(equivalentes TerminoTermino)Son atomicos");

        if(termino1.compareTo(termino2) == 0)
          equivale=true;
        else
          equivale=false;

      // caso de un termino compound un caso especial, las lista y especialmente de larguira indefinida.
      }else{ 

        TCompound compound1=(TCompound) termino1;
        TCompound compound2=(TCompound) termino2;

        out("(equivalentes TerminoTermino)Son compounds");

        // comprobamos que tienen el mismo nombre
        if(compound1.getCompoundFunctor().compareTo(compound2.getCompoundFunctor()) != 0)
          equivale=false;
        else if(compound1.getCompoundNumArguments() != compound2.getCompoundNumArguments())
          equivale=false;
        else if(compound1.isLista() && ((TLista)compound1).containVar() && ((TLista)compound2).containVar()){

           // For lists with variable tails, the fixed elements before the tail must be equal in
           // number and pairwise equivalent; then the tails are compared.
           out("[nodoequivalente]los terminos tienen cola variable"+((TLista)compound1).toString()+" y "+((TLista)compound2).toString());

           if(((TLista)compound1).aridadAntesDeVar() != ((TLista)compound2).aridadAntesDeVar()) {
                equivale=false;
                out("[nodoequivalente]Listas con colas variables pero antes de la cola tienen distinto numero de elementos");
           }
           else {

             // si tiene cola variable pero ha antes de la cola tienen el mismo numero de elementos
             equivale=true;
             int contador=0;
             long aridad=((TLista)compound1).aridadAntesDeVar();
             TLista l1 = (TLista) termino1;
             TLista l2 = (TLista) termino2;
             out("[nodoequivalente]ademas antes de la variable tienen el mismo numero de elementos"+l1.aridadAntesDeVar());

             out("[nodoequivalente]chequeamos cada uno de los elementos antes de la cola varialbe");
             // ahora comprobamos que uno a uno los elementos antes de la cola son iguales
             while( equivale && contador < aridad){

               if(!equivalentes(l1.getHead(),l2.getHead(), ligaduras)){
                  out("[nodoequivalente]Los elementos "+l1.getHead().toString()+" y "+l2.getHead().toString()+" no son equiv");
                  equivale=false;
               }else
                  out("[nodoequivalente]Los elementos "+l1.getHead().toString()+" y "+l2.getHead().toString()+" son equiv");

               // Advancing only while elements remain leaves l1 and l2 on the last fixed cell, so
               // getTail below reaches the variable tail. For [a,b|T] the loop stops on b and the
               // tail is T.
               contador ++;

               // si no hay mas elementos, entonces no hacemos mas gets.
               if(contador < aridad){
                  l1=(TLista)l1.getTail();
                  l2=(TLista)l2.getTail();
               }
             }

             // out discards its text, but the string is still built, so both getTail calls run
             // here.
             out("[nodoequivalente]Ahora comprobamos las colas variables "+l1.getTail().toString()+" y "+l2.getTail().toString()+" ");

             if(equivale){ // bien si no habia mas elementos

                // comprobamos las colas de las listas
                if(!equivalentes(l1.getTail(),l2.getTail(), ligaduras)){
                    equivale=false;
                    out("[nodoequivalente]Ahora comprobamos las colas variables "+l1.getTail().toString()+" y "+l2.getTail().toString()+" ");
                }
                else
                    equivale=true;
             }else
                equivale=false;
           }

        // caso simple en donde solo hay que comprobar que todos los elementos sean iguales
        }else{
           // Arguments are compared left to right with one shared binding vector, stopping at the
           // first mismatch. A variable bound in one argument therefore constrains the later ones.
           equivale=true;
           long numArgs = compound1.getCompoundNumArguments();

           // comprobamos que todos los argumentos coinciden
           while(equivale && i<numArgs){
             equivale=equivale && equivalentes(
                                    compound1.getCompoundArgumentAt(i),
                                    compound2.getCompoundArgumentAt(i),
                                    ligaduras);
             i++;
           }
      }
    }

   }
    
   if(equivale)
    out("(equivalentes TerminoTermino)Terminos equivalentes");
   else
    out("(equivalentes TerminoTermino)Terminos no equivalentes");
   return equivale;
  }
 

  // equivalentes( resolvente1, resolvente2 )
  // Permite determinar si 2 vectores de terminos son o no "equivalentes".
  public boolean equivalentes (Vector resolvente1, Vector resolvente2){

    // Sizes must match, and two empty resolvents are equivalent. Each call starts a fresh binding
    // vector, so bindings made here do not carry into other comparisons.
    boolean result=true;
    int contador=0;
    Vector ligaduras=new Vector();

    out("(equivalentes VectorVector)Comprobamos si los resolventes son equivalentes");
    
    // si tiene el mismo numero de argumentos entonces hacemos la comprobacion
    if(resolvente1.size() != resolvente2.size())
      result=false;
    else{
      out("(equivalentes VectorVector)Tienen el mismo numero de argumentos, asi que ahora vamos a chequear equivalencia de cada uno. ");
      // comprobamos que todos los elementos de las resolventes sen iguales
      while(result && contador < resolvente1.size()) {
        result = result && equivalentes((Termino) resolvente1.elementAt(contador),(Termino) resolvente2.elementAt(contador), ligaduras);
        contador++;
      }
    }

    if(result)
      out("(equivalentes VectorVector) Resolventes equivalentes");
    else
      out("(equivalentes VectorVector) Resolventes NO equivalentes");
    
    return result;
  }

  // equivalentes( nodo1, nodo2 )
  // Dado dos nodos devuelve si son "equivalentes", esto es,
  // si sus resolventes e incognitas son equivalentes.
  public boolean equivalentes(SLDArbol nodo1, SLDArbol nodo2){

    // A null resolvent on either side means not equivalent, even when both are null. Unknowns are
    // compared with their own fresh bindings, separate from the resolvent check. Every key of
    // nodo1's unknowns must also exist in nodo2's; keys found only in nodo2 are not checked.
    Vector resolvente1, resolvente2;
    Hashtable incognitas1, incognitas2;
    boolean equivale=true;

    resolvente1 = nodo1.getResolvente();
    resolvente2 = nodo2.getResolvente();

    out("(equivalentes NodoNodo) Comprobamos si son equivalentes los nodos "+nodo1.getNumNodo()+" y "+nodo2.getNumNodo());
    
    // si alguno es nulo, la recursion se acaba porque hemos llegado al final
    if(resolvente1 == null || resolvente2 == null){
      out("(equivalentes NodoNodo)Algunos de los nodos es null asi que devolvemos falso");
      equivale=false;
    }else{

      out("(equivalentes NodoNodo)Comprobamos equivalencia de las resolventes");

      // comprueba que los resolventes son o no equivalentes
      if (!equivalentes(resolvente1, resolvente2)) {
        out("(equivalentes NodoNodo)Los resolventes no son equivalentes");
        equivale=false;
      }
      else{
        out("(equivalentes NodoNodo)Resolventes equivalentes!, comprobamos no que hay cambios en las incognitas");

        Enumeration keys;
        String key;
        Termino trm1, trm2;
        incognitas1=nodo1.getIncognitas();
        incognitas2=nodo2.getIncognitas();
        Vector ligaduras=new Vector();

        equivale=true;
        keys=incognitas1.keys();

        // comprobamos que las incognitas son o no equivalentes
        while(equivale && keys.hasMoreElements()) {
          key=(String)keys.nextElement();
          trm1=((TVar)incognitas1.get(key)).getValor();
          trm2=((TVar)incognitas2.get(key)).getValor();

          out("(equivalentes NodoNodo) Comprobamos equivalencia de los subresultados "+trm1+" y "+trm2);

          equivale=equivalentes(trm1,trm2,ligaduras);
        }
      }
    }
    
    if(equivale)
      out("(equivalentes NodoNodo) Nodos "+nodo1.getNumNodo()+" y "+nodo2.getNumNodo()+" equivalentes");
    else
      out("(equivalentes NodoNodo) Nodos "+nodo1.getNumNodo() +" y "+nodo2.getNumNodo()+" no equivalentes");

    return equivale;
  }


  // buscaNodoEquivalente( puntero, nodo )
  // Comprueba todos los nodos del arbol y si alguno es equivalente al actual
  // devuelve ese nodo para que se pueda aplicar la poda por equivalentes.
  public SLDArbol buscaNodoEquivalente(SLDArbol puntero, SLDArbol nodo){

    // Only nodes numbered below nodo are tested, which keeps a node from matching itself. The
    // search is depth first in branch order and returns the first hit; the children of an
    // equivalent node are not visited. Returns null when nothing matches.
    int i=0;

    SLDArbol result=null, aux;

    out("(buscaNodoEquivalente)Comprobamos que los nodos a comparar son distintos nodo:"+nodo.getNumNodo()+" con puntero:"+puntero.getNumNodo());
    
    // aseguramos que los nodos a chequear son distintos.
    if(puntero.getNumNodo() < nodo.getNumNodo()){

      out("(buscaNodoEquivalente)El nodo con el que comparamos es anterior a 'nodo', asi que comprobamos si son nodos equivalentes");
      
      // comprueba si son nodos equivalentes
      if(equivalentes(puntero, nodo)){

        out("(buscaNodoEquivalente)La nodo "+puntero.getNumNodo()+" es equivalente.");
        result=puntero;
      } 
      else{
        out("(buscaNodoEquivalente)El nodo "+puntero.getNumNodo()+" NO es equivalente,buscamos en las raices.");

        // sino es equivalente, lo buscamos en las raices
        while ( result == null && i < puntero.getRamas().size() ) {

          // obtenemos la rama
          aux=(SLDArbol) puntero.getRamas().elementAt(i);

          out("(buscaNodoEquivalente)Chequeamos con la rama  "+aux.getNumNodo());
          
          // comprobamos si hay o no igualdad
          if(aux.getNumNodo() < nodo.getNumNodo())
            result = buscaNodoEquivalente(aux, nodo);
          i++;
        }
      }
    }
    return result;

  }

} //SLDBusquedaNodosEquivalentes
