/*
 * Extends BaseDao for Estado: grabar and actualizar take the object, and buscar and borrar take a
 * Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Estado;

public interface EstadoDao extends BaseDao {
	public void grabar(Estado estado);
	public Estado buscar(Long idEstado);
	public void actualizar(Estado estado);
	public void borrar(Long idEstado);
}
