package clases;
import Controlador.buscar_cliente_citas;
import Controlador.pos;
import Controlador.pos_citas;
import Controlador.pos_marcaciones;
import Controlador.pos_new_client_ElSalvador;
import Controlador.pos_search_item;
import Controlador.pos_split_by_item2;
import Controlador.selecciona_mesa_check;

import REST.Formularios;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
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

/*
 * Point-of-sale action handlers that validate a security level and then run a
 * function such as recalling a table, refunding, reordering items, splitting
 * checks, or opening a search or appointment screen.
 */
public class pos_funciones {
    
    public pos pos;
    public PosO posO;
    public Utilitis utiliti;
    
    private ArrayList<DetaPlus> listaborrar;
    private int idmarcado;
    
    
    /**
     * Recalls a table or check. Pending items are first sent or the order is reset, so the current
     * order is not carried into the recalled one.
     */
    public void funcion47_Recall_table(String nivelSeguridad) throws InterruptedException {
        try {
            // Save unsaved items, or reset the order, before recalling another table
            if (posO.getDetalle().size() > 0) {
                // Unsaved lines are sent to the kitchen/database. If everything is already saved,
                // the local order is simply reset.
                if (pos.getGrid().isAlgunoSinGuardar()) {
                        try {
                            funcion67_Send("0", true);
                        } catch (IOException ex) {
                            Logger.getLogger(pos_funciones.class.getName()).log(Level.SEVERE, null, ex);
                        }
                } else {
                    posO.reiniciando_orden();
                }
            }
            // Accounts are corrected before the recall so the table list reflects consistent data.
            mysql.SQL.corrige_cuentas(posO.getUtiliti(), posO.posScreen);
            try {
                if (this.valida_nivelseguridad(nivelSeguridad)) {

                    // With no digits typed, a selection window is shown. "0" cancels. Any other
                    // digits recall that table number directly.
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
                            // Transactions are unblocked after the job code is passed, so the
                            // selector can open locked checks.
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
            // Input is cleared again here because the security check may have failed before the
            // inner reset ran.
            posO.setDigitos("");
            posO.setEntrada("");
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A refund can only start on an empty ticket and when a refund document type is configured.
     */
    public void funcion48_Refund(String nivelSeguridad) {
        try {
            if (pos.getGrid().getdetalle().size() == 0) {
                if (mysql.SQL.valida_existe_configurado_documento_refund()) {
                    try {
                        if (this.valida_nivelseguridad(nivelSeguridad)) {
                            String crazon = "";
                            // The reason prompt repeats until non-empty text is entered, so a
                            // refund always carries a comment.
                            while (crazon.isEmpty()) {
                                crazon = utiliti.CapturaTextoTitulo(posO.getIdioma().traducir("Razon_de") + " " + posO.getCursores().getVariables().var.getReciboNombreDevolucion());
                            }
                            posO.setComentario(crazon);
                            // The refund flag and refund document type stay in effect for the
                            // following sale. Other functions, such as the EBT subtotal, refuse to
                            // run while it is set.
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
        // Reorders the selected line as a new line. The selected row's idmarcado groups the item
        // with its modifiers, so every row sharing it is cloned.
        if (this.valida_nivelseguridad(nivelSeguridad) && pos.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu() != null) {
                    // temp_cantida holds the selected idmarcado here, not a quantity. It is reset
                    // to 0 once the copies have been appended.
                    pos.temp_cantida = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getIdmarcado();
                    pos.newdetalle = new ArrayList<>();

                    // The copies get one id above the highest in the grid, so they form a new
                    // group. For example, if the highest id is 7, the clones all get 8.
                    idmarcado = pos.getGrid().getidmarcadoMayor() + 1;
                    pos.getGrid().getidmarcadoMayor();
                    pos.getGrid().getTabla().getItems().forEach((deta) -> {
                        if (deta.getIdmarcado() == pos.temp_cantida) {
                            try {
                                DetaPlus registro = (DetaPlus) deta.clone();
                                registro.setIdmarcado(idmarcado);

                                // An empty entry or "0" means a quantity of 1. Any other digits
                                // are parsed with Integer.valueOf, which throws
                                // NumberFormatException on non-numeric or overflowing input.
                                if (pos.posO.getDigitos().isEmpty() || pos.posO.getDigitos().trim().equalsIgnoreCase("0")) {
                                    registro.setCantidad(1);
                                } else {
                                    registro.setCantidad(Integer.valueOf(pos.posO.getDigitos()));
                                }
                                // The total is recomputed from the initial price, so discounts or
                                // price changes on the source line are not carried over. For
                                // example, a price of 2.50 with quantity 3 gives 7.50.
                                registro.setTotal(deta.getPrecioinicial()*registro.getCantidad());
                                
                             // The clone is marked unsaved with idmysql 0, so it is treated as a
                             // new row and not as an update of the original database row.
                             registro.setGuardado(false);
                             registro.setIdmysql(0);
                                // Only the main item gets a quantity description. Modifiers keep
                                // the text copied from the source line.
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
                    // Copies are added only after the iteration over the table items ends. Adding
                    // them during the forEach would modify the list being iterated.
                    pos.newdetalle.forEach(nd->{
                        pos.posO.getDetalle().add(nd);
                    });
                
                pos.temp_cantida = 0;

                pos.refrescar("funcion Re Order Item");

                // The new non-modifier line is selected, and its index is stored as the selected
                // record so later functions act on the copy.
                pos.newdetalle.forEach(nd->{
                    if(!nd.isModificador()){
                        pos.getGrid().seleccionar_recien_ingresado(nd);
                        pos.getGrid().getTabla().refresh();
                        posO.setRegistroseleccionado(String.valueOf(pos.getGrid().getTabla().getSelectionModel().getSelectedIndex()));
                    }
                });
                pos.refrescar("funcion reorder item...");
                // newdetalle is a shared field on pos, so it is emptied to keep later functions
                // from seeing these copies.
                pos.newdetalle.clear();
                }
                
            // The typed digits are cleared even when the security check fails or nothing is
            // selected.
            pos.posO.setDigitos("");
        }
    }

    /**
     * Toggles the EBT subtotal. It is blocked during refund, store change or price check modes.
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

                    // An EBT subtotal cannot be started once a payment exists, since it would not
                    // account for that payment.
                    if (pos.valida_si_ya_existe_un_pago()) {
                        utiliti.MensajeError("Invalid operation, you have to void your media first.");
                        return;
                    } else if (pos.getGrid().get_totalEBT_segun_items_que_aplican() > 0) {
                        pos.subtotal_ebt = true;
                            String subtotalEBT = "Subtotal EBT:";
                            double subtotalpagadoEBT = pos.getGrid().get_subtotal_EBT();
                            // The EBT amount due is the eligible total minus what EBT has already
                            // paid. For example, 20.00 eligible minus 5.00 paid leaves 15.00.
                            pos.subtotal_ebt_valor = pos.getGrid().get_totalEBT_segun_items_que_aplican() - subtotalpagadoEBT;
                            posO.setEntrada(subtotalEBT + " " + posO.getCursores().getVariables().var.getSimboloMoneda() + utiliti.redondear_double_2_decimales(pos.subtotal_ebt_valor));
                    } else {
                        utiliti.MensajeError("No applicable items found for food stamp");
                    }
                } else {
                    // The second press turns EBT mode off and tells the grid to stop applying it.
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

    public void funcion51_Reiniciar_terminales(String nivelSeguridad) throws IOException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
                // Flags every terminal row to restart. The condition id>0 selects all ids above
                // zero.
                SQL.Ejecucion("update silverpos.terms set reiniciar=true where id>0;");
        }
    }

    public void funcion52_control_marcaciones(String nivelSeguridad) throws IOException, InterruptedException, SQLException, ParseException {
        // The entry must hold a user code. Without one, only the input and order reset at the end
        // runs.
        if (this.valida_nivelseguridad(nivelSeguridad) && posO.getEntrada().trim().isEmpty() != true) {
                // With no daily sales yet, the business date is updated before clock-in/out is
                // recorded.
                if(mysql.SQL.isVentasDiariasEmpty()){
                    ReporteadorVentasDiarias.actualiza_fecha_negocio();
                }
                String iduser = posO.getEntrada().trim();
                    ObjectLogin user =  posO.getCursores().GetUsuario(iduser);
                    try { 
                        // An unknown user leaves user or its fields null. The resulting
                        // NullPointerException is treated as "Invalid User" and the order is
                        // reset.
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
                        // The window is shown only when the FXML loaded. The controller is still
                        // called beforehand, which fails if loading failed.
                        if (root != null) {
                            Scene scene = new Scene(root);
                            stage2.setScene(scene);
                            stage2.initModality(Modality.APPLICATION_MODAL);
                            stage2.initStyle(StageStyle.TRANSPARENT);
                            stage2.showAndWait();
                        }
                    }
        }
        // Input and order are reset on every path, including a failed security check.
        posO.setEntrada("");
        posO.setDigitos("");
        pos.lbl_input.setText("");
        posO.reiniciando_orden();
    }

    //Bajar programación de web-service
    public void funcion53_Bajar_programacion_de_webservice(String nivelSeguridad) throws IOException, ParseException, InterruptedException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                var formularios = new Formularios();
                formularios.bajar_Programacion();
            }
        }
    }

    /**
     * Opens customer search with the create button disabled. The security level is not checked
     * here.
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

    public void funcion57_split_by_item(String nivelSeguridad) {
        try {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                // Splitting needs an active table; an empty table number or "0" is rejected.
                if ((pos.getPosO().getMesa().isEmpty() == false) && (pos.getPosO().getMesa().equalsIgnoreCase("0") == false)) {
                    pos.temp_boolean = false;
                    // temp_boolean ends true if at least one discount line exists.
                    pos.getGrid().getTabla().getItems().filtered(pos.getGrid().predicate_solodescuentos).forEach(deta -> {
                        pos.temp_boolean = true;
                    });
                    // Discounts must be removed before the check can be split
                    if (pos.temp_boolean) {
                        String resp = pos.posO.getUtiliti().Pregunta_Mensaje(pos.posO.idioma.traducir("No_es_posible_dividir_cuenta_despues_de_aplicar_descuentos_desea_remover_los_descuentos_para_poder_divir_la_cuenta"));
                        // Accepting removes discounts: each item's discount is set to 0, discount
                        // rows already stored (idmysql > 0) are marked deleted, and all discount
                        // lines are taken off the grid. Declining stops the split.
                        if (resp.equalsIgnoreCase("SI")) {
                            pos.getGrid().getTabla().getItems().filtered(pos.getGrid().predicate_soloplus).forEach(deta -> {
                                deta.setDescuento(0d);
                                if (deta.getIdmysql() > 0) {
                                    mysql.SQL.EjecucionVD("update ventasdiarias.venta_detalle_plus set descuento='0.00' where id='" + deta.getIdmysql() + "'");
                                }
                            });
                            // Discount rows are collected first and removed after the loop, so the
                            // filtered view is not changed while it is being iterated.
                            listaborrar = new ArrayList<>();
                            pos.getGrid().getTabla().getItems().filtered(pos.getGrid().predicate_solodescuentos).forEach(deta -> {
                                System.out.println("removiendo " + deta.getDescripcion());
                                if (deta.getIdmysql() > 0) {
                                    mysql.SQL.EjecucionVD("update ventasdiarias.ventas_descuentos set borrado=1 where id='" + deta.getIdmysql() + "'");
                                }
                                listaborrar.add(deta);
                            });
                            pos.getGrid().getTabla().getItems().removeAll(listaborrar);
                            // The order detail is set to the grid items, so the order matches the
                            // grid after discount lines are removed.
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

    public void funcion59_Cancel_price_level(String nivelSeguridad) throws IOException {
        if (this.valida_nivelseguridad(nivelSeguridad)) {
            // A null price level returns the order to the default pricing.
            posO.setPricelevel(null);
        }
    }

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

    public void funcion61_Set_table(String nivelSeguridad) throws SQLException {
        try {
            if (this.valida_nivelseguridad(nivelSeguridad)) {
                posO.nueva_mesa();
            }
        } catch (IOException ex) {
        }
    }

    public void funcion62_CITAS(String nivelSeguridad) throws SQLException, ParseException {
        // Appointments can only be opened when the ticket is empty.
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
}
