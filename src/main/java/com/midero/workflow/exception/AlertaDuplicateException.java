/*
 * Subtype of AlertaException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class AlertaDuplicateException extends AlertaException {

    private static final long serialVersionUID = -714878131831147731L;

    public AlertaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
