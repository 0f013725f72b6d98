/*
 * Declares the FormExterno service contract: operations keyed by a FormExterno object or a Long id
 * plus a Filtro-driven listing, all reporting failure through the checked FormExternoException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.FormExternoException;
import com.midero.workflow.negocio.FormExterno;

import java.util.List;

public interface FormExternoService {
void grabarFormExterno(FormExterno formExterno)throws FormExternoException;
    public FormExterno leerFormExterno(Long id)throws FormExternoException;
    public void borrarFormExterno(Long id)throws FormExternoException;
    public void actualizarFormExterno(FormExterno formExterno) throws FormExternoException;
    /**
     * The result is a raw List, so its element type is unchecked.
     */
    public List listarFormExterno(Filtro filtro) throws FormExternoException;
}
