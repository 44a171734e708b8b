/*
 * Clocks a user in under one of up to eight job codes. recibeIduser must run first. It loads the
 * user and business date, then for each job-code slot whose value is not "0" it fetches the
 * EncaPerfil, labels and shows the matching button, and stores it in Job1–Job8. Pressing a job
 * button builds a Marcaciones record from the user, that job and the dates, saves it through
 * Utilitis, closes the window and shows a welcome message. Cancel closes the window without
 * saving.
 */
package Controlador;

import clases.Idioma;
import clases.Utilitis;

import dratenix.EncaPerfil;
import dratenix.Usuarios;

import pridator.Marcaciones;

import java.net.URL;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

/**
 * FXML Controller class
 */
public class select_job_codeController implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_job1;
    @FXML
    private Button btn_job2;
    @FXML
    private Button btn_job3;
    @FXML
    private Button btn_job4;
    @FXML
    private Button btn_job5;
    @FXML
    private Button btn_job6;
    @FXML
    private Button btn_job7;
    @FXML
    private Button btn_job8;
        /**
         * usuario, fecha and the Job fields are filled by recibeIduser and read later by
         * selecciona_jobcode, so the order of calls matters.
         */
        Idioma idioma;
        Usuarios usuario;
        Utilitis utiliti;
        EncaPerfil Job1;
        EncaPerfil Job2;
        EncaPerfil Job3;
        EncaPerfil Job4;
        EncaPerfil Job5;
        EncaPerfil Job6;
        EncaPerfil Job7;
        EncaPerfil Job8;
        String fecha;
    @FXML
    private Button btn_cancel;

    /**
     * Initializes the controller class.
     */
    @Override 
    public void initialize(URL url, ResourceBundle rb) {
        // recibeIduser replaces this default with the caller's business date. selecciona_jobcode
        // passes fecha to Date.valueOf, which needs the yyyy-[m]m-[d]d form.
        fecha =  "0000-00-00 00:00:00";
         try {
            idioma = new Idioma();
         } catch (SQLException ex) {
             Logger.getLogger(select_job_codeController.class.getName()).log(Level.SEVERE, null, ex);
         }
         
         lbl_titulo.setText("");
        utiliti = new Utilitis("Select job code..");
        // Slots that recibeIduser does not fill keep these nulls.
        Job1 = null;
        Job2 = null;
        Job3 = null;
        Job4 = null;
        Job5 = null;
        Job6 = null;
        Job7 = null;
        Job8 = null;
        lbl_titulo.setText(idioma.traducir("ConQueCodidoDeTrabajoTrabajaras"));
        
        
        
    }


    private void refrescar() {
         // The translated prompt is prefixed with the user's names once the user has been found.
         lbl_titulo.setText(usuario.getNombres() +" "+ idioma.traducir("ConQueCodidoDeTrabajoTrabajaras"));
    }

    @FXML
    private void selecciona_jobcode(ActionEvent event) throws SQLException, ParseException {
        // The pressed button is identified by its fx:id, compared case-insensitively. btn_jobN
        // maps to JobN, which holds a value only if recibeIduser filled that slot.
        Button btn = (Button)event.getSource();
        Marcaciones registro = new Marcaciones();
        registro.setIduser(usuario.getId());
        
            if("btn_job1".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job1.getId());
            if("btn_job2".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job2.getId());
            if("btn_job3".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job3.getId());
            if("btn_job4".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job4.getId());
            if("btn_job5".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job5.getId());
            if("btn_job6".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job6.getId());
            if("btn_job7".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job7.getId());
            if("btn_job8".equalsIgnoreCase(btn.getId()))
                registro.setJobCode(Job8.getId());
        
        // A new record starts with id 0 and a salida built from LocalDate.MIN. entrada takes
        // today's date, and fecha carries the business date.
        registro.setSalida(Date.valueOf(LocalDate.MIN));
        registro.setId(0);
        registro.setEntrada(Date.valueOf(LocalDate.now()));
        registro.setFecha(Date.valueOf(fecha));
        // A ParseException from saving is only logged. The window still closes and the welcome
        // message still appears.
        try {
            utiliti.GuardarMarcacion(registro);
        } catch (ParseException ex) {
            Logger.getLogger(select_job_codeController.class.getName()).log(Level.SEVERE, null, ex);
        }
        Stage stage = (Stage) btn_job1.getScene().getWindow();
         stage.close();
         // The message is "Bienvenido" and the user's names, then on a new line the success text,
         // both translated.
         String mensaje =  idioma.traducir("Bienvenido")+ " " + usuario.getNombres()+"\n"+ idioma.traducir("EntradaRealiazadaConExito");
                    utiliti.MensajeOkay(mensaje);
        
        
    }

    /**
     * The method returns true if at least one slot holds a code other than "0". For example,
     * jobCode1 "5" with every other slot "0" shows only btn_job1, sets Job1 and returns true.
     */
    public Boolean recibeIduser(String iduser, String fechanegocio) throws SQLException {
        Boolean  Tienejobcode= false;
        usuario = utiliti.GetUsuario(iduser);
        this.fecha = fechanegocio;
        // If no user is found, the method shows no message and returns false.
        if(usuario!= null)
            refrescar();
        
        if(usuario!= null){
            if(!"0".equalsIgnoreCase(usuario.getJobCode1())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode1());
                btn_job1.setText(jobcode.getNombre());
                this.Job1 = jobcode;
                btn_job1.setVisible(true);
                Tienejobcode = true;
            };
            if(!"0".equalsIgnoreCase(usuario.getJobCode2())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode2());
                btn_job2.setText(jobcode.getNombre());
                Job2 = jobcode;
                btn_job2.setVisible(true);
                Tienejobcode = true;
            };
            if(!"0".equalsIgnoreCase(usuario.getJobCode3())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode3());
                btn_job3.setText(jobcode.getNombre());
                Job3 = jobcode;
                btn_job3.setVisible(true);
                Tienejobcode = true;
            };
             if(!"0".equalsIgnoreCase(usuario.getJobCode4())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode4());
                btn_job4.setText(jobcode.getNombre());
                Job4 = jobcode;
                btn_job4.setVisible(true);
                Tienejobcode = true;
            };
             if(!"0".equalsIgnoreCase(usuario.getJobCode5())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode5());
                btn_job5.setText(jobcode.getNombre());
                Job5 = jobcode;
                btn_job5.setVisible(true);
                Tienejobcode = true;
            };
             if(!"0".equalsIgnoreCase(usuario.getJobCode6())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode6());
                btn_job6.setText(jobcode.getNombre());
                Job6 = jobcode;
                btn_job6.setVisible(true);
                Tienejobcode = true;
            };
             if(!"0".equalsIgnoreCase(usuario.getJobCode7())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode7());
                btn_job7.setText(jobcode.getNombre());
                Job7 = jobcode;
                btn_job7.setVisible(true);
                Tienejobcode = true;
            };
             if(!"0".equalsIgnoreCase(usuario.getJobCode8())){
                EncaPerfil jobcode = utiliti.GetJobcode(usuario.getJobCode8());
                btn_job8.setText(jobcode.getNombre());
                Job8 = jobcode;
                btn_job8.setVisible(true);
                Tienejobcode = true;
            };
            // The error message appears only when a user was found but every slot is "0".
            if(!Tienejobcode)
                utiliti.MensajeError(idioma.traducir("UsuarioNoTieneCodigoTrabajo"));
        }
        return Tienejobcode;
    }

    @FXML
    private void btn_cancel(ActionEvent event) {
        // Closes the window without saving any record.
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
         stage.close();
    }
    
    
}
