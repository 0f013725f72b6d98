/*
 * Checked exception carrying a message and cause; handlers catching PrioridadException also
 * receive it.
 */
package com.midero.workflow.exception;

public class PrioridadDuplicateException extends PrioridadException {

    private static final long serialVersionUID = -6703778778177707908L;

    public PrioridadDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
