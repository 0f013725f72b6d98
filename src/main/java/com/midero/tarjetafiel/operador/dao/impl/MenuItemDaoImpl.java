/*
 * Spring JDBC storage of menu items in t_biz_seg_menu_items: saveMenuItem assigns the next id and
 * inserts the row, and findMenuItem reads one row back by that id. Both methods build a
 * JdbcTemplate from the injected data source on every call, so setDataSource must run before
 * either of them.
 */
package com.midero.tarjetafiel.operador.dao.impl;

import com.midero.tarjetafiel.operador.dao.MenuItemDao;
import com.midero.tarjetafiel.operador.negocio.MenuItem;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class MenuItemDaoImpl implements MenuItemDao {

	private Logger log = Logger.getLogger(MenuItemDaoImpl.class);
	private javax.sql.DataSource dataSource;
	private JdbcTemplate jt;

	public void saveMenuItem(MenuItem menuItem) {
		jt = new JdbcTemplate(dataSource);

		// The next id is the largest stored c_id plus one. COALESCE turns the NULL maximum of an
		// empty table into 0, so the first item gets 1, and after ids 1 to 7 the next is 8. The id
		// is set on the item before the insert so the caller sees it afterwards.
		menuItem.setId(new Long(jt.queryForLong("SELECT COALESCE(MAX(c_id), 0) + 1 FROM t_biz_seg_menu_items")));

		StringBuffer sqlInsert = new StringBuffer(200);

		sqlInsert.append("INSERT INTO t_biz_seg_menu_items(");
		sqlInsert.append("c_id, c_id_item, c_label, c_icon, c_action_listener");
		sqlInsert.append(") VALUES(?,?,?,?,?)");

		Object[] values = new Object[] { menuItem.getId(), menuItem.getIdItem(), menuItem.getLabel(),
				menuItem.getIcon(), menuItem.getActionListener() };

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}

	public MenuItem findMenuItem(Long id) {
		StringBuffer sql = new StringBuffer(100);

		sql.append("SELECT * FROM t_biz_seg_menu_items");
		sql.append(" WHERE c_id = ?");

		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				MenuItem menuItem = new MenuItem();
				// A NULL c_id would read as 0, because getLong returns 0 for SQL NULL.
				menuItem.setId(new Long(rs.getLong("c_id")));
				menuItem.setIdItem(rs.getString("c_id_item"));
				menuItem.setLabel(rs.getString("c_label"));
				menuItem.setIcon(rs.getString("c_icon"));
				menuItem.setActionListener(rs.getString("c_action_listener"));
				return menuItem;
			}
		};

		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// Spring's queryForObject throws rather than returning null when no row, or more than one
		// row, matches the id.
		return (MenuItem) jt.queryForObject(sql.toString(), new Object[] { id }, mapper);
	}

	public void setDataSource(javax.sql.DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
