/*
 * Holds one record that names a Java class, a method and a return type, each as a plain string,
 * under a Long id. Public string constants give one name for the record and one for each field.
 */
package com.midero.workflow.negocio;

public class ClaseJava {
	private Long idClaseJava;
	private String clase;
	private String metodo;
	private String tipoRetorno;

	public static final String CLASE_JAVA = "t_biz_wfl_clases_java";
	public static final String ID_CLASE_JAVA = "c_id_clase_java";
	public static final String CLASE = "c_clase";
	public static final String METODO = "c_metodo";
	public static final String TIPO_RETORNO = "c_tipo_retorno";

	/**
	 * Both short constructors chain to the four-argument one, so every field that is not passed
	 * stays null.
	 */
	public ClaseJava() {
		this(null, null, null, null);
	}

	public ClaseJava(Long idClaseJava) {
		this(idClaseJava, null, null, null);
	}

	public ClaseJava(Long idClaseJava, String clase, String metodo,
			String tipoRetorno) {
		this.idClaseJava = idClaseJava;
		this.clase = clase;
		this.metodo = metodo;
		this.tipoRetorno = tipoRetorno;
	}

	public String getClase() {
		return clase;
	}

	public void setClase(String clase) {
		this.clase = clase;
	}

	public Long getIdClaseJava() {
		return idClaseJava;
	}

	public void setIdClaseJava(Long idClaseJava) {
		this.idClaseJava = idClaseJava;
	}

	public String getMetodo() {
		return metodo;
	}

	public void setMetodo(String metodo) {
		this.metodo = metodo;
	}

	public String getTipoRetorno() {
		return tipoRetorno;
	}

	public void setTipoRetorno(String tipoRetorno) {
		this.tipoRetorno = tipoRetorno;
	}
}
