package clases;
import Controlador.pos;
import Controlador.pos_funciones_plus_marcados_detalle_completo;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class pos_funciones {

    public pos pos;
    public PosO posO;
    public Utilitis utiliti;
    private int idmarcado = 0;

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

    public void funcion64_Void(String nivelseguridad) throws InterruptedException {

        try {
            if (pos.getGrid().isGuardado()) {
                if (valida_nivelseguridad(mysql.SQL.getNivelSeguridadVoidGuardados())) {

                    try {

                        if (pos.razonborrado.isEmpty()) {
                            pos.razonborrado = utiliti.get_razon_borrado(pos);

                        } else {
                            pos.razonborrado = utiliti.CapturaTexto_textodefault(pos.razonborrado);

                        }
                        if (!pos.razonborrado.isEmpty()) {
                            if (pos.getPosO().getCursores().getVariables().var.getReciboImprimirAnuladosEnCocina()) {
                                try {

                                    if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                                        if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu() != null) {
                                            if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem().isGuardado()) {
                                                ArrayList<Row_print> comanda = new ArrayList<>();
                                                comanda.add(new Row_print("*--*-*--*-*-*-*--*-*-**-*-*-*-*--**--*"));
                                                Row_print rt = new Row_print(pos.posO.getIdioma().traducir("Borrada"));
                                                rt.setAliniacion((byte) 2);
                                                rt.setFont("Fontc");
                                                rt.setNegrito(true);
                                                comanda.add(rt);

                                                Row_print rowrazon = new Row_print(pos.razonborrado.trim());
                                                rowrazon.setAliniacion((byte) 2);
                                                comanda.add(rowrazon);
                                                comanda.add(new Row_print("*--*-*--*-*-*-*--*-*-**-*-*-*-*--**--*"));

                                                if (pos.getPosO().getTipoorden().getImprimirNoOrden()) {
                                                    Row_print rowt = new Row_print(pos.posO.getIdioma().traducir("no_orden").trim());
                                                    rowt.setNegrito(true);
                                                    rowt.setAliniacion((byte) 2);
                                                    rowt.setFont("FontB");
                                                    comanda.add(rowt);
                                                    comanda.add(new Row_print(""));

                                                    Row_print rowto = new Row_print("<< " + String.valueOf((pos.posO.getNo_orden())) + " >>");
                                                    rowto.setNegrito(true);
                                                    rowto.setAliniacion((byte) 2);
                                                    rowto.setFont("Fontc");
                                                    comanda.add(rowto);
                                                    comanda.add(new Row_print(""));

                                                }
                                                if (pos.getPosO().getTipoorden().getImprimemesa()) {
                                                    if (!pos.posO.getMesa().isEmpty()) {
                                                        if (!pos.posO.getMesa().equalsIgnoreCase("0")) {
                                                            Row_print rowtM = new Row_print(pos.posO.getCursores().getVariables().var.getReciboNombreMesa());
                                                            rowtM.setNegrito(true);
                                                            rowtM.setAliniacion((byte) 2);
                                                            rowtM.setFont("FontB");
                                                            comanda.add(rowtM);
                                                            comanda.add(new Row_print(""));

                                                            Row_print rowtoM = new Row_print("<< " + pos.posO.getMesa().trim() + " >>");
                                                            rowtoM.setNegrito(true);
                                                            rowtoM.setAliniacion((byte) 2);
                                                            rowtoM.setFont("Fontc");
                                                            comanda.add(rowtoM);
                                                            comanda.add(new Row_print(""));
                                                        }
                                                    }
                                                }
                                                if (pos.getPosO().getTipoorden().getImprimirmesero()) {
                                                    Row_print rowtM = new Row_print(pos.posO.getCursores().getVariables().var.getReciboNombreMesero() + ": " + pos.getPosO().getUsuario().getNombres());
                                                    rowtM.setNegrito(true);
                                                    rowtM.setAliniacion((byte) 2);
                                                    rowtM.setFont("FontB");
                                                    comanda.add(rowtM);
                                                    comanda.add(new Row_print(""));

                                                }

                                                try {
                                                    comanda.add(new Row_print(""));
                                                    Row_print rowtM = new Row_print("Realizado por: " + pos.getPosO().getUsuarioAutoriza().getNombres().toUpperCase());
                                                    rowtM.setNegrito(true);
                                                    rowtM.setAliniacion((byte) 2);
                                                    rowtM.setFont("FontA");
                                                    comanda.add(rowtM);
                                                    comanda.add(new Row_print(""));

                                                } catch (NullPointerException np) {
                                                    comanda.add(new Row_print(""));
                                                    Row_print rowtM = new Row_print("Realizado por: " + pos.getPosO().getUsuario().getNombres().toUpperCase());
                                                    rowtM.setNegrito(true);
                                                    rowtM.setAliniacion((byte) 2);
                                                    rowtM.setFont("FontA");
                                                    comanda.add(rowtM);
                                                    comanda.add(new Row_print(""));
                                                }

                                                if (pos.posO.getClienteTemporal() == null) {
                                                    pos.posO.setClienteTemporal("");
                                                }
                                                if (!pos.posO.getClienteTemporal().isEmpty()) {
                                                    Row_print rowct = new Row_print("<<<" + pos.posO.getClienteTemporal() + ">>>");
                                                    rowct.setFont("FontB");
                                                    rowct.setAliniacion((byte) 2);
                                                    comanda.add(rowct);
                                                }
                                                Row_print rowp = new Row_print("");
                                                rowp = new Row_print(pos.fecha_negocio_formatotiquete + " | " + FECHAS.HoraActual());
                                                rowp.setAliniacion((byte) 2);
                                                rowp.setFont("FontA");
                                                comanda.add(rowp);

                                                comanda.add(new Row_print(""));
                                                mysql.SQL.EjecucionNoError("delete from silverpos_hist.hist_ventas_a_diferente_precioventas where noOrden='" + posO.getNo_orden() + "' and idplu=" + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPlu().getId() + " and nuevoprecio=" + pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getPrecio() + " and idmesero=" + pos.posO.getUsuario().getId() + " and id>0");

                                                Integer idmarcado = pos.getGrid().getTabla().getSelectionModel().getSelectedItem().getIdmarcado();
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
                            ArrayList<String> correos = mysql.SQL.getcorreos("borrados_articulos");
                            String cuerpo = "**Articulos borrados de " + posO.getCursores().getVariables().var.getReciboNombreMesa().trim() + "**\n";
                            cuerpo += "Empresa: " + mysql.SQL.getNombreEmpresa() + "\n";
                            cuerpo += "Sucursal: " + mysql.SQL.getNombreSucursal() + "\n";
                            cuerpo += "hora y fecha: " + FECHAS.Fecha_Hora_Actual_Label(posO.getCursores().getVariables().var.getFormatoFecha()) + "\n";
                            cuerpo += posO.getCursores().getVariables().var.getReciboNombreMesero() + " : " + posO.getUsuario().getNombres() + "\n";
                            try {
                                cuerpo += "Autorizo : " + posO.getUsuarioAutoriza().getNombres() + "\n";
                            } catch (NullPointerException e) {
                                cuerpo += "Autorizo :  tenia nivel de seguridad suficiente\n";
                            }
                            cuerpo += "Razon: " + pos.razonborrado + "\n";
                            if (!posO.getMesa().isEmpty()) {
                                cuerpo += posO.getCursores().getVariables().var.getReciboNombreMesa() + ": " + posO.getMesa().trim() + "\n";

                            }
                            cuerpo += "---------------------------------------------\n";
                            cuerpo += "              <<<Detalle>>     \n";
                            cuerpo += "---------------------------------------------\n";
                            String mensaje = pos.getGrid().ejecutar_void();
                            cuerpo += mensaje;
                            HiloCorreo hc = new HiloCorreo(correos, "Articulos borrados de " + posO.getCursores().getVariables().var.getReciboNombreMesa().trim(), cuerpo, "borrados_" + posO.getCursores().getVariables().var.getReciboNombreMesa().trim());
                            hc.start();
                        }
                    } catch (SQLException e) {

                    }

                    posO.setDetalle(pos.getGrid().getdetalle());
                }
            } else {
                if (valida_nivelseguridad(nivelseguridad)) {
                    try {
                        try {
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
            pos.getGrid().seleccionar_ultimo();

        } catch (IOException e) {

        }
    }

    public void funcion65_Void_all_items(String nivelseguridad) {
        try {
            if (valida_nivelseguridad(nivelseguridad)) {
                pos.getGrid().ejecutar_void_all();

                posO.setDetalle(pos.getGrid().getdetalle());
            }

        } catch (IOException e) {

        }
    }

}
