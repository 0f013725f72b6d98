/*
 * Checked exception for the AtributoProcesoTarea area, built from a message and a cause.
 */
package com.midero.workflow.exception;

public class AtributoProcesoTareaException extends Exception {

    private static final long serialVersionUID = -3804508120786484838L;

    public AtributoProcesoTareaException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
