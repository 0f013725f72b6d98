/*
 * Mutable record of a priority: a Long id and a description, each null unless passed in or set
 * later.
 */
package com.midero.workflow.negocio;

public class Prioridad {

    private Long idPrioridad;

    private String descripcion;

    public Prioridad() {
        this(null);
    }

    /**
     * Sets only the id; the description is filled afterwards through its setter, as the test
     * helper does.
     */
    public Prioridad(Long idPrioridad) {
        this.idPrioridad = idPrioridad;
    }

    public Long getIdPrioridad() {
        return idPrioridad;
    }

    public void setIdPrioridad(Long idPrioridad) {
        this.idPrioridad = idPrioridad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
