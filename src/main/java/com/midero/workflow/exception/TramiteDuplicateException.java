/*
 * A TramiteException subtype whose single constructor passes a message and a cause straight up.
 */
package com.midero.workflow.exception;

public class TramiteDuplicateException extends TramiteException {

    private static final long serialVersionUID = -3137972425833987023L;

    public TramiteDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
