/*
 * Tests finalizing a task detail and advancing the flow, on processes built directly with SQL.
 * Helpers insert tasks, flows, conditions, attributes and Java classes under the current process,
 * so nuevoProceso must run before the others. iniciar saves a tramite with its first detail
 * through TramiteService. The finalizar overloads then call DetalleTramiteService, and estado
 * reads the result back from the detail rows. In these tests a finalized detail ends in state 6
 * and a newly opened one starts in state 1.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.workflow.BaseTest;
import com.midero.workflow.negocio.AtributoValor;
import com.midero.workflow.negocio.DetalleTramite;
import com.midero.workflow.negocio.DetalleTramiteHis;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.Tramite;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * E5: finalizing a task and advancing the flow. Each test designs its own process, row by row, with
 * fresh ids, then starts a tramite on its first task through TramiteService.
 */
public class FinalizarDetalleTramiteTest extends BaseTest {

    /**
     * One fixed instant fills every date field, so each run writes the same values.
     */
    private static final Timestamp AHORA = Timestamp.valueOf("2024-03-01 10:00:00");

    /**
     * Operator ids for condicion, matching the stored condition operators.
     */
    private static final long IGUAL = 0, MAYOR = 1, MENOR = 2, DISTINTO = 3;

    /**
     * Static, so ids stay unique across every test in the class; the first one handed out is 101.
     */
    private static long ultimoId = 100;

    /**
     * Current process; nuevoProceso sets it, and tarea, atributo and iniciar read it.
     */
    private long proceso;

    private static long nuevoId() {
        return ++ultimoId;
    }

    /**
     * The task and its task-process row share the same id, so the returned id also serves as the
     * task-process id used by flows and details.
     */
    private long tarea(int orden, boolean concurrencia) {
        long id = nuevoId();
        jdbc.update("INSERT INTO t_biz_wfl_tareas (c_id_tarea, c_titulo, c_id_tipo_tarea, c_duracion, c_activo)"
                + " VALUES (?, 'Tarea', 1, 24, 'S')", id);
        // Order 1 marks the starting task and order 2 the one that closes the tramite;
        // concurrencia is stored as 'S' or 'N'.
        jdbc.update("INSERT INTO t_biz_wfl_tareas_procesos VALUES (?, ?, ?, 3, ?, ?)", id, proceso, id, orden,
                concurrencia ? "S" : "N");
        return id;
    }

    private long flujo(long origen, long destino, boolean retorno) {
        long id = nuevoId();
        // The origin and destination are task-process ids, and the return flag is stored as 'S' or
        // 'N'.
        jdbc.update("INSERT INTO t_biz_wfl_flujos VALUES (?, 'Flujo', ?, ?, ?)", id, origen, destino, retorno ? "S" : "N");
        return id;
    }

    /** Types 1 and 2 take attribute ids as operands, types 3 and 4 java class ids; union 'A' is AND. */
    private void condicion(long flujo, long tipo, Long primero, long operador, Object segundo, String union, int abre,
            int cierra) {
        boolean java = tipo > 2;
        // Operands are routed by type. For Java types the first operand and a Long second go to
        // the Java class columns; otherwise they go to the attribute columns. A String second
        // always goes to the value column. So condicion(f, 2, monto, MENOR, tope, ...) fills both
        // attribute columns, and condicion(f, 1, monto, MAYOR, "100", ...) puts "100" in the value
        // column.
        Long segundoId = segundo instanceof Long ? (Long) segundo : null;
        jdbc.update("INSERT INTO t_biz_wfl_flujos_condiciones VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?)", nuevoId(),
                tipo, flujo, union, java ? primero : null, java ? null : primero, java ? segundoId : null,
                segundo instanceof String ? segundo : null, java ? null : segundoId, abre, cierra, operador);
    }

