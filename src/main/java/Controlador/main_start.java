/*
 * JavaFX controller for the startup and login window, bound to its FXML through the @FXML fields
 * and handlers. initialize fills the license label and the support-company text area. It also
 * parks the sign-up panel off to the side and shows or hides the hotel button. On one day-of-week
 * value, when an outside connection works, it starts a background refresh of the support table.
 * The two login handlers check the typed user and password against the usuarios table and build a
 * usuario with modules, job code and security level. They then close this window and open either
 * the hotel window or the back-office window. A third handler opens the point-of-sale loading
 * window instead of logging in. The handlers rely on the utiliti, idioma and idpais fields that
 * initialize prepares.
 */
package Controlador;

import REST.Formularios;

import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.Utilitis;
import clases.usuario;

import dratenix.EncaPerfil;
import dratenix.Terms;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXPasswordField;
import com.jfoenix.controls.JFXSnackbar;
import com.jfoenix.controls.JFXTextField;

import io.github.escposjava.PrinterService;
import io.github.escposjava.print.NetworkPrinter;
import io.github.escposjava.print.Printer;
import io.github.escposjava.print.exceptions.BarcodeSizeError;
import io.github.escposjava.print.exceptions.QRCodeException;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.animation.TranslateTransition;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;

public class main_start implements Initializable {

    @FXML
    private AnchorPane CtnLogin;
    @FXML
    private Label ctn_login_titulo;
    @FXML
    private com.jfoenix.controls.JFXTextField ctn_login_txtnombre;
    @FXML
    private JFXPasswordField ctn_login_txtpasw;
    @FXML
    private JFXButton ctn_login_btn_signin;
    @FXML
    private Label Titulo1;
    @FXML
    private Label titulo2;
    int sec_trans = 15;
    @FXML
    private com.jfoenix.controls.JFXButton btn_show_signup;
    @FXML
    private AnchorPane ctn_signup;
    @FXML
    private Label ctn_signup_lbl_create_new_account;
    private com.jfoenix.controls.JFXTextField txt_phonenumber;
    private com.jfoenix.controls.JFXTextField txt_fullname;
    private com.jfoenix.controls.JFXTextField txt_username;
    private com.jfoenix.controls.JFXPasswordField txt_password;
    private com.jfoenix.controls.JFXTextField txt_street;
    private com.jfoenix.controls.JFXTextField txt_email;
    private com.jfoenix.controls.JFXTextField txt_state;
    private com.jfoenix.controls.JFXTextField txt_city;
    private com.jfoenix.controls.JFXTextField txt_apt;
    private com.jfoenix.controls.JFXTextField txt_zipcode;
    @FXML
    private com.jfoenix.controls.JFXButton btn_cancel;
    /**
     * Created in initialize and used later by both login handlers for job-code lookups and error
     * messages, so those handlers need initialize to have run first.
     */
    private Utilitis utiliti;
    @FXML
    private Label lbl_silverpos;
    /**
     * Created lazily by the login handlers the first time a translated prompt is needed, so it can
     * still be null when a button is first pressed.
     */
    private Idioma idioma;
    /**
     * Rebuilt on every successful login and then handed to the next window. actualiza_permisos
     * writes into it, so it must be assigned before that method runs.
     */
    private usuario miusuario;
    @FXML
    private AnchorPane containercuerpo;
    @FXML
    private ImageView imagen;
    private cargando_pos cargandopos;
    @FXML
    private TextArea txt_empresas;

    /**
     * Stays "0" until initialize reads the configured country id. The background support refresh
     * reads this field when it runs.
     */
    private String idpais = "0";
    @FXML
    private Label lbl_close;
    @FXML
    private Label lbl_license;
    @FXML
    private ImageView imp_tercero;
    @FXML
    private JFXButton btn_hotel;

