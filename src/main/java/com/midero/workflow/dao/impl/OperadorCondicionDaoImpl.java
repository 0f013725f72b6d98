/*
 * Gives read-only access to condition operators in t_biz_wfl_operador_condicion, mapping each row
 * to an OperadorCondicion with an id and a description. It offers lookup by id, the highest id and
 * a filtered list, with no insert, update or delete. Every method logs its SQL and builds a new
 * JdbcTemplate from the injected DataSource into jt, so setDataSource must run first.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.OperadorCondicionDao;
import com.midero.workflow.negocio.OperadorCondicion;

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

public class OperadorCondicionDaoImpl implements OperadorCondicionDao {
	private Logger log = Logger.getLogger(OperadorCondicionDaoImpl.class);
	private DataSource dataSource;
	private JdbcTemplate jt;

	@Override
	public OperadorCondicion buscar(Long id) {
		OperadorCondicion result = null;
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_operador_condicion");
		sql.append(" WHERE c_id_operador = "+id );
		
		RowMapper mapper = new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				OperadorCondicion operadorCondicion = new OperadorCondicion();
				
				// rs.getLong returns 0 for a NULL id, so the id is never null here.
				operadorCondicion.setIdOperadorCondicion(new Long(rs.getLong("c_id_operador")));
				operadorCondicion.setDescripcion(rs.getString("c_descripcion"));

				return operadorCondicion;
			}
		};
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// queryForObject throws unless exactly one operator matches the id.
		result = (OperadorCondicion)this.jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_operador) AS id ");
		sql.append(" FROM t_biz_wfl_operador_condicion");
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// An empty table makes MAX NULL, which queryForInt reports as 0.
		int lastId = this.jt.queryForInt(sql.toString());

		return new Long(lastId);
	}

	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_operador_condicion");
		// The filter text follows the table name directly, so it must open with a space.
		sql.append(filtro.getSQL());

		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			OperadorCondicion operadorCondicion =  new OperadorCondicion();
			operadorCondicion.setIdOperadorCondicion(new Long(map.get("c_id_operador").toString()));
			// The description is read with toString, so a NULL description throws
			// NullPointerException.
			operadorCondicion.setDescripcion(map.get("c_descripcion").toString());
			result.add(operadorCondicion);
		}

		return result;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
