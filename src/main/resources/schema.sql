-- Schema of the workflow library: every table its DAOs use, then the rows the code's fixed ids
-- need. Each table is dropped first, so loading this file again starts from scratch.

DROP TABLE IF EXISTS t_biz_wfl_accesos_tareas_his;
CREATE TABLE t_biz_wfl_accesos_tareas_his (
    c_id_acceso_tarea_his BIGINT,
    c_id_detalle_tramite_his BIGINT,
    c_id_operador BIGINT,
    c_timestamp TIMESTAMP,
    PRIMARY KEY (c_id_acceso_tarea_his)
);

DROP TABLE IF EXISTS t_biz_wfl_alarma_condiciones;
CREATE TABLE t_biz_wfl_alarma_condiciones (
    c_id_alarma_condicion BIGINT,
    c_id_tipo_condicion BIGINT,
    c_id_alarma BIGINT,
    c_tipo_union CHAR(1),
    c_java_class_atrib VARCHAR(255),
    c_id_proc_atributo BIGINT,
    c_condicion VARCHAR(255),
    c_java_class_value VARCHAR(255),
    c_valor TEXT,
    c_orden INTEGER,
    PRIMARY KEY (c_id_alarma_condicion)
);

DROP TABLE IF EXISTS t_biz_wfl_alarmas;
CREATE TABLE t_biz_wfl_alarmas (
    c_id_alarma BIGINT,
    c_descripcion VARCHAR(255),
    c_avisa_supervisor CHAR(1),
    c_avisa_usuario CHAR(1),
    c_envia_mail CHAR(1),
    c_activa CHAR(1),
    c_timestamp TIMESTAMP,
    c_id_operador BIGINT,
    PRIMARY KEY (c_id_alarma)
);

DROP TABLE IF EXISTS t_biz_wfl_alertas;
CREATE TABLE t_biz_wfl_alertas (
    c_id_alerta BIGINT,
    c_titulo VARCHAR(255),
    c_descripcion TEXT,
    c_fecha_desde TIMESTAMP,
    c_fecha_hasta TIMESTAMP,
    c_envia_mail CHAR(1),
    c_activa CHAR(1),
    c_id_oper_destino BIGINT,
    c_id_rol BIGINT,
    c_timestamp TIMESTAMP,
    c_id_operador BIGINT,
    c_id_prioridad BIGINT,
    c_id_tipo_alerta BIGINT,
    PRIMARY KEY (c_id_alerta)
);

DROP TABLE IF EXISTS t_biz_wfl_atrib_valores;
CREATE TABLE t_biz_wfl_atrib_valores (
    c_id_atrib_valor BIGINT,
    c_id_proc_atributo BIGINT,
    c_valor TEXT,
    c_id_tramite BIGINT,
    PRIMARY KEY (c_id_atrib_valor)
);

DROP TABLE IF EXISTS t_biz_wfl_atrib_valores_his;
CREATE TABLE t_biz_wfl_atrib_valores_his (
    c_id_atrib_valor_his BIGINT,
    c_id_detalle_tramite_his BIGINT,
    c_id_atrib_valor BIGINT,
    c_id_proc_atributo BIGINT,
    c_valor TEXT,
    PRIMARY KEY (c_id_atrib_valor_his)
);

DROP TABLE IF EXISTS t_biz_wfl_atributo_tareas_pro;
CREATE TABLE t_biz_wfl_atributo_tareas_pro (
    c_id_atributo_tarea_pro BIGINT,
    c_id_proc_atributo BIGINT,
    c_id_tarea_proceso BIGINT,
    c_impacta_cliente CHAR(1),
    c_es_solo_lectura CHAR(1),
    c_es_visible CHAR(1),
    c_resetea CHAR(1),
    c_valor TEXT,
    c_resetea_final CHAR(1),
    PRIMARY KEY (c_id_atributo_tarea_pro)
);

DROP TABLE IF EXISTS t_biz_wfl_clases_java;
CREATE TABLE t_biz_wfl_clases_java (
    c_id_clase_java BIGINT,
    c_clase VARCHAR(255),
    c_metodo VARCHAR(255),
    c_tipo_retorno VARCHAR(255),
    PRIMARY KEY (c_id_clase_java)
);

DROP TABLE IF EXISTS t_biz_wfl_columnas;
CREATE TABLE t_biz_wfl_columnas (
    c_id_columna BIGINT,
    c_nombre VARCHAR(100),
    c_id_tabla BIGINT,
    c_es_primaria CHAR(1),
    c_acepta_null CHAR(1),
    PRIMARY KEY (c_id_columna)
);

DROP TABLE IF EXISTS t_biz_wfl_det_tram_alarmas;
CREATE TABLE t_biz_wfl_det_tram_alarmas (
    c_id_det_tram_alarma BIGINT,
    c_id_detalle_tramite BIGINT,
    c_id_alarma BIGINT,
    PRIMARY KEY (c_id_det_tram_alarma)
);

