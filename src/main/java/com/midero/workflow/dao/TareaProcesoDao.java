/*
 * Extends BaseDao with TareaProceso operations keyed by Long id, plus reiniciarOrden.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.TareaProceso;

public interface TareaProcesoDao extends BaseDao {
	public void grabar(TareaProceso tareaProceso);
	public TareaProceso buscar(Long idTareaProceso);
	public void actualizar(TareaProceso tareaProceso);
	public void borrar(Long idTareaProceso);
	/**
	 * Takes a proceso id and two Integer bounds, desde and hasta, and returns nothing.
	 */
	public void reiniciarOrden(Long idProceso, Integer desde, Integer hasta);
}
