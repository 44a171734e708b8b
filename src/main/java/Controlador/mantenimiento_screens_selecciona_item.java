/*
 * Dialog for choosing an item in two steps. On initialize, a column of subcategory buttons is
 * filled from the database. Clicking one of them rebuilds the item panel with that subcategory's
 * items. Only one subcategory button is highlighted at a time, through inline styles, and only one
 * item button carries the drop shadow; idsubcategoria and BotonSeleccionado hold the current
 * choices. Accept refuses to close until an item is picked, and cancel always closes. Each query
 * opens its own connection and calls desconectar after reading its rows.
 */
package Controlador;

import clases.BuscadorItem;
import clases.Idioma;

import dratenix.SubcategoriaPlu;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.util.Duration;

import mysql.SQL;
import mysql.conexion;

import org.controlsfx.control.Notifications;

public class mantenimiento_screens_selecciona_item implements Initializable {

    
    @FXML
    private AnchorPane anchorpane;
    /**
     * Parent controller, stored by recibecontrolador.
     */
    mantenimiento_screens ms;
    @FXML
    private VBox vboxcategorias;
    /**
     * Inline style for the highlighted subcategory button, while apagado below is the style for
     * the others. Both are built in initialize before any button is created.
     */
    String encendido;
    String apagado;
    @FXML
    private FlowPane panelplus;
    DropShadow shadow;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    /**
     * Item button currently picked. It is null when nothing is picked and is reset to null
     * whenever the item panel is rebuilt.
     */
    Button BotonSeleccionado;
    Idioma idioma;
    /**
     * Id of the last clicked subcategory, taken from the button id text. It is empty until a
     * subcategory is clicked.
     */
    String idsubcategoria; 
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_aceptar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/okay24.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        // One shared shadow effect instance; moving it between item buttons marks which one is
        // picked.
        shadow=new DropShadow();  
        BotonSeleccionado=null;
        idsubcategoria="";
        try {
            idioma=new Idioma();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        
        apagado="-fx-background-color: \n" +
        "        #090a0c,\n" +
        "        linear-gradient(#38424b 0%, #1f2429 20%, #191d22 100%),\n" +
        "        linear-gradient(#20262b, #191d22),\n" +
        "        radial-gradient(center 50% 0%, radius 100%, rgba(114,131,148,0.9), rgba(255,255,255,0));\n" +
        "    -fx-background-radius: 5,4,3,5;\n" +
        "    -fx-background-insets: 0,1,2,0;\n" +
        "    -fx-text-fill: white;\n" +
        "    -fx-effect: dropshadow( three-pass-box , rgba(0,0,0,0.6) , 5, 0.0 , 0 , 1 );\n" +
        "    -fx-font-family: \"Arial\";\n" +
        "    -fx-text-fill: linear-gradient(white, #d0d0d0);\n" +
        "    -fx-font-size: 12px;\n" +
        "    -fx-padding: 10 20 10 20;";
        encendido="    -fx-background-color: \n" +
        "        linear-gradient(#f2f2f2, #d6d6d6),\n" +
        "        linear-gradient(#fcfcfc 0%, #d9d9d9 20%, #d6d6d6 100%),\n" +
        "        linear-gradient(#dddddd 0%, #f6f6f6 50%);\n" +
        "    -fx-background-radius: 8,7,6;\n" +
        "    -fx-background-insets: 0,1,2;\n" +
        "    -fx-text-fill: black;\n" +
        "    -fx-effect: dropshadow( three-pass-box , rgba(0,0,0,0.6) , 5, 0.0 , 0 , 1 );";
        
        // Must run after both style strings are assigned, since every subcategory button starts
        // with apagado.
        carganado_categorias();
    }    
    void recibecontrolador(mantenimiento_screens ms)
    {
        this.ms=ms;
    }

