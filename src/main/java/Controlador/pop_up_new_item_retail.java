/*
 * Drives a modal JavaFX dialog that fills in a new retail item for a given code and saves it into
 * the first free row of silverpos.plus. When the FXML loads, initialize hides optional controls
 * and loads the CRV entries. The caller must then call recibir_parametros, which stores the shared
 * helpers, labels the tax boxes and at once opens the subcategory selector. When
 * recibe_idsubcategoria gets an id, it fills the tax boxes and chains the price and name prompts,
 * and for drink-like names the CRV selector; function keys reopen any of these prompts.
 * cmd_aceptar checks the three required inputs, writes the item, its CRV link and its cost, then
 * closes through cerrar, which also starts a background recipe update.
 */
package Controlador;

import clases.Cursores;
import clases.Idioma;
import clases.Utilitis;

import dratenix.Impuestos;
import dratenix.SubcategoriaPlu;
import dratenix.Terms;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;

public class pop_up_new_item_retail implements Initializable {

      @FXML
      private Label lbl_codigo;
      @FXML
      private TextField txt_codigo;
      @FXML
      private Label lbl_categoria;
      @FXML
      private TextField txt_subcategoria;
      @FXML
      private Button cmd_buscarSubcategoria;
      @FXML
      private CheckBox chk_tax1;
      @FXML
      private Label lbl_tax;
      @FXML
      private CheckBox chk_tax2;
      @FXML
      private CheckBox chk_tax3;
      @FXML
      private CheckBox chk_tax4;
      @FXML
      private CheckBox chk_f_s;
      @FXML
      private Label lbl_name;
      @FXML
      private TextField txt_nombre;
      @FXML
      private Button cmd_nombre;
      @FXML
      private Button cmd_aceptar;
      @FXML
      private Button cmd_cancelar;
      @FXML
      private Label lbl_precio;
      @FXML
      private TextField txt_precio;
      @FXML
      private Button cmd_precio;
      @FXML
      private Button cmd_prop_nombre1;
      @FXML
      private Button cmd_prop_nombre2;
      @FXML
      private Button cmd_prop_nombre3;
      @FXML
      private Label lbl_titulo;
      private Idioma idioma;
      private Cursores cursores;
      Utilitis utiliti;
      
      @FXML
      private Label C1;
      @FXML
      private Label C2;
      @FXML
      private Label C3;
      /**
       * Subcategory choices passed in by recibir_parametros and shown by Buscar_subcategoria for
       * any title other than CRV.
       */
      private List<SubcategoriaPlu> listasubcategorias;
      /**
       * CRV entries loaded in initialize only when a CRV subcategory exists; otherwise this stays
       * null.
       */
      private List<SubcategoriaPlu> listaCRVS;
      /**
       * Id of the chosen subcategory, written into subcategoria_plu_id on accept; empty means
       * none. It is cleared whenever the subcategory selector is reopened.
       */
      private String idsubcategoria = "";
      @FXML
      private CheckBox chk_tax5;
      @FXML
      private CheckBox chk_tax6;
      @FXML
      private CheckBox chk_tax7;
      @FXML
      private CheckBox chk_tax8;
      @FXML
      private CheckBox chk_tax9;
      @FXML
      private CheckBox chk_tax10;
      @FXML
      private Label lbl_crv;
      @FXML
      private Label txt_crv;
      @FXML
      private Button cmd_crv;
      /**
       * Besides showing the F4 hint, this label's visibility is read by recibe_idsubcategoria as
       * the flag that CRV support is on.
       */
      @FXML
      private Label F4;
      /**
       * Id of the CRV entry to link; empty means none, and cmd_aceptar then skips the mod1 update.
       * Set by recibe_Crv, cleared by F5, cmd_delete_crv and reopening the CRV selector.
       */
      private String idcrv = "";
      @FXML
      private Button cmd_delete_crv;
      @FXML
      private Label F5;
      /**
       * Supplies the operating system value that preparaStage needs, so it must be set before any
       * selector opens.
       */
      private Terms terminal;
      @FXML
      private Label lbl_costo;
      @FXML
      private TextField txt_costo;
      @FXML
      private Button cmb_costo;

