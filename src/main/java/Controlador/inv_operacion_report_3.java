/*
 * Builds an inventory movement report for one warehouse over a date range and shows it in a JavaFX
 * table, with a kardex drill-down and an Excel export. initialize binds every column to a getter
 * of rep_operacion_report_2, hides the three production columns unless recipes flagged as
 * requisitions exist, and installs the date converters and a double-click handler.
 * llamar_metodo_btn_procesar is reached from the process button or from the department and
 * supplier callbacks. It reads historical tables, folds grouped movement sums into one row per
 * ingredient and merges them with end and start existences. The shared move_validacion row records
 * which numbered operation columns appeared, and both table visibility and the export layout read
 * it.
 */
package Controlador;

import clases.Notificacion;

import melvania.HistBodegas;
import melvania.clases.Dashboard;
import melvania.clases.Kardex;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.conexion;
import mysql.conexion_hist;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class inv_operacion_report_3 implements Initializable {

    @FXML
    private Label lbl_fecha_doc;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_fecha_doc1;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private RadioButton radio_departamento;
    @FXML
    private ToggleGroup filtro_cat_sub;
    @FXML
    private RadioButton radio_subdepartamento;
    @FXML
    private TextField txt_depa_sub;
    @FXML
    private TextField txt_depa_sub_id;
    @FXML
    private Label lbl_borrar_departamento;
    @FXML
    private TextField txt_proveedor;
    @FXML
    private TextField txt_proveedor_id;
    @FXML
    private Label lbl_borrar_proveedor;
    @FXML
    private Button btn_procesar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_imprimir;
    /**
     * Holds one rep_operacion_report_2 per ingredient after a run. Its items are the same objects
     * collected in base, and both the kardex drill-down and the export read from it.
     */
    @FXML
    private TableView<rep_operacion_report_2> tabla_detalle;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_codigo;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_ingrediente;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_unidadMedida;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_costo;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_existencia;
    /**
     * The 25 numbered columns stand for operation configurations 1 to 25. A run sets each header
     * from the operation name found in the data and shows only the columns whose flag in
     * move_validacion is 1.
     */
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_1;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_2;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_3;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_4;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_5;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_6;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_7;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_8;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_9;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_10;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_11;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_12;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_13;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_14;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_15;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_16;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_17;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_18;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_19;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_20;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_21;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_22;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_23;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_24;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_col_25;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_ventas;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_ajusteSobrante;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_ajusteFaltante;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_costoReal;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_costoIdeal;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_inicial;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_fisico;
    /**
     * The three production columns are shown only when initialize finds recipe headers marked as
     * requisitions. Otherwise they stay hidden, and the processing step leaves their values at
     * zero.
     */
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_requisicones_mermas;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_requisicones_materia_prima;
    @FXML
    private TableColumn<String, rep_operacion_report_2> tabla_requisicones_produccion;

    @FXML
    private Label lbl_proveedor;

    /**
     * Shows modal messages; every validation failure in this controller goes through aceptar with
     * the error icon.
     */
    Notificacion notificacion;
    /**
     * Warehouse used for both existence queries in a run. initialize fixes it to id 1, so the
     * report always covers that single warehouse.
     */
    HistBodegas bodega;
    /**
     * Rows of the latest run. They are rebuilt on every process call and cleared by limpiarDatos,
     * and the table receives them through addAll.
     */
    ArrayList<rep_operacion_report_2> base;
    /**
     * Flag row rather than data. While processing, each campoN becomes 1.0 when at least one
     * movement row had configuration id N. visible_tablaDetalle and btn_imprimir read these flags,
     * so the row must be reset before each run, as the processing method and limpiarDatos both do.
     */
    rep_operacion_report_2 move_validacion;
    /**
     * Count of recipe headers flagged as requisitions, read once in initialize. A value above zero
     * lets configuration ids 108 to 110 fill the production fields.
     */
    int requisiciones = 0;

    /**
     * Reference to this controller, handed to the search dialogs together with a table name.
     * recibe_depa_sub and recibe_proveedor are the methods here that take an id and a name and
     * rerun the report.
     */
    inv_operacion_report_3 inv_report;

    /**
     * Runs once after the FXML fields are injected. The order matters: the flag row exists before
     * visible_tablaDetalle hides the numbered columns, and the requisition count is read before
     * any run so the production cases in the processing switch are gated. The plain connection
     * opened here is closed before the method ends.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Kept in a field so the mouse handlers that open the search dialogs can pass the
        // controller itself.
        inv_report = this;
        
        notificacion = new Notificacion();
        // Starts with every campoN at 0.0, so no numbered column counts as present until a run
        // sets its flag.
        move_validacion = new rep_operacion_report_2();
        bodega = new HistBodegas();
        // Fixed id and name; nothing in this controller changes the warehouse afterwards.
        bodega.setId(1);
        bodega.setNombre("Bodega central");

        base = new ArrayList<>();
        // The default range comes from Recursos. Both pickers must hold values before processing
        // or opening a kardex, because both paths call getValue() and format the result directly.
        dpk_desde.setValue(Recursos.fechaDesde_datePicker());
        dpk_hasta.setValue(Recursos.fechaHasta_datePicker());

        // PropertyValueFactory resolves each name to a getter by capitalising its first letter, so
        // "codigo" reads getCodigo() and "ajuste_sobrante" reads getAjuste_sobrante(). If a getter
        // in rep_operacion_report_2 is renamed without changing the string here, that column shows
        // nothing, and the compiler does not report it.
        tabla_codigo.setCellValueFactory(new PropertyValueFactory("codigo"));
        tabla_ingrediente.setCellValueFactory(new PropertyValueFactory("ingrediente"));
        tabla_unidadMedida.setCellValueFactory(new PropertyValueFactory("unidadMedida"));
        tabla_costo.setCellValueFactory(new PropertyValueFactory("costo"));
        tabla_existencia.setCellValueFactory(new PropertyValueFactory("existencia"));

        tabla_inicial.setCellValueFactory(new PropertyValueFactory("inicial"));
        tabla_ventas.setCellValueFactory(new PropertyValueFactory("ventas"));
        tabla_ajusteSobrante.setCellValueFactory(new PropertyValueFactory("ajuste_sobrante"));
        tabla_ajusteFaltante.setCellValueFactory(new PropertyValueFactory("ajuste_faltante"));
        tabla_fisico.setCellValueFactory(new PropertyValueFactory("fisico"));
        tabla_costoReal.setCellValueFactory(new PropertyValueFactory("costo_real"));
        tabla_costoIdeal.setCellValueFactory(new PropertyValueFactory("costo_ideal"));

        // The waste column is bound to produccion_desperdicios and the raw-material column to
        // produccion_materia_prima. The export writes the same properties under the same headers.
        tabla_requisicones_mermas.setCellValueFactory(new PropertyValueFactory("produccion_desperdicios"));
        tabla_requisicones_materia_prima.setCellValueFactory(new PropertyValueFactory("produccion_materia_prima"));
        tabla_requisicones_produccion.setCellValueFactory(new PropertyValueFactory("produccion"));

        // campoN backs column N. The processing switch writes the movement sum of configuration id
        // N into campoN.
        tabla_col_1.setCellValueFactory(new PropertyValueFactory("campo1"));
        tabla_col_2.setCellValueFactory(new PropertyValueFactory("campo2"));
        tabla_col_3.setCellValueFactory(new PropertyValueFactory("campo3"));
        tabla_col_4.setCellValueFactory(new PropertyValueFactory("campo4"));
        tabla_col_5.setCellValueFactory(new PropertyValueFactory("campo5"));
        tabla_col_6.setCellValueFactory(new PropertyValueFactory("campo6"));
        tabla_col_7.setCellValueFactory(new PropertyValueFactory("campo7"));
        tabla_col_8.setCellValueFactory(new PropertyValueFactory("campo8"));
        tabla_col_9.setCellValueFactory(new PropertyValueFactory("campo9"));
        tabla_col_10.setCellValueFactory(new PropertyValueFactory("campo10"));
        tabla_col_11.setCellValueFactory(new PropertyValueFactory("campo11"));
        tabla_col_12.setCellValueFactory(new PropertyValueFactory("campo12"));
        tabla_col_13.setCellValueFactory(new PropertyValueFactory("campo13"));
        tabla_col_14.setCellValueFactory(new PropertyValueFactory("campo14"));
        tabla_col_15.setCellValueFactory(new PropertyValueFactory("campo15"));
        tabla_col_16.setCellValueFactory(new PropertyValueFactory("campo16"));
        tabla_col_17.setCellValueFactory(new PropertyValueFactory("campo17"));
        tabla_col_18.setCellValueFactory(new PropertyValueFactory("campo18"));
        tabla_col_19.setCellValueFactory(new PropertyValueFactory("campo19"));
        tabla_col_20.setCellValueFactory(new PropertyValueFactory("campo20"));

        tabla_col_21.setCellValueFactory(new PropertyValueFactory("campo21"));
        tabla_col_22.setCellValueFactory(new PropertyValueFactory("campo22"));
        tabla_col_23.setCellValueFactory(new PropertyValueFactory("campo23"));
        tabla_col_24.setCellValueFactory(new PropertyValueFactory("campo24"));
        tabla_col_25.setCellValueFactory(new PropertyValueFactory("campo25"));

        // A fresh row has all flags at 0.0, so this call hides all 25 numbered columns until the
        // first run decides which ones carry data.
        rep_operacion_report_2 temp = new rep_operacion_report_2();
        visible_tablaDetalle(temp);
        
        //verificar si existen requisiciones para trabajar con eso
        conexion con = new conexion();
        // Counted on the regular connection, not the historical one used for the report. count(*)
        // returns a single row whose column is named registros.
        SQL sql = new SQL(con.getConnection(), "SELECT count(*) registros FROM receta_enca Where requisicion = 1;");
        ResultSet rs = sql.GetResultado();
        try {
            // Reset before reading. If reading throws SQLException, the count stays 0 and the
            // visibility block is skipped, so the production columns keep their FXML default.
            requisiciones = 0;
            // The loop runs once for a count query and simply keeps the last value read.
            while (rs.next()) {                
                requisiciones = rs.getInt("registros");                
            }
            // Visibility follows the count only here; later runs never change these three columns.
            if (requisiciones > 0) {
                tabla_requisicones_mermas.setVisible(true);                
                tabla_requisicones_materia_prima.setVisible(true);                
                tabla_requisicones_produccion.setVisible(true);                
            } else {
                tabla_requisicones_mermas.setVisible(false);                
                tabla_requisicones_materia_prima.setVisible(false);                
                tabla_requisicones_produccion.setVisible(false);                
            }           
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_report_3.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Closed before any run; the report opens its own historical connection.
        con.desconectar();
        
        // Each row the table creates gets its own click handler, and a double click on a row
        // holding data opens the kardex of the selected item. The checked exceptions of
        // ver_kardex_metodo cannot leave the lambda, so they are logged here.
        tabla_detalle.setRowFactory(tv -> {
            TableRow<rep_operacion_report_2> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                // Empty filler rows below the data also receive clicks; the isEmpty test keeps
                // them from opening a kardex.
                if (event.getClickCount() == 2 && (!row.isEmpty())) {
                    try {
                        ver_kardex_metodo();
                    } catch (SQLException ex) {
                        Logger.getLogger(inv_operacion_report_3.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException ex) {
                        Logger.getLogger(inv_operacion_report_3.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ParseException ex) {
                        Logger.getLogger(inv_operacion_report_3.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            });
            return row;
        });

        //formato datepicker
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            // Shows and parses dates with the pattern returned by SQL.get_formatofecha_DD_MM_YYY.
            // toString returns an empty string for null and fromString returns null for empty
            // text, so clearing the text clears the value. Text that does not match the pattern
            // makes LocalDate.parse throw DateTimeParseException.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Runs inside the anonymous converter's instance initializer, after the pattern
                // field is set, and shows the pattern in lower case as the prompt.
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
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        // Same converter as the start picker but with its own formatter and prompt. The two are
        // separate objects, so either picker can be changed alone.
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
    }

    /**
     * Opens the kardex of the selected row in a modal window. It passes the range in yyyy-MM-dd
     * form, along with the selected ingredient's id, name and unit and its existence on the day
     * before the start date. Without a selection it only shows a message.
     */
    private void ver_kardex_metodo() throws SQLException, IOException, ParseException {
        System.out.println("vamos");
        // ISO form, the same one the report queries use, independent of the pickers' display
        // pattern.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // The kardex receives a list of warehouses. Here the list is built locally with one entry
        // of id 1, the same id as the field bodega, which this local variable shadows.
        ArrayList<HistBodegas> bodegas = new ArrayList<>();
        HistBodegas bodega = new HistBodegas();
        bodega.setId(1);
        bodegas.add(bodega);
        // The selection is checked before any selected item is read, because getSelectedItem()
        // returns null when nothing is selected.
        if (tabla_detalle.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un producto para ver su kardex", "/imagenes/error.png");
        } else {
            if (bodegas.isEmpty()) {
                notificacion.aceptar("Debe seleccionar una bodega", "/imagenes/error.png");
                System.out.println("Debe seleccionar una bodega");
            } else {
                if (bodegas.size() > 1) {
                    notificacion.aceptar("Debe seleccionar solo una bodega", "/imagenes/error.png");
                } else {
                    // inicial holds the existence found for the day before the start date during
                    // the last run, or 0.0 when none was found.
                    int id_ingrediente = tabla_detalle.getSelectionModel().getSelectedItem().getIngrediente_id();
                    String ingrediente = tabla_detalle.getSelectionModel().getSelectedItem().getIngrediente();
                    Double inicial = tabla_detalle.getSelectionModel().getSelectedItem().getInicial();
                    String unidad_medida = tabla_detalle.getSelectionModel().getSelectedItem().getUnidadMedida();

                    Stage stage2 = new Stage();
                    FXMLLoader loader = new FXMLLoader();
                    // getController() returns the controller only after load has parsed the FXML,
                    // so the cast and the call that follow must stay after this line.
                    AnchorPane root = loader.load(getClass().getResource("/FXML/inv_operacion_report_kardex.fxml").openStream());
                    inv_operacion_report_kardex bc = (inv_operacion_report_kardex) loader.getController();
                    // The fourth argument is passed as an empty string.
                    bc.load_inv_report_kardex(desde, hasta, bodegas, "", id_ingrediente, ingrediente, unidad_medida, inicial);
                    Scene scene = new Scene(root);
                    stage2.setScene(scene);
                    stage2.alwaysOnTopProperty();
                    // APPLICATION_MODAL blocks input to the other application windows while the
                    // kardex is open. show() returns at once, so this method does not wait for the
                    // window to close.
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.show();
                }
            }
        }
    }

    /**
     * Process button. All the work is in llamar_metodo_btn_procesar, so the search callbacks can
     * rerun it too.
     */
    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException, ParseException {
        llamar_metodo_btn_procesar();
    }

    /**
     * Rebuilds the report on one historical connection. It reads base-unit names, existences at
     * the end date and at the day before the start, sales consumption for the end date, and
     * grouped movement sums. Movement rows are folded into one row per ingredient, and the
     * end-existence list then decides which ingredients appear, each given cost, existences, extra
     * sales and base-unit naming. Filter ids must be numeric, since Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    private void llamar_metodo_btn_procesar() throws SQLException, ParseException {
        // Clearing the table, the flag row and base first means the flags and headers reflect only
        // this run.
        tabla_detalle.getItems().clear();
        move_validacion = new rep_operacion_report_2();
        base.clear();

        ArrayList<rep_operacion_report_2> movimientos = new ArrayList<>();

        ///***************************/// Filtros de busqueda
        String where_proveedor = "";
        // The supplier filter is a join against the distinct ingredient ids tied to that supplier,
        // so only those ingredients' movements are summed. The existence queries get only where2,
        // so ingredients outside the supplier still become rows, with zero movements.
        if (!txt_proveedor_id.getText().isEmpty()) {
            int proveedor_id = Integer.parseInt(txt_proveedor_id.getText().trim());
            where_proveedor = where_proveedor + "Inner Join (Select Distinct ingrediente_id From silverpos.ingrediente_proveedores Where proveedores_id = '" + proveedor_id + "') ingPro On ingPro.ingrediente_id = I.id ";
        }

        // where begins with the keyword, and each filter appends its condition followed by And, so
        // the date condition in the main query completes it. where2 starts with And because Kardex
        // appends it to its own conditions. For department 4, where becomes Where C.id='4' And and
        // where2 becomes And C.id='4'.
        String where = "Where ";
        String where2 = "";

        if (!txt_depa_sub_id.getText().isEmpty()) {
            int depa_sub_id = Integer.parseInt(txt_depa_sub_id.getText().trim());
            // The radios share one toggle group. When neither is selected, the id is ignored and
            // no category filter is applied.
            if (radio_departamento.isSelected()) {
                where += "C.id='" + depa_sub_id + "' And ";
                where2 = " And C.id='" + depa_sub_id + "' ";
            }
            if (radio_subdepartamento.isSelected()) {
                where += "S.id='" + depa_sub_id + "' And ";
                where2 = " And S.id='" + depa_sub_id + "' ";
            }
        }

        // These yyyy-MM-dd strings are compared against E.fecha_negocio, and the query includes
        // both ends of the range.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

        // One historical connection serves the unit query, both Kardex existence calls and the
        // movement query. It is closed only after every result set has been read.
        conexion_hist con = new conexion_hist();
        ArrayList<IngredienteUnidadMedida> ingrediente_unidadMedida = new ArrayList<>();

        // Rows whose conversion factor is 1 mark each ingredient's base unit, and names that are
        // blank after trimming are excluded. These records later replace the display name, code
        // and unit of each report row.
        SQL sql_uMedida = new SQL(con.getConnection(), "Select I.id idI, I.codigo codigo_ingrediente, I.nombre ingrediente, U.id idU, U.codigo codigo_unidadMedida, U.nombre unidad_medida From hist_ingrediente_unidadmedida UI "
                + "Inner Join hist_ingrediente I On I.id = UI.ingrediente_id "
                + "Inner Join hist_unidad_medida U On U.id = UI.unidad_medida_id "
                + "Where UI.cantidad = 1 And length(trim(I.nombre)) > 0;");
        ResultSet rs_uMedida = sql_uMedida.GetResultado();
        // Each result row becomes one record. An ingredient with several factor-1 units produces
        // several records, and the lookup later keeps the first.
        while (rs_uMedida.next()) {
            IngredienteUnidadMedida temp_unidadIngrediente = new IngredienteUnidadMedida();
            temp_unidadIngrediente.setId_grediente(rs_uMedida.getInt("idI"));
            temp_unidadIngrediente.setId_unidad_medida(rs_uMedida.getInt("idU"));
            temp_unidadIngrediente.setIngrediente(rs_uMedida.getString("ingrediente"));
            temp_unidadIngrediente.setUnidad_medida(rs_uMedida.getString("unidad_medida"));
            temp_unidadIngrediente.setCodigo_ingrediente(rs_uMedida.getString("codigo_ingrediente"));
            temp_unidadIngrediente.setCodigo_unidad_medida(rs_uMedida.getString("codigo_unidadMedida"));
            ingrediente_unidadMedida.add(temp_unidadIngrediente);
        }

        Kardex kardex = new Kardex();
        // Existences up to the end date for every ingredient matching where2; this list decides
        // which rows the report has.
        ArrayList<ProductoCosto> productos_costos = kardex.getExistencias_todosLosIngredientes(con, bodega, hasta, where2);
        // Existences at the day before the start date become the Inicial column.
        // Recursos.Fechas_restarDiasStringToString subtracts one day, so a start on the first of a
        // month looks up the last day of the previous month.
        ArrayList<ProductoCosto> productos_costos_inicial = kardex.getExistencias_todosLosIngredientes(con, bodega, Recursos.Fechas_restarDiasStringToString(desde, 1), where2);

        //traemos los consumos por ventas del día final
        Dashboard dash = new Dashboard();
        // Consumption from the end date's sales, exploded by ingredient. These quantities are
        // added to each row's ventas after the movement sums are in place.
        ArrayList<Dashboard.detaConsumos> explosion = dash.explosion_inventario_ventas_diarias(hasta, false);

        // Control-break state holding the ingredient id of the row being built. It is 0 before the
        // first result row, so that row starts a group without flushing anything.
        int move_idIngrediente = 0;
        rep_operacion_report_2 move = new rep_operacion_report_2();
        // Sums every movement line converted to the base unit, D.cantidad times the factor
        // UI.cantidad of its unit. Sums are grouped by configuration id and ingredient, limited to
        // the inclusive date range, and skip deleted headers and lines. For example, 3 boxes with
        // factor 12 plus 5 units with factor 1 in one configuration give 41. The break below
        // expects one ingredient's rows to arrive together, and the ordering by department,
        // subdepartment and name is what places them side by side.
        String consulta = "Select I.id idI, III.costo costo_fijo, I.nombre ingrediente, S.id idS, S.nombre subDepartamento, C.id idC, C.nombre departamento, I.codigo, I.nombre ingrediente, U.nombre unidadMedida, E.inv_operacion_confi_id, TM.nombre tipo_operacion, TM.tipo_movimiento operacion, E.tipo_movimiento, O.id id_tipo_documentoOperacion, O.tipo_operacion, O.operacion_nombre, E.campo1, B.nombre bodega, U.nombre unidad_medida, D.ingrediente_id, Sum(D.cantidad * UI.cantidad) cantidad From hist_inv_operacion_enca E "
                + "Inner Join hist_inv_operacion_deta D On D.inv_operacion_enca_id = E.id "
                + "Inner Join hist_ingrediente I On I.id = D.ingrediente_id "
                + "Inner Join hist_ingrediente_subdepartamento S On S.id=I.ingrediente_subDepartamento_id "
                + "Inner Join hist_ingrediente_departamento C On C.id=S.ingrediente_departamento_id "
                + "Inner Join hist_inv_operacion_config O On O.id=E.inv_operacion_confi_id "
                + "Inner Join hist_bodegas B On B.id=E.bodegas_origen "
                + "Inner Join hist_unidad_medida U On U.id=D.unidad_medida_id "
                + "Inner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "Inner Join hist_ingrediente III On III.id=UI.ingrediente_id "
                + "Inner Join hist_inv_operacion_tipo_movimiento TM On TM.id=E.tipo_movimiento "
                + where_proveedor
                + where + " (E.fecha_negocio >= '" + desde + "' And E.fecha_negocio <= '" + hasta + "') And E.borrado = false And D.borrada = false "
                + "Group By E.inv_operacion_confi_id, D.ingrediente_id "
                + "Order By C.id, S.id, I.nombre Asc;";
        SQL sql = new SQL(con.getConnection(), consulta);
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            // A new ingredient id closes the current row: it is added to movimientos and replaced
            // by a fresh one. The guard skips the flush when no row has been started yet.
            if (move_idIngrediente != rs.getInt("ingrediente_id")) {
                if (move_idIngrediente > 0) {
                    //cambio
                    movimientos.add(move);
                    move = new rep_operacion_report_2();
                }
                // Identity fields come from the first result row of the group; later rows of the
                // same ingredient only fill numeric fields.
                move.setIngrediente_id(rs.getInt("idI"));
                move.setCodigo(rs.getString("codigo"));
                move.setIngrediente(rs.getString("ingrediente"));
                move.setUnidadMedida(rs.getString("unidadMedida"));
                move_idIngrediente = rs.getInt("ingrediente_id");
            }

            // Each configuration id chooses one field. Ids 1 to 25 fill campoN, set flag N in
            // move_validacion and take the column header from operacion_nombre. Ids 102, 103, 106
            // and 107 fill fisico, ventas and the two adjustments, and 108 to 110 fill the
            // production fields only when requisitions exist. Any other id is ignored. Because the
            // query groups by configuration and ingredient, each case fires at most once per
            // ingredient, so the setters replace values rather than add to them.
            int inv_operacion_confi_id = rs.getInt("inv_operacion_confi_id");
            switch (inv_operacion_confi_id) {
                case 1:
                    inv_operacion_confi_id = 1;
                    move_validacion.setCampo1(1.0);
                    move.setCampo1(rs.getDouble("cantidad"));
                    // The header text is rewritten on every matching row, so the name from the
                    // last row read is the one shown.
                    tabla_col_1.setText(rs.getString("operacion_nombre"));
                    break;
                case 2:
                    inv_operacion_confi_id = 2;
                    move_validacion.setCampo2(1.0);
                    move.setCampo2(rs.getDouble("cantidad"));
                    tabla_col_2.setText(rs.getString("operacion_nombre"));
                    break;
                case 3:
                    inv_operacion_confi_id = 3;
                    move_validacion.setCampo3(1.0);
                    move.setCampo3(rs.getDouble("cantidad"));
                    tabla_col_3.setText(rs.getString("operacion_nombre"));
                    break;
                case 4:
                    inv_operacion_confi_id = 4;
                    move_validacion.setCampo4(1.0);
                    move.setCampo4(rs.getDouble("cantidad"));
                    tabla_col_4.setText(rs.getString("operacion_nombre"));
                    break;
                case 5:
                    inv_operacion_confi_id = 5;
                    move_validacion.setCampo5(1.0);
                    move.setCampo5(rs.getDouble("cantidad"));
                    tabla_col_5.setText(rs.getString("operacion_nombre"));
                    break;
                case 6:
                    inv_operacion_confi_id = 6;
                    move_validacion.setCampo6(1.0);
                    move.setCampo6(rs.getDouble("cantidad"));
                    tabla_col_6.setText(rs.getString("operacion_nombre"));
                    break;
                case 7:
                    inv_operacion_confi_id = 7;
                    move_validacion.setCampo7(1.0);
                    move.setCampo7(rs.getDouble("cantidad"));
                    tabla_col_7.setText(rs.getString("operacion_nombre"));
                    break;
                case 8:
                    inv_operacion_confi_id = 8;
                    move_validacion.setCampo8(1.0);
                    move.setCampo8(rs.getDouble("cantidad"));
                    tabla_col_8.setText(rs.getString("operacion_nombre"));
                    break;
                case 9:
                    inv_operacion_confi_id = 9;
                    move_validacion.setCampo9(1.0);
                    move.setCampo9(rs.getDouble("cantidad"));
                    tabla_col_9.setText(rs.getString("operacion_nombre"));
                    break;
                case 10:
                    inv_operacion_confi_id = 10;
                    move_validacion.setCampo10(1.0);
                    move.setCampo10(rs.getDouble("cantidad"));
                    tabla_col_10.setText(rs.getString("operacion_nombre"));
                    break;
                case 11:
                    inv_operacion_confi_id = 11;
                    move_validacion.setCampo11(1.0);
                    move.setCampo11(rs.getDouble("cantidad"));
                    tabla_col_11.setText(rs.getString("operacion_nombre"));
                    break;
                case 12:
                    inv_operacion_confi_id = 12;
                    move_validacion.setCampo12(1.0);
                    move.setCampo12(rs.getDouble("cantidad"));
                    tabla_col_12.setText(rs.getString("operacion_nombre"));
                    break;
                case 13:
                    inv_operacion_confi_id = 13;
                    move_validacion.setCampo13(1.0);
                    move.setCampo13(rs.getDouble("cantidad"));
                    tabla_col_13.setText(rs.getString("operacion_nombre"));
                    break;
                case 14:
                    inv_operacion_confi_id = 14;
                    move_validacion.setCampo14(1.0);
                    move.setCampo14(rs.getDouble("cantidad"));
                    tabla_col_14.setText(rs.getString("operacion_nombre"));
                    break;
                case 15:
                    inv_operacion_confi_id = 15;
                    move_validacion.setCampo15(1.0);
                    move.setCampo15(rs.getDouble("cantidad"));
                    tabla_col_15.setText(rs.getString("operacion_nombre"));
                    break;
                case 16:
                    inv_operacion_confi_id = 16;
                    move_validacion.setCampo16(1.0);
                    move.setCampo16(rs.getDouble("cantidad"));
                    tabla_col_16.setText(rs.getString("operacion_nombre"));
                    break;
                case 17:
                    inv_operacion_confi_id = 17;
                    move_validacion.setCampo17(1.0);
                    move.setCampo17(rs.getDouble("cantidad"));
                    tabla_col_17.setText(rs.getString("operacion_nombre"));
                    break;
                case 18:
                    inv_operacion_confi_id = 18;
                    move_validacion.setCampo18(1.0);
                    move.setCampo18(rs.getDouble("cantidad"));
                    tabla_col_18.setText(rs.getString("operacion_nombre"));
                    break;
                case 19:
                    inv_operacion_confi_id = 19;
                    move_validacion.setCampo19(1.0);
                    move.setCampo19(rs.getDouble("cantidad"));
                    tabla_col_19.setText(rs.getString("operacion_nombre"));
                    break;
                case 20:
                    inv_operacion_confi_id = 20;
                    move_validacion.setCampo20(1.0);
                    move.setCampo20(rs.getDouble("cantidad"));
                    tabla_col_20.setText(rs.getString("operacion_nombre"));
                    break;
                    
                case 21:
                    inv_operacion_confi_id = 21;
                    move_validacion.setCampo21(1.0);
                    move.setCampo21(rs.getDouble("cantidad"));
                    tabla_col_21.setText(rs.getString("operacion_nombre"));
                    break;
                case 22:
                    inv_operacion_confi_id = 22;
                    move_validacion.setCampo22(1.0);
                    move.setCampo22(rs.getDouble("cantidad"));
                    tabla_col_22.setText(rs.getString("operacion_nombre"));
                    break;
                case 23:
                    inv_operacion_confi_id = 23;
                    move_validacion.setCampo23(1.0);
                    move.setCampo23(rs.getDouble("cantidad"));
                    tabla_col_23.setText(rs.getString("operacion_nombre"));
                    break;
                case 24:
                    inv_operacion_confi_id = 24;
                    move_validacion.setCampo24(1.0);
                    move.setCampo24(rs.getDouble("cantidad"));
                    tabla_col_24.setText(rs.getString("operacion_nombre"));
                    break;
                case 25:
                    inv_operacion_confi_id = 25;
                    move_validacion.setCampo25(1.0);
                    move.setCampo25(rs.getDouble("cantidad"));
                    tabla_col_25.setText(rs.getString("operacion_nombre"));
                    break;

                case 102:
                    inv_operacion_confi_id = 102;
                    // The physical count total goes into fisico.
                    move.setFisico(rs.getDouble("cantidad"));
                    break;
                case 103:
                    inv_operacion_confi_id = 103;
                    // ventas starts as the recorded sales movement sum; the end date's consumption
                    // is added later, after the merge.
                    move.setVentas(rs.getDouble("cantidad"));
                    break;
                case 106:
                    inv_operacion_confi_id = 106;
                    move.setAjuste_sobrante(rs.getDouble("cantidad"));
                    break;
                case 107:
                    inv_operacion_confi_id = 107;
                    move.setAjuste_faltante(rs.getDouble("cantidad"));
                    break;

                case 108:
                    inv_operacion_confi_id = 108;
                    // With no requisition recipes these quantities are dropped, and the hidden
                    // production columns stay at 0.0.
                    if (requisiciones > 0) {
                        move.setProduccion_materia_prima(rs.getDouble("cantidad"));
                    }                    
                    break;
                case 109:
                    inv_operacion_confi_id = 109;                    
                    if (requisiciones > 0) {
                        move.setProduccion_desperdicios(rs.getDouble("cantidad"));
                    } 
                    break;
                case 110:
                    inv_operacion_confi_id = 110;                    
                    if (requisiciones > 0) {
                        move.setProduccion(rs.getDouble("cantidad"));
                    } 
                    break;

            }
        }

        // The loop flushes only when the id changes, so the last ingredient has to be added here.
        // With no result rows at all, move_idIngrediente is still 0 and nothing is added.
        if (move_idIngrediente > 0) {
            //cambio
            movimientos.add(move);
        }

        // Everything needed from here on is in memory, so the connection is closed before the rows
        // are built.
        con.desconectar();
        // Cleared again before the rows are added, so nothing left in the table survives into the
        // new result.
        tabla_detalle.getItems().clear();

        // Builds one report row per ingredient in the end-existence list. Ingredients with
        // movements but absent from that list are not shown, and ingredients without movements get
        // an all-zero row.
        for (ProductoCosto todos_los_productos : productos_costos) {
            rep_operacion_report_2 move_movimiento = new rep_operacion_report_2();
            // A linear search in movimientos for each ingredient, so the cost grows with the
            // product of both list sizes.
            rep_operacion_report_2 buscando_movimiento = search_RepOperacionReport2(movimientos, todos_los_productos.getId_producto());
            // With no movement, only the id, code and name are set. The unit stays empty unless
            // the base-unit lookup below supplies one.
            if (buscando_movimiento == null) {
                //en caso de que no haya movimiento, se muestra asi;
                move_movimiento.setIngrediente_id(todos_los_productos.getId_producto());
                move_movimiento.setCodigo(todos_los_productos.getCodigo());
                move_movimiento.setIngrediente(todos_los_productos.getNombre());
            } else {
                //si existe el movimiento para ese ingrediente
                move_movimiento = buscando_movimiento;
            }

            Double moveCosto_ingrediente = 0.0;

            // Recursos.getTipoCostoVariablesConfiguracion picks the cost shown: 1 uses the fixed
            // cost and 2 the average cost. Any other value leaves 0.0.
            switch (Recursos.getTipoCostoVariablesConfiguracion()) {
                case 1:
                    moveCosto_ingrediente = todos_los_productos.getCosto_fijo();
                    break;
                case 2:
                    moveCosto_ingrediente = todos_los_productos.getCosto_promedio();
                    break;
            }
            move_movimiento.setCosto(moveCosto_ingrediente);

            //buscar existencias del producto
            move_movimiento.setExistencia(todos_los_productos.getExistencia());

            // Kardex.searchProductoCosto finds the same product in the start list. When it is
            // missing, Inicial keeps its 0.0 default.
            ProductoCosto move_inicial = kardex.searchProductoCosto(productos_costos_inicial, todos_los_productos.getId_producto());
            if (move_inicial != null) {
                move_movimiento.setInicial(move_inicial.getExistencia());
            }

            //sumar los consumos por ventas del día final a las ventas
            Dashboard.detaConsumos consumosHoy = searchDetaConsumos(explosion, todos_los_productos.getId_producto());
            // The end date's consumption is added to the movement sales, so 10 from movements and
            // 2.5 from consumption show 12.5. Rows without consumption keep their movement value.
            if (consumosHoy != null) {
                move_movimiento.setVentas(move_movimiento.getVentas() + consumosHoy.getCantidad());
            }
            //nombre por unidada mínima
            IngredienteUnidadMedida unidad_minima = searchIngredienteUnidadMedida(ingrediente_unidadMedida, todos_los_productos.getId_producto());
            // When a base-unit record exists, its name, code and unit replace those from the
            // movement query or the existence list. Each row is then labelled in the unit its
            // quantities were converted to.
            if (unidad_minima != null) {
                move_movimiento.setIngrediente(unidad_minima.getIngrediente());
                move_movimiento.setCodigo(unidad_minima.getCodigo_ingrediente());
                move_movimiento.setUnidadMedida(unidad_minima.getUnidad_medida());                
            }

            // Rows are collected in base first and added to the table in one call.
            base.add(move_movimiento);
        }
        
        // addAll adds the references, so the table shows the same objects that base holds.
        tabla_detalle.getItems().addAll(base);
        // Applies the flags gathered in this run; columns whose configuration id never appeared
        // are hidden.
        visible_tablaDetalle(move_validacion);
        // refresh makes the existing cells re-read their values after the headers and visibility
        // have changed.
        tabla_detalle.refresh();
    }

    /**
     * Returns the first consumption entry for the ingredient id, or null when there is none. The
     * caller checks for null before adding.
     */
    private Dashboard.detaConsumos searchDetaConsumos(ArrayList<Dashboard.detaConsumos> lista, int id) {
        Optional<Dashboard.detaConsumos> result = lista.stream()
                .filter(b -> b.getIngrediente_id() == id)
                .findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Shows column N exactly when campoN of the given row equals 1, and hides it otherwise. The
     * Double field is unboxed for the comparison, which relies on the constructor setting campo1
     * to campo25 to 0.0.
     */
    private void visible_tablaDetalle(rep_operacion_report_2 objeto) {        
        if (objeto.campo1 == 1) {
            tabla_col_1.setVisible(true);
        } else {
            tabla_col_1.setVisible(false);
        }
        if (objeto.campo2 == 1) {
            tabla_col_2.setVisible(true);
        } else {
            tabla_col_2.setVisible(false);
        }
        if (objeto.campo3 == 1) {
            tabla_col_3.setVisible(true);
        } else {
            tabla_col_3.setVisible(false);
        }
        if (objeto.campo4 == 1) {
            tabla_col_4.setVisible(true);
        } else {
            tabla_col_4.setVisible(false);
        }
        if (objeto.campo5 == 1) {
            tabla_col_5.setVisible(true);
        } else {
            tabla_col_5.setVisible(false);
        }
        if (objeto.campo6 == 1) {
            tabla_col_6.setVisible(true);
        } else {
            tabla_col_6.setVisible(false);
        }
        if (objeto.campo7 == 1) {
            tabla_col_7.setVisible(true);
        } else {
            tabla_col_7.setVisible(false);
        }
        if (objeto.campo8 == 1) {
            tabla_col_8.setVisible(true);
        } else {
            tabla_col_8.setVisible(false);
        }
        if (objeto.campo9 == 1) {
            tabla_col_9.setVisible(true);
        } else {
            tabla_col_9.setVisible(false);
        }
        if (objeto.campo10 == 1) {
            tabla_col_10.setVisible(true);
        } else {
            tabla_col_10.setVisible(false);
        }
        
        
        if (objeto.campo11 == 1) {
            tabla_col_11.setVisible(true);
        } else {
            tabla_col_11.setVisible(false);
        }
        if (objeto.campo12 == 1) {
            tabla_col_12.setVisible(true);
        } else {
            tabla_col_12.setVisible(false);
        }
        if (objeto.campo13 == 1) {
            tabla_col_13.setVisible(true);
        } else {
            tabla_col_13.setVisible(false);
        }
        if (objeto.campo14 == 1) {
            tabla_col_14.setVisible(true);
        } else {
            tabla_col_14.setVisible(false);
        }
        if (objeto.campo15 == 1) {
            tabla_col_15.setVisible(true);
        } else {
            tabla_col_15.setVisible(false);
        }
        if (objeto.campo16 == 1) {
            tabla_col_16.setVisible(true);
        } else {
            tabla_col_16.setVisible(false);
        }
        if (objeto.campo17 == 1) {
            tabla_col_17.setVisible(true);
        } else {
            tabla_col_17.setVisible(false);
        }
        if (objeto.campo18 == 1) {
            tabla_col_18.setVisible(true);
        } else {
            tabla_col_18.setVisible(false);
        }
        if (objeto.campo19 == 1) {
            tabla_col_19.setVisible(true);
        } else {
            tabla_col_19.setVisible(false);
        }
        if (objeto.campo20 == 1) {
            tabla_col_20.setVisible(true);
        } else {
            tabla_col_20.setVisible(false);
        }

        if (objeto.campo21 == 1) {
            tabla_col_21.setVisible(true);
        } else {
            tabla_col_21.setVisible(false);
        }
        if (objeto.campo22 == 1) {
            tabla_col_22.setVisible(true);
        } else {
            tabla_col_22.setVisible(false);
        }
        if (objeto.campo23 == 1) {
            tabla_col_23.setVisible(true);
        } else {
            tabla_col_23.setVisible(false);
        }
        if (objeto.campo24 == 1) {
            tabla_col_24.setVisible(true);
        } else {
            tabla_col_24.setVisible(false);
        }
        if (objeto.campo25 == 1) {
            tabla_col_25.setVisible(true);
        } else {
            tabla_col_25.setVisible(false);
        }
        
        
    }

    /**
     * Returns the first row in the list with the given ingredient id, or null. It is used to match
     * existences with their folded movements.
     */
    private rep_operacion_report_2 search_RepOperacionReport2(ArrayList<rep_operacion_report_2> lista, int id) {
        Optional<rep_operacion_report_2> result = lista.stream()
                .filter(b -> b.getIngrediente_id() == id)
                .findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Returns the first unit record for the ingredient, or null. getId_grediente() returns an
     * Integer that is unboxed for == against the int id, so the values compare numerically.
     */
    private IngredienteUnidadMedida searchIngredienteUnidadMedida(ArrayList<IngredienteUnidadMedida> lista, int id) {
        Optional<IngredienteUnidadMedida> result = lista.stream()
                .filter(b -> b.getId_grediente() == id)
                .findFirst();
        return result.isPresent() ? result.get() : null;
    }

    @FXML
    private void limpiar_datos_fecha(ActionEvent event) {
        limpiarDatos();
    }

    /**
     * Column visibility and header texts stay as they are until the next run calls
     * visible_tablaDetalle. Until then the export finds no rows and only shows its message.
     */
    private void limpiarDatos() {
        base.clear();
        tabla_detalle.getItems().clear();
        move_validacion = new rep_operacion_report_2();
    }

    /**
     * Removes the department or subdepartment filter. The report is not rerun until processing is
     * requested again.
     */
    @FXML
    private void lbl_borrar_departamento(MouseEvent event) {
        txt_depa_sub_id.setText("");
        txt_depa_sub.setText("");
    }

    /**
     * Removes the supplier filter, so an empty id field means no supplier join on the next run.
     */
    @FXML
    private void lbl_borrar_proveedor(MouseEvent event) {
        txt_proveedor_id.setText("");
        txt_proveedor.setText("");
    }

    /**
     * Opens the code/name search for departments or subdepartments, choosing the lookup table from
     * the selected radio. With neither selected, it shows a message and moves focus to the
     * department radio instead. The dialog receives "ingrediente", the strings id and nombre, this
     * controller and the lookup table name.
     */
    @FXML
    private void buscar_cat_sub(MouseEvent event) throws IOException, SQLException {
        String tabla = "";
        if (radio_departamento.isSelected()) {
            tabla = "categoria_materiaprima";
        }
        if (radio_subdepartamento.isSelected()) {
            tabla = "subcategoria_materiaprima";
        }
        // tabla stays empty only when no radio is selected.
        if (tabla.equals("")) {
            notificacion.aceptar("Debe seleccionar entre departamento y subdepartamento a buscar", "/imagenes/error.png");
            radio_departamento.requestFocus();
        } else {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            // The FXML is loaded from a stream of the resource, and the controller is available
            // only after load returns.
            AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
            Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
            String tablam = "ingrediente";
            bc.recibir_parametros(tablam, "id", "nombre", inv_report, tabla);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        }
    }

    /**
     * Opens the same search dialog as buscar_cat_sub, with proveedores as the last argument and no
     * radio check.
     */
    @FXML
    private void buscar_proveedor(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "ingrediente";
        bc.recibir_parametros(tablam, "id", "nombre", inv_report, "proveedores");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Sets the chosen department or subdepartment and reruns the report at once. The id must be
     * numeric, because processing parses it.
     */
    public void recibe_depa_sub(String id, String nombre) throws SQLException, ParseException {
        txt_depa_sub_id.setText(id);
        txt_depa_sub.setText(nombre);
        llamar_metodo_btn_procesar();
    }

    /**
     * Works like recibe_depa_sub but for the supplier, and it is package-private, unlike the
     * department callback.
     */
    void recibe_proveedor(String id, String nombre) throws SQLException, ParseException {
        txt_proveedor_id.setText(id);
        txt_proveedor.setText(nombre);
        llamar_metodo_btn_procesar();
    }

    /**
     * Holds one row of the base-unit query: the ingredient's id, code and name together with the
     * id, code and name of its factor-1 unit.
     */
    private class IngredienteUnidadMedida {

        /**
         * A boxed Integer that searchIngredienteUnidadMedida unboxes, so it must be set before a
         * lookup reaches the record.
         */
        Integer id_grediente;
        Integer id_unidad_medida;
        String codigo_ingrediente;
        String ingrediente;
        String codigo_unidad_medida;
        String unidad_medida;
        Double cantidad;

        public IngredienteUnidadMedida() {
        }

        public Integer getId_grediente() {
            return id_grediente;
        }

        public Integer getId_unidad_medida() {
            return id_unidad_medida;
        }

        public String getCodigo_ingrediente() {
            return codigo_ingrediente;
        }

        public String getIngrediente() {
            return ingrediente;
        }

        public String getCodigo_unidad_medida() {
            return codigo_unidad_medida;
        }

        public String getUnidad_medida() {
            return unidad_medida;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public void setId_grediente(Integer id_grediente) {
            this.id_grediente = id_grediente;
        }

        public void setId_unidad_medida(Integer id_unidad_medida) {
            this.id_unidad_medida = id_unidad_medida;
        }

        public void setCodigo_ingrediente(String codigo_ingrediente) {
            this.codigo_ingrediente = codigo_ingrediente;
        }

        public void setIngrediente(String ingrediente) {
            this.ingrediente = ingrediente;
        }

        public void setCodigo_unidad_medida(String codigo_unidad_medida) {
            this.codigo_unidad_medida = codigo_unidad_medida;
        }

        public void setUnidad_medida(String unidad_medida) {
            this.unidad_medida = unidad_medida;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        
        
    }

    /**
     * Serves as a report row and, in move_validacion, as the flag holder. Its getters are what the
     * table's PropertyValueFactory names resolve to and what the export reads. It is a non-static
     * inner class, so instances are created inside the controller.
     */
    public class rep_operacion_report_2 {

        /**
         * Identity and quantity defaults, so a row built from existences alone shows empty text
         * and zero quantities.
         */
        int ingrediente_id = 0;
        int unidadMedida_id = 0;
        String codigo = "";
        String ingrediente = "";
        String unidadMedida = "";
        Double costo = 0.0;
        Double existencia = 0.0;
        Double inicial = 0.0;
        Double ventas = 0.0;
        Double ajuste_sobrante = 0.0;
        Double ajuste_faltante = 0.0;
        Double mermas;
        Double fisico = 0.0;
        Double produccion;
        Double produccion_materia_prima;
        Double produccion_desperdicios;
        Double costo_real = 0.0;
        Double costo_ideal = 0.0;
        Double campo1;
        Double campo2;
        Double campo3;
        Double campo4;
        Double campo5;
        Double campo6;
        Double campo7;
        Double campo8;
        Double campo9;
        Double campo10;
        Double campo11;
        Double campo12;
        Double campo13;
        Double campo14;
        Double campo15;
        Double campo16;
        Double campo17;
        Double campo18;
        Double campo19;
        Double campo20;
        Double campo21;
        Double campo22;
        Double campo23;
        Double campo24;
        Double campo25;
        Double campo26;
        Double campo27;
        Double campo28;
        Double campo29;
        Double campo30;

        /**
         * Zeroes the production fields and campo1 to campo25. visible_tablaDetalle and
         * btn_imprimir unbox these, so they must not be null. campo26 to campo30 and mermas are
         * left null.
         */
        public rep_operacion_report_2() {
            this.produccion = 0.0;
            this.produccion_materia_prima = 0.0;
            this.produccion_desperdicios = 0.0;            
            this.campo1 = 0.0;
            this.campo2 = 0.0;
            this.campo3 = 0.0;
            this.campo4 = 0.0;
            this.campo5 = 0.0;
            this.campo6 = 0.0;
            this.campo7 = 0.0;
            this.campo8 = 0.0;
            this.campo9 = 0.0;
            this.campo10 = 0.0;
            this.campo11 = 0.0;
            this.campo12 = 0.0;
            this.campo13 = 0.0;
            this.campo14 = 0.0;
            this.campo15 = 0.0;
            this.campo16 = 0.0;
            this.campo17 = 0.0;
            this.campo18 = 0.0;
            this.campo19 = 0.0;
            this.campo20 = 0.0;
            this.campo21 = 0.0;
            this.campo22 = 0.0;
            this.campo23 = 0.0;
            this.campo24 = 0.0;
            this.campo25 = 0.0;
        }

        public void setIngrediente_id(int ingrediente_id) {
            this.ingrediente_id = ingrediente_id;
        }

        public void setUnidadMedida_id(int unidadMedida_id) {
            this.unidadMedida_id = unidadMedida_id;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public void setIngrediente(String ingrediente) {
            this.ingrediente = ingrediente;
        }

        public void setUnidadMedida(String unidadMedida) {
            this.unidadMedida = unidadMedida;
        }

        public void setCosto(Double costo) {
            this.costo = costo;
        }

        public void setExistencia(Double existencia) {
            this.existencia = existencia;
        }

        public void setInicial(Double inicial) {
            this.inicial = inicial;
        }

        public void setVentas(Double ventas) {
            this.ventas = ventas;
        }

        public void setAjuste_sobrante(Double ajuste_sobrante) {
            this.ajuste_sobrante = ajuste_sobrante;
        }

        public void setAjuste_faltante(Double ajuste_faltante) {
            this.ajuste_faltante = ajuste_faltante;
        }

        public void setMermas(Double mermas) {
            this.mermas = mermas;
        }

        public void setFisico(Double fisico) {
            this.fisico = fisico;
        }

        public void setProduccion(Double produccion) {
            this.produccion = produccion;
        }

        public void setProduccion_materia_prima(Double produccion_materia_prima) {
            this.produccion_materia_prima = produccion_materia_prima;
        }

        public void setProduccion_desperdicios(Double produccion_desperdicios) {
            this.produccion_desperdicios = produccion_desperdicios;
        }

        public void setCosto_real(Double costo_real) {
            this.costo_real = costo_real;
        }

        public void setCosto_ideal(Double costo_ideal) {
            this.costo_ideal = costo_ideal;
        }

        /**
         * In data rows this holds a quantity. In move_validacion, the processing switch sets it to
         * 1.0 as the flag for configuration id 1.
         */
        public void setCampo1(Double campo1) {
            this.campo1 = campo1;
        }

        public void setCampo2(Double campo2) {
            this.campo2 = campo2;
        }

        public void setCampo3(Double campo3) {
            this.campo3 = campo3;
        }

        public void setCampo4(Double campo4) {
            this.campo4 = campo4;
        }

        public void setCampo5(Double campo5) {
            this.campo5 = campo5;
        }

        public void setCampo6(Double campo6) {
            this.campo6 = campo6;
        }

        public void setCampo7(Double campo7) {
            this.campo7 = campo7;
        }

        public void setCampo8(Double campo8) {
            this.campo8 = campo8;
        }

        public void setCampo9(Double campo9) {
            this.campo9 = campo9;
        }

        public void setCampo10(Double campo10) {
            this.campo10 = campo10;
        }

        public void setCampo11(Double campo11) {
            this.campo11 = campo11;
        }

        public void setCampo12(Double campo12) {
            this.campo12 = campo12;
        }

        public void setCampo13(Double campo13) {
            this.campo13 = campo13;
        }

        public void setCampo14(Double campo14) {
            this.campo14 = campo14;
        }

        public void setCampo15(Double campo15) {
            this.campo15 = campo15;
        }

        public void setCampo16(Double campo16) {
            this.campo16 = campo16;
        }

        public void setCampo17(Double campo17) {
            this.campo17 = campo17;
        }

        public void setCampo18(Double campo18) {
            this.campo18 = campo18;
        }

        public void setCampo19(Double campo19) {
            this.campo19 = campo19;
        }
        public void setCampo20(Double campo20) {
            this.campo20 = campo20;
        }
        
        public void setCampo21(Double campo21) {
            this.campo21 = campo21;
        }
        public void setCampo22(Double campo22) {
            this.campo22 = campo22;
        }
        public void setCampo23(Double campo23) {
            this.campo23 = campo23;
        }
        public void setCampo24(Double campo24) {
            this.campo24 = campo24;
        }
        public void setCampo25(Double campo25) {
            this.campo25 = campo25;
        }

        
        public void setCampo26(Double campo26) {
            this.campo26 = campo26;
        }

        public void setCampo27(Double campo27) {
            this.campo27 = campo27;
        }

        public void setCampo28(Double campo28) {
            this.campo28 = campo28;
        }

        public void setCampo29(Double campo29) {
            this.campo29 = campo29;
        }

        public void setCampo30(Double campo30) {
            this.campo30 = campo30;
        }

        /**
         * Used by the searches to match rows and by the kardex drill-down as the ingredient id.
         */
        public int getIngrediente_id() {
            return ingrediente_id;
        }

        public int getUnidadMedida_id() {
            return unidadMedida_id;
        }

        public String getCodigo() {
            return codigo;
        }

        public String getIngrediente() {
            return ingrediente;
        }

        public String getUnidadMedida() {
            return unidadMedida;
        }

        public Double getCosto() {
            return costo;
        }

        public Double getExistencia() {
            return existencia;
        }

        public Double getInicial() {
            return inicial;
        }

        public Double getVentas() {
            return ventas;
        }

        public Double getAjuste_sobrante() {
            return ajuste_sobrante;
        }

        public Double getAjuste_faltante() {
            return ajuste_faltante;
        }

        public Double getMermas() {
            return mermas;
        }

        public Double getFisico() {
            return fisico;
        }

        public Double getProduccion() {
            return produccion;
        }

        public Double getProduccion_materia_prima() {
            return produccion_materia_prima;
        }

        public Double getProduccion_desperdicios() {
            return produccion_desperdicios;
        }

        public Double getCosto_real() {
            return costo_real;
        }

        public Double getCosto_ideal() {
            return costo_ideal;
        }

        public Double getCampo1() {
            return campo1;
        }

        public Double getCampo2() {
            return campo2;
        }

        public Double getCampo3() {
            return campo3;
        }

        public Double getCampo4() {
            return campo4;
        }

        public Double getCampo5() {
            return campo5;
        }

        public Double getCampo6() {
            return campo6;
        }

        public Double getCampo7() {
            return campo7;
        }

        public Double getCampo8() {
            return campo8;
        }

        public Double getCampo9() {
            return campo9;
        }

        public Double getCampo10() {
            return campo10;
        }

        public Double getCampo11() {
            return campo11;
        }

        public Double getCampo12() {
            return campo12;
        }

        public Double getCampo13() {
            return campo13;
        }

        public Double getCampo14() {
            return campo14;
        }

        public Double getCampo15() {
            return campo15;
        }

        public Double getCampo16() {
            return campo16;
        }

        public Double getCampo17() {
            return campo17;
        }

        public Double getCampo18() {
            return campo18;
        }

        public Double getCampo19() {
            return campo19;
        }
        public Double getCampo20() {
            return campo20;
        }
        
        public Double getCampo21() {
            return campo21;
        }
        public Double getCampo22() {
            return campo22;
        }
        
        public Double getCampo23() {
            return campo23;
        }
        
        public Double getCampo24() {
            return campo24;
        }
        
        public Double getCampo25() {
            return campo25;
        }

        public Double getCampo26() {
            return campo26;
        }

        public Double getCampo27() {
            return campo27;
        }

        public Double getCampo28() {
            return campo28;
        }

        public Double getCampo29() {
            return campo29;
        }

        public Double getCampo30() {
            return campo30;
        }

    }

    /**
     * Switching between department and subdepartment drops the chosen id, since it belongs to the
     * other lookup table.
     */
    @FXML
    private void radio_departamento(MouseEvent event) {
        txt_depa_sub_id.setText("");
        txt_depa_sub.setText("");
    }

    @FXML
    private void radio_subdepartamento(MouseEvent event) {
        txt_depa_sub_id.setText("");
        txt_depa_sub.setText("");
    }

    @FXML
    private void mouse_clicked_kardex(MouseEvent event) {        
    }

    /**
     * Closes the window that holds this controller's scene.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        //cerrar actual ventana
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Click handler from the FXML that opens the same kardex as the double click. Without a
     * selection it shows the message instead.
     */
    @FXML
    private void ver_kardex(MouseEvent event) throws SQLException, IOException, ParseException {
        ver_kardex_metodo();
    }

    /**
     * Exports the current table to an .xls file the user chooses and then opens it. Row 0 holds
     * the header texts and each following row holds one table item. Numbered columns are written
     * only when their flag is set, and cells are packed to the left with no gaps.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws IOException {
        //comprobar si hay datos en la tabla
        int filas = tabla_detalle.getItems().size();
        // With nothing to export, the message is shown and no dialog opens.
        if (filas == 0) {
            notificacion.aceptar("Sin datos que imprimir", "/imagenes/error.png");
            return;
        }

        int columnas = 12;

        if (move_validacion.getCampo1() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo2() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo3() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo4() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo5() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo6() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo7() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo8() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo9() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo10() != 0) {
            columnas = columnas + 1;
        }

        if (move_validacion.getCampo11() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo12() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo13() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo14() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo15() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo16() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo17() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo18() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo19() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo20() != 0) {
            columnas = columnas + 1;
        }
        
        if (move_validacion.getCampo21() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo22() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo23() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo24() != 0) {
            columnas = columnas + 1;
        }
        if (move_validacion.getCampo25() != 0) {
            columnas = columnas + 1;
        }

        // A Swing file chooser limited to xls; turning off the accept-all filter leaves that one
        // filter. Passing null as the parent means the dialog is not attached to the JavaFX
        // window.
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The extension is always appended to the chosen name, so entering reporte writes
            // reporte.xls.
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            try {
                File archivoXLS = new File(ruta);
                // An existing file is deleted and recreated, so the output replaces it instead of
                // adding to it.
                if (archivoXLS.exists()) {
                    archivoXLS.delete();
                }
                archivoXLS.createNewFile();
                // HSSFWorkbook writes the binary .xls format that matches the extension, and the
                // only sheet is named Facturas.
                Workbook libro = new HSSFWorkbook();
                // Opening the stream on the new file leaves it empty; the workbook stays in memory
                // until write is called.
                FileOutputStream archivo = new FileOutputStream(archivoXLS);
                //Hoja de trabajo
                Sheet hoja = libro.createSheet("Facturas");
                hoja.setDisplayGridlines(false);
                int move_columnas = 0;
                // c is the real column index. It starts at -1 and is incremented before each
                // createCell, so the first cell lands in column 0.
                int c = -1;
                int cc;
                // Only the pass with f equal to 0 writes cells, so the header row sits at index 0.
                for (int f = 0; f < filas; f++) {
                    Row fila = hoja.createRow(f);
                    // cc walks a fixed layout of 50 positions: 1 to 6 are identity and existences,
                    // 7 to 31 are numbered columns 1 to 25, and 32 to 40 are sales, adjustments,
                    // count, costs and production. Positions 0 and 41 to 49 write nothing. A
                    // numbered position whose flag is off skips its cell without moving c. With
                    // only flags 2 and 5 set, Inicial is column 5, column 2 goes to 6, column 5 to
                    // 7 and Ventas to 8.
                    for (cc = 0; cc < 50; cc++) {
                        if (f == 0) {
                            switch (cc) {
                                case 1:
                                    c++;
                                    Cell celda = fila.createCell(c);
                                    celda.setCellValue(tabla_codigo.getText());
                                    break;
                                case 2:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_ingrediente.getText());
                                    break;
                                case 3:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_unidadMedida.getText());
                                    break;
                                case 4:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_costo.getText());
                                    break;
                                case 5:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_existencia.getText());
                                    break;
                                case 6:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_inicial.getText());
                                    break;
                                case 7:

                                    // Each numbered header is written only if its flag is set. The
                                    // data rows use the same test, which keeps every header above
                                    // its values.
                                    if (move_validacion.getCampo1() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_1.getText());
                                    }
                                    break;
                                case 8:
                                    if (move_validacion.getCampo2() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_2.getText());
                                    }
                                    break;
                                case 9:
                                    if (move_validacion.getCampo3() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_3.getText());
                                    }
                                    break;
                                case 10:
                                    if (move_validacion.getCampo4() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_4.getText());
                                    }
                                    break;
                                case 11:
                                    if (move_validacion.getCampo5() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_5.getText());
                                    }
                                    break;
                                case 12:
                                    if (move_validacion.getCampo6() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_6.getText());
                                    }
                                    break;
                                case 13:
                                    if (move_validacion.getCampo7() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_7.getText());
                                    }
                                    break;
                                case 14:
                                    if (move_validacion.getCampo8() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_8.getText());
                                    }
                                    break;
                                case 15:
                                    if (move_validacion.getCampo9() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_9.getText());
                                    }
                                    break;
                                case 16:
                                    if (move_validacion.getCampo10() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_10.getText());
                                    }
                                    break;

                                case 17:
                                    if (move_validacion.getCampo11() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_11.getText());
                                    }
                                    break;
                                case 18:
                                    if (move_validacion.getCampo12() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_12.getText());
                                    }
                                    break;
                                case 19:
                                    if (move_validacion.getCampo13() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_13.getText());
                                    }
                                    break;
                                case 20:
                                    if (move_validacion.getCampo14() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_14.getText());
                                    }
                                    break;
                                case 21:
                                    if (move_validacion.getCampo15() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_15.getText());
                                    }
                                    break;
                                case 22:
                                    if (move_validacion.getCampo16() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_16.getText());
                                    }
                                    break;
                                case 23:
                                    if (move_validacion.getCampo17() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_17.getText());
                                    }
                                    break;
                                case 24:
                                    if (move_validacion.getCampo18() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_18.getText());
                                    }
                                    break;
                                case 25:
                                    if (move_validacion.getCampo19() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_19.getText());
                                    }
                                    break;
                                case 26:
                                    if (move_validacion.getCampo20() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_20.getText());
                                    }
                                    break;
                                    
                                case 27:
                                    if (move_validacion.getCampo21() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_21.getText());
                                    }
                                    break;
                                case 28:
                                    if (move_validacion.getCampo22() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_22.getText());
                                    }
                                    break;
                                case 29:
                                    if (move_validacion.getCampo23() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_23.getText());
                                    }
                                    break;
                                case 30:
                                    if (move_validacion.getCampo24() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_24.getText());
                                    }
                                    break;
                                case 31:
                                    if (move_validacion.getCampo25() != 0) {
                                        c++;
                                        celda = fila.createCell(c);
                                        celda.setCellValue(tabla_col_25.getText());
                                    }
                                    break;

                                case 32:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_ventas.getText());
                                    break;
                                case 33:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_ajusteSobrante.getText());
                                    break;
                                case 34:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_ajusteFaltante.getText());
                                    break;
                                case 35:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_fisico.getText());
                                    break;
                                case 36:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_costoReal.getText());
                                    break;
                                case 37:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_costoIdeal.getText());
                                    break;
                                case 38:
                                    c++;
                                    celda = fila.createCell(c);
                                    // The three production headers are written even when the table
                                    // hides them.
                                    celda.setCellValue(tabla_requisicones_mermas.getText());
                                    break;

                                case 39:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_requisicones_materia_prima.getText());
                                    break;

                                case 40:
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(tabla_requisicones_produccion.getText());
                                    break;

                            }
                        }
                    }
                }
                // Data rows start at index 1, under the header.
                int filaInicio = 1;
                for (rep_operacion_report_2 m : tabla_detalle.getItems()) {
                    Row fila = hoja.createRow(filaInicio);
                    filaInicio++;
                    // c restarts for each row, so every data row uses the same packed positions as
                    // the header.
                    c = -1;
                    for (cc = 0; cc < 50; cc++) {
                        switch (cc) {
                            case 1:
                                c++;
                                Cell celda = fila.createCell(c);
                                celda.setCellValue(m.getCodigo());
                                break;
                            case 2:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getIngrediente());
                                break;
                            case 3:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getUnidadMedida());
                                break;
                            case 4:
                                c++;
                                celda = fila.createCell(c);
                                // Costs and quantities are written as numeric cells, with the
                                // Double getters unboxed for setCellValue(double).
                                celda.setCellValue(m.getCosto());
                                break;
                            case 5:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getExistencia());
                                break;
                            case 6:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getInicial());
                                break;
                            case 7:

                                if (move_validacion.getCampo1() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo1());
                                }
                                break;
                            case 8:
                                if (move_validacion.getCampo2() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo2());
                                }
                                break;
                            case 9:
                                if (move_validacion.getCampo3() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo3());
                                }
                                break;
                            case 10:
                                if (move_validacion.getCampo4() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo4());
                                }
                                break;
                            case 11:
                                if (move_validacion.getCampo5() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo5());
                                }
                                break;
                            case 12:
                                if (move_validacion.getCampo6() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo6());
                                }
                                break;
                            case 13:
                                if (move_validacion.getCampo7() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo7());
                                }
                                break;
                            case 14:
                                if (move_validacion.getCampo8() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo8());
                                }
                                break;
                            case 15:
                                if (move_validacion.getCampo9() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo9());
                                }
                                break;
                            case 16:
                                if (move_validacion.getCampo10() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo10());
                                }
                                break;

                            case 17:
                                if (move_validacion.getCampo11() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo11());
                                }
                                break;
                            case 18:
                                if (move_validacion.getCampo12() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo12());
                                }
                                break;
                            case 19:
                                if (move_validacion.getCampo13() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo13());
                                }
                                break;
                            case 20:
                                if (move_validacion.getCampo14() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo14());
                                }
                                break;
                            case 21:
                                if (move_validacion.getCampo15() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo15());
                                }
                                break;
                            case 22:
                                if (move_validacion.getCampo16() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo16());
                                }
                                break;
                            case 23:
                                if (move_validacion.getCampo17() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo17());
                                }
                                break;
                            case 24:
                                if (move_validacion.getCampo18() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo18());
                                }
                                break;
                            case 25:
                                if (move_validacion.getCampo19() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo19());
                                }
                                break;
                            case 26:
                                if (move_validacion.getCampo20() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo20());
                                }
                                break;
                                
                              
                            case 27:
                                if (move_validacion.getCampo21() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo21());
                                }
                                break;
                            case 28:
                                if (move_validacion.getCampo22() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo22());
                                }
                                break;
                            case 29:
                                if (move_validacion.getCampo23() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo23());
                                }
                                break;
                            case 30:
                                if (move_validacion.getCampo24() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo24());
                                }
                                break;
                            case 31:
                                if (move_validacion.getCampo25() != 0) {
                                    c++;
                                    celda = fila.createCell(c);
                                    celda.setCellValue(m.getCampo25());
                                }
                                break;

                            case 32:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getVentas());
                                break;
                            case 33:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getAjuste_sobrante());
                                break;
                            case 34:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getAjuste_faltante());
                                break;
                            case 35:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getFisico());
                                break;
                            case 36:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getCosto_real());
                                break;
                            case 37:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getCosto_ideal());
                                break;
                            case 38:
                                c++;
                                celda = fila.createCell(c);
                                // Position 38 writes produccion_desperdicios under the waste
                                // header, matching the table binding.
                                celda.setCellValue(m.getProduccion_desperdicios());
                                break;

                            case 39:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getProduccion_materia_prima());
                                break;
                            case 40:
                                c++;
                                celda = fila.createCell(c);
                                celda.setCellValue(m.getProduccion());
                                break;
                        }
                    }
                }
                // The workbook is written and the stream closed before the file goes to the
                // desktop application registered for .xls. Desktop.open throws IOException when no
                // such application exists.
                libro.write(archivo);
                archivo.close();
                Desktop.getDesktop().open(archivoXLS);
            } catch (IOException | NumberFormatException e) {
                throw e;
            }
        }
    }
}
