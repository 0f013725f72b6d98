/*
 * Checked exception that extends Exception directly, built from a message alone or from a message
 * with a cause.
 */
package com.midero.workflow.exception;

public class EvaluaCondicionException extends Exception {

    private static final long serialVersionUID = -1237436559353580260L;

    public EvaluaCondicionException(final String msg) {
        super(msg);
    }

    public EvaluaCondicionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
