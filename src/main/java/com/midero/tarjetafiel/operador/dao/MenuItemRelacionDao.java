/*
 * Contract for storing one link between a parent menu item and a child menu item.
 */
package com.midero.tarjetafiel.operador.dao;

import com.midero.tarjetafiel.operador.negocio.MenuItemRelacion;

public interface MenuItemRelacionDao {
	public void saveMenuItemRelacion(MenuItemRelacion menuItemRelacion);
}
