/*
 * Runs the desktop point-of-sale startup: sync and backup steps, schema updates, a licence or
 * trial check, then the choice of the first window to open. start() reads the terminal record
 * first and jumps straight to the video window when its inicio is 3. Otherwise it keeps the marker
 * files under C:/temporal matched to the configured endpoint and company. It then records the dp
 * value for this machine and either counts this IP against the licence limit, handles an expired
 * trial, or hands off to seleccionar_inicio_segun_terminal. That method picks the delivery sync,
 * login, POS or video window from marker files and inicio. The utiliti field built in start() is
 * later read by cargar_pos().
 */
package DraroRia;

import Controlador.main_start;
import Controlador.pos;
import Controlador.sincroniza_delivery;
import Controlador.videos_8;

import REST.ClientesService;

import clases.FECHAS;
import clases.Idnombre;
import clases.Utilitis;
import clases.updatesDB;

import dratenix.Terms;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLW;

/**
 * JavaFX Application whose start() receives the primary stage; only the activation form uses that
 * stage, and every other screen opens in a new Stage.
 */
public class Main extends Application {

    private boolean validamacadress = false;
    /**
     * Set in start() before any routing, with the internet flag and the licence record;
     * cargar_pos() passes it to the POS controller, so the POS screen can only open after start()
     * has filled it.
     */
    Utilitis utiliti;

