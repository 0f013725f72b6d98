/*
 * Subtype of DetalleTramiteHisException, built from a message and a cause, that callers can catch
 * on its own.
 */
package com.midero.workflow.exception;

public class DetalleTramiteHisNotFoundException extends DetalleTramiteHisException {

    private static final long serialVersionUID = -1699287423595006316L;

    public DetalleTramiteHisNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
