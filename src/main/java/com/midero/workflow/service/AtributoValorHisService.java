/*
 * Declares five methods for AtributoValorHis: grabar and actualizar take a whole record, leer and
 * borrar take a Long id, and listarAtributoValorHis turns a Filtro into a raw List; all declare
 * AtributoValorHisException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.AtributoValorHisException;
import com.midero.workflow.negocio.AtributoValorHis;

import java.util.List;

public interface AtributoValorHisService {

    public void grabarAtributoValorHis(AtributoValorHis atributoValorHis) throws AtributoValorHisException;

    public AtributoValorHis leerAtributoValorHis(Long id) throws AtributoValorHisException;

    public void borrarAtributoValorHis(Long id) throws AtributoValorHisException;

    public void actualizarAtributoValorHis(AtributoValorHis atributoValorHis) throws AtributoValorHisException;

    public List listarAtributoValorHis(Filtro filtro) throws AtributoValorHisException;
}
