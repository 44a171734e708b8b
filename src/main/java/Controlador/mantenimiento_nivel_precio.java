/*
 * JavaFX controller for a screen that lists price level records in a table and edits the selected
 * one. The record's fields are its name, active flag, start and end dates, a from/to time per
 * weekday, a cost center, eight order-type flags, a key code and a security level. initialize
 * loads the records through PriceLevelDao into the shared `datos` list, labels the order-type
 * checkboxes from TipoOrdenDao, translates captions and fills the form from the first row. Row
 * selection calls cargaRegistro to copy a record into the controls, and btn_actualizar builds a
 * fresh PriceLevel from them, updates it, reloads the table and reselects the same index. Each
 * database step opens and closes its own EntityManagerFactory.
 */
package Controlador;

import DAO.CentroCostoDao;
import DAO.PriceLevelDao;
import DAO.TipoOrdenDao;

import clases.FECHAS;
import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.CentroCosto;
import dratenix.PriceLevel;
import dratenix.TipoOrden;

import com.jfoenix.controls.JFXTimePicker;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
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
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Callback;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class mantenimiento_nivel_precio implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Tab tab_main;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_inicio;
    @FXML
    private DatePicker pck_fecha_inicio;
    @FXML
    private Label lbl_fin;
    @FXML
    private DatePicker pck_fechafin;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Label lbl_centrocostos;
    @FXML
    private TextField txt_centrocostos;
    @FXML
    private TextField txt_centrocostosid;
    @FXML
    private Tab tab_tipoorden;
    @FXML
    private CheckBox chk_tipoorden1;
    @FXML
    private CheckBox chk_tipoorden2;
    @FXML
    private CheckBox chk_tipoorden3;
    @FXML
    private CheckBox chk_tipoorden4;
    @FXML
    private CheckBox chk_tipoorden5;
    @FXML
    private CheckBox chk_tipoorden6;
    @FXML
    private CheckBox chk_tipoorden7;
    @FXML
    private CheckBox chk_tipoorden8;
    @FXML
    private Tab tab_horario;
    @FXML
    private Label lbl_domingo;
    @FXML
    private JFXTimePicker time_domingo_desde;
    @FXML
    private JFXTimePicker time_domingo_hasta;
    @FXML
    private Label lbl_lunes;
    @FXML
    private JFXTimePicker time_lunes_desde;
    @FXML
    private JFXTimePicker time_lunes_hasta;
    @FXML
    private Label lbl_martes;
    @FXML
    private JFXTimePicker time_martes_desde;
    @FXML
    private JFXTimePicker time_martes_hasta;
    @FXML
    private Label lbl_miercoles;
    @FXML
    private JFXTimePicker time_miercoles_desde;
    @FXML
    private JFXTimePicker time_miercoles_hasta;
    @FXML
    private Label lbl_jueves;
    @FXML
    private JFXTimePicker time_jueves_desde;
    @FXML
    private JFXTimePicker time_jueves_hasta;
    @FXML
    private Label lbl_viernes;
    @FXML
    private JFXTimePicker time_viernes_desde;
    @FXML
    private JFXTimePicker time_viernes_hasta;
    @FXML
    private Label lbl_sabado;
    @FXML
    private JFXTimePicker time_sabado_desde;
    @FXML
    private JFXTimePicker time_sabado_hasta;
    @FXML
    private Button btn_actualizar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_tipoorden;
    @FXML
    private Button btn_buscarCentroCostos;
    @FXML
    private TableView<PriceLevel> tabla;
    @FXML
    private TableColumn<PriceLevel, String> tabla_id;
    @FXML
    private TableColumn<PriceLevel, String> tabla_nombre;

    /**
     * Table index remembered by btn_actualizar so the same row can be reselected after
     * getRegistros rebuilds the list; it starts at 0, so a save with no selection reselects the
     * first row.
     */
    private Integer registroactual;
    Idioma idioma;
    CentroCosto centroCosto;
    Notificacion notificacion;
    /**
     * Set to this controller in initialize so it can be handed to the search window; unlike
     * centroCosto, which holds a cost center entity, this is the screen itself.
     */
    mantenimiento_nivel_precio centrocosto;
    /**
     * Backing list of the table. After tabla.setItems(datos) the table's items are this same list,
     * so tabla.getItems().clear() in getRegistros empties it before it is refilled, which keeps
     * rows from doubling on each reload.
     */
    ObservableList<PriceLevel> datos = FXCollections.observableArrayList();

    /**
     * Order matters here: records are loaded before select(0), and captions and icons are set
     * before the final cargaRegistro fills the form from the first row.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        try {
            // If Idioma cannot be built, the exception is only logged and idioma stays null for
            // the traducir calls further down.
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_nivel_precio.class.getName()).log(Level.SEVERE, null, ex);
        }
        centrocosto = this;
        this.centroCosto = new CentroCosto();
        this.notificacion = new Notificacion();
        this.registroactual=0;
        // PropertyValueFactory finds the values by reflection, so "id" and "nombre" must match
        // PriceLevel's getter names or the cells stay empty.
        tabla_id.setCellValueFactory(new PropertyValueFactory<PriceLevel, String>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<PriceLevel, String>("nombre"));

        try {
            // getRegistros also runs limpiaForm, so the form starts blank before any row is
            // selected.
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_nivel_precio.class.getName()).log(Level.SEVERE, null, ex);
        }
        // On an empty table select(0) selects nothing, and cargaRegistro then returns without
        // touching the form.
        tabla.getSelectionModel().select(0);

        // Opens the persistence unit with connection properties from SQL; the factory is only
        // needed to read order types and is closed once they are applied.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            TipoOrdenDao dao = new TipoOrdenDao(Manager);

            // Order type id N labels checkbox chk_tipoordenN for ids 1 to 10; any other id matches
            // no case and is ignored. A name shorter than two characters, such as "" or "X", hides
            // that checkbox, although its text is still set.
            dao.getRegistros().forEach((tipoorden) -> {
                switch (tipoorden.getId()) {
                    case 1:
                        chk_tipoorden1.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden1.setVisible(false);
                        }
                        break;
                    case 2:
                        chk_tipoorden2.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden2.setVisible(false);
                            
                        }
                        break;
                    case 3:
                        chk_tipoorden3.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden3.setVisible(false);
                        }
                        break;
                    case 4:
                        chk_tipoorden4.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden4.setVisible(false);
                          
                        }
                        break;
                    case 5:
                        chk_tipoorden5.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden5.setVisible(false);
                            
                        }
                        break;
                    case 6:
                        chk_tipoorden6.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden6.setVisible(false);
                        }
                        break;
                    case 7:
                        chk_tipoorden7.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden7.setVisible(false);
                        }
                        break;
                    case 8:
                        chk_tipoorden8.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden8.setVisible(false);
                        }
                        break;
                    case 9:
                        chk_tipoorden9.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden9.setVisible(false);
                        }
                        break;
                    case 10:
                        chk_tipoorden10.setText(tipoorden.getNombre());
                        if (tipoorden.getNombre().length() < 2) {
                            chk_tipoorden10.setVisible(false);
                        }
                }
            });
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_nivel_precio.class.getName()).log(Level.SEVERE, null, ex);
        }
        Manager.close();
        Factory.close();

        // Each caption is looked up by a fixed key through Idioma.traducir, so the keys must exist
        // in the translation source for the labels to read correctly.
        lbl_titulo.setText(idioma.traducir("NivelPrecio"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        btn_actualizar.setText(idioma.traducir("Actualizar"));
        btn_salir.setText(idioma.traducir("Salir"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        lbl_centrocostos.setText(idioma.traducir("CentroCostos"));
        lbl_domingo.setText(idioma.traducir("Domingo"));
        lbl_jueves.setText(idioma.traducir("Jueves"));
        lbl_lunes.setText(idioma.traducir("Lunes"));
        lbl_martes.setText(idioma.traducir("Martes"));
        lbl_miercoles.setText(idioma.traducir("Miercoles"));
        lbl_sabado.setText(idioma.traducir("Sabado"));
        lbl_viernes.setText(idioma.traducir("Viernes"));
        lbl_inicio.setText(idioma.traducir("Inicio"));
        lbl_fin.setText(idioma.traducir("Fin"));
        chk_activo.setText(idioma.traducir("Activo"));
        tab_main.setText(idioma.traducir("Principal"));
        tab_horario.setText(idioma.traducir("Horario"));
        tab_tipoorden.setText(idioma.traducir("TipoOrden"));
        lbl_tipoorden.setText(idioma.traducir("TipoOrden"));

        //-Valores dela Tabla--         
        tabla_id.setCellValueFactory(new PropertyValueFactory<PriceLevel, String>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<PriceLevel, String>("nombre"));

        btn_actualizar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_buscarCentroCostos.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        // Selects the first row again after the table setup and then copies it into the form; with
        // no rows, cargaRegistro leaves the cleared form as it is.
        tabla.getSelectionModel().select(0);
        try {
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_nivel_precio.class.getName()).log(Level.SEVERE, null, ex);
        }
        cmd_buscarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        cmd_eliminarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        // Outside retail mode the key code controls are hidden, but cargaRegistro still fills
        // txt_keycode and btn_actualizar still saves its text.
        if (!SQL.isretail()) {
            lbl_valor1.setVisible(false);
            txt_keycode.setVisible(false);
            cmd_buscarkeycode.setVisible(false);
            cmd_eliminarkeycode.setVisible(false);
        }
        
          // Display and parsing both use the pattern from SQL.get_formatofecha_DD_MM_YYY, and the
          // instance initializer sets the lowercased pattern as the prompt when the converter is
          // created. With a pattern such as dd/MM/yyyy, typed text must match it exactly or
          // LocalDate.parse throws DateTimeParseException.
          pck_fecha_inicio.setConverter(new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            { pck_fecha_inicio.setPromptText(pattern.toLowerCase());}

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
                // Empty text maps to null, the mirror of toString turning null into "", so
                // clearing the field clears the picker's value.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        // Same converter as the start date picker, with its own prompt text.
        pck_fechafin.setConverter(
                
                new StringConverter<LocalDate>() {
            String pattern = SQL.get_formatofecha_DD_MM_YYY();
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

            { pck_fechafin.setPromptText(pattern.toLowerCase());}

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
        }
       );
    }

    /**
     * Reloads every record and leaves the form blank. Clearing the items drops the selection, so
     * callers that need a row selected must select it again afterwards.
     */
    private void getRegistros() throws SQLException {
        tabla.getItems().clear();
        limpiaForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PriceLevelDao dao = new PriceLevelDao(Manager);

        List<PriceLevel> Registros = dao.getRegistros();
        // Appends each record in the order the DAO returns it; btn_actualizar's reselection by
        // index depends on that order staying the same between loads.
        Registros.stream().forEach(PriceLevel -> {
            datos.add(PriceLevel);
        });
        // The list passed in is the one the table already shows after the first load; refresh
        // redraws the cells.
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes whichever window holds the exit button.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }
  
    @FXML
    public void btn_buscarCentroCostos(ActionEvent event) throws IOException, SQLException {
        // Empties the cost center before the search opens. If the search is closed without a
        // choice, the record is saved with an empty id, which cargaRegistro later reads as
        // NumberFormatException and shows as "0".
        centroCosto = null;
        txt_centrocostos.setText("");
        txt_centrocostosid.setText("");

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // The controller is only available from the loader after load has run, which is why
        // getController follows it.
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = loader.getController();
        // The arguments name a table, its id and name columns, and this controller, which exposes
        // recibeCentroCosto for setting a chosen cost center by id.
        bc.recibir_parametros("centro_costo", "id", "nombre", centrocosto, "");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // APPLICATION_MODAL blocks input to other windows, but show() returns at once, so this
        // method does not wait for a choice to be made.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }
    
    
    @FXML
    private void tipo_orden_click(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_tipo_orden.fxml").openStream());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void centro_costos_click(MouseEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_centrocostos.fxml").openStream());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void centro_costos_unline(MouseEvent event) {
        lbl_centrocostos.setUnderline(false);
    }

    @FXML
    private void centro_costos_line(MouseEvent event) {
        lbl_centrocostos.setUnderline(true);
    }

    @FXML
    private void tipo_orden_unlinea(MouseEvent event) {
        lbl_tipoorden.setUnderline(false);
    }

    @FXML
    private void tipo_orden_linea(MouseEvent event) {
        lbl_tipoorden.setUnderline(true);
    }

    /**
     * Copies the selected row into the form; with no row it does nothing. Every weekday time must
     * be non-null. An empty time string shows an empty picker; any other text must be in ISO form
     * such as "09:30", or LocalTime.parse throws.
     */
    private void cargaRegistro() throws SQLException {

        PriceLevel registro = tabla.getSelectionModel().getSelectedItem();
        if (registro == null) {
            return;
        }
        // The id is kept as text in the form, and btn_actualizar reads it back with
        // Integer.valueOf, so it must stay numeric.
        txt_id.setText(String.valueOf(registro.getId()));
        txt_nombre.setText(registro.getNombre());
        // Cleared here and set again by the cost center lookup at the end, so a failed lookup
        // never leaves the previous record's cost center in place.
        txt_centrocostos.setText("");
        txt_centrocostosid.setText("");
        // The checkbox shows the inverse of the stored disabled flag, and btn_actualizar writes it
        // back inverted with setDisabled.
        chk_activo.setSelected(!registro.getDisabled());
        // Filled even when the key code controls are hidden outside retail mode.
        txt_keycode.setText(registro.getKeyCode());
        chk_tipoorden1.setSelected(registro.getTypeOrder1());
        chk_tipoorden2.setSelected(registro.getTypeOrder2());
        chk_tipoorden3.setSelected(registro.getTypeOrder3());
        chk_tipoorden4.setSelected(registro.getTypeOrder4());
        chk_tipoorden5.setSelected(registro.getTypeOrder5());
        chk_tipoorden6.setSelected(registro.getTypeOrder6());
        chk_tipoorden7.setSelected(registro.getTypeOrder7());
        chk_tipoorden8.setSelected(registro.getTypeOrder8());
        txt_securitylevel.setText(String.valueOf(registro.getNivelseguridad()));
       
        
        // A null end date empties the picker; otherwise FECHAS.toLocalDate converts the stored
        // Date for display.
        if(registro.getEndDate()== null) 
        {pck_fechafin.setValue(null);}
        
          else {pck_fechafin.setValue(FECHAS.toLocalDate(registro.getEndDate()));  }
        
         if(registro.getStartDate()== null) 
        {pck_fecha_inicio.setValue(null);}
        
          else {pck_fecha_inicio.setValue(FECHAS.toLocalDate(registro.getStartDate()));   }
        
        // btn_actualizar writes LocalTime.toString, for example "09:30", which LocalTime.parse
        // reads back. An empty picker is saved as "00:01", so after a save that slot reloads
        // showing 00:01 rather than empty.
        if (registro.getLunesHoraInicio().isEmpty()) {
            time_lunes_desde.setValue(null);
        } else {
            time_lunes_desde.setValue(LocalTime.parse(registro.getLunesHoraInicio()));
        }
        if (registro.getMartesHoraInicio().isEmpty()) {
            time_martes_desde.setValue(null);
        } else {
            time_martes_desde.setValue(LocalTime.parse(registro.getMartesHoraInicio()));
        }
        if (registro.getMiercolesHoraInicio().isEmpty()) {
            time_miercoles_desde.setValue(null);
        } else {
            time_miercoles_desde.setValue(LocalTime.parse(registro.getMiercolesHoraInicio()));
        }
        if (registro.getJuevesHoraInicio().isEmpty()) {
            time_jueves_desde.setValue(null);
        } else {
            time_jueves_desde.setValue(LocalTime.parse(registro.getJuevesHoraInicio()));
        }
        if (registro.getViernesHoraInicio().isEmpty()) {
            time_viernes_desde.setValue(null);
        } else {
            time_viernes_desde.setValue(LocalTime.parse(registro.getViernesHoraInicio()));
        }
        if (registro.getSabadoHoraInicio().isEmpty()) {
            time_sabado_desde.setValue(null);
        } else {
            time_sabado_desde.setValue(LocalTime.parse(registro.getSabadoHoraInicio()));
        }
        if (registro.getDomingoHoraInicio().isEmpty()) {
            time_domingo_desde.setValue(null);
        } else {
            time_domingo_desde.setValue(LocalTime.parse(registro.getDomingoHoraInicio()));
        }
        if (registro.getLunesHoraFin().isEmpty()) {
            time_lunes_hasta.setValue(null);
        } else {
            time_lunes_hasta.setValue(LocalTime.parse(registro.getLunesHoraFin()));
        }
        if (registro.getMartesHoraFin().isEmpty()) {
            time_martes_hasta.setValue(null);
        } else {
            time_martes_hasta.setValue(LocalTime.parse(registro.getMartesHoraFin()));
        }
        if (registro.getMiercolesHoraFin().isEmpty()) {
            time_miercoles_hasta.setValue(null);
        } else {
            time_miercoles_hasta.setValue(LocalTime.parse(registro.getMiercolesHoraFin()));
        }
        if (registro.getJuevesHoraFin().isEmpty()) {
            time_jueves_hasta.setValue(null);
        } else {
            time_jueves_hasta.setValue(LocalTime.parse(registro.getJuevesHoraFin()));
        }
        if (registro.getViernesHoraFin().isEmpty()) {
            time_viernes_hasta.setValue(null);
        } else {
            time_viernes_hasta.setValue(LocalTime.parse(registro.getViernesHoraFin()));
        }
        if (registro.getSabadoHoraFin().isEmpty()) {
            time_sabado_hasta.setValue(null);
        } else {
            time_sabado_hasta.setValue(LocalTime.parse(registro.getSabadoHoraFin()));
        }
        if (registro.getDomingoHoraFin().isEmpty()) {
            time_domingo_hasta.setValue(null);
        } else {
            time_domingo_hasta.setValue(LocalTime.parse(registro.getDomingoHoraFin()));
        }
        // The stored cost center is text. "7" triggers a lookup of id 7, while "0" or any negative
        // number gives an empty name and id "0". Text such as "" or "abc" makes Integer.valueOf
        // throw, and the catch gives the same empty result.
        try {
            if (Integer.valueOf(registro.getCentroCosto()) > 0) {
                EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                EntityManager Manager = Factory.createEntityManager();
                CentroCostoDao dao = new CentroCostoDao(Manager);
                CentroCosto cc = dao.findById(Integer.valueOf(registro.getCentroCosto()));
                txt_centrocostos.setText(cc.getNombre());
                txt_centrocostosid.setText(cc.getId().toString());
                // The factory is closed here only on the lookup path; the other branches never
                // open one.
                Manager.close();
                Factory.close();
            } else {
                txt_centrocostos.setText("");
                txt_centrocostosid.setText("0");
            }
        } catch (NumberFormatException e) {
            System.out.println(e.getMessage());
            txt_centrocostos.setText("");
            txt_centrocostosid.setText("0");
        }

    }

    @FXML
    private void btn_actualizar(ActionEvent event) throws ParseException, SQLException {
        
        // An index of -1 means no row is selected, and registroactual then keeps its previous
        // value for the reselection at the end.
        if(tabla.getSelectionModel().getSelectedIndex() >=0)
        {
                registroactual = tabla.getSelectionModel().getSelectedIndex(); 
        }
        
        
        PriceLevel registro = new PriceLevel();
        // With no record loaded, txt_id is empty, so this throws NumberFormatException before
        // anything is built or saved.
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setNombre(txt_nombre.getText());
        // Any non-numeric security level is replaced with "0" in the field itself, so the screen
        // shows the value that is saved.
        if(!SQL.isNumeric(txt_securitylevel.getText()))
        {
            txt_securitylevel.setText("0");
        }
        registro.setNivelseguridad(Integer.valueOf(txt_securitylevel.getText()));
        Date Final;
        Date Inicio;
        // Dates are rebuilt as "d-M-yyyy 00:00:00" text and parsed in the JVM's default time zone.
        // Day 5, month 3 and year Y give "5-3-Y 00:00:00", and the single-letter M also accepts
        // two-digit months.
        SimpleDateFormat fina = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        SimpleDateFormat inicio = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        if(pck_fechafin.getValue() ==null)
        {
            // An empty picker is saved as the fixed fallback date rather than null, so
            // cargaRegistro later shows that date instead of an empty picker.
            Final= fina.parse("01-01-2000 00:00:00");
        }
        else
        {String fechaFinal = String.valueOf(pck_fechafin.getValue().getDayOfMonth()) + "-" + String.valueOf(pck_fechafin.getValue().getMonthValue()) + "-" + String.valueOf(pck_fechafin.getValue().getYear())+" 00:00:00";
        Final = fina.parse(fechaFinal);
        }
        registro.setEndDate(Final);
        
         if(pck_fecha_inicio.getValue() ==null)
        {
            // Same fallback for an empty start date; both formatters share one pattern, so using
            // fina here parses the same way.
            Inicio= fina.parse("01-01-2000 00:00:00");
        }
        else
        {
            String fechaInicio = String.valueOf(pck_fecha_inicio.getValue().getDayOfMonth()) + "-" + String.valueOf(pck_fecha_inicio.getValue().getMonthValue()) + "-" + String.valueOf(pck_fecha_inicio.getValue().getYear())+" 00:00:00";
             Inicio = inicio.parse(fechaInicio);
        }
        registro.setStartDate(Inicio);
        
        // Stored as the inverse of the checkbox, matching the inversion in cargaRegistro.
        registro.setDisabled(!chk_activo.isSelected());

        // A null picker is stored as "00:01", not as empty text; every weekday slot below follows
        // the same rule.
        if (time_lunes_desde.getValue() == null) {
            registro.setLunesHoraInicio("00:01");
        } else {
            registro.setLunesHoraInicio(time_lunes_desde.getValue().toString());
        }
        if (time_martes_desde.getValue() == null) {
            registro.setMartesHoraInicio("00:01");
        } else {
            registro.setMartesHoraInicio(time_martes_desde.getValue().toString());
        }
        if (time_miercoles_desde.getValue() == null) {
            registro.setMiercolesHoraInicio("00:01");
        } else {
            registro.setMiercolesHoraInicio(time_miercoles_desde.getValue().toString());
        }
        if (time_jueves_desde.getValue() == null) {
            registro.setJuevesHoraInicio("00:01");
        } else {
            registro.setJuevesHoraInicio(time_jueves_desde.getValue().toString());
        }
        if (time_viernes_desde.getValue() == null) {
            registro.setViernesHoraInicio("00:01");
        } else {
            registro.setViernesHoraInicio(time_viernes_desde.getValue().toString());
        }
        if (time_sabado_desde.getValue() == null) {
            registro.setSabadoHoraInicio("00:01");
        } else {
            registro.setSabadoHoraInicio(time_sabado_desde.getValue().toString());
        }
        if (time_domingo_desde.getValue() == null) {
            registro.setDomingoHoraInicio("00:01");
        } else {
            registro.setDomingoHoraInicio(time_domingo_desde.getValue().toString());
        }
        
        if (time_lunes_hasta.getValue() == null) {
            registro.setLunesHoraFin("00:01");
        } else {
            registro.setLunesHoraFin(time_lunes_hasta.getValue().toString());
        }
        if (time_martes_hasta.getValue() == null) {
            registro.setMartesHoraFin("00:01");
        } else {
            registro.setMartesHoraFin(time_martes_hasta.getValue().toString());
        }
        if (time_miercoles_hasta.getValue() == null) {
            registro.setMiercolesHoraFin("00:01");
        } else {
            registro.setMiercolesHoraFin(time_miercoles_hasta.getValue().toString());
        }
        if (time_jueves_hasta.getValue() == null) {
            registro.setJuevesHoraFin("00:01");
        } else {
            registro.setJuevesHoraFin(time_jueves_hasta.getValue().toString());
        }
        if (time_viernes_hasta.getValue() == null) {
            registro.setViernesHoraFin("00:01");
        } else {
            registro.setViernesHoraFin(time_viernes_hasta.getValue().toString());
        }
        if (time_sabado_hasta.getValue() == null) {
            registro.setSabadoHoraFin("00:01");
        } else {
            registro.setSabadoHoraFin(time_sabado_hasta.getValue().toString());
        }
        if (time_domingo_hasta.getValue() == null) {
            registro.setDomingoHoraFin("00:01");
        } else {
            registro.setDomingoHoraFin(time_domingo_hasta.getValue().toString());
        }
        // Saves whatever text the id field holds: a looked-up id, "0", or an empty string if the
        // search was opened and closed without a choice.
        registro.setCentroCosto(txt_centrocostosid.getText());
        // Only checkboxes 1 to 8 are written, which matches the eight flags read in cargaRegistro.
        registro.setTypeOrder1(chk_tipoorden1.isSelected());
        registro.setTypeOrder2(chk_tipoorden2.isSelected());
        registro.setTypeOrder3(chk_tipoorden3.isSelected());
        registro.setTypeOrder4(chk_tipoorden4.isSelected());
        registro.setTypeOrder5(chk_tipoorden5.isSelected());
        registro.setTypeOrder6(chk_tipoorden6.isSelected());
        registro.setTypeOrder7(chk_tipoorden7.isSelected());
        registro.setTypeOrder8(chk_tipoorden8.isSelected());
        registro.setKeyCode(txt_keycode.getText());
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PriceLevelDao dao = new PriceLevelDao(Manager);
        // The reload runs only if Update succeeds. On SQLException a notification is shown and the
        // table keeps its previous rows.
        try {
            dao.Update(registro);
            getRegistros();
        } catch (SQLException x) {
            notificacion.aceptar("Ourrio un problema al actualizar el documento", "/imagenes/error.png");
        }
        Manager.close();
        Factory.close();
        // Reselects by position because getRegistros replaced the items and cleared the form;
        // cargaRegistro then shows the saved values as reread from the database.
        tabla.getSelectionModel().select(registroactual);
        cargaRegistro();
    }

    @FXML
    private void MouActualiza(MouseEvent event) throws SQLException {
        cargaRegistro();
    }

    @FXML
    private void keyActualiza(KeyEvent event) throws SQLException {
        cargaRegistro();
    }

    /**
     * Public entry point for setting the cost center from an id: it looks the entity up, keeps it
     * in centroCosto and shows its name and id.
     */
    public void recibeCentroCosto(Integer id) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        CentroCostoDao dao = new CentroCostoDao(Manager);
        this.centroCosto = dao.findById(id);
        txt_centrocostos.setText(centroCosto.getNombre());
        txt_centrocostosid.setText(String.valueOf(centroCosto.getId()));
        Manager.close();
        Factory.close();
    }

    /**
     * Resets text, flags and times. The date pickers, txt_securitylevel and checkboxes 9 and 10
     * are not touched.
     */
    private void limpiaForm() {
        txt_id.setText("");
        txt_nombre.setText("");
        txt_centrocostos.setText("");
        txt_centrocostosid.setText("");
        chk_activo.setSelected(false);
        txt_keycode.setText("");
        chk_tipoorden1.setSelected(false);
        chk_tipoorden2.setSelected(false);
        chk_tipoorden3.setSelected(false);
        chk_tipoorden4.setSelected(false);
        chk_tipoorden5.setSelected(false);
        chk_tipoorden6.setSelected(false);
        chk_tipoorden7.setSelected(false);
        chk_tipoorden8.setSelected(false);
        time_lunes_desde.setValue(null);
        time_martes_desde.setValue(null);
        time_miercoles_desde.setValue(null);
        time_jueves_desde.setValue(null);
        time_viernes_desde.setValue(null);
        time_sabado_desde.setValue(null);
        time_domingo_desde.setValue(null);

        time_lunes_hasta.setValue(null);
        time_martes_hasta.setValue(null);
        time_miercoles_hasta.setValue(null);
        time_jueves_hasta.setValue(null);
        time_viernes_hasta.setValue(null);
        time_sabado_hasta.setValue(null);
        time_domingo_hasta.setValue(null);

    }
    
    /**
     * Selects by 1-based table position, not by record id: xid 3 selects the third row whatever
     * its id is, and the form is then filled from it.
     */
    void cargaRegistro(Integer xid) throws SQLException{
        tabla.getSelectionModel().select(xid-1);
        cargaRegistro();
    }

        @FXML
    private void cmd_buscarkeycode(ActionEvent event) {
        Utilitis utiliti = new Utilitis("Mantenimiento nivel precio...");
        try {
            String keycode = utiliti.GetKeycode();
            if (!keycode.isEmpty()) {
                txt_keycode.setText(keycode);
            }
        } catch (IOException ex) {
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    private void cmd_eliminarkeycode(ActionEvent event) {
        // Clears the key code on screen only; it is saved as empty on the next btn_actualizar.
        txt_keycode.setText("");
    }
    @FXML
    private CheckBox chk_tipoorden9;
    @FXML
    private CheckBox chk_tipoorden10;
    @FXML
    private Label lbl_valor1;
    @FXML
    private TextField txt_keycode;
    @FXML
    private Button cmd_buscarkeycode;
    @FXML
    private Button cmd_eliminarkeycode;
    @FXML
    private Label lbl_nivelseguridad;
    @FXML
    private TextField txt_securitylevel;
    @FXML
    private Button btn_copy;
    @FXML
    private Button btn_pegar;
    
    /**
     * Holds a reference to the row object itself. btn_pegar's setId therefore changes the id on
     * that same object, which is still in datos until getRegistros reloads.
     */
    private PriceLevel copiado=null;
    
    @FXML
    private void btn_copy(ActionEvent event) {
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            copiado = tabla.getSelectionModel().getSelectedItem();
        }
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        // Paste needs both a copied record and a selected target row. It writes every copied field
        // under the target's id and then reloads, which leaves no row selected and the form blank.
        if (copiado != null) {
            if (tabla.getSelectionModel().getSelectedItem() != null) {
                copiado.setId(tabla.getSelectionModel().getSelectedItem().getId());
                EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                EntityManager Manager = Factory.createEntityManager();
                PriceLevelDao dao = new PriceLevelDao(Manager);
                // An SQLException from Update is not caught here and propagates out of the
                // handler, so the reload below does not run.
                dao.Update(copiado);
                Manager.close();
                Factory.close();

                try {
                    getRegistros();
                } catch (SQLException ex) {
                    Logger.getLogger(mantenimiento_nivel_precio.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
        }
    }

}
