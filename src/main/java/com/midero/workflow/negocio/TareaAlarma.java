package com.midero.workflow.negocio;

/**
 * Clase que contiene a la relacion entre tarea y alarma.
 * 
 */
public class TareaAlarma {

    /** Identificador de la relacion en la base de datos. */
    private Long idTareaAlarma;
    
    /** Almacena el identificador de la alarma. */
    private Long idAlarma;
    
    /** Almacena el identificador de la tarea. */
    private Long idTarea;
    
    /** Atributo estatico que representa el nombre de la tabla de TareaAlarma. */
    public static final String TAREA_ALARMA = "t_biz_wfl_tareas_alarmas";
    
    /** Atributo estatico que representa el campo idTareaAlarma en la tabla de TareaAlarma. */
    public static final String ID_TAREA_ALARMA = "c_id_tarea_alarma";
    
    /** Atributo estatico que representa el campo idAlarma en la tabla de TareaAlarma. */
    public static final String ID_ALARMA = "c_id_alarma";
    
    /** Atributo estatico que representa el campo idTarea en la tabla de TareaAlarma. */
    public static final String ID_TAREA = "c_id_tarea";
    
    /**
     * Constructor de TareaAlarma sin parametros.
     * 
     */
    public TareaAlarma() {
        // All ids start as null. The link stores plain ids of the task and the alarm rather than
        // the objects. No equals is defined, so two links with equal ids are told apart only by
        // object identity.
        this(null, null, null);
    }
    
    /**
     * Constructor de TareaAlarma con un parametro.
     * 
     * @param idTareaAlarma Establece el id de la relacion.
     */
    public TareaAlarma(Long idTareaAlarma) {
        this(idTareaAlarma, null, null);
    }
    
    /**
     * Constructor de TareaAlarma con parametros.
     * 
     * @param idTareaAlarma Identifica a la relacion.
     * @param idAlarma Establece el id de la alarma.
     * @param idTarea Establece el id de la tarea.
     */
    public TareaAlarma(Long idTareaAlarma, Long idAlarma, Long idTarea) {
        // Argument order is relation id, then alarm id, then task id. Alarm comes before task, and
        // since both are Long, swapping them still compiles.
        this.idTareaAlarma = idTareaAlarma;
        this.idAlarma = idAlarma;
        this.idTarea = idTarea;
    }
    
    /**
     * Devuelve el identificador de la alarma.
     * 
     * @return idAlarma Identificador de la alarma.
     */
    public Long getIdAlarma() {
        return idAlarma;
    }

    /**
     * Establece el identificador de la alarma.
     * 
     * @param idAlarma Identificador de la alarma.
     */
    public void setIdAlarma(Long idAlarma) {
        this.idAlarma = idAlarma;
    }

    /**
     * Devuelve el identificador de la tarea.
     * 
     * @return idTarea Identificador de la tarea.
     */
    public Long getIdTarea() {
        return idTarea;
    }

    /**
     * Establece el identificador de la tarea.
     * 
     * @param idTarea Identificador de la tarea.
     */
    public void setIdTarea(Long idTarea) {
        this.idTarea = idTarea;
    }

    /**
     * Devuelve el identificador de la relacion en la base de datos.
     * 
     * @return idTareaAlarma Almacena el identificador de la relacion.
     */
    public Long getIdTareaAlarma() {
        return idTareaAlarma;
    }

    /**
     * Establece el identificador de la relacion en la base de datos.
     * 
     * @param idTareaAlarma Identificador de la relacion.
     */
    public void setIdTareaAlarma(Long idTareaAlarma) {
        this.idTareaAlarma = idTareaAlarma;
    }
}
