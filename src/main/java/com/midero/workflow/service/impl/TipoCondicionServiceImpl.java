/*
 * Persists and reads condition types and supplies fixed JSF option lists of comparison operators
 * and join types. Each data method hands a callback to a Spring TransactionTemplate, which calls
 * the DAO, and converts any failure into the TipoCondicion exception family. The DAO and
 * transaction manager are injected by setters, and setTransactionManagerSpring must run before any
 * data method because it is what builds the template. The list builders give positional ids, 0 to
 * 5 for operators and 0 to 1 for joins, which the traer methods turn back into text.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.TipoCondicionDao;
import com.midero.workflow.exception.TipoCondicionDuplicateException;
import com.midero.workflow.exception.TipoCondicionException;
import com.midero.workflow.exception.TipoCondicionNotFoundException;
import com.midero.workflow.negocio.TipoCondicion;
import com.midero.workflow.service.TipoCondicionService;

import java.util.ArrayList;
import java.util.List;

import javax.faces.model.SelectItem;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoCondicionServiceImpl implements TipoCondicionService {
    
    private TipoCondicionDao tipoCondicionDao;
    /**
     * Built by setTransactionManagerSpring and shared by every call, so a propagation setting made
     * by one method stays on it for the calls that follow.
     */
    private TransactionTemplate transactionTemplateSpring;
    
    public TipoCondicionServiceImpl() {
    }
    
    /**
     * The method is synchronized so that saves going through this instance cannot interleave
     * between reading the last id and storing the new row.
     */
    public synchronized void grabarTipoCondicion(final TipoCondicion tipoCondicion) throws TipoCondicionException {
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    // A null or zero id means the entity is new: with a last id of 41 it gets 42,
                    // while any other id is kept and passed to the DAO as given.
                    if(tipoCondicion.getIdTipoCondicion() == null
                            || tipoCondicion.getIdTipoCondicion().equals(new Long(0))) {
                        tipoCondicion.setIdTipoCondicion(new Long(tipoCondicionDao.getLastId().longValue() + 1));
                    }
                    tipoCondicionDao.grabar(tipoCondicion);
                }
            });
        } catch (DataAccessException ex) {
            // The template has already rolled back and rethrown; every DataAccessException is
            // reported as a duplicate, whatever its actual cause.
            String msg = "TipoCondicion ya existe en la base de datos.";
            throw new TipoCondicionDuplicateException(msg, ex);
        } catch (Exception e) {
            // Anything else, such as a NullPointerException from a null entity, a null last id or
            // a template not yet created, is wrapped in the generic exception.
            String msg = "TipoCondicion no pudo ser grabado.";
            throw new TipoCondicionException(msg, e);
        }
    }
    
    public List listarTipoCondicion(final Filtro filtro) throws TipoCondicionException {
        try {
            // REQUIRED is the template's default, so the call joins a caller's transaction if one
            // is open and otherwise starts its own.
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (List) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return tipoCondicionDao.listAll(filtro);
                }
            });
        } catch (DataAccessException ex) {
            String msg = "La lista de TipoCondicion no pudo ser leida.";
            throw new TipoCondicionException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoCondicionException(msg, e);
        }
    }
    
    public TipoCondicion leerTipoCondicion(final Long id) throws TipoCondicionException{
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (TipoCondicion) transactionTemplateSpring.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    return tipoCondicionDao.buscar(id);
                }
            });
        } catch (DataAccessException ex) {
            // Any data access failure while reading is reported as not found; what the DAO returns
            // for a missing id is passed back unchanged.
            String msg = "TipoCondicion no existe en la base de datos.";
            throw new TipoCondicionNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "TipoCondicion no pudo leerse desde la base de datos.";
            throw new TipoCondicionException(msg, e);
        }
    }
    
    public void borrarTipoCondicion(final Long id) throws TipoCondicionException{
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tipoCondicionDao.borrar(id);
                }
            });
        } catch (DataAccessException ex) {
            // A failed delete is reported as not found, with the DAO's exception kept as the
            // cause.
            String msg = "La TipoCondicion no pudo borrase.";
            throw new TipoCondicionNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoCondicionException(msg, e);
        }
    }
    
    public void actualizarTipoCondicion(final TipoCondicion tipoCondicion) throws TipoCondicionException{
        try {
            transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    tipoCondicionDao.actualizar(tipoCondicion);
                }
            });
        } catch (DataAccessException ex) {
            // Update failures from the data layer are likewise mapped to not found rather than to
            // a duplicate.
            String msg = "No se pudo actualizar TipoCondicion.";
            throw new TipoCondicionNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "Error general.";
            throw new TipoCondicionException(msg, e);
        }
    }
    
    public TipoCondicionDao getTipoCondicionDao() {
        return tipoCondicionDao;
    }
    
    public void setTipoCondicionDao(TipoCondicionDao tipoCondicionDao) {
        this.tipoCondicionDao = tipoCondicionDao;
    }
    
    public PlatformTransactionManager getTransactionManagerSpring() {
        return transactionTemplateSpring.getTransactionManager();
    }
    
    /**
     * Each call replaces the template, dropping any propagation setting made on the previous one.
     */
    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }

    /**
     * Builds six items for ids 0 to 5, each using the operator text as both value and label, so id
     * 1 yields an item whose value and label are both ">".
     */
    public List listarCondicion() throws TipoCondicionException{
        List result = new ArrayList();
        for(int i=0;i<6;i++){
            SelectItem item = new SelectItem();
            Long id = new Long(i);
            item.setValue(traerCondiciones(id));
            item.setLabel(traerCondiciones(id));
            result.add(item);
        }
        return result;
    }

    /**
     * The id is narrowed with intValue before the switch, so only values 0 to 5 give an operator,
     * others give an empty string, and a null id throws NullPointerException.
     */
    public String traerCondiciones(Long idCondiciones){
        String result = "";
        int op = idCondiciones.intValue();
        switch(op){
            case 0: result = "==";break;
            case 1: result = ">";break;
            case 2: result = "<";break;
            case 3: result = "!=";break;
            case 4: result = ">=";break;
            case 5: result = "<=";break;
        }
        return result;
        
    }

    /**
     * Unlike the operator list, these items carry the Long ids 0 and 1 as values, with AND and OR
     * shown only as labels.
     */
    public List listarTipoUnion() throws TipoCondicionException {
        List result = new ArrayList();
        SelectItem item = new SelectItem();
        item.setValue(new Long(0));
        item.setLabel(new String("AND"));
        result.add(item);
        
        SelectItem item1 = new SelectItem();
        item1.setValue(new Long(1));
        item1.setLabel(new String("OR"));
        result.add(item1);
        
        return result;
    }

    /**
     * Turns a join id into a one-letter code, 0 into "A" and 1 into "O"; any other id gives an
     * empty string, and null throws NullPointerException.
     */
    public String traerTipoUnion(Long idTipoUnion) {
        int op = idTipoUnion.intValue();
        String result = "";
        switch(op){
            case 0: result = "A";break;
            case 1: result = "O";break;
        }
        return result;
        
    }


}
