package com.midero.workflow.dao;

import com.midero.workflow.negocio.Tramite;

import java.sql.Timestamp;
import java.util.List;

public interface TramiteDao extends BaseDao {
	public void grabar(Tramite tramite);
	public Tramite buscar(Long idTramite);
	public void actualizar(Tramite tramite);
	public void borrar(Long idTramite);
	
	/**
	 * tipoFecha is a primitive int, so it always carries a value, while the other criteria are
	 * objects.
	 */
	public List buscarTodos(String valorParam, String tituloProceso, Long idSuper, Long idEstado, Timestamp fechaDesde, Timestamp fechaHasta, int tipoFecha);
	public List buscarXCU(String codigo);
}
