/*
 * A TipoTareaException subtype that needs a message and a cause, so handlers of the parent also
 * catch it.
 */
package com.midero.workflow.exception;

public class TipoTareaNotFoundException extends TipoTareaException {

    private static final long serialVersionUID = -6542090837196459254L;

    public TipoTareaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
