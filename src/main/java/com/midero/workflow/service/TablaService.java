/*
 * Declares the Tabla service contract: methods taking a Tabla or a Long id, one returning a Tabla,
 * and a Filtro listing with a raw List; each declares TablaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TablaException;
import com.midero.workflow.negocio.Tabla;

import java.util.List;

public interface TablaService {
    void grabarTabla(Tabla tabla) throws TablaException;
    public Tabla leerTabla(Long id) throws TablaException;
    public void borrarTabla(Long id) throws TablaException;
    public void actualizarTabla(Tabla tabla) throws TablaException;
    public List listarTabla(Filtro filtro) throws TablaException;
}
