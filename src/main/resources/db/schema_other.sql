-- fiscal_el_salvador: fiscal resolutions and document counters (mysql.conexion_fiscal, the
-- server of root/conexion.conf). db_delivery: the online orders that Controlador.sincroniza_delivery
-- imports (root/delivery/conexion_delivery.conf).
-- Not created: web_services (the remote licence server's database), foxnetsv (an optional import
-- source the settings screen checks for with SQL.existeDB) and master (read only by REST.CONVERTIDOR).
-- Tables and columns are the ones the program's SQL strings and JPA entities use. Every column
-- except the key allows NULL and has a default ('' for text, '0' for text the code reads as a
-- number, 0 for numbers), because the program's INSERTs name only some columns.
-- CREATE ... IF NOT EXISTS: loading the file again keeps the tables and rows already there.
-- Loaded by db/setup.sh, which also needs the server to run with lower_case_table_names=1.

CREATE DATABASE IF NOT EXISTS `fiscal_el_salvador` DEFAULT CHARACTER SET utf8mb4;
USE `fiscal_el_salvador`;

CREATE TABLE IF NOT EXISTS `caja_documento` (
  `caja` INT NOT NULL,
  `id_tipo_doc` INT NOT NULL,
  `num_doc` INT NULL DEFAULT 0,
  `serie` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`caja`, `id_tipo_doc`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `documento_tipo` (
  `id` INT NOT NULL,
  `correlativo_actual` INT NULL DEFAULT 0,
  `codigo` VARCHAR(255) NULL DEFAULT '',
  `nombre` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `resoluciones` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `terminal` INT NULL DEFAULT 0,
  `activo` TINYINT(1) NULL DEFAULT 0,
  `counter_actual` BIGINT NULL DEFAULT 0,
  `tipo_documento` INT NULL DEFAULT 0,
  `counter_final` BIGINT NULL DEFAULT 0,
  `numero` VARCHAR(255) NULL DEFAULT '',
  `fecha_autorizacion` VARCHAR(255) NULL DEFAULT '',
  `fecha_inicio` VARCHAR(255) NULL DEFAULT '',
  `fecha_vencimiento` VARCHAR(255) NULL DEFAULT '',
  `serie` VARCHAR(255) NULL DEFAULT '',
  `counter_inicial` VARCHAR(255) NULL DEFAULT '',
  `serie_autorizacion` VARCHAR(255) NULL DEFAULT '',
  `num_autorizacion` VARCHAR(255) NULL DEFAULT '0',
  `porcentaje_seguridad` INT NULL DEFAULT 0,
  `x` VARCHAR(255) NULL DEFAULT '',
  `z` VARCHAR(255) NULL DEFAULT '',
  `usado` VARCHAR(255) NULL DEFAULT '',
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE DATABASE IF NOT EXISTS `db_delivery` DEFAULT CHARACTER SET utf8mb4;
USE `db_delivery`;

CREATE TABLE IF NOT EXISTS `addons_category_list` (
  `add_ons_name` VARCHAR(255) NULL DEFAULT '',
  `qty_no` DOUBLE NULL DEFAULT 0,
  `add_ons_price` DOUBLE NULL DEFAULT 0,
  `addons_category` VARCHAR(255) NULL DEFAULT '',
  `add_ons_id` INT NOT NULL,
  `order_detail_id` VARCHAR(255) NOT NULL,
  PRIMARY KEY (`order_detail_id`, `add_ons_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `order_detail` (
  `order_id` INT NULL DEFAULT 0,
  `itemTotal` DOUBLE NULL DEFAULT 0,
  `qty_no` DOUBLE NULL DEFAULT 0,
  `item_id` INT NULL DEFAULT 0,
  `item_name` VARCHAR(255) NULL DEFAULT '',
  `order_detail_id` INT NOT NULL,
  `addons_category_list` INT NULL DEFAULT 0,
  PRIMARY KEY (`order_detail_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `order_master` (
  `entity_id` INT NOT NULL,
  `order_date` DATETIME NULL DEFAULT NULL,
  `order_status` VARCHAR(255) NULL DEFAULT '',
  `user_name` VARCHAR(255) NULL DEFAULT '',
  `user_mobile_number` VARCHAR(255) NULL DEFAULT '',
  `delivery_charge` DOUBLE NULL DEFAULT 0,
  `total_rate` DOUBLE NULL DEFAULT 0,
  `subtotal` TINYINT(1) NULL DEFAULT 0,
  `tax_rate` DOUBLE NULL DEFAULT 0,
  `payment_option` VARCHAR(255) NULL DEFAULT '',
  `sincronizada_silverpos` TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (`entity_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE DATABASE IF NOT EXISTS `foxnetsv` DEFAULT CHARACTER SET utf8mb4;
USE `foxnetsv`;

CREATE DATABASE IF NOT EXISTS `master` DEFAULT CHARACTER SET utf8mb4;
USE `master`;
