/*
 * Controller for a searchable table of Plus items that several screens share. initialize binds the
 * columns to a FilteredList over datos and translates with a new Idioma. Each recibe method stores
 * its caller in its own field and then calls cargar; the configuration callers also pass their own
 * Idioma. cargar replaces datos from the POS cursors or from the database. Each key press swaps
 * the filter predicate. Accept or a double click hands the selected item to the first non-null
 * caller field, in a fixed order, with adding to the current order as the last case.
 */
package Controlador;

import DAO.PluDao;

import clases.Idioma;
import clases.ScreenDisignerButton;
import clases.registrosplus;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

/**
 * Item (PLU) search. Each caller opens it through its own recibe… method; the chosen item goes
 * back to that caller (or, from the POS function, onto the current order) and the window closes.
 * On the POS the list comes from the terminal's cursors, elsewhere from the database.
 */
public class pos_search_item implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private TextField txt_buscar;
    @FXML
    private Button btn_teclado;
    @FXML
    private TableView<Plus> tabla;
    @FXML
    private TableColumn<Plus, String> tabla_id;
    @FXML
    private TableColumn<Plus, String> tabla_codigo;
    @FXML
    private TableColumn<Plus, String> tabla_nombre;
    @FXML
    private TableColumn<Plus, String> tabla_precio;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;

    private Idioma idioma;
    private pos pos;
    private pos_retail_changeprice changeprice;
    private pos_nueva_cita nuevacita;
    private int slot;
    private pos_programador_creando_modificador creandomodificador;
    private pos_programador_item_vacio itemvacio;
    private config_items configitems;
    private mantenimiento_screens_asignando_items_secuenciales asignacion;
    private mantenimiento_modificadores modificadores;

    /**
     * Holds every loaded item. The table shows the filtered view below, so changing the predicate
     * only changes which rows are visible, never the loaded data.
     */
    private final ObservableList<Plus> datos = FXCollections.observableArrayList();
    private final FilteredList<Plus> filtrados = new FilteredList<>(datos, p -> true);

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The cells wrap plain values in read-only wrappers; the id is shown as text, and a null
        // Precio1 is shown as a blank cell.
        tabla_id.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(String.valueOf(c.getValue().getId())));
        tabla_codigo.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getCodigoBarra()));
        tabla_nombre.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(c.getValue().getNombreCorto()));
        tabla_precio.setCellValueFactory(c -> new ReadOnlyObjectWrapper<>(
                c.getValue().getPrecio1() == null ? "" : c.getValue().getPrecio1().toString()));
        tabla_precio.setStyle("-fx-alignment: CENTER-RIGHT;");
        tabla.setItems(filtrados);
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        btn_teclado.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
        // The keyboard handler uses pos.utiliti, so the button stays hidden until cargar receives
        // a pos.
        btn_teclado.setVisible(false);
        try {
            traducir(new Idioma());
        } catch (SQLException ex) {
            Logger.getLogger(pos_search_item.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void traducir(Idioma idioma) {
        // Kept for the price prompt in agregar_a_la_orden. A caller that passes its own Idioma
        // replaces the one set in initialize.
        this.idioma = idioma;
        lbl_titulo.setText(idioma.traducir("Buscar") + " " + idioma.traducir("Producto"));
        tabla_id.setText(idioma.traducir("Id"));
        tabla_codigo.setText(idioma.traducir("Codigo"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        tabla_precio.setText(idioma.traducir("Precio"));
        btn_aceptar.setText(idioma.traducir("Ok"));
        btn_cancelar.setText(idioma.traducir("Cancelar"));
    }

    /**
     * Fills the list: the POS's cursors when a POS is at hand, else the plus table.
     */
    private void cargar(pos pos) {
        this.pos = pos;
        // Clearing first means a later call replaces the list instead of adding to it.
        datos.clear();
        List<Plus> lista;
        if (pos != null) {
            btn_teclado.setVisible(true);
            lista = pos.getPosO().getCursores().getListaplus();
        } else {
            // Without a pos, a JPA factory is built from the silverpos connection parameters, used
            // for one query, and closed again here.
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            try {
                lista = new PluDao(Manager).getRegistrosUsados();
            } catch (SQLException ex) {
                Logger.getLogger(pos_search_item.class.getName()).log(Level.SEVERE, null, ex);
                // On a query error the table simply comes up empty.
                lista = FXCollections.observableArrayList();
            }
            Manager.close();
            Factory.close();
        }
        // Items without a short name are dropped; a name such as "  " trims to empty and is
        // skipped.
        lista.stream().filter(p -> p.getNombreCorto() != null && !p.getNombreCorto().trim().isEmpty()).forEach(datos::add);
        txt_buscar.requestFocus();
    }

    public void recibe_datos(pos pos) {
        cargar(pos);
    }

    public void recibe_datos(pos pos, pos_retail_changeprice changeprice) {
        this.changeprice = changeprice;
        cargar(pos);
    }

    public void recibe_datos_pos_nueva_cita(pos_nueva_cita nuevacita, int slot, pos pos) {
        this.nuevacita = nuevacita;
        this.slot = slot;
        cargar(pos);
    }

    public void recibe_datos_pos_programador_creando_modificador(pos_programador_creando_modificador creandomodificador, pos pos) {
        this.creandomodificador = creandomodificador;
        cargar(pos);
    }

    public void recibe_programador_item_vacio(pos_programador_item_vacio itemvacio) {
        this.itemvacio = itemvacio;
        cargar(itemvacio.pos);
    }

    public void recibir_parametros(config_items configitems, Idioma idioma) {
        this.configitems = configitems;
        traducir(idioma);
        // null means load from the database, and the keyboard button stays hidden.
        cargar(null);
    }

    public void recibir_parametros_asignacion(mantenimiento_screens_asignando_items_secuenciales asignacion, Idioma idioma) {
        this.asignacion = asignacion;
        traducir(idioma);
        cargar(null);
    }

    public void recibir_parametros_mantenimientoModificadores(mantenimiento_modificadores modificadores, Idioma idioma) {
        this.modificadores = modificadores;
        traducir(idioma);
        cargar(null);
    }

    @FXML
    private void txt_buscar(KeyEvent event) {
        filtrar();
    }

    private void filtrar() {
        String texto = txt_buscar.getText().trim().toLowerCase();
        // An empty search shows everything. The id must match exactly, while the name, short name,
        // code and barcode match any case-insensitive substring. For example, "12" shows id 12 but
        // not id 120, yet it also shows "Pizza 12in" by name.
        filtrados.setPredicate(p -> texto.isEmpty()
                || String.valueOf(p.getId()).equals(texto)
                || contiene(p.getNombreCorto(), texto) || contiene(p.getNombre(), texto)
                || contiene(p.getCodigo(), texto) || contiene(p.getCodigoBarra(), texto));
        // Selecting the first visible row lets Accept work right after typing; when nothing
        // matches, the selection is left as it is.
        if (!filtrados.isEmpty()) {
            tabla.getSelectionModel().select(0);
        }
    }

    private static boolean contiene(String campo, String texto) {
        // A null field never matches.
        return campo != null && campo.toLowerCase().contains(texto);
    }

    @FXML
    private void btn_teclado(ActionEvent event) throws IOException {
        txt_buscar.setText(pos.utiliti.CapturaTexto_textodefault(txt_buscar.getText()));
        filtrar();
    }

    @FXML
    private void tabla_click(MouseEvent event) throws IOException, SQLException {
        if (event.getClickCount() == 2) {
            // A double click acts exactly like Accept.
            btn_aceptar(null);
        }
    }

    /**
     * Hands the selected item to whoever opened the search.
     */
    @FXML
    private void btn_aceptar(ActionEvent event) throws IOException, SQLException {
        Plus plu = tabla.getSelectionModel().getSelectedItem();
        // Without a selection the window stays open and nothing is sent.
        if (plu == null) {
            return;
        }
        // The window closes before the item is handed over, so any dialog the receiver opens
        // appears after this one is gone.
        cerrar();
        // The order of checks sets the priority. pos comes last because several callers also pass
        // a pos, and their own field must win over adding to the order.
        if (changeprice != null) {
            changeprice.recibe_plu(plu);
        } else if (nuevacita != null) {
            nuevacita.recibe_busqueda_plu(plu, slot);
        } else if (creandomodificador != null) {
            creandomodificador.recibe_busqueda_plu(plu, plu.getId());
        } else if (itemvacio != null) {
            itemvacio.recibe_busqueda_plu(plu, plu.getId());
        } else if (configitems != null) {
            configitems.recibirplu(plu.getId());
        } else if (modificadores != null) {
            modificadores.recibirplu(plu.getId(), plu.getNombreCorto());
        } else if (asignacion != null) {
            // The assignment screen receives a new row with the id and short name, which is
            // appended to its table and selected.
            registrosplus reg = new registrosplus(String.valueOf(plu.getId()), plu.getNombreCorto());
            asignacion.getTabla().getItems().add(reg);
            asignacion.getTabla().getSelectionModel().select(reg);
        } else if (pos != null) {
            agregar_a_la_orden(plu);
        }
    }

    /**
     * Puts the item on the current order, as a screen button would: the catalogue price, or the
     * price the cashier types when the item asks for one.
     */
    private void agregar_a_la_orden(Plus plu) throws IOException, SQLException {
        // Builds the same id-plus-price object that a screen button produces, because that is what
        // addPlu takes.
        ScreenDisignerButton btn_marcado = new ScreenDisignerButton();
        btn_marcado.setId(String.valueOf(plu.getId()));
        if (plu.getSolicitaPrecio()) {
            String precio = pos.utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Precio") + " :" + plu.getNombreCorto());
            // An empty answer cancels the item. The search window is already closed, so nothing is
            // added.
            if (precio.isEmpty()) {
                return;
            }
            btn_marcado.setPrecio(pos.utiliti.ConvertirPrecio(precio));
        } else {
            // Uses the catalogue price Precio1, rounded by redondear_big_decimal.
            btn_marcado.setPrecio(String.valueOf(pos.utiliti.redondear_big_decimal(plu.getPrecio1())));
        }
        try {
            pos.posO.addPlu(btn_marcado);
            pos.refrescar("pos_search_item");
        } catch (ParseException | InterruptedException | CloneNotSupportedException ex) {
            // If the add fails, the error is logged and the order is not refreshed.
            Logger.getLogger(pos_search_item.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        cerrar();
    }

    private void cerrar() {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
