/*
 * Runs the same round trip against each catalogue and data-dictionary service taken from the
 * Spring context: save two rows, check the generated ids, read one, update a field, list with a
 * one-column Filtro, delete, then expect the not-found exception and count what remains.
 * Priorities, task types, tables, columns and relations are expected to start empty, so their ids
 * are 1 and 2 and one row remains; states and attribute types start with preloaded rows, which
 * shifts both the new ids and the final counts.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.BaseTest;
import com.midero.workflow.exception.ColumnaNotFoundException;
import com.midero.workflow.exception.EstadoNotFoundException;
import com.midero.workflow.exception.PrioridadNotFoundException;
import com.midero.workflow.exception.RelacionTablaNotFoundException;
import com.midero.workflow.exception.TablaNotFoundException;
import com.midero.workflow.exception.TipoAtributoNotFoundException;
import com.midero.workflow.exception.TipoTareaNotFoundException;
import com.midero.workflow.negocio.Columna;
import com.midero.workflow.negocio.Estado;
import com.midero.workflow.negocio.Prioridad;
import com.midero.workflow.negocio.RelacionTabla;
import com.midero.workflow.negocio.Tabla;
import com.midero.workflow.negocio.TipoAtributo;
import com.midero.workflow.negocio.TipoTarea;

import java.util.List;

import org.junit.Test;

/**
 * Jobs C7-C13: priorities, states, task types, attribute types, and the data dictionary (tables,
 * columns, relations between columns). Each test stores two rows, one with a null id and one with
 * id 0. Estados 1, 2, 3, 6 and tipos de atributo 1..7 come preloaded by schema.sql.
 */
public class CatalogoServiceTest extends BaseTest {

    @Test
    public void prioridadGrabarLeerActualizarListarBorrar() throws Exception {
        PrioridadService servicio = bean("prioridadService");
        Prioridad primera = prioridad(null, "Alta");
        Prioridad segunda = prioridad(Long.valueOf(0), "Baja");
        servicio.grabarPrioridad(primera);
        servicio.grabarPrioridad(segunda);
        // Ids 1 and 2 in save order, so the id 0 given to the second row is replaced by a
        // generated one.
        assertEquals(List.of(1L, 2L), List.of(primera.getIdPrioridad(), segunda.getIdPrioridad()));

        Prioridad leida = servicio.leerPrioridad(Long.valueOf(2));
        assertEquals("Baja", leida.getDescripcion());
        // Renamed to Media so the description filter matches only this row.
        leida.setDescripcion("Media");
        servicio.actualizarPrioridad(leida);
        List lista = servicio.listarPrioridad(new Filtro("c_descripcion", Filtro.IGUAL, "Media"));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(2), ((Prioridad) lista.get(0)).getIdPrioridad());

