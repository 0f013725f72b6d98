/*
 * Extends BaseDao for FormExterno: grabar and actualizar take the object, and buscar and borrar
 * take a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.FormExterno;

public interface FormExternoDao extends BaseDao {
	public void grabar(FormExterno formExterno);
	public FormExterno buscar(Long idFormExterno);
	public void actualizar(FormExterno formExterno);
	public void borrar(Long idFormExterno);
}
