/*
 * Holds one parameter value as a string together with two Long ids, idTramite and idIniParametro,
 * kept as plain numbers rather than object references, so no lookup happens here and nothing
 * checks that the ids exist. The no-argument and id-only constructors leave the other fields null.
 * Public string constants give storage-style names for the type and its four fields.
 */
package com.midero.workflow.negocio;

public class TramiteParametro {

    private Long idTramiteParametro;

    /**
     * Kept as a String with no parsing here, so any conversion is left to whoever reads it.
     */
    private String valor;

    private Long idTramite;

    private Long idIniParametro;

    public static final String TRAMITE_PARAMETRO = "t_biz_wfl_tramites_params";

    public static final String ID_TRAMITE_PARAMETRO = "c_id_tramite_parametro";

    public static final String VALOR = "c_valor";

    public static final String ID_TRAMITE = "c_id_tramite";

    public static final String ID_INI_PARAMETRO = "c_id_ini_parametro";

    public TramiteParametro() {
        this(null, null, null, null);
    }

    public TramiteParametro(Long id) {
        this(id, null, null, null);
    }

    public TramiteParametro(Long idTramiteParametro, String valor, Long idTramite, Long idIniParametro) {
        this.idTramiteParametro = idTramiteParametro;
        this.valor = valor;
        this.idTramite = idTramite;
        this.idIniParametro = idIniParametro;
    }

    public Long getIdIniParametro() {
        return idIniParametro;
    }

    public void setIdIniParametro(Long idIniParametro) {
        this.idIniParametro = idIniParametro;
    }

    public Long getIdTramite() {
        return idTramite;
    }

    public void setIdTramite(Long idTramite) {
        this.idTramite = idTramite;
    }

    public Long getIdTramiteParametro() {
        return idTramiteParametro;
    }

    public void setIdTramiteParametro(Long idTramiteParametro) {
        this.idTramiteParametro = idTramiteParametro;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Lists all four fields in declaration order; unset ones print as "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Tramite Parametro");
        sb.append(" id: ").append(idTramiteParametro);
        sb.append(", valor: ").append(valor);
        sb.append(", id tramite: ").append(idTramite);
        sb.append(", id Ini Prametro: ").append(idIniParametro);

        return sb.toString();
    }
}
