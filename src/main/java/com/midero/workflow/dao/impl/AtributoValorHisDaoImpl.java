/*
 * Data access for history rows in t_biz_wfl_atrib_valores_his, each keeping a copy of an attribute
 * value together with the ids of its history detail, its value row and its process attribute as
 * plain Long fields. Each operation builds a new JdbcTemplate from the injected DataSource, logs
 * its SQL at info level and runs it, so setDataSource has to be called first. Insert and update
 * bind parameters, while lookup and delete write the id into the SQL text.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoValorHisDao;
import com.midero.workflow.negocio.AtributoValorHis;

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

public class AtributoValorHisDaoImpl implements AtributoValorHisDao {

	private Logger log = Logger.getLogger(AtributoValorHisDaoImpl.class);

	private DataSource dataSource;

	/**
	 * Replaced at the start of each data method with a template built from the current dataSource.
	 */
	private JdbcTemplate jt;

	/**
	 * Inserts with the history id the caller already set; the values array follows the column
	 * order history id, detail id, value id, attribute id, value.
	 */
	public void grabar(AtributoValorHis atributoValorHis) {
		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlInsert = new StringBuffer(200);

		sqlInsert.append("INSERT INTO t_biz_wfl_atrib_valores_his (");
		sqlInsert.append("c_id_atrib_valor_his");
		sqlInsert.append(",c_id_detalle_tramite_his");
		sqlInsert.append(",c_id_atrib_valor");
		sqlInsert.append(",c_id_proc_atributo");
		sqlInsert.append(",c_valor");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?)");

		Object[] values = new Object[] { atributoValorHis.getIdAtributoValorHis(),
				atributoValorHis.getIdDetalleTramiteHis(),
				atributoValorHis.getIdAtributoValor(),
				atributoValorHis.getIdProcesoAtributo(),
				atributoValorHis.getValor() };

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());

		jt.update(sqlInsert.toString(), values);
	}

	public AtributoValorHis buscar(Long id) {
		AtributoValorHis result = null;

		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_atrib_valores_his");
		sql.append(" WHERE c_id_atrib_valor_his = " + id);

		// getLong maps SQL NULL to 0, so a missing detail id comes back here as 0, whereas listAll
		// leaves it unset.
		RowMapper mapper = new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				AtributoValorHis atributoValorHis = new AtributoValorHis();

				atributoValorHis.setIdAtributoValorHis(new Long(rs.getLong("c_id_atrib_valor_his")));
				atributoValorHis.setIdDetalleTramiteHis(new Long(rs.getLong("c_id_detalle_tramite_his")));
				atributoValorHis.setIdAtributoValor(new Long(rs.getLong("c_id_atrib_valor")));
				atributoValorHis.setIdProcesoAtributo(new Long(rs.getLong("c_id_proc_atributo")));
				atributoValorHis.setValor(rs.getString("c_valor"));
				
				return atributoValorHis;
			}
		};

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// Exactly one row is expected; an unknown id throws EmptyResultDataAccessException rather
		// than returning null.
		result = (AtributoValorHis) jt.queryForObject(sql.toString(), mapper);

		return result;
	}

	public void actualizar(AtributoValorHis atributoValorHis) {
		jt = new JdbcTemplate(dataSource);

		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_atrib_valores_his SET ");
		sqlUpdate.append("c_id_detalle_tramite_his = ?");
		sqlUpdate.append(", c_id_atrib_valor = ?");
		sqlUpdate.append(", c_id_proc_atributo = ?");
		sqlUpdate.append(", c_valor = ?");
		sqlUpdate.append(" WHERE c_id_atrib_valor_his = ?");

		// The history id is bound last to match the WHERE placeholder that follows the four SET
		// columns.
		Object[] values = new Object[] { 
				atributoValorHis.getIdDetalleTramiteHis(),
				atributoValorHis.getIdAtributoValor(),
				atributoValorHis.getIdProcesoAtributo(),
				atributoValorHis.getValor(),
				atributoValorHis.getIdAtributoValorHis() };

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

		jt.update(sqlUpdate.toString(), values);
	}

	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_atrib_valores_his");
		sql.append(" WHERE c_id_atrib_valor_his = " + id);

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// Runs the DELETE as a plain statement; an id with no row changes nothing and raises no
		// error.
		jt.execute(sql.toString());
	}

	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_atrib_valor_his) AS id ");
		sql.append("FROM t_biz_wfl_atrib_valores_his ");

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// An empty table gives NULL for MAX, which queryForInt returns as 0, so the method then
		// returns 0L.
		int id = jt.queryForInt(sql.toString());

		return new Long(id);
	}

	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_atrib_valores_his ");
		// Whatever filtro.getSQL() returns is appended after the table name and its trailing
		// space, so it must be a valid tail such as a WHERE or ORDER BY clause.
		sql.append(filtro.getSQL());

		log.info("SQL Ejecutado ==> " + sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()){
			Map map = (Map)iter.next();
			AtributoValorHis atributoValorHis = new AtributoValorHis();
			
			atributoValorHis.setIdAtributoValorHis(new Long(map.get("c_id_atrib_valor_his").toString()));
			// The detail id and value may be NULL and are then left unset; the other three id
			// columns must be non-null, or toString throws NullPointerException.
			if (map.get("c_id_detalle_tramite_his") != null) {
				atributoValorHis.setIdDetalleTramiteHis(new Long(map.get("c_id_detalle_tramite_his").toString()));
			}
			atributoValorHis.setIdAtributoValor(new Long(map.get("c_id_atrib_valor").toString()));
			atributoValorHis.setIdProcesoAtributo(new Long(map.get("c_id_proc_atributo").toString()));
			if (map.get("c_valor") != null) {
				atributoValorHis.setValor(map.get("c_valor").toString());
			}
			
			result.add(atributoValorHis);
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
