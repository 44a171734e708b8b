/*
 * Drives a JavaFX maintenance screen for ingredients: a table lists the ingredients, and selecting
 * a row fills a form plus two sub-tables with that ingredient's units of measure (with quantities)
 * and its suppliers (with barcodes). Most text fields save themselves one column at a time when
 * they lose focus, through the UpDate helper, which targets the id shown in txt_id, and then patch
 * the matching in-memory row. Add, remove, paste and delete actions send SQL strings through
 * mysql.SQL, checking recipes and inventory history for uses of the ingredient first, then either
 * reload the screen or write a text report and open it in Notepad.exe. initialize must fill the
 * unit cache before the first record loads, because unit rows are resolved against that cache.
 */
package Controlador;

import DAO.IngredienteDao;
import DAO.ProveedoresDao;
import DAO.SubcategoriaMateriaprimaDao;
import DAO.UnidadMedidaDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.Ingrediente;
import dratenix.IngredienteProveedores;
import dratenix.IngredienteUnidadmedida;
import dratenix.Proveedores;
import dratenix.SubcategoriaMateriaprima;
import dratenix.UnidadMedida;

import melvania.clases.Recursos;

import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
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
import javafx.stage.WindowEvent;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.conexion;

/**
 * Several handlers find the row of the current record as tabla.getItems().get(id - 1), so they
 * rely on the list loaded by IngredienteDao.getRegistros holding id 1 at index 0, id 2 at index 1
 * and so on with no gaps; with 7 in txt_id they touch index 6.
 */
public class Mantenimiento_ingredientes implements Initializable {

    @FXML
    private Label lbltitulo;

    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_copiar;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Label lbl_codigo_barra;
    @FXML
    private TextField txt_codigobarra;
    @FXML
    private Label lbl_subcategoria;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private TextField txt_costo;
    @FXML
    private Label lbl_costo_unitario;
    @FXML
    private Label lbl_costo;
    @FXML
    private Label lbl_ubicacion;
    @FXML
    private TextField txt_ubicacion;
    @FXML
    private Label lbl_minimo;
    @FXML
    private TextField txt_minimo;
    @FXML
    private Label lbl_maximo;
    @FXML
    private TextField txt_maximo;
    @FXML
    private Label lbl_unidadreferencia;
    @FXML
    private Label lbl_um;
    @FXML
    private Button btn_addum;
    @FXML
    private Button btn_deleteum;
    @FXML
    private Label lbl_um_add_cantidad;
    @FXML
    private TextField txt_um_add_cantidad;
    @FXML
    private Label lbl_um_add;
    @FXML
    private Label lbl_proveedores;
    @FXML
    private Button btn_addproveedor;
    @FXML
    private Button btn_deleteproveedor;
    @FXML
    private Label lbl_proveedor_add_codigo;
    @FXML
    private Label lbl_proveedor_add;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_exportar;

    /**
     * Holds subcategory entities shown by name through Convertidorcategoria; cargarRegistro
     * selects the record's subcategory here and cat() rebuilds the items.
     */
    @FXML
    private ComboBox<SubcategoriaMateriaprima> cmb_categoria;
    /**
     * Main ingredient list; its selected item is the record shown in the form, and the unit and
     * supplier rows built for the form point back to that selected item.
     */
    @FXML
    private TableView<Ingrediente> tabla;
    @FXML
    private TableColumn<Ingrediente, String> tabla_id;
    @FXML
    private TableColumn<Ingrediente, String> tabla_nombre;
    @FXML
    private ComboBox<UnidadMedida> cm_um;
    /**
     * Unit-of-measure rows for the current ingredient only; emptied by limpiaForm and refilled by
     * carga_ingrediente_unidad_medida.
     */
    @FXML
    private TableView<IngredienteUnidadmedida> tabla_um;
    @FXML
    private TableColumn<IngredienteUnidadmedida, String> tabla_um_um;
    @FXML
    private TableColumn<IngredienteUnidadmedida, String> tabla_um_cantidad;
    @FXML
    private ComboBox<Proveedores> cm_proveedor;
    @FXML
    private TextField txt_proveedor_add_codigo;
    /**
     * Supplier rows for the current ingredient; btn_addproveedor appends to it directly instead of
     * reloading from the database.
     */
    @FXML
    private TableView<IngredienteProveedores> tabla_ingrediente_proveedores;
    @FXML
    private TableColumn<IngredienteProveedores, String> tabla_ingrediente_proveedores_nombre;
    @FXML
    private TableColumn<IngredienteProveedores, String> tabla_ingrediente_proveedores_codigo_barra;

    /**
     * Translator for label and notice texts; created in initialize before traducir runs, and also
     * used by the prompts in btn_addum, btn_addproveedor and btn_eliminar.
     */
    Idioma idioma;
    Notificacion notificacion;

    /**
     * Source ingredient for a paste; stays null until btn_copiar stores the selected row, and
     * btn_pegar does nothing while it is null.
     */
    private Ingrediente ingrecopiado = null;
    /**
     * Self reference that btn_buscar hands to the search window.
     */
    Mantenimiento_ingredientes ingrecontroller;

    /**
     * Cache used to resolve unit ids read from ingrediente_unidadmedida; filled by llenarcombobox
     * and rebuilt by um().
     */
    ArrayList<UnidadMedida> unidadMedida = new ArrayList<>();
    /**
     * Suppliers from ProveedoresDao.getRegistros, appended on each llenarcombobox call; the
     * supplier combo is filled from a different DAO query.
     */
    ArrayList<Proveedores> proveedores = new ArrayList<>();

    ArrayList<String> ingrediente_asignado_recetas = new ArrayList<>();
    ArrayList<String> ingrediente_asignado_documentos = new ArrayList<>();

