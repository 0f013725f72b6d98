/*
 * Tests the tramite services on a process design written once, before all tests, by plain SQL. The
 * design is process 1 with attributes Nombre (1) and Monto (2), task-process rows 1 and 2,
 * attribute links on task-process 1, and a "Nombre del tramite" parameter bound to attribute 1.
 * `iniciarTramite` builds a tramite with details, a history row, values and a parameter, and saves
 * the whole graph in one grabarTramite call. The tests then check through raw queries that the
 * keys left on the objects match stored rows. They also exercise read, search, update and delete
 * on tramites, details, values, histories, accesses and parameters. Keys come out as the highest
 * id + 1, so several checks work out expected ids from earlier ones.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.workflow.BaseTest;
import com.midero.workflow.exception.TramiteNotFoundException;
import com.midero.workflow.negocio.AccesoTareaHis;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.negocio.AtributoValorHis;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.Tramite;
import com.midero.workflow.negocio.TramiteParametro;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * E1-E4 and E6-E10: starting, finding, changing and removing tramites, their details, values,
 * histories, accesses and parameters. The process they run on is inserted once, row by row.
 */
public class TramiteServiceTest extends BaseTest {

    /**
     * One fixed timestamp fills every date field, so read-back values and search ranges can be
     * compared against a known instant.
     */
    private static final Timestamp AHORA = Timestamp.valueOf("2024-03-01 10:00:00");

    /**
     * Operator 0 is used for every operator field of tramites and details.
     */
    private static final Operador CERO = new Operador(new Long(0));

    /**
     * Runs once before any test of the class and must stay static, using BaseTest's static `jdbc`;
     * the fixed ids it writes are the ones helpers and assertions refer to.
     */
    @BeforeClass
    public static void disenarProceso() {
        jdbc.update("INSERT INTO t_biz_wfl_procesos (c_id_proceso, c_titulo, c_version, c_revision, c_id_rol,"
                + " c_id_supervisor_def, c_activo, c_id_operador, c_discontinuado, c_id_menu, c_en_test, c_requiere_cu,"
                + " c_tipo_clave) VALUES (1, 'Alta de clientes', 1, 0, 3, 0, 'S', 0, 'N', 6001, 'N', 'S', 'DNI')");
        jdbc.update("INSERT INTO t_biz_wfl_proc_atributos (c_id_proc_atributo, c_nombre, c_id_tipo_atributo, c_id_proceso,"
                + " c_es_local) VALUES (1, 'Nombre', 2, 1, 'S'), (2, 'Monto', 3, 1, 'S')");
        jdbc.update("INSERT INTO t_biz_wfl_tareas (c_id_tarea, c_titulo, c_id_tipo_tarea, c_duracion, c_activo)"
                + " VALUES (1, 'Carga', 1, 24, 'S')");
        // These rows are inserted without a column list, so the values must follow the table's
        // column order.
        jdbc.update("INSERT INTO t_biz_wfl_tareas_procesos VALUES (1, 1, 1, 3, 1, 'N'), (2, 1, 1, 3, 2, 'N')");
        jdbc.update("INSERT INTO t_biz_wfl_atributo_tareas_pro (c_id_atributo_tarea_pro, c_id_proc_atributo,"
                + " c_id_tarea_proceso) VALUES (1, 1, 1), (2, 2, 1)");
        jdbc.update("INSERT INTO t_biz_wfl_ini_parametros (c_id_ini_parametro, c_nombre, c_id_proceso, c_id_proc_atributo)"
                + " VALUES (1, 'Nombre del tramite', 1, 1)");
    }

    /**
     * Gives a detail on the given task-process with an empty previous detail. A null tramite is
     * accepted when the detail is saved inside its tramite: the first test checks that the stored
     * row still gets the tramite's id.
     */
    private static DetalleTramite detalle(long idTareaProceso, Tramite tramite) {
        DetalleTramite detalle = new DetalleTramite(null, new DetalleTramite(null), tramite, AHORA, AHORA, AHORA, null,
                new Integer(0), "Inicio", new Estado(new Long(1)), new TareaProceso(new Long(idTareaProceso)), CERO, AHORA);
        detalle.setOperador(CERO);
        return detalle;
    }

