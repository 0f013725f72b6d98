/*
 * Checked base exception built from a message alone or with a cause; the Duplicate and NotFound
 * subtypes extend it.
 */
package com.midero.workflow.exception;

public class TipoAlertaException extends Exception {

    private static final long serialVersionUID = -3357456757323130124L;

    public TipoAlertaException(final String msg) {
        super(msg);
    }

    public TipoAlertaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
