/*
 * Runs a lock screen that shows a configured message and moves it to a random spot on the screen
 * every three seconds until the user clicks or touches the form. After the FXML is loaded,
 * recibe_pos must be called with the pos object. It stores that object, sets the label text, and
 * starts a Time thread that builds and plays an endless Timeline. Every click and touch handler
 * ends in cerrar. cerrar sets pos.tiempo_bloqueo to -1, stops any running animation and closes the
 * window. getRandomX and getRandomY read the screen size from the stored pos, so they need
 * recibe_pos to have run first.
 */
package Controlador;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.ParallelTransition;
import javafx.animation.PauseTransition;
import javafx.animation.ScaleTransition;
import javafx.animation.SequentialTransition;
import javafx.animation.Timeline;
import javafx.animation.TranslateTransition;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.effect.Glow;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.stage.Stage;
import javafx.util.Duration;

public class pos_draroria_animation  implements Initializable {

    /**
     * Set by recibe_pos. getRandomX, getRandomY and cerrar all read it, so calling them before
     * recibe_pos fails on a null reference.
     */
    private pos  pos ;
        /**
         * Filled by the Time thread with the current clock time, for example "03:45 PM".
         */
        String hora = "";
    
    @FXML
    private Label lbl_titulo;
       
    @FXML
    private Label lbl_byklervySystemsLLC;
    @FXML
    private Label lbl_titulo1;
   private Glow efecto = new Glow();
   private double level = 0.0f;
   private boolean subiendo = true;
   private Time t;  
   /**
    * Stays null until the Time thread runs, which is why cerrar checks it before stopping it.
    */
   private Timeline timeline = null;  
   private TranslateTransition tr1;
   private TranslateTransition tr2; 
   private TranslateTransition tr3;  
   private TranslateTransition tr4;       
   private TranslateTransition tr5;        
   private TranslateTransition tr6;        
   private TranslateTransition tr7;        
   private TranslateTransition tr8;        
   private TranslateTransition tr9;   
   private int duracion = 55;
   private ParallelTransition pt;
   private SequentialTransition st;
   private PauseTransition pause = new PauseTransition(Duration.millis(1000));
   private ScaleTransition tr4_scale = new ScaleTransition(Duration.millis(1000));
   private ScaleTransition tr7_scale = new ScaleTransition(Duration.millis(1000));  
   
    @Override
    public void initialize(URL url, ResourceBundle rb) {
  
        // Attaches the Glow object held in efecto to the title label.
        lbl_titulo.setEffect(efecto);
    System.out.println("levantando formulario de bloqueo logo....");
  }    

  void recibe_pos(pos posEntrada) {
        
      // x and y are the room left on screen once the label's preferred size is taken away.
      double x = posEntrada.resX - lbl_titulo.getPrefWidth();
      double y = posEntrada.resY - lbl_titulo.getPrefHeight();

      
      double por20 = x * 20 / 100;
      double por30 = x * 30 / 100;
      double por50 = x * 50 / 100;
      double por74 = x * 74 / 100;
      double por95 = x * 95 / 100;
                      
      pos = posEntrada;
      
    // Trims the configured lock message before showing it.
    lbl_titulo.setText(posEntrada.posO.getCursores().getVariables().var.getMensajeBloqueo().trim()); 
      
      
      // Timeline creation happens in this thread, so recibe_pos returns without waiting for it.
      t = new pos_draroria_animation.Time();   
      t.start();
     
    }

    @FXML
    private void cerrar_form(javafx.scene.input.MouseEvent event) {
           cerrar();
    }

    @FXML
    private void cerrar_form_touch(TouchEvent event) {
        cerrar();
    }

    @FXML
    private void cerrar_form_form(MouseEvent event) {
        cerrar();
    }

    @FXML
    private void cerrar_form_touch_form(TouchEvent event) {
        cerrar();
    }

    public void cerrar(){
        // -1 is written back to the shared pos object when the lock screen is dismissed.
        pos.tiempo_bloqueo = -1;

        if(timeline != null){
            if(timeline.getStatus()== Animation.Status.RUNNING)
                timeline.stop();
            
        }
        // st is checked for null and for RUNNING in the same way as timeline, so a stop is only
        // requested on a sequence that exists and is playing.
        if(st != null){
            if(st.getStatus() == Animation.Status.RUNNING)
                st.stop();  
            
    }
            
        // Any node in the form would lead to the same window; this label is used to get the Stage
        // to close.
        Stage stage = (Stage) lbl_byklervySystemsLLC.getScene().getWindow();
        stage.close();           
        
    }
      
  private class Time extends Thread
    {
        public void run()
        {
            // "hh" gives a 12-hour clock and "a" adds the AM/PM marker.
            DateFormat timeFormat = new SimpleDateFormat("hh:mm a");            
            hora = timeFormat.format(System.currentTimeMillis());
            
            // moves the title to a random position every 3 seconds
            timeline = new Timeline(
                    new KeyFrame(
                            Duration.millis(3000),
                            
                        ae -> {
                            lbl_titulo.setTranslateX(getRandomX());     
                            lbl_titulo.setTranslateY(getRandomY());               
                        },
                        new KeyValue[] {
                         }
                         
            ));

            // The KeyFrame has no KeyValues. It only fires its handler at 3000 ms, so with
            // INDEFINITE cycles the label jumps every three seconds without any tweening.
            timeline.setCycleCount(Timeline.INDEFINITE);
            timeline.play();

        }
  
        
            
    }


  
  
    public int getRandomX(){
        
        double x = pos.resX - lbl_titulo.getPrefWidth();
        
        // The range runs from one label width to the screen width minus one label width, so the
        // label is kept off the left and right edges. For example, resX 1920 with prefWidth 400
        // gives min 400, max 1520, rango 1120, and a result in [400, 1520).
        int min = (int) lbl_titulo.getPrefWidth();
        int max = (int) x; 
        int rango = max - min;
 
        // If the screen is narrower than twice the label width, rango is zero or negative and the
        // value falls between max and min instead.
        return (int) (Math.random() * rango + min);
    }
 


    public int getRandomY(){
        
        double y = pos.resY - lbl_titulo.getPrefHeight();
        
        int min = (int) lbl_titulo.getPrefHeight();
        int max = (int) y; 
        int rango = max - min;
 
        // Works the same way as getRandomX, using heights. For example, resY 1080 with prefHeight
        // 100 gives a result in [100, 980).
        return (int) (Math.random() * rango + min);
    }
    
}
