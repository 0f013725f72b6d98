/*
 * Offers save, filtered list, read by id, delete and update of TareaAlarma objects. Each operation
 * hands its single DAO call to a shared Spring TransactionTemplate, which commits or rolls back
 * around it. Exceptions are caught and rethrown as TareaAlarma exceptions: the data-access case
 * gets a specific subtype and everything else gets the base type. A save without a usable id first
 * gets one from the DAO's last id, under the instance's lock. The DAO setter and the transaction
 * manager setter must both run before any call.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TareaAlarmaDao;
import com.midero.workflow.exception.TareaAlarmaDuplicateException;
import com.midero.workflow.exception.TareaAlarmaException;
import com.midero.workflow.exception.TareaAlarmaNotFoundException;
import com.midero.workflow.negocio.TareaAlarma;
import com.midero.workflow.service.TareaAlarmaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TareaAlarmaServiceImpl implements TareaAlarmaService {

    /**
     * Set through setTareaAlarmaDao; until then every operation fails with a wrapped
     * NullPointerException.
     */
    private TareaAlarmaDao tareaAlarmaDao;

    /**
     * Holds the transaction settings for all methods of this instance; null until a transaction
     * manager is supplied.
     */
    private TransactionTemplate transactionTemplateSpring;

    /*
     * @see com.midero.workflow.service.TareaAlarmaService#grabarTareaAlarma()
     */
    @Override
    public synchronized void grabarTareaAlarma(final TareaAlarma tareaAlarma) throws TareaAlarmaException {
        // synchronized serializes saves on this object, so the read of the last id and the insert
        // that uses it are not interleaved with another save through the same instance.
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    // Only null or 0 triggers id generation; a caller-supplied nonzero id is kept
                    // even if that row already exists, in which case grabar's DataAccessException
                    // becomes a duplicate error.
                    if (tareaAlarma.getIdTareaAlarma() == null
                            || tareaAlarma.getIdTareaAlarma().equals(new Long(0))) {
                        // Traced: last id 99 gives id 100; the caller's object keeps the new id
                        // even if the insert fails and the transaction rolls back.
                        tareaAlarma.setIdTareaAlarma(new Long((tareaAlarmaDao.getLastId().longValue() + 1)));
                    }
                    // Runs inside the same transaction as getLastId, so a failure here rolls back
                    // both calls together.
                    tareaAlarmaDao.grabar(tareaAlarma);
                }
            });
        } catch (DataAccessException ex) {
            // DataAccessException is caught before Exception because it is a subclass, and Java
            // rejects a catch that the broader catch would make unreachable.
            String msg = "TareaAlarma ya existe en la base de datos.";
            throw new TareaAlarmaDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "TareaAlarma no pudo ser grabado.";
            throw new TareaAlarmaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TareaAlarmaService#listarTareaAlarma()
     */
    @Override
    public List listarTareaAlarma(final Filtro filtro) throws TareaAlarmaException {
        try {
            // Stays set on the shared template after this call returns; REQUIRED is the template's
            // default in any case.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    // The DAO's list is returned as is, without copying or type checks on its
                    // elements.
                    return tareaAlarmaDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TareaAlarma no pudo ser leida.";
            throw new TareaAlarmaException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaAlarmaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TareaAlarmaService#leerTareaAlarma()
     */
    @Override
    public TareaAlarma leerTareaAlarma(final Long id) throws TareaAlarmaException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (TareaAlarma) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    // A missing row surfaces as NotFound only if buscar throws a
                    // DataAccessException; a null result is returned unchanged.
                    return tareaAlarmaDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TareaAlarma no existe en la base de datos.";
            throw new TareaAlarmaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "TareaAlarma no pudo leerse desde la base de datos.";
            throw new TareaAlarmaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TareaAlarmaService#borrarTareaAlarma()
     */
    @Override
    public void borrarTareaAlarma(final Long id) throws TareaAlarmaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    tareaAlarmaDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La TareaAlarma no pudo borrase.";
            // A data access error on delete is reported as TareaAlarmaNotFoundException.
            throw new TareaAlarmaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaAlarmaException(msg, e);
        }
    }

    /*
     * @see com.midero.workflow.service.TareaAlarmaService#actualizarTareaAlarma()
     */
    @Override
    public void actualizarTareaAlarma(final TareaAlarma tareaAlarma) throws TareaAlarmaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    tareaAlarmaDao.actualizar(tareaAlarma);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar TareaAlarma.";
            throw new TareaAlarmaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaAlarmaException(msg, e);
        }
    }

    public TareaAlarmaDao getTareaAlarmaDao() {
        return tareaAlarmaDao;
    }

    public void setTareaAlarmaDao(TareaAlarmaDao tareaAlarmaDao) {
        this.tareaAlarmaDao = tareaAlarmaDao;
    }

    public PlatformTransactionManager getTransactionManagerSpring() {
        // Throws NullPointerException if called before setTransactionManagerSpring.
        return transactionTemplateSpring.getTransactionManager();
    }

    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Each call creates a new template with default propagation, replacing any earlier
        // template along with its settings.
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }

}
