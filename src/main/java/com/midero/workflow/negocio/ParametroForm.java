/*
 * Holds one parameter of a form: the Long ids of a FormExterno, an atributo tarea pro and a tarea
 * proceso, plus an alias. References are kept as ids, not objects. There is no equals, hashCode or
 * toString override, so two instances are equal only if they are the same object.
 */
package com.midero.workflow.negocio;

public class ParametroForm {
    //clave
    private Long idParametroForm;
    /**
     * Id of a FormExterno rather than the object itself; nothing here checks that it exists.
     */
    private Long idFormExterno;
    private Long idAtributoTareaPro;
    private Long tareaProcesoId;
    /**
     * Null from both short constructors unless it is set later.
     */
    private String alias;

 
    public static final String PARAMETRO_FORM = "t_biz_wfl_param_forms";
    public static final String ID_PARAMETRO_FORM = "c_id_param_form";
    /**
     * Same string as FormExterno.ID_FORM_EXTERNO, which ties this field to that class's id field.
     */
    public static final String ID_FORM_EXTERNO  = "c_id_form_externo";
    public static final String ID_ATRIBUTO_TAREA_PRO    = "c_id_atributo_tarea_pro";
    public static final String TAREA_PROCESO_ID = "c_tarea_proceso_id";
    public static final String ALIAS   = "c_alias";


    public ParametroForm() {
        this(null, null, null, null, null);
    }

    public ParametroForm(Long idParametroForm){
        this(idParametroForm, null, null, null, null);
    }

    /**
     * Assigns all five values as given; any of them may be null.
     */
    public  ParametroForm( Long idParametroForm , Long  idFormExterno , Long idAtributoTareaPro , Long tareaProcesoId, String alias ) {
            this.idParametroForm  = idParametroForm ;
            this.idFormExterno   = idFormExterno  ;
            this.idAtributoTareaPro  = idAtributoTareaPro   ;
            this.tareaProcesoId = tareaProcesoId;
            this.alias = alias;
    }


    public Long getIdFormExterno () {
      return idFormExterno ;
    }

    public void setIdFormExterno (Long idFormExterno ) {
       this.idFormExterno    = idFormExterno ;
    }

    public Long getIdAtributoTareaPro () {
      return idAtributoTareaPro  ;
    }


    public void setIdAtributoTareaPro (Long idAtributoTareaPro ) {
      this.idAtributoTareaPro  = idAtributoTareaPro   ;
    }



    public Long getIdParametroForm () {
      return idParametroForm  ;
  }

  public void setIdParametroForm (Long idParametroForm ) {
    this.idParametroForm   = idParametroForm ;
  }


    public Long getTareaProcesoId() {
      return tareaProcesoId;
    }


    public void setTareaProcesoId(Long tareaProcesoId) {
      this.tareaProcesoId = tareaProcesoId;
    }


    public String getAlias() {
      return alias;
    }


    public void setAlias(String alias) {
      this.alias = alias;
    }


}
