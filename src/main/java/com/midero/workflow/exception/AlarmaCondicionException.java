/*
 * Checked exception for the AlarmaCondicion area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class AlarmaCondicionException extends Exception {

    private static final long serialVersionUID = 8055155626884020718L;

    public AlarmaCondicionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
