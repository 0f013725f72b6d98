/*
 * Builds a complete process design through the services, then calls grabarProcesoNuevaVersionTran
 * and checks the result. The design has two attributes plus the Base attribute that grabarProceso
 * adds, an initial parameter, two ordered tasks, attribute-task links, a form parameter, a flow
 * and four flow conditions. The new version must get its own copy of every row, with each
 * reference pointing at the copied ids and not the old ones. The old process must end up
 * discontinued while the new one is in test. The assertions read raw tables through the helpers
 * `fila` and `cuenta`, finding copied rows by name or task order because the new ids are not known
 * beforehand.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;
import com.midero.workflow.BaseTest;
import com.midero.workflow.negocio.AtributoProcesoTarea;
import com.midero.workflow.negocio.ClaseJava;
import com.midero.workflow.negocio.Columna;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.FlujoCondicion;
import com.midero.workflow.negocio.IniParametro;
import com.midero.workflow.negocio.OperadorCondicion;
import com.midero.workflow.negocio.ParametroForm;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.TipoAtributo;
import com.midero.workflow.negocio.TipoCondicion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * D2: a new version copies every design row of a process onto rows of its own.
 */
public class ProcesoNuevaVersionTest extends BaseTest {

    /**
     * Both services are fetched once per test instance; the other services the test needs are
     * looked up where they are used.
     */
    private final ProcesoService procesoService = bean("procesoService");
    private final ProcesoAtributoService atributoService = bean("procesoAtributoService");

