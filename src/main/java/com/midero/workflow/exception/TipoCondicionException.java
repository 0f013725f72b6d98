/*
 * Checked base exception for the TipoCondicion family, built from a message alone or with a cause;
 * the Duplicate and NotFound subtypes extend it.
 */
package com.midero.workflow.exception;

public class TipoCondicionException extends Exception {    

    private static final long serialVersionUID = -148895910077355604L;
    
    public TipoCondicionException(final String msg) {
        super(msg);
    }

    public TipoCondicionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
