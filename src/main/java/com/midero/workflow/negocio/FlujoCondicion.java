/*
 * Holds one condition linked to a Flujo: its TipoCondicion and OperadorCondicion, two
 * ProcesoAtributo and ClaseJava pairs, a literal valor, a union type, an order and two parenthesis
 * integers. The short constructors delegate to the full one and give every object field a new
 * instance built from id 0. The String fields and orden stay null, and the parenthesis fields
 * start at 0. The string constants give one name for the record and one per field, with ID_ names
 * for the fields that hold objects. Nothing here compares or evaluates; other code reads the
 * fields through the getters.
 */
package com.midero.workflow.negocio;

public class FlujoCondicion {
  //clave
  private Long idFlujoCondicion;
  //Tipo de condicion sobre la que se evaluará
  private TipoCondicion tipoCondicion;
  /**
   * Linked Flujo, named by ID_FLUJO; an object with id 0 until a caller sets the real one.
   */
  private Flujo flujo;
  //Tipo de union con respecto a otras condiciones
  private String tipoUnion;
  
  //Atributo de proceso
  private ClaseJava javaClaseAtributo;
	  
  /**
   * Pairs with javaClaseAtributo, named by ID_PROCESO_ATRIBUTO; toString prints its nombre.
   */
  private ProcesoAtributo procesoAtributo;   
  
  //Comparacion contra otro atributo
  private ClaseJava javaClaseAtributoDos;
  //Valor a comparar
  private String valor;
  /**
   * The short constructors leave this null, unlike the two parenthesis fields, which start at 0.
   */
  private Integer orden;
  /**
   * Its constant ID_PROCESO_ATRIBUTO_DOS uses an _aux suffix rather than _dos.
   */
  private ProcesoAtributo procesoAtributoDos;
  /**
   * Both parenthesis fields are plain Integers with no range check here, so any value, including
   * negatives or null, is accepted.
   */
  private Integer parentesisInicio;
  private Integer parentesisFinal;
  /**
   * This is the only object field that toString does not read.
   */
  private OperadorCondicion operadorCondicion; 

/**
 * Name for the whole record; each constant below maps to the field whose name it mirrors.
 */
public static final String FLUJO_CONDICION = "t_biz_wfl_flujos_condiciones";
public static final String ID_FLUJO_CONDICION = "c_id_flujo_condicion";
public static final String	ID_TIPO_CONDICION = "c_id_tipo_condicion"; 
public static final String ID_FLUJO ="c_id_flujo";
public static final String TIPO_UNION = "c_tipo_union";
public static final String ID_JAVA_CLASE_ATRIBUTO = "c_java_class_atrib";
public static final String ID_PROCESO_ATRIBUTO = "c_id_proc_atributo";
public static final String ID_JAVA_CLASE_ATRIBUTO_DOS = "c_java_class_atrib_dos";
public static final String VALOR = "c_valor";
public static final String ORDEN = "c_orden";
public static final String ID_PROCESO_ATRIBUTO_DOS = "c_id_proc_atributo_aux";
public static final String PARENTESIS_INICIO = "c_parentesis_inicio";
public static final String PARENTESIS_FINAL = "c_parentesis_final";
/**
 * This value differs from OperadorCondicion.ID_OPERADOR_CONDICION, which names the operator's own
 * id field as c_id_operador.
 */
public static final String OPERADOR_CONDICION = "c_id_operador_condicion";






  /**
   * Leaves the id null and builds a separate id-0 object for each of the seven object fields.
   */
  public FlujoCondicion() {

      this(null,new TipoCondicion( new Long(0)),new Flujo(new Long(0)),null, new ClaseJava(new Long(0)), new ProcesoAtributo( new Long(0)),
           new ClaseJava(new Long(0)),null,null,new ProcesoAtributo( new Long(0)),new Integer(0),new Integer(0),new OperadorCondicion(new Long(0)));
  }

/**
 * Same defaults as the no-arg constructor, but keeps the given id. new Long(0) and new Integer(0)
 * always create fresh boxed objects rather than reusing cached ones.
 */
public FlujoCondicion(Long id){
    this(id,new TipoCondicion(new Long(0)),new Flujo(new Long(0)),null,
         new ClaseJava(new Long(0)),new ProcesoAtributo( new Long(0)),
        new ClaseJava(new Long(0)),null,null,new ProcesoAtributo( new Long(0)),
        new Integer(0),new Integer(0),new OperadorCondicion(new Long(0)));
}

/**
 * Assigns each argument as given, with no validation or copying, so the caller chooses what each
 * object field holds.
 */
public FlujoCondicion(Long idFlujoCondicion,TipoCondicion tipoCondicion, Flujo flujo,
                      String tipoUnion,
                      ClaseJava javaClaseAtributo,
                      ProcesoAtributo procesoAtributo,
                      ClaseJava javaClaseAtributoDos ,
                      String valor, Integer orden, ProcesoAtributo procesoAtributoDos,Integer parentesisInicio,Integer parentesisFinal,OperadorCondicion operadorCondicion){
	  this.idFlujoCondicion=idFlujoCondicion;
	  this.tipoCondicion=tipoCondicion;
	  this.flujo = flujo;
	  this.tipoUnion=tipoUnion;
	  this.javaClaseAtributo=javaClaseAtributo;
	  this.procesoAtributo = procesoAtributo;
	  this.javaClaseAtributoDos=javaClaseAtributoDos;
	  this.valor=valor;
	  this.orden=orden;
	  this.procesoAtributoDos = procesoAtributoDos;
	  this. parentesisInicio = parentesisInicio;
	  this.parentesisFinal = parentesisFinal;
	  this.operadorCondicion=operadorCondicion;
  }


