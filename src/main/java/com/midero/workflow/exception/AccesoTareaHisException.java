/*
 * Checked exception for the AccesoTareaHis area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class AccesoTareaHisException extends Exception {

    private static final long serialVersionUID = -172575704695891209L;

    public AccesoTareaHisException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
