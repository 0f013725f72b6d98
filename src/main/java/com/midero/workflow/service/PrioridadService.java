/*
 * Declares the Prioridad service contract: methods taking a Prioridad or a Long id, one returning
 * a Prioridad, and a Filtro listing returning a raw List; each declares PrioridadException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.PrioridadException;
import com.midero.workflow.negocio.Prioridad;

import java.util.List;

public interface PrioridadService {
    void grabarPrioridad(Prioridad prioridad)throws PrioridadException;
    public Prioridad leerPrioridad(Long id)throws PrioridadException;
    public void borrarPrioridad(Long id)throws PrioridadException;
    public void actualizarPrioridad(Prioridad prioridad) throws PrioridadException;
    public List listarPrioridad(Filtro filtro) throws PrioridadException;
}