      @Override
      public void initialize(URL url, ResourceBundle rb) {

            // The three name-suggestion buttons and their C1 to C3 labels start hidden; the
            // Ctrl+Numpad shortcuts in key_released act only while a button is visible.
            cmd_prop_nombre1.setVisible(false);
            C1.setVisible(false);
            cmd_prop_nombre2.setVisible(false);
            C2.setVisible(false);
            cmd_prop_nombre3.setVisible(false);
            C3.setVisible(false);

            txt_nombre.setText("");
            txt_precio.setText("");
            txt_subcategoria.setText("");
            // Tax boxes stay hidden until recibir_parametros has given them their tax names.
            chk_tax1.setVisible(false);
            chk_tax2.setVisible(false);
            chk_tax3.setVisible(false);
            chk_tax4.setVisible(false);
            chk_tax5.setVisible(false);
            chk_tax6.setVisible(false);
            chk_tax7.setVisible(false);
            chk_tax8.setVisible(false);
            chk_tax9.setVisible(false);
            chk_tax10.setVisible(false);
            chk_f_s.setVisible(false);

            cmd_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
            cmd_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
            cmd_buscarSubcategoria.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
            cmd_crv.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
            cmd_nombre.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
            cmd_precio.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/keyboard20.png"))));
            cmd_delete_crv.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/eliminar.png"))));

            // When no CRV subcategory exists, every CRV control, including the F4 and F5 hint
            // labels, is hidden; the hidden F4 label later switches off the drink check.
            try {
                  //  ===========  botón para los crv's =========
                  if (SQL.existe_subcategoria_CRV() == false) {
                        lbl_crv.setVisible(false);
                        txt_crv.setVisible(false);
                        cmd_crv.setVisible(false);
                        F4.setVisible(false);
                        F5.setVisible(false);
                        cmd_delete_crv.setVisible(false);
                  } else {
                        // Loaded once here and reused each time the CRV selector opens.
                        listaCRVS = SQL.GETPlusCrv();
                        listaCRVS.forEach((s) -> {
                              

                        });

                  }
            } catch (SQLException ex) {
                  // The error is only logged; the CRV controls keep their current visibility and
                  // listaCRVS stays null.
                  Logger.getLogger(pop_up_new_item_retail.class.getName()).log(Level.SEVERE, null, ex);
            }

      }

      @FXML
      private void cmd_buscarSubcategoria(ActionEvent event) throws IOException {
            // Any title other than CRV makes Buscar_subcategoria pick a subcategory rather than a
            // CRV.
            Buscar_subcategoria(idioma.traducir("Seleccione_una_categoria"));
      }

      @FXML
      private void cmd_nombre(ActionEvent event) throws IOException {
            Buscar_nombre();
      }

