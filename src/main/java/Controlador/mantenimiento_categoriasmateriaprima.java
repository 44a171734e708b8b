/*
 * Lets the user edit and blank out raw-material categories and subcategories in two tabs of one
 * JavaFX window. initialize loads both lists through JPA DAOs, selects the first row of each table
 * and copies it into the edit fields; the selection handlers then refill the fields from the
 * chosen row. Saves and deletes write SQL through SQL.Ejecucion and, on success, patch the
 * in-memory row at index id minus one instead of reloading. A delete never removes a row: it
 * empties name and code, and the category combo is rebuilt after each category save or delete. The
 * one combo both picks a subcategory's parent and shows the parent of the selected subcategory.
 */
package Controlador;

import DAO.CategoriaMateriaprimaDao;
import DAO.SubcategoriaMateriaprimaDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.CategoriaMateriaprima;
import dratenix.SubcategoriaMateriaprima;

import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.stage.Stage;
import javafx.util.StringConverter;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;

public class mantenimiento_categoriasmateriaprima implements Initializable {

    @FXML private TabPane tab;
    @FXML private Tab tab_categorias;
    
    @FXML private Label lbltitulo_cat;
    @FXML private Label lbl_id;
    @FXML private TextField txt_categoria_id;
    @FXML private Label lbl_nombre;
    @FXML private TextField txt_categoria_nombre;
    @FXML private Label lbl_codigo;
    @FXML private TextField txt_categoria_codigo;
    @FXML private Button btn_categoria_actualizar;
    @FXML private Button btn_categoria_eliminar;
    @FXML private Button btn_categoria_salir;
    @FXML private Tab tab_subcategorias;
    
    @FXML private Label lbl_titutulosub;
    @FXML private Label lbl_idsub;
    @FXML private TextField txt_subCategoria_id;
    @FXML private Label lbl_nombresub;
    @FXML private TextField txt_subCategoria_nombre;
    @FXML private Label lbl_codigosub;
    @FXML private TextField txt_subCategoria_codigo;
    @FXML private Label lbl_cateogria;
    @FXML private Button btn_subCategoria_actualizar;
    @FXML private Button btn_subCategoria_eliminar;
    @FXML private Button btn_subCategoria_salir;
    
    @FXML private TableView<CategoriaMateriaprima> tabla_categorias;
    @FXML private TableColumn<CategoriaMateriaprima, String> tabla_categorias_id;
    @FXML private TableColumn<CategoriaMateriaprima, String> tabla_categorias_codigo;
    @FXML private TableColumn<CategoriaMateriaprima, String> tabla_categorias_nombre;
    
    @FXML private ComboBox<CategoriaMateriaprima> cmb_categoria;
    
    @FXML private TableView<SubcategoriaMateriaprima> tabla_subcategoria;
    @FXML private TableColumn<SubcategoriaMateriaprima, String> tabla_subcategoria_id;
    @FXML private TableColumn<SubcategoriaMateriaprima, String> tabla_subcategoria_codigo;
    
    Idioma idioma;
    Notificacion notificacion; 
        
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        notificacion = new Notificacion(); 
        // The converter makes the combo show each category's name; without one, a JavaFX combo
        // displays the item's toString.
        cmb_categoria.setConverter(new Convertidor());
        
        // PropertyValueFactory finds each value through the getter named by the string (id →
        // getId), so these strings must match the entity's accessors.
        tabla_categorias_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_categorias_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        tabla_categorias_codigo.setCellValueFactory(new PropertyValueFactory("codigo"));
        
        tabla_subcategoria_id.setCellValueFactory(new PropertyValueFactory("id"));
        // The column named for a code is bound to the name property, and traducir gives it the
        // "Nombre" header.
        tabla_subcategoria_codigo.setCellValueFactory(new PropertyValueFactory("nombre"));        
        
        // If the Idioma constructor throws SQLException, traducir is skipped and every caption
        // keeps its FXML text.
        try {
            idioma = new Idioma();
            traducir();
        } catch (SQLException ex) {
            System.out.println("Error al cargar el idioma");
        }
        
