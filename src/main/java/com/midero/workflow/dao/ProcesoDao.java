/*
 * Extends BaseDao with Proceso operations keyed by Long id and two list queries.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.Proceso;

import java.util.List;

public interface ProcesoDao extends BaseDao {
	public void grabar(Proceso proceso);
	public Proceso buscar(Long idProceso);
	public void actualizar(Proceso proceso);
	public void borrar(Long idProceso);	
	/**
	 * Takes no arguments and returns an untyped List.
	 */
	public List buscarSupervisores();
	/**
	 * Narrows by a Long supervisor id and returns an untyped List.
	 */
	public List listarProcesos(Long idSupervisor);
}
