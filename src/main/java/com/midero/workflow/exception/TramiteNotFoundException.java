/*
 * A TramiteException subtype that needs a message and a cause, so handlers of the parent also
 * catch it.
 */
package com.midero.workflow.exception;

public class TramiteNotFoundException extends TramiteException {    

    private static final long serialVersionUID = 5930777768420926767L;
    
    public TramiteNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
