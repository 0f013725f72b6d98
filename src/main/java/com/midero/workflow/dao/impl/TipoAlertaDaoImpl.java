/*
 * Stores and reads alert types in the t_biz_wfl_tipos_alertas table through Spring's JdbcTemplate.
 * It supports insert, lookup by id, update of the description, delete, a query for the highest id,
 * and a filtered listing. Each operation wraps the injected DataSource in a new template and logs
 * the SQL text before running it. setDataSource must therefore be called before any other method.
 * The id is never generated here: grabar takes it from the object, and getLastId only reports the
 * current maximum.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TipoAlertaDao;
import com.midero.workflow.negocio.TipoAlerta;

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

public class TipoAlertaDaoImpl implements TipoAlertaDao {
	
	private Logger log = Logger.getLogger(TipoAlertaDaoImpl.class);
	
	/**
	 * Set through setDataSource, and must be set before any query method runs, because each method
	 * builds its template from it at call time.
	 */
	private DataSource dataSource;
	
	/**
	 * Each method overwrites this field before it uses it, so no method relies on the template
	 * left by an earlier call.
	 */
	private JdbcTemplate jt;
	
	public void grabar (TipoAlerta tAlerta) {
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_tipos_alertas(");
		sqlInsert.append("c_id_tipo_alerta");
		sqlInsert.append(", c_descripcion");
                                          
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?)");
		
		// The array order must match the column list above: id first, then description.
		final Object[] values = new Object[] {
									tAlerta.getIdTipoAlerta(),
									tAlerta.getDescripcion()
		};
		
		log.info("SQL Ejecutado ==> "+sqlInsert.toString());
		
		jt.update(sqlInsert.toString(), values);
		
	}
	
	public TipoAlerta buscar(Long id) {
		TipoAlerta result = null;
		
		final StringBuffer sql = new StringBuffer(100);
		
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_tipos_alertas");
		// The id is concatenated as text, so a null id gives "= null", which matches no row.
		sql.append(" WHERE c_id_tipo_alerta = "+id);
		
		RowMapper mapper = new RowMapper() {
			// Maps the single matched row, taking the id as a primitive long and boxing it.
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				final TipoAlerta tAlerta = new TipoAlerta();
				tAlerta.setIdTipoAlerta(new Long(rs.getLong("c_id_tipo_alerta")));
				tAlerta.setDescripcion(rs.getString("c_descripcion"));
				return tAlerta;
			}
		};
		
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		// queryForObject throws unless exactly one row comes back, so a missing id surfaces as an
		// exception rather than a null result.
		result = (TipoAlerta)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}
	
	public void actualizar(TipoAlerta tAlerta) {
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_tipos_alertas SET ");
		sqlUpdate.append("c_descripcion = ?");              
		sqlUpdate.append(" WHERE c_id_tipo_alerta = ?");
		
		// The values are bound in placeholder order, so the description comes first and the id
		// last, matching SET before WHERE.
		final Object[] values = new Object[] {
									tAlerta.getDescripcion(),
									tAlerta.getIdTipoAlerta()
		};
		
		log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
		
		// The affected-row count is discarded, so an unknown id updates nothing and raises no
		// error.
		jt.update(sqlUpdate.toString(), values);
	}
	
	public void borrar(Long id) {
		final StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_tipos_alertas");
		// A null id renders as "= null", which deletes nothing.
		sql.append(" WHERE c_id_tipo_alerta = "+id);
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		jt.execute(sql.toString());
	}
	
	public Long getLastId() {
		final StringBuffer sql = new StringBuffer(100);

		sql.append("SELECT MAX(c_id_tipo_alerta) AS id ");
		sql.append(" FROM t_biz_wfl_tipos_alertas");

		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro de que el JdbcTemplate tenga todo ok
		// queryForInt returns 0 when MAX yields NULL, so an empty table gives 0L, while ids 1, 4
		// and 9 give 9L.
		int id = jt.queryForInt(sql.toString());
		
		return new Long(id);
	}
	
	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		final StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_tipos_alertas");
		// The filter text is appended right after the table name with no separator, so it must
		// carry its own leading space and any WHERE or ORDER BY clause.
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> "+sql.toString());

		jt = new JdbcTemplate(dataSource); // Me aseguro de que el JdbcTemplate tenga todo ok
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map)iter.next();
			TipoAlerta tAlerta = new TipoAlerta();
			// Converting through toString accepts whatever numeric class the driver returns, as
			// long as its text is a plain integer: a BigDecimal 12 becomes "12" and then 12L.
			tAlerta.setIdTipoAlerta(new Long(map.get("c_id_tipo_alerta").toString()));
			// There is no null check here, so each listed row needs a non-null c_descripcion.
			tAlerta.setDescripcion(map.get("c_descripcion").toString());
			
			result.add(tAlerta);
		}
		
		return result;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * @return the dataSource
	 */
	public DataSource getDataSource() {
		return dataSource;
	}
}
