/*
 * Subtype of AtributoValorHisException, built from a message and a cause, that callers can catch
 * on its own.
 */
package com.midero.workflow.exception;

public class AtributoValorHisNotFoundException extends AtributoValorHisException {

    private static final long serialVersionUID = -5103985591450802626L;

    public AtributoValorHisNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
