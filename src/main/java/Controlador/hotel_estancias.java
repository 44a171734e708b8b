/*
 * Builds a JavaFX screen that lists hotel stays for one chosen date and lets the user print,
 * export or open them. On startup, initialize binds the table columns to HotelReporteEstancias
 * getters, gives the date picker its starting value and calls actualizar_datos. That method
 * queries the room-detail rows joined to their reservation header and client for that date and
 * loads them into the table. The table's items are the shared state: the Excel export and the main
 * Jasper report read them directly, while the police report runs its own companion query for the
 * picker date and fills HotelEstanciasPolicia beans. Double-clicking a row opens the reservation
 * editor for that row's header id in a blocking window.
 */
package Controlador;

import clases.FECHAS;
import clases.HabitacionPlaning;
import clases.Notificacion;

import melvania.clases.Recursos;

import com.jfoenix.controls.JFXDatePicker;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * The print and export handlers work from the rows loaded by the last call to actualizar_datos,
 * not from a fresh query. Only the police report queries the database again.
 */
public class hotel_estancias implements Initializable {
    
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private JFXDatePicker pck_fechadesde;
    @FXML
    private Button btn_procesar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    /**
     * Rows are HotelReporteEstancias beans. Each column is bound in initialize by property name,
     * and the column header texts are reused as the Excel headers and as the report labels.
     */
    @FXML
    private TableView<HotelReporteEstancias> tabla;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_tipo;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_numero;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_documento;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_nombres;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_pax;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_entrada;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_salida;
    @FXML
    private TableColumn<HotelReporteEstancias, String> tabla_edificio_nivel;
    @FXML
    private Button btn_exportar;
    /**
     * Created in initialize rather than injected by FXML, so the handlers that warn through it
     * depend on initialize having run first.
     */
    Notificacion notificacion;
    /**
     * Made invisible in initialize, so the police report cannot be reached from the screen as it
     * is loaded.
     */
    @FXML
    private Button btn_imprimir_policia;

