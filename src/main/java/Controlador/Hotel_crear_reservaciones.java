/*
 * Runs a JavaFX screen that walks a user through creating a hotel reservation across the tabs of
 * tab_todas. initialize sets both date pickers to today and builds the Idioma translator. It then
 * installs name-based converters on three ComboBoxes, fills them through JPA DAOs, and finally
 * translates the labels and sets the button icons. The availability and client handlers check
 * their input, enable the next tab and select it by position. The two client searches open a modal
 * search window that is handed this controller and a tag, and recibeCliente and
 * recibeClienteFactura load a client by id into the holder and invoice fields. Each database
 * method opens and closes its own EntityManagerFactory, so no persistence state outlives a call.
 */
package Controlador;

import DAO.ClientesDao;
import DAO.EdificiosDao;
import DAO.HabitacionesTipoDao;
import DAO.HotelTarifasDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.Clientes;
import dratenix.Edificios;
import dratenix.HabitacionesTipo;
import dratenix.HotelTarifas;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class Hotel_crear_reservaciones implements Initializable {

    @FXML
    private Label lbl_tpohabitacion;
    private Label lbl_combrobardisponibilidad;
    @FXML
    private Label lbl_entrada;
    @FXML
    private DatePicker pck_entrada;
    @FXML
    private Label lbl_salida;
    @FXML
    private DatePicker pck_salida;
    @FXML
    private Label lbl_adultos;
    @FXML
    private TextField txt_adultos;
    @FXML
    private Label lbl_ninos;
    @FXML
    private TextField txt_ninos;
    @FXML
    private Label lbl_jubilados;
    @FXML
    private TextField txt_jubilados;
    private Button btn_verificardisponibilidad;
    private Button btn_cancelardisponibilidad;
    @FXML
    private Button btn_cancelarcliente;
    @FXML
    private Button btn_regresaradisponibilidad;
    @FXML
    private Button btn_aceptarcliente;
    @FXML
    private Label lbl_tarifa;
    @FXML
    private Label lbl_habitacion;
    @FXML
    private Label lbl_clientes;
    @FXML
    private Label lbl_servicios;
    @FXML
    private Label lbl_clientetitulardelareserva;
    @FXML
    private Label lbl_nombrescliente;
    @FXML
    private TextField txt_nombrescliente;
    @FXML
    private Label lbl_apellidoscliente;
    @FXML
    private TextField txt_apellido1cliente;
    @FXML
    private Label lbl_clientedestinatariodelafactura;
    @FXML
    private Label lbl_nombresfactura;
    @FXML
    private TextField txt_nombresfactura;
    @FXML
    private Label lbl_apellidosfactura;
    @FXML
    private TextField txt_apellidos1factura;
    @FXML
    private Label lbl_edificio;
    @FXML
    private Label lbl_nivel;
    @FXML
    private Button btn_cancelarhabitacion;
    @FXML
    private Button btn_regresarhabitacion;
    @FXML
    private Button btn_continuarhabitacion;
    @FXML
    private Label lbl_total;
    @FXML
    private TextField txt_total;
    @FXML
    private Button btn_agregarservicio;
    @FXML
    private Button btn_eliminarservicio;
    @FXML
    private Button btn_buscarclientefactura;
    @FXML
    private Button btn_mostrartodos;
    @FXML
    private Button btn_buscarcliente;
    @FXML
    private Button btn_finalizar;
    /**
     * These ComboBoxes hold the entity objects themselves, so the selection model returns an
     * entity, while the text shown comes from the converters set in initialize.
     */
    @FXML
    private ComboBox<HabitacionesTipo> cmb_tipohabitacion;
    @FXML
    private ComboBox<HotelTarifas> cmb_tarifa;
    @FXML
    private ComboBox<Edificios> cmb_edificio;
    @FXML
    private ComboBox<?> cmb_servicio;
    @FXML
    private ComboBox<?> cmb_nivel;
    @FXML
    private TableView<?> tabla_habitaciones;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_numero;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_edificionivel;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img1;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img2;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img3;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img4;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img5;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img6;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img7;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img8;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img9;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img10;
    @FXML
    private TableColumn<?, ?> tabla_habitaciones_img11;
    @FXML
    private TableView<?> tabla_servicios;
    @FXML
    private TableColumn<?, ?> tabla_servicios_cantidad;
    @FXML
    private TableColumn<?, ?> tabla_servicios_servicio;
    @FXML
    private TableColumn<?, ?> tabla_servicios_subtotal;
    @FXML
    private TableColumn<?, ?> tabla_servicios_descuento;
    @FXML
    private TableColumn<?, ?> tabla_servicios_total;
    @FXML
    private TableColumn<?, ?> tabla_servicios_comentario;
    @FXML
    private TableView<?> tabla_impuestos;
    @FXML
    private TableColumn<?, ?> tabla_impuestos_impuesto;
    @FXML
    private TableColumn<?, ?> tabla_impuestos_valor;
    /**
     * Translator used by traducir and passed to ClientesDao; it stays null if its constructor
     * failed in initialize.
     */
    Idioma idioma;
    /**
     * Shows the modal validation messages, each paired with an error icon path.
     */
    Notificacion notificacion;
    /**
     * Holds this same instance so the button handlers can pass it to
     * Buscar_cod_nombre.recibir_parametros.
     */
    Hotel_crear_reservaciones obj_hotelCrearReservaciones;
    @FXML
    private TextField txt_cliente_documento;
    @FXML
    private TextField txt_cliente_factura_documento;
    @FXML
    private Label lbl_cliente_documento;
    @FXML
    private Label lbl_cliente_factura_documento;
    @FXML
    private Tab page_cliente;
    @FXML
    private Tab page_habitacion_tarifa;
    @FXML
    private Tab page_servicios;
    @FXML
    private TabPane tab_todas;
    @FXML
    private TextField txt_cliente_id;
    @FXML
    private TextField txt_cliente_factura_id;
    @FXML
    private Button btn_agregar;
    @FXML
    private AnchorPane mainanchor;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Created before anything else because the validation handlers depend on it.
        notificacion = new Notificacion();
        obj_hotelCrearReservaciones = this;
        // Check-in and check-out both start as today, so they are equal until the user changes
        // one.
        pck_entrada.setValue(LocalDate.now());
        pck_salida.setValue(LocalDate.now());
        // Idioma's constructor may throw SQLException; the error is logged and idioma stays null,
        // and traducir below still calls it.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_crear_reservaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Without these converters the ComboBoxes would show each entity's toString instead of its
        // getNombre.
        cmb_tipohabitacion.setConverter(new convertidor_cmbTipoHabitacion());
        cmb_tarifa.setConverter(new convertidor_cmbTarifas());
        cmb_edificio.setConverter(new convertidor_cmbEdificios());
        // A database failure here is logged and the screen still opens, keeping whatever lists
        // were filled before the failure.
        try {
            llenarComboBoxTodos();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_crear_reservaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs last, so the text loaded from the FXML is replaced with the translated text.
        traducir();
    }

    /**
     * Reloads all three ComboBoxes, with the three DAOs sharing one EntityManager.
     */
    private void llenarComboBoxTodos() throws SQLException {
        // Clearing first keeps a repeated call from duplicating entries.
        cmb_tipohabitacion.getItems().clear();
        cmb_tarifa.getItems().clear();
        cmb_edificio.getItems().clear();
        // The factory is built from the named persistence unit with connection properties from
        // SQL.parametros_conexion_silverpos, and it is closed at the end of this method.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao dao = new HabitacionesTipoDao(Manager);
        cmb_tipohabitacion.getItems().addAll(dao.getRegistros());
        HotelTarifasDao daoTarifas = new HotelTarifasDao(Manager);
        cmb_tarifa.getItems().addAll(daoTarifas.getRegistros());
        EdificiosDao daoEdificios = new EdificiosDao(Manager);
        cmb_edificio.getItems().addAll(daoEdificios.getRegistros());
        // The manager is closed before the factory that created it.
        Manager.close();
        Factory.close();
    }

    @FXML
    private void haciendolo_alwalysontop(MouseEvent event) {
    }

    /**
     * Shows a room type by its getNombre, both in the drop-down list and on the button.
     */
    public class convertidor_cmbTipoHabitacion extends StringConverter<HabitacionesTipo> {

        @Override
        public String toString(HabitacionesTipo object) {
            return object.getNombre();
        }

        /**
         * ComboBox calls fromString only when it is editable; this throws
         * UnsupportedOperationException, so the combo has to stay non-editable.
         */
        @Override
        public HabitacionesTipo fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Same pattern for tariffs: display by getNombre, and no conversion back from text.
     */
    public class convertidor_cmbTarifas extends StringConverter<HotelTarifas> {

        @Override
        public String toString(HotelTarifas object) {
            return object.getNombre();
        }

        @Override
        public HotelTarifas fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Same pattern for buildings.
     */
    public class convertidor_cmbEdificios extends StringConverter<Edificios> {

        @Override
        public String toString(Edificios object) {
            return object.getNombre();
        }

        @Override
        public Edificios fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Refreshes only the room type list, using the same open, load and close sequence as
     * llenarComboBoxTodos.
     */
    private void llenarComboBoxTipoHabitacion() throws SQLException {
        cmb_tipohabitacion.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao dao = new HabitacionesTipoDao(Manager);
        cmb_tipohabitacion.getItems().addAll(dao.getRegistros());
        Manager.close();
        Factory.close();
    }

    /**
     * Sets each label, column and button text from a translation key, then sets the button icons;
     * the holder and invoice sections reuse the same keys, such as Nombres and Pellido.
     */
    private void traducir() {
        lbl_adultos.setText(idioma.traducir("Adultos"));
        lbl_clientes.setText(idioma.traducir("Clientes"));
        lbl_entrada.setText(idioma.traducir("CheckIn"));
        lbl_habitacion.setText(idioma.traducir("Habitacion"));
        lbl_jubilados.setText(idioma.traducir("Juvilados"));
        lbl_ninos.setText(idioma.traducir("Ninos"));
        lbl_salida.setText(idioma.traducir("CheckOut"));
        lbl_servicios.setText(idioma.traducir("Servicios"));
        lbl_tarifa.setText(idioma.traducir("Tarifa"));
        lbl_tpohabitacion.setText(idioma.traducir("TipoHabitacion"));
        lbl_apellidoscliente.setText(idioma.traducir("Pellido"));
        lbl_apellidosfactura.setText(idioma.traducir("Pellido"));
        lbl_clientedestinatariodelafactura.setText(idioma.traducir("ClienteDestinatarioFactura"));
        lbl_clientetitulardelareserva.setText(idioma.traducir("ClienteTitularReserva"));
        lbl_edificio.setText(idioma.traducir("Edificio"));
        lbl_nivel.setText(idioma.traducir("Nivel"));
        lbl_nombrescliente.setText(idioma.traducir("Nombres"));
        lbl_nombresfactura.setText(idioma.traducir("Nombres"));
        lbl_total.setText(idioma.traducir("Total"));
        tabla_habitaciones_edificionivel.setText(idioma.traducir("Edificio"));
        tabla_habitaciones_numero.setText(idioma.traducir("Numero"));
        tabla_impuestos_impuesto.setText(idioma.traducir("Impuesto"));
        tabla_impuestos_valor.setText(idioma.traducir("Valor"));
        tabla_servicios_cantidad.setText(idioma.traducir("Cantidad"));
        tabla_servicios_comentario.setText(idioma.traducir("Observacion"));
        tabla_servicios_descuento.setText(idioma.traducir("Descuento"));
        tabla_servicios_servicio.setText(idioma.traducir("Servicio"));
        tabla_servicios_subtotal.setText(idioma.traducir("Subtotal"));
        tabla_servicios_total.setText(idioma.traducir("Total"));
        btn_aceptarcliente.setText(idioma.traducir("AceptarContinuar"));
        btn_cancelarcliente.setText(idioma.traducir("Cancelar"));
        btn_mostrartodos.setText(idioma.traducir("MostrarTodos"));
        btn_buscarclientefactura.setText(idioma.traducir("Buscar"));
        btn_buscarcliente.setText(idioma.traducir("Buscar"));
        btn_cancelarhabitacion.setText(idioma.traducir("Cancelar"));
        btn_continuarhabitacion.setText(idioma.traducir("AceptarContinuar"));
        btn_regresaradisponibilidad.setText(idioma.traducir("Regresar"));
        btn_regresarhabitacion.setText(idioma.traducir("Regresar"));

        // Icons are read from the classpath under /imagenes; a missing file makes
        // getResourceAsStream return null, which the Image constructor rejects.
        btn_cancelarcliente.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        btn_cancelarhabitacion.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        btn_aceptarcliente.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        btn_continuarhabitacion.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        btn_regresaradisponibilidad.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/regresar24.png"))));
        btn_regresarhabitacion.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/regresar24.png"))));
        btn_agregarservicio.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/plus16.png"))));
        btn_eliminarservicio.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_buscarclientefactura.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarcliente.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_cancelarcliente.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
    }

    /**
     * Validates the availability step, then opens the client tab.
     */
    private void btn_verificardisponibilidad(ActionEvent event) {
        if (cmb_tipohabitacion.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un tipo de habitación", "/imagenes/error.png");
            cmb_tipohabitacion.requestFocus();
            return;
        }
        // Only emptiness is tested, so any non-empty text, including 0, passes; children and
        // retirees are optional.
        if (txt_adultos.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar al menos un adulto", "/imagenes/error.png");
            txt_adultos.requestFocus();
            return;
        }
        // The tab is enabled before it is selected, and select(1) picks by position, so reordering
        // the tabs changes which one opens.
        page_cliente.setDisable(false);
        tab_todas.getSelectionModel().select(1);
    }

    @FXML
    private void btn_buscarcliente(ActionEvent event) throws IOException, SQLException {//Permite buscar
        // The holder fields are cleared first, so if no client is delivered afterwards,
        // txt_cliente_id stays empty and btn_aceptarcliente refuses to continue.
        txt_nombrescliente.setText("");
        txt_apellido1cliente.setText("");
        txt_cliente_documento.setText("");
        txt_cliente_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // An FXMLLoader instance is used instead of the static load so that getController can
        // return the search window's controller afterwards.
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        // The tag cliente is what separates this search from the invoice search, which passes
        // clienteFactura with the same table and columns.
        bc.recibir_parametros("clientes", "id", "nombre", obj_hotelCrearReservaciones, "cliente");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // Modality has to be set before show; APPLICATION_MODAL blocks input to the other windows
        // while the search is open, although show itself returns at once.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_buscarclientefactura(ActionEvent event) throws IOException, SQLException {//Permite buscar
        // Clears only the invoice fields and leaves the chosen holder as it is.
        txt_nombresfactura.setText("");
        txt_apellidos1factura.setText("");
        txt_cliente_factura_documento.setText("");
        txt_cliente_factura_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();

        // Same table, columns and caller as the holder search; only the tag differs.
        bc.recibir_parametros("clientes", "id", "nombre", obj_hotelCrearReservaciones, "clienteFactura");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    // El cliente titular también se toma como destinatario de la factura
    void recibeCliente(String id, String nombre) throws SQLException {
        // The id text must parse as an Integer, or Integer.valueOf throws NumberFormatException
        // before any field changes; the client found fills both the holder and invoice fields.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ClientesDao dao = new ClientesDao(Manager, idioma);
        Clientes cliente = dao.findById(Integer.valueOf(id));
        txt_nombrescliente.setText(cliente.getNombre());
        // Surnames are joined with one space, so Pérez and Gómez give Pérez Gómez; a null second
        // surname appears as the text null.
        txt_apellido1cliente.setText(cliente.getPrimerApellido() + " " + cliente.getSegundoApellido());
        txt_cliente_documento.setText(cliente.getNumDoc());
        txt_cliente_id.setText(cliente.getId().toString());

        // Because the same values go into the invoice fields, picking only a holder already passes
        // both checks in btn_aceptarcliente, and a later invoice search overwrites just these four
        // fields.
        txt_nombresfactura.setText(cliente.getNombre());
        txt_apellidos1factura.setText(cliente.getPrimerApellido() + " " + cliente.getSegundoApellido());
        txt_cliente_factura_documento.setText(cliente.getNumDoc());
        txt_cliente_factura_id.setText(cliente.getId().toString());

        Manager.close();
        Factory.close();
    }

    void recibeClienteFactura(String id, String nombre) throws SQLException {
        // Fills only the invoice fields, using the same parsing and lookup as recibeCliente, so
        // the holder stays unchanged.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ClientesDao dao = new ClientesDao(Manager, idioma);
        Clientes cliente = dao.findById(Integer.valueOf(id));
        txt_cliente_factura_id.setText(cliente.getId().toString());
        txt_nombresfactura.setText(cliente.getNombre());
        txt_apellidos1factura.setText(cliente.getPrimerApellido() + " " + cliente.getSegundoApellido());
        txt_cliente_factura_documento.setText(cliente.getNumDoc());
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_aceptarcliente(ActionEvent event) {

        // The holder is checked before the invoice recipient, so when both are empty only the
        // holder message appears and focus goes to its search button.
        if (txt_cliente_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un cliente", "/imagenes/error.png");
            btn_buscarcliente.requestFocus();
            return;
        }
        if (txt_cliente_factura_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar a quien será dirigida la factura", "/imagenes/error.png");
            btn_buscarclientefactura.requestFocus();
            return;
        }
        // Same enable-then-select pattern as the availability step, this time opening position 2.
        page_habitacion_tarifa.setDisable(false);
        tab_todas.getSelectionModel().select(2);
    }

    @FXML
    private void mantenimiento_tipohabitacion(MouseEvent event) {
        // Opens the room maintenance window as a separate, non-modal stage; an IOException is only
        // printed.
        Parent root = null;
        try {
            root = FXMLLoader.load(getClass().getResource("/FXML/hotel_mantenimiento_habitaciones.fxml"));
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        Stage stage2 = new Stage();

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("::.");
        stage2.show();
        stage2.setMaximized(false);
    }

    /**
     * Unlike the other maintenance windows, the client window is application modal and has no
     * title.
     */
    @FXML
    private void mentenimiento_clientes(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_clientes.fxml").openStream());

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same non-modal pattern, for the tariff window.
     */
    @FXML
    private void mantenimiento_tarifas(MouseEvent event) {
        Parent root = null;
        try {
            root = FXMLLoader.load(getClass().getResource("/FXML/hotel_crear_tarifas.fxml"));
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        Stage stage2 = new Stage();

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("::.");
        stage2.show();
        stage2.setMaximized(false);
    }

    /**
     * Same non-modal pattern, for the room creation window.
     */
    @FXML
    private void mantenimiento_crearhabitaciones(MouseEvent event) {
        Parent root = null;
        try {
            root = FXMLLoader.load(getClass().getResource("/FXML/hotel_crear_habitaciones.fxml"));
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        Stage stage2 = new Stage();

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("::.");
        stage2.show();
        stage2.setMaximized(false);
    }

    /**
     * Same non-modal pattern, for the services window.
     */
    @FXML
    private void mantenimiento_servicios(MouseEvent event) {
        Parent root = null;
        try {
            root = FXMLLoader.load(getClass().getResource("/FXML/hotel_crear_servicios.fxml"));
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        Stage stage2 = new Stage();

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("::.");
        stage2.show();
        stage2.setMaximized(false);
    }



    /**
     * This handler and tipohabitacionlinea below clear and set the underline on lbl_tpohabitacion;
     * neither reads its event.
     */
    @FXML
    private void tipohabitacionunlinea(MouseEvent event) {
        lbl_tpohabitacion.setUnderline(false);
    }

    @FXML
    private void tipohabitacionlinea(MouseEvent event) {
        lbl_tpohabitacion.setUnderline(true);
    }

    @FXML
    private void btn_cancelarreserva(ActionEvent event) {
    }

    @FXML
    private void btn_regresaradisponibilidad(ActionEvent event) {
    }

    

    /**
     * Same pairing for lbl_tarifa; the habitaciones, clientes and servicios pairs below do the
     * same for their own labels.
     */
    @FXML
    private void tarifa_unline(MouseEvent event) {
        lbl_tarifa.setUnderline(false);
    }

    @FXML
    private void tarifa_line(MouseEvent event) {
        lbl_tarifa.setUnderline(true);
    }

    @FXML
    private void habitaciones_unline(MouseEvent event) {
        lbl_habitacion.setUnderline(false);
    }

    @FXML
    private void habitaciones_line(MouseEvent event) {
        lbl_habitacion.setUnderline(true);
    }

    @FXML
    private void clientes_unline(MouseEvent event) {
        lbl_clientes.setUnderline(false);
    }

    @FXML
    private void clientes_line(MouseEvent event) {
        lbl_clientes.setUnderline(true);
    }

    /**
     * Clears the underline on lbl_servicios, undoing servicios_line.
     */
    @FXML
    private void servicios_unline(MouseEvent event) {
        lbl_servicios.setUnderline(false);
    }

    @FXML
    private void servicios_line(MouseEvent event) {
        lbl_servicios.setUnderline(true);
    }

    @FXML
    private void btn_cancelarhabitacion(ActionEvent event) {
    }

    @FXML
    private void btn_regresarhabitacion(ActionEvent event) {
    }

    @FXML
    private void btn_continuarhabitacion(ActionEvent event) {
    }

    @FXML
    private void btn_agregarservicio(ActionEvent event) {
    }

    @FXML
    private void btn_eliminarservicio(ActionEvent event) {
    }

   

    @FXML
    private void btn_mostrartodos(ActionEvent event) {
    }

    

    @FXML
    private void btn_finalizar(ActionEvent event) {
    }

}
