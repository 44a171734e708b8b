/*
 * Runs a JavaFX window for maintaining hotel rooms, with two tabs. One tab is a form that creates,
 * edits or deletes a single room, its amenity flags and its list of extra equipment. The other tab
 * lists rooms, filtered by building and level. initialize wires the table columns and combo
 * converters, fills the combos through comboBox, sets texts and icons through traducir, and
 * finally loads the room with the highest id through ultimoRegistro. Every database action opens
 * its own EntityManagerFactory and EntityManager on the "SilverposFXPU" unit and closes both
 * itself, so no JPA state is shared between actions. An empty txt_id marks the form as an unsaved
 * room, and miHabitacion holds the loaded room that new equipment rows are attached to.
 */
package Controlador;

import DAO.EdificiosDao;
import DAO.HabitacionesDao;
import DAO.HabitacionesEquipamientoDao;
import DAO.HabitacionesEquipamientoMaestroDao;
import DAO.HabitacionesTipoDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.Edificios;
import dratenix.EdificiosNiveles;
import dratenix.Habitaciones;
import dratenix.HabitacionesEquipamiento;
import dratenix.HabitacionesEquipamientoMaestro;
import dratenix.HabitacionesTipo;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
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

public class hotel_crear_habitaciones implements Initializable {

    @FXML private Tab tab_crear;
    @FXML private Label lbl_edificio;
    @FXML private Label lbl_nivel;
    @FXML private Label lbl_numero;
    @FXML private TextField txt_numero;
    @FXML private Label lbl_tipo;
    @FXML private CheckBox chk_aireacondicionado;
    @FXML private CheckBox chk_tv;
    @FXML private CheckBox chk_cable;
    @FXML private CheckBox chk_calefaccion;
    @FXML private CheckBox chk_aguacaliente;
    @FXML private CheckBox chk_escritorio;
    @FXML private CheckBox chk_cajafuerte;
    @FXML private CheckBox chk_llamadas;
    @FXML private CheckBox chk_terraza;
    @FXML private CheckBox chk_jacuzzi;
    @FXML private Label lbl_numcamas;
    @FXML private TextField txt_numcamas;
    @FXML private Label lbl_id;
    @FXML private TextField txt_id;
    @FXML private Label lbl_equipamientohabitacion;
    /**
     * Equipment rows of the room shown in the form. cargaRegistro appends them and limpiaForm
     * clears them, so the table always belongs to the room whose id is in txt_id.
     */
    @FXML private TableView<HabitacionesEquipamiento> tabla;
    @FXML private TableColumn<HabitacionesEquipamiento, String> tabla_cantidad;
    @FXML private TableColumn<HabitacionesEquipamiento, String> tabla_nombre;
    @FXML private Button btn_eliminarequipo;
    @FXML private Label lbl_cantidad;
    @FXML private TextField txt_cantidad;
    @FXML private Label lbl_equipamento;
    @FXML private Button btn_agregar;
    @FXML private ImageView img_aire;
    @FXML private ImageView img_tv;
    @FXML private ImageView img_cable;
    @FXML private ImageView img_cajafuerte;
    @FXML private ImageView img_terraza;
    @FXML private ImageView img_calefaccion;
    @FXML private ImageView img_aguacaliente;
    @FXML private ImageView img_escritorio;
    @FXML private ImageView img_salidallamadas;
    @FXML private ImageView img_jacuzzi;
    @FXML private CheckBox chk_activa;
    @FXML private Tab tab_habitaciones;
    @FXML private Label lbl_edificiob;
    /**
     * Filter combos for the listing tab, kept apart from the form's cmb_edificio and cmb_nivel so
     * that browsing never changes the room being edited.
     */
    @FXML private ComboBox<Edificios> cmb_edificiob;
    @FXML private ComboBox<EdificiosNiveles> cmb_nivelb;
    @FXML private ComboBox<HabitacionesEquipamientoMaestro> cmb_equipamento;
    @FXML private ComboBox<HabitacionesTipo> cmb_tipo;
    /**
     * Form combos. cmb_nivel only ever holds the levels of the building selected in cmb_edificio
     * and is refilled whenever that building changes or a room is loaded.
     */
    @FXML private ComboBox<Edificios> cmb_edificio;
    @FXML private ComboBox<EdificiosNiveles> cmb_nivel;
    @FXML private Label lbl_nivelb;
    @FXML private Button btn_mostrar_todas;
    @FXML private Button btn_nuevo;
    @FXML private Button btn_guardar;
    @FXML private Button btn_eliminar;
    @FXML private Button btn_salir;
    @FXML private Button btn_buscar;
    @FXML private CheckBox chk_especiales;
    @FXML private ImageView img_especiales;
    /**
     * Room listing filled by mostrarHabitaciones. Each row is a HabitacionesListado built from a
     * Habitaciones entity, not the entity itself.
     */
    @FXML private TableView<HabitacionesListado> tablahabitaciones;
    @FXML private TableColumn<HabitacionesListado, String> tablahabitaciones_num;
    @FXML private TableColumn<HabitacionesListado, String> tablahabitaciones_tipo;
    @FXML private TableColumn<HabitacionesListado, String> tablahabitaciones_camas;
    /**
     * Columns img1 to img11 read check1 to check11 in this fixed order: air conditioning, heating,
     * tv, cable, hot water, desk, safe, calls, jacuzzi, terrace and specials, which is the order
     * mostrarHabitaciones fills them in.
     */
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img1;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img2;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img3;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img4;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img5;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img6;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img7;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img8;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img9;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img10;
    @FXML private TableColumn<HabitacionesListado, CheckBox> tablahabitaciones_img11;
    
