/*
 * Books an appointment in a modal JavaFX form: the user picks a client by phone or search dialog,
 * a server from the active users, up to four services through item-search dialogs, a date, a note,
 * and one or more free hour slots. Choosing a server or changing the date rebuilds the hour grid
 * from the base hour list, then marks the slots already booked for that date and server from
 * hist_citas joined with hist_citas_deta. Saving validates the form, inserts one hist_citas
 * header, looks up its id, inserts one detail row per ticked hour and finally writes the start and
 * end hours back onto the header. Nearly every handler goes through pos_citas.getPos(), so
 * recibe_datos or setPos_citas must run before the user acts. recibe_busqueda_plu,
 * recibe_datos_cliente and recibe_nuevo_ciente set the service slots and the client fields from
 * outside this controller.
 */
package Controlador;

import DALVOVIO.HistCitasDao;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion_hist;

public class pos_nueva_cita implements Initializable {

    @FXML
    private Label lbl_cliente;
    @FXML
    private TextField txt_cliente;
    @FXML
    private Button btn_buscar_cliente;
    @FXML
    private Label lbl_server;
    @FXML
    private TextField txt_server;
    private Label lbl_codigio;
    @FXML
    private TextField txt_codigo_server;
    @FXML
    private Button btn_buscar_server;
    /**
     * Parent controller; it also gives access to the shared POS object (translation, dialogs,
     * cursors, current user) through getPos().
     */
    private pos_citas pos_citas;
    @FXML
    private Button cmd_cerrar;
    @FXML
    private Label lbl_codigo;
    @FXML
    private Label lbl_telefono;
    @FXML
    private TextField txt_telefono;
    @FXML
    private Label lbl_servicios;
    @FXML
    private Button btn_getplu1;
    @FXML
    private TextField txt_servicio1;
    @FXML
    private Button btn_getplu4;
    @FXML
    private TextField txt_servicio4;
    @FXML
    private Button btn_getplu2;
    @FXML
    private TextField txt_servicio2;
    @FXML
    private Button btn_getplu3;
    @FXML
    private TextField txt_servicio3;
    @FXML
    private Label lbl_observacion;
    @FXML
    private TextField txt_observacion;
    /**
     * Ids of the chosen client and server; an empty string means none has been chosen yet, and
     * pck_fecha uses an empty idserver to decide whether to load bookings.
     */
    private String idcliente = "";
    private String idserver = "";
    @FXML
    private Label lbl_hora;
    @FXML
    private Label lbl_servicio;
    @FXML
    private Label lbl_nota;
    @FXML
    private DatePicker pck_fecha;
    @FXML
    private Label lbl_fecha;
    @FXML
    private ScrollPane scrollpanem;
    @FXML
    private VBox vboxm;
    @FXML
    private Button cmd_guardar;

    /**
     * desde, hasta and primero are fields rather than locals because cmd_guardar assigns them
     * inside a forEach lambda, and Java lambdas cannot reassign local variables.
     */
    private String desde = "";
    private String hasta = "";
    private boolean primero=true;
    /**
     * Column widths for the hour grid rows; each label gets the same value as its preferred and
     * minimum width, so the columns line up from row to row and do not shrink.
     */
    final double Hora_ancho = 61;
    final double Cliente_ancho = 206;
    final double Servicio_ancho = 279;
    final double Nota_ancho = 410;
    final String color1 = "white";
    final String color2 = "#eceff1";
    /**
     * Alternates the row shade between color1 and color2; it is not reset when the grid is
     * rebuilt, so the first row's shade depends on how many rows earlier rebuilds produced.
     */
    private boolean color = false;
    /**
     * The four service slots; null means the slot is empty, and cmd_guardar writes an empty slot
     * as '0'.
     */
    private Plus plu1 = null;
    private Plus plu2 = null;
    private Plus plu3 = null;
    private Plus plu4 = null;

    String servicio="";
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_buscar_cliente.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search26.png"))));
        cmd_cerrar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit32_black.png"))));
        btn_buscar_server.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search26.png"))));
        cmd_guardar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/save_32px.png"))));

        // Asks for focus on the phone field when the form opens.
        txt_telefono.requestFocus();
        
