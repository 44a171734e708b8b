/*
 * Runs a dialog for placing or editing a table marker: the user picks one of five table pictures
 * or radio buttons, types a number, size and rotation, and must link a screen. initialize loads
 * the pictures, translates the texts and binds the preview label's text, width and rotation to the
 * text fields and sliders, so later code only swaps the preview image. Before OK is pressed, a
 * caller must call recibecontrolador for a new table or recibe_mesa_a_editar for an existing one,
 * because both set utiliti. btn_aceptar then builds a Mesa, gives it to mantenimiento_screen if
 * that is set and to utiliti otherwise, and closes the window.
 */
package Controlador;

import clases.Idioma;
import clases.Idnombre;
import clases.Mesa;
import clases.Notificacion;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;
import javafx.stage.Stage;

import mysql.SQL;

public class select_mesas implements Initializable {

    @FXML
    private ImageView B1;
    @FXML
    private ImageView C1;
    @FXML
    private ImageView S1;
    @FXML
    private ImageView T1;
    @FXML
    private ImageView R1;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    /**
     * Created in initialize; it stays null when the constructor throws SQLException, and every
     * later traducir call goes through it.
     */
    Idioma idioma;
    @FXML
    private Label lbl_mesa;
    @FXML
    private TextField txt_mesa;
    /**
     * Not set by initialize; only recibecontrolador or recibe_mesa_a_editar assign it, and
     * btn_aceptar and btn_get_source_link call it.
     */
    Utilitis utiliti;
    Notificacion notificacion;
    @FXML
    private Slider slide_rotacion;
    @FXML
    private Label lbl_rotacion;
    @FXML
    private Label lbl_tamano;
    @FXML
    private Label lbl_seleccionetipomesa;
    @FXML
    private Label lbl_ejemplo;
    @FXML
    private TextField txt_tamano;
    @FXML
    private TextField txt_rotacion;
    @FXML
    private Slider slide_tamano;

    /**
     * Preview image and its view inside lbl_ejemplo; the view's fit width and rotation stay bound
     * to the sliders, so actualizar_mesa only replaces the Image.
     */
    Image image;
    ImageView imagewiew;
    @FXML
    private RadioButton opc_r1;
    @FXML
    private ToggleGroup tipomesa;
    @FXML
    private RadioButton opc_c1;
    @FXML
    private RadioButton opc_b1;
    @FXML
    private RadioButton opc_s1;
    @FXML
    private RadioButton opc_t1;
    @FXML
    private AnchorPane anchopane;
    /**
     * Non-null only after recibe_mesa_a_editar; btn_aceptar uses it to decide where the finished
     * Mesa goes.
     */
    private mantenimiento_screens mantenimiento_screen;
    @FXML
    private Label lbl_source_link;
    @FXML
    private TextField txt_source_link;
    @FXML
    private Button btn_get_source_link;
    /**
     * Holds the id of the linked screen, while txt_source_link shows that screen's name.
     */
    @FXML
    private TextField txt_id_screen;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        btn_get_source_link.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        btn_get_source_link.setText("");

        // Starts in new-table mode; only recibe_mesa_a_editar switches to edit mode.
        mantenimiento_screen = null;
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(select_mesas.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Runs after the try because it needs idioma.
        traducir();
        B1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/B1_NARANJA.png")));
        C1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/C1_NARANJA.png")));
        R1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/R1_NARANJA.png")));
        S1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/S1_NARANJA.png")));
        T1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/T1_NARANJA.png")));
        notificacion = new Notificacion();
        // Before any type is chosen, the preview shows the R1 green picture.
        String xurl = "/imagenesTableService/R1_VERDE.png";
        image = new Image(getClass().getResourceAsStream(xurl));
        imagewiew = new ImageView(image);
        lbl_ejemplo.setGraphic(imagewiew);

        lbl_ejemplo.setFont(Font.font(18));
        lbl_ejemplo.setStyle("-fx-font-weight: bold");
        lbl_ejemplo.setContentDisplay(ContentDisplay.CENTER);
        // The typed table number is drawn centred over the picture, because ContentDisplay.CENTER
        // puts the graphic behind the text.
        lbl_ejemplo.textProperty().bind(txt_mesa.textProperty());
        try {
            // The integer format keeps each text field and its slider in step: typing 120 moves
            // the size slider to 120, and a slider value of 45.7 shows as 46.
            txt_tamano.textProperty().bindBidirectional(slide_tamano.valueProperty(), NumberFormat.getIntegerInstance());
            txt_rotacion.textProperty().bindBidirectional(slide_rotacion.valueProperty(), NumberFormat.getIntegerInstance());
            imagewiew.setPreserveRatio(true);
            // With preserveRatio on, only the width follows the size slider and the height scales
            // to match.
            imagewiew.fitWidthProperty().bind(slide_tamano.valueProperty());
            imagewiew.rotateProperty().bind(slide_rotacion.valueProperty());

        } catch (Exception e) {
        }

    }

