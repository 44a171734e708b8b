/*
 * Drives a seven-column JavaFX screen that shows the open and recalled rows of
 * ventasdiarias.enca_monitor for one monitor id. Each row becomes a VboxVideo box with a numbered
 * header, an order subtitle, one label per deta_monitor line and an elapsed-time label. After FXML
 * loading runs initialize, a caller must pass the monitor id to recibe_idmonitor, which does the
 * first load and starts two Timelines: one reloads through llamar_ordenes every two seconds, the
 * other calls actualizar_tiempos every second to refresh times and blink late subtitles. The
 * refresh finds labels again by the ids and accessible text set during the build. Key releases go
 * to key_on_release, which closes the window, removes a box by its shown number, or moves rows in
 * and out of recall by editing cocinado and recallid, each followed by a reload.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.VboxVideo;
import clases.evideos;
import clases.evideos_deta;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;
import javafx.util.Duration;

import mysql.SQL;
import mysql.conexionVentasDiarias;

public class videos_8 implements Initializable {

    @FXML
    private VBox column1;
    @FXML
    private VBox column2;
    @FXML
    private VBox column3;
    @FXML
    private VBox column4;
    @FXML
    private VBox column5;
    @FXML
    private VBox column6;
    @FXML
    private VBox column7;
    @FXML
    private AnchorPane main_anchorpane;
    @FXML
    private HBox hbox_main;
    
    /**
     * Used twice in llamar_ordenes: first as a row count during the signature pass, then restarted
     * at 1 as the number shown on each box header.
     */
    private int contador;
    /**
     * Monitor id as text, spliced into every query; it is "" until recibe_idmonitor sets it, so
     * queries before that match id_monitor=''.
     */
    private String idmonitor;
    private Utilitis utiliti;
    /**
     * Boxes built by the latest rebuild. The layout pass reads them in query order to fill the
     * columns.
     */
    private ArrayList<VboxVideo> ListVboxVideo = new ArrayList<>();
    private ArrayList<VboxVideo> ListVboxVideoBorrados = new ArrayList<>();    
    private VBox vboxdetalle;
    private boolean temp = false;
    /**
     * Running pixel height of the box being built. It is a field because the layout lambda adds to
     * it, and the placement step reads it after the box is finished.
     */
    private Double totalalto = 0.0;    
    public Toolkit toolkit;
    Dimension screenSize;
    /**
     * resY is the screen height minus 30. Each rebuild resets every column's min height to it, and
     * it serves as that column's remaining height budget.
     */
    public int resX,resY=0;
    private Idioma idioma;
    /**
     * Number of rows placed in the last rebuild. The one-second timer skips the time refresh while
     * it is 0.
     */
    private int ordenesactuales=0;
    /**
     * Signature of the last rebuilt row set, compared in llamar_ordenes to skip rebuilding when
     * nothing relevant changed.
     */
    private String firmaactual="";
    private boolean agregarborrado=false;
    private ArrayList<Idnombre> plus=new ArrayList<>();  
    private ArrayList<Idnombre> sincronizados=new ArrayList<>();    
    /**
     * Gate for key_on_release; it is false while the number prompt is open, so keys released
     * during that prompt are ignored.
     */
    private boolean ejecutar_lectura_teclado=true;    
    
    private String backgroundtiempos;
    private String colorletratiempos;
    private String colorletratiemposred;
    
    private String colorletratitulos;
    private String backgroundTitulos;
    private String backgroundSubTitulos;
    private String backgroundSubTitulosred;
    private String backgroundSubTitulosrecall;
    private String backgroundmensajes;
    
    private String colorletraitem;
    private String colorletramodificadores;
     private int temptiempomaximo = 0;
       private int cocinado;
    @FXML
    private Label lbl_titulo;

    public videos_8() {

         backgroundtiempos = "-fx-background-color: #ffffff;";

        colorletratiempos = "#1D221B";
        colorletratiemposred = "#CF3010"; 

        colorletratitulos = "#ffffff";
        backgroundTitulos = "-fx-background-color: #565656";
        // The refresh compares a label's current style with this exact string to toggle the blink,
        // so the string must stay identical to the one set on subtitles.
        backgroundSubTitulos = "-fx-background-color: #232020";
        backgroundSubTitulosred = "-fx-background-color: CF3010";
        backgroundSubTitulosrecall = "-fx-background-color: #C3C3C2";
        backgroundmensajes = "-fx-background-color: #E3E310"; //YELLOW
 

        colorletraitem = "#000000";
        colorletramodificadores = "#000000"; 

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The same gray background is applied to the root pane and all seven columns, so empty
        // column space blends with the pane.
        String colorfondo = "-fx-background-color: #828282";    
        main_anchorpane.setStyle(colorfondo);

       
        column1.setStyle(colorfondo);
        column2.setStyle(colorfondo);
        column3.setStyle(colorfondo);
        column4.setStyle(colorfondo);
        column5.setStyle(colorfondo);
        column6.setStyle(colorfondo);
        column7.setStyle(colorfondo);

        try {
            // idioma is needed only when a subtitle shows a table ("Mesa" is translated). If its
            // constructor throws SQLException, the field stays null.
            idioma=new Idioma();
        } catch (SQLException ex) {
        }

              
        toolkit = Toolkit.getDefaultToolkit();
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        resX = screenSize.width;
        // The 30 pixels subtracted here are left out of every column's height budget used by the
        // placement step.
        resY = screenSize.height-30;

      
        
        column1.getChildren().clear();
        // idmonitor starts empty, and utiliti must exist before any key release because the
        // MULTIPLY branch uses it for its prompt.
        idmonitor="";
        utiliti=new Utilitis();        
              
        
        
    }

     

    public void key_on_release(KeyEvent event) throws SQLException, IOException {
        
        // While a prompt from the MULTIPLY branch is open, this flag is false and every key is
        // ignored.
        if(ejecutar_lectura_teclado){
        
            // END or ESCAPE closes the window holding column7. The other keys are in the else
            // branch, so nothing else runs after a close.
            if (event.getCode() == KeyCode.END || event.getCode() == KeyCode.ESCAPE) {
                System.out.println("saliendo..");
                Stage stage = (Stage) column7.getScene().getWindow();
                stage.close();
            }else{

                if(event.getCode() == KeyCode.MULTIPLY){
                    
                    // The flag is lowered before the blocking prompt and raised again after the
                    // removal and reload finish.
                    ejecutar_lectura_teclado=false;
                    // The text typed here is compared with the header numbers (idnum) of the shown
                    // boxes. An empty result skips removal.
                    String idborrar=utiliti.CapturanumeroEnteroTitulo("#");
                    
                    if(!idborrar.isEmpty()){
                        remover_cuenta(idborrar);
                    }
                     ejecutar_lectura_teclado=true;

                }  
                
                
                // SUBTRACT takes one row out of recall. It finds the highest recallid on this
                // monitor and then sets recallid to 0 on the first row returned with that value.
                // Other rows sharing that recallid keep it until later presses.
                if (event.getCode() == KeyCode.SUBTRACT) {

                    
                    //QUITA UNA ORDEN DE RECALL.

                    int id=0;
                    int maxrecall=0;
                    
                    conexionVentasDiarias con= new conexionVentasDiarias();
                    // max returns one row even when no rows match; a NULL max reads as 0 through
                    // getInt.
                    SQL consulta=new SQL(con.getConnection(),"select max(recallid) as id from ventasdiarias.enca_monitor where id_monitor='"+idmonitor+"'");
                    ResultSet rs=consulta.GetResultado();
                    if(rs.first()){                     
                         maxrecall=rs.getInt("id");                     
                    }                    
                    
                    // Only the first matching row is read, so one press clears one row. With
                    // maxrecall 0, the row picked already has recallid 0 and the update changes
                    // nothing visible.
                    consulta=new SQL(con.getConnection(),"select  id from ventasdiarias.enca_monitor where id_monitor='"+idmonitor+"' and  recallid='"+maxrecall+"'");
                    rs=consulta.GetResultado();
                    if(rs.first()){                     
                         id=rs.getInt("id");                     
                    }
                    
                    SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0' where id='"+id+"'", con.getConnection());
                    
                    // The same connection is passed on, and llamar_ordenes closes it.
                    llamar_ordenes(con);                


                }  


                // ADD recalls the most recent removal group that is not already recalled. All rows
                // sharing that cocinado value get a new recallid one above the current maximum.
                if (event.getCode() == KeyCode.ADD) {

                    //INGRESA RECALL.

                    int id=0;
                    int maxrecall=0;
                    
                    conexionVentasDiarias con= new conexionVentasDiarias();
                    // With existing recallids up to 1, this yields 2. With only NULLs, max+1 is
                    // NULL and getInt gives 0.
                    SQL consulta=new SQL(con.getConnection(),"select max(recallid)+1 as id from ventasdiarias.enca_monitor where id_monitor='"+idmonitor+"'");
                    ResultSet rs=consulta.GetResultado();
                    if(rs.first()){                     
                         maxrecall=rs.getInt("id");                     
                    }                    
                    
                    // cocinado holds the sequence number that remover_cuenta gives each removal,
                    // so the largest value among non-recalled rows is the latest removal.
                    consulta=new SQL(con.getConnection(),"select max(cocinado) as id from ventasdiarias.enca_monitor where id_monitor='"+idmonitor+"' and cocinado>0 and recallid=0");
                    rs=consulta.GetResultado();
                    if(rs.first()){                     
                         id=rs.getInt("id");                     
                    }                          
                    
                    // Example: groups cocinado 1, 2 and 3 where 3 is already recalled with
                    // recallid 1. id is 2, maxrecall is 2, and the rows of group 2 get recallid 2.
                    // When no removed, non-recalled row exists, id is 0 and no update runs.
                    if(id>0){
                        SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='"+maxrecall+"' where cocinado='"+id+"' and id>0 and id_monitor='"+idmonitor+"';", con.getConnection());
                    }
                    
                    llamar_ordenes(con); 


                }                  

                    // Digit 0 on the main row, the numpad or a soft key sets agregarborrado and
                    // runs a reload on a fresh connection.
                    if (event.getCode() == KeyCode.DIGIT0 ||event.getCode() == KeyCode.NUMPAD0 ||event.getCode() == KeyCode.SOFTKEY_0) {

                        agregarborrado=true;
                        llamar_ordenes(null);

                    }
                
               
            }
        }
        
        
        
        
    }
    
    /**
     * Reloads the rows for idmonitor and, when their signature changed, rebuilds every box and
     * places them in the columns. A null connection is replaced by a new one. The connection is
     * closed on the unchanged path and before layout.
     */
    private void llamar_ordenes(conexionVentasDiarias con) {

        // The list is emptied first. When the query reports an error, the layout below runs with
        // an empty list, so all columns end up blank.
        ListVboxVideo.clear();
        
        if(con==null){
         con= new conexionVentasDiarias();
        }

        // AND binds tighter than OR, so this selects rows of this monitor that either have
        // cocinado 0 or have a recallid above 0.
        String consultasql = "select m.*, e.id_ordertype,e.cliente_temporal,e.no_orden,e.mesa,t.nombre  from ventasdiarias.enca_monitor m inner join ventasdiarias.venta_encabezado e on (e.id=m.id_enca) inner join silverpos.tipo_orden t on (t.id=e.id_Ordertype) where m.id_monitor='"+idmonitor+"' and m.cocinado=0 or (recallid>0   && m.id_monitor='"+idmonitor+"')";
        SQL consulta=new SQL(con.getConnection(),consultasql);         

       
  
        // When GetError is not null, the signature and ordenesactuales keep their old values while
        // the columns are still cleared below.
        if(consulta.GetError()==null){

            //cuenta enca hijos
            ResultSet rs=consulta.GetResultado();
             if(rs!=null){
            try {
                // The result set is read twice, once for the signature and once for building, so
                // it is rewound before each pass.
                rs.beforeFirst();
            } catch (SQLException ex) {
                ex.printStackTrace();
                return;
            }
            contador=0;
            String firma="";
            try {
                while(rs.next())
                {
                    contador=contador+1;
                    // Example: rows 12 and 13 with 13 flagged deleted give "12-false;13-true;".
                    // Changes to deta_monitor lines or times alone do not change this text.
                    firma+=rs.getString("id")+"-"+rs.getBoolean("borrado")+";";
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
                return;
            }


            
            // The screen is rebuilt only when the orders or their deleted flags change. If they are
            // the same, the method returns here and the columns keep the boxes from the previous
            // build, even though ListVboxVideo was cleared at the top.
            if(firma.equals(firmaactual)){
                
                con.desconectar();
                return;
            }
            firmaactual=firma;
                    
           // Reset before counting again, so it ends equal to the number of rows built.
           ordenesactuales=0; 
                    
            try {
                rs.beforeFirst();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // Display numbers start at 1 in query order. The number typed for MULTIPLY is matched
            // against these numbers.
            contador=1;
            try {
                while(rs.next())
                {           
                    
                   
                  
                    ordenesactuales=ordenesactuales+1;
                    
                    VboxVideo vbox=new VboxVideo();                   
                    evideos enca=new evideos();
                    vbox.setId(rs.getString("id"));
                    // idnum is the header number and the key remover_cuenta searches for. vbox's
                    // id is the enca_monitor row id used in its update.
                    vbox.setIdnum(String.valueOf(contador));

                    enca.setMesa(rs.getString("mesa"));
                    // A table value of "0" is turned into "", which later makes the subtitle show
                    // the order number instead of a table.
                    if(enca.getMesa().equalsIgnoreCase("0")){
                       enca.setMesa("");
                    }                    
                    enca.setEvideosDeta(new ArrayList<>());                          
                    enca.setCliente_temporal(rs.getString("cliente_temporal"));                
                    enca.setCocinado(rs.getBoolean("cocinado"));               
                    enca.setId(rs.getString("id"));
                    enca.setId_enca(rs.getString("id_enca"));
                    enca.setId_monitor(rs.getString("id_monitor"));
                    enca.setId_ordertype(rs.getString("id_ordertype"));
                    enca.setServer(rs.getString("server"));
                    enca.setTiempo_cocinado(rs.getDate("tiempo_cocinado"));
                    enca.setTiempo_entregado(rs.getDate("tiempo_entregado"));
                    enca.setTipoorden(rs.getString("nombre"));
                    enca.setTomado(rs.getTimestamp("tomado"));
                    enca.setNo_orden(rs.getString("no_orden"));       
                    // A recallid above 0 marks a recalled row; it picks the recall background for
                    // the time label and drives the refresh rules.
                    enca.setRecall(rs.getInt("recallid"));    
                    enca.setTiempo(0);
                    
                  if(rs.getBoolean("borrado")){
                    enca.setBorrado(true);
                  }else{
                    enca.setBorrado(false);                  
                  }  

                    
                    
                  // One detail query per row, run on the same connection while the outer result
                  // set is still being walked.
                  SQL consulta2=new SQL(con.getConnection(),"select * from ventasdiarias.deta_monitor where id_enca_monitor='"+enca.getId()+"'"); 
                  ResultSet rs2=consulta2.GetResultado();
                  rs2.beforeFirst();
                  // Reset per row, so each box's maximum covers only its own detail lines.
                  temptiempomaximo=0;
                  while(rs2.next())
                  {
                     evideos_deta reg=new evideos_deta();
                      // The recall id comes from the outer header row, not from the detail, so
                      // every line of a recalled row gets the recall background.
                      reg.setRecallid(rs.getInt("recallid"));                 
                      reg.setCant(rs2.getString("cant"));
                      reg.setDescript(rs2.getString("descript"));
                      reg.setId_enca_monitor(rs2.getString("id_enca_monitor"));
                      reg.setId_plu("0");
                      reg.setIdmarcado(rs2.getString("idmarcado"));
                      reg.setSecuencia(rs2.getString("secuencia"));
                      reg.setMensaje(rs2.getBoolean("mensaje"));
                      reg.setBorrado(rs2.getBoolean("barrado"));
                      reg.setTiempo(rs2.getInt("tiempo"));
                      
                      
                      // Keeps the largest tiempo among the lines. The refresh compares it with
                      // seconds since tomado, and 0 turns the late-time rules off.
                      if(reg.getTiempo()>temptiempomaximo){
                        temptiempomaximo=reg.getTiempo();
                      }
                      
                      
                      enca.getEvideosDeta().add(reg);
                  } 
                  
                  vbox.setTiempo_maximo(temptiempomaximo);                  
                  vbox.setEvideo(enca);
                  ListVboxVideo.add(vbox);                  
                  contador=contador+1;
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
                return;
            }
             }


        }    


        // Every column is emptied and its min height reset to resY. The placement step treats that
        // min height as remaining space and lowers it as boxes are added.
        column1.getChildren().clear();
        column1.setMinHeight(resY);
        column2.getChildren().clear();
        column2.setMinHeight(resY);
        column3.getChildren().clear();
        column3.setMinHeight(resY);
        column4.getChildren().clear();
        column4.setMinHeight(resY);
        column5.getChildren().clear();
        column5.setMinHeight(resY);
        column6.getChildren().clear();
        column6.setMinHeight(resY);
        column7.getChildren().clear();
        column7.setMinHeight(resY);
        
       
        
   
        // All rows are already read into ListVboxVideo, so the connection is closed before any
        // label is built.
        con.desconectar();
        ListVboxVideo.forEach((VboxVideo reg1) -> {                    
                  
                        // Boxes flagged isLlamadoderegreso get no labels, yet the placement step
                        // after this block still runs for them using the current totalalto.
                        if(!reg1.isLlamadoderegreso()){//no es llamado de regreso

                            //numero de cuenta
                            totalalto=2.0;//margenes..
                            Label lnum=new Label();
                                    lnum.setAccessibleText("");                                    
                                    // Accessible text "1" is how the refresh recognizes the header
                                    // label to reset its background.
                                    lnum.setAccessibleText("1");   
                                    lnum.setId(reg1.getEvideo().getId());                                    
                                    lnum.setAlignment(Pos.CENTER);
                                    lnum.setMaxWidth(Integer.MAX_VALUE);
                                    lnum.setPrefHeight(29);                                                                        
                                    totalalto=totalalto+29;
                                    lnum.setMinWidth(-1.0);                                
                                    lnum.setText(String.valueOf(reg1.getIdnum()));
                                    lnum.setStyle(backgroundTitulos);
                                    lnum.setTextFill(Color.web(colorletratitulos));
                                    Font font = Font.font("System", FontWeight.BOLD, FontPosture.REGULAR, 18);
                                    lnum.setFont(font);
            
                            reg1.getChildren().add(lnum);                                    

                            //titulo de orden.
                             Label lorden=new Label();
                             lorden.setAccessibleText("");                              
                             // The refresh finds the subtitle by this id to blink or reset it.
                             lorden.setId("lblsubtitulo");
                             lorden.setMaxWidth(Integer.MAX_VALUE);
                             lorden.setPrefHeight(29);                                                             
                             totalalto=totalalto+29;
                            
                              // Rows flagged deleted get the red subtitle, which the refresh
                              // leaves alone while the row is late.
                              if(reg1.getEvideo().isBorrado()){
                                lorden.setStyle(backgroundSubTitulosred); 
                              }else{
                                lorden.setStyle(backgroundSubTitulos);
                              }

                             
                             lorden.setMinWidth(-1.0);
                             // Without a table the text reads "  #57  |  " plus the order type
                             // name. With table 4 it reads the translated word, "4 | " and the
                             // type name.
                             if(reg1.getEvideo().getMesa().isEmpty()){
                                  lorden.setText("  #"+reg1.getEvideo().getNo_orden()+"  | "+" "+reg1.getEvideo().getTipoorden()); 
                             }else{
                                  lorden.setText(idioma.traducir("Mesa")+" "+reg1.getEvideo().getMesa()+" | "+reg1.getEvideo().getTipoorden());  
                             }                                 
                             
                             lorden.setTextFill(Color.web(colorletratitulos));
                             Font font2 = Font.font("System", FontWeight.BOLD, FontPosture.REGULAR, 18);
                             lorden.setFont(font2);                                    
                             reg1.getChildren().add(lorden);                                 


                             //item y modificadores

                             vboxdetalle=new VBox();


                             reg1.getEvideo().getEvideosDeta().forEach(d->{


                                      // A description whose first character is a space is drawn as
                                      // a modifier: indented five more spaces, normal weight, no
                                      // quantity.
                                      if(d.getDescript().substring(0,1).equalsIgnoreCase(" ")){
                                      //modificador...

                                           Label lmodificador=new Label();
                                                   lmodificador.setAccessibleText("");                                                       
                                                   lmodificador.setId("");
                                                   lmodificador.setMaxWidth(Integer.MAX_VALUE);

                                                    // The styles are applied in sequence, so a later
                                                    // setStyle replaces an earlier one: deleted wins
                                                    // over message, and message wins over recall.
                                                    if(d.getRecallid()>0){
                                                        lmodificador.setStyle(backgroundSubTitulosrecall);
                                                    }
                                                    
                                                    if(d.isMensaje()){
                                                        lmodificador.setStyle(backgroundmensajes);                                                        
                                                    }                                                     

                                                    if(d.isBorrado()){
                                                        lmodificador.setStyle(backgroundSubTitulosred);
                                                        lmodificador.setTextFill(Color.web(colorletratitulos));
                                                    }else{
                                                        lmodificador.setTextFill(Color.web(colorletraitem));
                                                    }

                                                    lmodificador.setMinWidth(-1.0);                                

                                                   lmodificador.setText("     "+d.getDescript());
                                                   Font font31 = Font.font("System", FontWeight.NORMAL, FontPosture.REGULAR, 17);
                                                    // Example: "  extra cheese on the side" trims to 24
                                                    // characters, which is more than 18, so the font
                                                    // drops from 17 to 15.
                                                    if(d.getDescript().trim().length()>18){font31 = Font.font("System", FontWeight.NORMAL, FontPosture.REGULAR, 15);}                                                   
                                                   lmodificador.setFont(font31);

                                            reg1.getChildren().add(lmodificador);     
                                            totalalto=totalalto+29;



                                      }else{
                                      //item...

                                           Label litem=new Label();                                                                                                             
                                                   litem.setId("");
                                                   litem.setAccessibleText("");
                                                   litem.setMaxWidth(Integer.MAX_VALUE);

                                                    if(d.getRecallid()>0){
                                                        litem.setStyle(backgroundSubTitulosrecall);
                                                    }
                                                    
                                                    if(d.isMensaje()){
                                                        litem.setStyle(backgroundmensajes);                                                        
                                                    } 

                                                    if(d.isBorrado()){
                                                        litem.setStyle(backgroundSubTitulosred);
                                                        litem.setTextFill(Color.web(colorletratitulos));
                                                    }else{
                                                        litem.setTextFill(Color.web(colorletraitem));
                                                    }                                                    
                                                    
                              

                                                   litem.setMinWidth(-1.0);                                
                                                   // Items show quantity then description, e.g. " 2
                                                   // Soup" for cant 2 and descript "Soup".
                                                   litem.setText(" "+d.getCant()+"  "+d.getDescript());
                                                   Font font4 = Font.font("System", FontWeight.BOLD, FontPosture.REGULAR, 17);
                                                   if(d.getDescript().trim().length()>18){font4 = Font.font("System", FontWeight.BOLD, FontPosture.REGULAR, 15);}                                                   
                                                   litem.setFont(font4);                                       

                                            reg1.getChildren().add(litem);     
                                            totalalto=totalalto+29;
                                      }



                             });


                             //TIEMPOS.
                             Label ltiempos=new Label();
                                     ltiempos.setAccessibleText("");                                    
                                     ltiempos.setAlignment(Pos.CENTER);
                                     // The refresh finds this label by the id lbltiempos to
                                     // rewrite the elapsed time every second.
                                     ltiempos.setId("lbltiempos");
                                     ltiempos.setMaxWidth(Integer.MAX_VALUE);
                                     ltiempos.setPrefHeight(29);                                                             
                                     totalalto=totalalto+29;
                                     
                                     
                                     ltiempos.setStyle(backgroundtiempos);
                                     
                                     // Recalled rows get the recall background on the time label
                                     // instead of the default one.
                                     if(reg1.getEvideo().getRecall()>0){
                                        ltiempos.setStyle(backgroundSubTitulosrecall);
                                     }                                     

                                     ltiempos.setMinWidth(-1.0);

                                     Date tomado=reg1.getEvideo().getTomado();
                                     // Shows elapsed time from tomado to now as hh:mm:ss at build
                                     // time; the one-second refresh keeps it current.
                                     ltiempos.setText(FECHAS.get_diferencia_en_formato_hh_mm_ss(tomado,FECHAS.FechaActualHora(), 0));
                                     

                                     ltiempos.setTextFill(Color.web(colorletratiempos));
                                     Font font3 = Font.font("System", FontWeight.BOLD, FontPosture.REGULAR, 18);
                                     ltiempos.setFont(font3);                                    
                             reg1.getChildren().add(ltiempos);     
                             
                             // Min, max and preferred height are all pinned to the summed label
                             // heights, so the box takes exactly the height that placement
                             // accounted for.
                             reg1.setMinHeight(totalalto);
                             reg1.setMaxHeight(totalalto);
                             reg1.setPrefHeight(totalalto);
                             reg1.getChildren().add(vboxdetalle); 

                        }
                        
                             //encaja en columnas si el alto es menor.                           

                            int totalaltoaprocesar=totalalto.intValue()+15;
                            Double tem=column1.getMinHeight();
                            int altoactual=tem.intValue();

                            // A column is used only if every column to its right is still unused
                            // (min height equal to resY). Once a box lands further right, earlier
                            // columns get no more boxes even if space remains.
                            if(totalaltoaprocesar<altoactual && column2.getMinHeight()==resY && column3.getMinHeight()==resY && column4.getMinHeight()==resY && column5.getMinHeight()==resY && column6.getMinHeight()==resY && column7.getMinHeight()==resY){
                                        column1.getChildren().add(reg1); 
                                        column1.setMinHeight(column1.getMinHeight()-totalalto);
                            }else {
                            
                                tem=column2.getMinHeight();
                                altoactual=tem.intValue();

                                if(totalaltoaprocesar<altoactual && column3.getMinHeight()==resY && column4.getMinHeight()==resY && column5.getMinHeight()==resY && column6.getMinHeight()==resY && column7.getMinHeight()==resY){
                                    column2.getChildren().add(reg1); 
                                    column2.setMinHeight(column2.getMinHeight()-totalalto);                               
                                }else{

                                    tem=column3.getMinHeight();
                                    altoactual=tem.intValue();

                                    if(totalaltoaprocesar<altoactual && column4.getMinHeight()==resY && column5.getMinHeight()==resY && column6.getMinHeight()==resY && column7.getMinHeight()==resY){
                                           column3.getChildren().add(reg1);
                                           column3.setMinHeight(column3.getMinHeight()-totalalto);                                  
                                    }else{

                                        tem=column4.getMinHeight();
                                        altoactual=tem.intValue();

                                        if(totalaltoaprocesar<altoactual && column5.getMinHeight()==resY && column6.getMinHeight()==resY && column7.getMinHeight()==resY){
                                              column4.getChildren().add(reg1);
                                               column4.setMinHeight(column4.getMinHeight()-totalalto);    


                                        }else{

                                            tem=column5.getMinHeight();
                                            altoactual=tem.intValue();

                                            if(totalaltoaprocesar<altoactual && column6.getMinHeight()==resY && column7.getMinHeight()==resY){
                                                column5.getChildren().add(reg1);
                                                column5.setMinHeight(column5.getMinHeight()-totalalto);   

                                            }else{
                                                tem=column6.getMinHeight();
                                                altoactual=tem.intValue();

                                                if(totalaltoaprocesar<altoactual && column7.getMinHeight()==resY ){
                                                    column6.getChildren().add(reg1);
                                                    column6.setMinHeight(column6.getMinHeight()-totalalto);                                          
                                                }else{
                                                    tem=column7.getMinHeight();
                                                    altoactual=tem.intValue();                                    

                                                    // A box that does not fit column7 either is added
                                                    // nowhere and is not shown.
                                                    if(totalaltoaprocesar<altoactual){
                                                      column7.getChildren().add(reg1);
                                                      column7.setMinHeight(column7.getMinHeight()-totalalto);                                   
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                             }                             

        });

      
        
        
    }

    /**
     * Walks every box in all seven columns and refreshes its labels. The cast holds because
     * llamar_ordenes adds only VboxVideo nodes to the columns.
     */
    private void actualizar_tiempos() {
        
        column1.getChildren().forEach((child) -> {
            VboxVideo  vb=(VboxVideo) child;
             actualizar_tiempos_en_vb(vb);
        });
         
         column2.getChildren().forEach((child) -> {
            VboxVideo  vb=(VboxVideo) child;
             actualizar_tiempos_en_vb(vb);
        });  
        
         column3.getChildren().forEach((child) -> {
            VboxVideo  vb=(VboxVideo) child;
             actualizar_tiempos_en_vb(vb);
        });       
        
         column4.getChildren().forEach((child) -> {
            VboxVideo  vb=(VboxVideo) child;
             actualizar_tiempos_en_vb(vb);
        });                 
        
         column5.getChildren().forEach((child) -> {
            VboxVideo  vb=(VboxVideo) child;
             actualizar_tiempos_en_vb(vb);
        });       
        
         column6.getChildren().forEach((child) -> {
            VboxVideo  vb=(VboxVideo) child;
             actualizar_tiempos_en_vb(vb);
        });         
        
         column7.getChildren().forEach((child) -> {
            VboxVideo  vb=(VboxVideo) child;
             actualizar_tiempos_en_vb(vb);
        });              

        
    }   
    /**
     * Takes the box whose header number equals id out of view by giving its row a new cocinado
     * value. That value is one above the monitor's current maximum, which also marks the removal
     * order later used by the ADD key.
     */
    private void remover_cuenta(String id) throws SQLException {
       System.out.println("removiendo cuenta "+id);
        conexionVentasDiarias con= new conexionVentasDiarias();
       cocinado=1;
        // Example: if the largest cocinado on this monitor is 4, this removal uses 5. A NULL
        // maximum reads as 0 through getInt.
        SQL consulta=new SQL(con.getConnection(),"select max(cocinado)+1 as id from ventasdiarias.enca_monitor where id_monitor='"+idmonitor+"'");
        ResultSet rs=consulta.GetResultado();
        if(rs.first()){
           cocinado=rs.getInt("id");
        }
       // temp and cocinado are fields because the lambdas below cannot assign local variables.
       // temp stops the search after the first column holding a match.
       temp=false;
       contador=1;
       column1.getChildren().forEach((Node child) -> {
            VboxVideo  vb=(VboxVideo) child;
            // All matches inside one column are updated. Header numbers are unique within a
            // rebuild, so normally one box matches.
            if(vb.getIdnum().equalsIgnoreCase(id)){  
              ListVboxVideoBorrados.add(vb);
              // recallid is reset to 0 together with the new cocinado, so a recalled row also
              // leaves recall when removed. The row then no longer meets the reload query.
              SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0', cocinado='"+cocinado+"' where id='"+vb.getId()+"'", con.getConnection());
              temp=true;               
              
            }   
        });     
          
      // Columns 2 to 7 are searched in order only while no earlier column had a match.
      if(temp==false){
        column2.getChildren().forEach((Node child) -> {
             VboxVideo  vb=(VboxVideo) child;
             if(vb.getIdnum().equalsIgnoreCase(id)){  
               ListVboxVideoBorrados.add(vb);
               SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0',  cocinado='"+cocinado+"' where id='"+vb.getId()+"'", con.getConnection());
               temp=true;
             }  
         });          
      }      

      if(temp==false){
        column3.getChildren().forEach((Node child) -> {
             VboxVideo  vb=(VboxVideo) child;
             if(vb.getIdnum().equalsIgnoreCase(id)){  
               ListVboxVideoBorrados.add(vb);
               SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0',  cocinado='"+cocinado+"' where id='"+vb.getId()+"'", con.getConnection());
               temp=true;
             }  
         });          
      }

              
      if(temp==false){
        column4.getChildren().forEach((Node child) -> {
             VboxVideo  vb=(VboxVideo) child;
             if(vb.getIdnum().equalsIgnoreCase(id)){  
               ListVboxVideoBorrados.add(vb);
               SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0',  cocinado='"+cocinado+"' where id='"+vb.getId()+"'", con.getConnection());
               temp=true;
             }  
         });          
      }


      if(temp==false){
        column5.getChildren().forEach((Node child) -> {
             VboxVideo  vb=(VboxVideo) child;
             if(vb.getIdnum().equalsIgnoreCase(id)){  
               ListVboxVideoBorrados.add(vb);
               SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0',  cocinado='"+cocinado+"' where id='"+vb.getId()+"'", con.getConnection());
               temp=true;
             }  
         });          
      }


      if(temp==false){
        column6.getChildren().forEach((Node child) -> {
             VboxVideo  vb=(VboxVideo) child;
             if(vb.getIdnum().equalsIgnoreCase(id)){  
              ListVboxVideoBorrados.add(vb);
               SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0',  cocinado='"+cocinado+"'  where id='"+vb.getId()+"'", con.getConnection());                       
               temp=true;
             }  
         });          
      }
      

      if(temp==false){
        column7.getChildren().forEach((Node child) -> {
             VboxVideo  vb=(VboxVideo) child;
             if(vb.getIdnum().equalsIgnoreCase(id)){  
             ListVboxVideoBorrados.add(vb);
               SQL.EjecucionVD("update ventasdiarias.enca_monitor set recallid='0',  cocinado='"+cocinado+"'  where id='"+vb.getId()+"'", con.getConnection());              
               temp=true;
             }  
         });          
      }             

      
       // The same connection is reused for the reload, which closes it. The changed cocinado
       // alters the signature, so the screen is rebuilt.
       llamar_ordenes(con);  
        
    } 
    
    
     /**
      * Refreshes one box: rewrites its elapsed time and applies the late-time colors and the
      * subtitle blink, using the label ids and the accessible text set at build time.
      */
     private void actualizar_tiempos_en_vb(VboxVideo vb){
        
          vb.getChildren().forEach((lb) -> {                
                // Only children whose class is exactly Label pass this test, so the trailing VBox
                // and any Label subclass are skipped.
                if(lb.getClass().toGenericString().equalsIgnoreCase("public class javafx.scene.control.Label")){
                    
                    Label label=(Label) lb;
                    try{
                    // Seconds elapsed since tomado. It is compared directly with the box's maximum
                    // line tiempo.
                    int diferencia= FECHAS.get_diferencia_en_segundos(vb.getEvideo().getTomado(),FECHAS.FechaActualHora());
                    
                    if(label.getId().equalsIgnoreCase("lbltiempos")){


                         Date tomado=vb.getEvideo().getTomado();
                         label.setText(FECHAS.get_diferencia_en_formato_hh_mm_ss(tomado,FECHAS.FechaActualHora(), 0));    


                         // Example: maximum 600 and 615 seconds elapsed means late. A non-recalled
                         // row gets the late text color; a recalled one gets the subtitle
                         // background on its time label.
                         if(vb.getTiempo_maximo()>0 && diferencia>vb.getTiempo_maximo()){
                            if(vb.getEvideo().getRecall()==0){
                              label.setTextFill(Color.web(colorletratiemposred));     
                            }else{
                              label.setStyle(backgroundSubTitulos);
                            }

                         }else{  


                           if(vb.getEvideo().getRecall()>0){   
                               label.setStyle(backgroundSubTitulosrecall);
                           }
                         }

                    }else if(label.getId().trim().equalsIgnoreCase("lblsubtitulo") && vb.getTiempo_maximo()>0){
                       
                              // Each one-second tick flips a late, non-deleted subtitle between
                              // the normal and the red style, which makes it blink. Deleted rows
                              // keep their style while late.
                              if(diferencia>vb.getTiempo_maximo() && vb.getTiempo_maximo()>0){

                                  if(vb.getEvideo().isBorrado()==false){
                                      
                                      // parpadeo del subtitulo cuando se pasa del tiempo maximo
                                      if(label.getStyle().equalsIgnoreCase(backgroundSubTitulos)){
                                            label.setStyle(backgroundSubTitulosred); 
                                      }else{
                                            label.setStyle(backgroundSubTitulos);
                                      }
                                    
                                  }                            
                              }else{ 
                                // When the box is not late, the subtitle is put back to the normal
                                // style on every tick.
                                label.setStyle(backgroundSubTitulos);  
                              }
                        
                    }else{
                       //no es el lbl tiempos.
                       if(label.getAccessibleText().trim().equalsIgnoreCase("1")){
                         // Header labels, marked by accessible text "1", are reset to the title
                         // background on each tick.
                         label.setStyle(backgroundTitulos);  
                       }
                       
                       if(label.getId().trim().equalsIgnoreCase("lblsubtitulo")){
                          if(vb.getEvideo().isBorrado()==false){   
                             label.setStyle(backgroundSubTitulos);                                       
                          }
                       }
                        
                    }
                    
                    }catch(NullPointerException np){
                        // A null along this path, such as a null tomado or label id, is caught per
                        // label, so the other labels still refresh.
                        System.out.println("ocurrio una expecion..."+label.getText());
                    }


                }                    
          });    
     }
     
    /**
     * Entry point after FXML loading: it stores the monitor id, does the first load, then starts
     * the two-second reload timer and the one-second time refresh.
     */
    public void recibe_idmonitor(int idvideo) {

        // An int always gives non-empty text, so the title lookup below is skipped on this path.
        idmonitor = String.valueOf(idvideo);
               try {


                   if(idmonitor.isEmpty()){
                        System.out.println("leyendo idmonitor.");                   
                        lbl_titulo.setText(SQL.getNombreMonitor(idmonitor));
                   }
                   System.out.println("idmonitor " + idmonitor);
               } catch (NullPointerException n) {
                  System.out.println("occurrio un problema al leer id video.");
               }

              

           

            // The first load runs on the caller's thread before any timer starts, so the columns
            // are filled at once.
            llamar_ordenes(null);
               
            try {
                System.out.println(" haciendo pausa de 3 segundos...");
                // The caller's thread sleeps two seconds here and two again before the second
                // timer, so the two timers start offset from each other.
                TimeUnit.SECONDS.sleep(2);
            } catch (InterruptedException ex) {
                Logger.getLogger(videos_8.class.getName()).log(Level.SEVERE, null, ex);
            }     
            
            
            Time hilotime=new Time();
            hilotime.start();  
            
            
            
            try {
                System.out.println(" haciendo pausa de 3 segundos...");
                TimeUnit.SECONDS.sleep(2);
            } catch (InterruptedException ex) {
                Logger.getLogger(videos_8.class.getName()).log(Level.SEVERE, null, ex);
            }        

            Timetiempos h=new Timetiempos();
             System.out.println(" iniciando hilo de tiempos.....");     
             h.start();
                
    }

     /**
      * Starts an endless Timeline that reloads every 2000 ms. The thread ends right after play,
      * while the Timeline keeps running and its handler runs on the JavaFX application thread.
      */
     private class Time extends Thread {
        @Override
        public void run() {
             
              // Passing null makes each reload open its own connection, which llamar_ordenes then
              // closes.
              Timeline timeline = new Timeline(new KeyFrame(
                       Duration.millis(2000),
                       ae -> {llamar_ordenes(null);}));
               timeline.setCycleCount(Animation.INDEFINITE);
               timeline.play();
        }
    }
     
     /**
      * Starts an endless Timeline that refreshes elapsed times every 1000 ms, on the JavaFX
      * application thread like the reload timer.
      */
     private class Timetiempos extends Thread {
         
        @Override
        public void run() {
              Timeline timeline = new Timeline(new KeyFrame(
                       Duration.millis(1000),
                       ae -> {                            
                          
                            
                            // Skipped while the last rebuild placed no rows.
                            if(ordenesactuales>0){
                             
                                actualizar_tiempos();
                            } 
                       }));
               timeline.setCycleCount(Animation.INDEFINITE);
               timeline.play();               
        }
    }     
    
     
     
}
