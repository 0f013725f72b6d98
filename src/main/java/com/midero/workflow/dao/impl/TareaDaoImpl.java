/*
 * Persists Tarea objects in t_biz_wfl_tareas with Spring's JdbcTemplate: insert, lookup by
 * c_id_tarea, update, delete, maximum id and filtered listing. A task's type, contractual document
 * and external form are stored as bare ids. On reading they are rebuilt as TipoTarea and
 * FormExterno objects that hold only that id. The active flag goes through Convertidores.getSorN
 * on the way in and Convertidores.getBoolean on the way out. Each method logs its SQL and runs it
 * on a new JdbcTemplate built from the injected DataSource, so setDataSource must come first.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.workflow.dao.TareaDao;
import com.midero.workflow.negocio.FormExterno;
import com.midero.workflow.negocio.Tarea;
import com.midero.workflow.negocio.TipoTarea;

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

public class TareaDaoImpl implements TareaDao {
	
	private Logger log = Logger.getLogger(TareaDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Shared by all methods and replaced on every call. Nothing here relies on its earlier value.
	 */
	private JdbcTemplate jt;

	@Override
	public void grabar(Tarea tarea) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlInsert = new StringBuffer( 200 );
		sqlInsert.append("INSERT INTO t_biz_wfl_tareas(");
		sqlInsert.append( "c_id_tarea" );
		sqlInsert.append( ", c_titulo" );
		sqlInsert.append( ", c_comentario" );
		sqlInsert.append( ", c_id_tipo_tarea" );
		sqlInsert.append( ", c_duracion" );
		sqlInsert.append( ", c_activo" );
		sqlInsert.append( ", c_id_doc_contractual" );
		sqlInsert.append( ", c_id_form_externo" );
		sqlInsert.append( ", c_job_externo" );
		sqlInsert.append( ")" );

		sqlInsert.append( "VALUES(?,?,?,?,?,?,?,?,?)");
		
		// Values follow the column order above. getTipoTarea, getDocContractual and getFormExterno
		// must all be non-null, or building this array throws a NullPointerException before any
		// SQL runs. The contractual document is held as a FormExterno, so its id comes from
		// getIdFormExterno.
		Object[] values = {tarea.getIdTarea(), 
				                tarea.getTitulo(), 
				                tarea.getComentario(), 
				                tarea.getTipoTarea().getIdTipoTarea(), 
				                tarea.getDuracion(), 
				                Convertidores.getSorN( tarea.getActivo() ), 
				                tarea.getDocContractual().getIdFormExterno(), 
				                tarea.getFormExterno().getIdFormExterno(),
				                tarea.getJobExterno()};
    
    log.info( "SQL Ejecutado ==> " + sqlInsert.toString() );

		jt.update( sqlInsert.toString(), values );
	}

	@Override
	public Tarea buscar(Long id) {
		Tarea result = null;

		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT * ");
		sql.append( "FROM t_biz_wfl_tareas" );
    sql.append( " WHERE c_id_tarea = " + id );

		// rs.getLong and rs.getInt return 0 for SQL NULL. A task with no contractual document or
		// external form therefore still gets FormExterno objects, each holding id 0, while the
		// string columns stay null.
		RowMapper mapper = new RowMapper() {
      public Object mapRow( ResultSet rs, int rowNum ) throws SQLException {
				Tarea tarea = new Tarea();
				
				tarea.setIdTarea( new Long(rs.getLong("c_id_tarea")) );
				tarea.setTitulo( rs.getString("c_titulo") );
				tarea.setComentario( rs.getString("c_comentario") );
				tarea.setTipoTarea( new TipoTarea( new Long(rs.getLong("c_id_tipo_tarea")) ) );
				tarea.setDuracion( new Integer(rs.getInt("c_duracion")) );
				tarea.setActivo( Convertidores.getBoolean( rs.getString("c_activo") ) );
				tarea.setDocContractual( new FormExterno( new Long(rs.getLong("c_id_doc_contractual")) ) );
				tarea.setFormExterno( new FormExterno( new Long(rs.getLong("c_id_form_externo")) ) );
				tarea.setJobExterno( rs.getString("c_job_externo") );
				
				return tarea;					
		  }
    };

    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );

		// Exactly one row must match. None, or several, make Spring throw an
		// IncorrectResultSizeDataAccessException.
		result = (Tarea)jt.queryForObject( sql.toString(), mapper );

		return result;
	}
		
	@Override
	public void actualizar(Tarea tarea) {
		jt = new JdbcTemplate( dataSource );

		StringBuffer sqlUpdate = new StringBuffer(200);
		
		sqlUpdate.append("UPDATE t_biz_wfl_tareas SET ");
		sqlUpdate.append( "c_titulo = ?" );
		sqlUpdate.append( ", c_comentario = ?" );
		sqlUpdate.append( ", c_id_tipo_tarea = ?" );
		sqlUpdate.append( ", c_duracion = ?" );
		sqlUpdate.append( ", c_activo = ?" );
		sqlUpdate.append( ", c_id_doc_contractual = ?" );
		sqlUpdate.append( ", c_id_form_externo = ?" );
		sqlUpdate.append( ", c_job_externo = ?" );
		sqlUpdate.append( " WHERE c_id_tarea = ?" );
		
		// Same values as grabar, but the id moves to the end to bind the WHERE placeholder. The
		// same three related objects must be non-null.
		Object[] values = {tarea.getTitulo(), 
				               tarea.getComentario(), 
				               tarea.getTipoTarea().getIdTipoTarea(), 
				               tarea.getDuracion(), 
				               Convertidores.getSorN( tarea.getActivo() ), 
				               tarea.getDocContractual().getIdFormExterno(), 
				               tarea.getFormExterno().getIdFormExterno(), 
				               tarea.getJobExterno(), 
				               tarea.getIdTarea()};

    log.info( "SQL Ejecutado ==> " + sqlUpdate.toString() );

		jt.update( sqlUpdate.toString(), values );
	}

	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "DELETE FROM t_biz_wfl_tareas" );
    sql.append( " WHERE c_id_tarea = " + id );

    log.info("SQL Ejecutado ==> " + sql.toString() );

		jt = new JdbcTemplate( dataSource );
    // execute gives no row count, so an id that matches nothing is not reported.
    jt.execute( sql.toString() );
	}

	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT MAX(c_id_tarea) AS id ");
		sql.append( " FROM t_biz_wfl_tareas" );
    
    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );
		// A NULL MAX, as on an empty table, comes back from queryForInt as 0. The method then
		// returns 0 rather than null.
		int id = jt.queryForInt( sql.toString() );

		return new Long(id);
	}

	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		StringBuffer sql = new StringBuffer( 100 );
		sql.append( "SELECT * FROM t_biz_wfl_tareas" );
		// Whatever the filter returns is appended right after the table name, with nothing added
		// in between.
		sql.append( filtro.getSQL() );

    log.info( "SQL Ejecutado ==> " + sql.toString() );
		
		jt = new JdbcTemplate( dataSource );
		List rows = jt.queryForList( sql.toString() );

		for( Iterator iter = rows.iterator(); iter.hasNext(); ) {
			Map map = (Map)iter.next();
		  Tarea tarea = new Tarea();

		  tarea.setIdTarea( new Long(map.get("c_id_tarea").toString()) );	
			// Title, comment, type, duration and active flag are read with toString and no null
			// check. These columns must hold a value in every listed row, or a
			// NullPointerException is thrown.
			tarea.setTitulo( map.get("c_titulo").toString() );
			tarea.setComentario( map.get("c_comentario").toString() );
			tarea.setTipoTarea( new TipoTarea(new Long(map.get("c_id_tipo_tarea").toString())) );
      tarea.setDuracion( new Integer(map.get("c_duracion").toString()) );
			tarea.setActivo( Convertidores.getBoolean( map.get("c_activo").toString() ) );
			// Unlike buscar, a NULL in any of these three columns skips the setter instead of
			// building a FormExterno with id 0. Callers using listAll results must allow for a
			// missing document, form or job.
			if( map.get("c_id_doc_contractual") != null ) {
				tarea.setDocContractual( new FormExterno( new Long(map.get("c_id_doc_contractual").toString()) ) );
			}
			if( map.get("c_id_form_externo") != null ) {
				tarea.setFormExterno( new FormExterno( new Long(map.get("c_id_form_externo").toString()) ) );
			}
			if( map.get("c_job_externo") != null ) {
				tarea.setJobExterno( map.get("c_job_externo").toString() );
			}
			
			result.add(tarea);
		}
		
		return result;
	}

	/**
	 * Must be called before any DAO method, since each one builds its JdbcTemplate from this
	 * value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}
	
}
