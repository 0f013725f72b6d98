package com.midero.workflow.negocio;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que contiene a la relacion entre tarea y proceso.
 * 
 */
public class TareaProceso {

    /** Identificador de la relacion en la base de datos. */
    private Long idTareaProceso;

    /** Almacena el identificador del proceso. */
    private Long idProceso;

    /** Almacena el identificador de la tarea. */
    private Long idTarea;

    /** Almacena el identificador del rol. */
    private Long idRol;

    /** Almacena el orden en el cual se dispondra la tarea dentro del proceso. */
    private Integer orden;
    
    /** Almacena si la tarea dentro del proceso permite el control de concurrencia. */
    private boolean ctrlConcurrencia;
    
    /** Identificadores de los atributos asociados. */
    private List idAtributos;

    /** Atributo estatico que representa el nombre de la tabla de TareaProceso. */
    public static final String TAREA_PROCESO = "t_biz_wfl_tareas_procesos";

    /** Atributo estatico que representa el campo idTareaProceso en la tabla de TareaProceso. */
    public static final String ID_TAREA_PROCESO = "c_id_tarea_proceso";

    /** Atributo estatico que representa el campo idProceso en la tabla de TareaProceso. */
    public static final String ID_PROCESO = "c_id_proceso";

    /** Atributo estatico que representa el campo idTarea en la tabla de TareaProceso. */
    public static final String ID_TAREA = "c_id_tarea";

    /** Atributo estatico que representa el campo idRol en la tabla de TareaProceso. */
    public static final String ID_ROL = "c_id_rol";

    /** Atributo estatico que representa el campo orden en la tabla de TareaProceso. */
    public static final String ORDEN = "c_orden";
    
    /** Atributo estatico que representa el campo concurrencia en la tabla de TareaProceso. */
    public static final String CTRL_CONCURRENCIA = "c_ctrl_concurrencia";

    /**
     * Constructor de TareaProceso sin parametros.
     * 
     */
    public TareaProceso() {
        // Defaults are zero-valued wrappers and an empty list instead of null. That lets a
        // default-built object go through the copy constructor, which unboxes every id and orden.
        this(new Long(0), new Long(0), new Long(0), new Long(0), new Integer(0), false, new ArrayList());
    }

    /**
     * Constructor de TareaProceso con un parametro.
     * 
     * @param idTareaProceso Establece el id de la relacion.
     */
    public TareaProceso(Long idTareaProceso) {
        // Same zero defaults as the no-argument constructor, with only the relation id set.
        this(idTareaProceso, new Long(0), new Long(0), new Long(0), new Integer(0), false, new ArrayList());
    }

    /**
     * Constructor de TareaProceso con parametros.
     * 
     * @param idTareaProceso Identifica a la relacion.
     * @param idProceso Establece el id del proceso.
     * @param idTarea Establece el id de la tarea.
     * @param idRol Establece el id del rol.
     * @param orden Establece el orden de la tarea dentro del proceso.
     * @param ctrlConcurrencia Establece si se controla la concurrencia.
     * @param idAtributos Identificadores de los atributos asociados.
     */
    public TareaProceso(Long idTareaProceso, Long idProceso, Long idTarea, Long idRol,
            Integer orden, boolean ctrlConcurrencia, List idAtributos) {

        this.idTareaProceso = idTareaProceso;
        this.idProceso = idProceso;
        this.idTarea = idTarea;
        this.idRol = idRol;
        this.orden = orden;
        this.ctrlConcurrencia = ctrlConcurrencia;
        // The list is kept by reference, so later changes made through the caller's list show up
        // here. It is a raw List, and nothing here restricts the element type.
        this.idAtributos = idAtributos;
    }

