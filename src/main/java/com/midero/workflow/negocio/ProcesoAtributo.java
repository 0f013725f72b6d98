package com.midero.workflow.negocio;

/**
 * Clase que representa al atributo de un proceso.
 * 
 */
public class ProcesoAtributo {

	/** Atributo que identifica al atributo del proceso en la base de datos. */
	private Long idProcesoAtributo;

	/** Atributo que almacena el nombre del atributo. */
	private String nombre;

	/** Atributo que almacena la descripcion del atributo. */
	private String descripcion;

	/** Atributo que almacena el tipo de atributo. */
	private TipoAtributo tipoAtributo;

	/** Atributo que representa a Proceso. */
	private Proceso proceso;

	/** Atributo que almacena si un atributo es requerido o no. */
	private boolean requerido;

	/** Atributo que almacena si un atributo es visible en el formulario o no. */
	private boolean visible;
	
	/** Atributo que almacena la longitud del atributo. */
	private Integer longitud;
	
	/** Atributo que almacena si un atributo es local o no. */
	private boolean local;
	
	/** Atributo que almacena la columna en la cual es almacenado el atributo. */
	private Columna columna;
	
	/**
	 * Each SQL statement below pairs with a flag of the same role: sqlLista with lista, sqlGraba
	 * with graba, sqlValor with valor and sqlValida with valida. Flags and strings are stored
	 * apart, so a statement can be kept while its flag is false.
	 */
	private String sqlLista;
	private String sqlGraba;
	private String sqlValor;
	private String sqlValida;
	private String valorDefecto;
	private boolean lista;
	private boolean graba;
	private boolean valida;
	private boolean valor;
	
	/**
	 * Stored as given and possibly null. Only getComentario turns null into an empty string.
	 */
	private String comentario;

	/** Atributo estatico que representa el nombre de la tabla de ProcesoAtributo. */
	public static final String PROCESO_ATRIBUTO = "t_biz_wfl_proc_atributos";

	/** Atributo estatico que representa el campo idProcesoAtributo en la tabla ProcesoAtributo. */
	public static final String ID_PROCESO_ATRIBUTO = "c_id_proc_atributo";

	/** Atributo estatico que representa el campo nombre en la tabla ProcesoAtributo. */
	public static final String NOMBRE = "c_nombre";

	/** Atributo estatico que representa el campo descripcion en la tabla ProcesoAtributo. */
	public static final String DESCRIPCION = "c_descripcion";

	/** Atributo estatico que representa el campo tipoAtributo en la tabla ProcesoAtributo. */
	public static final String ID_TIPO_ATRIBUTO = "c_id_tipo_atributo";

	/** Atributo estatico que representa el campo proceso en la tabla ProcesoAtributo. */
	public static final String ID_PROCESO = "c_id_proceso";

	/** Atributo estatico que representa el campo requerido en la tabla ProcesoAtributo. */
	public static final String REQUERIDO = "c_es_requerido";

	/** Atributo estatico que representa el campo visible en la tabla ProcesoAtributo. */
	public static final String VISIBLE = "c_es_visible";

	/** Atributo estatico que representa el campo longitud en la tabla ProcesoAtributo. */
	public static final String LONGITUD = "c_longitud";

	/** Atributo estatico que representa el campo local en la tabla ProcesoAtributo. */
	public static final String LOCAL = "c_es_local";
	
	/** Atributo estatico que representa el campo columna en la tabla ProcesoAtributo. */
	public static final String ID_COLUMNA = "c_id_columna";
	
	/**
	 * Column names for the four SQL statements. Their activation flags live in the separate
	 * c_activa_sql_* columns declared further down.
	 */
	public static final String SQL_LISTA = "c_sql_lista";
	public static final String SQL_GRABA = "c_sql_graba";
	public static final String SQL_VALOR = "c_sql_valor";
	public static final String SQL_VALIDA = "c_sql_valida";
	
	/** Atributo estatico que representa el campo valorDefecto en la tabla ProcesoAtributo. */
	public static final String VALOR_DEFECTO = "c_valor_defecto";

	/** Atributo estatico que representa el campo lista en la tabla ProcesoAtributo. */
	public static final String LISTA = "c_activa_sql_lista";
	
	/** Atributo estatico que representa el campo graba en la tabla ProcesoAtributo. */
	public static final String GRABA = "c_activa_sql_graba";
	
