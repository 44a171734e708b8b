/*
 * Controller for a purchase document screen. Its layout-bound fields cover a document header (id,
 * date, number, type, user, note, supplier, warehouse), a product entry line (code, name, unit,
 * quantity, unit price, discount), a detail table, a tax table with a total, and a checkbox with a
 * day count. initialize loads each button icon and the side picture from classpath images, then
 * creates Idioma and calls traducir to set the label, checkbox and button captions. The button
 * handlers are linked from the layout through their @FXML annotation.
 */
package Controlador;

import clases.Idioma;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public class operacion_inv_compras implements Initializable {
    /**
     * Containers for the title, the form content and the button bar.
     */
    @FXML
    private VBox vboxprincipal;
    @FXML
    private Pane panetitulo;
    @FXML
    private Label lbltitulo;
    @FXML
    private Pane panecontenido;
    @FXML
    private Label lbl_fecha_doc;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    /**
     * The tables, columns and combo boxes are declared with wildcard types, so the compiler checks
     * no item type for them.
     */
    @FXML
    private TableView<?> tabla_detalle;
    @FXML
    private TableColumn<?, ?> detalle_codigo;
    @FXML
    private TableColumn<?, ?> detalle_nombre;
    @FXML
    private TableColumn<?, ?> detalle_um;
    @FXML
    private TableColumn<?, ?> detalle_cantidad;
    @FXML
    private TableColumn<?, ?> detalle_costounit;
    @FXML
    private TableColumn<?, ?> detalle_descuento;
    @FXML
    private TableColumn<?, ?> detalle_total;
    /**
     * Document date picker, captioned through the Fecha key.
     */
    @FXML
    private DatePicker fecha_doc;
    @FXML
    private Label lbl_num_doc;
    @FXML
    private TextField txt_numdoc;
    @FXML
    private TextField txt_nom_usuario;
    @FXML
    private Label lbl_usuario;
    @FXML
    private Label lbl_tipo_doc;
    @FXML
    private ComboBox<?> cm_tipo_doc;
    @FXML
    private Label lbl_observacion;
    @FXML
    private TextField txt_observacion;
    /**
     * The user id field sits beside txt_nom_usuario, which holds the user name.
     */
    @FXML
    private TextField txt_id_usuario;
    @FXML
    private Label lbl_proveedor;
    @FXML
    private ComboBox<?> cm_proveedor;
    @FXML
    private Label lbl_bodega;
    @FXML
    private ComboBox<?> cm_bodega;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_cod_prod;
    @FXML
    private TextField txt_nom_prod;
    @FXML
    private Button btn_buscar_prod;
    @FXML
    private Button btn_agregar_prod;
    @FXML
    private Button btn_borrar_prod;
    /**
     * Unit choice for the product being entered, captioned by lbl_um.
     */
    @FXML
    private ComboBox<?> cm_um;
    @FXML
    private Label lbl_um;
    @FXML
    private TextField txt_cantidad;
    @FXML
    private TextField txt_precio_u;
    @FXML
    private Label lbl_precio_u;
    @FXML
    private TextField txt_descuento;
    @FXML
    private Label lbl_descuento;
    @FXML
    private Button btn_buscarprov;
    @FXML
    private Pane panebotones;
    @FXML
    private Button btn_nuevo;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_buscar;
    @FXML
    private Button btn_imprimir;
    @FXML
    private Label lbl_distribuirdescuento;
    @FXML
    private Button btn_distribuirdescuento;
    /**
     * Tax table whose rows pair a tax column with a total column; txt_total sits next to it.
     */
    @FXML
    private TableView<?> tabla_impuestos;
    @FXML
    private TableColumn<?, ?> impuestos_impuesto;
    @FXML
    private TableColumn<?, ?> impuesto_total;
    @FXML
    private TextField txt_total;
    @FXML
    private Label lbl_total;
    @FXML
    private ImageView imagen;
    Idioma idioma;
    @FXML
    private Label lbl_cantidad;
    /**
     * Its caption comes from the Cuentasxpagar key; lbl_dias and txt_dias sit beside it.
     */
    @FXML
    private CheckBox chk_cuentaporpagar;
    @FXML
    private Label lbl_dias;
    @FXML
    private TextField txt_dias;
    

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       // Each path starts with a slash, so getResourceAsStream resolves it from the classpath root
       // rather than from this class's package.
       btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png")))); 
       btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
       // delete16 is used twice, for the form delete button and the product-line delete button.
       btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
       btn_nuevo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
       btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
       btn_agregar_prod.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/plus16.png"))));
       btn_borrar_prod.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
       btn_imprimir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/print16.png"))));
       btn_buscar_prod.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
       btn_buscarprov.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
       // The large picture goes into an existing ImageView instead of being set as a button
       // graphic.
       imagen.setImage(new Image(getClass().getResourceAsStream("/imagenes/compra128.png")));
       btn_distribuirdescuento.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
       // If the Idioma constructor throws, the exception is logged and initialize goes on to
       // traducir.
       try {
           idioma = new Idioma();
       } catch (SQLException ex) {
           Logger.getLogger(operacion_inv_compras.class.getName()).log(Level.SEVERE, null, ex);
       }
       traducir();
    }   

    @FXML
    private void btn_buscar_prod(ActionEvent event) {
    }

    @FXML
    private void btn_agregar_prod(ActionEvent event) {
    }

    @FXML
    private void btn_borrar_prod(ActionEvent event) {
    }

    @FXML
    private void btn_buscarprov(ActionEvent event) {
    }

    @FXML
    private void btn_nuevo(ActionEvent event) {
    }

    @FXML
    private void btn_guardar(ActionEvent event) {
    }

    @FXML
    private void btn_eliminar(ActionEvent event) {
    }

    @FXML
    private void btn_salir(ActionEvent event) {
    }

    @FXML
    private void btn_buscar(ActionEvent event) {
    }

    @FXML
    private void btn_distribuirdescuento(ActionEvent event) {
    }

    @FXML
    private void btn_imprimir(ActionEvent event) {
    }
    /**
     * Sets every caption from a translation key through idioma, so it needs idioma created first,
     * as initialize does.
     */
    public void traducir(){
        lbl_bodega.setText(idioma.traducir("Bodega"));
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_descuento.setText(idioma.traducir("Descuento"));
        lbl_distribuirdescuento.setText(idioma.traducir("DistribuirDescuento"));
        lbl_fecha_doc.setText(idioma.traducir("Fecha"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_num_doc.setText(idioma.traducir("NumDoc"));
        lbl_observacion.setText(idioma.traducir("Observacion"));
        lbl_precio_u.setText(idioma.traducir("Precio"));
        lbl_proveedor.setText(idioma.traducir("Proveedor"));
        lbl_tipo_doc.setText(idioma.traducir("TipoDoc"));
        lbl_total.setText(idioma.traducir("Total"));
        lbl_um.setText(idioma.traducir("Unidad_medida"));
        lbl_usuario.setText(idioma.traducir("Usuario"));
        // The window title comes from the Compras key.
        lbltitulo.setText(idioma.traducir("Compras"));
        lbl_cantidad.setText(idioma.traducir("Cantidad"));
        lbl_dias.setText(idioma.traducir("Dias"));
        chk_cuentaporpagar.setText(idioma.traducir("Cuentasxpagar"));
        
        
        // The two search buttons share the Buscar key and the two delete buttons share Borrar, so
        // each pair shows the same caption.
        btn_agregar_prod.setText(idioma.traducir("Agregar"));
        btn_borrar_prod.setText(idioma.traducir("Borrar"));
        btn_buscar.setText(idioma.traducir("Buscar"));
        btn_buscar_prod.setText(idioma.traducir("Buscar"));
        btn_eliminar.setText(idioma.traducir("Borrar"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_imprimir.setText(idioma.traducir("Imprimir"));
        btn_nuevo.setText(idioma.traducir("Nuevo"));
        btn_salir.setText(idioma.traducir("Salir"));
        
        
        
        
        
    }
    
}
