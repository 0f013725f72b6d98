package com.midero.tarjetafiel.commons.util;

/**
 * Conversions between booleans and the "S"/"N" flags stored in the database.
 */
public class Convertidores {

    public static String getSorN(boolean valor) {
        return valor ? "S" : "N";
    }

    /**
     * True for "S" only; null and any other flag give false.
     */
    public static boolean getBoolean(String valor) {
        return "S".equals(valor);
    }
}
