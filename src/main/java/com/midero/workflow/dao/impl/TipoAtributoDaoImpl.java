/*
 * Stores and reads attribute types in t_biz_wfl_tipos_atributos through Spring's JdbcTemplate.
 * Each attribute type has an id, a description and a format expression column. The class supports
 * insert, lookup by id, update, delete, the highest id, and a filtered listing. Each call wraps
 * the injected DataSource in a new template and logs its SQL first, so setDataSource has to run
 * before anything else. The two read paths treat a missing format expression differently: buscar
 * keeps the null from the row, while listAll turns it into an empty string.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TipoAtributoDao;
import com.midero.workflow.negocio.TipoAtributo;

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

public class TipoAtributoDaoImpl implements TipoAtributoDao {
	
	private Logger log = Logger.getLogger(TipoAtributoDaoImpl.class);
	
	/**
	 * Injected through setDataSource and wrapped in a new template on every call. No query method
	 * works until this field is set.
	 */
	private DataSource dataSource;
	
	/**
	 * Reassigned at the top of each operation, so it only ever holds the template of the current
	 * call.
	 */
	private JdbcTemplate jt;
	
	public void grabar (TipoAtributo tAtributo) {
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_tipos_atributos(");
		sqlInsert.append("c_id_tipo_atributo");
		sqlInsert.append(", c_descripcion");
		sqlInsert.append(", c_expr_reg_formato");                                          
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?)");
		
		// The order matches the three columns above: id, description, then format expression.
		final Object[] values = new Object[] {
									tAtributo.getIdTipoAtributo(),
									tAtributo.getDescripcion(),
									tAtributo.getExprRegFormato()
		};
		
		log.info("SQL Ejecutado ==> "+sqlInsert.toString());
		
		jt.update(sqlInsert.toString(), values);
		
	}
	
	public TipoAtributo buscar(Long id) {
		TipoAtributo result = null;
		
		final StringBuffer sql = new StringBuffer(100);
		
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_tipos_atributos");
		// The id is appended as text, so a null id gives "= null" and finds no row.
		sql.append(" WHERE c_id_tipo_atributo = "+id);
		
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				final TipoAtributo tAtributo = new TipoAtributo();
				tAtributo.setIdTipoAtributo(new Long(rs.getLong("c_id_tipo_atributo")));
				tAtributo.setDescripcion(rs.getString("c_descripcion"));
				// getString returns null for a NULL column, so buscar can hand back an object
				// whose format expression is null.
				tAtributo.setExprRegFormato(rs.getString("c_expr_reg_formato"));
				return tAtributo;
			}
		};
		
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		// queryForObject fails unless exactly one row matches, so an absent id ends in an
		// exception, never in a null return.
		result = (TipoAtributo)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}
	
	public void actualizar(TipoAtributo tAtributo) {
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_tipos_atributos SET ");
		sqlUpdate.append("c_descripcion = ?");              
		sqlUpdate.append(", c_expr_reg_formato = ?");
		sqlUpdate.append(" WHERE c_id_tipo_atributo = ?");
		
		// Bound in placeholder order: description, format expression, and finally the id used by
		// WHERE.
		final Object[] values = new Object[] {
									tAtributo.getDescripcion(),
									tAtributo.getExprRegFormato(),
									tAtributo.getIdTipoAtributo()
		};
		
		log.info("SQL Ejecutado ==> "+sqlUpdate.toString());
		
		// The count of updated rows is ignored, so an id with no row passes silently.
		jt.update(sqlUpdate.toString(), values);
	}
	
	public void borrar(Long id) {
		final StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_tipos_atributos");
		// A null id produces "= null", and the statement removes nothing.
		sql.append(" WHERE c_id_tipo_atributo = "+id);
		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro que el JdbcTemplate tenga todo ok
		jt.execute(sql.toString());
	}
	
	public Long getLastId() {
		final StringBuffer sql = new StringBuffer(100);

		sql.append("SELECT MAX(c_id_tipo_atributo) AS id ");
		sql.append(" FROM t_biz_wfl_tipos_atributos");

		log.info("SQL Ejecutado ==> "+sql.toString());
		jt = new JdbcTemplate(dataSource); // Me aseguro de que el JdbcTemplate tenga todo ok
		// When the table is empty MAX returns NULL and queryForInt gives 0, so the result is 0L.
		// With ids 2 and 7 the result is 7L.
		int id = jt.queryForInt(sql.toString());
		
		return new Long(id);
	}
	
	public List listAll(Filtro filtro) {
		List result = new ArrayList();

		final StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_tipos_atributos");
		// The filter's SQL is glued directly to the table name, so it must start with a space or
		// else be empty.
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> "+sql.toString());

		jt = new JdbcTemplate(dataSource); // Me aseguro de que el JdbcTemplate tenga todo ok
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map)iter.next();
			TipoAtributo tAtributo = new TipoAtributo();
			// Going through toString lets any driver numeric type through if its text is an
			// integer, for example a BigDecimal 3 becomes 3L.
			tAtributo.setIdTipoAtributo(new Long(map.get("c_id_tipo_atributo").toString()));
			// Unlike the format column, this column is read without a null guard, so each listed
			// row must have a description.
			tAtributo.setDescripcion(map.get("c_descripcion").toString());
			
			// A NULL format expression is stored as "" in listed objects, unlike buscar, which
			// keeps the null.
			if (map.get("c_expr_reg_formato") != null) 
				tAtributo.setExprRegFormato(map.get("c_expr_reg_formato").toString());
			else
				tAtributo.setExprRegFormato("");
			
			result.add(tAtributo);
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