    private void carganado_categorias() {
        try {
            getSubcategorias().forEach(subcat->{
                Button btn=new Button();
                btn.setWrapText(true);
                btn.setMinSize(140, 40);
                // The button id holds the subcategory id as text, so the click handler can pass it
                // on directly. For example, id 7 with name Postres is labelled 7.Postres.
                btn.setId(((SubcategoriaPlu)subcat).getId().toString());
                btn.setStyle(apagado);
                btn.setPadding(new Insets(3,3,3,3));
                btn.setText(((SubcategoriaPlu)subcat).getId().toString()+"."+((SubcategoriaPlu)subcat).getNombre());
                btn.setMaxWidth(Double.MAX_VALUE);
                btn.setOnAction(event->{
                    // All subcategory buttons are reset first, so only the clicked one shows the
                    // encendido style afterwards.
                    apagarbotones();
                    btn.setStyle(encendido);
                    idsubcategoria=btn.getId();
                    cargarcategoria(btn.getId());
                });
                vboxcategorias.getChildren().add(btn);
            });
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Every child of vboxcategorias is a subcategory button, so resetting all of them clears the
     * previous highlight.
     */
    private void apagarbotones() {
        vboxcategorias.getChildren().forEach(btn->{
            btn.setStyle(apagado);
        });
    }

    private void cargarcategoria(String id) {
        // Clearing the panel and the selection together keeps BotonSeleccionado from pointing at a
        // button of a previously shown subcategory.
        panelplus.getChildren().clear();
        BotonSeleccionado=null;
        try {
            BuscarPorSubCategoria(id).forEach(plu->{
                Button btn=new Button();
                btn.setWrapText(true);
                btn.setMinSize(194, 25);
                btn.setAlignment(Pos.CENTER_LEFT);
                // BuscadorItem already keeps the item id as a string, so it goes straight into the
                // button id and the label prefix.
                btn.setId(((BuscadorItem)plu).getId());
                btn.setText(((BuscadorItem)plu).getId()+"."+((BuscadorItem)plu).getNombre());
                btn.setOnAction(event->{
                    // Only the clicked item keeps the shadow. BotonSeleccionado is the field
                    // btn_aceptar checks.
                    apagarbotonesplus();
                    btn.setEffect(shadow);
                    BotonSeleccionado=btn;
                });
                
                panelplus.getChildren().add(btn);
            });
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
    }

    private void apagarbotonesplus() {
        panelplus.getChildren().forEach(btn->{
            btn.setEffect(null);
        });
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws IOException {
        // With no item picked, a dark warning toast is shown centred for two seconds and the
        // dialog stays open.
        if(BotonSeleccionado==null)
        {
            String mensaje=idioma.traducir("Seleccione_boton");
            String titulo="::.";
            Image img=new Image(this.getClass().getResourceAsStream("/imagenes/Warning.png"));
            Notifications notificacion=Notifications.create()
            .title(titulo)
            .text(mensaje)
            .graphic(new ImageView(img))
            .hideAfter(Duration.seconds(2))
            .position(Pos.CENTER);                
            notificacion.darkStyle();
            notificacion.show();
            return;
        }
        
        // With an item picked, the dialog just closes. The choice remains in BotonSeleccionado and
        // idsubcategoria on this controller.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    /**
     * Returns the items of one subcategory whose nombre is neither empty nor a single space.
     * Column 1 (id) becomes the item id, and column 2 (nombre_corto) goes into the third
     * constructor argument, with an empty second argument.
     */
    private List BuscarPorSubCategoria(String idsubcategoria) throws SQLException {
        String consultasql=null;
        consultasql = "SELECT id,nombre_corto FROM silverpos.plus where subcategoria_plu_id='"+idsubcategoria+"' and (nombre<>'' and nombre<>' ')";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(),consultasql);        
        ResultSet rs = consulta.GetResultado();
        List<BuscadorItem> lista = new ArrayList();
        while (rs.next()) {
            BuscadorItem sub=new BuscadorItem(rs.getString(1),"",rs.getString(2));
            lista.add(sub);
        }
        // desconectar is reached only after every row has been read. An SQLException from the
        // query or from rs.next skips it and propagates to the caller, which prints the message.
        con.desconectar();
        return lista;
    }

    /**
     * Lists subcategories whose name is neither empty nor a single space. It reads the id from
     * column 1 and the name from column 2 of SELECT *, so it depends on the column order of
     * subcategoria_plu.
     */
    public List getSubcategorias() throws SQLException {
        String consultasql="SELECT * FROM silverpos.subcategoria_plu where nombre<>' ' and nombre<>''";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(),consultasql);        
        ResultSet rs = consulta.GetResultado();
        List<SubcategoriaPlu> lista = new ArrayList();
        while (rs.next()) {
            SubcategoriaPlu sub=new SubcategoriaPlu();
            sub.setId(rs.getInt(1));
            sub.setNombre(rs.getString(2));
            lista.add(sub);
        }
        con.desconectar();
        return lista;
    }    
}
