/*
 * Besides the per-record, per-id and Filtro-listing methods for AtributoValor, declares
 * grabarOActualizarAtributoValor, a single entry point that sits alongside the separate grabar and
 * actualizar methods.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.AtributoValorException;
import com.midero.workflow.negocio.AtributoValor;

import java.util.List;

public interface AtributoValorService {

    public void grabarAtributoValor(AtributoValor atributoValor) throws AtributoValorException;

    public AtributoValor leerAtributoValor(Long id) throws AtributoValorException;

    public void borrarAtributoValor(Long id) throws AtributoValorException;

    public void actualizarAtributoValor(AtributoValor atributoValor) throws AtributoValorException;

    public void grabarOActualizarAtributoValor(AtributoValor atributoValor) throws AtributoValorException;

    public List listarAtributoValor(Filtro filtro) throws AtributoValorException;

    /**
     * Returns a String found from a tramite id and a name, not an AtributoValor object.
     */
    public String buscarValorTramite(Long idTramite, String nombre) throws AtributoValorException;
}
