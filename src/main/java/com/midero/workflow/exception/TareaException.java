/*
 * Checked exception holding a message and cause; callers must catch or declare it.
 */
package com.midero.workflow.exception;

public class TareaException extends Exception {

    private static final long serialVersionUID = -6851465788881687695L;

    public TareaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
