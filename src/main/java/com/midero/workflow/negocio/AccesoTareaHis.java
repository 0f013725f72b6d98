/*
 * Holds one history row that links an operator and a timestamp to a stored task-detail history
 * entry, using nullable Long ids instead of object references. The string constants give the table
 * and column names the fields map to.
 */
package com.midero.workflow.negocio;

import java.sql.Timestamp;

public class AccesoTareaHis {
	private Long idAccesoTareaHis;
	private Long idDetalleTramiteHis;
	private Long idOperador;
	private Timestamp timestamp;

	/**
	 * Table name for this bean; each column constant below is paired with the field of the same
	 * meaning.
	 */
	public static final String ACCESO_TAREA_HIS = "t_biz_wfl_accesos_tareas_his";

	public static final String ID_ACCESO_TAREA_HIS = "c_id_acceso_tarea_his";

	public static final String ID_DETALLE_TRAMITE_HIS = "c_id_detalle_tramite_his";

	public static final String ID_OPERADOR = "c_id_operador";

	public static final String TIMESTAMP = "c_timestamp";

	/**
	 * Every field stays null, so an instance built here has no id until a setter fills it.
	 */
	public AccesoTareaHis() {
		this(null, null, null, null);
	}

	/**
	 * Sets only the primary id and leaves the link ids and timestamp null, by delegating to the
	 * full constructor.
	 */
	public AccesoTareaHis(Long id) {
		this(id, null, null, null);
	}

	/**
	 * Stores the given references as they are, with no null check; the Timestamp is not copied, so
	 * later changes to it show here.
	 */
	public AccesoTareaHis(Long idAccesoTareaHis, Long idDetalleTramiteHis,
			Long idOperador, Timestamp timestamp) {
		this.idAccesoTareaHis=idAccesoTareaHis;
		this.idDetalleTramiteHis=idDetalleTramiteHis;
		this.idOperador=idOperador;
		this.timestamp=timestamp;
	}

	public Long getIdAccesoTareaHis() {
		return idAccesoTareaHis;
	}
	public void setIdAccesoTareaHis(Long idAccesoTareaHis) {
		this.idAccesoTareaHis = idAccesoTareaHis;
	}
	public Long getIdDetalleTramiteHis() {
		return idDetalleTramiteHis;
	}
	public void setIdDetalleTramiteHis(Long idDetalleTramiteHis) {
		this.idDetalleTramiteHis = idDetalleTramiteHis;
	}
	public Long getIdOperador() {
		return idOperador;
	}
	public void setIdOperador(Long idOperador) {
		this.idOperador = idOperador;
	}
	public Timestamp getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}
}
