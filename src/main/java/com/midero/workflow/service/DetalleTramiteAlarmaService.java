/*
 * Declares five methods for DetalleTramiteAlarma, keyed by a Long named pId: two take a whole
 * record, two take the key, and listarDetalleTramiteAlarma returns a raw List for a Filtro; each
 * declares DetalleTramiteAlarmaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.DetalleTramiteAlarmaException;
import com.midero.workflow.negocio.DetalleTramiteAlarma;

import java.util.List;

public interface DetalleTramiteAlarmaService {

    public void grabarDetalleTramiteAlarma(DetalleTramiteAlarma detalleTramiteAlarma) throws DetalleTramiteAlarmaException;

    public DetalleTramiteAlarma leerDetalleTramiteAlarma(Long pId) throws DetalleTramiteAlarmaException;

    public void borrarDetalleTramiteAlarma(Long pId) throws DetalleTramiteAlarmaException;

    public void actualizarDetalleTramiteAlarma(DetalleTramiteAlarma detalleTramiteAlarma) throws DetalleTramiteAlarmaException;

    public List listarDetalleTramiteAlarma(Filtro filtro) throws DetalleTramiteAlarmaException;

}
