/*
 * Extends BaseDao with DetalleTramite operations keyed by Long id and an attribute-value query.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.DetalleTramite;

import java.util.List;

public interface DetalleTramiteDao extends BaseDao {
	public void grabar(DetalleTramite detalleTramite);
	public DetalleTramite buscar(Long idDetalleTramite);
	public void actualizar(DetalleTramite detalleTramite);
	public void borrar(Long idDetalleTramite);
	/**
	 * Takes a whole DetalleTramite rather than its id and returns an untyped List.
	 */
	public List buscarValoresAtributos(DetalleTramite detalleTramite);
}
