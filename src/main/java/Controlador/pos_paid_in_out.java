/*
 * A JavaFX dialog controller that records cash paid in or paid out at a terminal, lists earlier
 * movements of the same kind, and prints a receipt for each new one. The opener must call
 * asignar_in_out after the FXML loads, because that call supplies utiliti and poso, sets tipo and
 * fills the table. Every handler relies on those values. On accept, btn_aceptar reads the concept
 * and amount from the button captions, works out the cashier, inserts a row into
 * retiros_depositos, prints the receipt and closes the window. btn_eliminar deletes the selected
 * row and reloads the list through cargar_datos.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.PosO;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.objetoPrinter;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;
import mysql.conexionVentasDiarias;

public class pos_paid_in_out implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_concepto;
    @FXML
    private Label lbl_concepto;
    @FXML
    private Button btn_valor;
    @FXML
    private Label lbl_valor;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    Idioma idioma;
    Utilitis utiliti;
    /**
     * Set only in asignar_in_out, to 69 or 70. It decides which column the amount goes into on
     * insert, and which rows cargar_datos loads.
     */
    int tipo;
    /**
     * Gives access to the terminal, the user, the currency symbol, the printer setup and the
     * utilities. It stays null until asignar_in_out runs.
     */
    PosO poso;
    @FXML
    private TableView<Idnombre> tabla;
    @FXML
    private TableColumn<Idnombre, String> tabla_concepto;
    @FXML
    private TableColumn<Idnombre, String> tabla_valor;
    @FXML
    private TextField txt_total;
    @FXML
    private Button btn_eliminar;

    private int in_out;
    @FXML
    private TableColumn<Idnombre, String> tabla_fecha;
    @FXML
    private TableColumn<Idnombre, String> tabla_hora;
    @FXML
    private TableColumn<Idnombre, String> tabla_term;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {

            idioma =  new Idioma();
        } catch (SQLException ex) {
            // A failure to build Idioma is only logged, and initialization goes on with the column
            // setup.
            Logger.getLogger(pos_paid_in_out.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla_valor.setStyle("-fx-alignment: CENTER-RIGHT;");
        // Columns reuse Idnombre's generic fields in the way cargar_datos fills them: nombre holds
        // the concept, precio the amount, tipo the formatted date, total the am/pm time and id the
        // terminal id.
        tabla_concepto.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getNombre()));

        // The raw wrapper lets the Double amount feed a column typed as String.
        tabla_valor.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getPrecio()));

        tabla_fecha.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getTipo()));
        tabla_hora.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getTotal()));

        tabla_term.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getId()));

        Traducir();
    }

    @FXML
    private void btn_concepto(ActionEvent event) throws IOException {
        // The button caption itself is the stored concept; btn_aceptar and the receipt read it
        // back from here.
        btn_concepto.setText(utiliti.CapturaTexto());
    }

    @FXML
    private void btn_valor(ActionEvent event) throws IOException {
        // An empty capture leaves the previous amount in place. Otherwise the formatted text from
        // ConvertirPrecio becomes the caption, and that exact text is later stored and printed.
        String numeroentero = utiliti.CapturanumeroEntero();
        if (!numeroentero.isEmpty()) {

            btn_valor.setText(utiliti.ConvertirPrecio(numeroentero));
        }
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException, ParseException {
        // Both checks test the button captions, so a value counts as entered only once it shows on
        // the button.
        if (btn_concepto.getText().isEmpty()) {
            utiliti.MensajeWarning(idioma.traducir("Concepto") + " ?");
            return;
        }

        if (btn_valor.getText().isEmpty()) {
            utiliti.MensajeWarning(idioma.traducir("Valor") + " ?");
            return;
        }
        // fechahora is the current wall-clock time, while fecha is the business date, which is
        // stored separately.
        String xfechahora = FECHAS.FechaHoraActual();
        String xfecha = FECHAS.FechaNegocioString();
        String xidcajero = "";
        String xidterminal = String.valueOf(poso.getTerminal().getId());
        String xidcortecajero = "0";
        // Cashier lookup uses the last terminal_cajero row for this terminal. An empty
        // id_cajero_asignado becomes "0", and either no row or a query error falls back to the
        // logged-in user's id.
        String consultasql = "select * from terminal_cajero where id='" + xidterminal + "';";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs;
            rs = consulta.GetResultado();
            if (rs.last()) {

                if (rs.getString("id_cajero_asignado").isEmpty()) {
                    xidcajero = "0";
                } else {
                    xidcajero = rs.getString("id_cajero_asignado");
                }

            } else {
                xidcajero = poso.getUsuario().getId().toString();
            }
            rs.close();
        } else {
            xidcajero = poso.getUsuario().getId().toString();
        }
        String xdeposito = "0";
        String xretiro = "0";
        // For tipo 69 the amount goes to retiro and deposito stays "0"; any other tipo does the
        // reverse. For example, a paid out of 25.00 stores retiro "25.00" and deposito "0".
        if (tipo == 69) {
            xdeposito = "0";
            xretiro = btn_valor.getText();
        } else {
            xdeposito = btn_valor.getText();
            xretiro = "0";
        }
        // The trim applies only to the stored concept; the receipt prints the untrimmed caption.
        String concepto = btn_concepto.getText().trim();
        utiliti.MensajeWarning(idioma.traducir("Registro") + " " + idioma.traducir("Ingresado_con_exito"));
        String sql = "insert into retiros_depositos (fechahora,fecha,idcajero,retiro,deposito,idterminal,idcortecajero,concepto) values (?,?,?,?,?,?,?,?)";
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            ps.setString(1, xfechahora);
            ps.setString(2, xfecha);
            ps.setString(3, xidcajero);
            ps.setString(4, xretiro);
            ps.setString(5, xdeposito);
            ps.setString(6, xidterminal);
            ps.setString(7, xidcortecajero);
            ps.setString(8, concepto);
            ps.executeUpdate();
        } finally {
            con.desconectar();
        }

        // Printing comes after the insert, so if printing throws, the row stays stored and the
        // window stays open.
        imprimir_comprobante();
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    /**
     * Only the labels that do not depend on the movement type are set here; the title is set later
     * in asignar_in_out.
     */
    private void Traducir() {
        lbl_concepto.setText(idioma.traducir("Concepto"));
        lbl_valor.setText(idioma.traducir("Valor"));

        btn_eliminar.setText(idioma.traducir("Eliminar"));
    }

    /**
     * Stores the dependencies first, because cargar_datos and the handlers read them. A
     * SQLException from loading is printed, and the column headers are still set afterwards.
     */
    public void asignar_in_out(int in_out, Utilitis utilit, PosO poso) {
        try {
            utiliti = utilit;
            this.poso = poso;
            this.in_out = in_out;
            // 69 = retiro (paid out), cualquier otro valor = deposito (paid in)
            if (in_out == 69) {
                tipo = 69;
                lbl_titulo.setText(idioma.traducir("Paid_out"));
            } else {
                tipo = 70;
                lbl_titulo.setText(idioma.traducir("Paid_in"));
            }
            cargar_datos();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // The value column header shows just the configured currency symbol.
        tabla_valor.setText(poso.getCursores().getVariables().var.getSimboloMoneda());
        tabla_fecha.setText(idioma.traducir("Fecha"));
        tabla_hora.setText(idioma.traducir("Hora"));

    }

    /**
     * Builds the receipt as an ordered list of Row_print lines: separator, date and time, terminal
     * and user, title, concept, amount, signature line and closing separator. The list is then
     * handed to a TrabajoImpresion job for this terminal.
     */
    private void imprimir_comprobante() throws SQLException, ParseException {
        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
        ArrayList<Row_print> Rows = new ArrayList<Row_print>();
        //add separador
        Row_print row2 = new Row_print("============================================");
        row2.setNegrito(false);
        row2.setAliniacion(row2.Aliniacion_Centro);
        row2.setFont("FontA");
        Rows.add(row2);
        //add Date
        Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.FechaNegocioString_DATE_FORMAT(poso.getCursores().getVariables().var.getFormatoFecha()) + " " + FECHAS.HoraActual());
        rowf.setNegrito(false);
        rowf.setAliniacion(rowf.Aliniacion_Centro);
        rowf.setFont("FontA");
        Rows.add(rowf);
        // add terminal name y usuario
        Row_print rowt = new Row_print(poso.getTerminal().getNombre() + "  | " + idioma.traducir("Usuario") + " :" + poso.getUsuario().getNombres());
        rowt.setNegrito(false);
        rowt.setAliniacion(rowt.Aliniacion_Centro);
        rowt.setFont("FontA");
        Rows.add(rowt);
        Rows.add(new Row_print(""));
        //add titulo
        Row_print row = new Row_print(lbl_titulo.getText().toUpperCase());
        row.setNegrito(true);
        row.setAliniacion(row.Aliniacion_Centro);
        row.setFont("Fontc");
        Rows.add(row);

        //add concepto
        Row_print row1 = new Row_print(lbl_concepto.getText() + " :");
        row1.setNegrito(false);
        row1.setAliniacion(row1.Aliniacion_Izquierda);
        row1.setFont("FontB");
        Rows.add(row1);

        Row_print rowk = new Row_print(btn_concepto.getText());
        rowk.setNegrito(true);
        rowk.setAliniacion(rowk.Aliniacion_Izquierda);
        rowk.setFont("FontA");
        Rows.add(rowk);
        // rowk is reused here only as a blank spacer line.
        rowk = new Row_print("");

        Rows.add(rowk);
        // The currency symbol is joined directly to the formatted amount caption, for example
        // "Valor : $25.00".
        Row_print rowc = new Row_print(lbl_valor.getText() + " : " + poso.getCursores().getVariables().var.getSimboloMoneda() + "" + btn_valor.getText());
        rowc.setNegrito(false);
        rowc.setAliniacion(rowc.Aliniacion_Izquierda);
        rowc.setFont("FontB");
        Rows.add(rowc);

        // ADD FIRMA
        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        Row_print rowfirma = new Row_print(idioma.traducir("Firma") + ":__________________________");
        rowfirma.setNegrito(false);
        rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
        rowfirma.setFont("FontA");
        Rows.add(rowfirma);

        Rows.add(new Row_print(""));
        Rows.add(new Row_print(""));
        //add separador
        row2 = new Row_print("============================================");
        row2.setNegrito(false);
        row2.setAliniacion(row2.Aliniacion_Centro);
        row2.setFont("FontA");
        Rows.add(row2);
        // The job gets the terminal id and the terminal's small-font flag along with the rows and
        // printer object.
        TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(), false);
        job.Imprimir_Nombre_Empresa(false);
        job.realizar_impresion();
    }

    @FXML
    private void txt_total(ActionEvent event) {
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws IOException {

        // Without a selection nothing happens. With one, the delete runs only if the confirmation
        // answer equals "SI", ignoring case.
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            String pregunta = poso.getUtiliti().Pregunta_Mensaje(idioma.traducir("pregunta_esta_Seguro"));
            if (pregunta.equalsIgnoreCase("SI")) {
                try {
                    // ejecuta consulta sin determinar si fue exitosa
                    SQL.Ejecucion("delete from ventasdiarias.retiros_depositos where id='" + tabla.getSelectionModel().getSelectedItem().getIdn() + "'");
                    cargar_datos();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Rebuilds the table and the total from scratch each time, so it serves both the first load
     * and the reload after a delete.
     */
    private void cargar_datos() throws SQLException {
        double total = 0;
        if (tabla.getItems().size() > 0) {
            tabla.getItems().clear();
        }
        String sql = "";
        // The query has no date or terminal filter, so it loads every stored movement of the
        // current kind whose amount is above zero.
        if (tipo == 69) {
            sql = "select id,fechahora,fecha,idcajero,retiro as valor,idterminal,concepto from ventasdiarias.retiros_depositos where retiro>0";
        } else {
            sql = "select id,fechahora,fecha,idcajero,deposito as valor,idterminal,concepto from ventasdiarias.retiros_depositos where deposito>0";
        }
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs;
            rs = consulta.GetResultado();
            // Rewinds the cursor so the loop starts at the first row, whatever position the SQL
            // wrapper left it in.
            rs.beforeFirst();

            while (rs.next()) {
                Idnombre reg = new Idnombre();
                reg.setIdn(rs.getInt("id"));
                reg.setNombre(rs.getString("concepto"));
                reg.setPrecio(rs.getDouble("valor"));
                reg.setTipo(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(rs.getDate("fecha")));
                reg.setTotal(FECHAS.Get_hora_am_pm(rs.getTimestamp("fechahora")));
                reg.setId(rs.getString("idterminal"));
                tabla.getItems().add(reg);
                // For example, rows of 10.00 and 5.50 give a total of 15.5, which is then
                // formatted to two decimals with the currency symbol in front.
                total += rs.getDouble("valor");
            }

        }
        con.desconectar();
        tabla.refresh();
        // When the query reports an error, the table stays empty and the total shows as zero.
        txt_total.setText(poso.getCursores().getVariables().var.getSimboloMoneda() + poso.getUtiliti().redondear_double_2_decimales_texto(total));
    }

} // fin de la clase
