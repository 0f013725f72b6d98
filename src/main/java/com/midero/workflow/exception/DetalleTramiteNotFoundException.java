/*
 * Subtype of DetalleTramiteException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class DetalleTramiteNotFoundException extends DetalleTramiteException {

    private static final long serialVersionUID = -5943362170179228476L;

    public DetalleTramiteNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
