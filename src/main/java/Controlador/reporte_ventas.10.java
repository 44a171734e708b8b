package Controlador;
import clases.Row_print;
import clases.TrabajoImpresion;

import java.sql.ResultSet;
import java.sql.SQLException;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import mysql.SQL_hist;
import mysql.conexion_hist;

public class reporte_ventas implements Initializable {

    @FXML
    private Tab tab_configuracion;
    @FXML
    private RadioButton opt_prod_prod;
    @FXML
    private RadioButton opt_prod_sub;
    @FXML
    private RadioButton opt_prod_cat;
    @FXML
    private RadioButton opt_centro_costos;
    @FXML
    private RadioButton opt_centro_cajas;
    @FXML
    private Button btn_marcar_empleados;
    @FXML
    private Button bnt_desmarcar_empleados;
    @FXML
    private Button btn_marcar_prod;
    @FXML
    private Button btn_desmarcar_prod;
    @FXML
    private Button btn_marcar_centro_costos;
    @FXML
    private Button bnt_desmarcar_centro_costos;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_media_hora_desmarcar;
    @FXML
    private Button btn_media_hora_marcar;
    @FXML
    private Button btn_marcar_tipo_documento;
    @FXML
    private Button btn_desmarcar_tipo_documento;
    @FXML
    private Button btn_marcar_tipo_orden;
    @FXML
    private Button btn_desmarcar_tipo_orden;
    @FXML
    private VBox vboxm;

    @FXML
    private TableView<tabConfiguracion> tabla_productos;
    @FXML
    private TableView<tabConfiguracion> tabla_empleados;
    @FXML
    private TableView<tabConfiguracion> tabla_centro_costos;
    @FXML
    private TableView<tabConfiguracion> tabla_media_hora;
    @FXML
    private TableView<tabConfiguracion> tabla_tipo_documento;
    @FXML
    private TableView<tabConfiguracion> tabla_tipo_orden;

    private TrabajoImpresion trabajoimpresion;
    private Principal pc;
    Row_print row = new Row_print("");
    private int id;

    /**
     * One row of any of the configuration tables: the shown name, the database id (or the slot
     * number 1 to 48 for half hours), and the CheckBox that holds whether the row is selected.
     */
    public class tabConfiguracion {

        String descripcion;
        int id;
        CheckBox estado;

        public tabConfiguracion(String descripcion, int id, CheckBox estado) {
            this.descripcion = descripcion;
            this.id = id;
            this.estado = estado;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public int getId() {
            return id;
        }

        public CheckBox getEstado() {
            return estado;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setEstado(CheckBox estado) {
            this.estado = estado;
        }

    }

    /**
     * Formats with the default locale, so the decimal separator follows the machine's settings.
     * For example, Redondear(3.14159, 2) gives "3.14". A null valor is printed as "null" instead
     * of throwing.
     */
    private String Redondear(Double valor, int decimales) {
        String formato = "%." + String.valueOf(decimales) + "f";
        return String.format(formato, valor);
    }

    @FXML
    private void btn_marcar_prod(ActionEvent event) {

        // Each row gets a fresh CheckBox instead of a change to the old one. The items list itself
        // does not change, so the refresh below is what makes the table redraw the new boxes.
        tabla_productos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_productos.refresh();

    }

    @FXML
    private void btn_desmarcar_prod(ActionEvent event) {

        tabla_productos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_productos.refresh();
    }

    @FXML
    private void btn_marcar_centro_costos(ActionEvent event) {
        tabla_centro_costos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_centro_costos.refresh();
    }

    @FXML
    private void bnt_desmarcar_centro_costos(ActionEvent event) {
        tabla_centro_costos.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_centro_costos.refresh();
    }

    @FXML
    private void btn_marcar_empleados(ActionEvent event) {
        tabla_empleados.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_empleados.refresh();
    }

    @FXML
    private void bnt_desmarcar_empleados(ActionEvent event) {
        tabla_empleados.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_empleados.refresh();
    }

    @FXML
    private void btn_media_hora_desmarcar(ActionEvent event) {
        tabla_media_hora.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_media_hora.refresh();
    }

    @FXML
    private void btn_media_hora_marcar(ActionEvent event) {
        tabla_media_hora.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_media_hora.refresh();
    }

    @FXML
    private void btn_marcar_tipo_documento(ActionEvent event) {
        tabla_tipo_documento.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_tipo_documento.refresh();
    }

    @FXML
    private void btn_desmarcar_tipo_documento(ActionEvent event) {
        tabla_tipo_documento.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_tipo_documento.refresh();
    }

    @FXML
    private void btn_marcar_tipo_orden(ActionEvent event) {
        tabla_tipo_orden.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(true);
            m.setEstado(check);
        });
        tabla_tipo_orden.refresh();
        
    }