    /** A tramite on process 1 with two details (the first with a history row), two values and a parameter. */
    private static Tramite iniciarTramite(String cu, String nombre) throws Exception {
        // Every tramite in these tests runs on process 1 with state 1 and key type "DNI".
        Tramite tramite = new Tramite(null, AHORA, AHORA, null, null, new Proceso(new Long(1)), CERO, AHORA, CERO,
                new Estado(new Long(1)), cu, "DNI");
        // Only the first detail carries a history row, and the value histories written by the save
        // are expected to point at that row.
        DetalleTramite primero = detalle(1, null);
        primero.getDetalleTramiteHis().add(new DetalleTramiteHis(primero));
        tramite.getDetalleTramite().add(primero);
        tramite.getDetalleTramite().add(detalle(2, null));
        // Values for Nombre (the given name) and Monto (always "15"), both tied to the design
        // attributes by id.
        tramite.getAtributoValor().add(new AtributoValor(null, new ProcesoAtributo(new Long(1)), nombre, null));
        tramite.getAtributoValor().add(new AtributoValor(null, new ProcesoAtributo(new Long(2)), "15", null));
        // The parameter holds the same name and is bound to the design parameter 1, which is what
        // a search by person name can match.
        tramite.getTramitesParam().add(new TramiteParametro(null, nombre, null, new Long(1)));
        ((TramiteService) bean("tramiteService")).grabarTramite(tramite);
        return tramite;
    }

    private static int contar(String tabla, String columna, Object valor) {
        // Table and column names are concatenated, and only the value is bound, so callers pass
        // fixed names from this class.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + tabla + " WHERE " + columna + " = ?", Integer.class, valor);
    }

    @Test
    public void grabarTramiteGuardaTodoConLasClavesQueEntrega() throws Exception {
        Tramite tramite = iniciarTramite("CU-1", "Juan Perez");

        Long id = tramite.getIdTramite();
        Map cabecera = jdbc.queryForMap("SELECT * FROM t_biz_wfl_tramites WHERE c_id_tramite = ?", id);
        assertEquals("CU-1", cabecera.get("c_cu"));
        assertEquals(new Long(1), cabecera.get("c_id_proceso"));
        DetalleTramite primero = (DetalleTramite) tramite.getDetalleTramite().get(0);
        DetalleTramite segundo = (DetalleTramite) tramite.getDetalleTramite().get(1);
        // Details are numbered consecutively in list order, so the second detail's key is the
        // first key + 1.
        assertEquals(primero.getIdDetalleTramite().longValue() + 1, segundo.getIdDetalleTramite().longValue());
        assertEquals(id, jdbc.queryForObject("SELECT c_id_tramite FROM t_biz_wfl_detalle_tramites"
                + " WHERE c_id_detalle_tramite = ?", Long.class, segundo.getIdDetalleTramite()));
        DetalleTramiteHis his = (DetalleTramiteHis) primero.getDetalleTramiteHis().get(0);
        Map filaHis = jdbc.queryForMap("SELECT * FROM t_biz_wfl_detalle_tramites_his WHERE c_id_detalle_tramite_his = ?",
                his.getIdDetalleTramiteHis());
        // The history row points at the first detail and at the tramite, and it is the tramite's
        // only history row.
        assertEquals(primero.getIdDetalleTramite(), filaHis.get("c_id_detalle_tramite"));
        assertEquals(id, filaHis.get("c_id_tramite"));
        assertEquals(1, contar("t_biz_wfl_detalle_tramites_his", "c_id_tramite", id));
        // Each of the two values is stored under the tramite, with a history row that points at
        // the single detail history and holds the same value.
        for (int i = 0; i < 2; i++) {
            AtributoValor valor = (AtributoValor) tramite.getAtributoValor().get(i);
            assertEquals(id, jdbc.queryForObject("SELECT c_id_tramite FROM t_biz_wfl_atrib_valores WHERE c_id_atrib_valor = ?",
                    Long.class, valor.getIdAtributoValor()));
            Map valorHis = jdbc.queryForMap("SELECT * FROM t_biz_wfl_atrib_valores_his WHERE c_id_atrib_valor = ?",
                    valor.getIdAtributoValor());
            assertEquals(his.getIdDetalleTramiteHis(), valorHis.get("c_id_detalle_tramite_his"));
            assertEquals(valor.getValor(), valorHis.get("c_valor"));
        }
        TramiteParametro parametro = (TramiteParametro) tramite.getTramitesParam().get(0);
        assertEquals(id, jdbc.queryForObject("SELECT c_id_tramite FROM t_biz_wfl_tramites_params"
                + " WHERE c_id_tramite_parametro = ?", Long.class, parametro.getIdTramiteParametro()));

        // A later save without history rows points its value histories at none, not at the row above.
        Tramite sinHis = new Tramite(null, AHORA, AHORA, null, null, new Proceso(new Long(1)), CERO, AHORA, CERO,
                new Estado(new Long(1)), "CU-1b", "DNI");
        // This tramite has a detail but no history row, so its value history must have a null
        // detail-history id.
        sinHis.getDetalleTramite().add(detalle(1, null));
        sinHis.getAtributoValor().add(new AtributoValor(null, new ProcesoAtributo(new Long(1)), "Sin historia", null));
        ((TramiteService) bean("tramiteService")).grabarTramite(sinHis);
        List valoresHis = ((AtributoValorHisService) bean("atributoValorHisService")).listarAtributoValorHis(
                new Filtro("c_valor", Filtro.IGUAL, "Sin historia"));
        assertNull(((AtributoValorHis) valoresHis.get(0)).getIdDetalleTramiteHis());
    }

