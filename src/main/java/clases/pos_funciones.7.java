package clases;
import Controlador.pos;
import Controlador.pos_display;
import dratenix.Plus;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.fxml.LoadException;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class pos_funciones {

    public pos pos;
    public PosO posO;
    public Utilitis utiliti;

    public void funcion66_Back_last_screen(String nivelSeguridad) throws InterruptedException {

        try {

            if (pos.posO.getScreen().getTemplate()) {

                if (Integer.valueOf(posO.getScreen().getExitAfter()) > 0) {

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

                if (posO.getIdmodificadorcambiando() > -1) {
                    posO.setIdmodificadorcambiando(-1);
                }

                if (valida_nivelseguridad(nivelSeguridad)) {

                    pos.getGrid().getSeleccionado();
                    try {
                        if (!posO.getAnteriorScreen().getId().isEmpty()) {

                            int idant = 0;
                            try {
                                idant = Integer.valueOf(posO.getAnteriorScreen().getId());
                            } catch (NumberFormatException e) {
                            }

                            if (posO.getScreen().getId() == idant) {

                                String idScreen;
                                idScreen = posO.get_idScreen_debe_mostrar_segun_jobcode_y_mealPeriod();

                                try {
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

    public void funcion67_Send(String nivelSeguridad, boolean limpiar) throws SQLException, InterruptedException, IOException {
        pos.consolida_item();

        if (posO.getDetalle().size() == 0) {
            return;
        }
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

            if (posO.getMesa().isEmpty() || posO.getMesa().equalsIgnoreCase("0") || posO.getMesa().equalsIgnoreCase("00")) {

                String nummesa = "";
                try {
                    nummesa = utiliti.CapturanumeroEnteroTitulo(posO.getIdioma().traducir("Mesa") + " #:");
                } catch (IOException e) {
                }
                if (!nummesa.isEmpty()) {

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

                    posO.setCerrada(false);
                    posO.Guardar_Send();

                    try {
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

    public void funcion77_llamar_precio2_precio3_food(String nivelSeguridad) throws IOException, SQLException, InterruptedException {

        System.out.println("nivel seguridad en funcion 77 " + nivelSeguridad);
        if (valida_nivelseguridad(nivelSeguridad)) {

            String idplu = pos.getGrid().get_idplu_seleccionado();
            if (!idplu.trim().isEmpty()) {
                if (idplu.trim().equalsIgnoreCase("item_guardado")) {
                    utiliti.MensajeError("Imposible_cambiar_precio_a_item_guardado");

                } else {

                    Plus plu = posO.getCursores().GetPlu(Integer.valueOf(idplu));
                    if (utiliti.valida_mas_de_un_precio(plu, "funcion", pos.isretail)) {
                        utiliti.setIdioma(pos.getIdioma());
                        String precio = utiliti.get_mas_de_un_precio(posO.getCursores().getVariables().var.getEmpresaTipo(), plu, pos, posO.getJobcod().getNivelSeguridad());

                        //guarda en hist_ventas_a_diferente_precioventas
                        try {
                            // escapa barras y comillas de los valores de texto del insert
                            java.util.function.Function<Object, String> escapar = valor -> String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
                            String sql = "insert into silverpos_hist.hist_ventas_a_diferente_precio"
                                    + "ventas (fechanegocio,fechahora,idplu,plu,preciobase,"
                                    + "nuevoprecio,idmesero, mesero, iduserautoriza, "
                                    + "userautoriza,mesa,terminal,noOrden) values (";
                            sql += "'" + FECHAS.FechaNegocioString() + "'";
                            sql += ", '" + FECHAS.FechaHoraActual() + "'";
                            sql += ", " + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getId();
                            sql += ", '" + escapar.apply(pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getDescripcion()) + "'";
                            sql += ", " + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPrecio();
                            sql += ", " + precio;
                            sql += ", " + pos.posO.getUsuario().getId();
                            sql += ", '" + escapar.apply(pos.posO.getUsuario().getNombres()) + "'";
                            sql += ", " + pos.getIdusuarioAutoriza() ;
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
                        pos.getGrid().actualizar_precio_a_plu(precio);
                        pos.refrescar("Funcion llamar_precio2 food 8637");
                        pos.refrescar_labels_titulos();

                    }
                }

            }
        }
    }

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
            System.out.println("se disparo LoadException e");
            utiliti.MensajeError("Error::.-->Loding Display<--\n"
                    + "Not found files (pictures) on C:\\menu\\pictures ....");
        }
    }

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

    public void funcion84_Subtotal(String nivelSeguridad) throws SQLException, InterruptedException {

        if (pos.getGrid().getdetalle().size() > 0) {
            posO.setEntrada(posO.getIdioma().traducir("Subtotal") + " : "
                    + posO.getCursores().getVariables().var.getSimboloMoneda()
                    + utiliti.ConvertirPrecio(pos.getGrid().getsaldoTotalSinPUnto()));
            pos.refrescar("Funcion Subtotal 12097");

        }

    }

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
                for (DetaPlus re : posO.getDetalle()) {
                    correo += re.getCantidad_descript() + "  " + re.getDescripcion() + "  " + re.getTotal() + "\n";
                }

                correo += "\n";

                String respuesta = utiliti.Pregunta_Mensaje("Esta seguro de trasnferir la mesa a :" + ID.getNombre() + " ?");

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

}
