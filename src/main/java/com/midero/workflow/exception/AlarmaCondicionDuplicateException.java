/*
 * Subtype of AlarmaCondicionException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class AlarmaCondicionDuplicateException extends AlarmaCondicionException {

    private static final long serialVersionUID = 1678717898170724792L;

    public AlarmaCondicionDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
