/*
 * Declares getLastId and a Filtro-driven listAll returning an untyped List, inherited by most DAO
 * interfaces here.
 */
package com.midero.workflow.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;

import java.util.List;

public interface BaseDao {
	public Long getLastId();
	public List listAll(Filtro filtro);
}