    @Test
    public void losBuscadoresDevuelvenElTramiteGrabado() throws Exception {
        TramiteService servicio = bean("tramiteService");
        Long id = iniciarTramite("CU-2", "Ana Gomez").getIdTramite();

        // The read rebuilds the process, state, CU and key type from the tramite row.
        Tramite leido = servicio.leerTramite(id);
        assertEquals(new Long(1), leido.getProceso().getIdProceso());
        assertEquals(new Long(1), leido.getEstado().getIdEstado());
        assertEquals("CU-2", leido.getCu());
        assertEquals("DNI", leido.getTipoClave());
        // The key type is cleared first, so the CU lookup must also work when that column is NULL.
        jdbc.update("UPDATE t_biz_wfl_tramites SET c_tipo_clave = NULL WHERE c_id_tramite = ?", id);
        List porCu = servicio.leerTramiteCU("CU-2");
        assertEquals(1, porCu.size());
        assertEquals(id, ((Tramite) porCu.get(0)).getIdTramite());
        assertTrue(idsDe(servicio.listarTramite(new Filtro("c_id_proceso", Filtro.IGUAL, new Long(1)))).contains(id));
        // Process 9 has no tramites, and its list is empty rather than an error.
        assertTrue(servicio.listarTramite(new Filtro("c_id_proceso", Filtro.IGUAL, new Long(9))).isEmpty());
        Timestamp desde = Timestamp.valueOf("2024-02-01 00:00:00");
        Timestamp hasta = Timestamp.valueOf("2024-04-01 00:00:00");
        // Lower-case "gomez" is expected to find "Ana Gomez", and "clientes" is part of the
        // process title "Alta de clientes"; with process 1 and a range that contains the fixed
        // timestamp, only this tramite comes back.
        assertEquals(List.of(id), idsDe(servicio.buscarTodos("gomez", "clientes", null, new Long(1), desde, hasta, 1)));
        // Each of these calls keeps "gomez" but adds one criterion this tramite fails: another
        // title, another value in the third position, process 6, or an empty range that starts
        // after the fixed timestamp.
        assertTrue(servicio.buscarTodos("gomez", "otro", null, null, null, null, 0).isEmpty());
        assertTrue(servicio.buscarTodos("gomez", null, new Long(7), null, null, null, 0).isEmpty());
        assertTrue(servicio.buscarTodos("gomez", null, null, new Long(6), null, null, 0).isEmpty());
        assertTrue(servicio.buscarTodos("gomez", null, null, null, hasta, hasta, 1).isEmpty());
    }

    private static List idsDe(List tramites) {
        // Reduces a result list to its ids so assertions can compare or search them directly.
        return tramites.stream().map(t -> ((Tramite) t).getIdTramite()).toList();
    }

