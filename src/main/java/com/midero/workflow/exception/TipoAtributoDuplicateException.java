/*
 * A TipoAtributoException subtype built only from a message plus a cause, both handed unchanged to
 * the parent.
 */
package com.midero.workflow.exception;

public class TipoAtributoDuplicateException extends TipoAtributoException {

    private static final long serialVersionUID = 5616107374812183772L;

    public TipoAtributoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
