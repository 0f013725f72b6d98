/*
 * A TipoTareaException subtype built only from a message plus a cause, both handed unchanged to
 * the parent.
 */
package com.midero.workflow.exception;

public class TipoTareaDuplicateException extends TipoTareaException {

    private static final long serialVersionUID = -6852446242926782103L;

    public TipoTareaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
