/*
 * Builds a JavaFX report of one mechanic's commission-bearing sales over a business-date range.
 * Once a mechanic is chosen, procesar_datos makes one WHERE fragment from the date pickers and the
 * pending/paid/all radio buttons. It then merges rows from three sources:
 * transaccionesVentasDiariasHist, closed documents in the daily-sales database, and documents in
 * the history database. For each document from the last two sources, a second query sums its
 * payments by payment form. The hidden text field carries the chosen mechanic id, where "0" means
 * none, and preview needs recibe_pos to have supplied the pos object first.
 */
package Controlador;

import clases.FECHAS;
import clases.Notificacion;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.objetoPrinter;

import dratenix.Clientes;

import melvania.clases.PosReportComisionesMecanicos;
import melvania.clases.Recursos;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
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
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

public class pos_report_comisiones_mecanicos implements Initializable {

    @FXML
    private Label lbl_fecha_doc;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private Label lbl_fecha_doc1;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private Label lbl_hora;
    @FXML
    private Button cmd_preview;
    @FXML
    private Button cmd_close;
    @FXML
    private RadioButton radio_mostrar_pedientes;
    @FXML
    private ToggleGroup radio_filtro_comisiones;
    @FXML
    private RadioButton radio_mostrar_pagadas;
    @FXML
    private RadioButton radio_mostrar_todos;
    @FXML
    private Button cmd_imprimir;
    @FXML
    private Button btn_getMecanicos;
    /**
     * Hidden at startup, this field only carries the selected mechanic id as text; procesar_datos
     * parses it with Integer.valueOf, so it must always hold numeric text such as the "0" written
     * by limpiar_datos.
     */
    @FXML
    private TextField txt_id_mecanico;

    @FXML
    private TableView<PosReportComisionesMecanicos> tabla;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_term;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_tipo_doc;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_num_doc;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_fecha_negocio;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_hora;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_formas_pagos;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_num_orden;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_total;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_tipo;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_modelo;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_carro_ano;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_liquidado;
    @FXML
    private TableColumn<PosReportComisionesMecanicos, String> tabla_comision;

    /**
     * Set only through recibe_pos; cmd_preview reads printer and terminal settings from it.
     */
    private pos pos;

    Clientes mecanico;
    Notificacion notificacion;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        mecanico = new Clientes();
        notificacion = new Notificacion();

