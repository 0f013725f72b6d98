/*
 * Checks that ids stay distinct when saves run at the same time. For each of states, task-process
 * rows and tramites, simultaneas runs the same save on several threads at once through the shared
 * service beans. Afterwards the test counts the table rows: a clash between ids would surface as a
 * failed save or a short count.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.workflow.BaseTest;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.Proceso;
import com.midero.workflow.negocio.TareaProceso;
import com.midero.workflow.negocio.Tramite;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * New rows take the highest id plus one; saves made at the same time through the shared services
 * must still each get their own id.
 */
public class GrabacionConcurrenteTest extends BaseTest {

    /**
     * Each entity is saved 8 × 5 = 40 times.
     */
    private static final int HILOS = 8, GRABACIONES = 5;

    @Test
    public void grabacionesSimultaneasRecibenIdsDistintos() throws Exception {
        EstadoService estados = bean("estadoService");
        TareaProcesoService tareas = bean("tareaProcesoService");
        TramiteService tramites = bean("tramiteService");
        Operador cero = new Operador(new Long(0));
        Timestamp ahora = new Timestamp(System.currentTimeMillis());

        simultaneas(() -> estados.grabarEstado(new Estado()));
        simultaneas(() -> tareas.grabarTareaProceso(new TareaProceso(null, new Long(1), new Long(1), new Long(3),
                new Integer(1), false, null)));
        simultaneas(() -> tramites.grabarTramite(new Tramite(null, ahora, ahora, null, null, new Proceso(new Long(1)),
                cero, ahora, cero, new Estado(new Long(1)), null, null)));

        // The states table starts with four seeded rows, so 4 + 40 = 44.
        assertEquals(4 + HILOS * GRABACIONES, contar("t_biz_wfl_estados"));
        assertEquals(HILOS * GRABACIONES, contar("t_biz_wfl_tareas_procesos"));
        assertEquals(HILOS * GRABACIONES, contar("t_biz_wfl_tramites"));
    }

    private interface Grabacion {
        void grabar() throws Exception;
    }

    /** Runs the save GRABACIONES times on each of HILOS threads at once; any failure fails the test. */
    private static void simultaneas(Grabacion grabacion) throws Exception {
        // One thread per task, so all HILOS loops run concurrently.
        ExecutorService hilos = Executors.newFixedThreadPool(HILOS);
        List<Future<Object>> resultados = new ArrayList<Future<Object>>();
        for (int i = 0; i < HILOS; i++) {
            resultados.add(hilos.submit((Callable<Object>) () -> {
                for (int j = 0; j < GRABACIONES; j++) {
                    grabacion.grabar();
                }
                return null;
            }));
        }
        for (Future<Object> resultado : resultados) {
            // get waits for each task and rethrows its exception wrapped in an ExecutionException,
            // which fails the test.
            resultado.get();
        }
        // Shut down only after every task has finished.
        hilos.shutdown();
    }

    private static int contar(String tabla) {
        // The table name is concatenated into the SQL, and it is only called with fixed table
        // names.
        return jdbc.queryForObject("SELECT COUNT(*) FROM " + tabla, Integer.class).intValue();
    }
}
