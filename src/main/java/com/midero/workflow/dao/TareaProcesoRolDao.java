/*
 * Declares grabar plus Filtro-driven listAll and borrarAll for TareaProcesoRol; unlike the other
 * DAOs here it does not extend BaseDao, so it has no getLastId.
 */
package com.midero.workflow.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.negocio.TareaProcesoRol;

import java.util.List;

public interface TareaProcesoRolDao {
	public void grabar(TareaProcesoRol tareaProcesoRol);
	public List listAll(Filtro filtro);
	public void borrarAll(Filtro filtro);
}