    @FXML
    private void btn_desmarcar_tipo_orden(ActionEvent event) {
        tabla_tipo_orden.getItems().forEach((m) -> {
            CheckBox check = new CheckBox();
            check.setSelected(false);
            m.setEstado(check);
        });
        tabla_tipo_orden.refresh();
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void opt_prod(MouseEvent event) throws SQLException {
        
        cargaProductos();
    }

    @FXML
    private void opt_centro_costos(MouseEvent event) throws SQLException {
        cargaCentroCostos();

    }

    @FXML
    private void tab_configuracion(Event event) {

    }

    void recibir_parametros(Principal pc) {
        this.pc = pc;
    }

    /**
     * Fills the half-hour table with 48 slots covering one day. Slot 1 is "00:00 - 00:30", slot 2
     * is "00:30 - 01:00", and slot 48 is "23:30 - 00:00". Every slot starts checked. Rows are only
     * added here, never cleared, so a second call would duplicate all 48.
     */
    private void cargaMediasHoras() {
        int hora1 = 0;
        int minuto1 = 0;
        int hora2 = 0;
        int minuto2 = 0;
        for (int m = 1; m <= 48; m++) {
            String Hora1;
            String Minuto1;
            String Hora2;
            String Minuto2;
            // Pads with a leading zero so every hour has two digits, e.g. 7 becomes "07".
            if (hora1 <= 9) {
                Hora1 = "0" + String.valueOf(hora1);
            } else {
                Hora1 = String.valueOf(hora1);
            }

            // minuto1 alternates between 0 and 30. A slot that starts on the half hour ends at the
            // next full hour, and only then does hora1 advance.
            if (minuto1 == 30) {
                Minuto1 = "30";
                minuto1 = 0;
                hora2 = hora1 + 1;
                // The last slot ends at 24, which is shown as "00" so the label reads "23:30 -
                // 00:00".
                if (hora2 == 24) {
                    Hora2 = "00";
                } else {
                    if (hora2 <= 9) {
                        Hora2 = "0" + String.valueOf(hora2);
                    } else {
                        Hora2 = String.valueOf(hora2);
                    }
                }
                Minuto2 = "00";
                hora1++;
            } else {
                // A slot that starts on the full hour ends 30 minutes later in the same hour.
                Minuto1 = "00";
                minuto1 = 30;
                //El siguiente minuto
                Hora2 = Hora1;
                Minuto2 = "30";

            }

            String moveHora = Hora1 + ":" + Minuto1 + " - " + Hora2 + ":" + Minuto2;

            CheckBox check = new CheckBox();
            check.setSelected(true);
            tabla_media_hora.getItems().add(new tabConfiguracion(moveHora, m, check));
        }
        tabla_media_hora.refresh();
    }

    /**
     * Reloads the product table from whichever of the three options is selected. If more than one
     * is selected, the later check overrides, so categories win over subcategories and
     * subcategories win over products.
     */
    private void cargaProductos() throws SQLException {//Combo de productos

        tabla_productos.getItems().clear();

        String consultaSql = "";

        if (opt_prod_prod.isSelected()) {

            // Lists only products that appear in the sales detail. The Group By makes each id_plu
            // appear once, so a product is not listed twice.
            consultaSql = "Select * From hist_productos Where id In(Select id_plu id From silverpos_hist.hist_venta_deta_plus Group By id_plu);";
        }

        if (opt_prod_sub.isSelected()) {
            // Rows whose name is empty or only spaces are left out here and in the other loads, so
            // no blank labels reach the tables.
            consultaSql = "Select * From hist_productos_sub_categoria Where Length(Trim(nombre)) > 0;";
        }

        if (opt_prod_cat.isSelected()) {
            consultaSql = "Select * From hist_productos_categoria Where Length(Trim(nombre)) > 0;";
        }
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        // Every loaded row starts checked, so by default the whole list is selected.
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_productos.getItems().add(in);
        }
        // The connection is closed only after all rows have been read, because the ResultSet is
        // read through it.
        con.desconectar();

        tabla_productos.refresh();
    }

