/*
 * Runs save, list, read, delete and update for AtributoValorHis through the DAO, each inside a
 * transaction from a Spring TransactionTemplate. Failures are rethrown as
 * AtributoValorHisException, AtributoValorHisDuplicateException or
 * AtributoValorHisNotFoundException, depending on the method and the kind of error. The template
 * exists only after setTransactionManagerSpring runs, and the DAO comes through its own setter, so
 * both must be set before use. The save fills in an id when none is given, and the two read
 * methods set REQUIRED propagation on the shared template before running.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoValorHisDao;
import com.midero.workflow.exception.AtributoValorHisDuplicateException;
import com.midero.workflow.exception.AtributoValorHisException;
import com.midero.workflow.exception.AtributoValorHisNotFoundException;
import com.midero.workflow.negocio.AtributoValorHis;
import com.midero.workflow.service.AtributoValorHisService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Implementacion de la clase de servicios para la entidad AtributoValorHis.
 */
public class AtributoValorHisServiceImpl implements AtributoValorHisService {
    private AtributoValorHisDao atributoValorHisDao;
    /**
     * Null until setTransactionManagerSpring runs; every method executes through this one
     * instance.
     */
    private TransactionTemplate transactionTemplateSpring;

	/**
	 * Synchronized per service object, so two concurrent calls on it cannot interleave the last-id
	 * read and the save.
	 */
	public synchronized void grabarAtributoValorHis(final AtributoValorHis atributoValorHis) throws AtributoValorHisException{
		try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
					// A null or 0 id is replaced inside the transaction with the DAO's last id
					// plus one, so a last id of 7 gives 8; any other id is kept.
					if(atributoValorHis.getIdAtributoValorHis()==null||atributoValorHis.getIdAtributoValorHis().equals(new Long(0))){
						atributoValorHis.setIdAtributoValorHis(new Long(atributoValorHisDao.getLastId().longValue()+1));
					}
					atributoValorHisDao.grabar(atributoValorHis);
	            }
	        });
        } catch (DataAccessException ex) {
            // Any DataAccessException here, from the id lookup or from the save, becomes
            // AtributoValorHisDuplicateException.
            String msg = "AtributoValorHis ya existe en la base de datos.";        
			throw new AtributoValorHisDuplicateException(msg, ex);
		} catch (Exception e) {
            String msg = "AtributoValorHis no pudo ser grabado.";
            throw new AtributoValorHisException(msg, e);
        }
	}
    
    public List listarAtributoValorHis(final Filtro filtro) throws AtributoValorHisException{
		try {
            // REQUIRED makes the list join a running transaction or start one, and the setting
            // stays on the shared template afterwards.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return atributoValorHisDao.listAll(filtro);
                }
            });
            
        } catch (DataAccessException ex) {
            // A list read failure is thrown as the base exception, not as the not-found type that
            // leerAtributoValorHis uses.
            String msg = "La lista de AtributoValorHis no pudo ser leida.";
            throw new AtributoValorHisException(msg, ex);            
	    } catch (Exception e) {
    		String msg = "Error general.";
	     	throw new AtributoValorHisException(msg, e);
        }	
	}
	
	/**
	 * Returns the DAO result cast to AtributoValorHis, so a null from buscar is returned as null.
	 */
	public AtributoValorHis leerAtributoValorHis(final Long id) throws AtributoValorHisException{
		try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (AtributoValorHis)transactionTemplateSpring.execute(new TransactionCallback() {
	            public Object doInTransaction(TransactionStatus status) {
                	return atributoValorHisDao.buscar(id);
		        }
		    });
            
        } catch (DataAccessException ex) {
	        String msg = "AtributoValorHis no existe en la base de datos.";
            // Unlike the list read, a DataAccessException here is thrown as
            // AtributoValorHisNotFoundException.
            throw new AtributoValorHisNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "AtributoValorHis no pudo leerse desde la base de datos.";
            throw new AtributoValorHisException(msg, e);
		}
	}

    /**
     * Deletes by id; a DataAccessException is reported as not found and any other exception as a
     * general error.
     */
    public void borrarAtributoValorHis(final Long id) throws AtributoValorHisException {
    	try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
	        		atributoValorHisDao.borrar(id);
	            }
	        });
        } catch (DataAccessException ex) {
    		String msg = "La AtributoValorHis no pudo borrase.";
    		throw new AtributoValorHisNotFoundException(msg, ex);
		} catch (Exception e) {
    		String msg = "Error general.";
        	throw new AtributoValorHisException(msg, e);
        }			
    }

    /**
     * Updates the entity as given, with no id check; a DataAccessException is mapped to
     * AtributoValorHisNotFoundException.
     */
    public void actualizarAtributoValorHis(final AtributoValorHis atributoValorHis) throws AtributoValorHisException{
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
       				atributoValorHisDao.actualizar(atributoValorHis);
	            }
	        });
		} catch (DataAccessException ex) {
            String msg = "No se pudo actualizar AtributoValorHis.";
            throw new AtributoValorHisNotFoundException(msg, ex);		
        }catch (Exception e) {
            String msg = "Error general.";
            throw new AtributoValorHisException(msg, e);
		}
    }

////////////////////////////////////////////////////////////////
///////////METODOS GETTERS SETTERS SPRING
////////////////////////////////////////////////////////////////	
    public AtributoValorHisDao getAtributoValorHisDao() {
		return atributoValorHisDao;
	}
	
	public void setAtributoValorHisDao(
			AtributoValorHisDao atributoValorHisDao) {
		this.atributoValorHisDao = atributoValorHisDao;
	}

    public PlatformTransactionManager getTransactionManagerSpring() {
        // Throws NullPointerException if setTransactionManagerSpring has not run yet.
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Each call replaces the template and discards any propagation set on the old one.
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }   
        
}
