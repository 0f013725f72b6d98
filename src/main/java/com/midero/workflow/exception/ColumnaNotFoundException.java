/*
 * Subtype of ColumnaException, built from a message and a cause, that callers can catch on its
 * own.
 */
package com.midero.workflow.exception;

public class ColumnaNotFoundException extends ColumnaException {

    private static final long serialVersionUID = 6171907221615088996L;

    public ColumnaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
