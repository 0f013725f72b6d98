/*
 * Subtype of FlujoCondicionException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class FlujoCondicionDuplicateException extends FlujoCondicionException {

    private static final long serialVersionUID = -7226570696558514970L;

    public FlujoCondicionDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
