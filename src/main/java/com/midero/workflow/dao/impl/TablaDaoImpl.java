/*
 * Keeps rows of t_biz_wfl_tablas, each an id and a nombre, with insert, single lookup, update,
 * delete, maximum id and filtered listing through Spring's JdbcTemplate. Each method builds a new
 * JdbcTemplate from the injected dataSource into the shared jt field, so setDataSource must be
 * called before any of them. Ids are supplied by the caller; getLastId reports the highest one
 * stored.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TablaDao;
import com.midero.workflow.negocio.Tabla;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class TablaDaoImpl
    implements TablaDao
{
    private Logger log = Logger.getLogger( TablaDaoImpl.class );
    private javax.sql.DataSource dataSource;
    private JdbcTemplate jt;

    /**
     * Inserts the table with the id already set on it; values bind by position as id then nombre.
     */
    public void grabar( Tabla tabla )
    {
        jt = new JdbcTemplate( dataSource );

        StringBuffer sqlInsert = new StringBuffer( 200 );

        sqlInsert.append( "INSERT INTO t_biz_wfl_tablas(" );
        sqlInsert.append( "c_id_tabla" );
        sqlInsert.append( ", c_nombre" );
        sqlInsert.append( ")" );
        sqlInsert.append( "VALUES(?,?)" );

        Object[] values =
            new Object[]
            { tabla.getIdTabla(), tabla.getNombre() };

        log.info( "SQL Ejecutado ==> " + sqlInsert.toString() );
        jt.update( sqlInsert.toString(), values );

    }

    /**
     * Returns the single matching row; queryForObject throws when no row matches, so a missing id
     * never returns null.
     */
    public Tabla buscar( Long id )
    {
        Tabla result = null;

        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT * " );
        sql.append( "FROM t_biz_wfl_tablas" );
        sql.append( " WHERE c_id_tabla = " + id );

        RowMapper mapper = new RowMapper()
        {
            public Object mapRow( ResultSet rs, int rowNum ) throws SQLException
            {
                Tabla tabla = new Tabla();

                // getLong gives 0 for a SQL NULL, while getString keeps a NULL nombre as null.
                tabla.setIdTabla( new Long( rs.getLong( "c_id_tabla" ) ) );

                tabla.setNombre( rs.getString( "c_nombre" ) );

                return tabla;
            }
        };

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        result = (Tabla)jt.queryForObject( sql.toString(), mapper );
        return result;
    }

    /**
     * Binds nombre first and the id last to match the placeholder order; an id with no row changes
     * nothing and raises no error.
     */
    public void actualizar( Tabla tabla )
    {
        jt = new JdbcTemplate( dataSource );

        StringBuffer sqlUpdate = new StringBuffer( 200 );

        sqlUpdate.append( "UPDATE t_biz_wfl_tablas SET " );
        sqlUpdate.append( "c_nombre = ?" );
        sqlUpdate.append( " WHERE c_id_tabla = ?" );

        Object[] values =
            new Object[]
            { tabla.getNombre(), tabla.getIdTabla() };
        
        log.info( "SQL Ejecutado ==> " + sqlUpdate.toString() );
        jt.update( sqlUpdate.toString(), values );
    }

    /**
     * The id is inlined as text and run with execute, which reports no row count, so an unknown or
     * null id deletes nothing without error.
     */
    public void borrar( Long id )
    {
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "DELETE FROM t_biz_wfl_tablas" );
        sql.append( " WHERE c_id_tabla = " + id );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        jt.execute( sql.toString() );
    }

    /**
     * Returns the highest table id, e.g. 4 when ids 2 and 4 exist, or 0 on an empty table, since
     * queryForInt maps a NULL maximum to 0.
     */
    public Long getLastId()
    {
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT MAX(c_id_tabla) AS id " );
        sql.append( " FROM t_biz_wfl_tablas" );
        
        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        
        int id = jt.queryForInt( sql.toString() );
        
        return new Long( id );
    }

    public List listAll( Filtro filtro )
    {
        List result = new ArrayList();

        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT * FROM t_biz_wfl_tablas" );
        // The filter text is appended right after the table name, so it must start with its own
        // space.
        sql.append( filtro.getSQL() );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );

        List rows = jt.queryForList( sql.toString() );
        Iterator iter = rows.iterator();

        while( iter.hasNext() )
        {
            Map map = (Map)iter.next();
            Tabla tabla = new Tabla();

            tabla.setIdTabla( new Long( map.get( "c_id_tabla" ).toString() ) );

            // Unlike buscar, a NULL nombre throws a NullPointerException here, because toString()
            // is called without a check.
            tabla.setNombre( map.get( "c_nombre" ).toString() );

            result.add( tabla );
        }

        return result;
    }

    /**
     * @param dataSource 
     *            The dataSource to set.
     */
    public void setDataSource( javax.sql.DataSource dataSource )
    {
        this.dataSource = dataSource;
    }

    /**
     * @return Returns the dataSource.
     */
    public javax.sql.DataSource getDataSource()
    {
        return dataSource;
    }

}
