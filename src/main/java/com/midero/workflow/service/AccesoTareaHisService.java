/*
 * Declares five methods over AccesoTareaHis: two take a whole record, two take a Long id
 * (leerAccesoTareaHis returning a record), and listarAccesoTareaHis takes a Filtro and returns a
 * raw List.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.AccesoTareaHisException;
import com.midero.workflow.negocio.AccesoTareaHis;

import java.util.List;

public interface AccesoTareaHisService {

    public void grabarAccesoTareaHis(AccesoTareaHis accesoTareaHis) throws AccesoTareaHisException;

    public AccesoTareaHis leerAccesoTareaHis(Long id) throws AccesoTareaHisException;

    public void borrarAccesoTareaHis(Long id) throws AccesoTareaHisException;

    public void actualizarAccesoTareaHis(AccesoTareaHis accesoTareaHis) throws AccesoTareaHisException;

    public List listarAccesoTareaHis(Filtro filtro) throws AccesoTareaHisException;
}
