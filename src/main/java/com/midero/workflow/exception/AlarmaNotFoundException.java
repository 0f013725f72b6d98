/*
 * Subtype of AlarmaException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class AlarmaNotFoundException extends AlarmaException {

    private static final long serialVersionUID = -6725723231572476549L;

    public AlarmaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
