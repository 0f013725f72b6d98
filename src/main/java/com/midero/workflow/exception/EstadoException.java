/*
 * Checked exception for the Estado area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class EstadoException extends Exception {

    private static final long serialVersionUID = -7150073080815380564L;

    public EstadoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
