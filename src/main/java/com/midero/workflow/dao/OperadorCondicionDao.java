/*
 * Extends BaseDao with only a Long-id lookup of OperadorCondicion and declares no write methods.
 */
package com.midero.workflow.dao;

import com.midero.workflow.negocio.OperadorCondicion;

public interface OperadorCondicionDao extends BaseDao {
	public OperadorCondicion buscar(Long idOperadorCondicion);
}
