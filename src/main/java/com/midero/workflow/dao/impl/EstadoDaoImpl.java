/*
 * Stores and reads workflow states in t_biz_wfl_estados, where each row holds an id and a
 * description, using Spring's JdbcTemplate. Every data method builds a new JdbcTemplate from the
 * injected DataSource and keeps it in the shared jt field, so setDataSource has to be called
 * before any query. On insert the caller supplies the id, and getLastId returns the current
 * maximum for callers that work out the next one. listAll appends the SQL text from the Filtro
 * after the table name and maps each returned row into an Estado.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.EstadoDao;
import com.midero.workflow.negocio.Estado;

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

public class EstadoDaoImpl implements EstadoDao {

	private Logger log = Logger.getLogger(EstadoDaoImpl.class);
	private DataSource dataSource;
	/**
	 * This field is overwritten on every call and never reused from one call to the next.
	 */
	private JdbcTemplate jt;

	/**
	 * Metodo que realiza un insert en la tabla t_biz_wfl_estados
	 */
	public void grabar(Estado estado) {
		jt = new JdbcTemplate(this.dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_estados (");
		sqlInsert.append("c_id_estado");
		sqlInsert.append(",c_descripcion");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?)");

		// The order of this array must match the placeholders: id first, then description.
		Object[] values = new Object[2];
		values[0] = estado.getIdEstado();
		values[1] = estado.getDescripcion();
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}

	/**
	 * Metodo que devuelve un objeto de tipo Estado Buscado de acuerdo al id pasado
	 * como paramentro
	 */
	public Estado buscar(Long id) {
		Estado result = null;
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_estados ");
		sql.append("WHERE c_id_estado = " + id);
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Estado estado = new Estado();
				// getLong returns 0 for a SQL NULL, so a NULL id comes back as 0 rather than null.
				estado.setIdEstado(new Long(rs.getLong("c_id_estado")));
				estado.setDescripcion(rs.getString("c_descripcion"));
				return estado;
			}
		};
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		// queryForObject expects exactly one row, and Spring throws when none or several match, so
		// on a normal return the result is never null.
		result = (Estado) jt.queryForObject(sql.toString(), mapper);
		return result;
	}

	/**
	 * Metodo que actualiza los atributos de la tabla t_biz_wfl_estados
	 */
	public void actualizar(Estado estado) {
		jt = new JdbcTemplate(this.dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_estados SET ");
		sqlUpdate.append("c_descripcion = ?");
		sqlUpdate.append(" WHERE c_id_estado = ?");
		Object[] values = new Object[2];
		values[0] = estado.getDescripcion();
		// The id goes last because its placeholder sits in the WHERE clause, after the single SET
		// column.
		values[1] = estado.getIdEstado();
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
	}

	/**
	 * Metodo que elimina un objeto de tipo Estado de la tabla t_biz_wfl_estados de
	 * acuerdo al id pasado como parametro
	 */
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_estados ");
		sql.append("WHERE c_id_estado = " + id);
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		jt.execute(sql.toString());
	}

	/**
	 * Metodo que devuelve el ultimo Id de Estado de la tabla
	 * t_biz_wfl_estados
	 */
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_estado) AS id ");
		sql.append("FROM t_biz_wfl_estados ");
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		// MAX over an empty table yields NULL, which queryForInt turns into 0.
		int id = jt.queryForInt(sql.toString());
		return new Long(id);
	}

	/**
	 * Metodo que devuelve todos los Estados de la tabla
	 * t_biz_wfl_estados
	 */
	@SuppressWarnings("unchecked")
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_estados ");
		// The filter text goes straight after "SELECT * FROM t_biz_wfl_estados ", so it must be
		// blank or valid SQL at that position, such as a WHERE or ORDER BY clause.
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		List rows = jt.queryForList(sql.toString());
		// ----Mapping DB
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			Estado estado = new Estado();
			// Values are rebuilt through toString because the numeric type held in the row map
			// depends on the driver. A NULL in either column would fail at this step.
			estado.setIdEstado(new Long(map.get("c_id_estado").toString()));
			estado.setDescripcion(map.get("c_descripcion").toString());
			result.add(estado);
		}
		return result;
	}

	/**
	 * Every method wraps this DataSource in a new JdbcTemplate, so it must be set before the first
	 * call.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}
