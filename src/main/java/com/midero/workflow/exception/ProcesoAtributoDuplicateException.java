/*
 * Checked exception carrying a message and cause; handlers catching ProcesoAtributoException also
 * receive it.
 */
package com.midero.workflow.exception;

public class ProcesoAtributoDuplicateException extends ProcesoAtributoException {

    private static final long serialVersionUID = -2020735059336732429L;

    public ProcesoAtributoDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
