/*
 * Drives a JavaFX maintenance screen for the print-document layouts stored in
 * silverpos.documentos_impresion. A table lists every record, and the form beside it shows the
 * selected record's cell positions, spacing counts, tax cells, formulas and template paths.
 * initialize registers focus-loss listeners first, then loads the records through
 * DocumentosImpresionDao, selects the first row and copies it into the form with cargaDocumento.
 * When an edited field loses focus, an UpDate writes that one column for the id shown in txt_id,
 * and the matching in-memory row is changed and the table refreshed. Copy and paste overwrite the
 * current record with a whole copied record, and two file choosers store the Excel or jrxml
 * template path.
 */
package Controlador;

import DAO.DocumentosImpresionDao;

import clases.Notificacion;

import dratenix.DocumentosImpresion;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JFileChooser;

import mysql.SQL;

public class mantenimiento_documentos_impresion implements Initializable {

    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_id;
    /**
     * Holds the id of the record shown in the form. cargaDocumento sets it, and every focus save,
     * both path choosers, the output-type switch, paste and the formulas window read it, so it has
     * to match the record on screen.
     */
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_fechanegocio;
    @FXML
    private TextField txt_fechanegocio;
    @FXML
    private Label lbl_celda;
    @FXML
    private Label lbl_numdoc;
    @FXML
    private TextField txt_numdoc;
    @FXML
    private Label lbl_serie;
    @FXML
    private TextField txt_serie;
    @FXML
    private Label lbl_nombrecliente;
    @FXML
    private TextField txt_nombrecliente;
    @FXML
    private Label lbl_direccioncliente;
    @FXML
    private TextField txt_direccioncliente;
    @FXML
    private Label lbl_nitcliente;
    @FXML
    private TextField txt_nitcliente;
    @FXML
    private Label lbl_campo;
    @FXML
    private Label lbl_celda2;
    @FXML
    private Label lbl_campo2;
    @FXML
    private Label lbl_dptocliente;
    @FXML
    private TextField txt_dptocliente;
    @FXML
    private Label lbl_registrocliente;
    @FXML
    private TextField txt_registrocliente;
    @FXML
    private Label lbl_girocliente;
    @FXML
    private TextField txt_girocliente;
    @FXML
    private Label lbl_vendedor;
    @FXML
    private TextField txt_vendedor;
    @FXML
    private Label lbl_celda3;
    @FXML
    private Label lbl_campo3;
    @FXML
    private Label lbl_cajero;
    @FXML
    private TextField txt_cajero;
    @FXML
    private Label lbl_terminal;
    @FXML
    private TextField txt_terminal;
    @FXML
    private Label lbl_tipoorden;
    @FXML
    private TextField txt_tipoorden;
    @FXML
    private Label lbl_configuraciondedetalledocumento;
    @FXML
    private Label lbl_inicialfiladetalle;
    @FXML
    private TextField txt_filainiciadetalle;
    @FXML
    private Label lbl_filafinalizadetalle;
    @FXML
    private TextField txt_finalizafiladetalle;
    @FXML
    private Label lbl_columnacantidad;
    @FXML
    private TextField txt_columnacantidad;
    @FXML
    private Label lbl_preciounit;
    @FXML
    private TextField txt_columnapreciounit;
    @FXML
    private Label lbl_vtagrabada;
    @FXML
    private TextField txt_columnavtagravada;
    @FXML
    private Label lbl_vtaexenta;
    @FXML
    private TextField txt_columnavtaexenta;
    @FXML
    private Label lbl_descuento;
    @FXML
    private TextField txt_columnadescuento;
    /**
     * This text area is neither filled by cargaDocumento nor given a focus listener in this class.
     */
    @FXML
    private TextArea txt_emplicaencabezados;
    @FXML
    private Label lbl_descripcion;
    @FXML
    private TextField txt_columnadescripcion;
    /**
     * The copy and paste buttons work as a pair: btn_copiar remembers one whole record and
     * btn_pegar writes all its values onto the record in txt_id.
     */
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Label lbl_fechaimpresion;
    @FXML
    private TextField txt_fechaimpresion;
    @FXML
    private Label lbl_horaimpresion;
    @FXML
    private TextField txt_horaimpresion;
    @FXML
    private Label lbl_configuraciondedetalledocumento1;
    @FXML
    private Label lbl_tax1;
    @FXML
    private TextField txt_tax1;
    @FXML
    private Label lbl_tax2;
    @FXML
    private TextField txt_tax2;
    @FXML
    private Label lbl_tax3;
    @FXML
    private TextField txt_tax3;
    @FXML
    private Label lbl_tax4;
    @FXML
    private TextField txt_tax4;
    @FXML
    private Label lbl_tax5;
    @FXML
    private TextField txt_tax5;
    @FXML
    private Label lbl_tax6;
    @FXML
    private TextField txt_tax6;
    @FXML
    private Label lbl_tax7;
    @FXML
    private TextField txt_tax7;
    @FXML
    private Label lbl_tax8;
    @FXML
    private TextField txt_tax8;
    @FXML
    private Label lbl_tax9;
    @FXML
    private TextField txt_tax9;
    @FXML
    private Label lbl_tax10;
    @FXML
    private TextField txt_tax10;
    /**
     * Path of the Excel template. btn_getfile fills it from a file dialog; text typed by hand is
     * saved to nombre_archivo by its focus listener.
     */
    @FXML
    private TextField txt_nombre_archivoexel;
    /**
     * Lists the records that cargaRegistros loads. Saves find a row by position, id minus one, so
     * they expect the list order to follow ids 1, 2, 3 and so on with no gaps.
     */
    @FXML
    private TableView<DocumentosImpresion> tabla;
    /**
     * Both columns read bean properties by name, id and nombre, through the PropertyValueFactory
     * set in initialize. A getter renamed on DocumentosImpresion would leave its column blank
     * rather than fail at compile time.
     */
    @FXML
    private TableColumn<DocumentosImpresion, String> tabla_id;
    @FXML
    private TableColumn<DocumentosImpresion, String> tabla_documento;
    @FXML
    private Label lbl_propina;
    @FXML
    private TextField txt_propina;
    /**
     * Shows modal messages. It is created in initialize, and btn_pegar uses it when nothing has
     * been copied yet.
     */
    Notificacion mensaje;
    /**
     * Record held by btn_copiar for a later paste. It is the table item itself, not a copy, and
     * btn_pegar overwrites its id. It stays null until something is copied.
     */
    DocumentosImpresion miDocumento;
    /**
     * Enabled only while Excel output is selected; activar_opcionexcel switches it against the
     * jrxml chooser.
     */
    @FXML
    private Button btn_getfile;
    @FXML
    private TextField txt_invitados;
    @FXML
    private Label lbl_nombrearchivoexe1;
    /**
     * Printer name, saved to the impresor column when the field loses focus.
     */
    @FXML
    private TextField txt_impresor;
    /**
     * The *_espacios fields hold spacing counts that are stored as integers. Their listeners
     * replace empty text with 0 before saving, so Integer.valueOf never sees a blank string.
     */
    @FXML
    private TextField txt_fechanegocio_espacios;
    @FXML
    private Label lbl_espacios1;
    @FXML
    private TextField txt_numdoc_espacios;
    @FXML
    private TextField txt_serie_espacios;
    @FXML
    private TextField txt_invitados_espacios;
    @FXML
    private TextField txt_nombrecliente_espacios;
    @FXML
    private TextField txt_direccioncliente_espacios;
    @FXML
    private TextField txt_nitcliente_espacios;
    @FXML
    private Label lbl_espacios2;
    @FXML
    private TextField txt_dptocliente_espacios;
    @FXML
    private TextField txt_registrocliente_espacios;
    @FXML
    private TextField txt_girocliente_espacios;
    @FXML
    private TextField txt_vendedor_espacios;
    @FXML
    private Label lbl_espacios3;
    @FXML
    private TextField txt_cajero_espacios;
    @FXML
    private TextField txt_terminal_espacios;
    @FXML
    private TextField txt_tipoorden_espacios;
    @FXML
    private TextField txt_fechaimpresion_espacios;
    @FXML
    private TextField txt_horaimpresion_espacios;
    @FXML
    private Label lbl_mesa;
    @FXML
    private TextField txt_mesa;
    @FXML
    private TextField txt_mesa_espacios;
    @FXML
    private Label lbl_fpago1;
    @FXML
    private TextField txt_fpago1;
    @FXML
    private Label lbl_fpago2;
    @FXML
    private TextField txt_fpago2;
    @FXML
    private Label lbl_configuraciondedetalledocumento11;
    @FXML
    private Label lbl_tax11;
    /**
     * f1 to f10 hold formula text saved to the columns of the same name. They are loaded with the
     * record and saved on focus loss like the other fields.
     */
    @FXML
    private TextField f1;
    @FXML
    private Label lbl_tax21;
    @FXML
    private TextField f2;
    @FXML
    private Label lbl_tax31;
    @FXML
    private TextField f3;
    @FXML
    private Label lbl_tax41;
    @FXML
    private TextField f4;
    @FXML
    private Label lbl_tax51;
    @FXML
    private TextField f5;
    @FXML
    private Label lbl_tax61;
    @FXML
    private TextField f6;
    @FXML
    private Label lbl_tax71;
    @FXML
    private TextField f7;
    @FXML
    private Label lbl_tax81;
    @FXML
    private TextField f8;
    @FXML
    private Label lbl_tax91;
    @FXML
    private TextField f9;
    @FXML
    private Label lbl_tax711;
    @FXML
    private TextField f10;
    @FXML
    private Label lbl_tax811;
    @FXML
    private TextField f11;
    @FXML
    private Label lbl_tax911;
    @FXML
    private TextField f12;
    @FXML
    private Label lbl_nota;
    /**
     * Observation cell and its spacing, saved as text to celda_observacion and
     * celda_observacionespacios.
     */
    @FXML
    private TextField txt_notacelda;
    @FXML
    private TextField txt_notaespacios;
    @FXML
    private Label lbl_letras;
    @FXML
    private TextField txt_tletras;
    @FXML
    private TextField txt_tletras_espacios;
    @FXML
    private Label lbl_invitados;
    /**
     * Opens the formulas window for the record whose id is in txt_id.
     */
    @FXML
    private Button btn_masformulas;
    @FXML
    private Label lbl_tax12;
    @FXML
    private Label lbl_tax121;
    @FXML
    private Label lbl_tax1211;
    @FXML
    private Label lbl_tax122;
    @FXML
    private Label lbl_tax1212;
    @FXML
    private Label lbl_tax12111;
    @FXML
    private Label lbl_tax1221;
    @FXML
    private Label lbl_tax12121;
    @FXML
    private Label lbl_tax121111;
    @FXML
    private Label lbl_tax121211;
    /**
     * Toggle group injected from the view. opt_excel and opt_reporte decide tipo_archivo: 1 for
     * Excel and 2 for the report option.
     */
    @FXML
    private ToggleGroup tipo;
    @FXML
    private RadioButton opt_excel;
    @FXML
    private RadioButton opt_reporte;
    /**
     * Report template path. It is shown from archivo_jrxml and set by btn_getfilejrxml; it has no
     * focus listener, so text typed here is not written to the database.
     */
    @FXML
    private TextField txt_archivojrxml;
    @FXML
    private Button btn_getfilejrxml;
    /**
     * Cell for the grand total. initialize hides it, but cargaDocumento still fills it and its
     * focus listener stays registered.
     */
    @FXML
    private TextField txt_celda_total;
    @FXML
    private Label lbl_celda21;

