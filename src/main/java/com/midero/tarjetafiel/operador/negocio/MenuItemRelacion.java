package com.midero.tarjetafiel.operador.negocio;

/**
 * Places a menu item (hijo) under another one (padre).
 */
public class MenuItemRelacion {

    private MenuItem padre;

    private MenuItem hijo;

    public MenuItem getPadre() {
        return padre;
    }

    public void setPadre(MenuItem padre) {
        this.padre = padre;
    }

    public MenuItem getHijo() {
        return hijo;
    }

    public void setHijo(MenuItem hijo) {
        this.hijo = hijo;
    }
}
