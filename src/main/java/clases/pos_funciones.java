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

public class pos_funciones {

    public pos pos;
    public PosO posO;
    public Utilitis utiliti;
    private String vartemp;
    private ArrayList<DetaPlus> listaborrar;
    private int idmarcado;

    public pos_funciones(pos pos, PosO PosO) {
        this.pos = pos;
        this.posO = PosO;
    }

    /**
     * Returns true when the current job code meets the required level, or when another user, by
     * password, authorizes the action. It always resets pos.idusuarioAutoriza and records the
     * authorizer id in posO, storing 0 when nobody authorized. When getJobcod() is null no check
     * is made and the method returns true with authorizer 0.
     */
    private boolean valida_nivelseguridad(String nivelseguridad) throws IOException {
        boolean entra = true;
        pos.idusuarioAutoriza = 0;
        if (posO.getJobcod() != null) {
            // Levels are compared as integers, and a higher number grants more. Example: a
            // required level of "3" passes for a job level of "5". A non-numeric level throws
            // NumberFormatException.
            if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(posO.getJobcod().getNivelSeguridad())) {
                System.out.println(" entra pq.. posO.getJobcod() es " + posO.getJobcod().getNivelSeguridad());
                entra = true;
                pos.idusuarioAutoriza = posO.getUsuario().getId();
            } else {
                if (posO.getUtiliti().getIdioma() == null) {
                    posO.getUtiliti().setIdioma(posO.getIdioma());
                }

                String pasw = posO.getUtiliti().CapturaPasword();
                ObjectLogin iduser = null;
                if (!pasw.isEmpty()) {
                    //  Aqui ir a buscar el nuevo usuario para poder autorizar.
                    iduser = posO.getCursores().GetUsuario(pasw);
                } else {
                    // An empty password means the user cancelled. It returns before
                    // setId_user_autorizo, so the earlier value stays in posO.
                    return false;
                }
                // A non-empty idscreen is a message key from the lookup, which is shown translated
                // instead of authorizing.
                if (!iduser.getIdscreen().isEmpty()) {
                    posO.getUtiliti().MensajeError(posO.getIdioma().traducir(iduser.getIdscreen()));
                    entra = false;
                } else {
                    if (Integer.valueOf(nivelseguridad) <= Integer.valueOf(iduser.getJobCode().getNivelSeguridad())) {
                        entra = true;
                        pos.idusuarioAutoriza = iduser.getUser().getId();
                        // The authorizer is loaded by id so the change-table email can name who
                        // authorized it.
                        posO.setUsuarioAutoriza(posO.getCursores().GetUsuario(pos.idusuarioAutoriza));
                    } else {
                        posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Nivel_de_seguridad_insuficiente_para_realizar_esta_accion"));
                        entra = false;
                    }
                }
            }

        }

