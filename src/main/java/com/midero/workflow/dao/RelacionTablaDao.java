/*
 * Extends BaseDao for RelacionTabla: grabar and actualizar take the object, and buscar and borrar
 * take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.RelacionTabla;

public interface RelacionTablaDao extends BaseDao {
	public void grabar(RelacionTabla relacionTabla);
	public RelacionTabla buscar(Long idRelacionTabla);
	public void actualizar(RelacionTabla relacionTabla);
	public void borrar(Long idRelacionTabla);
}
