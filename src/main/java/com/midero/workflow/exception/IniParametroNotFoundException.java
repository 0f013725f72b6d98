/*
 * Subtype of IniParametroException, built from a message and a cause, that callers can catch on
 * its own.
 */
package com.midero.workflow.exception;

public class IniParametroNotFoundException extends IniParametroException {

    private static final long serialVersionUID = -4472581819557586873L;

    public IniParametroNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