    @Override
    public void start(Stage stage) throws IOException, SQLException, ParseException, InterruptedException, Exception {
        // These sync, download and backup calls run on every launch, including video-only
        // terminals, because they come before the terminal record is read.
        ClientesService.actualizar_editados();
        SQLW.bajar_archivos();
        SQLW.MySQL_backUp_crear("d", "silverpos", "silverpos");

        SQLW.colocabatActualizacionEnInicio();
        /**
         * ******************** Partes para empezar a ver si hay una terminal
         * con el path ejecutado ***
         */

        Terms term = SQL.get_terminal();
        // Inicio 3 opens only the video window and returns, so video terminals skip the marker
        // files, the DB updates, licensing and the primary stage.
        if (term.getInicio() == 3) {
            cargar_videos(term.getIdvideo());
            return;
        }

        // creacion del archivo wsc.txt
        String nombresucursal = SQL.getNombreSucursal();
        String empresa = SQL.getNombreEmpresa();
        // The company marker file's first line is compared with the current company name, trimmed
        // and case-insensitive. On a mismatch both marker files are deleted and variable 34 is
        // emptied. On the next start the else branch then finds an empty endpoint and writes
        // nothing.
        if (SQLW.checkFileExists("C:/temporal/wsce.txt")) {
            if (!empresa.trim().equalsIgnoreCase(SQLW.readFirstLineFromFile("C:/temporal/wsce.txt").trim())) {
                //para borrar en caso de que se este metiendo una instancia de otra empresa 
                String filePath = "c:/temporal/wsc.txt";
                SQLW.deleteFile(filePath);
                SQLW.deleteFile("c:/temporal/wsce.txt");
                SQL.Ejecucion("update silverpos.variables set valor='' where id='34'");
            }
        } else {
            // With no company marker, files are written only when variable 34 holds a non-empty
            // endpoint: wsc.txt gets the trimmed endpoint and wsce.txt the company name, each
            // deleted first so the content is replaced.
            String endpoint = SQL.get_valor_variable("34");
            if (!endpoint.isEmpty()) {
                File f = new File("C:\\temporal");
                if (!f.exists()) {
                    f.mkdir();
                }

                nombresucursal = SQL.getNombreSucursal();
                empresa = SQL.getNombreEmpresa();
                String filePath = "c:/temporal/wsc.txt";
                SQLW.deleteFile(filePath);
                SQLW.exportarStringtoTxt(endpoint.trim(), "wsc.txt");

                String filePath2 = "c:/temporal/wsce.txt";
                SQLW.deleteFile(filePath2);
                SQLW.exportarStringtoTxt(empresa, "wsce.txt");
            }
        }
        // fin creacion del wsc.txt
        SQL.VERIFICAR_TABLA_borrar_test();

        // Schema updates run before dp is read and before any licence queries, so those queries
        // see the updated tables.
        updatesDB updatedb = null;
        SQL.loading_lot("Inicia ejecucion de updateDB...");
        updatedb = new updatesDB();
        updatedb.actualizardb();
        SQL.loading_lot("Fin de actualizaciones a Bases de datos...");

        // The dp value is stored in the borrar_test row keyed by this machine's ID; the later
        // trial check also uses it.
        int dp = SQLW.get_dp();
        SQL.Ejecucion("update silverpos.borrar_test set dp='" + dp + "' where sakila='" + SQLW.get_MachineID() + "'");

        // A FileWriter opened without append truncates the file, so both branches leave
        // loadin_log.txt empty at each startup.
        File fichero = new File("loadin_log.txt");
        if (!fichero.exists()) {
            BufferedWriter bw = new BufferedWriter(new FileWriter(fichero));
        } else {
            BufferedWriter bw = new BufferedWriter(new FileWriter(fichero));
            bw.write("");
            bw.close();
        }

        SQL.loading_lot("Iniciando arranque de sistema");

        SQL.loading_lot("Verificando si hay que realizar actualizacion de folder...");

        SQL.loading_lot("Iniciando instancia de clase Utiliti desde Main.Java..");
        utiliti = new Utilitis("Main.Java");
        // The connectivity result is kept on the shared helper so later screens can read it
        // without checking again.
        utiliti.internet = SQLW.hay_internet2();
        SQL.loading_lot("Clase utiliti ha cargado con exito..");

        /**
         * ********************** Funcionalidad de codigo para el
         * licenciamiento ***********************************
         */
        SQLW.importar_licencias_creadas(nombresucursal, empresa);
        // The licensed path is taken only when the record has a non-empty type and a non-zero
        // count; otherwise control falls through to the trial check on dp.
        this.utiliti.licencias = SQLW.get_status_licenciamiento(nombresucursal);
        if (!utiliti.licencias.getTipo().isEmpty() && utiliti.licencias.getCantidad() != 0) {
            String ip = SQLW.getIp();
            String fecha = FECHAS.FechaNegocioString();
            // Rows from other business dates are purged, then this IP's own row, so a restarted
            // station is not counted against itself. Example: count 3 and 2 other IPs in use gives
            // 3 > 2 and the station starts; with 3 in use it exits.
            SQL.Ejecucion("delete from silverpos.zlog where date<>'" + fecha + "'");
            SQL.Ejecucion("delete from silverpos.zlog where ip='" + ip + "'");
            int usadas = SQLW.get_licensias_enuso(fecha);

            if (utiliti.licencias.getCantidad() > usadas) {
                // This IP is inserted only if no row exists for it and the date, so each station
                // appears at most once per business date.
                if (SQL.existe_ip_fecha(ip, fecha)) {
                    System.out.println("ya existia... ip " + ip + "fecha " + fecha);
                } else {
                    SQL.EjecucionNoError("insert into silverpos.zlog (ip,date) values ('" + ip + "','" + fecha + "');");

                }
                // On the licensed path dp is passed as 0, because the trial counter does not apply
                // here.
                seleccionar_inicio_segun_terminal(utiliti.licencias,0);
            } else {

                JOptionPane.showMessageDialog(null, "No es posible  levantar mas de " + usadas + " Instancias de DraroRia \nsi quiere levantar una instancia mas debe ponerse en contacto con \n su distribuidor de software y adquirir una licencia mas para esta estación");
                System.exit(0);
            }
            /**
             * ********************** Fin de la Funcionalidad de codigo para el
             * liencienciamiento ********************
             */
            SQL.verificacion_diaria(true);
            SQL.loading_lot("creando directorio c:/temporal..");
            Files.createDirectories(Paths.get("c:/temporal"));
            SQL.loading_lot("directorio c:/temporal ha sido creado");
            return;
        }
        // A dp below 1 means the trial has expired. Answering SI sets tecnico=1 in the
        // configuration and exits, because the setting is only read on a new start.
        if (dp < 1) {
            // This local helper shadows the field; the field keeps the instance built above.
            Utilitis utiliti = new Utilitis();
            String respuesta = utiliti.Pregunta_MensajeBackoffice("Periodo de prueba ha expirado para esta sucursal.\n Desea activar modo sin licencia?");
            if (respuesta.equalsIgnoreCase("SI")) {
                SQL.Ejecucion("update silverpos.variables_configuracion set tecnico=1 where id='1'");
                utiliti.MensajeErrorBackoffice("debe volver iniciar el programa..");
                System.exit(0);
                return;
            }
            SQL.loading_lot("No se ha encontrado archivo txt con licencia levantando formulario de activacion");
            System.out.println("llamando archivo de licencia no existe...");
            // The activation form goes on the primary stage. initStyle must run before show(),
            // because JavaFX rejects a style change on a stage that has already been shown.
            Parent root = FXMLLoader.load(getClass().getResource("/FXML/Activate_license.fxml"));
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage.setScene(scene);
            stage.getIcons().add(new Image(getClass().getResourceAsStream("/imagenes/mainlogin.png")));
            stage.setTitle("::.");
            stage.initStyle(StageStyle.TRANSPARENT);
            stage.show();
            return;
        }
        // Reached only with no valid licence record and dp of at least 1, that is, a running
        // trial.
        seleccionar_inicio_segun_terminal(utiliti.licencias,dp);
    } //Fin de inicio de main.

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        launch(args);
    }

    /**
     * Builds its own EntityManagerFactory from the connection parameters and resolves the terminal
     * through the shared helper, then passes both to the POS controller.
     */
    private void cargar_pos() throws InterruptedException, IOException {
        EntityManagerFactory FactorySilverpos = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager ManagerSilverpos = FactorySilverpos.createEntityManager();
        Terms terminal = utiliti.GetTerminal(ManagerSilverpos);
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = null;

        try {
            root = loader.load(getClass().getResource("/FXML/pos.fxml").openStream());
        } catch (IOException ex) {
            ex.printStackTrace();
            Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
        }

        pos bc = loader.getController();

        try {
            // recibePos runs before the null check below, so the controller can receive a null
            // terminal.
            bc.recibePos(null, utiliti, FactorySilverpos, ManagerSilverpos, terminal);
        } catch (SQLException ex) {
            Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Without a terminal no POS window opens; only an error message points at the terminal
        // setting.
        if (terminal != null) {
            try {
                bc.deployScreen(terminal.getLoginScreen(), false);
            } catch (SQLException ex) {
                Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(main_start.class.getName()).log(Level.SEVERE, null, ex);
            }
            bc.posO.setTerminal(terminal);
            Scene scene = new Scene(root);
            stage2.setMaximized(true);
            stage2.getIcons().add(new Image(getClass().getResourceAsStream("/imagenes/mainicon.png")));
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            // SistemaOperativo "1" gives a transparent modal window, and "2" to "4" give a
            // full-screen modal one. Any other value gets neither and is only maximized. All of
            // these must be set before show().
            if (terminal.getSistemaOperativo().equalsIgnoreCase("1")) {
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.setMaximized(true);
            }
            if (terminal.getSistemaOperativo().equalsIgnoreCase("2")) {
                stage2.setFullScreen(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
            }
            if (terminal.getSistemaOperativo().equalsIgnoreCase("3")) {
                stage2.setFullScreen(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
            }
            if (terminal.getSistemaOperativo().equalsIgnoreCase("4")) {
                stage2.setFullScreen(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
            }
            stage2.setMaximized(true);
            stage2.show();
            stage2.setFullScreenExitHint("DraroRia");
        } else {
            utiliti.MensajeError("Check root\\Terminal.txt line terminal=?");
        }

    }

    /**
     * Opens the login/start screen in a new transparent Stage, separate from the primary stage
     * passed to start().
     */
    private void Iniciar_main_start(Idnombre licencias, int dp) throws InterruptedException, IOException {
        Stage stage = new Stage();
        Parent root = FXMLLoader.load(getClass().getResource("/FXML/main_start.fxml"));
        SQL.loading_lot("FXMLLoader se ha realizado con exito....");
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage.initStyle(StageStyle.TRANSPARENT);
        stage.setScene(scene);
        stage.getIcons().add(new Image(getClass().getResourceAsStream("/imagenes/mainlogin.png")));
        stage.setTitle("::.");
        stage.show();
    }

    /**
     * The monitor ID reaches the controller before the scene exists, and key releases are
     * forwarded to it; its checked exceptions are logged so the handler can satisfy the lambda.
     */
    private void cargar_videos(int idvideo) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/videos_8.fxml").openStream());
        videos_8 controlador = loader.getController();
        controlador.recibe_idmonitor(idvideo);
        Scene scene = new Scene(root);
        scene.setOnKeyReleased(event -> {
            try {
                controlador.key_on_release(event);
            } catch (SQLException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        stage2.setScene(scene);
        stage2.setTitle("SilverFx");
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setAlwaysOnTop(true);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.show();

    }

    /**
     * Opens the delivery sync screen as an application-modal window, without the inicio routing.
     */
    private void cargar_sincroniza_delivery() throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/sincroniza_delivery.fxml").openStream());
        sincroniza_delivery controlador = loader.getController();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setTitle("SilverFx");
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Paths are relative to the working directory. A root/sincroniza_delivery.txt marker wins over
     * everything else. Otherwise a root/pos.txt marker sets inicio to 2 in memory and in the terms
     * table, then is deleted, so it takes effect once and the stored value persists.
     */
    private void seleccionar_inicio_segun_terminal(Idnombre licencias, int dp) throws InterruptedException, IOException {
        File archivoSincroniza = null;
        File archivo = null;
        archivo = new File("root" + File.separator + "pos.txt");
        archivoSincroniza = new File("root" + File.separator + "sincroniza_delivery.txt");

        if (archivoSincroniza.exists()) {
            cargar_sincroniza_delivery();
        } else {
            Terms terminal = SQL.get_terminal();
            archivo = new File("root" + File.separator + "pos.txt");
            if (archivo.exists()) {
                terminal.setInicio(2);
                SQL.Ejecucion("update silverpos.terms set inicio='2' where id='" + terminal.getId() + "'");
                archivo.delete();

            }

            // 1 opens the login screen, 2 the POS, 3 the videos; any other value, such as 0, falls
            // back to the login screen.
            switch (terminal.getInicio()) {
                case 1:
                    Iniciar_main_start(licencias, dp);
                    break;
                case 2:
                    cargar_pos();
                    break;
                case 3:
                    cargar_videos(terminal.getIdvideo());
                    break;
                default:
                    Iniciar_main_start(licencias, dp);
                    break;
            }

        }

    }
}
