/*
 * Exposes transactional create, list, read, delete and update of Columna records by routing each
 * call through a Spring TransactionTemplate to the injected ColumnaDao. Spring
 * DataAccessExceptions are translated into the duplicate or not-found Columna exceptions, and
 * anything else into ColumnaException. Both setters must run first: setColumnaDao supplies the DAO
 * and setTransactionManagerSpring builds the template that every operation shares. A propagation
 * value set on that shared template by a read persists for later writes.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.ColumnaDao;
import com.midero.workflow.exception.ColumnaDuplicateException;
import com.midero.workflow.exception.ColumnaException;
import com.midero.workflow.exception.ColumnaNotFoundException;
import com.midero.workflow.negocio.Columna;
import com.midero.workflow.service.ColumnaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ColumnaServiceImpl implements ColumnaService {


	private ColumnaDao columnaDao;
	
	/**
	 * Shared by all operations and replaced wholesale by setTransactionManagerSpring. A null
	 * template makes every operation end in the generic ColumnaException.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	
	
	/**
	 * The synchronized lock keeps concurrent callers on this one instance from computing the same
	 * next id. It offers no guarantee across separate instances or processes.
	 */
	public synchronized void grabarColumna(final Columna columna) throws ColumnaException {
		try{
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						// Both null and 0 mean the caller left the id empty. With a last id of 99,
						// the new Columna becomes 100, and a preset id such as 15 is kept.
						if( columna.getIdColumna() == null  || columna.getIdColumna().equals(new Long(0L)) ) {
							columna.setIdColumna( new Long(columnaDao.getLastId().longValue() + 1L) );
						}
						// If grabar throws a runtime exception, the template rolls back before the
						// error reaches the catches. The id assigned just above remains on the
						// caller's object either way.
						columnaDao.grabar(columna);
					}
				});
			
			
		}catch(DataAccessException ex){
			// Every DataAccessException here, whether from reading the last id or from the insert,
			// becomes ColumnaDuplicateException.
			String msg = "Columna ya existe en la base de datos.";
			throw new ColumnaDuplicateException(msg, ex);
		}
		catch(Exception e){
			String msg = "Columna no pudo ser grabado.";
			throw new ColumnaException(msg, e);
		}		
		
	}

	public List listarColumna( final Filtro filtro) throws ColumnaException {
		try{
			// REQUIRED makes this read join any transaction the caller already holds. Because the
			// value lives on the shared template, it carries over to other methods until the
			// template is rebuilt.
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List)this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					// The DAO result is returned as a raw List with no copying or filtering here.
					return columnaDao.listAll(filtro);
				}
			});
		}catch(DataAccessException ex){
			String msg = "La lista de Columna no pudo ser leida.";
			throw new ColumnaException( msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new ColumnaException(msg, e);
		}
    }

	public Columna leerColumna(final Long id) throws ColumnaException {
		try {
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// A ClassCastException from an unexpected DAO result falls into the generic catch. A
			// null lookup result is returned as null.
			return (Columna) this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
						return columnaDao.buscar(id);
					}
			});
		}
		catch(DataAccessException ex){
			String msg = "Columna no existe en la base de datos.";
			throw new ColumnaNotFoundException(msg, ex);
		}
		catch(Exception e){
			String msg = "Columna no pudo leerse desde la base de datos.";
			throw new ColumnaException(msg, e);
		}	
		
	}

	public void borrarColumna( final Long id) throws ColumnaException {
		try {
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						columnaDao.borrar(id);
					}
				});
			
			
			
		} catch (DataAccessException ex) {
			String msg = "La Columna no pudo borrase.";
			// Delete failures from the data layer surface as ColumnaNotFoundException, not as the
			// generic ColumnaException.
			throw new ColumnaNotFoundException(msg, ex);
    	}
		catch(Exception e){
			String msg = "Error general.";
			throw new ColumnaException(msg, e);
		}	
		
	}

	public void actualizarColumna(final Columna columna) throws ColumnaException {
		try{
			
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						columnaDao.actualizar(columna);
					}
				});
			
			
		}catch(DataAccessException ex){
			String msg = "No se pudo actualizar Columna.";
			// The same mapping applies to updates: data-layer errors become not-found, and all
			// others generic.
			throw new ColumnaNotFoundException(msg, ex);
		}catch(Exception e){
			String msg = "Error general.";
			throw new ColumnaException(msg, e);
		}		
	}



	public ColumnaDao getColumnaDao() {
		return columnaDao;
	}

	public void setColumnaDao(ColumnaDao columnaDao) {
		this.columnaDao = columnaDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		// Rebuilding the template resets propagation to its default and drops whatever earlier
		// calls set.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}

	
}
