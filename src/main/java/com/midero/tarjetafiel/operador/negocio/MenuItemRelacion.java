package com.midero.tarjetafiel.operador.negocio;

/**
 * Places a menu item (hijo) under another one (padre).
 */
public class MenuItemRelacion {

    private MenuItem padre;

    private MenuItem hijo;

    public static final String MENU_ITEM_RELACION = "t_biz_seg_menu_items_rel";

    public static final String ID_PADRE = "c_id_padre";

    public static final String ID_HIJO = "c_id_hijo";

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
