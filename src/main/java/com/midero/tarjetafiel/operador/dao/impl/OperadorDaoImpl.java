/*
 * Reads one operator from t_vis_seg_operadores by its code and maps only c_codigo and c_apellido
 * into an Operador. The JdbcTemplate is rebuilt from the injected data source on each call.
 */
package com.midero.tarjetafiel.operador.dao.impl;

import com.midero.tarjetafiel.operador.dao.OperadorDao;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class OperadorDaoImpl implements OperadorDao {

	private Logger log = Logger.getLogger(OperadorDaoImpl.class);
	private javax.sql.DataSource dataSource;
	private JdbcTemplate jt;

	public Operador buscarOperador(Long codigo) {
		StringBuffer sql = new StringBuffer(100);

		sql.append("SELECT * FROM t_vis_seg_operadores");
		sql.append(" WHERE c_codigo = ?");

		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				// Any other columns returned by SELECT * are ignored. A NULL c_codigo would read
				// as 0, because getLong returns 0 for SQL NULL.
				Operador operador = new Operador(new Long(rs.getLong("c_codigo")));
				operador.setApellido(rs.getString("c_apellido"));
				return operador;
			}
		};

		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		// Spring raises an exception instead of returning null when no row matches the code.
		return (Operador) jt.queryForObject(sql.toString(), new Object[] { codigo }, mapper);
	}

	public void setDataSource(javax.sql.DataSource dataSource) {
		this.dataSource = dataSource;
	}
}
