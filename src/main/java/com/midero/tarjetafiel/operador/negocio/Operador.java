/*
 * Operator whose code is fixed at construction, with no setter, and whose surname stays null until
 * setApellido is called.
 */
package com.midero.tarjetafiel.operador.negocio;

/**
 * Operator of the system, as read from t_vis_seg_operadores.
 */
public class Operador {

    private Long codigo;

    private String apellido;

    public Operador(Long codigo) {
        this.codigo = codigo;
    }

    public Long getCodigo() {
        return codigo;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }
}
