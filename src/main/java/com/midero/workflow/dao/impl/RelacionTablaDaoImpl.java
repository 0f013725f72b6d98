/*
 * Stores rows of t_biz_wfl_rel_tablas, each holding its own id plus the two column ids
 * c_id_columna_fk and c_id_columna_pk, with insert, single lookup, update, delete, maximum id and
 * filtered listing through Spring's JdbcTemplate. Every method builds a new JdbcTemplate from the
 * injected dataSource into the shared jt field, so setDataSource must be called first. The row id
 * comes from the caller, and getLastId reports the current maximum.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.RelacionTablaDao;
import com.midero.workflow.negocio.RelacionTabla;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class RelacionTablaDaoImpl
    implements RelacionTablaDao
{
    private Logger log = Logger.getLogger( RelacionTablaDaoImpl.class );
    private javax.sql.DataSource dataSource;
    private JdbcTemplate jt;

    /**
     * Inserts with the id already set on rTabla; the three values bind by position in the order of
     * the column list.
     */
    public void grabar( RelacionTabla rTabla )
    {
        jt = new JdbcTemplate( dataSource );

        StringBuffer sqlInsert = new StringBuffer( 100 );

        sqlInsert.append( "INSERT INTO t_biz_wfl_rel_tablas(" );
        sqlInsert.append( "c_id_rel_tabla" );
        sqlInsert.append( ", c_id_columna_fk" );
        sqlInsert.append( ", c_id_columna_pk" );
        sqlInsert.append( ")" );
        sqlInsert.append( "VALUES(?,?,?)" );

        Object[] values =
            new Object[]
            { rTabla.getIdRelacionTabla(), rTabla.getIdColumnaFk(),
              rTabla.getIdColumnaPk() };

        log.info( "SQL Ejecutado ==> " + sqlInsert.toString() );
        jt.update( sqlInsert.toString(), values );

    }

    /**
     * Returns the one matching row; queryForObject throws when no row or several rows match, so a
     * missing id never yields null.
     */
    public RelacionTabla buscar( Long id )
    {
        RelacionTabla result = null;

        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT * " );
        sql.append( "FROM t_biz_wfl_rel_tablas" );
        sql.append( " WHERE c_id_rel_tabla = " + id );

        RowMapper mapper = new RowMapper()
        {
            public Object mapRow( ResultSet rs, int rowNum ) throws SQLException
            {
                RelacionTabla rTabla = new RelacionTabla();

                // getLong returns 0 for a SQL NULL, so an absent id appears as 0 rather than null.
                rTabla.setIdRelacionTabla( new Long( rs.getLong( "c_id_rel_tabla" ) ) );

                rTabla.setIdColumnaFk( new Long( rs.getLong( "c_id_columna_fk" ) ) );

                rTabla.setIdColumnaPk( new Long( rs.getLong( "c_id_columna_pk" ) ) );

                return rTabla;
            }
        };

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        result = (RelacionTabla)jt.queryForObject( sql.toString(), mapper );
        return result;
    }

    /**
     * The relation id is bound last to fill the WHERE placeholder; an id with no row updates
     * nothing and raises no error.
     */
    public void actualizar( RelacionTabla rTabla )
    {
        jt = new JdbcTemplate( dataSource );

        StringBuffer sqlUpdate = new StringBuffer( 200 );

        sqlUpdate.append( "UPDATE t_biz_wfl_rel_tablas SET " );
        sqlUpdate.append( "c_id_columna_fk = ?" );
        sqlUpdate.append( ", c_id_columna_pk = ?" );
        sqlUpdate.append( " WHERE c_id_rel_tabla = ?" );

        Object[] values =
            new Object[]
            { rTabla.getIdColumnaFk(), rTabla.getIdColumnaPk(),
              rTabla.getIdRelacionTabla() };
        
        log.info( "SQL Ejecutado ==> " + sqlUpdate.toString() );
        jt.update( sqlUpdate.toString(), values );
    }

    /**
     * execute reports no row count, so removing an unknown id passes silently; the id is inlined
     * as text, and a null id gives a WHERE that matches nothing.
     */
    public void borrar( Long id )
    {
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "DELETE FROM t_biz_wfl_rel_tablas" );
        sql.append( " WHERE c_id_rel_tabla = " + id );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        jt.execute( sql.toString() );
    }

    /**
     * Gives the highest relation id, or 0 on an empty table, because queryForInt turns a NULL
     * maximum into 0.
     */
    public Long getLastId()
    {
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT MAX(c_id_rel_tabla) AS id " );
        sql.append( " FROM t_biz_wfl_rel_tablas" );
        
        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        
        int id = jt.queryForInt( sql.toString() );
        
        return new Long( id );
    }

    public List listAll( Filtro filtro )
    {
        List result = new ArrayList();

        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT * FROM t_biz_wfl_rel_tablas" );
        // The filter text follows the table name with no separator, so it must supply its own
        // leading space.
        sql.append( filtro.getSQL() );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );

        List rows = jt.queryForList( sql.toString() );
        Iterator iter = rows.iterator();

        while( iter.hasNext() )
        {
            Map map = (Map)iter.next();
            RelacionTabla rTabla = new RelacionTabla();

            // Each of the three columns is read with toString(), so a NULL in any of them throws a
            // NullPointerException and ends the listing.
            rTabla.setIdRelacionTabla( new Long( map.get( "c_id_rel_tabla" ).toString() ) );

            rTabla.setIdColumnaFk( new Long( map.get( "c_id_columna_fk" ).toString() ) );

            rTabla.setIdColumnaPk( new Long( map.get( "c_id_columna_pk" ).toString() ) );

            result.add( rTabla );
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
