package clases;

import Controlador.buscar_cliente_citas;
import Controlador.pos;
import dratenix.Descuentos;
import dratenix.EncaPerfil;
import dratenix.FormasDePago;
import dratenix.Terms;
import dratenix.TipoDoc;
import pridator.VentaEncabezado;

import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

@SuppressWarnings("FieldMayBeFinal")
public class PosO {

    public boolean depurando = false;

    /**
     * 0 means the sale has no record in the ventasdiarias database yet.
     */
    private int idencaventa_db;  // registro de la base de datos VENTASDIARIAS . SE USA O DEBE SER = 0 0 IGUAL A ID . NO USAR CON NO_ORDEN

    private Terms terminal;

    private String entrada;
    private String digitos;
    private EncaPerfil jobcod;
    private String invitados;
    private String mesa;
    private int no_orden = 0;
    public pos posScreen;
    private TipoDoc tipodoc;
    private String id_user_autorizo = "0"; // para guardar id de usuario que autoriza
    /**
     * Set to true once the pending balance reaches zero in procesa_Descuento.
     */
    private boolean cerrada = false; // para saber si la venta se cerro o esta abierta aun
    public VentaEncabezado ventaencabezado;
    private Utilitis utiliti;
    ObservableList<DetaPlus> detalle;
    Cursores cursores;
    Idioma idioma;
    private PosO posO;
    private boolean estaba = false; // por si va a modificar una registro, no lo agregue, simplemente lo actualize cuando se preciona enter
    private int id_resolucion = 0;

    public ArrayList<String> variables = new ArrayList<String>();

    // descuentos
    private int idclientedescuento = 1;
    private String nombreclientedescuento = "";

