/*
 * Holds a point-in-time copy of a DetalleTramite step: its planned and actual times, progress,
 * comment, Estado, TareaProceso and both operators, plus the id of the step it copies and its own
 * history id. The copy constructor reads each value from a live DetalleTramite through its getters
 * and stamps the current time. The other constructors chain to the fifteen-argument one. Unlike
 * DetalleTramite, it keeps the source step only as a Long id and has no history list. It also does
 * not override equals or hashCode, so two snapshots compare by identity.
 */
package com.midero.workflow.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.util.Calendar;

public class DetalleTramiteHis {
	private Long idDetalleTramiteHis;
	/**
	 * The copied step is held only as its Long id, while the previous step stays a DetalleTramite
	 * object.
	 */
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
	 * The acting operator. Unlike in DetalleTramite, a constructor argument sets it and a matching
	 * ID_OPERADOR constant exists.
	 */
	private Operador operador;

	public static final String DETALLE_TRAMITE_HIS = "t_biz_wfl_detalle_tramites_his";
	public static final String ID_DETALLE_TRAMITE_HIS = "c_id_detalle_tramite_his";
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
	public static final String ID_OPERADOR = "c_id_operador";

	public DetalleTramiteHis() {
		// Supplies a placeholder previous step and a placeholder responsible Operador built from
		// their id constructors. The acting operador stays null, like the remaining fields.
		this(null, null, new DetalleTramite(null), null, null, null, null, null,
				null, null, null, null, new Operador(null), null, null);
	}

	public DetalleTramiteHis(Long id) {
		// Leaves every other field null, including the previous step and both operators.
		this(id, null, null, null, null, null, null, null, null, null, null,
				null, null, null, null);
	}

	public DetalleTramiteHis(Long id, Long idDetalleTramite,
			DetalleTramite detalleTramiteAnterior, Tramite tramite,
			Timestamp fechaInicio, Timestamp fechaInicioReal,
			Timestamp fechaFin, Timestamp fechaFinReal, Integer progreso,
			String comentario, Estado estado, TareaProceso tareaProceso,
			Operador operadorResponsable, Timestamp timestamp, Operador operador) {

		this.idDetalleTramiteHis = id;
		this.idDetalleTramite = idDetalleTramite;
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
		this.operador = operador;
	}

	/**
	 * detalleTramite must be non-null, since the first step calls one of its getters. References
	 * are shared, not cloned: the snapshot points at the same Tramite, Estado, TareaProceso and
	 * Operador objects as the source.
	 */
	public DetalleTramiteHis(DetalleTramite detalleTramite) {
		// No history id exists yet; setIdDetalleTramiteHis can assign one later. The source step's
		// own id goes into idDetalleTramite.
		this.idDetalleTramiteHis = null;
		this.idDetalleTramite = detalleTramite.getIdDetalleTramite();
		this.detalleTramiteAnterior = detalleTramite
				.getDetalleTramiteAnterior();
		this.tramite = detalleTramite.getTramite();
		this.fechaInicio = detalleTramite.getFechaInicio();
		this.fechaInicioReal = detalleTramite.getFechaInicioReal();
		this.fechaFin = detalleTramite.getFechaFin();
		this.fechaFinReal = detalleTramite.getFechaFinReal();
		this.progreso = detalleTramite.getProgreso();
		this.comentario = detalleTramite.getComentario();
		this.estado = detalleTramite.getEstado();
		this.tareaProceso = detalleTramite.getTareaProceso();
		this.operadorResponsable = detalleTramite.getOperadorResponsable();
		// The source's timestamp is not copied; the snapshot records the moment it was made.
		// Example: one step copied twice, a second apart, yields snapshots whose timestamps differ
		// by about 1000 ms.
		this.timestamp = new Timestamp(Calendar.getInstance().getTime()
				.getTime());
		// DetalleTramite receives operador only through setOperador, so this is null unless that
		// setter was called on the source.
		this.operador = detalleTramite.getOperador();
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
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

	public DetalleTramite getDetalleTramiteAnterior() {
		return detalleTramiteAnterior;
	}

	public void setDetalleTramiteAnterior(
			DetalleTramite detalleTramiteAnterior) {
		this.detalleTramiteAnterior = detalleTramiteAnterior;
	}

	public Long getIdDetalleTramiteHis() {
		return idDetalleTramiteHis;
	}

	public void setIdDetalleTramiteHis(Long idDetalleTramiteHis) {
		this.idDetalleTramiteHis = idDetalleTramiteHis;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	/**
	 * Dereferences detalleTramiteAnterior, tramite, estado, tareaProceso, operadorResponsable and
	 * operador, so all six must be non-null. The no-arg constructor leaves tramite, estado,
	 * tareaProceso and operador null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("Detalle de Tramite Historico  id historico: ").append(
				idDetalleTramiteHis).append(", id detalle de tramite: ").append(
				idDetalleTramite).append(", detalle tramite anterior: ").append(
				detalleTramiteAnterior.getIdDetalleTramite()).append(
				", tramite: ").append(tramite.getIdTramite()).append(
				", fecha inicio: ").append(fechaInicio).append(
				", fecha inicio real: ").append(fechaInicioReal).append(
				", fecha fin: ").append(fechaFin).append(
				", fecha fin real: ").append(fechaFinReal).append(
				", progreso: ").append(progreso).append(", comentario: ")
				.append(comentario).append(", estado: ").append(
						estado.getDescripcion()).append(", tarea proceso: ")
				.append(tareaProceso.getIdTareaProceso()).append(
						", operador responsable: ").append(
						operadorResponsable.getCodigo()).append(", timestamp: ")
				.append(timestamp).append(", operador: ").append(
						operador.getCodigo());
		return sb.toString();
	}
}
