package com.midero.tarjetafiel.operador.dao;

import com.midero.tarjetafiel.operador.negocio.MenuItem;

public interface MenuItemDao {
	/**
	 * Stores the item with the next numeric id, which is set on the item.
	 */
	public void saveMenuItem(MenuItem menuItem);
	public MenuItem findMenuItem(Long id);
}
