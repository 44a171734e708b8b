package clases;
import Controlador.buscar_cliente_citas;
import Controlador.inv_operacion_inv_fisico;
import Controlador.inv_produccion;
import Controlador.mantenimiento_clientes_membresia;
import Controlador.pos;
import Controlador.pos_adjust_cash;
import Controlador.pos_changeRateTax;
import Controlador.pos_checkout_driver;
import Controlador.pos_getting_fac_electronica;
import Controlador.pos_trasladar_item_entre_mesas;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

/**
 *
 * Groups the point-of-sale window actions. The functions here open dialogs,
 * run checks and update related records.
 */
public  class pos_funciones {
    public pos pos;
    public PosO posO;
    public Utilitis utiliti;
 public void funcion86_Transferir_items_de_una_mesa_a_otra(String nivelSeguridad) throws IOException {
                  if (valida_nivelseguridad(nivelSeguridad)) {  
                // The move is refused while the grid has rows, which keeps the current ticket from
                // being mixed up with the items being moved.
                if(pos.getGrid().getTabla().getItems().size()>0){
                    utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));  
                }else{   
                    FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_trasladar_item_entre_mesas.fxml").openStream());
                    pos_trasladar_item_entre_mesas controller = (pos_trasladar_item_entre_mesas) loader.getController();
                    controller.recibe_datos(pos);
                    // The controller is stored on pos so that pos can reach the open transfer
                    // dialog while it is showing.
                    pos.pos_trasladar_item_entre_mesas = controller;
                    Stage stage2 = new Stage();
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    // alwaysOnTopProperty() only reads the property and does not put the stage on
                    // top. The other dialogs use setAlwaysOnTop(true) for that.
                    stage2.alwaysOnTopProperty();
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.setMaximized(true);
                    stage2.showAndWait();
                }
            }
 } 
public void funcion87_Change_tax(String nivelSeguridad) throws IOException{                   
                // Unlike the other dialogs, this one checks the open ticket before the security
                // level, so a ticket in use is rejected without any prompt for authorization.
                if(posO.getDetalle().size()>0){
                    utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
                    return;
                }
                if (valida_nivelseguridad(nivelSeguridad)) { 
                    Stage stage2 = new Stage();    
                    FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_changeRateTax.fxml").openStream());
                    pos_changeRateTax bc = (pos_changeRateTax) loader.getController();
                    bc.recibecontrolador(pos);
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    stage2.alwaysOnTopProperty();
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.showAndWait();
                }    
                

    }

public void funcion88_Activar_Contingencia_Guatamela(String nivelSeguridad, boolean contingencia) throws IOException{                    
if (posO.getCursores().getVariables().var.getFacelectronica() ) {
                if (valida_nivelseguridad(nivelSeguridad)) {  
                    if( contingencia) {           
                        // Row id 14 of variables holds the contingency flag as '1' or '0'. The
                        // database row and pos.contingencia_guatemala are set together so they do
                        // not disagree.
                        String sql="update variables set valor='1' where id='14'";
                        mysql.SQL.Ejecucion(sql);
                        pos.contingencia_guatemala=true;
                        utiliti.MensajeOkay("Se ha entrado en modo contingencia para facturar.");               
                    }else{
                        // Leaving contingency mode needs an internet connection, because online
                        // invoicing resumes right away. Entering it does not.
                        if( utiliti.hayInternet()){
                            String sql="update variables set valor='0' where id='14'";
                            mysql.SQL.Ejecucion(sql);
                            pos.contingencia_guatemala=false;
                            utiliti.MensajeOkay("A entrado a modo facturacion electronica online.");                              
                        }else{
                            utiliti.MensajeError("No se puede desactivar contingencia sin conexion a internet.");
                        }
                    
                    }        
                }  
            }else{
                utiliti.MensajeError("Funcion disponible solo cuando esta habilitada la facturacion electronica."    );
            } 
     
    
    }

