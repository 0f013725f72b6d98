/*
 * Manages Alerta records by delegating each save, list, read, delete and update to AlertaDao
 * inside a transaction run by a TransactionTemplate. The template is built by
 * setTransactionManagerSpring, so that setter must run before the service is used. A save with no
 * id takes the DAO's last id plus one. Data-layer failures become Alerta exceptions whose subtype
 * depends on the operation, and all other exceptions become AlertaException with the original as
 * cause.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AlertaDao;
import com.midero.workflow.exception.AlertaDuplicateException;
import com.midero.workflow.exception.AlertaException;
import com.midero.workflow.exception.AlertaNotFoundException;
import com.midero.workflow.negocio.Alerta;
import com.midero.workflow.service.AlertaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class AlertaServiceImpl implements AlertaService {

	private AlertaDao alertaDao;

	/**
	 * Shared across calls; listing and reading set its propagation to PROPAGATION_REQUIRED, which
	 * matches what a fresh template already uses.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * Only one save per instance runs at a time, so the last id read and the following insert are
	 * not interleaved with another save here. Both steps share one transaction.
	 */
	public synchronized void grabarAlerta(final Alerta alerta) throws AlertaException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// With a last id of 120, an Alerta whose id is null or 0 is stored as
							// 121. A non-zero id, say 3, is left as is.
							if (alerta.getIdAlerta() == null
									|| alerta.getIdAlerta().equals(new Long(0)))
								alerta.setIdAlerta(new Long(alertaDao
										.getLastId().longValue() + 1));

							alertaDao.grabar(alerta);
						}
					});
		} catch (DataAccessException ex) {
			// Any DataAccessException, whether from getLastId or grabar, is reported as a
			// duplicate.
			String msg = "Alerta ya existe en la base de datos.";
			throw new AlertaDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "Alerta no pudo ser grabado.";
			throw new AlertaException(msg, e);
		}
	}

	public List listarAlerta(final Filtro filtro) throws AlertaException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return alertaDao.listAll(filtro);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "La lista de Alerta no pudo ser leida.";
			throw new AlertaException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlertaException(msg, e);
		}
	}

	public Alerta leerAlerta(final Long id) throws AlertaException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// A result that is not an Alerta fails this cast and is reported through the generic
			// branch.
			return (Alerta) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return alertaDao.buscar(id);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "Alerta no existe en la base de datos.";
			throw new AlertaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Alerta no pudo leerse desde la base de datos.";
			throw new AlertaException(msg, e);
		}
	}

	public void borrarAlerta(final Long id) throws AlertaException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							alertaDao.borrar(id);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "La Alerta no pudo borrase.";
			// Delete and update failures at the data layer are both reported as not found.
			throw new AlertaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlertaException(msg, e);
		}
	}

	public void actualizarAlerta(final Alerta alerta) throws AlertaException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							alertaDao.actualizar(alerta);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "No se pudo actualizar Alerta.";
			throw new AlertaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlertaException(msg, e);
		}
	}

	public AlertaDao getAlertaDao() {
		return alertaDao;
	}

	public void setAlertaDao(AlertaDao alertaDao) {
		this.alertaDao = alertaDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		// Dereferences the template, which is null until the transaction manager is set.
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// A new template replaces the old one, and any propagation set on the previous template is
		// lost.
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}

}
