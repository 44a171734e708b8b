/*
 * Edits the list of formulas attached to one print-document header, identified by the id passed to
 * recibe_iddoc. That id filters the query in cargar_registros and is written as id_enca on each
 * insert, so recibe_iddoc must run before the user adds anything. Rows are read with plain JDBC
 * into Idnombre objects, whose id is the formula row's key and whose name is the formula text.
 */
package Controlador;

import clases.Idnombre;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import mysql.SQL;
import mysql.conexion;

public class mantenimiento_documentos_impresion_formulas implements Initializable {


    @FXML
    private TableView<Idnombre> tabla;

    @FXML
    private TableColumn<Idnombre, String> tabla_celda;

    @FXML
    private TextField txt_celda;

    @FXML
    private Button btn_agregar;

    @FXML
    private Button btn_eliminar;
    
    /**
     * Header id set by recibe_iddoc and shared by the insert and the load.
     */
    private String id;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        tabla_celda.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        
    }    

    // Escapa barras invertidas y comillas simples para usar el texto dentro de un literal SQL
    private static String escapar(String texto) {
        return texto == null ? null : texto.replace("\\", "\\\\").replace("'", "''");
    }

    @FXML
    private void btn_agregar(ActionEvent event) throws SQLException {
        
        // Only a completely empty field is skipped; text of only spaces is inserted as a formula.
        if (!txt_celda.getText().isEmpty()) {
                 
            SQL.Ejecucion("insert into silverpos.documentos_impresion_detaformulas (id_enca,formula) values ('"+escapar(id)+"','"+escapar(txt_celda.getText())+"');");
            // Reloading after the insert brings in the new row's database id, which the delete
            // handler needs, and keeps the list ordered by formula.
            cargar_registros();
            txt_celda.setText("");
            txt_celda.requestFocus();
        }
    }

    @FXML
    private void btn_eliminar(ActionEvent event) {
        
        if (tabla.getSelectionModel().getSelectedItem() != null){
            // Deletes by the row's key, then removes the row from the table locally without
            // reloading.
            SQL.Ejecucion("delete from silverpos.documentos_impresion_detaformulas where id='"+tabla.getSelectionModel().getSelectedItem().getId()+"';");
            tabla.getItems().remove(tabla.getSelectionModel().getSelectedItem());
            tabla.refresh();
        }
        
    }

    void recibe_iddoc(String id) throws SQLException {
        this.id = id;
        cargar_registros();
    }

    private void cargar_registros() throws SQLException  {
        tabla.getItems().clear();
        String sql = "SELECT * FROM silverpos.documentos_impresion_detaformulas where id_enca='"+escapar(id)+"' order by formula;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        // When the query reports an error, the table stays empty because it was cleared first.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            // beforeFirst needs a scrollable ResultSet; on a forward-only one, JDBC throws
            // SQLException.
            rs.beforeFirst();
            while (rs.next()) {
                Idnombre reg = new Idnombre();
                reg.setId(rs.getString("id"));
                reg.setNombre(rs.getString("formula"));
                tabla.getItems().add(reg);
            }
        }
        tabla.refresh();
        con.desconectar();
    }
}