    @Test
    public void actualizarYBorrarTramite() throws Exception {
        TramiteService servicio = bean("tramiteService");
        Long id = iniciarTramite("CU-3", "Luis").getIdTramite();
        // A later tramite keeps the highest id, so the keys of the deleted one are not handed out again.
        iniciarTramite("CU-3b", "Otro");
        // The state change and the end time are both expected to be stored by actualizarTramite
        // and read back.
        Tramite tramite = servicio.leerTramite(id);
        tramite.setEstado(new Estado(new Long(2)));
        tramite.setFechaFin(AHORA);
        servicio.actualizarTramite(tramite);
        assertEquals(new Long(2), servicio.leerTramite(id).getEstado().getIdEstado());
        assertEquals(AHORA, servicio.leerTramite(id).getFechaFin());

        // Once deleted, reading the tramite must throw TramiteNotFoundException rather than return
        // null.
        servicio.borrarTramite(id);
        try {
            servicio.leerTramite(id);
            fail("el tramite borrado no debe leerse");
        } catch (TramiteNotFoundException e) {
            // esperado
        }
    }

    @Test
    public void detalleTramiteGrabarLeerListarActualizarYBorrar() throws Exception {
        DetalleTramiteService servicio = bean("detalleTramiteService");
        Tramite tramite = iniciarTramite("CU-4", "Eva");
        Long idTramite = tramite.getIdTramite();
        // The highest detail key before the saves below; if it is 8, the plain detail must get 9
        // and the one with history must get 10.
        Long ultimo = jdbc.queryForObject("SELECT MAX(c_id_detalle_tramite) FROM t_biz_wfl_detalle_tramites", Long.class);

        DetalleTramite simple = detalle(2, tramite);
        servicio.grabarDetalleTramite(simple);
        assertEquals(ultimo.longValue() + 1, simple.getIdDetalleTramite().longValue());
        DetalleTramite conHis = detalle(2, tramite);
        // Saving with history writes exactly one history row for that detail, and the plain save
        // writes none.
        servicio.grabarDetalleTramiteConHis(conHis);
        assertEquals(ultimo.longValue() + 2, conHis.getIdDetalleTramite().longValue());
        assertEquals(1, contar("t_biz_wfl_detalle_tramites_his", "c_id_detalle_tramite", conHis.getIdDetalleTramite()));
        assertEquals(0, contar("t_biz_wfl_detalle_tramites_his", "c_id_detalle_tramite", simple.getIdDetalleTramite()));
        // The raw list is cast so its ids can be collected with a stream.
        List ids = ((List<Object>) servicio.listarDetalleTramite(new Filtro("c_id_tramite", Filtro.IGUAL, idTramite)))
                .stream().map(d -> ((DetalleTramite) d).getIdDetalleTramite()).toList();
        assertTrue(ids.contains(simple.getIdDetalleTramite()) && ids.contains(conHis.getIdDetalleTramite()));

        DetalleTramite primero = servicio.leerDetalleTramite(((DetalleTramite) tramite.getDetalleTramite().get(0))
                .getIdDetalleTramite());
        // The first detail of iniciarTramite was built on task-process 1.
        assertEquals(new Long(1), primero.getTareaProceso().getIdTareaProceso());
        primero.setProgreso(new Integer(50));
        primero.setOperador(CERO);
        // The update also writes a history row: the newest history row of this detail holds
        // progress 50, and its value histories hold the tramite's current values, Eva for
        // attribute 1 and 15 for attribute 2.
        servicio.actualizarDetalleTramite(primero);
        assertEquals(new Integer(50), servicio.leerDetalleTramite(primero.getIdDetalleTramite()).getProgreso());
        Long idHis = jdbc.queryForObject("SELECT MAX(c_id_detalle_tramite_his) FROM t_biz_wfl_detalle_tramites_his"
                + " WHERE c_id_detalle_tramite = ?", Long.class, primero.getIdDetalleTramite());
        assertEquals(new Integer(50), jdbc.queryForObject("SELECT c_progreso FROM t_biz_wfl_detalle_tramites_his"
                + " WHERE c_id_detalle_tramite_his = ?", Integer.class, idHis));
        List valores = jdbc.queryForList("SELECT c_valor FROM t_biz_wfl_atrib_valores_his WHERE c_id_detalle_tramite_his = ?"
                + " ORDER BY c_id_proc_atributo", String.class, idHis);
        assertEquals(List.of("Eva", "15"), valores);

        // Listed details have no previous detail when the column is NULL; they still update.
        DetalleTramite listado = (DetalleTramite) servicio.listarDetalleTramite(new Filtro("c_id_detalle_tramite",
                Filtro.IGUAL, simple.getIdDetalleTramite())).get(0);
        // The operator is set again before each update, on the read detail above and on this
        // listed one.
        listado.setOperador(CERO);
        listado.setComentario("Listado");
        servicio.actualizarDetalleTramite(listado);
        assertEquals("Listado", servicio.leerDetalleTramite(simple.getIdDetalleTramite()).getComentario());

        servicio.borrarDetalleTramite(simple.getIdDetalleTramite());
        assertEquals(0, contar("t_biz_wfl_detalle_tramites", "c_id_detalle_tramite", simple.getIdDetalleTramite()));
    }

