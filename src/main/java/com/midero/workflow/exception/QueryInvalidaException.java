/*
 * Wraps a failure as a ProcesoAtributoException subtype; its only constructor needs a message and
 * a cause.
 */
package com.midero.workflow.exception;

public class QueryInvalidaException extends ProcesoAtributoException {

    private static final long serialVersionUID = 1689841813913317437L;

    public QueryInvalidaException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