    /**
     * Supplies the translated texts that traducir puts on labels, buttons, columns and checkboxes.
     */
    Idioma idioma;
    Notificacion notificacion;
    /**
     * Room entity currently loaded in the form. btn_agregar sets it as the owner of new equipment
     * rows, so it must match txt_id; cargaRegistro and limpiaForm keep the two in step.
     */
    Habitaciones miHabitacion;
    
    /**
     * Reference to this controller, set in initialize and handed to the search dialog by
     * btn_buscar through recibir_parametros.
     */
    hotel_crear_habitaciones habitacion;
    @FXML
    private ImageView img_aire1;
    @FXML
    private ImageView img_calefaccion1;
    @FXML
    private ImageView img_tv1;
    @FXML
    private ImageView img_cable1;
    @FXML
    private ImageView img_aguacaliente1;
    @FXML
    private ImageView img_escritorio1;
    @FXML
    private ImageView img_cajafuerte1;
    @FXML
    private ImageView img_salidallamadas1;
    @FXML
    private ImageView img_jacuzzi1;
    @FXML
    private ImageView img_terraza1;
    @FXML
    private ImageView img_especiales1;
    @FXML
    private Label lbl_numero1;
    @FXML
    private Label lbl_numero11;
    @FXML
    private Label lbl_numero111;

    /**
     * Runs when the listing tab's building changes. The level selection is cleared before the
     * items are swapped, so no level from the previous building stays selected.
     * mostrarHabitaciones then filters by the new building alone, because no level is selected.
     */
    @FXML
    private void actualizar_niveles2(ActionEvent event) throws SQLException {
        cmb_nivelb.getSelectionModel().clearSelection();
        cmb_nivelb.getItems().clear();
        cmb_nivelb.getItems().addAll(cmb_edificiob.getSelectionModel().getSelectedItem().getEdificiosNivelesCollection());
        mostrarHabitaciones();
    }

    /**
     * Runs when a listing level is picked. With both a building and a level selected,
     * mostrarHabitaciones takes its by-level branch.
     */
    @FXML
    private void mostrarNivelesHabitaciones(ActionEvent event) throws SQLException {
        mostrarHabitaciones();
    }

    /**
     * Clears both filter selections so that mostrarHabitaciones falls into its unfiltered branch
     * and lists every room.
     */
    @FXML
    private void mostrar_todas_habitaciones(Event event) throws SQLException {
        cmb_edificiob.getSelectionModel().clearSelection();
        cmb_nivelb.getSelectionModel().clearSelection();
        mostrarHabitaciones();
    }