        // Categories load before subcategories and before actualizar_subcategoria, because that
        // method selects the parent in cmb_categoria, which must already hold the categories.
        cargar_categorias();
        try {
            cargar_subcategorias();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_categoriasmateriaprima.class.getName()).log(Level.SEVERE, null, ex);
        }
        // On an empty table select(0) selects nothing, and the two fill methods then leave the
        // fields blank because they check for a null selection.
        tabla_categorias.getSelectionModel().select(0);
        tabla_subcategoria.getSelectionModel().select(0);
        actualizar_campos_categoria();
        actualizar_subcategoria();
              
        
    }
    
    /**
     * Both exit handlers call this before closing the window; its body is empty, so it has no
     * effect.
     */
    void actualizando_en_hist() {
       
       
    }

    // Escapa barras invertidas y comillas simples para usar el texto dentro de un literal SQL
    private static String escapar(String texto) {
        // Input Don't\x becomes Don''t\\x; a null argument throws NullPointerException, so callers
        // must pass text.
        return texto.replace("\\", "\\\\").replace("'", "''");
    }
    
    /**
     * Display-only converter for cmb_categoria: a null item shows as an empty string, and
     * fromString throws, so typed text can never become a category.
     */
    public class Convertidor extends StringConverter<CategoriaMateriaprima> {

        @Override
        public String toString(CategoriaMateriaprima object) {
            return object == null ? "" : object.getNombre();
        }

        @Override
        public CategoriaMateriaprima fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }
    
    /**
     * Sets label, tab, column and button captions from Idioma using Spanish keys; idioma must be
     * built first, which initialize does just before calling this.
     */
    public void traducir() {
        this.lbl_id.setText(idioma.traducir("Id"));
        this.lbl_idsub.setText(idioma.traducir("Id"));
        this.lbl_nombre.setText(idioma.traducir("Nombre"));
        this.lbl_nombresub.setText(idioma.traducir("Nombre"));
        this.lbl_cateogria.setText(idioma.traducir("Categoria"));
        this.lbl_titutulosub.setText(idioma.traducir("Subcategoria"));
        this.lbltitulo_cat.setText(idioma.traducir("Categoria"));
        this.lbl_codigo.setText(idioma.traducir("Codigo"));
        this.lbl_codigosub.setText(idioma.traducir("Codigo"));
        this.btn_subCategoria_eliminar.setText(idioma.traducir("Borrar"));
        this.btn_categoria_eliminar.setText(idioma.traducir("Borrar"));
        this.btn_categoria_salir.setText(idioma.traducir("Salir"));
        this.btn_subCategoria_salir.setText(idioma.traducir("Salir"));

        
        this.tab_categorias.setText(idioma.traducir("Categoria")); 
        this.tab_subcategorias.setText(idioma.traducir("Subcategoria")); 
        
        this.tabla_categorias_nombre.setText(idioma.traducir("Nombre")); 
        this.tabla_subcategoria_codigo.setText(idioma.traducir("Nombre")); 
        
        this.btn_categoria_actualizar.setText(idioma.traducir("Guardar"));
        this.btn_subCategoria_actualizar.setText(idioma.traducir("Guardar"));
        
    }

    /**
     * Fills the category table and the combo from two separate DAO queries, opening an
     * EntityManagerFactory for the "SilverposFXPU" unit with the connection settings from SQL and
     * closing it at the end.
     */
    private void cargar_categorias() {
        
        // Clearing first keeps a reload from appending duplicate rows.
        tabla_categorias.getItems().clear();
        cmb_categoria.getItems().clear();
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        
        try {

            CategoriaMateriaprimaDao dao = new CategoriaMateriaprimaDao(Manager);
            
            tabla_categorias.getItems().addAll(dao.getRegistros());
            
            // Each element is cast, so the DAO list must hold only CategoriaMateriaprima objects,
            // or a ClassCastException stops the fill.
            dao.getRegistrosSinEspaciosVacios().forEach((c) -> {
                cmb_categoria.getItems().add((CategoriaMateriaprima)c);
            });
            tabla_categorias.refresh();
            
        } catch (SQLException ex) {
            // A SQLException from the DAO is only printed; the table and combo keep whatever was
            // added before it.
            System.out.println(ex.getMessage());
        }
        
        Manager.close();
        Factory.close();
        
    }

    @FXML
    private void actualizar_campos_categoria() {
        
        if (tabla_categorias.getSelectionModel().getSelectedItem() != null) {
            txt_categoria_id.setText(tabla_categorias.getSelectionModel().getSelectedItem().getId().toString());
            txt_categoria_nombre.setText(tabla_categorias.getSelectionModel().getSelectedItem().getNombre());
            txt_categoria_codigo.setText(tabla_categorias.getSelectionModel().getSelectedItem().getCodigo());
        }
        
    }

    @FXML
    private void btn_categoria_actualizar(ActionEvent event) throws SQLException {
        System.out.println("actualizando categoria...");
        // Both fields are checked after trimming, so a value of only spaces is rejected, but the
        // untrimmed text is what gets stored.
        if (txt_categoria_nombre.getText().trim().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre a la categoria", "/imagenes/error.png");
            return;
        }
        if (txt_categoria_codigo.getText().trim().isEmpty()) {
            notificacion.aceptar("Debe ingresar un codigo a la categoria", "/imagenes/error.png");
            return;
        }        
        // Each value passes through escapar, so a quote is doubled inside its literal; for example
        // the name Don't is written as 'Don''t'.
        String sql = "UpDate categoria_materiaprima Set nombre='"+escapar(txt_categoria_nombre.getText())+"', codigo='"+escapar(txt_categoria_codigo.getText())+"' Where id='"+escapar(txt_categoria_id.getText())+"';";
        if (SQL.Ejecucion(sql)) {
            // Relies on the table holding categories in id order starting at 1, so id 4 is row
            // index 3; a non-numeric id throws NumberFormatException.
            tabla_categorias.getItems().get(Integer.valueOf(txt_categoria_id.getText())-1).setNombre(txt_categoria_nombre.getText());
            tabla_categorias.getItems().get(Integer.valueOf(txt_categoria_id.getText())-1).setCodigo(txt_categoria_codigo.getText());
            tabla_categorias.refresh();
            // The combo is rebuilt with plain JDBC, keeping only categories whose trimmed name is
            // non-empty, ordered by id, so an edited name shows in the combo at once.
            cmb_categoria.getItems().clear();
            conexion con = new conexion();
            SQL sqlCategoria = new SQL(con.getConnection() ,"Select * From categoria_materiaprima Where Length(Trim(nombre)) > 0 Order By id Asc;");
            ResultSet rsCategoria = sqlCategoria.GetResultado();
            while(rsCategoria.next()) {
                CategoriaMateriaprima c = new CategoriaMateriaprima();
                c.setId(rsCategoria.getInt("id"));
                c.setNombre(rsCategoria.getString("nombre"));
                c.setCodigo(rsCategoria.getString("codigo"));
                cmb_categoria.getItems().add(c);
            }
            con.desconectar();
        }
        
    }

    @FXML
    private void btn_categoria_eliminar(ActionEvent event) throws SQLException {
        
        if (tabla_categorias.getSelectionModel().getSelectedItem() != null) {
            // reg uses the same id-minus-one mapping to table rows as the save handler.
            Integer reg = Integer.valueOf(txt_categoria_id.getText())-1;
            String sql = "update categoria_materiaprima set nombre='', codigo='' where id='"+txt_categoria_id.getText()+"';";
            if (SQL.Ejecucion(sql)) {
                // Both the selected item and the item at index reg are blanked; when rows follow
                // id order, these are the same object.
                tabla_categorias.getSelectionModel().getSelectedItem().setNombre("");
                tabla_categorias.getSelectionModel().getSelectedItem().setCodigo("");
                tabla_categorias.getItems().get(reg).setNombre("");
                tabla_categorias.getItems().get(reg).setCodigo("");
                tabla_categorias.refresh();
                // The combo is refilled from getRegistrosSinEspaciosVacios, so its contents follow
                // that DAO query rather than the table.
                cmb_categoria.getItems().clear();
                EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
                EntityManager Manager = Factory.createEntityManager();
                CategoriaMateriaprimaDao dao = new CategoriaMateriaprimaDao(Manager);
                dao.getRegistrosSinEspaciosVacios().forEach((c) -> {
                    cmb_categoria.getItems().add((CategoriaMateriaprima)c);
                });
                Manager.close();
                Factory.close();
                // Points the combo back at the selected subcategory's parent after the refill;
                // this needs a subcategory to be selected.
                cmb_categoria.getSelectionModel().select(tabla_subcategoria.getSelectionModel().getSelectedItem().getCategoriaMateriaprimaId());
            }
        }
        
    }

    @FXML
    private void btn_categoria_salir(ActionEvent event) {
        actualizando_en_hist();
        Stage stage = (Stage) btn_categoria_salir.getScene().getWindow();
        stage.close();
    }
    
    /**
     * Reloads the subcategory table through its own EntityManagerFactory; unlike
     * cargar_categorias, it lets SQLException reach the caller, which initialize logs.
     */
    private void cargar_subcategorias() throws SQLException {
        
        tabla_subcategoria.getItems().clear();
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        
        SubcategoriaMateriaprimaDao sub = new SubcategoriaMateriaprimaDao(Manager);
        tabla_subcategoria.getItems().addAll(sub.getRegistros());
        tabla_subcategoria.refresh();
        Manager.close();
        Factory.close();
        
    }

    @FXML
    private void actualizar_subcategoria() {
        
        if (tabla_subcategoria.getSelectionModel().getSelectedItem() != null) {
            txt_subCategoria_id.setText(tabla_subcategoria.getSelectionModel().getSelectedItem().getId().toString());
            txt_subCategoria_nombre.setText(tabla_subcategoria.getSelectionModel().getSelectedItem().getNombre());
            txt_subCategoria_codigo.setText(tabla_subcategoria.getSelectionModel().getSelectedItem().getCodigo());
            cmb_categoria.getSelectionModel().select(tabla_subcategoria.getSelectionModel().getSelectedItem().getCategoriaMateriaprimaId());
        }
        
    }

    @FXML
    private void btn_subCategoria_actualizar(ActionEvent event) {
        if (txt_subCategoria_nombre.getText().trim().isEmpty()) {
            notificacion.aceptar("Debe ingresar un nombre a la subCatageria", "/imagenes/error.png");
            txt_subCategoria_nombre.requestFocus();
            return;
        }
        if (txt_subCategoria_codigo.getText().trim().isEmpty()) {
            notificacion.aceptar("Debe ingresar un codigo a la subCatageria", "/imagenes/error.png");
            txt_subCategoria_codigo.requestFocus();
            return;
        }        
        // Only the id is trimmed; code and name are stored as typed.
        String id = txt_subCategoria_id.getText().trim();
        String cod = txt_subCategoria_codigo.getText();
        String nom = txt_subCategoria_nombre.getText();
        if (cmb_categoria.getSelectionModel().getSelectedItem() == null) {
            notificacion.aceptar("Debe seleccionar una categoria para la subCatageria", "/imagenes/error.png");
            cmb_categoria.requestFocus();
            return;
        }
        String cat = String.valueOf(cmb_categoria.getSelectionModel().getSelectedItem().getId());
        
        String sql = "UpDate subcategoria_materiaprima Set codigo='"+escapar(cod)+"', nombre='"+escapar(nom)+"', categoria_materiaprima_id='"+cat+"' Where id='"+escapar(id)+"';";
        // On failure only a console message is printed; the table and fields stay as they were.
        if (!SQL.Ejecucion(sql)) {
            System.out.println("Algo salió mal en el UpDate");
        }
        else {
            // The in-memory row at index id minus one gets the new name, code and parent object,
            // so the table shows the change without a reload.
            tabla_subcategoria.getItems().get(Integer.valueOf(txt_subCategoria_id.getText().trim())-1).setNombre(nom);
            tabla_subcategoria.getItems().get(Integer.valueOf(txt_subCategoria_id.getText().trim())-1).setCodigo(cod);
            tabla_subcategoria.getItems().get(Integer.valueOf(txt_subCategoria_id.getText().trim())-1).setCategoriaMateriaprimaId(cmb_categoria.getSelectionModel().getSelectedItem());
            tabla_subcategoria.refresh();
        }
        
                
    }

    @FXML
    private void btn_subCategoria_eliminar(ActionEvent event) {
        if (tabla_subcategoria.getSelectionModel().getSelectedItem() != null) {
            int reg = Integer.valueOf(txt_subCategoria_id.getText())-1;
            String sql = "update subcategoria_materiaprima set nombre='', codigo='', categoria_materiaprima_id='1' where id='"+txt_subCategoria_id.getText()+"';";
            if (SQL.Ejecucion(sql)) {
                tabla_subcategoria.getItems().get(reg).setNombre("");
                tabla_subcategoria.getItems().get(reg).setCodigo("");
                tabla_subcategoria.refresh();
                // The form is cleared and the combo selection dropped, so the blanked subcategory
                // is not shown with a parent.
                txt_subCategoria_nombre.setText("");
                txt_subCategoria_codigo.setText("");
                cmb_categoria.getSelectionModel().clearSelection();
            }
        }
        else {
            System.out.println("No hay seleccionada ninguna subcategoria para ser eliminada....");
        }
    }

    @FXML
    private void btn_subCategoria_salir(ActionEvent event) {
        actualizando_en_hist();
        Stage stage = (Stage) btn_categoria_salir.getScene().getWindow();
        stage.close();
    }

}
