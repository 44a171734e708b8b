/*
 * Lists the reservations whose check-in date equals the date chosen in the picker, leaving out
 * rows flagged as cancelled or deleted, and lets the user print the list or open a reservation.
 * initialize wires the columns, the double-click handler and the date converter, sets the picker
 * and runs procesarDatos once; actualiza_consulta and the hidden btn_procesar call the same loader
 * again. Each row is a HotelEntradasHoy bean whose getters feed both the table columns and the
 * Jasper report. Double-clicking a row opens hotel_crear_reservacion for that header id and blocks
 * until that window closes.
 */
package Controlador;

import clases.FECHAS;
import clases.HabitacionPlaning;
import clases.Notificacion;

import melvania.clases.Recursos;

import com.jfoenix.controls.JFXDatePicker;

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

import mysql.SQL;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public class hotel_entradas_hoy implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_fecha_desde;
    @FXML
    private JFXDatePicker pck_fechadesde;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_procesar;
    @FXML
    private TableView<HotelEntradasHoy> tabla;
    @FXML
    private TableColumn<HotelEntradasHoy, String> tabla_numero;
    @FXML
    private TableColumn<HotelEntradasHoy, String> tabla_tarifa;
    @FXML
    private TableColumn<HotelEntradasHoy, String> tabla_cliente_facturacion;
    @FXML
    private TableColumn<HotelEntradasHoy, String> tabla_cliente;
    @FXML
    private TableColumn<HotelEntradasHoy, String> tabla_entrada;
    @FXML
    private TableColumn<HotelEntradasHoy, String> tabla_salida;

    private pos pos;
    /**
     * Created in initialize; it shows the missing-date notice in procesarDatos.
     */
    Notificacion notificacion;
    
     
     /**
      * Loads the reservation form, has its controller load header id_enca before the window shows,
      * and blocks in showAndWait until the user closes it; the list is not reloaded afterwards.
      */
     private void ir_a_reserva(int id_enca) {

        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = null;

        try {
            // An FXMLLoader instance is used instead of the static load, so getController below
            // returns the controller created by this load.
            root = loader.load(getClass().getResource("/FXML/hotel_crear_reservacion.fxml").openStream());
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }

        hotel_crear_reservacion bc = (hotel_crear_reservacion) loader.getController();
        try {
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
    
    void recibecontrolador(pos pos) {
        this.pos = pos;
    }
    
    /**
     * Row bean for the table and the report; PropertyValueFactory resolves names such as numero
     * through getNumero, and JRBeanCollectionDataSource reads the bean through the same getters,
     * so getter names must match the property names the columns use.
     */
    public class HotelEntradasHoy {

        /**
         * Not shown in any column; kept so a double click can open the matching reservation.
         */
        int id_enca;
        String numero;
        String tarifa;
        String cliente_facturacion;
        String cliente;
        /**
         * entrada and salida hold dates already formatted as text by FECHAS, not date values.
         */
        String entrada;
        String salida;

        public int getId_enca() {
            return id_enca;
        }

        public String getNumero() {
            return numero;
        }

        public String getTarifa() {
            return tarifa;
        }

        public String getCliente_facturacion() {
            return cliente_facturacion;
        }

        public String getCliente() {
            return cliente;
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

        public void setNumero(String numero) {
            this.numero = numero;
        }

        public void setTarifa(String tarifa) {
            this.tarifa = tarifa;
        }

        public void setCliente_facturacion(String cliente_facturacion) {
            this.cliente_facturacion = cliente_facturacion;
        }

        public void setCliente(String cliente) {
            this.cliente = cliente;
        }

        public void setEntrada(String entrada) {
            this.entrada = entrada;
        }

        public void setSalida(String salida) {
            this.salida = salida;
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // An empty label replaces the default placeholder text when no rows are loaded.
        tabla.setPlaceholder(new Label(""));
        btn_procesar.setVisible(false);
        notificacion = new Notificacion();

        // The date has to be set before procesarDatos runs below; otherwise that method clears the
        // table and shows the missing-date notice.
        pck_fechadesde.setValue(Recursos.FechasFechaSistemaToDatePicker());

        tabla_numero.setCellValueFactory(new PropertyValueFactory<>("numero"));
        tabla_tarifa.setCellValueFactory(new PropertyValueFactory<>("tarifa"));
        tabla_cliente_facturacion.setCellValueFactory(new PropertyValueFactory<>("cliente_facturacion"));
        tabla_cliente.setCellValueFactory(new PropertyValueFactory<>("cliente"));
        tabla_entrada.setCellValueFactory(new PropertyValueFactory<>("entrada"));
        tabla_salida.setCellValueFactory(new PropertyValueFactory<>("salida"));

       tabla.setRowFactory(tv -> {
    TableRow<HotelEntradasHoy> row = new TableRow<>();
    row.setOnMouseClicked(event -> {
        // Empty filler rows under the data have no item, so clicks on them are ignored.
        if (event.getClickCount() == 2 && (! row.isEmpty())) {
            HotelEntradasHoy seleccionado = row.getItem();
            ir_a_reserva(seleccionado.getId_enca());
        }
    });
    return row;
});
        

        lbl_fecha_desde.setText("Entradas previstas para la fecha ");

        try {
            // The first load happens before the converter is installed; that only affects how the
            // date is shown, since procesarDatos reads the LocalDate value directly.
            procesarDatos();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_salidas_hoy.class.getName()).log(Level.SEVERE, null, ex);
        }

        btn_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));

        // Display and typing both use the pattern from SQL.get_formatofecha_DD_MM_YYY; empty text
        // becomes null, which procesarDatos rejects, and text that does not match the pattern
        // makes LocalDate.parse throw DateTimeParseException.
        pck_fechadesde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                pck_fechadesde.setPromptText(pattern.toLowerCase());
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
     * Reloads the table for whatever date the picker now holds.
     */
    @FXML
    private void actualiza_consulta(ActionEvent event) throws SQLException {
        procesarDatos();
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {

        // Nothing is printed for an empty table; only a console message is written.
        if (tabla.getItems().size() > 0) {

            // The absolute path makes the class used for getResource irrelevant; the titulo
            // parameter below is what labels this printout as entries.
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_salidas_hoy.jasper"));

            Map parametros = new HashMap();
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo", "Reporte de entradas");

            List listadetalle = new ArrayList();

            // Rows come from the table as last loaded, while the fecha parameter is read from the
            // picker when printing.
            listadetalle.addAll(tabla.getItems());

            parametros.put("lbl_fecha", lbl_fecha_desde.getText());
            String fecha = FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_fechadesde);
            parametros.put("fecha", fecha);

            // Column headings are passed as labels so the printout uses the same captions as the
            // table.
            parametros.put("lbl_numero", tabla_numero.getText());
            parametros.put("lbl_tarifa", tabla_tarifa.getText());
            parametros.put("lbl_cliente_facturacion", tabla_cliente_facturacion.getText());
            parametros.put("lbl_cliente", tabla_cliente.getText());
            parametros.put("lbl_entrada", tabla_entrada.getText());
            parametros.put("lbl_salida", tabla_salida.getText());

            JasperPrint jp = null;
            try {
                // false turns off field descriptions, so report fields are matched to bean
                // properties by name.
                jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
            } catch (JRException ex) {
                ex.printStackTrace();
            }
            // false keeps the application running when the viewer window is closed.
            JasperViewer jrviwe = new JasperViewer(jp, false);
            jrviwe.viewReport(jp, false);
        } else {
            System.out.println("Sin datos que reportear");
        }

    }

    @FXML
    private void btn_salir(ActionEvent event) {

        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();

    }

    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException {

        procesarDatos();

    }

    private void procesarDatos() throws SQLException {

        // Clearing first means a missing date leaves the table empty rather than showing the
        // previous result.
        tabla.getItems().clear();

        if (pck_fechadesde.getValue() == null) {
            notificacion.aceptar("Debe seleccionar una fecha para el reporte", "/imagenes/error.png");
            return;
        }

        // The query compares fecha_check_in with this text, so only rows on exactly that day
        // match.
        String fecha = Recursos.FechasLocalDateToString(pck_fechadesde.getValue());

        ArrayList<HotelEntradasHoy> base = new ArrayList<>();

        conexion_hist con = new conexion_hist();

        // The table name has no schema prefix, so it is resolved in the default database of the
        // conexion_hist connection.
        String str = "Select E.id, E.tarifa, E.num_reservacion, E.cliente_facturacion, E.fecha_check_in, E.fecha_check_out, E.cliente  From hotel_enca_reservaciones E  Where E.cliente_cancelo_reserva = 0 And E.borrada = 0 And E.fecha_check_in='" + fecha + "' Order By E.id Asc;";

        SQL sql = new SQL(con.getConnection(), str);
        if (sql != null) {
            ResultSet rs = sql.GetResultado();

            while (rs.next()) {

                HotelEntradasHoy e = new HotelEntradasHoy();
                
                e.setId_enca(rs.getInt("id"));
                e.setNumero(rs.getString("num_reservacion"));
                e.setTarifa(rs.getString("tarifa"));
                e.setCliente_facturacion(rs.getString("cliente_facturacion"));
                e.setCliente(rs.getString("cliente"));
                // Dates are turned into text in the configured format for the table and the
                // report.
                e.setEntrada(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_in")));
                e.setSalida(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_out")));

                base.add(e);

            }
        } else {
            System.out.println("Error Reporte Hotel_estancias QQuery: ");
            System.out.println(str);
        }

        // Closed after the loop, once every row has been copied into beans.
        con.desconectar();

        if (base.isEmpty()) {
            //nada
        }

        // All rows are added in one call, so the table gets a single list change.
        tabla.getItems().addAll( base);
        tabla.refresh();

    }

}