	/** Atributo estatico que representa el campo valor en la tabla ProcesoAtributo. */
	public static final String VALOR = "c_activa_sql_valor";
	
	/** Atributo estatico que representa el campo valida en la tabla ProcesoAtributo. */
	public static final String VALIDA = "c_activa_sql_valida";
	
	/** Atributo estatico que representa el campo comentario en la tabla ProcesoAtributo. */
	public static final String COMENTARIO = "c_comentario";
	
	/**
	 * Constructor de ProcesoAtributo sin parametros.
	 * 
	 */
	public ProcesoAtributo() {
		// Starts with every reference null, visible set to true and the other flags false. The
		// copy constructor needs the id to be set first.
		this(null, null, null, null, null, null, false, true, null, false, null, 
				null, null, null, null, null, false, false, false, false, null);
	}

	/**
	 * Constructor de ProcesoAtributo con parametros.
	 * 
	 * @param idProcesoAtributo Identifica al atributo.
	 */
	public ProcesoAtributo(Long idProcesoAtributo) {
		// Same defaults as the no-argument constructor, with only the id set.
		this(idProcesoAtributo, null, null, null, null, null, false, true, null, false, null,
				null, null, null, null, null, false, false, false, false, null);
	}

	/**
	 * Constructor de ProcesoAtributo con parametros.
	 * 
	 * @param idProcesoAtributo Identifica al atributo.
	 * @param nombre Almacena el nombre del atributo.
	 * @param descripcion Almacena la descripcion del atributo.
	 * @param tipoAtributo Establece el tipo de atributo.
	 * @param proceso Establece el proceso de atributo.
	 * @param tareaProceso No se utiliza.
	 * @param requerido Establece si un atributo es requerido o no.
	 * @param visible Establece si un atributo es visible en el formulario o no.
	 * @param longitud Establece el largo del atributo.
	 * @param local Establece si un atributo es local o no.
	 * @param columna Establece la columna donde es almacenado el atributo.
	 * @param sqlLista Sentencia SQL de la lista.
	 * @param sqlGraba Sentencia SQL de grabacion.
	 * @param sqlValor Sentencia SQL del valor.
	 * @param sqlValida Sentencia SQL de validacion.
	 * @param valorDefecto Valor por defecto del atributo.
	 * @param lista Indica si la sentencia de lista esta activa.
	 * @param graba Indica si la sentencia de grabacion esta activa.
	 * @param valida Indica si la sentencia de validacion esta activa.
	 * @param valor Indica si la sentencia del valor esta activa.
	 * @param comentario Comentario del atributo.
	 */
	public ProcesoAtributo(Long idProcesoAtributo, String nombre, String descripcion,
			TipoAtributo tipoAtributo, Proceso proceso, TareaProceso tareaProceso, boolean requerido, 
			boolean visible, Integer longitud, boolean local, Columna columna,
			String sqlLista, String sqlGraba, String sqlValor, String sqlValida, String valorDefecto,
			boolean lista, boolean graba, boolean valida, boolean valor, String comentario) {

		// Arguments are kept as given, with no copying and no null checks.
		this.idProcesoAtributo = idProcesoAtributo;
		this.nombre = nombre;
		this.descripcion = descripcion;
		this.tipoAtributo = tipoAtributo;
		this.proceso = proceso;
		this.requerido = requerido;
		this.visible = visible;
		this.longitud = longitud;
		this.local = local;
		this.columna = columna;
		this.sqlLista = sqlLista;
		this.sqlGraba = sqlGraba;
		this.sqlValor = sqlValor;
		this.sqlValida = sqlValida;
		this.valorDefecto = valorDefecto;
		this.lista = lista;
		this.graba = graba;
		this.valida = valida;
		this.valor = valor;
		this.comentario = comentario;
	}

