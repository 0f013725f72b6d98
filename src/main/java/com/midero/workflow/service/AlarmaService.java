/*
 * Declares record-level and id-level methods for Alarma plus a Filtro-driven listing that returns
 * a raw List; every method declares AlarmaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.AlarmaException;
import com.midero.workflow.negocio.Alarma;

import java.util.List;

public interface AlarmaService {

    public void grabarAlarma(Alarma alarma) throws AlarmaException;

    public Alarma leerAlarma(Long id) throws AlarmaException;

    public void borrarAlarma(Long id) throws AlarmaException;

    public void actualizarAlarma(Alarma alarma) throws AlarmaException;

    public List listarAlarma(Filtro filtro) throws AlarmaException;

}
