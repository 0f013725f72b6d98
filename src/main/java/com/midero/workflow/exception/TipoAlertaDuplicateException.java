/*
 * A TipoAlertaException subtype built only from a message plus a cause, both handed unchanged to
 * the parent.
 */
package com.midero.workflow.exception;

public class TipoAlertaDuplicateException extends TipoAlertaException {

    private static final long serialVersionUID = 8350477490168359137L;

    public TipoAlertaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
