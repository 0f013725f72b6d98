/*
 * Stores, reads, updates and deletes rows of t_biz_wfl_proc_atributos through Spring JDBC, and
 * also runs caller-supplied SQL with named parameters to save data, build value lists, fetch a
 * single value or check a condition. Each method builds a new template from the shared dataSource,
 * which must be set through setDataSource before any query runs. Boolean flags of ProcesoAtributo
 * are written as text by Convertidores.getSorN and read back by Convertidores.getBoolean, so both
 * directions must keep the same encoding. The type, process and column links are kept as bare id
 * wrappers (TipoAtributo, Proceso, Columna) and are never loaded here.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.workflow.dao.ProcesoAtributoDao;
import com.midero.workflow.negocio.Columna;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TipoAtributo;
import com.midero.workflow.negocio.Valor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class ProcesoAtributoDaoImpl implements ProcesoAtributoDao {

	private Logger log = Logger.getLogger(ProcesoAtributoDaoImpl.class);
	
	/**
	 * Every template in this class is built from this source, so a query made before it is set
	 * cannot run.
	 */
	private DataSource dataSource;

	/**
	 * Reassigned with a fresh template by each method that uses it, before its first query, so no
	 * method depends on what an earlier call left here.
	 */
	private JdbcTemplate jt;

	/**
	 * Inserts one row using the id already held by pAtributo; nothing here generates it.
	 * getTipoAtributo, getProceso and getColumna are dereferenced, so those objects must be
	 * present even when the id inside them is null.
	 */
	public void grabar(ProcesoAtributo pAtributo) { 
		jt = new JdbcTemplate(dataSource);
		
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_proc_atributos("); 
		sqlInsert.append("c_id_proc_atributo");
		sqlInsert.append(", c_nombre");
		sqlInsert.append(", c_descripcion");
		sqlInsert.append(", c_id_tipo_atributo");
		sqlInsert.append(", c_id_proceso");
		sqlInsert.append(", c_es_requerido");
		sqlInsert.append(", c_es_visible");
		sqlInsert.append(", c_longitud");
		sqlInsert.append(", c_es_local");
		sqlInsert.append(", c_id_columna");
		sqlInsert.append(", c_sql_lista");
		sqlInsert.append(", c_sql_graba");
		sqlInsert.append(", c_sql_valor");
		sqlInsert.append(", c_sql_valida");
		sqlInsert.append(", c_valor_defecto");
		sqlInsert.append(", c_activa_sql_lista");
		sqlInsert.append(", c_activa_sql_graba");
		sqlInsert.append(", c_activa_sql_valor");
		sqlInsert.append(", c_activa_sql_valida");
		sqlInsert.append(", c_comentario");		
		sqlInsert.append(")");
		// Twenty placeholders, one per listed column; the values array below must keep exactly
		// this column order.
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		// The six boolean flags go through getSorN so the database holds the same text that
		// getBoolean later reads back in buscar and listAll.
		Object[] values = {pAtributo.getIdProcesoAtributo(), 
				pAtributo.getNombre(), 
				pAtributo.getDescripcion(), 
				pAtributo.getTipoAtributo().getIdTipoAtributo(), 
				pAtributo.getProceso().getIdProceso(), 
				Convertidores.getSorN(pAtributo.getRequerido()),
				Convertidores.getSorN(pAtributo.getVisible()),
				pAtributo.getLongitud(),
				Convertidores.getSorN(pAtributo.getLocal()),
				pAtributo.getColumna().getIdColumna(),
				pAtributo.getSqlLista(),
				pAtributo.getSqlGraba(),
				pAtributo.getSqlValor(),
				pAtributo.getSqlValida(),
				pAtributo.getValorDefecto(),
				Convertidores.getSorN(pAtributo.getLista()),
				Convertidores.getSorN(pAtributo.getGraba()),
				Convertidores.getSorN(pAtributo.getValor()),
				Convertidores.getSorN(pAtributo.getValida()),
				pAtributo.getComentario()};
		log.info("SQL Ejecutado ==> " + sqlInsert.toString()); 
		jt.update(sqlInsert.toString(), values);
	}

	/**
	 * Loads one attribute by id; queryForObject requires exactly one matching row and throws
	 * otherwise, so a missing id raises an exception rather than returning null.
	 */
	public ProcesoAtributo buscar(Long id) {
		ProcesoAtributo result = null;
		
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
        sql.append("FROM t_biz_wfl_proc_atributos");
        sql.append(" WHERE c_id_proc_atributo = " + id);
        
        RowMapper mapper = new RowMapper() {
    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {    			
    			ProcesoAtributo pAtributo = new ProcesoAtributo();   			
    			// getLong and getInt return 0 for SQL NULL, so a null type, process or length
    			// comes back as 0 rather than null.
    			pAtributo.setIdProcesoAtributo(new Long(rs.getLong("c_id_proc_atributo")));
    			pAtributo.setNombre(rs.getString("c_nombre"));
    			pAtributo.setDescripcion(rs.getString("c_descripcion"));
    			pAtributo.setTipoAtributo(new TipoAtributo(new Long(rs.getLong("c_id_tipo_atributo"))));
    			pAtributo.setProceso(new Proceso(new Long(rs.getLong("c_id_proceso"))));
    			pAtributo.setRequerido(Convertidores.getBoolean(rs.getString("c_es_requerido")));
    			pAtributo.setVisible(Convertidores.getBoolean(rs.getString("c_es_visible")));
    			pAtributo.setLongitud(new Integer(rs.getInt("c_longitud")));
    			pAtributo.setLocal(Convertidores.getBoolean(rs.getString("c_es_local")));
    			// A NULL c_id_columna reads as 0, so 0 is turned back into a Columna holding a
    			// null id; for example, a row with no column gives new Columna(null), the same
    			// result listAll gets from its null check.
    			if (rs.getLong("c_id_columna") == 0) {
    				pAtributo.setColumna(new Columna(null));
    			} else {
    				pAtributo.setColumna(new Columna(new Long(rs.getLong("c_id_columna"))));
    			}
    			pAtributo.setSqlLista(rs.getString("c_sql_lista"));
    			pAtributo.setSqlGraba(rs.getString("c_sql_graba"));
    			pAtributo.setSqlValor(rs.getString("c_sql_valor"));
    			pAtributo.setSqlValida(rs.getString("c_sql_valida"));
    			pAtributo.setValorDefecto(rs.getString("c_valor_defecto"));
    			pAtributo.setLista(Convertidores.getBoolean(rs.getString("c_activa_sql_lista")));
    			pAtributo.setGraba(Convertidores.getBoolean(rs.getString("c_activa_sql_graba")));
    			pAtributo.setValor(Convertidores.getBoolean(rs.getString("c_activa_sql_valor")));
    			pAtributo.setValida(Convertidores.getBoolean(rs.getString("c_activa_sql_valida")));
    			pAtributo.setComentario(rs.getString("c_comentario"));
    			
    			return pAtributo;
    		}       	
        };            
        log.info("SQL Ejecutado ==> " + sql.toString());
        jt = new JdbcTemplate(dataSource);  
        result = (ProcesoAtributo)jt.queryForObject(sql.toString(), mapper);
		return result;
	}

	/**
	 * Rewrites every column except the key; the values array follows the SET order with the id
	 * last, matching the WHERE placeholder.
	 */
	public void actualizar(ProcesoAtributo pAtributo) {
		jt = new JdbcTemplate(dataSource);
		
		StringBuffer sqlUpdate = new StringBuffer(200);
		 
		sqlUpdate.append("UPDATE t_biz_wfl_proc_atributos SET ");
		
		sqlUpdate.append("c_nombre = ?");
		sqlUpdate.append(", c_descripcion = ?");
		sqlUpdate.append(", c_id_tipo_atributo = ?");		
		sqlUpdate.append(", c_id_proceso = ?");
		sqlUpdate.append(", c_es_requerido = ?");
		sqlUpdate.append(", c_es_visible = ?");
		sqlUpdate.append(", c_longitud = ?");
		sqlUpdate.append(", c_es_local = ?");
		sqlUpdate.append(", c_id_columna = ?");
		sqlUpdate.append(", c_sql_lista = ?");
		sqlUpdate.append(", c_sql_graba = ?");
		sqlUpdate.append(", c_sql_valor = ?");
		sqlUpdate.append(", c_sql_valida = ?");
		sqlUpdate.append(", c_valor_defecto = ?");
		sqlUpdate.append(", c_activa_sql_lista = ?");
		sqlUpdate.append(", c_activa_sql_graba = ?");
		sqlUpdate.append(", c_activa_sql_valor = ?");
		sqlUpdate.append(", c_activa_sql_valida = ?");
		sqlUpdate.append(", c_comentario = ?");
		// Without this clause every row in the table would be overwritten.
		sqlUpdate.append(" WHERE c_id_proc_atributo = ?");
				
		Object[] values = {pAtributo.getNombre(), 
				pAtributo.getDescripcion(), 
				pAtributo.getTipoAtributo().getIdTipoAtributo(), 
				pAtributo.getProceso().getIdProceso(), 
				Convertidores.getSorN(pAtributo.getRequerido()),
				Convertidores.getSorN(pAtributo.getVisible()),
				pAtributo.getLongitud(),
				Convertidores.getSorN(pAtributo.getLocal()),
				pAtributo.getColumna().getIdColumna(),
				pAtributo.getSqlLista(),
				pAtributo.getSqlGraba(),
				pAtributo.getSqlValor(),
				pAtributo.getSqlValida(),
				pAtributo.getValorDefecto(),
				Convertidores.getSorN(pAtributo.getLista()),
				Convertidores.getSorN(pAtributo.getGraba()),
				Convertidores.getSorN(pAtributo.getValor()),
				Convertidores.getSorN(pAtributo.getValida()),
				pAtributo.getComentario(),
				pAtributo.getIdProcesoAtributo()};
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString()); 
		jt.update(sqlUpdate.toString(), values);
	}

	/**
	 * execute returns no row count, so deleting an id that does not exist finishes without any
	 * sign of it.
	 */
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_proc_atributos");
		sql.append(" WHERE c_id_proc_atributo = " + id);
		
		log.info("SQL Ejecutado ==> " + sql.toString()); 
		jt = new JdbcTemplate(dataSource);	
		jt.execute(sql.toString());        
        
	}

	/**
	 * Returns the highest stored id. MAX gives NULL on an empty table and queryForInt turns that
	 * into 0, so the result is 0L, not null, when there are no rows.
	 */
	public Long getLastId() {
		Long result = null;
		
			StringBuffer sql = new StringBuffer(100);
			sql.append("SELECT MAX(c_id_proc_atributo) AS id ");
	        sql.append("FROM t_biz_wfl_proc_atributos");
	            
	        log.info("SQL Ejecutado ==> " + sql.toString());
	        jt = new JdbcTemplate(dataSource);  
	        int id = jt.queryForInt(sql.toString());
	        result = new Long(id);
		return result;
	}

	/**
	 * filtro.getSQL() is appended directly after the table name, so it must start with a space and
	 * a clause such as WHERE or ORDER BY, or be empty to list every row.
	 */
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_proc_atributos");	
		sql.append(filtro.getSQL());
		
        log.info("SQL Ejecutado ==> " + sql.toString());
        jt = new JdbcTemplate(dataSource);         
        
        List rows = jt.queryForList(sql.toString());
        ProcesoAtributo pAtributo;
        Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();			
			pAtributo = new ProcesoAtributo();
			// Going through toString lets the same code read the id whatever numeric class the
			// driver puts in the map; a value such as 15 becomes the Long 15.
			pAtributo.setIdProcesoAtributo(new Long(map.get("c_id_proc_atributo").toString()));			
			// These columns are read without a null check, so a NULL in c_nombre, c_descripcion,
			// c_longitud or any flag column ends the listing with a NullPointerException.
			pAtributo.setNombre(map.get("c_nombre").toString());
			pAtributo.setDescripcion(map.get("c_descripcion").toString());
			pAtributo.setTipoAtributo(new TipoAtributo(new Long(map.get("c_id_tipo_atributo").toString())));
			pAtributo.setProceso(new Proceso(new Long(map.get("c_id_proceso").toString())));
			pAtributo.setRequerido(Convertidores.getBoolean(map.get("c_es_requerido").toString()));
			pAtributo.setVisible(Convertidores.getBoolean(map.get("c_es_visible").toString()));
			pAtributo.setLongitud(new Integer(map.get("c_longitud").toString()));
			pAtributo.setLocal(Convertidores.getBoolean(map.get("c_es_local").toString()));
			if (map.get("c_id_columna") != null) {
				pAtributo.setColumna(new Columna(new Long(map.get("c_id_columna").toString())));
			} else {
				pAtributo.setColumna(new Columna(null));
			}
			if (map.get("c_sql_lista") != null) {
				pAtributo.setSqlLista(map.get("c_sql_lista").toString());
			} else {
				// NULL text columns become a single space here, whereas buscar leaves them null,
				// so callers see different values for the same row depending on which method
				// loaded it.
				pAtributo.setSqlLista(" ");
			}
			if (map.get("c_sql_graba") != null) {
				pAtributo.setSqlGraba(map.get("c_sql_graba").toString());
			} else {
				pAtributo.setSqlGraba(" ");
			}
			if (map.get("c_sql_valor") != null) {
				pAtributo.setSqlValor(map.get("c_sql_valor").toString());
			} else {
				pAtributo.setSqlValor(" ");
			}
			if (map.get("c_sql_valida") != null) {
				pAtributo.setSqlValida(map.get("c_sql_valida").toString());
			} else {
				pAtributo.setSqlValida(" ");
			}
			if (map.get("c_valor_defecto") != null) {
				pAtributo.setValorDefecto(map.get("c_valor_defecto").toString());
			} else {
				pAtributo.setValorDefecto(" ");
			}									
			pAtributo.setLista(Convertidores.getBoolean(map.get("c_activa_sql_lista").toString()));
			pAtributo.setGraba(Convertidores.getBoolean(map.get("c_activa_sql_graba").toString()));
			pAtributo.setValor(Convertidores.getBoolean(map.get("c_activa_sql_valor").toString()));
			pAtributo.setValida(Convertidores.getBoolean(map.get("c_activa_sql_valida").toString()));
			if (map.get("c_comentario") != null) {
				pAtributo.setComentario(map.get("c_comentario").toString());
			} else {
				pAtributo.setComentario(" ");
			}
			
			result.add(pAtributo);
		}
		
		return result; 
	}
	
	/**
	 * Runs a caller-supplied statement whose :name placeholders are filled from the parametros
	 * map; nothing is returned.
	 */
	public void sqlGrabar(String query, Map parametros) {
		log.info("Query Ejecutado ==> " + query); 
		new NamedParameterJdbcTemplate(dataSource).update(query, parametros(parametros));
	}
	
	// Types.OTHER leaves each value's type to the database, as it does for a quoted literal
	private MapSqlParameterSource parametros(Map valores) {
		MapSqlParameterSource parametros = new MapSqlParameterSource();
		Iterator iter = valores.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry valor = (Map.Entry) iter.next();
			parametros.addValue((String) valor.getKey(), valor.getValue(), Types.OTHER);
		}
		return parametros;
	}
	
	/**
	 * Runs a caller query and turns each row into a Valor from the columns id and valor, with NULL
	 * becoming an empty string.
	 */
	public List sqlLista(String query, Map parametros) {
		List result = new ArrayList();
		
		log.info("Query Ejecutado ==> " + query); 
        List rows = new NamedParameterJdbcTemplate(dataSource).queryForList(query, parametros(parametros));
        
        // An empty result is never returned as an empty list; the caller always gets at least one
        // entry.
        if (!rows.isEmpty()) {
            Valor valor;
            Iterator iter = rows.iterator();
    		while (iter.hasNext()) {
    			Map map = (Map) iter.next();			
    			valor = new Valor();
    			if (map.get("id") != null) {
    				valor.setId(map.get("id").toString());
    			} else {
    				valor.setId("");
    			}
    			if (map.get("valor") != null) {
    				valor.setValor(map.get("valor").toString());
    			} else {
    				valor.setValor("");
    			}
    			result.add(valor);
    		}
    		return result;
    		
        } else {
        	Valor valor;
        	// For example, a query that matches no rows returns a list with the single entry id
        	// "0" and text "Lista vacia".
        	valor = new Valor("0", "Lista vacia");
        	result.add(valor);
        	return result;
        }

	}
	
	/**
	 * The query must return exactly one row with a column named VALOR; queryForObject throws if
	 * there are no rows or more than one.
	 */
	public String sqlValor(String query, Map parametros) {
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				
				String result = rs.getString("VALOR");

				return result;
			}
		};
		
		log.info("SQL Ejecutado ==> " + query);
		String valor = (String) new NamedParameterJdbcTemplate(dataSource).queryForObject(query, parametros(parametros), mapper);
		
		return valor;
	}
	
	/**
	 * Only the first row's RESPUESTA column is checked, and only for null: a row whose RESPUESTA
	 * is 'N' or 0 still gives true, while no rows or a NULL RESPUESTA gives false.
	 */
	public boolean sqlValida(String query, Map parametros) {
		log.info("Query Ejecutado ==> " + query);
		List rows = new NamedParameterJdbcTemplate(dataSource).queryForList(query, parametros(parametros));
		
		if (rows.isEmpty()) {
			return false;
		} else {		
			Map map = (Map) rows.get(0);
			if (map.get("RESPUESTA") == null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns true when no stored trámite parameter named 'Nombre del tramite' under a process
	 * with this title has this value, that is, when the name is still unused. Both arguments go
	 * through LIKE, so % or _ in them act as wildcards.
	 */
	public boolean sqlValidaNomTramite(String valor, String tituloProc) {
		boolean result = false;
		StringBuffer sql = new StringBuffer(100);
		sql.append(" SELECT count(*) AS result");
        sql.append(" FROM t_biz_wfl_tramites_params a ");
        sql.append(" INNER JOIN t_biz_wfl_ini_parametros b ON a.c_id_ini_parametro = b.c_id_ini_parametro");
        sql.append(" INNER JOIN t_biz_wfl_procesos c ON b.c_id_proceso = c.c_id_proceso");
        sql.append(" WHERE b.c_nombre LIKE 'Nombre del tramite'");
        sql.append(" AND c.c_titulo LIKE ?");
        sql.append(" AND a.c_valor LIKE ?");
        
        log.info("SQL Ejecutado ==> " + sql.toString());
        jt = new JdbcTemplate(dataSource);  
        int cant = jt.queryForInt(sql.toString(), new Object[] {tituloProc, valor});
        // For example, a count of 2 gives false and a count of 0 gives true.
        if (cant == 0) {
        	result = true;
        } else {
        	result = false;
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
