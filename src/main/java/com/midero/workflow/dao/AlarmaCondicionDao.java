/*
 * Extends BaseDao with AlarmaCondicion operations: grabar and actualizar take an AlarmaCondicion,
 * buscar returns one for a Long id, and borrar takes that id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.AlarmaCondicion;

public interface AlarmaCondicionDao extends BaseDao {
	public void grabar(AlarmaCondicion alarmaCondicion);
	public AlarmaCondicion buscar(Long idAlarmaCondicion);
	public void actualizar(AlarmaCondicion alarmaCondicion);
	public void borrar(Long idAlarmaCondicion);
}
