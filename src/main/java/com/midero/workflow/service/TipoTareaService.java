package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TipoTareaException;
import com.midero.workflow.negocio.TipoTarea;

import java.util.List;

/**
 * Declares the TipoTarea service contract: methods taking a TipoTarea or a Long id, one returning
 * a TipoTarea, and a Filtro listing returning a raw List; each declares TipoTareaException.
 */
public interface TipoTareaService {
 void grabarTipoTarea(TipoTarea tipoTarea)throws TipoTareaException;
    public TipoTarea leerTipoTarea(Long id)throws TipoTareaException;
    public void borrarTipoTarea(Long id)throws TipoTareaException;
    public void actualizarTipoTarea(TipoTarea tipoTarea) throws TipoTareaException;
    public List listarTipoTarea(Filtro filtro) throws TipoTareaException;
}