      @FXML
      private void cmd_aceptar(ActionEvent event) {

            // Required inputs are checked in the order subcategory, name, price. The first missing
            // one shows a message, reopens its prompt and returns without saving, so accept has to
            // be pressed again.
            if (txt_subcategoria.getText().isEmpty()) {
                  utiliti.MensajeBuscar(idioma.traducir("Seleccione_una_categoria") + "?");
                  try {
                        Buscar_subcategoria(idioma.traducir("Seleccione_una_categoria"));
                  } catch (IOException ex) {
                        Logger.getLogger(pop_up_new_item_retail.class.getName()).log(Level.SEVERE, null, ex);
                  }
                  return;

            }
            // Name and price are trimmed before the check, so whitespace alone counts as missing;
            // the subcategory text is not trimmed.
            if (txt_nombre.getText().trim().isEmpty()) {
                  utiliti.MensajeBuscar(idioma.traducir("Nombre") + "?");
                  try {
                        Buscar_nombre();
                  } catch (IOException ex) {
                        Logger.getLogger(pop_up_new_item_retail.class.getName()).log(Level.SEVERE, null, ex);
                  }
                  return;

            }
            // Buscar_precio always leaves a non-empty price ("0.00" at worst), so this branch
            // passes on the next accept.
            if (txt_precio.getText().trim().isEmpty()) {
                  utiliti.MensajeBuscar(idioma.traducir("Precio") + "?");
                  try {
                        Buscar_precio();
                  } catch (IOException ex) {
                        Logger.getLogger(pop_up_new_item_retail.class.getName()).log(Level.SEVERE, null, ex);
                  }
                  return;

            }
            // The item is saved by updating the first free existing row. An empty id means nothing
            // is written, yet the id is still handed to recibe_keycode and the window closes.
            String xid = SQL.Get_primero_disponible(0);

            if (!xid.isEmpty()) {
                  // Example: with name Cola, price 1.99, code 123, subcategory 4 and row 57 this
                  // builds update silverpos.plus set
                  // nombre='Cola',nombre_corto='Cola',subcategoria_plu_id='4',precio1='1.99',codigo_barra='123',impresor1=1,
                  // aplica_descuentos=1 where id='57'. The short name repeats the full name, and
                  // typed text passes through esc.
                  String sql = "update silverpos.plus set nombre='" + esc(txt_nombre.getText().trim())
                          + "',nombre_corto='" + esc(txt_nombre.getText().trim()) + "',subcategoria_plu_id='" + idsubcategoria
                          + "',precio1='" + esc(txt_precio.getText().trim()) + "',codigo_barra='" + esc(txt_codigo.getText().trim())
                          + "',impresor1=1, aplica_descuentos=1  where id='" + xid + "';";

                  SQL.Ejecucion(sql);
                  // The CRV is linked to the same row as its first modifier: mod1 gets the CRV id,
                  // with quantity 1 and type 2.
                  if (!idcrv.isEmpty()) {
                        sql = "update plus set mod1_cant='1', mod1_tipo='2', mod1='" + idcrv + "' where id='" + xid + "';";

                        SQL.Ejecucion(sql);

                  }
                  //  hacer el update para el costo...
                  String sql2 = "update silverpos.ingrediente set costo='" + esc(txt_costo.getText()) + "' where id='" + xid + "'";
                  // The cost goes to the ingrediente row sharing the item's id, and the same value
                  // then goes to the history copy. Unlike the other fields, txt_costo is not
                  // trimmed, and an empty cost is written as empty text.
                  SQL.EjecucionNoError(sql2);

                  String sqlh = "update silverpos_hist.hist_ingrediente set costo='" + esc(txt_costo.getText()) + "' where id='" + xid + "'";
                  SQL.EjecucionHistNoError(sqlh);

                  // Reloads the cached item list held by cursores after all writes have run.
                  cursores.cargar_nuevamente_plus(idioma);
                  //  termina
            }
            // The id is passed back even when empty, so the receiver sees whether a row was used.
            utiliti.recibe_keycode(xid);
            cerrar();

      }

      @FXML
      private void cmd_cancelar(ActionEvent event) {
            cerrar();
      }

      @FXML
      private void cmd_precio(ActionEvent event) throws IOException {
            Buscar_precio();
      }

      @FXML
      private void cmd_prop_nombre1(ActionEvent event) {

            txt_nombre.setText(cmd_prop_nombre1.getText());

      }

      @FXML
      private void cmd_prop_nombre2(ActionEvent event) {

            txt_nombre.setText(cmd_prop_nombre2.getText());
      }

      @FXML
      private void cmd_prop_nombre3(ActionEvent event) {

            txt_nombre.setText(cmd_prop_nombre3.getText());
      }

      @FXML
      private void key_released(KeyEvent event) throws IOException {
            // Each key is tested on its own. F5 clears the CRV link like cmd_delete_crv; F1 to F4
            // reopen the subcategory, price, name and CRV prompts; F9 edits the cost.
            if (event.getCode() == KeyCode.F5) {
                  txt_crv.setText("");
                  idcrv = "";
            }
            if (event.getCode() == KeyCode.F1) {

                  Buscar_subcategoria(idioma.traducir("Seleccione_una_categoria"));
            }
            if (event.getCode() == KeyCode.F2) {
                  Buscar_precio();
            }
            if (event.getCode() == KeyCode.F3) {
                  Buscar_nombre();
            }
            if (event.getCode() == KeyCode.F4) {
                  Buscar_subcategoria("CRV");
            }

            // Ctrl+Numpad1 to 3 copy a suggestion button's text into the name, but only while that
            // button is visible.
            if (event.isControlDown()) {

                  if (event.getCode() == KeyCode.NUMPAD1) {
                        if (cmd_prop_nombre1.isVisible()) {
                              txt_nombre.setText(cmd_prop_nombre1.getText());
                        }
                  }
                  if (event.getCode() == KeyCode.NUMPAD2) {
                        if (cmd_prop_nombre2.isVisible()) {
                              txt_nombre.setText(cmd_prop_nombre2.getText());
                        }
                  }
                  if (event.getCode() == KeyCode.NUMPAD3) {
                        if (cmd_prop_nombre3.isVisible()) {
                              txt_nombre.setText(cmd_prop_nombre3.getText());
                        }
                  }

            }
            if (event.getCode() == KeyCode.F9) {

                  Cambiar_costo();

            }
      }

