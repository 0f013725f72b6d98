/*
 * Checked exception carrying a message and cause; handlers catching PrioridadException also
 * receive it.
 */
package com.midero.workflow.exception;

public class PrioridadNotFoundException extends PrioridadException {

    private static final long serialVersionUID = -2185973235668624506L;

    public PrioridadNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
