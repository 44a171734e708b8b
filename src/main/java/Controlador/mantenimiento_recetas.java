/*
 * Maintains recipes in a JavaFX screen with three tables: recipe headers, ingredient lines and
 * linked sub-recipes, plus an optional production section for a produced ingredient, unit and
 * yield. Reads go through JPA DAOs, and each call opens and closes its own EntityManagerFactory.
 * Guards, deletes, pastes and history rows use SQL strings built by hand and run through the SQL
 * and conexion helpers. Selecting a header runs cargaRegistro, which fills the form and collects
 * the sale products and recipes that use the recipe; those lists block delete and paste. Table
 * edits stay in memory until btn_guardar. Header ids are kept contiguous from 1, so the header
 * with id n sits at row n - 1.
 */
package Controlador;

import DAO.BodegasDao;
import DAO.IngredienteDao;
import DAO.RecetaDao;
import DAO.UnidadMedidaDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.Bodegas;
import dratenix.Ingrediente;
import dratenix.RecetaDeta;
import dratenix.RecetaEnca;
import dratenix.RecetaSubrecetas;
import dratenix.UnidadMedida;

import melvania.clases.Recursos;
import melvania.clases.receta;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.conexion;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import reportes.clases.ItemsReceta;

public class mantenimiento_recetas implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_descripcion;
    @FXML
    private TextField txt_descripcion;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private CheckBox chk_requisicion;
    @FXML
    private Button btn_buscaringre;
    @FXML
    private Button btn_buscarreceta;
    @FXML
    private Button btn_agregaringre;
    @FXML
    private TextField txt_ingrediente;
    @FXML
    private Label lbl_um;
    @FXML
    private Label lbl_cantidadingre;
    @FXML
    private TextField txt_cantidadingre;
    @FXML
    private Label lbl_bodega;
    private Label lbl_subreceta;
    @FXML
    private Button btn_eliminaringre;
    @FXML
    private Button btn_agregarreceta;
    @FXML
    private Button btn_eliminarreceta;
    @FXML
    private Label lbl_receta;
    @FXML
    private TextField txt_receta;
    @FXML
    private Label lbl_cantidadreceta;
    @FXML
    private TextField txt_cantidadsubreceta;
    @FXML
    private Label lbl_ingredientes;
    @FXML
    private Label lbl_rendimiento;
    @FXML
    private TextField txt_rendimiento;
    @FXML
    private Button btn_imprimir;
    @FXML
    private TextField txt_requisicion_ingrediente;
    @FXML
    private TextField txt_requisicion_ingrediente_id;
    @FXML
    private Label lbl_requisicion_produccion;
    @FXML
    private Label lbl_requisicion_unidad_medida;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Label lbl_um1;
    @FXML
    private Label lbl_um11;
    @FXML
    private Button btn_exportar;
    @FXML
    private Label lbl_um111;
    @FXML
    private Button btn_recetas_asignadas;

    //Combo Box
    @FXML
    private ComboBox<Bodegas> cmb_bodega;
    @FXML
    private ComboBox<UnidadMedida> cmb_um;
    @FXML
    private ComboBox<UnidadMedida> cmb_requisicion_unidad_medida;

    //Tablas Recetas
    @FXML
    private TableView<RecetaEnca> tabla;
    @FXML
    private TableColumn<RecetaEnca, String> tabla_id;
    @FXML
    private TableColumn<RecetaEnca, String> tabla_nombre;
    @FXML
    private TableView<RecetaDeta> tablareceta;
    @FXML
    private TableColumn<RecetaDeta, String> tablareceta_codigo;
    @FXML
    private TableColumn<RecetaDeta, String> tablareceta_nombre;
    @FXML
    private TableColumn<RecetaDeta, String> tablareceta_um;
    @FXML
    private TableColumn<RecetaDeta, String> tablareceta_cantidad;
    @FXML
    private TableColumn<RecetaDeta, String> tablareceta_bodega;
    @FXML
    private TableView<RecetaSubrecetas> tablasubreceta;
    @FXML
    private TableColumn<RecetaSubrecetas, String> tablasubreceta_cantidad;
    @FXML
    private TableColumn<RecetaSubrecetas, String> tablasubreceta_receta;

    private String sql;
    private boolean primero = false;
    private int contador = 0;

    /**
     * Ingredient picked through the search window and waiting to be added as a detail line; null
     * hides the unit and quantity inputs through validaAgregarItemInventario, and it is reset to
     * null after each add.
     */
    Ingrediente ingrediente;
    /**
     * Recipe picked as a sub-recipe and waiting for a quantity; whether it is null drives
     * validaSubRecetas, and btn_agregarreceta clears it after a successful add.
     */
    RecetaEnca subreceta;
    /**
     * Header last loaded by CargaRegistro(int); that method is the only one that assigns it.
     */
    RecetaEnca recetaenca;
    Notificacion mensaje;
    config_items configitem;
    /**
     * Set to this in initialize and passed to each search window through recibir_parametros,
     * together with a tag naming the kind of pick.
     */
    mantenimiento_recetas recetascontroller;
    Idioma idioma;
    Integer respuesta = 0;

    /**
     * Copy buffer: btn_copiar loads a full recipe into it and bnt_pegar writes it over the
     * selected id. It starts null, so pasting before any copy shows an error message.
     */
    RecetaEnca receta;

    /**
     * Fixed-width text lines for the sale products and the recipes that use the selected recipe.
     * cargaRegistro refills both lists, and reporte_recetas_asignadas prints them. If either list
     * is non-empty, btn_eliminar and bnt_pegar refuse to act.
     */
    ArrayList<String> recetas_asignadas_plus;
    ArrayList<String> recetas_asignadas_subRecetas;

    /**
     * The quantity input and add button show only while a sub-recipe is picked. The sub-recipe
     * table and its delete button show only while the table has rows, so call this after any
     * change to either.
     */
    private void validaSubRecetas() {
        if (subreceta == null) {
            lbl_cantidadreceta.setVisible(false);
            txt_cantidadsubreceta.setVisible(false);
            btn_agregarreceta.setVisible(false);
        } else {
            lbl_cantidadreceta.setVisible(true);
            txt_cantidadsubreceta.setVisible(true);
            btn_agregarreceta.setVisible(true);
        }

        if (tablasubreceta.getItems().size() <= 0) {
            tablasubreceta.setVisible(false);
            btn_eliminarreceta.setVisible(false);
        } else {
            tablasubreceta.setVisible(true);
            btn_eliminarreceta.setVisible(true);
        }
    }

    /**
     * With an ingredient picked, the unit and quantity inputs appear. Without one they are emptied
     * as well as hidden, so a stale unit or quantity never carries over to the next pick.
     */
    private void validaAgregarItemInventario() {
        if (ingrediente != null) {
            lbl_um.setVisible(true);
            cmb_um.setVisible(true);
            lbl_cantidadingre.setVisible(true);
            txt_cantidadingre.setVisible(true);
        } else {
            cmb_um.getSelectionModel().clearSelection();
            txt_cantidadingre.setText("");

            lbl_um.setVisible(false);
            cmb_um.setVisible(false);
            lbl_cantidadingre.setVisible(false);
            txt_cantidadingre.setVisible(false);
        }

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        recetascontroller = this;
        receta = new RecetaEnca();
        mensaje = new Notificacion();
        recetas_asignadas_plus = new ArrayList<>();
        recetas_asignadas_subRecetas = new ArrayList<>();
        // The RecetaEnca created above is discarded here, so receta ends null and bnt_pegar treats
        // the buffer as empty until btn_copiar runs.
        receta = null;

        // The warehouse selector and column stay hidden; btn_agregaringre always assigns warehouse
        // id 1 instead of reading a selection.
        lbl_bodega.setVisible(false);
        cmb_bodega.setVisible(false);
        tablareceta_bodega.setVisible(false);
        // PropertyValueFactory reads a getter by name (id maps to getId). The detail columns below
        // reach through linked entities, so they use lambdas that wrap the nested value in a
        // ReadOnlyObjectWrapper; a line whose ingredient, unit or warehouse is null would throw
        // while rendering.
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
///////////////////////--------------------COLUMNAS TABLA RECETA-------------------/////////////////////////////////////
        tablareceta_codigo.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getIngredienteId().getCodigo()));
        tablareceta_nombre.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getIngredienteId().getNombre()));
        tablareceta_um.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getUnidadMedidaId().getNombre()));
        tablareceta_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        tablareceta_bodega.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getBodegasId().getNombre()));

///////////////////////--------------------Columnas Tabla SubReceta-------------------/////////////////////////////////////
        tablasubreceta_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        tablasubreceta_receta.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getSubReceta().getNombre()));

//////////////////////////////////////////////////////imagenes botones////////////////////////////////////////////////////////////        
        btn_guardar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_imprimir.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/print16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
////////////////////////////////////////////////////////fin imagenes////////////////////////////////////////////////////////////

////////////////////////////////////////////////////// multi select tabla////////////////////////////////////////////////////////////
        tablareceta.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

////////////////////////////////////////////////////// fin multi select tabla////////////////////////////////////////////////////////////
        cmb_um.setConverter(new Convertidor());
        // The converters make the combo boxes display names rather than object text. They are set
        // before llenarComboBox fills the warehouse list.
        cmb_bodega.setConverter(new ConvertidorBodegas());

        cmb_requisicion_unidad_medida.setConverter(new ConvRequisicionUnidadMedidaIngrediente());

        // A SQL failure while loading warehouses is only logged, and the screen opens with an
        // empty warehouse selector.
        try {
            llenarComboBox();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
        }
///////////////////////////////////////idioma////////////////////////////////:

        try {
            // Idioma has to exist before traducir(), which sets every label, button and column
            // title through it.
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_impresores.class.getName()).log(Level.SEVERE, null, ex);
        }
        traducir();

