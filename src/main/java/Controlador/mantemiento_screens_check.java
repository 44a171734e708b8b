/*
 * Runs the order panel of a point-of-sale screen in JavaFX. A table holds product, discount and
 * payment rows, and labels show the table, guests, server, check number, subtotal, tax, tip and
 * total. Four sub-account buttons with scroll arrows switch which stored transaction is loaded.
 * `initialize` sets up columns, colored cells and translated titles. `recibePos` and `recibePosO`
 * then hand over the shared `pos` and `PosO` objects, which most other methods read.
 * `recibeDetalle` loads rows, and the inner `HiloSumar` turns them into the total labels, from
 * which `saldo_pendiente` is read. Voiding a row writes `borrado` flags and a notification row to
 * the `ventasdiarias` schema. Several methods share the fields `sumaTemp`, `iteracion` and
 * `se_encuentra` as accumulators for their lambdas.
 */
package Controlador;

import clases.ColoresLetras;
import clases.DetaPlus;
import clases.FECHAS;
import clases.Idioma;
import clases.PosO;
import clases.TransaccionVenta;
import clases.variables;

import dratenix.Checkx;
import dratenix.Descuentos;
import dratenix.FormasDePago;
import dratenix.ModificadoresEnca;
import dratenix.SubcategoriaPlu;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.util.Callback;

import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.conexionVentasDiarias;

public class mantemiento_screens_check implements Initializable {

    /**
     * These getters expose the subtotal, tax and total labels. Other screens can then read the
     * text that `HiloSumar` formats, and `click_btn_subcta` can overwrite it.
     */
    public Label getLbl_numsubtotal() {
        return lbl_numsubtotal;
    }

    public Label getLbl_numimpuesto() {
        return lbl_numimpuesto;
    }

    public Label getLbl_numtotal() {
        return lbl_numtotal;
    }

    /**
     * Each `DetaPlus` row is one of three kinds. A product row has a non-null `getPlu`, a discount
     * row has a non-null `getObjeto_descuento`, and a payment row has a non-null `getFpago`. The
     * predicates declared below select each kind.
     */
    @FXML
    private TableView<DetaPlus> tabla;
    @FXML
    private TableColumn<DetaPlus, String> tabla_cantidad;
    @FXML
    private TableColumn<DetaPlus, String> tabla_descripcion;
    @FXML
    private TableColumn<DetaPlus, Double> tabla_total;
    @FXML
    private Label lbl_tabla;
    @FXML
    private Label lbl_nummesa;
    @FXML
    private Label lbl_invitados;
    @FXML
    private Label lbl_numinvitados;
    @FXML
    private Label lbl_mesero;
    @FXML
    private Label lbl_nombremesero;
    @FXML
    private Label lbl_check;
    @FXML
    private Label lbl_numcheck;
    @FXML
    private Label lbl_subtotal;
    @FXML
    private Label lbl_numsubtotal;
    @FXML
    private Label lbl_propina;
    @FXML
    private Label lbl_numpropina;
    @FXML
    private Label lbl_total;
    @FXML
    private Label lbl_numtotal;
    @FXML
    private Label lbl_impuestos;
    @FXML
    private Label lbl_numimpuesto;

    /**
     * Translator for titles and messages. It comes from `PosO` when one is present; otherwise
     * `initialize` builds a new one.
     */
    Idioma idioma;
    variables variable;
    /**
     * This is a field rather than a local because the lambdas in `ejecutar_void_all` and
     * `isAlgunoSinGuardar` assign to it, and Java lambdas cannot assign captured locals. The first
     * method uses it for "some row is saved", the second for "some product row is unsaved".
     */
    private boolean tiene_guardados;
    PosO posO;
    /**
     * Main screen controller. It is null after `initialize` until `recibePos` stores it;
     * `asigna_color`, `saldo_pendiente`, `HiloSumar` and the void logic all dereference it.
     */
    pos pos;
    @FXML
    private HBox vbox_cuentas;
    @FXML
    private VBox vboxmesa;
    @FXML
    private VBox vboxinvitados;
    @FXML
    private VBox vboxorder;
    @FXML
    private VBox vboxserver;
    @FXML
    private HBox vboxtotales;
    @FXML
    private VBox vboxsubtotal;
    @FXML
    private VBox vboxpropina;
    @FXML
    private VBox vboxsubtotal11;
    @FXML
    private VBox vboxsubtotal111;
    @FXML
    private Button btn_left;
    @FXML
    private Button btn_ct1;
    @FXML
    private Button btn_ct2;
    @FXML
    private Button btn_ct3;
    @FXML
    private Button btn_ct4;
    @FXML
    private Button btn_right;
    /**
     * The last width passed to `recibe_nuevo_ancho`, kept for reference.
     */
    int nuevoancho = 0;
    /**
     * Position counter used by `cargar_subtransacciones`. It is a field because the lambda there
     * increments it.
     */
    int num_boton;
    /**
     * Style of the highlighted sub-account button. `ejecutar_click_subcuenta_seleccionada` finds
     * the selected button by comparing each button's style string to this exact text. Any code
     * that marks a button as selected must therefore apply this same string.
     */
    private String color_seleccionado = "-fx-base: #212121; -fx-font-size:10; -fx-font-weight: bold; -fx-text-fill: #ffffff";
    /**
     * When non-null, `click_btn_subcta` loads the chosen sub-account itself and copies header and
     * totals into this controller's grid. When null, it hands loading over to `pos`.
     */
    private selecciona_mesa_check seleccionamesacheck;
    /**
     * Shared accumulator for many summing methods. Each method resets it before use, so two sums
     * cannot be in progress at once.
     */
    private Double sumaTemp;
    private Double sumaTemppagos;
    private boolean se_encuentra;

    /**
     * Reused as a scratch total by `get_subtotal_EBT`, `get_sum_G` and `get_sum_E`, not only for
     * EBT payments.
     */
    private double totalpagadoEBT;
    public Predicate<DetaPlus> predicate_soloplus = IS -> IS.getPlu() != null;
    public Predicate<DetaPlus> predicate_solodescuentos = IS -> IS.getObjeto_descuento() != null;
    public Predicate<DetaPlus> predicate_soloFormasPago = IS -> IS.getFpago() != null;
    /**
     * Calls `getPlu().getIdpromo()`, so it must only be applied after `predicate_soloplus`, as
     * `recibeDetalle` does. On a discount or payment row it would throw `NullPointerException`.
     */
    public Predicate<DetaPlus> predicate_items_con_promociones = IS -> !IS.getPlu().getIdpromo().equalsIgnoreCase("0");
    public Predicate<DetaPlus> predicate_solo_no_guardados = IS -> IS.isGuardado() == false;
    public Predicate<DetaPlus> predicate_no_procesados_promocion = IS -> IS.isProcesado_promo() == false;
    /**
     * Text returned by `ejecutar_void`. It is reassigned only when a saved row is voided, so in
     * other cases the text from the previous call is returned.
     */
    private String mensaje = "";
    /**
     * Counter written inside lambdas by `getidmarcadoMayor` and the arrow handlers.
     */
    private Integer iteracion = 1;
    /**
     * Written by `HiloSumar` from the formatted total before EBT mode replaces the label text.
     * `saldo_pendiente()` returns it in EBT mode, where the label no longer holds a plain number.
     */
    public float saldo_pendiente = 0;
    /**
     * Quantity to remove in `ejecutar_void`. It is a field so the lambdas there can read a value
     * that was reassigned after they were declared.
     */
    private Integer total_borrar;
    private String fpago = "";
    @FXML
    private TableColumn<DetaPlus, String> tabla_indicador;
    @FXML
    private TableColumn<DetaPlus, String> tabla_codigo;
    @FXML
    private TableColumn<DetaPlus, Double> tabla_precio;
    /**
     * Read from the database in `initialize`. It chooses between the three-column restaurant
     * layout and the six-column retail layout.
     */
    private boolean isretail = false;
    @FXML
    private TextArea txt_domicilio;
    /**
     * Returned by `getidmarcadocant` while the table is empty. `setcantidadprov` sets it.
     */
    private Integer cantidad_temporal = 0;
    /**
     * Set by `proratear_descuento` when the list has at least one discount row of any type.
     */
    private boolean boolean_temporal;

