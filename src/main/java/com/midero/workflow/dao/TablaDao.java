/*
 * Extends BaseDao for Tabla: grabar and actualizar take the object, and buscar and borrar take a
 * Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Tabla;

public interface TablaDao extends BaseDao {
	public void grabar(Tabla tabla);
	public Tabla buscar(Long idTabla);
	public void actualizar(Tabla tabla);
	public void borrar(Long idTabla);
}
