/*
 * Extends BaseDao for AtributoValorHis: grabar and actualizar take the object, and buscar and
 * borrar take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.AtributoValorHis;

public interface AtributoValorHisDao extends BaseDao {
	public void grabar(AtributoValorHis atributoValorHis);
	public AtributoValorHis buscar(Long idAtributoValorHis);
	public void actualizar(AtributoValorHis atributoValorHis);
	public void borrar(Long idAtributoValorHis);
}
