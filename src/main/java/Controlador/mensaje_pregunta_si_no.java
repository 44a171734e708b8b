/*
 * Asks a yes/no question in its own window, writes si or no into the Utilitis object given to
 * recibecontrolador, and then closes. If a caller also passes a button through
 * recibe_pos_programador_creando_modificador, pressing yes removes that button from the modifier
 * screen. In report mode, set by recibecontrolador_pos, both buttons are hidden and the caller
 * drives the work and the closing through procesa_reporte and cerrar.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.effect.Light;
import javafx.scene.effect.Lighting;
import javafx.stage.Stage;

public class mensaje_pregunta_si_no implements Initializable  {
    @FXML
    private Label lbl_mensjaje;
    @FXML
    private Button btn_si;
    @FXML
    private Button btn_no;
    Idioma idioma;
    Utilitis utiliti;
    /**
     * Set only in report mode; procesa_reporte calls through it.
     */
    pos pos=null;
    private String idreporte;
    private String nombre_reporte;
    /**
     * Set together with btn; when non-null, yes removes btn from this screen.
     */
    private pos_programador_creando_modificador pos_programador_creando_modificador;
    private Button btn;
    @Override
    public void initialize(URL url, ResourceBundle rb) {
      // A light from azimuth -135 with surface scale 5 gives the message label a raised look.
      Light.Distant light = new Light.Distant();
      light.setAzimuth(-135.0);
      Lighting efecto = new Lighting();
      efecto.setLight(light);
      efecto.setSurfaceScale(5.0);
      lbl_mensjaje.setEffect(efecto);
      btn_si.getStylesheets().add("styles/pos.css");
      btn_no.getStylesheets().add("styles/pos.css");
        
    }

    @FXML
    private void btn_si(ActionEvent event) {
        // Each receiver is optional and checked for null, so the dialog works with either one,
        // both or neither.
        if(utiliti!=null)
            utiliti.setTexto("si");
        if(pos_programador_creando_modificador!=null)
          pos_programador_creando_modificador.remover_boton(btn);
        Stage stage = (Stage) btn_si.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void btn_no(ActionEvent event) {
        if(utiliti!=null)
             utiliti.setTexto("no");
        // btn_si is in the same scene, so this resolves the dialog's own window.
        Stage stage = (Stage) btn_si.getScene().getWindow();
        stage.close();
    }
     public void SetPregunta(String pregunta) {
        lbl_mensjaje.setText(pregunta);
    }
     /**
      * The button captions are translated here, not in initialize.
      */
     public void recibecontrolador(Utilitis utilitis,Idioma idioma){
          this.idioma = idioma;
          btn_no.setText(idioma.traducir("No"));
          btn_si.setText(idioma.traducir("Si"));
          utiliti=utilitis;
     }
     /**
      * The idioma argument is not stored; the report id and name are kept for a later
      * procesa_reporte.
      */
     void recibecontrolador_pos(pos pos,Idioma idioma,String idreporte,String nombre_reporte){
         this.pos=pos;
         this.idreporte=idreporte;
         this.nombre_reporte=nombre_reporte;
         btn_no.setVisible(false);
         btn_si.setVisible(false);
     }
   void cerrar(){
      Stage stage = (Stage) btn_si.getScene().getWindow();
        stage.close();
   }
   /**
    * Runs the report on pos with the stored id and name. SQL, I/O and parse exceptions are logged,
    * not rethrown.
    */
   void procesa_reporte() {
        try {
            pos.procesa_reporte(idreporte, nombre_reporte);
        } catch (SQLException ex) {
            Logger.getLogger(mensaje_pregunta_si_no.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(mensaje_pregunta_si_no.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParseException ex) {
            Logger.getLogger(mensaje_pregunta_si_no.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

   public void recibe_pos_programador_creando_modificador(Button btn, pos_programador_creando_modificador pos_programador_creando_modificador ){
       this.pos_programador_creando_modificador=pos_programador_creando_modificador;
       this.btn=btn;
   }
}
