/*
 * A JavaFX controller for an item-maintenance window. A product is loaded either by typing its
 * code (key digits are buffered until Enter) or by picking it in a search window. After that, its
 * price, name, subcategory, commission, cost and linked CRV item can be changed. Each edit prompts
 * through pos.utiliti, sends an SQL update built as a string, and then mirrors the new value on
 * the form and usually on the Plus object. Child windows are opened modal and report back through
 * recibe_subcategoria, recibe_crv or recibe_plu. recibir_parametros must run right after FXML
 * loading, since nearly every action reads the pos it stores.
 */
package Controlador;

import clases.Idioma;
import clases.PrecioCodigo;

import dratenix.Plus;
import dratenix.SubcategoriaPlu;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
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
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import mysql.SQL;

/**
 * Actions that edit an item depend on the loaded item in plu. Some of them check plu for null,
 * while others only check that the product text box is not empty.
 */
public class pos_retail_changeprice implements Initializable {

    @FXML
    private Label lbl_producto;
    @FXML
    private TextField txt_producto;
    @FXML
    private Label lbl_subcategoria;
    @FXML
    private TextField txt_subcategoria;
    @FXML
    private Label lbl_precio;
    @FXML
    private TextField txt_precio;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Button cmb_cambiarprecio;
    @FXML
    private Button cmb_cambiarcategoria;
    @FXML
    private Button cmb_salir;
    @FXML
    private Label lbl_crv;
    @FXML
    private TextField txt_crv;
    @FXML
    private Button cmb_cambiarCRV;
    /**
     * Set only by recibir_parametros. It supplies the language, the utility prompts, the cursors
     * cache and the terminal data used throughout.
     */
    private pos pos;
    @FXML
    private Label lbl_titulo;
    /**
     * Holds the keys typed since the last Enter. The buffer is emptied after every Enter, whether
     * or not a product matched.
     */
    private String digito = "";
    /**
     * The item currently shown in the form. It stays null until a code is read or the search
     * window returns a result.
     */
    private Plus plu = null;
    /**
     * Reset to null at the start of each crear_nuevo_CRV call. It ends up holding the cached plu
     * that serves as the template for a new CRV item.
     */
    private Plus plucrv = null;
    @FXML
    private Button cmb_newCRV;
    /**
     * Refilled from SQL.GETPlusCrv each time a new CRV is confirmed. Each entry's code is read as
     * a number and its id as a plu id.
     */
    private List<SubcategoriaPlu> ListCrvs;
    @FXML
    private Button cmb_Cambiarnombre;
    @FXML
    private Label lbl_f3;
    @FXML
    private Label lbl_f4;
    @FXML
    private Label lbl_costo;
    @FXML
    private TextField txt_costo;
    @FXML
    private Button cmb_costo;
    @FXML
    private Button cmb_pricelevel;
    @FXML
    private Button cmb_buscar;
    @FXML
    private Label lbl_comision;
    @FXML
    private TextField txt_comision;
    @FXML
    private Button cmb_comsion;
    @FXML
    private Button btn_form;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // When the CRV list is empty, the CRV box, its buttons and their F3/F4 labels are hidden.
        // An SQLException is swallowed, which leaves those controls visible.
        try {
            if (SQL.GETPlusCrv().size() == 0) {
                lbl_f3.setVisible(false);
                lbl_f4.setVisible(false);
                txt_crv.setVisible(false);
                cmb_cambiarCRV.setVisible(false);
                cmb_newCRV.setVisible(false);
            }
        } catch (SQLException ex) {
        }
        // These two buttons stay hidden until an item is loaded. The lookup then decides whether
        // the price-level button is shown.
        cmb_pricelevel.setVisible(false);
        btn_form.setVisible(false);

    }

    @FXML
    private void quitarLinealineaSubcategoria(MouseEvent event) {
        lbl_subcategoria.setUnderline(false);
    }

    @FXML
    private void lineaSubcategoria(MouseEvent event) {
        lbl_subcategoria.setUnderline(true);
    }

    @FXML
    private void cmb_cambiarprecio(ActionEvent event) throws IOException {
        // This button is gated by the product text rather than by plu. The text is only filled
        // when plu is also set, so cambiar_precio can dereference plu.
        if (!txt_producto.getText().isEmpty()) {
            cambiar_precio();
        }
    }

    @FXML
    private void cmb_cambiarcategoria(ActionEvent event) throws IOException {
        llamar_sub_categoria("");
    }

    @FXML
    private void cmb_salir(ActionEvent event) {
        // The string given to Hilosql is not used. The thread runs the recipe update in the
        // background, so closing the window does not wait for it.
        Hilosql hilo;
        hilo=new Hilosql("");
        hilo.start();
        Stage stage = (Stage) cmb_salir.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void cmb_cambiarCRV(ActionEvent event) throws IOException, SQLException {
        cambiar_crv();
    }

    /**
     * F1 to F5 repeat the button actions, digit keys feed the code buffer, Enter looks the code up
     * and Escape closes. Any other key is ignored.
     */
    @FXML
    private void onkeypressed(KeyEvent event) throws IOException, SQLException {
        // F1 checks plu directly, because a key press can arrive before any item is loaded.
        if (event.getCode() == KeyCode.F1) {
            if (plu != null) {
                cambiar_precio();
            }
            return;
        }

        if (event.getCode() == KeyCode.F2) {
            llamar_sub_categoria("");
            return;
        }

        if (event.getCode() == KeyCode.F3) {
            cambiar_crv();
            return;
        }

        if (event.getCode() == KeyCode.F4) {
            crear_nuevo_CRV();
            return;
        }

        if (event.getCode() == KeyCode.F5) {
            cambiar_nombre();
            return;
        }

        // getText returns the typed character, so the numeric keypad and the main row build the
        // same buffer. For example, NUMPAD7 followed by DIGIT3 leaves digito as "73".
        if (event.getCode() == KeyCode.NUMPAD0 || event.getCode() == KeyCode.DIGIT0) {
            addDigito(event.getText());
            return;
        }

        if (event.getCode() == KeyCode.NUMPAD1 || event.getCode() == KeyCode.DIGIT1) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD2 || event.getCode() == KeyCode.DIGIT2) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD3 || event.getCode() == KeyCode.DIGIT3) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD4 || event.getCode() == KeyCode.DIGIT4) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD5 || event.getCode() == KeyCode.DIGIT5) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD6 || event.getCode() == KeyCode.DIGIT6) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD7 || event.getCode() == KeyCode.DIGIT7) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD8 || event.getCode() == KeyCode.DIGIT8) {
            addDigito(event.getText());
            return;
        }
        if (event.getCode() == KeyCode.NUMPAD9 || event.getCode() == KeyCode.DIGIT9) {
            addDigito(event.getText());
            return;
        }
        // leer_entrada_procesar_plu replaces digito with the processed code, so the buffer is
        // cleared here, after the lookup, to start the next code empty.
        if (event.getCode() == KeyCode.ENTER) {
            leer_entrada_procesar_plu();
            digito = "";
            return;
        }

        // Escape closes the window directly and does not start the Hilosql refresh that the exit
        // button starts.
        if (event.getCode() == KeyCode.ESCAPE) {
            Stage stage = (Stage) cmb_salir.getScene().getWindow();
            stage.close();
            return;
        }

    }

    /**
     * This must be called once by the opener before the window is shown. It stores pos, translates
     * the labels and hides the sections that do not apply.
     */
    public void recibir_parametros(pos pos1) {
        pos = pos1;
        traducir(pos1.idioma);
        // The CRV controls stay visible only when the country value from the variables equals 71.
        // For any other value, all six of them are hidden, whatever initialize decided.
        if (pos1.posO.getCursores().getVariables().var.getPais() != 71) {
            lbl_crv.setVisible(false);
            txt_crv.setVisible(false);
            cmb_cambiarCRV.setVisible(false);
            lbl_f3.setVisible(false);
            cmb_newCRV.setVisible(false);
            lbl_f4.setVisible(false);
        }
        // The commission box and its button are shown only when getTalleres is true.
        if (!pos1.getPosO().getCursores().getVariables().var.getTalleres()) {
            lbl_comision.setVisible(false);
            txt_comision.setVisible(false);
            cmb_comsion.setVisible(false);
        }
    }

    /**
     * Each label gets the text Idioma returns for a fixed key. The compound button captions join
     * two translations with a space, for example "Cambiar" + " " + "Precio".
     */
    private void traducir(Idioma idioma) {
        cmb_buscar.setText(idioma.traducir("Buscar"));
        lbl_precio.setText(idioma.traducir("Precio"));
        lbl_producto.setText(idioma.traducir("Producto"));
        lbl_subcategoria.setText(idioma.traducir("Subcategoria"));
        lbl_titulo.setText(idioma.traducir("CambiandoPrecio"));
        lbl_costo.setText(idioma.traducir("costo"));
        cmb_costo.setText(idioma.traducir("CambiarCosto"));
        cmb_salir.setText(idioma.traducir("Salir"));
        cmb_cambiarcategoria.setText(idioma.traducir("Cambiar")+" "+idioma.traducir("Subcategoria"));
        cmb_cambiarprecio.setText(idioma.traducir("Cambiar")+" "+idioma.traducir("Precio"));
        cmb_Cambiarnombre.setText(idioma.traducir("Cambiar")+" "+idioma.traducir("Nombre"));
    }

    /**
     * Opens the category maintenance window and hands it this controller. When an item is loaded,
     * that item's current subcategory is preselected.
     */
    @FXML
    private void llamar_subcategoria(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_categorias.fxml").openStream());
        mantenimiento_categorias controlador= (mantenimiento_categorias) loader.getController();
        controlador.recibe_pos_retail_changeprice(this);
        if (!txt_producto.getText().isEmpty()) {
            controlador.seleccionar_subcategoria(plu.getSubcategoriaPluId());
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    @FXML
    private void salirlinea_crv(MouseEvent event) {
        lbl_crv.setUnderline(false);
    }

    @FXML
    private void linea_crv(MouseEvent event) {
        lbl_crv.setUnderline(true);
    }

    @FXML
    private void llamar_CRV(MouseEvent event) throws IOException, SQLException {
    }

    /**
     * trim drops any whitespace the key event reports, so only the visible character is appended.
     */
    private void addDigito(String text) {
        digito = digito + text.trim();
    }

    /**
     * Turns the buffered keys into a product and fills every field of the form. With an empty
     * buffer it only prints a message and changes nothing.
     */
    private void leer_entrada_procesar_plu() throws SQLException {
        if (!digito.isEmpty()) {
            System.out.println("digito->>" + digito);

            // ProcesaCodigoBarra receives the raw buffer, false and pos. The code it returns
            // replaces digito, so the product lookup below uses the processed code rather than the
            // typed keys.
            PrecioCodigo preciocodigo = SQL.ProcesaCodigoBarra(digito, false, pos);

            digito=preciocodigo.getCodigo();
            System.out.println("ditigo nuevo---" + digito);
            ArrayList<Plus> ListaPlus = new ArrayList<>();
            ListaPlus = pos.posO.getCursores().GetPlu_code(digito);
            // When nothing matches, plu and the form keep the previous item.
            if (ListaPlus.size() > 0) {
                // Only the first match is used when several items share the code.
                plu = ListaPlus.get(0);
                txt_producto.setText(plu.getNombreCorto());
                txt_codigo.setText(plu.getCodigoBarra());
                txt_subcategoria.setText(pos.posO.getCursores().GetSubcategoriaPlu(plu.getSubcategoriaPluId()).getNombre());
                txt_precio.setText(plu.getPrecio1().toString());
                txt_crv.setText("");
                txt_costo.setText(SQL.GET_COSTO_ingrediente(plu.getId()));
                txt_comision.setText(plu.getComisionMesero().toString());
                // The price-level button appears as soon as any of the nine level ids differs from
                // "0". For example, if only level 3 holds "5", the button is shown.
                if (plu.getNivelPrecioId1().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId2().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId3().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId4().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId5().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId6().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId7().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId8().equalsIgnoreCase("0")
                        && plu.getNivelPrecioId9().equalsIgnoreCase("0")) {
                    cmb_pricelevel.setVisible(false);
                } else {
                    cmb_pricelevel.setVisible(true);
                }
                // The form button needs plu, so it is enabled only once an item is loaded.
                btn_form.setVisible(true);

                // Show the linked CRV item when modifier 1 points to a plu of the "CRV" subcategory
                if (pos.posO.getCursores().getVariables().var.getPais() == 71) {
                    // mod1 counts as a link only when it is non-empty, not "0" and has type "2".
                    // This is the same combination that recibe_crv writes when it links a CRV.
                    if (!plu.getMod1().isEmpty()
                            && !plu.getMod1().equalsIgnoreCase("0")
                            && plu.getMod1Tipo().equalsIgnoreCase("2")) {
                        // mod1 is parsed as a plu id, and the linked item's subcategory name is
                        // compared case-insensitively with "CRV". On a match, that item's short
                        // name goes into txt_crv; otherwise txt_crv keeps the blank set above.
                        if (pos.posO.getCursores().GetSubcategoriaPlu(pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod1())).getSubcategoriaPluId()).getNombre().equalsIgnoreCase("CRV")) {
                            System.out.println("es CRV....");
                            txt_crv.setText(pos.posO.getCursores().GetPlu(Integer.valueOf(plu.getMod1())).getNombreCorto());
                        }
                    }
                }
            }
        } else {
            System.out.println("digito esta empty.");
        }
    }

    /**
     * The titulo argument is not used; the window title always comes from the
     * "Seleccione_una_categoria" translation. The picker lists every subcategory in the cursors
     * and reports the choice through recibe_subcategoria.
     */
    private void llamar_sub_categoria(String titulo) throws IOException {
        if (!txt_producto.getText().isEmpty()) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            javafx.scene.layout.AnchorPane root = (javafx.scene.layout.AnchorPane) loader.load(getClass().getResource("/FXML/selecciona_subcategoria.fxml").openStream());
            selecciona_subcategoria bc = loader.getController();
            bc.recibe_titulo(pos.idioma.traducir("Seleccione_una_categoria"));
            bc.recibe_parametros_retail_changeprice(pos.posO.getCursores().getListasubcategorias(), this, pos.idioma);
            Scene scene = new Scene(root);
            scene.getStylesheets().add("/styles/dark-theme.css");
            stage2.setScene(scene);
            // preparaStage returns the stage to use, so always-on-top and modality are applied to
            // that result. Modality has to be set before showAndWait makes the stage visible.
            stage2 = pos.utiliti.preparaStage(stage2, pos.posO.getTerminal().getSistemaOperativo(), false);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
        }
    }

    /**
     * A callback from the subcategory picker, which only opens when an item is loaded, so plu is
     * set. The new id is written to the plus row and to the cached plu found by its short id.
     */
    void recibe_subcategoria(Integer id, String nombre) {
        txt_subcategoria.setText(nombre);
        String sql = "update plus set subcategoria_plu_id='" + String.valueOf(id) + "' where id='" + plu.getId().toString() + "';";
        SQL.Ejecucion(sql);
        pos.posO.getCursores().GetPlu(plu.getId().shortValue()).setSubcategoriaPluId(id.shortValue());

    }

    /**
     * An empty answer cancels the change. ConvertirPrecio's result is used three times: as the
     * text shown, as the value in the update, and as the BigDecimal on plu. That string therefore
     * has to parse as a BigDecimal.
     */
    private void cambiar_precio() throws IOException {
        String precio = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Precio"));
        if (!precio.isEmpty()) {
            precio = pos.utiliti.ConvertirPrecio(precio);
            txt_precio.setText(precio);
            String sql = "update plus set precio1='" + precio + "' where id='" + plu.getId().toString() + "';";
            SQL.Ejecucion(sql);
            plu.setPrecio1(new BigDecimal(precio));

        }
    }

    /**
     * A callback from the CRV picker. A positive id links that item as modifier 1 with quantity 1
     * and type 2, both in the database and in the cached plu.
     */
    void recibe_crv(Integer id, String nombre) {
        if (id > 0) {
            txt_crv.setText(nombre);
            String sql = "update plus set mod1='" + String.valueOf(id) + "',  mod1_cant='1', mod1_tipo='2' where id='" + plu.getId().toString() + "';";
            SQL.Ejecucion(sql);
            pos.posO.getCursores().GetPlu(plu.getId().shortValue()).setMod1(id.toString());
            pos.posO.getCursores().GetPlu(plu.getId().shortValue()).setMod1Cant("1");
            pos.posO.getCursores().GetPlu(plu.getId().shortValue()).setMod1Tipo("2");

        } else {
            txt_crv.setText("");
            String sql = "update plus set mod1='0', mod1_cant='0' where id='" + plu.getId().toString() + "';";
            SQL.Ejecucion(sql);
            pos.posO.getCursores().GetPlu(plu.getId().shortValue()).setMod1("0");
            pos.posO.getCursores().GetPlu(plu.getId().shortValue()).setMod1Cant("0");

        }
    }

    @FXML
    private void cmb_newCRV(ActionEvent event) throws IOException, SQLException {
        crear_nuevo_CRV();
    }

    /**
     * Creates a new CRV item for a typed amount by reusing an existing CRV item as the template.
     * It stops early on an empty amount, an answer other than "SI", or an amount that already
     * exists.
     */
    private void crear_nuevo_CRV() throws IOException, SQLException {
        plucrv = null;
        String newCrv = pos.utiliti.CapturanumeroEnteroTitulo("CRV:");
        newCrv = pos.utiliti.ConvertirPrecio(newCrv);
        double precio = Double.valueOf(newCrv);
        if (!newCrv.isEmpty()) {
            String respuesta = pos.utiliti.Pregunta_Mensaje("Are your sure to create new CRV $" + newCrv + " ?");
            // Only the answer "SI", compared without case, continues.
            if (respuesta.equalsIgnoreCase("SI")) {
                ListCrvs = SQL.GETPlusCrv();
                // Amounts are compared as doubles, so an entry code of "0.050" matches a typed
                // "0.05". A duplicate stops silently, printing only to the console.
                for (SubcategoriaPlu crv : ListCrvs) {
                    double oldprecio = Double.valueOf(crv.getCodigo());
                    if (precio == oldprecio) {
                        System.out.println("se ha detenido la ejecucion porque ya existia..." + crv.getNombre());
                        return;
                    }
                }
                // Use an existing CRV plu as template for the new one
                ListCrvs.forEach((crv) -> {
                    Double oldprecio = Double.valueOf(crv.getCodigo());
                    plucrv = pos.posO.getCursores().GetPlu(Integer.valueOf(crv.getId().intValue()));
                });

                if (plucrv != null) {
                    // Get_primero_disponible(0) supplies the id of the row to fill. That id is set
                    // on the template object before the update is built.
                    String xid = SQL.Get_primero_disponible(0);
                    plucrv.setId(Short.valueOf(xid));
                    // The row with the new id gets "CRV $" plus the amount as its name and short
                    // name, the template's subcategory, the amount as price one, and a blank
                    // barcode.
                    String sql = "update silverpos.plus set nombre='CRV $" + newCrv + "',"
                            + "nombre_corto='CRV $" + newCrv + "',"
                            + "subcategoria_plu_id='" + String.valueOf(plucrv.getSubcategoriaPluId()) + "',"
                            + "precio1='" + newCrv + "',"
                            + "codigo_barra=' ',"
                            + "impresor1=1, "
                            + "aplica_descuentos=1 " + " where id='" + xid + "';";
                    SQL.Ejecucion(sql);
                    // The plus cache is reloaded so the new item can be found by GetPlu and picked
                    // in later CRV lookups.
                    pos.posO.getCursores().cargar_nuevamente_plus(pos.idioma);
                    pos.utiliti.MensajeOkay("new Crv has been created successfully");
                }
            }
        }
    }

    /**
     * Opens the picker listing the GETPlusCrv entries under the title "CRV". The choice comes back
     * through recibe_crv.
     */
    private void cambiar_crv() throws IOException, SQLException {
        if (!txt_producto.getText().isEmpty()) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            javafx.scene.layout.AnchorPane root = (javafx.scene.layout.AnchorPane) loader.load(getClass().getResource("/FXML/selecciona_subcategoria.fxml").openStream());
            selecciona_subcategoria bc = loader.getController();
            bc.recibe_titulo("CRV");
            bc.recibe_parametros_retail_changeprice(SQL.GETPlusCrv(), this, pos.idioma);
            Scene scene = new Scene(root);
            scene.getStylesheets().add("/styles/dark-theme.css");
            stage2.setScene(scene);
            stage2 = pos.utiliti.preparaStage(stage2, pos.posO.getTerminal().getSistemaOperativo(), false);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();

        }
    }

    @FXML
    private void cmb_Cambiarnombre(ActionEvent event) throws IOException {
        cambiar_nombre();
    }

    /**
     * The prompt opens prefilled with the current short name. An empty answer leaves everything
     * unchanged.
     */
    private void cambiar_nombre() throws IOException {
        if (plu == null) {
            return;
        }
        String nombre = pos.utiliti.CapturaTexto_textodefault(txt_producto.getText());
        if (!nombre.isEmpty()) {
            txt_producto.setText(nombre);
            // Escape the free text before putting it into the SQL literal
            String nombreSql = nombre.replace("\\", "\\\\").replace("'", "''");
            // The escaped copy is written to both the short name and the long name.
            String sql = "update plus set nombre_corto='" + nombreSql + "',nombre='" + nombreSql+"' where id='"+plu.getId().toString()+"';";
            SQL.Ejecucion(sql);
            // The plu object keeps the trimmed, unescaped text, while the text box shows the text
            // exactly as it was typed.
            plu.setNombreCorto(nombre.trim());

        }
    }

    /**
     * The cost lives in the ingrediente row that shares the plu's id. It is written to both the
     * live table and the hist table through the NoError variants, and the Plus object itself is
     * not touched.
     */
    @FXML
    private void cmb_costo(ActionEvent event) throws IOException {
        if (plu == null) {
            return;
        }
        String precio = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Costo"));
        if (!precio.isEmpty()) {
            precio = pos.utiliti.ConvertirPrecio(precio);
            txt_costo.setText(precio);

            String xid = plu.getId().toString();
            // txt_costo was set just above, so the update reuses the converted value.
            String sql2 = "update silverpos.ingrediente set costo='"+txt_costo.getText()+"' where id='"+xid+"'";
            SQL.EjecucionNoError(sql2);

            String sqlh = "update silverpos_hist.hist_ingrediente set costo='" + txt_costo.getText() + "' where id='" + xid + "'";
            SQL.EjecucionHistNoError(sqlh);

        }
    }

    /**
     * Opens the price-level window for the loaded item; it receives this controller. A load
     * failure is logged under the pos class logger.
     */
    @FXML
    private void cmb_pricelevel(ActionEvent event) {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        javafx.scene.layout.AnchorPane root = null;
        try {
            root = (javafx.scene.layout.AnchorPane) loader.load(getClass().getResource("/FXML/pos_retail_changeprice_pricelevel.fxml").openStream());
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
        pos_retail_changeprice_pricelevel bc = loader.getController();
        bc.recibir_parametros(this);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);

        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.setScene(scene);
        stage2.showAndWait();

    }

    /**
     * Opens the item search window with pos and this controller. The chosen item comes back
     * through recibe_plu.
     */
    @FXML
    private void cmb_buscar(ActionEvent event) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        javafx.scene.layout.AnchorPane root = (javafx.scene.layout.AnchorPane) loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item controller = (pos_search_item) loader.getController();
        controller.recibe_datos(pos, this);
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

    }

    /**
     * The item is re-read from the cursors by its id, so plu becomes the cached instance rather
     * than the object the search passed in. Unlike leer_entrada_procesar_plu, the CRV link is not
     * looked up here, so txt_crv stays blank.
     */
    void recibe_plu(Plus plub) throws SQLException {
        plu = pos.getPosO().getCursores().GetPlu(plub.getId().shortValue());
        txt_producto.setText(plu.getNombreCorto());
        txt_codigo.setText(plu.getCodigoBarra());
        txt_subcategoria.setText(pos.posO.getCursores().GetSubcategoriaPlu(plu.getSubcategoriaPluId()).getNombre());
        txt_precio.setText(plu.getPrecio1().toString());
        txt_crv.setText("");
        txt_costo.setText(SQL.GET_COSTO_ingrediente(plu.getId()));
        if (plu.getNivelPrecioId1().equalsIgnoreCase("0")
                && plu.getNivelPrecioId2().equalsIgnoreCase("0")
                && plu.getNivelPrecioId3().equalsIgnoreCase("0")
                && plu.getNivelPrecioId4().equalsIgnoreCase("0")
                && plu.getNivelPrecioId5().equalsIgnoreCase("0")
                && plu.getNivelPrecioId6().equalsIgnoreCase("0")
                && plu.getNivelPrecioId7().equalsIgnoreCase("0")
                && plu.getNivelPrecioId8().equalsIgnoreCase("0")
                && plu.getNivelPrecioId9().equalsIgnoreCase("0")) {
            cmb_pricelevel.setVisible(false);
        } else {
            cmb_pricelevel.setVisible(true);
        }
        txt_comision.setText(plu.getComisionMesero().toString());
        btn_form.setVisible(true);
    }

    /**
     * Works like cambiar_precio but writes comision_mesero. It returns at once when no item is
     * loaded.
     */
    @FXML
    private void cmb_comsion(ActionEvent event) throws IOException {
        if (plu == null) {
            return;
        }
        String precio = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Comision"));
        if (!precio.isEmpty()) {
            precio = pos.utiliti.ConvertirPrecio(precio);
            txt_comision.setText(precio);
            String sql = "update plus set comision_mesero='" + precio + "' where id='" + plu.getId().toString() + "';";
            SQL.Ejecucion(sql);
            plu.setComisionMesero(new BigDecimal(precio));

        }
    }

    /**
     * The button is only shown after an item is loaded, so plu is set. config_items receives the
     * plu id as a short.
     */
    @FXML
    private void btn_form(ActionEvent event) throws IOException, SQLException {

        FXMLLoader loader = new FXMLLoader();
        javafx.scene.layout.AnchorPane root = (javafx.scene.layout.AnchorPane) loader.load(getClass().getResource("/FXML/config_items.fxml").openStream());
        config_items config_items_controller = (config_items) loader.getController();
        config_items_controller.recibirplu(plu.getId().shortValue());
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        // A close request from the window refreshes the hist plus table and the recipes.
        // SQLExceptions here are swallowed.
        stage2.setOnCloseRequest((WindowEvent ev) -> {
            try {
                SQL.actualiza_en_hist_plus(false);
                SQL.actualizar_uno_a_uno_recetas();
            } catch (SQLException ex) {
            }
        });
        stage2.showAndWait();
    }

    /**
     * A thread run once when the exit button is pressed. It performs the recipe update off the
     * JavaFX thread and prints any SQLException.
     */
    private class Hilosql extends Thread {

        public Hilosql(String sql) {
        }

        @Override
        public void run() {
            try {
                System.out.println("actualizando base de datos hist....");
                SQL.actualizar_uno_a_uno_recetas();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }
}
