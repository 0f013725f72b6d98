/*
 * Holds one form entry: an id, a label, a url, a local flag and a bean name, with string constants
 * naming the record and each field. Both short constructors pass null for label, url and bean and
 * false for local.
 */
package com.midero.workflow.negocio;

public class FormExterno    {
    //clave
    private Long idFormExterno;
	private String label;
    private String url;
	/**
	 * Primitive, so it is never null and defaults to false. It is read through getLocal rather
	 * than an is-style getter, and its constant is c_es_local.
	 */
	private boolean local;
	private String bean;

 
	public static final String FORM_EXTERNO = "t_biz_wfl_forms_externos";
    public static final String ID_FORM_EXTERNO = "c_id_form_externo";
    public static final String LABEL  = "c_label";
    public static final String URL   = "c_url";
    public static final String LOCAL   = "c_es_local";
    public static final String BEAN   = "c_bean";


  public FormExterno() {
      this(null, null, null, false,null);
  }


  public FormExterno(Long idFormExterno){
      this(idFormExterno, null, null, false,null);
  }

  /**
   * Stores the arguments as given; nothing checks that url or bean is non-null or matches the
   * local flag.
   */
  public  FormExterno(Long idFormExterno, String  label   , String url, boolean local, String bean) {
      this.idFormExterno = idFormExterno ;
      this.label  = label ;
      this.url  = url  ;
      this.local = local;
      this.bean = bean;
  }


  public Long getIdFormExterno () {
	  return idFormExterno ;
  }

  public void setIdFormExterno(Long idFormExterno ) {
	  this.idFormExterno  = idFormExterno ;
  }

    public String getLabel () {
      return label;
    }

    public void setLabel (String label ) {
        this.label  = label ;
    }



  public String getUrl() {
      return url ;
  }

    public void setUrl(String url  ) {
        this.url  = url  ;
    }

  public String getBean() {
      return bean;
  }


  public void setBean(String bean) {
      this.bean = bean;
  }



    /**
     * Uses a get prefix for a boolean, so code that looks up an is-style getter will not find it.
     */
    public boolean getLocal() {
      return local;
    }

     public void setLocal(boolean local) {
      this.local = local;
    }



}
