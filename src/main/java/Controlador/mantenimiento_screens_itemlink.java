/*
 * Shows a menu of translated choices for what a screen button should be linked to, and returns the
 * choice to the mantenimiento_screens controller passed in through recibecontrolador. Most
 * handlers ask Utilitis for a selection, such as a function, discount, payment form, screen, order
 * type, meal period, user, price level, report, inventory operation or document type. They forward
 * a non-null Idnombre through ms.RecibeIdTipoNombre and then close this window via cerrar. Digit
 * and item-size entries build the Idnombre locally from a captured digit, tables go through
 * ms.recibe_mesa, and the menu-item choice opens a separate sequential-assignment window tied to
 * the same ms. recibecontrolador must run before any choice, since each forwarding handler uses
 * ms.
 */
package Controlador;

import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

public class mantenimiento_screens_itemlink implements Initializable {

    @FXML
    private Button btn_asignarmesa;
    @FXML
    private Button btn_usuario;
    @FXML
    private Button btn_nivelprecio;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // initialize runs inside FXMLLoader.load, so labels are translated before the opener
        // receives the controller; an SQLException from Idioma is only printed to standard output.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        // This dialog's own Utilitis instance, used by every selection handler below.
        utiliti = new Utilitis("Mantenimiento screens itemlink...");
        btn_asignarmesa.setText(idioma.traducir("AsignarMesa"));
        btn_cancelar.setText(idioma.traducir("Cancelar"));
        btn_desasignar.setText(idioma.traducir("Nada"));
        btn_descuento.setText(idioma.traducir("Descuento"));
        btn_digito.setText(idioma.traducir("Digito"));
        btn_bipmap.setText(idioma.traducir("Imagen"));
        btn_formapago.setText(idioma.traducir("Formasdepago"));
        btn_funcion.setText(idioma.traducir("Funcion"));
        btn_itemmenu.setText(idioma.traducir("Productos_de_venta"));
        btn_menuitemsize.setText(idioma.traducir("Tamano_producto"));
        btn_nivelprecio.setText(idioma.traducir("NivelPrecio"));
        btn_peridocomida.setText(idioma.traducir("PeriodosComida"));
        btn_reporte.setText(idioma.traducir("Reportes"));
        btn_selectpantalla.setText(idioma.traducir("SeleccionarPantalla"));
        btn_operacion_inventario.setText(idioma.traducir("InvOperacion"));
        btn_tipoorden.setText(idioma.traducir("TipoOrden"));
        btn_usuario.setText(idioma.traducir("Usuario"));
        lbl_quedeseasasignar.setText(idioma.traducir("que_asinar_aboton"));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
    }

    @FXML
    private void btn_desasignar(ActionEvent event) {

        // Forwards an Idnombre built without any setter calls, so the screen receives a record
        // carrying no values set here, then closes.
        Idnombre registro = new Idnombre();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_itemmenu(ActionEvent event) throws IOException {
        btn_itemmenu_();
    }

    @FXML
    private void btn_funcion(ActionEvent event) throws IOException, SQLException {
        // Pattern shared by the lookup handlers: a null result from Utilitis leaves this window
        // open; otherwise the record goes to ms and the window closes.
        Idnombre registro = utiliti.Getfuncion();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_descuento(ActionEvent event) throws IOException, SQLException {
        Idnombre registro = utiliti.GetDescuento();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_formapago(ActionEvent event) throws IOException, SQLException {
        Idnombre registro = utiliti.GetFormaPago();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_selectpantalla(ActionEvent event) throws IOException, SQLException {

        Idnombre registro = utiliti.GetScreen();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_tipoorden(ActionEvent event) throws IOException, SQLException {

        Idnombre registro = utiliti.GetOrdertype();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_peridocomida(ActionEvent event) throws IOException, SQLException {

        Idnombre registro = utiliti.GetMealPeriod();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_digito(ActionEvent event) throws IOException {

        Idnombre registro = new Idnombre();

        // A null or empty result leaves the window open, and only null is logged. A captured "5"
        // yields an Idnombre with id and name "5" and type "9".
        String digito = utiliti.CapturaUnDigito();
        if (digito != null) {
            if (!digito.isEmpty()) {

                registro.setId(digito);
                registro.setNombre(digito);
                registro.setTipo("9");
                ms.RecibeIdTipoNombre(registro);
                cerrar();
            }
        } else {
            System.out.println("retorno el digito como null...");
        }

    }

    @FXML
    private void btn_menuitemsize(ActionEvent event) throws IOException {
        Idnombre registro = new Idnombre();

        String digito = utiliti.CapturaUnDigito();
        if (digito != null) {
            if (!digito.isEmpty()) {

                registro.setId(digito);
                registro.setNombre(digito);
                // Same capture as btn_digito, but the record is tagged with type "11".
                registro.setTipo("11");
                ms.RecibeIdTipoNombre(registro);
                cerrar();
            }
        } else {
            System.out.println("retorno el digito como null...");
        }
    }

    @FXML
    private void btn_asignarmesa(ActionEvent event) throws IOException {
        Idnombre registro = new Idnombre();

        // The prompt is titled with the translated "Mesa". The entered value passes through
        // CapturaTipomesa, and the result goes to ms.recibe_mesa instead of RecibeIdTipoNombre.
        String mesa = utiliti.CapturaTextoTitulo(idioma.traducir("Mesa"));
        if (mesa != null) {
            if (!mesa.isEmpty()) {

                registro.setId(mesa);
                registro.setNombre(mesa);
                registro.setTipo("12");
                ms.recibe_mesa(utiliti.CapturaTipomesa(mesa));
                cerrar();
            }
        } else {
            System.out.println("retorno el digito como null...");
        }
    }

    @FXML
    private void btn_usuario(ActionEvent event) throws IOException, SQLException {

        Idnombre registro = utiliti.GetUsuario();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    private void btn_exportar(ActionEvent event) {
        // Clears the shadow from the other buttons, puts it on the clicked one and stores that
        // button's fx:id in botonseleccionado; no record is forwarded and the window stays open.
        revertircolores();
        ((Button) event.getSource()).setEffect(shadow);
        botonseleccionado = ((Button) event.getSource()).getId();
    }

    @FXML
    private void btn_nivelprecio(ActionEvent event) throws IOException, SQLException {
        Idnombre registro = utiliti.GetPriceLevel();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        // Closes without calling ms, so the screen receives no link.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    /**
     * Receiving screen controller, set by recibecontrolador.
     */
    mantenimiento_screens ms;

    void recibecontrolador(mantenimiento_screens mant_screen) {
        ms = mant_screen;
    }
    /**
     * Removes the shadow from the listed buttons so that only the button highlighted next shows
     * it.
     */
    private void revertircolores() {        
        btn_asignarmesa.setEffect(null);
        btn_desasignar.setEffect(null);
        btn_descuento.setEffect(null);
        btn_digito.setEffect(null);
        btn_formapago.setEffect(null);
        btn_funcion.setEffect(null);
        btn_itemmenu.setEffect(null);
        btn_menuitemsize.setEffect(null);
        btn_nivelprecio.setEffect(null);
        btn_peridocomida.setEffect(null);
        btn_reporte.setEffect(null);
        btn_selectpantalla.setEffect(null);
        btn_operacion_inventario.setEffect(null);
        btn_tipoorden.setEffect(null);        
        btn_usuario.setEffect(null);
    }

    @FXML
    private void btn_reporte(ActionEvent event) throws IOException, SQLException {
        Idnombre registro = utiliti.GetReporte();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private void btn_bipmap(ActionEvent event) {
        // Only highlights the image choice; no record is sent and the window stays open.
        revertircolores();
        ((Button) event.getSource()).setEffect(shadow);
        botonseleccionado = ((Button) event.getSource()).getId();
    }

    /**
     * Opens the sequential item-assignment window as its own always-on-top utility stage at the
     * top-left corner, passing it the same ms.
     */
    private void btn_itemmenu_() throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane registroventa = (AnchorPane) loader.load(getClass().
                getResource("/FXML/mantenimiento_screens_asignando_items_secuenciales.fxml").openStream());

        mantenimiento_screens_asignando_items_secuenciales bc
                = (mantenimiento_screens_asignando_items_secuenciales) loader.getController();
        bc.recibecontrolador(ms);
        Scene scene = new Scene(registroventa);
        scene.getStylesheets().add("/styles/dark-theme.css");
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);
        stage2.setOpacity(0.95);
        stage2.initStyle(StageStyle.UTILITY);
        stage2.setX(5);
        stage2.setY(5);
        stage2.show();
        // The handler is attached after show; closing the helper window by its frame passes null
        // to ms.recibe_controlador_msis.
        stage2.setOnCloseRequest(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent we) {
                ms.recibe_controlador_msis(null);
            }
        });
        // This chooser closes right away while the helper window stays open on its own stage.
        cerrar();
    }

    private void cerrar() {
        // Any injected node resolves to the same window; btn_itemmenu is just the one used here.
        Stage stage = (Stage) btn_itemmenu.getScene().getWindow();
        stage.close();
    }
    @FXML
    private Button btn_itemmenu;
    @FXML
    private Button btn_funcion;
    @FXML
    private Button btn_descuento;
    @FXML
    private Button btn_formapago;
    @FXML
    private Button btn_selectpantalla;
    @FXML
    private Button btn_tipoorden;
    @FXML
    private Button btn_peridocomida;
    @FXML
    private Button btn_digito;
    @FXML
    private Button btn_reporte;    
    @FXML
    private Button btn_menuitemsize;
    @FXML
    private Button btn_desasignar;
    @FXML
    private Button btn_cancelar;

    Idioma idioma;
    @FXML
    private Label lbl_quedeseasasignar;
    /**
     * One shadow effect that btn_exportar and btn_bipmap move to whichever button was clicked.
     */
    DropShadow shadow = new DropShadow();
    /**
     * fx:id of the last highlighted button.
     */
    String botonseleccionado;
    Utilitis utiliti;

    /**
     * The mouse handlers swap the cancel icon between white and black variants, loading the image
     * resource again on each call.
     */
    @FXML
    private void cancelar_blanco(MouseEvent event) {
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
    }
    @FXML
    private void cancelar_negro(MouseEvent event) {
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_black_18dp.png"))));
    }

    @FXML
    private void cancelar_negro2(MouseEvent event) {
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_black_18dp.png"))));
    }

    @FXML
    private void btn_operacion_inventario(ActionEvent event) throws IOException, SQLException {
        Idnombre registro = utiliti.GetOpercionInventario();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

    @FXML
    private Button btn_bipmap;
    @FXML
    private Button btn_operacion_inventario;
    @FXML
    private Button btn_tipoDoc;

    @FXML
    private void btn_tipoDoc(ActionEvent event) throws IOException, SQLException {
        // Document-type lookup, following the same null-check, forward and close steps as the
        // other lookups.
        Idnombre registro = utiliti.GetTipoDoc();
        if (registro != null) {
            ms.RecibeIdTipoNombre(registro);
            cerrar();
        }
    }

}
