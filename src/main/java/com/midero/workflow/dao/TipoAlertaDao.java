/*
 * Extends BaseDao for TipoAlerta: grabar and actualizar take the object, and buscar and borrar
 * take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.TipoAlerta;

public interface TipoAlertaDao extends BaseDao {
	public void grabar(TipoAlerta tipoAlerta);
	public TipoAlerta buscar(Long idTipoAlerta);
	public void actualizar(TipoAlerta tipoAlerta);
	public void borrar(Long idTipoAlerta);
}
