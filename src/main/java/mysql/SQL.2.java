package mysql;
import clases.Idnombre;
import clases.Row_direcciones_domicilio;

import dratenix.Clientes;
import pridator.VentaDetalleAuditoria;
import pridator.VentaDetallePagos;
import pridator.VentaDetallePlus;
import pridator.VentaDetallePlusSenoritas;
import pridator.VentaEncabezado;
import pridator.VentasDescuentos;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class SQL {
    private ResultSet rs;

    /**
     * Runs a parameterised query with every parameter bound as a string, in order from position 1.
     * The result set is scrollable, so callers can call beforeFirst or first on it. On
     * SQLException it prints the message and returns null, so callers must check for null instead
     * of catching.
     */
    private static ResultSet consultar(Connection cn, String sql, String... params) {
        try {
            // The statement is not closed here, because the returned ResultSet still depends on
            // it.
            PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            return ps.executeQuery();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
            return null;
        }
    }

    /**
     * Runs one update on a new daily-sales connection, which try-with-resources closes together
     * with the statement. Failures are only printed; the caller cannot see whether any row
     * changed.
     */
    private static void ejecutarVD(String sql, String... params) {
        try (Connection cn = new conexionVentasDiarias().getConnection();
                PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setString(i + 1, params[i]);
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds one sale header by id. All four child lists start empty, so callers get empty lists
     * instead of null when there are no children or when soloencabezados is true. If no row
     * matches or the query fails, a header with only those empty lists is returned.
     */
    public static VentaEncabezado GetEncaVenta(String idenca, boolean soloencabezados, conexionVentasDiarias con) throws SQLException {
        VentaEncabezado enca = new VentaEncabezado();
        enca.setVentaDetallePlusCollection(new ArrayList<>());
        enca.setVentaDetallePagosCollection(new ArrayList<>());
        enca.setVentasDescuentosCollection(new ArrayList<>());
        enca.setVentaDetalleAuditoriaCollection(new ArrayList<>());

        String sql = "select * from ventasdiarias.venta_encabezado where id=?";
        ResultSet rs = consultar(con.getConnection(), sql, idenca);
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    enca.setId(rs.getInt("id"));
                    // idh is always set to 0 here and is not read from the row.
                    enca.setIdh(0);
                    enca.setTerminal(rs.getInt("terminal"));
                    enca.setMecanico(rs.getString("mecanico"));
                    enca.setIdMecanico(rs.getInt("id_mecanico"));
                    enca.setFechanegocio(rs.getDate("fechanegocio"));
                    enca.setFechatransaccion(rs.getTimestamp("fechatransaccion"));
                    enca.setHoraCocinado(rs.getTimestamp("hora_cocinado"));
                    enca.setHoraCerro(rs.getTimestamp("hora_cerro"));
                    enca.setHoraAsignacionMotorista(rs.getTimestamp("hora_asignacion_motorista"));
                    enca.setNoOrden(rs.getString("no_orden"));
                    enca.setMesa(rs.getString("mesa"));
                    enca.setInvitados(rs.getString("invitados"));
                    enca.setIdcajero(rs.getString("idcajero"));
                    enca.setTipoPropina(rs.getString("tipo_propina"));
                    enca.setValorPropina(rs.getString("valor_propina"));
                    enca.setIdOrdertype(rs.getString("id_Ordertype"));
                    enca.setPrecuentasPrints(rs.getString("precuentas_prints"));
                    enca.setClientetemporal(rs.getString("Cliente_temporal"));
                    enca.setIdcliente(rs.getInt("idcliente"));
                    enca.setModelo(rs.getString("modelo"));
                    enca.setAno(rs.getString("ano"));
                    enca.setTipo(rs.getString("tipo"));
                    enca.setCc(rs.getBoolean("cc"));
                    enca.setComisionpagada(rs.getBoolean("comisionpagada"));
                    enca.setCovid(rs.getBoolean("covid"));
                    enca.setObservacion(rs.getString("observacion"));
                    enca.setTipodoc(rs.getInt("tipodoc"));
                    enca.setNumDoc(rs.getString("num_doc"));
                    enca.setIdZ(rs.getInt("id_z"));
                    enca.setIdCortecajero(rs.getInt("id_cortecajero"));
                    enca.setNoHabitacion(rs.getString("no_habitacion"));
                    enca.setIdmesero(rs.getString("idmesero"));
                    enca.setCerrada(rs.getBoolean("cerrada"));
                    enca.setBorrada(rs.getBoolean("borrada"));
                    enca.setIdUserBorro(rs.getInt("id_user_borro"));
                    enca.setIdZ2(rs.getInt("id_z2"));
                    enca.setIdZ3(rs.getInt("id_z3"));
                    enca.setIdResolution(rs.getInt("id_resolution"));
                    enca.setBirthday(rs.getString("birthday"));
                    enca.setSucursalId(rs.getInt("sucursal_id"));
                    enca.setIdReporte(rs.getInt("id_reporte"));
                    enca.setNumReporte(rs.getString("num_reporte"));
                    enca.setContingencia(rs.getString("contingencia"));
                    enca.setSerie(rs.getString("serie"));
                    enca.setUuid(rs.getString("uuid"));
                    enca.setDireccion(rs.getString("direccion"));
                    enca.setTelefono(rs.getString("telefono"));
                    enca.setNumFacElectronica(rs.getString("num_fac_electronica"));
                    enca.setFirma64(rs.getString("firma64"));
                    enca.setIdmotorista(rs.getInt("idmotorista"));
                    enca.setDireccionDomicilio(rs.getString("direccion_domicilio"));
                    enca.setReferenciaDomicilio(rs.getString("referencia_domicilio"));
                    enca.setClienteDomicilio(rs.getString("cliente_domicilio"));
                    enca.setLiquidadaMotorista(rs.getBoolean("liquidada_motorista"));
                    enca.setAnulado(rs.getShort("anulado"));
                    enca.setRazonAnulado(rs.getString("razon_anulado"));
                    enca.setErp(rs.getInt("erp"));
                    enca.setWeb(rs.getInt("web"));
                    enca.setCuentaPorCobrar(rs.getBoolean("cuenta_por_cobrar"));
                    enca.setExenta(rs.getBoolean("exenta"));
                    enca.setCuentaPorCobrarDias(rs.getInt("cuenta_por_cobrar_dias"));
                    enca.setSerieInterna(rs.getString("serie_interna"));

                    // The child queries run inside the header loop on the same connection, nested
                    // while rs is still open; each child query takes the id of the current header
                    // row.
                    if(!soloencabezados){
                        // Only lines with borrado=0 are loaded, so lines deleted from the sale
                        // never show up in the returned header.
                        SQL consultaplus = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_plus where id_enca='" + rs.getString("id") + "' and borrado=0");
                        if (consultaplus.GetError() == null) {
                            ResultSet rsplus = consultaplus.GetResultado();
                            if (rsplus != null) {
                                rsplus.beforeFirst();
                                while (rsplus.next()) {
                                    VentaDetallePlus vdp = new VentaDetallePlus();
                                    // Each line points back to the same header object, so the
                                    // object graph is cyclic.
                                    vdp.setIdEnca(enca);
                                    vdp.setDescuentoporlinea(rsplus.getBoolean("descuentoporlinea"));
                                    vdp.setMonitor(rsplus.getBoolean("monitor"));
                                    vdp.setId(rsplus.getInt("id"));
                                    vdp.setIdh(rsplus.getInt("idh"));
                                    vdp.setIdPlu(rsplus.getString("id_plu"));
                                    vdp.setCantidad(rsplus.getDouble("cantidad"));
                                    vdp.setPrecio(rsplus.getBigDecimal("precio"));
                                    vdp.setDescuento(rsplus.getBigDecimal("descuento"));
                                    vdp.setIdUmedida(rsplus.getString("id_umedida"));
                                    vdp.setHoratransaccion(rsplus.getTimestamp("horatransaccion"));
                                    vdp.setComision(rsplus.getDouble("comision"));
                                    vdp.setPropina(rsplus.getBigDecimal("propina"));
                                    vdp.setMinpreparacion(rsplus.getString("minpreparacion"));
                                    vdp.setMinentrega(rsplus.getString("minentrega"));
                                    vdp.setDescripcion(rsplus.getString("descripcion"));
                                    vdp.setTax1(rsplus.getBigDecimal("tax1"));
                                    vdp.setTax2(rsplus.getBigDecimal("tax2"));
                                    vdp.setTax3(rsplus.getBigDecimal("tax3"));
                                    vdp.setTax4(rsplus.getBigDecimal("tax4"));
                                    vdp.setTax5(rsplus.getBigDecimal("tax5"));
                                    vdp.setTax6(rsplus.getBigDecimal("tax6"));
                                    vdp.setTax7(rsplus.getBigDecimal("tax7"));
                                    vdp.setTax8(rsplus.getBigDecimal("tax8"));
                                    vdp.setTax9(rsplus.getBigDecimal("tax9"));
                                    vdp.setTax10(rsplus.getBigDecimal("tax10"));
                                    vdp.setHold(rsplus.getBoolean("hold"));
                                    vdp.setIdmarcado(rsplus.getString("idmarcado"));
                                    vdp.setTerminal(rsplus.getString("terminal"));
                                    vdp.setModificador(rsplus.getBoolean("modificador"));
                                    vdp.setIdmodificador(rsplus.getShort("idmodificador"));
                                    vdp.setIdtypemodificador(rsplus.getShort("idtypemodificador"));
                                    vdp.setIduser(rsplus.getString("iduser"));
                                    vdp.setSecuencia(rsplus.getShort("secuencia"));
                                    vdp.setBorrado(rsplus.getBoolean("borrado"));
                                    vdp.setIdUserBorro(rsplus.getInt("id_user_borro"));
                                    vdp.setIdUserAutorizo(rsplus.getInt("id_user_autorizo"));
                                    vdp.setIdCentroCosto(rsplus.getInt("id_centro_costo"));
                                    vdp.setPeso(rsplus.getDouble("peso"));
                                    vdp.setUntaxable(rsplus.getBoolean("untaxable"));
                                    vdp.setDescripcion2(rsplus.getString("descripcion2"));
                                    vdp.setIdentificador(rsplus.getString("identificador"));
                                    vdp.setPrecioinicial(rsplus.getBigDecimal("precioinicial"));
                                    vdp.setErp(rsplus.getInt("erp"));

                                    vdp.setVentaDetallePlusSenoritasCollection(new ArrayList<>());

                                    // This query runs once for every line, so a sale with N lines
                                    // issues N extra queries.
                                    SQL consultasenoritas = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_plus_senoritas where iddetaplu='" + rsplus.getString("id") + "' and borrado=0");
                                    if (consultasenoritas.GetError() == null) {
                                        ResultSet rssenoritas = consultasenoritas.GetResultado();
                                        if (rssenoritas != null) {
                                            rssenoritas.beforeFirst();
                                            while (rssenoritas.next()) {
                                                VentaDetallePlusSenoritas seno = new VentaDetallePlusSenoritas();
                                                seno.setIddetaplu(vdp);
                                                seno.setIdsenorita(rssenoritas.getInt("idsenorita"));
                                                seno.setSenorita(rssenoritas.getString("senorita"));
                                                seno.setComision(rssenoritas.getBigDecimal("comision"));
                                                seno.setConsumo(rssenoritas.getBigDecimal("consumo"));
                                                // Borrado is forced to false because the query
                                                // already filters to borrado=0.
                                                seno.setBorrado(false);
                                                seno.setFechatrans(rssenoritas.getTimestamp("fechatrans"));
                                                seno.setIdterminal(rssenoritas.getInt("idterminal"));
                                                seno.setIduser(rssenoritas.getInt("iduser"));
                                                seno.setCorrelativo(rssenoritas.getInt("correlativo"));
                                                seno.setNoFicha(rssenoritas.getString("no_ficha"));
                                                seno.setCopia(rssenoritas.getInt("copia"));
                                                vdp.getVentaDetallePlusSenoritasCollection().add(seno);
                                            }
                                        }
                                    }
                                    // The line is added after its senoritas are loaded, so it is
                                    // only appended once it is complete.
                                    enca.getVentaDetallePlusCollection().add(vdp);
                                }
                            }
                        }

                        // The inner join with the payment types drops any payment whose
                        // id_forma_pago has no matching type. The join supplies the type name as
                        // nombrefp.
                        SQL consultapagos = new SQL(con.getConnection(), "select d.* ,p.nombre as nombrefp from ventasdiarias.venta_detalle_pagos d inner join " + " ventasdiarias.formas_de_pagovd p on (d.id_forma_pago=p.id) where d.id_encaventa='" + rs.getString("id") + "' and borrado=0");
                        if (consultapagos.GetError() == null) {
                            ResultSet rspagos = consultapagos.GetResultado();
                            if (rspagos != null) {
                                rspagos.beforeFirst();
                                while (rspagos.next()) {
                                    VentaDetallePagos vp = new VentaDetallePagos();
                                    vp.setIdEncaventa(enca);
                                    vp.setId(rspagos.getInt("id"));
                                    vp.setIdh(rspagos.getInt("idh"));
                                    vp.setIdFormaPago(rspagos.getInt("id_forma_pago"));
                                    vp.setValor(rspagos.getBigDecimal("valor"));
                                    vp.setNoTransaccion(rspagos.getString("no_transaccion"));
                                    vp.setNoReferencia(rspagos.getString("no_referencia"));
                                    vp.setLastDigitCard(rspagos.getString("last_digit_card"));
                                    vp.setTipoTarjeta(rspagos.getString("tipo_tarjeta"));
                                    vp.setNombre(rspagos.getString("nombrefp"));
                                    vp.setBorrado(rspagos.getBoolean("borrado"));
                                    vp.setIdUserBorro(rspagos.getInt("id_user_borro"));
                                    vp.setErp(rspagos.getInt("erp"));
                                    enca.getVentaDetallePagosCollection().add(vp);
                                }
                            }
                        }

                        SQL consultadescuentos = new SQL(con.getConnection(), "select * from ventasdiarias.ventas_descuentos where id_encaventa='" + rs.getString("id") + "' and borrado=0");
                        if (consultadescuentos.GetError() == null) {
                            ResultSet rsdescuentos = consultadescuentos.GetResultado();
                            if (rsdescuentos != null) {
                                rsdescuentos.beforeFirst();
                                while (rsdescuentos.next()) {
                                    VentasDescuentos vd = new VentasDescuentos();
                                    vd.setIdEncaventa(enca);
                                    vd.setId(rsdescuentos.getInt("id"));
                                    vd.setIdcliente(rsdescuentos.getInt("idcliente"));
                                    vd.setCliente(rsdescuentos.getString("cliente"));
                                    vd.setIdh(rsdescuentos.getInt("idh"));
                                    vd.setIdDescuento(rsdescuentos.getString("id_descuento"));
                                    vd.setValor(rsdescuentos.getBigDecimal("valor"));
                                    // NoRef and Observacion are both filled from the observacion
                                    // column.
                                    vd.setNoRef(rsdescuentos.getString("observacion"));
                                    vd.setObservacion(rsdescuentos.getString("observacion"));
                                    vd.setBorrado(rsdescuentos.getBoolean("borrado"));
                                    vd.setIdUserBorro(rsdescuentos.getInt("id_user_borro"));
                                    vd.setIdUserAutorizo(rsdescuentos.getInt("id_user_autorizo"));

                                    enca.getVentasDescuentosCollection().add(vd);
                                }
                            }
                        }

                        // Unlike the other children, audit rows are not filtered by borrado and
                        // are all loaded.
                        SQL consultaauditoria = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_auditoria where id_enca='" + rs.getString("id") + "'");
                        if (consultaauditoria.GetError() == null) {
                            ResultSet rsauditoria = consultaauditoria.GetResultado();
                            if (rsauditoria != null) {
                                rsauditoria.beforeFirst();
                                while (rsauditoria.next()) {
                                    VentaDetalleAuditoria vda = new VentaDetalleAuditoria();
                                    vda.setIdEnca(enca);
                                    vda.setId(rsauditoria.getInt("id"));
                                    vda.setIdh(rsauditoria.getInt("idh"));
                                    vda.setTexto(rsauditoria.getString("texto"));
                                    vda.setTexto2(rsauditoria.getString("texto2"));
                                    vda.setTexto3(rsauditoria.getString("texto3"));
                                    vda.setTexto4(rsauditoria.getString("texto4"));
                                    vda.setFont(rsauditoria.getString("font"));
                                    vda.setNegrito(rsauditoria.getBoolean("negrito"));
                                    vda.setAliniacion(rsauditoria.getShort("aliniacion"));
                                    vda.setCorrelativo(rsauditoria.getInt("correlativo"));
                                    enca.getVentaDetalleAuditoriaCollection().add(vda);
                                }
                            }
                        }
                    }
                }
            }
        return enca;
    }
    
    /**
     * Returns the highest header id for an order number as a string, or "0" when the query fails.
     * When mesa is empty or "0", the table is ignored and any table matches.
     */
    public static String getidEncaVenta(String no_orden, String mesa, conexionVentasDiarias con) throws SQLException {
        String resp = "0";
        String sql = "";
        ResultSet rs;
        // Calling this with a null mesa throws a NullPointerException here.
        if (mesa.isEmpty() || mesa.equalsIgnoreCase("0")) {
            sql = "select max(id) as id from ventasdiarias.venta_encabezado where no_orden=?";
            rs = consultar(con.getConnection(), sql, no_orden);
        } else {
            sql = "select max(id) as id from ventasdiarias.venta_encabezado where no_orden=? and mesa=?";
            rs = consultar(con.getConnection(), sql, no_orden, mesa);
        }
        if (rs != null) {
            rs.beforeFirst();
            // max() always returns exactly one row, so when nothing matches, resp becomes null
            // rather than keeping "0".
            while (rs.next()) {
                resp = rs.getString("id");
            }
        }
        return resp;
    }

    /**
     * Reads configuration row id 1 and returns its non-blank email1 to email9 values, trimmed and
     * in column order. The campo parameter is not used.
     */
    public static ArrayList<String> getcorreos(String campo) throws SQLException {
        ArrayList<String> correos = new ArrayList<>();
        String sql = "select email1,email2,email3,email4,email5,email6,email7,email8,email9 from silverpos.variables_configuracion where id ='1'";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // If the configuration row is missing, first() lands on no row and the getString
                // call that follows throws. A NULL column throws a NullPointerException on trim.
                rs.first();
                if (!rs.getString("email1").trim().isEmpty()) {
                    correos.add(rs.getString("email1").trim());
                }
                if (!rs.getString("email2").trim().isEmpty()) {
                    correos.add(rs.getString("email2").trim());
                }
                if (!rs.getString("email3").trim().isEmpty()) {
                    correos.add(rs.getString("email3").trim());
                }
                if (!rs.getString("email4").trim().isEmpty()) {
                    correos.add(rs.getString("email4").trim());
                }
                if (!rs.getString("email5").trim().isEmpty()) {
                    correos.add(rs.getString("email5").trim());
                }
                if (!rs.getString("email6").trim().isEmpty()) {
                    correos.add(rs.getString("email6").trim());
                }
                if (!rs.getString("email7").trim().isEmpty()) {
                    correos.add(rs.getString("email7").trim());
                }
                if (!rs.getString("email8").trim().isEmpty()) {
                    correos.add(rs.getString("email8").trim());
                }
                if (!rs.getString("email9").trim().isEmpty()) {
                    correos.add(rs.getString("email9").trim());
                }
            }
        }
        // The connection is closed even when the query reported an error.
        con.desconectar();
        return correos;
    }
    
    /**
     * Merges the lines of account identrega into account idrecibe and then flags identrega as
     * deleted.
     */
    public static void unir_cuentas(String identrega, String idrecibe) {
        int idmaximo = Maximo_id_detaIdmarcadoMaximo(idrecibe);
        int idmaximo2 = Maximo_id_detaIdmarcadoMaximo(identrega);

        if (idmaximo2 > idmaximo) {
            idmaximo = idmaximo2;
        }

        //se desplazan los idmarcado de la cuenta entrega para que no choquen con los de la cuenta recibe
        idmaximo = idmaximo + 25;
        System.out.println("idmaximo en unir_cuentas = " + idmaximo);
        // The shift is the larger of both accounts' highest idmarcado plus 25, so every moved line
        // lands above anything already in the receiving account; for example, maxima 12 and 30
        // give a shift of 55, and a line at 3 becomes 58.
        String sql = "update ventasdiarias.venta_detalle_plus set idmarcado=idmarcado +" + idmaximo + " where id_enca=?";
        System.out.println(sql);
        // The renumbering must run before id_enca is changed, because afterwards both accounts'
        // lines share one id_enca and could no longer be told apart.
        ejecutarVD(sql, identrega);
        //se carga la cuenta entrega a la cuenta recibe
        sql = "update ventasdiarias.venta_detalle_plus set id_enca=? where id_enca=?";
        // Each of the three updates opens its own connection and prints its own errors, so they
        // are not one transaction; if a later step fails, the earlier ones stay applied.
        ejecutarVD(sql, idrecibe, identrega);
        //se marca la cuenta como borrada
        sql = "update ventasdiarias.venta_encabezado set borrada=1 where id=?";
        // The delivering header is only flagged with borrada=1, never deleted, and this runs after
        // its lines have already been moved to the receiving account.
        ejecutarVD(sql, identrega);
    }

    /**
     * Lists the support companies from silverpos.soportes as name and info pairs, writing progress
     * through loading_lot.
     */
    public static ArrayList<Idnombre> getempresasSoporte() throws SQLException, IOException {
        loading_lot("abriendo conexion a webservice.");
        ArrayList<Idnombre> empresas = new ArrayList<>();
        String sql = "select * from silverpos.soportes ;";
        conexion con = new conexion();
        loading_lot("conexion a webservice realizada con exito.");
        loading_lot("realizando peticion a webservice....");
        SQL consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                loading_lot("leyendo empresas de soporte.");
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setNombre(rs.getString("empresa"));
                    reg.setTipo(rs.getString("info"));
                    empresas.add(reg);
                }
            }
        }
        con.desconectar();
        loading_lot("Desconectando de web service..");
        return empresas;
    }

    /**
     * Runs a raw SQL statement that is not parameterised. Any SQLException is printed as a
     * repeated-transaction message, whatever the real cause. If the statement throws, the
     * statement and connection are left open.
     */
    static void EjecucionVD_no_popup(String Consulta) {
        Connection Con = new conexionVentasDiarias().getConnection();
        Statement st;
        try {
            st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();
        } catch (SQLException e) {
            System.out.println("trato de meter idtransacccion repetido...");
        }

    }

    /**
     * Returns the delivery addresses of a client as an observable list for JavaFX binding; the
     * list is empty when the query fails or nothing matches.
     */
    public static ObservableList<Row_direcciones_domicilio> getDireccionesDomicilio(String id) throws SQLException {
        ObservableList<Row_direcciones_domicilio> datos = FXCollections.observableArrayList();
        String sql = "SELECT * FROM silverpos.clientes_direcciones_domicilios where id_cliente=?";
        conexion con = new conexion();
        ResultSet rs = consultar(con.getConnection(), sql, id);
        if (rs != null) {
            rs.beforeFirst();
            while (rs.next()) {
                Row_direcciones_domicilio reg = new Row_direcciones_domicilio();
                reg.setDireccion(rs.getString("direccion"));
                reg.setIdentificador(rs.getString("identificador"));
                reg.setId(rs.getString("id"));
                reg.setReferencia(rs.getString("referencia"));
                datos.add(reg);
            }
        }
        con.desconectar();
        return datos;
    }

    /**
     * Collects clients that have not been sent to the web service yet (idweb=0) or that were
     * edited since.
     */
    public static ArrayList<Clientes> getClientes_pendientes_procesar_web_service() throws SQLException {
        ArrayList<Clientes> clientes = new ArrayList<>();
        String sql = "SELECT * FROM silverpos.clientes where idweb=0 or editado=true;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), sql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    // Only clients with id greater than 1 are added, so id 1 is never sent.
                    if (rs.getInt("id") > 1) {
                        // The same connection is passed on so get_cliente can read more from it
                        // before the disconnect below.
                        clientes.add(get_cliente(rs, con));
                    }
                }
            }
        }
        con.desconectar();
        return clientes;
    }

    /**
     * Returns a new empty Clientes object when no client has that id; it never returns null. If
     * more than one row matched, the last one would win.
     */
    public static Clientes getCliente_Cliente(String id) throws SQLException {
        Clientes cliente = new Clientes();
        String sql = "SELECT * FROM silverpos.clientes where id=?";
        conexion con = new conexion();
        ResultSet rs = consultar(con.getConnection(), sql, id);
        if (rs != null) {
            rs.beforeFirst();
            while (rs.next()) {
                cliente = get_cliente(rs, con);
            }
        }
        con.desconectar();
        return cliente;
    }
}
