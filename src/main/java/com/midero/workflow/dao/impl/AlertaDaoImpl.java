/*
 * Reads and writes rows of t_biz_wfl_alertas as Alerta objects through Spring JdbcTemplate. Each
 * public method builds its SQL in a StringBuffer, logs it at info level, creates a fresh
 * JdbcTemplate from the injected DataSource into the shared jt field, and runs the statement.
 * Flags are written through Convertidores.getSorN and read back through Convertidores.getBoolean.
 * Related operators, role, priority and alert type are stored only as ids and rebuilt as objects
 * holding just that id. setDataSource must run before any query method, since each one builds its
 * template from it.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;
import com.midero.workflow.dao.AlertaDao;
import com.midero.workflow.negocio.Alerta;
import com.midero.workflow.negocio.Prioridad;
import com.midero.workflow.negocio.TipoAlerta;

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

public class AlertaDaoImpl implements AlertaDao {
	private Logger log = Logger.getLogger(AlertaDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Replaced on every call rather than built once, so it only holds the template of the most
	 * recent call; no method reads a value left by an earlier one.
	 */
	private JdbcTemplate jt;

	/**
	 * Inserts one row using the key from alerta.getIdAlerta(), so the caller must set it first.
	 * The operator, destination operator, role, priority and alert type must all be non-null, or
	 * building the value array throws NullPointerException before any SQL runs.
	 */
	public void grabar(Alerta alerta) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);

		sqlInsert.append("INSERT INTO t_biz_wfl_alertas (");
		sqlInsert.append("c_id_alerta");
		sqlInsert.append(", c_titulo");
		sqlInsert.append(", c_descripcion");
		sqlInsert.append(", c_fecha_desde");
		sqlInsert.append(", c_fecha_hasta");
		sqlInsert.append(", c_envia_mail");
		sqlInsert.append(", c_activa");
		sqlInsert.append(", c_id_oper_destino");
		sqlInsert.append(", c_id_rol");
		sqlInsert.append(", c_timestamp");
		sqlInsert.append(", c_id_operador");
		sqlInsert.append(", c_id_prioridad");
		sqlInsert.append(", c_id_tipo_alerta");
		sqlInsert.append(") ");
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

		// Values must line up one by one with the thirteen columns above; adding a column means
		// adding its name and its value at the same position.
		Object[] values = {alerta.getIdAlerta(), alerta.getTitulo(),
				alerta.getDescripcion(), alerta.getFechaDesde(),
				alerta.getFechaHasta(), Convertidores.getSorN(alerta.getEnviaMail()),
				Convertidores.getSorN(alerta.getActiva()),
				alerta.getOperadorDestino().getCodigo(),
				alerta.getRol().getIdRol(), alerta.getTimestamp(),
				alerta.getOperador().getCodigo(),
				alerta.getPrioridad().getIdPrioridad(),
				alerta.getTipoAlerta().getIdTipoAlerta()};

		log.info("SQL Ejecutado ==> "+sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);		
	}

	public Alerta buscar(Long id) {
		Alerta result = null;
		//		Obtengo el SQL de la alerta a buscar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_alertas");
		// The id is appended as literal text rather than bound as a parameter.
		sql.append(" WHERE c_id_alerta = "+id);

		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Alerta alerta = new Alerta();

				//				SETEO LOS DATOS CON LOS VALORES DEVUELTOS DESDE LA BASE
				alerta.setIdAlerta(new Long(rs.getLong("c_id_alerta")));
				alerta.setTitulo(rs.getString("c_titulo"));
				alerta.setDescripcion(rs.getString("c_descripcion"));
				alerta.setFechaDesde(rs.getTimestamp("c_fecha_desde"));
				alerta.setFechaHasta(rs.getTimestamp("c_fecha_hasta"));
				alerta.setEnviaMail(Convertidores.getBoolean(rs.getString("c_envia_mail")));
				alerta.setActiva(Convertidores.getBoolean(rs.getString("c_activa")));
				// getInt and getLong return 0 for a SQL NULL, so an empty id column comes back as
				// an object holding 0, not as null; the two operator ids are read as int.
				alerta.setOperadorDestino(new Operador(new Long(rs.getInt("c_id_oper_destino"))));
				alerta.setRol(new Rol(new Long(rs.getLong("c_id_rol"))));
				alerta.setTimestamp(rs.getTimestamp("c_timestamp"));
				alerta.setOperador(new Operador(new Long(rs.getInt("c_id_operador"))));
				alerta.setPrioridad(new Prioridad(new Long(rs.getLong("c_id_prioridad"))));
				alerta.setTipoAlerta(new TipoAlerta(new Long(rs.getLong("c_id_tipo_alerta"))));

				return alerta;
			}
		};

		//		Ejecuto la sentencia
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource);
		// queryForObject expects exactly one row: with none or several, Spring throws
		// IncorrectResultSizeDataAccessException instead of returning null.
		result = (Alerta)jt.queryForObject(sql.toString(), mapper);
		return result;		
	}

	/**
	 * Rewrites every column except the key, so a null field on alerta stores NULL in its column.
	 */
	public void actualizar(Alerta alerta) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);

		sqlUpdate.append("UPDATE t_biz_wfl_alertas SET ");
		sqlUpdate.append("c_titulo = ?");
		sqlUpdate.append(", c_descripcion = ?");
		sqlUpdate.append(", c_fecha_desde = ?");
		sqlUpdate.append(", c_fecha_hasta = ?");
		sqlUpdate.append(", c_envia_mail = ?");
		sqlUpdate.append(", c_activa = ?");
		sqlUpdate.append(", c_id_oper_destino = ?");
		sqlUpdate.append(", c_id_rol = ?");
		sqlUpdate.append(", c_timestamp = ?");
		sqlUpdate.append(", c_id_operador = ?");
		sqlUpdate.append(", c_id_prioridad = ?");
		sqlUpdate.append(", c_id_tipo_alerta = ?");
		sqlUpdate.append(" WHERE c_id_alerta = ?");

		// The last element binds the WHERE placeholder and must stay last; a key that matches no
		// row updates nothing and raises no error.
		Object[] values = {alerta.getTitulo(), alerta.getDescripcion(),
				alerta.getFechaDesde(), alerta.getFechaHasta(),
				Convertidores.getSorN(alerta.getEnviaMail()),
				Convertidores.getSorN(alerta.getActiva()),
				alerta.getOperadorDestino().getCodigo(),
				alerta.getRol().getIdRol(), alerta.getTimestamp(),
				alerta.getOperador().getCodigo(),
				alerta.getPrioridad().getIdPrioridad(),
				alerta.getTipoAlerta().getIdTipoAlerta(),
				alerta.getIdAlerta()};

		log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);		
	}

	/**
	 * execute returns no row count, so deleting an id that does not exist passes without notice.
	 */
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);

		sql.append("DELETE FROM t_biz_wfl_alertas");
		sql.append(" WHERE c_id_alerta = "+id);

		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
	}

	/**
	 * Returns the highest stored id read as an int and widened to Long; on an empty table MAX
	 * yields NULL, which queryForInt turns into 0.
	 */
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		int id;

		sql.append("SELECT MAX(c_id_alerta) AS id ");
		sql.append("FROM t_biz_wfl_alertas");

		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource);
		id = jt.queryForInt(sql.toString());
		return new Long(id);
	}

	/**
	 * filtro.getSQL() is appended verbatim after the table name and its trailing space, so the
	 * filter supplies any WHERE or ORDER BY text; every matching row is mapped into the returned
	 * list.
	 */
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		Alerta alerta;
		StringBuffer sql = new StringBuffer(100);		

		//		Empiezo la construcción del SQL
		sql.append("SELECT * FROM t_biz_wfl_alertas ");
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> "+sql.toString());

		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			alerta = new Alerta();
			// Each column read through toString() must be non-null, or this throws
			// NullPointerException; parsing the text lets any numeric column type work.
			alerta.setIdAlerta(new Long(map.get("c_id_alerta").toString()));
			alerta.setTitulo(map.get("c_titulo").toString());
			alerta.setDescripcion(map.get("c_descripcion").toString());
			alerta.setFechaDesde((Timestamp)map.get("c_fecha_desde"));
			alerta.setFechaHasta((Timestamp)map.get("c_fecha_hasta"));
			alerta.setEnviaMail(Convertidores.getBoolean(map.get("c_envia_mail").toString()));
			alerta.setActiva(Convertidores.getBoolean(map.get("c_activa").toString()));
			// These three ids are cast straight to Long instead of parsed, so they rely on the
			// driver returning Long for those columns, otherwise a ClassCastException is thrown.
			alerta.setOperadorDestino(new Operador((Long)map.get("c_id_oper_destino")));
			alerta.setRol(new Rol((Long)map.get("c_id_rol")));
			alerta.setTimestamp((Timestamp)map.get("c_timestamp"));
			alerta.setOperador(new Operador((Long)map.get("c_id_operador")));
			alerta.setPrioridad(new Prioridad(new Long(map.get("c_id_prioridad").toString())));
			alerta.setTipoAlerta(new TipoAlerta(new Long(map.get("c_id_tipo_alerta").toString())));				

			result.add(alerta);
		}
		return result;
	}

	/**
	 * Must be called before any other method, since each one builds its JdbcTemplate from this
	 * value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	public DataSource getDataSource() {
		return this.dataSource;
	}	
}