    /**
     * Constructor de copia.
     * 
     * @param tProceso Indica cual es el tareaProceso que se quiere copiar.
     */
    public TareaProceso(TareaProceso tProceso) {
        // Every boxed field is unboxed, so idTareaProceso, idProceso, idTarea, idRol and orden
        // must all be non-null in the source. The copy gets fresh wrappers with equal values.
        this.idTareaProceso = new Long(tProceso.getIdTareaProceso().longValue());
        this.idProceso = new Long(tProceso.getIdProceso().longValue());
        this.idTarea = new Long(tProceso.getIdTarea().longValue());
        this.idRol = new Long(tProceso.getIdRol().longValue());
        this.orden = new Integer(tProceso.getOrden().intValue());
        this.ctrlConcurrencia = tProceso.getCtrlConcurrencia();
        this.idAtributos = tProceso.getIdAtributos() == null ? null : new ArrayList(tProceso.getIdAtributos());
    }

    /**
     * Devuelve el identificador del proceso.
     * 
     * @return idProceso Identificador del proceso.
     */
    public Long getIdProceso() {
        return idProceso;
    }

    /**
     * Establece el identificador del proceso.
     * 
     * @param idProceso Identificador del proceso.
     */
    public void setIdProceso(Long idProceso) {
        this.idProceso = idProceso;
    }

    /**
     * Devuelve el identificador del rol.
     * 
     * @return idRol Identificador del rol.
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
     * @return idTareaProceso Almacena el identificador de la relacion.
     */
    public Long getIdTareaProceso() {
        return idTareaProceso;
    }

    /**
     * Establece el identificador de la relacion en la base de datos.
     * 
     * @param idTareaProceso Identificador de la relacion.
     */
    public void setIdTareaProceso(Long idTareaProceso) {
        this.idTareaProceso = idTareaProceso;
    }
    
    /**
     * Devuelve el orden en que se encuentra la tarea dentro del proceso.
     * 
     * @return orden Almacena el orden de la tarea dentro del proceso.
     */
    public Integer getOrden() {
        return orden;
    }

    /**
     * Establece el orden en que se encuentra la tarea dentro del proceso.
     * 
     * @param orden Establece el orden de la tarea dentro del proceso.
     */
    public void setOrden(Integer orden) {
        this.orden = orden;
    }


    /**
     * Backed by a primitive, so it is false unless set.
     */
    public boolean getCtrlConcurrencia() {
        return ctrlConcurrencia;
    }

    public void setCtrlConcurrencia(boolean ctrlConcurrencia) {
        this.ctrlConcurrencia = ctrlConcurrencia;
    }
    
    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List getIdAtributos() {
        return idAtributos;
    }

    public void setIdAtributos(List idAtributos) {
        this.idAtributos = idAtributos;
    }

    /**
     * Este metodo crea un string con todos los atributos del objeto.
     * 
     * @return un string con todos los atributos del objeto.
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer();

        str.append("ProcesoTarea: ");

        // idTareaProceso and ctrlConcurrencia are not printed, so two different relations can
        // produce the same text.
        str.append(ID_PROCESO).append(" = ").append(idProceso).append("|");
        str.append(ID_ROL).append(" = ").append(idRol).append("|");
        str.append(ID_TAREA).append(" = ").append(idTarea).append("|");
        str.append(ORDEN).append(" = ").append(orden).append("|");

        return str.toString();
    }

    /**
     * Este metodo indica si dos Objetos TareaProceso son iguales.
     * 
     * @param obj TareaProceso con la cual se quiere comparar el objeto que llama al metodo.
     * @return true si el objeto a comparar es igual
     * false si el objeto a comparar no es igual.
     */
    @Override
    public boolean equals(Object obj) {

        // Equality depends on idTareaProceso alone. Process, task, rol and order take no part.
        if (!(obj instanceof TareaProceso)) { // instanceof tambien descarta null.
            return false;
        }

        TareaProceso tProceso = (TareaProceso) obj;

        // An object with a null id (not yet saved) equals only itself.
        return obj == this || (idTareaProceso != null && idTareaProceso.equals(tProceso.getIdTareaProceso()));
    }

    @Override
    public int hashCode() {
        return idTareaProceso == null ? 0 : idTareaProceso.hashCode();
    }
}
