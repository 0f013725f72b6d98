/*
 * Runs the stored round trip for each alarm-related service taken from the Spring context: save
 * two rows, check the generated ids, read one, change a field, list with a one-column Filtro,
 * delete, then expect the not-found exception and a single remaining row. The expected ids 1 and 2
 * hold only while each table starts empty; since one database serves the whole class, a test
 * writing to another test's table would shift them.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.operador.negocio.Rol;
import com.midero.workflow.BaseTest;
import com.midero.workflow.exception.AlarmaCondicionNotFoundException;
import com.midero.workflow.exception.AlarmaNotFoundException;
import com.midero.workflow.exception.AlertaNotFoundException;
import com.midero.workflow.exception.DetalleTramiteAlarmaNotFoundException;
import com.midero.workflow.exception.TareaAlarmaNotFoundException;
import com.midero.workflow.exception.TipoAlertaNotFoundException;
import com.midero.workflow.negocio.Alarma;
import com.midero.workflow.negocio.AlarmaCondicion;
import com.midero.workflow.negocio.Alerta;
import com.midero.workflow.negocio.DetalleTramiteAlarma;
import com.midero.workflow.negocio.Prioridad;
import com.midero.workflow.negocio.ProcesoAtributo;
import com.midero.workflow.negocio.TareaAlarma;
import com.midero.workflow.negocio.TipoAlerta;
import com.midero.workflow.negocio.TipoCondicion;

import java.sql.Timestamp;
import java.util.List;

import org.junit.Test;

/**
 * Jobs C1-C6: alarms, their conditions, their links to tasks and tramite tasks, alerts and alert
 * types. Each test stores two rows, one with a null id and one with id 0.
 */
public class AlarmaServiceTest extends BaseTest {

    /**
     * One fixed timestamp used for every date field; reads compare against it with exact Timestamp
     * equality.
     */
    private static final Timestamp FECHA = Timestamp.valueOf("2024-03-01 10:15:00");

    /**
     * Operator code 0, checked after listing to confirm a zero code comes back rather than being
     * lost.
     */
    private static final Operador OPERADOR = new Operador(Long.valueOf(0));

    @Test
    public void alarmaGrabarLeerActualizarListarBorrar() throws Exception {
        AlarmaService servicio = bean("alarmaService");
        // The second boolean is the only false one and reads back through getAvisaUsuario; the
        // fourth is the active flag, as the filter count below shows.
        Alarma primera = new Alarma(null, "Vencida", true, false, true, true, FECHA, OPERADOR);
        Alarma segunda = new Alarma(Long.valueOf(0), "Demorada", false, true, false, true, FECHA, OPERADOR);
        servicio.grabarAlarma(primera);
        servicio.grabarAlarma(segunda);
        // Saving writes the generated id into the given object: the null id gets 1 and the id 0
        // gets 2, so 0 is treated as no id.
        assertEquals(List.of(1L, 2L), List.of(primera.getIdAlarma(), segunda.getIdAlarma()));

        Alarma leida = servicio.leerAlarma(Long.valueOf(1));
        assertEquals("Vencida", leida.getDescripcion());
        assertTrue(leida.getAvisaSupervisor() && leida.getEnviaMail() && leida.getActiva());
        assertFalse(leida.getAvisaUsuario());
        assertEquals(FECHA, leida.getTimestamp());
        leida.setDescripcion("Vencida hoy");
        // Only the first alarm becomes inactive; the second was built with a true fourth flag, so
        // exactly one row matches the filter below.
        leida.setActiva(false);
        servicio.actualizarAlarma(leida);

        // The active flag is filtered as the character N, so false must be stored as N.
        List lista = servicio.listarAlarma(new Filtro("c_activa", Filtro.IGUAL, "N"));
        assertEquals(1, lista.size());
        assertEquals("Vencida hoy", ((Alarma) lista.get(0)).getDescripcion());
        // The nested operator code 0 must survive the round trip.
        assertEquals(Long.valueOf(0), ((Alarma) lista.get(0)).getOperador().getCodigo());

        // After deleting id 1, reading it raises the not-found exception and an empty Filtro lists
        // only the second alarm.
        servicio.borrarAlarma(Long.valueOf(1));
        assertThrows(AlarmaNotFoundException.class, () -> servicio.leerAlarma(Long.valueOf(1)));
        assertEquals(1, servicio.listarAlarma(new Filtro()).size());
    }

