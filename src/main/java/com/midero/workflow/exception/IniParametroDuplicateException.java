/*
 * Subtype of IniParametroException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class IniParametroDuplicateException extends IniParametroException {

    private static final long serialVersionUID = -2022521945327299361L;

    public IniParametroDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
