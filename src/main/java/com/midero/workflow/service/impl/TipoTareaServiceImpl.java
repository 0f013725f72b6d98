/*
 * Saves, lists, reads, deletes and updates task types by running each DAO call inside a Spring
 * TransactionTemplate. The DAO comes in through setTipoTareaDao, and the template is built only
 * when setTransactionManagerSpring is called, so both setters must run before any data method.
 * Data access failures are translated into the TipoTarea exception family, with the specific type
 * chosen by the operation, and every other exception becomes the generic one.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TipoTareaDao;
import com.midero.workflow.exception.TipoTareaDuplicateException;
import com.midero.workflow.exception.TipoTareaException;
import com.midero.workflow.exception.TipoTareaNotFoundException;
import com.midero.workflow.negocio.TipoTarea;
import com.midero.workflow.service.TipoTareaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoTareaServiceImpl implements TipoTareaService {
    
    private TipoTareaDao tipoTareaDao;
    /**
     * Shared by all five data methods; the REQUIRED propagation set by the list and read methods
     * stays on it for later saves, deletes and updates.
     */
    private TransactionTemplate transactionTemplateSpring;
    
    public TipoTareaServiceImpl() {
    }
    
    /**
     * Synchronized so that two saves through this instance cannot both read the same last id and
     * assign the same new one.
     */
    public synchronized void grabarTipoTarea(final TipoTarea tipoTarea) throws TipoTareaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // A null or zero id marks a new record and gets the DAO's last id plus one,
                    // for example 7 becomes 8; a nonzero id is sent to the DAO unchanged.
                    if(tipoTarea.getIdTipoTarea() == null
                            || tipoTarea.getIdTipoTarea().equals(new Long(0))) {
                        tipoTarea.setIdTipoTarea(new Long(tipoTareaDao.getLastId().longValue() + 1));
                    }
                    tipoTareaDao.grabar(tipoTarea);
                }
            });
        } catch (DataAccessException ex) {
            // Every DataAccessException from the save is reported as a duplicate after the
            // template's rollback, whatever its real cause.
            String msg = "TipoTarea ya existe en la base de datos.";
            throw new TipoTareaDuplicateException(msg, ex);
        } catch (Exception e) {
            // Other failures, including a NullPointerException when getLastId returns null, end up
            // in the generic exception.
            String msg = "TipoTarea no pudo ser grabado.";
            throw new TipoTareaException(msg, e);
        }
    }
    
    public List listarTipoTarea(final Filtro filtro) throws TipoTareaException {
        try {
            // Propagation is reset to REQUIRED on the shared template, so the query joins an outer
            // transaction when one exists.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return tipoTareaDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TipoTarea no pudo ser leida.";
            throw new TipoTareaException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoTareaException(msg, e);
        }
    }
    
    public TipoTarea leerTipoTarea(final Long id) throws TipoTareaException{
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (TipoTarea) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return tipoTareaDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            // A read that fails in the data layer becomes TipoTareaNotFoundException.
            String msg = "TipoTarea no existe en la base de datos.";
            throw new TipoTareaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "TipoTarea no pudo leerse desde la base de datos.";
            throw new TipoTareaException(msg, e);
        }
    }
    
    public void borrarTipoTarea(final Long id) throws TipoTareaException{
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tipoTareaDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            // Both delete and update map a DataAccessException to not found, keeping the original
            // as cause.
            String msg = "La TipoTarea no pudo borrase.";
            throw new TipoTareaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoTareaException(msg, e);
        }
    }
    
    public void actualizarTipoTarea(final TipoTarea tipoTarea) throws TipoTareaException{
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tipoTareaDao.actualizar(tipoTarea);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar TipoTarea.";
            throw new TipoTareaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoTareaException(msg, e);
        }
    }
    
    public TipoTareaDao getTipoTareaDao() {
        return tipoTareaDao;
    }
    
    public void setTipoTareaDao(TipoTareaDao tipoTareaDao) {
        this.tipoTareaDao = tipoTareaDao;
    }
    
    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }
    
    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // A new template is built on every call, so whatever settings the old one carried are
        // lost.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
    
    
}
