/*
 * Backs the room-picking dialog of the reservation screen. The parent controller calls
 * recibecontrolador with the entry and exit date pickers. That call labels one planning column per
 * night (up to 31), picks a rate and fills the grid of rooms. actualizarhabitaciones rebuilds that
 * grid from all rooms, filtered by building, level, type, room number and the rate's room type,
 * then paints each night's button with the occupancy read for the stay. Clicks on free buttons
 * arrive in procesa_click_en_boton, which adds or reassigns rows of the detail table tabladias;
 * bloquea_columnas_marcadas then marks each night's chosen room with state 50. On accept, every
 * visible night must hold a marked room before the detail rows and the rate go back to the parent.
 */
package Controlador;

import DAO.EdificiosDao;
import DAO.HabitacionesDao;

import clases.BtnPlaning;
import clases.FECHAS;
import clases.HabitacionPlaning;
import clases.HotelDashborad;
import clases.Utilitis;
import clases.tablaDetalleHabitacion;

import dratenix.Edificios;
import dratenix.EdificiosNiveles;
import dratenix.Habitaciones;
import dratenix.HabitacionesTipo;
import dratenix.HotelTarifas;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;

/**
 * Controller for the dialog, wired through FXML. Button states used throughout are 0 (free, or
 * departure day), 1 (reserved), 11 (checked in), 99 (maintenance) and 50 (picked in this dialog).
 * The list fechas keeps index N equal to column diaN and button btnN, and all the per-night code
 * relies on that match.
 */
public class hotel_crear_reservacion_add_habitacion implements Initializable {

    /**
     * Planning grid with one HabitacionPlaning row per room that passes the filters. Its columns
     * are the room number, the type code and one button per night of the stay.
     */
    @FXML
    private TableView<HabitacionPlaning> tabla_planing;
    @FXML
    private TableColumn<HabitacionPlaning, String> tabla_numero;
    @FXML
    private TableColumn<HabitacionPlaning, String> tabla_tipo;
    /**
     * Columns dia1 to dia31 stand for night 1 to night 31 of the stay, that is fechas.get(1) to
     * fechas.get(31). recibecontrolador sets their headers and hides every column it left without
     * a header.
     */
    @FXML
    private TableColumn<HabitacionPlaning, String> dia1;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia2;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia3;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia4;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia5;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia6;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia7;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia8;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia9;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia10;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia11;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia12;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia13;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia14;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia15;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia16;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia17;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia18;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia19;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia20;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia21;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia22;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia23;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia24;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia25;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia26;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia27;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia28;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia29;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia30;
    @FXML
    private TableColumn<HabitacionPlaning, String> dia31;
    @FXML
    private Label lbl_edificio;
    @FXML
    private ComboBox<Edificios> cmb_edificio;
    @FXML
    private Label lbl_nivel;
    @FXML
    private ComboBox<EdificiosNiveles> cmb_nivel;
    @FXML
    private Label lbl_tipo;
    @FXML
    private ComboBox<HabitacionesTipo> cmb_tipo;
    @FXML
    private Button btn_clearall;
    /**
     * Detail table holding one row per night with the room chosen for it. Its items are exactly
     * what btn_aceptar hands to the parent controller.
     */
    @FXML
    private TableView<tablaDetalleHabitacion> tabladias;
    @FXML
    private TableColumn<tablaDetalleHabitacion, String> tabladias_tipo;
    @FXML
    private TableColumn<tablaDetalleHabitacion, String> tabladias_num;
    @FXML
    private TableColumn<tablaDetalleHabitacion, String> tabladias_fecha;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Label lbl_titulo;
    /**
     * Parent controller, set only in recibecontrolador. crear_label_entrada,
     * actualizarhabitaciones and btn_aceptar all dereference it, so recibecontrolador must run
     * before any of them.
     */
    private hotel_crear_reservacion hcr;
    /**
     * First night of the stay. The night loop in recibecontrolador moves this value forward, then
     * resets it, so that actualizarhabitaciones queries occupancy from the real entry date.
     */
    private Date fEntrada;
    /**
     * Exit date. Nights run up to, but not including, this day.
     */
    private Date fSalida;
    /**
     * Shared scratch flag. It is a field because the forEach lambdas below must assign it, and
     * Java lambdas cannot assign local variables. Several methods reuse it, so its value means
     * nothing between calls.
     */
    private boolean booleantemp = false;
    /**
     * Scratch counter. It holds the night number in recibecontrolador and procesa_click_en_boton.
     * Like booleantemp, it is a field so that lambdas can increment it.
     */
    private int temp_contador;
    @FXML
    private TextField txt_numhabitacion;
    @FXML
    private Button btn_buscar_habitacion;
    /**
     * Nights of the stay in order. Index 0 holds a null placeholder, so index N is the date of
     * column diaN. The size is therefore nights + 1, at most 32.
     */
    private ArrayList<Date> fechas;
    private int columna = 0;
    private DatePicker pck_entrada;
    private DatePicker pck_salida;
    /**
     * True until the first accepted click. That click fills every free night with the same room,
     * and later clicks change one night at a time.
     */
    private boolean primerclick = true;
    /**
     * Result slot for valida_ingreso, a field so that its lambda can set it.
     */
    private boolean valida;
    /**
     * Rate currently chosen. While it is null, actualizarhabitaciones loads nothing and the grid
     * keeps its placeholder.
     */
    private HotelTarifas tarifa;
    private Utilitis utiliti;
    @FXML
    private Label lbl_tarifa;
    @FXML
    private Button btn_tarifa;
    
