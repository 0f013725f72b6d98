/*
 * Checked base exception for the TareaProcesoRol family, built from a message alone or a message
 * with a cause.
 */
package com.midero.workflow.exception;

public class TareaProcesoRolException extends Exception {

    private static final long serialVersionUID = 2515054438432804116L;

    public TareaProcesoRolException(final String msg) {
        super(msg);
    }

    public TareaProcesoRolException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
