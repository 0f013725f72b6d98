/*
 * Checked exception carrying a message and cause; handlers catching ParametroFormException also
 * receive it.
 */
package com.midero.workflow.exception;

public class ParametroFormNotFoundException extends ParametroFormException {

    private static final long serialVersionUID = -743058075902998232L;

    public ParametroFormNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
