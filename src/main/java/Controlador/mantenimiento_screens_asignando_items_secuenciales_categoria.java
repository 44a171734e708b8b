/*
 * Drives a subcategory picker that fills its table from subcategoria_plu as soon as it loads. On
 * accept it replaces itself with the item panel, loaded with the chosen subcategory's items. Like
 * the item panel, it reports itself to a mantenimiento_screens owner: recibecontrolador clears the
 * owner's item-panel reference and registers this picker. btn_aceptar reverses that before loading
 * the item panel. dar_siguienteCat lets the owner read the selected subcategory and step the
 * selection forward.
 */
package Controlador;

import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.registrosplus;

import dratenix.SubcategoriaPlu;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

import mysql.SQL;
import mysql.conexion;

public class mantenimiento_screens_asignando_items_secuenciales_categoria implements Initializable{
    
    @FXML
    private TableView<registrosplus> tabla;
    @FXML
    private TableColumn<registrosplus, String> tabla_id;
    @FXML
    private TableColumn<registrosplus, String> tabla_item;

    @FXML
    private Button btn_aceptar;

    mantenimiento_screens_asignando_items_secuenciales msis;

    mantenimiento_screens_asignando_items_secuenciales_categoria msisc;

    Idioma idioma;
    
    @FXML
    private AnchorPane anchorpane;

    mantenimiento_screens ms;

    /**
     * Shows the warning when accept is pressed with nothing selected; created in initialize.
     */
    Utilitis utiliti;
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        try {
            utiliti = new Utilitis("Mantenimiento Screens asignando items...");
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_screens_asignando_items_secuenciales_categoria.class.getName()).log(Level.SEVERE, null, ex);
        }

        msisc=this;
        
        
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_white_18dp.png"))));

         tabla_item.setText(idioma.traducir("Subcategoria"));
        
        tabla_id.setCellValueFactory(data -> data.getValue().idProperty());
        tabla_item.setCellValueFactory(data -> data.getValue().nombreProperty());
        
        try {
            // Categories load while the view is built, before any owner is attached, so the table
            // is filled even before recibecontrolador is called.
            cargar_categorias();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_screens_asignando_items_secuenciales.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        
    }

    @FXML
    private void click_on_table(MouseEvent event) {
    }

    /**
     * With nothing selected only a warning appears. Otherwise the item panel is loaded and the
     * owner drops this picker's reference. The item panel then registers itself through
     * recibecontrolador, its pane replaces this content, and cargarplus fills it with the selected
     * subcategory id. This table keeps its selection model after being removed from the scene, so
     * the id can still be read after setAll.
     */
    @FXML
    private void btn_aceptar(ActionEvent event) throws IOException {
        
        if (tabla.getSelectionModel().isEmpty()) {
            utiliti.MensajeWarning(idioma.traducir("Seleccione_una_categoria"));
        }else{
            FXMLLoader loader = new FXMLLoader();
            loader.setLocation(getClass().getResource("/FXML/mantenimiento_screens_asignando_items_secuenciales.fxml"));
            AnchorPane pane = loader.load();
            mantenimiento_screens_asignando_items_secuenciales bc = loader.getController();
            ms.recibe_controlador_msisc(null);
            bc.recibecontrolador(ms);
            anchorpane.getChildren().setAll(pane);
            bc.cargarplus(tabla.getSelectionModel().getSelectedItem().getId());
        }
        
    }
    
     /**
      * The hover handlers swap the accept icon between white and black; each variant ending in 2
      * loads the same image as its counterpart.
      */
     @FXML
    private void aceptar_blanco2(MouseEvent event) {
        
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_white_18dp.png"))));
    }
        
    @FXML
    private void aceptar_blanco(MouseEvent event) {
        
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_white_18dp.png"))));
    }

    @FXML
    private void aceptar_negro(MouseEvent event) {
        
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
    }

       @FXML
    private void aceptar_negro2(MouseEvent event) {
        
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
    }


    /**
     * Fills the table with every subcategory in query order, without the None row or mode flag
     * that the item panel's version uses.
     */
    private void cargar_categorias() throws SQLException {
       
        tabla.getItems().clear();
        
        getSubcategorias().forEach(cat -> {
            registrosplus reg = new registrosplus(((SubcategoriaPlu)cat).getId().toString(), ((SubcategoriaPlu)cat).getNombre());
            tabla.getItems().add(reg);
        });

    }
    
    private List getSubcategorias() throws SQLException {
       
        // Same query as in the item panel: a blank, single-space or null nombre fails the filter.
        String consultasql = "SELECT * FROM silverpos.subcategoria_plu where nombre<>' ' and nombre<>''";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        ResultSet rs = consulta.GetResultado();
        SubcategoriaPlu sub;
        
        List<SubcategoriaPlu> lista=new ArrayList<>();

        while (rs.next()) {
            sub=new SubcategoriaPlu();
            sub.setId(rs.getInt(1));
            sub.setNombre(rs.getString(2));
            lista.add(sub);
           
        }

        con.desconectar();
        
        return lista;
        
    }

    /**
     * Clears the owner's item-panel reference and registers this picker, mirroring the item
     * panel's recibecontrolador.
     */
    void recibecontrolador(mantenimiento_screens ms) {
        this.ms=ms;
        ms.recibe_controlador_msis(null);
        ms.recibe_controlador_msisc(msisc);
    }

    /**
     * Returns the selected subcategory and moves the selection down one row, staying on the last
     * row at the end. Unlike dar_siguientePlu, it returns null rather than an empty Idnombre when
     * nothing is selected.
     */
    Idnombre dar_siguienteCat() {
        
        if (!tabla.getSelectionModel().isEmpty()) {
            
            Idnombre siguiente=new Idnombre();
            siguiente.setNombre(tabla.getSelectionModel().getSelectedItem().getNombre());
            siguiente.setId(tabla.getSelectionModel().getSelectedItem().getId());
            try {
                tabla.getSelectionModel().selectNext();
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            return siguiente;
        }
        return null;
    }
    
}
