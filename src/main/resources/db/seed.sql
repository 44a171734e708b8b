-- The rows the program needs to start, to log in, and to fill the set-up screens' lists.
-- Loaded by db/setup.sh after the schema files. INSERT IGNORE keeps rows that are already there.
--
-- Login
--   back office (Controlador.main_start): user "1", password "1234". The program compares both
--     as plain text (trim(user)=... and trim(password)=... and activo='1').
--   POS (clases.Cursores.GetUsuario): password "1234" (matched against password or card_number).
--   The user has profile 1 ("Administrador"), which opens every back-office menu.
-- No licence rows: the licence tables (enca_log, deta_log, deta_log2, logs, zlog) stay empty and
-- variables_configuracion.tecnico stays 0.

USE `silverpos`;

-- Company and branch (SQL.getNombreEmpresa / getNombreSucursal; a branch name of two characters
-- or fewer turns the program into "DEMO VERSION"). idioma '1' loads /idiomas/espanol.properties,
-- formato_fecha '1' is mm-dd-yy, pais 0 is no country-specific fiscal rule.
INSERT IGNORE INTO variables_configuracion
  (id, empresa_nombre, empresa_descrip_localidad, empresa_num_localidad, empresa_tipo, tipo_empresa,
   idioma, pais, formato_fecha, simbolo_moneda, nombre_moneda, round_decimals, hora_apertura, hora_cierre,
   recibo_nombre, recibo_nombre_mesa, recibo_nombre_mesero, recibo_nombre_devolucion,
   recibo_nombre_terminal, recibo_nombre_documento_cliente, tipo_correlativo_terminales,
   propina_nombre, propina_porcentage, propina_porcent_compartida, propina_porct_minimo_propina,
   propina_porc_sugerida1, propina_porc_sugerida2, propina_porc_sugerida3,
   decimals_codigobarra_precio, decimals_codigobarra_peso, tecnico)
VALUES
  (1, 'Mi Empresa', 'Sucursal Central', '1', '1', 1,
   '1', 0, '1', '$', 'Dolares', '2', '00:00', '23:59',
   'Ticket', 'Mesa', 'Mesero', 'Devolucion',
   'Terminal', 'Cliente', '0',
   'Propina', '0', '0', '0',
   '0', '0', '0',
   '0', '0', 0);

-- Terminal 1 (root/Terminal.txt "terminal=1"): inicio 1 opens the login window, 2 the POS.
INSERT IGNORE INTO centro_costo (id, nombre) VALUES (1, 'Principal');
INSERT IGNORE INTO screens (id, nombre, color, nivel_seguridad) VALUES (1, 'Inicio', '', '0');
INSERT IGNORE INTO terms
  (id, nombre, centro_costos, login_screen, inicio, sistema_operativo, default_order_type, default_tipo_doc,
   guest_chek, report_check, vaucher_check, office_copy, time_clock, ip_address, size_font)
VALUES
  (1, 'Terminal 1', '1', '1', 1, '1', '1', '1',
   '0', '0', '0', '0', '0', '', '');

-- Profile 1 with every back-office menu and POS option, and the user that has it.
INSERT IGNORE INTO enca_perfil
  (id, nombre, nivelSeguridad, base_pay_rate, pos_auto_logout, defaul_order_type, order_type_1, default_screen,
   recall_other_check, recall_paid_check, tender_checks, tender_other_checks,
   acceso_productoventa, acceso_usuarios, acceso_pantallas, acceso_impuestos, acceso_tipodeorden,
   acceso_formasdepago, acceso_descuentos, acceso_variables, acceso_terminales, acceso_exportarprogramacion,
   acceso_fiscal, acceso_configinventario, acceso_reporteventas, acceso_reporteutilidades,
   acceso_reportecuentaporcobrar, acceso_reportecuentasporpagar, acceso_reporteinventariogeneral,
   acceso_reporteinventariotipomovimiento, acceso_reporteinventariokardex, acceso_inv_fisico,
   acceso_inv_producciones, acceso_inv_reprocesarrecetas, acceso_inv_recalcularcostos, acceso_inv_proveedores,
   acceso_hotel_habitaciones, acceso_hotel_tarifas, acceso_hotel_formatoreservas, acceso_hotel_politicas,
   op1, op2, op3, op4, op5, op6, op7, op8, op9, op10, op11, op12, op13, op14, op15, op16, op17, op18, op19,
   op20, op21, op22, op23)
