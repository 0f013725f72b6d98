/*
 * Checked base exception built from a message alone or with a cause; the Duplicate and NotFound
 * subtypes extend it.
 */
package com.midero.workflow.exception;

public class RelacionTablaException extends Exception {

    private static final long serialVersionUID = 4533248138958040417L;

    public RelacionTablaException(final String msg) {
        super(msg);
    }

    public RelacionTablaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
