/*
 * Maintenance screen for a fixed list of numbered senoritas rows, each with an id, a name and an
 * active flag. On the first open, an empty table is seeded with ids 1 to 200 and blank names, then
 * reloaded. Clicking a table row copies it into the form. The name is written back when its field
 * loses focus, and the active flag when the checkbox is toggled; each write goes through a
 * parameterised update and also patches the matching in-memory row. That patching uses the id
 * minus one as the list index, so it relies on the rows coming back as ids 1 to n in order.
 */
package Controlador;

import clases.Idnombre;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

public class mantenimiento_senoritas implements Initializable {

    @FXML
    private TableView<Idnombre> tabla;
    @FXML
    private TableColumn<Idnombre, String> tabla_id;
    @FXML
    private TableColumn<Idnombre, String> tabla_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextField txt_id;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_imprimir;
    private pos pos;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_salir.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_imprimir.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/print16.png"))));
        // PropertyValueFactory reads getId and getNombre from Idnombre through reflection.
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        try {
            cargar_datos();
            // Seeding runs only when the reload produced no rows. A query that reports an error
            // also leaves the table empty and leads here.
            if(tabla.getItems().size()==0)
            {
                conexion con=new conexion();
                // One connection is shared by all 200 inserts and is disconnected after the loop.
                for(int i=1;i<=200;i++)
                {
                    SQL.Ejecucion("insert into silverpos.senoritas (id,nombre) values ('"+i+"','');", con);
                }
                con.desconectar();
                cargar_datos();
            } 
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_senoritas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The name is saved when the field loses focus. The id text is parsed as the row number;
        // nothing is saved while the id is empty, and a non-numeric id throws at that point.
        txt_nombre.focusedProperty().addListener((obs,oldVal,newVal)->{
            if(!newVal && !txt_id.getText().isEmpty())
            {
                actualizar("update silverpos.senoritas set nombre=? where id=?", txt_nombre.getText(), txt_id.getText());
                // The list index is the id minus one, so id 5 patches the fifth row. The list copy
                // is trimmed, while the database receives the text as typed.
                tabla.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre(txt_nombre.getText().trim());
                tabla.refresh();
            }
        });
    }    

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    
    @FXML
    private void btn_imprimir(ActionEvent event) {
    }
    /**
     * Binds each value as a string parameter in order, so the first vararg fills the first
     * placeholder. SQL errors are logged and not rethrown, so callers carry on either way.
     */
    private void actualizar(String consultasql, String... valores) {
        try {
            conexion con=new conexion();
            try (PreparedStatement ps=con.getConnection().prepareStatement(consultasql)) {
                for(int i=0;i<valores.length;i++)
                {
                    ps.setString(i+1, valores[i]);
                }
                ps.executeUpdate();
            } finally {
                // The connection is released even when preparing or executing the update throws.
                con.desconectar();
            }
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_senoritas.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    private void cargar_datos() throws SQLException {
        // Clearing first keeps a reload from appending a second copy of every row.
        tabla.getItems().clear();
        List<Idnombre> lista=new ArrayList<>();
        String consultasql="SELECT * FROM silverpos.senoritas ;";
        conexion con=new conexion();
        SQL consulta=new SQL(con.getConnection(),consultasql);
        // If the query reports an error, no rows are added and the method returns normally.
        if(consulta.GetError() == null)
        {    
            ResultSet rs=consulta.GetResultado();
            if(rs != null)
            {
                // beforeFirst puts the cursor ahead of the first row, so the loop reads every row.
                rs.beforeFirst();
                while(rs.next())
                {
                    Idnombre reg=new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setNombre(rs.getString("nombre"));
                    // The activo column is kept in Idnombre as idn, 1 or 0; clck and chk_activo
                    // read it back.
                    if(rs.getBoolean("activo"))
                    {
                        reg.setIdn(1);
                    }
                    else
                    {
                        reg.setIdn(0);
                    }
                    tabla.getItems().add(reg);
                }
                
            }
        }
        con.desconectar();
    }
    /**
     * Stores the calling pos controller.
     */
    public void recibe_pos(pos pos)
    {
        this.pos=pos;
    }
    @FXML
    private void clck(MouseEvent event) {
        // A click that does not land on a row leaves the form unchanged.
        if(tabla.getSelectionModel().getSelectedItem()!=null)
        {
            txt_id.setText(tabla.getSelectionModel().getSelectedItem().getId());
            txt_nombre.setText(tabla.getSelectionModel().getSelectedItem().getNombre());
            if(tabla.getSelectionModel().getSelectedItem().getIdn()==1)
            {
                chk_activo.setSelected(true);
            }
            else
            {
                chk_activo.setSelected(false);
            }
        }
    }

    @FXML
    private void chk_activo(ActionEvent event) {
        
        // With no row loaded into the form, toggling the box changes nothing in memory or in the
        // database.
        if(txt_id.getText().isEmpty())
        {
            return;
        }
        if(chk_activo.isSelected())
        {
            // The in-memory row is updated before the database, using the same id-minus-one index
            // as the name listener.
            tabla.getItems().get(Integer.valueOf(txt_id.getText())-1).setIdn(1);
            actualizar("update silverpos.senoritas set activo=1 where id=?", txt_id.getText());
        }
        else
        {
            tabla.getItems().get(Integer.valueOf(txt_id.getText())-1).setIdn(0);
            actualizar("update silverpos.senoritas set activo=0 where id=?", txt_id.getText());
        }
    }
    
}
