/*
 * Extends BaseDao for Columna: grabar and actualizar take the object, and buscar and borrar take
 * an id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Columna;

public interface ColumnaDao extends BaseDao {
	public void grabar(Columna columna);
	public Columna buscar(Long idColumna);
	public void actualizar(Columna columna);
	public void borrar(Long idColumna);
}
