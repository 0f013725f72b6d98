/*
 * A TareaException subtype built from a message and a cause; catching TareaException also catches
 * it.
 */
package com.midero.workflow.exception;

public class TareaNotFoundException extends TareaException {    

    private static final long serialVersionUID = 420923988644031252L;
    
    public TareaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
