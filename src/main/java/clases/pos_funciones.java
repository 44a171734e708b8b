/*
 * Turns the point-of-sale function keys into actions on the shared order. Each public handler
 * receives the required security level as text, and almost always passes it first to
 * valida_nivelseguridad, which may ask for another user's password and records in pos and posO who
 * authorized the action. After that a handler changes fields of the PosO order object, runs SQL
 * through the mysql.SQL helpers, opens an FXML dialog whose controller receives the pos screen, or
 * prints rows through TrabajoImpresion, and it usually calls pos.refrescar so the screen redraws
 * from posO. Many handlers refuse to run while the ticket has lines, or while refund, EBT
 * subtotal, store change or price check mode is on, because other handlers read these modes as
 * flags on pos and posO. Mail notices run on HiloCorreo threads and some header updates run on
 * Hilosql threads, so both can finish after the handler has returned.
 */
package clases;

import Controlador.pos;
import Controlador.pos_retail_changeprice;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import mysql.SQL;
import Controlador.Hotel_principal;
import Controlador.pos_propina_porcentual;
import Controlador.selecciona_mesa_check;
import dratenix.Impuestos;
import java.text.ParseException;
import javafx.scene.image.Image;
import Controlador.Domicilio_select_cliente;
import Controlador.division_pagos_foxnet;
import Controlador.hotel_salidas_hoy;
import Controlador.mantenimiento_clientes_membresia;
import Controlador.pos_caja_chica;
import Controlador.pos_retiros_parciales;
import Controlador.repote_cuentas_por_cobrar;
import pridator.TerminalCajero;
import com.spire.xls.CellRange;
import com.spire.xls.Workbook;
import com.spire.xls.Worksheet;
import java.sql.ResultSet;
import javafx.application.Platform;
import javax.swing.JFileChooser;
import mysql.conexion_hist;
import Controlador.inv_operacion_inv_fisico;
import Controlador.mantenimiento_senoritas;
import Controlador.pos_editar_usuario;
import Controlador.pos_llamar_cuentas_formatoMecanicos;
import Controlador.pos_llenar_ventas_excel;
import Controlador.pos_organizar_items;
import Controlador.pos_senoritas_entradas;
import dratenix.Descuentos;
import java.util.List;
import mysql.conexion;
import mysql.conexionVentasDiarias;
import Controlador.buscar_cliente_citas;
import Controlador.pos_citas;
import Controlador.pos_marcaciones;
import Controlador.pos_new_client_ElSalvador;
import Controlador.pos_search_item;
import Controlador.pos_split_by_item2;
import REST.Formularios;
import Controlador.pos_funciones_plus_marcados_detalle_completo;
import Controlador.pos_display;
import dratenix.Plus;
import javafx.collections.ObservableList;
import javafx.fxml.LoadException;
import javafx.scene.Parent;
import javafx.stage.Screen;
import Controlador.inv_produccion;
import Controlador.pos_adjust_cash;
import Controlador.pos_changeRateTax;
import Controlador.pos_checkout_driver;
import Controlador.pos_getting_fac_electronica;
import Controlador.pos_trasladar_item_entre_mesas;
import java.io.FileWriter;
import dratenix.Usuarios;
import Controlador.pos_consolidados;
import Controlador.pos_info_vehiculo;
import Controlador.pos_report_builder;
import mysql.SQLW;

/*
 * Point-of-sale action handlers that validate a security level and then run a
 * function such as recalling a table, refunding, reordering items, splitting
 * checks, or opening a search or appointment screen.
 */
/**
 *
 * Groups the point-of-sale window actions. The functions here open dialogs,
 * run checks and update related records.
 */
public class pos_funciones {
    //clase que controla las funciones del PoS diseño custom.

    public pos pos;
    /**
     * Order state shared with the screen: detail lines, table number, header id, user, job code,
     * input buffers, and mode flags such as refound, storeChage and ventaExenta. Nearly every
     * handler reads or changes it, and pos.refrescar then redraws the grid and labels from it.
     */
    public PosO posO;
    /**
     * Many handlers call it directly for messages, prompts and preparaStage, as a reference
     * separate from posO.getUtiliti(). The constructor does not assign it, so it has to be set
     * from outside before any handler that uses it runs.
     */
    public Utilitis utiliti;
    /**
     * Guest count typed in funcion23_Guest. It is a field rather than a local because the forEach
     * lambdas there read it, and a lambda may only capture locals that are effectively final. The
     * handler resets it to an empty string when it finishes.
     */
    private String vartemp;
    /**
     * Discount rows gathered by funcion57_split_by_item during a filtered forEach. They are
     * removed afterwards with one removeAll call, so the table's item list is not changed while it
     * is being iterated.
     */
    private ArrayList<DetaPlus> listaborrar;
    /**
     * Marking id given to the cloned rows in funcion49_Reorder_item. It is a field so the forEach
     * lambda there can read it, and it is computed as the grid's largest marking plus one: a
     * largest marking of 12 gives 13.
     */
    private int idmarcado = 0;

    /**
     * Stores the screen controller and its order object; utiliti is left unset. Handlers reach
     * order state both through posO and through pos.posO or pos.getPosO(), so the PosO passed here
     * should be the one pos holds.
     */
    public pos_funciones(pos pos, PosO PosO) {
        this.pos = pos;
        this.posO = PosO;
    }

