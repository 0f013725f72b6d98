/*
 * Gives read-only access to OperadorCondicion records by running DAO calls inside Spring
 * programmatic transactions. Each public method sets REQUIRED propagation on one shared
 * TransactionTemplate and runs a callback that calls OperadorCondicionDao. Failures are turned
 * into the service's own checked exceptions. The DAO and the transaction manager arrive through
 * setters, and both must be set before any read.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.OperadorCondicionDao;
import com.midero.workflow.exception.OperadorCondicionException;
import com.midero.workflow.exception.OperadorCondicionNotFoundException;
import com.midero.workflow.negocio.OperadorCondicion;
import com.midero.workflow.service.OperadorCondicionService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class OperadorCondicionServiceImpl implements OperadorCondicionService {
    private OperadorCondicionDao operadorCondicionDao;
    /**
     * Built from the injected manager in setTransactionManagerSpring and null until then, so every
     * method below needs that setter called first.
     */
    private TransactionTemplate transactionTemplateSpring;

    public OperadorCondicion leerOperadorCondicion(final Long id)
            throws OperadorCondicionException {
        try {
            // REQUIRED joins a transaction already open on the thread or starts one; the value is
            // stored on the template shared by every method of this instance.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

            return (OperadorCondicion) transactionTemplateSpring.execute(new TransactionCallback() {
                    public Object doInTransaction(
                        TransactionStatus status) {
                        // The callback's return value becomes the result of execute, so whatever
                        // buscar yields, null included, comes back after the cast.
                        return operadorCondicionDao.buscar(id);
                    }
                });
        } catch (DataAccessException ex) {
            // Every DataAccessException, whatever its real cause, is reported as the not-found
            // subtype.
            String msg = "OperadorCondicion no existe en la base de datos.";
            throw new OperadorCondicionNotFoundException(msg, ex);
        } catch (Exception e) {
            // Any other exception thrown while reading, such as a failed cast, is wrapped in the
            // general exception.
            String msg = "OperadorCondicion no pudo leerse desde la base de datos.";
            throw new OperadorCondicionException(msg, e);
        }
    }

    public List listarOperadoresCondicion(final Filtro filtro)
        throws OperadorCondicionException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                    public Object doInTransaction(
                        TransactionStatus status) {
                        // Filtering is left to the DAO; the filter is passed on unchanged.
                        return operadorCondicionDao.listAll(filtro);
                    }
                });
        } catch (DataAccessException e) {
            String msg = "La lista de AccesoTareaHis no pudo ser leida.";
            throw new OperadorCondicionException(msg, e);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new OperadorCondicionException(msg, e);
        }
    }

    public OperadorCondicionDao getOperadorCondicionDao() {
        return operadorCondicionDao;
    }

    public void setOperadorCondicionDao(
        OperadorCondicionDao operadorCondicionDao) {
        this.operadorCondicionDao = operadorCondicionDao;
    }

    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(
        PlatformTransactionManager transactionManagerSpring) {
        // A new template replaces any earlier one along with its propagation setting, and the
        // getter reads the manager back from it.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
}
