-- silverpos: the main database (settings, catalogue, users and profiles, terminals, screens,
-- clients, hotel set-up). The program reaches it through root/conexion.conf (mysql.conexion,
-- JPA unit SilverposFXPU).
-- Tables and columns are the ones the program's SQL strings and JPA entities use. Every column
-- except the key allows NULL and has a default ('' for text, '0' for text the code reads as a
-- number, 0 for numbers), because the program's INSERTs name only some columns.
-- CREATE ... IF NOT EXISTS: loading the file again keeps the tables and rows already there.
-- Loaded by db/setup.sh, which also needs the server to run with lower_case_table_names=1.
-- Not created here: borrar_test, which the program creates itself at start
-- (SQL.VERIFICAR_TABLA_borrar_test, recorded as update 124 in updates_database).

CREATE DATABASE IF NOT EXISTS `silverpos` DEFAULT CHARACTER SET utf8mb4;
USE `silverpos`;

CREATE TABLE IF NOT EXISTS `bodegas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `categoria_materiaprima` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `categoria_plus` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `centro_costo` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `checkx` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `total` TINYINT(1) NULL DEFAULT 0,
  `serverx` TINYINT(1) NULL DEFAULT 0,
  `invitados` TINYINT(1) NULL DEFAULT 0,
  `orden` TINYINT(1) NULL DEFAULT 0,
  `mesa` TINYINT(1) NULL DEFAULT 0,
  `subtotal` TINYINT(1) NULL DEFAULT 0,
  `tax` TINYINT(1) NULL DEFAULT 0,
  `tip` TINYINT(1) NULL DEFAULT 0,
  `tamanoletra` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `clientes` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idweb` INT NULL DEFAULT 0,
  `editado` TINYINT(1) NULL DEFAULT 0,
  `codigo` VARCHAR(100) NULL DEFAULT '',
  `nombre` VARCHAR(100) NULL DEFAULT '',
  `primer_apellido` VARCHAR(100) NULL DEFAULT '',
  `segundo_apellido` VARCHAR(100) NULL DEFAULT '',
  `prefijo` VARCHAR(100) NULL DEFAULT '',
  `nombre_comercial` VARCHAR(100) NULL DEFAULT '',
  `razon_social` VARCHAR(500) NULL DEFAULT '',
  `razon_social_cod` VARCHAR(500) NULL DEFAULT '',
  `empresa` TINYINT(1) NULL DEFAULT 0,
  `direccion` VARCHAR(500) NULL DEFAULT '',
  `ciudad` VARCHAR(100) NULL DEFAULT '',
  `provincia_estado` VARCHAR(100) NULL DEFAULT '',
  `departamento_cod` VARCHAR(100) NULL DEFAULT '',
  `municipio_cod` VARCHAR(100) NULL DEFAULT '',
  `telefono` VARCHAR(100) NULL DEFAULT '',
  `telefono2` VARCHAR(100) NULL DEFAULT '',
  `email` VARCHAR(500) NULL DEFAULT '',
  `num_doc` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc_cod` VARCHAR(100) NULL DEFAULT '0',
  `pasaporte` VARCHAR(100) NULL DEFAULT '',
  `nit` VARCHAR(100) NULL DEFAULT '',
  `registro` VARCHAR(100) NULL DEFAULT '',
  `giro` VARCHAR(100) NULL DEFAULT '',
  `estado` INT NULL DEFAULT 0,
  `estado_civil` VARCHAR(100) NULL DEFAULT '',
  `sexo` INT NULL DEFAULT 0,
  `fecha_nacimiento` DATE NULL DEFAULT NULL,
  `fecha_expedicion` DATE NULL DEFAULT NULL,
  `fecha_creacion` DATETIME NULL DEFAULT NULL,
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `profesion` VARCHAR(100) NULL DEFAULT '',
  `cargo` VARCHAR(100) NULL DEFAULT '',
  `num_casa_apartamento` VARCHAR(100) NULL DEFAULT '0',
  `direccion_juridica` VARCHAR(500) NULL DEFAULT '',
  `tel_juridica` VARCHAR(100) NULL DEFAULT '',
  `email_juridica` VARCHAR(500) NULL DEFAULT '',
  `nit_juridica` VARCHAR(100) NULL DEFAULT '',
  `registro_juridica` VARCHAR(100) NULL DEFAULT '',
  `membresia` VARCHAR(100) NULL DEFAULT '',
  `id_tipomembresia` INT NULL DEFAULT 0,
  `referencia1` VARCHAR(100) NULL DEFAULT '',
  `referencia2` VARCHAR(100) NULL DEFAULT '',
  `referencia3` VARCHAR(100) NULL DEFAULT '',
  `vendedor` VARCHAR(100) NULL DEFAULT '',
  `lugar_efectuo_venta` INT NULL DEFAULT 0,
  `mecanico` TINYINT(1) NULL DEFAULT 0,
  `dependiente1` VARCHAR(100) NULL DEFAULT '',
  `dependiente2` VARCHAR(100) NULL DEFAULT '',
  `dependiente3` VARCHAR(100) NULL DEFAULT '',
  `nodependiente1` VARCHAR(100) NULL DEFAULT '',
  `nodependiente2` VARCHAR(100) NULL DEFAULT '',
  `nodependiente3` VARCHAR(100) NULL DEFAULT '',
  `no_noches_gratis` INT NULL DEFAULT 0,
  `no_tours` INT NULL DEFAULT 0,
  `no_masaje` INT NULL DEFAULT 0,
  `cuentasporcobrar` TINYINT(1) NULL DEFAULT 0,
  `maximobalance` DOUBLE NULL DEFAULT 0,
  `diasporfactura` INT NULL DEFAULT 0,
  `facturarconvencidas` TINYINT(1) NULL DEFAULT 0,
  `dir_referencia1` VARCHAR(100) NULL DEFAULT '',
  `dir_referencia2` VARCHAR(100) NULL DEFAULT '',
  `dir_referencia3` VARCHAR(100) NULL DEFAULT '',
  `dir_referencia4` VARCHAR(100) NULL DEFAULT '',
  `dir_referencia5` VARCHAR(100) NULL DEFAULT '',
  `dir_referencia6` VARCHAR(100) NULL DEFAULT '',
  `dir_nombre2` VARCHAR(100) NULL DEFAULT '',
  `dir_nombre3` VARCHAR(100) NULL DEFAULT '',
  `dir_nombre4` VARCHAR(100) NULL DEFAULT '',
  `dir_nombre5` VARCHAR(100) NULL DEFAULT '',
  `dir_nombre6` VARCHAR(100) NULL DEFAULT '',
  `dir_direccion2` VARCHAR(500) NULL DEFAULT '',
  `dir_direccion3` VARCHAR(500) NULL DEFAULT '',
  `dir_direccion4` VARCHAR(500) NULL DEFAULT '',
  `dir_direccion5` VARCHAR(500) NULL DEFAULT '',
  `dir_direccion6` VARCHAR(500) NULL DEFAULT '',
  `tipo_cliente` INT NULL DEFAULT 0,
  `id_tipo_doc` INT NULL DEFAULT 0,
  `nacionalidad` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `clientes_direcciones_domicilios` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `direccion` VARCHAR(500) NULL DEFAULT '',
  `referencia` VARCHAR(255) NULL DEFAULT '',
  `identificador` VARCHAR(255) NULL DEFAULT '0',
  `id_cliente` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `clientes_documentos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre_documento` VARCHAR(255) NULL DEFAULT '',
  `observacion` VARCHAR(500) NULL DEFAULT '',
  `documento` LONGBLOB NULL DEFAULT NULL,
  `id_cliente` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `descuentos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `nombre_corto` VARCHAR(255) NULL DEFAULT '',
  `valor` VARCHAR(255) NULL DEFAULT '0',
  `porcentual` TINYINT(1) NULL DEFAULT 0,
  `pidenombre` TINYINT(1) NULL DEFAULT 0,
  `pidenumero` TINYINT(1) NULL DEFAULT 0,
  `pidecliente` TINYINT(1) NULL DEFAULT 0,
  `numcopias` VARCHAR(255) NULL DEFAULT '',
  `digitacantidad` TINYINT(1) NULL DEFAULT 0,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `activo` TINYINT(1) NULL DEFAULT 0,
  `valorneto` TINYINT(1) NULL DEFAULT 0,
  `nivelseguridad` VARCHAR(255) NULL DEFAULT '0',
  `KeyCode` VARCHAR(255) NULL DEFAULT '',
  `tipo` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `deta_built_report` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idh` INT NULL DEFAULT 0,
  `texto` VARCHAR(500) NULL DEFAULT '',
  `texto2` VARCHAR(500) NULL DEFAULT '',
  `text3` VARCHAR(255) NULL DEFAULT '',
  `texto4` VARCHAR(500) NULL DEFAULT '',
  `font` VARCHAR(255) NULL DEFAULT '',
  `negrito` TINYINT(1) NULL DEFAULT 0,
  `aliniacion` INT NULL DEFAULT 0,
  `correlativo` INT NULL DEFAULT 0,
  `id_enca` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `deta_log` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_enca_log` INT NULL DEFAULT 0,
  `idlw` VARCHAR(255) NULL DEFAULT '0',
  `flog` VARCHAR(255) NULL DEFAULT '',
  `dlog` VARCHAR(255) NULL DEFAULT '',
  `codelog` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `deta_log2` (
  `id_detalog` INT NOT NULL,
  `y` VARCHAR(255) NOT NULL,
  `m` VARCHAR(255) NOT NULL,
  PRIMARY KEY (`id_detalog`, `y`, `m`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `deta_subrecetas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idencareceta` INT NULL DEFAULT 0,
  `idreceta` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `documentos_impresion` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(100) NULL DEFAULT '',
  `impresor` VARCHAR(100) NULL DEFAULT '',
  `tipo_archivo` INT NULL DEFAULT 0,
  `nombre_archivo` VARCHAR(100) NULL DEFAULT '',
  `archivo_jrxml` LONGTEXT NULL DEFAULT '',
  `celda_fecha` VARCHAR(100) NULL DEFAULT '',
  `celda_fecha_espacios` INT NULL DEFAULT 0,
  `celda_numdoc` VARCHAR(100) NULL DEFAULT '',
  `celda_numdoc_espacios` INT NULL DEFAULT 0,
  `celda_serie` VARCHAR(100) NULL DEFAULT '',
  `celda_serie_espacios` INT NULL DEFAULT 0,
  `celda_invitados` VARCHAR(100) NULL DEFAULT '',
  `celda_invitados_espacios` INT NULL DEFAULT 0,
  `celda_mesa` VARCHAR(100) NULL DEFAULT '',
  `celda_mesa_espacios` INT NULL DEFAULT 0,
  `celda_nombrecliente` VARCHAR(100) NULL DEFAULT '',
  `celda_nombrecliente_espacios` INT NULL DEFAULT 0,
  `celda_direccioncliente` VARCHAR(500) NULL DEFAULT '',
  `celda_direccioncliente_espacios` INT NULL DEFAULT 0,
  `celda_nitcliente` VARCHAR(100) NULL DEFAULT '',
  `celda_nitcliente_espacios` INT NULL DEFAULT 0,
  `celda_dptocliente` VARCHAR(100) NULL DEFAULT '',
  `celda_dptocliente_espacios` INT NULL DEFAULT 0,
  `celda_registrocliente` VARCHAR(100) NULL DEFAULT '',
  `celda_registrocliente_espacios` INT NULL DEFAULT 0,
  `celda_girocliente` VARCHAR(100) NULL DEFAULT '',
  `celda_girocliente_espacios` INT NULL DEFAULT 0,
  `celda_vendedor` VARCHAR(100) NULL DEFAULT '',
  `celda_vendedor_espacios` INT NULL DEFAULT 0,
  `celda_cajero` VARCHAR(100) NULL DEFAULT '',
  `celda_cajero_espacios` INT NULL DEFAULT 0,
  `celda_nterminal` VARCHAR(100) NULL DEFAULT '',
  `celda_nterminal_espacios` INT NULL DEFAULT 0,
  `celda_tipoorden` VARCHAR(100) NULL DEFAULT '',
  `celda_tipoorden_espacios` INT NULL DEFAULT 0,
  `celda_fechahora` VARCHAR(100) NULL DEFAULT '',
  `celda_fechaimpresion_espacios` INT NULL DEFAULT 0,
  `celda_hora` VARCHAR(100) NULL DEFAULT '',
  `celda_hora_espacio` INT NULL DEFAULT 0,
  `celda_fpago1` VARCHAR(100) NULL DEFAULT '',
  `celda_fpago2` VARCHAR(100) NULL DEFAULT '',
  `celda_observacion` VARCHAR(500) NULL DEFAULT '',
  `celda_observacionespacios` VARCHAR(500) NULL DEFAULT '',
  `celda_totalgeneral` VARCHAR(100) NULL DEFAULT '',
  `celda_total_letras` VARCHAR(100) NULL DEFAULT '',
  `celda_total_letras_espacios` VARCHAR(100) NULL DEFAULT '',
  `celda_propina` VARCHAR(100) NULL DEFAULT '',
  `celda_tax1` VARCHAR(100) NULL DEFAULT '',
  `celda_tax2` VARCHAR(100) NULL DEFAULT '',
  `celda_tax3` VARCHAR(100) NULL DEFAULT '',
  `celda_tax4` VARCHAR(100) NULL DEFAULT '',
  `celda_tax5` VARCHAR(100) NULL DEFAULT '',
  `celda_tax6` VARCHAR(100) NULL DEFAULT '',
  `celda_tax7` VARCHAR(100) NULL DEFAULT '',
  `celda_tax8` VARCHAR(100) NULL DEFAULT '',
  `celda_tax9` VARCHAR(100) NULL DEFAULT '',
  `celda_tax10` VARCHAR(100) NULL DEFAULT '',
  `numero_fila_inicia_detalle` VARCHAR(500) NULL DEFAULT '',
  `numero_fila_finaliza_detalle` VARCHAR(500) NULL DEFAULT '',
  `columna_cantidad` VARCHAR(100) NULL DEFAULT '',
  `columna_descripcion` VARCHAR(500) NULL DEFAULT '',
  `columna_preciounit` VARCHAR(100) NULL DEFAULT '',
  `columna_vtagravada` VARCHAR(100) NULL DEFAULT '',
  `columna_vtaexenta` VARCHAR(100) NULL DEFAULT '',
  `columna_descuento` VARCHAR(100) NULL DEFAULT '',
  `f1` VARCHAR(100) NULL DEFAULT '',
  `f2` VARCHAR(100) NULL DEFAULT '',
  `f3` VARCHAR(100) NULL DEFAULT '',
  `f4` VARCHAR(100) NULL DEFAULT '',
  `f5` VARCHAR(100) NULL DEFAULT '',
  `f6` VARCHAR(100) NULL DEFAULT '',
  `f7` VARCHAR(100) NULL DEFAULT '',
  `f8` VARCHAR(100) NULL DEFAULT '',
  `f9` VARCHAR(100) NULL DEFAULT '',
  `f10` VARCHAR(100) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `documentos_impresion_detaformulas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `formula` VARCHAR(255) NULL DEFAULT '',
  `id_enca` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `edificios` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `edificios_niveles` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `edificio_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `elsalvador_departamento` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `elsalvador_formasdepago` (
  `id` INT NOT NULL,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `elsalvador_giros` (
  `id` INT NOT NULL,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `elsalvador_municipio` (
  `id` INT NOT NULL,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `iddepartamento` VARCHAR(255) NULL DEFAULT '0',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `elsalvador_tipodoc` (
  `id` INT NOT NULL,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `enca_built_report` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `enca_log` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `logs` VARCHAR(255) NULL DEFAULT '',
  `idg` VARCHAR(255) NULL DEFAULT '0',
  `ide` VARCHAR(255) NULL DEFAULT '0',
  `ids` VARCHAR(255) NULL DEFAULT '0',
  `idsp` VARCHAR(255) NULL DEFAULT '0',
  `logg` VARCHAR(255) NULL DEFAULT '',
  `loge` VARCHAR(255) NULL DEFAULT '',
  `tipol` VARCHAR(255) NULL DEFAULT '',
  `date` DATETIME NULL DEFAULT NULL,
  `st` VARCHAR(255) NULL DEFAULT '',
  `mst` VARCHAR(255) NULL DEFAULT '',
  `p1` VARCHAR(255) NULL DEFAULT '',
  `p2` VARCHAR(255) NULL DEFAULT '',
  `p3` VARCHAR(255) NULL DEFAULT '',
  `p4` VARCHAR(255) NULL DEFAULT '',
  `p5` VARCHAR(255) NULL DEFAULT '',
  `p6` VARCHAR(255) NULL DEFAULT '',
  `p7` VARCHAR(255) NULL DEFAULT '',
  `p8` VARCHAR(255) NULL DEFAULT '',
  `idv` VARCHAR(255) NULL DEFAULT '0',
  `p9` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `enca_perfil` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `nivelSeguridad` VARCHAR(255) NULL DEFAULT '0',
  `base_pay_rate` VARCHAR(255) NULL DEFAULT '',
  `pos_auto_logout` VARCHAR(255) NULL DEFAULT '',
  `logout_after_trn` TINYINT(1) NULL DEFAULT 0,
  `recall_other_check` TINYINT(1) NULL DEFAULT 0,
  `recall_paid_check` TINYINT(1) NULL DEFAULT 0,
  `tender_checks` TINYINT(1) NULL DEFAULT 0,
  `tender_other_checks` TINYINT(1) NULL DEFAULT 0,
  `drawer_assignment` TINYINT(1) NULL DEFAULT 0,
  `tipped` TINYINT(1) NULL DEFAULT 0,
  `tip_share` TINYINT(1) NULL DEFAULT 0,
  `delivery_driver` TINYINT(1) NULL DEFAULT 0,
  `defaul_order_type` VARCHAR(255) NULL DEFAULT '0',
  `order_type_1` VARCHAR(255) NULL DEFAULT '0',
  `order_type_2` VARCHAR(255) NULL DEFAULT '0',
  `order_type_3` VARCHAR(255) NULL DEFAULT '0',
  `order_type_4` VARCHAR(255) NULL DEFAULT '0',
  `order_type_5` VARCHAR(255) NULL DEFAULT '0',
  `order_type_6` VARCHAR(255) NULL DEFAULT '0',
  `order_type_7` VARCHAR(255) NULL DEFAULT '0',
  `order_type_8` VARCHAR(255) NULL DEFAULT '0',
  `order_type_9` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_1` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_2` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_3` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_4` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_5` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_6` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_7` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_8` VARCHAR(255) NULL DEFAULT '0',
  `order_type_screen_9` VARCHAR(255) NULL DEFAULT '0',
  `default_screen` VARCHAR(255) NULL DEFAULT '0',
  `requiere_declarar_efectivo_al_corte` TINYINT(1) NULL DEFAULT 0,
  `ver_totalventa_en_llamarmesa` TINYINT(1) NULL DEFAULT 0,
  `requierecodigobarraparaserasignado` TINYINT(1) NULL DEFAULT 0,
  `acceso_productoventa` TINYINT(1) NULL DEFAULT 0,
  `acceso_usuarios` TINYINT(1) NULL DEFAULT 0,
  `acceso_pantallas` TINYINT(1) NULL DEFAULT 0,
  `acceso_impuestos` TINYINT(1) NULL DEFAULT 0,
  `acceso_tipodeorden` TINYINT(1) NULL DEFAULT 0,
  `acceso_formasdepago` TINYINT(1) NULL DEFAULT 0,
  `acceso_descuentos` TINYINT(1) NULL DEFAULT 0,
  `acceso_variables` TINYINT(1) NULL DEFAULT 0,
  `acceso_terminales` TINYINT(1) NULL DEFAULT 0,
  `acceso_exportarprogramacion` TINYINT(1) NULL DEFAULT 0,
  `acceso_fiscal` TINYINT(1) NULL DEFAULT 0,
  `acceso_configinventario` TINYINT(1) NULL DEFAULT 0,
  `acceso_reporteventas` TINYINT(1) NULL DEFAULT 0,
  `acceso_reporteutilidades` TINYINT(1) NULL DEFAULT 0,
  `acceso_reportecuentaporcobrar` TINYINT(1) NULL DEFAULT 0,
  `acceso_reportecuentasporpagar` TINYINT(1) NULL DEFAULT 0,
  `acceso_reporteinventariogeneral` TINYINT(1) NULL DEFAULT 0,
  `acceso_reporteinventariotipomovimiento` TINYINT(1) NULL DEFAULT 0,
  `acceso_reporteinventariokardex` TINYINT(1) NULL DEFAULT 0,
  `acceso_inv_fisico` TINYINT(1) NULL DEFAULT 0,
  `acceso_inv_producciones` TINYINT(1) NULL DEFAULT 0,
  `acceso_inv_reprocesarrecetas` TINYINT(1) NULL DEFAULT 0,
  `acceso_inv_recalcularcostos` TINYINT(1) NULL DEFAULT 0,
  `acceso_inv_proveedores` TINYINT(1) NULL DEFAULT 0,
  `op1` TINYINT(1) NULL DEFAULT 0,
  `op2` TINYINT(1) NULL DEFAULT 0,
  `op3` TINYINT(1) NULL DEFAULT 0,
  `op4` TINYINT(1) NULL DEFAULT 0,
  `op5` TINYINT(1) NULL DEFAULT 0,
  `op6` TINYINT(1) NULL DEFAULT 0,
  `op7` TINYINT(1) NULL DEFAULT 0,
  `op8` TINYINT(1) NULL DEFAULT 0,
  `op9` TINYINT(1) NULL DEFAULT 0,
  `op10` TINYINT(1) NULL DEFAULT 0,
  `op11` TINYINT(1) NULL DEFAULT 0,
  `op12` TINYINT(1) NULL DEFAULT 0,
  `op13` TINYINT(1) NULL DEFAULT 0,
  `op14` TINYINT(1) NULL DEFAULT 0,
  `op15` TINYINT(1) NULL DEFAULT 0,
  `op16` TINYINT(1) NULL DEFAULT 0,
  `op17` TINYINT(1) NULL DEFAULT 0,
  `op18` TINYINT(1) NULL DEFAULT 0,
  `op19` TINYINT(1) NULL DEFAULT 0,
  `op20` TINYINT(1) NULL DEFAULT 0,
  `op21` TINYINT(1) NULL DEFAULT 0,
  `op22` TINYINT(1) NULL DEFAULT 0,
  `op23` TINYINT(1) NULL DEFAULT 0,
  `acceso_hotel_habitaciones` TINYINT(1) NULL DEFAULT 0,
  `acceso_hotel_tarifas` TINYINT(1) NULL DEFAULT 0,
  `acceso_hotel_formatoreservas` TINYINT(1) NULL DEFAULT 0,
  `acceso_hotel_politicas` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `formas_de_pago` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `activo` TINYINT(1) NULL DEFAULT 0,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `valor` VARCHAR(255) NULL DEFAULT '0',
  `ncopias` INT NULL DEFAULT 0,
  `solicita_nombre` TINYINT(1) NULL DEFAULT 0,
  `solicita_numtransaccion` TINYINT(1) NULL DEFAULT 0,
  `abregaveta` TINYINT(1) NULL DEFAULT 0,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nivelseguridad` VARCHAR(255) NULL DEFAULT '0',
  `totaliza_en_formapago` VARCHAR(255) NULL DEFAULT '',
  `full_pay` TINYINT(1) NULL DEFAULT 0,
  `KeyCode` VARCHAR(255) NULL DEFAULT '',
  `food_stamp` TINYINT(1) NULL DEFAULT 0,
  `cc` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `funciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `funcion` VARCHAR(255) NULL DEFAULT '',
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nivel_seguridad` VARCHAR(255) NULL DEFAULT '0',
  `KeyCode` VARCHAR(255) NULL DEFAULT '',
  `idioma1` VARCHAR(255) NULL DEFAULT '0',
  `idioma2` VARCHAR(255) NULL DEFAULT '0',
  `idioma3` VARCHAR(255) NULL DEFAULT '0',
  `idioma4` VARCHAR(255) NULL DEFAULT '0',
  `idioma5` VARCHAR(255) NULL DEFAULT '0',
  `idioma6` VARCHAR(255) NULL DEFAULT '0',
  `idioma7` VARCHAR(255) NULL DEFAULT '0',
  `idioma8` VARCHAR(255) NULL DEFAULT '0',
  `idioma9` VARCHAR(255) NULL DEFAULT '0',
  `idioma10` VARCHAR(255) NULL DEFAULT '0',
  `nivel_seguridad2` VARCHAR(255) NULL DEFAULT '0',
  `pais` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `habitaciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `numero` VARCHAR(255) NULL DEFAULT '',
  `numero_camas` VARCHAR(255) NULL DEFAULT '',
  `activa` TINYINT(1) NULL DEFAULT 0,
  `aireacondicionado` TINYINT(1) NULL DEFAULT 0,
  `calefaccion` TINYINT(1) NULL DEFAULT 0,
  `tv` TINYINT(1) NULL DEFAULT 0,
  `cable` TINYINT(1) NULL DEFAULT 0,
  `aguacaliente` TINYINT(1) NULL DEFAULT 0,
  `escritorio` TINYINT(1) NULL DEFAULT 0,
  `cajafuerte` TINYINT(1) NULL DEFAULT 0,
  `serviciollamadas` TINYINT(1) NULL DEFAULT 0,
  `jacuzzi` TINYINT(1) NULL DEFAULT 0,
  `terraza` TINYINT(1) NULL DEFAULT 0,
  `especiales` TINYINT(1) NULL DEFAULT 0,
  `habitaciones_nivel_id` INT NULL DEFAULT 0,
  `habitaciones_tipo_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `habitaciones_equipamiento` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cantidad` VARCHAR(255) NULL DEFAULT '0',
  `equipamiento_id` INT NULL DEFAULT 0,
  `habitaciones_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `habitaciones_equipamiento_maestro` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `equipamiento` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `habitaciones_servicios` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `precio` VARCHAR(255) NULL DEFAULT '0',
  `idplu` INT NULL DEFAULT 0,
  `tipo_habitacion_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `habitaciones_servicios_impuestos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `habitaciones_impuestos_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `habitaciones_tipo` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `capacidad` INT NULL DEFAULT 0,
  `capacidad_maxima` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `horas_citas` (
  `id` INT NOT NULL,
  `rotulo` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_acuerdo` (
  `id` INT NOT NULL,
  `htmlconfirmacionreservacion` LONGTEXT NULL DEFAULT '',
  `politica` VARCHAR(255) NULL DEFAULT '',
  `titulo` VARCHAR(255) NULL DEFAULT '',
  `mensaje_pie` VARCHAR(500) NULL DEFAULT '',
  `facebook` VARCHAR(255) NULL DEFAULT '',
  `instagram` VARCHAR(255) NULL DEFAULT '',
  `tiktok` VARCHAR(255) NULL DEFAULT '',
  `youtube` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_origen_reservacion` (
  `id` INT NOT NULL,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `hotel_tarifas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `fecha_inicio` DATE NULL DEFAULT NULL,
  `fecha_fin` DATE NULL DEFAULT NULL,
  `activo` TINYINT(1) NULL DEFAULT 0,
  `id_servicio` INT NULL DEFAULT 0,
  `precio` VARCHAR(255) NULL DEFAULT '0',
  `precio_x_habitacion` TINYINT(1) NULL DEFAULT 0,
  `desc_primer_nino` VARCHAR(255) NULL DEFAULT '',
  `desc_tipo_primer_nino` TINYINT(1) NULL DEFAULT 0,
  `desc_mas_ninos` VARCHAR(255) NULL DEFAULT '',
  `desc_tipo_mas_ninos` TINYINT(1) NULL DEFAULT 0,
  `desc_jubilado` VARCHAR(255) NULL DEFAULT '',
  `desc_tipo_jubilado` TINYINT(1) NULL DEFAULT 0,
  `desc_huesped_adiccional` VARCHAR(255) NULL DEFAULT '',
  `desc_tipo_huesped_addicional` TINYINT(1) NULL DEFAULT 0,
  `desc_larga_estancia` VARCHAR(255) NULL DEFAULT '',
  `desc_tipo_larga_estancia` TINYINT(1) NULL DEFAULT 0,
  `desc_larga_estancia_mayor_a` VARCHAR(255) NULL DEFAULT '',
  `sup_uso_reducido` VARCHAR(255) NULL DEFAULT '',
  `sup_tipo_uso_reducido` TINYINT(1) NULL DEFAULT 0,
  `sup_corta_estancia` VARCHAR(255) NULL DEFAULT '',
  `sup_tipo_corta_estancia` TINYINT(1) NULL DEFAULT 0,
  `sup_corta_estancia_mayor_a` VARCHAR(255) NULL DEFAULT '',
  `sup_fin_semana` VARCHAR(255) NULL DEFAULT '',
  `sup_tipo_fin_semana` TINYINT(1) NULL DEFAULT 0,
  `viernes` TINYINT(1) NULL DEFAULT 0,
  `sabado` TINYINT(1) NULL DEFAULT 0,
  `domingo` TINYINT(1) NULL DEFAULT 0,
  `id_tipohabitacion` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `impresores_despacho` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `copias` INT NULL DEFAULT 0,
  `id_term_server` VARCHAR(255) NULL DEFAULT '0',
  `backup_printer` VARCHAR(255) NULL DEFAULT '',
  `propmt_redirect` TINYINT(1) NULL DEFAULT 0,
  `top_message1` VARCHAR(255) NULL DEFAULT '',
  `top_message2` VARCHAR(255) NULL DEFAULT '',
  `top_message3` VARCHAR(255) NULL DEFAULT '',
  `top_message4` VARCHAR(255) NULL DEFAULT '',
  `top_message5` VARCHAR(255) NULL DEFAULT '',
  `top_message6` VARCHAR(255) NULL DEFAULT '',
  `top_message7` VARCHAR(255) NULL DEFAULT '',
  `top_message8` VARCHAR(255) NULL DEFAULT '',
  `top_message9` VARCHAR(255) NULL DEFAULT '',
  `top_message1_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message2_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message3_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message4_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message5_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message6_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message7_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message8_tipo` TINYINT(1) NULL DEFAULT 0,
  `top_message9_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message1` VARCHAR(255) NULL DEFAULT '',
  `bot_message2` VARCHAR(255) NULL DEFAULT '',
  `bot_message3` VARCHAR(255) NULL DEFAULT '',
  `bot_message4` VARCHAR(255) NULL DEFAULT '',
  `bot_message5` VARCHAR(255) NULL DEFAULT '',
  `bot_message6` VARCHAR(255) NULL DEFAULT '',
  `bot_message7` VARCHAR(255) NULL DEFAULT '',
  `bot_message8` VARCHAR(255) NULL DEFAULT '',
  `bot_message9` VARCHAR(255) NULL DEFAULT '',
  `bot_message1_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message2_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message3_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message4_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message5_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message6_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message7_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message8_tipo` TINYINT(1) NULL DEFAULT 0,
  `bot_message9_tipo` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `impresores_despacho_opciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `ip` VARCHAR(255) NULL DEFAULT '',
  `idprinter` INT NULL DEFAULT 0,
  `idterm` VARCHAR(255) NULL DEFAULT '0',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `impresores_type` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `margen_encabezado` VARCHAR(255) NULL DEFAULT '',
  `margen_pie` VARCHAR(255) NULL DEFAULT '',
  `margen_izquierdo` VARCHAR(255) NULL DEFAULT '',
  `papel_ancho` VARCHAR(255) NULL DEFAULT '',
  `codigo_cortar_papel` VARCHAR(255) NULL DEFAULT '',
  `codigo_abrir_gaveta` VARCHAR(255) NULL DEFAULT '',
  `caracteres_maximos_f1` VARCHAR(255) NULL DEFAULT '',
  `caracteres_maximos_f2` VARCHAR(255) NULL DEFAULT '',
  `caracteres_maximos_f3` VARCHAR(255) NULL DEFAULT '',
  `margen_espacio_f1` VARCHAR(255) NULL DEFAULT '',
  `margen_espacio_f2` VARCHAR(255) NULL DEFAULT '',
  `margen_espacio_f3` VARCHAR(255) NULL DEFAULT '',
  `papel_alto` VARCHAR(255) NULL DEFAULT '',
  `roll` TINYINT(1) NULL DEFAULT 0,
  `codigo_abrir_gaveta2` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `impuestos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `valor` DECIMAL(18,4) NULL DEFAULT 0,
  `Propina` TINYINT(1) NULL DEFAULT 0,
  `inclusivo` TINYINT(1) NULL DEFAULT 0,
  `nombre_recibo` VARCHAR(255) NULL DEFAULT '',
  `identificador` VARCHAR(255) NULL DEFAULT '0',
  `imprimir_tax_inclusivo` TINYINT(1) NULL DEFAULT 0,
  `texto_solicitar_firma` VARCHAR(500) NULL DEFAULT '',
  `siempre_imprimir_identificador` INT NULL DEFAULT 0,
  `sobrevalorneto` TINYINT(1) NULL DEFAULT 0,
  `clientet1` TINYINT(1) NULL DEFAULT 0,
  `clientet2` TINYINT(1) NULL DEFAULT 0,
  `clientet3` TINYINT(1) NULL DEFAULT 0,
  `aplicable_valor_neto_mayores_a` DECIMAL(18,4) NULL DEFAULT 0,
  `tipo` INT NULL DEFAULT 0,
  `cod_dte_ElSalvador` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ingrediente` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `activo` TINYINT(1) NULL DEFAULT 0,
  `codigo_barra` VARCHAR(255) NULL DEFAULT '',
  `requisicion` TINYINT(1) NULL DEFAULT 0,
  `ubicacion` VARCHAR(255) NULL DEFAULT '',
  `min` INT NULL DEFAULT 0,
  `max` INT NULL DEFAULT 0,
  `costo` DECIMAL(18,4) NULL DEFAULT 0,
  `subcategoria_materiaprima_id` INT NULL DEFAULT 0,
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ingrediente_proveedores` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo_barra` VARCHAR(255) NULL DEFAULT '',
  `ingrediente_id` INT NULL DEFAULT 0,
  `proveedores_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ingrediente_receta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `ingrediente_id` INT NULL DEFAULT 0,
  `receta_enca_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ingrediente_unidadmedida` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `ingrediente_id` INT NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `inv_operacion_config` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_usuario` INT NULL DEFAULT 0,
  `operacion_nombre` VARCHAR(255) NULL DEFAULT '',
  `operacion_descripcion` VARCHAR(500) NULL DEFAULT '',
  `operacion_observacion` TINYINT(1) NULL DEFAULT 0,
  `correlativo_automatico` TINYINT(1) NULL DEFAULT 0,
  `tipo_operacion` INT NULL DEFAULT 0,
  `solicita_destino` TINYINT(1) NULL DEFAULT 0,
  `solicita_proveedor` TINYINT(1) NULL DEFAULT 0,
  `solicita_cuentas_por_pagar` TINYINT(1) NULL DEFAULT 0,
  `solicita_tipo_doc` TINYINT(1) NULL DEFAULT 0,
  `fijar_tipo_doc` TINYINT(1) NULL DEFAULT 0,
  `id_tipo_doc` VARCHAR(255) NULL DEFAULT '0',
  `impuesto` TINYINT(1) NULL DEFAULT 0,
  `requisicion` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo1` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo2` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo3` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo4` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo5` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo6` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo7` TINYINT(1) NULL DEFAULT 0,
  `solicita_txt_campo8` TINYINT(1) NULL DEFAULT 0,
  `txt_nom_campo1` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo2` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo3` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo4` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo5` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo6` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo7` VARCHAR(255) NULL DEFAULT '',
  `txt_nom_campo8` VARCHAR(255) NULL DEFAULT '',
  `requerido_txt_campo1` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo2` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo3` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo4` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo5` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo6` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo7` TINYINT(1) NULL DEFAULT 0,
  `requerido_txt_campo8` TINYINT(1) NULL DEFAULT 0,
  `deta_mostrar_costo_prod` TINYINT(1) NULL DEFAULT 0,
  `deta_lotes` TINYINT(1) NULL DEFAULT 0,
  `deta_lotes_vencimiento` TINYINT(1) NULL DEFAULT 0,
  `security_eliminar` VARCHAR(255) NULL DEFAULT '',
  `security_guardar` VARCHAR(255) NULL DEFAULT '',
  `security_modificar` VARCHAR(255) NULL DEFAULT '',
  `security_imprimir` VARCHAR(255) NULL DEFAULT '',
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

CREATE TABLE IF NOT EXISTS `key_codes` (
  `id` INT NOT NULL,
  `key_code` VARCHAR(255) NOT NULL,
  PRIMARY KEY (`id`, `key_code`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `logs` (
  `fld` VARCHAR(255) NULL DEFAULT '',
  `log` VARCHAR(255) NULL DEFAULT ''
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `meal_period_setup` (
  `id` INT NOT NULL AUTO_INCREMENT,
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

CREATE TABLE IF NOT EXISTS `membresias` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `noches` VARCHAR(255) NULL DEFAULT '',
  `masajes` VARCHAR(255) NULL DEFAULT '',
  `tours` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `modificadores_deta` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `orden` INT NULL DEFAULT 0,
  `precio` DECIMAL(18,4) NULL DEFAULT 0,
  `precio_plu` TINYINT(1) NULL DEFAULT 0,
  `id_plu` INT NULL DEFAULT 0,
  `modificadores_enca_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `modificadores_enca` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `id_screen` VARCHAR(255) NULL DEFAULT '0',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `modulos` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `monitores` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `ip` VARCHAR(255) NULL DEFAULT '',
  `redireccion` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `motoristas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `telefono` VARCHAR(255) NULL DEFAULT '',
  `activo` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `paises_web` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `pais` VARCHAR(255) NULL DEFAULT '0',
  `factura_electronica` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `plu_delyvery` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `idplu` INT NULL DEFAULT 0,
  `iddelyvery` VARCHAR(255) NULL DEFAULT '0',
  `receta` VARCHAR(255) NULL DEFAULT '',
  `fechacreacion` DATE NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `plus` (
  `id` INT NOT NULL,
  `nombre` VARCHAR(100) NULL DEFAULT '',
  `nombre_corto` VARCHAR(100) NULL DEFAULT '',
  `codigo` VARCHAR(100) NULL DEFAULT '',
  `codigo_barra` VARCHAR(100) NULL DEFAULT '',
  `subcategoria_plu_id` INT NULL DEFAULT 0,
  `precio1` DECIMAL(18,4) NULL DEFAULT 0,
  `precio2` DECIMAL(18,4) NULL DEFAULT 0,
  `precio3` DECIMAL(18,4) NULL DEFAULT 0,
  `digite_precio4` TINYINT(1) NULL DEFAULT 0,
  `solicita_precio` TINYINT(1) NULL DEFAULT 0,
  `precios_como_modificador` TINYINT(1) NULL DEFAULT 0,
  `vender_x_peso` TINYINT(1) NULL DEFAULT 0,
  `metodo_peso` INT NULL DEFAULT 0,
  `no_print_umedida_factura` TINYINT(1) NULL DEFAULT 0,
  `solo_modificador` TINYINT(1) NULL DEFAULT 0,
  `solicita_nombre` TINYINT(1) NULL DEFAULT 0,
  `aplica_propina` TINYINT(1) NULL DEFAULT 0,
  `aplica_descuentos` TINYINT(1) NULL DEFAULT 0,
  `tipo_venta` VARCHAR(100) NULL DEFAULT '',
  `tiempo_preparacion` VARCHAR(100) NULL DEFAULT '',
  `comision_cajero` DECIMAL(18,4) NULL DEFAULT 0,
  `comision_mesero` DECIMAL(18,4) NULL DEFAULT 0,
  `activo` TINYINT(1) NULL DEFAULT 0,
  `contabilizar` TINYINT(1) NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  `solo_icono` TINYINT(1) NULL DEFAULT 0,
  `nivel_seguridad` VARCHAR(100) NULL DEFAULT '0',
  `precio2_nivelserguridad` VARCHAR(100) NULL DEFAULT '0',
  `precio3_nivelserguridad` VARCHAR(100) NULL DEFAULT '0',
  `precio4_nivelserguridad` VARCHAR(100) NULL DEFAULT '0',
  `impresor1` TINYINT(1) NULL DEFAULT 0,
  `impresor2` TINYINT(1) NULL DEFAULT 0,
  `impresor3` TINYINT(1) NULL DEFAULT 0,
  `impresor4` TINYINT(1) NULL DEFAULT 0,
  `impresor5` TINYINT(1) NULL DEFAULT 0,
  `impresor6` TINYINT(1) NULL DEFAULT 0,
  `impresor7` TINYINT(1) NULL DEFAULT 0,
  `impresor8` TINYINT(1) NULL DEFAULT 0,
  `impresor9` TINYINT(1) NULL DEFAULT 0,
  `impresor10` TINYINT(1) NULL DEFAULT 0,
  `nivel_precio_id1` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio1` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id2` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio2` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id3` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio3` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id4` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio4` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id5` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio5` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id6` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio6` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id7` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio7` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id8` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio8` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio_id9` VARCHAR(100) NULL DEFAULT '0',
  `nivel_precio9` VARCHAR(100) NULL DEFAULT '0',
  `add_on_price` TINYINT(1) NULL DEFAULT 0,
  `rollup_pricing` TINYINT(1) NULL DEFAULT 0,
  `prefix_price` TINYINT(1) NULL DEFAULT 0,
  `no_taxable` TINYINT(1) NULL DEFAULT 0,
  `f_s_qualified` TINYINT(1) NULL DEFAULT 0,
  `wic_aproved` TINYINT(1) NULL DEFAULT 0,
  `size1` TINYINT(1) NULL DEFAULT 0,
  `size2` TINYINT(1) NULL DEFAULT 0,
  `size3` TINYINT(1) NULL DEFAULT 0,
  `size4` TINYINT(1) NULL DEFAULT 0,
  `size5` TINYINT(1) NULL DEFAULT 0,
  `size6` TINYINT(1) NULL DEFAULT 0,
  `size7` TINYINT(1) NULL DEFAULT 0,
  `size8` TINYINT(1) NULL DEFAULT 0,
  `size9` TINYINT(1) NULL DEFAULT 0,
  `stay_down_size` TINYINT(1) NULL DEFAULT 0,
  `mod1` VARCHAR(100) NULL DEFAULT '0',
  `mod1_cant` VARCHAR(100) NULL DEFAULT '',
  `mod2` VARCHAR(100) NULL DEFAULT '0',
  `mod2_cant` VARCHAR(100) NULL DEFAULT '',
  `mod3` VARCHAR(100) NULL DEFAULT '0',
  `mod3_cant` VARCHAR(100) NULL DEFAULT '',
  `mod4` VARCHAR(100) NULL DEFAULT '0',
  `mod4_cant` VARCHAR(100) NULL DEFAULT '',
  `mod5` VARCHAR(100) NULL DEFAULT '0',
  `mod5_cant` VARCHAR(100) NULL DEFAULT '',
  `mod7` VARCHAR(100) NULL DEFAULT '0',
  `mod7_cant` VARCHAR(100) NULL DEFAULT '',
  `mod8` VARCHAR(100) NULL DEFAULT '0',
  `mod8_cant` VARCHAR(100) NULL DEFAULT '',
  `mod9` VARCHAR(100) NULL DEFAULT '0',
  `mod9_cant` VARCHAR(100) NULL DEFAULT '',
  `mod10` VARCHAR(100) NULL DEFAULT '0',
  `mod10_cant` VARCHAR(100) NULL DEFAULT '',
  `restrict_by_mp` TINYINT(1) NULL DEFAULT 0,
  `mp1` TINYINT(1) NULL DEFAULT 0,
  `mp2` TINYINT(1) NULL DEFAULT 0,
  `mp3` TINYINT(1) NULL DEFAULT 0,
  `mp4` TINYINT(1) NULL DEFAULT 0,
  `mp5` TINYINT(1) NULL DEFAULT 0,
  `mp6` TINYINT(1) NULL DEFAULT 0,
  `mp7` TINYINT(1) NULL DEFAULT 0,
  `mp8` TINYINT(1) NULL DEFAULT 0,
  `mp9` TINYINT(1) NULL DEFAULT 0,
  `monitor1` TINYINT(1) NULL DEFAULT 0,
  `monitor2` TINYINT(1) NULL DEFAULT 0,
  `monitor3` TINYINT(1) NULL DEFAULT 0,
  `monitor4` TINYINT(1) NULL DEFAULT 0,
  `monitor5` TINYINT(1) NULL DEFAULT 0,
  `monitor6` TINYINT(1) NULL DEFAULT 0,
  `monitor7` TINYINT(1) NULL DEFAULT 0,
  `monitor8` TINYINT(1) NULL DEFAULT 0,
  `monitor9` TINYINT(1) NULL DEFAULT 0,
  `monitor10` TINYINT(1) NULL DEFAULT 0,
  `recipe_id` INT NULL DEFAULT 0,
  `mod1_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod2_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod3_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod4_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod5_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod6_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod7_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod8_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod9_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod10_tipo` VARCHAR(100) NULL DEFAULT '',
  `mod6` VARCHAR(100) NULL DEFAULT '0',
  `mod6_cant` VARCHAR(100) NULL DEFAULT '',
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  `idpromo` VARCHAR(100) NULL DEFAULT '0',
  `negativo` TINYINT(1) NULL DEFAULT 0,
  `ahorro` DECIMAL(18,4) NULL DEFAULT 0,
  `xcashier` TINYINT(1) NULL DEFAULT 0,
  `instrucciones1` VARCHAR(100) NULL DEFAULT '',
  `instrucciones2` VARCHAR(100) NULL DEFAULT '',
  `instrucciones3` VARCHAR(100) NULL DEFAULT '',
  `instrucciones4` VARCHAR(100) NULL DEFAULT '',
  `instrucciones5` VARCHAR(100) NULL DEFAULT '',
  `instrucciones6` VARCHAR(100) NULL DEFAULT '',
  `instrucciones7` VARCHAR(100) NULL DEFAULT '',
  `instrucciones8` VARCHAR(100) NULL DEFAULT '',
  `instrucciones9` VARCHAR(100) NULL DEFAULT '',
  `instrucciones10` VARCHAR(100) NULL DEFAULT '',
  `x1` TINYINT(1) NULL DEFAULT 0,
  `xemployee` TINYINT(1) NULL DEFAULT 0,
  `xterminal` TINYINT(1) NULL DEFAULT 0,
  `servicio` TINYINT(1) NULL DEFAULT 0,
  `reportarinventarioa` INT NULL DEFAULT 0,
  `cantidadreportar` DOUBLE NULL DEFAULT 0,
  `nsenoritas` INT NULL DEFAULT 0,
  `minsenoritas` INT NULL DEFAULT 0,
  `comisionsenoritas` DECIMAL(18,4) NULL DEFAULT 0,
  `comisionsenoritaobligatoria` TINYINT(1) NULL DEFAULT 0,
  `imprimirsoloconitemprincipal` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `plus_nosucursal` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_plu` INT NULL DEFAULT 0,
  `id_sucursal` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `plus_precios` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_plu` INT NULL DEFAULT 0,
  `precio1` DOUBLE NULL DEFAULT 0,
  `precio2` DOUBLE NULL DEFAULT 0,
  `precio3` DOUBLE NULL DEFAULT 0,
  `id_sucursal` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `plus_solosucursal` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `id_plu` INT NULL DEFAULT 0,
  `id_sucursal` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `price_level` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `type_order1` TINYINT(1) NULL DEFAULT 0,
  `type_order2` TINYINT(1) NULL DEFAULT 0,
  `type_order3` TINYINT(1) NULL DEFAULT 0,
  `type_order4` TINYINT(1) NULL DEFAULT 0,
  `type_order5` TINYINT(1) NULL DEFAULT 0,
  `type_order6` TINYINT(1) NULL DEFAULT 0,
  `type_order7` TINYINT(1) NULL DEFAULT 0,
  `type_order8` TINYINT(1) NULL DEFAULT 0,
  `start_date` DATE NULL DEFAULT NULL,
  `end_date` DATE NULL DEFAULT NULL,
  `disabled` TINYINT(1) NULL DEFAULT 0,
  `lunes_hora_inicio` VARCHAR(255) NULL DEFAULT '',
  `martes_hora_inicio` VARCHAR(255) NULL DEFAULT '',
  `miercoles_hora_inicio` VARCHAR(255) NULL DEFAULT '',
  `jueves_hora_inicio` VARCHAR(255) NULL DEFAULT '',
  `viernes_hora_inicio` VARCHAR(255) NULL DEFAULT '',
  `sabado_hora_inicio` VARCHAR(255) NULL DEFAULT '',
  `domingo_hora_inicio` VARCHAR(255) NULL DEFAULT '',
  `lunes_hora_fin` VARCHAR(255) NULL DEFAULT '',
  `martes_hora_fin` VARCHAR(255) NULL DEFAULT '',
  `miercoles_hora_fin` VARCHAR(255) NULL DEFAULT '',
  `jueves_hora_fin` VARCHAR(255) NULL DEFAULT '',
  `viernes_hora_fin` VARCHAR(255) NULL DEFAULT '',
  `sabado_hora_fin` VARCHAR(255) NULL DEFAULT '',
  `domingo_hora_fin` VARCHAR(255) NULL DEFAULT '',
  `centro_costo` VARCHAR(255) NULL DEFAULT '',
  `KeyCode` VARCHAR(255) NULL DEFAULT '',
  `nivelseguridad` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `printers_bar` (
  `id` INT NOT NULL,
  `bar5` VARCHAR(255) NULL DEFAULT '',
  `bar2` VARCHAR(255) NULL DEFAULT '',
  `bar3` VARCHAR(255) NULL DEFAULT '',
  `bar4` VARCHAR(255) NULL DEFAULT '',
  `bar1` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `promociones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `activo` TINYINT(1) NULL DEFAULT 0,
  `tipo` INT NULL DEFAULT 0,
  `cantidad` INT NULL DEFAULT 0,
  `cantidad2` INT NULL DEFAULT 0,
  `cantidad3` INT NULL DEFAULT 0,
  `cantidad4` INT NULL DEFAULT 0,
  `cantidad5` INT NULL DEFAULT 0,
  `cantidad6` INT NULL DEFAULT 0,
  `cantidad7` INT NULL DEFAULT 0,
  `precio` DECIMAL(18,4) NULL DEFAULT 0,
  `precio2` DECIMAL(18,4) NULL DEFAULT 0,
  `precio3` DECIMAL(18,4) NULL DEFAULT 0,
  `precio4` DECIMAL(18,4) NULL DEFAULT 0,
  `precio5` DECIMAL(18,4) NULL DEFAULT 0,
  `precio6` DECIMAL(18,4) NULL DEFAULT 0,
  `precio7` DECIMAL(18,4) NULL DEFAULT 0,
  `peso1` DECIMAL(18,4) NULL DEFAULT 0,
  `peso2` DECIMAL(18,4) NULL DEFAULT 0,
  `peso3` DECIMAL(18,4) NULL DEFAULT 0,
  `peso4` DECIMAL(18,4) NULL DEFAULT 0,
  `peso5` DECIMAL(18,4) NULL DEFAULT 0,
  `peso6` DECIMAL(18,4) NULL DEFAULT 0,
  `peso7` DECIMAL(18,4) NULL DEFAULT 0,
  `reduccion_precio` VARCHAR(255) NULL DEFAULT '',
  `tipo_reduccion` INT NULL DEFAULT 0,
  `a_cual_aplica` INT NULL DEFAULT 0,
  `stay_down` TINYINT(1) NULL DEFAULT 0,
  `promocantidad` TINYINT(1) NULL DEFAULT 0,
  `fecha_inicio` DATE NULL DEFAULT NULL,
  `fecha_fin` DATE NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `proveedores` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `giro` VARCHAR(255) NULL DEFAULT '',
  `nit` VARCHAR(255) NULL DEFAULT '',
  `registro` VARCHAR(255) NULL DEFAULT '',
  `direccion` VARCHAR(500) NULL DEFAULT '',
  `telefonos` VARCHAR(255) NULL DEFAULT '',
  `correo` VARCHAR(500) NULL DEFAULT '',
  `contacto` VARCHAR(255) NULL DEFAULT '',
  `dias_cuentas_pagar` VARCHAR(255) NULL DEFAULT '',
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `receta_deta` (
  `id` INT NULL DEFAULT 0,
  `iddeta_receta` INT NOT NULL AUTO_INCREMENT,
  `cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `bodegas_id` INT NULL DEFAULT 0,
  `enca_receta_id` INT NULL DEFAULT 0,
  `unidad_medida_id` INT NULL DEFAULT 0,
  `ingrediente_id` INT NULL DEFAULT 0,
  PRIMARY KEY (`iddeta_receta`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `receta_enca` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `descripcion` VARCHAR(500) NULL DEFAULT '',
  `requisicion` INT NULL DEFAULT 0,
  `rendimiento` VARCHAR(255) NULL DEFAULT '0',
  `requisicion_ingrediente` INT NULL DEFAULT 0,
  `requisicion_unidad_medida` INT NULL DEFAULT 0,
  `costo_ideal` DOUBLE NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `receta_subrecetas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `cantidad` DECIMAL(18,4) NULL DEFAULT 0,
  `receta_enca` INT NULL DEFAULT 0,
  `sub_receta` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `reportes` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `nivel_seguridad` VARCHAR(255) NULL DEFAULT '0',
  `KeyCode` VARCHAR(255) NULL DEFAULT '',
  `idioma1` VARCHAR(255) NULL DEFAULT '0',
  `idioma2` VARCHAR(255) NULL DEFAULT '0',
  `idioma3` VARCHAR(255) NULL DEFAULT '0',
  `idioma4` VARCHAR(255) NULL DEFAULT '0',
  `idioma5` VARCHAR(255) NULL DEFAULT '0',
  `idioma6` VARCHAR(255) NULL DEFAULT '0',
  `idioma7` VARCHAR(255) NULL DEFAULT '0',
  `idioma8` VARCHAR(255) NULL DEFAULT '0',
  `idioma9` VARCHAR(255) NULL DEFAULT '0',
  `idioma10` VARCHAR(255) NULL DEFAULT '0',
  `nivel_seguridad2` VARCHAR(255) NULL DEFAULT '0',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `salon_mesas` (
  `ID` INT NOT NULL AUTO_INCREMENT,
  `mesa` VARCHAR(255) NULL DEFAULT '0',
  `layout_y` VARCHAR(255) NULL DEFAULT '',
  `layout_x` VARCHAR(255) NULL DEFAULT '',
  `fitheigth` VARCHAR(255) NULL DEFAULT '',
  `fitwidth` VARCHAR(255) NULL DEFAULT '',
  `rotate` VARCHAR(255) NULL DEFAULT '',
  `ImagenMesa` LONGTEXT NULL DEFAULT '',
  `llamar_screen_al_terminar` VARCHAR(255) NULL DEFAULT '0',
  `id_sceen` INT NULL DEFAULT 0,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `screen_detailms` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `layout_x` VARCHAR(255) NULL DEFAULT '',
  `layout_y` VARCHAR(255) NULL DEFAULT '',
  `fitwidth` VARCHAR(255) NULL DEFAULT '',
  `fitheigth` VARCHAR(255) NULL DEFAULT '',
  `rotate` VARCHAR(255) NULL DEFAULT '',
  `imagen` LONGBLOB NULL DEFAULT NULL,
  `idscreen` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `screenbottonshape` (
  `id` INT NOT NULL,
  `layout_y` VARCHAR(255) NULL DEFAULT '',
  `layout_x` VARCHAR(255) NULL DEFAULT '',
  `fitheigth` VARCHAR(255) NULL DEFAULT '',
  `fitweigth` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `screens` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `grid` TINYINT(1) NULL DEFAULT 0,
  `template` TINYINT(1) NULL DEFAULT 0,
  `exit_after` VARCHAR(255) NULL DEFAULT '',
  `bitmap` LONGBLOB NULL DEFAULT NULL,
  `color` VARCHAR(255) NULL DEFAULT '',
  `nivel_seguridad` VARCHAR(255) NULL DEFAULT '0',
  `nbotones` INT NULL DEFAULT 0,
  `totalidbotones` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `screens_botones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `bitmap` LONGBLOB NULL DEFAULT NULL,
  `id_tipo` VARCHAR(255) NULL DEFAULT '0',
  `tipo` VARCHAR(255) NULL DEFAULT '0',
  `caption` TINYINT(1) NULL DEFAULT 0,
  `color_boton` VARCHAR(255) NULL DEFAULT '',
  `color_letra` VARCHAR(255) NULL DEFAULT '',
  `tamano_letra` VARCHAR(255) NULL DEFAULT '',
  `bold` TINYINT(1) NULL DEFAULT 0,
  `layout_y` VARCHAR(255) NULL DEFAULT '',
  `layout_x` VARCHAR(255) NULL DEFAULT '',
  `fitheigth` VARCHAR(255) NULL DEFAULT '',
  `fitwidth` VARCHAR(255) NULL DEFAULT '',
  `llamar_screen_al_terminar` VARCHAR(255) NULL DEFAULT '0',
  `circular` TINYINT(1) NULL DEFAULT 0,
  `transparente` TINYINT(1) NULL DEFAULT 0,
  `nshape` INT NULL DEFAULT 0,
  `procesado` TINYINT(1) NULL DEFAULT 0,
  `indice` INT NULL DEFAULT 0,
  `id_screen` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `senoritas` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `correlativo` INT NULL DEFAULT 0,
  `bebidas` INT NULL DEFAULT 0,
  `activo` TINYINT(1) NULL DEFAULT 0,
  `disponible` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `soportes` (
  `id` INT NOT NULL,
  `empresa` TINYINT(1) NULL DEFAULT 0,
  `info` VARCHAR(500) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `subcategoria_materiaprima` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `categoria_materiaprima_id` INT NULL DEFAULT 0,
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `subcategoria_plu` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `categoria_plus_id` INT NULL DEFAULT 0,
  `xusage` VARCHAR(255) NULL DEFAULT '',
  `screen_link` VARCHAR(255) NULL DEFAULT '0',
  `Modificadores_screen_link` VARCHAR(255) NULL DEFAULT '0',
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
  `pide_birthday` TINYINT(1) NULL DEFAULT 0,
  `prompt` VARCHAR(255) NULL DEFAULT '',
  `food_stamp` TINYINT(1) NULL DEFAULT 0,
  `updated` DATETIME NULL DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sucursal` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `id_grupo` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sucursales_web` (
  `id` INT NOT NULL,
  `sucursal` VARCHAR(255) NULL DEFAULT '',
  `grupo` VARCHAR(255) NULL DEFAULT '',
  `empresa` TINYINT(1) NULL DEFAULT 0,
  `id_empresa` INT NULL DEFAULT 0,
  `id_grupo` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `terms` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(100) NULL DEFAULT '',
  `centro_costos` VARCHAR(100) NULL DEFAULT '',
  `login_screen` VARCHAR(100) NULL DEFAULT '0',
  `print_order_type_check` TINYINT(1) NULL DEFAULT 0,
  `ip_address` VARCHAR(100) NULL DEFAULT '',
  `chk_drawer_open` TINYINT(1) NULL DEFAULT 0,
  `req_cash_desclaration` TINYINT(1) NULL DEFAULT 0,
  `show_change_mensaje` TINYINT(1) NULL DEFAULT 0,
  `cerrar_cuentas` TINYINT(1) NULL DEFAULT 0,
  `default_order_type` VARCHAR(100) NULL DEFAULT '0',
  `guest_chek` VARCHAR(100) NULL DEFAULT '',
  `report_check` VARCHAR(100) NULL DEFAULT '',
  `vaucher_check` VARCHAR(100) NULL DEFAULT '',
  `office_copy` VARCHAR(100) NULL DEFAULT '',
  `time_clock` VARCHAR(100) NULL DEFAULT '',
  `print_type1` VARCHAR(100) NULL DEFAULT '0',
  `print_type2` VARCHAR(100) NULL DEFAULT '0',
  `print_type3` VARCHAR(100) NULL DEFAULT '0',
  `print_type4` VARCHAR(100) NULL DEFAULT '0',
  `print_type5` VARCHAR(100) NULL DEFAULT '0',
  `print_type6` VARCHAR(100) NULL DEFAULT '0',
  `print_type7` VARCHAR(100) NULL DEFAULT '0',
  `print_type8` VARCHAR(100) NULL DEFAULT '0',
  `print_port1` VARCHAR(100) NULL DEFAULT '',
  `print_port2` VARCHAR(100) NULL DEFAULT '',
  `print_port3` VARCHAR(100) NULL DEFAULT '',
  `print_port4` VARCHAR(100) NULL DEFAULT '',
  `print_port5` VARCHAR(100) NULL DEFAULT '',
  `print_port6` VARCHAR(100) NULL DEFAULT '',
  `print_port7` VARCHAR(100) NULL DEFAULT '',
  `print_port8` VARCHAR(100) NULL DEFAULT '',
  `print_baud1` VARCHAR(100) NULL DEFAULT '0',
  `print_baud2` VARCHAR(100) NULL DEFAULT '0',
  `print_baud3` VARCHAR(100) NULL DEFAULT '0',
  `print_baud4` VARCHAR(100) NULL DEFAULT '0',
  `print_baud5` VARCHAR(100) NULL DEFAULT '0',
  `print_baud6` VARCHAR(100) NULL DEFAULT '0',
  `print_baud7` VARCHAR(100) NULL DEFAULT '0',
  `print_baud8` VARCHAR(100) NULL DEFAULT '0',
  `print_activo1` TINYINT(1) NULL DEFAULT 0,
  `print_activo2` TINYINT(1) NULL DEFAULT 0,
  `print_activo3` TINYINT(1) NULL DEFAULT 0,
  `print_activo4` TINYINT(1) NULL DEFAULT 0,
  `print_activo5` TINYINT(1) NULL DEFAULT 0,
  `print_activo6` TINYINT(1) NULL DEFAULT 0,
  `print_activo7` TINYINT(1) NULL DEFAULT 0,
  `print_activo8` TINYINT(1) NULL DEFAULT 0,
  `print_start_line1` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line2` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line3` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line4` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line5` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line6` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line7` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line8` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col1` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col2` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col3` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col4` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col5` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col6` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col7` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col8` VARCHAR(100) NULL DEFAULT '0',
  `print_lines1` VARCHAR(100) NULL DEFAULT '0',
  `print_lines2` VARCHAR(100) NULL DEFAULT '0',
  `print_lines3` VARCHAR(100) NULL DEFAULT '0',
  `print_lines4` VARCHAR(100) NULL DEFAULT '0',
  `print_lines5` VARCHAR(100) NULL DEFAULT '0',
  `print_lines6` VARCHAR(100) NULL DEFAULT '0',
  `print_lines7` VARCHAR(100) NULL DEFAULT '0',
  `print_lines8` VARCHAR(100) NULL DEFAULT '0',
  `print_type9` VARCHAR(100) NULL DEFAULT '0',
  `print_type10` VARCHAR(100) NULL DEFAULT '0',
  `print_baud9` VARCHAR(100) NULL DEFAULT '0',
  `print_baud10` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line9` VARCHAR(100) NULL DEFAULT '0',
  `print_start_line10` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col9` VARCHAR(100) NULL DEFAULT '0',
  `print_start_col10` VARCHAR(100) NULL DEFAULT '0',
  `print_lines9` VARCHAR(100) NULL DEFAULT '0',
  `print_lines10` VARCHAR(100) NULL DEFAULT '0',
  `print_port9` VARCHAR(100) NULL DEFAULT '',
  `print_port10` VARCHAR(100) NULL DEFAULT '',
  `print_activo9` TINYINT(1) NULL DEFAULT 0,
  `print_activo10` TINYINT(1) NULL DEFAULT 0,
  `print_type_driver1` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver2` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver3` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver4` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver5` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver6` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver7` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver8` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver9` VARCHAR(100) NULL DEFAULT '0',
  `print_type_driver10` VARCHAR(100) NULL DEFAULT '0',
  `botones2d` TINYINT(1) NULL DEFAULT 0,
  `sistema_operativo` VARCHAR(100) NULL DEFAULT '',
  `size_font` VARCHAR(100) NULL DEFAULT '',
  `correlativo` INT NULL DEFAULT 0,
  `default_tipo_doc` VARCHAR(100) NULL DEFAULT '',
  `diplay` INT NULL DEFAULT 0,
  `norden` INT NULL DEFAULT 0,
  `display_sencodScreen` TINYINT(1) NULL DEFAULT 0,
  `scale_port` VARCHAR(100) NULL DEFAULT '',
  `scale_decimals` INT NULL DEFAULT 0,
  `scale_model` VARCHAR(100) NULL DEFAULT '',
  `preguntar_imprimir_tickete` TINYINT(1) NULL DEFAULT 0,
  `tipodoc1_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc2_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc3_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc4_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc5_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc6_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc7_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc8_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc9_printer` VARCHAR(100) NULL DEFAULT '0',
  `tipodoc10_printer` VARCHAR(100) NULL DEFAULT '0',
  `bloqueapantalla` TINYINT(1) NULL DEFAULT 0,
  `solofuentesmall` TINYINT(1) NULL DEFAULT 0,
  `inicio` INT NULL DEFAULT 0,
  `idvideo` INT NULL DEFAULT 0,
  `pausaentreimpresiones` INT NULL DEFAULT 0,
  `reiniciar` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `tipo_cliente_maestro` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `tipo_doc` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `operacion` VARCHAR(255) NULL DEFAULT '',
  `nivel_seguridad` VARCHAR(255) NULL DEFAULT '0',
  `activo` TINYINT(1) NULL DEFAULT 0,
  `refound` TINYINT(1) NULL DEFAULT 0,
  `id_documento_print` INT NULL DEFAULT 0,
  `valoresexentos` TINYINT(1) NULL DEFAULT 0,
  `pedircliente` TINYINT(1) NULL DEFAULT 0,
  `DTE_ElSalvador_version` VARCHAR(255) NULL DEFAULT '',
  `DTE_ElSalvador_tipoDTE` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `tipo_doc_cliente` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `tipo_orden` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `activo` TINYINT(1) NULL DEFAULT 0,
  `imprimeinvitados` TINYINT(1) NULL DEFAULT 0,
  `imprimemesa` TINYINT(1) NULL DEFAULT 0,
  `imprimircajero` TINYINT(1) NULL DEFAULT 0,
  `imprimirmesero` TINYINT(1) NULL DEFAULT 0,
  `imprimirnombresilla` TINYINT(1) NULL DEFAULT 0,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `propinable` TINYINT(1) NULL DEFAULT 0,
  `requiereinvitados` TINYINT(1) NULL DEFAULT 0,
  `requieremesa` TINYINT(1) NULL DEFAULT 0,
  `tax1` TINYINT(1) NULL DEFAULT 0,
  `tax10` TINYINT(1) NULL DEFAULT 0,
  `tax2` TINYINT(1) NULL DEFAULT 0,
  `tax3` TINYINT(1) NULL DEFAULT 0,
  `tax4` TINYINT(1) NULL DEFAULT 0,
  `tax5` TINYINT(1) NULL DEFAULT 0,
  `tax6` TINYINT(1) NULL DEFAULT 0,
  `tax7` TINYINT(1) NULL DEFAULT 0,
  `tax8` TINYINT(1) NULL DEFAULT 0,
  `tax9` TINYINT(1) NULL DEFAULT 0,
  `delivery_order` TINYINT(1) NULL DEFAULT 0,
  `auto_serve` TINYINT(1) NULL DEFAULT 0,
  `default_guest` VARCHAR(255) NULL DEFAULT '',
  `imprimir_no_orden` TINYINT(1) NULL DEFAULT 0,
  `print_forma_pago` TINYINT(1) NULL DEFAULT 0,
  `print_subtotal` TINYINT(1) NULL DEFAULT 0,
  `print_total` TINYINT(1) NULL DEFAULT 0,
  `print_change` TINYINT(1) NULL DEFAULT 0,
  `user_enter_order_number` TINYINT(1) NULL DEFAULT 0,
  `print_highliht` TINYINT(1) NULL DEFAULT 0,
  `print_close_chk` TINYINT(1) NULL DEFAULT 0,
  `prompt_table_number` TINYINT(1) NULL DEFAULT 0,
  `prompt_gst_cnt` TINYINT(1) NULL DEFAULT 0,
  `prmpt_cust_info` TINYINT(1) NULL DEFAULT 0,
  `store_open_chk` TINYINT(1) NULL DEFAULT 0,
  `printer1` TINYINT(1) NULL DEFAULT 0,
  `printer2` TINYINT(1) NULL DEFAULT 0,
  `printer3` TINYINT(1) NULL DEFAULT 0,
  `printer4` TINYINT(1) NULL DEFAULT 0,
  `printer5` TINYINT(1) NULL DEFAULT 0,
  `printer6` TINYINT(1) NULL DEFAULT 0,
  `printer7` TINYINT(1) NULL DEFAULT 0,
  `printer8` TINYINT(1) NULL DEFAULT 0,
  `printer9` TINYINT(1) NULL DEFAULT 0,
  `printer10` TINYINT(1) NULL DEFAULT 0,
  `KeyCode` VARCHAR(255) NULL DEFAULT '',
  `print_ordertype` TINYINT(1) NULL DEFAULT 0,
  `print_ordertype_bold` TINYINT(1) NULL DEFAULT 0,
  `visible_en_screen` TINYINT(1) NULL DEFAULT 0,
  `no_items_sin_mesa` TINYINT(1) NULL DEFAULT 0,
  `nomostrarenterminalnum` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `tipo_porcentage_valorfijo` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `unidad_medida` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `updates_database` (
  `id` INT NOT NULL,
  `descripcion` VARCHAR(500) NULL DEFAULT '',
  `fecha` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `usuarios` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombres` VARCHAR(255) NULL DEFAULT '',
  `apellidos` VARCHAR(255) NULL DEFAULT '',
  `codigo_empleado` VARCHAR(255) NULL DEFAULT '',
  `activo` TINYINT(1) NULL DEFAULT 0,
  `password` VARCHAR(255) NULL DEFAULT '',
  `resetpasword` TINYINT(1) NULL DEFAULT 0,
  `card_number` VARCHAR(255) NULL DEFAULT '',
  `hourly` TINYINT(1) NULL DEFAULT 0,
  `job_code1` VARCHAR(255) NULL DEFAULT '0',
  `job_code2` VARCHAR(255) NULL DEFAULT '0',
  `job_code3` VARCHAR(255) NULL DEFAULT '0',
  `job_code4` VARCHAR(255) NULL DEFAULT '0',
  `job_code5` VARCHAR(255) NULL DEFAULT '0',
  `job_code6` VARCHAR(255) NULL DEFAULT '0',
  `job_code7` VARCHAR(255) NULL DEFAULT '0',
  `job_code8` VARCHAR(255) NULL DEFAULT '0',
  `req_clock_in` TINYINT(1) NULL DEFAULT 0,
  `clock_in_only` TINYINT(1) NULL DEFAULT 0,
  `training_mode` TINYINT(1) NULL DEFAULT 0,
  `drawer_port` VARCHAR(255) NULL DEFAULT '',
  `modulo1` VARCHAR(255) NULL DEFAULT '0',
  `modulo2` VARCHAR(255) NULL DEFAULT '0',
  `modulo3` VARCHAR(255) NULL DEFAULT '0',
  `modulo4` VARCHAR(255) NULL DEFAULT '0',
  `job1_salary` VARCHAR(255) NULL DEFAULT '',
  `job2_salary` VARCHAR(255) NULL DEFAULT '',
  `job3_salary` VARCHAR(255) NULL DEFAULT '',
  `job4_salary` VARCHAR(255) NULL DEFAULT '',
  `job5_salary` VARCHAR(255) NULL DEFAULT '',
  `job6_salary` VARCHAR(255) NULL DEFAULT '',
  `job7_salary` VARCHAR(255) NULL DEFAULT '',
  `job8_salary` VARCHAR(255) NULL DEFAULT '',
  `user` VARCHAR(255) NULL DEFAULT '',
  `idmotorista` INT NULL DEFAULT 0,
  `cobra` INT NULL DEFAULT 0,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `variables` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `nombre` VARCHAR(255) NULL DEFAULT '',
  `valor` VARCHAR(255) NULL DEFAULT '0',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `variables_configuracion` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `pais` INT NULL DEFAULT 0,
  `idioma` VARCHAR(100) NULL DEFAULT '0',
  `codmunicipio` VARCHAR(100) NULL DEFAULT '',
  `codigo_localidad` VARCHAR(100) NULL DEFAULT '',
  `nit` VARCHAR(100) NULL DEFAULT '',
  `empresa_nombre` VARCHAR(100) NULL DEFAULT '',
  `empresa_num_localidad` VARCHAR(100) NULL DEFAULT '',
  `empresa_descrip_localidad` VARCHAR(100) NULL DEFAULT '',
  `empresa_tipo` VARCHAR(100) NULL DEFAULT '',
  `tipo_empresa` INT NULL DEFAULT 0,
  `tipo_costo` INT NULL DEFAULT 0,
  `formato_fecha` VARCHAR(100) NULL DEFAULT '0',
  `simbolo_moneda` VARCHAR(100) NULL DEFAULT '',
  `nombre_moneda` VARCHAR(100) NULL DEFAULT '',
  `round_decimals` VARCHAR(100) NULL DEFAULT '',
  `usarpuntodecimal` TINYINT(1) NULL DEFAULT 0,
  `hora_apertura` VARCHAR(100) NULL DEFAULT '',
  `hora_cierre` VARCHAR(100) NULL DEFAULT '',
  `tipo_correlativo_terminales` VARCHAR(100) NULL DEFAULT '0',
  `general_correlativo` INT NULL DEFAULT 0,
  `uso_Resoluciones` TINYINT(1) NULL DEFAULT 0,
  `facelectronica` TINYINT(1) NULL DEFAULT 0,
  `hotel` TINYINT(1) NULL DEFAULT 0,
  `covid` TINYINT(1) NULL DEFAULT 0,
  `talleres` TINYINT(1) NULL DEFAULT 0,
  `tecnico` TINYINT(1) NULL DEFAULT 0,
  `odoo` TINYINT(1) NULL DEFAULT 0,
  `ruta_bat` VARCHAR(500) NULL DEFAULT '',
  `seleccion_grupo` TINYINT(1) NULL DEFAULT 0,
  `pagosparciales` TINYINT(1) NULL DEFAULT 0,
  `descuento_por_linea` TINYINT(1) NULL DEFAULT 0,
  `no_mostrar_botones_desasignados` TINYINT(1) NULL DEFAULT 0,
  `mensaje_bloqueo` VARCHAR(500) NULL DEFAULT '',
  `mensaje_display_segunda` VARCHAR(500) NULL DEFAULT '',
  `imprimirdesdehasta` TINYINT(1) NULL DEFAULT 0,
  `imprimir_total_letras` TINYINT(1) NULL DEFAULT 0,
  `mostrar_borrados` TINYINT(1) NULL DEFAULT 0,
  `mostrar_devolucioes` TINYINT(1) NULL DEFAULT 0,
  `printZ` TINYINT(1) NULL DEFAULT 0,
  `z1ventasportipoorden` TINYINT(1) NULL DEFAULT 0,
  `z1ventasporusuario` TINYINT(1) NULL DEFAULT 0,
  `z1ventasporcategoria` TINYINT(1) NULL DEFAULT 0,
  `z1ventaporsubcategoria` TINYINT(1) NULL DEFAULT 0,
  `z1ventaportipodocumento` TINYINT(1) NULL DEFAULT 0,
  `z1ventapormediashora` TINYINT(1) NULL DEFAULT 0,
  `z1ventaporterminal` TINYINT(1) NULL DEFAULT 0,
  `z_empleado_bloquear` TINYINT(1) NULL DEFAULT 0,
  `z_terminal_bloquear` TINYINT(1) NULL DEFAULT 0,
  `z_definitivo_bloquear` TINYINT(1) NULL DEFAULT 0,
  `generales_veinticuatrohoras_operacion` TINYINT(1) NULL DEFAULT 0,
  `generales_cierre_semanal_obligatorio` TINYINT(1) NULL DEFAULT 0,
  `generales_cierre_mensual_obligatorio` TINYINT(1) NULL DEFAULT 0,
  `generales_respaldo_mensual_automatico` TINYINT(1) NULL DEFAULT 0,
  `generales_reiniciar_numdoc_cierre` TINYINT(1) NULL DEFAULT 0,
  `generales_login_concurrente` TINYINT(1) NULL DEFAULT 0,
  `generales_permitir_cierre_con_terminales_offline` TINYINT(1) NULL DEFAULT 0,
  `generales_permitir_cierre_cuentas_abiertas` TINYINT(1) NULL DEFAULT 0,
  `generales_terminal_hacer_cierre` VARCHAR(100) NULL DEFAULT '',
  `nombre_gran_total` VARCHAR(100) NULL DEFAULT '',
  `nombre_cantidad_encabezado` VARCHAR(100) NULL DEFAULT '',
  `nombre_descripcion` VARCHAR(500) NULL DEFAULT '',
  `nombre_precio_unitario` VARCHAR(100) NULL DEFAULT '',
  `nombre_total_encabezado` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombre` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombre_devolucion` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombre_documento_cliente` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombre_mesa` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombre_mesero` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombre_terminal` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombreresolucion` VARCHAR(100) NULL DEFAULT '',
  `recibo_nombrelargo_en_recibos` TINYINT(1) NULL DEFAULT 0,
  `recibo_consolida_productos_en_ticket` TINYINT(1) NULL DEFAULT 0,
  `recibo_detalla_impuesto_en_ticket` TINYINT(1) NULL DEFAULT 0,
  `recibo_copia_oficina` TINYINT(1) NULL DEFAULT 0,
  `recibo_imprimir_anulados_en_cocina` TINYINT(1) NULL DEFAULT 0,
  `recibo_auto_crear_producto_retail` TINYINT(1) NULL DEFAULT 0,
  `recibo_imprimir_modo_cantidad` TINYINT(1) NULL DEFAULT 0,
  `recibo_imprimir_numdoc_cod_barras` TINYINT(1) NULL DEFAULT 0,
  `recibo_imprmir_total_en_letras` TINYINT(1) NULL DEFAULT 0,
  `recibo_no_imprimir_modificadores_precio_cero` TINYINT(1) NULL DEFAULT 0,
  `propina_activa` TINYINT(1) NULL DEFAULT 0,
  `id_plupropina` INT NULL DEFAULT 0,
  `propina_nombre` VARCHAR(100) NULL DEFAULT '',
  `propina_porcentage` VARCHAR(100) NULL DEFAULT '',
  `propina_porcent_compartida` VARCHAR(100) NULL DEFAULT '',
  `propina_porct_minimo_propina` VARCHAR(100) NULL DEFAULT '',
  `propina_modo_propina_compartida` VARCHAR(100) NULL DEFAULT '',
  `propina_estilo_font` VARCHAR(100) NULL DEFAULT '',
  `propina_sugerida` TINYINT(1) NULL DEFAULT 0,
  `titulo_propina_sugerida` VARCHAR(100) NULL DEFAULT '',
  `propina_porc_sugerida1` VARCHAR(100) NULL DEFAULT '',
  `propina_porc_sugerida2` VARCHAR(100) NULL DEFAULT '',
  `propina_porc_sugerida3` VARCHAR(100) NULL DEFAULT '',
  `propina_etiqueta_sugerida1` VARCHAR(100) NULL DEFAULT '',
  `propina_etiqueta_sugerida2` VARCHAR(100) NULL DEFAULT '',
  `propina_etiqueta_sugerida3` VARCHAR(100) NULL DEFAULT '',
  `indicador_precio_codigo_barra` VARCHAR(100) NULL DEFAULT '',
  `Mascara_precio_codigo_barra` VARCHAR(100) NULL DEFAULT '',
  `decimals_codigobarra_precio` VARCHAR(100) NULL DEFAULT '',
  `indicador_peso_codigo_barra` VARCHAR(100) NULL DEFAULT '',
  `Mascara_peso_codigo_barra` VARCHAR(100) NULL DEFAULT '',
  `decimals_codigobarra_peso` VARCHAR(100) NULL DEFAULT '',
  `gmailuser` VARCHAR(100) NULL DEFAULT '',
  `gmailpasw` VARCHAR(100) NULL DEFAULT '',
  `servidorsmtp` VARCHAR(100) NULL DEFAULT '',
  `smtpport` VARCHAR(100) NULL DEFAULT '',
  `email1` VARCHAR(500) NULL DEFAULT '',
  `email2` VARCHAR(500) NULL DEFAULT '',
  `email3` VARCHAR(500) NULL DEFAULT '',
  `email4` VARCHAR(500) NULL DEFAULT '',
  `email5` VARCHAR(500) NULL DEFAULT '',
  `email6` VARCHAR(500) NULL DEFAULT '',
  `email7` VARCHAR(500) NULL DEFAULT '',
  `email8` VARCHAR(500) NULL DEFAULT '',
  `email9` VARCHAR(500) NULL DEFAULT '',
  `r1` VARCHAR(100) NULL DEFAULT '',
  `r2` VARCHAR(100) NULL DEFAULT '',
  `r3` VARCHAR(100) NULL DEFAULT '',
  `r4` VARCHAR(100) NULL DEFAULT '',
  `r5` VARCHAR(100) NULL DEFAULT '',
  `r6` VARCHAR(100) NULL DEFAULT '',
  `r7` VARCHAR(100) NULL DEFAULT '',
  `r8` VARCHAR(100) NULL DEFAULT '',
  `r9` VARCHAR(100) NULL DEFAULT '',
  `r10` VARCHAR(100) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `zlog` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `ip` VARCHAR(255) NULL DEFAULT '',
  `date` DATE NULL DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