///////////////////////////////// fin idioma////////////////////////
        try {
            // Loads all headers first, because validaRegistrosRecetaEnca below walks this exact
            // list.
            cargaRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
        }
        String fontsize = "-fx-font-size:11px";
        tabla.setStyle(fontsize);
        try {
            // Runs on the freshly loaded list and reloads it only if blank slots were inserted.
            validaRegistrosRecetaEnca();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Selects the first row and loads it only if one exists, because cargaRegistro
        // dereferences the selected item immediately.
        tabla.getSelectionModel().select(0);
        try {
            if (tabla.getSelectionModel().getSelectedItem() != null) {
                cargaRegistro();
            }
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
        }

        // RevisaRecetas iterates tabla's items, so it starts only after the table has been loaded
        // and gap-filled.
        RevisaRecetas hilo = new RevisaRecetas();
        hilo.start();

        // Cleared last so that no ingredient counts as picked when the screen opens.
        ingrediente = null;
    }

    /**
     * Replaces the header table with every RecetaEnca the DAO returns, opening a factory for the
     * call and closing it afterwards. Clearing the items also drops the table selection, which is
     * why the callers save the selected index and restore it afterwards.
     */
    private void cargaRegistros() throws SQLException {
        tabla.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        RecetaDao dao = new RecetaDao(Manager);
        tabla.getItems().addAll(dao.getRegistros());

        Manager.close();
        Factory.close();
        tabla.refresh();
    }

    /**
     * Fills gaps in header ids so that id n sits at row n - 1, which recibirreceta relies on. The
     * counter i is the expected id, starting at 1, and ii points at the next row. A match advances
     * ii; a miss inserts a blank header with id i. Example with ids 1, 2, 5 (size 3): i=1 and i=2
     * match, i=3 meets 5 and inserts 3, and the reload gives 1, 2, 3, 5. The next load inserts 4.
     * The walk expects rows in ascending id order.
     */
    private void validaRegistrosRecetaEnca() throws SQLException {
        boolean valida = false;

        int ii = 0;

        for (int i = 1; i <= tabla.getItems().size(); i++) {

            int m = tabla.getItems().get(ii).getId();
            if (i != m) {

                // An empty name and description mark the slot as free; btn_eliminar blanks a
                // recipe the same way instead of deleting its row.
                SQL.Ejecucion("insert into  silverpos.receta_enca (id,nombre,descripcion) values ('" + i + "','','');");
                valida = true;

            } else {

                ii++;

            }

        }

        // The reload happens only when at least one slot was inserted, so the table then shows the
        // new ids.
        if (valida) {
            cargaRegistros();
        }

    }

    /**
     * Linear search of the given list by id; it returns the first match or null.
     */
    private RecetaEnca searchEncaReceta(ObservableList<RecetaEnca> lista, int id) {
        Optional<RecetaEnca> result = lista.stream().filter(b -> b.getId().intValue() == id).findFirst();
        return result.isPresent() ? result.get() : null;

    }

    /**
     * Fills the form from the selected header row and its in-memory collections. Only the produced
     * ingredient and its unit are read again through DAOs. Precondition: a row is selected. The
     * method ends by querying the sale products and recipes that use this recipe; the result
     * decides whether the assignment button shows and whether delete or paste is allowed.
     */
    private void cargaRegistro() throws SQLException {

        RecetaEnca e = tabla.getSelectionModel().getSelectedItem();

        txt_nombre.setText(e.getNombre());
        txt_id.setText(String.valueOf(e.getId()));
        txt_descripcion.setText(e.getDescripcion());
        txt_rendimiento.setText(e.getRendimiento());

//Cargar en caso la receta sea de prod
        if (e.getRequisicion() == 1) {
            // requisicion == 1 marks a production recipe; only then are the yield, produced
            // ingredient and unit inputs shown.
            chk_requisicion.setSelected(true);

            lbl_rendimiento.setVisible(true);
            txt_rendimiento.setVisible(true);

            lbl_requisicion_produccion.setVisible(true);
            txt_requisicion_ingrediente_id.setVisible(true);
            txt_requisicion_ingrediente.setVisible(true);

            lbl_requisicion_unidad_medida.setVisible(true);
            cmb_requisicion_unidad_medida.setVisible(true);

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();

            // A production recipe can still have no produced ingredient (stored as 0); then the
            // fields are emptied and the unit list is cleared. Otherwise the ingredient's units
            // are loaded before the stored unit is selected, so the list holds that ingredient's
            // units.
            if (e.getRequisicionIngrediente() > 0) {

                IngredienteDao daoI = new IngredienteDao(Manager);

                txt_requisicion_ingrediente_id.setText(String.valueOf(e.getRequisicionIngrediente()));
                txt_requisicion_ingrediente.setText(daoI.findById(e.getRequisicionIngrediente()).getNombre());

                cargaRequisicionUnidadMedidaIngrediente(String.valueOf(e.getRequisicionIngrediente()));

                UnidadMedidaDao daoU = new UnidadMedidaDao(Manager);

                cmb_requisicion_unidad_medida.getSelectionModel().select(daoU.findById(e.getRequisicionUnidadMedida()));

            } else {

                txt_requisicion_ingrediente_id.setText("");
                txt_requisicion_ingrediente.setText("");
                cmb_requisicion_unidad_medida.getItems().clear();

            }

            Manager.close();
            Factory.close();

        } else {
            chk_requisicion.setSelected(false);

            lbl_rendimiento.setVisible(false);
            txt_rendimiento.setVisible(false);

            lbl_requisicion_produccion.setVisible(false);
            txt_requisicion_ingrediente_id.setVisible(false);
            txt_requisicion_ingrediente.setVisible(false);

            lbl_requisicion_unidad_medida.setVisible(false);
            cmb_requisicion_unidad_medida.setVisible(false);

            txt_rendimiento.setText("");
            txt_requisicion_ingrediente_id.setText("");
            txt_requisicion_ingrediente.setText("");

        }

        // The tables receive the entity's collections through addAll. Adding or removing rows
        // afterwards changes only the table lists until btn_guardar sends them to the DAO.
        tablareceta.getItems().clear();
        tablasubreceta.getItems().clear();

        tablareceta.getItems().addAll(e.getRecetaDetaCollection());
        tablasubreceta.getItems().addAll(e.getRecetaSubrecetasCollection());

        tablareceta.refresh();
        tablasubreceta.refresh();

        // Called after the tables are filled, because validaSubRecetas checks the sub-recipe row
        // count.
        validaSubRecetas();
        validaAgregarItemInventario();

//Validar si puede o no eliminar la receta (asignacion de la receta a productos de venta o a otras recetas como sub receta)
        conexion con = new conexion();

        // Cleared before the queries so both lists describe only the currently selected recipe.
        recetas_asignadas_plus.clear();
        recetas_asignadas_subRecetas.clear();

        // Sale products whose recipe_id is this recipe. Each becomes one line of id, code, name
        // and first price, padded with Recursos.padlRight to widths 10, 25, 65 and 20, the same
        // widths as the report header.
        String str_p = "Select * From silverpos.plus Where recipe_id = '" + e.getId().intValue() + "';";
        SQL sql_p = new SQL(con.getConnection(), str_p);
        ResultSet rs_p = sql_p.GetResultado();
        while (rs_p.next()) {

            String m = "";
            m = m + Recursos.padlRight(String.valueOf(rs_p.getInt("id")), 10, " ");
            m = m + Recursos.padlRight(rs_p.getString("codigo"), 25, " ");
            m = m + Recursos.padlRight(rs_p.getString("nombre"), 65, " ");
            m = m + Recursos.padlRight(String.valueOf(rs_p.getDouble("precio1")), 20, " ");

            recetas_asignadas_plus.add(m);

        }

        // Recipes that include this one as a sub-recipe, joined to their header to get the name.
        // Each line holds the link quantity, the id column of the link row and the parent name, at
        // widths 25, 15 and 60.
        String str_s = "Select E.nombre, S.* From silverpos.receta_subrecetas S Inner Join silverpos.receta_enca E On E.id=S.receta_enca Where sub_receta = '" + e.getId().intValue() + "';";
        SQL sql_s = new SQL(con.getConnection(), str_s);
        ResultSet rs_s = sql_s.GetResultado();
        while (rs_s.next()) {

            String m = "";
            m = m + Recursos.padlRight(rs_s.getString("cantidad"), 25, " ");
            m = m + Recursos.padlRight(rs_s.getString("id"), 15, " ");
            m = m + Recursos.padlRight(rs_s.getString("nombre"), 60, " ");

            recetas_asignadas_subRecetas.add(m);

        }

        con.desconectar();

        // The assignment button appears only when at least one product or recipe references this
        // recipe.
        if (recetas_asignadas_plus.size() <= 0 && recetas_asignadas_subRecetas.size() <= 0) {

            btn_recetas_asignadas.setVisible(false);

        } else {

            btn_recetas_asignadas.setVisible(true);

        }

//fin de Validar
    }

    /**
     * Mouse handler on the header table; it reloads the form for whichever row is selected after
     * the click.
     */
    @FXML
    private void MouActualiza(MouseEvent event) throws SQLException {

        cargaRegistro();

    }

    /**
     * Appends every warehouse the DAO returns to the hidden warehouse selector; because it
     * appends, it is run once, from initialize.
     */
    private void llenarComboBox() throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

////BODEGAS
        BodegasDao bodegas = new BodegasDao(Manager);
        cmb_bodega.getItems().addAll(bodegas.getRegistros());

        Manager.close();
        Factory.close();
    }

    /**
     * Sets the same cell value factories that initialize applies to the detail and sub-recipe
     * columns.
     */
    public void iniciacolumnas() {
///////////////////////--------------------COLUMNAS RECETA-------------------/////////////////////////////////////
        tablareceta_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        tablareceta_nombre.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getIngredienteId().getNombre()));
        tablareceta_bodega.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getBodegasId().getNombre()));
        tablareceta_codigo.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getIngredienteId().getCodigo()));
        tablareceta_um.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getUnidadMedidaId().getNombre()));
