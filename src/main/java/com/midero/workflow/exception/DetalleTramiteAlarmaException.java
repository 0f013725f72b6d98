/*
 * Checked exception for the DetalleTramiteAlarma area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class DetalleTramiteAlarmaException extends Exception {

    private static final long serialVersionUID = -687212771834501176L;

    public DetalleTramiteAlarmaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