    public void procesa_Descuento(Descuentos desc) throws IOException, InterruptedException, SQLException, CloneNotSupportedException {
        if (desc.getActivo() == false) {
            posO.getUtiliti().MensajeError(idioma.traducir(idioma.traducir("Descuento")) + ": " + desc.getNombre() + " " + idioma.traducir("Esta_inactivo"));
            return;
        }
        // Whole-sale discounts (tipo 1) may be applied only once per receipt. A repeat is ignored
        // without any message.
        if (desc.getTipo() == 1) {
            if (posScreen.getGrid().verifica_si_descuento_ya_fue_aplicado(desc) == true) {
                return;
            }
        }
        if (desc.getPidecliente() == true) {
            // hacer que pida el cliente
            idclientedescuento = 1;
            FXMLLoader oFXMLLoader = new FXMLLoader();
            AnchorPane root = (AnchorPane) oFXMLLoader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
            buscar_cliente_citas controller = (buscar_cliente_citas) oFXMLLoader.getController();
            controller.recibe_datos_Funcion_custom_name_and_document(posScreen, true);
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
            // The value 1 means no client was chosen. It is set to 1 before the modal dialog
            // opens. If it is still 1 after showAndWait returns, the discount is dropped and
            // nothing is added to the detail.
            if (idclientedescuento == 1) {
                System.out.println("se detuvo la ejecucion.... porque el id cliente ==1");
                return;
            }
        }

        Double descuentos_actuales = Double.valueOf("0");
        descuentos_actuales = posScreen.getGrid().getdescuentos_actuales(); // debuelve los descuentos que ya han sido aplicados a los totales. para este recibo. 
        DetaPlus regpago = new DetaPlus();
        regpago.setCantidad(1);
        regpago.setFpago(null);
        regpago.setObjeto_descuento(desc);
        regpago.setPlu(null);
        regpago.setIduser(posO.id_user_autorizo);
        // The short name is preferred for the receipt line. The full name is used only when the
        // short name is empty.
        if (desc.getNombreCorto().isEmpty() == true) {
            regpago.setDescripcion(desc.getNombre());
        } else {
            regpago.setDescripcion(desc.getNombreCorto());
        }
        regpago.setIdcliente(idclientedescuento); // si el descuento requiere el id del cliente, lo asociara con el registro de fpago
        regpago.setClientedescuento(nombreclientedescuento);  // si el descuento requiere el nombre de cliente
        // The client name is appended after the description has been chosen, so it appears on
        // either form of the name.
        regpago.setDescripcion(regpago.getDescripcion() + " " + nombreclientedescuento.trim());
        regpago.setCantidad_descript("");
        // Tipo 8 marks this detail row as a discount entry. Plu and fpago are null because the row
        // is neither a product nor a payment.
        regpago.setTipo(8);
        if (desc.getPidenumero() == true) { // debe pedir un num de transaccion, como el baucher de una tarjeta o similar
            // This loop repeats until a transaction number is entered. An IOException is logged
            // and the prompt is shown again instead of leaving the method.
            do {
                try {
                    regpago.setNum_transaccion_fpago(utiliti.CapturanumeroEnteroTitulo((String) idioma.traducir("Ingrese_num_transaccion")));
                } catch (IOException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
            } while (regpago.getNum_transaccion_fpago().isEmpty() == true);
        } else {
            regpago.setNum_transaccion_fpago("");
        }
        // nombre para forma de pago
        if (desc.getPidenombre() == true) { // debe pedir el nombre del cliente para rotular la forma de pago seleccionado
            // This loop repeats until a name is entered for the payment label.
            do {
                try {
                    regpago.setNombre_para_formapago(utiliti.CapturaTextoTitulo((String) idioma.traducir("Ingrese_nombre")));
                } catch (IOException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
            } while (regpago.getNombre_para_formapago().isEmpty() == true);
        } else {
            regpago.setNombre_para_formapago("");
        }
        // fin nombre para forma de pago

        Double valor_desc = Double.valueOf("0"); // se hace una copia del valor del descuento
        if (desc.getDigitacantidad() == true) {
            // ingresa el valor desde la pantalla
            String rotulo = "";
            if (desc.getPorcentual().booleanValue() == true) { // se muestra % como rotulo
                rotulo = "%";
            } else { // rotulo es el simbolo de la moneda
                rotulo = posO.getCursores().variables.var.getSimboloMoneda();
            }
            String captura_usuario = posO.getUtiliti().CapturanumeroEnteroTitulo(rotulo);
            // An empty capture means the user cancelled. The method returns before any detail line
            // is built.
            if (captura_usuario.isEmpty() == true) {
                return;
            }
            // A typed amount goes through ConvertirPrecio. The configured desc.getValor() is used
            // as it is.
            valor_desc = Double.valueOf(posO.getUtiliti().ConvertirPrecio(captura_usuario));
        } else {
            valor_desc = Double.valueOf(desc.getValor());
        }
        Double resultado_calculo = Double.valueOf("0");
        Double valor_a_aplicardescuento = posScreen.getGrid().get_valor_aplicar_descuentos(desc);// debuelve el valor en el cual se puede aplicar descuentos
        System.out.println("valor_a_aplicardescuento: " + valor_a_aplicardescuento);
        // When no eligible base is greater than zero, the else branch runs. It shows an error only
        // if the selected line has not already received a line discount.
        if (valor_a_aplicardescuento > 0) {
            if (valor_desc > 0) {
                resultado_calculo = Double.valueOf("0");
                if (desc.getPorcentual().booleanValue() == true) {
                    // Percentage discounts are split two ways. Tipo 1 works on the whole receipt,
                    // minus what has already been discounted. Any other tipo works on the value of
                    // the selected item.
                    if (desc.getTipo() == 1) {
                        // total de la venta
                        // se debe descontar de los desc. aplicados ya , si no los descuentos son sobre la suma total lo cual es incorrecto
                        resultado_calculo = (valor_a_aplicardescuento - descuentos_actuales) * ((valor_desc) / 100);
                    } else {
                        // por item
                        resultado_calculo = valor_a_aplicardescuento * ((valor_desc) / 100);
                    }

                } else {// valor fijo
                    // chequear si total de la venta es menor que el monto de fijo de descuento, y si lo es entonces debe truncar el monto de descuento el valor de la venta
                    double evalua = 0d;
                    // A per-item discount is compared against the item base alone, because earlier
                    // discounts are not subtracted for item discounts.
                    if (desc.getTipo() == 1) {
                        evalua = valor_a_aplicardescuento - descuentos_actuales;
                    } else {
                        evalua = valor_a_aplicardescuento;
                    }
                    // A fixed amount larger than what remains is capped at that remainder, so the
                    // discount can never push the sale below zero. Example: base 50, 5 already
                    // discounted, fixed 60 gives 45.
                    if (valor_desc > evalua) {
                        resultado_calculo = valor_a_aplicardescuento - descuentos_actuales;
                    } else {
                        resultado_calculo = valor_desc;
                    }

                }
                regpago.setTotal(utiliti.redondear_double_2_decimales(resultado_calculo));
            }
            // This local shadows the field. It is always false here, so the discount row is always
            // inserted and never updated.
            boolean estaba = false; // false = no estaba, lo va a insertar, true=estaba y lo va a modificar
            // The row takes the next idmarcado after the current one, which sets its position in
            // the grid.
            regpago.setIdmarcado(getIdmarcado() + 1); // para saber la posicion en la grid por su id en que deben ir los botnes del grupo Marcado
            if (estaba == false) {
                detalle.add(regpago);
            }
            entrada = regpago.getDescripcion() + " " + cursores.getVariables().var.getSimboloMoneda() + regpago.getTotal();
            try {
                posScreen.refrescar("Procesa Descuento 5001");
                if (desc.getTipo() == 1) { // por total de recibo
                    // A receipt discount is spread across all detail lines. An item discount is
                    // written only onto the selected row, which is also flagged as discounted by
                    // line.
                    posScreen.getGrid().proratear_descuento(detalle); // aplica el descuento total de la orden
                } else {// por item.
                    // buscar el item que ha sido seleccionado y aplicar el descuetno unicamente a un item
                    ((DetaPlus) posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem()).setDescuento(regpago.getTotal()); // se ingresa a la linea el total del descuento. luego se agraga como un monto unicamente en un detapago
                    ((DetaPlus) posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem()).setDescuentoporlinea(true); // marca que acaba de ser aplicada como cupon/descuento
                }
                posScreen.refrescar("Procesa Descuento despues de prorratear 3516");

            } catch (SQLException ex) {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }
            // verifica si la venta  ya tiene suficiente pagos y hay que cerrarla y cerrar la pantalla
            if (Double.valueOf(posScreen.getGrid().saldo_pendiente()) == 0) {
                // If an EBT subtotal was active, it is switched off and the screen is refreshed.
                // Only otherwise are the input and title labels cleared.
                if (posScreen.subtotal_ebt == true) { // se apaga el subtotal EBT
                    posScreen.subtotal_ebt_valor = 0.0;
                    posScreen.subtotal_ebt = false;
                    posScreen.getGrid().recibe_activacion_ebt(false);
                    try {
                        posScreen.refrescar("preocesa forma de pago es subtotal EBT . 3270");
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    entrada = "";
                    posScreen.refrescar_labels_titulos();
                }
                // cerrar la pantalla
                cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5096");
                String xno_orden = "";
                // An order number is prepared only when the sale has no venta database record yet
                // (id 0).
                if (idencaventa_db == 0) {
                    try {
                        Prepara_no_orden();
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                xno_orden = "0";
                // Table rules, in order of precedence. An existing table other than "0" is copied
                // to the header. Otherwise, if the order type requires a table, the user is
                // prompted until one is entered. Otherwise, if the type only suggests asking, an
                // empty answer stores "0".
                if (getMesa().isEmpty() == false && getMesa().equalsIgnoreCase("0") == false) {
                    ventaencabezado.setMesa(getMesa());
                } else if (getTipoorden().getRequieremesa() == true) { // VERIFICA SI REQUIERE MESA
                    if (getMesa().isEmpty() == true || getMesa().equalsIgnoreCase("0")) { // no esta definido el numero de mesa
                        do {
                            mesa = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                        } while (mesa.isEmpty() == true);
                    }
                } else if (getTipoorden().getPromptTableNumber() == true) { // si no requiere mesa, puede que se deba pedir la mesa
                    // pedir mesa
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                    if (xno_orden.isEmpty() == true) {
                        mesa = "0";
                    } else {
                        mesa = xno_orden;
                    }
                }

                // preguntar por el numero de invitados
                int invitados;
                // A guest value that is not a number counts as 1, so only an explicit 0 forces the
                // guest prompt.
                try {
                    invitados = Integer.valueOf(getInvitados());
                } catch (java.lang.NumberFormatException ex) {
                    invitados = 1;
                }
                if (getTipoorden().getRequiereinvitados() == true && invitados == 0) {
                    do {
                        xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                    } while (xno_orden.isEmpty() == true);
                    this.invitados = xno_orden;
                }
                // fin del chequeo de las validaciones
                posScreen.abrir_gabeta(); // abre la gabeta de dinero
                // This local shadows the field "cerrada", which was already set above. It is only
                // passed to print_check together with the forced reprint flag.
                boolean cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5467");
                boolean precuenta = false;
                try {
                    posScreen.print_check(cerrada, precuenta, true); // forzando reimpresion
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ParseException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }

                // The order is saved after printing and before the reset. The reset clears the
                // current order state, so the save must come first.
                try {// guarda la orden
                    posO.Guardar_Send();
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }

                try {
                    if (depurando == true) {
                        mysql.SQL.depura_log("Reiniciar orden.");
                    }
                    posO.reiniciando_orden();
                    if (depurando == true) {
                        mysql.SQL.depura_log("Fin de reiniciar orden");
                    }

                } catch (SQLException e) {
                }
                // Job codes that log out after each transaction clear the input and leave right
                // after the reset.
                if (jobcod.getLogoutAfterTrn() == true) {
                    entrada = "";
                    digitos = "";
                    posScreen.lbl_input.setText("");
                    posScreen.Hacer_logout();
                    return;
                }
            }
        } else {
            // devolver el errores por no poder aplicar ningun descuento aqui
            if (posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                if (((DetaPlus) posScreen.getGrid().getTabla().getSelectionModel().getSelectedItem()).isDescuentoporlinea() == false) {
                    utiliti.MensajeError(idioma.traducir("No_se_han_encontrado_items_elegibles_para_aplicar_descuentos"));
                }

            }
        }

    }

    private String verifica_poner_decimales_a_entrada(String digitos) {
        // In login mode the digits are returned as typed, so a code entered at login is never
        // turned into a decimal amount.
        if (posScreen.isLogin() == true) {
            return digitos;
        }
        String digitos_con_decimales = "";
        int total_digitos = digitos.length();
        // If any character is not a digit, the input is returned unchanged. This means values that
        // are already formatted, such as ones containing a point, are not reformatted.
        for (int i = 1; i <= total_digitos; i++) {
            if (Character.isDigit(digitos.charAt(i - 1)) == false) {
                return digitos;
            }
        }
        // The typed digits are read as a number in minor units, using the configured decimal
        // count. Example: with 2 decimals, "12345" becomes "123.45", and an entry of two digits or
        // fewer, such as "5", becomes ".5".
        int decimales = Integer.valueOf(cursores.getVariables().var.getRoundDecimals());
        if (digitos.length() > 2) {
            String enteros = digitos.substring(0, digitos.length() - decimales);
            digitos_con_decimales = enteros + "." + digitos.substring(digitos.length() - decimales);
        } else {
            digitos_con_decimales = "." + digitos;
        }
        return digitos_con_decimales;

    }
    // fin de descuentos 

    public void inicializar_idioma() {
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private respValida valida_si_puede_cobrar(FormasDePago fpago) throws SQLException, IOException, ParseException {

        respValida respvalida = new respValida();
        // Fiscal case for country 70 and document type 1. The active resolution is looked up only
        // while id_resolucion is 0, and is then kept for later sales.
        if (cursores.getVariables().var.getPais() == 70 && tipodoc.getId() == 1 && id_resolucion == 0) { // caso de fiscal
            // With no active resolution for this terminal, the charge is marked as not valid and
            // the reason text is returned.
            if (Fiscal.verifica_si_existe_resolucion(terminal.getId().toString()) == false) {
                respvalida.setValida(false);
                respvalida.setRespuesta("No existe resolucion activa para terminal: #" + terminal.getId() + "\nEs necesario crear una resolucion para esta caja en backoffice para poder emitir tiquetes");
                System.out.println("no existe la resolucion para terminal " + terminal.getId());
            } else {
                id_resolucion = Integer.valueOf(Fiscal.devuelve_id_resolucion_activa(String.valueOf(terminal.getId())));
            }
        }
        // Electronic invoicing for country 73. The branch name must match an entry in the fiscal
        // configuration file. A null lookup marks the charge as not valid and shows an error.
        if (cursores.getVariables().var.getFacelectronica() == true && getCursores().getVariables().var.getPais() == 73) { // si esta activa la facturacion electronica
            EncabezadoXML enca = new EncabezadoXML();
            enca = FiscalGuatemala.GetVariablesFacturaGuatemala(cursores.getVariables().var.getEmpresaNombre().trim());
            if (enca == null) {
                // mostrar error de que el nombre de la sucursal no coincide con el de la empresa
                respvalida.setValida(false);
                utiliti.MensajeError("Nombre de sucursal en archivo root/gt/ConfiguracionFiscal.txt no es correcto, debe coincidir con: " + cursores.getVariables().var.getEmpresaNombre().trim());
            } else {
                // para validar si hay internet o no, luego saber hacer la factura electronica
                if (mysql.SQL.get_valor_variable("24").equalsIgnoreCase("1")) { // si la factura esta en contingencia es necesario validar si ya hay internet para poner la variable de nuevo en modo 0 (apagado)
                    if (utiliti.hayInternet() == false) { // no hay internet enviar por contingenciia
                        posScreen.contingencia_guatemala = true;
                        mysql.SQL.Ejecucion("update variables set valor='1' where id='14'"); // activinado contingencia guatemala
                    } else {
                        posScreen.contingencia_guatemala = false;
                        mysql.SQL.Ejecucion("update variables set valor='0' where id='14'"); // apagando contingencia guatemala
                    }
                }
            }
        }
        return respvalida;
    }

    public void nueva_mesa() throws IOException, SQLException {
        // An empty order drops the local table number, so the branch below treats it as a new
        // table. The table stored in the database is left unchanged.
        if (getDetalle().size() == 0) {
            mesa = ""; // se resetea la variable de mesa local. No asi la de la base
        }
        // With a table already assigned, this branch moves the order to a new table after
        // confirmation. Without one, the entered number is simply taken as the table.
        if (mesa.equalsIgnoreCase("0") == false && mesa.isEmpty() == false) {
            String nueva_mesa = "";
            // Digits already typed on the keypad are used first. The prompt is shown only when
            // nothing was typed. The consumed digits are then cleared from the input.
            if (posO.getDigitos().isEmpty() == true) {
                nueva_mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("IngreseNumero") + " " + cursores.getVariables().var.getReciboNombreMesa());
            } else {
                nueva_mesa = posO.getDigitos();
                posO.setDigitos("");
                posScreen.lbl_input.setText("");
                posO.entrada = "";
                posO.getPosScreen().refrescar_labels_titulos();
            }
            // Table "0" is rejected because elsewhere "0" means no table.
            if (nueva_mesa.equalsIgnoreCase("0") == false) {
                String mensaje = (posO.getIdioma().traducir("Esta_seguro_de_cambiar") + " " + posO.getCursores().getVariables().var.getReciboNombreMesa().toLowerCase() + " " + posO.getMesa() + " " + posO.getIdioma().traducir("a") + " " + nueva_mesa);
                String respuesta = posO.getUtiliti().Pregunta_Mensaje(mensaje);
                if (respuesta.equalsIgnoreCase("SI") == true) {
                    // se supone que el id de VD es mayor a 0
                    String mesa_sql = nueva_mesa.trim().replace("\\", "\\\\").replace("'", "''"); // escapa comillas para la consulta
                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set mesa='" + mesa_sql + "' where id='" + String.valueOf(posO.getIdencaventa_db()) + "'");
                    System.out.println("update ventasdiarias.venta_encabezado set mesa='" + mesa_sql + "' where id='" + String.valueOf(posO.getIdencaventa_db()) + "'");
                    posO.setMesa(nueva_mesa.trim());
                    try {
                        // The order is reloaded after the table changes so that earlier orders of
                        // the target table are shown. Sub-order buttons are then removed.
                        posO.reiniciando_orden(); // para cargar los pedidos anteriores de la mesa
                        posO.posScreen.refrescar("Funcion change table 6982");
                    } catch (InterruptedException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    posO.posScreen.getGrid().quitarbotones_subordenes();
                    posO.posScreen.refrescar_labels_titulos();
                }
            } else {
                String mje = " 0 " + (posO.getIdioma().traducir("No_valido_como") + " #" + posO.getCursores().getVariables().var.getReciboNombreMesa());
                posO.getUtiliti().MensajeError(mje);
            }
        } else {
            String nueva_mesa = "";
            if (posO.getDigitos().isEmpty() == true) {
                nueva_mesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("IngreseNumero") + " " + cursores.getVariables().var.getReciboNombreMesa());
            } else {
                nueva_mesa = posO.getDigitos();
                posO.setDigitos("");
                posScreen.lbl_input.setText("");
                posO.entrada = "";
                posO.getPosScreen().refrescar_labels_titulos();
            }
            if (nueva_mesa.isEmpty() == false) {
                mesa = nueva_mesa;
                posO.digitos = "";
                posO.getPosScreen().lbl_input.setText("");
                posScreen.refrescar_labels_titulos();
            }
        }
    }

    public void abrir_gaveta() {
        posScreen.abrir_gabeta();
    }

    public void Prepara_no_orden() throws IOException, SQLException {
        String xno_orden = "";
        // Where the order type lets the user enter the number, an existing number is kept and the
        // prompt repeats until a value is given. Otherwise a number is taken from the database for
        // this terminal, and only while none is set.
        if (getTipoorden().getUserEnterOrderNumber() == true) {
            if (no_orden == 0) {
                do {
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Ingrese_numero_orden"));
                } while (xno_orden.isEmpty() == true);
            } else {
                xno_orden = String.valueOf(no_orden);
            }

        } else if (no_orden == 0) { // Tomara el numero de orden de la base de datos porque aun no tiene 

            xno_orden = mysql.SQL.GetNumeroOrden(terminal.getId());
        } else { // aqui dara el mismo numero de orden anterior de no_orden por que si tiene establecido
            xno_orden = String.valueOf(no_orden);
        }
        // Integer.valueOf throws NumberFormatException if the captured or returned text is not an
        // integer.
        no_orden = Integer.valueOf(xno_orden);
    }

    public void enviar_a_cocina() {
        HiloEnviarCocina h = new HiloEnviarCocina();
        h.run(posScreen);
    }
}