DROP TABLE IF EXISTS t_biz_wfl_detalle_tramites;
CREATE TABLE t_biz_wfl_detalle_tramites (
    c_id_detalle_tramite BIGINT,
    c_id_detalle_tramite_ant BIGINT,
    c_id_tramite BIGINT,
    c_fecha_inicio TIMESTAMP,
    c_fecha_inicio_real TIMESTAMP,
    c_fecha_fin TIMESTAMP,
    c_fecha_fin_real TIMESTAMP,
    c_progreso INTEGER,
    c_comentario TEXT,
    c_id_estado BIGINT,
    c_id_tarea_proceso BIGINT,
    c_id_operador_resp BIGINT,
    c_timestamp TIMESTAMP,
    PRIMARY KEY (c_id_detalle_tramite)
);

DROP TABLE IF EXISTS t_biz_wfl_detalle_tramites_his;
CREATE TABLE t_biz_wfl_detalle_tramites_his (
    c_id_detalle_tramite_his BIGINT,
    c_id_detalle_tramite BIGINT,
    c_id_detalle_tramite_ant BIGINT,
    c_id_tramite BIGINT,
    c_fecha_inicio TIMESTAMP,
    c_fecha_inicio_real TIMESTAMP,
    c_fecha_fin TIMESTAMP,
    c_fecha_fin_real TIMESTAMP,
    c_progreso INTEGER,
    c_comentario TEXT,
    c_id_estado BIGINT,
    c_id_tarea_proceso BIGINT,
    c_id_operador_resp BIGINT,
    c_timestamp TIMESTAMP,
    c_id_operador BIGINT,
    PRIMARY KEY (c_id_detalle_tramite_his)
);

DROP TABLE IF EXISTS t_biz_wfl_estados;
CREATE TABLE t_biz_wfl_estados (
    c_id_estado BIGINT,
    c_descripcion VARCHAR(100),
    PRIMARY KEY (c_id_estado)
);

DROP TABLE IF EXISTS t_biz_wfl_flujos;
CREATE TABLE t_biz_wfl_flujos (
    c_id_flujo BIGINT,
    c_descripcion VARCHAR(255),
    c_id_tarea_proceso_ori BIGINT,
    c_id_tarea_proceso_des BIGINT,
    c_es_retorno CHAR(1),
    PRIMARY KEY (c_id_flujo)
);

DROP TABLE IF EXISTS t_biz_wfl_flujos_condiciones;
CREATE TABLE t_biz_wfl_flujos_condiciones (
    c_id_flujo_condicion BIGINT,
    c_id_tipo_condicion BIGINT,
    c_id_flujo BIGINT,
    c_tipo_union CHAR(1),
    c_java_class_atrib BIGINT,
    c_id_proc_atributo BIGINT,
    c_java_class_atrib_dos BIGINT,
    c_valor TEXT,
    c_orden INTEGER,
    c_id_proc_atributo_aux BIGINT,
    c_parentesis_inicio INTEGER,
    c_parentesis_final INTEGER,
    c_id_operador_condicion BIGINT,
    PRIMARY KEY (c_id_flujo_condicion)
);

DROP TABLE IF EXISTS t_biz_wfl_forms_externos;
CREATE TABLE t_biz_wfl_forms_externos (
    c_id_form_externo BIGINT,
    c_label VARCHAR(255),
    c_url VARCHAR(1000),
    c_es_local CHAR(1),
    c_bean VARCHAR(255),
    PRIMARY KEY (c_id_form_externo)
);

DROP TABLE IF EXISTS t_biz_wfl_ini_parametros;
CREATE TABLE t_biz_wfl_ini_parametros (
    c_id_ini_parametro BIGINT,
    c_nombre VARCHAR(100),
    c_id_proceso BIGINT,
    c_id_columna BIGINT,
    c_id_proc_atributo BIGINT,
    c_buscar_valor CHAR(1),
    PRIMARY KEY (c_id_ini_parametro)
);

DROP TABLE IF EXISTS t_biz_wfl_operador_condicion;
CREATE TABLE t_biz_wfl_operador_condicion (
    c_id_operador BIGINT,
    c_descripcion VARCHAR(50),
    PRIMARY KEY (c_id_operador)
);

DROP TABLE IF EXISTS t_biz_wfl_param_forms;
CREATE TABLE t_biz_wfl_param_forms (
    c_id_param_form BIGINT,
    c_id_form_externo BIGINT,
    c_id_atributo_tarea_pro BIGINT,
    c_tarea_proceso_id BIGINT,
    c_alias VARCHAR(100),
    PRIMARY KEY (c_id_param_form)
);