	/**
	 * Constructor de copia.
	 * 
	 * @param procesoAtributo Indica cual es el atributo que se quiere copiar.
	 */
	public ProcesoAtributo(ProcesoAtributo procesoAtributo) {
		// Id and longitud are unboxed and reboxed, so the id must be non-null in the source or a
		// NullPointerException is thrown; a null longitud is copied as null. The copy gets new
		// wrapper objects holding the same values.
		this.idProcesoAtributo = new Long(procesoAtributo.getIdProcesoAtributo().longValue());
		this.nombre = procesoAtributo.getNombre();
		this.descripcion = procesoAtributo.getDescripcion();
		// tipoAtributo, proceso and columna are shared with the source rather than duplicated, so
		// changes to those objects show in both.
		this.tipoAtributo = procesoAtributo.getTipoAtributo();
		this.proceso = procesoAtributo.getProceso();
		this.requerido = procesoAtributo.getRequerido();
		this.visible = procesoAtributo.getVisible();
		this.longitud = procesoAtributo.getLongitud() == null ? null : new Integer(procesoAtributo.getLongitud().intValue());
		this.local = procesoAtributo.getLocal();
		this.columna = procesoAtributo.getColumna();
		this.sqlLista = procesoAtributo.getSqlLista();
		this.sqlGraba = procesoAtributo.getSqlGraba();
		this.sqlValor = procesoAtributo.getSqlValor();
		this.sqlValida = procesoAtributo.getSqlValida();
		this.valorDefecto = procesoAtributo.getValorDefecto();
		this.lista = procesoAtributo.getLista();
		this.graba = procesoAtributo.getGraba();
		this.valida = procesoAtributo.getValida();
		this.valor = procesoAtributo.getValor();
		// Goes through the getter, so a null comentario in the source becomes an empty string in
		// the copy.
		this.comentario = procesoAtributo.getComentario();
	}

	
	/**
	 * Devuelve el comentario del atributo.
	 * 
	 * @return comentario Comentario del atributo, o cadena vacia si no tiene.
	 */
	public String getComentario() {
		// Callers get "" instead of null, so they can append or compare the result without a null
		// check. The field itself may still hold null.
		if (this.comentario == null) return "";
		return this.comentario;
	}

	/**
	 * Establece el comentario del atributo.
	 * 
	 * @param comentario Comentario del atributo.
	 */
	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	/**
	 * Devuelve la columna donde es almacenado el atributo.
	 *  
	 * @return columna Almacena datos de la columna propietaria del atributo.
	 */
	public Columna getColumna() {
		return columna;
	}

	/**
	 * Establece la columna propietaria del atributo.
	 * 
	 * @param columna Datos de la columna.
	 */
	public void setColumna(Columna columna) {
		this.columna = columna;
	}
	
	/**
	 * Devuelve la descripcion del atributo.
	 *  
	 * @return descripcion Almacena la descripcion del atributo.
	 */
	public String getDescripcion() {
		return descripcion;
	}

	/**
	 * Establece la descripcion del atributo.
	 * 
	 * @param descripcion Descripcion del atributo.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	/**
	 * Devuelve el Identificador del atributo.
	 *  
	 * @return idProcesoAtributo Id del atributo.
	 */
	public Long getIdProcesoAtributo() {
		return idProcesoAtributo;
	}

	/**
	 * Establece el identificador del atributo.
	 * 
	 * @param idProcesoAtributo Identificador del atributo.
	 */
	public void setIdProcesoAtributo(Long idProcesoAtributo) {
		this.idProcesoAtributo = idProcesoAtributo;
	}

	/**
	 * Devuelve un valor booleano si el atributo es local.
	 *  
	 * @return local Valor que indica si el atributo es local o no.
	 */
	public boolean getLocal() {
		return local;
	}

	/**
	 * Establece si el atributo es local o no.
	 * 
	 * @param local Indica si el atributo sera local.
	 */
	public void setLocal(boolean local) {
		this.local = local;
	}

	/**
	 * Devuelve la longitud del atributo.
	 *  
	 * @return longitud Almacena la longitud del atributo.
	 */
	public Integer getLongitud() {
		return this.longitud;
	}

	/**
	 * Establece la longitud del atributo.
	 * 
	 * @param longitud Longitud del atributo.
	 */
	public void setLongitud(Integer longitud) {
		this.longitud = longitud;
	}


	/**
	 * Devuelve el nombre del atributo.
	 * 
	 * @return nombre Almacena el nombre del atributo.
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Establece el nombre del atributo.
	 * 
	 * @param nombre Nombre del atributo.
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Devuelve el proceso de atributo.
	 * 
	 * @return proceso Almacena el proceso de atributo.
	 */
	public Proceso getProceso() {
		return proceso;
	}

