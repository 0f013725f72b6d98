/*
 * Checked exception carrying a message and cause; handlers catching ProcesoException also receive
 * it.
 */
package com.midero.workflow.exception;

public class ProcesoNotFoundException extends ProcesoException {

    private static final long serialVersionUID = -2044933015567668915L;

    public ProcesoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
