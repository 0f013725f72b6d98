/*
 * Subtype of FlujoCondicionException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class FlujoCondicionNotFoundException extends FlujoCondicionException {

    private static final long serialVersionUID = 4583695101365564013L;

    public FlujoCondicionNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
