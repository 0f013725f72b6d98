/*
 * Links one DetalleTramite to one alarm by holding both as plain Long ids rather than object
 * references, under an id of its own. String constants name the record and its three fields.
 */
package com.midero.workflow.negocio;

public class DetalleTramiteAlarma {
	private Long idDetalleTramiteAlarma;
	private Long idDetalleTramite;
	private Long idAlarma;

	public static final String DETALLE_TRAMITE_ALARMA = "t_biz_wfl_det_tram_alarmas";
	public static final String ID_DETALLE_TRAMITE_ALARMA = "c_id_det_tram_alarma";
	public static final String ID_DETALLE_TRAMITE = "c_id_detalle_tramite";
	public static final String ID_ALARMA = "c_id_alarma";

	/**
	 * The short constructors chain to the three-argument one and leave every id that is not passed
	 * null.
	 */
	public DetalleTramiteAlarma() {
		this(null, null, null);
	}

	public DetalleTramiteAlarma(Long id) {
		this(id, null, null);
	}

	/**
	 * The argument order is own id, detail id, alarm id. All three are Long, so swapped arguments
	 * still compile.
	 */
	public DetalleTramiteAlarma(Long id, Long idDetalleTramite, Long idAlarma) {
		this.idDetalleTramiteAlarma = id;
		this.idDetalleTramite = idDetalleTramite;
		this.idAlarma = idAlarma;
	}

	public Long getIdAlarma() {
		return idAlarma;
	}

	public void setIdAlarma(Long idAlarma) {
		this.idAlarma = idAlarma;
	}

	public Long getIdDetalleTramite() {
		return idDetalleTramite;
	}

	public void setIdDetalleTramite(Long idDetalleTramite) {
		this.idDetalleTramite = idDetalleTramite;
	}

	public Long getIdDetalleTramiteAlarma() {
		return idDetalleTramiteAlarma;
	}

	public void setIdDetalleTramiteAlarma(Long idDetalleTramiteAlarma) {
		this.idDetalleTramiteAlarma = idDetalleTramiteAlarma;
	}
}
