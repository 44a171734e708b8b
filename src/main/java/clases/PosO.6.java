package clases;

import Controlador.buscar_cliente_citas;
import Controlador.pos;
import dratenix.EncaPerfil;
import dratenix.FormasDePago;
import dratenix.Terms;
import dratenix.TipoDoc;
import pridator.VentaEncabezado;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.function.Predicate;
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
import mysql.conexionVentasDiarias;

public class PosO {
    
    public boolean depurando = false;
    
    private boolean abre_gaveta_segun_fpago = false;

    private int idencaventa_db;
    private String ClienteTemporal;
    private Terms terminal;
    private String entrada;
    private String digitos;
    private EncaPerfil jobcod;
    private String invitados;
    private String mesa;
    public pos posScreen;
    private TipoDoc tipodoc;
    private boolean cerrada = false;
    public VentaEncabezado ventaencabezado;
    private Utilitis utiliti;
    ObservableList<DetaPlus> detalle;
    Cursores cursores;
    Idioma idioma;
    private PosO posO;
    private boolean estaba = false;
    public String cambio = "";
    public boolean cuentasPorCobrar;

    public void procesa_forma_de_pago(FormasDePago fpago) throws SQLException, IOException, InterruptedException, ParseException, CloneNotSupportedException {
 
        // For forms of payment marked as accounts receivable a customer must be chosen first;
        // closing the picker without one ends the payment.
        if (fpago.getCc()==true){
          
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
            buscar_cliente_citas controller = (buscar_cliente_citas)loader.getController();
            controller.recibe_datos_Funcion_custom_name_and_document(posO.posScreen, false);
            Stage stage2 = new Stage();
            Scene scene = new Scene(root);
            //matar los transparentes  
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
              
            if (posO.getClienteTemporal().isEmpty()){
                return;
            }
            
            
//          VALIDANDO este cliente tenga configuracion para cuentas por cobrar.
            boolean cc=false;
            boolean facturar=false;
            int dias=0;
            double limite =0;
            // The customer id is concatenated into the SQL text, so it must stay a numeric id.
            String sql = "SELECT * FROM silverpos.clientes where id='" + posO.getCliente().getId().toString() + "';";
            
            mysql.conexion con = new mysql.conexion();
            mysql.SQL consulta = new mysql.SQL(con.getConnection(),sql);
            
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        cc = rs.getBoolean("cuentasporcobrar");
                        facturar = rs.getBoolean("facturarconvencidas");
                        dias = rs.getInt("diasporfactura");
                        limite = rs.getDouble("maximobalance");
                        
                        // A customer without the receivable setting stops the payment here; only a
                        // configured customer sets cuentasPorCobrar.
                        if (cc==false){
                        utiliti.MensajeError(posO.getCliente().getNombre() + "\n No esta configurado para cerrar cuentas por cobrar.");           
                        return;
                            
                        }
                        
                        posO.cuentasPorCobrar = true;
                    }
                }
            }
            
            
        }
        
        
        
        double montototal = 0;
        // The pending total on screen is parsed as a plain number, so the label must not hold
        // currency formatting in this branch.
        if (cursores.getVariables().var.getPais()==70){
        
            montototal = Double.valueOf(posScreen.getGrid().getLbl_numtotal().getText());

            System.out.println("");
            System.out.println("Monto total: " + montototal);
            System.out.println("");
            
            //validar factura normal, si ya hubo cierres z, no deja.
            if (tipodoc.getId().intValue()==1 && cursores.getVariables().var.getUsoResoluciones()){
                int resultado = 0;
                String consultasql = "select ifnull((id),0) as id from ventasdiarias.venta_encabezado where terminal='"+posO.getTerminal().getId()+"' and id_reporte='21'";
                    conexionVentasDiarias con = new conexionVentasDiarias();
                    mysql.SQL consulta = new mysql.SQL(con.getConnection(),consultasql);
                    if (consulta.GetError() == null) {
                        ResultSet rs = consulta.GetResultado();
                        try {
                            rs.first();
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                            Logger.getLogger(mysql.SQL.class.getName()).log(Level.SEVERE, null, ex);
                            con.desconectar();    
                        }
                        try {
                            resultado = rs.getInt("id");
                            rs.close();
                        } catch (SQLException ex) {
                            con.desconectar();
                        }
                    }else {
                         System.out.println("error al ejecutar la consulta: " + consulta.GetError());
                    }
                con.desconectar();
                // resultado stays 0 on an empty result or query error, so either case lets the
                // sale continue.
                if (resultado>0){
                    posO.getUtiliti().MensajeError("Imposible cobrar en esta terminal depues he hecho el reporte Z terminal para hacienda.");
                    return;
                }
            }

        }
            
        // Document types above 1, other than the receipt name, ask for a customer only while the
        // generic customer with id 1 is still on the order.
        if (tipodoc.getId().intValue()>1){
         // pide tipo documento cliente
            if (!tipodoc.getNombre().equalsIgnoreCase(cursores.getVariables().var.getReciboNombre())){
                if (posO.getCliente().getId().intValue() == 1){
                    if (tipodoc.isPedircliente()){

                        FXMLLoader loader = new FXMLLoader();
                        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
                        buscar_cliente_citas controller = (buscar_cliente_citas)loader.getController();
                        controller.recibe_datos_Funcion_custom_name_and_document(posScreen, false);
                        Stage stage2 = new Stage();
                        Scene scene = new Scene(root);
                        //matar los transparentes  
                        scene.setFill(Color.TRANSPARENT);
                        stage2.setScene(scene);
                        stage2.alwaysOnTopProperty();
                        stage2.initModality(Modality.APPLICATION_MODAL);
                        stage2.initStyle(StageStyle.TRANSPARENT);
                        stage2.showAndWait();

                        // An empty temporary customer means the picker was cancelled, so no
                        // payment is taken.
                        if (ClienteTemporal.isEmpty()){
                            return;
                        }
                    }
                }         
            }
             

        }else{
            if (tipodoc.isPedircliente()){
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/buscar_cliente_citas.fxml").openStream());
                buscar_cliente_citas controller = (buscar_cliente_citas)loader.getController();
                controller.recibe_datos_Funcion_custom_name_and_document(posScreen, false);
                Stage stage2 = new Stage();
                Scene scene = new Scene(root);
                //matar los transparentes  
                scene.setFill(Color.TRANSPARENT);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.initStyle(StageStyle.TRANSPARENT);
                stage2.showAndWait();

                if (ClienteTemporal.isEmpty()){
                    return;
                }
            }
        }
        

        if (cursores.getVariables().var.getPais()==70){
            
        }

        Predicate<DetaPlus> soloFormasPago = deta -> deta.getFpago() != null;
        
        // Table-required order types treat an empty table, 0 or 00 as no table and ask for one.
        if (posO.getTipoorden().getRequieremesa() && (posO.getMesa().isEmpty() || posO.getMesa().equalsIgnoreCase("0") || posO.getMesa().equalsIgnoreCase("00"))) {
            String nummesa = "";
            try {
                nummesa = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Mesa") + " #:");
            } catch (IOException ex) {
            }
            if (!nummesa.isEmpty()) {
                // Users allowed to recall other checks may take any table number; others are
                // checked against tables already in use.
                if (posO.getJobcod().getRecallOtherCheck()) {
                    posO.setMesa(nummesa);
                    posO.ventaencabezado.setMesa(nummesa);
                } else {
                    Idnombre disponible = mysql.SQL.valida_mesa(nummesa, posO.getUsuario().getId(), posO.getCursores());
                    if (disponible.getId().isEmpty()) {
                        posO.setMesa(nummesa);
                        posO.ventaencabezado.setMesa(nummesa);
                    } else {
                        utiliti.MensajeError(posO.getCursores().getVariables().var.getReciboNombreMesa() + " " + idioma.traducir("Esta_siendo_usada_por") + " " + disponible.getNombre() + " " + idioma.traducir("ingrese_diferente_numero"));
                    }
                }
            }
            // A null or empty table after the prompt aborts the payment.
            try {
                if (posO.ventaencabezado.getMesa().isEmpty()) {
                    return;
                }
            } catch (NullPointerException np) {
                return;
            }

        }

        if (depurando) {
            mysql.SQL.depura_log("<<<<<<<Inicia procesa form de pago>>>>>>>>>>>");
        }
        
        if (depurando) {
            mysql.SQL.depura_log("valida si se puede cobrar");
        }
        // Validation runs first, but its result is only acted on after the drawer and terminal
        // assignment checks, which can return earlier.
        respValida respvalida = valida_si_puede_cobrar(fpago);
        if (posO.getCursores().getVariables().var.getUsoResoluciones() == true) {
            Idnombre respuesta = mysql.SQL.valida_resolucion_valida(posO.getTerminal().getId());
            // A resolution check returning id 1 overrides a positive validation with its message.
            if (respuesta.getId().equalsIgnoreCase("1")) {
                respvalida.setValida(false);
                respvalida.setRespuesta(respuesta.getNombre());
            }
        }
        
        if (depurando) {
            mysql.SQL.depura_log("termina de validar si se puede cobrar");
        }
        
        if (depurando) {
            mysql.SQL.depura_log("valida si tiene asignacion de gabeta");
        }
        //Si el usuario no esta aignado dar msj de error y salir.
        if (jobcod.getDrawerAssignment() == true) {
            Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(String.valueOf(posO.getTerminal().getId()));
            if (cajero.getId().equalsIgnoreCase("0")) {   //Si el ID retornado es 0 no hay cajero asignado o hubo error mysql.
                String mensaje = idioma.traducir("Debe_estar_asignado_a_esta_terminal_para_poder_cobrar");
                utiliti.MensajeError(mensaje);
                return;
            } else {
                if (!cajero.getId().equalsIgnoreCase(posO.getUsuario().getId().toString())) {
                    String mensaje = idioma.traducir("asignado") + " " + posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId()).intValue()).getNombres();
                    mensaje = mensaje + "\n" + idioma.traducir("Debe_estar_asignado_a_esta_terminal_para_poder_cobrar");
                    System.out.println(mensaje);
                    utiliti.MensajeError(mensaje);
                    return;
                }
            }
        }
        if (depurando) {
            mysql.SQL.depura_log("finaliza validacion si usa gabeta");
        }
       