    @Test
    public void nuevaVersionCopiaTodoYDiscontinuaLaAnterior() throws Exception {
        // Empty attribute and parameter lists are given so grabarProceso can add its Base
        // attribute and "Nombre del tramite" parameter to them.
        Proceso proceso = new Proceso(null, "Compras", "Compras", new Integer(1), new Integer(0), new Rol(new Long(3)),
                new Operador(new Long(0)), true, null, new Operador(new Long(0)), false, new Long(6003), true);
        proceso.setAtributos(new ArrayList());
        proceso.setParametros(new ArrayList());
        procesoService.grabarProceso(proceso);
        // Id of the original version, kept to compare against the copy and to check that the
        // original's own rows stay in place.
        Long viejo = proceso.getIdProceso();
        // With the Base attribute, the original process ends up with three attributes, which is
        // the count later expected on the copy.
        ProcesoAtributo monto = atributo(viejo, "monto");
        ProcesoAtributo limite = atributo(viejo, "limite");
        ((IniParametroService) bean("iniParametroService"))
                .grabarIniParametro(new IniParametro(null, "Monto inicial", viejo, null, monto.getIdProcesoAtributo()));

        TareaProcesoService tareaProcesoService = bean("tareaProcesoService");
        // The order values 1 and 2 are how the copied tasks are told apart later, since their new
        // ids cannot be known beforehand.
        TareaProceso carga = new TareaProceso(null, viejo, new Long(1), new Long(3), new Integer(1), false, null);
        TareaProceso aprueba = new TareaProceso(null, viejo, new Long(2), new Long(3), new Integer(2), false, null);
        tareaProcesoService.grabarTareaProceso(carga);
        tareaProcesoService.grabarTareaProceso(aprueba);
        // The id this link receives is what the form parameter below refers to, so the copy must
        // remap that reference as well.
        AtributoProcesoTarea montoCarga = new AtributoProcesoTarea(null, monto.getIdProcesoAtributo(),
                carga.getIdTareaProceso(), false, false, true, false, null, false);
        ((AtributoProcesoTareaService) bean("atributoProcesoTareaService")).grabarAtributoProcesoTarea(montoCarga);
        ((AtributoProcesoTareaService) bean("atributoProcesoTareaService")).grabarAtributoProcesoTarea(
                new AtributoProcesoTarea(null, limite.getIdProcesoAtributo(), aprueba.getIdTareaProceso(), false, true,
                        true, false, null, false));
        ((ParametroFormService) bean("parametroFormService")).grabarParametroForm(
                new ParametroForm(null, new Long(4), montoCarga.getIdAtribTarPro(), carga.getIdTareaProceso(), "monto"));

        // The flow goes from the load task to the approval task; its copy must connect the two
        // copied tasks.
        Flujo flujo = new Flujo(null, "Carga a aprobacion", carga.getIdTareaProceso(), aprueba.getIdTareaProceso(), false);
        ((FlujoService) bean("flujoService")).grabarFlujo(flujo);
        // The four conditions cover one attribute, two attributes, one Java class and two Java
        // classes; their type id equals the number given, so ordering by type later returns them
        // in this order.
        condicion(flujo, 1, monto, null, null, null);
        condicion(flujo, 2, monto, limite, null, null);
        condicion(flujo, 3, null, null, new ClaseJava(new Long(7)), null);
        condicion(flujo, 4, null, null, new ClaseJava(new Long(7)), new ClaseJava(new Long(8)));

        // The object handed to the new-version call carries the design as lists read back from the
        // database: attributes, parameters and tasks of the original.
        Proceso publicado = procesoService.leerProceso(viejo);
        publicado.setAtributos(atributoService.listarProcesoAtributo(new Filtro("c_id_proceso", Filtro.IGUAL, viejo)));
        publicado.setParametros(((IniParametroService) bean("iniParametroService"))
                .listarIniParametro(new Filtro("c_id_proceso", Filtro.IGUAL, viejo)));
        publicado.setTareaProcesos(tareaProcesoService.listarTareaProceso(new Filtro("c_id_proceso", Filtro.IGUAL, viejo)));
        // The call reuses this object and leaves the new process id on it.
        procesoService.grabarProcesoNuevaVersionTran(publicado);
        Long nuevo = publicado.getIdProceso();

        // The original is expected to be discontinued and out of test, and the new version to be
        // in test and not discontinued, with the title carried over.
        Proceso anterior = procesoService.leerProceso(viejo);
        assertTrue(anterior.getDiscontinuado());
        assertFalse(anterior.getEnTest());
        Proceso version = procesoService.leerProceso(nuevo);
        assertTrue(version.getEnTest());
        assertFalse(version.getDiscontinuado());
        assertEquals("Compras", version.getTitulo());

        // Each attribute is found by name inside the new process; `queryForMap` fails unless
        // exactly one row matches, so a duplicated copy would also fail here.
        Map nuevoMonto = fila("SELECT * FROM t_biz_wfl_proc_atributos WHERE c_id_proceso = ? AND c_nombre = 'monto'", nuevo);
        Map nuevoLimite = fila("SELECT * FROM t_biz_wfl_proc_atributos WHERE c_id_proceso = ? AND c_nombre = 'limite'", nuevo);
        Object idMonto = nuevoMonto.get("c_id_proc_atributo");
        Object idLimite = nuevoLimite.get("c_id_proc_atributo");
        // Three attributes are expected: monto, limite and Base.
        assertEquals(3, cuenta("SELECT count(*) FROM t_biz_wfl_proc_atributos WHERE c_id_proceso = ?", nuevo));
        // The copied initial parameter must point at the new monto id; the id is concatenated into
        // the SQL, and only the process id is bound.
        assertEquals(1, cuenta("SELECT count(*) FROM t_biz_wfl_ini_parametros WHERE c_id_proceso = ? AND c_nombre = 'Monto inicial'"
                + " AND c_id_proc_atributo = " + idMonto, nuevo));
        // The "Nombre del tramite" parameter must join to an attribute named Base inside the same
        // new process, so both rows were copied and linked to each other.
        assertEquals(1, cuenta("SELECT count(*) FROM t_biz_wfl_ini_parametros p JOIN t_biz_wfl_proc_atributos a"
                + " ON a.c_id_proc_atributo = p.c_id_proc_atributo AND a.c_id_proceso = p.c_id_proceso"
                + " WHERE p.c_id_proceso = ? AND p.c_nombre = 'Nombre del tramite' AND a.c_nombre = 'Base'", nuevo));

        // Copied tasks are found through their order inside the new process.
        Object nuevaCarga = fila("SELECT c_id_tarea_proceso FROM t_biz_wfl_tareas_procesos WHERE c_id_proceso = ? AND c_orden = 1",
                nuevo).get("c_id_tarea_proceso");
        Object nuevaAprueba = fila("SELECT c_id_tarea_proceso FROM t_biz_wfl_tareas_procesos WHERE c_id_proceso = ? AND c_orden = 2",
                nuevo).get("c_id_tarea_proceso");
        // Each new task is expected to have exactly one attribute link, pointing at the copied
        // attribute rather than the original.
        Map atributoCarga = fila("SELECT * FROM t_biz_wfl_atributo_tareas_pro WHERE c_id_tarea_proceso = ?", nuevaCarga);
        assertEquals(idMonto, atributoCarga.get("c_id_proc_atributo"));
        assertEquals(idLimite, fila("SELECT * FROM t_biz_wfl_atributo_tareas_pro WHERE c_id_tarea_proceso = ?", nuevaAprueba)
                .get("c_id_proc_atributo"));
        // The form parameter of the new load task must reference the new link id and keep its
        // alias.
        Map form = fila("SELECT * FROM t_biz_wfl_param_forms WHERE c_tarea_proceso_id = ?", nuevaCarga);
        assertEquals(atributoCarga.get("c_id_atributo_tarea_pro"), form.get("c_id_atributo_tarea_pro"));
        assertEquals("monto", form.get("c_alias"));

        // The copied flow starts at the new load task and ends at the new approval task.
        Map nuevoFlujo = fila("SELECT * FROM t_biz_wfl_flujos WHERE c_id_tarea_proceso_ori = ?", nuevaCarga);
        assertEquals(nuevaAprueba, nuevoFlujo.get("c_id_tarea_proceso_des"));
        List condiciones = jdbc.queryForList("SELECT * FROM t_biz_wfl_flujos_condiciones WHERE c_id_flujo = ?"
                + " ORDER BY c_id_tipo_condicion", nuevoFlujo.get("c_id_flujo"));
        // All four conditions are copied; attribute ids are remapped, while Java class ids are
        // expected unchanged.
        assertEquals(4, condiciones.size());
        assertCondicion(condiciones.get(0), idMonto, null, null, null);
        assertCondicion(condiciones.get(1), idMonto, idLimite, null, null);
        assertCondicion(condiciones.get(2), null, null, new Long(7), null);
        assertCondicion(condiciones.get(3), null, null, new Long(7), new Long(8));
        // The original flow still has its four conditions, so copying leaves the source rows
        // untouched.
        assertEquals(4, cuenta("SELECT count(*) FROM t_biz_wfl_flujos_condiciones WHERE c_id_flujo = ?", flujo.getIdFlujo()));
    }

