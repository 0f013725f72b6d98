package com.midero.tarjetafiel.operador.negocio;

/**
 * Item of the application menu: a numeric id, the item's text id, its label, icon and the action
 * it runs.
 */
public class MenuItem {

    private Long id;

    private String idItem;

    private String label;

    private String icon;

    private String actionListener;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdItem() {
        return idItem;
    }

    public void setIdItem(String idItem) {
        this.idItem = idItem;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActionListener() {
        return actionListener;
    }

    public void setActionListener(String actionListener) {
        this.actionListener = actionListener;
    }
}
