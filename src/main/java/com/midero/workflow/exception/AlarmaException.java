/*
 * Checked exception for the Alarma area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class AlarmaException extends Exception {

    private static final long serialVersionUID = 5125931050480992031L;

    public AlarmaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
