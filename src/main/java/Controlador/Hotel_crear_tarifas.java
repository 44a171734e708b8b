/*
 * JavaFX controller for a form that lists hotel room rates, shows the selected one for editing,
 * and saves, copies or pastes rate records through HotelTarifasDao. At startup it fills the
 * room-type combo and the table, then loads the first row into the form; a mouse or key event
 * reloads the form from the selected row. Saving validates the form, replaces non-numeric figures
 * with zero and builds a HotelTarifas entity that goes to the DAO's Update, after which the table
 * is reloaded. Each database access opens and closes its own EntityManagerFactory with the
 * connection parameters from SQL. The fields datos and hotelTarifa are shared between handlers:
 * datos backs the table, and hotelTarifa holds the rate taken by copy until paste uses it or
 * limpiaForm clears it.
 */
package Controlador;

import DAO.HabitacionesTipoDao;
import DAO.HotelTarifasDao;

import clases.FECHAS;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.HabitacionesServicios;
import dratenix.HabitacionesTipo;
import dratenix.HotelTarifas;
import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

/**
 * Controlador para la gestion de tarifas de habitaciones.
 */
public class Hotel_crear_tarifas implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_fecha_doc;
    @FXML
    private DatePicker fecha_desde;
    @FXML
    private Label lbl_fecha_doc1;
    @FXML
    private DatePicker fecha_hasta;
    @FXML
    private Label lbl_fecha_doc2;
    @FXML
    private Label lbl_fecha_doc21;
    /**
     * Price basis pair: when a record is loaded or saved, rad_precioHabitacion stands for
     * getPrecioXHabitacion() true and rad_precioPersona for false.
     */
    @FXML
    private RadioButton rad_precioHabitacion;
    @FXML
    private RadioButton rad_precioPersona;
    @FXML
    private Label lbl_fecha_doc211;
    @FXML
    private TextField txt_precio;
    @FXML
    private Label lbl_fecha_doc3;
    @FXML
    private TextField txt_id;
    @FXML
    private TextField txt_primerNino;
    @FXML
    private RadioButton chk_porPrimerNino;
    @FXML
    private RadioButton chk_cntPrimerNino;
    @FXML
    private TextField txt_masNinos;
    @FXML
    private RadioButton chk_porMasNinos;
    @FXML
    private RadioButton chk_cntMasNinos;
    @FXML
    private TextField txt_jubilados;
    @FXML
    private RadioButton chk_porJubilados;
    @FXML
    private RadioButton chk_cntJubilados;
    @FXML
    private TextField txt_huespedAdicional;
    @FXML
    private RadioButton chk_porHuespedAdd;
    @FXML
    private RadioButton chk_cntHuespedAdd;
    @FXML
    private TextField txt_largaEstancia;
    @FXML
    private RadioButton chk_porLargaEstan;
    @FXML
    private RadioButton chk_cntLargaEstan;
    @FXML
    private TextField txt_nochesLargaEstancia;
    @FXML
    private TextField txt_usoReducido;
    @FXML
    private RadioButton chk_porUsoReducido;
    @FXML
    private RadioButton chk_cntUsoReducido;
    @FXML
    private TextField txt_cortaEstancia;
    @FXML
    private RadioButton chk_porCortaEstancia;
    @FXML
    private RadioButton chk_cntCortaEstancia;
    @FXML
    private TextField txt_nochesCortaEstancia;
    @FXML
    private TextField txt_finSemana;
    @FXML
    private RadioButton chk_porFinSemana;
    @FXML
    private RadioButton chk_cntFinSemana;
    /**
     * Day flags stored directly as the record's viernes, sabado and domingo booleans.
     */
    @FXML
    private CheckBox chk_viernes;
    @FXML
    private CheckBox chk_sabado;
    @FXML
    private CheckBox chk_domingo;
    @FXML
    private ToggleGroup precioHab;
    @FXML
    private ToggleGroup des1;
    @FXML
    private ToggleGroup des2;
    @FXML
    private ToggleGroup des3;
    @FXML
    private ToggleGroup des4;
    @FXML
    private ToggleGroup des5;
    @FXML
    private ToggleGroup sup1;
    @FXML
    private ToggleGroup sup2;
    @FXML
    private ToggleGroup sup3;
    @FXML
    private Button btn_salir;
    @FXML
    private TableView<HotelTarifas> tabla;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_id;
    @FXML
    private TableColumn<HotelTarifas, String> tabla_nombre;
    @FXML
    private ComboBox<HabitacionesTipo> cmb_tipoHabitacion;
    /**
     * Shows the validation and error dialogs; created in initialize, so no handler may run before
     * it.
     */
    Notificacion notificacion;
    /**
     * Backing list of the table once cargaTarifas has called setItems; clearing tabla.getItems()
     * after that also empties this list.
     */
    ObservableList<HotelTarifas> datos = FXCollections.observableArrayList();
    /**
     * Rate held by copy for a later paste; limpiaForm sets it back to null, so New, Save and any
     * reload drop it.
     */
    HotelTarifas hotelTarifa;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button bnt_pegar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private TextField txt_plu;
    @FXML
    private TextField txt_idplu;
    @FXML
    private Button btn_buscarservicio;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Nothing is copied yet when the form opens.
        notificacion = new Notificacion();
        hotelTarifa = null;

        // Columns read getId() and getNombre() of each HotelTarifas row by reflection.
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));

        // The combo shows each room type by its nombre.
        cmb_tipoHabitacion.setConverter(new convTipHab());

        btn_guardar.setGraphic(new ImageView(new Image(Hotel_crear_tarifas.this.getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(Hotel_crear_tarifas.this.getClass().getResourceAsStream("/imagenes/copy16.png"))));
        bnt_pegar.setGraphic(new ImageView(new Image(Hotel_crear_tarifas.this.getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(Hotel_crear_tarifas.this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(Hotel_crear_tarifas.this.getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_nuevo.setGraphic(new ImageView(new Image(Hotel_crear_tarifas.this.getClass().getResourceAsStream("/imagenes/new16.png"))));

        // The combo is filled before the tariffs so that cargaRegistro can select the room type of
        // the first record. An SQLException is only logged, and loading goes on with an empty
        // combo.
        try {
            llenarComboBox();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_crear_tarifas.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            cargaTarifas();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_crear_tarifas.class.getName()).log(Level.SEVERE, null, ex);
        }

        // With an empty table, select(0) selects nothing and cargaRegistro leaves the cleared form
        // from limpiaForm.
        tabla.getSelectionModel().select(0);
        cargaRegistro();
        // Only the per-room option is visible. A record whose precioXHabitacion is false still
        // selects this hidden button in cargaRegistro.
        rad_precioPersona.setVisible(false);

        // The date pickers show and parse text with the pattern given by
        // SQL.get_formatofecha_DD_MM_YYY. Empty text becomes null, which btn_guardar then rejects.
        // Text that does not match the pattern makes LocalDate.parse throw DateTimeParseException.
        fecha_desde.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                // The instance initializer runs when the converter is created, so the prompt shows
                // the pattern in lower case before any date is set.
                fecha_desde.setPromptText(pattern.toLowerCase());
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
        // Same converter as fecha_desde, built separately for fecha_hasta's prompt text.
        fecha_hasta.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            {
                fecha_hasta.setPromptText(pattern.toLowerCase());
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
    private void btn_eliminar(ActionEvent event) {
    }

    /**
     * Opens the Utilitis search over active plus rows that have a non-empty nombre and gets the
     * chosen id back as text. An empty string means nothing was chosen and the form is left as it
     * was. Otherwise the product is loaded by that id to show its name next to it. Integer.valueOf
     * throws NumberFormatException if the returned text is not an integer.
     */
    @FXML
    private void btn_buscarservicio(ActionEvent event) throws IOException, SQLException {
        Utilitis utiliti = new Utilitis();
        String id = utiliti.buscar("select id,nombre_corto as nombre,precio1 as codigo from silverpos.plus where nombre<>''  and activo=1");
        if (!id.isEmpty()) {
            Plus plu = SQL.get_plu(Integer.valueOf(id));
            txt_idplu.setText(id);
            txt_plu.setText(plu.getNombre());
        }
    }

    /**
     * Display converter for the room-type combo: toString gives the entity's nombre, and
     * fromString throws UnsupportedOperationException, so text typed into the combo cannot be
     * turned back into a room type.
     */
    public class convTipHab extends StringConverter<HabitacionesTipo> {

        @Override
        public String toString(HabitacionesTipo object) {
            return object.getNombre();

        }

        @Override
        public HabitacionesTipo fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Same display-only conversion as convTipHab, for HabitacionesServicios.
     */
    public class convSerHab extends StringConverter<HabitacionesServicios> {

        @Override
        public String toString(HabitacionesServicios object) {
            return object.getNombre();

        }

        @Override
        public HabitacionesServicios fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Refills the room-type combo from HabitacionesTipoDao.getRegistros(). Clearing first keeps
     * repeated calls from adding duplicates. The manager is closed before its factory, after the
     * entities have been added to the combo.
     */
    public void llenarComboBox() throws SQLException {
        cmb_tipoHabitacion.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HabitacionesTipoDao daoTip = new HabitacionesTipoDao(Manager);
        daoTip.getRegistros().forEach((tip) -> {
            cmb_tipoHabitacion.getItems().add(tip);
        });
        Manager.close();
        Factory.close();
    }

    /**
     * Resets the form for a new rate. An empty txt_id marks the record as new, so btn_guardar asks
     * for a new id. Both dates default to today, and chk_activo defaults to selected. Every radio
     * button is deselected, so saving without a choice stores false for each type flag.
     */
    private void limpiaForm() {
        hotelTarifa = null;
        fecha_desde.setValue(java.time.LocalDate.now());
        fecha_hasta.setValue(java.time.LocalDate.now());
        txt_nombre.setText("");
        chk_activo.setSelected(true);
        txt_id.setText("");
        rad_precioHabitacion.setSelected(false);
        rad_precioPersona.setSelected(false);
        cmb_tipoHabitacion.getSelectionModel().clearSelection();
        txt_idplu.setText("");
        txt_plu.setText("");
        txt_precio.setText("");
        txt_primerNino.setText("");
        txt_masNinos.setText("");
        txt_jubilados.setText("");
        txt_huespedAdicional.setText("");
        txt_largaEstancia.setText("");
        txt_nochesLargaEstancia.setText("");
        chk_porPrimerNino.setSelected(false);
        chk_cntPrimerNino.setSelected(false);
        chk_porMasNinos.setSelected(false);
        chk_cntMasNinos.setSelected(false);
        chk_porJubilados.setSelected(false);
        chk_cntJubilados.setSelected(false);
        chk_porHuespedAdd.setSelected(false);
        chk_cntHuespedAdd.setSelected(false);
        chk_porLargaEstan.setSelected(false);
        chk_cntLargaEstan.setSelected(false);
        txt_usoReducido.setText("");
        txt_cortaEstancia.setText("");
        txt_nochesCortaEstancia.setText("");
        txt_finSemana.setText("");
        chk_viernes.setSelected(false);
        chk_sabado.setSelected(false);
        chk_domingo.setSelected(false);
        chk_porUsoReducido.setSelected(false);
        chk_cntUsoReducido.setSelected(false);
        chk_porCortaEstancia.setSelected(false);
        chk_cntCortaEstancia.setSelected(false);
        chk_porFinSemana.setSelected(false);
        chk_cntFinSemana.setSelected(false);
    }

    /**
     * Reloads every tariff from the database into the table and clears the form. Because
     * limpiaForm runs first, any copied rate is dropped on each reload. With no records the table
     * is left empty, and the second limpiaForm only repeats the reset.
     */
    private void cargaTarifas() throws SQLException {
        // From the second call on, tabla's items list is datos, so this clear keeps the reload
        // from appending a second copy of each row.
        tabla.getItems().clear();
        limpiaForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HotelTarifasDao dao = new HotelTarifasDao(Manager);
        List<HotelTarifas> tarifas = dao.getRegistros();
        if (tarifas.size() > 0) {
            tarifas.stream().forEach((PriceLevel) -> {
                datos.add(PriceLevel);
            });
            tabla.setItems(datos);
            tabla.refresh();
        } else {
            limpiaForm();
        }

        Manager.close();
        Factory.close();
    }

    /**
     * Copies the selected row into the form, one control per entity field. Does nothing when the
     * table is empty or no row is selected. Each boolean type flag selects one button of its radio
     * pair, so after a load exactly one button of each pair is selected.
     */
    private void cargaRegistro() {
        if (tabla.getItems().size() > 0 && tabla.getSelectionModel().getSelectedItem() != null) {
            HotelTarifas registro = tabla.getSelectionModel().getSelectedItem();
            txt_id.setText(String.valueOf(registro.getId()));
            fecha_desde.setValue(FECHAS.toLocalDate(registro.getFechaInicio()));
            fecha_hasta.setValue(FECHAS.toLocalDate(registro.getFechaFin()));
            chk_activo.setSelected(registro.getActivo());
            txt_nombre.setText(registro.getNombre());
            if (registro.getPrecioXHabitacion()) {
                rad_precioHabitacion.setSelected(true);
                rad_precioPersona.setSelected(false);
            } else {
                rad_precioHabitacion.setSelected(false);
                rad_precioPersona.setSelected(true);
            }
            // Selects the room-type entity held by the record in the combo filled by
            // llenarComboBox.
            cmb_tipoHabitacion.getSelectionModel().select(registro.getIdTipohabitacion());
            try {
                // A service id of zero or less means no product is linked, and both product fields
                // are cleared. An SQLException from the lookup is printed, and the rest of the
                // record is still loaded.
                if (registro.getIdServicio() > 0) {
                    Plus plu = SQL.get_plu(registro.getIdServicio());
                    txt_idplu.setText(plu.getId().toString());
                    txt_plu.setText(plu.getNombre());
                } else {
                    txt_idplu.setText("");
                    txt_plu.setText("");
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            txt_precio.setText(registro.getPrecio());
            txt_primerNino.setText(registro.getDescPrimerNino());
            txt_masNinos.setText(registro.getDescMasNinos());
            txt_jubilados.setText(registro.getDescJubilado());
            txt_huespedAdicional.setText(registro.getDescHuespedAdiccional());
            txt_largaEstancia.setText(registro.getDescLargaEstancia());
            txt_nochesLargaEstancia.setText(registro.getDescLargaEstanciaMayorA());
            if (registro.getDescTipoPrimerNino()) {
                chk_porPrimerNino.setSelected(true);
                chk_cntPrimerNino.setSelected(false);
            } else {
                chk_porPrimerNino.setSelected(false);
                chk_cntPrimerNino.setSelected(true);
            }
            if (registro.getDescTipoMasNinos()) {
                chk_porMasNinos.setSelected(true);
                chk_cntMasNinos.setSelected(false);
            } else {
                chk_porMasNinos.setSelected(false);
                chk_cntMasNinos.setSelected(true);
            }
            if (registro.getDescTipoJubilado()) {
                chk_porJubilados.setSelected(true);
                chk_cntJubilados.setSelected(false);
            } else {
                chk_porJubilados.setSelected(false);
                chk_cntJubilados.setSelected(true);
            }
            if (registro.getDescTipoHuespedAddicional()) {
                chk_porHuespedAdd.setSelected(true);
                chk_cntHuespedAdd.setSelected(false);
            } else {
                chk_porHuespedAdd.setSelected(false);
                chk_cntHuespedAdd.setSelected(true);
            }
            if (registro.getDescTipoLargaEstancia()) {
                chk_porLargaEstan.setSelected(true);
                chk_cntLargaEstan.setSelected(false);
            } else {
                chk_porLargaEstan.setSelected(false);
                chk_cntLargaEstan.setSelected(true);
            }

            txt_usoReducido.setText(registro.getSupUsoReducido());
            txt_cortaEstancia.setText(registro.getSupCortaEstancia());
            txt_nochesCortaEstancia.setText(registro.getSupCortaEstanciaMayorA());
            txt_finSemana.setText(registro.getSupFinSemana());
            chk_viernes.setSelected(registro.getViernes());
            chk_sabado.setSelected(registro.getSabado());
            chk_domingo.setSelected(registro.getDomingo());
            if (registro.getSupTipoUsoReducido()) {
                chk_porUsoReducido.setSelected(true);
                chk_cntUsoReducido.setSelected(false);
            } else {
                chk_porUsoReducido.setSelected(false);
                chk_cntUsoReducido.setSelected(true);
            }
            if (registro.getSupTipoCortaEstancia()) {
                chk_porCortaEstancia.setSelected(true);
                chk_cntCortaEstancia.setSelected(false);
            } else {
                chk_porCortaEstancia.setSelected(false);
                chk_cntCortaEstancia.setSelected(true);
            }
            if (registro.getSupTipoFinSemana()) {
                chk_porFinSemana.setSelected(true);
                chk_cntFinSemana.setSelected(false);
            } else {
                chk_porFinSemana.setSelected(false);
                chk_cntFinSemana.setSelected(true);
            }
        }
    }

    /**
     * True when Double.parseDouble accepts the text. For example, "12.5", " 12 " (surrounding
     * whitespace is trimmed), "1e3" and "NaN" give true, while "12,5" and "" give false. A null
     * argument throws NullPointerException instead of returning false.
     */
    public static boolean isNumeric(String cadena) {
        try {
            Double.parseDouble(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
        limpiaForm();
    }

    /**
     * Saves the form as a rate. The checks run in order, and the first one that fails shows a
     * message, moves focus and returns without saving. After the checks, non-numeric figures are
     * replaced by zero, a missing id is filled in, and the HotelTarifas entity is built and passed
     * to Update. A record with a new id and one with an existing id both go through the same
     * Update call.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws ParseException, SQLException {
        if (fecha_desde.getValue() == null) {
            notificacion.aceptar("Debe seleccionar una fecha desde", "/imagenes/error.png");
            fecha_desde.requestFocus();
            return;
        } else if (fecha_hasta.getValue() == null) {
            notificacion.aceptar("Debe seleccionar una fecha hasta", "/imagenes/error.png");
            fecha_hasta.requestFocus();
            return;
        } else if (rad_precioHabitacion.isSelected() == false && rad_precioPersona.isSelected() == false) {
            notificacion.aceptar("Debe seleccionar un precio por habitación o persona", "/imagenes/error.png");
            rad_precioHabitacion.requestFocus();
            return;
        } else if (cmb_tipoHabitacion.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un tipo de habitación", "/imagenes/error.png");
            cmb_tipoHabitacion.requestFocus();
            return;
        } else if (txt_precio.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un precio a la habitación", "/imagenes/error.png");
            txt_precio.requestFocus();
            return;
        } else if (txt_precio.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un precio a la habitación", "/imagenes/error.png");
            txt_precio.requestFocus();
            return;
        } else if (!isNumeric(txt_precio.getText())) {
            notificacion.aceptar("Debe ingresar una cifra en el campo precio de habitación", "/imagenes/error.png");
            txt_precio.requestFocus();
            return;
        } else if (txt_plu.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un producto de venta(Servicio) para esta tarifa.", "/imagenes/error.png");
            txt_precio.requestFocus();
            return;
        }
        // Los campos no numericos se guardan con valor cero
        try {
            Double.valueOf(txt_precio.getText());
        } catch (NumberFormatException ex) {
            txt_precio.setText("0.00");
        }
        try {
            Double.valueOf(txt_primerNino.getText());
        } catch (NumberFormatException ex) {
            txt_primerNino.setText("0.00");
        }
        try {
            Double.valueOf(txt_masNinos.getText());
        } catch (NumberFormatException ex) {
            txt_masNinos.setText("0.00");
        }
        try {
            Double.valueOf(txt_jubilados.getText());
        } catch (NumberFormatException ex) {
            txt_jubilados.setText("0.00");
        }
        try {
            Double.valueOf(txt_huespedAdicional.getText());
        } catch (NumberFormatException ex) {
            txt_huespedAdicional.setText("0.00");
        }
        try {
            Double.valueOf(txt_largaEstancia.getText());
        } catch (NumberFormatException ex) {
            txt_largaEstancia.setText("0.00");
        }
        try {
            Double.valueOf(txt_nochesLargaEstancia.getText());
        } catch (NumberFormatException ex) {
            txt_nochesLargaEstancia.setText("0");
        }
        try {
            Double.valueOf(txt_usoReducido.getText());
        } catch (NumberFormatException ex) {
            txt_usoReducido.setText("0");
        }
        try {
            Double.valueOf(txt_cortaEstancia.getText());
        } catch (NumberFormatException ex) {
            txt_cortaEstancia.setText("0");
        }
        try {
            Double.valueOf(txt_nochesCortaEstancia.getText());
        } catch (NumberFormatException ex) {
            txt_nochesCortaEstancia.setText("0");
        }
        try {
            Double.valueOf(txt_finSemana.getText());
        } catch (NumberFormatException ex) {
            txt_finSemana.setText("0");
        }

        HotelTarifas registro = new HotelTarifas();
        // A new rate takes the id returned by SQL.get_id_tarifa_disponible(). Writing it into
        // txt_id means a second save of the same form reuses that id.
        if (txt_id.getText().isEmpty()) {
            txt_id.setText(SQL.get_id_tarifa_disponible());
        }
        registro.setId(Integer.valueOf(txt_id.getText()));
        // The LocalDate is turned into a java.util.Date by building text and parsing it back. For
        // example, day 5 of month 3 gives "5-3-<year> 00:00:00", and pattern "dd-M-yyyy" reads it
        // as the start of that day in the JVM's default time zone. ParseException is declared by
        // the method.
        SimpleDateFormat desde = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String stringDesde = String.valueOf(fecha_desde.getValue().getDayOfMonth()) + "-" + String.valueOf(fecha_desde.getValue().getMonthValue()) + "-" + String.valueOf(fecha_desde.getValue().getYear()) + " 00:00:00";
        Date fechaDesde = desde.parse(stringDesde);

        // Se lanza la excepcion si no se puede convertir
        registro.setFechaInicio(fechaDesde);

        SimpleDateFormat hasta = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String stringHasta = String.valueOf(fecha_hasta.getValue().getDayOfMonth()) + "-" + String.valueOf(fecha_hasta.getValue().getMonthValue()) + "-" + String.valueOf(fecha_hasta.getValue().getYear()) + " 00:00:00";
        Date fechaHasta = hasta.parse(stringHasta);

        // Se lanza la excepcion si no se puede convertir
        registro.setFechaFin(fechaHasta);

        registro.setActivo(chk_activo.isSelected());

        if (rad_precioHabitacion.isSelected()) {
            registro.setPrecioXHabitacion(true);
        } else {
            registro.setPrecioXHabitacion(false);
        }
        // Stores the combo's room-type entity itself as the record's room type; the validation
        // above ensures one is selected.
        registro.setIdTipohabitacion(cmb_tipoHabitacion.getSelectionModel().getSelectedItem());
        registro.setPrecio(txt_precio.getText());
        registro.setNombre(txt_nombre.getText());
        registro.setPrecio(txt_precio.getText());
        registro.setDescPrimerNino(txt_primerNino.getText());
        registro.setDescMasNinos(txt_masNinos.getText());
        registro.setDescJubilado(txt_jubilados.getText());
        registro.setDescHuespedAdiccional(txt_huespedAdicional.getText());
        registro.setDescLargaEstancia(txt_largaEstancia.getText());
        registro.setDescLargaEstanciaMayorA(txt_nochesLargaEstancia.getText());
        // A product id that is not numeric is replaced by "1" before it is stored as the service
        // id.
        if (!SQL.isNumeric(txt_idplu.getText())) {
            txt_idplu.setText("1");
        }
        registro.setIdServicio(Integer.valueOf(txt_idplu.getText()));
        registro.setSupUsoReducido(txt_usoReducido.getText());
        registro.setSupCortaEstancia(txt_cortaEstancia.getText());
        registro.setSupCortaEstanciaMayorA(txt_nochesCortaEstancia.getText());
        registro.setSupFinSemana(txt_finSemana.getText());
        registro.setViernes(chk_viernes.isSelected());
        registro.setSabado(chk_sabado.isSelected());
        registro.setDomingo(chk_domingo.isSelected());
        // A selected chk_por* button stores true. A selected chk_cnt* button, or neither button,
        // stores false.
        if (chk_porPrimerNino.isSelected()) {
            registro.setDescTipoPrimerNino(true);
        } else {
            registro.setDescTipoPrimerNino(false);
        }
        if (chk_porMasNinos.isSelected()) {
            registro.setDescTipoMasNinos(true);
        } else {
            registro.setDescTipoMasNinos(false);
        }
        if (chk_porJubilados.isSelected()) {
            registro.setDescTipoJubilado(true);
        } else {
            registro.setDescTipoJubilado(false);
        }
        if (chk_porHuespedAdd.isSelected()) {
            registro.setDescTipoHuespedAddicional(true);
        } else {
            registro.setDescTipoHuespedAddicional(false);
        }
        if (chk_porLargaEstan.isSelected()) {
            registro.setDescTipoLargaEstancia(true);
        } else {
            registro.setDescTipoLargaEstancia(false);
        }
        if (chk_porUsoReducido.isSelected()) {
            registro.setSupTipoUsoReducido(true);
        } else {
            registro.setSupTipoUsoReducido(false);
        }
        if (chk_porCortaEstancia.isSelected()) {
            registro.setSupTipoCortaEstancia(true);
        } else {
            registro.setSupTipoCortaEstancia(false);
        }
        if (chk_porFinSemana.isSelected()) {
            registro.setSupTipoFinSemana(true);
        } else {
            registro.setSupTipoFinSemana(false);
        }

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HotelTarifasDao dao = new HotelTarifasDao(Manager);
        // The table is reloaded only if Update succeeds. Any exception shows an error message and
        // leaves the form as it was.
        try {
            dao.Update(registro);
            cargaTarifas();
        } catch (Exception e) {
            Logger.getLogger(Hotel_crear_tarifas.class.getName()).log(Level.SEVERE, null, e);
            notificacion.aceptar("No se pudo guardar la tarifa", "/imagenes/error.png");
        }
        // Closed after Update and after the reload, which opens its own factory. This also runs
        // when Update fails.
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that contains this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Mouse and key handlers that reload the form from whichever row is selected once the event
     * has been handled.
     */
    @FXML
    private void MouActualiza(MouseEvent event) throws SQLException {
        cargaRegistro();
    }

    @FXML
    private void KeyActualiza(KeyEvent event) {
        cargaRegistro();
    }

    @FXML
    private void btn_copiar(ActionEvent event) {
        // Keeps a reference to the selected entity, or null when no row is selected. This is not a
        // field-by-field copy, and the form is not read.
        hotelTarifa = tabla.getSelectionModel().getSelectedItem();
    }

    /**
     * Writes the copied rate's values under the id shown in the form, so the record being edited
     * takes on every field of the copied one. Returns at once if nothing was copied. txt_id must
     * hold an integer: an empty id makes Integer.valueOf throw before any database access. Setting
     * the id changes the copied entity itself.
     */
    @FXML
    private void bnt_pegar(ActionEvent event) throws SQLException {
        if (hotelTarifa == null) {
            return;
        }
        hotelTarifa.setId(Integer.valueOf(txt_id.getText()));

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        HotelTarifasDao dao = new HotelTarifasDao(Manager);
        try {
            dao.Update(hotelTarifa);
            // The reload clears the form and the copied rate; cargaRegistro then fills the form
            // only if a row is still selected.
            cargaTarifas();
            cargaRegistro();
        } catch (Exception e) {
            Logger.getLogger(Hotel_crear_tarifas.class.getName()).log(Level.SEVERE, null, e);
            notificacion.aceptar("No se pudo pegar la tarifa", "/imagenes/error.png");
        }
        Manager.close();
        Factory.close();
    }

    /**
     * Opens the room-type maintenance screen in a new application-modal window. show() returns at
     * once, so this handler does not wait for that window to close.
     */
    @FXML
    private void btn_habitaciones_tipo(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(Hotel_crear_tarifas.this.getClass().getResource("/FXML/hotel_mantenimiento_habitaciones.fxml").openStream());
        Hotel_mantenimiento_habitaciones controlador = loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Opens the product configuration screen in a modal window and, when a product id is set,
     * loads that product first. Short.valueOf limits the id to the short range: for example, 40000
     * throws NumberFormatException, and so does non-numeric text.
     */
    @FXML
    private void btn_habitaciones_servicios(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(Hotel_crear_tarifas.this.getClass().getResource("/FXML/config_items.fxml").openStream());
        config_items controlador = loader.getController();
        if (!txt_idplu.getText().isEmpty()) {
            controlador.cargarregistro(Short.valueOf(txt_idplu.getText()));
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }
}
