/*
 * Extends BaseDao for Alarma: grabar and actualizar take the object, and buscar and borrar take a
 * Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Alarma;

public interface AlarmaDao extends BaseDao {
	public void grabar(Alarma alarma);
	public Alarma buscar(Long idAlarma);
	public void actualizar(Alarma alarma);
	public void borrar(Long idAlarma);
}