    @FXML
    private Label lbl_silverposnet;
    @FXML
    private Label lbl_resellerautorized;
    /**
     * Runs once after FXML injection. The steps are independent, and most of them catch their own
     * exceptions, so one failing lookup does not stop the rest of the window from being set up.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
       // A separate local Idioma translates the reseller label here; the idioma field is left
       // untouched.
       try {
           Idioma idioma = new Idioma();
           lbl_resellerautorized.setText(idioma.traducir("Distribuidor_autorizado"));
       } catch (java.sql.SQLException ex) {
           Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
       }
        SQL.loading_lot("ejecutando proceso initialize en main_start....");

        SQL.loading_lot("leyendo variable  en main_start....");
        // Picks the license text. An empty type or a zero count shows the days left from get_dp. A
        // type of SOPORTE in any letter case shows the support text. Any other type shows the
        // registered text.
        try {
            int dp = SQLW.get_dp();
            String nombresucursal = SQL.getNombreSucursal();
            Idnombre licencias = SQLW.get_status_licenciamiento(nombresucursal);
            if (licencias.getTipo().isEmpty() || (licencias.getCantidad() == 0)) {
                lbl_license.setText("Days to expire: " + dp + ".");
            } else {
                if (licencias.getTipo().equalsIgnoreCase("SOPORTE")) {
                    lbl_license.setText("Tecnical Support License.");
                } else {
                    lbl_license.setText("Registered license by Acme Soft");
                }
            }
        } catch (ParseException ex) {
            Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
        }

        SQL.loading_lot("leyendo configuracion de pais.");
        // Stored in the field so the background support refresh can use it later.
        idpais = SQL.Get_id_pais();

        SQL.loading_lot("pais ." + idpais);
        // Cleared first because each company is appended to the current text rather than replacing
        // it.
        txt_empresas.setText("");
        SQL.loading_lot("leyendo informacion de empresas de soporte.");

        try {
            ArrayList<Idnombre> empresas = SQL.getempresasSoporte();
            // Each entry adds the name in upper case, then its type indented by three spaces, then
            // a blank line. For two entries (a, X) and (b, Y), the text becomes "A\n   X\n\nB\n
            // Y\n\n". An SQL or IO failure is ignored and leaves whatever text was built so far.
            empresas.forEach((empresa) -> {
                txt_empresas.setText(txt_empresas.getText() + empresa.getNombre().toUpperCase() + "\n"
                        + "   " + empresa.getTipo() + "\n\n");
            });
        } catch (SQLException | IOException e) {
        }
        txt_empresas.getStylesheets().add("styles/pos.css");

        utiliti = new Utilitis("main start");

        try {
            SQL.loading_lot("Iniciando instancia de clase Idioma. main_start 195");
            // The instance is not kept; only the constructor runs here.
            new Idioma();
            SQL.loading_lot("Clase de idioma ha sido instanciada con exito para traduccion. main_start 197");
        } catch (SQLException e) {
        }
        // Moves the sign-up panel 600 pixels right almost at once, hiding it at startup. The move
        // is relative, so show_about (-600) and btn_hite_signup (+600) must alternate to return it
        // to the same place.
        TranslateTransition translateTransition
                = new TranslateTransition(Duration.seconds(0.1), ctn_signup);
        translateTransition.setByX(600);
        translateTransition.play();

        imagen.setImage(new Image(this.getClass().getResourceAsStream("/imagenes/world_map.png")));

        ctn_login_txtnombre.requestFocus();

        try {
            // Builds a different path on Linux than on other systems. If the file exists, the code
            // only prints a console message.
            File archivo = null;
            String sSistemaOperativo = System.getProperty("os.name");
            if ("Linux".equalsIgnoreCase(sSistemaOperativo)) {
                String archivoc = FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/caja.txt";
                archivo = new File(archivoc);
            } else {
                archivo = new File("root" + File.separator + "pos.txt");
            }
            if (archivo.exists()) {
                System.out.println("Cargando pos porque encontramos archivo pos.txt en carpeta root");
            }
        } catch (Exception e) {
        }

        //deshabilitar boton hotel si no es version hotel
        try {
            // A NullPointerException from the hotel check is treated like a non-hotel setup, and
            // the button is hidden.
            if (SQL.isHotel()) {
                btn_hotel.setVisible(true);
            } else {
                btn_hotel.setVisible(false);
            }
        } catch (java.lang.NullPointerException ex) {
            System.out.println("null pointer exeption... verificando si es version hotel.....");
            btn_hotel.setVisible(false);
        }

        // hayInternet is evaluated only when the day value from FECHAS.DiaSemanaActual() is 3,
        // because && short-circuits. The refresh then runs on its own thread, not the FX thread.
        if (FECHAS.DiaSemanaActual() == 3 && hayInternet()) {
            HiloupdateSoportes hilo = new HiloupdateSoportes();
            hilo.start();

        }
        try {
            // This check runs after the license block above, so a matching company name replaces
            // whichever license text was chosen there.
            if (SQL.getNombreEmpresa().equalsIgnoreCase("SAMPLE GROCERY STORE")) {
                lbl_license.setText("Licencia registrada por Acme Soft.");
            }
        } catch (SQLException ex) {
            Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
        }
        // When a marker file exists at this fixed path, the login fields are prefilled.
        File fichero = new File("c:\\programador.txt");
        if (fichero.exists()) {
            ctn_login_txtnombre.setText("devuser");
            ctn_login_txtpasw.setText("CHANGE_ME");
        }
    }

    /**
     * Returns true only when opening the connection, connecting and opening its input stream all
     * succeed. Any MalformedURLException or IOException gives false. The call blocks until the
     * connection attempt finishes.
     */
    private boolean hayInternet() {

        try {
            URL url = new URL("http://www.google.com");
            URLConnection conn = url.openConnection();
            conn.connect();
            conn.getInputStream().close();
            return true;
        } catch (MalformedURLException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    private void addAnimation() {
    }

    // escapa barras y comillas para usar el texto dentro de un literal SQL
    private static String escaparSql(String texto) {
        // Backslashes are doubled first, then single quotes. For example, O'Ne\l becomes O''Ne\\l.
        // A null argument throws NullPointerException.
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Logs a user in and opens the hotel window. Empty or whitespace-only user or password fields
     * stop early with a prompt and move focus to the empty field.
     */
    @FXML
    private void btn_hotel(ActionEvent event) throws IOException, SQLException {
        if (idioma == null) {
            idioma = new Idioma();

        }
        String nombre = ctn_login_txtnombre.getText();
        String clave = ctn_login_txtpasw.getText();
        System.out.println("Metodo loguear desde idioma");
        if (ctn_login_txtnombre.getText().trim().isEmpty()) {

            String mensaje = idioma.getProperty("Usuario") + " ?";
            JOptionPane.showMessageDialog(null, mensaje, "::.", JOptionPane.QUESTION_MESSAGE);
            ctn_login_txtnombre.requestFocus();
            return;

        }

        if (ctn_login_txtpasw.getText().trim().isEmpty()) {
            String mensaje = idioma.getProperty("Contraseña") + " ?";
            JOptionPane.showMessageDialog(null, mensaje, "::.", JOptionPane.QUESTION_MESSAGE);
            ctn_login_txtpasw.requestFocus();
            return;

        }
        // Both values are compared with the trimmed database columns, but the typed text itself is
        // only escaped, not trimmed. Only rows with activo='1' can match.
        String consultasql = "select * from usuarios where trim(user)='" + escaparSql(nombre) + "' and trim(password)='" + escaparSql(clave) + "' and activo='1'";

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        // A non-null error from the query wrapper is shown as a database connection error, and the
        // login window stays open.
        if (consulta.GetError() != null) {
            JOptionPane.showConfirmDialog(null, idioma.getProperty("error_conectar_base_datos"), "::.", JOptionPane.DEFAULT_OPTION);
        } else {
            ResultSet rs = consulta.GetResultado();
            // A count of zero means no active user matched, so an error is shown and focus returns
            // to the user field.
            if (consulta.GetNumeroRegistros() == 0) {
                if (idioma == null) {
                    idioma = new Idioma();

                }
                JOptionPane.showConfirmDialog(null, idioma.getProperty("Error_Loguin"), "::.", JOptionPane.DEFAULT_OPTION);
                ctn_login_txtnombre.requestFocus();
            } else {

                System.out.println("El Usuario logueado fue: " + rs.getInt("id"));

                // Moves to the last row, so when several rows match, the last one supplies the
                // name, modules and job codes.
                rs.last();
                String nombre1 = "";
                nombre1 += rs.getString("nombres").trim();
                nombre1 += " " + rs.getString("apellidos").trim();
                int mod1 = rs.getInt("modulo1");
                int mod2 = rs.getInt("modulo2");
                int mod3 = rs.getInt("modulo3");
                int mod4 = rs.getInt("modulo4");
                int id = rs.getInt("id");
                miusuario = new usuario();
                miusuario.setName(nombre1);
                miusuario.setId(id);
                miusuario.setModulo1(mod1);
                miusuario.setModulo2(mod2);
                miusuario.setModulo3(mod3);
                miusuario.setModulo4(mod4);
                // The security level defaults to 0. Each nonzero job code column overwrites both
                // the job code name and the level, so job_code2 wins over job_code1. For example,
                // codes 3 and 5 leave the values from code 5.
                miusuario.setSecurityLevel(0);
                if (rs.getInt("job_code1") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code1")).getNombre());
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code1")).getNivelSeguridad()));
                }
                if (rs.getInt("job_code2") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code2")).getNombre());
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code2")).getNivelSeguridad()));
                }

                //cerrar login
                Stage stage = (Stage) ctn_login_txtnombre.getScene().getWindow();
                // The login window is closed before the hotel window is loaded, and the connection
                // is released only on this success path.
                stage.close();

                con.desconectar();
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = null;
                // The user is passed in through recibecontrolador right after loading, before the
                // window is shown.
                root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/hotel_principal.fxml").openStream());
                Hotel_principal controlador = (Hotel_principal) loader.getController();
                controlador.recibecontrolador(miusuario);

                Scene scene = new Scene(root);

                // Application-modal and maximized, with its own icon and title.
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.getIcons().add(new Image(this.getClass().getResourceAsStream("/imagenes/mainhotel.png")));
                stage2.setScene(scene);
                stage2.setTitle("SilverFx");
                stage2.setMaximized(true);

                //Mostramos el stage
                stage2.show();

            }

        }

    }

    /**
     * Main back-office login. It follows the same query and row handling as btn_hotel but reads
     * eight job code columns and also collects permission flags.
     */
    @FXML
    private void ctn_login_btn_signin(ActionEvent event) throws IOException, SQLException {

        String nombre = ctn_login_txtnombre.getText();
        String clave = ctn_login_txtpasw.getText();
        System.out.println("Metodo loguear desde idioma");
        if (ctn_login_txtnombre.getText().trim().isEmpty()) {

            // Falls back to the fixed English text when idioma is still null. The caught
            // NullPointerException then creates idioma, but the fallback text is still the one
            // shown this time.
            String mensaje = "User ?";
            
            try {
                mensaje = idioma.getProperty("Usuario") + " ?";
            } catch (NullPointerException e) {
                idioma = new Idioma();
            }
            utiliti.MensajeErrorBackoffice(mensaje);
            ctn_login_txtnombre.requestFocus();
            return;

        }

        // Created here so the password prompt and the later messages can translate.
        if (idioma == null) {
            idioma = new Idioma();
        }

        if (ctn_login_txtpasw.getText().trim().isEmpty()) {
            String mensaje = idioma.getProperty("Contraseña") + " ?";

            utiliti.MensajeErrorBackoffice(mensaje);
            ctn_login_txtpasw.requestFocus();
            return;

        }
        String consultasql = "select * from usuarios where trim(user)='" + escaparSql(nombre) + "' and trim(password)='" + escaparSql(clave) + "' and activo='1'";

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() != null) {
            JOptionPane.showConfirmDialog(null, idioma.getProperty("error_conectar_base_datos"), "::.", JOptionPane.DEFAULT_OPTION);
        } else {
            ResultSet rs = consulta.GetResultado();
            if (consulta.GetNumeroRegistros() == 0) {
                if (idioma == null) {
                    idioma = new Idioma();

                }

                utiliti.MensajeErrorBackoffice(idioma.getProperty("Error_Loguin"));
                ctn_login_txtnombre.requestFocus();
            } else {

                System.out.println("El Usuario logueado fue: " + rs.getInt("id"));

                rs.last();
                String nombre1 = "";
                nombre1 += rs.getString("nombres").trim();
                nombre1 += " " + rs.getString("apellidos").trim();
                int mod1 = rs.getInt("modulo1");
                int mod2 = rs.getInt("modulo2");
                int mod3 = rs.getInt("modulo3");
                int mod4 = rs.getInt("modulo4");
                int id = rs.getInt("id");
                miusuario = new usuario();
                miusuario.setName(nombre1);
                miusuario.setId(id);
                miusuario.setModulo1(mod1);
                miusuario.setModulo2(mod2);
                miusuario.setModulo3(mod3);
                miusuario.setModulo4(mod4);
                miusuario.setSecurityLevel(0);
                // Job codes 1 to 8 are checked in order. Each nonzero code overwrites the job code
                // name and the security level, so the last nonzero code wins. Its permission flags
                // are merged in through actualiza_permisos, which only sets flags to true, so the
                // user ends up with the union of all listed profiles.
                EncaPerfil jc;
                if (rs.getInt("job_code1") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code1")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code1"));
                    miusuario.setSecurityLevel(Integer.valueOf(jc.getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                if (rs.getInt("job_code2") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code2")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code2"));
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code2")).getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                if (rs.getInt("job_code3") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code3")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code3"));
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code3")).getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                if (rs.getInt("job_code4") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code4")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code4"));
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code4")).getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                if (rs.getInt("job_code5") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code5")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code5"));
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code5")).getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                if (rs.getInt("job_code6") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code6")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code6"));
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code6")).getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                if (rs.getInt("job_code7") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code7")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code7"));
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code7")).getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                if (rs.getInt("job_code8") > 0) {
                    miusuario.setJobcode(utiliti.GetJobcode(rs.getString("job_code8")).getNombre());
                    jc = utiliti.GetJobcode(rs.getString("job_code8"));
                    miusuario.setSecurityLevel(Integer.valueOf(utiliti.GetJobcode(rs.getString("job_code8")).getNivelSeguridad()));
                    actualiza_permisos(jc);
                }
                //cerrar login
                Stage stage = (Stage) ctn_login_txtnombre.getScene().getWindow();
                // The login window closes before the back-office window opens, so a failure while
                // loading Principal.fxml leaves no window from this controller.
                stage.close();

                con.desconectar();

                //abrir programacion que esta en espera
                Formularios form = new Formularios();
                // Pending programming is downloaded before the main window opens. An IOException
                // is printed and the login continues anyway.
                try {
                    form.bajar_Programacion_espera();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    
                }

                FXMLLoader loader = new FXMLLoader();
                Parent root;
                root = (Parent) loader.load(this.getClass().getResource("/FXML/Principal.fxml").openStream());
                Principal bc = (Principal) loader.getController();
                bc.recibe_usuario(miusuario);
                Stage stage2 = new Stage();
                stage2.getIcons().add(new Image(this.getClass().getResourceAsStream("/imagenes/mainicon.png")));
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setTitle("::.BackOffice");

                stage2.show();
                stage2.setMaximized(true);
                // Closing the back-office window triggers this handler. When the controller's
                // promacionenvianda flag is false, pending programming is uploaded and the whole
                // JVM exits. When it is true, nothing is done here.
                stage2.setOnCloseRequest(windowEvent -> {

                    if (bc.promacionenvianda == false) {
                        Formularios form2 = new Formularios();
                        try {
                            form2.subir_programacion_espera();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            
                        }
                        Platform.exit();
                        System.exit(0);
                    }
                });

            }

        }

    }

    /**
     * The snackbar's width is the pane's current width minus 40, so a 400-pixel pane gives 360.
     * The message stays for 3000 ms. The caller gets the snackbar back.
     */
    public JFXSnackbar showSnackBar(String message, AnchorPane pane) {
        JFXSnackbar jf = new JFXSnackbar(pane);
        jf.setPrefWidth(pane.getWidth() - 40);
        jf.enqueue(new JFXSnackbar.SnackbarEvent(new Label(message), Duration.millis(3000)));
        return jf;
    }

    /**
     * Moves the sign-up panel 600 pixels right over half a second, back to its hidden spot after
     * show_about.
     */
    @FXML
    private void btn_hite_signup(ActionEvent event) {
        TranslateTransition translateTransition
                = new TranslateTransition(Duration.seconds(0.5), ctn_signup);
        translateTransition.setByX(600);
        translateTransition.play();

    }

    /**
     * This handler and the next one toggle the label underline on mouse exit and mouse enter.
     */
    @FXML
    private void draroria_unlinea(MouseEvent event) {
        lbl_silverpos.setUnderline(false);
    }

    @FXML
    private void draroria_linea(MouseEvent event) {
        lbl_silverpos.setUnderline(true);
    }

    /**
     * Reverses the hiding move by shifting the sign-up panel 600 pixels left. Two calls in a row
     * would shift it 1200 pixels.
     */
    @FXML
    private void show_about(MouseEvent event) {
        TranslateTransition translateTransition
                = new TranslateTransition(Duration.seconds(0.5), ctn_signup);
        translateTransition.setByX(-600);
        translateTransition.play();
    }

    /**
     * Switches this window to its loading look, opens the POS loading window, and then closes this
     * window.
     */
    @FXML
    private void start_pos(ActionEvent event) throws IOException, SQLException, InterruptedException {

        mode_cargando_pos();

        // The window is captured before cargar_pos opens new stages, so the login window is the
        // one closed afterwards.
        Stage stage = (Stage) btn_show_signup.getScene().getWindow();

        //Abrir formulario cargando punto de venta
        cargar_pos();
        if (cargandopos != null) {
            cargandopos.setProgreso(100);

        }
        stage.close();

    }

    /**
     * Builds the POS loading window and prepares the POS scene in a separate, unshown stage. Both
     * are handed to the loading controller.
     */
    private void cargar_pos() throws IOException, SQLException, InterruptedException {

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = null;
        try {
             root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_loading.fxml").openStream());
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("error cargando selecciona mesa check...");
        }
       
        // Read even when the load above failed, in which case root stays null and the loading
        // window is never shown.
        pos_loading bc = (pos_loading) loader.getController();

        FXMLLoader loader2 = new FXMLLoader();

        AnchorPane root2 = null;
        // Unlike the loading FXML, a failure here is not caught and propagates to start_pos.
        root2 = (AnchorPane) loader2.load(this.getClass().getResource("/FXML/pos.fxml").openStream());

        Scene scene3 = new Scene(root2);
        Stage stage3 = new Stage();
        stage3.setScene(scene3);
                
        // The utilities, the prepared POS stage, its loader and its root node go to the loading
        // controller before its own window is shown.
        bc.iniciar_carga(utiliti, stage3, loader2, root2);
        if (root != null) {
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);

            // Closing the transparent loading window ends the application.
            stage2.setOnCloseRequest(windowEvent -> {
                Platform.exit();
                System.exit(0);
            });
            stage2.show();
        }

    }

    /**
     * Only visual: a black background and a loading message on the title label.
     */
    private void mode_cargando_pos() {

        containercuerpo.setStyle("-fx-background-color:black");
        lbl_silverpos.setText("Loading Pos..... please Wait..");

    }

    /**
     * Prints a test ticket on the terminal's network printer: blank lines, a QR code, an EAN13
     * barcode and a short text, then more blank lines, then the connection is closed.
     */
    @FXML
    private void probando_impresion(MouseEvent event) throws QRCodeException, BarcodeSizeError {
        Terms terminal = SQL.get_terminal();
        // Both terminal values are trimmed. The second one is parsed with Integer.parseInt, so a
        // non-numeric value throws NumberFormatException before anything is printed.
        Printer printer = new NetworkPrinter(terminal.getPrintPort1().trim(), Integer.parseInt(terminal.getPrintBaud1().trim()));
        PrinterService ps = new PrinterService(printer);
        ps.lineBreak();
        ps.lineBreak();
        ps.lineBreak();
        ps.setText4Square();
        ps.setTextDensity(8);
        ps.setTextTypeBold();

        ps.printQRCode("WHAT A NICE CODE");
        ps.printBarcode("1324354657687", "EAN13", 64, 2, "", "");

        ps.print("123");

        ps.lineBreak();
        ps.lineBreak();
        ps.lineBreak();
        ps.close();
    }

    /**
     * Closes only the login window. Clicking this label has no other effect.
     */
    @FXML
    private void lbl_close(MouseEvent event) {
        Stage stage = (Stage) lbl_close.getScene().getWindow();
        stage.close();
    }

    @FXML
    private void iniciar_hotel(MouseEvent event) throws IOException {

    }

    @FXML
    private void silverposneunlinea(MouseEvent event) {
        lbl_silverposnet.setUnderline(false);
    }

    @FXML
    private void silverposnetlinea(MouseEvent event) {
        lbl_silverposnet.setUnderline(true);
    }

    /**
     * Opens the vendor's web page in the default browser. IO and URI errors are printed and
     * otherwise ignored.
     */
    @FXML
    private void silverposnetclick(MouseEvent event) throws URISyntaxException {
        try {
            Desktop.getDesktop().browse(new URL("https://www.pos-vendor.example").toURI());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each access flag that is true in the profile onto the matching flag of miusuario. It
     * never sets a flag to false, so calling it for several profiles accumulates their rights. It
     * needs miusuario to be non-null.
     */
    private void actualiza_permisos(EncaPerfil jc) {
        if (jc.getAccesoProductoventa()) {
            miusuario.setMenu_config_items(true);
        }
        if (jc.getAccesoUsuarios()) {
            miusuario.setUsuarios(true);
        }
        if (jc.getAccesoPantallas()) {
            miusuario.setMenusalones(true);
        }
        if (jc.getAccesoImpuestos()) {
            miusuario.setMenu_impuestos(true);
        }
        if (jc.getAccesoTipodeorden()) {
            miusuario.setMenu_tipos_de_orden(true);
        }
        if (jc.getAccesoFormasdepago()) {
            miusuario.setMenu_formasdepago(true);
        }
        if (jc.getAccesoDescuentos()) {
            miusuario.setMenu_descuentos(true);
        }
        if (jc.getAccesoVariables()) {
            miusuario.setMenu_varaiblesdesistema(true);
        }
        if (jc.getAccesoTerminales()) {
            miusuario.setMenu_terminales(true);
        }
        if (jc.getAccesoExportarprogramacion()) {
            miusuario.setMenu_respaldar(true);
        }
        if (jc.getAccesoFiscal()) {
            miusuario.setMenu_config_resoluciones(true);
        }
        if (jc.getAccesoConfiginventario()) {
            miusuario.setSubMenu_CreacionDocumentos(true);
        }
        if (jc.getAccesoHotelHabitaciones()) {
            miusuario.setSubMenu_Habitaciones(true);
        }
        if (jc.getAccesoHotelTarifas()) {
            miusuario.setSubMenu_tarifas_hotel(true);
        }
        if (jc.getAccesoHotelFormatoreservas()) {
            miusuario.setMenu_editarconfirmacionreservacion(true);
        }
        if (jc.getAccesoHotelPoliticas()) {
            miusuario.setMenu_acuerdos(true);
        }
        if (jc.getAccesoReporteventas()) {
            miusuario.setMenuventass(true);
        }
        if (jc.getAccesoReporteutilidades()) {
            miusuario.setMenu_reporte_venta_utilidades(true);
        }
        if (jc.getAccesoReportecuentaporcobrar()) {
            miusuario.setSub_menu_cuentas_por_cobrar(true);
        }
        if (jc.getAccesoReportecuentasporpagar()) {
            miusuario.setSub_menu_cuentasporpagar(true);
        }
        if (jc.getAccesoReporteinventariogeneral()) {
            miusuario.setReporte_inventario(true);
        }
        if (jc.getAccesoReporteinventariotipomovimiento()) {
            miusuario.setReporte_inventario_tipomovimientoacumulado(true);
        }
        if (jc.getAccesoReporteinventariokardex()) {
            miusuario.setReporte_kardex(true);
        }
        if (jc.getAccesoInvFisico()) {
            miusuario.setOperacion_inv_fisico(true);
        }
        if (jc.getAccesoInvProducciones()) {
            miusuario.setInv_producciones(true);
        }
        if (jc.getAccesoInvReprocesarrecetas()) {
            miusuario.setSubMenu_Reprocesar_recetas(true);
        }
        if (jc.getAccesoInvRecalcularcostos()) {
            miusuario.setRecalcular_costos_existencias(true);
        }
        if (jc.getAccesoInvProveedores()) {
            miusuario.setSubmenu_proveedores(true);
        }
        // Options Op1 to Op22 map one to one onto Doc1 to Doc22.
        if (jc.getOp1()) {
            miusuario.setDoc1(true);
        }
        if (jc.getOp2()) {
            miusuario.setDoc2(true);
        }
        if (jc.getOp3()) {
            miusuario.setDoc3(true);
        }
        if (jc.getOp4()) {
            miusuario.setDoc4(true);
        }
        if (jc.getOp5()) {
            miusuario.setDoc5(true);
        }
        if (jc.getOp6()) {
            miusuario.setDoc6(true);
        }
        if (jc.getOp7()) {
            miusuario.setDoc7(true);
        }
        if (jc.getOp8()) {
            miusuario.setDoc8(true);
        }
        if (jc.getOp9()) {
            miusuario.setDoc9(true);
        }
        if (jc.getOp10()) {
            miusuario.setDoc10(true);
        }
        if (jc.getOp11()) {
            miusuario.setDoc11(true);
        }
        if (jc.getOp12()) {
            miusuario.setDoc12(true);
        }
        if (jc.getOp13()) {
            miusuario.setDoc13(true);
        }
        if (jc.getOp14()) {
            miusuario.setDoc14(true);
        }
        if (jc.getOp15()) {
            miusuario.setDoc15(true);
        }
        if (jc.getOp16()) {
            miusuario.setDoc16(true);
        }
        if (jc.getOp17()) {
            miusuario.setDoc17(true);
        }
        if (jc.getOp18()) {
            miusuario.setDoc18(true);
        }
        if (jc.getOp19()) {
            miusuario.setDoc19(true);
        }
        if (jc.getOp20()) {
            miusuario.setDoc20(true);
        }
        if (jc.getOp21()) {
            miusuario.setDoc21(true);
        }
        if (jc.getOp22()) {
            miusuario.setDoc22(true);
        }

    }

    /**
     * Background refresh of the support table, started from initialize.
     */
    private class HiloupdateSoportes extends Thread {

        @Override
        public void run() {

            // Removes every row with an id above zero before fetching fresh data for the country
            // stored in idpais.
            String sql = "delete from soportes where id>0";
            SQL.Ejecucion(sql);

            // An InterruptedException or IOException from the fetch is ignored, and the rows
            // deleted above are not restored.
            try {

                //actualizar soportes
                SQLW.getSoportes(idpais);
            } catch (InterruptedException | IOException e) {

            }

        }

    }
}
