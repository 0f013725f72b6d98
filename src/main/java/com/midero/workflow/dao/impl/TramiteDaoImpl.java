/*
 * Stores and reads rows of t_biz_wfl_tramites through Spring's JdbcTemplate, turning each row into
 * a Tramite whose Proceso, Operador and Estado objects are built from their ids alone. Every
 * method builds a fresh JdbcTemplate from the injected dataSource and keeps it in the shared jt
 * field, so setDataSource must be called before any other method. Single-row lookups map through a
 * RowMapper, while list queries use queryForList and copy each column map into a Tramite by hand.
 * buscarTodos joins the parameter and process tables to filter by parameter value, process title,
 * supervisor, state and one of four date columns.
 */
package com.midero.workflow.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.workflow.dao.TramiteDao;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.Tramite;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

public class TramiteDaoImpl implements TramiteDao {

	private Logger log = Logger.getLogger(TramiteDaoImpl.class);
	private DataSource dataSource;
	/**
	 * Replaced at the start of every data method with a new template over dataSource; no method
	 * relies on a template left behind by an earlier call.
	 */
	private JdbcTemplate jt;

	public TramiteDaoImpl() {
		super();
	}

	public void grabar(Tramite tramite) {

		// Inicializamos el JDBC Template
		jt = new JdbcTemplate(this.dataSource);

		// Generamos la sentencia SQL de INSERT
		StringBuffer sqlInsert = new StringBuffer(200);

		// The column order here must match the order of the twelve entries in values below, since
		// binding is purely positional.
		sqlInsert.append("INSERT INTO t_biz_wfl_tramites(");
		sqlInsert.append("c_id_tramite");
		sqlInsert.append(", c_fecha_inicio");
		sqlInsert.append(", c_fecha_inicio_real");
		sqlInsert.append(", c_fecha_fin");
		sqlInsert.append(", c_fecha_fin_real");
		sqlInsert.append(", c_id_proceso");
		sqlInsert.append(", c_id_operador_sup");
		sqlInsert.append(", c_timestamp");
		sqlInsert.append(", c_id_operador");
		sqlInsert.append(", c_id_estado");
		sqlInsert.append(", c_cu");
		sqlInsert.append(", c_tipo_clave");
		sqlInsert.append(")");
		sqlInsert.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

		// The getters on proceso, operadorSup, operador and estado are called directly, so all
		// four must be non-null. The id is inserted as given; nothing in this method generates it.
		Object[] values = new Object[] { tramite.getIdTramite(),
				tramite.getFechaInicio(), tramite.getFechaInicioReal(),
				tramite.getFechaFin(), tramite.getFechaFinReal(),
				tramite.getProceso().getIdProceso(),
				tramite.getOperadorSup().getCodigo(), tramite.getTimestamp(),
				tramite.getOperador().getCodigo(),
				tramite.getEstado().getIdEstado(), tramite.getCu(),
				tramite.getTipoClave() };

		log.info("SQL Ejecutado ==> " + sqlInsert.toString());

		// Ejecutamos la sentencia INSERT
		jt.update(sqlInsert.toString(), values);

	}

	public Tramite buscar(Long id) {

		Tramite result = null;

		// Generamos la sentencia SQL de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_tramites");
		// The id is written into the SQL text, so a null id produces "= null", which matches no
		// row.
		sql.append(" WHERE c_id_tramite = " + id);

		// Definimos el RowMapper para rellenar datos al cargar el objeto
		RowMapper mapper = new RowMapper() {
			// JDBC getLong and getInt return 0 for SQL NULL, so a missing foreign key yields an
			// object with id 0 rather than a null reference.
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

				Tramite tramite = new Tramite();

				tramite.setIdTramite(new Long(rs.getLong("c_id_tramite")));
				tramite.setFechaInicio(rs.getTimestamp("c_fecha_inicio"));
				tramite.setFechaInicioReal(rs
						.getTimestamp("c_fecha_inicio_real"));
				tramite.setFechaFin(rs.getTimestamp("c_fecha_fin"));
				tramite.setFechaFinReal(rs.getTimestamp("c_fecha_fin_real"));
				tramite.setProceso(new Proceso(new Long(rs
						.getLong("c_id_proceso"))));
				tramite.setOperadorSup(new Operador(new Long(rs
						.getInt("c_id_operador_sup"))));
				tramite.setTimestamp(rs.getTimestamp("c_timestamp"));
				tramite.setOperador(new Operador(new Long(rs
						.getInt("c_id_operador"))));
				tramite.setEstado(new Estado(new Long(rs.getLong("c_id_estado"))));
				tramite.setCu(rs.getString("c_cu"));
				tramite.setTipoClave(rs.getString("c_tipo_clave"));

				return tramite;
			}
		};

