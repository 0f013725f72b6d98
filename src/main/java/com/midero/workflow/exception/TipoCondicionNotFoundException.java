/*
 * A TipoCondicionException subtype that needs a message and a cause, so handlers of the parent
 * also catch it.
 */
package com.midero.workflow.exception;

public class TipoCondicionNotFoundException extends TipoCondicionException {    

    private static final long serialVersionUID = 5622058538365835904L;
    
    public TipoCondicionNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
