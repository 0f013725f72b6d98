/*
 * Subtype of ClaseJavaException, built from a message and a cause, that callers can catch on its
 * own.
 */
package com.midero.workflow.exception;

public class ClaseJavaDuplicateException extends ClaseJavaException {

    private static final long serialVersionUID = -5151550195933470244L;

    public ClaseJavaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
