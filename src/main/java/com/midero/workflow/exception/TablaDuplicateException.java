/*
 * A TablaException subtype whose single constructor takes a message and a cause, both passed
 * straight up.
 */
package com.midero.workflow.exception;

public class TablaDuplicateException extends TablaException {

    private static final long serialVersionUID = -2756011425846600257L;

    public TablaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
