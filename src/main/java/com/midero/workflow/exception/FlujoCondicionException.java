/*
 * Checked exception for the FlujoCondicion area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class FlujoCondicionException extends Exception {

    private static final long serialVersionUID = -4904946973184339759L;

    public FlujoCondicionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
