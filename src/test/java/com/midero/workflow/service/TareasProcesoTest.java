/*
 * Tests the services around process tasks. The first test reorders a task and then deletes it,
 * expecting its outgoing flows with their conditions and its attribute links to go with it. The
 * later tests cover extra task roles, attribute-task links saved one by one or as a list, and form
 * parameters. The role, link and form services share one rule in `borrarTodos`: with an empty
 * Filtro they delete nothing, and with a filter they delete the rows it matches.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.BaseTest;
import com.midero.workflow.negocio.AtributoProcesoTarea;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.FlujoCondicion;
import com.midero.workflow.negocio.ParametroForm;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.TareaProcesoRol;
import com.midero.workflow.negocio.TipoCondicion;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * D8-D11: the tasks of a process, their extra roles, their attributes and their form parameters.
 */
public class TareasProcesoTest extends BaseTest {

    /**
     * Both services are fetched when JUnit creates the test instance and are used by the tests and
     * by the `tarea` and `atributo` helpers.
     */
    private final TareaProcesoService tareaProcesoService = bean("tareaProcesoService");
    private final AtributoProcesoTareaService atributoService = bean("atributoProcesoTareaService");

    @Test
    public void tareaSeReordenaYSeBorraConSusFlujosYAtributos() throws Exception {
        // Two tasks of process 80 with orders 1 and 3, leaving a gap at 2 for the reorder below.
        TareaProceso inicio = tarea(new Long(80), 1);
        TareaProceso control = tarea(new Long(80), 3);
        TareaProceso leida = tareaProcesoService.leerTareaProceso(control.getIdTareaProceso());
        // The concurrency flag is changed before reordering, so the later checks show the reorder
        // keeps other fields.
        leida.setCtrlConcurrencia(true);
        tareaProcesoService.actualizarTareaProceso(leida);
        // Moving the task from order 3 to 2 must leave the task at order 1 where it is.
        tareaProcesoService.reiniciarOrden(new Long(80), new Integer(3), new Integer(2));
        TareaProceso movida = tareaProcesoService.leerTareaProceso(control.getIdTareaProceso());
        assertEquals(new Integer(2), movida.getOrden());
        assertTrue(movida.getCtrlConcurrencia());
        assertEquals(new Integer(1), tareaProcesoService.leerTareaProceso(inicio.getIdTareaProceso()).getOrden());

        atributo(control, new Long(11));
        atributo(inicio, new Long(12));
        FlujoService flujoService = bean("flujoService");
        // Flow "sale" leaves the task that will be deleted, and "entra" arrives at it; only "sale"
        // gets a condition.
        Flujo sale = new Flujo(null, "sale", control.getIdTareaProceso(), inicio.getIdTareaProceso(), true);
        Flujo entra = new Flujo(null, "entra", inicio.getIdTareaProceso(), control.getIdTareaProceso(), false);
        flujoService.grabarFlujo(sale);
        flujoService.grabarFlujo(entra);
        FlujoCondicion condicion = new FlujoCondicion();
        condicion.setTipoCondicion(new TipoCondicion(new Long(1)));
        condicion.setFlujo(sale);
        condicion.setTipoUnion("A");
        ((FlujoCondicionService) bean("flujoCondicionService")).grabarFlujoCondicion(condicion);

        // Deleting the task removes only the flows that start at it: "entra", which ends at it,
        // stays.
        tareaProcesoService.borrarTareaProceso(control.getIdTareaProceso());
        List quedan = tareaProcesoService.listarTareaProceso(new Filtro("c_id_proceso", Filtro.IGUAL, new Long(80)));
        assertEquals(1, quedan.size());
        assertEquals(inicio.getIdTareaProceso(), ((TareaProceso) quedan.get(0)).getIdTareaProceso());
        List flujos = flujoService.listarFlujo(new Filtro());
        assertEquals(1, flujos.size());
        assertEquals(entra.getIdFlujo(), ((Flujo) flujos.get(0)).getIdFlujo());
        // The only condition belonged to the removed flow, so the whole condition table must be
        // empty.
        assertEquals(0, jdbc.queryForInt("SELECT count(*) FROM t_biz_wfl_flujos_condiciones"));
        // The deleted task's attribute links are gone, while the remaining task keeps its one
        // link.
        assertTrue(atributoService.listarAtributoProcesoTarea(
                new Filtro("c_id_tarea_proceso", Filtro.IGUAL, control.getIdTareaProceso())).isEmpty());
        assertEquals(1, atributoService.listarAtributoProcesoTarea(
                new Filtro("c_id_tarea_proceso", Filtro.IGUAL, inicio.getIdTareaProceso())).size());
    }

    @Test
    public void rolesExtraSeBorranSoloConFiltro() throws Exception {
        TareaProcesoRolService service = bean("tareaProcesoRolService");
        // Three role rows: two on task 900 and one on task 901.
        service.grabarTareaProcesoRol(new TareaProcesoRol(new Long(4), new Long(900)));
        service.grabarTareaProcesoRol(new TareaProcesoRol(new Long(5), new Long(900)));
        service.grabarTareaProcesoRol(new TareaProcesoRol(new Long(4), new Long(901)));
        List roles = service.listarTareaProcesoRol(new Filtro("c_id_tarea_proceso", Filtro.IGUAL, new Long(901)));
        assertEquals(1, roles.size());
        assertEquals(new Long(4), ((TareaProcesoRol) roles.get(0)).getIdRol());

        // An empty filter deletes nothing, so all three rows remain; the task 900 filter then
        // removes two, leaving one.
        service.borrarTodos(new Filtro());
        assertEquals(3, service.listarTareaProcesoRol(new Filtro()).size());
        service.borrarTodos(new Filtro("c_id_tarea_proceso", Filtro.IGUAL, new Long(900)));
        assertEquals(1, service.listarTareaProcesoRol(new Filtro()).size());
    }

