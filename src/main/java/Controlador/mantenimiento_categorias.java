/*
 * Drives a JavaFX maintenance window with two tabs: one edits product categories, the other edits
 * subcategories with their screen link, usage type, prompt, flags and ten tax switches. initialize
 * binds the table columns, sets button icons and translates the captions, then calls
 * cargarcategorias, which fills both tables, the category combo box and the tax checkbox captions
 * from the database. Clicking or moving through a table row copies that record into the form. The
 * update buttons validate the form and write it back, and the delete buttons blank a record
 * instead of removing it. Each method that uses JPA opens its own EntityManagerFactory and
 * EntityManager and closes both when done.
 */
package Controlador;

import DAO.CategoriaPlusDao;
import DAO.ImpuestosDao;
import DAO.PluDao;
import DAO.ScreensDao;
import DAO.SubcategoriaPluDao;

import REST.Formularios;

import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.CategoriaPlus;
import dratenix.Plus;
import dratenix.Screens;
import dratenix.SubcategoriaPlu;

import java.io.IOException;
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
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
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
import javafx.util.Duration;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

import org.controlsfx.control.Notifications;

public class mantenimiento_categorias implements Initializable {

    @FXML
    private TableView<CategoriaPlus> tabla_categorias;
    @FXML
    private TableColumn<CategoriaPlus, String> tabla_categorias_id;
    @FXML
    private TableColumn<CategoriaPlus, String> tabla_categorias_codigo;
    @FXML
    private TableColumn<CategoriaPlus, String> tabla_categorias_nombre;

    @FXML
    private TableView<SubcategoriaPlu> tabla_subcategoria;

    @FXML
    private TableColumn<SubcategoriaPlu, String> tabla_subcategoria_id;
    @FXML
    private TableColumn<SubcategoriaPlu, String> tabla_subcategoria_codigo;

    @FXML
    private Button btn_pegars;
    @FXML
    private Button btn_copiars;
    @FXML
    private ToggleGroup tipo_modificador;
    @FXML
    private Label lbl_impuestos;
    @FXML
    private CheckBox chk_tax1;
    @FXML
    private CheckBox chk_tax6;
    @FXML
    private CheckBox chk_tax2;
    @FXML
    private CheckBox chk_tax7;
    @FXML
    private CheckBox chk_tax3;
    @FXML
    private CheckBox chk_tax8;
    @FXML
    private CheckBox chk_tax4;
    @FXML
    private CheckBox chk_tax9;
    @FXML
    private CheckBox chk_tax5;
    @FXML
    private CheckBox chk_tax10;
    @FXML
    private Label lbl_screenlink;
    @FXML
    private RadioButton opc_primario;
    @FXML
    private RadioButton opc_especialinstruccion;
    @FXML
    private Button btn_buscarscreen;
    @FXML
    private Button btn_actualizar;
    @FXML
    private Button btn_actualizarc;
    @FXML
    private TextField txt_screenlinkid;
    @FXML
    private TextField txt_screenlink;
    @FXML
    private TabPane tab;
    @FXML
    private Tab tab_categorias;
    @FXML
    private Label lbltitulo_cat;
    @FXML
    private Label lbl_id;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Tab tab_subcategorias;
    @FXML
    private Label lbl_titutulosub;
    @FXML
    private Label lbl_nombresub;
    @FXML
    private TextField txt_nombresub;
    @FXML
    private Label lbl_idsub;
    @FXML
    private TextField txt_idsub;
    @FXML
    private Button btn_eliminars;
    @FXML
    private Label lbl_codigosub;
    @FXML
    private TextField txt_codigosub;
    @FXML
    private Label lbl_cateogria;
    @FXML
    private ComboBox<CategoriaPlus> cmb_categoria;
    @FXML
    private Button btn_salirs;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;

    private pos_retail_changeprice pos_retail_changeprice;

