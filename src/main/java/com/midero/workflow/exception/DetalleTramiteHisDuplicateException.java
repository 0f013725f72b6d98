/*
 * Subtype of DetalleTramiteHisException, built from a message and a cause, that callers can catch
 * on its own.
 */
package com.midero.workflow.exception;

public class DetalleTramiteHisDuplicateException extends DetalleTramiteHisException {

    private static final long serialVersionUID = -7785712762603932361L;

    public DetalleTramiteHisDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
