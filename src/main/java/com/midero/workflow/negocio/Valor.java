package com.midero.workflow.negocio;

/**
 * One row of an attribute's list query: the id column and the value shown for it.
 */
public class Valor {

    private String id;

    private String valor;

    public Valor() {
        this(null, null);
    }

    public Valor(String id, String valor) {
        this.id = id;
        this.valor = valor;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
