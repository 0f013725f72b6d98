/*
 * Declares one check that takes a DetalleTramite and returns a boolean, or throws
 * EvaluaCondicionException.
 */
package com.midero.workflow.service;

import com.midero.workflow.exception.EvaluaCondicionException;
import com.midero.workflow.negocio.DetalleTramite;

public interface EvaluaCondicionService {

    public boolean evaluaCondicion(DetalleTramite detalleTramite) throws EvaluaCondicionException;
}
