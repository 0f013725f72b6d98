/*
 * Mutable record of a state: a Long id and a description, each null unless passed in or set later.
 */
package com.midero.workflow.negocio;

public class Estado {

    private Long idEstado;

    private String descripcion;

    public Estado() {
        this(null);
    }

    /**
     * Sets only the id; the description is filled afterwards through its setter, as the test
     * helper does.
     */
    public Estado(Long idEstado) {
        this.idEstado = idEstado;
    }

    public Long getIdEstado() {
        return idEstado;
    }

    public void setIdEstado(Long idEstado) {
        this.idEstado = idEstado;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
