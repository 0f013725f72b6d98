/*
 * Reads and writes rows of t_biz_wfl_accesos_tareas_his, each mapped to an AccesoTareaHis with its
 * own id, a c_id_detalle_tramite_his reference, an operator id and a timestamp. Every method
 * builds its SQL as text, logs it at info level, then runs it on a JdbcTemplate created from the
 * injected DataSource, so setDataSource must be called first. Inserts and updates bind parameters,
 * lookups and deletes put the id into the text, and listAll appends the Filtro's SQL.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AccesoTareaHisDao;
import com.midero.workflow.negocio.AccesoTareaHis;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class AccesoTareaHisDaoImpl implements AccesoTareaHisDao {
	private Logger log = Logger.getLogger(AccesoTareaHisDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Replaced by a new template at the start of each method, so no call depends on what an
	 * earlier call left here.
	 */
	private JdbcTemplate jt;

	public void grabar(AccesoTareaHis accesoTareaHis) {
		jt = new JdbcTemplate(dataSource);
		
		// Prepara Query de Insert		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_accesos_tareas_his(");
		sqlInsert.append("c_id_acceso_tarea_his");
		sqlInsert.append(", c_id_detalle_tramite_his");
		sqlInsert.append(", c_id_operador");
		sqlInsert.append(", c_timestamp");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?)");
		
		// Order must follow the column list above, because values bind to the four placeholders by
		// position.
		Object values[] = new Object[] {
				accesoTareaHis.getIdAccesoTareaHis(),
				accesoTareaHis.getIdDetalleTramiteHis(),
				accesoTareaHis.getIdOperador(),
				accesoTareaHis.getTimestamp()
		};

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
		
	}

	public AccesoTareaHis buscar(Long id) {
		AccesoTareaHis result = null;
		
		// Prepara Query de Select
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_accesos_tareas_his");
		sql.append(" WHERE c_id_acceso_tarea_his = " + id);
		
		// Invoca al método queryForObject
		RowMapper mapper = new RowMapper() {
			// getLong returns 0 for a SQL NULL, so a missing reference comes back as 0L rather
			// than null.
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				AccesoTareaHis accesoTareaHis = new AccesoTareaHis();
				accesoTareaHis.setIdAccesoTareaHis(new Long(rs.getLong("c_id_acceso_tarea_his")));
				accesoTareaHis.setIdDetalleTramiteHis(new Long(rs.getLong("c_id_detalle_tramite_his")));
				accesoTareaHis.setIdOperador(new Long(rs.getLong("c_id_operador")));
				accesoTareaHis.setTimestamp(rs.getTimestamp("c_timestamp"));
				return accesoTareaHis;
			}
		};
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// Spring's queryForObject throws unless exactly one row comes back, so an unknown id ends
		// in an exception, not a null result.
		result = (AccesoTareaHis)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	public void actualizar(AccesoTareaHis accesoTareaHis) {
		jt = new JdbcTemplate(dataSource);
		
		// Prepara Query de Update		
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_accesos_tareas_his SET ");
		sqlUpdate.append("c_id_detalle_tramite_his = ?");
		sqlUpdate.append(", c_id_operador = ?");
		sqlUpdate.append(", c_timestamp = ?");
		sqlUpdate.append(" WHERE c_id_acceso_tarea_his = ?");
		
		// The id goes last because its placeholder sits in the WHERE clause after the three SET
		// columns.
		Object values[] = new Object[] {
				accesoTareaHis.getIdDetalleTramiteHis(),
				accesoTareaHis.getIdOperador(),
				accesoTareaHis.getTimestamp(),
				accesoTareaHis.getIdAccesoTareaHis()
		};

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
		
	}

	public void borrar(Long id) {
		// Prepara Query de Delete		
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_accesos_tareas_his");
		sql.append(" WHERE c_id_acceso_tarea_his = " + id);
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
		
	}

	public Long getLastId() {
		// Prepara Query de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_acceso_tarea_his) AS id ");
		sql.append(" FROM t_biz_wfl_accesos_tareas_his");
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// MAX over an empty table is NULL, which queryForInt returns as 0, so an empty table
		// yields 0L.
		int id = jt.queryForInt(sql.toString());
		return new Long(id);
		
	}

	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		// Prepara Query de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_accesos_tareas_his");
		// The base text ends with the table name and no space, so the filter's SQL must begin with
		// its own space, e.g. " WHERE c_id_operador = 5".
		sql.append(filtro.getSQL());
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			AccesoTareaHis accesoTareaHis = new AccesoTareaHis();
			// Each value goes through toString and the Long(String) constructor, so any numeric
			// type the driver returns works, e.g. 42 becomes "42" then 42L; these columns must be
			// non-NULL here.
			accesoTareaHis.setIdAccesoTareaHis(new Long(map.get("c_id_acceso_tarea_his").toString()));
			accesoTareaHis.setIdDetalleTramiteHis(new Long(map.get("c_id_detalle_tramite_his").toString()));
			accesoTareaHis.setIdOperador(new Long(map.get("c_id_operador").toString()));
			accesoTareaHis.setTimestamp((Timestamp)map.get("c_timestamp"));
			result.add(accesoTareaHis);
		}
		
		return result;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}	
}