//        Si el termial.reqCasDeclaration =1 o sea que solo el usuario asignado a terminal puede ingresar
//        en caso, que JObCode.DrawerAsignation no tenga seleccionado esta opcion, Entonces
//        el usario asignado a esta terminal, solo puedan cobrar.
        
        if (terminal.getReqCashDesclaration() == true) {

            if (jobcod.getDrawerAssignment() == false) {
                Idnombre cajero = mysql.SQL.hay_un_cajero_asigando(String.valueOf(posO.getTerminal().getId()));
                if (cajero.getId().equalsIgnoreCase("0")) {   //Si el ID retornado es 0 no hay cajero asignado o hubo error mysql.
                    String mensaje = idioma.traducir("Esta_terminal_esta_configurada_para_que_solo_usuarios_asignado_a_terminal_puedan_cobrar");
                    System.out.println("-- " + mensaje);
                    utiliti.MensajeError(mensaje);
                    return;
                } else {
                    if (!cajero.getId().equalsIgnoreCase(posO.getUsuario().getId().toString())) {
                        String mensaje = idioma.traducir("asignado") + " " + posO.getCursores().GetUsuario(Integer.valueOf(cajero.getId()).intValue()).getNombres();
                        mensaje = mensaje + "\n" + idioma.traducir("Debe_estar_asignado_a_esta_terminal_para_poder_cobrar");
                        System.out.println(mensaje);
                        utiliti.MensajeError(mensaje);
                        return;
                    }
                }
            }
        }

        if (respvalida.isValida()) {
            
            if (depurando) {
                mysql.SQL.depura_log("Entra en preceso de validacion positiva.");
            }

            
            // Documents with operation 0 other than the receipt ask for a reason, stored as the
            // order comment.
            if (posO.getTipodoc().getOperacion().equalsIgnoreCase("0")  && 
                    !posO.getTipodoc().getNombre().toUpperCase().trim()
                        .equalsIgnoreCase(cursores.getVariables().var.getReciboNombre().toUpperCase().trim())){
                String crazon = "";
                crazon = utiliti.get_razon_borrado(posScreen);
                posO.setComentario(crazon);
            }
            

            String EntradaCambio = "";
            // This local shadows the field of the same name; the field is also written whenever
            // change is produced so the screen can read it after this method returns.
            String cambio = "";
            this.abre_gaveta_segun_fpago = false;
            // Only forms of payment with a positive totalize setting add a payment row; the row
            // itself is recorded under the form of payment that setting points to, not necessarily
            // fpago.
            if (Integer.valueOf(fpago.getTotalizaEnFormapago()) > 0) {
                
                if (depurando) {
                mysql.SQL.depura_log("Entra en preceso fpago.getTotalizaEnFormapago");
                }
                
                Integer totalizarEnFormapago = Integer.valueOf(fpago.getTotalizaEnFormapago());
                
                // No row is added once the balance is already settled, which prevents a zero or
                // duplicate payment line.
                if (Double.valueOf(posScreen.getGrid().saldo_pendiente()) > 0) {
                    if (depurando) {
                            mysql.SQL.depura_log("verificando si saldo pendiente es mayor que cero.");
                    }
               
                    DetaPlus regpago = new DetaPlus();
                    regpago.setCantidad(1);
                    regpago.setFpago(cursores.GetFormaPago(totalizarEnFormapago));
                    regpago.setPlu(null);
                    regpago.setIduser(posO.getId_user_autorizo());
                    regpago.setDescripcion(cursores.GetFormaPago(totalizarEnFormapago).getNombre());
                    regpago.setCantidad_descript("");
                    regpago.setTipo (9);

                    //pedir la info si esta marcado
                    if (fpago.getSolicitaNumtransaccion()==true){
                        
                        // Repeats until a transaction number is entered; a failed prompt is logged
                        // and asked again.
                        do {
                            try {
                                regpago.setNum_transaccion_fpago(utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Ingrese_num_transaccion")));
                            } catch (IOException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } while (regpago.getNum_transaccion_fpago().isEmpty());

                    } else {
                        regpago.setNum_transaccion_fpago("");
                    }
                    if (fpago.getSolicitaNombre()==true)
                    {
                        do {
                            try {
                                regpago.setNombre_para_formapago(utiliti.CapturaTextoTitulo(idioma.traducir("Ingrese_nombre")));
                            } catch (IOException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } while (regpago.getFpago().getNombre().isEmpty());
                        
                    } else {
                        
                        regpago.setNombre_para_formapago("");
                    }

                    Double xvalor = Double.valueOf("0");
                    try{
                    xvalor = Double.valueOf(fpago.getValor());
                    }catch(NumberFormatException e){
                        
                    }

                    // A form of payment with a fixed value of 0, or a value that fails to parse,
                    // falls into the prompting path; a non-zero value is used as the tendered
                    // amount directly.
                    if (xvalor == 0) {   //si 0, le pide el monto
                        if (depurando) {
                                mysql.SQL.depura_log("xvalor es =0 en linea 3007 de PosO.");
                        }
                        if (digitos.isEmpty()) { //si la variable digitos esta vacia.
                            //Si esta marcado LleneTodo
                            if (fpago.getFullPay() == true) {
                                // While an EBT subtotal is active, a full-pay form of payment
                                // settles only the EBT subtotal value rather than the whole
                                // pending balance.
                                if (posScreen.subtotal_ebt){
                                    regpago.setPrecio(posScreen.subtotal_ebt_valor);
                                }
                                else{
                                regpago.setPrecio(Double.valueOf(posScreen.getGrid().saldo_pendiente()));
                                }
                            } else {
                        try {
                                      Double saldopendiente = (double) posScreen.getGrid().saldo_pendiente();
                                    saldopendiente = utiliti.redondear_double_2_decimales(saldopendiente);
                                    
              
                                    String valor_string = posScreen.getGrid().getsaldoTotalSinPUnto();
                                    Double valorPagoUsuario = Double.valueOf(utiliti.ConvertirPrecio(utiliti.CapturanumeroEnteroTitulo_valor(idioma.traducir("Monto"), valor_string)));
                            Double valorFinal = valorPagoUsuario;
                            // A typed amount at or above the pending balance is capped to the
                            // balance, so this path never records change; for example 50.00 typed
                            // against 42.30 pending records 42.30.
                            if(valorPagoUsuario>=saldopendiente){
                                valorFinal = saldopendiente;
                            }else{
                                valorFinal = valorPagoUsuario;
                            }
                                regpago.setPrecio(valorFinal);
                        } catch (IOException ex) {
                            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                        }
                            }    
                        } else {
                            
                            Double ingreso = Double.valueOf(utiliti.ConvertirPrecio(digitos));
                            Double saldopendiente = (double) posScreen.getGrid().saldo_pendiente();

                            // Digits typed before pressing the payment key are treated as the
                            // tendered amount; the row is capped to the pending balance and any
                            // excess becomes change below.
                            if (ingreso > saldopendiente) {
                                regpago.setPrecio(saldopendiente);
                            } else {
                                regpago.setPrecio(ingreso);
                            }

                            // Change is only computed for form-of-payment id 1 here; an
                            // over-tender with any other form of payment is silently capped with
                            // no change shown.
                            if (regpago.getFpago().getId().intValue() == 1 && ingreso > saldopendiente) {
                                //CamBio:
                                
                                String valorcambio = String.format("%.2f", Double.valueOf(utiliti.redondear_double_2_decimales(ingreso - saldopendiente)));
                             cambio = cursores.getVariables().var.getSimboloMoneda() + " " + valorcambio;   
                                this.cambio = cambio;
                            }
                            // Cleared so the same typed digits are not reused as the amount of the
                            // next payment.
                            digitos="";
                        }
                    } else {
                        if (depurando) {
                                mysql.SQL.depura_log("calculando el saldo pendiente....");
                        }
                        Double saldopendiente = (double) posScreen.getGrid().saldo_pendiente();
                        Double valorPagoUsuario = Double.valueOf(fpago.getValor()).doubleValue();

                        if (depurando) {
                            mysql.SQL.depura_log("usuaro pago " + valorPagoUsuario + "  saldo pendiete " + saldopendiente);
                        }
                        
                        Double valorFinal = valorPagoUsuario;
                        // With a fixed value above the pending balance the row is capped and the
                        // difference is shown as change; equal or lower values are recorded as-is
                        // with no change.
                        if(valorPagoUsuario>saldopendiente){
                            valorFinal = saldopendiente;
                            String valorcambio = String.format("%.2f", Double.valueOf(utiliti.redondear_double_2_decimales(utiliti.redondear_double_2_decimales(valorPagoUsuario - saldopendiente))));
                             cambio = cursores.getVariables().var.getSimboloMoneda() + " " + valorcambio;  
                            this.cambio = cambio;
                         }else{
                            valorFinal = valorPagoUsuario;
                         }
                        
                        
                        regpago.setPrecio(utiliti.redondear_double_2_decimales(valorFinal));
                    }
                    // The row total is the rounded price with quantity 1.
                    regpago.setTotal(utiliti.redondear_double_2_decimales(regpago.getPrecio()));

                    if (depurando) {
                                mysql.SQL.depura_log("barriendo la formas de pago....");
                    }
                    // Reset before the scan so a match from a previous payment does not suppress
                    // adding this one.
                    estaba = false;
                    // Only payments with form-of-payment id 1 are merged into an existing row;
                    // every other form of payment is always appended as its own line.
                    if (regpago.getFpago().getId().intValue() == 1) {
                        detalle.filtered(soloFormasPago).forEach(pago -> {
                            // The match is on the form-of-payment id object with ==, so a second
                            // entry with form of payment 1 is folded into the existing row's total
                            // instead of being added as a new row; the flag estaba carries that
                            // result out of the lambda, which is why it is a field and not a
                            // local.
                            if (pago.getFpago().getId() == regpago.getFpago().getId()) {
                                estaba = true;
                                pago.setTotal(utiliti.redondear_double_2_decimales(pago.getTotal() + regpago.getTotal()));
                            }
                        });
                    }
                   if (depurando) {
                                mysql.SQL.depura_log("termina de barrer las formas de pago....");
                    }
                    // The new row takes the next marking id after the current highest, so it sorts
                    // after existing lines.
                    regpago.setIdmarcado(getIdmarcado().intValue() + 1);
                    if (estaba == false) {
                        detalle.add(regpago);
                    }
                    entrada = regpago.getDescripcion() + " " + cursores.getVariables().var.getSimboloMoneda() + regpago.getTotal();
              
                    // Change is appended to the input line so the cashier sees it together with
                    // the payment.
                    if (!cambio.isEmpty()) 
                        {
                          entrada = entrada + "     /    " + idioma.traducir("Cambio") + ":" + cambio;
                        }

                    EntradaCambio = entrada;
                        try {
                            posScreen.refrescar("PosO precesa_forma_de_pago");
                        } catch (SQLException ex) {
                            Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                        }

                }
            }

            if (!cambio.isEmpty()) {
                
                if (posO.depurando) {
                    mysql.SQL.depura_log("cambio no es empty.. levantado formulario de cambio......");
                }
                // The change message goes to the second screen only when display mode is 1 and a
                // second screen position is set; the change pop-up is shown in either case.
                if (terminal.getShowChangeMensaje() == true) {
                    if (terminal.getDiplay() == 1 ) {
                        if (posScreen.getXsecondScreen() != 0 ){
                            String camb = idioma.traducir("Cambio") + " " + cambio;
                            
                            System.out.println("**CAMBIO ***" +camb);
                           posScreen.getPosdisplay().recibecambio(camb);
                          if (posO.depurando) {
                                mysql.SQL.depura_log("se ha terminado de levatar formulario de cambio.......");
                           }
                    }else
                        {
                         System.out.println("no se levanto porque xsecondscreen o Y es cero.....");
                        }
                
                    }
                    utiliti.Cambio(cambio, posScreen.getPop_up_change_second_screen(), posScreen.getPosdisplay(),posScreen);
                
                }

            } else {
                // Without change, any change left on the customer display from an earlier payment
                // is cleared.
                if (posScreen.getPosdisplay() != null) {
                    posScreen.getPosdisplay().quita_cambio();
                }
            }

        // Exact comparison with 0 marks the order as fully paid; only then is it closed, printed,
        // saved and reset.
        if (Double.valueOf(posScreen.getGrid().saldo_pendiente()) == 0) { // ya totalizo

            boolean xprocesa = true;
         
            if (xprocesa == true) {
                if (posScreen.subtotal_ebt){
                    posScreen.subtotal_ebt_valor = 0;
                    posScreen.subtotal_ebt = false;
                    posScreen.getGrid().recibe_activacion_ebt(false);
                    entrada = EntradaCambio;
                    posScreen.refrescar("preocesa forma de pago es subtotal EBT . 3270");
                }else{
                    entrada = EntradaCambio;
                    posScreen.refrescar_labels_titulos();
                }
                
                
                this.cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5063");
                String xno_orden = "";

                // An order without a database header id gets its order number prepared before
                // printing.
                if (idencaventa_db == 0) {
                    Prepara_no_orden();
                }

                xno_orden = "0";

                if (!getMesa().isEmpty() && !getMesa().equalsIgnoreCase("0") ) {
                    ventaencabezado.setMesa(getMesa());
                } else if (getTipoorden().getRequieremesa() == true) {
                    if (getMesa().isEmpty() || getMesa().equalsIgnoreCase("0")) {
                        // Loops until a table number is entered, since this order type cannot be
                        // closed without one.
                        do {
                            mesa = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                        } while (mesa.isEmpty());
                    }
                } else if (getTipoorden().getPromptTableNumber() == true) {   //Pide numero de mesa si el tipo de orden lo solicita
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(cursores.getVariables().var.getReciboNombreMesa().trim() + " #:");
                    if (xno_orden.isEmpty()) {
                        mesa = "0";
                    } else {
                        mesa = xno_orden;
                    }
                }

                int invitados;

                // A missing or non-numeric guest count is taken as 1, so only an explicit 0
                // triggers the guest prompt below.
                try {
                    invitados = Integer.valueOf(getInvitados());
                } catch (NumberFormatException ex) {
                    invitados = 1;
                }

                if (getTipoorden().getRequiereinvitados() == true && invitados == 0) {
                    do {
                    xno_orden = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Invitados") + " #:");
                    } while(xno_orden.isEmpty());
                    this.invitados = xno_orden;
                }

                
                // The drawer opens if any payment row on the ticket, not only the current one, has
                // the open-drawer flag.
                posScreen.getGrid().getdetalle().filtered(posScreen.getGrid().predicate_soloFormasPago).forEach(deta -> {
                    if (deta.getFpago().getAbregaveta() == true) {
                        abre_gaveta_segun_fpago = true;
                    }
                });

                if (abre_gaveta_segun_fpago == true) {
                    posScreen.abrir_gabeta();
                }
                boolean cerrada = true;
                System.out.println("cambiando Cerrada a true en posO. 5128");
                boolean precuenta = false;
                // Print happens before saving and resetting, because the reset clears the order
                // data the printout reads.
                posScreen.print_check(cerrada, precuenta, true);
                posO.Guardar_Send();
                try{
                    if (depurando) {
                        mysql.SQL.depura_log("Reiniciar orden.");
                    }
                            posO.reiniciando_orden();
                    if (depurando) {
                        mysql.SQL.depura_log("Fin de reiniciar orden");
                    }
                        } catch (SQLException e){
                            
                        }

            }

            // Logging out returns early so the post-sale checks below are skipped for this
            // transaction.
            if (jobcod.getLogoutAfterTrn() == true) {
                entrada = "";
                digitos = "";
                posScreen.lbl_input.setText("");
                posScreen.Hacer_logout();
                return;
            }
        }

        // After each sale, pending contingency invoices are retried only when electronic invoicing
        // is on and the internet check succeeds.
        if (posO.getCursores().getVariables().var.getPais() == 73) {
            if (posO.getCursores().getVariables().var.getFacelectronica() && utiliti.hayInternet() == true) {
                if (posO.getCursores().getVariables().var.getPais() == 73) {
                    if (FiscalGuatemala.cantidadFacturasContingencia() > 0) {
                        posScreen.funciones.funcion91_procesar_contingencias_pendientes("0");
                    } else {
                        posScreen.getLbl_red().setText("DraroRia");
                    }
                }

            }
        }

        } else {
           // A failed validation shows its message and records no payment.
           String mensaje =  respvalida.respuesta;
            utiliti.MensajeError(mensaje);
        }   //if valida
    
    }
    
}
