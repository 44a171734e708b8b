/*
 * Backs a modal picker window of 97 buttons, each paired by number with a label (b5 with L5). When
 * the window loads, every button is enabled, then each button's trimmed text is looked up through
 * SQL.getKeyCode; the result is written into the paired label, and the button is disabled whenever
 * that result is not blank. Clicking an enabled button copies its text into lbl_tecla. OK passes
 * that text to the Utilitis receiver and Cancel passes an empty string, and both close the window.
 * Clicking a label opens a second modal window that is given the pair number, this controller and
 * the label text, so recibe_utiliti must be called before OK or Cancel can work.
 */
package Controlador;

import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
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
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;

public class selecciona_keycode implements Initializable {
    

    /**
     * The numeric suffix is the only link between a button and its label: actualiza_estado pairs
     * them by number, and Mensaje_label recovers the number from the label's id.
     */
    @FXML
    private Button b1;
    @FXML
    private Label L1;
    @FXML
    private Button b2;
    @FXML
    private Label L2;
    @FXML
    private Button b3;
    @FXML
    private Label L3;
    @FXML
    private Button b4;
    @FXML
    private Label L4;
    @FXML
    private Button b5;
    @FXML
    private Label L5;
    @FXML
    private Button b6;
    @FXML
    private Label L6;
    @FXML
    private Button b7;
    @FXML
    private Label L7;
    @FXML
    private Button b8;
    @FXML
    private Label L8;
    @FXML
    private Button b9;
    @FXML
    private Label L9;
    @FXML
    private Button b10;
    @FXML
    private Label L10;
    @FXML
    private Button b11;
    @FXML
    private Label L11;
    @FXML
    private Button b12;
    @FXML
    private Label L12;
    @FXML
    private Button b13;
    @FXML
    private Label L13;
    @FXML
    private Button b14;
    @FXML
    private Label L14;
    @FXML
    private Button b15;
    @FXML
    private Label L15;
    @FXML
    private Button b16;
    @FXML
    private Label L16;
    @FXML
    private Button b17;
    @FXML
    private Label L17;
    @FXML
    private Button b18;
    @FXML
    private Label L18;
    @FXML
    private Button b19;
    @FXML
    private Label L19;
    @FXML
    private Button b20;
    @FXML
    private Label L20;
    @FXML
    private Button b21;
    @FXML
    private Label L21;
    @FXML
    private Button b22;
    @FXML
    private Label L22;
    @FXML
    private Button b23;
    @FXML
    private Label L23;
    @FXML
    private Button b24;
    @FXML
    private Label L24;
    @FXML
    private Button b25;
    @FXML
    private Label L25;
    @FXML
    private Button b26;
    @FXML
    private Label L26;
    @FXML
    private Button b27;
    @FXML
    private Label L27;
    @FXML
    private Button b28;
    @FXML
    private Label L28;
    @FXML
    private Button b29;
    @FXML
    private Label L29;
    @FXML
    private Button b30;
    @FXML
    private Label L30;
    @FXML
    private Button b31;
    @FXML
    private Label L31;
    @FXML
    private Button b32;
    @FXML
    private Label L32;
    @FXML
    private Button b33;
    @FXML
    private Label L33;
    @FXML
    private Button b34;
    @FXML
    private Label L34;
    @FXML
    private Button b35;
    @FXML
    private Label L35;
    @FXML
    private Button b36;
    @FXML
    private Label L36;
    @FXML
    private Button b37;
    @FXML
    private Label L37;
    @FXML
    private Button b38;
    @FXML
    private Label L38;
    @FXML
    private Button b39;
    @FXML
    private Label L39;
    @FXML
    private Button b40;
    @FXML
    private Label L40;
    @FXML
    private Button b41;
    @FXML
    private Label L41;
    @FXML
    private Button b42;
    @FXML
    private Label L42;
    @FXML
    private Button b43;
    @FXML
    private Label L43;
    @FXML
    private Button b44;
    @FXML
    private Label L44;
    @FXML
    private Button b45;
    @FXML
    private Label L45;
    @FXML
    private Button b46;
    @FXML
    private Label L46;
    @FXML
    private Button b47;
    @FXML
    private Label L47;
    @FXML
    private Button b48;
    @FXML
    private Label L48;
    @FXML
    private Button b49;
    @FXML
    private Label L49;
    @FXML
    private Button b50;
    @FXML
    private Label L50;
    @FXML
    private Button b51;
    @FXML
    private Label L51;
    @FXML
    private Button b52;
    @FXML
    private Label L52;
    @FXML
    private Button b53;
    @FXML
    private Label L53;
    @FXML
    private Button b54;
    @FXML
    private Label L54;
    @FXML
    private Button b55;
    @FXML
    private Label L55;
    @FXML
    private Button b56;
    @FXML
    private Label L56;
    @FXML
    private Button b57;
    @FXML
    private Label L57;
    @FXML
    private Button b58;
    @FXML
    private Label L58;
    @FXML
    private Button b59;
    @FXML
    private Label L59;
    @FXML
    private Button b60;
    @FXML
    private Label L60;
    @FXML
    private Button b61;
    @FXML
    private Label L61;
    @FXML
    private Button b62;
    @FXML
    private Label L62;
    @FXML
    private Button b63;
    @FXML
    private Label L63;
    @FXML
    private Button b64;
    @FXML
    private Label L64;
    @FXML
    private Button b65;
    @FXML
    private Label L65;
    @FXML
    private Button b66;
    @FXML
    private Label L66;
    @FXML
    private Button b67;
    @FXML
    private Label L67;
    @FXML
    private Button b68;
    @FXML
    private Label L68;
    @FXML
    private Button b69;
    @FXML
    private Label L69;
    @FXML
    private Button b70;
    @FXML
    private Label L70;
    @FXML
    private Button b71;
    @FXML
    private Label L71;
    @FXML
    private Button b72;
    @FXML
    private Label L72;
    @FXML
    private Button b73;
    @FXML
    private Label L73;
    @FXML
    private Button b74;
    @FXML
    private Label L74;
    @FXML
    private Button b75;
    @FXML
    private Label L75;
    @FXML
    private Button b76;
    @FXML
    private Label L76;
    @FXML
    private Button b77;
    @FXML
    private Label L77;
    @FXML
    private Button b78;
    @FXML
    private Label L78;
    @FXML
    private Button b79;
    @FXML
    private Label L79;
    @FXML
    private Button b80;
    @FXML
    private Label L80;
    @FXML
    private Button b81;
    @FXML
    private Label L81;
    @FXML
    private Button b82;
    @FXML
    private Label L82;
    @FXML
    private Button b83;
    @FXML
    private Label L83;
    @FXML
    private Button b84;
    @FXML
    private Label L84;
    @FXML
    private Button b85;
    @FXML
    private Label L85;
    @FXML
    private Button b86;
    @FXML
    private Label L86;
    @FXML
    private Button b87;
    @FXML
    private Label L87;
    /**
     * Confirms the current choice in lbl_tecla; its handler method has the same name as the field.
     */
    @FXML
    private Button CMD_OK;
    /**
     * Besides cancelling, this button is the node cerrar uses to find the window, so it must stay
     * in the same scene as the rest of the controls.
     */
    @FXML
    private Button CMD_CANCEL;
    /**
     * Holds the text of the last key button clicked; its text is what CMD_OK hands to the
     * receiver.
     */
    @FXML
    private Label lbl_tecla;
    
