/*
 * Checked exception for the Alerta area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class AlertaException extends Exception {

    private static final long serialVersionUID = -8351710025879731411L;

    public AlertaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