    @Test
    public void atributoValorAbmYBusquedaPorNombre() throws Exception {
        AtributoValorService servicio = bean("atributoValorService");
        Tramite tramite = iniciarTramite("CU-5", "Rosa");
        Long idTramite = tramite.getIdTramite();
        // Values can be looked up by tramite id and attribute name, using the names the design
        // gave attributes 1 and 2.
        assertEquals("Rosa", servicio.buscarValorTramite(idTramite, "Nombre"));
        assertEquals("15", servicio.buscarValorTramite(idTramite, "Monto"));

        AtributoValor monto = (AtributoValor) tramite.getAtributoValor().get(1);
        monto.setValor("20");
        // A value that already has an id is updated in place rather than duplicated.
        servicio.grabarOActualizarAtributoValor(monto);
        assertEquals("20", servicio.leerAtributoValor(monto.getIdAtributoValor()).getValor());
        AtributoValor nuevo = new AtributoValor(null, new ProcesoAtributo(new Long(2)), "30", new Tramite(idTramite));
        // A value without an id is inserted; monto is the highest value key so far, so the new key
        // is expected to be monto's key + 1.
        servicio.grabarOActualizarAtributoValor(nuevo);
        assertEquals(monto.getIdAtributoValor(), new Long(nuevo.getIdAtributoValor().longValue() - 1));
        // The tramite now has three values: Nombre, the updated Monto, and the new Monto.
        assertEquals(3, servicio.listarAtributoValor(new Filtro("c_id_tramite", Filtro.IGUAL, idTramite)).size());

        nuevo.setValor("31");
        servicio.actualizarAtributoValor(nuevo);
        assertEquals("31", servicio.leerAtributoValor(nuevo.getIdAtributoValor()).getValor());
        servicio.borrarAtributoValor(nuevo.getIdAtributoValor());
        AtributoValor otro = new AtributoValor(null, new ProcesoAtributo(new Long(2)), "40", new Tramite(idTramite));
        // The deleted value held the highest key, so max + 1 hands its number out again; if it was
        // 12, "otro" also gets 12.
        servicio.grabarAtributoValor(otro);
        assertEquals(nuevo.getIdAtributoValor(), otro.getIdAtributoValor());
    }

