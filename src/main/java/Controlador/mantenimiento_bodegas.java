/*
 * Edits a list of named records. The table shows every record from BodegasDao, and clicking a row
 * copies its id and name into the fields. Guardar creates a record when the id field is empty, or
 * updates the record with that id. txt_id cannot be typed into, so it acts as the mode switch:
 * btn_nuevo empties it for create and CargaRegistro fills it for update. Salir writes every name
 * to the history table and then closes the JPA objects.
 */
package Controlador;

import DAO.BodegasDao;

import clases.Idioma;

import dratenix.Bodegas;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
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

import mysql.SQL;
import mysql.conexion_hist;

/**
 * Warehouse maintenance (table bodegas) over BodegasDao. Deleting blanks the name, as in
 * mantenimiento_unidadmedida, so the ids that inventory documents and recipes point at stay; the
 * lists of warehouses skip blank names. On exit the names are copied to silverpos_hist.hist_bodegas.
 */
public class mantenimiento_bodegas implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TableView<Bodegas> tabla;
    @FXML
    private TableColumn<Bodegas, String> tabla_id;
    @FXML
    private TableColumn<Bodegas, String> tabla_nombre;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;

    /**
     * Package-visible. The manager and factory are opened in initialize and closed only in
     * actualizar_bodegas_hist.
     */
    Idioma idioma;
    EntityManagerFactory Factory;
    EntityManager Manager;
    BodegasDao dao;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        // The id can only come from a selected row, or be empty for a new record.
        txt_id.setEditable(false);
        try {
            idioma = new Idioma();
            traducir();
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            dao = new BodegasDao(Manager);
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_bodegas.class.getName()).log(Level.SEVERE, null, ex);
        }
        cargaRegistros();
        // The screen opens with the first record loaded into the fields. On an empty table nothing
        // is selected, and CargaRegistro leaves the fields empty.
        tabla.getSelectionModel().select(0);
        CargaRegistro(null);
    }

    private void traducir() {
        lbltitulo.setText(idioma.traducir("Bodegas"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_salir.setText(idioma.traducir("Salir"));
    }

    private void cargaRegistros() {
        // Clear and addAll reload the table from the database; refresh redraws cells whose values
        // changed on the same objects.
        tabla.getItems().clear();
        List<Bodegas> lista = dao.getRegistros();
        tabla.getItems().addAll(lista);
        tabla.refresh();
    }

    @FXML
    private void CargaRegistro(MouseEvent event) {
        Bodegas b = tabla.getSelectionModel().getSelectedItem();
        if (b != null) {
            txt_id.setText(String.valueOf(b.getId()));
            // A null name is shown as an empty field.
            txt_nombre.setText(b.getNombre() == null ? "" : b.getNombre());
        }
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
        // Clearing the selection and the id puts the form in create mode for the next Guardar.
        tabla.getSelectionModel().clearSelection();
        txt_id.setText("");
        txt_nombre.setText("");
        txt_nombre.requestFocus();
    }

    @FXML
    private void btn_guardar(ActionEvent event) {
        // A name that is blank after trimming is rejected, and focus returns to the field.
        if (txt_nombre.getText().trim().isEmpty()) {
            txt_nombre.requestFocus();
            return;
        }
        Bodegas b;
        // An empty id means create. Otherwise the id shown came from a table row and is parsed
        // back to an int.
        if (txt_id.getText().isEmpty()) {
            b = new Bodegas();
            b.setNombre(txt_nombre.getText().trim());
            dao.Crear(b);
        } else {
            // The record is read again by id, and only its name is changed before the update.
            b = dao.findById(Integer.parseInt(txt_id.getText()));
            b.setNombre(txt_nombre.getText().trim());
            dao.Update(b);
        }
        cargaRegistros();
        // select(b) looks b up among the reloaded items, and CargaRegistro then fills the fields
        // from whatever is selected.
        tabla.getSelectionModel().select(b);
        CargaRegistro(null);
    }

    @FXML
    private void btn_eliminar(ActionEvent event) {
        if (txt_id.getText().isEmpty()) {
            return;
        }
        Bodegas b = dao.findById(Integer.parseInt(txt_id.getText()));
        // Deleting keeps the row and its id and only stores an empty name.
        b.setNombre("");
        dao.Update(b);
        // txt_id keeps the id, so typing a new name and saving right away updates the same record
        // instead of creating one.
        txt_nombre.setText("");
        cargaRegistros();
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // The history copy runs on every exit, before the window closes.
        actualizar_bodegas_hist();
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Copies every warehouse name to silverpos_hist.hist_bodegas (the inventory reports read the
     * names there), adding the rows of new warehouses.
     */
    void actualizar_bodegas_hist() {
        // A missing or closed manager means initialize failed or the copy already ran; then
        // nothing is written or closed.
        if (Manager == null || !Manager.isOpen()) {
            return;
        }
        conexion_hist con = new conexion_hist();
        // One prepared statement is reused for every record. It inserts new ids and, on a
        // duplicate key, updates the name, which is why the name is bound twice.
        try (PreparedStatement ps = con.getConnection().prepareStatement(
                "insert into silverpos_hist.hist_bodegas (id,nombre) values (?,?) on duplicate key update nombre=?")) {
            // The list from getRegistros is walked as plain objects and cast one by one.
            for (Object o : dao.getRegistros()) {
                Bodegas b = (Bodegas) o;
                // A null name is written as an empty string, the same value that deleted records
                // carry.
                String nombre = b.getNombre() == null ? "" : b.getNombre();
                ps.setInt(1, b.getId());
                ps.setString(2, nombre);
                ps.setString(3, nombre);
                // Each record is written by its own execution. An SQL error stops the loop, leaves
                // the remaining records unwritten, and is logged.
                ps.executeUpdate();
            }
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_bodegas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The catch does not rethrow, so the history connection and the JPA objects are closed
        // even after an error.
        con.desconectar();
        Manager.close();
        Factory.close();
    }
}
