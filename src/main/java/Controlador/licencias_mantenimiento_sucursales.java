/*
 * Lets a reseller register a branch on the web-service database for the local company, and first
 * creates the remote group and company when the local company is not found there.
 * recibecontrolador must run after loading: it stores the shared ConfiguracionVariables and sets
 * idempresa when the local company name already exists for this reseller. The company and city
 * pickers can overwrite idempresa and idciudad. On accept, an empty idempresa leads to a group
 * insert, then a company insert, then the branch; otherwise the branch is created straight away.
 * crear_sucursal_en_backend copies nine message values from the local database into the branch,
 * writes an encoded log row locally and closes the window.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.Utilitis;

import java.io.IOException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;
import mysql.conexion_webservice;

public class licencias_mantenimiento_sucursales implements Initializable {

    @FXML
    private Label lbl_empresa;
    @FXML
    private TextField txt_empresa;
    @FXML
    private Button btn_getempresa;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextField txt_direccion;
    @FXML
    private TextField txt_ciudad;
    @FXML
    private Button btn_getciudad;
    @FXML
    private TextField txt_zip;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    
    public Utilitis utiliti;
    public ConfiguracionVariables confvariables;
    /**
     * Id of the remote company the branch will belong to. An empty value means none was found or
     * chosen, and btn_aceptar then creates a group and company first.
     */
    public  String idempresa="";
    /**
     * Reseller id, copied from confvariables.vendedor in recibecontrolador and used as id_vendedor
     * in every insert.
     */
    public  String idvendedor="";
    /**
     * Set only by the city picker, so it stays empty when no city was chosen.
     */
    public String idciudad="";
    
    @FXML
    private TextField txt_userdrobox;
    @FXML
    private TextField txt_paswdrobox;
    
    
    
    /**
     * Runs while the FXML loads, before recibecontrolador, so confvariables and utiliti are still
     * null here and only the local database is read.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        try {
            txt_nombre.setText(SQL.getNombreSucursal());
        } catch (SQLException ex) {
            Logger.getLogger(licencias_mantenimiento_sucursales.class.getName()).log(Level.SEVERE, null, ex);
        }
      
       btn_getciudad.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
       btn_getempresa.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        
       
       // recibecontrolador requests focus again once the remote data is in place.
       txt_direccion.requestFocus();

    }    

    @FXML
    private void quitarlinea_empresa(MouseEvent event) {
        
        lbl_empresa.setUnderline(false);
    }

    @FXML
    private void ponerlinea_empresa(MouseEvent event) {
        lbl_empresa.setUnderline(true);
    }

    /**
     * Opens the company chooser as an application-modal window and blocks until it closes. The
     * chooser gets this controller through recibecontrolador so it can hand a choice back.
     */
    @FXML
    private void llamar_formulario_empresa(MouseEvent event) throws IOException {
        
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/licencias_mantenimiento_empresa.fxml").openStream());
        licencias_mantenimiento_empresa controlador = (licencias_mantenimiento_empresa) loader.getController();
        controlador.recibecontrolador(this);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();

    }

    @FXML
    private void btn_getempresa(ActionEvent event) throws IOException, SQLException {
       
        // Lists only the companies whose group belongs to the partner company linked to the
        // logged-in reseller, through grupo, empresas_socios and vendedores.
        Idnombre empresa=utiliti.buscar_Idnombre("select e.id,e.nombre,e.id as codigo from web_services.empresa e inner join "
                    + " web_services.grupo g on (g.id=e.grupo_id) inner join web_services.empresas_socios s on (s.id=g.empresa_socios_id) "
                    + "inner join web_services.vendedores v on (s.id=v.id_empresa) where v.id='"+confvariables.vendedor.getId()+"';");
        
        // A null result or an empty name leaves the company field and idempresa as they were. A
        // real choice turns the text black, the same colour recibecontrolador uses for a company
        // that already exists remotely.
        if(empresa!=null){
            if(!empresa.getNombre().isEmpty()){
                txt_empresa.setText(empresa.getNombre());
                this.idempresa=empresa.getId();
                txt_empresa.setStyle("-fx-text-fill: black;");
            }
        }
        
    }

    @FXML
    private void btn_getciudad(ActionEvent event) throws IOException, SQLException {
        // Cities are limited to the country whose id the local database returns.
        String idpais=SQL.Get_id_pais();
        Idnombre ciudad=utiliti.buscar_Idnombre("select id,ciudad as nombre,id as codigo from web_services.ciudades where paises_id='"+idpais+"'");
        
        if(ciudad!=null){
           if(!ciudad.getNombre().isEmpty()){ 
                txt_ciudad.setText(ciudad.getNombre());
                this.idciudad=ciudad.getId();
                
           }
        }
        
    }

    /**
     * Validation runs only on the creation path. When idempresa is already set, the branch is
     * created without these checks.
     */
    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException {
        
     if(this.idempresa.isEmpty()){   
      if(txt_direccion.getText().isEmpty()){
         utiliti.MensajeBackoffice("Por favor ingrese direccion para esta sucursal.");
         txt_direccion.requestFocus();
         return;
       }
      
      if(txt_ciudad.getText().isEmpty()){
          utiliti.MensajeBackoffice("Porfavor seleccine ciudad de esta sucursal");
          return;
      }
      
      // The backup account user and password are required because they are stored on the branch
      // row.
      if(txt_userdrobox.getText().isEmpty()){
         utiliti.MensajeBackoffice("Porfavor ingrese el usuario de dropbox de la cuenta donde estaran los respaldos de base de datos de "+txt_nombre.getText());
         txt_userdrobox.requestFocus();
         return;
      }
      
      if(txt_paswdrobox.getText().isEmpty()){
         utiliti.MensajeBackoffice("Porfavor ingrese el contraseña de dropbox de la cuenta donde estaran los respaldos de base de datos de "+txt_nombre.getText());
         txt_paswdrobox.requestFocus();
         return;
      } 
      
      
      
        // The group takes the company field text as its name. empresa_socios_id gets the
        // reseller's id_empresa, which login_reseller stores in the vendedor's cantidad.
        String gruponombre=txt_empresa.getText();
        String sql="insert into web_services.grupo (nombre,id_vendedor,empresa_socios_id) values (?,?,?)";
        if(ejecutarWS(sql, gruponombre.trim(), idvendedor, String.valueOf(confvariables.vendedor.getCantidad()))==true){
            // Reads back the newest group for this reseller and name to obtain its generated id.
            // An empty name means it was not found, and nothing more is inserted.
            Idnombre grupo=SQLW.get_ultimogrupo(idvendedor,gruponombre);
                if(!grupo.getNombre().isEmpty()){
                    String nombre=txt_nombre.getText();
                    String grupo_id=grupo.getId();
                    String id_vendedor=idvendedor;
                    String tipo="PAGOUNICO";
                    // The company row uses the group name as its name, the new group id and the
                    // fixed type PAGOUNICO.
                    sql="insert into web_services.empresa (nombre,grupo_id,id_vendedor,tipo) values (?,?,?,?)";
                    if(ejecutarWS(sql, gruponombre, grupo_id, id_vendedor, tipo)==true){
                       Idnombre empresac=SQLW.get_ultimoempresa(idvendedor, gruponombre); 
                            if(!empresac.getNombre().isEmpty()){
                               // Storing the new id lets crear_sucursal_en_backend find the
                               // company. It also means a second press of accept takes the direct
                               // branch path.
                               idempresa=empresac.getId();
                               crear_sucursal_en_backend();
                            }
                        
                    }else{
                        System.out.println("sql:"+sql);
                    }                    
                    
                }
        }else{System.out.println("sql:"+sql);}
     }else{
      crear_sucursal_en_backend(); 
      
    }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
    
    
    /**
     * Must be called after loading and before any button is used, since utiliti, confvariables and
     * idvendedor come only from here.
     */
    void recibecontrolador(ConfiguracionVariables confvariables) throws SQLException {
        this.confvariables=confvariables;
        this.idvendedor=confvariables.vendedor.getId();
        this.utiliti=confvariables.utiliti;
        String empresalocal=SQL.Get_Nombre_empresa();
        Idnombre empresa=SQLW.verifica_si_existe_empresa(idvendedor, empresalocal.trim());
           // A match shows the remote name in black and keeps its id. Otherwise the local name is
           // shown in orange and idempresa is cleared, which makes accept create the group and
           // company.
           if(!empresa.getNombre().isEmpty()){ 
            txt_empresa.setText(empresa.getNombre());
            txt_empresa.setStyle("-fx-text-fill: black;");
            idempresa=empresa.getId();
           }else{
           txt_empresa.setText(empresalocal);
           txt_empresa.setStyle("-fx-text-fill: orange;");
           idempresa="";
         }
         txt_direccion.requestFocus();
      
    }
    
    
    /**
     * Callback for the company chooser. It sets the same state as a successful btn_getempresa.
     */
    void recibe_empresa(Idnombre empresa){
        
        txt_empresa.setText(empresa.getNombre());
        this.idempresa=empresa.getId();
        txt_empresa.setStyle("-fx-text-fill: black;");
    } 
    
    private void cerrar(){
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close(); 
    
    }

    /**
     * Opens a fresh web-service connection for each call and always disconnects in finally. It
     * returns true only when executeUpdate completes, and logs the SQLException and returns false
     * otherwise.
     */
    private boolean ejecutarWS(String sql, String... valores) {
        conexion_webservice cw=new conexion_webservice();
        try (PreparedStatement ps=cw.getConnection().prepareStatement(sql)) {
            // Values are bound as strings in order to placeholders 1..n, so their count must match
            // the question marks. For the group insert, name goes to 1, reseller id to 2 and
            // partner id to 3.
            for(int i=0;i<valores.length;i++){
                ps.setString(i+1, valores[i]);
            }
            ps.executeUpdate();
            return true;
        } catch (SQLException ex) {
            Logger.getLogger(licencias_mantenimiento_sucursales.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        } finally {
            cw.desconectar();
        }
    }

    private void crear_sucursal_en_backend() { 
        
       String nomeg=txt_empresa.getText().trim();
        
       String nombregrupo="";
       String idgrupo="";
       
       // The joins return a row only when the company's group links to a partner company and a
       // reseller. That row gives the group name and id used for the log.
       String consultasql="select e.id,e.nombre,e.grupo_id,g.nombre as grupo from web_services.empresa e inner join "
                + " web_services.grupo g on (g.id=e.grupo_id) inner join web_services.empresas_socios s on (s.id=g.empresa_socios_id) "
                + "inner join web_services.vendedores v on (s.id=v.id_empresa) where  e.id='"+idempresa+"';";
       
       conexion_webservice con=new conexion_webservice();
       SQL consulta=new SQL(con.getConnection(), consultasql);
       if(consulta.GetError()==null){
           try {
               ResultSet rs=consulta.GetResultado();
               // When no row is found, nothing is inserted and the window stays open.
               if(rs.first()){
                   nombregrupo=rs.getString("grupo");
                   idgrupo=rs.getString("grupo_id");
                   String tipo="PAGOUNICO";
                   String nombre=txt_nombre.getText().trim();
                   String direccion=txt_direccion.getText();
                   String zipcode=txt_zip.getText().trim();
                   String empresa_id=idempresa;
                   String ciudades_id=idciudad;
                   String drobox=txt_userdrobox.getText().trim();;
                   String paswdrobox=txt_paswdrobox.getText().trim();;
                   // The reseller id is encoded here only for the log row below.
                   String idv=SQLW.codifica(idvendedor);
                   String p1="";String p2="";String p3="";String p4="";String p5="";String p6="";String p7="";String p8="";String p9="";String p10="";
                   
                   // The nine message values are read from the local database through conexion,
                   // not from the web service.
                   String sqlp="select top_message1 as p1,top_message2 as p2,top_message3 as p3,top_message4 as p4,top_message5 as p5,"
                           + "top_message6 as p6,top_message7 as p7,top_message8 as p8,top_message9 as p9  from silverpos.impresores_despacho where id=1;";
                   
                   conexion cx=new conexion();   
                   SQL consultap=new SQL(cx.getConnection(), sqlp);
                   ResultSet rsp=consultap.GetResultado();
                   // If the local row with id 1 is missing, p1 to p9 stay as empty strings.
                   if(rsp.first()){
                       p1=SQLW.codifica(rsp.getString("p1"));
                       p2=SQLW.codifica(rsp.getString("p2"));
                       p3=SQLW.codifica(rsp.getString("p3"));
                       p4=SQLW.codifica(rsp.getString("p4"));
                       p5=SQLW.codifica(rsp.getString("p5"));
                       p6=SQLW.codifica(rsp.getString("p6"));
                       p7=SQLW.codifica(rsp.getString("p7"));
                       p8=SQLW.codifica(rsp.getString("p8"));
                       p9=SQLW.codifica(rsp.getString("p9"));

                     
                    }
                   cx.desconectar();
                  
                   
                   
                   // The branch is first inserted with the encoded message values in pie1 to pie9.
                   String sql ="insert into web_services.sucursal (nombre,direccion,zipcode,empresa_id,ciudades_id,drobox,paswdrobox,pie1,pie2,pie3,pie4,pie5,pie6,pie7,pie8,pie9) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
    
                    
                    if(ejecutarWS(sql, nombre, direccion, zipcode, empresa_id, ciudades_id, drobox, paswdrobox, p1, p2, p3, p4, p5, p6, p7, p8, p9)==true){
                        // Finds the newly inserted branch by company id and name to get its
                        // generated id. An empty id stops the process before the log is written
                        // and before the window closes.
                        Idnombre sucursal=SQLW.get_ultimasucursal(empresa_id, nombre);
                        if(!sucursal.getId().isEmpty()){
                            System.out.println("perfecto la empresa se ha creado con exito...");
                            
                           String idg=SQLW.codifica(idgrupo);
                           String ide=SQLW.codifica(empresa_id);
                           String ids=SQLW.codifica(sucursal.getId());
                           String idsp=SQLW.codifica(String.valueOf(confvariables.vendedor.getCantidad()));
                           String logg=SQLW.codifica(nombregrupo); 
                           String loge=SQLW.codifica(txt_empresa.getText().trim());
                           String logs=SQLW.codifica(nombre);
                           String tipol=SQLW.codifica(tipo);
                           
                           // Replaces the stored pie columns with the SQLW.descodifica result of
                           // each encoded value. The encoded forms go only to the log row.
                           ejecutarWS("update web_services.sucursal set pie1=?,pie2=?,pie3=?,pie4=?,pie5=?,pie6=?,pie7=?,pie8=?,pie9=? where id=?;",
                                   SQLW.descodifica(p1), SQLW.descodifica(p2), SQLW.descodifica(p3), SQLW.descodifica(p4), SQLW.descodifica(p5),
                                   SQLW.descodifica(p6), SQLW.descodifica(p7), SQLW.descodifica(p8), SQLW.descodifica(p9), sucursal.getId());
                           String date=FECHAS.FechaHoraActual();
                           String st="";
                           String mst="";
                           
                           // The log row goes to the local silverpos schema. It holds encoded
                           // group, company, branch and partner ids and names, the type, the
                           // current date and time, empty st and mst, and the encoded values in
                           // the listed column order, with idv before p9.
                           String sqllog="insert into silverpos.enca_log (idg,ide,ids,idsp,logg,loge,logs,tipol,date,st,mst,p1,p2,p3,p4,p5,p6,p7,p8,idv,p9) values ('"
                                   +idg+"','"+ide+"','"+ids+"','"+idsp+"','"+logg+"','"+loge+"','"+logs+"','"+tipol+"','"+date+"','"+st+"','"+mst+"','"+p1+"','"+p2+"','"+p3+"','"+p4+"','"+p5+"','"+p6+"','"+p7+"','"+p8+"','"+idv+"','"+p9+"');";
                            SQL.Ejecucion(sqllog);
                           // The window closes only after the branch was found again and the log
                           // statement ran.
                           cerrar();
                          
                        }
                        
                    }
                    
               }
               
               rs.close();
           }catch (SQLException ex) {
               Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
           }
           
       }else{System.out.println("error al ejecutar la consulta: "+consulta.GetError());}
       
       // The web-service connection is closed whether or not the lookup query reported an error.
       con.desconectar();
    }

}