    /**
     * Runs once, after FXML injection. It styles and sizes the columns, picks a translator, sets
     * the titles, installs the cell factories, and then clears the sub-account buttons and header
     * labels. `posO` is normally still null here, so a new `Idioma` is built.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        isretail = SQL.isretail();
        String fontsize = "-fx-font-size:12px";
        try {
            // If the query throws, the 12px default stays in force. For example, a stored value of
            // 14 gives "-fx-font-size:14px;", which each column style then extends with its
            // alignment.
            fontsize = "-fx-font-size:" + SQL.GETTamanoletratableViewCuenta() + "px;";

        } catch (SQLException ex) {
            System.out.println("Error cargando el tamano de la letra.... dejaremos font size =12.....");
            Logger.getLogger(mantemiento_screens_check.class.getName()).log(Level.SEVERE, null, ex);
        }
        tabla_cantidad.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");

        tabla_descripcion.setStyle(fontsize + ";-fx-alignment: CENTER-LEFT;");
        tabla_total.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
        tabla_indicador.setStyle("-fx-font-size:8px;-fx-alignment: CENTER;");
        tabla_codigo.setStyle(fontsize + ";-fx-alignment: CENTER-LEFT;");
        tabla_precio.setStyle(fontsize + ";-fx-alignment: CENTER-RIGHT;");
        sumaTemp = Double.valueOf("0");
        seleccionamesacheck = null;
        pos = null;
        tabla.setPlaceholder(new Label(""));
        tabla.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        // With the constrained resize policy the columns share the table width. A max width of 0
        // collapses the indicator, code and price columns in restaurant mode. Retail mode gives
        // all six columns a nonzero limit.
        if (!isretail) {
            tabla_cantidad.setMaxWidth(1.7179869184E10);
            tabla_descripcion.setMaxWidth(1.54618822656E11);
            tabla_total.setMaxWidth(4.294967296E10);

            tabla_indicador.setMaxWidth(0);
            tabla_codigo.setMaxWidth(0);
            tabla_precio.setMaxWidth(0);
        } else {
            tabla_cantidad.setMaxWidth(1.5032385536E10);
            tabla_indicador.setMaxWidth(2.3622320128E10);
            tabla_codigo.setMaxWidth(4.294967296E10);

            tabla_descripcion.setMaxWidth(7.3014444032E10);
            tabla_precio.setMaxWidth(2.5769803776E10);
            tabla_total.setMaxWidth(3.221225472E10);
        }

        quitarbotones_subordenes();
        num_boton = 1;

        // `posO` is set later by `recibePosO`, so on first load the translator is built directly.
        // The title calls that follow need both `idioma` and `variable` to be non-null.
        if (posO == null) {
            try {
                idioma = new Idioma("mantenimiento screens check...");
            } catch (SQLException ex) {
                Logger.getLogger(mantemiento_screens_check.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            idioma = posO.getIdioma();
        }

        try {
            variable = new variables();
        } catch (SQLException ex) {
            Logger.getLogger(mantemiento_screens_check.class.getName()).log(Level.SEVERE, null, ex);
        }

        tabla_cantidad.setText(idioma.traducir("Qty"));
        tabla_descripcion.setText(idioma.traducir("Producto"));
        // The total column header shows only the currency symbol from the stored configuration.
        tabla_total.setText(variable.var.getSimboloMoneda());
        lbl_check.setText("#" + idioma.traducir("Check"));
        lbl_impuestos.setText(idioma.traducir("Impuestos"));
        lbl_invitados.setText(idioma.traducir("Invitados"));
        lbl_mesero.setText(idioma.traducir("Mesero"));
        lbl_tabla.setText(idioma.traducir("Mesa"));
        lbl_subtotal.setText(idioma.traducir("Subtotal"));
        lbl_propina.setText(idioma.traducir("Propina"));
        lbl_total.setText(idioma.traducir("Total"));
        // `PropertyValueFactory` looks up each name on `DetaPlus` as a property method or getter.
        // For example, "cantidad_descript" reads `getCantidad_descript`, so renaming those members
        // breaks the columns without a compile error.
        tabla_cantidad.setCellValueFactory(new PropertyValueFactory<>("cantidad_descript"));
        tabla_total.setCellValueFactory(new PropertyValueFactory<>("total"));
        tabla_descripcion.setCellValueFactory(new PropertyValueFactory<>("descripcion"));

        tabla_indicador.setCellValueFactory(new PropertyValueFactory<>("identificador"));
        tabla_codigo.setCellValueFactory(new PropertyValueFactory<>("cod_barra"));
        tabla_precio.setCellValueFactory(new PropertyValueFactory<>("precio"));
        // celdas de texto coloreadas segun el tipo de registro
        Callback<TableColumn<DetaPlus, String>, TableCell<DetaPlus, String>> cellFactoryString
                = (TableColumn<DetaPlus, String> param) -> {
            final TableCell<DetaPlus, String> cell = new TableCell<DetaPlus, String>() {
                @Override
                public void updateItem(String item, boolean empty) {
                    super.updateItem(item, empty);

                    if (empty) {
                        setGraphic(null);
                        setText(null);
                    } else {
                        setText(item);
                        // The text color depends on the whole row, not just this cell, so the
                        // row's item is handed to `asigna_color`. An empty or unattached row gives
                        // a null item, and `asigna_color` then returns the default new-item color.
                        TableRow<DetaPlus> row = getTableRow();
                        setTextFill(asigna_color(row.getItem()));
                    }
                }
            };
            return cell;
        };
        // celdas numericas coloreadas segun el tipo de registro
        Callback<TableColumn<DetaPlus, Double>, TableCell<DetaPlus, Double>> cellFactoryDouble
                = (TableColumn<DetaPlus, Double> param) -> {
            final TableCell<DetaPlus, Double> cell = new TableCell<DetaPlus, Double>() {
                @Override
                public void updateItem(Double item, boolean empty) {
                    super.updateItem(item, empty);
                    try {
                        if (empty) {
                            setGraphic(null);
                            setText(null);
                        } else {
                            setText(item.toString());
                            TableRow<DetaPlus> row = getTableRow();
                            setTextFill(asigna_color(row.getItem()));
                        }
                    } catch (java.lang.ClassCastException ex) {
                        ex.printStackTrace();
                    }
                }
            };
            return cell;
        };
        tabla_cantidad.setCellFactory(cellFactoryString);
        tabla_descripcion.setCellFactory(cellFactoryString);
        tabla_total.setCellFactory(cellFactoryDouble);
        tabla_indicador.setCellFactory(cellFactoryString);
        tabla_codigo.setCellFactory(cellFactoryString);
        tabla_precio.setCellFactory(cellFactoryDouble);
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        // This replaces `cellFactoryDouble` on the total column. Totals are therefore shown as
        // default-locale currency text without row coloring. `cambiar_configuracion_eeuu` later
        // swaps in an en-US format.
        tabla_total.setCellFactory(column -> {
            return new TableCell<DetaPlus, Double>() {
                @Override
                protected void updateItem(Double price, boolean empty) {
                    super.updateItem(price, empty);

                    if (empty) {
                        setText(null);

                    } else {
                        setText(currencyFormat.format(price));

                    }
                }
            };
        });
        // Buttons start unselected and header labels empty until a check is loaded.
        quitar_seleccionado_botones_subcuentas();
        limpiar_titulos();
    }

    public Label getLbl_mesero() {
        return lbl_mesero;
    }

    public Button getBtn_ct1() {
        return btn_ct1;
    }

    public Button getBtn_ct2() {
        return btn_ct2;
    }

    public Button getBtn_ct3() {
        return btn_ct3;
    }

    public Button getBtn_ct4() {
        return btn_ct4;
    }

    public TableView<DetaPlus> getTabla() {
        return tabla;
    }

    /**
     * Later checks override earlier ones, so the priority is: EBT food-stamp item in EBT mode,
     * then discount, then payment, then saved, then new. A saved discount row, for example, gets
     * the discount color. Any exception, such as a null row or a missing `pos`, returns whatever
     * color was reached so far.
     */
    private Paint asigna_color(DetaPlus detaplu) {
        Paint color = ColoresLetras.getNewItem();
        try {
            if (detaplu.isGuardado()) {
                color = ColoresLetras.getItemGuardados();
            }
            if (detaplu.getFpago() != null) {
                color = ColoresLetras.getPagos();
            }
            if (detaplu.getObjeto_descuento() != null) {
                color = ColoresLetras.getDescuentos();
            }
            if (pos.subtotal_ebt == true && detaplu.isFoodStamp() == true) {
                color = ColoresLetras.getFS();
            }

        } catch (Exception e) {
        }
        return color;
    }

    /**
     * Outside EBT mode it parses the total label and rounds to two decimals; for example, "12.60"
     * gives 12.6. In EBT mode the label reads "EBT: ...", which cannot be parsed, so it returns
     * the value `HiloSumar` cached before rewriting the label.
     */
    public float saldo_pendiente() {
        if (pos.subtotal_ebt == false) {
            return (float) posO.getUtiliti().redondear_double_2_decimales(Float.valueOf(lbl_numtotal.getText()));
        } else {
            return saldo_pendiente;
        }
    }

