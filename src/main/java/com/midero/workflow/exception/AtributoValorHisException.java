/*
 * Checked exception for the AtributoValorHis area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class AtributoValorHisException extends Exception {

    private static final long serialVersionUID = 4797968381276506138L;

    public AtributoValorHisException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
