/*
 * A TablaException subtype that needs a message and a cause; catching TablaException also catches
 * it.
 */
package com.midero.workflow.exception;

public class TablaNotFoundException extends TablaException {    

    private static final long serialVersionUID = 2048589944266104058L;
    
    public TablaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
