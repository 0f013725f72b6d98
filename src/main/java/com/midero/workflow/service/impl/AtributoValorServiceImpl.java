/*
 * Handles AtributoValor persistence (save, list, read, delete, update, save-or-update, and a value
 * lookup by tramite id and attribute name) by running each DAO call in a transaction of a Spring
 * TransactionTemplate. Each method maps a DataAccessException to a duplicate, not-found or base
 * AtributoValorException, and any other exception to the base type with the original as cause.
 * grabarOActualizarAtributoValor picks the update or the save path by id, and the save path fills
 * a missing id from the DAO's last id. The DAO and the transaction manager must both be injected
 * through their setters before any call.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoValorDao;
import com.midero.workflow.exception.AtributoValorDuplicateException;
import com.midero.workflow.exception.AtributoValorException;
import com.midero.workflow.exception.AtributoValorNotFoundException;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.service.AtributoValorService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Implementacion de la clase de servicios para la entidad atributoValor.
 */
public class AtributoValorServiceImpl implements AtributoValorService {
    private AtributoValorDao atributoValorDao;
    /**
     * Built only by setTransactionManagerSpring. The read methods set REQUIRED on it, and that
     * setting persists for later calls.
     */
    private TransactionTemplate transactionTemplateSpring;

	/**
	 * Synchronized on the service object, so id generation and save from concurrent calls on it
	 * run one at a time.
	 */
	public synchronized void grabarAtributoValor(final AtributoValor atributoValor) throws AtributoValorException{
		try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
					// An id of null or 0 is treated as new and set to the DAO's last id plus one,
					// so 99 gives 100; other ids are saved unchanged.
					if(atributoValor.getIdAtributoValor()==null||atributoValor.getIdAtributoValor().equals(new Long(0))){
						atributoValor.setIdAtributoValor(new Long(atributoValorDao.getLastId().longValue()+1));
					}
					atributoValorDao.grabar(atributoValor);
	            }
	        });
        } catch (DataAccessException ex) {
            // Every DataAccessException from the lookup or the save is reported as a duplicate.
            String msg = "AtributoValor ya existe en la base de datos.";        
			throw new AtributoValorDuplicateException(msg, ex);
		} catch (Exception e) {
            String msg = "AtributoValor no pudo ser grabado.";
            throw new AtributoValorException(msg, e);
        }
	}
    
    public List listarAtributoValor(final Filtro filtro) throws AtributoValorException{
		try {
            // REQUIRED lets the list join a caller's transaction or open its own.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return atributoValorDao.listAll(filtro);
                }
            });
            
        } catch (DataAccessException ex) {
            String msg = "La lista de AtributoValor no pudo ser leida.";
            throw new AtributoValorException(msg, ex);            
	    } catch (Exception e) {
    		String msg = "Error general.";
	     	throw new AtributoValorException(msg, e);
        }	
	}
	
	/**
	 * Casts and returns the DAO result, so a null from buscar reaches the caller as null, while a
	 * DataAccessException becomes AtributoValorNotFoundException.
	 */
	public AtributoValor leerAtributoValor(final Long id) throws AtributoValorException{
		try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (AtributoValor)transactionTemplateSpring.execute(new TransactionCallback() {
	            public Object doInTransaction(TransactionStatus status) {
                	return atributoValorDao.buscar(id);
		        }
		    });
            
        } catch (DataAccessException ex) {
	        String msg = "AtributoValor no existe en la base de datos.";
            throw new AtributoValorNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "AtributoValor no pudo leerse desde la base de datos.";
            throw new AtributoValorException(msg, e);
		}
	}

    /**
     * Deletes by id; a DataAccessException is reported as not found.
     */
    public void borrarAtributoValor(final Long id) throws AtributoValorException {
    	try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
	        		atributoValorDao.borrar(id);
	            }
	        });
        } catch (DataAccessException ex) {
    		String msg = "La AtributoValor no pudo borrase.";
    		throw new AtributoValorNotFoundException(msg, ex);
		} catch (Exception e) {
    		String msg = "Error general.";
        	throw new AtributoValorException(msg, e);
        }			
    }

    /**
     * Updates the entity as given, with no id check; a DataAccessException is reported as not
     * found.
     */
    public void actualizarAtributoValor(final AtributoValor atributoValor) throws AtributoValorException{
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
       				atributoValorDao.actualizar(atributoValor);
	            }
	        });
		} catch (DataAccessException ex) {
            String msg = "No se pudo actualizar AtributoValor.";
            throw new AtributoValorNotFoundException(msg, ex);		
        }catch (Exception e) {
            String msg = "Error general.";
            throw new AtributoValorException(msg, e);
		}
    }
    
	/**
	 * Routes by id: a non-null, non-zero id goes to the update, and null or 0 goes to the save,
	 * which then generates the id. For example, an id of 5 is updated, and an id of 0 is saved
	 * with a new id. Whichever method is chosen opens its own transaction through the template.
	 */
	public void grabarOActualizarAtributoValor(final AtributoValor atributoValor) throws AtributoValorException {
		try {
			if (atributoValor.getIdAtributoValor() != null && !atributoValor.getIdAtributoValor().equals(new Long(0))) {
				actualizarAtributoValor(atributoValor);
			} else {
				grabarAtributoValor(atributoValor);
			}
		} catch (AtributoValorException ex) {
            // An AtributoValorException from either path is rethrown as a new base
            // AtributoValorException that carries only the message, so its specific type and cause
            // are not passed on.
            throw new AtributoValorException(ex.getMessage());
		} catch (Exception e) {
			String msg = "Error general.";
			throw new AtributoValorException(msg, e);
		}
	}

	/**
	 * Returns, as a String, whatever the DAO finds for the given tramite id and attribute name,
	 * inside a REQUIRED transaction; a null DAO result is returned as null.
	 */
	public String buscarValorTramite(final Long idTramite, final String nomBuscado) throws AtributoValorException{
	    try {
	        transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
	        return (String)transactionTemplateSpring.execute(new TransactionCallback() {
	            public Object doInTransaction(TransactionStatus status) {
	            	return atributoValorDao.buscarValorTramite(idTramite,nomBuscado);
	            }
	        });
		} catch (DataAccessException ex) {
            // A DataAccessException is worded as a missing value and thrown as
            // AtributoValorNotFoundException.
            String msg = "Valor del atributo no existe en la base de datos.";
            throw new AtributoValorNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Valor del atributo no pudo leerse desde la base de datos.";
            throw new AtributoValorException(msg, e);
		}
	}
////////////////////////////////////////////////////////////////
///////////METODOS GETTERS SETTERS SPRING
////////////////////////////////////////////////////////////////	
    public AtributoValorDao getAtributoValorDao() {
		return atributoValorDao;
	}
	
	public void setAtributoValorDao(
			AtributoValorDao atributoValorDao) {
		this.atributoValorDao = atributoValorDao;
	}

    public PlatformTransactionManager getTransactionManagerSpring() {
        // Throws NullPointerException if the transaction manager has not been set yet.
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Replaces the template on each call and drops any propagation set on the previous one.
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }   
        
}
