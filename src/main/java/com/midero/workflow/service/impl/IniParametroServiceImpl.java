/*
 * Provides transactional save, read, list, update and delete of IniParametro records over an
 * IniParametroDao. Deletion can target one id or every record a Filtro matches. Each method runs
 * its DAO call inside the shared TransactionTemplate. A DataAccessException becomes
 * IniParametroDuplicateException or IniParametroNotFoundException, or IniParametroException for
 * listing, and any other exception becomes IniParametroException. The template is built only by
 * setTransactionManagerSpring, which must therefore be called first.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.IniParametroDao;
import com.midero.workflow.exception.IniParametroDuplicateException;
import com.midero.workflow.exception.IniParametroException;
import com.midero.workflow.exception.IniParametroNotFoundException;
import com.midero.workflow.negocio.IniParametro;
import com.midero.workflow.service.IniParametroService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class IniParametroServiceImpl implements IniParametroService {
	/**
	 * DAO that every operation delegates to; it is not checked for null.
	 */
	private IniParametroDao iniParametroDao;// DAo
	/**
	 * Shared template; the list and read methods set its propagation in place, and the setting
	 * persists for later calls.
	 */
	private TransactionTemplate transactionTemplateSpring; // Transaction
	// Manager

	// ==========================================================================================
	// Add / Update / Lista / Borrar / Actualizar
	// ==========================================================================================

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.workflow.service.IniParametroService#grabarIniParametro
	 * (com.midero.workflow.negocio.IniParametro)
	 */
	@Override
	public synchronized void grabarIniParametro(final IniParametro iniParametro)
			throws IniParametroException {
		try {
			// The id lookup and the insert share one transaction, so a runtime exception in either
			// rolls back both before being rethrown.
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {

							// A null or zero id is replaced by the DAO's last id plus one; for
							// example, 12 gives 13. The synchronized method stops saves on this
							// instance from reading the same last id. A null from getLastId throws
							// a NullPointerException, which lands in the generic handler.
							if (iniParametro.getIdIniParametro() == null
									|| iniParametro.getIdIniParametro().equals(
											new Long(0))) {
								iniParametro.setIdIniParametro(new Long(
										iniParametroDao.getLastId()
												.longValue() + 1));
							}

							// The caller's object carries the id used for the insert, whether it
							// was supplied or generated.
							iniParametroDao.grabar(iniParametro);

						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			// Every DataAccessException here is reported as a duplicate, whatever its cause.
			String msg = "IniParametro ya existe en la base de datos.";
			throw new IniParametroDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "IniParametro no pudo ser grabado.";
			throw new IniParametroException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.workflow.service.IniParametroService#listarIniParametro
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	@Override
	public List listarIniParametro(final Filtro filtro)
			throws IniParametroException {
		try {
			// Changes the shared template for every later call. REQUIRED is also the template's
			// default.
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(
								org.springframework.transaction.TransactionStatus status) {
							return iniParametroDao.listAll(filtro);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "La lista de IniParametro no pudo ser leida.";
			throw new IniParametroException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new IniParametroException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.IniParametroService#leerIniParametro(java
	 * .lang.Long)
	 */
	@Override
	public IniParametro leerIniParametro(final Long id)
			throws IniParametroException {
		try {
			transactionTemplateSpring
					.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (IniParametro) transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(
								org.springframework.transaction.TransactionStatus status) {
							// The DAO's result, including null, is cast and returned unchanged.
							return iniParametroDao.buscar(id);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			// Only a DataAccessException becomes not-found; a missing row that comes back as null
			// is returned as null.
			String msg = "IniParametro no existe en la base de datos.";
			throw new IniParametroNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "IniParametro no pudo leerse desde la base de datos.";
			throw new IniParametroException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.IniParametroService#borrarIniParametro
	 * (java.lang.Long)
	 */
	@Override
	public void borrarIniParametro(final Long id) throws IniParametroException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// Deletes by id; the overload below deletes by filter.
							iniParametroDao.borrar(id);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "La IniParametro no pudo borrase.";
			throw new IniParametroNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new IniParametroException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.IniParametroService#borrarIniParametro
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	@Override
	public void borrarIniParametro(final Filtro filtro)
			throws IniParametroException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// Deletes every record the filter matches, in one transaction.
							iniParametroDao.borrar(filtro);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "La IniParametro no pudo borrase.";
			// A DataAccessException from a filtered delete is reported as not-found, as with a
			// delete by id.
			throw new IniParametroNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new IniParametroException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.workflow.service.IniParametroService#actualizarIniParametro
	 * (com.midero.workflow.negocio.IniParametro)
	 */
	@Override
	public void actualizarIniParametro(final IniParametro iniParametro)
			throws IniParametroException {
		try {
			transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// The object is passed as it is; no id is generated on update.
							iniParametroDao.actualizar(iniParametro);
						}
					});
		} catch (org.springframework.dao.DataAccessException ex) {
			String msg = "No se pudo actualizar IniParametro.";
			throw new IniParametroNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new IniParametroException(msg, e);

		}
	}

	// ==========================================================================================
	// Getters y setters
	// ==========================================================================================
	public IniParametroDao getIniParametroDao() {
		return iniParametroDao;
	}

	public void setIniParametroDao(IniParametroDao iniParametroDao) {
		this.iniParametroDao = iniParametroDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		// Throws a NullPointerException if the transaction manager has not been set.
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		// Builds a new template on each call, which drops any propagation changed on the previous
		// one.
		transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
