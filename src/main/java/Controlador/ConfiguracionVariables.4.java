package Controlador;
import clases.Idioma;
import java.sql.SQLException;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javax.swing.JOptionPane;

import mysql.SQL;

/**
 * Controller for the system variables screen. traducir sets every visible caption through Idioma
 * and loads a few saved values, and the handlers write single settings straight to the database.
 */
public class ConfiguracionVariables implements Initializable{

    @FXML
    private Label lbl_titulo;
    @FXML
    private Tab tab_ubicacion;
    @FXML
    private Label lbl_company_name;
    @FXML
    private Label lbl_open;
    @FXML
    private Label lbl_cierra;
    @FXML
    private Label lbl_num_localidad;
    @FXML
    private Label lbl_descripcion_localidad;
    @FXML
    private RadioButton opc_food_service;
    @FXML
    private RadioButton opc_retail;
    @FXML
    private Label lbl_tipo_negocio;
    @FXML
    private Label lbl_pais;
    @FXML
    private Tab tab_propina;
    @FXML
    private Label lbl_porc_propina;
    @FXML
    private Label lbl_porc_propina_compartida;
    @FXML
    private Label lbl_porc_min_propina;
    @FXML
    private Label lbl_modo_propina_compartida;
    @FXML
    private RadioButton chk_modo_prop_declaradas;
    @FXML
    private RadioButton chk_modo_deshabilitado;
    @FXML
    private Label lbl_nombre_propina;
    @FXML
    private Label lbl_mostrar_propina;
    @FXML
    private RadioButton opc_mostra_negrita;
    @FXML
    private RadioButton opc_mostrar_normal;
    @FXML
    private CheckBox chk_propina_activa;
    @FXML
    private Label lbl_porc_propina_sug1;
    @FXML
    private Label lbl_porc_propina_sug2;
    @FXML
    private Label lbl_porc_propina_sug3;
    @FXML
    private CheckBox chk_mostrar_propina_sugerida;
    @FXML
    private Tab tab_recibo;
    @FXML
    private Label lbl_nombre_recibo;
    @FXML
    private CheckBox chk_consolida_productos_en_recibo;
    @FXML
    private CheckBox chk_detalle_impuesto_en_recibo;
    @FXML
    private CheckBox chk_copia_oficina;
    @FXML
    private CheckBox chk_imprimir_anulados;
    @FXML
    private CheckBox chk_auto_crear_productos;
    @FXML
    private CheckBox chk_imprimir_modo_cantidad;
    @FXML
    private CheckBox chk_imprmir_codigo_recib_codigo_barras;
    @FXML
    private CheckBox chk_imprmir_total_letras_en_tickets;
    @FXML
    private CheckBox chk_no_imprmir_modif_precio_cero_ticket;
    @FXML
    private Label lbl_nombre_devolucion;
    @FXML
    private Tab tab_generales;
    @FXML
    private CheckBox chk_24horas_operation;
    @FXML
    private CheckBox chk_cierre_semanal_obligatorio;
    @FXML
    private CheckBox chk_cierre_mensual_obligatorio;
    @FXML
    private CheckBox chk_respaldo_mensual_programacion;
    @FXML
    private CheckBox chk_reset_receipt;
    @FXML
    private CheckBox chk_permitir_hacer_login_concurrente;
    @FXML
    private CheckBox chk_generar_cierre_term_offline;
    @FXML
    private CheckBox chk_permitir_cierre_cuentas_abiertas;
    @FXML
    private Label lbl_terminal_para_hacer_cierre;
    @FXML
    private Tab tab_base_datos;
    @FXML
    private Button btn_eliminar_plus;
    @FXML
    private Button btn_eliminar_categorias_plus;
    @FXML
    private Button btn_eliminar_descuentos;
    @FXML
    private Button btn_eliminar_empleados;
    @FXML
    private Button btn_eliminar_proveedores;
    @FXML
    private Button btn_eliminar_clientes;
    @FXML
    private Button btn_EliminarRecetas;
    @FXML
    private Button btn_EliminarIngredientes;
    @FXML
    private Label lbl_segurorealizarborrados;
    @FXML
    private Tab tab_servicios;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Label lbl_simbolo_moneda;
    @FXML
    private Label lbl_idioma;
    @FXML
    private RadioButton opc_ingles;
    @FXML
    private RadioButton opc_espanol;
    @FXML
    private Label lbl_porc_propina_sug11;
    @FXML
    private Button btn_eliminar_subcategorias_ingredientes;
    Idioma idioma;
    @FXML
    private Label lbl_fechanegocio;
    @FXML
    private Label lbl_mascara_lectura_precio;
    @FXML
    private Label lbl_code_digit;
    @FXML
    private Label lbl_config_digit;
    @FXML
    private Label lbl_peso_digito;
    @FXML
    private Label lbl_peso;
    @FXML
    private Label lbl_mascara_lectura_precio2;
    @FXML
    private Label lbl_code_digit1;
    @FXML
    private Label lbl_price_digit1;
    @FXML
    private Label lbl_config_digit1;
    @FXML
    private Label lbl_precio;
    @FXML
    private Label lbl_decimals_last;
    @FXML
    private Label lbl_decimals_last2;
    @FXML
    private Label lbl_nombreMesa;
    @FXML
    private Label lbl_nombre_mesero;

