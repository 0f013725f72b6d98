/*
 * Extends BaseDao for TareaAlarma: grabar and actualizar take the object, and buscar and borrar
 * take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.TareaAlarma;

public interface TareaAlarmaDao extends BaseDao {
	public void grabar(TareaAlarma tareaAlarma);
	public TareaAlarma buscar(Long idTareaAlarma);
	public void actualizar(TareaAlarma tareaAlarma);
	public void borrar(Long idTareaAlarma);
}
