package clases;
import Controlador.Hotel_principal;
import Controlador.pos;
import Controlador.pos_propina_porcentual;
import Controlador.selecciona_mesa_check;
import dratenix.Impuestos;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Handlers for POS function keys F6 to F11. Each one first checks the caller's security level
 * through valida_nivelseguridad and works on the shared pos screen and its PosO state.
 */
public class pos_funciones {

    public pos pos;
    public PosO posO;
    public Utilitis utiliti;
    
    private String vartemp;
    
    //F6 CHARGE TIP
    public void funcion6_Charge_tip_porc(String nivelSeguridad) throws InterruptedException {
        // A tip can only be charged on an open check, meaning one with at least one detail line.
        // Otherwise only an error message is shown.
        if (pos.getGrid().getdetalle().size() > 0) {
            try {
                if (valida_nivelseguridad(nivelSeguridad)) {

                    if (posO.getCursores().getVariables().var.getPropinaSugerida()) {
                        //EJECUTAR FORMULARIO PROPINA SUGERIDA
                        vartemp = "";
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
                        // vartemp is cleared to "" just before the dialog opens, so whatever it
                        // holds once showAndWait returns is read as the percentage. If it is still
                        // empty, the else branch below stores a zero tip.
                        String valortip = vartemp;

                        if (!valortip.isEmpty()) {
                            posO.tipModificada = new propina();
                            valortip = posO.getUtiliti().ConvertirPrecio(valortip);
                            Double porc = Double.valueOf(valortip);
                            Double subtotal = Double.valueOf(pos.getGrid().getLbl_numsubtotal().getText());
                            // The percentage is applied to the subtotal label's text and rounded
                            // to 2 decimals. For example, 15% of 80.00 gives 12.00. The label must
                            // hold text that Double.valueOf can parse, otherwise a
                            // NumberFormatException escapes this method.
                            Double propina1 = posO.getUtiliti().redondear_double_2_decimales((porc / 100) * subtotal);

                            /*SI ES INCLUSIVA O NO INCLUSIVA*/
                            Impuestos instancia_impuesto_inclusivo = (Impuestos) posO.getCursores().getListaImpuestos().get(0);
                            // Only the first entry of the tax list decides the base. When that tax
                            // applies to the tip and is not inclusive, the percentage is taken on
                            // subtotal plus tax instead of subtotal alone. For example, 15% with
                            // subtotal 80.00 and tax 9.60 gives 0.15 * 89.60 = 13.44 instead of
                            // 12.00.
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
                        // The tip type is set to 1 on both the tip and the sale header before the
                        // user is asked. An empty answer leaves it that way and does not touch
                        // tipModificada or the grid tip.
                        posO.getTip().setTipoPropina(1);
                        posO.ventaencabezado.setTipoPropina("1");
                        try {
                            String valortip = posO.getUtiliti().CapturanumeroEnteroTitulo("% " + posO.getCursores().getVariables().var.getPropinaNombre());
                            if (!valortip.isEmpty()) {
                                posO.tipModificada = new propina();
                                valortip = posO.getUtiliti().ConvertirPrecio(valortip);
                                Double porc = Double.valueOf(valortip);
                                // A zero percentage sets the active tip type back to 0, yet
                                // tipModificada below is still stored as type 2 with value 0.00.
                                if (porc == 0) {
                                    posO.getTip().setTipoPropina(0);
                                }
                                Double subtotal = Double.valueOf(pos.getGrid().getLbl_numsubtotal().getText());
                                Double propina1 = posO.getUtiliti().redondear_double_2_decimales((porc / 100) * subtotal);
                                // Every branch that computes a tip records it as type 2 and pushes
                                // the same value to the grid, so the grid and tipModificada stay
                                // in step.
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
                // The refresh runs whenever the check has lines, even if the security check failed
                // or an IOException was only logged above.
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
        if (valida_nivelseguridad(nivelSeguridad)) {
            // Entrada, digitos and the scanner buffer are all cleared together with the label, so
            // no partial input carries over to the next key.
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
                    // An unknown code leaves getUser() or getId() unable to return a value. The
                    // NullPointerException is caught and turned into an empty id, so nothing is
                    // recorded or printed.
                    ObjectLogin user = posO.getCursores().GetUsuario(iduser);
                    try {
                        iduser = user.getUser().getId().toString();
                    } catch (NullPointerException np) {
                        posO.getUtiliti().MensajeError("Invalid User");
                        iduser = "";
                        np.printStackTrace();
                    }
                    if (!iduser.isEmpty()) {
                        // A true result means the user already has an entry in the clock table. In
                        // that case only the "already clocked in" message is shown.
                        if (!utiliti.VerificaEntradaUsuario(iduser, "silverpos_hist.hist_marcaciones")) {

                            System.out.println("user..." + iduser);
                            //guardar marcacion
                            String xiduser = String.valueOf(iduser);
                            // fecha holds only the current date in MySQL DATE form, while entrada
                            // holds the full current date and time.
                            String xfecha = FECHAS.convierte_a_fecha_mysql_DATE(FECHAS.FechaActual());
                            String xjob_code = "1";
                            String xbreak = "0";
                            String xsalida = "2000-01-01 00:00:00";
                            String xentrada = FECHAS.FechaHoraActual();

                            String sql = "insert into silverpos_hist.hist_marcaciones (iduser,fecha,job_code,salida,entrada) values ('" + xiduser + "','" + xfecha + "','" + xjob_code + "','" + xsalida + "','" + xentrada + "')";
                            mysql.SQL.EjecucionHIST(sql);
                            //imprimir comprobante chck-in
                            PosO poso = pos.getPosO();
                            
                            // The clock-in slip goes to the printer configured as the terminal's
                            // guest check printer.
                            objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
                            ArrayList<Row_print> Rows = new ArrayList<>();
                            Row_print row2 = new Row_print("==========================================");
                            row2.setNegrito(false);
                            // Every row of the slip uses alignment 2. The empty rows only add
                            // vertical spacing, and the empty rows before the signature leave room
                            // to sign.
                            row2.setAliniacion(Byte.valueOf("2"));
                            row2.setFont("FontA");
                            Rows.add(row2);
                            
                            Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
                            rowf.setNegrito(false);
                            rowf.setAliniacion(Byte.valueOf("2"));
                            rowf.setFont("FontB");
                            
                            Rows.add(rowf);
                            
                            Row_print rowt = new Row_print(poso.getTerminal().getNombre());
                            rowt.setNegrito(false);
                            rowt.setAliniacion(Byte.valueOf("2"));
                            rowt.setFont("FontA");
                            Rows.add(rowt);
                            Rows.add(new Row_print(""));
                            Row_print row = new Row_print(posO.idioma.traducir("Entrada"));
                            row.setNegrito(true);
                            row.setAliniacion(Byte.valueOf("2"));
                            row.setFont("Fontc");
                            Rows.add(row);
                            Rows.add(new Row_print(""));
                            Row_print row1 = new Row_print(poso.idioma.traducir("Hora") + " :" + FECHAS.HoraActual());
                            row1.setNegrito(false);
                            row1.setAliniacion((byte) 2);
                            row1.setFont("FontB");
                            Rows.add(row1);
                            Rows.add(new Row_print(""));
                            
                            Row_print rowk = new Row_print(poso.idioma.traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
                            rowk.setNegrito(true);
                            rowk.setAliniacion((byte) 2);
                            rowk.setFont("FontA");
                            Rows.add(rowk);
                            rowk = new Row_print("");
                            Rows.add(rowk);
                            Rows.add(new Row_print(""));
                            Rows.add(new Row_print(""));
                            Row_print rowfirma = new Row_print(poso.idioma.traducir("Firma") + ":__________________________");
                            rowfirma.setNegrito(false);
                            rowfirma.setAliniacion((byte) 2);
                            rowfirma.setFont("FontA");
                            Rows.add(rowfirma);
                            Rows.add(new Row_print(""));
                            Rows.add(new Row_print(""));
                            row2 = new Row_print("==========================================");
                            row2.setNegrito(false);
                            row2.setAliniacion(Byte.valueOf("2"));
                            row2.setFont("FontA");
                            Rows.add(row2);
                            TrabajoImpresion job = new TrabajoImpresion(Rows, op, poso.getTerminal().getId().toString(), poso.getTerminal().isSolofuentesmall(),false);
                           
                            job.Imprimir_Nombre_Empresa(false);
                            job.realizar_impresion();

                        } else {

                            utiliti.MensajeError(user.getUser().getNombres() + " " + posO.idioma.traducir("ya_hizo_clock_in"));
                        }

                    }

                    // The input is cleared and the screen refreshed even when the user was invalid
                    // or already clocked in, so a wrong code has to be typed again.
                    posO.setEntrada("");
                    pos.lbl_input.setText("");
                    posO.setDigitos("");
                    try {

                        pos.refrescar("Funcion clock in 8 7092");
                    } catch (SQLException ex) {
                        Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
                    }

                } else {
                    // Clock in needs the employee code typed into the input first.
                    utiliti.MensajeError(posO.idioma.traducir("digite_codigo"));
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    //F9 Clock out

    public void funcion9_Clock_out(String nivelSeguridad) throws InterruptedException, ParseException {
        // Clocks out the employee whose code is in the input. The checks run in a fixed order: the
        // user must exist, must have clocked in, and must not be inside an open break. Only then
        // is confirmation asked.
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                if (!posO.getEntrada().trim().isEmpty()) {
                    String iduser = posO.getEntrada().trim();
                    ObjectLogin user = posO.getCursores().GetUsuario(iduser);
                    try {
                        iduser = user.getUser().getId().toString();
                    } catch (NullPointerException np) {
                        // Unlike clock in, an unknown code here gives no message. The input is
                        // simply cleared below.
                        iduser = "";
                    }
                    if (!iduser.isEmpty()) {
                        try {
                            if (!posO.getUtiliti().VerificaEntradaUsuario(iduser, "silverpos_hist.hist_marcaciones")) {
                                posO.getUtiliti().MensajeError(user.getUser().getNombres() + " " + posO.getIdioma().traducir("Debe_hacer_clock_in"));
                                // These early returns skip the input clearing and refresh further
                                // down, so the typed code stays on screen after the error.
                                return;
                            } else if (posO.getUtiliti().VerificaEntradaUsuario(iduser, "silverpos_hist.hist_marcaciones_breaks")) {
                                posO.getUtiliti().MensajeError(user.getUser().getNombres() + " " + posO.getIdioma().traducir("Debe_registar_salida_de_break"));
                                return;
                            } else {

                                // Only an answer equal to "SI", ignoring case, goes ahead. Any
                                // other answer leaves the record untouched.
                                if ("SI".equalsIgnoreCase(posO.getUtiliti().Pregunta_Mensaje(posO.getIdioma().traducir("EstaSeguroHacerCheckOut")))) {
                                    // An empty result from Funcion_ClockOut is read as "already
                                    // clocked out". Any other result means the clock-out was
                                    // recorded, and the slip is printed.
                                    if (posO.getUtiliti().Funcion_ClockOut(iduser).isEmpty()) {
                                        posO.getUtiliti().MensajeError(user.getUser().getNombres() + " " + posO.getIdioma().traducir("ya_hizo_clock_out"));
                                    } else {
                                        PosO poso = pos.getPosO();
                                        objetoPrinter op = poso.getPosScreen().preparar_objetoPrinter(poso.getTerminal().getGuestChek());
                                        ArrayList<Row_print> Rows = new ArrayList<>();
                                        Row_print row2 = new Row_print("==========================================");
                                        row2.setNegrito(false);
                                        row2.setAliniacion(Byte.valueOf("2"));
                                        row2.setFont("FontA");
                                        Rows.add(row2);
                                        Row_print rowf = new Row_print(poso.getIdioma().traducir("Fecha") + ":" + FECHAS.convierte_a_fecha_segunformato_variables_configuracion(FECHAS.FechaActual()));
                                        rowf.setNegrito(false);
                                        rowf.setAliniacion(Byte.valueOf("2"));
                                        rowf.setFont("FontB");
                                        Rows.add(rowf);
                                        Row_print rowt = new Row_print(poso.getTerminal().getNombre());
                                        rowt.setNegrito(false);
                                        rowt.setAliniacion(Byte.valueOf("2"));
                                        rowt.setFont("FontA");
                                        Rows.add(rowt);
                                        Rows.add(new Row_print(""));
                                        Row_print row = new Row_print(posO.idioma.traducir("Clock_out"));
                                        row.setNegrito(true);
                                        row.setAliniacion(Byte.valueOf("2"));
                                        row.setFont("Fontc");
                                        Rows.add(row);
                                        Rows.add(new Row_print(""));
                                        Row_print row1 = new Row_print(poso.idioma.traducir("Hora") + " :" + FECHAS.HoraActual());
                                        row1.setNegrito(false);
                                        row1.setAliniacion((byte) 2);
                                        row1.setFont("FontB");
                                        Rows.add(row1);
                                        Rows.add(new Row_print(""));
                                        
                                        Row_print rowk = new Row_print(poso.idioma.traducir("Usuario") + ":" + user.getUser().getNombres() + " " + user.getUser().getApellidos());
                                        rowk.setNegrito(true);
                                        rowk.setAliniacion((byte) 2);
                                        rowk.setFont("FontA");
                                        Rows.add(rowk);
                                        rowk = new Row_print("");                                        
                                        
                                        Rows.add(rowk);
                                        Rows.add(new Row_print(""));
                                        Rows.add(new Row_print(""));
                                        Row_print rowfirma = new Row_print(poso.idioma.traducir("Firma") + ":__________________________");
                                        rowfirma.setNegrito(false);
                                        rowfirma.setAliniacion((byte) 2);
                                        rowfirma.setFont("FontA");
                                        Rows.add(rowfirma);
                                        Rows.add(new Row_print(""));
                                        Rows.add(new Row_print(""));
                                        row2 = new Row_print("==========================================");
                                        row2.setNegrito(false);
                                        row2.setAliniacion(Byte.valueOf("2"));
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
                // This is also reached when the input was empty, with no message, unlike clock in.
                posO.setEntrada("");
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
            // Combining needs an open check whose lines are all saved and that has a table
            // assigned. A table of "" or "0" makes the call do nothing without any message.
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
                    // The dialog opens in Recall_table mode and receives the current sale id, so
                    // the selected check can be combined with this one.
                    bc.recibir_parametros(pos, "Recall_table", true);
                    bc.recibe_idmysql(posO.getIdencaventa_db());
                    try {
                        bc.recibe_jobcode(posO.getJobcod());
                        // Transactions are unlocked only after the job code has been passed on. If
                        // recibe_jobcode throws SQLException, the unlock is skipped and the dialog
                        // still opens.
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
            // Builds a usuario from the logged-in POS user and job code for the hotel module.
            // Integer.valueOf throws NumberFormatException if a module field or security level is
            // not numeric, and the hotel window is then never opened.
            usuario miusuario = new usuario();
            miusuario.setId(posO.getUsuario().getId());
            miusuario.setJobcode(String.valueOf(posO.getJobcod().getId()));
            miusuario.setModulo1(Integer.valueOf(posO.getUsuario().getModulo1()));
            miusuario.setModulo2(Integer.valueOf(posO.getUsuario().getModulo2()));
            miusuario.setModulo3(Integer.valueOf(posO.getUsuario().getModulo3()));
            miusuario.setModulo4(Integer.valueOf(posO.getUsuario().getModulo4()));
            miusuario.setName(posO.getUsuario().getNombres());
            miusuario.setSecurityLevel(Integer.valueOf(posO.getJobcod().getNivelSeguridad()));

            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            // Unlike the other dialogs here, a load failure is not caught and propagates as
            // IOException before any window changes.
            AnchorPane root = loader.load(getClass().getResource("/FXML/hotel_principal.fxml").openStream());
            Hotel_principal controlador = loader.getController();
            controlador.recibecontrolador(miusuario);
            Scene scene = new Scene(root);
            
            stage2.setScene(scene);
            stage2.setTitle("SilverFx");
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.getIcons().add(new Image(getClass().getResourceAsStream("/imagenes/mainhotel.png")));
            // show does not block. The hotel window is maximized after it is shown, and then the
            // POS window, found through lbl_info_sys's scene, is closed, so control passes fully
            // to the hotel module.
            stage2.show();
            stage2.setMaximized(true);
            Stage stage = (Stage) pos.lbl_info_sys.getScene().getWindow();
            stage.close();

        }

    }

    
}
