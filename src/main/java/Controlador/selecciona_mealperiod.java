/*
 * A JavaFX controller for a window that lists MealPeriodSetup rows in a two-column table and hands
 * the chosen row back to a mantenimiento_perfiles instance. initialize sets up the columns and
 * button icons, loads the rows through MealPeriodSetupDao, and preselects the first row. The
 * opener must call recibir_parametros before OK is pressed, because btn_okay passes the selected
 * row and the stored mp string to enca.recibeMP. Both buttons close the window.
 */
package Controlador;

import DAO.MealPeriodSetupDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.MealPeriodSetup;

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
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class selecciona_mealperiod implements Initializable {

    @FXML
    private TableView<MealPeriodSetup> tabla;

    @FXML
    private TableColumn<MealPeriodSetup, String > tabla_id;

    @FXML
    private TableColumn<MealPeriodSetup, String> tabla_nombre;

    @FXML
    private Button btn_okay;

    @FXML
    private Button btn_cancel;

    Idioma idioma;
    Notificacion notificacion;
    /**
     * Backing list for the table; getRegistros appends the loaded entities to it.
     */
    ObservableList<MealPeriodSetup> datos = FXCollections.observableArrayList();
    mantenimiento_perfiles enca;
    /**
     * A string from the caller, handed back unchanged with the selected row in recibeMP.
     */
    String mp;
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_periodos_comida.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla_nombre.setText(idioma.traducir("PeriodosComida"));
        // PropertyValueFactory finds the "id" and "nombre" properties on MealPeriodSetup by
        // reflection. If those accessors are renamed, the column shows empty cells.
        tabla_id.setCellValueFactory(new PropertyValueFactory<MealPeriodSetup, String >("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<MealPeriodSetup, String >("nombre"));

        // Icons are read from the classpath folder /imagenes.
        btn_okay.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png")))); 
        btn_cancel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png")))); 

        try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_periodos_comida.class.getName()).log(Level.SEVERE, null, ex);
        }
        // On an empty table no row is selected, so OK then just closes without calling back.
        tabla.getSelectionModel().select(0);//Seleccionamos la primera fila
        
    }
    
    /**
     * Opens a new EntityManagerFactory for the persistence unit "SilverposFXPU", using connection
     * settings from SQL. It copies the DAO's records into datos, shows them, and closes both the
     * manager and the factory.
     */
    private void getRegistros() throws SQLException{
        // Once datos has been installed as the item list, this clear also empties datos, so a
        // repeated call does not duplicate rows.
        tabla.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        MealPeriodSetupDao dao = new MealPeriodSetupDao(Manager);
        List<MealPeriodSetup> Registros = dao.getRegistros();
        Registros.stream().forEach((registro) -> {
            datos.add(registro);
        });
        tabla.setItems(datos);
        tabla.refresh();
         // Both are closed only after the rows are copied. The entities already in datos stay in
         // memory for display.
         Manager.close();
         Factory.close();
    }
    
    @FXML
    private void cargaRegistro2(MouseEvent event) {
     
    }

    @FXML
    private void cargaRegistro1(KeyEvent event) {
    
    }



    /**
     * With no selection, nothing is sent back and the window closes as it would on Cancel.
     */
    @FXML
    private void btn_okay(ActionEvent event) {
        if(tabla.getSelectionModel().getSelectedItem() != null) {
            enca.recibeMP(tabla.getSelectionModel().getSelectedItem(), mp);
        }
        Stage stage = (Stage) btn_okay.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }
    /**
     * Called by the opener after loading this controller; it stores both the callback target and
     * the mp value used by btn_okay.
     */
    void recibir_parametros(mantenimiento_perfiles enca, String mp) {
        this.enca = enca;
        this.mp = mp;
    }
    
}
