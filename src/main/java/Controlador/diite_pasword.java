/*
 * Controls a modal keypad dialog that builds a password in a masked field, from on-screen buttons
 * or the keyboard, and hands the result to a Utilitis object before closing its own window. The
 * opener must pass that Utilitis in through recibecontrolador after loading, because accept,
 * cancel, Enter and Escape all call recibe_password on it. Accept and Enter send the typed text,
 * while cancel and Escape send an empty string. The receiver therefore gets an empty string both
 * on cancel and when accept is pressed with nothing typed. recibe_titulo can replace the caption
 * afterwards.
 */
package Controlador;

import clases.Utilitis;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.Stage;

/**
 * Every input path only appends to the end of txt_cuenta or clears it; there is no cursor-aware
 * insertion, so the entry is always built left to right.
 */
public class diite_pasword implements Initializable {

    @FXML
    private Button btn7;
    @FXML
    private Button btn8;
    @FXML
    private Button btn9;
    @FXML
    private Button btn4;
    @FXML
    private Button btn5;
    @FXML
    private Button btn6;
    @FXML
    private Button btn1;
    @FXML
    private Button btn2;
    @FXML
    private Button btn3;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btncero;
    @FXML
    private Button btn_clear;
    /**
     * Holds the password being built; each handler reads its current text and writes it back with
     * one more character, or empties it.
     */
    @FXML
    private PasswordField txt_cuenta;
/**
 * Assigned only in recibecontrolador and null until then, while the accept, cancel, Enter and
 * Escape paths all dereference it.
 */
Utilitis utiliti;
    
    /**
     * Caption above the field: it keeps its FXML text until recibecontrolador translates it or
     * recibe_titulo overwrites it, and whichever of the two runs last wins.
     */
    @FXML
    private Label lbl_password;
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
         // Runs after FXML injection, so every button field is already set; both icons are read
         // from the /imagenes folder at the classpath root.
         btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/ok_black_18dp.png"))));
         btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/salir_black_18dp.png"))));
         // The stylesheet is attached to each button rather than to the scene, so a button added
         // to the FXML gets the keypad styling only if it is also listed here.
         btn1.getStylesheets().add("styles/pos.css");
         btn2.getStylesheets().add("styles/pos.css");
         btn3.getStylesheets().add("styles/pos.css");
         btn4.getStylesheets().add("styles/pos.css");
         btn5.getStylesheets().add("styles/pos.css");
         btn6.getStylesheets().add("styles/pos.css");
         btn7.getStylesheets().add("styles/pos.css");
         btn8.getStylesheets().add("styles/pos.css");
         btn9.getStylesheets().add("styles/pos.css");
         btncero.getStylesheets().add("styles/pos.css");
         btn_clear.getStylesheets().add("styles/pos.css");
         btn_aceptar.getStylesheets().add("styles/pos.css");
         btn_cancelar.getStylesheets().add("styles/pos.css");
    }    

    @FXML
    private void btn7(ActionEvent event) {
          // Each digit handler appends its digit to the current text, e.g. "12" becomes "127"; the
          // other digit handlers below differ only in the digit.
          txt_cuenta.setText(txt_cuenta.getText()+"7");
    }

    @FXML
    private void btn8(ActionEvent event) {
       txt_cuenta.setText(txt_cuenta.getText()+"8");
    }

    @FXML
    private void btn9(ActionEvent event) {
        txt_cuenta.setText(txt_cuenta.getText()+"9");
    }

    @FXML
    private void btn4(ActionEvent event) {
           txt_cuenta.setText(txt_cuenta.getText()+"4");
    }

    @FXML
    private void btn5(ActionEvent event) {
             txt_cuenta.setText(txt_cuenta.getText()+"5");
    }

    @FXML
    private void btn6(ActionEvent event) {
             txt_cuenta.setText(txt_cuenta.getText()+"6");
    }

    @FXML
    private void btn1(ActionEvent event) {
                  txt_cuenta.setText(txt_cuenta.getText()+"1");
    }

    @FXML
    private void btn2(ActionEvent event) {
                   txt_cuenta.setText(txt_cuenta.getText()+"2");
    }

    @FXML
    private void btn3(ActionEvent event) {
                    txt_cuenta.setText(txt_cuenta.getText()+"3");
    }

    @FXML
    private void btn_aceptar(ActionEvent event)
    {
        // The field's text, possibly empty, is reported before the window closes, so the receiver
        // already holds the value once the dialog is gone.
        utiliti.recibe_password(txt_cuenta.getText());
        // The stage is reached through btn_aceptar's scene; any control of this dialog would lead
        // to the same window.
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        //get current stage and close it
        stage.close();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        // Cancel reports an empty string instead of the typed text, so partial input is discarded.
        utiliti.recibe_password("");
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        //get current stage and close it
        stage.close();
    }

   

    @FXML
    private void btncero(ActionEvent event) {
          txt_cuenta.setText(txt_cuenta.getText()+"0");
    }

    @FXML
    private void btn_clear(ActionEvent event) {
        // Empties the whole field at once; none of the buttons removes a single character.
        txt_cuenta.setText("");
    }
/**
 * The caller must invoke this before the user can press accept or cancel, since it is the only
 * place utiliti is set.
 */
