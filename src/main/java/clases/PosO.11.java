package clases;
import Controlador.pos;

import SYBERO.VentasDao;
import dratenix.Terms;
import dratenix.TipoDoc;
import dratenix.Usuarios;
import pridator.VentaDetallePagos;
import pridator.VentaEncabezado;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.collections.ObservableList;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class PosO {
    
    private int idencaventa_db;
    private Usuarios usuario;
    private ArrayList<Boolean> ListaImpresores = new ArrayList<>();
    private Terms terminal;
    public pos posScreen;
    private TipoDoc tipodoc;
    private boolean cerrada = false;
    public VentaEncabezado ventaencabezado;
    ObservableList<DetaPlus> detalle;
    Cursores cursores;
    private PosO posO;
    private String contingencia = "";
    public boolean temp_boolean = false;
    public EntityManagerFactory Factory;
    public EntityManager Manager;
    private FirmaElectronicaGuatemala FirmaGuatemala = null;
    public boolean cuentasPorCobrar;

    private static String literalSql(Object valor) {
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }

    
    private class HiloEnviarCocina extends Thread {
    
        private ArrayList<DetaPlus> ListDetaPlus;
        private ArrayList<Boolean> valida_impresores(ArrayList<Boolean> ListaImpresores) {
            for (int i = 0; i <= 10; i++) {
                switch (i) {
                    case 0:
                        ListaImpresores.add(false);
                        break;
                    case 1:
                        ListaImpresores.add(posO.getTipoorden().getPrinter1() && posO.getTerminal().getPrintActivo1());break;
                    case 2:
                        ListaImpresores.add(posO.getTipoorden().getPrinter2() && posO.getTerminal().getPrintActivo2());
                        break;
                    case 3:
                        ListaImpresores.add(posO.getTipoorden().getPrinter3() && posO.getTerminal().getPrintActivo3());
                        break;
                    case 4:
                        ListaImpresores.add(posO.getTipoorden().getPrinter4() && posO.getTerminal().getPrintActivo4());
                        break;
                    case 5:
                        ListaImpresores.add(posO.getTipoorden().getPrinter5() && posO.getTerminal().getPrintActivo5());
                        break;
                    case 6:
                        ListaImpresores.add(posO.getTipoorden().getPrinter6() && posO.getTerminal().getPrintActivo6());
                        break;
                    case 7:
                        ListaImpresores.add( posO.getTipoorden().getPrinter7() && posO.getTerminal().getPrintActivo7());
                        break;
                    case 8:
                        ListaImpresores.add(posO.getTipoorden().getPrinter8() && posO.getTerminal().getPrintActivo8());
                        break;
                    case 9:
                        ListaImpresores.add(posO.getTipoorden().getPrinter9() && posO.getTerminal().getPrintActivo9());
                        break;
                    case 10:
                        ListaImpresores.add(posO.getTipoorden().getPrinter10() && posO.getTerminal().getPrintActivo10());
                        break;
                }
            }
            return ListaImpresores;
        }
    
    
    private boolean verifica_si_va_solo(Short id, DetaPlus idmarcado, ArrayList<DetaPlus> ListDetaPlus, int i) {
        temp_boolean = false;
        ListDetaPlus.forEach((reg )-> {
            try {
                if (reg.getPlu() != null) {
                    if ( i==2 && reg.getPlu().getImpresor2() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==3 && reg.getPlu().getImpresor3() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==4 && reg.getPlu().getImpresor4() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==5 && reg.getPlu().getImpresor5() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==6 && reg.getPlu().getImpresor6() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==7 && reg.getPlu().getImpresor7() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==8 && reg.getPlu().getImpresor8() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==9 && reg.getPlu().getImpresor9() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                    if ( i==10 && reg.getPlu().getImpresor10() && !reg.isModificador()) {
                        temp_boolean = true;
                    }
                } 
            } catch (NullPointerException e) {
            }
        });
        /*
            i representa el numero de impresor que se revisa, esto porque se puede referir a 
            ver si un comentario marcado como va solo esta en otro plu que tambien  va a ir a imprimir al mismo numero de 
            impresor (aplica en las tres condiciones: el plu de destino final, el (o los) modificadores
        */
        
        
        return temp_boolean;
    }
    
}
                
                
                
                
                
                
                
                
    private class HiloGuardarMultipleTransacciones extends Thread {

        @Override
        public void run() {
            
            System.out.println(" (***) EJECUTANDO HILO GUARDAR MULTIPLES TRANSACCIONES ...");

            if (!posScreen.error.isEmpty()) {
                System.out.println("no se guardo transacciones multiples...... porque hay error...");
                return;
            }
            
                
                try {

                    if (Manager == null) {
                        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", mysql.SQL.parametros_conexion_vd());
                        Manager = Factory.createEntityManager();
                    }
                    
                VentasDao ventasdao = new VentasDao(Manager);

                posScreen.getTransacciones().forEach((tr) -> {
                    detalle.clear();
                    posScreen.getGrid().getdetalle().clear();
                    tr.getPlus().forEach((detaplu) -> {
                        detalle.add(detaplu);
                    });

                    try {
                        posScreen.refrescar("Hilo Guardar Multiple transacciones 4597");
                    } catch (SQLException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    idencaventa_db = tr.getEncabezado().getId();
                    prepara_registro_para_guardar(true);

                    if (tr.getEncabezado().getClientetemporal() == null) {
                        tr.getEncabezado().setClientetemporal("");
                    }
                    System.out.println(tr.getEncabezado().getId() + " " + tr.getEncabezado().getClientetemporal());
                    tr.getEncabezado().setClientetemporal(tr.getEncabezado().getClientetemporal());

                    tr.getEncabezado().setIdMecanico(ventaencabezado.getIdMecanico());
                    tr.getEncabezado().setMecanico(ventaencabezado.getMecanico());
                    tr.getEncabezado().setCerrada(ventaencabezado.getCerrada());
                    tr.getEncabezado().setContingencia(ventaencabezado.getContingencia());
                    tr.getEncabezado().setSerie(ventaencabezado.getSerie());
                    tr.getEncabezado().setUuid(ventaencabezado.getUuid());
                    tr.getEncabezado().setDireccion(ventaencabezado.getDireccion());
                    tr.getEncabezado().setTelefono(ventaencabezado.getTelefono());
                    tr.getEncabezado().setNumFacElectronica(ventaencabezado.getNumFacElectronica());
                    tr.getEncabezado().setFirma64(ventaencabezado.getFirma64());
                    tr.getEncabezado().setObservacion(ventaencabezado.getObservacion());
                    tr.getEncabezado().setIdmesero(ventaencabezado.getIdmesero());
                    tr.getEncabezado().setFechatransaccion(ventaencabezado.getFechatransaccion());
                    tr.getEncabezado().setIdmotorista(ventaencabezado.getIdmotorista());
                    if (tr.getEncabezado().getId() == 0) {
                        if (ventaencabezado.getInvitados() != null) {
                            tr.getEncabezado().setInvitados(ventaencabezado.getInvitados());
                        } else {
                            System.out.println("invitados era null.. .en guardando transaccion....");
                        }
                    }

                    if (cerrada) {
                        tr.getEncabezado().setHoraCerro(FECHAS.FechaActualHora());
                        tr.encabezado.setTerminal(terminal.getId());
                    } else {
                        tr.getEncabezado().setHoraCerro(java.sql.Date.valueOf("0001-01-01"));
                        tr.encabezado.setTerminal(0);
                    }

                    tr.getEncabezado().setVentaDetallePlusCollection(ventaencabezado.getVentaDetallePlusCollection());
                    tr.getEncabezado().setVentaDetalleAuditoriaCollection(ventaencabezado.getVentaDetalleAuditoriaCollection());
                    tr.getEncabezado().setVentaDetallePagosCollection(ventaencabezado.getVentaDetallePagosCollection());
                    tr.getEncabezado().setVentasDescuentosCollection(ventaencabezado.getVentasDescuentosCollection());

                    tr.getEncabezado().getVentaDetallePagosCollection().forEach((pago) -> {
                        if (pago.getIdUserAutorizo() == null) {
                            pago.setIdUserAutorizo("0");
                        }

                        if (cursores.GetFormaPago(pago.getId()).getCc()) {

                            tr.getEncabezado().setCuentaPorCobrar(true);
                            try {
                                int dias = mysql.SQL.get_dias_cc((posO.getCliente().getId()));
                                tr.getEncabezado().setCuentaPorCobrarDias(dias);
                            } catch (SQLException ex) {
                                Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        }
                    });

                    if (tr.getEncabezado().getId() == 0) {
                        try {

                            if (tr.getEncabezado().getObservacion().length() > 6) {
                                if (tr.getEncabezado().getObservacion().substring(0, 7).equalsIgnoreCase("idcita=")) {
                                    String xid = tr.getEncabezado().getObservacion().substring(7);
                                    // escapar el texto libre antes de ponerlo en la consulta
                                    xid = xid.replace("\\", "\\\\").replace("'", "''");
                                    mysql.SQL.EjecucionHIST("update silverpos_hist.hist_citas set atendido=1 where id='" + xid + "';");
                                }
                            }
                            ventasdao.Crear(tr.getEncabezado());
                            String idenca = mysql.SQL.get_id_encaventa("select max(id) as id from ventasdiarias.venta_encabezado where terminal='" + terminal.getId() + "' and no_orden='" + literalSql(tr.getEncabezado().getNoOrden()) + "' and num_doc='" + literalSql(tr.getEncabezado().getNumDoc()) + "';");

                            if (!idenca.isEmpty()) {

                                for (VentaDetallePagos pg : ventaencabezado.getVentaDetallePagosCollection()) {
                                    String sql = "insert into ventasdiarias.venta_detalle_pagos_resp (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) values (";
                                    sql += "'" + literalSql(pg.getIdFormaPago()) + "',";
                                    sql += "'" + literalSql(pg.getValor()) + "',";
                                    sql += "'" + literalSql(idenca) + "',";
                                    sql += "'" + literalSql(pg.getNoTransaccion()) + "',";
                                    sql += "'" + literalSql(pg.getNoReferencia()) + "',";
                                    sql += "'" + literalSql(pg.getLastDigitCard()) + "',";
                                    sql += "'" + literalSql(pg.getTipoTarjeta()) + "',";
                                    sql += "'" + literalSql(pg.getNombre()) + "')";
                                    mysql.SQL.EjecucionVDnoError(sql);

                                }

                                String id_enca = idenca;
                                String idterm = terminal.getId().toString();
                                String idcajero = usuario.getId().toString();
                                String tipodoc = String.valueOf(ventaencabezado.getTipodoc());
                                
                                mysql.SQL.EjecucionVD("delete from ventasdiarias.tempids where id_enca='" + id_enca + "'");

                                mysql.SQL.EjecucionVD("insert into ventasdiarias.tempids (id_enca,idterm,numdoc,tipodoc,idcajero) values "
                                        + "('" + id_enca + "','" + idterm + "','" + literalSql(tr.getEncabezado().getNumDoc()) + "','" + tipodoc + "','" + idcajero + "')");
                            }

                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }

                    } else {

                        try {

                            ventasdao.Update(tr.getEncabezado());
                            cuentasPorCobrar = false;

                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }

                        if (cerrada) {
                            for (VentaDetallePagos pg : tr.getEncabezado().getVentaDetallePagosCollection()) {
                                String sql = "insert into ventasdiarias.venta_detalle_pagos_resp (id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre) values (";
                                sql += "'" + literalSql(pg.getIdFormaPago()) + "',";
                                sql += "'" + literalSql(pg.getValor()) + "',";
                                sql += "'" + tr.getEncabezado().getId() + "',";
                                sql += "'" + literalSql(pg.getNoTransaccion()) + "',";
                                sql += "'" + literalSql(pg.getNoReferencia()) + "',";
                                sql += "'" + literalSql(pg.getLastDigitCard()) + "',";
                                sql += "'" + literalSql(pg.getTipoTarjeta()) + "',";
                                sql += "'" + literalSql(pg.getNombre()) + "')";
                                mysql.SQL.EjecucionVDnoError(sql);

                            }

                            if (cursores.getVariables().var.getPropinaActiva() && cursores.getVariables().var.getIdPlupropina() > 0) {
                                tr.getEncabezado().getVentaDetallePlusCollection().forEach((plu) -> {
                                    if (Integer.valueOf(plu.getIdPlu()) == cursores.getVariables().var.getIdPlupropina()) {
                                        String sql = "update ventasdiarias.venta_detalle_plus set propina='0' where id_enca='" + tr.getEncabezado().getId() + "'";
                                        System.out.println(sql);
                                        mysql.SQL.EjecucionVD(sql);
                                        sql = "update ventasdiarias.venta_encabezado set valor_propina='0' where id='" + tr.getEncabezado().getId() + "'";
                                        System.out.println(sql);
                                        mysql.SQL.EjecucionVD(sql);
                                    }
                                });
                            }

                        }

                    }

                    try {
                        if (FirmaGuatemala.getNumero().equalsIgnoreCase(ventaencabezado.getNumDoc())) {
                            FirmaGuatemala = null;
                            cerrada = false;
                            contingencia = "";
                        }
                    } catch (NullPointerException e) {

                    }

                });

                limpiar_subcuentas();
                ventaencabezado = null;
                idencaventa_db = 0;
                } catch (SQLException ex) {
                    Logger.getLogger(PosO.class.getName()).log(Level.SEVERE, null, ex);
                }
            
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado set cerrada=1 where borrada=1");
            
            //ventas que aun muestran cantidad pero son de sin pod
            mysql.SQL.EjecucionVD("update ventasdiarias.venta_encabezado e set cerrada=1 where (IFNULL((select sum(cantidad) as total from ventasdiarias.venta_detalle_plus d where d.id_enca=e.id),0)=0) and id>0;");

            System.out.println("<<<<< (***) Fin de Guardar multiples transacciones.  >>>>>");
        }
    }   
    
}
