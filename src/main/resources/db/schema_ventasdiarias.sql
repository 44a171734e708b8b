-- ventasdiarias: the open business day (orders, payments, kitchen monitors, cash drawers).
-- Reached through root/conexion_vd.conf (mysql.conexionVentasDiarias, JPA unit VentasDiariasFXPU).
-- Tables and columns are the ones the program's SQL strings and JPA entities use. Every column
-- except the key allows NULL and has a default ('' for text, '0' for text the code reads as a
-- number, 0 for numbers), because the program's INSERTs name only some columns.
-- CREATE ... IF NOT EXISTS: loading the file again keeps the tables and rows already there.
-- Loaded by db/setup.sh, which also needs the server to run with lower_case_table_names=1.

CREATE DATABASE IF NOT EXISTS `ventasdiarias` DEFAULT CHARACTER SET utf8mb4;
USE `ventasdiarias`;

CREATE TABLE IF NOT EXISTS `bloqueos_transacciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idterminal` INT NULL DEFAULT 0,
  `idtransaccion` VARCHAR(255) NULL DEFAULT '0',
  `mesa` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `categoria_plusvd` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `correlativo_general` (
  `id` INT NOT NULL,
  `correlativo` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `correlativo_terminal` (
  `id` INT NOT NULL,
  `correlativo` INT NULL DEFAULT 0,
  `tipodoc2` INT NULL DEFAULT 0,
  `tipodoc3` INT NULL DEFAULT 0,
  `tipodoc4` INT NULL DEFAULT 0,
  `tipodoc5` INT NULL DEFAULT 0,
  `tipodoc6` INT NULL DEFAULT 0,
  `tipodoc7` INT NULL DEFAULT 0,
  `tipodoc8` INT NULL DEFAULT 0,
  `tipodoc9` INT NULL DEFAULT 0,
  `tipodoc10` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `deta_monitor` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cant` VARCHAR(255) NULL DEFAULT '',
  `descript` VARCHAR(255) NULL DEFAULT '',
  `idmarcado` INT NULL DEFAULT 0,
  `secuencia` INT NULL DEFAULT 0,
  `tiempo` INT NULL DEFAULT 0,
  `mensaje` TINYINT(1) NULL DEFAULT 0,
  `barrado` TINYINT(1) NULL DEFAULT 0,
  `idplu` INT NULL DEFAULT 0,
  `id_enca_monitor` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `detalle_ordenmonitor` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `orden` VARCHAR(255) NULL DEFAULT '0',
  `cant` INT NULL DEFAULT 0,
  `mesa` VARCHAR(255) NULL DEFAULT '0',
  `tomado` DATETIME NULL DEFAULT NULL,
  `cocinado` VARCHAR(255) NULL DEFAULT '',
  `borrado_en_caja` VARCHAR(255) NULL DEFAULT '',
  `idmarcado` INT NULL DEFAULT 0,
  `monitores_id` INT NULL DEFAULT 0,
  `plus_id` INT NULL DEFAULT 0,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `cajero` VARCHAR(255) NULL DEFAULT '',
  `mesero` VARCHAR(255) NULL DEFAULT '',
  `tiempo_cocina` INT NULL DEFAULT 0,
  `destino` INT NULL DEFAULT 0,
  `enca_id` VARCHAR(255) NULL DEFAULT '0',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `disponibilidades_diarias` (
  `id` INT NOT NULL,
  `cant` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `enca_monitor` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cocinado` INT NULL DEFAULT 0,
  `id_monitor` INT NULL DEFAULT 0,
  `server` VARCHAR(255) NULL DEFAULT '',
  `tiempo_cocinado` DATETIME NULL DEFAULT NULL,
  `tiempo_entregado` DATETIME NULL DEFAULT NULL,
  `tomado` DATETIME NULL DEFAULT NULL,
  `tiempo` INT NULL DEFAULT 0,
  `recallid` INT NULL DEFAULT 0,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `id_enca` INT NULL DEFAULT 0,
  `orden_modificada` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `fecha_negocio` (
  `id` INT NOT NULL,
  `fecha` DATE NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `formas_de_pagovd` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `marcaciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `iduser` INT NULL DEFAULT 0,
  `job_code` INT NULL DEFAULT 0,
  `fecha` DATE NULL DEFAULT NULL,
  `entrada` DATETIME NULL DEFAULT NULL,
  `salida` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `notificaciondb` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `titulo` VARCHAR(255) NULL DEFAULT '',
  `mensaje` VARCHAR(500) NULL DEFAULT '',
  `sucursal` VARCHAR(255) NULL DEFAULT '',
  `direccion` VARCHAR(500) NULL DEFAULT '',
  `usuario_realizo` VARCHAR(255) NULL DEFAULT '',
  `usuario_autorizo` VARCHAR(255) NULL DEFAULT '',
  `id_transaccion` VARCHAR(255) NULL DEFAULT '0',
  `web_service` INT NULL DEFAULT 0,
  `id_tipo_notificacion` INT NULL DEFAULT 0,
  `fecha` DATE NULL DEFAULT NULL,
  `hora` VARCHAR(255) NULL DEFAULT '',
  `mesa` VARCHAR(255) NULL DEFAULT '0',
  `cliente_temp` VARCHAR(255) NULL DEFAULT '',
  `id_usuario_autorizo` INT NULL DEFAULT 0,
  `id_usuario_realizo` INT NULL DEFAULT 0,
  `fecha_transaccion` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `plusvd` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `subcategoria_pluvd_id` INT NULL DEFAULT 0,
  `servicio` TINYINT(1) NULL DEFAULT 0,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `registro_traslados` (
  `id` INT NOT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `retiros_depositos` (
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

CREATE TABLE IF NOT EXISTS `subcategoria_pluvd` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `categoria_plusvd_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `tempids` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_enca` INT NULL DEFAULT 0,
  `idterm` VARCHAR(255) NULL DEFAULT '0',
  `numdoc` VARCHAR(255) NULL DEFAULT '',
  `tipodoc` INT NULL DEFAULT 0,
  `idcajero` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `terminal_cajero` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_cajero_asignado` VARCHAR(255) NULL DEFAULT '0',
  `monto` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro1` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro2` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro3` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro4` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro5` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro6` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro7` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro8` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro9` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro10` DECIMAL(18,4) NULL DEFAULT 0,
  `tretiro1` VARCHAR(255) NULL DEFAULT '',
  `tretiro2` VARCHAR(255) NULL DEFAULT '',
  `tretiro3` VARCHAR(255) NULL DEFAULT '',
  `tretiro4` VARCHAR(255) NULL DEFAULT '',
  `tretiro5` VARCHAR(255) NULL DEFAULT '',
  `tretiro6` VARCHAR(255) NULL DEFAULT '',
  `tretiro7` VARCHAR(255) NULL DEFAULT '',
  `tretiro8` VARCHAR(255) NULL DEFAULT '',
  `tretiro9` VARCHAR(255) NULL DEFAULT '',
  `tretiro10` VARCHAR(255) NULL DEFAULT '',
  `id_terminal` INT NULL DEFAULT 0,
  `iduser1` INT NULL DEFAULT 0,
  `iduser2` INT NULL DEFAULT 0,
  `iduser3` INT NULL DEFAULT 0,
  `iduser4` INT NULL DEFAULT 0,
  `iduser5` INT NULL DEFAULT 0,
  `iduser6` INT NULL DEFAULT 0,
  `iduser7` INT NULL DEFAULT 0,
  `iduser8` INT NULL DEFAULT 0,
  `iduser9` INT NULL DEFAULT 0,
  `iduser10` INT NULL DEFAULT 0,
  `iduser11` INT NULL DEFAULT 0,
  `iduser12` INT NULL DEFAULT 0,
  `iduser13` INT NULL DEFAULT 0,
  `iduser14` INT NULL DEFAULT 0,
  `iduser15` INT NULL DEFAULT 0,
  `tretiro11` VARCHAR(255) NULL DEFAULT '',
  `tretiro12` VARCHAR(255) NULL DEFAULT '',
  `tretiro13` VARCHAR(255) NULL DEFAULT '',
  `tretiro14` VARCHAR(255) NULL DEFAULT '',
  `tretiro15` VARCHAR(255) NULL DEFAULT '',
  `retiro11` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro12` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro13` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro14` DECIMAL(18,4) NULL DEFAULT 0,
  `retiro15` DECIMAL(18,4) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `terminal_cajero_ediciones` (
  `id_terminal_cajero` INT NULL DEFAULT 0,
  `num_retiro` INT NULL DEFAULT 0,
  `hora` VARCHAR(255) NULL DEFAULT '',
  `valor_anterior` VARCHAR(255) NULL DEFAULT '',
  `nuevo_valor` VARCHAR(255) NULL DEFAULT '',
  `idusuario` INT NULL DEFAULT 0,
  `nombreusuario` VARCHAR(255) NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `tipo_docvd` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `operacion` VARCHAR(255) NULL DEFAULT '',
  `activo` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `updates_database` (
  `id` INT NOT NULL,
  `descripcion` VARCHAR(500) NULL DEFAULT '',
  `fecha` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `usuariosvd` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `venta_detalle_auditoria` (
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

-- One row per sale with an El Salvador DTE (FacturaElectronica.FacturaElectronicaElSalvador): the
-- document, its signature (a JWS, longer than 255) and the tax authority's answer.
CREATE TABLE IF NOT EXISTS `venta_detalle_factura_electronica` (
  `id_enca` INT NULL DEFAULT 0,
  `json` LONGTEXT NULL DEFAULT '',
  `firma` LONGTEXT NULL DEFAULT '',
  `codigo_generacion` VARCHAR(255) NULL DEFAULT '',
  `numero_control` VARCHAR(255) NULL DEFAULT '',
  `sello_recibido` VARCHAR(255) NULL DEFAULT '',
  `estado` VARCHAR(255) NULL DEFAULT '',
  `observaciones` TEXT NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- The same for a table created before those columns.
ALTER TABLE `venta_detalle_factura_electronica` MODIFY `firma` LONGTEXT NULL DEFAULT '',
  ADD COLUMN IF NOT EXISTS `codigo_generacion` VARCHAR(255) NULL DEFAULT '',
  ADD COLUMN IF NOT EXISTS `numero_control` VARCHAR(255) NULL DEFAULT '',
  ADD COLUMN IF NOT EXISTS `sello_recibido` VARCHAR(255) NULL DEFAULT '',
  ADD COLUMN IF NOT EXISTS `estado` VARCHAR(255) NULL DEFAULT '',
  ADD COLUMN IF NOT EXISTS `observaciones` TEXT NULL DEFAULT '';

CREATE TABLE IF NOT EXISTS `venta_detalle_pagos` (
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

CREATE TABLE IF NOT EXISTS `venta_detalle_pagos_resp` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_forma_pago` INT NULL DEFAULT 0,
  `valor` DOUBLE NULL DEFAULT 0,
  `id_encaventa` INT NULL DEFAULT 0,
  `no_transaccion` VARCHAR(255) NULL DEFAULT '0',
  `no_referencia` VARCHAR(255) NULL DEFAULT '0',
  `last_digit_card` VARCHAR(255) NULL DEFAULT '',
  `tipo_tarjeta` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `venta_detalle_plus` (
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

CREATE TABLE IF NOT EXISTS `venta_detalle_plus_senoritas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idsenorita` INT NULL DEFAULT 0,
  `senorita` VARCHAR(255) NULL DEFAULT '',
  `comision` DECIMAL(18,4) NULL DEFAULT 0,
  `consumo` DECIMAL(18,4) NULL DEFAULT 0,
  `borrado` TINYINT(1) NULL DEFAULT 0,
  `fechatrans` DATETIME NULL DEFAULT NULL,
  `idterminal` INT NULL DEFAULT 0,
  `iduser` INT NULL DEFAULT 0,
  `correlativo` INT NULL DEFAULT 0,
  `no_ficha` VARCHAR(255) NULL DEFAULT '0',
  `copia` INT NULL DEFAULT 0,
  `iddetaplu` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `venta_encabezado` (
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
-- Not cooked / closed / assigned yet is '0001-01-01 00:00:00' (selecciona_mesa_check writes it,
-- selecciona_mesa_check_listmode compares with it; the Z copies the times into the history as text).
ALTER TABLE `venta_encabezado` MODIFY `hora_cocinado` DATETIME NULL DEFAULT '0001-01-01 00:00:00',
  MODIFY `hora_cerro` DATETIME NULL DEFAULT '0001-01-01 00:00:00',
  MODIFY `hora_asignacion_motorista` DATETIME NULL DEFAULT '0001-01-01 00:00:00';

CREATE TABLE IF NOT EXISTS `ventas_descuentos` (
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

CREATE TABLE IF NOT EXISTS `z_detalle` (
  `id` INT NOT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
