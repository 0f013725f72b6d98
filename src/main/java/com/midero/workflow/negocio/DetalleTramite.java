/*
 * Models one step of a Tramite: planned and actual start and end times, progress, comment, Estado,
 * TareaProceso, a responsible and an acting Operador, a link to the preceding step, and an untyped
 * list, detalleTramiteHis. Every constructor funnels into the thirteen-argument one, which also
 * gives each object its own empty list. toString reaches through the linked objects for their ids
 * and descriptions. equals and hashCode key on the id alone, so instances behave in hash-based
 * collections once their id is set.
 */
package com.midero.workflow.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DetalleTramite {
	private Long idDetalleTramite;
	private DetalleTramite detalleTramiteAnterior;
	private Tramite tramite;
	private Timestamp fechaInicio;
	private Timestamp fechaInicioReal;
	private Timestamp fechaFin;
	private Timestamp fechaFinReal;
	private Integer progreso;
	private String comentario;
	private Estado estado;
	private TareaProceso tareaProceso;
	private Operador operadorResponsable;
	private Timestamp timestamp;
	/**
	 * Only setOperador assigns this field. No constructor sets it and toString does not print it.
	 */
	private Operador operador;
	/**
	 * This is a raw List. It holds a fresh empty ArrayList until setDetalleTramiteHis replaces it,
	 * possibly with null.
	 */
	private List detalleTramiteHis;

	public static final String DETALLE_TRAMITE = "t_biz_wfl_detalle_tramites";
	public static final String ID_DETALLE_TRAMITE = "c_id_detalle_tramite";
	public static final String ID_DETALLE_TRAM_ANTERIOR = "c_id_detalle_tramite_ant";
	public static final String ID_TRAMITE = "c_id_tramite";
	public static final String FECHA_INICIO = "c_fecha_inicio";
	public static final String FECHA_INICIO_REAL = "c_fecha_inicio_real";
	public static final String FECHA_FIN = "c_fecha_fin";
	public static final String FECHA_FIN_REAL = "c_fecha_fin_real";
	public static final String PROGRESO = "c_progreso";
	public static final String COMENTARIO = "c_comentario";
	public static final String ID_ESTADO = "c_id_estado";
	public static final String ID_TAREA_PROCESO = "c_id_tarea_proceso";
	public static final String ID_OPERADOR_RESPONSABLE = "c_id_operador_resp";
	public static final String TIMESTAMP = "c_timestamp";

	public DetalleTramite() {
		// Builds a placeholder previous step and a placeholder responsible Operador from their id
		// constructors, so both getters return objects rather than null. new DetalleTramite(null)
		// resolves to the Long constructor, which passes null as the previous step, so this does
		// not recurse.
		this(null, new DetalleTramite(null), null, null, null, null, null, null,
				null, null, null, new Operador(null), null);
	}

	public DetalleTramite(Long id) {
		// Unlike the no-arg constructor, this leaves every linked object null, including the
		// previous step and the responsible Operador.
		this(id, null, null, null, null, null, null, null, null, null, null,
				null, null);
	}

	public DetalleTramite(Long id, DetalleTramite detalleTramiteAnterior,
			Tramite tramite, Timestamp fechaInicio,
			Timestamp fechaInicioReal, Timestamp fechaFin,
			Timestamp fechaFinReal, Integer progreso, String comentario,
			Estado estado, TareaProceso tareaProceso,
			Operador operadorResponsable, Timestamp timestamp) {

		this.idDetalleTramite = id;
		this.detalleTramiteAnterior = detalleTramiteAnterior;
		this.tramite = tramite;
		this.fechaInicio = fechaInicio;
		this.fechaInicioReal = fechaInicioReal;
		this.fechaFin = fechaFin;
		this.fechaFinReal = fechaFinReal;
		this.progreso = progreso;
		this.comentario = comentario;
		this.estado = estado;
		this.tareaProceso = tareaProceso;
		this.operadorResponsable = operadorResponsable;
		this.timestamp = timestamp;
		// Every constructor passes through here, so each instance starts with its own list and
		// never shares one with another instance.
		detalleTramiteHis = new ArrayList();
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	public DetalleTramite getDetalleTramiteAnterior() {
		return detalleTramiteAnterior;
	}

	public void setDetalleTramiteAnterior(
			DetalleTramite detalleTramiteAnterior) {
		this.detalleTramiteAnterior = detalleTramiteAnterior;
	}

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public Timestamp getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Timestamp fechaFin) {
		this.fechaFin = fechaFin;
	}

	public Timestamp getFechaFinReal() {
		return fechaFinReal;
	}

	public void setFechaFinReal(Timestamp fechaFinReal) {
		this.fechaFinReal = fechaFinReal;
	}

	public Timestamp getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Timestamp fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Timestamp getFechaInicioReal() {
		return fechaInicioReal;
	}

	public void setFechaInicioReal(Timestamp fechaInicioReal) {
		this.fechaInicioReal = fechaInicioReal;
	}

	public Long getIdDetalleTramite() {
		return idDetalleTramite;
	}

	public void setIdDetalleTramite(Long idDetalleTramite) {
		this.idDetalleTramite = idDetalleTramite;
	}

	public Operador getOperadorResponsable() {
		return operadorResponsable;
	}

	public void setOperadorResponsable(Operador operadorResponsable) {
		this.operadorResponsable = operadorResponsable;
	}

	public Integer getProgreso() {
		return progreso;
	}

	public void setProgreso(Integer progreso) {
		this.progreso = progreso;
	}

	public TareaProceso getTareaProceso() {
		return tareaProceso;
	}

	public void setTareaProceso(TareaProceso tareaProceso) {
		this.tareaProceso = tareaProceso;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	public Tramite getTramite() {
		return tramite;
	}

	public void setTramite(Tramite tramite) {
		this.tramite = tramite;
	}

	public List getDetalleTramiteHis() {
		return detalleTramiteHis;
	}

	public void setDetalleTramiteHis(List detalleTramiteHis) {
		this.detalleTramiteHis = detalleTramiteHis;
	}

	/**
	 * Dereferences tramite, estado, tareaProceso, operadorResponsable and detalleTramiteAnterior,
	 * so all five must be non-null before this is called. Plain fields print as they are, so a
	 * null fechaFin appears as "null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Id Detalle Tramite: ").append(idDetalleTramite).append(
				", tramite ").append(tramite.getIdTramite()).append(
				", fecha Inicio: ").append(fechaInicio)
				.append(", fecha inicio real: ").append(fechaInicioReal)
				.append(", fecha fin: ").append(fechaFin).append(
						", fecha fin real: ").append(fechaFinReal).append(
						", progreso: ").append(progreso).append(", comentario: ")
				.append(comentario).append(", estado: ").append(
						estado.getDescripcion()).append(", timestamp: ")
				.append(timestamp).append(", tarea proceso ").append(
						tareaProceso.getIdTareaProceso()).append(
						", operador responsable: ").append(
						operadorResponsable.getCodigo()).append(
						", detalle tramite anterior: ").append(
						detalleTramiteAnterior.getIdDetalleTramite());

		return sb.toString();
	}

	/**
	 * Equality rests on idDetalleTramite alone. An object with a null id equals only itself.
	 */
	public boolean equals(Object obj) {
		// A null argument fails instanceof and returns false before the cast. Instances of
		// subclasses pass the check.
		if (!(obj instanceof DetalleTramite))
			return false;

		DetalleTramite dt = (DetalleTramite) obj;
		// Example: two distinct instances that both have id 5L are equal. Two distinct instances
		// with null ids are not, because the null check stops before equals is called.
		return obj == this || (idDetalleTramite != null && idDetalleTramite.equals(dt.getIdDetalleTramite()));
	}

	public int hashCode() {
		// A null id hashes to 0. Because the hash follows the id, calling setIdDetalleTramite
		// while the object is in a HashSet, or is a HashMap key, leaves it stored under its old
		// hash.
		return idDetalleTramite == null ? 0 : idDetalleTramite.hashCode();
	}
}
