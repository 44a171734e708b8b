/*
 * Shows a table of open sales with their summed mechanic commissions, and lets the user send one
 * sale back to the main point-of-sale screen. initialize wires the columns and loads the open
 * sales of every mechanic. Picking a mechanic through the search dialog stores that mechanic's id
 * in a hidden text field and reloads the table filtered to that id. The hidden field is the state
 * shared between the picker and procesar_datos, which parses it on every load. Selecting a row and
 * pressing the call button sends its header id to the pos controller given through recibe_pos,
 * then closes the window.
 */
package Controlador;

import clases.Notificacion;
import clases.Utilitis;

import dratenix.Clientes;

import melvania.clases.PosReportComisionesMecanicos;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Optional;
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
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexionVentasDiarias;

public class pos_llamar_cuentas_formatoMecanicos implements Initializable
{

    @FXML
    private Label lbl_hora;
    @FXML
    private Button btn_getMecanicos;
    @FXML
    private Button cmd_close;
    @FXML
    private Button cmd_llamar_cuenta;
    @FXML
    private TextField txt_id_mecanico;
    @FXML
    private Label lbl_carro_tipo;
    @FXML
    private Button btn_carro_tipo;
    @FXML
    private TextField txt_carro_tipo_id;
    @FXML
    private Label lbl_carro_modelo;
    @FXML
    private Button btn_carro_modelo;
    @FXML
    private TextField txt_carro_modelo_id;
    @FXML
    private Label lbl_carro_ano;
    @FXML
    private Button btn_carro_ano;
    @FXML
    private TextField txt_carro_ano_id;
    /**
     * Rows come only from procesar_datos, and each row stands for one sales header, not one detail
     * line.
     */
    @FXML
    private TableView<PosReportComisionesMecanicos> tabla;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_fecha_negocio;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_hora;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_formas_pagos;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_num_orden;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_comision;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_tipo;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_modelo;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_ano;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_total;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_cliente;

    /**
     * Set by the opener through recibe_pos; cmd_llamar_cuenta dereferences it, so it must be set
     * before that button is used.
     */
    private pos pos;
    Notificacion notificacion;

