/*
 * Shared helper that the point-of-sale JavaFX controllers use to open modal dialogs and collect
 * their results. It also bundles number formatting, user and job code lookups, clock-in and login
 * rules, terminal reading and document-number assignment. Most dialog methods follow one order:
 * clear a result field (texto, pasword, keycode or idnombretipo), load an FXML view, hand its
 * controller an Utilitis instance, block on showAndWait, then return the field the controller
 * wrote back through setters such as setTexto, recibeidnombretipo, recibe_keycode or
 * recibe_password. The utilitis field decides which instance receives those results, and both
 * constructors point it at this. Plain queries go through mysql.conexion and mysql.SQL, while
 * entity lookups use a JPA EntityManager or the Cursores cache when cursor is set; decimales, read
 * from round_decimals, drives most rounding and formatting helpers.
 */
package clases;

import Controlador.Buscar_cod_nombre;
import Controlador.Buscar_utiliti;
import Controlador.Pos_selecciona_server_activos;
import Controlador.SeleccionaScreen;
import Controlador.Type_name;
import Controlador.cambio_precio_plu_pos;
import Controlador.diite_pasword;
import Controlador.font_setup;
import Controlador.mantenimiento_screens_exit_after;
import Controlador.mensaje_backoffice;
import Controlador.mensaje_error;
import Controlador.mensaje_pregunta_si_no;
import Controlador.pide_birthday;
import Controlador.pop_up_change;
import Controlador.pop_up_change_second_screen;
import Controlador.pop_up_mas_de_un_precio_food;
import Controlador.pop_up_new_item_retail;
import Controlador.pop_up_selecciona_item_mas_de_un_codigo_barra;
import Controlador.pos;
import Controlador.pos_display;
import Controlador.pos_paid_in_out;
import Controlador.pos_programador_creando_modificador;
import Controlador.pos_seleccione_razon_borrado;
import Controlador.pos_test_printers;
import Controlador.selecciona_jobcode;
import Controlador.selecciona_keycode;
import Controlador.seleccione_color;
import Controlador.select_color;
import Controlador.select_mesas;

import DAO.EncaPerfilDao;
import DAO.TermsDao;
import DAO.TipoOrdenDao;
import DAO.UsuariosDao;

import dratenix.EncaPerfil;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;
import dratenix.Terms;
import dratenix.Usuarios;

import pridator.Marcaciones;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

/**
 * Clase: Utilitis.
 * Esta clase tiene por finalidad ser un medio de comunicacion entre los controladores, debido a que existen distintas pantallas
 * que requieren parametros que serian dificiles de obtener si no se tuviera un objeto especial para recibirlos
 * en diferentes controladores, y poder capturarlos en el controlador que llamo a la captura.
 * texto debe contener el valor capturado en este metodo o con la utilizacion de este objeto correcta
 */
public class Utilitis {    
    /**
     * Result slot for the text-style dialogs: it is cleared before a dialog opens, filled by that
     * dialog's controller through setTexto or recibe_texto, and read after showAndWait returns, so
     * its value means something only right after such a call.
     */
    String texto;
    /**
     * Instance handed to dialog controllers as the receiver of their results. Both constructors
     * set it to this; CapturaTipomesa(String, Utilitis) replaces it, and several Captura methods
     * reset it to this when it is null.
     */
    Utilitis utilitis;
    /**
     * Backs MensajeBuscar, MensajeNoLogin, MensajeOkay and MensajeWarning, which differ only in
     * the icon path they pass; the String constructor replaces it with a fresh instance.
     */
    Notificacion notificacion = new Notificacion();
    /**
     * Returned by getFont_type after the font dialog closes; setFont_type is the only setter in
     * this class that replaces it.
     */
    Font_type font_type;
    /**
     * Receives list selections through recibeidnombretipo. buscar_Idnombre resets it to null
     * before opening, while the other pickers return whatever it holds when their dialog closes.
     */
    Idnombre idnombretipo=null;
    String mesa;
    /**
     * Set by recibe_mesa and returned by CapturaTipomesa; nothing in this class clears it before a
     * new capture.
     */
    Mesa Objeto_mesa=null;
    /**
     * Business date bound as the fecha parameter in GetJobCodeuserCheckIn; neither constructor
     * sets it, so it stays null until setFechanegocio is called.
     */
    String fechanegocio;
    /**
     * Password slot cleared by the CapturaPasword methods and filled through recibe_password or
     * setPasword; FuncionLogin reads an empty value as a cancelled prompt.
     */
    String pasword;
    variables variable;
    /**
     * Job code id chosen in the job code picker, stored by recibe_jobcode_usuario_quiere_usar and
     * parsed with Integer.valueOf in FuncionLogin, so it must hold digits when read there.
     */
    String jobcodelogueado="";
    /**
     * Result slot shared by GetKeycode, the barcode and price choosers, crear_item_retail and
     * buscar; controllers fill it through recibe_keycode.
     */
    String keycode;
    /**
     * When set, user, job code and order type lookups go through this cache instead of opening a
     * new EntityManagerFactory for each call.
     */
    Cursores cursor=null;
    Idioma idioma;
    /**
     * Window of the yes/no dialog prepared by the String constructor and reused by
     * Pregunta_Mensaje; Pregunta_MensajeBackoffice also stores its window here.
     */
    private Stage stage2=null;
    public boolean internet=false;
    public Idnombre licencias;
    /**
     * Used once by the String constructor to load the yes/no view, after which a fresh FXMLLoader
     * takes its place.
     */
    private FXMLLoader loader=new FXMLLoader();
    /**
     * Together with the two fields below, holds the yes/no view, its mensaje_pregunta_si_no
     * controller and scene, so Pregunta_Mensaje can show the same window again without reloading
     * the FXML.
     */
    private AnchorPane root;
    private mensaje_pregunta_si_no bc;
    private Scene scene;

    public Cursores getCursor() {
        return cursor;
    }

    public void setCursor(Cursores cursor) {
        this.cursor = cursor;
    }
    /**
     * Decimal places used by ConvierteDouble, redondear_big_decimal, redondear_double_2_decimales
     * and ConvertirPrecio. It starts at 3 and is replaced by round_decimals from configuration row
     * 1 in the String constructor and again on each ConvertirPrecio call.
     */
    private int decimales=3;

    public int getDecimales() {
        return decimales;
    }

    public void setDecimales(int decimales) {
        this.decimales = decimales;
    }
    
