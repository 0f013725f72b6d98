/*
 * Holds one parameter record that points by plain Long ids to a process, a column and a process
 * attribute, and has a name and a buscaValor flag. equals and hashCode use only idIniParametro, so
 * collections treat two instances with the same id as one. The copy constructor and toString both
 * cover every field except buscaValor.
 */
package com.midero.workflow.negocio;

public class IniParametro    {
  //Clave   
  private Long idIniParametro;  
  private String nombre;
  /**
   * These three references are Long ids, not objects; nothing here checks that they exist.
   */
  private Long idProceso;//FK
  private Long idColumna;//FK
  private Long idProcAtributo;//FK
  /**
   * Starts false on every constructor path, including the copy constructor, which does not copy
   * it. Only setBuscaValor changes it.
   */
  private boolean buscaValor = false;
  public static final String INI_PARAMETRO = "t_biz_wfl_ini_parametros";
  public static final String ID_INI_PARAMETRO = "c_id_ini_parametro";
  public static final String NOMBRE  = "c_nombre";
  public static final String ID_PROCESO   = "c_id_proceso";  
  public static final String ID_COLUMNA   = "c_id_columna";  
  public static final String ID_PROC_ATRIBUTO = "c_id_proc_atributo";
  public static final String BUSCA_VALOR = "c_buscar_valor";


  public IniParametro() {
      this(null, null, null, null,null);
  }


  public IniParametro(Long idIniParametro ){
      // Every field but the id is null, and buscaValor stays false.
      this(idIniParametro, null, null, null,null);
  }

  public  IniParametro( Long idIniParametro ,String nombre , Long idProceso, Long idColumna, Long idProcAtributo ) {
      this.idIniParametro = idIniParametro ;
      this.nombre  = nombre ;
      this.idProceso  = idProceso  ;
      this.idColumna  = idColumna  ;
      this.idProcAtributo = idProcAtributo;
  }

  /**
   * Reads the id, nombre and the three foreign ids through the source's getters. buscaValor is not
   * copied, so a copy of an object with buscaValor true starts false. A null argument throws
   * NullPointerException.
   */
  public IniParametro(IniParametro iniParametro) {
      idIniParametro = iniParametro.getIdIniParametro();
      nombre = iniParametro.getNombre();
      idProceso = iniParametro.getIdProceso();
      idColumna = iniParametro.getIdColumna();
      idProcAtributo = iniParametro.getIdProcAtributo();
  }


    public Long getIdColumna () {
      return idColumna ;
    }

    public void setIdColumna (Long idColumna ) {
      this.idColumna  = idColumna  ;
    }


  public Long  getIdIniParametro () {
	  return idIniParametro ;
  }

  public void setIdIniParametro ( Long  idIniParametro  ) {
	  this.idIniParametro  = idIniParametro  ;
  }

  public Long getIdProceso () {
    return idProceso ;
  }

  public void setIdProceso (Long idProceso ) {
     this.idProceso   = idProceso ;
  }

  public String getNombre () {
      return nombre ;
  }

  public void setNombre (String nombre  ) {
    this.nombre  = nombre  ;
  }

  public Long getIdProcAtributo () {
    return idProcAtributo  ;
    }

    public void setIdProcAtributo (Long idProcAtributo ) {
      this.idProcAtributo  = idProcAtributo   ;
  }

    public boolean isBuscaValor() {
        return buscaValor;
    }

    public void setBuscaValor(boolean buscaValor) {
        this.buscaValor = buscaValor;
    }

    /**
     * Prints each field's constant next to its value, for example "c_nombre = x | ". buscaValor is
     * left out and the text ends with a trailing separator.
     */
    public String toString(){
     return "IniParametro: " + ID_INI_PARAMETRO + " = " + idIniParametro + " | "
     		+ NOMBRE + " = " + nombre + " | "
     		+ ID_PROCESO + " = " + idProceso + " | "
     		+ ID_COLUMNA + " = " + idColumna + " | "
     		+ ID_PROC_ATRIBUTO + " = " +  idProcAtributo + " | ";
   }
   
    /**
     * Equality depends only on idIniParametro. A null argument gives false through instanceof. An
     * object with a null id equals only itself.
     */
    public boolean equals(Object obj) {
    	if(!(obj instanceof IniParametro)) return false;
    	IniParametro iniParametro = (IniParametro) obj;
    	return obj == this || (idIniParametro != null && idIniParametro.equals(iniParametro.getIdIniParametro()));
    }

    /**
     * Returns 0 for a null id. This stays consistent with equals, because a null-id object equals
     * only itself.
     */
    public int hashCode() {
    	return idIniParametro == null ? 0 : idIniParametro.hashCode();
    }


}