	/**
	 * Establece el proceso del atributo.
	 * 
	 * @param proceso Proceso del atributo.
	 */
	public void setProceso(Proceso proceso) {
		this.proceso = proceso;
	}

	/**
	 * Devuelve si un atributo es requerido.
	 * 
	 * @return requerido True si el atributo es requerido; false si no lo es.
	 */
	public boolean getRequerido() {
		return requerido;
	}

	/**
	 * Establece si un atributo es requerido.
	 * 
	 * @param requerido True si es requerido; false si no.
	 */
	public void setRequerido(boolean requerido) {
		this.requerido = requerido;
	}
	
	/**
	 * Devuelve la sentencia SQL de grabacion.
	 * 
	 * @return sqlGraba Sentencia SQL de grabacion.
	 */
	public String getSqlGraba() {
		return sqlGraba;
	}

	/**
	 * Establece la sentencia SQL de grabacion.
	 * 
	 * @param sqlGraba Sentencia SQL de grabacion.
	 */
	public void setSqlGraba(String sqlGraba) {
		this.sqlGraba = sqlGraba;
	}

	/**
	 * Devuelve la sentencia SQL de la lista.
	 * 
	 * @return sqlLista Sentencia SQL de la lista.
	 */
	public String getSqlLista() {
		return sqlLista;
	}

	/**
	 * Establece la sentencia SQL de la lista.
	 * 
	 * @param sqlLista Sentencia SQL de la lista.
	 */
	public void setSqlLista(String sqlLista) {
		this.sqlLista = sqlLista;
	}

	/**
	 * Devuelve la sentencia SQL del valor.
	 * 
	 * @return sqlValor Sentencia SQL del valor.
	 */
	public String getSqlValor() {
		return sqlValor;
	}

	/**
	 * Establece la sentencia SQL del valor.
	 * 
	 * @param sqlValor Sentencia SQL del valor.
	 */
	public void setSqlValor(String sqlValor) {
		this.sqlValor = sqlValor;
	}

	/**
	 * Devuelve la sentencia SQL de validacion.
	 * 
	 * @return sqlValida Sentencia SQL de validacion.
	 */
	public String getSqlValida() {
		return sqlValida;
	}

	/**
	 * Establece la sentencia SQL de validacion.
	 * 
	 * @param sqlValida Sentencia SQL de validacion.
	 */
	public void setSqlValida(String sqlValida) {
		this.sqlValida = sqlValida;
	}

	/**
	 * Devuelve el tipo de atributo.
	 * 
	 * @return tipoAtributo Indica el tipo del atributo.
	 */
	public TipoAtributo getTipoAtributo() {
		return tipoAtributo;
	}

	/**
	 * Establece el tipo del atributo.
	 * 
	 * @param tipoAtributo Tipo del atributo.
	 */
	public void setTipoAtributo(TipoAtributo tipoAtributo) {
		this.tipoAtributo = tipoAtributo;
	}

	/**
	 * Devuelve el valor por defecto del atributo.
	 * 
	 * @return valorDefecto Valor por defecto del atributo.
	 */
	public String getValorDefecto() {
		return valorDefecto;
	}

	/**
	 * Establece el valor por defecto del atributo.
	 * 
	 * @param valorDefecto Valor por defecto del atributo.
	 */
	public void setValorDefecto(String valorDefecto) {
		this.valorDefecto = valorDefecto;
	}

	/**
	 * Devuelve si un atributo es visible o no.
	 * 
	 * @return visible True si el atributo es visible; false si no lo es.
	 */
	public boolean getVisible() {
		return visible;
	}

	/**
	 * Establece si un atributo es visible.
	 * 
	 * @param visible True si el atributo es visible; false si no lo es.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Devuelve si la sentencia SQL de grabacion esta activa.
	 * 
	 * @return graba True si esta activa; false si no lo esta.
	 */
	public boolean getGraba() {
		return graba;
	}

	/**
	 * Establece si la sentencia SQL de grabacion esta activa.
	 * 
	 * @param graba True si esta activa; false si no lo esta.
	 */
	public void setGraba(boolean graba) {
		this.graba = graba;
	}

	/**
	 * Devuelve si la sentencia SQL de la lista esta activa.
	 * 
	 * @return lista True si esta activa; false si no lo esta.
	 */
	public boolean getLista() {
		return lista;
	}

