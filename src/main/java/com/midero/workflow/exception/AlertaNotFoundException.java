/*
 * Subtype of AlertaException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class AlertaNotFoundException extends AlertaException {

    private static final long serialVersionUID = -1437704856872754669L;

    public AlertaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
