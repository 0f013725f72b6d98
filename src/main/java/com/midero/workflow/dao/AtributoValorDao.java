package com.midero.workflow.dao;

import com.midero.workflow.negocio.AtributoValor;

public interface AtributoValorDao extends BaseDao {
	public void grabar(AtributoValor atributoValor);
	public AtributoValor buscar(Long idAtributoValor);
	public void actualizar(AtributoValor atributoValor);
	public void borrar(Long idAtributoValor);
	
	/**
	 * Reads one attribute value as a String, keyed by tramite id and attribute code.
	 */
	public String buscarValorTramite(Long idTramite, String codigoAtributo);
}
