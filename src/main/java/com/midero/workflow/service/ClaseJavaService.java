/*
 * Declares methods on ClaseJava: two take the record, two take a Long id, and one returns a raw
 * List for a Filtro; each declares ClaseJavaException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.ClaseJavaException;
import com.midero.workflow.negocio.ClaseJava;

import java.util.List;

public interface ClaseJavaService {

    public void grabarClaseJava(ClaseJava claseJava) throws ClaseJavaException;

    public ClaseJava leerClaseJava(Long id) throws ClaseJavaException;

    public void borrarClaseJava(Long id) throws ClaseJavaException;

    public void actualizarClaseJava(ClaseJava claseJava) throws ClaseJavaException;

    public List listarClaseJava(Filtro filtro) throws ClaseJavaException;

}
