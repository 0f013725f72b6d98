/*
 * Runs one process through save, read, lookups, rename and delete with ProcesoService. It checks
 * what grabarProceso adds by itself: one attribute named Base, one "Nombre del tramite" parameter
 * bound to it, and a menu item placed under the process's menu id.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;
import com.midero.workflow.BaseTest;
import com.midero.workflow.negocio.IniParametro;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.ProcesoAtributo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.junit.Test;

public class ProcesoServiceTest extends BaseTest {

    @Test
    public void grabarProcesoGuardaAtributoParametroYMenu() throws Exception {
        ProcesoService procesoService = bean("procesoService");
        Proceso proceso = new Proceso(null, "Alta", "Alta de clientes", new Integer(1), new Integer(0),
                new Rol(new Long(3)), new Operador(new Long(0)), true, null, new Operador(new Long(0)), false,
                new Long(6001), true);
        // The lists start empty, and the service adds the Base attribute and the parameter to them
        // while saving.
        proceso.setAtributos(new ArrayList());
        proceso.setParametros(new ArrayList());

        procesoService.grabarProceso(proceso);

        Proceso leido = procesoService.leerProceso(proceso.getIdProceso());
        assertEquals("Alta", leido.getTitulo());
        assertEquals(new Long(6001), leido.getIdMenu());
        List atributos = ((ProcesoAtributoService) bean("procesoAtributoService"))
                .listarProcesoAtributo(new Filtro("c_id_proceso", Filtro.IGUAL, proceso.getIdProceso()));
        assertEquals(1, atributos.size());
        ProcesoAtributo base = (ProcesoAtributo) atributos.get(0);
        assertEquals("Base", base.getNombre());
        List parametros = ((IniParametroService) bean("iniParametroService"))
                .listarIniParametro(new Filtro("c_id_proceso", Filtro.IGUAL, proceso.getIdProceso()));
        assertEquals(1, parametros.size());
        IniParametro parametro = (IniParametro) parametros.get(0);
        assertEquals("Nombre del tramite", parametro.getNombre());
        // The parameter must reference the id of the Base attribute created in the same save.
        assertEquals(base.getIdProcesoAtributo(), parametro.getIdProcAtributo());

        // The menu item key joins the title, "tramite" and the menu id; its relation row must name
        // the menu id as parent.
        Map item = jdbc.queryForMap("SELECT i.c_id_item, i.c_label, r.c_id_padre FROM t_biz_seg_menu_items i"
                + " JOIN t_biz_seg_menu_items_rel r ON r.c_id_hijo = i.c_id WHERE i.c_id_item = ?", "Alta_tramite_6001");
        assertEquals("Alta", item.get("c_label"));
        assertEquals(new Long(6001), item.get("c_id_padre"));

        // Operator 0, used as the supervisor when the process was built, is the single supervisor
        // option expected.
        List supervisores = procesoService.buscarSupervisores();
        assertEquals(1, supervisores.size());
        assertEquals(new Long(0), ((SelectItem) supervisores.get(0)).getValue());
        assertEquals("Alta", ((SelectItem) procesoService.listarProcesos(new Long(0)).get(0)).getLabel());
        // An operator with no process gets an empty list, not an error.
        assertTrue(procesoService.listarProcesos(new Long(99)).isEmpty());
        List areas = procesoService.listaItemsAreas();
        assertEquals(7, areas.size());
        assertEquals(new Long(6001), ((SelectItem) areas.get(1)).getValue());

        // After the rename, the title filter must find the process under its new title.
        leido.setTitulo("Alta de clientes");
        procesoService.actualizarProceso(leido);
        List procesos = procesoService.listarProceso(new Filtro("c_titulo", Filtro.IGUAL, "Alta de clientes"));
        assertEquals(1, procesos.size());
        procesoService.borrarProceso(proceso.getIdProceso());
        // An unfiltered list must be empty after the delete, so no other process row may exist
        // when this test runs.
        assertTrue(procesoService.listarProceso(new Filtro()).isEmpty());
    }
}
