/*
 * Checked base exception built from a message alone or with a cause; the Duplicate and NotFound
 * subtypes extend it.
 */
package com.midero.workflow.exception;

public class TramiteException extends Exception {

    private static final long serialVersionUID = -5645232714259170903L;

    public TramiteException(final String msg) {
        super(msg);
    }

    public TramiteException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
