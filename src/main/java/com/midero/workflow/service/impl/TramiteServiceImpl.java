/*
 * Saves, lists, searches, reads, deletes and updates Tramite records, running each DAO call inside
 * a Spring TransactionTemplate and turning failures into TramiteException or its subclasses.
 * grabarTramite writes a whole tree in one transaction: the tramite, then each detail with its
 * history rows, then each attribute value with a history row, then each parameter. Every new row
 * gets its id by asking its DAO for the last id and adding one. Each DAO and the transaction
 * manager arrive through setters, and setTransactionManagerSpring must run before any service
 * method, since it creates the template they all use.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoValorDao;
import com.midero.workflow.dao.AtributoValorHisDao;
import com.midero.workflow.dao.DetalleTramiteDao;
import com.midero.workflow.dao.DetalleTramiteHisDao;
import com.midero.workflow.dao.TramiteDao;
import com.midero.workflow.dao.TramiteParametroDao;
import com.midero.workflow.exception.TramiteDuplicateException;
import com.midero.workflow.exception.TramiteException;
import com.midero.workflow.exception.TramiteNotFoundException;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.negocio.AtributoValorHis;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.negocio.Tramite;
import com.midero.workflow.negocio.TramiteParametro;
import com.midero.workflow.service.TramiteService;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Tramite Service Implementation.
 * 
 */
public class TramiteServiceImpl implements TramiteService {

	private Logger log = Logger.getLogger(TramiteServiceImpl.class);
	private TramiteDao tramiteDao;

	private DetalleTramiteDao detalleTramiteDao;

	private AtributoValorDao atributoValorDao;

	private TramiteParametroDao tramiteParametroDao;

	private DetalleTramiteHisDao detalleTramiteHisDao;

	private AtributoValorHisDao atributoValorHisDao;

	/**
	 * This field, valor and detalleTramiteHis serve as loop cursors in grabarTramite and keep the
	 * last row handled there, which the getters expose after the call.
	 */
	private DetalleTramite detalleTramite;

	/**
	 * Set only by grabarTramite or setTramite; no method in this class reads it back except
	 * getTramite.
	 */
	private Tramite tramite;

	private AtributoValor valor;

	private DetalleTramiteHis detalleTramiteHis;

