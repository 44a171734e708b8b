/*
 * Drives a JavaFX form for keeping user records: a table lists every user loaded through
 * UsuariosDao, and the selected row fills the form through cargaRegistro, which turns the eight
 * job-profile ids and four module ids into names with their own DAOs. Lookup buttons open the
 * Buscar_cod_nombre dialog with this controller and a slot tag, and recibeJobCode or recibeModulo
 * write the chosen record into the matching slot. Saving, pasting and deleting each build a
 * Usuarios object from the form, from a copied row or from a blank template, and send it to
 * UsuariosDao.Update. Every database step opens its own EntityManagerFactory and EntityManager and
 * closes both when it is done. The job and module objects and their id text boxes are the shared
 * state; only the text ids are saved, and an empty id is stored as "0".
 */
package Controlador;

import DAO.EncaPerfilDao;
import DAO.ModulosDao;
import DAO.UsuariosDao;

import REST.Formularios;

import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.EncaPerfil;
import dratenix.Modulos;
import dratenix.Usuarios;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.Tab;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;

public class Mantenimiento_Usuarios implements Initializable {
    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private TextField txt_id;
    private TextField txt_nombrecorto;
    @FXML
    private Label lbl_codigo;
    @FXML
    private TextField txt_codigo;
    @FXML
    private CheckBox chk_activo;
    @FXML
    private Label lbl_paswpuntoventa;
    @FXML
    private TextField txt_paswpuntoventa;
    @FXML
    private Button btn_resetearpasw;
    @FXML
    private Label lbl_documento;
    @FXML
    private TextField txt_documento;
    @FXML
    private Button btn_guardar;
    @FXML
    private Button btn_salir;
    @FXML
    private Label lbl_id;
    @FXML
    private CheckBox chk_entrenamiento;
    @FXML
    private Label lbl_apellidos;
    @FXML
    private Label lbl_paswpuntoventa1;
    @FXML
    private Tab tab_jobcode;
    @FXML
    private Label lbl_jobcodes;
    @FXML
    private Button btn_getcod1;
    @FXML
    private TextField txt_jobcode1;
    @FXML
    private TextField txt_jobcodeid1;
    @FXML
    private TextField txt_jobcodesalary1;
    @FXML
    private Label lbl_salarybyhour;
    @FXML
    private Button btn_getcod2;
    @FXML
    private TextField txt_jobcode2;
    @FXML
    private TextField txt_jobcodeid2;
    @FXML
    private TextField txt_jobcodesalary2;
    @FXML
    private Button btn_getcod3;
    @FXML
    private TextField txt_jobcode3;
    @FXML
    private TextField txt_jobcodeid3;
    @FXML
    private TextField txt_jobcodesalary3;
    @FXML
    private Button btn_getcod4;
    @FXML
    private TextField txt_jobcode4;
    @FXML
    private TextField txt_jobcodeid4;
    @FXML
    private TextField txt_jobcodesalary4;
    @FXML
    private Button btn_getcod5;
    @FXML
    private TextField txt_jobcode5;
    @FXML
    private TextField txt_jobcodeid5;
    @FXML
    private TextField txt_jobcodesalary5;
    @FXML
    private Button btn_getcod6;
    @FXML
    private TextField txt_jobcode6;
    @FXML
    private TextField txt_jobcodeid6;
    @FXML
    private TextField txt_jobcodesalary6;
    @FXML
    private Button btn_getcod7;
    @FXML
    private TextField txt_jobcode7;
    @FXML
    private TextField txt_jobcodeid7;
    @FXML
    private TextField txt_jobcodesalary7;
    @FXML
    private Button btn_getcod8;
    @FXML
    private TextField txt_jobcode8;
    @FXML
    private TextField txt_jobcodeid8;
    @FXML
    private TextField txt_jobcodesalary8;
    @FXML
    private Tab tab_modulos;
    @FXML
    private Button btn_getmodulo1;
    @FXML
    private TextField txt_modulo1;
    @FXML
    private TextField txt_moduloid1;
    @FXML
    private Button btn_getmodulo11;
    @FXML
    private TextField txt_modulo2;
    @FXML
    private TextField txt_moduloid2;
    @FXML
    private Button btn_getmodulo111;
    @FXML
    private TextField txt_modulo3;
    @FXML
    private TextField txt_moduloid3;
    @FXML
    private Button btn_getmodulo1111;
    @FXML
    private TextField txt_modulo4;
    @FXML
    private TextField txt_moduloid4;
    @FXML
    private Tab tab_flags;
    @FXML
    private CheckBox chk_reqclockin;
    @FXML
    private CheckBox chk_clockinonly;
    @FXML
    private Label lbl_drawerport;
    @FXML
    private TextField txt_drawport;
    /**
     * Lists the users. The form always reflects the selected row, and buscaFila searches these
     * items by user id instead of by position.
     */
    @FXML
    private TableView<Usuarios> tabla;
    @FXML
    private TableColumn<Usuarios, String> tabla_id;
    @FXML
    private TableColumn<Usuarios, String> tabla_nombre;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_copiar;
    @FXML
    private TextField txt_apellidos;
    @FXML
    private TextField txt_cardnumber;
    /**
     * Holds the row object that btn_copiar took from the table, not a snapshot of it, so the
     * setters in btn_pegar change that same object. It stays null until Copiar is pressed while a
     * row is selected.
     */
    Usuarios copy;
    /**
     * Shows the error messages of btn_guardar and btn_pegar. It is created in initialize before
     * any handler can run.
     */
    Notificacion notificacion;

    /**
     * Module records for the four module slots. cargaRegistro, recibeModulo and the btn_getmoduloN
     * handlers set them, and limpiaForm nulls them. btn_guardar reads the txt_moduloidN boxes, not
     * these objects.
     */
    Modulos mod1;
    Modulos mod2;
    Modulos mod3;
    Modulos mod4;

