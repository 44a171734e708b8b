/*
 * Produces an accumulated inventory report. The user picks a movement type and a warehouse through
 * the shared Buscar_nombre search window and chooses a date range. The result is one table row per
 * ingredient with summed quantity and taxes, the latest cost and a computed total. The search
 * buttons pass this controller to Buscar_nombre, and recibeTipoDocumento and recibeBodega fill a
 * name field and an id field for each choice. btn_procesar refuses to run until both id fields are
 * filled, then runs one SQL query on the historical connection and maps each result row to an
 * InvReporteAcumulado shown in the table.
 */
package Controlador;

import clases.FECHAS;
import clases.Notificacion;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.conexion_hist;

public class inv_reporte_acumulado implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_hasta;
    @FXML
    private TextField txt_tipo_movimiento;
    @FXML
    private TextField txt_tipo_movimiento_id;
    @FXML
    private Label lbl_desde;
    @FXML
    private DatePicker dpk_desde;
    @FXML
    private DatePicker dpk_hasta;
    @FXML
    private Label lbl_tipo_movimiento;
    @FXML
    private TextField txt_bodega;
    @FXML
    private TextField txt_bodega_id;
    @FXML
    private Label lbl_bodega;
    @FXML
    private Button btn_procesar;
    @FXML
    private Button btn_salir;
    

    /**
     * Row model for the table. PropertyValueFactory reads its values through the public getters,
     * so a column's property string must match a getter name after "get"; for example,
     * "sub_departamento" finds getSub_departamento.
     */
    public class InvReporteAcumulado {

        int id_departamento;
        int id_sub_departamento;
        int id_ingrediente;
        int id_unidad_medida;
        String departamento;
        String sub_departamento;
        String codigo;
        String ingrediente;
        String unidad_medida;
        /**
         * Boxed Doubles filled from ResultSet.getDouble, which yields 0 for SQL NULL, so rows
         * built in btn_procesar always carry numbers here.
         */
        Double costo;
        Double cantidad;
        Double impuestos;
        Double total;

        public int getId_departamento() {
            return id_departamento;
        }

        public int getId_sub_departamento() {
            return id_sub_departamento;
        }

        public int getId_ingrediente() {
            return id_ingrediente;
        }

        public int getId_unidad_medida() {
            return id_unidad_medida;
        }

        public String getDepartamento() {
            return departamento;
        }

        public String getSub_departamento() {
            return sub_departamento;
        }

        public String getCodigo() {
            return codigo;
        }

        public String getIngrediente() {
            return ingrediente;
        }

        public String getUnidad_medida() {
            return unidad_medida;
        }

        public Double getCosto() {
            return costo;
        }

        public Double getCantidad() {
            return cantidad;
        }

        public Double getImpuestos() {
            return impuestos;
        }

        public Double getTotal() {
            return total;
        }

        public void setId_departamento(int id_departamento) {
            this.id_departamento = id_departamento;
        }

        public void setId_sub_departamento(int id_sub_departamento) {
            this.id_sub_departamento = id_sub_departamento;
        }

        public void setId_ingrediente(int id_ingrediente) {
            this.id_ingrediente = id_ingrediente;
        }

        public void setId_unidad_medida(int id_unidad_medida) {
            this.id_unidad_medida = id_unidad_medida;
        }

        public void setDepartamento(String departamento) {
            this.departamento = departamento;
        }

        public void setSub_departamento(String sub_departamento) {
            this.sub_departamento = sub_departamento;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public void setIngrediente(String ingrediente) {
            this.ingrediente = ingrediente;
        }

        public void setUnidad_medida(String unidad_medida) {
            this.unidad_medida = unidad_medida;
        }

        public void setCosto(Double costo) {
            this.costo = costo;
        }

        public void setCantidad(Double cantidad) {
            this.cantidad = cantidad;
        }

        public void setImpuestos(Double impuestos) {
            this.impuestos = impuestos;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

    }
    @FXML
    private TableView<InvReporteAcumulado> tabla;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_departamento;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_sub_departamento;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_codigo;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_ingrediente;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_unidad_medida;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_costo;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_cantidad;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_impuestos;
    @FXML
    private TableColumn<InvReporteAcumulado, String> colum_total;

    /**
     * Set to this before each search window opens and passed to Buscar_nombre.recibir_parametros,
     * along with the table, column and filter to search.
     */
    inv_reporte_acumulado invReporteAcumulado;
    /**
     * Created in initialize; btn_procesar uses it for its validation messages.
     */
    Notificacion notificacion;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion();
        // Each property name is resolved against InvReporteAcumulado getters; a misspelt name
        // leaves that column blank instead of throwing.
        colum_departamento.setCellValueFactory(new PropertyValueFactory<>("departamento"));
        colum_sub_departamento.setCellValueFactory(new PropertyValueFactory<>("sub_departamento"));
        colum_codigo.setCellValueFactory(new PropertyValueFactory<>("codigo"));
        colum_ingrediente.setCellValueFactory(new PropertyValueFactory<>("ingrediente"));
        colum_unidad_medida.setCellValueFactory(new PropertyValueFactory<>("unidad_medida"));
        colum_costo.setCellValueFactory(new PropertyValueFactory<>("costo"));
        colum_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        colum_impuestos.setCellValueFactory(new PropertyValueFactory<>("impuestos"));
        colum_total.setCellValueFactory(new PropertyValueFactory<>("total"));

        try {
            // Both pickers start at the current date from FECHAS; if parsing fails, the error is
            // only logged and the pickers keep no value.
            dpk_desde.setValue(FECHAS.toLocalDate(FECHAS.FechaActual()));
            dpk_hasta.setValue(FECHAS.toLocalDate(FECHAS.FechaActual()));
        } catch (ParseException ex) {
            Logger.getLogger(inv_reporte_acumulado.class.getName()).log(Level.SEVERE, null, ex);
        }
        //Funcion para obtener el formato de fecha corto de acuerdo a la base de datos
        dpk_desde.setConverter(new StringConverter<LocalDate>() {
            // The display pattern comes from SQL when each converter is built, so typing and
            // showing dates follow the database's short format. btn_procesar formats its own
            // yyyy-MM-dd strings for the query.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // Runs in the converter's instance initializer, after pattern is set, so the
                // prompt shows the lower-cased pattern; for example, dd/MM/yyyy would show as
                // dd/mm/yyyy.
                dpk_desde.setPromptText(pattern.toLowerCase());
            }

            @Override
            public String toString(LocalDate date) {
                // A null date renders as empty text, so the editor is blank when the picker has no
                // value.
                if (date != null) {
                    return dateFormatter.format(date);
                } else {
                    return "";
                }
            }

            @Override
            public LocalDate fromString(String string) {
                // Null or empty text maps to a null value; any other text must match the pattern
                // exactly, or LocalDate.parse throws DateTimeParseException.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        // Same converter as for dpk_desde, built separately so that it sets dpk_hasta's own prompt
        // text.
        dpk_hasta.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_hasta.setPromptText(pattern.toLowerCase());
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
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
    }

    @FXML
    private void btn_buscar_tipo_movimiento(MouseEvent event) throws IOException, SQLException {
        // Both fields are cleared before the search opens, so an abandoned search leaves them
        // empty and btn_procesar then refuses to run.
        invReporteAcumulado = this;
        txt_tipo_movimiento.setText("");
        txt_tipo_movimiento_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = (Buscar_nombre) loader.getController();
        // The where clause skips configurations whose operation name is blank or only spaces. The
        // last argument differs between the two search buttons: tipo_movimiento here and bodega
        // for the warehouse search.
        bc.recibir_parametros(invReporteAcumulado, "hist_inv_operacion_config", "", "operacion_nombre", "Where length(trim(operacion_nombre)) > 0", "tipo_movimiento");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Puts the name in the visible field and the id in txt_tipo_movimiento_id, which is the field
     * btn_procesar checks and binds into the query.
     */
    public void recibeTipoDocumento(String id, String nombre) {
        txt_tipo_movimiento.setText(nombre);
        txt_tipo_movimiento_id.setText(id);
    }

    @FXML
    private void btn_buscar_bodega(MouseEvent event) throws IOException, SQLException {
        invReporteAcumulado = this;
        txt_bodega.setText("");
        txt_bodega_id.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        Buscar_nombre bc = (Buscar_nombre) loader.getController();
        bc.recibir_parametros(invReporteAcumulado, "hist_bodegas", "", "nombre", "", "bodega");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Works like recibeTipoDocumento for the warehouse; the id stored here is compared against
     * E.bodegas_origen in the query.
     */
    public void recibeBodega(String id, String nombre) {
        txt_bodega.setText(nombre);
        txt_bodega_id.setText(id);
    }

    @FXML
    private void btn_procesar(MouseEvent event) throws SQLException {
        //Verificacion de parámetros de búsqueda
        if (txt_tipo_movimiento_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un tipo de movimiento de inventario", "/imagenes/error.png");
            return;
        }
        if (txt_bodega_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar una bodega", "/imagenes/error.png");
            return;
        }
        // The table is cleared only after both checks pass, so a rejected request leaves the
        // previous results on screen.
        tabla.getItems().clear();

        String desde = dpk_desde.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // The end date moves one day forward because the query filters with fecha_negocio < ?;
        // choosing day N as hasta binds day N+1, which keeps every record of day N.
        String hasta = dpk_hasta.getValue().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String bodegas = txt_bodega_id.getText();
        String tipo_movimiento = txt_tipo_movimiento_id.getText();

        // The inner query sums per ingredient and unit, converting each quantity by the unit
        // factor in UI.cantidad; the outer query merges units per ingredient. The date filter
        // includes both desde and hasta. Cost is taken from the newest detail row with costo >
        // 0, or 0 if there is none.
        String consulta = "Select T.*, Sum(T.cantidad) cantidad_total, Sum(T.impuestos) impuestos_total ,"
                + "ifNull( "
                + "\t\t(  "
                + "\t\t\tSelect U.nombre From hist_ingrediente_unidadmedida UI Inner Join hist_unidad_medida U On U.id=UI.unidad_medida_id "
                + "  "
                + "\t\t\tWhere UI.ingrediente_id=T.ingrediente_id And UI.cantidad = (Select Min(cantidad) From hist_ingrediente_unidadmedida Where ingrediente_id=T.ingrediente_id) "
                + "  "
                + "\t\t) "
                + "\t\t,'NoAsignado' ) unidad_medida, "
                + "ifnull(("
                + "\tSelect D.costo From hist_inv_operacion_deta D  "
                + "     Where D.id = ( "
                + "      (  "
                + "         Select Max(id) From hist_inv_operacion_deta Where ingrediente_id=T.ingrediente_id And costo > 0 "
                + "      )  "
                + "  )),0) costo "
                + "From ( "
                + "    Select I.id ingrediente_id, S.id sub_departamento_id, P.id departamento_id, "
                + "\tP.nombre departamento, S.nombre sub_departamento, I.codigo, I.nombre ingrediente, Sum(D.cantidad*UI.cantidad) cantidad, "
                + "\tSum(D.imp1 + D.imp2 + D.imp3 + D.imp4 + D.imp5 + D.imp6 + D.imp7 + D.imp8 + D.imp9 + D.imp10 ) impuestos "
                + "\tFrom hist_inv_operacion_deta D Inner Join hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id "
                + "\tInner Join hist_ingrediente_unidadmedida UI On UI.ingrediente_id=D.ingrediente_id And UI.unidad_medida_id=D.unidad_medida_id "
                + "\tInner Join hist_ingrediente I On I.id=D.ingrediente_id Inner Join hist_ingrediente_subdepartamento S On S.id=I.ingrediente_subDepartamento_id "
                + "\tInner Join hist_ingrediente_departamento P On P.id=S.ingrediente_departamento_id  "
                + "\tWhere (E.fecha_negocio>=? And E.fecha_negocio<?) And E.bodegas_origen=? And E.inv_operacion_confi_id=?"
                + "\tGroup By D.ingrediente_id, D.unidad_medida_id "
                + ") T Group By T.ingrediente_id;";

        conexion_hist con = new conexion_hist();
        PreparedStatement ps = con.getConnection().prepareStatement(consulta);
        // Placeholders bind in query order: range start, exclusive range end, warehouse id, then
        // movement type id, and the ids are bound as strings.
        ps.setString(1, desde);
        ps.setString(2, hasta);
        ps.setString(3, bodegas);
        ps.setString(4, tipo_movimiento);
        ResultSet rs = ps.executeQuery();

        while (rs.next()) {
            int departamento_id = rs.getInt("departamento_id");
            int sub_departamento_id = rs.getInt("sub_departamento_id");
            int ingrediente_id = rs.getInt("ingrediente_id");
            String departamento = rs.getString("departamento");
            String sub_departamento = rs.getString("sub_departamento");
            String codigo = rs.getString("codigo");
            String nombre = rs.getString("ingrediente");
            // The unit label is the name of the ingredient's unit with the smallest UI.cantidad
            // factor, or 'NoAsignado' when the ingredient has no unit rows.
            String unidad_medida = rs.getString("unidad_medida");
            Double costo = rs.getDouble("costo");
            // Reads the summed alias rather than cantidad: after the outer Group By, the cantidad
            // column that T.* supplies holds one inner row's value, while cantidad_total adds up
            // every unit.
            Double cantidad = rs.getDouble("cantidad_total");
            Double impuestos = rs.getDouble("impuestos_total");
            // The total is cost times quantity minus taxes; for example, costo 2.5, cantidad 10
            // and impuestos 3 give 22.0.
            Double total = (costo * cantidad) - impuestos;

            InvReporteAcumulado datos = new InvReporteAcumulado();
            datos.setId_departamento(departamento_id);
            datos.setId_sub_departamento(sub_departamento_id);
            datos.setId_ingrediente(ingrediente_id);
            datos.setId_unidad_medida(ingrediente_id);
            datos.setDepartamento(departamento);
            datos.setSub_departamento(sub_departamento);
            datos.setIngrediente(nombre);
            datos.setCodigo(codigo);
            datos.setUnidad_medida(unidad_medida);
            datos.setCosto(costo);
            datos.setCantidad(cantidad);
            datos.setImpuestos(impuestos);
            datos.setTotal(total);
            tabla.getItems().add(datos);

        }
        // Redraws the visible cells once all rows have been added.
        tabla.refresh();
    }

    @FXML
    private void btn_salir(MouseEvent event) {
        // Closes the window that holds the button, which is the report window itself.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

}