    /**
     * Wires the screen in a fixed order: focus listeners, translator, ingredient list, cell
     * factories, converters and combos, then the first record. The combos must be filled before
     * cargarRegistro, since llenarcombobox loads the unit cache that
     * carga_ingrediente_unidad_medida searches.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        notificacion = new Notificacion();

        ingrecontroller = this;

        ingrediente_asignado_recetas = new ArrayList<>();
        ingrediente_asignado_documentos = new ArrayList<>();

        btn_exportar.setVisible(false);
        //Cargar hilos
        try {
            // Listeners are registered before any record is loaded; they only act when a field
            // loses focus, so filling the fields from code later does not trigger saves.
            Cargarenlanceshilos();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_ingredientes.class.getName()).log(Level.SEVERE, null, ex);
        }
                
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
            Logger.getLogger(Mantenimiento_ingredientes.class.getName()).log(Level.SEVERE, null, ex);
        }


        //Traducir los label
        traducir();
        //Cargar Ingredientes
        try {
            // Loads every ingredient into tabla and clears the form fields and both sub-tables.
            cargarIngredientesTodos();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        //Cargar Tablas
        tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        tabla_um_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        // The unit column shows the name of the linked UnidadMedida, so each row needs a non-null
        // unit when it is drawn; rows get their unit from searchIngredienteUnidadMedida.
        tabla_um_um.setCellValueFactory((TableColumn.CellDataFeatures<IngredienteUnidadmedida, String> cell) -> {
            return new ReadOnlyObjectWrapper<>(cell.getValue().getUnidadMedidaId().getNombre());
        });
        tabla_ingrediente_proveedores_codigo_barra.setCellValueFactory(new PropertyValueFactory<>("codigoBarra"));
        // Supplier column reads the name from the Proveedores object that
        // carga_ingrediente_proveedores builds from the joined proveedores row.
        tabla_ingrediente_proveedores_nombre.setCellValueFactory((TableColumn.CellDataFeatures<IngredienteProveedores, String> cell) -> {
            return new ReadOnlyObjectWrapper<>(cell.getValue().getProveedoresId().getNombre());
        });

        //Cargar Combos
        cm_um.setConverter(new ConvertidorUm());
        cmb_categoria.setConverter(new Convertidorcategoria());
        cm_proveedor.setConverter(new Convertidorproveedores());
        try {
            llenarcombobox();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_ingredientes.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Selects index 0 so the screen opens on the first ingredient of the list.
        tabla.getSelectionModel().select(0);
        try {
            cargarRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_ingredientes.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Rebuilds the three combos through JPA DAOs with a short-lived EntityManagerFactory built
     * from SQL.parametros_conexion_silverpos and closed at the end, so the entities loaded here
     * are detached once the method returns.
     */
    public void llenarcombobox() throws SQLException {

        // Only the combos are cleared; the unidadMedida and proveedores lists keep earlier
        // contents and grow with each call.
        cm_um.getItems().clear();
        cmb_categoria.getItems().clear();
        cm_proveedor.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        UnidadMedidaDao daoum = new UnidadMedidaDao(Manager);
        // Fills the unit cache that carga_ingrediente_unidad_medida resolves against; the combo
        // below is filled from a second call to the same DAO method.
        unidadMedida.addAll(daoum.getRegistrosSinNombresVacios());
        daoum.getRegistrosSinNombresVacios().forEach(um -> {
            cm_um.getItems().add((UnidadMedida) um);
        });

        SubcategoriaMateriaprimaDao daocat = new SubcategoriaMateriaprimaDao(Manager);
        daocat.getRegistrosSinNombresVacios().forEach(cat -> {
            cmb_categoria.getItems().add((SubcategoriaMateriaprima) cat);
        });

        ProveedoresDao daoprov = new ProveedoresDao(Manager);
        // The cache takes every record from getRegistros, while the combo only takes what
        // getRegistrosSinEspaciosVacios returns.
        proveedores.addAll(daoprov.getRegistros());
        daoprov.getRegistrosSinEspaciosVacios().forEach(prov -> {
            cm_proveedor.getItems().add((Proveedores) prov);
        });

        // The manager is closed before its factory.
        Manager.close();
        Factory.close();

    }

    /**
     * Replaces the table contents with a fresh load from IngredienteDao and blanks the form;
     * callers that want to stay on the current row save the selected index first and reselect it
     * afterwards, as btn_pegar, btn_addum and btn_deleteum do.
     */
    private void cargarIngredientesTodos() throws SQLException {

        tabla.getItems().clear();
        limpiaForm();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        IngredienteDao dao = new IngredienteDao(Manager);
        tabla.getItems().addAll(dao.getRegistros());

        Manager.close();
        Factory.close();

    }

    /**
     * Blanks the editable text fields, clears the three combo selections and empties both
     * sub-tables; txt_id, txt_costo and chk_activo keep their previous values until cargarRegistro
     * overwrites them. No focus change happens here, so the auto-save listeners do not fire.
     */
    public void limpiaForm() {

        txt_nombre.setText("");
        txt_um_add_cantidad.setText("");
        txt_codigo.setText("");
        txt_codigobarra.setText("");
        txt_proveedor_add_codigo.setText("");
        txt_maximo.setText("");
        txt_minimo.setText("");
        txt_ubicacion.setText("");
        txt_nombre.setText("");
        cmb_categoria.getSelectionModel().clearSelection();
        cm_um.getSelectionModel().clearSelection();
        cm_proveedor.getSelectionModel().clearSelection();
        tabla_um.getItems().clear();
        tabla_ingrediente_proveedores.getItems().clear();
    }

    /**
     * Replaces label, button and column texts with idioma.traducir lookups by key, then attaches
     * icons loaded from the /imagenes folder on the classpath.
     */
    public void traducir() {
        lbltitulo.setText(idioma.traducir("Ingredientes"));
        lbl_minimo.setText(idioma.traducir("Minimo"));
        lbl_maximo.setText(idioma.traducir("Maximo"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_codigo_barra.setText(idioma.traducir("Codigo_barra"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_proveedores.setText(idioma.traducir("Proveedores"));
        lbl_subcategoria.setText(idioma.traducir("Subcategoria"));
        lbl_ubicacion.setText(idioma.traducir("Ubicacion"));
        lbl_um.setText(idioma.traducir("Unidad_medida"));
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_salir.setText(idioma.traducir("Salir"));

        // The supplier input label reuses the barcode key and the unit input label reuses the unit
        // key.
        lbl_proveedor_add_codigo.setText(idioma.traducir("Codigo_barra"));
        lbl_um_add.setText(idioma.traducir("Unidad_medida"));

        tabla_ingrediente_proveedores_codigo_barra.setText(idioma.traducir("Codigo"));
        tabla_ingrediente_proveedores_nombre.setText(idioma.traducir("Nombre"));
        tabla_um_cantidad.setText(idioma.traducir("Cantidad"));
        tabla_um_um.setText(idioma.traducir("Unidad_medida"));
        chk_activo.setText(idioma.traducir("Activo"));

        //iconos
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));

        btn_addproveedor.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/plus16.png"))));
        btn_addum.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/plus16.png"))));
        btn_deleteum.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_deleteproveedor.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));

        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_exportar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/export16.png"))));

    }

    /**
     * Shows a subcategory by its nombre; fromString throws, so the converter supports display
     * only.
     */
    public class Convertidorcategoria extends StringConverter<SubcategoriaMateriaprima> {

        @Override
        public String toString(SubcategoriaMateriaprima object) {
            return object.getNombre();
        }

        @Override
        public SubcategoriaMateriaprima fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Same display-only pattern for units of measure.
     */
    public class ConvertidorUm extends StringConverter<UnidadMedida> {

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
     * Same display-only pattern for suppliers.
     */
    public class Convertidorproveedores extends StringConverter<Proveedores> {

        @Override
        public String toString(Proveedores object) {
            return object.getNombre();
        }

        @Override
        public Proveedores fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * Opens the ingredient with the given id by treating id minus one as its row index, scrolling
     * to it, selecting it and loading the form; id 12 selects row 11.
     */
    public void recibiringrediente(int id) throws SQLException {

        tabla.scrollTo(id - 1);
        tabla.getSelectionModel().select(id - 1);
        cargarRegistro();
    }

    /**
     * Reloads the form from whatever row the table now has selected.
     */
    @FXML
    private void MouActualiza(MouseEvent event) throws SQLException {
        cargarRegistro();
    }

    /**
     * Clears the form first so nothing from the previous record stays in the sub-tables, then
     * loads the selected ingredient.
     */
    private void cargarRegistro() throws SQLException {
        limpiaForm();
        Ingrediente moveIngrediente = tabla.getSelectionModel().getSelectedItem();
        cargarRegistro(moveIngrediente);
    }

