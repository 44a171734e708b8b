-- silverpos_hist: the history database (closed sales moved from ventasdiarias at the Z report,
-- inventory, hotel reservations, petty cash). Reached through root/conexion_h.conf
-- (mysql.conexion_hist, JPA unit SilverposHist). hist_venta_enca, hist_venta_deta_plus,
-- hist_venta_detalle_auditoria, hist_venta_deta_pagos, hist_venta_deta_descuentos and
-- hist_retiros_depositos have the columns of their ventasdiarias tables in the same order:
-- SQL.Traslada_info copies the rows column by column.
-- Tables and columns are the ones the program's SQL strings and JPA entities use. Every column
-- except the key allows NULL and has a default ('' for text, '0' for text the code reads as a
-- number, 0 for numbers), because the program's INSERTs name only some columns.
-- CREATE ... IF NOT EXISTS: loading the file again keeps the tables and rows already there.
-- Loaded by db/setup.sh, which also needs the server to run with lower_case_table_names=1.

CREATE DATABASE IF NOT EXISTS `silverpos_hist` DEFAULT CHARACTER SET utf8mb4;
USE `silverpos_hist`;

CREATE TABLE IF NOT EXISTS `anulados` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fechanegocio` DATE NULL DEFAULT NULL,
  `fechatransaccion` DATETIME NULL DEFAULT NULL,
  `num_doc` VARCHAR(255) NULL DEFAULT '0',
  `num_doc_electronico` VARCHAR(255) NULL DEFAULT '0',
  `uuid` VARCHAR(255) NULL DEFAULT '',
  `serie` VARCHAR(255) NULL DEFAULT '',
  `Valor` DOUBLE NULL DEFAULT 0,
  `notificado_correo` TINYINT(1) NULL DEFAULT 0,
  `notifcado_web` TINYINT(1) NULL DEFAULT 0,
  `motivo` VARCHAR(500) NULL DEFAULT '',
  `UsuarioAutorizo` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `dashboard_medias_horas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `anio` INT NULL DEFAULT 0,
  `mes` INT NULL DEFAULT 0,
  `hora` VARCHAR(255) NULL DEFAULT '',
  `cantidad` DOUBLE NULL DEFAULT 0,
  `vtaNeta` DOUBLE NULL DEFAULT 0,
  `descuentos` DOUBLE NULL DEFAULT 0,
  `impuestos` DOUBLE NULL DEFAULT 0,
  `total` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `dashboard_ventas_anuales` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `anio` INT NULL DEFAULT 0,
  `mes` INT NULL DEFAULT 0,
  `cantidad` DOUBLE NULL DEFAULT 0,
  `vtaNeta` DOUBLE NULL DEFAULT 0,
  `descuentos` DOUBLE NULL DEFAULT 0,
  `impuestos` DOUBLE NULL DEFAULT 0,
  `total` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `dashboard_ventas_dia_comparable` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `anio` INT NULL DEFAULT 0,
  `dia` INT NULL DEFAULT 0,
  `mes` INT NULL DEFAULT 0,
  `dia_semana` INT NULL DEFAULT 0,
  `cantidad` DOUBLE NULL DEFAULT 0,
  `vtaNeta` DOUBLE NULL DEFAULT 0,
  `descuentos` DOUBLE NULL DEFAULT 0,
  `impuestos` DOUBLE NULL DEFAULT 0,
  `total` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `enca_cajachica` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha` DATETIME NULL DEFAULT NULL,
  `valor` DOUBLE NULL DEFAULT 0,
  `saldoanterior` DOUBLE NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `enca_cajachica_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `iduser` INT NULL DEFAULT 0,
  `fecha` DATETIME NULL DEFAULT NULL,
  `descripcion` VARCHAR(500) NULL DEFAULT '',
  `valor` DOUBLE NULL DEFAULT 0,
  `numdoc` VARCHAR(255) NULL DEFAULT '',
  `idenca` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `enca_cajachica_detaingresos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha` DATETIME NULL DEFAULT NULL,
  `valor` DOUBLE NULL DEFAULT 0,
  `id_enca` INT NULL DEFAULT 0,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `guias_aereas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idenca` INT NULL DEFAULT 0,
  `numdoc` VARCHAR(255) NULL DEFAULT '',
  `tipodoc` INT NULL DEFAULT 0,
  `cliente` VARCHAR(255) NULL DEFAULT '',
  `piezas` VARCHAR(255) NULL DEFAULT '',
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `libras` VARCHAR(255) NULL DEFAULT '',
  `precio` DOUBLE NULL DEFAULT 0,
  `fecha` DATETIME NULL DEFAULT NULL,
  `titulo` VARCHAR(255) NULL DEFAULT '',
  `prefijo` VARCHAR(255) NULL DEFAULT '',
  `idencahist` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_bodegas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_centro_costos` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_citas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idcliente` INT NULL DEFAULT 0,
  `nombre_cliente` VARCHAR(255) NULL DEFAULT '',
  `telefono_cliente` VARCHAR(255) NULL DEFAULT '',
  `id_server` INT NULL DEFAULT 0,
  `hora_desde` VARCHAR(255) NULL DEFAULT '',
  `hora_fin` VARCHAR(255) NULL DEFAULT '',
  `atendido` TINYINT(1) NULL DEFAULT 0,
  `id_user_creo` INT NULL DEFAULT 0,
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  `fecha_negocio` DATE NULL DEFAULT NULL,
  `plu1` INT NULL DEFAULT 0,
  `plu2` INT NULL DEFAULT 0,
  `plu3` INT NULL DEFAULT 0,
  `plu4` INT NULL DEFAULT 0,
  `plu5` INT NULL DEFAULT 0,
  `plu6` INT NULL DEFAULT 0,
  `plu7` INT NULL DEFAULT 0,
  `plu8` INT NULL DEFAULT 0,
  `plu9` INT NULL DEFAULT 0,
  `plu10` INT NULL DEFAULT 0,
  `observacion` VARCHAR(500) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_citas_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_enca` INT NULL DEFAULT 0,
  `id_hora` VARCHAR(255) NULL DEFAULT '0',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_clientes` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `no_documento` VARCHAR(255) NULL DEFAULT '0',
  `nit` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_comisiones_pagadas_deta` (
  `id_enca` INT NULL DEFAULT 0,
  `id_tipo_documento` INT NULL DEFAULT 0,
  `num_documento` VARCHAR(255) NULL DEFAULT '0',
  `terminal` INT NULL DEFAULT 0,
  `fecha_negocio` DATE NULL DEFAULT NULL,
  `valor_pago` DOUBLE NULL DEFAULT 0,
  `valor_entregado` DOUBLE NULL DEFAULT 0,
  `valor_renta` DOUBLE NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_comisiones_pagadas_enca` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha` VARCHAR(255) NULL DEFAULT '',
  `id_mecanico` INT NULL DEFAULT 0,
  `num_doc` INT NULL DEFAULT 0,
  `nombre_mecanico` VARCHAR(255) NULL DEFAULT '',
  `direccion_mecanico` VARCHAR(500) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- The payout (pos_report_comisiones_mecanicos_liquidar) stores the receipt date as shown (dd-MM-yyyy).
ALTER TABLE `hist_comisiones_pagadas_enca` MODIFY `fecha` VARCHAR(255) NULL DEFAULT '';

CREATE TABLE IF NOT EXISTS `hist_descuentos` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `codigo` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_formas_de_pago` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_gastos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha` DATE NULL DEFAULT NULL,
  `concepto` VARCHAR(500) NULL DEFAULT '',
  `valor` DECIMAL(18,4) NULL DEFAULT 0,
  `caja` INT NULL DEFAULT 0,
  `usuarios_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ingrediente` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `codigo_barra` VARCHAR(255) NULL DEFAULT '',
  `ingrediente_subDepartamento_id` INT NULL DEFAULT 0,
  `costo` DOUBLE NULL DEFAULT 0,
  `requisicion` TINYINT(1) NULL DEFAULT 0,
  `ubicacion` VARCHAR(255) NULL DEFAULT '',
  `min` INT NULL DEFAULT 0,
  `max` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ingrediente_departamento` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ingrediente_familia` (
  `id` INT NOT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ingrediente_subdepartamento` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `ingrediente_departamento_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ingrediente_unidadmedida` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cantidad` DOUBLE NULL DEFAULT 0,
  `ingrediente_id` INT NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_operacion_bitacora` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `campo` VARCHAR(255) NULL DEFAULT '',
  `fecha` VARCHAR(255) NULL DEFAULT '',
  `tipo_modificacion` VARCHAR(255) NULL DEFAULT '',
  `usuario_id` INT NULL DEFAULT 0,
  `valor_anterior` VARCHAR(255) NULL DEFAULT '',
  `valor_nuevo` VARCHAR(255) NULL DEFAULT '',
  `id_enca` INT NULL DEFAULT 0,
  `id_ingrediente` INT NULL DEFAULT 0,
  `ingrediente` VARCHAR(255) NULL DEFAULT '',
  `id_unidad_medida` INT NULL DEFAULT 0,
  `unidad_medida` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_operacion_bitacora_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `usuario_id` INT NULL DEFAULT 0,
  `tipo_movimiento` VARCHAR(255) NULL DEFAULT '0',
  `fecha` VARCHAR(255) NULL DEFAULT '',
  `unidad_medida_id` INT NULL DEFAULT 0,
  `unidad_medida` VARCHAR(255) NULL DEFAULT '',
  `unidad_medida_anterior_id` INT NULL DEFAULT 0,
  `unidad_medida_anterior` VARCHAR(255) NULL DEFAULT '',
  `cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `costo` DECIMAL(18,4) NULL DEFAULT 0,
  `descuento` DECIMAL(18,4) NULL DEFAULT 0,
  `impuestos` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_acumulado` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_total` DECIMAL(18,4) NULL DEFAULT 0,
  `cantidad_anterior` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_anterior` DECIMAL(18,4) NULL DEFAULT 0,
  `descuento_anterior` DECIMAL(18,4) NULL DEFAULT 0,
  `impuestos_anterior` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_cantidad_anterior` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_total_anterior` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_acumulado_anterior` DECIMAL(18,4) NULL DEFAULT 0,
  `id_enca` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_operacion_config` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_usuario` INT NULL DEFAULT 0,
  `fecha_doc` TINYINT(1) NULL DEFAULT 0,
  `fecha` TINYINT(1) NULL DEFAULT 0,
  `operacion_nombre` VARCHAR(255) NULL DEFAULT '',
  `operacion_descripcion` VARCHAR(500) NULL DEFAULT '',
  `operacion_codigo` TINYINT(1) NULL DEFAULT 0,
  `operacion_observacion` TINYINT(1) NULL DEFAULT 0,
  `correlativo_automatico` TINYINT(1) NULL DEFAULT 0,
  `tipo_operacion` INT NULL DEFAULT 0,
  `bodega_destino` TINYINT(1) NULL DEFAULT 0,
  `fijar_bodega_destino` TINYINT(1) NULL DEFAULT 0,
  `id_bodega_destino` VARCHAR(255) NULL DEFAULT '0',
  `solicita_bod_origen` TINYINT(1) NULL DEFAULT 0,
  `fijar_bodega_origen` TINYINT(1) NULL DEFAULT 0,
  `id_bodega_origen` VARCHAR(255) NULL DEFAULT '0',
  `solicita_proveedor` TINYINT(1) NULL DEFAULT 0,
  `fijar_proveedor` TINYINT(1) NULL DEFAULT 0,
  `id_proveedor` INT NULL DEFAULT 0,
  `solicita_tipo_doc` TINYINT(1) NULL DEFAULT 0,
  `fijar_tipo_doc` TINYINT(1) NULL DEFAULT 0,
  `id_tipo_doc` INT NULL DEFAULT 0,
  `solicita_txt_campo1` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo2` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo3` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo4` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo5` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo6` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo7` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo8` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo9` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo0` TINYINT(1) NULL DEFAULT 0,
  `txt_nom_campo1` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo2` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo3` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo4` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo5` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo6` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo7` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo8` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo9` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo0` VARCHAR(255) NULL DEFAULT '',
  `requerido_txt_campo1` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo2` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo3` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo4` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo5` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo6` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo7` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo8` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo9` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo0` TINYINT(1) NULL DEFAULT 0,
  `deta_mostrar_codigo_prod` TINYINT(1) NULL DEFAULT 0,
  `deta_mostrar_costo_prod` TINYINT(1) NULL DEFAULT 0,
  `deta_precio_unit_prod` TINYINT(1) NULL DEFAULT 0,
  `deta_solicita_precio_prod` TINYINT(1) NULL DEFAULT 0,
  `deta_precio_unit_automatico` TINYINT(1) NULL DEFAULT 0,
  `deta_modificar_precio_unit` TINYINT(1) NULL DEFAULT 0,
  `tax1` TINYINT(1) NULL DEFAULT 0,
  `tax2` TINYINT(1) NULL DEFAULT 0,
  `tax3` TINYINT(1) NULL DEFAULT 0,
  `tax4` TINYINT(1) NULL DEFAULT 0,
  `tax5` TINYINT(1) NULL DEFAULT 0,
  `tax6` TINYINT(1) NULL DEFAULT 0,
  `tax7` TINYINT(1) NULL DEFAULT 0,
  `tax8` TINYINT(1) NULL DEFAULT 0,
  `tax9` TINYINT(1) NULL DEFAULT 0,
  `tax10` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_operacion_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `costo` DECIMAL(18,4) NULL DEFAULT 0,
  `existencia` DECIMAL(18,4) NULL DEFAULT 0,
  `cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `descuento` DECIMAL(18,4) NULL DEFAULT 0,
  `imp1` DECIMAL(18,4) NULL DEFAULT 0,
  `imp2` DECIMAL(18,4) NULL DEFAULT 0,
  `imp3` DECIMAL(18,4) NULL DEFAULT 0,
  `total` DECIMAL(18,4) NULL DEFAULT 0,
  `lote` VARCHAR(255) NULL DEFAULT '',
  `fecha_vencimiento` DATE NULL DEFAULT NULL,
  `imp4` DECIMAL(18,4) NULL DEFAULT 0,
  `imp5` DECIMAL(18,4) NULL DEFAULT 0,
  `imp6` DECIMAL(18,4) NULL DEFAULT 0,
  `imp7` DECIMAL(18,4) NULL DEFAULT 0,
  `imp8` DECIMAL(18,4) NULL DEFAULT 0,
  `imp9` DECIMAL(18,4) NULL DEFAULT 0,
  `imp10` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_total` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_acumulado` DECIMAL(18,4) NULL DEFAULT 0,
  `borrada` TINYINT(1) NULL DEFAULT 0,
  `id_user_borro` INT NULL DEFAULT 0,
  `fecha_borro` VARCHAR(255) NULL DEFAULT '',
  `costo_fijo` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_ueps` DECIMAL(18,4) NULL DEFAULT 0,
  `costo_peps` DECIMAL(18,4) NULL DEFAULT 0,
  `correlativo` INT NULL DEFAULT 0,
  `ingrediente_id` INT NULL DEFAULT 0,
  `inv_operacion_enca_id` INT NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_operacion_deta_cuentas_por_pagar` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha_abono` DATE NULL DEFAULT NULL,
  `forma_pago` VARCHAR(255) NULL DEFAULT '',
  `num_documento` VARCHAR(255) NULL DEFAULT '0',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `abono` DOUBLE NULL DEFAULT 0,
  `anulado` TINYINT(1) NULL DEFAULT 0,
  `enca_dias_credito` VARCHAR(255) NULL DEFAULT '',
  `enca_dias_restantes` VARCHAR(255) NULL DEFAULT '',
  `enca_fecha_documento` VARCHAR(255) NULL DEFAULT '',
  `enca_total_documento` DOUBLE NULL DEFAULT 0,
  `enca_total_abonos` DOUBLE NULL DEFAULT 0,
  `enca_total_saldo` DOUBLE NULL DEFAULT 0,
  `hist_inv_operacion_enca_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_operacion_enca` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha_negocio` DATE NULL DEFAULT NULL,
  `fecha` DATETIME NULL DEFAULT NULL,
  `num_doc` VARCHAR(255) NULL DEFAULT '0',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `inv_operacion_confi_id` INT NULL DEFAULT 0,
  `tipo_movimiento` INT NULL DEFAULT 0,
  `bodegas_origen` INT NULL DEFAULT 0,
  `nombre_bodega_origen` VARCHAR(255) NULL DEFAULT '',
  `bodegas_destino` INT NULL DEFAULT 0,
  `nombre_bodega_destino` VARCHAR(255) NULL DEFAULT '',
  `proveedores_id` INT NULL DEFAULT 0,
  `proveedor` VARCHAR(255) NULL DEFAULT '',
  `tipo_documento_id` INT NULL DEFAULT 0,
  `tipo_documento` VARCHAR(255) NULL DEFAULT '0',
  `cuenta_por_pagar` TINYINT(1) NULL DEFAULT 0,
  `dias_cuenta_por_pagar` VARCHAR(255) NULL DEFAULT '0',
  `ingrediente_id` INT NULL DEFAULT 0,
  `ingredienteunidad_medida` INT NULL DEFAULT 0,
  `ingrediente_cant` DECIMAL(18,4) NULL DEFAULT 0,
  `imp1` DOUBLE NULL DEFAULT 0,
  `imp2` DOUBLE NULL DEFAULT 0,
  `imp3` DOUBLE NULL DEFAULT 0,
  `imp1_tipo` TINYINT(1) NULL DEFAULT 0,
  `imp2_tipo` TINYINT(1) NULL DEFAULT 0,
  `imp3_tipo` TINYINT(1) NULL DEFAULT 0,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `id_user_borro` INT NULL DEFAULT 0,
  `fechahora_borro` VARCHAR(255) NULL DEFAULT '',
  `campo1` VARCHAR(255) NULL DEFAULT '0',
  `campo2` VARCHAR(255) NULL DEFAULT '',
  `campo3` VARCHAR(255) NULL DEFAULT '',
  `campo4` VARCHAR(255) NULL DEFAULT '',
  `campo5` VARCHAR(255) NULL DEFAULT '',
  `campo6` VARCHAR(255) NULL DEFAULT '',
  `campo7` VARCHAR(255) NULL DEFAULT '',
  `campo8` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo1` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo2` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo3` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo4` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo5` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo6` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo7` VARCHAR(255) NULL DEFAULT '',
  `lbl_campo8` VARCHAR(255) NULL DEFAULT '',
  `usuarios_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_operacion_tipo_movimiento` (
  `id` INT NOT NULL,
  `prioridad` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `tipo_movimiento` VARCHAR(1) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- tipo_movimiento is the sign the costing applies: '+', '-' or '=' (melvania.clases.Kardex).
ALTER TABLE `hist_inv_operacion_tipo_movimiento` MODIFY `tipo_movimiento` VARCHAR(1) NULL DEFAULT '';

CREATE TABLE IF NOT EXISTS `hist_inv_produccion_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cantidad` DOUBLE NULL DEFAULT 0,
  `real` DOUBLE NULL DEFAULT 0,
  `desperdicio` DOUBLE NULL DEFAULT 0,
  `cantidad_original` DOUBLE NULL DEFAULT 0,
  `bodega_id` INT NULL DEFAULT 0,
  `ingrediente_id` INT NULL DEFAULT 0,
  `inv_produccion_enca` INT NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_inv_produccion_enca` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `usuario_recibe_produccion` VARCHAR(255) NULL DEFAULT '',
  `fecha` DATE NULL DEFAULT NULL,
  `documento` VARCHAR(255) NULL DEFAULT '',
  `produccion_estimada` DOUBLE NULL DEFAULT 0,
  `produccion_final` DOUBLE NULL DEFAULT 0,
  `recalcular_porciones` DOUBLE NULL DEFAULT 0,
  `nota` VARCHAR(500) NULL DEFAULT '',
  `bodega_destino_id` INT NULL DEFAULT 0,
  `ingrediente_id` INT NULL DEFAULT 0,
  `receta_id` INT NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  `usuario_id` INT NULL DEFAULT 0,
  `usuario_recibe_produccion_id` INT NULL DEFAULT 0,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `id_user_borro` INT NULL DEFAULT 0,
  `fechahora_borro` DATETIME NULL DEFAULT NULL,
  `campo2` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_marcaciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `salida` DATETIME NULL DEFAULT NULL,
  `iduser` INT NULL DEFAULT 0,
  `fecha` DATETIME NULL DEFAULT NULL,
  `job_code` VARCHAR(255) NULL DEFAULT '0',
  `entrada` DATETIME NULL DEFAULT NULL,
  `entrada_break` DATETIME NULL DEFAULT NULL,
  `salida_break` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_marcaciones_breaks` (
  `id` INT NOT NULL,
  `salida` DATETIME NULL DEFAULT NULL,
  `iduser` INT NULL DEFAULT 0,
  `fecha` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_motoristas` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_observacion` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `enca_venta_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_paises` (
  `id` INT NOT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_periodos_comida` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `domingo` VARCHAR(255) NULL DEFAULT '',
  `lunes` VARCHAR(255) NULL DEFAULT '',
  `martes` VARCHAR(255) NULL DEFAULT '',
  `miercoles` VARCHAR(255) NULL DEFAULT '',
  `jueves` VARCHAR(255) NULL DEFAULT '',
  `viernes` VARCHAR(255) NULL DEFAULT '',
  `sabado` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- The day columns hold the hours of meal_period_setup (clases.Hilo_actualiza_datos copies them).
ALTER TABLE `hist_periodos_comida` MODIFY `domingo` VARCHAR(255) NULL DEFAULT '', MODIFY `viernes` VARCHAR(255) NULL DEFAULT '',
  MODIFY `sabado` VARCHAR(255) NULL DEFAULT '';

CREATE TABLE IF NOT EXISTS `hist_productos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `productos_sub_categoria_id` INT NULL DEFAULT 0,
  `servicio` TINYINT(1) NULL DEFAULT 0,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_productos_categoria` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_productos_sub_categoria` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `productos_categoria_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_proveedores` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `nit` VARCHAR(255) NULL DEFAULT '',
  `registro` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_receta_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `enca_receta_id` INT NULL DEFAULT 0,
  `bodegas_id` INT NULL DEFAULT 0,
  `ingrediente_id` INT NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_receta_enca` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `descripcion` VARCHAR(500) NULL DEFAULT '',
  `requisicion` INT NULL DEFAULT 0,
  `rendimiento` VARCHAR(255) NULL DEFAULT '0',
  `requisicion_ingrediente` INT NULL DEFAULT 0,
  `requisicion_unidad_medida` INT NULL DEFAULT 0,
  `costo_receta` DECIMAL(18,4) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_resoluciones` (
  `id` INT NOT NULL,
  `numero` VARCHAR(255) NULL DEFAULT '',
  `fecha_autorizacion` DATE NULL DEFAULT NULL,
  `fecha_inicio` DATE NULL DEFAULT NULL,
  `fecha_vencimiento` DATE NULL DEFAULT NULL,
  `serie` VARCHAR(255) NULL DEFAULT '',
  `terminal` INT NULL DEFAULT 0,
  `counter_inicial` VARCHAR(255) NULL DEFAULT '',
  `counter_final` DOUBLE NULL DEFAULT 0,
  `counter_actual` DOUBLE NULL DEFAULT 0,
  `serie_autorizacion` VARCHAR(255) NULL DEFAULT '',
  `num_autorizacion` VARCHAR(255) NULL DEFAULT '0',
  `tipo_documento` INT NULL DEFAULT 0,
  `porcentaje_seguridad` DOUBLE NULL DEFAULT 0,
  `x` VARCHAR(255) NULL DEFAULT '',
  `z` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_retiros_depositos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha` DATE NULL DEFAULT NULL,
  `fechahora` TIME NULL DEFAULT NULL,
  `idcajero` VARCHAR(255) NULL DEFAULT '0',
  `idterminal` VARCHAR(255) NULL DEFAULT '0',
  `idcortecajero` INT NULL DEFAULT 0,
  `concepto` VARCHAR(500) NULL DEFAULT '',
  `retiro` DECIMAL(18,4) NULL DEFAULT 0,
  `deposito` DECIMAL(18,4) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- The Z (pos_reporte_Z) copies the day's rows without their id.
ALTER TABLE `hist_retiros_depositos` MODIFY `id` INT NOT NULL AUTO_INCREMENT;

CREATE TABLE IF NOT EXISTS `hist_sat_contingencia` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `correlativo_factura` VARCHAR(255) NULL DEFAULT '0',
  `XML_SOAP` LONGTEXT NULL DEFAULT '',
  `correlativo_interno` VARCHAR(255) NULL DEFAULT '0',
  `estado` INT NULL DEFAULT 0,
  `fecha_hora_transaccion` DATETIME NULL DEFAULT NULL,
  `firma_contingencia` LONGTEXT NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_terms` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `centro_costos` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_tipo_documento` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `operacion` VARCHAR(255) NULL DEFAULT '',
  `activo` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_tipo_orden` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_unidad_medida` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_usuarios` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idh` INT NULL DEFAULT 0,
  `cantidad` BIGINT NULL DEFAULT 0,
  `descuento` BIGINT NULL DEFAULT 0,
  `fecha` DATETIME NULL DEFAULT NULL,
  `imp1` BIGINT NULL DEFAULT 0,
  `imp10` BIGINT NULL DEFAULT 0,
  `imp2` BIGINT NULL DEFAULT 0,
  `imp3` BIGINT NULL DEFAULT 0,
  `imp4` BIGINT NULL DEFAULT 0,
  `imp5` BIGINT NULL DEFAULT 0,
  `imp6` BIGINT NULL DEFAULT 0,
  `imp7` BIGINT NULL DEFAULT 0,
  `imp8` BIGINT NULL DEFAULT 0,
  `imp9` BIGINT NULL DEFAULT 0,
  `total` BIGINT NULL DEFAULT 0,
  `enca_venta_id` INT NULL DEFAULT 0,
  `productos_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_deta_cuentas_por_cobrar` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha_abono` DATE NULL DEFAULT NULL,
  `id_forma_pago` INT NULL DEFAULT 0,
  `forma_pago` VARCHAR(255) NULL DEFAULT '',
  `num_documento` VARCHAR(255) NULL DEFAULT '0',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `abono` DOUBLE NULL DEFAULT 0,
  `anulado` TINYINT(1) NULL DEFAULT 0,
  `enca_dias_credito` VARCHAR(255) NULL DEFAULT '',
  `enca_dias_restantes` VARCHAR(255) NULL DEFAULT '',
  `enca_fecha_documento` VARCHAR(255) NULL DEFAULT '',
  `enca_total_documento` DOUBLE NULL DEFAULT 0,
  `enca_total_abonos` DOUBLE NULL DEFAULT 0,
  `enca_total_saldo` DOUBLE NULL DEFAULT 0,
  `erp` INT NULL DEFAULT 0,
  `imp1` DECIMAL(18,4) NULL DEFAULT 0,
  `imp2` DECIMAL(18,4) NULL DEFAULT 0,
  `imp3` DECIMAL(18,4) NULL DEFAULT 0,
  `imp4` DECIMAL(18,4) NULL DEFAULT 0,
  `imp5` DECIMAL(18,4) NULL DEFAULT 0,
  `imp6` DECIMAL(18,4) NULL DEFAULT 0,
  `imp7` DECIMAL(18,4) NULL DEFAULT 0,
  `imp8` DECIMAL(18,4) NULL DEFAULT 0,
  `imp9` DECIMAL(18,4) NULL DEFAULT 0,
  `imp10` DECIMAL(18,4) NULL DEFAULT 0,
  `id_hist_venta_enca` INT NULL DEFAULT 0,
  `idcajero` INT NULL DEFAULT 0,
  `z1` VARCHAR(255) NULL DEFAULT '',
  `z2` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_deta_descuentos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idh` INT NULL DEFAULT 0,
  `id_descuento` INT NULL DEFAULT 0,
  `valor` DECIMAL(18,4) NULL DEFAULT 0,
  `no_ref` VARCHAR(255) NULL DEFAULT '0',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `id_user_borro` INT NULL DEFAULT 0,
  `id_user_autorizo` INT NULL DEFAULT 0,
  `erp` INT NULL DEFAULT 0,
  `web` INT NULL DEFAULT 0,
  `idcliente` INT NULL DEFAULT 0,
  `cliente` VARCHAR(255) NULL DEFAULT '',
  `iddetaplu` INT NULL DEFAULT 0,
  `id_encaventa` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_deta_pagos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idh` INT NULL DEFAULT 0,
  `id_forma_pago` INT NULL DEFAULT 0,
  `valor` DECIMAL(18,4) NULL DEFAULT 0,
  `no_transaccion` VARCHAR(255) NULL DEFAULT '0',
  `no_referencia` VARCHAR(255) NULL DEFAULT '0',
  `last_digit_card` VARCHAR(255) NULL DEFAULT '',
  `tipo_tarjeta` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `id_user_borro` INT NULL DEFAULT 0,
  `id_user_autorizo` VARCHAR(255) NULL DEFAULT '0',
  `erp` INT NULL DEFAULT 0,
  `web` INT NULL DEFAULT 0,
  `id_encaventa` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_deta_plus` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idh` INT NULL DEFAULT 0,
  `id_plu` VARCHAR(255) NULL DEFAULT '0',
  `cantidad` DOUBLE NULL DEFAULT 0,
  `precio` DECIMAL(18,4) NULL DEFAULT 0,
  `descuento` DECIMAL(18,4) NULL DEFAULT 0,
  `id_umedida` VARCHAR(255) NULL DEFAULT '0',
  `horatransaccion` DATETIME NULL DEFAULT NULL,
  `propina` DECIMAL(18,4) NULL DEFAULT 0,
  `minpreparacion` VARCHAR(255) NULL DEFAULT '',
  `minentrega` VARCHAR(255) NULL DEFAULT '',
  `descripcion` VARCHAR(500) NULL DEFAULT '',
  `tax1` DECIMAL(18,4) NULL DEFAULT 0,
  `tax2` DECIMAL(18,4) NULL DEFAULT 0,
  `tax3` DECIMAL(18,4) NULL DEFAULT 0,
  `tax4` DECIMAL(18,4) NULL DEFAULT 0,
  `tax5` DECIMAL(18,4) NULL DEFAULT 0,
  `tax6` DECIMAL(18,4) NULL DEFAULT 0,
  `tax7` DECIMAL(18,4) NULL DEFAULT 0,
  `tax8` DECIMAL(18,4) NULL DEFAULT 0,
  `tax9` DECIMAL(18,4) NULL DEFAULT 0,
  `tax10` DECIMAL(18,4) NULL DEFAULT 0,
  `hold` TINYINT(1) NULL DEFAULT 0,
  `idmarcado` VARCHAR(255) NULL DEFAULT '0',
  `terminal` VARCHAR(255) NULL DEFAULT '0',
  `modificador` TINYINT(1) NULL DEFAULT 0,
  `idmodificador` INT NULL DEFAULT 0,
  `idtypemodificador` INT NULL DEFAULT 0,
  `iduser` VARCHAR(255) NULL DEFAULT '0',
  `secuencia` INT NULL DEFAULT 0,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `id_user_borro` INT NULL DEFAULT 0,
  `id_user_autorizo` INT NULL DEFAULT 0,
  `id_centro_costo` INT NULL DEFAULT 0,
  `peso` DOUBLE NULL DEFAULT 0,
  `untaxable` TINYINT(1) NULL DEFAULT 0,
  `descripcion2` VARCHAR(500) NULL DEFAULT '',
  `identificador` VARCHAR(255) NULL DEFAULT '0',
  `precioinicial` DECIMAL(18,4) NULL DEFAULT 0,
  `erp` INT NULL DEFAULT 0,
  `monitor` TINYINT(1) NULL DEFAULT 0,
  `comision` DOUBLE NULL DEFAULT 0,
  `idhoteldetaservicios` INT NULL DEFAULT 0,
  `web` INT NULL DEFAULT 0,
  `descuentoporlinea` TINYINT(1) NULL DEFAULT 0,
  `propina2` DECIMAL(18,4) NULL DEFAULT 0,
  `id_enca` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_deta_plus_senoritas` (
  `idsenorita` INT NULL DEFAULT 0,
  `senorita` VARCHAR(255) NULL DEFAULT '',
  `iddetaplu` INT NULL DEFAULT 0,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `comision` DOUBLE NULL DEFAULT 0,
  `consumo` DOUBLE NULL DEFAULT 0,
  `no_ficha` VARCHAR(255) NULL DEFAULT '0',
  `fechatrans` DATETIME NULL DEFAULT NULL,
  `idterminal` INT NULL DEFAULT 0,
  `iduser` INT NULL DEFAULT 0,
  `correlativo` INT NULL DEFAULT 0,
  `copia` INT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_detalle_auditoria` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idh` INT NULL DEFAULT 0,
  `texto` VARCHAR(500) NULL DEFAULT '',
  `texto2` VARCHAR(500) NULL DEFAULT '',
  `texto3` VARCHAR(500) NULL DEFAULT '',
  `texto4` VARCHAR(500) NULL DEFAULT '',
  `font` VARCHAR(255) NULL DEFAULT '',
  `negrito` TINYINT(1) NULL DEFAULT 0,
  `aliniacion` INT NULL DEFAULT 0,
  `correlativo` INT NULL DEFAULT 0,
  `id_enca` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_enca` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idh` INT NULL DEFAULT 0,
  `terminal` INT NULL DEFAULT 0,
  `fechanegocio` DATE NULL DEFAULT NULL,
  `fechatransaccion` DATETIME NULL DEFAULT NULL,
  `no_orden` VARCHAR(255) NULL DEFAULT '0',
  `mesa` VARCHAR(255) NULL DEFAULT '0',
  `invitados` VARCHAR(255) NULL DEFAULT '0',
  `idcajero` VARCHAR(255) NULL DEFAULT '0',
  `tipo_propina` VARCHAR(255) NULL DEFAULT '',
  `valor_propina` VARCHAR(255) NULL DEFAULT '',
  `id_Ordertype` VARCHAR(255) NULL DEFAULT '0',
  `precuentas_prints` VARCHAR(255) NULL DEFAULT '',
  `Cliente_temporal` VARCHAR(255) NULL DEFAULT '',
  `idcliente` INT NULL DEFAULT 0,
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `tipodoc` INT NULL DEFAULT 0,
  `num_doc` VARCHAR(255) NULL DEFAULT '0',
  `id_z` INT NULL DEFAULT 0,
  `id_cortecajero` INT NULL DEFAULT 0,
  `no_habitacion` VARCHAR(255) NULL DEFAULT '0',
  `idmesero` VARCHAR(255) NULL DEFAULT '0',
  `cerrada` TINYINT(1) NULL DEFAULT 0,
  `borrada` TINYINT(1) NULL DEFAULT 0,
  `id_user_borro` INT NULL DEFAULT 0,
  `id_z2` INT NULL DEFAULT 0,
  `id_z3` INT NULL DEFAULT 0,
  `id_resolution` INT NULL DEFAULT 0,
  `birthday` VARCHAR(255) NULL DEFAULT '',
  `sucursal_id` INT NULL DEFAULT 0,
  `id_reporte` INT NULL DEFAULT 0,
  `num_reporte` VARCHAR(255) NULL DEFAULT '0',
  `contingencia` VARCHAR(255) NULL DEFAULT '',
  `serie` VARCHAR(255) NULL DEFAULT '',
  `uuid` VARCHAR(255) NULL DEFAULT '',
  `direccion` VARCHAR(500) NULL DEFAULT '',
  `telefono` VARCHAR(255) NULL DEFAULT '',
  `num_fac_electronica` VARCHAR(255) NULL DEFAULT '0',
  `firma64` LONGTEXT NULL DEFAULT '',
  `idmotorista` INT NULL DEFAULT 0,
  `direccion_domicilio` VARCHAR(500) NULL DEFAULT '',
  `referencia_domicilio` VARCHAR(255) NULL DEFAULT '',
  `cliente_domicilio` VARCHAR(255) NULL DEFAULT '',
  `liquidada_motorista` TINYINT(1) NULL DEFAULT 0,
  `anulado` INT NULL DEFAULT 0,
  `razon_anulado` VARCHAR(500) NULL DEFAULT '',
  `erp` INT NULL DEFAULT 0,
  `web` INT NULL DEFAULT 0,
  `serie_interna` VARCHAR(255) NULL DEFAULT '',
  `hora_cocinado` DATETIME NULL DEFAULT '0001-01-01 00:00:00',
  `hora_cerro` DATETIME NULL DEFAULT '0001-01-01 00:00:00',
  `hora_asignacion_motorista` DATETIME NULL DEFAULT '0001-01-01 00:00:00',
  `covid` TINYINT(1) NULL DEFAULT 0,
  `cc` TINYINT(1) NULL DEFAULT 0,
  `tipo` VARCHAR(255) NULL DEFAULT '0',
  `modelo` VARCHAR(255) NULL DEFAULT '',
  `ano` VARCHAR(255) NULL DEFAULT '',
  `comisionpagada` TINYINT(1) NULL DEFAULT 0,
  `id_mecanico` INT NULL DEFAULT 0,
  `mecanico` VARCHAR(255) NULL DEFAULT '',
  `cuenta_por_cobrar_dias` INT NULL DEFAULT 0,
  `cuenta_por_cobrar` TINYINT(1) NULL DEFAULT 0,
  `exenta` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_venta_plus_kardex_el_salvador` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_deta_plus` INT NULL DEFAULT 0,
  `id_ingrediente` INT NULL DEFAULT 0,
  `id_unidad_medida` INT NULL DEFAULT 0,
  `id_bodegas` INT NULL DEFAULT 0,
  `cantidad` DOUBLE NULL DEFAULT 0,
  `costo` DOUBLE NULL DEFAULT 0,
  `costo_fijo` DOUBLE NULL DEFAULT 0,
  `costo_promedio` DOUBLE NULL DEFAULT 0,
  `costo_ueps` DOUBLE NULL DEFAULT 0,
  `costo_peps` DOUBLE NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ventas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `ano` VARCHAR(255) NULL DEFAULT '',
  `mes` VARCHAR(255) NULL DEFAULT '',
  `venta_neta` DOUBLE NULL DEFAULT 0,
  `impuesto` DOUBLE NULL DEFAULT 0,
  `descuento` DOUBLE NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ventas_a_diferente_precioventas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idmesero` INT NULL DEFAULT 0,
  `nuevoprecio` DECIMAL(18,4) NULL DEFAULT 0,
  `noOrden` VARCHAR(255) NULL DEFAULT '',
  `idplu` INT NULL DEFAULT 0,
  `fechanegocio` DATE NULL DEFAULT NULL,
  `fechahora` DATETIME NULL DEFAULT NULL,
  `plu` VARCHAR(255) NULL DEFAULT '',
  `preciobase` DECIMAL(18,4) NULL DEFAULT 0,
  `mesero` VARCHAR(255) NULL DEFAULT '',
  `iduserautoriza` INT NULL DEFAULT 0,
  `userautoriza` VARCHAR(255) NULL DEFAULT '',
  `mesa` VARCHAR(255) NULL DEFAULT '',
  `terminal` VARCHAR(255) NULL DEFAULT '',
  `notificado` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ventas_hora` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `ano` VARCHAR(255) NULL DEFAULT '',
  `mes` VARCHAR(255) NULL DEFAULT '',
  `hora` VARCHAR(255) NULL DEFAULT '',
  `venta_neta` DOUBLE NULL DEFAULT 0,
  `impuesto` DOUBLE NULL DEFAULT 0,
  `descuento` DOUBLE NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hist_ventas_plus` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `ano` VARCHAR(255) NULL DEFAULT '',
  `mes` VARCHAR(255) NULL DEFAULT '',
  `id_plu` INT NULL DEFAULT 0,
  `venta_neta` DOUBLE NULL DEFAULT 0,
  `impuesto` DOUBLE NULL DEFAULT 0,
  `descuento` DOUBLE NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_deta_acompanantes` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `documento` VARCHAR(255) NULL DEFAULT '',
  `id_doc` INT NULL DEFAULT 0,
  `num_doc` VARCHAR(255) NULL DEFAULT '0',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `id_enca` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_deta_anticipos` (
  `id_enca` INT NULL DEFAULT 0,
  `id_fpago` VARCHAR(255) NULL DEFAULT '0',
  `fpago` VARCHAR(255) NULL DEFAULT '',
  `valor` DOUBLE NULL DEFAULT 0,
  `numreferencia` VARCHAR(255) NULL DEFAULT '',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `fecha` DATETIME NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_deta_habitaciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha` DATE NULL DEFAULT NULL,
  `dia_checkout` TINYINT(1) NULL DEFAULT 0,
  `id_edificio` INT NULL DEFAULT 0,
  `edificio` VARCHAR(255) NULL DEFAULT '',
  `id_nivel` INT NULL DEFAULT 0,
  `nivel` VARCHAR(255) NULL DEFAULT '0',
  `id_tipo_habitacion` INT NULL DEFAULT 0,
  `tipo_habitacion` VARCHAR(255) NULL DEFAULT '',
  `id_num_habitacion` INT NULL DEFAULT 0,
  `num_habitacion` INT NULL DEFAULT 0,
  `id_tarifa` INT NULL DEFAULT 0,
  `tarifa` VARCHAR(255) NULL DEFAULT '',
  `idservicio` INT NULL DEFAULT 0,
  `servicio` VARCHAR(255) NULL DEFAULT '',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `id_enca_reservacion` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_deta_servicios` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_habitacion` INT NULL DEFAULT 0,
  `id_servicio` INT NULL DEFAULT 0,
  `servicio` VARCHAR(255) NULL DEFAULT '',
  `cantidad` INT NULL DEFAULT 0,
  `precio` DOUBLE NULL DEFAULT 0,
  `descuento` DOUBLE NULL DEFAULT 0,
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `tax1` DOUBLE NULL DEFAULT 0,
  `tax2` DOUBLE NULL DEFAULT 0,
  `tax3` DOUBLE NULL DEFAULT 0,
  `tax4` DOUBLE NULL DEFAULT 0,
  `tax5` DOUBLE NULL DEFAULT 0,
  `tax6` DOUBLE NULL DEFAULT 0,
  `tax7` DOUBLE NULL DEFAULT 0,
  `tax8` DOUBLE NULL DEFAULT 0,
  `tax9` DOUBLE NULL DEFAULT 0,
  `tax10` DOUBLE NULL DEFAULT 0,
  `id_enca_reservacion` INT NULL DEFAULT 0,
  `habitacion` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_enca_reservaciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `fecha_check_in` DATE NULL DEFAULT NULL,
  `fecha_check_out` DATE NULL DEFAULT NULL,
  `id_tarifa` INT NULL DEFAULT 0,
  `tarifa` VARCHAR(255) NULL DEFAULT '',
  `check_in` TINYINT(1) NULL DEFAULT 0,
  `check_out` TINYINT(1) NULL DEFAULT 0,
  `adultos` INT NULL DEFAULT 0,
  `ninos` INT NULL DEFAULT 0,
  `juvilados` INT NULL DEFAULT 0,
  `fecha_creacion_registro` DATETIME NULL DEFAULT NULL,
  `estado_de_reserva` VARCHAR(255) NULL DEFAULT '',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `cliente_cancelo_reserva` TINYINT(1) NULL DEFAULT 0,
  `borrada` TINYINT(1) NULL DEFAULT 0,
  `id_usuario_cancelo` INT NULL DEFAULT 0,
  `motivo_cliente_cancelo` VARCHAR(500) NULL DEFAULT '',
  `id_usuario_borro` INT NULL DEFAULT 0,
  `id_enca__vd` INT NULL DEFAULT 0,
  `id_hist_vd` INT NULL DEFAULT 0,
  `num_factura` VARCHAR(255) NULL DEFAULT '0',
  `tipo_doc` VARCHAR(255) NULL DEFAULT '',
  `Permitir_cargo_a_habitacion` TINYINT(1) NULL DEFAULT 0,
  `id_usuariocreo` INT NULL DEFAULT 0,
  `localizador` VARCHAR(255) NULL DEFAULT '',
  `idAgencia` INT NULL DEFAULT 0,
  `agencia` VARCHAR(255) NULL DEFAULT '',
  `numtransaccion_api` VARCHAR(255) NULL DEFAULT '',
  `web` TINYINT(1) NULL DEFAULT 0,
  `cliente_id` INT NULL DEFAULT 0,
  `cliente` VARCHAR(255) NULL DEFAULT '',
  `cliente_facturacion_id` INT NULL DEFAULT 0,
  `cliente_facturacion` VARCHAR(255) NULL DEFAULT '',
  `num_reservacion` VARCHAR(255) NULL DEFAULT '0',
  `limpia` TINYINT(1) NULL DEFAULT 0,
  `limpieza` VARCHAR(255) NULL DEFAULT '',
  `usuariocreo` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `reeimprimir_cortes_z_terminal` (
  `fecha` DATETIME NULL DEFAULT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `update_registros` (
  `id` INT NOT NULL,
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  `tabla` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `updates_database` (
  `id` INT NOT NULL,
  `descripcion` VARCHAR(500) NULL DEFAULT '',
  `fecha` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
