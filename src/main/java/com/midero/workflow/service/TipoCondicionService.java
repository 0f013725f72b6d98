/*
 * Declares the TipoCondicion service contract: object, id and Filtro operations, two parameterless
 * listings, and two lookups by Long id that return a String rather than a TipoCondicion; every
 * method declares TipoCondicionException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TipoCondicionException;
import com.midero.workflow.negocio.TipoCondicion;

import java.util.List;

public interface TipoCondicionService {
    public void grabarTipoCondicion(TipoCondicion tipoCondicion)throws TipoCondicionException;
    public TipoCondicion leerTipoCondicion(Long id)throws TipoCondicionException;
    public void borrarTipoCondicion(Long id)throws TipoCondicionException;
    public void actualizarTipoCondicion(TipoCondicion tipoCondicion) throws TipoCondicionException;
    public List listarTipoCondicion(Filtro filtro) throws TipoCondicionException;
    /**
     * Takes no Filtro, so it offers no way to narrow the result.
     */
    public List listarCondicion()throws TipoCondicionException;
    public List listarTipoUnion()throws TipoCondicionException;
    /**
     * Returns a String, not an entity, for the given id.
     */
    public String traerTipoUnion(Long id)throws TipoCondicionException;
    public String traerCondiciones(Long id)throws TipoCondicionException;
}
