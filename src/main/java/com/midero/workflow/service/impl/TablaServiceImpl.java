/*
 * Wraps the Tabla DAO's save, list, read, delete and update calls in transactions run by one
 * shared Spring TransactionTemplate. DataAccessException and all other exceptions are turned into
 * Tabla exceptions. When a Tabla is saved with no id, or with id 0, the save assigns it the DAO's
 * last id plus one. The DAO and the transaction manager must both be injected before any method is
 * called.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TablaDao;
import com.midero.workflow.exception.TablaDuplicateException;
import com.midero.workflow.exception.TablaException;
import com.midero.workflow.exception.TablaNotFoundException;
import com.midero.workflow.negocio.Tabla;
import com.midero.workflow.service.TablaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TablaServiceImpl implements TablaService {

    /**
     * Performs the database work in every method; it is read on each call and never replaced
     * except through setTablaDao.
     */
    private TablaDao tablaDao;

    /**
     * Created by setTransactionManagerSpring and shared by all five operations, so a propagation
     * setting made by one method also applies to the others.
     */
    private TransactionTemplate transactionTemplateSpring;

    /*
     * @see com.midero.workflow.service.TablaService#grabarTabla()
     */
    @Override
    public synchronized void grabarTabla(final Tabla tabla) throws TablaException {
        // The synchronized lock on this instance keeps the last-id read and the insert of one save
        // from overlapping another save made through the same object.
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    // Long.equals compares values, so an id of 0 counts as unset just like null.
                    if (tabla.getIdTabla() == null || tabla.getIdTabla().equals(new Long(0))) {
                        // Example: if getLastId returns 7, the Tabla is stored with id 8; a null
                        // from getLastId throws NullPointerException, which ends as
                        // TablaException.
                        tabla.setIdTabla(new Long((tablaDao.getLastId().longValue() + 1)));
                    }
                    tablaDao.grabar(tabla);
                }
            });
        } catch (DataAccessException ex) {
            // Every DataAccessException from this transaction becomes TablaDuplicateException,
            // including failures that are not about an existing row.
            String msg = "Tabla ya existe en la base de datos.";
            throw new TablaDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "Tabla no pudo ser grabado.";
            throw new TablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TablaService#listarTabla()
     */
    @Override
    public List listarTabla(final Filtro filtro) throws TablaException {
        try {
            // The propagation is written into the shared template and stays for later calls on
            // this instance; REQUIRED joins a current transaction or opens one.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return tablaDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de Tabla no pudo ser leida.";
            throw new TablaException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TablaService#leerTabla()
     */
    @Override
    public Tabla leerTabla(final Long id) throws TablaException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (Tabla) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    // The DAO result is cast to Tabla without checks, so whatever buscar returns,
                    // null included, goes straight to the caller.
                    return tablaDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "Tabla no existe en la base de datos.";
            throw new TablaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Tabla no pudo leerse desde la base de datos.";
            throw new TablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TablaService#borrarTabla()
     */
    @Override
    public void borrarTabla(final Long id) throws TablaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    tablaDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La Tabla no pudo borrase.";
            // A data access failure during the delete is reported as not found, not as a general
            // error.
            throw new TablaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TablaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TablaService#actualizarTabla()
     */
    @Override
    public void actualizarTabla(final Tabla tabla) throws TablaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    tablaDao.actualizar(tabla);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar Tabla.";
            // Update failures from the data layer are likewise mapped to TablaNotFoundException.
            throw new TablaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TablaException(msg, e);
        }
    }

    public TablaDao getTablaDao() {
        return tablaDao;
    }

    public void setTablaDao(TablaDao tablaDao) {
        this.tablaDao = tablaDao;
    }

    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // The template is rebuilt on each call, so any earlier setPropagationBehavior change is
        // lost.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }

}
