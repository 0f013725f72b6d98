/*
 * A TareaAlarmaException subtype that always needs a message and a cause, so handlers of the
 * parent also catch it.
 */
package com.midero.workflow.exception;

public class TareaAlarmaNotFoundException extends TareaAlarmaException {    

    private static final long serialVersionUID = -7670126816356987933L;
    
    public TareaAlarmaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
