/*
 * Subtype of AtributoValorException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class AtributoValorDuplicateException extends AtributoValorException {

    private static final long serialVersionUID = -2596057272934101155L;

    public AtributoValorDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
