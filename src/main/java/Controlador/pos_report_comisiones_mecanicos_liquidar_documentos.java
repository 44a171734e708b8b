/*
 * Lists the paid-commission records of one mechanic from the history database, one table row per
 * header record. For each header it reads the matching detail rows, joins their document numbers
 * with commas and sums their delivered amounts into the paid value. initialize only binds the
 * three columns to the inner row class, so whoever opens this window must call cargaDocumentos
 * with the mechanic id to fill the table.
 */
package Controlador;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion_hist;

public class pos_report_comisiones_mecanicos_liquidar_documentos implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button cmd_close;
    @FXML
    private TableView<PosReportComisionesMecanicosLiquidarDocumentos> tabla;
    @FXML
    private TableColumn<PosReportComisionesMecanicosLiquidarDocumentos, String> tabla_num_doc;
    @FXML
    private TableColumn<PosReportComisionesMecanicosLiquidarDocumentos, String> tabla_documentos;
    @FXML
    private TableColumn<PosReportComisionesMecanicosLiquidarDocumentos, String> tabla_comision_pagada;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // PropertyValueFactory finds values by getter name, so "num_doc" reads getNum_doc and
        // "valor_pagado" reads getValor_pagado; renaming a getter without changing these strings
        // leaves that column blank.
        tabla_num_doc.setCellValueFactory(new PropertyValueFactory<>("num_doc"));
        tabla_documentos.setCellValueFactory(new PropertyValueFactory<>("documentos"));
        tabla_comision_pagada.setCellValueFactory(new PropertyValueFactory<>("valor_pagado"));
    }
    /**
     * Example: a header whose detail rows are "F-10" with 25.5 and "F-11" with 14.5 yields
     * documentos "F-10, F-11" and a paid value of 40.0; a header with no detail rows gets an empty
     * document list and 0.0.
     */
    public void cargaDocumentos(int id_mecanico) throws SQLException{
        conexion_hist con = new conexion_hist();
        ArrayList<PosReportComisionesMecanicosLiquidarDocumentos> result = new ArrayList<>();
        String str_enca = "Select * From silverpos_hist.hist_comisiones_pagadas_enca Where id_mecanico='"+id_mecanico+"';";
        SQL sql_enca = new SQL(con.getConnection(),str_enca);
        ResultSet rs_enca = sql_enca.GetResultado();
        while(rs_enca.next()){
            PosReportComisionesMecanicosLiquidarDocumentos doc = new PosReportComisionesMecanicosLiquidarDocumentos();
            String documentos = "";
            Double total = 0.00;
            doc.setNum_doc(rs_enca.getString("num_doc"));
            // The detail query is keyed by the current header's id and runs once per header while
            // the outer result set is still being read.
            SQL sql = new SQL(con.getConnection(),"Select * From silverpos_hist.hist_comisiones_pagadas_deta Where id_enca='"+rs_enca.getInt("id")+"';");
            ResultSet rs = sql.GetResultado();
            while(rs.next()){
                // Testing for an empty string keeps the first document free of a leading comma and
                // a leading space.
                if(documentos.isEmpty())
                    documentos = rs.getString("num_documento");
                else
                    documentos = documentos + ", " + rs.getString("num_documento");
                
                total += rs.getDouble("valor_entregado");
            }
            doc.setId(rs_enca.getInt("id"));
            doc.setDocumentos(documentos);
            doc.setValor_pagado(total);
            result.add(doc);
        }
        // Rows are added to what the table already holds, so a second call shows both loads
        // together.
        tabla.getItems().addAll(result);
        tabla.refresh();
        // The connection is released only after both loops finish; an SQLException thrown earlier
        // leaves the method before reaching this line.
        con.desconectar();
    }
    @FXML
    private void btn_imprimir(ActionEvent event) {
    }

    @FXML
    private void cmd_close(ActionEvent event) {
        Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }

    /**
     * Row bean for the table; its getter names must match the strings given to
     * PropertyValueFactory in initialize, and id is stored but shown in no column.
     */
    public class PosReportComisionesMecanicosLiquidarDocumentos {
    int id;
    String num_doc;
    String documentos;
    Double valor_pagado;

    public int getId() {
        return id;
    }

    public String getNum_doc() {
        return num_doc;
    }

    public String getDocumentos() {
        return documentos;
    }

    public Double getValor_pagado() {
        return valor_pagado;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum_doc(String num_doc) {
        this.num_doc = num_doc;
    }

    public void setDocumentos(String documentos) {
        this.documentos = documentos;
    }

    public void setValor_pagado(Double valor_pagado) {
        this.valor_pagado = valor_pagado;
    }
    }
}