    /**
     * Writes the table rows to a legacy .xls workbook chosen through a Swing save dialog, then
     * opens it with the desktop's default application. An empty table shows a warning and returns
     * before any dialog appears.
     */
    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {
        if (tabla.getItems().isEmpty()) {
            notificacion.aceptar("Sin datos que exportar", "/imagenes/error.png");
            return;
        }
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The extension is appended to whatever name the user typed, so a chosen name of
            // "estancias" is saved as "estancias.xls".
            String ruta = chooser.getSelectedFile().toString().concat(".xls");
            File archivoXLS = new File(ruta);
            // An existing file at that path is deleted and recreated, so the save overwrites it
            // without asking for confirmation.
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();
            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);
            Sheet hoja = libro.createSheet("Productos");
            hoja.setDisplayGridlines(false);
            // Eight columns, one per TableColumn. Both switches below must keep the same order
            // (tipo, edificio/nivel, numero, pax, nombres, documento, entrada, salida), or the
            // headers and the data stop lining up.
            int columnas = 8;
            int filas = tabla.getItems().size();
            // This pass creates one row per table item but fills only row 0, using the column
            // header texts. The other rows it creates are left without values.
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);
                for (int c = 0; c < columnas; c++) {
                    org.apache.poi.ss.usermodel.Cell celda = fila.createCell(c);
                    if (f == 0) {
                        switch (c) {
                            case 0:
                                celda.setCellValue(tabla_tipo.getText());
                                break;
                            case 1:
                                celda.setCellValue(tabla_edificio_nivel.getText());
                                break;
                            case 2:
                                celda.setCellValue(tabla_numero.getText());
                                break;
                            case 3:
                                celda.setCellValue(tabla_pax.getText());
                                break;
                            case 4:
                                celda.setCellValue(tabla_nombres.getText());
                                break;
                            case 5:
                                celda.setCellValue(tabla_documento.getText());
                                break;
                            case 6:
                                celda.setCellValue(tabla_entrada.getText());
                                break;
                            case 7:
                                celda.setCellValue(tabla_salida.getText());
                                break;
                        }
                    }
                }
            }
            // Data rows start at index 1, below the header row. With three items they are written
            // to rows 1, 2 and 3.
            int filaInicio = 1;
            for (HotelReporteEstancias row : tabla.getItems()) {
                Row fila = hoja.createRow(filaInicio);
                filaInicio++;
                for (int c = 0; c < columnas; c++) {
                    org.apache.poi.ss.usermodel.Cell celda = fila.createCell(c);

                    // The cell order mirrors the header switch above. Every value is passed as a
                    // String, so pax and room numbers are stored in the sheet as text, not as
                    // numbers.
                    switch (c) {
                        case 0:
                            celda.setCellValue(row.getTipo_habitacion());
                            break;
                        case 1:
                            celda.setCellValue(row.getEdificio_nivel());
                            break;
                        case 2:
                            celda.setCellValue(row.getNo_habitacion());
                            break;
                        case 3:
                            celda.setCellValue(row.getPax());
                            break;
                        case 4:
                            celda.setCellValue(row.getCliente_nombre());
                            break;
                        case 5:
                            celda.setCellValue(row.getCliente_documento());
                            break;
                        case 6:
                            celda.setCellValue(row.getEntrada());
                            break;
                        case 7:
                            celda.setCellValue(row.getSalida());
                            break;
                    }
                }
            }
            // The stream is closed after the workbook is written and before the file is opened, so
            // the external application reads the finished file.
            libro.write(archivo);
            archivo.close();
            Desktop.getDesktop().open(archivoXLS);

        }
    }

    /**
     * Builds the police report. Instead of using the table rows, it runs a query over the
     * reservation companions for the picker date and passes those beans to
     * hotel_estancias_policias.jasper. The empty-table check only guards entry; the companion list
     * itself can still come back empty.
     */
    @FXML
    private void btn_imprimir_policia(javafx.scene.input.MouseEvent event) throws JRException, SQLException {
        if (tabla.getItems().isEmpty()) {
            notificacion.aceptar("Sin datos que procesar", "/imagenes/Warning.png");
            return;
        }
        if (tabla.getItems().size() > 0) {
            // The resource path is absolute, so the class used for the lookup only supplies the
            // class loader; the file is found from the classpath root.
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_estancias_policias.jasper"));

            Map parametros = new HashMap();
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo", "Reporte de estancias");

            // This date string goes straight into the query text below, so it must match how
            // D.fecha is compared in the database.
            String fecha = Recursos.FechasLocalDateToString(pck_fechadesde.getValue());

                List listadetalle = new ArrayList();

                conexion_hist con = new conexion_hist();
                
                // DISTINCT is needed because the join to hotel_deta_habitaciones yields one row
                // per matching room detail. A companion of a reservation with two room details on
                // that date would otherwise appear twice. Only reservations the client has not
                // cancelled and that are not deleted are included.
                String consulta = "Select Distinct E.num_reservacion, E.fecha_check_in, E.fecha_check_out, " +
                                  "A.documento, A.num_doc, A.nombre " +
                                  "From hotel_deta_acompanantes A " +
                                  "Inner Join hotel_enca_reservaciones E On E.id=A.id_enca "+
                                  "Inner Join hotel_deta_habitaciones D On D.id_enca_reservacion=E.id "+
                                  "Where E.cliente_cancelo_reserva = 0 And E.borrada = 0 And D.fecha = '" + fecha + "' ;";
                
                SQL sql = new SQL( con.getConnection(), consulta);
                ResultSet rs = sql.GetResultado();
            // Every column, including the check-in and check-out dates, is read with getString.
            // The report therefore shows the text form the driver returns, not the output of the
            // FECHAS formatter used by the table.
            while (rs.next()) {
                HotelEstanciasPolicia p = new HotelEstanciasPolicia();
                
                p.setNum_reserva(rs.getString("num_reservacion"));
                p.setCheck_in(rs.getString("fecha_check_in"));
                p.setCheck_out(rs.getString("fecha_check_out"));
                p.setDocumento(rs.getString("documento"));
                p.setNum_doc(rs.getString("num_doc"));
                p.setNombre(rs.getString("nombre"));
                
                listadetalle.add(p);
            }
            // The connection is closed only after the result set has been fully read; closing it
            // earlier would leave rs unusable inside the loop.
            con.desconectar();

            // Keys in this map must match the parameter names declared in the .jasper file; a key
            // with no matching parameter has no effect on the report.
            parametros.put("lbl_fecha", lbl_fecha_desde.getText());
            parametros.put("fecha", Recursos.FechasLocalDateToString(pck_fechadesde.getValue()));

            parametros.put("lbl_num_reserva", "numero reserva");
            parametros.put("lbl_check_in", "Check In");
            parametros.put("lbl_check_out", "Check Out");
            parametros.put("lbl_documento", "Documento");
            parametros.put("lbl_num_doc", "Num Doc");
            parametros.put("lbl_nombre", "Nombres");

            // With the flag set to false, JRBeanCollectionDataSource matches report fields to bean
            // properties by name, through the getters on HotelEstanciasPolicia.
            JasperPrint jp = null;
            try {
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));

            } catch (JRException ex) {
                ex.printStackTrace();
            }
            new JasperViewer(jp, false);
            // viewReport opens the viewer window. The false flag keeps the application running
            // when that window is closed.
            JasperViewer.viewReport(jp, false);

        } else {
            System.out.println("Sin datos que reportear");
        }
    }

    /**
     * Reloads the table for the picker date. Clearing the table first means a missing date leaves
     * it empty instead of still showing the previous date's rows.
     */
    private void actualizar_datos() throws SQLException {
        tabla.getItems().clear();
        if (pck_fechadesde.getValue() == null) {
            notificacion.aceptar("Debe seleccionar una fecha para el reporte", "/imagenes/error.png");
            return;
        }
        String fecha = Recursos.FechasLocalDateToString(pck_fechadesde.getValue());
        ArrayList<HotelReporteEstancias> base = new ArrayList<>();
        tabla.getItems().clear();
        // Each result row is one room detail of a reservation that is not cancelled and not
        // deleted, dated on the chosen day. Pax is summed in SQL from adultos, ninos and
        // juvilados. The client document comes from hist_clientes in the silverpos_hist schema, so
        // the inner join drops any reservation whose cliente_id has no client row there.
        conexion_hist con = new conexion_hist();
        /*Query para obtener toda la informacion del detalle junto con la de encabezad*/
        String consulta = "Select E.id idE, D.id idD, D.id_tipo_habitacion, D.tipo_habitacion, D.id_edificio, D.edificio, "
                + "D.id_nivel, D.nivel, D.id_num_habitacion, D.num_habitacion ,E.fecha_check_in, E.fecha_check_out, (E.adultos + E.ninos + E.juvilados) pax, E.cliente, C.no_documento "
                + "From hotel_deta_habitaciones D "
                + "Inner Join hotel_enca_reservaciones E On (E.id=D.id_enca_reservacion)  "
                + "Inner Join silverpos_hist.hist_clientes C On (C.id=E.cliente_id) "
                + "Where E.cliente_cancelo_reserva = 0 And E.borrada = 0 And D.fecha='" + fecha + "';";

        SQL sql = new SQL(con.getConnection(), consulta);
        if (sql != null) {
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                HotelReporteEstancias e = new HotelReporteEstancias();
                // The reservation header id is kept on the bean for double-click navigation, even
                // though no column displays it.
                e.setId_enca(rs.getInt("idE"));
                e.setTipo_habitacion(rs.getString("tipo_habitacion"));
                // Building and level are joined into one text, for example "A" and "2" give "A /
                // 2". A null column comes out as "null" through string concatenation.
                e.setEdificio_nivel(rs.getString("edificio") + " / " + rs.getString("nivel"));
                e.setNo_habitacion(rs.getString("num_habitacion"));
                e.setPax(rs.getString("pax"));
                e.setCliente_nombre(rs.getString("cliente"));
                e.setCliente_documento(rs.getString("no_documento"));
                // Check-in and check-out are read as SQL dates and formatted by FECHAS. These
                // strings are the values the table, the Excel export and the main report all use.
                e.setEntrada(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_in")));
                e.setSalida(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_out")));

                base.add(e);
            }
        } else {
            System.out.println("Error Reporte Hotel_estancias QQuery: ");
            System.out.println(consulta);
        }
        con.desconectar();
        if (base.isEmpty()) {
        }
        // The rows are added in a single addAll after the connection is closed, so the table
        // receives the whole list in one update.
        tabla.getItems().addAll(base);
        tabla.refresh();
    }

    /**
     * Loads the reservation editor FXML, passes the header id to its controller as a string and
     * shows it in a new always-on-top stage. showAndWait blocks this click handler until that
     * window closes.
     */
    private void ir_a_reserva(int id_enca) {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = null;
        try {
            // load is called on this loader instance, which is what lets getController below
            // return the controller created for this FXML.
            root = loader.load(getClass().getResource("/FXML/hotel_crear_reservacion.fxml").openStream());
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        hotel_crear_reservacion bc = loader.getController();
        try {
            // A SQLException while loading the reservation is only logged, and the window still
            // opens with whatever the controller managed to fill in.
            bc.cargar_reservacion(String.valueOf(id_enca));
        } catch (SQLException ex) {
            Logger.getLogger(HabitacionPlaning.class.getName()).log(Level.SEVERE, null, ex);
        }
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("::.");
        stage2.setAlwaysOnTop(true);
        stage2.setMaximized(false);
        stage2.showAndWait();
    }

    private void btn_imprimir_policia(ActionEvent event) throws SQLException, JRException {

    }

    /**
     * Runs after FXML injection. The order matters: notificacion must exist and the picker must
     * hold a date before actualizar_datos runs, because that method reads the picker and warns
     * through notificacion.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        tabla.setPlaceholder(new Label(""));
        btn_imprimir_policia.setVisible(false);
        btn_procesar.setVisible(false);
        notificacion = new Notificacion();
        // The picker gets its starting value from Recursos before the first load, so the screen
        // opens already filled for that date.
        pck_fechadesde.setValue(Recursos.FechasFechaSistemaToDatePicker());
        tabla.setPlaceholder(new Label(""));
        btn_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        // PropertyValueFactory resolves each name to a getter by capitalising its first letter,
        // for example "tipo_habitacion" calls getTipo_habitacion(). Renaming a getter without
        // updating these strings leaves the column blank.
        tabla_tipo.setCellValueFactory(new PropertyValueFactory("tipo_habitacion"));
        tabla_edificio_nivel.setCellValueFactory(new PropertyValueFactory("edificio_nivel"));
        tabla_numero.setCellValueFactory(new PropertyValueFactory("no_habitacion"));
        tabla_pax.setCellValueFactory(new PropertyValueFactory("pax"));
        tabla_nombres.setCellValueFactory(new PropertyValueFactory("cliente_nombre"));
        tabla_documento.setCellValueFactory(new PropertyValueFactory("cliente_documento"));
        tabla_entrada.setCellValueFactory(new PropertyValueFactory("entrada"));
        tabla_salida.setCellValueFactory(new PropertyValueFactory("salida"));
        // Doble clic en una fila abre la reservacion correspondiente
        tabla.setRowFactory(tv -> {
            // Table rows are reused as the user scrolls. The isEmpty check skips filler rows below
            // the data, where getItem returns null.
            TableRow<HotelReporteEstancias> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                if (event.getClickCount() == 2 && (!row.isEmpty())) {
                    HotelReporteEstancias seleccionado = row.getItem();
                    ir_a_reserva(seleccionado.getId_enca());

                }
            });
            return row;
        });

        // SQL errors during the first load are only logged, which leaves the table empty.
        try {
            actualizar_datos();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_estancias.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The converter's members initialise in textual order, so pattern is already set when the
        // instance block uses it for the prompt text, and dateFormatter is built from it
        // afterwards. If the pattern were "dd/MM/yyyy", the prompt would read "dd/mm/yyyy".
        pck_fechadesde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();

            {
                pck_fechadesde.setPromptText(pattern.toLowerCase());
            }
            DateTimeFormatter dateFormatter
                    = DateTimeFormatter.ofPattern(pattern);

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
                // Null or empty text maps to no date, which actualizar_datos then rejects with a
                // warning. Text that does not match the pattern makes LocalDate.parse throw
                // DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * Only reloads the table. btn_procesar does the same, but that button is hidden in initialize.
     */
    @FXML
    private void actualiza_consulta(ActionEvent event) throws SQLException {
        actualizar_datos();
    }

    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException {
        actualizar_datos();
    }

    /**
     * Prints the main stays report straight from the table rows, so it matches what the screen
     * shows. The column header texts are passed as labels, so the report headings follow the FXML
     * texts.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {
        if (tabla.getItems().size() > 0) {
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_estancias.jasper"));

            Map parametros = new HashMap();
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo", "Reporte de estancias");

            // JRBeanCollectionDataSource reads the report fields through the bean getters, so a
            // field named tipo_habitacion in the .jasper needs getTipo_habitacion() on
            // HotelReporteEstancias.
            List listadetalle = new ArrayList();
            listadetalle.addAll(tabla.getItems());

            parametros.put("lbl_fecha", lbl_fecha_desde.getText());
            // The printed date comes from a FECHAS method that takes the picker itself. This is a
            // different helper from the Recursos one the query uses to build its date string.
            String fecha = FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_fechadesde);
            parametros.put("fecha", fecha);


            parametros.put("lbl_tipo", tabla_tipo.getText());
            parametros.put("lbl_edificioNivel", tabla_edificio_nivel.getText());
            parametros.put("lbl_numero", tabla_numero.getText());
            parametros.put("lbl_pax", tabla_pax.getText());
            parametros.put("lbl_cliente", tabla_nombres.getText());
            parametros.put("lbl_documento", tabla_documento.getText());
            parametros.put("lbl_entrada", tabla_entrada.getText());
            parametros.put("lbl_salida", tabla_salida.getText());

            JasperPrint jp = null;
            try {
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));

            } catch (JRException ex) {
                ex.printStackTrace();
            }
            new JasperViewer(jp, false);
            JasperViewer.viewReport(jp, false);

        } else {
            System.out.println("Sin datos que reportear");
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds the exit button, which ends this screen.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Row bean shared by the table, the Excel export and the main report. Every displayed value is
     * already a formatted string, so no conversion happens further along; id_enca is used only for
     * navigation.
     */
    public class HotelReporteEstancias {

        int id_enca;
        String tipo_habitacion;
        String edificio_nivel;
        String no_habitacion;
        String pax;
        String cliente_nombre;
        String cliente_documento;
        String entrada;
        String salida;

        public int getId_enca() {
            return id_enca;
        }

        public String getTipo_habitacion() {
            return tipo_habitacion;
        }

        public String getEdificio_nivel() {
            return edificio_nivel;
        }

        public String getNo_habitacion() {
            return no_habitacion;
        }

        public String getPax() {
            return pax;
        }

        public String getCliente_nombre() {
            return cliente_nombre;
        }

        public String getCliente_documento() {
            return cliente_documento;
        }

        public String getEntrada() {
            return entrada;
        }

        public String getSalida() {
            return salida;
        }

        public void setId_enca(int id_enca) {
            this.id_enca = id_enca;
        }

        public void setTipo_habitacion(String tipo_habitacion) {
            this.tipo_habitacion = tipo_habitacion;
        }

        public void setEdificio_nivel(String edificio_nivel) {
            this.edificio_nivel = edificio_nivel;
        }

        public void setNo_habitacion(String no_habitacion) {
            this.no_habitacion = no_habitacion;
        }

        public void setPax(String pax) {
            this.pax = pax;
        }

        public void setCliente_nombre(String cliente_nombre) {
            this.cliente_nombre = cliente_nombre;
        }

        public void setCliente_documento(String cliente_documento) {
            this.cliente_documento = cliente_documento;
        }

        public void setEntrada(String entrada) {
            this.entrada = entrada;
        }

        public void setSalida(String salida) {
            this.salida = salida;
        }
    }
    
    /**
     * Bean for the police report. The report data source reads it only through the getters,
     * matching each property name to a field in the .jasper file.
     */
    public class HotelEstanciasPolicia{

        String num_reserva;
        String check_in;
        String check_out;
        String documento;
        String num_doc;
        String nombre;
        
        public void setNum_reserva(String num_reserva){
            this.num_reserva = num_reserva;
        }
        
        public void setCheck_in(String check_in){
            this.check_in = check_in;
        }
        
        public void setCheck_out(String check_out){
            this.check_out = check_out;
        }
        
        public void setDocumento(String documento){
            this.documento = documento;
        }
        
        public void setNum_doc(String num_doc){
            this.num_doc = num_doc;
        }
        
        public void setNombre(String nombre){
            this.nombre = nombre;
        }
        
        public String getNum_reserva(){
            return num_reserva;
        }
                
        public String getCheck_in(){
            return check_in;
        }
                
        public String getCheck_out(){
            return check_out;
        }
        
        public String getDocumento(){
            return documento;
        }
        
        public String getNum_doc(){
            return num_doc;
        }
        
        public String getNombre(){
            return nombre;
        }
    }
}