        posO.setId_user_autorizo(String.valueOf(pos.idusuarioAutoriza));
        return entra;
    }

    /**
     * Cancel unwinds the first active mode in a fixed order: tax-exempt sale, price change, EBT
     * subtotal, store change, then price check. Only when none is active does it offer to cancel
     * the whole order. The order matters: one press clears a single mode.
     */
    public void funcion1_cancel(String nivelSeguridad) throws InterruptedException {
        pos.respuesta_fac_electronica = null;
        if (posO.ventaExenta == true) {
            posO.ventaExenta = false;

            // Leaving exempt mode puts every product line back to its initial price. The total is
            // recomputed from the integer part of the quantity. Example: a quantity of 2.5 at 3.00
            // gives 6.00.
            posO.getDetalle().filtered(pos.getGrid().predicate_soloplus).forEach(deta -> {
                deta.setPrecio(deta.getPrecioinicial());
                deta.setTotal(posO.getUtiliti().redondear_double_2_decimales(deta.getCantidad().intValue() * deta.getPrecioinicial()));
            });

            try {
                posO.setEntrada("");
                posO.setDigitos("");
                pos.refrescar_labels_titulos();
                pos.refrescar("Funcion cancel 1 6747");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else if (posO.isChangePrice()) {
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
            pos.price_check = false;
            posO.setEntrada("");
            posO.setDigitos("");
            pos.refrescar_labels_titulos();
        } else {
            try {
                //  metodo para borrar la orden si estamos en una mesa.
                if (pos.valida_nivelseguridad(nivelSeguridad)) {
                    // Antes le tenemos que preguntar si esta seguro de cancelar la orden
                    String respuesta = "NO";
                    try {
                        respuesta = posO.getUtiliti().Pregunta_Mensaje(pos.getIdioma().traducir("pregunta_esta_Seguro"));
                    } catch (IOException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    if ("SI".equalsIgnoreCase(respuesta)) {
                        try {
                            // The price-change history rows are removed only for lines not yet
                            // saved. Lines that are already saved keep their history.
                            for (DetaPlus reg : posO.getDetalle()) {
                                // ANtes de cancelar la orden, eliminar el registro de price changed
                                if (reg.getPlu() != null) {
                                    if (!reg.isGuardado()) {
                                        // The row is matched by order, product, new price and this
                                        // cashier, so it only removes history this session added.
                                        SQL.EjecucionNoError("delete from silverpos_hist.hist_ventas_a_diferente_precioventas where noOrden='" + posO.getNo_orden() + "'" + " and idplu=" + reg.getPlu().getId() + " and nuevoprecio=" + reg.getPrecio() + " and idmesero=" + pos.posO.getUsuario().getId() + " and id>0");
                                    }
                                }

                            }
                            // Sub-accounts are cleared before the order is reset.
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
     * Price change is refused while the grid has lines or another mode is active. A
     * NullPointerException while reading the grid is ignored, so the checks go on as if the grid
     * were empty.
     */
    public void funcion2_change_price_2(String nivelSeguridad) {
        try {
            if (pos.getGrid().getdetalle().size() > 0) {
                posO.getUtiliti().MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
                return;
            }
        } catch (NullPointerException e) {
        }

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
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = null;
                try {

                    root = loader.load(getClass().getResource("/FXML/pos_retail_changeprice.fxml").openStream());

                } catch (IOException ex) {
                    Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                }
                // The controller is read after load; if load failed, root is null and new
                // Scene(root) throws.
                pos_retail_changeprice bc = loader.getController();
                bc.recibir_parametros(pos);

                Scene s2 = new Scene(root);
                s2.setFill(Color.TRANSPARENT);

                stage2.setAlwaysOnTop(true);
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.setScene(s2);
                // Blocks until the modal price dialog closes.
                stage2.showAndWait();

            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Authorization comes before the refund and EBT checks here, the reverse of the price change
     * path. A user may be asked for a password and still be refused.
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

                // Store change toggles on each call, but only while no price check is active.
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
     * Moves the open order to another table and may send an email about it. A current table that
     * is empty, longer than 8 characters or all zeros cannot be moved.
     */
    public void funcion4_Change_table(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        //  VALIDA EL NIVEL DE SEGURIDAD QUE SE REQUIERE Y QUE EL USUARIO TENGA PERMISOS.
        if (valida_nivelseguridad(nivelSeguridad)) {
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
                posO.getUtiliti().MensajeError(mens);
                return;
            }
            // The email body is built before the new number is validated, so it shows the number
            // as it was typed.
            correo += "de " + posO.getMesa().trim();
            //  INgresar nuevo number de mesa
            String nuevamesa = posO.getUtiliti().CapturanumeroEnteroTitulo(posO.getIdioma().traducir("IngreseNumero") + " " + pos.posO.getCursores().getVariables().var.getReciboNombreMesa());
            correo += " a mesa " + nuevamesa + "\n\n";
            correo += "usuario " + posO.getUsuario().getNombres() + "\n";
            if (posO.getUsuarioAutoriza() != null) {
                correo += "Autorizado por: " + posO.getUsuarioAutoriza().getNombres() + "\n";
            }
            correo += "Realizado a " + FECHAS.Fecha_Hora_Actual_Label(posO.getCursores().getVariables().var.getFormatoFecha()) + "\n";
            // No newline is appended after the terminal name, so the client line runs onto the
            // same line.
            correo += "En : " + posO.getTerminal().getNombre();
            if (!posO.getClienteTemporal().isEmpty()) {
                correo += "Cliente " + posO.getClienteTemporal() + "\n";
            }

            //   veificamos de que nueva mesa sea valida
            if (nuevamesa.length() > 8 || nuevamesa.equalsIgnoreCase("00") || nuevamesa.equalsIgnoreCase("000")
                    || nuevamesa.equalsIgnoreCase("0000") || nuevamesa.equalsIgnoreCase("00000") || nuevamesa.equalsIgnoreCase("000000")
                    || nuevamesa.equalsIgnoreCase("0000000") || nuevamesa.equalsIgnoreCase("00000000") || nuevamesa.equalsIgnoreCase("000000000")) {
                nuevamesa = "0";
            }

            if (!nuevamesa.isEmpty()) {
                if (!nuevamesa.equalsIgnoreCase("0")) {
                    System.out.println("entro porque nueva mesa es: " + nuevamesa);
                    //  ANtes de realizar el cambio, le preguntamos al usuario que está seguro de realizarlo.
                    String mensaje = posO.getIdioma().traducir("Esta_seguro_de_cambiar") + " " + posO.getCursores().getVariables().var.getReciboNombreMesa().toLowerCase()
                            + " " + posO.getMesa() + " " + posO.getIdioma().traducir("a") + " " + nuevamesa;
                    String respuesta = posO.getUtiliti().Pregunta_Mensaje(mensaje);
                    if (respuesta.equalsIgnoreCase("SI")) {
                        // The return value is not used.
                        pos.getGrid().getidmarcadoMayor();
                        //  Actualizamos el nombre de la nueva mesa en venta encabezado.
                        SQL.EjecucionVD("update ventasdiarias.venta_encabezado set mesa='" + literalSql(nuevamesa) + "' where id='" + literalSql(String.valueOf(posO.getIdencaventa_db())) + "'");
                        posO.setMesa(nuevamesa);
                        // The order is reset after the header row is updated, then the screen is
                        // refreshed. The sub-order buttons are removed last.
                        posO.reiniciando_orden();
                        pos.refrescar("Funcion change table 6982");
                        pos.getGrid().quitarbotones_subordenes();
                        pos.refrescar_labels_titulos();
                        try {
                            File archivo = null;
                            archivo = new File("c:" + File.separator + "dist" + File.separator + "tesoro.txt");
                            // Solo se notifica por correo si existe el archivo marcador
                            if (archivo.exists()) {
                                // The email only goes out when the marker file exists. It is sent
                                // on its own thread, so the change does not wait for the mail to
                                // be delivered.
                                ArrayList<String> correos = SQL.getcorreos("cliente_ejemplo");
                                HiloCorreo h = new HiloCorreo(correos, "Cambio de mesa", correo, "");
                                h.start();
                            }
                        } catch (NullPointerException e) {
                        }

                    }
                } else {
                    String mje = " 0 " + posO.getIdioma().traducir("No_valido_como") + " #" + posO.getCursores().getVariables().var.getReciboNombreMesa();
                    posO.getUtiliti().MensajeError(mje);
                }
            }
        }
    }

    /**
     * Escapes a value for use inside a single-quoted SQL literal. Backslashes are doubled first so
     * the backslashes added later are not escaped again. Example: O'Neil\ becomes O''Neil\\. A
     * null value throws NullPointerException.
     */
    private static String literalSql(String valor) {
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Only works with an open account. Tip type 2 is set on both the tip and the header before the
     * amount is typed. An empty entry leaves type 2 in place with no modified tip.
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
                            // The entry goes through ConvertirPrecio before it is parsed as a
                            // double.
                            posO.tipModificada.setValor(Double.valueOf(posO.getUtiliti().ConvertirPrecio(valortip)));
                            pos.getGrid().setTip(String.valueOf(posO.tipModificada.getValor()));
                            // A zero amount sets the tip type back to 0. The header keeps "2".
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
            // The refresh also runs when authorization was refused.
            try {
                pos.refrescar(" Funcion charge tip value 7023");
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            posO.getUtiliti().MensajeError(posO.getIdioma().traducir("No_hay_cuenta"));
        }
    }

}
