/*
 * Runs each create, list, read, delete and update of a ClaseJava inside a Spring
 * TransactionTemplate wrapped around the injected ClaseJavaDao. Every failure is turned into a
 * ClaseJavaException or one of its duplicate and not-found variants. The template is built only
 * when setTransactionManagerSpring runs, so that setter and setClaseJavaDao must both be called
 * before any operation. All five operations share one template instance, so a propagation setting
 * made by one call stays in effect for the others.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.ClaseJavaDao;
import com.midero.workflow.exception.ClaseJavaDuplicateException;
import com.midero.workflow.exception.ClaseJavaException;
import com.midero.workflow.exception.ClaseJavaNotFoundException;
import com.midero.workflow.negocio.ClaseJava;
import com.midero.workflow.service.ClaseJavaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ClaseJavaServiceImpl implements ClaseJavaService {


	private ClaseJavaDao claseJavaDao;
	
	/**
	 * Created by setTransactionManagerSpring. While it is still null, each operation fails with a
	 * NullPointerException, which the generic catch wraps as ClaseJavaException.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	
	
	/**
	 * Synchronized so that two callers on this instance cannot both read the same last id and
	 * assign it twice. The lock does not reach other instances or other processes.
	 */
	public synchronized void grabarClaseJava(final ClaseJava claseJava) throws ClaseJavaException {
		try{
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						// A null or zero id counts as unassigned. For example, if getLastId
						// returns 41 the entity gets 42, while an entity that already has id 7
						// keeps it.
						if( claseJava.getIdClaseJava() == null  || claseJava.getIdClaseJava().equals(new Long(0L)) ) {
							// The id is written into the caller's object before grabar runs. If
							// the insert throws, the template rolls the transaction back, but the
							// object still carries the new id, so a retry skips this branch and
							// reuses it.
							claseJava.setIdClaseJava( new Long(claseJavaDao.getLastId().longValue() + 1L) );
						}
						claseJavaDao.grabar(claseJava);
					}
				});
			
			
		}catch(DataAccessException ex){
			// Any DataAccessException from either getLastId or grabar is reported as a duplicate.
			// This clause must come before catch(Exception), because Java rejects a subclass catch
			// placed after its superclass.
			String msg = "ClaseJava ya existe en la base de datos.";
			throw new ClaseJavaDuplicateException(msg, ex);
		}
		catch(Exception e){
			String msg = "ClaseJava no pudo ser grabado.";
			throw new ClaseJavaException(msg, e);
		}		
		
	}

	public List listarClaseJava( final Filtro filtro) throws ClaseJavaException {
		try{
			// PROPAGATION_REQUIRED joins a transaction already open on the calling thread or else
			// starts a new one. The setting is stored on the shared template, so it also governs
			// later grabar, borrar and actualizar calls.
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List)this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					// Whatever listAll returns is cast to a raw List and handed back unchanged. A
					// non-List result would raise a ClassCastException, which lands in the generic
					// catch.
					return claseJavaDao.listAll(filtro);
				}
			});
		}catch(DataAccessException ex){
			String msg = "La lista de ClaseJava no pudo ser leida.";
			throw new ClaseJavaException( msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new ClaseJavaException(msg, e);
		}
    }

	/**
	 * A null from buscar is passed through as null. Only a DataAccessException is reported as not
	 * found.
	 */
	public ClaseJava leerClaseJava(final Long id) throws ClaseJavaException {
		try {
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (ClaseJava) this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
						return claseJavaDao.buscar(id);
					}
			});
		}
		catch(DataAccessException ex){
			String msg = "ClaseJava no existe en la base de datos.";
			throw new ClaseJavaNotFoundException(msg, ex);
		}
		catch(Exception e){
			String msg = "ClaseJava no pudo leerse desde la base de datos.";
			throw new ClaseJavaException(msg, e);
		}	
		
	}

	public void borrarClaseJava( final Long id) throws ClaseJavaException {
		try {
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						claseJavaDao.borrar(id);
					}
				});
			
			
			
		} catch (DataAccessException ex) {
			// A data-access failure during delete is mapped to the not-found variant, and anything
			// else to the generic exception.
			String msg = "La ClaseJava no pudo borrase.";
			throw new ClaseJavaNotFoundException(msg, ex);
    	}
		catch(Exception e){
			String msg = "Error general.";
			throw new ClaseJavaException(msg, e);
		}	
		
	}

	public void actualizarClaseJava(final ClaseJava claseJava) throws ClaseJavaException {
		try{
			
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						claseJavaDao.actualizar(claseJava);
					}
				});
			
			
		}catch(DataAccessException ex){
			String msg = "No se pudo actualizar ClaseJava.";
			throw new ClaseJavaNotFoundException(msg, ex);
		}catch(Exception e){
			String msg = "Error general.";
			throw new ClaseJavaException(msg, e);
		}		
	}



	public ClaseJavaDao getClaseJavaDao() {
		return claseJavaDao;
	}

	public void setClaseJavaDao(ClaseJavaDao claseJavaDao) {
		this.claseJavaDao = claseJavaDao;
	}

	/**
	 * Reads through the template, so calling it before setTransactionManagerSpring throws an
	 * unwrapped NullPointerException.
	 */
	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionTemplateSpring.getTransactionManager();
	}

	/**
	 * Each call replaces the template with a fresh one carrying default settings, discarding any
	 * propagation set earlier.
	 */
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}

	
}
