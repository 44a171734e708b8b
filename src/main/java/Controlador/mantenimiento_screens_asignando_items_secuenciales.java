/*
 * Drives an item panel that lists plus rows in a two-column table and hands them out one at a time
 * to a mantenimiento_screens owner. The owner is wired in through recibecontrolador, which stores
 * it and registers this controller with it. Closing the panel passes null to the owner, and
 * switching to the subcategory view hands the owner the picker's controller instead. cargarplus
 * fills the table from one subcategory and btn_recientes from recently updated items, both with a
 * leading None row. dar_siguientePlu then reads the current selection and steps it forward, while
 * the remaining handlers swap button icons or open other views.
 */
package Controlador;

import clases.Idioma;
import clases.Idnombre;
import clases.registrosplus;

import dratenix.SubcategoriaPlu;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion;

public class mantenimiento_screens_asignando_items_secuenciales implements Initializable {

    @FXML
    private TableView<registrosplus> tabla;
    @FXML
    private TableColumn<registrosplus, String> tabla_id;
    @FXML
    private TableColumn<registrosplus, String> tabla_item;
    @FXML
    private Button btn_cerrar;

    /**
     * Translator for visible text, built in initialize and also passed to the search window that
     * btn_sinasignar opens.
     */
    Idioma idioma;

    /**
     * Owning screen, null until recibecontrolador runs; btn_cerrar dereferences it and
     * btn_subcategoria passes it on, so that call must come first.
     */
    mantenimiento_screens ms;

    @FXML
    private Button btn_subcategoria;
    @FXML
    private Button btn_recientes;
    @FXML
    private Button btn_sinasignar;

    /**
     * Holds this same instance, set in initialize, so recibecontrolador can register it with the
     * owner.
     */
    mantenimiento_screens_asignando_items_secuenciales msis;

    /**
     * True while the table holds item rows (set by cargarplus and btn_recientes) and false while
     * it holds subcategories (set by cargar_categorias).
     */
    boolean mostronado_item;
    @FXML
    private AnchorPane anchorpane;

    private boolean esta=false;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
         msis=this;
        
