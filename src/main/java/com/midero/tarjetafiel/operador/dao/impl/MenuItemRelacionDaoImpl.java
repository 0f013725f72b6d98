/*
 * Inserts one parent-child menu link into t_biz_seg_menu_items_rel, through a JdbcTemplate built
 * on each call from the injected data source.
 */
package com.midero.tarjetafiel.operador.dao.impl;

import com.midero.tarjetafiel.operador.dao.MenuItemRelacionDao;
import com.midero.tarjetafiel.operador.negocio.MenuItemRelacion;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class MenuItemRelacionDaoImpl implements MenuItemRelacionDao {

	private Logger log = Logger.getLogger(MenuItemRelacionDaoImpl.class);
	private javax.sql.DataSource dataSource;
	private JdbcTemplate jt;

	public void saveMenuItemRelacion(MenuItemRelacion menuItemRelacion) {
		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlInsert = new StringBuffer(200);

		sqlInsert.append("INSERT INTO t_biz_seg_menu_items_rel(");
		sqlInsert.append("c_id_padre, c_id_hijo");
		sqlInsert.append(") VALUES(?,?)");

		// Only the ids of the two items are stored, so both items must be set and already carry
		// ids, such as the one saveMenuItem assigns. A missing padre or hijo throws
		// NullPointerException here.
		Object[] values = new Object[] { menuItemRelacion.getPadre().getId(), menuItemRelacion.getHijo().getId() };

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}

	public void setDataSource(javax.sql.DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
