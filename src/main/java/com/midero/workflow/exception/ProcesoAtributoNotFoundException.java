/*
 * Checked exception carrying a message and cause; handlers catching ProcesoAtributoException also
 * receive it.
 */
package com.midero.workflow.exception;

public class ProcesoAtributoNotFoundException extends ProcesoAtributoException {

    private static final long serialVersionUID = 5552871787048481903L;

    public ProcesoAtributoNotFoundException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
