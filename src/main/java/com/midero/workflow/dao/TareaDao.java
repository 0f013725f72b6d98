/*
 * Extends BaseDao for Tarea: grabar and actualizar take the object, and buscar and borrar take a
 * Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Tarea;

public interface TareaDao extends BaseDao {
	public void grabar(Tarea tarea);
	public Tarea buscar(Long idTarea);
	public void actualizar(Tarea tarea);
	public void borrar(Long idTarea);
}