    /**
     * Copies the entity's fields into the form, then refills both sub-tables from the database
     * using the ingredient id.
     */
    private void cargarRegistro(Ingrediente ingrediente) throws SQLException {
        txt_id.setText(String.valueOf(ingrediente.getId()));
        txt_nombre.setText(ingrediente.getNombre());
        txt_codigo.setText(ingrediente.getCodigo());
        txt_codigobarra.setText(ingrediente.getCodigoBarra());
        txt_maximo.setText(String.valueOf(ingrediente.getMax()));
        txt_minimo.setText(String.valueOf(ingrediente.getMin()));
        txt_ubicacion.setText(ingrediente.getUbicacion());
        txt_costo.setText(String.valueOf(ingrediente.getCosto()));
        chk_activo.setSelected(ingrediente.getActivo());
        cmb_categoria.getSelectionModel().select(ingrediente.getSubcategoriaMateriaprimaId());
        tabla_um.getItems().clear();
        carga_ingrediente_unidad_medida(ingrediente.getId());

        tabla_ingrediente_proveedores.getItems().clear();
        carga_ingrediente_proveedores(ingrediente.getId());

    }

    /**
     * Reads unit links with a plain JDBC query rather than the entity's collection, so the rows
     * reflect the database at this moment; each row gets the selected table item as its ingredient
     * and its unit from the unidadMedida cache by id.
     */
    private void carga_ingrediente_unidad_medida(Integer id) throws SQLException {
        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(), "Select * From ingrediente_unidadmedida Where ingrediente_id='" + String.valueOf(id) + "';");
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            IngredienteUnidadmedida i = new IngredienteUnidadmedida();
            i.setIngredienteId(tabla.getSelectionModel().getSelectedItem());
            // An id missing from the cache yields null here.
            i.setUnidadMedidaId(searchIngredienteUnidadMedida(rs.getInt("unidad_medida_id"), unidadMedida));
            i.setCantidad(rs.getBigDecimal("cantidad"));
            tabla_um.getItems().add(i);
        }
        // Closes the connection after the loop; refresh redraws the unit column.
        con.desconectar();
        tabla_um.refresh();
    }

    /**
     * Linear search returning the first unit whose id matches, or null when none does.
     */
    private UnidadMedida searchIngredienteUnidadMedida(int id, ArrayList<UnidadMedida> listado) {
        Optional<UnidadMedida> buscando = listado.stream().filter(b -> b.getId() == id).findFirst();
        UnidadMedida encontrado = null;
        if (buscando.isPresent()) {
            encontrado = buscando.get();
        }
        return encontrado;
    }

    /**
     * Builds supplier rows from a join with proveedores, creating a fresh Proveedores with only id
     * and name per row instead of using the proveedores cache.
     */
    private void carga_ingrediente_proveedores(Integer id) throws SQLException {
        conexion con = new conexion();

        // The supplier id is read from the link table's proveedores_id column rather than from id,
        // a column that both joined tables have.
        SQL sql = new SQL(con.getConnection(), "Select * From ingrediente_proveedores IP Inner Join proveedores P On P.id=IP.proveedores_id  Where ingrediente_id='" + String.valueOf(id) + "';");
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            IngredienteProveedores i = new IngredienteProveedores();
            Proveedores p = new Proveedores();
            p.setId(rs.getInt("proveedores_id"));
            p.setNombre(rs.getString("nombre"));
            i.setIngredienteId(tabla.getSelectionModel().getSelectedItem());
            i.setProveedoresId(p);
            i.setCodigoBarra(rs.getString("codigo_barra"));
            tabla_ingrediente_proveedores.getItems().add(i);
        }
        con.desconectar();
    }

    /**
     * Remembers the selected ingredient for a later paste; with no selection it shows an error
     * notice and moves focus to the table.
     */
    @FXML
    private void btn_copiar(ActionEvent event) throws SQLException {
        if (tabla.getSelectionModel().getSelectedItem() == null) {
            notificacion.aceptar("Debe seleccionar un item a copiar", "/imagenes/error.png");
            tabla.requestFocus();
            return;
        }

        ingrecopiado = null;
        // Stores a reference to the table's own entity, not a copy, so the later paste's setNombre
        // and setId change this same object.
        ingrecopiado = tabla.getSelectionModel().getSelectedItem();

    }

