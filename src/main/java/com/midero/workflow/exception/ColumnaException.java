/*
 * Checked exception for the Columna area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class ColumnaException extends Exception {

    private static final long serialVersionUID = -9158790149087810849L;

    public ColumnaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
