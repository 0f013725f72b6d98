/*
 * Holds a process definition: title, comment, version, revision, role, default supervisor,
 * operator, status flags, a menu id, the requiereCU and tipoClave strings, and three untyped lists
 * of attributes, task processes and parameters. No constructor fills the lists; they start null
 * and are set through the setters. The no-arg and id constructors call the thirteen-argument one,
 * which calls the fifteen-argument one that assigns all scalar fields. The copy constructor builds
 * new lists but shares the objects they hold and the referenced objects. equals and hashCode use
 * only idProceso.
 */
package com.midero.workflow.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class Proceso {
    private Long idProceso;
    private String titulo;
    private String comentario;
    /**
     * version and revision must be non-null before an instance is passed to the copy constructor,
     * which unboxes them.
     */
    private Integer version;
    private Integer revision;
    private Rol rol; //FK
    private Operador supervisorDef; //FK
    private boolean activo;
    /**
     * A mutable java.sql.Timestamp, held by reference, so the copy constructor shares it with the
     * source.
     */
    private Timestamp timestamp;
    private Operador operador; //FK
    private boolean discontinuado;
    private Long idMenu;
    private boolean enTest;
    /**
     * Kept as a String, not a boolean; it stays null unless the fifteen-argument constructor or
     * setRequiereCU sets it.
     */
    private String requiereCU;
    private String tipoClave;
    /**
     * Raw Lists with no element type, null until their setters run; the copy constructor needs all
     * three to be non-null.
     */
    private List atributos;
    private List tareaProcesos;
    private List parametros;
	public static final String PROCESO = "t_biz_wfl_procesos";
    public static final String ID_PROCESO = "c_id_proceso";
    public static final String TITULO = "c_titulo";
    public static final String COMENTARIO = "c_comentario";
    public static final String VERSION = "c_version";
    public static final String REVISION = "c_revision";
    public static final String ID_ROL = "c_id_rol";
    public static final String ID_SUPERVISOR_DEF = "c_id_supervisor_def"; 
    public static final String ACTIVO = "c_activo";
    public static final String TIMESTAMP = "c_timestamp";
    public static final String ID_OPERADOR = "c_id_operador";
    public static final String DISCONTINUADO = "c_discontinuado";  
    public static final String ID_MENU = "c_id_menu";
    public static final String EN_TEST = "c_en_test";  
    public static final String REQUIERE_CU = "C_REQUIERE_CU";
    public static final String TIPO_CLAVE = "C_TIPO_CLAVE"; 


    /**
     * Null id, every object and String null, and activo, discontinuado and enTest false.
     */
    public Proceso() {
        this(null, null, null, null, null,
             null, null, false, null, null, false,null,false);
    }
    public Proceso(Long idProceso){
        this(idProceso, null, null, null, null,
             null, null, false, null, null, false,null, false);
    }
 
    public Proceso(Long idProceso, String titulo, String comentario, 
                   Integer version, Integer revision, Rol rol, Operador supervisorDef,
                   boolean activo, Timestamp timestamp, Operador operador, boolean discontinuado,Long idMenu,
                   boolean enTest){
        // Passes null for requiereCU and tipoClave, so callers of this form get neither.
        this(idProceso, titulo, comentario, 
                version, revision, rol, supervisorDef,
                activo, timestamp, operador, discontinuado,idMenu,
                enTest,null,null);
           
    }
    public Proceso(Long idProceso, String titulo, String comentario, 
                   Integer version, Integer revision, Rol rol, Operador supervisorDef,
                   boolean activo, Timestamp timestamp, Operador operador, boolean discontinuado,Long idMenu,
                   boolean enTest, String requiereCU, String tipoClave) {
        this.idProceso = idProceso;
        this.titulo = titulo;
        this.comentario = comentario;
        this.version = version;
        this.revision = revision;
        this.rol = rol;
        this.supervisorDef = supervisorDef;
        this.activo = activo;
        this.timestamp = timestamp;
        this.operador = operador;
        this.discontinuado=discontinuado;
        this.idMenu = idMenu;
        this.enTest = enTest;
        this.requiereCU=requiereCU;
        this.tipoClave=tipoClave;
    }
    
    public Proceso(Proceso proceso) {
        // Rebuilds the id, version and revision through longValue and intValue. The source's
        // getIdProceso, getVersion and getRevision must therefore be non-null, or this throws
        // NullPointerException.
        idProceso = new Long(proceso.getIdProceso().longValue());
        titulo = proceso.getTitulo();
        comentario = proceso.getComentario();
        version = new Integer(proceso.getVersion().intValue());
        revision = new Integer(proceso.getRevision().intValue());
        // rol, supervisorDef and operador are shared with the source, not copied.
        rol = proceso.getRol();
        supervisorDef = proceso.getSupervisorDef();
        activo = proceso.getActivo();
        timestamp = proceso.getTimestamp();
        operador = proceso.getOperador();
        discontinuado = proceso.getDiscontinuado();
        idMenu = proceso.getIdMenu();
        // new ArrayList copies each list, so adding or removing elements on either object does not
        // affect the other, though both hold the same elements. Each source list must be non-null
        // or the constructor throws NullPointerException.
        atributos = new ArrayList(proceso.getAtributos());
        parametros = new ArrayList(proceso.getParametros());
        tareaProcesos = new ArrayList(proceso.getTareaProcesos());
        enTest = proceso.getEnTest();
        requiereCU=proceso.getRequiereCU();
        tipoClave=proceso.getTipoClave();
    }

    public boolean getActivo() {
        return activo;
    }

    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public Long getIdProceso() {
        return idProceso;
    }

    public void setIdProceso(Long idProceso) {
        this.idProceso = idProceso;
    }

    public Integer getRevision() {
        return revision;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }


    public Operador getOperador() {
        return operador;
    }

    public void setOperador(Operador operador) {
        this.operador = operador;
    }

    public Rol getRol() {
        return rol;
    }

    public void setRol(Rol rol) {
        this.rol = rol;
    }

    public Operador getSupervisorDef() {
        return supervisorDef;
    }

    public void setSupervisorDef(Operador supervisorDef) {
        this.supervisorDef = supervisorDef;
    }

    public boolean getDiscontinuado() {
        return discontinuado;
    }

    public void setDiscontinuado(boolean discontinuado) {
        this.discontinuado = discontinuado;
    }

    public Long getIdMenu() {
        return idMenu;
    }

    public void setIdMenu(Long idMenu) {
        this.idMenu = idMenu;
    }

    public List getTareaProcesos() {
        return tareaProcesos;
    }

    public void setTareaProcesos(List tareaProcesos) {
        this.tareaProcesos = tareaProcesos;
    }

    public List getParametros() {
        return parametros;
    }

    public void setParametros(List parametros) {
        this.parametros = parametros;
    }

    public List getAtributos() {
        return atributos;
    }

    public void setAtributos(List atributos) {
        this.atributos = atributos;
    }

    /**
     * Prints only the title, for example "Proceso: null" when titulo is unset.
     */
    public String toString(){
    	return "Proceso: " + titulo;
    }
    
    /**
     * A getter with a get prefix for a boolean, like getActivo and getDiscontinuado.
     */
    public boolean getEnTest(){
        return enTest;    
    }
    public void setRequiereCU(String requiereCU){
    	this.requiereCU=requiereCU;
    }
    
    public String getRequiereCU(){
    	return requiereCU;
    }
    
    public void setTipoClave(String tipoClave){
    	this.tipoClave=tipoClave;
    }
    
    public String getTipoClave(){
    	return tipoClave;
    }

    public void setEnTest(boolean enTest){
        this.enTest=enTest;    
    }
    
    /**
     * Equality depends only on idProceso. A null argument gives false. An object with a null id
     * equals only itself.
     */
    public boolean equals (Object obj){
    	if (!(obj instanceof Proceso)) return false;
    	Proceso proceso = (Proceso) obj;
    	return obj == this || (idProceso != null && idProceso.equals(proceso.getIdProceso()));
    }

    /**
     * Returns 0 for a null id, which matches equals, where a null-id object equals only itself.
     */
    public int hashCode() {
    	return idProceso == null ? 0 : idProceso.hashCode();
    }
}