    @Override
    public void initialize(URL url, ResourceBundle rb)
    {
        notificacion = new Notificacion();

        // Setup the properties of the table columns
        tabla_fecha_negocio.setCellValueFactory(new PropertyValueFactory("fecha"));
        // PropertyValueFactory resolves each name by reflection against
        // PosReportComisionesMecanicos, as a fooProperty() method or a getFoo() getter, so
        // renaming those members there leaves the matching column empty.
        tabla_hora.setCellValueFactory(new PropertyValueFactory("hora"));
        tabla_formas_pagos.setCellValueFactory(new PropertyValueFactory("forma_pago"));
        tabla_num_orden.setCellValueFactory(new PropertyValueFactory("no_orden"));
        tabla_carro_tipo.setCellValueFactory(new PropertyValueFactory("carro_tipo"));
        tabla_carro_modelo.setCellValueFactory(new PropertyValueFactory("carro_modelo"));
        tabla_carro_ano.setCellValueFactory(new PropertyValueFactory("carro_ano"));
        tabla_comision.setCellValueFactory(new PropertyValueFactory("comision"));
        tabla_total.setCellValueFactory(new PropertyValueFactory("total"));
        tabla_cliente.setCellValueFactory(new PropertyValueFactory("cliente"));

        //Limpieza de campos id
        txt_id_mecanico.setText("0");
        // These fields hold state rather than input. txt_id_mecanico must keep a parsable integer,
        // since procesar_datos reads it with Integer.valueOf and treats 0 as no mechanic filter;
        // an empty text there would throw NumberFormatException.
        txt_carro_tipo_id.setText("0");
        txt_carro_modelo_id.setText("0");
        txt_carro_ano_id.setText("0");
        //ocultar campos de texto id
        txt_id_mecanico.setVisible(false);
        // Hidden so the form carries the ids without the user editing them; the mechanic button
        // shows the readable name instead.
        txt_carro_tipo_id.setVisible(false);
        txt_carro_modelo_id.setVisible(false);
        txt_carro_ano_id.setVisible(false);

        try
        {
            // The first load runs with id 0, so the table starts with open sales of all mechanics.
            // An SQL error is only logged and leaves the table empty.
            procesar_datos();

        }
        catch (SQLException ex)
        {
            Logger.getLogger(pos_llamar_cuentas_formatoMecanicos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    private Clientes searchClientes(ArrayList<Clientes> lista, int id)
    {
        Optional<Clientes> result = lista.stream()
                .filter(b -> b.getId() == id)
                .findFirst();

        return result.isPresent() ? result.get() : null;
    }

    //Procesar Informacion
    private void procesar_datos() throws SQLException
    {
        ArrayList<PosReportComisionesMecanicos> result = new ArrayList<>();
        String where = "";

        // Zero or below leaves where empty, so the query covers all mechanics; for id 15 it
        // appends "And E.id_mecanico = '15'".
        int id_mecanico = Integer.valueOf(txt_id_mecanico.getText());
        if (id_mecanico > 0)
        {
            where = " And E.id_mecanico = '" + id_mecanico + "' ";
        }
        // Cleared before the query, so a reload never shows the previous mechanic's rows next to
        // the new ones.
        tabla.getItems().clear();

        //Ventas Diarias
        conexionVentasDiarias conVD = new conexionVentasDiarias();
        // Joins each header that is not closed, voided or deleted to its commission detail lines,
        // and grouping by header id sums them: detail commissions of 10 and 5.5 give one row with
        // comision 15.5. The inner join drops headers with no detail lines, and rows come ordered
        // by transaction time.
        String str_vd = "Select ifNull(E.id, 0) id, E.terminal, E.fechanegocio, TD.nombre tipo_doc, E.num_doc, E.fechatransaccion, E.no_orden, E.tipo, "
                + "E.modelo, E.ano, E.anulado, E.borrada, E.comisionpagada, Sum(D.comision) comision, E.id_mecanico, E.mecanico "
                + "From venta_encabezado E "
                + "Inner Join venta_detalle_plus D On D.id_enca = E.id "
                + "Inner Join tipo_docvd TD On TD.id = E.tipodoc "
                + "Where E.cerrada = false And E.anulado = false And E.borrada = false " + where + "  "
                + "Group By E.id Order By E.fechatransaccion;";
        SQL sqlVD = new SQL(conVD.getConnection(), str_vd);
        ResultSet rsVD = sqlVD.GetResultado();
        while (rsVD.next())
        {
            // ifNull turns a null header id into 0, and this check skips such rows.
            if (rsVD.getInt("id") > 0)
            {
                PosReportComisionesMecanicos m = new PosReportComisionesMecanicos();
                m.setId_enca(rsVD.getInt("id"));
                m.setTerm(rsVD.getString("terminal"));
                m.setTipo_doc(rsVD.getString("tipo_doc"));
                m.setNum_doc(rsVD.getString("num_doc"));
                m.setFecha(rsVD.getString("fechanegocio"));
                m.setHora(rsVD.getString("fechatransaccion"));
                m.setNo_orden(rsVD.getString("no_orden"));
                m.setCarro_tipo(rsVD.getString("tipo"));
                m.setCarro_modelo(rsVD.getString("modelo"));
                m.setCarro_ano(rsVD.getString("ano"));
                m.setHist(0);
                m.setVentasDiarias(1);

                // The row's client fields hold the mechanic, so the Cliente column shows the
                // mechanic's name.
                m.setId_cliente(rsVD.getInt("id_mecanico"));
                m.setCliente(rsVD.getString("mecanico"));

                m.setBorrada(rsVD.getBoolean("borrada"));
                m.setAnulado(rsVD.getBoolean("anulado"));

                m.setComision(rsVD.getDouble("comision"));

                // estado follows the comisionpagada flag: true gives "Pagado", false gives
                // "Pendiente".
                if (rsVD.getBoolean("comisionpagada"))
                {
                    m.setEstado("Pagado");
                }
                else
                {
                    m.setEstado("Pendiente");
                }

                result.add(m);
            }
        }
        // The connection is closed only after the whole result set has been read.
        conVD.desconectar();

        // Rows are collected first and added in one call, so the table receives a single batch
        // change.
        tabla.getItems().addAll(result);

    }

    @FXML
    private void btn_getMecanicos(ActionEvent event) throws SQLException, IOException
    {
        Utilitis utilitis = new Utilitis();
        //Obteniendo el id del objeto creado por el buscador
        String id_mecanico = utilitis.buscar("Select * From clientes Where mecanico = true;");
        if (id_mecanico.trim().length() > 0)
        {
            //Obteniendo el mecanico seleccionado en el buscador
            Clientes move_mecanico = SQL.getCliente_Cliente(id_mecanico);
            //Mostrando el mecanico y guardando su id
            btn_getMecanicos.setText(move_mecanico.getNombre());
            // Storing the id in the hidden field is what makes the following procesar_datos call
            // filter by this mechanic.
            txt_id_mecanico.setText(move_mecanico.getId().toString());
            procesar_datos();
        }
        else
        {
            // A blank result counts as no selection; the button label and the table are cleared
            // without a reload.
            btn_getMecanicos.setText("");
            limpiar_datos();
        }
    }

    private void limpiar_datos()
    {

        tabla.getItems().clear();

    }

    @FXML
    private void cmd_close(ActionEvent event)
    {
        // Finds the window through a node of this view and closes it.
        Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void cmd_llamar_cuenta(ActionEvent event) throws IOException, InterruptedException
    {
        //Obtenemos el id_enca
        PosReportComisionesMecanicos seleccionado = tabla.getSelectionModel().getSelectedItem();
        // With no row selected the window stays open and nothing is sent.
        if (seleccionado == null)
        {
            return;
        }
        // The header id was copied into the row by procesar_datos from the query's id column.
        int id = seleccionado.getId_enca();
        //enviamos el id a pos (metodo  recibe_check_para_ser_llamado)
        pos.recibe_check_para_ser_llamado(String.valueOf(id));

        Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_carro_tipo(ActionEvent event)
    {
    }

    @FXML
    private void btn_carro_modelo(ActionEvent event)
    {
    }

    @FXML
    private void btn_carro_ano(ActionEvent event)
    {
    }

    public void recibe_pos(pos pos)
    {
        this.pos = pos;
    }

}
