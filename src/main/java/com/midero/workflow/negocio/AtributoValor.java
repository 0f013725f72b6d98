/*
 * Holds the value of one process attribute for one Tramite, keeping both as objects and the value
 * as a String, with constants for the table and columns. Equality and hash code use only the id,
 * so two beans for the same row match even when their other fields differ.
 */
package com.midero.workflow.negocio;

/**
 * bean que representa el valor de un atributo de un proceso en un tramite
 */
public class AtributoValor {
	private Long idAtributoValor;

	private ProcesoAtributo procesoAtributo;

	/**
	 * Stored as a String whatever the attribute's type; the code here does no conversion.
	 */
	private String valor;

	private Tramite tramite;

	public static final String ATRIBUTO_VALOR = "t_biz_wfl_atrib_valores";

	public static final String ID_ATRIBUTO_VALOR = "c_id_atrib_valor";

	public static final String ID_PROCESO_ATRIBUTO = "c_id_proc_atributo";

	public static final String VALOR = "c_valor";

	public static final String ID_TRAMITE = "c_id_tramite";

	public AtributoValor() {
		// All four fields start null, so equals on such an object is true only against itself.
		this(null, null, null, null);
	}

	public AtributoValor(Long id) {
		this(id, null, null, null);
	}

	public AtributoValor(Long idAtributoValor, ProcesoAtributo procesoAtributo,
			String valor, Tramite tramite) {
		this.idAtributoValor = idAtributoValor;
		this.procesoAtributo = procesoAtributo;
		this.valor = valor;
		this.tramite = tramite;
	}

	public Long getIdAtributoValor() {
		return idAtributoValor;
	}

	public void setIdAtributoValor(Long idAtributoValor) {
		this.idAtributoValor = idAtributoValor;
	}

	public ProcesoAtributo getProcesoAtributo() {
		return procesoAtributo;
	}

	public void setProcesoAtributo(ProcesoAtributo procesoAtributo) {
		this.procesoAtributo = procesoAtributo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public Tramite getTramite() {
		return tramite;
	}

	public void setTramite(Tramite tramite) {
		this.tramite = tramite;
	}

	/**
	 * Appends procesoAtributo and tramite through their own toString, so their text is nested in
	 * this output, and null fields print as "null".
	 */
	public String toString() {
		return new StringBuilder().append(
				"AtributoValor: " + ID_ATRIBUTO_VALOR).append(" = ").append(
				idAtributoValor).append(" | ").append(ID_PROCESO_ATRIBUTO)
				.append(" = ").append(procesoAtributo).append(" | ").append(
						ID_TRAMITE).append(" = ").append(tramite).append(" | ")
				.append(VALOR).append(" = ").append(valor).toString();
	}

	/**
	 * Equality rests only on idAtributoValor; valor, tramite and procesoAtributo are ignored. An
	 * object with a null id equals only itself.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof AtributoValor))
			return false;
		AtributoValor aValor = (AtributoValor) obj;
		// Checking obj == this comes first so an object with a null id still equals itself.
		return obj == this || (idAtributoValor != null && idAtributoValor.equals(aValor.getIdAtributoValor()));
	}

	/**
	 * Matches equals: equal ids give equal hashes, and a null id gives 0. Setting the id after
	 * adding the object to a hashed collection changes its hash, so it may no longer be found
	 * there.
	 */
	public int hashCode() {
		return idAtributoValor == null ? 0 : idAtributoValor.hashCode();
	}
}
