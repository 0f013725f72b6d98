package com.midero.workflow.negocio;

public class Prioridad {

    private Long idPrioridad;

    private String descripcion;

    public static final String PRIORIDAD = "t_biz_wfl_prioridades";

    public static final String ID_PRIORIDAD = "c_id_prioridad";

    public static final String DESCRIPCION = "c_descripcion";

    public Prioridad() {
        this(null);
    }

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

    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Prioridad: ").append(descripcion);

        return sb.toString();
    }
}
