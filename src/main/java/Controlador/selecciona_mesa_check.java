/*
 * Shows the open sales of the POS as a grid of buttons, lets the user preview one in an embedded
 * check grid, and then recall, join, print a pre-check, rename, delete, mark cooked or assign a
 * driver to it. The caller must call recibir_parametros first, which sets Thispos, the mode and
 * the embedded grid, and then recibe_jobcode, which loads the transactions and builds one
 * ButtonRecallTable per table or per check. Clicking a button checks the transaction lock, loads
 * the sale into the main pos through llamar_mesa, and copies its state into the preview grid. The
 * action handlers then work on botonSeleccionado and on the order now held by Thispos.posO, and
 * most of them close the window when they finish.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.ObjectLogin;
import clases.PosO;
import clases.Subcuentas;
import clases.TransaccionVenta;

import dratenix.EncaPerfil;
import dratenix.Usuarios;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.effect.Light;
import javafx.scene.effect.Lighting;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexionVentasDiarias;

public class selecciona_mesa_check implements Initializable {

    @FXML
    private AnchorPane paneprincipal;

    @FXML
    private Button cmd_back;

    @FXML
    private Button cmd_recall;

    @FXML
    private Button cmd_sortbynumber;

    @FXML
    private Button sort_byopentime;

    @FXML
    private Button cmd_print;

    /**
     * Root pane of the embedded check grid, loaded by Hilo_poner_check and added to check_pane.
     */
    AnchorPane newLoadedPane;

    /**
     * Controller of the embedded preview grid. It stays null until recibir_parametros runs
     * Hilo_poner_check, so every handler that touches it depends on that call having happened
     * first.
     */
    mantemiento_screens_check grid;

    /**
     * Button the user clicked last. initialize puts a blank placeholder here, so print, rename and
     * delete read empty ids until a real button is clicked; the click handler replaces it.
     */
    ButtonRecallTable botonSeleccionado;

    /**
     * Main POS controller received in recibir_parametros; almost every action delegates to it or
     * to its posO and grid.
     */
    pos Thispos;

    @FXML
    private HBox ctn_cuerpo;

    @FXML
    private HBox ctn_botones;

    Light.Distant light;
    /**
     * Lighting effect instance shared by every account button built in the load thread.
     */
    Lighting efecto;
    /**
     * Inline button styles. A non-empty accessibleHelp (the cooked flag) picks the cooked
     * variants, and precuenta overrides both in the unselected state.
     */
    private String stilo_noseleccionado;
    private String stilo_noseleccionadococinado;
    private String stilo_precuentas;
    private String stilo_seleccionado;
    private String stilo_seleccionadococinado;

    /**
     * Every button built by the last load. It is sorted in place and re-added to flowpane, and it
     * is handed to the open-accounts report screen.
     */
    private List<ButtonRecallTable> botonescuentas;

    @FXML
    private Label lbl_cliente;

    @FXML
    private FlowPane flowpane;

    @FXML
    private Pane check_pane;

    /**
     * Reference to this controller, set in initialize so the inner loader class can pass it to the
     * embedded grid.
     */
    private selecciona_mesa_check seleccionamesa;
    @FXML
    private Button btn_borrar;

    @FXML
    private Button cmd_custome;
    @FXML
    private Button cmd_asignar_driver;
    @FXML
    private Button btn_listmode;
    @FXML
    private ScrollPane ScrollPanelbotons;
    @FXML
    private Button cmd_marcarCocinado;
    @FXML
    private Label lbl_totales;

    private EncaPerfil jobcod;
    private Usuarios usuario;
    public Label getLbl_cliente() {
        return lbl_cliente;
    }

    /**
     * Mode string: "Recall_table" builds one button per table, "Recall_check" one button per
     * check. recibir_parametros overwrites the default.
     */
    private String funcion_llamo = "Recall_table";
    /**
     * Order-type filter taken from an "OT" mode string; while it is empty, transactions of every
     * order type pass the filter.
     */
    private String idOrderType = "";

    /**
     * Set by the click handler when the chosen transaction is reported as in use on another
     * terminal; a true value stops the selection.
     */
    private boolean bloqueada = false;
    /**
     * Body of the deletion email. It is a field because the forEach lambda in btn_borrar appends
     * to it, and a lambda cannot reassign a local variable.
     */
    private String cuerpo;
    /**
     * When true, cmd_recall joins the current order with idMysqlJoin instead of recalling the
     * selected one.
     */
    private boolean isjoincheck = false;
    /**
     * Encabezado id of the order to join, as text. An empty value makes cmd_recall skip the join.
     */
    private String idMysqlJoin = "";
    /**
     * When true, cmd_recall only hands the loaded encabezado id back to the pos instead of copying
     * subaccounts.
     */
    private boolean seleccionado_mesa = false;
    /**
     * Running totals shown in lbl_totales: money total, guest count and number of buttons counted.
     */
    private double totales = 0.00;
    private int tinvitados = 0;
    private int tmesas = 0;
    public List<TransaccionVenta> transacciones;
    /**
     * Encabezado ids whose amounts are summed by SQL.getTotalCuentasAbiertasPOS for the totals
     * label.
     */
    private ArrayList<Integer> ids = new ArrayList<>();
    /**
     * The two sort icons are created once, so cmd_sortbynumber can compare the current graphic by
     * reference and use it as the toggle state.
     */
    private ImageView imgnumber;
    private ImageView imgopentime;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        lbl_totales.setText("");
        ScrollPanelbotons.setStyle("-fx-font-size: 50px;");
        ScrollPanelbotons.getStylesheets().add("styles/panelscroll.css");
        seleccionado_mesa = false;

        light = new Light.Distant();
        efecto = new Lighting();

        flowpane.setAlignment(Pos.TOP_LEFT);

        // Placeholder selection, so handlers that read botonSeleccionado do not hit a null before
        // the first click.
        botonSeleccionado = new ButtonRecallTable();

        stilo_seleccionado = "-fx-base: #212121; -fx-font-size:15; -fx-font-weight: bold; -fx-text-fill: #fafafa";

        stilo_noseleccionado = "-fx-base: #e0e0e0; -fx-font-size:15; -fx-font-weight: bold; -fx-text-fill: #212121";
        stilo_seleccionadococinado = "-fx-base: #d84315; -fx-font-size:15; -fx-font-weight: bold; -fx-text-fill:   #fafafa";
        stilo_noseleccionadococinado = "-fx-base:  #ff8a65; -fx-font-size:15; -fx-font-weight: bold; -fx-text-fill: #212121";
        stilo_precuentas = "-fx-base:  #ffe0b2; -fx-font-size:15; -fx-font-weight: bold; -fx-text-fill: #212121";
        botonescuentas = new ArrayList<>();
        // Captured here so Hilo_poner_check can pass this controller to the embedded grid.
        seleccionamesa = this;

        cmd_back.getStylesheets().add("styles/pos.css");
        cmd_print.getStylesheets().add("styles/pos.css");
        cmd_recall.getStylesheets().add("styles/pos.css");
        cmd_sortbynumber.getStylesheets().add("styles/pos.css");
        sort_byopentime.getStylesheets().add("styles/pos.css");
        cmd_custome.getStylesheets().add("styles/pos.css");
        btn_borrar.getStylesheets().add("styles/pos.css");
        cmd_asignar_driver.getStylesheets().add("styles/pos.css");
        cmd_marcarCocinado.getStylesheets().add("styles/pos.css");
        btn_listmode.getStylesheets().add("styles/pos.css");

        // These actions need a selected account; the button click handler enables them.
        cmd_print.setDisable(true);
        cmd_recall.setDisable(true);
        btn_borrar.setDisable(true);
        cmd_custome.setDisable(true);

        cmd_back.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/regresar24.png"))));
        cmd_custome.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/user32.png"))));
        btn_borrar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/eliminar.png"))));
        cmd_print.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/printer_32.png"))));
        // Kept in fields rather than created inline, because cmd_sortbynumber compares the current
        // graphic against these exact instances.
        imgnumber = new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/sortnumber32.png")));
        imgopentime = new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/sorttime32.png")));
        cmd_sortbynumber.setGraphic(imgnumber);

        sort_byopentime.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/opencheck32.png"))));
        cmd_recall.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/okay32_1.png"))));
        cmd_asignar_driver.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/driver_32.png"))));

        cmd_marcarCocinado.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/cooked32.png"))));
        btn_listmode.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/table_view32.png"))));

        cmd_back.setWrapText(true);
        cmd_back.wrapTextProperty().setValue(Boolean.TRUE);
        cmd_back.textAlignmentProperty().set(TextAlignment.CENTER);

        cmd_custome.setWrapText(true);
        cmd_custome.wrapTextProperty().setValue(Boolean.TRUE);
        cmd_custome.textAlignmentProperty().set(TextAlignment.CENTER);
        
        // Shown only when the selected order is a delivery order and the jobcode allows assigning
        // drivers; the click handler decides this.
        cmd_asignar_driver.setVisible(false);
        cmd_marcarCocinado.setVisible(false);

    }

    @FXML
    private void cmd_back(ActionEvent event) throws SQLException, InterruptedException {
        Thispos.posO.reiniciando_orden();
        Thispos.grid.quitarbotones_subordenes();
        Stage stage = (Stage) cmd_back.getScene().getWindow();
        stage.close();

    }

    @FXML
    private void cmd_recall(ActionEvent event) throws IOException, InterruptedException, SQLException {

        if (seleccionado_mesa == false) {

            String respuesta;
            boolean procedo = false;
            // Join path. It runs only after a "SI" answer, a non-empty idMysqlJoin and an id
            // different from the current order; otherwise the window stays open.
            if (isjoincheck) {
                respuesta = Thispos.utiliti.Pregunta_Mensaje(Thispos.idioma.traducir("Esta_seguro_de_unir_estas_cuentas") + "\n #" + Thispos.posO.getNum_doc());
                if (respuesta.equalsIgnoreCase("SI")) {
                    if (!idMysqlJoin.isEmpty()) {
                        // The Integer from valueOf is unboxed for the comparison, so ids such as
                        // 15 and "15" count as equal and nothing is joined.
                        if (Thispos.posO.getIdencaventa_db() != Integer.valueOf(idMysqlJoin)) {
                            SQL.unir_cuentas(String.valueOf(Thispos.getPosO().getIdencaventa_db()), idMysqlJoin);
                            Thispos.posO.reiniciando_orden();
                            Thispos.grid.quitarbotones_subordenes();
                            Thispos.mensaje_realizado_con_exito();
                            Stage stage = (Stage) cmd_back.getScene().getWindow();
                            stage.close();
                        }
                    }

                }
            } else {
                // Copies text, id and style of each of the four preview subaccount buttons onto
                // the main grid's buttons, so the main screen shows the same split and selection.
                Thispos.grid.getBtn_ct1().setText(grid.getBtn_ct1().getText());
                Thispos.grid.getBtn_ct1().setId(grid.getBtn_ct1().getId());
                Thispos.grid.asignar_color_boton1(grid.getBtn_ct1().getStyle());

                Thispos.grid.getBtn_ct2().setText(grid.getBtn_ct2().getText());
                Thispos.grid.getBtn_ct2().setId(grid.getBtn_ct2().getId());
                Thispos.grid.asignar_color_boton2(grid.getBtn_ct2().getStyle());

                Thispos.grid.getBtn_ct3().setText(grid.getBtn_ct3().getText());
                Thispos.grid.getBtn_ct3().setId(grid.getBtn_ct3().getId());
                Thispos.grid.asignar_color_boton3(grid.getBtn_ct3().getStyle());

                Thispos.grid.getBtn_ct4().setText(grid.getBtn_ct4().getText());
                Thispos.grid.getBtn_ct4().setId(grid.getBtn_ct4().getId());
                Thispos.grid.asignar_color_boton4(grid.getBtn_ct4().getStyle());

                // Replays the selected subaccount on the main grid after the copy, so its totals
                // match the preview.
                Thispos.grid.ejecutar_click_subcuenta_seleccionada();

                Thispos.refrescar("cmd_print -selecciona_mesa_check");
                Stage stage = (Stage) cmd_back.getScene().getWindow();
                stage.close();
            }

        } else {
            //solo recibe mesa seleccionada....
            Thispos.recibe_varialetemporal(Thispos.posO.getIdencaventa_db());

            Thispos.refrescar("cmd_print -selecciona_mesa_check");
            Stage stage = (Stage) cmd_back.getScene().getWindow();
            stage.close();
        }

    }

    @FXML
    private void cmd_sortbynumber(ActionEvent event) {
        if (cmd_sortbynumber.getGraphic() == imgnumber) {
            cmd_sortbynumber.setGraphic(imgopentime);
            flowpane.getChildren().clear();
            Collections.sort(botonescuentas, (o1, o2) -> o2.getId_apertura()- o1.getId_apertura());
            flowpane.getChildren().addAll(botonescuentas);
        } else {
            cmd_sortbynumber.setGraphic(imgnumber);
            flowpane.getChildren().clear();
            botonescuentas.sort(ButtonRecallTable.Comparators.NUMERO);
            flowpane.getChildren().addAll(botonescuentas);
        }

    }

    @FXML
    private void sort_byopentime(ActionEvent event) throws IOException {

        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(this.getClass().getResource("/FXML/pos_reporte_cuentas_abiertas.fxml").openStream());
        pos_reporte_cuentas_abiertas bc = (pos_reporte_cuentas_abiertas) loader.getController();
        bc.recibe_pos(Thispos, botonescuentas,funcion_llamo,idOrderType);

        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);

        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

    }

    @FXML
    private void cmd_print(ActionEvent event) throws SQLException, SQLException, IOException, InterruptedException, ParseException, CloneNotSupportedException {
        String nivelSeguridad = SQL.getNivelSeguridad("35");
        if (Thispos.valida_nivelseguridad(nivelSeguridad)) {
            // The ticket title is the translated "No_valido_como" text followed by the receipt
            // name, so the printout shows it is not a final receipt.
            Thispos.setTitulo_para_tiquete(Thispos.idioma.traducir("No_valido_como") + " " + Thispos.getPosO().getCursores().getVariables().var.getReciboNombre());
            Thispos.refrescar("cmd_print -selecciona_mesa_check");
            Thispos.print_check( false,true,false);
            System.out.println("id " + botonSeleccionado.idmysql);
            SQL.EjecucionNoError("update ventasdiarias.venta_encabezado set precuentas_prints='1' where id='" + botonSeleccionado.idmysql + "';");

            // The flag changes nothing on screen right away; the pre-check style is applied on the
            // next deseleccionar_todos_botones pass.
            botonSeleccionado.setPrecuenta(true);
        }
    }

    public mantemiento_screens_check getGrid() {
        return grid;
    }

    //preparara si se llamara por numero de mesa o por num_orden que es igual al numero de doc
    public void recibir_parametros(pos aThis, String funcion_lo_llamo, boolean isjoincheck) {
        this.isjoincheck = isjoincheck;
        Thispos = aThis;
        funcion_llamo = funcion_lo_llamo;
        if (funcion_lo_llamo.substring(0, 2).equalsIgnoreCase("OT")) {
            funcion_llamo = "Recall_check";
            idOrderType = funcion_lo_llamo.substring(3);
        }
        // Table mode shows the open-tables icon on the report button in place of the open-check
        // icon.
        if (funcion_llamo.equalsIgnoreCase("Recall_table")) {
            sort_byopentime.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/opentables32.png"))));
        }
        Hilo_poner_check hilo = new Hilo_poner_check();
        // run() is called directly, so the grid is loaded on the calling (FX) thread and is ready
        // when this method returns.
        hilo.run();
    }

    /**
     * Second step after recibir_parametros. It needs Thispos and grid, and it builds the account
     * buttons synchronously because run() is called directly.
     */
    public void recibe_jobcode(EncaPerfil jobcod) throws SQLException {
        this.jobcod = jobcod;
        usuario = Thispos.posO.getUsuario();
        Hilo_cargar_cuentas hilo = new Hilo_cargar_cuentas(jobcod, Thispos.posO.getUsuario());
        hilo.run();
    }

    /**
     * Loads the chosen sale into the main pos. In table mode, id "0" means load by table number,
     * which covers the buttons built for tables; any other id, and every id in check mode, loads
     * by encabezado id.
     */
    private void llamar_mesa(String mesa, String id) throws IOException, InterruptedException {
        if (funcion_llamo.equalsIgnoreCase("Recall_table")) {

            if (id.equalsIgnoreCase("0")) {
                Thispos.recibe_mesa_para_ser_llamado(mesa);

            } else {
                Thispos.recibe_check_para_ser_llamado(id);
            }
        } else {
            System.out.println("enviando checke para ser llamado..." + id);
            Thispos.recibe_check_para_ser_llamado(id);
        }

    }

    /**
     * Case-insensitive membership test. The table loader uses it to build only one button per
     * table, for example "a5" matches "A5".
     */
    private boolean Verifica_si_ya_se_proceso_esta_mesa(List<String> mesas, String mesa) {
        Optional<String> buscado = mesas.stream().filter(p -> p.equalsIgnoreCase(mesa)).findFirst();
        return buscado.isPresent();
    }

    /**
     * Loads the selected sale into the main pos first, then copies its detail, subaccounts, table,
     * waiter, document number, client and guest count into the preview grid. The refrescar call
     * recomputes the main totals before they are copied into the preview labels.
     */
    private void Cargar_transaccion(Button btn) throws IOException, InterruptedException, SQLException {
        Thispos.setTransacciones(null);
        llamar_mesa(botonSeleccionado.getNumeroMesa(), botonSeleccionado.getId());
        grid.recibeDetalle(Thispos.grid.getdetalle());
        grid.cargar_subtransacciones();
        grid.recibeNumeroMesa(Thispos.posO.getMesa());
        grid.recibe_mesero(Thispos.grid.getLbl_mesero().getText());
        // Replaces the waiter label with the name of the first transaction's waiter; if any link
        // in that chain is null, the main grid's label copied just above stays.
        try {
            grid.recibe_mesero(Thispos.posO.getCursores().GetUsuario(Integer.valueOf(Thispos.getTransacciones().get(0).getEncabezado().getIdmesero())).getNombres());
        } catch (NullPointerException e) {

        }
        grid.recibe_numdoc(String.valueOf(Thispos.grid.posO.getNum_doc()));
        lbl_cliente.setText("  " + Thispos.posO.getClienteTemporal());
        grid.recibe_ninvitados(Thispos.posO.getInvitados());

        Thispos.refrescar("cargar transaccion desde selecciona mesa check.");

        grid.getLbl_numpropina().setText(Thispos.grid.getLbl_numpropina().getText());
        grid.getLbl_numsubtotal().setText(Thispos.grid.getLbl_numsubtotal().getText());
        grid.getLbl_numimpuesto().setText(Thispos.grid.getLbl_numimpuesto().getText());
        grid.getLbl_numtotal().setText(Thispos.grid.getLbl_numtotal().getText());
    }

    @FXML
    private void btn_borrar(ActionEvent event) throws SQLException, InterruptedException, ParseException, CloneNotSupportedException {
        String nivelSeguridad = SQL.getNivelSeguridadDelete();
        try {
            if (Thispos.valida_nivelseguridad(nivelSeguridad)) {

                String respuesta = "NO";
                try {
                    respuesta = Thispos.utiliti.Pregunta_Mensaje(Thispos.idioma.traducir("pregunta_esta_Seguro"));
                } catch (IOException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
                if ("SI".equalsIgnoreCase(respuesta)) {

                    String crazon = "";

                    crazon = Thispos.utiliti.get_razon_borrado(Thispos);

                    // An empty reason skips the deletion itself but still falls through to the
                    // reset and close below.
                    if (!crazon.isEmpty()) {
                        cuerpo = "";
                        ArrayList<String> correos = SQL.getcorreos("borrados_mesas");

                        // The table line is added only in table mode, because in check mode the
                        // button's table field holds a check number.
                        if (funcion_llamo.equalsIgnoreCase("Recall_table")) {
                            cuerpo += Thispos.getPosO().getCursores().getVariables().var.getReciboNombreMesa() + " :" + botonSeleccionado.getNumeroMesa() + "\n";
                        }

                        cuerpo += "Razon :" + crazon + "\n";
                        cuerpo += Thispos.posO.getCursores().getVariables().var.getReciboNombreMesero() + " : " + Thispos.posO.getUsuario().getNombres() + "\n";

                        // With no authorizing user recorded, getNombres throws on null, and the
                        // body says the user's own level was enough.
                        try {
                            cuerpo = cuerpo + "Autorizo : " + Thispos.posO.getUsuarioAutoriza().getNombres() + "\n";
                        } catch (NullPointerException e) {
                            cuerpo = cuerpo + "Autorizo :  tenia nivel de seguridad suficiente\n";
                        }

                        String titulo = " <<** Borrado de " + Thispos.posO.getCursores().getVariables().var.getReciboNombreMesa() + "**>>";

                        cuerpo += "---------------------------------------------\n";
                        cuerpo += "              <<<Detalle>>     \n";
                        cuerpo += "---------------------------------------------\n";

                        // One line per detail item: quantity, description padded to 25 columns,
                        // currency symbol and total. For example "Soda" (4 characters) gets 21
                        // spaces.
                        Thispos.posO.getDetalle().forEach(reg -> {
                            cuerpo += reg.getCantidad_descript() + "  " + reg.getDescripcion()
                                    + genera_espacios(reg.getDescripcion().length(), 25) + "  "
                                    + Thispos.getPosO().getCursores().getVariables().var.getSimboloMoneda() + String.valueOf(reg.getTotal()) + "\n";
                        });

                        // Sent on a separate thread with start(), so the deletion does not wait on
                        // the mail server; the body is passed as the string built so far.
                        HiloCorreo hc = new HiloCorreo(correos, titulo, cuerpo, "borrados_mesas");
                        hc.start();

                        Thispos.getPosO().setComentario(crazon);
                        Thispos.setTitulo_para_tiquete(Thispos.getPosO().getCursores().getVariables().var.getReciboNombre() + " " + Thispos.idioma.traducir("Borrada"));
                        Thispos.print_check(false,true,true);
                        // Marks every detail line as not saved before sending to the kitchen, so
                        // enviar_a_cocina sends the lines under the deletion title again.
                        Thispos.getGrid().getdetalle().forEach(reg -> {
                            reg.setGuardado(false);
                        });
                        Thispos.setTitulo_para_tiquete(Thispos.getPosO().getCursores().getVariables().var.getReciboNombre() + " " + Thispos.idioma.traducir("Borrada"));
                        Thispos.getPosO().enviar_a_cocina();

                        // Table mode deletes by the loaded order's id. Check mode deletes by the
                        // selected button's id, which is the encabezado id in that mode. Each path
                        // updates the encabezado, its monitor header and the monitor detail rows.
                        if (funcion_llamo.equalsIgnoreCase("Recall_table")) {
                            SQL.EjecucionVD("update venta_encabezado set borrada=1 where id='" + Thispos.getPosO().getIdencaventa_db() + "'");
                            SQL.EjecucionVD("update ventasdiarias.enca_monitor set borrado=1 where id_enca='" + Thispos.getPosO().getIdencaventa_db() + "'");
                            SQL.EjecucionVD("update ventasdiarias.deta_monitor d\n"
                                    + "inner join ventasdiarias.enca_monitor e on (e.id=d.id_enca_monitor)\n"
                                    + "set d.barrado=1\n"
                                    + "where e.id_enca='" + Thispos.getPosO().getIdencaventa_db() + "';");
                        } else {
                            SQL.EjecucionVD("update venta_encabezado set borrada=1 where id='" + botonSeleccionado.getId() + "'");
                            SQL.EjecucionVD("update ventasdiarias.enca_monitor set borrado=1 where id_enca='" + botonSeleccionado.getId() + "'");
                            SQL.EjecucionVD("update ventasdiarias.deta_monitor d\n"
                                    + "inner join ventasdiarias.enca_monitor e on (e.id=d.id_enca_monitor)\n"
                                    + "set d.barrado=1\n"
                                    + "where e.id_enca='" + botonSeleccionado.getId() + "';");
                        }
                        System.out.println("id boton seleccionado mesa borrando..." + botonSeleccionado.getId() + " nombre " + botonSeleccionado.getText());
                        // Hides the deleted button instead of removing it from botonescuentas or
                        // the flowpane.
                        botonSeleccionado.setVisible(false);
                        Thispos.getPosO().reiniciando_orden();
                        grid.recibeDetalle(Thispos.grid.getdetalle());
                        grid.cargar_subtransacciones();
                        grid.recibeNumeroMesa(Thispos.posO.getMesa());
                        grid.recibe_mesero(Thispos.grid.posO.getUsuario().getNombres());
                        grid.recibe_numdoc(String.valueOf(Thispos.grid.posO.getNum_doc()));
                        lbl_cliente.setText("  " + Thispos.posO.getClienteTemporal());
                        grid.recibe_ninvitados(Thispos.posO.getInvitados());
                    }
                    Thispos.posO.reiniciando_orden();
                    Thispos.grid.quitarbotones_subordenes();
                    Stage stage = (Stage) cmd_back.getScene().getWindow();
                    stage.close();

                }

            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    private void cmd_custome(ActionEvent event) throws IOException {
        if (botonSeleccionado != null) {

            String nivelSeguridad = SQL.getNivelSeguridad("16");
            if (valida_nivelseguridad(nivelSeguridad)) {
                String custon = Thispos.utiliti.CapturaTexto();

                // Purely numeric input is refused as a name, and the handler returns without
                // changes.
                boolean isdigit = SQL.isNumeric(custon);
                if (isdigit) {
                    Thispos.utiliti.MensajeError(Thispos.idioma.traducir("Nombre_invalido"));
                    return;
                }

                // nombre con comillas escapadas para usarlo dentro de la sentencia SQL
                String custonSql = custon.replace("\\", "\\\\").replace("'", "''");

                if (grid.getBtn_ct1().isVisible() == false) {
                    //selecciona la cuenta principal...
                    if (!custon.isEmpty()) {
                        botonSeleccionado.setText(custon);
                        SQL.EjecucionVD("update ventasdiarias.venta_encabezado set Cliente_temporal='" + custonSql + "' where id='" + botonSeleccionado.getIdmysql() + "';");

                        Thispos.posO.setClienteTemporal(custon);
                    }

                } else {
                    //seleccion dos cuentas principales o mas.
                    if (grid.getBtn_ct1().getStyle().equalsIgnoreCase("-fx-base: #212121; -fx-font-size:10; -fx-font-weight: bold; -fx-text-fill: #ffffff")) {
                        Thispos.getTransacciones().forEach(tr -> {
                            // The button id holds the encabezado id of the subaccount, so only the
                            // transaction with that id is renamed.
                            int comp = Integer.valueOf(grid.getBtn_ct1().getId());
                            if (tr.getEncabezado().getId() == comp) {
                                System.out.println("asignando nombre a cuenta id " + tr.getEncabezado().getId());
                                tr.getEncabezado().setClientetemporal(custon);
                                grid.getBtn_ct1().setText(custon);
                                SQL.EjecucionVD("update ventasdiarias.venta_encabezado set Cliente_temporal='" + custonSql + "' where id='" + grid.getBtn_ct1().getId() + "';");

                            } else {
                                System.out.println("ES DIFERENTE... ID ENCA" + tr.getEncabezado().getId());
                                System.out.println("con: " + comp);
                            }

                        });
                    }
                    if (grid.getBtn_ct2().getStyle().equalsIgnoreCase("-fx-base: #212121; -fx-font-size:10; -fx-font-weight: bold; -fx-text-fill: #ffffff")) {
                        Thispos.getTransacciones().forEach(tr -> {
                            int comp = Integer.valueOf(grid.getBtn_ct2().getId());
                            if (tr.getEncabezado().getId() == comp) {
                                System.out.println("asignando nombre a cuenta id " + tr.getEncabezado().getId());
                                tr.getEncabezado().setClientetemporal(custon);
                                grid.getBtn_ct2().setText(custon);
                                SQL.EjecucionVD("update ventasdiarias.venta_encabezado set Cliente_temporal='" + custonSql + "' where id='" + grid.getBtn_ct2().getId() + "';");

                            }
                        });
                    }
                    if (grid.getBtn_ct3().getStyle().equalsIgnoreCase("-fx-base: #212121; -fx-font-size:10; -fx-font-weight: bold; -fx-text-fill: #ffffff")) {
                        Thispos.getTransacciones().forEach(tr -> {
                            int comp = Integer.valueOf(grid.getBtn_ct3().getId());
                            if (tr.getEncabezado().getId() == comp) {

                                tr.getEncabezado().setClientetemporal(custon);
                                grid.getBtn_ct3().setText(custon);
                                SQL.EjecucionVD("update ventasdiarias.venta_encabezado set Cliente_temporal='" + custonSql + "' where id='" + grid.getBtn_ct3().getId() + "';");

                            }
                        });
                    }
                    if (grid.getBtn_ct4().getStyle().equalsIgnoreCase("-fx-base: #212121; -fx-font-size:10; -fx-font-weight: bold; -fx-text-fill: #ffffff")) {
                        Thispos.getTransacciones().forEach(tr -> {
                            int comp = Integer.valueOf(grid.getBtn_ct4().getId());
                            if (tr.getEncabezado().getId() == comp) {

                                System.out.println("coincidio... la subcuenta..." + tr.getEncabezado().getId());

                                tr.getEncabezado().setClientetemporal(custon);
                                grid.getBtn_ct4().setText(custon);
                                SQL.EjecucionVD("update ventasdiarias.venta_encabezado set Cliente_temporal='" + custonSql + "' where id='" + grid.getBtn_ct4().getId() + "';");

                            }
                        });
                    }

                }
            }
        }

    }

    /**
     * Returns whether the action may run. With no jobcode it allows it. If the required level is
     * at most the jobcode's level, the user authorizes it. Otherwise it prompts for a password and
     * compares the required level with the level of that login's jobcode. For example, a required
     * 5 against jobcode level 3 prompts, and an authorizer at level 6 passes.
     */
    private boolean valida_nivelseguridad(String nivelseguridad) throws IOException {
        boolean entra = true;
        pos pos = this.Thispos;
        PosO posO = Thispos.getPosO();
        // Clears any earlier authorizer, so a failed check cannot reuse the previous approval.
        pos.idusuarioAutoriza = 0;
        posO.setUsuarioAutoriza(null);
        if (posO.getJobcod() != null) {
            if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(posO.getJobcod().getNivelSeguridad())) {
                //fue suficiente ...
                entra = true;
                pos.idusuarioAutoriza = posO.getUsuario().getId();
            } else {

                if (posO.getUtiliti().getIdioma() == null) {
                    posO.getUtiliti().setIdioma(posO.getIdioma());
                }

                String pasw = posO.getUtiliti().CapturaPasword();
                // An empty password cancels the check and returns before id_user_autorizo is
                // updated.
                if (pasw.isEmpty()) {
                    return false;
                }
                ObjectLogin autoriza = posO.getCursores().GetUsuario(pasw);
                // A non-empty screen id on the login result is a translatable error key, and it is
                // shown instead of checking the level.
                if (!autoriza.getIdscreen().isEmpty()) {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir(autoriza.getIdscreen()));
                    entra = false;
                } else {

                    if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(autoriza.getJobCode().getNivelSeguridad())) {
                        entra = true;
                        pos.idusuarioAutoriza = autoriza.getUser().getId();
                        posO.setUsuarioAutoriza(posO.getCursores().GetUsuario(pos.idusuarioAutoriza));

                    } else {
                        posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Nivel_de_seguridad_insuficiente_para_realizar_esta_accion"));
                        entra = false;
                    }
                }

            }

        }
        // Records the authorizer's id; it stays 0 when the check failed after a password was
        // entered.
        posO.setId_user_autorizo(String.valueOf(pos.idusuarioAutoriza));
        return entra;
    }

    /**
     * Guest count used for the totals: empty or "0" counts as 1, a number counts as itself, and
     * unparsable text counts as 0. For example "" gives 1, "4" gives 4 and "x" gives 0.
     */
    private int invitados_validos(TransaccionVenta trans) {
        String invitados = trans.getEncabezado().getInvitados();
        if (invitados.isEmpty() || invitados.equalsIgnoreCase("0")) {
            return 1;
        }
        try {
            return Integer.valueOf(invitados);
        } catch (NumberFormatException p) {
            return 0;
        }
    }

    /**
     * Returns espacios minus usados spaces for column padding. For example usados 10 and espacios
     * 25 give 15 spaces; a text already 25 or longer gets none.
     */
    private String genera_espacios(int usados, int espacios) {
        String respacios = "";
        for (int i = 0; i < espacios - usados; i++) {
            respacios += " ";
        }
        return respacios;
    }

    /**
     * Stores the encabezado id of the order that cmd_recall will join into.
     */
    public void recibe_idmysql(int idencaventa_db) {
        try {
            idMysqlJoin = String.valueOf(idencaventa_db);
        } catch (NullPointerException ex) {
            idMysqlJoin = "";
            System.out.println("recibiendo idencaventa_db de join check era Null .....");
        }
    }

    @FXML
    private void cmd_asignar_driver(ActionEvent event) throws IOException, SQLException, InterruptedException {
        if (Thispos.getPosO().getUsuario().getIdmotorista() > 0 && Thispos.posO.idmotorista > 0) {
            Thispos.utiliti.MensajeWarning("Esta cuenta ya tiene asignado motorista, no puede tomarla.");
            return;
        }

        Thispos.funciones.funcion95_asignar_motorista("0");

        Thispos.refrescar("Seleccion_mesa_check cmd asignar driver...483");

        // Refreshes the preview grid's delivery info from the main grid after the assignment
        // changed it.
        grid.actualiza_info_domicilio(Thispos.grid.get_info_domicilio());

        String sql = "";
        if (Thispos.posO.idmotorista > 0) {
            sql = "update ventasdiarias.venta_encabezado set idmotorista='" + String.valueOf(Thispos.posO.idmotorista) + "', hora_asignacion_motorista='" + FECHAS.FechaHoraActual() + "' where id='" + String.valueOf(Thispos.posO.getIdencaventa_db()) + "';";
        } else {
            sql = "update ventasdiarias.venta_encabezado set idmotorista='" + String.valueOf(Thispos.posO.idmotorista) + "', hora_asignacion_motorista='0001-01-01 00:00:00' where id='" + String.valueOf(Thispos.posO.getIdencaventa_db()) + "';";

        }
        SQL.EjecucionVD(sql);
    }

    @FXML
    private void btn_listmode(ActionEvent event) {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = null;
        try {
            root = loader.load(this.getClass().getResource("/FXML/selecciona_mesa_check_listmode.fxml").openStream());
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        selecciona_mesa_check_listmode bc = (selecciona_mesa_check_listmode) loader.getController();
        bc.recibir_parametros(this);

        Scene scene = new Scene(root);
        stage2.setScene(scene);
        Thispos.utiliti.preparaStage(stage2,Thispos.posO.getTerminal().getSistemaOperativo().trim(),true);

        stage2.showAndWait();

    }

    /**
     * Switches cmd_recall to selection-only mode; call it before the user presses recall.
     */
    void recibe_bandera_sololoselecciona() {
        seleccionado_mesa = true;
    }

    @FXML
    private void cmd_marcarCocinado(ActionEvent event) throws IOException, SQLException, InterruptedException {

        if (botonSeleccionado != null) {
            // The empty accessibleHelp value means not cooked; the loader sets it from
            // hora_cocinado in the same way.
            if (botonSeleccionado.getAccessibleHelp().isEmpty()) {
                grid.actualiza_info_domicilio(Thispos.grid.get_info_domicilio());
                String sql = "update ventasdiarias.venta_encabezado set hora_cocinado='" + FECHAS.FechaHoraActual() + "' where id='" + String.valueOf(Thispos.posO.getIdencaventa_db()) + "';";
                SQL.EjecucionVD(sql);
                botonSeleccionado.setAccessibleHelp("1");
                botonSeleccionado.setStyle(stilo_seleccionadococinado);
            } else {
                grid.actualiza_info_domicilio(Thispos.grid.get_info_domicilio());
                String sql = "update ventasdiarias.venta_encabezado set hora_cocinado='0001-01-01 00:00:00' where id='" + String.valueOf(Thispos.posO.getIdencaventa_db()) + "';";
                SQL.EjecucionVD(sql);
                botonSeleccionado.setAccessibleHelp("");
                botonSeleccionado.setStyle(stilo_seleccionado);
            }
        }
    }

    /**
     * Button that carries one account's data: client name, table or check number, encabezado id in
     * id_apertura and idmysql, and the pre-check flag. Its accessibleHelp text is used as the
     * cooked flag. Natural ordering is by client name.
     */
    public static class ButtonRecallTable extends Button implements Comparable<ButtonRecallTable> {

        private String nombre = "";
        private String numeroMesa = "";
        private int id_apertura = 0;
        private String checkNumber = "";
        private String idmysql = "";
        private boolean precuenta = false;

        public boolean isPrecuenta() {
            return precuenta;
        }

        public void setPrecuenta(boolean precuenta) {
            this.precuenta = precuenta;
        }

        public String getIdmysql() {
            return idmysql;
        }

        public void setIdmysql(String idmysql) {
            this.idmysql = idmysql;
        }

        public String getCheckNumber() {
            return checkNumber;
        }

        public void setCheckNumber(String checkNumber) {
            this.checkNumber = checkNumber;
        }

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public String getNumeroMesa() {
            return numeroMesa;
        }

        public void setNumeroMesa(String numeroMesa) {
            this.numeroMesa = numeroMesa;
        }

        public int getId_apertura() {
            return id_apertura;
        }

        public void setId_apertura(int id_apertura) {
            this.id_apertura = id_apertura;
        }

        @Override
        public int compareTo(selecciona_mesa_check.ButtonRecallTable o) {
            return Comparators.NAME.compare(this, o);
        }

        /**
         * Orderings for the button list: by client name, by id_apertura, or by table or check
         * number.
         */
        public static class Comparators {

            public static Comparator<selecciona_mesa_check.ButtonRecallTable> NAME = new Comparator<selecciona_mesa_check.ButtonRecallTable>() {
                @Override
                public int compare(selecciona_mesa_check.ButtonRecallTable o1, selecciona_mesa_check.ButtonRecallTable o2) {
                    return o1.nombre.compareTo(o2.nombre);
                }
            };

            public static Comparator<selecciona_mesa_check.ButtonRecallTable> HORA_APERTURA = new Comparator<selecciona_mesa_check.ButtonRecallTable>() {
                @Override
                public int compare(selecciona_mesa_check.ButtonRecallTable o1, selecciona_mesa_check.ButtonRecallTable o2) {
                    // Ascending by id_apertura by subtraction. For example 12 and 40 give -28, so
                    // 12 comes first.
                    return o1.id_apertura - o2.id_apertura;
                }
            };

            public static Comparator<selecciona_mesa_check.ButtonRecallTable> NUMERO = new Comparator<selecciona_mesa_check.ButtonRecallTable>() {
                @Override
                public int compare(ButtonRecallTable o1, ButtonRecallTable o2) {
                    int i=0;
                    // Both values numeric means numeric order, so "2" before "10" (2 - 10 = -8).
                    // Otherwise text order, where "10" sorts before "A".
                    if (SQL.isNumeric(o1.getNumeroMesa()) && SQL.isNumeric(o2.getNumeroMesa())) {
                        i = Integer.valueOf(o1.numeroMesa) - Integer.valueOf(o2.numeroMesa);
                    } else {
                        i = o1.numeroMesa.compareTo(o2.numeroMesa);
                    }
                    return i;
                }
            };

        }
    }

    /**
     * Loads the open transactions, filters them by mode, order type and waiter rights, and builds
     * the buttons and the totals label. run() is invoked directly from recibe_jobcode, so all
     * flowpane and label changes happen on the calling thread.
     */
    private class Hilo_cargar_cuentas extends Thread {

        EncaPerfil jobcod;
        Usuarios user;

        public Hilo_cargar_cuentas(EncaPerfil jobcod, Usuarios usuario) {
            this.jobcod = jobcod;
            user = usuario;
        }

        @Override
        public void run() {
            // Clears the previous buttons and any subaccount selection in both grids before
            // rebuilding.
            botonescuentas.clear();
            grid.quitar_seleccionado_botones_subcuentas();
            Thispos.grid.quitar_seleccionado_botones_subcuentas();
            List<String> mesas = new ArrayList<>();
            try {
                // Table mode passes "0" and check mode passes "*" as the first argument to
                // GetTransaccionesx, in both cases for this terminal. The connection is closed
                // right after the query.
                if (funcion_llamo.equalsIgnoreCase("Recall_table")) {
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    transacciones = SQL.GetTransaccionesx("0", Thispos.posO.getCursores(), String.valueOf(Thispos.getPosO().getTerminal().getId()), true, con);
                    con.desconectar();
                } else {
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    transacciones = SQL.GetTransaccionesx("*", Thispos.posO.getCursores(), String.valueOf(Thispos.getPosO().getTerminal().getId()), true, con);
                    con.desconectar();
                }
            } catch (SQLException ex) {
            }
            transacciones.forEach(trans -> {

                try {//trae las transacciones incluyendo las subcuentas
                    boolean procesa = true;
                    // Table mode skips sales with a blank or "0" table.
                    if (funcion_llamo.equalsIgnoreCase("Recall_table")) {
                        if (trans.getEncabezado().getMesa().trim().isEmpty() || trans.getEncabezado().getMesa().equalsIgnoreCase("0")) {
                            procesa = false;
                        }
                    }

                    // With an order-type filter, only transactions of that exact type pass.
                    if (!idOrderType.isEmpty()) {
                        if (!trans.getEncabezado().getIdOrdertype().equalsIgnoreCase(idOrderType)) {
                            procesa = false;
                        }
                    }

                    if (procesa) {
                        // A jobcode that may recall other checks sees every transaction; otherwise
                        // only transactions whose waiter id equals the user's id pass.
                        if (jobcod.getRecallOtherCheck()) {
                            procesa = true;
                        } else if (trans.getEncabezado().getIdmesero().equalsIgnoreCase(String.valueOf(user.getId()))) {
                            procesa = true;
                        } else {
                            procesa = false;
                        }
                    }

                    if (procesa) {
                        try {
                            if (funcion_llamo.equalsIgnoreCase("Recall_table")) {
                                String mesa = trans.getEncabezado().getMesa();

                                // una sola boton por mesa; las demas cuentas de la mesa solo suman al total
                                if (Verifica_si_ya_se_proceso_esta_mesa(mesas, mesa)) {
                                    if (jobcod.getRecallOtherCheck()) {
                                        ids.add(trans.getEncabezado().getId());
                                    } else {
                                        if (Integer.valueOf(trans.getEncabezado().getIdmesero()) == user.getId()) {
                                            ids.add(trans.getEncabezado().getId());
                                        }
                                    }
                                } else {

                                    mesas.add(mesa);
                                    ButtonRecallTable btn = new ButtonRecallTable();

                                    // hora_cocinado as the string "0001-01-01 00:00:00.0" means
                                    // not cooked, which gives an empty flag; any other time sets
                                    // the flag to "1".
                                    String variable = trans.getEncabezado().getHoraCocinado().toString();
                                    if (variable.trim().equalsIgnoreCase("0001-01-01 00:00:00.0")) {
                                        btn.setAccessibleHelp("");
                                    } else {
                                        btn.setAccessibleHelp("1");
                                    }

                                    // An empty or non-"0" print counter marks the table as already
                                    // pre-checked.
                                    if (!trans.getEncabezado().getPrecuentasPrints().equalsIgnoreCase("0") || trans.getEncabezado().getPrecuentasPrints().isEmpty()) {
                                        btn.setPrecuenta(true);
                                    }

                                    btn.setEffect(efecto);
                                    if (btn.getAccessibleHelp().isEmpty()) {
                                        btn.setStyle(stilo_noseleccionado);
                                    } else {
                                        btn.setStyle(stilo_noseleccionadococinado);
                                    }
                                    // The pre-check style is applied last, so it overrides the
                                    // cooked style.
                                    if (btn.precuenta) {
                                        btn.setStyle(stilo_precuentas);
                                    }

                                    botonescuentas.add(btn);
                                    btn.setNombre(trans.getEncabezado().getClientetemporal());
                                    btn.setNumeroMesa(mesa);
                                    btn.setId_apertura(trans.getEncabezado().getId());

                                    // The button shows the table number unless the sale has a
                                    // client name, which then replaces it.
                                    btn.setText(trans.getEncabezado().getMesa());
                                    if (!trans.getEncabezado().getClientetemporal().isEmpty()) {
                                        btn.setText(trans.getEncabezado().getClientetemporal().trim());
                                    }

                                    btn.setMinSize(115, 55);
                                    btn.getStylesheets().add("styles/pos.css");
                                    btn.setIdmysql(trans.getEncabezado().getId().toString());

                                    // Table buttons get id "0", so llamar_mesa loads them by table
                                    // number; tables named "0" never reach this point because of
                                    // the filter above.
                                    if (!trans.getEncabezado().getMesa().equalsIgnoreCase("0")) {
                                        btn.setId("0");
                                    } else {
                                        btn.setId(trans.getEncabezado().getId().toString());
                                    }

                                    asignar_funcionamiento_onclick(btn);

                                    // A missing or "0" guest count is stored as "1", so the sum
                                    // below counts at least one guest per table.
                                    if (trans.getEncabezado().getInvitados().isEmpty() || trans.getEncabezado().getInvitados().equalsIgnoreCase("0")) {
                                        trans.getEncabezado().setInvitados("1");
                                    }

                                    // Adds the button, records its id for the total and counts the
                                    // table and its guests. Unparsable guest counts are only
                                    // logged on this path.
                                    if (jobcod.getRecallOtherCheck()) {
                                        flowpane.getChildren().add(btn);
                                        ids.add(trans.getEncabezado().getId());
                                        tmesas++;
                                        try {
                                            tinvitados = tinvitados + Integer.valueOf(trans.getEncabezado().getInvitados());
                                        } catch (NumberFormatException p) {
                                            System.out.println("invitados. para  " + trans.getEncabezado().getInvitados() + " No valido.");
                                        }

                                    } else {

                                        int iduser = user.getId();
                                        int idmesero = Integer.valueOf(trans.getEncabezado().getIdmesero());
                                        if (idmesero == iduser) {
                                            flowpane.getChildren().add(btn);
                                            ids.add(trans.getEncabezado().getId());
                                            tmesas++;
                                            tinvitados = tinvitados + Integer.valueOf(trans.getEncabezado().getInvitados());

                                        }

                                    }

                                }
                            }

                            //esta parte se encarga de cargar los cheks
                            if (funcion_llamo.equalsIgnoreCase("Recall_check")) {
                                String checkNumber = "";
                                // A non-empty order number is the label. Otherwise the document
                                // number is used unless it is "0".
                                if (trans.getEncabezado().getNoOrden().isEmpty()) {
                                    //enprimera instancia enviara el numero de doc, si es el primero enviara el numero de ordern unico
                                    if (!trans.getEncabezado().getNumDoc().equalsIgnoreCase("0")) {
                                        checkNumber = trans.getEncabezado().getNumDoc();
                                    } else {
                                        checkNumber = "Ord#" + trans.getEncabezado().getNoOrden();
                                    }
                                } else {
                                    checkNumber = trans.getEncabezado().getNoOrden();
                                }
                                if (!trans.getEncabezado().getClientetemporal().isEmpty()) {
                                }

                                mesas.add(checkNumber);
                                ButtonRecallTable btn = new ButtonRecallTable();

                                String variable = trans.getEncabezado().getHoraCocinado().toString();
                                if (variable.trim().equalsIgnoreCase("0001-01-01 00:00:00.0")) {
                                    btn.setAccessibleHelp("");
                                } else {
                                    btn.setAccessibleHelp("1");
                                }

                                btn.setEffect(efecto);
                                if (btn.getAccessibleHelp().isEmpty()) {
                                    btn.setStyle(stilo_noseleccionado);
                                } else {
                                    btn.setStyle(stilo_noseleccionadococinado);
                                }
                                // Check-mode buttons start with precuenta false, so they get the
                                // pre-check style only after cmd_print sets it.
                                if (btn.precuenta) {
                                    btn.setStyle(stilo_precuentas);
                                }
                                botonescuentas.add(btn);
                                btn.setNombre(trans.getEncabezado().getClientetemporal());
                                btn.setNumeroMesa(checkNumber);
                                btn.setId_apertura(trans.getEncabezado().getId());
                                btn.setIdmysql(trans.getEncabezado().getId().toString());
                                if (trans.getEncabezado().getClientetemporal().isEmpty()) {
                                    btn.setText(checkNumber);
                                } else {
                                    btn.setText(trans.getEncabezado().getClientetemporal());
                                }

                                // This id is overwritten below; the final id is the encabezado id,
                                // which the click handler uses for the lock check and the load.
                                btn.setId(checkNumber);
                                btn.setMinSize(140, 80);
                                btn.getStylesheets().add("styles/pos.css");

                                btn.setId(trans.getEncabezado().getId().toString());

                                asignar_funcionamiento_onclick(btn);

                                if (jobcod.getRecallOtherCheck()) {
                                    flowpane.getChildren().add(btn);
                                    ids.add(trans.getEncabezado().getId());
                                    tmesas++;
                                    tinvitados = tinvitados + invitados_validos(trans);
                                } else {
                                    if (Integer.valueOf(trans.getEncabezado().getIdmesero()) == user.getId()) {
                                        flowpane.getChildren().add(btn);
                                        ids.add(trans.getEncabezado().getId());
                                        tmesas++;
                                        tinvitados = tinvitados + invitados_validos(trans);
                                    }
                                }
                            }
                        } catch (NullPointerException ex) {
                            ex.printStackTrace();
                            System.out.println("no cargo la transaccion porque viene null...");

                        }
                        // Marks on the encabezado whether the transaction passed the filters: "1"
                        // when it passed, "0" when it did not.
                        trans.getEncabezado().setBirthday("1");
                    } else {
                        trans.getEncabezado().setBirthday("0");
                    }
                } catch (NullPointerException ex) {
                    System.out.println("exeption en transaccion " + trans.getEncabezado().getId());
                }
            });

            // Both modes fill lbl_totales in the same way: currency symbol, rounded total, the
            // receipt or table name upper-cased with "S", the button count and the guest count.
            // The only difference is which name is used. The label stays empty when the jobcode
            // may not see sales totals.
            if (funcion_llamo.equalsIgnoreCase("Recall_check")) {
                totales = 0.00;
                try {
                    totales = SQL.getTotalCuentasAbiertasPOS(ids, Thispos);
                } catch (SQLException ex) {
                }
                if (Thispos.posO.getJobcod().getVerTotalventaEnLlamarmesa()) {
                    lbl_totales.setText(Thispos.posO.getCursores().getVariables().var.getSimboloMoneda() + "  " + Thispos.utiliti.redondea_string_decimales(String.valueOf(totales), Thispos.utiliti) + "  " + Thispos.posO.getCursores().getVariables().var.getReciboNombre().toUpperCase() + "S: " + tmesas + "  " + Thispos.idioma.traducir("Invitados") + ": " + String.valueOf(tinvitados));
                } else {
                    lbl_totales.setText("");
                }

            } else {
                totales = 0.00;
                try {
                    totales = SQL.getTotalCuentasAbiertasPOS(ids, Thispos);
                } catch (SQLException ex) {
                }
                if (Thispos.posO.getJobcod().getVerTotalventaEnLlamarmesa()) {
                    lbl_totales.setText(Thispos.posO.getCursores().getVariables().var.getSimboloMoneda() + "  " + Thispos.utiliti.redondea_string_decimales(String.valueOf(totales), Thispos.utiliti) + "  " + Thispos.posO.getCursores().getVariables().var.getReciboNombreMesa().toUpperCase() + "S:  " + tmesas + " " + Thispos.idioma.traducir("Invitados") + ": " + String.valueOf(tinvitados));
                } else {
                    lbl_totales.setText("");
                }
            }
            // The buttons were added in load order; they are cleared and re-added sorted by table
            // or check number.
            flowpane.getChildren().clear();
            botonescuentas.sort(ButtonRecallTable.Comparators.NUMERO);
            flowpane.getChildren().addAll(botonescuentas);
            
        }

        /**
         * Click handler for each button. It first checks whether the sale is open on another
         * terminal: in table mode every open sale of that table, in check mode the button's
         * encabezado id. If none is locked, it selects the button, loads the sale, restyles the
         * buttons and shows the delivery buttons when the loaded order and the jobcode allow them.
         */
        private void asignar_funcionamiento_onclick(ButtonRecallTable btn) {
            btn.setOnAction(e -> {
                // Reset on every click, so a lock found on an earlier click does not block this
                // one.
                bloqueada = false;
                if (funcion_llamo.equalsIgnoreCase("Recall_table")) {
                    try {
                        valida_si_mesa_esta_bloqueada(btn.getNumeroMesa());
                    } catch (SQLException e1) {
                    }
                } else {
                    String idtransaccion = String.valueOf(btn.getId());
                    String idterminal = String.valueOf(Thispos.posO.getTerminal().getId());
                    try {

                        Idnombre idnombre = SQL.establoqueada(idtransaccion, idterminal, "");

                        // An id other than "0" means another terminal holds the transaction; its
                        // terminal name comes back in tipo.
                        if (!idnombre.getId().equalsIgnoreCase("0")) {

                            String mensaje = Thispos.idioma.traducir("Transaccion_en_uso_en") + " " + Thispos.posO.getCursores().getVariables().var.getReciboNombreTerminal() + " " + idnombre.getTipo();
                            Thispos.utiliti.MensajeError(mensaje);
                            bloqueada = true;
                        }

                    } catch (SQLException ex) {
                    }
                }
                if (!bloqueada) {
                    // Releases the main pos's current locks before loading the new sale.
                    Thispos.posO.desbloquear_transacciones();
                    cmd_recall.setStyle("-fx-background-color:#212121;-fx-background-radius:15  ");
                    cmd_recall.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/okay32w.png"))));
                    cmd_print.setDisable(false);
                    cmd_recall.setDisable(false);
                    btn_borrar.setDisable(false);
                    cmd_custome.setDisable(false);
                    grid.quitar_seleccionado_botones_subcuentas();
                    Thispos.grid.quitar_seleccionado_botones_subcuentas();
                    grid.quitarbotones_subordenes();
                    Thispos.grid.quitarbotones_subordenes();
                    // Starts with empty subaccounts, so the next load does not mix in the split of
                    // the previous sale.
                    Thispos.posO.setSubcuentas(new Subcuentas());
                    botonSeleccionado = btn;
                    try {
                        Cargar_transaccion(btn);
                    } catch (IOException ex) {
                        Logger.getLogger(selecciona_mesa_check.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(selecciona_mesa_check.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (SQLException ex) {
                        Logger.getLogger(selecciona_mesa_check.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // All buttons go back to their unselected style first, then the clicked one
                    // gets the selected or cooked-selected style.
                    deseleccionar_todos_botones();
                    if (btn.getAccessibleHelp().isEmpty()) {
                        btn.setStyle(stilo_seleccionado);
                    } else {
                        btn.setStyle(stilo_seleccionadococinado);
                    }
                    // When the sale has subaccounts, the first one is clicked in the preview, and
                    // the recomputed totals and waiter are copied from the main grid.
                    if (grid.esta_visible_btn_ct1() == true) {
                        try {
                            grid.click_btn_subcta(1);
                            grid.getLbl_numpropina().setText(Thispos.grid.getLbl_numpropina().getText());
                            grid.getLbl_numsubtotal().setText(Thispos.grid.getLbl_numsubtotal().getText());
                            grid.getLbl_numimpuesto().setText(Thispos.grid.getLbl_numimpuesto().getText());
                            grid.getLbl_numtotal().setText(Thispos.grid.getLbl_numtotal().getText());
                            grid.getLbl_mesero().setText(Thispos.grid.getLbl_mesero().getText());
                        } catch (IOException ex) {
                            Logger.getLogger(selecciona_mesa_check.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (InterruptedException ex) {
                            Logger.getLogger(selecciona_mesa_check.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }

                    if (Thispos.posO.getTipoorden().getDeliveryOrder()) {//verifica si es delivery
                        if (jobcod.getDeliveryDriver()) { //tambien verifica si el jobcode tiene activo asiganar diver
                            cmd_asignar_driver.setVisible(true);
                            cmd_marcarCocinado.setVisible(true);
                        } else {
                            cmd_asignar_driver.setVisible(false);
                            cmd_marcarCocinado.setVisible(false);
                        }
                    } else {
                        cmd_asignar_driver.setVisible(false);
                        cmd_marcarCocinado.setVisible(false);
                    }

                    //actualiza el tag de informacion de mensaje para delivery pickup
                    grid.actualiza_info_domicilio(Thispos.grid.get_info_domicilio());

                }
            });

        }

        /**
         * Checks every open (cerrada=0) sale on the given table for a lock from another terminal
         * and shows one message per locked sale. The result goes into the bloqueada field, which
         * the click handler reads instead of this return value.
         */
        private boolean valida_si_mesa_esta_bloqueada(String mesa) throws SQLException {
            bloqueada = false;
            // Doubles backslashes and single quotes, so the table name stays inside the quoted SQL
            // literal.
            String mesaSql = mesa.replace("\\", "\\\\").replace("'", "''");
            String sql = "select id, mesa from ventasdiarias.venta_encabezado where cerrada=0 and mesa='" + mesaSql + "'";
            ArrayList<Idnombre> transacciones = SQL.obtener_transacciones_para_verificar_si_estan_bloqueadas(sql);
            transacciones.forEach(tr -> {

                String idtransaccion = String.valueOf(tr.getId());
                String idterminal = String.valueOf(Thispos.posO.getTerminal().getId());
                try {

                    Idnombre bloqueadaIdNombre = SQL.establoqueada(idtransaccion, idterminal, "");

                    if (!bloqueadaIdNombre.getId().equalsIgnoreCase("0")) {

                        String mensaje = Thispos.idioma.traducir("Transaccion_en_uso_en") + " " + Thispos.posO.getCursores().getVariables().var.getReciboNombreTerminal() + " " + bloqueadaIdNombre.getTipo();
                        mensaje += "\n( " + Thispos.posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + mesa + " )";
                        Thispos.utiliti.MensajeError(mensaje);
                        bloqueada = true;

                    }

                } catch (SQLException ex) {
                    Logger.getLogger(selecciona_mesa_check.class.getName()).log(Level.SEVERE, null, ex);
                }
            });
            return bloqueada;
        }
    }

    /**
     * Restores the unselected look of every button: the cooked variant when accessibleHelp is set,
     * and the pre-check style on top when precuenta is true.
     */
    private void deseleccionar_todos_botones() {
        botonescuentas.forEach(bt -> {
            if (bt.getAccessibleHelp().isEmpty()) {
                bt.setStyle(stilo_noseleccionado);
            } else {
                bt.setStyle(stilo_noseleccionadococinado);
            }
            if (((ButtonRecallTable) bt).precuenta) {
                bt.setStyle(stilo_precuentas);
            }
        });
    }

    /**
     * Loads the embedded check grid FXML, sizes it for the screen and wires it to the pos, its
     * order and this controller. recibir_parametros calls run() directly, so grid is set before
     * that method returns.
     */
    private class Hilo_poner_check extends Thread {

        EncaPerfil jobcod;

        public Hilo_poner_check() {
        }

        @Override
        public void run() {
            try {
                FXMLLoader loader = new FXMLLoader();
                newLoadedPane = loader.load(this.getClass().getResource("/FXML/mantemiento_screens_check.fxml").openStream());
                // Sizes are scaled from a 1024x720 base, multiplying before the integer division.
                // For example resX 1280 gives 288 * 1280 / 1024 = 360 pixels of width.
                newLoadedPane.setMinSize(288 * Thispos.resX / 1024, 525 * Thispos.resY / 720);

                int ancho = (288 * Thispos.resX / 1024);

                mantemiento_screens_check xgrid = (mantemiento_screens_check) loader.getController();

                grid = xgrid;

                grid.recibe_nuevo_ancho(288 * Thispos.resX / 1024);
                grid.recibePosO(Thispos.posO);
                grid.recibePos(Thispos);
                // Gives the grid a reference back to this screen, so it can call into this
                // controller.
                grid.recebe_seleccionamesacheck(seleccionamesa);
                // The 80-pixel top padding leaves room above the grid inside check_pane.
                newLoadedPane.setPadding(new Insets(80, 0, 0, 0));
                check_pane.getChildren().add(newLoadedPane);

                check_pane.setMinWidth(ancho);
            } catch (IOException ex) {
                System.out.println("Error al cargar el check grid..." + ex.getMessage());
                ex.printStackTrace();
            }
        }

    }

    /**
     * Sends the deletion email on its own thread, started with start() from btn_borrar, so the
     * screen does not wait for the mail server.
     */
    private class HiloCorreo extends Thread {

        ArrayList<String> correos;
        String asunto;
        String cuerpo;
        String tipo;

        private HiloCorreo(ArrayList<String> correos, String asunto, String cuerpo, String tipo) {
            this.correos = correos;
            this.asunto = asunto;
            this.cuerpo = cuerpo;
            this.tipo = tipo;
        }

        @Override
        public void run() {
            // Nothing is sent when there is no internet connection. The SMTP user, password, port
            // and server come from the POS variables, and the port and server are trimmed.
            if (Thispos.utiliti.hayInternet()) {
                SQLW.enviarCorreo(correos,
                        asunto,
                        cuerpo,
                        tipo,
                        Thispos.getPosO().getCursores().getVariables().var.getGmailuser(),
                        Thispos.getPosO().getCursores().getVariables().var.getGmailpasw(),
                        Thispos.getPosO().getCursores().getVariables().var.getSmtpport().trim(),
                        Thispos.getPosO().getCursores().getVariables().var.getServidorsmtp().trim());
            }

        }
    }

}