    /**
     * Replaces the table contents with the given list, grouped as products, then discounts, then
     * payments. The list is first sorted in place by `idmarcado`, so the caller's list order
     * changes as well. Every row needs a non-null `idmarcado`, because `comparingInt` unboxes it.
     */
    void recibeDetalle(ObservableList<DetaPlus> detalle) {
        tabla.getItems().clear();
        Comparator<DetaPlus> comparator = Comparator.comparingInt(DetaPlus::getIdmarcado);
        detalle.sort(comparator);
        tabla.getItems().addAll(detalle.filtered(predicate_soloplus));
        tabla.getItems().addAll(detalle.filtered(predicate_solodescuentos));
        tabla.getItems().addAll(detalle.filtered(predicate_soloFormasPago));
        try {
            // Scrolls to the last row so the newest entries are visible.
            tabla.scrollTo(Integer.valueOf(tabla.getItems().size() - 1));
        } catch (NullPointerException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        tabla.getItems()
                .filtered(predicate_soloplus)
                .filtered(predicate_items_con_promociones)
                .filtered(predicate_solo_no_guardados)
                .forEach(deta -> {
                    Procesar_promociones();
                });
        // `run()` is called directly rather than `start()`, so the totals are computed on the
        // calling thread and the labels are current before `refresh` repaints the rows.
        HiloSumar HILO = new HiloSumar();
        HILO.run();
        tabla.refresh();
    }

    // escapa comillas y barras invertidas para usar el texto dentro de un literal SQL
    private static String escapar_sql(String texto) {
        if (texto == null) {
            return null;
        }
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Voids the selected row. Saved rows are marked deleted in the database and an audit
     * notification is inserted before the local rows are reduced or removed. Payment rows are
     * dropped. Discount rows are marked deleted and the remaining order discounts are spread
     * again. It always ends by refreshing `pos` and clearing the entered digits. It returns
     * `mensaje`, or "" when a modifier is rejected.
     */
    public String ejecutar_void() throws SQLException, InterruptedException {

        if (tabla.getSelectionModel().isEmpty() == false) {
            if (tabla.getSelectionModel().getSelectedItem() != null) {
                if (tabla.getSelectionModel().getSelectedItem().getPlu() != null) {
                    // In restaurant mode a modifier row can only be voided on its own when it is a
                    // separator line containing "========". Any other modifier with a nonzero
                    // `idmodificador` is refused with an error, and the method returns "" before
                    // anything changes.
                    if (pos.isretail == false) {
                        if (tabla.getSelectionModel().getSelectedItem().isModificador() == true) {
                            if (tabla.getSelectionModel().getSelectedItem().getDescripcion().contains("========")) {
                                System.out.println("borramos porque contiene.... ===========");
                            } else if (tabla.getSelectionModel().getSelectedItem().getIdmodificador() != 0) {
                                pos.utiliti.MensajeError(pos.idioma.traducir("Operacion_no_valida"));
                                return "";
                            }
                        }
                    }

                    // The quantity comes from the digits typed before pressing void. For example,
                    // "3" gives 3, while "0" or no digits gives 1. Non-numeric digits throw
                    // `NumberFormatException` out of the method.
                    if (posO.getDigitos().isEmpty() == false) {
                        if (Integer.valueOf(posO.getDigitos()) == 0) {
                            total_borrar = 1;
                        } else {
                            total_borrar = Integer.valueOf(posO.getDigitos());
                        }
                    } else {
                        total_borrar = 1;
                    }
                    // Only rows already stored in the database need `borrado` updates and an audit
                    // record. Unsaved rows are handled purely in memory.
                    if (tabla.getSelectionModel().getSelectedItem().isGuardado() == true) {
                        mensaje = String.valueOf(total_borrar) + " ";

                        Integer idmarcado = tabla.getSelectionModel().getSelectedItem().getIdmarcado();
                        // Applies to every row sharing the selected row's `idmarcado`, so a
                        // product and the rows marked with it are handled together.
                        tabla.getItems().filtered(pred -> {
                            return Objects.equals(idmarcado, pred.getIdmarcado());
                        }).forEach(item -> {

                            String id_userautorizo = posO.getId_user_autorizo();
                            String id_userborro = posO.getUsuario().getId().toString();
                            String sqlborrar = "";
                            // A row is marked deleted only when its whole quantity fits in the
                            // void. For example, a row of quantity 5 with `total_borrar` 2 gets no
                            // update here and is only reduced locally further down.
                            if (item.getCantidad() <= total_borrar) {
                                sqlborrar = "update ventasdiarias.venta_detalle_plus set borrado=1,id_user_borro='" + escapar_sql(id_userborro) + "',id_user_autorizo='" + escapar_sql(id_userautorizo) + "'  where id='" + item.getIdmysql() + "'";
                                SQL.EjecucionVD(sqlborrar);
                            } else {
                                System.out.println("No ejecutamos update...");
                            }
                            System.out.println(sqlborrar);
                            // Adds one line per row to the notification text. For example, a void
                            // of 2 on a row priced 8.5 adds "Burger   $17.0" after the "2 "
                            // prefix; zero-priced rows add only the description.
                            if (item.getPrecio() > 0) {
                                mensaje = mensaje + item.getDescripcion() + "   " + posO.getCursores().getVariables().var.getSimboloMoneda() + String.valueOf(total_borrar * item.getPrecio()) + "\n";
                            } else {
                                mensaje = mensaje + item.getDescripcion() + "\n";
                            }

                            // Flags the order in the kitchen monitor table as modified. This runs
                            // once per matched row with the same statement.
                            SQL.EjecucionNoError("UPDATE ventasdiarias.enca_monitor set orden_modificada='" + escapar_sql(idioma.traducir("Orden_modificada")) + "' where id_enca='" + posO.getIdencaventa_db() + "'");
                        });

                        if (posO.getIdioma() == null) {
                            posO.inicializar_idioma();
                        }

                        // The `id_transaccion` column gets the order header id. `fecha` gets the
                        // business date, while `hora` and `fecha_transaccion` both get the current
                        // timestamp.
                        String sql = "insert into "
                                + "ventasdiarias.notificaciondb "
                                + "(titulo,mensaje,sucursal,direccion,usuario_realizo,id_usuario_realizo,usuario_autorizo,id_usuario_autorizo,id_transaccion,web_service,id_tipo_notificacion,fecha,hora,mesa,cliente_temp,fecha_transaccion)";
                        sql = sql + " values "
                                + "('" + escapar_sql(posO.getIdioma().traducir("Borrado_articulos_borrados")) + "','";
                        sql = sql + escapar_sql(mensaje) + "','";
                        sql = sql + escapar_sql(posO.getSucursal()) + "','";
                        sql = sql + escapar_sql(posO.getDireccion_sucursal()) + "','";
                        sql = sql + escapar_sql(posO.getUsuario().getNombres()) + "','";
                        sql = sql + escapar_sql(posO.getUsuario().getId().toString()) + "','";
                        String usuario_Autorizo = "";
                        // The authorizing user's id is parsed and looked up twice. If no user is
                        // found, the authorizer name is stored as empty text.
                        if (posO.getCursores().GetUsuario(Integer.valueOf(posO.getId_user_autorizo())) != null) {
                            usuario_Autorizo = posO.getCursores().GetUsuario(Integer.valueOf(posO.getId_user_autorizo())).getNombres();
                        }
                        sql = sql + escapar_sql(usuario_Autorizo) + "','";
                        sql = sql + escapar_sql(posO.getId_user_autorizo()) + "','";
                        sql = sql + posO.getIdencaventa_db() + "','";
                        sql = sql + "0','";
                        sql = sql + "1','";
                        sql = sql + escapar_sql(String.valueOf(posO.getUtiliti().getFechanegocio())) + "','";
                        sql = sql + FECHAS.FechaHoraActual() + "','";
                        sql = sql + escapar_sql(posO.getMesa()) + "','";
                        sql = sql + escapar_sql(posO.getClienteTemporal()) + "','";
                        sql = sql + FECHAS.FechaHoraActual() + "')";

                        SQL.EjecucionVD(sql);
                    }

                    // An empty quantity description means the row is not counted by units, so the
                    // whole quantity is voided. For example, quantity 4 gives `total_borrar` 4 and
                    // the row is removed further down.
                    int cantidad = tabla.getSelectionModel().getSelectedItem().getCantidad();
                    if (tabla.getSelectionModel().getSelectedItem().getCantidad_descript().isEmpty()) {
                        total_borrar = cantidad;
                    }
                    // Partial void: quantity 5 minus 2 leaves 3, and the total is recomputed as 3
                    // times the price. With group selection on, every row of the same `idmarcado`
                    // is reduced by the same amount.
                    if (tabla.getSelectionModel().getSelectedItem().getCantidad() > total_borrar) {
                        if (posO.getCursores().getVariables().var.getSeleccionGrupo() == false) {
                            tabla.getSelectionModel().getSelectedItem().setCantidad_descript(String.valueOf(tabla.getSelectionModel().getSelectedItem().getCantidad() - total_borrar));
                            tabla.getSelectionModel().getSelectedItem().setCantidad(tabla.getSelectionModel().getSelectedItem().getCantidad() - total_borrar);
                            tabla.getSelectionModel().getSelectedItem().setTotal(tabla.getSelectionModel().getSelectedItem().getCantidad() * tabla.getSelectionModel().getSelectedItem().getPrecio());
                        } else {
                            Integer idmarcado = tabla.getSelectionModel().getSelectedItem().getIdmarcado();
                            tabla.getItems().filtered(pred -> {
                                return Objects.equals(idmarcado, pred.getIdmarcado());
                            }).forEach(item -> {
                                item.setCantidad_descript(String.valueOf(item.getCantidad() - total_borrar));
                                item.setCantidad(item.getCantidad() - total_borrar);
                                item.setTotal(item.getCantidad() * item.getPrecio());
                            });

                        }

                    } else {
                        // Full void. Without group selection, a modifier row is removed alone by
                        // its index, while a product row removes every row sharing its
                        // `idmarcado`. With group selection, the whole group always goes.
                        Integer idmarcado = tabla.getSelectionModel().getSelectedItem().getIdmarcado();
                        if (posO.getCursores().getVariables().var.getSeleccionGrupo() == false) {

                            if (tabla.getSelectionModel().getSelectedItem().isModificador()) {
                                tabla.getItems().remove(tabla.getSelectionModel().getSelectedIndex());
                            } else {
                                tabla.getItems().removeIf(pred -> {
                                    return Objects.equals(idmarcado, pred.getIdmarcado());
                                });

                            }
                        } else {
                            tabla.getItems().removeIf(pred -> {
                                return Objects.equals(idmarcado, pred.getIdmarcado());
                            });
                        }
                    }
                }
                //Si encontramos una forma de pago 
                try {
                    // After the removals above the selection can be empty. The
                    // `NullPointerException` is then swallowed, which skips the payment and
                    // discount steps.
                    if (tabla.getSelectionModel().getSelectedItem().getFpago() != null) {
                        tabla.getItems().remove(tabla.getSelectionModel().getSelectedItem());
                    }
                } catch (java.lang.NullPointerException e1) {
                }
                try {

                    if (tabla.getSelectionModel().getSelectedItem().getObjeto_descuento() != null) {
                        // verificamos si es descuento por linea 
                        if (tabla.getSelectionModel().getSelectedItem().getObjeto_descuento().getTipo() == 2) {
                            // Line discount (type 2): the first product whose discount equals this
                            // row's total exactly has its discount and line flag cleared, and the
                            // database row too if it is saved. The `pos.temp_*` fields carry state
                            // into the lambda.
                            pos.temp_suma2 = tabla.getSelectionModel().getSelectedItem().getTotal();
                            System.out.println(" es decuento por linea y debemos borrar..." + pos.temp_suma2 + " guradado en mysql: " + tabla.getSelectionModel().getSelectedItem().getIdmysql());
                            pos.temp_boolean = false;
                            pos.temp_cantida = tabla.getSelectionModel().getSelectedItem().getIdmysql();
                            tabla.getItems().filtered(predicate_soloplus).forEach(deta -> {
                                if (pos.temp_boolean == false) {
                                    if (deta.getDescuento() == pos.temp_suma2) {
                                        pos.temp_boolean = true;
                                        deta.setDescuento(0);
                                        deta.setDescuentoporlinea(false);
                                        if (deta.getIdmysql() > 0) {
                                            String sql = "update ventasdiarias.venta_detalle_plus set descuento='0.00' , descuentoporlinea=false where id='" + deta.getIdmysql() + "'";
                                            SQL.EjecucionVD(sql);
                                        }
                                    }
                                }
                            });
                        }
                        // Marks the discount row deleted in `ventas_descuentos` by its `idmysql`,
                        // through the call that does not raise errors.
                        String id_userautorizo = posO.getId_user_autorizo();
                        String id_userborro = posO.getUsuario().getId().toString();
                        String sqlborrar = "update ventasdiarias.ventas_descuentos set borrado=1,id_user_borro='" + escapar_sql(id_userborro) + "',id_user_autorizo='" + escapar_sql(id_userautorizo) + "'  where  id='" + tabla.getSelectionModel().getSelectedItem().getIdmysql() + "'";
                        SQL.EjecucionVDnoError(sqlborrar);
                        // The discount row is removed before the remaining order discounts are
                        // spread again over the products, so the removed row no longer counts.
                        tabla.getSelectionModel().getSelectedItem().setDescuento(0);
                        tabla.getItems().remove(tabla.getSelectionModel().getSelectedItem());
                        // proratear descuento
                        pos.grid.proratear_descuento(tabla.getItems());

                    }
                } catch (java.lang.NullPointerException e1) {
                }
            }

            // Hands the table's own item list to `posO` as the current detail.
            posO.setDetalle(tabla.getItems());
        }
        pos.refrescar("mantenimiento_screens_check ejectuar void 660");
        posO.setDigitos("");
        return mensaje;
    }

    /**
     * Clears product rows only when no row in the table is saved; discount and payment rows stay.
     * If any row is saved, nothing is removed.
     */
    public void ejecutar_void_all() {
        if (tabla.getItems().size() > 0) {
            tiene_guardados = false;
            tabla.getItems().forEach((deta) -> {
                if (deta.isGuardado()) {
                    tiene_guardados = true;
                }

            });

            if (tiene_guardados == false) {
                tabla.getItems().removeIf(pred -> {
                    return null != pred.getPlu();
                });
            }
        }

    }
    
    /**
     * Returns the table's live item list, so clearing it empties the table; `click_btn_subcta`
     * relies on this.
     */
    public ObservableList<DetaPlus> getdetalle(){
     return tabla.getItems();   
    }

    void setguess(String invitados) {
        lbl_numinvitados.setText(invitados);
    }

    void settable(String mesa) {
        lbl_nummesa.setText(mesa);
    }

    /**
     * Empties the table, including discount and payment rows.
     */
    void cancel_order() {
        tabla.getItems().removeAll(tabla.getItems());
    }

    public void setTip(String tip) {
        lbl_numpropina.setText(tip);
    }

    /**
     * Stores `posO` and takes its translator. It then shows or hides each label pair according to
     * the `Checkx` flags and applies the terminal's font size. This must run before methods that
     * read `posO`.
     */
    void recibePosO(PosO posO) {
        idioma = null;
        idioma = posO.getIdioma();
        this.posO = posO;
        // This local shadows the field and is read from the POS screen, not from the database.
        boolean isretail = posO.getPosScreen().isretail;
        Checkx check = posO.getCursores().getCheckx();
        if (isretail == false) {
            //Revisando visibilidad server...
            if (check.getServerx() == true) {
                lbl_mesero.setVisible(true);
                lbl_nombremesero.setVisible(true);
            } else {
                lbl_mesero.setVisible(false);
                lbl_nombremesero.setVisible(false);
            }
//        Revisando visibilidad invitados...
            if (check.getInvitados() == true) {
                lbl_numinvitados.setVisible(true);
                lbl_invitados.setVisible(true);
            } else {
                lbl_numinvitados.setVisible(false);
                lbl_invitados.setVisible(false);
            }
            if (check.getOrden() == true) {
                lbl_numcheck.setVisible(true);
                lbl_check.setVisible(true);
            } else {
                lbl_numcheck.setVisible(false);
                lbl_check.setVisible(false);
            }
            if (check.getMesa() == true) {
                lbl_nummesa.setVisible(true);
                lbl_tabla.setVisible(true);
            } else {
                lbl_nummesa.setVisible(false);
                lbl_tabla.setVisible(false);
            }
            if (check.getTip() == true) {
                lbl_numpropina.setVisible(true);
                lbl_propina.setVisible(true);
            } else {
                lbl_numpropina.setVisible(false);
                lbl_propina.setVisible(false);
            }
        } else {

            // if retail..
            lbl_invitados.setText(idioma.traducir("Producto") + "s");
            // Retail mode reuses the restaurant labels: the guests title becomes the pluralized
            // product word, the table title shows the check number, and the server title becomes
            // cashier. The check and tip titles are set to "FS" but hidden just below.
            lbl_tabla.setText("#" + idioma.traducir("Check"));
            lbl_check.setText("FS");
            lbl_propina.setText("FS");
            lbl_mesero.setText(idioma.traducir("Cajero"));
            tabla_total.setText(idioma.traducir("Total"));
            tabla_codigo.setText(idioma.traducir("Codigo"));
            tabla_precio.setText(idioma.traducir("Precio"));
            lbl_numcheck.setVisible(false);
            lbl_check.setVisible(false);
            lbl_numpropina.setVisible(false);
            lbl_propina.setVisible(false);

        }

//        Revisando visibilidad subtotal...
        if (check.getSubtotal() == true) {
            // Subtotal, tax and total visibility follow the `Checkx` flags in both modes.
            lbl_numsubtotal.setVisible(true);
            lbl_subtotal.setVisible(true);
        } else {
            lbl_numsubtotal.setVisible(false);
            lbl_subtotal.setVisible(false);
        }
//        Revisando visibilidad impuestos...
        if (check.getTax() == true) {
            lbl_impuestos.setVisible(true);
            lbl_numimpuesto.setVisible(true);
        } else {
            lbl_impuestos.setVisible(false);
            lbl_numimpuesto.setVisible(false);
        }
        if (check.getTotal() == true) {
            lbl_numtotal.setVisible(true);
            lbl_total.setVisible(true);
        } else {
            lbl_numtotal.setVisible(false);
            lbl_total.setVisible(false);
        }
        // A null terminal or font size raises `NullPointerException`. That path shows a dialog and
        // falls back to 10px bold.
        try {
            if (posO.getTerminal().getSizeFont().trim().isEmpty() == false) {
                String estilo_letra = "-fx-font-size:" + posO.getTerminal().getSizeFont().trim() + "px; -fx-font-weight: bold;";
                tabla.setStyle(estilo_letra);
            }
        } catch (java.lang.NullPointerException exp) {
            JOptionPane.showMessageDialog(null, "Error Loading Terminal...Or Screen id=1 is not login Screen..");
            String estilo_letra = "-fx-font-size:10px; -fx-font-weight: bold;";
            tabla.setStyle(estilo_letra);
        }
    }

    /**
     * Applies the same restaurant visibility rules as `recibePosO`, including subtotal, tax, tip
     * and total. It does not touch fonts or retail titles. A null argument leaves everything as it
     * is.
     */
    void recibecheckx(Checkx checkx) {
        if (checkx != null) {
            Checkx check = checkx;
            if (check.getServerx() == true) {
                lbl_mesero.setVisible(true);
                lbl_nombremesero.setVisible(true);
            } else {
                lbl_mesero.setVisible(false);
                lbl_nombremesero.setVisible(false);
            }
//        Revisando visibilidad invitados...
            if (check.getInvitados() == true) {
                lbl_numinvitados.setVisible(true);
                lbl_invitados.setVisible(true);
            } else {
                lbl_numinvitados.setVisible(false);
                lbl_invitados.setVisible(false);
            }
            if (check.getOrden() == true) {
                lbl_numcheck.setVisible(true);
                lbl_check.setVisible(true);
            } else {
                lbl_numcheck.setVisible(false);
                lbl_check.setVisible(false);
            }
            if (check.getMesa() == true) {
                lbl_nummesa.setVisible(true);
                lbl_tabla.setVisible(true);
            } else {
                lbl_nummesa.setVisible(false);
                lbl_tabla.setVisible(false);
            }

//        Revisando visibilidad subtotal...
            if (check.getSubtotal() == true) {
                lbl_numsubtotal.setVisible(true);
                lbl_subtotal.setVisible(true);
            } else {
                lbl_numsubtotal.setVisible(false);
                lbl_subtotal.setVisible(false);
            }
//        Revisando visibilidad impuestos...
            if (check.getTax() == true) {
                lbl_impuestos.setVisible(true);
                lbl_numimpuesto.setVisible(true);
            } else {
                lbl_impuestos.setVisible(false);
                lbl_numimpuesto.setVisible(false);
            }
            if (check.getTip() == true) {
                lbl_numpropina.setVisible(true);
                lbl_propina.setVisible(true);
            } else {
                lbl_numpropina.setVisible(false);
                lbl_propina.setVisible(false);
            }
            if (check.getTotal() == true) {
                lbl_numtotal.setVisible(true);
                lbl_total.setVisible(true);
            } else {
                lbl_numtotal.setVisible(false);
                lbl_total.setVisible(false);
            }
        }
    }

    void recibeNumeroMesa(String mesa) {
        lbl_nummesa.setText(mesa);
    }

    /**
     * Returns "" when there is no selection or the row is not a product, and the marker
     * "item_guardado" for a saved product. Otherwise it returns the product's id as text.
     */
    public String get_idplu_seleccionado() {
        String idplu = "";
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            if (tabla.getSelectionModel().getSelectedItem().getPlu() != null) {
                if (tabla.getSelectionModel().getSelectedItem().isGuardado()) {
                    idplu = "item_guardado";
                } else {
                    idplu = tabla.getSelectionModel().getSelectedItem().getPlu().getId().toString();
                }
            }
        }
        return idplu;

    }

    /**
     * Returns "0" for an empty table and "-1" when rows exist but none is selected.
     */
    public String getSeleccionado() {
        String idseleccionado = "0";
        if (tabla.getItems().size() > 0) {
            idseleccionado = String.valueOf(tabla.getSelectionModel().getSelectedIndex());
        }
        return idseleccionado;
    }

    /**
     * Parses the index text, so non-numeric input throws `NumberFormatException`.
     */
    void seleccionarRegistro(String registroseleccionado) {
        tabla.getSelectionModel().select(Integer.valueOf(registroseleccionado));

    }

    /**
     * Records the clicked index in `posO`. Without group selection, it handles payment-name entry
     * and reopens a modifier row for editing. With group selection, it selects every row of the
     * clicked group. A click on an empty area leaves no selection, and the resulting
     * `NullPointerException` is swallowed.
     */
    @FXML
    private void mouse_clicked_tabla(MouseEvent event) throws SQLException, IOException, NullPointerException, InterruptedException {
        posO.setRegistroseleccionado(String.valueOf(tabla.getSelectionModel().getSelectedIndex()));
        if (posO.getCursores().getVariables().var.getSeleccionGrupo() == false) {
            try {
                if (tabla.getSelectionModel().getSelectedItem().getIdmarcado() != null) {
                }
                if (tabla.getSelectionModel().getSelectedItem().getFpago() != null) {
                    // With partial payments enabled and the order already stored, clicking a
                    // payment row asks for a customer name. The name becomes the reference and is
                    // appended to the description, for example "Efectivo (mesa dos)". An empty
                    // name resets the description to the payment name.
                    if (posO.getCursores().getVariables().var.getPagosparciales() == true && posO.getIdencaventa_db() > 0) {
                        String nombre = pos.utiliti.CapturaTextoTitulo(pos.idioma.traducir("Digite_nombre_de_cliente"));
                        tabla.getSelectionModel().getSelectedItem().setNumReferencia(nombre);
                        if (nombre.isEmpty()) {
                            tabla.getSelectionModel().getSelectedItem().setDescripcion(tabla.getSelectionModel().getSelectedItem().getFpago().getNombre());
                        } else {
                            tabla.getSelectionModel().getSelectedItem().setDescripcion(tabla.getSelectionModel().getSelectedItem().getFpago().getNombre() + " (" + nombre + ")");
                            tabla.refresh();
                        }
                    }
                }
                posO.setIdmarcado(tabla.getSelectionModel().getSelectedItem().getIdmarcado());
                // A modifier row records its index as the one being changed, then reopens its
                // source. Type "1" reopens the subcategory through `recibe_categoria`, and type
                // "4" reopens the modifier group through `recibe_modificador`. Digits are cleared
                // first.
                if ((tabla.getSelectionModel().getSelectedItem().getIdmodificador()) > 0) {
                    String tipom = String.valueOf(tabla.getSelectionModel().getSelectedItem().getIdtypemodificador());
                    String idm = String.valueOf(tabla.getSelectionModel().getSelectedItem().getIdmodificador());
                    posO.setIdmodificadorcambiando(tabla.getSelectionModel().getSelectedIndex());
                    if ("1".equalsIgnoreCase(tipom)) {
//                PASA SI ES CATEGORIA
                        SubcategoriaPlu cat = posO.getCursores().GetSubcategoriaPlu(Integer.valueOf(idm));
                        System.out.println("cambiando un modificador ya marcado q era categoria...");
                        posO.setDigitos("");
                        posO.getPosScreen().recibe_categoria(cat, "1");
                    }
                    if ("4".equalsIgnoreCase(tipom)) {
                        posO.setDigitos("");
                        System.out.println("cambiando un modificador ya marcado q era un modificador....");
                        ModificadoresEnca mod = posO.getCursores().GetModificador(Integer.valueOf(idm));
                        posO.getPosScreen().recibe_modificador(mod, "1");
                    }

                }

            } catch (java.lang.NullPointerException e1) {
            }
        } else {
            // revisando todos los elementos de la tabla para dejarlos seleccionados para grupo...
            try {
                // In group mode the table uses `MULTIPLE` selection, set by `recibePos`, so every
                // row of the clicked row's `idmarcado` stays selected together.
                int idmarcado = tabla.getSelectionModel().getSelectedItem().getIdmarcado();
                tabla.getItems().forEach(detaplu -> {
                    if (detaplu.getIdmarcado() == idmarcado) {
                        tabla.getSelectionModel().select(detaplu);
                    }
                });
            } catch (java.lang.NullPointerException e1) {
            }
        }

    }

    public void seleccionar_ultimo() {
        tabla.getSelectionModel().clearSelection();
        tabla.getSelectionModel().selectLast();
        try {

            // Moves the selection up past payment, discount and senorita rows; if none qualifies,
            // the loop stops at the top row.
            if (tabla.getSelectionModel().getSelectedItem().getPlu() == null || tabla.getSelectionModel().getSelectedItem().isSenorita()) {
                if (tabla.getItems().size() > 1) {
                    do {
                        tabla.getSelectionModel().selectPrevious();
                    } while (tabla.getSelectionModel().getSelectedIndex() > 0 && (tabla.getSelectionModel().getSelectedItem().getPlu() == null || tabla.getSelectionModel().getSelectedItem().isSenorita()));

                }

            }
            // Stores the selected index and its `idmarcado` in `posO`; a null mark or an empty
            // table stores 0.
            posO.setRegistroseleccionado(String.valueOf(tabla.getSelectionModel().getSelectedIndex()));
            try {
                if (tabla.getSelectionModel().getSelectedItem().getIdmarcado() != null) {
                    posO.setIdmarcado(tabla.getSelectionModel().getSelectedItem().getIdmarcado());
                } else {
                    posO.setIdmarcado(0);
                }
            } catch (java.lang.NullPointerException ex) {
                posO.setIdmarcado(0);
            }
            // With group selection off, the table is in single selection mode and each `select`
            // replaces the previous one. The row left selected is therefore the last row in the
            // table that shares the chosen `idmarcado`.
            if (posO.getCursores().getVariables().var.getSeleccionGrupo() == false) {
                try {
                    int idmarcado = tabla.getSelectionModel().getSelectedItem().getIdmarcado();
                    tabla.getItems().forEach(detaplu -> {
                        if (detaplu.getIdmarcado() == idmarcado) {
                            tabla.getSelectionModel().select(detaplu);
                        }

                    });
                } catch (java.lang.NullPointerException e1) {
                }
            }
        } catch (java.lang.NullPointerException e1) {
        }
    }

    /**
     * Returns 1000 as a marker for a saved row and the row's `idmarcado` otherwise. It returns 0
     * for an empty table or no selection.
     */
    Integer getidmarcado() {
        if (tabla.getItems().size() > 0) {
            try {
                if (tabla.getSelectionModel().getSelectedItem().isGuardado() == true) {
                    return 1000;
                } else {
                    return tabla.getSelectionModel().getSelectedItem().getIdmarcado();
                }
            } catch (java.lang.NullPointerException ex) {
                return 0;
            }
        } else {
            return 0;
        }

    }

    /**
     * Returns one past the highest product mark. For example, marks 1, 3 and 2 give 4. An empty
     * table, or one whose marks are all 0 or less, gives 0 rather than 1.
     */
    public Integer getidmarcadoMayor() {
        iteracion = 0;
        tabla.getItems().filtered(predicate_soloplus).forEach((reg) -> {
            if (reg.getIdmarcado() > iteracion) {
                iteracion = reg.getIdmarcado();
            }
        });

        if (iteracion > 0) {
            iteracion++;
        }
        return iteracion;
    }

    /**
     * Returns 0 for a saved row and the row's quantity otherwise. With no selection, `isGuardado`
     * throws before the null check, so the catch returns 1. An empty table returns
     * `cantidad_temporal`.
     */
    public Integer getidmarcadocant() {
        if (tabla.getItems().size() > 0) {
            try {
                if (tabla.getSelectionModel().getSelectedItem().isGuardado() == true) {
                    return 0;
                } else {
                    if (tabla.getSelectionModel().getSelectedItem() != null) {
                        return tabla.getSelectionModel().getSelectedItem().getCantidad();
                    } else {
                        return 1;
                    }
                }
            } catch (java.lang.NullPointerException ex) {
                return 1;
            }
        } else {
            System.out.println("tabla.getItems.size.. era cero.. retornamos ..." + cantidad_temporal);
            return cantidad_temporal;
        }

    }

    public void recibe_mesero(String nombres_mesero) {
        lbl_nombremesero.setText(nombres_mesero);
    }

    /**
     * Loads one transaction into `posO` and shows it through `seleccionamesacheck.grid`, so that
     * controller must be set. Product rows are appended as they are. Each payment becomes a saved
     * row with mark 0 and a `FormasDePago` carrying only id and name. Only `SQLException` is
     * caught.
     */
    public void llama_transaccion_mesa(String NumMesa) throws InterruptedException {

        try {
            if (pos.getTransacciones() == null) {
                // With no transactions held in `pos`, the order is reset and the table's
                // transactions are queried. Only the first one returned is loaded, so an empty
                // result throws `IndexOutOfBoundsException`.
                posO.reiniciando_orden();
                conexionVentasDiarias con = new conexionVentasDiarias();
                List<TransaccionVenta> transacciones = SQL.GetTransaccionesx(NumMesa, posO.getCursores(), String.valueOf(posO.getTerminal().getId()), false,con);
                // The connection is closed right after the query; the list is already filled.
                con.desconectar();
                posO.setMesa(NumMesa);

                posO.cargaTransaccion(transacciones.get(0));
                posO.setIdencaventa_db(transacciones.get(0).getEncabezado().getId());
                posO.setInvitados(transacciones.get(0).getEncabezado().getInvitados());
                //cargar detalle
                transacciones.get(0).getPlus().forEach(deta -> {
                    posO.getDetalle().add(deta);
                });
                // cargamos pagos
                transacciones.get(0).getPagos().forEach(pago -> {
                    // The payment row's quantity is 1 and its total is the payment value, so
                    // `HiloSumar` subtracts the value through `predicate_soloFormasPago`.
                    DetaPlus reg = new DetaPlus();
                    reg.setDescripcion(pago.getNombre());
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
                    reg.setIduser(String.valueOf(posO.getUsuario().getId()));
                    reg.setLastDigitCards("");
                    reg.setNumReferencia(pago.getNoReferencia());
                    reg.setNum_transaccion_fpago("");
                    reg.setTipoTarjeta("");
                    // A reference is appended to the name, for example "Visa" with reference
                    // "1234" shows "Visa (1234)".
                    if (pago.getNoReferencia().isEmpty() == false) {
                        reg.setDescripcion(reg.getDescripcion() + " (" + pago.getNoReferencia() + ")");
                    }
                    reg.setCantidad(1);
                    reg.setTotal(pago.getValor().doubleValue());
                    //creando forma de pago
                    FormasDePago fpago = new FormasDePago();
                    fpago.setId(pago.getIdFormaPago());
                    fpago.setNombre(pago.getNombre());
                    reg.setFpago(fpago);
                    posO.getDetalle().add(reg);
                });
                //enviar detalle al grid...
                seleccionamesacheck.grid.recibeDetalle(posO.getDetalle());

            } else {
                // In-memory path: a leading "-" is stripped before parsing, so "-42" and "42" both
                // match the transaction whose header id is 42. Non-numeric text throws
                // `NumberFormatException`, which is not caught.
                pos.getTransacciones().forEach(tr -> {
                    int id = 0;
                    if (NumMesa.substring(0, 1).equalsIgnoreCase("-")) {
                        id = Integer.valueOf(NumMesa.substring(1));
                    } else {
                        id = Integer.valueOf(NumMesa);
                    }
                    if (tr.getEncabezado().getId() == id) {
                        posO.setMesa(NumMesa);
                        posO.cargaTransaccion(tr);
                        posO.setIdencaventa_db(tr.getEncabezado().getId());
                        // Unlike the database path, the guest count is only replaced here when the
                        // stored value is non-empty.
                        if (tr.getEncabezado().getInvitados().isEmpty() == false) {
                            posO.setInvitados(tr.getEncabezado().getInvitados());
                        }
                        tr.getPlus().forEach(deta -> {
                            posO.getDetalle().add(deta);
                        });
                        tr.getPagos().forEach(pago -> {
                            DetaPlus reg = new DetaPlus();
                            reg.setDescripcion(pago.getNombre());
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
                            reg.setIduser(String.valueOf(posO.getUsuario().getId()));
                            reg.setLastDigitCards("");
                            reg.setNumReferencia(pago.getNoReferencia());
                            reg.setNum_transaccion_fpago("");
                            reg.setTipoTarjeta("");
                            if (pago.getNoReferencia().isEmpty() == false) {
                                reg.setDescripcion(reg.getDescripcion() + " (" + pago.getNoReferencia() + ")");
                            }
                            reg.setCantidad(1);
                            reg.setTotal(pago.getValor().doubleValue());
                            //creando forma de pago
                            FormasDePago fpago = new FormasDePago();
                            fpago.setId(pago.getIdFormaPago());
                            fpago.setNombre(pago.getNombre());
                            reg.setFpago(fpago);
                            posO.getDetalle().add(reg);
                        });
                        //enviar detalle al grid...
                        seleccionamesacheck.grid.recibeDetalle(posO.getDetalle());
                    }
                });
            }
        } catch (SQLException ex) {
            Logger.getLogger(pos.class
                    .getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Each sub-account button passes its position, 1 to 4, to `click_btn_subcta`.
     */
    @FXML
    private void btn_ct1(ActionEvent event) throws IOException, InterruptedException {
        click_btn_subcta(1);

    }

    @FXML
    private void btn_ct2(ActionEvent event) throws IOException, InterruptedException {
        click_btn_subcta(2);

    }

    @FXML
    private void btn_ct3(ActionEvent event) throws IOException, InterruptedException {
        click_btn_subcta(3);

    }

    @FXML
    private void btn_ct4(ActionEvent event) throws IOException, InterruptedException {
        click_btn_subcta(4);

    }

    /**
     * Finds the list index of the entry shown on `btn_ct4`. If an entry exists after it, the
     * window shifts one step right, so buttons 1 to 4 show entries `indice`-2 through `indice`+1.
     * For example, with `btn_ct4` on index 3 of six entries, the buttons show entries 1 to 4. This
     * needs `btn_ct4` at index 2 or higher, so a full window exists.
     */
    @FXML
    private void btn_right(ActionEvent event) throws SQLException, InterruptedException {
        iteracion = 0;
        posO.getSubcuentas().getListaTipodoc().forEach(idn -> {
            if (idn.getId().equalsIgnoreCase(btn_ct4.getId())) {
                posO.getSubcuentas().setIndice(iteracion);
            }
            iteracion++;
        });

        if ((posO.getSubcuentas().getIndice() + 1) < posO.getSubcuentas().getListaTipodoc().size()) {
            quitar_seleccionado_botones_subcuentas();
            int elemento = 0;
            int numcheck = 0;
            // An empty check label counts as 0, so no button is highlighted.
            if (lbl_numcheck.getText().isEmpty() == false) {
                numcheck = Integer.valueOf(lbl_numcheck.getText());
            }

            elemento = posO.getSubcuentas().getIndice() + 1;
            String tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            String nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            int id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton4(tipo, nombre, id);
            // `Integer.valueOf(tipo) == numcheck` unboxes and compares values. The button whose
            // entry type equals the current check number is highlighted again, and types must be
            // numeric text.
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct4.setStyle(color_seleccionado);
            }
            elemento = posO.getSubcuentas().getIndice();
            tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton3(tipo, nombre, id);
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct3.setStyle(color_seleccionado);
            }
            elemento = posO.getSubcuentas().getIndice() - 1;
            tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton2(tipo, nombre, id);
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct2.setStyle(color_seleccionado);
            }
            elemento = posO.getSubcuentas().getIndice() - 2;
            tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton1(tipo, nombre, id);
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct1.setStyle(color_seleccionado);
            }
        }
    }

