/*
 * Extends BaseDao with single-object AtributoProcesoTarea operations keyed by Long id, plus a bulk
 * borrarAll.
 */
package com.midero.workflow.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.negocio.AtributoProcesoTarea;

public interface AtributoProcesoTareaDao extends BaseDao {
	public void grabar(AtributoProcesoTarea atributoProcesoTarea);
	public AtributoProcesoTarea buscar(Long idAtributoProcesoTarea);
	public void actualizar(AtributoProcesoTarea atributoProcesoTarea);
	public void borrar(Long idAtributoProcesoTarea);
	/**
	 * Takes a Filtro, the same criteria type that listAll accepts, so it can act on many rows
	 * instead of one id.
	 */
	public void borrarAll(Filtro filtro);
}
