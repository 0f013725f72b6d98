package com.midero.workflow.negocio;

/**
 * Clase que representa al tipo de alerta para el soporte de alarmas del workflow.
 * 
 */
public class TipoAlerta {
    
    /** Atributo que identifica al tipo de alerta en la base de datos. */
    private Long idTipoAlerta;
    
    /** Descripcion del tipo de alerta. */
    private String descripcion;

    /** Atributo estatico que representa el nombre de la tabla de TipoAlerta. */
    public static final String TIPO_ALERTA = "t_biz_wfl_tipos_alertas";
    
    /** Atributo estatico que representa el campo idTipoAlerta en la tabla TipoAlerta. */
    public static final String ID_TIPO_ALERTA = "c_id_tipo_alerta";

    /** Atributo estatico que representa el campo descripcion en la tabla TipoAlerta. */
    public static final String DESCRIPCION = "c_descripcion";

    /**
     * Constructor de TipoAlerta sin parametros.
     * 
     */
    public TipoAlerta() {
        // Both fields start as null.
        this(null, null);
    }

    /**
     * Constructor de TipoAlerta con un parametro.
     * 
     * @param idTipoAlerta Identifica al tipo de alerta.
     */
    public TipoAlerta(Long idTipoAlerta) {
        // Only the id is set. The description stays null until setDescripcion is called.
        this(idTipoAlerta, null);
    }

    /**
     * Constructor de TipoAlerta con parametros.
     * 
     * @param idTipoAlerta Identificador del tipo de alerta en la base de datos.
     * @param descripcion Descripcion del tipo de alerta.
     */
    public TipoAlerta(Long idTipoAlerta, String descripcion) {
        // Stored as given. No equals is defined, so two alert types with the same id are still
        // different objects in comparisons.
        this.idTipoAlerta = idTipoAlerta;
        this.descripcion = descripcion;
    }

    /**
     * Devuelve la descripcion del tipo alerta.
     * 
     * @return descripcion Almacena la descripcion del tipo de alerta.
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Establece la descripcion del tipo de alerta.
     * 
     * @param descripcion Breve descripcion del tipo de alerta.
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Devuelve la identificacion del tipo de alerta.
     * 
     * @return idTipoAlerta Almacena el identificador del tipo de alerta.
     */
    public Long getIdTipoAlerta() {
        return idTipoAlerta;
    }

    /**
     * Establece la identificacion del tipo de alerta.
     * 
     * @param idTipoAlerta Identificador del tipo de alerta.
     */
    public void setIdTipoAlerta(Long idTipoAlerta) {
        this.idTipoAlerta = idTipoAlerta;
    }
}
