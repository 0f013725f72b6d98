/*
 * Wraps each AtributoProcesoTarea DAO operation (save, list, read, delete, update, batch save and
 * filtered delete) in a transaction from a Spring TransactionTemplate. Every failure is turned
 * into an AtributoProcesoTareaException or an AtributoProcesoTareaDuplicateException, with the
 * original exception as cause. The DAO arrives through its setter, and the template is built from
 * the manager given to setTransactionManagerSpring, so both setters must run before any service
 * method. Each method passes an anonymous callback that closes over its final arguments, and the
 * template rolls back when that callback throws a runtime exception.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoProcesoTareaDao;
import com.midero.workflow.exception.AtributoProcesoTareaDuplicateException;
import com.midero.workflow.exception.AtributoProcesoTareaException;
import com.midero.workflow.negocio.AtributoProcesoTarea;
import com.midero.workflow.service.AtributoProcesoTareaService;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Implementacion de la clase de servicios para la entidad AtributoProcesoTarea.
 */
public class AtributoProcesoTareaServiceImpl implements AtributoProcesoTareaService {
    private Logger log = Logger.getLogger(AtributoProcesoTareaServiceImpl.class);

    private AtributoProcesoTareaDao atributoProcesoTareaDao;
    /**
     * Created only by setTransactionManagerSpring and null until then. The read methods change its
     * propagation, and the change stays on this one shared instance for every later call.
     */
    private TransactionTemplate transactionTemplateSpring;
    
