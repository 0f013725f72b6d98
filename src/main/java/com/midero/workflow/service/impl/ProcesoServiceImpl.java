/*
 * Stores, copies, reads and deletes workflow processes, running each piece of DAO work inside one
 * Spring TransactionTemplate so that a failing call rolls back the whole unit. Saving a new
 * process also adds a base attribute, its start parameter and a menu entry under the process's
 * menu. Publishing a new version marks the old row discontinued. It then copies the attributes,
 * parameters, tasks, task attributes, form parameters, flows and conditions under fresh ids,
 * rewiring references through maps from old ids to new rows. New ids come from each DAO's
 * getLastId() plus one, and setTransactionManagerSpring must run first because it creates the
 * template all methods share.
 */
package com.midero.workflow.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.dao.MenuItemDao;
import com.midero.tarjetafiel.operador.dao.MenuItemRelacionDao;
import com.midero.tarjetafiel.operador.negocio.MenuItem;
import com.midero.tarjetafiel.operador.negocio.MenuItemRelacion;
import com.midero.workflow.dao.AtributoProcesoTareaDao;
import com.midero.workflow.dao.FlujoCondicionDao;
import com.midero.workflow.dao.FlujoDao;
import com.midero.workflow.dao.IniParametroDao;
import com.midero.workflow.dao.ParametroFormDao;
import com.midero.workflow.dao.ProcesoAtributoDao;
import com.midero.workflow.dao.ProcesoDao;
import com.midero.workflow.dao.TareaProcesoDao;
import com.midero.workflow.exception.ProcesoDuplicateException;
import com.midero.workflow.exception.ProcesoException;
import com.midero.workflow.exception.ProcesoNotFoundException;
import com.midero.workflow.negocio.AtributoProcesoTarea;
import com.midero.workflow.negocio.Columna;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.FlujoCondicion;
import com.midero.workflow.negocio.IniParametro;
import com.midero.workflow.negocio.ParametroForm;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.TipoAtributo;
import com.midero.workflow.service.ProcesoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ProcesoServiceImpl implements ProcesoService {
	
	private Logger log = Logger.getLogger(ProcesoServiceImpl.class);
	private ProcesoDao procesoDao;
	private ProcesoAtributoDao atributoDao;
	private IniParametroDao parametroDao;
	private TareaProcesoDao tareaProcesoDao;
	private AtributoProcesoTareaDao atributoProcesoTareaDao;
	private FlujoDao flujoDao;
	private FlujoCondicionDao condicionDao;
	private MenuItemDao menuItemDao;
	private MenuItemRelacionDao menuItemRelacionDao;
	private ParametroFormDao parametroFormDao;
	// transaction template usado para transacciones Spring
	private TransactionTemplate transactionTemplateSpring;


	/**
	 * Only one synchronized method of this instance runs at a time, so the getLastId()+1 reads and
	 * the saves that follow are not interleaved with those of another grabarProceso or
	 * grabarProcesoNuevaVersionTran call on the same object. Every step inside the callback shares
	 * one transaction.
	 */
	@Override
	public synchronized void grabarProceso(final Proceso proceso) throws ProcesoException {
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					// A non-zero id supplied by the caller is kept; a null or 0 id gets the next
					// one, e.g. last id 41 gives 42.
					if(proceso.getIdProceso()==null || proceso.getIdProceso().equals(new Long(0))){
						proceso.setIdProceso(new Long (procesoDao.getLastId()+1));
					}
					procesoDao.grabar(proceso);
					
					// The base attribute is saved before the parameter because paramBase reads its
					// id; both are also added to the passed process's collections so the caller's
					// object holds them.
					ProcesoAtributo atributoBase = atributoBase(proceso);
					atributoBase.setIdProcesoAtributo(new Long (atributoDao.getLastId() + 1));
					
					atributoDao.grabar(atributoBase);
					proceso.getAtributos().add(atributoBase); 
					
					IniParametro parametroBase = paramBase(proceso, atributoBase);
					parametroBase.setIdIniParametro(new Long (parametroDao.getLastId() + 1));
					
					parametroDao.grabar(parametroBase);
					proceso.getParametros().add(parametroBase);
					
					MenuItem menuItemHijo = new MenuItem();
					// The child menu id joins the title, "_tramite_" and the menu id, e.g. title
					// Alta with menu 12 gives Alta_tramite_12; the child is saved before the
					// relation that points at it.
					menuItemHijo.setIdItem(proceso.getTitulo()+"_tramite_"+proceso.getIdMenu());
					menuItemHijo.setLabel(proceso.getTitulo());
					menuItemHijo.setIcon("/img/icon/prefs_16.png");
					menuItemHijo.setActionListener("#{TramitesBean.inicializar}");
					menuItemDao.saveMenuItem(menuItemHijo);
					
					MenuItemRelacion itemRelacion = new MenuItemRelacion();
					// The parent is the menu item found by the process's idMenu; the relation row
					// links it to the new child.
					MenuItem itemPadre = menuItemDao.findMenuItem(proceso.getIdMenu());
					itemRelacion.setPadre(itemPadre);
					itemRelacion.setHijo(menuItemHijo);
					menuItemRelacionDao.saveMenuItemRelacion(itemRelacion);
			}});
		}catch (DataAccessException ex) {
			// A DataAccessException thrown anywhere in the callback reaches here after the
			// template has rolled back and is reported as ProcesoDuplicateException; any other
			// exception falls to the general branch below.
			String msg= "Proceso ya existe en la base de datos.";
			throw new ProcesoDuplicateException(msg, ex);
		}
		catch (Exception e) {
			String msg = "Proceso no pudo ser grabado.";  
			throw new ProcesoException(msg, e);
		}
	}
	
	
	/**
	 * The passed process still holds the old id and the old children when it arrives; it is saved
	 * again under a new id, and its children are saved with it under new ids. The argument object
	 * and the child objects re-keyed in place end up holding the new ids.
	 */
	@Override
	public synchronized void grabarProcesoNuevaVersionTran(final Proceso proceso) throws ProcesoException {
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					// 1) Copia de el proceso (volatile)
					Proceso procesoViejo = new Proceso(proceso);
					// 2) Modificacion del proceso anterior.				
					Proceso procesoAnterior = procesoDao.buscar(proceso.getIdProceso());
					// procesoAnterior is loaded by the id the argument still carries, so this must
					// run before that id is replaced below.
					procesoAnterior.setDiscontinuado(true);
					procesoAnterior.setEnTest(false);
					procesoDao.actualizar(procesoAnterior);
					// 3) Grabado del Proceso (nota: lleva todas las asociaciones del proceso viejo).
					proceso.setIdProceso(new Long(procesoDao.getLastId()+1));
					// The new version is saved not active, not discontinued and in test, while the
					// old row was set discontinued and out of test.
					proceso.setActivo(false);
					proceso.setDiscontinuado(false);
					proceso.setEnTest(true);
					procesoDao.grabar(proceso);
					log.info("Grabando -> " + proceso);
					// 4) mapas para guardar relaciones nuevas.
					HashMap atriTareProMap = new HashMap();
					// atributoMap maps each old attribute id to its saved copy. Parameters, task
					// attributes and conditions all look up their new attribute here, which is why
					// attributes are copied first.
					HashMap atributoMap = new HashMap();					
					// 5) Grabado de nuevos Atributos
					if(!(procesoViejo.getAtributos().isEmpty())){
						for(Iterator iter = procesoViejo.getAtributos().iterator(); iter.hasNext();){
							ProcesoAtributo atriAux = (ProcesoAtributo) iter.next();
							ProcesoAtributo atriNuevo = new ProcesoAtributo(atriAux);
							// If the last attribute id is 56 and old attribute 10 is copied, the
							// copy gets 57 and the map holds 10 → copy 57.
							atriNuevo.setIdProcesoAtributo(new Long(atributoDao.getLastId()+1));
							atriNuevo.setProceso(proceso);								
							log.info("Grabando -> " + atriNuevo);
							atributoDao.grabar(atriNuevo);
							atributoMap.put(atriAux.getIdProcesoAtributo(), atriNuevo);
						}
					}
					// 5) Grabado de nuevos Parametros.
					if(!(procesoViejo.getParametros().isEmpty())){
						for(Iterator iter = procesoViejo.getParametros().iterator(); iter.hasNext();){
							IniParametro paramAux = (IniParametro) iter.next();
							// Each parameter's attribute id must be a key of atributoMap. A
							// missing key gives null, the next lines throw and the whole
							// transaction rolls back. With the example above, a parameter on
							// attribute 10 is saved pointing at 57.
							ProcesoAtributo atributoNuevo = (ProcesoAtributo) atributoMap.get(paramAux.getIdProcAtributo());
							// The parameter object from procesoViejo's list is re-keyed in place
							// and saved as a new row rather than copied.
							paramAux.setIdIniParametro(new Long(parametroDao.getLastId()+1));
							paramAux.setIdProcAtributo(atributoNuevo.getIdProcesoAtributo());
							paramAux.setIdProceso(proceso.getIdProceso());
							log.info("Grabando -> " + paramAux);
							parametroDao.grabar(paramAux);
						}
					}
					// Tasks, task attributes, forms, flows and conditions are copied only when the
					// old process has tasks; otherwise the method ends after the parameters.
					if(!(procesoViejo.getTareaProcesos().isEmpty())){
						// 2.1) Mapa de tareas viejas -> tareas nuevas.
						HashMap tareaMap = new HashMap();
						// 6) Creacion de Tareas / Atributos para la tareas.
						for(Iterator iter = procesoViejo.getTareaProcesos().iterator(); iter.hasNext();){
							TareaProceso tPAux = (TareaProceso) iter.next();
							TareaProceso tPNuevo = new TareaProceso(tPAux);
							tPNuevo.setIdProceso(proceso.getIdProceso());
							// Each task copy gets the new process id and a fresh id. tareaMap
							// keeps old task id → copy so that flows can be rewired once all tasks
							// exist.
							tPNuevo.setIdTareaProceso(new Long(tareaProcesoDao.getLastId()+1));
							log.info("Grabando -> " + tPNuevo);
							tareaProcesoDao.grabar(tPNuevo);
							tareaMap.put(tPAux.getIdTareaProceso(), tPNuevo);
							// 7) Buscar y crear los atributoProcesoTareas para la tarea.
							List atriTPlist = atributoProcesoTareaDao.listAll(new Filtro("c_id_tarea_proceso",Filtro.IGUAL,tPAux.getIdTareaProceso()));
							if(!atriTPlist.isEmpty()){
								Iterator iterAtriTP = atriTPlist.iterator();
								while(iterAtriTP.hasNext()){
									AtributoProcesoTarea atributoPT = (AtributoProcesoTarea) iterAtriTP.next();
									AtributoProcesoTarea atributoPTNuevo = new AtributoProcesoTarea(atributoPT);
									// Same lookup rule as for parameters: the task attribute's
									// process attribute must have been copied above, or the next
									// line throws and everything rolls back.
									ProcesoAtributo atriNuevoAux = (ProcesoAtributo) atributoMap.get(atributoPT.getIdProcesoAtributo());
									atributoPTNuevo.setIdProcesoAtributo(atriNuevoAux.getIdProcesoAtributo());
									atributoPTNuevo.setIdTareaProceso(tPNuevo.getIdTareaProceso());
									atributoPTNuevo.setIdAtribTarPro(new Long(atributoProcesoTareaDao.getLastId()+1));
									log.info("Grabando -> " + atributoPTNuevo);
									atributoProcesoTareaDao.grabar(atributoPTNuevo);
									// Guardando el idViejo -> nuevoAtributoProcTarea en un mapa.
									// (idViejo es el mismo que despues se referencia en IniParametroForm).
									atriTareProMap.put(atributoPT.getIdAtribTarPro(), atributoPTNuevo);
								}
							}
							// 8) Buscar y crear la nueva asociacion entre tareaProceso y IniParametroForm.
							List paramForm = parametroFormDao.listAll(new Filtro("c_tarea_proceso_id", Filtro.IGUAL, tPAux.getIdTareaProceso()));
							// Form parameters of the old task are re-keyed in place. Their task
							// attribute must already be in atriTareProMap, which is filled for
							// this task just above and for earlier tasks in earlier rounds.
							if( ! paramForm.isEmpty()){
								for(Iterator iterator=paramForm.iterator(); iterator.hasNext();){
									ParametroForm parametroForm = (ParametroForm)iterator.next();
									AtributoProcesoTarea atributoPT = (AtributoProcesoTarea)atriTareProMap.get(parametroForm.getIdAtributoTareaPro());
									parametroForm.setIdParametroForm(new Long(parametroFormDao.getLastId()+1));
									parametroForm.setIdAtributoTareaPro(atributoPT.getIdAtribTarPro());
									parametroForm.setTareaProcesoId(tPNuevo.getIdTareaProceso());
									parametroFormDao.grabar(parametroForm);
								}
							}
						}
						// 9) Buscar y crear la nueva asociacion entre flujo y (TareaProcesoOrigen / TareaProcesoDestino)
						for(Iterator iter = procesoViejo.getTareaProcesos().iterator(); iter.hasNext();){
							TareaProceso tPVieja = (TareaProceso) iter.next();
							List flujoList = flujoDao.listAll(new Filtro("c_id_tarea_proceso_ori",Filtro.IGUAL,tPVieja.getIdTareaProceso()));
							if(! flujoList.isEmpty()){
								Iterator iterFlujo = flujoList.iterator();
								while(iterFlujo.hasNext()){
									Flujo flujoAux = (Flujo) iterFlujo.next();
									// The old flow id is kept before setIdFlujo replaces it,
									// because the conditions below are queried by this old id.
									Long idFlujoViejo = new Long(flujoAux.getIdFlujo());
									// Both ends must be tasks of this process. For example, with
									// origin 5 copied as 31 and destination 6 copied as 32, flow
									// 5→6 becomes 31→32.
									TareaProceso tPOriNueva = (TareaProceso) tareaMap.get(flujoAux.getIdTareaProcesoOrigen());
									TareaProceso tPDestNueva = (TareaProceso) tareaMap.get(flujoAux.getIdTareaProcesoDestin());
									flujoAux.setIdTareaProcesoOrigen(tPOriNueva.getIdTareaProceso());
									flujoAux.setIdTareaProcesoDestin(tPDestNueva.getIdTareaProceso());
									flujoAux.setIdFlujo(new Long(flujoDao.getLastId()+1));
									log.info("Grabando -> " + flujoAux);
									flujoDao.grabar(flujoAux);
									// 10) Buscar y crear la nueva asociacion entre flujo y Condiciones
									List condicionList = condicionDao.listAll(new Filtro("c_id_flujo",Filtro.IGUAL,idFlujoViejo));
									if(!condicionList.isEmpty()){
										Iterator iterCond = condicionList.iterator();
										while(iterCond.hasNext()){  // en esta vuelta guardamos las condiciones.
											FlujoCondicion condAux = (FlujoCondicion) iterCond.next();
											// A condition with no attribute (listAll gives id 0) keeps
											// none. Otherwise it is pointed at the copied attribute;
											// the same goes for the second attribute.
											if(!condAux.getProcesoAtributo().getIdProcesoAtributo().equals(new Long(0))){
												condAux.setProcesoAtributo((ProcesoAtributo) atributoMap.get(condAux.getProcesoAtributo().getIdProcesoAtributo()));					
											}
											if(!condAux.getProcesoAtributoDos().getIdProcesoAtributo().equals(new Long(0))){
												condAux.setProcesoAtributoDos((ProcesoAtributo) atributoMap.get(condAux.getProcesoAtributoDos().getIdProcesoAtributo()));
											}
											// setFlujo receives the re-keyed flow, so the saved
											// condition refers to the new flow id.
											condAux.setFlujo(flujoAux);
											condAux.setIdFlujoCondicion(new Long(condicionDao.getLastId()+1));
											log.info("Grabando -> " + condAux);
											condicionDao.grabar(condAux);
										}
									}
								}
							}
						}  // Fin for procesoTareas
					} // fin if(tareaProcesos)
				} // fin metodo doInTransactionWithouResult
			}); // fin (anon Class - transactionTemplateSpring)
		}catch (Exception e) {
			// The template has already rolled back when this catch runs, and every failure,
			// database or not, is reported with the same ProcesoException.
			String msg = "Hubo un fallo en la transacción. Se realizó un rollback.";  
			throw new ProcesoException(msg, e);
		}
	}


	/**
	 * The read methods set PROPAGATION_REQUIRED on the shared template before each call, and the
	 * write methods then also run with that setting. The callback returns the DAO's list
	 * unchanged.
	 */
	@Override
	public List listarProceso(Filtro filtro) throws ProcesoException {
		try {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					return procesoDao.listAll(filtro);
			}});
		}catch (DataAccessException ex) {
			String msg= "La lista de Proceso no pudo ser leida.";
			throw new ProcesoException(msg, ex);
		}
		catch (Exception e) {
			String msg = "Error general.";  
			throw new ProcesoException(msg, e);
		}
	}


	@Override
	public List buscarSupervisores() throws ProcesoException {
		try {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					return procesoDao.buscarSupervisores();
			}});
		}catch (DataAccessException ex) {
			String msg= "La lista de Supervisores no pudo ser leida.";
			throw new ProcesoException(msg, ex);
		}
		catch (Exception e) {
			String msg = "Error general.";  
			throw new ProcesoException(msg, e);
		}
	}


	@Override
	public List listarProcesos(final Long idSupervisor) throws ProcesoException {
		try {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					return procesoDao.listarProcesos(idSupervisor);
			}});
		}catch (DataAccessException ex) {
			String msg= "La lista de Proceso no pudo ser leida.";
			throw new ProcesoException(msg, ex);
		}
		catch (Exception e) {
			String msg = "Error general.";  
			throw new ProcesoException(msg, e);
		}
	}

	
	@Override
	public Proceso leerProceso(final Long id) throws ProcesoException {
		try {
			transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (Proceso) transactionTemplateSpring.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					return procesoDao.buscar(id);
			}});
		}catch (DataAccessException ex) {
			String msg= "Proceso no existe en la base de datos.";
			throw new ProcesoNotFoundException(msg, ex);
		}
		catch (Exception e) {
			String msg = "Proceso no pudo leerse desde la base de datos.";  
			throw new ProcesoException(msg, e);			
		}
	}

	@Override
	public void borrarProceso(final Long id) throws ProcesoException {
		try {
			transactionTemplateSpring.execute( new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					procesoDao.borrar(id);
			}});
		}catch (DataAccessException ex) {
			String msg= "La Proceso no pudo borrase.";
			throw new ProcesoNotFoundException(msg, ex);
		}
		catch (Exception e) {
			String msg = "Error general.";  
			throw new ProcesoException(msg, e);
		}
	}

	@Override
	public void actualizarProceso(final Proceso proceso) throws ProcesoException {
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					procesoDao.actualizar(proceso);
			}});
		}catch (DataAccessException ex) {
			String msg= "No se pudo actualizar Proceso.";
			throw new ProcesoNotFoundException(msg, ex);
		}
		catch (Exception e) {
			String msg = "Error general.";  
			throw new ProcesoException(msg, e);
		}
	}

	
	@Override
	public List listaItemsAreas() {
		List<SelectItem> result = new ArrayList<SelectItem>();		
		// Seleccione
		SelectItem item0 = new SelectItem();
		item0.setValue(new Long(0));
		item0.setLabel (new String("Seleccione"));
		result.add(item0);
		// Contabilidad
		SelectItem item1 = new SelectItem();
		item1.setValue(new Long(6001));
		item1.setLabel (new String("Contabilidad")); 
		result.add(item1);
		// Evaluación
		SelectItem item2 = new SelectItem();
		item2.setValue(new Long(6002));
		item2.setLabel (new String("Evaluación")); 
		result.add(item2);
		// Proveedores
		SelectItem item3 = new SelectItem();
		item3.setValue(new Long(6003));
		item3.setLabel (new String("Proveedores")); 
		result.add(item3);
		// Clientes
		SelectItem item4 = new SelectItem();
		item4.setValue(new Long(6004));
		item4.setLabel (new String("Clientes")); 
		result.add(item4);
		// Comercios
		SelectItem item5 = new SelectItem();
		item5.setValue(new Long(6005));
		item5.setLabel (new String("Comercios")); 
		result.add(item5);
		// Cobranzas
		SelectItem item6 = new SelectItem();
		item6.setValue(new Long(6006));
		item6.setLabel (new String("Cobranzas")); 
		result.add(item6);
		return result;
	}


	/**
	 * Plain accessors for the DAOs. No method checks them for null, so each DAO must be set before
	 * the methods that use it run.
	 */
	public ProcesoDao getProcesoDao() {
		return procesoDao;
	}
	public void setProcesoDao(ProcesoDao procesoDao) {
		this.procesoDao = procesoDao;
	}
	public ParametroFormDao getParametroFormDao() {
		return parametroFormDao;
	}
	public void setParametroFormDao(ParametroFormDao parametroFormDao) {
		this.parametroFormDao = parametroFormDao;
	}
	public ProcesoAtributoDao getAtributoDao() {
		return atributoDao;
	}
	public void setAtributoDao(ProcesoAtributoDao atributoDao) {
		this.atributoDao = atributoDao;
	}
	public AtributoProcesoTareaDao getAtributoProcesoTareaDao() {
		return atributoProcesoTareaDao;
	}
	public void setAtributoProcesoTareaDao(AtributoProcesoTareaDao atributoProcesoTareaDao) {
		this.atributoProcesoTareaDao = atributoProcesoTareaDao;
	}
	public FlujoCondicionDao getCondicionDao() {
		return condicionDao;
	}
	public void setCondicionDao(FlujoCondicionDao condicionDao) {
		this.condicionDao = condicionDao;
	}
	public FlujoDao getFlujoDao() {
		return flujoDao;
	}
	public void setFlujoDao(FlujoDao flujoDao) {
		this.flujoDao = flujoDao;
	}
	public IniParametroDao getParametroDao() {
		return parametroDao;
	}
	public void setParametroDao(IniParametroDao parametroDao) {
		this.parametroDao = parametroDao;
	}
	public TareaProcesoDao getTareaProcesoDao() {
		return tareaProcesoDao;
	}
	public void setTareaProcesoDao(TareaProcesoDao tareaProcesoDao) {
		this.tareaProcesoDao = tareaProcesoDao;
	}
	public MenuItemDao getMenuItemDao() {
		return menuItemDao;
	}
	public void setMenuItemDao(MenuItemDao menuItemDao) {
		this.menuItemDao = menuItemDao;
	}
	public MenuItemRelacionDao getMenuItemRelacionDao() {
		return menuItemRelacionDao;
	}
	public void setMenuItemRelacionDao(MenuItemRelacionDao menuItemRelacionDao) {
		this.menuItemRelacionDao = menuItemRelacionDao;
	}

	
	/**
	 * Reads through the template, so this throws NullPointerException if
	 * setTransactionManagerSpring was never called.
	 */
	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionTemplateSpring.getTransactionManager();
	}
	/**
	 * Every service method depends on the template created here. Calling this again replaces the
	 * template and drops any propagation setting the read methods applied.
	 */
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
	
	
	/**
	 * Builds the start parameter from the process id and the base attribute id, so both must
	 * already be assigned. The parameter's own id is left for grabarProceso to set.
	 */
	public static IniParametro paramBase(Proceso proceso, ProcesoAtributo atributo){
		IniParametro parametro = new IniParametro();
		parametro.setIdProceso (proceso.getIdProceso());
		parametro.setIdProcAtributo(atributo.getIdProcesoAtributo());
		parametro.setNombre("Nombre del tramite");
		return parametro;
	}
	
	/**
	 * Builds the required, local, hidden base attribute of length 50 linked to the process.
	 * grabarProceso overwrites the id given to the constructor with atributoDao.getLastId()+1
	 * before saving.
	 */
	public static ProcesoAtributo atributoBase(Proceso proceso){
		ProcesoAtributo atributo = new ProcesoAtributo(new Long(0));
		atributo.setNombre("Base");
		atributo.setDescripcion("Nombre del tramite");
		atributo.setComentario("Necesario para iniciar un tramite");
		atributo.setTipoAtributo(new TipoAtributo(new Long(1)));
		atributo.setProceso(proceso);
		atributo.setRequerido(true);
		atributo.setLocal(true);
		atributo.setVisible(false);
		atributo.setLongitud(new Integer(50));
		atributo.setColumna(new Columna());
		atributo.setValorDefecto(" ");
		return atributo;
	}
}
