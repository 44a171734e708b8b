/*
 * Lets the user pick which variant of an item gets a new price. asignarplu adds a button for the
 * item itself and one for each enabled size that exists in the cursores. Pressing a button closes
 * this window and opens hold_button_menu for that item without waiting for it.
 */
package Controlador;

import clases.Cursores;
import clases.PosO;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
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
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * Programming mode, change price of an item that has sizes: one button for the item and one for
 * each of its sizes (the size items are the item's id with the last digit replaced by 1..9). The
 * chosen one opens hold_button_menu, as an item without sizes does directly.
 */
public class pop_up_select_plu_size_to_change_price implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private FlowPane pane_sizes;
    @FXML
    private Button btn_cancelar;

    /**
     * Kept from asignarplu so it can be handed to hold_button_menu.
     */
    private pos pos;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_white_18dp.png"))));
        btn_cancelar.getStylesheets().add("styles/pos.css");
    }

    /**
     * sizes holds the item's own id first and then the ids of sizes 1..9, as
     * pos_programador_item.Gestionar_item builds them.
     */
    public void asignarplu(Plus plu, pos pos, ArrayList<String> sizes, PosO posO, Cursores cursores) {
        this.pos = pos;
        lbl_titulo.setText(posO.getIdioma().traducir("Cambiar_precio") + ": " + plu.getNombreCorto());
        btn_cancelar.setText(posO.getIdioma().traducir("Cancelar"));
        // Index 0 is the item itself and is always enabled. Index i holds the item's getSize flag
        // for size i and is paired with sizes.get(i).
        boolean[] activos = {true, plu.getSize1(), plu.getSize2(), plu.getSize3(), plu.getSize4(), plu.getSize5(),
            plu.getSize6(), plu.getSize7(), plu.getSize8(), plu.getSize9()};
        // The loop stops at the shorter of sizes and the ten flags. With four ids, only the item
        // and sizes 1 to 3 are checked.
        for (int i = 0; i < sizes.size() && i < activos.length; i++) {
            // Each id is parsed with Integer.valueOf. An id with no item in the cursores gets no
            // button.
            Plus size = cursores.GetPlu(Integer.valueOf(sizes.get(i)));
            // Example: an item with sizes 1 and 3 enabled and ten ids passed gives three buttons,
            // provided all three items exist.
            if (activos[i] && size != null) {
                Button btn = new Button(size.getNombreCorto());
                btn.setPrefSize(150, 60);
                btn.setWrapText(true);
                btn.getStylesheets().add("styles/pos.css");
                // Each button keeps its own item.
                btn.setOnAction(e -> cambiar_precio(size));
                pane_sizes.getChildren().add(btn);
            }
        }
    }

    private void cambiar_precio(Plus size) {
        // This window closes first. The price window is shown with show, so this method returns at
        // once.
        cerrar();
        try {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/hold_button_menu.fxml").openStream());
            hold_button_menu controller = (hold_button_menu) loader.getController();
            controller.asignarplu(size, pos);
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.show();
        } catch (IOException | SQLException ex) {
            Logger.getLogger(pop_up_select_plu_size_to_change_price.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        cerrar();
    }

    private void cerrar() {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
