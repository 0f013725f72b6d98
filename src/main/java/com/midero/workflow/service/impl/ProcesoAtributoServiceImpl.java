/*
 * Wraps a data-access object for process attributes in Spring programmatic transactions and turns
 * its Spring data-access errors into the workflow's own exception types. Besides plain save, list,
 * read, delete and update, it runs SQL text stored on each attribute. Markers such as VALOR,
 * @{name} and #{TRAMITE} in that text are rewritten into named parameters or the tramite id before
 * it reaches the DAO. construirQuery and parametro do the rewriting and fill a per-call parameter
 * map, which the DAO receives along with the rewritten query. One TransactionTemplate, built when
 * the transaction manager is injected, is shared by every method.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.ProcesoAtributoDao;
import com.midero.workflow.exception.AtributoValorException;
import com.midero.workflow.exception.ProcesoAtributoDuplicateException;
import com.midero.workflow.exception.ProcesoAtributoException;
import com.midero.workflow.exception.ProcesoAtributoNotFoundException;
import com.midero.workflow.exception.QueryInvalidaException;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.service.AtributoValorService;
import com.midero.workflow.service.ProcesoAtributoService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * This class represents the basic "procesoAtributo" manager functionality for Workflow.
 */
public class ProcesoAtributoServiceImpl implements ProcesoAtributoService {

	private Logger log = Logger.getLogger(ProcesoAtributoServiceImpl.class);

	private ProcesoAtributoDao procesoAtributoDao;

	/**
	 * Source of the per-tramite attribute values that fill VALOR in sqlGrabar and the @{name}
	 * markers in construirQuery.
	 */
	private AtributoValorService atributoValorService;
	
