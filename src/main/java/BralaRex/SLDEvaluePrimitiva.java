/*
 * Finds and calls built-in predicates by reflection. A structure counts as a primitive when
 * SLDAritmeticPrimitives, SLDControlPrimitives or SLDMetaPrimitives has a public method named
 * after its functor that takes one Termino per argument. invokePrimitive checks the classes in
 * that order and calls the first match as a static method, returning its SLDResultado. Each check
 * creates an instance of the class only to get its Class object.
 */
package BralaRex;

import SelraTec.PrologComponents.TEstructura;
import SelraTec.PrologComponents.Termino;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;

public class SLDEvaluePrimitiva
{
  static boolean isAritmeticPrimitive(TEstructura p)
  {
    Class aritClass = new SLDAritmeticPrimitives().getClass();

    if (isPrimitiveInClass(p, aritClass))
      return true;
    return false;
  }

  static boolean isControlPrimitive(TEstructura p)
  {
    Class controlClass = new SLDControlPrimitives().getClass();

    if (isPrimitiveInClass(p, controlClass))
      return true;
    return false;
  }

  static boolean isMetaPrimitive(TEstructura p)
  {
    Class metaClass = new SLDMetaPrimitives().getClass();

    if (isPrimitiveInClass(p, metaClass))
      return true;
    return false;
  }

  static boolean isPrimitive(TEstructura p)
  {
  if (!isAritmeticPrimitive(p) &&
      !isControlPrimitive(p)   &&
      !isMetaPrimitive(p)       )
    return false;
  else return true;
  }

  static Class getPrimitiveClass(TEstructura e)
  {
  if (isAritmeticPrimitive(e))
    return (new SLDAritmeticPrimitives()).getClass();
  else if (isControlPrimitive(e))
    return (new SLDControlPrimitives()).getClass();
  else if (isMetaPrimitive(e))
    return (new SLDMetaPrimitives()).getClass();
  else
    return null;
  }

  /**
   * Only the name and arity matter, because every parameter type is set to Termino. A primitive
   * method declared with any other parameter type is never found.
   */
  static boolean isPrimitiveInClass(TEstructura e, Class primitiveClass)
  {
    boolean result = false;

    if (e.isEstructura())
    {


      String nombre = e.getFunctor();
      int numParams = e.getArguments().size();
      Class[] paramClass = new Class[numParams];

      for (int i = 0; i < numParams; i++)
          paramClass[i] = new Termino().getClass();

      try
      {
        primitiveClass.getMethod(nombre, paramClass);
        result = true;
      }
      catch (Exception e1)       {result = false;}
    }
    return result;
  }

  /**
   * Throws SLDError when no primitive matches. The arguments are passed exactly as they stand in
   * the structure, unevaluated.
   */
  static SLDResultado invokePrimitive(TEstructura p) throws SLDError
  {
    int i=0;
    Object[] params = null;

    if (!(p.isEstructura() && isPrimitive(p)))
    {
      throw new SLDError("No existe esta estructura como primitiva.");
    }

      String nombre = p.getFunctor();
      Vector argumentos = p.getArguments();
      int numParams = p.getArguments().size();
      Class[] paramClass = new Class[numParams];
      params = new Object[numParams];

      for (i = 0; i < numParams; i++)
      {
          paramClass[i] = new Termino().getClass();
          params[i] = argumentos.elementAt(i);
      }

      try
      {
        Method metodo = getPrimitiveClass(p).getMethod(nombre, paramClass);
        // The null receiver means primitives must be static methods.
        SLDResultado resultado = (SLDResultado) metodo.invoke(null, params);
        return resultado;
      }
      catch (InvocationTargetException e1)
      {
        // The primitive exists and failed while running, so its own error is passed on.
        if (e1.getCause() instanceof SLDError) throw (SLDError) e1.getCause();
        // Any other failure inside the primitive is reported through its cause's toString.
        throw new SLDError(e1.getCause().toString());
      }
      catch (Exception e1)
      {
        // Other reflection failures also end here, including a result that cannot be cast to
        // SLDResultado.
        throw new SLDError("No existe esta estructura como primitiva.");
      }
  }
}