    /**
     * Pastes the copied ingredient onto the record shown in the form, identified by txt_id. When
     * the target is used by a recipe or a valid inventory operation it writes a report and opens
     * it instead; otherwise it asks for a new name, overwrites the target's columns with the
     * copied values and replaces the target's unit and supplier links with the copied ones.
     */
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException, IOException {
        conexion con;
        if (ingrecopiado != null) {
            con = new conexion();

            //Ingredientes enlazados en recetas
            ArrayList<String> ing_en_recetas = new ArrayList<>();
            String str;
            // Returns one line per recipe detail that uses the target, so a recipe using the
            // ingredient on two detail lines appears twice.
            str = "Select E.id, E.nombre From silverpos.receta_deta D Inner Join silverpos.receta_enca E On E.id=D.enca_receta_id Where D.ingrediente_id = '" + txt_id.getText().trim() + "' Order By E.id Asc;";
            SQL sql = new SQL(con.getConnection(), str);
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                ing_en_recetas.add(Recursos.padlRight(String.valueOf(rs.getInt("id")).trim(), 10, " ") + Recursos.padlRight(rs.getString("nombre"), 75, " "));
            }

            //operacion_inventario
            int operacion_inventario = 0;
            String str_;
            // Counts distinct operation headers, not detail lines: the subquery groups live
            // details by header and the outer Count counts the groups, both header and detail
            // having to be undeleted. Three live detail lines spread over two live headers give
            // total 2; with no match the outer query still returns one row with 0.
            str_ = "Select IfNull( Count(*) ,0) total From ( "
                    + "\tSelect E.id "
                    + "\tFrom silverpos_hist.hist_inv_operacion_deta D Inner Join silverpos_hist.hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id And E.borrado = false "
                    + "\tWhere D.ingrediente_id = '" + txt_id.getText().trim() + "' And D.borrada = false Group By E.id ) T ;";
            SQL sql_ = new SQL(con.getConnection(), str_);
            ResultSet rs_ = sql_.GetResultado();
            // The query returns a single row, so the loop leaves that row's total.
            while (rs_.next()) {
                operacion_inventario = rs_.getInt("total");
            }

            if (ing_en_recetas.size() > 0 || operacion_inventario > 0) {
                //Generar reporte
                String sangria = "   ";
                // Builds a file-name-friendly timestamp: colons become spaces, the fraction's dot
                // is removed, the T becomes a space and only the first 19 characters are kept,
                // giving the pattern yyyy-MM-dd HH mm ss with any fractional digits cut off.
                String dateTime = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME).replaceAll(":", " ").replace(".", "").replace("T", " ").substring(0, 19);
                // The report goes to a fixed c:/temporal folder; if that folder is missing,
                // FileWriter throws IOException and the exception leaves this handler.
                String ruta = "c:/temporal/mantenimientoIngredientes_boton_eliminar_" + dateTime + ".txt";
                FileWriter writer = new FileWriter(ruta);
                writer.write("Fecha y hora: " + LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME) + System.lineSeparator());
                writer.write("Reporte exportado a la siguiente ruta: " + System.lineSeparator() + sangria + ruta + System.lineSeparator());
                writer.write(" " + System.lineSeparator());
                writer.write("Imposible pegar sobre el producto: '" + txt_nombre.getText().trim().toUpperCase() + "'  Detalles: " + System.lineSeparator());
                writer.write(" " + System.lineSeparator());
                //Operaciones inventario
                if (operacion_inventario > 0) {
                    writer.write(sangria + "* Este producto está ingresado en: " + operacion_inventario + " operaciones de inventario validos." + System.lineSeparator());
                }
                writer.write(" " + System.lineSeparator());
                if (ing_en_recetas.size() > 0) {
                    writer.write(sangria + "* Este producto está asociado a: " + ing_en_recetas.size() + " recetas: " + System.lineSeparator());
                    writer.write(sangria + sangria + Recursos.padlRight("", 80, "-") + System.lineSeparator());
                    writer.write(sangria + sangria + Recursos.padlRight("ID".trim(), 10, " ") + Recursos.padlRight("Nombre receta", 75, " ") + System.lineSeparator());
                    writer.write(sangria + sangria + Recursos.padlRight("", 80, "-") + System.lineSeparator());
                    for (String m : ing_en_recetas) {
                        writer.write(sangria + sangria + m + System.lineSeparator());
                    }
                }
                writer.close();
                // Opens the report in Notepad.exe as a separate process; start returns without
                // waiting for it.
                ProcessBuilder pb = new ProcessBuilder("Notepad.exe", ruta);
                pb.start();

            } else { //pegar

                // A cancelled dialog returns null and leads to the error notice below; an empty
                // string is accepted as a name.
                String nombre = JOptionPane.showInputDialog(null, "Escriba nombre para esta copia", "::.", JOptionPane.ERROR_MESSAGE);
                if (nombre != null) {
                    ingrecopiado.setNombre(nombre);
                    // The copied entity takes the target's id so the UPDATE below hits the target
                    // row and not the source row.
                    ingrecopiado.setId(Integer.valueOf(txt_id.getText()));
                    // Text columns pass through escaparSql, numeric columns are sent as quoted
                    // strings and activo is written as a bare true or false.
                    String up = "UpDate silverpos.ingrediente Set "
                            + "nombre='" + escaparSql(ingrecopiado.getNombre()) + "', "
                            + "codigo='" + escaparSql(ingrecopiado.getCodigo()) + "', "
                            + "codigo_barra='" + escaparSql(ingrecopiado.getCodigoBarra()) + "', "
                            + "ubicacion='" + escaparSql(ingrecopiado.getUbicacion()) + "', "
                            + "min='" + ingrecopiado.getMin() + "', "
                            + "max='" + ingrecopiado.getMax() + "', "
                            + "costo='" + ingrecopiado.getCosto() + "', "
                            + "subcategoria_materiaprima_id='" + ingrecopiado.getSubcategoriaMateriaprimaId().getId() + "',"
                            + "activo=" + ingrecopiado.getActivo() + " "
                            + "Where id='" + ingrecopiado.getId() + "';";
                    // Links are replaced only after the ingredient row itself updated; a failed
                    // update just prints the statement.
                    if (SQL.Ejecucion(up, con)) {
                        //Unidad medida de referencia asignadas a ingredientes
                        //(borrar)
                        String str_delete;
                        // Existing unit links of the target are deleted before the copied ones are
                        // inserted, so when both statements succeed the target ends with exactly
                        // the copied set.
                        str_delete = "Delete From silverpos.ingrediente_unidadmedida Where ingrediente_id = '" + txt_id.getText() + "';";
                        if (SQL.Ejecucion(str_delete, con)) {

                            //generar lista a insertar
                            String in_um = "";
                            // Builds one multi-row INSERT: the first element adds the statement
                            // prefix, later ones a comma. Two units give Values ('q1', 'u1', 'i'),
                            // ('q2', 'u2', 'i'); an empty collection leaves the string empty and
                            // no insert runs.
                            for (IngredienteUnidadmedida i : ingrecopiado.getIngredienteUnidadmedidaCollection()) {
                                if (in_um.trim().isEmpty()) {
                                    in_um = "Insert Into silverpos.ingrediente_unidadmedida (cantidad, unidad_medida_id, ingrediente_id) Values ";
                                } else {
                                    in_um += ", ";
                                }
                                // The ingredient id in each tuple comes from the link's own
                                // getIngredienteId, not from txt_id.
                                in_um += "('" + i.getCantidad() + "', '" + i.getUnidadMedidaId().getId() + "', '" + i.getIngredienteId().getId() + "')";
                            }
                            //Insertar en la base de datos.
                            if (!in_um.trim().isEmpty()) {

                                if (SQL.Ejecucion(in_um, con)) {
                                } else {
                                    System.out.println("Error: ");
                                    System.out.println(in_um);
                                }

                            }

                        } else {
                            System.out.println("Error: ");
                            System.out.println(str_delete);
                        }

                        //Proovedores asignados a ingredientes
                        //(borrar)
                        String str_delete_p;
                        // Supplier links go through the same delete-then-insert sequence, and this
                        // runs even if the unit-link step printed an error.
                        str_delete_p = "Delete From silverpos.ingrediente_proveedores Where ingrediente_id = '" + txt_id.getText() + "';";
                        if (SQL.Ejecucion(str_delete_p, con)) {

                            //generar lista a insertar
                            String in_um = "";
                            for (IngredienteProveedores i : ingrecopiado.getIngredienteProveedoresCollection()) {
                                if (in_um.trim().isEmpty()) {
                                    in_um = "Insert Into silverpos.ingrediente_proveedores (proveedores_id, ingrediente_id, codigo_barra) Values ";
                                } else {
                                    in_um += ", ";
                                }
                                in_um += "('" + i.getProveedoresId().getId() + "', '" + i.getIngredienteId().getId() + "', '" + i.getCodigoBarra() + "')";
                            }

                            //Insertar en la base de datos.
                            if (!in_um.trim().isEmpty()) {

                                if (SQL.Ejecucion(in_um, con)) {
                                } else {
                                    System.out.println("Error: ");
                                    System.out.println(in_um);
                                }

                            }
                        } else {
                            System.out.println("Error: ");
                            System.out.println(str_delete_p);
                        }

                        // Saves the row position, reloads all ingredients (which replaces the
                        // entities and clears the form), then reselects that position and reloads
                        // the form.
                        int r = tabla.getSelectionModel().getSelectedIndex();
                        cargarIngredientesTodos();
                        tabla.getSelectionModel().select(r);
                        cargarRegistro();

                    } else {
                        System.out.println("Error: ");
                        System.out.println(up);
                    }
                } else {
                    notificacion.aceptar("Imposible pegar, no se ingresó un nombre valido", "/imagenes/error.png");
                }
                con.desconectar();
            }
        }
    }

    /**
     * Links the chosen unit and quantity to the current ingredient after checks that each show a
     * notice and stop: a unit must be chosen, the quantity must parse as a number above zero, the
     * unit must not already be in tabla_um and no existing row may have the same quantity. A
     * database check for the same ingredient and unit runs last, before the insert.
     */
    @FXML
    private void btn_addum(ActionEvent event) throws SQLException {
        if (cm_um.selectionModelProperty().getValue().isEmpty()) {
            notificacion.aceptar(idioma.traducir("Unidad_medida") + "?", "/imagenes/search.png");
            cm_um.requestFocus();
            return;
        }

        if (txt_um_add_cantidad.getText().isEmpty()) {
            notificacion.aceptar(idioma.traducir("Cantidad") + "?", "/imagenes/search.png");
            txt_um_add_cantidad.requestFocus();
            return;
        } else {
            try {
                // Double.valueOf ignores surrounding spaces; "0" or "-1" is rejected here, while
                // "abc" throws and lands in the catch below.
                if (Double.valueOf(txt_um_add_cantidad.getText()) <= 0) {
                    notificacion.aceptar("Debe ingresar una cantidad de unidad de medida valida", "/imagenes/error.png");
                    return;
                }

            } catch (NumberFormatException x) {
                notificacion.aceptar("Debe ingresar una cantidad valida", "/imagenes/error.png");
                txt_um_add_cantidad.requestFocus();
                return;
            }
        }

        for (IngredienteUnidadmedida m : tabla_um.getItems()) {
            if (m.getUnidadMedidaId().getId() == cm_um.getSelectionModel().getSelectedItem().getId()) {
                notificacion.aceptar("La unidad medida: " + cm_um.getSelectionModel().getSelectedItem().getNombre() + " ya ha sido asignada a este producto", "/imagenes/error.png");
                return;
            }

            // Quantities are compared with compareTo, which ignores scale: a stored 2.00 and a
            // typed "2" (BigDecimal 2.0) count as equal where equals would not, so one quantity
            // cannot be given to two different units.
            if (m.getCantidad().compareTo(BigDecimal.valueOf(Double.valueOf(txt_um_add_cantidad.getText()))) == 0) {
                notificacion.aceptar("La cantidad: " + txt_um_add_cantidad.getText() + " ya ha sido asignada a la unidad medida: " + m.getUnidadMedidaId().getNombre(), "/imagenes/error.png");
                return;
            }

        }

        //Get Inputs
        String idIngrediente = txt_id.getText().trim();
        String idUnidadMedida = String.valueOf(cm_um.selectionModelProperty().getValue().getSelectedItem().getId());
        String cantidad = txt_um_add_cantidad.getText().trim();
        BigDecimal.valueOf(Double.valueOf(cantidad));

        boolean validamefinal = false;
        conexion con = new conexion();
        SQL valida = new SQL(con.getConnection(),
                "Select id From ingrediente_unidadmedida Where ingrediente_id='" + idIngrediente + "' And unidad_medida_id='" + idUnidadMedida + "';");
        // Repeats the duplicate check against ingrediente_unidadmedida, which also covers links
        // stored in the database but absent from tabla_um.
        if (valida.GetNumeroRegistros() > 0) {
            //Alert
            notificacion.aceptar("La unidad de medida " + cm_um.selectionModelProperty().getValue().getSelectedItem().getNombre()
                    + " ya ha sido asignada a este producto. ", "/imagenes/error.png");
        } else {
            //Insertar
            String insertIngredienteUnidadMedida = "Insert Into ingrediente_unidadmedida (ingrediente_id, unidad_medida_id, cantidad) Values "
                    + "('" + idIngrediente + "', '" + idUnidadMedida + "', '" + cantidad + "');";
            // Uses the one-argument SQL.Ejecucion overload, not the open connection con.
            if (SQL.Ejecucion(insertIngredienteUnidadMedida)) {
                validamefinal = true;
            }
        }
        con.desconectar();

        // Only a successful insert triggers the full reload with the row position kept.
        if (validamefinal) {
            int r = tabla.getSelectionModel().getSelectedIndex();
            cargarIngredientesTodos();
            tabla.getSelectionModel().select(r);
            cargarRegistro();
        }
    }

    /**
     * Removes the selected unit link only when no valid inventory operation and no recipe uses
     * this ingredient with this particular unit; otherwise it writes a report listing the blocking
     * recipes and opens it in Notepad.exe.
     */
    @FXML
    private void btn_deleteum(ActionEvent event) throws SQLException, IOException {
        IngredienteUnidadmedida idMedida = tabla_um.selectionModelProperty().getValue().getSelectedItem();
        String idIngrediente = String.valueOf(idMedida.getIngredienteId().getId());
        String idUnidadMedida = String.valueOf(idMedida.getUnidadMedidaId().getId());
        String unidad_medida = idMedida.getUnidadMedidaId().getNombre().trim();

        //validar
        conexion con = new conexion();
        //Operaciones inventario
        int operacion_inventario = 0;
        String str_;
        // Same distinct-header count as in btn_pegar, narrowed to detail lines recorded in this
        // unit.
        str_ = "Select IfNull( Count(*) ,0) total From ( "
                + "\tSelect E.id "
                + "\tFrom silverpos_hist.hist_inv_operacion_deta D Inner Join silverpos_hist.hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id And E.borrado = false "
                + "\tWhere D.ingrediente_id = '" + txt_id.getText().trim() + "' And D.unidad_medida_id = '" + idUnidadMedida + "' And D.borrada = false Group By E.id ) T ;";
        SQL sql_ = new SQL(con.getConnection(), str_);
        ResultSet rs_ = sql_.GetResultado();
        while (rs_.next()) {
            operacion_inventario = rs_.getInt("total");
        }

        //Ingredientes enlazados en recetas
        String str;
        str = "Select E.id, E.nombre From silverpos.receta_deta D Inner Join silverpos.receta_enca E On E.id=D.enca_receta_id Where D.ingrediente_id = '" + idIngrediente + "' And D.unidad_medida_id = '" + idUnidadMedida + "' Order By E.id Asc;";
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        ArrayList<String> valida = new ArrayList<>();
        while (rs.next()) {
            valida.add(Recursos.padlRight(String.valueOf(rs.getInt("id")).trim(), 10, " ") + Recursos.padlRight(rs.getString("nombre"), 75, " "));

        }

        //Mensaje de validación
        if (valida.size() > 0 || operacion_inventario > 0) {
            String recetas = "";
            // One recipe gives the singular "receta", two or more the plural "recetas".
            if (valida.size() > 1) {
                recetas = "recetas";
            } else {
                recetas = "receta";
            }
            String mesaje_error = "Imposible borrar la unidad medida: '" + unidad_medida.toUpperCase() + "' del ingrediente: '" + txt_nombre.getText().trim().toUpperCase() + "' Detalle: ";
            if (operacion_inventario > 0) {
                mesaje_error += System.lineSeparator() + " * está siendo usado en  " + operacion_inventario + " operaciones de inventario activos ";
            }
            if (valida.size() > 0) {
                mesaje_error += System.lineSeparator() + " * está siendo usada en " + valida.size() + " " + recetas + ".";
            }

            //Generar reporte
            String sangria = "   ";
            String dateTime = LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME).replaceAll(":", " ").replace(".", "").replace("T", " ").substring(0, 19);
            String ruta = "c:/temporal/mantenimientoIngredientes_boton_eliminar_unidad_medida " + dateTime + ".txt";
            FileWriter writer = new FileWriter(ruta);
            writer.write("Fecha y hora: " + LocalDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME) + System.lineSeparator());
            writer.write("Reporte exportado a la siguiente ruta: " + System.lineSeparator() + sangria + ruta + System.lineSeparator());
            writer.write(" " + System.lineSeparator() + System.lineSeparator() + System.lineSeparator());
            writer.write(mesaje_error + System.lineSeparator());
            // The recipe table header is written even when only inventory operations block the
            // delete, leaving the table empty in that case.
            writer.write(sangria + sangria + Recursos.padlRight("", 80, "-") + System.lineSeparator());
            writer.write(sangria + sangria + Recursos.padlRight("ID".trim(), 10, " ") + Recursos.padlRight("Nombre receta", 75, " ") + System.lineSeparator());
            writer.write(sangria + sangria + Recursos.padlRight("", 80, "-") + System.lineSeparator());
            for (String m : valida) {
                writer.write(sangria + sangria + m + System.lineSeparator());
            }
            writer.close();
            ProcessBuilder pb = new ProcessBuilder("Notepad.exe", ruta);
            pb.start();

            // Returns without deleting anything.
            return; //cancelar
        } else {
            con.desconectar();

            // Deletes by the ingredient and unit pair, so every row for that pair goes.
            String delete = "Delete From ingrediente_unidadmedida Where ingrediente_id='" + idIngrediente + "' And unidad_medida_id='" + idUnidadMedida + "';";
            if (SQL.Ejecucion(delete)) {

                int r = tabla.getSelectionModel().getSelectedIndex();
                cargarIngredientesTodos();
                tabla.getSelectionModel().select(r);
                cargarRegistro();
            } else {
                System.out.println("Ocurrió un problema al borrar la unidad medida");
            }
        }
    }

    /**
     * Links the chosen supplier to the current ingredient with the typed barcode. A supplier
     * already in tabla_ingrediente_proveedores is rejected; no database check runs. On success the
     * row is added to the table locally without a reload, using an empty Ingrediente as its
     * ingredient, and the inputs are cleared.
     */
    @FXML
    private void btn_addproveedor(ActionEvent event) {

        if (cm_proveedor.selectionModelProperty().getValue().isEmpty()) {
            notificacion.aceptar(idioma.traducir("Proveedor") + " ?", "/imagenes/search.png");
            return;
        }

        ArrayList<IngredienteProveedores> prov = new ArrayList<>();
        // Copies the table items into an ArrayList because searchProveedor takes that type.
        prov.addAll(tabla_ingrediente_proveedores.getItems());
        if (searchProveedor(cm_proveedor.selectionModelProperty().getValue().getSelectedItem().getId(), prov) != null) {
            notificacion.aceptar("Este proveedor ya fue asignado a este producto", "/imagenes/error.png");
            return;
        }

        //GetInputs
        String idIngrediente = txt_id.getText().trim();
        String idProveedor = String.valueOf(cm_proveedor.selectionModelProperty().getValue().getSelectedItem().getId());
        // An empty barcode is accepted and stored as an empty string.
        String codigoBarra = txt_proveedor_add_codigo.getText().trim();

        String innProveedor = "Insert Into ingrediente_proveedores (proveedores_id, ingrediente_id, codigo_barra) Values  "
                + "('" + idProveedor + "', '" + idIngrediente + "', '" + escaparSql(codigoBarra) + "');";
        if (SQL.Ejecucion(innProveedor)) {

            IngredienteProveedores registro = new IngredienteProveedores();
            registro.setProveedoresId(cm_proveedor.selectionModelProperty().getValue().getSelectedItem());
            registro.setIngredienteId(new Ingrediente());
            registro.setCodigoBarra(txt_proveedor_add_codigo.getText());
            tabla_ingrediente_proveedores.getItems().add(registro);
            tabla_ingrediente_proveedores.refresh();

            txt_proveedor_add_codigo.setText("");

            cm_proveedor.getSelectionModel().clearSelection();
        }

    }

    /**
     * Returns the first row whose supplier id equals id, or null.
     */
    private IngredienteProveedores searchProveedor(int id, ArrayList<IngredienteProveedores> lista) {
        Optional<IngredienteProveedores> buscando = lista.stream().filter(b -> b.getProveedoresId().getId() == id).findFirst();
        IngredienteProveedores encontrado = null;
        if (buscando.isPresent()) {
            encontrado = buscando.get();
        }
        return encontrado;
    }

    /**
     * Deletes the selected supplier link from the database and then removes that row from the
     * table by index. With no row selected, the NullPointerException is caught and the click has
     * no effect.
     */
    @FXML
    private void btn_deleteproveedor(ActionEvent event) {

        try {

            String idIngrediente = txt_id.getText().trim();
            String idProveedor = String.valueOf(tabla_ingrediente_proveedores.getSelectionModel().getSelectedItem().getProveedoresId().getId());
            // The index is read before the delete so the same row is removed afterwards.
            int r = tabla_ingrediente_proveedores.getSelectionModel().getSelectedIndex();
            if (SQL.Ejecucion("Delete From ingrediente_proveedores Where proveedores_id='" + idProveedor + "' And ingrediente_id='" + idIngrediente + "';")) {
                tabla_ingrediente_proveedores.getItems();

                final ObservableList<IngredienteProveedores> aBorrar = tabla_ingrediente_proveedores.getSelectionModel().getSelectedItems();

                tabla_ingrediente_proveedores.getItems().remove(r);

                tabla.getSelectionModel().getSelectedItem().getIngredienteProveedoresCollection().forEach(aBorrar::remove);

                //Actualizar
                tabla_ingrediente_proveedores.refresh();
                tabla.refresh();
            }

        } catch (NullPointerException e) {
        }

    }

    /**
     * Opens the Buscar_cod_nombre window as an application-modal stage, handing it the table name,
     * the id and nombre column names and this controller; show() returns at once rather than
     * waiting for the window to close.
     */
    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String tablam = "ingrediente";
        bc.recibir_parametros(tablam, "id", "nombre",
                ingrecontroller, "ingrediente");

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_exportar(ActionEvent event) {

    }

    /**
     * Soft delete after a yes/no confirmation: recipe detail lines using the ingredient are
     * removed, the ingredient row is kept but blanked, made inactive and moved to subcategory 1,
     * and its unit and supplier links are deleted. The in-memory entity gets the same blank values
     * so the table shows the change without a reload.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException, IOException {
        // Only YES_OPTION continues; choosing no or closing the dialog returns another value and
        // cancels.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION);
        //0 Si, 1 No

        if (resp != JOptionPane.YES_OPTION) {
            return;
        }

        //Eliminar relación recetas
        SQL.Ejecucion("delete from silverpos.receta_deta where ingrediente_id=" + txt_id.getText() + " and id>0;");

        //GetInputs
        String id = txt_id.getText().trim();
        //Update
        String delete = "UpDate ingrediente Set "
                + "nombre='', "
                + "codigo='', "
                + "costo='0.00', "
                + "activo=false, "
                + "codigo_barra='', "
                + "requisicion=false, "
                + "ubicacion='', "
                + "subcategoria_materiaprima_id='1', "
                + "min='0', "
                + "max='0' Where id='" + id + "'";
        // The link deletes run only when the blanking update succeeded; the recipe delete above
        // has already run either way.
        if (SQL.Ejecucion(delete)) {
            SQL.Ejecucion("Delete From ingrediente_unidadmedida Where ingrediente_id='" + id + "' and id>0;");
            SQL.Ejecucion("Delete From ingrediente_proveedores  Where ingrediente_id='" + id + "' and id>0;");

            // Finds the row by id rather than by index, then mirrors the blanked database values
            // onto it, setting its collections to null.
            Ingrediente i = searchIngrediente(Integer.valueOf(txt_id.getText()), tabla.getItems());
            i.setActivo(false);
            i.setCodigo("");
            i.setCodigoBarra("");
            i.setIngredienteProveedoresCollection(null);
            i.setIngredienteRecetaCollection(null);
            i.setIngredienteUnidadmedidaCollection(null);
            i.setCosto(BigDecimal.ZERO);
            i.setMax(0);
            i.setMin(0);
            i.setNombre("");
            i.setRequisicion(false);
            i.setUbicacion("");

            //actualizar
            tabla.refresh();
            limpiaForm();
        } else {
            System.out.println("Ocurrió un problema al eminiar el ingrediente");
        }
    }

    /**
     * Prepares text for a single-quoted MySQL literal by doubling backslashes and single quotes:
     * it's becomes it''s and a\b becomes a\\b. Null is returned as null.
     */
    private static String escaparSql(String valor) {
        return valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns the first ingredient whose id equals id, or null.
     */
    private Ingrediente searchIngrediente(int id, ObservableList<Ingrediente> lista) {
        Optional<Ingrediente> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
        Ingrediente encontrado = null;
        if (buscando.isPresent()) {
            encontrado = buscando.get();
        }
        return encontrado;
    }

    /**
     * Calls SQL.actualiza_en_hist_ingredientes(false) before closing the window that holds this
     * screen.
     */
    @FXML
    private void btn_salir(ActionEvent event) throws SQLException {
        SQL.actualiza_en_hist_ingredientes(false);
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Opens the subcategory maintenance window modally and waits for it to close, then calls
     * SQL.actualiza_en_hist_categoria_y_subcategoaria_ingredientes and rebuilds the subcategory
     * combo with a direct query.
     */
    @FXML
    private void cat(MouseEvent event) throws SQLException, IOException {
        System.out.println("ejecutando, mantenimiento de categorias...");  //boton para mostar lista y crud de category
        //Mantenimiento Subcategoria ID
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_categoriasmateriaprima.fxml").openStream());
        mantenimiento_categoriasmateriaprima bc = (mantenimiento_categoriasmateriaprima) loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();

        try {
            System.out.println("ejecutando, mantenimiento de categorias...CERRANDO.");   //al cerrar la ventana flotante de category crud
            SQL.actualiza_en_hist_categoria_y_subcategoaria_ingredientes(false);   //se actualiza categoria y su sucategoria
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // The combo is rebuilt from new objects holding only id and name, so the old selection is
        // restored by position: index 3 selects the fourth entry of the new list, whatever its id.
        int index = cmb_categoria.getSelectionModel().getSelectedIndex();  //obtener el indice del set del combo antes de actualizar combo con INSERT en base de datos
        cmb_categoria.getItems().clear();  //limpiar combos
        //Categoria materiaprima
        conexion con = new conexion();
        SQL sqlCategoria = new SQL(con.getConnection(),
                "Select * From subcategoria_materiaprima Where Length(Trim(nombre)) > 0 Order By id Asc;");
        ResultSet rsCategoria = sqlCategoria.GetResultado();
        while (rsCategoria.next()) {
            SubcategoriaMateriaprima temp = new SubcategoriaMateriaprima();
            temp.setId(rsCategoria.getInt("id"));
            temp.setNombre(rsCategoria.getString("nombre"));

            cmb_categoria.getItems().add(temp);
        }
        con.desconectar();  //seleccionar del combo el mismo item que tenia seteado
        if (index <= cmb_categoria.getItems().size()) {
            cmb_categoria.getSelectionModel().select(index);
        }

    }

    /**
     * Underlines the subcategory label; um_unlinacat removes the underline again.
     */
    @FXML
    private void um_cat(MouseEvent event) throws IOException, SQLException {
        lbl_subcategoria.setUnderline(true);

    }

    @FXML
    private void um_unlinacat(MouseEvent event) {
        lbl_subcategoria.setUnderline(false);
    }

    /**
     * Opens the unit maintenance window modally, calling its actualizar_unidadesmedida_hist before
     * showing it and after it closes, then rebuilds both the unit combo and the unidadMedida cache
     * from the same query, so later lookups in carga_ingrediente_unidad_medida find the same
     * objects the combo shows.
     */
    @FXML
    private void um(MouseEvent event) throws SQLException, IOException {
        //Mantenimiento unidad_medida
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_unidadmedida.fxml").openStream());
        mantenimiento_unidadmedida controller = (mantenimiento_unidadmedida) loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);

        //Se actualiza la tabla_historial 
        controller.actualizar_unidadesmedida_hist();

        stage2.showAndWait();

        //Se actualiza la tabla_historial, cerrando el mantenimiento_unidadesmedida...
        controller.actualizar_unidadesmedida_hist();

        //Cargar um
        cm_um.getItems().clear();
        // The cache is cleared before reloading, unlike in llenarcombobox, so it holds exactly the
        // units listed in the combo.
        unidadMedida.clear();
        conexion con = new conexion();
        SQL sqlCategoria = new SQL(con.getConnection(),
                "Select * From unidad_medida Where Length(Trim(nombre)) > 0 Order By id Asc;");
        ResultSet rsCategoria = sqlCategoria.GetResultado();
        while (rsCategoria.next()) {
            UnidadMedida temp = new UnidadMedida();
            temp.setId(rsCategoria.getInt("id"));
            temp.setNombre(rsCategoria.getString("nombre"));

            cm_um.getItems().add(temp);
            unidadMedida.add(temp);
        }
        con.desconectar();
    }

    @FXML
    private void um_linea(MouseEvent event) {
        // Underlines the unit label; um_unlinea removes it again.
        lbl_um.setUnderline(true);
    }

    @FXML
    private void um_unlinea(MouseEvent event) {
        lbl_um.setUnderline(false);
    }

    /**
     * Opens the supplier maintenance window modally and then reloads the supplier combo with a
     * direct query; the proveedores cache is left unchanged.
     */
    @FXML
    private void prov(MouseEvent event) throws SQLException, IOException {
        //Mantenimiento proveedores
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_proveedores.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // onCloseRequest fires only on an external close request such as the window's close
        // button, not when the window closes itself through Stage.close, so the history update
        // runs only then; its SQLException is discarded.
        stage2.setOnCloseRequest((WindowEvent ev) -> {
            try {
                SQL.actualiza_en_hist_proveedores();
            } catch (SQLException e) {
            }
        });
        stage2.showAndWait();

        //Cargar proveedores
        cm_proveedor.getItems().clear();
        conexion con = new conexion();
        SQL sqlCategoria = new SQL(con.getConnection(),
                "Select * From proveedores Where Length(Trim(nombre)) > 0 Order By id Asc;");
        ResultSet rsCategoria = sqlCategoria.GetResultado();
        while (rsCategoria.next()) {
            Proveedores temp = new Proveedores();
            temp.setId(rsCategoria.getInt("id"));
            temp.setNombre(rsCategoria.getString("nombre"));

            cm_proveedor.getItems().add(temp);
        }
        con.desconectar();
    }

    @FXML
    private void um_prov(MouseEvent event) {
        // Underlines the supplier label; um_unlinaprov removes it again.
        lbl_proveedores.setUnderline(true);
    }

    @FXML
    private void um_unlinaprov(MouseEvent event) {
        lbl_proveedores.setUnderline(false);
    }

    /**
     * Registers focus-lost listeners that save each text field straight to its column for the
     * ingredient in txt_id, then patch the same field on the row at index id minus one and refresh
     * the table.
     */
    private void Cargarenlanceshilos() throws SQLException {
        txt_nombre.focusedProperty().addListener((obs, oldVal, newVal) -> {
            // newVal is the new focus state, so false means the field has just lost focus.
            if (!newVal) {
                //Option No Dejar Nombre Vacío

                if (txt_nombre.getText().trim().isEmpty()) {
                    // A blank name is first checked against recipes and valid inventory
                    // operations; if the ingredient is used by either, the name is restored from
                    // the selected table row and nothing is written.
                    conexion con = new conexion();

                    //Ingredientes enlazados en recetas
                    ArrayList<String> recetas = new ArrayList<>();
                    String str_recetas;
                    str_recetas = "Select E.id, E.nombre From silverpos.receta_deta D Inner Join silverpos.receta_enca E On E.id=D.enca_receta_id Where D.ingrediente_id = '" + txt_id.getText().trim() + "' Order By E.id Asc;";
                    SQL sql_r = new SQL(con.getConnection(), str_recetas);
                    ResultSet rs_r = sql_r.GetResultado();
                    try {
                        while (rs_r.next()) {
                            recetas.add(Recursos.padlRight(String.valueOf(rs_r.getInt("id")).trim(), 10, " ") + Recursos.padlRight(rs_r.getString("nombre"), 75, " "));
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(Mantenimiento_ingredientes.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    //operacion_inventario
                    int operacion_inventario = 0;
                    String str;
                    str = "Select IfNull( Count(*) ,0) total From ( "
                            + "\tSelect E.id "
                            + "\tFrom silverpos_hist.hist_inv_operacion_deta D Inner Join silverpos_hist.hist_inv_operacion_enca E On E.id=D.inv_operacion_enca_id And E.borrado = false "
                            + "\tWhere D.ingrediente_id = '" + txt_id.getText().trim() + "' And D.borrada = false Group By E.id ) T ;";
                    SQL sql = new SQL(con.getConnection(), str);
                    ResultSet rs = sql.GetResultado();
                    try {
                        while (rs.next()) {
                            operacion_inventario = rs.getInt("total");
                        }
                    } catch (SQLException ex) {
                        Logger.getLogger(Mantenimiento_ingredientes.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    if (recetas.size() > 0 || operacion_inventario > 0) {
                        notificacion.aceptar("Imposible dejar el nombre vació para este ingrediente, ya que está siendo usado en recetas o documentos de inventario", "/imagenes/error.png");
                        txt_nombre.setText(tabla.getSelectionModel().getSelectedItem().getNombre().trim());
                        return;
                    }

                    con.desconectar();

                }

                // A blank name for an unused ingredient reaches this point and is saved as an
                // empty string; the value is escaped and wrapped in quotes because UpDate inserts
                // it verbatim.
                UpDate hilo = new UpDate("ingrediente", "nombre", "'" + escaparSql(txt_nombre.getText().trim()) + "'");
                // run() is called directly instead of start(), so the UPDATE executes on the
                // JavaFX thread before the row is patched.
                hilo.run();

                // Same index-from-id rule as elsewhere: id 5 patches index 4.
                tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setNombre(txt_nombre.getText().trim());
                tabla.refresh();
            }
        });

        txt_codigo.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                // Code, barcode and location are saved trimmed and wrapped in quotes.
                UpDate hilo = new UpDate("ingrediente", "codigo", "'" + txt_codigo.getText().trim() + "'");
                hilo.run();

                tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setCodigo(txt_codigo.getText().trim());
                tabla.refresh();
            }
        });

        txt_codigobarra.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("ingrediente", "codigo_barra", "'" + txt_codigobarra.getText().trim() + "'");
                hilo.run();

                tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setCodigoBarra(txt_codigobarra.getText().trim());
                tabla.refresh();
            }
        });

        txt_ubicacion.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("ingrediente", "ubicacion", "'" + txt_ubicacion.getText().trim() + "'");
                hilo.run();

                tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setUbicacion(txt_ubicacion.getText().trim());
                tabla.refresh();
            }
        });

        txt_minimo.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                // The value is saved first; Integer.valueOf then parses the same text for the row
                // and throws NumberFormatException for text such as 2.5 after the UPDATE has been
                // sent.
                UpDate hilo = new UpDate("ingrediente", "min", "'" + txt_minimo.getText().trim() + "'");
                hilo.run();

                tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setMin(Integer.valueOf(txt_minimo.getText().trim()));
                tabla.refresh();
            }
        });

        txt_maximo.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                UpDate hilo = new UpDate("ingrediente", "max", "'" + txt_maximo.getText().trim() + "'");
                hilo.run();

                tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setMax(Integer.valueOf(txt_maximo.getText().trim()));
                tabla.refresh();
            }
        });

        txt_costo.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal) {
                // Cost is saved only when SQL.isNumeric accepts the trimmed text; otherwise a
                // message is printed and neither the database nor the row changes.
                if (SQL.isNumeric(txt_costo.getText().trim())) {   //verifica si el costo es numerico, sino se envia mensaje y se detiene el proceso
                    UpDate hilo = new UpDate("ingrediente", "costo", "'" + txt_costo.getText().trim() + "'");
                    hilo.run();
                    // The in-memory cost goes through Double, so 12.5 typed in the field becomes
                    // the BigDecimal 12.5.
                    BigDecimal costo = BigDecimal.valueOf(Double.valueOf(txt_costo.getText()));

                    tabla.getItems().get((Integer.valueOf(txt_id.getText()) - 1)).setCosto(costo);
                    tabla.refresh();
                } else {
                    System.out.println("valor para costo no valido...");
                }
            }
        });
    }

    /**
     * Saves the checkbox state as a bare, unquoted true or false, then mirrors it on the row at
     * index id minus one.
     */
    @FXML
    private void hiloActivo(ActionEvent event) {
        UpDate hilo = new UpDate("ingrediente", "activo", String.valueOf(chk_activo.isSelected()));
        hilo.run();

        tabla.getItems().get((Integer.valueOf(txt_id.getText().trim()) - 1)).setActivo(chk_activo.isSelected());
    }

    /**
     * Saves the chosen subcategory id; a null selection, which limpiaForm leaves behind when it
     * clears the combo, writes nothing.
     */
    @FXML
    private void hiloSubCategoria(ActionEvent event) {
        if (cmb_categoria.getSelectionModel().getSelectedItem() != null) {
            UpDate hilo = new UpDate("ingrediente", "subcategoria_materiaprima_id", "'" + String.valueOf(cmb_categoria.getSelectionModel().getSelectedItem().getId()) + "'");
            hilo.run();

            tabla.getItems().get((Integer.valueOf(txt_id.getText().trim()) - 1)).setSubcategoriaMateriaprimaId(cmb_categoria.getSelectionModel().getSelectedItem());
        }
    }

    /**
     * Builds and runs a single-column UPDATE for the record shown in txt_id. Although it extends
     * Thread, callers invoke run() directly, so nothing runs in the background.
     */
    public class UpDate extends Thread {

        /**
         * This tabla is the database table name and shadows the controller's TableView field
         * inside the class.
         */
        String tabla;
        String campo;
        /**
         * Placed into the SQL exactly as given, so string values must arrive already quoted and
         * escaped.
         */
        String valor;

        public UpDate() {
        }

        public UpDate(String tabla, String campo, String valor) {
            this.tabla = tabla;   //ingrediente
            this.campo = campo;   //nombre , codigo
            this.valor = valor;
        }

        @Override
        public void run() {
            // txt_id is read when run executes, not when the object is built; new
            // UpDate("ingrediente", "codigo", "'A1'") with 7 in txt_id sends Update ingrediente
            // set codigo='A1' Where id=7. The result of SQL.Ejecucion is ignored.
            if (SQL.Ejecucion("Update " + tabla + " set " + campo + "=" + valor + " Where id=" + txt_id.getText())) {
            }
        }

        /**
         * Runs the given statement through SQL.Ejecucion without using tabla, campo or valor.
         */
        public void run(String sql) {
            SQL.Ejecucion(sql);
        }
    }

}
