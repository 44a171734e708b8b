/*
 * Shows, edits and saves a physical stock count for one business day, kept as a header row with
 * configuration id 102 plus detail rows in the history database. On open the form loads the
 * highest-id header with that configuration. Grid rows are built from the Kardex existences for
 * the document date, merged with any quantities already saved. The user then enters counted
 * quantities per ingredient. Saving a new count writes the header and its flagged detail rows
 * through JDBC, reprocesses ingredient costs, and writes separate shortage (107) and surplus (106)
 * headers whose campo1 points back to the count. txt_id carries the current document id, with "0"
 * meaning a new document, and the grid items are the working copy that saving, sorting, importing
 * and printing all read.
 */
package Controlador;

import DAO.UnidadMedidaDao;

import DALVOVIO.HistBodegasDao;
import DALVOVIO.HistIngredienteDao;
import DALVOVIO.HistIngredienteUnidadmedidaDao;
import DALVOVIO.HistInvOperacionEncaDao;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.Notificacion;
import clases.Row_print;
import clases.TrabajoImpresion;
import clases.Utilitis;
import clases.objetoPrinter;

import dratenix.UnidadMedida;
import dratenix.Usuarios;

import melvania.HistBodegas;
import melvania.HistIngrediente;
import melvania.HistIngredienteUnidadmedida;
import melvania.HistInvOperacionDeta;
import melvania.HistInvOperacionEnca;
import melvania.HistUnidadMedida;
import melvania.HistUsuarios;
import melvania.clases.Kardex;
import melvania.clases.ProductoCosto;
import melvania.clases.Recursos;
import melvania.clases.existencias;

import com.spire.xls.Workbook;
import com.spire.xls.Worksheet;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;
import mysql.SQL_hist;
import mysql.conexion;
import mysql.conexion_hist;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

import reportes.clases.inv_fisico;

/**
 * The controller keeps its working state in the grid items and a few text fields rather than in a
 * model object. txt_id decides whether a save inserts, Ingrediente is the product the add button
 * applies to, and ingredienteUnidadMedida is the unit cache that both the unit combo and the
 * conversion factor come from.
 */
public class inv_operacion_inv_fisico implements Initializable {

    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_fecha_doc;
    @FXML
    private DatePicker fecha_doc;
    @FXML
    private Label lbl_codigo;
    @FXML
    private Label lbl_usuario_cong;
    @FXML
    private TextField txt_usuario;
    @FXML
    private TextField txt_usuario_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_id;
    @FXML
    private Label lbl_origen;
    @FXML
    private Label lbl_observacion;
    @FXML
    private Label lbl_prod_codigo;
    @FXML
    private TextField txt_prod_nombre;
    @FXML
    private Button btn_buscar_prod;
    @FXML
    private Label lbl_um;
    @FXML
    private TextField txt_cantidad;
    @FXML
    private Label lbl_cantidad;
    @FXML
    private Button btn_nuevo1;
    @FXML
    private Button btn_nuevo11;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Button btn_importar_invFisico_excel;
    @FXML
    private Label txt_message_fisico;
    @FXML
    private AnchorPane panel;
    @FXML
    private ComboBox<HistBodegas> origen;
    @FXML
    private ComboBox<HistUnidadMedida> cm_um;

    @FXML
    private TableView<HistInvOperacionDeta> tabla_detalle;

    @FXML
    private TableColumn<HistInvOperacionDeta, String> tabla_id;
    @FXML
    private TableColumn<HistInvOperacionDeta, String> tabla_codigo;
    @FXML
    private TableColumn<HistInvOperacionDeta, String> tabla_nombre;
    @FXML
    private TableColumn<HistInvOperacionDeta, String> tabla_um;
    @FXML
    private TableColumn<HistInvOperacionDeta, String> tabla_existencia;
    @FXML
    private TableColumn<HistInvOperacionDeta, String> tabla_cantidad;
    @FXML
    private TableColumn<HistInvOperacionDeta, String> tabla_codigo_barra;
    @FXML
    private TextField txt_codigo;
    @FXML
    private TextField txt_observacion;
    @FXML
    private TextField txt_prod_id;
    @FXML
    private TextField txt_prod_codigo;

    /**
     * Set to the newest header id, as text, by btn_guardarAnterior.
     */
    private String encamaster = "";

    /**
     * Stays null unless recibe_pos is called; btn_imprimir shows the report viewer while it is
     * null and prints a ticket through the point-of-sale terminal once it is set.
     */
    private pos pos = null;

    private String scanner;

    HistInvOperacionEnca invOperacionEnca = null;
    private String nivelSeguridad;

    Notificacion notificacion;

    /**
     * Self reference assigned in initialize and handed to the search dialog together with the
     * table and columns to search.
     */
    inv_operacion_inv_fisico invOperacion;

    /**
     * Ingredient currently shown in the product fields. recibeProducto sets it, both search
     * buttons reset it to null, and btn_prod_agregar adds quantities to the grid row of this
     * ingredient.
     */
    HistIngrediente Ingrediente;

    /**
     * Starts as a new Usuarios with id 1 and is replaced when recibe_usuario is called.
     */
    Usuarios usuario;

    /**
     * Every ingredient-to-unit link, read once in initialize. recibeProducto fills the unit combo
     * from it and btn_prod_agregar reads the conversion factor from it, so links added after the
     * form opened are not seen until it is reopened.
     */
    ArrayList<HistIngredienteUnidadmedida> ingredienteUnidadMedida;

    /**
     * Holds at most one warehouse, because initialize only adds a row while the list is empty;
     * cargarRegistro looks the document warehouse up in this list.
     */
    ArrayList<HistBodegas> bodegas;

    /**
     * Fixed user with id 1; btn_guardar writes this id as usuarios_id on the count header and on
     * both adjustment headers.
     */
    HistUsuarios histUsuario;

    /**
     * Scratch list that Ordenar_por_id clears and refills with sorted copies before they replace
     * the grid contents.
     */
    private ArrayList<HistInvOperacionDeta> detatemp = new ArrayList<>();
    /**
     * Ingredients whose cost is recomputed. btn_eliminar fills it from the grid and clears it
     * after the recomputation, and limpiaForm also clears it.
     */
    ArrayList<HistIngrediente> ingredientesCostos;

    /**
     * Its state mirrors whether the marker file c:\dist\ordenarFisicoPorID.txt exists, so the sort
     * choice survives closing the form.
     */
    @FXML
    private CheckBox chk_sortId;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Nothing in this class makes the Excel import button visible again.
        btn_importar_invFisico_excel.setVisible(false);
        notificacion = new Notificacion();
        histUsuario = new HistUsuarios();
        // A placeholder user with id 1 and an empty name, used by the save methods.
        histUsuario.setId(1);
        histUsuario.setNombre("");

        ingredientesCostos = new ArrayList<HistIngrediente>();
        ingredienteUnidadMedida = new ArrayList<>();
        bodegas = new ArrayList<>();

        // One factory and manager are opened only for the two lookups below and closed right after
        // both, so the cached units and the warehouse do not depend on an open session.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();

        try {
            HistIngredienteUnidadmedidaDao dao = new HistIngredienteUnidadmedidaDao(Manager);
            // Each record from the DAO is cast to HistIngredienteUnidadmedida before it is cached.
            dao.getRegistros().forEach(m -> {
                ingredienteUnidadMedida.add((HistIngredienteUnidadmedida) m);
            });

        } catch (SQLException ex) {
            // A failed read only logs the error and leaves the unit cache empty, so the unit combo
            // will show nothing for any ingredient.
            Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            HistBodegasDao daoBodegas = new HistBodegasDao(Manager);
            daoBodegas.getRegistros().forEach(m -> {

                // Only the first warehouse returned is kept; every later one fails the size check.
                if (bodegas.size() == 0) {
                    bodegas.add(m);
                }

            });
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
        }

        Manager.close();
        Factory.close();

        // Empty ingredient object so Ingrediente is not null before a product is chosen.
        Ingrediente = new HistIngrediente();
        usuario = new Usuarios();
        // The user starts as id 1 until recibe_usuario supplies the real one.
        usuario.setId(1);
        txt_usuario.setText(usuario.getNombres());
        txt_usuario_id.setText(String.valueOf(usuario.getId()));

        invOperacion = this;
        // Both converters only render names; their fromString throws
        // UnsupportedOperationException.
        origen.setConverter(new convOrigen());
        cm_um.setConverter(new convUnidadMedida());