        try {
            // Both pickers start on the current business date, so the first range covers a single
            // day; if that lookup throws, the exception is only logged and the pickers are left
            // without a value.
            dpk_desde.setValue(Recursos.fechasDateToLocalDate(FECHAS.FechaNegocioDate()));
            dpk_hasta.setValue(Recursos.fechasDateToLocalDate(FECHAS.FechaNegocioDate()));
        } catch (SQLException ex) {
            Logger.getLogger(pos_report_comisiones_mecanicos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(pos_report_comisiones_mecanicos.class.getName()).log(Level.SEVERE, null, ex);
        }

       
        // Each PropertyValueFactory name must match a getter on PosReportComisionesMecanicos
        // ("term" maps to getTerm); a misspelled name leaves that column blank instead of raising
        // an error.
        tabla_term.setCellValueFactory(new PropertyValueFactory<>("term"));
        tabla_tipo_doc.setCellValueFactory(new PropertyValueFactory<>("tipo_doc"));
        tabla_num_doc.setCellValueFactory(new PropertyValueFactory<>("num_doc"));

        tabla_fecha_negocio.setCellValueFactory(new PropertyValueFactory<>("fecha"));
        tabla_hora.setCellValueFactory(new PropertyValueFactory<>("hora"));
        tabla_formas_pagos.setCellValueFactory(new PropertyValueFactory<>("forma_pago"));
        tabla_num_orden.setCellValueFactory(new PropertyValueFactory<>("no_orden"));

        tabla_carro_tipo.setCellValueFactory(new PropertyValueFactory<>("carro_tipo"));
        tabla_carro_modelo.setCellValueFactory(new PropertyValueFactory<>("carro_modelo"));
        tabla_carro_ano.setCellValueFactory(new PropertyValueFactory<>("carro_ano"));

        tabla_comision.setCellValueFactory(new PropertyValueFactory<>("comision"));
        tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));
        // The settled column shows estado, which procesar_datos fills with "Pagado" or "Pendiente"
        // from the comisionpagada flag.
        tabla_liquidado.setCellValueFactory(new PropertyValueFactory<>("estado"));

        // Starts with an empty table, the pending filter selected and id "0", so nothing is
        // queried until a mechanic is picked.
        limpiar_datos();
        
        txt_id_mecanico.setVisible(false);

    }

    @FXML
    private void btn_getMecanicos(ActionEvent event) throws IOException, SQLException {

        Utilitis utilitis = new Utilitis();
        // A result that is blank after trimming is treated as no selection and sends control to
        // the else branch.
        String id_mecanico = utilitis.buscar("Select id, codigo, nombre From clientes Where mecanico = true;");
        if (id_mecanico.trim().length() > 0) {

            // The button shows the mechanic's name, and the id goes into the hidden field that
            // procesar_datos reads right after.
            Clientes move_mecanico = SQL.getCliente_Cliente(id_mecanico);
            btn_getMecanicos.setText(move_mecanico.getNombre());
            txt_id_mecanico.setText(move_mecanico.getId().toString());

            procesar_datos();

        } else {
            // With no selection, the button text, the id and the filter are reset and the table is
            // emptied.
            btn_getMecanicos.setText("");
            mecanico = new Clientes();
            limpiar_datos();
        }
    }

    /**
     * Restores the starting state: no rows, pending filter, id "0".
     */
    private void limpiar_datos() {
        tabla.getItems().clear();
        radio_mostrar_pedientes.setSelected(true);
        radio_mostrar_pagadas.setSelected(false);
        radio_mostrar_todos.setSelected(false);
        txt_id_mecanico.setText("0");

    }

    private void procesar_datos() throws SQLException {

        int id_mecanico = Integer.valueOf(txt_id_mecanico.getText());

        // Id 0 means no mechanic is chosen, so the method warns and returns before any query runs
        // or the table is touched.
        if (id_mecanico == 0) {
            notificacion.aceptar("Debe seleccionar un mecanico", "/imagenes/error.png");
            return;
        }
        
        // Clearing first makes each call, such as one per radio click, replace the rows rather
        // than append to them.
        tabla.getItems().clear();

        // Both bounds are inclusive yyyy-MM-dd strings, so picking the same day in both pickers
        // reports exactly that business day.
        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String hasta = dpk_hasta.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));

        // The same fragment is appended to every query, so the date range and paid filter apply to
        // all sources; the "all" radio adds no paid condition, and the leading "And" means it must
        // follow an existing condition.
        String where = " And (E.fechanegocio>='" + desde + "' And E.fechanegocio<='" + hasta + "') ";
        if (radio_mostrar_pedientes.isSelected()) {
            where += " And E.comisionpagada = false ";
        } else if (radio_mostrar_pagadas.isSelected()) {
            where += " And E.comisionpagada = true ";
        }

        PosReportComisionesMecanicos obj = new PosReportComisionesMecanicos();
        // The returned list is the base; the two loops below append to it, so the table shows
        // these rows first, then daily rows newest first, then history rows newest first.
        ArrayList<PosReportComisionesMecanicos> result = obj.transaccionesVentasDiariasHist(id_mecanico, where);

        // transacciones cerradas de ventas diarias
        conexionVentasDiarias conVD = new conexionVentasDiarias();
        // Only closed, non-voided, non-deleted daily documents are listed; commission is summed
        // per header through Group By E.id, and the inner join drops any document with no
        // venta_detalle_plus lines.
        String str_vd = "Select IfNull(E.id,0) id, E.terminal, E.fechanegocio, TD.nombre tipo_doc, E.num_doc, "
                + "E.fechatransaccion, E.no_orden, E.tipo, E.cuenta_por_cobrar, E.modelo, E.ano, E.anulado, "
                + "E.borrada, E.comisionpagada, Sum(D.comision) comision From venta_encabezado E "
                + "Inner Join venta_detalle_plus D On D.id_enca = E.id "
                + "Inner Join tipo_docvd TD On TD.id = E.tipodoc "
                + "Where E.idcliente = '" + id_mecanico + "' " + where + " "
                + "And E.cerrada = true And E.anulado = false And E.borrada = false Group By E.id Order By E.fechatransaccion Desc;";
        SQL sqlVD = new SQL(conVD.getConnection(), str_vd);
        ResultSet rsVD = sqlVD.GetResultado();

        while (rsVD.next()) {

            // Rows whose id came back as 0 through IfNull are skipped.
            if (rsVD.getInt("id") > 0) {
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

                // These flags record the source database; cmd_preview reads them to pick which
                // audit query to run.
                m.setHist(0);
                m.setVentasDiarias(1);
                m.setBorrada(rsVD.getBoolean("borrada"));
                m.setAnulado(rsVD.getBoolean("anulado"));
                m.setComision(rsVD.getDouble("comision"));

                if (rsVD.getBoolean("comisionpagada")) {
                    m.setEstado("Pagado");
                } else {
                    m.setEstado("Pendiente");
                }
                String fPagos = "";
                Double total = 0.0;

                // Runs once per document on the same connection, grouping payment lines by form;
                // forms A and B paying 30 and 20 become "A - B" with a total of 50, so the total
                // is the amount paid, not the commission.
                SQL sql_fp = new SQL(conVD.getConnection(), "Select F.nombre, Sum(D.valor) total "
                        + "From venta_detalle_pagos D Inner Join formas_de_pagovd F On F.id = D.id_forma_pago "
                        + "Where D.id_encaventa = '" + rsVD.getInt("id") + "' Group By F.id; ");
                ResultSet rs_fp = sql_fp.GetResultado();
                while (rs_fp.next()) {
                    // The first name goes in without a separator, and each later name gets a " - "
                    // prefix.
                    if (fPagos.trim().length() > 0) {
                        fPagos += " - " + rs_fp.getString("nombre");
                    } else {
                        fPagos += rs_fp.getString("nombre");
                    }
                    total += rs_fp.getDouble("total");
                }
                m.setForma_pago(fPagos);
                m.setTotal(total);

                result.add(m);
            }

        }
        // Closed only after the loop, because the per-document payment queries reuse this
        // connection.
        conVD.desconectar();

        // Like the daily one, this query leaves out voided and deleted documents.
        String str = "Select IfNull(E.id,0) id, E.terminal, TD.nombre tipo_doc, E.num_doc, E.fechanegocio, "
                + "fechatransaccion,  no_orden, E.tipo, E.modelo, E.ano, E.anulado, E.borrada, E.comisionpagada, "
                + "sum(D.comision) comision "
                + "From hist_venta_enca E Inner Join hist_venta_deta_plus D On D.id_enca=E.id Inner Join hist_tipo_documento TD On TD.id = E.tipodoc "
                + "Where idcliente = '" + id_mecanico + "' And E.anulado = false And E.borrada = false " + where + " "
                + "Group By E.id Order By E.fechatransaccion Desc;";
        // Unlike the daily query, this history query has no cerrada condition, and its payment
        // totals come from the history payment tables.
        conexion_hist con = new conexion_hist();
        SQL sql = new SQL(con.getConnection(), str);

        ResultSet rs = sql.GetResultado();

        while (rs.next()) {

            if (rs.getInt("id") > 0) {
                PosReportComisionesMecanicos m = new PosReportComisionesMecanicos();
                m.setId_enca(rs.getInt("id"));
                m.setTerm(rs.getString("terminal"));
                m.setTipo_doc(rs.getString("tipo_doc"));
                m.setNum_doc(rs.getString("num_doc"));

                m.setFecha(rs.getString("fechanegocio"));
                m.setHora(rs.getString("fechatransaccion"));
                m.setForma_pago("");
                m.setNo_orden(rs.getString("no_orden"));

                m.setCarro_tipo(rs.getString("tipo"));
                m.setCarro_modelo(rs.getString("modelo"));
                m.setCarro_ano(rs.getString("ano"));

                // Marks the row as history, so preview loads it through the history audit query.
                m.setHist(1);
                m.setVentasDiarias(0);
                m.setComision(rs.getDouble("comision"));
                m.setBorrada(rs.getBoolean("borrada"));
                m.setAnulado(rs.getBoolean("anulado"));

                if (rs.getBoolean("comisionpagada")) {
                    m.setEstado("Pagado");
                } else {
                    m.setEstado("Pendiente");
                }
                String fPagos = "";
                Double total = 0.0;

                SQL sql_fp = new SQL(con.getConnection(), "Select F.nombre, Sum(D.valor) total "
                        + "From hist_venta_deta_pagos D Inner Join hist_formas_de_pago F On F.id=D.id_forma_pago "
                        + "Where D.id_encaventa = '" + rs.getInt("id") + "' Group By F.id");
                ResultSet rs_fp = sql_fp.GetResultado();
                while (rs_fp.next()) {
                    if (fPagos.trim().length() > 0) {
                        fPagos += " - " + rs_fp.getString("nombre");
                    } else {
                        fPagos += rs_fp.getString("nombre");
                    }
                    total += rs_fp.getDouble("total");
                }
                m.setForma_pago(fPagos);
                m.setTotal(total);

                result.add(m);
            }

        }

        // Closed after the loop for the same reason as the daily connection.
        con.desconectar();

        // All rows are added in one call once both connections are closed.
        tabla.getItems().addAll(result);
        tabla.refresh();

    }

    @FXML
    private void radio_filtros(MouseEvent event) throws SQLException {
        // Re-runs the report with the newly chosen filter on each click; with no mechanic chosen,
        // only the warning appears.
        procesar_datos();
    }

    @FXML
    private void limpiar_datos_fecha(ActionEvent event) {
    }

    @FXML
    private void cmd_preview(ActionEvent event) throws IOException, SQLException {

        ArrayList<Row_print> audit = new ArrayList<>();
        // Audit lines depend on the selected row's source; if neither flag is 1, as may be the
        // case for rows from the base list, audit stays empty and the preview has no lines.
        int idencaventa = tabla.getSelectionModel().getSelectedItem().getId_enca();

        if (tabla.getSelectionModel().getSelectedItem().getHist() == 1) {
            audit = SQL.Get_Auditoria_hist_items_borrados(idencaventa, pos);
        }

        if (tabla.getSelectionModel().getSelectedItem().getVentasDiarias() == 1) {
            audit = SQL.Get_auditoriaNumTransaccion(idencaventa, pos, false);
        }

        // The printer comes from the terminal's guest check setting, and the job is only
        // previewed, not printed.
        String idprinter = pos.posO.getTerminal().getGuestChek();

        objetoPrinter objetoprinter = pos.preparar_objetoPrinter(idprinter);

        TrabajoImpresion job = new TrabajoImpresion(audit, objetoprinter, pos.posO.getTerminal().getId().toString(),
                pos.posO.getTerminal().isSolofuentesmall(), false);
        job.preview();

    }

    @FXML
    private void cmd_close(ActionEvent event) {
        // Closes the window that owns this controller's scene.
        Stage stage = (Stage) cmd_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void cmd_imprimir(ActionEvent event) {
    }

    /**
     * Called by the code that opens this screen to hand over the pos instance used for printing.
     */
    void recibe_pos(pos pos) {
        this.pos = pos;
    }

}
