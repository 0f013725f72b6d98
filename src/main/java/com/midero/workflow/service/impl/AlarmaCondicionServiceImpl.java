/*
 * Wraps each AlarmaCondicionDao operation in a Spring transaction so that alarm-condition records
 * are saved, listed, read, deleted and updated, with data-layer errors translated into
 * AlarmaCondicion exceptions. The DAO and the transaction manager are injected through setters,
 * and the transaction manager setter is what creates the TransactionTemplate that every method
 * uses. Saving assigns an id from the DAO's last id plus one when none is set. A
 * DataAccessException maps to a duplicate, not-found or plain exception depending on the
 * operation; anything else becomes a plain AlarmaCondicionException.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AlarmaCondicionDao;
import com.midero.workflow.exception.AlarmaCondicionDuplicateException;
import com.midero.workflow.exception.AlarmaCondicionException;
import com.midero.workflow.exception.AlarmaCondicionNotFoundException;
import com.midero.workflow.negocio.AlarmaCondicion;
import com.midero.workflow.service.AlarmaCondicionService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class AlarmaCondicionServiceImpl implements AlarmaCondicionService {

	private AlarmaCondicionDao alarmaCondicionDao;

	/**
	 * One template per service instance, mutated by the list and read methods, which set it to
	 * PROPAGATION_REQUIRED, the same value a newly built template starts with.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * The synchronized lock serializes saves through this object only, so concurrent callers on it
	 * do not compute the same next id. The lookup and the insert commit or roll back together.
	 */
	public synchronized void grabarAlarmaCondicion(final AlarmaCondicion alarmaCondicion)
			throws AlarmaCondicionException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// Only null or 0 triggers numbering. For example, a last id of 99
							// yields 100. An id already set, such as 15, is written unchanged.
							if (alarmaCondicion.getIdAlarmaCondicion() == null
									|| alarmaCondicion.getIdAlarmaCondicion()
											.equals(new Long(0)))
								alarmaCondicion.setIdAlarmaCondicion(new Long(
										alarmaCondicionDao.getLastId()
												.longValue() + 1));

							alarmaCondicionDao.grabar(alarmaCondicion);
						}
					});
		} catch (DataAccessException ex) {
			// Every DataAccessException here is reported as a duplicate, including failures of the
			// getLastId query itself.
			String msg = "AlarmaCondicion ya existe en la base de datos.";
			throw new AlarmaCondicionDuplicateException(msg, ex);
		} catch (Exception e) {
			// Covers runtime errors such as a NullPointerException from a null argument, keeping
			// the original as cause.
			String msg = "AlarmaCondicion no pudo ser grabado.";
			throw new AlarmaCondicionException(msg, e);
		}
	}

	public List listarAlarmaCondicion(final Filtro filtro)
			throws AlarmaCondicionException {
		try {
			// REQUIRED joins a transaction already open on the caller's thread or starts one if
			// none exists.
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return alarmaCondicionDao.listAll(filtro);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "La lista de AlarmaCondicion no pudo ser leida.";
			throw new AlarmaCondicionException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlarmaCondicionException(msg, e);
		}
	}

	public AlarmaCondicion leerAlarmaCondicion(final Long id)
			throws AlarmaCondicionException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// The DAO's result is cast to AlarmaCondicion. A mismatched type raises a
			// ClassCastException that lands in the generic catch, not the not-found one.
			return (AlarmaCondicion) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return alarmaCondicionDao.buscar(id);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "AlarmaCondicion no existe en la base de datos.";
			throw new AlarmaCondicionNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "AlarmaCondicion no pudo leerse desde la base de datos.";
			throw new AlarmaCondicionException(msg, e);
		}
	}

	public void borrarAlarmaCondicion(final Long id)
			throws AlarmaCondicionException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							alarmaCondicionDao.borrar(id);
						}
					});
		} catch (DataAccessException ex) {
			// Data-layer failures on delete, and likewise on update, surface as not-found.
			String msg = "La AlarmaCondicion no pudo borrase.";
			throw new AlarmaCondicionNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlarmaCondicionException(msg, e);
		}
	}

	public void actualizarAlarmaCondicion(final AlarmaCondicion alarmaCondicion)
			throws AlarmaCondicionException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							alarmaCondicionDao.actualizar(alarmaCondicion);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "No se pudo actualizar AlarmaCondicion.";
			throw new AlarmaCondicionNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlarmaCondicionException(msg, e);
		}
	}

	public AlarmaCondicionDao getAlarmaCondicionDao() {
		return alarmaCondicionDao;
	}

	public void setAlarmaCondicionDao(AlarmaCondicionDao alarmaCondicionDao) {
		this.alarmaCondicionDao = alarmaCondicionDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// Replaces the template wholesale. Calling getTransactionManagerSpring before this setter
		// throws a NullPointerException.
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}

}