    /**
     * Order matters here. Columns and converters are set before comboBox adds items, so entries
     * show names from the start. traducir needs idioma to exist first. ultimoRegistro runs last,
     * because cargaRegistro selects entities in combos that must already be filled.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        System.out.println("iniciando la creacion de habitaciones....");
        habitacion = this;
        miHabitacion = new Habitaciones();     
        notificacion = new Notificacion();
        // PropertyValueFactory finds values by getter name on HabitacionesListado. For example,
        // "tipo_habitacion" resolves to getTipo_habitacion, so renaming a getter without changing
        // its string leaves that column empty.
        tablahabitaciones_num.setCellValueFactory(new PropertyValueFactory("numero"));
        tablahabitaciones_tipo.setCellValueFactory(new PropertyValueFactory("tipo_habitacion"));
        tablahabitaciones_camas.setCellValueFactory(new PropertyValueFactory("camas"));
        
        // The cell value is the CheckBox node that mostrarHabitaciones built for the row, so each
        // column shows a real, disabled checkbox.
        tablahabitaciones_img1.setCellValueFactory(new PropertyValueFactory("check1"));
        tablahabitaciones_img2.setCellValueFactory(new PropertyValueFactory("check2"));
        tablahabitaciones_img3.setCellValueFactory(new PropertyValueFactory("check3"));
        tablahabitaciones_img4.setCellValueFactory(new PropertyValueFactory("check4"));
        tablahabitaciones_img5.setCellValueFactory(new PropertyValueFactory("check5"));
        tablahabitaciones_img6.setCellValueFactory(new PropertyValueFactory("check6"));
        tablahabitaciones_img7.setCellValueFactory(new PropertyValueFactory("check7"));
        tablahabitaciones_img8.setCellValueFactory(new PropertyValueFactory("check8"));
        tablahabitaciones_img9.setCellValueFactory(new PropertyValueFactory("check9"));
        tablahabitaciones_img10.setCellValueFactory(new PropertyValueFactory("check10"));
        tablahabitaciones_img11.setCellValueFactory(new PropertyValueFactory("check11"));

        tablahabitaciones.setStyle("");
        
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_habitaciones.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Every converter renders entities by name, and its fromString throws
        // UnsupportedOperationException. These combos therefore work only while they are not
        // editable.
        cmb_tipo.setConverter(new convTipo());
        cmb_nivel.setConverter(new convNivel());
        cmb_edificio.setConverter(new convEdificio());
        cmb_equipamento.setConverter(new convEquipamiento());
        // The two listing combos get their own converter instances, separate from the ones used by
        // the form combos.
        convEdificio convEdificioObj = new convEdificio();
        cmb_edificiob.setConverter(convEdificioObj);
        convNivel conNivelObj = new convNivel();
        cmb_nivelb.setConverter(conNivelObj);
        
        try {
            // Fills the type, building, equipment and listing-building combos. If this throws, the
            // error is only logged and the window opens with empty combos.
            comboBox();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_habitaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla_cantidad.setCellValueFactory(new PropertyValueFactory("cantidad"));
        // The equipment name sits on a nested entity (getEquipamientoId().getEquipamiento()),
        // which a PropertyValueFactory property name cannot reach, so a lambda wraps it instead.
        tabla_nombre.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getEquipamientoId().getEquipamiento()));
        traducir();
        try {
            ultimoRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_habitaciones.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the room with the highest id into the form. It first asks
     * SQL.numero_registros_habitaciones for a row count; when that count is zero, nothing is
     * queried and the form keeps its current contents.
     */
    private void ultimoRegistro() throws SQLException {
        int registros = SQL.numero_registros_habitaciones();
        if (registros > 0) {
            System.out.println("cargando ultimo registro....");
            EntityManagerFactory Factory;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            try {

                // A native max(id) query returns a single raw value. The cast to int unboxes it
                // and succeeds only if the driver returns an Integer for this column.
                Query query = Manager.createNativeQuery("Select max(id) as id From habitaciones");
                int result = (int) query.getSingleResult();
                System.out.println("resultado de result " + result);
                // Passes the highest id to cargaRegistro, which opens its own factory and manager
                // independent of the ones opened here.
                cargaRegistro(result);

            } catch (SQLException ex) {
                System.out.println("ocurrio un problema cargando el ultimo registro... habitaciones estaba vacio...");
                System.out.println(ex.getMessage());
                Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);

            }

            // Both are closed only inside the registros > 0 branch, which is the only branch that
            // opens them.
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Fills the form from the room with the given id. limpiaForm runs first so that the final
     * addAll does not append to the previous room's equipment rows. The combo items were loaded by
     * a different EntityManager than hab, so the select calls depend on how these entity classes
     * match each other.
     */
    private void cargaRegistro(int id) throws SQLException {
        limpiaForm();
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesDao dao = new HabitacionesDao(Manager);
        // Keeps the freshly loaded entity as miHabitacion, so later equipment rows are attached to
        // this instance.
        Habitaciones hab = dao.findByid(id);
        miHabitacion = hab;
        txt_id.setText(String.valueOf(hab.getId()));
        txt_numero.setText(hab.getNumero());
        txt_numcamas.setText(hab.getNumeroCamas());
        cmb_tipo.getSelectionModel().select(hab.getHabitacionesTipoId());
        cmb_edificio.getSelectionModel().select(hab.getHabitacionesNivelId().getEdificioId());
        // The level combo is rebuilt from the selected building's levels before the room's level
        // is selected. Selecting a level that is not among the items would not match any entry.
        cmb_nivel.getSelectionModel().clearSelection();
        cmb_nivel.getItems().clear();
        cmb_nivel.getItems().addAll(cmb_edificio.getSelectionModel().getSelectedItem().getEdificiosNivelesCollection());
        cmb_nivel.getSelectionModel().select(hab.getHabitacionesNivelId());
        chk_activa.setSelected(hab.getActiva());
        chk_aireacondicionado.setSelected(hab.getAireacondicionado());
        chk_calefaccion.setSelected(hab.getCalefaccion());
        chk_tv.setSelected(hab.getTv());
        chk_cable.setSelected(hab.getCable());
        chk_aguacaliente.setSelected(hab.getAguacaliente());
        chk_escritorio.setSelected(hab.getEscritorio());
        chk_cajafuerte.setSelected(hab.getCajafuerte());
        chk_llamadas.setSelected(hab.getServiciollamadas());
        chk_jacuzzi.setSelected(hab.getJacuzzi());
        chk_terraza.setSelected(hab.getTerraza());
        chk_especiales.setSelected(hab.getEspeciales());
        // The equipment collection comes from the loaded entity, so every row already carries the
        // database id that btn_eliminarequipo deletes by.
        tabla.getItems().addAll(hab.getHabitacionesEquipamientoCollection());
        Manager.close();
        Factory.close();

    }

    /**
     * Rebuilds the form's level list when the building changes. If no building is selected,
     * getSelectedItem returns null, the resulting NullPointerException is swallowed, and the level
     * list is left empty.
     */
    @FXML
    private void actualizarNivelese(ActionEvent event) {
        cmb_nivel.getSelectionModel().clearSelection();
        cmb_nivel.getItems().clear();
        try {
            cmb_nivel.getItems().addAll(cmb_edificio.getSelectionModel().getSelectedItem().getEdificiosNivelesCollection());
        } catch (NullPointerException e) {

        }

    }

    /**
     * Loads every choice list through one EntityManager. cmb_edificiob is cleared before it is
     * filled, and the building DAO is queried a second time for it, so the form and listing
     * building combos get separate result lists.
     */
    public void comboBox() throws SQLException {

        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao hTip = new HabitacionesTipoDao(Manager);
        cmb_tipo.getItems().addAll(hTip.getRegistros());

        EdificiosDao hEdi = new EdificiosDao(Manager);
        cmb_edificio.getItems().addAll(hEdi.getRegistros());

        HabitacionesEquipamientoMaestroDao hEqu = new HabitacionesEquipamientoMaestroDao(Manager);
        cmb_equipamento.getItems().addAll(hEqu.getRegistros());

        cmb_edificiob.getItems().clear();
        cmb_edificiob.getItems().addAll(hEdi.getRegistros());

        Manager.close();
        Factory.close();
    }

    /**
     * Resets the form so that the next save goes through the create branch of btn_guardar. The
     * building, level and type selections are kept as they are.
     */
    @FXML
    private void btn_nuevo(ActionEvent event) {
        limpiaForm();
    }

    /**
     * Checks building, level, number, bed count and type, in that order. The first missing value
     * shows a notification and returns before any database work. A new Habitaciones is then built
     * from the form, so only fields set on it here are sent to Crear or Update.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {
        if (cmb_edificio.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un edificio", "/imagenes/error.png");
            cmb_edificio.requestFocus();
            return;
        }
        if (cmb_nivel.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un nivel", "/imagenes/error.png");
            cmb_nivel.requestFocus();
            return;
        }
        if (txt_numero.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un número", "/imagenes/error.png");
            txt_numero.requestFocus();
            return;
        }
        if (txt_numcamas.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un número de camas", "/imagenes/error.png");
            txt_numcamas.requestFocus();
            return;
        }
        if (cmb_tipo.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un tipo de habitacion", "/imagenes/error.png");
            txt_numcamas.requestFocus();
            return;
        }

        // Number and bed count are stored as entered text; the only check is that they are not
        // empty.
        Habitaciones registro = new Habitaciones();

        registro.setNumero(txt_numero.getText());
        registro.setNumeroCamas(txt_numcamas.getText());
        registro.setHabitacionesTipoId(cmb_tipo.getSelectionModel().getSelectedItem());
        registro.setHabitacionesNivelId(cmb_nivel.getSelectionModel().getSelectedItem());
        registro.setActiva(chk_activa.isSelected());
        registro.setAireacondicionado(chk_aireacondicionado.isSelected());
        registro.setCalefaccion(chk_calefaccion.isSelected());
        registro.setTv(chk_tv.isSelected());
        registro.setCable(chk_cable.isSelected());
        registro.setAguacaliente(chk_aguacaliente.isSelected());
        registro.setEscritorio(chk_escritorio.isSelected());
        registro.setCajafuerte(chk_cajafuerte.isSelected());
        registro.setServiciollamadas(chk_llamadas.isSelected());
        registro.setJacuzzi(chk_jacuzzi.isSelected());
        registro.setTerraza(chk_terraza.isSelected());
        registro.setEspeciales(chk_especiales.isSelected());

        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesDao dao = new HabitacionesDao(Manager);

        // An empty txt_id means the room has never been saved, so it is created. Otherwise the id
        // is copied onto the new object and Update is called with it.
        if (txt_id.getText().isEmpty()) {

            dao.Crear(registro);
            // After either branch, ultimoRegistro reloads the room with the highest id. After
            // creating a room, that is normally the new room. After editing an older room, the
            // form switches to whichever room has the highest id.
            ultimoRegistro();

        } else {

            // txt_id is set only by cargaRegistro, from an entity id, and cleared by limpiaForm,
            // so in this class it holds either an integer or nothing.
            registro.setId(Integer.valueOf(txt_id.getText()));
            dao.Update(registro);
            ultimoRegistro();

        }
        Manager.close();
        Factory.close();
    }

    /**
     * Deletes the room in txt_id by id. It then clears the listing filters, refreshes the full
     * list and loads the room with the highest id. Any exception from these steps becomes a single
     * generic notification, and the factory is still closed afterwards.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        if (txt_id.getText().isEmpty()) {
            notificacion.aceptar("Debe selecionar una habitacion a eliminar", "/imagenes/error.png");
        } else {
            EntityManagerFactory Factory;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            HabitacionesDao dao = new HabitacionesDao(Manager);
            try {
                dao.deleteById(Integer.valueOf(txt_id.getText()));
               
                cmb_edificiob.getSelectionModel().clearSelection();
                cmb_nivelb.getSelectionModel().clearSelection();
                mostrarHabitaciones();
                ultimoRegistro();
            } catch (Exception e) {
                notificacion.aceptar("Ocurrio un problema", "/imagenes/error.png");
            }
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Closes whichever window hosts the exit button.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Opens the generic search dialog as application-modal and passes it this controller. It uses
     * show rather than showAndWait, so the method returns at once and reads no result from the
     * dialog.
     */
    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "ingrediente";
        bc.recibir_parametros(tablam, "id", "nombre", habitacion, "");

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show(); 

    }

