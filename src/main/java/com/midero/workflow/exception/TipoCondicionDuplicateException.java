/*
 * A TipoCondicionException subtype built only from a message plus a cause, both handed unchanged
 * to the parent.
 */
package com.midero.workflow.exception;

public class TipoCondicionDuplicateException extends TipoCondicionException {

    private static final long serialVersionUID = 7677340785767508140L;

    public TipoCondicionDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
