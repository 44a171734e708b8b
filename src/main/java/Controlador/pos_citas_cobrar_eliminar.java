/*
 * Modal dialog opened from the appointment list that either deletes or charges the appointment
 * selected there, reading its idcitaseleccionada and routuloseleccion fields. Delete asks for
 * confirmation, removes the hist_citas row, reloads the list and closes. Transfer asks for
 * confirmation, reads that row, sets the temporary client, the transaction user and an
 * "idcita=<id>" comment on the sale, and adds each non-zero service as an item. Then it closes
 * both the list window and this dialog. recibe_datos must be called before any button is used.
 */
package Controlador;

import clases.ScreenDisignerButton;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexion_hist;

public class pos_citas_cobrar_eliminar implements Initializable {

    @FXML
    private Button cmd_eliminar;
    @FXML
    private Button cmd_cancelar;
  /**
   * List controller that opened this dialog; supplies pos, the selected id and the client text.
   */
  private pos_citas poscitas;
    @FXML
    private Button cmd_trasladar_a_pos;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
    }    


    /**
     * Translates the three button captions and keeps the list controller for the handlers.
     */
    void recibe_datos(pos_citas pos_citas) {
        
        cmd_cancelar.setText(pos_citas.getPos().idioma.traducir("Cancelar"));
        cmd_eliminar.setText(pos_citas.getPos().idioma.traducir("Eliminar"));
        cmd_trasladar_a_pos.setText(pos_citas.getPos().idioma.traducir("Trasladar_a_pos"));
        
        poscitas=pos_citas;
    }

    @FXML
    private void cmd_eliminar(ActionEvent event) throws IOException {
        
        String pregunta=poscitas.getPos().idioma.traducir("pregunta_esta_Seguro_de_eliminar_la_cita");
        
        // The client text of the selected row is appended on a new line so the user sees which
        // appointment will be deleted.
        pregunta=pregunta+"\n"+poscitas.routuloseleccion;
        
       String respuesta= poscitas.getPos().utiliti.Pregunta_Mensaje(pregunta);
       
       // Only the answer "SI", in any letter case, proceeds; any other answer leaves the dialog
       // open.
       if(respuesta.equalsIgnoreCase("SI")){
           
           SQL.EjecucionHIST("delete from hist_citas where id='"+poscitas.idcitaseleccionada+"';");
           
           // Reloading clears the selection and removes the deleted row before this dialog closes.
           poscitas.Cargar_citas();
           
            Stage stage=(Stage) cmd_cancelar.getScene().getWindow();
            stage.close();
           
       }
    }

    @FXML
    private void cmd_cancelar(ActionEvent event) {
        Stage stage=(Stage) cmd_cancelar.getScene().getWindow();
        stage.close();
        
    }

    @FXML
    private void cmd_trasladar_a_pos(ActionEvent event) throws IOException, SQLException, ParseException, InterruptedException, CloneNotSupportedException {
        
        String pregunta=poscitas.getPos().idioma.traducir("pregunta_esta_Seguro");
        
       
        String respuesta= poscitas.getPos().utiliti.Pregunta_Mensaje(pregunta);
       
        if(respuesta.equalsIgnoreCase("SI")){
            
                // Re-reads the selected appointment so the sale is built from the stored record.
                String consultasql="select * from hist_citas where id='"+poscitas.idcitaseleccionada+"';";
 
		conexion_hist con = new conexion_hist(); 
	      	
	      	SQL consulta = new SQL(con.getConnection(),consultasql);
              
               if(consulta.GetError()==null){
                    ResultSet rs = consulta.GetResultado();
                    ResultSetMetaData rsmd = rs.getMetaData();
                    int columnas=rsmd.getColumnCount()+1;

                    // With no matching row nothing is added to the sale, but both windows are
                    // still closed below.
                    if (consulta.GetNumeroRegistros()==0) {

                    }else{

                        ArrayList <String> busqueda = new ArrayList<>();

                        // Moves to the first and only expected row before reading columns.
                        rs.first();

                            poscitas.getPos().getPosO().setClienteTemporal(poscitas.routuloseleccion);
                            // The sale's transaction user is the appointment's server, looked up
                            // by id_server.
                            poscitas.getPos().posO.setUsuariotransaccion(poscitas.getPos().posO.getCursores().GetUsuario(rs.getInt("id_server")));
                            
                            // Tags the sale with the appointment id, e.g. "idcita=57".
                            poscitas.getPos().getPosO().setComentario("idcita="+rs.getString("id"));
                            
                            // "0" marks an empty service slot; the up to four filled slots are
                            // added in order plu1 to plu4.
                            if(!rs.getString("plu1").equalsIgnoreCase("0")){
                                procesa_plu(rs.getInt("plu1"));
                            }
                            if(!rs.getString("plu2").equalsIgnoreCase("0")){
                                procesa_plu(rs.getInt("plu2"));
                            }
                            if(!rs.getString("plu3").equalsIgnoreCase("0")){
                                procesa_plu(rs.getInt("plu3"));
                            }
                            if(!rs.getString("plu4").equalsIgnoreCase("0")){
                                procesa_plu(rs.getInt("plu4"));
                            }
                                                  
                        //CERRAMOS LA CONEXION
                        con.desconectar(); 
                    }

                       
                }else{
                    System.out.println("error al ejecutar la consulta: " + consulta.GetError());	
                }
                
                // Closes the list window first, then this dialog.
                poscitas.cerrar();
            
                Stage stage=(Stage) cmd_cancelar.getScene().getWindow();
                stage.close();
           
                
       }
        
        
    }
  

    /**
     * Adds one service to the open sale as a button record carrying the service id and a price,
     * refreshing the sale after the add.
     */
    private void procesa_plu(int idplu) throws IOException, SQLException, ParseException, InterruptedException, CloneNotSupportedException {
        
        Plus plu=poscitas.getPos().posO.getCursores().GetPlu(idplu);
        
        ScreenDisignerButton btn_marcado=new ScreenDisignerButton();
        btn_marcado.setId(String.valueOf(plu.getId()));
        
                            // Services that ask for a price keep prompting until a non-empty entry
                            // is given, which is then converted and added once.
                            if(plu.getSolicitaPrecio()==true){                               
                               String precio="";
                               // keep asking until a price is entered
                               do {                                   
                                  precio= poscitas.getPos().utiliti.CapturanumeroEnteroTitulo(poscitas.getPos().idioma.traducir("Precio")+" :"+plu.getNombreCorto());
                                   if(!precio.isEmpty()){
                                       btn_marcado.setPrecio(poscitas.getPos().utiliti.ConvertirPrecio(precio));
                                       poscitas.getPos().posO.addPlu(btn_marcado);
                                       poscitas.getPos().refrescar("pos_citas_cobrar_eliminar ... procesa_plu 147");
                                       
                                    }
                                   
                                   
                               } while (precio.isEmpty());
                            }else{
                                // Otherwise the stored first price is rounded and used as is.
                                btn_marcado.setPrecio(String.valueOf(poscitas.getPos().utiliti.redondear_big_decimal(plu.getPrecio1())));                               
                                poscitas.getPos().posO.addPlu(btn_marcado);
                                poscitas.getPos().refrescar("pos_citas_cobrar_eliminar... procesa_plu 154");
                            }
        
    }
    
}
