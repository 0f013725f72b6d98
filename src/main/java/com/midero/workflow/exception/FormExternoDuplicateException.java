/*
 * Subtype of FormExternoException, built from a message and a cause, that callers can catch on its
 * own.
 */
package com.midero.workflow.exception;

public class FormExternoDuplicateException extends FormExternoException {

    private static final long serialVersionUID = -3538672400238036069L;

    public FormExternoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
