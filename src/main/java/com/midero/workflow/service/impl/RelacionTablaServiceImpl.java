/*
 * Runs create, list, read, delete and update operations for RelacionTabla records through the DAO,
 * with each DAO call made inside the Spring TransactionTemplate built from the injected
 * transaction manager. Failures are rethrown as RelacionTabla exceptions chosen by the method and
 * by whether the cause is a DataAccessException. Both setters must run before any service method.
 * The single template is shared by all methods, so settings one call makes on it stay for later
 * calls.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.RelacionTablaDao;
import com.midero.workflow.exception.RelacionTablaDuplicateException;
import com.midero.workflow.exception.RelacionTablaException;
import com.midero.workflow.exception.RelacionTablaNotFoundException;
import com.midero.workflow.negocio.RelacionTabla;
import com.midero.workflow.service.RelacionTablaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class RelacionTablaServiceImpl implements RelacionTablaService {

    /**
     * Must be injected before use; if it is unset, the NullPointerException thrown inside a
     * transaction is wrapped as a RelacionTablaException by the general catch.
     */
    private RelacionTablaDao relacionTablaDao;

    /**
     * Exists only after setTransactionManagerSpring has run; every service method passes its DAO
     * work to this template's execute.
     */
    private TransactionTemplate transactionTemplateSpring;

    /*
     * @see com.midero.workflow.service.RelacionTablaService#grabarRelacionTabla()
     */
    @Override
    public synchronized void grabarRelacionTabla(final RelacionTabla relacionTabla) throws RelacionTablaException {
        // Because the method is synchronized, saves through this instance run one at a time, so
        // two of them cannot both read the same last id before either row is written.
        try {
            // execute commits when the callback returns, and rolls back and rethrows when the
            // callback throws a runtime exception.
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    // A null id and an id of 0 both mean a new record; any other id is saved
                    // unchanged.
                    if (relacionTabla.getIdRelacionTabla() == null
                            || relacionTabla.getIdRelacionTabla().equals(new Long(0))) {
                        // With a last id of 41 the record gets 42; the id is written into the
                        // caller's object before grabar, so it remains set even if the save later
                        // rolls back.
                        relacionTabla.setIdRelacionTabla(new Long(
                                (relacionTablaDao.getLastId().longValue() + 1)));
                    }
                    relacionTablaDao.grabar(relacionTabla);
                }
            });
        } catch (DataAccessException ex) {
            // Any DataAccessException from either the id lookup or the save is reported as a
            // duplicate, whatever its cause; other exceptions, such as a NullPointerException from
            // a null last id, fall to the general branch.
            String msg = "RelacionTabla ya existe en la base de datos.";
            throw new RelacionTablaDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "RelacionTabla no pudo ser grabado.";
            throw new RelacionTablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.RelacionTablaService#listarRelacionTabla()
     */
    @Override
    public List listarRelacionTabla(final Filtro filtro) throws RelacionTablaException {
        try {
            // REQUIRED, which is also the template's default, joins a transaction already open on
            // this thread or starts a new one; the setting stays on the shared template for later
            // calls.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return relacionTablaDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de RelacionTabla no pudo ser leida.";
            throw new RelacionTablaException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new RelacionTablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.RelacionTablaService#leerRelacionTabla()
     */
    @Override
    public RelacionTabla leerRelacionTabla(final Long id) throws RelacionTablaException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (RelacionTabla) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    // A null from buscar reaches the caller as null; only a DataAccessException is
                    // turned into RelacionTablaNotFoundException.
                    return relacionTablaDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "RelacionTabla no existe en la base de datos.";
            throw new RelacionTablaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "RelacionTabla no pudo leerse desde la base de datos.";
            throw new RelacionTablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.RelacionTablaService#borrarRelacionTabla()
     */
    @Override
    public void borrarRelacionTabla(final Long id) throws RelacionTablaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    relacionTablaDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La RelacionTabla no pudo borrase.";
            throw new RelacionTablaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new RelacionTablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.RelacionTablaService#actualizarRelacionTabla()
     */
    @Override
    public void actualizarRelacionTabla(final RelacionTabla relacionTabla) throws RelacionTablaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    relacionTablaDao.actualizar(relacionTabla);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar RelacionTabla.";
            throw new RelacionTablaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new RelacionTablaException(msg, e);
        }
    }

    public RelacionTablaDao getRelacionTablaDao() {
        return relacionTablaDao;
    }

    public void setRelacionTablaDao(RelacionTablaDao relacionTablaDao) {
        this.relacionTablaDao = relacionTablaDao;
    }

    public PlatformTransactionManager getTransactionManagerSpring() {
        // Delegates to the template, so this throws NullPointerException before the setter has
        // run.
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Each call replaces the template with a fresh one using default settings, which drops any
        // propagation set earlier.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }

}
