/*
 * Subtype of DetalleTramiteException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class DetalleTramiteDuplicateException extends DetalleTramiteException {

    private static final long serialVersionUID = -8516169233789737039L;

    public DetalleTramiteDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