public void funcion90_adjust_cash(String nivelSeguridad)throws SQLException{                     
// Cash adjustments are allowed only when the detail is empty, meaning no account is active.
if(pos.getGrid().getdetalle().size()==0){
                try {
                    if (valida_nivelseguridad(nivelSeguridad)) { 
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_adjust_cash.fxml").openStream());
                        pos_adjust_cash controller = (pos_adjust_cash) loader.getController();
                        controller.recibe_datos(pos);
                        Stage stage2 = new Stage();
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.setAlwaysOnTop(true);            
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.showAndWait();                 
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }     
            }else{
                utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
            }
        
        
         
        
    }

public void funcion91_procesar_contingencias_pendientes(String nivelSeguridad)throws SQLException, IOException{                  
if (posO.getCursores().getVariables().var.getFacelectronica()) {
                // Country code 73 limits this branch to Guatemala. Other countries with electronic
                // invoicing get no message at all.
                if(posO.getCursores().getVariables().var.getPais()==73){//Solo guatemala
                    // The pending count is checked before the internet and the security level, so
                    // the user is told there is nothing to do without being asked to authorize.
                    if (FiscalGuatemala.cantidadFacturasContingencia()>0) {          
                        if(utiliti.hayInternet()){
                            if (valida_nivelseguridad(nivelSeguridad)) {
                                          FXMLLoader loader = new FXMLLoader();
                                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_getting_fac_electronica.fxml").openStream());
                                pos_getting_fac_electronica controller = (pos_getting_fac_electronica) loader.getController();
                                controller.settitulo_procesando_contingencias();
                                controller.recibe_parametros_contingencia(pos,utiliti,posO.getCursores());             
                                Stage stage2 = new Stage();
                                Scene scene = new Scene(root);
                                scene.setFill(Color.TRANSPARENT);
                                stage2.setScene(scene);
                                stage2.setAlwaysOnTop(true);            
                                stage2.initModality(Modality.APPLICATION_MODAL);
                                stage2.initStyle(StageStyle.TRANSPARENT);
                                stage2.showAndWait();
                                try {          
                                    // The counter is read again after the modal closes so lbl_red
                                    // shows how many invoices are still offline. A failure here is
                                    // only printed and does not stop the rest of the method.
                                    if (posO.getCursores().getVariables().var.getFacelectronica() && posO.getCursores().getVariables().var.getPais()==73) {//Solo guatemala  
                                        int facturas=FiscalGuatemala.cantidadFacturasContingencia();                  
                                        pos.lbl_red.setText("Facturas offline: "+facturas+" ");
                                        
                                    }     
                                } catch (SQLException ex) {
                                    System.out.println(ex.getMessage());
                                }    
                                // Every row of hist_sat_contingencia is marked estado=1 once the
                                // dialog closes, whether or not each invoice was processed. The
                                // unsigned ones are found again below only through an empty
                                // firma_contingencia.
                                mysql.SQL.EjecucionVD("update silverpos_hist.hist_sat_contingencia set estado=1 where id>0;");
                            }
                        }else{
                            utiliti.MensajeOkay("No se ha dectectado conexion a Internet para poder procesar las facturas en contingencia");
                          
                        }                            
                        }else {
                            utiliti.MensajeOkay("No hay facturas en contingencia pendientes por procesar.");          
                        }
                }
            } else{
            utiliti.MensajeError("Funcion disponible solo cuando esta habilitada la facturacion electronica."  );
            } 
                    // Vuelca a un archivo la auditoria de las contingencias aun sin firma y lo abre
                    ArrayList<Idnombre> contingencias=new ArrayList<>  ();          
                    ArrayList<String> auditoria=new ArrayList<>  ();       
                    // Only rows whose firma_contingencia is empty are collected, so the report
                    // lists contingency invoices still without a signature, whatever the dialog
                    // above did. This block runs on every call, even when electronic invoicing is
                    // off or nothing was pending.
                    String consultasql = "SELECT * FROM silverpos_hist.hist_sat_contingencia where firma_contingencia='';";
                    conexionVentasDiarias con=new conexionVentasDiarias ();
                    mysql.SQL consulta = new mysql.SQL (con.getConnection(), consultasql);
                    if (consulta.GetError() == null) {
                        ResultSet rs = consulta.GetResultado();
                        try {
                            rs.beforeFirst();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                            con.desconectar();
                        }
                        try {
                        while (rs.next()) {                     
                            Idnombre reg=new  Idnombre();
                            reg.setId(rs.getString("id"));
                            reg.setTipo(rs.getString("correlativo_factura"));
                            reg.setNombre(rs.getString("correlativo_interno"));                      
                            contingencias.add(reg);
                        }
                        rs.close();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                            con.desconectar();
                        }
                    }else{
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }  
                    // The daily-sales connection is closed here on every path, even where a catch
                    // above already closed it. The history connection opened next stays open until
                    // after the file is written.
                    con.desconectar();
                         conexion_hist conh=new  conexion_hist();                    
                    for(Idnombre cont:contingencias){//Creo cada registro de auditoria
                        // The value stored as correlativo_interno is matched against
                        // hist_venta_enca.contingencia, trimmed and placed straight into the SQL
                        // text. Lines come ordered by correlativo so each ticket prints in its
                        // original sequence.
                        String sql="SELECT a.id_enca,a.texto,a.font,a.correlativo,e.num_doc FROM silverpos_hist.hist_venta_detalle_auditoria a inner join silverpos_hist.hist_venta_enca e on (e.idh=a.id_enca) where e.contingencia='"+cont.getNombre().trim()+"' order by a.correlativo;";
                            mysql.SQL consultah = new mysql.SQL (conh.getConnection(), sql);
                            if (consultah.GetError() == null) {
                                ResultSet rsh = consultah.GetResultado();
                                try {
                                    rsh.beforeFirst();
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                    Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                                    // This catch and the one below close con, the daily-sales
                                    // connection that is already shut, not conh, the history
                                    // connection this query uses.
                                    con.desconectar();
                                }
                                try {
                                    // Each invoice's audit text sits between two identical
                                    // separator lines, so an invoice with no audit rows still
                                    // leaves an empty pair in the file.
                                    auditoria.add("**-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
                                    while (rsh.next()) {  
                                        auditoria.add(rsh.getString("texto"));
                                    }
                                    auditoria.add("**-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
                                    rsh.close();
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                    Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                                    con.desconectar();
                                }
                            }else{
                                System.out.println("error al ejecutar la consulta: " + consultah.GetError());
                            }          
                    }        
                    // The file is overwritten on each call, and the folder c:/temporal must
                    // already exist or FileWriter throws IOException. The path and Notepad tie
                    // this step to Windows.
                    FileWriter writer = new FileWriter("c:/temporal/contingencias_no_procesadas.txt");                   
                    for(String str: auditoria) {
                        writer.write(str + System.lineSeparator());
                    }   
                        writer.close();  
                    // Notepad is started without waiting for it, so this method returns while the
                    // file is still open in the editor.
                    ProcessBuilder pb = new ProcessBuilder("Notepad.exe", "c:/temporal/contingencias_no_procesadas.txt");
                        pb.start();
                        conh.desconectar();
        
    
    }

public void funcion92_custom_name_and_document(String nivelSeguridad)throws IOException, SQLException{                    
// Hotel setups open member maintenance, and all others open the client search. nivelSeguridad is
// not checked in either branch.
if(posO.getCursores().getVariables().var.getHotel()){
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_clientes_membresia.fxml").openStream());
                mantenimiento_clientes_membresia controller = (mantenimiento_clientes_membresia) loader.getController();  
                controller.recibe_pos(pos);
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();     
            }else{              
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
                buscar_cliente_citas controller = (buscar_cliente_citas) loader.getController();   
                controller.recibe_datos_Funcion_custom_name_and_document(pos,false);
                
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();       
            }
    
    }

public void funcion93_desact_activar_factura_electronica(String nivelSeguridad,int i)throws IOException{                 
if(valida_nivelseguridad(nivelSeguridad)){
                // Row id 15 stores i as text with no range check, so any int is written. Only 0
                // counts as off in the message.
                String sql="update variables set valor='"+String.valueOf(i)+"' where id='15'";
                mysql.SQL.Ejecucion(sql);
                if(i==0){
                    utiliti.MensajeOkay("Se ha desactivado la facturacion Electronica.");
                }else{
                    utiliti.MensajeOkay("Se ha activado la facturacion Electronica.");
                }
                try {
                    // The variables are reloaded so later checks such as getFacelectronica() see
                    // the new value. If the reload fails, only a log entry is written and
                    // posO.variables keeps its old content.
                    posO.variables= mysql.SQL.get_variables_silverpos_variables();
                } catch (SQLException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }  

    
    
    }

public void funcion95_asignar_motorista(String nivelSeguridad)throws IOException,SQLException, InterruptedException{                    
                  if (valida_nivelseguridad(nivelSeguridad)) {  
                    if(posO.getTipoorden().getDeliveryOrder() ){//La asignacion del motorista solo aplica en orden delivery
                        // A user linked to a driver (id other than 0) can only assign themselves
                        // after confirming. Any other user picks a driver from a list.
                        if(posO.getUsuario().getIdmotorista()==0){
                                posO.idmotorista=utiliti.getMotorista(posO.getIdioma());
                                // The order header is updated only once it exists in the database
                                // (id > 0). Before that, only posO.idmotorista changes.
                                if(posO.getIdencaventa_db()>0){
                                    if(posO.idmotorista>0){
                                        mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='" +FECHAS.FechaHoraActual()+ "' where id='"+posO.getIdencaventa_db()+"'");
                                    }else{
                                        // The fixed timestamp 0001-01-01 00:00:00 marks "no driver
                                        // assigned" when the selection returned 0 or less.
                                        mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='0001-01-01 00:00:00' where id='"+posO.getIdencaventa_db()+"'");
                                    }                            
                                }                            
                        }else{                            
                            // The answer is compared without regard to case, so "si" and "Si" also
                            // confirm.
                            String respuesta= utiliti.Pregunta_Mensaje(posO.getIdioma().traducir("pregunta_esta_Seguro"));                         
                            if(respuesta.equalsIgnoreCase("SI")){
                                posO.idmotorista =posO.getUsuario().getIdmotorista();
                                if(posO.getIdencaventa_db()>0){
                                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='" +FECHAS.FechaHoraActual()+ "' where id='"+posO.getIdencaventa_db()+"'");
                                }else{
                                    System.out.println("El idencaventa_db era cero.");
                                }
                            }else{
                                // Answering anything other than "SI" unassigns the driver rather
                                // than keeping the previous one.
                                posO.idmotorista =0;
                                if(posO.getIdencaventa_db()>0){
                                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='0001-01-01 00:00:00' where id='"+posO.getIdencaventa_db()+"'");
                                }
                            }
                        }
                       
                       pos.refrescar("Funcion asignar motorista 12540"); 
                    }else{
                        utiliti.MensajeError(posO.getIdioma().traducir("Funcion_disponible_solo_para_delivery_activo")); 
                    }                   
                }                                   
            }

public void funcion96_checkout_motorista(String nivelSeguridad,String nombre)throws IOException{                     
if (valida_nivelseguridad(nivelSeguridad)) {  
                // Driver checkout needs an empty account, as the cash adjustment does.
                if( pos.getGrid().getdetalle().size()>0) {            
                    utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));                          
                }else{                 
                   FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_checkout_driver.fxml").openStream());
                    pos_checkout_driver trans = (pos_checkout_driver) loader.getController();  
                    trans.recibe_nombre(nombre);                    
                    trans.recibe_parametros(pos);
                    Stage stage2 = new Stage();                
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    stage2.setAlwaysOnTop(true);            
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    // show() does not block, so this method returns while the checkout dialog is
                    // still open.
                    stage2.show();                 
                }               
            }       
            
    
    }

public void funcion97_Invenario_fisico(String nivelSeguridad)throws IOException{                   
if (valida_nivelseguridad(nivelSeguridad)) {            
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/inv_operacion_inv_fisico.fxml").openStream());
                inv_operacion_inv_fisico bc = (inv_operacion_inv_fisico) loader.getController(); 
                bc.recibe_pos(pos);
                // A new physical count is started before the user is passed in, so that step runs
                // without the user being set yet.
                bc.ejecutar_nuevo_desde_pos();
                bc.recibe_usuario(pos.posO.getUsuario());
                Stage stage2 = new Stage();    
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.show();
            }    
            
    
    }

public void funcion98_Inventario_produccion(String nivelSeguridad)throws IOException{                  
if (valida_nivelseguridad(nivelSeguridad)) {            
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/inv_produccion.fxml").openStream());
                // The controller is obtained but receives no data from pos.
                inv_produccion bc = (inv_produccion) loader.getController();  
                Stage stage2 = new Stage();    
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.show();
            }
    
    }

public void funcion99_Venta_Exenta(String nivelSeguridad)throws IOException,SQLException, InterruptedException{                 
if (valida_nivelseguridad(nivelSeguridad)) {  
                if(posO.ventaExenta){
                    posO.ventaExenta=false;
                    // predicate_soloplus restricts the reset to the detail lines it accepts. Each
                    // line goes back to its initial price, and the total is recomputed from the
                    // quantity cut to an int. For example, quantity 2.5 at 3.00 gives round(2 ×
                    // 3.00) = 6.00.
                    posO.getDetalle().filtered(pos.getGrid().predicate_soloplus).forEach(deta-> {
                        deta.setPrecio(deta.getPrecioinicial());
                        deta.setTotal(utiliti.redondear_double_2_decimales(deta.getCantidad().intValue()*deta.getPrecioinicial()));
                    });
                }else{
                    // Turning the exempt sale on only sets the flag. Prices are not changed here,
                    // only through the refresh calls below.
                    posO.ventaExenta=true; 
                }
                pos.refrescar("Funcion venta exenta... 12632");  
                pos.refrescar_labels_titulos();
                pos.getGrid().getTabla().refresh();                     
            }
            
    
    }

}
