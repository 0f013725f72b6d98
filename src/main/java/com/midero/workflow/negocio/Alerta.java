/*
 * Describes a message for an operator, with a title, description, validity window, mail flag,
 * active flag, target operator or role, priority, alert type, and the operator and timestamp
 * stored with it. Constants give the table and column names, and each object field pairs with an
 * id column. The short constructors delegate to the thirteen-argument one; getters and setters
 * read and write single fields with no validation and no copying.
 */
package com.midero.workflow.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;

import java.sql.Timestamp;

/**
 * bean que representa un mensaje enviado a un operador por la aplicacion y/o un
 * mail
 */
public class Alerta {
    private Long idAlerta;

    private String titulo;

    private String descripcion;

    /**
     * Start of the validity window; nothing here checks that it comes before fechaHasta or that
     * either is set.
     */
    private Timestamp fechaDesde;

    private Timestamp fechaHasta;

    private boolean enviaMail;

    private boolean activa;

    /**
     * Recipient operator; a separate field from operador below, which has the same type.
     */
    private Operador operadorDestino;

    /**
     * Role stored beside operadorDestino; the code here does not require one, the other, or both.
     */
    private Rol rol;

    private Timestamp timestamp;

    /**
     * Held as an object, while ID_OPERADOR names an id column, the same split as in
     * operadorDestino and ID_OPERADOR_DESTINO.
     */
    private Operador operador;

    private Prioridad prioridad;

    private TipoAlerta tipoAlerta;

    public static final String ALERTA = "t_biz_wfl_alertas";

    public static final String ID_ALERTA = "c_id_alerta";

    public static final String TITULO = "c_titulo";

    public static final String DESCRIPCION = "c_descripcion";

    public static final String FECHA_DESDE = "c_fecha_desde";

    public static final String FECHA_HASTA = "c_fecha_hasta";

    public static final String ENVIA_MAIL = "c_envia_mail";

    public static final String ACTIVA = "c_activa";

    /**
     * Column for operadorDestino; the constant name and column spelling differ from the field
     * name.
     */
    public static final String ID_OPERADOR_DESTINO = "c_id_oper_destino";

    public static final String ID_ROL = "c_id_rol";

    public static final String TIMESTAMP = "c_timestamp";

    public static final String ID_OPERADOR = "c_id_operador";

    public static final String ID_PRIORIDAD = "c_id_prioridad";

    public static final String ID_TIPO_ALERTA = "c_id_tipo_alerta";

    public Alerta() {
        // Every reference field is null and both booleans are false, so the alert starts inactive
        // and without mail.
        this(null, null, null, null, null, false, false, null, null, null,
                null, null, null);
    }

    public Alerta(Long id) {
        // Only the id is set, for use as a reference to an existing row.
        this(id, null, null, null, null, false, false, null, null, null, null,
                null, null);
    }

    /**
     * Two Operador parameters and three Timestamp parameters share types, so swapping
     * operadorDestino with operador, or fechaDesde, fechaHasta and timestamp, compiles without
     * error.
     */
    public Alerta(Long idAlerta, String titulo, String descripcion,
            Timestamp fechaDesde, Timestamp fechaHasta, boolean enviaMail,
            boolean activa, Operador operadorDestino, Rol rol,
            Timestamp timestamp, Operador operador, Prioridad prioridad,
            TipoAlerta tipoAlerta) {
        // Explicit call to Object's constructor; it has no effect beyond the implicit one.
        super();
        this.idAlerta = idAlerta;
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.fechaDesde = fechaDesde;
        this.fechaHasta = fechaHasta;
        this.enviaMail = enviaMail;
        this.activa = activa;
        this.operadorDestino = operadorDestino;
        this.rol = rol;
        this.timestamp = timestamp;
        this.operador = operador;
        this.prioridad = prioridad;
        this.tipoAlerta = tipoAlerta;
    }

    public boolean getActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean getEnviaMail() {
        return enviaMail;
    }

    public void setEnviaMail(boolean enviaMail) {
        this.enviaMail = enviaMail;
    }

    /**
     * Returns the stored Timestamp itself; changing the returned object changes this bean.
     */
    public Timestamp getFechaDesde() {
        return fechaDesde;
    }

    public void setFechaDesde(Timestamp fechaDesde) {
        this.fechaDesde = fechaDesde;
    }

    public Timestamp getFechaHasta() {
        return fechaHasta;
    }

    public void setFechaHasta(Timestamp fechaHasta) {
        this.fechaHasta = fechaHasta;
    }

    public Long getIdAlerta() {
        return idAlerta;
    }

    public void setIdAlerta(Long idAlerta) {
        this.idAlerta = idAlerta;
    }

    public Operador getOperador() {
        return operador;
    }

    public void setOperador(Operador operador) {
        this.operador = operador;
    }

    public Operador getOperadorDestino() {
        return operadorDestino;
    }

    public void setOperadorDestino(Operador operadorDestino) {
        this.operadorDestino = operadorDestino;
    }

    public Rol getRol() {
        return rol;
    }

    public void setRol(Rol rol) {
        this.rol = rol;
    }

    public Prioridad getPrioridad() {
        return prioridad;
    }

    public void setPrioridad(Prioridad prioridad) {
        this.prioridad = prioridad;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }

    public TipoAlerta getTipoAlerta() {
        return tipoAlerta;
    }

    public void setTipoAlerta(TipoAlerta tipoAlerta) {
        this.tipoAlerta = tipoAlerta;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
