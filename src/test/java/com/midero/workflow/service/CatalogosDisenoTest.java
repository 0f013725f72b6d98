/*
 * Tests the design catalogues by round trips through service beans taken from the test context.
 * Start parameters, tasks, external forms and Java classes each go through save, read, update,
 * filtered list and delete. Each save writes the new id back into the passed object, and the later
 * reads and deletes use that id. The last test checks that the condition-type, union and operator
 * lookups agree with the operator rows stored under the same ids.
 */
package com.midero.workflow.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.workflow.BaseTest;
import com.midero.workflow.exception.OperadorCondicionNotFoundException;
import com.midero.workflow.negocio.ClaseJava;
import com.midero.workflow.negocio.FormExterno;
import com.midero.workflow.negocio.IniParametro;
import com.midero.workflow.negocio.OperadorCondicion;
import com.midero.workflow.negocio.Tarea;
import com.midero.workflow.negocio.TipoCondicion;
import com.midero.workflow.negocio.TipoTarea;

import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

import org.junit.Test;
import org.springframework.dao.EmptyResultDataAccessException;

/**
 * D4-D7 and D14: start parameters, tasks, external forms, Java classes and condition catalogues.
 */
public class CatalogosDisenoTest extends BaseTest {

    @Test
    public void parametrosDeInicioSeBorranPorIdYPorFiltro() throws Exception {
        IniParametroService service = bean("iniParametroService");
        // Both rows carry 70 in the same position, and the filter on c_id_proceso = 70 below
        // expects exactly these two rows back.
        IniParametro dni = new IniParametro(null, "DNI", new Long(70), null, new Long(5));
        IniParametro cuit = new IniParametro(null, "CUIT", new Long(70), new Long(8), new Long(6));
        // Each save fills the id on the object itself; the read just below depends on that.
        service.grabarIniParametro(dni);
        service.grabarIniParametro(cuit);
        IniParametro leido = service.leerIniParametro(dni.getIdIniParametro());
        assertEquals("DNI", leido.getNombre());
        // A null passed to the constructor comes back as null after the read.
        assertNull(leido.getIdColumna());
        leido.setNombre("Documento");
        leido.setBuscaValor(true);
        service.actualizarIniParametro(leido);
        Filtro delProceso = new Filtro("c_id_proceso", Filtro.IGUAL, new Long(70));
        // Ordering by id makes index 0 the DNI row, because it was saved first and each new id is
        // one above the highest.
        delProceso.agregarOrderBy("c_id_ini_parametro");
        List lista = service.listarIniParametro(delProceso);
        assertEquals(2, lista.size());
        assertEquals("Documento", ((IniParametro) lista.get(0)).getNombre());
        assertTrue(((IniParametro) lista.get(0)).isBuscaValor());

        // Deleting by id removes only the DNI row, so one row of process 70 is left.
        service.borrarIniParametro(dni.getIdIniParametro());
        assertEquals(1, service.listarIniParametro(delProceso).size());
        // The overload that takes a Filtro deletes every row matching it; here that is the
        // remaining CUIT row.
        service.borrarIniParametro(new Filtro("c_id_proceso", Filtro.IGUAL, new Long(70)));
        assertTrue(service.listarIniParametro(delProceso).isEmpty());
    }

    @Test
    public void tareasGuardanSusFormularios() throws Exception {
        TareaService service = bean("tareaService");
        // The task gets two external forms, 0 and 4; the read below returns 4 from getFormExterno.
        Tarea tarea = new Tarea(null, "Revisar", "Revisar la carga", new TipoTarea(new Long(1)), new Integer(2), true,
                new FormExterno(new Long(0)), new FormExterno(new Long(4)), null);
        service.grabarTarea(tarea);
        Tarea leida = service.leerTarea(tarea.getIdTarea());
        assertEquals("Revisar", leida.getTitulo());
        assertEquals(new Long(4), leida.getFormExterno().getIdFormExterno());
        // A null last constructor argument leaves c_id_doc_contractual unset on every task row.
        assertEquals(0, jdbc.queryForInt("SELECT count(*) FROM t_biz_wfl_tareas WHERE c_id_doc_contractual IS NOT NULL"));
        leida.setTitulo("Revisar y aprobar");
        leida.setFormExterno(new FormExterno(new Long(0)));
        service.actualizarTarea(leida);
        Tarea listada = (Tarea) service.listarTarea(new Filtro("c_id_tarea", Filtro.IGUAL, tarea.getIdTarea())).get(0);
        assertEquals("Revisar y aprobar", listada.getTitulo());
        assertEquals(new Long(0), listada.getFormExterno().getIdFormExterno());
        service.borrarTarea(tarea.getIdTarea());
        // An empty Filtro lists every task, so an empty result means this was the only one.
        assertTrue(service.listarTarea(new Filtro()).isEmpty());
    }

