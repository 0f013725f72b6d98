/*
 * Contract for TareaProcesoRol with no id-based methods: records are passed in one at a time but
 * deleted and listed only through a Filtro; each method declares TareaProcesoRolException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.TareaProcesoRolException;
import com.midero.workflow.negocio.TareaProcesoRol;

import java.util.List;

public interface TareaProcesoRolService {
    void grabarTareaProcesoRol(TareaProcesoRol tareaProcesoRol) throws TareaProcesoRolException;
    public void borrarTodos(Filtro filtro) throws TareaProcesoRolException;
    public List listarTareaProcesoRol(Filtro filtro) throws TareaProcesoRolException;
}
