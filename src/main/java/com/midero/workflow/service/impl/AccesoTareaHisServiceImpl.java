/*
 * Saves, lists, reads, deletes and updates AccesoTareaHis records by running each
 * AccesoTareaHisDao call inside a Spring transaction from one shared TransactionTemplate. The
 * template exists only after setTransactionManagerSpring runs, so that setter must be called
 * before any service method. Saving fills in a missing id from the DAO's last id plus one. A
 * DataAccessException becomes a domain exception whose subtype depends on the operation, and any
 * other exception becomes a plain AccesoTareaHisException.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AccesoTareaHisDao;
import com.midero.workflow.exception.AccesoTareaHisDuplicateException;
import com.midero.workflow.exception.AccesoTareaHisException;
import com.midero.workflow.exception.AccesoTareaHisNotFoundException;
import com.midero.workflow.negocio.AccesoTareaHis;
import com.midero.workflow.service.AccesoTareaHisService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class AccesoTareaHisServiceImpl implements AccesoTareaHisService {

	private AccesoTareaHisDao accesoTareaHisDao;

	/**
	 * Shared by every method of this instance. List and read calls set its propagation to
	 * PROPAGATION_REQUIRED in place, which is also a new template's default, so the write methods
	 * always run with that setting.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * Synchronized so two saves through this instance cannot read the same last id before either
	 * record is written. The lock covers only this object. The id lookup and the insert share one
	 * transaction.
	 */
	public synchronized void grabarAccesoTareaHis(final AccesoTareaHis accesoTareaHis)
			throws AccesoTareaHisException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// A null or zero id counts as unassigned. If getLastId returns 41, the
							// record gets id 42; a record arriving with id 7 keeps 7. A null
							// argument or a null last id throws a NullPointerException that
							// reaches the generic catch.
							if (accesoTareaHis.getIdAccesoTareaHis() == null
									|| accesoTareaHis.getIdAccesoTareaHis()
											.equals(new Long(0)))
								accesoTareaHis.setIdAccesoTareaHis(new Long(
										accesoTareaHisDao.getLastId()
												.longValue() + 1));

							accesoTareaHisDao.grabar(accesoTareaHis);
						}
					});
		} catch (DataAccessException ex) {
			// Any DataAccessException from the lookup or the insert is reported as a duplicate,
			// whatever its cause; the template has already rolled back by then.
			String msg = "AccesoTareaHis ya existe en la base de datos.";
			throw new AccesoTareaHisDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "AccesoTareaHis no pudo ser grabado.";
			throw new AccesoTareaHisException(msg, e);
		}
	}

	public List listarAccesoTareaHis(final Filtro filtro)
			throws AccesoTareaHisException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// Returns the DAO's list unchanged, cast to a raw List.
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return accesoTareaHisDao.listAll(filtro);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "La lista de AccesoTareaHis no pudo ser leida.";
			throw new AccesoTareaHisException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AccesoTareaHisException(msg, e);
		}
	}

	public AccesoTareaHis leerAccesoTareaHis(final Long id)
			throws AccesoTareaHisException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// A result of another type fails this cast and is reported through the generic branch
			// rather than as not found.
			return (AccesoTareaHis) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return accesoTareaHisDao.buscar(id);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "AccesoTareaHis no existe en la base de datos.";
			throw new AccesoTareaHisNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "AccesoTareaHis no pudo leerse desde la base de datos.";
			throw new AccesoTareaHisException(msg, e);
		}
	}

	public void borrarAccesoTareaHis(final Long id)
			throws AccesoTareaHisException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							accesoTareaHisDao.borrar(id);
						}
					});
		} catch (DataAccessException ex) {
			// Delete and update map data-layer failures to the not-found exception, not the
			// duplicate one used by saving.
			String msg = "La AccesoTareaHis no pudo borrase.";
			throw new AccesoTareaHisNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AccesoTareaHisException(msg, e);
		}
	}

	public void actualizarAccesoTareaHis(final AccesoTareaHis accesoTareaHis)
			throws AccesoTareaHisException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							accesoTareaHisDao.actualizar(accesoTareaHis);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "No se pudo actualizar AccesoTareaHis.";
			throw new AccesoTareaHisNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AccesoTareaHisException(msg, e);
		}
	}

	public AccesoTareaHisDao getAccesoTareaHisDao() {
		return accesoTareaHisDao;
	}

	public void setAccesoTareaHisDao(AccesoTareaHisDao accesoTareaHisDao) {
		this.accesoTareaHisDao = accesoTareaHisDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionTemplateSpring.getTransactionManager();
	}

	/**
	 * Builds a fresh template on each call, dropping any propagation set on the previous one.
	 * Until this runs, getTransactionManagerSpring and every service method hit a null template.
	 */
	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}

}
