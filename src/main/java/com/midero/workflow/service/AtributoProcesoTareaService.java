/*
 * Declares the usual per-record and per-id methods for AtributoProcesoTarea plus two bulk ones:
 * borrarTodos takes a Filtro rather than an id, and actualizarListaAtributoProcesoTarea takes a
 * raw List.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.AtributoProcesoTareaException;
import com.midero.workflow.negocio.AtributoProcesoTarea;

import java.util.List;

public interface AtributoProcesoTareaService {

    public void grabarAtributoProcesoTarea(AtributoProcesoTarea atributoProcesoTarea) throws AtributoProcesoTareaException;

    public AtributoProcesoTarea leerAtributoProcesoTarea(Long id) throws AtributoProcesoTareaException;

    public void borrarAtributoProcesoTarea(Long id) throws AtributoProcesoTareaException;

    public void borrarTodos(Filtro filtro) throws AtributoProcesoTareaException;

    public void actualizarAtributoProcesoTarea(AtributoProcesoTarea atributoProcesoTarea) throws AtributoProcesoTareaException;

    /**
     * The List is raw, so the compiler accepts any elements; a caller can pass objects that are
     * not AtributoProcesoTarea without a compile error.
     */
    public void actualizarListaAtributoProcesoTarea(List lista) throws AtributoProcesoTareaException;

    public List listarAtributoProcesoTarea(Filtro filtro) throws AtributoProcesoTareaException;
}
