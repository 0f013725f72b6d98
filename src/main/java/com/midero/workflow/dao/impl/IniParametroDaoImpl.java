/*
 * Manages rows of t_biz_wfl_ini_parametros, mapping each to an IniParametro. A row ties a named
 * parameter to a process id, an optional column id and a process attribute id, plus a
 * look-up-value flag written as "S" or "N". As in the other DAOs, each method logs its SQL and
 * then builds a new JdbcTemplate from the injected DataSource into jt, so setDataSource must come
 * first. Besides deleting by id, it can delete every row a Filtro selects. On read, any stored
 * flag other than "N" in any case counts as true, and c_id_columna is the only field that can come
 * back null.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.IniParametroDao;
import com.midero.workflow.negocio.IniParametro;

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

public class IniParametroDaoImpl implements IniParametroDao {
	private Logger log = Logger.getLogger(IniParametroDaoImpl.class);
	private DataSource dataSource;
	private JdbcTemplate jt;
	
	@Override
	public void grabar(IniParametro iniParametro) {
		this.jt = new JdbcTemplate(this.dataSource);
		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_ini_parametros(");
		sqlInsert.append("c_id_ini_parametro");
		sqlInsert.append(", c_nombre");
		sqlInsert.append(", c_id_proceso");
		sqlInsert.append(", c_id_columna");
		sqlInsert.append(", c_id_proc_atributo");
		sqlInsert.append(", c_buscar_valor");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?,?)");
		
		// The boolean flag is written directly as "S" for true or "N" for false, without going
		// through Convertidores.
		Object [] values = {
				iniParametro.getIdIniParametro(),
				iniParametro.getNombre(),
				iniParametro.getIdProceso(),
				iniParametro.getIdColumna(),
				iniParametro.getIdProcAtributo(),
				iniParametro.isBuscaValor()?"S":"N"
		};
		
		this.log.info("SQL Ejecutado ==> "+sqlInsert.toString());

		this.jt.update(sqlInsert.toString(), values);

	}

	@Override
	public IniParametro buscar(Long id) {
		IniParametro result = null;
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_ini_parametros");
		sql.append(" WHERE c_id_ini_parametro = "+id );
		
		RowMapper mapper = new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				IniParametro iniParametro = new IniParametro();
				
				iniParametro.setIdIniParametro(new Long(rs.getLong("c_id_ini_parametro")));
				iniParametro.setNombre(rs.getString("c_nombre"));
				// The value is read with getInt and wrapped in a Long, so a NULL process id
				// becomes 0L.
				iniParametro.setIdProceso(new Long(rs.getInt("c_id_proceso")));
				// Checking getObject first keeps a NULL column as a null Long rather than the 0L
				// that getLong would give.
				iniParametro.setIdColumna(rs.getObject("c_id_columna") == null ? null : new Long(rs.getLong("c_id_columna")));
				iniParametro.setIdProcAtributo(new Long(rs.getInt("c_id_proc_atributo")));
				// The flag is true unless the text equals "N" ignoring case. "N" and "n" give
				// false, while "S" or any other text gives true. A NULL value throws
				// NullPointerException.
				iniParametro.setBuscaValor(!rs.getString("c_buscar_valor").equalsIgnoreCase("N"));

				return iniParametro;
			}
		};
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// Fewer or more than one matching row makes Spring throw, so a returned value is never
		// null.
		result = (IniParametro)this.jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	@Override
	public void actualizar(IniParametro iniParametro) {
		this.jt = new JdbcTemplate(this.dataSource);

		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_ini_parametros SET ");
		sqlUpdate.append("c_nombre = ?");
		sqlUpdate.append(", c_id_proceso = ?");
		sqlUpdate.append(", c_id_columna = ?");
		sqlUpdate.append(", c_id_proc_atributo = ?");
		sqlUpdate.append(", c_buscar_valor = ?");
		sqlUpdate.append(" WHERE c_id_ini_parametro = ?");

		// The id binds the trailing WHERE placeholder, so it must stay last.
		Object [] values = {
				iniParametro.getNombre(),
				iniParametro.getIdProceso(),
				iniParametro.getIdColumna(),
				iniParametro.getIdProcAtributo(),
				iniParametro.isBuscaValor()?"S":"N",
				iniParametro.getIdIniParametro()
		};

		this.log.info("SQL Ejecutado ==> "+sqlUpdate.toString());

		this.jt.update(sqlUpdate.toString(), values);
	}

	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_ini_parametros");
		sql.append(" WHERE c_id_ini_parametro = "+id );
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		this.jt.execute(sql.toString());
	}

	@Override
	public void borrar(Filtro filtro) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_ini_parametros");
		// Removes every row the filter's clause matches. The clause is appended right after the
		// table name, so it must begin with a space.
		sql.append(filtro.getSQL());
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		this.jt.execute(sql.toString());		
	}
	
	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_ini_parametro) AS id ");
		sql.append(" FROM t_biz_wfl_ini_parametros");
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// If the table is empty, MAX is NULL and queryForInt yields 0, so the method returns 0L.
		int id = this.jt.queryForInt(sql.toString());

		return new Long(id);
	}

	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_ini_parametros");
		// There is no space after the table name, so the filter's SQL must supply its own leading
		// space.
		sql.append(filtro.getSQL());

		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			IniParametro  iniParametro = new IniParametro();
			iniParametro.setIdIniParametro(new Long(map.get("c_id_ini_parametro").toString()));
			iniParametro.setNombre(map.get("c_nombre").toString());
			iniParametro.setIdProceso(new Long(map.get("c_id_proceso").toString()));
			// This mirrors buscar: a NULL column id stays null. The other columns use toString and
			// throw on NULL.
			if (map.get("c_id_columna") != null) {
				iniParametro.setIdColumna(new Long(map.get("c_id_columna").toString()));
			} else {
				iniParametro.setIdColumna(null);
			}
			iniParametro.setIdProcAtributo(new Long(map.get("c_id_proc_atributo").toString()));
			// The same rule as buscar applies: only "N", ignoring case, reads as false.
			iniParametro.setBuscaValor(!map.get("c_buscar_valor").toString().equalsIgnoreCase("N"));
			result.add(iniParametro);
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
