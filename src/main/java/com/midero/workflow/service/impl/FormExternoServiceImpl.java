/*
 * Provides transactional save, read, list, update and delete of FormExterno records over a
 * FormExternoDao. Each method wraps one DAO call in the shared TransactionTemplate and maps
 * failures to FormExternoException or its more specific types. Saving gives a new record the DAO's
 * last id plus one. setTransactionManagerSpring must run before any operation, because it is the
 * only place the template is built.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.FormExternoDao;
import com.midero.workflow.exception.FormExternoDuplicateException;
import com.midero.workflow.exception.FormExternoException;
import com.midero.workflow.exception.FormExternoNotFoundException;
import com.midero.workflow.negocio.FormExterno;
import com.midero.workflow.service.FormExternoService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class FormExternoServiceImpl implements FormExternoService {

	/**
	 * DAO that every operation delegates to.
	 */
	private FormExternoDao formExternoDao;// DAo
	/**
	 * Shared template, built in setTransactionManagerSpring; the list and read methods change its
	 * propagation in place.
	 */
	private TransactionTemplate transactionTemplateSpring; // Transaction

	// Manager
	// ==========================================================================================
	// Add / Update / Lista / Borrar / Actualizar
	// ==========================================================================================

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.workflow.service.FormExternoService#grabarFormExterno
	 * (com.midero.workflow.negocio.FormExterno)
	 */
	@Override
	public synchronized void grabarFormExterno(final FormExterno formExterno) throws FormExternoException {
		try {
			// A runtime exception inside the callback rolls back the id lookup and the insert
			// together before being rethrown.
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					// A null or zero id marks a new record, which gets the last id plus one; for
					// example, 7 gives 8. The method is synchronized, so saves on this instance
					// cannot take the same id. The id is set on the caller's object.
					if (formExterno.getIdFormExterno() == null
							|| formExterno.getIdFormExterno().equals(new Long(0))) {
						formExterno.setIdFormExterno(new Long(formExternoDao.getLastId().longValue() + 1));
					}
					formExternoDao.grabar(formExterno);
				}
			});
		} catch (org.springframework.dao.DataAccessException ex) {
			// Every DataAccessException, including one from getLastId, is reported as a duplicate.
			String msg = "FormExterno ya existe en la base de datos.";
			throw new FormExternoDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "FormExterno no pudo ser grabado.";
			throw new FormExternoException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.workflow.service.FormExternoService#listarFormExterno
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	@Override
	public List listarFormExterno(final Filtro filtro) throws FormExternoException {
		try {
			// Changes the shared template for every later call. REQUIRED is also its default.
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(org.springframework.transaction.TransactionStatus status) {
					return formExternoDao.listAll(filtro);
				}
			});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "La lista de FormExterno no pudo ser leida.";
			throw new FormExternoException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new FormExternoException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.workflow.service.FormExternoService#leerFormExterno
	 */
	@Override
	public FormExterno leerFormExterno(final Long id) throws FormExternoException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (FormExterno) transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(org.springframework.transaction.TransactionStatus status) {
					// A null result from the DAO is returned as null; only a DataAccessException
					// becomes not-found.
					return formExternoDao.buscar(id);
				}
			});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "FormExterno no existe en la base de datos.";
			throw new FormExternoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "FormExterno no pudo leerse desde la base de datos.";
			throw new FormExternoException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.workflow.service.FormExternoService#borrarFormExterno
	 */
	@Override
	public void borrarFormExterno(final Long id) throws FormExternoException {
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					formExternoDao.borrar(id);
				}
			});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "La FormExterno no pudo borrase.";
			// A failed delete is reported as not-found, whatever its actual cause.
			throw new FormExternoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new FormExternoException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.FormExternoService#actualizarFormExterno
	 * (com.midero.workflow.negocio.FormExterno)
	 */
	@Override
	public void actualizarFormExterno(final FormExterno formExterno) throws FormExternoException {
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					// The record is passed as it is; update generates no id.
					formExternoDao.actualizar(formExterno);
				}
			});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "No se pudo actualizar FormExterno.";
			throw new FormExternoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new FormExternoException(msg, e);

		}
	}

	// ==========================================================================================
	// Getters y setters
	// ==========================================================================================
	public FormExternoDao getFormExternoDao() {
		return formExternoDao;
	}

	public void setFormExternoDao(FormExternoDao formExternoDao) {
		this.formExternoDao = formExternoDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		// Throws a NullPointerException before setTransactionManagerSpring has run.
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// A new template replaces the old one, which resets any propagation setting made earlier.
		transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
