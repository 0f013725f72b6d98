/*
 * Contract for looking up one operator by its numeric code.
 */
package com.midero.tarjetafiel.operador.dao;

import com.midero.tarjetafiel.operador.negocio.Operador;

public interface OperadorDao {
	public Operador buscarOperador(Long codigo);
}
