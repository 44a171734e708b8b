package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.ImpuestosTen;
import clases.Utilitis;
import clases.encabezados2;
import clases.row_report_ecabezados;

import melvania.HistGastos;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.util.StringConverter;

import mysql.SQL;

public class reporte_ventas implements Initializable {

    @FXML
    private DatePicker dpk_desde;
    @FXML
    private DatePicker dpk_hasta;

    @FXML
    private RadioButton opt_prod_prod;
    @FXML
    private RadioButton opt_centro_costos;

    //tabele horizontal
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_fecha;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_tipodoc;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_numdoc;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_server;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_cajero;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_hora;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_terminal;
    @FXML
    private TableColumn<encabezados2, String> tabla_encabezados2_cliente;

    //tabele verical
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_numdoc;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_tipodoc;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_invitados;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_terminal;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_fpago;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_descuento;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_propina;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_total;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_tipo_de_orden;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_mesero;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_cajero;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_horatransaccion;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_mesa;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_borrada;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_cliente;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_observacion;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_id_userborro;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_contingencia;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_serie;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_uuid;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_num_fac_electronica;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_cliente_domicilio;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_direccion_domicilio;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_fecha;
    @FXML
    private TableColumn<row_report_ecabezados, String> tablae_anulado;

    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_prod_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_prod_agregar;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_empleados_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_empleados_agregar;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_centro_costos_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_centro_costos_agregar;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_media_hora_hora;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_media_hora_incluir;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_documento_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_documento_agregar;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_orden_descripcion;
    @FXML
    private TableColumn<tabConfiguracion, ?> tabla_tipo_orden_agregar;

    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_fecha;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_concepto;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_caja;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_usuario;
    @FXML
    private TableColumn<HistGastos, String> tabla_gastos_valor;