    /**
     * Lets the user pick the Excel template and stores its path in nombre_archivo for the id in
     * txt_id. If the dialog is cancelled, getSelectedFile returns null and toString throws
     * NullPointerException. The empty catch then ends the handler with neither the field nor the
     * database changed.
     */
    @FXML
    private void btn_getfile(ActionEvent event) {
        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // showDialog blocks until the dialog closes, so the selected file is read only after the
        // user has chosen or cancelled.
        f.showDialog(null, "Okay");
        
        try {
            String Directorio = f.getSelectedFile().toString();
            if (!Directorio.isEmpty()) {
                txt_nombre_archivoexel.setText(Directorio);
                // A single backslash is appended to the chosen path, so C:\plantillas\doc.xlsx is
                // shown as C:\plantillas\doc.xlsx\, and this second setText replaces the first.
                Directorio = Directorio + "\\";
                txt_nombre_archivoexel.setText(Directorio);
                // CorregirRuta receives the path together with a single and a doubled backslash.
                // Its Windows-corrected result, not the text shown in the field, is what goes into
                // the UPDATE.
                clases.CorregirRuta ruta1 = new clases.CorregirRuta(Directorio, "\\", "\\\\");
                Directorio = ruta1.obtenerRutaCorregidaWindows();
                // Only the database is written here. The in-memory table row keeps its old
                // nombre_archivo until cargaRegistros reloads the list or this field's focus
                // listener fires.
                mysql.SQL.Ejecucion("update silverpos.documentos_impresion set nombre_archivo='" + Directorio
                + "' where id='" + txt_id.getText() + "'");
            }
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Opens the formulas window as a separate stage and hands it the current id. The loader
     * creates that window's controller while loading, so recibe_iddoc can only be called after
     * load and must come before show.
     */
    @FXML
    private void btn_masformulas(ActionEvent event) throws IOException, SQLException {
        FXMLLoader loader = new FXMLLoader();
        // Loading from the FXML resource stream builds the view and creates its controller, which
        // getController then returns.
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_documentos_impresion_formulas.fxml").openStream());
        mantenimiento_documentos_impresion_formulas bc = (mantenimiento_documentos_impresion_formulas) loader.getController();
        bc.recibe_iddoc(txt_id.getText());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // APPLICATION_MODAL blocks input to this application's other windows while the formulas
        // window is open. show returns at once instead of waiting for the window to close.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    /**
     * Keeps one file chooser usable at a time. true enables the Excel button and disables the
     * jrxml one; false does the opposite.
     */
    private void activar_opcionexcel(boolean b) {
        if (b) {
            btn_getfile.setDisable(false);
            btn_getfilejrxml.setDisable(true);
        } else {
            btn_getfile.setDisable(true);
            btn_getfilejrxml.setDisable(false);
        }

    }

    /**
     * Saves the output type for the current id right away: tipo_archivo 1 when opt_excel is
     * selected, 2 otherwise. Then it switches the chooser buttons to match.
     */
    @FXML
    private void activar_desactivar_excel(ActionEvent event) {
        if (opt_excel.isSelected()) {
            mysql.SQL.Ejecucion("update silverpos.documentos_impresion set tipo_archivo='1' where id='" + txt_id.getText() + "';");
        } else {
            mysql.SQL.Ejecucion("update silverpos.documentos_impresion set tipo_archivo='2' where id='" + txt_id.getText() + "';");
        }
        activar_opcionexcel(opt_excel.isSelected());
    }

    /**
     * Same flow as btn_getfile, but for the report template. The chosen path gets a trailing
     * backslash, passes through CorregirRuta and is written to archivo_jrxml. Cancelling ends in
     * the caught NullPointerException with nothing saved.
     */
    @FXML
    private void btn_getfilejrxml(ActionEvent event) {

        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(JFileChooser.FILES_ONLY);
        f.showDialog(null, "Okay");

        try {
            String Directorio = f.getSelectedFile().toString();
            if (!Directorio.isEmpty()) {
                txt_archivojrxml.setText(Directorio);
                Directorio = Directorio + "\\";
                txt_archivojrxml.setText(Directorio);
                clases.CorregirRuta ruta1 = new clases.CorregirRuta(Directorio, "\\", "\\\\");
                Directorio = ruta1.obtenerRutaCorregidaWindows();
                mysql.SQL.Ejecucion("update silverpos.documentos_impresion set archivo_jrxml='" + Directorio
                        + "' where id='" + txt_id.getText() + "'");
            }
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Registers one focus listener for each editable field and is called once from initialize,
     * before any record is loaded. A listener fires on every focus change but acts only when focus
     * is lost (newVal false). It then writes the trimmed text to one column of the current record
     * and copies it into the table row. setText does not move focus, so cargaDocumento filling the
     * form never triggers these saves.
     */
    private void Cargarenlanceshilos() throws SQLException {

        // The value is wrapped in single quotes here. UpDate.escapar relies on that wrapping to
        // find the value and escape the quotes and backslashes inside it.
        txt_notacelda.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                // txt_notacelda maps to celda_observacion.
                UpDate hilo = new UpDate("documentos_impresion", "celda_observacion", "'" + txt_notacelda.getText().trim() + "'");
                // run is called directly, so the UPDATE runs on the JavaFX thread and finishes
                // before the table row below is changed. No separate thread is started.
                hilo.run();
                // The row is found by position, id minus one: id 3 touches item 2. This relies on
                // the list order following the ids, and a non-numeric txt_id makes Integer.valueOf
                // throw NumberFormatException.
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaObservacion(txt_notacelda.getText().trim());
                // refresh redraws the cells so the list shows the new value without reloading from
                // the database.
                tabla.refresh();
            }
        });
        // Saves the hidden grand-total cell to celda_totalgeneral.
        txt_celda_total.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_totalgeneral", "'" + txt_celda_total.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTotalgeneral(txt_celda_total.getText().trim());
                tabla.refresh();
            }
        });

