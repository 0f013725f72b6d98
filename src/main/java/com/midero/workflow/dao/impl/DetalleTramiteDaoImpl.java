/*
 * Stores and reads workflow task-detail rows in t_biz_wfl_detalle_tramites through Spring's
 * JdbcTemplate. Each row maps to a DetalleTramite whose tramite, previous detail, estado, tarea
 * proceso and responsible operator are rebuilt as objects that carry only an id. grabar and
 * actualizar bind their values by position, buscar and borrar target one row by id, getLastId
 * reports the highest id, and listAll appends caller-supplied filter SQL. buscarValoresAtributos
 * fetches the attribute values of a detail's tramite that are linked to its task. Every method
 * first builds a new JdbcTemplate from the injected DataSource into the shared jt field, so
 * setDataSource must run before any call.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.workflow.dao.DetalleTramiteDao;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.ProcesoAtributo;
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

public class DetalleTramiteDaoImpl implements DetalleTramiteDao {

	private Logger log = Logger.getLogger(DetalleTramiteDaoImpl.class);
	
	/**
	 * Set through setDataSource and read by every data method to build its template.
	 */
	private DataSource dataSource;
	/**
	 * Each method overwrites this with a new template over dataSource before using it, so no
	 * method depends on a value left behind by an earlier call.
	 */
	private JdbcTemplate jt;
	
	/**
	 * Inserts all thirteen columns, including the primary key, so the caller must assign the id
	 * beforehand. Tramite, estado, tarea proceso and operador responsable are dereferenced with no
	 * guard and must be non-null. A missing previous detail is stored as SQL NULL.
	 */
	@Override
	public void grabar(DetalleTramite detalleTramite) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_detalle_tramites (");
		sqlInsert.append("c_id_detalle_tramite");
		sqlInsert.append(",c_id_detalle_tramite_ant");
		sqlInsert.append(",c_id_tramite");
		sqlInsert.append(",c_fecha_inicio");
		sqlInsert.append(",c_fecha_inicio_real");
		sqlInsert.append(",c_fecha_fin");
		sqlInsert.append(",c_fecha_fin_real");
		sqlInsert.append(",c_progreso");
		sqlInsert.append(",c_comentario");
		sqlInsert.append(",c_id_estado");
		sqlInsert.append(",c_id_tarea_proceso");
		sqlInsert.append(",c_id_operador_resp");
		sqlInsert.append(",c_timestamp");
		sqlInsert.append(")");
		// The placeholders bind in the order of the values array below. A new column needs a name
		// above, a placeholder here and a value at the same position.
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		Object[] values = { 	detalleTramite.getIdDetalleTramite(),
								detalleTramite.getDetalleTramiteAnterior() == null ? null : detalleTramite.getDetalleTramiteAnterior().getIdDetalleTramite(),
								detalleTramite.getTramite().getIdTramite(),
								detalleTramite.getFechaInicio(),
								detalleTramite.getFechaInicioReal(),
								detalleTramite.getFechaFin(),
								detalleTramite.getFechaFinReal(),
								detalleTramite.getProgreso(),
								detalleTramite.getComentario(),
								detalleTramite.getEstado().getIdEstado(),
								detalleTramite.getTareaProceso().getIdTareaProceso(),		
                                detalleTramite.getOperadorResponsable().getCodigo(),
								detalleTramite.getTimestamp()
							};
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);	
	}
	
	/**
	 * Returns the single row with this id. Spring's queryForObject throws instead of returning
	 * null when zero rows or several rows match. The id is written into the SQL text, so a null id
	 * gives "= null", which matches no row.
	 */
	@Override
	public DetalleTramite buscar(Long id) {
		DetalleTramite result = null;
		StringBuffer sql = new StringBuffer(100);
		
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_detalle_tramites ");
		sql.append("WHERE c_id_detalle_tramite");
		sql.append(" = " + id);
		
		RowMapper mapper = new RowMapper(){
			public Object mapRow(ResultSet rs, int i) throws SQLException {
				DetalleTramite detalleTramite = new DetalleTramite();
				
				detalleTramite.setIdDetalleTramite(new Long(rs.getLong("c_id_detalle_tramite")));
				// A NULL previous id still produces a DetalleTramite wrapper with a null id, so
				// this method never leaves anterior null, whereas listAll leaves it unset.
				detalleTramite.setDetalleTramiteAnterior(new DetalleTramite(rs.getObject("c_id_detalle_tramite_ant") == null ? null : new Long(rs.getLong("c_id_detalle_tramite_ant"))));
				detalleTramite.setTramite(new Tramite(new Long(rs.getLong("c_id_tramite"))));
				detalleTramite.setFechaInicio(rs.getTimestamp("c_fecha_inicio"));
				detalleTramite.setFechaInicioReal(rs.getTimestamp("c_fecha_inicio_real"));
				detalleTramite.setFechaFin(rs.getTimestamp("c_fecha_fin"));
				detalleTramite.setFechaFinReal(rs.getTimestamp("c_fecha_fin_real"));
				// getInt and getLong return 0 for SQL NULL, so a null progreso, estado, tarea or
				// operador column comes back as 0 rather than null.
				detalleTramite.setProgreso(new Integer(rs.getInt("c_progreso")));
				detalleTramite.setComentario(rs.getString("c_comentario"));
				detalleTramite.setEstado(new Estado(new Long(rs.getLong("c_id_estado"))));
				detalleTramite.setTareaProceso(new TareaProceso(new Long(rs.getLong("c_id_tarea_proceso"))));
				detalleTramite.setOperadorResponsable(new Operador(new Long(rs.getInt("c_id_operador_resp"))));
				detalleTramite.setTimestamp(rs.getTimestamp("c_timestamp"));
				
				return detalleTramite;
			}
		};
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		result = (DetalleTramite)jt.queryForObject(sql.toString(), mapper);
		return result;
	}
	
	/**
	 * Rewrites every non-key column of the row whose id is the last bound value. The non-null
	 * requirements of grabar apply here too. An id with no matching row changes nothing and raises
	 * no error.
	 */
	@Override
	public void actualizar(DetalleTramite detalleTramite) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append("UPDATE t_biz_wfl_detalle_tramites SET ");
		sqlUpdate.append("c_id_detalle_tramite_ant = ?");
		sqlUpdate.append(",c_id_tramite = ?");
		sqlUpdate.append(",c_fecha_inicio = ?");
		sqlUpdate.append(",c_fecha_inicio_real = ?");
		sqlUpdate.append(",c_fecha_fin = ?");
		sqlUpdate.append(",c_fecha_fin_real = ?");
		sqlUpdate.append(",c_progreso = ?");
		sqlUpdate.append(",c_comentario = ?");
		sqlUpdate.append(",c_id_estado = ?");
		sqlUpdate.append(",c_id_tarea_proceso = ?");
		sqlUpdate.append(",c_id_operador_resp = ?");
		sqlUpdate.append(",c_timestamp = ?");
		sqlUpdate.append(" WHERE c_id_detalle_tramite = ?");
		
		Object[] values = { 	
								detalleTramite.getDetalleTramiteAnterior() == null ? null : detalleTramite.getDetalleTramiteAnterior().getIdDetalleTramite(),
								detalleTramite.getTramite().getIdTramite(),
								detalleTramite.getFechaInicio(),
								detalleTramite.getFechaInicioReal(),
								detalleTramite.getFechaFin(),
								detalleTramite.getFechaFinReal(),
								detalleTramite.getProgreso(),
								detalleTramite.getComentario(),
								detalleTramite.getEstado().getIdEstado(),
								detalleTramite.getTareaProceso().getIdTareaProceso(),		
                                detalleTramite.getOperadorResponsable().getCodigo(),
								detalleTramite.getTimestamp(),
								detalleTramite.getIdDetalleTramite()
							};
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
	}
	
	/**
	 * execute reports no row count, so deleting an id that does not exist passes silently.
	 */
	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_detalle_tramites ");
		sql.append("WHERE c_id_detalle_tramite");
		sql.append(" = " + id);

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
		
	}
	
	/**
	 * Rows with ids 3, 8 and 5 give 8. On an empty table MAX is NULL and queryForInt returns 0.
	 * The int result is boxed into a Long.
	 */
	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_detalle_tramite) AS id ");
		sql.append("FROM t_biz_wfl_detalle_tramites ");

		log.info("SQL Ejecutado ==> " + sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		int id = jt.queryForInt(sql.toString());
		return new Long(id);
	}
	
	/**
	 * filtro.getSQL() is appended after the table name and its trailing space, so it must be empty
	 * or begin with a clause such as WHERE or ORDER BY. Each column map is read through toString,
	 * so any numeric type the driver returns parses to Long or Integer.
	 */
	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);
		
		sql.append("SELECT * FROM t_biz_wfl_detalle_tramites " );
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> " + sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();

			DetalleTramite detalleTramite = new DetalleTramite();
			detalleTramite.setIdDetalleTramite(new Long(map.get("c_id_detalle_tramite").toString()));
			// A null previous id, comentario or operador responsable leaves that property unset.
			// c_id_tramite, c_progreso, c_id_estado and c_id_tarea_proceso have no guard and must
			// be non-null.
			if (map.get("c_id_detalle_tramite_ant") != null)
				detalleTramite.setDetalleTramiteAnterior(new DetalleTramite(new Long(map.get("c_id_detalle_tramite_ant").toString())));
			detalleTramite.setTramite(new Tramite(new Long(map.get("c_id_tramite").toString())));
			// Dates are cast directly, so the driver must return java.sql.Timestamp for these
			// columns.
			detalleTramite.setFechaInicio((Timestamp) map.get("c_fecha_inicio"));
			detalleTramite.setFechaInicioReal((Timestamp) map.get("c_fecha_inicio_real"));
			detalleTramite.setFechaFin((Timestamp) map.get("c_fecha_fin"));
			detalleTramite.setFechaFinReal((Timestamp) map.get("c_fecha_fin_real"));
			detalleTramite.setProgreso(new Integer(map.get("c_progreso").toString()));
			if (map.get("c_comentario") != null)
				detalleTramite.setComentario(map.get("c_comentario").toString());
			detalleTramite.setEstado(new Estado(new Long(map.get("c_id_estado").toString())));
			detalleTramite.setTareaProceso(new TareaProceso(new Long(map.get("c_id_tarea_proceso").toString())));
            if (map.get("c_id_operador_resp") != null)
                detalleTramite.setOperadorResponsable(new Operador(new Long(map.get("c_id_operador_resp").toString())));
			detalleTramite.setTimestamp((Timestamp) map.get("c_timestamp"));
			
			result.add(detalleTramite);
		}
		return result;
	}
	
	/**
	 * Joins the tramite's attribute values to the task's attribute links on c_id_proc_atributo.
	 * For example, tramite 7 with tarea proceso 3 filters on val.c_id_tramite = 7 AND
	 * atp.c_id_tarea_proceso = 3. An attribute linked to the task more than once returns its value
	 * once per link.
	 */
	@Override
	public List buscarValoresAtributos(DetalleTramite detalleTramite) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT val.c_id_atrib_valor, val.c_id_proc_atributo, val.c_valor, val.c_id_tramite");
		sql.append(" FROM t_biz_wfl_atrib_valores val, t_biz_wfl_atributo_tareas_pro atp ");
		sql.append(" WHERE val.c_id_tramite = " + detalleTramite.getTramite().getIdTramite());
		sql.append(" AND atp.c_id_tarea_proceso = " + detalleTramite.getTareaProceso().getIdTareaProceso());
		sql.append(" AND val.c_id_proc_atributo = atp.c_id_proc_atributo");
		
		
		log.info("SQL Ejecutado ==> " + sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());

		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();

			AtributoValor atributoValor = new AtributoValor();
			atributoValor.setIdAtributoValor(new Long(map.get("c_id_atrib_valor").toString()));
			atributoValor.setProcesoAtributo(new ProcesoAtributo(new Long(map.get("c_id_proc_atributo").toString())));
			// A NULL c_valor leaves the value unset.
			if (map.get("c_valor") != null)
				atributoValor.setValor(map.get("c_valor").toString());
			atributoValor.setTramite(new Tramite(new Long(map.get("c_id_tramite").toString())));
			
			result.add(atributoValor);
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
