/*
 * A TareaProcesoRolException subtype whose only constructor needs a message plus a cause, both
 * passed unchanged upward.
 */
package com.midero.workflow.exception;

public class TareaProcesoRolDuplicateException extends TareaProcesoRolException {

    private static final long serialVersionUID = -8700545314644983626L;

    public TareaProcesoRolDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