    /**
     * Loads the room whose id arrives as text. Integer.valueOf throws NumberFormatException if the
     * text is not a whole number.
     */
    void recibeHabitacion(String id, String nombre) throws SQLException {
       
        cargaRegistro(Integer.valueOf(id));
       
    }

    /**
     * Equipment can be added only to a saved room, so an empty id or "0" is rejected first. After
     * Crear, the factory is closed and cargaRegistro reloads the room. The reload puts the new row
     * into the table with the id that the database generated, which deletion needs.
     */
    @FXML
    private void btn_agregar(ActionEvent event) throws SQLException {
        if (txt_id.getText().isEmpty() || txt_id.getText().equalsIgnoreCase("0")) {
            notificacion.aceptar("Primero debe guardar el Registro y luego agregarle equipamiento extra.", "/imagenes/error.png");
        } else {
            if (cmb_equipamento.getSelectionModel().isEmpty()) {
                notificacion.aceptar("Debe seleccionar un equipamiento", "/imagenes/error.png");
                cmb_equipamento.requestFocus();
                return;
            }
            if (txt_cantidad.getText().isEmpty()) {
                notificacion.aceptar("Debe ingresar una cantidad", "/imagenes/error.png");
                txt_cantidad.requestFocus();
                return;
            }
            HabitacionesEquipamiento registro = new HabitacionesEquipamiento();
            registro.setHabitacionesId(miHabitacion);
            // The quantity is stored as entered text; only emptiness is checked above.
            registro.setCantidad(txt_cantidad.getText());
            registro.setEquipamientoId(cmb_equipamento.getSelectionModel().getSelectedItem());
            EntityManagerFactory Factory;
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            HabitacionesEquipamientoDao dao = new HabitacionesEquipamientoDao(Manager);
            dao.Crear(registro);
            txt_cantidad.setText("");
            cmb_equipamento.getSelectionModel().clearSelection();
            Manager.close();
            Factory.close();
            cargaRegistro(Integer.valueOf(txt_id.getText()));
        }

    }

