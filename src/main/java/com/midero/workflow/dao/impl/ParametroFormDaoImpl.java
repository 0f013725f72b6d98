/*
 * Data access for rows of the t_biz_wfl_param_forms table, mapping each row to a ParametroForm and
 * back through Spring's JdbcTemplate. Every method builds its SQL text, logs it at info level,
 * then runs it on a JdbcTemplate freshly created from the injected DataSource and stored in the
 * shared jt field. setDataSource must therefore be called before any other method. Single-row
 * lookups use a RowMapper, while listings convert the column maps returned by queryForList.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.ParametroFormDao;
import com.midero.workflow.negocio.ParametroForm;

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

public class ParametroFormDaoImpl implements ParametroFormDao {

    private Logger log = Logger.getLogger(ParametroFormDaoImpl.class);
    /**
     * Injected through setDataSource; each call wraps it in a new JdbcTemplate.
     */
    private DataSource dataSource;
    /**
     * Reassigned at the start of each query method, so it only holds the template of the latest
     * call.
     */
    private JdbcTemplate jt;

    /**
     * Método que obtiene los datos de un objeto y lo inserta en la BD
     * @param parametroForm : objeto con los datos.
     */
    public void grabar(ParametroForm parametroForm) {

        jt = new JdbcTemplate(dataSource);
        StringBuffer sqlInsert = new StringBuffer(200);

        sqlInsert.append("INSERT INTO t_biz_wfl_param_forms(");
        sqlInsert.append("c_id_param_form");
        sqlInsert.append(", c_id_form_externo");
        sqlInsert.append(", c_id_atributo_tarea_pro");
        sqlInsert.append(", c_tarea_proceso_id");
        sqlInsert.append(", c_alias");
        sqlInsert.append(")");
        sqlInsert.append("VALUES(?,?,?,?,?)");

        // Order must match the column list above. The id is taken from the object rather than
        // generated here, so the caller must set it before the insert.
        Object[] values = new Object[]{parametroForm.getIdParametroForm(), parametroForm.getIdFormExterno(), parametroForm.getIdAtributoTareaPro(), parametroForm.getTareaProcesoId(),
            parametroForm.getAlias(), };
        log.info("SQL Ejecutado ==> " + sqlInsert.toString());

        jt.update(sqlInsert.toString(), values);
    }

    /**
     * Método que busca un objeto en según su ID
     * @param id : ID
     * @return ParametroForm
     */
    public ParametroForm buscar(Long id) {

        ParametroForm result = null;
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT * ");
        sql.append("FROM t_biz_wfl_param_forms");
        // The id is concatenated as text. A null id gives "= null", which matches no row.
        sql.append(" WHERE " + "c_id_param_form" + " = " + id);

        RowMapper mapper = new RowMapper() {

            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                ParametroForm parametroForm = new ParametroForm();
                // getLong returns 0 for SQL NULL, so these three ids become 0L rather than null
                // when the column is empty.
                parametroForm.setIdParametroForm(new Long(rs.getLong("c_id_param_form")));
                parametroForm.setIdFormExterno(new Long(rs.getLong("c_id_form_externo")));
                parametroForm.setIdAtributoTareaPro(new Long(rs.getLong("c_id_atributo_tarea_pro")));
                // getObject is checked first so that an empty c_tarea_proceso_id stays null
                // instead of turning into 0.
                parametroForm.setTareaProcesoId(rs.getObject("c_tarea_proceso_id") == null ? null : new Long(rs.getLong("c_tarea_proceso_id")));
                parametroForm.setAlias(rs.getString("c_alias"));


                return parametroForm;
            }
        };

        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        // Spring's queryForObject expects exactly one row and throws if the query finds none or
        // several.
        result = (ParametroForm) jt.queryForObject(sql.toString(), mapper);

        return result;
    }

    /**
     * Metodo que actualiza el objeto ParametroForm en la BD
     * @param parametroForm : objeto con los datos.
     */
    public void actualizar(ParametroForm parametroForm) {

        jt = new JdbcTemplate(dataSource);
        StringBuffer sqlUpdate = new StringBuffer(200);

        sqlUpdate.append("UPDATE t_biz_wfl_param_forms SET ");
        sqlUpdate.append("c_id_form_externo = ?");
        sqlUpdate.append(", c_id_atributo_tarea_pro = ?");
        sqlUpdate.append(", c_tarea_proceso_id = ?");
        sqlUpdate.append(", c_alias = ?");
        sqlUpdate.append(" WHERE " + "c_id_param_form" + " = ?");

        // The id comes last because it fills the WHERE placeholder. All other columns are
        // overwritten, including with nulls.
        Object[] values = new Object[]{parametroForm.getIdFormExterno(), parametroForm.getIdAtributoTareaPro(), parametroForm.getTareaProcesoId(), parametroForm.getAlias(), parametroForm.getIdParametroForm()};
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

        sql.append("DELETE FROM t_biz_wfl_param_forms");
        // Like buscar, the id is concatenated into the statement text. A missing row simply
        // deletes nothing.
        sql.append(" WHERE " + "c_id_param_form" + " = " + id);
        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        jt.execute(sql.toString());
    }

    /**
     * Método que borra todos los registros de la BD
     * según un criterio de busqueda
     * @param filtro : criterio de búsqueda
     */
    public void borrarAll(Filtro filtro) {

        StringBuffer sql = new StringBuffer(100);

        sql.append("DELETE FROM t_biz_wfl_param_forms");
        // The filter's SQL is appended directly after the table name, so it must begin with its
        // own space or WHERE clause.
        sql.append(filtro.getSQL());
        // When the filter yields exactly one space, nothing is executed, so an unrestricted filter
        // never deletes the whole table.
        if (!filtro.getSQL().equals(" ")) {
            log.info("SQL Ejecutado ==> " + sql.toString());

            jt = new JdbcTemplate(dataSource);
            jt.execute(sql.toString());
        }
    }

    /**
     * Método que obtiene el último ID insertado en la BD
     * @return ID
     */
    public Long getLastId() {

        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT MAX(c_id_param_form) AS id ");
        sql.append(" FROM t_biz_wfl_param_forms");

        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        // MAX over an empty table returns SQL NULL, which queryForInt turns into 0. For example,
        // an empty table gives 0L.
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
        sql.append("SELECT * FROM t_biz_wfl_param_forms");
        sql.append(filtro.getSQL());

        log.info("SQL Ejecutado ==> " + sql.toString());

        jt = new JdbcTemplate(dataSource);
        // Each element is a Map from column name to value for one row.
        List rows = jt.queryForList(sql.toString());
        Iterator iter = rows.iterator();

        while (iter.hasNext()) {
            Map map = (Map) iter.next();
            ParametroForm parametroForm = new ParametroForm();
            // Values are turned into Long through their text form, so a null in one of these three
            // columns would throw a NullPointerException.
            parametroForm.setIdParametroForm(new Long(map.get("c_id_param_form").toString()));
            parametroForm.setIdFormExterno(new Long(map.get("c_id_form_externo").toString()));
            parametroForm.setIdAtributoTareaPro(new Long(map.get("c_id_atributo_tarea_pro").toString()));
            // The nullable columns are checked first so they stay null instead of failing on
            // toString.
            if (map.get("c_tarea_proceso_id") == null) {
                parametroForm.setTareaProcesoId(null);
            } else {
                parametroForm.setTareaProcesoId(new Long(map.get("c_tarea_proceso_id").toString()));
            }
            if (map.get("c_alias") == null) {
                parametroForm.setAlias(null);
            } else {
                parametroForm.setAlias(map.get("c_alias").toString());
            }
            result.add(parametroForm);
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
