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
-- formato_fecha '1' is mm-dd-yy, pais 1 (paises_web below) is no country-specific fiscal rule, shared-tip
-- mode 3 is off (Variables del sistema shows one of modes 1-3).
INSERT IGNORE INTO variables_configuracion
  (id, empresa_nombre, empresa_descrip_localidad, empresa_num_localidad, empresa_tipo, tipo_empresa,
   idioma, pais, formato_fecha, simbolo_moneda, nombre_moneda, round_decimals, hora_apertura, hora_cierre,
   recibo_nombre, recibo_nombre_mesa, recibo_nombre_mesero, recibo_nombre_devolucion,
   recibo_nombre_terminal, recibo_nombre_documento_cliente, tipo_correlativo_terminales,
   propina_nombre, propina_porcentage, propina_porcent_compartida, propina_porct_minimo_propina,
   propina_porc_sugerida1, propina_porc_sugerida2, propina_porc_sugerida3, propina_modo_propina_compartida,
   decimals_codigobarra_precio, decimals_codigobarra_peso, tecnico)
VALUES
  (1, 'Mi Empresa', 'Sucursal Central', '1', '1', 1,
   '1', 1, '1', '$', 'Dolares', '2', '00:00', '23:59',
   'Ticket', 'Mesa', 'Mesero', 'Devolucion',
   'Terminal', 'Cliente', '0',
   'Propina', '0', '0', '0',
   '0', '0', '0', '3',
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
-- totaliza_en_formapago: the payment form a form's amounts are totalled under (its own id for a main form).
INSERT IGNORE INTO formas_de_pago (id, nombre, codigo, activo, abregaveta, ncopias, nivelseguridad, valor,
  totaliza_en_formapago) VALUES
  (1, 'Efectivo', '1', 1, 1, 0, '0', '0', '1');
INSERT IGNORE INTO tipo_orden (id, nombre, activo, visible_en_screen, tax1, print_subtotal, print_total,
  print_change, print_forma_pago) VALUES
  (1, 'Comer aqui', 1, 1, 1, 1, 1, 1, 1),
  (2, 'Para llevar', 1, 1, 1, 1, 1, 1, 1);
-- Impuestos.tipo: 1 = percentage (valor 13 is 13 %), 2 = fixed amount (clases.ImpuestosTen).
INSERT IGNORE INTO tipo_porcentage_valorfijo (id, nombre) VALUES (1, 'Porcentaje'), (2, 'Valor fijo');
-- clases.ImpuestosTen reads the ten tax slots 1 to 10 by id; the unused ones are 0 %.
INSERT IGNORE INTO impuestos (id, nombre, nombre_recibo, valor, tipo, inclusivo) VALUES
  (1, 'IVA', 'IVA', 13.0000, 1, 0),
  (2, 'Impuesto 2', '', 0, 1, 0), (3, 'Impuesto 3', '', 0, 1, 0), (4, 'Impuesto 4', '', 0, 1, 0),
  (5, 'Impuesto 5', '', 0, 1, 0), (6, 'Impuesto 6', '', 0, 1, 0), (7, 'Impuesto 7', '', 0, 1, 0),
  (8, 'Impuesto 8', '', 0, 1, 0), (9, 'Impuesto 9', '', 0, 1, 0), (10, 'Impuesto 10', '', 0, 1, 0);
INSERT IGNORE INTO unidad_medida (id, nombre) VALUES (1, 'Unidad');
-- Printer type 1 lays out the on-screen reports (pos_reporte_anulados_borrados, pos_reporte_descuentos).
INSERT IGNORE INTO impresores_type (id, nombre, margen_encabezado, margen_pie, margen_izquierdo, papel_ancho,
  papel_alto, caracteres_maximos_f1, caracteres_maximos_f2, caracteres_maximos_f3,
  margen_espacio_f1, margen_espacio_f2, margen_espacio_f3, codigo_cortar_papel, codigo_abrir_gaveta, roll) VALUES
  (1, 'Termica 80 mm', '0', '0', '0', '80', '0', '42', '21', '14', '0', '0', '0', '', '', 1);

-- The maintenance screens open on their first record (or on id 1), so each table they edit has one.
-- usuarios.modulo1..4 = 1 (Mantenimiento_Usuarios); enca_perfil.order_type_1 = 1 is a meal period
-- (mantenimiento_perfiles); order-panel record 1 (mantenimiento_screens, mantemiento_screens_check).
INSERT IGNORE INTO modulos (id, nombre) VALUES (1, 'General');
INSERT IGNORE INTO meal_period_setup (id, nombre, domingo, lunes, martes, miercoles, jueves, viernes, sabado) VALUES
  (1, 'Todo el dia', '00:00-23:59', '00:00-23:59', '00:00-23:59', '00:00-23:59', '00:00-23:59', '00:00-23:59',
   '00:00-23:59');
INSERT IGNORE INTO checkx (id, total, serverx, invitados, orden, mesa, subtotal, tax, tip, tamanoletra) VALUES
  (1, 1, 1, 1, 1, 1, 1, 1, 1, 0);
-- Item 1 (config_items opens on it) in subcategory 1 of category 1.
INSERT IGNORE INTO categoria_plus (id, codigo, nombre) VALUES (1, '1', 'General');
INSERT IGNORE INTO subcategoria_plu (id, nombre, codigo, categoria_plus_id, tax1) VALUES (1, 'General', '1', 1, 1);
-- mod1..mod10 hold ids ('0' = none; config_items reads them as numbers).
INSERT IGNORE INTO plus (id, nombre, nombre_corto, codigo, subcategoria_plu_id, precio1, activo, unidad_medida_id,
  mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10)
  VALUES (1, 'Producto 1', 'Producto 1', '1', 1, 1.0000, 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0');
INSERT IGNORE INTO price_level (id, nombre) VALUES (1, 'Precio normal');
INSERT IGNORE INTO promociones (id, nombre, activo, tipo) VALUES (1, 'Promocion 1', 0, 1);
INSERT IGNORE INTO descuentos (id, nombre, nombre_corto, valor, porcentual, numcopias, codigo, activo) VALUES
  (1, 'Descuento 10%', 'Desc 10%', '10', 1, '0', '1', 1);
-- Function 26 is the POS login (clases.pos_funciones.funcion26_Login); idioma1 Spanish, idioma2 English.
INSERT IGNORE INTO funciones (id, funcion, codigo, idioma1, idioma2) VALUES
  (26, 'Login', '26', 'Iniciar sesion', 'Login');
INSERT IGNORE INTO documentos_impresion (id, nombre) VALUES (1, 'Factura');
INSERT IGNORE INTO clientes (id, codigo, nombre, primer_apellido) VALUES (1, '1', 'Cliente', 'General');
INSERT IGNORE INTO proveedores (id, nombre, dias_cuentas_pagar) VALUES (1, 'Proveedor General', '0');
-- Inventory: ingredient 1 in raw-material subcategory 1, recipe 1, and operation 1 (tipo_operacion 4 =
-- entrada, 5 = salida; id_tipo_doc '' = no fixed document type, as inv_operacion_conf saves it).
INSERT IGNORE INTO categoria_materiaprima (id, codigo, nombre) VALUES (1, '1', 'General');
INSERT IGNORE INTO subcategoria_materiaprima (id, codigo, nombre, categoria_materiaprima_id) VALUES
  (1, '1', 'General', 1);
INSERT IGNORE INTO ingrediente (id, codigo, nombre, activo, subcategoria_materiaprima_id) VALUES
  (1, '1', 'Ingrediente 1', 1, 1);
INSERT IGNORE INTO receta_enca (id, nombre, rendimiento) VALUES (1, 'Receta 1', '1');
INSERT IGNORE INTO inv_operacion_config (id, operacion_nombre, operacion_descripcion, correlativo_automatico,
  tipo_operacion, solicita_proveedor, id_tipo_doc, security_guardar, security_modificar, security_imprimir,
  security_eliminar) VALUES (1, 'Compra', 'Compra a proveedor', 1, 4, 1, '', '0', '0', '0', '0');
-- The back office's dashboard chart (Principal, Setting_product): tipo 1 = product, id = item 1.
INSERT IGNORE INTO variables (id, nombre, valor) VALUES (1, 'SCORDCARDTIPO', '1'), (2, 'SCORDCARDID', '1');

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
-- The configuration of the accounts-receivable payment document, which
-- inv_operacion_cuentas_por_cobrar_mantenimiento_abonos reads by the fixed id 120 (its tax flags).
INSERT IGNORE INTO hist_inv_operacion_config (id, operacion_nombre) VALUES (120, 'Abonos a cuentas por cobrar');
-- The markers of the catalogue copy into the history tables (mysql.SQL "update_registros ...
-- where id='N'"); the program only updates them, so they must exist. "updated" is the time of the
-- last copy.
INSERT IGNORE INTO update_registros (id, tabla, updated) VALUES
  (1, '', '2000-01-01 00:00:00'), (2, '', '2000-01-01 00:00:00'), (3, '', '2000-01-01 00:00:00'),
  (5, '', '2000-01-01 00:00:00'), (6, '', '2000-01-01 00:00:00'), (7, '', '2000-01-01 00:00:00'),
  (9, '', '2000-01-01 00:00:00'), (10, '', '2000-01-01 00:00:00');

-- The POS sale (Controlador.pos, clases.PosO). The order starts with customer 1, whose document type
-- and nationality are read from tipo_doc_cliente and paises_web (mysql.SQL.get_cliente); printers 1
-- to 10 have their message rows (Cursores); at sign-in in meal period 1 the profile opens
-- order_type_screen_1 (Utilitis.FuncionLogin), the same screen as its default. The code means El Salvador
-- by country 70 and Guatemala by 73, the two with electronic invoicing (factura_electronica '1': the POS
-- start switches it off for a company in any other country, SQL.Actualiza_varibles_factura_electronica).
-- Country 1 is the company's (Variables del sistema selects it in its country list).
USE `silverpos`;
INSERT IGNORE INTO tipo_doc_cliente (id, codigo, nombre) VALUES (1, '', 'Pasaporte');
INSERT IGNORE INTO paises_web (id, pais, factura_electronica) VALUES (1, 'General', '0'), (70, 'El Salvador', '1'), (73, 'Guatemala', '1');
UPDATE clientes SET id_tipo_doc=1, nacionalidad=70 WHERE id=1 AND id_tipo_doc=0 AND nacionalidad=0;
INSERT IGNORE INTO impresores_despacho (id, nombre) VALUES (1, 'Impresor 1'), (2, 'Impresor 2'), (3, 'Impresor 3'),
  (4, 'Impresor 4'), (5, 'Impresor 5'), (6, 'Impresor 6'), (7, 'Impresor 7'), (8, 'Impresor 8'), (9, 'Impresor 9'),
  (10, 'Impresor 10');
UPDATE enca_perfil SET order_type_screen_1=default_screen WHERE id=1 AND order_type_screen_1='0';

-- Inventory. Warehouse 1, which the physical count writes to (inv_operacion_inv_fisico)
-- and the documents list first; the movement types of the history (hist_inv_operacion_enca.tipo_movimiento):
-- 1 opening, 2 physical count, 3 consumption, 4 entry, 5 exit, where tipo_movimiento is the sign the
-- costing applies (melvania.clases.Kardex: '+', '-', '=' sets the stock) and prioridad orders the
-- movements of one day (the count last); the fixed operations the program writes (102 physical count,
-- 103 consumption, 106 surplus, 107 shortage) and the seed's operation 1, which the stock queries join;
-- the history copy of raw-material category and subcategory 1.
USE `silverpos`;
INSERT IGNORE INTO bodegas (id, nombre) VALUES (1, 'Bodega general');
USE `silverpos_hist`;
INSERT IGNORE INTO hist_bodegas (id, nombre) VALUES (1, 'Bodega general');
INSERT IGNORE INTO hist_unidad_medida (id, codigo, nombre) VALUES (1, '1', 'Unidad');
-- The documents record their user (hist_usuarios), which the Z close copies from usuarios: seed user 1.
INSERT IGNORE INTO hist_usuarios (id, nombre) VALUES (1, 'Administrador Sistema');
INSERT IGNORE INTO hist_inv_operacion_tipo_movimiento (id, prioridad, nombre, tipo_movimiento) VALUES
  (1, '1', 'Inicial', '='), (2, '5', 'Inventario fisico', '='), (3, '4', 'Consumo', '-'), (4, '2', 'Entrada', '+'),
  (5, '3', 'Salida', '-');
INSERT IGNORE INTO hist_inv_operacion_config (id, operacion_nombre, tipo_operacion) VALUES (1, 'Compra', 4),
  (102, 'Inventario fisico', 2), (103, 'Consumos', 3), (106, 'Sobrante', 4), (107, 'Faltante', 5);
INSERT IGNORE INTO hist_ingrediente_departamento (id, codigo, nombre) VALUES (1, '1', 'General');
INSERT IGNORE INTO hist_ingrediente_subdepartamento (id, codigo, nombre, ingrediente_departamento_id) VALUES
  (1, '1', 'General', 1);
USE `silverpos`;

-- X / Z and the POS sales reports. The copies of the payment forms, item 1, its
-- subcategory and category and discount 1 that the daily and history reports join by id
-- (clases.ReporteadorVentasDiarias / ReporteadorVentasHist, reporte_venta_empleados_x_productos_sub_cat,
-- pos_reporte_descuentos); clases.Hilo_actualiza_datos refreshes them after each Z.
USE `ventasdiarias`;
INSERT IGNORE INTO formas_de_pagovd (id, nombre) VALUES (1, 'Efectivo');
USE `silverpos_hist`;
INSERT IGNORE INTO hist_formas_de_pago (id, nombre) VALUES (1, 'Efectivo');
INSERT IGNORE INTO hist_productos_categoria (id, nombre) VALUES (1, 'General');
INSERT IGNORE INTO hist_productos_sub_categoria (id, nombre, productos_categoria_id) VALUES (1, 'General', 1);
INSERT IGNORE INTO hist_productos (id, nombre, productos_sub_categoria_id, servicio, codigo) VALUES (1, 'Producto 1', 1, 0, '1');
INSERT IGNORE INTO hist_descuentos (id, nombre) VALUES (1, 'Descuento 10%');
USE `silverpos`;

-- POS. Function 64 (void): voiding items already sent asks for the level in
-- nivel_seguridad2 (mysql.SQL.getNivelSeguridadVoidGuardados; without the row the level is "" and
-- clases.pos_funciones.funcion64_Void fails on it).
USE `silverpos`;
INSERT IGNORE INTO funciones (id, funcion, codigo, nivel_seguridad, nivel_seguridad2, idioma1, idioma2) VALUES
  (64, 'Void', '64', '0', '0', 'Anular', 'Void');
-- Order type 10 of the delivery station's sales (Controlador.sincroniza_delivery: its name heads the
-- printed order; the kitchen display joins each order to its order type).
INSERT IGNORE INTO tipo_orden (id, nombre, activo, delivery_order) VALUES (10, 'Domicilio', 1, 1);

-- Delivery customer, appointments. Variable 13 is the length of a phone number,
-- which Domicilio_select_cliente and pos_nueva_cita require of the number typed (the settings
-- screen only updates the row). horas_citas holds the hours an appointment can be booked at, in
-- the "hh:mm AM" form pos_citas filters by; a booking ends at the next id's hour (SQL.getnexthora).
USE `silverpos`;
INSERT IGNORE INTO variables (id, nombre, valor) VALUES (13, 'Numero_digitos', '8');
INSERT IGNORE INTO horas_citas (id, rotulo) VALUES (1, '08:00 AM'), (2, '09:00 AM'), (3, '10:00 AM'), (4, '11:00 AM'),
  (5, '12:00 PM'), (6, '01:00 PM'), (7, '02:00 PM'), (8, '03:00 PM'), (9, '04:00 PM'), (10, '05:00 PM'), (11, '06:00 PM'),
  (12, '07:00 PM');

-- Hotel. The policies and the reservation-confirmation template are one row, id 1,
-- which hotel_acuerdo and hotel_mantenimiento_html_confirmacion_reservacion only update.
USE `silverpos`;
INSERT IGNORE INTO hotel_acuerdo (id) VALUES (1);

-- Fiscal set-up. The document types of the fiscal resolutions, one per silverpos.tipo_doc
-- (same id and name): Configuracion_resoluciones saves each resolution with the chosen type's id and
-- lists it with that type's name (dranoVan.Resoluciones reads the row), and clases.Fiscal numbers
-- a sale's tipo_doc by the row of its id.
USE `fiscal_el_salvador`;
INSERT IGNORE INTO documento_tipo (id, codigo, nombre) VALUES (1, '01', 'Ticket'), (2, '02', 'Devolucion');
USE `silverpos`;

-- Terminals. Each terminal's document counters: mantenimiento_terminales shows them when a
-- terminal is picked (mysql.SQL.getcorrelativos_por_terminal reads the row of its id; the program
-- only updates it).
USE `ventasdiarias`;
INSERT IGNORE INTO correlativo_terminal (id) VALUES (1);
-- The general correlative (row 1): documents are numbered from it when the company uses one general
-- correlative (SQL.GetCorrelativoGeneral), and Variables del sistema shows and saves it.
INSERT IGNORE INTO correlativo_general (id) VALUES (1);
USE `silverpos`;

-- The POS function catalogue: one row per function that the dispatcher of Controlador.pos
-- runs (id N calls pos_funciones.funcionN_name; 26 and 64 are above), named after its method, security
-- levels 0 (the defaults) and codigo = id. The function picker of the screen designer and of the POS
-- programming mode lists this table (Utilitis.Getfuncion), and the POS reads each function's security
-- level by its id (SQL.getNivelSeguridad).
USE `silverpos`;
INSERT IGNORE INTO funciones (id, funcion, codigo, idioma1, idioma2) VALUES
  (1, 'cancel', '1', 'cancel', 'cancel'), (2, 'change_price_2', '2', 'change price 2', 'change price 2'),
  (3, 'Store_change', '3', 'Store change', 'Store change'), (4, 'Change_table', '4', 'Change table', 'Change table'),
  (5, 'Charge_tip_value', '5', 'Charge tip value', 'Charge tip value'),
  (6, 'Charge_tip_porc', '6', 'Charge tip porc', 'Charge tip porc'),
  (7, 'Clear_input', '7', 'Clear input', 'Clear input'), (8, 'Clock_in', '8', 'Clock in', 'Clock in'),
  (9, 'Clock_out', '9', 'Clock out', 'Clock out'), (10, 'Combine_check', '10', 'Combine check', 'Combine check'),
  (11, 'Cargar_modulo_hotel', '11', 'Cargar modulo hotel', 'Cargar modulo hotel'),
  (12, 'Pagar_room', '12', 'Pagar room', 'Pagar room'), (13, 'edit_usuarios', '13', 'edit usuarios', 'edit usuarios'),
  (14, 'mantenimiento_cliente_membresia', '14', 'mantenimiento cliente membresia', 'mantenimiento cliente membresia'),
  (15, 'Credit_finalize_tip', '15', 'Credit finalize tip', 'Credit finalize tip'),
  (16, 'Customer_info', '16', 'Customer info', 'Customer info'),
  (17, 'Employee_deposit', '17', 'Employee deposit', 'Employee deposit'),
  (18, 'Enter_birthday', '18', 'Enter birthday', 'Enter birthday'),
  (19, 'Exit_system', '19', 'Exit system', 'Exit system'),
  (20, 'Cerrar_como_cuentas_por_cobrar', '20', 'Cerrar como cuentas por cobrar', 'Cerrar como cuentas por cobrar'),
  (21, 'Buscar_cliente_guia_aerea', '21', 'Buscar cliente guia aerea', 'Buscar cliente guia aerea'),
  (22, 'Importar_guia_aerea', '22', 'Importar guia aerea', 'Importar guia aerea'),
  (23, 'Guest', '23', 'Guest', 'Guest'),
  (24, 'division_pagos_foxnet', '24', 'division pagos foxnet', 'division pagos foxnet'),
  (25, 'CajaChica', '25', 'CajaChica', 'CajaChica'), (27, 'Logout', '27', 'Logout', 'Logout'),
  (28, 'Loyalty_balance', '28', 'Loyalty balance', 'Loyalty balance'),
  (29, 'Loyalty_coupons', '29', 'Loyalty coupons', 'Loyalty coupons'),
  (30, 'Loyalty_cust_silent', '30', 'Loyalty cust silent', 'Loyalty cust silent'),
  (31, 'Loyalty_Customer', '31', 'Loyalty Customer', 'Loyalty Customer'),
  (32, 'llenar_archivo_excel', '32', 'llenar archivo excel', 'llenar archivo excel'),
  (33, 'Print_all_checks', '33', 'Print all checks', 'Print all checks'),
  (34, 'Organize_items', '34', 'Organize items', 'Organize items'),
  (35, 'Print_check', '35', 'Print check', 'Print check'),
  (36, 'Print_last_recipt', '36', 'Print last recipt', 'Print last recipt'),
  (37, 'Editar_usuario', '37', 'Editar usuario', 'Editar usuario'),
  (38, 'recall_check', '38', 'recall check', 'recall check'),
  (39, 'recall_order_type', '39', 'recall order type', 'recall order type'),
  (47, 'Recall_table', '47', 'Recall table', 'Recall table'), (48, 'Refund', '48', 'Refund', 'Refund'),
  (49, 'Reorder_item', '49', 'Reorder item', 'Reorder item'), (50, 'SubTotalEBT', '50', 'SubTotalEBT', 'SubTotalEBT'),
  (51, 'Reiniciar_terminales', '51', 'Reiniciar terminales', 'Reiniciar terminales'),
  (52, 'control_marcaciones', '52', 'control marcaciones', 'control marcaciones'),
  (53, 'Bajar_programacion_de_webservice', '53', 'Bajar programacion de webservice', 'Bajar programacion de webservice'),
  (54, 'Select_customer', '54', 'Select customer', 'Select customer'),
  (55, 'separate_tables', '55', 'separate tables', 'separate tables'),
  (56, 'split_by_amount', '56', 'split by amount', 'split by amount'),
  (57, 'split_by_item', '57', 'split by item', 'split by item'),
  (58, 'split_by_seat', '58', 'split by seat', 'split by seat'),
  (59, 'Cancel_price_level', '59', 'Cancel price level', 'Cancel price level'),
  (60, 'Search_item', '60', 'Search item', 'Search item'), (61, 'Set_table', '61', 'Set table', 'Set table'),
  (62, 'CITAS', '62', 'CITAS', 'CITAS'), (63, 'detalle_comision', '63', 'detalle comision', 'detalle comision'),
  (65, 'Void_all_items', '65', 'Void all items', 'Void all items'),
  (66, 'Back_last_screen', '66', 'Back last screen', 'Back last screen'), (67, 'Send', '67', 'Send', 'Send'),
  (68, 'Open_drawer', '68', 'Open drawer', 'Open drawer'), (69, 'Paid_out', '69', 'Paid out', 'Paid out'),
  (70, 'Paid_in', '70', 'Paid in', 'Paid in'), (71, 'Set_printers', '71', 'Set printers', 'Set printers'),
  (72, 'Do_backup', '72', 'Do backup', 'Do backup'), (73, 'Restore_backup', '73', 'Restore backup', 'Restore backup'),
  (74, 'Plu_', '74', 'Plu', 'Plu'), (75, 'multiplica', '75', 'multiplica', 'multiplica'),
  (76, 'Delete_Transsaccion', '76', 'Delete Transsaccion', 'Delete Transsaccion'),
  (77, 'llamar_precio2_precio3_food', '77', 'llamar precio2 precio3 food', 'llamar precio2 precio3 food'),
  (80, 'ShutDown', '80', 'ShutDown', 'ShutDown'), (81, 'Backoffice', '81', 'Backoffice', 'Backoffice'),
  (82, 'Start_display', '82', 'Start display', 'Start display'),
  (83, 'price_check', '83', 'price check', 'price check'), (84, 'Subtotal', '84', 'Subtotal', 'Subtotal'),
  (85, 'TRANSFERIRSERVER', '85', 'TRANSFERIRSERVER', 'TRANSFERIRSERVER'),
  (86, 'Transferir_items_de_una_mesa_a_otra', '86', 'Transferir items de una mesa a otra', 'Transferir items de una mesa a otra'),
  (87, 'Change_tax', '87', 'Change tax', 'Change tax'),
  (88, 'Activar_Contingencia_Guatamela', '88', 'Activar Contingencia Guatamela', 'Activar Contingencia Guatamela'),
  (90, 'adjust_cash', '90', 'adjust cash', 'adjust cash'),
  (91, 'procesar_contingencias_pendientes', '91', 'procesar contingencias pendientes', 'procesar contingencias pendientes'),
  (92, 'custom_name_and_document', '92', 'custom name and document', 'custom name and document'),
  (93, 'desact_activar_factura_electronica', '93', 'desact activar factura electronica', 'desact activar factura electronica'),
  (95, 'asignar_motorista', '95', 'asignar motorista', 'asignar motorista'),
  (96, 'checkout_motorista', '96', 'checkout motorista', 'checkout motorista'),
  (97, 'Invenario_fisico', '97', 'Invenario fisico', 'Invenario fisico'),
  (98, 'Inventario_produccion', '98', 'Inventario produccion', 'Inventario produccion'),
  (99, 'Venta_Exenta', '99', 'Venta Exenta', 'Venta Exenta'),
  (100, 'Asigna_Cajero', '100', 'Asigna Cajero', 'Asigna Cajero'),
  (101, 'Report_builder', '101', 'Report builder', 'Report builder'),
  (103, 'consolidar_productos', '103', 'consolidar productos', 'consolidar productos'),
  (104, 'ingrese_info_vehiculo', '104', 'ingrese info vehiculo', 'ingrese info vehiculo'),
  (107, 'pagar_comision_mecanicos', '107', 'pagar comision mecanicos', 'pagar comision mecanicos'),
  (111, 'mesa_errores', '111', 'mesa errores', 'mesa errores'),
  (112, 'Mod_srta_preciocliente', '112', 'Mod srta preciocliente', 'Mod srta preciocliente'),
  (113, 'Mod_srta_precio_mas_comision', '113', 'Mod srta precio mas comision', 'Mod srta precio mas comision'),
  (114, 'Mod_srta_consumo', '114', 'Mod srta consumo', 'Mod srta consumo'),
  (115, 'Enable_bar1', '115', 'Enable bar1', 'Enable bar1'), (116, 'Enable_bar2', '116', 'Enable bar2', 'Enable bar2'),
  (117, 'Enable_bar3', '117', 'Enable bar3', 'Enable bar3'), (118, 'Enable_bar4', '118', 'Enable bar4', 'Enable bar4'),
  (119, 'Enable_bar5', '119', 'Enable bar5', 'Enable bar5'), (120, 'reload_plus', '120', 'reload plus', 'reload plus');
-- The report catalogue (Catalogo de reportes, mantenimiento_reportes, only edits the levels): one row per
-- report that pos.procesa_reporte runs, codigo = id.
INSERT IGNORE INTO reportes (id, codigo, nombre, idioma1, idioma2) VALUES
  (1, '1', 'X de esta terminal', 'X de esta terminal', 'X this terminal'),
  (2, '2', 'X general', 'X general', 'X general'), (3, '3', 'X del cajero', 'X del cajero', 'X cashier'),
  (4, '4', 'X del mesero', 'X del mesero', 'X server'),
  (5, '5', 'Ventas mensuales', 'Ventas mensuales', 'Monthly sales'),
  (6, '6', 'Reporte de ventas', 'Reporte de ventas', 'Sales report'),
  (7, '7', 'Anulados y borrados', 'Anulados y borrados', 'Voids and deletions'),
  (8, '8', 'Descuentos', 'Descuentos', 'Discounts'),
  (9, '9', 'Descuentos por cliente', 'Descuentos por cliente', 'Discounts by customer'),
  (10, '10', 'Historial de transacciones', 'Historial de transacciones', 'Transaction history'),
  (11, '11', 'Ventas por empleado', 'Ventas por empleado', 'Sales by employee'),
  (12, '12', 'Marcaciones', 'Marcaciones', 'Time clock'),
  (13, '13', 'Comisiones de mecanicos', 'Comisiones de mecanicos', 'Mechanic commissions'),
  (14, '14', 'Guias aereas', 'Guias aereas', 'Air waybills'), (15, '15', 'Existencias', 'Existencias', 'Stock'),
  (20, '20', 'Z de esta terminal', 'Z de esta terminal', 'Z this terminal'),
  (21, '21', 'Z general', 'Z general', 'Z general'), (29, '29', 'Senoritas', 'Senoritas', 'Hostesses');
-- Settings the program only updates: 14 Guatemala contingency and 15 electronic invoicing ('1' = on;
-- Variables del sistema, f88, f93 and the POS start write them; the names are the ones Variables del
-- sistema gives them), 34 the web endpoint (Configuracion › Conexion webservice writes it; empty = none,
-- mysql.SQLW.get_endpoing).
INSERT IGNORE INTO variables (id, nombre, valor) VALUES (14, 'Contingencia_activa', '0'), (15, 'Fac Electronica', '0'),
  (34, 'Endpoint', '');
-- Drivers: mantenimiento_motoristas only edits rows, so it gets blank ones to name (the POS lists only
-- named, active drivers).
INSERT IGNORE INTO motoristas (id) VALUES (1), (2), (3), (4), (5), (6), (7), (8), (9), (10);
-- The history copy of customer 1 (SQL.actualiza_en_hist_clientes), which the hotel stays list and the
-- sales report join.
USE `silverpos_hist`;
INSERT IGNORE INTO hist_clientes (id, nombre) VALUES (1, 'Cliente');
USE `silverpos`;
