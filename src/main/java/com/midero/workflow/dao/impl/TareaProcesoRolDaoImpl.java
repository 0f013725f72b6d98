/*
 * Maintains t_biz_wfl_tarea_proceso_rol, which pairs role ids with task-process ids and has no key
 * of its own. Rows are therefore only inserted one at a time, deleted in bulk by filter and listed
 * by filter. Every method logs its SQL and runs it on a JdbcTemplate built anew from the injected
 * DataSource.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TareaProcesoRolDao;
import com.midero.workflow.negocio.TareaProcesoRol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public class TareaProcesoRolDaoImpl implements TareaProcesoRolDao {
	
  private Logger log = Logger.getLogger(TareaProcesoRolDaoImpl.class);
  private DataSource dataSource;
  private JdbcTemplate jt;

	@Override
	public void grabar(TareaProcesoRol tProcesoRol) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlInsert = new StringBuffer( 200 );
		sqlInsert.append("INSERT INTO t_biz_wfl_tarea_proceso_rol(");
		sqlInsert.append( "c_id_rol" );
		sqlInsert.append( ", c_id_tarea_proceso" );
		sqlInsert.append( ")" );

		sqlInsert.append( "VALUES(?,?)");
		
		// Role id first, matching the column list.
		Object[] values = { tProcesoRol.getIdRol(),
								   			 tProcesoRol.getIdTareaProceso() };

    log.info( "SQL Ejecutado ==> " + sqlInsert.toString() );

		jt.update( sqlInsert.toString(), values );
	}

	@Override
	public void borrarAll(Filtro filtro) {
		StringBuffer sql = new StringBuffer( 100 );
		// Built before the check below, which skips execution only when getSQL() returns exactly
		// one space. Any other filter text is appended and the delete runs.
		sql.append( "DELETE FROM t_biz_wfl_tarea_proceso_rol" );
    sql.append( filtro.getSQL() );

		// Only delete when the filter adds conditions, never the whole table
		if( !filtro.getSQL().equals(" ") ) {
      log.info("SQL Ejecutado ==> " + sql.toString() );

			jt = new JdbcTemplate( dataSource );
      // execute reports no count, so a filter that matches nothing passes silently.
      jt.execute( sql.toString() );
		}
	}

	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT * FROM t_biz_wfl_tarea_proceso_rol" );
		sql.append( filtro.getSQL() );

    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );
		List rows = jt.queryForList( sql.toString() );

		for( Iterator iter = rows.iterator(); iter.hasNext(); ) {
			Map map = (Map)iter.next();
		  TareaProcesoRol tProcesoRol = new TareaProcesoRol();

		  // Both columns must be non-null, since each is parsed as Long from its string form.
		  tProcesoRol.setIdRol( new Long(map.get("c_id_rol").toString()) );	
		  tProcesoRol.setIdTareaProceso( new Long(map.get("c_id_tarea_proceso").toString()) );

			result.add(tProcesoRol);
		}
		
		return result;
	}

	/**
	 * Must be set first, since each method creates its JdbcTemplate from this DataSource.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}