        // These columns read through the nested ingredient and unit objects, so each grid row
        // needs both set; the loaders below only add rows whose unit was found.
        tabla_id.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getIngredienteId().getId()));
        tabla_codigo.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getIngredienteId().getCodigo()));
        tabla_codigo_barra.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getIngredienteId().getCodigoBarra()));
        tabla_nombre.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getIngredienteId().getNombre()));
        tabla_um.setCellValueFactory(cell -> new ReadOnlyObjectWrapper(cell.getValue().getUnidadMedidaId().getNombre()));
        // PropertyValueFactory finds the existencia and cantidad getters by reflection, so
        // renaming those properties on HistInvOperacionDeta empties the columns without a compile
        // error.
        tabla_existencia.setCellValueFactory(new PropertyValueFactory<>("existencia"));
        tabla_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad"));
        try {
            // The last document is loaded before the date listener is attached, so the date
            // changes made while loading do not trigger the listener.
            cargaUltimoRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The warehouse selector is hidden; the save and delete code use warehouse id 1 instead of
        // a selection.
        lbl_origen.setVisible(false);
        origen.setVisible(false);

        // Neither value is used; the date is read again from fecha_doc.
        fecha_doc.valueProperty().addListener((ov, antiguaSeleccion, nuevaSeleccion) -> {

            // Id of a non-deleted count already stored for the chosen date, or 0 when there is
            // none or the lookup failed.
            int validaFechaDocumento = 0;
            try {
                validaFechaDocumento = validarFechaDocumento();
            } catch (ParseException ex) {
                Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
            }

            // A date that already has a count loads that count. A date without one rebuilds the
            // blank count only while the form holds a new document (txt_id "0"). A loaded document
            // with a date that has no count is left unchanged.
            if (validaFechaDocumento > 0) {
                try {
                    cargarRegistroNuevo(validaFechaDocumento);
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (Integer.valueOf(txt_id.getText()) == 0) {
                activarDocumento();
                fecha_doc.setDisable(false);
                ingredientesCostos.clear();
                // Keeping txt_id at "0" makes the next date change take this same branch again.
                txt_id.setText("0");
                txt_codigo.setText("");
                txt_usuario.setText("");
                txt_usuario_id.setText("");
                txt_observacion.setText("");
                txt_prod_nombre.setText("");
                cm_um.getSelectionModel().clearSelection();
                txt_cantidad.setText("");
                origen.getSelectionModel().clearSelection();
                tabla_detalle.getItems().clear();

                try {
                    // Refills the grid with every ingredient the Kardex reports for the new date,
                    // with counted quantity zero.
                    cargarRegistroEnBlanco();
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    // Runs after the reset so the save button ends up disabled when open sales are
                    // found.
                    validaSiHayConsumos();
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                System.out.println("Que paso");
            }

        });

        fecha_doc.setConverter(new StringConverter<LocalDate>() {
            // The display pattern comes from configuration; for a pattern dd/MM/yyyy the prompt
            // text would read dd/mm/yyyy.
            String pattern = SQL.get_formatofecha_DD_MM_YYY();

            {
                // The instance initializer runs after pattern is assigned, since field
                // initializers and initializer blocks run in the order written.
                fecha_doc.setPromptText(pattern.toLowerCase());
            }
            DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(pattern);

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
                // Empty or null text gives a null date instead of a parse error; text that does
                // not fit the pattern throws DateTimeParseException from LocalDate.parse.
                if (string != null && !string.isEmpty()) {
                    return LocalDate.parse(string, dateFormatter);
                } else {
                    return null;
                }
            }
        });
        /*para el check box tickeado o no, para buscar en el txt , si devuelve
        si existe o no
         */

        try {
            File archivo = null;
            // The marker file only needs to exist; its content is never read.
            archivo = new File("c:" + File.separator + "dist" + File.separator + "ordenarFisicoPorID.txt");
            // Any exception while checking the file is swallowed and leaves the checkbox as the
            // FXML defines it.
            if (archivo.exists()) {
                chk_sortId.setSelected(true);
            } else {
                chk_sortId.setSelected(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the id of a non-deleted header with configuration 102 whose business date equals the
     * picker date, or 0. The listener, btn_nuevo and the reset branches use the result to choose
     * between loading that document and building a blank count.
     */
    public int validarFechaDocumento() throws ParseException, SQLException {
        int valida = 0;
        conexion con = new conexion();
        SimpleDateFormat negocio = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String stringFechaNegocio = String.valueOf(fecha_doc.getValue().getDayOfMonth())
                + "-" + String.valueOf(fecha_doc.getValue().getMonthValue())
                + "-" + String.valueOf(fecha_doc.getValue().getYear())
                + " 00:00:00";
        negocio.parse(stringFechaNegocio);
        // The date string compared to fecha_negocio comes from Recursos, so its format must match
        // how the column is stored.
        String fechaDoc = Recursos.FechasLocalDateToString(fecha_doc.getValue());

        // Runs on the conexion connection with the schema named in the query, unlike the loaders
        // that use conexion_hist. The limit of 1 means at most one row comes back.
        SQL sql = new SQL(con.getConnection(), "Select ifnull(id,0) id "
                + "From silverpos_hist.hist_inv_operacion_enca "
                + "Where inv_operacion_confi_id = '102' "
                + "And fecha_negocio='" + fechaDoc + "' "
                + "And borrado = false limit 1;");
        ResultSet rs = sql.GetResultado();

        // With no matching row the loop body never runs, so valida stays 0, which callers read as
        // no document for that date.
        while (rs.next()) {
            valida = rs.getInt("id");
        }
        // The connection is closed before returning; callers open their own connections
        // afterwards.
        con.desconectar();
        return valida;
    }

    /**
     * Replaces the placeholder user and shows its name and id; getId().toString() throws if the
     * user carries no id.
     */
    public void recibe_usuario(Usuarios usuario) {
        this.usuario = usuario;
        txt_usuario.setText(usuario.getNombres());
        txt_usuario_id.setText(usuario.getId().toString());
    }

    /**
     * Used when the form is opened from the point of sale: deleting is disabled and the existence
     * column is hidden.
     */
    public void ejecutar_nuevo_desde_pos() {
        btn_eliminar.setDisable(true);
        tabla_existencia.setVisible(false);
    }

    public void recibe_pos(pos pos) {
        this.pos = pos;
    }

    /**
     * Linear search of the grid for the first row whose ingredient id equals id_ingrediente;
     * returns null when no row matches.
     */
    private HistInvOperacionDeta searchIngredienteEnTableView(int id_ingrediente) {
        /*
        Busca si un ingrediente esta dentro de la tabla
         */
        Optional<HistInvOperacionDeta> buscando = this.tabla_detalle.getItems().
                stream().filter(b -> b.getIngredienteId().getId() == id_ingrediente).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Loads document id through JPA, shows its stored detail rows, then moves the selection to the
     * row after the one whose ingredient id is id_ingrediente - 1.
     */
    public void cargaFisicoDesdeKardex(int id, int id_ingrediente) throws SQLException {

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();

        HistInvOperacionEncaDao dao = new HistInvOperacionEncaDao(Manager);
        HistInvOperacionEnca documento = dao.findById(id);

        // cargarRegistro shows the detail collection stored with the document, not the existences
        // recomputed from the Kardex.
        cargarRegistro(documento);

        //se selecciona la fila siguiente a la del ingrediente
        this.tabla_detalle.requestFocus();

        // The index i runs from 1, so row i-1 is tested and row i is the next one. For example,
        // with id_ingrediente 8 the row holding ingredient 7 is sought; if it is the third of ten
        // rows, the fourth row (index 3) is selected and its ingredient loaded into the product
        // fields.
        for (int i = 1; i <= this.tabla_detalle.getItems().size(); i++) {
            HistInvOperacionDeta moveDeta = this.tabla_detalle.getItems().get(i - 1);

            if (Objects.equals(moveDeta.getIngredienteId().getId(), (id_ingrediente - 1))) {

                // When the matching row is the last one there is no next row, so nothing is
                // selected.
                if (i < this.tabla_detalle.getItems().size()) {
                    recibeProducto(String.valueOf(this.tabla_detalle.getItems().get(i).getIngredienteId().getId()), "");
                    this.tabla_detalle.getSelectionModel().select(i);
                    try {
                        // Scrolling to the matched row keeps it visible just above the selected
                        // one; a NullPointerException here is only printed.
                        this.tabla_detalle.scrollTo(i - 1);
                        this.tabla_detalle.getSelectionModel().select(i);
                    } catch (java.lang.NullPointerException e) {
                        System.out.println("cargando en grid " + i);
                    }
                    // Setting i to the size ends the loop after the first match.
                    i = this.tabla_detalle.getItems().size();
                }
            }
        }
        this.tabla_detalle.refresh();

        Manager.close();
        Factory.close();
    }

    /**
     * Reads barcode and quantity pairs from the first sheet of a chosen Excel file and writes each
     * quantity onto the grid row with that barcode.
     */
    @FXML
    private void btn_importar_invFisico_excel(ActionEvent event) {
        ArrayList<Idnombre> productos = new ArrayList<>();

        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(JFileChooser.FILES_ONLY);
        f.setAcceptAllFileFilterUsed(false);
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Excel", "xls", "xlsx");
        f.addChoosableFileFilter(filter);
        int cancelo = 0;
        // JFileChooser returns APPROVE_OPTION, which is 0, when the user confirms a file, so any
        // other value skips reading.
        cancelo = f.showDialog(null, "Abrir Excel");
        System.out.println(cancelo);
        System.out.println(f.getSelectedFile());
        try {
            if (cancelo == 0) {

                int vacios = 0;
                // Rows and columns are passed as 1-based numbers: column 1 holds the barcode and
                // column 2 the quantity.
                int fila = 1;
                System.out.println("leyendo dato de celda excel....");
                Workbook workbook = new Workbook();
                workbook.loadFromFile(f.getSelectedFile().toString());

                Worksheet sheet = workbook.getWorksheets().get(0);
                // An empty barcode does not advance fila, so the same empty row is read again
                // until vacios reaches 5. Reading therefore stops at the first empty barcode cell;
                // with rows 1 to 3 filled, row 4 is read five times and three products are kept.
                do {
                    String codigobarra = sheet.get(fila, 1).getValue();
                    String valor = sheet.get(fila, 2).getValue();
                    Idnombre a = new Idnombre();
                    a.setId(codigobarra);
                    a.setNombre(valor);
                    if (a.getId().isEmpty()) {
                        vacios++;
                    } else {
                        fila++;
                        productos.add(a);
                        vacios = 0;
                    }
                } while (vacios < 5);
            } else {
                System.out.println("cancelo era ..." + cancelo);

            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        //buscando el codigo del producto entre la lista y comparando en la tabla
        ArrayList<Idnombre> no_encontrados = new ArrayList<>();

        System.out.println("Importación de inv fisico desde excel: ");
        for (Idnombre m : productos) {
            // The import matches on barcode, not on code or id, and overwrites the counted
            // quantity instead of adding to it.
            HistInvOperacionDeta buscando = searchHistInvOperacionDeta(this.tabla_detalle.getItems(), m.getId());
            if (buscando != null) {
                // Double.valueOf throws NumberFormatException for a quantity cell that is not
                // numeric, and that exception is not caught in this method.
                buscando.setCantidad(BigDecimal.valueOf(Double.valueOf(m.getNombre())));
            } else {
                // Rows not found are collected and printed to the console only; they are not shown
                // to the user.
                no_encontrados.add(m);
                System.out.println("No encontrado: " + m.getId() + " cantidad: " + m.getNombre());
            }

        }
        this.tabla_detalle.refresh();

    }

    /**
     * Returns the first grid row whose ingredient barcode equals codigo, or null when none does.
     */
    public HistInvOperacionDeta searchHistInvOperacionDeta(ObservableList<HistInvOperacionDeta> lista, String codigo) {
        Optional<HistInvOperacionDeta> result = lista.stream().filter(b -> b.getIngredienteId().getCodigoBarra().equals(codigo)).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    @FXML
    private void lectura_teclado(KeyEvent event) {

    }

    /**
     * Clicking a row loads its ingredient into the product fields and refills the unit combo, so
     * the next add applies to that row.
     */
    @FXML
    private void click_tabla_detalle(MouseEvent event) throws SQLException {
        /*Se carga el nombre del producto que selecciono en la tabla, el id*/
        if (this.tabla_detalle.getSelectionModel().getSelectedItem() != null) {
            recibeProducto(this.tabla_detalle.getSelectionModel().getSelectedItem().getIngredienteId().getId().toString(),
                    this.tabla_detalle.getSelectionModel().getSelectedItem().getIngredienteId().getNombre());
        }
    }

    public void recibe_nivelSeguridad(String nivelSeguridad) {
        this.nivelSeguridad = nivelSeguridad;
    }

    /**
     * Creating or deleting the marker file stores the choice for the next time the form opens, and
     * the grid is then re-sorted right away.
     */
    @FXML
    private void chk_sortId(ActionEvent event) {
        //verifiando si se marco o no, para guardar cualquer
        //cosa en un archivo que si existe aplica el ordenamiento
        if (chk_sortId.isSelected()) {
            System.out.println("creando el archivo");

            try {
                File archivo = null;
                archivo = new File("c:" + File.separator + "dist" + File.separator + "ordenarFisicoPorID.txt");
                // createNewFile needs the c:\dist folder to exist; any exception is swallowed and
                // the checkbox stays checked anyway.
                if (!archivo.exists()) {
                    archivo.createNewFile();
                }
            } catch (Exception e) {
            }

        } else {
            System.out.println("borrando el archivo.");
            try {
                File archivo = null;
                archivo = new File("c:" + File.separator + "dist" + File.separator + "ordenarFisicoPorID.txt");
                if (archivo.exists()) {
                    archivo.delete();
                }
            } catch (Exception e) {
            }
        }
        // Unchecking does not restore the earlier order; Ordenar_por_id only acts when the box is
        // checked.
        Ordenar_por_id();

    }

    /**
     * When the box is checked, rebuilds the grid in ascending ingredient id order using copies of
     * the rows; when it is unchecked the grid is left as it is.
     */
    private void Ordenar_por_id() {
        System.out.println("chk_sortId ->>" + chk_sortId.isSelected());

        //si esta marcado se ordena el detalle por id de ingrediente
        if (chk_sortId.isSelected()) {
            this.detatemp.clear();
            // The comparator subtracts ingredient ids, which orders them ascending as long as the
            // difference fits in an int.
            tabla_detalle.getItems().stream().sorted((h1, h2) -> h1.getIngredienteId().getId() - h2.getIngredienteId().getId())
                    .forEach(p -> {
                        System.out.println("id " + p.getIngredienteId().getId());
                        // Each row is rebuilt field by field, so the grid afterwards holds new
                        // objects and references to the old rows, such as the selected item, no
                        // longer point into it.
                        HistInvOperacionDeta prod = new HistInvOperacionDeta();
                        prod.setId(p.getId());
                        prod.setBorrada(p.getBorrada());
                        prod.setCantidad(p.getCantidad());
                        prod.setCorrelativo(p.getCorrelativo());
                        prod.setCosto(p.getCosto());
                        prod.setCostoAcumulado(p.getCostoAcumulado());
                        prod.setCostoCantidad(p.getCostoCantidad());
                        prod.setCostoFijo(p.getCostoFijo());
                        prod.setCostoPeps(p.getCostoPeps());
                        prod.setCostoTotal(p.getCostoTotal());
                        prod.setCostoUeps(p.getCostoUeps());
                        prod.setDescuento(p.getDescuento());
                        prod.setExistencia(p.getExistencia());
                        prod.setFechaBorro(p.getFechaBorro());
                        prod.setFechaVencimiento(p.getFechaVencimiento());
                        prod.setIdUserBorro(p.getIdUserBorro());
                        prod.setImp1(p.getImp1());
                        prod.setImp2(p.getImp2());
                        prod.setImp2(p.getImp2());
                        prod.setImp3(p.getImp3());
                        prod.setImp4(p.getImp4());
                        prod.setImp5(p.getImp5());
                        prod.setImp6(p.getImp6());
                        prod.setImp7(p.getImp7());
                        prod.setImp8(p.getImp8());
                        prod.setImp9(p.getImp9());
                        prod.setIngredienteId(p.getIngredienteId());
                        prod.setInvOperacionEncaId(p.getInvOperacionEncaId());
                        prod.setLote(p.getLote());
                        prod.setTotal(p.getTotal());
                        prod.setUnidadMedidaId(p.getUnidadMedidaId());

                        this.detatemp.add(prod);
                    });
            // The grid is cleared and refilled instead of sorted in place, so the grid shows the
            // copied rows in sorted order.
            this.tabla_detalle.getItems().clear();
            for (HistInvOperacionDeta reg : this.detatemp) {
                this.tabla_detalle.getItems().add(reg);
            }
            this.tabla_detalle.refresh();
        }

    }

    /**
     * Adds the first warehouse from the DAO only while the combo is empty, so the combo holds at
     * most one warehouse.
     */
    private void cargaComboBox() throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();

        HistBodegasDao dao = new HistBodegasDao(Manager);
        dao.getRegistros().forEach(org -> {
            if (origen.getItems().size() == 0) {
                origen.getItems().add(org);
            }
        });

        Manager.close();
        Factory.close();
    }

    /**
     * Clears the form and loads the highest-id header with configuration 102, deleted or not; it
     * is used at start-up and after every save.
     */
    private void cargaUltimoRegistro() throws SQLException, ParseException {
        limpiaForm();
        conexion_hist con = new conexion_hist();
        int id = 0;

        // MAX over no rows returns one row with SQL NULL, and getInt returns 0 for NULL, so id is
        // 0 when no count exists.
        SQL sql = new SQL(con.getConnection(), "Select Max(id) id "
                + "From silverpos_hist.hist_inv_operacion_enca "
                + "Where inv_operacion_confi_id = 102;");

        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            id = rs.getInt("id");
        }
        con.desconectar();

        if (id > 0) {
            cargarRegistroNuevo(id);
        } else {
            // With no stored count the grid stays empty; the blank count is only built by the date
            // listener or btn_nuevo.
            limpiaForm();
        }
    }

    /**
     * Shows stored document id: header fields from the header row, grid rows from the Kardex
     * existences at the document date, with the counted quantities taken from the saved detail. It
     * finishes by enabling or disabling the form from the borrado flag and re-sorting.
     */
    public void cargarRegistroNuevo(int id) throws SQLException, ParseException {
        conexion_hist con = new conexion_hist();
        // The date is locked while a stored document is shown; limpiaForm unlocks it.
        fecha_doc.setDisable(true);
        Boolean borrado = false;
        // The inner join with hist_usuarios means a header whose user row is missing returns
        // nothing, leaving the fields with their previous values.
        SQL sql_enca = new SQL(con.getConnection(), "Select E.*, U.nombre usuario_digito "
                + "From hist_inv_operacion_enca E "
                + "Inner Join hist_usuarios U On U.id=E.usuarios_id "
                + "Where E.id = '" + id + "';");
        ResultSet rs_enca = sql_enca.GetResultado();
        while (rs_enca.next()) {
            fecha_doc.setValue(FECHAS.toLocalDate(rs_enca.getDate("fecha_negocio")));
            txt_id.setText(String.valueOf(id));
            txt_usuario_id.setText(rs_enca.getString("usuarios_id"));
            txt_usuario.setText(rs_enca.getString("usuario_digito"));
            txt_codigo.setText(rs_enca.getString("num_doc"));
            txt_observacion.setText(rs_enca.getString("observacion"));
            // Kept so the form can be shown as deleted once the grid is loaded.
            borrado = rs_enca.getBoolean("borrado");
        }
        tabla_detalle.getItems().clear();
        con.desconectar();

        conexion_hist con2 = new conexion_hist();

        // A header that was not found leaves txt_id as it was, so this check depends on what the
        // form held before.
        if (Integer.valueOf(txt_id.getText()) > 0) {

            ArrayList<HistInvOperacionDeta> result = new ArrayList<>();
            // Saved detail rows are read only to look up counted quantities by ingredient id
            // below; their stored existence and costs are not shown.
            SQL sql = new SQL(con2.getConnection(),
                    "SELECT I.nombre ingrediente, I.codigo ingrediente_codigo, I.codigo_barra ingrediente_codigoBarra, U.nombre unidadMedida, U.codigo unidadMedida_codigo, D.* "
                    + "FROM hist_inv_operacion_deta D "
                    + "Inner Join hist_ingrediente I On I.id=D.ingrediente_id "
                    + "Inner Join hist_unidad_medida U On U.id=D.unidad_medida_id "
                    + "Where inv_operacion_enca_id = '" + id + "' "
                    + "Order By I.id Asc;");

            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                HistInvOperacionDeta d = new HistInvOperacionDeta();
                HistIngrediente i = new HistIngrediente();
                i.setId(rs.getInt("ingrediente_id"));
                i.setNombre(rs.getString("ingrediente"));
                i.setCodigo(rs.getString("ingrediente_codigo"));
                i.setCodigoBarra(rs.getString("ingrediente_codigoBarra"));
                d.setIngredienteId(i);

                HistUnidadMedida u = new HistUnidadMedida();
                u.setId(rs.getInt("unidad_medida_id"));
                u.setNombre(rs.getString("unidadMedida"));
                u.setCodigo(rs.getString("unidadMedida_codigo"));
                d.setUnidadMedidaId(u);

                d.setCantidad(rs.getBigDecimal("cantidad"));
                d.setExistencia(rs.getBigDecimal("existencia"));
                d.setCosto(rs.getBigDecimal("costo"));
                d.setCostoCantidad(rs.getBigDecimal("costo_cantidad"));
                d.setCostoAcumulado(rs.getBigDecimal("costo_acumulado"));
                d.setCostoTotal(rs.getBigDecimal("costo_total"));
                result.add(d);
            }

            tabla_detalle.getItems().clear();

            // The whole ingredient and unit tables are read so each Kardex result can be turned
            // into objects the grid columns can render.
            ArrayList<HistIngrediente> ingrediente = new ArrayList<>();
            ArrayList<HistUnidadMedida> unidadMedida = new ArrayList<>();
            SQL sql_i = new SQL(con.getConnection(), "Select * From hist_ingrediente;");
            ResultSet rs_i = sql_i.GetResultado();
            while (rs_i.next()) {
                HistIngrediente I = new HistIngrediente();
                I.setId(rs_i.getInt("id"));
                I.setCodigo(rs_i.getString("codigo"));
                I.setNombre(rs_i.getString("nombre"));
                I.setCodigoBarra(rs_i.getString("codigo_barra"));
                ingrediente.add(I);
            }

            SQL sql_u = new SQL(con.getConnection(), "Select * From hist_unidad_medida");
            ResultSet rs_u = sql_u.GetResultado();
            while (rs_u.next()) {
                HistUnidadMedida U = new HistUnidadMedida();
                U.setId(rs_u.getInt("id"));
                U.setNombre(rs_u.getString("nombre"));
                unidadMedida.add(U);
            }

            Kardex kardex = new Kardex();
            String str_fechaDocumento = Recursos.FechasLocalDateToString(fecha_doc.getValue());

            // The existences come from the Kardex for the document date and the value of the
            // hidden warehouse selector, so the existence column is recomputed on each load rather
            // than read from the saved detail.
            ArrayList<ProductoCosto> x = kardex.getExistencias_todosLosIngredientes(con, origen.getValue(), str_fechaDocumento, "");
            for (ProductoCosto p : x) {
                HistInvOperacionDeta d = new HistInvOperacionDeta();
                HistIngrediente ingr = searchHistIngrediente(p.getId_producto(), ingrediente);
                HistUnidadMedida unid = searchHistUnidadMedida(p.getId_unidad_medida(), unidadMedida);

                d.setIngredienteId(ingr);
                d.setUnidadMedidaId(unid);

                // The counted quantity comes from the saved detail when this ingredient has a row
                // there, otherwise it is zero. Saved rows for ingredients that the Kardex does not
                // return are not shown.
                HistInvOperacionDeta searchDeta = searchHistInvOperacionDeta(result, p.getId_producto());
                if (searchDeta != null) {
                    d.setCantidad(searchDeta.getCantidad());
                } else {
                    d.setCantidad(BigDecimal.ZERO);
                }

                // Kardex values are doubles; BigDecimal.valueOf converts them through their
                // decimal string, so 2.5 becomes 2.5 rather than a long binary fraction.
                d.setCostoCantidad(BigDecimal.valueOf(p.getExistencia()));
                d.setExistencia(BigDecimal.valueOf(p.getExistencia()));
                d.setCostoAcumulado(BigDecimal.valueOf(p.getCosto()));
                d.setCostoTotal(BigDecimal.valueOf(p.getTotal()));

                // Rows whose unit is not in hist_unidad_medida are left out, since the unit column
                // cannot render them.
                if (unid != null) {
                    tabla_detalle.getItems().add(d);
                }
            }
        } else {
            System.out.println("Error al cargar el documento: " + id);
        }
        tabla_detalle.refresh();
        con2.desconectar();
        validaSiHayConsumos();
        // A deleted document turns the title red and disables saving, deleting and the two nuevo
        // buttons.
        if (borrado == false) {
            activarDocumento();
        } else {
            desactivarDocumento();
        }
        // The SQL orders the saved detail by id, but the grid is built in Kardex order, so only
        // this call puts the grid in id order.
        Ordenar_por_id();
    }

    /**
     * Returns the first row in lista whose ingredient id equals id, or null.
     */
    public HistInvOperacionDeta searchHistInvOperacionDeta(ArrayList<HistInvOperacionDeta> lista, int id) {
        Optional<HistInvOperacionDeta> result = lista.stream().filter(b -> b.getIngredienteId().getId() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Returns the first ingredient in lista with this id, or null.
     */
    private HistIngrediente searchHistIngrediente(int id, ArrayList<HistIngrediente> lista) {
        Optional<HistIngrediente> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Returns the first unit in lista with this id, or null.
     */
    private HistUnidadMedida searchHistUnidadMedida(int id, ArrayList<HistUnidadMedida> lista) {
        Optional<HistUnidadMedida> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Returns the first existencias entry with this id, or null.
     */
    private existencias searchExistencia(int id, ArrayList<existencias> lista) {
        Optional<existencias> buscando = lista.stream().filter(b -> b.getId() == id).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Fills the grid with one row per ingredient the Kardex reports for the picker date, each with
     * counted quantity zero.
     */
    private void cargarRegistroEnBlanco() throws SQLException, ParseException {

        this.tabla_detalle.getItems().clear();

        ArrayList<HistIngrediente> ingrediente = new ArrayList<>();
        ArrayList<HistUnidadMedida> unidadMedida = new ArrayList<>();

        conexion_hist con = new conexion_hist();
        SQL sql_i = new SQL(con.getConnection(), "Select * From hist_ingrediente;");
        ResultSet rs_i = sql_i.GetResultado();
        while (rs_i.next()) {
            HistIngrediente I = new HistIngrediente();
            I.setId(rs_i.getInt("id"));
            I.setCodigo(rs_i.getString("codigo"));
            I.setNombre(rs_i.getString("nombre"));
            I.setCodigoBarra(rs_i.getString("codigo_barra"));
            ingrediente.add(I);
        }

        SQL sql_u = new SQL(con.getConnection(), "Select * From hist_unidad_medida");
        ResultSet rs_u = sql_u.GetResultado();
        while (rs_u.next()) {
            HistUnidadMedida U = new HistUnidadMedida();
            U.setId(rs_u.getInt("id"));
            U.setNombre(rs_u.getString("nombre"));
            unidadMedida.add(U);
        }

        Kardex kardex = new Kardex();
        String str_fechaDocumento = Recursos.FechasLocalDateToString(fecha_doc.getValue());

        // Same existence lookup as cargarRegistroNuevo: picker date and the value of the hidden
        // warehouse selector.
        ArrayList<ProductoCosto> x = kardex.getExistencias_todosLosIngredientes(con, origen.getValue(), str_fechaDocumento, "");
        for (ProductoCosto p : x) {
            HistInvOperacionDeta d = new HistInvOperacionDeta();
            HistIngrediente ingr = searchHistIngrediente(p.getId_producto(), ingrediente);
            HistUnidadMedida unid = searchHistUnidadMedida(p.getId_unidad_medida(), unidadMedida);

            d.setIngredienteId(ingr);
            d.setUnidadMedidaId(unid);

            // Cantidad zero means not counted yet, and descuento zero marks the row as not
            // entered. btn_guardar only inserts rows whose descuento is above zero, so rows never
            // touched by btn_prod_agregar are not saved.
            d.setCantidad(BigDecimal.ZERO);
            d.setDescuento(BigDecimal.ZERO);

            // Existence and cost quantity both take the Kardex existence; the cost fields take the
            // Kardex cost and total.
            d.setCostoCantidad(BigDecimal.valueOf(p.getExistencia()));
            d.setExistencia(BigDecimal.valueOf(p.getExistencia()));
            d.setCostoAcumulado(BigDecimal.valueOf(p.getCosto()));
            d.setCostoTotal(BigDecimal.valueOf(p.getTotal()));

            if (unid != null) {
                this.tabla_detalle.getItems().add(d);
            }
        }
        con.desconectar();
        // Re-sorting happens after the grid is filled, when the checkbox is set.
        Ordenar_por_id();

    }

    /**
     * Returns the first warehouse in lista with this id, or null.
     */
    private HistBodegas searchBodegas(int id, ArrayList<HistBodegas> lista) {
        Optional<HistBodegas> bodega = lista.stream().filter(b -> b.getId() == id).findFirst();
        return bodega.isPresent() ? bodega.get() : null;
    }

    /**
     * The grid is cleared right before the document rows are added, so rows loaded meanwhile by
     * the date listener do not stay in it.
     */
    private void cargarRegistro(HistInvOperacionEnca enca) throws SQLException {

        // Set from the current user first and replaced below by the user stored on the document.
        txt_usuario_id.setText(String.valueOf(usuario.getId()));

        txt_id.setText(String.valueOf(enca.getId()));
        fecha_doc.setValue(FECHAS.toLocalDate(enca.getFechaNegocio()));

        txt_codigo.setText(enca.getNumDoc());
        txt_usuario.setText(enca.getUsuariosId().getNombre());
        txt_usuario_id.setText(String.valueOf(enca.getUsuariosId().getId()));
        txt_observacion.setText(enca.getObservacion());

        searchBodegas(enca.getBodegasOrigen(), bodegas);
        // Selects the document warehouse if it is the one warehouse kept in bodegas; otherwise the
        // selection becomes null.
        origen.getSelectionModel().select(searchBodegas(enca.getBodegasOrigen(), bodegas));
        this.tabla_detalle.getItems().clear();
        // The stored detail rows are added as they are, so the existence column shows the saved
        // existencia, not a recomputed one.
        this.tabla_detalle.getItems().addAll(enca.getHistInvOperacionDetaCollection());

        // getBorrado is unboxed here, so a document with a null borrado flag throws
        // NullPointerException.
        if (enca.getBorrado()) {
            desactivarDocumento();
        } else {
            activarDocumento();
        }
    }

    /**
     * Returns the first grid row whose ingredient id equals id, or null.
     */
    private HistInvOperacionDeta searchHistInvOperacionDeta(ObservableList<HistInvOperacionDeta> lista, int id) {
        Optional<HistInvOperacionDeta> result = lista.stream().filter(b -> b.getIngredienteId().getId() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Returns the first unit in lista with this id, or null.
     */
    private HistUnidadMedida searchHistUnidadMedida(ArrayList<HistUnidadMedida> lista, int id) {
        Optional<HistUnidadMedida> result = lista.stream().filter(b -> b.getId() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    /**
     * Looks for a header on the picker date for warehouse 1 with configuration 100 and movement
     * type 4. If one is found it is loaded through JPA; if not, a blank count is built.
     */
    private void cargarRegistro() throws SQLException, ParseException {
        int id = 0;
        String fecha = Recursos.FechasLocalDateToString(fecha_doc.getValue());

        HistBodegas bodega = new HistBodegas();
        bodega.setId(1);

        conexion_hist con = new conexion_hist();
        SQL sqlFecha = new SQL(con.getConnection(), "Select * From hist_inv_operacion_enca "
                + "Where fecha_negocio='" + fecha + "' "
                + "And bodegas_origen='" + bodega.getId() + "' "
                + "And inv_operacion_confi_id=100 "
                + "And tipo_movimiento=4;");
        ResultSet rs = sqlFecha.GetResultado();
        // When several headers match, the loop keeps the id of the last row returned.
        while (rs.next()) {
            id = rs.getInt("id");
        }
        con.desconectar();

        if (id == 0) {
            cargarRegistroEnBlanco();
        } else {
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
            EntityManager Manager = Factory.createEntityManager();
            HistInvOperacionEncaDao dao = new HistInvOperacionEncaDao(Manager);
            cargarRegistro(dao.findById(id));
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Returns how many base units one unit of unidadMedida holds for this ingredient, or null when
     * the pair has no link. For example, a link with cantidad 12 makes 2 units count as 24.
     */
    private BigDecimal searchCantidadHistIngredienteUnidadMedida(HistIngrediente ingrediente,
            HistUnidadMedida unidadMedida,
            ArrayList<HistIngredienteUnidadmedida> lista) {
        Optional<HistIngredienteUnidadmedida> u = lista.stream().filter(b -> Objects.equals(b.getIngredienteId().getId(), ingrediente.getId()) && Objects.equals(b.getUnidadMedidaId().getId(), unidadMedida.getId())).findFirst();
        return u.isPresent() ? BigDecimal.valueOf(u.get().getCantidad()) : null;
    }

    /**
     * Collects every unit link of the ingredient, in the order of the cache; an ingredient with no
     * links gives an empty list.
     */
    private ArrayList<HistIngredienteUnidadmedida> searchUnidadMedidaIngrediente(HistIngrediente ingrediente, ArrayList<HistIngredienteUnidadmedida> lista) {
        ArrayList<HistIngredienteUnidadmedida> buscando = new ArrayList<>();
        lista.stream()
                .filter(b -> Objects.equals(b.getIngredienteId().getId(), ingrediente.getId()))
                .forEach(m -> {
                    buscando.add(m);
                });
        return buscando;
    }

    @FXML
    private void btn_prod_buscar(ActionEvent event) throws IOException, SQLException {
        // The search dialog opens only when the grid has rows; an empty grid shows the warehouse
        // message instead.
        if (this.tabla_detalle.getItems().size() > 0) {
            txt_prod_nombre.setText("");
            txt_prod_id.setText("");
            // Product fields and Ingrediente are cleared first, so a product chosen earlier cannot
            // be added while the dialog is open.
            Ingrediente = null;

            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
            Buscar_nombre bc = loader.getController();
            // The dialog searches table ingrediente by codigo and nombre, with rows without a name
            // left out.
            bc.recibir_parametros(invOperacion, "ingrediente", "codigo", "nombre", " where nombre<>''", "ingrediente");
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            // show() returns at once, so this method does not wait for a choice.
            stage2.show();
        } else {
            notificacion.aceptar("Seleccione bodega.", "/imagenes/error.png");
        }

    }

    /**
     * Loads ingredient id through JPA, shows its code, name and id, and refills the unit combo
     * with its linked units. The nombre argument is not read.
     */
    void recibeProducto(String id, String nombre) throws SQLException {
        cm_um.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();
        HistIngredienteDao dao = new HistIngredienteDao(Manager);
        // Integer.valueOf throws NumberFormatException for a non-numeric id, and an id with no
        // ingredient leaves ingrediente null, which throws on the next line.
        HistIngrediente ingrediente = dao.findById(Integer.valueOf(id));
        Ingrediente = ingrediente;

        txt_prod_codigo.setText(ingrediente.getCodigo());
        txt_prod_nombre.setText(ingrediente.getNombre());
        txt_prod_id.setText(String.valueOf(ingrediente.getId()));

        // Units appear in the order of the cache built in initialize; the combo is left empty for
        // an ingredient with no links.
        searchUnidadMedidaIngrediente(Ingrediente, ingredienteUnidadMedida)
                .forEach(m -> {
                    cm_um.getItems().add(m.getUnidadMedidaId());
                });

        Manager.close();
        Factory.close();
    }

    /**
     * Lists the units linked to an ingredient on the main database: the link rows come from a JDBC
     * query and each unit is then loaded one at a time through the UnidadMedidaDao.
     */
    public ArrayList<UnidadMedida> ingredienteUnidadesMedida(String id) throws SQLException {
        ArrayList<UnidadMedida> unidadesMedida = new ArrayList<>();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        UnidadMedidaDao unidadDao = new UnidadMedidaDao(Manager);

        String consultasql = "Select * From ingrediente_unidadmedida Where ingrediente_id='" + id + "'; ";

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        ResultSet rs = consulta.GetResultado();

        while (rs.next()) {
            UnidadMedida uMedida = unidadDao.findById(rs.getInt("unidad_medida_id"));
            unidadesMedida.add(uMedida);
        }
        con.desconectar();
        Manager.close();
        Factory.close();
        return unidadesMedida;
    }

    /**
     * Finds the grid row matching both ingredient and unit by comparing their ids with ==.
     */
    private HistInvOperacionDeta searchExistencia(HistIngrediente ingrediente, HistUnidadMedida unidadMedida, ObservableList<HistInvOperacionDeta> lista) {
        Optional<HistInvOperacionDeta> buscando = lista.stream().filter(b -> b.getIngredienteId().getId() == ingrediente.getId() && b.getUnidadMedidaId().getId() == unidadMedida.getId()).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    /**
     * Finds the grid row of an ingredient regardless of its unit.
     */
    private HistInvOperacionDeta searchExistencia(HistIngrediente ingrediente, ObservableList<HistInvOperacionDeta> lista) {
        Optional<HistInvOperacionDeta> buscando = lista.stream().filter(b -> Objects.equals(b.getIngredienteId().getId(), ingrediente.getId())).findFirst();
        return buscando.isPresent() ? buscando.get() : null;
    }

    @FXML
    private void btn_prod_agregar(ActionEvent event) throws SQLException {
        if (!txt_id.getText().isEmpty()) {
        }
        // The three checks run in order (product, unit, quantity); the first that fails shows its
        // message, moves focus and stops.
        if (txt_prod_id.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un ingrediente", "/imagenes/error.png");
            txt_prod_nombre.requestFocus();
            return;
        }

        if (cm_um.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar una unidad de medida la producto " + txt_prod_nombre.getText(), "/imagenes/error.png");
            cm_um.requestFocus();
            return;
        }

        if (txt_cantidad.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar una cantidad", "/imagenes/error.png");
            txt_cantidad.requestFocus();
            return;
        }

        // The text goes through Double first, so "2.5" gives 2.5; text that is not numeric throws
        // NumberFormatException.
        BigDecimal cantidad = BigDecimal.valueOf(Double.valueOf(txt_cantidad.getText()));

        // The row is found by ingredient only, so a quantity entered in another unit still lands
        // on the existing row.
        HistInvOperacionDeta detalle = searchExistencia(Ingrediente, this.tabla_detalle.getItems());
        if (detalle == null) {
            HistInvOperacionDeta deta = new HistInvOperacionDeta();
            deta.setExistencia(BigDecimal.ZERO);
            // A new row takes the quantity as typed, with no unit conversion, and an existence of
            // zero.
            deta.setCantidad(cantidad);
            // Descuento ONE marks the row as entered, which is what makes btn_guardar insert it.
            deta.setDescuento(BigDecimal.ONE);
            deta.setIngredienteId(Ingrediente);
            deta.setUnidadMedidaId(cm_um.getSelectionModel().getSelectedItem());
            this.tabla_detalle.getItems().add(deta);
        } else {
            HistUnidadMedida unidaMedida = cm_um.getSelectionModel().getSelectedItem();
            BigDecimal cantidadUnidadMedida = BigDecimal.ZERO;
            BigDecimal cantidadTotal;

            try {
                // The typed quantity is converted to base units and added to the current count.
                // For example, a row at 10 plus 2 units of a unit worth 12 becomes 10 + 24 = 34.
                cantidadUnidadMedida = searchCantidadHistIngredienteUnidadMedida(Ingrediente, unidaMedida, ingredienteUnidadMedida);
                cantidadTotal = cantidad.multiply(cantidadUnidadMedida);
            } catch (java.lang.NullPointerException n) {
                cantidadTotal = cantidad;
                System.out.println("No se encontro la unidad medida: " + unidaMedida.getNombre() + " al ingrediente: " + Ingrediente.getNombre());
            }

            detalle.setCantidad(detalle.getCantidad().add(cantidadTotal));
            detalle.setDescuento(BigDecimal.ONE);
        }
        this.tabla_detalle.refresh();

        //se selecciona la fila siguiente al ingrediente agregado
        for (int i = 1; i <= this.tabla_detalle.getItems().size(); i++) {
            HistInvOperacionDeta moveDeta = this.tabla_detalle.getItems().get(i - 1);

            if (Objects.equals(moveDeta.getIngredienteId().getId(), Ingrediente.getId())) {

                if (i < this.tabla_detalle.getItems().size()) {
                    recibeProducto(String.valueOf(this.tabla_detalle.getItems().get(i).getIngredienteId().getId()), "");
                    this.tabla_detalle.getSelectionModel().select(i);
                    try {
                        this.tabla_detalle.scrollTo(i - 1);
                        this.tabla_detalle.getSelectionModel().select(i);
                    } catch (java.lang.NullPointerException e) {
                        System.out.println("cargando en grid " + i);
                    }
                    // Setting i to the size ends the loop after the first match.
                    i = this.tabla_detalle.getItems().size();
                }
            }
        }

        txt_cantidad.setText("");
        // The first unit of the product now shown is preselected, since recibeProducto refilled
        // the combo when the selection moved.
        cm_um.getSelectionModel().select(0);
        txt_cantidad.requestFocus();
    }

    @FXML
    private void btn_prod_eliminar(ActionEvent event) {
        // The row stays in the grid with a zero count and keeps its descuento. A zero count
        // produces no adjustment on save, and a row already flagged is still inserted with
        // cantidad 0.
        this.tabla_detalle.getSelectionModel().getSelectedItem().setCantidad(BigDecimal.ZERO);
        this.tabla_detalle.refresh();
    }

    /**
     * Resets the form to a new document. txt_id is set to "0" before the date is set, so when the
     * date listener is attached and the date changes, it takes the new-document branch.
     */
    private void limpiaForm() {
        activarDocumento();
        fecha_doc.setDisable(false);
        ingredientesCostos.clear();
        txt_id.setText("0");
        txt_codigo.setText("");
        txt_usuario.setText("");
        txt_usuario_id.setText("");
        txt_observacion.setText("");
        txt_prod_nombre.setText("");
        cm_um.getSelectionModel().clearSelection();
        txt_cantidad.setText("");
        origen.getSelectionModel().clearSelection();
        tabla_detalle.getItems().clear();
        // After initialize, this date change fires the listener, which can load a count already
        // stored for today or build a blank one.
        fecha_doc.setValue(Recursos.FechasFechaSistemaToDatePicker());
    }

    @FXML
    private void btn_nuevo(ActionEvent event) throws SQLException, ParseException {
        // limpiaForm may already have loaded today's document or a blank count through the date
        // listener.
        limpiaForm();

        // An id above zero means a count already exists for the picker date, and that count is
        // loaded instead of starting a new one.
        int id = validarFechaDocumento();
        validaSiHayConsumos();
        if (id > 0) {
            cargarRegistroNuevo(id);
        } else {

            int validaFechaDocumento = 0;

            try {
                // Repeats the same lookup for the same date, so it normally returns 0 again here.
                validaFechaDocumento = validarFechaDocumento();
            } catch (ParseException ex) {
                Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
            }

            if (validaFechaDocumento > 0) {
                try {
                    cargarRegistroNuevo(validaFechaDocumento);
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (Integer.valueOf(txt_id.getText()) == 0) {
                activarDocumento();
                fecha_doc.setDisable(false);
                ingredientesCostos.clear();
                txt_id.setText("0");
                txt_codigo.setText("");
                txt_usuario.setText("");
                txt_usuario_id.setText("");
                txt_observacion.setText("");
                txt_prod_nombre.setText("");
                cm_um.getSelectionModel().clearSelection();
                txt_cantidad.setText("");
                origen.getSelectionModel().clearSelection();
                tabla_detalle.getItems().clear();

                try {
                    // Builds the blank count from the Kardex existences for the picker date.
                    cargarRegistroEnBlanco();
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }
                try {
                    validaSiHayConsumos();
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                System.out.println("Que paso");
            }

        }
        Ordenar_por_id();
    }

    /**
     * Disables saving while any sale in ventasdiarias.venta_encabezado is closed, not deleted and
     * not voided, showing the message that asks to run end of day first. Otherwise it clears the
     * message and enables saving.
     */
    private void validaSiHayConsumos() throws SQLException {
        int id = 0;

        conexion con = new conexion();
        String str = "Select ifnull(id,0) id "
                + "From ventasdiarias.venta_encabezado "
                + "Where cerrada = true "
                + "And borrada = false "
                + "And anulado = false limit 1;";
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();
        // Because of the limit of 1 one row at most is read; ifnull turns a null id into 0.
        while (rs.next()) {
            id = rs.getInt("id");
        }
        con.desconectar();

        txt_message_fisico.setText("");
        btn_guardar.setDisable(false);
        if (id > 0) {
            txt_message_fisico.setText("Imposible guardar un inventario fisico, debe hacer fin de día primero.");
            btn_guardar.setDisable(true);
        }

    }

    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException, ParseException, IOException {
        // A document number and at least one grid row are required before anything is written.
        if (txt_codigo.getText().isEmpty()) {
            notificacion.aceptar("Debe ingresar un numero de documento", "/imagenes/error.png");
            txt_codigo.requestFocus();
            return;
        }
        if (this.tabla_detalle.getItems().isEmpty()) {
            notificacion.aceptar("Debe ingresar algún producto en el detalle", "/imagenes/error.png");
            return;
        }

        ArrayList<HistBodegas> array_bodegas = new ArrayList<>();

        // The count is always saved against warehouse id 1.
        HistBodegas hist_bodegaOrigen = new HistBodegas();
        hist_bodegaOrigen.setId(1);

        array_bodegas.add(hist_bodegaOrigen);

        ArrayList<HistInvOperacionDeta> ajusteFaltante = new ArrayList<>();
        ArrayList<HistInvOperacionDeta> ajusteSobrante = new ArrayList<>();
        ArrayList<HistIngrediente> ingredientes_costos = new ArrayList<>();
        int id_enca = 0;

        SimpleDateFormat negocio = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String stringFechaNegocio = String.valueOf(fecha_doc.getValue().getDayOfMonth())
                + "-" + String.valueOf(fecha_doc.getValue().getMonthValue())
                + "-" + String.valueOf(fecha_doc.getValue().getYear())
                + " 00:00:00";
        // This parsed date is only used in the confirmation message text.
        Date fechaNegocio = negocio.parse(stringFechaNegocio);
        String fechaDoc = Recursos.FechasLocalDateToString(fecha_doc.getValue());

        conexion_hist con = new conexion_hist();

        String operaciones = "";

        // Builds a comma-separated list of the names of configurations with id below 99 and a
        // non-blank name; three rows give "A, B, C".
        SQL sql_message = new SQL(con.getConnection(), "Select operacion_nombre "
                + "From silverpos_hist.hist_inv_operacion_config "
                + "Where id <99 And Length(Trim(operacion_nombre)) > 0;");
        ResultSet rs_message = sql_message.GetResultado();
        while (rs_message.next()) {
            if (operaciones.isEmpty()) {
                operaciones = rs_message.getString("operacion_nombre");
            } else {
                operaciones = operaciones + ", " + rs_message.getString("operacion_nombre");
            }
        }

        Utilitis u = new Utilitis();
        String A = u.Pregunta_MensajeBackoffice("Atención!! Al crear un documento de tipo "
                + "Inventario Fisico de la fecha " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(fechaNegocio) + ", "
                + "no se podran generar más movimeintos de inventario de tipo:  "
                + operaciones + ". y fechas posteriores. "
                + "Esta seguro de continuar?");

        // Only the exact answer "no" cancels; any other answer goes on to save.
        if (A.equals("no")) {
            return;
        }

        // Only a new document (txt_id 0 or less) inserts a header and detail. For a stored
        // document the method goes on to the cost step with an empty ingredient list and no
        // adjustments, then reloads the newest count.
        if (Integer.valueOf(txt_id.getText()) <= 0) {
            // The header is inserted with configuration 102 and movement type 2 fixed in the
            // statement; the other values are bound as parameters.
            String in_enca = "Insert Into hist_inv_operacion_enca "
                    + "(fecha_negocio, bodegas_origen, num_doc, "
                    + "usuarios_id, observacion, inv_operacion_confi_id, tipo_movimiento) Values "
                    + "(?, ?, ?, ?, ?, '102', '2')";
            try (PreparedStatement ps_enca = con.getConnection().prepareStatement(in_enca)) {
                ps_enca.setString(1, fechaDoc);
                ps_enca.setString(2, String.valueOf(hist_bodegaOrigen.getId()));
                ps_enca.setString(3, txt_codigo.getText());
                ps_enca.setString(4, String.valueOf(histUsuario.getId()));
                ps_enca.setString(5, txt_observacion.getText());
                ps_enca.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                notificacion.aceptar("No se pudo guardar el documento.", "/imagenes/error.png");
                return;
            }

            // The new id is read back as the highest id with this number and date, so two counts
            // sharing both resolve to the newer one.
            try (PreparedStatement ps_id = con.getConnection().prepareStatement("Select Max(id) id "
                    + "From hist_inv_operacion_enca "
                    + "Where inv_operacion_confi_id='102' "
                    + "And num_doc=? "
                    + "And fecha_negocio=?")) {
                ps_id.setString(1, txt_codigo.getText());
                ps_id.setString(2, fechaDoc);
                ResultSet rs_id = ps_id.executeQuery();
                while (rs_id.next()) {
                    id_enca = rs_id.getInt("id");
                }
            }

            // id_enca stays 0 when the new header is not found again, so no detail is written.
            // The kardex reprocess and the adjustment blocks below still run; in that case they
            // carry campo1 = 0.
            if (id_enca > 0 && this.tabla_detalle.getItems().size() > 0) {

                String in = "";

                for (HistInvOperacionDeta deta : this.tabla_detalle.getItems()) {

                    // Ingredients with a nonzero count have their cost reprocessed after the
                    // insert.
                    if (deta.getCantidad().doubleValue() != 0) {
                        ingredientes_costos.add(deta.getIngredienteId());
                    }

                    // Only rows flagged by btn_prod_agregar (descuento above zero) are written;
                    // untouched blank-count rows are not saved.
                    if (deta.getDescuento().doubleValue() > 0) {
                        // The first flagged row starts the INSERT statement and later rows append
                        // ",(...)", so all detail rows go in one statement.
                        if (in.trim().length() == 0) {
                            in = "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, existencia, cantidad) Values ";
                            in += "(" + "'" + id_enca + "', '" + deta.getIngredienteId().getId() + "', '" + deta.getUnidadMedidaId().getId() + "', '" + deta.getExistencia().toString() + "', '" + deta.getCantidad().toString() + "')";
                        } else {
                            in += ",(" + "'" + id_enca + "', '" + deta.getIngredienteId().getId() + "', '" + deta.getUnidadMedidaId().getId() + "', '" + deta.getExistencia().toString() + "', '" + deta.getCantidad().toString() + "')";
                        }

                        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale, so 10 and
                        // 10.00 compare equal.
                        int compare = deta.getCantidad().compareTo(deta.getExistencia());

                        // Adjustments are made only for positive counts that differ from the
                        // existence; a zero count is treated as not counted.
                        if (compare != 0 && deta.getCantidad().compareTo(BigDecimal.ZERO) > 0) {

                            HistInvOperacionDeta reg = new HistInvOperacionDeta();
                            reg.setCosto(BigDecimal.ZERO);
                            reg.setDescuento(BigDecimal.ZERO);
                            reg.setExistencia(deta.getExistencia());
                            reg.setImp1(BigDecimal.ZERO);
                            reg.setImp2(BigDecimal.ZERO);
                            reg.setImp3(BigDecimal.ZERO);
                            reg.setIngredienteId(deta.getIngredienteId());
                            reg.setInvOperacionEncaId(deta.getInvOperacionEncaId());
                            reg.setLote("");
                            reg.setTotal(BigDecimal.ZERO);
                            reg.setUnidadMedidaId(deta.getUnidadMedidaId());
                            if (compare == -1) {
                                // Shortage: existence 10 and count 7 give (7 - 10) * -1.0 = 3.0,
                                // stored as a positive quantity.
                                reg.setCantidad(deta.getCantidad().subtract(deta.getExistencia()).multiply(BigDecimal.valueOf(-1.0)));
                                ajusteFaltante.add(reg);
                            }
                            if (compare == 1) {
                                // Surplus: existence 10 and count 12 give 12 - 10 = 2.
                                reg.setCantidad(deta.getCantidad().subtract(deta.getExistencia()));
                                ajusteSobrante.add(reg);
                            }
                        }
                    }
                }

                // All flagged detail rows are written in one statement built from string values.
                SQL_hist.Ejecucion(in, con);
            } else {
                System.out.println("Error al encontrar después de guardar este documento");
            }
        }

        //se recalcula el costo de los ingredientes contados
        Kardex kardex = new Kardex();

        Recursos.FechasLocalDateToDate(fecha_doc.getValue());

        String fechaCosto = Recursos.FechasLocalDateToString(fecha_doc.getValue());
        // Costs of the counted ingredients are reprocessed for warehouse 1 from the document date,
        // on the same connection, after the detail insert.
        kardex.reprocesar_CostoAMuchosProductos(array_bodegas, ingredientes_costos, fechaCosto, false, con);

        if (ajusteFaltante.size() > 0) {

            // The shortage header uses configuration 107, movement type 5, an empty number and
            // observation FALTANTE, and stores the count id in campo1. btn_eliminar uses that link
            // to delete it together with the count.
            String strEncaFaltante = "Insert Into hist_inv_operacion_enca (usuarios_id, bodegas_origen, fecha_negocio, "
                    + "num_doc, inv_operacion_confi_id, tipo_movimiento, observacion, campo1)  Values "
                    + "('" + histUsuario.getId() + "', '"
                    + hist_bodegaOrigen.getId() + "', '"
                    + fechaDoc + "', '"
                    + "', '107', '5', 'FALTANTE', '" + id_enca + "');";
            SQL_hist.Ejecucion(strEncaFaltante, con);

            int idEFaltante = 0;

            // The shortage header id is taken as the highest id of its configuration and type, so
            // another shortage header inserted in the meantime would be picked instead.
            String strMaxFaltante = "Select Max(id) id From hist_inv_operacion_enca "
                    + "Where inv_operacion_confi_id='107' And tipo_movimiento='5';";
            SQL sqlMaxFaltante = new SQL(con.getConnection(), strMaxFaltante);
            ResultSet rsMaxFaltante = sqlMaxFaltante.GetResultado();
            while (rsMaxFaltante.next()) {
                idEFaltante = rsMaxFaltante.getInt("id");
            }

            String strDetaFaltante = "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, existencia, cantidad) Values ";
            String ingrediente, unidadMedida, existencia, cantidad;
            // Builds one multi-row insert; rows after the first are preceded by a comma, so two
            // shortages give "Values (...),(...)".
            for (int i = 1; i <= ajusteFaltante.size(); i++) {
                HistInvOperacionDeta d = ajusteFaltante.get(i - 1);

                ingrediente = String.valueOf(d.getIngredienteId().getId());
                unidadMedida = String.valueOf(d.getUnidadMedidaId().getId());
                existencia = d.getExistencia().toString();
                cantidad = d.getCantidad().toString();

                if (i > 1) {
                    strDetaFaltante += ",";
                }
                strDetaFaltante += "('" + idEFaltante + "', '" + ingrediente + "', '" + unidadMedida + "', '" + existencia + "', '" + cantidad + "')";
            }
            if (SQL_hist.Ejecucion(strDetaFaltante, con)) {
                System.out.println("Ajustes por faltante ingresados con exito!");
            }
        }

        if (ajusteSobrante.size() > 0) {

            // The surplus header mirrors the shortage one with configuration 106, movement type 4
            // and observation SOBRANTE, linked to the count through campo1.
            String strEncaSobrante = "Insert Into hist_inv_operacion_enca (usuarios_id, bodegas_origen, fecha_negocio, "
                    + "num_doc, inv_operacion_confi_id, tipo_movimiento, observacion, campo1)  Values "
                    + "('" + histUsuario.getId() + "', '"
                    + hist_bodegaOrigen.getId() + "', '"
                    + fechaDoc + "', "
                    + "'', '106', '4', 'SOBRANTE', '" + id_enca + "');";
            SQL_hist.Ejecucion(strEncaSobrante, con);

            int idESobrante = 0;
            // The surplus header id is found the same way, as the highest id of configuration 106
            // and type 4.
            String strMaxSobrante = "Select Max(id) id From hist_inv_operacion_enca "
                    + "Where inv_operacion_confi_id='106' And tipo_movimiento='4';";
            SQL sqlMaxSobrante = new SQL(con.getConnection(), strMaxSobrante);
            ResultSet rsMaxSobrante = sqlMaxSobrante.GetResultado();
            while (rsMaxSobrante.next()) {
                idESobrante = rsMaxSobrante.getInt("id");
            }

            String strDetaSobrante = "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, existencia, cantidad) Values ";
            String ingrediente, unidadMedida, existencia, cantidad;
            for (int i = 1; i <= ajusteSobrante.size(); i++) {
                HistInvOperacionDeta d = ajusteSobrante.get(i - 1);

                ingrediente = String.valueOf(d.getIngredienteId().getId());
                unidadMedida = String.valueOf(d.getUnidadMedidaId().getId());
                existencia = d.getExistencia().toString();
                cantidad = d.getCantidad().toString();

                if (i > 1) {
                    strDetaSobrante += ",";
                }
                strDetaSobrante += "('" + idESobrante + "', '" + ingrediente + "', '" + unidadMedida + "', '" + existencia + "', '" + cantidad + "')";
            }
            if (SQL_hist.Ejecucion(strDetaSobrante, con)) {
                System.out.println("Ajustes por faltante ingresados con exito!");
            }
        }
        // The form is reloaded with the highest-id count, which is the one just saved unless a
        // higher id exists.
        con.desconectar();
        cargaUltimoRegistro();
        notificacion.aceptar("registro almacenado con existo..", "/imagenes/accept.png");

    }

    /**
     * Builds the count header and all grid rows as JPA entities and stores them through
     * HistInvOperacionEncaDao. It then reprocesses costs and writes the shortage and surplus
     * documents with raw SQL, like btn_guardar.
     */
    private void btn_guardarAnterior() throws ParseException, SQLException {
        HistInvOperacionEnca registro = new HistInvOperacionEnca();

        SimpleDateFormat negocio = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String stringFechaNegocio = String.valueOf(fecha_doc.getValue().getDayOfMonth())
                + "-" + String.valueOf(fecha_doc.getValue().getMonthValue())
                + "-" + String.valueOf(fecha_doc.getValue().getYear())
                + " 00:00:00";
        Date fechaNegocio = negocio.parse(stringFechaNegocio);
        String str_fechaDocumento = Recursos.FechasLocalDateToString(fecha_doc.getValue());

        registro.setFechaNegocio(fechaNegocio);
        registro.setNumDoc(txt_codigo.getText());
        registro.setUsuariosId(histUsuario);

        HistBodegas hist_bodegaOrigen = new HistBodegas();
        hist_bodegaOrigen.setId(1);
        hist_bodegaOrigen.setNombre("");

        registro.setBodegasDestino(0);
        registro.setNombreBodegaDestino("");

        registro.setBodegasOrigen(hist_bodegaOrigen.getId());

        registro.setNombreBodegaOrigen(hist_bodegaOrigen.getNombre());

        registro.setObservacion(txt_observacion.getText());
        registro.setFecha(new Date());
        registro.setIngredienteId(0);
        registro.setIngredienteunidadMedida(0);
        registro.setIngredienteCant(BigDecimal.ZERO);
        registro.setInvOperacionConfiId(102);
        registro.setTipoMovimiento(2);
        registro.setImp1(0.0);
        registro.setImp2(0.0);
        registro.setImp3(0.0);
        registro.setImp1Tipo(false);
        registro.setImp2Tipo(false);
        registro.setImp3Tipo(false);
        registro.setBorrado(false);
        registro.setIdUserBorro(0);
        registro.setFechahoraBorro("");
        registro.setProveedoresId(0);
        registro.setProveedor("");
        registro.setTipoDocumentoId(0);
        registro.setTipoDocumento("");
        registro.setDiasCuentaPorPagar("0");
        registro.setCuentaPorPagar(false);
        registro.setCampo1("");
        registro.setLblCampo1("");
        registro.setCampo2("");
        registro.setLblCampo2("");
        registro.setCampo3("");
        registro.setLblCampo3("");
        registro.setCampo4("");
        registro.setLblCampo4("");
        registro.setCampo5("");
        registro.setLblCampo5("");
        registro.setCampo6("");
        registro.setLblCampo6("");
        registro.setCampo7("");
        registro.setLblCampo7("");
        registro.setCampo8("");
        registro.setLblCampo8("");

        ArrayList<HistBodegas> array_HistBodegas = new ArrayList<>();
        array_HistBodegas.add(hist_bodegaOrigen);

        ArrayList<HistInvOperacionDeta> detalle = new ArrayList<>();
        ArrayList<HistInvOperacionDeta> ajusteFaltante = new ArrayList<>();
        ArrayList<HistInvOperacionDeta> ajusteSobrante = new ArrayList<>();
        ArrayList<HistIngrediente> ingredientes_costos = new ArrayList<>();

        // A non-empty txt_id becomes the entity id, and the DAO call below then updates the
        // document instead of creating it.
        if (!txt_id.getText().isEmpty()) {
            registro.setId(Integer.valueOf(txt_id.getText()));
        }

        //SE RECORREN TODOS LOS PRODUCTOS QUE ESTAN EN EL GRID DETALLE
        for (HistInvOperacionDeta deta : this.tabla_detalle.getItems()) {

            HistInvOperacionDeta d = new HistInvOperacionDeta();
            if (deta.getIngredienteId().getId() == 106) {
                System.out.println("Econtramos yuqita");
            }
            d.setInvOperacionEncaId(registro);
            d.setIngredienteId(deta.getIngredienteId());
            d.setUnidadMedidaId(deta.getUnidadMedidaId());
            // Only ingredients with a nonzero count are sent to the cost reprocess.
            if (deta.getCantidad().doubleValue() != 0) {
                ingredientes_costos.add(deta.getIngredienteId());
            }
            d.setCosto(BigDecimal.ZERO);
            d.setDescuento(BigDecimal.ZERO);
            d.setTotal(BigDecimal.ZERO);
            d.setLote("");
            d.setFechaVencimiento(new Date());
            d.setBorrada(false);
            d.setIdUserBorro(0);
            d.setFechaBorro(Recursos.FechaHoraActualSistema());
            d.setImp1(BigDecimal.ZERO);
            d.setImp2(BigDecimal.ZERO);
            d.setImp3(BigDecimal.ZERO);
            d.setImp4(BigDecimal.ZERO);
            d.setImp5(BigDecimal.ZERO);
            d.setImp6(BigDecimal.ZERO);
            d.setImp7(BigDecimal.ZERO);
            d.setImp8(BigDecimal.ZERO);
            d.setImp9(BigDecimal.ZERO);
            d.setImp10(BigDecimal.ZERO);
            d.setCantidad(deta.getCantidad());
            d.setExistencia(deta.getExistencia());
            // Cost figures use the count when one was entered, otherwise the existence. For
            // example, count 4 at an accumulated cost of 2.5 gives a total of 10.0.
            if (deta.getCantidad().doubleValue() != 0) {
                d.setCostoCantidad(deta.getCantidad());
                d.setCostoAcumulado(deta.getCostoAcumulado());
                d.setCostoTotal(deta.getCantidad().multiply(deta.getCostoAcumulado()));
            } else {
                d.setCostoCantidad(deta.getExistencia());
                d.setCostoAcumulado(deta.getCostoAcumulado());
                d.setCostoTotal(deta.getExistencia().multiply(deta.getCostoAcumulado()));
            }
            detalle.add(d);

            // Same shortage and surplus rule as in btn_guardar: positive counts that differ from
            // the existence.
            int compare = deta.getCantidad().compareTo(deta.getExistencia());
            if (compare != 0 && deta.getCantidad().compareTo(BigDecimal.ZERO) > 0) {
                HistInvOperacionDeta reg = new HistInvOperacionDeta();
                reg.setCosto(BigDecimal.ZERO);
                reg.setDescuento(BigDecimal.ZERO);
                reg.setExistencia(deta.getExistencia());
                reg.setImp1(BigDecimal.ZERO);
                reg.setImp2(BigDecimal.ZERO);
                reg.setImp3(BigDecimal.ZERO);
                reg.setIngredienteId(deta.getIngredienteId());
                reg.setInvOperacionEncaId(deta.getInvOperacionEncaId());
                reg.setLote("");
                reg.setTotal(BigDecimal.ZERO);
                reg.setUnidadMedidaId(deta.getUnidadMedidaId());

                if (compare == -1) {
                    reg.setCantidad(deta.getCantidad().subtract(deta.getExistencia()).multiply(BigDecimal.valueOf(-1.0)));
                    ajusteFaltante.add(reg);
                }

                if (compare == 1) {
                    reg.setCantidad(deta.getCantidad().subtract(deta.getExistencia()));
                    ajusteSobrante.add(reg);
                }
            }
        }

        registro.setHistInvOperacionDetaCollection(detalle);

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();

        HistInvOperacionEncaDao daoEnca = new HistInvOperacionEncaDao(Manager);
        if (!txt_id.getText().isEmpty()) {
            daoEnca.Update(registro);
        } else {
            daoEnca.Crear(registro);
        }

        // Reloads the saved document with the same manager before it is closed.
        cargaRegistroDespuesDeGuardar(Manager);
        Manager.close();
        Factory.close();

        conexion_hist con = new conexion_hist();

        Kardex kardex = new Kardex();

        Recursos.FechasLocalDateToDate(fecha_doc.getValue());

        String fechaCosto = Recursos.FechasLocalDateToString(fecha_doc.getValue());
        kardex.reprocesar_CostoAMuchosProductos(array_HistBodegas, ingredientes_costos, fechaCosto, false, con);

        int idE = 0;

        // With an empty txt_id the adjustments link to the newest count header; otherwise they
        // link to the id in txt_id.
        if (txt_id.getText().isEmpty()) {
            String strMax = "Select Max(id) id From hist_inv_operacion_enca Where  tipo_movimiento='2' And inv_operacion_confi_id='102';";
            SQL sqlMax = new SQL(con.getConnection(), strMax);
            ResultSet rsMax = sqlMax.GetResultado();
            while (rsMax.next()) {
                idE = rsMax.getInt("id");
                encamaster = String.valueOf(idE);

            }
        } else {
            idE = Integer.valueOf(txt_id.getText());
        }

        if (ajusteFaltante.size() > 0) {

            // Shortage header built the same way as in btn_guardar, with campo1 set to idE.
            String strEncaFaltante = "Insert Into hist_inv_operacion_enca (usuarios_id, bodegas_origen, fecha_negocio, "
                    + "num_doc, inv_operacion_confi_id, tipo_movimiento, observacion, campo1)  Values "
                    + "('" + histUsuario.getId() + "', '"
                    + hist_bodegaOrigen.getId() + "', '"
                    + str_fechaDocumento + "', '"
                    + "', '107', '5', 'FALTANTE', '" + idE + "');";
            SQL_hist.Ejecucion(strEncaFaltante, con);

            int idEFaltante = 0;

            String strMaxFaltante = "Select Max(id) id From hist_inv_operacion_enca "
                    + "Where inv_operacion_confi_id='107' And tipo_movimiento='5';";
            SQL sqlMaxFaltante = new SQL(con.getConnection(), strMaxFaltante);
            ResultSet rsMaxFaltante = sqlMaxFaltante.GetResultado();
            while (rsMaxFaltante.next()) {
                idEFaltante = rsMaxFaltante.getInt("id");
            }

            String strDetaFaltante = "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, existencia, cantidad) Values ";
            String ingrediente, unidadMedida, existencia, cantidad;
            for (int i = 1; i <= ajusteFaltante.size(); i++) {
                HistInvOperacionDeta d = ajusteFaltante.get(i - 1);

                ingrediente = String.valueOf(d.getIngredienteId().getId());
                unidadMedida = String.valueOf(d.getUnidadMedidaId().getId());
                existencia = d.getExistencia().toString();
                cantidad = d.getCantidad().toString();

                if (i > 1) {
                    strDetaFaltante += ",";
                }
                strDetaFaltante += "('" + idEFaltante + "', '" + ingrediente + "', '" + unidadMedida + "', '" + existencia + "', '" + cantidad + "')";
            }
            if (SQL_hist.Ejecucion(strDetaFaltante, con)) {
                System.out.println("Ajustes por faltante ingresados con exito!");
            }
        }

        if (ajusteSobrante.size() > 0) {

            // Surplus header built the same way as in btn_guardar, with campo1 set to idE.
            String strEncaSobrante = "Insert Into hist_inv_operacion_enca (usuarios_id, bodegas_origen, fecha_negocio, "
                    + "num_doc, inv_operacion_confi_id, tipo_movimiento, observacion, campo1)  Values "
                    + "('" + histUsuario.getId() + "', '"
                    + hist_bodegaOrigen.getId() + "', '"
                    + str_fechaDocumento + "', "
                    + "'', '106', '4', 'SOBRANTE', '" + idE + "');";
            SQL_hist.Ejecucion(strEncaSobrante, con);

            int idESobrante = 0;
            String strMaxSobrante = "Select Max(id) id From hist_inv_operacion_enca "
                    + "Where inv_operacion_confi_id='106' And tipo_movimiento='4';";
            SQL sqlMaxSobrante = new SQL(con.getConnection(), strMaxSobrante);
            ResultSet rsMaxSobrante = sqlMaxSobrante.GetResultado();
            while (rsMaxSobrante.next()) {
                idESobrante = rsMaxSobrante.getInt("id");
            }

            String strDetaSobrante = "Insert Into hist_inv_operacion_deta (inv_operacion_enca_id, ingrediente_id, unidad_medida_id, existencia, cantidad) Values ";
            String ingrediente, unidadMedida, existencia, cantidad;
            for (int i = 1; i <= ajusteSobrante.size(); i++) {
                HistInvOperacionDeta d = ajusteSobrante.get(i - 1);

                ingrediente = String.valueOf(d.getIngredienteId().getId());
                unidadMedida = String.valueOf(d.getUnidadMedidaId().getId());
                existencia = d.getExistencia().toString();
                cantidad = d.getCantidad().toString();

                if (i > 1) {
                    strDetaSobrante += ",";
                }
                strDetaSobrante += "('" + idESobrante + "', '" + ingrediente + "', '" + unidadMedida + "', '" + existencia + "', '" + cantidad + "')";
            }
            if (SQL_hist.Ejecucion(strDetaSobrante, con)) {
                System.out.println("Ajustes por faltante ingresados con exito!");
            }
        }
        con.desconectar();
    }

    /**
     * Clears the form, then shows a document read through the given manager: the newest count
     * header when txt_id is empty, otherwise the id in txt_id.
     */
    public void cargaRegistroDespuesDeGuardar(EntityManager Manager) throws SQLException {

        limpiaForm();
        conexion_hist con = new conexion_hist();
        int id_enca = 0;
        if (txt_id.getText().isEmpty()) {
            SQL sql_max_id = new SQL(con.getConnection(), "Select Max(id) id "
                    + "From hist_inv_operacion_enca "
                    + "Where inv_operacion_confi_id='102' "
                    + "And tipo_movimiento='2';");
            ResultSet rs_max_id = sql_max_id.GetResultado();
            while (rs_max_id.next()) {
                id_enca = rs_max_id.getInt("id");
            }
        } else {
            id_enca = Integer.valueOf(txt_id.getText().trim());
        }

        HistInvOperacionEncaDao dao_enca = new HistInvOperacionEncaDao(Manager);
        // findById returns null for a missing id, and the next line then throws.
        HistInvOperacionEnca obj_enca = dao_enca.findById(id_enca);
        txt_id.setText(obj_enca.getId().toString());
        // Uses the header creation date (fecha), not the business date.
        fecha_doc.setValue(Recursos.fechasDateToLocalDate(obj_enca.getFecha()));
        txt_codigo.setText(obj_enca.getNumDoc());
        txt_usuario.setText(obj_enca.getUsuariosId().getNombre());
        txt_usuario_id.setText(obj_enca.getUsuariosId().getId().toString());
        // select(int) picks by position in the combo, so the destination warehouse number is used
        // as a list index here.
        origen.getSelectionModel().select(obj_enca.getBodegasDestino());
        txt_observacion.setText(obj_enca.getObservacion());
        this.tabla_detalle.getItems().clear();
        // The stored detail collection is shown as saved, with no Kardex recomputation.
        this.tabla_detalle.getItems().addAll(obj_enca.getHistInvOperacionDetaCollection());
        this.tabla_detalle.refresh();
        con.desconectar();
    }

    /**
     * Saves the grid as a JPA document for the selected warehouse and gives each detail row a
     * weighted average cost. It then recomputes costs for the ingredients in ingredientesCostos.
     */
    private void btn_guardar2() throws ParseException, SQLException {
        // This variant needs a warehouse chosen in the selector, unlike btn_guardar, which uses
        // warehouse 1.
        if (origen.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar una bodega origen", "/imagenes/error.png");
            origen.requestFocus();
            return;
        }
        HistInvOperacionEnca registro = new HistInvOperacionEnca();

        registro.setUsuariosId(histUsuario);

        HistBodegas hist_bodegaOrigen = new HistBodegas();
        hist_bodegaOrigen.setId(origen.getSelectionModel().getSelectedItem().getId());
        hist_bodegaOrigen.setNombre(origen.getSelectionModel().getSelectedItem().getNombre());

        registro.setBodegasOrigen(hist_bodegaOrigen.getId());
        registro.setNombreBodegaOrigen(hist_bodegaOrigen.getNombre());
        registro.setNombreBodegaDestino("");
        registro.setBodegasDestino(0);

        registro.setCuentaPorPagar(false);
        registro.setDiasCuentaPorPagar("0");
        registro.setProveedor("");
        registro.setProveedoresId(0);
        registro.setCuentaPorPagar(false);
        registro.setDiasCuentaPorPagar("0");
        registro.setTipoDocumento("");
        registro.setTipoDocumentoId(0);

        SimpleDateFormat negocio = new SimpleDateFormat("dd-M-yyyy hh:mm:ss");
        String stringFechaNegocio = String.valueOf(fecha_doc.getValue().getDayOfMonth())
                + "-" + String.valueOf(fecha_doc.getValue().getMonthValue())
                + "-" + String.valueOf(fecha_doc.getValue().getYear())
                + " 00:00:00";
        Date fechaNegocio = negocio.parse(stringFechaNegocio);
        String str_fechaDocumento = Recursos.FechasLocalDateToString(fecha_doc.getValue());

        registro.setFechaNegocio(fechaNegocio);
        registro.setFecha(new Date());
        registro.setNumDoc(txt_codigo.getText());
        registro.setCampo1("");
        registro.setLblCampo1("");
        registro.setCampo2("");
        registro.setLblCampo2("");
        registro.setCampo3("");
        registro.setLblCampo3("");
        registro.setCampo4("");
        registro.setLblCampo4("");
        registro.setCampo5("");
        registro.setLblCampo5("");
        registro.setCampo6("");
        registro.setLblCampo6("");
        registro.setCampo7("");
        registro.setLblCampo7("");
        registro.setCampo8("");
        registro.setLblCampo8("");

        // The empty-grid check comes after the header fields are set, so nothing has been written
        // when it returns.
        if (this.tabla_detalle.getItems().isEmpty()) {
            notificacion.aceptar("Debe ingresar un detalle al documento", "/imagenes/error.png");
            this.tabla_detalle.requestFocus();
            return;
        }

        registro.setObservacion(txt_observacion.getText());
        registro.setIngredienteId(0);
        registro.setIngredienteunidadMedida(0);
        registro.setIngredienteCant(BigDecimal.ZERO);
        registro.setInvOperacionConfiId(102);
        registro.setTipoMovimiento(2);
        registro.setImp1(0.0);
        registro.setImp2(0.0);
        registro.setImp3(0.0);
        registro.setImp1Tipo(false);
        registro.setImp2Tipo(false);
        registro.setImp3Tipo(false);
        registro.setBorrado(false);
        registro.setIdUserBorro(0);
        registro.setFechahoraBorro("");

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposHist", SQL.parametros_conexion_hist());
        EntityManager Manager = Factory.createEntityManager();
        Kardex kardex = new Kardex();
        ArrayList<HistBodegas> array_HistBodegas = new ArrayList<>();
        array_HistBodegas.add(hist_bodegaOrigen);

        conexion_hist con = new conexion_hist();
        Collection<HistInvOperacionDeta> detalle = new ArrayList<>();
        for (HistInvOperacionDeta ddetalle : this.tabla_detalle.getItems()) {

            HistInvOperacionDeta moveDeta = new HistInvOperacionDeta();
            BigDecimal impuestos = ddetalle.getImp1().add(ddetalle.getImp2()).add(ddetalle.getImp3()).
                    add(ddetalle.getImp4()).add(ddetalle.getImp5()).add(ddetalle.getImp6()).
                    add(ddetalle.getImp7()).add(ddetalle.getImp8()).add(ddetalle.getImp9()).add(ddetalle.getImp10());
            ddetalle.getCosto().add(ddetalle.getImp1()).add(ddetalle.getImp2()).add(ddetalle.getImp3()).
                    add(ddetalle.getImp4()).add(ddetalle.getImp5()).add(ddetalle.getImp6()).
                    add(ddetalle.getImp7()).add(ddetalle.getImp8()).add(ddetalle.getImp9()).add(ddetalle.getImp10());
            //cargara el costo cantidad y todas estas nuevas columnas
            ProductoCosto costo_anterior;
            // The conversion factor defaults to 1 when the ingredient has no row for this unit.
            Double cantidad_ingrediente_unidadMedida = 1.00;

            String str_ingrediente_unidadMedida = "Select * "
                    + "From hist_ingrediente_unidadmedida "
                    + "Where ingrediente_id='" + ddetalle.getIngredienteId().getId() + "' "
                    + "And unidad_medida_id='" + ddetalle.getUnidadMedidaId().getId() + "';";
            SQL sql_ingrediente_unidadMedida = new SQL(con.getConnection(), str_ingrediente_unidadMedida);
            ResultSet rs_ingrediente_unidadMedida = sql_ingrediente_unidadMedida.GetResultado();
            while (rs_ingrediente_unidadMedida.next()) {
                cantidad_ingrediente_unidadMedida = rs_ingrediente_unidadMedida.getDouble("cantidad");
            }

            Double costo_cantidad = 0.00, costo_acumulado = 0.00, costo_total = 0.00;

            HistIngrediente hist_ingrediente = new HistIngrediente();
            hist_ingrediente.setId(ddetalle.getIngredienteId().getId());
            hist_ingrediente.setNombre(ddetalle.getIngredienteId().getNombre());

            try {
                // Previous existence and total cost are read from the Kardex for the selected
                // warehouse at the document date, using the configured cost type.
                costo_anterior = kardex.getExistencias(array_HistBodegas,
                        hist_ingrediente, str_fechaDocumento, con, SQL.get_variablesConfiguracion_tipoCosto());
                //SABIENDO EL COSTO ANTERIOR VOY A HACER UN PROMEDIO CON EL COSTO ACTUAL
                costo_cantidad = costo_anterior.getExistencia() + (ddetalle.getCantidad().doubleValue() * cantidad_ingrediente_unidadMedida);
                costo_total = costo_anterior.getTotal() + (ddetalle.getCantidad().doubleValue() * cantidad_ingrediente_unidadMedida)
                        * ddetalle.getCosto().doubleValue();
                // If costo_cantidad is 0 the double division gives NaN or Infinity, and
                // BigDecimal.valueOf then throws NumberFormatException, which this catch of
                // SQLException does not handle.
                costo_acumulado = costo_total / costo_cantidad;

                moveDeta.setCostoCantidad(BigDecimal.valueOf(costo_cantidad).setScale(6, RoundingMode.HALF_UP));
                moveDeta.setCostoTotal(BigDecimal.valueOf(costo_total).setScale(6, RoundingMode.HALF_UP));
                moveDeta.setCostoAcumulado(BigDecimal.valueOf(costo_acumulado).setScale(6, RoundingMode.HALF_UP));

            } catch (SQLException ex) {
                Logger.getLogger(inv_operacion.class.getName()).log(Level.SEVERE, null, ex);
            }
            ///FIN PROMEDIO
            if (ddetalle.getId() != null) {
                moveDeta.setId(ddetalle.getId());
            }
            moveDeta.setInvOperacionEncaId(registro);
            moveDeta.setIngredienteId(ddetalle.getIngredienteId());
            moveDeta.setUnidadMedidaId(ddetalle.getUnidadMedidaId());
            // The stored cost is the row cost minus the sum of its ten taxes.
            moveDeta.setCosto(ddetalle.getCosto().subtract(impuestos));
            moveDeta.setCantidad(ddetalle.getCantidad());
            moveDeta.setDescuento(ddetalle.getDescuento());
            moveDeta.setTotal(ddetalle.getTotal());
            moveDeta.setLote(ddetalle.getLote());
            moveDeta.setFechaVencimiento(ddetalle.getFechaVencimiento());
            moveDeta.setExistencia(BigDecimal.ZERO);
            moveDeta.setBorrada(false);
            moveDeta.setIdUserBorro(0);
            moveDeta.setFechaBorro(Recursos.FechaHoraActualSistema());
            // Each tax that is null is stored as zero.
            if (ddetalle.getImp1() != null) {
                moveDeta.setImp1(ddetalle.getImp1());
            } else {
                moveDeta.setImp1(BigDecimal.ZERO);
            }
            if (ddetalle.getImp2() != null) {
                moveDeta.setImp2(ddetalle.getImp2());
            } else {
                moveDeta.setImp2(BigDecimal.ZERO);
            }
            if (ddetalle.getImp3() != null) {
                moveDeta.setImp3(ddetalle.getImp3());
            } else {
                moveDeta.setImp3(BigDecimal.ZERO);
            }
            if (ddetalle.getImp4() != null) {
                moveDeta.setImp4(ddetalle.getImp4());
            } else {
                moveDeta.setImp4(BigDecimal.ZERO);
            }
            if (ddetalle.getImp5() != null) {
                moveDeta.setImp5(ddetalle.getImp5());
            } else {
                moveDeta.setImp5(BigDecimal.ZERO);
            }
            if (ddetalle.getImp6() != null) {
                moveDeta.setImp6(ddetalle.getImp6());
            } else {
                moveDeta.setImp6(BigDecimal.ZERO);
            }
            if (ddetalle.getImp7() != null) {
                moveDeta.setImp7(ddetalle.getImp7());
            } else {
                moveDeta.setImp7(BigDecimal.ZERO);
            }
            if (ddetalle.getImp8() != null) {
                moveDeta.setImp8(ddetalle.getImp8());
            } else {
                moveDeta.setImp8(BigDecimal.ZERO);
            }
            if (ddetalle.getImp9() != null) {
                moveDeta.setImp9(ddetalle.getImp9());
            } else {
                moveDeta.setImp9(BigDecimal.ZERO);
            }
            if (ddetalle.getImp10() != null) {
                moveDeta.setImp10(ddetalle.getImp10());
            } else {
                moveDeta.setImp10(BigDecimal.ZERO);
            }
            detalle.add(moveDeta);
        }
        registro.setHistInvOperacionDetaCollection(detalle);

        registro.setBorrado(false);
        registro.setIdUserBorro(0);
        registro.setFechahoraBorro(Recursos.FechaHoraActualSistema());
        con.desconectar();
        String cambio_de_fecha_documentoGuardado = null;

        HistInvOperacionEncaDao daoEnca = new HistInvOperacionEncaDao(Manager);
        // A non-empty txt_id updates the document with that id; otherwise a new one is created.
        if (!txt_id.getText().isEmpty()) {
            registro.setId(Integer.valueOf(txt_id.getText()));
            daoEnca.Update(registro);
        } else {
            daoEnca.Crear(registro);
        }

        if (cambio_de_fecha_documentoGuardado != null) {
            conexion_hist conCon = new conexion_hist();
            Kardex kardexKardex = new Kardex();
            kardexKardex.reprocesar_CostoAMuchosProductos(array_HistBodegas, ingredientesCostos, cambio_de_fecha_documentoGuardado, true, conCon);
            conCon.desconectar();
        } else {
            Recursos.FechasLocalDateToDate(fecha_doc.getValue());

            String fechaCosto = Recursos.FechasLocalDateToString(fecha_doc.getValue());
            // Costs are recomputed from the document date for the ingredients held in the
            // ingredientesCostos field.
            kardex.CostoPorProducto(ingredientesCostos, false, fechaCosto, array_HistBodegas);
        }
        Manager.close();
        Factory.close();

    }

    /**
     * Clears the form and fills the header fields and warehouse of document id through JPA,
     * without touching the grid.
     */
    private void cargaRegistro(EntityManager Manager, int id) throws SQLException, ParseException {
        limpiaForm();
        activarDocumento();
        this.tabla_detalle.getItems().clear();
        HistInvOperacionEncaDao encaDao = new HistInvOperacionEncaDao(Manager);
        HistInvOperacionEnca encaxxx = encaDao.findById(id);

        txt_usuario_id.setText(String.valueOf(usuario.getId()));

        txt_id.setText(String.valueOf(encaxxx.getId()));
        fecha_doc.setValue(FECHAS.toLocalDate(encaxxx.getFechaNegocio()));

        txt_codigo.setText(encaxxx.getNumDoc());
        txt_usuario.setText(encaxxx.getUsuariosId().getNombre());
        txt_usuario_id.setText(String.valueOf(encaxxx.getUsuariosId().getId()));
        txt_observacion.setText(encaxxx.getObservacion());

        searchBodegas(encaxxx.getBodegasOrigen(), bodegas);
        origen.getSelectionModel().select(searchBodegas(encaxxx.getBodegasOrigen(), bodegas));
    }

    /**
     * Returns the first cost entry for product id, or null.
     */
    private ProductoCosto searchProductoCosto(ArrayList<ProductoCosto> lista, int id) {
        Optional<ProductoCosto> result = lista.stream().filter(b -> b.getId_producto() == id).findFirst();
        return result.isPresent() ? result.get() : null;
    }

    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {
        // The product fields are cleared so nothing from the previous document can be added after
        // the switch.
        txt_prod_nombre.setText("");
        txt_prod_id.setText("");
        Ingrediente = null;

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_nombre.fxml").openStream());
        // The dialog searches hist_inv_operacion_enca by num_doc, limited to configuration 102 and
        // movement type 2, so only counts are listed.
        Buscar_nombre bc = loader.getController();
        //enviar la tabla
        bc.recibir_parametros(invOperacion, "hist_inv_operacion_enca", "", "num_doc",
                "Where inv_operacion_confi_id='102' "
                + "And tipo_movimiento='2' ", "documento");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Reloads the form with the chosen document; a non-numeric id throws NumberFormatException.
     */
    void recibeDocumento(String id, String nombre) throws SQLException, ParseException {

        this.tabla_detalle.getItems().clear();
        cargarRegistroNuevo(Integer.valueOf(id));
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException, ParseException {
        Idioma idioma = new Idioma();
        // Deleting needs a stored document; with txt_id 0 the user is told to pick one first.
        if (Integer.valueOf(txt_id.getText()) > 0) {
            int resp = JOptionPane.showConfirmDialog(null,
                    idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
            if (resp == JOptionPane.YES_OPTION) {
                conexion_hist con = new conexion_hist();
                // Deletion is a flag: borrado is set with the user and time, and the rows stay in
                // the table.
                String up = "UpDate hist_inv_operacion_enca "
                        + "Set borrado = true, id_user_borro=?, fechahora_borro=? "
                        + "Where id=?";
                try (PreparedStatement ps_up = con.getConnection().prepareStatement(up)) {
                    ps_up.setString(1, txt_usuario_id.getText());
                    ps_up.setString(2, Recursos.FechaHoraActualSistema());
                    ps_up.setString(3, txt_id.getText());
                    ps_up.executeUpdate();
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }

                // The shortage and surplus documents linked to this count through campo1 are
                // flagged too. Each update logs its own failure, so the second update still runs
                // if the first fails.
                String up2 = "UpDate hist_inv_operacion_enca "
                        + "Set borrado = true, id_user_borro=?, fechahora_borro=? "
                        + "Where campo1=? "
                        + "And (inv_operacion_confi_id='106' "
                        + "Or inv_operacion_confi_id='107')";
                try (PreparedStatement ps_up2 = con.getConnection().prepareStatement(up2)) {
                    ps_up2.setString(1, txt_usuario_id.getText());
                    ps_up2.setString(2, Recursos.FechaHoraActualSistema());
                    ps_up2.setString(3, txt_id.getText());
                    ps_up2.executeUpdate();
                } catch (SQLException ex) {
                    Logger.getLogger(inv_operacion_inv_fisico.class.getName()).log(Level.SEVERE, null, ex);
                }
                con.desconectar();
                // The form then shows the document as deleted, with saving and deleting disabled.
                desactivarDocumento();

                ingredientesCostos.clear();
                // Every grid ingredient, counted or not, has its cost recomputed now that the
                // count and its adjustments are flagged.
                this.tabla_detalle.getItems().forEach(m -> {
                    ingredientesCostos.add(m.getIngredienteId());
                });

                HistBodegas hist_bodegaOrigen = new HistBodegas();
                // The warehouse is id 1, the same one the count is saved with.
                hist_bodegaOrigen.setId(1);
                hist_bodegaOrigen.setNombre("");
                ArrayList<HistBodegas> bodegas = new ArrayList<>();
                bodegas.add(hist_bodegaOrigen);

                String fechaCosto = Recursos.FechasLocalDateToString(fecha_doc.getValue());
                Kardex kardex = new Kardex();
                kardex.CostoPorProducto(ingredientesCostos, false, fechaCosto, bodegas);
                // The list is cleared so a later recomputation does not carry these ingredients
                // over.
                ingredientesCostos.clear();

            }

        } else {
            notificacion.aceptar("Debe seleccionar un documento a Eliminar", "/imagenes/error.png");
            btn_buscar.requestFocus();
            return;
        }
    }

    /**
     * Marks the form as showing a deleted document: a red title and the delete, nuevo and save
     * buttons disabled.
     */
    private void desactivarDocumento() {
        lbltitulo.setStyle("-fx-background-color: #f44336  ");
        btn_eliminar.setDisable(true);
        btn_nuevo11.setDisable(true);
        btn_nuevo1.setDisable(true);
        btn_guardar.setDisable(true);
    }

    /**
     * Undoes desactivarDocumento. Because it enables the save button, calling it after
     * validaSiHayConsumos overrides that method's result.
     */
    private void activarDocumento() {
        lbltitulo.setStyle("");
        btn_eliminar.setDisable(false);
        btn_nuevo11.setDisable(false);
        btn_nuevo1.setDisable(false);
        btn_guardar.setDisable(false);
    }

    @FXML
    private void btn_imprimir(ActionEvent event) throws SQLException, ParseException, IOException {
        // Without a point-of-sale reference the count is printed through the Jasper report; with
        // one it goes to a ticket preview.
        if (pos == null) {
            try {
                JasperReport jr = (JasperReport) JRLoader
                        .loadObject(mantenimiento_recetas.class
                                .getResource("/reportes/inv_operacion_fisico.jasper"));

                Map parametros = new HashMap();
                parametros.put("sucursal", SQL.getNombreSucursal());
                parametros.put("titulo", lbltitulo.getText());
                // A later put with the same key replaces this value, so the report receives the
                // date in the configured format.
                parametros.put("fecha", FECHAS.convierte_a_fecha_mysql(fecha_doc));

                parametros.put("lbl_fecha", lbl_fecha_doc.getText());
                parametros.put("lbl_numdoc", lbl_codigo.getText());
                parametros.put("lbl_usuario", lbl_usuario_cong.getText());
                parametros.put("lbl_origen", lbl_origen.getText());
                parametros.put("lbl_observacion", lbl_observacion.getText());
                parametros.put("lbl_id", lbl_id.getText());

                parametros.put("fecha", FECHAS.convierte_a_fecha_segunformato_variables_configuracion(fecha_doc));
                parametros.put("numdoc", txt_codigo.getText());
                parametros.put("usuario", txt_usuario.getText());
                // The selector is cleared when documents are loaded, so an empty name is sent
                // when nothing is selected.
                parametros.put("origen", origen.getSelectionModel().isEmpty() ? "" : origen.getSelectionModel().getSelectedItem().getNombre());
                parametros.put("observacion", txt_observacion.getText());
                parametros.put("id", txt_id.getText());

                // Column headings are passed from the grid so the report uses the labels shown on
                // screen.
                parametros.put("lbl_codigo", tabla_codigo.getText());
                parametros.put("lbl_nombre", tabla_nombre.getText());
                parametros.put("lbl_um", tabla_um.getText());
                parametros.put("lbl_existencia", tabla_existencia.getText());
                parametros.put("lbl_cantidad", tabla_cantidad.getText());
                parametros.put("lbl_diferencia", "Dif");

                List<inv_fisico> listadetalle = new ArrayList();
                this.tabla_detalle.getItems().forEach(item -> {

                    inv_fisico registro = new inv_fisico();
                    registro.setCodigo(item.getIngredienteId().getCodigo());
                    registro.setNombre(item.getIngredienteId().getNombre());
                    registro.setUmedida(item.getUnidadMedidaId().getNombre());
                    // intValue drops decimals, so a count of 2.75 prints as 2, and the difference
                    // is computed from the truncated values.
                    registro.setCantidad(item.getCantidad().intValue());
                    registro.setExistencia(item.getExistencia().intValue());
                    // A difference is printed only for counted rows: count 7 and existence 10
                    // print -3, and a count of 0 prints 0.
                    if (registro.getCantidad() > 0) {
                        registro.setDiferencia(registro.getCantidad() - registro.getExistencia());
                    } else {
                        registro.setDiferencia(0);
                    }

                    listadetalle.add(registro);
                });

                JasperPrint jp = null;

                try {
                    // Rows are passed as beans, so the report fields must match the inv_fisico
                    // property names.
                    jp = JasperFillManager.fillReport(jr, parametros, new JRBeanCollectionDataSource(listadetalle, false));
                } catch (JRException ex) {
                    ex.printStackTrace();
                }

                new JasperViewer(jp, false);
                JasperViewer.viewReport(jp, false);
            } catch (JRException ex) {
                System.out.println(ex.getMessage());
            }

        } else {
            // The printer object comes from the terminal settings of the point-of-sale screen.
            objetoPrinter op = pos.posO.getPosScreen().preparar_objetoPrinter(pos.posO.getTerminal().getReportCheck());
            ArrayList<Row_print> Rows = new ArrayList<>();
            int cantidad_impuestos = 0;
            double total_impuestos = 0.00;
            Row_print ROW_LINEA = new Row_print("LineaLinea");
            Rows.add(ROW_LINEA);
            String sfechahora = pos.idioma.traducir("Fecha") + ": " + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(fecha_doc);
            Row_print fechahora = new Row_print(sfechahora);
            fechahora.setAliniacion(fechahora.Aliniacion_Izquierda);
            Rows.add(fechahora);
            String sfechaimpresion = pos.idioma.traducir("FechaImpresion") + ": "
                    + FECHAS.Fecha_Hora_Actual_Label(pos.posO.getCursores().getVariables().var.getFormatoFecha());
            Row_print dsfechahora = new Row_print(sfechaimpresion);
            dsfechahora.setAliniacion(dsfechahora.Aliniacion_Izquierda);
            Rows.add(dsfechahora);
            Rows.add(new Row_print(""));
            Row_print nombrereporte = new Row_print(lbltitulo.getText());
            nombrereporte.setAliniacion(nombrereporte.Aliniacion_Centro);
            nombrereporte.setFont("FontB");
            nombrereporte.setNegrito(true);
            Rows.add(nombrereporte);
            Rows.add(new Row_print(""));
            try {
                // The date range line is skipped when building it throws NullPointerException.
                String dehasta = SQL.GETdesdeHasta(pos.idioma, pos.posO.getCursores().getVariables().var.getFormatoFecha(), 0);
                Row_print rdehasta = new Row_print(dehasta);
                rdehasta.setAliniacion(rdehasta.Aliniacion_Centro);
                Rows.add(rdehasta);
            } catch (java.lang.NullPointerException e) {
            }
            Rows.add(new Row_print(""));
            this.tabla_detalle.getItems().forEach(reg -> {
                Row_print registro = new Row_print("");
                // The code is padded to 3 characters and the name cut or padded to fit one ticket
                // line. Code "7" and name "Harina" give "7  " followed by "Harina" and twelve
                // spaces.
                String producto = reg.getIngredienteId().getCodigo().trim();
                producto = padl(producto, 3, 0);
                // Names longer than 19 characters are cut to 18 and padded to 19; a name of
                // exactly 19 characters goes through padl unchanged.
                if (reg.getIngredienteId().getNombre().length() > 19) {
                    producto += padl(reg.getIngredienteId().getNombre().trim().substring(0, 18), 19, 0);
                } else {
                    producto += padl(reg.getIngredienteId().getNombre().trim(), 18, 0);
                }
                registro.setTexto(producto);
                // Existence, count and difference go into separate text columns of the row, as
                // whole numbers.
                registro.setTexto2(String.valueOf(reg.getExistencia().intValue()));
                registro.setTexto3(String.valueOf(reg.getCantidad().intValue()));
                String diferencia = String.valueOf(reg.getCantidad().intValue() - reg.getExistencia().intValue());
                // An uncounted row (count zero) prints a difference of 0 instead of minus the
                // existence.
                if (reg.getCantidad().compareTo(BigDecimal.ZERO) == 0) {
                    diferencia = "0";
                }
                registro.setTexto4(diferencia);
                Rows.add(registro);

            });
            // The same separator row object opens and closes the listing.
            Rows.add(ROW_LINEA);
            TrabajoImpresion job = new TrabajoImpresion(Rows, op, pos.posO.getTerminal().getId().toString(),
                    pos.posO.getTerminal().isSolofuentesmall(), false);
            job.setTerm(pos.posO.getTerminal());
            job.Imprimir_Nombre_Empresa(false);
            job.Imprimir_Encabezados_segun_configuracion_recibo(false);
            job.preview();
        }

    }

    /**
     * Pads txt with spaces to len, on the left when direccion is 1 and on the right otherwise;
     * padl("12", 3, 0) gives "12 ". Text already at least len long is cut to 20 characters only
     * when it is longer than 19.
     */
    private String padl(String txt, int len, int direccion) {
        int lengthTotal = len - txt.length();
        // With txt.length() >= len, lengthTotal is zero or negative, so this branch must not pad.
        if (txt.length() >= len) {
            if (txt.length() > 19) {
                txt = txt.substring(0, 20);
            }
        } else {
            String espacios = "";
            for (int m = 1; m <= lengthTotal; m++) {
                espacios += " ";
            }
            if (direccion == 1) {
                txt = espacios + txt;
            } else {
                txt = txt + espacios;
            }
        }
        return txt;
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds the exit button.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Detail row with an added date string.
     */
    public class detaInventario extends HistInvOperacionDeta {

        String fecha;

        public String getFecha() {
            return fecha;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

    }

    /**
     * Shows warehouses by name in the selector; a null item would throw in toString.
     */
    private class convOrigen extends StringConverter<HistBodegas> {

        @Override
        public String toString(HistBodegas object) {
            return object.getNombre();
        }

        @Override
        public HistBodegas fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Shows units by name in the unit combo; a null item would throw in toString.
     */
    private static class convUnidadMedida extends StringConverter<HistUnidadMedida> {

        @Override
        public String toString(HistUnidadMedida object) {
            return object.getNombre();
        }

        @Override
        public HistUnidadMedida fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

}
