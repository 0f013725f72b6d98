package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoProcesoTareaDao;
import com.midero.workflow.dao.TareaProcesoDao;
import com.midero.workflow.exception.FlujoException;
import com.midero.workflow.exception.TareaProcesoDuplicateException;
import com.midero.workflow.exception.TareaProcesoException;
import com.midero.workflow.exception.TareaProcesoNotFoundException;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.service.FlujoService;
import com.midero.workflow.service.TareaProcesoService;

import java.util.Iterator;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service for TareaProceso records. Every DAO call runs through the shared TransactionTemplate,
 * and failures reach the caller as TareaProcesoException or one of its subtypes, never as a raw
 * Spring exception.
 */
public class TareaProcesoServiceImpl implements TareaProcesoService {

    private TareaProcesoDao tareaProcesoDao;
    private AtributoProcesoTareaDao atributoProcesoTareaDao;
    private FlujoService flujoService;

    /**
     * Created only by setTransactionManagerSpring. Until then it is null, so any service method
     * fails with a NullPointerException, which the generic catch wraps as TareaProcesoException.
     */
    private TransactionTemplate transactionTemplateSpring;

    /**
     * Inserta en la base de datos una instancia de tareaProceso
     *
     * @param tareaProceso
     * @throws TareaProcesoException
     */
    public synchronized void grabarTareaProceso(final TareaProceso tareaProceso) throws TareaProcesoException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // A null or zero id marks a new record. It gets the highest stored id plus
                    // one: a last id of 41 gives 42. The lookup and the insert run in the same
                    // transaction, and the assigned id stays on the caller's object.
                    if (tareaProceso.getIdTareaProceso() == null || tareaProceso.getIdTareaProceso().equals(new Long(0))) {
                        tareaProceso.setIdTareaProceso(new Long(tareaProcesoDao.getLastId().longValue() + 1));
                    }
                    tareaProcesoDao.grabar(tareaProceso);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TareaProceso ya existe en la base de datos.";
            throw new TareaProcesoDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "TareaProceso no pudo ser grabado.";
            throw new TareaProcesoException(msg, e);
        }
    }

    /**
     * Lista las instancias de TareaProceso
     *
     * @param filtro con un criterio de busqueda de TareaProceso
     * @return <code>List</code> con las instancias de TareaProceso
     * @throws TareaProcesoException
     */
    public List listarTareaProceso(final Filtro filtro) throws TareaProcesoException {
        try {
            // The template is shared by all methods, so this setting also applies to later calls.
            // PROPAGATION_REQUIRED joins the caller's transaction if one is active and starts a
            // new one otherwise.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    return tareaProcesoDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TareaProceso no pudo ser leida.";
            throw new TareaProcesoException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaProcesoException(msg, e);
        }
    }

    /**
     * Obtiene la instancia de TareaProceso segun el identificador
     * <p/>
     * <pre>
     * TareaProceso tareaProceso;
     * try {
     * tareaProceso = tareaProcesoService.leerTareaProceso(id);
     * } catch (TareaProcesoException ex) {
     * tareaProceso = null;
     * }
     * if (tareaProceso == null) {
     * mostrar.setText(&quot;TareaProceso: Error!&quot;);
     * } else {
     * mostrar.setText(tareaProceso.getDescripcion());
     * }
     * </pre>
     *
     * @param id Identificador de tareaProceso
     * @return <code>TareaProceso</code> con la instancia de TareaProceso o
     *         <code>null</code>
     * @throws TareaProcesoException
     */
    public TareaProceso leerTareaProceso(final Long id) throws TareaProcesoException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (TareaProceso) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    // Whatever buscar returns, including null, is passed through unchanged. Only a
                    // DataAccessException becomes TareaProcesoNotFoundException.
                    return tareaProcesoDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TareaProceso no existe en la base de datos.";
            throw new TareaProcesoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "TareaProceso no pudo leerse desde la base de datos.";
            throw new TareaProcesoException(msg, e);
        }
    }

    /**
     * Borra un TareaProceso dado su identificador
     *
     * @param id identificador de TareaProceso
     * @throws TareaProcesoException
     */
    public void borrarTareaProceso(final Long id) throws TareaProcesoException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // Flows whose origin is this task are deleted first, one call per flow, inside
                    // this transaction, so they stay if a later delete fails.
                    try {
                        List flujosList = flujoService.listarFlujo(new Filtro("c_id_tarea_proceso_ori", Filtro.IGUAL, id));
                        if (!flujosList.isEmpty()) {
                            Iterator iterFlujo = flujosList.iterator();
                            while (iterFlujo.hasNext()) {
                                Flujo flujo = (Flujo) iterFlujo.next();
                                flujoService.borrarFlujoYCondicionee(flujo.getIdFlujo());
                            }
                        }
                    } catch (FlujoException e) {
                        throw new IllegalStateException(e.getMessage(), e);
                    }
                    // Attributes are removed before the task row and in the same transaction, so
                    // all the deletes commit together or none does.
                    atributoProcesoTareaDao.borrarAll(new Filtro("c_id_tarea_proceso", Filtro.IGUAL, id));
                    tareaProcesoDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La TareaProceso no pudo borrase.";
            throw new TareaProcesoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaProcesoException(msg, e);
        }
    }

    /**
     * Actualiza un TareaProceso
     *
     * @param tareaProceso instancia a actualizar en la base de datos
     * @throws TareaProcesoException
     */
    public void actualizarTareaProceso(final TareaProceso tareaProceso) throws TareaProcesoException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tareaProcesoDao.actualizar(tareaProceso);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar TareaProceso.";
            throw new TareaProcesoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaProcesoException(msg, e);
        }
    }

    /* (non-Javadoc)
     * @see com.midero.workflow.service.TareaProcesoService#reiniciarOrden(java.lang.Long, java.lang.Integer, java.lang.Integer)
     */
    public void reiniciarOrden(final Long idProceso, final Integer valorAnt, final Integer valor) throws TareaProcesoException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // valorAnt and valor go straight to the DAO. This layer does not check or
                    // order them.
                    tareaProcesoDao.reiniciarOrden(idProceso, valorAnt, valor);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "No se pudo actualizar TareaProceso.";
            throw new TareaProcesoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TareaProcesoException(msg, e);
        }
    }

    /**
     * @return the tareaProcesoDao
     */
    public TareaProcesoDao getTareaProcesoDao() {
        return tareaProcesoDao;
    }

    /**
     * @param tareaProcesoDao the tareaProcesoDao to set
     */
    public void setTareaProcesoDao(TareaProcesoDao tareaProcesoDao) {
        this.tareaProcesoDao = tareaProcesoDao;
    }

    /**
     * @return the atributoProcesoTareaDao
     */
    public AtributoProcesoTareaDao getAtributoProcesoTareaDao() {
        return atributoProcesoTareaDao;
    }

    /**
     * @param atributoProcesoTareaDao the atributoProcesoTareaDao to set
     */
    public void setAtributoProcesoTareaDao(AtributoProcesoTareaDao atributoProcesoTareaDao) {
        this.atributoProcesoTareaDao = atributoProcesoTareaDao;
    }

    /**
     * @return the flujoService
     */
    public FlujoService getFlujoService() {
        return flujoService;
    }

    /**
     * @param flujoService the flujoService to set
     */
    public void setFlujoService(FlujoService flujoService) {
        this.flujoService = flujoService;
    }

    /**
     * @return the transaction manager of the transaction template
     */
    public PlatformTransactionManager getTransactionManagerSpring() {
        // Throws NullPointerException if no transaction manager has been set yet.
        return transactionTemplateSpring.getTransactionManager();
    }

    /**
     * @param transactionManagerSpring the transaction manager for a new transaction template
     */
    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        // Each call replaces the template with a new one, so any propagation setting applied
        // earlier is lost. The new template starts at PROPAGATION_REQUIRED.
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
}
