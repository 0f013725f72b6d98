/*
 * Checked exception for the OperadorCondicion area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class OperadorCondicionException extends Exception {

    private static final long serialVersionUID = -8755856084299705742L;

    public OperadorCondicionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