    /**
     * Points at this controller. It is set at the start of initialize and handed to each
     * Buscar_cod_nombre dialog together with a slot tag that recibeJobCode or recibeModulo switch
     * on.
     */
    Mantenimiento_Usuarios user;

    /**
     * Job-profile records for the eight profile slots, kept in step with txt_jobcodeN and
     * txt_jobcodeidN. As with the modules, saving reads the id boxes, not these objects.
     */
    EncaPerfil job1;
    EncaPerfil job2;
    EncaPerfil job3;
    EncaPerfil job4;
    EncaPerfil job5;
    EncaPerfil job6;
    EncaPerfil job7;
    EncaPerfil job8;

    /**
     * Backing list of the table. After the first getRegistros call the table's items are this
     * list, so clearing tabla.getItems() also empties this list before it is refilled, and rows
     * never pile up across reloads.
     */
    ObservableList<Usuarios> datos = FXCollections.observableArrayList();
    /**
     * Translator for labels and prompts. It is built in initialize and also used by btn_eliminar
     * for its confirm text and by btn_buscarmotorista.
     */
    Idioma idioma;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button CMD_BORRAR_CARD;
    @FXML
    private Label lbl_asignar_tarjeta;
    @FXML
    private Label lbl_user;
    @FXML
    private TextField txt_userlogin;
    @FXML
    private Label lbl_motorista;
    @FXML
    private TextField txt_motorista;
    @FXML
    private TextField txt_idmotorista;
    @FXML
    private Button btn_buscarmotorista;
    @FXML
    private Button btn_deletejobcode1;
    @FXML
    private Button btn_deletejobcode2;
    @FXML
    private Button btn_deletejobcode3;
    @FXML
    private Button btn_deletejobcode4;
    @FXML
    private Button btn_deletejobcode5;
    @FXML
    private Button btn_deletejobcode6;
    @FXML
    private Button btn_deletejobcode7;
    @FXML
    private Button btn_deletejobcode8;
    /**
     * Masked twin of txt_paswpuntoventa. initialize shows exactly one of the two, and
     * cargaRegistro fills both with the same stored password.
     */
    @FXML
    private PasswordField txt_paswpuntoventa2;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        user = this;
        notificacion = new Notificacion();
        // Idioma is built before any text is translated. A SQLException here is only logged, and
        // setup continues.
        try {        
            //TRADUCIENDO
            idioma = new Idioma();
            lbl_motorista.setText(idioma.traducir("Motorista"));
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_Usuarios.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        //Columnas de la tabla
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        // The two columns read the id and nombres properties of each Usuarios through
        // PropertyValueFactory. The name column header is translated further down, and the id
        // column keeps its FXML header.
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombres"));             
        
        // Order matters here: rows must be loaded before select(0) can pick the first one, and
        // cargaRegistro reads that selection to fill the form.
        try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_Usuarios.class.getName()).log(Level.SEVERE, null, ex);
        }
        //Seleccion inicial de tabla
        tabla.getSelectionModel().select(0); 
        try {
            cargaRegistro();   
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_Usuarios.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Every visible text goes through idioma.traducir with a fixed key. lbl_asignar_tarjeta is
        // set to empty rather than translated.
        lbl_apellidos.setText(idioma.traducir("Pellido"));
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_documento.setText(idioma.traducir("Documento"));
        lbl_drawerport.setText(idioma.traducir("PuertoCaja"));
        lbl_jobcodes.setText(idioma.traducir("Perfiles"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_paswpuntoventa.setText(idioma.traducir("Contraseña"));
        lbl_paswpuntoventa1.setText(idioma.traducir("CodigoTarjeta"));
        lbl_salarybyhour.setText(idioma.traducir("SalarioPorHora"));
        lbl_titulo.setText(idioma.traducir("Usuarios"));
        
        chk_activo.setText(idioma.traducir("Activo"));
        chk_clockinonly.setText(idioma.traducir("SoloEntrada"));
        chk_entrenamiento.setText(idioma.traducir("Entrenamiento"));
        chk_reqclockin.setText(idioma.traducir("RequiereEntrada"));
        
        tab_flags.setText(idioma.traducir("Banderas"));
        tab_jobcode.setText(idioma.traducir("Perfiles"));
        tab_modulos.setText(idioma.traducir("Modulos"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        
        btn_copiar.setText(idioma.traducir("Copiar"));
        btn_resetearpasw.setText(idioma.traducir("ReiniciarContraseña"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_pegar.setText(idioma.traducir("Pegar"));
        btn_salir.setText(idioma.traducir("Salir"));
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        lbl_asignar_tarjeta.setText("");
        
        // Icons are loaded as classpath resources under /imagenes and set as button graphics, so
        // each image file must be on the classpath when the form opens.
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        CMD_BORRAR_CARD.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/security16.png"))));
        btn_buscarmotorista.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        
        // Chooses which password box is shown. When SQL.getidpais() returns 71 the plain TextField
        // is visible; otherwise the PasswordField is. btn_guardar copies the PasswordField into
        // the plain field whenever the PasswordField is the visible one, so later checks read only
        // txt_paswpuntoventa.
        if (SQL.getidpais() == 71) {
            this.txt_paswpuntoventa2.setVisible(false);
            this.txt_paswpuntoventa.setVisible(true);
        } else {
            this.txt_paswpuntoventa2.setVisible(true);
            this.txt_paswpuntoventa.setVisible(false);
        }
    }

    /**
     * Reloads every user from UsuariosDao.getRegistros into datos and binds datos to the table.
     * The factory and manager live only for this call and are closed after the rows are copied
     * out.
     */
    private void getRegistros() throws SQLException {
        tabla.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        UsuariosDao dao = new UsuariosDao(Manager);
        List<Usuarios> Lista = dao.getRegistros();
        Lista.stream().forEach((Usuarios) -> {
            datos.add(Usuarios);
        });
        // Setting the list again and calling refresh redraws the cells, so rows whose fields
        // changed in place show their current values.
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();
    }

    private void cargaRegistro() throws SQLException {
        // limpiaForm runs first, so slots that the new record leaves at 0 come out empty instead
        // of keeping the previous user's names and ids. The login, driver and masked password
        // boxes are not cleared there, but every one of them is overwritten below.
        limpiaForm();
        // Reads the current table selection. The callers make the selection first: initialize
        // selects row 0, cargaRegistro(Integer) selects by id, and the click and key handlers rely
        // on the user's choice.
        Usuarios registro = tabla.getSelectionModel().getSelectedItem();
        
        txt_idmotorista.setText(String.valueOf(registro.getIdmotorista()));
        // A driver id of 0 or below means no driver and blanks the name box. A positive id is
        // shown as the name returned by SQL.get_nombre_motorista.
        if (registro.getIdmotorista() > 0) {
            txt_motorista.setText(SQL.get_nombre_motorista(registro.getIdmotorista()));
        } else {
            txt_motorista.setText("");
        }
        
        txt_id.setText(String.valueOf(registro.getId()));
        txt_userlogin.setText(registro.getUser());
        txt_nombre.setText(registro.getNombres());
        txt_apellidos.setText(registro.getApellidos());
        txt_codigo.setText(registro.getCodigoEmpleado());
        txt_paswpuntoventa.setText(registro.getPassword());
        this.txt_paswpuntoventa2.setText(registro.getPassword());
        txt_cardnumber.setText(registro.getCardNumber());
        txt_drawport.setText(registro.getDrawerPort());

        chk_activo.setSelected(registro.getActivo());
        chk_entrenamiento.setSelected(registro.getTrainingMode());
        chk_reqclockin.setSelected(registro.getReqClockIn());
        chk_clockinonly.setSelected(registro.getClockInOnly());

        txt_jobcodesalary1.setText(registro.getJob1Salary());
        txt_jobcodesalary2.setText(registro.getJob2Salary());
        txt_jobcodesalary3.setText(registro.getJob3Salary());
        txt_jobcodesalary4.setText(registro.getJob4Salary());
        txt_jobcodesalary5.setText(registro.getJob5Salary());
        txt_jobcodesalary6.setText(registro.getJob6Salary());
        txt_jobcodesalary7.setText(registro.getJob7Salary());
        txt_jobcodesalary8.setText(registro.getJob8Salary());
        
        // One manager serves both the profile and the module lookups below. It is closed only
        // after the last module is resolved.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ModulosDao moduloDao = new ModulosDao(Manager);
        // Job codes are stored as strings, and each must be a decimal integer string for
        // Integer.valueOf. Only a value above 0 is looked up, so "0", which btn_guardar writes for
        // an empty slot, leaves the slot blank. For example, a JobCode3 of "12" puts the name of
        // profile 12 in txt_jobcode3 and "12" in txt_jobcodeid3.
        EncaPerfilDao perfilDao = new EncaPerfilDao(Manager);

        //Perfiles
        if (Integer.valueOf(registro.getJobCode1()) > 0) {
            job1 = perfilDao.findById(Integer.valueOf(registro.getJobCode1()));
            this.txt_jobcode1.setText(job1.getNombre());
            this.txt_jobcodeid1.setText(String.valueOf(job1.getId()));
        }
        if (Integer.valueOf(registro.getJobCode2()) > 0) {
            job2 = perfilDao.findById(Integer.valueOf(registro.getJobCode2()));
            this.txt_jobcode2.setText(job2.getNombre());
            this.txt_jobcodeid2.setText(String.valueOf(job2.getId()));
        }
        if (Integer.valueOf(registro.getJobCode3()) > 0) {
            job3 = perfilDao.findById(Integer.valueOf(registro.getJobCode3()));
            this.txt_jobcode3.setText(job3.getNombre());
            this.txt_jobcodeid3.setText(String.valueOf(job3.getId()));
        }
        if (Integer.valueOf(registro.getJobCode4()) > 0) {
            job4 = perfilDao.findById(Integer.valueOf(registro.getJobCode4()));
            this.txt_jobcode4.setText(job4.getNombre());
            this.txt_jobcodeid4.setText(String.valueOf(job4.getId()));
        }
        if (Integer.valueOf(registro.getJobCode5()) > 0) {
            job5 = perfilDao.findById(Integer.valueOf(registro.getJobCode5()));
            this.txt_jobcode5.setText(job5.getNombre());
            this.txt_jobcodeid5.setText(String.valueOf(job5.getId()));
        }
        if (Integer.valueOf(registro.getJobCode6()) > 0) {
            job6 = perfilDao.findById(Integer.valueOf(registro.getJobCode6()));
            this.txt_jobcode6.setText(job6.getNombre());
            this.txt_jobcodeid6.setText(String.valueOf(job6.getId()));
        }
        if (Integer.valueOf(registro.getJobCode7()) > 0) {
            job7 = perfilDao.findById(Integer.valueOf(registro.getJobCode7()));
            this.txt_jobcode7.setText(job7.getNombre());
            this.txt_jobcodeid7.setText(String.valueOf(job7.getId()));
        }
        if (Integer.valueOf(registro.getJobCode8()) > 0) {
            job8 = perfilDao.findById(Integer.valueOf(registro.getJobCode8()));
            this.txt_jobcode8.setText(job8.getNombre());
            this.txt_jobcodeid8.setText(String.valueOf(job8.getId()));
        }
        
        //Modulos
        if (Integer.valueOf(registro.getModulo1()) > 0) {
            // Modules follow the same rule as profiles: a stored "0" leaves the slot empty, and a
            // positive id is resolved to its name through ModulosDao.
            mod1 = moduloDao.findById(Integer.valueOf(registro.getModulo1()));
            this.txt_modulo1.setText(mod1.getNombre());
            this.txt_moduloid1.setText(String.valueOf(mod1.getId()));
        }
        if (Integer.valueOf(registro.getModulo2()) > 0) {
            mod2 = moduloDao.findById(Integer.valueOf(registro.getModulo2()));
            this.txt_modulo2.setText(mod2.getNombre());
            this.txt_moduloid2.setText(String.valueOf(mod2.getId()));
        }
        if (Integer.valueOf(registro.getModulo3()) > 0) {
            mod3 = moduloDao.findById(Integer.valueOf(registro.getModulo3()));
            this.txt_modulo3.setText(mod3.getNombre());
            this.txt_moduloid3.setText(String.valueOf(mod3.getId()));
        }
        if (Integer.valueOf(registro.getModulo4()) > 0) {
            mod4 = moduloDao.findById(Integer.valueOf(registro.getModulo4()));
            this.txt_modulo4.setText(mod4.getNombre());
            this.txt_moduloid4.setText(String.valueOf(mod4.getId()));
        }
        // Closing here ends the manager used by every lookup above. The job and module objects
        // already read stay in their fields.
        Manager.close();
        Factory.close();
    }

    /**
     * Empties the text boxes, unticks the four flags and nulls every job and module object, so a
     * slot missing from the next record shows nothing. txt_userlogin, txt_paswpuntoventa2,
     * txt_idmotorista, txt_motorista and txt_documento are left as they are.
     */
    private void limpiaForm() {
        txt_id.setText("");
        txt_nombre.setText("");
        txt_apellidos.setText("");
        txt_codigo.setText("");
        txt_paswpuntoventa.setText("");
        
        txt_cardnumber.setText("");
        txt_drawport.setText("");

        chk_activo.setSelected(false);
        chk_entrenamiento.setSelected(false);
        chk_reqclockin.setSelected(false);
        chk_clockinonly.setSelected(false);

        // Salario por hora para diferentes perfiles
        txt_jobcodesalary1.setText("");
        txt_jobcodesalary2.setText("");
        txt_jobcodesalary3.setText("");
        txt_jobcodesalary4.setText("");
        txt_jobcodesalary5.setText("");
        txt_jobcodesalary6.setText("");
        txt_jobcodesalary7.setText("");
        txt_jobcodesalary8.setText("");

        // Perfiles
        job1 = null;
        txt_jobcode1.setText("");
        txt_jobcodeid1.setText("");
        
        job2 = null;
        txt_jobcode2.setText("");
        txt_jobcodeid2.setText("");
        
        job3 = null;
        txt_jobcode3.setText("");
        txt_jobcodeid3.setText("");
        
         job4 = null;
        txt_jobcode4.setText("");
        txt_jobcodeid4.setText("");
        
        job5 = null;
        txt_jobcode5.setText("");
        txt_jobcodeid5.setText("");
        
        job6 = null;
        txt_jobcode6.setText("");
        txt_jobcodeid6.setText("");
        
        job7 = null;
        txt_jobcode7.setText("");
        txt_jobcodeid7.setText("");
        
        job8 = null;
        txt_jobcode8.setText("");
        txt_jobcodeid8.setText("");

        // Modulos
        mod1 = null;
        txt_modulo1.setText("");
        txt_moduloid1.setText("");
        
        mod2 = null;
        txt_modulo2.setText("");
        txt_moduloid2.setText("");
        
        mod3 = null;
        txt_modulo3.setText("");
        txt_moduloid3.setText("");
        
        mod4 = null;
        txt_modulo4.setText("");
        txt_moduloid4.setText("");
    }

    /**
     * Flags the user in the form for a password reset. It writes resetpasword = true for that id
     * directly through SQL.Ejecucion, then sets the same flag on the matching table row so that
     * the in-memory object agrees without a reload.
     */
    @FXML
    private void btn_resetearpasw(ActionEvent event) {
        // Solo ids numericos llegan a la consulta
        if (txt_id.getText().matches("\\d+")) {
            SQL.Ejecucion("UpDate usuarios set resetpasword = true" + " Where id = '" + txt_id.getText() + "';");
            // Integer.valueOf runs only after the digit check has passed, so it receives digits
            // only. A row missing from the table is skipped.
            Usuarios fila = buscaFila(Integer.valueOf(txt_id.getText()));
            if (fila != null) {
                fila.setResetpasword(true);
            }
        }
    }

    /**
     * Saves the form onto the table row whose id is in txt_id. Fields the form does not show keep
     * the values that row holds from the stored record.
     */
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {        
        // The row is found by the id in the form, and with no match a fresh Usuarios is filled
        // instead. Either way only the fields set below are taken from the form before Update.
        Usuarios registro = buscaFila(Integer.valueOf(txt_id.getText()));
        if (registro == null) {
            registro = new Usuarios();
        }
        
        // When the masked box is the visible one, its text goes into the plain box. The checks and
        // setPassword below can then read one field whichever box initialize chose.
        if (txt_paswpuntoventa2.isVisible()) {
            txt_paswpuntoventa.setText(txt_paswpuntoventa2.getText());
        }
        
        // An empty password skips both checks and is saved as empty. A non-empty password must
        // pass SQL.isNumeric, and SQL.verifica_que_no_exista_usuario_con_este_pasw must return
        // false for this id and password. A true result is treated as a clash, and the save stops.
        if (!txt_paswpuntoventa.getText().isEmpty()) {
            boolean bandera_pos = SQL.isNumeric(txt_paswpuntoventa.getText());
            if (!bandera_pos) {
                notificacion.aceptar("por favor ingrese una contrasena numerica (solo numeros)","/imagenes/error.png");
                // Focus goes back to whichever password box the user can see, and the method
                // returns before anything is written.
                if (txt_paswpuntoventa.isVisible()) {
                    txt_paswpuntoventa.requestFocus();
                } else {
                    txt_paswpuntoventa2.requestFocus();
                }                    
                return;
            }
            boolean pasw = SQL.verifica_que_no_exista_usuario_con_este_pasw(txt_id.getText(), txt_paswpuntoventa.getText());
            if (pasw) {
                notificacion.aceptar("por favor ingrese un pasw diferente","/imagenes/error.png");
                if (txt_paswpuntoventa.isVisible()) {
                    txt_paswpuntoventa.requestFocus();
                } else {
                    txt_paswpuntoventa2.requestFocus();
                }
                return;
            }
        }
        // txt_id must hold a decimal number for Integer.valueOf. Only the login is trimmed; names,
        // code, password, card and drawer port are saved exactly as typed.
        registro.setId(Integer.valueOf(txt_id.getText()));
        registro.setUser(txt_userlogin.getText().trim());
        registro.setNombres(txt_nombre.getText());
        registro.setApellidos(txt_apellidos.getText());
        registro.setCodigoEmpleado(txt_codigo.getText());
        registro.setPassword(txt_paswpuntoventa.getText());
        registro.setCardNumber(txt_cardnumber.getText());
        registro.setDrawerPort(txt_drawport.getText());
        
        registro.setActivo(chk_activo.isSelected());
        registro.setTrainingMode(chk_entrenamiento.isSelected());
        registro.setReqClockIn(chk_reqclockin.isSelected());
        registro.setClockInOnly(chk_clockinonly.isSelected());
        // Salaries stay text, with no numeric check here, and an empty salary box is saved as an
        // empty string.
        registro.setJob1Salary(txt_jobcodesalary1.getText());
        registro.setJob2Salary(txt_jobcodesalary2.getText());
        registro.setJob3Salary(txt_jobcodesalary3.getText());
        registro.setJob4Salary(txt_jobcodesalary4.getText());
        registro.setJob5Salary(txt_jobcodesalary5.getText());
        registro.setJob6Salary(txt_jobcodesalary6.getText());
        registro.setJob7Salary(txt_jobcodesalary7.getText());
        registro.setJob8Salary(txt_jobcodesalary8.getText());

        // An empty id box becomes "0", the value that cargaRegistro treats as an empty slot. For
        // example, after btn_deletejobcode2 clears slot 2, JobCode2 is saved as "0", and slot 2
        // shows blank when the user is loaded again.
        if (txt_jobcodeid1.getText().isEmpty()) {
            registro.setJobCode1("0");
        } else {
            registro.setJobCode1(txt_jobcodeid1.getText());
        }
        if (txt_jobcodeid2.getText().isEmpty()) {
            registro.setJobCode2("0");
        } else {
            registro.setJobCode2(txt_jobcodeid2.getText());
        }
        if (txt_jobcodeid3.getText().isEmpty()) {
            registro.setJobCode3("0");
        } else {
            registro.setJobCode3(txt_jobcodeid3.getText());
        }
        if (txt_jobcodeid4.getText().isEmpty()) {
            registro.setJobCode4("0");
        } else {
            registro.setJobCode4(txt_jobcodeid4.getText());
        }
        if (txt_jobcodeid5.getText().isEmpty()) {
            registro.setJobCode5("0");
        } else {
            registro.setJobCode5(txt_jobcodeid5.getText());
        }
        if (txt_jobcodeid6.getText().isEmpty()) {
            registro.setJobCode6("0");
        } else {
            registro.setJobCode6(txt_jobcodeid6.getText());
        }
        if (txt_jobcodeid7.getText().isEmpty()) {
            registro.setJobCode7("0");
        } else {
            registro.setJobCode7(txt_jobcodeid7.getText());
        }
        if (txt_jobcodeid8.getText().isEmpty()) {
            registro.setJobCode8("0");
        } else {
            registro.setJobCode8(txt_jobcodeid8.getText());
        }
        if (txt_moduloid1.getText().isEmpty()) {
            registro.setModulo1("0");
        } else {
            registro.setModulo1(txt_moduloid1.getText());
        }
        if (txt_moduloid2.getText().isEmpty()) {
            registro.setModulo2("0");
        } else {
            registro.setModulo2(txt_moduloid2.getText());
        }
        if (txt_moduloid3.getText().isEmpty()) {
            registro.setModulo3("0");
        } else {
            registro.setModulo3(txt_moduloid3.getText());
        }
        if (txt_moduloid4.getText().isEmpty()) {
            registro.setModulo4("0");
        } else {
            registro.setModulo4(txt_moduloid4.getText());
        }
        // An empty driver id is written back into the box as "0" before it is parsed, so the form
        // also shows 0 after saving.
        if (txt_idmotorista.getText().isEmpty()) {
            txt_idmotorista.setText("0");
        }
        registro.setIdmotorista(Integer.valueOf(txt_idmotorista.getText()));
        // Update receives the assembled record, and getRegistros then rebuilds the table from the
        // database so its rows show what was just saved.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        UsuariosDao dao = new UsuariosDao(Manager);
        // Guarda los datos
        dao.Update(registro);
        getRegistros();
        Manager.close();
        Factory.close();
    }

    /**
     * Remembers the selected row for a later paste and writes nothing to the database. With no
     * selection, copy becomes null and Pegar shows its error.
     */
    @FXML
    private void btn_copiar(ActionEvent event) {
        copy = tabla.getSelectionModel().getSelectedItem();
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        // Without a copied row the user is asked to pick one, and focus moves to the table.
        if (copy == null) {
            notificacion.aceptar("Debe seleccionar una terminal a copiar","/imagenes/error.png");
            tabla.requestFocus();
        } else {
            // Gives the copied data the id of the user currently in the form, so the update
            // overwrites that user with the copied settings. The driver link is reset to 0 so the
            // same driver is not attached to two users. Login, password and card stay the target's.
            Usuarios destino = buscaFila(Integer.valueOf(txt_id.getText()));
            copy.setId(Integer.valueOf(txt_id.getText()));
            copy.setUser(destino.getUser());
            copy.setPassword(destino.getPassword());
            copy.setCardNumber(destino.getCardNumber());
            copy.setIdmotorista(0);
            // The whole copied object, including names, flags, salaries, profiles and modules, is
            // written under the target id, and the table is then reloaded. Because copy is the
            // same object, it keeps the target's id, login, password and card for any later paste.
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            UsuariosDao dao = new UsuariosDao(Manager);
            // Guarda los datos
            dao.Update(copy);
            getRegistros();
            Manager.close();
            Factory.close();
        }
    }

    /**
     * Closes the window that holds the Salir button. The Formularios instance is created and not
     * kept.
     */
    @FXML
    private void btn_salir(ActionEvent event) {
        new Formularios();
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Reloads the form from the row now selected. Unsaved edits are dropped, because cargaRegistro
     * clears the form first.
     */
    @FXML
    private void ClickActualiza(MouseEvent event) throws SQLException {
        cargaRegistro();
    }

    /**
     * Keyboard version of ClickActualiza. Moving the selection with keys reloads the form the same
     * way and drops unsaved edits.
     */
    @FXML
    private void KeyActualiza(KeyEvent event) throws SQLException {
        cargaRegistro();
    }

    /**
     * Opens the Buscar_cod_nombre lookup over the enca_perfil table, passing this controller, the
     * id and nombre columns and the tag "job1", which is the case recibeJobCode uses for slot 1.
     * The stage is application-modal but opened with show(), so this method returns at once, and
     * slot 1 changes only when recibeJobCode is called.
     */
    @FXML
    private void btn_getcod1(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job1");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getcod1 for profile slot 2 with tag "job2". Unlike the module buttons, it leaves
     * the slot's current value in place while the dialog is open.
     */
    @FXML
    private void btn_getcod2(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job2");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getcod1 for profile slot 3 with tag "job3". The current slot value stays until a
     * choice arrives through recibeJobCode.
     */
    @FXML
    private void btn_getcod3(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job3");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getcod1 for profile slot 4 with tag "job4".
     */
    @FXML
    private void btn_getcod4(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job4");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getcod1 for profile slot 5 with tag "job5".
     */
    @FXML
    private void btn_getcod5(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job5");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getcod1 for profile slot 6 with tag "job6".
     */
    @FXML
    private void btn_getcod6(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job6");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getcod1 for profile slot 7 with tag "job7".
     */
    @FXML
    private void btn_getcod7(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job7");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getcod1 for profile slot 8 with tag "job8".
     */
    @FXML
    private void btn_getcod8(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "enca_perfil", "nombre", "job8");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Takes a profile choice: it loads the EncaPerfil with the given id and puts it in the slot
     * named by tipo, "job1" to "job8", filling that slot's name and id boxes. A null or unknown
     * tipo changes no slot, but the lookup and the close still happen. Nothing is saved until
     * Guardar is pressed.
     */
    public void recibeJobCode(int id, String tipo) throws SQLException {
        //Trae la informacion
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        EncaPerfilDao dao = new EncaPerfilDao(Manager);
        EncaPerfil jobCode = dao.findById(id);
        if (tipo != null) {
            switch (tipo) {
                case "job1":
                    job1 = jobCode;
                    txt_jobcode1.setText(jobCode.getNombre());
                    txt_jobcodeid1.setText(String.valueOf(jobCode.getId()));
                    break;
                case "job2":
                    job2 = jobCode;
                    txt_jobcode2.setText(jobCode.getNombre());
                    txt_jobcodeid2.setText(String.valueOf(jobCode.getId()));
                    break;
                case "job3":
                    job3 = jobCode;
                    txt_jobcode3.setText(jobCode.getNombre());
                    txt_jobcodeid3.setText(String.valueOf(jobCode.getId()));
                    break;
                case "job4":
                    job4 = jobCode;
                    txt_jobcode4.setText(jobCode.getNombre());
                    txt_jobcodeid4.setText(String.valueOf(jobCode.getId()));
                    break;
                case "job5":
                    job5 = jobCode;
                    txt_jobcode5.setText(jobCode.getNombre());
                    txt_jobcodeid5.setText(String.valueOf(jobCode.getId()));
                    break;
                case "job6":
                    job6 = jobCode;
                    txt_jobcode6.setText(jobCode.getNombre());
                    txt_jobcodeid6.setText(String.valueOf(jobCode.getId()));
                    break;
                case "job7":
                    job7 = jobCode;
                    txt_jobcode7.setText(jobCode.getNombre());
                    txt_jobcodeid7.setText(String.valueOf(jobCode.getId()));
                    break;
                case "job8":
                    job8 = jobCode;
                    txt_jobcode8.setText(jobCode.getNombre());
                    txt_jobcodeid8.setText(String.valueOf(jobCode.getId()));
                    break;
                default:
                    break;
            }
        }
        Manager.close();
        Factory.close();
    }

    /**
     * Takes a module choice the same way as recibeJobCode: the Modulos with the given id goes into
     * the slot named "mod1" to "mod4", and a null or unknown tag changes nothing. The change stays
     * in the form until Guardar.
     */
    public void recibeModulo(int id, String tipo) throws SQLException {
        //Trae la informacion
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        ModulosDao dao = new ModulosDao(Manager);
        Modulos modulo = dao.findById(id);
        if (tipo != null) {
            switch (tipo) {
                case "mod1":
                    mod1 = modulo;
                    txt_modulo1.setText(modulo.getNombre());
                    txt_moduloid1.setText(String.valueOf(modulo.getId()));
                    break;
                case "mod2":
                    mod2 = modulo;
                    txt_modulo2.setText(modulo.getNombre());
                    txt_moduloid2.setText(String.valueOf(modulo.getId()));
                    break;
                case "mod3":
                    mod3 = modulo;
                    txt_modulo3.setText(modulo.getNombre());
                    txt_moduloid3.setText(String.valueOf(modulo.getId()));
                    break;
                case "mod4":
                    mod4 = modulo;
                    txt_modulo4.setText(modulo.getNombre());
                    txt_moduloid4.setText(String.valueOf(modulo.getId()));
                    break;
                default:
                    break;
            }
        }
        Manager.close();
        Factory.close();
    }

    /**
     * Empties module slot 1 before opening the lookup over the modulos table with tag "mod1". If
     * no module comes back through recibeModulo, the slot stays empty and btn_guardar stores "0"
     * for it.
     */
    @FXML
    private void btn_getmodulo1(ActionEvent event) throws IOException, SQLException {
        mod1 = null;
        this.txt_modulo1.setText("");
        this.txt_moduloid1.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "modulos", "nombre", "mod1");        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getmodulo1 for module slot 2 with tag "mod2". The slot is cleared first, so
     * closing the dialog without a choice leaves it empty.
     */
    @FXML
    private void btn_getmodulo2(ActionEvent event) throws IOException, SQLException {
        mod2 = null;
        txt_modulo2.setText("");
        txt_moduloid2.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "modulos", "nombre", "mod2");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getmodulo1 for module slot 3 with tag "mod3".
     */
    @FXML
    private void btn_getmodulo3(ActionEvent event) throws IOException, SQLException {
        mod3 = null;
        txt_modulo3.setText("");
        txt_moduloid3.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "modulos", "nombre", "mod3");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Same as btn_getmodulo1 for module slot 4 with tag "mod4".
     */
    @FXML
    private void btn_getmodulo4(ActionEvent event) throws IOException, SQLException {
        mod4 = null;
        txt_modulo4.setText("");
        txt_moduloid4.setText("");
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc = (Buscar_cod_nombre) loader.getController();
        bc.recibir_parametros(user, "id", "modulos", "nombre", "mod4");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Removes the hover underline when the pointer leaves the profiles label.
     */
    @FXML
    private void jobcodes_unlinea(MouseEvent event) {
        lbl_jobcodes.setUnderline(false);
    }

    /**
     * Underlines the profiles label while the pointer is over it, which marks that clicking it
     * opens profile maintenance.
     */
    @FXML
    private void jobcodes_linea(MouseEvent event) {
        lbl_jobcodes.setUnderline(true);
    }

    /**
     * Opens profile maintenance as a modal window and returns at once. Nothing here reloads the
     * profile names shown in this form.
     */
    @FXML
    private void jobcodes_clicked(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_perfiles.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Selects the row whose user id is xid, wherever it sits in the table, and loads it.
     */
    void cargaRegistro(Integer xid) throws SQLException {
        Usuarios fila = buscaFila(xid);
        // With no matching row the selection is left as it was, and the form is reloaded from that
        // selection.
        if (fila != null) {
            tabla.getSelectionModel().select(fila);
        }
        cargaRegistro();
    }

    /**
     * Scans the table items in order and returns the first whose id equals xid, or null when none
     * matches or the table is empty. xid must not be null, because equals is called on it. The
     * reset, save, paste, delete and select-by-id paths all use this to find rows.
     */
    private Usuarios buscaFila(Integer xid) {
        for (Usuarios u : tabla.getItems()) {
            if (xid.equals(u.getId())) {
                return u;
            }
        }
        return null;
    }

    /**
     * After a yes in the Swing confirm dialog, clears the user rather than removing the row. A
     * template with the same id and every field blank, false or "0" is sent to Update. The table
     * row is patched in place instead of reloaded, and the form is cleared to match.
     */
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);
        if (resp == JOptionPane.YES_OPTION) {
            // The row is found by its user id, as in cargaRegistro(Integer). Only the name is
            // blanked, so the row stays in the table with an empty name.
            Usuarios fila = buscaFila(Integer.valueOf(txt_id.getText()));
            if (fila != null) {
                fila.setNombres("");
            }
            tabla.refresh();
            //Borrando registro            
            //Modifica los datos
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            UsuariosDao dao = new UsuariosDao(Manager);
            // Each field that the template sets gets the blank value for its type. Job and module
            // codes become "0", so cargaRegistro shows empty slots for this id afterwards.
            Usuarios reg = new Usuarios();
            reg.setActivo(false);
            reg.setApellidos("");
            reg.setCardNumber("");
            reg.setClockInOnly(false);
            reg.setCodigoEmpleado("");
            reg.setDrawerPort("");
            reg.setHourly(false);
            reg.setId(Integer.valueOf(txt_id.getText()));
            reg.setJob1Salary("0");;
            reg.setJob2Salary("0");;
            reg.setJob3Salary("0");;
            reg.setJob4Salary("0");;
            reg.setJob5Salary("0");;
            reg.setJob6Salary("0");;
            reg.setJob7Salary("0");;
            reg.setJob8Salary("0");;
            reg.setJobCode1("0");
            reg.setJobCode2("0");
            reg.setJobCode3("0");
            reg.setJobCode4("0");
            reg.setJobCode5("0");
            reg.setJobCode6("0");
            reg.setJobCode7("0");
            reg.setJobCode8("0");
            reg.setModulo1("0");
            reg.setModulo2("0");
            reg.setModulo3("0");
            reg.setModulo4("0");
            reg.setNombres("");
            reg.setPassword("");
            reg.setReqClockIn(false);
            reg.setResetpasword(false);
            reg.setTrainingMode(false);
            reg.setUser("");
            dao.Update(reg);
            Manager.close();
            Factory.close();
            if (fila != null) {
                fila.setNombres("");
            }
            tabla.refresh();
            //Limpiando el formulario
            txt_nombre.setText("");
            txt_apellidos.setText("");
            txt_paswpuntoventa.setText("");
            txt_paswpuntoventa2.setText("");
            txt_userlogin.setText("");
            txt_cardnumber.setText("");
            txt_documento.setText("");
            txt_codigo.setText("");
            chk_activo.setSelected(false);
            //Job
            txt_jobcode1.setText("");
            txt_jobcode2.setText("");
            txt_jobcode3.setText("");
            txt_jobcode4.setText("");
            txt_jobcode5.setText("");
            txt_jobcode6.setText("");
            txt_jobcode7.setText("");
            txt_jobcode8.setText("");
            txt_jobcodeid1.setText("0");
            txt_jobcodeid2.setText("0");
            txt_jobcodeid3.setText("0");
            txt_jobcodeid4.setText("0");
            txt_jobcodeid5.setText("0");
            txt_jobcodeid6.setText("0");
            txt_jobcodeid7.setText("0");
            txt_jobcodeid8.setText("0");
            txt_jobcodesalary1.setText("0");
            txt_jobcodesalary2.setText("0");
            txt_jobcodesalary3.setText("0");
            txt_jobcodesalary4.setText("0");
            txt_jobcodesalary5.setText("0");
            txt_jobcodesalary6.setText("0");
            txt_jobcodesalary7.setText("0");
            txt_jobcodesalary8.setText("0");
            //Modulos
            txt_modulo1.setText("");
            txt_modulo2.setText("");
            txt_modulo3.setText("");
            txt_modulo4.setText("");
            txt_moduloid1.setText("0");
            txt_moduloid2.setText("0");
            txt_moduloid3.setText("0");
            txt_moduloid4.setText("0");
            //Flags
            chk_entrenamiento.setSelected(false);
            chk_reqclockin.setSelected(false);
            chk_clockinonly.setSelected(false);
            txt_drawport.setText("");
        }
    }

    @FXML
    private void CMD_BORRAR_CARD(ActionEvent event) throws IOException {
        // Puts whatever Utilitis.CapturaPasword returns into the card box. The card is saved only
        // when Guardar is pressed.
        Utilitis utiliti =new Utilitis("Mantenimiento usuarios");
        //metodo para capturar el numero de tarjeta
        txt_cardnumber.setText(utiliti.CapturaPasword()); 
    }

    @FXML
    private void lectura_tarjeta(KeyEvent event) {
    }

    @FXML
    private void btn_buscarmotorista(ActionEvent event) throws IOException, SQLException {
        // Asks Utilitis.getMotorista for a driver id and writes it into txt_idmotorista, which
        // btn_guardar saves. An id of 0 or below blanks the name; a positive id shows the name
        // from SQL.getMotorista.
        Utilitis utiliti =new Utilitis("Mantenimiento usuarios");
        //metodo para seleccionar el motorista
        int id = utiliti.getMotorista(idioma);  
        txt_idmotorista.setText(String.valueOf(id));
        if (id > 0) {
            txt_motorista.setText(SQL.getMotorista(id));
        } else {
            txt_motorista.setText("");
        }
    }

    /**
     * Removes the hover underline when the pointer leaves the driver label.
     */
    @FXML
    private void linea_quitar_motorista(MouseEvent event) {
        lbl_motorista.setUnderline(false);
    }

    /**
     * Underlines the driver label while the pointer is over it, which marks that clicking it opens
     * driver maintenance.
     */
    @FXML
    private void linea_motorista(MouseEvent event) {
        lbl_motorista.setUnderline(true);
    }

    /**
     * Opens driver maintenance modally and returns at once. The driver name shown here changes
     * only when the record is reloaded or a new search is made.
     */
    @FXML
    private void mantenimiento_motorista(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_motoristas.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * Empties profile slot 1 in the form only. The salary box for the slot keeps its text, and the
     * change reaches the database as JobCode1 "0" when Guardar is pressed.
     */
    @FXML
    private void btn_deletejobcode1(ActionEvent event) {
        job1 = null;
        txt_jobcode1.setText("");
        txt_jobcodeid1.setText("");
    }

    /**
     * Clears profile slot 2 the same way as btn_deletejobcode1, and it is saved as JobCode2 "0".
     */
    @FXML
    private void btn_deletejobcode2(ActionEvent event) {
        job2 = null;
        txt_jobcode2.setText("");
        txt_jobcodeid2.setText("");
    }

    /**
     * Clears profile slot 3, which is saved as JobCode3 "0", and leaves its salary as typed.
     */
    @FXML
    private void btn_deletejobcode3(ActionEvent event) {
        job3 = null;
        txt_jobcode3.setText("");
        txt_jobcodeid3.setText("");
    }

    /**
     * Clears profile slot 4, which is saved as JobCode4 "0".
     */
    @FXML
    private void btn_deletejobcode4(ActionEvent event) {
        job4 = null;
        txt_jobcode4.setText("");
        txt_jobcodeid4.setText("");
    }

    /**
     * Clears profile slot 5, which is saved as JobCode5 "0".
     */
    @FXML
    private void btn_deletejobcode5(ActionEvent event) {
        job5 = null;
        txt_jobcode5.setText("");
        txt_jobcodeid5.setText("");
    }

    /**
     * Clears profile slot 6, which is saved as JobCode6 "0".
     */
    @FXML
    private void btn_deletejobcode6(ActionEvent event) {
        job6 = null;
        txt_jobcode6.setText("");
        txt_jobcodeid6.setText("");
    }

    /**
     * Clears profile slot 7, which is saved as JobCode7 "0".
     */
    @FXML
    private void btn_deletejobcode7(ActionEvent event) {
        job7= null;
        txt_jobcode7.setText("");
        txt_jobcodeid7.setText("");
    }

    /**
     * Clears profile slot 8, which is saved as JobCode8 "0", and leaves its salary box unchanged.
     */
    @FXML
    private void btn_deletejobcode8(ActionEvent event) {
        job8 = null;
        txt_jobcode8.setText("");
        txt_jobcodeid8.setText("");
    }
}
