/*
 * Checked exception for the FormExterno area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class FormExternoException extends Exception {

    private static final long serialVersionUID = -721413995328583474L;

    public FormExternoException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
