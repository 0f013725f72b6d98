package com.midero.tarjetafiel.operador.negocio;

/**
 * Role of the system, known here by its id only.
 */
public class Rol {

    private Long idRol;

    public Rol(Long idRol) {
        this.idRol = idRol;
    }

    public Long getIdRol() {
        return idRol;
    }
}
