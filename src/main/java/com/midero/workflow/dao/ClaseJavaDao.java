/*
 * Extends BaseDao for ClaseJava: grabar and actualizar take the object, and buscar and borrar take
 * a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.ClaseJava;

public interface ClaseJavaDao extends BaseDao {
	public void grabar(ClaseJava claseJava);
	public ClaseJava buscar(Long idClaseJava);
	public void actualizar(ClaseJava claseJava);
	public void borrar(Long idClaseJava);
}
