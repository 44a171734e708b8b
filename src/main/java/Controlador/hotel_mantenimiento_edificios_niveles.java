/*
 * Backs a two-tab maintenance window for buildings (Edificios) and their levels
 * (EdificiosNiveles), each tab with its own table, edit fields and new, save, delete and exit
 * buttons. Each database action opens its own EntityManagerFactory and EntityManager on the
 * SilverposFXPU unit, works through a DAO, reloads the affected table from the DAO's records and
 * then closes both. The building list also fills the level tab's combo box, so saving or deleting
 * a building reloads that combo as well. Deletes first query hotel_deta_habitaciones over a
 * separate conexion_hist connection and refuse to remove a building or level referenced there.
 * Clicking a row copies it into the edit fields, and whether the id field is empty decides between
 * create and update on save.
 */
package Controlador;

import DAO.EdificiosDao;
import DAO.EdificiosNivelesDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.Edificios;
import dratenix.EdificiosNiveles;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion_hist;

/**
 * FXML Controller class
 *
 */
public class hotel_mantenimiento_edificios_niveles implements Initializable {

    @FXML
    private TabPane tab;
    @FXML
    private Tab tab_categorias;
    @FXML
    private Label lbltitulo_cat;
    @FXML
    private Label lbl_id;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Tab tab_subcategorias;
    @FXML
    private Label lbl_titutulosub;
    @FXML
    private Label lbl_nombresub;
    @FXML
    private TextField txt_nombresub;

    @FXML
    private Label lbl_idsub;
    /**
     * Empty means the next level save creates a record; otherwise it holds the id of the level to
     * update or delete.
     */
    @FXML
    private TextField txt_idsub;

    @FXML
    private Button btn_nuevos;
    @FXML
    private Button btn_guardars;
    @FXML
    private Button btn_eliminars;
    @FXML
    private Label lbl_codigosub;
    @FXML
    private TextField txt_codigosub;
    @FXML
    private Label lbl_cateogria;
    /**
     * Holds every building; the level being edited is linked to the building selected here, shown
     * by name through Convertidor.
     */
    @FXML
    private ComboBox<Edificios> cmb_categoria;
    @FXML
    private Button btn_salirs;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    /**
     * Empty means the next building save creates a record; otherwise it holds the id of the
     * building to update or delete.
     */
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private TableView<Edificios> tabla_edificios;
    @FXML
    private TableColumn<Edificios, String> tabla_edificios_codigo;
    @FXML
    private TableColumn<Edificios, String> tabla_edificios_nombre;
    @FXML
    private TableView<EdificiosNiveles> tabla_niveles;
    @FXML
    private TableColumn<EdificiosNiveles, String> tabla_niveles_codigo;
    @FXML
    private TableColumn<EdificiosNiveles, String> tabla_niveles_nombre;
    /**
     * Filled by a custom cell factory in initialize with the parent building's name, not by a
     * plain property.
     */
    @FXML
    private TableColumn<EdificiosNiveles, String> tabla_niveles_edificio;

