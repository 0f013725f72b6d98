/*
 * Carries one tramite record: four Timestamp dates, a separate timestamp field, a Proceso, two
 * Operador references (operador and operadorSup), an Estado, the cu and tipoClave strings, and
 * three raw lists. Every constructor chains down to the twelve-argument one, the only place the
 * lists are created, so each instance starts with three distinct empty ArrayLists. Getters and
 * setters hand over the references they hold: a getter returns the live list and a setter stores
 * the caller's list without copying. Public string constants give storage-style names, one per
 * scalar field and an id-style name for each object-valued one.
 */
package com.midero.workflow.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class Tramite {

    private Long idTramite;

    private Timestamp fechaInicio;

    private Timestamp fechaInicioReal;

    private Timestamp fechaFin;

    private Timestamp fechaFinReal;

    private Proceso proceso;

    private Operador operadorSup;

    private Timestamp timestamp;

    private Operador operador;

    private Estado estado;

    private String cu;

    private String tipoClave;

    /**
     * The three lists are raw, so the compiler checks no element type; what they contain is fixed
     * only by whoever fills them.
     */
    private List tramitesParam;

    private List detalleTramite;

    private List atributoValor;

    /**
     * Constant values mirror the fields, except ID_PROCESO, ID_OPERADOR_SUP, ID_OPERADOR and
     * ID_ESTADO, which carry id-style names for fields this class holds as whole Proceso, Operador
     * and Estado objects; there is no constant for the three lists.
     */
    public static final String TRAMITE = "t_biz_wfl_tramites";

    public static final String ID_TRAMITE = "c_id_tramite";

    public static final String FECHA_INICIO = "c_fecha_inicio";

    public static final String FECHA_INICIO_REAL = "c_fecha_inicio_real";

    public static final String FECHA_FIN = "c_fecha_fin";

    public static final String FECHA_FIN_REAL = "c_fecha_fin_real";

    public static final String ID_PROCESO = "c_id_proceso";

    public static final String ID_OPERADOR_SUP = "c_id_operador_sup";

    public static final String TIMESTAMP = "c_timestamp";

    public static final String ID_OPERADOR = "c_id_operador";

    public static final String ID_ESTADO = "c_id_estado";

    public static final String CU = "c_cu";

    public static final String TIPO_CLAVE = "c_tipo_clave";

    public Tramite() {
        // Everything is null, including cu and tipoClave, yet the lists are still created because
        // the chain ends in the twelve-argument constructor.
        this(null, null, null, null, null, null, null, null, null, null);
    }

    public Tramite(Long id) {
        this(id, null, null, null, null, null, null, null, null, null);
    }

    public Tramite(Long idTramite, Timestamp fechaInicio, Timestamp fechaInicioReal, Timestamp fechaFin, Timestamp fechaFinReal, Proceso proceso, Operador operadorSup, Timestamp timestamp, Operador operador, Estado estado) {
        // The ten-argument form leaves cu and tipoClave null by passing null as the last two
        // arguments.
        this(idTramite, fechaInicio, fechaInicioReal, fechaFin, fechaFinReal, proceso, operadorSup, timestamp, operador, estado, null, null);
    }

    public Tramite(Long idTramite, Timestamp fechaInicio, Timestamp fechaInicioReal, Timestamp fechaFin, Timestamp fechaFinReal, Proceso proceso, Operador operadorSup, Timestamp timestamp, Operador operador, Estado estado, String cu, String tipo) {
        this.idTramite = idTramite;
        this.fechaInicio = fechaInicio;
        this.fechaInicioReal = fechaInicioReal;
        this.fechaFin = fechaFin;
        this.fechaFinReal = fechaFinReal;
        this.proceso = proceso;
        this.operadorSup = operadorSup;
        this.timestamp = timestamp;
        this.operador = operador;
        this.estado = estado;
        this.cu = cu;
        // The parameter named tipo lands in tipoClave.
        this.tipoClave = tipo;
        // Fresh lists per instance, so adding to one tramite's list never touches another's;
        // setting one to null later makes its getter return null.
        tramitesParam = new ArrayList();
        detalleTramite = new ArrayList();
        atributoValor = new ArrayList();
    }

    public Estado getEstado() {
        return estado;
    }

    public void setEstado(Estado estado) {
        this.estado = estado;
    }

    public Timestamp getFechaFin() {
        return fechaFin;
    }

    public void setFechaFin(Timestamp fechaFin) {
        this.fechaFin = fechaFin;
    }

    public Timestamp getFechaFinReal() {
        return fechaFinReal;
    }

    public void setFechaFinReal(Timestamp fechaFinReal) {
        this.fechaFinReal = fechaFinReal;
    }

    public Timestamp getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(Timestamp fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public Timestamp getFechaInicioReal() {
        return fechaInicioReal;
    }

    public void setFechaInicioReal(Timestamp fechaInicioReal) {
        this.fechaInicioReal = fechaInicioReal;
    }

    public Operador getOperador() {
        return operador;
    }

    public void setOperador(Operador operador) {
        this.operador = operador;
    }

    public Operador getOperadorSup() {
        return operadorSup;
    }

    public void setOperadorSup(Operador operadorSup) {
        this.operadorSup = operadorSup;
    }

    public Long getIdTramite() {
        return idTramite;
    }

    public void setIdTramite(Long idTramite) {
        this.idTramite = idTramite;
    }

    public Proceso getProceso() {
        return proceso;
    }

    public void setProceso(Proceso proceso) {
        this.proceso = proceso;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public List getAtributoValor() {
        return atributoValor;
    }

    public void setAtributoValor(List atributoValor) {
        this.atributoValor = atributoValor;
    }

    public List getDetalleTramite() {
        return detalleTramite;
    }

    public void setDetalleTramite(List detalleTramite) {
        this.detalleTramite = detalleTramite;
    }

    public List getTramitesParam() {
        return tramitesParam;
    }

    public void setTramitesParam(List tramitesParam) {
        this.tramitesParam = tramitesParam;
    }

    public String getCu() {
        return cu;
    }

    public void setCu(String cu) {
        this.cu = cu;
    }

    public String getTipoClave() {
        return tipoClave;
    }

    public void setTipoClave(String tipoClave) {
        this.tipoClave = tipoClave;
    }

    /**
     * Unset id, dates, proceso, operadorSup, operador and estado print as "null", so instances from
     * the no-argument or id-only constructor can be printed; cu, tipoClave and the lists are not
     * shown.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Tramite ");
        // Reads the id through its getter, while every other value below is read straight from its
        // field.
        sb.append(" id: ").append(getIdTramite());
        sb.append(" fecha inicio: ").append(fechaInicio); 
        sb.append(" fecha fin: ").append(fechaFin); 
        // Proceso is appended whole, so its text comes from Proceso's own toString, unlike the
        // operators and estado, which show just one property each.
        sb.append(" proceso ").append(proceso);
        // Only the surname is shown, so two supervisors with the same surname cannot be told apart
        // in this output.
        sb.append(" supervisor: ").append(operadorSup == null ? null : operadorSup.getApellido());
        sb.append(" operador: ").append(operador == null ? null : operador.getApellido());
        sb.append(" timestamp: ").append(timestamp);
        sb.append(" estado: ").append(estado == null ? null : estado.getDescripcion());

        return sb.toString();
    }
}
