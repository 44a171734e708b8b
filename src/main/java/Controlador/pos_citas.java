/*
 * JavaFX controller for an appointment list: it loads appointments for the date in the picker from
 * SQL.get_citas, optionally narrowed by a chosen server, an hour text and a history flag, and
 * rebuilds one striped HBox row per appointment inside vboxm. Clicking a row stores its id and
 * client text in public fields, then enables the process button unless the appointment is already
 * charged. The new-appointment, hour-picker and process dialogs open as modal windows and receive
 * this controller. recibe_datos must run after the FXML is loaded, because the list building reads
 * this.pos.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;

import melvania.HistCitas;

import com.jfoenix.controls.JFXDatePicker;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;

public class pos_citas implements Initializable {

    @FXML
    private Button cmd_nuevacita;
    @FXML
    private Label lbl_server;
    @FXML
    private Button cmd_server;
    @FXML
    private Label lbl_fecha;
    @FXML
    private Label lbl_hora;
    @FXML
    private Button cmd_hora;
    @FXML
    private Button cmd_cerrar;
    
    /**
     * Set by recibe_datos or setPos; Cargar_citas uses it to look up stylist names and service
     * names, so it must be set before the first load.
     */
    private pos pos;
    @FXML
    private ScrollPane scrollpanem;
    @FXML
    private VBox vboxm;
    @FXML
    private JFXDatePicker pck_fecha;
    /**
     * Empty means no server filter; Cargar_citas also turns "0" into empty before querying.
     */
    private String idserver="";
    /**
     * Stripe toggle shared by Cargar_citas and re_colorear_registros; each resets it to true
     * first, so the first row is grey (#e0e0e0) and the next is white.
     */
    private boolean color=false;
    /**
     * Id of the clicked row, read by the charge/delete dialog; empty whenever the list has just
     * been rebuilt.
     */
    public String idcitaseleccionada="";    
    /**
     * Trimmed client-label text of the clicked row; the charge/delete dialog shows it when
     * confirming a delete and uses it as the temporary client.
     */
    public String routuloseleccion="";
    /**
     * Flipped by cmd_activarhist and passed unchanged as the third argument of SQL.get_citas.
     */
    private boolean motrar_hist=false;
    @FXML
    private Button cmd_procesar;
    @FXML
    private Label lblTime;
    @FXML
    private Label lblEstilista;
    @FXML
    private Label lblCliente;
    @FXML
    private Label lblPhone;
    @FXML
    private Label lblService;
    @FXML
    private Label lblnotas;
    @FXML
    private Button cmd_activarhist;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        pck_fecha.setStyle( " -fx-font-size: 30;  -fx-font-weight: bold;");
        
        idcitaseleccionada="";
        // Nothing is selected at start, so processing stays disabled until a row is clicked.
        cmd_procesar.setText("");
        cmd_procesar.setDisable(true);
    }

    public pos getPos() {
        return pos;
    }

    public void setPos(pos pos) {
        this.pos = pos;
    }

    /**
     * Entry point after loading the FXML: it stores pos, translates the labels, sets the icons,
     * clears the server and hour button texts so both filters start empty, sets the date, and only
     * then loads the list.
     */
    public void recibe_datos(pos pos) throws SQLException, ParseException{
       this.pos = pos;
       
       lbl_fecha.setText(pos.idioma.traducir("Fecha"));
       lbl_hora.setText(pos.idioma.traducir("Hora"));
         
      lbl_server.setText(pos.getPosO().getCursores().getVariables().var.getReciboNombreMesero());
        
        cmd_nuevacita.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new_user64.png"))));
        cmd_cerrar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit64_black.png"))));
        cmd_procesar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/procesar_64.png"))));
        
        
        cmd_nuevacita.setText("");
        cmd_cerrar.setText("");
        cmd_server.setText("");
        cmd_hora.setText("");
        
         // The date must be set before Cargar_citas, which builds its query date from pck_fecha.
         pck_fecha.setValue(FECHAS.toLocalDate(FECHAS.FechaNegocioDate()));
        
        Cargar_citas();
    }

    @FXML
    private void cmd_nuevacita(ActionEvent event) throws IOException {
        // showAndWait blocks until the dialog closes, so the reload below shows any appointment it
        // added.
        FXMLLoader loader= new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/pos_nueva_cita.fxml").openStream());
        pos_nueva_cita controller=loader.getController();
        controller.recibe_datos(this);
                
        Stage stage= new Stage();
        Scene scene=new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage.setScene(scene);
        stage.alwaysOnTopProperty();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initStyle(StageStyle.TRANSPARENT);
        
        stage.showAndWait();
        
        Cargar_citas();
        
    }

    @FXML
    private void cmd_server(ActionEvent event) throws IOException, SQLException {
        Idnombre server=pos.utiliti.GetUsuario_activos_todos("SELECT id,nombres as nombre,codigo_empleado as tipo FROM silverpos.usuarios where activo=1 and id>0 and nombres<>\"\" and nombres <>\" \" and id<>1000");
        // Picking nothing, or a user with an empty name, clears the server filter; otherwise the
        // filter takes the user's id and the button shows the name.
        if(server==null || server.getNombre().isEmpty()){
            idserver="";
            cmd_server.setText("");
        }else{
            idserver=server.getId();
            cmd_server.setText(server.getNombre());
        }
        Cargar_citas();
    }

    @FXML
    private void cmd_hora(ActionEvent event) throws IOException {
        
        FXMLLoader loader= new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/pos_select_time_citas.fxml").openStream());
        pos_select_time_citas controller=loader.getController();
        // The current hour filter text is handed to the picker; the list is reloaded once the
        // modal picker closes.
        controller.recibe_datos(this,cmd_hora.getText().trim());
                
        Stage stage= new Stage();
        Scene scene=new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage.setScene(scene);
        stage.alwaysOnTopProperty();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initStyle(StageStyle.TRANSPARENT);
        
        stage.showAndWait();
        
        Cargar_citas();
        
    }

    @FXML
    private void cmd_cerrar(ActionEvent event) {
       
        Stage stage=(Stage) cmd_cerrar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void pck_fecha(ActionEvent event) {
        Cargar_citas();
    }
    
    /**
     * Rebuilds every row from the database; any selection is dropped because the old rows are
     * discarded.
     */
    public void Cargar_citas(){
       
        idcitaseleccionada="";
        cmd_procesar.setDisable(true);
        
        color=true;
        
        String buscar=cmd_hora.getText().toLowerCase();
        
        vboxm.getChildren().clear();
        
        // Date from the picker in the form the query expects.
        String fecha= FECHAS.convierte_a_fecha_mysql(pck_fecha);
        
        if(idserver.equalsIgnoreCase("0")){
            idserver="";
        }
        
        ArrayList <HistCitas> citas =SQL.get_citas(idserver, fecha, motrar_hist);
        
        citas.forEach((cita) -> {
            
            boolean aplica=true;
            
            // filter by the selected hour: "hh am/pm"
            if(!cmd_hora.getText().isEmpty()){
                    // Reduces the start time to hour plus meridiem to compare with the button
                    // text, e.g. "09:30 AM" gives "09" + " " + "am" = "09 am"; rows that do not
                    // match are skipped.
                    String horaarreglo=cita.getHoraDesde().substring(0, 2)+" "+cita.getHoraDesde().substring(6).toLowerCase().trim();
                    if(cmd_hora.getText().toLowerCase().trim().toLowerCase().equalsIgnoreCase(horaarreglo)){
                        aplica=true;
                    }else{
                        aplica=false;
                    }
            }
                    
            if(aplica){
			HBox row= new HBox();
                        
                        // Restores the stripes first so that only the clicked row keeps the
                        // highlight color.
                        row.setOnMouseClicked(event -> {
                            re_colorear_registros();          
                            row.setStyle("-fx-background-color: #78909c");                                  
                            idcitaseleccionada=row.getId();
							// Index 2 is the client label, because the row's children are added in
							// the order times box, stylist, client.
							Label lbc=(Label) row.getChildren().get(2);
                            routuloseleccion=lbc.getText().trim();
                            // An appointment that is already charged cannot be processed again, so
                            // the button stays disabled.
                            if(SQL.cita_esta_cobrada(idcitaseleccionada)==true){
                                cmd_procesar.setDisable(true);
                            }else{
                                cmd_procesar.setDisable(false);
                            }
                            
                        });
			
			// The appointment id is kept as the row id and read back in the click handler.
			row.setId(String.valueOf(cita.getId()));
			row.setAlignment(Pos.CENTER_LEFT);
			VBox vbox= new VBox();
                        
			String Stilo="-fx-font-weight: bold; -fx-font-size: 15; ";
                        
                        
                        Label desde= new Label();
			desde.setText(cita.getHoraDesde());
                        
			desde.setStyle(Stilo);
			desde.setAlignment(Pos.CENTER);
			desde.setPrefWidth(92);
			desde.setPrefHeight(28);
                        
                        Label hasta= new Label();
			hasta.setText(cita.getHoraFin());
			hasta.setStyle(Stilo);
			hasta.setAlignment(Pos.CENTER);
			hasta.setPrefWidth(92);
			hasta.setPrefHeight(28);
                        
                        Separator line= new Separator();
                        vbox.getChildren().add(desde);
                        vbox.getChildren().add(hasta);
			row.getChildren().add(vbox);
                        
			Label lblestilista= new Label();
			lblestilista.setText(this.pos.getPosO().getCursores().GetUsuario(cita.getIdServer()).getNombres());
			lblestilista.setFont(Font.font(16));
			lblestilista.setAlignment(Pos.CENTER);
			lblestilista.setPrefWidth(167);
                        
			row.getChildren().add(lblestilista);
                        
                        
                        Label lblcliente= new Label();
                        lblcliente.setId("cliente");
			lblcliente.setText(" "+cita.getNombreCliente().trim());
			lblcliente.setFont(Font.font(15));
			lblcliente.setAlignment(Pos.CENTER);
			lblcliente.setPrefWidth(156);
			row.getChildren().add(lblcliente);
                        
                        
			Label lblphone= new Label();
			lblphone.setText( "  "+cita.getTelefonoCliente().trim());
                        
			lblphone.setFont(Font.font(16));
			lblphone.setAlignment(Pos.CENTER);
			lblphone.setPrefWidth(156);
			row.getChildren().add(lblphone);
                        
                        VBox vboxs= new VBox();                                           
                      
                        vboxs.setAlignment(Pos.CENTER_LEFT);
                                               
                        // If a service lookup throws NullPointerException, the remaining service
                        // labels are skipped but the row is still added.
                        try{
			if(cita.getPlu1()>0){
                            Label lblp1= new Label();
                            lblp1.setText("-"+this.pos.getPosO().getCursores().GetPlu(cita.getPlu1()).getNombreCorto());
                            lblp1.setFont(Font.font(12));
                            lblp1.setPrefWidth(237);
                            vboxs.getChildren().add(lblp1);
                        }
                        
			if(cita.getPlu2()>0){
                            Label lblp2= new Label();
                            lblp2.setText("-"+this.pos.getPosO().getCursores().GetPlu(cita.getPlu2()).getNombreCorto());
                            lblp2.setFont(Font.font(12));
                            lblp2.setPrefWidth(237);
                            vboxs.getChildren().add(lblp2);
                        }
                        
                        if(cita.getPlu3()>0){
                            Label lblp3= new Label();
                            lblp3.setText("-"+this.pos.getPosO().getCursores().GetPlu(cita.getPlu3()).getNombreCorto());
                            lblp3.setFont(Font.font(12));
                            lblp3.setPrefWidth(237);
                            vboxs.getChildren().add(lblp3);
                        }
                        
                        if(cita.getPlu4()>0){
                            Label lblp4= new Label();
                            lblp4.setText("-"+this.pos.getPosO().getCursores().GetPlu(cita.getPlu4()).getNombreCorto());
                            lblp4.setFont(Font.font(12));
                            lblp4.setPrefWidth(237);
                            vboxs.getChildren().add(lblp4);
                        }
                                            
                        }catch(java.lang.NullPointerException e){}
                        
                                            
			row.getChildren().add(vboxs);
			
                        TextArea txtnota=  new TextArea();
			
                        txtnota.setWrapText(true);
			txtnota.setText(cita.getObservacion().trim());
			txtnota.setFont(Font.font(12));
			txtnota.setPrefWidth(185);
                        txtnota.setPrefHeight(64);
			
                        // The notes area is added only for non-empty notes, so rows without notes
                        // have one fewer child.
                        if(!cita.getObservacion().trim().isEmpty()){
                            row.getChildren().add(txtnota);
                        }
                                           			
                       
			// Alternates background per added row; filtered-out rows do not affect the stripe.
			if(color){
				color=false;
				row.setStyle("-fx-background-color: #e0e0e0");
			}else{
				color=true;
				row.setStyle("-fx-background-color: white");	
			}			
			
			vboxm.getChildren().add(row);
                    }
        });
        
    }

     /**
      * A four-character time such as "9 am" becomes "09 am", so it matches the two-digit hour
      * built in Cargar_citas.
      */
     void recibe_hora_para_filtrar(String time) {
         if(time.trim().length()==4){
            time="0"+time;
        }
        cmd_hora.setText(time);
        Cargar_citas();
    }
     
    /**
     * Re-applies the alternating grey/white backgrounds to the rows already shown, in order,
     * without reloading.
     */
    private void re_colorear_registros(){
        color=true;
        vboxm.getChildren().forEach(item -> {
             HBox row=(HBox) item;
             if(color){
				color=false;
				row.setStyle("-fx-background-color: #e0e0e0");
			}else{
				color=true;
				row.setStyle("-fx-background-color: white");	
			}	
        });
    }

    @FXML
    private void cmd_procesar(ActionEvent event) throws IOException{
        FXMLLoader loader= new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/pos_citas_cobrar_eliminar.fxml").openStream());
        pos_citas_cobrar_eliminar controller=loader.getController();
        controller.recibe_datos(this);
        Stage stage= new Stage();
        Scene scene=new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage.setScene(scene);
        stage.alwaysOnTopProperty();
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initStyle(StageStyle.TRANSPARENT);
        stage.showAndWait();        
    }
    
    /**
     * Closes the appointments window; the charge/delete dialog calls it after moving an
     * appointment into the sale.
     */
    void cerrar(){
        Stage stage=(Stage) cmd_cerrar.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void cmd_activarhist(ActionEvent event) {
        
        if(motrar_hist){
            motrar_hist=false;
        }else{
            motrar_hist=true;
        }
        
        Cargar_citas();
       
    }
    
}
