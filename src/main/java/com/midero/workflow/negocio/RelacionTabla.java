package com.midero.workflow.negocio;

/**
 * Clase que contiene a una relacion en la base de datos.
 * 
 */
public class RelacionTabla {

	/** Identificador de la relacion en la base de datos. */
	private Long idRelacionTabla;
	
	/** Almacena el identificador de la columna que tiene la FK. */
	private Long idColumnaFk;
	
	/** Almacena el identificador de la columna que tiene la PK. */
	private Long idColumnaPk;
	
	/** Atributo estatico que representa el nombre de la tabla de RelacionTabla. */
	public static final String RELACION_TABLA = "t_biz_wfl_rel_tablas";
	
	/** Atributo estatico que representa el campo idRelacionTabla en la tabla de RelacionTabla. */
	public static final String ID_RELACION_TABLA = "c_id_rel_tabla";
	
	/** Atributo estatico que representa el campo idColumnaFk en la tabla de RelacionTabla. */
	public static final String ID_COLUMNA_FK = "c_id_columna_fk";
	
	/** Atributo estatico que representa el campo idColumnaPk en la tabla de RelacionTabla. */
	public static final String ID_COLUMNA_PK = "c_id_columna_pk";
	
	/**
	 * Constructor de RelacionTabla sin parametros.
	 * 
	 */
	public RelacionTabla() {
		// All three ids start as null. The relation keeps only column ids, never Columna objects.
		// It defines no equals, so two instances with the same ids still compare as different.
		this(null, null, null);
	}
	
	/**
	 * Constructor de RelacionTabla con un parametro.
	 * 
	 * @param idRelacionTabla Establece el id de la relacion.
	 */
	public RelacionTabla(Long idRelacionTabla) {
		this(idRelacionTabla, null, null);
	}
	
	/**
	 * Constructor de RelacionTabla con parametros.
	 * 
	 * @param idRelacionTabla Identifica a la relacion.
	 * @param idColumnaFk Establece el id de la columna FK afectada por la relacion.
	 * @param idColumnaPk Establece el id de la columna PK afectada por la relacion.
	 */
	public RelacionTabla(Long idRelacionTabla, Long idColumnaFk, Long idColumnaPk) {
		// Arguments are kept as given. The FK column is the one holding the reference and the PK
		// column is the one it points to.
		this.idRelacionTabla = idRelacionTabla;
		this.idColumnaFk = idColumnaFk;
		this.idColumnaPk = idColumnaPk;
	}
	
	/**
	 * Devuelve el identificador de la columna afectada por la relacion.
	 * 
	 * @return idColumnaFk Almacena el identificador de la columna FK afectada por la relacion.
	 */
	public Long getIdColumnaFk() {
		return idColumnaFk;
	}

	/**
	 * Establece el identificador de la columna afectada por la relacion.
	 * 
	 * @param idColumnaFk Identificador de la columna FK afectada por la relacion.
	 */
	public void setIdColumnaFk(Long idColumnaFk) {
		this.idColumnaFk = idColumnaFk;
	}
	
	/**
	 * Devuelve el identificador de la columna afectada por la relacion.
	 * 
	 * @return idColumnaPk Almacena el identificador de la columna PK afectada por la relacion.
	 */
	public Long getIdColumnaPk() {
		return idColumnaPk;
	}

	/**
	 * Establece el identificador de la columna afectada por la relacion.
	 * 
	 * @param idColumnaPk Identificador de la columna PK afectada por la relacion.
	 */
	public void setIdColumnaPk(Long idColumnaPk) {
		this.idColumnaPk = idColumnaPk;
	}

	/**
	 * Devuelve el identificador de la relacion en la base de datos.
	 * 
	 * @return idRelacionTabla Almacena el identificador de la relacion.
	 */
	public Long getIdRelacionTabla() {
		return idRelacionTabla;
	}

	/**
	 * Establece el identificador de la relacion en la base de datos.
	 * 
	 * @param idRelacionTabla Identificador de la relacion.
	 */
	public void setIdRelacionTabla(Long idRelacionTabla) {
		this.idRelacionTabla = idRelacionTabla;
	}
}
