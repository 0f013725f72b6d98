/*
 * Describes an alarm with an id, a description, three delivery flags, an active flag, and the
 * Operador and Timestamp stored with it. Constants give the table and column names, and the
 * alarm's operator is kept as an object while its column constant is an id column. Instances are
 * plain mutable beans: the constructors delegate to the eight-argument one, and getters and
 * setters read and write single fields with no checks.
 */
package com.midero.workflow.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;

/**
 * bean que representa una alarma que puede avisar al supervisor, al usuario
 * y/o enviar un mail
 */
public class Alarma {
	private Long idAlarma;

	private String descripcion;

	/**
	 * Primitive flags default to false, so a bean from the short constructors has every notice
	 * option and the active flag off.
	 */
	private boolean avisaSupervisor;

	private boolean avisaUsuario;

	private boolean enviaMail;

	private boolean activa;

	private Timestamp timestamp;

	/**
	 * Kept as a full object, while the matching column constant names an id column, so the id must
	 * be read from this object when mapping to the row.
	 */
	private Operador operador;

	public static final String ALARMA = "t_biz_wfl_alarmas";

	public static final String ID_ALARMA = "c_id_alarma";

	public static final String DESCRIPCION = "c_descripcion";

	public static final String AVISA_SUPERVISOR = "c_avisa_supervisor";

	public static final String AVISA_USUARIO = "c_avisa_usuario";

	public static final String ENVIA_MAIL = "c_envia_mail";

	public static final String ACTIVA = "c_activa";

	public static final String TIMESTAMP = "c_timestamp";

	/**
	 * The column holds the operator's id, not the object stored in the operador field.
	 */
	public static final String ID_OPERADOR = "c_id_operador";

	public Alarma() {
		// Leaves id, description, timestamp and operador null and sets all four flags to false.
		this(null, null, false, false, false, false, null, null);
	}

	public Alarma(Long id) {
		// Only the id is set, which is enough for an object used as a reference to an existing
		// row.
		this(id, null, false, false, false, false, null, null);
	}

	/**
	 * Argument order matters: the four boolean parameters share one type, so swapping two of them
	 * still compiles.
	 */
	public Alarma(Long idAlarma, String descripcion, boolean avisaSupervisor,
			boolean avisaUsuario, boolean enviaMail, boolean activa,
			Timestamp timestamp, Operador operador) {
		super();
		this.idAlarma = idAlarma;
		this.descripcion = descripcion;
		this.avisaSupervisor = avisaSupervisor;
		this.avisaUsuario = avisaUsuario;
		this.enviaMail = enviaMail;
		this.activa = activa;
		this.timestamp = timestamp;
		this.operador = operador;
	}

	/**
	 * Boolean getters use the get prefix; JavaBeans introspection accepts this as it does the is
	 * prefix.
	 */
	public boolean getAvisaSupervisor() {
		return avisaSupervisor;
	}

	public void setAvisaSupervisor(boolean avisaSupervisor) {
		this.avisaSupervisor = avisaSupervisor;
	}

	public boolean getAvisaUsuario() {
		return avisaUsuario;
	}

	public void setAvisaUsuario(boolean avisaUsuario) {
		this.avisaUsuario = avisaUsuario;
	}

	public boolean getActiva() {
		return activa;
	}

	public void setActiva(boolean activa) {
		this.activa = activa;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public boolean getEnviaMail() {
		return enviaMail;
	}

	public void setEnviaMail(boolean enviaMail) {
		this.enviaMail = enviaMail;
	}

	public Long getIdAlarma() {
		return idAlarma;
	}

	public void setIdAlarma(Long idAlarma) {
		this.idAlarma = idAlarma;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}
}
