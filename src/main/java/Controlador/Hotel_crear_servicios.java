/*
 * Drives a JavaFX form for room services: each service has a code, a name, a price kept as text, a
 * room type picked from a combo box and a linked plu id whose name is looked up for display. On
 * start it fills the combo box and shows the service with the highest id, or a cleared form when
 * there is none. Saving creates a row when the id field is empty and updates that id otherwise,
 * and deleting removes the shown id and reloads the newest row. Each database method opens its own
 * EntityManagerFactory for the SilverposFXPU unit, using the connection settings from SQL, and
 * closes it before returning, so no JPA state is kept between calls.
 */
package Controlador;

import DAO.HabitacionesServiciosDao;
import DAO.HabitacionesTipoDao;

import clases.Notificacion;
import clases.Utilitis;

import dratenix.HabitacionesServicios;
import dratenix.HabitacionesTipo;
import dratenix.Impuestos;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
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
import javafx.scene.control.Label;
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
import javax.persistence.Query;

import mysql.SQL;

public class Hotel_crear_servicios implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_tipohabitacion;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    private Label lbl_impuestos;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private ComboBox<HabitacionesTipo> cmb_tipohabitacion;
    Notificacion notificacion;
    /**
     * Holds this controller itself, set in initialize, so it can be handed to the search window
     * opened by btn_buscar.
     */
    Hotel_crear_servicios servicio;
    @FXML
    private Label lbl_precio;
    @FXML
    private TextField txt_precio;
    @FXML
    private Label lbl_plu;
    @FXML
    private TextField txt_plu;
    @FXML
    private Button btn_buscar_plu;
    /**
     * Holds the numeric plu id that gets saved; txt_plu only shows the name looked up from it, and
     * save checks txt_plu to know a plu was chosen.
     */
    @FXML
    private TextField txt_idplu;
    private Utilitis utiliti;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_buscar_plu.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        notificacion = new Notificacion();
        servicio = this;
        utiliti = new Utilitis();
        // The converter is set before the list is filled so each room type shows its name; its
        // fromString throws, so only display conversion is supported.
        cmb_tipohabitacion.setConverter(new convTip());
        try {
            // The combo box has to be filled before ultimoRegistro, because loading a record
            // selects its room type among these items.
            llenaComboBox();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_crear_servicios.class.getName()).log(Level.SEVERE, null, ex);
        }
        ultimoRegistro();
    }

    /**
     * Loads the service with the highest id into the form; start, create and delete all call it so
     * the form then shows the newest row.
     */
    public void ultimoRegistro() {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            Query query = Manager.createNativeQuery("Select max(id) as id From habitaciones_servicios");
            // The native max(id) result is cast straight to int, so a null result fails on
            // unboxing with NullPointerException, which the catch below turns into a cleared form.
            int result = (int) query.getSingleResult();
            try {
                cargaRegistro(result);
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
            }
        } catch (NullPointerException e) {
            // An empty table yields a null max(id)
            limpiaForm();
        }
        Manager.close();
        Factory.close();
    }

    /**
     * Fetches one service by id through the DAO, copies its fields into the form, then asks SQL
     * for the name of its plu id so txt_plu shows a name rather than a number.
     */
    public void cargaRegistro(Integer id) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesServiciosDao dao = new HabitacionesServiciosDao(Manager);
        HabitacionesServicios registro = dao.findByid(id);
        txt_precio.setText(registro.getPrecio());
        txt_id.setText(String.valueOf(registro.getId()));
        txt_codigo.setText(registro.getCodigo());
        txt_nombre.setText(registro.getNombre());
        txt_idplu.setText(String.valueOf(registro.getIdplu()));
        txt_plu.setText(SQL.get_nombre_plu(txt_idplu.getText()));
        // The selection is driven by the loaded entity, and save later reads the room type back
        // from this selection.
        cmb_tipohabitacion.getSelectionModel().select(registro.getTipoHabitacionId());
        Manager.close();
        Factory.close();
    }

    /**
     * Appends every room type the DAO returns without clearing existing items, so calling it twice
     * would list each type twice.
     */
    public void llenaComboBox() throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao daoTip = new HabitacionesTipoDao(Manager);
        daoTip.getRegistros().forEach(des -> {
            cmb_tipohabitacion.getItems().add(des);
        });
        Manager.close();
        Factory.close();
    }

    /**
     * Public entry that loads the service with the given id into the form by delegating to
     * cargaRegistro.
     */
    public void recibeServicio(Integer id) throws SQLException {
        cargaRegistro(id);
    }

    @FXML
    private void linea_quitar_plu(MouseEvent event) {
        lbl_plu.setUnderline(false);
    }

    @FXML
    private void linea_plu(MouseEvent event) {
        lbl_plu.setUnderline(true);
    }

    @FXML
    private void mantenimiento_plus(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/config_items.fxml").openStream());
        config_items config_items_controller = (config_items) loader.getController();
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);

        // Refresh the plu history once the items window is closed
        stage2.setOnCloseRequest(ev -> {
            try {
                System.out.println("actualizando plus en hist...");
                SQL.actualiza_en_hist_plus(false);
                SQL.actualizar_uno_a_uno_recetas();
            } catch (SQLException ex) {

            }
        });

        stage2.show();
    }

    @FXML
    private void btn_buscar_plu(ActionEvent event) throws IOException, SQLException {
        // utiliti.buscar runs the lookup over active plus with a non-blank name and returns the
        // chosen id as text; an empty string leaves both plu fields unchanged.
        String idplu = utiliti.buscar("select id,codigo,nombre from silverpos.plus where (nombre<>'' and nombre<>' ') and activo=1;");

        if (!idplu.isEmpty()) {
            txt_idplu.setText(idplu);
            txt_plu.setText(SQL.get_nombre_plu(idplu));
        }
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
        limpiaForm();
    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {
        if (txt_codigo.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un código", "/imagenes/error.png");
            txt_codigo.requestFocus();
            return;
        }
        if (txt_nombre.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre", "/imagenes/error.png");
            txt_nombre.requestFocus();
            return;
        }
        if (cmb_tipohabitacion.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un tipo de habitacion", "/imagenes/error.png");
            cmb_tipohabitacion.requestFocus();
            return;
        }
        if (txt_plu.getText().isEmpty()) {
            notificacion.aceptar("Debe asociar un plu a este servicio", "/imagenes/error.png");
            return;
        }
        // Price is stored as text. An empty or non-numeric value becomes "0.00", so "12.5" is kept
        // as typed while "12,50" or "abc" is replaced.
        if (txt_precio.getText().isEmpty()) {
            txt_precio.setText("0.00");
        }
        try {
            Double.valueOf(txt_precio.getText());
        } catch (NumberFormatException ex) {
            txt_precio.setText("0.00");
        }

        HabitacionesServicios registro = new HabitacionesServicios();
        registro.setPrecio(txt_precio.getText());
        registro.setCodigo(txt_codigo.getText());
        registro.setNombre(txt_nombre.getText());
        // The plu id comes from txt_idplu, which is filled together with txt_plu by the plu search
        // or by loading a record.
        registro.setIdplu(Integer.valueOf(txt_idplu.getText()));
        registro.setTipoHabitacionId(cmb_tipohabitacion.getSelectionModel().getSelectedItem());

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesServiciosDao dao = new HabitacionesServiciosDao(Manager);

        try {
            // An empty id means a new service. After creating it, ultimoRegistro reloads the
            // highest id so txt_id holds the new id, and a second save updates instead of
            // inserting again.
            if (txt_id.getText().isEmpty()) {
                dao.Crear(registro);
                ultimoRegistro();
            } else {
                registro.setId(Integer.valueOf(txt_id.getText()));
                dao.Update(registro);
            }
        } catch (Exception e) {
            Logger.getLogger(Hotel_crear_servicios.class.getName()).log(Level.SEVERE, null, e);
            notificacion.aceptar("No se pudo guardar el servicio", "/imagenes/error.png");
        }
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("habitaciones_servicios", "id", "nombre", servicio, "");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        if (txt_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un documento a eliminar", "/imagenes/error.png");
        } else {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            HabitacionesServiciosDao dao = new HabitacionesServiciosDao(Manager);
            int id = Integer.valueOf(txt_id.getText());
            dao.deleteById(id);
            ultimoRegistro();
            Manager.close();
            Factory.close();
        }

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage1 = (Stage) btn_salir.getScene().getWindow();
        stage1.close();
    }

    /**
     * Opens the tax maintenance screen as an application-modal window.
     */
    private void llamar_impuestos(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_impuestos.fxml").openStream());
        mantenimiento_impuestos controlador = (mantenimiento_impuestos) loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void tipo_habitacion(MouseEvent event) {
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

    @FXML
    private void tipo_habitacion_unline(MouseEvent event) {
        lbl_tipohabitacion.setUnderline(false);
    }

    @FXML
    private void tipo_habitacion_online(MouseEvent event) {
        lbl_tipohabitacion.setUnderline(true);
    }

    private void impuestos_unlinea(MouseEvent event) {
        lbl_impuestos.setUnderline(false);
    }

    private void impuestos_linea(MouseEvent event) {
        lbl_impuestos.setUnderline(true);
    }

    /**
     * Resets id, code and name to empty and price to "0.00"; the room type selection and the plu
     * fields keep their values, and the empty id makes the next save a create.
     */
    public void limpiaForm() {
        txt_id.setText("");
        txt_codigo.setText("");
        txt_nombre.setText("");
        txt_precio.setText("0.00");
    }

    /**
     * Shows each room type by its name in the combo box; turning text back into a type is not
     * supported.
     */
    public class convTip extends StringConverter<HabitacionesTipo> {

        @Override
        public String toString(HabitacionesTipo object) {
            return object.getNombre();
        }

        @Override
        public HabitacionesTipo fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    public class convImp extends StringConverter<Impuestos> {

        @Override
        public String toString(Impuestos object) {
            return object.getNombre();
        }

        @Override
        public Impuestos fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
