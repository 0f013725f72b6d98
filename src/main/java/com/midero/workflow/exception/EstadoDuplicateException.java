/*
 * Subtype of EstadoException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class EstadoDuplicateException extends EstadoException {

    private static final long serialVersionUID = 8467893360697963327L;

    public EstadoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
