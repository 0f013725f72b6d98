/*
 * Subtype of ClaseJavaException, built from a message and a cause, that callers can catch on its
 * own.
 */
package com.midero.workflow.exception;

public class ClaseJavaNotFoundException extends ClaseJavaException {

    private static final long serialVersionUID = 8793762571321666557L;

    public ClaseJavaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
