/*
 * Checked exception carrying a message and cause; handlers catching ParametroFormException also
 * receive it.
 */
package com.midero.workflow.exception;

public class ParametroFormDuplicateException extends ParametroFormException {

    private static final long serialVersionUID = -6863733765384903410L;

    public ParametroFormDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
