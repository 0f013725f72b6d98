/*
 * Stores and loads per-task attribute settings in t_biz_wfl_atributo_tareas_pro as
 * AtributoProcesoTarea objects using Spring JdbcTemplate. Every method composes its SQL in a
 * StringBuffer, logs it, builds a new JdbcTemplate from the injected DataSource into the shared jt
 * field and executes it. The five boolean settings are written with Convertidores.getSorN and read
 * back with Convertidores.getBoolean, while c_valor is kept as text. borrarAll and listAll append
 * a Filtro's getSQL() text to the statement unchanged, so the filter alone decides which rows are
 * removed or returned.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.workflow.dao.AtributoProcesoTareaDao;
import com.midero.workflow.negocio.AtributoProcesoTarea;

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

public class AtributoProcesoTareaDaoImpl implements AtributoProcesoTareaDao {
	private Logger log = Logger.getLogger(AtributoProcesoTareaDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Overwritten on each call with a template over dataSource; no method depends on a template
	 * left by an earlier call.
	 */
	private JdbcTemplate jt;
	
	/**
	 * Must be set before any other method runs, since each one creates its JdbcTemplate from this
	 * field.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	public DataSource getDataSource(){
		return this.dataSource;
	}
	
	/**
	 * Inserts one row with the key from getIdAtribTarPro(), so the caller supplies the id.
	 */
	public void grabar(AtributoProcesoTarea atrTareaProceso) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlInsert = new StringBuffer(200);
		
		sqlInsert.append("INSERT INTO t_biz_wfl_atributo_tareas_pro(");
		sqlInsert.append("c_id_atributo_tarea_pro");
		sqlInsert.append(", c_id_proc_atributo");
		sqlInsert.append(", c_id_tarea_proceso");
		sqlInsert.append(", c_impacta_cliente");
		sqlInsert.append(", c_es_solo_lectura");
		sqlInsert.append(", c_es_visible");
		sqlInsert.append(", c_resetea");
		sqlInsert.append(", c_valor");
		sqlInsert.append(", c_resetea_final");
		sqlInsert.append(")");	
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?)");
		
		// Order must match the nine columns listed above; a flag added to the table needs its
		// column name and a getSorN-converted value at the same position.
		Object[] values = {atrTareaProceso.getIdAtribTarPro(), atrTareaProceso.getIdProcesoAtributo(),
							atrTareaProceso.getIdTareaProceso(), Convertidores.getSorN(atrTareaProceso.getImpactaCliente()),
							Convertidores.getSorN(atrTareaProceso.getSoloLectura()), 
							Convertidores.getSorN(atrTareaProceso.getVisible()), 
							Convertidores.getSorN(atrTareaProceso.getResetea()),
							atrTareaProceso.getValor(), Convertidores.getSorN(atrTareaProceso.getReseteaFinal())
						};		
		
		log.info("SQL Ejecutado ==> "+sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}

	public AtributoProcesoTarea buscar(Long id) {
		AtributoProcesoTarea result = null;
		//		Obtengo el SQL del atributo a buscar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_atributo_tareas_pro");
		// The id goes into the SQL as literal text, not as a bound parameter.
		sql.append(" WHERE c_id_atributo_tarea_pro = "+id);
		
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				AtributoProcesoTarea atrTareaProceso = new AtributoProcesoTarea();
				
				//				SETEO LOS DATOS CON LOS VALORES DEVUELTOS DESDE LA BASE
				atrTareaProceso.setIdAtribTarPro(new Long(rs.getLong("c_id_atributo_tarea_pro")));
				atrTareaProceso.setIdProcesoAtributo(new Long(rs.getLong("c_id_proc_atributo")));
				atrTareaProceso.setIdTareaProceso(new Long(rs.getLong("c_id_tarea_proceso")));
				atrTareaProceso.setImpactaCliente(Convertidores.getBoolean(rs.getString("c_impacta_cliente")));
				atrTareaProceso.setSoloLectura(Convertidores.getBoolean(rs.getString("c_es_solo_lectura")));
				atrTareaProceso.setVisible(Convertidores.getBoolean(rs.getString("c_es_visible")));
				atrTareaProceso.setResetea(Convertidores.getBoolean(rs.getString("c_resetea")));
				atrTareaProceso.setValor(rs.getString("c_valor"));
				atrTareaProceso.setReseteaFinal(Convertidores.getBoolean(rs.getString("c_resetea_final")));
				
				return atrTareaProceso;
			}
		};
		
		//		Ejecuto la sentencia
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource);
		// queryForObject needs exactly one matching row; none or several make Spring throw
		// IncorrectResultSizeDataAccessException rather than return null.
		result = (AtributoProcesoTarea)jt.queryForObject(sql.toString(), mapper);
		return result;
	}

	/**
	 * Rewrites every column but the key; a null valor stores NULL.
	 */
	public void actualizar(AtributoProcesoTarea atrTareaProceso) {
		jt = new JdbcTemplate(dataSource);
		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append("UPDATE t_biz_wfl_atributo_tareas_pro SET ");
		sqlUpdate.append("c_id_proc_atributo = ?");
		sqlUpdate.append(", c_id_tarea_proceso = ?");
		sqlUpdate.append(", c_impacta_cliente = ?");
		sqlUpdate.append(", c_es_solo_lectura = ?");
		sqlUpdate.append(", c_es_visible = ?");
		sqlUpdate.append(", c_resetea = ?");
		sqlUpdate.append(", c_valor = ?");
		sqlUpdate.append(", c_resetea_final = ?");
		sqlUpdate.append(" WHERE c_id_atributo_tarea_pro = ?");
		
		// The final element binds the WHERE placeholder, so it must stay last; an unknown key
		// updates no row and raises no error.
		Object[] values = {atrTareaProceso.getIdProcesoAtributo(), 
							atrTareaProceso.getIdTareaProceso(),
							Convertidores.getSorN(atrTareaProceso.getImpactaCliente()),
							Convertidores.getSorN(atrTareaProceso.getSoloLectura()),
							Convertidores.getSorN(atrTareaProceso.getVisible()),
							Convertidores.getSorN(atrTareaProceso.getResetea()),
							atrTareaProceso.getValor(),
							Convertidores.getSorN(atrTareaProceso.getReseteaFinal()),
							atrTareaProceso.getIdAtribTarPro()
						};
		
		log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);		
	}

	/**
	 * execute reports no row count, so an id with no row is deleted silently.
	 */
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);

		sql.append("DELETE FROM t_biz_wfl_atributo_tareas_pro");
		sql.append(" WHERE c_id_atributo_tarea_pro = "+id);

		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
	}

	/**
	 * The delete runs only when getSQL() is not exactly one space, so a filter that renders as " "
	 * removes nothing instead of every row. No space follows the table name, so any other filter
	 * text must begin with one.
	 */
	public void borrarAll(Filtro filtro) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_atributo_tareas_pro");
		sql.append(filtro.getSQL());
		if(!filtro.getSQL().equals(" ")) {
			log.info("SQL Ejecutado ==> "+sql.toString());
			jt = new JdbcTemplate(dataSource);
			jt.execute(sql.toString());			
		}
	}

	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		AtributoProcesoTarea atrTareaProceso;
		StringBuffer sql = new StringBuffer(100);
		
		//		Empiezo la construcción del SQL
		sql.append("SELECT * FROM t_biz_wfl_atributo_tareas_pro");
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> "+sql.toString());
		
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			atrTareaProceso = new AtributoProcesoTarea();
			// Every column read through toString() except c_valor must be non-null, or this throws
			// NullPointerException; ids are parsed from text, so any numeric column type works.
			atrTareaProceso.setIdAtribTarPro(new Long(map.get("c_id_atributo_tarea_pro").toString()));
			atrTareaProceso.setIdProcesoAtributo(new Long(map.get("c_id_proc_atributo").toString()));
			atrTareaProceso.setIdTareaProceso(new Long(map.get("c_id_tarea_proceso").toString()));
			atrTareaProceso.setImpactaCliente(Convertidores.getBoolean(map.get("c_impacta_cliente").toString()));
			atrTareaProceso.setSoloLectura(Convertidores.getBoolean(map.get("c_es_solo_lectura").toString()));
			atrTareaProceso.setVisible(Convertidores.getBoolean(map.get("c_es_visible").toString()));
			atrTareaProceso.setResetea(Convertidores.getBoolean(map.get("c_resetea").toString()));
			// c_valor may be NULL; in that case valor is simply left unset on the object.
			if (map.get("c_valor") != null){
				atrTareaProceso.setValor(map.get("c_valor").toString());
			}
			atrTareaProceso.setReseteaFinal(Convertidores.getBoolean(map.get("c_resetea_final").toString()));
			
			result.add(atrTareaProceso);
		}
		return result;
	}

	/**
	 * Yields the highest stored key as an int widened to Long; an empty table makes MAX return
	 * NULL, which queryForInt reports as 0.
	 */
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		int id;		
		
		sql.append("SELECT MAX(c_id_atributo_tarea_pro) AS id ");
		sql.append("FROM t_biz_wfl_atributo_tareas_pro");
		
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource);
		id = jt.queryForInt(sql.toString());
		return new Long(id);		
	}
}
