/*
 * A TramiteParametroException subtype whose only constructor needs a message plus a cause, both
 * passed unchanged upward.
 */
package com.midero.workflow.exception;

public class TramiteParametroDuplicateException extends TramiteParametroException {

    private static final long serialVersionUID = 5140489997397142024L;

    public TramiteParametroDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
