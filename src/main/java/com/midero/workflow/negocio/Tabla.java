package com.midero.workflow.negocio;

/**
 * Clase que contiene a una tabla en la base de datos.
 * 
 */
public class Tabla {

	/** Identificador de la tabla en la base de datos. */
	private Long idTabla;
	
	/** Almacena el nombre de la tabla. */
	private String nombre;
	
	/** Atributo estatico que representa el nombre de la tabla de Tabla. */
	public static final String TABLA = "t_biz_wfl_tablas";
	
	/** Atributo estatico que representa el campo idTabla en la tabla de Tabla. */
	public static final String ID_TABLA = "c_id_tabla";
	
	/** Atributo estatico que representa el campo nombre en la tabla de Tabla. */
	public static final String NOMBRE = "c_nombre";
	
	/**
	 * Constructor de Tabla sin parametros.
	 * 
	 */
	public Tabla() {
		// Both fields start as null. Tabla defines no equals, so two instances with the same
		// idTabla are distinct in comparisons.
		this(null, null);
	}
	
	/**
	 * Constructor de Tabla con un parametro.
	 * 
	 * @param idTabla Establece el id de una tabla.
	 */
	public Tabla(Long idTabla) {
		this(idTabla, null);
	}
	
	/**
	 * Constructor de Tabla con parametros.
	 * 
	 * @param idTabla Identifica a una tabla.
	 * @param nombre Almacena el nombre de la tabla.
	 */
	public Tabla(Long idTabla, String nombre) {
		// The name is kept exactly as given, without trimming or case changes.
		this.idTabla = idTabla;
		this.nombre = nombre;
	}
	
	/**
	 * Devuelve el identificador de la tabla en la base de datos.
	 * 
	 * @return idTabla Almacena el identificador de la tabla.
	 */
	public Long getIdTabla() {
		return idTabla;
	}

	/**
	 * Establece el identificador de la tabla en la base de datos.
	 * 
	 * @param idTabla Identificador de la tabla.
	 */
	public void setIdTabla(Long idTabla) {
		this.idTabla = idTabla;
	}
	
	/**
	 * Devuelve el nombre de la tabla.
	 * 
	 * @return nombre Almacena el nombre de la tabla.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Establece el nombre de la tabla.
	 * 
	 * @param nombre Establece el nombre la tabla.
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
