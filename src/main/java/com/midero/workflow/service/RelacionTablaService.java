/*
 * Declares the RelacionTabla service contract: operations on one RelacionTabla by object or by
 * Long id, plus a Filtro listing; every method declares the checked RelacionTablaException, so
 * each call site must catch it or rethrow it.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.RelacionTablaException;
import com.midero.workflow.negocio.RelacionTabla;

import java.util.List;

public interface RelacionTablaService {

    public void grabarRelacionTabla(RelacionTabla relacionTabla) throws RelacionTablaException;
    public RelacionTabla leerRelacionTabla(Long id) throws RelacionTablaException;
    public void borrarRelacionTabla(Long id) throws RelacionTablaException;
    public void actualizarRelacionTabla(RelacionTabla relacionTabla) throws RelacionTablaException;
    /**
     * @return lista de RelacionTabla que cumplen el filtro
     */
    public List listarRelacionTabla(Filtro filtro) throws RelacionTablaException;

}
