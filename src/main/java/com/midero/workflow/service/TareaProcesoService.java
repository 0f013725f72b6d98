/*
 * Declares the TareaProceso service contract: object, id and Filtro operations plus a reordering
 * method; every method declares the checked TareaProcesoException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TareaProcesoException;
import com.midero.workflow.negocio.TareaProceso;

import java.util.List;

public interface TareaProcesoService {
    void grabarTareaProceso(TareaProceso tareaProceso)throws TareaProcesoException;
    public TareaProceso leerTareaProceso(Long id)throws TareaProcesoException;
    public void borrarTareaProceso(Long id)throws TareaProcesoException;
    public void actualizarTareaProceso(TareaProceso tareaProceso) throws TareaProcesoException;
    public List listarTareaProceso(Filtro filtro) throws TareaProcesoException;
    /**
     * Unlike the other methods it works from a Long process id and two Integer positions rather
     * than a TareaProceso or a Filtro.
     */
    public void reiniciarOrden(Long idProceso, Integer posInicial, Integer posFinal) throws TareaProcesoException;

}
