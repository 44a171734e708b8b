/*
 * Backs a JavaFX form for editing the rows of the fiscal_el_salvador.resoluciones table. A table
 * lists every row, and selecting one copies its fields into the text fields and date pickers.
 * Saving validates the form, strips non-digits from the counter fields, and writes the form back
 * with an UPDATE keyed on the hidden id field. A copy/paste pair overwrites the selected row with
 * another row's values. A new-row button inserts a placeholder record. Every database action
 * reloads the table through cargaRegistros and then refills the form through cargaRegistro, so the
 * form always mirrors the current selection.
 */
package Controlador;

import clases.Fiscal;
import clases.ObjetoFiscal;

import dranoVan.Resoluciones;

import java.io.IOException;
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

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLFISCAL;
import mysql.conexion_fiscal;

public class Configuracion_resoluciones implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private TextField txt_num_resolucion;
    @FXML
    private TextField txt_serie;
    @FXML
    private TextField txt_terminal;
    @FXML
    private Label lbl_datos_documentos;
    @FXML
    private Label lbl_datos_documentos1;
    @FXML
    private TextField txt_contador_inicial;
    @FXML
    private TextField txt_contador_final;
    @FXML
    private TextField txt_correlativo_acutal;
    @FXML
    private TextField txt_serie_autorizacion;
    @FXML
    private TextField txt_autorizacion;
    @FXML
    private TextField txt_tipo_doc;
    @FXML
    private DatePicker dpk_autorizacion;
    @FXML
    private DatePicker dpk_inicio;
    @FXML
    private DatePicker dpk_vencimiento;
    @FXML
    private TextField txt_tipo_doc_id;
    @FXML
    private Button bnt_buscar_tipo_doc;
    @FXML
    private TextField txt_porcentaje_advertencia;
    @FXML
    private TextField txt_id;
    @FXML
    private Button bnt_guardar;
    @FXML
    private Button btn_salir;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button bnt_pegar;
    @FXML
    private TableView<Resoluciones> tabla;
    @FXML
    private TableColumn<Resoluciones, String> tabla_caja;
    @FXML
    private TableColumn<Resoluciones, String> tabla_documento;
    @FXML
    private TableColumn<Resoluciones, String> tabla_serie;
    /**
     * Row captured by btn_copiar and read by bnt_pegar; it stays null until the first copy, which
     * is why paste starts disabled.
     */
    Resoluciones copia = null;
    /**
     * Holds a reference to this controller instance, set in initialize.
     */
    Configuracion_resoluciones principal;
    ObjetoFiscal fiscal = new ObjetoFiscal();
    @FXML
    private Button btn_nuevo;

    public void initialize(URL url, ResourceBundle rb) {
        // Paste stays disabled until btn_copiar has stored a row in copia.
        bnt_pegar.setDisable(true);
        principal = this;

        // PropertyValueFactory looks up the "terminal" property or getter on Resoluciones by name,
        // so renaming that accessor silently empties the column.
        tabla_caja.setCellValueFactory(new PropertyValueFactory<>("terminal"));
        // The document column shows the name of the row's tipo documento object rather than its
        // numeric id.
        tabla_documento.setCellValueFactory(cell -> new ReadOnlyObjectWrapper<>(cell.getValue().getTipoDocumento().getNombre()));
        tabla_serie.setCellValueFactory(new PropertyValueFactory<>("serie"));

        try {
            // Order matters: cargaRegistros fills the table and selects row 0, and cargaRegistro
            // then reads that selection into the form.
            cargaRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(Configuracion_resoluciones.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(Configuracion_resoluciones.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            String result1 = Fiscal.validaResolucion("1", "1", "2021-01-13");
            System.out.println("1: " + result1);
        } catch (SQLException ex) {
            Logger.getLogger(Configuracion_resoluciones.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(Configuracion_resoluciones.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            String result2 = Fiscal.getResolucionAdvertencia("1", "1");
            System.out.println("2: " + result2);
        } catch (SQLException ex) {
            Logger.getLogger(Configuracion_resoluciones.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Each of the three pickers gets its own converter using the display pattern from
        // SQL.get_formatofecha_DD_MM_YYY(). A null date shows as an empty string and an empty
        // string gives a null date. Text that does not match the pattern makes LocalDate.parse
        // throw a DateTimeParseException.
        dpk_autorizacion.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_autorizacion.setPromptText(pattern.toLowerCase());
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

        // Same converter logic as for dpk_autorizacion, bound to the start-date picker.
        dpk_inicio.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_inicio.setPromptText(pattern.toLowerCase());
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

        // Same converter logic again, bound to the expiry-date picker.
        dpk_vencimiento.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                dpk_vencimiento.setPromptText(pattern.toLowerCase());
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

    private void cargaRegistros() throws SQLException {

        // The existing items are cleared first, so a reload replaces the list instead of appending
        // to it.
        tabla.getItems().clear();
        ArrayList<Resoluciones> registros = new ArrayList<>();
        try {
            conexion_fiscal con = new conexion_fiscal();
            // Reads every column of every row. Dates and counters are kept as strings and are not
            // parsed here.
            SQL consulta = new SQL(con.getConnection(), "Select * From fiscal_el_salvador.resoluciones;");
            ResultSet rs = consulta.GetResultado();

            while (rs.next()) {
                int id = rs.getInt("id");
                String numero = rs.getString("numero");
                String fechaAutorizacion = rs.getString("fecha_autorizacion");
                String fechaInicio = rs.getString("fecha_inicio");
                String fechaVencimiento = rs.getString("fecha_vencimiento");
                String serie = rs.getString("serie");
                String terminal = rs.getString("terminal");
                String counterInicial = rs.getString("counter_inicial");
                String counterFinal = rs.getString("counter_final");
                String counterActual = rs.getString("counter_actual");
                String serieAutorizacion = rs.getString("serie_autorizacion");
                String numAutorizacion = rs.getString("num_autorizacion");
                int tipoDocumento = rs.getInt("tipo_documento");
                String x = rs.getString("x");
                String z = rs.getString("z");
                String porcentajeSeguridad = rs.getString("porcentaje_seguridad");
                // getBoolean maps the stored activo value to true or false. The same column is
                // written back as an unquoted true/false literal in the UPDATE.
                Boolean activo = rs.getBoolean("activo");

                // The constructor takes porcentajeSeguridad before x and z, which differs from the
                // order the columns are read above.
                Resoluciones registro = new Resoluciones(id, numero, fechaAutorizacion, fechaInicio, fechaVencimiento,
                        serie, terminal, counterInicial, counterFinal, counterActual, serieAutorizacion,
                        numAutorizacion,
                        tipoDocumento, porcentajeSeguridad, x, z, activo);
                registros.add(registro);

            }
            con.desconectar();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        tabla.getItems().addAll(registros);
        tabla.refresh();
        // Selecting index 0 after every reload is what makes the form show the first row after
        // initialize and after btn_nuevo.
        tabla.getSelectionModel().select(0);
    }

    private void cargaRegistro() throws SQLException {
        // With no row selected, registro is null, so the first access below throws and the catch
        // leaves the form unchanged.
        Resoluciones registro = tabla.getSelectionModel().getSelectedItem();
        try {
            txt_id.setText(String.valueOf(registro.getId()));
            txt_num_resolucion.setText(registro.getNumero());
            // Stored dates are parsed with a single-letter day, which accepts a day written with
            // one or two digits.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-d");
            // Dates are trimmed before the empty test, so the single-space placeholders inserted
            // by btn_nuevo give an empty picker instead of a parse error.
            if (registro.getFechaAutorizacion().trim().isEmpty()) {
                dpk_autorizacion.setValue(null);
            } else {
                dpk_autorizacion.setValue(LocalDate.parse(registro.getFechaAutorizacion(), formatter));
            }

            if (registro.getFechaInicio().trim().isEmpty()) {
                dpk_inicio.setValue(null);
            } else {
                dpk_inicio.setValue(LocalDate.parse(registro.getFechaInicio(), formatter));
            }

            if (registro.getFechaVencimiento().trim().isEmpty()) {
                dpk_vencimiento.setValue(null);
            } else {
                dpk_vencimiento.setValue(LocalDate.parse(registro.getFechaVencimiento(), formatter));
            }
            txt_serie.setText(registro.getSerie());
            txt_terminal.setText(registro.getTerminal());
            txt_contador_inicial.setText(registro.getCounterInicial());
            txt_contador_final.setText(registro.getCounterFinal());
            txt_correlativo_acutal.setText(registro.getCounterActual());
            txt_serie_autorizacion.setText(registro.getSerieAutorizacion());
            txt_autorizacion.setText(registro.getNumAutorizacion());
            txt_porcentaje_advertencia.setText(registro.getPorcentajeSeguridad());
            // An id of zero or less is treated as no document type, and both document fields are
            // blanked.
            if (registro.getTipoDocumento().getId() > 0) {
                txt_tipo_doc_id.setText(String.valueOf(registro.getTipoDocumento().getId()));
                txt_tipo_doc.setText(registro.getTipoDocumento().getNombre());
            } else {
                txt_tipo_doc.setText("");
                txt_tipo_doc_id.setText("");
            }
            if (registro.getActivo()) {
                chk_activo.setSelected(true);
            } else {
                chk_activo.setSelected(false);
            }
        } catch (NullPointerException e) {
        }
    }

    private void limpiaForm() {
    }

    @FXML
    private void clickonregistro(MouseEvent event) throws SQLException {
        // Any unsaved edits in the form are overwritten by the clicked row's stored values.
        cargaRegistro();
    }

    @FXML
    private void bnt_buscar_tipo_doc(ActionEvent event) throws IOException, SQLException {
    }

    /**
     * Sets the document type name and id together. bnt_guardar reads only the id field, so
     * txt_tipo_doc_id must hold the value to be saved.
     */
    public void recibeDocumento(String id, String nombre) {
        txt_tipo_doc.setText(nombre);
        txt_tipo_doc_id.setText(id);
    }

    @FXML
    private void bnt_guardar(ActionEvent event) throws SQLException {

        // Each check shows a message, focuses the offending control and returns, so only the first
        // missing field is reported and nothing is written.
        if (txt_num_resolucion.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un número de resolución");
            txt_num_resolucion.requestFocus();
            return;
        }
        if (dpk_autorizacion.getValue() == null) {
            JOptionPane.showMessageDialog(null, "Debe seleccionar una fecha de autorización");
            dpk_autorizacion.requestFocus();
            return;
        }
        if (dpk_inicio.getValue() == null) {
            JOptionPane.showMessageDialog(null, "Debe seleccionar una fecha de inicio");
            dpk_inicio.requestFocus();
            return;
        }

        // The expiry date is required only when SQL.Get_id_pais() returns "76". Otherwise a null
        // expiry is saved as an empty string further down.
        if (SQL.Get_id_pais().equalsIgnoreCase("76")) {
            if (dpk_vencimiento.getValue() == null) {
                JOptionPane.showMessageDialog(null, "Debe seleccionar una fecha de vencimiento");
                dpk_vencimiento.requestFocus();
                return;
            }
        }

        if (txt_serie.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un número de serie");
            txt_serie.requestFocus();
            return;
        }
        if (txt_terminal.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un número de terminal");
            txt_terminal.requestFocus();
            return;
        }

        // The emptiness check above runs on the raw text, so the stripped value is what gets
        // saved. For example "a-7" passes and is stored as "7".
        txt_terminal.setText(get_solo_digitos(txt_terminal.getText()));

        if (txt_contador_inicial.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un contador inicial");
            txt_contador_inicial.requestFocus();
            return;
        }

        txt_contador_inicial.setText(get_solo_digitos(txt_contador_inicial.getText()));

        if (txt_contador_final.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un contador final");
            txt_contador_final.requestFocus();
            return;
        }
        txt_contador_final.setText(get_solo_digitos(txt_contador_final.getText()));

        if (txt_correlativo_acutal.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un contador actual");
            txt_correlativo_acutal.requestFocus();
            return;
        }
        txt_correlativo_acutal.setText(get_solo_digitos(txt_correlativo_acutal.getText()));

        if (txt_serie_autorizacion.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar una serie autorización");
            txt_serie_autorizacion.requestFocus();
            return;
        }
        if (txt_autorizacion.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un número de autorización");
            txt_autorizacion.requestFocus();
            return;
        }

        if (txt_porcentaje_advertencia.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null, "Debe ingresar un % de seguridad");
            txt_porcentaje_advertencia.requestFocus();
            return;
        }
        txt_porcentaje_advertencia.setText(get_solo_digitos(txt_porcentaje_advertencia.getText()));

        // Every text value goes through escapa because it is concatenated inside single quotes in
        // the SQL below.
        String id = escapa(txt_id.getText());
        String numero = escapa(txt_num_resolucion.getText());
        // The pickers' display pattern is only for the UI. The database receives dates as
        // yyyy-MM-dd, which cargaRegistro's yyyy-MM-d pattern can read back.
        String fechaAutorizacion = dpk_autorizacion.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String fechaInicio = dpk_inicio.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        String fechaVencimiento = "";
        // When the expiry picker is null, format throws a NullPointerException, and catching it
        // leaves fechaVencimiento as the empty string.
        try {
            fechaVencimiento = dpk_vencimiento.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        } catch (NullPointerException e) {

        }
        String serie = escapa(txt_serie.getText());
        String terminal = escapa(txt_terminal.getText());
        String counterInicial = escapa(txt_contador_inicial.getText());
        String counterFinal = escapa(txt_contador_final.getText());
        String counterActual = escapa(txt_correlativo_acutal.getText());
        String serieAutorizacion = escapa(txt_serie_autorizacion.getText());
        String numAutorizacion = escapa(txt_autorizacion.getText());
        String tipoDocumentoId = escapa(txt_tipo_doc_id.getText());
        String porcentajeSeguridad = escapa(txt_porcentaje_advertencia.getText());
        String x = "";
        String z = "";
        String activo = String.valueOf(chk_activo.isSelected());

        conexion_fiscal con = new conexion_fiscal();

        // Looks for another row (different id) with the same numero, terminal and tipo_documento
        // as the form.
        String consultaValida = "Select id From fiscal_el_salvador.resoluciones Where numero='" + numero + "' and terminal='" + terminal + "' and tipo_documento='" + tipoDocumentoId + "' And id<>'" + id + "';";
        SQL consulta = new SQL(con.getConnection(), consultaValida);
        ResultSet rs = consulta.GetResultado();
        System.out.println(consultaValida);
        Boolean validaResolucion = false;
        while (rs.next()) {
            validaResolucion = true;

        }
        con.desconectar();

        // A duplicate only triggers a warning. The update still runs.
        if (validaResolucion) {
            JOptionPane.showMessageDialog(null, "Advertencia: Ya existe una resolución con el mismo número de serie, caja o terminal y tipo de documento");
        }

        // Every column is overwritten from the form, and x and z are always reset to empty
        // strings.
        String upDate = "UpDate fiscal_el_salvador.resoluciones Set"
                + " numero='" + numero
                + "', fecha_autorizacion='" + fechaAutorizacion
                + "', fecha_inicio='" + fechaInicio
                + "', fecha_vencimiento='" + fechaVencimiento
                + "', serie='" + serie
                + "', terminal='" + terminal
                + "', counter_inicial='" + counterInicial
                + "',counter_final='" + counterFinal
                + "',counter_actual='" + counterActual
                + "', serie_autorizacion='" + serieAutorizacion
                + "', num_autorizacion='" + numAutorizacion
                + "',tipo_documento='" + tipoDocumentoId
                + "', porcentaje_seguridad='" + porcentajeSeguridad
                + "', x='" + x
                + "', z='" + z
                + "', activo=" + activo
                + " Where id='" + id + "';";

        try {
            SQLFISCAL.EjecucionF(upDate);
            // The selected index is saved before the reload, because cargaRegistros re-selects row
            // 0. It is restored afterwards so the form stays on the edited row.
            int Record = tabla.getSelectionModel().getSelectedIndex();
            cargaRegistros();
            tabla.getSelectionModel().select(Record);
            cargaRegistro();

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Ocurrió un problema");
        }

        JOptionPane.showMessageDialog(null, "Registro Guardado con Existo.");

    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_copiar(ActionEvent event) throws SQLException, IOException {

        bnt_pegar.setDisable(false);
        // Only a reference to the selected row object is stored. Its field values are read at
        // paste time, not at copy time.
        copia = tabla.getSelectionModel().getSelectedItem();

    }

    @FXML
    private void bnt_pegar(ActionEvent event) throws IOException, SQLException {

        // Pasting writes to the currently selected row. Without a selection nothing happens.
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            Resoluciones res = tabla.getSelectionModel().getSelectedItem();
            // The target is forced active, and every field except its id is taken from copia.
            res.setActivo(true);
            res.setCounterActual(copia.getCounterActual());
            res.setCounterFinal(copia.getCounterFinal());
            res.setCounterInicial(copia.getCounterInicial());
            res.setFechaAutorizacion(copia.getFechaAutorizacion());
            res.setFechaInicio(copia.getFechaInicio());
            res.setFechaVencimiento(copia.getFechaVencimiento());
            res.setId(tabla.getSelectionModel().getSelectedItem().getId());
            res.setNumAutorizacion(copia.getNumAutorizacion());
            res.setNumero(copia.getNumero());
            res.setPorcentajeSeguridad(copia.getPorcentajeSeguridad());
            res.setSerie(copia.getSerie());
            res.setSerieAutorizacion(copia.getSerieAutorizacion());
            res.setTerminal(copia.getTerminal());
            res.setTipoDocumento(copia.getTipoDocumento());
            res.setX(copia.getX());
            res.setZ(copia.getZ());
            // The mutated row object is loaded into the form, so the values saved below are read
            // back from the form exactly as bnt_guardar reads them.
            cargaRegistro();

            String id = escapa(txt_id.getText());
            String numero = escapa(txt_num_resolucion.getText());
            String fechaAutorizacion = dpk_autorizacion.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            String fechaInicio = dpk_inicio.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            String fechaVencimiento = "";
            try {
                // A null expiry date in the form leaves fechaVencimiento empty, as in bnt_guardar.
                fechaVencimiento = dpk_vencimiento.getValue().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            } catch (NullPointerException e) {

            }
            String serie = escapa(txt_serie.getText());
            String terminal = escapa(txt_terminal.getText());
            String counterInicial = escapa(txt_contador_inicial.getText());
            String counterFinal = escapa(txt_contador_final.getText());
            String counterActual = escapa(txt_correlativo_acutal.getText());
            String serieAutorizacion = escapa(txt_serie_autorizacion.getText());
            String numAutorizacion = escapa(txt_autorizacion.getText());
            String tipoDocumentoId = escapa(txt_tipo_doc_id.getText());
            String porcentajeSeguridad = escapa(txt_porcentaje_advertencia.getText());
            String x = "";
            String z = "";
            String activo = String.valueOf(chk_activo.isSelected());

            conexion_fiscal con = new conexion_fiscal();

            String consultaValida = "Select id From fiscal_el_salvador.resoluciones Where numero='" + numero + "' and terminal='" + terminal + "' and tipo_documento='" + tipoDocumentoId + "' And id<>'" + id + "';";
            SQL consulta = new SQL(con.getConnection(), consultaValida);
            ResultSet rs = consulta.GetResultado();
            System.out.println(consultaValida);
            Boolean validaResolucion = false;
            while (rs.next()) {
                validaResolucion = true;

            }
            con.desconectar();

            // Same UPDATE as bnt_guardar, keyed on the pasted-into row's id. Unlike the save path,
            // the table is not reloaded afterwards.
            String upDate = "UpDate fiscal_el_salvador.resoluciones Set"
                    + " numero='" + numero
                    + "', fecha_autorizacion='" + fechaAutorizacion
                    + "', fecha_inicio='" + fechaInicio
                    + "', fecha_vencimiento='" + fechaVencimiento
                    + "', serie='" + serie
                    + "', terminal='" + terminal
                    + "', counter_inicial='" + counterInicial
                    + "',counter_final='" + counterFinal
                    + "',counter_actual='" + counterActual
                    + "', serie_autorizacion='" + serieAutorizacion
                    + "', num_autorizacion='" + numAutorizacion
                    + "',tipo_documento='" + tipoDocumentoId
                    + "', porcentaje_seguridad='" + porcentajeSeguridad
                    + "', x='" + x
                    + "', z='" + z
                    + "', activo=" + activo
                    + " Where id='" + id + "';";

            try {
                SQLFISCAL.EjecucionF(upDate);

            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Ocurrió un problema");
            }

        }
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
        // Inserts a placeholder row. Text fields and dates are single spaces, the counters are
        // '1', '10000000000' and '1', tipo_documento is '1', porcentaje_seguridad is ' 98', x and
        // z are '0', activo is 1 and usado is 0.
        SQLFISCAL.EjecucionF("INSERT INTO `fiscal_el_salvador`.`resoluciones` "
                + "(`numero`, `fecha_autorizacion`, `fecha_inicio`, `fecha_vencimiento`, `serie`, `terminal`, "
                + "`counter_inicial`, `counter_final`, `counter_actual`, `serie_autorizacion`, `num_autorizacion`, "
                + "`tipo_documento`, `porcentaje_seguridad`, "
                + "`x`, `z`, `activo`, `usado`) VALUES ("
                + "' ', ' ', ' ', ' ', ' ', ' ', '1', '10000000000', '1', ' ', ' ', '1', ' 98', '0', '0', 1, 0);");

        try {
            // After the reload, row 0 is selected and loaded, which is not necessarily the row
            // just inserted.
            cargaRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(Configuracion_resoluciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(Configuracion_resoluciones.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // Escapa barras invertidas y comillas simples para incluir el valor dentro de una cadena SQL
    private String escapa(String valor) {
        // A null value passes through as null, and concatenating it into a query yields the text
        // "null".
        if (valor == null) {
            return null;
        }
        // Backslashes are doubled first and quotes second. For example the input a\'b becomes
        // a\\''b.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Keeps only the ASCII characters 0 through 9, in their original order. For example "12-a3"
     * gives "123" and "abc" gives "". The input must not be null, because text.length() is called
     * on it.
     */
    private String get_solo_digitos(String text) {
        //eliminar caracteres no numericos
        String resp = "";
        for (int i = 0; i < text.length(); i++) {

            // Each character is taken as a one-character string and compared against every digit
            // in turn. At most one comparison can match, so each character is appended at most
            // once.
            String caracter = text.substring(i, i + 1);
            System.out.println("caracter " + i + caracter);
            if (caracter.equalsIgnoreCase("0")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("1")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("2")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("3")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("4")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("5")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("6")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("7")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("8")) {
                resp += caracter;
            }
            if (caracter.equalsIgnoreCase("9")) {
                resp += caracter;
            }

            System.out.println("resp---->" + resp);
        }

        System.out.println("respuesta: " + resp);
        return resp;
    }
}
