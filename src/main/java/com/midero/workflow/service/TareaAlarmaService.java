/*
 * Declares the TareaAlarma service contract: operations by TareaAlarma object or by Long id, one
 * returning a TareaAlarma, and a Filtro listing returning a raw List; all of them declare the
 * checked TareaAlarmaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TareaAlarmaException;
import com.midero.workflow.negocio.TareaAlarma;

import java.util.List;

public interface TareaAlarmaService {
    void grabarTareaAlarma(TareaAlarma tareaAlarma) throws TareaAlarmaException;
    public TareaAlarma leerTareaAlarma(Long id) throws TareaAlarmaException;
    public void borrarTareaAlarma(Long id) throws TareaAlarmaException;
    public void actualizarTareaAlarma(TareaAlarma tareaAlarma) throws TareaAlarmaException;
    public List listarTareaAlarma(Filtro filtro) throws TareaAlarmaException;
}