    private long atributo(String nombre, long tipo, String sqlValor) {
        long id = nuevoId();
        jdbc.update("INSERT INTO t_biz_wfl_proc_atributos (c_id_proc_atributo, c_nombre, c_id_tipo_atributo, c_id_proceso,"
                + " c_es_local, c_sql_valor, c_activa_sql_valor) VALUES (?, ?, ?, ?, ?, ?, ?)", id, nombre, tipo, proceso,
                sqlValor == null ? "S" : "N", sqlValor, sqlValor == null ? "N" : "S");
        return id;
    }

    /** Marks the attribute on the task to be recomputed (resetea final) when the task is finalized. */
    private void reseteaFinal(long atributo, long tareaProceso) {
        jdbc.update("INSERT INTO t_biz_wfl_atributo_tareas_pro VALUES (?, ?, ?, 'N', 'N', 'S', 'N', NULL, 'S')",
                nuevoId(), atributo, tareaProceso);
    }

    private long claseJava(String metodo) {
        long id = nuevoId();
        jdbc.update("INSERT INTO t_biz_wfl_clases_java VALUES (?, 'Calculos', ?, 'int')", id, metodo);
        return id;
    }

    private long nuevoProceso() {
        // The field must be set before any helper inserts rows that point to the process.
        proceso = nuevoId();
        jdbc.update("INSERT INTO t_biz_wfl_procesos (c_id_proceso, c_titulo, c_id_menu) VALUES (?, 'Proceso', 6001)", proceso);
        return proceso;
    }

    /** Starts a tramite with its first detail (and its history row) on the given task and the given attribute values (id, valor...). */
    private long iniciar(long tareaProceso, Object... valores) throws Exception {
        Operador cero = new Operador(new Long(0));
        Tramite tramite = new Tramite(null, AHORA, AHORA, null, null, new Proceso(new Long(proceso)), cero, AHORA, cero,
                new Estado(new Long(1)), null, null);
        DetalleTramite primero = new DetalleTramite(null, new DetalleTramite(null), null, AHORA, AHORA, AHORA, null,
                new Integer(0), null, new Estado(new Long(1)), new TareaProceso(new Long(tareaProceso)), cero, AHORA);
        primero.setOperador(cero);
        primero.getDetalleTramiteHis().add(new DetalleTramiteHis(primero));
        tramite.getDetalleTramite().add(primero);
        // Values come in pairs (attribute id, value), so an odd count or a non-Long id fails with
        // an exception.
        for (int i = 0; i < valores.length; i += 2) {
            tramite.getAtributoValor().add(new AtributoValor(null, new ProcesoAtributo((Long) valores[i]),
                    (String) valores[i + 1], null));
        }
        ((TramiteService) bean("tramiteService")).grabarTramite(tramite);
        // Saving wrote the new id back into the tramite.
        return tramite.getIdTramite().longValue();
    }

    /** The state of the tramite's detail on the task, or null when it has none. */
    private static Long estado(long tramite, long tareaProceso) {
        List estados = jdbc.queryForList("SELECT c_id_estado FROM t_biz_wfl_detalle_tramites WHERE c_id_tramite = ?"
                + " AND c_id_tarea_proceso = ?", Long.class, tramite, tareaProceso);
        // Each task may hold at most one detail per tramite, so a reopened task must reuse its
        // row.
        assertTrue(estados.size() <= 1);
        return estados.isEmpty() ? null : (Long) estados.get(0);
    }

    private static long detalle(long tramite, long tareaProceso) {
        // queryForObject throws when there is no row or more than one, so the detail must already
        // exist.
        return jdbc.queryForObject("SELECT c_id_detalle_tramite FROM t_biz_wfl_detalle_tramites WHERE c_id_tramite = ?"
                + " AND c_id_tarea_proceso = ?", Long.class, tramite, tareaProceso);
    }

    private static boolean finalizar(long tramite, long tareaProceso) throws Exception {
        return ((DetalleTramiteService) bean("detalleTramiteService")).finalizarDetalleTramite(
                new Long(detalle(tramite, tareaProceso)));
    }

