package com.midero.workflow.javaclass;

/**
 * Class the deploying application would supply for conditions of types 3 and 4.
 */
public class Calculos {

    public static int monto() {
        return 15;
    }

    public static int limite() {
        return 10;
    }
}