    /**
     * Applies modal setup according to the terminal's operating-system code: codes 2, 3 and 4 get
     * application modality and the requested maximized state, code 1 also gets a transparent style
     * and is hidden first, and any other code returns the stage unchanged. Modality and style can
     * only be set before a stage is first shown, so the shown callers pass a stage that has not
     * been displayed yet.
     */
    public Stage preparaStage(Stage stage,String os,boolean maximizado){
        if(os.equalsIgnoreCase("1")){
            stage.alwaysOnTopProperty();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.initStyle(StageStyle.TRANSPARENT);
            stage.hide();
            stage.setMaximized(maximizado);
        }
        if(os.equalsIgnoreCase("2")){
            stage.alwaysOnTopProperty();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setMaximized(maximizado);            
        }
        if(os.equalsIgnoreCase("3")){
            stage.alwaysOnTopProperty();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setMaximized(maximizado);            
        }
        if(os.equalsIgnoreCase("4")){
            stage.alwaysOnTopProperty();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setMaximized(maximizado);            
        }
        return stage;
    }
    /**
     * Ejecuta todos los archivos .bat que se encuentren en el directorio indicado,
     * creando el directorio si no existe.
     */
    public void ejecuta_archivo_bat(String directoryPath) {
        //Directorio por defecto
        if(directoryPath.isEmpty()){
            // An empty argument falls back to the default folder; isEmpty is called directly, so a
            // null path throws NullPointerException here.
            directoryPath="C:/bats/";
        }
        File directory = new File(directoryPath);

        // Verificar si la carpeta existe y crearla si no existe
        if (!directory.exists()) {
            // The folder and any absent parents are created; if creation fails the stack trace is
            // printed and the method returns without running anything.
            Path path = Paths.get(directoryPath);
            try {
                Files.createDirectories(path);
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
        }

        // Filtrar los archivos con extension .bat
        if (directory.exists() && directory.isDirectory()) {
            // Names are lowercased before the suffix test, so both .BAT and .bat match; listFiles
            // returns null on an I/O error, which the null check below covers.
            File[] files = directory.listFiles((dir, name) -> name.toLowerCase().endsWith(".bat"));

            if (files != null && files.length > 0) {
                Arrays.stream(files).forEach(file -> {
                    try {
                        // cmd /c start /B launches the script without a new console window and
                        // returns at once, so the scripts run concurrently in no set order; an
                        // IOException for one file is printed and the loop goes on with the rest.
                        ProcessBuilder processBuilder = new ProcessBuilder("cmd", "/c", "start", "/B", file.getAbsolutePath());
                        // The working directory is the script's own folder, so relative paths used
                        // inside the script resolve there.
                        processBuilder.directory(file.getParentFile());
                        processBuilder.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }
    /**
     * Metodo que recibe un String y devuelve un nuevo String con la longitud
     * proporcionada, rellenando el texto con espacios vacios si es necesario.
     * Justifica a la izquierda.
     *
     * @param texto El String original.
     * @param longitud El tamano final deseado para el String.
     * @return El nuevo String con la longitud proporcionada y espacios vacios
     * a la derecha.
     */
    public String rellenarConEspacios(String texto, int longitud) {
        // Pads on the right only and never truncates: ("ab", 5) gives "ab   " with three spaces,
        // and ("abcdef", 3) returns "abcdef" as is; a null texto throws NullPointerException.
        if (texto.length() >= longitud) {
            // Si el texto es mas grande o igual a la longitud deseada, simplemente devuelvo el texto.
            return texto;
        } else {
            // Creo un arreglo de espacios vacios para rellenar el texto
            char[] espacios = new char[longitud - texto.length()];
            Arrays.fill(espacios, ' '); // Rellenar con espacios vacios
            
            // Convierto el arreglo de espacios a un String y lo concateno con el texto original
            return texto + new String(espacios);
        }
    }
    
    
    /**
     * Comprueba si hay conexion a internet, usando la direccion configurada en la variable 23 si existe.
     */
    
    public boolean hayInternet() {
        // Returns true only when a full request completes: the URL is opened, connected and its
        // response stream opened and closed, so DNS, connection or read failures all map to false
        // instead of being thrown.
        try {
             String urls="http://www.google.com";
            try{
                if(!mysql.SQL.get_valor_variable("23").isEmpty()){
                    urls="http://"+mysql.SQL.get_valor_variable("23");
                }
            } catch (SQLException ex) { 
                // A failure reading the configuration is reported as no connectivity rather than
                // passed to the caller.
                return false;
            }       
            // An address that URL cannot parse ends in the MalformedURLException branch and yields
            // false.
            URL url = new URL(urls);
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
    /**
     *Redondear String con respecto a decimales del sistema 
     */
    public String redondea_string_decimales(String valor,Utilitis utiliti){
        new DecimalFormat("0.00");
        String respuesta="";
        try{
            // Builds a pattern like %.3f from the passed instance's decimales; with 2 decimals,
            // "3.456" becomes "3.46". String.format rounds HALF_UP and uses the default locale, so
            // the separator may be a comma.
            String formato = "%."+String.valueOf(utiliti.getDecimales()).trim()+"f";
            // Only IllegalFormatConversionException is caught, in which case "" is returned; a
            // non-numeric valor throws NumberFormatException from Double.valueOf out to the
            // caller.
            respuesta = String.format(formato, Double.valueOf(valor));
        }catch(IllegalFormatConversionException e){
            e.printStackTrace();
        }
        return respuesta;
    }
    
    /**
     * Returns the first line of root/video.txt as the video id; an absent file yields "0", and
     * other errors show a dialog and return "".
     */
    public String GetVideoid() {
        String video = "";
        File archivo = null;
        FileReader fr = null;
        BufferedReader br = null;
        System.out.println("getting id videos.");
        try {
            try {
                String sSistemaOperativo = System.getProperty("os.name");
                // Only an os.name equal to Linux, ignoring case, reads the file under the user's
                // default directory; other systems resolve root/video.txt against the working
                // directory.
                if ("Linux".equalsIgnoreCase(sSistemaOperativo)) {
                    String archivoc = FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/video.txt";
                    archivo = new File(archivoc);
                } else {
                    // Ruta relativa: se asume que la carpeta "root" esta en el directorio de trabajo.
                    archivo = new File("root" + File.separator + "video.txt");
                    
                    // An absent file is only reported on the console here; the FileReader below
                    // then throws FileNotFoundException, which sets the id to "0".
                    if (!archivo.exists()) {
                        System.out.println(FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/video.txt no se ha encontrado...");
                    }
                }
                
                // Apertura del archivo y obtencion de lector
                fr = new FileReader(archivo);
                br = new BufferedReader(fr);
                
                // Lectura del archivo
                String Linea = "";
                // Only the first line is read; an empty file makes readLine return null, which is
                // returned as the id.
                video=br.readLine();
                
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Imposible crear carpeta en unidad C, este video sera 1.\n\nUnable to create folder on drive C, this video will be 1.");
                video="0";
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }finally {
            //cerrando conexiones
            try {
                // Closing the FileReader releases the file handle that the BufferedReader wraps; a
                // close failure is shown in a dialog.
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e2) {
                JOptionPane.showMessageDialog(null, e2.getMessage());
                e2.printStackTrace();
            }
        }
        return video;
    }  
    /**
     * En esta funcion se lee el archivo en el que se encuentra guardado el id de la terminal.
     * @return Terminal
     * @param ManagerSilverpos Entity Manager que sera utilizado para obtener los datos de la terminal.
     */
    public Terms GetTerminal(EntityManager ManagerSilverpos) {
        // Resolves the terminal from a key=value text file: lines whose first eight characters
        // read terminal, in any case, provide the id, and the last such line wins. The id is then
        // loaded with TermsDao through the given EntityManager, and any failure is shown in a
        // dialog with null returned.
        EntityManager Manager = ManagerSilverpos;
        File archivo = null;
        FileReader fr = null;
        BufferedReader br = null;
        Terms terminal = null;
        try {
            try {
                // Apertura del archivo y obtencion de lector
                String Term = "";
                try {
                    String sSistemaOperativo = System.getProperty("os.name");
                    if ("Linux".equalsIgnoreCase(sSistemaOperativo)) {
                        String archivoc = FileSystemView.getFileSystemView().getDefaultDirectory().getPath() + "/root/Terminal.txt";
                        archivo = new File(archivoc);
                    } else {
                        archivo = new File("root" + File.separator + "Terminal.txt");
                    }
                    fr = new FileReader(archivo);
                    br = new BufferedReader(fr);
                    // Lectura del archivo
                    String Linea = "";
                    while ((Linea = br.readLine()) != null) {
                        // Takes the first eight characters and skips one separator, so
                        // "terminal=3" and "TERMINAL:3" both give "3"; a line shorter than eight
                        // characters throws StringIndexOutOfBoundsException, caught below, and the
                        // method returns null.
                        if ("terminal".equalsIgnoreCase(Linea.substring(0, 8))) {
                            Term = Linea.substring(9);
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Imposible crear carpeta en unidad C, esta terminal sera 1.\n\nUnable to create folder on drive C, this terminal will be 1.");
                    // When the file does not exist the terminal falls back to id 1, so the POS can
                    // still start.
                    Term = "1";
                }
                TermsDao userdao = new TermsDao(Manager);
                // If no line matched, Term is still empty and Integer.valueOf throws
                // NumberFormatException; the catch shows the message and null is returned.
                terminal = userdao.findById(Integer.valueOf(Term));
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, e.getMessage());
                e.printStackTrace();
            }
            // The return value is fixed before the finally block runs, which closes the reader on
            // every path.
            return terminal;
        } finally {
            //cerrando conexiones
            try {
                if (null != fr) {
                    fr.close();
                }
            } catch (Exception e2) {
                JOptionPane.showMessageDialog(null, e2.getMessage());
                e2.printStackTrace();
            }
        }
    }

    /**
     * Formats with the current decimales, e.g. 3 decimals turns 2.5 into "2.500"; String.format
     * rounds HALF_UP, uses the default locale separator and prints "null" for a null valor.
     */
    public String ConvierteDouble(Double valor) {
        String formato = "%."+String.valueOf(decimales)+"f";
        return String.format(formato, valor);
    }

    /**
     * CEILING rounds toward positive infinity, not to the nearest value: with 3 decimals 1.2341
     * becomes 1.235 and -1.2349 becomes -1.234. A null argument throws NullPointerException.
     */
    public BigDecimal redondear_big_decimal(BigDecimal b1){
        b1 = b1.setScale(decimales, RoundingMode.CEILING);
        return b1;
    }
    
    /**
     * En esta funcion se buscara y devolvera un usuario segun su id.
     * @param id
     * @return Objeto Usuarios.
     */ 
    public Usuarios GetUsuario(String id) throws SQLException {
        Usuarios user=new Usuarios();
        // Without a cursor, a persistence unit is created and closed for this single lookup; an
        // empty or non-numeric id is caught here, leaving the blank Usuarios created above as the
        // result.
        if(cursor==null){
            System.out.println("cursor era Null.. en login id usuario: "+id);
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            UsuariosDao userdao = new UsuariosDao(Manager);
            try{
                user = userdao.findById(Integer.valueOf(id));
            }catch(NumberFormatException e){
                System.out.println("No se ha podido cargar usuario, id venia vacio.");
            }
            Manager.close();
            Factory.close();
        }else{
            // With a cursor, an empty id skips both lookups and the blank Usuarios is returned; a
            // non-empty, non-numeric id throws NumberFormatException from Integer.valueOf.
            if(!id.isEmpty()){
                user=cursor.GetUsuario(Integer.valueOf(id).intValue());
            }
            // The string lookup through the cursor runs only when the numeric lookup yields null.
            if(user==null){
                user = cursor.GetUsuario(id).getUser();
            }
        }
        return user;
    }
    
    /**
     * Esta funcion guarda un objeto marcacion.
     * @param registro objeto marcacion a guardar
     */
    public void GuardarMarcacion(Marcaciones registro) throws SQLException, ParseException {
        String xiduser = String.valueOf(registro.getIduser());
        // fecha stores the business date from FECHAS, while entrada below stores the wall-clock
        // time of the insert.
        String xfecha = FECHAS.FechaNegocioString();
        String xjob_code = String.valueOf(registro.getJobCode());
        String xbreak = "0";
        // This salida value marks the entry as still open; VerificaEntradaUsuario,
        // GetJobCodeuserCheckIn and the clock-out and break-out updates all search for this exact
        // text.
        String xsalida = "2000-01-01 00:00:00";
        String xentrada = FechaHoraActual();
        //creando registro...
        String sql = "insert into marcaciones (iduser,fecha,job_code,salida,entrada) values ('" + xiduser + "','" +
            xfecha + "','" + xjob_code + "','" + xsalida + "','" + xentrada + "')";
        // The table is named without a schema, so the insert goes to the default database of the
        // mysql.SQL connection.
        mysql.SQL.EjecucionVD(sql);
    }
    
    /**
     * En esta funcion se pide un jobcode apartir de un id.
     * @param id.
     * @return Un jobcode en el caso de que el id sea de uno que exista en la base de datos de lo contrario devolvera null.
     */
    
    public EncaPerfil GetJobcode(String id) throws SQLException{
        EncaPerfil jobcode = new EncaPerfil();
        // A persistence unit is created and closed on every call, and FuncionLogin calls this once
        // per filled job code slot; a non-numeric id throws NumberFormatException at
        // Integer.valueOf.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        EncaPerfilDao userdao = new EncaPerfilDao(Manager);
        jobcode = userdao.findById(Integer.valueOf(id));
        Manager.close();
        Factory.close();
        return jobcode;
    }
    
    
    /**
     * Devuelve la fecha de negocio.
     */
    
    public String getFechanegocio() {
        return fechanegocio;
    }
    /**
     * Accepts anything Double.parseDouble parses, including "1e3", " 5 " with surrounding spaces,
     * "NaN" and "Infinity"; a null argument throws NullPointerException instead of returning
     * false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }
    public void setFechanegocio(String fechanegocio) {
        this.fechanegocio = fechanegocio;
    }
    
    /**
     * Opens the font dialog seeded with ft, then returns the font_type field; if the dialog leaves
     * it untouched, the previous value comes back.
     */
    public Font_type getFont_type(Font_type ft) throws IOException {
        GetFontType(ft);
        return font_type;
    }

    public void setFont_type(Font_type font_type) {
        this.font_type = font_type;
    }
    
    /**
     * Muestra la lista de funciones en el idioma configurado y devuelve la funcion seleccionada.
     */
    
    public Idnombre Getfuncion() throws IOException, SQLException{   
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        String sql="";
        // Row 1 of variables_configuracion holds the language number, which picks the idioma
        // column of funciones exposed as nombre.
        String consultasql="SELECT idioma from silverpos.variables_configuracion where id='1';";
        mysql.conexion con= new mysql.conexion();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            // Obtengo resultado si fue satisfactorio.
            try {
                ResultSet rs=consulta.GetResultado();
                // first needs a scrollable result set from mysql.SQL; an empty result makes
                // getString throw SQLException, which is logged, leaving sql empty.
                rs.first();
                // Values 1 to 10 map to idioma1 to idioma10, e.g. 3 selects idioma3; any other
                // number leaves sql empty, and a non-numeric value throws NumberFormatException
                // out of the method.
                if(Integer.valueOf(rs.getString(1))==1){
                    sql="select id,codigo,idioma1 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==2){
                    sql="select id,codigo,idioma2 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==3){
                    sql="select id,codigo,idioma3 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==4){
                    sql="select id,codigo,idioma4 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==5){
                    sql="select id,codigo,idioma5 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==6){
                    sql="select id,codigo,idioma6 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==7){
                    sql="select id,codigo,idioma7 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==8){
                    sql="select id,codigo,idioma8 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==9){
                    sql="select id,codigo,idioma9 as nombre from funciones";
                }
                if(Integer.valueOf(rs.getString(1))==10){
                    sql="select id,codigo,idioma10 as nombre from funciones";
                }
                rs.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
            }           
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        // The query and the label funcion go to the shared search dialog, which reports the chosen
        // row through recibeidnombretipo on the utilitis instance.
        bc.recibir_parametros(sql, "funcion",utilitis);  
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // showAndWait blocks until the dialog closes, so idnombretipo is read only after the user
        // has picked or closed the list.
        stage2.showAndWait();
        return idnombretipo;
                        
    }
    /**
     * Clears keycode, hands utilitis to the keycode selector and returns whatever it stored
     * through recibe_keycode; it stays "" unless the selector stores a value.
     */
    public String  GetKeycode() throws IOException, SQLException{
        keycode="";
        Stage  stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/selecciona_keycode.fxml").openStream());
        selecciona_keycode bc = (selecciona_keycode) loader.getController();
        bc.recibe_utiliti(utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return keycode;
    }
    /**
     * Lists discounts with a non-blank nombre; the query supplies id, nombre and codigo columns to
     * the shared search dialog and the choice comes back in idnombretipo.
     */
    public Idnombre  GetDescuento() throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("SELECT id,nombre,codigo FROM silverpos.descuentos where nombre<>'' and nombre <>' ';", "descuento",utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return idnombretipo;
    }
    /**
     * Order types have no code column, so id is repeated as codigo to keep the id, nombre, codigo
     * shape the search dialog receives.
     */
    public Idnombre  GetOrdertype() throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("SELECT id,nombre,id as codigo FROM silverpos.tipo_orden where nombre<>'' and nombre <>' ';", "TipoOrden",utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return idnombretipo;
    }
    /**
     * Opens the price change dialog for one PLU and blocks until it closes; no Utilitis is passed
     * and nothing is returned, so whatever the dialog does stays with the cambio_precio_plu_pos
     * controller.
     */
    public void CambiarPrecio(String nombre,String idplu) throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/cambio_precio_plu_pos.fxml").openStream());
        cambio_precio_plu_pos bc = (cambio_precio_plu_pos) loader.getController();
        bc.recibir_parametros(nombre,idplu);
        Scene scene = new Scene(root);
        
        stage2.setScene(scene);stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.centerOnScreen();
        stage2.showAndWait();
    }
    
    /**
     * Reads round_decimals again on each call and stores it in decimales, so this call also
     * changes later results of ConvierteDouble and the rounding helpers.
     */
    public String ConvertirPrecio(String numeroentero){
        //convertir el numero recibido en precio segun los decimales configurados...
        //si digito 40 se debe ver en la factura 0.04
        String consultasql="";
        //ahora voy a buscar cuantos decimales usa para calcular
        consultasql="SELECT round_decimals from silverpos.variables_configuracion where id='1';";
        mysql.conexion con= new mysql.conexion();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            // Obtengo resultado si fue satisfactorio.
            try {
                ResultSet rs=consulta.GetResultado();
                rs.first();
                if (rs.getRow()==1)   {
                    decimales=Integer.valueOf(rs.getString(1));
                }
                rs.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
            }           
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }        
        // Left-pads with zeros until at least one digit precedes the point. With 3 decimals "40"
        // becomes "0040" and then "0.040"; with 2 decimals "12345" needs no padding and gives
        // "123.45"; an empty string with 2 decimals becomes "000" and then "0.00".
        if(numeroentero.length()<decimales+1){
            do{
                numeroentero= "0" + numeroentero;
            }while(numeroentero.length()<=decimales);
        }
        // Undoes quitarpunto for well-formed input: quitarpunto("0.040") gives "0040", which
        // converts back to "0.040" with 3 decimals.
        return numeroentero.substring(0,numeroentero.length()-decimales)+"."+numeroentero.substring(numeroentero.length()-decimales);
    }        
    /**
     * Meal periods, like order types, repeat id as codigo; only rows with a non-blank nombre are
     * listed.
     */
    public Idnombre  GetMealPeriod() throws IOException, SQLException{      
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("SELECT id,nombre,id as codigo FROM meal_period_setup where nombre<>'' and nombre <>' ';", "MealPeriod",utilitis); 
        Scene scene = new Scene(root);
        stage2.setScene(scene);        
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return idnombretipo;
    }
    
    /**
     * Screens repeat id as codigo; the result comes back in idnombretipo once the dialog closes.
     */
    public Idnombre GetScreen() throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("SELECT id,id as codigo,nombre FROM screens where nombre<>'' and nombre <>' ';", "screen",utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return idnombretipo;
    }
    /**
     * Uses the dedicated screen selector instead of the generic search; if utilitis is null this
     * instance receives the result, which is read from idnombretipo.
     */
    public Idnombre GetScreenCompleto() throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/selecciona_screen.fxml").openStream());
        SeleccionaScreen bc = (SeleccionaScreen) loader.getController();
        if(utilitis==null){
            System.out.println("Utilitis.. era null.. asignando la instancia this");
            bc.recibir_parametros(this);
            
        }else{
            bc.recibir_parametros(utilitis);
        }
        Scene scene = new Scene(root);
        // A transparent fill together with StageStyle.TRANSPARENT lets the view's own shape show
        // without window decorations.
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return idnombretipo;
    }
    /**
     * Same selector as above, also passing the current screen id to the controller through
     * recibe_id.
     */
    public Idnombre GetScreenCompleto(String idactual) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/selecciona_screen.fxml").openStream());
        SeleccionaScreen bc = (SeleccionaScreen) loader.getController();
        bc.recibir_parametros(utilitis);
        bc.recibe_id(idactual);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return idnombretipo;
    }    
    /**
     * Lists payment methods with a non-blank nombre; the pick comes back in idnombretipo.
     */
    public Idnombre GetFormaPago() throws IOException, SQLException {
        Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root =loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
            Buscar_cod_nombre bc=loader.getController();
            bc.recibir_parametros("SELECT id,codigo,nombre FROM formas_de_pago where nombre<>'' and nombre <>' ';", "formapago",utilitis);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
            return idnombretipo;
    }
    /**
     * SELECT * passes the reportes columns in table order, so the dialog gets whatever columns
     * that table has.
     */
    public Idnombre GetReporte() throws IOException, SQLException {
        Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root =loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
            Buscar_cod_nombre bc=loader.getController();
            bc.recibir_parametros("SELECT * FROM reportes;", "reporte",utilitis);
            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.showAndWait();
            return idnombretipo;
    }
    /**
     * Price levels are listed with id as codigo and without a blank-name filter.
     */
    public Idnombre  GetPriceLevel() throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre)loader.getController();
        bc.recibir_parametros("select id,id as codigo,nombre from price_level;","PriceLevel",utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);  
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return idnombretipo;
    }
    /**
     * Lists users by nombres with codigo_empleado as codigo; this overload returns a list pick,
     * while GetUsuario(String) loads a Usuarios entity.
     */
    public Idnombre GetUsuario() throws IOException, SQLException {
        Stage  stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("SELECT id,nombres as nombre,codigo_empleado as codigo FROM usuarios  where nombres<>'' and nombres <>' ';", "usuario",utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return idnombretipo;
    }
    /**
     * Constructor que lee la configuracion de decimales y prepara la ventana de pregunta si/no.
     */
    public Utilitis(String Origen) {
        try {
            // If Idioma cannot be created the stack trace is printed and idioma stays null;
            // Pregunta_Mensaje and Pregunta_MensajeBackoffice try again on demand.
            this.idioma = new Idioma();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        texto= "";
        // Makes this instance the default receiver of dialog results.
        utilitis =this;
        notificacion = new Notificacion();
        font_type=new Font_type();
        mesa="";
        pasword="";   
        // Progress texts are passed to mysql.SQL.loading_lot while the configuration is read.
        mysql.SQL.loading_lot("Leyendo configuracion de decimales....utiliti(842)");
        String consultasql="";
        //ahora voy a buscar cuantos decimales usa para calcular
        consultasql="SELECT round_decimals from silverpos.variables_configuracion where id='1';";
            mysql.SQL.loading_lot("estableciendo conexion a base de datos.....utiliti(847)");
            mysql.conexion con= new mysql.conexion();
            mysql.SQL.loading_lot("conexion realiazada con existo.....utiliti(842)");
            mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                // Obtengo resultado si fue satisfactorio.
                try {
                    ResultSet rs=consulta.GetResultado();
                    // getRow returns 1 only when first found a row, so an empty configuration
                    // table leaves decimales at 3.
                    rs.first();
                    if (rs.getRow()==1)   {
                        // A non-numeric round_decimals throws NumberFormatException, which is not
                        // caught and aborts the constructor.
                        decimales=Integer.valueOf(rs.getString(1));
                        mysql.SQL.loading_lot("capturando numero de decimales.....utiliti(856)");
                    }
                    rs.close();
                    con.desconectar();
                } catch (SQLException ex) {
                    // On an SQL error the connection is closed and decimales keeps its previous
                    // value.
                    con.desconectar();
                    
                }
            } else {
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }
        try {
            // The yes/no window is built once here so Pregunta_Mensaje can show it repeatedly;
            // initModality and initStyle must run before a stage is first shown, which is why they
            // are set now. A load failure is swallowed and the controller field stays null, which
            // Pregunta_Mensaje handles by building the window itself.
            root =loader.load(this.getClass().getResource("/FXML/mensaje_pregunta_si_no.fxml").openStream());
            bc =loader.getController();
            scene= new Scene(root);
            stage2= new Stage();
            loader=new FXMLLoader();
            stage2.setScene(scene);
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);  
        } catch (IOException e) {

        }
    }

    /**
     * @return the idioma
     */
    public Idioma getIdioma() {
        return idioma;
    }

    /**
     * @param idioma the idioma to set
     */
    public void setIdioma(Idioma idioma) {
        this.idioma = idioma;
    }
    
    /**
     * Private reader the dialog methods use after showAndWait to return texto.
     */
    private String getTexto() {
        return texto;
    }

    /**
     * Called by dialog controllers to hand back captured text; the Captura methods read it right
     * after their dialog closes.
     */
    public void setTexto(String texto) {
        this.texto = texto;
    }
    public String getPasword() {
        return pasword;
    }

    public void setPasword(String pasword) {
        this.pasword = pasword;
    }
    /**
     * Metodo: GetFontType..
     * es el metodo que captura el tipo de letra 
     * muestra una ventana para elegir la fuente; el resultado queda en un objeto Font_type
     * con los parametros de tamano, tipo y estilo.
     */
    private Font_type GetFontType(Font_type ft) throws IOException { 
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();        
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/font_setup.fxml").openStream());
        font_setup bc =(font_setup) loader.getController();
        // ft seeds the dialog with the current font; the method then returns the font_type field
        // rather than anything the controller returns.
        bc.recibecontrolador(utilitis,ft);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return font_type;
    }   
    /**
     * Metodo: pickColor..
     * es el metodo que captura el color que se elige en un menu
     * tu_objeto.pickColor(); 
     * inmediatamente aparecera una ventana para capturar el color...
     */
    
    public String pickColor() throws IOException { 
        // texto is cleared first so a dialog closed without a choice returns "" rather than an
        // earlier value.
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/select_color.fxml").openStream());
        select_color bc =(select_color) loader.getController();
        bc.recibecontrolador(utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }        
    /**
     * Metodo: GetColor..
     * es el metodo que captura el color que se elige en un tabpane
     * tu_objeto.GetColor(); 
     * inmediatamente aparecera una ventana para capturar el color...
     */
    
    public String GetColor() throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // Same flow as pickColor with a different view; resource names are case-sensitive inside a
        // jar, so the capital S must match the FXML file name.
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/Seleccione_color.fxml").openStream());
        seleccione_color bc =(seleccione_color) loader.getController();
        bc.recibecontrolador(utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }             
    /**
     * Plain text entry with no title and no default; the receiver and idioma are passed to the
     * Type_name controller, and "" comes back if nothing is stored.
     */
    public String CapturaTexto() throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/type_name.fxml").openStream());
        Type_name bc = (Type_name) loader.getController();
        bc.recibecontrolador(utilitis,idioma);
        Scene scene= new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        // alwaysOnTopProperty above only reads the property; setAlwaysOnTop(true) is the call that
        // keeps this window above others.
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    /**
     * Metodo: el metodo prepara un popup especial para capturar un texto partiendo de un texto por defecto.
     * objtypocompletoO.CapturaTexto_textodefault(textodefault); 
     */
    public String CapturaTexto_textodefault(String textodefault) throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/type_name.fxml").openStream());
        Type_name bc =(Type_name) loader.getController();
        bc.recibecontrolador(utilitis,idioma);
        // The default text is sent after the receiver, and the captured result is echoed to the
        // console before being returned.
        bc.recibe_texto_default(textodefault);
        Scene scene = new Scene(root);      
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        System.out.println(getTexto());
        return getTexto();
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar un numero entero
     * objtypocompletoO.CapturanumeroEntero(); 
     */
    public String CapturanumeroEntero() throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        // The mantenimiento_screens_exit_after view serves as the keypad for every number capture
        // below; those methods differ only in which configuration calls they make on its
        // controller before showing it.
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        //se asigna el utilitis...
        bc.recibecontrolador(utilitis);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar una ip publica o del servidor..
     * objtypocompletoO.CapturaIp("");
     */
    public String CapturaIp(String titulo) throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        // Falls back to this instance when utilitis is null, so the keypad has a receiver for its
        // result.
        if(utilitis==null){
            utilitis=this;
        }
        bc.recibecontrolador(utilitis);
        // activapunto is the call that sets this apart from CapturanumeroEnteroTitulo, along with
        // the window not being pinned through setAlwaysOnTop.
        bc.activapunto();
        //se recibe el titulo para la ventana...
        bc.recibe_titulo(titulo);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar un numero decimal con un titulo y un monto por defecto..
     * objtypocompletoO.Captura_num_decimal("","");
     */
    public String Captura_num_decimal(String titulo,String monto) throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        if(utilitis==null){
            utilitis=this;
        }
        bc.recibecontrolador(utilitis);
        bc.activapunto();
        //se recibe el titulo para la ventana...
        bc.recibe_titulo(titulo);
        // The CapturaIp setup plus recibe_tienevalordefault(true) and recibe_monto, which supply
        // the starting amount.
        bc.recibe_tienevalordefault(true);
        bc.recibe_monto(monto);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar un numero entero con guion y un titulo arriba de la ventana.
     * objtypocompletoO.CapturanumeroEntero_con_guion_Titulo("xxxxx"); 
     */
    public String CapturanumeroEntero_con_guion_Titulo(String titulo) throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        if(utilitis==null){
            utilitis=this;
        }
        bc.recibecontrolador(utilitis);
        //se recibe el titulo para la ventana...
        bc.recibe_titulo(titulo);
        // poner_guion is the one call that sets this apart from CapturanumeroEnteroTitulo.
        bc.poner_guion();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar un numero entero con un titulo arriba de la ventana.
     * objtypocompletoO.CapturanumeroEnteroTitulo("xxxxx"); 
     */
    public String CapturanumeroEnteroTitulo(String titulo) throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        if(utilitis==null){
            utilitis=this;
        }
        bc.recibecontrolador(utilitis);
        //se recibe el titulo para la ventana...
        bc.recibe_titulo(titulo);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar un numero entero con un titulo y un valor por defecto.
     * objtypocompletoO.CapturanumeroEnteroTitulo_valordefault("xxxxx","0"); 
     */
    public String CapturanumeroEnteroTitulo_valordefault(String titulo,String valor) throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        if(utilitis==null){
            utilitis=this;
        }
        bc.recibecontrolador(utilitis);
        //se recibe el titulo para la ventana...
        bc.recibe_titulo(titulo);
        // Uses recibe_valor rather than recibe_monto, calls it before recibe_tienevalordefault,
        // and does not call activapunto, unlike Captura_num_decimal.
        bc.recibe_valor(valor);
        bc.recibe_tienevalordefault(true);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar un digito.
     */
    public String CapturaUnDigito() throws IOException {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        // Uses the two-argument recibecontrolador with true plus pone_doble_cero on the same
        // keypad view.
        bc.recibecontrolador(utilitis, true);
        bc.pone_doble_cero();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }
    
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar una contrasena con un titulo arriba de la ventana.
     * objtypocompletoO.CapturaPaswordTitulo("xxxxx"); 
     */
    public String CapturaPaswordTitulo(String titulo) throws IOException {
      // Clears the slot first; FuncionLogin reads an empty result as Cancel.
      pasword="";
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();        
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/digite_pasword.fxml").openStream());
        diite_pasword bc =(diite_pasword) loader.getController();
        // Passes this rather than utilitis, so the password always lands in this instance's
        // pasword field.
        bc.recibecontrolador(this,true);
        //se recibe el titulo para la ventana...
        bc.recibe_titulo(titulo);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getPasword();
    }
    
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar una contrasena.
     * objtypocompletoO.CapturaPasword(); 
     */
    public String CapturaPasword() throws IOException {
        // Same as CapturaPaswordTitulo without a title and without the always-on-top setting.
        pasword="";
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();        
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/digite_pasword.fxml").openStream());
        diite_pasword bc =(diite_pasword) loader.getController();
        bc.recibecontrolador(this,true);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getPasword();
    }
    /**
     * Metodo: Cambio..
     * el metodo prepara un popu especial para mostrar el cambio que se debe entregar al cliente.
     * objtypocompletoO.Cambio(xxxx); 
     */
    public void Cambio(String Cambio,pop_up_change_second_screen pop_up_change_second_screen,pos_display posdisplay,pos pos) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/pop_up_change.fxml").openStream());
        pop_up_change bc =(pop_up_change) loader.getController();
        bc.recibe_cambio(Cambio,pop_up_change_second_screen,posdisplay,pos);
        Scene scene = new Scene(root);
        stage2.setScene(scene);        
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);
        stage2.initStyle(StageStyle.TRANSPARENT);
        // show() returns at once, so the change window stays open while the caller continues; no
        // modality is set, and the second-screen, display and pos references go to its controller.
        stage2.show();
    }
    /**
     * Metodo: CapturaTipomesa..
     * el metodo prepara un popu especial para capturar un tipo de mesa o posicion de la misma.
     * objtypocompletoO.CapturaTipomesa("1"); 
     */
    public Mesa CapturaTipomesa(String mesa) throws IOException {
        // texto is cleared, but the result is Objeto_mesa, which is not cleared, so a dialog
        // closed without calling recibe_mesa returns the previous table.
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();        
        AnchorPane root =(AnchorPane) loader.load(this.getClass().getResource("/FXML/select_mesas.fxml").openStream());
        select_mesas bc =(select_mesas) loader.getController();        
        bc.recibecontrolador(utilitis,mesa);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return Objeto_mesa;
    } 
    public String Pregunta_MensajeBackoffice(String pregunta) throws IOException {
        // Recreates Idioma when the constructor could not; if that fails a message is printed and
        // the null idioma is still passed on.
        if(idioma==null){
            try {
                idioma = new Idioma();
            } catch (SQLException ex) {
                System.out.println("idioma era null en utiliti.Pregunta_Mensaje");
            }
        }
        setTexto("");
        // Builds a fresh window on every call and stores it in the stage2 field, replacing the
        // yes/no window that Pregunta_Mensaje reuses.
        stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mensaje_pregunta_si_no_backoffice.fxml").openStream());
        mensaje_pregunta_si_no bc =(mensaje_pregunta_si_no) loader.getController();
        // Passes this, so the answer is read from this instance's texto.
        bc.recibecontrolador(this,idioma);
        bc.SetPregunta(pregunta);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        scene.setFill(Color.TRANSPARENT); 
        stage2.showAndWait(); 
        return getTexto();
    }  
    /**
     * Metodo: Pregunta..
     * el metodo muestra la ventana de pregunta si/no preparada en el constructor y devuelve la respuesta...
     * objtypocompletoO.Pregunta_Mensaje(String pregunta); 
     */
    public String Pregunta_Mensaje(String pregunta) throws IOException {
        if(idioma==null){
            try {
                idioma = new Idioma();
            } catch (SQLException ex) {
                System.out.println("idioma era null en utiliti.Pregunta_Mensaje");
            }
        }
        setTexto("");
        // The controller field is null when the constructor's load failed or the no-argument
        // constructor was used; the window is then built here once and kept for later calls.
        if(bc==null){
            System.out.println(" bc es null....");
            FXMLLoader loaderSiNo = new FXMLLoader();
            root =loaderSiNo.load(this.getClass().getResource("/FXML/mensaje_pregunta_si_no.fxml").openStream());
            bc =loaderSiNo.getController();
            scene= new Scene(root);
            stage2= new Stage();
            stage2.setScene(scene);
            // Modality and style are set only on a new stage, since a stage that has been shown
            // throws IllegalStateException from initModality and initStyle.
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
        }
        // Receiver and question are sent again on every call because the same controller instance
        // is reused between questions.
        bc.recibecontrolador(utilitis,idioma);
        bc.SetPregunta(pregunta);
        stage2.setAlwaysOnTop(true);
        // Blocks until the window closes; the returned text is whatever the controller stored with
        // setTexto.
        stage2.showAndWait();              
        return getTexto();
    }    
    /**
     * Metodo: Mensaje..
     * muestra una notificacion de busqueda...
     * objtypocompletoO.MensajeBuscar("Txxxx"); 
     */
    public void MensajeBuscar(String text){
        // Non-blocking notification with the search icon; the caller continues immediately.
        notificacion.aceptar(text, "/imagenes/search.png");
    }
    /**
     * Metodo: Mensaje..
     * el metodo prepara un popu especial para avisar de un error...
     * objtypocompletoO.MensajeError("Txxxx"); 
     */
    public void MensajeError(String text){
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root;
        try {
            root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mensaje_error.fxml").openStream());
        } catch (IOException ex) {
            root=null;
            Logger.getLogger(Utilitis.class.getName()).log(Level.SEVERE, null, ex);
        }
        mensaje_error bc =(mensaje_error) loader.getController();
        bc.recibe_texto(text);
        bc.activa_errormode();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        scene.setFill(Color.TRANSPARENT); 
        // The second initModality call replaces APPLICATION_MODAL with WINDOW_MODAL; showAndWait
        // still blocks the caller until the window closes.
        stage2.initModality(Modality.WINDOW_MODAL);
        stage2.showAndWait();
    }
    /**
     * Metodo: Mensaje..
     * muestra una notificacion de login no valido...
     * objtypocompletoO.MensajeNoLogin("Txxxx"); 
     */
    public void MensajeNoLogin(String text){
        notificacion.aceptar(text, "/imagenes/Nologin.png");
    }
    /**
     * Metodo: Mensaje..
     * muestra una notificacion de aceptacion...
     * objtypocompletoO.MensajeOkay("Txxxx"); 
     */
    public void MensajeOkay(String text){
        notificacion.aceptar(text, "/imagenes/accept.png");
    }
    /**
     * Metodo: Mensaje..
     * muestra una notificacion de advertencia...
     * objtypocompletoO.MensajeWarning("Txxxx"); 
     */
    public void MensajeWarning(String text){        
        notificacion.aceptar(text, "/imagenes/Warning.png");
    }

    /**
     * Callback for the search dialogs; the picker methods return this value after showAndWait.
     */
    public void recibeidnombretipo(Idnombre idnombretipo) {
        this.idnombretipo = idnombretipo;
    }

    
    
    /**
     * Stores the digit in mesa and switches utilitis to the given instance before delegating, so
     * the select_mesas controller reports to that instance while the returned Objeto_mesa is this
     * one's.
     */
    public Mesa CapturaTipomesa(String digito, Utilitis utiliti) throws IOException {
        this.mesa=digito;
        this.utilitis=utiliti;
        return CapturaTipomesa(digito);
    }
    
    /**
     * Opens a PNG-only chooser owned by a new, never-shown stage and converts the chosen file with
     * IMAGENES.convertToByte; cancelling returns null.
     */
    public byte[] GetImagen() throws FileNotFoundException{
        byte[] retorna=null;
        Stage stage2 = new Stage();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("::.");
        fileChooser.getExtensionFilters().addAll(
            new FileChooser.ExtensionFilter("Image Files", "*.png"));
        File file = fileChooser.showOpenDialog(stage2); 
        if(file != null){ 
            retorna=IMAGENES.convertToByte(file);
        }else{
            retorna=null;
        }
        return retorna;
    }
    /**
     * Metodo:
     * chequea si el usuario necesita hacer check in para poder entrar al sistema POS
     * @param iduser id de Usuario 
     * @return true/false
     */
    public boolean VerificaSiNecesitaCheckIn(String iduser) throws SQLException{
        // True when a usuarios row with this id has req_clock_in = 1; the id is bound as a
        // parameter through existeRegistro.
        boolean requierecheckin=false;
        //si la consulta devuelve registros se reporta true, de lo contrario false...
        requierecheckin = existeRegistro("select id from usuarios where req_clock_in='1' and id=?", iduser);
        return requierecheckin;
    }
    /**
     * Metodo:
     * chequea si el usuario esta debidamente logoeado con un check in valido para poder entrar al sistema POS
     * @param iduser id de Usuario 
     * @return true/false
     */
    public boolean VerificaEntradaUsuario(String iduser,String tabla)throws SQLException{
        boolean entrada=false;
        // The table name is concatenated because identifiers cannot be bound as parameters; the
        // date is today's calendar date from FECHAS.FechaActual, not fechanegocio, so an open
        // entry stored under another date is not found.
        try {
            //si la consulta devuelve registros se reporta true, de lo contrario false...
            entrada = existeRegistro("select id from " + tabla + " where salida='2000-01-01 00:00:00' and fecha=? and iduser=?",
                    String.valueOf(FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual())), iduser);
        } catch (ParseException ex) {
            // A date parse error is logged and reported as no open entry.
            Logger.getLogger(Utilitis.class.getName()).log(Level.SEVERE, null, ex);
        }
        return entrada;
    }

    /**
     * Binds every parameter with setString in order, runs the query and reports whether at least
     * one row came back; statement and result set close through try-with-resources, and the
     * connection is released in finally even when the query throws.
     */
    private boolean existeRegistro(String sql, String... parametros) throws SQLException {
        mysql.conexion con = new mysql.conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                ps.setString(i + 1, parametros[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next();
            }
        } finally {
            con.desconectar();
        }
    }

    /**
     * Same binding as existeRegistro for statements that change data; the affected row count is
     * ignored.
     */
    private void ejecutaActualizacion(String sql, String... parametros) throws SQLException {
        mysql.conexion con = new mysql.conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                ps.setString(i + 1, parametros[i]);
            }
            ps.executeUpdate();
        } finally {
            con.desconectar();
        }
    }
    /**
     * Metodo:
     * dado un id de usuario devuelve el job code con el que hizo el check in abierto.
     * @param iduser id de Usuario 
     * @return job code del check in
     */
    public EncaPerfil GetJobCodeuserCheckIn(String iduser)throws SQLException{
        EncaPerfil jobcode = null;
        String jobcodeid="0";
        String xidjobcode ="0";
        String consultasql="";
        // Looks for the user's open entry on the business date; the first matching row supplies
        // the job code.
        consultasql="select job_code from ventasdiarias.marcaciones where salida='2000-01-01 00:00:00' and fecha=? and iduser=?";
        mysql.conexion con= new mysql.conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql)) {
            // If fechanegocio is still null, setString binds SQL NULL and fecha = NULL matches no
            // row.
            ps.setString(1, this.fechanegocio);
            ps.setString(2, iduser);
            // Obtengo resultado si fue satisfactorio.
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next())   {
                    xidjobcode = rs.getString(1);
                }
            }
        } catch (SQLException ex) {
            // Query errors are logged and the method continues with job code 0.
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
            Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            con.desconectar();
        }
        // Without a cursor a persistence unit is opened for this lookup, otherwise the cached job
        // code is used; when no open entry was found, id 0 is looked up.
        if(this.cursor==null){
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
            EntityManager em = Factory.createEntityManager();
            EncaPerfilDao dao=new EncaPerfilDao(em);
            jobcode=dao.findById(Integer.valueOf(xidjobcode));
            em.close();
            Factory.close();
        } else {
            jobcode=cursor.GetJobCode(Integer.valueOf(xidjobcode));
        }
        return jobcode;
    }
    /**
     * Metodo:
     * chequea dado un id de usuario si el usuario esta activo
     * @param iduser id de Usuario 
     * @return true/false
     */
    public boolean VerificaUsuarioActivo(String iduser) throws SQLException {
        //si la consulta devuelve registros se reporta true, de lo contrario false...
        return existeRegistro("select job_code1,job_code2,job_code3,job_code4,job_code5,job_code6,job_code7,job_code8 from usuarios where id=? and activo=1", iduser);
    }  
    /**
     * Medoto:FechaHoraActual
     * devuelve un string de la fecha y hora actual con el formato de mysql.
     */ 
    public String FechaHoraActual() {
        // java.sql.Date and Time print as yyyy-mm-dd and hh:mm:ss, so the result matches the MySQL
        // DATETIME text form with no fractional seconds.
        return Date.valueOf(LocalDate.now()).toString()+" "+Time.valueOf(LocalTime.now());
    }
    /**
     * Metodo:
     * se marcara la salida de un usuario de los registros de marcacion de salidas y entradas al servidor pos
     * @param iduser id de Usuario 
     * @return "Si" si se registro la salida
     */
    public String Funcion_ClockOut(String iduser) throws SQLException, IOException {
        String RegistroSalida="";
        // An inactive or unknown user gets the Invalid User message through utilitis and an empty
        // result.
        if(!VerificaUsuarioActivo(iduser)){
            utilitis.MensajeError("Invalid User");
        } else {
            //verficar si el usuario realmente necesitaba hacer clock out...
            if(utilitis.VerificaEntradaUsuario(iduser,"silverpos_hist.hist_marcaciones")){
                System.out.println("Efectivamente este usuario necesita hacer check out: " + FechaHoraActual());
                //marcando la salida del registro abierto de este usuario...
                String xsalida="2000-01-01 00:00:00";
                // The open-entry check above filters on today's date, while this update replaces
                // the marker in salida with the current time on every open row of the user,
                // whatever its date.
                ejecutaActualizacion("update silverpos_hist.hist_marcaciones set salida=? where id>0 and iduser=? and salida=?", FechaHoraActual(), iduser, xsalida);
                // Console echo of the update with values written inline; the executed statement
                // uses bound parameters.
                System.out.println("update silverpos_hist.hist_marcaciones set salida='" + FechaHoraActual() + "' where id>0 and iduser='"+iduser+"' and salida='"+xsalida+"'");
                RegistroSalida="Si";
            }else{
                System.out.println("No se ha encontrado Check in Valido para este usuario.");
            }
        }        
        return RegistroSalida;
    }
    
    /**
     * Same flow as Funcion_ClockOut against hist_marcaciones_breaks, returning "Si" when an open
     * break was closed.
     */
    public String Funcion_BreakOut(String iduser) throws SQLException, IOException {
        String RegistroSalida="";
        if(!VerificaUsuarioActivo(iduser)){
            utilitis.MensajeError("Invalid User");
        }  else {
            //verficar si el usuario realmente necesitaba hacer Break out...
            if(utilitis.VerificaEntradaUsuario(iduser,"silverpos_hist.hist_marcaciones_breaks")){
                System.out.println("Efectivamente este usuario necesita hacer break out: " + FechaHoraActual());
                //marcando la salida del registro abierto de este usuario...
                String xsalida="2000-01-01 00:00:00";
                ejecutaActualizacion("update silverpos_hist.hist_marcaciones_breaks set salida=? where id>0 and iduser=? and salida=?", FechaHoraActual(), iduser, xsalida);
                System.out.println("update silverpos_hist.hist_marcaciones_breaks set salida='" + FechaHoraActual() + "' where id>0 and iduser='"+iduser+"' and salida='"+xsalida+"'");
                RegistroSalida="Si";
            }else{
                System.out.println("No se ha encontrado Check in Valido para este usuario.");
            }
        }
        return RegistroSalida;
    }


    /**
     * Valida si un usuario puede iniciar sesion.
     * @param iduser  id de usuario que trata de logiarse
     * @return "UsuarioNoActivo" si el usuario no esta activo
     * @return "UsuarioNoHaRealizadoCheckIn" si el usuario funciona con horarios y no realizo entrada al sistema
     * @return  ""  el usuario puede entrar al sistema.  
     */
    public String ValidaLoginUsuario(String iduser) throws SQLException{
        // The check-in test short-circuits, so the open-entry lookup runs only for users that
        // require clock-in; active users without that flag get "".
        String LoginValido="";
        if(!VerificaUsuarioActivo(iduser)){
            LoginValido="UsuarioNoActivo";
        } else {
            //verficar si el usuario realmente hizo check in ... verificarlo antes de mandarlo. 
            if(VerificaSiNecesitaCheckIn(iduser) && !VerificaEntradaUsuario(iduser,"silverpos_hist.hist_marcaciones")){
                LoginValido="UsuarioNoHaRealizadoCheckIn";
            }
        }        
        return LoginValido;
    }  
    /**
     * Metodo: Clockin..
     * chequea si un usuario puede registrar entrada antes de trabajar
     * @param iduser id de Usuario 
     * @return "Si" si el usuario puede registrar entrada
     */
    public String Funcion_Clockin(String iduser) throws SQLException, IOException {
        String RegistroEntrada="";
        if(!VerificaUsuarioActivo(iduser)){
            utilitis.MensajeError("Invalid User");
        } else {
            //verficar si el usuario ya tiene una entrada abierta...
            if(!utilitis.VerificaEntradaUsuario(iduser,"silverpos_hist.hist_marcaciones")){
                // Writes nothing: it only reports "Si" when no open entry exists today, and
                // recording the entry is left to the caller.
                RegistroEntrada="Si";
            }else{
                utilitis.MensajeError("Invalid Operation");
            }
        }
        return RegistroEntrada;
    }

    public void recibe_mesa(Mesa mesa) {
        this.Objeto_mesa=mesa;           
    }

    /**
     * Metodo:
     * realiza el login de un usuario, determinando su job code, pantalla y tipo de orden.
     * @param iduser id de Usuario 
     * @return objeto ObjectLogin con el resultado del login
     */
    public ObjectLogin FuncionLogin(String iduser,String defaultOrderType,Cursores cursor,MealPeriodOperador mp,boolean pasw) throws SQLException, IOException {
        // The outcome code goes in idscreen: UsuarioIncorrecto, Error_Loguin,
        // NecetaRealizarClockIng, UsuarioNoTieneCodigoTrabajo, or a screen id from the job code on
        // success; a null return means the password prompt was cancelled.
        String ordertype="";
        ObjectLogin objectlogin = new ObjectLogin();
        //obteniendo el usuario asociado a este id
        Usuarios user2=GetUsuario(iduser);
        if(user2 !=null){
            objectlogin.setUser(user2);
            String idscren="";
            if(user2.getActivo()){
                //determinamos si queremos saltarnos la contrasena de este usuario
                if(!pasw){
                    // pasw true skips the whole password step, and a blank stored password skips
                    // the prompt.
                    if(user2.getPassword().trim().length()>0){
                        //el usuario tiene una contrasena
                        if(!iduser.equalsIgnoreCase(user2.getPassword())){         
                            // Reached only when the typed id differs from the stored password; an
                            // id equal to the password logs in without the prompt.
                            this.CapturaPasword();             
                            // An empty answer is read as Cancel and ends the login with null, so
                            // callers must handle a null result.
                            if(this.getPasword().isEmpty()){
                                //se pulso cancelar por lo que no se hara nada.
                                return null;
                            }
                            if(!this.getPasword().equals(user2.getPassword())){
                                //no se realizara el login
                                idscren="Error_Loguin";
                                objectlogin.setIdscreen(idscren);
                                return objectlogin;
                            }                        
                        }
                    }
                }
                Usuarios user=user2;
                if(user !=null){
                    //verificar job code y el screen..
                    EncaPerfil jobcode = null;
                    // Clock-in users need an open entry today; their job code and order type come
                    // from that entry instead of the picker.
                    if(user.getReqClockIn()){
                        //este usuario realiza control de horario, por lo que se revisara si el usuario realizo entrada
                        if(!VerificaEntradaUsuario(iduser,"silverpos_hist.hist_marcaciones")){
                            idscren="NecetaRealizarClockIng";
                            objectlogin.setIdscreen(idscren);
                            return objectlogin;
                        }else{
                            //obtener el job code del clock in realizado por este usuario
                            jobcode = GetJobCodeuserCheckIn(iduser);
                            // GetJobCodeuserCheckIn filters on fechanegocio, so it must be set
                            // before login for this lookup to find the entry.
                            if(jobcode != null){
                                ordertype   = jobcode.getDefaulOrderType();
                            }
                        }
                    } else {
                        //este usuario no necesita hacer clock in, se le dejara seleccionar un jobcode si tiene mas de uno.
                        boolean levantajobcode=false;
                        // The picker is built up front and kept hidden; it is shown only when more
                        // than one job code is assigned.
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root=null ;
                        try {
                            root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/selecciona_jobcode.fxml").openStream());
                        } catch (IOException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        selecciona_jobcode bc=(selecciona_jobcode) loader.getController();
                        bc.recibir_parametros(this);
                        Scene scene= new Scene(root);     
                        stage2.setScene(scene);
                        stage2.alwaysOnTopProperty();
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.hide();
                        int num_jobcodes=0;
                        String idJobCode="0";
                        // "0" marks an empty slot. Each filled slot is loaded with GetJobcode and
                        // sent to the picker, and idJobCode ends as the last filled slot's id.
                        // With slots 1 and 3 filled, num_jobcodes is 2 and the picker opens; with
                        // only slot 4 filled, that code is used directly.
                        if(!"0".equalsIgnoreCase(user.getJobCode1())){
                            jobcode=GetJobcode(user.getJobCode1());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        if(!"0".equalsIgnoreCase(user.getJobCode2())){
                            jobcode=GetJobcode(user.getJobCode2());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        if(!"0".equalsIgnoreCase(user.getJobCode3())){
                            jobcode=GetJobcode(user.getJobCode3());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        if(!"0".equalsIgnoreCase(user.getJobCode4())){
                            jobcode=GetJobcode(user.getJobCode4());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        if(!"0".equalsIgnoreCase(user.getJobCode5())){
                            jobcode=GetJobcode(user.getJobCode5());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        if(!"0".equalsIgnoreCase(user.getJobCode6())){
                            jobcode=GetJobcode(user.getJobCode6());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        if(!"0".equalsIgnoreCase(user.getJobCode7())){
                            jobcode=GetJobcode(user.getJobCode7());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        if(!"0".equalsIgnoreCase(user.getJobCode8())){
                            jobcode=GetJobcode(user.getJobCode8());
                            levantajobcode=true;
                            bc.recibe_jobcode1(jobcode);
                            num_jobcodes=num_jobcodes+1;
                            idJobCode=jobcode.getId().toString();
                        }
                        // No filled slot means there is no job code to log in with.
                        if(!levantajobcode){
                            idscren="UsuarioNoTieneCodigoTrabajo";
                            objectlogin.setIdscreen(idscren);
                            return objectlogin;
                        }else if(num_jobcodes>1){
                            //hay mas de un job code, se deja escoger al usuario
                            stage2.showAndWait();
                            // The picker reports its choice through
                            // recibe_jobcode_usuario_quiere_usar; this lookup and the single-code
                            // one use the cursor argument, which must be non-null here.
                            jobcode=cursor.GetJobCode(Integer.valueOf(this.jobcodelogueado));
                        }else{   
                            // The single job code is also stored as jobcodelogueado, matching what
                            // a picker choice would leave there.
                            recibe_jobcode_usuario_quiere_usar(idJobCode);
                            jobcode=cursor.GetJobCode(Integer.valueOf(idJobCode));
                            stage2.close();
                        }
                    }
                    if(jobcode != null){
                        objectlogin.setJobCode(jobcode);
                        //poniendo el screen definido por el jobcode como el predeterminado
                        idscren= jobcode.getDefaultScreen();
                        //seleccionando el tipo de orden que tiene este job code
                        if(!jobcode.getDefaulOrderType().equalsIgnoreCase("0")){
                            // A job code default of "0" keeps the order type passed in.
                            defaultOrderType=jobcode.getDefaulOrderType();
                        }
                        //se selecciona la pantalla segun el meal period actual
                        int MealPeridoActual=mp.MealPeriodActual();
                        //convertir a string
                        String mealperidoactual=String.valueOf(MealPeridoActual);
                        // The current meal period is compared with OrderType1 to OrderType9 in
                        // turn, and a later match overwrites an earlier one; slot 7 is compared
                        // with defaultOrderType. Example: meal period 2 with OrderType3 and
                        // OrderType5 both "2" ends on OrderTypeScreen5.
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType1())){   
                            idscren=jobcode.getOrderTypeScreen1();
                        }
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType2())){   
                            idscren=jobcode.getOrderTypeScreen2();
                        }
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType3())){   
                            idscren=jobcode.getOrderTypeScreen3();
                        }
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType4())){   
                            idscren=jobcode.getOrderTypeScreen4();
                        }
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType5())){   
                            idscren=jobcode.getOrderTypeScreen5();
                        }
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType6())){   
                            idscren=jobcode.getOrderTypeScreen6();
                        }
                        if(defaultOrderType.equalsIgnoreCase(jobcode.getOrderType7())){   
                            idscren=jobcode.getOrderTypeScreen7();
                        }
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType8())){   
                            idscren=jobcode.getOrderTypeScreen8();
                        }
                        if(mealperidoactual.equalsIgnoreCase(jobcode.getOrderType9())){   
                            idscren=jobcode.getOrderTypeScreen9();
                        }
                    }else{
                        idscren="UsuarioNoTieneCodigoTrabajo";
                        objectlogin.setIdscreen(idscren);
                        return objectlogin;
                    }
                    // ordertype is set only on the clock-in path, so for other users
                    // defaultOrderType stays as chosen above.
                    if(!ordertype.isEmpty()){
                        //el usuario realizo el check in con un tipo de orden asignado, se usa ese tipo de orden por defecto
                        defaultOrderType=ordertype;
                    }
                    objectlogin.setIdscreen(idscren);
                    // Here the field this.cursor decides the path, while the job code lookups
                    // above used the cursor argument; defaultOrderType must be numeric or
                    // Integer.valueOf throws NumberFormatException.
                    if(this.cursor==null){
                        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", mysql.SQL.parametros_conexion_silverpos());
                        EntityManager Manager = Factory.createEntityManager();
                        //se consulta la bd para traer el tipo de orden...
                        TipoOrdenDao dao = new TipoOrdenDao(Manager);
                        objectlogin.setOrdertype(dao.findById(Integer.valueOf(defaultOrderType)));
                        Manager.close();
                        Factory.close();
                    }else{
                        objectlogin.setOrdertype(this.cursor.GetTipoOrden(Integer.valueOf(defaultOrderType)));
                    }
                }
            } else {
                // An inactive user is reported as UsuarioIncorrecto, the same code as a user that
                // could not be read.
                idscren="UsuarioIncorrecto";
                objectlogin.setIdscreen(idscren);
                return objectlogin;
            }
        }else{            
            //no se pudo leer al usuario
            objectlogin.setIdscreen("UsuarioIncorrecto");
            return objectlogin;
        }
        return objectlogin;
    }   
    /**
     * Metodo:
     * se recibe el password de un usuario
     * @param contrasena  password de usuario
     */
    public void recibe_password(String contrasena){
        this.setPasword(contrasena);
    }
    /**
     * Metodo:
     * Este metodo permite ejecutar el pop_up para el paid in o el paid out
     * @param in_out  indica si es entrada o salida
     */
    void Ejecutar_paid_in_out(int in_out,PosO poso) throws IOException{
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/pos_paid_in_out.fxml").openStream());
        pos_paid_in_out controller=(pos_paid_in_out) loader.getController();
        controller.asignar_in_out(in_out,this,poso);
        Stage stage2 = new Stage();
        Scene scene= new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        // show() does not block, so this method returns while the paid in/out window is still
        // open; the controller works with the in_out flag, this instance and poso.
        stage2.show();
    }
    /**
     * Metodo:
     * Este metodo permite ejecutar el pop_up para probar impresoras
     * @param poso
     */
    void run_test_printers(PosO poso) throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/pos_test_printers.fxml").openStream());        
        pos_test_printers bc=(pos_test_printers) loader.getController();
        bc.recibir_PosO(poso);
        Scene scene= new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        scene.setFill(Color.TRANSPARENT);
        stage2.initStyle(StageStyle.TRANSPARENT);
        // Also non-blocking; the printer test window runs on its own while the caller continues.
        stage2.show();     
    }
    /**
     * Metodo: A m b o s.. el metodo prepara un popu especial para capturar un texto con un titulo arriba de la ventana.
     * objtypocompletoO.CapturaTextoTitulo("xxxxx"); 
     */
    public String CapturaTextoTitulo(String titulo) throws IOException {
        setTexto("");
        //se asigna el utilitis...
        if(utilitis==null){
            utilitis=this;
        }        
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/type_name.fxml").openStream());
        Type_name bc =(Type_name) loader.getController();
        bc.recibecontrolador(utilitis,idioma);
        // Same view as CapturaTexto with a title set after the receiver; utilitis falls back to
        // this when null.
        bc.recibe_titulo(titulo);
        Scene scene= new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);        
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return getTexto();
    }

    public void RealizarRespaldo() throws IOException, SQLException {
        return;
    }

    public void RestaurarRespaldo() throws IOException, SQLException {
        return;
    }

    /**
     * Keypad with a title and a recibe_monto amount but without recibe_tienevalordefault; the
     * captured text is read straight from the field.
     */
    String CapturanumeroEnteroTitulo_valor(String titulo, String saldo_pendiente) throws IOException {
         setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mantenimiento_screens_exit_after.fxml").openStream());
        mantenimiento_screens_exit_after bc =(mantenimiento_screens_exit_after) loader.getController();
        //se asigna el utilitis...
        bc.recibecontrolador(utilitis);
        //se recibe el titulo para la ventana...
        bc.recibe_titulo(titulo);
        bc.recibe_monto(saldo_pendiente);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
        return this.texto;
    }

    /**
     * Rounds to decimales places rather than a fixed two, using Math.round, which rounds halves
     * up: with 3 decimals 2.34567 becomes 2346 scaled and then 2.346.
     */
    public double redondear_double_2_decimales(double numero) {
      return Math.round(numero * Math.pow(10, decimales)) / Math.pow(10, decimales);
    }

    /**
     * Always two places, regardless of decimales: 3.14159 gives "3.14"; String.format uses the
     * default locale, so the separator can be a comma.
     */
    public String redondear_double_2_decimales_texto(double numero) {
        String resp="";
        String formato = "%."+String.valueOf(2)+"f";
        resp =String.format(formato,numero);
        return resp;
    }

    /**
     * Removes every period: "12.50" becomes "1250" and "1.234.56" becomes "123456"; an empty
     * string returns "" and a null one throws NullPointerException.
     */
    public String quitarpunto(String saldo_pendiente) {
       //se quitan los puntos
        String nuevacadena="";
        for (int i = 0; i <= saldo_pendiente.length()-1; i++) {
            char c = saldo_pendiente.charAt(i);
               if(!String.valueOf(c).equalsIgnoreCase(".")){
                    nuevacadena=nuevacadena+c;
                }
        }
        return nuevacadena;
    }
    
    /**
     * Skips the configuration read and yes/no preparation of the String constructor, so decimales
     * stays 3 and idioma, font_type and the yes/no window start null; Pregunta_Mensaje builds that
     * window on first use.
     */
    public Utilitis() {
            utilitis =this;
            // Only this constructor creates sms; after the String constructor it stays null.
            sms= new SMS();
    }
    SMS sms;
    /**
     * Inventory operations repeat id as codigo; this window is pinned with setAlwaysOnTop, unlike
     * most other search pickers.
     */
    public Idnombre GetOpercionInventario()throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros("select id , operacion_nombre as nombre, id as codigo  FROM silverpos.inv_operacion_config;", "Operation Invetary",utilitis);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return idnombretipo;
    }    
    public void recibe_jobcode_usuario_quiere_usar(String id){
        this.jobcodelogueado=id;
    }

    public void recibe_keycode(String Keycode) {
        keycode=Keycode;
    }
    
    /**
     * The barcode matched several PLUs, and the chooser's pick arrives through recibe_keycode;
     * keycode is not cleared first, so a dialog closed without a pick returns the previous
     * keycode.
     */
    public String Selecciona_id_segun_codigo_de_barra(Idioma idioma,ArrayList<Plus> ListaPlus,String PluCode,pos pos,Terms terminal)throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pop_up_selecciona_item_mas_de_un_codigo_barra.fxml").openStream());
        pop_up_selecciona_item_mas_de_un_codigo_barra bc = (pop_up_selecciona_item_mas_de_un_codigo_barra) loader.getController();
        bc.recibir_parametros(idioma, ListaPlus, PluCode,this,pos);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        // preparaStage runs on utilitis with the terminal's operating-system code; for codes 1 to
        // 4 it already sets application modality, which is set again below before the first show.
        stage2=utilitis.preparaStage(stage2,terminal.getSistemaOperativo(),false);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return keycode;
    }
    
    public String crear_item_retail(String PluCode,Idioma idioma,List<SubcategoriaPlu> listasubcategorias,Cursores cursores,Terms terminal)throws IOException{
        // Cleared so that a skipped or cancelled creation returns "".
        keycode="";
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pop_up_new_item_retail.fxml").openStream());
        pop_up_new_item_retail bc = (pop_up_new_item_retail) loader.getController();
        bc.recibir_parametros(idioma, this, PluCode, listasubcategorias,cursores,terminal);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2=utilitis.preparaStage(stage2,terminal.getSistemaOperativo(),false);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        //al cerrar la ventana se actualizan los plus en el historico
        stage2.setOnCloseRequest (ev -> {
            // Refreshes the PLU history and recipes when the window closes through an external
            // close request such as its close control; a Stage.close call in code does not fire
            // this handler, and SQL errors inside it are discarded.
            try {
                System.out.println("actualizando plus en hist...");
                mysql.SQL.actualiza_en_hist_plus(false);
                mysql.SQL.actualizar_uno_a_uno_recetas();
            } catch (SQLException ex) {
                
            }
        });
        //mostrar pantalla de captura solo si hay subcategoria.
        String subcategoria=bc.getsubcategoria();
        // The controller reports a subcategory once recibir_parametros has run; when it is empty
        // the dialog is never shown and "" is returned at once.
        if(!subcategoria.isEmpty()){
            stage2.showAndWait();
        }
        return keycode;
    }
    /**
     * Metodo:Valida_mas_de_un_precio
     * este metodo recibe un plu y valida si maneja mas de un precio
     */
    public boolean valida_mas_de_un_precio(Plus plu,String quien_llamo,boolean isretail){
        // Calls labelled funcion check the extra prices unconditionally, while other callers first
        // require the PLU to use its prices as modifiers.
        if(quien_llamo.equalsIgnoreCase("funcion")){
            //se llamo desde la funcion, se valida siempre
        }else{
            //para el panel tactil solo si el plu usa los precios como modificador
            if(plu.getPreciosComoModificador()==false){
                return false;
            }
        }
        // A PLU counts as having several prices when precio2 or precio3 is above zero or it asks
        // for a typed fourth price; e.g. precio2 0 and precio3 1.50 returns true, and all three
        // absent returns false.
        BigDecimal decimalCero= new BigDecimal(0);
        if(plu.getPrecio2().compareTo(decimalCero)>0){
            return true;
        }else if(plu.getPrecio3().compareTo(decimalCero)>0){
            return true;
        }else if(plu.getPrecio3().compareTo(decimalCero)>0){
            return true;
        }else if(plu.getDigitePrecio4()){
            return true;
        }
        //si no se encontro ningun precio adicional entonces solo tiene un precio.
        return false;
    }
    /**
     * Metodo:get_mas_de_un_precio
     * este metodo recibe un plu colocando en un arreglo los precios existentes y luego los manda a renderizar
     * para que se seleccione uno; devuelve el id seleccionado.
     */
    public String get_mas_de_un_precio(String empresaTipo, Plus plu,pos pos,String nivelseguridad) throws IOException {
        ArrayList <Idnombre> precios= new ArrayList<>();
        // Price 1 gets id "0", prices 2 and 3 use their security-level values as id, and every
        // entry carries nivelseguridad as tipo. Names are doubles rounded to decimales and printed
        // by String.valueOf, so 2.5 shows as "2.5", not "2.50"; prices of zero or below are left
        // out.
        if(plu.getPrecio1().doubleValue() > 0){
            Idnombre reg = new Idnombre();
            reg.setId("0");
            reg.setNombre(String.valueOf(this.redondear_double_2_decimales(plu.getPrecio1().doubleValue())));
            reg.setTipo(nivelseguridad);
            precios.add(reg);
        }
        if(plu.getPrecio2().doubleValue()> 0){
            Idnombre reg = new Idnombre();
            reg.setId(plu.getPrecio2Nivelserguridad());
            reg.setNombre(String.valueOf(this.redondear_double_2_decimales(plu.getPrecio2().doubleValue())));
            reg.setTipo(nivelseguridad);
            precios.add(reg);
        }
        if(plu.getPrecio3().doubleValue()> 0){
            Idnombre reg = new Idnombre();
            reg.setId(plu.getPrecio3Nivelserguridad());
            reg.setNombre(String.valueOf(this.redondear_double_2_decimales(plu.getPrecio3().doubleValue())));
            reg.setTipo(nivelseguridad);
            precios.add(reg);
        }
        // The chooser's pick comes back in keycode, which get_precio_seleccionado_food_service
        // clears before opening.
        get_precio_seleccionado_food_service(precios,plu.getDigitePrecio4(),pos,plu);
        return keycode;
    }

    private String get_precio_seleccionado_food_service(ArrayList<Idnombre> precios,boolean digitePrecio4,pos pos1,Plus plu) throws IOException {
        keycode="";
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pop_up_mas_de_un_precio_food.fxml").openStream());
        pop_up_mas_de_un_precio_food bc = (pop_up_mas_de_un_precio_food) loader.getController();
        bc.recibir_parametros(pos1.getIdioma(), precios, digitePrecio4,pos1,this,plu);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        // The operating-system code for preparaStage comes from the pos terminal.
        stage2=utilitis.preparaStage(stage2,pos1.getPosO().getTerminal().getSistemaOperativo(),false);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return keycode;
    }

    private void get_precio_seleccionado_retail(ArrayList<Idnombre> precios, boolean digitePrecio4, pos pos, Plus plu) {
        
    }

    public Idnombre  buscar_Idnombre(String sqlBusqueda) throws IOException, SQLException{
        // Reset to null so a dialog closed without a pick returns null rather than an earlier row.
        idnombretipo=null;
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_utiliti.fxml").openStream());
        Buscar_utiliti bc = (Buscar_utiliti) loader.getController();
        // The extra true argument is what separates this from buscar; this variant returns the
        // Idnombre, buscar returns the keycode string.
        bc.recibir_parametros(this, sqlBusqueda,true);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.hide();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return  idnombretipo;
    }
    public String  buscar(String sqlBusqueda) throws IOException, SQLException{
        // Cleared first, so closing without a pick returns "".
        keycode="";
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/Buscar_utiliti.fxml").openStream());
        Buscar_utiliti bc = (Buscar_utiliti) loader.getController();
        bc.recibir_parametros(this, sqlBusqueda);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.hide();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return  keycode;
    }

    /**
     * Returns "0" unless a number is assigned. Terminals that cannot close accounts get "0";
     * otherwise tipo_correlativo 1 takes the general counter, 2 the per-terminal counter, and any
     * other value leaves "0". With resolutions enabled and pais 70, document type 1 and the
     * configured receipt type take their number from Fiscal.pideCorrelativo instead.
     */
    public String get_numdoc(Terms terminal,short pais,String tipo_correlativo,String idtipodoc,pos pos1) throws ParseException{
        //devolviendo numero de documento...
        String numdoc="0";
        if(terminal.getCerrarCuentas()){
            //puede cerrar cuentas
            if(pos1.posO.getCursores().getVariables().var.getUsoResoluciones()){
                //efectivamente usa resoluciones
                switch (pais) {
                    case 70:
                        if(idtipodoc.equalsIgnoreCase("1")){
                            //es ticket
                            System.out.println("Tomando configuracion de el salvador.");
                            //obteniendo correlativo...
                            String xterm=terminal.getId().toString();
                            String xtipodoc="1";
                            getFechanegocio();
                            ObjetoFiscal fiscal;
                            try {
                                try {
                                    // This branch passes true to pideCorrelativo; the receipt
                                    // branch below passes false, both with document type "1".
                                    fiscal = Fiscal.pideCorrelativo(xterm, xtipodoc, FECHAS.FechaNegocioString(),true);
                                } catch (NumberFormatException ex) {
                                    System.out.println("---------------------------------------------");
                                    System.out.println("Ocurrio NumberFormatExeption...");
                                    System.out.println("xterm: "+xterm);
                                    System.out.println("xtipodoc: "+xtipodoc);
                                    System.out.println("Fecha negocio: "+FECHAS.FechaNegocioString());
                                    System.out.println("-------------------------------------------------------");
                                    ex.printStackTrace();
                                    // A NumberFormatException from the fiscal request is printed
                                    // with its inputs and replaced by a new ObjetoFiscal, whose
                                    // warning and correlativo are then used below.
                                    fiscal=new ObjetoFiscal();
                                    System.out.println("numero->"+fiscal.correlativo);
                                }
                                System.out.println(fiscal.warning);
                                // The correlativo is accepted only when the warning is empty;
                                // otherwise the warning is shown and numdoc stays "0".
                                if(fiscal.warning.isEmpty()){
                                    System.out.println("correlativo asignado por el salvador " + fiscal.correlativo);
                                    numdoc = fiscal.correlativo;
                                }else{
                                    System.out.println("no genero el correlativo algo paso con la resolucion...."+fiscal.warning);
                                    this.MensajeError(fiscal.warning);
                                }
                            } catch (SQLException ex) {
                                ex.printStackTrace();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Compares the current document type's name with the configured
                            // receipt name, both uppercased and trimmed.
                            if (pos1.getPosO().getTipodoc().getNombre().toUpperCase().trim().equalsIgnoreCase(pos1.posO.getCursores().getVariables().var.getReciboNombre().toUpperCase().trim())){
                                try {
                                    String xterm = terminal.getId().toString();
                                    String xtipodoc = "1";
                                    ObjetoFiscal fiscal = Fiscal.pideCorrelativo(xterm, xtipodoc, FECHAS.FechaNegocioString(), false);
                                    numdoc = fiscal.correlativo;
                                } catch (SQLException ex) {
                                    Logger.getLogger(Utilitis.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (IOException ex) {
                                    Logger.getLogger(Utilitis.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            } else {
                                if (tipo_correlativo.equalsIgnoreCase("1")) {
                                    //obteniendo correlativo en general
                                    System.out.println("generando ticket con correlativo general...");
                                    numdoc = mysql.SQL.GetCorrelativoGeneral();
                                }
                                if (tipo_correlativo.equalsIgnoreCase("2")) {
                                    //obteniendo correlativo en terminal especifico
                                    System.out.println("correlativo independiente por terminal.....");
                                    numdoc = String.valueOf(mysql.SQL.GetCorrelativoXTerminal(terminal.getId().toString()));
                                }
                            }
                        }
                        break;
                    // Other pais values follow the same counter choice as terminals without
                    // resolutions.
                    default:
                        if(tipo_correlativo.equalsIgnoreCase("1")){
                            //obteniendo correlativo en general
                            System.out.println("generando ticket con correlativo general...");
                            numdoc = mysql.SQL.GetCorrelativoGeneral();
                        }
                        if(tipo_correlativo.equalsIgnoreCase("2")){
                            //obteniendo correlativo en terminal especifico
                            System.out.println("correlativo independiente por terminal.....");
                            numdoc = String.valueOf(mysql.SQL.GetCorrelativoXTerminal(terminal.getId().toString()));
                        } 
                        break;
                }
            } else {
                if(tipo_correlativo.equalsIgnoreCase("1")){
                    //obteniendo correlativo en general
                    System.out.println("generando ticket con correlativo general...");
                    numdoc = mysql.SQL.GetCorrelativoGeneral();
                }
                if(tipo_correlativo.equalsIgnoreCase("2")){
                    //obteniendo correlativo en terminal especifico
                    System.out.println("correlativo independiente por terminal.....");
                    numdoc = String.valueOf(mysql.SQL.GetCorrelativoXTerminal(terminal.getId().toString()));
                } 
            }
        }else{
            System.out.println("Terminal no esta configurada para cerrar cuentas...");
        }
        return numdoc;
    }
        /**
     * Metodo:captura_birthday
     * este metodo muestra una ventana para capturar una fecha de cumpleanos
     */
    public String captura_birthday(PosO posO,pos pos, Idioma idioma) throws IOException{
        texto="";
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pide_birthday.fxml").openStream());
        pide_birthday bc = (pide_birthday) loader.getController();
        String titulo;
            // The title is the translation of Fecha; the date text comes back through texto, which
            // was cleared above.
            titulo=idioma.traducir("Fecha");
        bc.recibir_parametros(this,pos,titulo,idioma);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.hide();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return  texto;
    }
    
    public Idnombre  GetUsuario_activos_todos(String sqlBusqueda) throws IOException, SQLException{
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(this.getClass().getResource("/FXML/pos_selecciona_server_activos.fxml").openStream());
        Pos_selecciona_server_activos bc = (Pos_selecciona_server_activos) loader.getController();
        bc.recibir_parametros(this, sqlBusqueda);
        // The Cajero title is added only when the query text equals this statement exactly,
        // ignoring letter case; any other spacing or query keeps the default title.
        if(sqlBusqueda.equalsIgnoreCase("select id,nombres as nombre,id as tipo from silverpos.usuarios where activo=1 and nombres<>'usuario_oculto' and nombres<>'' and nombres<>' ' and cobra='1';")){
            //la sql pidio al usuario que cobra
            try {
                bc.recibe_titulo(idioma.traducir("Cajero"));
            } catch (NullPointerException ne) {
                // A null idioma is recovered by creating one; an SQLException from that
                // constructor propagates to the caller.
                idioma=new Idioma();
                bc.recibe_titulo(idioma.traducir("Cajero"));
            }
            
        }
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.hide();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return  idnombretipo;
    }
    
    /**
     * Rounds to six places with Math.round: 1.23456789 gives 1.234568.
     */
    public Double redondear_double_6_decimales(double numero) {
        int d=6;
        return Math.round(numero * Math.pow(10, d)) / Math.pow(10, d);
    }

    /**
     * Same result as quitarpunto: "1.250" becomes "1250".
     */
    public String ConvertirPrecio_unsolonumero(String numero) {
        //quitando los puntos del numero...
       String respuesta="";
       int total=numero.length();
       String digito="";
       for (int i = 0; i < total; i++) {
            digito=numero.substring(i, i+1);
            if(!digito.equalsIgnoreCase(".")){
                respuesta=respuesta+digito;
            }
       }
        return respuesta;
    }

    public String getLocalIp() {
        String respuesta="";
        try {           
            // Returns the address the local host name resolves to, or "" when name resolution or
            // the interface query fails.
            InetAddress ip = InetAddress.getLocalHost();
            respuesta = ip.getHostAddress();
            NetworkInterface network = NetworkInterface.getByInetAddress(ip);
            byte[] mac = (network != null) ? network.getHardwareAddress() : null;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; mac != null && i < mac.length; i++) {
                sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
            }
    
        } catch (UnknownHostException e) {
    
            e.printStackTrace();
    
        } catch (SocketException e) {
    
            e.printStackTrace();
        }  
        return respuesta;
    }

    public String getSerialDiscoDuro(String letter) {
        try {
            String line = null;
            String serial = "Linux_Hd";
            // Runs vol for the given drive letter, e.g. "C", through cmd and reads its output line
            // by line.
            Process process = Runtime.getRuntime().exec("cmd /c vol "+letter+":");
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while((line=in.readLine())!=null){
                // English and Spanish outputs are recognized, and the serial is the last
                // space-separated token, so "Volume Serial Number is 1234-ABCD" yields
                // "1234-ABCD". No matching line leaves "Linux_Hd", while failing to start cmd
                // returns "Linux_hd" with a lower-case h.
                if(line.toLowerCase().contains("serial number")||line.toLowerCase().contains("serie del volumen")){
                    String[] strings = line.split(" ");
                    serial = strings[strings.length-1];
                }
            }
            in.close();
            return serial;
        } catch (IOException ex) {
            return "Linux_hd";
        }
    }
    
    public Idnombre  GetTipoDoc() throws IOException, SQLException{
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root =loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc =loader.getController();
        // Document types expose operacion as codigo; the pick comes back in idnombretipo.
        bc.recibir_parametros("SELECT id,operacion as codigo,nombre FROM silverpos.tipo_doc;", "tipo_doc",utilitis);
        Scene scene= new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        return  idnombretipo; 
    }
 
    public int getMotorista(Idioma idioma) throws IOException, SQLException{
        Stage stage2= new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root =loader.load(this.getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc =loader.getController();
        // codigo holds, for each active driver, the count of venta_encabezado rows with
        // liquidada_motorista = 0; the code column header is renamed to the translation of
        // Asignadas.
        String sql = "SELECT m.id, (SELECT COUNT(tipodoc) AS codigo FROM ventasdiarias.venta_encabezado where idmotorista=m.id and liquidada_motorista=0) as codigo ,m.nombre FROM silverpos.motoristas m where nombre<>'' and activo=1;";
        bc.recibir_parametros(sql, "motoristas",utilitis);
        bc.cambiar_nombre_codigo(idioma.traducir("Asignadas"));
        Scene scene= new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.setTitle(idioma.traducir("Motoristas"));
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
        // A pick returns the driver id parsed as int and no pick returns 0; idnombretipo is not
        // reset beforehand, so an earlier pick from another picker would be returned.
        if(this.idnombretipo !=null){
            return Integer.valueOf(idnombretipo.id);
        }else{
            return 0;
        }
    }

    
    /**
     * The reason reaches texto through recibe_texto, which trims it; texto is cleared first, so a
     * closed dialog returns "".
     */
    public String get_razon_borrado(pos Thispos) throws IOException {
        texto="";
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/pos_seleccione_razon_borrado.fxml").openStream());
        pos_seleccione_razon_borrado bc =(pos_seleccione_razon_borrado) loader.getController();
        bc.recibir_parametros(utilitis,Thispos);
        Scene scene= new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.initModality(Modality.WINDOW_MODAL);
        stage2.showAndWait();
        return texto;
    }

    public void recibe_texto(String razon) {
        // Trims the reason before storing it; a null argument throws NullPointerException.
        texto=razon.trim();
    }

    private pos_programador_creando_modificador pos_programador_creando_modificador=null;
    /**
     * Non-blocking: the window is shown with show() and "" is returned at once, so the answer is
     * handled by the controller together with btn and the programador reference, not by the
     * caller.
     */
    public String Pregunta_Mensaje(String pregunta,Button btn,pos_programador_creando_modificador programador) throws IOException {
        pos_programador_creando_modificador=programador;
        if(idioma==null){
            // When no language is set, the one from the programador's pos is used.
            idioma=pos_programador_creando_modificador.pos.getIdioma();
        }
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mensaje_pregunta_si_no.fxml").openStream());
        mensaje_pregunta_si_no bc =(mensaje_pregunta_si_no) loader.getController();
        bc.recibecontrolador(utilitis,idioma);
        bc.SetPregunta(pregunta);        
        bc.recibe_pos_programador_creando_modificador(btn,pos_programador_creando_modificador);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.WINDOW_MODAL);
        stage2.show();
        return "";
    }

    public void garbageCollector() {
        // System.gc only requests a collection; the JVM may ignore it.
        System.gc();
    }
    
        /**
         * Same as MensajeBackoffice plus activa_errormode; the last initModality call makes the
         * window WINDOW_MODAL, and showAndWait still blocks the caller.
         */
        public void MensajeErrorBackoffice(String text){
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root;
        try {
            root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mensaje_backoffice.fxml").openStream());
        } catch (IOException ex) {
            root=null;
            Logger.getLogger(Utilitis.class.getName()).log(Level.SEVERE, null, ex);
        }
        mensaje_backoffice bc =(mensaje_backoffice) loader.getController();
        bc.recibe_texto(text);
        bc.activa_errormode();
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        scene.setFill(Color.TRANSPARENT); 
        stage2.initModality(Modality.WINDOW_MODAL);
        stage2.showAndWait();        
    }

    public void MensajeBackoffice(String text) {
        setTexto("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root;
        try {
            root = (AnchorPane)loader.load(this.getClass().getResource("/FXML/mensaje_backoffice.fxml").openStream());
        } catch (IOException ex) {
            root=null;
            Logger.getLogger(Utilitis.class.getName()).log(Level.SEVERE, null, ex);
        }
        mensaje_backoffice bc =(mensaje_backoffice) loader.getController();
        bc.recibe_texto(text);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        scene.setFill(Color.TRANSPARENT); 
        stage2.initModality(Modality.WINDOW_MODAL);
        stage2.showAndWait();
    }

    /**
     * Left-pads by repeating caracter longitud minus base length times: padl("7","0",3) gives
     * "007"; a multi-character filler repeats whole, so padl("7","ab",3) gives "abab7"; a base
     * already that long comes back unchanged.
     */
    public String padl(String base,String caracter,int longitud) {
        //rellena a la izquierda hasta la longitud
        int relleno=longitud-base.length();
        String rellenos="";
        for (int j = 0; j < relleno; j++) {
            rellenos=rellenos+caracter;
        }
        return rellenos+base;
    }

    /**
     * Loads a terminal by explicit id instead of the Terminal.txt file; a non-numeric id or a
     * failed lookup is shown in a dialog and null is returned, and a null lookup result also fails
     * at getNombre and lands in the same catch.
     */
    public Terms GetTerminal_espeicifico(String idterm,EntityManager ManagerSilverpos) {
        System.out.println("creando terminal...");
        Terms terminal = null;
        try {
            String Term = idterm;
            TermsDao userdao = new TermsDao(ManagerSilverpos);
            terminal = userdao.findById(Integer.valueOf(Term));
            System.out.println("terminal   "+terminal.getNombre());
        } catch (Exception e) {
            System.out.println("error... creando terminal...");
            JOptionPane.showMessageDialog(null, e.getMessage());
            e.printStackTrace();
        }
        return terminal;
    }

    /**
     * Rounds to four places with Math.round: 3.14159 gives 3.1416.
     */
    public double redondear_double_4_decimales(double numero) {
        int d=4;
        return Math.round(numero * Math.pow(10, d)) / Math.pow(10, d);
    }

    /**
     * Greedy wrap on single spaces: a word joins the current piece while the piece's length,
     * trailing space included, plus the word's length stays within 35, so each trimmed piece is at
     * most 35 characters unless one word is longer. Words of 20 and 15 characters need 36 with the
     * space and are split.
     */
    public List<String> dividir_string_en_palabras_menores_de_35_caracteres(String input) {
        
            List<String> resultList = new ArrayList<>();
        String[] words = input.split(" ");
        StringBuilder currentString = new StringBuilder();
        
        for (String word : words) {
            if (currentString.length() + word.length() <= 35) {
                currentString.append(word).append(" ");
            } else {
                // A first word longer than 35 characters adds an empty piece before it, because
                // the current piece is still empty when the limit check fails.
                resultList.add(currentString.toString().trim());
                currentString = new StringBuilder(word + " ");
            }
        }
        // Agrego el ultimo fragmento al resultList
        resultList.add(currentString.toString().trim());
        
        return resultList;
    }

}
