/*
 * Edits one row of the silverpos_hist.guias_aereas table through a JavaFX dialog.
 * recibe_controller must run first: it keeps the caller's Guia and fills the text fields from it.
 * On accept, the field values are escaped and built into one UPDATE keyed by the id field, then
 * run with SQL.EjecucionHIST. The same values are then copied onto the Guia object, so the caller
 * sees the change without reloading, and the window closes.
 */
package Controlador;

import clases.Guia;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import mysql.SQL;

public class pos_reporte_guias_edicion implements Initializable {

    @FXML
    private TextField txt_cliente;
    @FXML
    private TextField txt_id;
    @FXML
    private TextField txt_codigo;
    @FXML
    private TextField txt_libras;
    @FXML
    private TextField txt_precio;
    @FXML
    private TextField txt_prefijo;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;

    private pos_reporte_guias pos_reporte_guias;
    private Guia guia;
    @FXML
    private TextField txt_referencia;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }


    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // The referencia field is written to the titulo column, and the id field picks the row;
        // every value goes through escapa before it is placed between quotes.
        String sql = "update silverpos_hist.guias_aereas set cliente='" + escapa(txt_cliente.getText()) + "', codigo='" + escapa(txt_codigo.getText()) + "', libras='" + escapa(txt_libras.getText()) + "', precio='" + escapa(txt_precio.getText()) + "',titulo='" + escapa(txt_referencia.getText()) + "', prefijo='" + escapa(txt_prefijo.getText()) + "' where id='" + escapa(txt_id.getText()) + "'";
        SQL.EjecucionHIST(sql);
        // The Guia is changed in place after the update runs; this needs recibe_controller to have
        // set guia.
        guia.setCliente(txt_cliente.getText());
        guia.setCodigo(txt_codigo.getText());
        guia.setLibras(txt_libras.getText());
        guia.setPrecio(txt_precio.getText());
        guia.setPrefijo(txt_prefijo.getText());
        guia.setReferencia(txt_referencia.getText());


        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    // escapes backslashes and quotes so the value stays inside its SQL string literal
    private static String escapa(String valor) {
        if (valor == null) {
            return null;
        }
        // Backslashes are doubled before quotes, so O'Brien becomes O''Brien and a\b becomes a\\b.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Called by the opening controller after the FXML loads; txt_id holds the key that btn_aceptar
     * later uses in its WHERE clause.
     */
    void recibe_controller(pos_reporte_guias aThis, Guia guia) {
        this.guia = guia;
        pos_reporte_guias = aThis;
        txt_referencia.setText(guia.getReferencia());
        txt_cliente.setText(guia.getCliente());
        txt_codigo.setText(guia.getCodigo());
        txt_libras.setText(guia.getLibras());
        txt_precio.setText(guia.getPrecio());
        txt_prefijo.setText(guia.getPrefijo());
        txt_id.setText(guia.getId());
    }
}
