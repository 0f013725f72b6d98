/*
 * Same contract as the other entity services, applied to Alerta: record-taking and Long-id
 * methods, a Filtro listing that returns a raw List, and AlertaException on each.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.AlertaException;
import com.midero.workflow.negocio.Alerta;

import java.util.List;

public interface AlertaService {

    public void grabarAlerta(Alerta alerta) throws AlertaException;

    public Alerta leerAlerta(Long id) throws AlertaException;

    public void borrarAlerta(Long id) throws AlertaException;

    public void actualizarAlerta(Alerta alerta) throws AlertaException;

    public List listarAlerta(Filtro filtro) throws AlertaException;

}
