/*
 * Subtype of DetalleTramiteAlarmaException, built from a message and a cause, that callers can
 * catch on its own.
 */
package com.midero.workflow.exception;

public class DetalleTramiteAlarmaNotFoundException extends DetalleTramiteAlarmaException {

    private static final long serialVersionUID = -7134592714366159436L;

    public DetalleTramiteAlarmaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
