/*
 * Stores, lists, reads, deletes and updates Estado rows through EstadoDao, with each call wrapped
 * in a callback on one TransactionTemplate built from the injected transaction manager. A Spring
 * DataAccessException becomes EstadoDuplicateException or EstadoNotFoundException depending on the
 * operation, and any other exception becomes EstadoException. setTransactionManagerSpring and
 * setEstadoDao must run before the other methods.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.EstadoDao;
import com.midero.workflow.exception.EstadoDuplicateException;
import com.midero.workflow.exception.EstadoException;
import com.midero.workflow.exception.EstadoNotFoundException;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.service.EstadoService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EstadoServiceImpl implements EstadoService {

	private EstadoDao estadoDao;
	
	/**
	 * Created only in setTransactionManagerSpring. listarEstado and leerEstado set its propagation
	 * to REQUIRED, which is also the template default.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	/**
	 * Permite grabar un Estado en la base de datos
	 * @param estado - debe ser un Estado valido
	 ***************************************************************/
	public synchronized void grabarEstado(final Estado estado) throws EstadoException {
		// An id that is null or 0 is replaced by EstadoDao's last id plus one inside the insert's
		// transaction (last id 7 gives 8), and synchronized serializes calls on this instance. Any
		// DataAccessException, whatever its cause, becomes EstadoDuplicateException.
		try	{
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {

					if (estado.getIdEstado() == null || estado.getIdEstado().equals(new Long (0))){
						estado.setIdEstado(new Long(estadoDao.getLastId().longValue() + 1) );
					}
					estadoDao.grabar(estado);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "Estado ya existe en la base de datos.";
			throw new EstadoDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "Estado no pudo ser grabado."; 
			throw new EstadoException(msg, e);
		}
	}

	/**
	 * Returns what EstadoDao.listAll yields for the filter. Both DataAccessException and other
	 * failures become EstadoException, only with different messages.
	 */
	public List listarEstado(final Filtro filtro) throws EstadoException {
		 try
		 {
			 transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			 return (List)transactionTemplateSpring.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						return estadoDao.listAll(filtro);
					};
			});
		}
		catch (DataAccessException ex)
		{
				String msg = "La lista de Estado no pudo ser leida.";
				throw new EstadoException(msg, ex);
		}
		catch (Exception e)
		{
			String msg = "Error general.";
			throw new EstadoException(msg, e);
		}

	}

	/**
	 * Returns EstadoDao.buscar's result as is. A DataAccessException becomes
	 * EstadoNotFoundException and other failures become EstadoException.
	 */
	public Estado leerEstado(final Long id) throws EstadoException {
		try	{
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (Estado)transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					return estadoDao.buscar(id);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "Estado no existe en la base de datos.";
			throw new EstadoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Estado no pudo leerse desde la base de datos.";
			throw new EstadoException(msg, e);
		}

	}

	/********************************************************************************
	 * Borra un Estado desde la base de datos utilizar con cuidado!
	 * @param id - debe identificar un estado valido
	 ***************************************************************/

	public void borrarEstado(final Long id) throws EstadoException {
		// A DataAccessException from the delete is reported as EstadoNotFoundException and any
		// other failure as EstadoException.
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					estadoDao.borrar(id);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "La Estado no pudo borrase.";
			throw new EstadoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new EstadoException(msg, e);
		}
	}


	/*******************************************************************************
	 * Actualiza un Estado desde la base de datos
	 * @param estado - debe identificar un Estado valido
	 ***************************************************************/

	public void actualizarEstado(final Estado estado) throws EstadoException {
		// Unlike grabarEstado this method is not synchronized and assigns no id. A
		// DataAccessException during the update is reported as EstadoNotFoundException.
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					estadoDao.actualizar(estado);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "No se pudo actualizar Estado.";
			throw new EstadoNotFoundException(msg, ex);

		} catch (Exception e) {
			String msg = "Error general.";
			throw new EstadoException(msg, e);
		}

	}

	/**
	 * @return Returns the estadoDao.
	 */
	public EstadoDao getEstadoDao() {
		return estadoDao;
	}
	/**
	 * @param estadoDao The estadoDao to set.
	 */
	public void setEstadoDao(EstadoDao estadoDao) {
		this.estadoDao = estadoDao;
	}
	
	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		// Builds a fresh template around the given manager on every call, replacing the previous
		// one.
		transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
}
