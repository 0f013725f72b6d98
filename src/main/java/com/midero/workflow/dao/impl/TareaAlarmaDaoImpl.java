/*
 * Stores and reads rows of t_biz_wfl_tareas_alarmas, each linking an alarm id to a task id under
 * its own key c_id_tarea_alarma, through Spring's JdbcTemplate. Every method builds its SQL in a
 * StringBuffer, logs it at info level, then runs it on a fresh JdbcTemplate made from the injected
 * DataSource, so setDataSource must be called before any other method. Writes bind values as ?
 * parameters, while buscar and borrar append the id straight into the SQL text. The jt field is
 * shared by all methods and replaced on each call.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TareaAlarmaDao;
import com.midero.workflow.negocio.TareaAlarma;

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

public class TareaAlarmaDaoImpl implements TareaAlarmaDao {
	
  private Logger log = Logger.getLogger(TareaAlarmaDaoImpl.class);
  private DataSource dataSource;
  /**
   * Reassigned at the start of every method from dataSource, so no method depends on what an
   * earlier call left here.
   */
  private JdbcTemplate jt;

	@Override
	public void grabar(TareaAlarma tAlarma) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlInsert = new StringBuffer( 200 );
		sqlInsert.append("INSERT INTO t_biz_wfl_tareas_alarmas(");
		sqlInsert.append( "c_id_tarea_alarma" );
		sqlInsert.append( ", c_id_alarma" );
		sqlInsert.append( ", c_id_tarea" );
		sqlInsert.append( ")" );

		sqlInsert.append( "VALUES(?,?,?)");
		
		// Order must match the column list: key, alarm id, task id. The key comes from the caller
		// and is not generated here.
		Object[] values = {tAlarma.getIdTareaAlarma(), 
								       tAlarma.getIdAlarma(), 
                       tAlarma.getIdTarea()};

    log.info( "SQL Ejecutado ==> " + sqlInsert.toString() );

		jt.update( sqlInsert.toString(), values );
	}

	@Override
	public TareaAlarma buscar(Long id) {
		TareaAlarma result = null;

		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT * ");
		sql.append( "FROM t_biz_wfl_tareas_alarmas" );
    sql.append( " WHERE c_id_tarea_alarma = " + id );

		// Maps the single matching row. rs.getLong returns 0 for a SQL NULL, so a missing alarm or
		// task id comes back as 0, not null.
		RowMapper mapper = new RowMapper() {

      public Object mapRow( ResultSet rs, int rowNum ) throws SQLException {
		    TareaAlarma tAlarma = new TareaAlarma();
				
				tAlarma.setIdTareaAlarma( new Long(rs.getLong("c_id_tarea_alarma")) );
				tAlarma.setIdAlarma( new Long(rs.getLong("c_id_alarma")) );
				tAlarma.setIdTarea( new Long(rs.getLong("c_id_tarea")) );
				
				return tAlarma;					
		  }
    };

    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );

		// queryForObject requires exactly one row. No match, or more than one, makes Spring throw
		// an IncorrectResultSizeDataAccessException. The mapper never returns null, so result is
		// never null on return.
		result = (TareaAlarma)jt.queryForObject( sql.toString(), mapper );

		return result;
	}
		
	@Override
	public void actualizar(TareaAlarma tAlarma) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append("UPDATE t_biz_wfl_tareas_alarmas SET ");
		sqlUpdate.append( "c_id_alarma = ?" );
    sqlUpdate.append( ", c_id_tarea = ?" );
		sqlUpdate.append( " WHERE c_id_tarea_alarma = ?" );
		
		// The key goes last because it binds the WHERE placeholder that follows the two SET
		// placeholders.
		Object[] values = {tAlarma.getIdAlarma(),
								   			 tAlarma.getIdTarea(),
		                     tAlarma.getIdTareaAlarma()};

    log.info( "SQL Ejecutado ==> " + sqlUpdate.toString() );

		jt.update( sqlUpdate.toString(), values );
	}

	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "DELETE FROM t_biz_wfl_tareas_alarmas" );
    sql.append( " WHERE c_id_tarea_alarma = " + id );

    log.info("SQL Ejecutado ==> " + sql.toString() );

		jt = new JdbcTemplate( dataSource );
    // execute does not report how many rows were removed, so deleting an id that is not there
    // passes silently.
    jt.execute( sql.toString() );
	}

	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT MAX(c_id_tarea_alarma) AS id ");
		sql.append( " FROM t_biz_wfl_tareas_alarmas" );
    
    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );
		// queryForInt yields 0 when MAX is NULL, so an empty table gives 0. The int is then
		// widened to Long.
		int id = jt.queryForInt( sql.toString() );

		return new Long(id);
	}

	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT * FROM t_biz_wfl_tareas_alarmas" );
		// The filter's text is appended right after the table name, with no separator added here.
		sql.append( filtro.getSQL() );

    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );
		List rows = jt.queryForList( sql.toString() );

		for( Iterator iter = rows.iterator(); iter.hasNext(); ) {
			Map map = (Map)iter.next();
		  TareaAlarma tAlarma = new TareaAlarma();

		  // Each value is turned into a string with toString and parsed as Long. All three columns
		  // must therefore be non-null and numeric; a NULL makes toString throw a
		  // NullPointerException.
		  tAlarma.setIdTareaAlarma( new Long(map.get("c_id_tarea_alarma").toString()) );	
			tAlarma.setIdAlarma( new Long(map.get("c_id_alarma").toString()) );
			tAlarma.setIdTarea( new Long(map.get("c_id_tarea").toString()) );

			result.add(tAlarma);
		}
		
		return result;
	}

	/**
	 * Must be set before any DAO call, since every method builds its JdbcTemplate from this field.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
}
