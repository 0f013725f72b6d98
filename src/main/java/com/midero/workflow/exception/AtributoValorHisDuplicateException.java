/*
 * Subtype of AtributoValorHisException, built from a message and a cause, that callers can catch
 * on its own.
 */
package com.midero.workflow.exception;

public class AtributoValorHisDuplicateException extends AtributoValorHisException {

    private static final long serialVersionUID = -7613531269852270242L;

    public AtributoValorHisDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
