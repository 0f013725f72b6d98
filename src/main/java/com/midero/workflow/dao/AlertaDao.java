/*
 * Extends BaseDao for Alerta: grabar and actualizar take the object, and buscar and borrar take a
 * Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Alerta;

public interface AlertaDao extends BaseDao {
	public void grabar(Alerta alerta);
	public Alerta buscar(Long idAlerta);
	public void actualizar(Alerta alerta);
	public void borrar(Long idAlerta);
}
