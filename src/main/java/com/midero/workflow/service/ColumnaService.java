/*
 * Declares record-taking, Long-id and Filtro-listing methods for Columna; listarColumna returns a
 * raw List, so callers cast each element themselves. Every method declares ColumnaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.ColumnaException;
import com.midero.workflow.negocio.Columna;

import java.util.List;

public interface ColumnaService {

    public void grabarColumna(Columna columna) throws ColumnaException;

    public Columna leerColumna(Long id) throws ColumnaException;

    public void borrarColumna(Long id) throws ColumnaException;

    public void actualizarColumna(Columna columna) throws ColumnaException;

    public List listarColumna(Filtro filtro) throws ColumnaException;

}
