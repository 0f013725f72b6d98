/*
 * Inserts, looks up, updates, deletes, finds the highest id in, and lists rows of
 * t_biz_wfl_tramites_params, mapping each row to a TramiteParametro that holds plain ids for
 * c_id_tramite and c_id_ini_parametro. Each method replaces the jt field with a new JdbcTemplate
 * over the injected dataSource, so setDataSource must be called first. buscar maps a single row
 * through a RowMapper, while listAll copies each column map returned by queryForList.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TramiteParametroDao;
import com.midero.workflow.negocio.TramiteParametro;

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

public class TramiteParametroDaoImpl implements TramiteParametroDao {

	private Logger log = Logger.getLogger(TramiteParametroDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Overwritten by every data method with a fresh template built from dataSource.
	 */
	private JdbcTemplate jt;

	public TramiteParametroDaoImpl() {
		super();
	}

	public void grabar(TramiteParametro tramiteParametro) {

		// Inicializamos el JDBC Template
		jt = new JdbcTemplate(this.dataSource);

		// Generamos la sentencia SQL de INSERT
		StringBuffer sqlInsert = new StringBuffer(100);

		sqlInsert.append("INSERT INTO t_biz_wfl_tramites_params(");
		sqlInsert.append("c_id_tramite_parametro");
		sqlInsert.append(", c_valor");
		sqlInsert.append(", c_id_tramite");
		sqlInsert.append(", c_id_ini_parametro");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?)");

		// The entries follow the column order of the INSERT. The id is inserted as given and is
		// not generated here.
		Object[] values = new Object[] { tramiteParametro
				.getIdTramiteParametro(), tramiteParametro.getValor(),
				tramiteParametro.getIdTramite(),
				tramiteParametro.getIdIniParametro() };

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());

		// Ejecutamos la sentencia INSERT
		jt.update(sqlInsert.toString(), values);

	}

	public TramiteParametro buscar(Long id) {

		TramiteParametro result = null;

		// Generamos la sentencia SQL de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_tramites_params");
		// The id is concatenated into the SQL, so a null id gives "= null" and no row matches.
		sql.append(" WHERE c_id_tramite_parametro = " + id);

		// Definimos el RowMapper para rellenar datos al cargar el objeto
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

				TramiteParametro tramiteParametro = new TramiteParametro();

				// getLong returns 0 for SQL NULL, so a missing id reads as 0, while getString
				// keeps a NULL c_valor as null.
				tramiteParametro.setIdTramiteParametro(new Long(rs
						.getLong("c_id_tramite_parametro")));
				tramiteParametro.setValor(rs.getString("c_valor"));
				tramiteParametro
						.setIdTramite(new Long(rs.getLong("c_id_tramite")));
				tramiteParametro.setIdIniParametro(new Long(rs
						.getLong("c_id_ini_parametro")));

				return tramiteParametro;
			}
		};

		// Ejecutamos la sentencia SELECT
		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// Cargamos el resultado en la variable result
		result = (TramiteParametro) jt.queryForObject(sql.toString(), mapper);

		return result;
	}

	public void actualizar(TramiteParametro tramiteParametro) {

		// Inicializamos el JDBC Template
		jt = new JdbcTemplate(this.dataSource);

		// Generamos la sentencia SQL de UPDATE
		StringBuffer sqlUpdate = new StringBuffer(200);

		sqlUpdate.append("UPDATE t_biz_wfl_tramites_params SET ");
		sqlUpdate.append("c_valor = ?");
		sqlUpdate.append(", c_id_tramite = ?");
		sqlUpdate.append(", c_id_ini_parametro = ?");
		sqlUpdate.append(" WHERE c_id_tramite_parametro = ?");

		// The key is placed last because it binds the WHERE clause after the three SET
		// placeholders.
		Object[] values = new Object[] { tramiteParametro.getValor(),
				tramiteParametro.getIdTramite(),
				tramiteParametro.getIdIniParametro(),
				tramiteParametro.getIdTramiteParametro() };

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

		// Ejecutamos la sentencia UPDATE
		jt.update(sqlUpdate.toString(), values);

	}

	public void borrar(Long id) {

		// Generamos la sentencia SQL de DELETE
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_tramites_params");
		sql.append(" WHERE c_id_tramite_parametro = " + id);

		// Ejecutamos la consulta
		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// No row count is checked, so an unknown id deletes nothing and raises no error.
		jt.execute(sql.toString());
	}

	public Long getLastId() {

		// Generamos la sentencia SQL de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_tramite_parametro) AS id ");
		sql.append(" FROM t_biz_wfl_tramites_params");

		// Ejecutamos la consulta
		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// On an empty table MAX gives NULL, which queryForInt returns as 0.
		int id = jt.queryForInt(sql.toString());

		return new Long(id);
	}

	public List listAll(Filtro filtro) {

		// Instanciamos el resultado esperado
		List result = new ArrayList();

		// Generamos la consulta
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_tramites_params");
		// Everything after the table name comes from the filter text; unlike the tramite listing,
		// no extra condition is added.
		sql.append(filtro.getSQL());

		log.info("SQL Ejecutado ==> " + sql.toString());

		// Ejecutamos la consulta
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());

		TramiteParametro tramiteParametro;

		// Iteramos la lista de resultados
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();

			// Creamos el objeto con los datos obtenidos
			tramiteParametro = new TramiteParametro();

			tramiteParametro.setIdTramiteParametro(new Long(map.get(
					"c_id_tramite_parametro").toString()));
			// Only c_valor is allowed to be NULL. A NULL in any of the three id columns makes
			// toString throw NullPointerException.
			if (map.get("c_valor") != null) {
				tramiteParametro.setValor(map.get("c_valor").toString());
			} else {
				tramiteParametro.setValor(null);
			}
			tramiteParametro.setIdTramite(new Long(map.get("c_id_tramite")
					.toString()));
			tramiteParametro.setIdIniParametro(new Long(map
					.get("c_id_ini_parametro").toString()));

			result.add(tramiteParametro);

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
