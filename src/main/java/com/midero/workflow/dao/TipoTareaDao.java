/*
 * Extends BaseDao for TipoTarea: grabar and actualizar take the object, and buscar and borrar take
 * a Long id.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.TipoTarea;

public interface TipoTareaDao extends BaseDao {
	public void grabar(TipoTarea tipoTarea);
	public TipoTarea buscar(Long idTipoTarea);
	public void actualizar(TipoTarea tipoTarea);
	public void borrar(Long idTipoTarea);
}
