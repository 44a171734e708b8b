/*
 * Backs a JavaFX form that lists, creates, edits and deletes Monitores records through
 * MonitoresDao over JPA. initialize sets the button icons, binds the three table columns to entity
 * properties, loads translations and then fills the table through actualizar. Selecting a row
 * copies it into the text fields. btn_guardar and btn_eliminar act on those fields and then call
 * actualizar, which reloads the table and resets the form. The txt_id field carries the shared
 * state: 0 means a new record, and a positive value means the record being edited.
 */
package Controlador;

import DAO.MonitoresDao;

import clases.Idioma;

import dratenix.Monitores;

import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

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
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;

public class mantenimiento_monitores implements Initializable
{
    /**
     * Backing list for the table; actualizar clears and refills it on each reload, so the rows
     * always match the last database read.
     */
    ObservableList<Monitores> datos = FXCollections.observableArrayList();
    config_items configitem;
    Idioma idioma;
    
    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_ip;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_idi;
    @FXML
    private TextField txt_id;
    @FXML
    private TableView<Monitores> tabla;
    @FXML
    private TableColumn<?, ?> tabla_id;
    @FXML
    private TableColumn<?, ?> tabla_ip;
    @FXML
    private TableColumn<?, ?> tabla_nombre;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        
        // PropertyValueFactory finds getId, getIp and getNombre on each Monitores row by these
        // property names, so renaming an entity getter leaves that column with empty cells.
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_ip.setCellValueFactory(new PropertyValueFactory("ip"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));

        try
        {
            idioma = new Idioma();
        }
        catch (SQLException ex)
        {
            System.out.println("Error al cargar el idioma");
        }
        // traducir runs after the Idioma attempt, and it reads idioma for every label and button.
        traducir();
        
        try
        {
            actualizar();
        }
        catch (SQLException ex)
        {
            System.out.println(ex.getMessage());
        }
    }    

    @FXML
    public void CargaRegistro()
    {
        // With no row selected this returns early and leaves the fields as they were.
        Monitores monitor = tabla.getSelectionModel().getSelectedItem();
        if (monitor == null)
        {
            return;
        }
                                
        txt_id.setText(String.valueOf(monitor.getId()));
        txt_nombre.setText(String.valueOf(monitor.getNombre()));
        txt_ip.setText(monitor.getIp());
    }
    
    public void actualizar() throws SQLException
    {
        // Resetting txt_id to 0 puts the form into create mode, which btn_guardar reads: with 0
        // the next save calls Crear instead of Update.
        txt_id.setText("0");
        txt_ip.setText("");
        txt_nombre.setText("");

        datos.clear();
        
        // Each reload builds its own factory from the persistence unit and connection properties
        // shown, and closes it at the end, so no connection is kept between calls.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        MonitoresDao dao = new MonitoresDao(Manager);
        List<Monitores> Lista = dao.getRegistros();
        Lista.stream().forEach((monitor) -> {
            datos.add(monitor); 
        });   

        tabla.setItems(datos);
        tabla.refresh();
        Factory.close();
    }
    
    public void traducir()
    {
        lbl_codigo.setText(idioma.traducir("Ip"));
        lbl_idi.setText(idioma.traducir("Id"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbltitulo.setText(idioma.traducir("Videos"));
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        tabla_id.setText(idioma.traducir("Id"));
        tabla_ip.setText(idioma.traducir("Ip"));
    }
    
    @FXML
    public void recibe_controlador(config_items controlador)
    {
        this.configitem = controlador;
    }
    
    @FXML
    void btn_eliminar(ActionEvent event)throws SQLException
    {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        MonitoresDao dao = new MonitoresDao(Manager);
        // Integer.parseInt throws NumberFormatException if txt_id holds non-numeric text;
        // actualizar and btn_nuevo keep it at a numeric value.
        int id = Integer.parseInt(txt_id.getText());
        dao.deleteById(id);

        Manager.close();
        Factory.close();
        actualizar();
    }

    @FXML
    void btn_guardar(ActionEvent event)throws SQLException
    {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        MonitoresDao dao = new MonitoresDao(Manager);
        
        // Validation checks ip first and then nombre. The first empty field gets the error dialog
        // and focus, and nothing is saved, but the reload below still runs and resets all fields.
        if (txt_ip.getText().isEmpty())
        {
            String mensaje = this.idioma.traducir("Informacion_incompleta");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            txt_ip.requestFocus();
        }
        else if (txt_nombre.getText().isEmpty())
        {
            String mensaje = this.idioma.traducir("Informacion_incompleta");
            String titulo = "::.";
            JOptionPane.showMessageDialog(null, mensaje, titulo, JOptionPane.ERROR_MESSAGE);
            txt_nombre.requestFocus();
        }
        else
        {
            // Example: after a row with id 5 is selected, txt_id is 5 and Update writes that id.
            // After Nuevo or a reload it is 0, so Crear inserts a record without setting an id.
            if (Integer.parseInt(txt_id.getText()) > 0)
            {
                Monitores registro = new Monitores();
                registro.setNombre(txt_nombre.getText());
                registro.setIp(txt_ip.getText());
                registro.setId(Integer.valueOf(txt_id.getText()));
                dao.Update(registro);
            }
            else
            {
                Monitores registro = new Monitores();
                registro.setNombre(txt_nombre.getText());
                registro.setIp(txt_ip.getText());
                dao.Crear(registro);
            }
        }
        // Manager and Factory are closed before actualizar, which opens its own factory.
        Manager.close();
        Factory.close();
        actualizar();
    }
    
    @FXML
    void btn_nuevo(ActionEvent event)
    {
        // Same reset as the start of actualizar, without reloading the table; focus moves to the
        // ip field, which is the first field btn_guardar checks.
        txt_id.setText("0");
        txt_ip.setText("");
        txt_nombre.setText("");
        txt_ip.requestFocus();
    }
    
    @FXML
    void btn_salir(ActionEvent event)
    {
        // Closes the window that holds this form, found through the scene of the exit button.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
}