    @Test
    public void alarmaCondicionGrabarLeerActualizarListarBorrar() throws Exception {
        AlarmaCondicionService servicio = bean("alarmaCondicionService");
        // Both conditions share alarm 3, attribute 4 and value 100; they differ only in id, union
        // letter and order.
        AlarmaCondicion primera = condicion(null, "A", Integer.valueOf(1));
        AlarmaCondicion segunda = condicion(Long.valueOf(0), "O", Integer.valueOf(2));
        servicio.grabarAlarmaCondicion(primera);
        servicio.grabarAlarmaCondicion(segunda);
        assertEquals(List.of(1L, 2L), List.of(primera.getIdAlarmaCondicion(), segunda.getIdAlarmaCondicion()));

        // Reads the row saved with id 0, now stored as 2, and checks that the nested alarm and
        // attribute ids come back.
        AlarmaCondicion leida = servicio.leerAlarmaCondicion(Long.valueOf(2));
        assertEquals("O", leida.getTipoUnion());
        assertEquals(Long.valueOf(3), leida.getAlarma().getIdAlarma());
        assertEquals(Long.valueOf(4), leida.getProcesoAtributo().getIdProcesoAtributo());
        assertEquals("java.lang.String", leida.getJavaClaseAtributo());
        // Value 100 becomes 200, so the filter below matches this row and not the first.
        leida.setValor("200");
        servicio.actualizarAlarmaCondicion(leida);

        List lista = servicio.listarAlarmaCondicion(new Filtro("c_valor", Filtro.IGUAL, "200"));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(2), ((AlarmaCondicion) lista.get(0)).getIdAlarmaCondicion());
        // Order 2 from the helper must be unchanged by the update.
        assertEquals(Integer.valueOf(2), ((AlarmaCondicion) lista.get(0)).getOrden());

