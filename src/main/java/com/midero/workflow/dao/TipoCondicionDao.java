/*
 * Extends BaseDao for TipoCondicion: grabar and actualizar take the object, and buscar and borrar
 * take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.TipoCondicion;

public interface TipoCondicionDao extends BaseDao {
	public void grabar(TipoCondicion tipoCondicion);
	public TipoCondicion buscar(Long idTipoCondicion);
	public void actualizar(TipoCondicion tipoCondicion);
	public void borrar(Long idTipoCondicion);
}