    /**
     * The helper creates a plain attribute of type 3 with no SQL texts and all four SQL flags
     * false.
     */
    private ProcesoAtributo atributo(Long idProceso, String nombre) throws Exception {
        ProcesoAtributo atributo = new ProcesoAtributo(null, nombre, nombre, new TipoAtributo(new Long(3)),
                new Proceso(idProceso), null, true, true, new Integer(10), true, new Columna(), null, null, null, null,
                "0", false, false, false, false, null);
        atributoService.grabarProcesoAtributo(atributo);
        return atributo;
    }

    /**
     * For each condition, the type, flow, union "A" and operator 1 are always set; the operands
     * depend on the arguments.
     */
    private void condicion(Flujo flujo, long tipo, ProcesoAtributo uno, ProcesoAtributo dos, ClaseJava java,
            ClaseJava javaDos) throws Exception {
        FlujoCondicion condicion = new FlujoCondicion();
        condicion.setTipoCondicion(new TipoCondicion(new Long(tipo)));
        condicion.setFlujo(flujo);
        condicion.setTipoUnion("A");
        condicion.setOperadorCondicion(new OperadorCondicion(new Long(1)));
        // Types 1 and 3, which here get no second operand, are given the constant "100"; types 2
        // and 4 compare two operands and get no value.
        condicion.setValor(tipo == 1 || tipo == 3 ? "100" : null);
        // Only the operands passed are set, so the others keep whatever a new FlujoCondicion
        // holds.
        if (uno != null) {
            condicion.setProcesoAtributo(uno);
        }
        if (dos != null) {
            condicion.setProcesoAtributoDos(dos);
        }
        if (java != null) {
            condicion.setJavaClaseAtributo(java);
        }
        if (javaDos != null) {
            condicion.setJavaClaseAtributoDos(javaDos);
        }
        ((FlujoCondicionService) bean("flujoCondicionService")).grabarFlujoCondicion(condicion);
    }

    /**
     * Java class columns are checked only when a class is expected; a missing second class is
     * expected to be stored as 0, not NULL.
     */
    private void assertCondicion(Object fila, Object atributo, Object atributoDos, Long java, Long javaDos) {
        Map condicion = (Map) fila;
        assertEquals(atributo, condicion.get("c_id_proc_atributo"));
        assertEquals(atributoDos, condicion.get("c_id_proc_atributo_aux"));
        if (java != null) {
            assertEquals(java, condicion.get("c_java_class_atrib"));
            assertEquals(javaDos == null ? new Long(0) : javaDos, condicion.get("c_java_class_atrib_dos"));
        }
        assertEquals(new Long(1), condicion.get("c_id_operador_condicion"));
    }

    /**
     * `queryForMap` throws unless the query returns exactly one row, which makes every lookup
     * through `fila` also a uniqueness check.
     */
    private Map fila(String sql, Object id) {
        return jdbc.queryForMap(sql, id);
    }

    private int cuenta(String sql, Object id) {
        return jdbc.queryForInt(sql, id);
    }
}
