/*
 * Declares the TipoAtributo service contract: methods taking a TipoAtributo or a Long id, one
 * returning a TipoAtributo, and a Filtro listing returning a raw untyped List; each declares the
 * checked TipoAtributoException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TipoAtributoException;
import com.midero.workflow.negocio.TipoAtributo;

import java.util.List;

public interface TipoAtributoService {
    void grabarTipoAtributo(TipoAtributo tipoAtributo)throws TipoAtributoException;
    public TipoAtributo leerTipoAtributo(Long id)throws TipoAtributoException;
    public void borrarTipoAtributo(Long id)throws TipoAtributoException;
    public void actualizarTipoAtributo(TipoAtributo tipoAtributo) throws TipoAtributoException;
    public List listarTipoAtributo(Filtro filtro) throws TipoAtributoException;
}