		// Ejecutamos la sentencia SELECT
		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		// Cargamos el resultado en la variable result
		result = (Tramite) jt.queryForObject(sql.toString(), mapper);

		return result;
	}

	public void actualizar(Tramite tramite) {

		// Inicializamos el JDBC Template
		jt = new JdbcTemplate(dataSource);

		// Generamos la sentencia SQL de UPDATE
		StringBuffer sqlUpdate = new StringBuffer(200);

		// c_cu and c_tipo_clave are not in the SET list, so an update leaves their stored values
		// untouched.
		sqlUpdate.append("UPDATE t_biz_wfl_tramites SET ");
		sqlUpdate.append("c_fecha_inicio = ?");
		sqlUpdate.append(", c_fecha_inicio_real = ?");
		sqlUpdate.append(", c_fecha_fin = ?");
		sqlUpdate.append(", c_fecha_fin_real = ?");
		sqlUpdate.append(", c_id_proceso = ?");
		sqlUpdate.append(", c_id_operador_sup = ?");
		sqlUpdate.append(", c_timestamp = ?");
		sqlUpdate.append(", c_id_operador = ?");
		sqlUpdate.append(", c_id_estado = ?");
		sqlUpdate.append(" WHERE c_id_tramite = ?");

		// The values are in placeholder order, with the id last because it binds the WHERE clause.
		Object[] values = new Object[] { tramite.getFechaInicio(),
				tramite.getFechaInicioReal(), tramite.getFechaFin(),
				tramite.getFechaFinReal(), tramite.getProceso().getIdProceso(),
				tramite.getOperadorSup().getCodigo(), tramite.getTimestamp(),
				tramite.getOperador().getCodigo(),
				tramite.getEstado().getIdEstado(), tramite.getIdTramite() };

		log.info("SQL Ejecutado ==> " + sqlUpdate.toString());

		// Ejecutamos la sentencia UPDATE
		jt.update(sqlUpdate.toString(), values);

	}

	public void borrar(Long id) {

		// Generamos la sentencia SQL de DELETE
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM t_biz_wfl_tramites");
		sql.append(" WHERE c_id_tramite = " + id);

		// Ejecutamos la consulta
		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// execute reports no row count, so deleting an id that does not exist passes silently.
		jt.execute(sql.toString());
	}

	public Long getLastId() {

		// Generamos la sentencia SQL de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT MAX(c_id_tramite) AS id ");
		sql.append(" FROM t_biz_wfl_tramites");

		// Ejecutamos la consulta
		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);
		// MAX over an empty table yields NULL, which queryForInt turns into 0.
		int id = jt.queryForInt(sql.toString());

		return new Long(id);
	}

	public List listAll(Filtro filtro) {

		// Instanciamos el resultado esperado
		List result = new ArrayList();

		// Generamos la consulta
		StringBuffer sql = new StringBuffer(100);
		sql.append(" SELECT * FROM t_biz_wfl_tramites");
		sql.append(filtro.getSQL());
		// The appended AND only forms valid SQL if the filter text has already opened a WHERE
		// clause. Rows are further limited to states 1, 2 and 3.
		sql.append(" AND c_id_estado in (1,2,3) ");

		log.info("SQL Ejecutado ==> " + sql.toString());

		// Ejecutamos la consulta
		jt = new JdbcTemplate(dataSource);
		List rows = jt.queryForList(sql.toString());

		Tramite tramite;

		// Iteramos la lista de resultados
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();

			// Creamos el objeto con los datos obtenidos
			tramite = new Tramite();

			// Each numeric column is parsed through toString, so this works whatever numeric type
			// the driver returns. A NULL in any of these id columns throws NullPointerException.
			// c_cu and c_tipo_clave are not copied here.
			tramite.setIdTramite(new Long(map.get("c_id_tramite").toString()));
			tramite.setFechaInicio((Timestamp) map.get("c_fecha_inicio"));
			tramite
					.setFechaInicioReal((Timestamp) map
							.get("c_fecha_inicio_real"));
			tramite.setFechaFin((Timestamp) map.get("c_fecha_fin"));
			tramite.setFechaFinReal((Timestamp) map.get("c_fecha_fin_real"));
			tramite.setProceso(new Proceso(new Long(map.get("c_id_proceso")
					.toString())));
			tramite.setOperadorSup(new Operador(new Long(map
					.get("c_id_operador_sup").toString())));
			tramite.setTimestamp((Timestamp) map.get("c_timestamp"));
			tramite.setOperador(new Operador(new Long(map.get("c_id_operador")
					.toString())));
			tramite.setEstado(new Estado(new Long(map.get("c_id_estado")
					.toString())));

			result.add(tramite);

		}

		return result;

	}

	public List buscarTodos(String valorParam, String tituloProceso,
			Long idSuper, Long idEstado, Timestamp fechaDesde,
			Timestamp fechaHasta, int tipoFecha) {
		List result = new ArrayList();

		// Parametros de la consulta
		List args = new ArrayList();

		// Generamos el SQL para realizar la consulta
		StringBuffer sql = new StringBuffer(100);
		// DISTINCT is needed because the join yields one row per matching parameter. Because this
		// is an inner join, a tramite with no parameter rows is never returned.
		sql.append("SELECT DISTINCT tramite.* ");
		sql
				.append(" FROM t_biz_wfl_tramites tramite, t_biz_wfl_tramites_params params, t_biz_wfl_procesos proceso ");
		sql
				.append(" WHERE tramite.c_id_tramite = params.c_id_tramite AND tramite.c_id_proceso = proceso.c_id_proceso");

		// Text filters are bound as parameters, uppercased and wrapped in % on both sides; for
		// example, "ab" becomes "%AB%" and matches a stored "xAbY". A null or empty value adds no
		// condition.
		if (valorParam != null && !valorParam.equals(new String(""))) {
			sql.append(" AND UPPER(params.c_valor) LIKE(UPPER(?))");
			args.add("%" + valorParam.toUpperCase() + "%");
		}

		if (tituloProceso != null && !tituloProceso.equals(new String(""))) {
			sql.append(" AND UPPER(proceso.c_titulo) LIKE(UPPER(?))");
			args.add("%" + tituloProceso.toUpperCase() + "%");
		}

		// A null or 0 id means no supervisor filter. The value goes into the SQL text, not into
		// args.
		if (idSuper != null && !idSuper.equals(new Long(0))) {
			sql.append(" AND tramite.c_id_operador_sup = " + idSuper);
		}

		if (idEstado != null && !idEstado.equals(new Long(0))) {
			sql.append(" AND tramite.c_id_estado = " + idEstado);
		}

		// tipoFecha 1 to 4 picks c_fecha_inicio, c_fecha_inicio_real, c_fecha_fin or
		// c_fecha_fin_real, with BETWEEN including both ends. Any other value adds no date
		// condition, and fechaDesde and fechaHasta are then ignored.
		switch (tipoFecha) {
		case 1:
			sql.append(" AND tramite.c_fecha_inicio BETWEEN "
					+ Filtro.getTO_DATE(fechaDesde) + " AND "
					+ Filtro.getTO_DATE(fechaHasta));
			break;
		case 2:
			sql.append(" AND tramite.c_fecha_inicio_real BETWEEN "
					+ Filtro.getTO_DATE(fechaDesde) + " AND "
					+ Filtro.getTO_DATE(fechaHasta));
			break;
		case 3:
			sql.append(" AND tramite.c_fecha_fin BETWEEN "
					+ Filtro.getTO_DATE(fechaDesde) + " AND "
					+ Filtro.getTO_DATE(fechaHasta));
			break;
		case 4:
			sql.append(" AND tramite.c_fecha_fin_real BETWEEN "
					+ Filtro.getTO_DATE(fechaDesde) + " AND "
					+ Filtro.getTO_DATE(fechaHasta));
			break;
		}

		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(this.dataSource);

		// args holds only the text-filter values, appended in the same order as their ?
		// placeholders. With neither text filter set, the array is empty.
		List rows = jt.queryForList(sql.toString(), args.toArray());

		Tramite tramite;

		// Iteramos la lista de resultados
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();

			// Creamos el objeto con los datos obtenidos
			tramite = new Tramite();

			tramite.setIdTramite(new Long(map.get("c_id_tramite").toString()));
			tramite.setFechaInicio((Timestamp) map.get("c_fecha_inicio"));
			tramite
					.setFechaInicioReal((Timestamp) map
							.get("c_fecha_inicio_real"));
			tramite.setFechaFin((Timestamp) map.get("c_fecha_fin"));
			tramite.setFechaFinReal((Timestamp) map.get("c_fecha_fin_real"));
			tramite.setProceso(new Proceso(new Long(map.get("c_id_proceso")
					.toString())));
			tramite.setOperadorSup(new Operador(new Long(map
					.get("c_id_operador_sup").toString())));
			tramite.setTimestamp((Timestamp) map.get("c_timestamp"));
			tramite.setOperador(new Operador(new Long(map.get("c_id_operador")
					.toString())));
			tramite.setEstado(new Estado(new Long(map.get("c_id_estado")
					.toString())));

			result.add(tramite);

		}

		return result;

	}

	/**
	 * Must be called before any query method, because each one builds its JdbcTemplate from this
	 * value.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	/**
	 * Unlike buscar, this binds its argument and returns a list, which is empty when nothing
	 * matches, so several tramites sharing one c_cu are all returned.
	 */
	public List buscarXCU(String id) {
		List result = new ArrayList();

		// Generamos la sentencia SQL de SELECT
		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT * ");
		sql.append("FROM t_biz_wfl_tramites");
		sql.append(" WHERE c_cu = ?");

		// Ejecutamos la sentencia SELECT
		log.info("SQL Ejecutado ==> " + sql.toString());

		jt = new JdbcTemplate(dataSource);

		List rows = jt.queryForList(sql.toString(), new Object[] { id });

		Tramite tramite;

		// Iteramos la lista de resultados
		Iterator iter = rows.iterator();
		while (iter.hasNext()) {
			Map map = (Map) iter.next();

			// Creamos el objeto con los datos obtenidos
			tramite = new Tramite();

			tramite.setIdTramite(new Long(map.get("c_id_tramite").toString()));
			tramite.setFechaInicio((Timestamp) map.get("c_fecha_inicio"));
			tramite
					.setFechaInicioReal((Timestamp) map
							.get("c_fecha_inicio_real"));
			tramite.setFechaFin((Timestamp) map.get("c_fecha_fin"));
			tramite.setFechaFinReal((Timestamp) map.get("c_fecha_fin_real"));
			tramite.setProceso(new Proceso(new Long(map.get("c_id_proceso")
					.toString())));
			tramite.setOperadorSup(new Operador(new Long(map
					.get("c_id_operador_sup").toString())));
			tramite.setTimestamp((Timestamp) map.get("c_timestamp"));
			tramite.setOperador(new Operador(new Long(map.get("c_id_operador")
					.toString())));
			tramite.setEstado(new Estado(new Long(map.get("c_id_estado")
					.toString())));
			// Every returned row matched c_cu = ?, so c_cu is non-null here. c_tipo_clave may be
			// NULL and is then left unset.
			tramite.setCu(map.get("c_cu").toString());
			if (map.get("c_tipo_clave") != null) {
				tramite.setTipoClave(map.get("c_tipo_clave").toString());
			}

			result.add(tramite);

		}

		return result;

	}

}
