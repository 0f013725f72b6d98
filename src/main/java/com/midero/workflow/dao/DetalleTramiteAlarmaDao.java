/*
 * Extends BaseDao with DetalleTramiteAlarma operations: grabar and actualizar take the object, and
 * buscar and borrar take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.DetalleTramiteAlarma;

public interface DetalleTramiteAlarmaDao extends BaseDao {
	public void grabar(DetalleTramiteAlarma detalleTramiteAlarma);
	public DetalleTramiteAlarma buscar(Long idDetalleTramiteAlarma);
	public void actualizar(DetalleTramiteAlarma detalleTramiteAlarma);
	public void borrar(Long idDetalleTramiteAlarma);
}