    @Test
    public void atributosDeTareaSeGuardanDeAUnoYEnLista() throws Exception {
        // Task 910 is only an id here; no task row is saved for it.
        AtributoProcesoTarea atributo = atributo(new TareaProceso(new Long(910)), new Long(21));
        // Read, update, list and delete go round one link, changing its fixed value and read-only
        // flag.
        AtributoProcesoTarea leido = atributoService.leerAtributoProcesoTarea(atributo.getIdAtribTarPro());
        leido.setValor("fijo");
        leido.setSoloLectura(true);
        atributoService.actualizarAtributoProcesoTarea(leido);
        Filtro unaTarea = new Filtro("c_id_tarea_proceso", Filtro.IGUAL, new Long(910));
        AtributoProcesoTarea listado = (AtributoProcesoTarea) atributoService.listarAtributoProcesoTarea(unaTarea).get(0);
        assertEquals("fijo", listado.getValor());
        assertTrue(listado.getSoloLectura());
        atributoService.borrarAtributoProcesoTarea(atributo.getIdAtribTarPro());
        assertTrue(atributoService.listarAtributoProcesoTarea(unaTarea).isEmpty());

        List lista = new ArrayList();
        // Both rows already carry ids (31 and 32), and the list update is expected to store them
        // as two rows of task 911.
        lista.add(new AtributoProcesoTarea(new Long(31), new Long(21), new Long(911), true, false, true, false, null, true));
        lista.add(new AtributoProcesoTarea(new Long(32), new Long(22), new Long(911), false, false, true, true, "x", false));
        atributoService.actualizarListaAtributoProcesoTarea(lista);
        Filtro deTarea = new Filtro("c_id_tarea_proceso", Filtro.IGUAL, new Long(911));
        // Ordering by the link id makes index 0 the row with id 31 and index 1 the row with id 32.
        deTarea.agregarOrderBy("c_id_atributo_tarea_pro");
        List guardados = atributoService.listarAtributoProcesoTarea(deTarea);
        assertEquals(2, guardados.size());
        assertTrue(((AtributoProcesoTarea) guardados.get(0)).getReseteaFinal());
        assertEquals(new Long(22), ((AtributoProcesoTarea) guardados.get(1)).getIdProcesoAtributo());
        // An empty filter again deletes nothing; only the task filter clears the two rows.
        atributoService.borrarTodos(new Filtro());
        assertEquals(2, atributoService.listarAtributoProcesoTarea(deTarea).size());
        atributoService.borrarTodos(new Filtro("c_id_tarea_proceso", Filtro.IGUAL, new Long(911)));
        assertTrue(atributoService.listarAtributoProcesoTarea(deTarea).isEmpty());
    }

    @Test
    public void parametrosDeFormulario() throws Exception {
        ParametroFormService service = bean("parametroFormService");
        ParametroForm parametro = new ParametroForm(null, new Long(3), new Long(40), new Long(920), "cliente");
        service.grabarParametroForm(parametro);
        // A form parameter with no task is allowed, and its task id reads back as null.
        ParametroForm sinTarea = new ParametroForm(null, new Long(3), new Long(41), null, null);
        service.grabarParametroForm(sinTarea);
        assertNull(service.leerParametroForm(sinTarea.getIdParametroForm()).getTareaProcesoId());
        ParametroForm leido = service.leerParametroForm(parametro.getIdParametroForm());
        assertEquals("cliente", leido.getAlias());
        leido.setAlias("nroCliente");
        service.actualizarParametroForm(leido);
        List deTarea = service.listarParametroForm(new Filtro("c_tarea_proceso_id", Filtro.IGUAL, new Long(920)));
        assertEquals(1, deTarea.size());
        assertEquals("nroCliente", ((ParametroForm) deTarea.get(0)).getAlias());
        // After one delete, only the parameter without a task remains, and an empty filter does
        // not remove it.
        service.borrarParametroForm(parametro.getIdParametroForm());
        assertEquals(1, service.listarParametroForm(new Filtro()).size());
        service.borrarTodos(new Filtro());
        assertFalse(service.listarParametroForm(new Filtro()).isEmpty());
        // Deleting by attribute-task link 41 removes the last parameter.
        service.borrarTodos(new Filtro("c_id_atributo_tarea_pro", Filtro.IGUAL, new Long(41)));
        assertTrue(service.listarParametroForm(new Filtro()).isEmpty());
    }

    /**
     * The same number is passed as the third constructor argument and as the order, so orders 1
     * and 3 also give different values there.
     */
    private TareaProceso tarea(Long idProceso, int orden) throws Exception {
        TareaProceso tarea = new TareaProceso(null, idProceso, new Long(orden), new Long(3), new Integer(orden), false, null);
        tareaProcesoService.grabarTareaProceso(tarea);
        return tarea;
    }

    /**
     * Links the given attribute id to the saved task's id; the task must have been saved first for
     * that id to exist.
     */
    private AtributoProcesoTarea atributo(TareaProceso tarea, Long idAtributo) throws Exception {
        AtributoProcesoTarea atributo = new AtributoProcesoTarea(null, idAtributo, tarea.getIdTareaProceso(), false, false,
                true, false, null, false);
        atributoService.grabarAtributoProcesoTarea(atributo);
        return atributo;
    }
}