DROP TABLE IF EXISTS t_biz_wfl_prioridades;
CREATE TABLE t_biz_wfl_prioridades (
    c_id_prioridad BIGINT,
    c_descripcion VARCHAR(100),
    PRIMARY KEY (c_id_prioridad)
);

DROP TABLE IF EXISTS t_biz_wfl_proc_atributos;
CREATE TABLE t_biz_wfl_proc_atributos (
    c_id_proc_atributo BIGINT,
    c_nombre VARCHAR(100),
    c_descripcion VARCHAR(255),
    c_id_tipo_atributo BIGINT,
    c_id_proceso BIGINT,
    c_es_requerido CHAR(1),
    c_es_visible CHAR(1),
    c_longitud INTEGER,
    c_es_local CHAR(1),
    c_id_columna BIGINT,
    c_sql_lista TEXT,
    c_sql_graba TEXT,
    c_sql_valor TEXT,
    c_sql_valida TEXT,
    c_valor_defecto TEXT,
    c_activa_sql_lista CHAR(1),
    c_activa_sql_graba CHAR(1),
    c_activa_sql_valor CHAR(1),
    c_activa_sql_valida CHAR(1),
    c_comentario TEXT,
    PRIMARY KEY (c_id_proc_atributo)
);

DROP TABLE IF EXISTS t_biz_wfl_procesos;
CREATE TABLE t_biz_wfl_procesos (
    c_id_proceso BIGINT,
    c_titulo VARCHAR(200),
    c_comentario TEXT,
    c_version INTEGER,
    c_revision INTEGER,
    c_id_rol BIGINT,
    c_id_supervisor_def BIGINT,
    c_activo CHAR(1),
    c_timestamp TIMESTAMP,
    c_id_operador BIGINT,
    c_discontinuado CHAR(1),
    c_id_menu BIGINT,
    c_en_test CHAR(1),
    c_requiere_cu CHAR(1),
    c_tipo_clave VARCHAR(50),
    PRIMARY KEY (c_id_proceso)
);

DROP TABLE IF EXISTS t_biz_wfl_rel_tablas;
CREATE TABLE t_biz_wfl_rel_tablas (
    c_id_rel_tabla BIGINT,
    c_id_columna_fk BIGINT,
    c_id_columna_pk BIGINT,
    PRIMARY KEY (c_id_rel_tabla)
);

DROP TABLE IF EXISTS t_biz_wfl_tablas;
CREATE TABLE t_biz_wfl_tablas (
    c_id_tabla BIGINT,
    c_nombre VARCHAR(100),
    PRIMARY KEY (c_id_tabla)
);

DROP TABLE IF EXISTS t_biz_wfl_tarea_proceso_rol;
CREATE TABLE t_biz_wfl_tarea_proceso_rol (
    c_id_rol BIGINT,
    c_id_tarea_proceso BIGINT,
    PRIMARY KEY (c_id_rol, c_id_tarea_proceso)
);

DROP TABLE IF EXISTS t_biz_wfl_tareas;
CREATE TABLE t_biz_wfl_tareas (
    c_id_tarea BIGINT,
    c_titulo VARCHAR(200),
    c_comentario TEXT,
    c_id_tipo_tarea BIGINT,
    c_duracion INTEGER,
    c_activo CHAR(1),
    c_id_doc_contractual BIGINT,
    c_id_form_externo BIGINT,
    c_job_externo VARCHAR(255),
    PRIMARY KEY (c_id_tarea)
);

DROP TABLE IF EXISTS t_biz_wfl_tareas_alarmas;
CREATE TABLE t_biz_wfl_tareas_alarmas (
    c_id_tarea_alarma BIGINT,
    c_id_alarma BIGINT,
    c_id_tarea BIGINT,
    PRIMARY KEY (c_id_tarea_alarma)
);

DROP TABLE IF EXISTS t_biz_wfl_tareas_procesos;
CREATE TABLE t_biz_wfl_tareas_procesos (
    c_id_tarea_proceso BIGINT,
    c_id_proceso BIGINT,
    c_id_tarea BIGINT,
    c_id_rol BIGINT,
    c_orden INTEGER,
    c_ctrl_concurrencia CHAR(1),
    PRIMARY KEY (c_id_tarea_proceso)
);

DROP TABLE IF EXISTS t_biz_wfl_tipos_alertas;
CREATE TABLE t_biz_wfl_tipos_alertas (
    c_id_tipo_alerta BIGINT,
    c_descripcion VARCHAR(100),
    PRIMARY KEY (c_id_tipo_alerta)
);

DROP TABLE IF EXISTS t_biz_wfl_tipos_atributos;
CREATE TABLE t_biz_wfl_tipos_atributos (
    c_id_tipo_atributo BIGINT,
    c_descripcion VARCHAR(100),
    c_expr_reg_formato VARCHAR(255),
    PRIMARY KEY (c_id_tipo_atributo)
);

