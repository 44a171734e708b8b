/*
 * Lists cost centres in a table and lets the user rename the selected one. initialize binds the
 * columns and loads the rows through CentroCostoDao. A key press or click on the table copies the
 * selected row into the id and name fields, and btn_guardar writes those fields back through the
 * DAO and then reloads the list. Each load and each save opens and closes its own
 * EntityManagerFactory.
 */
package Controlador;

import DAO.CentroCostoDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.CentroCosto;

import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class mantenimiento_centrocostos implements Initializable {

    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_idi;
    @FXML
    private TableView<CentroCosto> tabla;
    @FXML
    private TableColumn<CentroCosto, String> tabla_id;
    
    @FXML
    private TableColumn<CentroCosto, String> tabla_nombre;
    
    Idioma idioma;
    Notificacion notificacion;
    
    /**
     * Backing list that getRegistros gives to the table; after the first load it is the table's
     * item list, so clearing tabla.getItems() also empties it.
     */
    ObservableList<CentroCosto> datos = FXCollections.observableArrayList();
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion(); 
        
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        
        try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_centrocostos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void getRegistros() throws SQLException {
        
        // Clearing first keeps repeated loads, such as the one after each save, from duplicating
        // rows.
        tabla.getItems().clear();
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        CentroCostoDao dao = new CentroCostoDao(Manager);

        List<CentroCosto> Registros = dao.getRegistros();

        Registros.stream().forEach((CentroCosto) -> {
            datos.add(CentroCosto);
        });

        tabla.setItems(datos);
        tabla.refresh();

        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {

        CentroCosto registro = new CentroCosto();
        // An empty or non-numeric id field makes Integer.valueOf throw NumberFormatException
        // before any database call; the id picks which record Update changes.
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setNombre(txt_nombre.getText());
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        CentroCostoDao dao = new CentroCostoDao(Manager);
        
        try {

            // Update uses this handler's EntityManager, while getRegistros opens a separate one
            // for the reload.
            dao.Update(registro);
            getRegistros();

        } catch (SQLException x) {

            // A SQLException from the update or the reload only shows this notice.
            notificacion.aceptar("Ourrio un problema al actualizar el documento", "/imagenes/error.png");

        }
                
        Manager.close(); 
        Factory.close(); 
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * The key and mouse handlers both call cargaRegistro, so moving the selection either way
     * refreshes the form.
     */
    @FXML
    private void actualizaRegistro(KeyEvent event) {
        cargaRegistro();
    }

    @FXML
    private void actualizaRegistro1(MouseEvent event) {
        cargaRegistro();
    }

    private void cargaRegistro() {
        
        CentroCosto registro = tabla.getSelectionModel().getSelectedItem();
        // With no selected row, the fields are left unchanged.
        if (registro == null) {
            return;
        }

        txt_id.setText(String.valueOf(registro.getId()));
        txt_nombre.setText(registro.getNombre());

    }
    
     private void limpiaForm() {
        
        txt_id.setText("");
        txt_nombre.setText("");
        
    }
    

}
