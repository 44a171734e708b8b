/*
 * Drives a JavaFX form that edits rows of the motoristas table through plain JDBC statements built
 * as SQL strings. initialize loads all rows into the table, attaches focus-loss listeners to the
 * fields, selects the first row and copies it into the form, and then loads translations. Each
 * listener writes one column for the id in txt_id through the inner UpDate class and then reloads
 * the table from the database. btn_eliminar blanks the selected record's name, phone and active
 * flag rather than removing the row.
 */
package Controlador;

import clases.Idioma;

import dratenix.Motoristas;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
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

public class mantenimiento_motoristas implements Initializable
{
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
    private Label lbl_telefono;
    @FXML
    private TextField txt_telefono;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private TableView<Motoristas> tabla;
    @FXML
    private TableColumn <Motoristas,String> tabla_id;
    @FXML
    private TableColumn <Motoristas,String> tabla_nombre;

    private Idioma idioma;
    /**
     * Table name spliced into the UPDATE statements built by UpDate.
     */
    String tablaSql = "motoristas";

    /**
     * Doubles backslashes and single quotes so the value stays inside a quoted SQL literal. For
     * example, O'Neil becomes O''Neil and a\b becomes a\\b. A null input is returned as null.
     */
    private static String escaparSql(String texto)
    {
        return texto == null ? null : texto.replace("\\", "\\\\").replace("'", "''");
    }

    private void traducir()
    {
        lbltitulo.setText(idioma.traducir("Motoristas"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_telefono.setText(idioma.traducir("Telefono"));
        chk_activo.setText(idioma.traducir("Activo"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_salir.setText(idioma.traducir("Salir"));
    }
    
    /**
     * Each listener fires on focus changes and acts only when focus is lost (newVal false), so
     * leaving a field saves it. run and run2 are called directly rather than through start, so
     * each update and the reload after it execute on the calling JavaFX thread.
     */
    private void Cargarenlanceshilos() throws SQLException
    {
        txt_nombre.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(!newVal)
            {
                UpDate update = new UpDate("nombre",txt_nombre.getText());
                update.run();
            }
        });
        
        txt_telefono.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(!newVal)
            {
                UpDate update = new UpDate("telefono",txt_telefono.getText());
                update.run();
            }
        });
        
        chk_activo.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if(!newVal)
            {
                // The checkbox value is sent as the bare word true or false, which is why this
                // path uses run2, the variant that leaves the value unquoted.
                String tf = "false";
                if(chk_activo.isSelected())
                {
                    tf = "true";
                }
                UpDate update = new UpDate("activo",tf);
                update.run2();
            }
        });
    }
    
    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        
        // Cells read getId and getNombre from each Motoristas row by these property names.
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        
        try
        {
            cargaRegistros();
        }
        catch (SQLException ex)
        {
            Logger.getLogger(mantenimiento_motoristas.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        try
        {
            Cargarenlanceshilos();
        }
        catch (SQLException ex)
        {
            Logger.getLogger(mantenimiento_motoristas.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // select(0) picks the first loaded row so the form starts filled; on an empty table
        // nothing is selected and cargaRegistro leaves the fields untouched.
        tabla.getSelectionModel().select(0);
        cargaRegistro();
        
        try
        {
            idioma = new Idioma();
        }
        catch (SQLException ex)
        {
            Logger.getLogger(mantenimiento_motoristas.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // Translation comes last, after idioma has been built.
        traducir();
    }  

    private void cargaRegistros() throws SQLException
    {
        // Clearing first makes each reload replace the list instead of appending to it.
        tabla.getItems().clear();
        
        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(),"Select * From motoristas;");
        ResultSet rs = sql.GetResultado();
        
        // Each result row becomes one Motoristas, with id, nombre, telefono and activo read by
        // column name.
        while(rs.next())
        {
            Motoristas m = new Motoristas();
            m.setId(rs.getInt("id"));
            m.setNombre(rs.getString("nombre"));
            m.setTelefono(rs.getString("telefono"));
            m.setActivo(rs.getBoolean("activo"));
            tabla.getItems().add(m);
        }
        
        con.desconectar();
    }
    
    @FXML
    private void MouActualiza(MouseEvent event)
    {
        cargaRegistro();
    }

    private void cargaRegistro()
    {
        // Copies the selected row into the form; txt_id then identifies the row that later updates
        // target.
        Motoristas m = tabla.getSelectionModel().getSelectedItem();
        if(m != null)
        {
            txt_id.setText(String.valueOf(m.getId()));
            txt_nombre.setText(m.getNombre());
            txt_telefono.setText(m.getTelefono());
            chk_activo.setSelected(m.getActivo());
        }
    }

    @FXML
    private void hiloActivo(ActionEvent event)
    {

    }
    
    @FXML
    private void btn_eliminar(ActionEvent event)throws SQLException
    {
        txt_nombre.setText("");
        txt_telefono.setText("");
        chk_activo.setSelected(false);
        
        UpDate upDate = new UpDate();
        // The row stays in the table with an empty name and phone and activo false. The SQL text
        // here is fixed apart from the escaped id.
        upDate.run("UpDate motoristas Set nombre='', telefono='', activo=false Where id='"+escaparSql(txt_id.getText())+"'");
        // The selection index is saved before cargaRegistros clears the items, then restored so
        // the same position stays selected.
        int r = tabla.getSelectionModel().getSelectedIndex();
        cargaRegistros();
        tabla.getSelectionModel().select(r);
    }

    @FXML
    private void btn_salir(ActionEvent event)
    {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
    
    /**
     * Holds the column and value for one update. The no-argument constructor leaves campo and
     * valor null and is paired with run(String), which does not read them.
     */
    private class UpDate extends Thread
    {
        String campo, valor;
        
        public UpDate()
        {
            
        }
        
        public UpDate(String campo, String valor)
        {
            this.campo = campo;
            this.valor = valor;
        }
        
        @Override
        public void run()
        {
            // escape quotes and backslashes so the text stays inside the SQL literal
            String valorSql = valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
            // campo is spliced in as a column name without escaping, and the shown callers pass
            // fixed names (nombre, telefono). valor and the id are escaped and quoted. On failure
            // a message is printed, and the table is reloaded in either case.
            if(!SQL.Ejecucion("update "+tablaSql+" set "+campo+"='"+valorSql+"' where id='"+escaparSql(txt_id.getText())+"'"))
                   System.out.println("Algo salió mal: update "+tablaSql+" set "+campo+"='"+valor+"' where id="+txt_id.getText());
            try
            {
                cargaRegistros();
            }
            catch (SQLException ex)
            {
                Logger.getLogger(mantenimiento_bodegas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        public void run2()
        {
            // Same as run, but with valor unquoted for boolean literals. For example, campo
            // activo, valor true and id 7 yield update motoristas set activo=true where id='7'.
            if(!SQL.Ejecucion("update "+tablaSql+" set "+campo+"="+valor+" where id='"+escaparSql(txt_id.getText())+"'"))
                   System.out.println("Algo salió mal: update "+tablaSql+" set "+campo+"="+valor+" where id="+txt_id.getText());
            try
            {
                cargaRegistros();
            }
            catch (SQLException ex)
            {
                Logger.getLogger(mantenimiento_bodegas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        public void run(String sql)
        {
            // Executes a complete statement as given, with no reload and no check of the result.
            SQL.Ejecucion(sql);
        }
    }
}
