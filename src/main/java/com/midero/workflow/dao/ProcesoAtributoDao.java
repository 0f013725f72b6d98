package com.midero.workflow.dao;

import com.midero.workflow.negocio.ProcesoAtributo;

import java.util.List;
import java.util.Map;

public interface ProcesoAtributoDao extends BaseDao {
	public void grabar(ProcesoAtributo procesoAtributo);
	public ProcesoAtributo buscar(Long idProcesoAtributo);
	public void actualizar(ProcesoAtributo procesoAtributo);
	public void borrar(Long idProcesoAtributo);
	
	/**
	 * These methods take SQL with named parameters (:nombre) and the values for them, so callers
	 * own how the statement text is built and values never become part of it.
	 */
	public void sqlGrabar(String sql, Map parametros);
	public String sqlValor(String sql, Map parametros);
	public List sqlLista(String sql, Map parametros);
	public boolean sqlValida(String sql, Map parametros);
	public boolean sqlValidaNomTramite(String valor, String tituloProc);
}
