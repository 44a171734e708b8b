/*
 * JavaFX controller for editing dispatch printer records (ImpresoresDespacho). initialize opens a
 * persistence unit, loads the records to label the ten backup printer radio buttons, translates
 * the labels, and fills the table through actualizar. Clicking a row or pressing a key in the
 * table calls CargaRegistro, which copies that record into the form. Guardar builds a new record
 * from the form, saves it through ImpresoresDespachoDao.Update and reloads the table. Copiar keeps
 * the selected row in copy, and Pegar saves that object again under the id shown in txt_id.
 */
package Controlador;

import DAO.ImpresoresDespachoDao;

import clases.Formatos;
import clases.Idioma;
import clases.Notificacion;

import dratenix.ImpresoresDespacho;

import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.util.Callback;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class mantenimiento_impresores implements Initializable {

    @FXML
    private Tab tab_principal;
    @FXML
    private Label lbl_terminalservidor;
    @FXML
    private TextField txt_servidor;
    @FXML
    private CheckBox chk_preguntarredireccionar;
    @FXML
    private Label lbl_respaldo;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Tab tab_encabezados;
    @FXML
    private CheckBox chk_extendidoE1;
    @FXML
    private Label lbl_extendido;
    @FXML
    private Label lbl_texto;
    @FXML
    private TextField txt_enca1;
    @FXML
    private CheckBox chk_extendidoE2;
    @FXML
    private TextField txt_enca2;
    @FXML
    private CheckBox chk_extendidoE3;
    @FXML
    private TextField txt_enca3;
    @FXML
    private CheckBox chk_extendidoE4;
    @FXML
    private TextField txt_enca4;
    @FXML
    private CheckBox chk_extendidoE5;
    @FXML
    private TextField txt_enca5;
    @FXML
    private CheckBox chk_extendidoE6;
    @FXML
    private TextField txt_enca6;
    @FXML
    private CheckBox chk_extendidoE7;
    @FXML
    private TextField txt_enca7;
    @FXML
    private CheckBox chk_extendidoE8;
    @FXML
    private TextField txt_enca8;
    @FXML
    private CheckBox chk_extendidoE9;
    @FXML
    private TextField txt_enca9;
    @FXML
    private Tab tab_piedepagina;
    @FXML
    private CheckBox chk_extendidoP1;
    @FXML
    private TextField txt_pie1;
    @FXML
    private CheckBox chk_extendidoP2;
    @FXML
    private TextField txt_pie2;
    @FXML
    private CheckBox chk_extendidoP3;
    @FXML
    private TextField txt_pie3;
    @FXML
    private CheckBox chk_extendidoP4;
    @FXML
    private TextField txt_pie4;
    @FXML
    private CheckBox chk_extendidoP5;
    @FXML
    private TextField txt_pie5;
    @FXML
    private CheckBox chk_extendidoP6;
    @FXML
    private TextField txt_pie6;
    @FXML
    private CheckBox chk_extendidoP7;
    @FXML
    private TextField txt_pie7;
    @FXML
    private CheckBox chk_extendidoP8;
    @FXML
    private TextField txt_pie8;
    @FXML
    private CheckBox chk_extendidoP9;
    @FXML
    private TextField txt_pie9;
    @FXML
    private RadioButton opc_printer1;
    /**
     * Groups the ten opc_printer radio buttons so at most one is selected; that one becomes the
     * backup printer number in btn_guardar.
     */
    @FXML
    private ToggleGroup impresor;
    @FXML
    private RadioButton opc_printer2;
    @FXML
    private RadioButton opc_printer3;
    @FXML
    private RadioButton opc_printer4;
    @FXML
    private RadioButton opc_printer5;
    @FXML
    private RadioButton opc_printer6;
    @FXML
    private RadioButton opc_printer7;
    @FXML
    private RadioButton opc_printer8;
    @FXML
    private RadioButton opc_printer9;
    @FXML
    private RadioButton opc_printer10;

    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_idi;
    @FXML
    private TextField txt_id;
    /**
     * Rows are ImpresoresDespacho entities; the list behind it is datos, which actualizar
     * rebuilds.
     */
    @FXML
    private TableView<ImpresoresDespacho> tabla;
    @FXML
    private TableColumn<?, ?> tabla_id;
    @FXML
    private TableColumn<?, ?> tabla_nombre;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;

    @FXML
    private Label lbl_Ncopias;
    @FXML
    private TextField txt_copias;
    @FXML
    private Label lbltitulo;
    /**
     * Created in initialize and used by traducir for every visible caption; traducir needs it to
     * be set first.
     */
    Idioma idioma;
    /**
     * Set only through recibe_controlador.
     */
    config_items configitem;

    /**
     * Holds the row object picked by btn_copiar, not a separate instance; btn_pegar reads and
     * changes it. It is null until Copiar runs.
     */
    ImpresoresDespacho copy;
    Notificacion notificacion;
    
    /**
     * Shared list given to the table; actualizar clears and refills it instead of replacing it, so
     * the table keeps the same list.
     */
    ObservableList<ImpresoresDespacho> datos = FXCollections.observableArrayList();

     
    /**
     * Order matters here: the radio labels load first, then the button icons and column bindings,
     * then translation and the first table load. actualizar must run after the column factories
     * are set so the new rows render.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        copy = null;
        notificacion = new Notificacion();
        // Each database operation in this class builds its own factory from the "SilverposFXPU"
        // unit, using the connection settings that SQL.parametros_conexion_silverpos returns.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        List<ImpresoresDespacho> listai;
        ImpresoresDespachoDao daoi = null;
        try {
            daoi = new ImpresoresDespachoDao(Manager);
            listai = daoi.getRegistros();
            // Each record's name becomes the caption of the radio button whose number equals the
            // record id, so id 3 labels opc_printer3. Ids outside 1 to 10 label no button, and a
            // button with no matching record keeps its caption from the FXML.
            listai.forEach((Imp) -> {
                {
                    if (Imp.getId() == 1) {
                        opc_printer1.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 2) {
                        opc_printer2.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 3) {
                        opc_printer3.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 4) {
                        opc_printer4.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 5) {
                        opc_printer5.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 6) {
                        opc_printer6.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 7) {
                        opc_printer7.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 8) {
                        opc_printer8.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 9) {
                        opc_printer9.setText(Imp.getNombre());
                    }
                    if (Imp.getId() == 10) {
                        opc_printer10.setText(Imp.getNombre());
                    }
                }
            });
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_terminales.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Icons are loaded from the classpath under /imagenes; each button gets one 16-pixel
        // image.
        btn_guardar.setGraphic(new ImageView(new Image(this.getClass().
                getResourceAsStream("/imagenes/save16.png"))));

        btn_copiar.setGraphic(new ImageView(new Image(this.getClass().
                getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(this.getClass().
                getResourceAsStream("/imagenes/paste16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(this.getClass().
                getResourceAsStream("/imagenes/delete16.png"))));

        btn_salir.setGraphic(new ImageView(new Image(this.getClass().
                getResourceAsStream("/imagenes/exit16.png"))));
        // The copies field gets the number-only formatter from Formatos, because btn_guardar
        // parses its text with Integer.valueOf.
        txt_copias.setTextFormatter(Formatos.SOLONUMEROS());

        // PropertyValueFactory reads the id and nombre properties through the getters of each
        // ImpresoresDespacho row.
        tabla_id.setCellValueFactory((Callback) new PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory((Callback) new PropertyValueFactory("nombre"));

        // If Idioma cannot be built, the error is logged and idioma stays null.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_impresores.class.getName()).log(Level.SEVERE, null, ex);
        }
        traducir();
        // A database error while loading the table is logged, and the table stays empty.
        try {
            actualizar();

        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_impresores.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The prompt-redirect checkbox stays hidden, but CargaRegistro and btn_guardar still read
        // and write its value.
        chk_preguntarredireccionar.setVisible(false);
    }

    /**
     * Copies the selected table row into every form field: the id, copies, name and server fields,
     * then nine header and nine footer lines with their checkboxes, then the backup printer radio
     * button.
     */
    public void CargaRegistro() {
        ImpresoresDespacho impresor = tabla.getSelectionModel().getSelectedItem();
        // Nothing to load when no row is selected
        if (impresor == null) {
            return;
        }
        txt_id.setText(String.valueOf(impresor.getId()));
        txt_copias.setText(String.valueOf(impresor.getCopias()));
        // String.valueOf turns a null name into the text "null", not an empty field.
        txt_nombre.setText(String.valueOf(impresor.getNombre()));
        txt_servidor.setText(impresor.getIdTermServer());
        chk_preguntarredireccionar.setSelected(impresor.getPropmtRedirect());

        txt_enca1.setText(impresor.getTopMessage1());
        txt_enca2.setText(impresor.getTopMessage2());
        txt_enca3.setText(impresor.getTopMessage3());
        txt_enca4.setText(impresor.getTopMessage4());
        txt_enca5.setText(impresor.getTopMessage5());
        txt_enca6.setText(impresor.getTopMessage6());
        txt_enca7.setText(impresor.getTopMessage7());
        txt_enca8.setText(impresor.getTopMessage8());
        txt_enca9.setText(impresor.getTopMessage9());
        chk_extendidoE1.setSelected(impresor.getTopMessage1Tipo());
        chk_extendidoE2.setSelected(impresor.getTopMessage2Tipo());
        chk_extendidoE3.setSelected(impresor.getTopMessage3Tipo());
        chk_extendidoE4.setSelected(impresor.getTopMessage4Tipo());
        chk_extendidoE5.setSelected(impresor.getTopMessage5Tipo());
        chk_extendidoE6.setSelected(impresor.getTopMessage6Tipo());
        chk_extendidoE7.setSelected(impresor.getTopMessage7Tipo());
        chk_extendidoE8.setSelected(impresor.getTopMessage8Tipo());
        chk_extendidoE9.setSelected(impresor.getTopMessage9Tipo());

        txt_pie1.setText(impresor.getBotMessage1());
        txt_pie2.setText(impresor.getBotMessage2());
        txt_pie3.setText(impresor.getBotMessage3());
        txt_pie4.setText(impresor.getBotMessage4());
        txt_pie5.setText(impresor.getBotMessage5());
        txt_pie6.setText(impresor.getBotMessage6());
        txt_pie7.setText(impresor.getBotMessage7());
        txt_pie8.setText(impresor.getBotMessage8());
        txt_pie9.setText(impresor.getBotMessage9());

        chk_extendidoP1.setSelected(impresor.getBotMessage1Tipo());
        chk_extendidoP2.setSelected(impresor.getBotMessage2Tipo());
        chk_extendidoP3.setSelected(impresor.getBotMessage3Tipo());
        chk_extendidoP4.setSelected(impresor.getBotMessage4Tipo());
        chk_extendidoP5.setSelected(impresor.getBotMessage5Tipo());
        chk_extendidoP6.setSelected(impresor.getBotMessage6Tipo());
        chk_extendidoP7.setSelected(impresor.getBotMessage7Tipo());
        chk_extendidoP8.setSelected(impresor.getBotMessage8Tipo());
        chk_extendidoP9.setSelected(impresor.getBotMessage9Tipo());

        // The backup printer is stored as text from "1" to "10". If it is null or any other value,
        // no radio button changes, so the choice from the last loaded row stays on screen and
        // btn_guardar would save it.
        if (null != impresor.getBackupPrinter()) {
            switch (impresor.getBackupPrinter()) {
                case "1":
                    opc_printer1.setSelected(true);
                    break;
                case "2":
                    opc_printer2.setSelected(true);
                    break;
                case "3":
                    opc_printer3.setSelected(true);
                    break;
                case "4":
                    opc_printer4.setSelected(true);
                    break;
                case "5":
                    opc_printer5.setSelected(true);
                    break;
                case "6":
                    opc_printer6.setSelected(true);
                    break;
                case "7":
                    opc_printer7.setSelected(true);
                    break;
                case "8":
                    opc_printer8.setSelected(true);
                    break;
                case "9":
                    opc_printer9.setSelected(true);
                    break;
                case "10":
                    opc_printer10.setSelected(true);
                    break;
            }
        }

    }

    /**
     * Reloads every record into the table and resets the id, copies and name fields. The header,
     * footer, server and backup fields keep their values.
     */
    public void actualizar() throws SQLException {
        txt_copias.setText("");
        // After a reload the id field reads "0", so saving before a row is selected sends a record
        // with id 0 to Update.
        txt_id.setText("0");
        txt_nombre.setText("");
        // datos and the table items are both cleared, so repeated reloads do not duplicate rows.
        datos.clear();
        tabla.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        ImpresoresDespachoDao dao = new ImpresoresDespachoDao(Manager);
        List<ImpresoresDespacho> Lista = dao.getRegistros();

        // Rows are added in the order that getRegistros returns them.
        Lista.stream().forEach((ImpresoresDespacho) -> {
            datos.add(ImpresoresDespacho);
        });

        tabla.setItems(datos);
        tabla.refresh();
        // The factory is closed once the rows are in datos; the table keeps the entity objects
        // already loaded.
        Factory.close();

    }

    /**
     * Sets each caption from its translation key. Both "extendido" column labels use the key
     * "Centrado", and the copies label gets a "#" prefix before the translated text.
     */
    public void traducir() {

        lbl_idi.setText(idioma.traducir("Id"));
        lbl_nombre.setText(idioma.traducir("Nombre"));

        lbltitulo.setText(idioma.traducir("Impresores"));
        lbl_Ncopias.setText("#" + idioma.traducir("Copias"));

        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_salir.setText(idioma.traducir("Salir"));

        tabla_id.setText(idioma.traducir("Id"));
        tabla_nombre.setText(idioma.traducir("Nombre"));

        tab_encabezados.setText(idioma.traducir("Encabezado_mensajes"));
        tab_piedepagina.setText(idioma.traducir("Pie_mensajes"));
        tab_principal.setText(idioma.traducir("Principal"));

        lbl_terminalservidor.setText(idioma.traducir("Terminal_servidor"));
        lbl_respaldo.setText(idioma.traducir("Impresor_respaldo"));
        chk_preguntarredireccionar.setText(idioma.traducir("Preguntar_redireccionar"));

        btn_copiar.setText(idioma.traducir("Copiar"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        btn_pegar.setText(idioma.traducir("Pegar"));

        lbl_extendido.setText(idioma.traducir("Centrado"));
        lbl_extendido2.setText(idioma.traducir("Centrado"));

    }

    /**
     * Stores the config_items controller passed in by the caller that opens this window.
     */
    public void recibe_controlador(config_items controlador) {
        configitem = controlador;

    }

    /**
     * Builds a new ImpresoresDespacho from every form field and passes it to Update, so the saved
     * record has only what the form shows, including the hidden redirect checkbox.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        ImpresoresDespachoDao dao = new ImpresoresDespachoDao(Manager);

        ImpresoresDespacho registro = new ImpresoresDespacho();

        // Integer.valueOf throws NumberFormatException on an empty or non-numeric id or copies
        // field. The handler then stops before Update, so nothing is saved.
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setNombre(txt_nombre.getText());
        registro.setIdTermServer(txt_servidor.getText());

        registro.setCopias(Integer.valueOf(txt_copias.getText()));
        registro.setTopMessage1(txt_enca1.getText());
        registro.setTopMessage2(txt_enca2.getText());
        registro.setTopMessage3(txt_enca3.getText());
        registro.setTopMessage4(txt_enca4.getText());
        registro.setTopMessage5(txt_enca5.getText());
        registro.setTopMessage6(txt_enca6.getText());
        registro.setTopMessage7(txt_enca7.getText());
        registro.setTopMessage8(txt_enca8.getText());
        registro.setTopMessage9(txt_enca9.getText());

        registro.setTopMessage1Tipo(chk_extendidoE1.isSelected());
        registro.setTopMessage2Tipo(chk_extendidoE2.isSelected());
        registro.setTopMessage3Tipo(chk_extendidoE3.isSelected());
        registro.setTopMessage4Tipo(chk_extendidoE4.isSelected());
        registro.setTopMessage5Tipo(chk_extendidoE5.isSelected());
        registro.setTopMessage6Tipo(chk_extendidoE6.isSelected());
        registro.setTopMessage7Tipo(chk_extendidoE7.isSelected());
        registro.setTopMessage8Tipo(chk_extendidoE8.isSelected());
        registro.setTopMessage9Tipo(chk_extendidoE9.isSelected());

        registro.setBotMessage1(txt_pie1.getText());
        registro.setBotMessage2(txt_pie2.getText());
        registro.setBotMessage3(txt_pie3.getText());
        registro.setBotMessage4(txt_pie4.getText());
        registro.setBotMessage5(txt_pie5.getText());
        registro.setBotMessage6(txt_pie6.getText());
        registro.setBotMessage7(txt_pie7.getText());
        registro.setBotMessage8(txt_pie8.getText());
        registro.setBotMessage9(txt_pie9.getText());

        registro.setBotMessage1Tipo(chk_extendidoP1.isSelected());
        registro.setBotMessage2Tipo(chk_extendidoP2.isSelected());
        registro.setBotMessage3Tipo(chk_extendidoP3.isSelected());
        registro.setBotMessage4Tipo(chk_extendidoP4.isSelected());
        registro.setBotMessage5Tipo(chk_extendidoP5.isSelected());
        registro.setBotMessage6Tipo(chk_extendidoP6.isSelected());
        registro.setBotMessage7Tipo(chk_extendidoP7.isSelected());
        registro.setBotMessage8Tipo(chk_extendidoP8.isSelected());
        registro.setBotMessage9Tipo(chk_extendidoP9.isSelected());

        registro.setPropmtRedirect(chk_preguntarredireccionar.isSelected());

        // The first selected radio button wins. With none selected, setBackupPrinter is never
        // called, and the new object keeps its own default for that field.
        if (opc_printer1.isSelected()) {
            registro.setBackupPrinter("1");
        } else if (opc_printer2.isSelected()) {
            registro.setBackupPrinter("2");
        } else if (opc_printer3.isSelected()) {
            registro.setBackupPrinter("3");
        } else if (opc_printer4.isSelected()) {
            registro.setBackupPrinter("4");
        } else if (opc_printer5.isSelected()) {
            registro.setBackupPrinter("5");
        } else if (opc_printer6.isSelected()) {
            registro.setBackupPrinter("6");
        } else if (opc_printer7.isSelected()) {
            registro.setBackupPrinter("7");
        } else if (opc_printer8.isSelected()) {
            registro.setBackupPrinter("8");
        } else if (opc_printer9.isSelected()) {
            registro.setBackupPrinter("9");
        } else if (opc_printer10.isSelected()) {
            registro.setBackupPrinter("10");
        }

        dao.Update(registro);

        // The manager and factory are closed before actualizar, which opens a separate factory of
        // its own for the reload.
        Manager.close();
        Factory.close();
        // Reloading clears the id, copies and name fields, so the form no longer shows the record
        // that was just saved.
        actualizar();
    }

    /**
     * Closes the window that holds this form.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_eliminar(ActionEvent event) {

    }

    @FXML
    private void btn_copiar(ActionEvent event) {
        // Keeps a reference to the selected row; if no row is selected, copy becomes null and
        // Pegar shows its error.
        copy = tabla.getSelectionModel().getSelectedItem();

    }

    /**
     * Saves the copied record's settings under the id now typed or loaded in txt_id, so they
     * replace whatever that id held.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        // With nothing copied, the user gets an error notice and focus returns to the table.
        if (copy == null) {
            notificacion.aceptar("Debe seleccionar un impresor que copiar", "/imagenes/error.png");
            tabla.requestFocus();
        } else {
            // setId changes the copied row object itself, so the record in copy now carries the
            // target id. For example, copying row 2 and pasting while txt_id shows 5 sends row 2's
            // settings to Update with id 5.
            copy.setId(Integer.valueOf(txt_id.getText()));
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();

            ImpresoresDespachoDao dao = new ImpresoresDespachoDao(Manager);
            // A SQLException from Update or from the reload is swallowed here, and the code after
            // the block still runs.
            try {
                dao.Update(copy);
                actualizar();
            } catch (SQLException e) {
            }
            dao.Update(copy);
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Mouse handler on the table; it loads the row under the current selection.
     */
    @FXML
    private void CargaRegistro2(MouseEvent event) {
        CargaRegistro();
    }

    /**
     * Key handler on the table, so moving the selection with the keyboard also loads the row.
     */
    @FXML
    private void CargaRegistro1(KeyEvent event) {
        CargaRegistro();
    }
    /**
     * Second "extendido" caption, set in traducir with the same "Centrado" key as lbl_extendido.
     */
    @FXML
    private Label lbl_extendido2;
}
