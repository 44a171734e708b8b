package Controlador;
import DAO.Variables_configuracion_Dao;
import DAO.paisesDao;
import clases.Idnombre;
import dratenix.PaisesWeb;
import dratenix.VariablesConfiguracion;

import com.jfoenix.controls.JFXTimePicker;
import java.sql.SQLException;
import java.time.LocalTime;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TextField;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class ConfiguracionVariables implements Initializable {

    @FXML
    private TextField txt_company_name;
    @FXML
    private JFXTimePicker time_open;
    @FXML
    private JFXTimePicker time_cierra;
    @FXML
    private TextField txt_num_localidad;
    @FXML
    private TextField txt_descripcion_localidad;
    @FXML
    private RadioButton opc_food_service;
    @FXML
    private RadioButton opc_retail;
    @FXML
    private ComboBox<PaisesWeb> cmb_pais;
    @FXML
    private TextField txt_porc_propina;
    @FXML
    private TextField txt_porc_propina_compartida;
    @FXML
    private TextField txt_porc_min_propina;
    @FXML
    private RadioButton chk_modo_ventastotales;
    @FXML
    private RadioButton chk_modo_prop_declaradas;
    @FXML
    private RadioButton chk_modo_deshabilitado;
    @FXML
    private TextField txt_nombre_propina;
    @FXML
    private RadioButton opc_mostra_negrita;
    @FXML
    private RadioButton opc_mostrar_normal;
    @FXML
    private CheckBox chk_propina_activa;
    @FXML
    private TextField txt_prop_sug1;
    @FXML
    private TextField txt_prop_sub2;
    @FXML
    private TextField txt_prop_sug3;
    @FXML
    private CheckBox chk_mostrar_propina_sugerida;
    @FXML
    private Tab tab_recibo;
    @FXML
    private TextField txt_nombre_recibo;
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
    private TextField txt_nombre_devolucion;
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
    private TextField txt_terminal_hacer_cierre;
    @FXML
    private TextField txt_simbolo_moneda;
    @FXML
    private RadioButton opc_ingles;
    @FXML
    private javafx.scene.control.RadioButton opc_espanol;
    @FXML
    private TextField txt_propina_sugerida1;
    @FXML
    private TextField txt_propina_sugerida2;
    @FXML
    private TextField txt_propina_sugerida3;
    @FXML
    private TextField txt_mascara_lectura_precio;
    @FXML
    private TextField txt_mascara_lectura_peso;
    @FXML
    private TextField txt_inidicador_peso;
    @FXML
    private TextField txt_inidicador_precio;
    @FXML
    private TextField txt_decimals_price;
    @FXML
    private TextField txt_decimals_weigth;
    @FXML
    private TextField txt_decimales_generales;
    @FXML
    private TextField txt_nombre_mesa;
    @FXML
    private TextField txt_nombre_mesero;
    @FXML
    private CheckBox chk_no_botones_vacios;
    @FXML
    private TextField txt_nombre_terminal;
    @FXML
    private javafx.scene.control.RadioButton opc_fd1;
    @FXML
    private javafx.scene.control.RadioButton opc_fd2;
    @FXML
    private javafx.scene.control.RadioButton opc_fd3;
    @FXML
    private RadioButton op_general_numero;
    @FXML
    private RadioButton op_cada_terminal_propio_correaltivo;
    @FXML
    private TextField txt_general_correlativo;
    @FXML
    private CheckBox chk_print_devoluciones;
    @FXML
    private CheckBox chk_print_borrados;
    @FXML
    private CheckBox chk_z_bloquear_terminal;
    @FXML
    private CheckBox chk_z_bloquear_empleado;
    @FXML
    private CheckBox chk_z_bloquear_general;
    @FXML
    private TextField txt_displaymensaje;
    @FXML
    private CheckBox chk_select_group;
    @FXML
    private CheckBox chk_facelectronica_guatemala;
    @FXML
    private TextField txt_idplupropina;
    @FXML
    private TextField txt_nombre_documento_cliente;
    @FXML
    private TextField txt_r1;
    @FXML
    private TextField txt_r2;
    @FXML
    private TextField txt_r3;
    @FXML
    private TextField txt_r4;

    /**
     * Fills the configuration screen from row id=1 of variables_configuracion. When the stored
     * country does not match, it also writes that row back: it clears codigo_localidad and turns
     * off facelectronica.
     */
    private void cargar_orden() throws SQLException {
        // A factory and manager are built on every call and closed further down. paisesDao also
        // reads through Manager, so the close must stay after that lookup.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        Variables_configuracion_Dao dao = new Variables_configuracion_Dao(Manager);
        // The configuration is a single row with id 1, and the UPDATE statements below target the
        // same id. Almost every later line dereferences registro, so this row must exist.
        VariablesConfiguracion registro = dao.findById(1);
        //el prefijo de localidad solo se muestra para el pais 76
        if (registro.getPais() != 76) {
            txt_prefijo_localidad.setVisible(false);
            lbl_prefijo_localidad.setVisible(false);
            SQL.Ejecucion("update silverpos.variables_configuracion set codigo_localidad='' where id=1;");
        }

        // The municipality controls are hidden here, but they are still filled below whenever
        // codmunicipio is not blank.
        if (registro.getPais() != 70) {
            lbl_municipio.setVisible(false);
            btn_getmunicipio.setVisible(false);
            txt_municipio.setVisible(false);
        }

        // getCodmunicipio() must not return null, because it is trimmed before the blank check.
        if (!registro.getCodmunicipio().trim().isEmpty()) {
            Idnombre municipio = SQL.get_municipio(registro.getCodmunicipio().trim());
            txt_municipio.setText(municipio.getNombre());
        }

        // A blank document name keeps the tab title from the FXML. A non-blank name is shown
        // untrimmed, unlike the check that guards it.
        if (!registro.getReciboNombreDocumentoCliente().trim().isEmpty()) {
            tab_recibo.setText(registro.getReciboNombreDocumentoCliente());
        }

        // Only "1", compared case-insensitively, checks the box. Any other text, including an
        // empty value, unchecks it.
        if (SQL.get_valor_variable("26").equalsIgnoreCase("1")) {
            chk_nopermitiranulacionesfechasanteriores.setSelected(true);
        } else {
            chk_nopermitiranulacionesfechasanteriores.setSelected(false);
        }

        txt_nit.setText(registro.getNit().trim());

        // Only tipoCosto 1 selects the fixed-cost option. Every other value selects the
        // average-cost option.
        if (registro.getTipoCosto() == 1) {
            opc_costofijo.setSelected(true);
        } else {
            opc_costopromedio.setSelected(true);
        }

        txt_portsmtp.setText(registro.getSmtpport());
        txt_servidorsalientesmtp.setText(registro.getServidorsmtp());

        chk_desdehastareportes.setSelected(registro.getImprimirdesdehasta());
        chk_nombrelargoentiquete.setSelected(registro.getReciboNombrelargoEnRecibos());
        chk_pagosparciales.setSelected(registro.getPagosparciales());
        chk_z1ventasportipodeorden.setSelected(registro.getZ1Ventasportipoorden());
        chk_z1ventasporusuario.setSelected(registro.getZ1ventasporusuario());
        chk_z1ventasporcategoria.setSelected(registro.getZ1ventasporcategoria());
        chk_z1ventasporsubcategoria.setSelected(registro.getZ1ventaporsubcategoria());
        chk_z1ventasportipodocumento.setSelected(registro.getZ1ventaportipodocumento());
        chk_z1ventaspormediahora.setSelected(registro.getZ1ventapormediashora());
        chk_z1ventasporterminal.setSelected(registro.getZ1ventaporterminal());
        chk_covid.setSelected(registro.getCovid());
        chk_talleres.setSelected(registro.getTalleres());
        chk_tecnico.setSelected(registro.getTecnico());
        txt_prefijo_localidad.setText(registro.getCodigoLocalidad());
        txt_nombre_total_general.setText(registro.getNombreGranTotal());
        txt_nombre_cantidad.setText(registro.getNombreCantidadEncabezado());
        txt_nombre_descripcion.setText(registro.getNombreDescripcion());
        txt_preciounitario.setText(registro.getNombrePrecioUnitario());
        txt_nombre_total_encabez.setText(registro.getNombreTotalEncabezado());
        chk_imprimirTotalLetras.setSelected(registro.getImprimirTotalLetras());
        chk_modulohotel.setSelected(registro.getHotel());
        txt_nombre_moneda.setText(registro.getNombreMoneda());
        chk_printz1report.setSelected(registro.getPrintZ());
        txt_idplupropina.setText(String.valueOf(registro.getIdPlupropina()));
        txt_titulo_propinasugerida.setText(registro.getTituloPropinaSugerida());
        txt_nombreresoluciones.setText(registro.getReciboNombreresolucion());
        txt_gmailuser.setText(registro.getGmailuser());
        txt_gmailpasww.setText(registro.getGmailpasw());
        txt_nombre_documento_cliente.setText(registro.getReciboNombreDocumentoCliente());
        txt_floatingmesage.setText(registro.getMensajeBloqueo().trim());
        chk_select_group.setSelected(registro.getSeleccionGrupo());
        chk_print_borrados.setSelected(registro.getMostrarBorrados());
        chk_print_devoluciones.setSelected(registro.getMostrarDevolucioes());
        chk_activate_resoluciones.setSelected(registro.getUsoResoluciones());
        chk_descuentosporlinea.setSelected(registro.getDescuentoPorLinea());
        chk_erp.setSelected(registro.getOdoo());

        txt_r1.setText(registro.getR1());
        txt_r2.setText(registro.getR2());
        txt_r3.setText(registro.getR3());
        txt_r4.setText(registro.getR4());
        txt_r5.setText(registro.getR5());
        txt_r6.setText(registro.getR6());
        txt_r7.setText(registro.getR7());
        txt_r8.setText(registro.getR8());
        txt_r9.setText(registro.getR9());
        txt_r10.setText(registro.getR10());

        txt_email1.setText(registro.getEmail1());
        txt_email2.setText(registro.getEmail2());
        txt_email3.setText(registro.getEmail3());
        txt_email4.setText(registro.getEmail4());
        txt_email5.setText(registro.getEmail5());
        txt_email6.setText(registro.getEmail6());
        txt_email7.setText(registro.getEmail7());
        txt_email8.setText(registro.getEmail8());
        txt_email9.setText(registro.getEmail9());

        //displays de segunda pantallas
        txt_displaymensaje.setText(registro.getMensajeDisplaySegunda());

        //TAB NUMEROS DE DOCUMENTO
        if (registro.getTipoCorrelativoTerminales().equalsIgnoreCase("1")) {
            op_general_numero.setSelected(true);
        }
        if (registro.getTipoCorrelativoTerminales().equalsIgnoreCase("2")) {
            op_cada_terminal_propio_correaltivo.setSelected(true);
        }
        // Only "1", "2" and "3" select a date format option. Any other value leaves none of them
        // selected.
        if (registro.getFormatoFecha().equalsIgnoreCase("1")) {
            opc_fd1.setSelected(true);
        }
        if (registro.getFormatoFecha().equalsIgnoreCase("2")) {
            opc_fd2.setSelected(true);
        }
        if (registro.getFormatoFecha().equalsIgnoreCase("3")) {
            opc_fd3.setSelected(true);
        }

        // The general correlativo comes from its own query, not from registro.
        txt_general_correlativo.setText(String.valueOf(SQL.get_correlativoGeneral()));
        txt_company_name.setText(registro.getEmpresaNombre().trim());
        txt_num_localidad.setText(registro.getEmpresaNumLocalidad().trim());
        txt_descripcion_localidad.setText(registro.getEmpresaDescripLocalidad().trim());
        txt_mascara_lectura_precio.setText(registro.getMascarapreciocodigobarra().trim());
        txt_mascara_lectura_peso.setText(registro.getMascarapesocodigobarra().trim());
        txt_inidicador_peso.setText(registro.getIndicadorPesoCodigoBarra().trim());
        txt_inidicador_precio.setText(registro.getIndicadorPrecioCodigoBarra().trim());
        txt_decimals_price.setText(registro.getDecimalsCodigobarraPrecio());
        txt_decimals_weigth.setText(registro.getDecimalsCodigobarraPeso());
        txt_decimales_generales.setText(registro.getRoundDecimals());
        txt_nombre_mesa.setText(registro.getReciboNombreMesa().trim());
        txt_nombre_mesero.setText(registro.getReciboNombreMesero().trim());
        chk_no_botones_vacios.setSelected(registro.getNoMostrarBotonesDesasignados());
        txt_nombre_terminal.setText(registro.getReciboNombreTerminal());

        // Only "1" selects food service. Any other value, including empty, falls back to retail.
        if (registro.getEmpresaTipo().equalsIgnoreCase("1")) {
            opc_food_service.setSelected(true);
        } else {
            opc_retail.setSelected(true);
        }
        txt_simbolo_moneda.setText(registro.getSimboloMoneda());
        // Only "1" selects Spanish. Every other value selects English.
        if (registro.getIdioma().equalsIgnoreCase("1")) {
            opc_espanol.setSelected(true);
        } else {
            opc_ingles.setSelected(true);
        }

        // LocalTime.parse accepts ISO-8601 local times such as "08:30" or "08:30:15". Any other
        // text throws DateTimeParseException, and a null value throws NullPointerException, which
        // stops loading the rest of the screen.
        time_open.setValue(LocalTime.parse(registro.getHoraApertura()));
        time_cierra.setValue(LocalTime.parse(registro.getHoraCierre()));
        chk_facelectronica_guatemala.setSelected(registro.getFacelectronica());
        paisesDao umdao = new paisesDao(Manager);
        // getPais() is boxed to look up the matching PaisesWeb entity. The lookup runs through
        // Manager, so it must happen before Manager.close().
        cmb_pais.getSelectionModel().select(umdao.findById(Integer.valueOf(registro.getPais())));
        // The checkbox was already set from registro above. For other countries it is hidden, and
        // the stored flag is forced to false only in the database, not in registro.
        if (registro.getPais() != 73 && registro.getPais() != 70) { //factura electronica solo para los paises 73 y 70
            chk_facelectronica_guatemala.setVisible(false);
            SQL.Ejecucion("update silverpos.variables_configuracion set facelectronica=false where id=1;");
        } else {
            chk_facelectronica_guatemala.setVisible(true);
        }
        // The size options are shown only for country 70, and tipoEmpresa 1, 2 and 3 select one of
        // them. Case 3 falls into default, which only breaks. Any other value leaves all three
        // unselected.
        if (registro.getPais() == 70) {
            opc_pequena.setVisible(true);
            opc_mediana.setVisible(true);
            opc_grande.setVisible(true);
            // Both branches set the same label text.
            lbl_tipoempresa.setText("Categoria contribuyente");
            switch (registro.getTipoEmpresa()) {
                case 1:
                    opc_pequena.setSelected(true);
                    break;
                case 2:
                    opc_mediana.setSelected(true);
                    break;
                case 3:
                    opc_grande.setSelected(true);
                default:
                    break;
            }
        } else {
            lbl_tipoempresa.setText("Categoria contribuyente");
            opc_pequena.setVisible(false);
            opc_mediana.setVisible(false);
            opc_grande.setVisible(false);
        }

        chk_propina_activa.setSelected(registro.getPropinaActiva());

        txt_porc_propina.setText(registro.getPropinaPorcentage());
        txt_porc_propina_compartida.setText(registro.getPropinaPorcentCompartida());
        txt_porc_min_propina.setText(registro.getPropinaPorctMinimoPropina());

        // Integer.valueOf throws NumberFormatException when the stored mode is not numeric text,
        // including an empty string. Values other than 1 to 3 leave all three mode options
        // unselected.
        int modopropina = Integer.valueOf(registro.getPropinaModoPropinaCompartida());
        switch (modopropina) {
            // Case 3 falls into default, which only breaks, so it behaves the same as having a
            // break.
            case 1:
                chk_modo_ventastotales.setSelected(true);
                break;
            case 2:
                chk_modo_prop_declaradas.setSelected(true);
                break;
            case 3:
                chk_modo_deshabilitado.setSelected(true);
            default:
                break;
        }
        txt_nombre_propina.setText(registro.getPropinaNombre());

        // Only "1" selects bold. Every other value selects normal.
        if (registro.getPropinaEstiloFont().equalsIgnoreCase("1")) {
            opc_mostra_negrita.setSelected(true);
        } else {
            opc_mostrar_normal.setSelected(true);
        }

        chk_mostrar_propina_sugerida.setSelected(registro.getPropinaSugerida());
        txt_prop_sug1.setText(registro.getPropinaPorcSugerida1());
        txt_prop_sub2.setText(registro.getPropinaPorcSugerida2());
        txt_prop_sug3.setText(registro.getPropinaPorcSugerida3());
        txt_propina_sugerida1.setText(registro.getPropinaEtiquetaSugerida1());
        txt_propina_sugerida2.setText(registro.getPropinaEtiquetaSugerida2());
        txt_propina_sugerida3.setText(registro.getPropinaEtiquetaSugerida3());

        txt_nombre_recibo.setText(registro.getReciboNombre());
        txt_nombre_devolucion.setText(registro.getReciboNombreDevolucion());
        chk_consolida_productos_en_recibo.setSelected(registro.getReciboConsolidaProductosEnTicket());
        chk_detalle_impuesto_en_recibo.setSelected(registro.getReciboDetallaImpuestoEnTicket());
        chk_copia_oficina.setSelected(registro.getReciboCopiaOficina());
        chk_imprimir_anulados.setSelected(registro.getReciboImprimirAnuladosEnCocina());
        chk_auto_crear_productos.setSelected(registro.getReciboAutoCrearProductoRetail());
        chk_imprimir_modo_cantidad.setSelected(registro.getReciboImprimirModoCantidad());
        chk_imprmir_codigo_recib_codigo_barras.setSelected(registro.getReciboImprimirNumdocCodBarras());
        chk_imprmir_total_letras_en_tickets.setSelected(registro.getReciboImprmirTotalEnLetras());
        chk_no_imprmir_modif_precio_cero_ticket.setSelected(registro.getReciboNoImprimirModificadoresPrecioCero());
        chk_24horas_operation.setSelected(registro.getGeneralesVinticuatrohorasOperacion());
        chk_cierre_semanal_obligatorio.setSelected(registro.getGeneralesCierreSemanalObligatorio());
        chk_cierre_mensual_obligatorio.setSelected(registro.getGeneralesCierreMensualObligatorio());
        chk_respaldo_mensual_programacion.setSelected(registro.getGeneralesRespaldoMensualAutomatico());
        chk_reset_receipt.setSelected(registro.getGeneralesReiniciarNumdocCierre());
        chk_permitir_hacer_login_concurrente.setSelected(registro.getGeneralesLoginConcurrente());
        chk_generar_cierre_term_offline.setSelected(registro.getGeneralesPermitirCierreConTerminalesOffline());
        chk_permitir_cierre_cuentas_abiertas.setSelected(registro.getGeneralesPermitirCierreCuentasAbiertas());
        txt_terminal_hacer_cierre.setText(registro.getGeneralesTerminalHacerCierre());

        chk_z_bloquear_empleado.setSelected(registro.getZEmpleadoBloquear());
        chk_z_bloquear_terminal.setSelected(registro.getZTerminalBloquear());
        chk_z_bloquear_general.setSelected(registro.getZDefinitivoBloquear());

        // Every read that goes through the JPA manager is finished by this point. The lines after
        // this use registro's loaded values or the SQL helper, which does not go through Manager.
        Manager.close();
        Factory.close();

        // This depends on the correlativo radio set from getTipoCorrelativoTerminales() above, so
        // it must stay after that selection.
        if (op_general_numero.isSelected()) {
            txt_general_correlativo.setVisible(true);
        } else {
            txt_general_correlativo.setVisible(false);
        }

        // Variables "28" and "30" are read through the SQL helper rather than from registro.
        txt_folderbackups.setText(SQL.get_valor_variable("28"));
        System.out.println("ruta" + registro.getRutaBat());
        txt_erpFile.setText(registro.getRutaBat());
        // Only "1", compared case-insensitively, checks the preview box. Anything else unchecks
        // it.
        if (SQL.get_valor_variable("30").equalsIgnoreCase("1")) {
            chk_preview_z1.setSelected(true);
        } else {
            chk_preview_z1.setSelected(false);
        }
    }

}