    /**
     * Reference to the calling config_items controller, set through recibe_controlador.
     */
    config_items configitem;
    Notificacion notificacion;
    //variable global del idioma
    Idioma idioma;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        notificacion = new Notificacion();
        // Without this converter the combo would show each Edificios through its own toString
        // instead of its name.
        cmb_categoria.setConverter(new Convertidor());

        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));

        //instancia del idioma
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            System.out.println("Error al cargar el idioma");
        }

        //asignación de columnas
        tabla_edificios_codigo.setCellValueFactory(new PropertyValueFactory("codigo"));
        tabla_edificios_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        //asignar columnas niveules
        tabla_niveles_codigo.setCellValueFactory(new PropertyValueFactory("codigo"));
        tabla_niveles_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));

        // A level holds its building as an entity through getEdificioId, so the column reads that
        // entity's name.
        tabla_niveles_edificio.setCellValueFactory((cell) -> {
            EdificiosNiveles e = cell.getValue();

            return new ReadOnlyObjectWrapper<>(e.getEdificioId().getNombre());
        });

        try {
            // The combo is loaded before the tables; a SQLException here is only logged and the
            // window still opens.
            cargarEdificiosComboBox();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_mantenimiento_edificios_niveles.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Labels, buttons and tab titles get their text from Idioma before any data is loaded.
        traducir();
        try {
            CargaRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_mantenimiento_edificios_niveles.class.getName()).log(Level.SEVERE, null, ex);
        }
        //seleccionar el primer edificio
        tabla_edificios.getSelectionModel().select(0);
        // Selecting row 0 and then filling the form shows the first building; on an empty table
        // nothing is selected and the helper returns without changing the fields.
        cargaEdificioSelect();
        //seleccionar el primer nivel
        tabla_niveles.getSelectionModel().select(0);
        // Same for levels, which also selects the level's building in the combo.
        cargaNivelSelect();

    }

    /**
     * Clears and refills the combo with every building from EdificiosDao, using a short-lived
     * factory and manager that are closed before returning.
     */
    private void cargarEdificiosComboBox() throws SQLException {
        cmb_categoria.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        EdificiosDao dao = new EdificiosDao(Manager);

        cmb_categoria.getItems().addAll(dao.getRegistros());

        Manager.close();
        Factory.close();
    }

    /**
     * Mouse handler on the building table; the fill logic lives in cargaEdificioSelect so
     * initialize can reuse it.
     */
    @FXML
    private void cargaEdificio(MouseEvent event) {
        cargaEdificioSelect();
    }

    /**
     * Copies the selected building's id, name and code into the building tab, where save and
     * delete read them back.
     */
    private void cargaEdificioSelect() {
        Edificios edificio = tabla_edificios.getSelectionModel().getSelectedItem();
        //sin edificio seleccionado no hay nada que mostrar
        if (edificio == null) {
            return;
        }
        txt_id.setText(String.valueOf(edificio.getId()));
        txt_nombre.setText(edificio.getNombre());
        txt_codigo.setText(edificio.getCodigo());
    }

    @FXML
    private void cargaNivel(MouseEvent event) {
        cargaNivelSelect();
    }

    /**
     * Copies the selected level into the level tab and picks its building in the combo; that pick
     * relies on Edificios equality, since the combo's items were loaded by another EntityManager.
     */
    private void cargaNivelSelect() {
        EdificiosNiveles nivel = tabla_niveles.getSelectionModel().getSelectedItem();
        //sin nivel seleccionado no hay nada que mostrar
        if (nivel == null) {
            return;
        }
        txt_idsub.setText(String.valueOf(nivel.getId()));
        txt_nombresub.setText(nivel.getNombre());
        txt_codigosub.setText(nivel.getCodigo());
        cmb_categoria.getSelectionModel().select(nivel.getEdificioId());
    }

    /**
     * Appends all buildings and then all levels to the two tables through one shared manager; it
     * adds without clearing, so the tables start from whatever they already hold.
     */
    public void CargaRegistros() throws SQLException {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        //DAO de edificio
        EdificiosDao edificio = new EdificiosDao(Manager);
        tabla_edificios.getItems().addAll(edificio.getRegistros());

        //DAO de niveles
        EdificiosNivelesDao niveles = new EdificiosNivelesDao(Manager);
        tabla_niveles.getItems().addAll(niveles.getRegistros());
        Manager.close();
        Factory.close();

    }

    /**
     * funcion que recibe la referencia del controlador anterior
     *
     * @param controlador
     */
    public void recibe_controlador(config_items controlador) {
        configitem = controlador;
    }

    /**
     * Clearing txt_id switches the next building save from update to create.
     */
    @FXML
    void btn_nuevo(ActionEvent event) {
        txt_id.setText("");
        txt_nombre.setText("");
        txt_codigo.setText("");
    }

    /**
     * Validates name then code, creates or updates the building, then reloads the table and combo
     * and clears the form.
     */
    @FXML
    void btn_guardar(ActionEvent event) throws SQLException {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        //instacia del EdificioMethods
        EdificiosDao dao = new EdificiosDao(Manager);

        // Each validation failure closes the manager and factory opened above before returning.
        if (txt_nombre.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nobmre al edificio", "/imagenes/error.png");
            txt_nombre.requestFocus();
            Manager.close();
            Factory.close();
            return;
        }

        if (txt_codigo.getText().isEmpty()) {
            notificacion.aceptar("Debe ingrear un codigo al edificio", "/imagenes/error.png");
            txt_codigo.requestFocus();
            Manager.close();
            Factory.close();
            return;
        }


        // A non-empty id means update: for example id text "3" becomes Update of building 3 with
        // the form's name and code, while an empty id builds a new Edificios for Crear;
        // non-numeric id text makes parseInt throw NumberFormatException.
        if (!txt_id.getText().isEmpty()) {
            dao.Update(new Edificios(Integer.parseInt(txt_id.getText()), txt_nombre.getText(), txt_codigo.getText()));
        } else {
            Edificios e = new Edificios();
            e.setNombre(txt_nombre.getText());
            e.setCodigo(txt_codigo.getText());
            dao.Crear(e);

        }
        // Clearing and refilling from the DAO shows the new or changed row with its stored values.
        tabla_edificios.getItems().clear();
        tabla_edificios.getItems().addAll(dao.getRegistros());
        tabla_edificios.refresh();

        // The combo lists buildings for the level tab, so it is reloaded after every building
        // save; it opens its own factory while the outer one is still open.
        cargarEdificiosComboBox();

        // Clearing the id here makes the next save a create unless a row is clicked again.
        txt_id.setText("");
        txt_nombre.setText("");
        txt_codigo.setText("");
        Manager.close();
        Factory.close();
    }

    /**
     * Requires a selected building, refuses when hotel_deta_habitaciones references it, then
     * deletes it and reloads buildings, combo and levels.
     */
    @FXML
    void btn_eliminar(ActionEvent event) throws SQLException {

        if (txt_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un edificio a eliminar", "/imagenes/error.png");
            return;
        }
        
        //verificamos si tiene en optro lado vinculado
        conexion_hist con = new conexion_hist();
        // Becomes 1 if the LIMIT 1 query returns any row; for example building 5 with one room row
        // whose id_edificio is 5 sets it to 1 and the delete stops.
        int validaEdificio = 0;
        String str2 = "Select * From hotel_deta_habitaciones Where id_edificio = ? Limit 1;";
        PreparedStatement ps = con.getConnection().prepareStatement(str2);
        ps.setString(1, txt_id.getText());
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            validaEdificio = 1;
        }
        if (validaEdificio==1) {
            notificacion.aceptar("Imposible eliminar este edificio, ya tiene historicos", "/imagenes/error.png");
            // The history connection is closed on the refusal path here and before the delete
            // below.
            con.desconectar();
            return;
        }    
        con.desconectar();
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        //instacia del EdificioMethods
        EdificiosDao dao = new EdificiosDao(Manager);
        dao.deleteById(Integer.parseInt(txt_id.getText()));
        //mostrar los edificios actualizados
        tabla_edificios.getItems().clear();
        tabla_edificios.getItems().addAll(dao.getRegistros());
        cargarEdificiosComboBox();
        tabla_edificios.refresh();
        
        // Levels are reloaded from the DAO and the level form cleared, so the level tab reflects
        // the database after the building delete.
        EdificiosNivelesDao n = new EdificiosNivelesDao(Manager);
        tabla_niveles.getItems().clear();
        tabla_niveles.getItems().addAll(n.getRegistros());
        tabla_niveles.refresh();
        limpiaNiveles();
        
        Manager.close();
        Factory.close();
    }

    @FXML
    void btn_salir(ActionEvent event) throws SQLException {
        // Closes the window that holds this controller's scene.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_nuevos(ActionEvent event) {
        limpiaNiveles();
    }

    /**
     * Shared by new, save and delete on the level tab; an empty txt_idsub makes the next level
     * save a create.
     */
    private void limpiaNiveles() {
        txt_idsub.setText("");
       txt_nombresub.setText("");
        txt_codigosub.setText("");
        cmb_categoria.getSelectionModel().clearSelection();
    }

    /**
     * Checks name, code and building before any persistence objects are opened, so these early
     * returns need no cleanup.
     */
    @FXML
    private void btn_guardars(ActionEvent event) throws SQLException {
        if (txt_nombresub.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre", "/imagenes/error.png");
            return;
        }
        if (txt_codigosub.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un codigo", "/imagenes/error.png");
            return;
        }
        if (cmb_categoria.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un Edificio", "/imagenes/error.png");
            return;
        }

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        //Dao de niveles
        EdificiosNivelesDao dao = new EdificiosNivelesDao(Manager);
        new EdificiosDao(Manager);
        //edificio seleccionado en el combo
        Edificios categoria = cmb_categoria.getValue();
        
        // A non-empty txt_idsub means update: the entity is rebuilt from the form with that id and
        // the combo's building; otherwise the same fields without an id go to Crear.
        if (!txt_idsub.getText().isEmpty()) {
            EdificiosNiveles registro = new EdificiosNiveles();
            registro.setCodigo(txt_codigosub.getText());
            registro.setEdificioId(categoria);
            registro.setNombre(txt_nombresub.getText());
            registro.setId(Integer.parseInt(txt_idsub.getText()));
            dao.Update(registro);

        } else {
            
            EdificiosNiveles registro = new EdificiosNiveles();
            registro.setCodigo(txt_codigosub.getText());
            registro.setEdificioId(categoria);
            registro.setNombre(txt_nombresub.getText());
            dao.Crear(registro);
        }

        // Only the level table is reloaded, since saving a level leaves the building list as it
        // was.
        tabla_niveles.getItems().clear();
        tabla_niveles.getItems().addAll(dao.getRegistros());

        limpiaNiveles();
        Manager.close();
        Factory.close();
    }

    /**
     * Same guard as the building delete, but it checks id_nivel in hotel_deta_habitaciones before
     * removing the level.
     */
    @FXML
    private void btn_eliminars(ActionEvent event) throws SQLException {
        if (txt_idsub.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un nivel a eliminar", "/imagenes/error.png");
            return;
        }
        //verificamos si tiene en optro lado vinculado
        conexion_hist con = new conexion_hist();
        // For example level 2 with any room row whose id_nivel is 2 sets this to 1 and the delete
        // is refused.
        int validaEdificio = 0;
        String str2 = "Select * From hotel_deta_habitaciones Where id_nivel = ? Limit 1;";
        PreparedStatement ps = con.getConnection().prepareStatement(str2);
        ps.setString(1, txt_idsub.getText());
        ResultSet rs = ps.executeQuery();
        while (rs.next()) {
            validaEdificio = 1;
        }
        if (validaEdificio==1) {
            notificacion.aceptar("Imposible eliminar este nivel, ya tiene historicos", "/imagenes/error.png");
            con.desconectar();
            return;
        }   
        con.desconectar();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        //Dao de niveles
        EdificiosNivelesDao dao = new EdificiosNivelesDao(Manager);
        // Parsed from the field filled by cargaNivelSelect; non-numeric text would throw
        // NumberFormatException.
        int id = Integer.parseInt(txt_idsub.getText());
        dao.deleteById(id);
        tabla_niveles.getItems().clear();
        tabla_niveles.getItems().addAll(dao.getRegistros());

        limpiaNiveles();
        Manager.close();
        Factory.close();
    }

    /**
     * Closes the window through btn_salir's scene, which is the same window that holds the level
     * tab.
     */
    private void btn_salirs(ActionEvent event) throws SQLException {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    //funcion de traduccion
    public void traducir() {
        //traducir el label ID
        lbl_id.setText(idioma.traducir("Id"));
        // Each label and button exists once per tab, so every key is applied to both the building
        // and the level variant.
        lbl_idsub.setText(idioma.traducir("Id"));
        //traducir label el nombre
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_nombresub.setText(idioma.traducir("Nombre"));
        //traducir labels de edificio, nivel y codigo
        
        lbl_cateogria.setText(idioma.traducir("Edificio"));
        lbl_titutulosub.setText(idioma.traducir("Nivel"));
        lbltitulo_cat.setText(idioma.traducir("Edificio"));
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_codigosub.setText(idioma.traducir("Codigo"));
        //traducir el boton elminar
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_eliminars.setText(idioma.traducir("Borrar"));
        //traducir el boton guardar
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_guardars.setText(idioma.traducir("Guardar"));
        //traducir el boton nuevo
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_nuevos.setText(idioma.traducir("Nuevo"));
        //traducir el boton salir
        btn_salir.setText(idioma.traducir("Salir"));
         btn_salirs.setText(idioma.traducir("Salir"));
        //traducir los titulos
        tab_categorias.setText(idioma.traducir("Edificio"));
        tab_subcategorias.setText(idioma.traducir("Nivel"));
    }

    /**
     * Turns a building into its name for display in cmb_categoria.
     */
    public class Convertidor extends StringConverter<Edificios> {

        @Override
        public String toString(Edificios object) {
            return object.getNombre();
        }

        @Override
        public Edificios fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

}