///////////////////////--------------------Columnas Tabla SubReceta-------------------/////////////////////////////////////
        tablasubreceta_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        tablasubreceta_receta.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getSubReceta().getNombre()));

    }

    /**
     * Loads the header with the highest id into the form through CargaRegistro. The native query
     * result is cast to Integer, and with no rows max(id) is null, so the unboxing throws
     * NullPointerException.
     */
    public void cargarultimoregistro() {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        Query query = Manager.createNativeQuery("select max(id) as id from receta_enca");
        int result = (Integer) query.getSingleResult();
        try {
            CargaRegistro(result);
        } catch (SQLException ex) {
            Logger.getLogger(config_items.class.getName()).log(Level.SEVERE, null, ex);
        }

        Manager.close();
        Factory.close();

    }

    /**
     * Loads one header by id through the DAO and fills the form, unlike cargaRegistro, which uses
     * the selected row's entity. Detail and sub-recipe lines come from getDetalleReceta and
     * getSubReceta. The form is cleared first and the header is stored in recetaenca. The
     * reference lists are not touched, which is why recibirreceta calls cargaRegistro as well.
     */
    public void CargaRegistro(int idregistro) throws SQLException {
        limpiaForm();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        RecetaDao dao = new RecetaDao(Manager);
        recetaenca = dao.findById(idregistro);

        txt_nombre.setText(recetaenca.getNombre());
        txt_id.setText(String.valueOf(recetaenca.getId()));
        txt_descripcion.setText(recetaenca.getDescripcion());
        txt_rendimiento.setText(recetaenca.getRendimiento());

        if (recetaenca.getRequisicion() == 1) {
            chk_requisicion.setSelected(true);

            lbl_rendimiento.setVisible(true);
            txt_rendimiento.setVisible(true);

            lbl_requisicion_produccion.setVisible(true);
            txt_requisicion_ingrediente_id.setVisible(true);
            txt_requisicion_ingrediente.setVisible(true);

            lbl_requisicion_unidad_medida.setVisible(true);
            cmb_requisicion_unidad_medida.setVisible(true);

            if (recetaenca.getRequisicionIngrediente() > 0) {

                IngredienteDao daoI = new IngredienteDao(Manager);

                txt_requisicion_ingrediente_id.setText(String.valueOf(recetaenca.getRequisicionIngrediente()));
                txt_requisicion_ingrediente.setText(daoI.findById(recetaenca.getRequisicionIngrediente()).getNombre());

                cargaRequisicionUnidadMedidaIngrediente(String.valueOf(recetaenca.getRequisicionIngrediente()));

                UnidadMedidaDao daoU = new UnidadMedidaDao(Manager);

                cmb_requisicion_unidad_medida.getSelectionModel().select(daoU.findById(recetaenca.getRequisicionUnidadMedida()));

            } else {

                txt_requisicion_ingrediente_id.setText("");
                txt_requisicion_ingrediente.setText("");
                cmb_requisicion_unidad_medida.getItems().clear();

            }

        } else {
            chk_requisicion.setSelected(false);

            lbl_rendimiento.setVisible(false);
            txt_rendimiento.setVisible(false);

            lbl_requisicion_produccion.setVisible(false);
            txt_requisicion_ingrediente_id.setVisible(false);
            txt_requisicion_ingrediente.setVisible(false);

            lbl_requisicion_unidad_medida.setVisible(false);
            cmb_requisicion_unidad_medida.setVisible(false);

        }

        tablareceta.getItems().clear();
        tablasubreceta.getItems().clear();

        dao.getDetalleReceta(recetaenca).forEach(deta -> {
            tablareceta.getItems().add(deta);
        });

        dao.getSubReceta(recetaenca).forEach(deta -> {
            tablasubreceta.getItems().add(deta);
        });

        // Refills the produced ingredient fields for any recipe that stores an ingredient id,
        // whether or not it is flagged for production; when the flag is off, the fields were
        // hidden above and stay hidden.
        if (recetaenca.getRequisicionIngrediente() > 0) {

            IngredienteDao daoI = new IngredienteDao(Manager);

            txt_requisicion_ingrediente_id.setText(String.valueOf(recetaenca.getRequisicionIngrediente()));
            txt_requisicion_ingrediente.setText(daoI.findById(recetaenca.getRequisicionIngrediente()).getNombre());

        } else {

            txt_requisicion_ingrediente_id.setText("");
            txt_requisicion_ingrediente.setText("");

        }

        tablasubreceta.refresh();

        Manager.close();
        Factory.close();

    }

    /**
     * Opens the shared code/name search window over the ingredient table with tag 'ingrediente'.
     * stage2.show() returns immediately, so validaAgregarItemInventario runs while the pick is
     * still pending. With ingrediente just cleared, it hides the unit and quantity inputs until
     * recibiringrediente fills them.
     */
    @FXML
    private void btn_buscaringre(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();

        AnchorPane root = loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        ingrediente = null;

        txt_codigo.setText("");
        txt_ingrediente.setText("");

        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "ingrediente";
        bc.recibir_parametros(tablam, "id", "nombre", recetascontroller, "ingrediente");

        Scene scene = new Scene(root);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);

        stage2.show();

        validaAgregarItemInventario();

    }

    /**
     * Loads the picked ingredient by id and shows its code and name. It then fills the unit
     * selector with that ingredient's units from the DAO, preselects the first unit and reveals
     * the quantity inputs.
     */
    public void recibiringrediente(int id) throws SQLException {
        cmb_um.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        IngredienteDao dao = new IngredienteDao(Manager);
        ingrediente = dao.findById(id);
        txt_codigo.setText(ingrediente.getCodigo());
        txt_ingrediente.setText(ingrediente.getNombre());

        dao.getUnidadesMedida(ingrediente).forEach(um -> {
            cmb_um.getItems().add(um);
        });

        cmb_um.getSelectionModel().select(0);

        Manager.close();
        Factory.close();

        validaAgregarItemInventario();
    }

    /**
     * Checks ingredient, unit and quantity in that order and stops at the first missing one with a
     * translated prompt. The new line belongs to the selected header and always uses warehouse id
     * 1. The quantity is parsed as a BigDecimal, so '1.5' works and '1,5' throws
     * NumberFormatException. The line is added to the table only; nothing reaches the database
     * until btn_guardar.
     */
    @FXML
    private void btn_agregaringre(ActionEvent event) {

        if (txt_ingrediente.getText().isEmpty()) {
            mensaje.aceptar(idioma.traducir("Ingrediente") + "?", "/imagenes/search.png");
        } else {
            if (cmb_um.getSelectionModel().isEmpty()) {
                mensaje.aceptar(idioma.traducir("Unidad_medida") + "?", "/imagenes/search.png");
            } else {
                if (txt_cantidadingre.getText().isEmpty()) {
                    mensaje.aceptar(idioma.traducir("Cantidad") + "?", "/imagenes/search.png");
                } else {

                    RecetaDeta registro = new RecetaDeta();
                    registro.setEncaRecetaId(tabla.getSelectionModel().getSelectedItem());
                    Bodegas bodega = new Bodegas();
                    bodega.setId(1);

                    registro.setBodegasId(bodega);
                    registro.setUnidadMedidaId(cmb_um.getSelectionModel().getSelectedItem());
                    registro.setCantidad(new BigDecimal(txt_cantidadingre.getText()));
                    registro.setIngredienteId(ingrediente);

                    tablareceta.getItems().add(registro);

                    txt_ingrediente.setText("");
                    txt_cantidadingre.setText("");
                    cmb_bodega.getSelectionModel().clearSelection();
                    cmb_um.getSelectionModel().clearSelection();
                    txt_codigo.setText("");
                    // Clearing the pick makes validaAgregarItemInventario hide and empty the
                    // inputs, ready for the next ingredient.
                    ingrediente = null;

                    validaAgregarItemInventario();

                }
            }
        }
    }

    /**
     * Copies the selection before removing rows, because removing rows changes the selection list
     * being iterated; with nothing selected, nothing is removed.
     */
    @FXML
    private void btn_eliminaritem(ActionEvent event) {
        ObservableList<RecetaDeta> todos = tablareceta.getItems();
        ObservableList<RecetaDeta> aborrar = tablareceta.getSelectionModel().getSelectedItems();
        new ArrayList<>(aborrar).forEach(todos::remove);
    }

    /**
     * Clears any pending sub-recipe, then opens the search over receta_enca with tag 'subreceta'.
     * As with the ingredient search, show() does not block, so validaSubRecetas hides the quantity
     * input until recibirsubreceta sets a pick.
     */
    @FXML
    private void btn_buscarreceta(ActionEvent event) throws IOException, SQLException {
        subreceta = null;
        txt_receta.setText("");
        txt_cantidadsubreceta.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();

        AnchorPane root = loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "receta_enca";
        bc.recibir_parametros(tablam, "id", "nombre", recetascontroller, "subreceta");

        Scene scene = new Scene(root);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);

        stage2.show();


        validaSubRecetas();

    }

    /**
     * Loads the picked recipe as the pending sub-recipe, shows its name and moves focus to the
     * quantity input for the next entry.
     */
    public void recibirsubreceta(int id) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        RecetaDao dao = new RecetaDao(Manager);
        subreceta = dao.findById(id);
        txt_receta.setText(subreceta.getNombre());
        txt_cantidadsubreceta.requestFocus();
        Manager.close();
        Factory.close();

        validaSubRecetas();

    }

    /**
     * Requires a quantity and a picked sub-recipe, and refuses a sub-recipe whose id is already in
     * the table. The link joins the selected header, the picked recipe and the quantity parsed as
     * a BigDecimal, and it stays in the table until btn_guardar. Example: with sub-recipe 7
     * already listed, picking 7 again shows the error and returns before the final
     * validaSubRecetas call.
     */
    @FXML
    private void btn_agregarreceta(ActionEvent event) {

        if (txt_cantidadsubreceta.getText().isEmpty()) {
            mensaje.aceptar(idioma.traducir("Cantidad") + "?", "/imagenes/search.png");
            btn_agregarreceta.requestFocus();
        } else {

            if (subreceta == null) {
                mensaje.aceptar(idioma.traducir("Receta") + "?", "/imagenes/search.png");
            } else {

                //No se puede agregar una sub receta ya vinculada.
                for (RecetaSubrecetas r : tablasubreceta.getItems()) {

                    if (r.getSubReceta().getId().equals(subreceta.getId())) {

                        mensaje.aceptar("Esta sub receta ya fue agregada", "/imagenes/error.png");
                        return;

                    }

                }

                RecetaSubrecetas r = new RecetaSubrecetas();
                r.setCantidad(new BigDecimal(txt_cantidadsubreceta.getText()));
                r.setRecetaEnca(tabla.getSelectionModel().getSelectedItem());
                r.setSubReceta(subreceta);

                tablasubreceta.getItems().add(r);
                tablasubreceta.refresh();

                txt_receta.setText("");
                txt_cantidadsubreceta.setText("");
                subreceta = null;

            }

        }

        validaSubRecetas();

    }

    /**
     * Requires a selected sub-recipe link and removes the selected links from the table only; the
     * database changes when btn_guardar saves.
     */
    @FXML
    private void btn_eliminarreceta(ActionEvent event) {

        if (tablasubreceta.getSelectionModel().getSelectedItem() == null) {
            mensaje.aceptar("Debe seleccionar una sub receta", "/imagenes/error.png");
            tablasubreceta.requestFocus();
        } else {

            ObservableList<RecetaSubrecetas> todosSub = tablasubreceta.getItems();
            ObservableList<RecetaSubrecetas> aborrarSub = tablasubreceta.getSelectionModel().getSelectedItems();
            aborrarSub.forEach(todosSub::remove);

            validaSubRecetas();

        }

    }

    /**
     * Fills the compiled recipe report with header values from the form, column titles from the
     * translated labels and one ItemsReceta bean per detail line. It then opens the viewer with
     * exit-on-close turned off. A line with a null ingredient, unit, quantity or warehouse throws
     * while the beans are built. JRException messages go to standard output.
     */
    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException {

        try {
            JasperReport jr = (JasperReport) JRLoader.loadObject(mantenimiento_recetas.class.getResource("/reportes/mantenimiento_recetas.jasper"));

            Map parametros = new HashMap();
            parametros.put("sucursal", SQL.getNombreSucursal());
            parametros.put("titulo", idioma.traducir("Receta") + ":" + txt_nombre.getText());
            parametros.put("rendimiento", txt_rendimiento.getText());
            parametros.put("id", txt_id.getText());
            parametros.put("descripcion", txt_descripcion.getText());

            parametros.put("lbl_id", lbl_id.getText());
            parametros.put("lbl_rendimiento", lbl_rendimiento.getText());
            parametros.put("lbl_descripcion", lbl_descripcion.getText());
            parametros.put("lbl_codigo", lbl_codigo.getText());

            parametros.put("lbl_nombre", tablareceta_nombre.getText());
            parametros.put("lbl_um", lbl_um.getText());
            parametros.put("lbl_cantidad", lbl_cantidadingre.getText());
            parametros.put("lbl_bodega", tablareceta_bodega.getText());

            List listadetalle = new ArrayList();
            tablareceta.getItems().forEach(item -> {
                ItemsReceta registro = new ItemsReceta(
                        item.getIngredienteId().getCodigo(),
                        item.getIngredienteId().getNombre(),
                        item.getUnidadMedidaId().getNombre(),
                        item.getCantidad().doubleValue(),
                        item.getBodegasId().getNombre()
                );
                listadetalle.add(registro);
            });

            JasperPrint jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle));

            new JasperViewer(jp, false);
            JasperViewer.viewReport(jp, false);
        } catch (JRException ex) {
            System.out.println(ex.getMessage());
        }

    }

    private void btn_nuevo(ActionEvent event) {
        limpiaForm();
    }

    /**
     * Validates, stopping at the first gap: a name, at least one detail line and, for a production
     * recipe, ingredient, unit and yield. Both branches then build the same RecetaEnca from the
     * form and tables and pass it to RecetaDao.Update under the id in txt_id, so txt_id must hold
     * a number. Finally the header list is reloaded and the earlier row index is reselected.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {

        if (txt_nombre.getText().isEmpty()) {

            mensaje.aceptar("Debe ingresar un nombre a la receta", "/imagenes/error.png");
            txt_nombre.requestFocus();

        } else if (tablareceta.getItems().isEmpty()) {

            mensaje.aceptar("Debe ingresar algún item a la receta", "/imagenes/error.png");
            tablareceta.requestFocus();

//Validaciones Receta produccion
        } else if (chk_requisicion.isSelected()) {

            if (txt_requisicion_ingrediente_id.getText().isEmpty()) {

                mensaje.aceptar("Ha seleccionado receta de producción debe seleccionar un ingrediente a producir", "/imagenes/error.png");
                txt_requisicion_ingrediente.requestFocus();

            } else if (cmb_requisicion_unidad_medida.getSelectionModel().isEmpty()) {

                mensaje.aceptar("Debe seleccionar una unidad de medida al ingrediente de produccion", "/imagenes/error.png");
                cmb_requisicion_unidad_medida.requestFocus();

            } else if (txt_rendimiento.getText().isEmpty()) {

                mensaje.aceptar("Debe ingresar el rendimiento de la receta de produccion", "/imagenes/error.png");
                txt_rendimiento.requestFocus();

            } else {
// Se llama al guardado   
                SQL.Ejecucion("update silverpos.receta_enca set nombre='" + txt_nombre.getText().trim().replace("\\", "\\\\").replace("'", "''") + " .' where id='" + Integer.valueOf(txt_id.getText()) + "'");

                // Just before this object is built, the header name is written straight to
                // receta_enca: trimmed, with backslashes and single quotes doubled and ' .'
                // appended. The entity below carries the untrimmed name.
                RecetaEnca registro = new RecetaEnca();
                registro.setNombre(txt_nombre.getText());
                registro.setRendimiento(txt_rendimiento.getText());
                // Empty yield, produced ingredient and unit default to '0', 0 and 0, so a recipe
                // saved without production data stores zeros. activa_produccion empties these
                // fields when the box is unchecked.
                registro.setDescripcion(txt_descripcion.getText());

//Valores por defecto en caso no ingreses estos datos
                if (txt_rendimiento.getText().isEmpty()) {

                    registro.setRendimiento("0");

                } else {

                    registro.setRendimiento(txt_rendimiento.getText());

                }

                if (txt_requisicion_ingrediente_id.getText().isEmpty()) {

                    registro.setRequisicionIngrediente(0);

                } else {

                    registro.setRequisicionIngrediente(Integer.valueOf(txt_requisicion_ingrediente_id.getText()));

                }

                if (cmb_requisicion_unidad_medida.getSelectionModel().isEmpty()) {

                    registro.setRequisicionUnidadMedida(0);

                } else {

                    registro.setRequisicionUnidadMedida(cmb_requisicion_unidad_medida.getSelectionModel().getSelectedItem().getId());

                }

                // requisicion is stored as a Short, 1 for production and 0 otherwise;
                // cargaRegistro and CargaRegistro test the same value.
                if (chk_requisicion.isSelected()) {

                    registro.setRequisicion(Short.valueOf("1"));

                } else {

                    registro.setRequisicion(Short.valueOf("0"));

                }

                // Update receives the table lists as they stand, including rows added or removed
                // since the last load.
                registro.setRecetaDetaCollection(tablareceta.getItems());
                registro.setRecetaSubrecetasCollection(tablasubreceta.getItems());

                EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                EntityManager Manager = Factory.createEntityManager();
                RecetaDao dao = new RecetaDao(Manager);

                registro.setId(Integer.valueOf(txt_id.getText()));

                dao.Update(registro);

                // The index is read before the reload because cargaRegistros clears the table and
                // its selection. Since ids stay contiguous, the same index still points at the
                // same recipe.
                int r = tabla.getSelectionModel().getSelectedIndex();

                cargaRegistros();

                tabla.getSelectionModel().select(r);

                Manager.close();
                Factory.close();
            }

//Receta no es de produccion solo se guarda          
        } else {
// Se llama al guardado   
            SQL.Ejecucion("update silverpos.receta_enca set nombre='" + txt_nombre.getText().trim().replace("\\", "\\\\").replace("'", "''") + " .' where id='" + Integer.valueOf(txt_id.getText()) + "'");

            // Same save as the production branch, reached when the box is unchecked. The
            // production fields are normally empty here, so the zero defaults apply.
            RecetaEnca registro = new RecetaEnca();
            registro.setNombre(txt_nombre.getText());
            registro.setRendimiento(txt_rendimiento.getText());
            registro.setDescripcion(txt_descripcion.getText());

//Valores por defecto en caso no ingreses estos datos
            if (txt_rendimiento.getText().isEmpty()) {

                registro.setRendimiento("0");

            } else {

                registro.setRendimiento(txt_rendimiento.getText());

            }

            if (txt_requisicion_ingrediente_id.getText().isEmpty()) {

                registro.setRequisicionIngrediente(0);

            } else {

                registro.setRequisicionIngrediente(Integer.valueOf(txt_requisicion_ingrediente_id.getText()));

            }

            if (cmb_requisicion_unidad_medida.getSelectionModel().isEmpty()) {

                registro.setRequisicionUnidadMedida(0);

            } else {

                registro.setRequisicionUnidadMedida(cmb_requisicion_unidad_medida.getSelectionModel().getSelectedItem().getId());

            }

            if (chk_requisicion.isSelected()) {

                registro.setRequisicion(Short.valueOf("1"));

            } else {

                registro.setRequisicion(Short.valueOf("0"));

            }

            registro.setRecetaDetaCollection(tablareceta.getItems());
            registro.setRecetaSubrecetasCollection(tablasubreceta.getItems());

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            RecetaDao dao = new RecetaDao(Manager);

            registro.setId(Integer.valueOf(txt_id.getText()));

            dao.Update(registro);

            int r = tabla.getSelectionModel().getSelectedIndex();

            cargaRegistros();

            tabla.getSelectionModel().select(r);

            Manager.close();
            Factory.close();
        }

    }

    /**
     * Allowed only when no sale product or recipe references the selected recipe; otherwise the
     * reference report opens with an explanation. After confirmation the header is blanked rather
     * than deleted, keeping its id slot, and its detail and sub-recipe rows are deleted. Each
     * statement runs only if the previous one returned true.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException, IOException {

        if (recetas_asignadas_plus.size() <= 0 && recetas_asignadas_subRecetas.size() <= 0) {

            if (JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

                // The round trip through Integer throws NumberFormatException for a non-numeric id
                // before any SQL is built, and it drops leading zeros.
                String id = String.valueOf(Integer.valueOf(txt_id.getText().trim()));

                String deleteEnca = "UpDate receta_enca Set nombre='', descripcion='', requisicion='0', rendimiento='0' Where id='" + id + "';";
                String deleteDeta = "Delete From receta_deta Where enca_receta_id='" + id + "';";
                String deleteSub = "Delete From receta_subrecetas Where receta_enca='" + id + "';";

                if (SQL.Ejecucion(deleteEnca)) {

                    if (SQL.Ejecucion(deleteDeta)) {

                        if (SQL.Ejecucion(deleteSub)) {

                            limpiaForm();

                            // The id is put back after limpiaForm so the blank slot can be filled
                            // in and saved again.
                            txt_id.setText(id);
                            RecetaEnca registro = new RecetaEnca();
                            ArrayList<RecetaDeta> detalle = new ArrayList<>();

                            // Resets the selected table row in memory to a new RecetaEnca's
                            // values, so it shows as blank without reloading from the database.
                            tabla.getSelectionModel().getSelectedItem().setDescripcion(registro.getDescripcion());
                            tabla.getSelectionModel().getSelectedItem().setDetaSubrecetasCollection(registro.getDetaSubrecetasCollection());
                            tabla.getSelectionModel().getSelectedItem().setNombre(registro.getNombre());
                            tabla.getSelectionModel().getSelectedItem().setRecetaDetaCollection(registro.getRecetaDetaCollection());
                            tabla.getSelectionModel().getSelectedItem().setRendimiento(registro.getRendimiento());
                            tabla.getSelectionModel().getSelectedItem().setRequisicion(registro.getRequisicion());

                            tabla.refresh();
                        }
                    }
                }
            }

        } else {

            reporte_recetas_asignadas("Imposible eliminar está receta ");

        }

    }

    /**
     * Runs the recipe history update before closing the window; if it throws SQLException, the
     * exception propagates and the window stays open.
     */
    @FXML
    private void btn_salir(ActionEvent event) throws SQLException {
        SQL.actualiza_en_hist_recetas();
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Opens the search over receta_enca with tag 'receta'. recibirreceta takes a chosen id and
     * selects row id - 1.
     */
    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();

        AnchorPane root = loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "receta_enca";
        bc.recibir_parametros(tablam, "id", "nombre", recetascontroller, "receta");

        Scene scene = new Scene(root);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);

        stage2.show();

    }

    /**
     * Opens the reference report with an empty leading message.
     */
    @FXML
    private void btn_recetas_asignadas(ActionEvent event) throws SQLException, IOException {

        reporte_recetas_asignadas("");

    }

    /**
     * Writes the reference lists built by cargaRegistro to a timestamped text file and opens it in
     * an external editor process. mensaje goes near the top, so delete and paste can say why they
     * stopped. A section appears only for a non-empty list, and a header row must be selected
     * because its name is printed.
     */
    private void reporte_recetas_asignadas(String mensaje) throws IOException {

        RecetaEnca select_enca = tabla.getSelectionModel().getSelectedItem();

        // Makes the timestamp usable in a file name: colons become spaces, the fraction's dot is
        // dropped and 'T' becomes a space. The first 19 characters keep the form yyyy-MM-dd HH mm
        // ss.
        String dateTime = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME).replaceAll(":", " ").replace(".", "").replace("T", " ").substring(0, 19);
        String ruta = "c:/temporal/mantenimientoRecetas_RecetasAsignadas " + dateTime + ".txt";

        FileWriter writer = new FileWriter(ruta);
        writer.write("Fecha y hora: " + LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME) + System.lineSeparator());
        writer.write("Reporte exportado a la siguiente ruta: " + System.lineSeparator() + ruta + System.lineSeparator());
        writer.write(" " + System.lineSeparator());
        writer.write(mensaje + System.lineSeparator());

        String sangria = "  ";

        if (recetas_asignadas_plus.size() > 0) {

            writer.write(System.lineSeparator() + System.lineSeparator() + System.lineSeparator() + "Receta: '" + select_enca.getNombre() + "' ah sido asignada a los productos de venta: " + System.lineSeparator());

            String message_erro = "";
            message_erro = message_erro + Recursos.padlRight("id", 10, " ");
            message_erro = message_erro + Recursos.padlRight("codigo", 25, " ");
            message_erro = message_erro + Recursos.padlRight("producto", 65, " ");
            message_erro = message_erro + Recursos.padlRight("precio", 20, " ");

            // Divider width 120 equals the product column widths 10 + 25 + 65 + 20.
            writer.write(System.lineSeparator() + sangria + Recursos.padlRight("", 120, "-") + System.lineSeparator());
            writer.write(sangria + message_erro + System.lineSeparator());
            writer.write(sangria + Recursos.padlRight("", 120, "-") + System.lineSeparator());

            for (String m : recetas_asignadas_plus) {

                writer.write(sangria + m + System.lineSeparator());

            }

        }

        if (recetas_asignadas_subRecetas.size() > 0) {

            writer.write(System.lineSeparator() + System.lineSeparator() + System.lineSeparator() + "Receta: '" + select_enca.getNombre() + "' ah sido asignada a las siguientes recetas como sub receta: " + System.lineSeparator());

            String message_error = "";
            message_error = message_error + Recursos.padlRight("Multiplicador (*)", 25, " ");
            message_error = message_error + Recursos.padlRight("id", 15, " ");
            message_error = message_error + Recursos.padlRight("Nombre", 60, " ");

            // Divider width 100 equals the sub-recipe column widths 25 + 15 + 60.
            writer.write(System.lineSeparator() + sangria + Recursos.padlRight("", 100, "-") + System.lineSeparator());
            writer.write(sangria + message_error + System.lineSeparator());
            writer.write(sangria + Recursos.padlRight("", 100, "-") + System.lineSeparator());

            for (String m : recetas_asignadas_subRecetas) {

                writer.write(sangria + m + System.lineSeparator());

            }

        }

        // The writer is closed before the editor starts, so the file is complete when it opens.
        writer.close();

        ProcessBuilder pb = new ProcessBuilder("Notepad.exe", ruta);
        pb.start();

    }

    /**
     * Opens warehouse maintenance and waits for it to close; its close request runs the warehouse
     * history update. The selector is then rebuilt by a direct query of warehouses with a
     * non-blank name, in id order.
     */
    @FXML
    private void mantenimiento_bodegas(MouseEvent event) throws IOException, SQLException {

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/mantenimiento_bodegas.fxml").openStream());
        mantenimiento_bodegas bc = (mantenimiento_bodegas) loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setOnCloseRequest(f -> {
            bc.actualizar_bodegas_hist();
        });
        stage2.showAndWait();

        cmb_bodega.getItems().clear();
        //bodegas

        conexion con = new conexion();

        SQL sqlBodegas = new SQL(con.getConnection(),
                "Select * From bodegas Where Length(Trim(nombre)) > 0 Order By id Asc;");

        ResultSet rsBodegas = sqlBodegas.GetResultado();
        while (rsBodegas.next()) {
            Bodegas bodega = new Bodegas();
            bodega.setId(rsBodegas.getInt("id"));
            bodega.setNombre(rsBodegas.getString("nombre"));
            cmb_bodega.getItems().add(bodega);
        }
        con.desconectar();

    }

    /**
     * Opens ingredient maintenance without waiting. When its window close request fires, the
     * ingredient history is refreshed, and SQL errors are only logged.
     */
    @FXML
    private void mantenimiento_ingre(MouseEvent event) throws IOException {

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/mantenimiento_ingredientes.fxml").openStream());
        Mantenimiento_ingredientes bc = (Mantenimiento_ingredientes) loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setOnCloseRequest(f -> {

            try {
                SQL.actualiza_en_hist_ingredientes(false);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
            }

        });
        stage2.show();

    }

    @FXML
    private void bodega_linea(MouseEvent event) {
        lbl_bodega.setUnderline(true);
    }

    @FXML
    private void ingre_linea(MouseEvent event) {
        lbl_ingredientes.setUnderline(true);
    }

    @FXML
    private void bodega_unlinea(MouseEvent event) {
        lbl_bodega.setUnderline(false);
    }

    @FXML
    private void ingre_unlinea(MouseEvent event) {
        lbl_ingredientes.setUnderline(false);
    }

    /**
     * Checking the box shows the production fields. Unchecking hides them and empties the yield,
     * the ingredient and the unit list, so a later save stores the zero defaults from btn_guardar.
     */
    @FXML
    private void activa_produccion(MouseEvent event) {
        if (chk_requisicion.isSelected()) {

            lbl_requisicion_produccion.setVisible(true);
            txt_requisicion_ingrediente.setVisible(true);
            txt_requisicion_ingrediente_id.setVisible(true);

            lbl_requisicion_unidad_medida.setVisible(true);
            cmb_requisicion_unidad_medida.setVisible(true);

            lbl_rendimiento.setVisible(true);
            txt_rendimiento.setVisible(true);

        } else {

            lbl_rendimiento.setVisible(false);
            txt_rendimiento.setVisible(false);

            lbl_requisicion_produccion.setVisible(false);
            txt_requisicion_ingrediente_id.setVisible(false);
            txt_requisicion_ingrediente.setVisible(false);

            lbl_requisicion_unidad_medida.setVisible(false);
            cmb_requisicion_unidad_medida.setVisible(false);

            txt_rendimiento.setText("");
            txt_requisicion_ingrediente_id.setText("");
            txt_requisicion_ingrediente.setText("");
            cmb_requisicion_unidad_medida.getSelectionModel().clearSelection();
            cmb_requisicion_unidad_medida.getItems().clear();

        }
    }

    /**
     * Clears the produced ingredient, its units and the yield before searching, so a new pick
     * never keeps the old unit; the search window gets tag 'ingrediente_requisicion'.
     */
    @FXML
    private void buscar_ingrediente_requisicion(MouseEvent event) throws IOException, SQLException {

        txt_requisicion_ingrediente.setText("");
        txt_requisicion_ingrediente_id.setText("");

        cmb_requisicion_unidad_medida.getSelectionModel().clearSelection();
        cmb_requisicion_unidad_medida.getItems().clear();

        txt_rendimiento.setText("");

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();

        AnchorPane root = loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "ingrediente";

        bc.recibir_parametros(tablam, "id", "nombre", recetascontroller, "ingrediente_requisicion");

        Scene scene = new Scene(root);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);

        stage2.show();

    }

    /**
     * Accepts only a positive numeric id; 0 or less leaves the fields as the search handler
     * cleared them, and non-numeric text throws NumberFormatException. For an accepted id, the
     * unit list is then loaded for that ingredient.
     */
    void recibeIngredienteRequisicion(String id, String nombre) throws SQLException {

        if (Integer.valueOf(id) > 0) {

            txt_requisicion_ingrediente.setText(nombre);
            txt_requisicion_ingrediente_id.setText(id);

            cargaRequisicionUnidadMedidaIngrediente(id);

        }

    }

    /**
     * Rebuilds the production unit list from the ingredient-to-unit link table, creating
     * UnidadMedida objects that carry only id and name. Nothing is selected here; the user or the
     * load methods pick a unit afterwards.
     */
    private void cargaRequisicionUnidadMedidaIngrediente(String id) throws SQLException {

        cmb_requisicion_unidad_medida.getItems().clear();

        conexion con = new conexion();

        String str = "Select U.id, U.nombre From ingrediente_unidadmedida UI Inner Join unidad_medida U On U.id=UI.unidad_medida_id Where ingrediente_id='" + Integer.valueOf(id.trim()) + "';";
        SQL sql = new SQL(con.getConnection(), str);

        ResultSet rs = sql.GetResultado();
        while (rs.next()) {

            UnidadMedida u = new UnidadMedida();
            u.setId(rs.getInt("id"));
            u.setNombre(rs.getString("nombre"));

            cmb_requisicion_unidad_medida.getItems().add(u);

        }

        con.desconectar();

    }

    private void buscar_unidad_medida_requisicion(MouseEvent event) throws IOException, SQLException {

        if (!txt_requisicion_ingrediente_id.getText().isEmpty()) {

            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
            Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
            String tablam = "unidad_medida";

            bc.recibir_parametros(tablam, "id", "nombre", recetascontroller, "unidad_medida_requisicion");

            Scene scene = new Scene(root);

            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.show();

        }

    }

    void recibeUnidadMedidaRequisicion(String id, String nombre) {
    }

    private void activar_requisicion(MouseEvent event) {
        if (chk_requisicion.isSelected()) {

            lbl_rendimiento.setVisible(true);
            txt_rendimiento.setVisible(true);

            lbl_requisicion_produccion.setVisible(true);
            txt_requisicion_ingrediente_id.setVisible(true);
            txt_requisicion_ingrediente.setVisible(true);

            lbl_requisicion_unidad_medida.setVisible(true);
            cmb_requisicion_unidad_medida.setVisible(true);

        } else {

            lbl_rendimiento.setVisible(false);
            txt_rendimiento.setVisible(false);

            lbl_requisicion_produccion.setVisible(false);
            txt_requisicion_ingrediente_id.setVisible(false);
            txt_requisicion_ingrediente.setVisible(false);

            lbl_requisicion_unidad_medida.setVisible(false);
            cmb_requisicion_unidad_medida.setVisible(false);

            txt_rendimiento.setText("");
            txt_requisicion_ingrediente_id.setText("");
            txt_requisicion_ingrediente.setText("");
            cmb_requisicion_unidad_medida.getSelectionModel().clearSelection();
            cmb_requisicion_unidad_medida.getItems().clear();

        }
    }

    /**
     * Reads a fresh copy of the selected recipe, with its collections, into the receta buffer; the
     * form and tables are left unchanged.
     */
    @FXML
    private void btn_copiar(MouseEvent event) throws SQLException {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        RecetaDao dao = new RecetaDao(Manager);

        receta = dao.findById(tabla.getSelectionModel().getSelectedItem().getId());

        Manager.close();
        Factory.close();

    }

    /**
     * Writes the copied recipe over the selected one, keeping the target's id and asking for a new
     * name; the target must not be referenced by sale products or other recipes. All steps share
     * one connection: update the header fields, delete and reinsert the detail lines, then delete
     * and reinsert the sub-recipe links. A failing statement is printed, and the screen is
     * reloaded afterwards.
     */
    @FXML
    private void bnt_pegar(MouseEvent event) throws SQLException, IOException {

        if (receta != null) {

            if (recetas_asignadas_plus.size() > 0 || recetas_asignadas_subRecetas.size() > 0) {

                reporte_recetas_asignadas("Imposible pegar sobre la receta: '" + tabla.getSelectionModel().getSelectedItem().getNombre() + "' ");

            } else {

                String nombre = JOptionPane.showInputDialog(null, "Escriba nombre para esta copia", "::.", JOptionPane.ERROR_MESSAGE);
                if (nombre != null && !nombre.isEmpty()) {

                    receta.setNombre(nombre);
                    receta.setId(Integer.valueOf(txt_id.getText()));

                    conexion con = new conexion();

                    // Backslashes and single quotes in the text values are doubled before quoting.
                    // String.valueOf turns a null description or yield into the text null.
                    String up = "UpDate silverpos.receta_enca Set nombre='" + receta.getNombre().replace("\\", "\\\\").replace("'", "''")
                            + "', descripcion='" + String.valueOf(receta.getDescripcion()).replace("\\", "\\\\").replace("'", "''") + "', requisicion=" + receta.getRequisicion() + ", rendimiento='" + String.valueOf(receta.getRendimiento()).replace("\\", "\\\\").replace("'", "''") + "', requisicion_ingrediente='" + receta.getRequisicionIngrediente() + "', requisicion_unidad_medida='" + receta.getRequisicionUnidadMedida() + "' Where id='" + receta.getId() + "';";
                    if (SQL.Ejecucion(up, con)) {

                        String str_delete = "Delete From silverpos.receta_deta Where enca_receta_id = '" + receta.getId().intValue() + "';";
                        if (SQL.Ejecucion(str_delete, con)) {

                            // Builds one multi-row INSERT: the first line adds the statement head
                            // and later lines add a leading comma, so two lines give Insert ...
                            // Values (a), (b). With no lines the string stays empty and the insert
                            // is skipped. The warehouse is always '1'.
                            String in_um = "";
                            for (RecetaDeta i : receta.getRecetaDetaCollection()) {

                                if (in_um.trim().isEmpty()) {

                                    in_um = "Insert Into silverpos.receta_deta (enca_receta_id, cantidad, bodegas_id, unidad_medida_id, ingrediente_id) Values ";

                                } else {

                                    in_um = in_um + ", ";

                                }

                                in_um = in_um + "('" + i.getEncaRecetaId().getId() + "', '" + i.getCantidad() + "', '1', '" + i.getUnidadMedidaId().getId() + "', '" + i.getIngredienteId().getId() + "')";

                            }

                            if (!in_um.trim().isEmpty()) {
                                if (!SQL.Ejecucion(in_um, con)) {

                                    System.out.println("Error: ");
                                    System.out.println(in_um);

                                }
                            }

                        } else {

                            System.out.println("Error: ");
                            System.out.println(str_delete);

                        }

                        // The sub-recipe step runs whenever the header update succeeded, even if
                        // the detail step failed.
                        str_delete = "Delete From silverpos.receta_subrecetas Where receta_enca = '" + receta.getId().intValue() + "';";
                        if (SQL.Ejecucion(str_delete, con)) {

                            String in_um = "";
                            for (RecetaSubrecetas i : receta.getRecetaSubrecetasCollection()) {

                                if (in_um.trim().isEmpty()) {

                                    in_um = "Insert Into silverpos.receta_subrecetas (receta_enca, sub_receta, cantidad) Values ";

                                } else {

                                    in_um = in_um + ", ";

                                }

                                in_um = in_um + "('" + i.getRecetaEnca().getId() + "', '" + i.getSubReceta().getId() + "', '" + i.getCantidad() + "') ";

                            }

                            if (!in_um.trim().isEmpty()) {
                                if (!SQL.Ejecucion(in_um, con)) {

                                    System.out.println("Error: ");
                                    System.out.println(in_um);

                                }
                            }

                        } else {

                            System.out.println("Error: ");
                            System.out.println(str_delete);

                        }

                        // The index is kept across the reload; cargaRegistro then refreshes the
                        // form and the reference lists for the pasted recipe.
                        int r = tabla.getSelectionModel().getSelectedIndex();

                        cargaRegistros();

                        tabla.getSelectionModel().select(r);
                        cargaRegistro();

//Grid
                        tabla.refresh();

                    } else {

                        System.out.println("Error: ");
                        System.out.println(up);

                    }

                    con.desconectar();

                } else {

                    mensaje.aceptar("Imposible pegar, no se ingresó un nombre valido", "/imagenes/error.png");

                }

            }

        } else {

            mensaje.aceptar("Debe copiar una receta a pegar", "/imagenes/error.png");

        }

    }

    /**
     * Returns the first entry matching all four ids (recipe, warehouse, ingredient and unit), or
     * null.
     */
    public receta searchRecetaIngredienteBodega(int receta1, int bodegas_id, int ingrediente_id, int unidad_medida_id, ArrayList<receta> lista) {
        Optional<receta> buscando = lista.stream().filter(b -> b.getId() == receta1
                && b.getBodegas_id() == bodegas_id
                && b.getIngrediente_id() == ingrediente_id
                && b.getUnidad_medida_id() == unidad_medida_id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Exports every recipe's ingredient lines, with sub-recipes expanded one level, to an .xls
     * sheet. Ingredient and unit names are loaded up front so each row's produced ingredient and
     * unit ids are resolved in memory. The file is written only if the save dialog is confirmed,
     * then opened with the desktop's default application.
     */
    @FXML
    private void btn_exportar(ActionEvent event) throws IOException, SQLException {

        ArrayList<MantenimientoRecetasExcel> recetas = new ArrayList<>();

        conexion con = new conexion();

//Cargando listado ingredientes
        ArrayList<Ingrediente> ingredientes = new ArrayList<>();
        // Only ingredients with a non-blank name are loaded, so an id whose row was blanked
        // resolves to the not-found text.
        String str_d = "Select id, nombre From silverpos.ingrediente Where Length(Trim(nombre)) > 0;";
        SQL sql_d = new SQL(con.getConnection(), str_d);
        ResultSet rs_d = sql_d.GetResultado();
        while (rs_d.next()) {

            Ingrediente t_d = new Ingrediente();
            t_d.setId(rs_d.getInt("id"));
            t_d.setNombre(rs_d.getString("nombre"));

            ingredientes.add(t_d);

        }
//Fin de cargar Ingredientes

//Cargando listado unidad de medida
        ArrayList<UnidadMedida> unidad_medida = new ArrayList<>();
        String str_u = "Select id, nombre From silverpos.unidad_medida Where Length(Trim(nombre)) > 0;";
        SQL sql_u = new SQL(con.getConnection(), str_u);
        ResultSet rs_u = sql_u.GetResultado();
        while (rs_u.next()) {

            UnidadMedida t_d = new UnidadMedida();
            t_d.setId(rs_u.getInt("id"));
            t_d.setNombre(rs_u.getString("nombre"));

            unidad_medida.add(t_d);

        }
//Fin cargar unidad de medida

//Cargando recetas
        String recetaSql = "Select T.* From ("
                + "    Select E.id, 0 id_sub, 1.00 multiplicador, E.nombre, E.descripcion, E.requisicion, E.rendimiento, E.requisicion_ingrediente, E.requisicion_unidad_medida,"
                + "    D.cantidad, I.codigo, I.nombre ingrediente, U.nombre unidad_medida"
                + "    From silverpos.receta_deta D Inner Join silverpos.receta_enca E On E.id = D.enca_receta_id"
                + "    Inner Join silverpos.ingrediente I On I.id = D.ingrediente_id Inner Join silverpos.unidad_medida U On U.id = D.unidad_medida_id "
                + "    Union "
                + "    Select sub.receta_enca id, sub.id id_sub, sub.cantidad multiplicador, Concat('SubReceta-', E.nombre), E.descripcion, E.requisicion, E.rendimiento, E.requisicion_ingrediente, E.requisicion_unidad_medida,"
                + "    D.cantidad, I.codigo, I.nombre ingediente, U.nombre unidad_medida"
                + "    From silverpos.receta_subrecetas sub"
                + "    Inner Join silverpos.receta_enca E On E.id = sub.sub_receta"
                + "    Inner Join silverpos.receta_deta D On D.enca_receta_id = E.id"
                + "    Inner Join silverpos.ingrediente I On I.id = D.ingrediente_id Inner Join silverpos.unidad_medida U On U.id = D.unidad_medida_id"
                + " ) As T"
                + " Order By T.id, T.id_sub Asc;";

        // The first half of the union gives each recipe's own lines with id_sub 0 and multiplier
        // 1. The second half gives, for each sub-recipe link, the sub-recipe's lines under the
        // parent id, with the name prefixed 'SubReceta-' and the link quantity as multiplier.
        // UNION takes column names from the first half, so 'ingrediente' reads both, and without
        // ALL it drops identical rows. Sorting is by parent id, then link id, so direct lines come
        // first.
        SQL sqlRecetas = new SQL(con.getConnection(), recetaSql);
        ResultSet rs = sqlRecetas.GetResultado();
        while (rs.next()) {

            MantenimientoRecetasExcel r = new MantenimientoRecetasExcel();

            Double multiplicador = rs.getDouble("multiplicador");

            r.setReceta_id(rs.getInt("id"));
            r.setSub_receta_id(rs.getInt("id_sub"));
            // Direct lines show multiplier 0 in the sheet, although the quantity below is still
            // multiplied by the queried 1.00.
            r.setMultiplicador(rs.getInt("id_sub") > 0 ? multiplicador : 0);

            r.setReceta_nombre(rs.getString("nombre"));
            r.setReceta_descripcion(rs.getString("descripcion"));
            r.setRequisicion(rs.getBoolean("requisicion") ? "Si" : "No");

            int requi_ingrediente_id = rs.getInt("requisicion_ingrediente");
            int requi_unidad_medida_id = rs.getInt("requisicion_unidad_medida");

            String requi_ingrediente = "";
            // An id of 0 means no produced ingredient and leaves the cell empty; an id with no
            // named ingredient shows the not-found text followed by the id.
            if (requi_ingrediente_id > 0) {

                Ingrediente searchIngr = searchIngrediente(ingredientes, requi_ingrediente_id);
                if (searchIngr == null) {

                    requi_ingrediente = "No encontrado o item eliminado id: " + requi_ingrediente_id;

                } else {

                    requi_ingrediente = searchIngr.getNombre();

                }

            }

            r.setRequisicion_ingrediente(requi_ingrediente);

            String requi_unidad_medida = "";
            if (requi_unidad_medida_id > 0) {

                UnidadMedida searchUm = searchUnidadMedida(unidad_medida, requi_unidad_medida_id);
                if (searchUm == null) {

                    requi_unidad_medida = "No encontrado o item eliminado id: " + requi_unidad_medida_id;

                } else {

                    requi_unidad_medida = searchUm.getNombre();

                }

            }

            r.setRequisicion_unidad_medida(requi_unidad_medida);
            r.setRequisicion_rendimiento(rs.getString("rendimiento"));
            // Quantity is the line quantity times the multiplier: a sub-recipe linked with 2 whose
            // line needs 0.5 exports 1.0, while direct lines keep their quantity.
            r.setCantidad(rs.getDouble("cantidad") * multiplicador);
            r.setProducto_codigo(rs.getString("codigo"));
            r.setProducto_nombre(rs.getString("ingrediente"));

            r.setProducto_unidad_medida(rs.getString("unidad_medida"));

            recetas.add(r);

        }
//Fin cargar recetas        

        con.desconectar();

//seccion exportar a excel.
        JFileChooser chooser = new JFileChooser();
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
        chooser.setFileFilter(filter);
        chooser.setDialogTitle("Guardar archivo");
        chooser.setAcceptAllFileFilterUsed(false);

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {

            // '.xls' is always appended to the chosen name, and an existing file at that path is
            // deleted and recreated.
            String ruta = chooser.getSelectedFile().toString().concat(".xls");

            File archivoXLS = new File(ruta);
            if (archivoXLS.exists()) {

                archivoXLS.delete();

            }

            archivoXLS.createNewFile();

            Workbook libro = new HSSFWorkbook();
            FileOutputStream archivo = new FileOutputStream(archivoXLS);

            Sheet hoja = libro.createSheet("Productos");

            hoja.setDisplayGridlines(false);

            // Each row gets cells 0 to 13 (c <= columnas); the switches fill 0 to 12 and leave 13
            // empty.
            int columnas = 13;
            int filas = recetas.size();

            // Header labels go into row 0 only. The loop runs once per exported line, so with no
            // lines no header row is written either.
            for (int f = 0; f < filas; f++) {
                Row fila = hoja.createRow(f);

                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);

                    if (f == 0) {

                        switch (c) {
                            case 0:
                                celda.setCellValue("Receta_id");
                                break;
                            case 1:
                                celda.setCellValue("SubReceta_id");
                                break;

                            case 2:
                                celda.setCellValue("SubReceta_multiplicador");
                                break;

                            case 3:
                                celda.setCellValue("Receta_nombre");
                                break;

                            case 4:
                                celda.setCellValue("Receta_descripcion");
                                break;

                            case 5:
                                celda.setCellValue("Requisicion");
                                break;

                            case 6:
                                celda.setCellValue("Requisicion_ingrediente");
                                break;

                            case 7:
                                celda.setCellValue("Requisicion_unidad_medida");
                                break;

                            case 8:
                                celda.setCellValue("Requisicion_rendimiento");
                                break;

                            case 9:
                                celda.setCellValue("Producto_codigo");
                                break;

                            case 10:
                                celda.setCellValue("Producto_nombre");
                                break;

                            case 11:
                                celda.setCellValue("Cantidad");
                                break;

                            case 12:
                                celda.setCellValue("Producto_unidad_medida");
                                break;
                            default:
                                break;

                        }

                    }

                }

            }

            // Data starts at row 1, under the header, one row per exported line in query order.
            int filaInicio = 1;
            for (MantenimientoRecetasExcel row : recetas) {

                Row fila = hoja.createRow(filaInicio);
                filaInicio++;

                for (int c = 0; c <= columnas; c++) {
                    Cell celda = fila.createCell(c);

                    switch (c) {
                        case 0:
                            celda.setCellValue(row.getReceta_id());
                            break;

                        case 1:
                            celda.setCellValue(row.getSub_receta_id());
                            break;

                        case 2:
                            celda.setCellValue(row.getMultiplicador());
                            break;

                        case 3:
                            celda.setCellValue(row.getReceta_nombre());
                            break;

                        case 4:
                            celda.setCellValue(row.getReceta_descripcion());
                            break;

                        case 5:
                            celda.setCellValue(row.getRequisicion());
                            break;

                        case 6:
                            celda.setCellValue(row.getRequisicion_ingrediente());
                            break;

                        case 7:
                            celda.setCellValue(row.getRequisicion_unidad_medida());
                            break;

                        case 8:
                            celda.setCellValue(row.getRequisicion_rendimiento());
                            break;

                        case 9:
                            celda.setCellValue(row.getProducto_codigo());
                            break;

                        case 10:
                            celda.setCellValue(row.getProducto_nombre());
                            break;

                        case 11:
                            celda.setCellValue(row.getCantidad());
                            break;

                        case 12:
                            celda.setCellValue(row.getProducto_unidad_medida());
                            break;

                        default:

                            break;

                    }

                }

            }

            // The workbook is written and the stream closed before the desktop opens the file.
            libro.write(archivo);
            archivo.close();

            Desktop.getDesktop().open(archivoXLS);

        }

    }

    /**
     * Linear lookups by id for the export, here and in searchUnidadMedida; each returns null when
     * the id is absent.
     */
    private Ingrediente searchIngrediente(ArrayList<Ingrediente> lista, int id) {
        Optional<Ingrediente> result = lista.stream().filter(b -> b.getId().intValue() == id).findFirst();
        return result.isPresent() ? result.get() : null;

    }

    private UnidadMedida searchUnidadMedida(ArrayList<UnidadMedida> lista, int id) {
        Optional<UnidadMedida> result = lista.stream().filter(b -> b.getId().intValue() == id).findFirst();
        return result.isPresent() ? result.get() : null;

    }

    /**
     * Selects row id - 1, which is valid because header ids are kept contiguous from 1; id 5
     * selects index 4. cargaRegistro refreshes the reference lists, and CargaRegistro then reloads
     * the form through the DAO.
     */
    public void recibirreceta(int id) throws SQLException {
        tabla.scrollTo(id - 1);
        tabla.getSelectionModel().select(id - 1);
        cargaRegistro();
        CargaRegistro(id);
    }

    public void recibe_controlador(config_items controlador) {
        this.configitem = controlador;
    }

    /**
     * Empties the form and tables and hides the production section. The pending ingredient, the
     * pending sub-recipe, recetaenca and the reference lists keep their values.
     */
    public void limpiaForm() {
        txt_nombre.setText("");
        chk_requisicion.setSelected(false);
        txt_id.setText("");
        txt_rendimiento.setText("");
        txt_descripcion.setText("");
        txt_codigo.setText("");
        txt_cantidadingre.setText("");
        txt_ingrediente.setText("");

        tablareceta.getItems().clear();
        tablasubreceta.getItems().clear();

        cmb_bodega.getSelectionModel().clearSelection();
        cmb_um.getSelectionModel().clearSelection();

//Limpia Datos Requisicion
        chk_requisicion.setSelected(false);
        txt_requisicion_ingrediente.setText("");
        txt_requisicion_ingrediente_id.setText("");

        txt_rendimiento.setText("");

        cmb_requisicion_unidad_medida.getSelectionModel().clearSelection();
        cmb_requisicion_unidad_medida.getItems().clear();

        lbl_rendimiento.setVisible(false);
        txt_rendimiento.setVisible(false);

        lbl_requisicion_produccion.setVisible(false);
        txt_requisicion_ingrediente_id.setVisible(false);
        txt_requisicion_ingrediente.setVisible(false);

        lbl_requisicion_unidad_medida.setVisible(false);
        cmb_requisicion_unidad_medida.setVisible(false);
    }

    /**
     * Display-only converter: toString shows the unit name and fromString throws, so a combo box
     * using it must not be made editable.
     */
    public class Convertidor extends StringConverter<UnidadMedida> {

        @Override
        public String toString(UnidadMedida object) {

            return object.getNombre();

        }

        @Override
        public UnidadMedida fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Same display-only pattern for warehouses, showing the warehouse name.
     */
    public class ConvertidorBodegas extends StringConverter<Bodegas> {

        @Override
        public String toString(Bodegas object) {

            return object.getNombre();

        }

        @Override
        public Bodegas fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    private class ConvRequisicionUnidadMedidaIngrediente extends StringConverter<UnidadMedida> {

        @Override
        public String toString(UnidadMedida object) {

            return object.getNombre();

        }

        @Override
        public UnidadMedida fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * One exported sheet row, filled by btn_exportar from the union query. Its getters feed
     * columns 0 to 12: recipe id, link id, multiplier, name, description, production flag,
     * produced ingredient, its unit, yield, then ingredient code, name, quantity and unit.
     */
    public class MantenimientoRecetasExcel {

        int receta_id;
        int sub_receta_id;

        String receta_nombre;
        String receta_descripcion;
        /**
         * Holds the text 'Si' or 'No' derived from the stored flag, not the flag value itself.
         */
        String requisicion;
        String requisicion_ingrediente;
        String requisicion_unidad_medida;
        String requisicion_rendimiento;

        String producto_codigo;
        String producto_nombre;
        String producto_unidad_medida;

        double cantidad;
        double multiplicador;

        public void setReceta_id(int receta_id) {
            this.receta_id = receta_id;
        }

        public void setSub_receta_id(int sub_receta_id) {
            this.sub_receta_id = sub_receta_id;
        }

        public void setReceta_nombre(String receta_nombre) {
            this.receta_nombre = receta_nombre;
        }

        public void setReceta_descripcion(String receta_descripcion) {
            this.receta_descripcion = receta_descripcion;
        }

        public void setRequisicion(String requisicion) {
            this.requisicion = requisicion;
        }

        public void setRequisicion_ingrediente(String requisicion_ingrediente) {
            this.requisicion_ingrediente = requisicion_ingrediente;
        }

        public void setRequisicion_unidad_medida(String requisicion_unidad_medida) {
            this.requisicion_unidad_medida = requisicion_unidad_medida;
        }

        public void setRequisicion_rendimiento(String requisicion_rendimiento) {
            this.requisicion_rendimiento = requisicion_rendimiento;
        }

        public void setProducto_codigo(String producto_codigo) {
            this.producto_codigo = producto_codigo;
        }

        public void setProducto_nombre(String producto_nombre) {
            this.producto_nombre = producto_nombre;
        }

        public void setProducto_unidad_medida(String producto_unidad_medida) {
            this.producto_unidad_medida = producto_unidad_medida;
        }

        public void setCantidad(double cantidad) {
            this.cantidad = cantidad;
        }

        public void setMultiplicador(double multiplicador) {
            this.multiplicador = multiplicador;
        }

        public int getReceta_id() {
            return receta_id;
        }

        public int getSub_receta_id() {
            return sub_receta_id;
        }

        public String getReceta_nombre() {
            return receta_nombre;
        }

        public String getReceta_descripcion() {
            return receta_descripcion;
        }

        public String getRequisicion() {
            return requisicion;
        }

        public String getRequisicion_ingrediente() {
            return requisicion_ingrediente;
        }

        public String getRequisicion_unidad_medida() {
            return requisicion_unidad_medida;
        }

        public String getRequisicion_rendimiento() {
            return requisicion_rendimiento;
        }

        public String getProducto_codigo() {
            return producto_codigo;
        }

        public String getProducto_nombre() {
            return producto_nombre;
        }

        public String getProducto_unidad_medida() {
            return producto_unidad_medida;
        }

        public double getCantidad() {
            return cantidad;
        }

        public double getMultiplicador() {
            return multiplicador;
        }

    }

    /**
     * Translates through the shared Idioma instance, which initialize must already have created.
     */
    public String traducir(String parametro) {
        return idioma.traducir(parametro);
    }

    /**
     * Applies translated text to labels, buttons and column titles. It also sets icons on the
     * search, add, delete and export buttons, which initialize does not set.
     */
    public void traducir() {
        lbl_bodega.setText(idioma.traducir("Bodega"));
        lbl_cantidadingre.setText(idioma.traducir("Cantidad"));
        lbl_cantidadreceta.setText(idioma.traducir("Cantidad"));

        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_descripcion.setText(idioma.traducir("Descripcion"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_ingredientes.setText(idioma.traducir("Ingredientes"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_receta.setText(idioma.traducir("Receta"));
        lbl_rendimiento.setText(idioma.traducir("Rendimiento"));
        lbl_um.setText(idioma.traducir("Unidad_medida"));
        lbltitulo.setText(idioma.traducir("Recetas"));
        btn_agregaringre.setText(idioma.traducir("Agregar"));
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_eliminaringre.setText(idioma.traducir("Borrar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_salir.setText(idioma.traducir("Salir"));
        chk_requisicion.setText(idioma.traducir("Requisicion"));

//Traduccion tablas receta
        tablareceta_bodega.setText(idioma.traducir("Bodega"));
        tablareceta_cantidad.setText(idioma.traducir("Cantidad"));
        tablareceta_codigo.setText(idioma.traducir("Codigo"));
        tablareceta_nombre.setText(idioma.traducir("Nombre"));
        tablareceta_um.setText(idioma.traducir("Unidad_medida"));
        tablasubreceta_cantidad.setText(idioma.traducir("Cantidad"));
        tablasubreceta_receta.setText(idioma.traducir("Receta"));

        btn_buscaringre.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_buscarreceta.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));

        btn_eliminarreceta.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_agregarreceta.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/plus16.png"))));
        btn_exportar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/export16.png"))));

    
    }

    /**
     * Id list reused by RevisaRecetas: it first holds the recipe history ids, then the unit
     * history ids.
     */
    ArrayList<Integer> ListVerifica = new ArrayList<>();

    /**
     * Background check started once from initialize. For each loaded recipe and each unit without
     * a history row, it inserts a blank history row with the same id. The recipe pass reads
     * tabla's items, so the table must be loaded before start.
     */
    private class RevisaRecetas extends Thread {

        @Override
        public void run() {

            try {

                // On failure the message is printed and ListVerifica keeps its contents, empty on
                // first run, so every recipe is then treated as missing.
                ListVerifica = SQL.existerecetaHist();

            } catch (SQLException ex) {

                System.out.println("ocurrio una expeption verificando recetas.");

            }

            tabla.getItems().forEach(rec -> {

                try {

                    // verifica_si_existe returns the id found or 0, so 0 means missing. Example:
                    // with history ids 1 and 3, recipe 2 gets a blank history row, and 1 and 3 are
                    // skipped.
                    int existe = verifica_si_existe(ListVerifica, rec.getId());
                    if (existe == 0) {
                        SQL.EjecucionHistNoError("insert into silverpos_hist.hist_receta_enca (id,nombre,descripcion,requisicion,rendimiento,requisicion_ingrediente,requisicion_unidad_medida) values ('" + String.valueOf(rec.getId()) + "','' ,'','0','0','0','0')");
                    }

                } catch (NullPointerException edx) {

                    System.out.println("error verificando ingre " + rec.getNombre());

                }
            });

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            UnidadMedidaDao dao = null;
            try {
                dao = new UnidadMedidaDao(Manager);
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {

                ListVerifica = SQL.existeUnidadesMedida();

            } catch (SQLException ex) {

                System.out.println("ocurrio una expeption verificando recetas.");

            }

            // Same check for units: each unit id from the DAO that is missing from the unit
            // history gets a row with an empty code and name.
            dao.getRegistros().forEach(uni -> {
                UnidadMedida u = (UnidadMedida) uni;
                int existe = verifica_si_existe(ListVerifica, u.getId());
                if (existe == 0) {
                    SQL.EjecucionHIST("insert into silverpos_hist.hist_unidad_medida (id,codigo,nombre) values ('" + u.getId() + "','" + "" + "','" + "" + "')");
                }
            });

            Manager.close();
            Factory.close();

        }

        /**
         * Returns the matching id, or 0 when it is absent; a record whose id is 0 therefore always
         * counts as missing.
         */
        private Integer verifica_si_existe(ArrayList<Integer> ListVerifica, Integer id) {

            Optional<Integer> buscado = ListVerifica.stream().filter(p -> p.intValue() == id.intValue()).findFirst();
            return buscado.isPresent() ? buscado.get() : 0;
        }

    }

}