        try {
            // Defaults the date picker to the business date; if reading or parsing it fails the
            // error is logged and the picker stays empty.
            pck_fecha.setValue(FECHAS.toLocalDate(FECHAS.FechaNegocioDate()));
        } catch (SQLException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_hist_transacciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public pos_citas getPos_citas() {
        return pos_citas;
    }

    public void setPos_citas(pos_citas pos_citas) {
        this.pos_citas = pos_citas;
    }

    @FXML
    private void btn_buscar_cliente(ActionEvent event) throws IOException, SQLException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
        buscar_cliente_citas controller = (buscar_cliente_citas) loader.getController();
        controller.recibe_datos(this);
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    @FXML
    private void btn_buscar_server(ActionEvent event) throws IOException, SQLException {
        // Lists only active users with id above 0, a name that is neither empty nor a single
        // space, and an id other than 1000; the employee code comes back in the tipo field of
        // Idnombre.
        Idnombre server = pos_citas.getPos().utiliti.GetUsuario_activos_todos("SELECT id,nombres as nombre,codigo_empleado as tipo FROM silverpos.usuarios where activo=1 and id>0 and nombres<>\"\" and nombres <>\" \" and id<>1000");
        // A null result leaves the current server unchanged; otherwise the hour grid is rebuilt
        // for the new server and the selected date.
        if (server != null) {
            txt_codigo_server.setText(server.getTipo());
            txt_server.setText(server.getNombre());
            idserver = server.getId();
            rellenar_citas();
        }
    }

    /**
     * Stores the parent controller and sets the label texts through the translator; the server
     * label instead uses a name read from the POS configuration variables.
     */
    void recibe_datos(pos_citas citas) {
        pos_citas = citas;
        lbl_cliente.setText(citas.getPos().idioma.traducir("Cliente"));
        lbl_server.setText(citas.getPos().posO.getCursores().getVariables().var.getReciboNombreMesero());
        lbl_codigo.setText(citas.getPos().idioma.traducir("Codigo"));
        lbl_observacion.setText(citas.getPos().idioma.traducir("Observacion"));

        lbl_hora.setText(citas.getPos().idioma.traducir("Hora"));
        lbl_cliente.setText(citas.getPos().idioma.traducir("Cliente"));
        lbl_servicio.setText(citas.getPos().idioma.traducir("Servicio"));
        lbl_nota.setText(citas.getPos().idioma.traducir("Observacion"));
        lbl_fecha.setText(citas.getPos().idioma.traducir("Fecha"));

    }

    @FXML
    private void cmd_cerrar(ActionEvent event) {
        Stage stage = (Stage) cmd_cerrar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_getplu1(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item controller = (pos_search_item) loader.getController();
        controller.recibe_datos_pos_nueva_cita(this, 1, pos_citas.getPos());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

        if (plu1 != null) {
            txt_servicio1.setText(plu1.getNombreCorto());
        } else {
            txt_servicio1.setText("");
            System.out.println("plu1 era nullo...");
        }
    }

    @FXML
    private void btn_getplu2(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item controller = (pos_search_item) loader.getController();
        controller.recibe_datos_pos_nueva_cita(this, 2, pos_citas.getPos());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

        if (plu2 != null) {
            txt_servicio2.setText(plu2.getNombreCorto());
        } else {
            txt_servicio2.setText("");
        }

    }

    @FXML
    private void btn_getplu4(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item controller = (pos_search_item) loader.getController();
        controller.recibe_datos_pos_nueva_cita(this, 4, pos_citas.getPos());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

        if (plu4 != null) {
            txt_servicio4.setText(plu4.getNombreCorto());
        } else {
            txt_servicio4.setText("");
        }
    }

    @FXML
    private void btn_getplu3(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item controller = (pos_search_item) loader.getController();
        controller.recibe_datos_pos_nueva_cita(this, 3, pos_citas.getPos());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

        if (plu3 != null) {
            txt_servicio3.setText(plu3.getNombreCorto());
        } else {
            txt_servicio3.setText("");
        }

    }

    @FXML
    private void get_phone_number(MouseEvent event) throws IOException, SQLException {
        int totaldigitos = Integer.valueOf(SQL.get_valor_variable("13"));

        String numero = "";
        numero = pos_citas.getPos().utiliti.CapturanumeroEnteroTitulo(pos_citas.getPos().idioma.traducir("Telefono") + " :");

        // An empty answer from the prompt leaves the form as it was. With a required count of 10,
        // a 9-digit entry shows Muy_pocos_numeros, an 11-digit entry shows Demaciados_numeros, and
        // only a 10-digit entry goes on to the lookup.
        if (!numero.isEmpty()) {
            Idioma idioma = pos_citas.getPos().idioma;
            if (numero.length() > totaldigitos) {
                String mensaje = idioma.traducir("Demaciados_numeros");
                pos_citas.getPos().utiliti.MensajeError(mensaje);
                return;
            } else if (numero.length() < totaldigitos) {
                String mensaje = idioma.traducir("Muy_pocos_numeros");
                pos_citas.getPos().utiliti.MensajeError(mensaje);
                return;
            } else {
                txt_telefono.setText(numero);
                Idnombre cliente = SQL.getCliente(numero);
                // SQL.getCliente signals no match with an empty name; the user is then asked
                // whether to create the client, and only the answer SI (any case) opens the
                // new-client dialog.
                if (cliente.getNombre().isEmpty()) {
                    String respuesta = pos_citas.getPos().utiliti.Pregunta_Mensaje(
                            pos_citas.getPos().idioma.traducir("Cliente_no_encontrado")
                            + " " + pos_citas.getPos().idioma.traducir("con")
                            + " " + pos_citas.getPos().idioma.traducir("Telefono")
                            + " " + numero + " \n" + pos_citas.getPos().idioma.traducir("Desea_crearlo_pregunta"));

                    if (respuesta.equalsIgnoreCase("SI")) {
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_nuevo_cliente_citas.fxml").openStream());
                        pos_nuevo_cliente_citas controller = (pos_nuevo_cliente_citas) loader.getController();
                        controller.recibe_datos_pos_nueva_cita(this, numero);
                        Stage stage2 = new Stage();
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.alwaysOnTopProperty();
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        // In JavaFX, onCloseRequest fires only when the window is asked to close
                        // from outside, not when code calls close(); any SQLException from the
                        // refresh is discarded.
                        stage2.setOnCloseRequest((ev) -> {
                            try {
                                SQL.actualiza_en_hist_clientes();
                            } catch (SQLException e) {
                            }
                        });
                        stage2.showAndWait();

                    } else {
                        // On refusal the phone and client fields and idcliente are cleared,
                        // undoing the phone set just above.
                        txt_cliente.setText("");
                        txt_telefono.setText("");
                        idcliente = "";
                    }

                } else {
                    txt_cliente.setText(cliente.getNombre());
                    idcliente = cliente.getId();
                }

            }
        }
    }

    /**
     * Sets the client fields; the parameter order is id, name, phone, unlike recibe_nuevo_ciente.
     */
    void recibe_datos_cliente(String id, String nombre, String telefono) {
        idcliente = id;
        txt_cliente.setText(nombre);
        txt_telefono.setText(telefono);
    }

    /**
     * Rebuilds an empty grid first, so each booked hour returned by the query can then be written
     * into its matching row.
     */
    private void rellenar_citas() throws SQLException {

        llenando_citas_base();
        String xfecha = FECHAS.convierte_a_fecha_mysql(pck_fecha);

        // Each joined row is one booked hour of one appointment, so an appointment spanning three
        // hours yields three rows with the same header data.
        String consultasql = "SELECT * FROM silverpos_hist.hist_citas e  inner join  silverpos_hist.hist_citas_deta d  on (e.id = d.id_enca) where e.fecha_negocio='" + xfecha + "' and e.id_server='" + idserver + "'";
        conexion_hist con = new conexion_hist();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                // Rewinds the cursor so the loop reads every row from the start, wherever the
                // wrapper left it.
                rs2.beforeFirst();
                while (rs2.next()) {
                    String xcliente = rs2.getString("nombre_cliente");
                    String xservice = "";
                    // A plu column holding "0" means an empty slot, matching what cmd_guardar
                    // writes. Names are joined with " - ": plu1 = A, plu2 = 0, plu3 = C, plu4 = 0
                    // gives "A - C".
                    if (!rs2.getString("plu1").equalsIgnoreCase("0")) {
                        xservice += pos_citas.getPos().getPosO().getCursores().GetPlu(Integer.valueOf(rs2.getString("plu1"))).getNombreCorto();
                    }

                    if (!rs2.getString("plu2").equalsIgnoreCase("0")) {
                        xservice += " - ";
                        xservice += pos_citas.getPos().getPosO().getCursores().GetPlu(Integer.valueOf(rs2.getString("plu2"))).getNombreCorto();
                    }

                    if (!rs2.getString("plu3").equalsIgnoreCase("0")) {
                        xservice += " - ";
                        xservice += pos_citas.getPos().getPosO().getCursores().GetPlu(Integer.valueOf(rs2.getString("plu3"))).getNombreCorto();
                    }

                    if (!rs2.getString("plu4").equalsIgnoreCase("0")) {
                        xservice += " - ";
                        xservice += pos_citas.getPos().getPosO().getCursores().GetPlu(Integer.valueOf(rs2.getString("plu4"))).getNombreCorto();
                    }

                    String xnote = rs2.getString("observacion");
                    String idhora = rs2.getString("id_hora");
                    String xidenca = rs2.getString("id");
                    rellenar_linea(idhora, xcliente, xservice, xnote, xidenca);
                }

                rs2.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
    }

    @FXML
    private void adding_note(MouseEvent event) throws IOException {
        String nota = "";
        nota = pos_citas.getPos().utiliti.CapturaTextoTitulo(pos_citas.getPos().idioma.traducir("Observacion") + " :");

        if (!nota.isEmpty()) {
            txt_observacion.setText(nota);
        }

    }

    // Escapes text typed by the user before placing it inside a quoted SQL literal
    private static String escapar_sql(String texto) {
        // Backslashes are doubled and single quotes are doubled: O'Neil becomes O''Neil and a\b
        // becomes a\\b.
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    @FXML
    private void cmd_guardar(ActionEvent event) throws SQLException, ParseException {

        String xfecha = FECHAS.convierte_a_fecha_mysql(pck_fecha);

        if (txt_cliente.getText().isEmpty()) {
            pos_citas.getPos().utiliti.MensajeError(pos_citas.getPos().idioma.traducir("Cliente") + " ?");
            return;
        }

        if (txt_server.getText().isEmpty()) {
            pos_citas.getPos().utiliti.MensajeError(pos_citas.getPos().getPosO().getCursores().getVariables().var.getReciboNombreMesero() + " ?");
            return;
        }

        if (plu1 == null && plu2 == null && plu3 == null && plu4 == null) {
            pos_citas.getPos().utiliti.MensajeError(pos_citas.getPos().idioma.traducir("Servicio") + " ?");
            return;
        }

        ArrayList<Idnombre> ListHoras = new ArrayList<>();

        // Collect the selected hours that are not already taken
        vboxm.getChildren().forEach((row) -> {
            HBox hbox = (HBox) row;
            Label lhora = (Label) hbox.getChildren().get(1);
            String id = row.getId();

            // Booked rows have their check box disabled by rellenar_linea, so only free rows are
            // collected; each entry keeps the base hour id from the row id and the hour text from
            // the label at index 1, in grid order.
            if (!hbox.getChildren().get(0).isDisable()) {
                CheckBox box = (CheckBox) hbox.getChildren().get(0);
                if (box.isSelected()) {
                    Idnombre reg = new Idnombre();
                    reg.setId(id);
                    reg.setNombre(lhora.getText());
                    ListHoras.add(reg);

                }
            }

        });

        if (ListHoras.isEmpty()) {
            pos_citas.getPos().utiliti.MensajeError(pos_citas.getPos().idioma.traducir("Hora") + " ?");
            return;
        }

        String sql = "insert into hist_citas (idcliente,nombre_cliente,telefono_cliente,id_server,id_user_creo,fecha_negocio,observacion,plu1,plu2,plu3,plu4)";
        sql += "values (";
        sql += "'" + idcliente + "',";
        sql += "'" + escapar_sql(txt_cliente.getText().trim()) + "',";
        sql += "'" + escapar_sql(txt_telefono.getText().trim()) + "',";
        sql += "'" + idserver + "',";
        sql += "'" + pos_citas.getPos().posO.getUsuario().getId().toString() + "',";
        sql += "'" + xfecha + "',";
        sql += "'" + escapar_sql(txt_observacion.getText().trim()) + "',";
        // Empty slots are stored as '0' so that rellenar_citas can tell them apart from a real
        // service id.
        if (plu1 != null) {
            sql += "'" + plu1.getId().toString() + "',";
        } else {
            sql += "'0',";
        }
        if (plu2 != null) {
            sql += "'" + plu2.getId().toString() + "',";
        } else {
            sql += "'0',";
        }
        if (plu3 != null) {
            sql += "'" + plu3.getId().toString() + "',";
        } else {
            sql += "'0',";
        }
        if (plu4 != null) {
            sql += "'" + plu4.getId().toString() + "')";
        } else {
            sql += "'0')";
        }

        // The header must exist before the details, because each detail row refers to the header
        // id fetched next by client id.
        SQL.EjecucionHIST(sql);

        String xidEnca = SQL.Get_id_enca_citas(idcliente);
        
        // The first selected hour is the start; the end is the hour
        // that follows the last selected one
        primero=true;
        // Every ticked hour gets its own detail row, while the header only records the first hour
        // and the hour after the last. With rows "09:00", "09:30" and "10:00" ticked, desde is
        // "09:00" and hasta is what getnexthora returns for the "10:00" row; if that call fails,
        // hasta stays "10:00".
        ListHoras.forEach((hora) -> {
            
            if (primero){
                desde=hora.getNombre();
                primero=false;
            }
            
            String sqlh = "insert into hist_citas_deta (id_enca,id_hora) values (";
            sqlh += "'" + xidEnca + "','" + hora.getId() + "')";
            SQL.EjecucionHIST(sqlh);
            
            hasta = hora.getNombre();
            
            // Compares references to find the list's last element, which works because each
            // Idnombre in ListHoras is a distinct object.
            if (hora == ListHoras.get(ListHoras.size() - 1)){
                try {
                   hasta = SQL.getnexthora(hora.getId(),hasta);
                } catch (SQLException ex) {
                    Logger.getLogger(pos_nueva_cita.class.getName()).log(Level.SEVERE, null, ex);
                }
                }
        });
        
        
        String sqle = "update hist_citas set hora_desde='" + desde + "', hora_fin='" + hasta + "' where id='" + xidEnca + "';";
        SQL.EjecucionHIST(sqle);
        
        // Reports success and then closes the form.
        pos_citas.getPos().utiliti.MensajeOkay(pos_citas.getPos().idioma.traducir("Registro") + " " + pos_citas.getPos().idioma.traducir("Ingresado_con_exito"));
        Stage stage = (Stage) cmd_cerrar.getScene().getWindow();
        stage.close();
    }

    private void llenando_citas_base() throws SQLException {
        // Clears the grid and adds one HBox per base hour, with the base hour id as the row id.
        // Children are, in order, the check box, hour, client, service and note; cmd_guardar and
        // rellenar_linea read them by these positions, so changing the order breaks both.
        vboxm.getChildren().clear();
        ArrayList<Idnombre> Lhoras = new ArrayList<>();
        Lhoras = SQL.getHoras_base_citas();

        Lhoras.forEach((hora) -> {
            Insets insetLabels = new Insets(6, 2, 2, 0);
            Insets insethbox = new Insets(3, 0, 0, 0);
            HBox hbox = new HBox();
            hbox.setId(hora.getId());
            hbox.setDisable(false);
            hbox.setPadding(insethbox);
            CheckBox box = new CheckBox();
            box.setPadding(new Insets(2, 0, 2, 7));
            box.getStylesheets().add("styles/pos.css");
            box.setId("");

            asignar_funcionamiento(box);
            hbox.getChildren().add(box);

            Label lbl_hora = new Label();
            lbl_hora.setText(hora.getNombre());
            lbl_hora.setPadding(insetLabels);
            lbl_hora.setPrefWidth(Hora_ancho);
            lbl_hora.setMinWidth(Hora_ancho);
            if (color) {
                lbl_hora.setStyle("-fx-background-color:" + color1 + ";");
            } else {
                lbl_hora.setStyle("-fx-background-color:" + color2 + ";");
            }
            hbox.getChildren().add(lbl_hora);

            Label lbl_cliente = new Label();
            lbl_cliente.setText("");
            lbl_cliente.setPadding(insetLabels);
            if (color) {
                lbl_cliente.setStyle("-fx-background-color:" + color1 + ";");
            } else {
                lbl_cliente.setStyle("-fx-background-color:" + color2 + ";");
            }
            lbl_cliente.setPrefWidth(Cliente_ancho);
            lbl_cliente.setMinWidth(Cliente_ancho);
            hbox.getChildren().add(lbl_cliente);

            Label lbl_servicio = new Label();
            lbl_servicio.setText("");
            lbl_servicio.setPadding(insetLabels);
            if (color) {
                lbl_servicio.setStyle("-fx-background-color:" + color1 + ";");
            } else {
                lbl_servicio.setStyle("-fx-background-color:" + color2 + ";");
            }
            lbl_servicio.setPrefWidth(Servicio_ancho);
            lbl_servicio.setMinWidth(Servicio_ancho);
            hbox.getChildren().add(lbl_servicio);

            Label lbl_nota = new Label();
            lbl_nota.setText("");
            lbl_nota.setPadding(insetLabels);
            if (color) {
                lbl_nota.setStyle("-fx-background-color:" + color1 + ";");
            } else {
                lbl_nota.setStyle("-fx-background-color:" + color2 + ";");
            }
            lbl_nota.setPrefWidth(Nota_ancho);
            lbl_nota.setMinWidth(Nota_ancho);
            hbox.getChildren().add(lbl_nota);
            vboxm.getChildren().add(hbox);

            if (color) {
                color = false;
            } else {
                color = true;
            }

        });

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HistCitasDao citas = new HistCitasDao(Manager);
        Manager.close();
        Factory.close();

    }

    private void asignar_funcionamiento(CheckBox box) {

    }

    /**
     * Slots are numbered 1 to 4; any other number is ignored. A null plu empties that slot and its
     * text field.
     */
    void recibe_busqueda_plu(Plus plu, int idplu) {

        if (plu != null) {
            switch (idplu) {
                case 1:
                    plu1 = plu;
                    txt_servicio1.setText(plu.getNombreCorto());
                    break;
                case 2:
                    plu2 = plu;
                    txt_servicio2.setText(plu.getNombreCorto());
                    break;
                case 3:
                    plu3 = plu;
                    txt_servicio3.setText(plu.getNombreCorto());
                    break;
                case 4:
                    plu4 = plu;
                    txt_servicio4.setText(plu.getNombreCorto());
                    break;
            }
        } else {
            switch (idplu) {
                case 1:
                    plu1 = null;
                    txt_servicio1.setText("");
                    break;
                case 2:
                    plu2 = null;
                    txt_servicio2.setText("");
                    break;
                case 3:
                    plu3 = null;
                    txt_servicio3.setText("");
                    break;
                case 4:
                    plu4 = null;
                    txt_servicio4.setText("");
                    break;
            }
        }
    }

    private void rellenar_linea(String idhora, String xcliente, String xservice, String xnote, String idenca) {

        // Rows are matched by comparing the hour id with the row id, ignoring case. A booked row
        // gets its check box ticked and disabled so cmd_guardar skips it, and the client label's
        // id is set to the header id. The return only ends this lambda call; forEach still visits
        // the remaining rows.
        vboxm.getChildren().forEach((row) -> {
            HBox hbox = (HBox) row;
            String id = row.getId();
            CheckBox box = (CheckBox) hbox.getChildren().get(0);
            Label lblcliente = (Label) hbox.getChildren().get(2);
            Label lblservicio = (Label) hbox.getChildren().get(3);
            Label lblnota = (Label) hbox.getChildren().get(4);

            if (idhora.equalsIgnoreCase(id)) {
                box.setDisable(true);
                box.setSelected(true);
                lblcliente.setText(xcliente);
                lblcliente.setId(idenca);
                asignar_funcionamiento_label(lbl_cliente);
                lblservicio.setText(xservice);
                lblnota.setText(xnote);
                return;
            }

        });

    }

    @FXML
    private void pck_fecha(ActionEvent event) throws SQLException {
        // Without a server there is nothing to load, so the grid is emptied instead of rebuilt.
        if (!idserver.isEmpty()) {
            rellenar_citas();
        } else {
            vboxm.getChildren().clear();
        }
    }

    /**
     * Parameter order here is phone, name, id, unlike recibe_datos_cliente.
     */
    void recibe_nuevo_ciente(String telefono, String nombre, String xid) {
        idcliente = xid;
        txt_telefono.setText(telefono);
        txt_cliente.setText(nombre);

    }

    private void asignar_funcionamiento_label(Label label) {
        label.setOnMouseClicked((value) -> {
            
        });
    }
}