    /**
     * Returns true when the current job code meets the required level, or when another user, by
     * password, authorizes the action. It always resets pos.idusuarioAutoriza and the authorizer
     * in posO, and records the authorizer id in posO, storing 0 when nobody authorized. When
     * getJobcod() is null no check is made and the method returns true with authorizer 0.
     */
    private boolean valida_nivelseguridad(String nivelseguridad) throws IOException {
        // Starts as true, so when no job code is loaded the method skips every check and grants
        // the action with authorizer 0.
        boolean entra = true;
        // Cleared before every check so that an authorizer from an earlier action never carries
        // over. The void ticket, the void mail and the change-table mail later read
        // getUsuarioAutoriza() to decide whose name to show.
        pos.idusuarioAutoriza = 0;
        posO.setUsuarioAutoriza(null);
        if (posO.getJobcod() != null) {
            // Both levels are parsed as integers, so a non-numeric level raises
            // NumberFormatException. Example: a required "3" against a job level "5" gives 3 <= 5,
            // so the signed-in user counts as the authorizer and no password is asked.
            if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(posO.getJobcod().getNivelSeguridad())) {
                System.out.println(" entra pq.. posO.getJobcod() es " + posO.getJobcod().getNivelSeguridad());
                entra = true;
                pos.idusuarioAutoriza = posO.getUsuario().getId();
            } else {
                // The password prompt translates its own texts, so the utility is given the
                // screen's language first when it has none.
                if (posO.getUtiliti().getIdioma() == null) {
                    posO.getUtiliti().setIdioma(posO.getIdioma());
                }

                // An empty password is treated as a cancel. Returning here skips the
                // setId_user_autorizo call at the end, so that posO value keeps whatever the
                // previous check stored.
                String pasw = posO.getUtiliti().CapturaPasword();
                ObjectLogin autoriza = null;
                if (!pasw.isEmpty()) {
                    //  Aqui ir a buscar el nuevo usuario para poder autorizar.
                    autoriza = posO.getCursores().GetUsuario(pasw);
                } else {
                    return false;
                }
                // GetUsuario fills idscreen with a translation key when the password is not
                // accepted. An empty idscreen means a user was found, and only then is that user's
                // level compared.
                if (!autoriza.getIdscreen().isEmpty()) {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir(autoriza.getIdscreen()));
                    entra = false;
                } else {
                    // The authorizer's own job level must reach the required one. On success the
                    // authorizer id goes into pos.idusuarioAutoriza and the full user record is
                    // loaded into posO, so later code can print or mail that person's name.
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

        // Stored as text: the user id of whoever allowed the action, or "0" when no job code was
        // loaded or the authorizer's level was too low.
        posO.setId_user_autorizo(String.valueOf(pos.idusuarioAutoriza));
        return entra;
    }

    /**
     * The cancel key has layered meaning. It switches off the first active mode it finds, in this
     * order: exempt sale, change price, EBT subtotal, store change, price check. Only when none of
     * these is active does it offer to cancel the whole order. Each mode branch empties the input
     * and digit buffers, so no typed value outlives the mode.
     */
    public void funcion1_cancel(String nivelSeguridad) throws InterruptedException {
        // Cleared on every cancel, so an electronic-invoice answer from an earlier attempt is not
        // reused by the next sale.
        pos.respuesta_fac_electronica = null;
        if (posO.ventaExenta == true) {
            posO.ventaExenta = false;

            // Leaving exempt mode puts every product line back to its initial price. The total is
            // recomputed from the weight of a weighed line, else from its quantity. Example: a
            // weight of 2.5 at 3.00 gives 7.50.
            posO.getDetalle().filtered(pos.getGrid().predicate_soloplus).forEach(deta -> {
                deta.setPrecio(deta.getPrecioinicial());
                deta.setTotal(posO.getUtiliti().redondear_double_2_decimales((deta.getPeso() == 0 ? deta.getCantidad() : deta.getPeso()) * deta.getPrecioinicial()));
            });

            // Entry and digit buffers are emptied before the title labels and grid are redrawn, so
            // the redraw shows the order with no pending input.
            try {
                posO.setEntrada("");
                posO.setDigitos("");
                pos.refrescar_labels_titulos();
                pos.refrescar("Funcion cancel 1 6747");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (posO.isChangePrice()) {
            // Only the change-price flag is dropped; prices already changed on lines stay as they
            // are.
            posO.setChangePrice(false);
            try {
                posO.setEntrada("");
                posO.setDigitos("");
                pos.refrescar_labels_titulos();
                pos.refrescar("Cancelando Funcion cambiar precio. 6762");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (pos.subtotal_ebt == true) {
            // The EBT amount is zeroed together with its flag, so a later EBT subtotal starts from
            // nothing.
            pos.subtotal_ebt_valor = 0;
            pos.subtotal_ebt = false;
            posO.setEntrada("");
            try {
                posO.setEntrada("");
                posO.setDigitos("");
                pos.refrescar_labels_titulos();
                pos.refrescar("Cancelando Ebt. 6781");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (posO.storeChage == true) {
            // Store-change mode is switched off here as well as by its own toggle in
            // funcion3_Store_change.
            posO.storeChage = false;
            posO.setEntrada("");
            try {
                posO.setEntrada("");
                posO.setDigitos("");
                pos.refrescar_labels_titulos();
                pos.refrescar("Cancelando Storechange. 6797");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (pos.price_check) {
            // Price check mode only needs its flag and banner cleared, so the labels are redrawn
            // but the grid is not reloaded.
            pos.price_check = false;
            posO.setEntrada("");
            posO.setDigitos("");
            pos.refrescar_labels_titulos();
        } else {
            // Order-cancel path. It calls the screen's own valida_nivelseguridad rather than the
            // private method of this class.
            try {
                //  metodo para borrar la orden si estamos en una mesa.
                if (pos.valida_nivelseguridad(nivelSeguridad)) {
                    // Antes le tenemos que preguntar si esta seguro de cancelar la orden
                    String respuesta = "NO";
                    // The answer defaults to NO, so the order is kept if the confirmation dialog
                    // fails with IOException.
                    try {
                        respuesta = posO.getUtiliti().Pregunta_Mensaje(pos.getIdioma().traducir("pregunta_esta_Seguro"));
                    } catch (IOException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    if ("SI".equalsIgnoreCase(respuesta)) {
                        try {
                            // An unsaved product line may have left a row in the price-change
                            // history table written by funcion77. That row is deleted by order
                            // number, item id, the line's current price and the signed-in user's
                            // id. Lines already saved keep their history rows.
                            for (DetaPlus reg : posO.getDetalle()) {
                                // ANtes de cancelar la orden, eliminar el registro de price changed
                                if (reg.getPlu() != null) {
                                    if (!reg.isGuardado()) {
                                        SQL.EjecucionNoError("delete from silverpos_hist.hist_ventas_a_diferente_precioventas where noOrden='" + posO.getNo_orden() + "'" + " and idplu=" + reg.getPlu().getId() + " and nuevoprecio=" + reg.getPrecio() + " and idmesero=" + pos.posO.getUsuario().getId() + " and id>0");
                                    }
                                }

                            }
                            // Sub-accounts are dropped before the order is reset. The grid is then
                            // redrawn from the emptied state.
                            posO.limpiar_subcuentas();
                            posO.reiniciando_orden();
                        } catch (SQLException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        try {
                            pos.refrescar("Cancelando orden. dio click a si. 6833");
                        } catch (SQLException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    }
                }

            } catch (IOException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Opens the retail price-change dialog. It runs only when no sale is in progress: the ticket
     * must be empty, and no refund, EBT subtotal, store change or price check mode may be on.
     * These state checks come before the security check, so a blocked user is never asked for a
     * password.
     */
    public void funcion2_change_price_2(String nivelSeguridad) {
        try {
            // A null detail list throws NullPointerException, which is swallowed, so a missing
            // grid detail counts as an empty ticket and the method goes on.
            if (pos.getGrid().getdetalle().size() > 0) {
                posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
                return;
            }
        } catch (NullPointerException e) {
        }

        // Each mode check shows "operation not valid, finish with" followed by the name of that
        // mode, then ends the method.
        if (posO.refound) {
            posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", " + posO.getIdioma().traducir("termina_con") + " " + posO.getCursores().getVariables().var.getReciboNombreDevolucion());
            return;
        }

        if (pos.subtotal_ebt == true) {
            posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , " + posO.getIdioma().traducir("termina_con") + " SubTotal EBT");
            return;
        }

        if (posO.storeChage == true) {
            posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , " + posO.getIdioma().traducir("termina_con") + " " + posO.getIdioma().traducir("Store_Change"));
            return;
        }

        if (pos.price_check == true) {
            posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , " + posO.getIdioma().traducir("termina_con") + " " + posO.getIdioma().traducir("Consulta_precio"));
            return;
        }
        // AAqui es donde realizamos el cambio de precio
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                // The dialog is modal, transparent and always on top. The controller receives the
                // screen, and showAndWait holds this handler until the dialog closes.
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = null;
                try {

                    root = loader.load(getClass().getResource("/FXML/pos_retail_changeprice.fxml").openStream());

                } catch (IOException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
                pos_retail_changeprice bc = loader.getController();
                bc.recibir_parametros(pos);

                Scene s2 = new Scene(root);
                s2.setFill(Color.TRANSPARENT);

                stage2.setAlwaysOnTop(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.setScene(s2);
                stage2.showAndWait();

            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Toggles store-change mode. Unlike funcion2, the security check runs first and the refund and
     * EBT checks follow it. While price check mode is on, the toggle is refused with a message.
     */
    public void funcion3_Store_change(String nivelSeguridad) throws InterruptedException {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                if (posO.refound) {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", " + posO.getIdioma().traducir("termina_con") + " " + posO.getCursores().getVariables().var.getReciboNombreDevolucion());
                    return;
                }

                if (pos.subtotal_ebt == true) {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , " + posO.getIdioma().traducir("termina_con") + " SubTotal EBT");
                    return;
                }

                // storeChage flips on each call: going on writes a banner into entrada, going off
                // clears it. funcion1_cancel, funcion2, funcion50 and funcion83 read this flag to
                // block themselves or to undo the mode.
                if (pos.price_check == false) {
                    if (posO.storeChage == false) {
                        posO.storeChage = true;
                        posO.setEntrada("*** " + posO.getIdioma().traducir("Store_Change") + " ***");
                    } else {
                        posO.storeChage = false;
                        posO.setEntrada("");
                    }
                    try {
                        pos.refrescar("Funcion store change 6952");
                    } catch (SQLException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , " + posO.getIdioma().traducir("termina_con") + " " + posO.getIdioma().traducir("Consulta_precio"));
                    return;
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Moves the open order to another table number. It checks the current table, asks for the new
     * one, asks for confirmation, rewrites the table column of the saved header, resets the local
     * order, and mails a notice when the marker file is present.
     */
    public void funcion4_Change_table(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        //  VALIDA EL NIVEL DE SEGURIDAD QUE SE REQUIERE Y QUE EL USUARIO TENGA PERMISOS.
        if (valida_nivelseguridad(nivelSeguridad)) {
            // The mail body is built up step by step from the old and new table, the user, the
            // authorizer, the time, the terminal and the client. It is used only if the change is
            // confirmed and the marker file exists.
            String correo = "Cambio de mesa: \n";
            //  valida que posO.getMesa() sea diferente de cero
            if (posO.getMesa().isEmpty()
                    || posO.getMesa().equalsIgnoreCase("0")
                    || posO.getMesa().equalsIgnoreCase("00")
                    || posO.getMesa().equalsIgnoreCase("000")
                    || posO.getMesa().equalsIgnoreCase("0000")
                    || posO.getMesa().equalsIgnoreCase("00000")
                    || posO.getMesa().equalsIgnoreCase("000000")
                    || posO.getMesa().equalsIgnoreCase("0000000")
                    || posO.getMesa().equalsIgnoreCase("00000000")
                    || posO.getMesa().equalsIgnoreCase("000000000")
                    || posO.getMesa().length() > 8) {
                //  no tiene numero de mesa.  mensaje de error.
                String mens = posO.getIdioma().traducir("porfavor_llame_una") + " " + posO.getCursores().getVariables().var.getReciboNombreMesa();
                // Reached when the current table is empty, is a run of one to nine zeros, or is
                // longer than 8 characters. Example: "000" matches the third test, so the user is
                // asked to call a table first and nothing changes.
                posO.getUtiliti().MensajeError(mens);
                return;
            }
            // The old table is trimmed for the mail; the confirmation question below uses it
            // untrimmed.
            correo += "de " + posO.getMesa().trim();
            //  INgresar nuevo number de mesa
            String nuevamesa = posO.getUtiliti().CapturanumeroEnteroTitulo(posO.getIdioma().traducir("IngreseNumero") + " " + pos.posO.getCursores().getVariables().var.getReciboNombreMesa());
            correo += " a mesa " + nuevamesa + "\n\n";
            correo += "usuario " + posO.getUsuario().getNombres() + "\n";
            if (posO.getUsuarioAutoriza() != null) {
                correo += "Autorizado por: " + posO.getUsuarioAutoriza().getNombres() + "\n";
            }
            // Date and time come out in the configured date format. Because the terminal line has
            // no trailing newline, an optional client line follows it directly.
            correo += "Realizado a " + FECHAS.Fecha_Hora_Actual_Label(posO.getCursores().getVariables().var.getFormatoFecha()) + "\n";
            correo += "En : " + posO.getTerminal().getNombre();
            if (!posO.getClienteTemporal().isEmpty()) {
                correo += "Cliente " + posO.getClienteTemporal() + "\n";
            }

            //   veificamos de que nueva mesa sea valida
            if (nuevamesa.length() > 8 || nuevamesa.equalsIgnoreCase("00") || nuevamesa.equalsIgnoreCase("000")
                    || nuevamesa.equalsIgnoreCase("0000") || nuevamesa.equalsIgnoreCase("00000") || nuevamesa.equalsIgnoreCase("000000")
                    || nuevamesa.equalsIgnoreCase("0000000") || nuevamesa.equalsIgnoreCase("00000000") || nuevamesa.equalsIgnoreCase("000000000")) {
                // Long or all-zero answers are collapsed to "0", so one test below rejects them
                // all. Example: "0000" becomes "0", and a plain "0" is already "0". An empty
                // answer stays empty, and the method then ends without any message.
                nuevamesa = "0";
            }

            if (!nuevamesa.isEmpty()) {
                if (!nuevamesa.equalsIgnoreCase("0")) {
                    System.out.println("entro porque nueva mesa es: " + nuevamesa);
                    //  ANtes de realizar el cambio, le preguntamos al usuario que está seguro de realizarlo.
                    String mensaje = posO.getIdioma().traducir("Esta_seguro_de_cambiar") + " " + posO.getCursores().getVariables().var.getReciboNombreMesa().toLowerCase()
                            + " " + posO.getMesa() + " " + posO.getIdioma().traducir("a") + " " + nuevamesa;
                    // Only an answer of SI, in any case, goes ahead; any other answer leaves the
                    // table unchanged.
                    String respuesta = posO.getUtiliti().Pregunta_Mensaje(mensaje);
                    if (respuesta.equalsIgnoreCase("SI")) {
                        pos.getGrid().getidmarcadoMayor();
                        //  Actualizamos el nombre de la nueva mesa en venta encabezado.
                        SQL.EjecucionVD("update ventasdiarias.venta_encabezado set mesa='" + literalSql(nuevamesa) + "' where id='" + literalSql(String.valueOf(posO.getIdencaventa_db())) + "'");
                        // After the header row is updated, the local order is reset and redrawn,
                        // so this terminal no longer shows the moved order. The sub-order buttons
                        // are removed because they belonged to the old table.
                        posO.setMesa(nuevamesa);
                        posO.reiniciando_orden();
                        pos.refrescar("Funcion change table 6982");
                        pos.getGrid().quitarbotones_subordenes();
                        pos.refrescar_labels_titulos();
                        try {
                            File archivo = null;
                            // The notice is mailed only when this marker file exists on the
                            // machine. Recipients come from getcorreos for the given key, and
                            // HiloCorreo sends on its own thread so the screen does not wait.
                            archivo = new File("c:" + File.separator + "dist" + File.separator + "tesoro.txt");
                            // Solo se notifica por correo si existe el archivo marcador
                            if (archivo.exists()) {
                                ArrayList<String> correos = SQL.getcorreos("cliente_ejemplo");
                                HiloCorreo h = new HiloCorreo(correos, "Cambio de mesa", correo, "");
                                h.start();
                            }
                        } catch (NullPointerException e) {
                        }

                    }
                } else {
                    // Shown for the "0" case, which includes every long or all-zero answer mapped
                    // to "0" above.
                    String mje = " 0 " + posO.getIdioma().traducir("No_valido_como") + " #" + posO.getCursores().getVariables().var.getReciboNombreMesa();
                    posO.getUtiliti().MensajeError(mje);
                }
            }
        }
    }

    /**
     * Escapes text for a single-quoted SQL literal by doubling backslashes first and then single
     * quotes. Example: it's becomes it''s, and one backslash becomes two. A null value throws
     * NullPointerException; escaparTexto below is the variant that accepts null.
     */
    private static String literalSql(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Sets a fixed tip amount on the open ticket. With no lines it only shows a message. With
     * lines it always redraws at the end, even when the security check fails or the prompt is left
     * empty.
     */
    public void funcion5_Charge_tip_value(String nivelSeguridad) throws InterruptedException {
        if (pos.getGrid().getdetalle().size() > 0) {
            try {
                if (valida_nivelseguridad(nivelSeguridad)) {
                    // REALIZAMOS EL CAMBIO DE PROPINA
                    posO.getTip().setTipoPropina(2);
                    posO.ventaencabezado.setTipoPropina("2");
                    // SE MUESTRA UN TECLADO PARA REALIZAR EL INGRESO MANUAL
                    try {
                        //mostrar mensaje de ingreso
                        String valortip = posO.getUtiliti().CapturanumeroEnteroTitulo(posO.getCursores().getVariables().var.getSimboloMoneda() + " " + posO.getCursores().getVariables().var.getPropinaNombre() + " :");
                        if (!valortip.isEmpty()) {
                            posO.tipModificada = new propina();
                            posO.tipModificada.setTipoPropina(2);
                            // The typed text goes through ConvertirPrecio before it is parsed, so
                            // the stored value follows that helper's number format. An amount of 0
                            // also sets the live tip's type to 0, while tipModificada keeps type 2
                            // with value 0.
                            posO.tipModificada.setValor(Double.valueOf(posO.getUtiliti().ConvertirPrecio(valortip)));
                            pos.getGrid().setTip(String.valueOf(posO.tipModificada.getValor()));
                            if (posO.tipModificada.getValor() == 0) {
                                posO.getTip().setTipoPropina(0);
                            }
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            } catch (IOException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                pos.refrescar(" Funcion charge tip value 7023");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            posO.getUtiliti().MensajeError(posO.getIdioma().traducir("No_hay_cuenta"));
        }
    }
    
    //F6 CHARGE TIP
    public void funcion6_Charge_tip_porc(String nivelSeguridad) throws InterruptedException {
        if (pos.getGrid().getdetalle().size() > 0) {
            try {
                if (valida_nivelseguridad(nivelSeguridad)) {

                    // The suggested-tip dialog receives the screen and hands its choice back
                    // through pos.vartemp, as the existing note below explains.
                    if (posO.getCursores().getVariables().var.getPropinaSugerida()) {
                        //EJECUTAR FORMULARIO PROPINA SUGERIDA
                        pos.vartemp = "";
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = loader.load(getClass().getResource("/FXML/pos_propina_porcentual.fxml").openStream());
                        } catch (IOException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        pos_propina_porcentual bc = loader.getController();
                        bc.recibir_parametros(pos);
                        Scene scene = new Scene(root);
                        stage2.setScene(scene);
                       
                        posO.getUtiliti().preparaStage(stage2, posO.getTerminal().getSistemaOperativo().trim(),false);
                        
                        stage2.showAndWait();
                        // pos.vartemp is cleared to "" just before the dialog opens, so whatever it
                        // holds once showAndWait returns is read as the percentage. If it is still
                        // empty, the else branch below stores a zero tip.
                        String valortip = pos.vartemp;

                        if (!valortip.isEmpty()) {
                            posO.tipModificada = new propina();
                            valortip = posO.getUtiliti().ConvertirPrecio(valortip);
                            Double porc = Double.valueOf(valortip);
                            // The subtotal is read back from the grid label's text, so the label
                            // must hold a plain number that Double.valueOf accepts. Example: 10%
                            // of a 50.00 subtotal gives 5.00.
                            Double subtotal = Double.valueOf(pos.getGrid().getLbl_numsubtotal().getText());
                            Double propina1 = posO.getUtiliti().redondear_double_2_decimales((porc / 100) * subtotal);

                            /*SI ES INCLUSIVA O NO INCLUSIVA*/
                            Impuestos instancia_impuesto_inclusivo = (Impuestos) posO.getCursores().getListaImpuestos().get(0);
                            if (instancia_impuesto_inclusivo.getPropina() && !instancia_impuesto_inclusivo.getInclusivo()) {
                                Double imp = Double.valueOf(pos.getGrid().getLbl_numimpuesto().getText());
                                propina1 = posO.getUtiliti().redondear_double_2_decimales((porc / 100) * (subtotal + imp));

                            }

                            posO.tipModificada.setTipoPropina(2);
                            posO.tipModificada.setValor(propina1);
                            pos.getGrid().setTip(propina1.toString());

                        } else {
                            posO.tipModificada = new propina();
                            Double propina1 = 0.0;
                            posO.tipModificada.setTipoPropina(2);
                            posO.tipModificada.setValor(propina1);
                            pos.getGrid().setTip(propina1.toString());
                        }
                    } else {
                        // Manual path. Type 1 goes on the live tip and on the header, and an
                        // entered 0% resets the live type to 0. Example: 15% of 40.00 gives 6.00,
                        // which is stored as a type 2 amount in tipModificada.
                        posO.getTip().setTipoPropina(1);
                        posO.ventaencabezado.setTipoPropina("1");
                        try {
                            String valortip = posO.getUtiliti().CapturanumeroEnteroTitulo("% " + posO.getCursores().getVariables().var.getPropinaNombre());
                            if (!valortip.isEmpty()) {
                                posO.tipModificada = new propina();
                                valortip = posO.getUtiliti().ConvertirPrecio(valortip);
                                Double porc = Double.valueOf(valortip);
                                if (porc == 0) {
                                    posO.getTip().setTipoPropina(0);
                                }
                                Double subtotal = Double.valueOf(pos.getGrid().getLbl_numsubtotal().getText());
                                Double propina1 = posO.getUtiliti().redondear_double_2_decimales((porc / 100) * subtotal);
                                posO.tipModificada.setTipoPropina(2);
                                posO.tipModificada.setValor(propina1);
                                pos.getGrid().setTip(propina1.toString());
                            }

                        } catch (IOException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }

            } catch (IOException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                pos.refrescar("funcion charge tip porc 7057");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            posO.getUtiliti().MensajeError(posO.getIdioma().traducir("No_hay_cuenta"));
        }
    }
    //F7 CLEAR INPUT
    public void funcion7_Clear_input(String nivelSeguridad) throws IOException {
        // Clears the entry, digit and scanner buffers and the visible input label, so a half-typed
        // code, quantity or scan is dropped.
        if (valida_nivelseguridad(nivelSeguridad)) {
            posO.setEntrada("");
            posO.setDigitos("");
            posO.setLecturaScanner("");
            pos.lbl_input.setText("");
        }
    }
    //F8 clock in

    public void funcion8_Clock_in(String nivelSeguridad) throws InterruptedException, SQLException, ParseException {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                if (!posO.getEntrada().trim().isEmpty()) {
                    System.out.println("ejecutando clock in..");
                    String iduser = posO.getEntrada().trim();
                    // When the code matches nobody, reading the id throws NullPointerException.
                    // That is the invalid-user path: it shows a message and leaves iduser empty,
                    // so no row is written.
                    ObjectLogin user = posO.getCursores().GetUsuario(iduser);
                    try {
                        iduser = user.getUser().getId().toString();
                    } catch (NullPointerException np) {
                        posO.getUtiliti().MensajeError("Invalid User");
                        iduser = "";
                        np.printStackTrace();
                    }
                    if (!iduser.isEmpty()) {
                        // VerificaEntradaUsuario reports whether the user already has an open row
                        // in the given table; a false result means the user may clock in. funcion9
                        // reads it the same way before clocking out.
                        if (!utiliti.VerificaEntradaUsuario(iduser, "silverpos_hist.hist_marcaciones")) {

                            System.out.println("user..." + iduser);
                            //guardar marcacion
                            String xiduser = String.valueOf(iduser);
                            // The fecha column gets the date alone and entrada gets the full
                            // current date and time. job_code is always "1", and salida gets a
                            // fixed placeholder timestamp.
                            String xfecha = FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual());
                            String xjob_code = "1";
                            String xbreak = "0";
                            String xsalida = "2000-01-01 00:00:00";
                            String xentrada = FECHAS.FechaHoraActual();

                            // The values are joined into the statement as quoted text; iduser here
                            // comes from the loaded user record, not from the raw typed input.
                            String sql = "insert into silverpos_hist.hist_marcaciones (iduser,fecha,job_code,salida,entrada) values ('" + xiduser + "','" + xfecha + "','" + xjob_code + "','" + xsalida + "','" + xentrada + "')";
                            mysql.SQL.EjecucionHIST(sql);
                            //imprimir comprobante chck-in
                            PosO poso = pos.getPosO();
                            
                            // The slip goes to the terminal's guest-check printer. Rows from top
                            // to bottom: rule, date, terminal name, title, time, user's full name,
                            // signature line, rule, with blank rows used as spacing.
                            objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
                            ArrayList<Row_print> Rows = new ArrayList<>();
                            Row_print row2 = new Row_print("==========================================");
                            row2.setNegrito(false);
                            row2.setAliniacion(row2.Aliniacion_Centro);
                            row2.setFont("FontA");
                            Rows.add(row2);
                            
                            Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
                            rowf.setNegrito(false);
                            rowf.setAliniacion(rowf.Aliniacion_Centro);
                            rowf.setFont("FontB");
                            
                            Rows.add(rowf);
                            
                            Row_print rowt = new Row_print(poso.getTerminal().getNombre());
                            rowt.setNegrito(false);
                            rowt.setAliniacion(rowt.Aliniacion_Centro);
                            rowt.setFont("FontA");
                            Rows.add(rowt);
                            Rows.add(new Row_print(""));
                            Row_print row = new Row_print(posO.idioma.traducir("Entrada"));
                            row.setNegrito(true);
                            row.setAliniacion(row.Aliniacion_Centro);
                            row.setFont("Fontc");
                            Rows.add(row);
                            Rows.add(new Row_print(""));
                            Row_print row1 = new Row_print(poso.idioma.traducir("Hora") + " :" + FECHAS.HoraActual());
                            row1.setNegrito(false);
                            row1.setAliniacion(row1.Aliniacion_Centro);
                            row1.setFont("FontB");
                            Rows.add(row1);
                            Rows.add(new Row_print(""));
                            
                            Row_print rowk = new Row_print(poso.idioma.traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
                            rowk.setNegrito(true);
                            rowk.setAliniacion(rowk.Aliniacion_Centro);
                            rowk.setFont("FontA");
                            Rows.add(rowk);
                            rowk = new Row_print("");
                            Rows.add(rowk);
                            Rows.add(new Row_print(""));
                            Rows.add(new Row_print(""));
                            Row_print rowfirma = new Row_print(poso.idioma.traducir("Firma") + ":__________________________");
                            rowfirma.setNegrito(false);
                            rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
                            rowfirma.setFont("FontA");
                            Rows.add(rowfirma);
                            Rows.add(new Row_print(""));
                            Rows.add(new Row_print(""));
                            row2 = new Row_print("==========================================");
                            row2.setNegrito(false);
                            row2.setAliniacion(row2.Aliniacion_Centro);
                            row2.setFont("FontA");
                            Rows.add(row2);
                            // Company-name printing is turned off, so the slip carries only the
                            // rows built above.
                            TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(),false);
                           
                            job.Imprimir_Nombre_Empresa(false);
                            job.realizar_impresion();

                        } else {

                            utiliti.MensajeError(user.getUser().getNombres() + " " + posO.idioma.traducir("ya_hizo_clock_in"));
                        }

                    }

                    // Runs whether the user was unknown, already clocked in, or clocked in now, so
                    // the typed code never stays in the input.
                    posO.setEntrada("");
                    pos.lbl_input.setText("");
                    posO.setDigitos("");
                    try {

                        pos.refrescar("Funcion clock in 8 7092");
                    } catch (SQLException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                } else {
                    // With nothing typed, the user is asked to enter a code first and nothing else
                    // happens.
                    utiliti.MensajeError(posO.idioma.traducir("digite_codigo"));
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //F9 Clock out

    public void funcion9_Clock_out(String nivelSeguridad) throws InterruptedException, ParseException {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                if (!posO.getEntrada().trim().isEmpty()) {
                    String iduser = posO.getEntrada().trim();
                    ObjectLogin user = posO.getCursores().GetUsuario(iduser);
                    try {
                        // An unknown code leaves iduser empty, so the method goes straight to
                        // clearing the input without any message.
                        iduser = user.getUser().getId().toString();
                    } catch (NullPointerException np) {
                        iduser = "";
                    }
                    if (!iduser.isEmpty()) {
                        try {
                            if (!posO.getUtiliti().VerificaEntradaUsuario(iduser, "silverpos_hist.hist_marcaciones")) {
                                posO.getUtiliti().MensajeError(user.getUser().getNombres() + " " + posO.getIdioma().traducir("Debe_hacer_clock_in"));
                                return;
                            } else if (posO.getUtiliti().VerificaEntradaUsuario(iduser, "silverpos_hist.hist_marcaciones_breaks")) {
                                posO.getUtiliti().MensajeError(user.getUser().getNombres() + " " + posO.getIdioma().traducir("Debe_registar_salida_de_break"));
                                return;
                            } else {

                                if ("SI".equalsIgnoreCase(posO.getUtiliti().Pregunta_Mensaje(posO.getIdioma().traducir("EstaSeguroHacerCheckOut")))) {
                                    // An empty result from Funcion_ClockOut is read as "already
                                    // clocked out"; a non-empty result means the entry was closed,
                                    // and the slip is printed.
                                    if (posO.getUtiliti().Funcion_ClockOut(iduser).isEmpty()) {
                                        posO.getUtiliti().MensajeError(user.getUser().getNombres() + " " + posO.getIdioma().traducir("ya_hizo_clock_out"));
                                    } else {
                                        PosO poso = pos.getPosO();
                                        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
                                        ArrayList<Row_print> Rows = new ArrayList<>();
                                        Row_print row2 = new Row_print("==========================================");
                                        row2.setNegrito(false);
                                        row2.setAliniacion(row2.Aliniacion_Centro);
                                        row2.setFont("FontA");
                                        Rows.add(row2);
                                        Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
                                        rowf.setNegrito(false);
                                        rowf.setAliniacion(rowf.Aliniacion_Centro);
                                        rowf.setFont("FontB");
                                        Rows.add(rowf);
                                        Row_print rowt = new Row_print(poso.getTerminal().getNombre());
                                        rowt.setNegrito(false);
                                        rowt.setAliniacion(rowt.Aliniacion_Centro);
                                        rowt.setFont("FontA");
                                        Rows.add(rowt);
                                        Rows.add(new Row_print(""));
                                        Row_print row = new Row_print(posO.idioma.traducir("Clock_out"));
                                        row.setNegrito(true);
                                        row.setAliniacion(row.Aliniacion_Centro);
                                        row.setFont("Fontc");
                                        Rows.add(row);
                                        Rows.add(new Row_print(""));
                                        Row_print row1 = new Row_print(poso.idioma.traducir("Hora") + " :" + FECHAS.HoraActual());
                                        row1.setNegrito(false);
                                        row1.setAliniacion(row1.Aliniacion_Centro);
                                        row1.setFont("FontB");
                                        Rows.add(row1);
                                        Rows.add(new Row_print(""));
                                        
                                        Row_print rowk = new Row_print(poso.idioma.traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
                                        rowk.setNegrito(true);
                                        rowk.setAliniacion(rowk.Aliniacion_Centro);
                                        rowk.setFont("FontA");
                                        Rows.add(rowk);
                                        rowk = new Row_print("");                                        
                                        
                                        Rows.add(rowk);
                                        Rows.add(new Row_print(""));
                                        Rows.add(new Row_print(""));
                                        Row_print rowfirma = new Row_print(poso.idioma.traducir("Firma") + ":__________________________");
                                        rowfirma.setNegrito(false);
                                        rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
                                        rowfirma.setFont("FontA");
                                        Rows.add(rowfirma);
                                        Rows.add(new Row_print(""));
                                        Rows.add(new Row_print(""));
                                        row2 = new Row_print("==========================================");
                                        row2.setNegrito(false);
                                        row2.setAliniacion(row2.Aliniacion_Centro);
                                        row2.setFont("FontA");
                                        
                                        Rows.add(row2);
                                        
                                        //Impresion
                                        
                                        TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(),false);
                                        job.Imprimir_Nombre_Empresa(false);
                                        job.realizar_impresion();
                                    }

                                }
                            }
                        } catch (SQLException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    }
                }
                posO.setEntrada("");
                posO.setDigitos("");
                pos.lbl_input.setText("");
                try {

                    pos.refrescar("funcion clock out 9 7026");
                } catch (SQLException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    //F10 COMBINE CHECK
    public void funcion10_Combine_check(String nivelSeguridad) throws IOException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            if (posO.getDetalle().size() > 0) {

                if (pos.getGrid().isAlgunoSinGuardar()) {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida"));

                } else if (posO.getMesa().isEmpty() || posO.getMesa().equalsIgnoreCase("0")) {

                } else {

                    Stage stage2 = new Stage();
                    FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = null;
                    try {
                        root = loader.load(getClass().getResource("/FXML/selecciona_mesa_check.fxml").openStream());
                    } catch (IOException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    selecciona_mesa_check bc = loader.getController();
                    // The dialog runs in Recall_table mode with the extra flag set, and it also
                    // receives this order's header id and the job code. Transactions are unlocked
                    // before the window opens.
                    bc.recibir_parametros(pos, "Recall_table", true);
                    bc.recibe_idmysql(posO.getIdencaventa_db());
                    try {
                        bc.recibe_jobcode(posO.getJobcod());
                        posO.desbloquear_transacciones();
                    } catch (SQLException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    Scene scene = new Scene(root);
                    stage2.setScene(scene);
                   
                    posO.getUtiliti().preparaStage(stage2, posO.getTerminal().getSistemaOperativo().trim(), true);
                    
                    stage2.showAndWait();
                }
            } else {
                posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida"));

            }
        }
    }
    //funcion 11 cargar modulo hotel

    public void funcion11_Cargar_modulo_hotel(String nivelSeguridad) throws IOException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            usuario miusuario = new usuario();
            miusuario.setId(posO.getUsuario().getId());
            miusuario.setJobcode(String.valueOf(posO.getJobcod().getId()));
            miusuario.setModulo1(Integer.valueOf(posO.getUsuario().getModulo1()));
            miusuario.setModulo2(Integer.valueOf(posO.getUsuario().getModulo2()));
            miusuario.setModulo3(Integer.valueOf(posO.getUsuario().getModulo3()));
            miusuario.setModulo4(Integer.valueOf(posO.getUsuario().getModulo4()));
            miusuario.setName(posO.getUsuario().getNombres());
            // The security level is parsed from the job code's text, as in valida_nivelseguridad.
            miusuario.setSecurityLevel(Integer.valueOf(posO.getJobcod().getNivelSeguridad()));

            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/hotel_principal.fxml").openStream());
            Hotel_principal controlador = loader.getController();
            controlador.recibecontrolador(miusuario);
            Scene scene = new Scene(root);
            
            stage2.setScene(scene);
            stage2.setTitle("SilverFx");
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.getIcons().add(new Image(getClass().getResourceAsStream("/imagenes/mainhotel.png")));
            // show() does not block, so the POS window closes right after the hotel window
            // appears, and the hotel window is maximized after it is shown.
            stage2.show();
            stage2.setMaximized(true);
            Stage stage = (Stage) pos.lbl_info_sys.getScene().getWindow();
            stage.close();

        }

    }

    /**
     * Runs one SQL statement through EjecucionVDnoError on a separate thread. Callers do not wait
     * for it, so the row can change after the handler has returned, and any error is left to that
     * helper.
     */
    private class Hilosql extends Thread {

        String sq = "";

        public Hilosql(String sql) {
            sq = sql;
        }

        @Override
        public void run() {
            mysql.SQL.EjecucionVDnoError(sq);
        }
    }
    /**
     * Opens the list of today's hotel departures and passes the screen to its controller. The
     * window is modal but opened with show(), so this handler returns at once. Without the hotel
     * flag only a message is shown.
     */
    public void funcion12_Pagar_room(String nivelSeguridad) throws IOException{


        if (valida_nivelseguridad(nivelSeguridad)) {

            if (posO.getCursores().getVariables().var.getHotel()) {
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();

                AnchorPane root = loader.load(this.getClass().
                        getResource("/FXML/hotel_salidas_hoy.fxml").
                        openStream());

                hotel_salidas_hoy controlador = (hotel_salidas_hoy) loader.getController();
                controlador.recibecontrolador(pos);//envia el controlador principal.

                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setTitle("SilverFx");
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.show();
            }else{
                posO.getUtiliti().MensajeError("Modulo de hotel no esta activo.");
            }


        }
    }//fin 12
    /**
     * Opens user maintenance with no controller wiring. The window is modal and opened with
     * show(), so the handler does not wait for it.
     */
    public void funcion13_edit_usuarios(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/Mantenimiento_Usuarios.fxml").
                    openStream());

            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.setTitle("SilverFx");
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();
        }
    }//fin 13
    /**
     * Opens membership client maintenance and gives it the screen through recibe_pos.
     * alwaysOnTopProperty() only reads the property, so this window is not forced on top;
     * showAndWait holds the handler until it closes.
     */
    public void funcion14_mantenimiento_cliente_membresia(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/mantenimiento_clientes_membresia.fxml").
                    openStream());

            mantenimiento_clientes_membresia controller = loader.getController();
            controller.recibe_pos(pos);

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            
            stage2.showAndWait();
        }
    }//fin 14
    /**
     * Whatever its name, this handler opens the delivery client selection window. The screen is
     * written straight into the controller's public pos field, and show() returns at once.
     */
    public void funcion15_Credit_finalize_tip(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/Domicilio_select_cliente.fxml").
                    openStream());

            Domicilio_select_cliente controller = loader.getController();
            controller.pos = pos;

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.show();
        }
    }//fin 15

    /**
     * Stores a free-text client name on the order. When more than one transaction is loaded, the
     * matching transaction header gets the name, and so does any of the four tab buttons whose id
     * equals the header id. With one transaction or none, only posO is updated.
     */
    public void funcion16_Customer_info(String nivelSeguridad){

        try {
            if (valida_nivelseguridad(nivelSeguridad)) {

                try {
                    posO.setClienteTemporal(posO.getUtiliti().CapturaTextoTitulo(posO.getIdioma().traducir("Cliente")+":"));
                    if (pos.transacciones != null && pos.transacciones.size() > 1) {

                        pos.transacciones.forEach(tr -> {
                            if (tr.getEncabezado().getId().intValue() == posO.getIdencaventa_db()) {
                                tr.getEncabezado().setClientetemporal(posO.getClienteTemporal());
                            }
                        });

                        //actualiza el texto de la pestaña que corresponde a la cuenta activa
                        if (pos.getGrid().getBtn_ct1().getId().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct1().setText(posO.getClienteTemporal());
                        }
                        if (pos.getGrid().getBtn_ct2().getId().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct2().setText(posO.getClienteTemporal());
                        }
                        if (pos.getGrid().getBtn_ct3().getId().trim().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct3().setText(posO.getClienteTemporal());
                        }
                        if (pos.getGrid().getBtn_ct4().getId().equalsIgnoreCase(String.valueOf(posO.getIdencaventa_db()))) {
                            pos.getGrid().getBtn_ct4().setText(posO.getClienteTemporal());
                        }
                    }

                } catch (IOException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }


            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }


    }
    /**
     * Partial cash withdrawal from the cashier assigned to this terminal. It refuses while the
     * ticket has items and needs an assigned cashier; only then does it check security and open
     * the withdrawal dialog.
     */
    public void funcion17_Employee_deposit(String nivelSeguridad) throws IOException, SQLException {

        try{
            // A null table raises NullPointerException, which is swallowed, so a missing table
            // counts as empty.
            if (pos.getGrid().getTabla().getItems().size()>0){
                String mensaje=posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa");
                posO.getUtiliti().MensajeError(mensaje);
                return;
            }
        }catch (NullPointerException e){

        }
        Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(String.valueOf(posO.getTerminal().getId()));
        // An id of "0" means no cashier is assigned to this terminal; the else branch reports
        // that.
        if (!cajero.getId().equalsIgnoreCase("0")) {


        if (valida_nivelseguridad(nivelSeguridad)){

            try{
                // The display name is looked up by user id. If the user is missing, the lookup
                // throws and the name returned by the assignment query is kept.
                cajero.setNombre(posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId())).getNombres());
            }catch (NullPointerException e){

            }


            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/pos_retiros_parciales.fxml").
                    openStream());

            pos_retiros_parciales bc = loader.getController();
            // The dialog receives the terminal–cashier record, the cashier, and the authorizer id
            // stored by the security check.
            TerminalCajero tc = mysql.SQL.existe_asignacion_cajero(Integer.valueOf(cajero.getId()),posO.getTerminal().getId());

            bc.recibe_pos(pos, tc, cajero,String.valueOf(pos.idusuarioAutoriza));

            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.setAlwaysOnTop(true);

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);


            stage2.showAndWait();

        }
        }else {
            String mensaje = posO.getIdioma().traducir("No_se_ha_encontrado_cajero_asignado_para_realizarle_un_retiro_parcial");
            posO.getUtiliti().MensajeError(mensaje);
        }
    }//fin 17
    /**
     * Captures a date through the utility's birthday prompt and stores the result on the order; an
     * IOException is only printed.
     */
    public void funcion18_Enter_birthday(String nivelSeguridad) {

        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                posO.setBirthday(posO.getUtiliti().captura_birthday(posO,pos,posO.getIdioma()));
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Exits the application after confirmation. The shared connections are closed first, then the
     * given window, and finally the JavaFX runtime through Platform.exit().
     */
    public void funcion19_Exit_system(String nivelSeguridad, Stage stage){

try {
    if (valida_nivelseguridad(nivelSeguridad)) {

        // Defaults to NO, so a failing confirmation dialog keeps the application running.
        String respuesta = "NO";

        try {
            respuesta = posO.getUtiliti().Pregunta_Mensaje(posO.getIdioma().traducir("pregunta_esta_Seguro"));
        } catch (IOException ex) {
            System.out.println("exepcion... al generar la respuesta...");
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }

        if ("SI".equalsIgnoreCase(respuesta)) {

            pos.cerrar_conexiones_generalesx();
            stage.close();
            Platform.exit();
        }

    }
} catch (IOException ex) {
    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
}
    }
    /**
     * Opens the accounts-receivable report only when the ticket is empty; its controller receives
     * posScreen.
     */
    public void funcion20_Cerrar_como_cuentas_por_cobrar(String nivelSeguridad) throws IOException, SQLException, InterruptedException {

        if (valida_nivelseguridad(nivelSeguridad)) {

            if (posO.getDetalle().size()>0){
                posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Operacion_no_valida"));
                return;
            }

            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/repote_cuentas_por_cobrar.fxml").
                    openStream());

            repote_cuentas_por_cobrar controller = loader.getController();
            controller.recibe_datos_Funcion_custom_name_and_document(posO.posScreen);

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
        }
    }
    /**
     * Loads guide items for one client. A chooser lists the clients that still have rows with
     * idenca 0, each with the sum of its pieces in the codigo column. Then every pending code of
     * the chosen client is run through the normal item entry as if it had been scanned.
     */
    public void funcion21_Buscar_cliente_guia_aerea(String nivelSeguridad) throws IOException{

        if (valida_nivelseguridad(nivelSeguridad)) {
            //selecciona el cliente.
            String consultasql = "select id,cliente as nombre,sum(piezas) as codigo from silverpos_hist.guias_aereas where idenca=0 and trim(cliente)<>'' group by cliente order by cliente;";

            try {
                Idnombre cliente = posO.getUtiliti().buscar_Idnombre(consultasql);

                if (!cliente.getNombre().isEmpty()) {

                    // The client name is trimmed and escaped for its quoted literal, and the rows
                    // are read in code order.
                    String sqlc = "SELECT * FROM silverpos_hist.guias_aereas where cliente='" + cliente.getNombre().trim().replace("\\", "\\\\").replace("'", "''") + "' and idenca=0 order by codigo;";
                    System.out.println("aqlc: " + sqlc);

                    conexion_hist con = new conexion_hist();
                    mysql.SQL consulta = new mysql.SQL(con.getConnection(), sqlc);

                    if (consulta.GetError() == null) {

                        try {

                            ResultSet rs = consulta.GetResultado();
                            rs.beforeFirst();
                            while (rs.next()) {
                                //procesa cada guia del cliente como una lectura del scanner
                                posO.setLecturaScanner(rs.getString("codigo"));
                                this.pos.leer_entrada_procesar_plu();
                                pos.posO.setPrecio_en_codigo_barras("");
                            }

                            rs.close();

                        } catch (NullPointerException e) {

                        } catch (InterruptedException ex) {
                            java.util.logging.Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (CloneNotSupportedException ex) {
                            java.util.logging.Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    } else {
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }

                    // The history connection is opened only after a client is chosen, and it is
                    // closed after the query whether or not the query succeeded.
                    con.desconectar();


                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        


    }//fin 21
    /**
     * Imports guide rows from the first sheet of a spreadsheet into the history table. It asks for
     * a date first, then for a file. Rows whose code already exists are skipped, and the number of
     * inserted rows is reported.
     */
    public void funcion22_Importar_guia_aerea(String nivelSeguridad) throws IOException, SQLException {

        if (valida_nivelseguridad(nivelSeguridad)) {

            System.out.println("leyendo archivo....");
            // The birthday prompt is reused to pick the date written into every imported row.
            String date = posO.getUtiliti().captura_birthday(posO,pos,posO.idioma);
            System.out.println("date: " + date);

            JFileChooser f = new JFileChooser();
            f.setFileSelectionMode(JFileChooser.FILES_ONLY);
            f.showDialog(null, "Okay");

            try {
                // Closing the chooser without a file makes getSelectedFile() return null. The
                // NullPointerException is caught at the end, and nothing is imported.
                String Directorio = f.getSelectedFile().toString();

                if (!Directorio.isEmpty()) {

                    // A trailing backslash is added and the path is passed through CorregirRuta
                    // before the workbook is loaded.
                    Directorio += "\\";
                    CorregirRuta ruta = new CorregirRuta(Directorio, "\\", "\\\\");
                    Directorio = ruta.obtenerRutaCorregidaWindows();

                    System.out.println("archivo: " + Directorio);

                    //cargar excel

                    Workbook workbook = new Workbook();
                    workbook.loadFromFile(Directorio);
                    Worksheet worksheet = workbook.getWorksheets().get(0);

                    boolean hacer = true;
                    // Row 1 holds headers, so data starts at row 2. Cell C1 supplies the prefix
                    // stored on every imported row.
                    int fila = 2;
                    int registros = 0;
                    worksheet.getCellRange(1, 1).getText();

                    CellRange cellPrefijo = worksheet.getRange().get("C1");
                    String prefijo = cellPrefijo.getValue();


                    conexion_hist con = new conexion_hist();

                    // Columns: A client, B guide, C code, D pieces (blank gives 1), E weight
                    // (blank gives 0.00), F price (blank gives 0.00). The loop ends after handling
                    // the first row whose code is empty. Example: with data in rows 2–4 and row 5
                    // empty, rows 2 to 5 are read and fila ends at 6.
                    while (hacer) {

                        //columnas: cliente	guia	codigo	piezas	peso	precio

                        CellRange cellCliente = worksheet.getRange().get("A" + String.valueOf(fila));
                        String cliente = cellCliente.getValue();

                        CellRange cellGuia = worksheet.getRange().get("B" + String.valueOf(fila));
                        String guia = cellGuia.getValue();

                        CellRange cellCodigo = worksheet.getRange().get("C" + String.valueOf(fila));
                        String codigo = cellCodigo.getValue();

                        CellRange cellPiezas = worksheet.getRange().get("D" + String.valueOf(fila));
                        String pieza = cellPiezas.getValue();
                        if (pieza.trim().isEmpty()){
                            pieza="1";
                        }

                        CellRange cellPeso = worksheet.getRange().get("E" + String.valueOf(fila));
                        String peso = cellPeso.getValue();
                        if (peso.trim().isEmpty()){
                            peso="0.00";
                        }

                        CellRange cellPrecio = worksheet.getRange().get("F" + String.valueOf(fila));
                        String precio = cellPrecio.getValue();
                        if (precio.trim().isEmpty()){
                            precio="0.00";
                        }

                        // Every text value is trimmed and escaped for its quoted literal. idenca
                        // is written as "0", which is the value funcion21 looks for when listing
                        // pending guides.
                        String sql = "insert into silverpos_hist.guias_aereas " +
                                "(cliente,codigo,piezas,libras,precio,fecha,idenca,titulo,prefijo) values ('" +
                                cliente.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                codigo.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                pieza.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                peso.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                precio.trim().replace("\\", "\\\\").replace("'", "''") + "','" +
                                date + "','" +
                                "0','" +
                                guia.trim().replace("\\", "\\\\").replace("'", "''")+"','"+
                                prefijo.trim().replace("\\", "\\\\").replace("'", "''")+"')";
                        // Rows whose code already exists are neither inserted nor counted.
                        boolean existe = mysql.SQL.existe_guia(codigo.trim(), con.getConnection());

                        if (!existe) {
                            registros++;
                            mysql.SQL.EjecucionHIST(sql, con.getConnection());
                        }
                        fila++;

                        if (codigo.isEmpty()) {
                            hacer = false;
                        }

                    }
                    con.desconectar();
                    worksheet.dispose();
                    // registros counts only inserted rows, so a file whose codes all exist already
                    // reports that nothing was imported.
                    if (registros > 0) {
                        posO.getUtiliti().MensajeBackoffice("Se han importado " + registros + " registros correctamente. \n del archivo: " + Directorio);
                    } else {
                        posO.getUtiliti().MensajeErrorBackoffice("No se importo ningun registro.");
                    }

                    // The screen is flagged for guide data once a file has been read, even if no
                    // row was inserted.
                    pos.setGuia(true);


                }

            } catch (NullPointerException e) {

            }


        }//nivelseg

    }//fin 22
    /**
     * Sets the guest count. Digits already typed are used as the count; otherwise a prompt repeats
     * until something is entered. A saved header (id above 0) is updated on a background thread,
     * and loaded transactions with the same header id get the same value.
     */
    public void funcion23_Guest(String nivelSeguridad) throws InterruptedException {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {

                if (!posO.getDigitos().isEmpty()) {

                    if (posO.getIdencaventa_db() > 0) {
                        // The table name has no schema prefix, so it resolves in the database of
                        // EjecucionVDnoError's connection. The count is escaped with escaparTexto.
                        String sql = "update venta_encabezado set invitados='" + escaparTexto(posO.getDigitos()) + "' where id='" + posO.getIdencaventa_db() + "'";
                        Hilosql hilo = new Hilosql(sql);
                        hilo.start();
                        if (pos.getTransacciones() != null) {

                            pos.transacciones.forEach(tr -> {
                                if (tr.getEncabezado().getId().intValue() == posO.getIdencaventa_db()) {
                                    //optimizar excluir tab de la busqueda.
                                    tr.getEncabezado().setInvitados(posO.getDigitos());
                                }

                            });


                        }

                    }

                    // The count is kept on the order, and the digit and entry buffers are cleared
                    // so the typed number is not taken as other input.
                    posO.setInvitados(posO.getDigitos());
                    posO.setDigitos("");
                    posO.setEntrada("");
                    try {
                        pos.refrescar("Funcion guest 7403");
                    } catch (SQLException ex) {
                        java.util.logging.Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                } else {

                    // With no digits typed the prompt repeats until it returns text. If the prompt
                    // throws, vartemp keeps its previous value.
                    do {
                        try {
                            vartemp = posO.getUtiliti().CapturanumeroEnteroTitulo(posO.getIdioma().traducir("Invitados") + " #:");
                        } catch (IOException ex) {
                            java.util.logging.Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    } while (vartemp.isEmpty());

                    posO.setInvitados(vartemp);

                    if (posO.getIdencaventa_db() > 0) {
                        String sql = "update venta_encabezado set invitados='" + escaparTexto(vartemp) + "' where id='" + posO.getIdencaventa_db() + "'";
                        Hilosql hilo = new Hilosql(sql);
                        hilo.start();
                        if (pos.getTransacciones()!=null) {

                            pos.transacciones.forEach(tr -> {
                                if (tr.getEncabezado().getId().intValue() == posO.getIdencaventa_db()) {
                                    //optimizar excluir tab de la busqueda.
                                    tr.getEncabezado().setInvitados(vartemp);
                                }
                            });


                        }

                    }
                    // The grid shows the new count directly; the typed-digits path uses the
                    // refresh above instead.
                    pos.getGrid().recibe_ninvitados(vartemp);

                }
                // Cleared so the next call does not start with a leftover count.
                vartemp = "";

            }
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//fin 23

    /**
     * Null-tolerant version of literalSql: null becomes an empty string, then backslashes and
     * single quotes are doubled. Example: null gives "", and 12'A gives 12''A.
     */
    private static String escaparTexto(String valor) {
        return valor == null ? "" : valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Opens the split-payment dialog. A called account is required: a null or empty detail list
     * ends the method before any password is asked.
     */
    public void funcion24_division_pagos_foxnet(String nivelSeguridad) throws IOException{

        if (pos.getPosO().getDetalle()==null || pos.getPosO().getDetalle().size()==0){
            pos.getPosO().getUtiliti().MensajeError("Primero debe llamar una cuenta.");
            return;

        }

        //division_pagos_foxnet
        if (valida_nivelseguridad(nivelSeguridad)){
            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(this.getClass().
                    getResource("/FXML/division_pagos_foxnet.fxml").
                    openStream());

            division_pagos_foxnet controller =loader.getController();
            controller.recibe_pos(pos);

            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();

            stage2.initModality(Modality.APPLICATION_MODAL);

            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();

        }

    }


    /**
     * Petty-cash dialog. No security check is made here; the level string is handed to the
     * controller together with the screen.
     */
    public void funcion25_CajaChica(String nivelSeguridad) throws IOException, SQLException {

        FXMLLoader loader = new FXMLLoader();

        AnchorPane root = loader.load(this.getClass().
                getResource("/FXML/pos_caja_chica.fxml").
                openStream());

        pos_caja_chica controller =loader.getController();
        controller.recibe_pos(pos);
        controller.recibe_nivelSeguridad(nivelSeguridad);

        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();

        stage2.initModality(Modality.APPLICATION_MODAL);

        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();

    }



	/**
	 * Signs in with the code typed into entrada. FuncionLogin returns null for a rejected code.
	 * Otherwise its user, job code and order type are copied into posO, the order type also
	 * becoming the default, and its idscreen decides what happens next.
	 */
	public void funcion26_Login(String nivelSeguridad, boolean pasw) throws InterruptedException {
		
		
		try {
			ObjectLogin objectlogin= posO.getUtiliti().FuncionLogin(posO.getEntrada(),posO.getTerminal().getDefaultOrderType(),posO.getCursores(),posO.getMealperiodOperador(),pasw);
			if(objectlogin==null){
				posO.getIdioma().traducir("UsuarioIncorrecto");
				return;
			}
			posO.setUsuario(objectlogin.getUser());
			posO.setJobcod(objectlogin.getJobCode());
			posO.setTipoorden(objectlogin.getOrdertype());
			posO.setDefaultOrdertype(objectlogin.getOrdertype());
			
			String idscreen=objectlogin.getIdscreen();
			// idscreen carries either a screen id or a translation key. A value longer than five
			// characters is treated as a key: it is shown as an error, and the input and the order
			// are cleared. A short value such as "12" is deployed as a screen.
			if(idscreen.length()>5){
				posO.getUtiliti().MensajeError(posO.getIdioma().traducir(idscreen));
				posO.setEntrada("");
				posO.setDigitos("");
				posO.reiniciando_orden();
				return;
			}
			pos.deployScreen(idscreen,true);
		} catch (SQLException ex) {
			System.out.println("No pudimos realizar login..");
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}

		// Runs even after a failed login or an exception. entrada is rebuilt as the user's name,
		// then " | " and the job code's name when those are set, so the label shows who is signed
		// in.
		if(posO.getUsuario()!=null){
			posO.setEntrada(posO.getUsuario().getNombres());
		}
		if(posO.getJobcod()!=null){
			posO.setEntrada(posO.getEntrada()+" | "+posO.getJobcod().getNombre());
		}
		posO.setDigitos("");
		pos.lbl_input.setText("");
		
		try {
			pos.refrescar("Funcion login 7507");    // 26	SIGN IN 
		} catch (SQLException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		} 
		
		
		
	}

	/**
	 * Signs out only when the ticket is empty; otherwise it reports the ticket as in use.
	 */
	public void funcion27_Logout(String nivelSeguridad) throws InterruptedException {
		try {
			if(valida_nivelseguridad(nivelSeguridad)){
				if (posO.getDetalle().size()>0) {
					utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
				} else {
					pos.Hacer_logout();  // 27	SIGN-OUT 
				}
			}
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	/**
	 * Whatever its name, this handler opens the physical-inventory operation window and passes it
	 * the screen and the level string.
	 */
	public void funcion28_Loyalty_balance(String nivelSeguridad) throws IOException {  //28	BALANCE	
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/inv_operacion_inv_fisico.fxml").openStream());
			inv_operacion_inv_fisico controller=loader.getController();
			controller.recibe_pos(pos);
			controller.recibe_nivelSeguridad(nivelSeguridad);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	/**
	 * Opens the mantenimiento_senoritas window with the screen.
	 */
	public void funcion29_Loyalty_coupons(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/mantenimiento_senoritas.fxml").openStream());
			mantenimiento_senoritas controller=loader.getController();
			controller.recibe_pos(pos);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	/**
	 * Opens the pos_senoritas_entradas window with the screen.
	 */
	public void funcion30_Loyalty_cust_silent(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/pos_senoritas_entradas.fxml").openStream());
			pos_senoritas_entradas controller=loader.getController();
			controller.recibe_pos(pos);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	/**
	 * Cycles the price type 1 → 2 → 3 → 1 and relabels the button to match; any other value is
	 * left as it is. The else-if chain matters: with separate ifs, a 1 would pass through 2 and 3
	 * and end up back at 1.
	 */
	public void funcion31_Loyalty_Customer(String nivelSeguridad) throws IOException { //31	SENORITAS ON/OFF 
		if(valida_nivelseguridad(nivelSeguridad)){
			if(pos.getTipopreciosenoritas()==1){
				pos.setTipopreciosenoritas(2);
				pos.btn_tipopreciosenorita.setNombre("Sin señorita");

			} else if(pos.getTipopreciosenoritas()==2){
				pos.setTipopreciosenoritas(3);
				pos.btn_tipopreciosenorita.setNombre("Consumo señorita");

			} else if(pos.getTipopreciosenoritas()==3){
				pos.setTipopreciosenoritas(1);
				pos.btn_tipopreciosenorita.setNombre("Pedir señorita");
			}
		}
	}   
	
	
	 /**
	  * The controller processes the sales with procesar_venta_sin_task before the window appears,
	  * so the window opens only after that work is done. If the FXML fails to load, the processing
	  * still runs but no window is shown.
	  */
	 public void funcion32_llenar_archivo_excel(String nivelSeguridad) throws IOException, Exception {   
		  if(valida_nivelseguridad(nivelSeguridad)){
		        
		        Stage stage2 = new Stage();
		        FXMLLoader loader = new FXMLLoader();
		        AnchorPane root = null;
		        try {
		            root = loader.load(getClass().getResource("/FXML/pos_llenar_ventas_excel.fxml").openStream());
		        } catch (IOException ex) {
		            ex.printStackTrace();
		            System.out.println("error cargando selecciona mesa check...");
		        }

		       
		        pos_llenar_ventas_excel bc = (pos_llenar_ventas_excel) loader.getController();
		        bc.recibe_pos(pos);
		       bc.procesar_venta_sin_task();
		         if (root != null) {
		        	        	 Scene scene = new Scene(root);
		        		        scene.setFill(Color.TRANSPARENT);
		        		        stage2.setScene(scene);
		        		        stage2.initModality(Modality.APPLICATION_MODAL);
		        		        stage2.initStyle(StageStyle.TRANSPARENT);
		        	        	stage2.showAndWait();
		            }
		}
	}

	public void funcion33_Print_all_checks(String nivelSeguridad) throws IOException { //33 PRINT ALL CHECK
		if(valida_nivelseguridad(nivelSeguridad)){

		}
	}

	/**
	 * Opens the item organizer window with the screen.
	 */
	public void funcion34_Organize_items(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			FXMLLoader loader=new FXMLLoader();
			AnchorPane root=loader.load(getClass().getResource("/FXML/pos_organizar_items.fxml").openStream());
			pos_organizar_items controller=loader.getController();
			controller.recibe_pos(pos);
			Stage stage2= new Stage();
			Scene scene = new Scene(root);
			scene.setFill(Color.TRANSPARENT);
			stage2.setScene(scene);
			stage2.alwaysOnTopProperty();
			stage2.initModality(Modality.APPLICATION_MODAL);
			stage2.initStyle(StageStyle.TRANSPARENT);
			stage2.showAndWait();
		}
	}

	/**
	 * Prints the pre-bill. It needs lines on the ticket and a saved first transaction, and unsaved
	 * lines are sent first. Each print adds one to precuentas_prints on the header. Afterwards the
	 * order is reset, either directly when lines were just sent, or through funcion67_Send with
	 * limpiar true.
	 */
	public void funcion35_Print_check(String nivelSeguridad) throws IOException, SQLException, InterruptedException, ParseException, CloneNotSupportedException {
		boolean guardada=false;
		if( pos.getGrid().getdetalle().size()==0  ) {
			return;
		}
		
		try {
			// A header id of 0 means the account has never been saved. A missing transaction list
			// throws and gets the same message.
			if(pos.transacciones.get(0).getEncabezado().getId()==0) {
				System.out.println("no dejando imprimir porque la cuenta no ha sido guardasda...");
				pos.posO.getUtiliti().MensajeError(pos.posO.idioma.traducir("no_es_posible_imprimir_sin_guardar"));
				return;
			}
		}catch(NullPointerException np) {
			pos.posO.getUtiliti().MensajeError(pos.posO.idioma.traducir("no_es_posible_imprimir_sin_guardar"));
			return;
		}
		
			// Queued print jobs are emptied before the security check and the print.
			pos.TrabajosImpresion.clear();

		if(valida_nivelseguridad(nivelSeguridad)){

			if(pos.getGrid().isAlgunoSinGuardar()) {  // si hay algun pedido sin guardar...
				// Level "0" is passed so the send passes its own security check for any job code
				// whose level is 0 or more; limpiar false keeps the order on screen for the print.
				funcion67_Send("0",false);
				guardada=true;
			}
			
			if(posO.getIdencaventa_db()>0) {  //le sumamos una impresion a la cuenta de impresion en precuenta;
				// The counter goes up in the database before the bill is printed.
				String sql="update ventasdiarias.venta_encabezado set precuentas_prints=precuentas_prints+1 where id='"+String.valueOf(posO.getIdencaventa_db()+"'");
				mysql.SQL.EjecucionVD(sql);
			}
			
			
			pos.print_check(false,false,true);
			
			// If lines were sent above, only a reset is left to do. Otherwise funcion67_Send runs
			// with limpiar true, which saves and clears the order.
			if(guardada) {
				posO.reiniciando_orden();
			}else {
				funcion67_Send("0",true);
			}
		}
	}

	/**
	 * Reprints the terminal's last transaction. The rows come from Get_UltimaTransaccion and go to
	 * the guest-check printer with the logo, the company name and the location.
	 */
	public void funcion36_Print_last_recipt(String nivelSeguridad) throws IOException {
		if(valida_nivelseguridad(nivelSeguridad)){
			
			ArrayList<Row_print> audit=new ArrayList<Row_print>();
			audit=mysql.SQL.Get_UltimaTransaccion(posO.getTerminal().getId(), posO.getCursores(),posO.getIdioma());

			String idprinter=posO.getTerminal().getGuestChek();
			objetoPrinter objetoprinter=pos.preparar_objetoPrinter(idprinter);
			TrabajoImpresion job=new TrabajoImpresion(audit, objetoprinter, posO.getTerminal().getId().toString(), posO.getTerminal().isSolofuentesmall(), false);

			
			job.setTerm(posO.getTerminal());
			job.setNombre_empresa(posO.getCursores().getVariables().var.getEmpresaNombre());
			job.setNombre_localidad(posO.getCursores().getVariables().var.getEmpresaDescripLocalidad());
			job.imprimir_logo=true;
			job.realizar_impresion();
		
		}
	}

	// funcion 37 editar usuario
	public void funcion37_Editar_usuario(String nivelSeguridad) throws IOException {
		// Opens the user edit window with the screen. Transactions are unlocked before it shows,
		// and the window opens only if the FXML loaded.
		if(valida_nivelseguridad(nivelSeguridad)){
					
	        Stage stage2 = new Stage();
	        FXMLLoader loader = new FXMLLoader();
	        AnchorPane root = null;
	        try {
	            root = loader.load(getClass().getResource("/FXML/pos_editar_usuario.fxml").openStream());
	        } catch (IOException ex) {
	            ex.printStackTrace();
	            System.out.println("error cargando selecciona mesa check...");
	        }

	       
	        pos_editar_usuario bc = (pos_editar_usuario) loader.getController();
	        bc.recibe_pos(pos);

	        posO.desbloquear_transacciones();
	        if (root != null) {
	            Scene scene = new Scene(root);
	            stage2.setScene(scene);
	           
	        	stage2.showAndWait();
	        }
		}
	}  // fin funcion editar usuario


	/**
	 * Recalls a saved check. It refuses while the ticket has lines, runs corrige_cuentas, then
	 * checks security. With the workshop flag a mechanics dialog opens. Otherwise empty digits
	 * open the check selector, and typed digits load the check directly.
	 */
	public void funcion38_recall_check(String nivelSeguridad) throws InterruptedException {  // 38 RECALL	CHECK
		if(posO.getDetalle().size()>0){
			utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
			return;
		}
		
		
		try {
			// Runs before the security check, so it happens even when the user is then refused.
			mysql.SQL.corrige_cuentas(posO.getUtiliti(),posO.posScreen);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}  // corregir cuentas...
		 
		try {
			if(valida_nivelseguridad(nivelSeguridad)){
				if (posO.getCursores().getVariables().var.getTalleres()) {
					Stage stage2 = new Stage();
					FXMLLoader loader = new FXMLLoader();
					AnchorPane root = null;
					try {
						root = loader.load(getClass().getResource("/FXML/pos_llamar_cuentas_formatoMecanicos.fxml").openStream());
					} catch (IOException ex) {
						ex.printStackTrace();
						System.out.println("error cargando selecciona mesa check...");
					}

				   
					pos_llamar_cuentas_formatoMecanicos bc = (pos_llamar_cuentas_formatoMecanicos) loader.getController();
					bc.recibe_pos(pos);

					posO.desbloquear_transacciones();
					if (root != null) {
						Scene scene = new Scene(root);
						stage2.setScene(scene);
					   
						stage2.showAndWait();
					}
				}
				else{

					
					
					
					// Empty digits open the selector in Recall_check mode; any typed digits are
					// treated as the check to load.
					if (posO.getDigitos().isEmpty()){
						
						Stage stage2 = new Stage();
						FXMLLoader loader = new FXMLLoader();
						AnchorPane root = null;
						try {
							root = loader.load(getClass().getResource("/FXML/selecciona_mesa_check.fxml").openStream());
						} catch (IOException ex) {
							ex.printStackTrace();
							System.out.println("error cargando selecciona mesa check...");
						}

					   
						selecciona_mesa_check bc = (selecciona_mesa_check) loader.getController();
						bc.recibir_parametros(pos, "Recall_check", false);

						//recibir jobcode del usuario en sesion
						try {
							bc.recibe_jobcode(posO.getJobcod());
							posO.desbloquear_transacciones();
						} catch (SQLException ex) {
							System.out.println("Ocurrio una exepcion recibiendo el jobcode en selecciona_mesa_check y desbloqueando transacciones()");
						}

						if (root != null) {
							Scene scene = new Scene(root);
							stage2.setScene(scene);
							
							utiliti.preparaStage(stage2, posO.getTerminal().getSistemaOperativo().trim(), true);
							
							stage2.showAndWait();
						}
					}
					else   //Escribi un mesa y debo de ir a traerlo...
					{

						try {
							conexionVentasDiarias con=new conexionVentasDiarias();

							// The digits are prefixed with "+" for GetTransaccionesx, and a
							// dedicated connection is opened and closed around the call.
							List<TransaccionVenta> transacciones = mysql.SQL.GetTransaccionesx("+"+posO.getDigitos(),posO.getCursores(),String.valueOf(posO.getTerminal().getId()),false,con);
							con.desconectar();
							
							
							// Exactly one match is loaded directly, after checking that no other
							// terminal has it locked; a lock id of "0" means free. Any other
							// count, including none, goes to the sub-account branch.
							if(transacciones.size()==1){
								String idtransaccion=String.valueOf(transacciones.get(0).getEncabezado().getId());
								String idterminal=String.valueOf(posO.getTerminal().getId());
								Idnombre bloqueada=mysql.SQL.establoqueada(idtransaccion,idterminal,transacciones.get(0).getEncabezado().getMesa());
								if(!bloqueada.getId().equalsIgnoreCase("0")){   // la transaccion si esta bloqueada...
									String mensaje=posO.getIdioma().traducir("Transaccion_en_uso_en")+" "+posO.getCursores().getVariables().var.getReciboNombreTerminal(); 
									utiliti.MensajeError (mensaje+" "+bloqueada.getTipo());
									posO.setDigitos("");
									posO.setEntrada("");
									pos.refrescar("Funcion recall check38 7685");
									return;
								}

								//cargar la transaccion
								posO.setMesa(posO.getDigitos());
								// The typed digits become the table number, then the transaction
								// and its header id are loaded into the order.
								posO.cargaTransaccion(transacciones.get(0));
								posO.setIdencaventa_db(transacciones.get(0).getEncabezado().getId());

								// Lines with an item are added to the detail as they are. Discount
								// lines get a new Descuentos object in place of the stored one
								// before they are added. Payment lines are only logged, when
								// partial payments are enabled, and are never added to the detail.
								transacciones.get(0).getPlus().forEach(deta -> {
									if(deta.getPlu()!=null){ // si el objeto plu existe en el detalle de la transaccions
										posO.getDetalle().add(deta);
									}else{// no existe quiere decir que es un pago o un descuento...
										if(deta.getObjeto_descuento()!=null){    // es un objeto descuento...
											System.out.println("hay un descuento..."+deta.getCantidad());
											Descuentos desc=new Descuentos();
											deta.setObjeto_descuento(desc);
											posO.getDetalle().add(deta);
										}

										if(posO.getCursores().getVariables().var.getPagosparciales()){
											if(deta.getFpago()!=null){    // es un pago...
												System.out.println("hay un pago en la transaccion.. y es.. de "+deta.getTotal());
											}
										}
									}
								});
								pos.refrescar("Funcion recall check 38 7699");
							}else{  // cuentas divididas por asientos...
								// temp_boolean becomes true at the first locked transaction. It
								// keeps the lock message to a single one, and when any transaction
								// is locked the sub-accounts are not built.
								pos.temp_boolean = false;
								transacciones.forEach(tr->{
									String idtransaccion1=String.valueOf(tr.getEncabezado().getId());
									String idterminal1=String.valueOf(posO.getTerminal().getId());
									Idnombre bloqueada1;
									try {
										bloqueada1 = mysql.SQL.establoqueada(idtransaccion1,idterminal1,tr.getEncabezado().getMesa());
										if (bloqueada1.getId().equalsIgnoreCase("0")){ // la transaccion no esta bloqueada...
											      //no estaba bloqueada..
										}else{  //si esta bloqueada despliego mensaje
											String mensaje1=posO.getIdioma().traducir("Transaccion_en_uso_en")+" "+posO.getCursores().getVariables().var.getReciboNombreTerminal()+" "+bloqueada1.getTipo(); 
											if(!pos.temp_boolean){utiliti.MensajeError(mensaje1);}
											pos.temp_boolean = true;
											posO.setDigitos("");
											posO.setEntrada("");
											pos.refrescar("Funcion recall check 7721");
										}
									} catch (SQLException ex1) {
										Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex1);
									} catch (InterruptedException ex1) {
										Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex1);
									}
								});

								// No lock was found: Subcuentas gets one entry per transaction,
								// holding header id, client name and document number, with its
								// index set to 0. The grid then loads them. Example: two seat
								// checks give two entries.
								if(!pos.temp_boolean){				//// PROCESAR CUENTA POR SUBCUENTAS	
									
										posO.setSubcuentas(new Subcuentas());
										posO.getSubcuentas().setIndice(0);
										transacciones.forEach(tran -> {								
											Idnombre cta =new Idnombre();
											cta.setId(tran.getEncabezado().getId().toString());
											cta.setNombre(tran.getEncabezado().getClientetemporal());
											cta.setTipo(tran.getEncabezado().getNumDoc());
											posO.getSubcuentas().getListaTipodoc().add(cta);
										});
										
										pos.getGrid().cargar_subtransacciones();
									} 



								} //FIN DE CUENTAS DIVIDIDAS POR ASIENTOS
						} catch (SQLException ex) {
							Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
						}
				   }
				}
		  }
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}
		// Digits are cleared on every path that reaches here, so a typed number is used only once.
		posO.setDigitos("");
		
	}  // fin funcion 38 recall check

	/**
	 * Recalls by order type. With no digits typed, the check selector opens in mode "OT-" followed
	 * by the order type id. Typed digits are not used by this handler.
	 */
	public void funcion39_recall_order_type(String nivelSeguridad, String id_ordertype) {  // 39 RECALL	ORDER	TYPE
		try {
			if(posO.getDetalle().size()>0){
				utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
				return;
			}
			
			
			try {
				mysql.SQL.corrige_cuentas(posO.getUtiliti(),posO.posScreen);
			} catch (SQLException ex) {
				ex.printStackTrace();
			}  // corregir cuentas...
			
			if(valida_nivelseguridad(nivelSeguridad)){
				if(posO.getDigitos().isEmpty()){
					///digitos vacios..
					Stage stage2=new Stage();
					FXMLLoader loader=new FXMLLoader();
					AnchorPane root=null;
					try{
						root=loader.load(getClass().getResource("/FXML/selecciona_mesa_check.fxml").openStream());
					} catch (IOException ex)
					{
						Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
					}
					selecciona_mesa_check bc = loader.getController();
					bc.recibir_parametros(pos,  "OT-"+id_ordertype, false);

					// recibir jobcode del usuario
					try {
						bc.recibe_jobcode(posO.getJobcod());
						posO.desbloquear_transacciones();
					} catch (SQLException ex) {
						Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
					}

					Scene scene = new Scene(root);
					stage2.setScene(scene);
					
	
					utiliti.preparaStage(stage2, posO.getTerminal().getSistemaOperativo().trim(), true);
					  
					stage2.showAndWait();
				}
			}
		} catch (IOException ex) {
			Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
		}
	}  // fin de la funcion 39
    
    
    /**
     * Recalls a table. The current ticket is handled first: unsaved lines are sent with limpiar
     * true, otherwise the order is reset. Then corrige_cuentas runs, and after the security check
     * empty digits open the selector, "0" cancels, and any other digits go to
     * llamar_mesa_por_digito.
     */
    public void funcion47_Recall_table(String nivelSeguridad) throws InterruptedException {
        try {
            // Save unsaved items, or reset the order, before recalling another table
            if (posO.getDetalle().size() > 0) {
                if (pos.getGrid().isAlgunoSinGuardar()) {
                        try {
                            // Level "0" lets the send pass its own security check for any job code
                            // whose level is 0 or more.
                            funcion67_Send("0", true);
                        } catch (IOException ex) {
                            Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                        }
                } else {
                    posO.reiniciando_orden();
                }
            }
            mysql.SQL.corrige_cuentas(posO.getUtiliti(), posO.posScreen);
            try {
                if (this.valida_nivelseguridad(nivelSeguridad)) {

                    if (posO.getDigitos().isEmpty()) {
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = (AnchorPane) loader.load(getClass().getResource("/FXML/selecciona_mesa_check.fxml").openStream());
                        } catch (IOException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        selecciona_mesa_check bc = (selecciona_mesa_check) loader.getController();
                        bc.recibir_parametros(pos, "Recall_table", false);
                        try {
                            bc.recibe_jobcode(posO.getJobcod());
                            posO.desbloquear_transacciones();
                        } catch (SQLException ex) {
                            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        Scene scene = new Scene(root);
                        stage2.setScene(scene);
                        utiliti.preparaStage(stage2, posO.getTerminal().getSistemaOperativo().trim(), true);
                        stage2.showAndWait();
                    } else if (posO.getDigitos().equalsIgnoreCase("0")) {
                        posO.setDigitos("");
                        posO.setEntrada("");
                        return;
                    } else {
                        pos.llamar_mesa_por_digito();
                    }
                    posO.setDigitos("");
                    posO.setEntrada("");
                    posO.getPosScreen().lbl_input.setText("");
                    pos.refrescar_labels_titulos();
                }
            } catch (IOException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
            posO.setDigitos("");
            posO.setEntrada("");
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts refund mode. It runs only with an empty ticket and a configured refund document.
     * After the security check a reason is required, refound is set, and the refund document type
     * is loaded. funcion2, funcion3, funcion50 and funcion83 check refound to block themselves.
     */
    public void funcion48_Refund(String nivelSeguridad) {
        try {
            if (pos.getGrid().getdetalle().size() == 0) {
                if (mysql.SQL.valida_existe_configurado_documento_refund()) {
                    try {
                        if (this.valida_nivelseguridad(nivelSeguridad)) {
                            String crazon = "";
                            // The prompt repeats until text is entered, so the reason cannot be
                            // skipped here.
                            while (crazon.isEmpty()) {
                                crazon = utiliti.CapturaTextoTitulo(posO.getIdioma().traducir("Razon_de") + " " + posO.getCursores().getVariables().var.getReciboNombreDevolucion());
                            }
                            posO.setComentario(crazon);
                            posO.refound = true;
                            posO.setTipodoc(posO.getCursores().GetTipodoc(mysql.SQL.get_tipodoc_refund_id()));
                            pos.refrescar_labels_titulos();
                            pos.lbl_input.setText("*** " + posO.getCursores().getVariables().var.getReciboNombreDevolucion() + " ***");
                        }
                    } catch (IOException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    utiliti.MensajeError(posO.getIdioma().traducir("No_exite_configurado_documento_para") + " " + posO.getCursores().getVariables().var.getReciboNombreDevolucion());
                }
            } else {
                utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
            }
        } catch (NullPointerException e) {
        }
    }

    /*
     * Appends a copy of the selected item (with its modifiers) at the end of the
     * ticket, using the typed quantity or 1 when none is given.
     */
    public void funcion49_Reorder_item(String nivelSeguridad) throws IOException, SQLException, ParseException, InterruptedException, CloneNotSupportedException {
        // Runs only after the security check and with a row selected. A selected row without an
        // item, such as a discount or a payment, copies nothing.
        if (this.valida_nivelseguridad(nivelSeguridad) && pos.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu() != null) {
                    // temp_cantida holds the selected row's marking id, not a quantity. Every row
                    // with that marking, meaning the item and its modifiers, is copied.
                    pos.temp_cantida = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getIdmarcado();
                    pos.newdetalle = new ArrayList<>();

                    // The new marking is the largest in the grid plus one. Example: with a largest
                    // marking of 12 and a selected marking of 7 holding an item and two modifiers,
                    // three clones with marking 13 are made.
                    idmarcado = pos.getGrid().getidmarcadoMayor() + 1;
                    pos.getGrid().getidmarcadoMayor();
                    pos.getGrid().getTabla().getItems().forEach((deta) -> {
                        if (deta.getIdmarcado() == pos.temp_cantida) {
                            try {
                                DetaPlus registro = (DetaPlus) deta.clone();
                                registro.setIdmarcado(idmarcado);

                                // Empty digits or "0" mean quantity 1. Other digits are parsed
                                // with Integer.valueOf, so a decimal throws NumberFormatException.
                                // Example: "3" gives quantity 3 and a total of 3 × the initial
                                // price.
                                if (pos.posO.getDigitos().isEmpty() || pos.posO.getDigitos().trim().equalsIgnoreCase("0")) {
                                    registro.setCantidad(1);
                                } else {
                                    registro.setCantidad(Integer.valueOf(pos.posO.getDigitos()));
                                }
                                registro.setTotal(deta.getPrecioinicial()*registro.getCantidad());
                                
                             // Clones start unsaved and with database id 0, so they count as new,
                             // unsaved lines for the grid's checks and for the next send.
                             registro.setGuardado(false);
                             registro.setIdmysql(0);
                                // Only the main item gets a quantity text; modifiers keep the text
                                // copied from the original row.
                                if (!registro.isModificador()) {
                                    if (!pos.posO.getDigitos().isEmpty() && !pos.posO.getDigitos().trim().equalsIgnoreCase("0")) {
                                        registro.setCantidad_descript(pos.posO.getDigitos());
                                        registro.setTotal(deta.getPrecioinicial() * registro.getCantidad());
                                    } else {
                                        registro.setCantidad_descript("1");
                                    }
                                }
                            pos.newdetalle.add(registro);
                            
                        } catch (CloneNotSupportedException ex) {
                                System.out.println("Ocurrio un problema con funcion ReorderItem");
                        }

                    }
                    });
                    // Clones are added only after the scan of the table has ended, so the table is
                    // not changed while it is being iterated.
                    pos.newdetalle.forEach(nd->{
                        pos.posO.getDetalle().add(nd);
                    });
                
                pos.temp_cantida = 0;

                pos.refrescar("funcion Re Order Item");

                // Each new non-modifier row is selected in turn and its index stored as the
                // selected row, so the last such row ends up selected.
                pos.newdetalle.forEach(nd->{
                    if(!nd.isModificador()){
                        pos.getGrid().seleccionar_recien_ingresado(nd);
                        pos.getGrid().getTabla().refresh();
                        posO.setRegistroseleccionado(String.valueOf(pos.getGrid().getTabla().getSelectionModel().getSelectedIndex()));
                    }
                });
                pos.refrescar("funcion reorder item...");
                pos.newdetalle.clear();
                }
                
            // Digits are cleared whenever the outer check passed, even when the selected row had
            // no item.
            pos.posO.setDigitos("");
        }
    }

    /**
     * Toggles the EBT subtotal and is blocked during refund, store change or price check. Turning
     * it on needs no payment yet and at least one qualifying item, and the amount still due is
     * shown in entrada. Turning it off zeroes the amount and tells the grid.
     */
    public void funcion50_SubTotalEBT(String nivelSeguridad) throws InterruptedException {
        if (posO.refound == true) {
            utiliti.MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", " + posO.getIdioma().traducir("termina_con") + " " + posO.getCursores().getVariables().var.getReciboNombreDevolucion());
            return;
        } else if (posO.storeChage == true) {
            utiliti.MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , " + posO.getIdioma().traducir("termina_con")  + " " + posO.getIdioma().traducir("Store_Change"));
            return;
        } else if (pos.price_check == true) {
            utiliti.MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , " + posO.getIdioma().traducir("termina_con")  + " " + posO.getIdioma().traducir("Consulta_precio"));
            return;
        }

        try {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                if (pos.subtotal_ebt == false) {

                    if (pos.valida_si_ya_existe_un_pago()) {
                        utiliti.MensajeError("Invalid operation, you have to void your media first.");
                        return;
                    } else if (pos.getGrid().get_totalEBT_segun_items_que_aplican() > 0) {
                        pos.subtotal_ebt = true;
                            String subtotalEBT = "Subtotal EBT:";
                            double subtotalpagadoEBT = pos.getGrid().get_subtotal_EBT();
                            // Amount due is the qualifying total minus what EBT has already paid.
                            // Example: 30.00 qualifying and 10.00 already paid give 20.00, shown
                            // after "Subtotal EBT:" and the currency symbol, rounded to two
                            // decimals.
                            pos.subtotal_ebt_valor = pos.getGrid().get_totalEBT_segun_items_que_aplican() - subtotalpagadoEBT;
                            posO.setEntrada(subtotalEBT + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + utiliti.redondear_double_2_decimales(pos.subtotal_ebt_valor));
                    } else {
                        utiliti.MensajeError("No applicable items found for food stamp");
                    }
                } else {
                    // Turning the mode off resets both the amount and the flag, and the grid is
                    // told the mode is now inactive.
                    pos.subtotal_ebt_valor = 0d;
                    pos.subtotal_ebt = false;
                    pos.getGrid().recibe_activacion_ebt(pos.subtotal_ebt);
                    posO.setEntrada("");
                }
                try {
                    pos.refrescar("Funcion SubtoalEBT 8096");
                } catch (SQLException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Sets reiniciar on every terminal row; the id > 0 condition matches all rows with a positive
     * id.
     */
    public void funcion51_Reiniciar_terminales(String nivelSeguridad) throws IOException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
                SQL.Ejecucion("update silverpos.terms set reiniciar=true where id>0;");
        }
    }

    /**
     * Opens the time-clock dialog for the code typed into entrada; if ventas diarias is empty, the
     * business date is updated first. An unknown code shows "Invalid User" and returns. Every
     * other path ends by clearing the input and resetting the order, including a failed security
     * check and empty input.
     */
    public void funcion52_control_marcaciones(String nivelSeguridad) throws IOException, InterruptedException, SQLException, ParseException {
        if (this.valida_nivelseguridad(nivelSeguridad) && posO.getEntrada().trim().isEmpty() != true) {
                if(mysql.SQL.isVentasDiariasEmpty()){
                    ReporteadorVentasDiarias.actualiza_fecha_negocio();
                }
                String iduser = posO.getEntrada().trim();
                    ObjectLogin user =  posO.getCursores().GetUsuario(iduser);
                    try { 
                        iduser = user.getUser().getId().toString();
                    } catch (NullPointerException np) {
                        iduser = "";
                        posO.getUtiliti().MensajeError("Invalid User");
                        posO.setEntrada("");
                        posO.setDigitos("");
                        pos.lbl_input.setText("");
                        posO.reiniciando_orden();
                        return;
                    }

                    if (!iduser.isEmpty()) {
                        Stage stage2 = new Stage();
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = null;
                        try {
                            root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_marcaciones.fxml").openStream());
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            System.out.println("error cargando selecciona mesa check...");
                        }
                        
                        pos_marcaciones bc = (pos_marcaciones) loader.getController();
                        bc.recibe_pos(this.pos, user, iduser);
                        if (root != null) {
                            Scene scene = new Scene(root);
                            stage2.setScene(scene);
                            stage2.initModality(Modality.APPLICATION_MODAL);
                            stage2.initStyle(StageStyle.TRANSPARENT);
                            stage2.showAndWait();
                        }
                    }
        }
        posO.setEntrada("");
        posO.setDigitos("");
        pos.lbl_input.setText("");
        posO.reiniciando_orden();
    }

    //Bajar programación de web-service
    public void funcion53_Bajar_programacion_de_webservice(String nivelSeguridad) throws IOException, ParseException, InterruptedException {
        // After the security check, downloads the screen programming through
        // Formularios.bajar_Programacion.
        if (this.valida_nivelseguridad(nivelSeguridad)) {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                var formularios = new Formularios();
                formularios.bajar_Programacion();
            }
        }
    }

    /**
     * Customer search with its create button disabled; no security check is made.
     */
    public void funcion54_Select_customer(String nivelSeguridad) throws IOException, SQLException {
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
        buscar_cliente_citas controller = loader.getController();
        controller.recibe_datos_Funcion_custom_name_and_document(pos, false);
        controller.deshabilitar_boton_crear();
        Stage stage2 = new Stage();
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    public void funcion55_separate_tables(String nivelSeguridad) throws IOException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
        }
    }

    public void funcion56_split_by_amount(String nivelSeguridad) throws IOException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
        }
    }

    /**
     * Splits a table's check by item, and a table number is required. If the check has discounts,
     * the user must first agree to remove them: item discounts are zeroed, discount rows are
     * marked deleted in the database and dropped from the table. Declining ends the method.
     */
    public void funcion57_split_by_item(String nivelSeguridad) {
        try {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                if ((pos.getPosO().getMesa().isEmpty() == false) && (pos.getPosO().getMesa().equalsIgnoreCase("0") == false)) {
                    pos.temp_boolean = false;
                    // temp_boolean is set inside the lambda because locals used there must be
                    // effectively final; it ends true when at least one discount row exists.
                    pos.getGrid().getTabla().getItems().filtered(pos.getGrid().predicate_solodescuentos).forEach(deta -> {
                        pos.temp_boolean = true;
                    });
                    // Discounts must be removed before the check can be split
                    if (pos.temp_boolean) {
                        String resp = pos.posO.getUtiliti().Pregunta_Mensaje(pos.posO.idioma.traducir("No_es_posible_dividir_cuenta_despues_de_aplicar_descuentos_desea_remover_los_descuentos_para_poder_divir_la_cuenta"));
                        if (resp.equalsIgnoreCase("SI")) {
                            pos.getGrid().getTabla().getItems().filtered(pos.getGrid().predicate_soloplus).forEach(deta -> {
                                deta.setDescuento(0d);
                                if (deta.getIdmysql() > 0) {
                                    // The database is only touched for lines already saved
                                    // (idmysql above 0); unsaved lines change in memory only.
                                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='0.00' where id='" + deta.getIdmysql() + "'");
                                }
                            });
                            listaborrar = new ArrayList<>();
                            pos.getGrid().getTabla().getItems().filtered(pos.getGrid().predicate_solodescuentos).forEach(deta -> {
                                System.out.println("removiendo " + deta.getDescripcion());
                                if (deta.getIdmysql() > 0) {
                                    mysql.SQL.EjecucionVD("update ventasdiarias.ventas_descuentos set borrado=1 where id='" + deta.getIdmysql() + "'");
                                }
                                listaborrar.add(deta);
                            });
                            pos.getGrid().getTabla().getItems().removeAll(listaborrar);
                            // The order's detail is set from the table's items after the removal,
                            // so both hold the same remaining lines.
                            posO.setDetalle(pos.getGrid().getTabla().getItems());
                            try {
                                pos.refrescar("funcion split by items...");
                            } catch (SQLException ex) {
                                Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                            return;
                        }
                    }
                    FXMLLoader loader = new FXMLLoader();
                    // The split window opens maximized and holds the handler until it closes.
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_split_by_item2.fxml").openStream());
                    pos_split_by_item2 controller = loader.getController();
                    controller.recibe_pos(this.pos);
                    Stage stage2 = new Stage();
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    stage2.alwaysOnTopProperty();
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.setMaximized(true);
                    stage2.showAndWait();
                } else {
                    utiliti.MensajeError(posO.getIdioma().traducir("Ingrese_numero_mesa"));
                    return;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Whatever its name, this handler opens the pos_new_client_ElSalvador window; no screen is
     * passed to its controller.
     */
    public void funcion58_split_by_seat(String nivelSeguridad) throws IOException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_new_client_ElSalvador.fxml").openStream());
            pos_new_client_ElSalvador controller = loader.getController();
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
        }
    }

    /**
     * Clears the order's price level by setting it to null.
     */
    public void funcion59_Cancel_price_level(String nivelSeguridad) throws IOException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
            posO.setPricelevel(null);
        }
    }

    /**
     * Opens item search with the screen; an IOException from loading is ignored.
     */
    public void funcion60_Search_item(String nivelSeguridad) {
        try {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
                pos_search_item controller = loader.getController();
                controller.recibe_datos(this.pos);
                
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();
            }
        } catch (IOException ex) {
        }
    }

    /**
     * After the security check, starts a new table through posO.nueva_mesa().
     */
    public void funcion61_Set_table(String nivelSeguridad) throws SQLException {
        try {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                posO.nueva_mesa();
            }
        } catch (IOException ex) {
        }
    }

    /**
     * Opens the appointments window, only when the ticket is empty.
     */
    public void funcion62_CITAS(String nivelSeguridad) throws SQLException, ParseException {
        if(pos.getGrid().getdetalle().size()==0){
            try {
                if (this.valida_nivelseguridad(nivelSeguridad)) {
                    FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_citas.fxml").openStream());
                    pos_citas controller = loader.getController();
                    controller.recibe_datos(this.pos);
                    Stage stage2 = new Stage();
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    stage2.alwaysOnTopProperty();
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.showAndWait();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }else{
            utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
        }
    }

    /**
     * Shows the marked-item detail produced by consolida_item2(true) in a modal window that does
     * not hold the handler.
     */
    public void funcion63_detalle_comision(String nivelseguridad) throws IOException, SQLException, ParseException {
        if (valida_nivelseguridad(nivelseguridad)) {
            ArrayList<DetaPlus> deta_plus = pos.consolida_item2(true);
            Stage stage2 = new Stage();

            FXMLLoader loader = new FXMLLoader();

            AnchorPane root = loader.load(getClass().getResource("/FXML/pos_funciones_plus_marcados_detalle_completo.fxml").openStream());

            pos_funciones_plus_marcados_detalle_completo bc = loader.getController();
            bc.cargarPlusMarcadosDetalleCompleto(deta_plus);

            Scene scene = new Scene(root);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.show();

        }
    }

    /**
     * Voids the selected line. For a saved ticket the required level comes from a database
     * setting, a reason is required, a kitchen slip may print, and a mail lists the voided lines.
     * For an unsaved ticket the argument's level is used and the line is voided at once. In both
     * cases the last line is selected at the end.
     */
    public void funcion64_Void(String nivelseguridad) throws InterruptedException {

        try {
            if (pos.getGrid().isGuardado()) {
                // The level argument is not used on this path; getNivelSeguridadVoidGuardados
                // supplies the level.
                if (valida_nivelseguridad(mysql.SQL.getNivelSeguridadVoidGuardados())) {

                    try {

                        // The first void asks for a reason from the list. Later voids offer the
                        // previous reason as editable default text. An empty reason skips
                        // printing, mail and the void itself.
                        if (pos.razonborrado.isEmpty()) {
                            pos.razonborrado = utiliti.get_razon_borrado(pos);

                        } else {
                            pos.razonborrado = utiliti.CapturaTexto_textodefault(pos.razonborrado);

                        }
                        if (!pos.razonborrado.isEmpty()) {
                            // The kitchen slip prints only when that is configured and the
                            // selected row is a saved item line.
                            if (pos.getPosO().getCursores().getVariables().var.getReciboImprimirAnuladosEnCocina()) {
                                try {

                                    if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                                        if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu() != null) {
                                            if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem().isGuardado()) {
                                                ArrayList<Row_print> comanda = new ArrayList<>();
                                                comanda.add(new Row_print("*--*-*--*-*-*-*--*-*-**-*-*-*-*--**--*"));
                                                Row_print rt = new Row_print(pos.posO.getIdioma().traducir("Borrada"));
                                                rt.setAliniacion(rt.Aliniacion_Centro);
                                                rt.setFont("Fontc");
                                                rt.setNegrito(true);
                                                comanda.add(rt);

                                                Row_print rowrazon = new Row_print(pos.razonborrado.trim());
                                                rowrazon.setAliniacion(rowrazon.Aliniacion_Centro);
                                                comanda.add(rowrazon);
                                                comanda.add(new Row_print("*--*-*--*-*-*-*--*-*-**-*-*-*-*--**--*"));

                                                // The order-number, table and waiter rows depend on
                                                // the order type's flags. The table rows are skipped
                                                // when the table is empty or "0".
                                                if (pos.getPosO().getTipoorden().getImprimirNoOrden()) {
                                                    Row_print rowt = new Row_print(pos.posO.getIdioma().traducir("no_orden").trim());
                                                    rowt.setNegrito(true);
                                                    rowt.setAliniacion(rowt.Aliniacion_Centro);
                                                    rowt.setFont("FontB");
                                                    comanda.add(rowt);
                                                    comanda.add(new Row_print(""));

                                                    Row_print rowto = new Row_print("<< " + String.valueOf((pos.posO.getNo_orden())) + " >>");
                                                    rowto.setNegrito(true);
                                                    rowto.setAliniacion(rowto.Aliniacion_Centro);
                                                    rowto.setFont("Fontc");
                                                    comanda.add(rowto);
                                                    comanda.add(new Row_print(""));

                                                }
                                                if (pos.getPosO().getTipoorden().getImprimemesa()) {
                                                    if (!pos.posO.getMesa().isEmpty()) {
                                                        if (!pos.posO.getMesa().equalsIgnoreCase("0")) {
                                                            Row_print rowtM = new Row_print(pos.posO.getCursores().getVariables().var.getReciboNombreMesa());
                                                            rowtM.setNegrito(true);
                                                            rowtM.setAliniacion(rowtM.Aliniacion_Centro);
                                                            rowtM.setFont("FontB");
                                                            comanda.add(rowtM);
                                                            comanda.add(new Row_print(""));

                                                            Row_print rowtoM = new Row_print("<< " + pos.posO.getMesa().trim() + " >>");
                                                            rowtoM.setNegrito(true);
                                                            rowtoM.setAliniacion(rowtoM.Aliniacion_Centro);
                                                            rowtoM.setFont("Fontc");
                                                            comanda.add(rowtoM);
                                                            comanda.add(new Row_print(""));
                                                        }
                                                    }
                                                }
                                                if (pos.getPosO().getTipoorden().getImprimirmesero()) {
                                                    Row_print rowtM = new Row_print(pos.posO.getCursores().getVariables().var.getReciboNombreMesero() + ": " + pos.getPosO().getUsuario().getNombres());
                                                    rowtM.setNegrito(true);
                                                    rowtM.setAliniacion(rowtM.Aliniacion_Centro);
                                                    rowtM.setFont("FontB");
                                                    comanda.add(rowtM);
                                                    comanda.add(new Row_print(""));

                                                }

                                                // The authorizer is named when one exists. Otherwise
                                                // getUsuarioAutoriza() is null, the
                                                // NullPointerException is caught, and the signed-in
                                                // user is named instead.
                                                try {
                                                    comanda.add(new Row_print(""));
                                                    Row_print rowtM = new Row_print("Realizado por: " + pos.getPosO().getUsuarioAutoriza().getNombres().toUpperCase());
                                                    rowtM.setNegrito(true);
                                                    rowtM.setAliniacion(rowtM.Aliniacion_Centro);
                                                    rowtM.setFont("FontA");
                                                    comanda.add(rowtM);
                                                    comanda.add(new Row_print(""));

                                                } catch (NullPointerException np) {
                                                    comanda.add(new Row_print(""));
                                                    Row_print rowtM = new Row_print("Realizado por: " + pos.getPosO().getUsuario().getNombres().toUpperCase());
                                                    rowtM.setNegrito(true);
                                                    rowtM.setAliniacion(rowtM.Aliniacion_Centro);
                                                    rowtM.setFont("FontA");
                                                    comanda.add(rowtM);
                                                    comanda.add(new Row_print(""));
                                                }

                                                // A null client name is set to empty so the
                                                // emptiness test below cannot throw.
                                                if (pos.posO.getClienteTemporal() == null) {
                                                    pos.posO.setClienteTemporal("");
                                                }
                                                if (!pos.posO.getClienteTemporal().isEmpty()) {
                                                    Row_print rowct = new Row_print("<<<" + pos.posO.getClienteTemporal() + ">>>");
                                                    rowct.setFont("FontB");
                                                    rowct.setAliniacion(rowct.Aliniacion_Centro);
                                                    comanda.add(rowct);
                                                }
                                                Row_print rowp = new Row_print("");
                                                rowp = new Row_print(pos.fecha_negocio_formatotiquete + " | " + FECHAS.HoraActual());
                                                rowp.setAliniacion(rowp.Aliniacion_Centro);
                                                rowp.setFont("FontA");
                                                comanda.add(rowp);

                                                comanda.add(new Row_print(""));
                                                // The price-change history row for this item at its
                                                // current price is removed, the same removal
                                                // funcion1 makes for cancelled lines.
                                                mysql.SQL.EjecucionNoError("delete from silverpos_hist.hist_ventas_a_diferente_precioventas where noOrden='" + posO.getNo_orden() + "' and idplu=" + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getId() + " and nuevoprecio=" + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPrecio() + " and idmesero=" + pos.posO.getUsuario().getId() + " and id>0");

                                                Integer idmarcado = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getIdmarcado();
                                                // Flags for printers 2 to 10 are read from the item;
                                                // one copy of the slip goes to each enabled printer.
                                                boolean p2 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor2();
                                                boolean p3 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor3();
                                                boolean p4 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor4();
                                                boolean p5 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor5();
                                                boolean p6 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor6();
                                                boolean p7 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor7();
                                                boolean p8 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor8();
                                                boolean p9 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor9();
                                                boolean p10 = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getImpresor10();
                                                pos.getGrid().getTabla().getItems().filtered(pred -> idmarcado == pred.getIdmarcado()).forEach((item1) -> {
                                                });
                                                // Kitchen lines for every item of the same marking as the deleted one
                                                for (DetaPlus item : pos.getGrid().getTabla().getItems()) {
                                                    // Every row that shares the voided row's marking is
                                                    // listed. Item lines read "1 description", or use
                                                    // the typed digits as quantity when they are not
                                                    // zero; modifier lines are indented by one space.
                                                    if (item.getIdmarcado() == idmarcado) {
                                                        Row_print linea = new Row_print("1 " + item.getDescripcion());
                                                        if (!posO.getDigitos().isEmpty()) {
                                                            if (Integer.valueOf(posO.getDigitos()) != 0) {
                                                                linea.setTexto(posO.getDigitos() + " " + item.getDescripcion());
                                                            }
                                                        }
                                                        if (item.isModificador()) {
                                                            linea.setTexto(" " + item.getDescripcion());
                                                        }
                                                        linea.setFont("FontB");
                                                        comanda.add(linea);
                                                    }
                                                }
                                                // Each enabled printer gets its own job built from
                                                // the same rows, with the terminal, the footer and
                                                // bottom messages, and the footer printed as the
                                                // printer's settings say. Example: an item with
                                                // printers 2 and 4 enabled prints two slips.
                                                if (p2) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("2");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p3) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("3");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p4) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("4");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p5) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("5");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p6) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("6");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p7) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("7");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p8) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("8");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p9) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("9");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }
                                                if (p10) {
                                                    PosO poso = pos.getPosO();
                                                    objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter("10");
                                                    TrabajoImpresion job = new TrabajoImpresion(comanda, op, poso.getTerminal().getId().toString(), false, false);
                                                    job.setTerm(poso.getTerminal());
                                                    job.setListMensajesPie(poso.getCursores().getListMensajesPie());
                                                    job.setListMensajesBot(poso.getCursores().getListMensajesBot());
                                                    job.Imprimir_pie_segun_configuracion_impresor(false);
                                                    job.realizar_impresion();
                                                }

                                            }
                                        }
                                    }
                                } catch (NullPointerException np) {
                                    np.printStackTrace();
                                }

                            }
                            // Mail goes to the list for deleted items whether or not the kitchen
                            // slip was printed.
                            ArrayList<String> correos = mysql.SQL.getcorreos("borrados_articulos");
                            String cuerpo = "**Articulos borrados de " + posO.getCursores().getVariables().var.getReciboNombreMesa().trim() + "**\n";
                            cuerpo += "Empresa: " + mysql.SQL.getNombreEmpresa() + "\n";
                            cuerpo += "Sucursal: " + mysql.SQL.getNombreSucursal() + "\n";
                            cuerpo += "hora y fecha: " + FECHAS.Fecha_Hora_Actual_Label(posO.getCursores().getVariables().var.getFormatoFecha()) + "\n";
                            cuerpo += posO.getCursores().getVariables().var.getReciboNombreMesero() + " : " + posO.getUsuario().getNombres() + "\n";
                            try {
                                cuerpo += "Autorizo : " + posO.getUsuarioAutoriza().getNombres() + "\n";
                            } catch (NullPointerException e) {
                                // When there is no authorizer, the user's own level was enough,
                                // and the mail says so.
                                cuerpo += "Autorizo :  tenia nivel de seguridad suficiente\n";
                            }
                            cuerpo += "Razon: " + pos.razonborrado + "\n";
                            if (!posO.getMesa().isEmpty()) {
                                cuerpo += posO.getCursores().getVariables().var.getReciboNombreMesa() + ": " + posO.getMesa().trim() + "\n";

                            }
                            cuerpo += "---------------------------------------------\n";
                            cuerpo += "              <<<Detalle>>     \n";
                            cuerpo += "---------------------------------------------\n";
                            // ejecutar_void performs the void, and the text it returns is appended
                            // to the mail as the detail section.
                            String mensaje = pos.getGrid().ejecutar_void();
                            cuerpo += mensaje;
                            HiloCorreo hc = new HiloCorreo(correos, "Articulos borrados de " + posO.getCursores().getVariables().var.getReciboNombreMesa().trim(), cuerpo, "borrados_" + posO.getCursores().getVariables().var.getReciboNombreMesa().trim());
                            hc.start();
                        }
                    } catch (SQLException e) {

                    }

                    // After the void, the order's detail is set again from the grid.
                    posO.setDetalle(pos.getGrid().getdetalle());
                }
            } else {
                if (valida_nivelseguridad(nivelseguridad)) {
                    try {
                        try {
                            // Without a selected row or item this lookup throws; the
                            // NullPointerException is swallowed and the void still runs.
                            mysql.SQL.EjecucionNoError("delete from silverpos_hist.hist_ventas_a_diferente_precioventas where noOrden='" + posO.getNo_orden() + "' and idplu=" + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getId() + " and nuevoprecio=" + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPrecio() + " and idmesero=" + pos.posO.getUsuario().getId() + " and id>0");
                        } catch (NullPointerException e) {

                        }
                        pos.getGrid().ejecutar_void();
                        pos.refrescar("void...");
                        pos.refrescar_labels_titulos();
                    } catch (SQLException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    posO.setDetalle(pos.getGrid().getdetalle());
                }

            }
            // The last line is selected whichever branch ran.
            pos.getGrid().seleccionar_ultimo();

        } catch (IOException e) {

        }
    }

    /**
     * Voids every line after the security check and copies the grid's detail back into the order.
     */
    public void funcion65_Void_all_items(String nivelseguridad) {
        try {
            if (valida_nivelseguridad(nivelseguridad)) {
                pos.getGrid().ejecutar_void_all();

                posO.setDetalle(pos.getGrid().getdetalle());
            }

        } catch (IOException e) {

        }
    }

    /**
     * Back key. On a template screen no security check is made: when exitAfter is above 0 and the
     * click count has reached it with modifiers pending, the next modifier is processed; otherwise
     * the previous screen is deployed and the modifier ids are zeroed. On other screens, after the
     * security check, it returns to the previous screen, or to the screen chosen by job code and
     * meal period when the previous screen is the current one.
     */
    public void funcion66_Back_last_screen(String nivelSeguridad) throws InterruptedException {

        try {

            if (pos.posO.getScreen().getTemplate()) {

                if (Integer.valueOf(posO.getScreen().getExitAfter()) > 0) {

                    // Example: with exitAfter "2", two clicks and one modifier queued,
                    // procesa_siguiente_modificador() runs. With one click, or with no modifier
                    // queued, the previous screen is deployed.
                    if (pos.conteos_clicks >= Integer.valueOf(posO.getScreen().getExitAfter())) {

                        if (posO.getProcesandoMododificadores().size() > 0) {
                            System.out.println("procesando siguiente modificador...<><><><>");
                            posO.procesa_siguiente_modificador();

                        } else {

                            System.out.println("deployando screen id: " + posO.getAnteriorScreen().getId());
                            pos.deployScreen(posO.getAnteriorScreen().getId(), true);
                            posO.setIdmodificadorp(Short.parseShort("0"));
                            posO.setIdtypemodificadorp(Short.valueOf("0"));
                        }
                    } else {
                        System.out.println("Conteos clicks: " + pos.conteos_clicks);
                        System.out.println("ExitAfter: " + posO.getScreen().getExitAfter());
                        pos.deployScreen(posO.getAnteriorScreen().getId(), true);
                        posO.setIdmodificadorp(Short.parseShort("0"));
                        posO.setIdtypemodificadorp(Short.valueOf("0"));
                    }
                }

            } else {

                // Any modifier being changed is reset to -1 before leaving the screen.
                if (posO.getIdmodificadorcambiando() > -1) {
                    posO.setIdmodificadorcambiando(-1);
                }

                if (valida_nivelseguridad(nivelSeguridad)) {

                    pos.getGrid().getSeleccionado();
                    try {
                        if (!posO.getAnteriorScreen().getId().isEmpty()) {

                            int idant = 0;
                            try {
                                // A non-numeric previous id leaves idant at 0, so it only matches
                                // a current screen id of 0.
                                idant = Integer.valueOf(posO.getAnteriorScreen().getId());
                            } catch (NumberFormatException e) {
                            }

                            if (posO.getScreen().getId() == idant) {

                                String idScreen;
                                idScreen = posO.get_idScreen_debe_mostrar_segun_jobcode_y_mealPeriod();

                                try {
                                    // An empty or "0" screen id is not deployed; a null one ends
                                    // in the NullPointerException catch.
                                    if (!idScreen.isEmpty() && !idScreen.equalsIgnoreCase("0")) {
                                        pos.deployScreen(idScreen, false);
                                    }
                                } catch (IOException ex) {
                                    System.out.println("no se depoyoscreen porque es cero..");
                                } catch (NullPointerException e) {
                                    System.out.println("el idScreen.... fue null");
                                }
                            } else {
                                pos.deployScreen(posO.getAnteriorScreen().getId(), false);
                            }
                        }
                    } catch (SQLException e) {

                    } catch (NullPointerException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IOException e) {

                    }
                }
            }
        } catch (IOException e) {

        } catch (SQLException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Saves and sends the open order. consolida_item runs first, and an empty result ends the
     * method. Then come, in order: the partial-payment and terminal rules, a client for delivery
     * orders, a table number for order types that need one, and an order type that allows open
     * checks. Only after all of these is security checked and Guardar_Send called.
     */
    public void funcion67_Send(String nivelSeguridad, boolean limpiar) throws SQLException, InterruptedException, IOException {
        pos.consolida_item();

        if (posO.getDetalle().size() == 0) {
            return;
        }
        // Without partial payments, any payment already on the grid blocks the send. With partial
        // payments, the terminal must be allowed to close tickets.
        if (!posO.getCursores().getVariables().var.getPagosparciales()) {
            if (pos.getGrid().haypagos()) {
                utiliti.MensajeError(posO.getIdioma().traducir("En_variables_de_configuracion_generales_no_esta_habilitado_permitir_pagos_parciales_a_cuentas"));
                return;
            }
        } else {
            if (!posO.getTerminal().getCerrarCuentas()) {
                utiliti.MensajeError(posO.getIdioma().traducir("Esta_terminal_no_esta_configurada_para_cerrar_tiqutes"));
                return;
            }
        }

        if (posO.getTipoorden().getDeliveryOrder()) {

            if (posO.cliente_domicilio.isEmpty()) {
                utiliti.MensajeError(posO.getIdioma().traducir("Debe_seleccionar_un_cliente_para_esta_orden"));
                return;
            }

        }

        if (posO.getTipoorden().getRequieremesa()) {

            // An empty, "0" or "00" table makes the prompt appear.
            if (posO.getMesa().isEmpty() || posO.getMesa().equalsIgnoreCase("0") || posO.getMesa().equalsIgnoreCase("00")) {

                String nummesa = "";
                try {
                    nummesa = utiliti.CapturanumeroEnteroTitulo(posO.getIdioma().traducir("Mesa") + " #:");
                } catch (IOException e) {
                }
                if (!nummesa.isEmpty()) {

                    // Job codes that may recall other checks accept any number. Others ask
                    // valida_mesa, where an empty id means no other waiter holds that table.
                    // Example: if table 5 is held by another waiter, that waiter's name is shown
                    // and the table is not set.
                    if (posO.getJobcod().getRecallOtherCheck()) {

                        posO.setMesa(nummesa);
                        posO.ventaencabezado.setMesa(nummesa);
                    } else {

                        System.out.println("cada mesero , ve solo sus mesas. por eso si esta intentando por mesa 1,  ya hay otro server con ese numero de mesa asignado, no me tiene que dejar usar ese.");
                        Idnombre disponible = mysql.SQL.valida_mesa(nummesa, posO.getUsuario().getId(), posO.getCursores());

                        if (disponible.getId().isEmpty()) {
                            posO.setMesa(nummesa);
                            posO.ventaencabezado.setMesa(nummesa);
                        } else {
                            utiliti.MensajeError(posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + posO.getIdioma().traducir("Esta_siendo_usada_por") + " " + disponible.getNombre() + " " + posO.getIdioma().traducir("ingrese_diferente_numero"));
                        }

                    }

                }
                // The header's table decides whether to go on: a refused or empty answer leaves it
                // null or empty, and the send stops.
                if (posO.ventaencabezado.getMesa() == null) {
                    return;
                }
                if (posO.ventaencabezado.getMesa().isEmpty()) {
                    return;
                }
            }

        }
        System.out.println("/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-/*-");
        if (posO.getTipoorden().getStoreOpenChk()) {
            try {
                if (valida_nivelseguridad(nivelSeguridad)) {

                    // The order is saved as open, not closed.
                    posO.setCerrada(false);
                    posO.Guardar_Send();

                    try {
                        // With limpiar true the order is cleared after saving, and a job code
                        // marked for logout after a transaction also signs the user out.
                        if (limpiar) {
                            posO.reiniciando_orden();
                        }

                    } catch (SQLException e) {
                    }

                    if (limpiar && posO.getJobcod().getLogoutAfterTrn()) {
                        pos.Hacer_logout();
                    }

                }
            } catch (IOException e) {
            }
        } else {
            utiliti.MensajeError(posO.getIdioma().traducir("TipoOrden") + " :" + posO.getTipoorden().getNombre() + " ,"
                    + posO.getIdioma().traducir("No_esta_configurado_para_guardar_ordenes_abiertas"));
        }
    }

    /**
     * Opens the cash drawer, only with an empty ticket and after the security check.
     */
    public void funcion68_Open_drawer(String nivelSeguridad) {
        if (posO.getDetalle().size() > 0) {

            utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
            return;

        }
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                pos.abrir_gabeta();
            }
        } catch (IOException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Paid out: the security check comes first, then the ticket must be empty. The value 69 tells
     * Function_Paid_In_Out which movement this is.
     */
    public void funcion69_Paid_out(String nivelSeguridad) {
        try {
            if (!valida_nivelseguridad(nivelSeguridad)) {
                return;
            }

            if (posO.getDetalle().size() > 0) {

                utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
                return;
            }
            try {
                posO.Function_Paid_In_Out(69);
            } catch (IOException e) {
                return;
            }

        } catch (IOException e) {
            return;
        }
    }

    /**
     * Paid in: here the empty-ticket check comes before the security check, and 70 selects the
     * movement.
     */
    public void funcion70_Paid_in(String nivelSeguridad) {
        if (posO.getDetalle().size() > 0) {

            utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
            return;

        }
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                try {
                    posO.Function_Paid_In_Out(70);

                } catch (IOException e) {
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Runs the printer test after the security check; its IOException and SQLException are
     * ignored.
     */
    public void funcion71_Set_printers(String nivelSeguridad) {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                try {

                    posO.Test_Printers();

                } catch (IOException | SQLException e) {

                }
            }
        } catch (IOException e) {
        }
    }

    public void funcion72_Do_backup(String nivelSeguridad) throws IOException {

        if (valida_nivelseguridad(nivelSeguridad)) {

        }
    }

    public void funcion73_Restore_backup(String nivelSeguridad) throws IOException {

        if (valida_nivelseguridad(nivelSeguridad)) {

        }
    }

    /**
     * Treats the typed digits as a scanned code: they move into lecturaScanner, the digit buffer
     * is cleared, and the normal item entry runs. The entry and scanner buffers are cleared
     * afterwards.
     */
    public void funcion74_Plu_(String nivelSeguridad) throws SQLException, InterruptedException, CloneNotSupportedException {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                posO.setLecturaScanner(posO.getDigitos());
                posO.setDigitos("");
                pos.leer_entrada_procesar_plu();
                posO.setEntrada("");
                posO.setLecturaScanner("");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the typed digits as the quantity for the next item and shows them as "n * ....".
     * Example: typing 3 gives "3 * ....". With no digits, nothing changes.
     */
    public void funcion75_multiplica(String nivelSeguridad) throws InterruptedException {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {

                if (!posO.getDigitos().isEmpty()) {

                    posO.setCantidad(posO.getDigitos());
                    posO.setDigitos("");
                    posO.setEntrada(posO.getCantidad() + " * ....");
                    posO.setLecturaScanner("");
                    try {
                        pos.refrescar("Funcion multiplica 8613");
                     } catch (SQLException e) {
                    }
                    
                }

            }
        } catch (IOException e) {
        }
    }

    public void funcion76_Delete_Transsaccion(String nivelSeguridad) {

        try {
            if (valida_nivelseguridad(nivelSeguridad)) {

            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);

        }
    }

    /**
     * Changes the selected item's price to one of its other prices and records the change in the
     * price-change history. get_idplu_seleccionado returns an item id, or the text item_guardado
     * for a saved line, which cannot be repriced; an empty result does nothing.
     */
    public void funcion77_llamar_precio2_precio3_food(String nivelSeguridad) throws IOException, SQLException, InterruptedException {

        System.out.println("nivel seguridad en funcion 77 " + nivelSeguridad);
        if (valida_nivelseguridad(nivelSeguridad)) {

            String idplu = pos.getGrid().get_idplu_seleccionado();
            if (!idplu.trim().isEmpty()) {
                if (idplu.trim().equalsIgnoreCase("item_guardado")) {
                    utiliti.MensajeError("Imposible_cambiar_precio_a_item_guardado");

                } else {

                    Plus plu = posO.getCursores().GetPlu(Integer.valueOf(idplu));
                    // Only items with more than one price go on. The chooser gets the company
                    // type, the item, the screen and the user's security level, and returns the
                    // chosen price as text.
                    if (utiliti.valida_mas_de_un_precio(plu, "funcion", pos.isretail)) {
                        utiliti.setIdioma(pos.getIdioma());
                        String precio = utiliti.get_mas_de_un_precio(posO.getCursores().getVariables().var.getEmpresaTipo(), plu, pos, posO.getJobcod().getNivelSeguridad());

                        //guarda en hist_ventas_a_diferente_precioventas
                        try {
                            // escapa barras y comillas de los valores de texto del insert
                            java.util.function.Function<Object, String> escapar = valor -> String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
                            // The table name is split across two literals and joins to
                            // hist_ventas_a_diferente_precioventas, the table funcion1 and
                            // funcion64 delete from. Columns: business date, timestamp, item id,
                            // description, old price, new price, waiter id and name, authorizer id
                            // and name, table, terminal, order number.
                            String sql = "insert into silverpos_hist.hist_ventas_a_diferente_precio"
                                    + "ventas (fechanegocio,fechahora,idplu,plu,preciobase,"
                                    + "nuevoprecio,idmesero, mesero, iduserautoriza, "
                                    + "userautoriza,mesa,terminal,noOrden) values (";
                            sql += "'" + FECHAS.FechaNegocioString() + "'";
                            sql += ", '" + FECHAS.FechaHoraActual() + "'";
                            sql += ", " + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getId();
                            sql += ", '" + escapar.apply(pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getDescripcion()) + "'";
                            sql += ", " + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPrecio();
                            // The chosen price and the numeric ids go in unquoted; text columns
                            // pass through escapar.
                            sql += ", " + precio;
                            sql += ", " + pos.posO.getUsuario().getId();
                            sql += ", '" + escapar.apply(pos.posO.getUsuario().getNombres()) + "'";
                            sql += ", " + pos.getIdusuarioAutoriza() ;
                            // When the users authorized themselves, their own name is stored,
                            // because posO then holds no separate authorizer record.
                            if (pos.getIdusuarioAutoriza() == pos.posO.getUsuario().getId()) {
                                sql += ", '" + escapar.apply(pos.posO.getUsuario().getNombres()) + "'";
                            } else {
                                sql += ", '" + escapar.apply(pos.posO.getUsuarioAutoriza().getNombres()) + "'";
                            }
                            sql += ", '" + escapar.apply(pos.posO.getMesa()) + "'";
                            sql += ", '" + escapar.apply(pos.posO.getTerminal().getNombre()) + "'";
                            sql += ", '" + escapar.apply(pos.posO.getNo_orden()) + "')";

                            mysql.SQL.EjecucionNoError(sql);

                        } catch (SQLException ex) {
                            ex.printStackTrace();

                        } catch (ParseException ex) {
                            ex.printStackTrace();

                        }
                        // The history row is written before the grid line gets its new price, so
                        // preciobase records the old price.
                        pos.getGrid().actualizar_precio_a_plu(precio);
                        pos.refrescar("Funcion llamar_precio2 food 8637");
                        pos.refrescar_labels_titulos();

                    }
                }

            }
        }
    }

    /**
     * Shuts down the machine after confirmation. The Windows shutdown command is started with zero
     * delay, then the JVM exits without waiting for the command.
     */
    public void funcion80_ShutDown(String nivelSeguridad) throws IOException {

        if (valida_nivelseguridad(nivelSeguridad)) {
            String respuesta = "NO";
            try {
                respuesta = utiliti.Pregunta_Mensaje(pos.getIdioma().traducir("pregunta_esta_Seguro"));
            } catch (IOException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);

            }

            if (respuesta.equalsIgnoreCase("SI")) {
                Runtime runtime = Runtime.getRuntime();
                runtime.exec("shutdown -s -t 0");
                System.exit(0);

            }
        }
    }

    /**
     * After the security check, opens the back-office selection window; the customer display is
     * closed first if one is open. The POS window stays open.
     */
    public void funcion81_Backoffice(String nivelSeguridad, Stage stage2) throws IOException {
        if (valida_nivelseguridad(nivelSeguridad)) {

            if (pos.posdisplay != null) {
                pos.posdisplay.cerrar();
            }

            Parent root = FXMLLoader.load(getClass().getResource("/FXML/Select_restaurante_hotel.fxml"));

            Stage stage = new Stage();
            Scene scene = new Scene(root);
            stage.setScene(scene);
            stage.setTitle("BackOffice Silverpos");
            stage.show();

        }
    }

    /**
     * Opens the customer display on a second monitor. Entry 1 of the screen list is used, and its
     * visual-bounds origin is stored on the screen and used to place the window. The controller is
     * kept in pos.posdisplay, which funcion81 closes. With a single monitor an error is shown.
     */
    public void funcion82_Start_display(String nivelSeguridad) throws IOException {
        try {

            System.out.println("sacando coordenadas de screens...");
            ObservableList<Screen> screens = Screen.getScreens();
            System.out.println("*******Total de screens..." + screens.size() + "  *****");
            if (screens.size() > 1) {

                Screen screen2 = screens.get(1);
                pos.xsecondScreen = screen2.getVisualBounds().getMinX();
                pos.ysecondScreen = screen2.getVisualBounds().getMinY();

                Stage stage2 = new Stage();

                stage2.setX(pos.xsecondScreen);
                stage2.setY(pos.ysecondScreen);

                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/" + "pos_display.fxml").openStream());
                pos.posdisplay = (pos_display) loader.getController();
                pos.posdisplay.recibe_pos(pos);
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.setMaximized(true);
                stage2.show();

            } else {
                utiliti.MensajeError("Error::.-->Loding Display<--\n"
                        + "Not found second screen. (extended.)");
            }

        } catch (LoadException e) {
            // A LoadException while building the display is reported as missing picture files.
            System.out.println("se disparo LoadException e");
            utiliti.MensajeError("Error::.-->Loding Display<--\n"
                    + "Not found files (pictures) on C:\\menu\\pictures ....");
        }
    }

    /**
     * Toggles price check mode, refused during refund, EBT subtotal or store change. No security
     * check is made, and only the labels are redrawn.
     */
    public void funcion83_price_check(String nivelSeguridad) {

        if (posO.refound) {
            utiliti.MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", "
                    + posO.getIdioma().traducir("termina_con") + " "
                    + posO.getCursores().getVariables().var.getReciboNombreDevolucion());
            return;
        }

        if (pos.subtotal_ebt) {
            utiliti.MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , "
                    + posO.getIdioma().traducir("termina_con") + " SubTotal EBT");
            return;
        }

        if (posO.storeChage) {
            utiliti.MensajeError(posO.getIdioma().traducir("Operacion_no_valida") + ", , "
                    + posO.getIdioma().traducir("termina_con") + " " + posO.getIdioma().traducir("Store_Change"));
            return;
        }

        if (pos.price_check) {
            pos.price_check = false;

        } else {
            pos.price_check = true;
        }

        pos.refrescar_labels_titulos();

    }

    /**
     * Shows the subtotal in entrada: the currency symbol plus the grid balance formatted by
     * ConvertirPrecio. On an empty ticket nothing happens.
     */
    public void funcion84_Subtotal(String nivelSeguridad) throws SQLException, InterruptedException {

        if (pos.getGrid().getdetalle().size() > 0) {
            posO.setEntrada(posO.getIdioma().traducir("Subtotal") + " : "
                    + posO.getCursores().getVariables().var.getSimboloMoneda()
                    + utiliti.ConvertirPrecio(pos.getGrid().getsaldoTotalSinPUnto()));
            pos.refrescar("Funcion Subtotal 12097");

        }

    }

    /**
     * Picks another waiter for the open table after the security check. The chosen id is stored in
     * posO.idmeseroCambiando and the name is shown on the grid; no SQL runs here. A notice listing
     * the order lines is mailed when the marker file exists.
     */
    public void funcion85_TRANSFERIRSERVER(String nivelSeguridad) throws IOException, SQLException {
        String correo = "";
        if (pos.getGrid().getTabla().getItems().size() == 0) {
            System.out.println("orden cancelada.. porque no hay items...");
            return;
        }
        if (valida_nivelseguridad(nivelSeguridad)) {

            correo += "Cambio de mesero en mesa " + posO.getMesa() + "\n";
            correo += "De mesero " + posO.getUsuariotransaccion().getNombres() + " a ";
            Idnombre ID;
            // Active users with a non-empty name other than usuario_demo; the query returns id,
            // name, and the id again as tipo for the chooser.
            String sql = "select id,nombres as nombre,id as tipo from silverpos.usuarios where activo=1 and nombres<>'usuario_demo'  and nombres<>'' and nombres<>' ' ;";

            ID = utiliti.GetUsuario_activos_todos(sql);
            if (!ID.getNombre().isEmpty()) {

                correo += ID.getNombre() + " \n";
                if (!posO.getClienteTemporal().isEmpty()) {
                    correo += "Cliente " + posO.getClienteTemporal() + "\n";
                }
                if (posO.getUsuarioAutoriza() != null) {
                    correo += "Autorizado por " + posO.getUsuarioAutoriza().getNombres() + "\n";
                }
                correo += "Realizado :" + FECHAS.Fecha_Hora_Actual_Label(posO.getCursores().getVariables().var.getFormatoFecha()) + "\n";
                correo += "En " + posO.getTerminal().getNombre() + "\n";
                correo += "------------------------------------\n";
                correo += "              Detalle    \n";
                // Each line adds its quantity text, description and total to the mail body.
                for (DetaPlus re : posO.getDetalle()) {
                    correo += re.getCantidad_descript() + "  " + re.getDescripcion() + "  " + re.getTotal() + "\n";
                }

                correo += "\n";

                String respuesta = utiliti.Pregunta_Mensaje("Esta seguro de trasnferir la mesa a :" + ID.getNombre() + " ?");

                // Checks for lower-case "si", but equalsIgnoreCase accepts any case.
                if (respuesta.equalsIgnoreCase("si")) {
                    posO.setIdmeseroCambiando(Integer.valueOf(ID.getId()));
                    pos.getGrid().recibe_mesero(ID.getNombre());
                    /**
                     * aqui envio el correo.
                     *
                     */
                    try {
                        File archivo = null;

                        archivo = new File("c:" + File.separator + "dist" + File.separator + "tesoro.txt");

                        if (archivo.exists()) {
                            ArrayList<String> correos = mysql.SQL.getcorreos("cliente_demo");
                            HiloCorreo h = new HiloCorreo(correos, "Cambio de mesero en mesa " + posO.getMesa(), correo, "");
                            h.start();

                        }

                    } catch (NullPointerException e) {

                    }
                }
            }

        }

    }
 /**
  * Opens the move-items-between-tables window when the ticket is empty. The controller is also
  * stored in pos.pos_trasladar_item_entre_mesas, and the window opens maximized.
  */
 public void funcion86_Transferir_items_de_una_mesa_a_otra(String nivelSeguridad) throws IOException {
                  if (valida_nivelseguridad(nivelSeguridad)) {  
                if(pos.getGrid().getTabla().getItems().size()>0){
                    utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));  
                }else{   
                    FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_trasladar_item_entre_mesas.fxml").openStream());
                    pos_trasladar_item_entre_mesas controller = (pos_trasladar_item_entre_mesas) loader.getController();
                    controller.recibe_datos(pos);
                    pos.pos_trasladar_item_entre_mesas = controller;
                    Stage stage2 = new Stage();
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    stage2.alwaysOnTopProperty();
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.setMaximized(true);
                    stage2.showAndWait();
                }
            }
 } 
/**
 * Opens the tax-rate change window, only with an empty ticket and after the security check.
 */
public void funcion87_Change_tax(String nivelSeguridad) throws IOException{                   
                if(posO.getDetalle().size()>0){
                    utiliti.MensajeError(posO.getIdioma().traducir("Ticket_en_uso"));
                    return;
                }
                if (valida_nivelseguridad(nivelSeguridad)) { 
                    Stage stage2 = new Stage();    
                    FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_changeRateTax.fxml").openStream());
                    pos_changeRateTax bc = (pos_changeRateTax) loader.getController();
                    bc.recibecontrolador(pos);
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    stage2.alwaysOnTopProperty();
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.showAndWait();
                }    
                

    }

/**
 * Turns contingency invoicing on or off, only when electronic invoicing is enabled. On: row 14 of
 * variables gets '1' and the screen flag is set. Off: only with internet access, row 14 gets '0'
 * and the flag is cleared.
 */
public void funcion88_Activar_Contingencia_Guatamela(String nivelSeguridad, boolean contingencia) throws IOException{                    
if (posO.getCursores().getVariables().var.getFacelectronica() ) {
                if (valida_nivelseguridad(nivelSeguridad)) {  
                    if( contingencia) {           
                        String sql="update variables set valor='1' where id='14'";
                        mysql.SQL.Ejecucion(sql);
                        pos.contingencia_guatemala=true;
                        utiliti.MensajeOkay("Se ha entrado en modo contingencia para facturar.");               
                    }else{
                        if( utiliti.hayInternet()){
                            String sql="update variables set valor='0' where id='14'";
                            mysql.SQL.Ejecucion(sql);
                            pos.contingencia_guatemala=false;
                            utiliti.MensajeOkay("A entrado a modo facturacion electronica online.");                              
                        }else{
                            utiliti.MensajeError("No se puede desactivar contingencia sin conexion a internet.");
                        }
                    
                    }        
                }  
            }else{
                utiliti.MensajeError("Funcion disponible solo cuando esta habilitada la facturacion electronica."    );
            } 
     
    
    }

/**
 * Opens the cash-adjustment window, only with an empty ticket and after the security check.
 */
public void funcion90_adjust_cash(String nivelSeguridad)throws SQLException{                     
if(pos.getGrid().getdetalle().size()==0){
                try {
                    if (valida_nivelseguridad(nivelSeguridad)) { 
                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_adjust_cash.fxml").openStream());
                        pos_adjust_cash controller = (pos_adjust_cash) loader.getController();
                        controller.recibe_datos(pos);
                        Stage stage2 = new Stage();
                        Scene scene = new Scene(root);
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.setAlwaysOnTop(true);            
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.showAndWait();                 
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }     
            }else{
                utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
            }
        
        
         
        
    }

/**
 * Works in two parts. First, when electronic invoicing is on, the country value is 73 and
 * contingency invoices exist, it opens the processing dialog (internet required), updates the
 * offline-invoice label and sets estado to 1 on every contingency row. Second, on every call, it
 * writes the audit text of contingency rows with an empty firma_contingencia to a text file and
 * opens that file in Notepad.
 */
public void funcion91_procesar_contingencias_pendientes(String nivelSeguridad)throws SQLException, IOException{                  
if (posO.getCursores().getVariables().var.getFacelectronica()) {
                if(posO.getCursores().getVariables().var.getPais()==73){//Solo guatemala
                    if (FiscalGuatemala.cantidadFacturasContingencia()>0) {          
                        if(utiliti.hayInternet()){
                            if (valida_nivelseguridad(nivelSeguridad)) {
                                          FXMLLoader loader = new FXMLLoader();
                                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_getting_fac_electronica.fxml").openStream());
                                pos_getting_fac_electronica controller = (pos_getting_fac_electronica) loader.getController();
                                controller.settitulo_procesando_contingencias();
                                controller.recibe_parametros_contingencia(pos,utiliti,posO.getCursores());             
                                Stage stage2 = new Stage();
                                Scene scene = new Scene(root);
                                scene.setFill(Color.TRANSPARENT);
                                stage2.setScene(scene);
                                stage2.setAlwaysOnTop(true);            
                                stage2.initModality(Modality.APPLICATION_MODAL);
                                stage2.initStyle(StageStyle.TRANSPARENT);
                                stage2.showAndWait();
                                try {          
                                    if (posO.getCursores().getVariables().var.getFacelectronica() && posO.getCursores().getVariables().var.getPais()==73) {//Solo guatemala  
                                        int facturas=FiscalGuatemala.cantidadFacturasContingencia();                  
                                        pos.lbl_red.setText("Facturas offline: "+facturas+" ");
                                        
                                    }     
                                } catch (SQLException ex) {
                                    System.out.println(ex.getMessage());
                                }    
                                // Runs after the dialog has closed and sets estado to 1 on every
                                // row with a positive id.
                                mysql.SQL.EjecucionVD("update silverpos_hist.hist_sat_contingencia set estado=1 where id>0;");
                            }
                        }else{
                            utiliti.MensajeOkay("No se ha dectectado conexion a Internet para poder procesar las facturas en contingencia");
                          
                        }                            
                        }else {
                            utiliti.MensajeOkay("No hay facturas en contingencia pendientes por procesar.");          
                        }
                }
            } else{
            utiliti.MensajeError("Funcion disponible solo cuando esta habilitada la facturacion electronica."  );
            } 
                    // Vuelca a un archivo la auditoria de las contingencias aun sin firma y lo abre
                    ArrayList<Idnombre> contingencias=new ArrayList<>  ();          
                    ArrayList<String> auditoria=new ArrayList<>  ();       
                    // Each row's id, invoice number and internal number go into an Idnombre, as
                    // id, tipo and nombre.
                    String consultasql = "SELECT * FROM silverpos_hist.hist_sat_contingencia where firma_contingencia='';";
                    conexionVentasDiarias con=new conexionVentasDiarias ();
                    mysql.SQL consulta = new mysql.SQL (con.getConnection(), consultasql);
                    if (consulta.GetError() == null) {
                        ResultSet rs = consulta.GetResultado();
                        try {
                            rs.beforeFirst();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                            con.desconectar();
                        }
                        try {
                        while (rs.next()) {                     
                            Idnombre reg=new  Idnombre();
                            reg.setId(rs.getString("id"));
                            reg.setTipo(rs.getString("correlativo_factura"));
                            reg.setNombre(rs.getString("correlativo_interno"));                      
                            contingencias.add(reg);
                        }
                        rs.close();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                            con.desconectar();
                        }
                    }else{
                        System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }  
                    con.desconectar();
                         conexion_hist conh=new  conexion_hist();                    
                    for(Idnombre cont:contingencias){//Creo cada registro de auditoria
                        // Audit lines come from joining detail to header on idh = id_enca,
                        // filtered by the header's contingency value being the internal number, in
                        // correlativo order. Each invoice's block is framed by separator lines.
                        String sql="SELECT a.id_enca,a.texto,a.font,a.correlativo,e.num_doc FROM silverpos_hist.hist_venta_detalle_auditoria a inner join silverpos_hist.hist_venta_enca e on (e.idh=a.id_enca) where e.contingencia='"+cont.getNombre().trim()+"' order by a.correlativo;";
                            mysql.SQL consultah = new mysql.SQL (conh.getConnection(), sql);
                            if (consultah.GetError() == null) {
                                ResultSet rsh = consultah.GetResultado();
                                try {
                                    rsh.beforeFirst();
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                    Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                                    con.desconectar();
                                }
                                try {
                                    auditoria.add("**-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
                                    while (rsh.next()) {  
                                        auditoria.add(rsh.getString("texto"));
                                    }
                                    auditoria.add("**-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
                                    rsh.close();
                                } catch (SQLException ex) {
                                    ex.printStackTrace();
                                    Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                                    con.desconectar();
                                }
                            }else{
                                System.out.println("error al ejecutar la consulta: " + consultah.GetError());
                            }          
                    }        
                    // The folder c:/temporal must exist, or FileWriter throws IOException; the
                    // file is overwritten on each call.
                    FileWriter writer = new FileWriter("c:/temporal/contingencias_no_procesadas.txt");                   
                    for(String str: auditoria) {
                        writer.write(str + System.lineSeparator());
                    }   
                        writer.close();  
                    ProcessBuilder pb = new ProcessBuilder("Notepad.exe", "c:/temporal/contingencias_no_procesadas.txt");
                        pb.start();
                        conh.desconectar();
        
    
    }

/**
 * Client selection without a security check: installations with the hotel flag get membership
 * maintenance, and all others get the client search.
 */
public void funcion92_custom_name_and_document(String nivelSeguridad)throws IOException, SQLException{                    
if(posO.getCursores().getVariables().var.getHotel()){
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_clientes_membresia.fxml").openStream());
                mantenimiento_clientes_membresia controller = (mantenimiento_clientes_membresia) loader.getController();  
                controller.recibe_pos(pos);
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();     
            }else{              
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
                buscar_cliente_citas controller = (buscar_cliente_citas) loader.getController();   
                controller.recibe_datos_Funcion_custom_name_and_document(pos,false);
                
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();       
            }
    
    }

public void funcion93_desact_activar_factura_electronica(String nivelSeguridad,int i)throws IOException{                 
if(valida_nivelseguridad(nivelSeguridad)){
                // Writes i as the value of variables row 15. A value of 0 shows the disabled
                // message; any other value shows the enabled one.
                String sql="update variables set valor='"+String.valueOf(i)+"' where id='15'";
                mysql.SQL.Ejecucion(sql);
                if(i==0){
                    utiliti.MensajeOkay("Se ha desactivado la facturacion Electronica.");
                }else{
                    utiliti.MensajeOkay("Se ha activado la facturacion Electronica.");
                }
                try {
                    // The variables are reloaded so posO.variables holds the new value. If the
                    // reload fails, only a log entry is written and it keeps its old content.
                    posO.variables= mysql.SQL.get_variables_silverpos_variables();
                } catch (SQLException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
            }  

    
    
    }

/**
 * Assigns a delivery driver, only for delivery order types. A user with no driver id picks a
 * driver; a user who is a driver is asked to take the order. The saved header gets the assignment
 * time, or the placeholder 0001-01-01 00:00:00 when no driver is set.
 */
public void funcion95_asignar_motorista(String nivelSeguridad)throws IOException,SQLException, InterruptedException{                    
                  if (valida_nivelseguridad(nivelSeguridad)) {  
                    if(posO.getTipoorden().getDeliveryOrder() ){//La asignacion del motorista solo aplica en orden delivery
                        if(posO.getUsuario().getIdmotorista()==0){
                                posO.idmotorista=utiliti.getMotorista(posO.getIdioma());
                                if(posO.getIdencaventa_db()>0){
                                    if(posO.idmotorista>0){
                                        mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='" +FECHAS.FechaHoraActual()+ "' where id='"+posO.getIdencaventa_db()+"'");
                                    }else{
                                        mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='0001-01-01 00:00:00' where id='"+posO.getIdencaventa_db()+"'");
                                    }                            
                                }                            
                        }else{                            
                            String respuesta= utiliti.Pregunta_Mensaje(posO.getIdioma().traducir("pregunta_esta_Seguro"));                         
                            if(respuesta.equalsIgnoreCase("SI")){
                                posO.idmotorista =posO.getUsuario().getIdmotorista();
                                if(posO.getIdencaventa_db()>0){
                                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='" +FECHAS.FechaHoraActual()+ "' where id='"+posO.getIdencaventa_db()+"'");
                                }else{
                                    System.out.println("El idencaventa_db era cero.");
                                }
                            }else{
                                posO.idmotorista =0;
                                if(posO.getIdencaventa_db()>0){
                                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set hora_asignacion_motorista='0001-01-01 00:00:00' where id='"+posO.getIdencaventa_db()+"'");
                                }
                            }
                        }
                       
                       pos.refrescar("Funcion asignar motorista 12540"); 
                    }else{
                        utiliti.MensajeError(posO.getIdioma().traducir("Funcion_disponible_solo_para_delivery_activo")); 
                    }                   
                }                                   
            }

/**
 * Opens the driver checkout window, only with an empty ticket. The given name and the screen go to
 * the controller, and show() returns at once.
 */
public void funcion96_checkout_motorista(String nivelSeguridad,String nombre)throws IOException{                     
if (valida_nivelseguridad(nivelSeguridad)) {  
                if( pos.getGrid().getdetalle().size()>0) {            
                    utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));                          
                }else{                 
                   FXMLLoader loader = new FXMLLoader();
                    AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/pos_checkout_driver.fxml").openStream());
                    pos_checkout_driver trans = (pos_checkout_driver) loader.getController();  
                    trans.recibe_nombre(nombre);                    
                    trans.recibe_parametros(pos);
                    Stage stage2 = new Stage();                
                    Scene scene = new Scene(root);
                    scene.setFill(Color.TRANSPARENT);
                    stage2.setScene(scene);
                    stage2.setAlwaysOnTop(true);            
                    stage2.initModality(Modality.APPLICATION_MODAL);
                    stage2.initStyle(StageStyle.TRANSPARENT);
                    stage2.show();                 
                }               
            }       
            
    
    }

/**
 * Opens the physical-inventory window: the controller gets the screen, starts a new count with
 * ejecutar_nuevo_desde_pos, then receives the user, in that order.
 */
public void funcion97_Invenario_fisico(String nivelSeguridad)throws IOException{                   
if (valida_nivelseguridad(nivelSeguridad)) {            
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/inv_operacion_inv_fisico.fxml").openStream());
                inv_operacion_inv_fisico bc = (inv_operacion_inv_fisico) loader.getController(); 
                bc.recibe_pos(pos);
                bc.ejecutar_nuevo_desde_pos();
                bc.recibe_usuario(pos.posO.getUsuario());
                Stage stage2 = new Stage();    
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.show();
            }    
            
    
    }

/**
 * Opens the production-inventory window, always on top and without controller wiring.
 */
public void funcion98_Inventario_produccion(String nivelSeguridad)throws IOException{                  
if (valida_nivelseguridad(nivelSeguridad)) {            
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/inv_produccion.fxml").openStream());
                inv_produccion bc = (inv_produccion) loader.getController();  
                Stage stage2 = new Stage();    
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.show();
            }
    
    }

public void funcion99_Venta_Exenta(String nivelSeguridad)throws IOException,SQLException, InterruptedException{                 
// Toggles exempt sale after the security check. Turning it on only sets the flag; turning it off
// restores prices as described below. The table is refreshed so repriced lines show.
if (valida_nivelseguridad(nivelSeguridad)) {  
                if(posO.ventaExenta){
                    posO.ventaExenta=false;
                    // predicate_soloplus restricts the reset to the detail lines it accepts. Each
                    // line goes back to its initial price, and the total is recomputed from the
                    // weight of a weighed line, else from its quantity. For example, weight 2.5 at
                    // 3.00 gives round(2.5 × 3.00) = 7.50.
                    posO.getDetalle().filtered(pos.getGrid().predicate_soloplus).forEach(deta-> {
                        deta.setPrecio(deta.getPrecioinicial());
                        deta.setTotal(utiliti.redondear_double_2_decimales((deta.getPeso() == 0 ? deta.getCantidad() : deta.getPeso())*deta.getPrecioinicial()));
                    });
                }else{
                    posO.ventaExenta=true; 
                }
                pos.refrescar("Funcion venta exenta... 12632");  
                pos.refrescar_labels_titulos();
                pos.getGrid().getTabla().refresh();                     
            }
            
    
    }

    /**
     * Cashier assignment. With no cashier on the terminal, it asks for an opening amount, updates
     * the cobra flag of users whose job codes tender checks, lets the user pick one, may ask for
     * that cashier's code, checks other terminals, confirms, inserts the assignment and prints a
     * slip. With a cashier already assigned, it offers to edit the amount, or to unassign when no
     * sales lie outside a cashier cut.
     */
    public void funcion100_Asigna_Cajero(String nivelSeguridad) throws IOException, SQLException, ParseException {
 
        //validando que no haya cuenta activa
        try {
            if (pos.getGrid().getTabla().getItems().size() > 0) {
                //tiene cuenta activa
                String mensaje = pos.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa");
                utiliti.MensajeError(mensaje);
                return;
            }

        } catch (NullPointerException e) {

        }

        if (!valida_nivelseguridad(nivelSeguridad)) {
            return;
        }

        //consulta si hay cajero asignado
        Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(
                String.valueOf(posO.getTerminal().getId()));

        // "0" means no cashier is assigned to this terminal.
        if (cajero.getId().equalsIgnoreCase("0")) {
            //no hay asignado

            String valor = utiliti.CapturanumeroEnteroTitulo(
                    pos.getIdioma().traducir("Ingrese_monto_inicial"));

            //valida que sea numerico
            if (!mysql.SQL.isNumeric(valor)) {
                // A non-numeric amount ends the method before any user flags are changed.
                utiliti.MensajeError("Invalid number :" + valor);
                return;
            }
            if (!valor.isEmpty()) {
                //asignar cajero

                //actualizando los usuarios que cobran
                posO.getCursores().getListaUsuarios().forEach((user) -> {

                    if (!user.getJobCode1().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode1())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode1())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode2().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode2())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode2())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode3().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode3())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode3())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode4().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode4())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode4())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode5().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode5())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode5())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode6().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode6())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode6())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode7().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode7())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode7())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }
                    if (!user.getJobCode8().equalsIgnoreCase("0")) {
                        if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode8())) == null) {
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(user.getJobCode8())).getTenderChecks()) {
                                //cobra
                                mysql.SQL.Ejecucion("update silverpos.usuarios set cobra='1' where id='" + String.valueOf(user.getId()) + "'");
                            }
                        }
                    }

                });

                // The chooser lists active users with cobra='1' and a non-empty name other than
                // tecnico_demo.
                Idnombre id = utiliti.GetUsuario_activos_todos(
                        "select id,nombres as nombre,id as tipo from silverpos.usuarios "
                        + "where activo=1 and nombres<>'tecnico_demo' and nombres<>'' and nombres<>' ' and cobra='1';");

                if (!id.getNombre().isEmpty()) {

                    Usuarios ucajero = posO.getCursores().GetUsuario(Integer.valueOf(id.getId()));
                    // pedircodigobarra ends true when any of the cashier's tendering job codes
                    // requires a code before assignment.
                    boolean pedircodigobarra = false;
                    if (!ucajero.getJobCode1().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode1())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode1())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }

                        }
                    }
                    if (!ucajero.getJobCode2().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode2())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode2())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode3().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode3())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode3())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode4().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode4())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode4())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode5().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode5())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode5())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode6().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode6())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode6())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    if (!ucajero.getJobCode7().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode7())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode7())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }

                    if (!ucajero.getJobCode8().equalsIgnoreCase("0")) {
                        if (!posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode8())).getTenderChecks()) {
                            //el job code no cobra
                        } else {
                            if (posO.getCursores().GetJobCode(Integer.valueOf(ucajero.getJobCode8())).getRequierecodigobarraparaserasignado()) {
                                //debe pedir contraseña
                                pedircodigobarra = true;
                            }
                        }
                    }
                    //debe pedir codigo?

                    if (pedircodigobarra) {
                        String ncajero = ucajero.getNombres();
                        String pasw;
                        // The prompt title uses only the first nine characters when the name is
                        // longer than ten. Example: a 14-character name shows its first 9
                        // characters.
                        if (ncajero.length() > 10) {
                            if (utiliti.getIdioma() == null) {
                                utiliti.setIdioma(pos.getIdioma());
                            }
                            pasw = utiliti.CapturaPaswordTitulo(
                                    "Ingrese codigo de " + ucajero.getNombres().substring(0, 9));
                        } else {
                            if (utiliti.getIdioma() == null) {
                                utiliti.setIdioma(pos.getIdioma());
                            }
                            pasw = utiliti.CapturaPaswordTitulo(
                                    "Ingrese codigo de " + ucajero.getNombres());
                        }

                        // An empty code cancels the assignment.
                        if (pasw.isEmpty()) {
                            return;
                        }
                        System.out.println("validando codigo de cajero...");
                        // The entered code must match the cashier's card number, both trimmed and
                        // compared without regard to case.
                        if (!pasw.trim().equalsIgnoreCase(ucajero.getCardNumber().trim())) {
                            utiliti.MensajeError(pos.getIdioma().traducir("Codigo_no_valido_para") + " " + ucajero.getNombres());
                            return;
                        }
                    }

                    //verifica que no este asignado en otra terminal
                    int idterminalasignado = mysql.SQL.verifica_no_este_asignado_en_otra_terminal(posO.getTerminal().getId().toString(), id.getId());
                    // A positive id means this cashier is already assigned on another terminal,
                    // whose id is shown in the message.
                    if (idterminalasignado > 0) {
                        //ya esta asignado en otra terminal, reportar y terminar
                        utiliti.MensajeError(id.getNombre()
                                + posO.getIdioma().traducir("Se_encuentra_asignado_en_") + " "
                                + posO.getCursores().getVariables().var.getReciboNombreTerminal()
                                + " " + idterminalasignado + "\n "
                                + posO.getIdioma().traducir("Por_favor_seleccion_otro_cajero"));
                        return;
                    }

                    String respuesta = utiliti.Pregunta_Mensaje("Esta seguro de asignar a "
                            + id.getNombre()
                            + " (" + posO.getCursores().getVariables().var.getSimboloMoneda()
                            + utiliti.ConvertirPrecio(valor) + ") ?");
                    // Only "si", in any case, assigns. The amount is stored as formatted by
                    // ConvertirPrecio.
                    if (respuesta.equalsIgnoreCase("si")) {
                        pos.CajeroAsignado = id.getNombre().trim();
                        //asigna cajero
                        System.out.println("asignando cajero....");
                        String sql = "insert into ventasdiarias.terminal_cajero (id_terminal,id_cajero_asignado,monto) values ('"
                                + String.valueOf(posO.getTerminal().getId()) + "','"
                                + id.getId() + "','" + utiliti.ConvertirPrecio(valor) + "')";
                        mysql.SQL.Ejecucion(sql);
                        //imprime ticket cajero

                        objetoPrinter op = posO.getPosScreen().preparar_objetoPrinter(posO.getTerminal().getGuestChek());
                        // Assignment slip rows: rule, business date and time, terminal and
                        // cashier, amount, signature line, rule.
                        ArrayList<Row_print> Rows = new ArrayList<>();
                        Row_print row2;
                        Row_print rowt;
                        Row_print rowtv;

                        Row_print rowf;
                        Row_print rowfirma;

                        row2 = new Row_print("============================================");
                        row2.setNegrito(false);
                        row2.setAliniacion(row2.Aliniacion_Centro);
                        row2.setFont("FontA");
                        Rows.add(row2);

                        rowf = new Row_print(posO.getIdioma().traducir("Fecha")
                                + ":" + FECHAS.FechaNegocioString_DATE_FORMAT(posO.getCursores().getVariables().var.getFormatoFecha())
                                + " " + FECHAS.HoraActual());
                        rowf.setNegrito(false);
                        rowf.setAliniacion(rowf.Aliniacion_Centro);
                        rowf.setFont("FontA");
                        Rows.add(rowf);

                        rowt = new Row_print(posO.getTerminal().getNombre()
                                + "  | " + posO.getIdioma().traducir("Cajero") + " :" + id.getNombre());
                        rowt.setNegrito(false);
                        rowt.setAliniacion(rowt.Aliniacion_Centro);
                        rowt.setFont("FontB");
                        Rows.add(rowt);

                        rowtv = new Row_print(posO.getCursores().getVariables().var.getSimboloMoneda()
                                + " " + utiliti.ConvertirPrecio(valor));
                        rowtv.setNegrito(false);
                        rowtv.setAliniacion(rowtv.Aliniacion_Centro);
                        rowtv.setFont("Fontc");
                        Rows.add(rowtv);
                        Rows.add(new Row_print(""));
                        Rows.add(new Row_print(""));

                        rowfirma = new Row_print(posO.getIdioma().traducir("Firma") + ":__________________________");
                        rowfirma.setNegrito(false);
                        rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
                        rowfirma.setFont("FontA");
                        Rows.add(rowfirma);

                        Rows.add(new Row_print(""));
                        Rows.add(new Row_print(""));

                        row2 = new Row_print("============================================");
                        row2.setNegrito(false);
                        row2.setAliniacion(row2.Aliniacion_Centro);
                        row2.setFont("FontA");
                        Rows.add(row2);

                        TrabajoImpresion job;

                        // The isSoportelic flag is passed to the print job and to
                        // Imprimir_Nombre_Empresa.
                        job = new TrabajoImpresion(Rows, op, posO.getTerminal().getId().toString()
                                , posO.getTerminal().isSolofuentesmall(),
                                pos.isSoportelic);
                        job.setTerm(pos.getPosO().getTerminal());
                        job.setNombre_empresa(pos.getPosO().getCursores().getVariables().var.getEmpresaNombre());
                        job.setNombre_localidad(pos.getPosO().getCursores().getVariables().var.getEmpresaDescripLocalidad());
                        job.Imprimir_Nombre_Empresa(pos.isSoportelic);
                        job.realizar_impresion();
                    }

                }
            }

        } else {
            //hay un cajero asignado
            try {
                //edita el nombre de cajero asignado
                cajero.setNombre(posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId())).getNombres());
            } catch (NullPointerException ex) {
                //no se logro encontrar el cajero asignado, se borrara de terminal_cajero 
                mysql.SQL.EjecucionVD("delete from ventasdiarias.terminal_cajero where id_cajero_asignado='" + cajero.getId() + "' and id>0");

                // A cashier id with no matching user makes the name lookup throw. The assignment
                // row is then deleted and the method ends.
                return;
            }

            // getTipo() of the assignment result is shown after the currency symbol as the current
            // amount.
            String pregunta = posO.getIdioma().traducir("Cajero") + " "
                    + posO.getIdioma().traducir("asignado") + " "
                    + cajero.getNombre() + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + cajero.getTipo();
            pregunta += "\n" + posO.getIdioma().traducir("Desea_modificar_el_valor_pregunta");
            if (utiliti.Pregunta_Mensaje(pregunta).equalsIgnoreCase("si")) {
                //editar monto
                String valor = utiliti.CapturanumeroEnteroTitulo(
                        posO.getIdioma().traducir("Ingrese_monto_inicial"));

                // An empty amount leaves the row unchanged. Otherwise the row for this cashier and
                // terminal is updated and a slip marked as an amount edit is printed.
                if (!valor.isEmpty()) {
                    String sql = "update ventasdiarias.terminal_cajero set monto='"
                            + utiliti.ConvertirPrecio(valor) + "' where id_cajero_asignado='" + cajero.getId()
                            + "' and id_terminal='" + String.valueOf(posO.getTerminal().getId()) + "'";
                    System.out.println(sql);
                    mysql.SQL.Ejecucion(sql);
                    //imprime ticket cajero

                    objetoPrinter op = posO.getPosScreen().preparar_objetoPrinter(posO.getTerminal().getGuestChek());
                    ArrayList<Row_print> Rows = new ArrayList<>();
                    Row_print row2;
                    Row_print rowt;
                    Row_print rowtv;
                    Row_print rowfe;
                    Row_print rowf;
                    Row_print rowfirma;

                    row2 = new Row_print("============================================");
                    row2.setNegrito(false);
                    row2.setAliniacion(row2.Aliniacion_Centro);
                    row2.setFont("FontA");
                    Rows.add(row2);

                    rowfe = new Row_print(posO.getIdioma().traducir("Editando_monto"));
                    rowfe.setNegrito(true);
                    rowfe.setAliniacion(rowfe.Aliniacion_Centro);
                    rowfe.setFont("FontB");
                    Rows.add(rowfe);

                    rowf = new Row_print(posO.getIdioma().traducir("Fecha")
                            + ":" + FECHAS.FechaNegocioString_DATE_FORMAT(posO.getCursores().getVariables().var.getFormatoFecha())
                            + " " + FECHAS.HoraActual());
                    rowf.setNegrito(false);
                    rowf.setAliniacion(rowf.Aliniacion_Centro);
                    rowf.setFont("FontA");
                    Rows.add(rowf);

                    rowt = new Row_print(posO.getTerminal().getNombre()
                            + "  | " + posO.getIdioma().traducir("Cajero") + " :" + cajero.getNombre());
                    rowt.setNegrito(false);
                    rowt.setAliniacion(rowt.Aliniacion_Centro);
                    rowt.setFont("FontB");
                    Rows.add(rowt);

                    rowtv = new Row_print(posO.getCursores().getVariables().var.getSimboloMoneda()
                            + " " + utiliti.ConvertirPrecio(valor));
                    rowtv.setNegrito(false);
                    rowtv.setAliniacion(rowtv.Aliniacion_Centro);
                    rowtv.setFont("Fontc");
                    Rows.add(rowtv);
                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));

                    rowfirma = new Row_print(posO.getIdioma().traducir("Firma") + ":__________________________");
                    rowfirma.setNegrito(false);
                    rowfirma.setAliniacion(rowfirma.Aliniacion_Centro);
                    rowfirma.setFont("FontA");
                    Rows.add(rowfirma);

                    Rows.add(new Row_print(""));
                    Rows.add(new Row_print(""));

                    row2 = new Row_print("============================================");
                    row2.setNegrito(false);
                    row2.setAliniacion(row2.Aliniacion_Centro);
                    row2.setFont("FontA");
                    Rows.add(row2);
                    TrabajoImpresion job = new TrabajoImpresion(Rows, op, posO.getTerminal().getId().toString(),
                            posO.getTerminal().isSolofuentesmall(),
                            pos.isSoportelic);
                    job.setTerm(pos.getPosO().getTerminal());
                    job.setNombre_empresa(pos.posO.getCursores().getVariables().var.getEmpresaNombre());
                    job.setNombre_localidad(pos.getPosO().getCursores().getVariables().var.getEmpresaDescripLocalidad());
                    job.Imprimir_Nombre_Empresa(pos.isSoportelic);
                    job.realizar_impresion();
                }

            } else {
                //desasignar
                //solo si no tiene ventas fuera de un corte de cajero

                boolean yatieneventas = mysql.SQL.HAY_ventas_con_este_cajero_sin_ser_parte_de_un_corte_de_cajero(cajero.getId());
                // Unassigning is offered only when the cashier has no sales outside a cashier cut;
                // otherwise nothing happens and no message is shown.
                if (!yatieneventas) {
                    String pregunta2 = posO.getIdioma().traducir("Cajero") + " "
                            + posO.getIdioma().traducir("asignado") + " "
                            + cajero.getNombre();
                    pregunta2 += "\n" + posO.getIdioma().traducir("Desea_desasignarlo_pregunta");
                    if (utiliti.Pregunta_Mensaje(pregunta2).equalsIgnoreCase("si")) {
                        // The assignment is cleared in memory on the screen as well as in the
                        // table.
                        pos.CajeroAsignado = "";
                        String sql = "delete from ventasdiarias.terminal_cajero  where id_cajero_asignado='" + cajero.getId() + "' and id_terminal='" + String.valueOf(posO.getTerminal().getId()) + "'";
                        mysql.SQL.Ejecucion(sql);
                        utiliti.MensajeWarning(posO.getIdioma().traducir("RealizadoExito"));
                    }
                }

            }

        }
    }

    /**
     * Opens the report builder with the screen, always on top and without holding the handler.
     */
    public void funcion101_Report_builder(String nivelSeguridad) {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_report_builder.fxml").openStream());
                pos_report_builder bc = (pos_report_builder) loader.getController();
                bc.recibir_pos(pos);
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                scene.setFill(Color.TRANSPARENT);
                stage2.show();
            }

        } catch (IOException ex) {
        }

    }

    /**
     * Opens the consolidated-products window with the screen, always on top and without holding
     * the handler.
     */
    public void funcion103_consolidar_productos(String nivelSeguridad) {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                System.out.println("levantando form... pos_consolidados ");
                Stage stage2 = new Stage();

                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_consolidados.fxml").openStream());
                pos_consolidados bc = (pos_consolidados) loader.getController();
                bc.recibir_pos(pos);
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                scene.setFill(Color.TRANSPARENT);
                stage2.show();
            }

        } catch (IOException ex) {
        }

    }

    /**
     * Opens the vehicle-info window with the screen; no security check is made.
     */
    public void funcion104_ingrese_info_vehiculo(String nivelSeguridad) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_info_vehiculo.fxml").openStream());
        pos_info_vehiculo bc = (pos_info_vehiculo) loader.getController();
        bc.recibe_pos(pos);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    /**
     * Opens the commission liquidation report with no controller wiring, modal and always on top.
     */
    public void funcion107_pagar_comision_mecanicos(String nivelSeguridad) throws IOException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/pos_report_comisiones_mecanicos_liquidar.fxml").openStream());
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
        }
    }

    /**
     * Moves the selected saved line, and every row with its marking, to the error table.
     * esta_abierta_mesa_errores supplies the header id the rows are moved to. Only rows with a
     * database id are moved and removed; the others stay on the ticket.
     */
    public void funcion111_mesa_errores(String nivelSeguridad) throws IOException, SQLException, ParseException, InterruptedException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            
            if (pos.getGrid().isGuardado()) {
                if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                    if (((DetaPlus) pos.getGrid().getTabla().getSelectionModel().getSelectedItem()).isGuardado()) {
                        String respuesta = pos.posO.getUtiliti().Pregunta_Mensaje("Are you sure to send " + ((DetaPlus) pos.getGrid().getTabla().getSelectionModel().getSelectedItem()).getDescripcion() + " to Error table?");
                        if (respuesta.equalsIgnoreCase("SI")) {
                            
                            int id = mysql.SQL.esta_abierta_mesa_errores();
                            
                            int idmarcado = ((DetaPlus) pos.getGrid().getTabla().getSelectionModel().getSelectedItem()).getIdmarcado();
                            
                            // Listidmarcados collects the moved rows during the stream; they are
                            // removed from the order and the table afterwards.
                            pos.Listidmarcados.clear();
                            // mueve a la mesa de errores todas las lineas marcadas junto con la seleccionada
                            pos.getGrid().getTabla().getItems().stream().filter(r -> r.getIdmarcado() == idmarcado).forEach(reg -> {

                        if (reg.getIdmysql() > 0) {
                            pos.Listidmarcados.add(reg);
                            String sql = "update ventasdiarias.venta_detalle_plus set id_enca='" + id + "' where id='" + reg.getIdmysql() + "'";
                            mysql.SQL.EjecucionVD(sql);
                        } else {
                            System.out.println("Id mysql era 0 para...." + reg.getDescripcion());
                        }
                        
                    });
                            pos.posO.getDetalle().removeAll(pos.Listidmarcados);
                            pos.getGrid().getTabla().getItems().removeAll(pos.Listidmarcados);
                            pos.refrescar_labels_titulos();
                            pos.refrescar("");
                            pos.Listidmarcados.clear();
                        }
                    }
                }
            } else {
                System.out.println("No esta Guardada..");
            }
        }
    }

    public void funcion112_Mod_srta_preciocliente(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        // Sets price type 1 with the banner "Precio Cliente" and redraws only the labels.
        if (valida_nivelseguridad(nivelSeguridad)) {
            posO.tipoPrecioSenorita = 1;
            posO.setEntrada("Precio Cliente");
            pos.refrescar_labels_titulos();
        }
    }

    public void funcion113_Mod_srta_precio_mas_comision(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        // Sets price type 2 with the banner "Precio Con Srta" and redraws only the labels.
        if (valida_nivelseguridad(nivelSeguridad)) {
            posO.tipoPrecioSenorita = 2;
            posO.setEntrada("Precio Con Srta");
            pos.refrescar_labels_titulos();
        }
    }

    /**
     * With an empty ticket, picks an entry from the senoritas table. No selection clears the
     * stored one and restores the banner of type 1 or 2. A selection sets type 3 and a consumption
     * banner with the name in capitals.
     */
    public void funcion114_Mod_srta_consumo(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            if (pos.getGrid().getdetalle().size() == 0) {
                Idnombre senorita = utiliti.buscar_Idnombre("select id,nombre,id as codigo from silverpos.senoritas");
                if (senorita.getId().isEmpty()) {
                    System.out.println("limpiando la senorita..");
                    pos.posO.idsenorita = 0;
                    pos.posO.senorita = "";
                    if (posO.tipoPrecioSenorita == 2) {
                        posO.setEntrada("Precio Con Srta");
                        pos.refrescar_labels_titulos();
                    }
                    if (posO.tipoPrecioSenorita == 1) {
                        posO.setEntrada("Precio Cliente");
                        pos.refrescar_labels_titulos();
                    }
                    
                } else {
                    pos.posO.idsenorita = Integer.valueOf(senorita.getId());
                    pos.posO.senorita = senorita.getNombre();
                    posO.tipoPrecioSenorita = 3;
                    posO.setEntrada("-- Consumo para : " + senorita.getNombre().toUpperCase() + " --");
                    pos.refrescar_labels_titulos();
                }
            } else {
                utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
            }
        }
        
    }
    
    public void funcion115_Enable_bar1(String nivelSeguridad) throws IOException, SQLException {
        // Selects bar printer 1 through enable_printer_bar after the security check.
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(1);
        }
    }
    
    public void funcion116_Enable_bar2(String nivelSeguridad) throws IOException, SQLException {
        // Selects bar printer 2 through enable_printer_bar after the security check.
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(2);
        }
    }
    
    public void funcion117_Enable_bar3(String nivelSeguridad) throws IOException, SQLException {
        // Selects bar printer 3 through enable_printer_bar after the security check.
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(3);
        }
    }
    
    public void funcion118_Enable_bar4(String nivelSeguridad) throws IOException, SQLException {
        // Selects bar printer 4 through enable_printer_bar after the security check.
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(4);
        }
    }
    
    public void funcion119_Enable_bar5(String nivelSeguridad) throws IOException, SQLException {
        // Selects bar printer 5 through enable_printer_bar after the security check.
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(5);
        }
    }
    
    // asigna la ip de la impresora de bar elegida al puerto 4 de la terminal y la guarda
    private void enable_printer_bar(int i) throws SQLException {
        // Only row id=1 is read. rs.first() must find that row, or reading its columns throws
        // SQLException. An i outside 1–5 changes nothing.
        String consultasql = "select * from silverpos.printers_bar where id=1;";
        
        conexion con = new conexion();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.first();
            String bar1 = rs.getString("bar1");
            String bar2 = rs.getString("bar2");
            String bar3 = rs.getString("bar3");
            String bar4 = rs.getString("bar4");
            String bar5 = rs.getString("bar5");
            String ip = "";
            switch (i) {
                case 1:
                    // An empty address only shows a message and leaves ip empty, so nothing is
                    // saved.
                    if (bar1.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar1.trim());
                        ip = bar1;
                    }
                    break;
                case 2:
                    if (bar2.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar2.trim());
                        ip = bar2;
                    }
                    break;
                case 3:
                    if (bar3.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar3.trim());
                        ip = bar3;
                    }
                    break;
                case 4:
                    if (bar4.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar4.trim());
                        ip = bar4;
                    }
                    break;
                case 5:
                    if (bar5.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar5.trim());
                        ip = bar5;
                    }
                    break;
                default:
                    break;
            }
            // The address is saved for this terminal's id and shown in a confirmation; an error
            // from the update is only printed.
            if (!ip.isEmpty()) {
                String sql = "update silverpos.terms set print_port4='" + ip.trim() + "' where id='" + pos.posO.getTerminal().getId() + "';";
                try {
                    SQL.Ejecucion(sql);
                    pos.posO.getUtiliti().MensajeOkay("Bar" + i + " has been actived with ip: " + ip);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        // The connection is closed on both the success path and the query-error path.
        con.desconectar();
        
    }

    /**
     * Reloads the items into the cursors with no security check and reports success.
     */
    public void funcion_120_reload_plus(String nivelSeguridad){
        posO.getCursores().cargar_nuevamente_plus(posO.getIdioma());
        posO.getUtiliti().MensajeOkay(posO.getIdioma().traducir("RealizadoExito"));
    }    
    

    /**
     * Sends one mail on its own thread. Nothing is sent when hay_internet2 finds no connection.
     * SMTP user, password, port and server are read from posO's variables when the thread runs,
     * not when it is created.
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
            try {
                if (SQLW.hay_internet2()) {
                    System.out.println("Enviado correo desde pos.." + correos.toString());
                    SQLW.enviarCorreo(correos, asunto, cuerpo, tipo, posO.getCursores().getVariables().var.getGmailuser(),
                            posO.getCursores().getVariables().var.getGmailpasw(),
                            posO.getCursores().getVariables().var.getSmtpport().trim(),
                            posO.getCursores().getVariables().var.getServidorsmtp().trim());
                }

            } catch (NullPointerException ex) {
                System.out.println("ocurrio un error validando si hay inter...");
            }
        }
    }

}
