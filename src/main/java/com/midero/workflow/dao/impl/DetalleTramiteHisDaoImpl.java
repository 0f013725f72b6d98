/*
 * Keeps the history table t_biz_wfl_detalle_tramites_his of task-detail snapshots. Each row
 * carries its own history id, the id of the detail it copies, the same detail columns as the live
 * table, and an extra operator code in c_id_operador. Rows are inserted, read, updated and deleted
 * by history id. listAll returns the rows selected by a caller-supplied SQL suffix. Every method
 * rebuilds the shared jt template from the injected DataSource, and domain references come back as
 * objects that carry only an id.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.workflow.dao.DetalleTramiteHisDao;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.Tramite;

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

public class DetalleTramiteHisDaoImpl implements DetalleTramiteHisDao {

	private Logger log = Logger.getLogger(DetalleTramiteHisDaoImpl.class);
	
	/**
	 * Set through setDataSource and read by every method to create its template.
	 */
	private DataSource dataSource;
	/**
	 * Each method reassigns this before use, so it carries no state between calls.
	 */
	private JdbcTemplate jt;
	
	/**
	 * The history id and the copied detail id both come from the caller. Tramite, estado, tarea
	 * proceso, operador responsable and operador are dereferenced with no guard and must be
	 * non-null. A null previous detail is written as SQL NULL.
	 */
	@Override
	public void grabar(DetalleTramiteHis detalleTramiteHis) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_detalle_tramites_his(");
		sqlInsert.append("c_id_detalle_tramite_his");
		sqlInsert.append(", c_id_detalle_tramite");
		sqlInsert.append(", c_id_detalle_tramite_ant");
		sqlInsert.append(", c_id_tramite");
		sqlInsert.append(", c_fecha_inicio");
		sqlInsert.append(", c_fecha_inicio_real");
		sqlInsert.append(", c_fecha_fin");
		sqlInsert.append(", c_fecha_fin_real");
		sqlInsert.append(", c_progreso");
		sqlInsert.append(", c_comentario");
		sqlInsert.append(", c_id_estado");
		sqlInsert.append(", c_id_tarea_proceso");
		sqlInsert.append(", c_id_operador_resp");
		sqlInsert.append(", c_timestamp");
		sqlInsert.append(", c_id_operador");
		sqlInsert.append(")");
		// The fifteen placeholders bind by position to the values array, which must follow the
		// column order above.
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		Object[] values = {
			                 	detalleTramiteHis.getIdDetalleTramiteHis(),
			                 	detalleTramiteHis.getIdDetalleTramite(),
								detalleTramiteHis.getDetalleTramiteAnterior() == null ? null : detalleTramiteHis.getDetalleTramiteAnterior().getIdDetalleTramite(),
								detalleTramiteHis.getTramite().getIdTramite(),
								detalleTramiteHis.getFechaInicio(),
								detalleTramiteHis.getFechaInicioReal(),
								detalleTramiteHis.getFechaFin(),
								detalleTramiteHis.getFechaFinReal(),
								detalleTramiteHis.getProgreso(),
								detalleTramiteHis.getComentario(),
								detalleTramiteHis.getEstado().getIdEstado(),
								detalleTramiteHis.getTareaProceso().getIdTareaProceso(),		
                                detalleTramiteHis.getOperadorResponsable().getCodigo(),
								detalleTramiteHis.getTimestamp(),
								detalleTramiteHis.getOperador().getCodigo()
			     };
		
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}
	
	/**
	 * Reads one snapshot by history id. queryForObject throws when zero rows or several rows
	 * match, and a null id gives "= null", which matches nothing.
	 */
	@Override
	public DetalleTramiteHis buscar(Long id) {
		DetalleTramiteHis result = null;
		StringBuffer sql = new StringBuffer(100);
		
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_detalle_tramites_his");
		sql.append(" WHERE c_id_detalle_tramite_his = " + id);
		
		RowMapper mapper = new RowMapper(){
			public Object mapRow(ResultSet rs, int i) throws SQLException {
				DetalleTramiteHis detalleTramiteHis = new DetalleTramiteHis();
				detalleTramiteHis.setIdDetalleTramiteHis(new Long(rs.getLong("c_id_detalle_tramite_his")));
				detalleTramiteHis.setIdDetalleTramite(new Long(rs.getLong("c_id_detalle_tramite")));
				// A NULL previous id still yields a DetalleTramite with a null id, so anterior is
				// never null when read here.
				detalleTramiteHis.setDetalleTramiteAnterior(new DetalleTramite(rs.getObject("c_id_detalle_tramite_ant") == null ? null : new Long(rs.getLong("c_id_detalle_tramite_ant"))));
				detalleTramiteHis.setTramite(new Tramite(new Long(rs.getLong("c_id_tramite"))));
				detalleTramiteHis.setFechaInicio(rs.getTimestamp("c_fecha_inicio"));
				detalleTramiteHis.setFechaInicioReal(rs.getTimestamp("c_fecha_inicio_real"));
				detalleTramiteHis.setFechaFin(rs.getTimestamp("c_fecha_fin"));
				detalleTramiteHis.setFechaFinReal(rs.getTimestamp("c_fecha_fin_real"));
				detalleTramiteHis.setProgreso(new Integer(rs.getInt("c_progreso")));
				detalleTramiteHis.setComentario(rs.getString("c_comentario"));
				detalleTramiteHis.setEstado(new Estado(new Long(rs.getLong("c_id_estado"))));
				detalleTramiteHis.setTareaProceso(new TareaProceso(new Long(rs.getLong("c_id_tarea_proceso"))));
				// getLong returns 0 on SQL NULL, so a missing responsible operator or operator
				// shows up as an Operador built from 0.
				detalleTramiteHis.setOperadorResponsable(new Operador(new Long(rs.getLong("c_id_operador_resp"))));
				detalleTramiteHis.setTimestamp(rs.getTimestamp("c_timestamp"));
				detalleTramiteHis.setOperador(new Operador(new Long(rs.getLong("c_id_operador"))));
				
				return detalleTramiteHis;
			}
		};
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		result = (DetalleTramiteHis)jt.queryForObject(sql.toString(), mapper);
		return result;
	}
	
	/**
	 * Overwrites all fourteen data columns of the snapshot whose history id is bound last. The
	 * non-null requirements of grabar apply here too. An unknown id updates nothing and raises no
	 * error.
	 */
	@Override
	public void actualizar(DetalleTramiteHis detalleTramiteHis) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append("UPDATE t_biz_wfl_detalle_tramites_his SET ");
		sqlUpdate.append("c_id_detalle_tramite = ?");
		sqlUpdate.append(", c_id_detalle_tramite_ant = ?");
		sqlUpdate.append(", c_id_tramite = ?");
		sqlUpdate.append(", c_fecha_inicio = ?");
		sqlUpdate.append(", c_fecha_inicio_real = ?");
		sqlUpdate.append(", c_fecha_fin = ?");
		sqlUpdate.append(", c_fecha_fin_real = ?");
		sqlUpdate.append(", c_progreso = ?");
		sqlUpdate.append(", c_comentario = ?");
		sqlUpdate.append(", c_id_estado = ?");
		sqlUpdate.append(", c_id_tarea_proceso = ?");
		sqlUpdate.append(", c_id_operador_resp = ?");
		sqlUpdate.append(", c_timestamp = ?");
		sqlUpdate.append(", c_id_operador = ?");
		sqlUpdate.append(" WHERE c_id_detalle_tramite_his = ?");
		
		Object[] values = {
							detalleTramiteHis.getIdDetalleTramite(),
							detalleTramiteHis.getDetalleTramiteAnterior() == null ? null : detalleTramiteHis.getDetalleTramiteAnterior().getIdDetalleTramite(),
							detalleTramiteHis.getTramite().getIdTramite(),
							detalleTramiteHis.getFechaInicio(),
							detalleTramiteHis.getFechaInicioReal(),
							detalleTramiteHis.getFechaFin(),
							detalleTramiteHis.getFechaFinReal(),
							detalleTramiteHis.getProgreso(),
							detalleTramiteHis.getComentario(),
							detalleTramiteHis.getEstado().getIdEstado(),
							detalleTramiteHis.getTareaProceso().getIdTareaProceso(),		
                            detalleTramiteHis.getOperadorResponsable().getCodigo(),
							detalleTramiteHis.getTimestamp(),
							detalleTramiteHis.getOperador().getCodigo(),
							detalleTramiteHis.getIdDetalleTramiteHis()
						  };
		
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
	}
	
	/**
	 * execute reports no row count, so a history id with no row is deleted silently.
	 */
	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_detalle_tramites_his");
		sql.append(" WHERE c_id_detalle_tramite_his = " + id);

		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
	}
	
	/**
	 * History ids 10, 12 and 11 give 12. An empty table gives 0 because queryForInt maps a NULL
	 * MAX to 0, and the int is boxed into a Long.
	 */
	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_detalle_tramite_his) AS id ");
		sql.append(" FROM t_biz_wfl_detalle_tramites_his");

		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		int id = jt.queryForInt(sql.toString());
		
		return new Long(id);
	}
	
	/**
	 * The suffix from filtro.getSQL() is appended right after the table name with no space, so it
	 * must be empty or start with a space, as in " WHERE c_id_tramite = 4".
	 */
	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);
		
		sql.append("SELECT * FROM t_biz_wfl_detalle_tramites_his");
		sql.append(filtro.getSQL());
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		
		List rows = jt.queryForList(sql.toString());
		
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();

			DetalleTramiteHis detalleTramiteHis = new DetalleTramiteHis();
			detalleTramiteHis.setIdDetalleTramiteHis(new Long(map.get("c_id_detalle_tramite_his").toString()));
			detalleTramiteHis.setIdDetalleTramite(new Long(map.get("c_id_detalle_tramite").toString()));
			// A null previous id, comentario or operador responsable leaves that property unset.
			// Every other numeric column, including c_id_operador, has no guard and must be
			// non-null for toString to work.
			if (map.get("c_id_detalle_tramite_ant") != null) {
				detalleTramiteHis.setDetalleTramiteAnterior(new DetalleTramite(new Long(map.get("c_id_detalle_tramite_ant").toString())));
			}
			detalleTramiteHis.setTramite(new Tramite(new Long(map.get("c_id_tramite").toString())));
			// Dates are cast straight to java.sql.Timestamp, so the driver must return that type.
			detalleTramiteHis.setFechaInicio((Timestamp) map.get("c_fecha_inicio"));
			detalleTramiteHis.setFechaInicioReal((Timestamp) map.get("c_fecha_inicio_real"));
			detalleTramiteHis.setFechaFin((Timestamp) map.get("c_fecha_fin"));
			detalleTramiteHis.setFechaFinReal((Timestamp) map.get("c_fecha_fin_real"));
			detalleTramiteHis.setProgreso(new Integer(map.get("c_progreso").toString()));
			if (map.get("c_comentario") != null) {
				detalleTramiteHis.setComentario(map.get("c_comentario").toString());
			}
			detalleTramiteHis.setEstado(new Estado(new Long(map.get("c_id_estado").toString())));
			detalleTramiteHis.setTareaProceso(new TareaProceso(new Long(map.get("c_id_tarea_proceso").toString())));
            if (map.get("c_id_operador_resp") != null)
                detalleTramiteHis.setOperadorResponsable(new Operador(new Long(map.get("c_id_operador_resp").toString())));
			detalleTramiteHis.setTimestamp((Timestamp) map.get("c_timestamp"));
			detalleTramiteHis.setOperador(new Operador(new Long(map.get("c_id_operador").toString())));
			
			result.add(detalleTramiteHis);
		}
		
		return result;
	}

	/**
	 * This must be called before any data method, because each one builds its template from this
	 * source.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

}
