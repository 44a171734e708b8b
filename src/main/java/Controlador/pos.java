/*
 * Runs the sales screen. After FXML initialize, recibePos builds the sale (posO), the numbered
 * functions and the order panel (grid). deployScreen then draws a designed screen, scaling each
 * stored button from 1024x720 to the real screen. A press goes through ejecutar_boton and
 * ejecutar_accion to posO or to ejecutar_funcion, and refrescar then pushes posO's lines to the
 * panel and to the customer display. A one-second Timeline counts idle time in tiempo_bloqueo for
 * auto logout and the lock animation; the public fields are shared with the screens this one
 * opens.
 */
package Controlador;

import clases.Cursores;
import clases.DetaPlus;
import clases.FECHAS;
import clases.Idioma;
import clases.Idnombre;
import clases.ObjectLogin;
import clases.ObjetoTecla;
import clases.PosO;
import clases.PrecioCodigo;
import clases.Reporteador;
import clases.ReporteadorVentasDiarias;
import clases.ReporteadorVentasHist;
import clases.Row_print;
import clases.RunPlu;
import clases.ScreenDisignerButton;
import clases.Subcuentas;
import clases.TECLAS;
import clases.TrabajoImpresion;
import clases.TransaccionVenta;
import clases.Utilitis;
import clases.repuestaImpuestos;
import clases.objetoPrinter;
import clases.pos_funciones;
import dratenix.Clientes;
import dratenix.FormasDePago;
import dratenix.ModificadoresEnca;
import dratenix.Plus;
import dratenix.SalonMesas;
import dratenix.Screens;
import dratenix.ScreensBotones;
import dratenix.SubcategoriaPlu;
import dratenix.Terms;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;
import mysql.conexionVentasDiarias;

/**
 * Pantalla del punto de venta. Despliega las pantallas disenadas en mantenimiento_screens (botones
 * de screens_botones sobre una escala de 1024x720) y une cada boton con su accion segun el tipo
 * que le dio el disenador: 1 plu, 2 subcategoria, 3 funcion, 4 descuento, 5 forma de pago, 6
 * pantalla, 7 tipo de orden, 8 periodo de comida, 9 digito, 10 reporte, 11 tamano de plu, 14
 * usuario (mesero) y 16 nivel de precio. La venta en curso vive en posO y las funciones numeradas
 * en funciones (pos_funciones).
 */
public class pos implements Initializable {

    @FXML
    public AnchorPane paneprincipal;
    @FXML
    private Pane containercuerpo;
    @FXML
    public Label lbl_input;
    @FXML
    public Label lbl_nontax;
    @FXML
    public Label lbl_red;
    @FXML
    public Label lbl_info_sys;
    @FXML
    private Label lbl_usuario;
    @FXML
    private Label lbl_tipoorden;
    @FXML
    private Label lbl_fecha;
    @FXML
    private Label lbl_licencia;
    @FXML
    public Button btn_label_cliente;
    @FXML
    public Button btn_label_mecanico;
    @FXML
    public Button btn_label_car;

    /**
     * Created in recibePos. Most methods read it without a null check, while isLogin treats a null
     * posO as nobody logged in.
     */
    public PosO posO;
    public pos_funciones funciones;
    public Utilitis utiliti;
    public Idioma idioma;
    public EntityManagerFactory FactorySilverpos;
    public EntityManager ManagerSilverpos;
    /**
     * Controller of the order panel, loaded in cargar_grid. refrescar feeds it, and filas_cuenta
     * reads the check totals back from its labels.
     */
    public mantemiento_screens_check grid;
    /**
     * Root node of the order panel, reused on every screen whose grid flag is set.
     */
    private AnchorPane gridPane;

    /**
     * Replaced in initialize by the primary screen size. Every stored coordinate is multiplied by
     * resX/1024 and resY/720.
     */
    public int resX = 1024;
    public int resY = 720;
    /**
     * Read in recibePos. It selects the retail panel layout and lets an unknown scanned code
     * create an item.
     */
    public boolean isretail = false;
    public boolean ismultisucursal = false;
    /**
     * Set by actualizar_label_licencias and passed to every print job built here.
     */
    public boolean isSoportelic = true;
    public Idnombre log = new Idnombre();

    // estado de la orden en pantalla
    public ArrayList<DetaPlus> newdetalle = new ArrayList<>();
    /**
     * Rebuilt by each consolida_item2 call, together with newdetalle_2 and Listidmarcados.
     */
    public ArrayList<DetaPlus> newdetalle_1 = new ArrayList<>();
    public ArrayList<DetaPlus> newdetalle_2 = new ArrayList<>();
    public ArrayList<DetaPlus> Listidmarcados = new ArrayList<>();
    public ArrayList<DetaPlus> consolidadosprinter2 = new ArrayList<>(), consolidadosprinter3 = new ArrayList<>(),
            consolidadosprinter4 = new ArrayList<>(), consolidadosprinter5 = new ArrayList<>(), consolidadosprinter6 = new ArrayList<>(),
            consolidadosprinter7 = new ArrayList<>(), consolidadosprinter8 = new ArrayList<>(), consolidadosprinter9 = new ArrayList<>(),
            consolidadosprinter10 = new ArrayList<>();
    /**
     * Open transactions of the last table called. null makes llama_transaccion_mesa query and
     * lock-check again, while a list makes it choose among the cached transactions.
     */
    public List<TransaccionVenta> transacciones = null;
    public ArrayList<TrabajoImpresion> TrabajosImpresion = new ArrayList<>();
    /**
     * Rows of the last closed check, replaced by print_check.
     */
    private final ArrayList<Row_print> rowsave = new ArrayList<>();
    public int temp_cantida = 0;
    public double temp_suma2 = 0;
    public boolean temp_boolean = false;
    public Plus plucopiado = null;
    /**
     * True while a template shows modifier or instruction items. Plu presses then go through
     * RunPlu instead of posO.addPlu.
     */
    public boolean EjecutandoModificador = false;
    public boolean price_check = false;
    public boolean subtotal_ebt = false;
    public double subtotal_ebt_valor = 0;
    public String razonborrado = "";
    /**
     * Counts plu presses on the current template for comparison with its exitAfter; deployScreen
     * resets it.
     */
    public int conteos_clicks = 0;
    public String vartemp = "";
    public int getmesasolicitando = 0;
    public pos_trasladar_item_entre_mesas pos_trasladar_item_entre_mesas;
    /**
     * Set by crear_boton to the last drawn button of type 3 with id 31.
     */
    public ScreenDisignerButton btn_tipopreciosenorita = new ScreenDisignerButton();

    // impresion y seguridad
    public String portimpresion = "";
    public String fecha_negocio_formatotiquete = "";
    private String titulo_para_tiquete = "";
    /**
     * Set by valida_nivelseguridad: 0 when no check applied, otherwise the user whose level
     * allowed the action.
     */
    public int idusuarioAutoriza = 0;
    public String CajeroAsignado = "";
    /**
     * Terminal used to open the drawer. Leaving it null makes abrir_gabeta read the terminal
     * again.
     */
    public Terms openterminal = null;

    // factura electronica, pantallas secundarias y bloqueo
    public Idnombre respuesta_fac_electronica = null;
    public boolean contingencia_guatemala = false;
    public String JWT = "";
    public String error = "";
    public pos_display posdisplay = null;
    private pop_up_change_second_screen pop_up_change_second_screen = null;
    public double xsecondScreen = 0;
    public double ysecondScreen = 0;
    /**
     * Idle seconds counted by contar_inactividad and reset by presses, keys and touches. It is -2
     * while the lock animation is open.
     */
    public int tiempo_bloqueo = 0;
    /**
     * The idle timer, stopped only in cerrar_conexiones_generalesx.
     */
    private Timeline reloj;
    /**
     * Time in milliseconds of the last mouse press on a designed button; 0 means no press is
     * pending.
     */
    private long presionado = 0;
    /**
     * Idle seconds before the lock animation shows on terminals that lock the screen.
     */
    private static final int SEGUNDOS_BLOQUEO = 120;

