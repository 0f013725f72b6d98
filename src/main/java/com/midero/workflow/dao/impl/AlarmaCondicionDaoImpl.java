/*
 * Persists rows of t_biz_wfl_alarma_condiciones, each linking a TipoCondicion, an Alarma and a
 * ProcesoAtributo by id and holding a union type, two Java class names, a condition, a value and
 * an order. Every method builds its SQL as text, logs it, creates a JdbcTemplate from the injected
 * DataSource and runs it there, so setDataSource must come first. On reads, the three related
 * objects are created by passing only their stored ids to their constructors; none of their other
 * fields is loaded here.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AlarmaCondicionDao;
import com.midero.workflow.negocio.Alarma;
import com.midero.workflow.negocio.AlarmaCondicion;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TipoCondicion;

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

public class AlarmaCondicionDaoImpl implements AlarmaCondicionDao {
	private Logger log = Logger.getLogger(AlarmaCondicionDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Reassigned with a fresh template at the start of each method; nothing in it carries over
	 * between calls.
	 */
	private JdbcTemplate jt;
	
	/**
	 * getTipoCondicion, getAlarma and getProcesoAtributo are dereferenced to take their ids, so
	 * all three must be non-null before saving.
	 */
	public void grabar(AlarmaCondicion alarmaCondicion) {
		jt = new JdbcTemplate(dataSource);		
		
		// Prepara Query de Insert		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_alarma_condiciones (");
		sqlInsert.append("c_id_alarma_condicion");
		sqlInsert.append(",c_id_tipo_condicion");
		sqlInsert.append(",c_id_alarma");
		sqlInsert.append(",c_tipo_union");
		sqlInsert.append(",c_java_class_atrib");
		sqlInsert.append(",c_id_proc_atributo");
		sqlInsert.append(",c_condicion");
		sqlInsert.append(",c_java_class_value");
		sqlInsert.append(",c_valor");
		sqlInsert.append(",c_orden");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?)");
		
		// Ten values bound by position to the ten placeholders, in the same order as the column
		// list.
		Object values[] = new Object[] {
				alarmaCondicion.getIdAlarmaCondicion(),
				alarmaCondicion.getTipoCondicion().getIdTipoCondicion(),
				alarmaCondicion.getAlarma().getIdAlarma(),
				alarmaCondicion.getTipoUnion(),
				alarmaCondicion.getJavaClaseAtributo(),
				alarmaCondicion.getProcesoAtributo().getIdProcesoAtributo(),
				alarmaCondicion.getCondicion(),
				alarmaCondicion.getJavaClaseValor(),
				alarmaCondicion.getValor(),
				alarmaCondicion.getOrden()
		};

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);			
	}

	public AlarmaCondicion buscar(Long id) {
		AlarmaCondicion result = null;
		
		// Prepara Query de Select
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_alarma_condiciones ");
		sql.append("WHERE c_id_alarma_condicion = " + id);
		
		// Invoca al método queryForObject
		RowMapper mapper = new RowMapper() {
			// getLong and getInt turn a SQL NULL into 0 while getString keeps null, so text fields
			// may be null on the result but ids and c_orden never are.
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				AlarmaCondicion alarmaCondicion = new AlarmaCondicion();
				alarmaCondicion.setIdAlarmaCondicion(new Long(rs.getLong("c_id_alarma_condicion")));
				alarmaCondicion.setTipoCondicion(new TipoCondicion(new Long(rs.getLong("c_id_tipo_condicion"))));
				alarmaCondicion.setAlarma(new Alarma(new Long(rs.getLong("c_id_alarma"))));
				alarmaCondicion.setTipoUnion(rs.getString("c_tipo_union"));
				alarmaCondicion.setJavaClaseAtributo(rs.getString("c_java_class_atrib"));
				alarmaCondicion.setProcesoAtributo(new ProcesoAtributo(new Long(rs.getLong("c_id_proc_atributo"))));
				alarmaCondicion.setCondicion(rs.getString("c_condicion"));
				alarmaCondicion.setJavaClaseValor(rs.getString("c_java_class_value"));
				alarmaCondicion.setValor(rs.getString("c_valor"));
				alarmaCondicion.setOrden(new Integer(rs.getInt("c_orden")));
				return alarmaCondicion;
			}
		};
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// Throws unless the query returns exactly one row, so an unknown id ends in an exception
		// rather than null.
		result = (AlarmaCondicion)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	public void actualizar(AlarmaCondicion alarmaCondicion) {
		jt = new JdbcTemplate(dataSource);
		
		// Prepara Query de Update		
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_alarma_condiciones SET ");
		sqlUpdate.append("c_id_tipo_condicion = ?");
		sqlUpdate.append(",c_id_alarma = ?");
		sqlUpdate.append(",c_tipo_union = ?");
		sqlUpdate.append(",c_java_class_atrib = ?");
		sqlUpdate.append(",c_id_proc_atributo = ?");
		sqlUpdate.append(",c_condicion = ?");
		sqlUpdate.append(",c_java_class_value = ?");
		sqlUpdate.append(",c_valor = ?");
		sqlUpdate.append(",c_orden = ?");
		sqlUpdate.append(" WHERE c_id_alarma_condicion = ?");
		
		// The key is bound last to match the WHERE placeholder that follows the nine SET columns.
		Object values[] = new Object[] {
			alarmaCondicion.getTipoCondicion().getIdTipoCondicion(),
			alarmaCondicion.getAlarma().getIdAlarma(),
			alarmaCondicion.getTipoUnion(),
			alarmaCondicion.getJavaClaseAtributo(),
			alarmaCondicion.getProcesoAtributo().getIdProcesoAtributo(),
			alarmaCondicion.getCondicion(),
			alarmaCondicion.getJavaClaseValor(),
			alarmaCondicion.getValor(),
			alarmaCondicion.getOrden(),
			alarmaCondicion.getIdAlarmaCondicion()
		};

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
		
	}

	public void borrar(Long id) {
		// Prepara Query de Delete		
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_alarma_condiciones ");
		sql.append("WHERE c_id_alarma_condicion = " + id);
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// execute runs the statement without reporting a row count, so deleting an id that is not
		// present passes silently.
		jt.execute(sql.toString());
	}

	public Long getLastId() {
		// Prepara Query de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_alarma_condicion) AS id ");
		sql.append("FROM t_biz_wfl_alarma_condiciones ");
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// Returns the highest stored id, or 0 when the table is empty, because queryForInt maps
		// the NULL from MAX to 0.
		int id = jt.queryForInt(sql.toString());
		return new Long(id);
	}

	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		// Prepara Query de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_alarma_condiciones ");
		// The base text already ends in a space, so the filter's SQL can begin directly with its
		// clause.
		sql.append(filtro.getSQL());
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			AlarmaCondicion alarmaCondicion = new AlarmaCondicion();
			// Unlike buscar, every column is dereferenced with toString, so a NULL in any of them,
			// text columns included, throws NullPointerException; numbers are parsed from their
			// text, e.g. 7 becomes "7" then 7L.
			alarmaCondicion.setIdAlarmaCondicion(new Long(map.get("c_id_alarma_condicion").toString()));
			alarmaCondicion.setTipoCondicion(new TipoCondicion(new Long(map.get("c_id_tipo_condicion").toString())));
			alarmaCondicion.setAlarma(new Alarma(new Long(map.get("c_id_alarma").toString())));
			alarmaCondicion.setTipoUnion(map.get("c_tipo_union").toString());
			alarmaCondicion.setJavaClaseAtributo(map.get("c_java_class_atrib").toString());
			alarmaCondicion.setProcesoAtributo(new ProcesoAtributo(new Long(map.get("c_id_proc_atributo").toString())));
			alarmaCondicion.setCondicion(map.get("c_condicion").toString());
			alarmaCondicion.setJavaClaseValor(map.get("c_java_class_value").toString());
			alarmaCondicion.setValor(map.get("c_valor").toString());
			// c_orden goes through Integer(String), so its text must parse as an int.
			alarmaCondicion.setOrden(new Integer(map.get("c_orden").toString()));
			result.add(alarmaCondicion);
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
