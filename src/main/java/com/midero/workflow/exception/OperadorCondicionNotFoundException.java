/*
 * Subtype of OperadorCondicionException, built from a message and a cause, that callers can catch
 * on its own.
 */
package com.midero.workflow.exception;

public class OperadorCondicionNotFoundException extends OperadorCondicionException {

    private static final long serialVersionUID = 1866377807098305963L;

    public OperadorCondicionNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