    Idioma idioma;
    config_items configitem;
    Notificacion notificacion;
    /**
     * Clipboard for subcategory copy and paste: btn_copiars stores the selected row object here,
     * and btn_pegars writes it over another row and then resets this field to null.
     */
    SubcategoriaPlu subcatcopiada;
    /**
     * Always this controller. It is kept as a field so btn_buscarscreen can hand it to the search
     * dialog.
     */
    mantenimiento_categorias  subCategoriaScreen;
    /**
     * Backing list of the subcategory table once setItems has run. Clearing the table's items
     * after that clears this same list, so each reload starts from an empty list.
     */
    ObservableList<SubcategoriaPlu> datos = FXCollections.observableArrayList();
    /**
     * Template PLU fetched in btn_eliminars. Its fields are written onto every PLU of a deleted
     * subcategory, and only its id changes each time.
     */
    Plus plucopiado = null;
    Utilitis utilitis;
    @FXML
    private Button btn_eliminarScreen;
    @FXML
    private ProgressIndicator indicador;
    @FXML
    private CheckBox chk_pidebirthday;
    @FXML
    private Label lbl_pormpt;
    @FXML
    private TextField txt_prompt;
    @FXML
    private CheckBox chk_food_stamp;

    /**
     * Order matters here: columns and the converter are set before any data arrives, and idioma
     * must exist before traducir reads it. If the Idioma constructor throws, only a message is
     * printed and idioma stays null.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        subcatcopiada = null;
        subCategoriaScreen = this;
        notificacion = new Notificacion();
        utilitis = new Utilitis("Mantenimiento categorias...");
        

        // The subcategory table has only two columns: the id, and the nombre property shown in the
        // column called codigo. traducir later titles that column Nombre.
        tabla_subcategoria_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_subcategoria_codigo.setCellValueFactory(new PropertyValueFactory<>("nombre"));

        tabla_categorias_id.setCellValueFactory(new PropertyValueFactory<>("id"));
        tabla_categorias_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
        tabla_categorias_codigo.setCellValueFactory(new PropertyValueFactory<>("codigo"));

        // Without this converter the combo would show each CategoriaPlus through its toString
        // instead of its name.
        cmb_categoria.setConverter(new Convertidor());

        btn_eliminar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_salirs.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));

        btn_pegars.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_copiars.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_eliminars.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_buscarscreen.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));

        btn_actualizar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_actualizarc.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_eliminarScreen.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/delete16.png"))));

        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            System.out.println("Error al cargar el idioma");
        }
        traducir();
        try {
            // An SQLException here is logged, and the window opens with whatever was filled before
            // the failure.
            cargarcategorias();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_categorias.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    // escapa barras invertidas y comillas para usar el valor dentro de un literal SQL
    private static String escaparSql(String valor) {
        // null passes through unchanged.
        if (valor == null) {
            return null;
        }
        // Backslashes are doubled and single quotes doubled. For example, O'Neil\x becomes
        // O''Neil\\x, so a quote inside the value stays part of the literal.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Saves the category form with a plain SQL update keyed by txt_id. With an empty id nothing
     * happens and no notice is shown. The selected row is then patched in memory and the table
     * refreshed, so the list shows the change without a reload.
     */
    @FXML
    private void btn_actualizarc(ActionEvent event) throws SQLException {
        if (!txt_id.getText().isEmpty()) {
            SQL.Ejecucion("update categoria_plus set codigo='" + escaparSql(txt_codigo.getText()) + "',nombre='" + escaparSql(txt_nombre.getText()) + "' where id='" + escaparSql(txt_id.getText()) + "'");
            //actualiza el registro en la table
            if (tabla_categorias.getSelectionModel().getSelectedItem() != null) {
                // The in-memory row gets the name trimmed and upper-cased and the code trimmed.
                tabla_categorias.getSelectionModel().getSelectedItem().setNombre(txt_nombre.getText().trim().toUpperCase());
                tabla_categorias.getSelectionModel().getSelectedItem().setCodigo(txt_codigo.getText().trim());
                tabla_categorias.refresh();
            }
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(this.getClass().getResourceAsStream("/imagenes/accept.png"));

            // Success toast: dark style, centred, hidden after two seconds.
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException, IOException {
        // Only the answer "no" stops the delete; any other answer goes on.
        if ("no".equals(utilitis.Pregunta_Mensaje(idioma.traducir("SeguroRealizarBorrados")))) {
            System.out.println("operacion fue cancelada...");
            return;
        }
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();

        CategoriaPlusDao dao = new CategoriaPlusDao(Manager);
        // Needs a selected category; with no selection nothing is changed. The row is kept and
        // only its code and name are emptied.
        CategoriaPlus reg = tabla_categorias.getSelectionModel().getSelectedItem();
        if (reg == null) {
            Manager.close();
            Factory.close();
            return;
        }
        reg.setCodigo("");
        reg.setNombre("");
        dao.Update(reg);
        Manager.close();
        Factory.close();

        // Reloads everything so the blanked row, the combo and the cleared subcategory form match
        // the stored state.
        cargarcategorias();
    }

    /**
     * Runs both history calls, for categories and then subcategories, each with false, before
     * closing this window. The Formularios object is created and not kept.
     */
    @FXML
    private void btn_salir(ActionEvent event) throws SQLException {
        System.out.println("actualizando categorias...");
        SQL.actualiza_en_hist_catplus(false);
        SQL.actualiza_en_hist_subcatplus(false);
        new Formularios();
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void cargarcategoria(MouseEvent event) {

        cargarcategoria();
    }

    /**
     * Copies the selected category into the form. With no selection, getSelectedItem returns null.
     * The resulting NullPointerException is caught and only its message printed, so the fields
     * keep their old text.
     */
    private void cargarcategoria() {

        try {
            txt_id.setText(tabla_categorias.getSelectionModel().getSelectedItem().getId().toString());
            txt_codigo.setText(tabla_categorias.getSelectionModel().getSelectedItem().getCodigo());
            txt_nombre.setText(tabla_categorias.getSelectionModel().getSelectedItem().getNombre());
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Keyboard navigation in the category table refreshes the form the same way a click does.
     */
    @FXML
    private void movercategoria(KeyEvent event) {
        cargarcategoria();
    }

    /**
     * Rebuilds the window's data. It clears both tables and the combo, loads categories twice (one
     * list for the table, one for the combo), clears the subcategory form and appends all
     * subcategories to datos. Tax names come last: each goes onto the checkbox whose number equals
     * the tax id. Ids outside 1 to 10 are ignored, and boxes with no matching tax keep their FXML
     * text.
     */
    private void cargarcategorias() throws SQLException {
         tabla_categorias.getItems().clear();
        cmb_categoria.getItems().clear();
        // Once the table is bound to datos, this clears datos too, so the append below fills an
        // empty list.
        tabla_subcategoria.getItems().clear();

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        try {
            CategoriaPlusDao dao = new CategoriaPlusDao(Manager);
            tabla_categorias.getItems().addAll(dao.getRegistros());
            cmb_categoria.getItems().addAll(dao.getRegistros());
            // All selections were just cleared, so the subcategory form is emptied to match.
            limpiarSubCateogoria();
            SubcategoriaPluDao sub = new SubcategoriaPluDao(Manager);
            List<SubcategoriaPlu> Lista = sub.getRegistros();
            Lista.stream().forEach((subcategoria) -> {
                datos.add(subcategoria);
            });
            tabla_subcategoria.setItems(datos);
            tabla_subcategoria.refresh();

        } catch (SQLException ex) {

            // A failure in the category or subcategory load is only printed; the tax captions
            // below still load.
            System.out.println(ex.getMessage());
        }

        // Reuses the same manager, which stays open until the end of this method.
        ImpuestosDao daoi = new ImpuestosDao(Manager);
        daoi.getRegistros().forEach((impuesto) -> {
            if (impuesto.getId() == 1) {
                chk_tax1.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 2) {
                chk_tax2.setText(impuesto.getNombre());
            }
            if ((impuesto).getId() == 3) {
                chk_tax3.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 4) {
                chk_tax4.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 5) {
                chk_tax5.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 6) {
                chk_tax6.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 7) {
                chk_tax7.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 8) {
                chk_tax8.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 9) {
                chk_tax9.setText(impuesto.getNombre());
            }
            if (impuesto.getId() == 10) {
                chk_tax10.setText(impuesto.getNombre());
            }

        });
        Manager.close();
        Factory.close();
    }

    /**
     * Opens the code/name search dialog over the screens table, passing this controller along with
     * the id and nombre column names. show returns at once, so this handler ends while the dialog
     * is still open.
     */
    @FXML
    private void btn_buscarscreen(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(subCategoriaScreen, "id", "screens", "nombre", "");

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // Application-modal: the user cannot work in other windows of the application while the
        // search is open.
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    /**
     * Public entry point that puts a screen id and name into the two screen link fields. Despite
     * its name, it touches nothing else.
     */
    public void recibeSubCategoria(String id, String nombre) {
        txt_screenlinkid.setText(id);
        txt_screenlink.setText(nombre);
    }

    /**
     * Validates the subcategory form in this order: id, name, code, category, screen, usage type.
     * Each failure shows a notice, focuses the control named for it and stops. A new
     * SubcategoriaPlu is built from the form rather than editing the table row. It is then saved
     * with dao.Update and the table reloaded.
     */
    @FXML
    private void btn_actualizar(ActionEvent event) throws SQLException {

        if (txt_idsub.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar una subCategoria", "/imagenes/error.png");
            return;
        }

        if (txt_nombresub.getText().trim().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre", "/imagenes/error.png");
            txt_nombresub.requestFocus();
            return;
        }
        // An empty subcategory code does not get an error notice. Instead, the subcategory code
        // field is set to "0" followed by the subcategory id, and the save goes on.
        if (txt_codigosub.getText().trim().isEmpty()) {
            txt_codigosub.setText("0" + txt_idsub.getText());
        }

        // The code check above never stops the save; this is the next check that can.
        if (cmb_categoria.getSelectionModel().isEmpty()) {
            notificacion.aceptar("Debe seleccionar una categoria", "/imagenes/error.png");
            cmb_categoria.requestFocus();
            return;
        }
        // Only emptiness is checked, so the value "0" set by btn_eliminarScreen passes.
        if (txt_screenlinkid.getText().isEmpty()) {
            notificacion.aceptar("Debe seleccionar un Scren", "/imagenes/error.png");
            btn_buscarscreen.requestFocus();
            return;
        }
        if (opc_primario.isSelected() == false && opc_especialinstruccion.isSelected() == false) {
            notificacion.aceptar("Debe seleccionar primario o instruccion", "/imagenes/error.png");
            opc_primario.requestFocus();
            return;
        }
        SubcategoriaPlu registro = new SubcategoriaPlu();
        // Integer.valueOf throws NumberFormatException for non-numeric text, and that exception
        // leaves the handler.
        registro.setId(Integer.valueOf(txt_idsub.getText()));
        registro.setNombre(txt_nombresub.getText().trim());
        registro.setCodigo(txt_codigosub.getText().trim());
        registro.setScreenLink(txt_screenlinkid.getText());
        registro.setPideBirthday(chk_pidebirthday.isSelected()); 
        registro.setPrompt(txt_prompt.getText());
        registro.setFoodStamp(chk_food_stamp.isSelected());
        
        // The category id travels through toString and Short.valueOf, so it must fit in a short
        // (at most 32767).
        registro.setCategoriaPlusId(Short.valueOf(cmb_categoria.getSelectionModel().getSelectedItem().getId().toString()));

        // Usage rule: primary stores xusage "1" and always screen link "0", discarding the chosen
        // screen. Special instruction stores "2" and falls back to "150" when the link is empty or
        // "0". For example, special instruction after btn_eliminarScreen set "0" saves screen link
        // "150".
        if (opc_primario.isSelected()) {
            registro.setXusage("1");
            registro.setScreenLink("0");
        } else {
            registro.setXusage("2");
            if (registro.getScreenLink().isEmpty() || registro.getScreenLink().equalsIgnoreCase("0")) {
                registro.setScreenLink("150");
            }
        }
        // The modifiers screen link is always saved as "0" from this form.
        registro.setModificadoresscreenlink("0");

        registro.setTax1(chk_tax1.isSelected());
        registro.setTax2(chk_tax2.isSelected());
        registro.setTax3(chk_tax3.isSelected());
        registro.setTax4(chk_tax4.isSelected());
        registro.setTax5(chk_tax5.isSelected());
        registro.setTax6(chk_tax6.isSelected());
        registro.setTax7(chk_tax7.isSelected());
        registro.setTax8(chk_tax8.isSelected());
        registro.setTax9(chk_tax9.isSelected());
        registro.setTax10(chk_tax10.isSelected());

        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
         SubcategoriaPluDao dao = new SubcategoriaPluDao(Manager);
        // Any failure in the update or the reload is printed and swallowed. The manager and
        // factory are closed either way.
        try {
            dao.Update(registro);
            loadSubCategoria();
        } catch (Exception x) {
            System.out.println(x.getMessage());
        }

        Manager.close();
        Factory.close();

    }

    /**
     * Reloads only the subcategory table and leaves categories, combo and form untouched. Clearing
     * the table's items first empties datos when the table is bound to it, so the refill starts
     * from an empty list.
     */
    private void loadSubCategoria() throws SQLException {
     tabla_subcategoria.getItems().clear();
     
     
         EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        SubcategoriaPluDao sub = new SubcategoriaPluDao(Manager);
            List<SubcategoriaPlu> Lista = sub.getRegistros();
            Lista.stream().forEach((subcategoria) -> {
                datos.add(subcategoria);
            });
            tabla_subcategoria.setItems(datos);
            tabla_subcategoria.refresh();
            
        Manager.close();
        Factory.close();
    }

    @FXML
    private void btn_copiars(ActionEvent event) {

        subcatcopiada = tabla_subcategoria.getSelectionModel().getSelectedItem();

    }

    /**
     * Writes the copied subcategory over the selected one. The copied object's id is set to the
     * target row's id and the object is handed to dao.Update, so the copied fields are saved under
     * the target's id. Afterwards everything is reloaded and the clipboard cleared.
     */
    @FXML
    private void btn_pegars(ActionEvent event) throws SQLException {
        if (subcatcopiada != null) {
            subcatcopiada.setId(tabla_subcategoria.getSelectionModel().getSelectedItem().getId());

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            SubcategoriaPluDao dao = new SubcategoriaPluDao(Manager);
            dao.Update(subcatcopiada);
            Manager.close();
            Factory.close();

            cargarcategorias();
            subcatcopiada = null;
        }

    }

    /**
     * Deleting a subcategory blanks it in place. Code, name and prompt are emptied, usage is reset
     * to primary "1", both screen links become "0", and all taxes and flags are turned off. Then
     * every PLU linked to the subcategory id is overwritten with the fields of the PLU found
     * through daop.getRegistrovacio(), one Update per PLU, while the progress indicator advances.
     */
    @FXML
    private void btn_eliminars(ActionEvent event) throws SQLException, IOException {

        if ("no".equals(utilitis.Pregunta_Mensaje(idioma.traducir("SeguroRealizarBorrados")))) {
            System.out.println("operacion fue cancelada...");
            return;
        }
        indicador.setVisible(true);
        // Starts the indicator at 0.001; each PLU adds its share in the loop below.
        indicador.setProgress(Double.valueOf("0.001"));
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        SubcategoriaPluDao dao = new SubcategoriaPluDao(Manager);
        SubcategoriaPlu reg = tabla_subcategoria.getSelectionModel().getSelectedItem();
        if (reg == null) {
            Manager.close();
            Factory.close();
            indicador.setVisible(false);
            return;
        }

        reg.setCodigo("");
        reg.setXusage("1");
        reg.setModificadoresscreenlink("0");
        reg.setNombre("");
        reg.setScreenLink("0");
        reg.setTax1(false);
        reg.setTax2(false);
        reg.setTax3(false);
        reg.setTax4(false);
        reg.setTax5(false);
        reg.setTax6(false);
        reg.setTax7(false);
        reg.setTax8(false);
        reg.setTax9(false);
        reg.setTax10(false);
        reg.setPrompt("");
        reg.setFoodStamp(false);
        reg.setPideBirthday(false);
        dao.Update(reg);
        PluDao daop = new PluDao(Manager);
        // The template PLU is read before the first manager closes, then reused with the second
        // manager.
        plucopiado = daop.findById(daop.getRegistrovacio());
        Manager.close();
        Factory.close();
        EntityManagerFactory Factory2 = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager2 = Factory2.createEntityManager();
        PluDao dao2 = new PluDao(Manager2);
        int totalregistros = dao2.getRegistrosXsubcategoria(String.valueOf(reg.getId())).size();
        // Each PLU adds 1/total to the progress. With 4 PLUs that is 0.25 each, ending at 0.001 +
        // 1.0. With no PLUs the quotient is Infinity, but the loop then runs zero times.
        double cuota = 1.0 / totalregistros;
        dao2.getRegistrosXsubcategoria(String.valueOf(reg.getId())).forEach((plu) -> {
           indicador.setProgress(indicador.getProgress() + cuota);
           System.out.println("progreso "+indicador.getProgress() + cuota);
            // The same template object is reused; only its id changes before each Update.
            plucopiado.setId(plu.getId());
            dao2.Update(plucopiado);
        }
        );

        Manager2.close();
        Factory2.close();
        cargarcategorias();
        indicador.setVisible(false);

    }

    @FXML
    private void cargarsubcategoria(MouseEvent event) throws SQLException {
        cargarsubcategoria();
    }

    @FXML
    private void cargarsubcategoria2(KeyEvent event) throws SQLException {
        cargarsubcategoria();
    }

    /**
     * Copies the selected subcategory into the form. Usage "1" selects primary, and any other
     * value selects special instruction. A non-empty screen link is parsed as an integer and
     * looked up. The category combo is set from CategoriaPlusDao.BuscarPorSubCategoria using the
     * subcategory id.
     */
    private void cargarsubcategoria() throws SQLException {

        txt_codigosub.setText(tabla_subcategoria.getSelectionModel().getSelectedItem().getCodigo());
        txt_nombresub.setText(tabla_subcategoria.getSelectionModel().getSelectedItem().getNombre());
        txt_idsub.setText(tabla_subcategoria.getSelectionModel().getSelectedItem().getId().toString());
        chk_pidebirthday.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getPideBirthday());
        chk_food_stamp.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getFoodStamp());
        txt_prompt.setText(tabla_subcategoria.getSelectionModel().getSelectedItem().getPrompt());
        SubcategoriaPlu subCategoria = tabla_subcategoria.getSelectionModel().getSelectedItem();

        if ("1".equals(subCategoria.getXusage())) {
            opc_primario.setSelected(true);
            opc_especialinstruccion.setSelected(false);
        } else {
            opc_primario.setSelected(false);
            opc_especialinstruccion.setSelected(true);
        }
        // An empty link clears both screen fields without opening a database connection.
        if (!subCategoria.getScreenLink().isEmpty()) {

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            ScreensDao daoScreen = new ScreensDao(Manager);
            Screens screen = daoScreen.findById(Integer.parseInt(subCategoria.getScreenLink()));
            try {
                txt_screenlinkid.setText(String.valueOf(screen.getId()));
                txt_screenlink.setText(screen.getNombre());

            } catch (NullPointerException e) {
                // No screen came back for that id, so the NullPointerException from screen.getId
                // lands here and the link shows as "0" with no name.
                txt_screenlinkid.setText("0");
                txt_screenlink.setText("");

            }

            Manager.close();
            Factory.close();

        } else {
            txt_screenlinkid.setText("");
            txt_screenlink.setText("");
        }

        chk_tax1.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax1());
        chk_tax2.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax2());
        chk_tax3.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax3());
        chk_tax4.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax4());
        chk_tax5.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax5());
        chk_tax6.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax6());
        chk_tax7.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax7());
        chk_tax8.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax8());
        chk_tax9.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax9());
        chk_tax10.setSelected(tabla_subcategoria.getSelectionModel().getSelectedItem().getTax10());

        // select picks the category returned for this subcategory id, replacing any earlier combo
        // choice.
        CategoriaPlus cat = CategoriaPlusDao.BuscarPorSubCategoria(tabla_subcategoria.getSelectionModel().getSelectedItem().getId().toString());
        cmb_categoria.getSelectionModel().select(cat);
    }

    /**
     * Switches to the subcategories tab and selects the row at position xid - 1, so the id is
     * taken as a 1-based row number: id 5 selects the fifth row in the table's current order.
     */
    public void recibirsubcategoria(Integer xid) throws SQLException {

        tab.getSelectionModel().select(tab_subcategorias);
        tabla_subcategoria.getSelectionModel().select(xid - 1);

        cargarsubcategoria();
    }

    /**
     * Gives the category combo its text: each CategoriaPlus shows as its name. Turning text back
     * into a category is not supported and throws.
     */
    public class Convertidor extends StringConverter<CategoriaPlus> {

        @Override
        public String toString(CategoriaPlus object) {
            return object.getNombre();
        }

        @Override
        public CategoriaPlus fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }

    /**
     * Empties the subcategory form: text fields, category choice, both usage radio buttons and all
     * ten tax boxes. With both radio buttons off, btn_actualizar refuses to save until one is
     * picked.
     */
    public void limpiarSubCateogoria() {
        txt_idsub.setText("");
        txt_codigosub.setText("");
        txt_nombresub.setText("");
       
        txt_screenlinkid.setText("");
        txt_screenlink.setText("");
        cmb_categoria.getSelectionModel().clearSelection();
        opc_primario.setSelected(false);
        opc_especialinstruccion.setSelected(false);

        chk_tax1.setSelected(false);
        chk_tax2.setSelected(false);
        chk_tax3.setSelected(false);
        chk_tax4.setSelected(false);
        chk_tax5.setSelected(false);
        chk_tax6.setSelected(false);
        chk_tax7.setSelected(false);
        chk_tax8.setSelected(false);
        chk_tax9.setSelected(false);
        chk_tax10.setSelected(false);

    }

    /**
     * Stores the config_items controller passed in by the caller.
     */
    public void recibe_controlador(config_items controlador) {
        configitem = controlador;

    }

    @FXML
    private void llamar_impuestos_unlinea(MouseEvent event) {
        lbl_impuestos.setUnderline(false);
    }

    /**
     * Underlining and un-underlining the taxes label gives it a link look for llamar_impuestos.
     */
    @FXML
    private void llamar_impuestos_linea(MouseEvent event) {
        lbl_impuestos.setUnderline(true);
    }

    /**
     * Opens tax maintenance as a modal window. show returns at once, so the tax checkbox captions
     * here are not reloaded; they change on the next cargarcategorias.
     */
    @FXML
    private void llamar_impuestos(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/mantenimiento_impuestos.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Unlinks the screen by setting id "0". On save, primary keeps "0", and special instruction
     * turns it into "150".
     */
    @FXML
    private void btn_eliminarScreen(ActionEvent event) {
        txt_screenlinkid.setText("0");
        txt_screenlink.setText("");
    }

    /**
     * Stores the caller and switches to the tab at index 1, the second tab.
     */
    void recibe_pos_retail_changeprice(pos_retail_changeprice pos_retail_changeprice) {
        this.pos_retail_changeprice = pos_retail_changeprice;
        SingleSelectionModel<Tab> selectionModel = tab.getSelectionModel();
        selectionModel.select(1);
    }

    /**
     * Same row-position rule as recibirsubcategoria: id 1 selects the first row. The short widens
     * to int before the subtraction.
     */
    void seleccionar_subcategoria(short subcategoriaPluId) throws SQLException {
        tabla_subcategoria.getSelectionModel().select(subcategoriaPluId - 1);
        cargarsubcategoria();
     }

    /**
     * Sets every caption from the translation table. It reads idioma, so it must run after idioma
     * is created.
     */
    public void traducir() {

        tabla_subcategoria_codigo.setText(idioma.traducir("Nombre"));
        chk_pidebirthday.setText(idioma.traducir("Pide_birthday"));

        lbl_id.setText(idioma.traducir("Id"));
        lbl_idsub.setText(idioma.traducir("Id"));

        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_nombresub.setText(idioma.traducir("Nombre"));
        lbl_cateogria.setText(idioma.traducir("Categoria"));

        lbl_titutulosub.setText(idioma.traducir("Subcategoria"));

        lbltitulo_cat.setText(idioma.traducir("Categoria"));

        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_codigosub.setText(idioma.traducir("Codigo"));

        lbl_impuestos.setText(idioma.traducir("Impuestos"));

        btn_pegars.setText(idioma.traducir("Pegar"));
        btn_copiars.setText(idioma.traducir("Copiar"));

        lbl_screenlink.setText(idioma.traducir("Pantalla"));
        opc_especialinstruccion.setText(idioma.traducir("Especial_instruccion"));
        opc_primario.setText(idioma.traducir("Primario"));

        tabla_categorias_nombre.setText(idioma.traducir("Nombre"));

        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_eliminars.setText(idioma.traducir("Borrar"));
        btn_salir.setText(idioma.traducir("Salir"));
        btn_salirs.setText(idioma.traducir("Salir"));
        btn_actualizar.setText(idioma.traducir("Actualizar"));
        btn_actualizarc.setText(idioma.traducir("Actualizar"));
        tab_categorias.setText(idioma.traducir("Categoria"));
        tab_subcategorias.setText(idioma.traducir("Subcategoria"));
        lbl_pormpt.setText(idioma.traducir("Titulo_modificador"));
        // The food stamp checkbox stays visible only when the prompt caption translates to "Prompt
        // as modifier", compared ignoring case. Any other translation hides it.
        if(!lbl_pormpt.getText().equalsIgnoreCase("Prompt as modifier"))
        chk_food_stamp.setVisible(false);

    }
}