    // datos de giros especiales (hotel, taller, guias)
    public String idreservacionhotel = "";
    public Clientes mencanico = null;
    public String modelo = "";
    public String tipo = "";
    public String ano = "";
    public String resultado_covid = "";
    /**
     * While true, leer_entrada_procesar_plu handles scanner input in its waybill branch instead of
     * looking up items by code.
     */
    private boolean guia = false;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The full bounds of the primary screen, not its visual bounds, are the size every
        // designed screen is scaled to.
        Rectangle2D pantalla = javafx.stage.Screen.getPrimary().getBounds();
        resX = (int) pantalla.getWidth();
        resY = (int) pantalla.getHeight();
        lbl_input.setText("");
        lbl_nontax.setVisible(false);
        lbl_red.setText("");
    }

    /**
     * Prepara la pantalla: crea la venta (PosO), las funciones y el panel de la orden. Los
     * argumentos que lleguen null se crean aqui, como lo hace el hotel al volver al pos.
     */
    public void recibePos(Stage stage, Utilitis utiliti, EntityManagerFactory Factory, EntityManager Manager, Terms terminal) throws SQLException {
        this.utiliti = utiliti != null ? utiliti : new Utilitis("pos...");
        // A factory or manager created here is closed by cerrar_conexiones_generalesx, just like
        // one passed in.
        FactorySilverpos = Factory != null ? Factory : Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        ManagerSilverpos = Manager != null ? Manager : FactorySilverpos.createEntityManager();
        if (terminal == null) {
            // The terminal may still be null afterwards. posO then gets no terminal, and the idle
            // timer never counts.
            terminal = this.utiliti.GetTerminal(ManagerSilverpos);
        }
        idioma = new Idioma();
        this.utiliti.setIdioma(idioma);
        isretail = SQL.isretail();
        ismultisucursal = SQLW.ismultisucursales();
        // posO must exist before utiliti gets its cursor and business date, and before funciones
        // and the order panel, which all read it.
        posO = new PosO("pos", this.utiliti, idioma);
        posO.setPosScreen(this);
        this.utiliti.setCursor(posO.getCursores());
        this.utiliti.setFechanegocio(posO.getFechanegocio());
        if (terminal != null) {
            posO.setTerminal(terminal);
        }
        funciones = new pos_funciones(this, posO);
        funciones.utiliti = this.utiliti;
        // contingencia_guatemala is true when variable "14" equals "1", ignoring case. Function 88
        // is later called with its negation.
        contingencia_guatemala = SQL.get_valor_variable("14").equalsIgnoreCase("1");
        actualizar_label_licencias();
        // Loaded after posO, so the panel receives the sale and its checkx settings.
        cargar_grid();
        // A display terminal starts function 82 with level "0" through runLater, after this setup
        // returns.
        if (terminal != null && terminal.getDiplay() == 1) {
            Platform.runLater(() -> ejecutar_funcion(82, "0", ""));
        }
        // One tick per second, repeating until stopped; play is posted to the FX thread.
        reloj = new Timeline(new KeyFrame(Duration.seconds(1), e -> contar_inactividad()));
        reloj.setCycleCount(Animation.INDEFINITE);
        Platform.runLater(reloj::play);
    }

    private void cargar_grid() {
        try {
            FXMLLoader loader = new FXMLLoader();
            // The retail panel is 494x350 designer units at the top; the other panel is 288x525,
            // moved down 50. On a 1920x1080 screen the non-retail panel is at least 540x787 pixels
            // and moved down 75, because integer division truncates 787.5.
            if (isretail) {
                gridPane = loader.load(getClass().getResource("/FXML/mantemiento_screens_check_retail.fxml").openStream());
                gridPane.setMinSize(494 * resX / 1024, 350 * resY / 720);
                gridPane.setTranslateY(1);
            } else {
                gridPane = loader.load(getClass().getResource("/FXML/mantemiento_screens_check.fxml").openStream());
                gridPane.setMinSize(288 * resX / 1024, 525 * resY / 720);
                gridPane.setTranslateY(50 * resY / 720);
            }
            grid = loader.getController();
            // The panel needs the POS, the sale and its settings before the first refrescar. The
            // width passed matches the minimum width set above.
            grid.recibePos(this);
            grid.recibePosO(posO);
            grid.recibecheckx(posO.getCursores().getCheckx());
            grid.recibe_nuevo_ancho(isretail ? 494 * resX / 1024 : 288 * resX / 1024);
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Despliega la pantalla idScreen. El id de la pantalla que se deja se guarda como anterior
     * (para la funcion 66) salvo que sea plantilla o que se pida no guardarlo.
     */
    public void deployScreen(String idScreen, boolean noGuardarAnterior) throws SQLException, IOException {
        // The id is trimmed and parsed as an Integer. An unknown id only prints a message and
        // leaves the current screen up.
        Screens screen = posO.getCursores().GetScreen(Integer.valueOf(idScreen.trim()));
        if (screen == null) {
            System.out.println("no existe screen " + idScreen);
            return;
        }
        Screens actual = posO.getScreen();
        // The current screen is remembered as previous only when it is a different, non-template
        // screen, so function 66 goes back to a designed screen rather than to a list template.
        if (!noGuardarAnterior && actual != null && !actual.getTemplate() && !actual.getId().equals(screen.getId())) {
            posO.getAnteriorScreen().setId(String.valueOf(actual.getId()));
        }
        posO.setScreen(screen);
        // Every deploy restarts the exitAfter count. Modifier mode is cleared only when the new
        // screen is not a template, so filling a template keeps it.
        conteos_clicks = 0;
        if (!screen.getTemplate()) {
            EjecutandoModificador = false;
        }
        // Every node is removed, including the order panel, and the content is rebuilt below in
        // drawing order.
        containercuerpo.getChildren().clear();
        containercuerpo.setStyle("-fx-background-color: " + screen.getColor());
        if (screen.getBitmap() != null) {
            // The stored background image is stretched to the full screen size.
            ImageView fondo = new ImageView(new Image(new ByteArrayInputStream(screen.getBitmap())));
            fondo.setFitWidth(resX);
            fondo.setFitHeight(resY);
            containercuerpo.getChildren().add(fondo);
        }
        // The same panel node is added back only on screens that ask for it.
        if (screen.getGrid() && gridPane != null) {
            containercuerpo.getChildren().add(gridPane);
        }
        ArrayList<ScreensBotones> botones = new ArrayList<>(screen.getScreensBotonesCollection());
        // Buttons are drawn in indice order, so a higher indice is drawn on top, and
        // llenar_plantilla fills the slots in this same order.
        botones.sort(Comparator.comparingInt(ScreensBotones::getIndice));
        for (ScreensBotones boton : botones) {
            containercuerpo.getChildren().add(crear_boton(boton));
        }
        if (screen.getSalonMesasCollection() != null) {
            for (SalonMesas mesa : screen.getSalonMesasCollection()) {
                containercuerpo.getChildren().add(crear_mesa(mesa));
            }
        }
        refrescar_labels_titulos();
    }

    private ScreenDisignerButton crear_boton(ScreensBotones boton) {
        ScreenDisignerButton btn = new ScreenDisignerButton();
        btn.setIndice(boton.getIndice());
        btn.getFontType().setBold(boton.getBold());
        btn.getFontType().setColor(boton.getColorLetra());
        btn.getFontType().setTamano(boton.getTamanoLetra());
        btn.setCircular(boton.getCircular());
        btn.setTransparente(Boolean.TRUE.equals(boton.getTransparente()));
        btn.setId(boton.getIdTipo());
        btn.setIdmysql(String.valueOf(boton.getId()));
        btn.setType(boton.getTipo());
        btn.setColor_boton(boton.getColorBoton());
        btn.setNombre(boton.getNombre());
        btn.setLlamarScreenAlTerminar(boton.getLlamarScreenAlTerminar());
        // Designer units are scaled as doubles. For example, a 100x80 button at (512,360) on a
        // 1280x800 screen becomes 125x88.9 at (640,400).
        double ancho = Double.valueOf(boton.getFitwidth()) * resX / 1024;
        double alto = Double.valueOf(boton.getFitheigth()) * resY / 720;
        btn.setMinSize(ancho, alto);
        btn.setMaxSize(ancho, alto);
        btn.setTranslateX(Double.valueOf(boton.getLayoutX()) * resX / 1024);
        btn.setTranslateY(Double.valueOf(boton.getLayoutY()) * resY / 720);
        if (boton.getBitmap() != null) {
            btn.setImagen(boton.getBitmap());
            btn.setGraphic(new ImageView(new Image(new ByteArrayInputStream(boton.getBitmap()))));
            btn.setContentDisplay(ContentDisplay.TOP);
        }
        btn.setCaption(boton.getCaption());
        if ("3".equals(btn.getType()) && "31".equals(btn.getId())) {
            btn_tipopreciosenorita = btn;
        }
        // The press time is stored so the action can tell a long press from a tap.
        btn.setOnMousePressed(e -> presionado = System.currentTimeMillis());
        btn.setOnAction(e -> {
            // A press held 1.5 s or more opens the button's programming when the job code grants
            // screen access; otherwise the button runs. presionado is reset afterwards, so an
            // action fired without a mouse press counts as a tap.
            if (presionado > 0 && System.currentTimeMillis() - presionado >= 1500 && posO.getJobcod() != null && posO.getJobcod().getAccesoPantallas()) {
                programar_boton(btn);
            } else {
                ejecutar_boton(btn);
            }
            presionado = 0;
        });
        return btn;
    }

    private Label crear_mesa(SalonMesas mesa) {
        Label label = new Label(mesa.getMesa());
        try {
            // getResourceAsStream returns null for a missing image. The Image constructor then
            // throws the NullPointerException caught below, which leaves a text-only label.
            ImageView iv = new ImageView(new Image(getClass().getResourceAsStream(mesa.getImagenMesa())));
            iv.setFitWidth(Double.valueOf(mesa.getFitwidth()) * resX / 1024);
            iv.setPreserveRatio(true);
            iv.setRotate(Double.valueOf(mesa.getRotate()));
            label.setGraphic(iv);
        } catch (NullPointerException ex) {
            System.out.println("imagen de mesa no encontrada " + mesa.getImagenMesa());
        }
        label.setContentDisplay(ContentDisplay.CENTER);
        label.setStyle("-fx-font-size: 18; -fx-font-weight: bold");
        label.setTranslateX(Double.valueOf(mesa.getLayoutX()) * resX / 1024);
        label.setTranslateY(Double.valueOf(mesa.getLayoutY()) * resY / 720);
        label.setOnMouseClicked(e -> {
            tiempo_bloqueo = 0;
            // A table click reuses the typed-digits path: the table number goes into the digits,
            // llamar_mesa_por_digito loads it, and then the table's follow-on screen is shown.
            posO.setDigitos(mesa.getMesa());
            try {
                llamar_mesa_por_digito();
                llamar_screen_al_terminar(mesa.getLlamarScreenAlTerminar());
            } catch (IOException | InterruptedException | SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        return label;
    }

    /**
     * Ejecuta la accion del boton segun su tipo. Si el usuario no ha ingresado, solo los digitos y
     * las funciones responden.
     */
    private void ejecutar_boton(ScreenDisignerButton btn) {
        tiempo_bloqueo = 0;
        String tipo_boton = btn.getType();
        // isLogin is true while no user is logged in. In that state only digit and function
        // buttons respond, which is how function 26 gets its password.
        if (isLogin() && !"9".equals(tipo_boton) && !"3".equals(tipo_boton)) {
            utiliti.MensajeNoLogin(idioma.traducir("Debe_ingresar_primero"));
            return;
        }
        // Remembered to tell whether the action itself changed the screen.
        Screens plantilla = posO.getScreen();
        try {
            switch (tipo_boton) {
                case "1":
                    // In modifier mode RunPlu adds the press as a modifier. Otherwise a new line
                    // is added and the order is redrawn.
                    if (EjecutandoModificador) {
                        new RunPlu(posO, btn, this, false);
                    } else {
                        posO.addPlu(btn);
                        refrescar("boton plu");
                    }
                    // On a template with a numeric exitAfter N above 0, the Nth plu press goes
                    // back to the previous screen. With N=2, the first press sets conteos_clicks
                    // to 1 and the second sets it to 2 and returns. The increment happens only
                    // when the earlier conditions hold.
                    if (posO.getScreen() == plantilla && plantilla.getTemplate() && SQL.isNumeric(plantilla.getExitAfter())
                            && Integer.valueOf(plantilla.getExitAfter()) > 0 && ++conteos_clicks >= Integer.valueOf(plantilla.getExitAfter())) {
                        funciones.funcion66_Back_last_screen("0");
                        return;
                    }
                    break;
                case "2":
                    // A subcategory list opens in normal mode, not modifier mode, and returns, so
                    // no follow-on screen runs.
                    mostrar_lista(posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(btn.getId())), "0", false);
                    return;
                case "6":
                    deployScreen(btn.getId(), false);
                    return;
                case "9":
                    // Digits return early and skip the follow-on screen.
                    posO.addDigito(btn.getId());
                    refrescar_labels_titulos();
                    return;
                case "11":
                    posO.setMenusize(btn.getId());
                    break;
                case "14":
                    posO.setIdmeseroCambiando(Integer.valueOf(btn.getId()));
                    break;
                default:
                    ejecutar_accion(tipo_boton, btn.getId(), btn.getNombre());
            }
            // The button's follow-on screen is shown only when the action left the same screen up.
            if (posO.getScreen() == plantilla) {
                llamar_screen_al_terminar(btn.getLlamarScreenAlTerminar());
            }
            refrescar_labels_titulos();
        } catch (Exception ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Acciones comunes a botones y teclas: funcion, descuento, forma de pago, tipo de orden,
     * periodo de comida, reporte y nivel de precio, cada una con su nivel de seguridad.
     */
    private void ejecutar_accion(String tipo_accion, String id, String nombre) throws Exception {
        switch (tipo_accion) {
            case "3":
                // The required level is read from the functions table on every press and passed to
                // the function.
                ejecutar_funcion(Integer.valueOf(id), NivelSEguridadFuncion(id), nombre);
                break;
            case "4":
                // Discounts, payment forms and reports run only after valida_nivelseguridad
                // accepts the user or an authorizer.
                if (valida_nivelseguridad(NivelSEguridadDescuento(id))) {
                    posO.procesa_Descuento(posO.getCursores().GetDescuento(Integer.valueOf(id)));
                    refrescar("descuento");
                }
                break;
            case "5":
                if (valida_nivelseguridad(NivelSEguridadFpago(id))) {
                    FormasDePago fpago = posO.getCursores().GetFormaPago(Integer.valueOf(id));
                    posO.procesa_forma_de_pago(fpago);
                    refrescar("forma de pago");
                }
                break;
            case "7":
                posO.setTipoorden(posO.getCursores().GetTipoOrden(Integer.valueOf(id)));
                break;
            case "8":
                posO.setMealperiod(posO.getCursores().GetMealPeriod(Integer.valueOf(id)));
                break;
            case "10":
                if (valida_nivelseguridad(NivelSEguridadReporte(id))) {
                    correr_reporte(id, nombre);
                }
                break;
            case "16":
                posO.setPricelevel(posO.getCursores().GetPriceLevel(Integer.valueOf(id)));
                break;
            default:
                // Types with no action here, including keyboard types that map to an empty string,
                // only print a message.
                System.out.println("boton sin accion, tipo " + tipo_accion);
        }
    }

    private void llamar_screen_al_terminar(String idScreen) throws SQLException, IOException {
        // null, blank or "0" mean there is no follow-on screen.
        if (idScreen != null && !idScreen.trim().isEmpty() && !idScreen.trim().equals("0")) {
            deployScreen(idScreen, false);
        }
    }

    /**
     * Une cada numero de funcion (tabla funciones) con su metodo de pos_funciones.
     */
    private void ejecutar_funcion(int id, String nivel, String nombre) {
        try {
            // Numbers missing from the switch, such as 40 to 46, only print a message.
            switch (id) {
                case 1: funciones.funcion1_cancel(nivel); break;
                case 2: funciones.funcion2_change_price_2(nivel); break;
                case 3: funciones.funcion3_Store_change(nivel); break;
                case 4: funciones.funcion4_Change_table(nivel); break;
                case 5: funciones.funcion5_Charge_tip_value(nivel); break;
                case 6: funciones.funcion6_Charge_tip_porc(nivel); break;
                case 7: funciones.funcion7_Clear_input(nivel); break;
                case 8: funciones.funcion8_Clock_in(nivel); break;
                case 9: funciones.funcion9_Clock_out(nivel); break;
                case 10: funciones.funcion10_Combine_check(nivel); break;
                case 11: funciones.funcion11_Cargar_modulo_hotel(nivel); break;
                case 12: funciones.funcion12_Pagar_room(nivel); break;
                case 13: funciones.funcion13_edit_usuarios(nivel); break;
                case 14: funciones.funcion14_mantenimiento_cliente_membresia(nivel); break;
                case 15: funciones.funcion15_Credit_finalize_tip(nivel); break;
                case 16: funciones.funcion16_Customer_info(nivel); break;
                case 17: funciones.funcion17_Employee_deposit(nivel); break;
                case 18: funciones.funcion18_Enter_birthday(nivel); break;
                // Exit and back office receive the main window's Stage.
                case 19: funciones.funcion19_Exit_system(nivel, (Stage) paneprincipal.getScene().getWindow()); break;
                case 20: funciones.funcion20_Cerrar_como_cuentas_por_cobrar(nivel); break;
                case 21: funciones.funcion21_Buscar_cliente_guia_aerea(nivel); break;
                case 22: funciones.funcion22_Importar_guia_aerea(nivel); break;
                case 23: funciones.funcion23_Guest(nivel); break;
                case 24: funciones.funcion24_division_pagos_foxnet(nivel); break;
                case 25: funciones.funcion25_CajaChica(nivel); break;
                case 26: funciones.funcion26_Login(nivel, false); break;
                case 27: funciones.funcion27_Logout(nivel); break;
                case 28: funciones.funcion28_Loyalty_balance(nivel); break;
                case 29: funciones.funcion29_Loyalty_coupons(nivel); break;
                case 30: funciones.funcion30_Loyalty_cust_silent(nivel); break;
                case 31: funciones.funcion31_Loyalty_Customer(nivel); break;
                case 32: funciones.funcion32_llenar_archivo_excel(nivel); break;
                case 33: funciones.funcion33_Print_all_checks(nivel); break;
                case 34: funciones.funcion34_Organize_items(nivel); break;
                case 35: funciones.funcion35_Print_check(nivel); break;
                case 36: funciones.funcion36_Print_last_recipt(nivel); break;
                case 37: funciones.funcion37_Editar_usuario(nivel); break;
                case 38: funciones.funcion38_recall_check(nivel); break;
                // The current order type id is passed, or "0" when none is set.
                case 39: funciones.funcion39_recall_order_type(nivel, posO.getTipoorden() == null ? "0" : String.valueOf(posO.getTipoorden().getId())); break;
                case 47: funciones.funcion47_Recall_table(nivel); break;
                case 48: funciones.funcion48_Refund(nivel); break;
                case 49: funciones.funcion49_Reorder_item(nivel); break;
                case 50: funciones.funcion50_SubTotalEBT(nivel); break;
                case 51: funciones.funcion51_Reiniciar_terminales(nivel); break;
                case 52: funciones.funcion52_control_marcaciones(nivel); break;
                case 53: funciones.funcion53_Bajar_programacion_de_webservice(nivel); break;
                case 54: funciones.funcion54_Select_customer(nivel); break;
                case 55: funciones.funcion55_separate_tables(nivel); break;
                case 56: funciones.funcion56_split_by_amount(nivel); break;
                case 57: funciones.funcion57_split_by_item(nivel); break;
                case 58: funciones.funcion58_split_by_seat(nivel); break;
                case 59: funciones.funcion59_Cancel_price_level(nivel); break;
                case 60: funciones.funcion60_Search_item(nivel); break;
                case 61: funciones.funcion61_Set_table(nivel); break;
                case 62: funciones.funcion62_CITAS(nivel); break;
                case 63: funciones.funcion63_detalle_comision(nivel); break;
                case 64: funciones.funcion64_Void(nivel); break;
                case 65: funciones.funcion65_Void_all_items(nivel); break;
                case 66: funciones.funcion66_Back_last_screen(nivel); break;
                case 67: funciones.funcion67_Send(nivel, true); break;
                case 68: funciones.funcion68_Open_drawer(nivel); break;
                case 69: funciones.funcion69_Paid_out(nivel); break;
                case 70: funciones.funcion70_Paid_in(nivel); break;
                case 71: funciones.funcion71_Set_printers(nivel); break;
                case 72: funciones.funcion72_Do_backup(nivel); break;
                case 73: funciones.funcion73_Restore_backup(nivel); break;
                case 74: funciones.funcion74_Plu_(nivel); break;
                case 75: funciones.funcion75_multiplica(nivel); break;
                case 76: funciones.funcion76_Delete_Transsaccion(nivel); break;
                case 77: funciones.funcion77_llamar_precio2_precio3_food(nivel); break;
                case 80: funciones.funcion80_ShutDown(nivel); break;
                case 81: funciones.funcion81_Backoffice(nivel, (Stage) paneprincipal.getScene().getWindow()); break;
                case 82: funciones.funcion82_Start_display(nivel); break;
                case 83: funciones.funcion83_price_check(nivel); break;
                case 84: funciones.funcion84_Subtotal(nivel); break;
                case 85: funciones.funcion85_TRANSFERIRSERVER(nivel); break;
                case 86: funciones.funcion86_Transferir_items_de_una_mesa_a_otra(nivel); break;
                case 87: funciones.funcion87_Change_tax(nivel); break;
                // Passes the opposite of the current contingency flag.
                case 88: funciones.funcion88_Activar_Contingencia_Guatamela(nivel, !contingencia_guatemala); break;
                case 90: funciones.funcion90_adjust_cash(nivel); break;
                case 91: funciones.funcion91_procesar_contingencias_pendientes(nivel); break;
                case 92: funciones.funcion92_custom_name_and_document(nivel); break;
                // Passes 0 when variable "15" is "1", and 1 otherwise; the variable is read from
                // the database on each press.
                case 93: funciones.funcion93_desact_activar_factura_electronica(nivel, "1".equals(mysql.SQL.get_valor_variable("15")) ? 0 : 1); break;
                case 95: funciones.funcion95_asignar_motorista(nivel); break;
                // Only function 96 uses the button's name.
                case 96: funciones.funcion96_checkout_motorista(nivel, nombre); break;
                case 97: funciones.funcion97_Invenario_fisico(nivel); break;
                case 98: funciones.funcion98_Inventario_produccion(nivel); break;
                case 99: funciones.funcion99_Venta_Exenta(nivel); break;
                case 100: funciones.funcion100_Asigna_Cajero(nivel); break;
                case 101: funciones.funcion101_Report_builder(nivel); break;
                case 103: funciones.funcion103_consolidar_productos(nivel); break;
                case 104: funciones.funcion104_ingrese_info_vehiculo(nivel); break;
                case 107: funciones.funcion107_pagar_comision_mecanicos(nivel); break;
                case 111: funciones.funcion111_mesa_errores(nivel); break;
                case 112: funciones.funcion112_Mod_srta_preciocliente(nivel); break;
                case 113: funciones.funcion113_Mod_srta_precio_mas_comision(nivel); break;
                case 114: funciones.funcion114_Mod_srta_consumo(nivel); break;
                case 115: funciones.funcion115_Enable_bar1(nivel); break;
                case 116: funciones.funcion116_Enable_bar2(nivel); break;
                case 117: funciones.funcion117_Enable_bar3(nivel); break;
                case 118: funciones.funcion118_Enable_bar4(nivel); break;
                case 119: funciones.funcion119_Enable_bar5(nivel); break;
                case 120: funciones.funcion_120_reload_plus(nivel); break;
                default:
                    System.out.println("funcion " + id + " no existe");
            }
        } catch (Exception ex) {
            // Exceptions thrown by any function are logged here, so a failing function leaves the
            // screen running.
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Pulsar y mantener un boton (1.5 s) abre su programacion, si el perfil tiene acceso a
     * pantallas. Al cerrar se vuelve a desplegar la pantalla para mostrar los cambios.
     */
    private void programar_boton(ScreenDisignerButton btn) {
        try {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root;
            // Item buttons open the item programmer, empty buttons (type "0" or blank) open the
            // empty-slot programmer, and every other type opens the rename form.
            if ("1".equals(btn.getType())) {
                root = loader.load(getClass().getResource("/FXML/pos_programador_item.fxml").openStream());
                ((pos_programador_item) loader.getController()).asignarplu(this, btn);
            } else if ("0".equals(btn.getType()) || btn.getType().isEmpty()) {
                root = loader.load(getClass().getResource("/FXML/pos_programador_item_vacio.fxml").openStream());
                ((pos_programador_item_vacio) loader.getController()).asignarplu(this, btn);
            } else {
                root = loader.load(getClass().getResource("/FXML/pos_programador_cambio_nombre.fxml").openStream());
                pos_programador_cambio_nombre bc = loader.getController();
                bc.recibe_pos(this);
                bc.recibe_tipo_nombre(btn.getType(), btn.getNombre(), btn.getId(), btn);
            }
            mostrar_modal(root);
            // The screen is redrawn after the modal closes, without recording it as its own
            // previous screen.
            deployScreen(String.valueOf(posO.getScreen().getId()), true);
        } catch (IOException | SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void mostrar_modal(AnchorPane root) {
        Stage stage = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage.setScene(scene);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.initStyle(StageStyle.TRANSPARENT);
        // showAndWait blocks the caller until the modal closes.
        stage.showAndWait();
    }

    /**
     * Teclado: los caracteres forman la lectura del scanner, Enter la procesa (o ingresa al
     * usuario en la pantalla de login) y las demas teclas se buscan en TECLAS.
     */
    @FXML
    private void tecla_presionada(KeyEvent event) {
        tiempo_bloqueo = 0;
        try {
            // Enter logs in while nobody is logged in; otherwise it processes the collected
            // scanner text, if there is any.
            if (event.getCode() == KeyCode.ENTER) {
                if (isLogin()) {
                    funciones.funcion26_Login("0", false);
                } else if (!posO.getLecturaScanner().isEmpty()) {
                    leer_entrada_procesar_plu();
                }
            } else if (event.getCode().isLetterKey() || event.getCode().isDigitKey()) {
                // Letters and digits go into the digits, shown masked, while nobody is logged in.
                // Otherwise they go into the scanner buffer that Enter reads.
                if (isLogin()) {
                    posO.addDigito(event.getText());
                    refrescar_labels_titulos();
                } else {
                    posO.addCaracterScanner(event.getText());
                }
            } else {
                // Other keys are looked up by key name in TECLAS, and they act only while a user
                // is logged in.
                ObjetoTecla tecla = TECLAS.LecturaTecla(event.getCode().getName());
                if (tecla != null && !isLogin()) {
                    // Maps the TECLAS type number to a button type: 1 function, 2 payment, 3
                    // discount, 4 order type, 5 price level. For example, type "2" runs
                    // ejecutar_accion("5", ...). Type 0 maps to "" and only prints.
                    String[] tipos = {"", "3", "5", "4", "7", "16"};
                    ejecutar_accion(tipos[Integer.valueOf(tecla.getTipo())], tecla.getId(), "");
                    refrescar_labels_titulos();
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void pantalla_tocada(MouseEvent event) {
        tiempo_bloqueo = 0;
    }

    /**
     * Cada segundo: cierra la sesion del perfil tras pos_auto_logout segundos sin uso y, si la
     * terminal bloquea pantalla, muestra la animacion de bloqueo (que al cerrarse deja -1).
     */
    private void contar_inactividad() {
        // -1 becomes 0, so after the lock animation the count starts over.
        if (tiempo_bloqueo == -1) {
            tiempo_bloqueo = 0;
        }
        // Counting stops for negative values (-2 while the animation is open), a missing terminal,
        // or a hidden window.
        if (tiempo_bloqueo < 0 || posO.getTerminal() == null || paneprincipal.getScene() == null || !paneprincipal.getScene().getWindow().isShowing()) {
            return;
        }
        tiempo_bloqueo++;
        try {
            // Auto logout needs a job code, an empty order and a positive numeric pos_auto_logout.
            // With 60, the 60th idle second logs out. Hacer_logout clears the job code, so this
            // does not repeat on later ticks.
            if (posO.getJobcod() != null && posO.getDetalle().isEmpty() && SQL.isNumeric(posO.getJobcod().getPosAutoLogout().trim())
                    && Integer.valueOf(posO.getJobcod().getPosAutoLogout().trim()) > 0 && tiempo_bloqueo >= Integer.valueOf(posO.getJobcod().getPosAutoLogout().trim())) {
                Hacer_logout();
            }
            if (posO.getTerminal().isBloqueapantalla() && tiempo_bloqueo >= SEGUNDOS_BLOQUEO) {
                // Set before the animation opens, so later ticks return early until the animation
                // sets -1.
                tiempo_bloqueo = -2;
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_draroria_animation.fxml").openStream());
                ((pos_draroria_animation) loader.getController()).recibe_pos(this);
                Stage stage = new Stage();
                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage.setScene(scene);
                stage.initStyle(StageStyle.TRANSPARENT);
                stage.setAlwaysOnTop(true);
                stage.setMaximized(true);
                // Shown without waiting, so the timer keeps running.
                stage.show();
            }
        } catch (IOException | InterruptedException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // ---------------------------------------------------------------- sesion y etiquetas

    public boolean isLogin() {
        // True when nobody is logged in, including before recibePos creates posO.
        return posO == null || posO.getUsuario() == null;
    }

    public void Hacer_logout() throws IOException, InterruptedException {
        // The user, job code, typed input and digits are cleared before the locks held by this
        // terminal are released.
        posO.setUsuario(null);
        posO.setJobcod(null);
        posO.setEntrada("");
        posO.setDigitos("");
        lbl_input.setText("");
        posO.desbloquear_transacciones();
        try {
            // The terminal's login screen is drawn without recording the previous screen.
            deployScreen(posO.getTerminal().getLoginScreen(), true);
            refrescar("logout");
        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void mensaje_realizado_con_exito() {
        utiliti.MensajeOkay(idioma.traducir("Realizado_con_exito"));
    }

    /**
     * Lee el estado de licencia (como main_start) y el mensaje de licencia de silverpos.logs. Los
     * recibos se imprimen como demostracion salvo con una licencia registrada.
     */
    public void actualizar_label_licencias() {
        log = SQL.get_silverpos_logs();
        try {
            // The licence already held by utiliti is used first; otherwise it is read through SQLW
            // for this branch.
            Idnombre licencias = utiliti.licencias != null ? utiliti.licencias : SQLW.get_status_licenciamiento(SQL.getNombreSucursal());
            // True when the licence type is empty, its count is 0, or its type is SOPORTE,
            // ignoring case.
            isSoportelic = licencias.getTipo().isEmpty() || licencias.getCantidad() == 0 || licencias.getTipo().equalsIgnoreCase("SOPORTE");
            // Without a registered licence the label shows the days left. A support licence shows
            // its own text, and any other licence shows nothing.
            if (licencias.getTipo().isEmpty() || licencias.getCantidad() == 0) {
                lbl_licencia.setText("Days to expire: " + SQLW.get_dp() + ".");
            } else {
                lbl_licencia.setText(licencias.getTipo().equalsIgnoreCase("SOPORTE") ? "Tecnical Support License." : "");
            }
        } catch (SQLException | ParseException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void refrescar_labels_titulos() {
        // A call made off the FX thread while the window is showing is posted with runLater and
        // returns. When the window is not showing, the call runs directly.
        if (!Platform.isFxApplicationThread() && paneprincipal.getScene() != null && paneprincipal.getScene().getWindow() != null
                && paneprincipal.getScene().getWindow().isShowing()) {
            Platform.runLater(this::refrescar_labels_titulos);
            return;
        }
        // While nobody is logged in every character is shown as "*"; for example "1234" becomes
        // "****".
        lbl_input.setText(isLogin() ? posO.getEntrada().replaceAll(".", "*") : posO.getEntrada());
        // Shows "name | job" when both are set.
        lbl_usuario.setText(posO.getUsuario() == null ? "" : posO.getUsuario().getNombres() + (posO.getJobcod() == null ? "" : " | " + posO.getJobcod().getNombre()));
        lbl_tipoorden.setText(posO.getTipoorden() == null ? "" : posO.getTipoorden().getNombre()
                + (posO.getPricelevel() == null ? "" : " | " + posO.getPricelevel().getNombre()));
        lbl_fecha.setText(posO.fecha_negocio_rotulo_para_time);
        lbl_info_sys.setText(posO.getTerminal() == null ? "" : posO.getTerminal().getNombre() + "  " + posO.getSucursal());
        lbl_nontax.setVisible(posO.ventaExenta);
        btn_label_cliente.setText(posO.getClienteTemporal());
        btn_label_mecanico.setText(mencanico == null ? "" : mencanico.getNombre());
        // trim drops the outer blanks when parts are empty; for example, empty tipo and ano with
        // modelo "X" give "X".
        btn_label_car.setText((tipo + " " + modelo + " " + ano).trim());
    }

    /**
     * Pasa la orden de posO al panel de la orden y al display del cliente y refresca etiquetas.
     */
    public void refrescar(String origen) throws SQLException, InterruptedException {
        // Same thread rule as refrescar_labels_titulos. A failure in the posted call is logged.
        if (!Platform.isFxApplicationThread() && paneprincipal.getScene() != null && paneprincipal.getScene().getWindow() != null
                && paneprincipal.getScene().getWindow().isShowing()) {
            Platform.runLater(() -> {
                try {
                    refrescar(origen);
                } catch (SQLException | InterruptedException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            return;
        }
        if (posO.depurando) {
            System.out.println("refrescar desde " + origen);
        }
        // Line taxes are computed first, so the panel's totals include them.
        calcular_impuestos_lineas();
        grid.recibeDetalle(posO.getDetalle());
        grid.settable(posO.getMesa());
        grid.setguess(posO.getInvitados());
        grid.recibe_numdoc(String.valueOf(posO.getNum_doc()));
        grid.recibe_mesero(posO.getUsuario() == null ? "" : posO.getUsuario().getNombres());
        if (posdisplay != null) {
            // The display gets only the lines passing predicate_soloplus and copies of the panel's
            // formatted totals, so both show the same figures.
            posdisplay.recibe_detalle(posO.getDetalle().filtered(grid.predicate_soloplus));
            posdisplay.recibe_subtotal(grid.getLbl_numsubtotal().getText());
            posdisplay.recibe_total_taxes(grid.getLbl_numimpuesto().getText());
            posdisplay.recibe_total_total(grid.getLbl_numtotal().getText());
            posdisplay.recibe_titulo(posO.getEntrada());
            posdisplay.reibe_descuentos(String.valueOf(grid.getahorros()));
        }
        refrescar_labels_titulos();
    }

    /**
     * Impuestos de cada linea nueva segun su subcategoria (ImpuestosTen), antes de que el panel sume la orden.
     */
    private void calcular_impuestos_lineas() throws SQLException {
        for (DetaPlus deta : posO.getDetalle().filtered(grid.predicate_soloplus)) {
            SubcategoriaPlu subcat = posO.getCursores().GetSubcategoriaPlu(deta.getPlu().getSubcategoriaPluId());
            // an item with no subcategory has no taxes
            if (deta.isGuardado() || subcat == null) {
                // Saved lines keep the taxes they were loaded with.
                continue;
            }
            // Computed from the line's total and discount with the subcategory's tax settings. All
            // ten results overwrite the line's taxes.
            repuestaImpuestos r = posO.getImpuestos().FuncionCalculaImpuesto(deta.getTotal(), deta.getDescuento(), posO.getImpuestos(), subcat);
            deta.setTax1(r.getTax1());
            deta.setTax2(r.getTax2());
            deta.setTax3(r.getTax3());
            deta.setTax4(r.getTax4());
            deta.setTax5(r.getTax5());
            deta.setTax6(r.getTax6());
            deta.setTax7(r.getTax7());
            deta.setTax8(r.getTax8());
            deta.setTax9(r.getTax9());
            deta.setTax10(r.getTax10());
        }
    }

    // ---------------------------------------------------------------- plus, listas y modificadores

    /**
     * Procesa la lectura del scanner (o el plu digitado): codigos con peso o precio segun las
     * mascaras de variables, guias aereas en modo guia, varios plus con el mismo codigo y, en
     * retail, creacion del plu cuando el codigo no existe.
     */
    public void leer_entrada_procesar_plu() throws SQLException, InterruptedException, CloneNotSupportedException {
        // The buffer is emptied before processing, so a failed lookup does not leave its
        // characters for the next scan.
        String lectura = posO.getLecturaScanner().trim();
        posO.setLecturaScanner("");
        if (lectura.isEmpty()) {
            return;
        }
        try {
            // Splits the reading into code, price and weight according to the variable masks.
            PrecioCodigo pc = SQL.ProcesaCodigoBarra(lectura, guia, this);
            ScreenDisignerButton btn = new ScreenDisignerButton();
            btn.setPrecio("");
            if (guia) {
                if (pc.getId().equals("0")) {
                    utiliti.MensajeWarning(idioma.traducir("Item_no_encontrado") + " " + lectura);
                    return;
                }
                // In waybill mode, item 1 in the cursores is changed in place: its recipe id
                // becomes the waybill id and its price 1 the waybill price. The line is then added
                // as item 1.
                Plus pluguia = posO.getCursores().GetPlu(1);
                pluguia.setRecipeId(Integer.valueOf(pc.getId()));
                pluguia.setPrecio1(new BigDecimal(pc.getPrecio()));
                posO.setPeso(pc.getPeso());
                posO.setPrecio_en_codigo_barras(pc.getPrecio());
                btn.setId("1");
                btn.setNombre(pc.getTitulo() + " " + pc.getCodigo());
            } else {
                // Items are looked up by bar code. No match, one match and several matches take
                // different branches.
                ArrayList<Plus> lista = posO.getCursores().GetPlu_code(pc.getCodigo());
                String id;
                if (lista.isEmpty()) {
                    if (!isretail) {
                        utiliti.MensajeWarning(idioma.traducir("Item_no_encontrado") + " " + pc.getCodigo());
                        return;
                    }
                    // Retail only: an unknown code opens item creation, and processing continues
                    // with the new id.
                    id = utiliti.crear_item_retail(pc.getCodigo(), idioma, posO.getCursores().getListasubcategorias(), posO.getCursores(), posO.getTerminal());
                } else if (lista.size() > 1) {
                    // Several items share the code, so the picker returns the chosen id, or an
                    // empty string on cancel.
                    id = utiliti.Selecciona_id_segun_codigo_de_barra(idioma, lista, pc.getCodigo(), this, posO.getTerminal());
                } else {
                    id = String.valueOf(lista.get(0).getId());
                }
                // Stops on cancel, on an empty id, or on an id that does not exist in the
                // cursores.
                if (id == null || id.isEmpty() || posO.getCursores().GetPlu(Integer.valueOf(id)) == null) {
                    return;
                }
                // A price encoded in the bar code is passed to the sale only when the code has
                // one.
                if (!pc.getPrecio().isEmpty()) {
                    posO.setPrecio_en_codigo_barras(pc.getPrecio());
                }
                btn.setId(id);
                btn.setNombre(posO.getCursores().GetPlu(Integer.valueOf(id)).getNombreCorto());
                // A weight from the code reaches the line through the button.
                if (!pc.getPeso().isEmpty()) {
                    btn.peso = Double.valueOf(pc.getPeso());
                }
            }
            // The reading is added as if the item's button had been pressed.
            posO.addPlu(btn);
            refrescar("lectura " + lectura);
        } catch (IOException | ParseException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Subcategoria pedida como instruccion especial: sus plus se ponen en la pantalla plantilla
     * de la subcategoria y cada toque se agrega como modificador del item.
     */
    public void recibe_categoria(SubcategoriaPlu cat, String exitAfter) throws SQLException, IOException, InterruptedException {
        mostrar_lista(cat, exitAfter, true);
    }

    /**
     * Grupo de modificadores: sus plus (con el precio del grupo cuando lo tiene) se ponen en la
     * pantalla plantilla del grupo.
     */
    public void recibe_modificador(ModificadoresEnca mod, String exitAfter) throws SQLException, IOException, InterruptedException {
        if (mod == null) {
            return;
        }
        // Modifier mode is set before the group's screen is drawn. deployScreen keeps it only if
        // that screen is a template.
        EjecutandoModificador = true;
        llenar_plantilla(mod.getIdScreen(), posO.getCursores().getlistaPlusMod(mod), exitAfter);
    }

    private void mostrar_lista(SubcategoriaPlu cat, String exitAfter, boolean modificador) throws SQLException, IOException {
        if (cat == null) {
            return;
        }
        // True for instructions and false for a plain subcategory list.
        EjecutandoModificador = modificador;
        String link = cat.getScreenLink();
        // A missing or "0" link falls back to screen 150.
        if (link == null || link.trim().isEmpty() || link.trim().equals("0")) {
            link = "150";
        }
        llenar_plantilla(link, posO.getCursores().getlistaPlus(String.valueOf(cat.getId())), exitAfter);
    }

    /**
     * Despliega la plantilla y asigna la lista, en orden, a sus botones vacios o de plu; los que
     * sobran se ocultan.
     */
    private void llenar_plantilla(String idScreen, List<Idnombre> lista, String exitAfter) throws SQLException, IOException {
        deployScreen(idScreen, false);
        // A caller's exitAfter overrides the template's own value on the screen object just drawn.
        if (exitAfter != null && !exitAfter.trim().isEmpty() && !exitAfter.trim().equals("0")) {
            posO.getScreen().setExitAfter(exitAfter.trim());
        }
        int i = 0;
        // Children are walked in drawing order. Empty and item buttons take list entries in turn,
        // and other buttons are left alone. With 3 entries and 5 slots, the first 3 slots are
        // filled and the last 2 are hidden.
        for (javafx.scene.Node nodo : containercuerpo.getChildren()) {
            if (nodo instanceof ScreenDisignerButton) {
                ScreenDisignerButton btn = (ScreenDisignerButton) nodo;
                if ("0".equals(btn.getType()) || "1".equals(btn.getType())) {
                    if (i < lista.size()) {
                        Idnombre item = lista.get(i++);
                        btn.setId(item.getId());
                        btn.setType("1");
                        btn.setNombre(item.getNombre());
                        btn.setCaption(true);
                        // The entry's tipo holds the price to show, or an empty string when it has
                        // none.
                        btn.setPrecio(item.getTipo() == null ? "" : item.getTipo());
                    } else {
                        // Hidden only in this drawing; the next deployScreen builds fresh buttons.
                        btn.setVisible(false);
                    }
                }
            }
        }
    }

    public boolean isEjecutandoModificador() {
        return EjecutandoModificador;
    }

    public void setEjecutandoModificador(boolean EjecutandoModificador) {
        this.EjecutandoModificador = EjecutandoModificador;
    }

    /**
     * El plu cambiado en hold_button_menu reemplaza al de los cursores.
     */
    public void recibe_plu_con_precio_cambiado(Plus plu) {
        List<Plus> lista = posO.getCursores().getListaplus();
        Plus actual = posO.getCursores().GetPlu(plu.getId());
        // The changed item replaces the cached one at the same position. Nothing changes when it
        // is already that object or when it is not cached.
        if (actual != null && actual != plu) {
            lista.set(lista.indexOf(actual), plu);
        }
    }

    /**
     * Marca de la linea seleccionada: 0 sin seleccion y 1000 si la linea ya esta guardada.
     */
    public int getidmarcado() {
        DetaPlus sel = grid.getTabla().getSelectionModel().getSelectedItem();
        if (sel == null || sel.getIdmarcado() == null) {
            return 0;
        }
        return sel.isGuardado() ? 1000 : sel.getIdmarcado();
    }

    /**
     * Une en una linea los items no guardados iguales (mismo plu y precio, sin modificadores)
     * cuando las variables piden consolidar productos en el recibo.
     */
    public void consolida_item() throws SQLException, InterruptedException {
        // Merging runs only when the receipt variable asks to consolidate products.
        if (!posO.getCursores().getVariables().var.getReciboConsolidaProductosEnTicket()) {
            return;
        }
        ArrayList<DetaPlus> borrar = new ArrayList<>();
        // Example: item A at qty 1, total 2.50, and again at qty 2, total 5.00, becomes one line
        // with qty 3 and total 7.50, and the second line is removed.
        for (DetaPlus deta : posO.getDetalle()) {
            // Lines already merged into another line are skipped, so each line is counted once.
            if (!es_item_simple(deta) || borrar.contains(deta)) {
                continue;
            }
            for (DetaPlus otra : posO.getDetalle()) {
                if (otra != deta && !borrar.contains(otra) && es_item_simple(otra) && otra.getPlu().getId().equals(deta.getPlu().getId())
                        && otra.getPrecio() == deta.getPrecio()) {
                    deta.setCantidad(deta.getCantidad() + otra.getCantidad());
                    deta.setCantidad_descript(String.valueOf(deta.getCantidad()));
                    deta.setTotal(deta.getTotal() + otra.getTotal());
                    borrar.add(otra);
                }
            }
        }
        // Removal waits until both loops end, because removing from the list being iterated would
        // break the iteration.
        if (!borrar.isEmpty()) {
            posO.getDetalle().removeAll(borrar);
            refrescar("consolida_item");
        }
    }

    private boolean es_item_simple(DetaPlus deta) {
        // A line is simple when it has an item, is not saved, is not a modifier, and is the only
        // line with its mark. An item that shares its mark with other lines is therefore not
        // merged.
        return deta.getPlu() != null && !deta.isGuardado() && !deta.isModificador()
                && posO.getDetalle().stream().filter(d -> Objects.equals(d.getIdmarcado(), deta.getIdmarcado())).count() == 1;
    }

    /**
     * Arma newdetalle_1 (una linea por item con sus cantidades sumadas), newdetalle_2 (los
     * modificadores y demas lineas), Listidmarcados (una linea por marca) y devuelve la union.
     * Con todos=false solo toma las lineas no guardadas.
     */
    public ArrayList<DetaPlus> consolida_item2(boolean todos) {
        newdetalle_1.clear();
        newdetalle_2.clear();
        Listidmarcados.clear();
        // A new list is created on each call, so a list returned earlier is not changed.
        newdetalle = new ArrayList<>();
        for (DetaPlus deta : grid.getdetalle()) {
            if (deta.getPlu() == null || (!todos && deta.isGuardado())) {
                continue;
            }
            // Keeps the first line seen for each mark.
            if (Listidmarcados.stream().noneMatch(d -> Objects.equals(d.getIdmarcado(), deta.getIdmarcado()))) {
                Listidmarcados.add(deta);
            }
            // Modifier lines are kept as they are and never summed.
            if (deta.isModificador()) {
                newdetalle_2.add(deta);
                continue;
            }
            // Items with the same id and price are summed into one line.
            DetaPlus igual = newdetalle_1.stream().filter(d -> d.getPlu().getId().equals(deta.getPlu().getId()) && d.getPrecio() == deta.getPrecio()).findFirst().orElse(null);
            try {
                if (igual == null) {
                    // A clone is summed, so the panel's own lines keep their quantities. If
                    // cloning fails, the original line is used.
                    newdetalle_1.add((DetaPlus) deta.clone());
                } else {
                    igual.setCantidad(igual.getCantidad() + deta.getCantidad());
                    igual.setTotal(igual.getTotal() + deta.getTotal());
                }
            } catch (CloneNotSupportedException ex) {
                newdetalle_1.add(deta);
            }
        }
        // Items come first, then modifiers and the other lines.
        newdetalle.addAll(newdetalle_1);
        newdetalle.addAll(newdetalle_2);
        return newdetalle;
    }

    public List<Row_print> getRowsave() {
        return rowsave;
    }

    public List<TransaccionVenta> getTransacciones() {
        return transacciones;
    }

    public void setTransacciones(List<TransaccionVenta> transacciones) {
        this.transacciones = transacciones;
    }

    public boolean isPrice_check() {
        return price_check;
    }

    public boolean valida_si_ya_existe_un_pago() {
        return grid.haypagos();
    }

    // ---------------------------------------------------------------- mesas y cuentas

    public void recibe_check_para_ser_llamado(String id) throws InterruptedException, IOException {
        // A leading "-" makes llama_transaccion_mesa pick the transaction by id.
        llama_transaccion_mesa("-" + id, posO.getCursores(), String.valueOf(posO.getTerminal().getId()), "check");
    }

    public void recibe_mesa_para_ser_llamado(String mesa) throws InterruptedException, IOException {
        llama_transaccion_mesa(mesa, posO.getCursores(), String.valueOf(posO.getTerminal().getId()), "mesa");
    }

    /**
     * La mesa digitada se llama con sus cuentas abiertas; si no tiene, queda como mesa nueva.
     */
    public void llamar_mesa_por_digito() throws IOException, InterruptedException {
        // The digits and input are cleared before loading, even when nothing is loaded.
        String mesa = posO.getDigitos().trim();
        posO.setDigitos("");
        posO.setEntrada("");
        // An empty value or "0" is not a table.
        if (mesa.isEmpty() || mesa.equals("0")) {
            return;
        }
        // The cache is dropped so the table is queried and lock-checked again.
        transacciones = null;
        llama_transaccion_mesa(mesa, posO.getCursores(), String.valueOf(posO.getTerminal().getId()), "mesa");
        // When nothing was loaded the id stays 0, and the number is kept as the table of a new
        // order.
        if (posO.getIdencaventa_db() == 0) {
            posO.setMesa(mesa);
        }
        refrescar_labels_titulos();
    }

    /**
     * Carga en la orden las cuentas de una mesa ("-id" para una cuenta, "+num" por documento).
     * Con varias cuentas se ofrecen como subcuentas en el panel; una cuenta bloqueada en otra
     * terminal no se carga.
     */
    public void llama_transaccion_mesa(String mesa, Cursores cursores, String idterminal, String origen) throws InterruptedException, IOException {
        try {
            // A cached list skips the reset, the query and the lock check, so choosing another
            // account of the same table works from memory.
            List<TransaccionVenta> lista = transacciones;
            if (lista == null) {
                // The order is reset before the query, so it stays empty when the table has no
                // open transactions.
                posO.reiniciando_orden();
                conexionVentasDiarias con = new conexionVentasDiarias();
                lista = SQL.GetTransaccionesx(mesa, cursores, idterminal, false, con);
                con.desconectar();
                if (lista.isEmpty()) {
                    return;
                }
                // A single transaction in use on another terminal stops the whole load, and the
                // cache is not set.
                for (TransaccionVenta tr : lista) {
                    Idnombre bloqueada = SQL.establoqueada(String.valueOf(tr.getEncabezado().getId()), String.valueOf(posO.getTerminal().getId()), tr.getEncabezado().getMesa());
                    if (!bloqueada.getId().equals("0")) {
                        utiliti.MensajeError(idioma.traducir("Transaccion_en_uso_en") + " " + cursores.getVariables().var.getReciboNombreTerminal() + " " + bloqueada.getTipo());
                        return;
                    }
                }
                transacciones = lista;
                // With more than one account, each becomes an entry (id, client name, document
                // number) in the panel's subaccount list, starting at index 0.
                if (lista.size() > 1) {
                    posO.setSubcuentas(new Subcuentas());
                    posO.getSubcuentas().setIndice(0);
                    for (TransaccionVenta tr : lista) {
                        Idnombre cta = new Idnombre();
                        cta.setId(tr.getEncabezado().getId().toString());
                        cta.setNombre(tr.getEncabezado().getClientetemporal());
                        cta.setTipo(tr.getEncabezado().getNumDoc());
                        posO.getSubcuentas().getListaTipodoc().add(cta);
                    }
                    grid.cargar_subtransacciones();
                }
            }
            // The first account is loaded unless "-id" names another one; if ids repeat, the last
            // match wins.
            TransaccionVenta elegida = lista.get(0);
            if (mesa.startsWith("-")) {
                for (TransaccionVenta tr : lista) {
                    if (String.valueOf(tr.getEncabezado().getId()).equals(mesa.substring(1))) {
                        elegida = tr;
                    }
                }
            }
            // The current lines are dropped before the chosen transaction's header, id, guests and
            // items are loaded.
            posO.getDetalle().clear();
            posO.setMesa(elegida.getEncabezado().getMesa());
            posO.cargaTransaccion(elegida);
            posO.setIdencaventa_db(elegida.getEncabezado().getId());
            // An empty guest count keeps the value already in posO.
            if (!elegida.getEncabezado().getInvitados().isEmpty()) {
                posO.setInvitados(elegida.getEncabezado().getInvitados());
            }
            posO.getDetalle().addAll(elegida.getPlus());
            if (elegida.getPagos() != null) {
                // Each stored payment becomes a saved line carrying its payment form and
                // reference, so the panel and the printed check count it as paid.
                elegida.getPagos().forEach(pago -> {
                    DetaPlus reg = new DetaPlus();
                    reg.setDescripcion(pago.getNombre() + (pago.getNoReferencia().isEmpty() ? "" : " (" + pago.getNoReferencia() + ")"));
                    reg.setAhorro(0);
                    reg.setCantidad(1);
                    reg.setCantidad_descript("");
                    reg.setCod_barra("");
                    reg.setColor("");
                    reg.setComision(0);
                    reg.setDescripcion2("");
                    reg.setDescuento(0);
                    reg.setEbt(0);
                    reg.setFoodStamp(false);
                    reg.setGuardado(true);
                    reg.setHold(false);
                    reg.setHoratransaccion(FECHAS.FechaActualHora());
                    reg.setIdentificador("");
                    reg.setIdhotelservicio(0);
                    reg.setIdmarcado(0);
                    reg.setIdmodificador(Short.valueOf("0"));
                    reg.setIdmysql(pago.getId());
                    reg.setIdpromo(0);
                    reg.setIdterminal(String.valueOf(posO.getTerminal().getId()));
                    // Reads the logged-in user's id, so a user must be logged in.
                    reg.setIduser(String.valueOf(posO.getUsuario().getId()));
                    reg.setLastDigitCards("");
                    reg.setNumReferencia(pago.getNoReferencia());
                    reg.setNum_transaccion_fpago("");
                    reg.setTipoTarjeta("");
                    reg.setTotal(pago.getValor().doubleValue());
                    FormasDePago fpago = new FormasDePago();
                    fpago.setId(pago.getIdFormaPago());
                    fpago.setNombre(pago.getNombre());
                    reg.setFpago(fpago);
                    posO.getDetalle().add(reg);
                });
            }
            refrescar("llama_transaccion_mesa " + origen);
        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * La mesa ya quedo cargada al escogerla; se anota la cuenta tomada.
     */
    public void recibe_varialetemporal(int idencaventa_db) {
        posO.setIdencaventa_db(idencaventa_db);
        refrescar_labels_titulos();
    }

    /**
     * Escoge una mesa abierta para el traslado de items (lado 1 o 2 segun getmesasolicitando).
     */
    public void getMesa(int lado) throws IOException, InterruptedException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/selecciona_mesa_check.fxml").openStream());
        selecciona_mesa_check bc = loader.getController();
        bc.recibir_parametros(this, "Recall_table", false);
        try {
            bc.recibe_jobcode(posO.getJobcod());
        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
        Stage stage = new Stage();
        stage.setScene(new Scene(root));
        utiliti.preparaStage(stage, posO.getTerminal().getSistemaOperativo().trim(), true);
        stage.showAndWait();
        // After the table picker closes, posO is handed to side 1 or side 2 of the transfer
        // screen, if one is registered.
        if (pos_trasladar_item_entre_mesas != null) {
            if (lado == 1) {
                pos_trasladar_item_entre_mesas.recibe_encabez1(posO);
            } else {
                pos_trasladar_item_entre_mesas.recibe_encabez2(posO);
            }
        }
    }

    public void recibe_habitacion_facturar(int id_enca) throws InterruptedException, SQLException {
        idreservacionhotel = String.valueOf(id_enca);
        refrescar("habitacion " + id_enca);
    }

    // ---------------------------------------------------------------- impresion

    public String getTitulo_para_tiquete() {
        return titulo_para_tiquete;
    }

    public void setTitulo_para_tiquete(String titulo_para_tiquete) {
        this.titulo_para_tiquete = titulo_para_tiquete;
    }

    /**
     * Impresor numero idPrinter de la terminal (tipo, puerto o ip, lineas y baudios/puerto tcp).
     * El driver "0" es impresor del sistema operativo; cualquier otro, impresor de red.
     */
    public objetoPrinter preparar_objetoPrinter(String idPrinter) {
        objetoPrinter op = new objetoPrinter();
        op.setIdprinter(idPrinter);
        op.setNumcopias(1);
        Terms t = posO.getTerminal();
        try {
            // Each value comes from the Terms getter named by the field plus the printer number;
            // for example, idPrinter "2" reads getPrintType2(). A missing getter stops at that
            // field and leaves the remaining fields at their defaults.
            op.setIdtipoprinter(dato_impresor(t, "getPrintType", idPrinter));
            op.setIp_printer_name(dato_impresor(t, "getPrintPort", idPrinter));
            op.setLineas_top(dato_impresor(t, "getPrintStartLine", idPrinter));
            op.setLineas_botton(dato_impresor(t, "getPrintLines", idPrinter));
            op.setBoud(dato_impresor(t, "getPrintBaud", idPrinter));
            // Any driver other than "0" marks a network printer.
            op.setIs_ip_printer(!dato_impresor(t, "getPrintTypeDriver", idPrinter).equals("0"));
            // The printer type is looked up only when the stored id is numeric.
            if (SQL.isNumeric(op.getIdtipoprinter())) {
                op.setTipoprinter(posO.getCursores().GetImpresoresType(Integer.valueOf(op.getIdtipoprinter())));
            }
        } catch (ReflectiveOperationException ex) {
            System.out.println("impresor no valido: " + idPrinter);
        }
        return op;
    }

    private String dato_impresor(Terms t, String campo, String idPrinter) throws ReflectiveOperationException {
        // null becomes an empty string; any other value becomes its trimmed string form.
        Object valor = Terms.class.getMethod(campo + idPrinter.trim()).invoke(t);
        return valor == null ? "" : valor.toString().trim();
    }

    /**
     * Imprime la cuenta en el impresor de guest check de la terminal. La cuenta cerrada se guarda
     * en rowsave para la auditoria del recibo.
     */
    public void print_check(boolean cerrada, boolean precuenta, boolean forzar) throws SQLException, ParseException, IOException {
        // The question is skipped when printing is forced or when the terminal does not ask. Any
        // answer other than SI cancels.
        if (!forzar && posO.getTerminal().getPreguntarImprimirTickete()
                && !utiliti.Pregunta_Mensaje(idioma.traducir("Imprimir") + " " + posO.getCursores().getVariables().var.getReciboNombre() + "?").equalsIgnoreCase("SI")) {
            return;
        }
        // rowsave gets its own list of rows, separate from the list that is printed.
        if (cerrada) {
            rowsave.clear();
            rowsave.addAll(filas_cuenta(precuenta));
        }
        String idprinter = posO.getTerminal().getGuestChek();
        // Printed on the terminal's guest check printer, with the footer messages from the
        // cursores.
        TrabajoImpresion job = new TrabajoImpresion(filas_cuenta(precuenta), preparar_objetoPrinter(idprinter), posO.getTerminal().getId().toString(),
                posO.getTerminal().isSolofuentesmall(), isSoportelic);
        job.setTerm(posO.getTerminal());
        job.setListMensajesPie(posO.getCursores().getListMensajesPie());
        job.setListMensajesBot(posO.getCursores().getListMensajesBot());
        job.Imprimir_Nombre_Empresa(isSoportelic);
        job.Imprimir_Encabezados_segun_configuracion_recibo(isSoportelic);
        job.Imprimir_pie_segun_configuracion_impresor(true);
        job.realizar_impresion();
        TrabajosImpresion.add(job);
        // The title is used for one check and cleared after printing.
        titulo_para_tiquete = "";
    }

    private ArrayList<Row_print> filas_cuenta(boolean precuenta) throws SQLException, ParseException {
        ArrayList<Row_print> rows = new ArrayList<>();
        String moneda = posO.getCursores().getVariables().var.getSimboloMoneda();
        // A pending title heads the check.
        if (!titulo_para_tiquete.isEmpty()) {
            rows.add(fila(titulo_para_tiquete, "", (byte) 2, true, "FontB"));
        }
        // The document name and number are left out of a pre-check.
        if (posO.getTipodoc() != null && !precuenta) {
            rows.add(fila(posO.getTipodoc().getNombre() + " # " + posO.getNum_doc(), "", (byte) 2, true, "FontA"));
        }
        rows.add(fila(FECHAS.FechaNegocioString_DATE_FORMAT(posO.getCursores().getVariables().var.getFormatoFecha()) + " | " + FECHAS.HoraActual(), "", (byte) 1, false, "FontA"));
        rows.add(fila(posO.getCursores().getVariables().var.getReciboNombreTerminal() + ": " + posO.getTerminal().getNombre(), "", (byte) 1, false, "FontA"));
        if (posO.getUsuario() != null) {
            rows.add(fila(posO.getCursores().getVariables().var.getReciboNombreMesero() + ": " + posO.getUsuario().getNombres(), "", (byte) 1, false, "FontA"));
        }
        // An empty or "0" table is not printed.
        if (!posO.getMesa().isEmpty() && !posO.getMesa().equals("0")) {
            rows.add(fila(posO.getCursores().getVariables().var.getReciboNombreMesa() + ": " + posO.getMesa(), "", (byte) 1, false, "FontA"));
        }
        if (!posO.getClienteTemporal().isEmpty()) {
            rows.add(fila(posO.getClienteTemporal(), "", (byte) 1, false, "FontA"));
        }
        rows.add(fila("LineaLinea", "", (byte) 1, false, "FontA"));
        for (DetaPlus deta : grid.getdetalle().filtered(grid.predicate_soloplus)) {
            // Modifiers are indented three spaces instead of showing a quantity, and lines with a
            // total of 0 print no amount.
            rows.add(fila((deta.isModificador() ? "   " : deta.getCantidad_descript() + " ") + deta.getDescripcion().trim(),
                    deta.getTotal() == 0 ? "" : moneda + utiliti.redondear_double_2_decimales(deta.getTotal()), (byte) 1, false, "FontA"));
        }
        // Discount lines print their total with a minus sign.
        for (DetaPlus deta : grid.getdetalle().filtered(grid.predicate_solodescuentos)) {
            rows.add(fila(deta.getDescripcion().trim(), "-" + moneda + utiliti.redondear_double_2_decimales(deta.getTotal()), (byte) 1, false, "FontA"));
        }
        rows.add(fila("LineaLinea", "", (byte) 1, false, "FontA"));
        rows.add(fila(idioma.traducir("Subtotal"), moneda + grid.getLbl_numsubtotal().getText(), (byte) 1, false, "FontA"));
        rows.add(fila(idioma.traducir("Impuestos"), moneda + grid.getLbl_numimpuesto().getText(), (byte) 1, false, "FontA"));
        if (!grid.getLbl_numpropina().getText().isEmpty()) {
            rows.add(fila(posO.getCursores().getVariables().var.getPropinaNombre(), moneda + grid.getLbl_numpropina().getText(), (byte) 1, false, "FontA"));
        }
        // el rotulo del total es el saldo pendiente: el total de la cuenta le suma lo ya pagado
        String total = grid.getLbl_numtotal().getText();
        // Example: a label of 10.00 with 15.00 already paid prints 25.0. A label that is not
        // numeric is printed as it is.
        if (SQL.isNumeric(total)) {
            total = String.valueOf(utiliti.redondear_double_2_decimales(Double.valueOf(total) + grid.get_pagos_encuenta()));
        }
        rows.add(fila(idioma.traducir("Total"), moneda + total, (byte) 1, true, "FontB"));
        for (DetaPlus pago : grid.getdetalle().filtered(grid.predicate_soloFormasPago)) {
            Row_print row = fila(pago.getDescripcion().trim(), moneda + utiliti.redondear_double_2_decimales(pago.getTotal()), (byte) 1, false, "FontA");
            // Payment rows also carry the payment form id and the raw value.
            row.setIdfpago(String.valueOf(pago.getFpago().getId()));
            row.setValorfpago(String.valueOf(pago.getTotal()));
            rows.add(row);
        }
        if (!posO.cambio.isEmpty()) {
            rows.add(fila(idioma.traducir("Cambio"), posO.cambio, (byte) 1, true, "FontA"));
        }
        // Rows are numbered 1 to n in print order.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setCorrelativo(i + 1);
        }
        return rows;
    }

    private Row_print fila(String texto, String texto2, byte alineacion, boolean negrito, String font) {
        // An empty second text gives a one-column row; otherwise the row has two columns.
        Row_print row = texto2.isEmpty() ? new Row_print(texto) : new Row_print(texto, texto2);
        row.setAliniacion(alineacion);
        row.setNegrito(negrito);
        row.setFont(font);
        return row;
    }

    /**
     * Abre la gaveta conectada al impresor de guest check (modo de print_start_col: "2" pin 5,
     * "3" pin 2, otro sin gaveta). openterminal se vuelve a leer cuando se deja en null.
     */
    public void abrir_gabeta() {
        // The terminal is read again from the database through ManagerSilverpos. A failure is
        // printed, and the values already held are used.
        if (openterminal == null) {
            openterminal = posO.getTerminal();
            try {
                ManagerSilverpos.refresh(openterminal);
            } catch (RuntimeException ex) {
                System.out.println("no se pudo releer la terminal: " + ex.getMessage());
            }
        }
        try {
            String idprinter = openterminal.getGuestChek();
            // The mode comes from getPrintStartCol plus the guest check printer number.
            String modo = dato_impresor(openterminal, "getPrintStartCol", idprinter);
            objetoPrinter op = preparar_objetoPrinter(idprinter);
            // Only network printers with mode "2" or "3" open the drawer: mode "2" passes 1 and
            // mode "3" passes 0.
            if ((modo.equals("2") || modo.equals("3")) && op.isIs_ip_printer()) {
                new HiloGaveta(op, modo.equals("2") ? 1 : 0).start();
            }
        } catch (ReflectiveOperationException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Runs on its own thread, so connecting to the printer does not hold up the screen.
     */
    private class HiloGaveta extends Thread {

        private final objetoPrinter op;
        private final int pin;

        HiloGaveta(objetoPrinter op, int pin) {
            this.op = op;
            this.pin = pin;
        }

        @Override
        public void run() {
            // The port is taken from the printer's baud field, and the socket is closed when the
            // block ends.
            try (Socket socket = new Socket(op.getIp_printer_name(), Integer.valueOf(op.getBoud()))) {
                OutputStream out = socket.getOutputStream();
                // Sends a five-byte command with the pin value as its third byte.
                out.write(new byte[]{27, 112, (byte) pin, 25, (byte) 250});
                out.flush();
            } catch (IOException | NumberFormatException ex) {
                // A port that is not a number or a failed connection is only printed.
                System.out.println("no se pudo abrir la gaveta: " + ex.getMessage());
            }
        }
    }

    // ---------------------------------------------------------------- seguridad

    /**
     * true si el perfil del usuario alcanza el nivel o si otro usuario con nivel suficiente lo
     * autoriza con su clave; deja en idusuarioAutoriza quien autorizo.
     */
    public boolean valida_nivelseguridad(String nivelSeguridad) throws IOException {
        // Reset on each call, so a refused check leaves 0.
        idusuarioAutoriza = 0;
        // With no job code (nobody logged in) or no level, the action is allowed and 0 is recorded
        // as the authorizer.
        if (posO.getJobcod() == null || nivelSeguridad == null || nivelSeguridad.trim().isEmpty()) {
            // sin perfil (login) o sin nivel no hay nada que validar
        } else if (Integer.valueOf(nivelSeguridad.trim()) <= Integer.valueOf(posO.getJobcod().getNivelSeguridad())) {
            // Example: level 3 against a job code of level 5 passes, with the current user as the
            // authorizer.
            idusuarioAutoriza = posO.getUsuario().getId();
        } else {
            // An empty password cancels.
            String pasw = utiliti.CapturaPasword();
            if (pasw.isEmpty()) {
                return false;
            }
            ObjectLogin autoriza = posO.getCursores().GetUsuario(pasw);
            // A non-empty idscreen from the lookup is an error key, shown translated.
            if (!autoriza.getIdscreen().isEmpty()) {
                utiliti.MensajeError(idioma.traducir(autoriza.getIdscreen()));
                return false;
            }
            // The authorizer's own job code must also reach the level.
            if (Integer.valueOf(nivelSeguridad.trim()) > Integer.valueOf(autoriza.getJobCode().getNivelSeguridad())) {
                utiliti.MensajeError(idioma.traducir("Nivel_de_seguridad_insuficiente_para_realizar_esta_accion"));
                return false;
            }
            // The authorizer is also stored on posO as a user record.
            idusuarioAutoriza = autoriza.getUser().getId();
            posO.setUsuarioAutoriza(posO.getCursores().GetUsuario(idusuarioAutoriza));
        }
        // Every accepted case records the authorizer on posO, as "0" when no check was needed.
        posO.setId_user_autorizo(String.valueOf(idusuarioAutoriza));
        return true;
    }

    public int getIdusuarioAutoriza() {
        return idusuarioAutoriza;
    }

    public String NivelSEguridadFuncion(String id) {
        return nivel_seguridad("select nivel_seguridad from silverpos.funciones where id=?", id);
    }

    public String NivelSEguridadDescuento(String id) {
        return nivel_seguridad("select nivelseguridad from silverpos.descuentos where id=?", id);
    }

    public String NivelSEguridadFpago(String id) {
        return nivel_seguridad("select nivelseguridad from silverpos.formas_de_pago where id=?", id);
    }

    public String NivelSEguridadReporte(String id) {
        return nivel_seguridad("select nivel_seguridad from silverpos.reportes where id=?", id);
    }

    private String nivel_seguridad(String consultasql, String id) {
        // "0" when no row exists or the query fails; valida_nivelseguridad compares the result as
        // a number.
        String nivel = "0";
        conexion con = new conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql)) {
            ps.setString(1, id);
            ResultSet rs = ps.executeQuery();
            // Only the first row is read.
            if (rs.next()) {
                nivel = rs.getString(1);
            }
        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        return nivel;
    }

    // ---------------------------------------------------------------- reportes

    /**
     * Muestra el aviso de proceso del reporte mientras corre procesa_reporte.
     */
    private void correr_reporte(String id, String nombre) throws IOException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mensaje_pregunta_si_no.fxml").openStream());
        mensaje_pregunta_si_no aviso = loader.getController();
        // The notice gets the report id and name before it runs the report.
        aviso.recibecontrolador_pos(this, idioma, id, nombre);
        aviso.SetPregunta(nombre + "...");
        Stage stage = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage.setScene(scene);
        stage.initStyle(StageStyle.TRANSPARENT);
        // Shown without waiting; procesa_reporte then runs on this thread, and the notice closes
        // when it returns.
        stage.show();
        aviso.procesa_reporte();
        aviso.cerrar();
    }

    /**
     * Reportes por id (tabla reportes): 1 X de esta terminal, 2 X general, 3 X del cajero, 4 X
     * del mesero, 5 ventas mensuales, 6 reporte de ventas, 7 anulados y borrados, 8 descuentos, 9
     * descuentos por cliente, 10 historial de transacciones, 11 ventas por empleado, 12
     * marcaciones, 13 comisiones de mecanicos, 14 guias aereas, 15 existencias, 20 Z de esta
     * terminal, 21 Z general y 29 senoritas.
     */
    public void procesa_reporte(String idreporte, String nombre_reporte) throws SQLException, IOException, ParseException {
        int id = Integer.valueOf(idreporte.trim());
        int idterminal = posO.getTerminal().getId();
        // 0 when nobody is logged in. Reports 3 and 4 also read the user's name, so they need a
        // logged-in user.
        int idusuario = posO.getUsuario() == null ? 0 : posO.getUsuario().getId();
        FXMLLoader loader = new FXMLLoader();
        switch (id) {
            case 1: Genera_reporte_ventas(idterminal, 0, false, nombre_reporte, posO.getTerminal().getNombre(), id); return;
            case 2: Genera_reporte_ventas(9998, 0, false, nombre_reporte, "", id); return;
            case 3: Genera_reporte_ventas(9999, idusuario, false, nombre_reporte, posO.getUsuario().getNombres(), id); return;
            case 4: Genera_reporte_ventas(0, idusuario, false, nombre_reporte, posO.getUsuario().getNombres(), id); return;
            case 5:
                AnchorPane r5 = cargar(loader, "pos_reporte_xmensual");
                ((pos_reporte_xmensual) loader.getController()).recibe_pos(this, nombre_reporte);
                mostrar_modal(r5);
                return;
            case 6:
                AnchorPane r6 = cargar(loader, "reporte_ventas");
                ((reporte_ventas) loader.getController()).recibe_pos(this);
                mostrar_modal(r6);
                return;
            case 7:
                AnchorPane r7 = cargar(loader, "pos_reporte_anulados_borrados");
                ((pos_reporte_anulados_borrados) loader.getController()).recibe_pos(this);
                mostrar_modal(r7);
                return;
            case 8:
                AnchorPane r8 = cargar(loader, "pos_reporte_descuentos");
                ((pos_reporte_descuentos) loader.getController()).recibe_pos(this);
                mostrar_modal(r8);
                return;
            case 9:
                AnchorPane r9 = cargar(loader, "reporte_descuento");
                ((reporte_descuento) loader.getController()).recibe_pos(this);
                mostrar_modal(r9);
                return;
            case 10:
                AnchorPane r10 = cargar(loader, "pos_hist_transacciones");
                ((pos_hist_transacciones) loader.getController()).recibe_parametros(this);
                mostrar_modal(r10);
                return;
            case 11:
                AnchorPane r11 = cargar(loader, "reporte_venta_empleados_x_productos_sub_cat");
                ((reporte_venta_empleados_x_productos_sub_cat) loader.getController()).recibepos(this);
                mostrar_modal(r11);
                return;
            case 12:
                AnchorPane r12 = cargar(loader, "pos_report_marcaciones");
                ((pos_report_marcaciones) loader.getController()).recibe_pos(this);
                mostrar_modal(r12);
                return;
            case 13:
                AnchorPane r13 = cargar(loader, "pos_report_comisiones_mecanicos");
                ((pos_report_comisiones_mecanicos) loader.getController()).recibe_pos(this);
                mostrar_modal(r13);
                return;
            case 14:
                AnchorPane r14 = cargar(loader, "pos_reporte_guias");
                ((pos_reporte_guias) loader.getController()).recibe_pos(this);
                mostrar_modal(r14);
                return;
            case 15:
                AnchorPane r15 = cargar(loader, "pos_existencia_inventario");
                ((pos_existencia_inventario) loader.getController()).recibe_datos(this, nombre_reporte);
                mostrar_modal(r15);
                return;
            case 20:
            case 21:
                // Z reports 20 and 21 share one form: 20 passes this terminal and 21 passes 0.
                AnchorPane rz = cargar(loader, "pos_reporte_Z");
                pos_reporte_Z z = loader.getController();
                z.recibecontrolador(utiliti, idioma);
                z.set_pos(this);
                z.set_recibe_posO(posO);
                z.set_idterminal(id == 20 ? idterminal : 0);
                z.set_idcajero(0);
                z.set_nombre_reporte(nombre_reporte);
                z.set_recibe_nombre_usuario(posO.getUsuario() == null ? "" : posO.getUsuario().getNombres());
                z.SetPregunta(idioma.traducir("pregunta_esta_Seguro") + " " + nombre_reporte);
                mostrar_modal(rz);
                return;
            case 29:
                AnchorPane r29 = cargar(loader, "pos_reporte_29");
                ((pos_reporte_29) loader.getController()).recibe_pos(this);
                mostrar_modal(r29);
                return;
            default:
                // An unknown id shows the report name followed by "?".
                utiliti.MensajeError(nombre_reporte + " ?");
        }
    }

    /**
     * Loads /FXML/<vista>.fxml through the given loader, whose controller the caller reads right
     * after.
     */
    private AnchorPane cargar(FXMLLoader loader, String vista) throws IOException {
        return loader.load(getClass().getResource("/FXML/" + vista + ".fxml").openStream());
    }

    /**
     * Reporte de ventas del dia (X o Z) por terminal (0 todas, 9998 general, 9999 por cajero) y
     * empleado, impreso en el impresor de reportes de la terminal.
     */
    public boolean Genera_reporte_ventas(int idterminal, int idcajero, boolean sumarVenta, String nombre_reporte, String subtitulo, int idreporte) throws SQLException, ParseException {
        // General and payment totals for the business day. The result is whatever imprimir_reporte
        // returns, which is true.
        ArrayList<Reporteador> generales = ReporteadorVentasDiarias.ventasGenerales(idterminal, idcajero, sumarVenta);
        ArrayList<Reporteador> pagos = ReporteadorVentasDiarias.ventasPorFormasDePagos(idterminal, idcajero, sumarVenta, idreporte);
        return imprimir_reporte(nombre_reporte, subtitulo, FECHAS.FechaNegocioString_DATE_FORMAT(posO.getCursores().getVariables().var.getFormatoFecha()), generales, pagos, false);
    }

    /**
     * Reporte de ventas de un mes del historico.
     */
    public void genera_reporte_ventas_mensual(int idterminal, String mes, String ano, boolean sumarVenta, boolean vista_previa, String nombre, String nombre2, int idempleado) throws SQLException, ParseException {
        ArrayList<Reporteador> generales = ReporteadorVentasHist.ventasGenerales(idterminal, idempleado, sumarVenta, mes, ano);
        ArrayList<Reporteador> pagos = ReporteadorVentasHist.ventasPorFormasDePagos(idterminal, idempleado, sumarVenta, mes, ano);
        imprimir_reporte(nombre, nombre2, mes + "/" + ano, generales, pagos, vista_previa);
    }

    private boolean imprimir_reporte(String titulo, String subtitulo, String fecha, ArrayList<Reporteador> generales, ArrayList<Reporteador> pagos, boolean vista_previa) throws SQLException {
        String moneda = posO.getCursores().getVariables().var.getSimboloMoneda();
        ArrayList<Row_print> rows = new ArrayList<>();
        rows.add(fila(titulo, "", (byte) 2, true, "FontB"));
        if (!subtitulo.isEmpty()) {
            rows.add(fila(subtitulo, "", (byte) 2, false, "FontA"));
        }
        rows.add(fila(fecha + " | " + FECHAS.HoraActual(), "", (byte) 2, false, "FontA"));
        rows.add(fila("LineaLinea", "", (byte) 1, false, "FontA"));
        // Only the first row of the general totals is printed.
        if (!generales.isEmpty()) {
            Reporteador r = generales.get(0);
            rows.add(fila(idioma.traducir("Venta_bruta"), moneda + utiliti.redondear_double_2_decimales(r.getVtaBruta().doubleValue()), (byte) 1, false, "FontA"));
            rows.add(fila(idioma.traducir("Descuentos"), moneda + utiliti.redondear_double_2_decimales(r.getDescuentos().doubleValue()), (byte) 1, false, "FontA"));
            // Net sales are printed minus discounts, and taxes as gross minus net plus discounts.
            // For example, gross 113, net 100 and discounts 0 print net 100 and taxes 13.
            rows.add(fila(idioma.traducir("Venta_neta"), moneda + utiliti.redondear_double_2_decimales(r.getVtaNeta().doubleValue() - r.getDescuentos().doubleValue()), (byte) 1, false, "FontA"));
            rows.add(fila(idioma.traducir("Impuestos"), moneda + utiliti.redondear_double_2_decimales(r.getVtaBruta().doubleValue() - r.getVtaNeta().doubleValue() + r.getDescuentos().doubleValue()), (byte) 1, false, "FontA"));
            rows.add(fila(idioma.traducir("Exento"), moneda + utiliti.redondear_double_2_decimales(r.getVtaExenta()), (byte) 1, false, "FontA"));
            rows.add(fila(posO.getCursores().getVariables().var.getPropinaNombre(), moneda + utiliti.redondear_double_2_decimales(r.getPropina().doubleValue()), (byte) 1, false, "FontA"));
            // Exempt transactions are counted together with the rest.
            rows.add(fila(idioma.traducir("Transacciones"), String.valueOf(r.getTransacciones() + r.getCantidadexentas()), (byte) 1, false, "FontA"));
        }
        rows.add(fila("LineaLinea", "", (byte) 1, false, "FontA"));
        rows.add(fila(idioma.traducir("Formasdepago"), "", (byte) 2, true, "FontA"));
        for (Reporteador p : pagos) {
            FormasDePago fp = posO.getCursores().GetFormaPago(p.getId());
            // A payment form missing from the cursores prints its id, followed by its transaction
            // count in parentheses.
            rows.add(fila((fp == null ? String.valueOf(p.getId()) : fp.getNombre()) + " (" + p.getTransacciones() + ")",
                    moneda + utiliti.redondear_double_2_decimales(p.getVtaNeta().doubleValue()), (byte) 1, false, "FontA"));
        }
        // Printed on the terminal's report printer, or previewed when vista_previa is set.
        TrabajoImpresion job = new TrabajoImpresion(rows, preparar_objetoPrinter(posO.getTerminal().getReportCheck()), posO.getTerminal().getId().toString(),
                posO.getTerminal().isSolofuentesmall(), isSoportelic);
        job.setTerm(posO.getTerminal());
        job.Imprimir_Nombre_Empresa(isSoportelic);
        if (vista_previa) {
            try {
                job.preview();
            } catch (IOException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            job.realizar_impresion();
        }
        return true;
    }

    // ---------------------------------------------------------------- factura electronica y correo

    public void recibe_respuesta_factura_electronica_ElSalvador(Idnombre respuesta) {
        respuesta_fac_electronica = respuesta;
    }

    public Label getLbl_red() {
        return lbl_red;
    }

    public void enviar_correo(String cuerpo) throws SQLException {
        // Recipients come from SQL.getcorreos(""), the subject is the company name, and sending
        // runs on its own thread.
        new HiloCorreo(SQL.getcorreos(""), posO.getCursores().getVariables().var.getEmpresaNombre(), cuerpo).start();
    }

    private class HiloCorreo extends Thread {

        private final ArrayList<String> correos;
        private final String asunto;
        private final String cuerpo;

        HiloCorreo(ArrayList<String> correos, String asunto, String cuerpo) {
            this.correos = correos;
            this.asunto = asunto;
            this.cuerpo = cuerpo;
        }

        @Override
        public void run() {
            // Sends only when an internet connection is found, using the SMTP settings from the
            // variables; otherwise nothing is sent.
            if (utiliti.hayInternet()) {
                SQLW.enviarCorreo(correos, asunto, cuerpo, "",
                        posO.getCursores().getVariables().var.getGmailuser(),
                        posO.getCursores().getVariables().var.getGmailpasw(),
                        posO.getCursores().getVariables().var.getSmtpport().trim(),
                        posO.getCursores().getVariables().var.getServidorsmtp().trim());
            }
        }
    }

    // ---------------------------------------------------------------- pantallas del cliente

    public pos_display getPosdisplay() {
        return posdisplay;
    }

    public double getXsecondScreen() {
        return xsecondScreen;
    }

    /**
     * Con segunda pantalla y sin display de fotos, muestra alli el cambio de la venta.
     */
    public pop_up_change_second_screen getPop_up_change_second_screen() {
        // Acts only with a second screen, no photo display, and change to show.
        if (posdisplay == null && javafx.stage.Screen.getScreens().size() > 1 && !posO.cambio.isEmpty()) {
            try {
                // Created once and reused; later calls only update the text.
                if (pop_up_change_second_screen == null) {
                    Rectangle2D limites = javafx.stage.Screen.getScreens().get(1).getVisualBounds();
                    FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = loader.load(getClass().getResource("/FXML/pop_up_change_second_screen.fxml").openStream());
                    pop_up_change_second_screen = loader.getController();
                    Stage stage = new Stage();
                    stage.setScene(new Scene(root));
                    stage.initStyle(StageStyle.TRANSPARENT);
                    // Placed at the top-left corner of the second screen's visual area.
                    stage.setX(limites.getMinX());
                    stage.setY(limites.getMinY());
                    stage.show();
                }
                pop_up_change_second_screen.recibe_cambiox(idioma.traducir("Cambio") + " " + posO.cambio);
            } catch (IOException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // null when the window was never created.
        return pop_up_change_second_screen;
    }

    // ---------------------------------------------------------------- accesores de giros especiales

    public mantemiento_screens_check getGrid() {
        return grid;
    }

    public PosO getPosO() {
        return posO;
    }

    public Idioma getIdioma() {
        return idioma;
    }

    public int getTipopreciosenoritas() {
        return posO.tipoPrecioSenorita;
    }

    public void setTipopreciosenoritas(int tipo) {
        posO.tipoPrecioSenorita = tipo;
    }

    public boolean isGuia() {
        return guia;
    }

    public void setGuia(boolean guia) {
        this.guia = guia;
    }

    /**
     * Cierra el display, detiene el reloj de inactividad, libera los bloqueos de la terminal y
     * cierra las conexiones JPA.
     */
    public void cerrar_conexiones_generalesx() {
        // The timer stops first, so no idle tick runs against closed objects.
        if (reloj != null) {
            reloj.stop();
        }
        if (posdisplay != null) {
            posdisplay.cerrar();
        }
        // Locks are released before the JPA objects are closed.
        posO.desbloquear_transacciones();
        if (ManagerSilverpos != null && ManagerSilverpos.isOpen()) {
            ManagerSilverpos.close();
        }
        if (FactorySilverpos != null && FactorySilverpos.isOpen()) {
            FactorySilverpos.close();
        }
        // posO's own manager and factory are closed too, each only while it is open.
        if (posO.Manager != null && posO.Manager.isOpen()) {
            posO.Manager.close();
        }
        if (posO.Factory != null && posO.Factory.isOpen()) {
            posO.Factory.close();
        }
    }
}
