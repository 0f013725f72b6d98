/*
 * Declares the Flujo service contract: methods taking a Flujo or a Long id, one returning a Flujo,
 * and a Filtro listing, each declaring the checked FlujoException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.FlujoException;
import com.midero.workflow.negocio.Flujo;

import java.util.List;

public interface FlujoService {
void grabarFlujo(Flujo flujo)throws FlujoException;
    public Flujo leerFlujo(Long id)throws FlujoException;
    public void borrarFlujo(Long id)throws FlujoException;
    public void actualizarFlujo(Flujo flujo) throws FlujoException;
    /**
     * The result is a raw List, so its element type is not enforced and callers cast.
     */
    public List listarFlujo(Filtro filtro) throws FlujoException;  
    public void borrarFlujoYCondicionee(Long id) throws FlujoException;
}
