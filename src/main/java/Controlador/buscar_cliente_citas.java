/*
 * Shows every customer in a table that narrows as the user types, and hands the chosen row to
 * whichever screen opened the search. The opener first registers itself through one of the
 * recibe_datos methods. btn_aceptar then checks the appointment, the delivery and the POS
 * references in that order, so the first one set receives the customer. datos holds the loaded
 * rows and filtrados is a live view over it, so reloading datos or changing the predicate in
 * filtrar updates the table without rebinding it. Creating or editing opens a modal form that
 * blocks until it is closed.
 */
package Controlador;

import clases.Idioma;
import clases.rows_buscar_cliente_cita;

import dratenix.Clientes;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;

/**
 * Customer search. From the POS (payment on account, document that asks for a customer, discount
 * for a customer, select customer) the chosen customer goes onto the current order; from a new
 * appointment or a delivery it goes back to that window. New and edit open pos_new_client_ElSalvador,
 * which reloads this list and selects the saved customer.
 */
public class buscar_cliente_citas implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private TextField txt_buscar;
    @FXML
    private Button btn_teclado;
    @FXML
    private TableView<rows_buscar_cliente_cita> tabla;
    @FXML
    private TableColumn<rows_buscar_cliente_cita, String> tabla_codigo;
    @FXML
    private TableColumn<rows_buscar_cliente_cita, String> tabla_nombre;
    @FXML
    private TableColumn<rows_buscar_cliente_cita, String> tabla_telefono;
    @FXML
    private TableColumn<rows_buscar_cliente_cita, String> tabla_documento;
    @FXML
    private TableColumn<rows_buscar_cliente_cita, String> tabla_nit;
    @FXML
    private Button btn_crear;
    @FXML
    private Button btn_editar;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;

    /**
     * Set on each load. initialize uses a fresh Idioma, and a later reload may pass another one.
     */
    private Idioma idioma;
    /**
     * Set by all three receiving methods. btn_teclado does nothing while it is null, and
     * btn_aceptar writes to it only when no appointment or delivery screen is registered.
     */
    private pos pos;
    /**
     * When true, accepting also stores the customer's id as the order's discount customer.
     */
    private boolean descuento;
    private pos_nueva_cita nuevacita;
    private Domicilio_select_cliente domicilio;

    /**
     * Source list of every loaded customer. It is refilled with setAll, so the filtered view stays
     * attached to the same list.
     */
    private final ObservableList<rows_buscar_cliente_cita> datos = FXCollections.observableArrayList();
    /**
     * Live view that the table shows. Its predicate starts by accepting every row, and filtrar
     * replaces it on each search.
     */
    private final FilteredList<rows_buscar_cliente_cita> filtrados = new FilteredList<>(datos, c -> true);

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        tabla_codigo.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getCodigo()));
        tabla_nombre.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getNombre()));
        tabla_telefono.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getTelefono()));
        tabla_documento.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getDocumento()));
        tabla_nit.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getNit()));
        // Binding the table to the view rather than to datos lets filtrar hide rows without
        // discarding the loaded data.
        tabla.setItems(filtrados);
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        btn_crear.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_editar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/editar.png"))));
        btn_teclado.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
        // The list is loaded here, before the opener calls any recibe_datos method. If the query
        // fails, the error is only logged and the table stays empty.
        try {
            cargando_todos_los_clientes(new Idioma());
        } catch (SQLException ex) {
            Logger.getLogger(buscar_cliente_citas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * (Re)loads every customer and the texts; the new-customer form calls it after saving.
     */
    public void cargando_todos_los_clientes(Idioma idioma) throws SQLException {
        this.idioma = idioma;
        lbl_titulo.setText(idioma.traducir("Buscar") + " " + idioma.traducir("Cliente"));
        tabla_codigo.setText(idioma.traducir("Codigo"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        tabla_telefono.setText(idioma.traducir("Telefono"));
        tabla_documento.setText(idioma.traducir("Documento"));
        tabla_nit.setText(idioma.traducir("Nit"));
        btn_crear.setText(idioma.traducir("Nuevo"));
        btn_editar.setText(idioma.traducir("Editar"));
        btn_aceptar.setText(idioma.traducir("Ok"));
        btn_cancelar.setText(idioma.traducir("Cancelar"));
        // setAll replaces the whole content, so reloading after a save does not duplicate rows.
        datos.setAll(SQL.get_clientes_id_numdoc_nombre_direccion());
        // Reapplies the current search text to the new rows and selects the first match.
        filtrar();
    }

    /**
     * Selects the customer with this id, e.g. the one just saved.
     */
    public void seleccionar(String id) {
        // The search is cleared first so the wanted row cannot be hidden by the current text;
        // after this, filtrados holds every row.
        txt_buscar.setText("");
        filtrar();
        // Takes the first row whose id matches. When none does, the first row that filtrar
        // selected stays selected.
        filtrados.stream().filter(c -> c.getId().equals(id)).findFirst().ifPresent(c -> {
            tabla.getSelectionModel().select(c);
            tabla.scrollTo(c);
        });
    }

    public void recibe_datos_Funcion_custom_name_and_document(pos pos, boolean descuento) {
        this.pos = pos;
        this.descuento = descuento;
    }

    public void deshabilitar_boton_crear() {
        btn_crear.setDisable(true);
    }

    public void recibe_datos(pos_nueva_cita nuevacita) {
        this.nuevacita = nuevacita;
        // The POS is reached through the appointment screen, so the keyboard button also works
        // when the search was opened from an appointment.
        this.pos = nuevacita.getPos_citas().getPos();
    }

    public void recibe_datos_domicilio(Domicilio_select_cliente domicilio) {
        this.domicilio = domicilio;
        this.pos = domicilio.pos;
    }

    public pos getPos() {
        return pos;
    }

    @FXML
    private void txt_buscar(KeyEvent event) {
        filtrar();
    }

    private void filtrar() {
        // The text is trimmed and lowercased once per call; for example "  ANA " becomes "ana",
        // which matches a name stored as "Ana Mora".
        String texto = txt_buscar.getText().trim().toLowerCase();
        // A row passes when the text is empty or when any of the five shown fields contains it. A
        // new predicate is needed on each call because it captures this call's text, and setting
        // it makes the view re-evaluate every row.
        filtrados.setPredicate(c -> texto.isEmpty() || contiene(c.getNombre(), texto) || contiene(c.getCodigo(), texto)
                || contiene(c.getTelefono(), texto) || contiene(c.getDocumento(), texto) || contiene(c.getNit(), texto));
        // Selecting the first match lets Ok or a double-click work without picking a row first.
        // When nothing matches, nothing is selected here.
        if (!filtrados.isEmpty()) {
            tabla.getSelectionModel().select(0);
        }
    }

    private static boolean contiene(String campo, String texto) {
        // A null field never matches. Only the field is lowercased here, because filtrar already
        // lowercased the text.
        return campo != null && campo.toLowerCase().contains(texto);
    }

    @FXML
    private void btn_teclado(ActionEvent event) throws IOException {
        // The on-screen keyboard starts with the current text. Its result replaces the search,
        // which is then reapplied.
        if (pos != null) {
            txt_buscar.setText(pos.utiliti.CapturaTexto_textodefault(txt_buscar.getText()));
            filtrar();
        }
    }

    @FXML
    private void btn_crear(ActionEvent event) throws IOException {
        // null tells abrir_cliente to open an empty form for a new customer.
        abrir_cliente(null);
    }

    @FXML
    private void btn_editar(ActionEvent event) throws IOException, SQLException {
        rows_buscar_cliente_cita cliente = tabla.getSelectionModel().getSelectedItem();
        // Without a selected row the button does nothing.
        if (cliente != null) {
            abrir_cliente(cliente);
        }
    }

    private void abrir_cliente(rows_buscar_cliente_cita cliente) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_new_client_ElSalvador.fxml").openStream());
        pos_new_client_ElSalvador controller = (pos_new_client_ElSalvador) loader.getController();
        // The form receives this controller before it is shown, so it can reload and select
        // through cargando_todos_los_clientes and seleccionar.
        controller.recibe_datos(this);
        if (cliente != null) {
            // A failure while loading the customer into the form is only logged, and the form
            // still opens.
            try {
                controller.recibe_datos_cliente(cliente);
            } catch (SQLException ex) {
                Logger.getLogger(buscar_cliente_citas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        // showAndWait blocks until the form closes, so any reload and selection done by the form
        // are finished when this method returns.
        stage2.showAndWait();
    }

    @FXML
    private void tabla_click(MouseEvent event) throws SQLException, InterruptedException {
        // A double-click behaves like Ok. btn_aceptar does not read its event, so null is passed.
        if (event.getClickCount() == 2) {
            btn_aceptar(null);
        }
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException, InterruptedException {
        rows_buscar_cliente_cita fila = tabla.getSelectionModel().getSelectedItem();
        if (fila == null) {
            return;
        }
        // The search window is closed before the result is delivered to the receiving screen.
        cerrar();
        // Order matters: a search opened from an appointment also has pos set by recibe_datos, but
        // the customer goes only to the appointment.
        if (nuevacita != null) {
            nuevacita.recibe_datos_cliente(fila.getId(), fila.getNombre(), fila.getTelefono());
        } else if (domicilio != null) {
            domicilio.recibe_cliente(fila);
        } else if (pos != null) {
            // The full customer record is read by id, and its name, nit and address are copied
            // onto the current order.
            Clientes cliente = SQL.getCliente_Cliente(fila.getId());
            pos.getPosO().setCliente(cliente);
            pos.getPosO().setClienteTemporal(cliente.getNombre());
            pos.getPosO().nit = cliente.getNit();
            pos.getPosO().setDireccion(cliente.getDireccion());
            // The flag comes from recibe_datos_Funcion_custom_name_and_document.
            if (descuento) {
                pos.getPosO().setIdclientedescuento(cliente.getId());
            }
            // The string only names the caller; refrescar prints it when the order is in debug
            // mode.
            pos.refrescar("buscar_cliente_citas_boton_aceptar");
            pos.refrescar_labels_titulos();
        }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        cerrar();
    }

    private void cerrar() {
        // Any node of this window would do; the cancel button's scene is used to find the Stage.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
