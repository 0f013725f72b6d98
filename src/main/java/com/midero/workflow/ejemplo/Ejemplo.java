/*
 * Runs one full workflow cycle against the beans defined in applicationContext.xml. It saves a
 * process design, then saves a tramite with its first detail, then finishes the details one by one
 * and prints what was stored. Each object is saved before its id is read for the next object, so
 * these statements must keep their order. The context is closed in the finally block whether or
 * not a step fails.
 */
package com.midero.workflow.ejemplo;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.FormExterno;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.Tarea;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.TipoTarea;
import com.midero.workflow.negocio.Tramite;
import com.midero.workflow.service.DetalleTramiteService;
import com.midero.workflow.service.FlujoService;
import com.midero.workflow.service.ProcesoService;
import com.midero.workflow.service.TareaProcesoService;
import com.midero.workflow.service.TareaService;
import com.midero.workflow.service.TramiteService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Ejemplo de uso: disena un proceso de dos tareas, inicia un tramite y lo lleva hasta el final.
 * El esquema debe estar cargado antes (psql -f schema.sql); este ejemplo no lo carga.
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		ClassPathXmlApplicationContext contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
		try {
			ProcesoService procesoService = (ProcesoService) contexto.getBean("procesoService");
			TareaService tareaService = (TareaService) contexto.getBean("tareaService");
			TareaProcesoService tareaProcesoService = (TareaProcesoService) contexto.getBean("tareaProcesoService");
			FlujoService flujoService = (FlujoService) contexto.getBean("flujoService");
			TramiteService tramiteService = (TramiteService) contexto.getBean("tramiteService");
			DetalleTramiteService detalleTramiteService = (DetalleTramiteService) contexto.getBean("detalleTramiteService");

			// One operator and one timestamp are reused for every operator and date argument
			// below.
			Operador operador = new Operador(new Long(0));
			Timestamp ahora = new Timestamp(System.currentTimeMillis());

			// Diseno: proceso en el area 6001 con dos tareas y un flujo entre ellas.
			Proceso proceso = new Proceso(null, "Ejemplo", "Proceso de ejemplo", new Integer(1), new Integer(0),
					new Rol(new Long(3)), operador, true, ahora, operador, false, new Long(6001), false);
			// The attributes and parameters get empty lists instead of being left unset before the
			// process is saved.
			proceso.setAtributos(new ArrayList());
			proceso.setParametros(new ArrayList());
			procesoService.grabarProceso(proceso);

			Tarea carga = new Tarea(null, "Carga", "Carga de datos", new TipoTarea(new Long(1)), new Integer(24), true,
					new FormExterno(new Long(0)), new FormExterno(new Long(0)), null);
			tareaService.grabarTarea(carga);
			Tarea aprobacion = new Tarea(null, "Aprobacion", "Aprobacion final", new TipoTarea(new Long(1)),
					new Integer(24), true, new FormExterno(new Long(0)), new FormExterno(new Long(0)), null);
			tareaService.grabarTarea(aprobacion);

			// Each TareaProceso joins the saved process to one saved task, using the ids read back
			// after grabarProceso and grabarTarea.
			TareaProceso primera = new TareaProceso(null, proceso.getIdProceso(), carga.getIdTarea(), new Long(3),
					new Integer(1), false, new ArrayList());
			tareaProcesoService.grabarTareaProceso(primera);
			TareaProceso segunda = new TareaProceso(null, proceso.getIdProceso(), aprobacion.getIdTarea(), new Long(3),
					new Integer(2), false, new ArrayList());
			tareaProcesoService.grabarTareaProceso(segunda);
			// The flow runs from primera to segunda by their TareaProceso ids, so both must be
			// saved before this line.
			flujoService.grabarFlujo(new Flujo(null, "Carga a aprobacion", primera.getIdTareaProceso(),
					segunda.getIdTareaProceso(), false));

			// Tramite con su primer detalle y el historico de ese detalle.
			Tramite tramite = new Tramite(null, ahora, ahora, null, null, proceso, operador, ahora, operador,
					new Estado(new Long(1)), null, null);
			DetalleTramite detalle = new DetalleTramite(null, new DetalleTramite(null), null, ahora, ahora, ahora, null,
					new Integer(0), "Primera tarea", new Estado(new Long(1)), primera, operador, ahora);
			detalle.setOperador(operador);
			// The history entry is built from the detail and added to it, and the detail is added
			// to the tramite, all before grabarTramite receives the tramite.
			detalle.getDetalleTramiteHis().add(new DetalleTramiteHis(detalle));
			tramite.getDetalleTramite().add(detalle);
			tramiteService.grabarTramite(tramite);
			System.out.println("Tramite iniciado: " + tramite.getIdTramite());

			// Se finaliza la primera tarea, lo que crea el detalle de la segunda, y luego la segunda.
			System.out.println("Finaliza la primera tarea: "
					+ detalleTramiteService.finalizarDetalleTramite(detalle.getIdDetalleTramite()));
			// For tramite id 5 and second task link id 2, the filter yields " WHERE c_id_tramite =
			// 5 AND c_id_tarea_proceso = 2". Long values are Numbers, so Filtro writes them
			// without quotes.
			Filtro filtro = new Filtro("c_id_tramite", Filtro.IGUAL, tramite.getIdTramite());
			filtro.agregarCampoOperValor("c_id_tarea_proceso", Filtro.IGUAL, segunda.getIdTareaProceso());
			// Takes the first matching detail, so the code assumes at least one detail matches.
			DetalleTramite siguiente = (DetalleTramite) detalleTramiteService.listarDetalleTramite(filtro).get(0);
			System.out.println("Finaliza la segunda tarea: "
					+ detalleTramiteService.finalizarDetalleTramite(siguiente.getIdDetalleTramite()));

			Filtro filtroDetalles = new Filtro("c_id_tramite", Filtro.IGUAL, tramite.getIdTramite());
			// For tramite 5 the filter becomes " WHERE c_id_tramite = 5 ORDER BY
			// c_id_detalle_tramite", so the details print in id order.
			filtroDetalles.agregarOrderBy("c_id_detalle_tramite");
			List detalles = detalleTramiteService.listarDetalleTramite(filtroDetalles);
			for (Iterator iter = detalles.iterator(); iter.hasNext();) {
				DetalleTramite d = (DetalleTramite) iter.next();
				System.out.println("Detalle " + d.getIdDetalleTramite() + ": tarea proceso "
						+ d.getTareaProceso().getIdTareaProceso() + ", estado " + d.getEstado().getIdEstado()
						+ ", progreso " + d.getProgreso());
			}
			// The tramite is read again so that the printed state and end date are the stored
			// values after both tasks are finished.
			Tramite finalizado = tramiteService.leerTramite(tramite.getIdTramite());
			System.out.println("Tramite " + finalizado.getIdTramite() + ": estado " + finalizado.getEstado().getIdEstado()
					+ ", fin real " + finalizado.getFechaFinReal());
		} finally {
			contexto.close();
		}
	}
}
