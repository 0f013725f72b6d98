/*
 * A TareaProcesoRolException subtype built only from a message and a cause, so catching the parent
 * also catches it.
 */
package com.midero.workflow.exception;

public class TareaProcesoRolNotFoundException extends TareaProcesoRolException {    

    private static final long serialVersionUID = 1817063070954033014L;
    
    public TareaProcesoRolNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
