/*
 * Unchecked error whose message wraps the given text as "SLD ERROR :: [text.]" plus a newline,
 * keeping the raw text in errorSLD.
 */
package BralaRex;

// ___________________________________________________ SLDERROR ________________

 public class SLDError extends RuntimeException{
   private String errorSLD;

   public SLDError(String e){
     super("SLD ERROR :: ["+e+".]\n");
     errorSLD=e;
   }

   public SLDError(){
     super("SLD ERROR :: [Error indefinido.]\n");
     errorSLD="Error indefinido";
   }
 
 }
