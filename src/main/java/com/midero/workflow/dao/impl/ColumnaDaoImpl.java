package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.workflow.dao.ColumnaDao;
import com.midero.workflow.negocio.Columna;
import com.midero.workflow.negocio.Tabla;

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

/**
 * Implementacion de la interfaz <b>ColumnaDao</b>.<br>
 * 
 * @see ColumnaDao
 */
public class ColumnaDaoImpl implements ColumnaDao {
	private Logger log = Logger.getLogger(ColumnaDaoImpl.class);
	private DataSource dataSource;
	private JdbcTemplate jt;

	/**
	 * @see ColumnaDao#grabar(Columna)
	 */
	@Override
	public void grabar(Columna columna) {
		// obtenemos el objeto para interactuar con los registros en la base
		// de datos.
		jt = new JdbcTemplate(dataSource);
		
		// obtenemos el query a ejecutar.
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_columnas (");
		sqlInsert.append("c_id_columna");
		sqlInsert.append(",c_nombre");
		sqlInsert.append(",c_id_tabla");
		sqlInsert.append(",c_es_primaria");
		sqlInsert.append(",c_acepta_null");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?)");

		// mapeamos los atributos de la clase con los del campo
		// en la base de datos
		Object[] values = new Object[] {
										columna.getIdColumna(),
										columna.getNombre(), 
										columna.getTabla().getIdTabla(),
										Convertidores.getSorN(columna.getPrimaria()),
										Convertidores.getSorN(columna.getAceptaNull()) };

		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}

	/**
	 * @see ColumnaDao#buscar(Long)
	 */
	@Override
	public Columna buscar(Long id) {
		Columna result = null;
		
		// obtenemos el query a ejecutar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_columnas ");
		sql.append("WHERE c_id_columna = " + id);
		
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Columna columna = new Columna();
				columna.setIdColumna(new Long(rs.getLong("c_id_columna")));
				columna.setNombre(rs.getString("c_nombre"));
				columna.setTabla(new Tabla(new Long(rs.getLong("c_id_tabla"))));
				columna.setPrimaria(Convertidores.getBoolean(rs.getString("c_es_primaria")));
				columna.setAceptaNull(Convertidores.getBoolean(rs.getString("c_acepta_null")));
				return columna;
			}
		};
		
		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		result = (Columna)jt.queryForObject(sql.toString(), mapper);
		
		return result;
	}

	/**
	 * @see ColumnaDao#actualizar(Columna)
	 */
	@Override
	public void actualizar(Columna columna) {
		// obtenemos el objeto para interactuar con los registros en la base
		// de datos.
		jt = new JdbcTemplate(dataSource);
		
		// obtenemos el query a ejecutar.
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_columnas SET ");
		sqlUpdate.append("c_nombre = ?");
		sqlUpdate.append(",c_id_tabla = ?");
		sqlUpdate.append(",c_es_primaria = ?");
		sqlUpdate.append(",c_acepta_null = ?");
		sqlUpdate.append(" WHERE c_id_columna = ?");

		// mapeamos los atributos de la clase con los del campo
		// en la base de datos
		Object[] values = new Object[] {
										columna.getNombre(), 
										columna.getTabla().getIdTabla(),
										Convertidores.getSorN(columna.getPrimaria()),
										Convertidores.getSorN(columna.getAceptaNull()),
										columna.getIdColumna()};

		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
	}

	/**
	 * @see ColumnaDao#borrar(Long)
	 */
	@Override
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_columnas ");
		sql.append("WHERE c_id_columna = " + id);

		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		jt.execute(sql.toString());
	}
	
	/**
	 * @see ColumnaDao#getLastId()
	 */
	@Override
	public Long getLastId() {
		// obtenemos el query a ejecutar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_columna) AS id ");
		sql.append("FROM t_biz_wfl_columnas ");
		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		int id = jt.queryForInt(sql.toString());
		
		return new Long(id);
	}
	
	/**
	 * @see ColumnaDao#listAll(Filtro)
	 */
	@Override
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		
		// obtenemos el query a ejecutar.
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_columnas ");
		sql.append(filtro.getSQL());
		
		// se ejecuta la instruccion.
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();
			Columna columna = new Columna();
			columna.setIdColumna(new Long(map.get("c_id_columna").toString()));
			columna.setNombre(map.get("c_nombre").toString());
			columna.setTabla(new Tabla(new Long(map.get("c_id_tabla").toString())));
			columna.setPrimaria(Convertidores.getBoolean(map.get("c_es_primaria").toString()));
			columna.setAceptaNull(Convertidores.getBoolean(map.get("c_acepta_null").toString()));
			
			result.add(columna);
		}
		
		return result;
	}
	
	/**
	 * Establece la conexion de la base de datos.
	 * 
	 * @param dataSource
	 *            la fuente de datos.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Obtiene la conexion de la base de datos.
	 * 
	 * @return la fuente de datos.
	 */
	public DataSource getDataSource() {
		return this.dataSource;
	}
}
