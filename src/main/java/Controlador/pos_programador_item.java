/*
 * Runs the programming pop-up for one menu-item button in the screen designer. asignarplu receives
 * the shared pos context and the chosen button, sets the translated labels and loads the button's
 * colour and font into string fields. Each handler then works on the item whose id is the button's
 * id, found through pos.posO.getCursores().GetPlu, and changes both the in-memory objects and the
 * silverpos tables through SQL.Ejecucion. Colour and font choices are kept as CSS fragments.
 * pinta_botones applies them to the preview and the real button, and actualiza_botones_en_screen
 * copies them to every screen button for the same item.
 */
package Controlador;

import clases.Font_type;
import clases.PosO;
import clases.ScreenDisignerButton;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.effect.Lighting;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;

public class pos_programador_item implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_changename;
    @FXML
    private Button btn_changeprice;
    @FXML
    private Button btn_setprinters;
    @FXML
    private Button btn_modifiers;
    @FXML
    private Button btn_disabled;
    @FXML
    private Button btn_item_setup;
    @FXML
    private Button btn_removeitem;
    @FXML
    private Button btn_copy;
    @FXML
    private Button btn_seleccionado;
    @FXML
    private Button btn_font;
    @FXML
    private Button btn_color;
    @FXML
    private Button btn_close;
    /**
     * Both stay null until asignarplu runs, so every handler depends on that call having been made
     * after the FXML was loaded.
     */
    private pos pos;
    private ScreenDisignerButton btn;
    /**
     * These start empty so that pinta_botones does nothing before asignarplu loads real values.
     * Bold is kept as the string "1" or "0", not as a boolean.
     */
    private String color_boton_selecionado = "";
    private String color_letra_seleccionado = "";
    private String tamano_letra_seleccionado = "";
    private String bold_seleccionado = "";
    private String seleccionado = "";
    /**
     * Holds the id of the item last passed to Gestionar_item, as a string, so its last digit can
     * be swapped out to build the size ids.
     */
    private String idplu_valida_size_popingup;

    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    @FXML
    private void btn_changename(ActionEvent event) throws IOException {
        // The prompt shows the current caption; an empty answer leaves the item, the database and
        // the window unchanged.
        String nuevo_nombre = pos.utiliti.CapturaTextoTitulo(pos.idioma.traducir("Digite_nuevo_nombre_para")+" " + btn_seleccionado.getText());
        if (!nuevo_nombre.isEmpty()) {
            // Both the long and the short name take the new text, in memory here and in the plus
            // row below.
            pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId())).setNombre(nuevo_nombre);
            pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId())).setNombreCorto(nuevo_nombre);
            // escapa comillas y barras para el literal SQL
            String nombre_sql = escapaLiteral(nuevo_nombre);
            // The quotes and backslashes were escaped just above, so a name such as O'Brien is
            // stored as typed.
            SQL.Ejecucion("update silverpos.screens_botones set nombre='" + nombre_sql + "' where tipo='1' and id_tipo='" + btn.getId() + "' and id>0");
            SQL.Ejecucion("update silverpos.plus set nombre='" + nombre_sql + "',nombre_cortO='" + nombre_sql + "' where id='" + btn.getId() + "'");
            // The preview caption must change before actualiza_botones_en_screen, because that
            // method copies btn_seleccionado's text into the name of each matching screen button.
            btn_seleccionado.setText(nuevo_nombre);
            btn.setText(nuevo_nombre);
            actualiza_botones_en_screen();
            lbl_titulo.setText(pos.idioma.traducir("Que_quieres_hacer_con")+" " + btn_seleccionado.getText() + " ?");
        }
    }

    @FXML
    private void btn_changeprice(ActionEvent event) throws IOException, SQLException {
        // run here takes a button argument, so it is an ordinary method call on the calling thread
        // and no thread is started; it ends in Gestionar_item for the button's item.
        cambia_precio hcambia = new cambia_precio();
        hcambia.run(btn);
    }

    @FXML
    private void btn_setprinters(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        // The controller is only available after load, so it has to be fetched and given the
        // button and pos before the stage is shown.
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_programdor_printers.fxml").openStream());
        pos_programdor_printers controler = (pos_programdor_printers) loader.getController();
        controler.pos_btn(btn, pos);
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    @FXML
    private void btn_modifiers(ActionEvent event) throws IOException, SQLException {

        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_programador_modificadores.fxml").openStream());
        pos_programador_modificadores controller = (pos_programador_modificadores) loader.getController();
        // The modifiers window gets the in-memory item object itself, not its id.
        controller.recibirdatos(pos, pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId())));
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

    }

    @FXML
    private void btn_disabled(ActionEvent event) {
        // The current state is read from the button's own caption. asignarplu sets it to the
        // translated "Desactivar" for an active item and to "Activar" otherwise, and each branch
        // flips both the caption and the stored flag.
        if (btn_disabled.getText().equalsIgnoreCase(pos.idioma.traducir("Activar"))) {
            SQL.Ejecucion("update plus set activo=1 where id='" + btn.getId() + "'");
            btn_disabled.setText(pos.idioma.traducir("Desactivar"));
            pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId())).setActivo(true);
        } else {
            SQL.Ejecucion("update plus set activo=0 where id='" + btn.getId() + "'");
            btn_disabled.setText(pos.idioma.traducir("Activar"));
            pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId())).setActivo(false);
        }
    }

    @FXML
    private void btn_item_setup(ActionEvent event) throws IOException, SQLException {

        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/config_items.fxml").openStream());
        config_items config_items_controller = (config_items) loader.getController();
        // The setup form receives only the numeric item id and loads the rest itself.
        config_items_controller.recibirplu(Integer.valueOf(btn.getId()));
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // Closing the form through its window frame triggers a refresh of item history and
        // recipes. A close from inside the form's own code does not fire this handler.
        stage2.setOnCloseRequest(evento -> {
            try {
                SQL.actualiza_en_hist_plus(false);
                SQL.actualizar_uno_a_uno_recetas();
            } catch (SQLException ex) {
            }
        });
        stage2.showAndWait();

    }

    @FXML
    private void btn_removeitem(ActionEvent event) throws IOException {
        String respuesta = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("Esta_seguro_de_desasignar_este_item_de_este_boton"));
        // Only the answer "SI", compared without case, removes the item; any other answer leaves
        // everything as it is.
        if (respuesta.equalsIgnoreCase("SI")) {
            // Only rows on screens with id_screen above 1 are cleared. The in-memory loop below
            // matches on type and id alone, across every screen.
            SQL.Ejecucion("update silverpos.screens_botones set nombre='', id_tipo='0', tipo='0' where tipo='1' and id_tipo='" + btn.getId() + "' and id_screen>1 and id>0;");
            // actualiza en memoria el item quitado
            pos.posO.getCursores().getListaScreens().forEach(sc -> {
                sc.getScreensBotonesCollection().forEach(bt -> {
                    if (bt.getTipo().equalsIgnoreCase("1") && bt.getIdTipo().equalsIgnoreCase(btn.getId())) {
                        bt.setNombre("");
                        bt.setIdTipo("0");
                        bt.setTipo("0");
                    }
                });
            });
            // The designer button is reset only after the loop, because the loop still needs
            // btn.getId() for matching; once the id is "0" nothing would match.
            btn.setNombre("");
            btn.setText("");
            btn.setId("0");
            btn.setType("0");
            btn_seleccionado.setText("");
            // The lighting effect makes the now-empty slot look different from an assigned one.
            btn.setEffect(new Lighting());

            Stage stage = (Stage) btn_close.getScene().getWindow();
            stage.close();
        }
    }

    @FXML
    private void btn_copy(ActionEvent event) throws IOException {
        // The copied item is kept on the shared pos object, where other screens can read it for
        // pasting.
        pos.plucopiado = pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId()));

        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/programador_mensaje_item_copiado.fxml").openStream());
        programador_mensaje_item_copiado controler = (programador_mensaje_item_copiado) loader.getController();
        controler.recibe_pos(pos);
        controler.recibe_texto(pos.idioma.traducir("ha_copiado_con_exito_este_item"));
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);

        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        // This line runs only after the confirmation dialog is dismissed, because showAndWait
        // blocks; the programming window then closes as well.
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_seleccionado(ActionEvent event) {

    }

    @FXML
    private void btn_font(ActionEvent event) throws IOException {
        Font_type ref = new Font_type();
        // The font picker is seeded with the current choices, so a dialog that starts from them
        // shows the button's present font.
        if (this.bold_seleccionado.equalsIgnoreCase("1")) {
            ref.setBold(true);
        } else {
            ref.setBold(false);
        }
        ref.setColor(this.color_letra_seleccionado);
        ref.setTamano(this.tamano_letra_seleccionado);

        Font_type fonttype = pos.utiliti.getFont_type(ref);
        // A null result keeps the previous values, yet the repaint and the database write below
        // still run with them.
        if (fonttype != null) {
            color_letra_seleccionado = fonttype.getColor();
            tamano_letra_seleccionado = fonttype.getTamano();
            if (fonttype.isBold()) {
                bold_seleccionado = "1";
            } else {
                bold_seleccionado = "0";
            }
        }
        pinta_botones();
        actualiza_botones_en_screen();
    }

    private void pinta_botones() {

        // The style is built only once a button colour is known, because the colour fragment opens
        // the style string.
        if (!color_boton_selecionado.isEmpty()) {
            // Example: colour "-fx-base: #ff0000", size "14", bold "1", text colour "white" give
            // "-fx-base: #ff0000;-fx-font-size: 14;-fx-font-weight: bold;-fx-text-fill: white".
            seleccionado = color_boton_selecionado + ";";
            seleccionado += "-fx-font-size: " + tamano_letra_seleccionado.trim() + ";";
            if (bold_seleccionado.equalsIgnoreCase("1")) {
                seleccionado = seleccionado + "-fx-font-weight: bold;";
            }
            seleccionado = seleccionado + "-fx-text-fill: " + color_letra_seleccionado.trim() + "";
            System.out.println("seleccionado " + seleccionado);
            btn_seleccionado.setStyle(seleccionado);
            btn.setStyle(seleccionado);
        }
    }

    @FXML
    private void btn_color(ActionEvent event) throws IOException {
        // The chosen colour is stored with its "-fx-base: " prefix, so pinta_botones can use the
        // field as a complete CSS declaration.
        color_boton_selecionado = "-fx-base: " + pos.utiliti.GetColor();
        pinta_botones();
        actualiza_botones_en_screen();
    }

    @FXML
    private void btn_close(ActionEvent event) {
        Stage stage = (Stage) btn_close.getScene().getWindow();
        stage.close();
    }

    void asignarplu(pos pos, ScreenDisignerButton btn) {
        // The item must already be in the cursors; the active flag decides which caption
        // btn_disabled starts with.
        if (pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId())).getActivo()) {
            System.out.println("el plu esta activo");
            btn_disabled.setText(pos.idioma.traducir("Desactivar"));
        } else {
            System.out.println("el plu esta inactivo");
            btn_disabled.setText(pos.idioma.traducir("Activar"));
            System.out.println(btn_disabled.getText());
        }
        btn_seleccionado.setText(btn.getNombre());
        // The colour is taken as stored on the button. The font colour, size and bold come from
        // its Font_type, with bold turned into "1" or "0".
        this.color_boton_selecionado = btn.getColor_boton();
        this.color_letra_seleccionado = btn.getFontType().getColor();
        this.tamano_letra_seleccionado = btn.getFontType().getTamano();
        if (btn.getFontType().isBold()) {
            this.bold_seleccionado = "1";
        } else {
            this.bold_seleccionado = "0";
        }

        // The fields are set only here, after the parameters have already been used above.
        this.btn = btn;
        this.pos = pos;
        lbl_titulo.setText(pos.idioma.traducir("Que_quieres_hacer_con")+" " + btn.getNombre() + " ?");
        btn_changename.setText(pos.idioma.traducir("Cambiar_nombre"));
        btn_changeprice.setText(pos.idioma.traducir("Cambiar_precio"));
        btn_setprinters.setText(pos.idioma.traducir("Configurar_impresor"));
        btn_modifiers.setText(pos.idioma.traducir("Modificadores"));
        btn_item_setup.setText(pos.idioma.traducir("Productos_de_venta")+" (Form) ");
        btn_close.setText(pos.idioma.traducir("Cerrar"));
        btn_removeitem.setText(pos.idioma.traducir("Remover_este_item"));
        // Paints the preview with the loaded style so it matches the button being programmed.
        pinta_botones();
    }

    private void actualiza_botones_en_screen() {
        // Every screen button of type "1" that points at this item gets the same name and style,
        // so the item looks the same on every screen.
        pos.posO.getCursores().getListaScreens().forEach(sc -> {
            sc.getScreensBotonesCollection().forEach(bt -> {
                if (bt.getTipo().equalsIgnoreCase("1") && bt.getIdTipo().equalsIgnoreCase(btn.getId())) {
                    bt.setNombre(btn_seleccionado.getText());

                    if (bold_seleccionado.equalsIgnoreCase("1")) {
                        bt.setBold(true);
                    } else {
                        bt.setBold(false);
                    }
                    bt.setColorBoton(color_boton_selecionado);
                    bt.setColorLetra(color_letra_seleccionado);
                    bt.setTamanoLetra(tamano_letra_seleccionado);
                }
            });
        });
        // Any bold value other than "1" is written as 0, so only 0 or 1 reaches the numeric
        // column.
        String bold_sql = "1".equals(bold_seleccionado) ? "1" : "0";
        String sql = "update silverpos.screens_botones set color_boton='" + escapaLiteral(color_boton_selecionado) + "', color_letra='" + escapaLiteral(color_letra_seleccionado) + "', tamano_letra='" + escapaLiteral(tamano_letra_seleccionado) + "', bold=" + bold_sql + " where ";
        // The id is escaped like the style values, and only rows with id above 1 are updated.
        sql += "id_tipo='" + escapaLiteral(btn.getId()) + "' and tipo='1' and id>1";
        SQL.Ejecucion(sql);

    }

    /**
     * Makes a value safe inside a single-quoted SQL literal; null becomes an empty string.
     */
    private static String escapaLiteral(String valor) {
        if (valor == null) {
            return "";
        }
        // Example: O'Brien\ becomes O''Brien\\, with the backslash doubled and the quote doubled.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Decides which price window to open for an item. Size variants are other item ids that differ
     * only in the last digit; if any enabled size exists in the cursors, a size picker opens, and
     * otherwise the hold-button menu opens.
     */
    private void Gestionar_item(Plus plu, pos posActual) throws IOException, SQLException {

        boolean multiple = false;

        ArrayList<String> plussizes = new ArrayList<>();
        // The list starts with the item's own id and gets nine candidate ids added, giving ten
        // entries even when no size exists.
        plussizes.add(plu.getId().toString());
        idplu_valida_size_popingup = plu.getId().toString();

        PosO posO = pos.posO;

        // los tamaños del plu se identifican cambiando el ultimo digito del id por 1..9
        String idplu = null;
        for (int i = 1; i < 10; i++) {
            // Example: id 1230 gives 1231 to 1239. An id ending in 1 to 9, such as 1234, also adds
            // itself again at i=4. A one-digit id such as 5 gives 1 to 9.
            idplu = idplu_valida_size_popingup.substring(0, idplu_valida_size_popingup.length() - 1) + i;
            plussizes.add(idplu);
            // A size counts only when both the item's size flag for that digit is set and an item
            // with that id is loaded in the cursors.
            if (i == 1 && plu.getSize1() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 2 && plu.getSize2() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 3 && plu.getSize3() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 4 && plu.getSize4() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 5 && plu.getSize5() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 6 && plu.getSize6() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 7 && plu.getSize7() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 8 && plu.getSize8() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }
            if (i == 9 && plu.getSize9() && posO.getCursores().GetPlu(Integer.valueOf(idplu)) != null) {
                multiple = true;
            }

        }
        // The size picker receives the full candidate list, including ids that do not exist, plus
        // the posO and cursors it needs to resolve them.
        if (multiple) {

            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pop_up_select_plu_size_to_change_price.fxml").openStream());
            pop_up_select_plu_size_to_change_price controller = (pop_up_select_plu_size_to_change_price) loader.getController();
            controller.asignarplu(plu, pos, plussizes, posO, posO.getCursores());

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);

            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            // show does not block, so this method returns while the pop-up is still open.
            stage2.show();
        } else {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/hold_button_menu.fxml").openStream());
            hold_button_menu controller = (hold_button_menu) loader.getController();
            controller.asignarplu(plu, pos);

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);

            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.show();
        }
    }

    /**
     * Links the price button to Gestionar_item by resolving the button's id to its item through
     * the outer controller's pos.
     */
    public class cambia_precio extends Thread {

        public void run(ScreenDisignerButton btn) throws IOException, SQLException {
            Gestionar_item(pos.posO.getCursores().GetPlu(Integer.valueOf(btn.getId())), pos);
        }
    }

    private class Update extends Thread {

        String campo, valor;

        public Update(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id='" + btn.getId() + "'");

        }

    }

}