VALUES
  (1, 'Administrador', '10', '0', '0', '1', '1', '1',
   1, 1, 1, 1,
   1, 1, 1, 1, 1,
   1, 1, 1, 1, 1,
   1, 1, 1, 1,
   1, 1, 1,
   1, 1, 1,
   1, 1, 1, 1,
   1, 1, 1, 1,
   1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
   1, 1, 1, 1);

INSERT IGNORE INTO usuarios
  (id, nombres, apellidos, codigo_empleado, user, password, card_number, activo,
   job_code1, job_code2, job_code3, job_code4, job_code5, job_code6, job_code7, job_code8,
   modulo1, modulo2, modulo3, modulo4, req_clock_in, clock_in_only, training_mode)
VALUES
  (1, 'Administrador', 'Sistema', '1', '1', '1234', '', 1,
   '1', '0', '0', '0', '0', '0', '0', '0',
   '1', '1', '1', '1', 0, 0, 0);

-- Reference rows the set-up and POS screens pick from.
INSERT IGNORE INTO tipo_doc (id, nombre, operacion, nivel_seguridad, activo, refound) VALUES
  (1, 'Ticket', '+', '0', 1, 0),
  (2, 'Devolucion', '-', '0', 1, 1);
INSERT IGNORE INTO formas_de_pago (id, nombre, codigo, activo, abregaveta, ncopias, nivelseguridad, valor) VALUES
  (1, 'Efectivo', '1', 1, 1, 0, '0', '0');
INSERT IGNORE INTO tipo_orden (id, nombre, activo, visible_en_screen, tax1, print_subtotal, print_total,
  print_change, print_forma_pago) VALUES
  (1, 'Comer aqui', 1, 1, 1, 1, 1, 1, 1),
  (2, 'Para llevar', 1, 1, 1, 1, 1, 1, 1);
-- Impuestos.tipo: 1 = percentage (valor 13 is 13 %), 2 = fixed amount (clases.ImpuestosTen).
INSERT IGNORE INTO tipo_porcentage_valorfijo (id, nombre) VALUES (1, 'Porcentaje'), (2, 'Valor fijo');
INSERT IGNORE INTO impuestos (id, nombre, nombre_recibo, valor, tipo, inclusivo) VALUES
  (1, 'IVA', 'IVA', 13.0000, 1, 0);
INSERT IGNORE INTO unidad_medida (id, nombre) VALUES (1, 'Unidad');
-- Printer type 1 lays out the on-screen reports (pos_reporte_anulados_borrados, pos_reporte_descuentos).
INSERT IGNORE INTO impresores_type (id, nombre, margen_encabezado, margen_pie, margen_izquierdo, papel_ancho,
  papel_alto, caracteres_maximos_f1, caracteres_maximos_f2, caracteres_maximos_f3,
  margen_espacio_f1, margen_espacio_f2, margen_espacio_f3, codigo_cortar_papel, codigo_abrir_gaveta, roll) VALUES
  (1, 'Termica 80 mm', '0', '0', '0', '80', '0', '42', '21', '14', '0', '0', '0', '', '', 1);

USE `ventasdiarias`;
-- The business date (clases.FECHAS.FechaNegocioString); the Z report moves it on.
INSERT IGNORE INTO fecha_negocio (id, fecha) VALUES (1, CURDATE());
-- Copies of tipo_doc that the daily reports join (clases.Hilo_actualiza_datos refreshes them).
INSERT IGNORE INTO tipo_docvd (id, nombre, operacion, activo) VALUES (1, 'Ticket', '+', 1), (2, 'Devolucion', '-', 1);

USE `silverpos_hist`;
INSERT IGNORE INTO hist_tipo_documento (id, nombre, operacion, activo) VALUES (1, 'Ticket', '+', 1), (2, 'Devolucion', '-', 1);
-- ReporteadorVentasDiarias reads the month's first and last document numbers "From hist_paises",
-- one result row per row of this table.
INSERT IGNORE INTO hist_paises (id) VALUES (1);
-- The markers of the catalogue copy into the history tables (mysql.SQL "update_registros ...
-- where id='N'"); the program only updates them, so they must exist. "updated" is the time of the
-- last copy.
INSERT IGNORE INTO update_registros (id, tabla, updated) VALUES
  (1, '', '2000-01-01 00:00:00'), (2, '', '2000-01-01 00:00:00'), (3, '', '2000-01-01 00:00:00'),
  (5, '', '2000-01-01 00:00:00'), (6, '', '2000-01-01 00:00:00'), (7, '', '2000-01-01 00:00:00'),
  (9, '', '2000-01-01 00:00:00'), (10, '', '2000-01-01 00:00:00');
