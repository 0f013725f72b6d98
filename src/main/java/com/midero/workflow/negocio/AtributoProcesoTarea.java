/*
 * Links a process attribute to a process task by their ids and keeps per-task flags and a value:
 * client impact, read-only, visible, reset and final reset. Constants name the table and columns.
 * Besides the usual constructors, a copy constructor duplicates another instance field by field,
 * and toString prints only the three ids with their column names.
 */
package com.midero.workflow.negocio;

/**
 * bean que representa el asignamiento de un atributo de un proceso a una tarea
 * de un proceso determinado
 */

public class AtributoProcesoTarea {
	private Long idAtribTarPro;

	private Long idProcesoAtributo;

	private Long idTareaProceso;

	/**
	 * All five flags are primitives and default to false in the short constructors.
	 */
	private boolean impactaCliente;

	private boolean soloLectura;

	private boolean visible;

	private boolean resetea;

	/**
	 * Free-text value with no parsing or checks here.
	 */
	private String valor;

	private boolean reseteaFinal;

	public static final String ATRIBUTO_TAREA_PRO = "t_biz_wfl_atributo_tareas_pro";

	public static final String ID_ATRIBUTO_TAREA_PRO = "c_id_atributo_tarea_pro";

	public static final String ID_PROCESO_ATRIBUTO = "c_id_proc_atributo";

	public static final String ID_TAREA_PROCESO = "c_id_tarea_proceso";

	public static final String IMPACTA_CLIENTE = "c_impacta_cliente";

	public static final String SOLO_LECTURA = "c_es_solo_lectura";

	public static final String VISIBLE = "c_es_visible";

	public static final String RESETEA = "c_resetea";

	public static final String VALOR = "c_valor";

	public static final String RESETEA_FINAL = "c_resetea_final";

	public AtributoProcesoTarea() {
		// All three ids and valor are null and every flag is false.
		this(null, null, null, false, false, false, false, null, false);
	}

	public AtributoProcesoTarea(Long idAtri) {
		// Sets only the link's own id, leaving both foreign ids null and all flags false.
		this(idAtri, null, null, false, false, false, false, null, false);
	}

	public AtributoProcesoTarea(Long idAtribTarPro, Long idProcesoAtributo,
			Long idTareaProceso, boolean impactaCliente, boolean soloLectura,
			boolean visible, boolean resetea, String valor, boolean reseteaFinal) {
		this.idAtribTarPro = idAtribTarPro;
		this.idProcesoAtributo = idProcesoAtributo;
		this.idTareaProceso = idTareaProceso;
		this.impactaCliente = impactaCliente;
		this.soloLectura = soloLectura;
		this.visible = visible;
		this.resetea = resetea;
		this.valor = valor;
		this.reseteaFinal = reseteaFinal;
	}

	/**
	 * Creates new Long objects from the source's ids, so the copy never shares Long references
	 * with it; the String value is shared, which is harmless because String is immutable.
	 */
	public AtributoProcesoTarea(AtributoProcesoTarea apt) {
		// longValue() throws NullPointerException when an id is null, so this constructor only
		// accepts sources with all three ids set, such as those loaded from stored rows.
		this.idAtribTarPro = new Long(apt.getIdAtribTarPro().longValue());
		this.idProcesoAtributo = new Long(apt.getIdProcesoAtributo()
				.longValue());
		this.idTareaProceso = new Long(apt.getIdTareaProceso().longValue());
		this.impactaCliente = apt.getImpactaCliente();
		this.soloLectura = apt.getSoloLectura();
		this.visible = apt.getVisible();
		this.resetea = apt.getResetea();
		this.valor = apt.getValor();
		this.reseteaFinal = apt.getReseteaFinal();
	}

	public Long getIdAtribTarPro() {
		return idAtribTarPro;
	}

	public void setIdAtribTarPro(Long idAtribTarPro) {
		this.idAtribTarPro = idAtribTarPro;
	}

	public Long getIdProcesoAtributo() {
		return idProcesoAtributo;
	}

	public void setIdProcesoAtributo(Long idProcesoAtributo) {
		this.idProcesoAtributo = idProcesoAtributo;
	}

	public Long getIdTareaProceso() {
		return idTareaProceso;
	}

	public void setIdTareaProceso(Long idTareaProceso) {
		this.idTareaProceso = idTareaProceso;
	}

	public boolean getImpactaCliente() {
		return impactaCliente;
	}

	public void setImpactaCliente(boolean impactaCliente) {
		this.impactaCliente = impactaCliente;
	}

	public boolean getSoloLectura() {
		return soloLectura;
	}

	public void setSoloLectura(boolean soloLectura) {
		this.soloLectura = soloLectura;
	}

	public boolean getResetea() {
		return resetea;
	}

	public void setResetea(boolean resetea) {
		this.resetea = resetea;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getReseteaFinal() {
		return reseteaFinal;
	}

	public void setReseteaFinal(boolean reseteaFinal) {
		this.reseteaFinal = reseteaFinal;
	}

	/**
	 * Only the three ids appear; flags and valor are left out. With ids 5, 7 and 9 the result is
	 * "Atributo - Tarea - Proceso: c_id_atributo_tarea_pro = 5|c_id_proc_atributo =
	 * 7|c_id_tarea_proceso = 9", and a null id prints as "null".
	 */
	public String toString() {
		return new StringBuilder().append("Atributo - Tarea - Proceso: ")
				.append(ID_ATRIBUTO_TAREA_PRO).append(" = ").append(
						getIdAtribTarPro()).append("|").append(
						ID_PROCESO_ATRIBUTO).append(" = ").append(
						getIdProcesoAtributo()).append("|").append(
						ID_TAREA_PROCESO).append(" = ").append(
						getIdTareaProceso()).toString();
	}
}