    /**
     * Removes the selected equipment row from the table and deletes that row's id from the
     * database. The table is not reloaded afterwards; the row is simply taken out of the list.
     */
    @FXML
    private void btn_eliminarequipo(ActionEvent event) throws SQLException {
        if (tabla.getItems().isEmpty()) {

            notificacion.aceptar("Debe ingresar un Equipamiento a esta habitacion para poder ser eliminada ", "/imagenes/error.png");
            tabla.requestFocus();
            return;
        }
        if (tabla.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un Equipamiento a borrar", "/imagenes/error.png");
            txt_cantidad.requestFocus();
            return;
        }
        ObservableList<HabitacionesEquipamiento> todos = tabla.getItems();
        ObservableList<HabitacionesEquipamiento> aborrar = tabla.getSelectionModel().getSelectedItems();

        // The id is read before the removal, because once the row leaves the items the selection
        // no longer refers to it.
        int a = (tabla.getSelectionModel().getSelectedItem().getId());
        aborrar.forEach(todos::remove);
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesEquipamientoDao dao = new HabitacionesEquipamientoDao(Manager);
        dao.deleteById(a);
        Manager.close();
        Factory.close();

    }

    @FXML
    private void mostrar_todas_las_habitaciones(MouseEvent event) throws SQLException {
        cmb_edificiob.getSelectionModel().clearSelection();
        cmb_nivelb.getSelectionModel().clearSelection();
        mostrarHabitaciones();
    }

    /**
     * Shows a building by its getNombre. fromString throws UnsupportedOperationException, so typed
     * text can never be turned back into a building.
     */
    public class convEdificio extends StringConverter<Edificios> {

        @Override
        public String toString(Edificios object
        ) {
            return object.getNombre();

        }

        @Override
        public Edificios fromString(String string
        ) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Shows a level by its getNombre, for both the form and listing level combos. fromString
     * throws UnsupportedOperationException.
     */
    public class convNivel extends StringConverter<EdificiosNiveles> {

        @Override
        public String toString(EdificiosNiveles object
        ) {
            return object.getNombre();

        }

        @Override
        public EdificiosNiveles fromString(String string
        ) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Shows a room type by its getNombre in cmb_tipo. fromString throws
     * UnsupportedOperationException.
     */
    public class convTipo extends StringConverter<HabitacionesTipo> {

        @Override
        public String toString(HabitacionesTipo object
        ) {
            return object.getNombre();

        }

        @Override
        public HabitacionesTipo fromString(String string
        ) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Shows a master equipment entry by getEquipamiento rather than a name getter. fromString
     * throws UnsupportedOperationException.
     */
    public class convEquipamiento extends StringConverter<HabitacionesEquipamientoMaestro> {

        @Override
        public String toString(HabitacionesEquipamientoMaestro object
        ) {
            return object.getEquipamiento();

        }

        @Override
        public HabitacionesEquipamientoMaestro fromString(String string
        ) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Row model for tablahabitaciones, read through PropertyValueFactory by getter name.
     * mostrarHabitaciones fills tipo_habitacion, numero, camas and check1 to check11, which are
     * the values the listing's columns read.
     */
    public static class HabitacionesListado {

        String tipo_habitacion;
        String numero;
        String camas;
        String id_edificio;
        String edificio;
        String id_nivel;
        String nivel;
        String id_habitacion;
        String habitacion;
        /**
         * Each row owns its own CheckBox nodes. A JavaFX node can have only one parent, so one
         * instance cannot be shared between rows.
         */
        CheckBox check1;
        CheckBox check2;
        CheckBox check3;
        CheckBox check4;
        CheckBox check5;
        CheckBox check6;
        CheckBox check7;
        CheckBox check8;
        CheckBox check9;
        CheckBox check10;
        CheckBox check11;

        public String getTipo_habitacion() {
            return tipo_habitacion;
        }

        public String getNumero() {
            return numero;
        }

        public String getCamas() {
            return camas;
        }

        public String getId_edificio() {
            return id_edificio;
        }

        public String getEdificio() {
            return edificio;
        }

        public String getId_nivel() {
            return id_nivel;
        }

        public String getNivel() {
            return nivel;
        }

        public String getId_habitacion() {
            return id_habitacion;
        }

        public String getHabitacion() {
            return habitacion;
        }

        public CheckBox getCheck1() {
            return check1;
        }

        public CheckBox getCheck2() {
            return check2;
        }

        public CheckBox getCheck3() {
            return check3;
        }

        public CheckBox getCheck4() {
            return check4;
        }

        public CheckBox getCheck5() {
            return check5;
        }

        public CheckBox getCheck6() {
            return check6;
        }

        public CheckBox getCheck7() {
            return check7;
        }

        public CheckBox getCheck8() {
            return check8;
        }

        public CheckBox getCheck9() {
            return check9;
        }

        public CheckBox getCheck10() {
            return check10;
        }

        public CheckBox getCheck11() {
            return check11;
        }

        public void setTipo_habitacion(String tipo_habitacion) {
            this.tipo_habitacion = tipo_habitacion;
        }

