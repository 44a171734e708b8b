/*
 * Server connection dialog that keeps its settings in properties files under a local root folder.
 * initialize hides the status icons, creates a default conexion.conf on first run, loads that file
 * into the four fields and translates the labels when an Idioma could be built. Accept checks that
 * no field is empty and then rewrites three files that differ only in their base entry. Test first
 * tries a connection to each of the three databases with the entered credentials and shows an ok
 * or issue image for each. It rewrites the files only when all three connections succeed.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import mysql.conexion;

public class configuracion_servidor implements Initializable {
    @FXML
    private TextField txt_server;
    @FXML
    private TextField txt_port;
    @FXML
    private TextField txt_user;
    @FXML
    private TextField txt_pasw;
    @FXML
    private Button btn_aceptar;
    
    Utilitis utiliti;
    /**
     * Assigned anew by carga_datos when it creates the default file and by crear_archivos; the
     * loading part of carga_datos reads into a local variable with the same name instead.
     */
    private Properties prop;
    @FXML
    private Button btn_test;
    @FXML
    private ImageView db1;
    @FXML
    private Label lbl_silverpos;
    @FXML
    private ImageView db2;
    @FXML
    private Label lbl_ventasdiarias;
    @FXML
    private ImageView db3;
    @FXML
    private Label lbl_hist;
    /**
     * Loaded once in initialize and swapped into db1 to db3 by btn_test.
     */
    private Image server_ok;
    private Image server_no;
    @FXML
    private Label lbl_server;
    @FXML
    private Label lbl_port;
    @FXML
    private Label lbl_user;
    @FXML
    private Label lbl_pasw;
    @FXML
    private Label lbl_titulo;
     Idioma idioma;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        utiliti = new Utilitis("configurar servidor...");
        server_ok = new Image(getClass().getResourceAsStream("/imagenes/database_okay_64.png"));
        server_no = new Image(getClass().getResourceAsStream("/imagenes/database_issue_64.png"));
        // The status icons and their labels stay hidden until btn_test shows them.
        db1.setVisible(false);
        db2.setVisible(false);
        db3.setVisible(false);
        lbl_hist.setVisible(false);
        lbl_silverpos.setVisible(false);
        lbl_ventasdiarias.setVisible(false);
            try {
                // If this fails, idioma stays null and the labels are left untranslated.
                idioma = new Idioma();
            } catch (SQLException ex) {
                Logger.getLogger(configuracion_servidor.class.getName()).log(Level.SEVERE, null, ex);
            }
        try {
            // The fields are filled before translation, so they are populated even when idioma is
            // null.
            carga_datos();
        } catch (IOException ex) {
            Logger.getLogger(configuracion_servidor.class.getName()).log(Level.SEVERE, null, ex);
        }
        if (idioma != null) {
            traducir();
        }
    }    

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // The checks run in the order server, port, user, password, and the first empty field gets
        // the warning and the focus. Only emptiness is checked, so a field holding "  " passes but
        // is saved as "" after trimming.
        if(txt_server.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid Server.");
            txt_server.requestFocus();
            return;
        }
        if(txt_port.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid Port.");
            txt_port.requestFocus();
            return;
        }
        
        if(txt_user.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid User.");
            txt_user.requestFocus();
            return;
        }
        
        if(txt_pasw.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid Password.");
            txt_pasw.requestFocus();
            return;
        }
        // Unlike btn_test, this saves the settings without trying a connection.
        crear_archivos();
     
    }

    @FXML
    private void btn_test(ActionEvent event) {
        // Any failed check clears this flag, and all three databases are still tried so that every
        // icon gets updated.
        boolean todo_ok = true;
        if(txt_server.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid Server.");
            txt_server.requestFocus();
            return;
        }
        if(txt_port.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid Port.");
            txt_port.requestFocus();
            return;
        }
        
        if(txt_user.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid User.");
            txt_user.requestFocus();
            return;
        }
        
        if(txt_pasw.getText().isEmpty()){
            utiliti.MensajeWarning("Invalid Password.");
            txt_pasw.requestFocus();
            return;
        }
        conexion con;
        con = new conexion();
        // test_conexion takes its arguments as user, password, port, server and database, which is
        // not the order of the fields on screen.
        if(con.test_conexion(txt_user.getText(), txt_pasw.getText(), txt_port.getText(), txt_server.getText(), "silverpos")){
            db1.setImage(server_ok);
            db1.setVisible(true);
            lbl_silverpos.setVisible(true);
        }else{
            todo_ok = false;
            db1.setImage(server_no);
            db1.setVisible(true);
            lbl_silverpos.setVisible(true);
        }
           if(con.test_conexion(txt_user.getText(), txt_pasw.getText(), txt_port.getText(), txt_server.getText(), "ventasdiarias")){
               db2.setImage(server_ok);
               lbl_ventasdiarias.setVisible(true);
            db2.setVisible(true);
        }else{
               todo_ok = false;
            db2.setImage(server_no);
            db2.setVisible(true);
            lbl_ventasdiarias.setVisible(true);
        }
           if(con.test_conexion(txt_user.getText(), txt_pasw.getText(), txt_port.getText(), txt_server.getText(), "silverpos_hist")){
               db3.setImage(server_ok);
            db3.setVisible(true);
            lbl_hist.setVisible(true);
        }else{
               todo_ok = false;
        db3.setImage(server_no);
            db3.setVisible(true);
            lbl_hist.setVisible(true);
        }
           // Files are written only when all three connections succeed; after a failure the
           // existing files stay as they were.
           if(todo_ok){
               crear_archivos();
               // Without an Idioma, the untranslated key itself is shown as the message.
               utiliti.MensajeOkay(idioma != null ? idioma.traducir("Todas_las_bases_de_datos_estan_online") : "Todas_las_bases_de_datos_estan_online");
           }else{
               utiliti.MensajeError(idioma != null ? idioma.traducir("No_todas_las_bases_de_datos_estan_en_linea") : "No_todas_las_bases_de_datos_estan_en_linea");
           }
    }
    
    
    
    
    private void carga_datos() throws FileNotFoundException, IOException {
        // The path is relative to the process working directory.
        File folder = new File("root");
        if (!folder.exists() ) {
            folder.mkdir();
        }
        
        File archivo = new File("root" + File.separator + "conexion.conf");
        // On first run, a file with default host, port, user, password and base is written so that
        // the read below always finds one.
        if (!archivo.exists()) {
            prop = new Properties();
            OutputStream propOut = null;
            try {
                prop.setProperty("servidor", "localhost");
                prop.setProperty("puerto", "3306");
                prop.setProperty("password", "CHANGE_ME");
                prop.setProperty("usuario", "draroria");
                prop.setProperty("base", "silverpos");
                propOut = new FileOutputStream(new File("root" + File.separator + "conexion.conf"));
                
                
                prop.store(propOut, "Conexion");
                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        }
        
        FileInputStream in = null;
        try {
            // This local variable hides the prop field, so the values loaded here are not kept
            // after this method.
            Properties prop = new Properties();
            Map con;
            con = new HashMap();
            in = new FileInputStream("root" + File.separator + "conexion.conf");
            if (in != null) {
                prop.load(in);
                if (prop != null) {
                    String server = "jdbc:mysql://"+prop.getProperty("servidor", "").trim() + ":" + prop.getProperty("puerto", "").trim() + "/" + prop.getProperty("base", "").trim();
                    con.put("javax.persistence.jdbc.url", server);
                    con.put("javax.persistence.jdbc.password", prop.getProperty("password", "").trim());
                    con.put("javax.persistence.jdbc.user", prop.getProperty("usuario", "").trim());
                    // The text fields get the raw values, while the URL above uses trimmed ones.
                    txt_server.setText(prop.getProperty("servidor", ""));
                    txt_port.setText(prop.getProperty("puerto", ""));
                    txt_user.setText(prop.getProperty("usuario", ""));
                    txt_pasw.setText(prop.getProperty("password", ""));
                    
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file is only printed, and the fields stay empty.
            System.out.println(e.getMessage());
        }
    }

    private void crear_archivos() {
         // One Properties object is saved three times, with only base changed between saves, so
         // all three files share the same host, port, user and password.
         prop = new Properties();
            OutputStream propOut = null;
            try {
                prop.setProperty("servidor", txt_server.getText().trim());
                prop.setProperty("puerto", txt_port.getText().trim());
                prop.setProperty("password", txt_pasw.getText().trim());
                prop.setProperty("usuario", txt_user.getText().trim());
                prop.setProperty("base", "silverpos");
                // Each file is created or overwritten in the root folder.
                propOut = new FileOutputStream(new File("root" + File.separator + "conexion.conf"));
                
                prop.store(propOut, "Conexion");
                
                prop.setProperty("base", "ventasdiarias");
                propOut = new FileOutputStream(new File("root" + File.separator + "conexion_vd.conf"));
                //se guarda conexion
                prop.store(propOut, "conexion_vd.conf");
                
                prop.setProperty("base", "silverpos_hist");
                propOut = new FileOutputStream(new File("root" + File.separator + "conexion_h.conf"));
                prop.store(propOut, "conexion_h.conf");
                //se cierra
                
                propOut.close();
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(e.getMessage());
            }
        
    }

    private void traducir() {
       // The translation keys are looked up with idioma, so this must only run when idioma is not
       // null, as initialize checks.
       lbl_titulo.setText(idioma.traducir("Conexion_con_servidor"));
       lbl_user.setText(idioma.traducir("Usuario"));
       lbl_pasw.setText(idioma.traducir("Contrase\u00f1a"));
       lbl_server.setText(idioma.traducir("Host"));
       lbl_port.setText(idioma.traducir("Puerto"));
    }
}