    /**
     * Reloads the cost-center table from either cost centers or terminals. If both options are
     * selected, terminals win because that check comes second.
     */
    private void cargaCentroCostos() throws SQLException {
        tabla_centro_costos.getItems().clear();
        String consultaSql = "";
        if (opt_centro_costos.isSelected()) {
            consultaSql = "Select * From hist_centro_costos Where Length(Trim(nombre)) > 0;";
        }

        if (opt_centro_cajas.isSelected()) {
            consultaSql = "Select * From hist_terms Where Length(Trim(nombre)) > 0;";
        }

        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_centro_costos.getItems().add(in);
        }
        con.desconectar();
        tabla_centro_costos.refresh();
    }

    private void cargaEmpleados() throws SQLException {

        tabla_empleados.getItems().clear();
        String consultaSql = "Select * From hist_usuarios Where Length(Trim(nombre)) > 0;";
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_empleados.getItems().add(in);
        }
        con.desconectar();

        tabla_empleados.refresh();

    }

    private void cargaTipoDocumento() throws SQLException {
        tabla_tipo_documento.getItems().clear();
        String consultaSql = "Select * From hist_tipo_documento Where Length(Trim(nombre)) > 0;";
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_tipo_documento.getItems().add(in);
        }
        con.desconectar();

        tabla_tipo_documento.refresh();

    }

    private void cargaTipoOrden() throws SQLException {
        tabla_tipo_orden.getItems().clear();
        String consultaSql = "Select * From hist_tipo_orden Where Length(Trim(nombre)) > 0;";
        conexion_hist con = new conexion_hist();
        SQL_hist consulta = new SQL_hist(con.getConnection(), consultaSql);
        ResultSet rs = consulta.GetResultado();
        while (rs.next()) {
            CheckBox check = new CheckBox();
            check.setSelected(true);

            tabConfiguracion in = new tabConfiguracion(rs.getString("nombre"), rs.getInt("id"), check);
            tabla_tipo_orden.getItems().add(in);
        }
        con.desconectar();

        tabla_tipo_orden.refresh();

    }

    /**
     * trabajoimpresion must be stored before the rows are rendered, since dar_formato reads the
     * paper width from it. Rows are added to the preview in print order: headers, then body, then
     * footer.
     */
    public void recibeTrabajoImpresion(TrabajoImpresion trabajoImpre) {
        trabajoimpresion = trabajoImpre;

        trabajoimpresion.getEncabezados().forEach((row) -> {
            addLinea(row);
        });

        trabajoimpresion.getRows().forEach((row) -> {
            addLinea(row);
        });

        trabajoimpresion.getPie().forEach((row) -> {
            addLinea(row);
        });

    }

    private void addLinea(Row_print row) {
        Label label = dar_formato(row);
        vboxm.getChildren().add(label);
    }

    /**
     * Turns one print row into a preview Label styled to look like the printed ticket.
     */
    private Label dar_formato(Row_print row) {

        Label label = new Label();
        // The text "LineaLinea", in any case, is a marker for a separator line and is never shown
        // as text.
        if (row.getTexto().equalsIgnoreCase("LineaLinea")) {
            //Imprimir linea
            label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            label.setText("");
            // Draws one dash per character of paper width, so a width of "42" gives 42 dashes. The
            // width is read as a string, and Integer.valueOf throws NumberFormatException if it is
            // not numeric.
            for (int i = 0; i < Integer.valueOf(trabajoimpresion.tipoPrinter.getPapelAncho()); i++) {
                label.setText(label.getText() + "-");
            }

            label.setAlignment(Pos.CENTER);

        } else {

            label.setText(row.getTexto());

            if (row.isNegrito()) {
                // This replaces the whole style, which is why the later font rules append to it
                // with "; " instead of setting it.
                label.setStyle("-fx-font-weight: bold");
            } else {
                label.setStyle("-fx-font-weight: regular");
            }

            //Aliniacion: 1 izquierda, 2 centro, 3 derecha
            if (row.getAliniacion() == 2) {
                label.setAlignment(Pos.CENTER);
            }
            if (row.getAliniacion() == 1) {
                label.setAlignment(Pos.TOP_LEFT);
                // Eleven spaces of left padding keep left-aligned text off the label's edge. The
                // right-aligned case below pads with fifteen spaces.
                label.setText("           " + label.getText());
            }
            if (row.getAliniacion() == 3) {
                label.setAlignment(Pos.TOP_RIGHT);
                label.setText(label.getText() + "               ");
            }
            // Only FontA, FontB and Fontc, matched in any case, set a size. Any other font name
            // keeps the default size.
            if (row.getFont().equalsIgnoreCase("FontA")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:16px");
            }
            if (row.getFont().equalsIgnoreCase("FontB")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:20px");
            }
            if (row.getFont().equalsIgnoreCase("Fontc")) {
                label.setStyle(label.getStyle() + "; -fx-font-size:24px");
            }
            // A monospaced family keeps each character the same width, so the dash and space
            // counts line up the way they do on the printer.
            label.setStyle(label.getStyle() + "; -fx-font-family: 'monospaced'");
        }

        // Letting the label grow to the full width of the VBox is what makes the CENTER and RIGHT
        // alignments visible at all.
        label.setMaxWidth(Double.MAX_VALUE);

        return label;

    }

    /**
     * Holds a report key, a student number and a school. toString prints all three in quotes.
     */
    private static class Report {

        private String reportKey;
        private String studentNumber;
        private String school;

        public Report(String reportKey, String studentNumber, String school) {
            this.reportKey = reportKey;
            this.studentNumber = studentNumber;
            this.school = school;
        }

        public String getReportKey() {
            return reportKey;
        }

        public void setReportKey(String reportKey) {
            this.reportKey = reportKey;
        }

        public String getStudentNumber() {
            return studentNumber;
        }

        public void setStudentNumber(String studentNumber) {
            this.studentNumber = studentNumber;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        @Override
        public String toString() {
            return "Report{"
                    + "reportKey='" + reportKey + '\''
                    + ", studentNumber='" + studentNumber + '\''
                    + ", school='" + school + '\''
                    + '}';
        }
    }

    /**
     * Pairs a product id (id_plu) with a recipe id (id_receta).
     */
    private class PlusRecetas {

        int id_plu;
        int id_receta;

        public PlusRecetas(int id_plu, int id_receta) {
            this.id_plu = id_plu;
            this.id_receta = id_receta;
        }

        public void setId_plu(int id_plu) {
            this.id_plu = id_plu;
        }

        public void setId_receta(int id_receta) {
            this.id_receta = id_receta;
        }

        public int getId_plu() {
            return id_plu;
        }

        public int getId_receta() {
            return id_receta;
        }

    }

    /**
     * A recipe id with its cost. The no-argument constructor leaves costo as null.
     */
    private class recetas_costo {

        int id;
        Double costo;

        public recetas_costo() {
        }

        public recetas_costo(int id, Double costo) {
            this.id = id;
            this.costo = costo;
        }

        public int getId() {
            return id;
        }

        public Double getCosto() {
            return costo;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCosto(Double costo) {
            this.costo = costo;
        }

    }

    /**
     * One payment-method line of a sale: id_enca, the payment method id and name, and the total.
     * The no-argument constructor leaves forma_pago and total as null.
     */
    private class DetalleFormaPagos {

        int id_enca;
        int id_formaPago;
        String forma_pago;
        Double total;

        public DetalleFormaPagos() {
        }

        public DetalleFormaPagos(int id_enca, int id_formaPago, String forma_pago, Double total) {
            this.id_enca = id_enca;
            this.id_formaPago = id_formaPago;
            this.forma_pago = forma_pago;
            this.total = total;
        }

        public int getId_enca() {
            return id_enca;
        }

        public int getId_formaPago() {
            return id_formaPago;
        }

        public String getForma_pago() {
            return forma_pago;
        }

        public Double getTotal() {
            return total;
        }

        public void setId_enca(int id_enca) {
            this.id_enca = id_enca;
        }

        public void setId_formaPago(int id_formaPago) {
            this.id_formaPago = id_formaPago;
        }

        public void setForma_pago(String forma_pago) {
            this.forma_pago = forma_pago;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

    }

}
