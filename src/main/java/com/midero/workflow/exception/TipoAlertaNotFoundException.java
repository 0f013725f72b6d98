/*
 * A TipoAlertaException subtype that needs a message and a cause, so handlers of the parent also
 * catch it.
 */
package com.midero.workflow.exception;

public class TipoAlertaNotFoundException extends TipoAlertaException {    

    private static final long serialVersionUID = 7717851859271733354L;
    
    public TipoAlertaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
