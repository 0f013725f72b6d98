/*
 * Provides transactional create, read, list, update and delete of FlujoCondicion records over a
 * FlujoCondicionDao, plus two fixed arrays of parenthesis strings. Each operation wraps one or
 * more DAO calls in the shared TransactionTemplate, then turns failures into
 * FlujoCondicionException or one of its more specific types. setTransactionManagerSpring must be
 * called before any operation, because that is the only place the template is built. Saving fills
 * in a missing id from the DAO's last id and a missing order from the DAO's order for the parent
 * Flujo, and these values are written back onto the caller's object.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.FlujoCondicionDao;
import com.midero.workflow.exception.FlujoCondicionDuplicateException;
import com.midero.workflow.exception.FlujoCondicionException;
import com.midero.workflow.exception.FlujoCondicionNotFoundException;
import com.midero.workflow.negocio.FlujoCondicion;
import com.midero.workflow.service.FlujoCondicionService;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class FlujoCondicionServiceImpl implements FlujoCondicionService {

	private static final Logger log = Logger.getLogger(FlujoCondicionServiceImpl.class);
	/**
	 * Data access object that every operation delegates to; it is set through setFlujoCondicionDao
	 * and is never checked for null here.
	 */
	private FlujoCondicionDao  flujoCondicionDao;	// DAo
	/**
	 * Template shared by all methods. It is built only in setTransactionManagerSpring, and the
	 * list and read methods change its propagation setting in place.
	 */
	private TransactionTemplate transactionTemplateSpring;	// Transaction Manager
	//==========================================================================================
	// Add / Update / Lista / Borrar / Actualizar
	//==========================================================================================

	/* (non-Javadoc)
	 * @see com.midero.workflow.service.FlujoCondicionService#grabarFlujoCondicion(com.midero.workflow.negocio.FlujoCondicion)
	 */
	@Override
	public synchronized void grabarFlujoCondicion(final FlujoCondicion  flujoCondicion) throws FlujoCondicionException{
		  try
		  {
			  // A runtime exception thrown inside the callback makes the template roll back and
			  // then rethrow it, so the id and order lookups and the insert either all commit or
			  // all roll back.
			  transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {

				 protected void doInTransactionWithoutResult(TransactionStatus status) {

					 // A null or zero id means the record is new. It gets the DAO's last id plus
					 // one; for example, a last id of 41 gives 42. The method is synchronized, so
					 // on this instance two saves cannot read the same last id. A null from
					 // getLastId throws a NullPointerException, which ends in the generic handler.
					 if
			           (flujoCondicion.getIdFlujoCondicion()  == null|| flujoCondicion.getIdFlujoCondicion().equals(new Long(0))){
					 	  flujoCondicion.setIdFlujoCondicion(
     			          new Long(flujoCondicionDao.getLastId().longValue() + 1));
			          }
			          // A null or zero order is replaced by the value the DAO returns for the
			          // parent Flujo's id, so getFlujo() must not be null here. A nonzero order
			          // the caller set is kept.
			          if (flujoCondicion.getOrden()  == null || flujoCondicion.getOrden().equals(new Integer(0))) {			          
				       flujoCondicion.setOrden(flujoCondicionDao.getOrden(flujoCondicion.getFlujo().getIdFlujo()));
			          }

					 flujoCondicionDao.grabar(flujoCondicion);

	             }
	      });
		}
		  catch(org.springframework.dao.DataAccessException ex)
		  {
			 // Every DataAccessException from the callback is reported as a duplicate, including
			 // one raised by getLastId or getOrden. Any other exception goes to the handler below.
			 String msg = "FlujoCondicion ya existe en la base de datos.";
			 throw new FlujoCondicionDuplicateException(msg,ex);
		  }
		  catch(Exception e)
		  {
			  String msg = "FlujoCondicion no pudo ser grabado.";
	   		  throw new FlujoCondicionException(msg,e);
	   	  }
	   }

	 /* (non-Javadoc)
	 * @see com.midero.workflow.service.FlujoCondicionService#listarFlujoCondicion(com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	@Override
	public List listarFlujoCondicion(final Filtro filtro)  throws FlujoCondicionException{
		 try
		 {
			 // This changes the shared template, so it stays in effect for every later call.
			 // REQUIRED is also the template's default.
			 transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			 return (List) transactionTemplateSpring.execute(new TransactionCallback() {
			 	 public Object doInTransaction(org.springframework.transaction.TransactionStatus status) {
			 		// The filter is passed to the DAO unchanged, and the DAO's list is returned
			 		// without being copied or checked.
			 		return flujoCondicionDao.listAll(filtro);
	             }
			 });
		}
		 catch(org.springframework.dao.DataAccessException ex)
		 {
			 String msg = "La lista de FlujoCondicion no pudo ser leida.";
			 throw new FlujoCondicionException(msg,ex);
		 }
		 catch(Exception e)
		 {
			 String msg = "Error general.";
	   		  throw new FlujoCondicionException(msg,e);
	   	 }
	   }

	/* (non-Javadoc)
	 * @see com.midero.workflow.service.FlujoCondicionService#leerFlujoCondicion(java.lang.Long)
	 */
	@Override
	public FlujoCondicion leerFlujoCondicion(final Long id)  throws FlujoCondicionException{
		 try
		 {
			 transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			 return (FlujoCondicion) transactionTemplateSpring.execute(new TransactionCallback() {
			 	 public Object doInTransaction(org.springframework.transaction.TransactionStatus status) {
			 		// Whatever the DAO returns, including null, is cast and returned. Only a
			 		// DataAccessException is turned into the not-found exception below.
			 		return flujoCondicionDao.buscar(id);
	             }
			 });
		 }
		 catch(org.springframework.dao.DataAccessException ex)
		 {
			 String msg = "FlujoCondicion no existe en la base de datos.";
			 throw new FlujoCondicionNotFoundException(msg,ex);
		 }
		 catch(Exception e)
		 {
			 String msg = "FlujoCondicion no pudo leerse desde la base de datos.";
			 throw new FlujoCondicionException(msg,e);
		 }
	   }


	/* (non-Javadoc)
	 * @see com.midero.workflow.service.FlujoCondicionService#borrarFlujoCondicion(java.lang.Long)
	 */
	@Override
	public void borrarFlujoCondicion(final Long  id) throws FlujoCondicionException{
		 try
		 {
			 transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			 	 protected void doInTransactionWithoutResult(TransactionStatus status) {
			 		flujoCondicionDao.borrar(id);
	             }
			 });
		}
		 catch(org.springframework.dao.DataAccessException ex)
		 {
			 String msg = "La FlujoCondicion no pudo borrase.";
			 // A failed delete is reported as not-found, whatever the DataAccessException says.
			 throw new FlujoCondicionNotFoundException(msg,ex);
		 }
		 catch(Exception e)
		 {
			  String msg = "Error general.";
	   		  throw new FlujoCondicionException(msg,e);
	   		  
		 }
	   }

	/* (non-Javadoc)
	 * @see com.midero.workflow.service.FlujoCondicionService#actualizarFlujoCondicion(com.midero.workflow.negocio.FlujoCondicion)
	 */
	@Override
	public void actualizarFlujoCondicion(final FlujoCondicion  flujoCondicion) throws FlujoCondicionException{
		 try
		 {
			 transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			 	 protected void doInTransactionWithoutResult(TransactionStatus status) {
			 		// The object is passed as it is. Unlike save, no id or order is filled in, so
			 		// the caller must supply them.
			 		flujoCondicionDao.actualizar(flujoCondicion);
	             }
			 });
		}
		 catch(org.springframework.dao.DataAccessException ex)
		 {
			 String msg = "No se pudo actualizar FlujoCondicion.";
			 throw new FlujoCondicionNotFoundException(msg,ex);
		 }
		 catch(Exception e)
		 {
			  String msg = "Error general.";
	   		  throw new FlujoCondicionException(msg,e);
	   	 }
	}



	//==========================================================================================
	// Getters y setters
	//==========================================================================================
	public FlujoCondicionDao getFlujoCondicionDao() {
		return flujoCondicionDao;
	}
	public void setFlujoCondicionDao(FlujoCondicionDao flujoCondicionDao) {
		this.flujoCondicionDao = flujoCondicionDao;
	}
	public PlatformTransactionManager getTransactionManagerSpring(){
		// Throws a NullPointerException if setTransactionManagerSpring has not run yet.
		return transactionTemplateSpring.getTransactionManager();
	}
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring){
		// Builds a new template each time it is called, which drops any propagation setting made
		// on the previous one.
		transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);

	}

	@Override
	public String[] devolverParentesisInicial() {
		// Index n holds n opening parentheses for n from 1 to 5, and index 0 holds a single space;
		// for example, index 3 gives "(((". A new array is built on each call.
		String[] parentesisInicial = {" ","(","((","(((","((((","(((((" };
  		
    return parentesisInicial;
	}

	@Override
	public String[] devolverParentesisFinal() {
		// Mirrors the opening array, so the same index gives the same count of closing
		// parentheses; for example, index 2 gives "))".
		String[] parentesisFinal = {" ",")","))",")))","))))",")))))" };
		
    return parentesisFinal;
	}
	
	  /* (non-Javadoc)
	   * @see com.midero.workflow.service.FlujoCondicionService#borrarTodos(com.midero.tarjetafiel.commons.filtros.Filtro)
	   */
	 @Override
	 public void borrarTodos(final Filtro filtro)throws FlujoCondicionException{
		  try
		  {
			  transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				  protected void doInTransactionWithoutResult(TransactionStatus status) {
					  // Deletes every condition the filter matches, in one transaction.
					  flujoCondicionDao.borrarAll(filtro);

	    	      }
			});
		 }
		  catch(org.springframework.dao.DataAccessException e)
		  {
			 String msj = "El FlujoCondicion no pudo borrase.";
			 // Unlike the single-record delete, a DataAccessException here becomes the base
			 // FlujoCondicionException, not the not-found one.
			 throw new FlujoCondicionException(msj,e);
		  }
		  catch(Exception e)
		  {
			 String msj = "Error general.";
			 throw new FlujoCondicionException(msj,e);
		  }
		  }
}
