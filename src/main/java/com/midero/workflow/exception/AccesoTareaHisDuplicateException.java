/*
 * Subtype of AccesoTareaHisException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class AccesoTareaHisDuplicateException extends AccesoTareaHisException {

    private static final long serialVersionUID = 1218342478052202276L;

    public AccesoTareaHisDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
