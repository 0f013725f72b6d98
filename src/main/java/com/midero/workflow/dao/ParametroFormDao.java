/*
 * Extends BaseDao with ParametroForm operations keyed by Long id, plus a bulk borrarAll.
 */
package com.midero.workflow.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.negocio.ParametroForm;

public interface ParametroFormDao extends BaseDao {
	public void grabar(ParametroForm parametroForm);
	public ParametroForm buscar(Long idParametroForm);
	public void actualizar(ParametroForm parametroForm);
	public void borrar(Long idParametroForm);
	/**
	 * Takes a Filtro, the criteria type listAll uses, rather than a single id.
	 */
	public void borrarAll(Filtro filtro);
}
