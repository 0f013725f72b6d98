/*
 * Extends the usual DetalleTramite methods with grabarDetalleTramiteConHis, a second save entry
 * point, and two finalizarDetalleTramite overloads that report their outcome as a boolean.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.DetalleTramiteException;
import com.midero.workflow.negocio.DetalleTramite;

import java.util.List;

public interface DetalleTramiteService {

    public void grabarDetalleTramite(DetalleTramite detalleTramite) throws DetalleTramiteException;

    public void grabarDetalleTramiteConHis(DetalleTramite detalleTramite) throws DetalleTramiteException;

    public DetalleTramite leerDetalleTramite(Long detalleTramiteId) throws DetalleTramiteException;

    public void borrarDetalleTramite(Long detalleTramiteId) throws DetalleTramiteException;

    public void actualizarDetalleTramite(DetalleTramite detalleTramite) throws DetalleTramiteException;

    public List listarDetalleTramite(Filtro filtro) throws DetalleTramiteException;

    public boolean finalizarDetalleTramite(Long idDetalleTramite) throws DetalleTramiteException;

    /**
     * This overload takes the record itself and a StringBuffer; because the buffer is mutable, an
     * implementation can write text into it that the caller reads after the call.
     */
    public boolean finalizarDetalleTramite(DetalleTramite detalleTramite, StringBuffer msg) throws DetalleTramiteException;
}
