/*
 * Checked base exception holding a message and cause, extended by PrioridadDuplicateException and
 * PrioridadNotFoundException.
 */
package com.midero.workflow.exception;

public class PrioridadException extends Exception {

    private static final long serialVersionUID = -2541409462604498400L;

    public PrioridadException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
