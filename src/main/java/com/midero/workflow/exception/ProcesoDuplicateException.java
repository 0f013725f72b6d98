/*
 * Checked exception carrying a message and cause; handlers catching ProcesoException also receive
 * it.
 */
package com.midero.workflow.exception;

public class ProcesoDuplicateException extends ProcesoException {

    private static final long serialVersionUID = -4177636576030049762L;

    public ProcesoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
