/*
 * Tests flows and their conditions through FlujoService and FlujoCondicionService. Flows are saved
 * with task-process ids as plain numbers, then read, updated, listed and deleted. Conditions are
 * attached through a helper that fills fixed defaults. Each condition is then checked for how it
 * stores its attribute or Java class operands, its order within the flow, and the parenthesis
 * strings. The tests also check which delete methods remove which conditions.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.BaseTest;
import com.midero.workflow.negocio.ClaseJava;
import com.midero.workflow.negocio.Flujo;
import com.midero.workflow.negocio.FlujoCondicion;
import com.midero.workflow.negocio.OperadorCondicion;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TipoCondicion;

import java.util.List;

import org.junit.Test;

/**
 * D12-D13: flows between the tasks of a process and the conditions on them.
 */
public class FlujosTest extends BaseTest {

    /**
     * JUnit builds a new test instance for each test method, so these are fetched again each time.
     */
    private final FlujoService flujoService = bean("flujoService");
    private final FlujoCondicionService condicionService = bean("flujoCondicionService");

    @Test
    public void flujoSeBorraConSusCondiciones() throws Exception {
        Flujo flujo = flujo(101, 102);
        Flujo otro = flujo(102, 103);
        Flujo leido = flujoService.leerFlujo(flujo.getIdFlujo());
        assertEquals("de 101 a 102", leido.getDescripcion());
        leido.setRetorno(true);
        leido.setIdTareaProcesoDestin(new Long(104));
        // The update can move the destination and set the return flag; the origin stays 101, so
        // the filter below still finds the flow.
        flujoService.actualizarFlujo(leido);
        List lista = flujoService.listarFlujo(new Filtro("c_id_tarea_proceso_ori", Filtro.IGUAL, new Long(101)));
        assertEquals(1, lista.size());
        assertEquals(new Long(104), ((Flujo) lista.get(0)).getIdTareaProcesoDestin());
        assertTrue(((Flujo) lista.get(0)).getRetorno());
        condicion(flujo, 1, new ProcesoAtributo(new Long(7)), null);
        condicion(flujo, 1, new ProcesoAtributo(new Long(8)), null);
        // Two conditions go on the flow to be deleted and one on the other flow, so the deletion
        // can be shown to leave others' conditions alone.
        condicion(otro, 1, new ProcesoAtributo(new Long(7)), null);

        // Removes the flow and its two conditions, but not the condition on otro.
        flujoService.borrarFlujoYCondicionee(flujo.getIdFlujo());
        assertTrue(flujoService.listarFlujo(new Filtro("c_id_flujo", Filtro.IGUAL, flujo.getIdFlujo())).isEmpty());
        assertTrue(condicionService.listarFlujoCondicion(new Filtro("c_id_flujo", Filtro.IGUAL, flujo.getIdFlujo())).isEmpty());
        assertEquals(1, condicionService.listarFlujoCondicion(new Filtro("c_id_flujo", Filtro.IGUAL, otro.getIdFlujo())).size());
        // Plain borrarFlujo removes otro even though it still has one condition.
        flujoService.borrarFlujo(otro.getIdFlujo());
        assertTrue(flujoService.listarFlujo(new Filtro("c_id_flujo", Filtro.IGUAL, otro.getIdFlujo())).isEmpty());
    }

