/*
 * Subtype of AlarmaCondicionException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class AlarmaCondicionNotFoundException extends AlarmaCondicionException {

    private static final long serialVersionUID = 5413204312989029711L;

    public AlarmaCondicionNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
