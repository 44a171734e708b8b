/*
 * Controller for a hotel reservations listing screen. The user picks a date range and can pick a
 * client. procesarConsulta then queries reservation service lines and fills the table with one row
 * per reservation and room. The same rows feed an Excel export and a JasperReports print. The
 * table items are the shared state: export and print read tabla.getItems() and do not query again,
 * so they show the result of the last query. Choosing a client opens a modal search window, which
 * writes back through recibeCliente and then reruns the query. Double-clicking a row passes the
 * reservation header id to SQL.ir_a_reservacion.
 */
package Controlador;

import clases.FECHAS;
import clases.Notificacion;

import melvania.clases.Recursos;

import com.jfoenix.controls.JFXDatePicker;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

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
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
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
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * FXML Controller class
 *
 */
public class hotel_listado_reservaciones implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private JFXDatePicker pck_fechadesde;
    @FXML
    private Label lbl_fecha_hasta;
    @FXML
    private JFXDatePicker pck_fechahasta;
    @FXML
    private Label lbl_buscar;
    @FXML
    private TextField txt_buscar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_exportar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    @FXML
    private Button bnt_procesar;
    /**
     * Each row is a HotelReporteListadoReservaciones bean, and each column below reads one bean
     * property through the PropertyValueFactory set in initialize.
     */
    @FXML
    private TableView<HotelReporteListadoReservaciones> tabla;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_tipo;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_numero;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_llegada;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_salida;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_localizador;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_locagencia;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_pax;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_nombres;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_apellidos;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_total;
    /**
     * Shows the modal warning messages for empty results. It is created in initialize, so no
     * handler may use it before initialize has run.
     */
    Notificacion notificacion;
    /**
     * Holds this controller so btn_buscar can hand it to the client search window.
     */
    hotel_listado_reservaciones hotel;
    /**
     * Id of the chosen client. When it is non-empty, procesarConsulta adds a cliente_id filter and
     * binds this text as the first query parameter.
     */
    @FXML
    private TextField txt_buscar_id;
    @FXML
    private TableColumn<HotelReporteListadoReservaciones, String> tabla_usuario;
    /**
     * Initializes the controller class.
     *
     * @param url
     * @param rb
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Stores the self reference that the search window receives in btn_buscar.
        hotel=this;
        notificacion=new Notificacion();
        // Both pickers start on the system date from Recursos, so the first query covers a single
        // day.
        pck_fechadesde.setValue(Recursos.FechasFechaSistemaToDatePicker());
        pck_fechahasta.setValue(Recursos.FechasFechaSistemaToDatePicker());
        
        // PropertyValueFactory finds a getter by name; for example "tipo" resolves to getTipo() on
        // the bean. A name with no matching public getter leaves the cells of that column empty.
        tabla_tipo.setCellValueFactory(new PropertyValueFactory("tipo"));
        tabla_numero.setCellValueFactory(new PropertyValueFactory("numero"));
        tabla_llegada.setCellValueFactory(new PropertyValueFactory("llegada"));
        tabla_salida.setCellValueFactory(new PropertyValueFactory("salida"));
        tabla_localizador.setCellValueFactory(new PropertyValueFactory("localizador"));
        // The agencia column reads the agencia property, not loc.
        tabla_locagencia.setCellValueFactory(new PropertyValueFactory("agencia"));
        tabla_pax.setCellValueFactory(new PropertyValueFactory("pax"));
        tabla_nombres.setCellValueFactory(new PropertyValueFactory("nombres"));
               
        // Shows the total as the string built in procesarConsulta, which is a plain String.valueOf
        // of a double, such as "99.0".
        tabla_total.setCellValueFactory(new PropertyValueFactory("total"));
        
          tabla_usuario.setCellValueFactory(new PropertyValueFactory("usuario"));
        
        // Each row gets its own mouse handler, so a double click knows which bean it was made on.
        tabla.setRowFactory(tv -> {
            TableRow<HotelReporteListadoReservaciones> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                // Needs exactly two clicks on a row that holds an item. Clicks on the empty filler
                // rows below the data are ignored because row.isEmpty() is true there.
                if (event.getClickCount() == 2 && (!row.isEmpty())) {
                    HotelReporteListadoReservaciones seleccionado = row.getItem();
                    // Opens the reservation by its header id, which is the id_enca column of the
                    // query. A reservation with several rooms has several rows, and each of them
                    // leads to the same header.
                    SQL.ir_a_reservacion(seleccionado.getId_enca());
                }
            });
            return row;
        });
        //<editor-fold defaultstate="collapsed" desc=" iconos botones">
        tabla.setPlaceholder(new Label(""));
        //iconos botones
        btn_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_exportar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/export16.png"))));
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="formato fechas">
        //formato en que aparecen las fechas en los JFXDatePicker
        pck_fechadesde.setConverter(new StringConverter<LocalDate>() {
            // The pattern comes from the SQL configuration and is used both to show dates and to
            // parse them, so typed text must match it exactly.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {//el formato de fecha se muestra como texto de ayuda
                // Shows the expected pattern in lower case as a hint, for example "dd/mm/yyyy" for
                // a pattern "dd/MM/yyyy".
                pck_fechadesde.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date
            ) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string
            ) {
                if (string != null && !string.isEmpty()) {
                    // LocalDate.parse throws DateTimeParseException when the text does not fit the
                    // pattern.
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    // Blank text turns into a null picker value rather than a date.
                    return null;
                }
            }
        }
        );
        // Same converter logic as the start picker, built as a separate instance so that it sets
        // the prompt text on the end picker.
        pck_fechahasta.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {//el formato de fecha se muestra como texto de ayuda
                pck_fechahasta.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date
            ) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string
            ) {
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        }
        );
        //</editor-fold>
    }

    ;
    @FXML
    private void bnt_procesar(ActionEvent event) throws SQLException {
        
        // Runs the query with the current pickers and client id. An SQLException goes straight
        // back to the FXML event dispatch.
        procesarConsulta();
    }
    
    /**
     * Rebuilds the table from the database. It converts the two picker dates to strings, builds a
     * query with an optional client filter, and binds parameters in the order their placeholders
     * appear. It maps each result row to a bean, skipping rows flagged borrada. Then it replaces
     * the table items and warns when nothing came back.
     */
    private void procesarConsulta() throws SQLException{
         System.out.println("procesando consulta...");
          tabla.getItems().clear();
        String fechaEntrada = Recursos.FechasLocalDateToString(pck_fechadesde.getValue());
        String fechaSalida = Recursos.FechasLocalDateToString(pck_fechahasta.getValue());
        ArrayList<HotelReporteListadoReservaciones> base = new ArrayList();
        tabla.getItems().clear();
        //1.- como ya estoy trabajando con detalles, debo agrupar y no traer nada que sea igual
        //2.- no traer las cancelaciones.
        String where = "";
        // getText() on a TextField returns an empty string rather than null when nothing was
        // entered, so isEmpty() is enough here.
        String clienteId = txt_buscar_id.getText();
        // The filter is put into the SQL text before the date conditions, which is why its
        // parameter must be bound first.
        if (!clienteId.isEmpty()) {
            //le agrego el where.
            where = " And E.cliente_id= ?";
        }
        conexion_hist con = new conexion_hist();
        String str = "Select E.id idE, D.id idD, D.id_tipo_habitacion, D.tipo_habitacion, D.id_edificio, D.edificio, D.id_nivel, D.nivel, "
                + "D.id_num_habitacion, D.num_habitacion ,E.fecha_check_in, E.fecha_check_out, "
                + "(E.adultos + E.ninos + E.juvilados) pax, E.cliente, E.localizador, E.agencia, "
                + "((Sum(S.cantidad * S.precio) - Sum(S.descuento)) + "
                + "Sum(S.tax1 + S.tax2 + S.tax3 + S.tax4 + S.tax5 + S.tax6 + S.tax7 + S.tax8 + S.tax9 + S.tax10)) Total "
                + "From hotel_deta_habitaciones D "
                + "Inner Join hotel_enca_reservaciones E On E.id=D.id_enca_reservacion "
                + "Inner Join hotel_deta_servicios S On S.id_enca_reservacion = E.id "
                + "Where E.cliente_cancelo_reserva = 0 And E.borrada = 0 "
                + "And (D.fecha>=? And D.fecha<=?) "+where
                + " Group By D.id"
                + " Order By D.id Asc;";
        // This query is the one executed. It returns one row per reservation and room (Group By
        // E.id, D.id_habitacion), excluding reservations that were cancelled or deleted. total
        // adds up every service line as quantity times price, minus discount, plus the ten tax
        // columns. For example, a line with cantidad 2, precio 50, descuento 10 and taxes adding
        // up to 9 adds 99. Inner joins drop lines with no matching room, room type or creating
        // user. The user join supplies the nombre column shown as usuario.
        str = "Select E.id id_enca,u.nombre,id_usuariocreo,e.borrada, D.id_habitacion, H.numero, HT.nombre tipoHabitacion, E.fecha_check_in, E.fecha_check_out, (E.adultos + E.ninos + E.juvilados) pax, E.cliente, E.localizador, E.agencia, Sum((D.cantidad * D.precio) - D.descuento + (D.tax1 + D.tax2 + D.tax3 + D.tax4 + D.tax5 + D.tax6 + D.tax7 + D.tax8 + D.tax9 + D.tax10)) total "
                + "From silverpos_hist.hotel_deta_servicios D "
                + "Inner Join silverpos_hist.hotel_enca_reservaciones E On E.id = D.id_enca_reservacion "
                + "Inner Join silverpos.habitaciones H On H.id = D.id_habitacion "
                + "Inner Join silverpos.habitaciones_tipo HT On HT.id = H.habitaciones_tipo_id  "
                + "inner join hist_usuarios u on (u.id=e.id_usuariocreo)  "
                + "Where E.cliente_cancelo_reserva = 0 And E.borrada = 0 "+where
                                    + " And ((E.fecha_check_in<=? And E.fecha_check_out>=?) "
                                    + "Or (E.fecha_check_in BetWeen ? And ?) "
                                    + " Or (E.fecha_check_out BetWeen ? And ?))"
                + "Group By E.id, D.id_habitacion Order By E.id, D.id_habitacion Desc";
       
        // The statement runs on the connection from conexion_hist, which is released by
        // con.desconectar() once the rows are read.
        PreparedStatement ps = con.getConnection().prepareStatement(str);
        // idx moves through the placeholders, so the client id, when present, takes slot 1 and
        // shifts the six date slots to 2 through 7.
        int idx = 1;
        if (!clienteId.isEmpty()) {
            ps.setString(idx++, clienteId);
        }
        // The three pairs select stays that overlap the range. The first pair matches a stay that
        // covers the whole range, the second a check-in inside it, and the third a check-out
        // inside it. For a range of day 10 to day 12, a stay from day 5 to 20 matches the first
        // pair, day 11 to 15 the second, and day 8 to 11 the third. A stay from day 1 to 5 matches
        // none.
        ps.setString(idx++, fechaEntrada);
        ps.setString(idx++, fechaSalida);
        ps.setString(idx++, fechaEntrada);
        ps.setString(idx++, fechaSalida);
        ps.setString(idx++, fechaEntrada);
        ps.setString(idx++, fechaSalida);
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            // Each result row becomes a fresh bean, so no values carry over from the previous row.
            HotelReporteListadoReservaciones e = new HotelReporteListadoReservaciones();
            e.setId_enca(rs.getInt("id_enca"));
            e.setTipo(rs.getString("tipoHabitacion"));
            e.setNumero(rs.getString("numero"));
            e.setPax(rs.getString("pax"));
            e.setNombres(rs.getString("cliente"));
            e.setLocalizador(rs.getString("localizador"));
            e.setAgencia(rs.getString("agencia"));
            // Check-in and check-out are shown in the configured date format from FECHAS, not in
            // the database format.
            e.setLlegada(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_in")));
            e.setSalida(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_out")));
            // The summed total is read as a double and kept as text, so Excel and the report
            // receive a string rather than a number.
            e.setTotal(String.valueOf(rs.getDouble("total")));
            e.setUsuario(rs.getString("nombre"));
            // Rows whose borrada column reads true are never added to the list, in addition to the
            // E.borrada = 0 condition in the SQL.
            if(!rs.getBoolean("borrada")){
                base.add(e);
            }
            
        }
        con.desconectar();
        // The items are added in one call after the loop, so the table updates once, not once for
        // every row.
        tabla.getItems().addAll(base);
        tabla.refresh();
        
        // An empty result leaves the table empty and shows a warning, but it is not an error.
        if (tabla.getItems().isEmpty()) {
            notificacion.aceptar("Sin datos que procesar", "/imagenes/Warning.png");
        }
    }
    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {
        // Opens the client search window as an application-modal stage.
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "ingrediente";
        // Passes this controller and the "buscar_cliente" mode to the search window, which can
        // then call back into this controller.
        bc.recibir_parametros(hotel,"buscar_cliente");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // showAndWait blocks until the search window closes, so the query below sees whatever
        // recibeCliente wrote.
        stage2.showAndWait();
        // Reruns the query even if the search was closed without choosing anyone. The previous
        // client id then still applies.
        procesarConsulta();
    }
    
    /**
     * Fills the visible client name and the id used as the query filter. Both fields change
     * together, so the name shown matches the filter.
     */
    void recibeCliente(String id, String nombre) {
        txt_buscar.setText(nombre);
        txt_buscar_id.setText(id);
    }
    @FXML
    private void btn_exportar(ActionEvent event) throws IOException {
        System.out.println("exportando a excel.");

         // Nothing is exported when the table is empty. The user sees an error message instead.
         if(tabla.getItems().isEmpty()){
                    notificacion.aceptar("Sin datos que exportar", "/imagenes/error.png");
                    return;
                }
                
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        // Proceeds only when the user approves the Swing save dialog. Cancel leaves the method
        // with nothing written.
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            // The .xls extension is added to whatever name was chosen.
            String ruta = chooser.getSelectedFile().toString().concat(".xls");

            File archivoXLS = new File(ruta);
            // An existing file of that name is deleted and created again, so its old contents are
            // replaced.
            if (archivoXLS.exists()) {
                archivoXLS.delete();
            }
            archivoXLS.createNewFile();
            // HSSFWorkbook writes the binary .xls format, which matches the extension and the
            // filter above.
            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);
            Sheet hoja = libro.createSheet("Productos");
            hoja.setDisplayGridlines(false);

            // Ten columns, matching the ten cases in both switches below. A new column needs a new
            // case in each switch and in the header list.
            int columnas = 10;
            int filas =tabla.getItems().size();

            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);
                for (int c = 0; c < columnas; c++) {
                    Cell celda = fila.createCell(c);
                    // Row 0 receives the column headers, copied from the table column texts so the
                    // file uses the same captions as the screen.
                    if (f == 0) {
                        switch (c) {
                            case 0:
                                celda.setCellValue(tabla_tipo.getText() );
                                break;
                            case 1:
                                celda.setCellValue(tabla_numero.getText());
                                break;
                            case 2:
                                celda.setCellValue(tabla_pax.getText());
                                break;
                            case 3:
                                celda.setCellValue(tabla_nombres.getText());
                                break;
                            case 4:
                                celda.setCellValue(tabla_localizador.getText());
                                break;
                            case 5:
                                celda.setCellValue(tabla_locagencia.getText());
                                break;
                            case 6:
                                celda.setCellValue(tabla_llegada.getText());
                                
                                break;
                            case 7:
                                celda.setCellValue(tabla_salida.getText());
                                break;
                            case 8:
                                celda.setCellValue(tabla_total.getText());
                                break;                            
                            case 9:
                                System.out.println("creando celda 9");
                                celda.setCellValue(tabla_usuario.getText());
                                break; 
                        }
                    }
                }
            }
            // Data rows start at row 1, directly below the headers, one row per table item in
            // display order.
            int filaInicio = 1;

            // Column order in the file is tipo, numero, pax, nombres, localizador, agencia,
            // llegada, salida, total, usuario, which is the same order as the header row.
            for (HotelReporteListadoReservaciones row : tabla.getItems()) {
                Row fila = hoja.createRow(filaInicio);
                filaInicio++;
                for (int c = 0; c < columnas; c++) {
                    Cell celda = fila.createCell(c);
                    switch (c) {
                        case 0:
                            celda.setCellValue(row.getTipo() );
                            break;
                        case 1:
                            celda.setCellValue(row.getNumero());
                            break;
                        case 2:
                            celda.setCellValue(row.getPax());
                            break;
                        case 3:
                            celda.setCellValue(row.getNombres());
                            break;
                        case 4:
                            celda.setCellValue(row.getLocalizador());
                            break;
                        case 5:
                            celda.setCellValue(row.getAgencia());
                            break;
                        case 6:
                            celda.setCellValue(row.getLlegada());
                            
                            break;
                        case 7:
                            celda.setCellValue(row.getSalida());
                            break;
                        case 8:
                            celda.setCellValue(row.getTotal());
                            break;
                        case 9:
                            celda.setCellValue(row.getUsuario());
                            break;
                    }
                }
            }
            // The workbook is written to the stream and the stream is closed before the file is
            // opened, so the viewer reads a complete file.
            libro.write(archivo);
            archivo.close();
            // Opens the file with the system's default application for .xls files.
            Desktop.getDesktop().open(archivoXLS);
        }

}
    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {
        // The report runs only when the table has rows. Otherwise only a console line is printed.
        if(tabla.getItems().size()>0){
        // Loads the compiled report from the classpath. The leading slash makes the path absolute,
        // so the class used for the lookup does not change which file is found.
        JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_listado_reservaciones.jasper"));
        Map parametros = new HashMap();
        // The branch name and title appear as report parameters, not as data fields.
        parametros.put("sucursal", SQL.getNombreSucursal());
        parametros.put("titulo", "Reporte de estancias");
        List<HotelReporteListadoReservaciones> listadetalle = new ArrayList<>();
        // The report data is a copy of the current table items, so it matches what the screen
        // shows.
        listadetalle.addAll(tabla.getItems());
        // The date labels and the column texts below are passed as parameters, so the report
        // captions match the screen.
        parametros.put("lbl_fecha", lbl_fecha_desde.getText());
        parametros.put("lbl_fecha2", lbl_fecha_hasta.getText());
        // Dates are formatted from the picker controls with the configured format, the same one
        // used for the llegada and salida columns.
        parametros.put("fecha", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_fechadesde));
        parametros.put("fecha2", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_fechahasta));
        parametros.put("lbl_tipo", tabla_tipo.getText());
        parametros.put("lbl_numero", tabla_numero.getText());
        parametros.put("lbl_pax", tabla_pax.getText());
        parametros.put("lbl_nombres", tabla_nombres.getText());
        parametros.put("lbl_localizador", tabla_localizador.getText());
        parametros.put("lbl_agencia", tabla_locagencia.getText());
        parametros.put("lbl_llegada", tabla_llegada.getText());
        parametros.put("lbl_salida", tabla_salida.getText());
        parametros.put("lbl_total", tabla_total.getText());
        parametros.put("lbl_usuario", tabla_usuario.getText());
               
        JasperPrint jp = null;
        try {
            // With false as the second argument, the bean data source maps report fields to bean
            // properties by name, for example a field tipo to getTipo(). A failed fill is only
            // printed to the console.
            jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
        } catch (JRException ex) {

            ex.printStackTrace();
        }
        JasperViewer jv = new JasperViewer(jp, false);
        // viewReport with false opens the report in a viewer that does not end the application
        // when it is closed.
        JasperViewer.viewReport(jp, false);
        jv.dispose();
        }else{
            System.out.println("Sin datos que reportear");
        }
        
    }
    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds this controller's buttons.
        Stage stage=(Stage)btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * actualiza1 and actualiza2 both call actualiza_busqueda, whose body is empty. Changing a date
     * therefore does not rerun the query; the process button does that.
     */
    @FXML
    private void actualiza1(ActionEvent event) {
        actualiza_busqueda();
    }

    @FXML
    private void actualiza2(ActionEvent event) {
        actualiza_busqueda();
    }
    
    
    private void actualiza_busqueda() {
    }
    /**
     * Row bean shared by the table, the Excel export and the Jasper report. Each of them reads it
     * only through its public getters, so a renamed getter breaks the matching column or report
     * field.
     */
    public class HotelReporteListadoReservaciones{
        /**
         * Reservation header id, kept for the double-click navigation. It is not shown in any
         * column or exported.
         */
        int id_enca;
        String tipo;
        String numero;
        String pax;
        String nombres;
        String localizador;
        String loc;
        String agencia;
        String llegada;
        String salida;
        /**
         * The total is stored as text because the query result is converted with String.valueOf
         * before it is set here.
         */
        String total;
        String usuario;

        public void setId_enca(int id_enca) {
            this.id_enca = id_enca;
        }

        
        public void setTipo(String tipo) {
            this.tipo = tipo;
        }

        public void setNumero(String numero) {
            this.numero = numero;
        }

        public void setPax(String pax) {
            this.pax = pax;
        }

        public void setNombres(String nombres) {
            this.nombres = nombres;
        }

        public void setLocalizador(String localizador) {
            this.localizador = localizador;
        }

        public void setLoc(String loc) {
            this.loc = loc;
        }

        public void setAgencia(String agencia) {
            this.agencia = agencia;
        }

        public void setLlegada(String llegada) {
            this.llegada = llegada;
        }

        public void setSalida(String salida) {
            this.salida = salida;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public int getId_enca() {
            return id_enca;
        }

        public String getTipo() {
            return tipo;
        }

        public String getNumero() {
            return numero;
        }

        public String getPax() {
            return pax;
        }

        public String getNombres() {
            return nombres;
        }

        public String getLocalizador() {
            return localizador;
        }

        public String getLoc() {
            return loc;
        }

        public String getAgencia() {
            return agencia;
        }

        public String getLlegada() {
            return llegada;
        }

        public String getSalida() {
            return salida;
        }

        public String getTotal() {
            return total;
        }

        public String getUsuario() {
            return usuario;
        }

        public void setUsuario(String usuario) {
            this.usuario = usuario;
        }
        
    }
}