    /**
     * Receiver of the final choice, null until recibe_utiliti is called; both OK and Cancel
     * dereference it.
     */
    private Utilitis utilitis;
    /**
     * Self-reference set in initialize and passed to the child window, so that window holds this
     * controller rather than a copy.
     */
    selecciona_keycode SeleccionaKeycode;
    /**
     * b88 to b97 and their labels are declared after the other controls but follow the same number
     * pairing and are handled in the same passes of actualiza_estado.
     */
    @FXML
    private Button b88;
    @FXML
    private Label L88;
    @FXML
    private Button b89;
    @FXML
    private Label L89;
    @FXML
    private Button b90;
    @FXML
    private Label L90;
    @FXML
    private Button b91;
    @FXML
    private Label L91;
    @FXML
    private Button b92;
    @FXML
    private Label L92;
    @FXML
    private Button b93;
    @FXML
    private Label L93;
    @FXML
    private Button b94;
    @FXML
    private Label L94;
    @FXML
    private Button b95;
    @FXML
    private Label L95;
    @FXML
    private Button b96;
    @FXML
    private Label L96;
    @FXML
    private Button b97;
    @FXML
    private Label L97;
    

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        SeleccionaKeycode=this;
        
        
        // The icon is read from the classpath root under /imagenes, so the image must be packaged
        // with the classes for the button graphic to load.
        CMD_OK.setGraphic(new ImageView (new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        
        CMD_CANCEL.setGraphic(new ImageView (new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
     // Filling the labels and disabling already-used buttons here means the window shows database
     // state as soon as it opens, before any user action.
     actualiza_estado();
    }    

    /**
     * Action handler for the key buttons; the source is cast to Button, so it must only be wired
     * to buttons. A disabled button fires no action, so only buttons whose lookup came back blank
     * can reach this.
     */
    @FXML
    private void Actualiza_label(ActionEvent event) {
        
        // Overwrites rather than appends, so only the last button clicked is kept.
        lbl_tecla.setText(((Button)event.getSource()).getText());
    }

    /**
     * Mouse handler for the labels; it works for any pair, including ones whose button is
     * disabled, and opens a second window showing that pair's current value.
     */
    @FXML
    private void Mensaje_label(MouseEvent event) {
        
        
        // The source is cast to Label, so this handler must only be attached to labels.
        Label lb=((Label)event.getSource());
        // A fresh Stage is built on every click, so each click gets its own child window.
        Stage stage2=new Stage();
             // The loader instance is kept rather than using the static load, because
             // getController below must be read from the same loader that built the layout.
             FXMLLoader loader=new FXMLLoader();
        AnchorPane root=null;
        try {
           
            // The layout is read as a stream from the FXML folder on the classpath; an IOException
            // is only logged, with root left as it was.
            root=loader.load(getClass().getResource("/FXML/seleecciona_keycode_mostrar_asignacion.fxml").openStream());
        } catch (IOException ex) {
            Logger.getLogger(selecciona_keycode.class.getName()).log(Level.SEVERE, null, ex);
        }
        
       
       // The controller type is fixed by the loaded FXML; the cast fails if that layout names
       // another controller class.
       seleecciona_keycode_mostrar_asignacion bc=(seleecciona_keycode_mostrar_asignacion)loader.getController();
        // The label id minus its first character is the pair number: a label with fx:id L42 sends
        // "42", together with this controller and the text currently shown in L42.
        bc.recibir_parametros(lb.getId().substring(1),SeleccionaKeycode,lb.getText());
       
         
        Scene scene= new Scene(root);

        
        // The scene must be set before the modality call and showAndWait, since the window has
        // nothing to show without it.
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // APPLICATION_MODAL blocks input to every other window of the application, this picker
        // included, until the child closes.
        stage2.initModality(Modality.APPLICATION_MODAL);
        // Blocks this handler until the child window is closed, so any code added after it runs
        // only once the user has dismissed that window.
        stage2.showAndWait();
               
        
    }

    /**
     * Sends whatever lbl_tecla holds at the moment, then closes; if no button was clicked, that is
     * the label's initial text from the layout.
     */
    @FXML
    private void CMD_OK(ActionEvent event) {
        
        // Requires recibe_utiliti to have been called earlier, since utilitis starts null.
        utilitis.recibe_keycode(lbl_tecla.getText());
        cerrar();
        
    }

    /**
     * An empty string is how this window reports that no key was chosen; the receiver gets it
     * through the same method OK uses.
     */
    @FXML
    private void CMD_CANCEL(ActionEvent event) {
        utilitis.recibe_keycode("");
        
       
        cerrar();
    }
    
    /**
     * Sets the receiver for the result. A null argument is replaced by a new Utilitis built from a
     * fixed title string, so after any call utilitis is non-null.
     */
    public void recibe_utiliti(Utilitis utilitis)
    {
        if(utilitis!=null)
        {
            this.utilitis=utilitis;
            
           
        }
        else
        {
            
            this.utilitis=new Utilitis("Selecciona  keycode");
        }
    }
    
     /**
      * Closes the window holding these controls, found through CMD_CANCEL's scene; since OK and
      * Cancel share that scene, both buttons close the same window.
      */
     private void cerrar()
     {
        Stage stage =(Stage)CMD_CANCEL.getScene().getWindow();
         
         
         // Closing the stage ends a showAndWait made on it, which hands control back to whatever
         // code opened this window that way.
         stage.close();
     }
    
     /**
      * Removes the underline from the label that raised the event; it is the counterpart of
      * label_linea, and together they toggle a visual cue.
      */
     @FXML
    private void label_unlinia(MouseEvent event) {
        
        Label lb=(Label)event.getSource();
        lb.setUnderline(false);
        
    }

    /**
     * Underlines the label that raised the event; the source must be a Label or the cast throws.
     */
    @FXML
    private void label_linea(MouseEvent event) {
        Label lb=(Label)event.getSource();
        lb.setUnderline(true);
    }
   
    /**
     * Public so it can be called again after this window is open, for example by a window that was
     * handed this controller, to repaint every pair from the database. It runs in two passes:
     * first every button is enabled, then each label is filled and its button disabled when the
     * lookup is not blank.
     */
    public void actualiza_estado()
    {
     
        // Re-enabling all buttons first is what lets a repeated call free a button whose lookup
        // has become blank; the second pass only ever disables, so without this a button once
        // disabled would stay disabled.
        b1.setDisable(false);
    b2.setDisable(false);
    b3.setDisable(false);
    b4.setDisable(false);
    b5.setDisable(false);
    b6.setDisable(false);
    b7.setDisable(false);
    b8.setDisable(false);
    b9.setDisable(false);
    b10.setDisable(false);
    b11.setDisable(false);
    b12.setDisable(false);
    b13.setDisable(false);
    b14.setDisable(false);
    b15.setDisable(false);
    b16.setDisable(false);
    b17.setDisable(false);
    b18.setDisable(false);
    b19.setDisable(false);
    b20.setDisable(false);
    b21.setDisable(false);
    b22.setDisable(false);
    b23.setDisable(false);
    b24.setDisable(false);
    b25.setDisable(false);
    b26.setDisable(false);
    b27.setDisable(false);
    b28.setDisable(false);
    b29.setDisable(false);
    b30.setDisable(false);
    b31.setDisable(false);
    b32.setDisable(false);
    b33.setDisable(false);
    b34.setDisable(false);
    b35.setDisable(false);
    b36.setDisable(false);
    b37.setDisable(false);
    b38.setDisable(false);
    b39.setDisable(false);
    b40.setDisable(false);
    b41.setDisable(false);
    b42.setDisable(false);
    b43.setDisable(false);
    b44.setDisable(false);
    b45.setDisable(false);
    b46.setDisable(false);
    b47.setDisable(false);
    b48.setDisable(false);
    b49.setDisable(false);
    b50.setDisable(false);
    b51.setDisable(false);
    b52.setDisable(false);
    b53.setDisable(false);
    b54.setDisable(false);
    b55.setDisable(false);
    b56.setDisable(false);
    b57.setDisable(false);
    b58.setDisable(false);
    b59.setDisable(false);
    b60.setDisable(false);
    b61.setDisable(false);
    b62.setDisable(false);
    b63.setDisable(false);
    b64.setDisable(false);
    b65.setDisable(false);
    b66.setDisable(false);
    b67.setDisable(false);
    b68.setDisable(false);
    b69.setDisable(false);
    b70.setDisable(false);
    b71.setDisable(false);
    b72.setDisable(false);
    b73.setDisable(false);
    b74.setDisable(false);
    b75.setDisable(false);
    b76.setDisable(false);
    b77.setDisable(false);
    b78.setDisable(false);
    b79.setDisable(false);
    b80.setDisable(false);
    b81.setDisable(false);
    b82.setDisable(false);
    b83.setDisable(false);
    b84.setDisable(false);
    b85.setDisable(false);
    b86.setDisable(false);
    b87.setDisable(false);
    b88.setDisable(false);
        b89.setDisable(false);
        b90.setDisable(false);
        b91.setDisable(false);
        b92.setDisable(false);
        b93.setDisable(false);
        b94.setDisable(false);
        b95.setDisable(false);
        b96.setDisable(false);
        b97.setDisable(false);
        
        
   
// The button text is trimmed before the lookup, so a button showing " Q " is looked up as "Q". The
// result goes straight into the paired label, which the next line tests.
L1.setText(SQL.getKeyCode(b1.getText().trim()));
  // Only a non-blank label disables the button: a result of "" or "   " leaves b1 enabled and
  // clickable, while any visible text makes it unavailable for selection.
  if(!L1.getText().trim().isEmpty())
            b1.setDisable(true);
  
    L2.setText(SQL.getKeyCode(b2.getText().trim()));
   if(!L2.getText().trim().isEmpty())
            b2.setDisable(true);
      
    L3.setText(SQL.getKeyCode(b3.getText().trim()));
   if(!L3.getText().trim().isEmpty())
            b3.setDisable(true);
     
    L4.setText(SQL.getKeyCode(b4.getText().trim()));
  if(!L4.getText().trim().isEmpty())
            b4.setDisable(true);
       
    L5.setText(SQL.getKeyCode(b5.getText().trim()));
  if(!L5.getText().trim().isEmpty())
            b5.setDisable(true);
        
    L6.setText(SQL.getKeyCode(b6.getText().trim()));
  if(!L6.getText().trim().isEmpty())
            b6.setDisable(true);
    // From here on each pair repeats the same two steps, lookup into the label and then a
    // conditional disable, with only the number changing.
    L7.setText(SQL.getKeyCode(b7.getText().trim()));
    if(!L7.getText().trim().isEmpty())
            b7.setDisable(true);
    L8.setText(SQL.getKeyCode(b8.getText().trim()));
    if(!L8.getText().trim().isEmpty())
            b8.setDisable(true);
    L9.setText(SQL.getKeyCode(b9.getText().trim()));
    if(!L9.getText().trim().isEmpty())
            b9.setDisable(true);
    L10.setText(SQL.getKeyCode(b10.getText().trim()));
    if(!L10.getText().trim().isEmpty())
            b10.setDisable(true);
    L11.setText(SQL.getKeyCode(b11.getText().trim()));
    if(!L11.getText().trim().isEmpty())
            b11.setDisable(true);
    L12.setText(SQL.getKeyCode(b12.getText().trim()));
    if(!L12.getText().trim().isEmpty())
            b12.setDisable(true);
    L13.setText(SQL.getKeyCode(b13.getText().trim()));
    if(!L13.getText().trim().isEmpty())
            b13.setDisable(true);
    L14.setText(SQL.getKeyCode(b14.getText().trim()));
    if(!L14.getText().trim().isEmpty())
            b14.setDisable(true);
    L15.setText(SQL.getKeyCode(b15.getText().trim()));
    if(!L15.getText().trim().isEmpty())
            b15.setDisable(true);
    L16.setText(SQL.getKeyCode(b16.getText().trim()));
  if(!L16.getText().trim().isEmpty())
            b16.setDisable(true);
    L17.setText(SQL.getKeyCode(b17.getText().trim()));
    if(!L17.getText().trim().isEmpty())
            b17.setDisable(true);
    L18.setText(SQL.getKeyCode(b18.getText().trim()));
  if(!L18.getText().trim().isEmpty())
            b18.setDisable(true);
    L19.setText(SQL.getKeyCode(b19.getText().trim()));
  if(!L19.getText().trim().isEmpty())
            b19.setDisable(true);
    L20.setText(SQL.getKeyCode(b20.getText().trim()));
  if(!L20.getText().trim().isEmpty())
            b20.setDisable(true);
    L21.setText(SQL.getKeyCode(b21.getText().trim()));
    if(!L21.getText().trim().isEmpty())
            b21.setDisable(true);
    L22.setText(SQL.getKeyCode(b22.getText().trim()));
    if(!L22.getText().trim().isEmpty())
            b22.setDisable(true);
    L23.setText(SQL.getKeyCode(b23.getText().trim()));
   if(!L23.getText().trim().isEmpty())
            b23.setDisable(true);
    L24.setText(SQL.getKeyCode(b24.getText().trim()));
  if(!L24.getText().trim().isEmpty())
            b24.setDisable(true);
    // Pair 25 is looked up and tested at this point; the result decides whether b25 stays enabled
    // exactly as for the other pairs.
    L25.setText(SQL.getKeyCode(b25.getText().trim()));
  if(!L25.getText().trim().isEmpty())
            b25.setDisable(true);
    L25.setText(SQL.getKeyCode(b25.getText().trim()));
  if(!L25.getText().trim().isEmpty())
            b25.setDisable(true);
    L26.setText(SQL.getKeyCode(b26.getText().trim()));
  if(!L26.getText().trim().isEmpty())
            b26.setDisable(true);
    L27.setText(SQL.getKeyCode(b27.getText().trim()));
  if(!L27.getText().trim().isEmpty())
            b27.setDisable(true);
    L28.setText(SQL.getKeyCode(b28.getText().trim()));
   if(!L28.getText().trim().isEmpty())
            b28.setDisable(true);
    L29.setText(SQL.getKeyCode(b29.getText().trim()));
  // Putting the disable on the same line as the test does not change the logic; the if still
  // guards only that one call.
  if(!L29.getText().trim().isEmpty())b29.setDisable(true);
    
    L30.setText(SQL.getKeyCode(b30.getText().trim()));
  if(!L30.getText().trim().isEmpty())
            b30.setDisable(true);
    L31.setText(SQL.getKeyCode(b31.getText().trim()));
    if(!L31.getText().trim().isEmpty())
            b31.setDisable(true);
    L32.setText(SQL.getKeyCode(b32.getText().trim()));
    if(!L32.getText().trim().isEmpty())
            b32.setDisable(true);
    L33.setText(SQL.getKeyCode(b33.getText().trim()));
   if(!L33.getText().trim().isEmpty())
            b33.setDisable(true);
    L34.setText(SQL.getKeyCode(b34.getText().trim()));
  if(!L34.getText().trim().isEmpty())
            b34.setDisable(true);
    L35.setText(SQL.getKeyCode(b35.getText().trim()));
    if(!L35.getText().trim().isEmpty())
            b35.setDisable(true);
    L36.setText(SQL.getKeyCode(b36.getText().trim()));
    if(!L36.getText().trim().isEmpty())
            b36.setDisable(true);
    L37.setText(SQL.getKeyCode(b37.getText().trim()));
   if(!L37.getText().trim().isEmpty())
            b37.setDisable(true);
    L38.setText(SQL.getKeyCode(b38.getText().trim()));
   if(!L38.getText().trim().isEmpty())
            b38.setDisable(true);
    L39.setText(SQL.getKeyCode(b39.getText().trim()));
  if(!L39.getText().trim().isEmpty())
            b39.setDisable(true);
    L40.setText(SQL.getKeyCode(b40.getText().trim()));
  if(!L40.getText().trim().isEmpty())
            b40.setDisable(true);
    L41.setText(SQL.getKeyCode(b41.getText().trim()));
    if(!L41.getText().trim().isEmpty())
            b41.setDisable(true);
    L42.setText(SQL.getKeyCode(b42.getText().trim()));
   if(!L42.getText().trim().isEmpty())
            b42.setDisable(true);
    L43.setText(SQL.getKeyCode(b43.getText().trim()));
    if(!L43.getText().trim().isEmpty())
            b43.setDisable(true);
    L44.setText(SQL.getKeyCode(b44.getText().trim()));
    if(!L44.getText().trim().isEmpty())
            b44.setDisable(true);
    L45.setText(SQL.getKeyCode(b45.getText().trim()));
  if(!L45.getText().trim().isEmpty())
            b45.setDisable(true);
    L46.setText(SQL.getKeyCode(b46.getText().trim()));
    if(!L46.getText().trim().isEmpty())
            b46.setDisable(true);
    L47.setText(SQL.getKeyCode(b47.getText().trim()));
   // The remaining pairs use this one-line form; each call still queries the database once per
   // pair.
   if(!L47.getText().trim().isEmpty())b47.setDisable(true);
    L48.setText(SQL.getKeyCode(b48.getText().trim()));
  if(!L48.getText().trim().isEmpty())b48.setDisable(true);
    L49.setText(SQL.getKeyCode(b49.getText().trim()));
  if(!L49.getText().trim().isEmpty())b49.setDisable(true);
    L50.setText(SQL.getKeyCode(b50.getText().trim()));
  if(!L50.getText().trim().isEmpty())b50.setDisable(true);
  L51.setText(SQL.getKeyCode(b51.getText().trim()));
  if(!L51.getText().trim().isEmpty())b51.setDisable(true);
  L52.setText(SQL.getKeyCode(b52.getText().trim()));
  if(!L52.getText().trim().isEmpty())b52.setDisable(true);
  L53.setText(SQL.getKeyCode(b53.getText().trim()));
  if(!L53.getText().trim().isEmpty())b53.setDisable(true);
  L54.setText(SQL.getKeyCode(b54.getText().trim()));
  if(!L54.getText().trim().isEmpty())b54.setDisable(true);
  L55.setText(SQL.getKeyCode(b55.getText().trim()));
  if(!L55.getText().trim().isEmpty())b55.setDisable(true);
  L56.setText(SQL.getKeyCode(b56.getText().trim()));
  if(!L56.getText().trim().isEmpty())b56.setDisable(true);
  L57.setText(SQL.getKeyCode(b57.getText().trim()));
  if(!L57.getText().trim().isEmpty())b57.setDisable(true);
  L58.setText(SQL.getKeyCode(b58.getText().trim()));
  if(!L58.getText().trim().isEmpty())b58.setDisable(true);
  L59.setText(SQL.getKeyCode(b59.getText().trim()));
  if(!L59.getText().trim().isEmpty())b59.setDisable(true);
  L60.setText(SQL.getKeyCode(b60.getText().trim()));
  if(!L60.getText().trim().isEmpty())b60.setDisable(true);
  L61.setText(SQL.getKeyCode(b61.getText().trim()));
  if(!L61.getText().trim().isEmpty())b61.setDisable(true);
  L62.setText(SQL.getKeyCode(b62.getText().trim()));
  if(!L62.getText().trim().isEmpty())b62.setDisable(true);
  L63.setText(SQL.getKeyCode(b63.getText().trim()));
  if(!L63.getText().trim().isEmpty())b63.setDisable(true);
  L64.setText(SQL.getKeyCode(b64.getText().trim()));
  if(!L64.getText().trim().isEmpty())b64.setDisable(true);
  L65.setText(SQL.getKeyCode(b65.getText().trim()));
  if(!L65.getText().trim().isEmpty())b65.setDisable(true);
  L66.setText(SQL.getKeyCode(b66.getText().trim()));
  if(!L66.getText().trim().isEmpty())b66.setDisable(true);
  L67.setText(SQL.getKeyCode(b67.getText().trim()));
  if(!L67.getText().trim().isEmpty())b67.setDisable(true);
  L68.setText(SQL.getKeyCode(b68.getText().trim()));
  if(!L68.getText().trim().isEmpty())b68.setDisable(true);
  L69.setText(SQL.getKeyCode(b69.getText().trim()));
  if(!L69.getText().trim().isEmpty())b69.setDisable(true);
  L70.setText(SQL.getKeyCode(b70.getText().trim()));
  if(!L70.getText().trim().isEmpty())b70.setDisable(true);
  L71.setText(SQL.getKeyCode(b71.getText().trim()));
  if(!L71.getText().trim().isEmpty())b71.setDisable(true);
  L72.setText(SQL.getKeyCode(b72.getText().trim()));
  if(!L72.getText().trim().isEmpty())b72.setDisable(true);
  L73.setText(SQL.getKeyCode(b73.getText().trim()));
  if(!L73.getText().trim().isEmpty())b73.setDisable(true);
  L74.setText(SQL.getKeyCode(b74.getText().trim()));
  if(!L74.getText().trim().isEmpty())b74.setDisable(true);
  L75.setText(SQL.getKeyCode(b75.getText().trim()));
  if(!L75.getText().trim().isEmpty())b75.setDisable(true);
  L76.setText(SQL.getKeyCode(b76.getText().trim()));
  if(!L76.getText().trim().isEmpty())b76.setDisable(true);
  L77.setText(SQL.getKeyCode(b77.getText().trim()));
  if(!L77.getText().trim().isEmpty())b77.setDisable(true);
  L78.setText(SQL.getKeyCode(b78.getText().trim()));
  if(!L78.getText().trim().isEmpty())b78.setDisable(true);
  L79.setText(SQL.getKeyCode(b79.getText().trim()));
  if(!L79.getText().trim().isEmpty())b79.setDisable(true);
  L80.setText(SQL.getKeyCode(b80.getText().trim()));
  if(!L80.getText().trim().isEmpty())b80.setDisable(true);
  L81.setText(SQL.getKeyCode(b81.getText().trim()));
  if(!L81.getText().trim().isEmpty())b81.setDisable(true);
  L82.setText(SQL.getKeyCode(b82.getText().trim()));
  if(!L82.getText().trim().isEmpty())b82.setDisable(true);
  L83.setText(SQL.getKeyCode(b83.getText().trim()));
  if(!L83.getText().trim().isEmpty())b83.setDisable(true);
  L84.setText(SQL.getKeyCode(b84.getText().trim()));
  if(!L84.getText().trim().isEmpty())b84.setDisable(true);
  L85.setText(SQL.getKeyCode(b85.getText().trim()));
  if(!L85.getText().trim().isEmpty())b85.setDisable(true);
  L86.setText(SQL.getKeyCode(b86.getText().trim()));
  if(!L86.getText().trim().isEmpty())b86.setDisable(true);
  L87.setText(SQL.getKeyCode(b87.getText().trim()));
  if(!L87.getText().trim().isEmpty())b87.setDisable(true);
  // Pairs 88 to 97, declared apart from the others, are filled and tested here in the same way, so
  // no button is left outside the second pass.
  L88.setText(SQL.getKeyCode(b88.getText().trim()));
  if(!L88.getText().trim().isEmpty())b88.setDisable(true);
  L89.setText(SQL.getKeyCode(b89.getText().trim()));
  if(!L89.getText().trim().isEmpty())b89.setDisable(true);
  L90.setText(SQL.getKeyCode(b90.getText().trim()));
  if(!L90.getText().trim().isEmpty())b90.setDisable(true);
  L91.setText(SQL.getKeyCode(b91.getText().trim()));
  if(!L91.getText().trim().isEmpty())b91.setDisable(true);
  L92.setText(SQL.getKeyCode(b92.getText().trim()));
  if(!L92.getText().trim().isEmpty())b92.setDisable(true);
  L93.setText(SQL.getKeyCode(b93.getText().trim()));
  if(!L93.getText().trim().isEmpty())b93.setDisable(true);
  L94.setText(SQL.getKeyCode(b94.getText().trim()));
  if(!L94.getText().trim().isEmpty())b94.setDisable(true);
  L95.setText(SQL.getKeyCode(b95.getText().trim()));
  if(!L95.getText().trim().isEmpty())b95.setDisable(true);
  L96.setText(SQL.getKeyCode(b96.getText().trim()));
  if(!L96.getText().trim().isEmpty())b96.setDisable(true);
  // Last pair; after this every label shows its lookup result and the set of enabled buttons is
  // exactly the pairs whose result is blank.
  L97.setText(SQL.getKeyCode(b97.getText().trim()));
  if(!L97.getText().trim().isEmpty())b97.setDisable(true);
  
    
    }
}