public void recibecontrolador(Utilitis uti,boolean cajas)
{
 utiliti=uti;
 // With no language object, the label keeps its FXML text and a message goes to standard output
 // instead.
 if(utiliti.getIdioma()==null)
 {
     System.out.println("El idioma esta nullo");
 }else
 {
 // Translates the fixed key "Contraseña"; the translated caption is also echoed, trimmed, to
 // standard output.
 lbl_password.setText(utiliti.getIdioma().traducir("Contraseña"));
System.out.println(lbl_password.getText().trim());
 }
}

    /**
     * Each branch compares the released key's code against one distinct KeyCode constant, so at
     * most one branch matches and one release adds at most one character or triggers one action.
     * Main-row and numeric-pad digits map to the same character.
     */
    @FXML
    private void on_key_released(KeyEvent event) {
        
        if (event.getCode() == KeyCode.DIGIT0)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"0");
         }
        if (event.getCode() == KeyCode.NUMPAD0)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"0");
         }  
        if (event.getCode() == KeyCode.DIGIT1)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"1");
         }
        if (event.getCode() == KeyCode.NUMPAD1)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"1");
         }           
        if (event.getCode() == KeyCode.DIGIT2)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"2");
         }
        if (event.getCode() == KeyCode.NUMPAD2)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"2");
         }  
        
        if (event.getCode() == KeyCode.DIGIT3)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"3");
         }
        if (event.getCode() == KeyCode.NUMPAD3)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"3");
         }  
        
        if (event.getCode() == KeyCode.DIGIT4)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"4");
         }
        if (event.getCode() == KeyCode.NUMPAD4)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"4");
         }  
        
        if (event.getCode() == KeyCode.DIGIT5)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"5");
         }
        if (event.getCode() == KeyCode.NUMPAD5)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"5");
         }  
        
        if (event.getCode() == KeyCode.DIGIT6)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"6");
         }
        if (event.getCode() == KeyCode.NUMPAD6)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"6");
         }  
        
        if (event.getCode() == KeyCode.DIGIT7)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"7");
         }
        if (event.getCode() == KeyCode.NUMPAD7)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"7");
         }  
        
        if (event.getCode() == KeyCode.DIGIT8)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"8");
         }
        if (event.getCode() == KeyCode.NUMPAD8)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"8");
         }  
        
        if (event.getCode() == KeyCode.DIGIT9)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"9");
         }
        if (event.getCode() == KeyCode.NUMPAD9)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"9");
         }  
        
          // Letter keys always append the uppercase letter, because the literal is fixed and Shift
          // is not checked; e.g. releasing a then b gives "AB".
          if (event.getCode() == KeyCode.A)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"A");
         }
          if (event.getCode() == KeyCode.B)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"B");
         }
          if (event.getCode() == KeyCode.C)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"C");
         }
          if (event.getCode() == KeyCode.D)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"D");
         }
          if (event.getCode() == KeyCode.E)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"E");
         }
          if (event.getCode() == KeyCode.F)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"F");
         }
          if (event.getCode() == KeyCode.G)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"G");
         }
          if (event.getCode() == KeyCode.H)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"H");
         }
          if (event.getCode() == KeyCode.I)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"I");
         }
          if (event.getCode() == KeyCode.J)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"J");
         }
          if (event.getCode() == KeyCode.K)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"K");
         }
          if (event.getCode() == KeyCode.L)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"L");
         }
          if (event.getCode() == KeyCode.M)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"M");
         }
          if (event.getCode() == KeyCode.N)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"N");
         }
          if (event.getCode() == KeyCode.O)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"O");
         }
          if (event.getCode() == KeyCode.P)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"P");
         }
          if (event.getCode() == KeyCode.Q)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"Q");
         }
          if (event.getCode() == KeyCode.R)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"R");
         }
          if (event.getCode() == KeyCode.S)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"S");
         }
          if (event.getCode() == KeyCode.T)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"T");
         }
           if (event.getCode() == KeyCode.U)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"U");
         }
           if (event.getCode() == KeyCode.V)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"V");
         }
           if (event.getCode() == KeyCode.W)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"W");
         }
           if (event.getCode() == KeyCode.X)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"X");
         }
           if (event.getCode() == KeyCode.Y)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"Y");
         }
           if (event.getCode() == KeyCode.Z)
         {
             txt_cuenta.setText(txt_cuenta.getText()+"Z");
         }
           // Enter repeats the accept button's steps: report the field's text, then close the
           // dialog.
           if (event.getCode() == KeyCode.ENTER)
                   {
                       utiliti.recibe_password(txt_cuenta.getText());

        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        //get current stage and close it
        
        stage.close();
                   }
               // Escape mirrors the cancel button and reports an empty string.
               if (event.getCode() == KeyCode.ESCAPE)
         {
                 utiliti.recibe_password("");
        Stage stage = (Stage) btn_aceptar.getScene().getWindow();
        //get current stage and close it
        
        stage.close();
         }
               // Delete clears the whole field, as btn_clear does; Backspace has no branch in this
               // handler.
               if (event.getCode() == KeyCode.DELETE)
         {
              txt_cuenta.setText("");
         }
    }
    /**
     * Sets the caption as given, without translation; called after recibecontrolador, it replaces
     * the translated caption.
     */
    public void recibe_titulo(String titulo)
    {
        lbl_password.setText(titulo);
    }
}
