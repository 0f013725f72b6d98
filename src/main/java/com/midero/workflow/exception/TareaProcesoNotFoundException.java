/*
 * A TareaProcesoException subtype that needs a message and a cause, so handlers of the parent also
 * catch it.
 */
package com.midero.workflow.exception;

public class TareaProcesoNotFoundException extends TareaProcesoException {    

    private static final long serialVersionUID = 6551252098732377406L;
    
    public TareaProcesoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