  public Long getIdFlujoCondicion() {
		return idFlujoCondicion;
	}


	public void setIdFlujoCondicion(Long idFlujoCondicion) {
		this.idFlujoCondicion = idFlujoCondicion;
	}



	public Integer getOrden() {
      return orden;
  }

  public void setOrden(Integer orden) {
      this.orden = orden;
  }

  public String getTipoUnion() {
      return tipoUnion;
  }

  public void setTipoUnion(String tipoUnion) {
      this.tipoUnion = tipoUnion;
  }

  public String getValor() {
      return valor;
  }

  public void setValor(String valor) {
      this.valor = valor;
  }

	public Flujo getFlujo() {
		return flujo;
	}


	public void setFlujo(Flujo flujo) {
		this.flujo = flujo;
	}

	public TipoCondicion getTipoCondicion() {
		return tipoCondicion;
	}

	public void setTipoCondicion(TipoCondicion tipoCondicion) {
		this.tipoCondicion = tipoCondicion;
	}
	
	public ProcesoAtributo getProcesoAtributo() {
		return procesoAtributo;
	}

	public void setProcesoAtributo(ProcesoAtributo procesoAtributo) {
		this.procesoAtributo = procesoAtributo;
	}

	public ProcesoAtributo getProcesoAtributoDos() {
		return procesoAtributoDos;
	}

	public void setProcesoAtributoDos(ProcesoAtributo procesoAtributoDos) {
		this.procesoAtributoDos = procesoAtributoDos;
	}

	/**
	 * Dereferences tipoCondicion, flujo, javaClaseAtributo, procesoAtributo, javaClaseAtributoDos
	 * and procesoAtributoDos. It throws NullPointerException if any of them was set to null. The
	 * placeholders from the short constructors avoid this, but their descriptions and names may
	 * print as null.
	 */
	public String toString(){
    	return "Id Flujo Condición: " + idFlujoCondicion + ", "
    			+"Tipo condición: "+ tipoCondicion.getDescripcion() + ", "
    			+"Flujo: " +flujo.getDescripcion() + ", "
    			+"Tipo Union: " + tipoUnion + ", "
    			+"Java Clase Atributo: " + javaClaseAtributo.getClase() + ", "
    			+"Proceso Atributo: "+ procesoAtributo.getNombre() + ", "
    			+"Java Clase Valor: "+ javaClaseAtributoDos.getClase() + ", "
    			+"Valor: " + valor + ", "
    			+"orden: " + orden + ", "
    			+"Proceso Atributo Dos: "+ procesoAtributoDos.getNombre() + ", "
    			+"Parentesis Inicio: " + parentesisInicio + ", "
    			+"Parentesis Final: " + parentesisFinal;
    }

	public Integer getParentesisFinal() {
		return parentesisFinal;
	}

	public void setParentesisFinal(Integer parentesisFinal) {
		this.parentesisFinal = parentesisFinal;
	}

	public Integer getParentesisInicio() {
		return parentesisInicio;
	}

	public void setParentesisInicio(Integer parentesisInicio) {
		this.parentesisInicio = parentesisInicio;
	}

	public ClaseJava getJavaClaseAtributo() {
		return javaClaseAtributo;
	}


	public void setJavaClaseAtributo(ClaseJava javaClaseAtributo) {
		this.javaClaseAtributo = javaClaseAtributo;
	}


	public ClaseJava getJavaClaseAtributoDos() {
		return javaClaseAtributoDos;
	}


	public void setJavaClaseAtributoDos(ClaseJava javaClaseAtributoDos) {
		this.javaClaseAtributoDos = javaClaseAtributoDos;
	}


	public OperadorCondicion getOperadorCondicion() {
		return operadorCondicion;
	}


	/**
	 * Because toString does not read operadorCondicion, a null here does not affect it.
	 */
	public void setOperadorCondicion(OperadorCondicion operadorCondicion) {
		this.operadorCondicion = operadorCondicion;
	}
    
    
  
  
  
}
