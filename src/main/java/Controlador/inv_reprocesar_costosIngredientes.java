/*
 * Lets the user pick a start date and rebuild ingredient costs from that date forward. initialize
 * translates the labels and gives the first date picker a text format from
 * SQL.get_formatofecha_DD_MM_YYY. After a yes/no confirmation, btn_aceptar reads every ingredient
 * id that appears in historical inventory operations on or after that date. It passes that list,
 * with a single warehouse of id 1, to Kardex.CostoPorProducto, showing costing errors in a dialog
 * and success as a notification.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.Notificacion;

import melvania.HistBodegas;
import melvania.HistIngrediente;
import melvania.clases.Kardex;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.conexion;

public class inv_reprocesar_costosIngredientes implements Initializable {

    @FXML
    private Label lbl_desde;
    @FXML
    private DatePicker pck_fecha1;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_hasta;
    @FXML
    private DatePicker pck_fecha2;
    private Idioma idioma;
    /**
     * Created in initialize and used only to show the completion notice after a successful run.
     */
    Notificacion notificacion;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion=new Notificacion();
        // If Idioma cannot be built, the SQLException is logged, idioma stays null and the labels
        // keep their FXML text.
        try {
            idioma = new Idioma();
            lbl_desde.setText(idioma.traducir("Desde"));
            lbl_hasta.setText(idioma.traducir("Hasta"));
            lbl_titulo.setText(idioma.traducir("Reprocesar Costos y existencias"));
        } catch (SQLException ex) {
            Logger.getLogger(inv_reprocesar_recetasController.class.getName()).log(Level.SEVERE, null, ex);
        }
        pck_fecha1.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);
            {
                pck_fecha1.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                // A null or empty field maps to null, which leaves the picker without a date; text
                // that does not match the pattern makes LocalDate.parse throw
                // DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });

    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {

            Kardex kardex = new Kardex();
            ArrayList<HistIngrediente> ingredientes = new ArrayList<>();
            String fecha = FECHAS.convierte_a_fecha_mysql(pck_fecha1);
            // Group By returns each ingredient id once even when it appears on many operation
            // lines, and Order By passes them to the costing step in ascending id order.
            String sql = "Select D.ingrediente_id From silverpos_hist.hist_inv_operacion_deta D  Inner Join silverpos_hist.hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id Where E.fecha_negocio >= '" + fecha + "' Group By D.ingrediente_id Order By D.ingrediente_id Asc; ";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), sql);
            ResultSet rs = consulta.GetResultado();
            while (rs.next()) {
                HistIngrediente ingrediente = new HistIngrediente();
                ingrediente.setId(rs.getInt("ingrediente_id"));
                ingredientes.add(ingrediente);
            }
            // All rows are copied into HistIngrediente objects before this connection is closed,
            // because the result set is read through it.
            con.desconectar();
            // Costing covers one warehouse, built here with id 1.
            ArrayList<HistBodegas> bodegas = new ArrayList<>();
            HistBodegas bodega = new HistBodegas();
            bodega.setId(1);
            bodegas.add(bodega);


            try {
                // The picker is converted again here instead of reusing fecha, but both calls read
                // the same picker value; Boolean.FALSE is passed as given.
                kardex.CostoPorProducto(ingredientes, Boolean.FALSE, FECHAS.convierte_a_fecha_mysql(pck_fecha1), bodegas);
            } catch (SQLException ex) {
                Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, ex.getMessage(), "::..!", JOptionPane.ERROR_MESSAGE);
                return;
            } catch (ParseException ex) {
                Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, ex.getMessage(), "::..!", JOptionPane.ERROR_MESSAGE);
                return;
            }

            System.out.println("Terminó");
            notificacion.aceptar("Proceso finalizado", "/imagenes/accept.png");
        }

    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage=(Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
