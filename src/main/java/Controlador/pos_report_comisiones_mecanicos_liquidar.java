/*
 * JavaFX controller for a screen that settles mechanics' commissions. Picking a mechanic copies
 * their id, name and address into hidden text fields and loads their commission rows into the left
 * table (tabla). The add and remove buttons move rows between that table and the right table
 * (tabla1), and every move recomputes the totals from tabla1. Liquidar writes a header row and one
 * multi-row detail insert to the history database, marks the source sales as paid, shows a receipt
 * report and reloads the rows. The hidden fields are the shared state, so a mechanic must be
 * chosen before processing, liquidating or viewing documents.
 */
package Controlador;

import clases.Notificacion;
import clases.Utilitis;

import dratenix.Clientes;

import melvania.clases.PosReportComisionesMecanicos;
import melvania.clases.Recursos;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class pos_report_comisiones_mecanicos_liquidar implements Initializable {

    @FXML
    private Label lbl_hora;
    @FXML
    private Button btn_getMecanicos;
    @FXML
    private Button btn_liquidar;
    @FXML
    private Button cmd_close;
    @FXML
    private TextField txt_id_mecanico;
    @FXML
    private Button btn_agregar;
    @FXML
    private Button btn_quitar;
    @FXML
    private Button btn_agregar_todos;
    @FXML
    private Button btn_quitar_todos;
    @FXML
    private Button btn_preview;
    @FXML
    private Label lbltitulo;
    @FXML
    private TextField txt_total_comision;
    @FXML
    private TextField txt_total;
    private pos pos;
    @FXML
    private Button btn_imprimir;
    @FXML
    private TextField txt_mecanico_nombre;
    @FXML
    private TextField txt_mecanico_direccion;
    @FXML
    private Button btn_ver_documentos;
    @FXML
    private TextField txt_total_renta;
    @FXML
    private TextField txt_total_entregado;

    // TABLA DE DATOS SIN SELECCIONAR
    @FXML
    private TableView<PosReportComisionesMecanicos> tabla;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_term;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_tipo_doc;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_num_doc;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_fecha_negocio;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_hora;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_formas_pagos;
    /**
     * Only the left table has a credit column; the add buttons use the row's credit value to
     * decide which rows may be moved for payment.
     */
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_credito;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_num_orden;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_tipo;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_modelo;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_ano;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_liquidado;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_valor_pago;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_valor_entregado;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_valor_renta;

    // DE TABLA DE DATOS A PAGAR
    @FXML
    private TableView<PosReportComisionesMecanicos> tabla1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_term1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_tipo_doc1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_num_doc1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_fecha_negocio1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_hora1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_formas_pagos1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_num_orden1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_tipo1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_modelo1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_ano1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_liquidado1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_valor_pago1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_valor_entregado1;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_valor_renta1;
    /**
     * Currency symbol put in front of every total; it stays empty when the lookup in initialize
     * fails.
     */
    String simbolo_moneda = "";
    /**
     * Shows the error dialogs. It is created in initialize, so handlers can use it only after FXML
     * loading has finished.
     */
    Notificacion notificacion;

    /**
     * Runs once after FXML injection. Each PropertyValueFactory name must match a getter or
     * property on PosReportComisionesMecanicos (for example "tipo_doc" reads getTipo_doc), or that
     * column shows empty cells.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();
        btn_ver_documentos.setVisible(false);
        btn_imprimir.setVisible(false);
        // The name and address fields are hidden but still hold values. The header insert and both
        // reports read them.
        txt_mecanico_nombre.setVisible(false);
        txt_mecanico_direccion.setVisible(false);
        txt_total.setVisible(false);
        // If the lookup throws, the error is logged and the screen still opens. Totals then show
        // as a leading space plus the number, such as " 0.0".
        try {
            simbolo_moneda = Recursos.getSimboloMoneda();
        } catch (SQLException ex) {
            Logger.getLogger(pos_report_comisiones_mecanicos_liquidar.class.getName()).log(Level.SEVERE, null, ex);
            simbolo_moneda = "";
        }

        // TABLA DE DATOS SIN SELECCIONAR
        tabla_term.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("term"));
        tabla_tipo_doc.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("tipo_doc"));
        tabla_num_doc.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("num_doc"));
        tabla_fecha_negocio.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("fecha"));
        tabla_hora.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("hora"));
        tabla_formas_pagos.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("forma_pago"));
        tabla_credito.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("valor_credito"));
        tabla_num_orden.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("no_orden"));
        tabla_carro_tipo.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("carro_tipo"));
        tabla_carro_modelo.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("carro_modelo"));
        tabla_carro_ano.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("carro_ano"));
        tabla_valor_pago.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("valor_pago"));
        tabla_valor_entregado.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("valor_entregado"));
        tabla_valor_renta.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("valor_renta"));
        // The liquidado column of each table shows the row's "estado" property.
        tabla_liquidado.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("estado"));

        // DE TABLA DE DATOS A PAGAR
        tabla_term1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("term"));
        tabla_tipo_doc1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("tipo_doc"));
        tabla_num_doc1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("num_doc"));
        tabla_fecha_negocio1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("fecha"));
        tabla_hora1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("hora"));
        tabla_formas_pagos1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("forma_pago"));
        tabla_num_orden1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("no_orden"));
        tabla_carro_tipo1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("carro_tipo"));
        tabla_carro_modelo1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("carro_modelo"));
        tabla_carro_ano1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("carro_ano"));
        tabla_valor_pago1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("valor_pago"));
        tabla_valor_entregado1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("valor_entregado"));
        tabla_valor_renta1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("valor_renta"));
        tabla_liquidado1.setCellValueFactory(new PropertyValueFactory<PosReportComisionesMecanicos, String>("estado"));

        // Starts with both tables empty, so nothing is listed until a mechanic is picked.
        limpiar_datos();
        // Holds the chosen mechanic's id as text. procesar_datos and btn_ver_documentos parse it
        // with Integer.valueOf, so it must contain digits before either runs.
        txt_id_mecanico.setVisible(false);

        // Both tables allow multiple selection, so add and remove can move several rows in one
        // click.
        tabla.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        tabla1.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
    }

    /**
     * Resets only the two tables and the documents button. The mechanic fields and total fields
     * keep their previous text.
     */
    private void limpiar_datos() {
        tabla.getItems().clear();
        tabla1.getItems().clear();
        btn_ver_documentos.setVisible(false);

    }

    /**
     * Passes a query on mechanic clients to Utilitis.buscar and gets back an id string. A blank
     * result clears the screen, and any other result loads that mechanic.
     */
    @FXML
    private void btn_getMecanicos(ActionEvent event) throws SQLException, IOException {
        Utilitis utilitis = new Utilitis();
        String id_mecanico = utilitis.buscar("Select id, codigo, nombre From clientes Where mecanico = true;");
        if (id_mecanico.trim().length() > 0) {
            // The id, name and address are copied into the hidden fields before procesar_datos
            // runs, because procesar_datos reads the id back from txt_id_mecanico.
            Clientes move_mecanico = SQL.getCliente_Cliente(id_mecanico);
            btn_getMecanicos.setText(move_mecanico.getNombre());
            txt_id_mecanico.setText(move_mecanico.getId().toString());
            txt_mecanico_nombre.setText(move_mecanico.getNombre());
            txt_mecanico_direccion.setText(move_mecanico.getDireccion());
            procesar_datos();
            // The documents button is shown only once an id is set, because its handler parses
            // that id.
            btn_ver_documentos.setVisible(true);

        } else {
            btn_getMecanicos.setText("");
            limpiar_datos();
        }
    }

    /**
     * Reloads the mechanic's commission rows into the left table. It is called after a mechanic is
     * picked and again after a liquidation.
     */
    private void procesar_datos() throws SQLException {
        int id_mecanico;
        // Integer.valueOf throws NumberFormatException on empty or non-numeric text, so a mechanic
        // must already be set in txt_id_mecanico.
        id_mecanico = Integer.valueOf(txt_id_mecanico.getText());
// Buscar facturas

        if (id_mecanico == 0) {
            notificacion.aceptar("Debe seleccionar un mecanico", "/imagenes/error.png");
            return;
        }
        // Clearing tabla1 drops any rows already chosen for payment, so a reload always starts the
        // selection over.
        tabla.getItems().clear();
        tabla1.getItems().clear();
        PosReportComisionesMecanicos obj = new PosReportComisionesMecanicos();
        // Passes the mechanic id and an empty string. The returned rows are appended only to the
        // left table.
        ArrayList<PosReportComisionesMecanicos> result = obj.transaccionesVentasDiariasHist(id_mecanico, "");
        tabla.getItems().addAll(result);
    }

    @FXML
    private void btn_agregar(ActionEvent event) {
        tabla.getItems().filtered(b -> (b.getValor_credito().doubleValue() == 0));

        ObservableList<PosReportComisionesMecanicos> aBorrar = tabla.getSelectionModel().getSelectedItems().filtered(b -> (b.getValor_credito().doubleValue() == 0));
        // Rows are added to tabla1 before they are removed from tabla, so each moved row ends up
        // in exactly one table.
        tabla1.getItems().addAll(aBorrar);
        tabla.getItems().removeAll(aBorrar);
        tabla.refresh();
        tabla1.refresh();
        // Totals are recomputed after every move so the text fields match tabla1.
        totalizar_a_liquidar();

    }

    @FXML
    private void btn_quitar(ActionEvent event) {
        tabla1.getItems();

        ObservableList<PosReportComisionesMecanicos> aBorrar = tabla1.getSelectionModel().getSelectedItems();
        tabla.getItems().addAll(aBorrar);
        tabla1.getItems().removeAll(aBorrar);
        tabla.refresh();
        tabla1.refresh();
        totalizar_a_liquidar();
    }

    @FXML
    private void btn_agregar_todos(ActionEvent event) {
        ObservableList<PosReportComisionesMecanicos> todos = tabla.getItems().filtered(b -> (b.getValor_credito().doubleValue() == 0));
        // addAll reads the filtered view's elements at call time, which is before removeIf changes
        // the list the view is based on.
        tabla1.getItems().addAll(todos);
        tabla.getItems().removeIf(b -> (b.getValor_credito().doubleValue() == 0));
        totalizar_a_liquidar();
    }

    @FXML
    private void btn_quitar_todos(ActionEvent event) {
        ObservableList<PosReportComisionesMecanicos> todos = tabla1.getItems();
        tabla.getItems().addAll(todos);
        tabla1.getItems().clear();
        totalizar_a_liquidar();
    }

    /**
     * Adds up four amounts over all rows in tabla1 and writes each total as the symbol, a space
     * and Double.toString of the sum. With no rows every total is "0.0"; with valor_pago 100 and
     * 50.5 the commission shows the symbol plus " 150.5".
     */
    private void totalizar_a_liquidar() {
        Double total = 0.0;
        Double total_comision = 0.0;
        Double total_entregado = 0.0;
        Double total_renta = 0.0;
        for (PosReportComisionesMecanicos m : tabla1.getItems()) {
            // Sums use double arithmetic, so fractions can show extra digits (0.1 + 0.2 prints
            // 0.30000000000000004). Sums of 10,000,000 or more print in exponent form, for example
            // 1.0E7.
            total = total + m.getTotal();
            total_comision = total_comision + m.getValor_pago();
            total_entregado = total_entregado + m.getValor_entregado();
            total_renta = total_renta + m.getValor_renta();
        }
        // txt_total is hidden, but it is still filled here.
        txt_total_comision.setText(this.simbolo_moneda + " " + total_comision.toString());
        txt_total_entregado.setText(this.simbolo_moneda + " " + total_entregado.toString());
        txt_total_renta.setText(this.simbolo_moneda + " " + total_renta.toString());
        txt_total.setText(this.simbolo_moneda + " " + total.toString());
    }

    // Ejecuta una sentencia con parametros sobre la conexion historica
    private static boolean ejecutar(conexion_hist con, String sql, Object... valores) {
        // Binds each value by position with setObject, starting at index 1, and runs
        // executeUpdate. The statement is closed by try-with-resources, but the connection is left
        // open and stays the caller's to close. On SQLException it logs the error and returns
        // false.
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            // The number of values must equal the number of "?" placeholders in sql, or binding or
            // execution fails and the method returns false.
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(pos_report_comisiones_mecanicos_liquidar.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }

    /**
     * Liquidates the rows in tabla1. It assigns a document number, inserts the header, reads back
     * the header id and inserts all detail rows in one statement. It then flags the source sales
     * in the history and daily tables, shows a receipt and reloads the mechanic's rows. With an
     * empty tabla1 it only shows an error.
     */
    @FXML
    private void btn_liquidar(ActionEvent event) throws SQLException, JRException {
        if (tabla1.getItems().isEmpty() == false) {
            conexion_hist conHist = new conexion_hist();
            ArrayList<Integer> id_hist = new ArrayList<>();
            ArrayList<Integer> id_diarias = new ArrayList<>();
            String ids_hist = "";
            String ids_diarias = "";
            String num_doc = "";

// Generación de número de documento
            SQL_hist sql_num_doc = new SQL_hist(conHist.getConnection(), "Select Ifnull(Max(id),0) id From silverpos_hist.hist_comisiones_pagadas_enca;");
            // The document number is the highest existing header id plus one. Ifnull turns an
            // empty table into 0, which gives "1"; a highest id of 41 gives "42".
            ResultSet rs_num_doc = sql_num_doc.GetResultado();
            while (rs_num_doc.next()) {
                try {
                    num_doc = String.valueOf(rs_num_doc.getInt("id") + 1);
                } catch (Exception x) {
                    // If reading the id fails, numbering restarts at "1".
                    num_doc = "1";
                }
            }
            rs_num_doc.close();

// Ingresar datos del documento 
            String fecha = Recursos.FechasDateToStringFormatoFechasVariablesConfiguracion(Calendar.getInstance().getTime());
            // Stays 0 until the header is read back. The check below uses 0 to mean that no header
            // was found.
            int id_enca_documento = 0;
            // The five placeholders are bound in order: date, mechanic id, document number, name
            // and address.
            String in_encabezado = "Insert Into silverpos_hist.hist_comisiones_pagadas_enca (fecha, id_mecanico, num_doc, nombre_mecanico, direccion_mecanico) "
                    + "Values (?, ?, ?, ?, ?);";
            if (!ejecutar(conHist, in_encabezado, fecha, txt_id_mecanico.getText(), num_doc,
                    txt_mecanico_nombre.getText(), txt_mecanico_direccion.getText())) {
                notificacion.aceptar("Error al ingresar el documento, favor contactar al departamento de sistemas", "/imagenes/error.png");
                return;
            }

            // Takes the highest header id stored for this mechanic as the row just inserted. Every
            // detail row links to the header through this id.
            try (PreparedStatement ps_enca = conHist.getConnection().prepareStatement("Select Max(id) id From silverpos_hist.hist_comisiones_pagadas_enca Where id_mecanico=?;")) {
                ps_enca.setString(1, txt_id_mecanico.getText());
                try (ResultSet rs_enca = ps_enca.executeQuery()) {
                    while (rs_enca.next()) {
                        id_enca_documento = rs_enca.getInt("id");
                    }
                }
            }
            if (id_enca_documento == 0) {
                notificacion.aceptar("Error al ingresar el documento, favor contactar al departamento de sistemas", "/imagenes/error.png");
                return;
            }
// DETALLE DEL DOCUMENTO
            String in_detalle = "";
            // Collects the values for one multi-row insert. Each row adds eight placeholders and
            // eight values in the column order of the insert, so three rows need 24 values.
            ArrayList<Object> valores_detalle = new ArrayList<>();
            String str_documentos = "";
            for (PosReportComisionesMecanicos m : tabla1.getItems()) {
                if (in_detalle.isEmpty()) {
                    in_detalle = "Insert Into silverpos_hist.hist_comisiones_pagadas_deta (id_enca, id_tipo_documento, num_documento, terminal, fecha_negocio, valor_pago, valor_entregado, valor_renta) "
                            + "Values (?, ?, ?, ?, ?, ?, ?, ?)";
                } else {
                    in_detalle = in_detalle + ", (?, ?, ?, ?, ?, ?, ?, ?)";
                }
                valores_detalle.add(id_enca_documento);
                valores_detalle.add(m.getId_tipo_doc());
                valores_detalle.add(m.getNum_doc());
                valores_detalle.add(m.getTerm());
                valores_detalle.add(m.getFecha());
                valores_detalle.add(m.getValor_pago());
                valores_detalle.add(m.getValor_entregado());
                valores_detalle.add(m.getValor_renta());
                if (str_documentos.trim().length() > 0) {
                    str_documentos = str_documentos + " ," + m.getNum_doc();
                } else {
                    str_documentos = str_documentos + m.getNum_doc();
                }

                //ACTUALIZAR DATOS DE LAS COMISIONES PAGADAS EN DATOS HISTORICOS   
                if (m.getHist() == 1) {
                    // Rows flagged as history collect their id_enca both in a list and in a
                    // comma-joined string for the IN clause, such as "7, 9". A row flagged both
                    // ways goes into both sets.
                    id_hist.add(m.getId_enca());
                    if (ids_hist.trim().length() > 0) {
                        ids_hist = ids_hist + ", " + m.getId_enca();
                    } else {
                        ids_hist = "" + m.getId_enca();
                    }
                }

                //ACTUALIZAR DATOS DE LAS COMISIONES PAGADAS EN DATOS DIARIOS
                if (m.getVentasDiarias() == 1) {

                    // Rows flagged as daily sales go into a separate id set, which is applied to
                    // the daily table instead of the history table.
                    id_diarias.add(m.getId_enca());
                    if (ids_diarias.trim().length() > 0) {
                        ids_diarias = ids_diarias + ", " + m.getId_enca();
                    } else {
                        ids_diarias = "" + m.getId_enca();
                    }
                }
            }
            // The whole detail batch is one statement, so a failure inserts no detail rows. The
            // header row written earlier stays in place.
            if (!ejecutar(conHist, in_detalle, valores_detalle.toArray())) {
                conHist.desconectar();
                notificacion.aceptar("Error al ingresar el documento, favor contactar al departamento de sistemas", "/imagenes/error.png");
                return;
            }
            if (id_hist.size() > 0) {
                // Marks the history sales as paid and stores the header id in no_habitacion. This
                // must run before the history connection is closed on the next line.
                SQL_hist.Ejecucion("UpDate hist_venta_enca Set comisionpagada = true, no_habitacion='" + id_enca_documento + "' Where id In (" + ids_hist + " );", conHist);
            }
            conHist.desconectar();
            if (id_diarias.size() > 0) {
                // The daily sales are updated through SQL.EjecucionVD, a separate path from the
                // history connection.
                SQL.EjecucionVD("UpDate venta_encabezado Set comisionpagada = true, no_habitacion='" + id_enca_documento + "' Where id In (" + ids_diarias + " );");
            }

            // The receipt is shown only when at least one row was flagged as history or daily.
            // Rows with neither flag are still written to the detail table.
            if (id_hist.size() + id_diarias.size() > 0) {
                // Preparar reporte jasper para imprimir recibo

                JasperReport jr = (JasperReport) JRLoader.loadObject(pos_report_comisiones_mecanicos_liquidar.class.getResource("/reportes/pos_report_comisiones_mecanicos_liquidar.jasper"));

                // The report labels are taken from the left table's column header texts. The
                // totals are the formatted strings already in the total fields.
                Map parametros = new HashMap();
                parametros.put("sucursal", SQL.getNombreSucursal());
                parametros.put("titulo", "Recibo por pago de comisiones");
                parametros.put("lbl_nombre", "NOMBRE MECANICO: " + txt_mecanico_nombre.getText());
                parametros.put("lbl_direccion", "DIRECCION: " + txt_mecanico_direccion.getText());

                parametros.put("lbl_fecha", "");
                parametros.put("lbl_fecha", tabla_fecha_negocio.getText());
                parametros.put("lbl_tipo_doc", tabla_tipo_doc.getText());
                parametros.put("lbl_num_doc", tabla_num_doc.getText());
                parametros.put("lbl_carro", tabla_carro_tipo.getText());
                parametros.put("lbl_valor_pago", tabla_valor_pago.getText());
                parametros.put("lbl_valor_entregado", tabla_valor_entregado.getText());
                parametros.put("lbl_valor_renta", tabla_valor_renta.getText());
                parametros.put("lbl_fecha_recibo", fecha);
                parametros.put("lbl_num_recibo", "No. RECIBO: " + num_doc);
                parametros.put("total_valor_pago", txt_total_comision.getText());
                parametros.put("total_valor_entregado", txt_total_entregado.getText());
                parametros.put("total_valor_renta", txt_total_renta.getText());
                parametros.put("lbl_totales", "Total: ");

                JasperPrint jp = null;

                // The report's detail band is filled from the beans in tabla1. It must run before
                // procesar_datos clears that table.
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(tabla1.getItems(), false));
                new JasperViewer(jp, false);
                JasperViewer.viewReport(jp, false);

            }
            // The reload empties tabla1 and lists the rows again, including those just liquidated.
            // totalizar_a_liquidar is not called, so the total fields keep their last text.
            procesar_datos();
        } else {
            notificacion.aceptar("Debe seleccionar transacciones a liquidar", "/imagenes/error.png");
            tabla1.requestFocus();
        }
    }

    @FXML
    private void cmd_close(ActionEvent event) {
        Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {
// Preparar reporte jasper para imprimir recibo

        JasperReport jr = (JasperReport) JRLoader.loadObject(pos_report_comisiones_mecanicos_liquidar.class.getResource("/reportes/Reporteeeeeeeeeee.jasper"));

        Map parametros = new HashMap();
        parametros.put("sucursal", SQL.getNombreSucursal());
        parametros.put("titulo", "Recibo por pago de comisiones");
        parametros.put("lbl_nombre", txt_mecanico_nombre.getText());
        parametros.put("lbl_fecha", "");
        parametros.put("lbl_direccion", txt_mecanico_direccion.getText());

        JasperPrint jp = null;

        jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(tabla1.getItems(), false));
        new JasperViewer(jp, false);
        JasperViewer.viewReport(jp, false);

    }

    @FXML
    private void btn_preview(ActionEvent event) {

    }

    @FXML
    private void btn_ver_documentos(ActionEvent event) throws IOException, InterruptedException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_report_comisiones_mecanicos_liquidar_documentos.fxml").openStream());
        pos_report_comisiones_mecanicos_liquidar_documentos bc = (pos_report_comisiones_mecanicos_liquidar_documentos) loader.getController();
        bc.cargaDocumentos(Integer.valueOf(txt_id_mecanico.getText()));
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();

    }

}
