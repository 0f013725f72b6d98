/*
 * Describes a directed link between two task-process records, held as origin and destination Long
 * ids, with a description and a boolean retorno flag. String constants name the record and each of
 * its fields.
 */
package com.midero.workflow.negocio;

public class Flujo {
	private Long idFlujo;
	private String descripcion;
	private Long idTareaProcesoOrigen;
	private Long idTareaProcesoDestin;
	private boolean retorno;

	public static final String FLUJO = "t_biz_wfl_flujos";
	public static final String ID_FLUJO = "c_id_flujo";
	public static final String DESCRIPCION = "c_descripcion";
	public static final String ID_TAREA_PROC_ORIGEN = "c_id_tarea_proceso_ori";
	public static final String ID_TAREA_PROC_DESTINO = "c_id_tarea_proceso_des";
	public static final String RETORNO = "c_es_retorno";

	/**
	 * The short constructors chain to the five-argument one. retorno defaults to false and the
	 * other fields to null.
	 */
	public Flujo() {
		this(null, null, null, null, false);
	}

	public Flujo(Long idFlujo) {
		this(idFlujo, null, null, null, false);
	}

	/**
	 * The origin comes before the destination among the arguments. Both are Long, so swapping them
	 * still compiles but reverses the link.
	 */
	public Flujo(Long idFlujo, String descripcion, Long idTareaProcesoOrigen,
			Long idTareaProcesoDestin, boolean retorno) {
		this.idFlujo = idFlujo;
		this.descripcion = descripcion;
		this.idTareaProcesoOrigen = idTareaProcesoOrigen;
		this.idTareaProcesoDestin = idTareaProcesoDestin;
		this.retorno = retorno;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Long getIdFlujo() {
		return idFlujo;
	}

	public void setIdFlujo(Long idFlujo) {
		this.idFlujo = idFlujo;
	}

	public Long getIdTareaProcesoDestin() {
		return idTareaProcesoDestin;
	}

	public void setIdTareaProcesoDestin(Long idTareaProcesoDestin) {
		this.idTareaProcesoDestin = idTareaProcesoDestin;
	}

	public Long getIdTareaProcesoOrigen() {
		return idTareaProcesoOrigen;
	}

	public void setIdTareaProcesoOrigen(Long idTareaProcesoOrigen) {
		this.idTareaProcesoOrigen = idTareaProcesoOrigen;
	}

	public boolean getRetorno() {
		return retorno;
	}

	public void setRetorno(boolean retorno) {
		this.retorno = retorno;
	}

	/**
	 * Prints the destination before the origin, the reverse of the constructor order. Null fields
	 * print as "null". Example: new Flujo(3L) gives "Flujo: Id = 3, Tarea Proceso Destino: null,
	 * Tarea Proceso Origen: null, Descripcion: null, Es retorno: false".
	 */
	public String toString() {
		return new StringBuilder("Flujo: ").append("Id = ").append(idFlujo)
				.append(", Tarea Proceso Destino: ").append(
						idTareaProcesoDestin).append(", Tarea Proceso Origen: ")
				.append(idTareaProcesoOrigen).append(", Descripcion: ").append(
						descripcion).append(", Es retorno: ").append(retorno)
				.toString();
	}
}
