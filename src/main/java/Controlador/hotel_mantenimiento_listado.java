/*
 * Lets the user block one hotel room for maintenance over a date range, first checking that the
 * room is free and then writing a booking header with one detail row per day.
 * verHabitacionDisponibles validates the dates and looks for overlapping bookings through the
 * history connection. Only if none are found does it load the room's building, level and type from
 * the main connection into hidden text fields. btn_aceptar is enabled only after such a successful
 * check, and it reads those same fields to fill each detail row. The listeners set in initialize
 * disable it again whenever the dates or room number change, so a save always follows a check of
 * the current inputs.
 */
package Controlador;

import clases.Notificacion;

import melvania.clases.Recursos;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion;
import mysql.conexion_hist;

/**
 * FXML controller for the maintenance window. Its text fields ending in _id hold keys copied from
 * the room catalogue so the save step can store them without asking the database again.
 */
public class hotel_mantenimiento_listado implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_desde;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_salir;
    @FXML
    private DatePicker pck_desde;
    @FXML
    private Label lbl_hasta;
    @FXML
    private DatePicker pck_hasta;
    @FXML
    private Label lbl_descripcion;
    @FXML
    private TextField txt_descripcion;
    @FXML
    private Label lbl_nhabitacion;
    @FXML
    private TextField txt_numhabitacion;
    @FXML
    private Label lbl_descripcion_habitacion;

    /**
     * Reference to the controller that opened this window, set through recibecontrolador.
     */
    private hotel_habitaciones_mantenimiento hhm;
    @FXML
    private Button btn_ver_disponibilidad;
    @FXML
    private Label lbl_edificio;
    @FXML
    private TextField txt_edificio;
    @FXML
    private TextField txt_edificio_id;
    @FXML
    private Label lbl_habitacion;
    @FXML
    private TextField txt_habitacion;
    @FXML
    private TextField txt_habitacion_id;
    @FXML
    private Label lbl_nivel;
    @FXML
    private TextField txt_nivel;
    @FXML
    private TextField txt_nivel_id;
    @FXML
    private TextField txt_tipo_habitacion;
    @FXML
    private TextField txt_tipo_habitacion_id;
    @FXML
    private Label lbl_tipo_habitacion;


    /**
     * Created in initialize and used by btn_aceptar for the popup messages.
     */
    Notificacion notificacion;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        //instaciamos la clase de las notificaciones
        notificacion = new Notificacion();
        
        // The range defaults to today through tomorrow, one night, which passes both date checks
        // in verHabitacionDisponibles.
        pck_desde.setValue(Recursos.FechasFechaSistemaToDatePicker());
        pck_hasta.setValue(Recursos.FechasFechaSistemaToDatePicker().plusDays(1));
        
        // Any change to the range or the room number requires a new availability check.
        pck_desde.valueProperty().addListener((o, anterior, nuevo) -> btn_aceptar.setDisable(true));
        pck_hasta.valueProperty().addListener((o, anterior, nuevo) -> btn_aceptar.setDisable(true));
        txt_numhabitacion.textProperty().addListener((o, anterior, nuevo) -> btn_aceptar.setDisable(true));
        
        // Starts disabled because the hidden room fields are empty until a check succeeds.
        btn_aceptar.setDisable(true);
        lbl_descripcion_habitacion.setText("");
    }

    @FXML
    private void btn_ver_disponibilidad(MouseEvent event) throws SQLException {
        // Click handler that runs the date check, booking search and room lookup.
        verHabitacionDisponibles();
    }

    /**
     * Shows its result in lbl_descripcion_habitacion, in red for a rejection and green for a free
     * room, and enables btn_aceptar only on the green path.
     */
    private void verHabitacionDisponibles() throws SQLException {
        Date desde = Recursos.FechasLocalDateToDate(pck_desde.getValue());
        Date hasta = Recursos.FechasLocalDateToDate(pck_hasta.getValue());
        
        int compareResult = desde.compareTo(hasta);
        
        // Equal dates would give a range with no nights. For example, day 5 to day 5 stops here,
        // while day 7 to day 5 stops at the next check.
        if(desde.compareTo(hasta)==0){
            lbl_descripcion_habitacion.setStyle("-fx-text-fill: red;");
            lbl_descripcion_habitacion.setText("Las fechas no pueden ser iguales");
            return;
        } 
        
        if(desde.compareTo(hasta)>0){
            lbl_descripcion_habitacion.setStyle("-fx-text-fill: red;");
            lbl_descripcion_habitacion.setText("Las fechas no coinciden");
            return;
        }       
        
        // This trimmed value is bound only to the booking query.
        String id_habitacion = txt_numhabitacion.getText().trim();
        
        // Holds the id of the last overlapping booking found. Zero means none, and -1 marks a
        // failed query.
        int r = 0;
        //Traemos todas las habitaciones que estan reservadas entre estas fechas
        String str = "Select E.id idE, E.fecha_check_in, E.fecha_check_out, E.borrada, D.fecha, D.id_num_habitacion, D.num_habitacion, D.id_nivel, D.nivel, D.id_edificio, D.edificio, E.estado_de_reserva, D.fecha From hotel_deta_habitaciones D Inner Join hotel_enca_reservaciones E On E.id=D.id_enca_reservacion Where (D.fecha>='" + Recursos.FechasDateToStringFormatoMySQL(desde) + "' And D.fecha<='" + Recursos.FechasDateToStringFormatoMySQL(hasta) + "') And D.num_habitacion=? And E.cliente_cancelo_reserva = false And E.borrada = false And D.dia_checkout = false";
        // Bookings are read through the history connection, while the room catalogue query below
        // uses the main connection.
        conexion_hist con_hist = new conexion_hist();
        // Both ends of the range are inclusive. Rows flagged dia_checkout are excluded, so a stay
        // that ends on the first day of the range does not block the room.
        try (PreparedStatement ps = con_hist.getConnection().prepareStatement(str)) {
            ps.setString(1, id_habitacion);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                r = rs.getInt("idE");
            }
        } catch (SQLException e) {
            r = -1;
            System.out.println("Error en QQuery: ");
            System.out.println(str);
        }
        // Runs whether or not the query threw, so the history connection is released in both
        // cases.
        con_hist.desconectar();
        
        // When the booking query throws, r is set to -1 so the room is not reported as free.
        if(r==0){
            //no existe ninguna reservacion que tenga la habitacion para estas fechas
            conexion con = new conexion();
            // Joins the room to its level, building and type, matching on the room number the user
            // typed.
            String str_h = "Select H.id idH, H.numero, N.id idN, N.nombre nivel, E.id idE, E.nombre edificio, T.id idT, T.nombre tipo From habitaciones H Inner Join edificios_niveles N On N.id=H.habitaciones_nivel_id Inner Join edificios E On E.id=edificio_id Inner Join habitaciones_tipo T On T.id=H.habitaciones_tipo_id Where H.numero = ?";
            try (PreparedStatement ps_h = con.getConnection().prepareStatement(str_h)) {
                ps_h.setString(1, txt_numhabitacion.getText());
                String hab = "";
                ResultSet rs_h = ps_h.executeQuery();
                // If several rooms share the number, the fields keep the values from the last row
                // read.
                while (rs_h.next()) {
                    hab = rs_h.getString("edificio") + " | " + rs_h.getString("nivel");
                    txt_edificio_id.setText(rs_h.getString("idE"));
                    txt_edificio.setText(rs_h.getString("edificio"));
                    txt_habitacion_id.setText(rs_h.getString("idH"));
                    txt_habitacion.setText(rs_h.getString("numero"));
                    txt_nivel_id.setText(rs_h.getString("idN"));
                    txt_nivel.setText(rs_h.getString("nivel"));
                    txt_tipo_habitacion_id.setText(rs_h.getString("idT"));
                    txt_tipo_habitacion.setText(rs_h.getString("tipo"));
                }
                // An empty hab means no catalogue row matched, so nothing can be saved.
                if (hab.isEmpty()) {
                    lbl_descripcion_habitacion.setStyle("-fx-text-fill: red;");
                    lbl_descripcion_habitacion.setText("No existe habitación");
                    btn_aceptar.setDisable(true);
                } else {
                    lbl_descripcion_habitacion.setStyle("-fx-text-fill: green;");
                    lbl_descripcion_habitacion.setText(hab);
                    btn_aceptar.setDisable(false);
                }
                
            } catch (SQLException e) {
                // On failure the label and button keep whatever state they had before this call.
                System.out.println("Error en QQuery: ");
                System.out.println(str_h);
            }
            con.desconectar();
        }else{
            lbl_descripcion_habitacion.setStyle("-fx-text-fill: red;");
            lbl_descripcion_habitacion.setText("Esta habitación no está disponible para estas fechas");
            btn_aceptar.setDisable(true);
        }
    }

    /**
     * Writes the maintenance block: one header row, then one detail row per day from desde through
     * hasta. The window closes only if every detail insert succeeded.
     */
    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
        
        // A description is required because it becomes the header's observacion.
        if(txt_descripcion.getText().isEmpty()){
            notificacion.aceptar("Debe ingresar una descripcion", "/imagenes/error.png");
            return;
        }
        
        //Primero ingresamos la enca de la reservacion
        conexion_hist con = new conexion_hist();
        Date desde = Recursos.FechasLocalDateToDate(pck_desde.getValue());
        Date hasta = Recursos.FechasLocalDateToDate(pck_hasta.getValue());
        String fechaHoraSistema = Recursos.FechasActualSistema();
        // The header is tagged with the status 'Mantenimiento', the system timestamp and the
        // description, and its two client columns are '0'.
        String str_insert_enca = "Insert Into hotel_enca_reservaciones (fecha_check_in, fecha_check_out, estado_de_reserva, fecha_creacion_registro, observacion, cliente_id, cliente_facturacion_id) Values ('" + Recursos.FechasDateToStringFormatoMySQL(desde) + "', '" + Recursos.FechasDateToStringFormatoMySQL(hasta) + "', 'Mantenimiento', '" + fechaHoraSistema + "', ?, '0', '0')";
       try (PreparedStatement ps_enca = con.getConnection().prepareStatement(str_insert_enca)) {
           ps_enca.setString(1, txt_descripcion.getText());
           ps_enca.executeUpdate();
       } catch (SQLException e) {
           System.out.println("Error QQuery: ");
           System.out.println(str_insert_enca);
       }
       
       //Buscamos el ID del encabezado recien creado
        int id_enca = 0;
        // Finds the new header by its creation timestamp and status. If more than one row matches,
        // the last one read supplies id_enca.
        String str_enca = "Select * From hotel_enca_reservaciones Where fecha_creacion_registro='" + fechaHoraSistema + "' And estado_de_reserva='Mantenimiento'";
        SQL sql_enca = new SQL(con.getConnection(), str_enca);
        if (sql_enca.GetError() == null) {
            ResultSet rs_enca = sql_enca.GetResultado();
            while (rs_enca.next()) {
                id_enca = rs_enca.getInt("id");
            }
        } else {
            System.out.println("");
            System.out.println("QQuery error: ");
            System.out.println(str_enca);
            System.out.println("");
        }
        
        
        // Saving counts as successful only if the header was found. Each failed day insert later
        // clears this flag.
        boolean guardado = id_enca > 0;
        // The inclusive bound gives the last day its own row, the one that carries the checkout
        // flag.
        while(desde.compareTo(hasta)<=0) {
            Recursos.SumarDiasFecha(desde, 1);
            if (id_enca > 0) {
                String deta = "Insert Into hotel_deta_habitaciones (id_enca_reservacion, id_edificio, edificio, id_nivel, nivel, id_tipo_habitacion, tipo_habitacion, num_habitacion, id_num_habitacion, id_tarifa, tarifa, fecha, dia_checkout)values ('" + id_enca + "', ?, ? , ?, ? , ?, ? , ?, ?, '0', '', ";
                String checkOut = "";
                // Only the row dated hasta gets dia_checkout 1. The availability query ignores
                // such rows, so the room can be booked again from that day.
                if(desde.compareTo(hasta)==0){
                    checkOut = "1";
                }else{
                    checkOut = "0";
                }
                deta += "'" + Recursos.FechasDateToStringFormatoMySQL(desde) + "', " + checkOut + " )";
                boolean ejecutado;
                // Binds the building, level, type and room values that the last successful check
                // stored in the hidden fields.
                try (PreparedStatement ps_deta = con.getConnection().prepareStatement(deta)) {
                    ps_deta.setString(1, txt_edificio_id.getText());
                    ps_deta.setString(2, txt_edificio.getText());
                    ps_deta.setString(3, txt_nivel_id.getText());
                    ps_deta.setString(4, txt_nivel.getText());
                    ps_deta.setString(5, txt_tipo_habitacion_id.getText());
                    ps_deta.setString(6, txt_tipo_habitacion.getText());
                    ps_deta.setString(7, txt_habitacion.getText());
                    ps_deta.setString(8, txt_habitacion_id.getText());
                    ps_deta.executeUpdate();
                    ejecutado = true;
                } catch (SQLException e) {
                    ejecutado = false;
                }
                // A failed insert is reported and prevents the success message.
                if (!ejecutado) {
                    guardado = false;
                    System.out.println("Error QQuery: ");
                    System.out.println(deta);
                }
            }
            // Moves to the next day. The loop ends once desde passes hasta.
            desde = Recursos.SumarDiasFecha(desde, 1);
        }
        
        // Closed only after every day's insert has been attempted, because all of them share this
        // connection.
        con.desconectar();
        
        // Once every day is saved, the message is shown and the window closed.
        if (guardado) {
            notificacion.aceptar("Mantenimiento ingresado con exito", "/imagenes/accept.png");
            // If guardado is false, no success message appears and the window stays open.
            Stage stage = (Stage) btn_salir.getScene().getWindow();
            stage.close();
        }

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes only this window, without writing anything.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }


    /**
     * Called by the opening controller to hand in its own reference.
     */
    void recibecontrolador(hotel_habitaciones_mantenimiento aThis) {
        hhm = aThis;
    }
    
}