    /**
     * Sets every label and button caption through idioma and adds icons to the OK and Cancel
     * buttons; idioma must be non-null.
     */
    private void traducir() {
        lbl_mesa.setText(idioma.traducir("Mesa") + " :");
        btn_cancelar.setText(idioma.traducir("Cancelar"));
        btn_aceptar.setText(idioma.traducir("Ok"));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        lbl_rotacion.setText(idioma.traducir("Rotacion"));
        lbl_seleccionetipomesa.setText(idioma.traducir("Tipo"));
        lbl_tamano.setText(idioma.traducir("Tamano"));
        lbl_source_link.setText(idioma.traducir("Origen_asignacion"));
    }

    public void salir() {//este metodo me sirve para salir
        // B1 is used only to reach the window, so this works once the view is in a shown scene.
        Stage stage = (Stage) B1.getScene().getWindow();//me adjunto a la ventana primaria
        stage.close();//cierro la ventana primaria
    }

    /**
     * Each of the five picture click handlers selects its radio button and redraws the preview.
     */
    @FXML
    private void B1(MouseEvent event) {
        opc_b1.setSelected(true);
        actualizar_mesa();
    }

    @FXML
    private void C1(MouseEvent event) {
        opc_c1.setSelected(true);
        actualizar_mesa();
    }

    @FXML
    private void S1(MouseEvent event) {
        opc_s1.setSelected(true);
        actualizar_mesa();
    }

    @FXML
    private void T1(MouseEvent event) {
        opc_t1.setSelected(true);
        actualizar_mesa();
    }

    @FXML
    private void R1(MouseEvent event) {
        opc_r1.setSelected(true);
        actualizar_mesa();

    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        salir();
    }

    @FXML
    private void B1_VERDE(MouseEvent event) {
        B1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/B1_VERDE.png")));
    }

    @FXML
    private void C1_VERDE(MouseEvent event) {
        C1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/C1_VERDE.png")));
    }

    @FXML
    private void S1_VERDE(MouseEvent event) {
        S1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/S1_VERDE.png")));
    }

    @FXML
    private void T1_VERDE(MouseEvent event) {
        T1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/T1_VERDE.png")));
    }

    @FXML
    private void R1_VERDE(MouseEvent event) {
        R1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/R1_VERDE.png")));
    }

    @FXML
    private void TODOS_NARANJA(MouseEvent event) {
        B1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/B1_NARANJA.png")));
        C1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/C1_NARANJA.png")));
        R1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/R1_NARANJA.png")));
        S1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/S1_NARANJA.png")));
        T1.setImage(new Image(getClass().getResourceAsStream("/imagenesTableService/T1_NARANJA.png")));
    }

    @FXML
    private void lbl_ejemplo(MouseEvent event) {
    }

    private void cambiartamanolabel(ActionEvent event) {

        imagewiew.prefWidth(Double.parseDouble(txt_tamano.getText()));
    }

    @FXML
    private void cambiarmesa(ActionEvent event) {
        actualizar_mesa();
    }

    /**
     * Maps the selected radio button to its two-letter code and shows that code's green picture.
     * If none is selected, the code stays empty and the lookup is
     * "/imagenesTableService/_VERDE.png"; getResourceAsStream then returns null, and new Image
     * throws on a null stream.
     */
    private void actualizar_mesa() {
        String mesa = "";

        if (opc_b1.isSelected()) {
            mesa = "B1";
        }
        if (opc_c1.isSelected()) {
            mesa = "C1";
        }
        if (opc_r1.isSelected()) {
            mesa = "R1";
        }
        if (opc_s1.isSelected()) {
            mesa = "S1";
        }
        if (opc_t1.isSelected()) {
            mesa = "T1";
        }
        String xurl = "/imagenesTableService/" + mesa + "_VERDE.png";
        image = new Image(getClass().getResourceAsStream(xurl));
        imagewiew.setImage(image);
        imagewiew.setPreserveRatio(true);
        lbl_ejemplo.setWrapText(true);

        // Makes the label at least as large as the preview's current fit size.
        lbl_ejemplo.setMinSize(imagewiew.getFitWidth(), imagewiew.getFitHeight());
        lbl_ejemplo.setGraphic(imagewiew);
        lbl_ejemplo.setFont(Font.font(18));
        lbl_ejemplo.setStyle("-fx-font-weight: bold");
        lbl_ejemplo.setContentDisplay(ContentDisplay.CENTER);
    }

