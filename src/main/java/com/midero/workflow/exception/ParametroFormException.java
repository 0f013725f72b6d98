/*
 * Checked base exception holding a message and cause, extended by ParametroFormDuplicateException
 * and ParametroFormNotFoundException.
 */
package com.midero.workflow.exception;

public class ParametroFormException extends Exception {

    private static final long serialVersionUID = -3859504408592236778L;

    public ParametroFormException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
