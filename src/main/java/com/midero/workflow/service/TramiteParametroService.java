package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TramiteParametroException;
import com.midero.workflow.negocio.TramiteParametro;

import java.util.List;

/**
 * Declares the TramiteParametro service contract: operations by TramiteParametro object or by Long
 * id, one returning a TramiteParametro, and a Filtro listing returning a raw, untyped List; every
 * method declares the checked TramiteParametroException.
 */
public interface TramiteParametroService {
    void grabarTramiteParametro(TramiteParametro tramiteParametro)throws TramiteParametroException;
    public TramiteParametro leerTramiteParametro(Long id)throws TramiteParametroException;
    public void borrarTramiteParametro(Long id)throws TramiteParametroException;
    public void actualizarTramiteParametro(TramiteParametro tramiteParametro) throws TramiteParametroException;
    public List listarTramiteParametro(Filtro filtro) throws TramiteParametroException;
}
