/*
 * Extends BaseDao for TramiteParametro: grabar and actualizar take the object, and buscar and
 * borrar take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.TramiteParametro;

public interface TramiteParametroDao extends BaseDao {
	public void grabar(TramiteParametro tramiteParametro);
	public TramiteParametro buscar(Long idTramiteParametro);
	public void actualizar(TramiteParametro tramiteParametro);
	public void borrar(Long idTramiteParametro);
}