	/**
	 * Created in setTransactionManagerSpring and shared by every method, so propagation set on it
	 * by one method stays in force for later calls.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * Synchronized because the cursor fields are instance state; the whole tree commits together,
	 * and a runtime exception from any DAO call rolls back every row already written in this call.
	 */
	public synchronized void grabarTramite(Tramite tramite) throws TramiteException {
		this.log.info("Ejecutando --> grabarTramite()");

		this.tramite = tramite;
		// Cleared so that, when no detail in this call brings a history row, the value loop sees
		// null instead of a row from an earlier call.
		this.detalleTramiteHis = null;
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {

							// If getLastId returns 41, this tramite is saved with id 42, and the
							// children below take its id through setTramite or setIdTramite.
							tramite.setIdTramite(new Long(TramiteServiceImpl.this.tramiteDao
									.getLastId().longValue() + 1));
							TramiteServiceImpl.this.tramiteDao.grabar(tramite);
							Iterator iter = null;
							Iterator auxIterator;

							for (iter = tramite.getDetalleTramite().iterator(); iter
									.hasNext();) {
								TramiteServiceImpl.this.detalleTramite = (DetalleTramite) iter
										.next();
								// getLastId is asked again for every detail rather than once per
								// loop, so each row takes the value the DAO reports at that moment
								// plus one.
								TramiteServiceImpl.this.detalleTramite
										.setIdDetalleTramite(new Long(
												TramiteServiceImpl.this.detalleTramiteDao
														.getLastId()
														.longValue() + 1));
								// The detail must point at the tramite before grabar, because its
								// id was assigned only a few lines above.
								TramiteServiceImpl.this.detalleTramite
										.setTramite(tramite);
								TramiteServiceImpl.this.detalleTramiteDao
										.grabar(TramiteServiceImpl.this.detalleTramite);

								for (auxIterator = TramiteServiceImpl.this.detalleTramite
										.getDetalleTramiteHis().iterator(); auxIterator
										.hasNext();) {
									TramiteServiceImpl.this.detalleTramiteHis = (DetalleTramiteHis) auxIterator
											.next();
									// History ids follow the same rule as the detail ids, one DAO
									// lookup plus one per row.
									TramiteServiceImpl.this.detalleTramiteHis
											.setIdDetalleTramiteHis(new Long(
													TramiteServiceImpl.this.detalleTramiteHisDao
															.getLastId()
															.longValue() + 1));
									// Links the history row to its detail by the id just assigned,
									// not by object reference.
									TramiteServiceImpl.this.detalleTramiteHis
											.setIdDetalleTramite(TramiteServiceImpl.this.detalleTramite
													.getIdDetalleTramite());
									TramiteServiceImpl.this.detalleTramiteHis
											.setTramite(tramite);

									TramiteServiceImpl.this.log
											.info("Grabando Detalle Tramite Historico.");
									TramiteServiceImpl.this.detalleTramiteHisDao
											.grabar(TramiteServiceImpl.this.detalleTramiteHis);

								}
							}

							// Runs after the detail loop has finished, which is why
							// detalleTramiteHis below holds that loop's last row.
							for (iter = tramite.getAtributoValor().iterator(); iter
									.hasNext();) {
								TramiteServiceImpl.this.valor = (AtributoValor) iter
										.next();
								TramiteServiceImpl.this.valor
										.setIdAtributoValor(new Long(
												TramiteServiceImpl.this.atributoValorDao
														.getLastId()
														.longValue() + 1));

								TramiteServiceImpl.this.valor.setTramite(tramite);
								TramiteServiceImpl.this.atributoValorDao
										.grabar(TramiteServiceImpl.this.valor);

								// One value history row is built here for each value; values never
								// carry their own history rows.
								AtributoValorHis atributoValorHis = new AtributoValorHis();
								atributoValorHis
										.setIdAtributoValorHis(new Long(
												TramiteServiceImpl.this.atributoValorHisDao
														.getLastId()
														.longValue() + 1));
								// This reads detalleTramiteHis as left by the detail loop, which
								// is the last history row saved there. Every value history in this
								// call therefore points at that same row, or at none if no detail
								// brought a history row.
								atributoValorHis
										.setIdDetalleTramiteHis(TramiteServiceImpl.this.detalleTramiteHis == null ? null
												: TramiteServiceImpl.this.detalleTramiteHis.getIdDetalleTramiteHis());
								atributoValorHis
										.setIdAtributoValor(TramiteServiceImpl.this.valor
												.getIdAtributoValor());
								// Needs getProcesoAtributo to be non-null; a null makes the whole
								// save fail as a TramiteException and roll back.
								atributoValorHis
										.setIdProcesoAtributo(TramiteServiceImpl.this.valor
												.getProcesoAtributo()
												.getIdProcesoAtributo());
								atributoValorHis
										.setValor(TramiteServiceImpl.this.valor
												.getValor());
								TramiteServiceImpl.this.atributoValorHisDao
										.grabar(atributoValorHis);
							}

							// Parameters are written last and hold the tramite as a plain id, set
							// a few lines below, not as an object.
							for (iter = tramite.getTramitesParam().iterator(); iter
									.hasNext();) {

								TramiteParametro parametro = (TramiteParametro) iter
										.next();

								parametro.setIdTramiteParametro(new Long(
										tramiteParametroDao.getLastId()
												.longValue() + 1));
								// Copies the id assigned at the start of the transaction, so every
								// parameter in this call shares it.
								parametro.setIdTramite(tramite.getIdTramite());

								log.info(new StringBuilder(
										"Grabando Tramite Parametro.").append(
										parametro.toString()).toString());

								tramiteParametroDao.grabar(parametro);
							}

						}
					});
		} catch (DataAccessException ex) {
			// Every DataAccessException leaving the transaction is rethrown as
			// TramiteDuplicateException, whatever the database reported.
			String msg = "Tramite ya existe en la base de datos.";
			throw new TramiteDuplicateException(msg, ex);
		} catch (Exception e) {
			// Any other exception, such as a null collection on the tramite, becomes a plain
			// TramiteException with the cause attached.
			String msg = "Tramite no pudo ser grabado.";
			throw new TramiteException(msg, e);
		}
	}

	@SuppressWarnings("unchecked")
	public List listarTramite(Filtro filtro) throws TramiteException {

		try {
			// PROPAGATION_REQUIRED joins a running transaction or opens a new one; it is also the
			// template's default, and it stays set for every later call.
			transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

			List tramiteList = (List) transactionTemplateSpring
					.execute(new TransactionCallback() {

						public Object doInTransaction(
								TransactionStatus status) {

							// The filter is passed to the DAO unchanged, and its result is cast to
							// List without a check.
							return tramiteDao.listAll(filtro);

						}
					});
			return tramiteList;
		} catch (DataAccessException ex) {
			String msg = "La lista de Tramite no pudo ser leida.";
			throw new TramiteException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new TramiteException(msg, e);
		}
	}

	public List buscarTodos(final String valorParam,
			final String tituloProceso, final Long idSuper, final Long idEstado,
			final Timestamp fechaDesde, final Timestamp fechaHasta,
			final int tipoFecha) throws TramiteException {

		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

			List tramiteList = (List) transactionTemplateSpring
					.execute(new TransactionCallback() {

						public Object doInTransaction(
								TransactionStatus status) {

							// All seven search criteria go to the DAO as received; this method
							// reads and checks none of them.
							return tramiteDao.buscarTodos(valorParam,
									tituloProceso, idSuper, idEstado,
									fechaDesde, fechaHasta, tipoFecha);

						}
					});
			return tramiteList;
		} catch (DataAccessException ex) {
			String msg = "La lista de Tramite no pudo ser leida.";
			throw new TramiteException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new TramiteException(msg, e);
		}
	}

	public Tramite leerTramite(Long id) throws TramiteException {
		Tramite result = null;

		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

			// The DAO result is cast to Tramite and returned as the DAO gives it.
			result = (Tramite) transactionTemplateSpring
					.execute(new TransactionCallback() {

						public Object doInTransaction(
								TransactionStatus status) {

							return tramiteDao.buscar(id);

						}
					});
			return result;
		} catch (DataAccessException ex) {
			// A data-access failure on reading is reported as TramiteNotFoundException, other
			// failures as TramiteException.
			String msg = "Tramite no existe en la base de datos.";
			throw new TramiteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Tramite no pudo leerse desde la base de datos.";
			throw new TramiteException(msg, e);
		}
	}

	public List leerTramiteCU(String id) throws TramiteException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

			List list = (List) transactionTemplateSpring
					.execute(new TransactionCallback() {

						public Object doInTransaction(
								TransactionStatus status) {

							// Same pattern as leerTramite, but the key is a String and the DAO
							// returns a List.
							return tramiteDao.buscarXCU(id);

						}
					});
			return list;
		} catch (DataAccessException ex) {
			String msg = "Tramite no existe en la base de datos.";
			throw new TramiteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Tramite no pudo leerse desde la base de datos.";
			throw new TramiteException(msg, e);
		}
	}

	public void borrarTramite(Long id) throws TramiteException {

		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {

							// Only the DAO call runs here; whatever happens to the detail, value
							// and parameter rows is left to the DAO.
							TramiteServiceImpl.this.tramiteDao.borrar(id);

						}

					});
		} catch (DataAccessException ex) {
			String msg = "La Tramite no pudo borrase.";
			throw new TramiteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new TramiteException(msg, e);
		}
	}

	public void actualizarTramite(Tramite tramite) throws TramiteException {

		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {

							// Unlike grabarTramite, no ids are assigned and no child rows are
							// written by this service; the tramite goes to the DAO as given.
							TramiteServiceImpl.this.tramiteDao
									.actualizar(tramite);

						}

					});
		} catch (DataAccessException ex) {
			// Update failures from data access are rethrown as TramiteNotFoundException, matching
			// borrarTramite.
			String msg = "No se pudo actualizar Tramite.";
			throw new TramiteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new TramiteException(msg, e);
		}
	}

	/**
	 * Getters and setters below let a Spring context wire the DAOs; each plain setter just
	 * replaces its field.
	 */
	public TramiteDao getTramiteDao() {
		return tramiteDao;
	}

	public void setTramiteDao(TramiteDao tramiteDao) {
		this.tramiteDao = tramiteDao;
	}

	public AtributoValorDao getAtributoValorDao() {
		return atributoValorDao;
	}

	public void setAtributoValorDao(AtributoValorDao atributoValorDao) {
		this.atributoValorDao = atributoValorDao;
	}

	public AtributoValorHisDao getAtributoValorHisDao() {
		return atributoValorHisDao;
	}

	public void setAtributoValorHisDao(
			AtributoValorHisDao atributoValorHisDao) {
		this.atributoValorHisDao = atributoValorHisDao;
	}

	/**
	 * Returns the last detail handled by grabarTramite, or whatever setDetalleTramite stored.
	 */
	public DetalleTramite getDetalleTramite() {
		return detalleTramite;
	}

	public void setDetalleTramite(DetalleTramite detalleTramite) {
		this.detalleTramite = detalleTramite;
	}

	public DetalleTramiteDao getDetalleTramiteDao() {
		return detalleTramiteDao;
	}

	public void setDetalleTramiteDao(DetalleTramiteDao detalleTramiteDao) {
		this.detalleTramiteDao = detalleTramiteDao;
	}

	/**
	 * After grabarTramite this is the last history row saved, or null if none was.
	 */
	public DetalleTramiteHis getDetalleTramiteHis() {
		return detalleTramiteHis;
	}

	public void setDetalleTramiteHis(DetalleTramiteHis detalleTramiteHis) {
		this.detalleTramiteHis = detalleTramiteHis;
	}

	public DetalleTramiteHisDao getDetalleTramiteHisDao() {
		return detalleTramiteHisDao;
	}

	public void setDetalleTramiteHisDao(
			DetalleTramiteHisDao detalleTramiteHisDao) {
		this.detalleTramiteHisDao = detalleTramiteHisDao;
	}

	public Tramite getTramite() {
		return tramite;
	}

	public void setTramite(Tramite tramite) {
		this.tramite = tramite;
	}

	public TramiteParametroDao getTramiteParametroDao() {
		return tramiteParametroDao;
	}

	public void setTramiteParametroDao(
			TramiteParametroDao tramiteParametroDao) {
		this.tramiteParametroDao = tramiteParametroDao;
	}

	public AtributoValor getValor() {
		return valor;
	}

	public void setValor(AtributoValor valor) {
		this.valor = valor;
	}

	/**
	 * Reads the manager back from the template, so it throws NullPointerException if
	 * setTransactionManagerSpring was never called.
	 */
	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// A fresh template is built on every call, so propagation set earlier by the read methods
		// is lost and goes back to the default.
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
