package ObvoRio;

/**
 * Plain holder of drawing and run options. Every field has a default, so a new instance works
 * without calling any setter.
 */
public class JSLDProyectParams
{

	
	/**
	 * 	Almacén de parámetros para pintar el árbol
	 */
	
	/// Valores posibles para rds y rdb
	public static int RDS_IZQDER = 1;
	public static int RDS_DERIZQ = 2;
	public static int RDS_ALEATORIA = 3;
	
	/**
	 * RDB values reuse the numbers 1 to 3 of the RDS values, so a number alone does not tell which
	 * set it came from.
	 */
	public static int RDB_UPDOWN = 1;
	public static int RDB_DOWNUP = 2;
	public static int RDB_ALEATORIA = 3;
	
	/// Valores para modo representacion
	public static int MAKE_COMPLETO = 1;
	/**
	 * MAKE_PASOAPASO and MAKE_EXITOAEXITO both count as step modes in isModoPasoAPaso.
	 */
	public static int MAKE_PASOAPASO = 2;
	public static int MAKE_EXITOAEXITO = 3;
	
	/// Nivel máximo en el que se debe detener
	private int nivelMAX = 10;
	/// Factores de dibujo por separado, opcional
	private int factorX = 160, factorY = 40;
	/// Orígen de dibujo, X/Y
	private int x = 0, y = 0;
	/// tamaño de la fuente, por defecto
	private int fuente = 3;
	/// Detectar las ramas en ciclos ?
	private boolean detectarCiclos = true;
	/// Valor RDS: uno de RDS_IZQDER, RDS_DERIZQ, RDS_ALEATORIA
	private int rds = JSLDProyectParams.RDS_IZQDER; 
	/// Valor RDB: uno de RDB_UPDOWN, RDB_DOWNUP, RDB_ALEATORIA
	private int rdb = JSLDProyectParams.RDB_UPDOWN;
	/// Tipo de representación utilizada
	private int modoRepresentacion = JSLDProyectParams.MAKE_COMPLETO;
	/// Indica el último nodo a pintar de manera paso a paso
	private int ultimoNodoAPintar = 0;
	/// Muestra o no información del SLDAlgoritmo en la salida
	private boolean showDebugSLDInfo = false;
	/// Escala en X y en Y
	private double escalaX = 50, escalaY = 50;

	
	//... getters y setters
	public int getNivelMAX()        { return nivelMAX; }
	public int getFactorX()         { return factorX;  }
	public int getFactorY()         { return factorY;  }
	public int getX()               { return x;        }
	public int getY()               { return y;        }
	public int getFuente()          { return fuente;   }
	public boolean getDetectarCiclos() { return detectarCiclos; }
	public int getRds()             { return rds;      }
	public int getRdb()             { return rdb;      }
	public int getModoRepresentacion() { return modoRepresentacion; }
	public int getUltimoNodoAPintar()  { return ultimoNodoAPintar;  }	
	public boolean getShowDebugSLDInfo() { return showDebugSLDInfo; } 
	public double getEscalaX() { return escalaX; }
	public double getEscalaY() { return escalaY; }
	
	/**
	 * Setters store the value as given with no range or constant check. Where a constant set
	 * exists above, callers must pass one of its values.
	 */
	public void setNivelMAX(int nivelMAX) { this.nivelMAX = nivelMAX; }
	public void setFactorX(int factorX) { this.factorX = factorX; }
	public void setFactorY(int factorY) { this.factorY = factorY; }
	public void setX(int x)             { this.x = x; }
	public void setY(int y)             { this.y = y; }
	public void setFuente(int fuente)   { this.fuente = fuente; }
	public void setDetectarCiclos(boolean detectarCiclos) { this.detectarCiclos = detectarCiclos; }
	public void setRds(int rds) { this.rds = rds; }
	public void setRdb(int rdb) { this.rdb = rdb; }
	public void setModoRepresentacion(int modoRepresentacion) { this.modoRepresentacion = modoRepresentacion; }
	/**
	 * JSLDSubProyect resets this to zero before it computes the next node to paint.
	 */
	public void setUltimoNodoAPintar(int ultimoNodoAPintar) { this.ultimoNodoAPintar = ultimoNodoAPintar; }
	public void setShowDebugSLDInfo(boolean showDebugSLDInfo) { this.showDebugSLDInfo = showDebugSLDInfo; }
	public void setEscalaX(double escalaX) { this.escalaX = escalaX; }
	public void setEscalaY(double escalaY) { this.escalaY = escalaY; }
	
	/**
	 * True for both step-by-step and success-to-success modes. MAKE_COMPLETO or any other value
	 * gives false.
	 */
	public boolean isModoPasoAPaso()
	{
		if (getModoRepresentacion() == MAKE_PASOAPASO || getModoRepresentacion() == MAKE_EXITOAEXITO)
			return true;
		return false;
	}
}
