/*
 * Subtype of AtributoProcesoTareaException, built from a message and a cause, that callers can
 * catch on its own.
 */
package com.midero.workflow.exception;

public class AtributoProcesoTareaDuplicateException extends AtributoProcesoTareaException {

    private static final long serialVersionUID = -5814580277316185471L;

    public AtributoProcesoTareaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
