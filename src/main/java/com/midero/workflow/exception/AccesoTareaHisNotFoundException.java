/*
 * Subtype of AccesoTareaHisException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class AccesoTareaHisNotFoundException extends AccesoTareaHisException {

    private static final long serialVersionUID = 845500875702243237L;

    public AccesoTareaHisNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
