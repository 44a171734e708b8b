/*
 * Lists the reservations whose check-out date equals the date in the picker, one table row per
 * reservation with its rooms joined into one text, and can print that list as a Jasper report.
 * procesarDatos builds the rows from a header query plus one room query per header, and picks
 * between two header queries by whether btn_facturar is visible. initialize loads the list and
 * hides btn_facturar. A caller that then passes a pos through recibecontrolador shows the button
 * and reloads with the narrower query, after which the selected row's id can be handed back to
 * that pos. Double-clicking a row opens that reservation in its own window.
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

public class hotel_salidas_hoy implements Initializable {
    /**
     * Row bean for both the table and the report: the PropertyValueFactory names in initialize and
     * the Jasper fields are resolved through these getters, so renaming a getter leaves its column
     * empty. entrada and salida hold dates already formatted as text, and id_enca identifies the
     * reservation without being shown.
     */
    public class HotelSalidasHoy{
        int id_enca;
        String numero;
        String tarifa;
        String cliente_facturacion;
        String cliente;
        String entrada;
        String salida;
        /**
         * Room numbers of the reservation joined with ", ", e.g. "101, 102"; empty when the
         * reservation has no room rows.
         */
        String habitaciones;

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

        public String getHabitaciones() {
            return habitaciones;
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

        public void setHabitaciones(String habitaciones) {
            this.habitaciones = habitaciones;
        }
    }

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
    private TableView<HotelSalidasHoy> tabla;
    @FXML
    private TableColumn<HotelSalidasHoy, String> tabla_numero;
    @FXML
    private TableColumn<HotelSalidasHoy, String> tabla_tarifa;
    @FXML
    private TableColumn<HotelSalidasHoy, String> tabla_cliente_facturacion;
    @FXML
    private TableColumn<HotelSalidasHoy, String> tabla_cliente;
    @FXML
    private TableColumn<HotelSalidasHoy, String> tabla_entrada;
    @FXML
    private TableColumn<HotelSalidasHoy, String> tabla_salida;
    @FXML
    private TableColumn<HotelSalidasHoy, String> tabla_habitaciones;
    /**
     * Set only by recibecontrolador; while it is null, btn_facturar does nothing and procesarDatos
     * keeps its checkout argument.
     */
    private pos pos;
     Notificacion notificacion;
    @FXML
    private Button btn_facturar;
    
    
    /**
     * Opens the reservation with the given header id in the reservation form, loaded through an
     * FXMLLoader instance so its controller can be fetched and filled before the stage is shown;
     * if the FXML fails to load, only the message is printed.
     */
    private void ir_a_reserva(int id_enca){
          //Cargamos el formulario dinamicamente
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = null;
            try {
                root = loader.load(getClass().getResource("/FXML/hotel_crear_reservacion.fxml").openStream());
            } catch (IOException ex) {
                System.out.println(ex.getMessage());
            }
            //Asociamos el formulario a un controlador
            hotel_crear_reservacion bc = (hotel_crear_reservacion) loader.getController();
            try {
                // The form takes the id as text.
                bc.cargar_reservacion(String.valueOf(id_enca));
            } catch (SQLException ex) {
                java.util.logging.Logger.getLogger(HabitacionPlaning.class.getName()).log(Level.SEVERE, null, ex);
            }
            //Ahora creamos la escena propiamente dicha y la cargamos en el escenario
            Stage stage2=new Stage();
            Scene scene=new Scene(root);
            stage2.setScene(scene);
            stage2.setTitle("::.");
            // Kept above other windows so the form is not hidden behind this list; showAndWait
            // below blocks the double-click handler until the form is closed.
            stage2.setAlwaysOnTop(true);
            stage2.setMaximized(false);
            stage2.showAndWait();
        
    }

    /**
     * Hands the selected reservation's header id to the pos that opened this list and closes the
     * window; without a selection it only shows a message, and without a pos the click does
     * nothing.
     */
    @FXML
    private void btn_facturar(ActionEvent event) throws InterruptedException, SQLException {
        if (pos != null) {
            if (tabla.getSelectionModel().getSelectedItem() == null) {
                pos.utiliti.MensajeOkay("Seleccione habitacion");
            } else {
                pos.recibe_habitacion_facturar(tabla.getSelectionModel().getSelectedItem().getId_enca());
                Stage stage = (Stage) btn_salir.getScene().getWindow();
                stage.close();
            }
        }
    }
    /**
     * Must be called after initialize, which hides btn_facturar: storing the pos and showing the
     * button before reloading makes procesarDatos take its second query.
     */
    public void recibecontrolador(pos posc) {
        this.pos = posc;
        btn_facturar.setVisible(true);
            try {
                procesarDatos(false);
            } catch (SQLException ex) {
                ex.printStackTrace();
        }
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // btn_procesar is hidden, so reloads come from the other handlers.
        btn_procesar.setVisible(false);
        notificacion=new Notificacion();
        // Defaults to the system date so the first load lists that day's departures.
        pck_fechadesde.setValue(Recursos.FechasFechaSistemaToDatePicker());
        
        tabla_numero.setCellValueFactory(new PropertyValueFactory<>("numero"));
        tabla_tarifa.setCellValueFactory(new PropertyValueFactory<>("tarifa"));
        tabla_cliente_facturacion.setCellValueFactory(new PropertyValueFactory<>("cliente_facturacion"));
        tabla_cliente.setCellValueFactory(new PropertyValueFactory<>("cliente"));
        tabla_entrada.setCellValueFactory(new PropertyValueFactory<>("entrada"));
        tabla_salida.setCellValueFactory(new PropertyValueFactory<>("salida"));
        tabla_habitaciones.setCellValueFactory(new PropertyValueFactory<>("habitaciones"));
        
        // Each row gets its own click handler; a double click on a filled row opens its
        // reservation, and clicks on empty rows are ignored because they have no item.
        tabla.setRowFactory( tv -> {
            TableRow<HotelSalidasHoy> row = new TableRow<HotelSalidasHoy>();
            row.setOnMouseClicked(event -> {
                if (event.getClickCount() == 2 && (! row.isEmpty()) ) {
                      HotelSalidasHoy seleccionado = row.getItem();
                      ir_a_reserva(seleccionado.getId_enca());
                }
            });
            return row ;
        });
        
        
        btn_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        lbl_fecha_desde.setText("Salidas previstas para la fecha ");
       
        try {
            // Runs before btn_facturar is hidden below, so which query this first load uses
            // follows the button's visibility as declared in the FXML.
            procesarDatos(true);
        } catch (SQLException ex) {
            java.util.logging.Logger.getLogger(hotel_salidas_hoy.class.getName()).log(Level.SEVERE, null, ex);
        }
        btn_facturar.setVisible(false);
        
        // Displays and parses picker text in the configured day-month-year pattern, and the
        // instance initializer shows that pattern in lower case as the prompt; empty text becomes
        // null, which procesarDatos rejects with a notification.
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

    @FXML
    private void btn_procesar(ActionEvent event) throws SQLException {
        procesarDatos(true);
    }
    
    /**
     * Clears the table, stops with a notification when no date is set, then runs the header query
     * and, for each header, a room query, adds all rows at once and disconnects. checkout is
     * forced to false when a pos is set.
     */
    private void procesarDatos(boolean checkout) throws SQLException {
        tabla.getItems().clear();
        if(pos!=null)
        checkout=false;
        tabla.getItems().clear();
        String fecha = "";
        
//Efectuamos la consulta para buscar los datos         
        if(pck_fechadesde.getValue() == null) {
             notificacion.aceptar("Debe seleccionar una fecha para el reporte", "/imagenes/error.png");
             return;
        }
        
        // Converted to the text form that is placed literally inside the WHERE clause below.
        fecha = Recursos.FechasLocalDateToString(pck_fechadesde.getValue());
        
        ArrayList<HotelSalidasHoy> base = new ArrayList<>();
        conexion_hist con = new conexion_hist();
        String str = "";
        
        // The query follows the button's visibility rather than checkout: hidden lists every
        // non-cancelled, non-deleted reservation leaving on fecha; visible also requires check_out
        // = 0 and id_enca__vd = 0.
        if (btn_facturar.isVisible() == false) {
            str = "Select E.id, E.tarifa, E.num_reservacion, E.cliente_facturacion, "
                    + "E.fecha_check_in, E.fecha_check_out, E.cliente,e.check_out "
                    + " From hotel_enca_reservaciones E "
                    + " Where E.cliente_cancelo_reserva = 0 "
                    + " And E.borrada = 0 And E.fecha_check_out='" + fecha + "'"
                    + " Order By E.id Asc;";
        }else{
            System.out.println("btn_facturar era visible....");
            str = "Select E.id, E.tarifa, E.num_reservacion, E.cliente_facturacion, "
                    + "E.fecha_check_in, E.fecha_check_out, E.cliente,e.check_out "
                    + " From hotel_enca_reservaciones E "
                    + " Where E.cliente_cancelo_reserva = 0 and e.check_out=0"
                    + " And E.borrada = 0 And E.fecha_check_out='" + fecha + "' "
                    + " And id_enca__vd=0 "
                    + " Order By E.id Asc;";
            System.out.println(str);
        }

        SQL sql = new SQL(con.getConnection(), str);
        if (sql != null) {
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                //Lista las habitaciones de una reservación.
                String habitaciones = "";
                // Grouping by id_num_habitacion lists each room once even when the reservation has
                // several detail rows for it; the table is read from the silverpos_hist schema by
                // name.
                String str_h = "Select num_habitacion From silverpos_hist.hotel_deta_habitaciones Where id_enca_reservacion = '" + rs.getInt("id") + "' Group By id_num_habitacion;";
                SQL sql_h = new SQL(con.getConnection(), str_h);
                ResultSet rs_h = sql_h.GetResultado();
                while (rs_h.next()) {
                    // The first room becomes the text and later ones are appended after ", ", so
                    // rooms 101 and 102 give "101, 102".
                    if (habitaciones.length() == 0) {
                        habitaciones = rs_h.getString("num_habitacion");
                    } else {
                        habitaciones = habitaciones + ", " + rs_h.getString("num_habitacion");
                    }
                }
                HotelSalidasHoy e=new HotelSalidasHoy();
                e.setId_enca(rs.getInt("id"));
                e.setNumero(rs.getString("num_reservacion"));
                e.setHabitaciones(habitaciones);
                e.setTarifa(rs.getString("tarifa"));
                e.setCliente_facturacion(rs.getString("cliente_facturacion"));
                e.setCliente(rs.getString("cliente"));
                // Stored as text in the configured date format, so the table and the report show
                // them without further conversion.
                e.setEntrada(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_in")));
                e.setSalida(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha_check_out")));
                base.add(e);
            }
        } else {
            System.out.println("Error Reporte Hotel_estancias QQuery: ");
            System.out.println(str);  
        }
        con.desconectar();
        // Rows are added in one call after the loop, so the table is updated once rather than per
        // row.
        tabla.getItems().addAll(base);
        tabla.refresh();
    }

    @FXML
    private void actualiza_consulta(ActionEvent event) throws SQLException {
        procesarDatos(true);
        
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws JRException, SQLException {
        // Prints only when the table has rows; otherwise it just writes a message to the console.
        if(tabla.getItems().size()>0)
        {    
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/hotel_salidas_hoy.jasper"));
            Map parametros = new HashMap();
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo", "Reporte de salidas");
            List listadetalle = new ArrayList();
            // The data source is the current table rows, so the report prints what was last
            // loaded, not a fresh query.
            listadetalle.addAll(tabla.getItems());
            
            parametros.put("lbl_fecha", lbl_fecha_desde.getText());
            String fecha="";
            fecha = FECHAS.convierte_a_fecha_segunformato_variables_configuracion(pck_fechadesde);
            parametros.put("fecha", fecha);
            
            //Titulos de las columnas
            parametros.put("lbl_numero", tabla_numero.getText());
            // Report headings come from the table's header texts, so both show the same labels.
            parametros.put("lbl_tarifa", tabla_tarifa.getText());
            parametros.put("lbl_cliente_facturacion", tabla_cliente_facturacion.getText());
            parametros.put("lbl_cliente", tabla_cliente.getText());
            parametros.put("lbl_entrada", tabla_entrada.getText());
            parametros.put("lbl_salida", tabla_salida.getText());
            JasperPrint jp = null;
            try {
                // With false, report fields are matched by name to the HotelSalidasHoy getters.
                jp = JasperFillManager.fillReport(jr, parametros,  new JRBeanCollectionDataSource(listadetalle, false));
            } catch (JRException ex) {
                ex.printStackTrace();
            }
            new JasperViewer(jp, false);
            // false keeps the application running when the viewer window is closed.
            JasperViewer.viewReport(jp, false);
        }
        else
            System.out.println("Sin datos que reportear");
        
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds this list.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
        
    }
    
}
