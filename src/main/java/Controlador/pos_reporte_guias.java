/*
 * Loads guide records from the silverpos_hist.guias_aereas table for a date range into a
 * searchable, sortable table. It can also export them to an .xls file, edit or delete single
 * unbilled records, and delete the unbilled records of a whole month. The calling screen must pass
 * its pos controller through recibe_pos before any processing, because loading and deleting read
 * date-format configuration and dialog helpers from it. actualizar_datos refills the shared datos
 * list from up to two queries, billed then pending, and wraps it in a filtered, sorted view bound
 * to the search box and the table's sort order. Export reads datos directly, so it writes the
 * loaded rows in load order regardless of the search text or column sort. Bulk removal opens a
 * month picker, which hands the chosen month back through recibe_mes before the year is asked for.
 */
package Controlador;

import clases.FECHAS;
import clases.Guia;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.StringConverter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.conexion;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class pos_reporte_guias implements Initializable {

    /**
     * Inclusive date range for the load: both bounds go through FECHAS.convierte_a_fecha_mysql and
     * are compared with >= and <= in every query.
     */
    @FXML
    private DatePicker pck_desde;
    @FXML
    private DatePicker pck_hasta;
    @FXML
    private Button btn_procesar;
    /**
     * Selects the billed query (guides joined to sale headers and document types); the pending
     * query is chosen by chk_nofacturados. Both can be checked, and their rows are then appended
     * one after the other.
     */
    @FXML
    private CheckBox chk_facturados;
    @FXML
    private CheckBox chk_nofacturados;
    @FXML
    private TableView<Guia> tabla;
    @FXML
    private TableColumn<Guia, String> tabla_cliente;
    @FXML
    private TableColumn<Guia, String> tabla_codigo;
    @FXML
    private TableColumn<Guia, String> tabla_libras;
    @FXML
    private TableColumn<Guia, String> tabla_precio;
    @FXML
    private TableColumn<Guia, String> tabla_referencia;
    @FXML
    private TableColumn<Guia, String> tabla_prefijo;
    @FXML
    private TableColumn<Guia, String> tabla_fecha;
    @FXML
    private TableColumn<Guia, String> tabla_numdoc;
    @FXML
    private TableColumn<Guia, String> tabla_tipodoc;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_cerrar;
    @FXML
    private TextField txt_buscar;
    /**
     * Main POS controller received through recibe_pos; it supplies the dialogs (utiliti), the
     * translations (idioma) and the configured date format used when building rows.
     */
    private pos pos;
    /**
     * Rows currently loaded. actualizar_datos clears and refills it, export iterates it, and the
     * table shows it only through the filtered and sorted wrappers.
     */
    ObservableList<Guia> datos = FXCollections.observableArrayList();
    /**
     * Next sheet row index during export; it is reset to 1 on each export so that data rows go
     * below the header in row 0.
     */
    private int filaInicio;
    @FXML
    private Button btn_remover_registros;
    /**
     * Month chosen in the month-picker dialog, stored by recibe_mes. btn_remover_registros reads
     * it after that dialog closes.
     */
    private String mes_borrar;
    private String ano_borrar;
    @FXML
    private Button btn_remover_registro;
    @FXML
    private TableColumn<Guia, String> fechafac;
    /**
     * Both options are in the tipofecha group. When opt_fechafac is selected, billed rows are
     * filtered by the sale's business date instead of the guide's own date, and the pending query
     * is skipped.
     */
    @FXML
    private RadioButton opt_fechaguia;
    @FXML
    private ToggleGroup tipofecha;
    @FXML
    private RadioButton opt_fechafac;
    @FXML
    private TableColumn<Guia, String> columna_Otros;
    @FXML
    private TableColumn<Guia, String> columna_estatus;
    @FXML
    private TableColumn<Guia, String> fpago;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Each column reads the Guia property of the same name through PropertyValueFactory, so
        // renaming a getter in Guia blanks its column without a compile error.
        tabla_cliente.setCellValueFactory(new PropertyValueFactory<Guia, String>("cliente"));
        tabla_codigo.setCellValueFactory(new PropertyValueFactory<Guia, String>("codigo"));
        tabla_libras.setCellValueFactory(new PropertyValueFactory<Guia, String>("libras"));
        tabla_precio.setCellValueFactory(new PropertyValueFactory<Guia, String>("precio"));
        tabla_referencia.setCellValueFactory(new PropertyValueFactory<Guia, String>("referencia"));
        tabla_prefijo.setCellValueFactory(new PropertyValueFactory<Guia, String>("prefijo"));
        tabla_fecha.setCellValueFactory(new PropertyValueFactory<Guia, String>("fecha"));
        tabla_numdoc.setCellValueFactory(new PropertyValueFactory<Guia, String>("numdoc"));
        tabla_tipodoc.setCellValueFactory(new PropertyValueFactory<Guia, String>("tipodoc"));
        fechafac.setCellValueFactory(new PropertyValueFactory<Guia, String>("fechafac"));
        columna_Otros.setCellValueFactory(new PropertyValueFactory<Guia, String>("otros"));
        columna_estatus.setCellValueFactory(new PropertyValueFactory<Guia, String>("status"));
        fpago.setCellValueFactory(new PropertyValueFactory<Guia, String>("fpago"));

        // Shows and parses the date in the pattern returned by SQL.get_formatofecha_DD_MM_YYY
        // instead of the locale default.
        pck_desde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();

            {
                // This block runs after pattern is set only because instance initializers run in
                // textual order. If it were moved above pattern's declaration, it would read null.
                pck_desde.setPromptText(pattern.toLowerCase());
            }

            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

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
                // Empty or null text clears the picker to null. Text that does not match the
                // pattern makes LocalDate.parse throw DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });

        // Same converter as for pck_desde, but with its own instance, so each picker sets its own
        // prompt text.
        pck_hasta.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();

            {
                pck_hasta.setPromptText(pattern.toLowerCase());
            }

            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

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

        // Every row gets a double-click handler that opens the edit dialog for that row's record.
        tabla.setRowFactory(tv -> {
            TableRow<Guia> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                if (event.getClickCount() == 2 && (!row.isEmpty())) {
                    Guia rowData = row.getItem();
                    // Only records whose numdoc is "0" (not yet tied to a billing document) can be
                    // edited. Others get a warning.
                    if (rowData.getNumdoc().equalsIgnoreCase("0")) {
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            // If the FXML cannot be loaded, the error is only logged and root
                            // stays null.
                            root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_reporte_guias_edicion.fxml").openStream());
                        } catch (IOException ex) {
                            Logger.getLogger(pos_reporte_guias.class.getName()).log(Level.SEVERE, null, ex);
                        }

                        pos_reporte_guias_edicion controller = loader.getController();
                        // The edit controller receives this screen and the selected item. Because
                        // a double click also selects the row, this is normally the same record as
                        // rowData.
                        controller.recibe_controller(this, tabla.getSelectionModel().getSelectedItem());
                        Stage stage2 = new Stage();
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.alwaysOnTopProperty();
                        // The modal, transparent stage blocks the rest of the application.
                        // showAndWait returns only once it closes.
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.showAndWait();
                        // Redraws the rows so that values changed while the dialog was open appear
                        // without reloading from the database.
                        tabla.refresh();
                    } else {
                        // With option type -1 (DEFAULT_OPTION) and message type 2
                        // (WARNING_MESSAGE), this is a warning with a single OK button.
                        JOptionPane.showConfirmDialog(null, "No es posible editar el registros despues de haber sido facturado", "::.", -1, 2);
                    }

                }
            });
            return row;
        });
    }

    /**
     * Reloads the table with the current pickers, checkboxes and date-type option.
     */
    @FXML
    private void btn_procesar(ActionEvent event) {
        actualizar_datos();
    }

    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {
        // Only .xls is offered, and ".xls" is always appended to the chosen name, so typing
        // "guias" saves "guias.xls".
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            File archivoXLS = new File(ruta);
            // Any existing file of that name is deleted and recreated, so the export overwrites it
            // without asking.
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();
            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);

            Sheet hoja = libro.createSheet("Productos");
            hoja.setDisplayGridlines(false);
            // Highest column index, not a count: the loops run c = 0 to 12, which gives 13 columns
            // matching the 13 table columns.
            int columnas = 12;
            int filas = datos.size();

            // Runs datos.size() times, but only the f == 0 pass writes the header texts. With no
            // rows loaded, no header is written.
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);
                    if (f == 0) {
                        switch (c) {
                            case 0:
                                celda.setCellValue("Cliente");
                                break;
                            case 1:
                                celda.setCellValue("Codigo");
                                break;
                            case 2:
                                celda.setCellValue("Libras");
                                break;
                            case 3:
                                celda.setCellValue("Precio");
                                break;
                            case 4:
                                celda.setCellValue("Referencia");
                                break;
                            case 5:
                                celda.setCellValue("Prefijo");
                                break;
                            case 6:
                                celda.setCellValue("Fecha");
                                break;
                            case 7:
                                celda.setCellValue("Num documento");
                                break;
                            case 8:
                                celda.setCellValue("TipoDoc");
                                break;
                            case 9:
                                celda.setCellValue("Fecha facturado");
                                break;
                            case 10:
                                celda.setCellValue("Otros");
                                break;
                            case 11:
                                celda.setCellValue("Estado");
                                break;
                            case 12:
                                celda.setCellValue("Fpago");
                                break;

                        }
                    }
                }
            }

            // Data rows start at index 1, below the header. Each Guia fills its 13 cells in the
            // same order as the header.
            filaInicio = 1;
            for (Guia row : datos) {
                Row fila = hoja.createRow(filaInicio);
                filaInicio++;
                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);
                    switch (c) {
                        case 0:
                            celda.setCellValue(row.getCliente());
                            break;
                        case 1:
                            celda.setCellValue(row.getCodigo());
                            break;
                        case 2:
                            // Libras and precio are written as numeric cells. Text that is not a
                            // number makes Double.valueOf throw and ends the export.
                            celda.setCellValue(Double.valueOf(row.getLibras()));
                            break;
                        case 3:
                            celda.setCellValue(Double.valueOf(row.getPrecio()));
                            break;
                        case 4:
                            celda.setCellValue(row.getReferencia());
                            break;
                        case 5:
                            celda.setCellValue(row.getPrefijo());
                            break;
                        case 6:
                            celda.setCellValue(row.getFecha());
                            break;
                        case 7:
                            celda.setCellValue(row.getNumdoc());
                            break;
                        case 8:
                            celda.setCellValue(row.getTipodoc());
                            break;
                        case 9:
                            celda.setCellValue(row.getFechafac());
                            break;
                        case 10:
                            celda.setCellValue(row.getOtros());
                            break;
                        case 11:
                            celda.setCellValue(row.getStatus());
                            break;
                        case 12:
                            celda.setCellValue(row.getFpago());
                            break;
                    }
                }

            }

            // The workbook is written and the stream closed before the file is opened in the
            // system's default program for .xls files.
            libro.write(archivo);
            archivo.close();
            Desktop.getDesktop().open(archivoXLS);

        }
    }

    /**
     * Closes the window that contains this screen.
     */
    @FXML
    private void btn_cerrar(ActionEvent event) {
        Stage stage = (javafx.stage.Stage) btn_cerrar.getScene().getWindow();
        stage.close();

    }

    /**
     * Must be called before processing or deleting, since those steps read pos.
     */
    void recibe_pos(pos pos) {
        this.pos = pos;
    }

    @FXML
    private void btn_remover_registros(ActionEvent event) throws IOException {
        // Opens the month picker modally, passing pos and this controller so that it can report
        // the chosen month through recibe_mes.
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/pos_reporte_xmensual_select_mes.fxml").openStream());
        pos_reporte_xmensual_select_mes bc = loader.getController();
        bc.recibe_pos_pos_reporte_guias(pos, this);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        // Continues only if a non-blank month was stored while the dialog was open.
        if (!mes_borrar.trim().isEmpty()) {
            // Asks for the year with a translated "Ano" prompt. An empty answer ends the action.
            ano_borrar = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Ano"));
            if (!ano_borrar.isEmpty()) {
                String respuesta=pos.utiliti.Pregunta_MensajeBackoffice("Esta seguro de remover los registros de mes: "+mes_borrar+" del ano: "+ano_borrar+"  de su base de datos ? ");
                // The confirmation helper returns the chosen answer as text, and only "Si" (any
                // case) goes ahead.
                if (respuesta.equalsIgnoreCase("Si")) {
                    //borrar registros no facturados del mes/año
                    int mes;
                    int ano;
                    try {
                        // A month or year that is not an integer ends the action silently, without
                        // deleting anything.
                        mes = Integer.parseInt(mes_borrar.trim());
                        ano = Integer.parseInt(ano_borrar.trim());
                    } catch (NumberFormatException nfe) {
                        return;
                    }
                    System.out.println("removiendo registros...");
                    System.out.println("delete from silverpos_hist.guias_aereas where month(fecha)='"+mes+"' and year(fecha)='"+ano+"' and idenca='0' and numdoc='0' and tipodoc='0' and id='0'");
                    // Removes the guides of that month and year whose idenca, numdoc and tipodoc
                    // are all '0' and whose id is positive, that is, guides with no sale or
                    // document.
                    SQL.EjecucionHIST("delete from silverpos_hist.guias_aereas where month(fecha)='"+mes+"' and year(fecha)='"+ano+"' and idenca='0' and numdoc='0' and tipodoc='0' and id>0");
                    // The table is not reloaded here, so deleted rows stay visible until the next
                    // processing.
                    pos.utiliti.MensajeBackoffice("Operacion realizada con exito.");
                }    
            }
        }
    }

    /**
     * Called by the month-picker dialog to hand back the chosen month.
     */
    void recibe_mes(String mes) {
        mes_borrar=mes;
    }

    @FXML
    private void btn_remover_registro(ActionEvent event) throws IOException {
        // Does nothing when no row is selected.
        if (tabla.getSelectionModel().getSelectedItem()!=null) {
            // As with editing, only records with numdoc "0" can be deleted. After confirmation,
            // the record is deleted by its id.
            if (tabla.getSelectionModel().getSelectedItem().getNumdoc().equalsIgnoreCase("0")) {
                String respuesta=pos.utiliti.Pregunta_MensajeBackoffice("Esta seguro de remover a : "+tabla.getSelectionModel().getSelectedItem().getCliente()+"  de su base de datos ? ");
                if (respuesta.equalsIgnoreCase("Si")) {
                    //borrar registro seleccionado
                    SQL.EjecucionHIST("delete from silverpos_hist.guias_aereas where id='"+tabla.getSelectionModel().getSelectedItem().getId()+"'");
                    // Reloads from the database so the deleted record disappears from the table.
                    actualizar_datos();
                }
            }else{
               // Warning with a single OK button, the same form as the edit refusal.
               JOptionPane.showConfirmDialog(null, "No es posible eliminar el registro despues de haber sido facturado", "::.", -1, 2);
            }
        }
    }
    
    /**
     * Rebuilds datos from the database for the chosen range. The billed section runs when
     * chk_facturados is checked, and the pending section when chk_nofacturados is checked and the
     * date type is the guide date. The list is then re-wrapped for search and sort. Both sections
     * open their own connection and close it after reading. Any NullPointerException in the whole
     * process is caught, and the table keeps whatever was set before it.
     */
    private void actualizar_datos() {
        try {
            // Cleared once here, so with both checkboxes on, the billed rows come first and the
            // pending rows are appended after them.
            datos.clear();
            String consultasql = "";
            if (chk_facturados.isSelected()) {
                // By default, billed guides are filtered on their own fecha and joined to the sale
                // header through idencahist. Because the joins are inner, a guide without a
                // matching header or document type is left out.
                consultasql = "SELECT g.*,e.fechanegocio,e.anulado,e.id,e.id as idventaenca,t.nombre as tipodocnombre FROM silverpos_hist.guias_aereas g inner join silverpos_hist.hist_venta_enca e on (e.id=g.idencahist) inner join silverpos_hist.hist_tipo_documento t on (t.id=g.tipodoc) where fecha>='" + FECHAS.convierte_a_fecha_mysql(pck_desde) + "' and fecha<='" + FECHAS.convierte_a_fecha_mysql(pck_hasta) + "' order by codigo;";
                if (opt_fechafac.isSelected()) {
                    // With the billing-date option, the join uses idenca instead, and the range is
                    // applied to the sale's fechanegocio.
                    consultasql = "SELECT g.*,e.fechanegocio,e.anulado,e.id,e.id as idventaenca,t.nombre as tipodocnombre FROM silverpos_hist.guias_aereas g inner join silverpos_hist.hist_venta_enca e on (e.id=g.idenca) inner join silverpos_hist.hist_tipo_documento t on (t.id=g.tipodoc) where e.fechanegocio>='" + FECHAS.convierte_a_fecha_mysql(pck_desde) + "' and e.fechanegocio<='" + FECHAS.convierte_a_fecha_mysql(pck_hasta) + "' order by codigo;";
                }
                conexion con = new conexion();
                SQL consulta = new SQL(con.getConnection(), consultasql);
                // On a query error, the message is printed and no billed rows are added.
                if (consulta.GetError() == null) {
                    try {
                        ResultSet rs = consulta.GetResultado();
                        while (rs.next()) {
                            Guia reg = new Guia();
                            
                            reg.setFpago("");
                            // Looks up the name of one payment form for the guide's sale. If the
                            // lookup returns nothing or fails, the exception is caught, a line is
                            // printed, and fpago stays "" as set just above.
                            try {
                                String sql = "select f.nombre from silverpos_hist.hist_venta_deta_pagos p inner join  silverpos_hist.hist_formas_de_pago f on (f.id=p.id_forma_pago) where p.id_encaventa='" + rs.getString("idenca") + "' limit 1;";
                                SQL consulta3 = new SQL(con.getConnection(), sql);
                                ResultSet rs3 = consulta3.GetResultado();
                                rs3.first();
                                reg.setFpago(rs3.getString("nombre"));
                            } catch (NullPointerException np) {
                                System.out.println("");
                                System.out.println("sql pagos: select f.nombre from silverpos_hist.hist_venta_deta_pagos p inner join  silverpos_hist.hist_formas_de_pago f on (f.id=p.id_forma_pago) where p.id_encaventa='" + rs.getString("idenca") + "' limit 1;");
                                System.out.println("");
                            } catch (SQLException npd) {
                                System.out.println("");
                                System.out.println("sql pagos: select f.nombre from silverpos_hist.hist_venta_deta_pagos p inner join  silverpos_hist.hist_formas_de_pago f on (f.id=p.id_forma_pago) where p.id_encaventa='" + rs.getString("idenca") + "' limit 1;");
                                System.out.println("");
                            }
                            
                            // Billed guides are "Facturado", or "Anulado" when the sale header is
                            // flagged anulado.
                            reg.setStatus("Facturado");
                            if (rs.getBoolean("anulado")) {
                                reg.setStatus("Anulado");
                            }
                            
                            reg.setCliente(rs.getString("cliente"));
                            reg.setCodigo(rs.getString("codigo"));
                            reg.setLibras(rs.getString("libras"));
                            // Dates are shown in the format configured in the POS variables, read
                            // through pos, so pos must already be set.
                            reg.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion_recibiendo_formato(rs.getDate("fecha"), pos.getPosO().getCursores().getVariables().var.getFormatoFecha()));
                            // Both g.* and the header select a column named id. JDBC returns the
                            // first matching column, which is the guide's own id, and the
                            // delete-by-id relies on that.
                            reg.setId(rs.getString("id"));
                            reg.setNumdoc(rs.getString("numdoc"));
                            reg.setPrecio(rs.getString("precio"));
                            reg.setPrefijo(rs.getString("prefijo"));
                            // The table's Referencia column shows the guide's titulo column.
                            reg.setReferencia(rs.getString("titulo"));
                            // The document type shows the name from hist_tipo_documento, not the
                            // numeric tipodoc.
                            reg.setTipodoc(rs.getString("tipodocnombre"));
                            reg.setFechafac(FECHAS.convierte_a_fecha_segunformato_variables_configuracion_recibiendo_formato(rs.getDate("fechanegocio"), pos.getPosO().getCursores().getVariables().var.getFormatoFecha()));
                            
                            boolean ingresar = true;
                            if (ingresar) {
                                datos.add(reg);

                                //buscando productos plus
                                String consultasql2 = "select * from silverpos_hist.hist_venta_deta_plus where id_enca='" + rs.getString("idventaenca") + "' and borrado=0 and minpreparacion=0";
                                // For each guide's sale, each extra item not deleted (borrado=0)
                                // and with minpreparacion=0 is added as its own row under the
                                // guide.
                                SQL consulta2 = new SQL(con.getConnection(), consultasql2);
                                ResultSet rs2 = consulta2.GetResultado();
                                while (rs2.next()) {
                                    System.out.println("proceando...." + rs2.getString("descripcion"));
                                    // Extra-item rows copy the parent's client, reference, prefix,
                                    // dates, document and status. They leave codigo empty and
                                    // libras "0.00", and put the item description in Otros.
                                    Guia reg2 = new Guia();
                                    reg2.setStatus(reg.getStatus());
                                    reg2.setCliente(reg.getCliente());
                                    reg2.setCodigo("");
                                    reg2.setLibras("0.00");
                                    // The item price is rounded to two decimals as text; for
                                    // example, 12.345 gives "12.35" under half-up rounding.
                                    reg2.setPrecio(pos.utiliti.redondear_double_2_decimales_texto(rs2.getDouble("precioinicial")));
                                    reg2.setReferencia(reg.getReferencia());
                                    reg2.setPrefijo(reg.getPrefijo());
                                    reg2.setFecha(reg.getFecha());
                                    reg2.setNumdoc(reg.getNumdoc());
                                    reg2.setTipodoc(reg.getTipodoc());
                                    reg2.setFechafac(reg.getFechafac());
                                    reg2.setOtros(rs2.getString("descripcion"));
                                    datos.add(reg2);
                                }
                            }

                        }
                        // The connection is closed only after all nested queries, since those
                        // reuse it.
                        rs.close();
                        con.desconectar();
                        // This assignment is temporary; the table's items are replaced again at
                        // the end by the sorted, filtered view.
                        tabla.setItems(datos);
                        tabla.refresh();

                    } catch (SQLException ex) {
                        Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                }

            }

            // Pending guides have no sale header, so this section only runs when filtering by the
            // guide's own date.
            if (chk_nofacturados.isSelected() && (!opt_fechafac.isSelected())) {
                // idenca='0' picks guides not linked to any sale. No join is used, so no payment
                // form or document type is available.
                consultasql = "SELECT * FROM silverpos_hist.guias_aereas  where fecha>='" + FECHAS.convierte_a_fecha_mysql(pck_desde) + "' and fecha<='" + FECHAS.convierte_a_fecha_mysql(pck_hasta) + "' and idenca='0' order by codigo;";
                conexion con = new conexion();
                SQL consulta = new SQL(con.getConnection(), consultasql);
                if (consulta.GetError() == null) {
                    try {
                        ResultSet rs = consulta.GetResultado();
                        while (rs.next()) {
                            Guia reg = new Guia();
                            // Rows start as "Pendiente" and become "Facturado" when numdoc is
                            // longer than one character. For example, "0" stays Pendiente and
                            // "1523" becomes Facturado.
                            reg.setStatus("Pendiente");
                            reg.setCliente(rs.getString("cliente"));
                            reg.setCodigo(rs.getString("codigo"));
                            reg.setLibras(rs.getString("libras"));
                            reg.setFecha(FECHAS.convierte_a_fecha_segunformato_variables_configuracion_recibiendo_formato(rs.getDate("fecha"), pos.getPosO().getCursores().getVariables().var.getFormatoFecha()));
                            reg.setId(rs.getString("id"));
                            reg.setNumdoc(rs.getString("numdoc"));
                            if (reg.getNumdoc().length() > 1) {
                                reg.setStatus("Facturado");
                            }
                            reg.setPrecio(rs.getString("precio"));
                            reg.setPrefijo(rs.getString("prefijo"));
                            reg.setReferencia(rs.getString("titulo"));
                            // Left empty because the pending query has no document type or billing
                            // date.
                            reg.setTipodoc("");
                            reg.setFechafac("");

                            datos.add(reg);
                        }
                        rs.close();
                        con.desconectar();
                        tabla.setItems(datos);
                        tabla.refresh();

                    } catch (SQLException ex) {
                        Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                }

            }
            // The filtered view starts by showing all rows. A new listener is added to the search
            // box each time this method runs.
            FilteredList<Guia> filteredData = new FilteredList<>(datos, p -> true);
            txt_buscar.textProperty().addListener((observable, oldValue, newValue) -> {
                filteredData.setPredicate(BuscadorItem -> {
                    // Without filter text, show every record.
                    if (newValue == null || newValue.isEmpty()) {
                        return true;
                    }
                    // Match the filter text against code and client.
                    String lowerCaseFilter = newValue.toLowerCase();
                    // The match is case-insensitive: typing "ab" shows a row with codigo "AB12" or
                    // with "Abel" as client. Extra-item rows have an empty codigo, so they match
                    // only by client.
                    if (BuscadorItem.getCodigo().toLowerCase().contains(lowerCaseFilter)) {
                        return true;
                    } else if (BuscadorItem.getCliente().toLowerCase().contains(lowerCaseFilter)) {
                        return true;
                    }
                    return false;
                });
            });
            // Wrap the FilteredList in a SortedList.
            SortedList<Guia> sortedData = new SortedList<>(filteredData);

            // Bind the SortedList comparator to the TableView comparator.
            // Otherwise, sorting the TableView would have no effect.
            sortedData.comparatorProperty().bind(tabla.comparatorProperty());

            // Add sorted (and filtered) data to the table.
            tabla.setItems(sortedData);
            // From here on, the table shows sortedData. Changes made to datos still show through
            // the filter and sort.
            tabla.refresh();
        } catch (NullPointerException e) {

        }

    }

}
