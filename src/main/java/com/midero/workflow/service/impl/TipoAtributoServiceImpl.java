package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TipoAtributoDao;
import com.midero.workflow.exception.TipoAtributoDuplicateException;
import com.midero.workflow.exception.TipoAtributoException;
import com.midero.workflow.exception.TipoAtributoNotFoundException;
import com.midero.workflow.negocio.TipoAtributo;
import com.midero.workflow.service.TipoAtributoService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service for TipoAtributo records. DAO calls run inside the shared TransactionTemplate, and
 * errors are rethrown as TipoAtributoException or its duplicate and not-found subtypes.
 */
public class TipoAtributoServiceImpl implements TipoAtributoService {

    private TipoAtributoDao tipoAtributoDao;

    /**
     * Set only through setTransactionManagerSpring. Before that, every service call fails and is
     * wrapped as TipoAtributoException.
     */
    private TransactionTemplate transactionTemplateSpring;

    /**
     * Inserta en la base de datos una instancia de tipoAtributo
     *
     * @param tipoAtributo
     * @throws TipoAtributoException
     */
    public synchronized void grabarTipoAtributo(final TipoAtributo tipoAtributo) throws TipoAtributoException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // New records are recognized by a null or zero id and numbered as the last
                    // stored id plus one: last 12 gives 13. The number is written back onto the
                    // caller's object.
                    if (tipoAtributo.getIdTipoAtributo() == null || tipoAtributo.getIdTipoAtributo().equals(new Long(0))) {
                        tipoAtributo.setIdTipoAtributo(new Long(tipoAtributoDao.getLastId().longValue() + 1));
                    }
                    tipoAtributoDao.grabar(tipoAtributo);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TipoAtributo ya existe en la base de datos.";
            throw new TipoAtributoDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "TipoAtributo no pudo ser grabado.";
            throw new TipoAtributoException(msg, e);
        }
    }

    /**
     * Lista las instancias de TipoAtributo
     *
     * @param filtro con un criterio de busqueda de TipoAtributo
     * @return <code>List</code> con las instancias de TipoAtributo
     * @throws TipoAtributoException
     */
    public List listarTipoAtributo(final Filtro filtro) throws TipoAtributoException {
        try {
            // Changes propagation on the template shared by all methods, so the value carries over
            // to inserts, updates and deletes too.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    return tipoAtributoDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TipoAtributo no pudo ser leida.";
            throw new TipoAtributoException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoAtributoException(msg, e);
        }
    }

    /**
     * Obtiene la instancia de TipoAtributo segun el identificador
     * <p/>
     * <pre>
     * TipoAtributo tipoAtributo;
     * try {
     * tipoAtributo = tipoAtributoService.leerTipoAtributo(id);
     * } catch (TipoAtributoException ex) {
     * tipoAtributo = null;
     * }
     * if (tipoAtributo == null) {
     * mostrar.setText(&quot;TipoAtributo: Error!&quot;);
     * } else {
     * mostrar.setText(tipoAtributo.getDescripcion());
     * }
     * </pre>
     *
     * @param id Identificador de tipoAtributo
     * @return <code>TipoAtributo</code> con la instancia de TipoAtributo o
     *         <code>null</code>
     * @throws TipoAtributoException
     */
    public TipoAtributo leerTipoAtributo(final Long id) throws TipoAtributoException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (TipoAtributo) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    // The DAO result is returned unchecked, so null passes through. Only
                    // DataAccessException becomes TipoAtributoNotFoundException.
                    return tipoAtributoDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TipoAtributo no existe en la base de datos.";
            throw new TipoAtributoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "TipoAtributo no pudo leerse desde la base de datos.";
            throw new TipoAtributoException(msg, e);
        }
    }

    /**
     * Borra un TipoAtributo dado su identificador
     *
     * @param id identificador de TipoAtributo
     * @throws TipoAtributoException
     */
    public void borrarTipoAtributo(final Long id) throws TipoAtributoException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // Deletes only the TipoAtributo row. A DataAccessException from the delete is
                    // reported as not found.
                    tipoAtributoDao.borrar(id);
                }
            });

        } catch (DataAccessException ex) {
            String msg = "La TipoAtributo no pudo borrase.";
            throw new TipoAtributoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoAtributoException(msg, e);
        }
    }

    /**
     * Actualiza un TipoAtributo
     *
     * @param tipoAtributo instancia a actualizar en la base de datos
     * @throws TipoAtributoException
     */
    public void actualizarTipoAtributo(final TipoAtributo tipoAtributo) throws TipoAtributoException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tipoAtributoDao.actualizar(tipoAtributo);
                }
            });
        } catch (DataAccessException ex) {
            // Data-access failures on update are reported as not found, whatever their cause.
            String msg = "No se pudo actualizar TipoAtributo.";
            throw new TipoAtributoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoAtributoException(msg, e);
        }
    }

    /**
     * @return the tipoAtributoDao
     */
    public TipoAtributoDao getTipoAtributoDao() {
        return tipoAtributoDao;
    }

    /**
     * @param tipoAtributoDao the tipoAtributoDao to set
     */
    public void setTipoAtributoDao(TipoAtributoDao tipoAtributoDao) {
        this.tipoAtributoDao = tipoAtributoDao;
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
        // Builds a fresh template on every call, discarding propagation settings made on the old
        // one.
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
}
