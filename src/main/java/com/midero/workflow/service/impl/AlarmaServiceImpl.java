/*
 * Runs the create, list, read, delete and update operations on Alarma records through AlarmaDao,
 * each inside a transaction from a TransactionTemplate built when the transaction manager is
 * injected. Saving numbers new records by taking the DAO's last id and adding one. Each method
 * translates a DataAccessException into an Alarma-specific exception chosen by operation and wraps
 * other failures in AlarmaException.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AlarmaDao;
import com.midero.workflow.exception.AlarmaDuplicateException;
import com.midero.workflow.exception.AlarmaException;
import com.midero.workflow.exception.AlarmaNotFoundException;
import com.midero.workflow.negocio.Alarma;
import com.midero.workflow.service.AlarmaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class AlarmaServiceImpl implements AlarmaService {

	private AlarmaDao alarmaDao;

	/**
	 * Created only by setTransactionManagerSpring and reused by all methods. Read and list calls
	 * reset its propagation to REQUIRED, its default anyway.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * Synchronized on this instance so that the read-last-id-then-insert sequence of one save
	 * finishes before another save on the same object starts.
	 */
	public synchronized void grabarAlarma(final Alarma alarma) throws AlarmaException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// Example: an Alarma with id null or 0 and a DAO last id of 9 is saved
							// as 10. Any other id is kept.
							if (alarma.getIdAlarma() == null
									|| alarma.getIdAlarma().equals(new Long(0)))
								alarma.setIdAlarma(new Long(alarmaDao
										.getLastId().longValue() + 1));

							alarmaDao.grabar(alarma);
						}
					});
		} catch (DataAccessException ex) {
			// A DataAccessException from either the id lookup or the insert is reported as a
			// duplicate after the template rolls back.
			String msg = "Alarma ya existe en la base de datos.";
			throw new AlarmaDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "Alarma no pudo ser grabado.";
			throw new AlarmaException(msg, e);
		}
	}

	public List listarAlarma(final Filtro filtro) throws AlarmaException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return alarmaDao.listAll(filtro);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "La lista de Alarma no pudo ser leida.";
			throw new AlarmaException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlarmaException(msg, e);
		}
	}

	public Alarma leerAlarma(final Long id) throws AlarmaException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// A non-Alarma result fails this cast and is wrapped as a general read failure.
			return (Alarma) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							return alarmaDao.buscar(id);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "Alarma no existe en la base de datos.";
			throw new AlarmaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Alarma no pudo leerse desde la base de datos.";
			throw new AlarmaException(msg, e);
		}
	}

	public void borrarAlarma(final Long id) throws AlarmaException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							alarmaDao.borrar(id);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "La Alarma no pudo borrase.";
			// Both delete and update use the not-found exception for data-layer errors.
			throw new AlarmaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlarmaException(msg, e);
		}
	}

	public void actualizarAlarma(final Alarma alarma) throws AlarmaException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							alarmaDao.actualizar(alarma);
						}
					});
		} catch (DataAccessException ex) {
			String msg = "No se pudo actualizar Alarma.";
			throw new AlarmaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AlarmaException(msg, e);
		}
	}

	public AlarmaDao getAlarmaDao() {
		return alarmaDao;
	}

	public void setAlarmaDao(AlarmaDao alarmaDao) {
		this.alarmaDao = alarmaDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		// Throws a NullPointerException if the transaction manager has not been set yet.
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// Each call discards the previous template along with any propagation set on it.
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}

}
