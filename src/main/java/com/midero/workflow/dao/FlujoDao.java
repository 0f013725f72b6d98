/*
 * Extends BaseDao for Flujo: grabar and actualizar take the object, and buscar and borrar take a
 * Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Flujo;

public interface FlujoDao extends BaseDao {
	public void grabar(Flujo flujo);
	public Flujo buscar(Long idFlujo);
	public void actualizar(Flujo flujo);
	public void borrar(Long idFlujo);
}
