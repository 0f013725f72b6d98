package com.midero.workflow.dao;

import com.midero.workflow.negocio.ProcesoAtributo;

import java.util.List;

public interface ProcesoAtributoDao extends BaseDao {
	public void grabar(ProcesoAtributo procesoAtributo);
	public ProcesoAtributo buscar(Long idProcesoAtributo);
	public void actualizar(ProcesoAtributo procesoAtributo);
	public void borrar(Long idProcesoAtributo);
	
	/**
	 * These methods take SQL as plain strings, so callers own how the statement text is built.
	 */
	public void sqlGrabar(String sql);
	public String sqlValor(String sql);
	public List sqlLista(String sql);
	public boolean sqlValida(String sql);
	public boolean sqlValidaNomTramite(String sql, String sql2);
}
