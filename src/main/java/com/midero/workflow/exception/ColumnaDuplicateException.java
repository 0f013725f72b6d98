/*
 * Subtype of ColumnaException, built from a message and a cause, that callers can catch on its
 * own.
 */
package com.midero.workflow.exception;

public class ColumnaDuplicateException extends ColumnaException {

    private static final long serialVersionUID = 4420493526563546777L;

    public ColumnaDuplicateException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
