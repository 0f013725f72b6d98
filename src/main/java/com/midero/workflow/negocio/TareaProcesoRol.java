package com.midero.workflow.negocio;

/**
 * Clase que contiene a la relacion entre roles y tareas de procesos.
 * 
 */
public class TareaProcesoRol {

    /** Almacena el identificador del rol. */
    private Long idRol;
    
    /** Almacena el identificador de la tarea del proceso. */
    private Long idTareaProceso;
    
    /** Atributo estatico que almacena el nombre de la tabla de TareaProcesoRol. */
    public static final String TAREA_PROCESO_ROL = "t_biz_wfl_tarea_proceso_rol";
    
    /** Atributo estatico que almacena el nombre del idRol de la tabla de TareaProcesoRol. */
    public static final String ID_ROL = "c_id_rol";
    
    /** Atributo estatico que almacena el nombre del idTareaProceso de la tabla de TareaProcesoRol. */
    public static final String ID_TAREA_PROCESO = "c_id_tarea_proceso";
    
    /**
     * Constructor de TareaProcesoRol sin parametros.
     * 
     */
    public TareaProcesoRol() {
        // Both ids start as null. There is no id of its own: the pair of rol and tarea-proceso ids
        // is all an instance holds.
        this(null,null);
    }
    
    /**
     * Constructor de TareaProcesoRol con parametros.
     * 
     * @param idRol Identifica al rol.
     * @param idTareaProceso Identifica a la tarea del proceso.
     */
    public TareaProcesoRol(Long idRol, Long idTareaProceso){
        // Argument order is rol first, then tarea-proceso. Both are Long, so swapping them still
        // compiles.
        this.idRol = idRol;
        this.idTareaProceso = idTareaProceso;
    }

    /**
     * Devuelve el identificador del rol.
     * 
     * @return idRol Almacena el identificador del rol.
     */
    public Long getIdRol() {
        return idRol;
    }

    /**
     * Establece el identificador del rol.
     * 
     * @param idRol Identificador del rol.
     */
    public void setIdRol(Long idRol) {
        this.idRol = idRol;
    }

    /**
     * Devuelve el identificador de la tarea del proceso.
     * 
     * @return idTareaProceso Almacena el identificador de la tarea del proceso.
     */
    public Long getIdTareaProceso() {
        return idTareaProceso;
    }

    /**
     * Establece el identificador de la tarea del proceso.
     * 
     * @param idTareaProceso Identificador de la tarea del proceso.
     */
    public void setIdTareaProceso(Long idTareaProceso) {
        this.idTareaProceso = idTareaProceso;
    }
}
