/*
 * Subtype of AtributoValorException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class AtributoValorNotFoundException extends AtributoValorException {

    private static final long serialVersionUID = -3031867651756985190L;

    public AtributoValorNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
