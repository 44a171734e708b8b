/*
 * Dialog controller for one client's receivables settings. recibe_pos must be called first: it
 * stores the client id and loads the client row into the checkboxes and text fields. btn_aceptar
 * writes all four values back to that same row with one SQL update and then closes the window.
 */
package Controlador;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

public class clientes_cuentasporcobrar_config implements Initializable {

    @FXML
    private Label lbl_cliente;
    @FXML
    private CheckBox chk_cc;
    @FXML
    private Label lbl_diasdecreditoporfacturar;
    @FXML
    private TextField txt_diasdecreditoporfacturar;
    @FXML
    private Label lbl_montomaximootorgadoencredito;
    @FXML
    private TextField txt_montomaximootorgadoencredito;
    @FXML
    private Label lbl_cerosinotendralimitecredito;
    @FXML
    private CheckBox chk_permitirfacturarconfacurasvencidas;
    @FXML
    private Button btn_aceptar;
    
    /**
     * Set by recibe_pos and reused as the key of the update in btn_aceptar.
     */
    private String id;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // Each checkbox becomes the bare literal 0 or 1, which is placed in the SQL without
        // quotes.
        String cc = "0";
        String facturar = "0";
        if (chk_cc.isSelected()) {
            cc = "1";
        }
        if (chk_permitirfacturarconfacurasvencidas.isSelected()) {
            facturar = "1";
        }
        // The two text fields are escaped and quoted. For example, a maximum of 5000 and 30 days
        // give maximobalance='5000' and diasporfactura='30'.
        String sql = "update silverpos.clientes set "
                + "cuentasporcobrar=" + cc
                + " , facturarconvencidas=" + facturar
                + ", maximobalance='" + escapar(txt_montomaximootorgadoencredito.getText()) + "'"
                + ", diasporfactura='" + escapar(txt_diasdecreditoporfacturar.getText()) + "' "
                + " where id='" + escapar(id) + "'";
        
        SQL.Ejecucion(sql);
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        stage.close();
    }

    void recibe_pos(String id) throws SQLException {
        this.id = id;
        String sql = "SELECT * FROM silverpos.clientes where id='" + escapar(id) + "';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        // The controls are filled only when the query reports no error; in either case the
        // connection is released afterwards.
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // The cursor is rewound before reading. If several rows match, the last one's
                // values stay in the controls; if none match, the controls are left as they were.
                rs.beforeFirst();
                while (rs.next()) {
                    lbl_cliente.setText(rs.getString("nombre"));
                    // getBoolean reads 0 as false and any other number as true.
                    chk_cc.setSelected(rs.getBoolean("cuentasporcobrar"));
                    chk_permitirfacturarconfacurasvencidas.setSelected(rs.getBoolean("facturarconvencidas"));
                    txt_diasdecreditoporfacturar.setText(rs.getString("diasporfactura"));
                    txt_montomaximootorgadoencredito.setText(rs.getString("maximobalance"));
                }
            }
        }
        con.desconectar();

    }

    //escapa barras y comillas para usar el texto dentro de una consulta
    private static String escapar(String texto) {
        if (texto == null) {
            return null;
        }
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

}
