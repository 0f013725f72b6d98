/*
 * Checked base exception built from a message alone or with a cause; the Duplicate and NotFound
 * subtypes extend it.
 */
package com.midero.workflow.exception;

public class TipoTareaException extends Exception {

    private static final long serialVersionUID = 3962305122697076514L;

    public TipoTareaException(final String msg) {
        super(msg);
    }

    public TipoTareaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
