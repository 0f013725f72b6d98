/*
 * Declares five DetalleTramiteHis methods: grabar and actualizar receive a record, leer returns
 * one for a Long id, borrar takes the id, and listar maps a Filtro to a raw List; all declare
 * DetalleTramiteHisException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.DetalleTramiteHisException;
import com.midero.workflow.negocio.DetalleTramiteHis;

import java.util.List;

public interface DetalleTramiteHisService {

    public void grabarDetalleTramiteHis(DetalleTramiteHis detalleTramiteHis) throws DetalleTramiteHisException;

    public DetalleTramiteHis leerDetalleTramiteHis(Long id) throws DetalleTramiteHisException;

    public void borrarDetalleTramiteHis(Long id) throws DetalleTramiteHisException;

    public void actualizarDetalleTramiteHis(DetalleTramiteHis detalleTramiteHis) throws DetalleTramiteHisException;

    public List listarDetalleTramiteHis(Filtro filtro) throws DetalleTramiteHisException;

}
