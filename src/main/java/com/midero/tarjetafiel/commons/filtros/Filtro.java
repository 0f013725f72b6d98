package com.midero.tarjetafiel.commons.filtros;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * WHERE clause that the DAOs append to their queries. The values are written as SQL literals,
 * because the DAOs run this SQL without parameters.
 */
public class Filtro {

    public static final int IGUAL = 1;

    public static final int DISTINTO = 7;

    private List condiciones = new ArrayList();

    private List ordenes = new ArrayList();

    public Filtro() {
    }

    public Filtro(String columna, int operador, Object valor) {
        agregarCampoOperValor(columna, operador, valor);
    }

    public void agregarCampoOperValor(String columna, int operador, Object valor) {
        condiciones.add(columna + " " + getOperador(operador) + " " + getLiteral(valor));
    }

    public void agregarOrderBy(String columna) {
        ordenes.add(columna);
    }

    /**
     * " WHERE c1 = v1 AND c2 <> v2 ORDER BY c", or a single blank when nothing was added.
     */
    public String getSQL() {
        StringBuffer sql = new StringBuffer(" ");

        for (int i = 0; i < condiciones.size(); i++) {
            sql.append(i == 0 ? "WHERE " : " AND ").append(condiciones.get(i));
        }
        for (int i = 0; i < ordenes.size(); i++) {
            sql.append(i == 0 ? (condiciones.isEmpty() ? "ORDER BY " : " ORDER BY ") : ", ").append(ordenes.get(i));
        }
        return sql.toString();
    }

    /**
     * PostgreSQL timestamp literal for the instant, or NULL.
     */
    public static String getTO_DATE(Timestamp fecha) {
        if (fecha == null) {
            return "NULL";
        }
        return "TIMESTAMP '" + fecha.toString() + "'";
    }

    private static String getOperador(int operador) {
        switch (operador) {
        case IGUAL:
            return "=";
        case DISTINTO:
            return "<>";
        default:
            throw new IllegalArgumentException("Operador desconocido: " + operador);
        }
    }

    private static String getLiteral(Object valor) {
        if (valor == null) {
            return "NULL";
        }
        if (valor instanceof Number) {
            return valor.toString();
        }
        return "'" + valor.toString().replace("'", "''") + "'";
    }
}
