/*
 * Extends BaseDao for AccesoTareaHis: grabar and actualizar take the object, while buscar and
 * borrar take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.AccesoTareaHis;

public interface AccesoTareaHisDao extends BaseDao {
	public void grabar(AccesoTareaHis accesoHis);
	public AccesoTareaHis buscar(Long idAccesoTareaHis);
	public void actualizar(AccesoTareaHis accesoHis);
	public void borrar(Long idAccesoTareaHis);	
}
