/*
 * Subtype of EstadoException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class EstadoNotFoundException extends EstadoException {

    private static final long serialVersionUID = 1597133556217903660L;

    public EstadoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
