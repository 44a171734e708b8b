/*
 * Runs the end-of-day Z close from a confirmation dialog. When the user confirms, it asks the pos
 * controller to generate the sales report, copies closed sales from the ventasdiarias tables into
 * the silverpos_hist tables and clears the day tables. It then updates the dashboard, runs an
 * optional Excel step and sends report e-mails on background threads. The parent screen must
 * inject the pos instance, language helper, terminal, cashier and report name through the
 * package-private setters before the Sí button is pressed. Copying goes table by table through
 * Traslada_info2, which reads column metadata from both databases, builds multi-row INSERT
 * statements in batches sized by the shared rango field, and stops the whole transfer at the first
 * failed batch.
 */
package Controlador;

import DAO.ErrorLogger;

import clases.FECHAS;
import clases.Hilo_actualiza_datos;
import clases.Idioma;
import clases.Idnombre;
import clases.PosO;
import clases.ReportGenerator;
import clases.ReporteadorVentasDiarias;
import clases.Utilitis;
import clases.objetosFechas;

import melvania.clases.Dashboard;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Optional;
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
import javafx.scene.control.ProgressBar;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

public class pos_reporte_Z  implements Initializable{
    
    @FXML private Label lbl_mensjaje;
    @FXML private Button btn_si;
    @FXML private Button btn_no;
    @FXML private ProgressBar barra_progreso;
    
    Idioma idioma;
    Utilitis utiliti;
    /**
     * Caller's pos controller; btn_si reads configuration through pos.posO and calls
     * Genera_reporte_ventas on it, so set_pos must run before the confirm button is pressed.
     */
    pos pos=null;
    private String idreporte;
    private String nombre_reporte;
    private int idterminal;
    private int idcajero;
    private PosO posO;
    private String nombre_usuario;
    private Thread thread;
    
