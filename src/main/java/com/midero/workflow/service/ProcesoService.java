/*
 * Declares the Proceso service contract: object, id and Filtro operations, a second method that
 * takes a Proceso and returns nothing, and parameterless queries returning raw Lists. All methods
 * except listaItemsAreas declare ProcesoException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.ProcesoException;
import com.midero.workflow.negocio.Proceso;

import java.util.List;

public interface ProcesoService {
    void grabarProceso(Proceso proceso)throws ProcesoException;
    public void grabarProcesoNuevaVersionTran(Proceso proceso) throws ProcesoException;
    public Proceso leerProceso(Long id)throws ProcesoException;
    public void borrarProceso(Long id)throws ProcesoException;
    public void actualizarProceso(Proceso proceso) throws ProcesoException;
    public List listarProceso(Filtro filtro) throws ProcesoException;
    public List buscarSupervisores() throws ProcesoException;
    /**
     * Takes a supervisor id, unlike listarProceso, which takes a Filtro.
     */
    public List listarProcesos(Long idSupervisor) throws ProcesoException;
    /**
     * Declares no checked exception, so callers need no handler for ProcesoException here.
     */
    public List listaItemsAreas();
}
