/*
 * Checked base exception built from a message alone or with a cause; the Duplicate and NotFound
 * subtypes extend it.
 */
package com.midero.workflow.exception;

public class TareaAlarmaException extends Exception {

    private static final long serialVersionUID = 7244985179933825307L;

    public TareaAlarmaException(final String msg) {
        super(msg);
    }

    public TareaAlarmaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
