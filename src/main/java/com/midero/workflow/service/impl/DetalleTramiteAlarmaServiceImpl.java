/*
 * Offers create, list, read, delete and update for DetalleTramiteAlarma records, running each DAO
 * call on DetalleTramiteAlarmaDao inside a Spring TransactionTemplate. On create, an empty id is
 * filled with the DAO's last id plus one before the insert, in the same transaction. Failures are
 * sorted by type: DataAccessException maps to a duplicate or not-found variant depending on the
 * operation, and anything else to DetalleTramiteAlarmaException. The DAO and the transaction
 * manager must both be injected through the setters before use, and one template instance serves
 * all operations.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.DetalleTramiteAlarmaDao;
import com.midero.workflow.exception.DetalleTramiteAlarmaDuplicateException;
import com.midero.workflow.exception.DetalleTramiteAlarmaException;
import com.midero.workflow.exception.DetalleTramiteAlarmaNotFoundException;
import com.midero.workflow.negocio.DetalleTramiteAlarma;
import com.midero.workflow.service.DetalleTramiteAlarmaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class DetalleTramiteAlarmaServiceImpl implements DetalleTramiteAlarmaService {


	/**
	 * Injected through setDetalleTramiteAlarmaDao. Every operation reaches the database only
	 * through this DAO.
	 */
	private DetalleTramiteAlarmaDao detalleTramiteAlarmaDao;
	
	/**
	 * Built from the transaction manager and shared by every method. Propagation changes made by
	 * the list and read methods remain on it for the rest of its life.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	
	
	/**
	 * Synchronization serializes id allocation among threads using this instance, so two threads
	 * cannot both add one to the same last id. It has no effect on other service instances or on
	 * other processes writing the table.
	 */
	public synchronized void grabarDetalleTramiteAlarma(final DetalleTramiteAlarma detalleTramiteAlarma) throws DetalleTramiteAlarmaException {
		try{
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus status) {
						// An id of null or 0 triggers allocation. If getLastId returns 250 the new
						// record is saved as 251, while a record arriving with id 12 is saved as
						// 12.
						if( detalleTramiteAlarma.getIdDetalleTramiteAlarma() == null  || detalleTramiteAlarma.getIdDetalleTramiteAlarma().equals(new Long(0L)) ) {
							// Reading the last id and inserting happen in one transaction, so a
							// failure in either step rolls back both. The id set on the caller's
							// object is not undone, however.
							detalleTramiteAlarma.setIdDetalleTramiteAlarma( new Long(detalleTramiteAlarmaDao.getLastId().longValue() + 1L) );
						}
						detalleTramiteAlarmaDao.grabar(detalleTramiteAlarma);
					}
				});
			
			
		}catch(DataAccessException ex){
			// This clause catches DataAccessException from both the id query and the insert and
			// reports both as duplicates. It has to precede catch(Exception) for the code to
			// compile.
			String msg = "DetalleTramiteAlarma ya existe en la base de datos.";
			throw new DetalleTramiteAlarmaDuplicateException(msg, ex);
		}
		catch(Exception e){
			String msg = "DetalleTramiteAlarma no pudo ser grabado.";
			throw new DetalleTramiteAlarmaException(msg, e);
		}		
		
	}

	public List listarDetalleTramiteAlarma( final Filtro filtro) throws DetalleTramiteAlarmaException {
		try{
			// REQUIRED joins an outer transaction if the caller has one, and otherwise starts a
			// new one. The value is kept on the shared template after this call returns.
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List)this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					// The list comes straight from listAll and is cast to a raw List. Any failure,
					// including a failed cast, ends in DetalleTramiteAlarmaException.
					return detalleTramiteAlarmaDao.listAll(filtro);
				}
			});
		}catch(DataAccessException ex){
			String msg = "La lista de DetalleTramiteAlarma no pudo ser leida.";
			throw new DetalleTramiteAlarmaException( msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new DetalleTramiteAlarmaException(msg, e);
		}
    }

	public DetalleTramiteAlarma leerDetalleTramiteAlarma(final Long id) throws DetalleTramiteAlarmaException {
		try {
			this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// The found record is returned as is, and null if buscar yields null.
			return (DetalleTramiteAlarma) this.transactionTemplateSpring.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
						return detalleTramiteAlarmaDao.buscar(id);
					}
			});
		}
		catch(DataAccessException ex){
			// Only data-access errors are reported as not found. Other errors, such as a cast
			// failure, use the generic exception.
			String msg = "DetalleTramiteAlarma no existe en la base de datos.";
			throw new DetalleTramiteAlarmaNotFoundException(msg, ex);
		}
		catch(Exception e){
			String msg = "DetalleTramiteAlarma no pudo leerse desde la base de datos.";
			throw new DetalleTramiteAlarmaException(msg, e);
		}	
		
	}

	public void borrarDetalleTramiteAlarma( final Long id) throws DetalleTramiteAlarmaException {
		try {
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						detalleTramiteAlarmaDao.borrar(id);
					}
				});
			
			
			
		} catch (DataAccessException ex) {
			// A data-access failure while deleting becomes the not-found variant.
			String msg = "La DetalleTramiteAlarma no pudo borrase.";
			throw new DetalleTramiteAlarmaNotFoundException(msg, ex);
    	}
		catch(Exception e){
			String msg = "Error general.";
			throw new DetalleTramiteAlarmaException(msg, e);
		}	
		
	}

	public void actualizarDetalleTramiteAlarma(final DetalleTramiteAlarma detalleTramiteAlarma) throws DetalleTramiteAlarmaException {
		try{
			
				this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
					protected void doInTransactionWithoutResult(TransactionStatus arg0) {
						detalleTramiteAlarmaDao.actualizar(detalleTramiteAlarma);
					}
				});
			
			
		}catch(DataAccessException ex){
			String msg = "No se pudo actualizar DetalleTramiteAlarma.";
			// Data-layer failures on update also become the not-found variant, and the rest become
			// the generic exception.
			throw new DetalleTramiteAlarmaNotFoundException(msg, ex);
		}catch(Exception e){
			String msg = "Error general.";
			throw new DetalleTramiteAlarmaException(msg, e);
		}		
	}



	public DetalleTramiteAlarmaDao getDetalleTramiteAlarmaDao() {
		return detalleTramiteAlarmaDao;
	}

	public void setDetalleTramiteAlarmaDao(DetalleTramiteAlarmaDao detalleTramiteAlarmaDao) {
		this.detalleTramiteAlarmaDao = detalleTramiteAlarmaDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		// Throws an unwrapped NullPointerException if called before the transaction manager is
		// set.
		return this.transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		// Creating a new template here resets its settings to defaults.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}

	
}