      private void Buscar_subcategoria(String titulo) throws IOException {
            System.out.println("Buscando categoria con titulo " + titulo);
            // Reopening a picker first forgets its previous choice: the CRV title clears idcrv and
            // any other title clears idsubcategoria. The text shown stays until a new choice
            // arrives.
            if (!titulo.equalsIgnoreCase("CRV")) {

                  idsubcategoria = "";
            }else{
            idcrv = "";
            }

            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            // Loading from a stream through this loader instance lets getController return the
            // selector created for this load.
            AnchorPane root = loader.load(getClass().getResource("/FXML/selecciona_subcategoria.fxml").openStream());
            selecciona_subcategoria selector = loader.getController();
            selector.recibe_titulo(titulo);
            if (titulo.equalsIgnoreCase("CRV")) {
                  // The CRV title selects listaCRVS and anything else selects listasubcategorias;
                  // this controller and idioma go along with either list.
                  selector.recibe_parametros(listaCRVS, this, idioma);
            } else {
                  selector.recibe_parametros(listasubcategorias, this, idioma);
            }

            Scene scene = new Scene(root);
            scene.getStylesheets().add("/styles/dark-theme.css");
            stage2.setScene(scene);
            // The Stage returned by preparaStage is the one made always-on-top, modal and shown.
            stage2 = utiliti.preparaStage(stage2,terminal.getSistemaOperativo(),false);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            // showAndWait blocks until the selector closes. After that an empty subcategory name
            // closes this dialog too, so cancelling the first selection abandons the item; the
            // check also runs after a CRV pick.
            stage2.showAndWait();
            if (txt_subcategoria.getText().trim().isEmpty()) {
                  System.out.println("Cerrando... porque esta empty sub categoria....");
                  cerrar();
            }
               System.out.println("terminando de cargar la subcategoria....."+titulo);
      }

      private void Buscar_nombre() throws IOException {

            // Example: for code 123 the prompt reads the translated Nombre, a space, the
            // translated para_codigo, then ": 123".
            String titulo = idioma.traducir("Nombre") + " " + idioma.traducir("para_codigo") + ": " + txt_codigo.getText().trim();

            txt_nombre.setText(utiliti.CapturaTextoTitulo(titulo));

      }