        public void setNumero(String numero) {
            this.numero = numero;
        }

        public void setCamas(String camas) {
            this.camas = camas;
        }

        public void setId_edificio(String id_edificio) {
            this.id_edificio = id_edificio;
        }

        public void setEdificio(String edificio) {
            this.edificio = edificio;
        }

        public void setId_nivel(String id_nivel) {
            this.id_nivel = id_nivel;
        }

        public void setNivel(String nivel) {
            this.nivel = nivel;
        }

        public void setId_habitacion(String id_habitacion) {
            this.id_habitacion = id_habitacion;
        }

        public void setHabitacion(String habitacion) {
            this.habitacion = habitacion;
        }

        public void setCheck1(CheckBox check1) {
            this.check1 = check1;
        }

        public void setCheck2(CheckBox check2) {
            this.check2 = check2;
        }

        public void setCheck3(CheckBox check3) {
            this.check3 = check3;
        }

        public void setCheck4(CheckBox check4) {
            this.check4 = check4;
        }

        public void setCheck5(CheckBox check5) {
            this.check5 = check5;
        }

        public void setCheck6(CheckBox check6) {
            this.check6 = check6;
        }

        public void setCheck7(CheckBox check7) {
            this.check7 = check7;
        }

        public void setCheck8(CheckBox check8) {
            this.check8 = check8;
        }

        public void setCheck9(CheckBox check9) {
            this.check9 = check9;
        }

        public void setCheck10(CheckBox check10) {
            this.check10 = check10;
        }

        public void setCheck11(CheckBox check11) {
            this.check11 = check11;
        }

    }

    /**
     * Rebuilds the listing from scratch. With a building and a level selected, rooms are fetched
     * by level. With only a building, they are fetched by building. Otherwise all rooms are
     * fetched. For example, if a level is selected but the building was cleared, the outer test
     * fails and every room is listed.
     */
    private void mostrarHabitaciones() throws SQLException {
        tablahabitaciones.getItems().clear();
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesDao dao = new HabitacionesDao(Manager);
        List<Habitaciones> habitaciones = new ArrayList<>();
        if (!cmb_edificiob.getSelectionModel().isEmpty()) {
            if (!cmb_nivelb.getSelectionModel().isEmpty()) {
                habitaciones = dao.getRegistrosEdificioNivel(cmb_nivelb.getSelectionModel().getSelectedItem());
            } else {
                habitaciones = dao.getRegistrosEdificio(cmb_edificiob.getSelectionModel().getSelectedItem());
            }
        } else {
         
            habitaciones = dao.getRegistros();
        }
        // Each room becomes one row. Its type name, number and bed count are copied as text, and
        // each amenity flag becomes a disabled checkbox.
        for (Habitaciones h : habitaciones) {

            HabitacionesListado l = new HabitacionesListado();

            l.setTipo_habitacion(h.getHabitacionesTipoId().getNombre());
            l.setNumero(h.getNumero());
            l.setCamas(h.getNumeroCamas());
            
            // Disabled so the listing only shows the flag; it cannot be ticked from the table. The
            // if/else sets the box to the same value as the flag.
            CheckBox c1 =  new CheckBox();
            c1.setDisable(true);
            if (h.getAireacondicionado()){
                c1.setSelected(true);
            }else{
                c1.setSelected(false);
            }
            l.setCheck1(c1);
            
            CheckBox c2 =  new CheckBox();
            c2.setDisable(true);
            if (h.getCalefaccion()){
                c2.setSelected(true);
            }else{
                c2.setSelected(false);
            }
            l.setCheck2(c2);
            
            CheckBox c3 =  new CheckBox();
            c3.setDisable(true);
            if (h.getTv()){
                c3.setSelected(true);
            }else{
                c3.setSelected(false);
            }
            l.setCheck3(c3);
            
            CheckBox c4 =  new CheckBox();
            c4.setDisable(true);
            if (h.getCable()){
                c4.setSelected(true);
            }else{
                c4.setSelected(false);
            }
            l.setCheck4(c4);
            
            CheckBox c5 =  new CheckBox();
            c5.setDisable(true);
            if (h.getAguacaliente()){
                c5.setSelected(true);
            }else{
                c5.setSelected(false);
            }
            l.setCheck5(c5);
            
            CheckBox c6 =  new CheckBox();
            c6.setDisable(true);
            if (h.getEscritorio()){
                c6.setSelected(true);
            }else{
                c6.setSelected(false);
            }
            l.setCheck6(c6);
            
            CheckBox c7 =  new CheckBox();
            c7.setDisable(true);
            if (h.getCajafuerte()){
                c7.setSelected(true);
            }else{
                c7.setSelected(false);
            }
            l.setCheck7(c7);
            
            CheckBox c8 =  new CheckBox();
            c8.setDisable(true);
            if (h.getServiciollamadas()){
                c8.setSelected(true);
            }else{
                c8.setSelected(false);
            }
            l.setCheck8(c8);
            
            CheckBox c9 =  new CheckBox();
            c9.setDisable(true);
            if (h.getJacuzzi()){
                c9.setSelected(true);
            }else{
                c9.setSelected(false);
            }
            l.setCheck9(c9);
            
            CheckBox c10 =  new CheckBox();
            c10.setDisable(true);
            if (h.getTerraza()){
                c10.setSelected(true);
            }else{
                c10.setSelected(false);
            }
            l.setCheck10(c10);
            
            CheckBox c11 =  new CheckBox();
            c11.setDisable(true);
            if (h.getEspeciales()){
                c11.setSelected(true);
            }else{
                c11.setSelected(false);
            }
            l.setCheck11(c11);
            
           // Rows are added one at a time to the list that was cleared at the start, so the table
           // ends with exactly the fetched rooms.
           tablahabitaciones.getItems().add(l);

        }
       
        Manager.close();
        Factory.close();
    }

