/*
 * A RelacionTablaException subtype built only from a message and a cause, so handlers of the
 * parent also catch it.
 */
package com.midero.workflow.exception;

public class RelacionTablaDuplicateException extends RelacionTablaException {

    private static final long serialVersionUID = -7260954206037360467L;

    public RelacionTablaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
