/*
 * Holds a history snapshot of an attribute value: the id of the history detail it belongs to, the
 * source value's id, the process attribute id and the value text, all flat ids with no object
 * links. The two-argument constructor builds a new snapshot from a live AtributoValor, copying its
 * current contents. Constants name the history table and its columns.
 */
package com.midero.workflow.negocio;

public class AtributoValorHis {
	private Long idAtributoValorHis;

	private Long idDetalleTramiteHis;

	private Long idAtributoValor;

	private Long idProcesoAtributo;

	private String valor;

	public static final String ATRIBUTO_VALOR_HIS = "t_biz_wfl_atrib_valores_his";

	public static final String ID_ATRIBUTO_VALOR_HIS = "c_id_atrib_valor_his";

	public static final String ID_DETALLE_TRAMITE_HIS = "c_id_detalle_tramite_his";

	public static final String ID_ATRIBUTO_VALOR = "c_id_atrib_valor";

	public static final String ID_PROCESO_ATRIBUTO = "c_id_proc_atributo";

	public static final String VALOR = "c_valor";

	public AtributoValorHis() {
		// Every field, including the history id, starts null.
		this(null, null, null, null, null);
	}

	public AtributoValorHis(Long id) {
		this(id, null, null, null, null);
	}

	public AtributoValorHis(Long idAtributoValorHis,
			Long idDetalleTramiteHis, Long idAtributoValor,
			Long idProcesoAtributo, String valor) {
		this.idAtributoValorHis = idAtributoValorHis;
		this.idDetalleTramiteHis = idDetalleTramiteHis;
		this.idAtributoValor = idAtributoValor;
		this.idProcesoAtributo = idProcesoAtributo;
		this.valor = valor;
	}

	/**
	 * atributoValor and its ProcesoAtributo must both be non-null, or the id lookups throw
	 * NullPointerException.
	 */
	public AtributoValorHis(Long idDetalleTramiteHis, AtributoValor atributoValor) {
		super();

		// Left null so the new snapshot has no id of its own yet; the code here assigns none.
		this.idAtributoValorHis = null;
		this.idDetalleTramiteHis = idDetalleTramiteHis;

		// Copies the value at this moment, so later changes to atributoValor do not reach the
		// snapshot.
		this.idAtributoValor = atributoValor.getIdAtributoValor();
		// Takes only the id from the ProcesoAtributo, so the snapshot keeps no object references
		// to the live bean.
		this.idProcesoAtributo = atributoValor.getProcesoAtributo().getIdProcesoAtributo();
		this.valor = atributoValor.getValor();
	}

	public Long getIdAtributoValor() {
		return idAtributoValor;
	}

	public void setIdAtributoValor(Long idAtributoValor) {
		this.idAtributoValor = idAtributoValor;
	}

	public Long getIdAtributoValorHis() {
		return idAtributoValorHis;
	}

	public void setIdAtributoValorHis(Long idAtributoValorHis) {
		this.idAtributoValorHis = idAtributoValorHis;
	}

	public Long getIdDetalleTramiteHis() {
		return idDetalleTramiteHis;
	}

	public void setIdDetalleTramiteHis(Long idDetalleTramiteHis) {
		this.idDetalleTramiteHis = idDetalleTramiteHis;
	}

	public Long getIdProcesoAtributo() {
		return idProcesoAtributo;
	}

	public void setIdProcesoAtributo(Long idProcesoAtributo) {
		this.idProcesoAtributo = idProcesoAtributo;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
