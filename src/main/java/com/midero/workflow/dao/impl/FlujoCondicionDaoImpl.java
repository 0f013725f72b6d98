/*
 * Stores and reads workflow flow conditions in t_biz_wfl_flujos_condiciones. Each row holds a
 * condition type, its owning flow, a union type, two Java-class references, two process-attribute
 * references, a value, an order, opening and closing parenthesis counts and an operator. Reads and
 * writes share a convention for missing process attributes: listAll and buscar return related
 * objects with id 0 when a column is NULL, and grabar and actualizar turn an id of 0 back into
 * NULL before writing. getLastId and getOrden read maxima so that callers can assign the next id
 * or order, and borrarAll deletes by filter only when the filter is not a single space.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.FlujoCondicionDao;
import com.midero.workflow.negocio.ClaseJava;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.FlujoCondicion;
import com.midero.workflow.negocio.OperadorCondicion;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TipoCondicion;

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

public class FlujoCondicionDaoImpl implements FlujoCondicionDao {

	private Logger log = Logger.getLogger(FlujoCondicionDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Every method replaces this field with a new template built from dataSource, so no template
	 * state is carried from one call to the next.
	 */
	private JdbcTemplate jt;

	/**
	 * Metodo que realiza un insert en la tabla t_biz_wfl_flujos_condiciones
	 */
	public void grabar(FlujoCondicion flujoCondicion) {
		jt = new JdbcTemplate(this.dataSource);
		// A process-attribute id of 0 is the marker listAll uses for NULL, so here it is cleared
		// to null and the column is written as NULL. The null is set on the object returned by
		// getProcesoAtributo, and this happens before the values array is filled.
		if (flujoCondicion.getProcesoAtributo().getIdProcesoAtributo().equals(
				new Long(0))) {
			flujoCondicion.getProcesoAtributo()
					.setIdProcesoAtributo(null);
		}
		// This applies the same 0-to-null conversion to the second attribute, which is stored in
		// c_id_proc_atributo_aux.
		if (flujoCondicion.getProcesoAtributoDos().getIdProcesoAtributo()
				.equals(new Long(0))) {
			flujoCondicion.getProcesoAtributoDos().setIdProcesoAtributo(
					null);
		}
		StringBuffer sqlInsert = new StringBuffer(200);
		sqlInsert.append("INSERT INTO t_biz_wfl_flujos_condiciones (");
		sqlInsert.append("c_id_flujo_condicion");
		sqlInsert.append(",c_id_tipo_condicion");
		sqlInsert.append(",c_id_flujo");
		sqlInsert.append(",c_tipo_union");
		sqlInsert.append(",c_java_class_atrib");
		sqlInsert.append(",c_id_proc_atributo");
		sqlInsert.append(",c_java_class_atrib_dos");
		sqlInsert.append(",c_valor");
		sqlInsert.append(",c_orden");
		sqlInsert.append(",c_id_proc_atributo_aux");
		sqlInsert.append(",c_parentesis_inicio");
		sqlInsert.append(",c_parentesis_final");
		sqlInsert.append(",c_id_operador_condicion");
		sqlInsert.append(")");
		// The thirteen placeholders match values[0] to values[12] by position. Adding a column
		// means changing the column list, the placeholder count and the array size together.
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

		Object[] values = new Object[13];
		values[0] = flujoCondicion.getIdFlujoCondicion();
		values[1] = flujoCondicion.getTipoCondicion().getIdTipoCondicion();
		values[2] = flujoCondicion.getFlujo().getIdFlujo();
		values[3] = flujoCondicion.getTipoUnion();
		// The Java-class, tipo-condicion and operator ids are passed through unchanged, so an id
		// of 0 produced by listAll is written as 0 and not as NULL.
		values[4] = flujoCondicion.getJavaClaseAtributo().getIdClaseJava();
		values[5] = flujoCondicion.getProcesoAtributo()
				.getIdProcesoAtributo();
		values[6] = flujoCondicion.getJavaClaseAtributoDos()
				.getIdClaseJava();
		values[7] = flujoCondicion.getValor();
		values[8] = flujoCondicion.getOrden();
		values[9] = flujoCondicion.getProcesoAtributoDos()
				.getIdProcesoAtributo();
		values[10] = flujoCondicion.getParentesisInicio();
		values[11] = flujoCondicion.getParentesisFinal();
		values[12] = flujoCondicion.getOperadorCondicion()
				.getIdOperadorCondicion();

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());
		jt.update(sqlInsert.toString(), values);
	}

	/**
	 * Metodo que devuelve un objeto de tipo FlujoCondicion Buscado de acuerdo al
	 * id pasado como paramentro
	 */
	public FlujoCondicion buscar(Long id) {
		FlujoCondicion result = null;
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_flujos_condiciones");
		sql.append(" WHERE c_id_flujo_condicion = " + id);
		// getLong and getInt return 0 for a SQL NULL, so missing references come back as objects
		// with id 0, the same as in listAll. c_tipo_union and c_valor are read with getString and
		// stay null, whereas listAll turns a NULL value into an empty string.
		RowMapper mapper = new RowMapper() {
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				FlujoCondicion fCondicion = new FlujoCondicion();
				fCondicion.setIdFlujoCondicion(new Long(rs
						.getLong("c_id_flujo_condicion")));
				fCondicion.setTipoCondicion(new TipoCondicion(new Long(rs
						.getLong("c_id_tipo_condicion"))));
				fCondicion.setFlujo(new Flujo(new Long(rs
						.getLong("c_id_flujo"))));
				fCondicion.setTipoUnion(rs.getString("c_tipo_union"));
				fCondicion.setJavaClaseAtributo(new ClaseJava(new Long(rs
						.getLong("c_java_class_atrib"))));
				fCondicion.setProcesoAtributo(new ProcesoAtributo(new Long(rs
						.getLong("c_id_proc_atributo"))));
				fCondicion.setJavaClaseAtributoDos(new ClaseJava(new Long(rs
						.getLong("c_java_class_atrib_dos"))));
				fCondicion.setValor(rs.getString("c_valor"));
				fCondicion.setOrden(new Integer(rs.getInt("c_orden")));
				fCondicion.setProcesoAtributoDos(new ProcesoAtributo(new Long(
						rs.getLong("c_id_proc_atributo_aux"))));
				fCondicion.setParentesisInicio(new Integer(rs
						.getInt("c_parentesis_inicio")));
				fCondicion.setParentesisFinal(new Integer(rs
						.getInt("c_parentesis_final")));
				fCondicion
						.setOperadorCondicion(new OperadorCondicion(new Long(
								rs.getInt("c_id_operador_condicion"))));
				return fCondicion;
			}
		};
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		// Exactly one row must match, because Spring throws when none or several do.
		result = (FlujoCondicion) jt.queryForObject(sql.toString(), mapper);
		return result;
	}

	/**
	 * Metodo que actualiza los atributos de la tabla
	 * t_biz_wfl_flujos_condiciones
	 */
	public void actualizar(FlujoCondicion fCondicion) {
		jt = new JdbcTemplate(this.dataSource);
		// This repeats the conversion done in grabar, so that attribute ids of 0 are stored as
		// NULL on update as well.
		if (fCondicion.getProcesoAtributo().getIdProcesoAtributo().equals(
				new Long(0))) {
			fCondicion.getProcesoAtributo().setIdProcesoAtributo(null);
		}
		if (fCondicion.getProcesoAtributoDos().getIdProcesoAtributo()
				.equals(new Long(0))) {
			fCondicion.getProcesoAtributoDos().setIdProcesoAtributo(null);
		}
		StringBuffer sqlUpdate = new StringBuffer(200);
		sqlUpdate.append("UPDATE t_biz_wfl_flujos_condiciones SET ");
		sqlUpdate.append("c_id_tipo_condicion = ?");
		sqlUpdate.append(",c_id_flujo = ?");
		sqlUpdate.append(",c_tipo_union = ?");
		sqlUpdate.append(",c_java_class_atrib = ?");
		sqlUpdate.append(",c_id_proc_atributo = ?");
		sqlUpdate.append(",c_java_class_atrib_dos = ?");
		sqlUpdate.append(",c_valor = ?");
		sqlUpdate.append(",c_orden = ?");
		sqlUpdate.append(",c_id_proc_atributo_aux = ?");
		sqlUpdate.append(",c_parentesis_inicio = ?");
		sqlUpdate.append(",c_parentesis_final = ?");
		sqlUpdate.append(",c_id_operador_condicion = ?");
		sqlUpdate.append(" WHERE c_id_flujo_condicion = ?");

		// The twelve SET values follow the column order above, and the id comes last to fill the
		// WHERE placeholder.
		Object[] values = new Object[13];
		values[0] = fCondicion.getTipoCondicion().getIdTipoCondicion();
		values[1] = fCondicion.getFlujo().getIdFlujo();
		values[2] = fCondicion.getTipoUnion();
		values[3] = fCondicion.getJavaClaseAtributo().getIdClaseJava();
		values[4] = fCondicion.getProcesoAtributo().getIdProcesoAtributo();
		values[5] = fCondicion.getJavaClaseAtributoDos().getIdClaseJava();
		values[6] = fCondicion.getValor();
		values[7] = fCondicion.getOrden();
		values[8] = fCondicion.getProcesoAtributoDos().getIdProcesoAtributo();
		values[9] = fCondicion.getParentesisInicio();
		values[10] = fCondicion.getParentesisFinal();
		values[11] = fCondicion.getOperadorCondicion().getIdOperadorCondicion();
		values[12] = fCondicion.getIdFlujoCondicion();
		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());
		jt.update(sqlUpdate.toString(), values);
	}

	/**
	 * Metodo que elimina un objeto de tipo FlujoCondicion de la tabla
	 * t_biz_wfl_flujos_condiciones de acuerdo al id pasado como parametro
	 */
	public void borrar(Long id) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_flujos_condiciones");
		sql.append(" WHERE c_id_flujo_condicion = " + id);
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		jt.execute(sql.toString());
	}

	/**
	 * Metodo que devuelve el ultimo Id de FlujoCondicion de la tabla
	 * t_biz_wfl_flujos_condiciones
	 */
	public Long getLastId() {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_flujo_condicion) AS id ");
		sql.append("FROM t_biz_wfl_flujos_condiciones ");
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		// An empty table yields a NULL maximum, which queryForInt returns as 0.
		int id = jt.queryForInt(sql.toString());
		return new Long(id);
	}

	/**
	 * Metodo que devuelve el siguiente numero de orden para las condiciones
	 * del flujo pasado como parametro
	 */
	public Integer getOrden(Long idFlujo) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_orden)");
		sql.append("FROM t_biz_wfl_flujos_condiciones ");
		sql.append("WHERE c_id_flujo = " + idFlujo);
		log.info("SQL Ejecutando ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		// A NULL maximum also becomes 0 here. A flow with no conditions therefore gets order 1,
		// and a flow whose highest c_orden is 3 gets 4.
		int orden = jt.queryForInt(sql.toString());
		orden++;
		return new Integer(orden);
	}

	/**
	 * Metodo que devuelve todos los FlujoCondicion de la tabla
	 * t_biz_wfl_flujos_condiciones de acuerdo a un filtro pasado como parametro
	 */
	@SuppressWarnings("unchecked")
	public List listAll(Filtro filtro) {
		List result = new ArrayList();
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * FROM t_biz_wfl_flujos_condiciones ");
		// The filter text goes straight after the table name and its trailing space, so it must be
		// blank or valid SQL at that position.
		sql.append(filtro.getSQL());
		log.info("SQL Ejecutado ==> " + sql.toString());
		jt = new JdbcTemplate(this.dataSource);
		List rows = jt.queryForList(sql.toString());
		// ----Mapping DB
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			Map map = (Map) iter.next();
			FlujoCondicion fCondicion = new FlujoCondicion();
			// The id, tipo-condicion, flujo, c_orden and both parenthesis columns are converted
			// without a null check, so every returned row must have values in them or the toString
			// call fails.
			fCondicion.setIdFlujoCondicion(new Long(map
					.get("c_id_flujo_condicion").toString()));
			fCondicion.setTipoCondicion(new TipoCondicion(new Long(map.get(
					"c_id_tipo_condicion").toString())));
			fCondicion.setFlujo(new Flujo(new Long(map.get("c_id_flujo")
					.toString())));
			// When c_tipo_union is NULL, the setter is not called and the object keeps its own
			// default.
			if (map.get("c_tipo_union") != null) {
				fCondicion.setTipoUnion(map.get("c_tipo_union").toString());
			}
			// Nullable reference columns are mapped to objects with id 0 instead of null. This
			// lets callers dereference them without checks, and it lets grabar and actualizar
			// recognise the attribute ids of 0 later.
			if (map.get("c_java_class_atrib") == null) {
				fCondicion.setJavaClaseAtributo(new ClaseJava(new Long(0)));
			} else {
				fCondicion.setJavaClaseAtributo(new ClaseJava(new Long(map.get(
						"c_java_class_atrib").toString())));
			}
			if (map.get("c_id_proc_atributo") == null) {
				fCondicion.setProcesoAtributo(new ProcesoAtributo(new Long(0)));
			} else {
				fCondicion.setProcesoAtributo(new ProcesoAtributo(new Long(map
						.get("c_id_proc_atributo").toString())));
			}
			if (map.get("c_java_class_atrib_dos") == null) {
				fCondicion
						.setJavaClaseAtributoDos(new ClaseJava(new Long(0)));
			} else {
				fCondicion.setJavaClaseAtributoDos(new ClaseJava(new Long(map
						.get("c_java_class_atrib_dos").toString())));
			}
			// A NULL value becomes an empty string here, while buscar leaves it null.
			if (map.get("c_valor") == null) {
				fCondicion.setValor("");
			} else {
				fCondicion.setValor(map.get("c_valor").toString());
			}
			fCondicion.setOrden(new Integer(map.get("c_orden").toString()));
			if (map.get("c_id_proc_atributo_aux") == null) {
				fCondicion.setProcesoAtributoDos(new ProcesoAtributo(new Long(
						0)));
			} else {
				fCondicion.setProcesoAtributoDos(new ProcesoAtributo(new Long(
						map.get("c_id_proc_atributo_aux").toString())));
			}
			fCondicion.setParentesisInicio(new Integer(map.get(
					"c_parentesis_inicio").toString()));
			fCondicion.setParentesisFinal(new Integer(map
					.get("c_parentesis_final").toString()));
			if (map.get("c_id_operador_condicion") == null) {
				fCondicion.setOperadorCondicion(new OperadorCondicion(new Long(
						0)));
			} else {
				fCondicion.setOperadorCondicion(new OperadorCondicion(new Long(
						map.get("c_id_operador_condicion").toString())));
			}
			result.add(fCondicion);
		}
		return result;
	}

	/**
	 * Every method wraps this DataSource in a new JdbcTemplate, so it must be set before any query
	 * runs.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Deletes every condition that the filter's SQL selects.
	 */
	public void borrarAll(Filtro filtro) {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_flujos_condiciones");
		// The table name has no trailing space, so the filter text is joined directly to it and
		// must begin with whitespace to form valid SQL.
		sql.append(filtro.getSQL());
		// Solo se ejecuta el borrado si el filtro es distinto de vacio ' '
		// (SIN CONDICION).
		if (!filtro.getSQL().equals(" ")) {
			log.info("SQL Ejecutado ==> " + sql.toString());
			jt = new JdbcTemplate(this.dataSource);
			jt.execute(sql.toString());
		}
	}
}
