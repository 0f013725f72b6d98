/*
 * Stores and reads external form definitions in t_biz_wfl_forms_externos and maps each row to a
 * FormExterno. A row holds a label, a URL, a local flag written as text through Convertidores, and
 * an optional bean name. Each method assembles its SQL and logs it, then assigns a new
 * JdbcTemplate built from the injected DataSource to jt and runs the statement, so setDataSource
 * must be called first. Inserts and updates bind parameters, while lookup and delete by id place
 * the id in the SQL text. When listing, a missing bean is tolerated, but a missing label, URL or
 * flag is not.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.workflow.dao.FormExternoDao;
import com.midero.workflow.negocio.FormExterno;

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

public class FormExternoDaoImpl implements FormExternoDao {
	private Logger log = Logger.getLogger(FormExternoDaoImpl.class);
	private DataSource dataSource;
	private JdbcTemplate jt;
	
	@Override
	public void grabar(FormExterno formExterno) {
		this.jt = new JdbcTemplate(this.dataSource);
		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_forms_externos(");
		sqlInsert.append("c_id_form_externo");
		sqlInsert.append(", c_label");
		sqlInsert.append(", c_url");
		sqlInsert.append(", c_es_local");
		sqlInsert.append(", c_bean");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?)");
		
		// The caller supplies the id. The values follow the column order of the INSERT.
		Object [] values = {
				formExterno.getIdFormExterno(),
				formExterno.getLabel(),
				formExterno.getUrl(),
				Convertidores.getSorN(formExterno.getLocal()),
				formExterno.getBean()
		};
		
		this.log.info("SQL Ejecutado ==> "+sqlInsert.toString());

		this.jt.update(sqlInsert.toString(), values);

	}

	@Override
	public FormExterno buscar(Long id) {
		FormExterno result = null;
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_forms_externos");
		// The leading space is required because the FROM line ends without one.
		sql.append(" WHERE c_id_form_externo = "+id );
		
		RowMapper mapper = new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				FormExterno formExterno = new FormExterno();
				
				// rs.getLong turns a NULL id into 0. getString returns null for NULL, so a missing
				// bean is passed on as null without error.
				formExterno.setIdFormExterno(new Long(rs.getLong("c_id_form_externo")));
				formExterno.setLabel(rs.getString("c_label"));
				formExterno.setUrl(rs.getString("c_url"));
				formExterno.setLocal(Convertidores.getBoolean(rs.getString("c_es_local")));
				formExterno.setBean(rs.getString("c_bean"));

				return formExterno;
			}
		};
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// Exactly one row must match; zero or several make Spring throw instead of returning null.
		result = (FormExterno)this.jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	@Override
	public void actualizar(FormExterno formExterno) {
		this.jt = new JdbcTemplate(this.dataSource);

		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_forms_externos SET ");
		sqlUpdate.append("c_label = ?");
		sqlUpdate.append(", c_url = ?");
		sqlUpdate.append(", c_es_local = ?");
		sqlUpdate.append(", c_bean = ?");
		sqlUpdate.append(" WHERE c_id_form_externo = ?");

		// The id comes last to bind the WHERE placeholder after the four SET values.
		Object [] values = {
				formExterno.getLabel(),
				formExterno.getUrl(),
				Convertidores.getSorN(formExterno.getLocal()),
				formExterno.getBean(),
				formExterno.getIdFormExterno()
		};

		this.log.info("SQL Ejecutado ==> "+sqlUpdate.toString());

		this.jt.update(sqlUpdate.toString(), values);
	}

	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_forms_externos");
		// The leading space separates the table name from WHERE.
		sql.append(" WHERE c_id_form_externo = "+id );
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		this.jt.execute(sql.toString());
	}

	@Override
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_form_externo) AS id ");
		sql.append(" FROM t_biz_wfl_forms_externos");
		
		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		// An empty table gives a NULL MAX, which queryForInt returns as 0, so the result is 0L.
		int id = this.jt.queryForInt(sql.toString());

		return new Long(id);
	}

	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_forms_externos");
		// The filter text is appended right after the table name with no separator, so it must
		// start with a space or add nothing.
		sql.append(filtro.getSQL());

		this.log.info("SQL Ejecutado ==> "+sql.toString());

		this.jt = new JdbcTemplate(this.dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while(iter.hasNext()) {
			Map map = (Map)iter.next();
			FormExterno formExterno =  new FormExterno();
			formExterno.setIdFormExterno(new Long(map.get("c_id_form_externo").toString()));
			// c_label and c_url are read with toString, so a NULL in either throws
			// NullPointerException.
			formExterno.setLabel(map.get("c_label").toString());
			formExterno.setUrl(map.get("c_url").toString());
			formExterno.setLocal(Convertidores.getBoolean(map.get("c_es_local").toString()));
			// c_bean is the only column checked for null. When it is absent, setBean is skipped
			// and the object keeps FormExterno's own default.
			if (map.get("c_bean") != null) {
				formExterno.setBean(map.get("c_bean").toString());
			}
			result.add(formExterno);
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
