/*
 * Checked exception for the DetalleTramite area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class DetalleTramiteException extends Exception {

    private static final long serialVersionUID = -5733688221011920036L;

    public DetalleTramiteException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
