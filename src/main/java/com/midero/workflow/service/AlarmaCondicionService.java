/*
 * Declares the same five-method shape for AlarmaCondicion, keyed by a Long named idPk: two methods
 * take a whole AlarmaCondicion, two take the key, and one maps a Filtro to a raw List; all declare
 * AlarmaCondicionException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.AlarmaCondicionException;
import com.midero.workflow.negocio.AlarmaCondicion;

import java.util.List;

public interface AlarmaCondicionService {

    public void grabarAlarmaCondicion(AlarmaCondicion alarmaCondicion) throws AlarmaCondicionException;

    public AlarmaCondicion leerAlarmaCondicion(Long idPk) throws AlarmaCondicionException;

    public void borrarAlarmaCondicion(Long idPk) throws AlarmaCondicionException;

    public void actualizarAlarmaCondicion(AlarmaCondicion alarmaCondicion) throws AlarmaCondicionException;

    public List listarAlarmaCondicion(Filtro filtro) throws AlarmaCondicionException;

}
