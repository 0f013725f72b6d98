/*
 * Extends BaseDao for TipoAtributo: grabar and actualizar take the object, and buscar and borrar
 * take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.TipoAtributo;

public interface TipoAtributoDao extends BaseDao {
	public void grabar(TipoAtributo tipoAtributo);
	public TipoAtributo buscar(Long idTipoAtributo);
	public void actualizar(TipoAtributo tipoAtributo);
	public void borrar(Long idTipoAtributo);
}
