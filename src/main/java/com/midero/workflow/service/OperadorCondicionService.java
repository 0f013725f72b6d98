/*
 * Read-only contract for OperadorCondicion: a lookup by Long id and a Filtro listing, with no
 * method that takes an OperadorCondicion; failures surface as OperadorCondicionException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.OperadorCondicionException;
import com.midero.workflow.negocio.OperadorCondicion;

import java.util.List;

public interface OperadorCondicionService {

    public OperadorCondicion leerOperadorCondicion(Long id)throws OperadorCondicionException;

    public List listarOperadoresCondicion(Filtro filtro) throws OperadorCondicionException;
}
