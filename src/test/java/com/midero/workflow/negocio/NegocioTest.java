/*
 * Checks the workflow business objects in memory, with no Spring context or database: id-based
 * equals and hashCode, copy constructors, toString of partly filled objects, and the operator
 * choices of TipoCondicion. The equality tests build a table of instances per class and loop over
 * it, passing the simple class name as the assertion message so a failure names the class.
 */
package com.midero.workflow.negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.faces.model.SelectItem;

import org.junit.Test;

/**
 * Business objects on their own, without the database: equality, copies and printing.
 */
public class NegocioTest {

    /**
     * Shared id of value 5 used as the stored-object side of each equality row.
     */
    private static final Long ID = new Long(5);

    /** Two objects with the same id collapse into one entry of a hash set. */
    @Test
    public void mismoIdMismoHash() {
        // Each pair holds two separate Long objects of equal value, so a set of size one needs
        // equals and hashCode to compare ids by value, not by reference.
        Object[][] pares = {
            {new AtributoValor(new Long(5)), new AtributoValor(new Long(5))},
            {new DetalleTramite(new Long(5)), new DetalleTramite(new Long(5))},
            {new IniParametro(new Long(5)), new IniParametro(new Long(5))},
            {new Proceso(new Long(5)), new Proceso(new Long(5))},
            {new ProcesoAtributo(new Long(5)), new ProcesoAtributo(new Long(5))},
            {new Tarea(new Long(5)), new Tarea(new Long(5))},
            {new TareaProceso(new Long(5)), new TareaProceso(new Long(5))}};
        for (Object[] par : pares) {
            assertEquals(par[0].getClass().getSimpleName(), 1, new HashSet<Object>(Arrays.asList(par)).size());
        }
    }

    /** An unsaved object (null id) is unequal to others, in both directions, and equal to itself. */
    @Test
    public void equalsConIdNulo() {
        // Rows are unsaved, saved with ID, and a second unsaved object; the (Long) cast picks the
        // id constructor, since TareaProceso also has a one-argument copy constructor.
        Object[][] pares = {
            {new AtributoValor(), new AtributoValor(ID), new AtributoValor()},
            {new DetalleTramite((Long) null), new DetalleTramite(ID), new DetalleTramite((Long) null)},
            {new TareaProceso((Long) null), new TareaProceso(ID), new TareaProceso((Long) null)},
            {new IniParametro(), new IniParametro(ID), new IniParametro()},
            {new Proceso(), new Proceso(ID), new Proceso()},
            {new ProcesoAtributo(), new ProcesoAtributo(ID), new ProcesoAtributo()},
            {new Tarea(), new Tarea(ID), new Tarea()}};
        for (Object[] par : pares) {
            String clase = par[0].getClass().getSimpleName();
            assertFalse(clase, par[1].equals(par[0]));
            assertFalse(clase, par[0].equals(par[1]));
            // Two distinct objects that both lack an id must still differ, so a null id never
            // counts as a match.
            assertFalse(clase, par[0].equals(par[2]));
            assertTrue(clase, par[0].equals(par[0]));
        }
    }

    @Test
    public void constructoresDeCopia() {
        // Raw list of two ids; the copy must return an equal list, and after nulling it the copy
        // must carry null without failing.
        List ids = new ArrayList(Arrays.asList(new Long(1), new Long(2)));
        TareaProceso original = new TareaProceso(ID, ID, ID, ID, new Integer(1), false, ids);
        assertEquals(ids, new TareaProceso(original).getIdAtributos());
        original.setIdAtributos(null);
        assertNull(new TareaProceso(original).getIdAtributos());

        // Built from an id alone, so the copy shows that unset fields such as longitud stay null.
        ProcesoAtributo atributo = new ProcesoAtributo(ID);
        ProcesoAtributo copia = new ProcesoAtributo(atributo);
        assertEquals(ID, copia.getIdProcesoAtributo());
        assertNull(copia.getLongitud());
    }

    @Test
    public void toStringDeObjetosCortos() {
        // Printing objects with unset fields must not fail; missing values appear as the text
        // null.
        assertTrue(new Tramite().toString().contains("proceso null"));
        assertTrue(new Tramite(ID).toString().contains("estado: null"));
        assertTrue(new ProcesoAtributo().toString().contains(ProcesoAtributo.ID_PROCESO + " = null"));
        assertTrue(new ProcesoAtributo(ID).toString().contains(ProcesoAtributo.ID_TIPO_ATRIBUTO + " = null"));

        FlujoCondicion condicion = new FlujoCondicion();
        // A new FlujoCondicion must already hold a ClaseJava for the first attribute, or this
        // setter call would throw NullPointerException.
        condicion.getJavaClaseAtributo().setClase("java.lang.String");
        condicion.setJavaClaseAtributoDos(new ClaseJava(ID));
        condicion.getJavaClaseAtributoDos().setClase("java.lang.Integer");
        assertTrue(condicion.toString().contains("Java Clase Valor: java.lang.Integer"));
    }

    @Test
    public void operadoresConEtiqueta() {
        // Six operator choices, each with value equal to label, the first being >.
        List items = new TipoCondicion().getTipoCondicionesList();
        assertEquals(6, items.size());
        for (Object o : items) {
            SelectItem item = (SelectItem) o;
            assertEquals(item.getValue(), item.getLabel());
        }
        assertEquals(">", ((SelectItem) items.get(0)).getLabel());
    }
}
