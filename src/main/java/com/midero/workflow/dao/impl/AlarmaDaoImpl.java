/*
 * Stores and loads alarms in t_biz_wfl_alarmas: a description, four flags, a timestamp and an
 * operator reference. Flags pass through Convertidores.getSorN when written and
 * Convertidores.getBoolean when read, so the column holds whatever text getSorN produces. Each
 * method builds its SQL as text, logs it at info level and runs it on a JdbcTemplate created from
 * the injected DataSource, which must be set first.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.workflow.dao.AlarmaDao;
import com.midero.workflow.negocio.Alarma;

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

public class AlarmaDaoImpl implements AlarmaDao{
	private Logger log = Logger.getLogger(AlarmaDaoImpl.class);
	private DataSource dataSource;
	private JdbcTemplate jt;
	
	/**
	 * getOperador is dereferenced for its code, so the alarm must carry a non-null operator before
	 * it is saved.
	 */
	public void grabar(Alarma alarma) {
		jt = new JdbcTemplate(dataSource);
		
		// Prepara Query de Insert		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_alarmas(");
		sqlInsert.append("c_id_alarma");
		sqlInsert.append(", c_descripcion");
		sqlInsert.append(", c_avisa_supervisor");
		sqlInsert.append(", c_avisa_usuario");
		sqlInsert.append(", c_envia_mail");
		sqlInsert.append(", c_activa");
		sqlInsert.append(", c_timestamp");
		sqlInsert.append(", c_id_operador");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?)");
		
		// Flags are written through getSorN and read back through getBoolean, so those two
		// conversions must agree for a flag to survive a save and reload.
		Object values[] = new Object[] {
				alarma.getIdAlarma(),
				alarma.getDescripcion(),
				Convertidores.getSorN(alarma.getAvisaSupervisor()),
				Convertidores.getSorN(alarma.getAvisaUsuario()),
				Convertidores.getSorN(alarma.getEnviaMail()),
				Convertidores.getSorN(alarma.getActiva()),
				alarma.getTimestamp(),
				alarma.getOperador().getCodigo()
		};

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);			
	}

	public Alarma buscar(Long id) {
		Alarma result = null;
		
		// Prepara Query de Select
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_alarmas");
		// A null id renders as the text null here, and that condition matches no row.
		sql.append(" WHERE c_id_alarma = " + id);
	
		// Invoca al método queryForObject
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Alarma alarma = new Alarma();
				// getLong yields 0 for a SQL NULL, while getString leaves a NULL description as
				// null.
				alarma.setIdAlarma(new Long(rs.getLong("c_id_alarma")));
				alarma.setDescripcion(rs.getString("c_descripcion"));
				alarma.setAvisaSupervisor(Convertidores.getBoolean(rs.getString("c_avisa_supervisor")));
				alarma.setAvisaUsuario(Convertidores.getBoolean(rs.getString("c_avisa_usuario")));
				alarma.setEnviaMail(Convertidores.getBoolean(rs.getString("c_envia_mail")));
				alarma.setActiva(Convertidores.getBoolean(rs.getString("c_activa")));
				alarma.setTimestamp(rs.getTimestamp("c_timestamp"));
				// The operator is written from getCodigo and comes back by passing the stored
				// column to the Operador constructor.
				alarma.setOperador(new Operador(new Long(rs.getLong("c_id_operador"))));
				return alarma;
			}
		};
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// Throws unless exactly one row matches the id.
		result = (Alarma)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	public void actualizar(Alarma alarma) {
		jt = new JdbcTemplate(dataSource);
		
		// Prepara Query de Update		
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_alarmas SET ");
		sqlUpdate.append("c_descripcion = ?");
		sqlUpdate.append(", c_avisa_supervisor = ?");
		sqlUpdate.append(", c_avisa_usuario = ?");
		sqlUpdate.append(", c_envia_mail = ?");
		sqlUpdate.append(", c_activa = ?");
		sqlUpdate.append(", c_timestamp = ?");
		sqlUpdate.append(", c_id_operador = ?");
		sqlUpdate.append(" WHERE c_id_alarma = ?");
		
		// The id is bound last to match the WHERE placeholder after the seven SET columns.
		Object values[] = new Object[] {
				alarma.getDescripcion(),
				Convertidores.getSorN(alarma.getAvisaSupervisor()),
				Convertidores.getSorN(alarma.getAvisaUsuario()),
				Convertidores.getSorN(alarma.getEnviaMail()),
				Convertidores.getSorN(alarma.getActiva()),
				alarma.getTimestamp(),
				alarma.getOperador().getCodigo(),
				alarma.getIdAlarma()
		};

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
		
	}

	public void borrar(Long id) {
		// Prepara Query de Delete		
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_alarmas");
		sql.append(" WHERE c_id_alarma = " + id);
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// execute reports no row count, so removing an absent id passes silently.
		jt.execute(sql.toString());
		
	}

	public Long getLastId() {
		// Prepara Query de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_alarma) AS id ");
		sql.append(" FROM t_biz_wfl_alarmas");
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// An empty table gives NULL from MAX, which queryForInt returns as 0, so the result is 0L.
		int id = jt.queryForInt(sql.toString());
		return new Long(id);
	}

	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		// Prepara Query de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_alarmas");
		// The base text ends with the table name and no space, so the filter's SQL must begin with
		// a space of its own.
		sql.append(filtro.getSQL());
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			Alarma alarma = new Alarma();
			// Every column here is dereferenced with toString, so all must be non-NULL; numbers
			// are parsed from their text, e.g. 3 becomes "3" then 3L.
			alarma.setIdAlarma(new Long(map.get("c_id_alarma").toString()));
			alarma.setDescripcion(map.get("c_descripcion").toString());
			alarma.setAvisaSupervisor(Convertidores.getBoolean(map.get("c_avisa_supervisor").toString()));
			alarma.setAvisaUsuario(Convertidores.getBoolean(map.get("c_avisa_usuario").toString()));
			alarma.setEnviaMail(Convertidores.getBoolean(map.get("c_envia_mail").toString()));
			alarma.setActiva(Convertidores.getBoolean(map.get("c_activa").toString()));
			// The driver must return this column as java.sql.Timestamp, or the cast throws
			// ClassCastException.
			alarma.setTimestamp((Timestamp)map.get("c_timestamp"));
			alarma.setOperador(new Operador(new Long(map.get("c_id_operador").toString())));
			result.add(alarma);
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
