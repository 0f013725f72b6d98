/*
 * Declares the ParametroForm service contract: single-record operations by object or Long id, plus
 * two methods driven only by a Filtro, one listing and one deleting; all declare
 * ParametroFormException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.ParametroFormException;
import com.midero.workflow.negocio.ParametroForm;

import java.util.List;

public interface ParametroFormService {

    public void grabarParametroForm(ParametroForm parametroForm) throws ParametroFormException;

    public ParametroForm leerParametroForm(Long id) throws ParametroFormException;

    public void borrarParametroForm(Long id) throws ParametroFormException;
    
    /**
     * Unlike borrarParametroForm it takes no id, only a Filtro, so what it covers depends on the
     * filter passed in.
     */
    public void borrarTodos(Filtro filtro) throws ParametroFormException;

    public void actualizarParametroForm(ParametroForm parametroForm) throws ParametroFormException;

    public List listarParametroForm(Filtro filtro) throws ParametroFormException;
    
}
