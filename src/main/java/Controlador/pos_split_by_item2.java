/*
 * Lets the user spread the items of one table's open checks across up to four columns, then writes
 * the new layout to the ventasdiarias database. recibe_pos loads the checks into transacciones.
 * Carga_transaccion draws each check as clickable group boxes, one per parent item with its
 * modifiers. Clicks highlight groups, a click on a column pulls the highlighted groups into it,
 * and the arrows scroll columns 2 to 4 over longer lists. On accept, reindenxar_idmarcados and
 * guardar_los_deta_en_cada_espacio_de_array_list copy the layout back before each check's header
 * and details are inserted, updated or flagged deleted. totalRegistros, registroactual, iterador,
 * idmarcado and marcados are shared scratch fields so the forEach lambdas can change them.
 */
package Controlador;

import clases.FECHAS;
import clases.Idnombre;
import clases.LabelPlu;
import clases.TransaccionVenta;

import pridator.VentaDetallePlus;
import pridator.VentaEncabezado;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.conexionVentasDiarias;

/**
 * FXML Controller class
 */
public class pos_split_by_item2 implements Initializable {

    @FXML
    private HBox hrow_cuentas;
    @FXML
    private VBox cta1;
    @FXML
    private Label lbl_1;
    @FXML
    private VBox vbox_items1;
    @FXML
    private VBox cta2;
    @FXML
    private Label lbl_2;
    @FXML
    private VBox vbox_items2;
    @FXML
    private VBox cta3;
    @FXML
    private Label lbl_3;
    @FXML
    private VBox vbox_items3;
    @FXML
    private HBox hrow_botones;
    @FXML
    private Button btn_cancel;
    @FXML
    private Button btn_aceptar;
    @FXML
    private HBox hrow_flechas;
    @FXML
    private Button btn_left;
    @FXML
    private Button btn_rigth;
    @FXML
    private Button btn_add;
    /**
     * Owner screen. Its utiliti, idioma, posO and funciones members supply the dialogs,
     * translations, current order state and table recall used here; set by recibe_pos.
     */
    private pos pos;
    /**
     * Checks of the current table, in load order. Labels lbl_1 to lbl_4 hold 1-based positions in
     * this list, so column N's check is transacciones.get(Integer.valueOf(lbl_N.getText()) - 1).
     * Null until recibe_pos runs.
     */
    private List<TransaccionVenta> transacciones = null;
    @FXML
    private VBox cta4;
    @FXML
    private Label lbl_4;
    @FXML
    private VBox vbox_items4;
    /**
     * Last idmarcado seen while grouping sorted details in Carga_transaccion; realizar_split
     * reuses it for the idmarcado of the parent chosen for splitting.
     */
    private int idmarcado = 0;
    /**
     * Group box being filled by Carga_transaccion or realizar_split; a new one starts each time
     * the idmarcado of the sorted details changes.
     */
    private VBox vboxreg;
    /**
     * Scratch value with many roles: detail count in Carga_transaccion, source column number in
     * the click and split handlers, group number in reindenxar_idmarcados, and a 1-based check
     * position in the save and scroll methods.
     */
    private int totalRegistros;
    /**
     * Scratch value: details placed so far in Carga_transaccion, secuencia counter on accept, list
     * size while scrolling, and the quantity to separate in realizar_split.
     */
    private int registroactual;
    /**
     * Set to true by verifica_si_hay_marcados or hay_seleccionadas_en_cuenta when a highlighted
     * group is found. Callers of verifica_si_hay_marcados reset it to false first, because that
     * method never clears it.
     */
    private boolean marcados = false;
    /**
     * Highlighted groups gathered by moviendo_vbox before they are taken out of their column.
     */
    private ArrayList<VBox> copiados = new ArrayList<>();
    /**
     * Holds at most one group: the one whose parent the user agreed to split in realizar_split,
     * which adds only while the list is empty.
     */
    private ArrayList<VBox> copiadossplit = new ArrayList<>();
    /**
     * Header id read back as text after a new header is inserted, then parsed with
     * Integer.valueOf.
     */
    private String xid = "0";
    /**
     * Column slot counter in recibe_pos and running secuencia counter in reindenxar_idmarcados.
     */
    private int iterador;
    @FXML
    private Button btn_splititems;
    /**
     * Set by Carga_transaccion when two parent details share an idmarcado; when true, the check's
     * idmarcado values are renumbered before it is drawn.
     */
    private boolean tieneproblemas;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // The arrow, add and split buttons get their icons from /imagenes on the classpath.
        btn_left.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/left48.png"))));
        btn_rigth.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/rigth48.png"))));
        btn_add.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/plus48.png"))));
        btn_splititems.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/split_48.png"))));

        // The arrow row stays hidden until a fifth check needs scrolling; recibe_pos or btn_add
        // shows it.
        hrow_flechas.setVisible(false);

        // Columns start empty, and recibe_pos fills them. Groups are only ever added as VBox
        // children holding LabelPlu children, which the casts elsewhere rely on.
        vbox_items1.getChildren().clear();
        vbox_items2.getChildren().clear();
        vbox_items3.getChildren().clear();
        vbox_items4.getChildren().clear();
        
