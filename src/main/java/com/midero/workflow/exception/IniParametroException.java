/*
 * Checked exception for the IniParametro area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class IniParametroException extends Exception {

    private static final long serialVersionUID = -2352748810712970182L;

    public IniParametroException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
