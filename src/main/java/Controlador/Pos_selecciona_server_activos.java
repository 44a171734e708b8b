/*
 * Shows a choice dialog with one large button per id and name pair returned by a caller-supplied
 * SQL query. It reports the chosen item back to a Utilitis object. initialize only prepares the
 * base button style and disables Accept. recibir_parametros must be called next to set utiliti,
 * the title and the buttons. Each button carries its item's id, name and type in its id, text and
 * accessible role description, and a click copies them into seleccionado. Accept sends
 * seleccionado to utiliti.recibeidnombretipo, and Cancel sends an empty Idnombre; both then close
 * the window.
 */
package Controlador;

import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;

import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.effect.Lighting;
import javafx.scene.layout.FlowPane;
import javafx.stage.Stage;

import mysql.SQL;

public class Pos_selecciona_server_activos implements Initializable {
    @FXML private FlowPane panelcentral;
    @FXML private Label lbl_titulo;
    private Utilitis utiliti;
    @FXML private Button btn_aceptar;
    @FXML private Button btn_cancelar;
    
    /**
     * Shared by every button handler: each click overwrites it, and Accept passes it on, so it
     * holds the last item clicked.
     */
    private Idnombre seleccionado = new Idnombre();
    
    /**
     * Base style for every option button, built in initialize and reapplied by restablecer_colores
     * to clear a highlight.
     */
    private String estilo = "";
    private Lighting efecto = new Lighting();
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        btn_aceptar.setDisable(false);
        //generamos el estilo de los productos
        this.estilo = "-fx-font-size:20px; ";
        estilo += "-fx-font-weight: bold;";
        estilo += "-fx-background-radius: 5pc;";
        estilo += "-fx-border-radius: 5pc;";
        estilo += "-fx-background-color: #e0e0e0;";
        estilo += "-fx-border-color: #212121";
        
        // Accept ends up disabled, so it stays off until an option is clicked, because the button
        // handlers re-enable it.
        btn_aceptar.setDisable(true);  
        
        
    }
    
    /**
     * Must run before the dialog is used, because both Accept and Cancel call utiliti. When
     * utiliti has no Idioma, a new one is created for the title.
     */
    public void recibir_parametros( Utilitis utiliti, String sqlBusqueda ) throws SQLException{
        this.utiliti = utiliti;
        Idioma idioma;
        
        if( utiliti.getIdioma() == null )
            idioma = new Idioma();
        else
            idioma = utiliti.getIdioma();
        
        //Lo primero es traducir el título del formulario.
        String nombre_mesero = SQL.getnombre_mesero_variables();
        String titulo = idioma.traducir("Seleccionar") + " " + nombre_mesero;
        lbl_titulo.setText(titulo);
        
        // Each row from sqlBusqueda becomes one button, and an empty result leaves the panel with
        // no buttons.
        ArrayList<Idnombre> elementos = SQL.GetElementosIdnombres(sqlBusqueda);
        
        //mostrar las opciones en el panel.
        panelcentral.getChildren().clear();
        
        Insets inset = new Insets(8);
        panelcentral.setPadding(inset);
        panelcentral.setVgap(8);
        panelcentral.setHgap(12);
        
        elementos.forEach((elemento) -> {
            //creamos el control boton
            Button btn = new Button();
            //guardar efecto
            btn.setEffect(efecto);
            //guardar estilo
            btn.setStyle(estilo);
 
            
            // The item is read back from the button's own properties, set after this handler is
            // attached but before any click can happen.
            btn.setOnAction((ActionEvent event) -> {
                btn_aceptar.setDisable(false);
                seleccionado.setId(btn.getId());
                seleccionado.setNombre(btn.getText());
                seleccionado.setTipo(btn.getAccessibleRoleDescription());
                // Every button returns to the base style first, so only the clicked one stays
                // highlighted.
                restablecer_colores();
                
                String estilos = "-fx-font-size:24px; ";
                    estilos += "-fx-font-weight: bold;";
                    estilos += "-fx-font-weight: bold;";
                    estilos += "-fx-background-radius: 5pc;";
                    estilos += "-fx-background-color: #263238;";
                    estilos += "-fx-text-fill: #eceff1;";
                    estilos += "-fx-border-color: #ffffff";
                    estilos += "-fx-border-radius: 5pc";
                    btn.setStyle( estilos );
                    
            });
            
            btn.setPadding(inset);
            
            double ancho = 226;
            double alto = 84;
 
            // Setting both minimum and maximum fixes every button at 226 by 84, so the flow pane
            // lays them out in even cells.
            btn.setMinSize(ancho, alto);
            btn.setMaxSize(ancho, alto);
           
            btn.getStylesheets().add("styles/pos.css");
 
            btn.setText(elemento.getNombre());
            btn.setId(elemento.getId());
            // The accessible role description is used here to carry the item's type.
            btn.setAccessibleRoleDescription(elemento.getTipo());
            
            
            panelcentral.getChildren().add(btn);
        });
    }
    
    @FXML
    private void btn_aceptar(ActionEvent event) {
        //interactuar con el objeto principal
        utiliti.recibeidnombretipo(seleccionado);
        //regresar al objeto que llamó a este formulario
        
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        //regresar vacio
        utiliti.recibeidnombretipo(new Idnombre());
        
        // Both Accept and Cancel close the window through btn_aceptar's scene.
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        stage.close();
    }
    
    private void restablecer_colores(){
       // Each child is treated as a Button because recibir_parametros adds nothing else to the
       // panel.
       panelcentral.getChildren().forEach(btn -> {
           Button boton = (Button) btn;
            btn.setStyle(estilo);
       }); 
    }
    /**
     * Replaces the translated title with the given text, trimmed and upper-cased, so the last call
     * between this and recibir_parametros wins.
     */
    public void recibe_titulo(String titulo){
        this.lbl_titulo.setText( titulo.toUpperCase().trim() );
    }
    
}