    /**
     * Runs when the FXML is loaded, before recibecontrolador. It prepares the tables and fills the
     * building and type combos. Rooms are not loaded here because the dates and the rate are not
     * known yet.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        utiliti = new Utilitis();
        tarifa = null;
        // fechas starts empty. recibecontrolador adds the index-0 placeholder and then one date
        // per night.
        fechas=new ArrayList();
        
        btn_clearall.setGraphic(new ImageView(new Image(
                getClass().getResourceAsStream("/imagenes/reciente_black_18dp.png"))));
        
        // Each combo shows its entity through a converter. These converters only render text, so
        // the combos are meant for picking from the list, not for typing.
        cmb_edificio.setConverter(new Convertidor());
        cmb_nivel.setConverter(new Convertidor2());
        cmb_tipo.setConverter(new Convertidor3());
        
        // This text stays visible until a rate exists, because actualizarhabitaciones returns
        // without adding rows while tarifa is null.
        tabla_planing.setPlaceholder(new Label("Seleccione tarifa."));
        tabladias.setPlaceholder(new Label(""));;
        // The detail columns read the tipo, numero and fechaString properties of
        // tablaDetalleHabitacion by reflection. Renaming those getters would silently blank the
        // columns.
        tabladias_tipo.setCellValueFactory(new PropertyValueFactory<>("tipo"));
        tabladias_num.setCellValueFactory(new PropertyValueFactory<>("numero"));
        tabladias_fecha.setCellValueFactory(new PropertyValueFactory<>("fechaString"));
        // Number and type code come from the nested room entity, so they use lambdas instead of
        // PropertyValueFactory. Each value is wrapped read-only because the cell is only
        // displayed.
        tabla_numero.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getHabitacion().getNumero()));
        tabla_tipo.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getHabitacion().getHabitacionesTipoId().getCodigo()));
        // Column diaN reads property btnN of HabitacionPlaning. That property is the per-night
        // BtnPlaning whose state is read and set by the rest of this class.
        dia1.setCellValueFactory(new PropertyValueFactory<>("btn1"));
        dia2.setCellValueFactory(new PropertyValueFactory<>("btn2"));
        dia3.setCellValueFactory(new PropertyValueFactory<>("btn3"));
        dia4.setCellValueFactory(new PropertyValueFactory<>("btn4"));
        dia5.setCellValueFactory(new PropertyValueFactory<>("btn5"));
        dia6.setCellValueFactory(new PropertyValueFactory<>("btn6"));
        dia7.setCellValueFactory(new PropertyValueFactory<>("btn7"));
        dia8.setCellValueFactory(new PropertyValueFactory<>("btn8"));
        dia9.setCellValueFactory(new PropertyValueFactory<>("btn9"));
        dia10.setCellValueFactory(new PropertyValueFactory<>("btn10"));
        dia11.setCellValueFactory(new PropertyValueFactory<>("btn11"));
        dia12.setCellValueFactory(new PropertyValueFactory<>("btn12"));
        dia13.setCellValueFactory(new PropertyValueFactory<>("btn13"));
        dia14.setCellValueFactory(new PropertyValueFactory<>("btn14"));
        dia15.setCellValueFactory(new PropertyValueFactory<>("btn15"));
        dia16.setCellValueFactory(new PropertyValueFactory<>("btn16"));
        dia17.setCellValueFactory(new PropertyValueFactory<>("btn17"));
        dia18.setCellValueFactory(new PropertyValueFactory<>("btn18"));
        dia19.setCellValueFactory(new PropertyValueFactory<>("btn19"));
        dia20.setCellValueFactory(new PropertyValueFactory<>("btn20"));
        dia21.setCellValueFactory(new PropertyValueFactory<>("btn21"));
        dia22.setCellValueFactory(new PropertyValueFactory<>("btn22"));
        dia23.setCellValueFactory(new PropertyValueFactory<>("btn23"));
        dia24.setCellValueFactory(new PropertyValueFactory<>("btn24"));
        dia25.setCellValueFactory(new PropertyValueFactory<>("btn25"));
        dia26.setCellValueFactory(new PropertyValueFactory<>("btn26"));
        dia27.setCellValueFactory(new PropertyValueFactory<>("btn27"));
        dia28.setCellValueFactory(new PropertyValueFactory<>("btn28"));
        dia29.setCellValueFactory(new PropertyValueFactory<>("btn29"));
        dia30.setCellValueFactory(new PropertyValueFactory<>("btn30"));
        dia31.setCellValueFactory(new PropertyValueFactory<>("btn31"));

        // A persistence context is opened here only for the combo lookups and closed at the end of
        // the method. The loaded entities stay in the combos after the context is closed.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        //Seleccionar todos los edificios en los datos
        try {
            // A failed building query is swallowed without a log, which leaves the building combo
            // empty.
            EdificiosDao dao = new EdificiosDao(Manager);
            dao.getRegistros().forEach((edif) -> {
                cmb_edificio.getItems().add(edif);
            });
        } catch (SQLException ex) {
        }
        //Seleccionar todos los tipos en los datos
        try {
            // The room types fill the type combo, which also filters the grid in
            // actualizarhabitaciones.
            HabitacionesDao dao = new HabitacionesDao(Manager);
            dao.getRegistrostipos().forEach((tipo) -> {
                cmb_tipo.getItems().add(tipo);
            });
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
        }
        //Cerramos las entidades
        Manager.close();
        Factory.close();

    }

    /**
     * Handler for a building change. It rebuilds the level list from the newly selected building
     * and then refreshes the grid, so a level from another building can never stay selected.
     */
    @FXML
    private void actualizarniveles(ActionEvent event) {
        // The selection is cleared before the items, so the grid refresh below never filters on a
        // level of the previous building.
        cmb_nivel.getSelectionModel().clearSelection();
        cmb_nivel.getItems().clear();
        try {
            // The levels come from the building entity's own collection, not from a new query.
            // With no building selected, getSelectedItem() is null, the NullPointerException is
            // caught, and the level list stays empty.
            cmb_edificio.getSelectionModel().getSelectedItem().getEdificiosNivelesCollection().forEach((n) -> {
                cmb_nivel.getItems().add(n);
            });
        } catch (NullPointerException ne) {
        }
        // Runs in every case, including when no building is selected, so the grid drops the
        // building and level filters.
        try {
            actualizarhabitaciones();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion_add_habitacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Handler for a type change. It only reloads the grid, which rereads the selected type.
     */
    @FXML
    private void actualizartipohabitacion(ActionEvent event) {
        try {
            actualizarhabitaciones();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion_add_habitacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Handler bound to the grid; it reloads the grid with the current filters.
     */
    @FXML
    private void actualizar_habitaciones_tableview(ActionEvent event) {
        try {
            actualizarhabitaciones();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion_add_habitacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Removes every filter and reloads. The rate's room type still restricts the rows, since that
     * filter does not come from these controls.
     */
    @FXML
    private void btn_clearall(ActionEvent event) throws SQLException {
        cmb_edificio.getSelectionModel().clearSelection();
        cmb_nivel.getSelectionModel().clearSelection();
        cmb_tipo.getSelectionModel().clearSelection();
        txt_numhabitacion.setText("");
        // Runs after all the clears so that actualizarhabitaciones sees null selections and an
        // empty number field.
        actualizarhabitaciones();
    }

    /**
     * Closes the dialog without sending anything to the parent.
     */
    @FXML
    private void btn_cancelar(ActionEvent event) {
        cerrar();
    }

    /**
     * Accept handler. Each visible night needs exactly one row whose button for that night is 50.
     * Only bloquea_columnas_marcadas sets 50, and it sets it once per column, on the room chosen
     * in tabladias.
     */
    @FXML
    private void btn_aceptar(ActionEvent event) {

        // Only visible columns are checked, so nights beyond the stay never block the accept. For
        // example, in a 3-night stay, dia1 to dia3 are checked and dia4 onward are skipped.
        if (dia1.isVisible()) {
            booleantemp = false;
            // Scans every row for a state-50 button on night 1. booleantemp is reset to false just
            // above, so a leftover value from an earlier scan cannot pass the check.
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn1().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                // The warning uses the column header, so the user sees the translated month and
                // day of the missing night. The method then returns and the dialog stays open.
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia1.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // The same check repeats for each night in order, so only the first night without a room
        // is reported.
        if (dia2.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn2().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia2.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia3.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn3().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia3.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia4.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn4().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia4.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia5.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn5().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia5.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia6.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn6().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia6.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        // Nights 7 to 31 follow the same pattern. Column N checks getBtnN, and each check stops
        // the accept at its first gap.
        if (dia7.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn7().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia7.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        if (dia8.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn8().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia8.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        if (dia9.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn9().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia9.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        if (dia10.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn10().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia10.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        if (dia11.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn11().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia11.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        if (dia12.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn12().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia12.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        if (dia13.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn13().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia13.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia14.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn14().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia14.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia15.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn15().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia15.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia16.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn16().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia16.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia17.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn17().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia17.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia18.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn18().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia18.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia19.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn19().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia19.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia20.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn20().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia20.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia21.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn21().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia21.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia22.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn22().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia22.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia23.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn23().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia23.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia24.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn24().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia24.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia25.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn25().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia25.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia26.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn26().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia26.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia27.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn27().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia27.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia28.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn28().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia28.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia29.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn29().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia29.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        if (dia30.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn30().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia30.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // This is the last possible night, because recibecontrolador never labels more than 31
        // columns.
        if (dia31.isVisible()) {
            booleantemp = false;
            tabla_planing.getItems().forEach(item -> {
                if (item.getBtn31().getEstado() == 50) {
                    booleantemp = true;
                }
            });
            if (!booleantemp) {
                JOptionPane.showMessageDialog(null, "Seleccione habitacion para dia: " + dia31.getText(), "::.", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // All nights passed. The detail rows, one per night, go to the parent together with the
        // rate.
        hcr.recibir_habitaciones(tabladias.getItems(), tarifa);

        // The dialog closes only after the parent has received the rooms.
        cerrar();

    }

    /**
     * Closes the window that holds this dialog.
     */
    private void cerrar() {
        // The Stage is reached through a control of this scene. Any node of the same scene would
        // give the same window.
        Stage stage = (Stage) btn_clearall.getScene().getWindow();
        stage.close();
    }

    /**
     * Entry point from the parent controller, called after loading. It stores the parent and the
     * pickers, builds fechas and the night headers, hides the unused columns, picks a rate, and
     * loads the grid in that order.
     */
    void recibecontrolador(hotel_crear_reservacion aThis, DatePicker pck_entrada, DatePicker pck_salida) {
        this.pck_entrada = pck_entrada;
        this.pck_salida = pck_salida;
        // The null at index 0 shifts the nights so that fechas.get(N) matches column diaN and
        // button btnN. Code across the class indexes fechas from 1.
        fechas.add(null);
        booleantemp = true;
        // Stored before the night loop because crear_label_entrada asks this parent for the
        // translations.
        hcr = aThis;
        fSalida = FECHAS.toDate(pck_salida);
        fEntrada = FECHAS.toDate(pck_entrada);

        // The night counter starts at 1 to match dia1.
        temp_contador = 1;
        // The body runs at least once. If the exit date is not after the entry date, the first
        // pass adds no night and the loop stops with fechas holding only the placeholder.
        do {
            // Only days strictly before the exit date are nights. For example, entry 30 Jan and
            // exit 2 Feb gives 30 Jan, 31 Jan and 1 Feb as nights 1 to 3, and stops when the day
            // reaches 2 Feb.
            if (fSalida.compareTo(fEntrada) > 0) {
                // Added before the header is written, so the date at index temp_contador is the
                // one labelled in column dia<temp_contador>.
                fechas.add(fEntrada);
                String titulo_columna = "";
                // Chooses the column for this night. temp_contador is always between 1 and 31
                // here, because the loop stops as soon as it passes 31.
                switch (temp_contador) {
                    case 1:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia1.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 2:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia2.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 3:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia3.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 4:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia4.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 5:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia5.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 6:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia6.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 7:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia7.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 8:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia8.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 9:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia9.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 10:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia10.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 11:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia11.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 12:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia12.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 13:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia13.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 14:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia14.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 15:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia15.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 16:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia16.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 17:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia17.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 18:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia18.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 19:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia19.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 20:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia20.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 21:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia21.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 22:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia22.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 23:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia23.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 24:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia24.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 25:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia25.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 26:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia26.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 27:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia27.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 28:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia28.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 29:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia29.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 30:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia30.setText(titulo_columna);
                        temp_contador++;
                        break;
                    case 31:
                        titulo_columna = crear_label_entrada(fEntrada);
                        dia31.setText(titulo_columna);
                        temp_contador++;
                        break;

                    default:
                        break;
                }
                // Calendar handles month and year rollover, so 31 Jan advances to 1 Feb.
                fEntrada = FECHAS_SUMAR_UN_DIA(fEntrada);
                // Caps the stay at 31 columns. Nights after the 31st are neither labelled nor
                // added to fechas.
                if (temp_contador > 31) {
                    booleantemp = false;
                }
            } else {
                // The exit day has been reached, which ends the loop.
                booleantemp = false;
            }
        } while (booleantemp);
        // Restores the entry date that the loop advanced, because actualizarhabitaciones uses
        // fEntrada as the start of the occupancy query.
        fEntrada = FECHAS.toDate(pck_entrada);
        // Columns the loop left without a header are hidden. For the 3-night example, dia4 to
        // dia31 disappear, and btn_aceptar skips them because it tests isVisible().
        if (dia1.getText().isEmpty()) {
            dia1.setVisible(false);
        }
        if (dia2.getText().isEmpty()) {
            dia2.setVisible(false);
        }
        if (dia3.getText().isEmpty()) {
            dia3.setVisible(false);
        }
        if (dia4.getText().isEmpty()) {
            dia4.setVisible(false);
        }
        if (dia5.getText().isEmpty()) {
            dia5.setVisible(false);
        }
        if (dia6.getText().isEmpty()) {
            dia6.setVisible(false);
        }
        if (dia7.getText().isEmpty()) {
            dia7.setVisible(false);
        }
        if (dia8.getText().isEmpty()) {
            dia8.setVisible(false);
        }
        if (dia9.getText().isEmpty()) {
            dia9.setVisible(false);
        }
        if (dia10.getText().isEmpty()) {
            dia10.setVisible(false);
        }
        if (dia11.getText().isEmpty()) {
            dia11.setVisible(false);
        }
        if (dia12.getText().isEmpty()) {
            dia12.setVisible(false);
        }
        if (dia13.getText().isEmpty()) {
            dia13.setVisible(false);
        }
        if (dia14.getText().isEmpty()) {
            dia14.setVisible(false);
        }
        if (dia15.getText().isEmpty()) {
            dia15.setVisible(false);
        }
        if (dia16.getText().isEmpty()) {
            dia16.setVisible(false);
        }
        if (dia17.getText().isEmpty()) {
            dia17.setVisible(false);
        }
        if (dia18.getText().isEmpty()) {
            dia18.setVisible(false);
        }
        if (dia19.getText().isEmpty()) {
            dia19.setVisible(false);
        }
        if (dia20.getText().isEmpty()) {
            dia20.setVisible(false);
        }
        if (dia21.getText().isEmpty()) {
            dia21.setVisible(false);
        }
        if (dia22.getText().isEmpty()) {
            dia22.setVisible(false);
        }
        if (dia23.getText().isEmpty()) {
            dia23.setVisible(false);
        }
        if (dia24.getText().isEmpty()) {
            dia24.setVisible(false);
        }
        if (dia25.getText().isEmpty()) {
            dia25.setVisible(false);
        }
        if (dia26.getText().isEmpty()) {
            dia26.setVisible(false);
        }
        if (dia27.getText().isEmpty()) {
            dia27.setVisible(false);
        }
        if (dia28.getText().isEmpty()) {
            dia28.setVisible(false);
        }
        if (dia29.getText().isEmpty()) {
            dia29.setVisible(false);
        }
        if (dia30.getText().isEmpty()) {
            dia30.setVisible(false);
        }
        if (dia31.getText().isEmpty()) {
            dia31.setVisible(false);
        }
        // The rate must be set before the grid loads, because actualizarhabitaciones returns early
        // when tarifa is null. Failures are only logged, and the dialog stays open without rows.
        try {
            seleccione_tarifa();
        } catch (IOException ex) {
            Logger.getLogger(hotel_crear_reservacion_add_habitacion.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion_add_habitacion.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Loads the grid for the nights and the rate just prepared.
        try {
            actualizarhabitaciones();
        } catch (SQLException ex) {
            Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Builds a column header from the translated short month name, a space, and the day of the
     * month. For example, 5 July gives the translation of "Julio_abreviado" followed by " 5".
     */
    private String crear_label_entrada(Date fEntrada) {
        String label_titulo = "";
        // Date.getMonth() is zero-based, so 0 is January and 11 is December. No other value can
        // occur, so the default branch is never taken.
        int mes = fEntrada.getMonth();
        switch (mes) {
            case 0:
                label_titulo = hcr.getIdioma().traducir("Enero_abreviado");
                break;
            case 1:
                label_titulo = hcr.getIdioma().traducir("Febrero_abreviado");
                break;
            case 2:
                label_titulo = hcr.getIdioma().traducir("Marzo_abreviado");
                break;
            case 3:
                label_titulo = hcr.getIdioma().traducir("Abril_abreviado");
                break;
            case 4:
                label_titulo = hcr.getIdioma().traducir("Mayo_abreviado");
                break;
            case 5:
                label_titulo = hcr.getIdioma().traducir("Junio_abreviado");
                break;
            case 6:
                label_titulo = hcr.getIdioma().traducir("Julio_abreviado");
                break;
            case 7:
                label_titulo = hcr.getIdioma().traducir("Agosto_abreviado");
                break;
            case 8:
                label_titulo = hcr.getIdioma().traducir("Septiembre_abreviado");
                break;
            case 9:
                label_titulo = hcr.getIdioma().traducir("Octubre_abreviado");
                break;
            case 10:
                label_titulo = hcr.getIdioma().traducir("Noviembre_abreviado");
                break;
            case 11:
                label_titulo = hcr.getIdioma().traducir("Diciembre_abreviado");
                break;

            default:
                break;
        }
        // The day number is appended without zero padding, because get_dia uses String.valueOf.
        label_titulo = label_titulo + " ";
        String dia = get_dia(fEntrada);
        label_titulo = label_titulo + dia;

        return label_titulo;
    }

    /**
     * Returns a new Date one calendar day later, keeping the time of day. The argument is not
     * modified.
     */
    private Date FECHAS_SUMAR_UN_DIA(Date dt) {
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        c.add(Calendar.DATE, 1);
        return c.getTime();
    }

    /**
     * Returns a new Date one calendar day earlier, using the same approach as FECHAS_SUMAR_UN_DIA.
     */
    private Date FECHAS_RESTAR_UN_DIA(Date dt) {
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        c.add(Calendar.DATE, -1);
        return c.getTime();
    }

    /**
     * Returns the day of the month as text, from "1" to "31", in the default calendar of the JVM.
     */
    private String get_dia(Date dt) {
        Calendar c = Calendar.getInstance();
        c.setTime(dt);
        return String.valueOf(c.get(Calendar.DATE));
    }

    /**
     * Rebuilds the planning grid. It builds one row per room that passes the filters or is already
     * chosen in tabladias, then paints occupancy from the entries of the stay, then reapplies the
     * 50 marks of the chosen rooms. Each step needs the rows from the step before.
     */
    private void actualizarhabitaciones() throws SQLException {
        if (tarifa != null) {
            // Existing rows are dropped, so every button starts fresh and any earlier state is
            // repainted below.
            tabla_planing.getItems().clear();
            // Occupancy entries for the stay. cambiar_estado_en_habitacion matches each entry to a
            // row by room id and to a column by its date.
            ArrayList<HotelDashborad> Habitaciones_usadas = SQL.Get_habitaciones_en_uso(fEntrada, fSalida);
            // Every room is read, and all filtering happens below.
            ArrayList<Habitaciones> Habitaciones = SQL.Get_habitaciones();
            Habitaciones.forEach((h) -> {
                // A new row, tied to its room and given this controller and the form name, so the
                // row carries a reference back to this dialog.
                HabitacionPlaning registro = new HabitacionPlaning(false);
                registro.setHabitacion(h);
                registro.setFormlousa("hotel_crear_reservacion_add_habitacion");
                registro.setHoteladdhabitacion(this);

                // Starts as passing. Any filter below that does not match clears the flag, and an
                // unset filter is ignored.
                booleantemp = true;
                // The building filter compares the id of the level's building with the selected
                // building's id.
                if (cmb_edificio.getSelectionModel().getSelectedItem() != null) {
                    if (registro.getHabitacion().getHabitacionesNivelId().getEdificioId().getId().intValue() != cmb_edificio.getSelectionModel().getSelectedItem().getId()) {
                        booleantemp = false;
                    }
                }
                // The level filter compares the room's level id with the selected level.
                if (cmb_nivel.getSelectionModel().getSelectedItem() != null) {
                    if (registro.getHabitacion().getHabitacionesNivelId().getId().intValue() != cmb_nivel.getSelectionModel().getSelectedItem().getId()) {
                        booleantemp = false;
                    }
                }
                // The type filter compares the room's type id with the selected type.
                if (cmb_tipo.getSelectionModel().getSelectedItem() != null) {
                    if (registro.getHabitacion().getHabitacionesTipoId().getId().intValue() != cmb_tipo.getSelectionModel().getSelectedItem().getId()) {
                        booleantemp = false;
                    }
                }

                // The room number must match the typed text after trimming both sides and ignoring
                // case. For example, " 101a " matches room "101A". An empty field turns the filter
                // off.
                if (!txt_numhabitacion.getText().isEmpty()) {
                    if (!txt_numhabitacion.getText().trim().equalsIgnoreCase(registro.getHabitacion().getNumero().trim())) {
                        booleantemp = false;
                    }
                }

                // The room type must also match the rate's room type. This filter always applies,
                // because tarifa is non-null here.
                if (tarifa.getIdTipohabitacion().getId().intValue() != registro.getHabitacion().getHabitacionesTipoId().getId()) {
                    booleantemp = false;
                }

                // Rooms that the parent controller already reports are left out of the grid
                // entirely.
                boolean esta = hcr.esta_habitacion(registro.getHabitacion().getId());

                // Rooms already reported by the parent go to the console branch below.
                if (!esta) {
                    if (booleantemp) {
                        tabla_planing.getItems().add(registro);
                        tabla_planing.refresh();
                    } else {
                        // A room that fails the filters is still listed when tabladias already
                        // holds it. This keeps every chosen room visible, and lets
                        // bloquea_columnas_marcadas find its row.
                        tabladias.getItems().forEach(reg -> {
                            if (reg.getIdhabitacion() == registro.getHabitacion().getId()) {
                                booleantemp = true;
                            }
                        });
                        if (booleantemp) {
                            tabla_planing.getItems().add(registro);
                        }
                    }
                } else {
                    // Console trace only; the room gets no row.
                    System.out.println(" habitacion " + registro.getHabitacion().getId() + " Esta... por eso no la agregamos....");
                }

            });
            // Paints the occupancy after all rows exist. Entries for rooms without a row are
            // dropped inside cambiar_estado_en_habitacion.
            Habitaciones_usadas.forEach((hab) -> {
                try {
                    cambiar_estado_en_habitacion(hab);
                } catch (SQLException ex) {
                    Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(Hotel_principal.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            // The 50 marks are reapplied after the occupancy states, so the chosen rooms show as
            // picked again after every reload.
            bloquea_columnas_marcadas();
            tabla_planing.refresh();
        } else {
            // Without a rate nothing is loaded, and the grid keeps its placeholder.
            System.out.println("No cargamos habitacion porque tarifa es Null...");
        }
    }

    /**
     * Paints one occupancy entry onto the grid. It finds the row of the entry's room, finds the
     * night whose date equals the entry's date, and sets that night's button from the reservation
     * status, check-in and departure flags.
     */
    private void cambiar_estado_en_habitacion(HotelDashborad hab) throws SQLException, ParseException {

        // The result is null when the room has no row, for example when it was filtered out. The
        // catch around the switch then skips the entry.
        HabitacionPlaning hp = buscar_habitacionplaning(hab.getIdhabitacion());
        // This local variable shadows the field of the same name. Zero means no night of the stay
        // matches.
        int columna = 0;

        int evaluando = 1;

        // The size guard skips nights beyond the stay. With fechas of size 4 (3 nights), columns 4
        // to 31 are never compared.
        if (fechas.size() > evaluando) {
            // Date.compareTo compares to the millisecond, so the entry's date must carry exactly
            // the same time as the stored night. Otherwise the entry paints nothing.
            if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                columna = 1;
            }
        }

        // Later nights are tested only while no match is found, so the first matching night wins.
        // For example, with nights 30 Jan, 31 Jan and 1 Feb, an entry dated 31 Jan stops at column
        // 2.
        if (columna == 0) {
            evaluando = 2;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 2;
                }
            }
        }
        if (columna == 0) {
            evaluando = 3;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 3;
                }
            }
        }
        if (columna == 0) {
            evaluando = 4;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 4;
                }
            }
        }

        if (columna == 0) {
            evaluando = 5;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 5;
                }
            }
        }

        if (columna == 0) {
            evaluando = 6;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 6;
                }
            }
        }

        if (columna == 0) {
            evaluando = 7;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 7;
                }
            }
        }

        if (columna == 0) {
            evaluando = 8;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 8;
                }
            }
        }

        if (columna == 0) {
            evaluando = 9;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 9;
                }
            }
        }

        if (columna == 0) {
            evaluando = 10;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 10;
                }
            }
        }

        if (columna == 0) {
            evaluando = 11;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 11;
                }
            }
        }

        if (columna == 0) {
            evaluando = 12;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 12;
                }
            }
        }
        if (columna == 0) {
            evaluando = 13;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 13;
                }
            }
        }
        if (columna == 0) {
            evaluando = 14;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 14;
                }
            }
        }

        if (columna == 0) {
            evaluando = 15;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 15;
                }
            }
        }

        if (columna == 0) {
            evaluando = 16;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 16;
                }
            }
        }

        if (columna == 0) {
            evaluando = 17;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 17;
                }
            }
        }

        if (columna == 0) {
            evaluando = 18;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 18;
                }
            }
        }

        if (columna == 0) {
            evaluando = 19;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 19;
                }
            }
        }

        if (columna == 0) {
            evaluando = 20;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 20;
                }
            }
        }

        if (columna == 0) {
            evaluando = 21;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 21;
                }
            }
        }

        if (columna == 0) {
            evaluando = 22;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 22;
                }
            }
        }

        if (columna == 0) {
            evaluando = 23;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 23;
                }
            }
        }

        if (columna == 0) {
            evaluando = 24;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 24;
                }
            }
        }

        if (columna == 0) {
            evaluando = 25;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 25;
                }
            }
        }

        if (columna == 0) {
            evaluando = 26;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 26;
                }
            }
        }

        if (columna == 0) {
            evaluando = 27;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 27;
                }
            }
        }

        if (columna == 0) {
            evaluando = 28;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 28;
                }
            }
        }

        if (columna == 0) {
            evaluando = 29;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 29;
                }
            }
        }

        if (columna == 0) {
            evaluando = 30;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 30;
                }
            }
        }

        // Column 31 is the last one tested. An entry whose date is not a night of the stay leaves
        // columna at 0, and the switch below does nothing.
        if (columna == 0) {
            evaluando = 31;
            if (fechas.size() > evaluando) {
                if (hab.getFecha().compareTo(fechas.get(evaluando)) == 0) {
                    columna = 31;
                }
            }
        }
        
        // Passes the button of the matched night. When hp is null, the getBtnN call throws
        // NullPointerException, which is caught and ignored, so entries for rooms without a row
        // have no effect.
        try {
            switch (columna) {
                case 1:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn1(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 2:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn2(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 3:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn3(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 4:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn4(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 5:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn5(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 6:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn6(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 7:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn7(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 8:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn8(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 9:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn9(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 10:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn10(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 11:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn11(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 12:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn12(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 13:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn13(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 14:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn14(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 15:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn15(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 16:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn16(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 17:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn17(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 18:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn18(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 19:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn19(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 20:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn20(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 21:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn21(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 22:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn22(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 23:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn23(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 24:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn24(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 25:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn25(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 26:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn26(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 27:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn27(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 28:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn28(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 29:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn29(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 30:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn30(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                case 31:
                    actualizar_estado_en_Habitacion_Planing(hp.getBtn31(), hab.getEstado_de_reservacion(), hab.isCheck_in(), hab.isDia_salida());
                    break;
                default:
                    break;
            }
        } catch (NullPointerException ne) {
        }
    }

    /**
     * Maps an occupancy entry to a button state, checked in order. "Mantenimiento" gives 99, a
     * departure day gives 0, a checked-in stay gives 11, and anything else gives 1.
     */
    private void actualizar_estado_en_Habitacion_Planing(BtnPlaning btn, String estado_de_reservacion, boolean checkin, boolean diasalida) {
        // Maintenance is checked first, so it wins even on a departure day. The comparison ignores
        // case.
        if (estado_de_reservacion.equalsIgnoreCase("Mantenimiento")) {
            btn.setEstado(99);
        } else if (diasalida) {
            // A departure-day entry leaves the button at 0, so procesa_click_en_boton accepts a
            // click on it.
            btn.setEstado(0);
        } else if (checkin) {
            // Checked in but not leaving that day gives 11, which procesa_click_en_boton rejects
            // as occupied.
            btn.setEstado(11);
        } else {
            // Every other entry gives 1, which procesa_click_en_boton rejects as reserved.
            btn.setEstado(1);
        }

    }

    /**
     * Returns the first grid row for the room id, or null when that room has no row. Callers must
     * handle the null.
     */
    private HabitacionPlaning buscar_habitacionplaning(int idhabitacion) {
        Optional<HabitacionPlaning> buscado = tabla_planing.getItems().stream().filter(p -> p.getHabitacion().getId() == idhabitacion).findFirst();
        return (buscado.isPresent() ? buscado.get() : null);
    }

    /**
     * Search handler. It reloads the grid with the number typed in txt_numhabitacion as a filter.
     */
    @FXML
    private void btn_buscar_habitacion(ActionEvent event) {
        try {
            actualizarhabitaciones();
        } catch (SQLException ex) {
            Logger.getLogger(hotel_crear_reservacion_add_habitacion.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Public entry point for a click on one night's button of a room. It rejects occupied states,
     * then adds that room to tabladias: on the first accepted click for every free night, and
     * after that for the clicked night only. It then re-marks the grid.
     */
    public void procesa_click_en_boton(Habitaciones habitacion, BtnPlaning btn) {

        // States 99, 11 and 1 come from actualizar_estado_en_Habitacion_Planing. Only 0 and 50 get
        // past these checks.
        if (btn.getEstado() == 99) {
            JOptionPane.showMessageDialog(null, "Habitacion en matenimiento", "::.", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (btn.getEstado() == 11) {
            JOptionPane.showMessageDialog(null, "Habitacion ocupada por cliente", "::.", JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (btn.getEstado() == 1) {
            JOptionPane.showMessageDialog(null, "Habitacion esta reservada.", "::.", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // The first accepted click ignores which night was clicked and books the room for every
        // night on which its own button is 0.
        if (primerclick) {
            primerclick = false;
            // Counts the nights from 1. The null at index 0 is skipped below without counting, so
            // the counter matches the column of each date.
            temp_contador = 1;
            // Every date of the stay is tried. For example, with 3 nights, if night 2 of the room
            // is reserved, the detail receives nights 1 and 3 for that room. Night 2 stays open
            // for a later click on another room.
            fechas.forEach((f) -> {
                if (f != null) {
                    tablaDetalleHabitacion reg1 = new tablaDetalleHabitacion();

                    reg1.setIdhabitacion(habitacion.getId());
                    reg1.setNumero(habitacion.getNumero());
                    reg1.setDia(f);
                    reg1.setTipo(habitacion.getHabitacionesTipoId().getNombre());
                    reg1.setFechaString(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(f));
                    //verificar que no exista en base de datos
                    boolean ingresar = valida_ingreso(temp_contador, reg1.getIdhabitacion());
                    // valida_ingreso returns true when the room's button for that night is not 0,
                    // and such a night gets no detail row.
                    if (!ingresar) {
                        tabladias.getItems().add(reg1);
                    }
                    // Advances for every date, including skipped ones, so the next date is checked
                    // against the next column.
                    temp_contador++;
                }
            });
            // Marks the chosen room's button for each filled night with 50, so btn_aceptar can
            // find the marks.
            bloquea_columnas_marcadas();
            tabladias.refresh();
        } else {
            // Later clicks touch only the clicked night. If the night already has a detail row,
            // that row moves to this room; otherwise a new row is added.
            tablaDetalleHabitacion reg = new tablaDetalleHabitacion();
            // btn.getColumna() is used directly as the fechas index, so it has to be the 1-based
            // night number of the button.
            if (btn.getColumna() <= fechas.size()) {
                reg.setIdhabitacion(habitacion.getId());
                reg.setNumero(habitacion.getNumero());
                // The detail row's date is taken from fechas. Its exact Date value is what
                // bloquea_columnas_marcadas and the reassignment below compare against.
                reg.setDia(fechas.get(btn.getColumna()));
                reg.setTipo(habitacion.getHabitacionesTipoId().getNombre());
                reg.setFechaString(FECHAS.convierte_a_fecha_segunformato_variables_configuracion(fechas.get(btn.getColumna())));

                // Starts as "no row for this night yet". It is cleared when an existing row for
                // the date is found and reassigned.
                booleantemp = true;
                // Reassigns the existing row in place, keeping its date and fechaString. This
                // keeps at most one detail row per night.
                tabladias.getItems().forEach(registro -> {
                    if (registro.getDia().compareTo(fechas.get(btn.getColumna())) == 0) {
                        booleantemp = false;
                        registro.setIdhabitacion(habitacion.getId());
                        registro.setNumero(habitacion.getNumero());
                        registro.setTipo(habitacion.getHabitacionesTipoId().getNombre());
                    }
                });
                // The new row is added only when no existing row matched, so a second click on the
                // same night never duplicates it.
                if (booleantemp) {
                    tabladias.getItems().add(reg);
                }

                // Moves the 50 mark of this night to the newly chosen room.
                bloquea_columnas_marcadas();
                tabladias.refresh();
            } else {
                // Console trace only. Nothing changes in either table.
                System.out.println("numero de columna es mayor que el size de arraylist fechas...");
                System.out.println("size array fechas : " + fechas.size());
                System.out.println("columna: " + btn.getColumna());
            }
        }

    }

    /**
     * Moves each night's 50 mark onto the room assigned to it in tabladias. For every detail row,
     * it finds the matching night, sets any 50 in that column back to 0, and sets 50 on the
     * assigned room's button. Each column ends with at most one 50.
     */
    private void bloquea_columnas_marcadas() {
        tabladias.getItems().forEach(reg -> {

            // fechas.get(1) is read without a size check, so a non-empty tabladias must come with
            // at least one night. That holds because detail rows are built only from dates in
            // fechas.
            if (reg.getDia().compareTo(fechas.get(1)) == 0) {
                // Clearing comes before marking, inside the same pass over the rows. A room picked
                // on an earlier click therefore loses its mark for this night, and only the room
                // in the detail row keeps it.
                tabla_planing.getItems().forEach(item -> {
                    if (item.getBtn1().getEstado() == 50) {
                        item.getBtn1().setEstado(0);
                    }
                    // The assigned room receives 50 whatever state its button had. A room without
                    // a grid row gets no mark.
                    if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                        item.getBtn1().setEstado(50);
                    }
                });
            }
            // Night 2 onward is guarded by the size of fechas, so shorter stays skip the higher
            // columns. The same pattern runs up to night 31.
            if (fechas.size() > 2) {
                if (reg.getDia().compareTo(fechas.get(2)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn2().getEstado() == 50) {
                            item.getBtn2().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn2().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 3) {
                if (reg.getDia().compareTo(fechas.get(3)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn3().getEstado() == 50) {
                            item.getBtn3().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn3().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 4) {
                if (reg.getDia().compareTo(fechas.get(4)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn4().getEstado() == 50) {
                            item.getBtn4().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn4().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 5) {
                if (reg.getDia().compareTo(fechas.get(5)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn5().getEstado() == 50) {
                            item.getBtn5().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn5().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 6) {
                if (reg.getDia().compareTo(fechas.get(6)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn6().getEstado() == 50) {
                            item.getBtn6().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn6().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 7) {
                if (reg.getDia().compareTo(fechas.get(7)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn7().getEstado() == 50) {
                            item.getBtn7().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn7().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 8) {
                if (reg.getDia().compareTo(fechas.get(8)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn8().getEstado() == 50) {
                            item.getBtn8().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn8().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 9) {
                if (reg.getDia().compareTo(fechas.get(9)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn9().getEstado() == 50) {
                            item.getBtn9().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn9().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 10) {
                if (reg.getDia().compareTo(fechas.get(10)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn10().getEstado() == 50) {
                            item.getBtn10().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn10().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 11) {
                if (reg.getDia().compareTo(fechas.get(11)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn11().getEstado() == 50) {
                            item.getBtn11().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn11().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 12) {
                if (reg.getDia().compareTo(fechas.get(12)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn12().getEstado() == 50) {
                            item.getBtn12().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn12().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 13) {
                if (reg.getDia().compareTo(fechas.get(13)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn13().getEstado() == 50) {
                            item.getBtn13().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn13().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 14) {
                if (reg.getDia().compareTo(fechas.get(14)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn14().getEstado() == 50) {
                            item.getBtn14().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn14().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 15) {
                if (reg.getDia().compareTo(fechas.get(15)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn15().getEstado() == 50) {
                            item.getBtn15().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn15().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 16) {
                if (reg.getDia().compareTo(fechas.get(16)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn16().getEstado() == 50) {
                            item.getBtn16().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn16().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 17) {
                if (reg.getDia().compareTo(fechas.get(17)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn17().getEstado() == 50) {
                            item.getBtn17().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn17().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 18) {
                if (reg.getDia().compareTo(fechas.get(18)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn18().getEstado() == 50) {
                            item.getBtn18().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn18().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 19) {
                if (reg.getDia().compareTo(fechas.get(19)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn19().getEstado() == 50) {
                            item.getBtn19().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn19().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 20) {
                if (reg.getDia().compareTo(fechas.get(20)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn20().getEstado() == 50) {
                            item.getBtn20().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn20().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 21) {
                if (reg.getDia().compareTo(fechas.get(21)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn21().getEstado() == 50) {
                            item.getBtn21().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn21().setEstado(50);
                        }
                    });
                }
            }
            if (fechas.size() > 22) {
                if (reg.getDia().compareTo(fechas.get(22)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn22().getEstado() == 50) {
                            item.getBtn22().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn22().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 23) {
                if (reg.getDia().compareTo(fechas.get(23)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn23().getEstado() == 50) {
                            item.getBtn23().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn23().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 24) {
                if (reg.getDia().compareTo(fechas.get(24)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn24().getEstado() == 50) {
                            item.getBtn24().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn24().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 25) {
                if (reg.getDia().compareTo(fechas.get(25)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn25().getEstado() == 50) {
                            item.getBtn25().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn25().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 26) {
                if (reg.getDia().compareTo(fechas.get(26)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn26().getEstado() == 50) {
                            item.getBtn26().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn26().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 27) {
                if (reg.getDia().compareTo(fechas.get(27)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn27().getEstado() == 50) {
                            item.getBtn27().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn27().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 28) {
                if (reg.getDia().compareTo(fechas.get(28)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn28().getEstado() == 50) {
                            item.getBtn28().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn28().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 29) {
                if (reg.getDia().compareTo(fechas.get(29)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn29().getEstado() == 50) {
                            item.getBtn29().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn29().setEstado(50);
                        }
                    });
                }
            }

            if (fechas.size() > 30) {
                if (reg.getDia().compareTo(fechas.get(30)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn30().getEstado() == 50) {
                            item.getBtn30().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn30().setEstado(50);
                        }
                    });
                }
            }

            // The 31st night is the last column that can exist.
            if (fechas.size() > 31) {
                if (reg.getDia().compareTo(fechas.get(31)) == 0) {
                    tabla_planing.getItems().forEach(item -> {
                        if (item.getBtn31().getEstado() == 50) {
                            item.getBtn31().setEstado(0);
                        }
                        if (item.getHabitacion().getId() == reg.getIdhabitacion()) {
                            item.getBtn31().setEstado(50);
                        }
                    });
                }
            }
        });

        // Only the detail table is refreshed here. Callers that rebuild the grid, such as
        // actualizarhabitaciones, refresh it themselves.
        tabladias.refresh();
    }

    /**
     * Returns true when the given room's button for night col has any state other than 0, meaning
     * the night must not be added. For example, col 2 with btn2 at 1 (reserved) returns true, and
     * col 2 with btn2 at 0 returns false.
     */
    private boolean valida_ingreso(int col, int idhabitacion) {
        // Starts as false, so a room without a grid row, or a col outside 1 to 31, counts as free.
        valida = false;
        tabla_planing.getItems().forEach(reg -> {
            if (reg.getHabitacion().getId() == idhabitacion) {
                // Only the button that matches col is inspected. A 50 also counts as taken here.
                if (col == 1) {
                    if (reg.getBtn1().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 2) {
                    if (reg.getBtn2().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 3) {
                    if (reg.getBtn3().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 4) {
                    if (reg.getBtn4().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 5) {
                    if (reg.getBtn5().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 6) {
                    if (reg.getBtn6().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 7) {
                    if (reg.getBtn7().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 8) {
                    if (reg.getBtn8().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 9) {
                    if (reg.getBtn9().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 10) {
                    if (reg.getBtn10().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 11) {
                    if (reg.getBtn11().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 12) {
                    if (reg.getBtn12().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 13) {
                    if (reg.getBtn13().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 14) {
                    if (reg.getBtn14().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 15) {
                    if (reg.getBtn15().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 16) {
                    if (reg.getBtn16().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 17) {
                    if (reg.getBtn17().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 18) {
                    if (reg.getBtn18().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 19) {
                    if (reg.getBtn19().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 20) {
                    if (reg.getBtn20().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 21) {
                    if (reg.getBtn21().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 22) {
                    if (reg.getBtn22().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 23) {
                    if (reg.getBtn23().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 24) {
                    if (reg.getBtn24().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 25) {
                    if (reg.getBtn25().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 26) {
                    if (reg.getBtn26().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 27) {
                    if (reg.getBtn27().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 28) {
                    if (reg.getBtn28().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 29) {
                    if (reg.getBtn29().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 30) {
                    if (reg.getBtn30().getEstado() != 0) {
                        valida = true;
                    }
                }
                if (col == 31) {
                    if (reg.getBtn31().getEstado() != 0) {
                        valida = true;
                    }
                }
            }
        });
        return valida;
    }

    /**
     * Rate button handler. It looks up the rate for the stay again and reloads the grid, so the
     * room-type filter follows any new rate.
     */
    @FXML
    private void btn_tarifa(ActionEvent event) throws IOException, SQLException {
        seleccione_tarifa(); 
        actualizarhabitaciones();
    }
    /**
     * conversores
     */
    public class Convertidor3 extends StringConverter<HabitacionesTipo> {

        /**
         * Renders a type as its name, " - ", and its code.
         */
        @Override
        public String toString(HabitacionesTipo object) {
            return object.getNombre() + " - " + object.getCodigo();
        }

        /**
         * Text is never converted back, so any path that parses combo text ends in
         * UnsupportedOperationException.
         */
        @Override
        public HabitacionesTipo fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Renders a level by its name only. Parsing text back is not supported.
     */
    public class Convertidor2 extends StringConverter<EdificiosNiveles> {

        @Override
        public String toString(EdificiosNiveles object) {
            return object.getNombre();
        }

        @Override
        public EdificiosNiveles fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Renders a building by its name only. Parsing text back is not supported.
     */
    public class Convertidor extends StringConverter<Edificios> {

        @Override
        public String toString(Edificios object) {
            return object.getNombre();
        }

        @Override
        public Edificios fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Sets tarifa and the button text. When the button has text, it searches for an active rate
     * whose range covers the whole stay. When the button has no text, it uses whatever
     * SQL.get_tarifa returns for an empty id.
     */
    private void seleccione_tarifa() throws IOException, SQLException {
        // Which branch runs depends only on the button's current text, not on whether tarifa is
        // already set.
        if (!btn_tarifa.getText().isEmpty()) {
            /** buscar la tarifa activa que cubre las fechas de entrada y salida */
            String f1 = FECHAS.convierte_a_fecha_mysql(pck_entrada);
            // Both dates are formatted as text for the query below, which compares them with the
            // rate's start and end columns.
            String f2 = FECHAS.convierte_a_fecha_mysql(pck_salida);
            // A rate matches when its start is on or before the entry date and its end is on or
            // after the exit date. buscar returns the id as text, and this code treats an empty
            // result as no match.
            String idtarifa = utiliti.buscar("select id, precio as codigo, nombre from silverpos.hotel_tarifas where activo=1 and '" + f1 + "'>=fecha_inicio and '" + f2 + "'<=fecha_fin;");

            System.out.println("idtarifa: " + idtarifa);

            // When no rate covers the stay, tarifa and the button text keep their earlier values.
            // On the first call from recibecontrolador that leaves tarifa null, and the grid stays
            // empty.
            if (!idtarifa.isEmpty()) {
                
                // Loads the full rate for the id that was found. Its room type then filters the
                // grid in actualizarhabitaciones.
                tarifa=SQL.get_tarifa(idtarifa);
                // The button shows the rate's name, so later calls take the search branch above.
                btn_tarifa.setText(tarifa.getNombre());
                System.out.println("nueva tarifa "+tarifa.getId()+"  "+tarifa.getNombre());
            }
        }else{
            // With an empty button, the rate comes from SQL.get_tarifa(""), and the result may be
            // null.
            tarifa = SQL.get_tarifa("");
            // The null check leaves the button text unchanged when no rate comes back. In that
            // case tarifa is null and actualizarhabitaciones loads no rows.
            if (tarifa!=null) {
                btn_tarifa.setText(tarifa.getNombre());
            }
        }
    }
}
