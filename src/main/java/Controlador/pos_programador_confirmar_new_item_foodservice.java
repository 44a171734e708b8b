/*
 * Dialog controller that shows the item held in pos.plucopiado so its subcategory, name and price
 * can be checked and changed before the copy is confirmed. asignarplu must be called right after
 * the FXML loads, because every handler reads through the pos field it sets. Each edit writes
 * straight into pos.plucopiado and mirrors the value into the matching text field. The subcategory
 * picker gets this controller and reports its choice back through recibe_subcategoria. The
 * create-and-close button only closes the window and saves nothing itself.
 */
package Controlador;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class pos_programador_confirmar_new_item_foodservice implements Initializable {
    
    @FXML
    private Label lbl_categoria;
    @FXML
    private TextField txt_subcategoria;
    @FXML
    private Button cmd_buscarSubcategoria;
    @FXML
    private Label lbl_name;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Button cmd_nombre;
    @FXML
    private Label lbl_precio;
    @FXML
    private TextField txt_precio;
    @FXML
    private Button cmd_precio;
    @FXML
    private ImageView pic_imagen;
    @FXML
    private Label lbl_buentrabajo;
    @FXML
    private Label lbl_porfavorconfirma;
    @FXML
    private Button btn_crear_y_cerrar;
    /**
     * Stays null until asignarplu runs, so any handler fired before that call fails with a
     * NullPointerException.
     */
    private pos pos;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // initialize runs before asignarplu, so it may only set up what does not need pos, such as
        // this fixed image.
        pic_imagen.setImage(new Image(getClass().getResourceAsStream("/imagenes/happy_128.png")));
    }    

    @FXML
    private void cmd_buscarSubcategoria(ActionEvent event) throws IOException {       
        Stage stage = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // The controller is only available from the loader after load has returned.
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/selecciona_subcategoria.fxml").openStream());
        selecciona_subcategoria selector = (selecciona_subcategoria) loader.getController();
        selector.recibe_titulo(pos.idioma.traducir("Subcategoria"));
        // Passing this lets the picker call back recibe_subcategoria with the chosen id and name.
        selector.recibe_parametros_new_item_foodservice(pos.posO.getCursores().getListasubcategorias(),this, pos.idioma);
        Scene scene = new Scene(root);
        scene.getStylesheets().add("/styles/dark-theme.css");
        stage.setScene(scene);
        stage = pos.utiliti.preparaStage(stage, pos.posO.getTerminal().getSistemaOperativo(), false);
        stage.setAlwaysOnTop(true);
        stage.initModality(Modality.APPLICATION_MODAL);
        // showAndWait blocks until the picker closes, so the check below sees the text after any
        // choice was made.
        stage.showAndWait();
        if (txt_subcategoria.getText().trim().isEmpty()){
            System.out.println("Cerrando... porque esta empty sub categoria....");
        }
    }

    @FXML
    private void cmd_nombre(ActionEvent event) throws IOException {
        String nuevonombre = pos.utiliti.CapturaTextoTitulo(pos.idioma.traducir("Nuevo") + " " + pos.idioma.traducir("Nombre"));
        // An empty string means nothing was entered, so the current name stays. Otherwise both the
        // long and short names get the same text.
        if (!nuevonombre.isEmpty()) {
            pos.plucopiado.setNombre(nuevonombre);
            pos.plucopiado.setNombreCorto(nuevonombre);
            txt_nombre.setText(nuevonombre);
        }
    }

    @FXML
    private void cmd_precio(ActionEvent event) throws IOException {
        String precio=pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Nuevo") + " " + pos.idioma.traducir("Precio") + " :");
         if (!precio.isEmpty()){
             // The converted text is used for both the field and the BigDecimal. new BigDecimal
             // throws NumberFormatException if that text is not a plain decimal number.
             precio= pos.utiliti.ConvertirPrecio(precio);
             txt_precio.setText(precio);
             pos.plucopiado.setPrecio1(new BigDecimal(precio));
         }
    }

    @FXML
    private void btn_crear_y_cerrar(ActionEvent event) {
         Stage stage = (Stage) btn_crear_y_cerrar.getScene().getWindow();
        stage.close();  
    }
    
  
    
    //************************************
    //***************   OTROS PROCEDIMIENTOS ********************
    //**********************************
    
   
    void asignarplu(pos pos){
        // Must be set first, because every translation and data lookup below goes through pos.
        this.pos=pos;
        lbl_buentrabajo.setText(pos.idioma.traducir("Buentrabajo_casiterminas"));
        lbl_porfavorconfirma.setText(pos.idioma.traducir("Por_favor_confirmar"));
        lbl_categoria.setText(pos.idioma.traducir("Subcategoria"));
        lbl_precio.setText(pos.idioma.traducir("Precio"));
        lbl_name.setText(pos.idioma.traducir("Nombre"));
        btn_crear_y_cerrar.setText(pos.idioma.traducir("Crear_copia"));
        
        txt_nombre.setText(pos.plucopiado.getNombreCorto());
        // Assumes the copied item already has a price, since toString on a null price throws.
        txt_precio.setText(pos.plucopiado.getPrecio1().toString());
        // Shows the name of the subcategory the copy currently points to. It fails if the lookup
        // finds nothing for that id.
        txt_subcategoria.setText(pos.posO.getCursores().GetSubcategoriaPlu(pos.plucopiado.getSubcategoriaPluId()).getNombre());
    }
    
    //************************************
    //********************  FUNCIONES DE RECIBO DE PARAMETROS ********************
    //**********************************
    
    void recibe_subcategoria(Integer id, String nombre) {
        // The id is narrowed to short, which wraps values above 32767, so 40000 would be stored as
        // -25536.
        pos.plucopiado.setSubcategoriaPluId(id.shortValue());
        txt_subcategoria.setText(nombre);
    }
    
}
