package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TipoAlertaDao;
import com.midero.workflow.exception.TipoAlertaDuplicateException;
import com.midero.workflow.exception.TipoAlertaException;
import com.midero.workflow.exception.TipoAlertaNotFoundException;
import com.midero.workflow.negocio.TipoAlerta;
import com.midero.workflow.service.TipoAlertaService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service for TipoAlerta records. Each operation runs in the shared TransactionTemplate, and
 * data-access failures are translated into TipoAlertaException subtypes.
 */
public class TipoAlertaServiceImpl implements TipoAlertaService {

    private TipoAlertaDao tipoAlertaDao;

    /**
     * Null until setTransactionManagerSpring is called. Service calls made before that end as
     * TipoAlertaException caused by a NullPointerException.
     */
    private TransactionTemplate transactionTemplateSpring;

    /**
     * Inserta en la base de datos una instancia de tipoAlerta
     *
     * @param tipoAlerta
     * @throws TipoAlertaException
     */
    public synchronized void grabarTipoAlerta(final TipoAlerta tipoAlerta) throws TipoAlertaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // A null or zero id is treated as new and replaced by the last stored id plus
                    // one: a last id of 7 gives 8. The id remains on the passed object after the
                    // call.
                    if (tipoAlerta.getIdTipoAlerta() == null || tipoAlerta.getIdTipoAlerta().equals(new Long(0))) {
                        tipoAlerta.setIdTipoAlerta(new Long(tipoAlertaDao.getLastId().longValue() + 1));
                    }
                    tipoAlertaDao.grabar(tipoAlerta);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TipoAlerta ya existe en la base de datos.";
            throw new TipoAlertaDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "TipoAlerta no pudo ser grabado.";
            throw new TipoAlertaException(msg, e);
        }
    }

    /**
     * Lista las instancias de TipoAlerta
     *
     * @param filtro con un criterio de busqueda de TipoAlerta
     * @return <code>List</code> con las instancias de TipoAlerta
     * @throws TipoAlertaException
     */
    public List listarTipoAlerta(final Filtro filtro) throws TipoAlertaException {
        try {
            // The shared template keeps this propagation for every later call. With REQUIRED, a
            // transaction already opened by the caller is joined rather than a new one started.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    return tipoAlertaDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TipoAlerta no pudo ser leida.";
            throw new TipoAlertaException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoAlertaException(msg, e);
        }
    }

    /**
     * Obtiene la instancia de TipoAlerta segun el identificador
     * <p/>
     * <pre>
     * TipoAlerta tipoAlerta;
     * try {
     * tipoAlerta = tipoAlertaService.leerTipoAlerta(id);
     * } catch (TipoAlertaException ex) {
     * tipoAlerta = null;
     * }
     * if (tipoAlerta == null) {
     * mostrar.setText(&quot;TipoAlerta: Error!&quot;);
     * } else {
     * mostrar.setText(tipoAlerta.getDescripcion());
     * }
     * </pre>
     *
     * @param id Identificador de tipoAlerta
     * @return <code>TipoAlerta</code> con la instancia de TipoAlerta o
     *         <code>null</code>
     * @throws TipoAlertaException
     */
    public TipoAlerta leerTipoAlerta(final Long id) throws TipoAlertaException {
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (TipoAlerta) transactionTemplateSpring.execute(new TransactionCallback() {
                @Override
                public Object doInTransaction(TransactionStatus status) {
                    // No null check is made, so a missing row may come back as null instead of an
                    // exception.
                    return tipoAlertaDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "TipoAlerta no existe en la base de datos.";
            throw new TipoAlertaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "TipoAlerta no pudo leerse desde la base de datos.";
            throw new TipoAlertaException(msg, e);
        }
    }

    /**
     * Borra un TipoAlerta dado su identificador
     *
     * @param id identificador de TipoAlerta
     * @throws TipoAlertaException
     */
    public void borrarTipoAlerta(final Long id) throws TipoAlertaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // Any DataAccessException from the delete is reported as
                    // TipoAlertaNotFoundException.
                    tipoAlertaDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La TipoAlerta no pudo borrase.";
            throw new TipoAlertaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoAlertaException(msg, e);
        }
    }

    /**
     * Actualiza un TipoAlerta
     *
     * @param tipoAlerta instancia a actualizar en la base de datos
     * @throws TipoAlertaException
     */
    public void actualizarTipoAlerta(final TipoAlerta tipoAlerta) throws TipoAlertaException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                @Override
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tipoAlertaDao.actualizar(tipoAlerta);
                }
            });
        } catch (DataAccessException ex) {
            // Any data-access failure on update is reported as not found.
            String msg = "No se pudo actualizar TipoAlerta.";
            throw new TipoAlertaNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoAlertaException(msg, e);
        }
    }

    /**
     * @return the tipoAlertaDao
     */
    public TipoAlertaDao getTipoAlertaDao() {
        return tipoAlertaDao;
    }

    /**
     * @param tipoAlertaDao the tipoAlertaDao to set
     */
    public void setTipoAlertaDao(TipoAlertaDao tipoAlertaDao) {
        this.tipoAlertaDao = tipoAlertaDao;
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
        // A new template starts at PROPAGATION_REQUIRED, and settings made on the previous one are
        // dropped.
        transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }
}
