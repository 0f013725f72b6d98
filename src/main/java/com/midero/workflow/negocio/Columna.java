/*
 * Describes one column with its id, its name, the Tabla object it belongs to and two flags. String
 * constants name the record and each of its fields.
 */
package com.midero.workflow.negocio;

public class Columna {

	private Long idColumna; // Identificador único de la columna
	private String nombre; // nombre de la columna
	private Tabla tabla; // tabla a la que pertenece la columna
	private boolean primaria; // true : es clave primaria
	private boolean aceptaNull; // true : acepta null

	public static final String COLUMNA = "t_biz_wfl_columnas";
	public static final String ID_COLUMNA = "c_id_columna";
	public static final String NOMBRE = "c_nombre";
	public static final String ID_TABLA = "c_id_tabla";
	public static final String PRIMARIA = "c_es_primaria";
	public static final String ACEPTA_NULL = "c_acepta_null";

	/**
	 * The short constructors chain to the five-argument one. Both flags default to false and the
	 * object fields to null, so a bare Columna is neither primary nor nullable until a setter
	 * changes it.
	 */
	public Columna() {
		this(null, null, null, false, false);
	}

	public Columna(Long id) {
		this(id, null, null, false, false);
	}

	public Columna(Long id, String nombre, Tabla tabla, boolean primaria,
			boolean aceptaNull) {
		this.idColumna = id;
		this.nombre = nombre;
		this.tabla = tabla;
		this.primaria = primaria;
		this.aceptaNull = aceptaNull;
	}

	/**
	 * These boolean getters use the get prefix rather than is, so any code that reads the flags
	 * must call getAceptaNull and getPrimaria.
	 */
	public boolean getAceptaNull() {
		return aceptaNull;
	}

	public void setAceptaNull(boolean aceptaNull) {
		this.aceptaNull = aceptaNull;
	}

	public Long getIdColumna() {
		return idColumna;
	}

	public void setIdColumna(Long idColumna) {
		this.idColumna = idColumna;
	}

	public Tabla getTabla() {
		return tabla;
	}

	public void setTabla(Tabla tabla) {
		this.tabla = tabla;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean getPrimaria() {
		return primaria;
	}

	public void setPrimaria(boolean primaria) {
		this.primaria = primaria;
	}
}