    /**
     * Mirror of `btn_right`. It finds the index of the entry on `btn_ct1`, and if that index is
     * above 0 shows entries `indice`-1 through `indice`+2. For example, `btn_ct1` on index 2 makes
     * the buttons show entries 1 to 4. This needs at least `indice`+3 entries.
     */
    @FXML
    private void btn_left(ActionEvent event) throws SQLException, InterruptedException {
        iteracion = 0;
        posO.getSubcuentas().getListaTipodoc().forEach(idn -> {
            if (idn.getId().equalsIgnoreCase(btn_ct1.getId())) {
                posO.getSubcuentas().setIndice(iteracion);
            }
            iteracion++;
        });
        int numcheck = 0;
        if (lbl_numcheck.getText().isEmpty() == false) {
            numcheck = Integer.valueOf(lbl_numcheck.getText());
        }
        if (posO.getSubcuentas().getIndice() > 0) {
            quitar_seleccionado_botones_subcuentas();
            int elemento = 0;

            elemento = posO.getSubcuentas().getIndice() - 1;
            String tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            String nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            int id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton1(tipo, nombre, id);
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct1.setStyle(color_seleccionado);
            }
            elemento = posO.getSubcuentas().getIndice();
            tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton2(tipo, nombre, id);
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct2.setStyle(color_seleccionado);
            }
            elemento = posO.getSubcuentas().getIndice() + 1;
            tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton3(tipo, nombre, id);
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct3.setStyle(color_seleccionado);
            }
            elemento = posO.getSubcuentas().getIndice() + 2;
            tipo = posO.getSubcuentas().getListaTipodoc().get(elemento).getTipo();
            nombre = posO.getSubcuentas().getListaTipodoc().get(elemento).getNombre();
            id = Integer.valueOf(posO.getSubcuentas().getListaTipodoc().get(elemento).getId());
            asignar_boton4(tipo, nombre, id);
            if (Integer.valueOf(tipo) == numcheck) {
                btn_ct4.setStyle(color_seleccionado);
            }
        }
    }

    /**
     * Scales the buttons on a 288-unit design: 32 units per arrow and 52 per sub-account button,
     * using integer division. For example, a width of 576 gives 64 and 104, and a width of 300
     * gives 33 and 54 after truncation.
     */
    public void recibe_nuevo_ancho(int nuevoancho) {
        this.nuevoancho = nuevoancho;
        btn_left.setPrefWidth(32 * nuevoancho / 288);
        btn_right.setPrefWidth(32 * (nuevoancho + 0) / 288);
        btn_ct1.setPrefWidth(52 * (nuevoancho + 0) / 288);
        btn_ct2.setPrefWidth(52 * (nuevoancho + 0) / 288);
        btn_ct3.setPrefWidth(52 * (nuevoancho + 0) / 288);
        btn_ct4.setPrefWidth(52 * (nuevoancho + 0) / 288);

    }

    void aparecer_flechas() {
        btn_left.setVisible(true);
        btn_right.setVisible(true);
    }

    void desaparecer_flechas() {
        btn_left.setVisible(false);
        btn_right.setVisible(false);
    }

    /**
     * Shows the button and stores the entry id as its node id, which the arrow handlers and
     * `click_btn_subcta` read back. The label is the entry name, or the document number when the
     * name is empty.
     */
    void asignar_boton1(String numDoc, String clientetemporal, Integer id) {
        btn_ct1.setVisible(true);
        btn_ct1.setId(id.toString());
        if (clientetemporal.isEmpty()) {
            btn_ct1.setText(numDoc);
        } else {
            btn_ct1.setText(clientetemporal);
        }

    }

    /**
     * Same as `asignar_boton1`, for the second button.
     */
    void asignar_boton2(String numDoc, String clientetemporal, Integer id) {
        btn_ct2.setVisible(true);
        btn_ct2.setId(id.toString());
        if (clientetemporal.isEmpty()) {
            btn_ct2.setText(numDoc);
        } else {
            btn_ct2.setText(clientetemporal);
        }
    }

    void asignar_boton3(String numDoc, String clientetemporal, Integer id) {
        btn_ct3.setVisible(true);
        btn_ct3.setId(id.toString());
        if (clientetemporal.isEmpty()) {
            btn_ct3.setText(numDoc);
        } else {
            btn_ct3.setText(clientetemporal);
        }
    }

    void asignar_boton4(String numDoc, String clientetemporal, Integer id) {
        btn_ct4.setVisible(true);
        btn_ct4.setId(id.toString());
        if (clientetemporal.isEmpty()) {
            btn_ct4.setText(numDoc);
        } else {
            btn_ct4.setText(clientetemporal);
        }
    }

    /**
     * With group selection configured, the table switches to `MULTIPLE` selection so all rows of a
     * group can be selected together.
     */
    void recibePos(pos posRecibido) {
        this.pos = posRecibido;
        if (posRecibido.posO.getCursores().getVariables().var.getSeleccionGrupo() == true) {
            tabla.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        }
    }

    public void quitarbotones_subordenes() {
        desaparecer_flechas();
        btn_ct1.setVisible(false);
        btn_ct2.setVisible(false);
        btn_ct3.setVisible(false);
        btn_ct4.setVisible(false);
    }

    /**
     * Fills the first four buttons in list order; later entries are reachable only through the
     * arrows, which appear when there are more than four. This method only shows buttons and never
     * hides one. With no sub-accounts, every button and both arrows are hidden.
     */
    public void cargar_subtransacciones() {

        if (posO.getSubcuentas() != null) {
            num_boton = 1;

            posO.getSubcuentas().getListaTipodoc().forEach((idnom) -> {
                String tipo = idnom.getTipo();
                if (num_boton == 1) {
                    asignar_boton1(tipo, idnom.getNombre(), Integer.valueOf(idnom.getId()));
                }
                if (num_boton == 2) {
                    asignar_boton2(tipo, idnom.getNombre(), Integer.valueOf(idnom.getId()));
                }
                if (num_boton == 3) {
                    asignar_boton3(tipo, idnom.getNombre(), Integer.valueOf(idnom.getId()));
                }
                if (num_boton == 4) {
                    asignar_boton4(tipo, idnom.getNombre(), Integer.valueOf(idnom.getId()));
                }
                num_boton++;
            });
            if (posO.getSubcuentas().getListaTipodoc().size() > 4) {
                aparecer_flechas();
            } else if (seleccionamesacheck != null) {

            }
        } else {
            quitarbotones_subordenes();

        }
    }

    /**
     * Applies the unselected style to all four buttons. Selection is detected by comparing style
     * strings, so this clears every selection.
     */
    public void quitar_seleccionado_botones_subcuentas() {
        String noseleccionado = "-fx-base: #fafafa; -fx-font-size:10; -fx-font-weight: bold; -fx-text-fill: #424242";
        btn_ct1.setStyle(noseleccionado);
        btn_ct2.setStyle(noseleccionado);
        btn_ct3.setStyle(noseleccionado);
        btn_ct4.setStyle(noseleccionado);
    }

    void recebe_seleccionamesacheck(selecciona_mesa_check parametro_selecciona_mesa_check) {
        seleccionamesacheck = parametro_selecciona_mesa_check;
    }

    void recibe_numdoc(String num_doc) {
        lbl_numcheck.setText(num_doc);
    }

    public void recibe_ninvitados(String invitados) {
        lbl_numinvitados.setText(invitados);
    }

    /**
     * Copies the table, server, guests, check number and customer from `posO` into the
     * table-picker's grid labels.
     */
    private void rellenar_datos_grid() {
        seleccionamesacheck.grid.lbl_nummesa.setText(posO.getMesa());
        seleccionamesacheck.grid.lbl_nombremesero.setText(posO.getUsuario().getNombres());
        seleccionamesacheck.grid.lbl_numinvitados.setText(posO.getInvitados());
        seleccionamesacheck.grid.lbl_numcheck.setText(String.valueOf(posO.getNum_doc()));
        seleccionamesacheck.getLbl_cliente().setText(posO.getClienteTemporal());
    }

    public void limpiar_titulos() {
        lbl_nummesa.setText("");
        lbl_nombremesero.setText("");
        lbl_numinvitados.setText("");
        lbl_numcheck.setText("");
    }

    /**
     * The refresh repaints the rows, so the selection and colors are shown at once.
     */
    public void seleccionar_recien_ingresado(DetaPlus registro_recien_ingresado) {
        tabla.getSelectionModel().select(registro_recien_ingresado);
        tabla.refresh();
    }

    /**
     * Passes the total label through `quitarpunto`. In EBT mode the label holds "EBT: ..." text
     * instead of a number.
     */
    public String getsaldoTotalSinPUnto() {
        return posO.getUtiliti().quitarpunto(lbl_numtotal.getText());
    }

    /**
     * Returns the base a new discount applies to. An order discount (type 1) uses eligible product
     * totals without a line discount, minus payments, never below 0. For example, 40 eligible
     * minus 15 paid gives 25. Any other type uses the selected row's total if it is eligible and
     * undiscounted. An already discounted row shows an error and gives 0.
     */
    public Double get_valor_aplicar_descuentos(Descuentos desc) {
        if (desc.getTipo() == 1) {
            sumaTemppagos = Double.valueOf("0");
            tabla.getItems()
                    .filtered(predicate_soloFormasPago)
                    .forEach(pago -> {
                        sumaTemppagos += pago.getTotal();
                    });
            sumaTemp = Double.valueOf("0");
            /* generar predicado para los productos*/
            Predicate<DetaPlus> soloplus = IS -> IS.getPlu() != null;

            tabla.getItems().filtered(soloplus).forEach(deta -> {
                if (deta.getPlu().getAplicaDescuentos() == true && (deta.isDescuentoporlinea() == false)) {
                    sumaTemp += (deta.getTotal());
                }
            });
            sumaTemp = sumaTemp - sumaTemppagos;
            if (sumaTemp < 0) {
                sumaTemp = 0.0;
            }
        } else {
            //si es de linea...
            sumaTemp = Double.valueOf("0");
            // With no selected row, or a non-product row, this throws `NullPointerException` to
            // the caller.
            if (tabla.getSelectionModel().getSelectedItem().getPlu().getAplicaDescuentos() == true) {
                if (tabla.getSelectionModel().getSelectedItem().getDescuento() == 0) {
                    sumaTemp += (tabla.getSelectionModel().getSelectedItem().getTotal());
                } else {
                    pos.utiliti.MensajeError(tabla.getSelectionModel().getSelectedItem().getDescripcion() + " " + idioma.traducir("ya_tiene_aplicado_un_descuento_de") + " " + pos.getPosO().getCursores().getVariables().var.getSimboloMoneda() + tabla.getSelectionModel().getSelectedItem().getDescuento());
                    sumaTemp = 0.0;
                }
            }

        }

        return sumaTemp;
    }

    /**
     * Returns true when any discount row carries a discount with the same id as `desc`.
     */
    public boolean verifica_si_descuento_ya_fue_aplicado(Descuentos desc) {
        se_encuentra = false;
        Predicate<DetaPlus> solodescuentos = IS1 -> IS1.getObjeto_descuento() != null;

        tabla.getItems().filtered(solodescuentos).forEach(deta -> {
            if (deta.getObjeto_descuento().getId() == desc.getId()) {
                se_encuentra = true;
            }
        });
        return se_encuentra;
    }

    /**
     * Sums discount row totals, which are kept as positive amounts and subtracted elsewhere.
     */
    public Double getdescuentos_actuales() {
        sumaTemp = Double.valueOf("0");
        Predicate<DetaPlus> solodescuentos = IS1 -> IS1.getObjeto_descuento() != null;
        tabla.getItems().filtered(solodescuentos).forEach(deta -> {
            sumaTemp += deta.getTotal();
        });
        return sumaTemp;
    }

    private void Procesar_promociones() {

    }

    /**
     * Sets both the current and initial price of the selected row and recomputes its total. For
     * example, "2.50" with quantity 3 gives 7.5. Totals labels are not recomputed here.
     * Non-numeric text throws `NumberFormatException`, and no selection throws
     * `NullPointerException`.
     */
    public void actualizar_precio_a_plu(String precio) {
        tabla.getSelectionModel().getSelectedItem().setPrecio(Double.valueOf(precio));
        tabla.getSelectionModel().getSelectedItem().setPrecioinicial(Double.valueOf(precio));
        tabla.getSelectionModel().getSelectedItem().setTotal(tabla.getSelectionModel().getSelectedItem().getPrecio() * tabla.getSelectionModel().getSelectedItem().getCantidad());

    }

    public boolean esta_visible_btn_ct1() {
        return btn_ct1.isVisible();
    }

    /**
     * Highlights the button and reads the entry id stored on it. Without a table-picker, it saves
     * the current edits into memory and lets `pos` load "-id". With a picker, it loads the entry
     * here and copies header and totals into the picker's grid. The titles are refreshed in both
     * cases.
     */
    public void click_btn_subcta(int btn) throws IOException, InterruptedException {
        // Stays "1" when `btn` is outside 1 to 4.
        String idboton = "1";
        quitar_seleccionado_botones_subcuentas();
        switch (btn) {
            case 1:
                btn_ct1.setStyle(color_seleccionado);
                idboton = btn_ct1.getId();
                break;
            case 2:
                btn_ct2.setStyle(color_seleccionado);
                idboton = btn_ct2.getId();
                break;
            case 3:
                btn_ct3.setStyle(color_seleccionado);
                idboton = btn_ct3.getId();
                break;
            case 4:
                btn_ct4.setStyle(color_seleccionado);
                idboton = btn_ct4.getId();
                break;
        }
        if (seleccionamesacheck == null) {
            System.out.println("+* seleccionamesacheck era null...");
            // guardamos los cambios de la transaccion en memoria
            Guardar_cambios_hechos_a_transaccion_en_memoria();
            // The "-" prefix matches the convention `llama_transaccion_mesa` uses for loading by
            // header id. A check label still at "0" then shows the button's text.
            pos.llama_transaccion_mesa("-" + idboton, pos.posO.getCursores(), "0", "mesa");

            switch (btn) {
                case 1:
                    if (pos.grid.lbl_numcheck.getText().equalsIgnoreCase("0")) {

                        pos.grid.lbl_numcheck.setText(btn_ct1.getText());
                    }
                    break;
                case 2:
                    if (pos.grid.lbl_numcheck.getText().equalsIgnoreCase("0")) {
                        pos.grid.lbl_numcheck.setText(btn_ct2.getText());
                    }
                    break;
                case 3:
                    if (pos.grid.lbl_numcheck.getText().equalsIgnoreCase("0")) {
                        pos.grid.lbl_numcheck.setText(btn_ct3.getText());
                    }
                    break;
                case 4:
                    if (pos.grid.lbl_numcheck.getText().equalsIgnoreCase("0")) {
                        pos.grid.lbl_numcheck.setText(btn_ct4.getText());
                    }
                    break;
            }

        } else {
            // `llama_transaccion_mesa` appends to `posO`'s detail, so both lists are cleared
            // first; otherwise rows from the previous sub-account would remain.
            pos.getGrid().getdetalle().clear();
            posO.getDetalle().clear();

            llama_transaccion_mesa("-" + idboton);

            // An `SQLException` from the refresh is ignored and the copy continues.
            try {
                pos.refrescar("mantenimiento_screens_check...");
            } catch (SQLException ex) {
            }

            rellenar_datos_grid();

            switch (btn) {
                case 1:

                    seleccionamesacheck.Thispos.grid.getBtn_ct1().setStyle(color_seleccionado);
                    break;
                case 2:
                    seleccionamesacheck.Thispos.grid.getBtn_ct2().setStyle(color_seleccionado);
                    break;
                case 3:
                    seleccionamesacheck.Thispos.grid.getBtn_ct3().setStyle(color_seleccionado);
                    break;
                case 4:
                    seleccionamesacheck.Thispos.grid.getBtn_ct4().setStyle(color_seleccionado);
                    break;
            }
            seleccionamesacheck.grid.getLbl_numpropina().setText(pos.grid.getLbl_numpropina().getText());
            seleccionamesacheck.grid.getLbl_numsubtotal().setText(pos.grid.getLbl_numsubtotal().getText());
            seleccionamesacheck.grid.getLbl_numimpuesto().setText(pos.grid.getLbl_numimpuesto().getText());
            // The picker's total is the subtotal plus tip plus tax minus this table's discounts,
            // rounded. For example, 20 + 3 + 1.6 - 2 gives 22.6. Empty labels count as 0.
            double total = 0;
            if (pos.grid.getLbl_numsubtotal().getText().isEmpty() == false) {
                total += Double.valueOf(pos.grid.getLbl_numsubtotal().getText());
            }
            if (pos.grid.getLbl_numpropina().getText().isEmpty() == false) {
                total += Double.valueOf(pos.grid.getLbl_numpropina().getText());
            }
            if (pos.grid.getLbl_numimpuesto().getText().isEmpty() == false) {
                total += Double.valueOf(pos.grid.getLbl_numimpuesto().getText());
            }
            total = pos.utiliti.redondear_double_2_decimales((total - getdescuentos_actuales()));
            seleccionamesacheck.grid.getLbl_numtotal().setText(String.valueOf(total));

        }
        pos.refrescar_labels_titulos();
    }

    /**
     * Passing `color_seleccionado` marks the button as selected for
     * `ejecutar_click_subcuenta_seleccionada`.
     */
    void asignar_color_boton1(String colorboton) {
        btn_ct1.setStyle(colorboton);
    }

    void asignar_color_boton2(String colorboton) {
        btn_ct2.setStyle(colorboton);
    }

    void asignar_color_boton3(String colorboton) {
        btn_ct3.setStyle(colorboton);
    }

    void asignar_color_boton4(String colorboton) {
        btn_ct4.setStyle(colorboton);
    }

    /**
     * Clicks each button whose style equals `color_seleccionado` again, which reloads the selected
     * sub-account. If the first button is visible, transactions are held in memory and the detail
     * is empty, the first button is clicked as well.
     */
    void ejecutar_click_subcuenta_seleccionada() throws IOException, InterruptedException {
        boolean ninguna = true;
        if (btn_ct1.getStyle().equalsIgnoreCase(color_seleccionado)) {
            click_btn_subcta(1);
            ninguna = false;
        }

        if (btn_ct2.getStyle().equalsIgnoreCase(color_seleccionado)) {
            click_btn_subcta(2);
            ninguna = false;
        }
        if (btn_ct3.getStyle().equalsIgnoreCase(color_seleccionado)) {
            click_btn_subcta(3);
            ninguna = false;
        }
        if (btn_ct4.getStyle().equalsIgnoreCase(color_seleccionado)) {
            click_btn_subcta(4);
            ninguna = false;
        }
        if (btn_ct1.isVisible() == true && pos.getTransacciones() != null && posO.getDetalle().size() == 0) {
            System.out.println("gettranscciones no era null... y su tamano era..." + pos.getTransacciones().size());
            click_btn_subcta(1);
        }

    }

    /**
     * False when nothing is selected.
     */
    public boolean isGuardado() {
        if (tabla.getSelectionModel().getSelectedItem() != null) {
            return tabla.getSelectionModel().getSelectedItem().isGuardado();

        } else {
            return false;
        }
    }

    /**
     * Spreads order-level (type 1) discount totals over eligible products in proportion to their
     * totals. For example, 10 off items of 30 and 10 gives 7.5 and 2.5. Line discounts are left
     * alone. If eligible products exist but none has a positive total, the amount is not assigned.
     * With no discount rows at all, every product's discount and line flag are cleared, in memory
     * and in the database for the order.
     */
    public void proratear_descuento(ObservableList<DetaPlus> lista) {
        /* generar predicado para los productos*/
        Predicate<DetaPlus> soloplus = IS -> IS.getPlu() != null;
        lista.filtered(soloplus).forEach((deta) -> {
            if (deta.isDescuentoporlinea() == false) {
                deta.setDescuento(0.00);
            }
        });
        sumaTemp = Double.valueOf("0");
        boolean_temporal = false;
        lista.filtered(predicate_solodescuentos).forEach(deta -> {
            boolean_temporal = true;
            if (deta.getObjeto_descuento().getTipo() == 1) {
                sumaTemp += (deta.getTotal());
            }
        });
        double total_descuentos = sumaTemp;
        if (sumaTemp > 0) {
            sumaTemp = Double.valueOf("0");
            lista.filtered(soloplus).forEach(deta -> {
                if (deta.isDescuentoporlinea() == false) {
                    deta.setDescuento(0.00);
                    if (deta.getPlu().getAplicaDescuentos() == true && deta.getTotal() > 0) {
                        sumaTemp += (deta.getTotal());
                    }
                }
            });

            lista.filtered(soloplus).forEach(deta -> {
                if (deta.isDescuentoporlinea() == false) {
                    if (deta.getPlu().getAplicaDescuentos() == true && deta.getTotal() > 0) {
                        double porc = (100 * deta.getTotal()) / sumaTemp;
                        deta.setDescuento(total_descuentos * (porc / 100));
                    }
                }
            });
        } else {
            if (boolean_temporal == false) {
                System.out.println(" ya no hay ningun descuento, limpiando todo el detalle...");
                lista.filtered(soloplus).forEach(deta -> {
                    deta.setDescuento(0.00);
                    deta.setDescuentoporlinea(false);
                });
                // Clears the discount columns of every stored product of the current order in one
                // update.
                SQL.EjecucionVDnoError("update ventasdiarias.venta_detalle_plus set descuento=0.00 , descuentoporlinea=false where id_enca=" + posO.getIdencaventa_db() + " and id>0");
            }

        }

    }

    /**
     * Sums payments made with a food-stamp payment form.
     */
    public double get_subtotal_EBT() {
        totalpagadoEBT = Double.valueOf("0");
        tabla.getItems().filtered(predicate_soloFormasPago).forEach(pago -> {
            if (pago.getFpago().getFoodStamp() == true) {
                totalpagadoEBT += pago.getTotal();
            }
        });
        return totalpagadoEBT;
    }

    /**
     * Sums the totals of food-stamp products, the amount EBT can cover.
     */
    public double get_totalEBT_segun_items_que_aplican() {
        sumaTemp = Double.valueOf("0");
        tabla.getItems().filtered(predicate_soloplus).forEach(deta -> {
            if (deta.isFoodStamp() == true) {
                sumaTemp += deta.getTotal();
            }
        });
        return sumaTemp;
    }

    /**
     * Turning EBT on hides subtotal, tip and tax and turns the total green. Turning it off shows
     * them again, regardless of the `Checkx` flags, and sums again. Turning it on does not sum
     * here.
     */
    public void recibe_activacion_ebt(boolean subtotal_ebt) {
        if (subtotal_ebt == true) {
            lbl_subtotal.setVisible(false);
            lbl_numsubtotal.setVisible(false);
            lbl_propina.setVisible(false);
            lbl_numpropina.setVisible(false);
            lbl_impuestos.setVisible(false);
            lbl_numimpuesto.setVisible(false);
            lbl_numtotal.setTextFill(Color.web("#1b5e20"));

        } else {
            //al desactivar el subtotal EBT se vuelve a mostrar
            //la info de todos
            lbl_subtotal.setVisible(true);
            lbl_numsubtotal.setVisible(true);
            lbl_propina.setVisible(true);
            lbl_numpropina.setVisible(true);
            lbl_impuestos.setVisible(true);
            lbl_numimpuesto.setVisible(true);
            lbl_numtotal.setTextFill(Color.BLACK);
            HiloSumar HILO = new HiloSumar();
            HILO.run();
        }
    }

    /**
     * Sums the savings amounts of product rows.
     */
    public double getahorros() {
        sumaTemp = Double.valueOf("0");
        Predicate<DetaPlus> soloplus = IS -> IS.getPlu() != null;
        tabla.getItems().filtered(soloplus).forEach(deta -> {
            sumaTemp += deta.getAhorro();
        });
        return sumaTemp;
    }

    void recibe_rotulo_propina(String propinaNombre) {
        lbl_propina.setText(propinaNombre);
    }

    class boton_arrorw_left extends Button {

        public boton_arrorw_left() {
        }
    }

    /**
     * Copies the table into the in-memory transaction of the current header id, then clears the
     * grid and `posO` detail. All rows, payments and discounts included, go into the products list
     * while the payments and discounts lists are emptied. A later `llama_transaccion_mesa` gets
     * them back through that products list. Nothing happens without in-memory transactions, table
     * rows or a stored header.
     */
    public void Guardar_cambios_hechos_a_transaccion_en_memoria() {
        if (pos.getTransacciones() != null && pos.getGrid().getdetalle().isEmpty() == false) {
            int id = pos.getPosO().getIdencaventa_db();
            if (id > 0) {
                pos.getTransacciones().forEach(tr -> {
                    if (tr.getEncabezado().getId() == id) {
                        tr.getPlus().clear();
                        tr.getPagos().clear();
                        tr.getDescuentos().clear();
                        pos.getGrid().getdetalle().forEach(dt -> {
                            tr.getPlus().add(dt);
                        });
                    }
                });
                pos.getGrid().getdetalle().clear();
                posO.getDetalle().clear();
            }
        }
    }

    Label getLbl_numpropina() {
        return lbl_numpropina;
    }

    /**
     * Sums on the calling thread, like the other `HiloSumar` uses.
     */
    void sumar() {
        HiloSumar hs = new HiloSumar();
        hs.run();
    }

    /**
     * Returns true when any product row is not yet saved.
     */
    public boolean isAlgunoSinGuardar() {
        tiene_guardados = false;
        tabla.getItems().filtered(predicate_soloplus).forEach((reg) -> {
            if (reg.isGuardado() == false) {
                tiene_guardados = true;
            }
        });
        return tiene_guardados;
    }

    /**
     * Collapses the address area to zero height when there is no text and gives it 55 pixels
     * otherwise.
     */
    void actualiza_info_domicilio(String infodomicilio) {
        if (infodomicilio.isEmpty()) {
            txt_domicilio.setPrefHeight(0);
            txt_domicilio.setMinHeight(0);
        } else {
            txt_domicilio.setPrefHeight(55);
            txt_domicilio.setMinHeight(55);
        }
        txt_domicilio.setText(infodomicilio);
    }

    String get_info_domicilio() {
        return txt_domicilio.getText();
    }

    /**
     * Leaves only the first sub-account button highlighted.
     */
    void coloreaprimerboton() {
        quitar_seleccionado_botones_subcuentas();
        btn_ct1.setStyle(color_seleccionado);
    }

    /**
     * Replaces the total column format with US-English currency; "USD" is passed as the locale
     * variant. For example, 3.5 shows as "$3.50".
     */
    void cambiar_configuracion_eeuu() {
        Locale defaultLocale = new Locale("en", "US", "USD");
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(defaultLocale);
        tabla_total.setCellFactory(column -> {
            return new TableCell<DetaPlus, Double>() {
                @Override
                protected void updateItem(Double price, boolean empty) {
                    super.updateItem(price, empty);

                    if (empty) {
                        setText(null);

                    } else {
                        setText(currencyFormat.format(price));

                    }
                }
            };
        });

    }

    /**
     * Sums product totals whose identifier contains "G" and rounds to two decimals. The result
     * comes from `String.valueOf`, so 3.499 gives "3.5", not "3.50". A sum of 0 or less returns
     * "0.00".
     */
    String get_sum_G() {
        String suma = "0.00";
        totalpagadoEBT = Double.valueOf("0");
        Predicate<DetaPlus> soloplus = IS -> IS.getPlu() != null;

        tabla.getItems().filtered(soloplus).forEach(deta -> {
            if (deta.getIdentificador().contains("G")) {
                totalpagadoEBT += (deta.getTotal());
            }
        });
        if (totalpagadoEBT > 0) {
            System.out.println("totalpagados G -->" + totalpagadoEBT);
            totalpagadoEBT = pos.utiliti.redondear_double_2_decimales(totalpagadoEBT);
            suma = String.valueOf(totalpagadoEBT);
        }
        return suma;

    }

    /**
     * Same as `get_sum_G` but sums products whose first tax is 0.
     */
    String get_sum_E() {
        String suma = "0.00";
        totalpagadoEBT = Double.valueOf("0");
        Predicate<DetaPlus> soloplus = IS -> IS.getPlu() != null;

        tabla.getItems().filtered(soloplus).forEach(deta -> {
            if (deta.getTax1() == 0) {
                totalpagadoEBT += (deta.getTotal());
            }
        });
        if (totalpagadoEBT > 0) {
            System.out.println("totalpagados E -->" + totalpagadoEBT);
            totalpagadoEBT = pos.utiliti.redondear_double_2_decimales(totalpagadoEBT);
            suma = String.valueOf(totalpagadoEBT);
        }
        return suma;

    }

    /**
     * Returns true when the table holds at least one payment row.
     */
    public boolean haypagos() {
        se_encuentra = false;
        tabla.getItems().filtered(predicate_soloFormasPago).forEach(deta -> {
            se_encuentra = true;
        });
        return se_encuentra;
    }

    /**
     * Joins payment form names with a trailing separator, for example "Cash | Visa | ". It returns
     * "" with no payments.
     */
    String getfpagonombre() {
        fpago = "";
        tabla.getItems().filtered(predicate_soloFormasPago).forEach(deta -> {
            fpago += deta.getFpago().getNombre() + " | ";

        });
        return fpago;
    }

    /**
     * Same joining for discount names, reusing the `fpago` field as the buffer.
     */
    String getDescuentonombre() {
        fpago = "";
        tabla.getItems().filtered(predicate_solodescuentos).forEach(deta -> {
            fpago += deta.getObjeto_descuento().getNombre() + " | ";

        });
        return fpago;
    }

    /**
     * Product totals minus discount totals; payments are ignored. For example, 50 in items with a
     * 5 discount gives 45.
     */
    double get_total_menos_descuentos() {
        sumaTemp = 0.0;
        tabla.getItems().forEach(deta -> {
            if (deta.getPlu() != null) {
                sumaTemp += deta.getTotal();
            } else if (deta.getObjeto_descuento() != null) {
                sumaTemp -= deta.getTotal();
            }
        });
        return sumaTemp;
    }

    /**
     * Product tips minus discount row tips.
     */
    double get_sumPropina() {
        sumaTemp = 0.0;
        tabla.getItems().forEach(deta -> {
            if (deta.getPlu() != null) {
                sumaTemp += deta.getPropina();
            } else if (deta.getObjeto_descuento() != null) {
                sumaTemp -= deta.getPropina();
            }
        });
        return sumaTemp;
    }

    /**
     * Sums payment row totals, the same result as `get_pagos_encuenta`.
     */
    double get_total_pagos() {
        sumaTemp = 0.0;
        tabla.getItems()
                .filtered(predicate_soloFormasPago)
                .forEach(valor -> {
                    sumaTemp += valor.getTotal();
                });
        return sumaTemp;
    }

    /**
     * Spreads the given amount as tip over products with tips enabled and a positive total,
     * setting both tip fields. For example, 6 over items of 40 and 20 gives 4 and 2. Amounts of 0
     * or less leave the existing tips unchanged.
     */
    void proratear_propina(ObservableList<DetaPlus> lista, double total_descuentos) {
        if (total_descuentos > 0) {
            sumaTemp = Double.valueOf("0");
            /* generar predicado para los productos*/
            Predicate<DetaPlus> soloplus = IS -> IS.getPlu() != null;
            lista.filtered(soloplus).forEach(deta -> {
                if (deta.getPlu().getAplicaPropina() == true && deta.getTotal() > 0) {
                    sumaTemp += (deta.getTotal());
                }
            });

            lista.filtered(soloplus).forEach(deta -> {
                if (deta.getPlu().getAplicaPropina() == true && deta.getTotal() > 0) {
                    double porc = (100 * deta.getTotal()) / sumaTemp;
                    deta.setPropina((total_descuentos * (porc / 100)));
                    deta.setPropina2((total_descuentos * (porc / 100)));
                }
            });
        }
    }

    /**
     * Quantity reported by `getidmarcadocant` while the table is empty.
     */
    public void setcantidadprov(Integer cantidad) {
        this.cantidad_temporal = cantidad;
    }

    public double get_pagos_encuenta() {
        sumaTemp = Double.valueOf("0");
        /* generar predicado para los pagos*/
        Predicate<DetaPlus> solopagos = IS -> IS.getFpago() != null;

        tabla.getItems().filtered(solopagos).forEach(deta -> {
            sumaTemp += deta.getTotal();

        });
        return sumaTemp;
    }

    /**
     * Extends `Thread`, but every caller invokes `run()` directly, so it works synchronously. Its
     * accumulator fields start at 0 per instance, which is why each caller creates a new one.
     */
    private class HiloSumar extends Thread {
        double suma = 0;
        double impuestos = 0;
        double pagos = 0;
        double descuentos = 0;

        public HiloSumar() {
        }

        /**
         * Sums payments and discounts and zeroes their price. It rounds each product's total and
         * price to two decimals in place, then sums product totals and taxes that are not
         * inclusive. Finally it writes the subtotal, tax and total labels.
         */
        @Override
        public void run() {
            tabla.getItems().filtered(predicate_soloFormasPago).forEach(fpago -> {
                pagos += fpago.getTotal();
                fpago.setPrecio(0);
            });
            tabla.getItems().filtered(predicate_solodescuentos).forEach(fpago -> {
                descuentos += fpago.getTotal();
                fpago.setPrecio(0);
            });
            tabla.getItems().filtered(predicate_soloplus)
                    .forEach(reg -> {

                        reg.setTotal(pos.utiliti.redondear_double_2_decimales(reg.getTotal()));
                        reg.setPrecio(pos.utiliti.redondear_double_2_decimales(reg.getPrecio()));

                        // solo suman al subtotal los registros con plu
                        if (reg.getPlu() != null) {
                            suma += (reg.getTotal());
                        }

                        /*evitamos q sumen los items que sean subtotal ebt de
                        puros 0 de taxes*/
                        if (reg.getTax1() != 0) {
                            // validamos si el impuesto viene incluido o no....
                            if (posO.getImpuestos().getImpuesto1().getInclusivo() == false) {
                                // si no esta activo el MODO EBT se suma sin importar
                                // si son foodstamp o no
                                if (reg.isFoodStamp() == false || pos.subtotal_ebt == false) {
                                    // The first tax is skipped only for a food-stamp item while
                                    // EBT mode is on. For example, a food-stamp item with EBT off
                                    // still adds its first tax.
                                    impuestos += (reg.getTax1());
                                }
                            }
                        }
                        // The second through tenth taxes are added only when the item is not
                        // food-stamp and EBT mode is off. This is a stricter rule than the first
                        // tax's, and each must also be non-inclusive.
                        if (reg.getTax2() != 0) {
                            if (posO.getImpuestos().getImpuesto2().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax2());
                                }
                            }
                        }
                        if (reg.getTax3() != 0) {
                            if (posO.getImpuestos().getImpuesto3().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax3());
                                }
                            }
                        }
                        if (reg.getTax4() != 0) {
                            if (posO.getImpuestos().getImpuesto4().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax4());
                                }
                            }
                        }
                        if (reg.getTax5() != 0) {
                            if (posO.getImpuestos().getImpuesto5().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax5());
                                }
                            }
                        }
                        if (reg.getTax6() != 0) {
                            if (posO.getImpuestos().getImpuesto6().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax6());
                                }
                            }
                        }
                        if (reg.getTax7() != 0) {
                            if (posO.getImpuestos().getImpuesto7().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax7());
                                }
                            }
                        }
                        if (reg.getTax8() != 0) {
                            if (posO.getImpuestos().getImpuesto8().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax8());
                                }
                            }
                        }
                        if (reg.getTax9() != 0) {
                            if (posO.getImpuestos().getImpuesto9().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax9());
                                }
                            }
                        }
                        if (reg.getTax10() != 0) {
                            if (posO.getImpuestos().getImpuesto10().getInclusivo() == false) {
                                if (reg.isFoodStamp() == false && pos.subtotal_ebt == false) {
                                    impuestos += (reg.getTax10());
                                }
                            }
                        }

                    });
            // Tax is rounded once after summing, not per item.
            impuestos = posO.getUtiliti().redondear_double_2_decimales(impuestos);

            // An order with no products resets the tip to "0".
            if (suma == 0) {
                lbl_numpropina.setText("0");
            }
            // A comma decimal separator is turned into a dot so `Double.valueOf` can parse it, for
            // example "1,50" to "1.50". Unparseable text leaves the tip at 0.
            if (lbl_numpropina.getText().contains(",")) {
                String valueStr = lbl_numpropina.getText();
                valueStr = valueStr.replace(',', '.');
                lbl_numpropina.setText(valueStr);
            }
            double propina = 0;
            try {
                propina = Double.valueOf(lbl_numpropina.getText());
            } catch (NumberFormatException e) {
                System.out.println("execption convirtiendo la propina...");
            }

            // For example, subtotal 20 plus tax 1.6 plus tip 3, minus 10 paid and 2 discounted,
            // gives 12.6.
            Double total = (impuestos + suma + propina) - pagos - descuentos;
            // The number of decimals comes from the utility, so 2 gives "%.2f" and "12.60".
            // `String.format` uses the default locale, so a comma is swapped back to a dot.
            String formato = "%." + String.valueOf(posO.getUtiliti().getDecimales()) + "f";

            lbl_numsubtotal.setText(String.format(formato, suma));
            lbl_numimpuesto.setText(String.format(formato, impuestos));
            lbl_numtotal.setText(String.format(formato, total));
            if (lbl_numtotal.getText().contains(",")) {

                String valueStr = lbl_numtotal.getText();
                valueStr = valueStr.replace(',', '.');
                lbl_numtotal.setText(valueStr);
            }

            // The plain total is cached before EBT mode replaces the label text, because
            // `saldo_pendiente()` reads this field in that mode.
            saldo_pendiente = Float.valueOf((lbl_numtotal.getText()));
            if (pos.subtotal_ebt == true) {
                // debe restar el total de las formas de pago EBT
                double subtotalpagadoEBT = get_subtotal_EBT();
                // In EBT mode the label shows food-stamp item totals minus EBT payments. For
                // example, 30 - 10 shows "EBT: $20.0".
                double subtotal_ebt_valor = get_totalEBT_segun_items_que_aplican() - subtotalpagadoEBT;
                lbl_numtotal.setText("EBT: " + posO.getCursores().getVariables().var.getSimboloMoneda() + pos.utiliti.redondear_double_2_decimales(subtotal_ebt_valor));
            }

        }
    }

}
