/*
 * Extends BaseDao with AtributoValor operations keyed by Long id, plus a String lookup per
 * trámite.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.AtributoValor;

public interface AtributoValorDao extends BaseDao {
	public void grabar(AtributoValor atributoValor);
	public AtributoValor buscar(Long idAtributoValor);
	public void actualizar(AtributoValor atributoValor);
	public void borrar(Long idAtributoValor);
	
	/**
	 * Takes an idTramite and a nomBuscado and returns a plain String, not an AtributoValor.
	 */
	public String buscarValorTramite(Long idTramite, String nomBuscado);
}
