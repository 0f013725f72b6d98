/*
 * Checked exception for the ClaseJava area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class ClaseJavaException extends Exception {

    private static final long serialVersionUID = 8377548377267304968L;

    public ClaseJavaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
