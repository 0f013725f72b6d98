package com.midero.workflow.negocio;

/**
 * Clase que representa a una tarea para el workflow.
 * 
 */
public class Tarea {

    /** Atributo que identifica a la tarea en la base de datos. */
    private Long idTarea;

    /** Atributo que establece el titulo de la tarea. */
    private String titulo;

    /** Atributo que establece la descripcion de la tarea. */
    private String comentario;

    /** Atributo que almacena el tipo de tarea. */
    private TipoTarea tipoTarea;

    /** Atributo que almacena el tiempo aproximado de duracion de la tarea. */
    private Integer duracion;

    /** Atributo que almacena si la tarea se encuentra activa o no. */
    private boolean activo;
    
    /** Almacena el documento contractual de la tarea. */
    private FormExterno docContractual;

    /** Almacena el formulario externo de la tarea. */
    private FormExterno formExterno;

    /** Atributo que almacena el job externo de la tarea. */
    private String jobExterno;    
    
    /** Atributo estatico que representa el nombre de la tabla de Tarea. */
    public static final String TAREA = "t_biz_wfl_tareas";

    /** Atributo estatico que representa el campo idTarea en la tabla Tarea. */
    public static final String ID_TAREA = "c_id_tarea";

    /** Atributo estatico que representa el campo titulo en la tabla Tarea. */
    public static final String TITULO = "c_titulo";

    /** Atributo estatico que representa el campo comentario en la tabla Tarea. */
    public static final String COMENTARIO = "c_comentario";

    /** Atributo estatico que representa el campo idTipoTarea en la tabla Tarea. */
    public static final String ID_TIPO_TAREA = "c_id_tipo_tarea";

    /** Atributo estatico que representa el campo duracion en la tabla Tarea. */
    public static final String DURACION = "c_duracion";

    /** Atributo estatico que representa el campo activo en la tabla Tarea. */
    public static final String ACTIVO = "c_activo";
    
    /** Atributo estatico que representa el campo documento contractual en la tabla Tarea. */
    public static final String ID_DOC_CONTRACTUAL = "c_id_doc_contractual";

    /** Atributo estatico que representa el campo formulario externo en la tabla Tarea. */
    public static final String ID_FORM_EXTERNO = "c_id_form_externo";

    /** Atributo estatico que representa el campo job externo en la tabla Tarea. */
    public static final String JOB_EXTERNO = "c_job_externo";
    
    /**
     * Constructor de Tarea sin parametros.
     * 
     */
    public Tarea() {
        // Type and both forms get placeholder objects with id 0 instead of null, so toString can
        // read their ids on a freshly built task. The remaining references start null and the task
        // starts inactive.
        this(null, null, null, new TipoTarea(new Long(0)), null, false, new FormExterno(new Long(0)), new FormExterno(new Long(0)), null);
    }

    /**
     * Constructor de Tarea con un parametro.
     * 
     * @param idTarea Identifica al tarea.
     */
    public Tarea(Long idTarea) {
        // Same placeholders as the no-argument constructor, with only the id set.
        this(idTarea, null, null, new TipoTarea(new Long(0)), null, false, new FormExterno(new Long(0)), new FormExterno(new Long(0)), null);
    }

    /**
     * Constructor de Tarea con parametros.
     * 
     * @param idTarea Identificador de la tarea en la base de datos.
     * @param titulo Titulo de la tarea.
     * @param descripcion Breve descripcion de la tarea.
     * @param tipoTarea Tipo de la tarea.
     * @param duracion Tiempo aproximado en dias en que demora realizar la tarea.
     * @param activo Indica si la tarea se encuentra activa.
     * @param docContractual Documento contractual de la tarea.
     * @param formExterno Formulario externo de la tarea.
     * @param jobExterno Job externo de la tarea.
     */
    public Tarea(Long idTarea, String titulo, String descripcion, TipoTarea tipoTarea,
            Integer duracion, boolean activo, FormExterno docContractual, FormExterno formExterno, 
            String jobExterno) {
        // The descripcion argument is stored in comentario, which maps to the COMENTARIO column.
        // There is no separate description field.
        this.idTarea = idTarea;
        this.titulo = titulo;
        this.comentario = descripcion;
        this.tipoTarea = tipoTarea;
        this.duracion = duracion;
        this.activo = activo;
        this.docContractual = docContractual;
        // docContractual and formExterno have the same type and map to ID_DOC_CONTRACTUAL and
        // ID_FORM_EXTERNO. Swapping the two arguments still compiles, so the order matters.
        this.formExterno = formExterno;
        this.jobExterno = jobExterno;
    }

    /**
     * Devuelve la descripcion de la tarea.
     * 
     * @return descripcion Almacena la descripcion de la tarea.
     */
    public String getComentario() {
        // Named comentario, but it holds the text given as descripcion in the constructor.
        return comentario;
    }

    /**
     * Establece la descripcion de la tarea.
     * 
     * @param descripcion Breve descripcion de la tarea.
     */
    public void setComentario(String descripcion) {
        this.comentario = descripcion;
    }

