package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TramiteException;
import com.midero.workflow.negocio.Tramite;

import java.sql.Timestamp;
import java.util.List;

public interface TramiteService {
    void grabarTramite(Tramite tramite) throws TramiteException;
    public Tramite leerTramite(Long id) throws TramiteException;
    public void borrarTramite(Long id) throws TramiteException;
    public void actualizarTramite(Tramite tramite) throws TramiteException;
    public List listarTramite(Filtro filtro) throws TramiteException;
    /**
     * Every criterion except tipoFecha is an object and can be passed as null; tipoFecha is a
     * primitive int and always needs a value.
     */
    public List buscarTodos(String valorParam, String tituloProceso, Long idSuper, Long idEstado, Timestamp fechaDesde, Timestamp fechaHasta, int tipoFecha) throws TramiteException;
    /**
     * Returns a List, so callers must handle zero or several results for one codigoUnico.
     */
    public List leerTramiteCU(String codigoUnico) throws TramiteException;
}