        // Deletes the updated row, leaving the first condition for the final count.
        servicio.borrarAlarmaCondicion(Long.valueOf(2));
        assertThrows(AlarmaCondicionNotFoundException.class, () -> servicio.leerAlarmaCondicion(Long.valueOf(2)));
        assertEquals(1, servicio.listarAlarmaCondicion(new Filtro()).size());
    }

    @Test
    public void tareaAlarmaEnlazaDosAlarmasAUnaTarea() throws Exception {
        TareaAlarmaService servicio = bean("tareaAlarmaService");
        // Arguments are id, alarm id and task id, as the getters below show; both links point to
        // task 5.
        TareaAlarma primera = new TareaAlarma(null, Long.valueOf(7), Long.valueOf(5));
        TareaAlarma segunda = new TareaAlarma(Long.valueOf(0), Long.valueOf(8), Long.valueOf(5));
        servicio.grabarTareaAlarma(primera);
        servicio.grabarTareaAlarma(segunda);
        assertEquals(List.of(1L, 2L), List.of(primera.getIdTareaAlarma(), segunda.getIdTareaAlarma()));

        TareaAlarma leida = servicio.leerTareaAlarma(Long.valueOf(2));
        assertEquals(Long.valueOf(8), leida.getIdAlarma());
        // Moves the second link from alarm 8 to alarm 9 while its task stays 5.
        leida.setIdAlarma(Long.valueOf(9));
        servicio.actualizarTareaAlarma(leida);

        List lista = servicio.listarTareaAlarma(new Filtro("c_id_alarma", Filtro.IGUAL, Long.valueOf(9)));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(5), ((TareaAlarma) lista.get(0)).getIdTarea());

        // Deleting link 1 leaves only the second link on task 5.
        servicio.borrarTareaAlarma(Long.valueOf(1));
        assertThrows(TareaAlarmaNotFoundException.class, () -> servicio.leerTareaAlarma(Long.valueOf(1)));
        assertEquals(1, servicio.listarTareaAlarma(new Filtro("c_id_tarea", Filtro.IGUAL, Long.valueOf(5))).size());
    }

    @Test
    public void detalleTramiteAlarmaGrabarLeerActualizarListarBorrar() throws Exception {
        DetalleTramiteAlarmaService servicio = bean("detalleTramiteAlarmaService");
        // Arguments are id, tramite detail id and alarm id; both links start on alarm 7.
        DetalleTramiteAlarma primera = new DetalleTramiteAlarma(null, Long.valueOf(11), Long.valueOf(7));
        DetalleTramiteAlarma segunda = new DetalleTramiteAlarma(Long.valueOf(0), Long.valueOf(12), Long.valueOf(7));
        servicio.grabarDetalleTramiteAlarma(primera);
        servicio.grabarDetalleTramiteAlarma(segunda);
        assertEquals(List.of(1L, 2L),
                List.of(primera.getIdDetalleTramiteAlarma(), segunda.getIdDetalleTramiteAlarma()));

        DetalleTramiteAlarma leida = servicio.leerDetalleTramiteAlarma(Long.valueOf(1));
        assertEquals(Long.valueOf(11), leida.getIdDetalleTramite());
        // Moves the first link to alarm 8, so the filter below matches only it, still tied to
        // detail 11.
        leida.setIdAlarma(Long.valueOf(8));
        servicio.actualizarDetalleTramiteAlarma(leida);

        List lista = servicio.listarDetalleTramiteAlarma(new Filtro("c_id_alarma", Filtro.IGUAL, Long.valueOf(8)));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(11), ((DetalleTramiteAlarma) lista.get(0)).getIdDetalleTramite());

        // Removes link 1, the updated one, leaving the link for detail 12.
        servicio.borrarDetalleTramiteAlarma(Long.valueOf(1));
        assertThrows(DetalleTramiteAlarmaNotFoundException.class,
                () -> servicio.leerDetalleTramiteAlarma(Long.valueOf(1)));
        assertEquals(1, servicio.listarDetalleTramiteAlarma(new Filtro()).size());
    }

    @Test
    public void alertaGrabarLeerActualizarListarBorrar() throws Exception {
        AlertaService servicio = bean("alertaService");
        // Only the titles differ; the helper gives both alerts the same nested ids and dates.
        Alerta primera = alerta(null, "Cierre de mes");
        Alerta segunda = alerta(Long.valueOf(0), "Auditoria");
        servicio.grabarAlerta(primera);
        servicio.grabarAlerta(segunda);
        assertEquals(List.of(1L, 2L), List.of(primera.getIdAlerta(), segunda.getIdAlerta()));

        // Checks that the destination operator, role, priority, start timestamp and active flag
        // set by the helper come back on read.
        Alerta leida = servicio.leerAlerta(Long.valueOf(2));
        assertEquals("Auditoria", leida.getTitulo());
        assertEquals(Long.valueOf(4), leida.getOperadorDestino().getCodigo());
        assertEquals(Long.valueOf(3), leida.getRol().getIdRol());
        assertEquals(Long.valueOf(2), leida.getPrioridad().getIdPrioridad());
        assertEquals(FECHA, leida.getFechaDesde());
        assertTrue(leida.getActiva());
        leida.setTitulo("Auditoria anual");
        // Changing the type from 5 to 6 makes the type filter below match this alert only.
        leida.setTipoAlerta(new TipoAlerta(Long.valueOf(6)));
        servicio.actualizarAlerta(leida);

        List lista = servicio.listarAlerta(new Filtro("c_id_tipo_alerta", Filtro.IGUAL, Long.valueOf(6)));
        assertEquals(1, lista.size());
        Alerta listada = (Alerta) lista.get(0);
        assertEquals("Auditoria anual", listada.getTitulo());
        // The creator is the shared OPERADOR with code 0, separate from destination operator 4.
        assertEquals(Long.valueOf(0), listada.getOperador().getCodigo());
        assertEquals(Timestamp.valueOf("2024-03-31 00:00:00"), listada.getFechaHasta());

        // Deleting alert 2 leaves the first one for the final count.
        servicio.borrarAlerta(Long.valueOf(2));
        assertThrows(AlertaNotFoundException.class, () -> servicio.leerAlerta(Long.valueOf(2)));
        assertEquals(1, servicio.listarAlerta(new Filtro()).size());
    }

    @Test
    public void tipoAlertaGrabarLeerActualizarListarBorrar() throws Exception {
        TipoAlertaService servicio = bean("tipoAlertaService");
        // The null id gets 1 and the id 0 gets 2, as for the other entities.
        TipoAlerta primero = new TipoAlerta(null, "Aviso");
        TipoAlerta segundo = new TipoAlerta(Long.valueOf(0), "Urgente");
        servicio.grabarTipoAlerta(primero);
        servicio.grabarTipoAlerta(segundo);
        assertEquals(List.of(1L, 2L), List.of(primero.getIdTipoAlerta(), segundo.getIdTipoAlerta()));

        TipoAlerta leido = servicio.leerTipoAlerta(Long.valueOf(2));
        assertEquals("Urgente", leido.getDescripcion());
        // The new description is what the filter below selects, and it must match only id 2.
        leido.setDescripcion("Critica");
        servicio.actualizarTipoAlerta(leido);
        List lista = servicio.listarTipoAlerta(new Filtro("c_descripcion", Filtro.IGUAL, "Critica"));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(2), ((TipoAlerta) lista.get(0)).getIdTipoAlerta());

        servicio.borrarTipoAlerta(Long.valueOf(2));
        assertThrows(TipoAlertaNotFoundException.class, () -> servicio.leerTipoAlerta(Long.valueOf(2)));
        assertEquals(1, servicio.listarTipoAlerta(new Filtro()).size());
    }

    /**
     * Builds a condition fixed to condition type 1, alarm 3, attribute 4, operator ==, the two
     * class names and value 100.
     */
    private static AlarmaCondicion condicion(Long id, String tipoUnion, Integer orden) {
        return new AlarmaCondicion(id, new TipoCondicion(Long.valueOf(1)), new Alarma(Long.valueOf(3)), tipoUnion,
                "java.lang.String", new ProcesoAtributo(Long.valueOf(4)), "==", "java.lang.Integer", "100", orden);
    }

    /**
     * Builds an alert whose text is Revisar plus the title, with the shared timestamp in two
     * positions, one read back as fechaDesde, destination operator 4, role 3, creator OPERADOR,
     * priority 2 and type 5.
     */
    private static Alerta alerta(Long id, String titulo) {
        return new Alerta(id, titulo, "Revisar " + titulo, FECHA, Timestamp.valueOf("2024-03-31 00:00:00"), false, true,
                new Operador(Long.valueOf(4)), new Rol(Long.valueOf(3)), FECHA, OPERADOR,
                new Prioridad(Long.valueOf(2)), new TipoAlerta(Long.valueOf(5)));
    }
}
