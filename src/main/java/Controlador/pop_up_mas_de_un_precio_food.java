/*
 * Controller for a price-choice dialog with up to three listed prices on buttons p1 to p3 and an
 * optional typed-price button p4. recibir_parametros must run first. It stores the collaborators,
 * fills the buttons in list order and puts a lock icon on those whose id is numerically above the
 * stored level. procesa_precio asks pos.valida_nivelseguridad when a button's id exceeds that
 * level and captures an amount for p4. It then sends the button text through
 * Utilitis.recibe_keycode and closes the dialog.
 */
package Controlador;

import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

public class pop_up_mas_de_un_precio_food implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button p1;
    @FXML
    private Button p2;
    @FXML
    private Button p3;
    @FXML
    private Button p4;
    /**
     * Counts the list entries inside the forEach and starts at 1, so the first entry goes to p1.
     * Entries past the third only increase it.
     */
    private int contador = 1;
    private String nivelseguridadUsuarioLogeado;
    private Utilitis utiliti;
    private pos pos;
    private Idioma idioma;
    private Plus plu;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // All buttons start hidden. recibir_parametros shows only the ones it fills, and shows p4
        // only when digitePrecio4 is true.
        p1.setVisible(false);
        p2.setVisible(false);
        p3.setVisible(false);
        p4.setVisible(false);
        p1.getStylesheets().add("styles/pos.css");
        p2.getStylesheets().add("styles/pos.css");
        p3.getStylesheets().add("styles/pos.css");
        p4.getStylesheets().add("styles/pos.css");
    }

    @FXML
    private void p1(ActionEvent event) throws IOException {
        procesa_precio(p1);
    }

    @FXML
    private void p2(ActionEvent event) throws IOException {
        procesa_precio(p2);
    }

    @FXML
    private void p3(ActionEvent event) throws IOException {
        procesa_precio(p3);
    }

    @FXML
    private void p4(ActionEvent event) throws IOException {
        procesa_precio(p4);
    }

    public void recibir_parametros(Idioma idioma, ArrayList<Idnombre> precios, boolean digitePrecio4, pos pos, Utilitis utiliti,Plus plu) {
        this.utiliti = utiliti;
        this.pos = pos;
        this.idioma = idioma;
        this.plu=plu;
        lbl_titulo.setText(idioma.traducir("Seleccione_precio"));
        p4.setText(idioma.traducir("Digite_precio"));
        p4.setVisible(digitePrecio4);
        // p4's id is the plu's level for typed prices. It is the threshold for p4's lock icon and
        // for the check in procesa_precio.
        p4.setId(plu.getPrecio4Nivelserguridad());
        // The level set here is overwritten by the loop below whenever precios has entries, so it
        // only survives for an empty list.
        if (pos.getPosO().getJobcod().getNivelSeguridad() != null) {
            nivelseguridadUsuarioLogeado = pos.getPosO().getJobcod().getNivelSeguridad();
            String NivelSeguridadLogueado = pos.getPosO().getJobcod().getNivelSeguridad();
        } else {
            //Evito que falle si viene null el nivel de seguridad...
            System.out.println("El precio fue null... asignare nivel de seguridad 0");
            String NivelSeguridadLogueado = "0";
            nivelseguridadUsuarioLogeado = "0";
        }
        // Each entry's getTipo() is the level it is offered under: Utilitis.get_mas_de_un_precio
        // gives every entry the logged-in user's level, and a null one falls back to the level of
        // the typed price before it is compared. That value is what the button locks and
        // procesa_precio compare against.
        precios.forEach(p -> {
            nivelseguridadUsuarioLogeado=p.getTipo();
            if(nivelseguridadUsuarioLogeado==null){
                nivelseguridadUsuarioLogeado= plu.getPrecio4Nivelserguridad();
            }
            // This check runs for every entry, so p4 gets the lock if any entry's level is below
            // p4's id.
            if (Integer.valueOf(nivelseguridadUsuarioLogeado)<Integer.valueOf(p4.getId())){
                p4.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/security16.png"))));
            }
            // Entry 1 fills p1, entry 2 fills p2 and entry 3 fills p3. The fill for p1 has no lock
            // check.
            if (contador == 1) {
                p1.setText(p.getNombre());
                p1.setId(p.getId());
                p1.setVisible(true);
            }
            if (contador == 2) {
                p2.setText(p.getNombre());
                p2.setId(p.getId());
                p2.setVisible(true);
                // For example, level 2 against id 5 adds the icon, while an id at or below the
                // level leaves the button plain.
                if(Integer.valueOf(nivelseguridadUsuarioLogeado)<Integer.valueOf(p.getId())){
                    p2.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/security16.png"))));
                }
            }
            if (contador == 3) {
                p3.setText(p.getNombre());
                p3.setId(p.getId());
                p3.setVisible(true);
                 if(Integer.valueOf(nivelseguridadUsuarioLogeado)<Integer.valueOf(p.getId())){
                     p3.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/security20.png"))));
                 }
            }
            contador++;
        });
    }

    private void procesa_precio(Button p) throws IOException {
        // After recibir_parametros, nivelseguridadUsuarioLogeado holds the level of the last list
        // entry, and that single value is compared with every button's id.
        System.out.println("Nivel de seguridad logueado"+nivelseguridadUsuarioLogeado);
        System.out.println("id de boton "+ p.getId());
        // pos.valida_nivelseguridad is consulted only when the id is above the level. A false
        // result returns with nothing sent and the dialog still open.
        if (Integer.valueOf(nivelseguridadUsuarioLogeado)<Integer.valueOf(p.getId())){
        if(!pos.valida_nivelseguridad(p.getId())){
            return;
        }
        }
        // p4 is recognised by its translated caption. The typed amount replaces that caption and
        // is what gets sent.
        if (p.getText().trim().equalsIgnoreCase(idioma.traducir("Digite_precio"))) {
            String p4 = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Precio"));
            // Empty input becomes 0, and a zero amount returns without sending or closing. For
            // example, input 0 or a blank entry keeps the dialog open.
            if (p4.isEmpty()) {
                p4 = "0";
            }
            if (Double.valueOf(p4) == 0.0) {
                return;
            }
            // The converted price becomes the button text, so the send below uses it.
            p.setText(utiliti.ConvertirPrecio(p4));
        }
        // The chosen button's text, either a listed name or the converted typed amount, is passed
        // to utiliti.recibe_keycode before the window closes.
        utiliti.recibe_keycode(p.getText());
        Stage stage = (Stage) lbl_titulo.getScene().getWindow();
        // Cerrar
        stage.close();
    }
}
