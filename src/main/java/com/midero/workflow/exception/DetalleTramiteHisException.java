/*
 * Checked exception for the DetalleTramiteHis area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class DetalleTramiteHisException extends Exception {

    private static final long serialVersionUID = 2341421716240087617L;

    public DetalleTramiteHisException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
