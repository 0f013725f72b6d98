package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.PrioridadDao;
import com.midero.workflow.negocio.Prioridad;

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

public class PrioridadDaoImpl implements PrioridadDao {

    private Logger log = Logger.getLogger(PrioridadDaoImpl.class);
    private DataSource dataSource;
    private JdbcTemplate jt;

    /**
     * Método que obtiene los datos de un objeto y lo inserta en la BD
     * @param prioridad : objeto con los datos.
     */
    public void grabar(Prioridad prioridad) {

        jt = new JdbcTemplate(dataSource);
        StringBuffer sqlInsert = new StringBuffer(200);

        sqlInsert.append("INSERT INTO t_biz_wfl_prioridades(");
        sqlInsert.append("c_id_prioridad");
        sqlInsert.append(", c_descripcion");
        sqlInsert.append(")");
        sqlInsert.append("VALUES(?,?)");

        Object[] values = new Object[]{prioridad.getIdPrioridad(), prioridad.getDescripcion(), };
        log.info("SQL Ejecutado ==> " + sqlInsert.toString());

        jt.update(sqlInsert.toString(), values);
    }

    /**
     * Método que busca un objeto en según su ID
     * @param id : ID
     * @return Prioridad
     */
    public Prioridad buscar(Long id) {

        Prioridad result = null;
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT * ");
        sql.append("FROM t_biz_wfl_prioridades");
        sql.append(" WHERE " + "c_id_prioridad" + " = " + id);

        RowMapper mapper = new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                Prioridad prioridad = new Prioridad();
                prioridad.setIdPrioridad(new Long(rs.getLong("c_id_prioridad")));
                prioridad.setDescripcion(rs.getString("c_descripcion"));

                return prioridad;
            }
        };

        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        result = (Prioridad) jt.queryForObject(sql.toString(), mapper);

        return result;
    }

    /**
     * Metodo que actualiza el objeto Prioridad en la BD
     * @param prioridad : objeto con los datos.
     */
    public void actualizar(Prioridad prioridad) {

        jt = new JdbcTemplate(dataSource);
        StringBuffer sqlUpdate = new StringBuffer(200);

        sqlUpdate.append("UPDATE t_biz_wfl_prioridades SET ");
        sqlUpdate.append("c_descripcion = ?");
        sqlUpdate.append(" WHERE " + "c_id_prioridad" + " = ?");

        Object[] values = new Object[]{prioridad.getDescripcion(), prioridad.getIdPrioridad()};
        log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

        jt.update(sqlUpdate.toString(), values);
    }

    /**
     * Método que borra un objeto de la BD
     * según su ID
     * @param id : criterio de búsqueda
     */
    public void borrar(Long id) {

        StringBuffer sql = new StringBuffer(100);

        sql.append("DELETE FROM t_biz_wfl_prioridades");
        sql.append(" WHERE " + "c_id_prioridad" + " = " + id);
        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        jt.execute(sql.toString());
    }

    /**
     * Método que obtiene el último ID insertado en la BD
     * @return ID
     */
    public Long getLastId() {

        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT MAX(c_id_prioridad) AS id ");
        sql.append(" FROM t_biz_wfl_prioridades");

        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        int id = jt.queryForInt(sql.toString());

        return new Long(id);
    }

    /**
     * Método obtiene un listado de objetos según un criterio de búsqueda
     * @param filtro : criterio de búsqueda
     * @return List
     */
    public List listAll(Filtro filtro) {

        List result = new ArrayList();

        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT * FROM t_biz_wfl_prioridades");
        sql.append(filtro.getSQL());

        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        List rows = jt.queryForList(sql.toString());
        Iterator iter = rows.iterator();

        while (iter.hasNext()) {
            Map map = (Map) iter.next();
            Prioridad prioridad = new Prioridad();
            prioridad.setIdPrioridad(new Long(map.get("c_id_prioridad").toString()));
            prioridad.setDescripcion(map.get("c_descripcion").toString());
            result.add(prioridad);
        }
        return result;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public DataSource getDataSource() {
        return dataSource;
    }
}
