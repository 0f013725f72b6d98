/*
 * Checked base exception for the TipoAtributo family, built from a message alone or with a cause;
 * the Duplicate and NotFound subtypes extend it.
 */
package com.midero.workflow.exception;

public class TipoAtributoException extends Exception {    

    private static final long serialVersionUID = 8153201618317933201L;
    
    public TipoAtributoException(final String msg) {
        super(msg);
    }

    public TipoAtributoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
