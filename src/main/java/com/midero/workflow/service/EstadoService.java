/*
 * Declares methods for Estado: grabarEstado and actualizarEstado take a record, leerEstado and
 * borrarEstado take a Long id, and listarEstado turns a Filtro into a raw List.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.EstadoException;
import com.midero.workflow.negocio.Estado;

import java.util.List;

public interface EstadoService {

    public void grabarEstado(Estado estado) throws EstadoException;

    public Estado leerEstado(Long id) throws EstadoException;

    public void borrarEstado(Long id) throws EstadoException;

    public void actualizarEstado(Estado estado) throws EstadoException;

    public List listarEstado(Filtro filtro) throws EstadoException;

}