    /**
     * Synchronized on this service object so that two calls on it cannot both read the same last
     * id before either one saves.
     */
    public synchronized void grabarAtributoProcesoTarea(final AtributoProcesoTarea atributoProcesoTarea) throws AtributoProcesoTareaException{
		try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
					// A null or 0 id marks a new record and is replaced by the DAO's last id plus
					// one, so a last id of 41 gives 42; the read and the save share one
					// transaction. Any other id is saved as given.
					if(atributoProcesoTarea.getIdAtribTarPro()==null||atributoProcesoTarea.getIdAtribTarPro().equals(new Long(0))){
						atributoProcesoTarea.setIdAtribTarPro(new Long(atributoProcesoTareaDao.getLastId().longValue()+1));
					}
					atributoProcesoTareaDao.grabar(atributoProcesoTarea);
                }
            });
        } catch (DataAccessException e) {
            // Any DataAccessException, from the id lookup or from the save, is reported as a
            // duplicate, whatever its actual cause.
            String msj = "AtributoProcesoTarea ya existe en la base de datos.";        
    		throw new AtributoProcesoTareaDuplicateException(msj, e);
		} catch (Exception e) {
            // Other exceptions, such as a runtime error inside the callback, become a general save
            // failure that keeps the original as cause.
            String msj = "AtributoProcesoTarea no pudo ser grabado.";
            throw new AtributoProcesoTareaException(msj, e);
        }
	}
    
    public List listarAtributoProcesoTarea(final Filtro filtro) throws AtributoProcesoTareaException{
		try {
            // REQUIRED makes the list join a caller's running transaction if there is one, and
            // otherwise open its own.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            // The callback's Object result is cast to List and returned unchanged, so whatever the
            // DAO gives for the filter, including null, passes straight through.
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return atributoProcesoTareaDao.listAll(filtro);
                }
            });
            
        } catch (DataAccessException e) {
            String msj = "La lista de AtributoProcesoTarea no pudo ser leida.";
            throw new AtributoProcesoTareaException(msj, e);            
	    } catch (Exception e) {
    		String msj = "Error general.";
	     	throw new AtributoProcesoTareaException(msj, e);
        }	
	}
	
	
	/**
	 * Runs the DAO lookup in a REQUIRED transaction and casts the result; if buscar returns null,
	 * the caller gets null rather than an exception.
	 */
	public AtributoProcesoTarea leerAtributoProcesoTarea(final Long id) throws AtributoProcesoTareaException{
		try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (AtributoProcesoTarea)transactionTemplateSpring.execute(new TransactionCallback() {
	            public Object doInTransaction(TransactionStatus status) {
                	return atributoProcesoTareaDao.buscar(id);
		        }
		    });
            
        } catch (DataAccessException e) {
	        // A DataAccessException is worded as not found but is still thrown as the base
	        // exception type.
	        String msj = "AtributoProcesoTarea no existe en la base de datos.";
            throw new AtributoProcesoTareaException(msj, e);
        } catch (Exception e) {
            String msj = "AtributoProcesoTarea no pudo leerse desde la base de datos.";
            throw new AtributoProcesoTareaException(msj, e);
		}
	}
	
		
	/**
	 * Deletes by id in one transaction; a DataAccessException and any other exception are both
	 * wrapped in AtributoProcesoTareaException.
	 */
	public void borrarAtributoProcesoTarea(final Long id) throws AtributoProcesoTareaException{
		try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
	        		atributoProcesoTareaDao.borrar(id);
	            }
	        });
        } catch (DataAccessException e) {
            String msj = "La DetalleTramiteAlarma no pudo borrase.";
            throw new AtributoProcesoTareaException(msj, e);
        } catch (Exception e) {
            String msj = "Error general.";
            throw new AtributoProcesoTareaException(msj, e);
		}	
	}
	
	
	/**
	 * Hands the entity straight to the DAO update, with no id check and no id assignment, unlike
	 * grabarAtributoProcesoTarea.
	 */
	public void actualizarAtributoProcesoTarea(final AtributoProcesoTarea procesoTarea) throws AtributoProcesoTareaException{
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
        				atributoProcesoTareaDao.actualizar(procesoTarea);
	            }
	        });
		} catch (DataAccessException e) {
            String msj = "No se pudo actualizar AtributoProcesoTarea.";
            throw new AtributoProcesoTareaException(msj, e);		
        }catch (Exception e) {
            String msj = "Error general.";
            throw new AtributoProcesoTareaException(msj, e);
		}
			
	}
	
	
	/**
	 * Saves every element through grabar in one transaction, and no id is generated here, so each
	 * element keeps the id it already holds. A null list throws NullPointerException before the
	 * try, so that exception is not wrapped.
	 */
	public void actualizarListaAtributoProcesoTarea(final List procesoTareaList) throws AtributoProcesoTareaException{
			
		// An empty list returns at once without opening a transaction.
		if(!procesoTareaList.isEmpty()){
			try {
	            // Declared final so the anonymous callback can use it; it is taken before the
	            // transaction begins.
	            final Iterator iter = procesoTareaList.iterator();
				transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
					// If any save throws, the loop stops and the template rolls back the single
					// transaction that all the earlier saves in this call ran in.
					while (iter.hasNext()) {
						// An element of another type throws ClassCastException, which is caught by
						// the general catch below.
						AtributoProcesoTarea procesoTarea = (AtributoProcesoTarea) iter.next();
						atributoProcesoTareaDao.grabar(procesoTarea);
					}
	            }
	        	});
	    	}catch (DataAccessException e) {
	            // As with the single save, a DataAccessException on any element is reported as a
	            // duplicate for the whole list.
	            String msj = "La lista de AtributoProcesoTarea no se pudo grabar.";        
    			throw new AtributoProcesoTareaDuplicateException(msj, e);
			} catch (Exception e) {
            	String msj = "La lista de AtributoProcesoTarea no se pudo grabar.";
            	throw new AtributoProcesoTareaException(msj, e);
			}
		}	
	}
	
	/**
	 * Deletes whatever the DAO's borrarAll matches for the filter, inside one transaction.
	 */
	public void borrarTodos(final Filtro filtro) throws AtributoProcesoTareaException{
		try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(TransactionStatus status) {
	            	atributoProcesoTareaDao.borrarAll(filtro);
	            }
	        });
        } catch (DataAccessException e) {
            String msj = "La lista no pudo borrase.";
            throw new AtributoProcesoTareaException(msj, e);
        } catch (Exception e) {
            String msj = "Error general.";
            throw new AtributoProcesoTareaException(msj, e);
		}		
	}
	
////////////////////////////////////////////////////////////////
///////////METODOS GETTERS SETTERS SPRING
////////////////////////////////////////////////////////////////	
    public AtributoProcesoTareaDao getAtributoProcesoTareaDao() {
		return atributoProcesoTareaDao;
	}
	
	public void setAtributoProcesoTareaDao(
			AtributoProcesoTareaDao atributoProcesoTareaDao) {
		this.atributoProcesoTareaDao = atributoProcesoTareaDao;
	}

    public PlatformTransactionManager getTransactionManagerSpring() {
        // Throws NullPointerException if called before setTransactionManagerSpring.
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Builds a new template on each call, so any propagation set on the previous template is
        // lost.
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }   
        
}
