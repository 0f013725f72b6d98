/*
 * Declares per-record, per-id and Filtro-based methods for FlujoCondicion, including borrarTodos,
 * which takes a Filtro instead of an id.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.FlujoCondicionException;
import com.midero.workflow.negocio.FlujoCondicion;

import java.util.List;

public interface FlujoCondicionService {

    public void grabarFlujoCondicion(FlujoCondicion flujoCondicion) throws FlujoCondicionException;

    public FlujoCondicion leerFlujoCondicion(Long id) throws FlujoCondicionException;

    public void borrarFlujoCondicion(Long id) throws FlujoCondicionException;

    public void borrarTodos(Filtro filtro) throws FlujoCondicionException;

    public void actualizarFlujoCondicion(FlujoCondicion flujoCondicion) throws FlujoCondicionException;

    public List listarFlujoCondicion(Filtro filtro) throws FlujoCondicionException;

    /**
     * These two take no arguments and return String arrays, so the values come entirely from the
     * implementation rather than from any FlujoCondicion passed in.
     */
    public String[] devolverParentesisInicial() throws FlujoCondicionException;

    public String[] devolverParentesisFinal() throws FlujoCondicionException;
}
