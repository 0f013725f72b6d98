/*
 * Holds an id and a description and, from every constructor, a list of six JSF SelectItem entries
 * for comparison operators, so any instance can feed a selection component without further setup.
 * All three constructors funnel into the two-argument one, which sets the fields and then builds
 * the list. Public string constants give storage-style names for the type and its two scalar
 * fields; the class itself never reads them.
 */
package com.midero.workflow.negocio;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

public class TipoCondicion {

    private Long idTipoCondicion;

    private String descripcion;

    /**
     * Raw List of SelectItem when built by cargarListaCondiciones; the setter can store any list
     * or null, and the next cargarListaCondiciones call overwrites it again.
     */
    private List tipoCondicionesList;

    public static final String TIPO_CONDICION = "t_biz_wfl_tipos_condiciones";

    public static final String ID_TIPO_CONDICION = "c_id_tipo_condicion";

    public static final String DESCRIPCION = "c_descripcion";

    public TipoCondicion() {
        this(null, null);
    }

    public TipoCondicion(Long id) {
        this(id, null);
    }

    public TipoCondicion(Long idTipoCondicion, String descripcion) {
        this.idTipoCondicion = idTipoCondicion;
        this.descripcion = descripcion;

        // Runs after the fields are set, so even the no-argument constructor yields a non-null
        // list; the list's contents do not depend on the id or the description.
        cargarListaCondiciones();
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Long getIdTipoCondicion() {
        return idTipoCondicion;
    }

    public void setIdTipoCondicion(Long idTipoCondicion) {
        this.idTipoCondicion = idTipoCondicion;
    }

    public List getTipoCondicionesList() {
        return this.tipoCondicionesList;
    }

    public void setTipoCondicionesList(List tipoCondicionesList) {
        this.tipoCondicionesList = tipoCondicionesList;
    }

    /**
     * Discards any earlier list and builds six SelectItem entries whose values and labels are the
     * operator strings, in the order >, <, !=, like, >=, <=.
     */
    public void cargarListaCondiciones() {
        tipoCondicionesList = new ArrayList();
        SelectItem si = new SelectItem();
        si.setLabel(new String(">"));
        si.setValue(new String(">"));
        tipoCondicionesList.add(si);
        SelectItem si1 = new SelectItem();
        si1.setLabel(new String("<"));
        si1.setValue(new String("<"));
        tipoCondicionesList.add(si1);
        SelectItem si2 = new SelectItem();
        si2.setLabel(new String("!="));
        si2.setValue(new String("!="));
        tipoCondicionesList.add(si2);
        SelectItem si3 = new SelectItem();
        si3.setLabel(new String("like"));
        si3.setValue(new String("like"));
        tipoCondicionesList.add(si3);
        SelectItem si4 = new SelectItem();
        si4.setLabel(new String(">="));
        si4.setValue(new String(">="));
        tipoCondicionesList.add(si4);
        SelectItem si5 = new SelectItem();
        si5.setLabel(new String("<="));
        si5.setValue(new String("<="));
        tipoCondicionesList.add(si5);
    }
}
