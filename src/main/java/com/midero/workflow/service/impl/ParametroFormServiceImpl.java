/*
 * Manages ParametroForm records: saving with a generated id, listing by filter, reading one,
 * deleting one or all matching, and updating. Each method runs its ParametroFormDao work inside a
 * callback on one shared Spring TransactionTemplate. Because of that, an unchecked exception
 * thrown inside rolls the work back before it reaches the catch blocks. A DataAccessException is
 * mapped to the duplicate or not-found subtype, and anything else to ParametroFormException. Both
 * setParametroFormDao and setTransactionManagerSpring must be called before use.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.ParametroFormDao;
import com.midero.workflow.exception.ParametroFormDuplicateException;
import com.midero.workflow.exception.ParametroFormException;
import com.midero.workflow.exception.ParametroFormNotFoundException;
import com.midero.workflow.negocio.ParametroForm;
import com.midero.workflow.service.ParametroFormService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ParametroFormServiceImpl implements ParametroFormService {
    private ParametroFormDao parametroFormDao;
    /**
     * Null until setTransactionManagerSpring runs; all methods share this one template and the
     * propagation last set on it.
     */
    private TransactionTemplate transactionTemplateSpring;

    /**
     * synchronized lets only one save on this instance run at a time, so the read of the last id
     * and the save below are not interleaved with another save through the same object.
     */
    public synchronized void grabarParametroForm(final ParametroForm parametroForm)
        throws ParametroFormException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(
                        TransactionStatus status) {
                        // A null or zero id marks a new record. For example, if getLastId returns
                        // 41, the record gets id 42; a record that already has a nonzero id keeps
                        // it and is saved as is.
                        if ((parametroForm.getIdParametroForm() == null) ||
                                parametroForm.getIdParametroForm().equals(
                                    new Long(0))) {
                            parametroForm.setIdParametroForm(new Long(
                                    parametroFormDao.getLastId().longValue() +
                                    1));
                        }

                        // The id lookup and the save run in the same transaction, but the id
                        // written into the passed object stays on it even if the save is rolled
                        // back.
                        parametroFormDao.grabar(parametroForm);
                    }
                });
        } catch (DataAccessException ex) {
            // Any data-access failure while saving, not only a key clash, is reported as a
            // duplicate.
            String msg = "ParametroForm ya existe en la base de datos.";
            throw new ParametroFormDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "ParametroForm no pudo ser grabado.";
            throw new ParametroFormException(msg, e);
        }
    }

    public List listarParametroForm(final Filtro filtro)
        throws ParametroFormException {
        try {
            // REQUIRED joins an open transaction or starts a new one; the value stays on the
            // shared template for later calls.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                    public Object doInTransaction(
                        TransactionStatus status) {
                        // The filter goes to the DAO unchanged, and the list it returns is handed
                        // back after the cast.
                        return parametroFormDao.listAll(filtro);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "La lista de ParametroForm no pudo ser leida.";
            throw new ParametroFormException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new ParametroFormException(msg, e);
        }
    }

    public ParametroForm leerParametroForm(final Long id)
        throws ParametroFormException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);

            return (ParametroForm) transactionTemplateSpring.execute(new TransactionCallback() {
                    public Object doInTransaction(
                        TransactionStatus status) {
                        // Whatever buscar returns, null included, is returned cast to
                        // ParametroForm.
                        return parametroFormDao.buscar(id);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "ParametroForm no existe en la base de datos.";
            // Every DataAccessException on a read is reported as not found, whatever the cause.
            throw new ParametroFormNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "ParametroForm no pudo leerse desde la base de datos.";
            throw new ParametroFormException(msg, e);
        }
    }

    public void borrarParametroForm(final Long id)
        throws ParametroFormException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(
                        TransactionStatus status) {
                        // Delete failures from the DAO surface as the not-found subtype in the
                        // catch below.
                        parametroFormDao.borrar(id);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "La ParametroForm no pudo borrase.";
            throw new ParametroFormNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new ParametroFormException(msg, e);
        }
    }

    public void borrarTodos(final Filtro filtro) throws ParametroFormException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(
                        TransactionStatus status) {
                        // All records the DAO matches with the filter are deleted in one
                        // transaction, so an unchecked failure part-way rolls back the whole
                        // delete.
                        parametroFormDao.borrarAll(filtro);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "La ParametroForm no pudo borrase.";
            throw new ParametroFormNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new ParametroFormException(msg, e);
        }
    }

    public void actualizarParametroForm(final ParametroForm parametroForm)
        throws ParametroFormException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                    protected void doInTransactionWithoutResult(
                        TransactionStatus status) {
                        // Update failures of the data-access kind are reported as not found, other
                        // exceptions as the general error.
                        parametroFormDao.actualizar(parametroForm);
                    }
                });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar ParametroForm.";
            throw new ParametroFormNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new ParametroFormException(msg, e);
        }
    }

    public ParametroFormDao getParametroFormDao() {
        return parametroFormDao;
    }

    public void setParametroFormDao(ParametroFormDao parametroFormDao) {
        this.parametroFormDao = parametroFormDao;
    }

    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(
        PlatformTransactionManager transactionManagerSpring) {
        // Replaces any earlier template, and its propagation setting, with a new one around the
        // given manager.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
}
