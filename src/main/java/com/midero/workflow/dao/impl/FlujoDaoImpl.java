/*
 * Stores and reads workflow flow rows in table t_biz_wfl_flujos through Spring JDBC. Each row maps
 * to a Flujo holding an origin task id, a destination task id and a return flag that Convertidores
 * writes to and reads from a text column. Every method first builds its SQL and logs it at info
 * level. It then creates a fresh JdbcTemplate from the injected DataSource, stores it in the
 * shared jt field and runs the statement, so setDataSource must be called before anything else.
 * Inserts and updates bind their values as parameters, while lookup and delete put the id straight
 * into the SQL text.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.workflow.dao.FlujoDao;
import com.midero.workflow.negocio.Flujo;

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

public class FlujoDaoImpl implements FlujoDao {
	private Logger log = Logger.getLogger(FlujoDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Every data method replaces this before use, so it carries no state from one call to the
	 * next.
	 */
	private JdbcTemplate jt;

	@Override
	public void grabar(Flujo flujo) {
		this.jt = new JdbcTemplate(this.dataSource);
		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_flujos (");
		sqlInsert.append("c_id_flujo");
		sqlInsert.append(",c_descripcion");
		sqlInsert.append(",c_id_tarea_proceso_ori");
		sqlInsert.append(",c_id_tarea_proceso_des");
		sqlInsert.append(",c_es_retorno");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?)");
		
		// The order must match the column list above. The caller supplies c_id_flujo, and nothing
		// in this method generates it.
		Object [] values = {
				flujo.getIdFlujo(),
				flujo.getDescripcion(),
				flujo.getIdTareaProcesoOrigen(),
				flujo.getIdTareaProcesoDestin(),
				Convertidores.getSorN(flujo.getRetorno())
		};
		
		this.log.info("SQL Ejecutado ==> "+sqlInsert.toString());

		this.jt.update(sqlInsert.toString(), values);

	}

	@Override
	public Flujo buscar(Long id) {
		Flujo result = null;
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_flujos ");
		// With a null id the text becomes "c_id_flujo = null", which matches no row in SQL.
		sql.append("WHERE c_id_flujo = "+id );
		
		RowMapper mapper = new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Flujo flujo = new Flujo();
				
				// rs.getLong returns 0 for SQL NULL, so none of the id fields comes back null; a
				// NULL task id becomes 0L.
				flujo.setIdFlujo(new Long(rs.getLong("c_id_flujo")));
				flujo.setDescripcion(rs.getString("c_descripcion"));
				flujo.setIdTareaProcesoOrigen(new Long(rs.getLong("c_id_tarea_proceso_ori")));
				flujo.setIdTareaProcesoDestin(new Long(rs.getLong("c_id_tarea_proceso_des")));
				flujo.setRetorno(Convertidores.getBoolean(rs.getString("c_es_retorno")));
				
				return flujo;
			}
		};
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// queryForObject needs exactly one row. With none or several, Spring throws an
		// IncorrectResultSizeDataAccessException, so this method never returns null.
		result = (Flujo)this.jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	@Override
	public void actualizar(Flujo flujo) {
		this.jt = new JdbcTemplate(this.dataSource);

		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_flujos SET ");
		sqlUpdate.append("c_descripcion = ?");
		sqlUpdate.append(",c_id_tarea_proceso_ori = ?");
		sqlUpdate.append(",c_id_tarea_proceso_des = ?");
		sqlUpdate.append(",c_es_retorno = ?");
		sqlUpdate.append(" WHERE c_id_flujo = ?");

		// The id goes last because it binds the WHERE placeholder; the other four follow the SET
		// order.
		Object [] values = {
				flujo.getDescripcion(),
				flujo.getIdTareaProcesoOrigen(),
				flujo.getIdTareaProcesoDestin(),
				Convertidores.getSorN(flujo.getRetorno()),
				flujo.getIdFlujo()
		};
		
		this.log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
		
		// If no row has that id, the update changes nothing and raises no error.
		this.jt.update(sqlUpdate.toString(), values);
		
	}

	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_flujos ");
		sql.append("WHERE c_id_flujo = "+id );
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// execute returns no row count, so deleting an id that does not exist passes silently.
		this.jt.execute(sql.toString());
	}

	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_flujo) AS id ");
		sql.append("FROM t_biz_wfl_flujos ");
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());
		
		this.jt = new JdbcTemplate(this.dataSource);
		// Spring's queryForInt turns a NULL MAX into 0. Rows with ids 3 and 7 give 7L, and an
		// empty table gives 0L.
		int id = this.jt.queryForInt(sql.toString());

		return new Long(id);
	}
 
	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_flujos ");
		// The filter's SQL follows the space that ends the FROM clause. filtro must not be null.
		sql.append(filtro.getSQL());

		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			Flujo flujo =  new Flujo();
			flujo.setIdFlujo(new Long(map.get("c_id_flujo").toString()));
			// The description is set to empty instead of being read, so listed flows carry none;
			// buscar loads the full row.
			flujo.setDescripcion("");
			// Each value goes through toString on the column map, so a NULL in any of these
			// columns throws NullPointerException; a value of 12 becomes 12L.
			flujo.setIdTareaProcesoOrigen(new Long(map.get("c_id_tarea_proceso_ori").toString()));
			flujo.setIdTareaProcesoDestin(new Long(map.get("c_id_tarea_proceso_des").toString()));
			flujo.setRetorno(Convertidores.getBoolean(map.get("c_es_retorno").toString()));
			result.add(flujo);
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