    @Test
    public void formulariosExternos() throws Exception {
        FormExternoService service = bean("formExternoService");
        FormExterno form = new FormExterno(null, "Alta", "/alta.jsf", true, "altaBean");
        service.grabarFormExterno(form);
        FormExterno leido = service.leerFormExterno(form.getIdFormExterno());
        assertEquals("/alta.jsf", leido.getUrl());
        leido.setLabel("Alta de cliente");
        service.actualizarFormExterno(leido);
        // Taking index 0 of the unfiltered list relies on this form being the only row.
        FormExterno listado = (FormExterno) service.listarFormExterno(new Filtro()).get(0);
        assertEquals("Alta de cliente", listado.getLabel());
        // The bean name survives the update even though only the label was changed.
        assertEquals("altaBean", listado.getBean());
        service.borrarFormExterno(form.getIdFormExterno());
        assertTrue(service.listarFormExterno(new Filtro()).isEmpty());
    }

    @Test
    public void clasesJava() throws Exception {
        ClaseJavaService service = bean("claseJavaService");
        ClaseJava clase = new ClaseJava(null, "com.midero.Saldo", "calcular", "java.lang.Integer");
        service.grabarClaseJava(clase);
        ClaseJava leida = service.leerClaseJava(clase.getIdClaseJava());
        assertEquals("calcular", leida.getMetodo());
        leida.setMetodo("recalcular");
        service.actualizarClaseJava(leida);
        // The unfiltered list has this class at index 0, so the update must have replaced the
        // method.
        assertEquals("recalcular", ((ClaseJava) service.listarClaseJava(new Filtro()).get(0)).getMetodo());
        service.borrarClaseJava(clase.getIdClaseJava());
        assertTrue(service.listarClaseJava(new Filtro()).isEmpty());
    }

    @Test
    public void catalogosDeCondiciones() throws Exception {
        TipoCondicionService service = bean("tipoCondicionService");
        TipoCondicion tipo = new TipoCondicion(null, "atributo X lista");
        service.grabarTipoCondicion(tipo);
        // The first type saved here gets id 5, one above the highest seeded id, so the catalogue
        // starts with four rows.
        assertEquals(new Long(5), tipo.getIdTipoCondicion());
        tipo.setDescripcion("atributo X java");
        service.actualizarTipoCondicion(tipo);
        assertEquals("atributo X java", service.leerTipoCondicion(new Long(5)).getDescripcion());
        // The four seeded types plus the new one.
        assertEquals(5, service.listarTipoCondicion(new Filtro()).size());
        service.borrarTipoCondicion(new Long(5));
        assertEquals(4, service.listarTipoCondicion(new Filtro()).size());

        List uniones = service.listarTipoUnion();
        // The union list puts the OR item at index 1.
        assertEquals("OR", ((SelectItem) uniones.get(1)).getLabel());
        // The value held by the first union item maps back to the code "A"; id 1 maps to "O".
        assertEquals("A", service.traerTipoUnion((Long) ((SelectItem) uniones.get(0)).getValue()));
        assertEquals("O", service.traerTipoUnion(new Long(1)));

        // Each operator the designer offers is the one stored under the same id.
        OperadorCondicionService operadores = bean("operadorCondicionService");
        assertEquals(">=", operadores.leerOperadorCondicion(new Long(4)).getDescripcion());
        // A missing operator id is reported as this exception, with Spring's
        // EmptyResultDataAccessException as its cause.
        OperadorCondicionNotFoundException falta = assertThrows(OperadorCondicionNotFoundException.class,
                () -> operadores.leerOperadorCondicion(new Long(99)));
        assertTrue(falta.getCause() instanceof EmptyResultDataAccessException);
        List lista = operadores.listarOperadoresCondicion(new Filtro());
        assertEquals(6, lista.size());
        assertEquals(6, service.listarCondicion().size());
        // Index into listarCondicion is the operator id itself, so ids must run 0 to 5 for all six
        // operators to line up.
        for (Iterator iter = lista.iterator(); iter.hasNext();) {
            OperadorCondicion operador = (OperadorCondicion) iter.next();
            assertEquals(operador.getDescripcion(), service.traerCondiciones(operador.getIdOperadorCondicion()));
            assertEquals(operador.getDescripcion(), ((SelectItem) service.listarCondicion()
                    .get(operador.getIdOperadorCondicion().intValue())).getValue());
        }
    }
}
