/*
 * Extends BaseDao with FlujoCondicion operations keyed by Long id, plus getOrden and a
 * Filtro-driven borrarAll.
 */
package com.midero.workflow.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.negocio.FlujoCondicion;

public interface FlujoCondicionDao extends BaseDao {
	public void grabar(FlujoCondicion flujoCondicion);
	public FlujoCondicion buscar(Long idFlujoCondicion);
	public void actualizar(FlujoCondicion flujoCondicion);
	public void borrar(Long idFlujoCondicion);

	/**
	 * Keyed by a flujo id rather than a FlujoCondicion id, and returns a boxed Integer.
	 */
	public Integer getOrden(Long idFlujo);
	public void borrarAll(Filtro filtro);
}
