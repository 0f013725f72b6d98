/*
 * Provides transactional save, read, list, update and delete of Flujo records over a FlujoDao, and
 * a combined delete that also removes the Flujo's conditions through a FlujoCondicionDao. Each
 * operation runs its DAO calls inside the shared TransactionTemplate callback. Any
 * DataAccessException is mapped to FlujoDuplicateException or FlujoNotFoundException, or to
 * FlujoException for listing, and every other exception is mapped to FlujoException. The template
 * exists only after setTransactionManagerSpring is called.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.FlujoCondicionDao;
import com.midero.workflow.dao.FlujoDao;
import com.midero.workflow.exception.FlujoDuplicateException;
import com.midero.workflow.exception.FlujoException;
import com.midero.workflow.exception.FlujoNotFoundException;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.service.FlujoService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class FlujoServiceImpl implements FlujoService {

	/**
	 * Main DAO used by every operation.
	 */
	private FlujoDao flujoDao;
	/**
	 * Used only by the combined delete, to remove a Flujo's conditions.
	 */
	private FlujoCondicionDao flujoCondicionDao;
	/**
	 * Shared template; the list and read methods set its propagation in place, so the setting
	 * carries over to later calls.
	 */
	private TransactionTemplate transactionTemplateSpring;

	// ==========================================================================================
	// Add / Update / Lista / Borrar / Actualizar
	// ==========================================================================================

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.FlujoService#grabarFlujo(com.midero
	 * .workflow.negocio.Flujo)
	 */
	@Override
	public synchronized void grabarFlujo(final Flujo flujo) throws FlujoException {
		try {
			// The id lookup and the insert share one transaction, so a failure in either rolls
			// back both.
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {

							// A null or zero id is replaced by the DAO's last id plus one; for
							// example, 99 gives 100. The synchronized method stops two saves on
							// this instance from reading the same last id. Any other id is kept,
							// and the new id is written onto the caller's object.
							if (flujo.getIdFlujo() == null
									|| flujo.getIdFlujo().equals(new Long(0))) {
								flujo.setIdFlujo(new Long(flujoDao.getLastId()
										.longValue() + 1));
							}

							flujoDao.grabar(flujo);

						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			// Every DataAccessException is reported as a duplicate, even one raised by getLastId.
			String msg = "Flujo ya existe en la base de datos.";
			throw new FlujoDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "Flujo no pudo ser grabado.";
			throw new FlujoException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.FlujoService#listarFlujo(com.midero
	 * .tarjetafiel.commons.filtros.Filtro)
	 */
	@Override
	public List listarFlujo(final Filtro filtro) throws FlujoException {
		try {
			// Changes the shared template for every later call. REQUIRED is also its default.
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(
								org.springframework.transaction.TransactionStatus status) {
							return flujoDao.listAll(filtro);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "La lista de Flujo no pudo ser leida.";
			throw new FlujoException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new FlujoException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.FlujoService#leerFlujo(java.lang.Long)
	 */
	@Override
	public Flujo leerFlujo(final Long id) throws FlujoException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			// The DAO's result, including null, is cast and returned unchanged.
			return (Flujo) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(
								org.springframework.transaction.TransactionStatus status) {
							return flujoDao.buscar(id);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "Flujo no existe en la base de datos.";
			throw new FlujoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Flujo no pudo leerse desde la base de datos.";
			throw new FlujoException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.FlujoService#borrarFlujo(java.lang.Long
	 * )
	 */
	@Override
	public void borrarFlujo(final Long id) throws FlujoException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// Deletes only the Flujo row; the combined method below also removes
							// its conditions.
							flujoDao.borrar(id);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "La Flujo no pudo borrase.";
			throw new FlujoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new FlujoException(msg, e);
		}
	}

	@Override
	public void borrarFlujoYCondicionee(final Long id) throws FlujoException {
		try {
			// Both deletes run in one transaction, so if deleting the Flujo throws a runtime
			// exception, the deleted conditions are rolled back too.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
 				protected void doInTransactionWithoutResult(TransactionStatus status) {
					// primero las condiciones del flujo, luego el flujo
					flujoCondicionDao.borrarAll(new Filtro("c_id_flujo",Filtro.IGUAL,id));
					// Deleted after its conditions, which were matched by c_id_flujo equal to the
					// same id.
					flujoDao.borrar(id);
				}
			});
		} catch (org.springframework.dao.DataAccessException ex) {
			// A DataAccessException from either delete is reported as not-found.
			String msg = "La Flujo no pudo borrase.";
			throw new FlujoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new FlujoException(msg, e);
		}
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.FlujoService#actualizarFlujo(com.midero
	 * .workflow.negocio.Flujo)
	 */
	@Override
	public void actualizarFlujo(final Flujo flujo) throws FlujoException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// The object is passed as it is; no id is generated on update.
							flujoDao.actualizar(flujo);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "No se pudo actualizar Flujo.";
			throw new FlujoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new FlujoException(msg, e);
		}
	}

	// ==========================================================================================
	// Getters y setters
	// ==========================================================================================
	public FlujoDao getFlujoDao() {
		return flujoDao;
	}

	public void setFlujoDao(FlujoDao flujoDao) {
		this.flujoDao = flujoDao;
	}
	
	
	public FlujoCondicionDao getFlujoCondicionDao() {
		return flujoCondicionDao;
	}

	public void setFlujoCondicionDao(FlujoCondicionDao flujoCondicionDao) {
		this.flujoCondicionDao = flujoCondicionDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		// Throws a NullPointerException if the transaction manager has not been set.
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// Builds a new template each time, which drops any propagation changed on the old one.
		transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
