/*
 * Handles procedure parameters by wrapping each DAO operation in a Spring TransactionTemplate and
 * turning failures into TramiteParametro exceptions. Saving assigns the next id from the DAO's
 * last id when the entity has none, then stores it; listing and reading return the DAO's result
 * cast to the expected type. Deletes and updates have no result and report data access failures as
 * not found. The template exists only after setTransactionManagerSpring has run, and
 * getTransactionManagerSpring called before that throws a NullPointerException outside any
 * handler.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TramiteParametroDao;
import com.midero.workflow.exception.TramiteParametroDuplicateException;
import com.midero.workflow.exception.TramiteParametroException;
import com.midero.workflow.exception.TramiteParametroNotFoundException;
import com.midero.workflow.negocio.TramiteParametro;
import com.midero.workflow.service.TramiteParametroService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TramiteParametroServiceImpl implements TramiteParametroService {
    
    private TramiteParametroDao tramiteParametroDao;
    /**
     * Created by the transaction manager setter and shared by all calls, so settings changed on it
     * by one method apply to the next.
     */
    private TransactionTemplate transactionTemplateSpring;
    
    public TramiteParametroServiceImpl() {
    }
    
    /**
     * Synchronized so that concurrent saves through this instance do not compute the same next id
     * from getLastId.
     */
    public synchronized void grabarTramiteParametro(final TramiteParametro tramiteParametro) throws TramiteParametroException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // Only a null or zero id is replaced, using the last id plus one, so with 99
                    // stored the new record gets 100; an explicit id is kept.
                    if(tramiteParametro.getIdTramiteParametro() == null
                            || tramiteParametro.getIdTramiteParametro().equals(new Long(0))) {
                        tramiteParametro.setIdTramiteParametro(new Long(tramiteParametroDao.getLastId().longValue() + 1));
                    }
                    tramiteParametroDao.grabar(tramiteParametro);
                }
            });
        } catch (DataAccessException ex) {
            // The template rolls back and rethrows the callback's exception, and any
            // DataAccessException is labeled a duplicate here.
            String msg = "TramiteParametro ya existe en la base de datos.";
            throw new TramiteParametroDuplicateException(msg, ex);
        } catch (Exception e) {
            // A null entity, a null last id or a missing template reaches this branch as a runtime
            // exception and is wrapped.
            String msg = "TramiteParametro no pudo ser grabado.";
            throw new TramiteParametroException(msg, e);
        }
    }
    
    public List listarTramiteParametro(final Filtro filtro) throws TramiteParametroException {
        try {
            // REQUIRED makes the list query take part in a caller's transaction if one is running,
            // otherwise it opens its own.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return tramiteParametroDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TramiteParametro no pudo ser leida.";
            throw new TramiteParametroException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TramiteParametroException(msg, e);
        }
    }
    
    public TramiteParametro leerTramiteParametro(final Long id) throws TramiteParametroException{
        try {
            // Reads use the same REQUIRED propagation, and a data access failure is reported as
            // TramiteParametroNotFoundException.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (TramiteParametro) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return tramiteParametroDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TramiteParametro no existe en la base de datos.";
            throw new TramiteParametroNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "TramiteParametro no pudo leerse desde la base de datos.";
            throw new TramiteParametroException(msg, e);
        }
    }
    
    public void borrarTramiteParametro(final Long id) throws TramiteParametroException{
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tramiteParametroDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            // Delete failures from the data layer are reported as not found; any other error gets
            // the generic message.
            String msg = "La TramiteParametro no pudo borrase.";
            throw new TramiteParametroNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TramiteParametroException(msg, e);
        }
    }
    
    public void actualizarTramiteParametro(final TramiteParametro tramiteParametro) throws TramiteParametroException{
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tramiteParametroDao.actualizar(tramiteParametro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar TramiteParametro.";
            // A failed update is likewise treated as not found rather than as a duplicate.
            throw new TramiteParametroNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TramiteParametroException(msg, e);
        }
    }
    
    public TramiteParametroDao getTramiteParametroDao() {
        return tramiteParametroDao;
    }
    
    public void setTramiteParametroDao(TramiteParametroDao tramiteParametroDao) {
        this.tramiteParametroDao = tramiteParametroDao;
    }
    
    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }
    
    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Replaces the template with a fresh one bound to the given manager, which discards any
        // propagation setting applied before.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
    
    
}
