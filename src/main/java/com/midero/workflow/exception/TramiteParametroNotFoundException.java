/*
 * A TramiteParametroException subtype built only from a message and a cause, so catching the
 * parent also catches it.
 */
package com.midero.workflow.exception;

public class TramiteParametroNotFoundException extends TramiteParametroException {    

    private static final long serialVersionUID = 7166204908575342379L;
    
    public TramiteParametroNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
