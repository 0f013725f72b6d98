/*
 * Checked base exception for the TramiteParametro family, built from a message alone or with a
 * cause; the Duplicate and NotFound subtypes extend it.
 */
package com.midero.workflow.exception;

public class TramiteParametroException extends Exception {

    private static final long serialVersionUID = -5571943426487058804L;

    public TramiteParametroException(final String msg) {
        super(msg);
    }

    public TramiteParametroException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
