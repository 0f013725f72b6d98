/*
 * A RelacionTablaException subtype that needs both a message and a cause, which are passed
 * unchanged to the parent.
 */
package com.midero.workflow.exception;

public class RelacionTablaNotFoundException extends RelacionTablaException {    

    private static final long serialVersionUID = 5732554983675240771L;
    
    public RelacionTablaNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
