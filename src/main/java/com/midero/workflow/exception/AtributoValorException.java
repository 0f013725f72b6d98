/*
 * Checked exception for the AtributoValor area, built from a message alone or from a message with
 * a cause.
 */
package com.midero.workflow.exception;

public class AtributoValorException extends Exception {

    private static final long serialVersionUID = -3770144359553102272L;

    public AtributoValorException(final String msg) {
        super(msg);
    }

    public AtributoValorException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
