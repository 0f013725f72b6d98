/*
 * Extends BaseDao with IniParametro operations keyed by Long id, plus a second borrar overload.
 */
package com.midero.workflow.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.negocio.IniParametro;

public interface IniParametroDao extends BaseDao {
	public void grabar(IniParametro iniParametro);
	public IniParametro buscar(Long idIniParametro);
	public void actualizar(IniParametro iniParametro);
	public void borrar(Long idIniParametro);
	/**
	 * A bare null argument to borrar does not compile, because both overloads accept it; cast it
	 * to Long or Filtro to choose one.
	 */
	public void borrar(Filtro filtro);
}
