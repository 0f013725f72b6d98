/*
 * Stores and reads task types in t_biz_wfl_tipos_tareas through Spring's JdbcTemplate. Each task
 * type has an id, a description and an icon column. The class supports insert, lookup by id,
 * update, delete, the highest id, and a filtered listing. Each method builds a new template from
 * the injected DataSource and logs the SQL it runs, so the DataSource must be set first. The
 * listing guards both optional text columns and skips the setter for NULL values, while buscar
 * copies whatever getString returns, including null.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TipoTareaDao;
import com.midero.workflow.negocio.TipoTarea;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class TipoTareaDaoImpl implements TipoTareaDao {
	
	private Logger log = Logger.getLogger(TipoTareaDaoImpl.class);
	
	/**
	 * Set through setDataSource. Every operation wraps it in a new template when it runs, so it
	 * must be present beforehand.
	 */
	private DataSource dataSource;
	
	/**
	 * Overwritten before use in each method, so it only reflects the call in progress.
	 */
	private JdbcTemplate jt;
	
	public void grabar (TipoTarea tipoTarea) {
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_tipos_tareas(");
		sqlInsert.append("c_id_tipo_tarea");
		sqlInsert.append(", c_descripcion");
		sqlInsert.append(", c_icono");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?)");
		
		// Ordered like the columns: id, description, icon.
		final Object[] values = new Object[] {
									tipoTarea.getIdTipoTarea(),
									tipoTarea.getDescripcion(),
									tipoTarea.getIcono()
		};
		
		log.info("SQL Ejecutado ==> "+sqlInsert.toString());
		
		jt.update(sqlInsert.toString(), values);
		
	}
	
	public TipoTarea buscar(Long id) {
		TipoTarea result = null;
		
		final StringBuffer sql = new StringBuffer(100);
		
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_tipos_tareas");
		// The id goes into the text as a literal, so a null id gives "= null" and matches no row.
		sql.append(" WHERE c_id_tipo_tarea = "+id);
		
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				final TipoTarea tipoTarea = new TipoTarea();
				tipoTarea.setIdTipoTarea(new Long(rs.getLong("c_id_tipo_tarea")));
				tipoTarea.setDescripcion(rs.getString("c_descripcion"));
				// getString yields null for a NULL icon, and that null is stored as is.
				tipoTarea.setIcono(rs.getString("c_icono"));
				return tipoTarea;
			}
		};
		
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		// queryForObject raises an exception unless exactly one row matches, so a missing id never
		// returns null.
		result = (TipoTarea)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}
	
	public void actualizar(TipoTarea tipoTarea) {
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_tipos_tareas SET ");
		sqlUpdate.append("c_descripcion = ?");              
		sqlUpdate.append(", c_icono = ?");
		sqlUpdate.append(" WHERE c_id_tipo_tarea = ?");
		
		// Bound in placeholder order: description, icon, and last the id for WHERE.
		final Object[] values = new Object[] {
									tipoTarea.getDescripcion(),
									tipoTarea.getIcono(),
									tipoTarea.getIdTipoTarea()
		};
		
		log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
		
		// The affected-row count is ignored, so an unknown id leaves the table unchanged without
		// error.
		jt.update(sqlUpdate.toString(), values);
	}
	
	public void borrar(Long id) {
		final StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_tipos_tareas");
		// A null id renders as "= null", so nothing is deleted.
		sql.append(" WHERE c_id_tipo_tarea = "+id);
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		jt.execute(sql.toString());
	}
	
	public Long getLastId() {
		final StringBuffer sql = new StringBuffer(100);

		sql.append("SELECT MAX(c_id_tipo_tarea) AS id ");
		sql.append(" FROM t_biz_wfl_tipos_tareas");

		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro de que el JdbcTemplate tenga todo ok
		// A NULL MAX from an empty table comes back as 0 from queryForInt, so the result is 0L.
		// Ids 1 and 6 yield 6L.
		int id = jt.queryForInt(sql.toString());
		
		return new Long(id);
	}
	
	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		final StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_tipos_tareas");
		// Appended with no separator after the table name, so the filter text must open with a
		// space or be empty.
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> "+sql.toString());

		jt = new JdbcTemplate(dataSource); // Me aseguro de que el JdbcTemplate tenga todo ok
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map)iter.next();
			TipoTarea tipoTarea = new TipoTarea();
			// Converting through toString lets any driver numeric type pass if it prints as an
			// integer, so a BigDecimal 10 becomes 10L.
			tipoTarea.setIdTipoTarea(new Long(map.get("c_id_tipo_tarea").toString()));
			// When the column is NULL the setter is not called, so the object keeps whatever
			// default TipoTarea gives it.
			if (map.get("c_descripcion") != null) {
				tipoTarea.setDescripcion(map.get("c_descripcion").toString());
			}
			// The icon is handled the same way: a NULL icon leaves the setter uncalled rather than
			// storing an empty string.
			if (map.get("c_icono") != null) {
				tipoTarea.setIcono(map.get("c_icono").toString());
			}
			
			result.add(tipoTarea);
		}
		
		return result;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * @return the dataSource
	 */
	public DataSource getDataSource() {
		return dataSource;
	}
}
