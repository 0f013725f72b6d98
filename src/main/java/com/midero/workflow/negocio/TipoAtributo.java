package com.midero.workflow.negocio;

/**
 * Clase que representa al tipo de atributo de un proceso.
 * 
 */
public class TipoAtributo {

	/** Atributo que identifica al tipo de atributo en la base de datos. */
	private Long idTipoAtributo;

	/** Atributo que almacena la descripcion del tipo de atributo. */
	private String descripcion;

	/** Atributo que almacena la expresion regular del formato. */
	private String exprRegFormato;

	/** Atributo estatico que representa el nombre de la tabla de TipoAtributo. */
	public static final String TIPO_ATRIBUTO = "t_biz_wfl_tipos_atributos";

	/** Atributo estatico que representa el campo idTipoAtributo en la tabla TipoAtributo. */
	public static final String ID_TIPO_ATRIBUTO = "c_id_tipo_atributo";

	/** Atributo estatico que representa el campo descripcion en la tabla TipoAtributo. */
	public static final String DESCRIPCION = "c_descripcion";
	
	/** Atributo estatico que representa el campo exprRegFormato en la tabla TipoAtributo. */
	public static final String EXPR_REG_FORMATO = "c_expr_reg_formato";

	/**
	 * Constructor de TipoAtributo sin parametros.
	 * 
	 */
	public TipoAtributo() {
		// All fields start as null, including the format expression.
		this(null, null, null);
	}

	/**
	 * Constructor de TipoAtributo con un parametro.
	 * 
	 * @param idTipoAtributo Identifica al tipo de atributo.
	 */
	public TipoAtributo(Long idTipoAtributo) {
		// Only the id is set. That id is the one field ProcesoAtributo.toString reads from a type.
		this(idTipoAtributo, null, null);
	}

	/**
	 * Constructor de TipoAtributo con parametros.
	 * 
	 * @param idTipoAtributo Identificador del tipo de atributo en la base de datos.
	 * @param descripcion Descripcion del tipo de atributo.
	 * @param exprRegFormato Expresion regular de validacion del formato para la captura del dato.
	 */
	public TipoAtributo(Long idTipoAtributo, String descripcion, String exprRegFormato) {
		// The expression is kept as a plain string and is neither compiled nor checked here. An
		// invalid pattern only shows up where it is used.
		this.idTipoAtributo = idTipoAtributo;
		this.descripcion = descripcion;
		this.exprRegFormato = exprRegFormato;
	}

	/**
	 * Devuelve la descripcion del tipo atributo.
	 * 
	 * @return descripcion Almacena la descripcion del tipo de atributo.
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Establece la descripcion del tipo de atributo.
	 * 
	 * @param descripcion Breve descripcion del tipo de atributo.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Devuelve la expresion regular del formato.
	 * 
	 * @return exprRegFormato Expresion regular del formato.
	 */
	public String getExprRegFormato() {
		return exprRegFormato;
	}

	/**
	 * Establece la expresion regular del formato.
	 * 
	 * @param exprRegFormato expresion regular del formato.
	 */
	public void setExprRegFormato(String exprRegFormato) {
		this.exprRegFormato = exprRegFormato;
	}

	/**
	 * Devuelve la identificacion del tipo de atributo.
	 * 
	 * @return idTipoAtributo Almacena el identificador del tipo de atributo.
	 */
	public Long getIdTipoAtributo() {
		return idTipoAtributo;
	}

	/**
	 * Establece la identificacion del tipo de atributo.
	 * 
	 * @param idTipoAtributo Identificador del tipo de atributo.
	 */
	public void setIdTipoAtributo(Long idTipoAtributo) {
		this.idTipoAtributo = idTipoAtributo;
	}
}
