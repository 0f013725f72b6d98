/*
 * Tests the process-attribute service against the database, using BaseTest's `jdbc` template and
 * `bean` lookup. The first test covers save, read, update, list and delete of attributes. The
 * second covers the four SQL texts an attribute can carry (list, save, value and validate). In
 * these, the tests expect @{name} to be filled from the tramite's stored attribute values, or from
 * a map, and #{TRAMITE} to be filled with the tramite id. The third checks that
 * sqlValidaNomTramite rejects a tramite name already used under a process title. The helpers
 * `atributo` and `valor` write the rows each test builds on.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;
import com.midero.workflow.BaseTest;
import com.midero.workflow.negocio.Columna;
import com.midero.workflow.negocio.IniParametro;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TipoAtributo;
import com.midero.workflow.negocio.Valor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * D3: process attributes and the SQL they carry, with @{attribute} and #{TRAMITE} placeholders.
 */
public class ProcesoAtributoServiceTest extends BaseTest {

    /**
     * Taken from the container when JUnit creates the test instance, so each test method reaches
     * the service through its own field.
     */
    private final ProcesoAtributoService atributoService = bean("procesoAtributoService");

    @Test
    public void crudDeAtributos() throws Exception {
        // All four SQL texts are null, so the helper also passes every "has SQL" flag as false;
        // grabarProcesoAtributo sets the id on the object, and the read below uses it.
        ProcesoAtributo atributo = atributo(new Long(90), "plazo", null, null, null, null);
        ProcesoAtributo leido = atributoService.leerProcesoAtributo(atributo.getIdProcesoAtributo());
        assertEquals("plazo", leido.getNombre());
        leido.setDescripcion("Plazo en dias");
        atributoService.actualizarProcesoAtributo(leido);
        // Exactly one row is expected for process 90: the attribute saved above, now carrying the
        // updated description.
        List lista = atributoService.listarProcesoAtributo(new Filtro("c_id_proceso", Filtro.IGUAL, new Long(90)));
        assertEquals(1, lista.size());
        assertEquals("Plazo en dias", ((ProcesoAtributo) lista.get(0)).getDescripcion());
        // Deleting by id leaves process 90 with no attributes at all.
        atributoService.borrarProcesoAtributo(atributo.getIdProcesoAtributo());
        assertTrue(atributoService.listarProcesoAtributo(new Filtro("c_id_proceso", Filtro.IGUAL, new Long(90))).isEmpty());
    }

    @Test
    public void sqlDeAtributosLeeGrabaYValida() throws Exception {
        Long tramite = new Long(50);
        // The tramite row is written directly with state 1; its c_cu column starts empty and is
        // what the save SQL later fills.
        jdbc.update("INSERT INTO t_biz_wfl_tramites (c_id_tramite, c_id_proceso, c_id_estado) VALUES (?, 91, 1)", tramite);
        // Stored value "2" for attribute "estado" on tramite 50 is what every @{estado} in the
        // situacion SQL resolves to when a tramite id is given.
        valor(atributo(new Long(91), "estado", null, null, null, null), tramite, "2");
        // The four texts go, in order, to the list, save, value and validate parameters of the
        // helper, so all four flags come out true.
        ProcesoAtributo situacion = atributo(new Long(91), "situacion",
                "SELECT c_id_estado AS ID, c_descripcion AS VALOR FROM t_biz_wfl_estados"
                        + " WHERE c_id_estado <= @{estado} ORDER BY c_id_estado",
                "UPDATE t_biz_wfl_tramites SET c_cu = 'VALOR' WHERE c_id_tramite = #{TRAMITE}",
                "SELECT c_descripcion AS VALOR FROM t_biz_wfl_estados e, t_biz_wfl_tramites t"
                        + " WHERE t.c_id_tramite = #{TRAMITE} AND e.c_id_estado = @{estado}",
                "SELECT 1 AS RESPUESTA FROM t_biz_wfl_estados WHERE c_descripcion = 'VALOR' AND c_id_estado <= @{estado}");
        // "Pendiente" is the attribute's own stored value; the save SQL puts it where 'VALOR'
        // stands.
        valor(situacion, tramite, "Pendiente");

        // With estado 2, the value SQL joins tramite 50 to state 2 and returns that state's
        // description.
        assertEquals("En proceso", atributoService.sqlValor(situacion, tramite));
        // The list SQL keeps states with id <= 2 in id order, so two Valor rows come back, each
        // built from the ID and VALOR columns.
        List lista = atributoService.sqlLista(situacion, tramite);
        assertEquals(2, lista.size());
        // The numeric ID column is expected back as the text "1".
        assertEquals("1", ((Valor) lista.get(0)).getId());
        assertEquals("En proceso", ((Valor) lista.get(1)).getValor());
        // The save SQL runs with the stored value "Pendiente" and #{TRAMITE} = 50, which sets c_cu
        // on tramite 50.
        atributoService.sqlGrabar(situacion, tramite);
        assertEquals("Pendiente", jdbc.queryForObject("SELECT c_cu FROM t_biz_wfl_tramites WHERE c_id_tramite = 50", String.class));
        // Values are bound as parameters: quotes and semicolons are kept as text, never run as SQL.
        jdbc.update("UPDATE t_biz_wfl_atrib_valores SET c_valor = 'D''Angelo; x' WHERE c_valor = 'Pendiente'");
        // The stored value changes only in the database, and sqlGrabar reads it again, so the new
        // text is what reaches c_cu.
        atributoService.sqlGrabar(situacion, tramite);
        // The doubled quote in the update above stores a single quote, so the expected c_cu holds
        // one quote and the semicolon as plain text.
        assertEquals("D'Angelo; x", jdbc.queryForObject("SELECT c_cu FROM t_biz_wfl_tramites WHERE c_id_tramite = 50", String.class));
        // A candidate containing a quote matches no state description, so validation returns false
        // instead of failing.
        assertFalse(atributoService.sqlValida(situacion, "O'Brien", tramite));

        // This overload resolves @{estado} from tramite 50 (value 2): "En proceso" is a state with
        // id <= 2 and passes, while "Finalizado" has a higher id and fails.
        assertTrue(atributoService.sqlValida(situacion, "En proceso", tramite));
        assertFalse(atributoService.sqlValida(situacion, "Finalizado", tramite));
        // This overload takes attribute values from the map instead of the database, so @{estado}
        // becomes 1 and only the description of state 1 passes.
        Map atributos = new HashMap();
        atributos.put("estado", "1");
        assertTrue(atributoService.sqlValida(situacion, "Pendiente", atributos));
        assertFalse(atributoService.sqlValida(situacion, "En proceso", atributos));
        // Text shaped like an OR clause is compared as one whole description, matches nothing, and
        // gives false.
        assertFalse(atributoService.sqlValida(situacion, "x' OR 'a' = 'a", atributos));
    }

