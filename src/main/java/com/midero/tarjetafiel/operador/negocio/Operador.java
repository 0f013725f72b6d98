package com.midero.tarjetafiel.operador.negocio;

/**
 * Operator of the system, as read from t_vis_seg_operadores.
 */
public class Operador {

    private Long codigo;

    private String apellido;

    public static final String OPERADOR = "t_vis_seg_operadores";

    public static final String CODIGO = "c_codigo";

    public static final String APELLIDO = "c_apellido";

    public Operador(Long codigo) {
        this.codigo = codigo;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Operador: ").append(codigo).append(" ").append(apellido);

        return sb.toString();
    }
}
