/*
 * Models one condition of an Alarma: the alarm it belongs to, its TipoCondicion, a process
 * attribute, a condition string, a value and the class names stored for attribute and value. The
 * tipoUnion field says how the condition joins the one before it, and orden gives its position.
 * Constants name the table and columns, with object fields such as alarma, tipoCondicion and
 * procesoAtributo paired with id columns. All constructors delegate to the ten-argument one, and
 * accessors only read or write one field each.
 */
package com.midero.workflow.negocio;

/**
 * bean que representa las condiciones de las alarmas
 */
public class AlarmaCondicion {

	private Long idAlarmaCondicion;

	/**
	 * Held as an object; its id goes into the column named by ID_TIPO_CONDICION.
	 */
	private TipoCondicion tipoCondicion;

	private Alarma alarma;

	/**
	 * el tipo de union con la anterior condicion
	 */
	private String tipoUnion;

	/**
	 * Stored as free text with no check that it names a loadable class.
	 */
	private String javaClaseAtributo;

	private ProcesoAtributo procesoAtributo;

	/**
	 * Plain String with no validation; the code here does not interpret it.
	 */
	private String condicion;

	/**
	 * Like javaClaseAtributo, an unchecked String kept for the value side of the condition.
	 */
	private String javaClaseValor;

	private String valor;

	/**
	 * Boxed Integer, so it can be null; null sorts differently from zero wherever conditions are
	 * ordered by this field.
	 */
	private Integer orden;

	public static final String ALARMA_CONDICION = "t_biz_wfl_alarma_condiciones";

	public static final String ID_ALARMA_CONDICION = "c_id_alarma_condicion";

	public static final String ID_TIPO_CONDICION = "c_id_tipo_condicion";

	/**
	 * Despite its constant name, this holds the same column name as Alarma.ID_ALARMA, the link to
	 * the owning alarm.
	 */
	public static final String ID_TIPO_ALARMA = "c_id_alarma";

	public static final String TIPO_UNION = "c_tipo_union";

	/**
	 * The column spelling here differs from the field name, so mapping code must use this
	 * constant, not the field name.
	 */
	public static final String JAVA_CLASE_ATRIBUTO = "c_java_class_atrib";

	public static final String ID_PROCESO_ATRIBUTO = "c_id_proc_atributo";

	public static final String CONDICION = "c_condicion";

	public static final String JAVA_CLASE_VALOR = "c_java_class_value";

	public static final String VALOR = "c_valor";

	public static final String ORDEN = "c_orden";

	public AlarmaCondicion() {
		// All ten fields start null, including orden.
		this(null, null, null, null, null, null, null, null, null, null);
	}

	public AlarmaCondicion(Long id) {
		this(id, null, null, null, null, null, null, null, null, null);
	}

	/**
	 * Eight of the ten parameters are reference types, and four of them are String, so swapping
	 * tipoUnion, condicion, javaClaseValor or valor still compiles.
	 */
	public AlarmaCondicion(Long idAlarmaCondicion,
			TipoCondicion tipoCondicion, Alarma alarma, String tipoUnion,
			String javaClaseAtributo, ProcesoAtributo procesoAtributo,
			String condicion, String javaClaseValor, String valor, Integer orden) {
		this.idAlarmaCondicion = idAlarmaCondicion;
		this.tipoCondicion = tipoCondicion;
		this.alarma = alarma;
		this.tipoUnion = tipoUnion;
		this.javaClaseAtributo = javaClaseAtributo;
		this.procesoAtributo = procesoAtributo;
		this.condicion = condicion;
		this.javaClaseValor = javaClaseValor;
		this.valor = valor;
		this.orden = orden;
	}

	public Alarma getAlarma() {
		return alarma;
	}

	public void setAlarma(Alarma alarma) {
		this.alarma = alarma;
	}

	public String getCondicion() {
		return condicion;
	}

	public void setCondicion(String condicion) {
		this.condicion = condicion;
	}

	public Long getIdAlarmaCondicion() {
		return idAlarmaCondicion;
	}

	public void setIdAlarmaCondicion(Long idAlarmaCondicion) {
		this.idAlarmaCondicion = idAlarmaCondicion;
	}

	public ProcesoAtributo getProcesoAtributo() {
		return procesoAtributo;
	}

	public void setProcesoAtributo(ProcesoAtributo procesoAtributo) {
		this.procesoAtributo = procesoAtributo;
	}

	public String getJavaClaseAtributo() {
		return javaClaseAtributo;
	}

	public void setJavaClaseAtributo(String javaClaseAtributo) {
		this.javaClaseAtributo = javaClaseAtributo;
	}

	public String getJavaClaseValor() {
		return javaClaseValor;
	}

	public void setJavaClaseValor(String javaClaseValor) {
		this.javaClaseValor = javaClaseValor;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public TipoCondicion getTipoCondicion() {
		return tipoCondicion;
	}

	public void setTipoCondicion(TipoCondicion tipoCondicion) {
		this.tipoCondicion = tipoCondicion;
	}

	public String getTipoUnion() {
		return tipoUnion;
	}

	public void setTipoUnion(String tipoUnion) {
		this.tipoUnion = tipoUnion;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
