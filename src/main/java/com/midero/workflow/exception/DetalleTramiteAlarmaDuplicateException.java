/*
 * Subtype of DetalleTramiteAlarmaException, built from a message and a cause, that callers can
 * catch on its own.
 */
package com.midero.workflow.exception;

public class DetalleTramiteAlarmaDuplicateException extends DetalleTramiteAlarmaException {

    private static final long serialVersionUID = -4054740664132225051L;

    public DetalleTramiteAlarmaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
