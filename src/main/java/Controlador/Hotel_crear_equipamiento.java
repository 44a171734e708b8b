/*
 * Maintains the master list of room equipment in a dialog backed by JPA. Each database action
 * opens its own EntityManagerFactory and EntityManager on the SilverposFXPU unit, using connection
 * settings from SQL. It hands the manager to HabitacionesEquipamientoMaestroDao and closes both
 * afterwards. The table is filled by ultimoRegistro, which checks for any row via max(id) and then
 * loads every record; saving and deleting clear the table and call it again. Clicking a row copies
 * its id and name into the form, and a blank id field is what makes Guardar insert instead of
 * update.
 */
package Controlador;

import DAO.HabitacionesEquipamientoMaestroDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.HabitacionesEquipamientoMaestro;

import java.net.URL;
import java.sql.SQLException;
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

public class Hotel_crear_equipamiento implements Initializable {
    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_idi;
    @FXML
    private TextField txt_id;
    @FXML
    private TableView<HabitacionesEquipamientoMaestro> tabla;
    @FXML
    private TableColumn<HabitacionesEquipamientoMaestro, String> tabla_id;
    @FXML
    private TableColumn<HabitacionesEquipamientoMaestro, String> tabla_nombre;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    
    /**
     * Supplies the translated captions applied in traducir.
     */
    Idioma idioma;
    Notificacion notificacion;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion=new Notificacion();
        try {
            idioma=new Idioma();
        } catch (SQLException ex) {
                
        }
        
        // Columns read the id and equipamiento properties of each row object through
        // PropertyValueFactory.
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("equipamiento"));
        
        // Captions are set before the first load.
        traducir();
        ultimoRegistro();
    }    
    
    /**
     * When the table is empty, max(id) yields null and unboxing it to int throws
     * NullPointerException. That exception is caught, so nothing is loaded and the form is not
     * cleared.
     */
    private void ultimoRegistro(){
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU"
                ,SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        
        try{
            Query query = Manager.createNativeQuery("Select max(id) as id From habitaciones_equipamiento_maestro");
            int result = ((Integer) query.getSingleResult());
            try {
                // cargaRegistro loads all rows, not only the one with this id.
                cargaRegistro(result);
            } catch (SQLException ex) {
                System.out.println(ex.getMessage());
                Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
            }
        }catch(NullPointerException e){
            System.out.println(e.getMessage());
        }
        
        Manager.close();
        Factory.close();        
    }
    
    /**
     * Clears the form, then appends every record from the DAO to the table. Callers must clear the
     * items first, or the rows are duplicated.
     */
    private void cargaRegistro(int id) throws SQLException{
        
        limpiaForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",
                        SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesEquipamientoMaestroDao dao=new HabitacionesEquipamientoMaestroDao(Manager);
        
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
        // A blank name stops the save with an error notice and puts focus back on the name field.
        if(txt_nombre.getText().isEmpty()){
            notificacion.aceptar("Debe ingresar un nombre","/imagenes/error.png");
            txt_nombre.requestFocus();
            return;
        }
        
        HabitacionesEquipamientoMaestro registro = new HabitacionesEquipamientoMaestro();
        registro.setEquipamiento(txt_nombre.getText());
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager(); 
        HabitacionesEquipamientoMaestroDao dao=new HabitacionesEquipamientoMaestroDao(Manager);

        // An empty id means a new record; otherwise the id filled by seleccionaItem selects the
        // row to update.
        if(txt_id.getText().isEmpty()){
            dao.Crear(registro);
            tabla.getItems().clear();
            // The reload also clears the form through cargaRegistro, so the next save starts as a
            // new record.
            ultimoRegistro();
        }else{
            // Integer.valueOf throws NumberFormatException if the id field holds non-numeric text.
            registro.setId(Integer.valueOf(txt_id.getText()));
            dao.Update(registro);
            tabla.getItems().clear();
            ultimoRegistro();            
        }

        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        // Deletion needs an id, which is filled by selecting a table row.
        if(txt_id.getText().isEmpty()){
            notificacion.aceptar("Debe selecionar un equipamiento a eliminar","/imagenes/error.png");
        }else{
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            HabitacionesEquipamientoMaestroDao dao=new HabitacionesEquipamientoMaestroDao(Manager);
            
            // Any failure in the delete or the reload shows a generic notice. The table is cleared
            // only after deleteById succeeds.
            try{
            dao.deleteById(Integer.valueOf(txt_id.getText()));
            
            tabla.getItems().clear();
            ultimoRegistro();  
            }catch(Exception e){
                notificacion.aceptar("Ocurrio un problema","/imagenes/error.png");
            }
            
            Manager.close();
            Factory.close();
        }
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage=(Stage)btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Mouse handler on the table that loads the clicked row into the form.
     */
    @FXML
    private void actualizaRegistro(MouseEvent event) {
        seleccionaItem();
    }

    private void seleccionaItem() {
        HabitacionesEquipamientoMaestro equipamiento = tabla.getSelectionModel().getSelectedItem();
        // Clicking where no row is selected leaves the form unchanged.
        if(equipamiento==null){
            return;
        }
        txt_id.setText(String.valueOf(equipamiento.getId()));
        txt_nombre.setText(equipamiento.getEquipamiento());
    }
    
    /**
     * Blanking txt_id switches the next save to an insert.
     */
    private void limpiaForm(){        
        txt_id.setText("");
        txt_nombre.setText("");
    }
    
    /**
     * Only the name column, the labels and the buttons are translated; the id column header keeps
     * its FXML text. Each of the four buttons also gets its icon here.
     */
    private void traducir(){
        lbltitulo.setText(idioma.traducir("Equipamento"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));
        
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
    }
}
