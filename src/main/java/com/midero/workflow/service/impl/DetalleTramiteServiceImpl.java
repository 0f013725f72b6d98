/*
 * Manages the detail records (DetalleTramite) of a tramite through DetalleTramiteDao: saving,
 * listing, reading, deleting, updating and finishing them. Every database step runs in a callback
 * on one shared TransactionTemplate built from the injected transaction manager, so nested calls
 * such as actualizarDetTram inside finalizarDetalleTramite join the caller's transaction. Each
 * update also writes a DetalleTramiteHis copy and one AtributoValorHis per attribute value.
 * Finishing takes one of two paths. A task of orden 2 closes the tramite directly. Otherwise reset
 * attributes are recomputed and EvaluaCondicionService decides, and after either path
 * client-impacting attributes are pushed through ProcesoAtributoService.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.dao.OperadorDao;
import com.midero.workflow.dao.AtributoProcesoTareaDao;
import com.midero.workflow.dao.AtributoValorHisDao;
import com.midero.workflow.dao.DetalleTramiteDao;
import com.midero.workflow.dao.DetalleTramiteHisDao;
import com.midero.workflow.dao.EstadoDao;
import com.midero.workflow.dao.ProcesoAtributoDao;
import com.midero.workflow.dao.TareaProcesoDao;
import com.midero.workflow.dao.TramiteDao;
import com.midero.workflow.exception.DetalleTramiteDuplicateException;
import com.midero.workflow.exception.DetalleTramiteException;
import com.midero.workflow.exception.DetalleTramiteNotFoundException;
import com.midero.workflow.exception.EvaluaCondicionException;
import com.midero.workflow.negocio.AtributoProcesoTarea;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.negocio.AtributoValorHis;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.Tramite;
import com.midero.workflow.service.AtributoValorService;
import com.midero.workflow.service.DetalleTramiteService;
import com.midero.workflow.service.EvaluaCondicionService;
import com.midero.workflow.service.ProcesoAtributoService;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class DetalleTramiteServiceImpl implements DetalleTramiteService {

	private static final Logger log = Logger.getLogger(DetalleTramiteServiceImpl.class);
	private DetalleTramiteDao detalleTramiteDao;
	private DetalleTramiteHisDao detalleTramiteHisDao;
	private AtributoValorHisDao atributoValorHisDao;
	private TareaProcesoDao tareaProcesoDao;
	private TramiteDao tramiteDao;
	private EstadoDao estadoDao;
	private ProcesoAtributoDao atributoDao;
	private ProcesoAtributoService atributoService;
	private AtributoProcesoTareaDao atributoProcesoTareaDao;
	private AtributoValorService atributoValorService;
	private EvaluaCondicionService evaluaCondicionService;
	private OperadorDao operadorDao;
	/**
	 * Built only by setTransactionManagerSpring and null until that setter runs, so every business
	 * method needs it called first; the setPropagationBehavior calls in several methods change
	 * this one shared instance for all callers.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	/**
	 * Inserts a detail. An id that is null or 0 is replaced by the DAO's last id plus one (last id
	 * 41 gives 42) inside the same transaction as the insert, and synchronized serializes calls on
	 * this instance. Any DataAccessException becomes DetalleTramiteDuplicateException; anything
	 * else becomes DetalleTramiteException.
	 */
	public synchronized void grabarDetalleTramite(final DetalleTramite detalleTramite) throws DetalleTramiteException {
		try	{
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {

					if (detalleTramite.getIdDetalleTramite() == null || detalleTramite.getIdDetalleTramite().equals(new Long (0))){
						detalleTramite.setIdDetalleTramite(new Long(detalleTramiteDao.getLastId().longValue() + 1) );
					}
					detalleTramiteDao.grabar(detalleTramite);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "DetalleTramite ya existe en la base de datos.";
			throw new DetalleTramiteDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "DetalleTramite no pudo ser grabado."; 
			throw new DetalleTramiteException(msg, e);
		}
	}

	/**
	 * Uses the same id rule and insert as grabarDetalleTramite, then inserts a DetalleTramiteHis
	 * copy with the next history id. Both rows share one transaction, so a runtime failure on the
	 * history insert also rolls back the detail.
	 */
	public synchronized void grabarDetalleTramiteConHis(final DetalleTramite detalleTramite) throws DetalleTramiteException {
		try	{
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					if (detalleTramite.getIdDetalleTramite() == null || detalleTramite.getIdDetalleTramite().equals(new Long (0))){
						detalleTramite.setIdDetalleTramite(new Long(detalleTramiteDao.getLastId().longValue() + 1) );
					}
					detalleTramiteDao.grabar(detalleTramite);
					// The history row copies the detail just saved and takes the next history id.
					DetalleTramiteHis detalleTramiteHis = new DetalleTramiteHis(detalleTramite);
					detalleTramiteHis.setIdDetalleTramiteHis(new Long(detalleTramiteHisDao.getLastId().longValue() + 1));
					detalleTramiteHisDao.grabar(detalleTramiteHis);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "DetalleTramite ya existe en la base de datos.";
			throw new DetalleTramiteDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "DetalleTramite no pudo ser grabado."; 
			throw new DetalleTramiteException(msg, e);
		}
	}

	/**
	 * Returns what detalleTramiteDao.listAll yields for the filter, read in a REQUIRED
	 * transaction. DataAccessException and other failures both become DetalleTramiteException,
	 * only with different messages.
	 */
	public List listarDetalleTramite(final Filtro filtro) throws DetalleTramiteException {
		 try
		 {
			 transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			 return (List)transactionTemplateSpring.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						return detalleTramiteDao.listAll(filtro);
					};
			});
		}
		catch (DataAccessException ex)
		{
				String msg = "La lista de DetalleTramite no pudo ser leida.";
				throw new DetalleTramiteException(msg, ex);
		}
		catch (Exception e)
		{
			String msg = "Error general.";
			throw new DetalleTramiteException(msg, e);
		}

	}

	/**
	 * Passes back whatever buscar returns for the id. A DataAccessException is reported as
	 * DetalleTramiteNotFoundException and any other failure as DetalleTramiteException.
	 */
	public DetalleTramite leerDetalleTramite(final Long id) throws DetalleTramiteException {
		try	{
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (DetalleTramite)transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					return detalleTramiteDao.buscar(id);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "DetalleTramite no existe en la base de datos.";
			throw new DetalleTramiteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "DetalleTramite no pudo leerse desde la base de datos.";
			throw new DetalleTramiteException(msg, e);
		}

	}

	/********************************************************************************
	 * Borra un DetalleTramite desde la base de datos utilizar con cuidado!
	 * @param id - debe identificar un detalleTramite valido
	 ***************************************************************/

	public void borrarDetalleTramite(final Long id) throws DetalleTramiteException {
		// A DataAccessException from the delete is reported as DetalleTramiteNotFoundException and
		// any other failure as DetalleTramiteException.
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus arg0) {
					detalleTramiteDao.borrar(id);
				};
			});
		}
		catch (DataAccessException ex) {
			String msg = "La DetalleTramite no pudo borrase.";
			throw new DetalleTramiteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error general.";
			throw new DetalleTramiteException(msg, e);
		}
	}


	/*******************************************************************************
	 * Actualiza un DetalleTramite desde la base de datos
	 * @param detalleTramite - debe identificar un DetalleTramite valido
	 ***************************************************************/

	public synchronized void actualizarDetalleTramite(final DetalleTramite detalleTramite) throws DetalleTramiteException {
		// All the work is in actualizarDetTram, which finalizarDetalleTramite also calls inside
		// its own transaction. This wrapper only adds synchronization and maps DataAccessException
		// to DetalleTramiteDuplicateException.
		try {
			actualizarDetTram(detalleTramite);
		}
		catch (DataAccessException ex) {
			String msg = "No se pudo actualizar DetalleTramite.";
			throw new DetalleTramiteDuplicateException(msg, ex);

		} catch (Exception e) {
			String msg = "Error general.";
			throw new DetalleTramiteException(msg, e);
		}

	}

	/**
	 * Updates a detail and records its history in one transaction, joining the caller's if one is
	 * open. It stamps the time, updates the row and inserts a DetalleTramiteHis with the next
	 * history id. It then copies each attribute value of the detail into an AtributoValorHis tied
	 * to that history id. Nothing is caught here, so failures reach the caller.
	 */
	private void actualizarDetTram(final DetalleTramite detalleTramite) {
		transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				// Set before actualizar so the stored row carries the current time.
				detalleTramite.setTimestamp(new Timestamp(Calendar.getInstance().getTime().getTime()));
				detalleTramiteDao.actualizar(detalleTramite);
				log.info("Detalle actualizado -> " + detalleTramite);
				DetalleTramiteHis detHistorico = new DetalleTramiteHis(detalleTramite);
				// The history id is the last id plus one (9 becomes 10), and that same id becomes
				// the parent of every AtributoValorHis written below.
				detHistorico.setIdDetalleTramiteHis(new Long(detalleTramiteHisDao.getLastId().longValue() + 1) );
				detalleTramiteHisDao.grabar(detHistorico);
				
				
				// Values are read after the update; an empty list writes no value history.
				List atriValores = detalleTramiteDao.buscarValoresAtributos(detalleTramite);
				
				if (!atriValores.isEmpty()) {
					Iterator iterVal = atriValores.iterator();
					AtributoValor atributoValor = null;
					while (iterVal.hasNext()) {
						atributoValor = (AtributoValor) iterVal.next();
						AtributoValorHis valorHis = new AtributoValorHis(detHistorico.getIdDetalleTramiteHis(), atributoValor);
						// getLastId is read again on every iteration, once for each value history
						// row.
						valorHis.setIdAtributoValorHis(new Long (atributoValorHisDao.getLastId().longValue() + 1));
						atributoValorHisDao.grabar(valorHis);
					}	
				}
			}
		});
		
	}

	/**
	 * Finaliza un detalle de tramite a partir de su id.
	 * @param idDetalleTramite
	 * @return
	 */
	
	public boolean finalizarDetalleTramite(final Long idDetalleTramite) throws DetalleTramiteException {
		// Reloads the detail and replaces its task, operator and tramite with freshly loaded ones;
		// the operator is always the one with id 0. It then delegates with a new StringBuffer, so
		// the message text is discarded and only the boolean is returned. Any exception is printed
		// and wrapped as DetalleTramiteException.
		try {
			log.info("Finalizando detalle de tramite -> " + idDetalleTramite.toString());
			DetalleTramite detalleTramite = leerDetalleTramite(idDetalleTramite);
			// The delegate reads getOrden() from this task and writes state, operator and end date
			// onto this tramite.
			detalleTramite.setTareaProceso(tareaProcesoDao.buscar(detalleTramite.getTareaProceso().getIdTareaProceso()));
			detalleTramite.setOperador(operadorDao.buscarOperador(new Long(0)));
			detalleTramite.setTramite(tramiteDao.buscar(detalleTramite.getTramite().getIdTramite()));
			return finalizarDetalleTramite(detalleTramite, new StringBuffer());
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new DetalleTramiteException("Falla al finalizar automaticamente", e);
		}
	}

	/**
	 * Returns true at once, with no writes, when the detail already has state id 6. Otherwise it
	 * runs one REQUIRED transaction with two paths and appends the outcome to mensaje. An
	 * exception escaping that transaction is printed, "Error general." is appended and false is
	 * returned, so such an exception is not rethrown.
	 */
	public boolean finalizarDetalleTramite(final DetalleTramite detalleTramite, final StringBuffer mensaje) throws DetalleTramiteException {
		log.info("Finalizando detalle de tramite -> " + detalleTramite.toString());
		if (!detalleTramite.getEstado().getIdEstado().equals(new Long(6))) {
			try {
				transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
				return (Boolean)transactionTemplateSpring.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							Estado estadoFinalizado = estadoDao.buscar(new Long(6));
							// Task orden 2 path: the detail and its tramite both get state id 6,
							// the detail gets progreso 100 and the tramite takes the detail's
							// operator. Then the detail is updated with history, the tramite is
							// updated and client attributes are pushed. No condition is evaluated
							// on this path.
							if (detalleTramite.getTareaProceso().getOrden().equals(new Integer(2))) {
								detalleTramite.setEstado(estadoFinalizado);
								detalleTramite.setFechaFinReal(new Timestamp(Calendar.getInstance().getTime().getTime()));
								detalleTramite.setProgreso(new Integer(100));
								Tramite tramite = detalleTramite.getTramite();
								tramite.setEstado(estadoFinalizado);
								tramite.setOperador(detalleTramite.getOperador());
								// Copied from the detail rather than read from the clock again, so
								// the detail and tramite end times are equal.
								tramite.setFechaFinReal(detalleTramite.getFechaFinReal());
								actualizarDetTram(detalleTramite);
								tramiteDao.actualizar(tramite);
								mensaje.append("La tarea se finalizo exitosamente. Esta finalizo el tramite.");
								impactarAtributos(detalleTramite, mensaje);
								return new Boolean(true);
							}
							// For any other orden, reset-flagged attributes are recomputed before
							// the conditions are evaluated.
							reseteoFinal(detalleTramite, mensaje);
							log.info("Se van a evaluar las condiciones");
							try {
								// Only a true result closes the detail (state id 6, end time now,
								// progreso 100) and pushes attributes; the tramite is not updated
								// on this path. A false result returns without marking a rollback.
								if (evaluaCondicionService.evaluaCondicion(detalleTramite)) {
									detalleTramite.setEstado(estadoFinalizado);
									detalleTramite.setFechaFinReal(new Timestamp(Calendar.getInstance().getTime().getTime()));
									detalleTramite.setProgreso(new Integer(100));
									actualizarDetTram(detalleTramite);
									mensaje.append("La tarea se finalizo exitosamente.");
									impactarAtributos(detalleTramite, mensaje);
									return new Boolean(true);
								}
								mensaje.append("La tarea no se pudo finalizar por que no se cumplio ningun flujo.");
								return new Boolean(false);
							} catch (EvaluaCondicionException e) {
								e.printStackTrace();
								// An evaluation error marks the whole transaction rollback-only,
								// so every write that took part in it is undone, and false is
								// returned.
								status.setRollbackOnly();
								mensaje.append("Error general.");
								return new Boolean(false);
							}
						};
				});	
			}
			catch (Exception e) {
				e.printStackTrace();
				mensaje.append("Error general.");
				return false;
			}
		}
		return true;
	}

	/**
	 * @param detalleTramite
	 */
	private void impactarAtributos(final DetalleTramite detalleTramite, final StringBuffer informe) {
		// For each AtributoProcesoTarea of the task with impactaCliente set, loads its
		// ProcesoAtributo and calls sqlGrabar with the tramite id when the attribute is not local.
		// A failure on one attribute appends a note to informe and the loop moves on. A failure
		// while listing is only printed, so this method does not throw exceptions.
		try {
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			List allAtributos = (List)transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					// Selects rows whose c_id_tarea_proceso equals the task id; reseteoFinal uses
					// the same filter without wrapping it in a transaction.
					return atributoProcesoTareaDao.listAll(new Filtro("c_id_tarea_proceso", Filtro.IGUAL, detalleTramite.getTareaProceso().getIdTareaProceso()));
				};
			});
			Long idTramite = detalleTramite.getTramite().getIdTramite();
			if (!allAtributos.isEmpty()) {
				Iterator iter = allAtributos.iterator();
				ProcesoAtributo atributo = null;
				AtributoProcesoTarea apt = null;
				while (iter.hasNext()) {
					apt = (AtributoProcesoTarea) iter.next();
					if (apt.getImpactaCliente()) {
						try {
							atributo = atributoService.leerProcesoAtributo(apt.getIdProcesoAtributo());
							if (!atributo.getLocal()) {
								atributoService.sqlGrabar(atributo, idTramite);
							}											
						}
						catch (Exception e) {
							e.printStackTrace();
							informe.append("\n Ocurrio un error al intentar impactar los atributos. Consulte el archivo de log.");
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param detalleTramite
	 */
	private void reseteoFinal(final DetalleTramite detalleTramite, final StringBuffer informe) {
		// Handles each task attribute flagged reseteaFinal. When the attribute is not local and
		// getValor is true, a fresh value from sqlValor for this tramite is stored in the
		// AtributoValor for that attribute and tramite. Other flagged attributes only add a note,
		// and per-attribute errors add another and continue. An error from this first listAll
		// reaches the caller.
		List allAtributos = atributoProcesoTareaDao.listAll(new Filtro("c_id_tarea_proceso", Filtro.IGUAL, detalleTramite.getTareaProceso().getIdTareaProceso()));
		Long idTramite = detalleTramite.getTramite().getIdTramite();
		if (!allAtributos.isEmpty()) {
			Iterator iter = allAtributos.iterator();
			ProcesoAtributo atributo = null;
			AtributoProcesoTarea apt = null;
			while (iter.hasNext()) {
				apt = (AtributoProcesoTarea) iter.next();
				if (apt.getReseteaFinal()) {
					try {
						atributo = atributoService.leerProcesoAtributo(apt.getIdProcesoAtributo());
						if (!atributo.getLocal() && atributo.getValor()){
							Filtro filtro = new Filtro("c_id_proc_atributo", Filtro.IGUAL, atributo.getIdProcesoAtributo());
							filtro.agregarCampoOperValor("c_id_tramite", Filtro.IGUAL, idTramite);
							List valorList = atributoValorService.listarAtributoValor(filtro);
							AtributoValor aValor = new AtributoValor();
							// When several values share attribute and tramite, only the first is
							// used; with none, the empty new AtributoValor is filled in below.
							if (!valorList.isEmpty()) {
								aValor = (AtributoValor)valorList.get(0);
							}
							aValor.setValor(atributoService.sqlValor(atributo, idTramite));
							// A null id means no stored value was found, so the new object gets
							// its attribute and tramite and is inserted; otherwise the found row
							// is updated.
							if (aValor.getIdAtributoValor() == null) {
								aValor.setProcesoAtributo(atributo);
								aValor.setTramite(detalleTramite.getTramite());
								atributoValorService.grabarAtributoValor(aValor);
							}
							else {
								atributoValorService.actualizarAtributoValor(aValor);
							}
						}
						else {
							informe.append("\n El atributo no posee una query para recuperar el valor.");
						}
					}
					catch (Exception e) {
						e.printStackTrace();
						informe.append("\n Ocurrio un error al intentar recuperer los valores de los atributos. Consulte el archivo de log.");
					}
				}
			}
		}
	}

	/**
	 * @return Returns the detalleTramiteDao.
	 */
	public DetalleTramiteDao getDetalleTramiteDao() {
		return detalleTramiteDao;
	}
	/**
	 * @param detalleTramiteDao The detalleTramiteDao to set.
	 */
	public void setDetalleTramiteDao(DetalleTramiteDao detalleTramiteDao) {
		// Each collaborator field is assigned only by its setter, so these setters must run before
		// any method that uses the field; the getters return the current reference.
		this.detalleTramiteDao = detalleTramiteDao;
	}
	
	
	/**
	 * @return Returns the detalleTramiteHisDao.
	 */
	public DetalleTramiteHisDao getDetalleTramiteHisDao() {
		return detalleTramiteHisDao;
	}
	/**
	 * @param detalleTramiteHisDao The detalleTramiteHisDao to set.
	 */
	public void setDetalleTramiteHisDao(DetalleTramiteHisDao detalleTramiteHisDao) {
		this.detalleTramiteHisDao = detalleTramiteHisDao;
	}
	/**
	 * @return Returns the atributoValorHisDao.
	 */
	public AtributoValorHisDao getAtributoValorHisDao() {
		return atributoValorHisDao;
	}
	/**
	 * @param atributoValorHisDao The atributoValorHisDao to set.
	 */
	public void setAtributoValorHisDao(AtributoValorHisDao atributoValorHisDao) {
		this.atributoValorHisDao = atributoValorHisDao;
	}
	/**
	 * @return Returns the atributoDao.
	 */
	public ProcesoAtributoDao getAtributoDao() {
		return atributoDao;
	}
	/**
	 * @param atributoDao The atributoDao to set.
	 */
	public void setAtributoDao(ProcesoAtributoDao atributoDao) {
		this.atributoDao = atributoDao;
	}
	/**
	 * @return Returns the atributoProcesoTareaDao.
	 */
	public AtributoProcesoTareaDao getAtributoProcesoTareaDao() {
		return atributoProcesoTareaDao;
	}
	/**
	 * @param atributoProcesoTareaDao The atributoProcesoTareaDao to set.
	 */
	public void setAtributoProcesoTareaDao(AtributoProcesoTareaDao atributoProcesoTareaDao) {
		this.atributoProcesoTareaDao = atributoProcesoTareaDao;
	}
	/**
	 * @return Returns the atributoValorService.
	 */
	public AtributoValorService getAtributoValorService() {
		return atributoValorService;
	}
	/**
	 * @param atributoValorService The atributoValorService to set.
	 */
	public void setAtributoValorService(AtributoValorService atributoValorService) {
		this.atributoValorService = atributoValorService;
	}
	/**
	 * @return Returns the estadoDao.
	 */
	public EstadoDao getEstadoDao() {
		return estadoDao;
	}
	/**
	 * @param estadoDao The estadoDao to set.
	 */
	public void setEstadoDao(EstadoDao estadoDao) {
		this.estadoDao = estadoDao;
	}
	
	
	/**
	 * @return Returns the evaluaCondicionService.
	 */
	public EvaluaCondicionService getEvaluaCondicionService() {
		return evaluaCondicionService;
	}
	/**
	 * @param evaluaCondicionService The evaluaCondicionService to set.
	 */
	public void setEvaluaCondicionService(EvaluaCondicionService evaluaCondicionService) {
		this.evaluaCondicionService = evaluaCondicionService;
	}
	/**
	 * @return Returns the operadorDao.
	 */
	public OperadorDao getOperadorDao() {
		return operadorDao;
	}
	/**
	 * @param operadorDao The operadorDao to set.
	 */
	public void setOperadorDao(OperadorDao operadorDao) {
		this.operadorDao = operadorDao;
	}
	/**
	 * @return Returns the tareaProcesoDao.
	 */
	public TareaProcesoDao getTareaProcesoDao() {
		return tareaProcesoDao;
	}
	/**
	 * @param tareaProcesoDao The tareaProcesoDao to set.
	 */
	public void setTareaProcesoDao(TareaProcesoDao tareaProcesoDao) {
		this.tareaProcesoDao = tareaProcesoDao;
	}
	/**
	 * @return Returns the tramiteDao.
	 */
	public TramiteDao getTramiteDao() {
		return tramiteDao;
	}
	/**
	 * @param tramiteDao The tramiteDao to set.
	 */
	public void setTramiteDao(TramiteDao tramiteDao) {
		this.tramiteDao = tramiteDao;
	}
	/**
	 * @return Returns the atributoService.
	 */
	public ProcesoAtributoService getAtributoService() {
		return atributoService;
	}
	/**
	 * @param atributoService The atributoService to set.
	 */
	public void setAtributoService(ProcesoAtributoService atributoService) {
		this.atributoService = atributoService;
	}
	
	public PlatformTransactionManager getTransactionManagerSpring() {
		// Reads the manager through the template, so it fails until setTransactionManagerSpring
		// has run.
		return transactionTemplateSpring.getTransactionManager();
	}

	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		// Builds a new template on every call, dropping any propagation set on the previous one; a
		// new TransactionTemplate defaults to PROPAGATION_REQUIRED.
		transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}	
}