    private void refresh(ActionEvent event) {
        actualizar_mesa();
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {

        // The checks run in order, screen link first and then table number; each failure leaves
        // the window open and moves focus to the field concerned.
        if (txt_source_link.getText().trim().isEmpty()) {
            utiliti.MensajeError(idioma.traducir("Seleccione_Screen"));
            btn_get_source_link.requestFocus();
            return;
        } else {
            System.out.println("tiene.." + txt_source_link.getText());
        }

        if (txt_mesa.getText().isEmpty()) {
            notificacion.aceptar(idioma.traducir("IngreseNumeroMesa"), "/imagenes/error.png");
            txt_mesa.requestFocus();

        } else {

            // Same type mapping as actualizar_mesa; if no radio button is selected, the Mesa gets
            // an empty type.
            String xmesa = "";
            if (opc_b1.isSelected()) {
                xmesa = "B1";
            }
            if (opc_c1.isSelected()) {
                xmesa = "C1";
            }
            if (opc_r1.isSelected()) {
                xmesa = "R1";

            }
            if (opc_s1.isSelected()) {
                xmesa = "S1";
            }
            if (opc_t1.isSelected()) {
                xmesa = "T1";
            }

            String numero = txt_mesa.getText();
            // Width and rotation are saved as the integer text of the bound fields, for example
            // "120" and "45", not as the raw slider doubles.
            String ancho = txt_tamano.getText();
            String rotacion = txt_rotacion.getText();
            Mesa mesa = new Mesa();
            mesa.setNumero(numero);
            mesa.setTipoMesa(xmesa);
            mesa.setNumero(numero);
            mesa.setAncho(ancho);
            mesa.setRotacion(rotacion);
            mesa.setLlamar_screen_al_terminar(txt_id_screen.getText());
            
            // In new-table mode the Mesa goes to utiliti.recibe_mesa; in edit mode it goes to the
            // maintenance controller.
            if (mantenimiento_screen == null) {
                utiliti.recibe_mesa(mesa);

            }//aki si nunca referencio al controllador de mantenimiento.....
            else {
                mantenimiento_screen.recibe_modificacion_label(mesa);
            }

            salir();

        }

    }

    /**
     * Entry point for a new table: fills in the number and sets utiliti, while
     * mantenimiento_screen stays null.
     */
    public void recibecontrolador(Utilitis utilitis, String mesa) {
        txt_mesa.setText(mesa);
        utiliti = utilitis;

    }

    /**
     * Entry point for editing: loads an existing Mesa into the form, so OK returns the edited Mesa
     * to mantenimiento.
     */
    void recibe_mesa_a_editar(mantenimiento_screens mantenimiento, Mesa label, Utilitis uti) throws SQLException {
        utiliti = uti;
        mantenimiento_screen = mantenimiento;

        // The link is restored only when the stored id is non-empty and greater than zero; an
        // empty value stops at the first test, and a non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        if (!label.getLlamar_screen_al_terminar().isEmpty() && Integer.valueOf(label.getLlamar_screen_al_terminar()) > 0) {
            txt_source_link.setText(SQL.GetNombreScreen(label.getLlamar_screen_al_terminar()));
            txt_id_screen.setText(label.getLlamar_screen_al_terminar());
        }
        String xmesa = "R1";
        // The type code is the two characters at indexes 22 and 23; a string shorter than 24
        // characters throws StringIndexOutOfBoundsException.
        String TipoMesa = label.getTipoMesa().substring(22, 24);

        if (TipoMesa.equalsIgnoreCase("R1")) {
            opc_r1.setSelected(true);
            xmesa = "R1";
        }
        if (TipoMesa.equalsIgnoreCase("B1")) {
            opc_b1.setSelected(true);
            xmesa = "B1";
        }
        if (TipoMesa.equalsIgnoreCase("C1")) {
            opc_c1.setSelected(true);
            xmesa = "C1";
        }
        if (TipoMesa.equalsIgnoreCase("S1")) {
            opc_s1.setSelected(true);
            xmesa = "S1";
        }
        if (TipoMesa.equalsIgnoreCase("T1")) {
            opc_t1.setSelected(true);
            xmesa = "T1";
        }
        // Empty fields keep the form's current values and are only logged.
        if (label.getNumero().isEmpty()) {
            System.out.println("el numero esta vacio.");
        } else {
            txt_mesa.setText(label.getNumero());
        }
        if (label.getAncho().isEmpty()) {
            System.out.println("El ancho esta vacio.");
        } else {
            // Setting the slider also updates txt_tamano and the preview width through the
            // bindings.
            slide_tamano.setValue(Double.valueOf(label.getAncho()));

        }
        if (label.getRotacion().isEmpty()) {
            System.out.println("La rotacion esta vacio.");
        } else {
            slide_rotacion.setValue(Double.valueOf(label.getRotacion()));

        }
        // Redraws the preview with the type just selected.
        actualizar_mesa();

    }

    @FXML
    private void btn_get_source_link(ActionEvent event) throws IOException, SQLException {
        // Needs utiliti from one of the entry points; the chosen screen's name is shown and its id
        // is kept for saving.
        Idnombre idnombre = utiliti.GetScreenCompleto();
        
        txt_source_link.setText(idnombre.getNombre());
        txt_id_screen.setText(idnombre.getId());
        
    }

}
