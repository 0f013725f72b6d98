/*
 * Data access for rows of t_biz_wfl_atrib_valores, each linking a process attribute, a tramite and
 * a text value. Every operation creates a new JdbcTemplate from the injected DataSource, builds
 * its SQL in a StringBuffer, logs it at info level and runs it. Inserts and updates bind values as
 * parameters, while lookups and deletes by id write the id into the SQL text. setDataSource must
 * be called before any other method.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoValorDao;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.Tramite;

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

public class AtributoValorDaoImpl implements AtributoValorDao {

	private Logger log = Logger.getLogger(AtributoValorDaoImpl.class);

	private DataSource dataSource;

	/**
	 * Reassigned at the start of every data method, so no method relies on a template made by an
	 * earlier call.
	 */
	private JdbcTemplate jt;

	/**
	 * Inserts one row using the id already set on the object; nothing here generates it.
	 * getProcesoAtributo() and getTramite() are dereferenced, so both must be non-null.
	 */
	public void grabar(AtributoValor atributoValor) {
		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlInsert = new StringBuffer(200);

		sqlInsert.append("INSERT INTO t_biz_wfl_atrib_valores (");
		sqlInsert.append("c_id_atrib_valor");
		sqlInsert.append(", c_id_proc_atributo");
		sqlInsert.append(", c_valor");
		sqlInsert.append(", c_id_tramite");
		sqlInsert.append(") ");
		sqlInsert.append("VALUES(?,?,?,?)");

		// The order must match the column list above: id, process attribute id, value, tramite id.
		Object[] values = new Object[] { atributoValor.getIdAtributoValor(),
				atributoValor.getProcesoAtributo().getIdProcesoAtributo(),
				atributoValor.getValor(),
				atributoValor.getTramite().getIdTramite() };

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());

		jt.update(sqlInsert.toString(), values);
	}

	public AtributoValor buscar(Long id) {
		AtributoValor result = null;

		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_atrib_valores");
		sql.append(" WHERE c_id_atrib_valor = " + id);

		// Builds a bare ProcesoAtributo and Tramite holding only their ids, and the related rows
		// are not loaded. c_id_proc_atributo is read as text and parsed, so it must be non-null
		// and numeric, while getLong turns a NULL c_id_tramite into 0.
		RowMapper mapper = new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				AtributoValor atributoValor = new AtributoValor();

				atributoValor.setIdAtributoValor(new Long(rs
						.getLong("c_id_atrib_valor")));
				atributoValor.setProcesoAtributo(new ProcesoAtributo(new Long(
						rs.getString("c_id_proc_atributo").toString())));
				atributoValor.setValor(rs.getString("c_valor"));
				atributoValor.setTramite(new Tramite(new Long(
						rs.getLong("c_id_tramite"))));

				return atributoValor;
			}
		};

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// queryForObject expects exactly one row, so an id with no match throws
		// EmptyResultDataAccessException instead of returning null.
		result = (AtributoValor) jt.queryForObject(sql.toString(), mapper);

		return result;
	}

	public void actualizar(AtributoValor atributoValor) {
		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_atrib_valores SET ");
		sqlUpdate.append("c_id_proc_atributo = ?");
		sqlUpdate.append(", c_valor = ?");
		sqlUpdate.append(", c_id_tramite = ?");
		sqlUpdate.append(" WHERE c_id_atrib_valor = ?");

		// The id comes last because it fills the WHERE placeholder that follows the three SET
		// columns.
		Object[] values = new Object[] {
				atributoValor.getProcesoAtributo().getIdProcesoAtributo(),
				atributoValor.getValor(),
				atributoValor.getTramite().getIdTramite(),
				atributoValor.getIdAtributoValor() };

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

		jt.update(sqlUpdate.toString(), values);
	}

	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_atrib_valores");
		sql.append(" WHERE c_id_atrib_valor = " + id);

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
	}

	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_atrib_valor) AS id ");
		sql.append("FROM t_biz_wfl_atrib_valores ");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// On an empty table MAX yields NULL, which queryForInt returns as 0, so the result is then
		// 0L.
		int id = jt.queryForInt(sql.toString());

		return new Long(id);
	}

	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_atrib_valores ");
		// The filter's SQL is appended verbatim after the table name and its trailing space, so it
		// supplies any WHERE or ORDER BY clause itself.
		sql.append(filtro.getSQL());

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString());

		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			AtributoValor atributoValor = new AtributoValor();
			atributoValor.setIdAtributoValor(new Long(map.get(
					"c_id_atrib_valor").toString()));
			atributoValor
					.setProcesoAtributo(new ProcesoAtributo(new Long(map.get(
							"c_id_proc_atributo").toString())));
			// Only c_valor is null-checked; a NULL in any of the three id columns throws
			// NullPointerException on toString.
			if (map.get("c_valor") != null) {
				atributoValor.setValor(map.get("c_valor").toString());
			}
			atributoValor.setTramite(new Tramite(new Long(map.get("c_id_tramite")
					.toString())));

			result.add(atributoValor);
		}

		return result;
	}

	/**
	 * Joins values to process attributes to find, for one tramite, the value of the attribute
	 * whose c_nombre equals nomBuscado, which is bound as a parameter. For example, tramite 7 and
	 * a name with one stored value returns that value. No row throws
	 * EmptyResultDataAccessException, and two or more throw
	 * IncorrectResultSizeDataAccessException.
	 */
	public String buscarValorTramite(Long idTramite, String nomBuscado) {
		String result = null;

		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT c_valor");
		sql.append(" FROM t_biz_wfl_atrib_valores v, t_biz_wfl_proc_atributos a ");
		sql.append(" WHERE v.c_id_tramite = " + idTramite);
		sql.append(" AND a.c_nombre = ?");
		sql.append(" AND v.c_id_proc_atributo = a.c_id_proc_atributo");

		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				return rs.getString("c_valor");
			}
		};

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		result = (String) jt.queryForObject(sql.toString(), new Object[] { nomBuscado }, mapper);

		return result;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return this.dataSource;
	}
}