    /**
     * Aplica las traducciones a los textos de la pantalla y carga algunas variables guardadas.
     */
    private void traducir() throws SQLException {
        // traducir is the only place that sets the idioma field, and the delete handler reuses
        // that field for its confirmation text.
        idioma = new Idioma();
        chk_pagosparciales.setText(idioma.traducir("Permitir_guardar_cuentas_con_pagos_parciales"));
        chk_nombrelargoentiquete.setText(idioma.traducir("Imprimir_nombre_largo_en_cuenta_cerrada"));
        chk_activate_resoluciones.setText(idioma.traducir("Activar_resoluciones_para_terminales"));
        lbl_nombreresoluciones.setText(idioma.traducir("NombreResoluciones"));
        chk_tecnico.setText(idioma.traducir("Activar_modo_sin_licencia"));
        // These three words are translated once and reused in the date format captions, so the
        // order of the parts there follows the chosen language's words.
        String mes = idioma.traducir("Mes");
        String dia = idioma.traducir("Dia");
        String ano = idioma.traducir("Ano");
        lbl_floatingmessage.setText(idioma.traducir("Mensaje_flotante"));
        lbl_archivo.setText(idioma.traducir("Archivo"));
        lbl_nivel_seguridad_hacer_anulaciones.setText(idioma.traducir("Nivel_seguridad_para_hacer_anulados"));
        lbl_security_borrados.setText(idioma.traducir("Nivel_seguridad_borrados_despues_guardar"));
        lbl_url_server_electronica.setText(idioma.traducir("Url_server_factura_electronica"));
        lbl_nombre_documento_cliente.setText(idioma.traducir("NombreDocumentoCliente"));
        chk_nopermitiranulacionesfechasanteriores.setText(idioma.traducir("No_permitir_anulaciones_de_fechas_anteriores"));
        btn_add_recipes.setText(idioma.traducir("Incrementar_memoria_recetas"));
        btn_add_moreplus.setText(idioma.traducir("Incrementar_memoria_plu"));
        btn_addmore_ingredientes.setText(idioma.traducir("Incrementar_memoria_ingredients"));
        lbl_id_plupropina.setText(idioma.traducir("id_plu_propina"));
        chk_activar_facturacionelectronica_automatica.setText(idioma.traducir("Activar_facturacion_electronica_automaticamente"));
        lbl_prefijo_localidad.setText(idioma.traducir("Prefijo_localidad"));
        chk_codigosencocina.setText(idioma.traducir("CodigoenCocinaEnLugarDeNombreCorto"));
        chk_descuentosporlinea.setText(idioma.traducir("DetallarDescuentoPorLinea"));
        lbl_nombre_total_general.setText(idioma.traducir("Nombre_total"));
        nombre_cantidad.setText(idioma.traducir("Nombre_cantidad"));
        lbl_nombre_descripcion.setText(idioma.traducir("Nombre_descripcion"));
        lbl_preciounitario.setText(idioma.traducir("Nombre_precio_unitario"));
        lbl_nombre_total_encabez.setText(idioma.traducir("Nombre_total_encabezado"));
        // The box is checked only when variable "20" equals "1", ignoring case. Any other stored
        // value, including an empty one, leaves it unchecked.
        if (SQL.get_valor_variable("20").equalsIgnoreCase("1")) {
            chk_ordernumber_byterminal.setSelected(true);
        } else {
            chk_ordernumber_byterminal.setSelected(false);
        }
        // The series field shows the stored value of variable "25" exactly as returned.
        txt_serie.setText(SQL.get_valor_variable("25"));
        // Same rule as variable "20": only "1", ignoring case, checks the kitchen code box.
        if (SQL.get_valor_variable("21").equalsIgnoreCase("1")) {
            chk_codigosencocina.setSelected(true);
        } else {
            chk_codigosencocina.setSelected(false);
        }
        chk_ordernumber_byterminal.setText(idioma.traducir("NOrdenPorTerminal"));
        // The caption order matches the value each option saves: opc_fd1 is month/day/year
        // (formato_fecha '1'), opc_fd2 is day/month/year ('2'), and opc_fd3 is year/month/day
        // ('3').
        opc_fd1.setText(mes + "/" + dia + "/" + ano);
        opc_fd2.setText(dia + "/" + mes + "/" + ano);
        opc_fd3.setText(ano + "/" + mes + "/" + dia);
        lbl_digitostelefono.setText(idioma.traducir("Numeros_digitos_telefono"));
        chk_select_group.setText(idioma.traducir("Seleccion_en_grupo"));
        lbl_display.setText(idioma.traducir("Mensaje_display"));
        lbl_numero_ticket_tipo.setText(idioma.traducir("NumDoc"));
        op_general_numero.setText(idioma.traducir("General_correlativo"));
        op_cada_terminal_propio_correaltivo.setText(idioma.traducir("Cada_terminal_propio_correlativo"));
        lbl_dateformat.setText(idioma.traducir("FormatoFecha"));
        // The price mask and the weight mask sections use the same translation keys, so their
        // matching labels always show the same text.
        lbl_precio.setText(idioma.traducir("Precio"));
        lbl_peso.setText(idioma.traducir("Peso"));
        lbl_mascara_lectura_precio.setText(idioma.traducir("Mascar_de_lectura"));
        lbl_mascara_lectura_precio2.setText(idioma.traducir("Mascar_de_lectura"));
        lbl_code_digit1.setText(idioma.traducir("Codigo_digito"));
        lbl_code_digit.setText(idioma.traducir("Codigo_digito"));
        lbl_price_digit1.setText(idioma.traducir("Price_Digit"));
        lbl_peso_digito.setText(idioma.traducir("Peso_digito"));
        lbl_config_digit1.setText(idioma.traducir("Configuracion_digito"));
        lbl_config_digit.setText(idioma.traducir("Configuracion_digito"));
        lbl_decimals_last.setText(idioma.traducir("Decimales"));
        lbl_decimals_last2.setText(idioma.traducir("Decimales"));
        lbl_nombreMesa.setText(idioma.traducir("NombreMesa"));
        lbl_nombre_mesero.setText(idioma.traducir("NombreMesero"));
        lbl_titulo.setText(idioma.traducir("VariablesdeSistema"));
        tab_ubicacion.setText(idioma.traducir("Ubicacion"));
        lbl_company_name.setText(idioma.traducir("NombreEmpresa"));
        lbl_num_localidad.setText(idioma.traducir("NumeroLocalidad"));
        lbl_descripcion_localidad.setText(idioma.traducir("Descripcion_localidad"));
        lbl_tipo_negocio.setText(idioma.traducir("TipoDeNegocio"));
        opc_food_service.setText(idioma.traducir("ServicioComida"));
        opc_retail.setText(idioma.traducir("Retail"));
        lbl_pais.setText(idioma.traducir("Pais"));
        lbl_simbolo_moneda.setText(idioma.traducir("SimboloMoneda"));
        lbl_idioma.setText(idioma.traducir("Idioma"));
        opc_ingles.setText(idioma.traducir("Ingles"));
        opc_espanol.setText(idioma.traducir("Espanol"));
        lbl_open.setText(idioma.traducir("Abre"));
        lbl_cierra.setText(idioma.traducir("Cierra"));
        tab_propina.setText(idioma.traducir("Propina"));
        chk_propina_activa.setText(idioma.traducir("Activo"));
        // The "% " prefix is added outside the translation, so it appears the same in every
        // language.
        lbl_porc_propina.setText("% " + idioma.traducir("Propina"));
        lbl_porc_propina_compartida.setText("% " + idioma.traducir("CompartirPropina"));
        // The caption is built from two separate keys, "Minimo" and "Propina", joined by a space.
        lbl_porc_min_propina.setText(idioma.traducir("Minimo") + " " + idioma.traducir("Propina"));
        lbl_modo_propina_compartida.setText(idioma.traducir("ModoPropinaCompartida"));
        chk_modo_prop_declaradas.setText(idioma.traducir("PropinasDeclaradas"));
        chk_modo_deshabilitado.setText(idioma.traducir("Deshabilitado"));
        lbl_nombre_propina.setText(idioma.traducir("NombrePropina"));
        lbl_mostrar_propina.setText(idioma.traducir("FuentePropina"));
        opc_mostra_negrita.setText(idioma.traducir("Negrita"));
        opc_mostrar_normal.setText(idioma.traducir("Normal"));
        chk_mostrar_propina_sugerida.setText(idioma.traducir("MostrarPropinaSugerida"));
        lbl_porc_propina_sug11.setText(idioma.traducir("Text"));
        // The three suggested tip labels share one key and differ only by the suffix 1, 2 or 3.
        lbl_porc_propina_sug1.setText("% " + idioma.traducir("PropinaSugerida") + " 1");
        lbl_porc_propina_sug2.setText("% " + idioma.traducir("PropinaSugerida") + " 2");
        lbl_porc_propina_sug3.setText("% " + idioma.traducir("PropinaSugerida") + " 3");
        lbl_fechanegocio.setText(idioma.traducir("FechaNegocio"));
        chk_no_botones_vacios.setText(idioma.traducir("No_mostrar_botones_desasignados_pos"));
        tab_recibo.setText(idioma.traducir("Tickete"));
        lbl_nombre_recibo.setText(idioma.traducir("NombreTickete"));
        lbl_nombre_terminal.setText(idioma.traducir("NombreTerminal"));
        lbl_nombre_devolucion.setText(idioma.traducir("NombreDevolucion"));
        chk_consolida_productos_en_recibo.setText(idioma.traducir("ConsolidaProductosEnRecibo"));
        chk_imprimir_anulados.setText(idioma.traducir("ImprimirAnulados"));
        chk_auto_crear_productos.setText(idioma.traducir("AutoCrearProductos"));
        chk_imprimir_modo_cantidad.setText(idioma.traducir("Imprimir_modo_cantidad"));
        chk_copia_oficina.setText(idioma.traducir("chk_copia_oficina"));
        chk_imprmir_codigo_recib_codigo_barras.setText(idioma.traducir("ImprimirCodigoDeBarra"));
        chk_imprmir_total_letras_en_tickets.setText(idioma.traducir("ImprimirTotalLetras"));
        chk_detalle_impuesto_en_recibo.setText(idioma.traducir("chk_detalle_impuesto_en_recibo"));
        chk_no_imprmir_modif_precio_cero_ticket.setText(idioma.traducir("NoImprimirModificadoresPrecioCero"));
        tab_generales.setText(idioma.traducir("Generales"));
        chk_24horas_operation.setText(idioma.traducir("Operacion24horas"));
        chk_cierre_semanal_obligatorio.setText(idioma.traducir("DebeHacerCierreSemanal"));
        chk_cierre_mensual_obligatorio.setText(idioma.traducir("DebeHacerCierreMensual"));
        chk_respaldo_mensual_programacion.setText(idioma.traducir("RespaldarConfiguracionMensualmente"));
        chk_reset_receipt.setText(idioma.traducir("ReiniciarCorrelativoReciboCierre"));
        chk_permitir_hacer_login_concurrente.setText(idioma.traducir("LoginConcurrente"));
        chk_generar_cierre_term_offline.setText(idioma.traducir("PermitirCierreConTerminalesOffline"));
        chk_permitir_cierre_cuentas_abiertas.setText(idioma.traducir("PermitirCierreCuentasAbiertas"));
        lbl_terminal_para_hacer_cierre.setText(idioma.traducir("TerminalParaHacerCierre"));
        tab_base_datos.setText(idioma.traducir("BaseDatos"));
        btn_eliminar_plus.setText(idioma.traducir("EliminarTodosPlus"));
        btn_eliminar_categorias_plus.setText(idioma.traducir("EliminarSubCategoriasPlus"));
        btn_eliminar_descuentos.setText(idioma.traducir("EliminarTodosDescuentos"));
        btn_eliminar_empleados.setText(idioma.traducir("EliminarTodosEmpleados"));
        btn_eliminar_proveedores.setText(idioma.traducir("EliminarTodosProveedores"));
        btn_eliminar_clientes.setText(idioma.traducir("EliminarTodosClientes"));
        btn_EliminarRecetas.setText(idioma.traducir("EliminarTodasLasRecetas"));
        btn_EliminarIngredientes.setText(idioma.traducir("EliminarTodosLosIngredientes"));
        btn_eliminar_subcategorias_ingredientes.setText(idioma.traducir("EliminarSubcategoriasIngredientes"));
        lbl_segurorealizarborrados.setText(idioma.traducir("SeguroRealizarBorrados"));
        btn_cancelar.setText(idioma.traducir("Salir"));
        tab_servicios.setText(idioma.traducir("Licencias"));
        tab_reportes.setText(idioma.traducir("Reportes"));
        // This box uses the "ImprimirAnulados" key, the same one as chk_imprimir_anulados, so both
        // show the same caption.
        chk_print_devoluciones.setText(idioma.traducir("ImprimirAnulados"));
        chk_print_borrados.setText(idioma.traducir("Imprimir_borrados"));
        chk_z_bloquear_empleado.setText(idioma.traducir("Z_bloquear_despues_de_empleado"));
        chk_z_bloquear_terminal.setText(idioma.traducir("Z_bloquear_despues_de_terminal"));
        chk_z_bloquear_general.setText(idioma.traducir("Z_bloquear_despues_de_general"));
        url_valida_documento.setText(idioma.traducir("Url_valida_documento_en_linea"));
        tab_razones.setText(idioma.traducir("Razones_borrados"));
    }

