/*
 * Handles persistence of DetalleTramiteHis records. Each of the five operations passes its DAO
 * call on DetalleTramiteHisDao to a Spring TransactionTemplate, which commits on normal return and
 * rolls back on a runtime exception. Creation also assigns the next id when the record has none.
 * Exceptions are converted into DetalleTramiteHisException or its duplicate and not-found
 * variants. setDetalleTramiteHisDao and setTransactionManagerSpring must run before any operation,
 * and the single template they feed is shared, so settings made by one call affect the others.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.DetalleTramiteHisDao;
import com.midero.workflow.exception.DetalleTramiteHisDuplicateException;
import com.midero.workflow.exception.DetalleTramiteHisException;
import com.midero.workflow.exception.DetalleTramiteHisNotFoundException;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.service.DetalleTramiteHisService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class DetalleTramiteHisServiceImpl implements DetalleTramiteHisService {


	/**
	 * The only route to the database for this service.
	 */
	private DetalleTramiteHisDao detalleTramiteHisDao;
	
	/**
	 * Null until setTransactionManagerSpring is called. Until then each operation throws a
	 * NullPointerException inside its try block, which surfaces as DetalleTramiteHisException.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	
	
	/**
	 * Synchronized on this instance so that reading the last id and inserting cannot interleave
	 * between threads that share it. Instances and processes outside this lock can still collide.
	 */
	public synchronized void grabarDetalleTramiteHis(final DetalleTramiteHis detalleTramiteHis) throws DetalleTramiteHisException {
		try{
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						// Null and 0 both mean no id yet. A last id of 1000 gives the new record
						// 1001, and an existing id such as 3 is left alone.
						if( detalleTramiteHis.getIdDetalleTramiteHis() == null  || detalleTramiteHis.getIdDetalleTramiteHis().equals(new Long(0L)) ) {
							// The new id goes onto the caller's object before the insert. If the
							// insert fails and rolls back, the object keeps that id, and a second
							// attempt saves under it without drawing again.
							detalleTramiteHis.setIdDetalleTramiteHis( new Long(detalleTramiteHisDao.getLastId().longValue() + 1L) );
						}
						detalleTramiteHisDao.grabar(detalleTramiteHis);
					}
				});
			
			
		}catch(DataAccessException ex){
			// Any DataAccessException from getLastId or grabar is reported as a duplicate. The
			// clause sits above catch(Exception) because Java forbids catching a subclass after
			// its superclass.
			String msg = "DetalleTramiteHis ya existe en la base de datos.";
			throw new DetalleTramiteHisDuplicateException(msg, ex);
		}
		catch(Exception e){
			String msg = "DetalleTramiteHis no pudo ser grabado.";
			throw new DetalleTramiteHisException(msg, e);
		}		
		
	}

	public List listarDetalleTramiteHis( final Filtro filtro) throws DetalleTramiteHisException {
		try{
			// Joins the caller's transaction if one is open, or else starts one. The setting stays
			// on the shared template afterwards.
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List)this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					// The raw result of listAll is returned unchanged after a cast to List.
					return detalleTramiteHisDao.listAll(filtro);
				}
			});
		}catch(DataAccessException ex){
			String msg = "La lista de DetalleTramiteHis no pudo ser leida.";
			throw new DetalleTramiteHisException( msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new DetalleTramiteHisException(msg, e);
		}
    }

	public DetalleTramiteHis leerDetalleTramiteHis(final Long id) throws DetalleTramiteHisException {
		try {
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// Returns whatever buscar yields, including null.
			return (DetalleTramiteHis) this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
						return detalleTramiteHisDao.buscar(id);
					}
			});
		}
		catch(DataAccessException ex){
			// A DataAccessException during the lookup becomes DetalleTramiteHisNotFoundException,
			// and other errors become the generic exception.
			String msg = "DetalleTramiteHis no existe en la base de datos.";
			throw new DetalleTramiteHisNotFoundException(msg, ex);
		}
		catch(Exception e){
			String msg = "DetalleTramiteHis no pudo leerse desde la base de datos.";
			throw new DetalleTramiteHisException(msg, e);
		}	
		
	}

	public void borrarDetalleTramiteHis( final Long id) throws DetalleTramiteHisException {
		try {
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						detalleTramiteHisDao.borrar(id);
					}
				});
			
			
			
		} catch (DataAccessException ex) {
			// Delete errors from the data layer are reported as not found.
			String msg = "La DetalleTramiteHis no pudo borrase.";
			throw new DetalleTramiteHisNotFoundException(msg, ex);
    	}
		catch(Exception e){
			String msg = "Error general.";
			throw new DetalleTramiteHisException(msg, e);
		}	
		
	}

	public void actualizarDetalleTramiteHis(final DetalleTramiteHis detalleTramiteHis) throws DetalleTramiteHisException {
		try{
			
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						detalleTramiteHisDao.actualizar(detalleTramiteHis);
					}
				});
			
			
		}catch(DataAccessException ex){
			String msg = "No se pudo actualizar DetalleTramiteHis.";
			// Update errors from the data layer are also reported as not found.
			throw new DetalleTramiteHisNotFoundException(msg, ex);
		}catch(Exception e){
			String msg = "Error general.";
			throw new DetalleTramiteHisException(msg, e);
		}		
	}



	public DetalleTramiteHisDao getDetalleTramiteHisDao() {
		return detalleTramiteHisDao;
	}

	public void setDetalleTramiteHisDao(DetalleTramiteHisDao detalleTramiteHisDao) {
		this.detalleTramiteHisDao = detalleTramiteHisDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		// Goes through the template, so it throws an unwrapped NullPointerException before the
		// manager is set.
		return this.transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		// Replaces the shared template with a new default-configured one, discarding propagation
		// set by earlier calls.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}

	
}
