/*
 * Checked base exception holding a message and cause, extended by
 * ProcesoAtributoDuplicateException and ProcesoAtributoNotFoundException.
 */
package com.midero.workflow.exception;

public class ProcesoAtributoException extends Exception {

    private static final long serialVersionUID = -4816646749750786839L;

    public ProcesoAtributoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
