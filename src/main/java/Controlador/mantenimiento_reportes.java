/*
 * Shows the report list from ReportesDao in a JavaFX table and lets the security level of the
 * selected report be edited. initialize loads translations, picks the name column by the
 * configured language, fills the table, selects and loads the first row, and then attaches a
 * focus-loss listener. Clicks and key presses on the table copy the selected row into the form.
 * Leaving the security-level field writes the value to the database and into the selected row
 * object.
 */
package Controlador;

import DAO.ReportesDao;

import clases.Idioma;

import dratenix.Reportes;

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
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class mantenimiento_reportes implements Initializable
{
    @FXML
    private Label lbl_titulo;
    @FXML
    private TableView<Reportes> tabla;
    @FXML
    private TableColumn<Reportes,String> tabla_id;
    @FXML
    private TableColumn<Reportes,String> tabla_nombre;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_nivelseguridad;
    @FXML
    private TextField txt_nivelseguridad;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;

    private Idioma idioma;
    /**
     * Backing list set on the table by getRegistros.
     */
    ObservableList<Reportes> datos = FXCollections.observableArrayList();
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        try
        {
            idioma = new Idioma();
        }
        catch (SQLException ex)
        {
            Logger.getLogger(mantenimiento_reportes.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        // Example: a language setting of 1 shows each report's idioma1 property in the name
        // column; any other value, such as 2, shows idioma2.
        if(SQL.getIdioma().equalsIgnoreCase("1"))
        {
            tabla_nombre.setCellValueFactory(new PropertyValueFactory("idioma1"));
        }
        else
        {
            tabla_nombre.setCellValueFactory(new PropertyValueFactory("idioma2"));
        }
        traducir();
        
        try
        {
            getRegistros();
        }
        catch (SQLException ex)
        {
            Logger.getLogger(mantenimiento_perfiles.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Selecting row 0 before cargaRegistro fills the form with the first report; with no rows
        // nothing is selected and the fields stay as they are.
        tabla.getSelectionModel().select(0);
        cargaRegistro();
        
        // The save listener is attached last, after the form already holds the first report.
        Cargarenlanceshilos();
    }    

    private void getRegistros() throws SQLException
    {
        // After the first load the table's items list is datos itself, so this clear also empties
        // datos before it is refilled.
        tabla.getItems().clear();   

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ReportesDao dao = new ReportesDao(Manager);
        
        List<Reportes> Lista = dao.getRegistros();
        Lista.stream().forEach((Rep) -> {
            datos.add(Rep); 
        });  
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();
    }

    private void traducir()
    {
        btn_salir.setText(idioma.traducir("Salir"));
        // The exit icon is set here together with the translated text, since initialize sets no
        // button graphics of its own.
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        lbl_titulo.setText(idioma.traducir("Reportes"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        tabla_id.setText(idioma.traducir("Id"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_nivelseguridad.setText(idioma.traducir("NivelSeguridad"));
    }

    @FXML
    private void ClickActualiza(MouseEvent event)
    {
        cargaRegistro();
    }
    
    @FXML
    private void KeyActualiza(KeyEvent event)
    {
        cargaRegistro();
    }

    @FXML
    private void btn_salir(ActionEvent event)
    {
        Stage stage = (Stage) this.btn_salir.getScene().getWindow();
        stage.close();
    }
    
    private void cargaRegistro()
    {
        // All three fields come from the same selected report; with no selection the fields keep
        // their previous text.
        if(tabla.getSelectionModel().getSelectedItem()!= null)
        {
            txt_id.setText(tabla.getSelectionModel().getSelectedItem().getId().toString());
            txt_nombre.setText(tabla.getSelectionModel().getSelectedItem().getNombre());
            txt_nivelseguridad.setText(tabla.getSelectionModel().getSelectedItem().getNivelSeguridad());
        }
    }
    
    private void Cargarenlanceshilos()
    {
        txt_nivelseguridad.focusedProperty().addListener((obs, oldVal, newVal) -> {
        if(!newVal)
        {
            // Saves only when both the id and the new level are non-empty; an empty level leaves
            // the stored value unchanged.
            if(!txt_id.getText().isEmpty() && !txt_nivelseguridad.getText().isEmpty())
            {
                // escape quotes and backslashes so the text stays inside the SQL literal
                String nivelSql = txt_nivelseguridad.getText().replace("\\", "\\\\").replace("'", "''");
                String idSql = txt_id.getText().replace("\\", "\\\\").replace("'", "''");
                // Writes the escaped level for the escaped id, then copies the text into the
                // selected row object so the table matches without a reload.
                SQL.Ejecucion("update silverpos.reportes set nivel_seguridad='"+nivelSql+"' where id='"+idSql+"'");
                tabla.getSelectionModel().getSelectedItem().setNivelSeguridad(txt_nivelseguridad.getText());
            }
        }
    });        
    }

    /**
     * Converts an id to a zero-based row position: id 3 selects index 2, the third row in the
     * table's current order.
     */
    void cargaRegistro(Integer id)
    {
        tabla.getSelectionModel().select(id-1);
        cargaRegistro();
    }
}