        // This spacing field is kept as text in celda_observacionespacios, unlike most *_espacios
        // fields, which are parsed as integers.
        txt_notaespacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_observacionespacios", "'" + txt_notaespacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaObservacionespacios(txt_notaespacios.getText().trim());
                tabla.refresh();
            }
        });

        // Cell for the total written in words, saved to celda_total_letras. Its spacing field
        // below is also stored as text.
        txt_tletras.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_total_letras", "'" + txt_tletras.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTotalLetras(txt_tletras.getText().trim());
                tabla.refresh();
            }
        });

        txt_tletras_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_total_letras_espacios", "'" + txt_tletras_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTotalLetrasEspacios(txt_tletras_espacios.getText().trim());
                tabla.refresh();
            }
        });

        // Each formula field saves to the column of the same name and updates the matching
        // property of the row.
        f1.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f1", "'" + f1.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF1(f1.getText().trim());
                tabla.refresh();
            }
        });
        f2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f2", "'" + f2.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF2(f2.getText().trim());
                tabla.refresh();
            }
        });
        f3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f3", "'" + f3.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF3(f3.getText().trim());
                tabla.refresh();
            }
        });
        f4.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f4", "'" + f4.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF4(f4.getText().trim());
                tabla.refresh();
            }
        });
        f5.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f5", "'" + f5.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF5(f5.getText().trim());
                tabla.refresh();
            }
        });
        f6.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f6", "'" + f6.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF6(f6.getText().trim());
                tabla.refresh();
            }
        });
        f7.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f7", "'" + f7.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF7(f7.getText().trim());
                tabla.refresh();
            }
        });
        f8.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f8", "'" + f8.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF8(f8.getText().trim());
                tabla.refresh();
            }
        });
        f9.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f9", "'" + f9.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF9(f9.getText().trim());
                tabla.refresh();
            }
        });
        f10.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "f10", "'" + f10.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setF10(f10.getText().trim());
                tabla.refresh();
            }
        });

        // Empty text becomes 0 first, so saving a blank field stores 0 and Integer.valueOf
        // receives "0". Beyond that the field must hold digits only, with no surrounding spaces,
        // because the parse uses the untrimmed text.
        txt_horaimpresion_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_horaimpresion_espacios.getText().isEmpty()) {
                    txt_horaimpresion_espacios.setText("0");
                }
                // This field maps to celda_hora_espacio, written in the singular, unlike the other
                // spacing columns.
                UpDate hilo = new UpDate("documentos_impresion", "celda_hora_espacio", "'" + txt_horaimpresion_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaHoraEspacio(Integer.valueOf(txt_horaimpresion_espacios.getText()));
                tabla.refresh();
            }
        });
        // The two payment-form cells are saved to celda_fpago1 and celda_fpago2, the second by the
        // listener for txt_fpago2 further down.
        txt_fpago1.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_fpago1", "'" + txt_fpago1.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaFpago1(txt_fpago1.getText());
                tabla.refresh();
            }
        });

        // Saves the printer name to the impresor column.
        txt_impresor.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "impresor", "'" + txt_impresor.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setImpresor(txt_impresor.getText());
                tabla.refresh();
            }
        });

        txt_fpago2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_fpago2", "'" + txt_fpago2.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaFpago2(txt_fpago2.getText());
                tabla.refresh();
            }
        });
        // Table spacing is stored as an integer in celda_mesa_espacios, with the same empty-to-0
        // rule.
        txt_mesa_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_mesa_espacios.getText().isEmpty()) {
                    txt_mesa_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_mesa_espacios", "'" + txt_mesa_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaMesaEspacios(Integer.valueOf(txt_mesa_espacios.getText()));
                tabla.refresh();
            }
        });
        // initialize relabels this field as Sexo or Mecanico depending on the mode, but it always
        // saves to celda_mesa.
        txt_mesa.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_mesa", "'" + txt_mesa.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaMesa(txt_mesa.getText().trim());
                tabla.refresh();
            }
        });
        // Print-date spacing goes to celda_fechaimpresion_espacios.
        txt_fechaimpresion_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_fechaimpresion_espacios.getText().isEmpty()) {
                    txt_fechaimpresion_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_fechaimpresion_espacios", "'" + txt_fechaimpresion_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaFechaimpresionEspacios(Integer.valueOf(txt_fechaimpresion_espacios.getText()));
                tabla.refresh();
            }
        });
        // Business-date spacing goes to celda_fecha_espacios and pairs with txt_fechanegocio,
        // which saves to celda_fecha.
        txt_fechanegocio_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_fechanegocio_espacios.getText().isEmpty()) {
                    txt_fechanegocio_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_fecha_espacios", "'" + txt_fechanegocio_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaFechaEspacios(Integer.valueOf(txt_fechanegocio_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_tipoorden_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_tipoorden_espacios.getText().isEmpty()) {
                    txt_tipoorden_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_tipoorden_espacios", "'" + txt_tipoorden_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTipoordenEspacios(Integer.valueOf(txt_tipoorden_espacios.getText()));
                tabla.refresh();
            }
        });
        // The terminal fields use the column prefix celda_nterminal, here with _espacios.
        txt_terminal_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_terminal_espacios.getText().isEmpty()) {
                    txt_terminal_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_nterminal_espacios", "'" + txt_terminal_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNterminalEspacios(Integer.valueOf(txt_terminal_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_cajero_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_cajero_espacios.getText().isEmpty()) {
                    txt_cajero_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_cajero_espacios", "'" + txt_cajero_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaCajeroEspacios(Integer.valueOf(txt_cajero_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_vendedor_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_vendedor_espacios.getText().isEmpty()) {
                    txt_vendedor_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_vendedor_espacios", "'" + txt_vendedor_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaVendedorEspacios(Integer.valueOf(txt_vendedor_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_girocliente_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_girocliente_espacios.getText().isEmpty()) {
                    txt_girocliente_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_girocliente_espacios", "'" + txt_girocliente_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaGiroclienteEspacios(Integer.valueOf(txt_girocliente_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_registrocliente_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_registrocliente_espacios.getText().isEmpty()) {
                    txt_registrocliente_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_registrocliente_espacios", "'" + txt_registrocliente_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaRegistroclienteEspacios(Integer.valueOf(txt_registrocliente_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_dptocliente_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_dptocliente_espacios.getText().isEmpty()) {
                    txt_dptocliente_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_dptocliente_espacios", "'" + txt_dptocliente_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaDptoclienteEspacios(Integer.valueOf(txt_dptocliente_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_nitcliente_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_nitcliente_espacios.getText().isEmpty()) {
                    txt_nitcliente_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_nitcliente_espacios", "'" + txt_nitcliente_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNitclienteEspacios(Integer.valueOf(txt_nitcliente_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_direccioncliente_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_direccioncliente_espacios.getText().isEmpty()) {
                    txt_direccioncliente_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_direccioncliente_espacios", "'" + txt_direccioncliente_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaDireccionclienteEspacios(Integer.valueOf(txt_direccioncliente_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_nombrecliente_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_nombrecliente_espacios.getText().isEmpty()) {
                    txt_nombrecliente_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_nombrecliente_espacios", "'" + txt_nombrecliente_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNombreclienteEspacios(Integer.valueOf(txt_nombrecliente_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_invitados_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_invitados_espacios.getText().isEmpty()) {
                    txt_invitados_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_invitados_espacios", "'" + txt_invitados_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaInvitadosEspacios(Integer.valueOf(txt_invitados_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_serie_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_serie_espacios.getText().isEmpty()) {
                    txt_serie_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_serie_espacios", "'" + txt_serie_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaSerieEspacios(Integer.valueOf(txt_serie_espacios.getText()));
                tabla.refresh();
            }
        });
        txt_numdoc_espacios.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                if (txt_numdoc_espacios.getText().isEmpty()) {
                    txt_numdoc_espacios.setText("0");
                }
                UpDate hilo = new UpDate("documentos_impresion", "celda_numdoc_espacios", "'" + txt_numdoc_espacios.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNumdocEspacios(Integer.valueOf(txt_numdoc_espacios.getText()));
                tabla.refresh();
            }
        });

        // Saving the name also changes what tabla_documento shows, because that column reads the
        // nombre property that is updated here.
        txt_nombre.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "nombre", "'" + txt_nombre.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setNombre(txt_nombre.getText().trim());
                tabla.refresh();
            }
        });
        
        // txt_invitados saves to celda_invitados. In COVID mode its label reads Fecha Nacimiento,
        // but the column is the same.
        txt_invitados.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_invitados", "'" + txt_invitados.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaInvitados(txt_invitados.getText().trim());
                tabla.refresh();
            }
        });

        // txt_fechanegocio is stored in celda_fecha.
        txt_fechanegocio.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_fecha", "'" + txt_fechanegocio.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaFecha(txt_fechanegocio.getText().trim());
                tabla.refresh();
            }
        });

        txt_numdoc.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_numdoc", "'" + txt_numdoc.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNumdoc(txt_numdoc.getText().trim());
                tabla.refresh();
            }
        });
        txt_serie.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_serie", "'" + txt_serie.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaSerie(txt_serie.getText().trim());
                tabla.refresh();
            }
        });

        txt_nombrecliente.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_nombrecliente", "'" + txt_nombrecliente.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNombrecliente(txt_nombrecliente.getText().trim());
                tabla.refresh();
            }
        });

        txt_direccioncliente.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_direccioncliente", "'" + txt_direccioncliente.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaDireccioncliente(txt_direccioncliente.getText().trim());
                tabla.refresh();
            }
        });
        txt_nitcliente.focusedProperty().addListener((obs, oldVal, newVal) -> {

            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_nitcliente", "'" + txt_nitcliente.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNitcliente(txt_nitcliente.getText().trim());
                tabla.refresh();
            }
        });

        txt_dptocliente.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_dptocliente", "'" + txt_dptocliente.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaDptocliente(txt_dptocliente.getText().trim());
                tabla.refresh();
            }
        });
        txt_registrocliente.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_registrocliente", "'" + txt_registrocliente.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaRegistrocliente(txt_registrocliente.getText().trim());
                tabla.refresh();
            }
        });
        txt_girocliente.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_girocliente", "'" + txt_girocliente.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaGirocliente(txt_girocliente.getText().trim());
                tabla.refresh();
            }
        });
        txt_vendedor.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_vendedor", "'" + txt_vendedor.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaVendedor(txt_vendedor.getText().trim());
                tabla.refresh();
            }
        });
        txt_cajero.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_cajero", "'" + txt_cajero.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaCajero(txt_cajero.getText().trim());
                tabla.refresh();
            }
        });
        // The terminal cell is stored in celda_nterminal.
        txt_terminal.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_nterminal", "'" + txt_terminal.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaNterminal(txt_terminal.getText().trim());
                tabla.refresh();
            }
        });
        txt_tipoorden.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tipoorden", "'" + txt_tipoorden.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTipoorden(txt_tipoorden.getText().trim());
                tabla.refresh();
            }
        });
        // The print-date field is stored in celda_fechahora, and the print-hour field below in
        // celda_hora.
        txt_fechaimpresion.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_fechahora", "'" + txt_fechaimpresion.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaFechahora(txt_fechaimpresion.getText().trim());
                tabla.refresh();
            }
        });
        txt_horaimpresion.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_hora", "'" + txt_horaimpresion.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaHora(txt_horaimpresion.getText().trim());
                tabla.refresh();
            }
        });
        // The first and last detail rows are kept as text in numero_fila_inicia_detalle and
        // numero_fila_finaliza_detalle and are not parsed.
        txt_filainiciadetalle.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "numero_fila_inicia_detalle", "'" + txt_filainiciadetalle.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setNumeroFilaIniciaDetalle(txt_filainiciadetalle.getText().trim());
                tabla.refresh();
            }
        });
        txt_finalizafiladetalle.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "numero_fila_finaliza_detalle", "'" + txt_finalizafiladetalle.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setNumeroFilaFinalizaDetalle(txt_finalizafiladetalle.getText().trim());
                tabla.refresh();
            }
        });
        // The detail columns for quantity, description, unit price, taxed sale, exempt sale and
        // discount are each saved as text to their columna_* column.
        txt_columnacantidad.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "columna_cantidad", "'" + txt_columnacantidad.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setColumnaCantidad(txt_columnacantidad.getText().trim());
                tabla.refresh();
            }
        });
        txt_columnadescripcion.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "columna_descripcion", "'" + txt_columnadescripcion.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setColumnaDescripcion(txt_columnadescripcion.getText().trim());
                tabla.refresh();
            }
        });
        txt_columnapreciounit.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "columna_preciounit", "'" + txt_columnapreciounit.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setColumnaPreciounit(txt_columnapreciounit.getText().trim());
                tabla.refresh();
            }
        });
        txt_columnavtagravada.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "columna_vtagravada", "'" + txt_columnavtagravada.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setColumnaVtagravada(txt_columnavtagravada.getText().trim());
                tabla.refresh();
            }
        });
        txt_columnavtaexenta.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "columna_vtaexenta", "'" + txt_columnavtaexenta.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setColumnaVtaexenta(txt_columnavtaexenta.getText().trim());
                tabla.refresh();
            }
        });
        txt_columnadescuento.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "columna_descuento", "'" + txt_columnadescuento.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setColumnaDescuento(txt_columnadescuento.getText().trim());
                tabla.refresh();
            }
        });
        // The tax cells celda_tax1 to celda_tax10 match labels lbl_tax1 to lbl_tax10, whose
        // captions come from SQL.get_nombre_impuestos in initialize.
        txt_tax1.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax1", "'" + txt_tax1.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax1(txt_tax1.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax2", "'" + txt_tax2.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax2(txt_tax2.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax3", "'" + txt_tax3.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax3(txt_tax3.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax4.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax4", "'" + txt_tax4.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax4(txt_tax4.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax5.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax5", "'" + txt_tax5.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax5(txt_tax5.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax6.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax6", "'" + txt_tax6.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax6(txt_tax6.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax7.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax7", "'" + txt_tax7.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax7(txt_tax7.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax8.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax8", "'" + txt_tax8.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax8(txt_tax8.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax9.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax9", "'" + txt_tax9.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax9(txt_tax9.getText().trim());
                tabla.refresh();
            }
        });
        txt_tax10.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_tax10", "'" + txt_tax10.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaTax10(txt_tax10.getText().trim());
                tabla.refresh();
            }
        });
        // Tip cell, saved to celda_propina.
        txt_propina.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "celda_propina", "'" + txt_propina.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setCeldaPropina(txt_propina.getText().trim());
                tabla.refresh();
            }
        });
        // A hand-typed Excel path is saved through UpDate, so escapar doubles each backslash in
        // the statement text. btn_getfile instead passes the chosen path through CorregirRuta.
        txt_nombre_archivoexel.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("documentos_impresion", "nombre_archivo", "'" + txt_nombre_archivoexel.getText().trim() + "'");
                hilo.run();
                tabla.getItems().get(Integer.valueOf(txt_id.getText()) - 1).setNombreArchivo(txt_nombre_archivoexel.getText().trim());
                tabla.refresh();
            }
        });

    }

    /**
     * Writes one column of one row. The statement is built from the table and column names, the
     * escaped value and the id that txt_id holds when run executes. It extends Thread, but this
     * controller only calls run directly, so every update happens synchronously on the caller's
     * thread.
     */
    public class UpDate extends Thread {

        /**
         * The table and column names go into the SQL as given, so they must be valid identifiers;
         * only valor passes through escapar.
         */
        String tabla;
        String campo;
        String valor;

        /**
         * Leaves all three fields null. Every caller in this controller uses the three-argument
         * constructor.
         */
        public UpDate() {
        }

        public UpDate(String tabla, String campo, String valor) {
            this.tabla = tabla;
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            // txt_id is read when the statement is built, not when the object is constructed.
            // Because the listener calls run directly, it still holds the id of the record being
            // edited. With tabla documentos_impresion, campo nombre, valor 'Caja 1' and txt_id 4,
            // the statement is Update documentos_impresion set nombre='Caja 1' Where id=4. The
            // boolean result of SQL.Ejecucion is not acted on.
            if (SQL.Ejecucion("Update " + tabla + " set " + campo + "=" + escapar(valor) + " Where id=" + txt_id.getText())) {

            }
        }

        /**
         * Sends the given statement to SQL.Ejecucion exactly as passed, with no escaping and no id
         * condition added.
         */
        public void run(String sql) {
            SQL.Ejecucion(sql);
        }

        /**
         * Escapes a value only when it is at least two characters long and wrapped in single
         * quotes; anything else, including null, is returned unchanged. The outer quotes are
         * removed, inner backslashes doubled and inner quotes doubled, and then the value is
         * wrapped again. Examples: 'O'Neil' becomes 'O''Neil', 'C:\dir' becomes 'C:\\dir', and ''
         * stays ''.
         */
        private String escapar(String v) {
            if (v != null && v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                return "'" + v.substring(1, v.length() - 1).replace("\\", "\\\\").replace("'", "''") + "'";
            }
            return v;
        }
    }

    /**
     * Wires the screen. The listeners are registered before any field is filled, the records are
     * loaded, and row 0 is selected and copied into the form. If no records exist, getSelectedItem
     * returns null and cargaDocumento throws NullPointerException, so at least one record is
     * required. The tax labels and mode-dependent captions are set afterwards.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Nothing is copied when the screen opens, so paste shows the error message until
        // btn_copiar has run.
        miDocumento = null;
        mensaje = new Notificacion();
        try {
            Cargarenlanceshilos();
        } catch (SQLException ex) {
            // A failure here is only logged. The screen still opens, but edited fields would then
            // not be saved on focus loss.
            Logger.getLogger(mantenimiento_documentos_impresion.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_documento.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        try {

            cargaRegistros();
        } catch (SQLException ex) {
            // If loading fails, the error is logged and the table stays empty, so the selection
            // and cargaDocumento call below then receive null.
            Logger.getLogger(mantenimiento_documentos_impresion.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Selecting row 0 highlights the first record and also supplies the item that
        // cargaDocumento copies into the form.
        tabla.getSelectionModel().select(0);
        cargaDocumento(tabla.getSelectionModel().getSelectedItem());

        try {
            // Tax names are read from index 1 to 10, and index 0 is not shown. A list with fewer
            // than 11 entries throws IndexOutOfBoundsException, which this catch for SQLException
            // does not handle.
            ArrayList<String> impuestos = SQL.get_nombre_impuestos();
            lbl_tax1.setText(impuestos.get(1));
            lbl_tax2.setText(impuestos.get(2));
            lbl_tax3.setText(impuestos.get(3));
            lbl_tax4.setText(impuestos.get(4));
            lbl_tax5.setText(impuestos.get(5));
            lbl_tax6.setText(impuestos.get(6));
            lbl_tax7.setText(impuestos.get(7));
            lbl_tax8.setText(impuestos.get(8));
            lbl_tax9.setText(impuestos.get(9));
            lbl_tax10.setText(impuestos.get(10));
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // Mode flags from SQL change only label captions; the columns the fields save to stay the
        // same. Taller is checked after COVID, so if both hold, lbl_mesa ends up as Mecanico.
        if (SQL.isCovid()) {
            lbl_mesa.setText("Sexo");
            lbl_invitados.setText("Fecha Nacimiento");
            lbl_nota.setText("Pasaporte");
            lbl_tipoorden.setText("Resultado");
        }
        if (SQL.IsTaller()) {
            lbl_mesa.setText("Mecanico");
        }
        // The grand-total cell is hidden each time the screen opens, although its value is still
        // loaded and saved.
        txt_celda_total.setVisible(false);
    }

    /**
     * Replaces the table items with every record from DocumentosImpresionDao.getRegistros. It uses
     * a new EntityManagerFactory for the SilverposFXPU unit, built with the connection parameters
     * from SQL. Manager and factory are closed right after the read, so the rows left in the table
     * are detached and JPA does not write later changes on them back.
     */
    private void cargaRegistros() throws SQLException {

        // Clearing first means the table is left empty if creating the factory or reading the
        // records then throws.
        tabla.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        DocumentosImpresionDao dao = new DocumentosImpresionDao(Manager);
        tabla.getItems().addAll(dao.getRegistros());
        Manager.close();
        Factory.close();
        tabla.refresh();
    }

    /**
     * Remembers the selected record for a later paste. If nothing is selected it stores null, and
     * paste then reports the error.
     */
    @FXML
    private void btn_copiar(ActionEvent event) {
        miDocumento = tabla.getSelectionModel().getSelectedItem();
    }

    /**
     * Overwrites the record in txt_id with every value of the copied record. The copy's id is
     * replaced with the current id and the DAO updates that row. Then the list is reloaded, the
     * old selection index is selected again, and the form is filled from the copied object, which
     * now carries the target id.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {

        if (miDocumento == null) {
            // Shown when btn_copiar has not run or stored null; nothing is written in that case.
            mensaje.aceptar("Debe copiar una receta a pegar", "/imagenes/error.png");
        } else {
            // This changes the id on the copied object itself. Because that object is the table
            // item picked in btn_copiar, the old row shows the target id until cargaRegistros
            // replaces the list. Pasting again without copying writes the same values to whichever
            // record is current at that time.
            miDocumento.setId(Integer.valueOf(txt_id.getText()));
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            DocumentosImpresionDao dao = new DocumentosImpresionDao(Manager);
            dao.Update(miDocumento);
            // The index is read before cargaRegistros rebuilds the list and is then used to select
            // the same position again.
            int r = tabla.getSelectionModel().getSelectedIndex();
            cargaRegistros();
            tabla.getSelectionModel().select(r);
            tabla.refresh();
            // The form now shows the copied values under the target id, so later focus saves go to
            // the pasted record.
            cargaDocumento(miDocumento);
            tabla.refresh();
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Loads the clicked row into the form. A click that leaves nothing selected passes null, and
     * cargaDocumento throws NullPointerException.
     */
    @FXML
    private void selecciona_documento(MouseEvent event) {
        cargaDocumento(tabla.getSelectionModel().getSelectedItem());
    }

    /**
     * Copies every field of doc into the form and sets the output-type radio buttons and chooser
     * buttons to match. doc must not be null, and getArchivoJrxml must not return null because its
     * value is trimmed. setText does not move focus, so none of the focus listeners write anything
     * back while the form is filled.
     */
    private void cargaDocumento(DocumentosImpresion doc) {
        txt_celda_total.setText(doc.getCeldaTotalgeneral());
        txt_tletras.setText(doc.getCeldaTotalLetras());
        txt_tletras_espacios.setText(doc.getCeldaTotalLetrasEspacios());
        txt_archivojrxml.setText(doc.getArchivoJrxml().trim());
        txt_notacelda.setText(doc.getCeldaObservacion());
        txt_notaespacios.setText(doc.getCeldaObservacionespacios());
        // Only tipo_archivo 1 selects Excel. 2 or any other value, for example 0, selects the
        // report option and enables the jrxml chooser.
        if (doc.getTipoArchivo() == 1) {
            opt_excel.setSelected(true);
            activar_opcionexcel(true);
        } else {
            opt_reporte.setSelected(true);
            activar_opcionexcel(false);
        }
        f1.setText(doc.getF1());
        f2.setText(doc.getF2());
        f3.setText(doc.getF3());
        f4.setText(doc.getF4());
        f5.setText(doc.getF5());
        f6.setText(doc.getF6());
        f7.setText(doc.getF7());
        f8.setText(doc.getF8());
        f9.setText(doc.getF9());
        f10.setText(doc.getF10());

        txt_fpago1.setText(doc.getCeldaFpago1());
        txt_fpago2.setText(doc.getCeldaFpago2());
        txt_mesa.setText(doc.getCeldaMesa());
        // Integer spacing values are shown through String.valueOf, so 5 appears as "5". The focus
        // listeners parse them back with Integer.valueOf when they save.
        txt_mesa_espacios.setText(String.valueOf(doc.getCeldaMesaEspacios()));
        txt_fechanegocio_espacios.setText(String.valueOf(doc.getCeldaFechaEspacios()));
        txt_numdoc_espacios.setText(String.valueOf(doc.getCeldaNumdocEspacios()));
        txt_serie_espacios.setText(String.valueOf(doc.getCeldaSerieEspacios()));
        txt_invitados_espacios.setText(String.valueOf(doc.getCeldaInvitadosEspacios()));
        txt_nombrecliente_espacios.setText(String.valueOf(doc.getCeldaNombreclienteEspacios()));
        txt_direccioncliente_espacios.setText(String.valueOf(doc.getCeldaDireccionclienteEspacios()));
        txt_nitcliente_espacios.setText(String.valueOf(doc.getCeldaNitclienteEspacios()));
        txt_dptocliente_espacios.setText(String.valueOf(doc.getCeldaDptoclienteEspacios()));
        txt_registrocliente_espacios.setText(String.valueOf(doc.getCeldaRegistroclienteEspacios()));
        txt_girocliente_espacios.setText(String.valueOf(doc.getCeldaGiroclienteEspacios()));
        txt_vendedor_espacios.setText(String.valueOf(doc.getCeldaVendedorEspacios()));
        txt_cajero_espacios.setText(String.valueOf(doc.getCeldaCajeroEspacios()));
        txt_terminal_espacios.setText(String.valueOf(doc.getCeldaNterminalEspacios()));
        txt_tipoorden_espacios.setText(String.valueOf(doc.getCeldaTipoordenEspacios()));
        txt_fechaimpresion_espacios.setText(String.valueOf(doc.getCeldaFechaimpresionEspacios()));
        txt_horaimpresion_espacios.setText(String.valueOf(doc.getCeldaHoraEspacio()));
        // The id set here is the key for every later save, path update, paste and formulas window
        // until another record is loaded.
        txt_id.setText(String.valueOf(doc.getId()));
        txt_nombre.setText(doc.getNombre());
        txt_invitados.setText(doc.getCeldaInvitados());
        txt_fechanegocio.setText(doc.getCeldaFecha());
        txt_numdoc.setText(doc.getCeldaNumdoc());
        txt_serie.setText(doc.getCeldaSerie());
        txt_impresor.setText(doc.getImpresor());
        txt_nombrecliente.setText(doc.getCeldaNombrecliente());
        txt_direccioncliente.setText(doc.getCeldaDireccioncliente());
        txt_nitcliente.setText(doc.getCeldaNitcliente());
        txt_dptocliente.setText(doc.getCeldaDptocliente());
        txt_registrocliente.setText(doc.getCeldaRegistrocliente());
        txt_girocliente.setText(doc.getCeldaGirocliente());
        txt_vendedor.setText(doc.getCeldaVendedor());
        txt_cajero.setText(doc.getCeldaCajero());
        txt_terminal.setText(doc.getCeldaNterminal());
        txt_tipoorden.setText(doc.getCeldaTipoorden());
        txt_fechaimpresion.setText(doc.getCeldaFechahora());
        txt_horaimpresion.setText(doc.getCeldaHora());
        txt_filainiciadetalle.setText(doc.getNumeroFilaIniciaDetalle());
        txt_finalizafiladetalle.setText(doc.getNumeroFilaFinalizaDetalle());
        txt_columnacantidad.setText(doc.getColumnaCantidad());
        txt_columnadescripcion.setText(doc.getColumnaDescripcion());
        txt_columnapreciounit.setText(doc.getColumnaPreciounit());
        txt_columnavtagravada.setText(doc.getColumnaVtagravada());
        txt_columnavtaexenta.setText(doc.getColumnaVtaexenta());
        txt_columnadescuento.setText(doc.getColumnaDescuento());
        txt_tax1.setText(doc.getCeldaTax1());
        txt_tax2.setText(doc.getCeldaTax2());
        txt_tax3.setText(doc.getCeldaTax3());
        txt_tax4.setText(doc.getCeldaTax4());
        txt_tax5.setText(doc.getCeldaTax5());
        txt_tax6.setText(doc.getCeldaTax6());
        txt_tax7.setText(doc.getCeldaTax7());
        txt_tax8.setText(doc.getCeldaTax8());
        txt_tax9.setText(doc.getCeldaTax9());
        txt_tax10.setText(doc.getCeldaTax10());
        txt_propina.setText(doc.getCeldaPropina());
        txt_nombre_archivoexel.setText(doc.getNombreArchivo());
    }

}
