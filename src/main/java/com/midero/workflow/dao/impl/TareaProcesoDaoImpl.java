/*
 * Reads and writes t_biz_wfl_tareas_procesos, keyed by c_id_tarea_proceso, where each row places a
 * task inside a process with a role, a position c_orden and a concurrency-control flag. Besides
 * single-row insert, lookup, update and delete, reiniciarOrden moves every task of a process from
 * one order value to another in a single statement, and getLastId reports the highest key. Each
 * method logs its SQL and runs it through a new JdbcTemplate built from the injected DataSource,
 * so setDataSource must be called first. The concurrency flag is written through
 * Convertidores.getSorN and read through Convertidores.getBoolean.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.workflow.dao.TareaProcesoDao;
import com.midero.workflow.negocio.TareaProceso;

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

public class TareaProcesoDaoImpl implements TareaProcesoDao {
	
	private Logger log = Logger.getLogger(TareaProcesoDaoImpl.class);
	private DataSource dataSource;
	private JdbcTemplate jt;

	@Override
	public void grabar(TareaProceso tProceso) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlInsert = new StringBuffer( 200 );
		sqlInsert.append("INSERT INTO t_biz_wfl_tareas_procesos(");
		sqlInsert.append( "c_id_tarea_proceso" );
		sqlInsert.append( ", c_id_proceso" );
		sqlInsert.append( ", c_id_tarea" );
		sqlInsert.append( ", c_id_rol" );
		sqlInsert.append( ", c_orden" );
		sqlInsert.append( ", c_ctrl_concurrencia" );
		sqlInsert.append( ")" );

		sqlInsert.append( "VALUES(?,?,?,?,?,?)");
		
		// Order must match the six columns above. The key is supplied by the caller, not
		// generated.
		Object[] values = {tProceso.getIdTareaProceso(), 
								   			 tProceso.getIdProceso(), 
                       tProceso.getIdTarea(), 
                       tProceso.getIdRol(), 
                       tProceso.getOrden(), 
                       Convertidores.getSorN( tProceso.getCtrlConcurrencia() )};

    log.info( "SQL Ejecutado ==> " + sqlInsert.toString() );

		jt.update( sqlInsert.toString(), values );
	}

	@Override
	public TareaProceso buscar(Long id) {
		TareaProceso result = null;

		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT * ");
		sql.append( "FROM t_biz_wfl_tareas_procesos" );
    sql.append( " WHERE c_id_tarea_proceso = " + id );

		// NULL numeric columns come back as 0 through getLong and getInt, so an unset role reads
		// as idRol 0.
		RowMapper mapper = new RowMapper() {
      public Object mapRow( ResultSet rs, int rowNum ) throws SQLException {
				TareaProceso tProceso = new TareaProceso();
				
				tProceso.setIdTareaProceso( new Long(rs.getLong("c_id_tarea_proceso")) );
				tProceso.setIdProceso( new Long(rs.getLong("c_id_proceso")) );
				tProceso.setIdTarea( new Long(rs.getLong("c_id_tarea")) );
				tProceso.setIdRol( new Long(rs.getLong("c_id_rol")) );
				tProceso.setOrden( new Integer(rs.getInt("c_orden")) );
				tProceso.setCtrlConcurrencia( Convertidores.getBoolean( rs.getString("c_ctrl_concurrencia") ) );
				
				return tProceso;					
		  }
    };

    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );

		// Throws when the id matches no row or several rows, because queryForObject needs exactly
		// one.
		result = (TareaProceso)jt.queryForObject( sql.toString(), mapper );

		return result;
	}
		
	@Override
	public void actualizar(TareaProceso tProceso) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append("UPDATE t_biz_wfl_tareas_procesos SET ");
		sqlUpdate.append( "c_id_proceso = ?" );
		sqlUpdate.append( ", c_id_tarea = ?" );
		sqlUpdate.append( ", c_id_rol = ?" );
		sqlUpdate.append( ", c_orden = ?" );
		sqlUpdate.append( ", c_ctrl_concurrencia = ?" );
		sqlUpdate.append( " WHERE c_id_tarea_proceso = ?" );
		
		// The key binds last, to the WHERE placeholder after the five SET placeholders.
		Object[] values = {tProceso.getIdProceso(), 
				               tProceso.getIdTarea(), 
				               tProceso.getIdRol(), 
				               tProceso.getOrden(), 
				               Convertidores.getSorN( tProceso.getCtrlConcurrencia() ), 
				               tProceso.getIdTareaProceso()};

    log.info( "SQL Ejecutado ==> " + sqlUpdate.toString() );

		jt.update( sqlUpdate.toString(), values );
	}

	/**
	 * Renumbers by value, not by key: every row of process idProceso whose c_orden equals valorAnt
	 * gets valor. For idProceso 7, valorAnt 3 and valor 2, all tasks of process 7 at position 3
	 * move to 2. If a task already sits at 2, both now share that position. If none is at 3,
	 * nothing changes.
	 */
	@Override
	public void reiniciarOrden(Long idProceso, Integer valorAnt, Integer valor) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append("UPDATE t_biz_wfl_tareas_procesos SET ");
		sqlUpdate.append( "c_orden = ?" );
		sqlUpdate.append( " WHERE c_id_proceso = ?" );
		sqlUpdate.append( " AND c_orden = ?" );
		
		// Bind order follows the placeholders: the new order for SET, then the process id and the
		// old order for WHERE.
		Object[] values = { valor, idProceso, valorAnt };

    log.info( "SQL Ejecutado ==> " + sqlUpdate.toString() );

		jt.update( sqlUpdate.toString(), values );
	}

	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "DELETE FROM t_biz_wfl_tareas_procesos" );
    sql.append( " WHERE c_id_tarea_proceso = " + id );

    log.info("SQL Ejecutado ==> " + sql.toString() );

		jt = new JdbcTemplate( dataSource );
    // execute gives no row count, so a missing id passes silently.
    jt.execute( sql.toString() );
	}

	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT MAX(c_id_tarea_proceso) AS id ");
		sql.append( " FROM t_biz_wfl_tareas_procesos" );
    
    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );
		// queryForInt turns a NULL MAX into 0, so an empty table yields 0.
		int id = jt.queryForInt( sql.toString() );

		return new Long(id);
	}

	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT * FROM t_biz_wfl_tareas_procesos" );
		sql.append( filtro.getSQL() );

    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );
		List rows = jt.queryForList( sql.toString() );

		for( Iterator iter = rows.iterator(); iter.hasNext(); ) {
			Map map = (Map)iter.next();
		  TareaProceso tProceso = new TareaProceso();

			// All six columns are read through toString without null checks. A NULL in any of
			// them, such as an unset role, makes the listing throw.
			tProceso.setIdTareaProceso( new Long(map.get("c_id_tarea_proceso").toString()) );
			tProceso.setIdProceso( new Long(map.get("c_id_proceso").toString()) );
			tProceso.setIdTarea( new Long(map.get("c_id_tarea").toString()) );
			tProceso.setIdRol( new Long(map.get("c_id_rol").toString()) );
			tProceso.setOrden( new Integer(map.get("c_orden").toString()) );
			tProceso.setCtrlConcurrencia( Convertidores.getBoolean( map.get("c_ctrl_concurrencia").toString() ) );
			
			result.add(tProceso);
		}
		
		return result;
	}

	/**
	 * Required before any DAO call, since every method builds its JdbcTemplate from this value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}
