/*
 * Maintains room types through a JavaFX form and a table that lists them all, where each type has
 * a code, a name, a capacity and a maximum capacity. On start it binds the table columns,
 * translates labels and buttons through Idioma, then fills the table when any type exists.
 * Clicking a row copies it into the form. Saving creates a type when the id field is empty or
 * updates that id, refuses a code held by another type, and then reloads the table. Each database
 * action opens and closes its own EntityManagerFactory for SilverposFXPU.
 */
package Controlador;

import DAO.HabitacionesTipoDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.HabitacionesTipo;
import dratenix.Usuarios;

import java.net.URL;
import java.sql.SQLException;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

public class Hotel_mantenimiento_habitaciones implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Label lbl_recomendableunaletra;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_capacidad;
    @FXML
    private TextField txt_capacidad;
    @FXML
    private Label lbl_capacidadmaxima;
    @FXML
    private TextField txt_capacidadmaxima;
    @FXML
    private TableView<HabitacionesTipo> tabla;
    @FXML
    private TableColumn<HabitacionesTipo, String> tabla_codigo;
    @FXML
    private TableColumn<HabitacionesTipo, String> tabla_nombre;
    @FXML
    private TableColumn<HabitacionesTipo, String> tabla_capacidad;
    @FXML
    private TableColumn<HabitacionesTipo, String> tabla_capacidadmaxima;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;

    Idioma idioma;

    Usuarios usuario;
    Notificacion notificacion;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        usuario = new Usuarios();
        notificacion = new Notificacion();
        try {
            idioma = new Idioma();
        } catch (SQLException e) {

        }
        // Each column reads the named property from its row, so these strings must match the
        // HabitacionesTipo property names, for example "capacidadMaxima" for getCapacidadMaxima.
        tabla_codigo.setCellValueFactory(new PropertyValueFactory<HabitacionesTipo, String>("codigo"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<HabitacionesTipo, String>("nombre"));
        tabla_capacidad.setCellValueFactory(new PropertyValueFactory<HabitacionesTipo, String>("capacidad"));
        tabla_capacidadmaxima.setCellValueFactory(new PropertyValueFactory<HabitacionesTipo, String>("capacidadMaxima"));
        // Texts are translated before the first load, and ultimoRegistro runs last so the table
        // fills after its columns are bound.
        traducir();
        ultimoRegistro();
    }

    /**
     * Reads the highest id only to learn whether any room type exists; when one does,
     * cargaRegistro loads the whole table.
     */
    private void ultimoRegistro() {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        Query query = Manager.createNativeQuery("Select max(id) as id From habitaciones_tipo");
        // Casting to Integer rather than int keeps a null max(id) as null instead of throwing.
        Integer result = (Integer) query.getSingleResult();
        try {
            // An empty table yields a null max(id)
            if (result == null) {
                limpiaForm();
            } else {
                cargaRegistro(result);
            }
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }
        Manager.close();
        Factory.close();
    }

    // Clears the form and loads every room type into the table; the id is not used
    private void cargaRegistro(int id) throws SQLException {
        limpiaForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao dao = new HabitacionesTipoDao(Manager);
        // Rows are appended, not replaced, so every caller that reloads must clear the table
        // first, as btn_guardar and btn_eliminar do.
        tabla.getItems().addAll(dao.getRegistros());
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
        limpiaForm();

    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {

        if (txt_codigo.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un codigo", "/imagenes/error.png");
            txt_codigo.requestFocus();
            return;
        }
        if (txt_nombre.getText().isEmpty()) {
            notificacion.aceptar("Debe ingreasr un nombre", "/imagenes/error.png");
            txt_nombre.requestFocus();
            return;
        }
        if (txt_capacidad.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar una capacidad", "/imagenes/error.png");
            txt_capacidad.requestFocus();
            return;
        }
        HabitacionesTipo registro = new HabitacionesTipo();
        registro.setCodigo(txt_codigo.getText());
        registro.setNombre(txt_nombre.getText());
        // Capacity must parse as a short, from -32768 to 32767. Text such as "2a" or "40000"
        // is rejected with a message and nothing is saved.
        try {
            registro.setCapacidad(Short.parseShort(txt_capacidad.getText()));
            if (txt_capacidadmaxima.getText().isEmpty()) {
                registro.setCapacidadMaxima(Short.parseShort("0"));
            } else {
                registro.setCapacidadMaxima(Short.parseShort(txt_capacidadmaxima.getText()));
            }
        } catch (NumberFormatException e) {
            notificacion.aceptar("Debe ingresar una capacidad valida", "/imagenes/error.png");
            txt_capacidad.requestFocus();
            return;
        }

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao dao = new HabitacionesTipoDao(Manager);

        // Another room type already using this code blocks the save
        HabitacionesTipo valida = dao.buscarCodio(txt_codigo.getText());
        // A new type is saved only when no type has this code. An existing type is saved when the
        // code is free or the match is the type being edited; editing id 5 with code "A" passes if
        // "A" belongs to id 5 and fails if it belongs to id 7.
        if (txt_id.getText().isEmpty()) {
            if (valida == null) {
                dao.Crear(registro);
                // Clearing before ultimoRegistro keeps each type from being listed twice; the
                // reload also clears the form, so after a save txt_id is empty again.
                tabla.getItems().clear();
                ultimoRegistro();
            } else {
                notificacion.aceptar("Este codigo ya esta siendo ocupado por: " + valida.getNombre(), "/imagenes/error.png");
            }
        } else {
            // Objects.equals compares the Integer values, which == does not do reliably for boxed
            // ids outside the small cached range.
            if (valida == null || Objects.equals(valida.getId(), Integer.valueOf(txt_id.getText()))) {
                registro.setId(Integer.valueOf(txt_id.getText()));
                dao.Update(registro);
                tabla.getItems().clear();
                ultimoRegistro();
            } else {
                notificacion.aceptar("Este codigo ya esta siendo ocupado por: " + valida.getNombre(), "/imagenes/error.png");
            }
        }
        Manager.close();
        Factory.close();

    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        if (txt_id.getText().isEmpty()) {
            notificacion.aceptar("Debe selecionar un tipo habitacion a eliminar", "/imagenes/error.png");
        } else {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            HabitacionesTipoDao dao = new HabitacionesTipoDao(Manager);
            try {
                dao.deleteById(Integer.valueOf(txt_id.getText()));
                tabla.getItems().clear();
                ultimoRegistro();
            } catch (Exception e) {
                notificacion.aceptar("Ocurrio un problema", "/imagenes/error.png");
            }

            Manager.close();
            Factory.close();
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void actualizar_registro(MouseEvent event) {
        HabitacionesTipo tipo = tabla.getSelectionModel().getSelectedItem();
        if (tipo == null) {
            return;
        }
        txt_id.setText(String.valueOf(tipo.getId()));
        txt_codigo.setText(tipo.getCodigo());
        txt_nombre.setText(tipo.getNombre());
        txt_capacidad.setText(String.valueOf(tipo.getCapacidad()));
        txt_capacidadmaxima.setText(String.valueOf(tipo.getCapacidadMaxima()));
    }

    /**
     * Empties all five fields; an empty txt_id is what makes the next save a create.
     */
    private void limpiaForm() {
        txt_id.setText("");
        txt_nombre.setText("");
        txt_codigo.setText("");
        txt_capacidad.setText("");
        txt_capacidadmaxima.setText("");
    }

    /**
     * Sets visible texts from Idioma keys and puts icons on the four buttons; the column headers
     * use the same keys as their form labels.
     */
    private void traducir() {
        lbl_capacidad.setText(idioma.traducir("Capacidad"));
        lbl_capacidadmaxima.setText(idioma.traducir("CapacidadMaxima"));
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_recomendableunaletra.setText(idioma.traducir("RecomendableUnaLetra"));
        lbl_titulo.setText(idioma.traducir("Habitaciones"));
        lbl_titulo.setText(idioma.traducir("Habitaciones"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        tabla_capacidad.setText(idioma.traducir("Capacidad"));
        tabla_capacidadmaxima.setText(idioma.traducir("CapacidadMaxima"));
        tabla_codigo.setText(idioma.traducir("Codigo"));
        tabla_nombre.setText(idioma.traducir("Nombre"));

    }

}
