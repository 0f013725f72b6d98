/*
 * Declares the Tarea service contract: methods taking a Tarea or a Long id, one returning a Tarea,
 * and a Filtro listing with a raw List; each declares TareaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TareaException;
import com.midero.workflow.negocio.Tarea;

import java.util.List;

public interface TareaService {
    void grabarTarea(Tarea tarea) throws TareaException;
    public Tarea leerTarea(Long id) throws TareaException;
    public void borrarTarea(Long id) throws TareaException;
    public void actualizarTarea(Tarea tarea) throws TareaException;
    public List listarTarea(Filtro filtro) throws TareaException;
}