    /**
     * Devuelve la duracion aproximada de la tarea.
     * 
     * @return duracion Almacena la duracion de la tarea.
     */
    public Integer getDuracion() {
        return duracion;
    }

    /**
     * Establece la duracion de la tarea.
     * 
     * @param duracion Duracion aproximada de la tarea.
     */
    public void setDuracion(Integer duracion) {
        this.duracion = duracion;
    }

    /**
     * Devuelve la identificacion de la tarea.
     * 
     * @return idTarea Almacena el identificador de la tarea.
     */
    public Long getIdTarea() {
        return idTarea;
    }

    /**
     * Establece la identificacion de la tarea.
     * 
     * @param idTarea Identificador de la tarea.
     */
    public void setIdTarea(Long idTarea) {
        this.idTarea = idTarea;
    }

    /**
     * Devuelve el titulo de la tarea.
     * 
     * @return titulo Almacena el titulo de la tarea.
     */
    public String getTitulo() {
        return titulo;
    }

    /**
     * Establece el titulo de la tarea.
     * 
     * @param titulo Titulo de la tarea.
     */
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
    
    /**
     * Devuelve el documento contractual de la tarea.
     * 
     * @return docContractual Documento contractual asociado a la tarea.
     */
    public FormExterno getDocContractual() {
        return docContractual;
    }

    /**
     * Establece el documento contractual de la tarea.
     * 
     * @param docContractual Documento contractual de la tarea.
     */
    public void setDocContractual(FormExterno docContractual) {
        this.docContractual = docContractual;
    }

    /**
     * Devuelve el formulario externo de la tarea.
     * 
     * @return formExterno Formulario externo asociado a la tarea.
     */
    public FormExterno getFormExterno() {
        return formExterno;
    }

    /**
     * Establece el formulario externo de la tarea.
     * 
     * @param formExterno Formulario externo de la tarea.
     */
    public void setFormExterno(FormExterno formExterno) {
        this.formExterno = formExterno;
    }

    /**
     * Devuelve el tipo de la tarea.
     * 
     * @return tipoTarea Almacena el tipo de la tarea.
     */
    public TipoTarea getTipoTarea() {
        return tipoTarea;
    }

    /**
     * Establece el tipo de tarea.
     * 
     * @param tipoTarea Tipo de la tarea.
     */
    public void setTipoTarea(TipoTarea tipoTarea) {
        this.tipoTarea = tipoTarea;
    }

    /**
     * Devuelve el job de la tarea.
     * 
     * @return jobExterno Almacena el job de la tarea.
     */
    public String getJobExterno() {
        return jobExterno;
    }

    /**
     * Establece el job de la tarea.
     * 
     * @param jobExterno Job de la tarea.
     */
    public void setJobExterno(String jobExterno) {
        this.jobExterno = jobExterno;
    }
    
    /**
     * Este metodo devuelve un string con los valores de los atributos de la clase.
     *
     * @return un string con los valores de los atributos de la clase.
     */
    @Override
    public String toString() {
        // tipoTarea, docContractual and formExterno must be non-null, since their ids are read.
        // The placeholders from the shorter constructors meet this. activo and jobExterno are not
        // part of the output.
        StringBuffer str = new StringBuffer();

        str.append("Titulo = ").append(getTitulo());
        str.append(", ");
        str.append("Id Tarea = ").append(getIdTarea());
        str.append(", ");
        str.append("Comentario = ").append(getComentario());
        str.append(", ");
        str.append("Id Tipo Tarea = ").append(getTipoTarea().getIdTipoTarea());
        str.append(", ");
        // The escape keeps the accented label independent of the source file encoding.
        str.append("Duraci\u00f3n = ").append(getDuracion());
        str.append(", ");
        str.append("Documento Contractual = ").append(getDocContractual().getIdFormExterno());
        str.append(", ");
        str.append("Formulario Externo = ").append(getFormExterno().getIdFormExterno());

        return str.toString();
    }

    /**
     * Este metodo indica si dos Objetos de tipo Tarea son iguales.
     * 
     * @param obj Tarea con la cual se quiere comparar el objeto que llama al metodo.
     * @return true si el objeto a comparar es igual
     * false si el objeto a comparar no es igual.
     */
    @Override
    public boolean equals(Object obj) {

        // Equality depends on idTarea alone. Title, type, forms and the other fields are ignored.
        if (!(obj instanceof Tarea)) { // instanceof tambien descarta null.
            return false;
        }

        Tarea tarea = (Tarea) obj;

        // A task with a null id (not yet saved) equals only itself.
        return obj == this || (idTarea != null && idTarea.equals(tarea.getIdTarea()));
    }

    @Override
    public int hashCode() {
        return idTarea == null ? 0 : idTarea.hashCode();
    }

    /**
     * Devuelve si la tarea se encuentra o no activo.
     * 
     * @return activo Almacena si la tarea se encuentra o no activo.
     */
    public boolean getActivo() {
        // Backed by a primitive, so it is false unless set, never null.
        return activo;
    }

    /**
     * Establece si la tarea se encuentra o no activa.
     * 
     * @param activo Indica si la tarea esta o no activa.
     */
    public void setActivo(boolean activo) {
        this.activo = activo;
    }
}
