/*
 * Declares the IniParametro service contract, with operations by object, by Long id and by Filtro;
 * every method declares IniParametroException.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.IniParametroException;
import com.midero.workflow.negocio.IniParametro;

import java.util.List;

public interface IniParametroService {
    void grabarIniParametro(IniParametro iniParametro)throws IniParametroException;
    public IniParametro leerIniParametro(Long id)throws IniParametroException;
    /**
     * Overloaded with the Filtro variant below; Long and Filtro are both reference types, so a
     * call with a bare null literal is ambiguous and does not compile without a cast.
     */
    public void borrarIniParametro(Long id)throws IniParametroException;

    /**
     * Borra los parametros que cumplen el filtro.
     */
    public void borrarIniParametro(Filtro filtro) throws IniParametroException;

    public void actualizarIniParametro(IniParametro iniParametro) throws IniParametroException;
    public List listarIniParametro(Filtro filtro) throws IniParametroException;
}
