/*
 * Extends BaseDao for DetalleTramiteHis: grabar and actualizar take the object, and buscar and
 * borrar take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.DetalleTramiteHis;

public interface DetalleTramiteHisDao extends BaseDao {
	public void grabar(DetalleTramiteHis detalleTramiteHis);
	public DetalleTramiteHis buscar(Long idDetalleTramiteHis);
	public void actualizar(DetalleTramiteHis detalleTramiteHis);
	public void borrar(Long idDetalleTramiteHis);
}
