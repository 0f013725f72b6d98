package com.midero.workflow.negocio;

public class Estado {

    private Long idEstado;

    private String descripcion;

    public static final String ESTADO = "t_biz_wfl_estados";

    public static final String ID_ESTADO = "c_id_estado";

    public static final String DESCRIPCION = "c_descripcion";

    public Estado() {
        this(null);
    }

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

    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Estado: ").append(descripcion);

        return sb.toString();
    }
}
