package clases;
import Controlador.pos;
import Controlador.pos_getting_fac_electronica;

import SYBERO.VentasDao;

import FacturaElectronica.FacturaElectronicaElSalvador;
import dratenix.Terms;
import dratenix.TipoDoc;
import dratenix.Usuarios;
import pridator.VentaDetallePagos;
import pridator.VentaDetallePlus;
import pridator.VentaEncabezado;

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

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/*POSO: POS OPERACION
 *Clase de operacion para punto de venta,
 * */
public class PosO {

    public boolean depurando = false;
    private int idencaventa_db;
    private Usuarios usuario;

    private Terms terminal;
    private String invitados;

    public pos posScreen;

    private TipoDoc tipodoc;

    private boolean cerrada = false;
    ;
    public VentaEncabezado ventaencabezado;
    private Utilitis utiliti;
    private Subcuentas subcuentas;
    Cursores cursores;

    private PosO posO;
    public EntityManagerFactory Factory;
    public EntityManager Manager;

    public boolean cuentasPorCobrar;


    private Correo correo;



    private class HiloGuardar extends Thread {
        @Override
        public void run() {
            if (depurando) mysql.SQL.depura_log("Ejecuta Hilo guardar transaccion.");
            System.out.println("<< (1)  Ejecutando Hilo Guardar Transaccion >>");

            if ((!posScreen.error.isEmpty())) {
                System.out.println("no se guardo... porque hay error...");
                return;
            }
            if (depurando) mysql.SQL.depura_log("limpiando subcuentas.");
            limpiar_subcuentas();
            if (depurando) mysql.SQL.depura_log("Abriendo persistencia..");
            try {
                if (depurando) mysql.SQL.depura_log("Prepara registro para guardar...");
                prepara_registro_para_guardar(true);
                if (depurando) mysql.SQL.depura_log("Fin prepara registro para guardar....");
                if (Manager == null) {
                    EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", mysql.SQL.parametros_conexion_vd());
                    Manager = Factory.createEntityManager();
                }

                VentasDao ventasdao = new VentasDao(Manager);
                if (cerrada) {
                    ventaencabezado.setHoraCerro(FECHAS.FechaActualHora());
                    ventaencabezado.setTerminal(posO.getTerminal().getId());

                } else {
                    ventaencabezado.setHoraCerro(java.sql.Date.valueOf("0001-01-01"));
                    ventaencabezado.setTerminal(0);

                }
                if (ventaencabezado.getClientetemporal() == null) {
                    ventaencabezado.setClientetemporal("");
                }
                for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                    if (pg.getNoTransaccion() == null) {
                        pg.setNoTransaccion("");
                    }
                    if (pg.getNoReferencia() == null) {
                        pg.setNoReferencia("");
                    }
                    if (pg.getLastDigitCard() == null) {
                        pg.setLastDigitCard("");
                    }
                    if (pg.getTipoTarjeta() == null) {
                        pg.setTipoTarjeta("");
                    }
                    if (pg.getNombre() == null) {
                        pg.setNombre("");
                    }
                }
                if (ventaencabezado.getId() == 0) {
                    //creando
                    //validando si viene de cita.
                    if ((ventaencabezado.getObservacion().length() > 6) && (ventaencabezado.getObservacion().substring(0, 7).equalsIgnoreCase("idcita="))) {
                        String xid = ventaencabezado.getObservacion().substring(7);
                        mysql.SQL.EjecucionHIST("update silverpos_hist.hist_citas set atendido=1 where id='" + xid + "';");
                    }
                    //validando si viene de reservacion hotel
                    if ((cerrada) && (!posScreen.idreservacionhotel.isEmpty())) {
                        mysql.SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_in=1 where id='" + posScreen.idreservacionhotel + "';");
                        if (mysql.SQL.IsSalidaAhoradeReservacion(posScreen.idreservacionhotel)) {
                            System.out.println("realizando checkout...");
                            mysql.SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set check_out=1 where id='" + posScreen.idreservacionhotel + "';");
                        }

                    }

                    if (!invitados.isEmpty()) {
                        if (invitados.equalsIgnoreCase("0")) {
                            ventaencabezado.setInvitados("1");
                        } else {
                            ventaencabezado.setInvitados(invitados);
                        }
                    } else {
                        ventaencabezado.setInvitados("1");
                    }

                    ventaencabezado.setHoraAsignacionMotorista(java.sql.Date.valueOf("0001-01-01"));
                    ventaencabezado.setHoraCocinado(java.sql.Date.valueOf("0001-01-01"));

                    ventaencabezado.setCuentaPorCobrar(cuentasPorCobrar);
                    if (cuentasPorCobrar) {
                        int dias = mysql.SQL.get_dias_cc(posO.getCliente().getId());
                        ventaencabezado.setCuentaPorCobrarDias(dias);
                    }
                    if (depurando)
                        mysql.SQL.depura_log("Ejecutando crear la transaccion");
                    String numdoc = ventaencabezado.getNumDoc();
                    String noorden = ventaencabezado.getNoOrden();
                    if (ventasdao.Crear(ventaencabezado)) {
                        if (cerrada) {
                            System.out.println("<<CREANDO REGISTRO DE VENTA>>");
                            try {
                                String idenca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where terminal='" + terminal.getId() + "' and no_orden='" + noorden + "' and num_doc='" + numdoc + "';");
                                System.out.println("idenca: " + idenca);
                                if (!idenca.isEmpty()) {
                                    for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                                        insertar_pago_resp(pg, idenca);
                                    }
                                    String id_enca = idenca;
                                    String idterm = terminal.getId().toString();
                                    String idcajero = usuario.getId().toString();
                                    String tipodoc = String.valueOf(ventaencabezado.getTipodoc());
                                    mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca='" + id_enca + "'");
                                    mysql.SQL.EjecucionVD("insert into ventasdiarias.tempids (id_enca,idterm,numdoc,tipodoc,idcajero) values ('" + id_enca + "','" + idterm + "','" + numdoc + "','" + tipodoc + "','" + idcajero + "')");
                                    //asociando la venta a la reservacion de hotel
                                    if (!posScreen.idreservacionhotel.isEmpty()) {
                                        mysql.SQL.EjecucionHIST("update silverpos_hist.hotel_enca_reservaciones set id_enca__vd='" + idenca + "' where id='" + posScreen.idreservacionhotel + "';");
                                    }
                                    if ((posScreen.isGuia())) {
                                        ventaencabezado.getVentaDetallePlusCollection().forEach((deta) -> {
                                            if (!deta.getIdentificador().isEmpty()) {
                                                mysql.SQL.EjecucionVD("update silverpos_hist.guias_aereas set idenca='" + idenca + "', numdoc='" + ventaencabezado.getNumDoc() + "', tipodoc='" + ventaencabezado.getTipodoc() + "' where id='" + deta.getMinpreparacion() + "'");
                                            }
                                        });
                                    }
                                    //imprimir factura
                                    if (posO.getTipodoc().getIdDocumentoPrint() > 0 && posO.getCursores().GetDocumentoImpresion(posO.getTipodoc().getIdDocumentoPrint()).getTipoArchivo() == 2) {
                                        System.out.println("Realizando impresion... por archivo.");
                                        String archivo = posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getArchivoJrxml().trim();
                                        FAC_DETALLE f = new FAC_DETALLE(posScreen);
                                        int filas = 5;
                                        int filainicial = 1;
                                        int filafinal = 10;
                                        if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle())) {
                                            filainicial = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle());
                                        } else {
                                            posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                        }
                                        if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle())) {
                                            filafinal = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle());
                                        } else {
                                            posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                        }
                                        filas = filafinal - filainicial;
                                        f.imprimir_factura(ventaencabezado.getId(), true, archivo, filas);
                                    }
                                    if (posO.getCursores().getVariables().var.getFacelectronica()) {
                                        if ((posO.getCursores().getVariables().var.getPais() == 70) && (!posScreen.contingencia_guatemala)) {
                                            if (depurando) {
                                                System.out.println("<<<PROCESANDO FACTURA ELECTRONICA.>>>>");
                                                // procesar factura electrica el salvador directamente...
                                                FacturaElectronicaElSalvador FirmaElSalvador = new FacturaElectronicaElSalvador(correo);
                                                Idnombre respuesta = FirmaElSalvador.generarFacElectronicaElSalvador(Integer.valueOf(idenca), 1, posScreen.JWT);
                                                posScreen.recibe_respuesta_factura_electronica_ElSalvador(respuesta);
                                                System.out.println("<<<FACTURA ELECTRONICA HA SIDO PROCESADA....>>>>");
                                            } else {
                                                mysql.SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_factura_electronica where id_enca=" + idenca);
                                                mysql.SQL.EjecucionVD("insert into venta_detalle_factura_electronica (id_enca,json,firma) values (" + idenca + ",'','');");
                                                Stage stage2 = new Stage();
                                                FXMLLoader loader = new FXMLLoader();
                                                //fac_electronica
                                                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_getting_fac_electronica.fxml").openStream());
                                                pos_getting_fac_electronica bc = loader.getController();
                                                String serie = "";
                                                System.out.println("procesando factura electronica id " + idenca);
                                                bc.recibe_parametros(posScreen, utiliti, posO.getCursores(), idenca, serie);
                                                Scene scene = new Scene(root);
                                                stage2.setScene(scene);
                                                stage2.setAlwaysOnTop(true);
                                                stage2.initModality(Modality.APPLICATION_MODAL);
                                                stage2.initStyle(StageStyle.TRANSPARENT);
                                                scene.setFill(Color.TRANSPARENT);
                                                stage2.showAndWait();
                                            }

                                            if (posScreen.respuesta_fac_electronica.getIdn() != 200) {
                                                utiliti.MensajeError(posScreen.respuesta_fac_electronica.getNombre());
                                                // borrar pagos realizados...
                                                ArrayList<DetaPlus> borrar = new ArrayList<DetaPlus>();
                                                for (DetaPlus reg : getDetalle()) {
                                                    if (reg.getFpago() != null) {
                                                        borrar.add(reg);
                                                    }
                                                }
                                                getDetalle().removeAll(borrar);

                                                //borrar
                                                posScreen.refrescar("fac electronica el salvador...");
                                                mysql.SQL.EjecucionVD("delete from ventasdiarias.venta_encabezado where id=" + idenca + ";");
                                                mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca=" + idenca + ";");
                                                //regresar precios a inicio, por el error.
                                                for (DetaPlus reg : getDetalle()) {
                                                    if (reg.getPlu() != null) {
                                                        reg.setPrecio(reg.getPrecioinicial());
                                                    }

                                                }
                                                for (VentaDetallePlus reg : ventaencabezado.getVentaDetallePlusCollection()) {
                                                    reg.setPrecio(reg.getPrecioinicial());

                                                }
                                                return;
                                            }
                                            //ahora si procesar correctament y procesar la impresion.

                                            //validar impresion fac electronica.
                                            ArrayList<Row_print> tiquete = mysql.SQL.Get_auditoriaNumTransaccion(Integer.valueOf(idenca));
                                            //imprime en la impresora que este en guest_check en el terminal
                                            String idprinter = posScreen.posO.getTerminal().getGuestChek();
                                            objetoPrinter objetoprinter = posScreen.preparar_objetoPrinter(idprinter);
                                            TrabajoImpresion job = new TrabajoImpresion(tiquete, objetoprinter, posScreen.posO.getTerminal().getId().toString(), false, posScreen.isSoportelic);
                                            String codgen = "";
                                            String qr = "https://webapp.dtes.mh.gob.sv/consultaPublica?ambiente=" + posScreen.respuesta_fac_electronica.getTipo() + "&codGen=" + posScreen.respuesta_fac_electronica.getTotal() + "&fechaEmi=" + FECHAS.FechaNegocioString();
                                            job.setCodigoQR(qr);

                                            job.realizar_impresion();

                                            posScreen.respuesta_fac_electronica = null;

                                        }
                                    }
                                }
                            }
                            catch (NullPointerException e){}
                            catch (IOException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        HiloEnviarCocina hcocina = new HiloEnviarCocina();
                        hcocina.run(posScreen);
                    }
                    if (depurando)
                        mysql.SQL.depura_log("Transaccion ha sido creada...o guardada");
                } else {
                    //actualizando
                    //borrando pagos asociados
                    try {
                        if (ventaencabezado.getId() > 0) {
                            mysql.SQL.EjecucionVDnoError("delete from ventasdiarias.venta_detalle_pagos where id_encaventa='" + ventaencabezado.getId() + "' and id>0");
                        }
                    }
                     catch (NullPointerException e){}
                    //actualizando..
                    if (ventasdao.Update(ventaencabezado)) {
                        System.out.println("<<PROCESANDO VENTAS ACTUALIZADA..");
                        //procesar factura electronica... ver configuracion
                        String idenca = ventaencabezado.getId().toString();
                        System.out.println("idenca:" + idenca);
                        if (posO.getCursores().getVariables().var.getFacelectronica()) {
                            if ((posO.getCursores().getVariables().var.getPais() == 70) && (!posScreen.contingencia_guatemala) && (cerrada)) {
                                //ACTUALIZAR PLUS...
                                for (VentaDetallePlus reg : ventaencabezado.getVentaDetallePlusCollection()) {
                                    //actualizando plus
                                    if (reg.getId() > 0) {
                                        String sql = "update ventasdiarias.venta_detalle_plus set precio=" + reg.getPrecio() + ", tax1=" + reg.getTax1() + ", tax2=" + reg.getTax2() + ", tax3=" + reg.getTax3() + ", tax4=" + reg.getTax4() + ", tax5=" + reg.getTax5() + ", tax6=" + reg.getTax6() + ", tax7=" + reg.getTax7() + ", tax8=" + reg.getTax8() + ", tax10=" + reg.getTax10() + ", descuento=" + reg.getDescuento() + ", propina2=" + reg.getPropina2() + ", tax4=" + reg.getTax4() + " where id=" + reg.getId();
                                        System.out.println("sql " + sql);
                                        mysql.SQL.Ejecucion(sql);
                                    }
                                }
                                System.out.println("<<ACTUALIZANDO REGISTRO EN DB. >>");
                                mysql.SQL.EjecucionVD("delete from ventasdiarias.venta_detalle_factura_electronica where id_enca=" + idenca);
                                mysql.SQL.EjecucionVD("insert into venta_detalle_factura_electronica (id_enca,json,firma) values (" + idenca + ",'','');");
                                Stage stage2 = new Stage();
                                FXMLLoader loader = new FXMLLoader();
                                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_getting_fac_electronica.fxml").openStream());
                                pos_getting_fac_electronica bc = loader.getController();
                                String serie = "";
                                System.out.println("procesando factura electronica id " + idenca);
                                bc.recibe_parametros(posScreen, utiliti, posO.getCursores(), idenca, serie);
                                Scene scene = new Scene(root);
                                stage2.setScene(scene);
                                stage2.setAlwaysOnTop(true);
                                stage2.initModality(Modality.APPLICATION_MODAL);
                                stage2.initStyle(StageStyle.TRANSPARENT);
                                scene.setFill(Color.TRANSPARENT);
                                stage2.showAndWait();
                                try {
                                    if (posScreen.respuesta_fac_electronica.getIdn() != 200) {
                                        utiliti.MensajeError(posScreen.respuesta_fac_electronica.getNombre());
                                        // borrar pagos realizados...
                                        ArrayList<DetaPlus> borrar = new ArrayList<DetaPlus>();
                                        for (DetaPlus reg : getDetalle()) {
                                            if (reg.getFpago() != null) {
                                                borrar.add(reg);
                                            }
                                        }
                                        getDetalle().removeAll(borrar);
                                        //borrar historico de pagos
                                        mysql.SQL.Ejecucion("delete from ventasdiarias.tempids where id>0 and id_enca='" + idenca + "';");
                                        mysql.SQL.Ejecucion("delete from ventasdiarias.venta_detalle_auditoria where id>0 and id_enca='" + idenca + "';");
                                        mysql.SQL.Ejecucion("delete from ventasdiarias.venta_detalle_pagos where id>0 and id_encaventa='" + idenca + "';");
                                        mysql.SQL.Ejecucion("update ventasdiarias.venta_encabezado set cerrada=0 where id='" + idenca + "'");
                                        mysql.SQL.Ejecucion("update ventasdiarias.venta_detalle_plus set precio=precioinicial where id_enca='" + idenca + "'");
                                        //regresar precios a inicio, por el error.
                                        for (DetaPlus reg : getDetalle()) {
                                            if (reg.getPlu() != null) {
                                                reg.setPrecio(reg.getPrecioinicial());
                                            }

                                        }
                                        for (VentaDetallePlus reg : ventaencabezado.getVentaDetallePlusCollection()) {
                                            reg.setPrecio(reg.getPrecioinicial());

                                        }
                                        posScreen.refrescar("fac electronica el salvador...");
                                        return;
                                    }
                                    //ahora si procesar correctament y procesar la impresion.
                                    //validar impresion fac electronica.
                                    ArrayList<Row_print> tiquete = mysql.SQL.Get_auditoriaNumTransaccion(Integer.valueOf(idenca));
                                    //imprime en la impresora que este en guest_check en el terminal
                                    String idprinter = posScreen.posO.getTerminal().getGuestChek();
                                    objetoPrinter objetoprinter = posScreen.preparar_objetoPrinter(idprinter);
                                    TrabajoImpresion job = new TrabajoImpresion(tiquete, objetoprinter, posScreen.posO.getTerminal().getId().toString(), false, posScreen.isSoportelic);
                                    String codgen = "";
                                    String qr = "https://webapp.dtes.mh.gob.sv/consultaPublica?ambiente=" + posScreen.respuesta_fac_electronica.getTipo() + "&codGen=" + posScreen.respuesta_fac_electronica.getTotal() + "&fechaEmi=" + FECHAS.FechaNegocioString();
                                    job.setCodigoQR(qr);
                                    job.realizar_impresion();
                                    posScreen.respuesta_fac_electronica = null;
                                }
                                catch (NullPointerException np){
                                    LogE.log(np.getMessage());
                                    //sin respuesta de factura electronica, se imprime sin codigo qr.
                                    ArrayList<Row_print> tiquete = mysql.SQL.Get_auditoriaNumTransaccion(Integer.valueOf(idenca));
                                    //imprime en la impresora que este en guest_check en el terminal
                                    String idprinter = posScreen.posO.getTerminal().getGuestChek();
                                    objetoPrinter objetoprinter = posScreen.preparar_objetoPrinter(idprinter);
                                    TrabajoImpresion job = new TrabajoImpresion(tiquete, objetoprinter, posScreen.posO.getTerminal().getId().toString(), false, posScreen.isSoportelic);
                                    job.realizar_impresion();
                                    posScreen.respuesta_fac_electronica = null;
                                }
                            }
                        }

                        HiloEnviarCocina hcocina = new HiloEnviarCocina();
                        hcocina.run(posScreen);
                    }
                    if (cerrada) {
                        for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                            insertar_pago_resp(pg, ventaencabezado.getId());
                        }
                        if (cursores.getVariables().var.getPropinaActiva() && (cursores.getVariables().var.getIdPlupropina() > 0)) {
                            ventaencabezado.getVentaDetallePlusCollection().forEach((plu) -> {
                                if (Integer.valueOf(plu.getIdPlu()) == cursores.getVariables().var.getIdPlupropina()) {
                                    String sql1 = "update ventasdiarias.venta_detalle_plus set propina='0' where id_enca='" + ventaencabezado.getId() + "'";
                                    System.out.println(sql1);
                                    mysql.SQL.EjecucionVD(sql1);

                                    sql1 = "update ventasdiarias.venta_encabezado set valor_propina='0' where id='" + ventaencabezado.getId() + "'";
                                    System.out.println(sql1);
                                    mysql.SQL.EjecucionVD(sql1);
                                }
                            });

                        }
                        try {
                            if (posO.getTipodoc().getIdDocumentoPrint() > 0 && posO.getCursores().GetDocumentoImpresion(posO.getTipodoc().getIdDocumentoPrint()).getTipoArchivo() == 2) {
                                System.out.println("Realizando impresion... por archivo.");
                                String archivo = posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getArchivoJrxml().trim();
                                FAC_DETALLE f = new FAC_DETALLE(posScreen);
                                int filas = 5;
                                int filainicial = 1;
                                int filafinal = 10;
                                if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle())) {
                                    filainicial = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle());
                                } else {
                                    posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaIniciaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                }

                                if (mysql.SQL.isNumeric(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle())){
                                    filafinal = Integer.valueOf(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle());
                                } else {
                                    posO.getUtiliti().MensajeError(posO.getCursores().GetDocumentoImpresion(posO.getCursores().GetTipodoc(ventaencabezado.getTipodoc()).getIdDocumentoPrint()).getNumeroFilaFinalizaDetalle() + " No es un numero valido.. por favor corregir en\n configuracion de terminales/tipo documentos/documentos de impresion/ fila inicia detalle.");
                                }
                                filas = filafinal - filainicial;
                                f.imprimir_factura(ventaencabezado.getId(), true, archivo, filas);
                            }
                            else{
                                System.out.println("valores no coincidian...");
                                System.out.println("iddocuemntoprint: "+posO.getTipodoc().getIdDocumentoPrint());
                            }
                        }
                        catch (NullPointerException npe){}
                        String id_enca = ventaencabezado.getId().toString();
                        String idterm = terminal.getId().toString();
                        String idcajero = usuario.getId().toString();
                        String numdoc = ventaencabezado.getNumDoc();
                        String tipodoc = String.valueOf(ventaencabezado.getTipodoc());
                        mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca='" + id_enca + "'");
                        mysql.SQL.EjecucionVD("insert into ventasdiarias.tempids (id_enca,idterm,numdoc,tipodoc,idcajero) values ('" + id_enca + "','" + idterm + "','" + numdoc + "','" + tipodoc + "','" + idcajero + "')");

                    }
                }
                ventaencabezado = null;
                idencaventa_db = 0;

            } catch (SQLException ex) {
                ex.printStackTrace();
            } catch (ParseException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InterruptedException ex) {
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }

            /*cerrando las ventas borradas y las ventas con cantidad de plus cero*/
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set cerrada=1 where borrada=1");
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado e set cerrada=1 where (IFNULL((select sum(cantidad) as total from ventasdiarias.venta_detalle_plus d where d.id_enca=e.id),0)=0) and id>0;");

            if (cerrada) {
            }

            if (depurando)
                mysql.SQL.depura_log("Ejecutando updates... en ventas diarias...");

            if (depurando)
                mysql.SQL.depura_log("Fin de ejecucion de updates en ventas diarias...");
            System.out.println("<<{{ (1) Fin Ejecutando Hilo Guardar Transaccion }}>>");
            if (cerrada) {
                utiliti.ejecuta_archivo_bat("");
            }

        }

        private void insertar_pago_resp(VentaDetallePagos pg, Object idenca) {
            String sql = "insert into ventasdiarias.venta_detalle_pagos_resp (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) values (?,?,?,?,?,?,?,?)";
            boolean propia = !Manager.getTransaction().isActive();
            try {
                if (propia) {
                    Manager.getTransaction().begin();
                }
                Manager.createNativeQuery(sql)
                        .setParameter(1, String.valueOf(pg.getIdFormaPago()))
                        .setParameter(2, String.valueOf(pg.getValor()))
                        .setParameter(3, String.valueOf(idenca))
                        .setParameter(4, String.valueOf(pg.getNoTransaccion()))
                        .setParameter(5, String.valueOf(pg.getNoReferencia()))
                        .setParameter(6, String.valueOf(pg.getLastDigitCard()))
                        .setParameter(7, String.valueOf(pg.getTipoTarjeta()))
                        .setParameter(8, String.valueOf(pg.getNombre()))
                        .executeUpdate();
                if (propia) {
                    Manager.getTransaction().commit();
                }
            } catch (RuntimeException ex) {
                if (propia && Manager.getTransaction().isActive()) {
                    Manager.getTransaction().rollback();
                }
                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }


    public void limpiar_subcuentas() {
        subcuentas = new Subcuentas();
        posScreen.getGrid().quitarbotones_subordenes();
    }


}
