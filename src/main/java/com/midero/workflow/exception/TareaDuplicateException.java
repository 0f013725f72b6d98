/*
 * A subtype of TareaException whose single constructor passes a message and a cause straight up.
 */
package com.midero.workflow.exception;

public class TareaDuplicateException extends TareaException {

    private static final long serialVersionUID = 4260110438175349907L;

    public TareaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
