/*
 * Controller for building a modifier group: the user first names the group, then collects item
 * buttons in panel_botones. Items are either typed in (id "0", price kept in accessibleHelp) or
 * picked from item search (id = the existing item's id, price "0.00"). On accept, it claims free
 * ids from the database for the group header, for one subcategory and for each new item. It then
 * fills those rows and inserts one detail row per button. Call recibe_pos and then
 * recibe_programador_new_modificador before accepting, because btn_aceptar uses the item from
 * recibe_pos for printer flags and the parent set by recibe_programador_new_modificador to reload
 * its list.
 */
package Controlador;

import clases.Idnombre;

import dratenix.Plus;

import com.jfoenix.utils.JFXNodeUtils;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.effect.Lighting;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import mysql.SQL;

public class pos_programador_creando_modificador implements Initializable {



    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Button btn_getnombremodificador;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_aceptar;
    @FXML
    private FlowPane panel_botones;
    @FXML
    private Label lbl_nombre2;
    @FXML
    private TextField txt_nombre_item;
    @FXML
    private Button btn_nombreitem;
    @FXML
    private Label lbl_precio;
    @FXML
    private TextField txt_precio;
    @FXML
    private Button btn_precio;
    @FXML
    private Button btn_agregar;
    @FXML
    private Label lbl_para_eliminar_item_presionado;
    @FXML
    private Button btn_buscar_item;

    public pos pos;
    /**
     * Lets only the first new button claim the subcategory, since forEach cannot break. It is
     * reset at the start of each accept.
     */
    private boolean esta = false;
    private String stilorojo = "-fx-background-radius:20; -fx-border-radius:20; -fx-background-color: #dd2c00; -fx-text-fill: #ffffff; -fx-font-weight: bold";
    /**
     * Style given to every item button added to the panel.
     */
    private String stiloverde = "-fx-background-radius:20; -fx-border-radius:20; -fx-background-color: #ffffff ; -fx-text-fill: #263238; -fx-font-weight: bold";
    private String respuesta = "";
    private String idtipo = "";
    /**
     * Duplicate flag for recibe_busqueda_plu. It is a field because the lambda there cannot assign
     * a local variable.
     */
    private boolean yaexiste = false;
    /**
     * Subcategory id claimed in btn_aceptar's first loop and written into every new item's row in
     * the second loop.
     */
    private String idsubdisp = "";
    /**
     * Source item whose printer 2–10 flags are copied onto every newly created item.
     */
    private Plus plu;
    /**
     * Set to this in initialize so the inner Eliminar class can pass the outer controller to the
     * confirmation prompt.
     */
    pos_programador_creando_modificador controllador;
    /**
     * Parent screen that btn_aceptar asks to reload its modifiers. It is null until
     * recibe_programador_new_modificador is called.
     */
    pos_programador_new_modificador pos_programador_new_modificador = null;
    /**
     * One Lighting instance is shared by every item button.
     */
    private Lighting efecto = new Lighting();

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        controllador = this;
        btn_buscar_item.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
    }

    @FXML
    private void btn_getnombremodificador(ActionEvent event) throws IOException {
        String nombre = pos.utiliti.CapturaTextoTitulo(pos.idioma.traducir("Nombre_para_grupo_modificadores"));
        if (!nombre.isEmpty()) {
            txt_nombre.setText(nombre);
            // The item controls stay hidden until the group has a name, which forces the name step
            // to come first.
            desaparece_aparece_detalles(true);
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/programador_mensaje_item_copiado.fxml").openStream());
            programador_mensaje_item_copiado controler = (programador_mensaje_item_copiado) loader.getController();
            controler.recibe_pos(pos);
            controler.activar_imagen("/imagenes/list_128.png");
            controler.recibe_texto(pos.idioma.traducir("Listo_ahora_agregue_detalle"));
            controler.recibe_titulo(pos.idioma.traducir("Paso_1_Completado"));            
            Stage stage = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);            
            stage.setScene(scene);
            stage.alwaysOnTopProperty();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.initStyle(StageStyle.TRANSPARENT);
            // Blocks until the step-complete message is closed.
            stage.showAndWait();
        }
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
        esta = false;
        // A free header id is claimed first. The group is then stored by updating that existing
        // row, not by inserting a new one.
        String iddisponible = SQL.getidmodificador_disponible();
        String idscreen = "150";
