/*
 * Subtype of FlujoException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class FlujoDuplicateException extends FlujoException {

    private static final long serialVersionUID = -5639483709043694513L;

    public FlujoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
