/*
 * Runs an upload or download of programming data to or from the web service as a JavaFX Service,
 * with the progress bar bound to the task and the window closing when the task succeeds or fails.
 * Settings must come before the start call: the String constructor or recibe_prograespecifica
 * limits the run to one area, and bajarprogramacion switches to download. iniciar_proceso then
 * creates the Servicio and Tarea and starts the service. Servicio returns that prepared Tarea,
 * whose call runs a full upload, a full download plus a restart flag for all terminals, or the
 * Upload steps for the named area.
 */
package Controlador;

import REST.Download;
import REST.Upload;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;

import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import mysql.SQL;

public class webservice_upload_data implements Initializable{

    @FXML
    private ProgressBar progresbar;
    @FXML
    private Label lbl_proceso;
    /**
     * A fresh Servicio and Tarea are built on each iniciar_proceso call; createTask returns ct
     * rather than a new task.
     */
    private Servicio serviceventas;
Tarea ct;
webservice_upload_data controlador;
    /**
     * todas true runs everything; false runs only the area named in programacion, which is
     * compared trimmed and case-insensitively.
     */
    boolean todas=true;
    private String programacion="";
    /**
     * true uploads; bajarprogramacion sets it to false for a download, which only matters when
     * todas is true.
     */
    private boolean subir=true;
    @FXML
    private AnchorPane anchorpane;
    @FXML
    private Label lbl_titulo;


    @Override
    public void initialize(URL url, ResourceBundle rb) {
        controlador=this;
    }
    
    
    /**
     * Limits the run to the single programming area named by progra.
     */
    public webservice_upload_data(String progra){
        todas=false;
        programacion=progra;

    }
    public webservice_upload_data(){

    }
    
    @FXML
    private void key_released(KeyEvent event) {
            // Escape closes the window that raised the key event.
            if (event.getCode() == KeyCode.ESCAPE) {
           
            Node source = (Node)event.getSource();
            Stage stage  = (Stage)source.getScene().getWindow();
            stage.close();
        }
    }
    
    public void cambiartexto(String text) {
        lbl_proceso.setText(text);
        
    }

    public void cerrar(){
            Stage stage = (Stage) lbl_proceso.getScene().getWindow();
            stage.close();
      
    }
    public void iniciar_proceso() {
        serviceventas = new Servicio();
        ct = new Tarea();
        //enlazamos el progresbar con el avance del progreso de la clase task.
        progresbar.progressProperty().unbind();
        progresbar.progressProperty().bind(ct.progressProperty());
        serviceventas.start();
        

    }

    public void recibe_prograespecifica(String progra){
        todas=false;
    programacion=progra;
    }
    /**
     * Must be called before iniciar_proceso, because call reads subir when it runs; it also
     * changes the title and the background colour.
     */
    public void bajarprogramacion() {
        subir=false;
        lbl_titulo.setText("Bajando programacion de WebService");
        anchorpane.setStyle("-fx-background-color: #ffd600;");
    }
    
    
    
    public class Servicio extends Service {

        @Override
        protected Task createTask() {
            //cuando al clase task finaliza, efectua este evento.
            ct.setOnSucceeded(event1 -> {
                ct.cancel();
            Stage stage = (Stage) lbl_proceso.getScene().getWindow();
            stage.close();   
            });
            
            // On failure, the event is printed and the window closes the same way as on success.
            ct.setOnFailed(e -> {
                System.out.println("@@@@ ERROR UPLOADIN DATA TO WEBSERVICE. @@@@@");
                System.out.println("error: "+e.toString());
                ct.cancel();
       Stage stage = (Stage) lbl_proceso.getScene().getWindow();
            stage.close();             
            });
            return ct;
        }

    }
    public class Tarea extends Task {

        @Override
        public Void call() throws IOException, SQLException, InterruptedException, ParseException {
            
        Download download= new Download();
        Upload upload= new Upload();
            
            //verifico si son todas o programacion espeficica             
            if(todas){
                //si es todas, reviso si es subida o bajada de programacion
                if(subir) {
                    upload.subirInformacion();
                }else{
                    //en caso de que sea bajar programacion...entonces bajo....
                    System.out.println("<< Bajando programacion.... >>");                
                    download.bajar_informacion();
                    
                    //y envio un reset a todas las terminales
                    System.out.println("<< REINICIANDO TERMINALES..>>");                    
                // After a full download, every terminal row with id above zero is marked to
                // restart.
                SQL.Ejecucion("update silverpos.terms set reiniciar=true where id>0;");
                }
            }else{
                
                //si no es todo se va a subir una programacion especifica
                System.out.println("subiendo solo programacion de "+programacion);
                
                //plus
                if( programacion.trim().equalsIgnoreCase("plus")){
                upload.plus();
                upload.mealperiods();
                upload.monitores();
                }

                 //categorias y subcategorias
                if( programacion.trim().equalsIgnoreCase("categorias")){
                // "categorias" uploads the PLUs too, before categories and subcategories.
                upload.plus();
                upload.categoriaPlus();
                upload.subCategoriaPlus();
                }

                //usuarios
                if( programacion.trim().equalsIgnoreCase("usuarios")){
                upload.usuarios();
                upload.encaPerfil();
                }
                
                //screen
               if( programacion.trim().equalsIgnoreCase("pantallas")){
                upload.pantallas();
                }                 

               //impuestos
               if( programacion.trim().equalsIgnoreCase("impuestos")){
                upload.impuestos();
                }                 

               //tipo orden
               if( programacion.trim().equalsIgnoreCase("tipoorden")){
                upload.tipo_de_orden();
                }

               //Formas de pago
               if( programacion.trim().equalsIgnoreCase("FormasDePago")){
                upload.formasDePago();
                }

               //descuentos
               if( programacion.trim().equalsIgnoreCase("Descuentos")){
                upload.descuentos();
                }
               
               //terminales
               if( programacion.trim().equalsIgnoreCase("terminales")){
                // "terminales" also uploads order types, which "tipoorden" uploads on its own.
                upload.tipo_de_orden();
                upload.centroCostos();
                upload.impresoresDespacho();
                upload.impresoresType();
                upload.tipodoc();
                }

            
            }
            
            
          

            // The task's result is unused, so it returns null.
            return null;

        }

    
    
    }
    
}