	/**
	 * Created only in setTransactionManagerSpring, so that setter has to run before any service
	 * method; until then this is null. Several methods set its propagation before use, which
	 * changes the shared template for every later call too; PROPAGATION_REQUIRED is also
	 * TransactionTemplate's default.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * synchronized makes callers of this method on this instance take turns, so two of them do not
	 * read the same last id at once.
	 */
	@Override
	public synchronized void grabarProcesoAtributo(final ProcesoAtributo procesoAtributo)
			throws ProcesoAtributoException {

		try {

			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						@Override
						protected void doInTransactionWithoutResult(
								TransactionStatus arg0) {

							// Null and 0 both mean no id yet. The new id is the DAO's last id plus
							// one, so a last id of 41 gives 42, and reading it and saving happen
							// in the same transaction.
							if ((procesoAtributo.getIdProcesoAtributo() == null)||
							    (procesoAtributo.getIdProcesoAtributo().equals(new Long(0)))) 
							{
								procesoAtributo
									.setIdProcesoAtributo(new Long(
											procesoAtributoDao.getLastId()
													.longValue() + 1));
							}							
							procesoAtributoDao.grabar(procesoAtributo);
						}

					});

		} catch (DataAccessException ex) {
			// Any DataAccessException from the id lookup or the save is reported as a duplicate,
			// whatever its cause; other failures become the general exception.
			String msg = "ProcesoAtributo ya existe en la base de datos.";
			throw new ProcesoAtributoDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "ProcesoAtributo no pudo ser grabado.";
			throw new ProcesoAtributoException(msg, e);
		}
	}

	@Override
	public List listarProcesoAtributo(final Filtro filtro) throws ProcesoAtributoException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						@Override
						public Object doInTransaction(TransactionStatus status) {
							return procesoAtributoDao.listAll(filtro);
						}
					});

		} catch (DataAccessException ex) {
			String msg = "La lista de ProcesoAtributo no pudo ser leida.";
			throw new ProcesoAtributoException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new ProcesoAtributoException(msg, e);
		}
	}

	@Override
	public ProcesoAtributo leerProcesoAtributo(final Long id) throws ProcesoAtributoException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (ProcesoAtributo) transactionTemplateSpring
					.execute(new TransactionCallback() {
						@Override
						public Object doInTransaction(TransactionStatus status) {
							return procesoAtributoDao.buscar(id);
						}
					});
		} catch (DataAccessException ex) {
			// Any data-access failure is reported as not found; whatever buscar returns, including
			// no row, is passed back unchanged.
			String msg = "ProcesoAtributo no existe en la base de datos.";
			throw new ProcesoAtributoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "ProcesoAtributo no pudo leerse desde la base de datos.";
			throw new ProcesoAtributoException(msg, e);
		}
	}

	@Override
	public void borrarProcesoAtributo(final Long id) throws ProcesoAtributoException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						@Override
						protected void doInTransactionWithoutResult(
								TransactionStatus arg0) {
							procesoAtributoDao.borrar(id);
						}

					});
		} catch (DataAccessException ex) {
			String msg = "La ProcesoAtributo no pudo borrase.";
			throw new ProcesoAtributoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new ProcesoAtributoException(msg, e);
		}
	}

	@Override
	public void actualizarProcesoAtributo(final ProcesoAtributo procesoAtributo) throws ProcesoAtributoException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						@Override
						protected void doInTransactionWithoutResult(
								TransactionStatus arg0) {
							procesoAtributoDao.actualizar(procesoAtributo);
						}

					});
		} catch (DataAccessException ex) {
			// Data-access failures surface as the not-found exception here too, regardless of
			// their cause.
			String msg = "No se pudo actualizar ProcesoAtributo.";
			throw new ProcesoAtributoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new ProcesoAtributoException(msg, e);
		}

	}
	
	/**
	 * Writes the tramite's current value of this attribute with the attribute's write SQL, after
	 * rewriting its markers into parameters.
	 */
	@Override
	public void sqlGrabar(ProcesoAtributo atributo, Long idTramite) throws ProcesoAtributoException {
		final String queryGraba;
		final Map parametros = new HashMap();
		try {
			String valor = null;
			try {
				// Looked up by attribute name; when the tramite has no value (null), nothing is
				// written and the method returns normally.
				valor = atributoValorService.buscarValorTramite(idTramite, atributo.getNombre());
			} catch (AtributoValorException e) {
				String msg = "Error al buscar el valor del atributo.";
				throw new QueryInvalidaException(msg, e);
			}
			if (valor != null) {
				// reemplazar el valor @{atributo} por el valor asociado
				String query = atributo.getSqlGraba();
				// The write SQL must contain VALOR. It becomes the :valor parameter before any
				// @{...} marker is handled, so the map already holds one entry and the first
				// attribute parameter is named atributo1.
				if(query.indexOf("VALOR") < 0) {
					String msg = "Error en la query. Falta la cadena 'VALOR'.";
					throw new QueryInvalidaException(msg, new Throwable());
				}
				query = parametro(query, "VALOR", "valor", valor, parametros);
				query = construirQuery(query, idTramite, parametros);
				
				queryGraba = query.trim();
				transactionTemplateSpring
						.execute(new TransactionCallbackWithoutResult() {
							@Override
							protected void doInTransactionWithoutResult(
									TransactionStatus arg0) {
								// Each ';'-separated statement runs in turn with the same
								// parameter map inside one transaction, so a runtime failure in a
								// later statement rolls back the earlier ones. StringTokenizer
								// skips empty pieces, so 'A;B;' yields only 'A' and 'B'.
								StringTokenizer st = new StringTokenizer(queryGraba, ";");
							    while (st.hasMoreTokens()) {
							    	procesoAtributoDao.sqlGrabar(st.nextToken(), parametros);
							    }
							}							
						});
			}
		} catch (QueryInvalidaException e) {
			String msg = "Error en la query.";
			throw new QueryInvalidaException(msg, new Throwable());
		} catch (DataAccessException e1) {
			String msg = "No se pudo impactar el atributo.";
			throw new ProcesoAtributoNotFoundException(msg, e1);
		} catch (Exception e2) {
			String msg = "Error general.";
			throw new ProcesoAtributoException(msg, e2);
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public List sqlLista(ProcesoAtributo atributo, Long idTramite) throws ProcesoAtributoException {
		final String queryLista;
		final Map parametros = new HashMap();
		try {

			String query = atributo.getSqlLista();
			// The list SQL must contain both ID and VALOR as text. Unlike the write and validate
			// paths, VALOR is not turned into a parameter here, so it reaches the DAO as written.
			if(query.indexOf("VALOR") < 0 || query.indexOf("ID") < 0) {
				String msg = "Error en la query. Falta la cadena 'ID' o 'VALOR'.";
				throw new QueryInvalidaException(msg, new Throwable());
			}
			query = construirQuery(query, idTramite, parametros);
			
			// query is reassigned above, so a final copy is needed for the anonymous callback to
			// capture it.
			queryLista = query;

			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						@Override
						public Object doInTransaction(TransactionStatus status) {
							return procesoAtributoDao.sqlLista(queryLista, parametros);
						}
					});
		} catch (QueryInvalidaException e) {
			String msg = "Error en la query.";
			throw new QueryInvalidaException(msg, e);
		} catch (DataAccessException e1) {
			String msg = "No se pudo obtener el valor de la base de datos.";
			throw new ProcesoAtributoNotFoundException(msg, e1);
		} catch (Exception e2) {
			String msg = "Error al leer valor desde la base de datos.";
			throw new ProcesoAtributoException(msg, e2);
		}
	}

	@Override
	public String sqlValor(ProcesoAtributo atributo, Long idTramite) throws ProcesoAtributoException {
		final String queryValor;
		final Map parametros = new HashMap();
		try {

			String query = atributo.getSqlValor();
			// Only the presence of VALOR is checked; with no value supplied by the caller, it
			// stays in the text as written.
			if(query.indexOf("VALOR") < 0) {
				String msg = "Error en la query. Falta la cadena 'VALOR'.";
				throw new QueryInvalidaException(msg, new Throwable());
			}
			query = construirQuery(query, idTramite, parametros);
			
			queryValor = query;

			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// The DAO result is cast to String; a result of another type throws
			// ClassCastException, which is wrapped as the general exception.
			return (String) transactionTemplateSpring
					.execute(new TransactionCallback() {
						@Override
						public Object doInTransaction(TransactionStatus status) {
							return procesoAtributoDao.sqlValor(queryValor, parametros);
						}
					});
		} catch (QueryInvalidaException e) {
			String msg = "Error en la query.";
			throw new QueryInvalidaException(msg, e);
		} catch (DataAccessException e1) {
			String msg = "No se pudo obtener el valor de la base de datos.";
			throw new ProcesoAtributoNotFoundException(msg, e1);
		} catch (Exception e2) {
			String msg = "Error al leer valor desde la base de datos.";
			throw new ProcesoAtributoException(msg, e2);
		}
	}

	@Override
	public boolean sqlValida(ProcesoAtributo atributo, String valor, Long idTramite) throws ProcesoAtributoException {
		final String queryValida;
		final Map parametros = new HashMap();
		try {
			// Local attributes are refused before their SQL is even read.
			if(atributo.getLocal()) {
				String msg = "Atributo local. No se permiten estas operaciones";
				throw new ProcesoAtributoException(msg, new Throwable());
			}
			String query = atributo.getSqlValida();
			if(query.indexOf("VALOR") < 0) {
				String msg = "Error en la query. Falta la cadena VALOR.";
				throw new QueryInvalidaException(msg, new Throwable());
			}
			// The caller's candidate value becomes :valor; the @{...} and #{TRAMITE} markers are
			// then resolved against the tramite.
			query = parametro(query, "VALOR", "valor", valor, parametros);
			query = construirQuery(query, idTramite, parametros);
			
			queryValida = query;
			
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (Boolean) transactionTemplateSpring.execute(new TransactionCallback() {
						@Override
						public Object doInTransaction(TransactionStatus status) {
							return procesoAtributoDao.sqlValida(queryValida, parametros);
						}
					});
		} catch (QueryInvalidaException e) {
			String msg = "Error en la query.";
			throw new QueryInvalidaException(msg, new Throwable());
		}
		
	}
	
	/**
	 * Like the tramite overload, but @{name} markers are filled from the caller's map of attribute
	 * name to value instead of being looked up, and #{...} markers are left untouched.
	 */
	@Override
	public boolean sqlValida(ProcesoAtributo atributo, String valor, Map atributosMap) throws ProcesoAtributoException {
		final String queryValida;
		final Map parametros = new HashMap();
		try {
			if(atributo.getLocal()) {
				String msg = "Atributo local. No se permiten estas operaciones";
				throw new ProcesoAtributoException(msg, new Throwable());
			}
			String query = atributo.getSqlValida();
			int iPos;
			if(query.indexOf("VALOR") < 0) {
				String msg = "Error en la query. Falta la cadena VALOR.";
				throw new QueryInvalidaException(msg, new Throwable());
			}
			query = parametro(query, "VALOR", "valor", valor, parametros);
			// Each pass replaces every occurrence of one @{name}, so the loop ends once no marker
			// remains. With VALOR already bound, '@{A} = @{B}' becomes ':atributo1 = :atributo2'.
			while ((iPos = query.indexOf("@{")) >= 0) {
				String nomBuscado = query.substring(iPos+2, query.indexOf("}", iPos));
				if (atributosMap != null && !atributosMap.isEmpty()) {
					String valorAtri = (String)atributosMap.get(nomBuscado);
					// A name missing from the map, or mapped to null, stops validation with a
					// query error; a null or empty map fails on the first marker.
					if (valorAtri == null) {
						String msg = "Error . No se encontro '" + nomBuscado + "' en la lista de atributos.";
						throw new QueryInvalidaException(msg, new Throwable());
					} else {
						query = parametro(query, "@{" + nomBuscado + "}", "atributo" + parametros.size(), valorAtri, parametros);
					}
				} else {
					String msg = "Error . No se encontro '" + nomBuscado + "' en la lista de atributos esta vacia.";
					throw new QueryInvalidaException(msg, new Throwable());
				}
			}
			
			queryValida = query;
			
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (Boolean) transactionTemplateSpring.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus status) {
					return procesoAtributoDao.sqlValida(queryValida, parametros);
				}
			});
		} catch (QueryInvalidaException e) {
			String msg = "Error en la query.";
			throw new QueryInvalidaException(msg, e);
		}
	}

	// Reemplaza cada @{atributo} por un parametro con su valor en el tramite y #{TRAMITE} por el id del tramite
	private String construirQuery(String query, Long idTramite, Map parametros) throws QueryInvalidaException {
		// Each @{name} is bound as atributoN, where N is the map size before the put, so names
		// stay distinct even after VALOR was added. Every repeat of the same marker goes to a
		// single parameter.
		int iPos;
		while ((iPos = query.indexOf("@{")) >= 0) {
			String nomBuscado = query.substring(iPos+2, query.indexOf("}", iPos));
			String valorAtri = null;
			try {
				// A null value from the lookup is stored and bound as is.
				valorAtri = atributoValorService.buscarValorTramite(idTramite, nomBuscado);
			} catch (AtributoValorException e) {
				String msg = "Error al buscar el valor del atributo asociado en la query.";
				throw new QueryInvalidaException(msg, e);
			}
		    query = parametro(query, "@{" + nomBuscado + "}", "atributo" + parametros.size(), valorAtri, parametros);
		}
		
		// #{...} markers are scanned left to right. Only TRAMITE, in any letter case, is replaced,
		// and it is written inline as the id's text rather than bound as a parameter, so
		// '#{tramite}' with id 7 becomes '7'. Other names stay in place while the search moves
		// past them.
		iPos = query.indexOf("#{");
		while (iPos >= 0) {
			String nomBuscado = query.substring(iPos+2, query.indexOf("}", iPos));
			if(nomBuscado.toUpperCase().equals("TRAMITE"))  {
			    query = query.replace("#{" + nomBuscado + "}", idTramite.toString());
			}
			// Searching from iPos + 2 skips the marker just examined; after a replacement, the
			// digits now at that spot contain no '#{'.
			iPos = query.indexOf("#{", iPos + 2);
		}
		return query;
	}

	// Pone el parametro :nombre en lugar de la marca, entre comillas o no, y guarda su valor
	private String parametro(String query, String marca, String nombre, String valor, Map parametros) {
		// The value is stored first. The quoted form 'MARCA' is replaced before the bare form so
		// the quotes are removed with it, turning x = 'VALOR' into x = :valor. Replacement is
		// case-sensitive and covers every occurrence, and the inserted lowercase name never
		// matches the uppercase VALOR marker again.
		parametros.put(nombre, valor);
		return query.replace("'" + marca + "'", ":" + nombre).replace(marca, ":" + nombre);
	}

	/**
	 * Passes both strings straight to the DAO in a required transaction; data-access failures and
	 * any other failure both become ProcesoAtributoException.
	 */
	@Override
	public boolean sqlValidaNomTramite(final String valor, final String tituloProc) throws ProcesoAtributoException {
		try {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (Boolean) transactionTemplateSpring.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus status) {
					return procesoAtributoDao.sqlValidaNomTramite(valor, tituloProc);
				}
			});
		} catch (DataAccessException ex) {
			String msg = "No se pudo validar el nombre del ProcesoAtributo.";
			throw new ProcesoAtributoException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new ProcesoAtributoException(msg, e);
		}
	}

	public AtributoValorService getAtributoValorService() {
		return atributoValorService;
	}
	
	public void setAtributoValorService(AtributoValorService atributoValorService) {
		this.atributoValorService = atributoValorService;
	}
	
	public ProcesoAtributoDao getProcesoAtributoDao() {
		return procesoAtributoDao;
	}
	public void setProcesoAtributoDao(ProcesoAtributoDao procesoAtributoDao) {
		this.procesoAtributoDao = procesoAtributoDao;
	}
	
	/**
	 * Reads through the template, so it needs setTransactionManagerSpring to have run first.
	 */
	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// Each call wraps the manager in a new template, which discards any propagation setting
		// made on the previous one.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
}
