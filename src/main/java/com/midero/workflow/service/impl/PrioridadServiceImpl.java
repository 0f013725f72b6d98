/*
 * Manages Prioridad records: saving with a generated id, listing by filter, reading, deleting and
 * updating. Every method wraps its PrioridadDao work in a callback run by one shared Spring
 * TransactionTemplate. An unchecked failure inside a callback rolls the transaction back before
 * the catch blocks translate it. A DataAccessException becomes the duplicate or not-found subtype,
 * and any other exception becomes PrioridadException. setPrioridadDao and
 * setTransactionManagerSpring must be called before any service method.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.PrioridadDao;
import com.midero.workflow.exception.PrioridadDuplicateException;
import com.midero.workflow.exception.PrioridadException;
import com.midero.workflow.exception.PrioridadNotFoundException;
import com.midero.workflow.negocio.Prioridad;
import com.midero.workflow.service.PrioridadService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class PrioridadServiceImpl implements PrioridadService {
    private PrioridadDao prioridadDao;
    /**
     * Created in setTransactionManagerSpring and null before it; shared by every method, including
     * the propagation value last set on it.
     */
    private TransactionTemplate transactionTemplateSpring;

    /**
     * synchronized makes saves through this instance run one at a time, so reading the last id and
     * saving with it are not interleaved with another save through the same object.
     */
    public synchronized void grabarPrioridad(final Prioridad prioridad)
        throws PrioridadException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(
                        TransactionStatus status) {
                        // A null or zero id means a new record. For example, if getLastId returns
                        // 7, the priority is saved with id 8; any other id is kept as given.
                        if ((prioridad.getIdPrioridad() == null) ||
                                prioridad.getIdPrioridad().equals(new Long(0))) {
                            prioridad.setIdPrioridad(new Long(
                                    prioridadDao.getLastId().longValue() + 1));
                        }

                        // The save shares the transaction with the id lookup, but the id written
                        // into the passed object is not undone if the save rolls back.
                        prioridadDao.grabar(prioridad);
                    }
                });
        } catch (DataAccessException ex) {
            // Any data-access failure on save is reported as a duplicate, whether or not a key
            // clash caused it.
            String msg = "Prioridad ya existe en la base de datos.";
            throw new PrioridadDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "Prioridad no pudo ser grabado.";
            throw new PrioridadException(msg, e);
        }
    }

    public List listarPrioridad(final Filtro filtro)
        throws PrioridadException {
        try {
            // REQUIRED joins a transaction already open on the thread or starts one; since the
            // template is shared, the value stays for later calls.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                    public Object doInTransaction(
                        TransactionStatus status) {
                        // The DAO applies the filter, and its list is returned after the cast.
                        return prioridadDao.listAll(filtro);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "La lista de Prioridad no pudo ser leida.";
            throw new PrioridadException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new PrioridadException(msg, e);
        }
    }

    public Prioridad leerPrioridad(final Long id)
        throws PrioridadException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

            return (Prioridad) transactionTemplateSpring.execute(new TransactionCallback() {
                    public Object doInTransaction(
                        TransactionStatus status) {
                        // The callback's result, null included, is returned cast to Prioridad.
                        return prioridadDao.buscar(id);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "Prioridad no existe en la base de datos.";
            // Every DataAccessException on a read is reported as not found, whatever its cause.
            throw new PrioridadNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Prioridad no pudo leerse desde la base de datos.";
            throw new PrioridadException(msg, e);
        }
    }

    public void borrarPrioridad(final Long id) throws PrioridadException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(
                        TransactionStatus status) {
                        // A data-access failure in this delete is reported as not found in the
                        // catch below.
                        prioridadDao.borrar(id);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "La Prioridad no pudo borrase.";
            throw new PrioridadNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new PrioridadException(msg, e);
        }
    }

    public void actualizarPrioridad(final Prioridad prioridad)
        throws PrioridadException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(
                        TransactionStatus status) {
                        // The update runs in its own transaction; a DataAccessException from it is
                        // reported as not found.
                        prioridadDao.actualizar(prioridad);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar Prioridad.";
            throw new PrioridadNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new PrioridadException(msg, e);
        }
    }

    public PrioridadDao getPrioridadDao() {
        return prioridadDao;
    }

    public void setPrioridadDao(PrioridadDao prioridadDao) {
        this.prioridadDao = prioridadDao;
    }

    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(
        PlatformTransactionManager transactionManagerSpring) {
        // Replaces any earlier template, and the propagation set on it, with a new one around the
        // given manager; the getter reads the manager back from here.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
}