         try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        // Only the name column header is retitled here, through the translator.
        tabla_item.setText(idioma.traducir("Nombre"));
        mostronado_item=false;
        btn_cerrar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));

        btn_recientes.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/reciente_white_18dp.png"))));

        btn_sinasignar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search_white_18dp.png"))));

        btn_subcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/subcategoria_white_18dp.png"))));
        
        // Both columns bind to properties of registrosplus, so the cells track those properties
        // without the rows being rebuilt.
        tabla_id.setCellValueFactory(data -> data.getValue().idProperty());
        tabla_item.setCellValueFactory(data -> data.getValue().nombreProperty());
        
    }
    
    @FXML
    private void btn_cerrar(ActionEvent event) {
        // Clears the owner's reference to this panel before closing the window that holds the
        // close button.
        ms.recibe_controlador_msis(null);
        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();
    }

    /**
     * Returns the selected row as an Idnombre and moves the selection down one row, so repeated
     * calls walk the table. The None row comes back with an empty name and does not advance, so
     * every later call returns it again; with no selection a fresh Idnombre is returned. Example:
     * rows [None, A, B] with A selected give A (selection moves to B), then B, then B again,
     * because selectNext does not move past the last row.
     */
    public Idnombre dar_siguientePlu() {
        
        if (!tabla.getSelectionModel().isEmpty()) {
            
            Idnombre siguiente=new Idnombre();
            siguiente.setNombre(tabla.getSelectionModel().getSelectedItem().getNombre());
            siguiente.setId(tabla.getSelectionModel().getSelectedItem().getId());
            try {
                if ("None".equalsIgnoreCase(tabla.getSelectionModel().getSelectedItem().getNombre())){
                    siguiente.setNombre("");
                }else{
                   tabla.getSelectionModel().selectNext(); 
                }
                
            } catch (Exception ex) {
                System.out.println(ex.getMessage());
            }
            return siguiente;
        }
        return new Idnombre();
    }

    public TableView<registrosplus> getTabla() {
        return tabla;
    }

    public void setTabla(TableView<registrosplus> tabla) {
        this.tabla = tabla;
    }

    /**
     * Rebuilds the table as the None row (id "0") followed by the items of subcategory
     * idsubcategoria, skipping any whose nombre_corto is blank after trimming. Each row takes its
     * id from the first column and its shown name from the third column of plus.
     */
    public void cargarplus(String idsubcategoria) {
        
        tabla.getItems().clear();
        
        mostronado_item=true;
        registrosplus obj=null;
        
        registrosplus reg=new registrosplus("0","None");
        tabla.getItems().add(reg);
        
        
        String consultasql = "SELECT * FROM plus where subcategoria_plu_id=?";

        conexion con = new conexion();

        try {
            PreparedStatement consulta = con.getConnection().prepareStatement(consultasql);
            consulta.setString(1, idsubcategoria);

            ResultSet rs = consulta.executeQuery();

            while (rs.next()) {

                if (!rs.getString("nombre_corto").trim().isEmpty()) {
                    registrosplus registro = new registrosplus(String.valueOf(rs.getInt(1)), rs.getString(3));
                tabla.getItems().add(registro);
                }
                
            }
            // select(0) is the fallback that leaves None selected; select(1) below then moves to
            // the first loaded item when at least one passed the filter, so the first
            // dar_siguientePlu call hands out a real item.
            tabla.getSelectionModel().select(0);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }

        // Runs whether or not the query failed, because the SQLException is caught just above.
        con.desconectar();
        try {
            tabla.getSelectionModel().select(1);
        } catch (Exception e) {
        
        }
        tabla.refresh();
        
    }

    /**
     * Stores the owner and registers this instance with it; msis is already set because initialize
     * runs during the FXML load.
     */
    void recibecontrolador(mantenimiento_screens ms) {
        this.ms=ms;
        ms.recibe_controlador_msis(msis);
    }

    @FXML
    private void click_on_table(MouseEvent event) {
    }

    @FXML
    private void btn_subcategoria(ActionEvent event) throws IOException {
        
        makeFadeOut();
        
        // Loads the subcategory picker and puts its pane in place of this panel's content; the
        // picker's recibecontrolador clears this panel from the owner and registers the picker
        // instead.
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(getClass().getResource("/FXML/mantenimiento_screens_asignando_items_secuenciales_categoria.fxml"));
        AnchorPane pane = loader.load();
        mantenimiento_screens_asignando_items_secuenciales_categoria bc = loader.getController();
        bc.recibecontrolador(ms);
        anchorpane.getChildren().setAll(pane);
    }

    /**
     * Fills the table with the None row plus up to 200 items ordered by most recent update, ties
     * broken by id, showing nombre_corto (the third selected column) as the name. Unlike
     * cargarplus there is no blank-name filter; the selection ends on the first real item the same
     * way.
     */
    @FXML
    private void btn_recientes(ActionEvent event) {
        
        tabla.getItems().clear();
        
        registrosplus reg=new registrosplus("0","None");
        tabla.getItems().add(reg);
        
        
        mostronado_item=true;
        registrosplus obj=null;
        String consultasql = "SELECT id,nombre,nombre_corto FROM plus order by updated desc,id  limit 200;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        ResultSet rs = consulta.GetResultado();

        try {
            while (rs.next()) {

                registrosplus registro = new registrosplus(String.valueOf(rs.getInt(1)), rs.getString(3));
                tabla.getItems().add(registro);

            }
            tabla.getSelectionModel().select(0);
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        try {
            tabla.getSelectionModel().select(1);
        } catch (Exception e) {
        
        }
        con.desconectar();
        tabla.refresh();
    
    }

    /**
     * Opens the item search window as an application-modal, always-on-top stage and gives it this
     * controller and the translator; show returns at once, so this handler does not wait for the
     * search to finish.
     */
    @FXML
    private void btn_sinasignar(ActionEvent event) throws IOException {
        
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item bc = loader.getController();
        bc.recibir_parametros_asignacion(this, idioma);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        stage2.show();
    }

    /**
     * Each _blanco and _negro pair swaps a button's icon between the white and the black image on
     * mouse events; the variants ending in 2 load the same images as their counterparts.
     */
    @FXML
    private void cerrar_blanco(MouseEvent event) {
        
        btn_cerrar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
    }

    @FXML
    private void cerrar_negro(MouseEvent event) {
        
        btn_cerrar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_black_18dp.png"))));
    }

    @FXML
    private void subcategoria_blanco(MouseEvent event) {
      
        btn_subcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/subcategoria_white_18dp.png"))));
    }

    @FXML
    private void subcategoria_negro(MouseEvent event) {
       
        btn_subcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/subcategoria_black_18dp.png"))));
    }

    @FXML
    private void reciente_blanco(MouseEvent event) {
        
        btn_recientes.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/reciente_white_18dp.png"))));
    }

    @FXML
    private void reciente_negro(MouseEvent event) {
      
        btn_recientes.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/reciente_black_18dp.png"))));
    }

    @FXML
    private void sinasignar_blanco(MouseEvent event) {
       
        btn_sinasignar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search_white_18dp.png"))));
    }

    @FXML
    private void sinasignar_negro(MouseEvent event) {
       
        btn_sinasignar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search_black_18dp.png"))));
    }

    @FXML
    private void cerrar_blanco2(MouseEvent event) {
        
        btn_cerrar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
    }

    @FXML
    private void cerrar_negro2(MouseEvent event) {
      
        btn_cerrar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_black_18dp.png"))));
    }

    @FXML
    private void subcategoria_blanco2(MouseEvent event) {
       
        btn_subcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/subcategoria_white_18dp.png"))));
    }

    @FXML
    private void subcategoria_negro2(MouseEvent event) {
        
        btn_subcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/subcategoria_black_18dp.png"))));
    }

    @FXML
    private void reciente_blanco2(MouseEvent event) {
        
        btn_recientes.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/reciente_white_18dp.png"))));
    }

    @FXML
    private void reciente_negro2(MouseEvent event) {
       
        btn_recientes.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/reciente_black_18dp.png"))));
    }

    @FXML
    private void sinasignar_blanco2(MouseEvent event) {
        
        btn_sinasignar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search_white_18dp.png"))));
    }

    @FXML
    private void sinasignar_negro2(MouseEvent event) {
        
        btn_sinasignar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search_black_18dp.png"))));
    }

    /**
     * Replaces the table contents with every subcategory from getSubcategorias (id and nombre) and
     * sets the flag to show that items are not displayed; no None row is added here.
     */
    private void cargar_categorias() throws SQLException {
      
        mostronado_item = false;

        tabla.getItems().clear();

        
        getSubcategorias().forEach(cat -> {
            // getSubcategorias returns a raw List, so each element is cast back to
            // SubcategoriaPlu.
            registrosplus reg = new registrosplus(((SubcategoriaPlu)cat).getId().toString(), ((SubcategoriaPlu)cat).getNombre());
            tabla.getItems().add(reg);
        });

    }
    

    /**
     * Builds SubcategoriaPlu objects with the id from the first column and the name from the
     * second; an SQLException from reading the rows propagates to the caller.
     */
    private List getSubcategorias() throws SQLException {
        
        // The two conditions are joined by AND, so a blank, single-space or null nombre fails.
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

    private void makeFadeOut() {
    
    }
    
}
