/*
 * Holds one operator entry, an id and a description, with string constants naming the record and
 * its two fields. Both short constructors delegate to the two-argument one. Each leaves the
 * description null, and the no-arg form also leaves the id null.
 */
package com.midero.workflow.negocio;

public class OperadorCondicion {

	private Long idOperadorCondicion;
	private String descripcion;
	
	public static final String OPERADOR_CONDICION = "t_biz_wfl_operador_condicion";	
	public static final String ID_OPERADOR_CONDICION = "c_id_operador";
	public static final String DESCRIPCION = "c_descripcion";
	
	public OperadorCondicion() {this(null, null);}
																	
	/**
	 * FlujoCondicion calls this with id 0 to fill its operator field in its short constructors.
	 */
	public OperadorCondicion(Long idOperador) {
		this(idOperador, null);
	}
														      
	public OperadorCondicion(Long idOperador, String descripcion) {
		this.idOperadorCondicion = idOperador;
		this.descripcion = descripcion;
	}

	public Long getIdOperadorCondicion() {
		return idOperadorCondicion;
	}

	public void setIdOperadorCondicion(Long idOperador) {
		this.idOperadorCondicion = idOperador;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	

}
