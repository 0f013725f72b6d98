package com.midero.workflow.service.impl;

import bsh.Interpreter;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.dao.AtributoValorDao;
import com.midero.workflow.dao.ClaseJavaDao;
import com.midero.workflow.dao.DetalleTramiteDao;
import com.midero.workflow.dao.DetalleTramiteHisDao;
import com.midero.workflow.dao.FlujoCondicionDao;
import com.midero.workflow.dao.FlujoDao;
import com.midero.workflow.dao.OperadorCondicionDao;
import com.midero.workflow.dao.ProcesoAtributoDao;
import com.midero.workflow.dao.TareaDao;
import com.midero.workflow.dao.TareaProcesoDao;
import com.midero.workflow.dao.TipoAtributoDao;
import com.midero.workflow.exception.EvaluaCondicionException;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.negocio.ClaseJava;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.FlujoCondicion;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.Tarea;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.service.DetalleTramiteService;
import com.midero.workflow.service.EvaluaCondicionService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EvaluaCondicionServiceImpl implements EvaluaCondicionService {
	 private DetalleTramiteDao  detalleTramiteDao;
     private DetalleTramiteService detalleTramiteService;
	 private DetalleTramiteHisDao detalleTramiteHisDao;
	 private TareaProcesoDao tareaProcesoDao;
	 private TareaDao tareaDao;	 
	 private FlujoDao flujoDao;
	 private FlujoCondicionDao flujoCondicionDao;
	 private ProcesoAtributoDao procesoAtributoDao;
	 private AtributoValorDao atributoValorDao;
	 private TipoAtributoDao tipoAtributoDao;
	 private ClaseJavaDao claseJavaDao;
	 private OperadorCondicionDao operadorCondicionDao;
	 
	 private TransactionTemplate transactionTemplateSpring;

	 /**
     * Evalúa las condiciones y retorna si se cumplieron o no y si cumplieron, instancia los 
     * detalle tramite de las tareas a continuar
     * @param detalleTramite detalle tramite origen
     * @return true si se cumplió la condición de algún flujo
     * @throws EvaluaCondicionException si no se pudo evaluar o grabar
     */
	 @Override
	 public boolean evaluaCondicion(final DetalleTramite detalleTramite)	throws EvaluaCondicionException {		
		 boolean result=false;
		 List listaFlujos= new ArrayList();	 
		 List listaCondiciones= new ArrayList();

		 try{
			
			//Busco todos los flujos que dependan de la
			//tarea del detalletramite
			TareaProceso tareaProceso= detalleTramite.getTareaProceso();
			 
			Calendar fecha = Calendar.getInstance();
			Date date = new Date();
			fecha.setTime(date);
			
			Tarea tarea= tareaDao.buscar(tareaProceso.getIdTarea());
			// Due date = now + the task's duration in hours, for example 48 gives two days later.
			// A non-numeric duration throws and ends in the outer catch.
			fecha.add(Calendar.HOUR,Integer.valueOf(tarea.getDuracion()).intValue());
			
			Long idTramite= detalleTramite.getTramite().getIdTramite();
			
			Filtro filtroFlujo= new Filtro();			
			// Only flows whose origin is the task process of the given detail are considered.
			filtroFlujo.agregarCampoOperValor("c_id_tarea_proceso_ori",Filtro.IGUAL,tareaProceso.getIdTareaProceso());
			//Busco los flujos que tengan como origen la tarea proceso del detalle tramite origen
			listaFlujos= flujoDao.listAll(filtroFlujo);
			if(!listaFlujos.isEmpty()){
				Iterator flujos= listaFlujos.iterator();
				// One instance is shared by every flow that fires in this call. The transaction
				// callback reads it, so it must not be reassigned. Each save first overwrites its
				// id and fields.
				DetalleTramite detalleNuevo= new DetalleTramite();
				while(flujos.hasNext()){
					//Definir la expresion del flujo del detalle tramite origen
					StringBuffer expresion= new StringBuffer();
					// Starts as true and is only replaced by the evaluated expression, so a flow
					// with no conditions (or only conditions that add nothing) always fires.
					boolean resultado= true;
					Flujo flujo= (Flujo)flujos.next();
					//Busco las condiciones del flujo
					Filtro filtroFlujoCondicion= new Filtro();
					filtroFlujoCondicion.agregarCampoOperValor("c_id_flujo",Filtro.IGUAL,flujo.getIdFlujo());
					// Ordering by condition id keeps the configured order, so the parentheses
					// counts and unions line up.
					filtroFlujoCondicion.agregarOrderBy("c_id_flujo_condicion");
					 listaCondiciones= flujoCondicionDao.listAll(filtroFlujoCondicion);		 
								 
					 if(!listaCondiciones.isEmpty()){
						Iterator condiciones= listaCondiciones.iterator();
						while(condiciones.hasNext()){
							FlujoCondicion flujoCondicion= (FlujoCondicion)condiciones.next();
							// The operator is reloaded so its description is filled in. That
							// description is pasted verbatim between the operands as the BeanShell
							// operator.
							flujoCondicion.setOperadorCondicion(operadorCondicionDao.buscar(flujoCondicion.getOperadorCondicion().getIdOperadorCondicion()));
							//Si esta instancia el parentesis al comienzo de la condicion
							//chequear el tipo de condicion
							for(int i=0;i<flujoCondicion.getParentesisInicio().intValue();i++)
								expresion.append("(");
							//1- atributo X valor
							if(flujoCondicion.getTipoCondicion().getIdTipoCondicion().equals(new Long(1))){
								//Busco el atributo del tramite
								expresion.append(getAtributo(flujoCondicion.getProcesoAtributo().getIdProcesoAtributo(),idTramite));
								//instancio operador
								expresion.append(" "+flujoCondicion.getOperadorCondicion().getDescripcion()+" ");
								//instancio valor
								expresion.append(flujoCondicion.getValor());
							}
							//2- atributo X atributo
							if(flujoCondicion.getTipoCondicion().getIdTipoCondicion().equals(new Long(2))){
								//Busco el atributo del tramite
								expresion.append(getAtributo(flujoCondicion.getProcesoAtributo().getIdProcesoAtributo(),idTramite));
								//instancio operador
								expresion.append(" "+flujoCondicion.getOperadorCondicion().getDescripcion()+" ");
								//Busco el atributo del tramite
								expresion.append(getAtributo(flujoCondicion.getProcesoAtributoDos().getIdProcesoAtributo(),idTramite));
							}
							//3- java X valor
							if(flujoCondicion.getTipoCondicion().getIdTipoCondicion().equals(new Long(3))){
								//Obtengo la llamada a la clase java
								expresion.append(getJava(flujoCondicion.getJavaClaseAtributo().getIdClaseJava()));
								//instancio operador
								expresion.append(" "+flujoCondicion.getOperadorCondicion().getDescripcion()+" ");
								//instancio valor
								expresion.append(flujoCondicion.getValor());
							}
							//4- java X java
							if(flujoCondicion.getTipoCondicion().getIdTipoCondicion().equals(new Long(4))){
								//Obtengo la llamada a la clase java
								expresion.append(getJava(flujoCondicion.getJavaClaseAtributo().getIdClaseJava()));
								//instancio operador
								expresion.append(" "+flujoCondicion.getOperadorCondicion().getDescripcion()+" ");
								//Obtengo la llamada a la segunda clase java
								expresion.append(getJava(flujoCondicion.getJavaClaseAtributoDos().getIdClaseJava()));
							}
							//Si instancio un parentesis al final de la condicion
							for(int j=0;j<flujoCondicion.getParentesisFinal().intValue();j++)
								expresion.append(")");
							//Si hay mas condiciones, ponerle el tipo de union
							if(condiciones.hasNext()){
								// Only "A" gives AND; any other value, including null, gives OR.
								// The union of the last condition is never read.
								expresion.append("A".equals(flujoCondicion.getTipoUnion())? " && ":" || ");
							}					
						}//fin while condiciones
					 } 
					 System.out.println("EXPRESION::::: "+expresion.toString());
					//Si encontro condiciones para el flujo y la expresión es distinta de "vacía"
					 if(!expresion.toString().equals("")){
						 // The conditions are joined into BeanShell source and run here; the
						 // javaclass import lets the "Clase.metodo()" calls built by getJava
						 // resolve without a package. Unbalanced parentheses, a non-boolean result
						 // or a bad operator text end in the outer catch.
						 Interpreter interprete= new Interpreter();
						 interprete.eval("import com.midero.workflow.javaclass.*;");
						 interprete.set("resultado", resultado);//setear su valor
						 interprete.eval("resultado = "+expresion.toString());//evaluar
						 // The cast needs the expression to yield a boolean; anything else throws
						 // ClassCastException.
						 resultado= ((Boolean)interprete.get("resultado")).booleanValue(); //obtener su valor
						 System.out.println("RESULTADO::::: "+resultado);
					 }
					 //Si la condicion se cumplió, crear el detalle tramite y actualizar el estado del detalle tramite origen
					 if(resultado){
						//Si encontro al menos algún flujo , se actualiza detalle tramite origen
						result= true;
						//Controlar Concurrencia
						boolean grabar= true;
						try{
							//Controlar si existe creado un DetalleTramite para el trámite y la tareaProcesoDestino
							TareaProceso tareaProcesoDestino= tareaProcesoDao.buscar(flujo.getIdTareaProcesoDestin());
							//Busco si ya existe un detalleTramite con la tarea destino y mismo trámite
							Filtro filtro= new Filtro("c_id_tarea_proceso",Filtro.IGUAL,tareaProcesoDestino.getIdTareaProceso());
							filtro.agregarCampoOperValor("c_id_tramite",Filtro.IGUAL,detalleTramite.getTramite().getIdTramite());
							final List detalleYaCreado= detalleTramiteDao.listAll(filtro);
							// A detail is created only if none exists yet for the destination task
							// in this tramite. An existing one is reopened only when the flow is a
							// return flow.
							if(detalleYaCreado.isEmpty()){
								//si tiene control de concurrencia, verifico los flujos concurrentes
						    	if(tareaProcesoDestino.getCtrlConcurrencia()){
									grabar= this.controlarConcurrencia(detalleTramite, flujo, grabar, tareaProcesoDestino);
								}//fin control concurrencia	
						    	
						    	if(grabar){
						    		//Si concurre
								    detalleNuevo.setIdDetalleTramite(new Long(detalleTramiteDao.getLastId().longValue() + 1));
								    detalleNuevo.setDetalleTramiteAnterior(detalleTramite);
								    detalleNuevo.setTramite(detalleTramite.getTramite());
								    detalleNuevo.setFechaInicio(new Timestamp(date.getTime()));
								    detalleNuevo.setFechaFin(new Timestamp(fecha.getTime().getTime()));
								    detalleNuevo.setProgreso(new Integer(0));
								    // New details always start at progress 0 in state 1, dated
								    // from now to the due date computed above.
								    detalleNuevo.setEstado(new Estado(new Long(1)));
								    detalleNuevo.setTareaProceso(tareaProcesoDestino);
								    detalleNuevo.setTimestamp(new Timestamp(date.getTime()));
								    detalleNuevo.setOperador(detalleTramite.getOperador());
								
								    //Lo encierro todo dentro de una transaccion
									transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
											protected void doInTransactionWithoutResult(TransactionStatus status) {
												 detalleTramiteDao.grabar(detalleNuevo);
												 //Crea el historial
												 DetalleTramiteHis detalleNuevoHis=new DetalleTramiteHis(detalleNuevo);					
												 // The history id follows the same getLastId plus one
												 // rule, on the history table.
												 detalleNuevoHis.setIdDetalleTramiteHis(new Long(detalleTramiteHisDao.getLastId().longValue() + 1));
												 detalleTramiteHisDao.grabar(detalleNuevoHis);										
							        }										
					                });
						    	}	
						    	
							
							}//fin if detalleYaCreado.isEmpty()
						    else{
					        	//si existe el nuevo detalleTramite
					        	if(flujo.getRetorno()){
					        		//Reinicio el detalle tramite
					        		DetalleTramite detalleARevivir= (DetalleTramite)detalleYaCreado.get(0);
					        		detalleARevivir.setDetalleTramiteAnterior(detalleTramite);
							    	detalleARevivir.setFechaInicio(new Timestamp(date.getTime()));
							    	detalleARevivir.setFechaFin(new Timestamp(fecha.getTime().getTime()));
							    	detalleARevivir.setProgreso(new Integer(0));
							    	detalleARevivir.setEstado(new Estado(new Long(1)));
							    	detalleARevivir.setOperador(detalleTramite.getOperador());
							    	detalleTramiteService.actualizarDetalleTramite(detalleARevivir);
									
								}
					        	//si no es de retorno no hago nada, no se vuelve atras
					        		
					        }
						}catch (Exception e) {
							String msg = "No se pudo grabar el nuevo detalle tramite o su historial.";
							result= false;
							// This exception is caught by the outer catch below and replaced by a
							// new one without a cause.
							throw new EvaluaCondicionException(msg, e);
						}
					}//fin if condiciones true		 
				}//fin while flujos
			}
		 }catch (Exception e) {
		        // Any failure, including evaluation, number parsing and saving, leaves here as
		        // EvaluaCondicionException. Details saved for earlier flows in the loop stay
		        // saved, unless the caller's transaction rolls back, as finalizarDetalleTramite does.
		        e.printStackTrace();
		        result= false;
		        throw new EvaluaCondicionException("No se pudo evaluar las condiciones de los flujos");			
		 }
		return result;
	}
	/**
	 * Decides whether the destination may be created when several flows lead into it. Every other
	 * flow into the destination is checked: if its origin already has a detail in this tramite,
	 * that detail must be in state 6, or the answer is false at once. If there is no such detail
	 * and the origin also has concurrency control, the origin is checked the same way; otherwise
	 * that flow counts as satisfied. With no other flows, the incoming value of grabar is
	 * returned.
	 */
	private boolean controlarConcurrencia(DetalleTramite detalleTramite, Flujo flujo, boolean grabar,TareaProceso tareaProcesoDestino) {
		//si tiene control de concurrencia
		//busco x cada tarea proceso de origen
		Filtro filtroConcu= new Filtro();
		filtroConcu.agregarCampoOperValor("c_id_tarea_proceso_des",Filtro.IGUAL,tareaProcesoDestino.getIdTareaProceso());
		//fijarse que los flujos sean concurrentes
		filtroConcu.agregarCampoOperValor("c_id_flujo",Filtro.DISTINTO,flujo.getIdFlujo());
		List flujosConcurrentes= flujoDao.listAll(filtroConcu);
		if(!flujosConcurrentes.isEmpty()){
			Iterator iter= flujosConcurrentes.iterator();
			while(iter.hasNext()){
				Flujo flujoConcu= (Flujo)iter.next();
				//Controlar Origen
				Filtro filtroOrigen= new Filtro("c_id_tarea_proceso",Filtro.IGUAL,flujoConcu.getIdTareaProcesoOrigen());
				filtroOrigen.agregarCampoOperValor("c_id_tramite",Filtro.IGUAL,detalleTramite.getTramite().getIdTramite());
				List detallesOrigen= detalleTramiteDao.listAll(filtroOrigen);
				//si existe el detalle del trámite para la tarea origen
				if(!detallesOrigen.isEmpty()){
					//busco el detalle tramite de su  tarea origen							
					DetalleTramite detalleRequerido= (DetalleTramite)detallesOrigen.get(0);
					if(detalleRequerido.getEstado().getIdEstado().equals(new Long(6))){
						 grabar=true;
					 }else{
						//-1- no debe grabar fin
						return false;
					 }											 
				}else{
					
					TareaProceso tareaProcesoOrigen=tareaProcesoDao.buscar(flujoConcu.getIdTareaProcesoOrigen());				
					if(tareaProcesoOrigen.getCtrlConcurrencia()){						
						// The recursion keeps the original flujo, so the exclusion filter always
						// uses the id of the flow that fired.
						if(controlarConcurrencia(detalleTramite, flujo, grabar, tareaProcesoOrigen))
							grabar=true;
						else
							 return false;
					}else{
						//controle todas las independientes
						grabar=true;
					}
				}							
			}//fin flujos concurrentes
		}
		return grabar;
	}

	/** 
	 * Busca el valor del idProcAtributo del idTramite 
	 * @param idProcAtributo
	 * @param idTramite
	 * @return el valor listo para la expresión, o null si no existe
	 */
	private String getAtributo(Long idProcAtributo, Long idTramite) {
		 String result=null;
		 //Busco el atributo del procesoatributo y el idTramite
		 Filtro filtro= new Filtro();
		 filtro.agregarCampoOperValor("c_id_proc_atributo",Filtro.IGUAL,idProcAtributo);
		 filtro.agregarCampoOperValor("c_id_tramite",Filtro.IGUAL,idTramite);
		 List atributosValores= atributoValorDao.listAll(filtro);
		 if(!atributosValores.isEmpty()){
			 AtributoValor atributo= (AtributoValor)atributosValores.get(0);
			 ProcesoAtributo procesoAtributo= procesoAtributoDao.buscar(idProcAtributo);
			 //Dependiendo del tipo y el operador, completar la expresión de la condición
			 switch (procesoAtributo.getTipoAtributo().getIdTipoAtributo().intValue()) {
				 case 1: //Char
					 result=new StringBuilder("\"").append(escaparCadena(atributo.getValor())).append("\"").toString();
					 break;
			     case 2: //Varchar
			    	 result=new StringBuilder("\"").append(escaparCadena(atributo.getValor())).append("\"").toString();
			    	 break;
			     case 3: //Integer
			    	 result= literalNumerico(atributo.getValor());
			    	 break;
			     case 4: //SmallInt
			    	 result= literalNumerico(atributo.getValor());
			    	 break;
			     case 5: //Decimal
			    	 result= literalNumerico(atributo.getValor());
			    	 break;
			     case 6://Double 
			    	 result= literalNumerico(atributo.getValor());
			    	 break;
			     case 7://Real
			    	 result= literalNumerico(atributo.getValor());
			    	 break;	    		
			 }		
		 }
		 return result;
	 }
	/**
	 * Escapa barras y comillas para que el valor quede como literal de cadena en la expresión.
	 * @param valor
	 * @return el valor escapado, o null si el valor es null
	 */
	private String escaparCadena(String valor) {
		if(valor==null)
			return null;
		// Backslashes must be doubled before quotes are escaped, or the backslash added in front
		// of a quote would be doubled too. For example a"b becomes a\"b, and a\b becomes a\\b.
		return valor.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	/**
	 * Verifica que el valor sea un número para usarlo como literal numérico en la expresión.
	 * @param valor
	 * @return el valor numérico, o null si el valor es null
	 * @throws NumberFormatException si el valor no es un número
	 */
	private String literalNumerico(String valor) {
		if(valor==null)
			return null;
		String numero= valor.trim();
		// The BigDecimal is built only to reject non-numbers with NumberFormatException. The
		// trimmed text is returned unchanged, for example " 12.50 " becomes "12.50".
		new BigDecimal(numero);
		return numero;
	}
	/** 
	 * Devuelve una concatenación para instanciación del objeto según el idJavaAtributo correspondiente. 
	 * @param idJavaAtributo
	 * @return la llamada "Clase.metodo()"
	 * @throws IllegalStateException si falla la búsqueda, para que la evaluación no siga sin la clase
	 */
	private String getJava(Long idJavaAtributo) {
		String result= null;		
		try {
			ClaseJava claseJava= claseJavaDao.buscar(idJavaAtributo);
			result= new StringBuilder(String.valueOf(claseJava.getClase())).append(".").append(claseJava.getMetodo()).append("()").toString();			
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("No se pudo obtener la clase java " + idJavaAtributo, e);
		}
		return result;
	}
	public AtributoValorDao getAtributoValorDao() {
		return atributoValorDao;
	}
	public void setAtributoValorDao(AtributoValorDao atributoValorDao) {
		this.atributoValorDao = atributoValorDao;
	}
	public DetalleTramiteDao getDetalleTramiteDao() {
		return detalleTramiteDao;
	}
	public void setDetalleTramiteDao(DetalleTramiteDao detalleTramiteDao) {
		this.detalleTramiteDao = detalleTramiteDao;
	}
	public DetalleTramiteService getDetalleTramiteService() {
		return detalleTramiteService;
	}
	public void setDetalleTramiteService(DetalleTramiteService detalleTramiteService) {
		this.detalleTramiteService = detalleTramiteService;
	}
	public FlujoCondicionDao getFlujoCondicionDao() {
		return flujoCondicionDao;
	}
	public void setFlujoCondicionDao(FlujoCondicionDao flujoCondicionDao) {
		this.flujoCondicionDao = flujoCondicionDao;
	}
	public FlujoDao getFlujoDao() {
		return flujoDao;
	}
	public void setFlujoDao(FlujoDao flujoDao) {
		this.flujoDao = flujoDao;
	}
	public ProcesoAtributoDao getProcesoAtributoDao() {
		return procesoAtributoDao;
	}
	public void setProcesoAtributoDao(ProcesoAtributoDao procesoAtributoDao) {
		this.procesoAtributoDao = procesoAtributoDao;
	}
	public TareaDao getTareaDao() {
		return tareaDao;
	}
	public void setTareaDao(TareaDao tareaDao) {
		this.tareaDao = tareaDao;
	}
	public TareaProcesoDao getTareaProcesoDao() {
		return tareaProcesoDao;
	}
	public void setTareaProcesoDao(TareaProcesoDao tareaProcesoDao) {
		this.tareaProcesoDao = tareaProcesoDao;
	}
	public DetalleTramiteHisDao getDetalleTramiteHisDao() {
		return detalleTramiteHisDao;
	}
	public void setDetalleTramiteHisDao(DetalleTramiteHisDao detalleTramiteHisDao) {
		this.detalleTramiteHisDao = detalleTramiteHisDao;
	}
	public TipoAtributoDao getTipoAtributoDao() {
		return tipoAtributoDao;
	}
	public void setTipoAtributoDao(TipoAtributoDao tipoAtributoDao) {
		this.tipoAtributoDao = tipoAtributoDao;
	}
	public ClaseJavaDao getClaseJavaDao() {
		return claseJavaDao;
	}
	public void setClaseJavaDao(ClaseJavaDao claseJavaDao) {
		this.claseJavaDao = claseJavaDao;
	}
	public OperadorCondicionDao getOperadorCondicionDao() {
		return operadorCondicionDao;
	}
	public void setOperadorCondicionDao(OperadorCondicionDao operadorCondicionDao) {
		this.operadorCondicionDao = operadorCondicionDao;
	}
	public PlatformTransactionManager getTransactionManagerSpring(){
		return this.transactionTemplateSpring.getTransactionManager();
	}
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring){
		// The template is built from the manager, so getTransactionManagerSpring and
		// evaluaCondicion need this setter to have been called first.
		this.transactionTemplateSpring=new TransactionTemplate(transactionManagerSpring);
	}
}
