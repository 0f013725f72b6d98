/*
 * A TipoAtributoException subtype that needs a message and a cause, so handlers of the parent also
 * catch it.
 */
package com.midero.workflow.exception;

public class TipoAtributoNotFoundException extends TipoAtributoException {    

    private static final long serialVersionUID = -1545054036330056575L;
    
    public TipoAtributoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
