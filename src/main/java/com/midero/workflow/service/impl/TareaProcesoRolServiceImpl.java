/*
 * Saves, lists and bulk-deletes TareaProcesoRol records, running each DAO call in a transaction
 * through a shared Spring TransactionTemplate. Unlike the other services, it does not assign ids,
 * so a record reaches the DAO with whatever id it already carries. Deletion goes by filter rather
 * than by id, and failures are rethrown as TareaProcesoRol exceptions.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TareaProcesoRolDao;
import com.midero.workflow.exception.TareaProcesoRolDuplicateException;
import com.midero.workflow.exception.TareaProcesoRolException;
import com.midero.workflow.exception.TareaProcesoRolNotFoundException;
import com.midero.workflow.negocio.TareaProcesoRol;
import com.midero.workflow.service.TareaProcesoRolService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TareaProcesoRolServiceImpl implements TareaProcesoRolService {

    /**
     * Must be injected through setTareaProcesoRolDao before any service method is used.
     */
    private TareaProcesoRolDao tareaProcesoRolDao;

    /**
     * Created from the manager passed to setTransactionManagerSpring; shared by the three
     * operations.
     */
    private TransactionTemplate transactionTemplateSpring;

    /*
     * @see com.midero.workflow.service.TareaProcesoRolService#grabarTareaProcesoRol()
     */
    @Override
    public void grabarTareaProcesoRol(final TareaProcesoRol tareaProcesoRol) throws TareaProcesoRolException {
        // Not synchronized and with no id step, so concurrent saves are ordered only by the
        // database; every DataAccessException becomes TareaProcesoRolDuplicateException.
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    tareaProcesoRolDao.grabar(tareaProcesoRol);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TareaProcesoRol ya existe en la base de datos.";
            throw new TareaProcesoRolDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "TareaProcesoRol no pudo ser grabado.";
            throw new TareaProcesoRolException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TareaProcesoRolService#listarTareaProcesoRol()
     */
    @Override
    public List listarTareaProcesoRol(final Filtro filtro) throws TareaProcesoRolException {
        try {
            // The REQUIRED setting persists on the shared template, so later saves and deletes on
            // this instance also use it.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    // Returns the DAO's list directly; the cast only checks that it is a List.
                    return tareaProcesoRolDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TareaProcesoRol no pudo ser leida.";
            throw new TareaProcesoRolException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaProcesoRolException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TareaProcesoRolService#borrarTodos()
     */
    @Override
    public void borrarTodos(final Filtro filtro) throws TareaProcesoRolException {
        // Every record that matches the filter is deleted in one transaction, so if borrarAll
        // throws a runtime exception, none of those deletions are kept.
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    tareaProcesoRolDao.borrarAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La TareaProcesoRol no pudo borrase.";
            // Data access failures in the bulk delete are reported as not found, whatever the
            // cause.
            throw new TareaProcesoRolNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaProcesoRolException(msg, e);
        }
    }

    public TareaProcesoRolDao getTareaProcesoRolDao() {
        return tareaProcesoRolDao;
    }

    public void setTareaProcesoRolDao(TareaProcesoRolDao tareaProcesoRolDao) {
        this.tareaProcesoRolDao = tareaProcesoRolDao;
    }

    public PlatformTransactionManager getTransactionManagerSpring() {
        // Reads through the template, so this fails with NullPointerException until the setter has
        // run.
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Replaces the template on every call, resetting propagation to its default.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }

}