    /**
     * Removes the underline from lbl_edificio; edificio_linea turns it back on.
     */
    @FXML
    private void edificio_unlinea(MouseEvent event) {
        lbl_edificio.setUnderline(false);
    }

    @FXML
    private void edificio_linea(MouseEvent event) {
        lbl_edificio.setUnderline(true);
    }

    /**
     * Removes the underline from lbl_nivel; nivel_linea turns it back on.
     */
    @FXML
    private void nivel_unlinea(MouseEvent event) {
        lbl_nivel.setUnderline(false);
    }

    @FXML
    private void nivel_linea(MouseEvent event) {
        lbl_nivel.setUnderline(true);
    }

    /**
     * Removes the underline from lbl_tipo; tipo_lilnea turns it back on.
     */
    @FXML
    private void tipo_unlinea(MouseEvent event) {
        lbl_tipo.setUnderline(false);
    }

    @FXML
    private void tipo_lilnea(MouseEvent event) {
        lbl_tipo.setUnderline(true);
    }

    /**
     * Removes the underline from lbl_equipamientohabitacion; equipamiento_line turns it back on.
     */
    @FXML
    private void equipamiento_unline(MouseEvent event) {
        lbl_equipamientohabitacion.setUnderline(false);
    }

    @FXML
    private void equipamiento_line(MouseEvent event) {
        lbl_equipamientohabitacion.setUnderline(true);
    }

    /**
     * Opens the equipment maintenance window as application-modal. showAndWait blocks until it
     * closes, so the reload below sees its changes. The previous selection is restored by
     * position: if the list was at index 2 before, index 2 is selected again, whatever entry now
     * sits there.
     */
    @FXML
    private void mantenimiento_equipamientohabitacion(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/hotel_crear_equipamiento.fxml").openStream());

        Scene scene = new Scene(root);
        stage2.setScene(scene);

        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        stage2.setMaximized(false);
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesEquipamientoMaestroDao dao = new HabitacionesEquipamientoMaestroDao(Manager);
        // getSelectedIndex is -1 when nothing is selected, so the check below skips reselection in
        // that case.
        int index = cmb_equipamento.getSelectionModel().getSelectedIndex();
        cmb_equipamento.getItems().clear();
        cmb_equipamento.getItems().addAll(dao.getRegistros());
        if (index >= 0) {
            cmb_equipamento.getSelectionModel().select(index);
        }
        Manager.close();
        Factory.close();

    }

