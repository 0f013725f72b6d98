/*
 * A TareaAlarmaException subtype built only from a message plus a cause, both handed unchanged to
 * the parent.
 */
package com.midero.workflow.exception;

public class TareaAlarmaDuplicateException extends TareaAlarmaException {

    private static final long serialVersionUID = 939877699960640234L;

    public TareaAlarmaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
