/*
 * Extends BaseDao for Prioridad: grabar and actualizar take the object, and buscar and borrar take
 * a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Prioridad;

public interface PrioridadDao extends BaseDao {
	public void grabar(Prioridad prioridad);
	public Prioridad buscar(Long idPrioridad);
	public void actualizar(Prioridad prioridad);
	public void borrar(Long idPrioridad);
}
