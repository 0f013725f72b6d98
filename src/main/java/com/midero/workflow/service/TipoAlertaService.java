/*
 * Declares the TipoAlerta service contract: operations by TipoAlerta object or Long id, one
 * returning a TipoAlerta, and a Filtro listing returning a raw List; each declares
 * TipoAlertaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TipoAlertaException;
import com.midero.workflow.negocio.TipoAlerta;

import java.util.List;

public interface TipoAlertaService {
    void grabarTipoAlerta(TipoAlerta tipoAlerta)throws TipoAlertaException;
    public TipoAlerta leerTipoAlerta(Long id)throws TipoAlertaException;
    public void borrarTipoAlerta(Long id)throws TipoAlertaException;
    public void actualizarTipoAlerta(TipoAlerta tipoAlerta) throws TipoAlertaException;
    public List listarTipoAlerta(Filtro filtro) throws TipoAlertaException;
}
