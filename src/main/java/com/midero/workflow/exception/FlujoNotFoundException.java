/*
 * Subtype of FlujoException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class FlujoNotFoundException extends FlujoException {

    private static final long serialVersionUID = -4000988354924018609L;

    public FlujoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