      private void Buscar_precio() throws IOException {
            // An empty result stores "0.00", so the price is never left empty after this prompt.
            // If the name is still empty the name prompt follows, chaining price and then name.
            String precio = utiliti.ConvertirPrecio(utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Precio")));
            if (!precio.isEmpty()) {
                  txt_precio.setText(precio);
            } else {
                  txt_precio.setText("0.00");
            }
            if (txt_nombre.getText().trim().isEmpty()) {
                  Buscar_nombre();
            }
      }

      void recibe_idsubcategoria(String id) throws IOException {

            
            // Stored before the check, so an empty id clears the choice and then closes the whole
            // dialog.
            idsubcategoria = id;

            if (!idsubcategoria.isEmpty()) {
                  // Integer.valueOf throws NumberFormatException for a non-numeric id. Each line
                  // repeats the GetSubcategoriaPlu lookup, copying the subcategory's name and tax
                  // flags so the boxes show its defaults.
                  txt_subcategoria.setText(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getNombre());
                  chk_tax1.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax1());
                  chk_tax2.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax2());
                  chk_tax3.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax3());
                  chk_tax4.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax4());

                  chk_tax5.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax5());
                  chk_tax6.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax6());
                  chk_tax7.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax7());
                  chk_tax8.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax8());
                  chk_tax9.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax9());
                  chk_tax10.setSelected(cursores.GetSubcategoriaPlu(Integer.valueOf(id)).getTax10());

                  // Prompt chaining: an empty price opens the price prompt, which itself asks for
                  // a missing name; otherwise only a missing name is asked for.
                  if (txt_precio.getText().trim().isEmpty()) {
                        try {
                              Buscar_precio();
                        } catch (IOException ex) {
                              Logger.getLogger(pop_up_new_item_retail.class.getName()).log(Level.SEVERE, null, ex);
                        }
                  } else {
                        if (txt_nombre.getText().trim().isEmpty()) {
                              try {
                                    Buscar_nombre();
                              } catch (IOException ex) {
                                    Logger.getLogger(pop_up_new_item_retail.class.getName()).log(Level.SEVERE, null, ex);
                              }
                        }
                  }
                  // buscar las palabras SODAS, DRINKS o BEVERAGE
                  if (F4.isVisible()) {
                        System.out.println("F4 si es visible....");
                        boolean bebida = false;
                        // The uppercased name is checked for SODAS, then DRINKS, then BEVERAGE,
                        // stopping at the first match. "Cold Drinks" becomes "COLD DRINKS", which
                        // matches DRINKS and opens the CRV selector; "Snacks" matches none.
                        String texto = txt_subcategoria.getText().toUpperCase();
                        String palabra = "SODAS";
                        boolean resultado = texto.contains(palabra);
                        System.out.println("evaluacion si es soda..." + resultado);
                        if (!resultado) {
                              palabra = "DRINKS";
                              resultado = texto.contains(palabra);
                              System.out.println("evaluacion si es DRINKS..."+resultado);
                        }
                        if(!resultado){
                              palabra = "BEVERAGE";
                              resultado=texto.contains(palabra);
                              System.out.println("evaluacion si es BEVERAGE..."+resultado);
                              
                        }

                        if (resultado) {
                              // abrir la subcategoria CRV
                              Buscar_subcategoria("CRV");
                        }else 
                           System.out.println("No coincide...");
                  } else {

                        System.out.println("F4 NO ES VISIBLE...5566");
                  }
            } else {
                  // An empty id means nothing was chosen, so the dialog is closed.
                  cerrar();
            }

      }

      /**
       * Must be called once after loading. terminal and utiliti are set first because the
       * Buscar_subcategoria call at the end uses both, along with idioma.
       */
      public void recibir_parametros(Idioma idioma, Utilitis utilitis, String PluCode, List<SubcategoriaPlu> listasubcategorias, Cursores cursores,Terms terminal) {
            this.terminal=terminal;
            utiliti = utilitis;

            this.idioma = idioma;
            txt_codigo.setText(PluCode);
            lbl_titulo.setText(idioma.traducir("Creando_nuevo_item") + " : " + PluCode);
            this.listasubcategorias = listasubcategorias;
            this.cursores = cursores;
            // Tax ids 1 to 10 name the matching boxes chk_tax1 to chk_tax10. Other ids are
            // ignored, and a box with no matching tax keeps its existing text.
            cursores.getListaImpuestos().forEach((Impuestos imp) -> {
                  if (imp.getId() == 1) {

                        chk_tax1.setText(imp.getNombre());
                  }
                  if (imp.getId() == 2) {

                        chk_tax2.setText(imp.getNombre());
                  }
                  if (imp.getId() == 3) {

                        chk_tax3.setText(imp.getNombre());
                  }
                  if (imp.getId() == 4) {

                        chk_tax4.setText(imp.getNombre());
                  }
                  if (imp.getId() == 5) {

                        chk_tax5.setText(imp.getNombre());
                  }
                  if (imp.getId() == 6) {

                        chk_tax6.setText(imp.getNombre());
                  }
                  if (imp.getId() == 7) {

                        chk_tax7.setText(imp.getNombre());
                  }
                  if (imp.getId() == 8) {

                        chk_tax8.setText(imp.getNombre());
                  }
                  if (imp.getId() == 9) {

                        chk_tax9.setText(imp.getNombre());
                  }
                  if (imp.getId() == 10) {

                        chk_tax10.setText(imp.getNombre());
                  }

            });
            // All ten boxes and chk_f_s are shown, however many taxes the list holds.
            chk_tax1.setVisible(true);
            chk_tax2.setVisible(true);
            chk_tax3.setVisible(true);
            chk_tax4.setVisible(true);

            chk_tax5.setVisible(true);
            chk_tax6.setVisible(true);
            chk_tax7.setVisible(true);
            chk_tax8.setVisible(true);
            chk_tax9.setVisible(true);
            chk_tax10.setVisible(true);
            chk_f_s.setVisible(true);
            try {
                  // The selector opens at once and blocks, so this method returns only after it
                  // closes, possibly with the dialog already closed.
                  Buscar_subcategoria(idioma.traducir("Seleccione_una_categoria"));
            } catch (IOException ex) {
                  Logger.getLogger(pop_up_new_item_retail.class.getName()).log(Level.SEVERE, null, ex);
            }

      }

      @FXML
      private void chk_tax1(ActionEvent event) {
      }

      @FXML
      private void chk_tax2(ActionEvent event) {
      }

      @FXML
      private void chk_tax3(ActionEvent event) {
      }

      @FXML
      private void chk_tax4(ActionEvent event) {
      }

      @FXML
      private void chk_tax5(ActionEvent event) {

      }

      @FXML
      private void chk_tax6(ActionEvent event) {

      }

      @FXML
      private void chk_tax7(ActionEvent event) {

      }

      @FXML
      private void chk_tax8(ActionEvent event) {

      }

      @FXML
      private void chk_tax9(ActionEvent event) {
      }

      @FXML
      private void chk_tax10(ActionEvent event) {
      }

      /**
       * Starts the background recipe refresh and then closes the window. A null scene or window
       * throws NullPointerException, which is swallowed after the thread has already started; each
       * call starts a new thread.
       */
      private void cerrar() {
            try {
                  Hilosql hilo = new Hilosql("");
                  hilo.start();
                  Stage stage = (Stage) cmd_cancelar.getScene().getWindow();
                  stage.close();
            } catch (NullPointerException ex) {
            }

      }

      /**
       * Shows the CRV name and keeps its id for the mod1 update at accept time.
       */
      void recibe_Crv(String id, String nombre) {

            txt_crv.setText(nombre);
            idcrv = id;

      }

      @FXML
      private void cmd_crv(ActionEvent event) throws IOException {

            Buscar_subcategoria("CRV");
      }

      @FXML
      private void cmd_delete_crv(ActionEvent event) {
            // Same effect as F5 in key_released: the CRV link is dropped before saving.
            txt_crv.setText("");
            idcrv = "";
      }

      /**
       * Returns the trimmed subcategory name shown in the dialog, empty when none is chosen.
       */
      public String getsubcategoria() {
            return txt_subcategoria.getText().trim();

      }

      @FXML
      private void cmb_costo(ActionEvent event) {
      }

      private void Cambiar_costo() throws IOException {
            // Mirrors Buscar_precio for the cost: an empty result stores "0.00" and no name prompt
            // follows; in this class it is reached only through F9.
            String precio = utiliti.ConvertirPrecio(utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Costo")));
            if (!precio.isEmpty()) {
                  txt_costo.setText(precio);
            } else {
                  txt_costo.setText("0.00");
            }

      }

      /**
       * Doubles backslashes, then single quotes, so typed text stays inside a quoted SQL literal:
       * O'Neil\ becomes O''Neil\\.
       */
      private static String esc(String s) {
            return s.replace("\\", "\\\\").replace("'", "''");
      }

      /**
       * Thread started by cerrar, so the window closes without waiting for the recipe update.
       */
      private class Hilosql extends Thread {

            public Hilosql(String sql) {

              }

            @Override
            public void run() {

                  try {

                        System.out.println("actualizando base de datos hist....");
                        // Runs off the JavaFX thread; a SQLException is printed and not rethrown,
                        // so the dialog never learns of it.
                        SQL.actualizar_uno_a_uno_recetas();
                  } catch (SQLException ex) {
                        ex.printStackTrace();
                  }

              }
      }
}