        // After deleting id 2, reading it fails and the first priority is the one row left.
        servicio.borrarPrioridad(Long.valueOf(2));
        assertThrows(PrioridadNotFoundException.class, () -> servicio.leerPrioridad(Long.valueOf(2)));
        assertEquals(1, servicio.listarPrioridad(new Filtro()).size());
    }

    @Test
    public void estadoGrabarSiguePrecargadosLeerActualizarListarBorrar() throws Exception {
        EstadoService servicio = bean("estadoService");
        Estado primero = estado(null, "Suspendido");
        Estado segundo = estado(Long.valueOf(0), "Anulado");
        servicio.grabarEstado(primero);
        servicio.grabarEstado(segundo);
        // Four states are preloaded, yet the expected ids are 7 and 8, one past the highest
        // preloaded id 6 rather than the row count 4.
        assertEquals(List.of(7L, 8L), List.of(primero.getIdEstado(), segundo.getIdEstado()));

        Estado leido = servicio.leerEstado(Long.valueOf(7));
        assertEquals("Suspendido", leido.getDescripcion());
        leido.setDescripcion("En espera");
        servicio.actualizarEstado(leido);
        // The renamed state 7 must be the only row with this description, preloaded rows included.
        List lista = servicio.listarEstado(new Filtro("c_descripcion", Filtro.IGUAL, "En espera"));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(7), ((Estado) lista.get(0)).getIdEstado());

        servicio.borrarEstado(Long.valueOf(7));
        assertThrows(EstadoNotFoundException.class, () -> servicio.leerEstado(Long.valueOf(7)));
        // Four preloaded plus two saved, minus the deleted one, leaves 5.
        assertEquals(5, servicio.listarEstado(new Filtro()).size());
    }

    @Test
    public void tipoTareaGrabarLeerActualizarListarBorrar() throws Exception {
        TipoTareaService servicio = bean("tipoTareaService");
        TipoTarea primero = new TipoTarea(null, "Manual", "manual.png");
        // A null icon must be accepted on save.
        TipoTarea segundo = new TipoTarea(Long.valueOf(0), "Automatica", null);
        servicio.grabarTipoTarea(primero);
        servicio.grabarTipoTarea(segundo);
        assertEquals(List.of(1L, 2L), List.of(primero.getIdTipoTarea(), segundo.getIdTipoTarea()));

        // Reads the first row to check that its icon text survives the round trip, then changes
        // it.
        TipoTarea leido = servicio.leerTipoTarea(Long.valueOf(1));
        assertEquals("manual.png", leido.getIcono());
        leido.setIcono("mano.png");
        servicio.actualizarTipoTarea(leido);
        List lista = servicio.listarTipoTarea(new Filtro("c_icono", Filtro.IGUAL, "mano.png"));
        assertEquals(1, lista.size());
        // Only the icon changed, so the description Manual must come back unchanged.
        assertEquals("Manual", ((TipoTarea) lista.get(0)).getDescripcion());

        servicio.borrarTipoTarea(Long.valueOf(1));
        assertThrows(TipoTareaNotFoundException.class, () -> servicio.leerTipoTarea(Long.valueOf(1)));
        assertEquals(1, servicio.listarTipoTarea(new Filtro()).size());
    }

    @Test
    public void tipoAtributoGrabarSiguePrecargadosLeerActualizarListarBorrar() throws Exception {
        TipoAtributoService servicio = bean("tipoAtributoService");
        // The Java escapes store the patterns with single backslashes; reading one back checks the
        // backslashes survive unchanged.
        TipoAtributo primero = new TipoAtributo(null, "Fecha", "\\d{2}/\\d{2}/\\d{4}");
        TipoAtributo segundo = new TipoAtributo(Long.valueOf(0), "Cuit", "\\d{11}");
        servicio.grabarTipoAtributo(primero);
        servicio.grabarTipoAtributo(segundo);
        // Seven preloaded types push the new ids to 8 and 9.
        assertEquals(List.of(8L, 9L), List.of(primero.getIdTipoAtributo(), segundo.getIdTipoAtributo()));

        TipoAtributo leido = servicio.leerTipoAtributo(Long.valueOf(9));
        assertEquals("\\d{11}", leido.getExprRegFormato());
        leido.setDescripcion("CUIT");
        servicio.actualizarTipoAtributo(leido);
        List lista = servicio.listarTipoAtributo(new Filtro("c_descripcion", Filtro.IGUAL, "CUIT"));
        // The filter must find exactly the renamed row 9 among the nine stored types.
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(9), ((TipoAtributo) lista.get(0)).getIdTipoAtributo());

        servicio.borrarTipoAtributo(Long.valueOf(9));
        assertThrows(TipoAtributoNotFoundException.class, () -> servicio.leerTipoAtributo(Long.valueOf(9)));
        // Seven preloaded plus two saved, minus one deleted, gives 8.
        assertEquals(8, servicio.listarTipoAtributo(new Filtro()).size());
    }

    @Test
    public void tablaGrabarLeerActualizarListarBorrar() throws Exception {
        TablaService servicio = bean("tablaService");
        // Only names are set; the second table, saved with id 0, becomes id 2 and is the one
        // renamed and deleted.
        Tabla primera = new Tabla(null, "clientes");
        Tabla segunda = new Tabla(Long.valueOf(0), "cuentas");
        servicio.grabarTabla(primera);
        servicio.grabarTabla(segunda);
        assertEquals(List.of(1L, 2L), List.of(primera.getIdTabla(), segunda.getIdTabla()));

        Tabla leida = servicio.leerTabla(Long.valueOf(2));
        assertEquals("cuentas", leida.getNombre());
        leida.setNombre("cuentas_corrientes");
        servicio.actualizarTabla(leida);
        List lista = servicio.listarTabla(new Filtro("c_nombre", Filtro.IGUAL, "cuentas_corrientes"));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(2), ((Tabla) lista.get(0)).getIdTabla());

        servicio.borrarTabla(Long.valueOf(2));
        assertThrows(TablaNotFoundException.class, () -> servicio.leerTabla(Long.valueOf(2)));
        assertEquals(1, servicio.listarTabla(new Filtro()).size());
    }

    @Test
    public void columnaGrabarLeerActualizarListarBorrar() throws Exception {
        ColumnaService servicio = bean("columnaService");
        // Arguments after the name are table, primary-key flag and null-accepting flag, as the
        // getters below confirm; both columns start in table 3.
        Columna primera = new Columna(null, "c_id_cliente", new Tabla(Long.valueOf(3)), true, false);
        Columna segunda = new Columna(Long.valueOf(0), "c_nombre", new Tabla(Long.valueOf(3)), false, true);
        servicio.grabarColumna(primera);
        servicio.grabarColumna(segunda);
        assertEquals(List.of(1L, 2L), List.of(primera.getIdColumna(), segunda.getIdColumna()));

        Columna leida = servicio.leerColumna(Long.valueOf(1));
        assertEquals("c_id_cliente", leida.getNombre());
        assertEquals(Long.valueOf(3), leida.getTabla().getIdTabla());
        assertTrue(leida.getPrimaria());
        assertFalse(leida.getAceptaNull());
        // Moving the first column to table 4 makes the table filter below match it alone, with its
        // name and primary flag kept.
        leida.setTabla(new Tabla(Long.valueOf(4)));
        servicio.actualizarColumna(leida);

        List lista = servicio.listarColumna(new Filtro("c_id_tabla", Filtro.IGUAL, Long.valueOf(4)));
        assertEquals(1, lista.size());
        Columna listada = (Columna) lista.get(0);
        assertEquals("c_id_cliente", listada.getNombre());
        assertTrue(listada.getPrimaria());

        // Deleting column 1, the moved one, leaves the second column for the count.
        servicio.borrarColumna(Long.valueOf(1));
        assertThrows(ColumnaNotFoundException.class, () -> servicio.leerColumna(Long.valueOf(1)));
        assertEquals(1, servicio.listarColumna(new Filtro()).size());
    }

    @Test
    public void relacionTablaGrabarLeerActualizarListarBorrar() throws Exception {
        RelacionTablaService servicio = bean("relacionTablaService");
        // Arguments are id, foreign-key column and primary-key column; both relations start
        // pointing at primary column 1.
        RelacionTabla primera = new RelacionTabla(null, Long.valueOf(5), Long.valueOf(1));
        RelacionTabla segunda = new RelacionTabla(Long.valueOf(0), Long.valueOf(6), Long.valueOf(1));
        servicio.grabarRelacionTabla(primera);
        servicio.grabarRelacionTabla(segunda);
        assertEquals(List.of(1L, 2L), List.of(primera.getIdRelacionTabla(), segunda.getIdRelacionTabla()));

        RelacionTabla leida = servicio.leerRelacionTabla(Long.valueOf(2));
        assertEquals(Long.valueOf(6), leida.getIdColumnaFk());
        // Repointing the second relation to primary column 2 makes the filter below match it
        // alone.
        leida.setIdColumnaPk(Long.valueOf(2));
        servicio.actualizarRelacionTabla(leida);

        List lista = servicio.listarRelacionTabla(new Filtro("c_id_columna_pk", Filtro.IGUAL, Long.valueOf(2)));
        assertEquals(1, lista.size());
        assertEquals(Long.valueOf(6), ((RelacionTabla) lista.get(0)).getIdColumnaFk());

        // Deleting relation 2 leaves the first for the final count.
        servicio.borrarRelacionTabla(Long.valueOf(2));
        assertThrows(RelacionTablaNotFoundException.class, () -> servicio.leerRelacionTabla(Long.valueOf(2)));
        assertEquals(1, servicio.listarRelacionTabla(new Filtro()).size());
    }

    /**
     * Prioridad and Estado have only an id constructor, so these helpers set the description
     * through its setter.
     */
    private static Prioridad prioridad(Long id, String descripcion) {
        Prioridad prioridad = new Prioridad(id);
        prioridad.setDescripcion(descripcion);
        return prioridad;
    }

    private static Estado estado(Long id, String descripcion) {
        Estado estado = new Estado(id);
        estado.setDescripcion(descripcion);
        return estado;
    }
}
