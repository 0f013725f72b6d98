/*
 * Data access for t_biz_wfl_clases_java, whose rows record a class name, a method name and a
 * return type under a numeric id. Each operation builds a new JdbcTemplate from the injected
 * DataSource, logs its SQL at info level and executes it, so setDataSource must run before any
 * call. Insert and update bind values as parameters, while lookup and delete concatenate the id
 * into the SQL text.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.ClaseJavaDao;
import com.midero.workflow.negocio.ClaseJava;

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

public class ClaseJavaDaoImpl implements ClaseJavaDao {

	private Logger log = Logger.getLogger(ClaseJavaDaoImpl.class);

	private DataSource dataSource;

	private JdbcTemplate jt;

	/**
	 * The id is taken from the object; values follow the column order id, class, method, return
	 * type.
	 */
	public void grabar(ClaseJava claseJava) {
		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlInsert = new StringBuffer(200);

		sqlInsert.append("INSERT INTO t_biz_wfl_clases_java(");
		sqlInsert.append("c_id_clase_java");
		sqlInsert.append(", c_clase");
		sqlInsert.append(", c_metodo");
		sqlInsert.append(", c_tipo_retorno");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?)");

		Object[] values = new Object[] { claseJava.getIdClaseJava(),
				claseJava.getClase(), claseJava.getMetodo(),
				claseJava.getTipoRetorno() };

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());

		jt.update(sqlInsert.toString(), values);
	}

	public ClaseJava buscar(Long id) {
		ClaseJava result = null;

		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_clases_java");
		sql.append(" WHERE c_id_clase_java = " + id);

		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				ClaseJava claseJava = new ClaseJava();

				claseJava.setIdClaseJava(new Long(rs.getLong("c_id_clase_java")));
				claseJava.setClase(rs.getString("c_clase"));
				claseJava.setMetodo(rs.getString("c_metodo"));
				claseJava.setTipoRetorno(rs.getString("c_tipo_retorno"));
				
				return claseJava;
			}
		};

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// Expects exactly one row; no match throws EmptyResultDataAccessException, and the mapper
		// copies all four columns as they are.
		result = (ClaseJava) jt.queryForObject(sql.toString(), mapper);

		return result;
	}

	public void actualizar(ClaseJava claseJava) {
		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_clases_java SET ");
		sqlUpdate.append("c_clase = ?");
		sqlUpdate.append(", c_metodo = ?");
		sqlUpdate.append(", c_tipo_retorno = ?");
		sqlUpdate.append(" WHERE c_id_clase_java = ?");

		// The id goes last to fill the WHERE placeholder; the trailing comma in the initializer is
		// legal Java and adds no element.
		Object[] values = new Object[] { 
				claseJava.getClase(), 
				claseJava.getMetodo(),
				claseJava.getTipoRetorno(), 
				claseJava.getIdClaseJava(), };

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

		jt.update(sqlUpdate.toString(), values);
	}

	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_clases_java");
		sql.append(" WHERE c_id_clase_java = " + id);

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// The id is written into the SQL text; a null id gives "= null", which matches no row.
		jt.execute(sql.toString());
	}

	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_clase_java) AS id ");
		sql.append(" FROM t_biz_wfl_clases_java");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// If the table is empty, MAX returns NULL and queryForInt gives 0.
		int id = jt.queryForInt(sql.toString());

		return new Long(id);
	}

	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		// No space follows the table name, so the text from filtro.getSQL() must start with
		// whitespace for the statement to parse.
		sql.append("SELECT * FROM t_biz_wfl_clases_java");
		sql.append(filtro.getSQL());

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			ClaseJava claseJava = new ClaseJava();

			// None of the four columns is null-checked, so a NULL in any of them throws
			// NullPointerException on toString.
			claseJava.setIdClaseJava(new Long(map.get("c_id_clase_java").toString()));
			claseJava.setClase(map.get("c_clase").toString());
			claseJava.setMetodo(map.get("c_metodo").toString());
			claseJava.setTipoRetorno(map.get("c_tipo_retorno").toString());

			result.add(claseJava);
		}

		return result;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return this.dataSource;
	}
}
