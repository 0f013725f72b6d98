/*
 * Reads and writes workflow process rows in t_biz_wfl_procesos through Spring's JdbcTemplate,
 * turning each row into a Proceso and back. It also builds JSF SelectItem lists of default
 * supervisors and of distinct process titles. Every method builds a fresh JdbcTemplate from the
 * injected dataSource and keeps it in the shared jt field, so setDataSource has to be called
 * before any other method. Ids are not generated here: grabar stores whatever id the Proceso
 * carries, and getLastId reports the current maximum. Single-row lookups go through a RowMapper
 * and lists go through queryForList maps.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;
import com.midero.workflow.dao.ProcesoDao;
import com.midero.workflow.negocio.Proceso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class ProcesoDaoImpl
    implements ProcesoDao

{
    private Logger log = Logger.getLogger( ProcesoDaoImpl.class );
    /**
     * Set through setDataSource; while it is null, every method fails as soon as it builds its
     * JdbcTemplate.
     */
    private javax.sql.DataSource dataSource;
    /**
     * Holds only the template made by the most recent call; each method replaces it, so it carries
     * no state from one call to the next.
     */
    private JdbcTemplate jt;

    /**
     * Inserts one row with all fifteen columns, using proceso.getIdProceso() as the key; rol,
     * supervisorDef and operador must be non-null because their ids are read through them
     * directly.
     */
    public void grabar( Proceso proceso )
    {
        jt = new JdbcTemplate( dataSource );

        StringBuffer sqlInsert = new StringBuffer( 200 );

        sqlInsert.append( "INSERT INTO t_biz_wfl_procesos(" );
        sqlInsert.append( "c_id_proceso" );
        sqlInsert.append( ", c_titulo" );
        sqlInsert.append( ", c_comentario" );
        sqlInsert.append( ", c_version" );
        sqlInsert.append( ", c_revision" );
        sqlInsert.append( ", c_id_rol" );
        sqlInsert.append( ", c_id_supervisor_def" );
        sqlInsert.append( ", c_activo" );
        sqlInsert.append( ", c_timestamp" );
        sqlInsert.append( ", c_id_operador" );
        sqlInsert.append( ", c_discontinuado" );
        sqlInsert.append( ", c_id_menu" );
        sqlInsert.append( ", c_en_test" );
        sqlInsert.append( ", C_REQUIERE_CU" );
        sqlInsert.append( ", C_TIPO_CLAVE" );
        sqlInsert.append( ")" );
        // The fifteen placeholders are bound by position, so the values array below must keep
        // exactly the column order listed above.
        sqlInsert.append( "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );

        // The last value clears the key type when requiereCU is null or exactly "N": requiereCU
        // "N" with tipoClave "X" stores null, while "S" stores "X". The match is case-sensitive,
        // so "n" keeps the key type. The three boolean flags pass through Convertidores.getSorN
        // before binding.
        Object[] values =
            new Object[]{ proceso.getIdProceso(), proceso.getTitulo(), proceso.getComentario(), proceso.getVersion(), proceso.getRevision(), proceso.getRol().getIdRol(), proceso.getSupervisorDef().getCodigo(), Convertidores.getSorN( proceso.getActivo() ), proceso.getTimestamp(), proceso.getOperador().getCodigo(), Convertidores.getSorN( proceso.getDiscontinuado() ), proceso.getIdMenu(), Convertidores.getSorN( proceso.getEnTest() ), proceso.getRequiereCU(), ( ( ( proceso.getRequiereCU() != null ) && ( proceso.getRequiereCU().compareTo( "N" ) == 0 ) ) || ( proceso.getRequiereCU() == null ) ) ? null : proceso.getTipoClave() };

        log.info( "SQL Ejecutado ==> " + sqlInsert.toString() );
        jt.update( sqlInsert.toString(), values );

    }

    /**
     * Loads the single row with the given id; Spring's queryForObject throws when no row or more
     * than one row matches, so a missing id never returns null.
     */
    public Proceso buscar( Long id )
    {
        Proceso result = null;

        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT * " );
        sql.append( "FROM t_biz_wfl_procesos" );
        // The id is concatenated as text rather than bound, so a null id yields "= null", which
        // matches no row.
        sql.append( " WHERE c_id_proceso = " + id );

        RowMapper mapper = new RowMapper()
        {
            public Object mapRow( ResultSet rs, int rowNum )
                throws SQLException
            {
                Proceso proceso = new Proceso();

                // rs.getLong and rs.getInt return 0 for SQL NULL, so a null c_id_menu comes back
                // as 0, the same default listAll applies.
                proceso.setIdProceso( new Long( rs.getLong( "c_id_proceso" ) ) );

                proceso.setTitulo( rs.getString( "c_titulo" ) );

                proceso.setComentario( rs.getString( "c_comentario" ) );

                proceso.setVersion( new Integer( rs.getInt( "c_version" ) ) );

                proceso.setRevision( new Integer( rs.getInt( "c_revision" ) ) );

                proceso.setRol( new Rol( new Long( rs.getLong( "c_id_rol" ) ) ) );

                // Supervisor and operator are built from their code alone, with no join to the
                // operator table.
                proceso.setSupervisorDef( new Operador( new Long( rs.getInt( "c_id_supervisor_def" ) ) ) );

                proceso.setActivo( Convertidores.getBoolean( rs.getString( "c_activo" ) ) );

                proceso.setTimestamp( rs.getTimestamp( "c_timestamp" ) );

                proceso.setOperador( new Operador( new Long( rs.getInt( "c_id_operador" ) ) ) );

                proceso.setDiscontinuado( Convertidores.getBoolean( rs.getString( "c_discontinuado" ) ) );

                proceso.setIdMenu( new Long( rs.getLong( "c_id_menu" ) ) );

                proceso.setEnTest( Convertidores.getBoolean( rs.getString( "c_en_test" ) ) );

                proceso.setRequiereCU( rs.getString( "C_REQUIERE_CU" ) );

                proceso.setTipoClave( rs.getString( "C_TIPO_CLAVE" ) );

                return proceso;
            }
        };

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        result = (Proceso)jt.queryForObject( sql.toString(), mapper );
        return result;
    }

    /**
     * Rewrites every column of the row matching proceso.getIdProceso(); if no row matches, nothing
     * changes and no error is raised.
     */
    public void actualizar( Proceso proceso )
    {
        jt = new JdbcTemplate( dataSource );

        StringBuffer sqlUpdate = new StringBuffer( 200 );

        sqlUpdate.append( "UPDATE t_biz_wfl_procesos SET " );
        sqlUpdate.append( "c_titulo = ?" );
        sqlUpdate.append( ", c_comentario = ?" );
        sqlUpdate.append( ", c_version = ?" );
        sqlUpdate.append( ", c_revision = ?" );
        sqlUpdate.append( ", c_id_rol = ?" );
        sqlUpdate.append( ", c_id_supervisor_def = ?" );
        sqlUpdate.append( ", c_activo = ?" );
        sqlUpdate.append( ", c_timestamp = ?" );
        sqlUpdate.append( ", c_id_operador = ?" );
        sqlUpdate.append( ", c_discontinuado = ?" );
        sqlUpdate.append( ", c_id_menu = ?" );
        sqlUpdate.append( ", c_en_test = ?" );
        sqlUpdate.append( ", C_REQUIERE_CU = ?" );
        sqlUpdate.append( ", C_TIPO_CLAVE = ?" );
        sqlUpdate.append( " WHERE c_id_proceso = ?" );

        // Same value order and key-type rule as grabar, with the id last to fill the WHERE
        // placeholder; changing the column list means changing both methods.
        Object[] values =
            new Object[]{ proceso.getTitulo(), proceso.getComentario(), proceso.getVersion(), proceso.getRevision(), proceso.getRol().getIdRol(), proceso.getSupervisorDef().getCodigo(), Convertidores.getSorN( proceso.getActivo() ), proceso.getTimestamp(), proceso.getOperador().getCodigo(), Convertidores.getSorN( proceso.getDiscontinuado() ), proceso.getIdMenu(), Convertidores.getSorN( proceso.getEnTest() ), proceso.getRequiereCU(), ( ( ( proceso.getRequiereCU() != null ) && ( proceso.getRequiereCU().compareTo( "N" ) == 0 ) ) || ( proceso.getRequiereCU() == null ) ) ? null : proceso.getTipoClave(), proceso.getIdProceso() };

        log.info( "SQL Ejecutado ==> " + sqlUpdate.toString() );
        jt.update( sqlUpdate.toString(), values );
    }

    /**
     * Deletes by id with execute, which reports no row count, so an id with no row passes
     * silently.
     */
    public void borrar( Long id )
    {
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "DELETE FROM t_biz_wfl_procesos" );
        sql.append( " WHERE c_id_proceso = " + id );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );
        jt.execute( sql.toString() );
    }

    /**
     * Returns the highest stored id, e.g. 7 when ids 3 and 7 exist; queryForInt gives 0 when the
     * table is empty and MAX returns NULL.
     */
    public Long getLastId()
    {
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT MAX(c_id_proceso) AS id " );
        sql.append( " FROM t_biz_wfl_procesos" );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );

        // The maximum is read as an int and only then widened to Long.
        int id = jt.queryForInt( sql.toString() );

        return new Long( id );
    }

    /**
     * Lists the rows chosen by the filter, copying each result map into a Proceso by column name.
     */
    public List listAll( Filtro filtro )
    {
        List result = new ArrayList();

        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT * FROM t_biz_wfl_procesos" );
        // The filter's SQL follows the table name with no separator, so it must begin with its own
        // leading space.
        sql.append( filtro.getSQL() );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );

        List rows = jt.queryForList( sql.toString() );
        Iterator iter = rows.iterator();

        while( iter.hasNext() )
        {
            Map map = (Map)iter.next();
            Proceso proceso = new Proceso();

            // Columns read with toString() and no null check must be non-null, or a
            // NullPointerException stops the whole listing.
            proceso.setIdProceso( new Long( map.get( "c_id_proceso" ).toString() ) );

            proceso.setTitulo( map.get( "c_titulo" ).toString() );

            // A null comment becomes an empty string here, while buscar keeps it null.
            if( map.get( "c_comentario" ) != null )
            {
                proceso.setComentario( map.get( "c_comentario" ).toString() );
            }
            else
            {
                proceso.setComentario( "" );
            }

            proceso.setVersion( new Integer( map.get( "c_version" ).toString() ) );

            proceso.setRevision( new Integer( map.get( "c_revision" ).toString() ) );

            proceso.setRol( new Rol( new Long( map.get( "c_id_rol" ).toString() ) ) );

            proceso.setSupervisorDef( new Operador( new Long( map.get( "c_id_supervisor_def" ).toString() ) ) );

            proceso.setActivo( Convertidores.getBoolean( map.get( "c_activo" ).toString() ) );

            // The cast only succeeds if the driver returns this column as java.sql.Timestamp.
            proceso.setTimestamp( (Timestamp)map.get( "c_timestamp" ) );

            proceso.setOperador( new Operador( new Long( map.get( "c_id_operador" ).toString() ) ) );

            proceso.setDiscontinuado( Convertidores.getBoolean( map.get( "c_discontinuado" ).toString() ) );

            // A null menu id becomes 0, matching what buscar gets from getLong.
            if( map.get( "c_id_menu" ) != null )
            {
                proceso.setIdMenu( new Long( map.get( "c_id_menu" ).toString() ) );
            }
            else
            {
                proceso.setIdMenu( new Long( 0 ) );
            }

            proceso.setEnTest( Convertidores.getBoolean( map.get( "c_en_test" ).toString() ) );

            // Both fields stay null when their column is null, so the key-type rule in grabar and
            // actualizar sees the same null on the next save.
            proceso.setRequiereCU( ( map.get( "C_REQUIERE_CU" ) == null ) ? null : map.get( "C_REQUIERE_CU" ).toString() );

            proceso.setTipoClave( ( map.get( "C_TIPO_CLAVE" ) == null ) ? null : map.get( "C_TIPO_CLAVE" ).toString() );

            result.add( proceso );
        }

        return result;
    }

    /**
     * Builds one select option for each operator named as default supervisor by at least one
     * process; DISTINCT collapses an operator who supervises several processes into a single
     * option.
     */
    public List buscarSupervisores()
    {
        List result = new ArrayList();
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT DISTINCT op.* " );
        sql.append( "FROM t_vis_seg_operadores op JOIN t_biz_wfl_procesos pr ON op.c_codigo = pr.c_id_supervisor_def" );

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );

        List rows = jt.queryForList( sql.toString() );
        Iterator iter = rows.iterator();

        while( iter.hasNext() )
        {
            Map map = (Map)iter.next();

            // The value is the operator code as a Long and the label is apellido, a comma and a
            // space, then nombre; a null code or name part throws here.
            SelectItem selectItem =
                new SelectItem( new Long( map.get( "c_codigo" ).toString() ),
                                map.get( "c_apellido" ).toString() + ", " + map.get( "c_nombre" ).toString() );

            result.add( selectItem );
        }

        return result;
    }

    /**
     * Builds select options of distinct process titles, where an idSupervisor of 0 means all
     * supervisors; a null idSupervisor throws on equals.
     */
    public List listarProcesos( Long idSupervisor )
    {
        List result = new ArrayList();
        StringBuffer sql = new StringBuffer( 100 );

        sql.append( "SELECT DISTINCT c_titulo" );
        sql.append( " FROM t_biz_wfl_procesos" );

        if( !idSupervisor.equals( new Long( 0 ) ) )
        {
            // For idSupervisor 12 the query becomes SELECT DISTINCT c_titulo FROM
            // t_biz_wfl_procesos WHERE c_id_supervisor_def = 12.
            sql.append( " WHERE c_id_supervisor_def = " + idSupervisor );
        }

        log.info( "SQL Ejecutado ==> " + sql.toString() );
        jt = new JdbcTemplate( dataSource );

        List rows = jt.queryForList( sql.toString() );
        Iterator iter = rows.iterator();

        while( iter.hasNext() )
        {
            Map map = (Map)iter.next();

            // The title is both value and label, so choosing an option yields the title text
            // rather than an id.
            SelectItem selectItem =
                new SelectItem( map.get( "c_titulo" ).toString(), map.get( "c_titulo" ).toString() );

            result.add( selectItem );
        }

        return result;
    }

    /**
     * @param dataSource The dataSource to set.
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
