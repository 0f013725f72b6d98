/*
 * Holds an id, a description and an icono string for one task type, with public string constants
 * giving storage-style names for the type and its three fields; the shorter constructors pass null
 * for whatever they omit.
 */
package com.midero.workflow.negocio;

public class TipoTarea {

    private Long idTipoTarea;

    private String descripcion;

    private String icono;

    public static final String TIPO_TAREA = "t_biz_wfl_tipos_tareas";

    public static final String ID_TIPO_TAREA = "c_id_tipo_tarea";

    public static final String DESCRIPCION = "c_descripcion";

    public static final String ICONO = "c_icono";

    public TipoTarea() {
        this(null, null, null);
    }

    public TipoTarea(Long id) {
        this(id, null, null);
    }

    public TipoTarea(Long idTipoTarea, String descripcion, String icono) {
        this.idTipoTarea = idTipoTarea;
        this.descripcion = descripcion;
        this.icono = icono;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public Long getIdTipoTarea() {
        return idTipoTarea;
    }

    public void setIdTipoTarea(Long idTipoTarea) {
        this.idTipoTarea = idTipoTarea;
    }

    /**
     * Prints only the description, so two types with different ids and the same description print
     * alike; a null description prints as "Tipo de tarea: null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Tipo de tarea: ").append(descripcion);

        return sb.toString();
    }
}
