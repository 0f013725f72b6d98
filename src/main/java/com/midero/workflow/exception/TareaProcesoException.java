/*
 * Checked base exception built from a message alone or with a cause; the Duplicate and NotFound
 * subtypes extend it.
 */
package com.midero.workflow.exception;

public class TareaProcesoException extends Exception {

    private static final long serialVersionUID = 177610698006380434L;

    public TareaProcesoException(final String msg) {
        super(msg);
    }

    public TareaProcesoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