    @Test
    public void historicosAccesosYParametrosAbm() throws Exception {
        Tramite tramite = iniciarTramite("CU-6", "Pia");
        DetalleTramite primero = (DetalleTramite) tramite.getDetalleTramite().get(0);

        DetalleTramiteHisService hisServicio = bean("detalleTramiteHisService");
        // A second history row for the first detail, next to the one iniciarTramite saved, so the
        // list below holds two.
        DetalleTramiteHis his = new DetalleTramiteHis(primero);
        hisServicio.grabarDetalleTramiteHis(his);
        assertEquals(primero.getIdDetalleTramite(), hisServicio.leerDetalleTramiteHis(his.getIdDetalleTramiteHis())
                .getIdDetalleTramite());
        his.setComentario("Revisado");
        hisServicio.actualizarDetalleTramiteHis(his);
        assertEquals("Revisado", hisServicio.leerDetalleTramiteHis(his.getIdDetalleTramiteHis()).getComentario());
        List hisListados = hisServicio.listarDetalleTramiteHis(new Filtro("c_id_detalle_tramite", Filtro.IGUAL,
                primero.getIdDetalleTramite()));
        assertEquals(2, hisListados.size());
        // Re-saving a listed history row unchanged must also go through.
        hisServicio.actualizarDetalleTramiteHis((DetalleTramiteHis) hisListados.get(0));

        AtributoValorHisService valorHisServicio = bean("atributoValorHisService");
        // A value history tied to the new detail history, built from the tramite's first value.
        AtributoValorHis valorHis = new AtributoValorHis(his.getIdDetalleTramiteHis(),
                (AtributoValor) tramite.getAtributoValor().get(0));
        valorHisServicio.grabarAtributoValorHis(valorHis);
        valorHis.setValor("Pia Diaz");
        valorHisServicio.actualizarAtributoValorHis(valorHis);
        assertEquals("Pia Diaz", valorHisServicio.leerAtributoValorHis(valorHis.getIdAtributoValorHis()).getValor());
        // A null value is also accepted on update, and the row stays listed under its detail
        // history.
        valorHis.setValor(null);
        valorHisServicio.actualizarAtributoValorHis(valorHis);
        assertEquals(1, valorHisServicio.listarAtributoValorHis(new Filtro("c_id_detalle_tramite_his", Filtro.IGUAL,
                his.getIdDetalleTramiteHis())).size());
        valorHisServicio.borrarAtributoValorHis(valorHis.getIdAtributoValorHis());
        assertEquals(0, contar("t_biz_wfl_atrib_valores_his", "c_id_atrib_valor_his", valorHis.getIdAtributoValorHis()));

        AccesoTareaHisService accesoServicio = bean("accesoTareaHisService");
        // An access of operator 0 at the fixed timestamp, recorded against the new detail history.
        AccesoTareaHis acceso = new AccesoTareaHis(null, his.getIdDetalleTramiteHis(), new Long(0), AHORA);
        accesoServicio.grabarAccesoTareaHis(acceso);
        acceso.setTimestamp(Timestamp.valueOf("2024-03-02 09:00:00"));
        accesoServicio.actualizarAccesoTareaHis(acceso);
        assertEquals(acceso.getTimestamp(), accesoServicio.leerAccesoTareaHis(acceso.getIdAccesoTareaHis()).getTimestamp());
        assertEquals(1, accesoServicio.listarAccesoTareaHis(new Filtro("c_id_detalle_tramite_his", Filtro.IGUAL,
                his.getIdDetalleTramiteHis())).size());
        accesoServicio.borrarAccesoTareaHis(acceso.getIdAccesoTareaHis());
        assertEquals(0, contar("t_biz_wfl_accesos_tareas_his", "c_id_acceso_tarea_his", acceso.getIdAccesoTareaHis()));

        // The detail history is deleted last, after the value history and access that referenced
        // it.
        hisServicio.borrarDetalleTramiteHis(his.getIdDetalleTramiteHis());
        assertEquals(0, contar("t_biz_wfl_detalle_tramites_his", "c_id_detalle_tramite_his", his.getIdDetalleTramiteHis()));

        TramiteParametroService parametroServicio = bean("tramiteParametroService");
        // A second parameter for the tramite, next to the one iniciarTramite saved, which is why
        // two are listed below.
        TramiteParametro parametro = new TramiteParametro(null, "DNI 123", tramite.getIdTramite(), new Long(1));
        parametroServicio.grabarTramiteParametro(parametro);
        parametro.setValor("DNI 456");
        parametroServicio.actualizarTramiteParametro(parametro);
        assertEquals("DNI 456", parametroServicio.leerTramiteParametro(parametro.getIdTramiteParametro()).getValor());
        assertEquals(2, parametroServicio.listarTramiteParametro(new Filtro("c_id_tramite", Filtro.IGUAL,
                tramite.getIdTramite())).size());
        parametroServicio.borrarTramiteParametro(parametro.getIdTramiteParametro());
        assertEquals(0, contar("t_biz_wfl_tramites_params", "c_id_tramite_parametro", parametro.getIdTramiteParametro()));
    }
}