    /**
     * Opens the building and level maintenance window and waits for it to close. It then reloads
     * cmb_edificio and reselects the old position. select(-1) clears the selection when nothing
     * was selected before.
     */
    @FXML
    private void mentenimiento_edificios_nive(MouseEvent event) throws SQLException {
        Parent root = null;
        try {
            root = (Parent) FXMLLoader.load(getClass().getResource("/FXML/hotel_mantenimiento_edificios_niveles.fxml"));
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("::.");
        stage2.showAndWait();
        stage2.setMaximized(false);
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        // Buildings and levels saved in the dialog: drop the buildings another open factory keeps cached with their old level list
        Factory.getCache().evict(Edificios.class);
        EdificiosDao dao = new EdificiosDao(Manager);
        int index = cmb_edificio.getSelectionModel().getSelectedIndex();
        cmb_edificio.getItems().clear();
        cmb_edificio.getItems().addAll(dao.getRegistros());
        // Only the form's building list is reloaded here. The levels in cmb_nivel are rebuilt the
        // next time the building changes or a room is loaded.
        cmb_edificio.getSelectionModel().select(index);
        Manager.close();
        Factory.close();
    }

    /**
     * Opens the room-type maintenance window and waits for it to close. It then reloads cmb_tipo
     * and restores the selection by index, so an entry that moved position may end up selected
     * instead.
     */
    @FXML
    private void mantenimiento_tipohabitacion(MouseEvent event) throws SQLException {
        Parent root = null;
        try {
            root = (Parent) FXMLLoader.load(getClass().getResource("/FXML/hotel_mantenimiento_habitaciones.fxml"));
        } catch (IOException ex) {
            System.out.println(ex.getMessage());
        }
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("::.");
        stage2.showAndWait();
        stage2.setMaximized(false);
        EntityManagerFactory Factory;
        Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao dao = new HabitacionesTipoDao(Manager);
        int index = cmb_tipo.getSelectionModel().getSelectedIndex();
        cmb_tipo.getItems().clear();
        cmb_tipo.getItems().addAll(dao.getRegistros());
        cmb_tipo.getSelectionModel().select(index);
        Manager.close();
        Factory.close();
    }

    /**
     * Returns the form to an unsaved state. txt_id is emptied, so the next save creates a room,
     * and miHabitacion is set to null. Every amenity checkbox and the active flag are ticked by
     * default, and the equipment table is emptied. The combo selections are left untouched.
     */
    private void limpiaForm() {

        txt_id.setText("");
        // With miHabitacion null, only btn_agregar's empty-id check prevents equipment from being
        // added without a room.
        miHabitacion = null;
        txt_numero.setText("");
        txt_numcamas.setText("");
        
        chk_activa.setSelected(true);
        chk_aireacondicionado.setSelected(true);
        chk_calefaccion.setSelected(true);
        chk_tv.setSelected(true);
        chk_cable.setSelected(true);
        chk_aguacaliente.setSelected(true);
        chk_escritorio.setSelected(true);
        chk_cajafuerte.setSelected(true);
        chk_llamadas.setSelected(true);
        chk_jacuzzi.setSelected(true);
        chk_terraza.setSelected(true);
        chk_especiales.setSelected(true);
        tabla.getItems().clear();
    }

    /**
     * Sets every visible text through idioma.traducir with fixed keys, then loads button and
     * amenity icons from /imagenes. It must run after idioma is created in initialize.
     */
    private void traducir() {
        lbl_cantidad.setText(idioma.traducir("Cantidad"));
        lbl_edificio.setText(idioma.traducir("Edificio"));
        lbl_edificiob.setText(idioma.traducir("Edificio"));
        lbl_equipamento.setText(idioma.traducir("Equipamento"));
        tab_crear.setText(idioma.traducir("Crear"));
        tab_habitaciones.setText(idioma.traducir("Habitaciones"));
        lbl_nivel.setText(idioma.traducir("Nivel"));
        lbl_nivelb.setText(idioma.traducir("Nivel"));
        // The bed count label is the translated word prefixed with "# ".
        lbl_numcamas.setText("# " + idioma.traducir("Camas"));
        lbl_numero.setText(idioma.traducir("Numero"));
        lbl_tipo.setText(idioma.traducir("Tipo"));
        btn_buscar.setText(idioma.traducir("Buscar"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_mostrar_todas.setText(idioma.traducir("MostrarTodos"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        tabla_cantidad.setText(idioma.traducir("Cantidad"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        tablahabitaciones_camas.setText(idioma.traducir("Camas"));
        tablahabitaciones_num.setText(idioma.traducir("NumeroAbreviado"));
        tablahabitaciones_tipo.setText(idioma.traducir("Tipo"));
        
        
        chk_activa.setText(idioma.traducir("Activo"));
        chk_aguacaliente.setText(idioma.traducir("AguaCaliente"));
        chk_aireacondicionado.setText(idioma.traducir("AireAcondicionado"));
        chk_cable.setText(idioma.traducir("Cable"));
        chk_cajafuerte.setText(idioma.traducir("CajaFuerte"));
        chk_calefaccion.setText(idioma.traducir("Calefaccion"));
        chk_escritorio.setText(idioma.traducir("Escritorio"));
        chk_especiales.setText(idioma.traducir("Especiales"));
        chk_jacuzzi.setText(idioma.traducir("Jacuzzi"));
        chk_llamadas.setText(idioma.traducir("LLamadas"));
        chk_terraza.setText(idioma.traducir("Terraza"));
        chk_tv.setText(idioma.traducir("Tv"));
        
        // The remove-equipment button has its text cleared and shows only its delete icon.
        btn_eliminarequipo.setText("");
        btn_eliminarequipo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_agregar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/plus16.png"))));

        
        img_aguacaliente.setImage(new Image(getClass().getResourceAsStream("/imagenes/aguacaliente32.png")));
        img_aire.setImage(new Image(getClass().getResourceAsStream("/imagenes/aireacondicionado32.png")));
        img_cable.setImage(new Image(getClass().getResourceAsStream("/imagenes/cable32.png")));
        img_cajafuerte.setImage(new Image(getClass().getResourceAsStream("/imagenes/cajafuerte32.png")));
        img_calefaccion.setImage(new Image(getClass().getResourceAsStream("/imagenes/calefaccion32.png")));
        img_escritorio.setImage(new Image(getClass().getResourceAsStream("/imagenes/desktop32.png")));
        img_jacuzzi.setImage(new Image(getClass().getResourceAsStream("/imagenes/jacuzzi32.png")));
        img_salidallamadas.setImage(new Image(getClass().getResourceAsStream("/imagenes/llamadas32.png")));
        img_terraza.setImage(new Image(getClass().getResourceAsStream("/imagenes/terraza32.png")));
        img_tv.setImage(new Image(getClass().getResourceAsStream("/imagenes/tv32.png")));
        img_especiales.setImage(new Image(getClass().getResourceAsStream("/imagenes/especiales32.png")));
        
        // The second icon set receives the same images as the first, one for each of the eleven
        // amenities.
        img_aguacaliente1.setImage(new Image(getClass().getResourceAsStream("/imagenes/aguacaliente32.png")));
        img_aire1.setImage(new Image(getClass().getResourceAsStream("/imagenes/aireacondicionado32.png")));
        img_cable1.setImage(new Image(getClass().getResourceAsStream("/imagenes/cable32.png")));
        img_cajafuerte1.setImage(new Image(getClass().getResourceAsStream("/imagenes/cajafuerte32.png")));
        img_calefaccion1.setImage(new Image(getClass().getResourceAsStream("/imagenes/calefaccion32.png")));
        img_escritorio1.setImage(new Image(getClass().getResourceAsStream("/imagenes/desktop32.png")));
        img_jacuzzi1.setImage(new Image(getClass().getResourceAsStream("/imagenes/jacuzzi32.png")));
        img_salidallamadas1.setImage(new Image(getClass().getResourceAsStream("/imagenes/llamadas32.png")));
        img_terraza1.setImage(new Image(getClass().getResourceAsStream("/imagenes/terraza32.png")));
        img_tv1.setImage(new Image(getClass().getResourceAsStream("/imagenes/tv32.png")));
        img_especiales1.setImage(new Image(getClass().getResourceAsStream("/imagenes/especiales32.png")));
    }

}