    Idioma idioma;
    Utilitis utiliti;
    private boolean implicito;
    private ImpuestosTen impuestos;
    

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // The tax column headers take the names of the ten taxes set up in the database. If the
        // lookup throws SQLException, the error is only logged and the headers keep their FXML
        // text; the rest of the screen still loads.
        try {
            impuestos = new ImpuestosTen();
            tabla_encabezados2_tax1.setText(impuestos.getImpuesto1().getNombre());
            tabla_encabezados2_tax2.setText(impuestos.getImpuesto2().getNombre());
            tabla_encabezados2_tax3.setText(impuestos.getImpuesto3().getNombre());
            tabla_encabezados2_tax4.setText(impuestos.getImpuesto4().getNombre());
            tabla_encabezados2_tax5.setText(impuestos.getImpuesto5().getNombre());
            tabla_encabezados2_tax6.setText(impuestos.getImpuesto6().getNombre());
            tabla_encabezados2_tax7.setText(impuestos.getImpuesto7().getNombre());
            tabla_encabezados2_tax8.setText(impuestos.getImpuesto8().getNombre());
            tabla_encabezados2_tax9.setText(impuestos.getImpuesto9().getNombre());
            tabla_encabezados2_tax10.setText(impuestos.getImpuesto10().getNombre());
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        implicito = false;

        // If the language data cannot be loaded, idioma stays null and only a log entry is
        // written, so any later use of idioma must allow for null.
        try {
            idioma = new Idioma();

        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        utiliti = new Utilitis("reporte_ventas");

        // Both radio buttons are selected here. If they belong to one toggle group, only the one
        // set last stays selected.
        opt_prod_prod.setSelected(true);
        opt_centro_costos.setSelected(true);

        // Both pickers start on the same day, so the default range covers exactly one day: the
        // last date found in the history data. A ParseException or NullPointerException here
        // leaves both pickers empty instead of stopping the rest of the setup.
        try {
            // ultima fecha de los historicos
            dpk_desde.setValue(FECHAS.toLocalDate(SQL.get_ultima_fecha_historicos()));
            dpk_hasta.setValue(FECHAS.toLocalDate(SQL.get_ultima_fecha_historicos()));
        } catch (ParseException | NullPointerException e) {
            // sin fecha de historicos las fechas quedan vacias
        }

        //TABLA HORIZONTAL
        tabla_encabezados2_vbruta.setCellValueFactory(new PropertyValueFactory("vbruta"));
        tabla_encabezados2_fecha.setCellValueFactory(new PropertyValueFactory("fecha"));
        tabla_encabezados2_tipodoc.setCellValueFactory(new PropertyValueFactory("tipodoc"));
        tabla_encabezados2_total.setCellValueFactory(new PropertyValueFactory("total"));
        tabla_encabezados2_avg.setCellValueFactory(new PropertyValueFactory("avg"));
        tabla_encabezados2_numdoc.setCellValueFactory(new PropertyValueFactory("numdoc"));
        tabla_encabezados2_server.setCellValueFactory(new PropertyValueFactory("server"));
        tabla_encabezados2_cajero.setCellValueFactory(new PropertyValueFactory("cajero"));
        tabla_encabezados2_hora.setCellValueFactory(new PropertyValueFactory("hora"));
        tabla_encabezados2_terminal.setCellValueFactory(new PropertyValueFactory("terminal"));
        tabla_encabezados2_cliente.setCellValueFactory(new PropertyValueFactory("cliente"));
        tabla_encabezados2_invitados.setCellValueFactory(new PropertyValueFactory("invitados"));
        tabla_encabezados2_mesa.setCellValueFactory(new PropertyValueFactory("mesa"));
        tabla_encabezados2_noorden.setCellValueFactory(new PropertyValueFactory("noorden"));
        tabla_encabezados2_tipoorden.setCellValueFactory(new PropertyValueFactory("tipoorden"));
        tabla_encabezados2_descuentos.setCellValueFactory(new PropertyValueFactory("descuentos"));
        tabla_encabezados2_fpago1.setCellValueFactory(new PropertyValueFactory("fpago1"));
        tabla_encabezados2_fpago2.setCellValueFactory(new PropertyValueFactory("fpago2"));
        tabla_encabezados2_fpago3.setCellValueFactory(new PropertyValueFactory("fpago3"));
        tabla_encabezados2_fpago4.setCellValueFactory(new PropertyValueFactory("fpago4"));
        tabla_encabezados2_fpago5.setCellValueFactory(new PropertyValueFactory("fpago5"));
        tabla_encabezados2_fpago6.setCellValueFactory(new PropertyValueFactory("fpago6"));
        tabla_encabezados2_fpago7.setCellValueFactory(new PropertyValueFactory("fpago7"));
        tabla_encabezados2_fpago8.setCellValueFactory(new PropertyValueFactory("fpago8"));
        tabla_encabezados2_fpago9.setCellValueFactory(new PropertyValueFactory("fpago9"));
        tabla_encabezados2_fpago10.setCellValueFactory(new PropertyValueFactory("fpago10"));
        tabla_encabezados2_propina.setCellValueFactory(new PropertyValueFactory("propina"));
        tabla_encabezados2_tax1.setCellValueFactory(new PropertyValueFactory("impuesto1"));
        tabla_encabezados2_tax2.setCellValueFactory(new PropertyValueFactory("impuesto2"));
        tabla_encabezados2_tax3.setCellValueFactory(new PropertyValueFactory("impuesto3"));
        tabla_encabezados2_tax4.setCellValueFactory(new PropertyValueFactory("impuesto4"));
        tabla_encabezados2_tax5.setCellValueFactory(new PropertyValueFactory("impuesto5"));
        tabla_encabezados2_tax6.setCellValueFactory(new PropertyValueFactory("impuesto6"));
        tabla_encabezados2_tax7.setCellValueFactory(new PropertyValueFactory("impuesto7"));
        tabla_encabezados2_tax8.setCellValueFactory(new PropertyValueFactory("impuesto8"));
        tabla_encabezados2_tax9.setCellValueFactory(new PropertyValueFactory("impuesto9"));
        tabla_encabezados2_tax10.setCellValueFactory(new PropertyValueFactory("impuesto10"));
        tabla_encabezados2_vtaneta.setCellValueFactory(new PropertyValueFactory("ventaneta"));

        //TABLA VERTICAL
        tablae_fecha.setCellValueFactory(new PropertyValueFactory("fecha"));
        // Property names in this table follow the row_report_ecabezados class and differ from the
        // horizontal table, for example "num_doc" and "hora_transacccion" with three c's. Changing
        // the spelling on only one side leaves the column blank.
        tablae_numdoc.setCellValueFactory(new PropertyValueFactory("num_doc"));
        tablae_tipodoc.setCellValueFactory(new PropertyValueFactory("tipodoc"));
        tablae_invitados.setCellValueFactory(new PropertyValueFactory("invitados"));
        tablae_terminal.setCellValueFactory(new PropertyValueFactory("terminal"));
        tablae_fpago.setCellValueFactory(new PropertyValueFactory("fpago"));
        tablae_descuento.setCellValueFactory(new PropertyValueFactory("descuento"));
        tablae_propina.setCellValueFactory(new PropertyValueFactory("propina"));
        tablae_total.setCellValueFactory(new PropertyValueFactory("total"));
        tablae_tipo_de_orden.setCellValueFactory(new PropertyValueFactory("tipo_orden"));
        tablae_mesero.setCellValueFactory(new PropertyValueFactory("mesero"));
        tablae_cajero.setCellValueFactory(new PropertyValueFactory("cajero"));
        tablae_total.setCellValueFactory(new PropertyValueFactory("total"));
        tablae_horatransaccion.setCellValueFactory(new PropertyValueFactory("hora_transacccion"));
        tablae_mesa.setCellValueFactory(new PropertyValueFactory("mesa"));
        tablae_cliente.setCellValueFactory(new PropertyValueFactory("cliente"));
        tablae_borrada.setCellValueFactory(new PropertyValueFactory("borrada"));
        tablae_observacion.setCellValueFactory(new PropertyValueFactory("observacion"));
        tablae_id_userborro.setCellValueFactory(new PropertyValueFactory("user_borro"));
        tablae_contingencia.setCellValueFactory(new PropertyValueFactory("contingencia"));
        tablae_serie.setCellValueFactory(new PropertyValueFactory("serie"));
        tablae_uuid.setCellValueFactory(new PropertyValueFactory("uuid"));
        tablae_num_fac_electronica.setCellValueFactory(new PropertyValueFactory("num_fac_electronica"));
        tablae_direccion_domicilio.setCellValueFactory(new PropertyValueFactory("direccion_domicilio"));
        tablae_cliente_domicilio.setCellValueFactory(new PropertyValueFactory("cliente_domicilio"));
        tablae_anulado.setCellValueFactory(new PropertyValueFactory("anulado"));

        //PRODUCTOS.CENTRO COSTOS.EMPLEADOS.TIPO DOCUMENTO.TIPO ORDEN.MEDIAS HORAS
        tabla_prod_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_prod_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_centro_costos_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_centro_costos_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_empleados_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_empleados_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_tipo_documento_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_tipo_documento_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_tipo_orden_descripcion.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_tipo_orden_agregar.setCellValueFactory(new PropertyValueFactory("estado"));
        tabla_media_hora_hora.setCellValueFactory(new PropertyValueFactory("descripcion"));
        tabla_media_hora_incluir.setCellValueFactory(new PropertyValueFactory("estado"));
        // The user column in the expenses table uses a callback instead of a property name, so the
        // shown value is computed by usuarioGastoValor and not read straight from HistGastos. A
        // NullPointerException, for example from a column missing in the FXML, is printed and the
        // rest of initialize still runs.
        try {
            tabla_gastos_fecha.setCellValueFactory(new PropertyValueFactory("fecha"));
            tabla_gastos_concepto.setCellValueFactory(new PropertyValueFactory("concepto"));
            tabla_gastos_valor.setCellValueFactory(new PropertyValueFactory("valor"));
            tabla_gastos_caja.setCellValueFactory(new PropertyValueFactory("caja"));
            tabla_gastos_usuario.setCellValueFactory(cell -> {
                return usuarioGastoValor((TableColumn.CellDataFeatures) cell);
            });
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // Each list loads in its own try, so an SQL error in one list is logged and does not stop
        // the lists after it.
        try {
            cargaProductos();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaCentroCostos();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaEmpleados();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaTipoDocumento();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaTipoOrden();
        } catch (SQLException ex) {
            Logger.getLogger(reporte_ventas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Unlike the lists above, these two calls have no try block around them. Any runtime
        // exception from them ends initialize before the date converters are set and before
        // implicito is read.
        cargaMediasHoras();
        llenar_plus();

        // The converter reads its pattern once, when the picker is created, so a format change
        // made later in the database only shows after the screen is reopened. The instance block
        // sets the prompt to the same pattern in lower case, so the hint always matches what
        // fromString accepts.
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_desde.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                // Null or empty text clears the picker instead of failing to parse. Any other text
                // that does not match the pattern throws DateTimeParseException out of fromString.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });

        // Same converter as the start picker. Both must use the same pattern, otherwise a range
        // typed in one picker would be read differently from the other.
        dpk_hasta.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_hasta.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        // Read at the very end, so the earlier false value is what holds while the tables and
        // lists are being loaded in this method.
        implicito = SQL.isImplicito();
    }

}
