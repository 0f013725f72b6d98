/*
 * Checked base exception holding a message and cause, extended by ProcesoDuplicateException and
 * ProcesoNotFoundException.
 */
package com.midero.workflow.exception;

public class ProcesoException extends Exception {

    private static final long serialVersionUID = -7261085052898526902L;

    public ProcesoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
