/*
 * Subtype of AlarmaException, built from a message and a cause, that callers can catch on its own.
 */
package com.midero.workflow.exception;

public class AlarmaDuplicateException extends AlarmaException {

    private static final long serialVersionUID = 3168068527669402278L;

    public AlarmaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