    /** Finalizes as a caller does with the detail in hand: task, tramite and operator 5 loaded into it. */
    private static boolean finalizar(long tramite, long tareaProceso, StringBuffer mensaje) throws Exception {
        // Unlike the overload that passes only an id, this one hands over a detail loaded with its
        // task, its tramite and operator 5.
        DetalleTramiteService servicio = bean("detalleTramiteService");
        DetalleTramite detalle = servicio.leerDetalleTramite(new Long(detalle(tramite, tareaProceso)));
        detalle.setTareaProceso(((TareaProcesoService) bean("tareaProcesoService")).leerTareaProceso(new Long(tareaProceso)));
        detalle.setTramite(((TramiteService) bean("tramiteService")).leerTramite(new Long(tramite)));
        detalle.setOperador(new Operador(new Long(5)));
        return servicio.finalizarDetalleTramite(detalle, mensaje);
    }

    @Test
    public void laTareaDeOrdenDosCierraElTramite() throws Exception {
        nuevoProceso();
        long inicio = tarea(1, false);
        long fin = tarea(2, false);
        flujo(inicio, fin, false);
        long tramite = iniciar(inicio);

        // Finalizing order 1 closes its detail and opens the order 2 task through the single flow.
        assertTrue(finalizar(tramite, inicio));
        assertEquals(new Long(6), estado(tramite, inicio));
        assertEquals(new Long(1), estado(tramite, fin));
        // The opened detail also gets a history row in state 1.
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM t_biz_wfl_detalle_tramites_his WHERE c_id_detalle_tramite = ?"
                + " AND c_id_estado = 1", Integer.class, detalle(tramite, fin)).intValue());

        StringBuffer mensaje = new StringBuffer();
        assertTrue(finalizar(tramite, fin, mensaje));
        // Finalizing the order 2 task also closes the tramite and reports it in the message.
        assertTrue(mensaje.toString(), mensaje.indexOf("finalizo el tramite") >= 0);
        assertEquals(new Long(6), estado(tramite, fin));
        Map fila = jdbc.queryForMap("SELECT * FROM t_biz_wfl_tramites WHERE c_id_tramite = ?", tramite);
        assertEquals(new Long(6), fila.get("c_id_estado"));
        // The closing operator is the 5 set on the detail by this overload.
        assertEquals(new Long(5), fila.get("c_id_operador"));
        assertNotNull(fila.get("c_fecha_fin_real"));
    }

    @Test
    public void condicionesDeAtributosConUnionesYParentesis() throws Exception {
        nuevoProceso();
        long nombre = atributo("Nombre", 2, null);
        long monto = atributo("Monto", 3, null);
        long tope = atributo("Tope", 6, null);
        long inicio = tarea(1, false);
        long porAnd = tarea(3, false);
        long porParentesis = tarea(3, false);
        long porOr = tarea(3, false);
        long conFalso = tarea(3, false);
        // Nombre != "SI" && Monto < Tope: true (Monto < Monto would be false).
        long f1 = flujo(inicio, porAnd, false);
        // Text operands carry their own double quotes, while numeric ones are written bare.
        condicion(f1, 1, nombre, DISTINTO, "\"SI\"", "A", 0, 0);
        condicion(f1, 2, monto, MENOR, tope, "O", 0, 0);
        // Nombre == "SI" && (Monto > 100 || Monto < Tope): false, true without the parentheses.
        long f2 = flujo(inicio, porParentesis, false);
        condicion(f2, 1, nombre, IGUAL, "\"SI\"", "A", 0, 0);
        // Each condition's union joins it to the next one; the opening and closing counts wrap the
        // last two conditions in one pair of parentheses.
        condicion(f2, 1, monto, MAYOR, "100", "O", 1, 0);
        condicion(f2, 2, monto, MENOR, tope, "O", 0, 1);
        // Monto < 10 || Nombre == "NO": true through the OR only, which a missing union also gives.
        long f3 = flujo(inicio, porOr, false);
        condicion(f3, 1, monto, MENOR, "10", null, 0, 0);
        condicion(f3, 1, nombre, IGUAL, "\"NO\"", "A", 0, 0);
        // Monto > 100 && Nombre == "NO": false.
        long f4 = flujo(inicio, conFalso, false);
        condicion(f4, 1, monto, MAYOR, "100", "A", 0, 0);
        condicion(f4, 1, nombre, IGUAL, "\"NO\"", "A", 0, 0);
        // With Nombre "NO", Monto 15 and Tope 20.5, each flow leaving inicio is evaluated on its
        // own, and each true one opens its destination.
        long tramite = iniciar(inicio, new Long(nombre), "NO", new Long(monto), "15", new Long(tope), "20.5");

        assertTrue(finalizar(tramite, inicio));
        assertEquals(new Long(6), estado(tramite, inicio));
        assertEquals(new Long(1), estado(tramite, porAnd));
        // Null means no detail was created, because that flow's conditions were false.
        assertEquals(null, estado(tramite, porParentesis));
        assertEquals(new Long(1), estado(tramite, porOr));
        assertEquals(null, estado(tramite, conFalso));
    }

    @Test
    public void sinFlujoQueSeCumplaLaTareaNoSeFinaliza() throws Exception {
        nuevoProceso();
        long monto = atributo("Monto", 3, null);
        long inicio = tarea(1, false);
        long siguiente = tarea(3, false);
        // 15 > 100 is false, and this is the only flow out of inicio.
        condicion(flujo(inicio, siguiente, false), 1, monto, MAYOR, "100", "O", 0, 0);
        long tramite = iniciar(inicio, new Long(monto), "15");

        StringBuffer mensaje = new StringBuffer();
        // With no flow true, finalizing returns false and leaves the start detail open in state 1.
        assertFalse(finalizar(tramite, inicio, mensaje));
        assertTrue(mensaje.toString(), mensaje.indexOf("no se cumplio ningun flujo") >= 0);
        assertEquals(new Long(1), estado(tramite, inicio));
        assertEquals(null, estado(tramite, siguiente));
    }

    @Test
    public void condicionesJavaLlamanALaClaseDeLaAplicacion() throws Exception {
        nuevoProceso();
        long montoJava = claseJava("monto");
        long limiteJava = claseJava("limite");
        long inicio = tarea(1, false);
        long porValor = tarea(3, false);
        long porJava = tarea(3, false);
        // Calculos.monto() > 12: true. Calculos.monto() < Calculos.limite(): false.
        condicion(flujo(inicio, porValor, false), 3, new Long(montoJava), MAYOR, "12", "O", 0, 0);
        condicion(flujo(inicio, porJava, false), 4, new Long(montoJava), MENOR, new Long(limiteJava), "O", 0, 0);
        // Java conditions read no tramite attributes, so none are passed.
        long tramite = iniciar(inicio);

        assertTrue(finalizar(tramite, inicio));
        assertEquals(new Long(1), estado(tramite, porValor));
        assertEquals(null, estado(tramite, porJava));
    }

    @Test
    public void sinLaClaseJavaLaTareaNoSeFinalizaYNadaQuedaGrabado() throws Exception {
        nuevoProceso();
        // If it were recomputed, this SQL would give "30".
        long doble = atributo("Doble", 3, "SELECT CAST(15 * 2 AS VARCHAR) AS VALOR");
        long inicio = tarea(1, false);
        long siguiente = tarea(3, false);
        reseteaFinal(doble, inicio);
        // Neither class exists: the flow must not fire on "null == null".
        condicion(flujo(inicio, siguiente, false), 4, new Long(998), IGUAL, new Long(999), "O", 0, 0);
        // Doble starts as "0", and the test checks that it stays that way.
        long tramite = iniciar(inicio, new Long(doble), "0");

        StringBuffer mensaje = new StringBuffer();
        assertFalse(finalizar(tramite, inicio, mensaje));
        // A failed condition on classes with no rows ends in this general message and a false
        // result.
        assertEquals("Error general.", mensaje.toString());
        assertEquals(null, estado(tramite, siguiente));
        // The recomputation marked by reseteaFinal is not kept, so the stored value is still "0".
        assertEquals("0", ((AtributoValorService) bean("atributoValorService")).buscarValorTramite(new Long(tramite), "Doble"));
    }

    @Test
    public void elFlujoDeRetornoReabreElDetalleExistente() throws Exception {
        nuevoProceso();
        long carga = tarea(1, false);
        long revision = tarea(3, false);
        flujo(carga, revision, false);
        // The return flow leads back from revision to carga.
        flujo(revision, carga, true);
        long tramite = iniciar(carga);
        long detalleCarga = detalle(tramite, carga);

        assertTrue(finalizar(tramite, carga));
        // Finalizing revision follows the return flow to carga.
        assertTrue(finalizar(tramite, revision));

        assertEquals(new Long(6), estado(tramite, revision));
        // estado would fail on a second row, so carga's original detail was reopened rather than
        // duplicated.
        assertEquals(new Long(1), estado(tramite, carga));
        Map fila = jdbc.queryForMap("SELECT * FROM t_biz_wfl_detalle_tramites WHERE c_id_detalle_tramite = ?", detalleCarga);
        // The reopened detail now points back to the revision detail, and its progress is reset to
        // 0.
        assertEquals(new Long(detalle(tramite, revision)), fila.get("c_id_detalle_tramite_ant"));
        assertEquals(new Integer(0), fila.get("c_progreso"));
    }

    @Test
    public void elDestinoConcurrenteEsperaATodasLasRamas() throws Exception {
        nuevoProceso();
        long inicio = tarea(1, false);
        long ramaUno = tarea(3, false);
        long ramaDos = tarea(3, false);
        // Only the join task is concurrent; it is the destination of both branches.
        long union = tarea(3, true);
        flujo(inicio, ramaUno, false);
        flujo(inicio, ramaDos, false);
        flujo(ramaUno, union, false);
        flujo(ramaDos, union, false);
        long tramite = iniciar(inicio);

        assertTrue(finalizar(tramite, inicio));
        assertEquals(new Long(1), estado(tramite, ramaUno));
        assertEquals(new Long(1), estado(tramite, ramaDos));
        assertTrue(finalizar(tramite, ramaUno));
        assertEquals(new Long(6), estado(tramite, ramaUno));
        // After one branch, the concurrent destination is still not created.
        assertEquals(null, estado(tramite, union));
        assertTrue(finalizar(tramite, ramaDos));
        // Only when the last branch finishes is the join task opened.
        assertEquals(new Long(1), estado(tramite, union));
    }

    @Test
    public void reseteaFinalRecalculaElValorAntesDeLasCondiciones() throws Exception {
        nuevoProceso();
        long monto = atributo("Monto", 3, null);
        // @{Monto} takes the tramite's Monto value, so Doble becomes 15 * 2 = 30.
        long doble = atributo("Doble", 3, "SELECT CAST(@{Monto} * 2 AS VARCHAR) AS VALOR");
        // #{TRAMITE} takes the tramite id.
        long tramiteId = atributo("Numero", 3, "SELECT CAST(#{TRAMITE} AS VARCHAR) AS VALOR");
        long inicio = tarea(1, false);
        long siguiente = tarea(3, false);
        reseteaFinal(doble, inicio);
        reseteaFinal(tramiteId, inicio);
        // Doble is stored as "0", so this condition holds only if the recomputation runs before
        // the conditions are evaluated.
        condicion(flujo(inicio, siguiente, false), 1, doble, IGUAL, "30", "O", 0, 0);
        long tramite = iniciar(inicio, new Long(monto), "15", new Long(doble), "0");

        assertTrue(finalizar(tramite, inicio));
        assertEquals(new Long(1), estado(tramite, siguiente));
        AtributoValorService valores = bean("atributoValorService");
        // The stored "0" was overwritten with the recomputed "30".
        assertEquals("30", valores.buscarValorTramite(new Long(tramite), "Doble"));
        // With no stored value, the recomputed one is inserted.
        assertEquals(String.valueOf(tramite), valores.buscarValorTramite(new Long(tramite), "Numero"));
    }
}