DROP TABLE IF EXISTS t_biz_wfl_tipos_condiciones;
CREATE TABLE t_biz_wfl_tipos_condiciones (
    c_id_tipo_condicion BIGINT,
    c_descripcion VARCHAR(100),
    PRIMARY KEY (c_id_tipo_condicion)
);

DROP TABLE IF EXISTS t_biz_wfl_tipos_tareas;
CREATE TABLE t_biz_wfl_tipos_tareas (
    c_id_tipo_tarea BIGINT,
    c_descripcion VARCHAR(100),
    c_icono VARCHAR(255),
    PRIMARY KEY (c_id_tipo_tarea)
);

DROP TABLE IF EXISTS t_biz_wfl_tramites;
CREATE TABLE t_biz_wfl_tramites (
    c_id_tramite BIGINT,
    c_fecha_inicio TIMESTAMP,
    c_fecha_inicio_real TIMESTAMP,
    c_fecha_fin TIMESTAMP,
    c_fecha_fin_real TIMESTAMP,
    c_id_proceso BIGINT,
    c_id_operador_sup BIGINT,
    c_timestamp TIMESTAMP,
    c_id_operador BIGINT,
    c_id_estado BIGINT,
    c_cu VARCHAR(100),
    c_tipo_clave VARCHAR(50),
    PRIMARY KEY (c_id_tramite)
);

DROP TABLE IF EXISTS t_biz_wfl_tramites_params;
CREATE TABLE t_biz_wfl_tramites_params (
    c_id_tramite_parametro BIGINT,
    c_valor TEXT,
    c_id_tramite BIGINT,
    c_id_ini_parametro BIGINT,
    PRIMARY KEY (c_id_tramite_parametro)
);

DROP TABLE IF EXISTS t_vis_seg_operadores;
CREATE TABLE t_vis_seg_operadores (
    c_codigo BIGINT,
    c_apellido VARCHAR(100),
    c_nombre VARCHAR(100),
    PRIMARY KEY (c_codigo)
);

DROP TABLE IF EXISTS t_biz_seg_menu_items;
CREATE TABLE t_biz_seg_menu_items (
    c_id BIGINT,
    c_id_item VARCHAR(255),
    c_label VARCHAR(255),
    c_icon VARCHAR(255),
    c_action_listener VARCHAR(255),
    PRIMARY KEY (c_id)
);

DROP TABLE IF EXISTS t_biz_seg_menu_items_rel;
CREATE TABLE t_biz_seg_menu_items_rel (
    c_id_padre BIGINT,
    c_id_hijo BIGINT,
    PRIMARY KEY (c_id_padre, c_id_hijo)
);

-- States: 1, 2 and 3 are open (1 for new and reopened tasks), 6 is finalized.
INSERT INTO t_biz_wfl_estados (c_id_estado, c_descripcion) VALUES
    (1, 'Pendiente'), (2, 'En proceso'), (3, 'Suspendido'), (6, 'Finalizado');

-- Operator 0 finalizes the tasks that are finalized by id.
INSERT INTO t_vis_seg_operadores (c_codigo, c_apellido, c_nombre) VALUES (0, 'Sistema', 'Workflow');

-- Attribute types: 1 and 2 are compared as text, 3 to 7 as numbers.
INSERT INTO t_biz_wfl_tipos_atributos (c_id_tipo_atributo, c_descripcion) VALUES
    (1, 'Char'), (2, 'Varchar'), (3, 'Integer'), (4, 'SmallInt'), (5, 'Decimal'), (6, 'Double'), (7, 'Real');

INSERT INTO t_biz_wfl_tipos_condiciones (c_id_tipo_condicion, c_descripcion) VALUES
    (1, 'atributo X valor'), (2, 'atributo X atributo'), (3, 'java X valor'), (4, 'java X java');

-- Operators of the conditions, pasted as they are into BeanShell; the ids follow
-- TipoCondicionService.traerCondiciones, and a condition without operator reads as 0.
INSERT INTO t_biz_wfl_operador_condicion (c_id_operador, c_descripcion) VALUES
    (0, '=='), (1, '>'), (2, '<'), (3, '!='), (4, '>='), (5, '<=');

-- Area menus under which each new process gets its menu item.
INSERT INTO t_biz_seg_menu_items (c_id, c_id_item, c_label) VALUES
    (6001, 'contabilidad', 'Contabilidad'), (6002, 'evaluacion', 'Evaluación'),
    (6003, 'proveedores', 'Proveedores'), (6004, 'clientes', 'Clientes'),
    (6005, 'comercios', 'Comercios'), (6006, 'cobranzas', 'Cobranzas');