    @Test
    public void condicionesDeCadaTipo() throws Exception {
        Flujo flujo = flujo(111, 112);
        FlujoCondicion deAtributos = condicion(flujo, 2, new ProcesoAtributo(new Long(7)), null);
        // The second attribute is added after the save, through an update.
        deAtributos.setProcesoAtributoDos(new ProcesoAtributo(new Long(8)));
        condicionService.actualizarFlujoCondicion(deAtributos);
        FlujoCondicion deJava = condicion(flujo, 3, null, new ClaseJava(new Long(5)));
        assertEquals(new Integer(1), deAtributos.getOrden());
        // Order is assigned on save as 1, 2 and so on within the flow.
        assertEquals(new Integer(2), deJava.getOrden());

        // The Java class columns are cleared directly, so the read below gets the attribute ids
        // from their own columns alone.
        jdbc.update("UPDATE t_biz_wfl_flujos_condiciones SET c_java_class_atrib = NULL, c_java_class_atrib_dos = NULL"
                + " WHERE c_id_flujo_condicion = ?", deAtributos.getIdFlujoCondicion());
        FlujoCondicion leida = condicionService.leerFlujoCondicion(deAtributos.getIdFlujoCondicion());
        assertEquals(new Long(7), leida.getProcesoAtributo().getIdProcesoAtributo());
        assertEquals(new Long(8), leida.getProcesoAtributoDos().getIdProcesoAtributo());
        leida = condicionService.leerFlujoCondicion(deJava.getIdFlujoCondicion());
        assertEquals(new Long(5), leida.getJavaClaseAtributo().getIdClaseJava());
        leida.setParentesisInicio(new Integer(2));
        leida.setValor("200");
        condicionService.actualizarFlujoCondicion(leida);
        Filtro delFlujo = new Filtro("c_id_flujo", Filtro.IGUAL, flujo.getIdFlujo());
        delFlujo.agregarOrderBy("c_orden");
        List lista = condicionService.listarFlujoCondicion(delFlujo);
        assertEquals(2, lista.size());
        FlujoCondicion java = (FlujoCondicion) lista.get(1);
        assertEquals("200", java.getValor());
        assertEquals(new Integer(2), java.getParentesisInicio());
        // A condition saved with no attribute reads back attribute id 0.
        assertEquals(new Long(0), java.getProcesoAtributo().getIdProcesoAtributo());
        // Operator 4 comes from the helper's default.
        assertEquals(new Long(4), java.getOperadorCondicion().getIdOperadorCondicion());

        String[] abre = condicionService.devolverParentesisInicial();
        String[] cierra = condicionService.devolverParentesisFinal();
        assertEquals(6, abre.length);
        // The index is the parenthesis count, so index 2 gives two parentheses.
        assertEquals("((", abre[java.getParentesisInicio().intValue()]);
        assertEquals("))", cierra[2]);

        condicionService.borrarFlujoCondicion(deAtributos.getIdFlujoCondicion());
        assertEquals(1, condicionService.listarFlujoCondicion(delFlujo).size());
        // An empty filter here deletes nothing; the flow's remaining condition is still listed.
        condicionService.borrarTodos(new Filtro());
        assertEquals(1, condicionService.listarFlujoCondicion(delFlujo).size());
        // With the flow filter, every condition of the flow is deleted.
        condicionService.borrarTodos(new Filtro("c_id_flujo", Filtro.IGUAL, flujo.getIdFlujo()));
        assertTrue(condicionService.listarFlujoCondicion(delFlujo).isEmpty());
    }

    private Flujo flujo(long origen, long destino) throws Exception {
        // The description records the origin and destination; the first read asserts it.
        Flujo flujo = new Flujo(null, "de " + origen + " a " + destino, new Long(origen), new Long(destino), false);
        flujoService.grabarFlujo(flujo);
        return flujo;
    }

    private FlujoCondicion condicion(Flujo flujo, long tipo, ProcesoAtributo atributo, ClaseJava java) throws Exception {
        FlujoCondicion condicion = new FlujoCondicion();
        condicion.setTipoCondicion(new TipoCondicion(new Long(tipo)));
        condicion.setFlujo(flujo);
        // Every condition gets the same defaults: union "A", value "100" and operator 4.
        condicion.setTipoUnion("A");
        condicion.setValor("100");
        condicion.setOperadorCondicion(new OperadorCondicion(new Long(4)));
        // Only the operands passed in are set, so a Java condition has no attribute and an
        // attribute condition has no class.
        if (atributo != null) {
            condicion.setProcesoAtributo(atributo);
        }
        if (java != null) {
            condicion.setJavaClaseAtributo(java);
        }
        condicionService.grabarFlujoCondicion(condicion);
        return condicion;
    }
}
