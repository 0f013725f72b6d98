/*
 * Declares the ProcesoAtributo service contract: the object, id and Filtro operations plus
 * sql-prefixed methods that pair a ProcesoAtributo with a tramite id or a property Map and return
 * nothing, a String, a List or a boolean. Every method declares ProcesoAtributoException, so
 * callers handle one checked type throughout.
 */
package com.midero.workflow.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.exception.ProcesoAtributoException;
import com.midero.workflow.negocio.ProcesoAtributo;

import java.util.List;
import java.util.Map;

public interface ProcesoAtributoService {
    void grabarProcesoAtributo(ProcesoAtributo procesoAtributo)throws ProcesoAtributoException;
    public ProcesoAtributo leerProcesoAtributo(Long id)throws ProcesoAtributoException;
    public void borrarProcesoAtributo(Long id)throws ProcesoAtributoException;
    public void actualizarProcesoAtributo(ProcesoAtributo procesoAtributo) throws ProcesoAtributoException;
    public List listarProcesoAtributo(Filtro filtro) throws ProcesoAtributoException;
    public void sqlGrabar(ProcesoAtributo procesoAtributo, Long idTramite) throws  ProcesoAtributoException;
    public String sqlValor(ProcesoAtributo procesoAtributo, Long idTramite) throws  ProcesoAtributoException;
    public List sqlLista(ProcesoAtributo procesoAtributo, Long idTramite) throws  ProcesoAtributoException;
    /**
     * Overloaded with the Map form below; the first two parameters match, so a bare null third
     * argument is ambiguous between Long and Map and needs a cast.
     */
    public boolean sqlValida(ProcesoAtributo procesoAtributo, String valor, Long idTramite) throws  ProcesoAtributoException;
    public boolean sqlValida(ProcesoAtributo procesoAtributo, String valor, Map propiedades)throws  ProcesoAtributoException;
    /**
     * Unlike the other sql methods it takes no ProcesoAtributo, only two Strings.
     */
    public boolean sqlValidaNomTramite(String valor, String tituloProc)throws ProcesoAtributoException;
}
