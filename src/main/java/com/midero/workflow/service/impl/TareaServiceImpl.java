package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TareaDao;
import com.midero.workflow.exception.TareaDuplicateException;
import com.midero.workflow.exception.TareaException;
import com.midero.workflow.exception.TareaNotFoundException;
import com.midero.workflow.negocio.Tarea;
import com.midero.workflow.service.TareaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service for Tarea records. It wraps DAO calls in the shared TransactionTemplate, maps failures
 * to TareaException subtypes and normalizes the linked form ids before writing.
 */
public class TareaServiceImpl implements TareaService {

    private TareaDao tareaDao;

    private TransactionTemplate transactionTemplateSpring;

    /**
     * Inserta en la base de datos una instancia de tarea
     *
     * @param tarea
     * @throws TareaException
     */
    public synchronized void grabarTarea(final Tarea tarea) throws TareaException {
        // A null or zero id on the contractual document means no form is linked, so it is stored
        // as null. This runs outside the try, so a null getDocContractual() or getFormExterno()
        // throws a NullPointerException that is not wrapped in TareaException.
        if (tarea.getDocContractual().getIdFormExterno() == null || tarea.getDocContractual().getIdFormExterno().equals(new Long(0))) {
            tarea.getDocContractual().setIdFormExterno(null);
        }
        // The same rule applies to the external form. Both form objects must be present even when
        // no form is linked.
        if (tarea.getFormExterno().getIdFormExterno() == null || tarea.getFormExterno().getIdFormExterno().equals(new Long(0))) {
            tarea.getFormExterno().setIdFormExterno(null);
        }
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // A null or zero id means a new Tarea and gets the last stored id plus one: 99
                    // becomes 100. The id is set on the caller's object inside the transaction.
                    if (tarea.getIdTarea() == null || tarea.getIdTarea().equals(new Long(0))) {
                        tarea.setIdTarea(new Long(tareaDao.getLastId().longValue() + 1));
                    }
                    tareaDao.grabar(tarea);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "Tarea ya existe en la base de datos.";
            throw new TareaDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "Tarea no pudo ser grabado.";
            throw new TareaException(msg, e);
        }
    }

    /**
     * Lista las instancias de Tarea
     *
     * @param filtro con un criterio de busqueda de Tarea
     * @return <code>List</code> con las instancias de Tarea
     * @throws TareaException
     */
    public List listarTarea(final Filtro filtro) throws TareaException {
        try {
            // This sets propagation on the template shared by every method. The setting persists
            // until setTransactionManagerSpring builds a new template.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    return tareaDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de Tarea no pudo ser leida.";
            throw new TareaException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaException(msg, e);
        }
    }

    /**
     * Obtiene la instancia de Tarea segun el identificador
     * <p/>
     * <pre>
     * Tarea tarea;
     * try {
     * tarea = tareaService.leerTarea(id);
     * } catch (TareaException ex) {
     * tarea = null;
     * }
     * if (tarea == null) {
     * mostrar.setText(&quot;Tarea: Error!&quot;);
     * } else {
     * mostrar.setText(tarea.getDescripcion());
     * }
     * </pre>
     *
     * @param id Identificador de tarea
     * @return <code>Tarea</code> con la instancia de Tarea o
     *         <code>null</code>
     * @throws TareaException
     */
    public Tarea leerTarea(final Long id) throws TareaException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (Tarea) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    // A null result from buscar is returned as is. Only data-access failures
                    // become TareaNotFoundException.
                    return tareaDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "Tarea no existe en la base de datos.";
            throw new TareaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Tarea no pudo leerse desde la base de datos.";
            throw new TareaException(msg, e);
        }
    }

    /**
     * Borra un Tarea dado su identificador
     *
     * @param id identificador de Tarea
     * @throws TareaException
     */
    public void borrarTarea(final Long id) throws TareaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // Only the Tarea row is deleted here. Any DataAccessException is reported as
                    // TareaNotFoundException.
                    tareaDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La Tarea no pudo borrase.";
            throw new TareaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaException(msg, e);
        }
    }

    /**
     * Actualiza un Tarea
     *
     * @param tarea instancia a actualizar en la base de datos
     * @throws TareaException
     */
    public void actualizarTarea(final Tarea tarea) throws TareaException {
        // Same normalization as grabarTarea, so sending id zero on update clears a form link.
        if (tarea.getDocContractual().getIdFormExterno() == null || tarea.getDocContractual().getIdFormExterno().equals(new Long(0))) {
            tarea.getDocContractual().setIdFormExterno(null);
        }
        if (tarea.getFormExterno().getIdFormExterno() == null || tarea.getFormExterno().getIdFormExterno().equals(new Long(0))) {
            tarea.getFormExterno().setIdFormExterno(null);
        }
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tareaDao.actualizar(tarea);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar Tarea.";
            throw new TareaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaException(msg, e);
        }
    }

    /**
     * @return the tareaDao
     */
    public TareaDao getTareaDao() {
        return tareaDao;
    }

    /**
     * @param tareaDao the tareaDao to set
     */
    public void setTareaDao(TareaDao tareaDao) {
        this.tareaDao = tareaDao;
    }

    /**
     * @return the transaction manager of the transaction template
     */
    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }

    /**
     * @param transactionManagerSpring the transaction manager for a new transaction template
     */
    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Replaces the template, so earlier propagation settings are discarded.
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
}