//grabamos         
        String sqlmodif = "update silverpos.modificadores_enca set nombre='" + escapar(txt_nombre.getText()) + "',id_screen='" + idscreen + "' where id='" + iddisponible + "'";
        System.out.println(sqlmodif);
        SQL.Ejecucion(sqlmodif);
        // First pass: a subcategory is claimed and named after the group only if at least one
        // button is new (id "0"). With three new buttons, only the first one triggers the claim.
        panel_botones.getChildren().forEach(obj -> {
            if (esta == false) {
                Button btn = (Button) obj;
                if (btn.getId().equalsIgnoreCase("0")) {
                    idsubdisp = SQL.get_iddisponible_subcategoria();
                    SQL.Ejecucion("update silverpos.subcategoria_plu set nombre='" + escapar(txt_nombre.getText()) + "' ,tax1=1,xusage='2', screen_link='" + idscreen + "' where id='" + idsubdisp + "';"); // tipo de mod
                    esta = true;
                }
            }
        });
        // Second pass: each new button gets a free item id, which replaces its "0" id. This way
        // the detail insert at the end of the lambda uses the real id for new and searched items
        // alike.
        panel_botones.getChildren().forEach(obj -> {
            Button btn = (Button) obj;
            if (btn.getId().equalsIgnoreCase("0")) {
                String idplu = SQL.get_iddisponible_plu();
                btn.setId(idplu);
                // Printer 1 is always enabled. Each extra printer enabled on the source item adds
                // ", impresorN=1 " here, for example ", impresor2=1 , impresor5=1 ".
                String cadena = "";
                if (plu.getImpresor2()) {
                    cadena += ", impresor2=1 ";
                }
                if (plu.getImpresor3()) {
                    cadena += ", impresor3=1 ";
                }
                if (plu.getImpresor4()) {
                    cadena += ", impresor4=1 ";
                }
                if (plu.getImpresor5()) {
                    cadena += ", impresor5=1 ";
                }
                if (plu.getImpresor6()) {
                    cadena += ", impresor6=1 ";
                }
                if (plu.getImpresor7()) {
                    cadena += ", impresor7=1 ";
                }
                if (plu.getImpresor8()) {
                    cadena += ", impresor8=1 ";
                }
                if (plu.getImpresor9()) {
                    cadena += ", impresor9=1 ";
                }
                if (plu.getImpresor10()) {
                    cadena += ", impresor10=1 ";
                }
                // With no extra printers the clause is left out. Otherwise it is spliced in just
                // before "where", using its leading comma and trailing space.
                if (cadena.isEmpty()) {
                    SQL.Ejecucion("update silverpos.plus set nombre='" + escapar(btn.getText()) + "', nombre_corto='" + escapar(btn.getText()) + "', subcategoria_plu_id='" + idsubdisp + "', precio1='0.00', impresor1=1 where id='" + idplu + "'");                    
                }else{
                    SQL.Ejecucion("update silverpos.plus set nombre='" + escapar(btn.getText()) + "', nombre_corto='" + escapar(btn.getText()) + "', subcategoria_plu_id='" + idsubdisp + "', precio1='0.00', impresor1=1 " + cadena + "where id='" + idplu + "'");                    
                }
            }
            // Every button gets a detail row with precio_plu 0. The price is the typed text for
            // new items and "0.00" for searched ones.
            SQL.Ejecucion("insert into silverpos.modificadores_deta (precio_plu,precio,id_plu,modificadores_enca_id) values (0,'" + escapar(btn.getAccessibleHelp()) + "','" + btn.getId() + "','" + iddisponible + "')");
        });
        // Cached modifiers and subcategories are reloaded before the parent rebuilds its list, so
        // the new group shows up there.
        pos.posO.getCursores().VolverALlamar_modificadores_y_subcategorias(pos.idioma);
        pos_programador_new_modificador.Cargar_modificadores_nuevamente();
        // btn_cancel sits in the same window, so its scene gives the dialog's stage.
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();
        System.out.println("************************************************************************************************");
        System.out.println("************************************************************************************************");
    }

    // Escapes backslashes and single quotes so text can be placed inside a quoted SQL literal
    private static String escapar(String texto) {
        if (texto == null) {
            return null;
        }
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    @FXML
    private void btn_agregar(ActionEvent event) {

        // The check uses the untrimmed text but the label uses the trimmed text, so a name of only
        // spaces passes and gives an empty label.
        if (!txt_nombre_item.getText().isEmpty()) {
            new Idnombre();
            Button btn = new Button();
            btn.setMinWidth(150);
            // "0" marks the button as an item still to be created when the group is accepted.
            btn.setId("0");
            // The item price travels in accessibleHelp until btn_aceptar reads it.
            btn.setAccessibleHelp(txt_precio.getText());
            btn.setStyle(stiloverde);
            btn.setEffect(efecto);
            btn.setText(txt_nombre_item.getText().trim());
            btn.setPrefHeight(40);
            btn.getStylesheets().add("styles/pos.css");
            asignar_funcionamiento(btn);
            panel_botones.getChildren().add(btn);
            txt_nombre_item.setText("");
            // Resets the price so the next item starts at 0.00.
            txt_precio.setText("0.00");
        } else {
            pos.utiliti.MensajeWarning(pos.idioma.traducir("Nombre") + "?");
        }
    }

    @FXML
    private void btn_buscar_item(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item controller = (pos_search_item) loader.getController();
        // The search dialog gets this controller and adds its picks through recibe_busqueda_plu.
        controller.recibe_datos_pos_programador_creando_modificador(this,pos);
        Stage stage = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage.setScene(scene);
        stage.alwaysOnTopProperty();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initStyle(StageStyle.TRANSPARENT);
        stage.showAndWait();
    }
    
//************************************
//********************  funciones externas ********************
//**********************************    

    void recibe_pos(pos pos, Plus plu) {
        this.pos = pos;
        this.plu = plu;
        lbl_nombre.setText(pos.idioma.traducir("Nombre_para_grupo_modificadores"));
        lbl_nombre2.setText(pos.idioma.traducir("Nombre"));
        lbl_precio.setText(pos.idioma.traducir("Precio"));
        btn_agregar.setText(pos.idioma.traducir("Agregar"));
        btn_cancel.setText(pos.idioma.traducir("Cancelar"));
        btn_aceptar.setText(pos.idioma.traducir("Aceptar"));
        lbl_para_eliminar_item_presionado.setText(pos.idioma.traducir("manten_presionado_item_para_eliminarlo"));
        // Hides the item controls until a group name has been captured.
        desaparece_aparece_detalles(false);
    }

    private void desaparece_aparece_detalles(boolean b) {
        lbl_nombre2.setVisible(b);
        txt_nombre_item.setVisible(b);
        btn_nombreitem.setVisible(b);
        lbl_precio.setVisible(b);
        txt_precio.setVisible(b);
        btn_precio.setVisible(b);
        btn_agregar.setVisible(b);
        btn_buscar_item.setVisible(b);
        panel_botones.setVisible(b);
    }

    @FXML
    private void btn_nombreitem(ActionEvent event) throws IOException {
        String nombre = pos.utiliti.CapturaTextoTitulo(pos.idioma.traducir("Nombre_para_grupo_modificadores"));
        if (!nombre.isEmpty()) {
            txt_nombre_item.setText(nombre);
        }
    }

    @FXML
    private void btn_precio(ActionEvent event) throws IOException {
        String precio = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Nuevo") + " " + pos.idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = pos.utiliti.ConvertirPrecio(precio);
            txt_precio.setText(precio);
        }
    }

    private void asignar_funcionamiento(Button btn) {
        // Only a 3-second press and hold opens the delete confirmation. A normal click on an item
        // button does nothing.
        JFXNodeUtils.addPressAndHoldHandler(btn, Duration.seconds(3), event -> {
           Eliminar eliminar =new Eliminar();
            try {
                eliminar.run(btn);
            } catch (IOException ex) {
                Logger.getLogger(pos_programador_creando_modificador.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SQLException ex) {
                Logger.getLogger(pos_programador_creando_modificador.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
    }

    void remover_boton(Button btn) {
        // Taking the button out of panel_botones drops it from both loops in btn_aceptar.
        panel_botones.getChildren().remove(btn);
    }
    
   
     //*******************************************
//******************************************FUNCIONES DE PROCESOS********************

      private class Eliminar extends Thread{
        /**
         * This overloads run rather than overriding Thread.run, and it is called directly, so the
         * prompt runs on the press handler's thread.
         */
        public void run(Button btn) throws IOException, SQLException{             
                pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("Esta_seguro_de_eliminar") + " " + btn.getText() + " ?", btn, controllador);
                
            
        }

    }
      
    
     //*******************************************
//******************************************FUNCIONES DE RECIBO DE DATOS********************
      
      void recibe_busqueda_plu(Plus plu, int idplu) {
        // Reset before the scan, because the flag is a field that keeps its value between calls.
        yaexiste = false;
        new Idnombre();
        Button btn = new Button();
        btn.setMinWidth(150);
        // The existing item's id means btn_aceptar links this item in place of creating it.
        btn.setId(plu.getId().toString());
        btn.setAccessibleHelp("0.00");
        btn.setStyle(stiloverde);
        btn.setEffect(efecto);
        btn.setText(plu.getNombreCorto());
        btn.setPrefHeight(40);
        btn.getStylesheets().add("styles/pos.css");
        asignar_funcionamiento(btn);
        // Compares ids only, so picking the same item twice adds it once. Typed items all share
        // "0" and never clash with a real id.
        panel_botones.getChildren().forEach(obj -> {
            Button btn1 = (Button) obj;            
            if (btn1.getId().equalsIgnoreCase(btn.getId())){yaexiste=true;}            
        });
        if (!yaexiste) {
            panel_botones.getChildren().add(btn);
        }
    }
    void recibe_programador_new_modificador(pos_programador_new_modificador pos_programador_new_modificador) {
        // Must be called before accepting, because btn_aceptar calls
        // Cargar_modificadores_nuevamente on this reference.
        this.pos_programador_new_modificador=pos_programador_new_modificador;
        
    }
}