    /**
     * Row counter for the current batch in Traslada_info2; reset to 0 at the start of each table
     * and after each flushed batch.
     */
    private int contador=0;
    /**
     * Batch threshold read by Traslada_info2: a batch is flushed once contador exceeds it.
     * Traslada_informacion_a_historicos sets it per table: 3 or 100 for headers, 200 for the
     * middle detail tables and 700 for the audit table.
     */
    private int rango=0;
     /**
      * Result holder for isProcesada; it is a field because the forEach lambda there cannot assign
      * a local variable. It keeps the last result afterwards, which btn_si prints.
      */
     private boolean  respuesta;
     @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Hidden until the user confirms with btn_si.
        barra_progreso.setVisible(false);
       
    }    

   

    @FXML
    private void btn_si(ActionEvent event) throws IOException, SQLException, ParseException, InterruptedException {
   
        // Hiding both buttons after confirmation means neither can be clicked again while the
        // close runs.
        barra_progreso.setVisible(true);
        btn_no.setVisible(false);
        btn_si.setVisible(false);
        lbl_mensjaje.setText(idioma.traducir("Trasladando_informacion_a_reportes_historicos"));
        // Generates the Z sales report for this terminal and cashier first; if it returns false
        // the window just closes, and this method moves and deletes nothing.
        if(pos.Genera_reporte_ventas(idterminal,idcajero, true, nombre_reporte,"",2)){
            
            boolean sigue=true;
            // Business date read before the transfer and before actualiza_fecha_negocio runs, so
            // the inventory explosion below uses the date taken at this point.
            String fecha=FECHAS.FechaNegocioString();
            
        System.out.println("");
            System.out.println("trasladando informacion a historicos..."+FECHAS.HoraActual());
        
            // Copies all day tables to history; false means some table failed, the day rows are
            // not deleted and the else branch shows the error dialog.
            sigue=Traslada_informacion_a_historicos();
            
            System.out.println("finaliza traslado de informacion.."+FECHAS.HoraActual());
            if(sigue){
                        // Only reached after a complete transfer; the two temporary ventasdiarias
                        // tables are emptied after the business date update.
                        ReporteadorVentasDiarias.actualiza_fecha_negocio();
                        SQL.EjecucionVDnoError("delete from ventasdiarias.tempids where id>0");
                        SQL.EjecucionVDnoError("delete from ventasdiarias.venta_detalle_pagos_resp where id>0");
                        // The dashboard, Excel and e-mail steps are skipped for one configured
                        // company name.
                        if (!pos.posO.getCursores().getVariables().var.getEmpresaNombre().equalsIgnoreCase("MI TACO")) {
                        
                        Dashboard ds=new Dashboard();
                        // Runs the inventory explosion for the single captured date, with the same
                        // value as start and end.
                        ds.explosion_inventario(fecha,fecha,false);

                           System.out.println("*******-------------<<Actualiando datos en dashboard...>>**************---------------!!!!!!!!!!!!");
                            conexion_hist con = new conexion_hist();
                            System.out.println("getting fechas procesadas...");
                            // Dates already loaded into the dashboard; each historic date not
                            // found in this list is processed by actualizaTablas below.
                            ArrayList<objetosFechas> fechasdashboard = SQL.getfechas_procesadas_dashboard(con);
                            System.out.println("getting fechas historicas...");
                            ArrayList<objetosFechas> fechas = SQL.GetFechasVentasHistoricas(con);
                            System.out.println("barriendo fechas...");
                            
                            fechas.forEach((fechaX) -> {
                               
                                    if (!isProcesada(fechaX,fechasdashboard)) {
                                        try {
                                            // Errors for one date are logged and the loop
                                            // continues with the next date.
                                            Dashboard.actualizaTablas(fechaX.getAno(), fechaX.getMes(), fechaX.getDia(), fechaX.getDiasemana());
                                        } catch (SQLException ex1) {
                                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex1);
                                        } catch (ParseException ex1) {
                                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex1);
                                        }
                                        
                                    }
                                
                            });
                            // The historic connection used for both date lookups is closed after
                            // every date has been checked.
                            con.desconectar();
           

                            //----------- EXCEL ------------
                                boolean result = SQLW.isFileValid("C:\\dist\\VENTAS.xlsx",LocalDate.of(2023, 12, 20));
                                // The Excel window and both e-mails run only when SQLW.isFileValid
                                // returns true for the workbook; otherwise the flow goes straight
                                // to the dashboard thread.
                                if(result){
                                    Stage  stage5 = new Stage();
                                            
                                        FXMLLoader loader=new FXMLLoader();

                                        AnchorPane root=null;
                                try {
                                    // On a load failure the exception is printed, root stays null
                                    // and the stage below is not shown.
                                    root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/pos_llenar_ventas_excel.fxml").openStream());
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                    System.out.println("error cargando selecciona mesa check...");
                                }


                                pos_llenar_ventas_excel bc=(pos_llenar_ventas_excel)loader.getController();
                                bc.recibe_pos(pos);

                                        if (root != null) {
                                            Scene scene = new Scene(root);
                                            scene.setFill(Color.TRANSPARENT);
                                            stage5.setScene(scene);
                                            stage5.initModality(Modality.APPLICATION_MODAL);
                                            stage5.initStyle(StageStyle.TRANSPARENT);
                                            // showAndWait blocks until the Excel window closes, so
                                            // the e-mails below are prepared only after that step.
                                            stage5.showAndWait();
                                        }

                           System.out.println("ENVIANDO CORREO CORTE Z.  "+FECHAS.HoraActual());
                        
                            ReportGenerator rg=new ReportGenerator();
                           
                            // Report body for the first e-mail, built on this thread before the
                            // mail thread starts.
                            final String html = rg.generateReport(0);
                            // Recipients come from the cortez list; both e-mails below go to the
                            // same list.
                            ArrayList<String> correos = SQL.getcorreos("cortez");
                            String user=pos.posO.getCursores().getVariables().var.getGmailuser();
                            String pasw=pos.posO.getCursores().getVariables().var.getGmailpasw();
                            // Port and server name are trimmed before use; the user and password
                            // are passed as stored.
                            String port=pos.posO.getCursores().getVariables().var.getSmtpport().trim();
                            String servidor=pos.posO.getCursores().getVariables().var.getServidorsmtp().trim();
                            
                            // Starting attachment path and name; HiloCorreo.run replaces both with
                            // values built from the current year whenever the name is non-empty.
                            String ruta="c:/sales/2024.xlsx";
                            String nombre_adjunto="Excel";
                           
                            HiloCorreo hr =new HiloCorreo(correos, "Reporte Z "+pos.posO.getCursores().getVariables().var.getEmpresaDescripLocalidad(), html, "",user,pasw,port,servidor,ruta,nombre_adjunto);
                            // Sending runs on its own thread, so the close continues without
                            // waiting for the mail result.
                            hr.start();
                          
                            try {
                                 String cuerpocorreoHtml =SQLW.get_notificacion_productos_vendidos_diferentes_precios_html();
                                    
                                     // The price-difference e-mail is sent only when the HTML is
                                     // non-empty, with empty attachment values so run skips the
                                     // attachment step.
                                     if(!cuerpocorreoHtml.isEmpty()){
                                        HiloCorreo hr2 =new HiloCorreo(correos, "Venta de productos a Diferentes precios "+pos.posO.getCursores().getVariables().var.getEmpresaDescripLocalidad(), cuerpocorreoHtml, "",user,pasw,port,servidor,"","");
                                        hr2.start();                
                                        // Rows are flagged notificado right after the mail thread
                                        // starts, without waiting for it to finish sending.
                                        SQL.EjecucionNoError("update silverpos_hist.hist_ventas_a_diferente_precioventas set notificado=true where id>0;");
                                     }
                            } catch (SQLException ex) {
                                ex.printStackTrace();
                            }

                             System.out.println(respuesta+" "+FECHAS.HoraActual());
                             System.out.println("CORREO HA SIDO ENVIA CORREO CORTE Z.  "+FECHAS.HoraActual());
                                }
                        System.out.println(FECHAS.HoraActual()+" <<Inicio de actualizacion de datos en dashboard...>> "+FECHAS.HoraActual());

                          // Hilo_actualiza_datos runs on a separate thread; the print after start
                          // does not wait for it to finish.
                          Runnable r = new Hilo_actualiza_datos();
                          Thread t= new Thread(r);
                          t.start();
                          System.out.println(FECHAS.HoraActual()+" <<Fin de actualizacion de datos en dashboard...>> "+FECHAS.HoraActual());
                        }

            }else{
                System.out.println("Cierre no se ha podido completar exitosamente.\n\nLa informacion del dia en curso no ha podido ser trasladada a historicos.\n\nPor favor contacte a soporte tecnico.!");
                // Shown when any table transfer failed; in that case the day tables are not
                // deleted, as the message says.
                JOptionPane.showMessageDialog(null, "Cierre no se ha podido completar exitosamente.\n\nLa informacion del dia en curso no ha podido ser trasladada a historicos.\n\nPor favor contacte a soporte tecnico.!|\n\n<<< LA VENTA NO HA SIDO BORRADA >>>", "::.", JOptionPane.ERROR_MESSAGE);
            }
            // The window closes in both the success and the failure branch once the work above
            // returns.
            Stage stage=(Stage)btn_si.getScene().getWindow();
            stage.close();
        
        }else{
                      Stage stage=(Stage)btn_si.getScene().getWindow();
                      stage.close();
        }
       
        
      
    }
    
        /**
         * Background mail sender; each instance sends one HTML message to all recipients and sends
         * nothing when hay_internet2 returns false.
         */
        private class HiloCorreo extends Thread{
           ArrayList<String>correos; String asunto,cuerpo,tipo,ruta="",nombre_adjunto="";
           String user="",pasw="",port="",servidor="";
           
         
            public HiloCorreo(ArrayList<String> correos, String asunto, String cuerpo, String tipo,String user,String pasw,String port,String servidor,String ruta,String nombre_adjunto) {
            this.correos = correos;
            this.asunto = asunto;
            this.cuerpo = cuerpo;
            this.tipo = tipo;
            this.ruta=ruta;
            this.nombre_adjunto=nombre_adjunto;
            this.user=user;
            this.pasw=pasw;
            this.port=port;
            this.servidor=servidor;
            
        }


            @Override
            public void run() {

                try {

                    // The connectivity check comes first; when it returns false the thread ends
                    // without sending or logging.
                    if(SQLW.hay_internet2()){
                        System.out.println("Enviado correo desde pos.."+correos.toString());
                         // A non-empty attachment name acts only as a flag: the path and the file
                         // name are rebuilt from the current year, the company name and the
                         // locality, so the values passed to the constructor are not kept.
                         if(!nombre_adjunto.isEmpty()){
                            ruta="c:/Sales/" + FECHAS.anoActual() + ".xlsx";
                            nombre_adjunto=FECHAS.anoActual() + "_" + pos.posO.getCursores().getVariables().var.getEmpresaNombre() + "_" + pos.posO.getCursores().getVariables().var.getEmpresaDescripLocalidad() + ".xlsx";
                            File f=new File(ruta);
                            // A missing workbook does not stop the mail; it is sent without an
                            // attachment by clearing both values.
                            if(!f.exists()){
                                System.out.println("archivo "+ruta+" no existe... no se enviara ningun adjunto....");
                                ruta="";
                                nombre_adjunto="";
                            }
                         }
                        
                        SQLW.enviarCorreoHTML(correos, asunto, cuerpo, tipo,user,pasw,port,servidor,ruta,nombre_adjunto);
                    }

                } catch (NullPointerException ex) {
                    // Any NullPointerException in the check or the send lands here and the mail is
                    // dropped.
                    System.out.println("ocurrio un error validando si hay inter...");
                } catch (SQLException ex) {
                    Logger.getLogger(pos_reporte_Z.class.getName()).log(Level.SEVERE, null, ex);
                }
              

            }
        }

    
    
    
    
    @FXML
    private void btn_no(ActionEvent event) {
        // Closing without action leaves all day data untouched.
        Stage stage=(Stage)btn_no.getScene().getWindow();
        stage.close();
    }

    /**
     * Must be called before btn_si, which translates its progress message through idioma.
     */
    void recibecontrolador(Utilitis utiliti, Idioma idioma) {
        this.utiliti=utiliti;
        this.idioma=idioma;
    }

    void SetPregunta(String txt_pregunta) {
        lbl_mensjaje.setText(txt_pregunta);
    }

    void set_pos(pos pos) {
        this.pos=pos;
    }

    void set_idterminal(int idterminal) {
            this.idterminal=idterminal;
    }

    void set_idcajero(int idcajero) {
            this.idcajero=idcajero;
    }

    void set_nombre_reporte(String nombre_reporte) {
        this.nombre_reporte=nombre_reporte;
    }
    
     void set_recibe_posO(PosO posO){
        this.posO=posO;
    }

    void set_recibe_nombre_usuario(String nombres) {
        this.nombre_usuario=nombres;
    }

   
        /**
         * Moves closed sales to history in a fixed order: headers, detail, payments, discounts,
         * cash movements and audit rows, each step only if every earlier one succeeded. Headers go
         * first because the detail queries join on closed headers and write the header's idh value
         * into id_enca or id_encaventa. Day rows are deleted only when every step succeeds.
         */
        private boolean Traslada_informacion_a_historicos() throws SQLException {
            // Copies each detail id into id_centro_costo; that column travels to
            // hist_venta_deta_plus and is how procesa_traslado_senoritas later finds the history
            // row for each day detail row.
            SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set id_centro_costo=id where id>0;");
            SQL cc=new SQL();
            // The highest history header id goes to PREPARA_NEW_IDS_en_db_hist before any copy;
            // the copy queries then read a per-row idh value from the day tables.
            int max_id=cc.GetMaxIdEncaventaHist();
            SQL.PREPARA_NEW_IDS_en_db_hist(max_id);
            boolean sigue=true;
            System.out.println("verificando si es factura electronica...");
            String facelectronica=SQL.get_valor_variable("15");
            System.out.println("variable facelectronica: "+facelectronica);
            // When configuration variable 15 is "1", header rows are flushed with a threshold of
            // 3; any other value uses 100.
            if(facelectronica.equalsIgnoreCase("1")){
                rango=3;
                sigue=Traslada_info2("venta_encabezado","hist_venta_enca");
                
            }else{
                rango=100;
            System.out.println("estableciendo rango de "+rango+"y realizando primer traslado de info2...");
                sigue=Traslada_info2("venta_encabezado","hist_venta_enca");
                System.out.println("finalizo traslado de venta_encabezado a hist...");
            }
            // Threshold for the following four tables.
            rango=200;
            if(sigue){
                sigue=Traslada_info2("venta_detalle_plus","hist_venta_deta_plus");
                 // Runs right after the detail copy because it looks up the new history detail
                 // rows by id_centro_costo.
                 procesa_traslado_senoritas();
            }
            if(sigue){
                 sigue=Traslada_info2("venta_detalle_pagos","hist_venta_deta_pagos");
            }
            
            if(sigue){
                sigue=Traslada_info2("ventas_descuentos","hist_venta_deta_descuentos");
            }
            if(sigue){
                sigue=Traslada_info2("retiros_depositos","hist_retiros_depositos");
            }
            // Larger threshold for the audit table only.
            rango=700;
            if(sigue){
                sigue=Traslada_info2("venta_detalle_auditoria","hist_venta_detalle_auditoria");
            }
           // Cleanup runs only after every copy succeeded: closed headers, all cash movements and
           // terminal-cashier rows are deleted; no detail table is deleted here.
           if(sigue){
               //--- LIMPIA Y PREPARA EN VENTAS DIARIAS

               SQL.EjecucionVD("delete from venta_encabezado where id>'0' and cerrada=1");
               SQL.EjecucionVD("delete from retiros_depositos where id>'0'");
               SQL.EjecucionVD("delete from ventasdiarias.terminal_cajero where id>'0'");
               
               System.out.println("actualizando clientes en hist...");
               
               SQL.actualiza_en_hist_clientes();
               
               System.out.println("finaliza actualizando clientes en hist.");
               // Resets correlativo and bebidas for every row in senoritas, after their detail
               // rows have been copied.
               SQL.Ejecucion("update silverpos.senoritas set correlativo=0,bebidas=0 where id>0;");

                File f = new File("d:\\respaldos_basesdatos");
                // The database backup runs only when the backup directory exists; a backup
                // IOException is printed and does not change the return value.
                if(f.exists()) { 
                        try {
                                SQLW.MySQL_backUp_crear("D", "silverpos_hist", "silverpos_hist");
                        } catch (IOException ex) {
                                ex.printStackTrace();
                        }
                }

            }
            return sigue;
        }
    
        
        /**
         * Copies one day table into its history table. Returns false on a column-count mismatch,
         * on a failed batch insert or on a SQLException during the copy. The column list comes
         * from the day table's metadata and skips the first column; header rows get the idh value
         * as their id instead. Values go in as text inside single quotes, except BIT columns,
         * which are written bare.
         */
        private boolean Traslada_info2(String tabla_vd,String tabla_hist){
           
         boolean  procesobien=true;
         
           // contador drives the batching below and starts from zero for each table.
           contador=0;
           
           System.out.println("Trasladando informacion de tabla...."+tabla_vd);
            boolean encabez=false;
            if(tabla_vd.equalsIgnoreCase("venta_encabezado")){
                encabez=true;
            }
            String Sqlcampos,sqlvalores;
            ArrayList<Idnombre> sqlList=new ArrayList<>();
            String sqlTotalValores="";
          if(encabez){
              // For headers the id column is listed first so the idh value supplied per row can
              // fill it.
              Sqlcampos="Insert into "+tabla_hist+" (`id`,"; 
           }else{Sqlcampos="Insert into "+tabla_hist+" (";}
          sqlvalores="";
            Connection condv=new conexionVentasDiarias().getConnection();
            Idnombre []Columnasvd={};Connection conh=null;
            Idnombre []Columnash={};

        // LIMIT 1 is enough because only the result metadata is read, not the row.
        String Consulta="select * from "+tabla_vd+"  LIMIT 1";
            String Error;
            ResultSet rs;
            ResultSetMetaData mtd;
            Statement st;
        try {
           st=condv.createStatement();
           rs= st.executeQuery(Consulta);
            mtd=rs.getMetaData();
                try {
                    int  NumColumnas = mtd.getColumnCount();
                    Columnasvd=new Idnombre[NumColumnas];
                    // The loop starts at a=1 and reads column a+1, so metadata columns 2 to N fill
                    // slots 1 to N-1; slot 0 stays null and the first column is never copied.
                    // Example: with 5 columns the field list gets columns 2, 3, 4 and 5 and is
                    // closed after the fifth.
                    for(int a=1;a<NumColumnas;a++){
                        Sqlcampos=Sqlcampos+"`"+mtd.getColumnLabel(a+1)+"`";
                        // After the last column a closing parenthesis is added instead of a comma.
                        if((a+1)==NumColumnas){
                            Sqlcampos=Sqlcampos+")";
                        }else{
                            Sqlcampos=Sqlcampos+",";
                        }

                        Idnombre d=new Idnombre();
                        d.setId(String.valueOf(a));
                        d.setNombre(mtd.getColumnLabel(a+1));
                        d.setTipo(mtd.getColumnTypeName(a+1));
                        Columnasvd[a]=d;
                    }
                    Sqlcampos=Sqlcampos+" values ";
                    

                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
                Error=null;
            
        } catch (SQLException ex) {
           ex.printStackTrace();
        }catch(NullPointerException ex){ex.printStackTrace();}

            try {
                // The day connection is closed after reading the structure; a new one is opened
                // for the data query.
                condv.close();
            } catch (SQLException ex) {
               
            }

       System.out.println("sacando estrucutra de hist");
        Consulta="select * from "+tabla_hist+" LIMIT 1";
        conh=new conexion_hist().getConnection();

        try {
           st=conh.createStatement();
           rs= st.executeQuery(Consulta);
            mtd=rs.getMetaData();
                try {
                    int  NumColumnas = mtd.getColumnCount();
                    Columnash=new Idnombre[NumColumnas];
                    // Same slot layout as the day table; the two arrays are compared only by
                    // length, and column names and types are not checked.
                    for(int a=1;a<NumColumnas;a++){
                       

                        Idnombre d=new Idnombre();
                        d.setId(String.valueOf(a));
                        d.setNombre(mtd.getColumnLabel(a+1));
                        d.setTipo(mtd.getColumnTypeName(a+1));
                        Columnash[a]=d;
                    }

                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                }
                Error=null;
           
        } catch (SQLException ex) {
           ex.printStackTrace();
        }catch(NullPointerException ex){ex.printStackTrace();}
            try {
                conh.close();
            } catch (SQLException ex) {
                Logger.getLogger(pos_reporte_Z.class.getName()).log(Level.SEVERE, null, ex);
            }
        System.out.println("comparando estructuras");

        // Both arrays are sized by the full column count, so this compares the tables' column
        // counts. Example: 20 columns in the day table and 21 in history shows the dialog and
        // returns false before any insert.
        if(Columnasvd.length!=Columnash.length){

            String cadena=new String("columns do not match : \n db SILVERPOS TABLE :"+tabla_vd+": "+Columnasvd.length+"(Fields)\n db SILVERPOSVD TABLE: "+tabla_hist+" :"+Columnash.length+"(Fields)"+
                    "\n tables must have the same number of columns to do this action.\n Please contac your tech support..");
            System.out.println("estructura no coincide..."+cadena);
            JOptionPane.showMessageDialog(null, cadena, "::.Error", JOptionPane.ERROR_MESSAGE);                            

             return false;

           
                }else{

System.out.println("preparando los inserts...");

            sqlList.clear();

// Headers are limited to closed sales. Detail, discount, payment and audit rows are limited to
// those whose header is closed, by joining on id_enca or id_encaventa. Any other table is copied
// whole.
if(tabla_vd.equalsIgnoreCase("venta_encabezado")){
               Consulta= "select * from "+tabla_vd+" where cerrada=1";
           }else{
               Consulta="";
                    if(tabla_vd.equalsIgnoreCase("venta_detalle_plus")){
                        Consulta="SELECT d.* FROM ventasdiarias.venta_detalle_plus d inner join ventasdiarias.venta_encabezado e on (e.id=d.id_enca) where e.cerrada=1";
                    }else if(tabla_vd.equalsIgnoreCase("ventas_descuentos")){
                        Consulta="SELECT d.* FROM ventasdiarias.ventas_descuentos d inner join ventasdiarias.venta_encabezado e on (e.id=d.id_encaventa) where e.cerrada=1";
                    }
                    else if(tabla_vd.equalsIgnoreCase("venta_detalle_pagos")){
                        Consulta="SELECT d.* FROM ventasdiarias.venta_detalle_pagos d inner join ventasdiarias.venta_encabezado e on (e.id=d.id_encaventa) where e.cerrada=1";
                    }
                    else if(tabla_vd.equalsIgnoreCase("venta_detalle_auditoria")){
                        Consulta="SELECT d.* FROM ventasdiarias.venta_detalle_auditoria d inner join ventasdiarias.venta_encabezado e on (e.id=d.id_enca) where e.cerrada=1";
                    }
                    if(Consulta.isEmpty()){
                        Consulta="select * from "+tabla_vd;
                    }
               
           }
try {


            condv=new conexionVentasDiarias().getConnection();
            st=condv.createStatement();
            rs= st.executeQuery(Consulta);
            Error=null;
while(rs.next()){
   

    if(encabez){
        // idh is read from the same result row; header value lists start with it as the id.
        sqlvalores="('"+rs.getString("idh")+"',";
    }else{
                    sqlvalores="(";
                }
   // Walks slots 1 to length-1, matching the field list built from the metadata.
   for(int i=1;i<Columnasvd.length;i++){

       //----------- signos especiales
                String columna=Columnasvd[i].getNombre();

                // BIT values are appended without quotes and get the same character substitutions
                // as other values, except the # rule.
                if(Columnasvd[i].getTipo().equalsIgnoreCase("BIT")){
                    String nombre="";
                    
                    // A null value becomes an empty string after a console note.
                    if(rs.getString(columna)!=null){
                                nombre=rs.getString(columna);
                    }else       {
                        System.out.println("columna "+columna+" era nullo....");
                    }
                     // Single quotes become spaces and slashes become dashes, so the value can sit
                     // inside a quoted literal.
                     if(nombre.contains("'")){
                                nombre = nombre.replaceAll("'", " ");
                    }
                     if(nombre.contains("/")){
                                nombre = nombre.replaceAll("/", "-");
                            }

                            // Each backslash is replaced by a dash, one character at a time.
                            if(nombre.contains("\\")){
                                String nuevonombre = "";
                                int caracteres = nombre.length();
                                for (int j = 0; j < caracteres; j++) {
                                    String caracter = nombre.substring(j, j + 1);
                                    if (!caracter.contains("\\")) {
                                        nuevonombre = nuevonombre + caracter;
                                    } else {
                                        nuevonombre = nuevonombre + "-";
                                    }
                                }
                                nombre = nuevonombre;
                            }
                            if(nombre.contains("&")){
                                nombre = nombre.replaceAll("&", " y ");
                            }
                            sqlvalores=sqlvalores+""+nombre+"";
                }
                else{
                    // Foreign keys to the header take the row's idh instead of the day id, so
                    // copied rows point at the history header id.
                    if(columna.equalsIgnoreCase("id_enca") || columna.equalsIgnoreCase("id_encaventa"))
                    {
                         sqlvalores=sqlvalores+"'"+rs.getString("idh")+"'";
                    }
                    else{
                        String nombre="";
                    
                    if(rs.getString(columna)!=null){
                                nombre=rs.getString(columna);
                    }else       {
                        System.out.println("columna "+columna+" era nullo....");
                    }
                    
                    if(nombre.contains("'")){
                                nombre = nombre.replaceAll("'", " ");
                            }

                            if(nombre.contains("/")){
                                nombre = nombre.replaceAll("/", "-");
                            }

                            if(nombre.contains("\\")){
                                String nuevonombre = "";
                                int caracteres = nombre.length();
                                for (int j = 0; j < caracteres; j++) {
                                    String caracter = nombre.substring(j, j + 1);
                                    if (!caracter.contains("\\")) {
                                        nuevonombre = nuevonombre + caracter;
                                    } else {
                                        nuevonombre = nuevonombre + "-";
                                    }
                                }
                                nombre = nuevonombre;
                            }
                            if(nombre.contains("&")){
                                nombre = nombre.replaceAll("&", " y ");
                            }
                             // Only non-BIT values get the # to " No " substitution.
                             if(nombre.contains("#")){
                                nombre = nombre.replaceAll("#", " No ");
                            }
                           
                           // Every non-BIT value, numbers included, is sent as a quoted string; a
                           // null column becomes ''.
                           sqlvalores=sqlvalores+"'"+nombre+"'";
                    }
                }               

           // The last row of the result, or a row that triggers a flush, ends with ")" so the
           // statement has no trailing comma; every other row ends with "),".
           if(i==(Columnasvd.length-1)){
                   if(rs.isLast()){
                   sqlvalores=sqlvalores+")";
                   }
                   else{
                       
                       if(contador>rango){
                           sqlvalores=sqlvalores+")";
                       }else{sqlvalores=sqlvalores+"),";}
                       
                       
                   }
            }else{
                   sqlvalores=sqlvalores+",";
            }

   }
   
   
   // The row joins the pending batch text; sqlList also keeps a single-row statement per row,
   // keyed by its day id.
   sqlTotalValores=sqlTotalValores+sqlvalores;
Idnombre reg=new Idnombre();
reg.setNombre(Sqlcampos+sqlvalores);
reg.setId(rs.getString("id"));
reg.setTipo("");
sqlList.add(reg);

      // se ejecuta el insert por bloques de "rango" registros o al llegar al ultimo
      if(contador>rango){
          if (!sqlTotalValores.isEmpty()) {
              boolean resp=SQL.EjecucionHistNoError(Sqlcampos + "" + sqlTotalValores);
              if (!resp) {
                  System.out.println("ha ocurrido un error...");
                  System.out.println(Sqlcampos + sqlvalores);
                  ErrorLogger error = new ErrorLogger();
                  error.log(Sqlcampos + "" + sqlTotalValores);
                  // A failed batch is written to ErrorLogger and the method returns at once,
                  // leaving the rest of this table and all later tables uncopied; earlier batches
                  // stay in history.
                  return false;

              }
          }
          sqlTotalValores="";
          contador=0;
      }else if(rs.isLast()){
              
                  // The final, smaller batch is flushed when the last row arrives without reaching
                  // the threshold. An empty result set inserts nothing and the method still
                  // returns true.
                  if (!sqlTotalValores.isEmpty()) {
                      boolean resp = SQL.EjecucionHistNoError(Sqlcampos + "" + sqlTotalValores);
                      if (!resp) {
                          System.out.println("ha ocurrido un error...");
                          System.out.println(Sqlcampos + sqlvalores);
                          ErrorLogger error = new ErrorLogger();
                          error.log(Sqlcampos + "" + sqlTotalValores);
                          return false;

                      }
                  }
          }
      // Incremented after the flush check, so after a reset the next row sees 1.
      contador++;

}
            System.out.println("Finalizados los inserts..."+tabla_hist);
            rs.close();
            condv.close();

} catch (SQLException ex) {
            ex.printStackTrace();
            // A SQLException during the data copy makes this table count as failed, which stops
            // the later steps.
            procesobien=false;
        }catch(NullPointerException ex){ex.printStackTrace();}
                }
        
        return procesobien;
        }
       
        
        /**
         * Matches clients by id, ignoring case, through esta_creado. The name and document
         * comparison also ignores case, so a change only in letter case triggers no update.
         * Idnombre's tipo field carries no_documento.
         */
        private void actualiza_clientes_en_hist() throws SQLException, SQLException{
            //primero se buscan los clientes en silvermpos.clientes
            //segundo se bsucan los clientes  en silverpos_hist.hist_clientes
            //despues se hace una comparativa si el cliente existe entonces solo se actualiza el nombre y el no_documento
            //de lo contrario se inserta.
        
            ArrayList<Idnombre> clientes =SQL.getClientes();
            ArrayList<Idnombre> clientesHist =SQL.getClientes_Hist();
            conexion_hist Con=new conexion_hist();
            clientes.forEach((cliente) -> {
                Idnombre idnombreHist=esta_creado(cliente,clientesHist);
                if (idnombreHist !=null) {
                    //actualiza
                    if(!cliente.getNombre().equalsIgnoreCase(idnombreHist.getNombre()) || !cliente.getTipo().equalsIgnoreCase(idnombreHist.getTipo())){
                       
                         String sql="update silverpos_hist.hist_clientes set nombre=?, no_documento=? where id=?";
                        System.out.println(sql);
                        // Parameters bind as strings in statement order: nombre, no_documento,
                        // then id.
                        ejecutaHist(Con.getConnection(), sql, cliente.getNombre(), cliente.getTipo(), cliente.getId());
                    }
                }else{
                    String sql="insert into silverpos_hist.hist_clientes (id,nombre,no_documento) values (?,?,?)";
                    ejecutaHist(Con.getConnection(), sql, cliente.getId(), cliente.getNombre(), cliente.getTipo());
                } 
                
            });
             // Disconnected once, after all clients are written.
             Con.desconectar();
            
        }
        
        /**
         * Binds every value as a string to positions 1 to n in order and runs the update;
         * try-with-resources closes the PreparedStatement. Failures are logged and swallowed, so
         * callers go on with the next row and get no signal.
         */
        private static void ejecutaHist(Connection cn, String sql, String... valores) {
            try (PreparedStatement ps = cn.prepareStatement(sql)) {
                for (int i = 0; i < valores.length; i++) {
                    ps.setString(i + 1, valores[i]);
                }
                ps.executeUpdate();
            } catch (SQLException ex) {
                Logger.getLogger(pos_reporte_Z.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * Linear search for the first entry whose id equals the client's id, ignoring case;
         * returns null when none matches.
         */
        private Idnombre esta_creado(Idnombre cliente,ArrayList<Idnombre> lista){
            Optional<Idnombre> buscando=lista.stream().filter(b->b.getId().equalsIgnoreCase(cliente.getId())).findFirst();
            return (buscando.isPresent())?buscando.get():null;
        }

        /**
         * True when the list holds an entry with the same year, month and day compared as numbers,
         * so zero-padding differences still match; the weekday is ignored. Once a match is found
         * the remaining entries are skipped. Non-numeric parts throw NumberFormatException from
         * Integer.valueOf.
         */
        private boolean isProcesada(objetosFechas fecha,ArrayList<objetosFechas> lista) {
            respuesta=false;
                lista.forEach((of) -> {
                     if(!respuesta){
                     int ano1=Integer.valueOf(fecha.getAno());
                     int ano2=Integer.valueOf(of.getAno());
                     
                     int mes1=Integer.valueOf(fecha.getMes());
                     int mes2=Integer.valueOf(of.getMes());
                     
                     int dia1=Integer.valueOf(fecha.getDia());
                     int dia2=Integer.valueOf(of.getDia());
                     
                  
                     if(ano1==ano2 && dia1 == dia2 && mes1 == mes2){
                         respuesta=true;
                     }
                     }
                    
                });
                     return respuesta;
        }

    /**
     * Copies senoritas rows into history. Each row is joined to its day detail row, the history
     * detail row holding that id in id_centro_costo is looked up, and its history id becomes
     * iddetaplu. Rows without a matching history detail are skipped, so the detail copy must have
     * run first.
     */
    private void procesa_traslado_senoritas() {
           String consultasql="SELECT d.*,p.id as idenlaza FROM ventasdiarias.venta_detalle_plus_senoritas d inner join ventasdiarias.venta_detalle_plus p on (p.id=d.iddetaplu);";
           conexionVentasDiarias con=new conexionVentasDiarias();
           SQL consulta=new SQL(con.getConnection(), consultasql);
           
           if(consulta.GetError()==null){
               ResultSet rs=consulta.GetResultado();
               try {
                   // Rewinds the cursor before iterating the result returned by the SQL helper.
                   rs.beforeFirst();
                   while(rs.next()){
                       SQL consulta2=new SQL(con.getConnection(),"select id from silverpos_hist.hist_venta_deta_plus where id_centro_costo='"+rs.getString("idenlaza")+"'");
                       ResultSet rs2=consulta2.GetResultado();
                       // first() returns false for an empty lookup, so unmatched rows insert
                       // nothing.
                       if(rs2.first() && rs2!=null){
                           String idh=rs2.getString("id");
                           String borrado="0";
                           // borrado is written as the string 1 or 0 from the boolean column.
                           if(rs.getBoolean("borrado")){
                               borrado="1";
                           }
                           String sql="insert into silverpos_hist.hist_venta_deta_plus_senoritas (iddetaplu,idsenorita,senorita,comision,consumo,borrado,fechatrans,idterminal,iduser,correlativo,no_ficha,copia) values (?,?,?,?,?,?,?,?,?,?,?,?)";
                            System.out.println("sql srita:"+sql);
                            ejecutaHist(con.getConnection(), sql,
                                    idh, rs.getString("idsenorita"), rs.getString("senorita"), rs.getString("comision"), rs.getString("consumo"), borrado,
                                    String.valueOf(FECHAS.FechaHoraActual(rs.getTimestamp("fechatrans"))),
                                    rs.getString("idterminal"), rs.getString("iduser"), rs.getString("correlativo"), rs.getString("no_ficha"), rs.getString("copia"));
                       }
                   }
               } catch (SQLException ex) {
                    // A SQLException stops the loop for the remaining rows; it is logged and not
                    // passed on, and this method returns nothing, so the transfer result is
                    // unaffected.
                    ex.printStackTrace();
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
               } 
           }else{
               // When the join query itself fails, nothing is copied and only the error text is
               // printed.
               System.out.println("error al ejecutar la consulta: "+consulta.GetError());
           }
            con.desconectar();
      }
}