    /**
     * Vacia todas las subcategorias de materia prima una vez confirmado por el usuario.
     */
    @FXML
    private void btn_eliminar_subcategorias_ingredientes(ActionEvent event) throws SQLException {
        // showConfirmDialog returns 0 (YES_OPTION) only for Yes. No gives 1 and closing the dialog
        // gives -1 (CLOSED_OPTION), and both leave the table untouched. This handler reads the
        // idioma field, so traducir must have run first.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == 0) {
            // No rows are deleted. Every row with id above 0 keeps its id, gets an empty codigo
            // and nombre, and is moved to categoria_materiaprima_id '1'. The table is named with
            // its silverpos schema, unlike the other statements here.
            String sql = "update silverpos.subcategoria_materiaprima set codigo='',nombre='', categoria_materiaprima_id='1' where id>0;";
            System.out.println(sql);
            // The success message appears only when Ejecucion returns true. Any other result shows
            // nothing from this handler.
            if (SQL.Ejecucion(sql)) {
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }
        }
    }

    /**
     * Guarda la fecha de negocio seleccionada en el DatePicker y la aplica a todos los encabezados de venta.
     */
    @FXML
    private void Actualizar_fecha_negocio(ActionEvent event) {
        // Year, month and day are joined with "-" and no zero padding, so month 3 and day 5 come
        // out as "3" and "5", not "03" and "05".
        String fechaFinal = String.valueOf(pck_fechanegocio.getValue().getYear()) + "-" + String.valueOf(pck_fechanegocio.getValue().getMonthValue()) + "-" + String.valueOf(pck_fechanegocio.getValue().getDayOfMonth());
        // The row with id '1' of fecha_negocio is updated first. The next statement then writes
        // the same date into every venta_encabezado row with id above '0', not just the open ones.
        // Neither result is checked.
        SQL.EjecucionVD("update fecha_negocio set fecha='" + fechaFinal + "' where id='1'");
        SQL.EjecucionVD("update venta_encabezado set fechanegocio='" + fechaFinal + "' where id>'0'");
    }

    @FXML
    private void chk_no_botones_vacios(ActionEvent event) {
        // Saves "1" to no_mostrar_botones_desasignados when checked and "0" when unchecked,
        // through Updatecheckbox.
        if (chk_no_botones_vacios.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("no_mostrar_botones_desasignados", "1");
            hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("no_mostrar_botones_desasignados", "0");
            hilocheck.start();
        }
    }

    /**
     * Guarda el formato de fecha 1.
     */
    @FXML
    private void activar_fd1(ActionEvent event) {
        // Only row id '1' of variables_configuracion is changed. The value '1' matches the
        // month/day/year caption of opc_fd1.
        String campo = "formato_fecha";
        String valor = "1";
        SQL.Ejecucion("update variables_configuracion set " + campo + "='" + valor + "' where id='1'");
    }

    /**
     * Guarda el formato de fecha 2.
     */
    @FXML
    private void activar_fd2(ActionEvent event) {
        // The value '2' matches the day/month/year caption of opc_fd2.
        String campo = "formato_fecha";
        String valor = "2";
        SQL.Ejecucion("update variables_configuracion set " + campo + "='" + valor + "' where id='1'");
    }

    /**
     * Guarda el formato de fecha 3.
     */
    @FXML
    private void activar_fd3(ActionEvent event) {
        // The value '3' matches the year/month/day caption of opc_fd3.
        String campo = "formato_fecha";
        String valor = "3";
        SQL.Ejecucion("update variables_configuracion set " + campo + "='" + valor + "' where id='1'");
    }

    /**
     * Guarda el modo de correlativo general y muestra su campo cuando esa opcion esta activa.
     */
    @FXML
    private void op_general_numero(ActionEvent event) {
        // "1" is written every time this option fires, before its state is checked. Only the
        // field's visibility depends on the selection.
        Updatecheckbox hilocheck = new Updatecheckbox("tipo_correlativo_terminales", "1");
        hilocheck.start();
        if (op_general_numero.isSelected()) {
            txt_general_correlativo.setVisible(true);
        } else {
            txt_general_correlativo.setVisible(false);
        }
    }

    /**
     * Oculta el correlativo general y guarda el modo de correlativo propio por terminal.
     */
    @FXML
    private void op_cada_terminal_propio_correaltivo(ActionEvent event) {
        // "2" selects the per-terminal numbering. The general number field is always hidden,
        // whatever op_general_numero shows.
        Updatecheckbox hilocheck = new Updatecheckbox("tipo_correlativo_terminales", "2");
        hilocheck.start();
        txt_general_correlativo.setVisible(false);
    }
}
