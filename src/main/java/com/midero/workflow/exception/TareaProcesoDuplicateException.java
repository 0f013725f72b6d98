/*
 * A TareaProcesoException subtype built only from a message plus a cause, both handed unchanged to
 * the parent.
 */
package com.midero.workflow.exception;

public class TareaProcesoDuplicateException extends TareaProcesoException {

    private static final long serialVersionUID = 2512371050883321309L;

    public TareaProcesoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
