package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.DetalleTramiteAlarmaDao;
import com.midero.workflow.negocio.DetalleTramiteAlarma;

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

/**
 * Implementacion de la interfaz <b>DetalleTramiteAlarmaDao</b>.<br>
 * 
 * @see DetalleTramiteAlarmaDao
 */
public class DetalleTramiteAlarmaDaoImpl implements DetalleTramiteAlarmaDao {
	private Logger log = Logger.getLogger(DetalleTramiteAlarmaDaoImpl.class);
	private DataSource dataSource;
	private JdbcTemplate jt;

	/**
	 * @see DetalleTramiteAlarmaDao#grabar(DetalleTramiteAlarma)
	 */
	@Override
	public void grabar(DetalleTramiteAlarma detalleTramiteAlarma) {
		// obtenemos el objeto para interactuar con los registros en la base
		// de datos.
		jt = new JdbcTemplate(dataSource);
		
		// obtenemos el query a ejecutar.
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_det_tram_alarmas(");
		sqlInsert.append("c_id_det_tram_alarma");
		sqlInsert.append(", c_id_detalle_tramite");
		sqlInsert.append(", c_id_alarma");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?)");

		// mapeamos los atributos de la clase con los del campo
		// en la base de datos
		Object[] values = new Object[] { detalleTramiteAlarma.getIdDetalleTramiteAlarma(), 
										 detalleTramiteAlarma.getIdDetalleTramite(), 
										 detalleTramiteAlarma.getIdAlarma() };

		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}

	/**
	 * @see DetalleTramiteAlarmaDao#buscar(Long)
	 */
	@Override
	public DetalleTramiteAlarma buscar(Long id) {
		DetalleTramiteAlarma result = null;
		
		// obtenemos el query a ejecutar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_det_tram_alarmas");
		sql.append(" WHERE c_id_det_tram_alarma = " + id);
		
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				DetalleTramiteAlarma detalleTramiteAlarma = new DetalleTramiteAlarma();
				detalleTramiteAlarma.setIdDetalleTramiteAlarma(new Long(rs.getLong("c_id_det_tram_alarma")));
				detalleTramiteAlarma.setIdDetalleTramite(new Long(rs.getLong("c_id_detalle_tramite")));
				detalleTramiteAlarma.setIdAlarma(new Long(rs.getLong("c_id_alarma")));
				return detalleTramiteAlarma;				
			}
		};
		
		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		result = (DetalleTramiteAlarma)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	/**
	 * @see DetalleTramiteAlarmaDao#actualizar(DetalleTramiteAlarma)
	 */
	@Override
	public void actualizar(DetalleTramiteAlarma detalleTramiteAlarma) {
		// obtenemos el objeto para interactuar con los registros en la base
		// de datos.
		jt = new JdbcTemplate(dataSource);
		
		// obtenemos el query a ejecutar.
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_det_tram_alarmas SET ");
		sqlUpdate.append("c_id_detalle_tramite = ?");
		sqlUpdate.append(", c_id_alarma = ?");
		sqlUpdate.append(" WHERE c_id_det_tram_alarma = ?");

		// mapeamos los atributos de la clase con los del campo
		// en la base de datos
		Object[] values = new Object[] { detalleTramiteAlarma.getIdDetalleTramite(), 
										 detalleTramiteAlarma.getIdAlarma(), 
										 detalleTramiteAlarma.getIdDetalleTramiteAlarma() };

		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
	}

	/**
	 * @see DetalleTramiteAlarmaDao#borrar(Long)
	 */
	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_det_tram_alarmas");
		sql.append(" WHERE c_id_det_tram_alarma = " + id);

		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
	}
	
	/**
	 * @see DetalleTramiteAlarmaDao#getLastId()
	 */
	@Override
	public Long getLastId() {
		// obtenemos el query a ejecutar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_det_tram_alarma) AS id ");
		sql.append(" FROM t_biz_wfl_det_tram_alarmas");
		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		int id = jt.queryForInt(sql.toString());
		
		return new Long(id);
	}
	
	/**
	 * @see DetalleTramiteAlarmaDao#listAll(Filtro)
	 */
	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		// obtenemos el query a ejecutar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_det_tram_alarmas");
		sql.append(filtro.getSQL());
		
		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			DetalleTramiteAlarma detalleTramiteAlarma = new DetalleTramiteAlarma();
			detalleTramiteAlarma.setIdDetalleTramiteAlarma(new Long(map.get("c_id_det_tram_alarma").toString()));
			detalleTramiteAlarma.setIdDetalleTramite(new Long(map.get("c_id_detalle_tramite").toString()));
			detalleTramiteAlarma.setIdAlarma(new Long(map.get("c_id_alarma").toString()));
			
			result.add(detalleTramiteAlarma);
		}
		
		return result;
	}
	
	/**
	 * Establece la conexion de la base de datos.
	 * 
	 * @param dataSource
	 *            la fuente de datos.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Obtiene la conexion de la base de datos.
	 * 
	 * @return la fuente de datos.
	 */
	public DataSource getDataSource() {
		return this.dataSource;
	}
}