        // The split button appears only after a group is highlighted whose last label has a
        // quantity above 1 (see asignar_funcionamiento).
        btn_splititems.setVisible(false);

    }

    /**
     * Closes the dialog after the confirmation is answered "SI", writing nothing. Quantities
     * already changed in memory by a split are not saved through this path.
     */
    @FXML
    private void btn_cancel(ActionEvent event) throws IOException {

        String respuesta = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("pregunta_esta_Seguro"));
        if (respuesta.equalsIgnoreCase("SI")) {
            Stage stage;
            stage = (Stage) btn_cancel.getScene().getWindow();
            stage.close();
        }

    }

    /**
     * Saves the redistribution, and the order of steps matters. reindenxar_idmarcados numbers
     * idmarcado and secuencia from the screen, and guardar_los_deta_en_cada_espacio_de_array_list
     * then rebuilds each shown check's detail list from the columns. Only after that is each check
     * written, on its own connection. Finally the owner screen is reset and refreshed, and for a
     * real table the table is recalled.
     */
    @FXML
    private void btn_aceptar(ActionEvent event) throws InterruptedException {

        // With no checks loaded there is nothing to save, so the dialog just closes.
        if (transacciones.isEmpty()) {
            ((Stage) btn_cancel.getScene().getWindow()).close();
            return;
        }

        reindenxar_idmarcados();

        guardar_los_deta_en_cada_espacio_de_array_list();

        // Checks are written one at a time in list order. Each gets a new connection, which is
        // closed after its details are written.
        transacciones.forEach(tr -> {

            conexionVentasDiarias con = new conexionVentasDiarias();

            // Id 0 marks a check that has no stored header, such as the ones btn_add and
            // recibe_pos append. It gets a header only if it holds at least one detail, so a new
            // column left empty writes nothing.
            if (tr.getEncabezado().getId() == 0) {

                if (tr.getEncabezado().getVentaDetallePlusCollection().size() > 0) {

                    String idh = "0",
                            terminal = "0",
                            fechanegocio = "",
                            fechatransaccion = "",
                            no_orden,
                            mesa1,
                            invitados,
                            idcajero,
                            tipo_propina,
                            valor_propina,
                            id_Ordertype,
                            precuentas_prints,
                            Cliente_Temporal,
                            idcliente,
                            observacion,
                            tipodoc,
                            num_doc,
                            id_z,
                            id_cortecajero,
                            no_habitacion,
                            idmesero,
                            sucursal_id,
                            id_reporte,
                            num_reporte;

                    // Header values come from the first check in the list rather than from tr,
                    // because a check made here has a header with only an id and an empty list.
                    // Every new check therefore shares the first check's table, order number,
                    // cashier, waiter and customer. Business date is converted to MySQL date text,
                    // and the transaction time is the current moment.
                    fechanegocio = FECHAS.convierte_a_fecha_mysql_DATE(transacciones.get(0).getEncabezado().getFechanegocio());
                    fechatransaccion = FECHAS.FechaHoraActual();
                    no_orden = transacciones.get(0).getEncabezado().getNoOrden();
                    mesa1 = transacciones.get(0).getEncabezado().getMesa();
                    invitados = "0";
                    idcajero = transacciones.get(0).getEncabezado().getIdcajero();
                    tipo_propina = transacciones.get(0).getEncabezado().getTipoPropina();
                    valor_propina = "0";
                    id_Ordertype = transacciones.get(0).getEncabezado().getIdOrdertype();
                    precuentas_prints = "0";
                    Cliente_Temporal = "";
                    idcliente = String.valueOf(transacciones.get(0).getEncabezado().getIdcliente());
                    observacion = "";
                    tipodoc = String.valueOf(transacciones.get(0).getEncabezado().getTipodoc());
                    num_doc = "";
                    id_z = "0";
                    id_cortecajero = "0";
                    no_habitacion = transacciones.get(0).getEncabezado().getNoHabitacion();
                    idmesero = transacciones.get(0).getEncabezado().getIdmesero();
                    sucursal_id = String.valueOf(transacciones.get(0).getEncabezado().getSucursalId());
                    id_reporte = "0";
                    num_reporte = "";

                    // Only country id 71 asks get_numdoc for a document number, based on the
                    // terminal, its correlative type and the document type. Every other country
                    // stores "0". A ParseException is logged and leaves num_doc as the empty
                    // string set above.
                    int idpais = pos.posO.getCursores().getVariables().var.getPais();

                    switch (idpais) {
                        case 71:
                            try {

                                num_doc = pos.utiliti.get_numdoc(pos.posO.getTerminal(),
                                        pos.posO.getCursores().getVariables().var.getPais(),
                                        pos.posO.getCursores().getVariables().var.getTipoCorrelativoTerminales(),
                                        pos.posO.getTipodoc().getId().toString(),
                                        pos
                                );

                            } catch (ParseException ex1) {
                                Logger.getLogger(pos_split_by_item2.class.getName()).log(Level.SEVERE, null, ex1);
                            }

                            break;

                        default:
                            num_doc = "0";
                            break;
                    }

                    // The 25 column names pair in order with the 25 placeholders and the 25 values
                    // passed below. idh is sent as "0", firma64 as empty and terminal as "0".
                    String sql = "insert into ventasdiarias.venta_encabezado (";
                    sql = sql + "idh,";
                    sql = sql + "terminal,";
                    sql = sql + "firma64,";
                    sql = sql + "fechanegocio,";
                    sql = sql + "fechatransaccion,";
                    sql = sql + "no_orden,";
                    sql = sql + "mesa,";
                    sql = sql + "invitados,";
                    sql = sql + "idcajero,";
                    sql = sql + "tipo_propina,";
                    sql = sql + "valor_propina,";
                    sql = sql + "id_Ordertype,";
                    sql = sql + "precuentas_prints,";
                    sql = sql + "Cliente_Temporal,";
                    sql = sql + "idcliente,";
                    sql = sql + "observacion,";
                    sql = sql + "tipodoc,";
                    sql = sql + "num_doc,";
                    sql = sql + "id_z,";
                    sql = sql + "id_cortecajero,";
                    sql = sql + "no_habitacion,";
                    sql = sql + "idmesero,";
                    sql = sql + "sucursal_id,";
                    sql = sql + "id_reporte,";
                    sql = sql + "num_reporte) values (";
                    sql = sql + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                    try {

                        // All values are bound as strings by ejecutar_sql, placeholder n taking
                        // the n-th value after con.
                        ejecutar_sql(sql, con,
                                "0",
                                terminal,
                                "",
                                fechanegocio,
                                fechatransaccion,
                                no_orden,
                                mesa1,
                                invitados,
                                idcajero,
                                tipo_propina,
                                valor_propina,
                                id_Ordertype,
                                precuentas_prints,
                                Cliente_Temporal,
                                idcliente,
                                observacion,
                                tipodoc,
                                num_doc,
                                id_z,
                                id_cortecajero,
                                no_habitacion,
                                idmesero,
                                sucursal_id,
                                id_reporte,
                                num_reporte);

                    } catch (SQLException ex1) {
                        // A failed insert is only printed, and the id lookup below still runs.
                        ex1.printStackTrace();
                    }

                    xid = "0";

                    // The new header's id is looked up by order number and table, on con when it
                    // is open or on a temporary connection otherwise. It is stored on the header
                    // so the detail inserts below can use it as id_enca. A non-numeric result
                    // makes Integer.valueOf throw NumberFormatException.
                    try {

                        if (con.getConnection() != null && con.getConnection() != null && !con.getConnection().isClosed()) {
                            xid = SQL.getidEncaVenta(no_orden, mesa1, con);
                        } else {
                           conexionVentasDiarias conx =  new  conexionVentasDiarias();
                            xid = SQL.getidEncaVenta(no_orden, mesa1, conx);
                          conx.desconectar();;
                        }

                        tr.getEncabezado().setId(Integer.valueOf(xid));

                    } catch (SQLException ex1) {
                        ex1.printStackTrace();
                    }

                }

            } else {

                // A stored check whose details were all moved away is not deleted: it is flagged
                // borrada=1. A stored check that still has details keeps its header as it is.
                if (tr.getEncabezado().getVentaDetallePlusCollection().size() == 0) {

                    try {

                        if (con.getConnection() != null && con.getConnection() != null && !con.getConnection().isClosed()) {
                            SQL.EjecucionVD("update ventasdiarias.venta_encabezado set borrada=1 where id='" + tr.getEncabezado().getId() + "'", con.getConnection());
                        } else {
                            SQL.EjecucionVD("update ventasdiarias.venta_encabezado set borrada=1 where id='" + tr.getEncabezado().getId() + "'");
                        }

                    } catch (SQLException ex1) {
                        ex1.printStackTrace();
                    }

                }

            }

            // Secuencia is rewritten as 1..n in the detail list's current order. For a shown
            // check, that is the column order built by
            // guardar_los_deta_en_cada_espacio_de_array_list. Example: three details get 1, 2 and
            // 3.
            registroactual = 1;

            tr.getEncabezado().getVentaDetallePlusCollection().forEach(DetaPlus -> {
                DetaPlus.setSecuencia(Short.valueOf(String.valueOf(registroactual)));
                registroactual++;
            });

            tr.getEncabezado().getVentaDetallePlusCollection().forEach(DetaPlus -> {

                // Id 0 marks a detail with no stored row, such as a copy made by realizar_split,
                // and it is inserted in full under this check's header id. A stored detail only
                // has cantidad, id_enca and idmarcado updated. That update is what moves it to
                // another check, and its stored secuencia is left as it was.
                if (DetaPlus.getId() == 0) {

                    String id_plu = DetaPlus.getIdPlu(),
                            cantidad = String.valueOf(DetaPlus.getCantidad()),
                            precio = String.valueOf(DetaPlus.getPrecio()),
                            id_umedida = DetaPlus.getIdUmedida(),
                            horatransaccion = FECHAS.convierte_a_fecha_mysql_DATE(DetaPlus.getHoratransaccion()),
                            descripcion = DetaPlus.getDescripcion(),
                            minpreparacion = DetaPlus.getMinpreparacion(),
                            minentrega = DetaPlus.getMinentrega(),
                            id_enca = String.valueOf(tr.getEncabezado().getId()),
                            idmarcadox = DetaPlus.getIdmarcado(),
                            idterminal = DetaPlus.getTerminal(),
                            idmodificador = String.valueOf(DetaPlus.getIdmodificador()),
                            idtypemodificador = String.valueOf(DetaPlus.getIdtypemodificador()),
                            iduser = DetaPlus.getIduser(),
                            peso = String.valueOf(DetaPlus.getPeso()),
                            descripcion2 = DetaPlus.getDescripcion2(),
                            identificador = DetaPlus.getIdentificador(),
                            secuencia = String.valueOf(DetaPlus.getSecuencia()),
                            precioinicial = DetaPlus.getPrecioinicial().toString(),
                            id_centro_costo = String.valueOf(DetaPlus.getIdCentroCosto());

                    // Column order here must match the order of the values passed to ejecutar_sql
                    // below, not the order the fields were read in above.
                    String sqld = "insert into ventasdiarias.venta_detalle_plus (";

                    sqld = sqld + "id_plu,"
                            + "cantidad,"
                            + "identificador,"
                            + "id_centro_costo,"
                            + "precioinicial,"
                            + "secuencia,"
                            + "precio,"
                            + "id_umedida,"
                            + "horatransaccion,"
                            + "descripcion,"
                            + "minpreparacion,"
                            + "minentrega,"
                            + "id_enca,"
                            + "idmarcado,"
                            + "terminal,"
                            + "idmodificador,"
                            + "idtypemodificador,"
                            + "iduser,"
                            + "peso,"
                            + "descripcion2,"
                            + "modificador,"
                            + "hold) values (";

                    // Twenty placeholders match the twenty values passed below. modificador and
                    // hold are written as literal 1 or 0 from the detail's booleans rather than
                    // bound.
                    sqld = sqld + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,";

                    if (DetaPlus.getModificador()) {
                        sqld = sqld + "1,";
                    } else {
                        sqld = sqld + "0,";
                    }

                    if (DetaPlus.getHold()) {
                        sqld = sqld + "1)";
                    } else {
                        sqld = sqld + "0)";
                    }

                    try {

                        ejecutar_sql(sqld, con,
                                id_plu,
                                cantidad,
                                identificador,
                                id_centro_costo,
                                precioinicial,
                                secuencia,
                                precio,
                                id_umedida,
                                horatransaccion,
                                descripcion,
                                minpreparacion,
                                minentrega,
                                id_enca,
                                idmarcadox,
                                idterminal,
                                idmodificador,
                                idtypemodificador,
                                iduser,
                                peso,
                                descripcion2);

                    } catch (SQLException ex2) {

                        ex2.printStackTrace();

                    }

                } else {

                    String sql = "update ventasdiarias.venta_detalle_plus set "
                            + "cantidad=?, "
                            + "id_enca=?, "
                            + "idmarcado=? where id=?";

                    try {

                        // Values bind in placeholder order: cantidad, the header id (a new one for
                        // details moved to a new check), idmarcado, and the row id in the WHERE
                        // clause.
                        ejecutar_sql(sql, con,
                                String.valueOf(DetaPlus.getCantidad()),
                                String.valueOf(tr.getEncabezado().getId()),
                                DetaPlus.getIdmarcado(),
                                String.valueOf(DetaPlus.getId()));

                    } catch (SQLException ex2) {

                        ex2.printStackTrace();

                    }

                }

            });
            
            con.desconectar();

        });

        try {

            // The owner's order state is cleared and refreshed only after every check is written.
            // An SQLException here is logged and the dialog still closes.
            pos.posO.limpiar_subcuentas();
            pos.posO.reiniciando_orden();

        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            pos.refrescar("pos_split_by_item2... cmb_okay...372");
        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The first check's table decides the recall. An empty value or "0" skips it; otherwise
        // the table is passed through setDigitos and funcion47_Recall_table is called.
        String Mesa = transacciones.get(0).getEncabezado().getMesa();

        if (!Mesa.isEmpty() && !Mesa.equalsIgnoreCase("0")) {

            pos.posO.setDigitos(Mesa);
            pos.funciones.funcion47_Recall_table("0");

        }

        Stage stage;
        stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    }

    /**
     * Runs one INSERT or UPDATE, binding valores[i] as a string to placeholder i+1. If con is null
     * or closed, a temporary connection is opened and closed in the finally block; a caller's open
     * connection is left open. String.valueOf turns a null value into the text "null", which is
     * what gets bound. Exceptions reach the caller after cleanup.
     */
    private void ejecutar_sql(String sql, conexionVentasDiarias con, String... valores) throws SQLException {

        conexionVentasDiarias conexion = con;
        boolean propia = false;

        if (con == null || con.getConnection() == null || con.getConnection().isClosed()) {
            conexion = new conexionVentasDiarias();
            propia = true;
        }

        try (PreparedStatement ps = conexion.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setString(i + 1, String.valueOf(valores[i]));
            }
            ps.executeUpdate();
        } finally {
            if (propia) {
                conexion.desconectar();
            }
        }

    }

    /**
     * Delegates to ejecutar_boton_left, which saves the columns before scrolling back.
     */
    @FXML
    private void btn_left(ActionEvent event) {

        ejecutar_boton_left();

    }

    // avanza las cuentas en una bajando qencabezado
    // sacar datos de arraylist uno menos q est√° en la caja de texto *-1
    // sacar datos del cuenta 3 en la ventana corespondiente
    @FXML
    private void btn_rigth(ActionEvent event) {

        // Scrolls only while column 4 is shown and its position is below the list size. The
        // columns are renumbered and saved into transacciones before they are reloaded, so moves
        // not yet saved survive the scroll. Example: six checks with columns at 1,2,3,4 step to
        // 1,3,4,5, then to 1,4,5,6, where right becomes disabled.
        if (this.vbox_items4.isVisible()) {

            int indice = Integer.valueOf(lbl_4.getText());

            if (this.transacciones.size() > indice) {

                btn_left.setDisable(false);

                reindenxar_idmarcados();

                guardar_los_deta_en_cada_espacio_de_array_list();

                avanzamos_todas_las_cuentas_una_posicion();

                indice = Integer.valueOf(lbl_4.getText());

                if (indice == this.transacciones.size()) {
                    btn_rigth.setDisable(true);
                }
            }

        }

    }

    /**
     * Appends an empty check with id 0 and a new detail list. While the arrow row is hidden, the
     * first addition shows column 3, the next shows column 4, and the next shows the arrows. After
     * that, each addition only extends the list and enables right, so the new check can be
     * scrolled into column 4.
     */
    @FXML
    private void btn_add(ActionEvent event) {

        if (!this.hrow_flechas.isVisible()) {

            if (!this.cta3.isVisible()) {
                this.cta3.setVisible(true);

                TransaccionVenta tr = new TransaccionVenta();
                VentaEncabezado e = new VentaEncabezado();
                e.setId(0);
                e.setVentaDetallePlusCollection(new ArrayList<>());
                tr.setEncabezado(e);

                this.transacciones.add(tr);

            } else if (!this.cta4.isVisible()) {

                this.cta4.setVisible(true);

                TransaccionVenta tr = new TransaccionVenta();
                VentaEncabezado e = new VentaEncabezado();
                e.setId(0);
                e.setVentaDetallePlusCollection(new ArrayList<>());
                tr.setEncabezado(e);

                this.transacciones.add(tr);

            } else {

                this.hrow_flechas.setVisible(true);

                TransaccionVenta tr = new TransaccionVenta();
                VentaEncabezado e = new VentaEncabezado();
                e.setId(0);
                e.setVentaDetallePlusCollection(new ArrayList<>());
                tr.setEncabezado(e);

                this.transacciones.add(tr);

            }

        } else {

            TransaccionVenta tr = new TransaccionVenta();
            VentaEncabezado e = new VentaEncabezado();
            e.setId(0);
            e.setVentaDetallePlusCollection(new ArrayList<>());
            tr.setEncabezado(e);

            this.transacciones.add(tr);

            // Enabling right lets avanzamos_todas_las_cuentas_una_posicion bring the new last
            // check into column 4.
            btn_rigth.setDisable(false);

        }
    }

    /**
     * Called by the owner after the FXML has loaded, and before any button is used. It stores the
     * owner, loads this table's checks for this terminal and fills the columns. A check for which
     * SQL.establoqueada returns an id other than "0" is reported in an error message and not
     * shown.
     */
    public void recibe_pos(pos pos) {

        this.pos = pos;

        try {

            // The connection is used only for the load and is closed right after it.
            conexionVentasDiarias con = new conexionVentasDiarias();

            this.transacciones = SQL.GetTransaccionesx(
                    pos.getPosO().getMesa(),
                    pos.posO.getCursores(),
                    String.valueOf(pos.posO.getTerminal().getId()),
                    false, 
                    con
            );
            
            con.desconectar(); 

            // When the job code's getRecallOtherCheck is false, only checks whose idmesero equals
            // the current user's id are kept.
            if (!this.pos.posO.getJobcod().getRecallOtherCheck()) {

                transacciones.removeIf((tr) -> !tr.getEncabezado().getIdmesero().equalsIgnoreCase(pos.posO.getUsuario().getId().toString()));

            }

            // No checks: the columns stay empty and btn_aceptar will just close.
            if (this.transacciones.size() <= 0) {
                return;
            }

            // A single check goes to column 1, and an empty new check is appended as the target
            // for column 2. Columns 3 and 4 stay hidden until btn_add. If the single check is held
            // elsewhere, the message is shown and the check stays in the list without being drawn.
            if (this.transacciones.size() == 1) {

                this.cta3.setVisible(false);
                this.cta4.setVisible(false);

                TransaccionVenta tr = new TransaccionVenta();
                VentaEncabezado e = new VentaEncabezado();
                e.setId(0);
                e.setVentaDetallePlusCollection(new ArrayList<>());
                tr.setEncabezado(e);

                transacciones.add(tr);

                String idtransaccion = String.valueOf(this.transacciones.get(0).getEncabezado().getId()),
                        idterminal = String.valueOf(pos.posO.getTerminal().getId());

                Idnombre bloqueada = SQL.establoqueada(idtransaccion, idterminal, this.transacciones.get(0).getEncabezado().getMesa());

                if (bloqueada.getId().equalsIgnoreCase("0")) {

                    Carga_transaccion(this.transacciones.get(0), 1);

                } else {

                    // The message adds bloqueada.getTipo() after the terminal caption and the
                    // owner's trimmed digits after the table caption.
                    String mensaje = pos.idioma.traducir("Transaccion_en_uso_en") + " " + pos.posO.getCursores().getVariables().var.getReciboNombreTerminal() + " " + bloqueada.getTipo();

                    mensaje = mensaje + "\n" + "( " + pos.posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + pos.posO.getDigitos().trim() + " )";

                    pos.utiliti.MensajeError(mensaje);

                }

            } else {

                // Checks fill columns 1 to 4 in order through iterador. Columns 3 and 4 are shown
                // when their slot is reached, and once iterador hits 5 the arrows appear and later
                // checks are not drawn. Example: with three checks where the second is held, the
                // first goes to column 1, the third to column 2, and column 3 stays hidden.
                iterador = 1;

                this.cta3.setVisible(false);
                this.cta4.setVisible(false);

                List<TransaccionVenta> bloqueadas = new ArrayList<>();

                transacciones.forEach(tr -> {

                    // Visibility is decided before the lock check, so it follows iterador, which
                    // counts only checks that were drawn.
                    if (iterador == 3) {
                        this.cta3.setVisible(true);
                    }

                    if (iterador == 4) {
                        this.cta4.setVisible(true);
                    }

                    // At the fifth slot, columns 2 to 4 start at the beginning, so left starts
                    // disabled and right enabled.
                    if (iterador == 5) {

                        this.hrow_flechas.setVisible(true);

                        btn_left.setDisable(true);
                        btn_rigth.setDisable(false);

                    }

                    String idtransaccion1 = String.valueOf(tr.getEncabezado().getId()),
                            idterminal1 = String.valueOf(pos.posO.getTerminal().getId());

                    try {

                        Idnombre bloqueada1 = SQL.establoqueada(idtransaccion1, idterminal1, tr.getEncabezado().getMesa());

                        // iterador only advances for unlocked checks. A locked check shows a
                        // message and is dropped from the list after the loop, so following checks
                        // load into the slot whose label matches their new index.
                        if (bloqueada1.getId().equalsIgnoreCase("0")) {

                            if (iterador < 5) {

                                Carga_transaccion(tr, iterador);

                            }

                            iterador++;

                        } else {

                            String mensaje1 = pos.idioma.traducir("Transaccion_en_uso_en") + " " + pos.posO.getCursores().getVariables().var.getReciboNombreTerminal() + " " + bloqueada1.getTipo();

                            mensaje1 = mensaje1 + "\n" + "( " + pos.posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + pos.posO.getDigitos().trim() + " )";

                            pos.utiliti.MensajeError(mensaje1);

                            bloqueadas.add(tr);

                            return;

                        }

                    } catch (SQLException ex1) {
                        ex1.printStackTrace();

                    }

                });

                // Held checks are removed only after forEach has finished walking the list. If a
                // single check is left, an empty one is appended, as in the single-check case.
                transacciones.removeAll(bloqueadas);

                if (this.transacciones.size() == 1) {
                    TransaccionVenta tr = new TransaccionVenta();
                    VentaEncabezado e = new VentaEncabezado();
                    e.setId(0);
                    e.setVentaDetallePlusCollection(new ArrayList<>());
                    tr.setEncabezado(e);
                    transacciones.add(tr);
                }

            }

        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Draws one check into column i (1 to 4). Details are sorted by idmarcado, then secuencia, and
     * each run with equal idmarcado becomes one clickable VBox with the parent label and its
     * modifier labels. Each label keeps a reference to its VentaDetallePlus, so later moves and
     * splits change the detail objects themselves. idmarcado sorts as text, so "10" comes before
     * "2"; that changes only display order, because a group breaks on any change of value.
     */
    private void Carga_transaccion(TransaccionVenta tran, int i) {

        // vboxreg starts null so the first group opened below does not flush an earlier one into
        // the column.
        vboxreg = null;

        if (i == 1) {
            this.vbox_items1.getChildren().clear();
        }

        if (i == 2) {
            this.vbox_items2.getChildren().clear();
        }

        if (i == 3) {
            this.vbox_items3.getChildren().clear();
        }

        if (i == 4) {
            this.vbox_items4.getChildren().clear();
        }

        // A check without a header gets an empty one, so the steps below and the later saves have
        // a detail list to work on.
        if (tran.getEncabezado() == null) {

            VentaEncabezado vt = new VentaEncabezado();
            vt.setVentaDetallePlusCollection(new ArrayList<>());
            tran.setEncabezado(vt);

        }

        // First pass, over parents only in sorted order: a parent with the same idmarcado as the
        // previous parent, or a first parent with idmarcado 0 (equal to the starting value), sets
        // tieneproblemas. Example: parents 1, 1, 2 set it; parents 1, 2, 3 do not.
        idmarcado = 0;
        tieneproblemas = false;

        // sorting
        tran.getEncabezado().getVentaDetallePlusCollection().stream()
                .sorted(Comparator.comparing(VentaDetallePlus::getIdmarcado).thenComparing(VentaDetallePlus::getSecuencia))
                .forEach((deta) -> {

                    // detecta productos padres que comparten el mismo idmarcado
                    if (!deta.getModificador()) {

                        if (Integer.valueOf(deta.getIdmarcado()) != idmarcado) {
                            idmarcado = Integer.valueOf(deta.getIdmarcado());
                        } else {
                            tieneproblemas = true;
                        }

                    }

                });

        if (tieneproblemas) {

            // renumera el idmarcado: cada producto padre abre un grupo nuevo y sus modificadores lo siguen
            idmarcado = 0;

            // Example: sorted details parent A(1), modifier a(1) and parent B(1) become A=1, a=1,
            // B=2, so B opens its own group. A modifier sorted before any parent gets 0.
            tran.getEncabezado().getVentaDetallePlusCollection().stream()
                    .sorted(Comparator.comparing(VentaDetallePlus::getIdmarcado).thenComparing(VentaDetallePlus::getSecuencia))
                    .forEach((deta) -> {

                        if (!deta.getModificador()) {
                            idmarcado++;
                        }

                        deta.setIdmarcado(String.valueOf(idmarcado));

                    });

        }

        System.out.println("tiene problemas: " + tieneproblemas);

        idmarcado = 0;

        // totalRegistros and registroactual tell the loop when it reaches the last detail. The
        // final group has no later idmarcado change to flush it into the column.
        totalRegistros = tran.getEncabezado().getVentaDetallePlusCollection().size();

        registroactual = 0;

        tran.getEncabezado().getVentaDetallePlusCollection().stream()
                .sorted(Comparator.comparing(VentaDetallePlus::getIdmarcado).thenComparing(VentaDetallePlus::getSecuencia))
                .forEach((deta) -> {

                    System.out.println(deta.getIdmarcado() + "  " + deta.getDescripcion() + " " + deta.getSecuencia());

                    registroactual++;

                    // A change of idmarcado closes the previous group into column i and opens a
                    // new one. The first group opens when the first detail's idmarcado differs
                    // from the starting 0; the first pass flags a parent with 0, so renumbering
                    // moves it to 1.
                    if (Integer.valueOf(deta.getIdmarcado()) != idmarcado) {

                        idmarcado = Integer.valueOf(deta.getIdmarcado());

                        if (vboxreg != null) {
                            if (i == 1) {
                                this.vbox_items1.getChildren().add(vboxreg);
                            }
                            if (i == 2) {
                                this.vbox_items2.getChildren().add(vboxreg);
                            }
                            if (i == 3) {
                                this.vbox_items3.getChildren().add(vboxreg);
                            }
                            if (i == 4) {
                                this.vbox_items4.getChildren().add(vboxreg);
                            }
                        }

                        vboxreg = new VBox();

                        // Every group gets the toggle handler and a white style, which is the
                        // unselected state.
                        asignar_funcionamiento(vboxreg);

                    }

                    LabelPlu label;

                    // Parent labels put the quantity, padded to four characters, before the
                    // description so text lines up up to 999: 3 gives " 3  ", 12 gives " 12 ", 123
                    // gives " 123". The int cast cuts fractions, so 1.5 shows as 1. Modifiers are
                    // gray and indented five spaces.
                    if (!deta.getModificador()) {

                        label = get_label(1);

                        String numero = " " + String.valueOf((int) deta.getCantidad());

                        if (numero.length() == 2) {
                            numero = numero + "  ";
                        }

                        if (numero.length() == 3) {
                            numero = numero + " ";
                        }

                        label.setText(numero + deta.getDescripcion());

                    } else {

                        label = get_label(0);
                        label.setText("     " + deta.getDescripcion());

                    }
                    
                    // This link is how every later step (moving, reindexing, saving, splitting)
                    // reaches the detail behind a label.
                    label.setDetaplus(deta);

                    this.vboxreg.getChildren().add(label);

                    // The open group is added after the last detail. An empty detail list adds
                    // nothing to the column.
                    if (totalRegistros == registroactual) {

                        if (i == 1) {
                            this.vbox_items1.getChildren().add(vboxreg);
                        }

                        if (i == 2) {
                            this.vbox_items2.getChildren().add(vboxreg);
                        }

                        if (i == 3) {
                            this.vbox_items3.getChildren().add(vboxreg);
                        }

                        if (i == 4) {
                            this.vbox_items4.getChildren().add(vboxreg);
                        }
                    }

                });

    }

    /**
     * Parent labels (i == 1) keep the default text color; any other value gives a gray label, as
     * used for modifiers.
     */
    private LabelPlu get_label(int i) {

        // i=0 textfill gray
        LabelPlu label = new LabelPlu();

        if (i != 1) {
            label.setTextFill(Color.GRAY);
        }

        return label;

    }

    /**
     * Makes a group box toggle between white and the highlight color on click. The style string is
     * the only record of selection: this handler tests for the exact white value and the other
     * methods test for the exact highlight value, so both strings must stay the same everywhere.
     */
    private void asignar_funcionamiento(VBox vboxreg) {

        vboxreg.setStyle("-fx-background-color: #ffffff");

        vboxreg.setOnMouseClicked(event -> {

            // true verifica si el vbox esta tomado  
            if (vboxreg.getStyle().equalsIgnoreCase("-fx-background-color: #ffffff")) {

                vboxreg.setStyle("-fx-background-color: #ffc400");

                vboxreg.getChildren().forEach(lbl -> {

                    LabelPlu label = (LabelPlu) lbl;

                    // Selecting sets erp to 1 on every detail in the group. The split button's
                    // visibility is set again for each label, so the group's last label decides
                    // it: a parent of 3 followed by a modifier of 1 leaves the button hidden.
                    label.getDetaplus().setErp(1);

                    label.setStyle("-fx-background-color: #ffc400");
                    
                    if (label.getDetaplus().getCantidad() > 1) {
                        this.btn_splititems.setVisible(true);
                    }else {
                        this.btn_splititems.setVisible(false); 
                    }

                });

            } else {

                // Deselecting sets erp back to 0 and leaves the split button as it is.
                vboxreg.setStyle("-fx-background-color: #ffffff");

                vboxreg.getChildren().forEach(lbl -> {

                    LabelPlu label = (LabelPlu) lbl;

                    label.getDetaplus().setErp(0);

                    label.setStyle("-fx-background-color: #ffffff");

                });

            }

        });

    }

    /**
     * Moves highlighted groups into column 1 from exactly one other column, checked in the order
     * 2, 3, 4; columns 3 and 4 are checked only when visible. totalRegistros carries the source
     * column number. Groups highlighted in column 1 itself stay put.
     */
    @FXML
    private void click_vbox_items1(MouseEvent event) {

        marcados = false;
        totalRegistros = 0;

        if (!this.marcados) {

            // marcados was just reset, so this result reflects column 2 alone.
            marcados = verifica_si_hay_marcados(vbox_items2);

            if (marcados) {
                totalRegistros = 2;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items3.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items3);
            }

            if (marcados) {
                totalRegistros = 3;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items4.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items4);
            }

            if (marcados) {
                totalRegistros = 4;
            }

        }

        // aqui queda la verificaion si encontr√≥ registros para mover
        if (marcados) {

            if (totalRegistros == 2) {
                moviendo_vbox(vbox_items2, vbox_items1);
            }

            if (totalRegistros == 3) {
                moviendo_vbox(vbox_items3, vbox_items1);
            }

            if (totalRegistros == 4) {
                moviendo_vbox(vbox_items4, vbox_items1);
            }

        }

    }

    /**
     * Same pattern for column 2, searching columns 1, 3 and 4 in that order; 3 and 4 only when
     * visible.
     */
    @FXML
    private void click_vbox_items2(MouseEvent event) {

        marcados = false;
        totalRegistros = 0;

        if (!this.marcados) {

            marcados = verifica_si_hay_marcados(vbox_items1);

            if (marcados) {
                totalRegistros = 1;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items3.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items3);
            }

            if (marcados) {
                totalRegistros = 3;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items4.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items4);
            }

            if (marcados) {
                totalRegistros = 4;
            }

        }

        // aqui queda la verificaion si encontr√≥ registros para mover
        if (marcados) {

            if (totalRegistros == 1) {
                moviendo_vbox(vbox_items1, vbox_items2);
            }

            if (totalRegistros == 3) {
                moviendo_vbox(vbox_items3, vbox_items2);
            }

            if (totalRegistros == 4) {
                moviendo_vbox(vbox_items4, vbox_items2);
            }

        }

    }

    /**
     * Same pattern for column 3, searching columns 2, 1 and 4 in that order; 1 and 4 only when
     * visible.
     */
    @FXML
    private void click_vbox_items3(MouseEvent event) {

        marcados = false;
        totalRegistros = 0;

        if (!this.marcados) {

            marcados = verifica_si_hay_marcados(vbox_items2);

            if (marcados) {
                totalRegistros = 2;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items1.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items1);
            }

            if (marcados) {
                totalRegistros = 1;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items4.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items4);
            }

            if (marcados) {
                totalRegistros = 4;
            }

        }

        // aqui queda la verificaion si encontr√≥ registros para mover
        if (marcados) {

            if (totalRegistros == 2) {
                moviendo_vbox(vbox_items2, vbox_items3);
            }

            if (totalRegistros == 1) {
                moviendo_vbox(vbox_items1, vbox_items3);
            }

            if (totalRegistros == 4) {
                moviendo_vbox(vbox_items4, vbox_items3);
            }

        }

    }

    /**
     * Same pattern for column 4, searching columns 2, 1 and 3 in that order; 1 and 3 only when
     * visible.
     */
    @FXML
    private void click_vbox_items4(MouseEvent event) {

        marcados = false;
        totalRegistros = 0;

        if (!this.marcados) {

            marcados = verifica_si_hay_marcados(vbox_items2);

            if (marcados) {
                totalRegistros = 2;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items1.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items1);
            }

            if (marcados) {
                totalRegistros = 1;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items3.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items3);
            }

            if (marcados) {
                totalRegistros = 3;
            }

        }

        // aqui queda la verificaion si encontr√≥ registros para mover
        if (marcados) {

            if (totalRegistros == 2) {
                moviendo_vbox(vbox_items2, vbox_items4);
            }

            if (totalRegistros == 1) {
                moviendo_vbox(vbox_items1, vbox_items4);
            }

            if (totalRegistros == 3) {
                moviendo_vbox(vbox_items3, vbox_items4);
            }

        }

    }

    /**
     * Scans the column's group boxes for the highlight style and sets the shared marcados field on
     * a match, then returns that field. It never sets the field to false, so the result only
     * speaks for this column when marcados was false on entry, as every caller ensures.
     */
    private boolean verifica_si_hay_marcados(VBox vbox) {
        // retorna true si encuentra un tomado

        vbox.getChildren().forEach(vboxr -> {

            VBox evaluando = (VBox) vboxr;

            if (evaluando.getStyle().equalsIgnoreCase("-fx-background-color: #ffc400")) {

                marcados = true;

            }

        });

        return marcados;

    }

    /**
     * Puts the white style back on a group box and its labels; the details' erp values are not
     * changed.
     */
    private void pasando_todos_blanco(VBox vb) {
        vb.setStyle("-fx-background-color: #ffffff");

        vb.getChildren().forEach(lb -> {

            LabelPlu label = (LabelPlu) lb;
            label.setStyle("-fx-background-color: #ffffff");

        });
    }

    /**
     * Moves every highlighted group from the first column to the end of the second. Groups are
     * collected first and removed with removeAll, so the child list is not changed while forEach
     * walks it. Moved groups turn white, so a later click on another column does not move them
     * again.
     */
    private void moviendo_vbox(VBox vbox_items1r, VBox vbox_items2r) {

        copiados.clear();

        vbox_items1r.getChildren().forEach(vb -> {

            VBox reg = (VBox) vb;

            if (reg.getStyle().equalsIgnoreCase("-fx-background-color: #ffc400")) {

                copiados.add(reg);

            }

        });
        vbox_items1r.getChildren().removeAll(copiados);

        // A JavaFX node can have only one parent, so removing the groups before adding them keeps
        // each group in a single column.
        copiados.forEach(vb -> {
            pasando_todos_blanco(vb);
            vbox_items2r.getChildren().add(vb);
        });

    }

    /**
     * Numbers each column on its own from its current layout. Groups get idmarcado 1, 2, ... in
     * display order, and secuencia runs 1, 2, ... across all labels of the column. Example: groups
     * [A, a] and [B] give A=1/1, a=1/2, B=2/3. Hidden columns are numbered too, whatever they
     * hold.
     */
    private void reindenxar_idmarcados() {

        totalRegistros = 1;
        iterador = 1;

        vbox_items1.getChildren().forEach(v -> {

            VBox vb = (VBox) v;

            vb.getChildren().forEach(l -> {

                LabelPlu label = (LabelPlu) l;

                label.getDetaplus().setIdmarcado(String.valueOf(totalRegistros));
                label.getDetaplus().setSecuencia(Short.valueOf(String.valueOf(iterador)));
                iterador++;

            });

            totalRegistros++;

        });

        totalRegistros = 1;
        iterador = 1;

        vbox_items2.getChildren().forEach(v -> {

            VBox vb = (VBox) v;

            vb.getChildren().forEach(l -> {

                LabelPlu label = (LabelPlu) l;

                label.getDetaplus().setIdmarcado(String.valueOf(totalRegistros));
                label.getDetaplus().setSecuencia(Short.valueOf(String.valueOf(iterador)));
                iterador++;

            });

            totalRegistros++;

        });

        totalRegistros = 1;
        iterador = 1;

        vbox_items3.getChildren().forEach(v -> {

            VBox vb = (VBox) v;

            vb.getChildren().forEach(l -> {

                LabelPlu label = (LabelPlu) l;

                label.getDetaplus().setIdmarcado(String.valueOf(totalRegistros));
                label.getDetaplus().setSecuencia(Short.valueOf(String.valueOf(iterador)));
                iterador++;

            });

            totalRegistros++;

        });

        totalRegistros = 1;
        iterador = 1;

        vbox_items4.getChildren().forEach(v -> {

            VBox vb = (VBox) v;

            vb.getChildren().forEach(l -> {

                LabelPlu label = (LabelPlu) l;

                label.getDetaplus().setIdmarcado(String.valueOf(totalRegistros));
                label.getDetaplus().setSecuencia(Short.valueOf(String.valueOf(iterador)));
                iterador++;

            });

            totalRegistros++;

        });
    }

    /**
     * Rebuilds detail lists from the columns. For column 1, column 2 and each visible column 3 or
     * 4, the check at the label's position has its list cleared and refilled with the detail
     * objects of the column's labels, in display order. Labels hold the details by reference, so
     * clearing the list loses nothing. Checks not on screen keep their lists as they are.
     */
    private void guardar_los_deta_en_cada_espacio_de_array_list() {

        // cuenta 1
        totalRegistros = Integer.valueOf(lbl_1.getText());

        if (this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().size() > 0) {
            this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().clear();
        }

        this.vbox_items1.getChildren().forEach(vb -> {

            VBox v = (VBox) vb;

            v.getChildren().forEach(l -> {

                LabelPlu label = (LabelPlu) l;

                this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().add(label.getDetaplus());

            });

        });

        // cuenta 2
        totalRegistros = Integer.valueOf(lbl_2.getText());

        // A check without a header gets an empty header and list before its details are replaced.
        if (this.transacciones.get(totalRegistros - 1).getEncabezado() == null) {

            VentaEncabezado vt = new VentaEncabezado();
            vt.setVentaDetallePlusCollection(new ArrayList<>());
            this.transacciones.get(totalRegistros - 1).setEncabezado(vt);

        }

        if (this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().size() > 0) {
            this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().clear();
        }

        this.vbox_items2.getChildren().forEach(vb -> {

            VBox v = (VBox) vb;

            v.getChildren().forEach(l -> {

                LabelPlu label = (LabelPlu) l;

                this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().add(label.getDetaplus());

            });

        });

        // cuenta 3
        if (this.cta3.isVisible()) {

            totalRegistros = Integer.valueOf(lbl_3.getText());

            if (this.transacciones.get(totalRegistros - 1).getEncabezado() == null) {

                VentaEncabezado vt = new VentaEncabezado();
                vt.setVentaDetallePlusCollection(new ArrayList<>());
                this.transacciones.get(totalRegistros - 1).setEncabezado(vt);

            }

            if (this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().size() > 0) {
                this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().clear();
            }

            this.vbox_items3.getChildren().forEach(vb -> {

                VBox v = (VBox) vb;

                v.getChildren().forEach(l -> {

                    LabelPlu label = (LabelPlu) l;

                    this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().add(label.getDetaplus());

                });

            });

        }

        // cuenta 4
        if (this.cta4.isVisible()) {

            totalRegistros = Integer.valueOf(lbl_4.getText());

            if (this.transacciones.get(totalRegistros - 1).getEncabezado() == null) {

                VentaEncabezado vt = new VentaEncabezado();
                vt.setVentaDetallePlusCollection(new ArrayList<>());
                this.transacciones.get(totalRegistros - 1).setEncabezado(vt);

            }

            if (this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().size() > 0) {
                this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().clear();
            }

            this.vbox_items4.getChildren().forEach(vb -> {

                VBox v = (VBox) vb;

                v.getChildren().forEach(l -> {

                    LabelPlu label = (LabelPlu) l;

                    this.transacciones.get(totalRegistros - 1).getEncabezado().getVentaDetallePlusCollection().add(label.getDetaplus());

                });

            });

        }

    }

    /**
     * Shifts columns 4, 3 and 2 forward one position, in that order, reloading each from
     * transacciones; column 1 always keeps the first check. Each label goes from n to n+1, and the
     * column loads transacciones.get(n), the 0-based index of position n+1. Example: labels
     * 1,2,3,4 with six checks become 1,3,4,5. Nothing happens when column 4 already shows the last
     * check.
     */
    private void avanzamos_todas_las_cuentas_una_posicion() {

        totalRegistros = Integer.valueOf(lbl_4.getText());

        registroactual = this.transacciones.size();

        if (totalRegistros + 1 <= registroactual) {

            // cuenta 4       
            totalRegistros = Integer.valueOf(lbl_4.getText());

            lbl_4.setText(String.valueOf(totalRegistros + 1));

            vbox_items4.getChildren().clear();

            // Carga_transaccion renumbers idmarcado on the loaded check if parents share one; the
            // layout saved just before the shift is what it reads.
            Carga_transaccion(transacciones.get(totalRegistros), 4);

            // cuenta 3
            totalRegistros = Integer.valueOf(lbl_3.getText());

            lbl_3.setText(String.valueOf(totalRegistros + 1));

            vbox_items3.getChildren().clear();

            Carga_transaccion(transacciones.get(totalRegistros), 3);

            // cuenta 2
            totalRegistros = Integer.valueOf(lbl_2.getText());

            lbl_2.setText(String.valueOf(totalRegistros + 1));

            vbox_items2.getChildren().clear();

            Carga_transaccion(transacciones.get(totalRegistros), 2);

        }

    }

    /**
     * Reverse of the forward shift. Each of columns 4, 3 and 2 goes from position n to n-1 and
     * loads transacciones.get(n - 2), the 0-based index of position n-1. Example: labels 1,3,4,5
     * become 1,2,3,4, and column 4 reloads transacciones.get(3). Callers only get here when column
     * 2 is above position 2, so no index drops below 0.
     */
    private void retrocedemos_todas_las_cuentas_una_posicion() {

        // cuenta 4
        totalRegistros = Integer.valueOf(lbl_4.getText());

        lbl_4.setText(String.valueOf((totalRegistros - 1)));

        this.vbox_items4.getChildren().clear();

        // saca transaccion una menos de la que queda en la caja de texto
        System.out.println("     ");
        System.out.println("sacando transaccion indece:" + (totalRegistros - 2) + "  para ser ingresados en 4 cuenta");

        Carga_transaccion(this.transacciones.get(totalRegistros - 2), 4);

        System.out.println("     ");

        // cuenta 3
        totalRegistros = Integer.valueOf(lbl_3.getText());

        lbl_3.setText(String.valueOf((totalRegistros - 1)));

        this.vbox_items3.getChildren().clear();

        System.out.println("     ");
        System.out.println("sacando transaccion indece:" + (totalRegistros - 2) + "  para ser ingresados en 3 cuenta");
        // saca transaccion una menos de la que queda en la caja de texto
        Carga_transaccion(this.transacciones.get(totalRegistros - 2), 3);

        // cuenta 2
        totalRegistros = Integer.valueOf(lbl_2.getText());

        lbl_2.setText(String.valueOf((totalRegistros - 1)));

        this.vbox_items2.getChildren().clear();

        System.out.println("     ");
        System.out.println("sacando transaccion indece:" + (totalRegistros - 2) + "  para ser ingresados en 2 cuenta");

        // saca transaccion una menos de la que queda en la caja de texto
        Carga_transaccion(this.transacciones.get(totalRegistros - 2), 2);

    }

    @FXML
    private void verifica_si_eliminar_cta1(MouseEvent event) {
    }

    @FXML
    private void verifica_si_eliminar_cta2(MouseEvent event) throws IOException {

        if (!lbl_2.getText().equalsIgnoreCase("2")) {
            eliminar_subcuenta(2);
        }

    }

    @FXML
    private void verifica_si_eliminar_cta3(MouseEvent event) {
    }

    @FXML
    private void verifica_si_eliminar_cta4(MouseEvent event) {
    }

    private void eliminar_subcuenta(int i) throws IOException {
    }

    /**
     * Returns true when any group box in the column has the highlight style; unlike
     * verifica_si_hay_marcados, it resets marcados itself first.
     */
    private boolean hay_seleccionadas_en_cuenta(VBox vbox) {

        marcados = false;

        vbox.getChildren().forEach(vb -> {

            VBox v = (VBox) vb;

            if (v.getStyle().equalsIgnoreCase("-fx-background-color: #ffc400")) {
                marcados = true;
            }

        });

        return marcados;

    }

    /**
     * Scrolls back only when column 2 is past position 2. The layout is saved first, as btn_rigth
     * does. Right is re-enabled, and left is disabled once column 2 is back at position 2.
     */
    private void ejecutar_boton_left() {

        int numerocta2 = Integer.valueOf(lbl_2.getText());

        if (numerocta2 > 2) {

            btn_rigth.setDisable(false);

            this.reindenxar_idmarcados();

            guardar_los_deta_en_cada_espacio_de_array_list();

            retrocedemos_todas_las_cuentas_una_posicion();

            int indice = Integer.valueOf(lbl_2.getText());

            if (indice == 2) {
                btn_left.setDisable(true);
            }

        }
    }

    /**
     * Returns true only for a column with no children: the flag starts true and any child sets it
     * to false.
     */
    private boolean cuenta_esta_vacia(VBox vbox) {

        marcados = true;

        vbox.getChildren().forEach(vb -> {
            marcados = false;
        });

        return marcados;
    }

    /**
     * Finds the first column, in the order 1 to 4, that holds a highlighted group and splits
     * within it; columns 2 to 4 are checked only when visible. With nothing highlighted,
     * totalRegistros stays 0 and no case runs.
     */
    @FXML
    private void btn_splititems(ActionEvent event) {
        
        marcados = false;
        totalRegistros = 0;

        if (!this.marcados) {

            marcados = verifica_si_hay_marcados(vbox_items1);

            if (marcados) {
                totalRegistros = 1;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items2.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items2);
            }

            if (marcados) {
                totalRegistros = 2;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items3.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items3);
            }

            if (marcados) {
                totalRegistros = 3;
            }

        }

        if (!this.marcados) {

            if (this.vbox_items4.isVisible()) {
                marcados = verifica_si_hay_marcados(vbox_items4);
            }

            if (marcados) {
                totalRegistros = 4;
            }

        }
        
        switch (totalRegistros) {
            
            case 1:
                
                realizar_split(this.vbox_items1);
                
                break;
                
            case 2:
                
                realizar_split(this.vbox_items2);
                
                break;
                
            case 3:
                
                realizar_split(this.vbox_items3);
                
                break;
                
            case 4:
                
                realizar_split(this.vbox_items4);
                
                break;
                
        }
        
    }
    
    /**
     * Moves part of one parent's quantity into a new group in the same column. Among highlighted
     * groups, the first parent with quantity above 1 whose split the user confirms is used, and
     * the user enters how many units to move, from 1 to quantity minus 1. The group's labels are
     * copied into new details holding that quantity and the originals are reduced. The new group
     * is appended highlighted, so a click on another column can move it at once.
     */
    private void realizar_split(VBox vbox) {
        
        vboxreg = new VBox();
        
        copiadossplit.clear();
        
        marcados = false;
        
        idmarcado = 0;
        
        registroactual = 0;
        
        vbox.getChildren().forEach(vb -> {
            
            VBox v = (VBox) vb;
            
            if (v.getStyle().equalsIgnoreCase("-fx-background-color: #ffc400")) {
                
                
                v.getChildren().forEach(lb -> {
                    
                    LabelPlu label = (LabelPlu) lb;
                    
                    // A prompt is offered only while no group has been chosen, only for a parent,
                    // and only when its quantity is above 1; modifiers never open a split.
                    if (copiadossplit.isEmpty() && label.getDetaplus().getCantidad() > 1 && !label.getDetaplus().getModificador()) {
                        
                        try {

                            Double cantidad = label.getDetaplus().getCantidad();
                            
                            String respuesta = pos.utiliti.Pregunta_Mensaje(pos.idioma.traducir("Desea_separar") + " " + String.valueOf(cantidad.intValue()) + " " + label.getDetaplus().getDescripcion() + " ?");
                            
                            if (respuesta.equalsIgnoreCase("SI")) {
                                
                                System.out.println("separando cuentas.");
                                
                                String extraccion = pos.utiliti.CapturanumeroEnteroTitulo(pos.idioma.traducir("Ingrese_cantidad_a_separar"));
                                
                                System.out.println("extraccion: " + extraccion);
                                
                                // Empty input and the zero strings "0", "00" and "000" end the
                                // prompt with no message. Example: for a parent of 5, entering 5
                                // shows the error with 4 as the maximum; entering 3 selects 3
                                // units.
                                if (!extraccion.isEmpty() && !extraccion.equalsIgnoreCase("0") && !extraccion.equalsIgnoreCase("00") && !extraccion.equalsIgnoreCase("000")) {
                                    
                                    
                                    if (Integer.valueOf(extraccion) > (cantidad - 1)) {
                                        int cantidadvalida = cantidad.intValue() - 1;
                                        pos.utiliti.MensajeError(pos.idioma.traducir("cantidad_no_puede_ser_mayor_a") + " " + cantidadvalida);
                                    } else {

                                        // Only the first confirmed parent counts: once a group is
                                        // added no further parent is offered, so idmarcado,
                                        // registroactual and copiadossplit.get(0) below refer to
                                        // the same group.
                                        idmarcado = Integer.valueOf(label.getDetaplus().getIdmarcado());
                                        registroactual = Integer.valueOf(extraccion);
                                        
                                        copiadossplit.add(v);
                                        
                                    }
                                    
                                }
                                
                            }
                        } catch (IOException ex) {
                            Logger.getLogger(pos_split_by_item2.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        
                    }
                    
                    
                });
                
            }
            
        });
        
        // The split runs only when a group was chosen and its parent's idmarcado is above 0.
        if ((idmarcado > 0) && (copiadossplit.size() > 0)) {

            // creando un sub vbox donde se guardan las copias
            vboxreg = new VBox();
            asignar_funcionamiento(vboxreg);
            
            copiadossplit.get(0).getChildren().forEach(vcopiando -> {
                
                LabelPlu deta = (LabelPlu) vcopiando;
                
                // Each copy takes the original's descriptions, prices, unit, cost center,
                // terminal, hold and modifier fields. It gets the entered quantity whether parent
                // or modifier, id 0 so btn_aceptar inserts it, and idmarcado "0" and secuencia 0
                // until reindenxar_idmarcados numbers it. Discount, tip and all ten taxes start at
                // zero.
                VentaDetallePlus newdeta = new VentaDetallePlus();
                
                LabelPlu newLabelPlu = new LabelPlu();
                newLabelPlu.setStyle("-fx-background-color: #ffc400");
                
                newdeta.setBorrado(false);
                newdeta.setCantidad(Double.valueOf(registroactual));
                newdeta.setDescripcion(deta.getDetaplus().getDescripcion());
                newdeta.setDescripcion2(deta.getDetaplus().getDescripcion2());
                newdeta.setDescuento(BigDecimal.ZERO);
                newdeta.setErp(deta.getDetaplus().getErp());
                newdeta.setHold(deta.getDetaplus().getHold());
                newdeta.setHoratransaccion(deta.getDetaplus().getHoratransaccion());
                newdeta.setId(0);
                newdeta.setIdCentroCosto(deta.getDetaplus().getIdCentroCosto());
                newdeta.setIdEnca(deta.getDetaplus().getIdEnca());
                newdeta.setIdPlu(deta.getDetaplus().getIdPlu());
                newdeta.setIdUmedida(deta.getDetaplus().getIdUmedida());
                newdeta.setIdUserAutorizo(deta.getDetaplus().getIdUserAutorizo());
                newdeta.setIdUserBorro(deta.getDetaplus().getIdUserBorro());
                newdeta.setIdentificador(deta.getDetaplus().getIdentificador());
                newdeta.setIdh(0);
                newdeta.setIdmarcado("0");
                newdeta.setIdmodificador(deta.getDetaplus().getIdmodificador());
                newdeta.setIdtypemodificador(deta.getDetaplus().getIdtypemodificador());
                newdeta.setIduser(deta.getDetaplus().getIduser());
                newdeta.setMinentrega(deta.getDetaplus().getMinentrega());
                newdeta.setMinpreparacion(deta.getDetaplus().getMinpreparacion());
                newdeta.setModificador(deta.getDetaplus().getModificador());
                newdeta.setPeso(deta.getDetaplus().getPeso());
                newdeta.setPrecio(deta.getDetaplus().getPrecio());
                newdeta.setPrecioinicial(deta.getDetaplus().getPrecioinicial());
                newdeta.setPropina(BigDecimal.ZERO);
                newdeta.setSecuencia(Short.valueOf("0"));
                newdeta.setTax1(BigDecimal.ZERO);
                newdeta.setTax2(BigDecimal.ZERO);
                newdeta.setTax3(BigDecimal.ZERO);
                newdeta.setTax4(BigDecimal.ZERO);
                newdeta.setTax5(BigDecimal.ZERO);
                newdeta.setTax6(BigDecimal.ZERO);
                newdeta.setTax7(BigDecimal.ZERO);
                newdeta.setTax8(BigDecimal.ZERO);
                newdeta.setTax9(BigDecimal.ZERO);
                newdeta.setTax10(BigDecimal.ZERO);
                newdeta.setTerminal(deta.getDetaplus().getTerminal());
                newdeta.setUntaxable(deta.getDetaplus().getUntaxable());
                
                newLabelPlu.setDetaplus(newdeta);
                
                // The copy's labels use the same padded quantity format as Carga_transaccion, and
                // modifier labels are indented five spaces.
                if (!deta.getDetaplus().getModificador()) {

                    String numero = " " + String.valueOf((int) newdeta.getCantidad());

                    if (numero.length() == 2) {
                        numero = numero + "  ";
                    }

                    if (numero.length() == 3) {
                        numero = numero + " ";
                    }

                    newLabelPlu.setText(numero + deta.getDetaplus().getDescripcion());

                } else {

                    newLabelPlu.setText("     " + deta.getDetaplus().getDescripcion());

                }
                
                // guardar este nuevo label
                vboxreg.getChildren().add(newLabelPlu);
                
            });

            // regresa el registro original a blanco
            copiadossplit.get(0).setStyle("-fx-background-color: #ffffff");

            // cambio el texto en cada label final
            copiadossplit.get(0).getChildren().forEach(vcopiando -> {

                LabelPlu deta = (LabelPlu) vcopiando;

                // The original group's labels go back to white together with the group box set
                // just above, so the original is no longer selected.
                deta.setStyle("-fx-background-color: #ffffff");

                // Every parent row of the original group is reduced by the separated amount. A
                // modifier is reduced only when its quantity is larger than that amount, and its
                // label text is not refreshed.
                if (!deta.getDetaplus().getModificador() || deta.getDetaplus().getCantidad() > registroactual) {
                    // Example: splitting 3 off a parent of 5 whose modifier also has 5 leaves 2 on
                    // both; with a modifier of 1, the modifier keeps 1.
                    deta.getDetaplus().setCantidad(deta.getDetaplus().getCantidad() - registroactual);
                }

                if (!deta.getDetaplus().getModificador()) {

                    String numero = " " + String.valueOf((int) deta.getDetaplus().getCantidad());

                    if (numero.length() == 2) {
                        numero = numero + "  ";
                    }

                    if (numero.length() == 3) {
                        numero = numero + " ";
                    }

                    deta.setText(numero + deta.getDetaplus().getDescripcion());

                }

            });

        }
        
        // The new group is highlighted and appended at the end of the split column.
        vboxreg.setStyle("-fx-background-color: #ffc400");
        
        vbox.getChildren().add(vboxreg);
        
        // Renumbering gives the new group the last idmarcado in this column and sequences its
        // labels after all the others.
        reindenxar_idmarcados();
        
    }

}