    @Test
    public void sqlValidaNomTramiteEncuentraNombreRepetido() throws Exception {
        // grabarProcesoAtributo is not used here: grabarProceso itself adds the "Nombre del
        // tramite" parameter that index 0 reads below, as ProcesoServiceTest checks.
        Proceso proceso = new Proceso(null, "Ventas", "Ventas", new Integer(1), new Integer(0), new Rol(new Long(3)),
                new Operador(new Long(0)), true, null, new Operador(new Long(0)), false, new Long(6005), true);
        proceso.setAtributos(new ArrayList());
        proceso.setParametros(new ArrayList());
        ((ProcesoService) bean("procesoService")).grabarProceso(proceso);
        IniParametro nombre = (IniParametro) proceso.getParametros().get(0);
        // Tramite 60 gets "Venta 1" under that parameter, which makes "Venta 1" a taken name for
        // process "Ventas".
        jdbc.update("INSERT INTO t_biz_wfl_tramites_params (c_id_tramite_parametro, c_valor, c_id_tramite, c_id_ini_parametro)"
                + " VALUES (1, 'Venta 1', 60, ?)", nombre.getIdIniParametro());

        // A name already stored for the process gives false, and an unused one gives true.
        assertFalse(atributoService.sqlValidaNomTramite("Venta 1", "Ventas"));
        assertTrue(atributoService.sqlValidaNomTramite("Venta 2", "Ventas"));
    }

    /**
     * The flags after the SQL texts come from which texts are non-null, so an attribute's flags
     * always match the SQL it carries; with no validate SQL, that is also passed as true.
     */
    private ProcesoAtributo atributo(Long idProceso, String nombre, String lista, String graba, String valor,
            String valida) throws Exception {
        ProcesoAtributo atributo = new ProcesoAtributo(null, nombre, nombre, new TipoAtributo(new Long(2)),
                new Proceso(idProceso), null, false, true, new Integer(50), valida == null, new Columna(), lista, graba,
                valor, valida, null, lista != null, graba != null, valida != null, valor != null, null);
        // Saving sets the new id on the object, and callers read it back from there.
        atributoService.grabarProcesoAtributo(atributo);
        return atributo;
    }

    private void valor(ProcesoAtributo atributo, Long tramite, String valor) {
        // The key is MAX + 1 worked out inside the insert, and COALESCE gives 1 on an empty table;
        // if the highest id is 4, the new row gets 5.
        jdbc.update("INSERT INTO t_biz_wfl_atrib_valores (c_id_atrib_valor, c_id_proc_atributo, c_valor, c_id_tramite)"
                + " VALUES ((SELECT COALESCE(MAX(c_id_atrib_valor), 0) + 1 FROM t_biz_wfl_atrib_valores), ?, ?, ?)",
                atributo.getIdProcesoAtributo(), valor, tramite);
    }
}