	/**
	 * Establece si la sentencia SQL de la lista esta activa.
	 * 
	 * @param lista True si esta activa; false si no lo esta.
	 */
	public void setLista(boolean lista) {
		this.lista = lista;
	}

	/**
	 * Devuelve si la sentencia SQL de validacion esta activa.
	 * 
	 * @return valida True si esta activa; false si no lo esta.
	 */
	public boolean getValida() {
		return valida;
	}

	/**
	 * Establece si la sentencia SQL de validacion esta activa.
	 * 
	 * @param valida True si esta activa; false si no lo esta.
	 */
	public void setValida(boolean valida) {
		this.valida = valida;
	}

	/**
	 * Devuelve si la sentencia SQL del valor esta activa.
	 * 
	 * @return valor True si esta activa; false si no lo esta.
	 */
	public boolean getValor() {
		return valor;
	}

	/**
	 * Establece si la sentencia SQL del valor esta activa.
	 * 
	 * @param valor True si esta activa; false si no lo esta.
	 */
	public void setValor(boolean valor) {
		this.valor = valor;
	}	
	
	/**
	 * Este metodo crea un string con los atributos del objeto.
	 *
	 * @return un string con los atributos del objeto.
	 */
	@Override
	public String toString() {
		// Labels use the column-name constants, so each entry reads like "c_nombre = value | " and
		// matches the table's column names.
		StringBuffer str = new StringBuffer();
		
		str.append("Atributo: ");
		
		str.append(ID_PROCESO_ATRIBUTO).append(" = ").append(idProcesoAtributo).append(" | ");
		str.append(NOMBRE).append(" = ").append(nombre).append(" | ");
		str.append(DESCRIPCION).append(" = ").append(descripcion).append(" | ");
		// tipoAtributo and proceso are shown by their ids; a missing one prints as "null".
		str.append(ID_TIPO_ATRIBUTO).append(" = ").append(tipoAtributo == null ? null : tipoAtributo.getIdTipoAtributo()).append(" | ");
		str.append(ID_PROCESO).append(" = ").append(proceso == null ? null : proceso.getIdProceso()).append(" | ");
		str.append(REQUERIDO).append(" = ").append(requerido).append(" | ");
		str.append(VISIBLE).append(" = ").append(visible).append(" | ");
		str.append(LONGITUD).append(" = ").append(longitud).append(" | ");
		str.append(LOCAL).append(" = ").append(local).append(" | ");
		// columna is printed through its own toString rather than an id. Null values of the other
		// fields print as "null".
		str.append(ID_COLUMNA).append(" = ").append(columna).append(" | ");
		str.append(SQL_VALOR).append(" = ").append(sqlValor).append(" | ");
		str.append(SQL_GRABA).append(" = ").append(sqlGraba).append(" | ");
		str.append(SQL_LISTA).append(" = ").append(sqlLista).append(" | ");
		str.append(SQL_VALIDA).append(" = ").append(sqlValida).append(" | ");
		str.append(VALOR_DEFECTO).append(" = ").append(valorDefecto).append(" | ");
		// Reads the field directly, so a missing comment prints as "null" here while getComentario
		// would give "". The four activation flags are not part of the output.
		str.append(COMENTARIO).append(" = ").append(comentario).append(" | ");
		
		return str.toString();
	}

	/**
	 * Este metodo indica si dos Objetos ProcesoAtributo son iguales.
	 *
	 * @param obj Atributo de proceso con el cual se quiere comparar el objeto que llama al metodo.
	 * @return true si el objeto a comparar es igual
	 *         false si el objeto a comparar no es igual.
	 */
	@Override
	public boolean equals(Object obj) {

		// Equality depends on the id alone. Name, type, process and every other field take no
		// part.
		if(!(obj instanceof ProcesoAtributo)) { // instanceof tambien descarta null
			return false;
		}

		ProcesoAtributo atributo = (ProcesoAtributo) obj;

		// An attribute with a null id (not yet saved) equals only itself.
		return obj == this || (idProcesoAtributo != null && idProcesoAtributo.equals(atributo.getIdProcesoAtributo()));
	}

	@Override
	public int hashCode() {
		return idProcesoAtributo == null ? 0 : idProcesoAtributo.hashCode();
	}
}
