/*
 * Checked base exception for the Tabla family, built from a message alone or a message with a
 * cause.
 */
package com.midero.workflow.exception;

public class TablaException extends Exception {

    private static final long serialVersionUID = 1806491336595259013L;

    public TablaException(final String msg) {
        super(msg);
    }

    public TablaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
