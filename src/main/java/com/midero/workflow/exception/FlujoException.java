/*
 * Checked exception for the Flujo area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class FlujoException extends Exception {

    private static final long serialVersionUID = -2569812973493484164L;

    public FlujoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
