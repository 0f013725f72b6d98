/*
 * Subtype of FormExternoException, built from a message and a cause, that callers can catch on its
 * own.
 */
package com.midero.workflow.exception;

public class FormExternoNotFoundException extends FormExternoException {

    private static final long serialVersionUID = 3491650798774473357L;

    public FormExternoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
