package mysql;

import DAO.ErrorLogger;
import clases.Cursores;
import clases.DetaPlus;
import clases.RegistroConsultaMesas;
import clases.TransaccionVenta;
import pridator.VentaDetallePlus;
import pridator.VentaDetallePlusSenoritas;
import pridator.VentaEncabezado;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.swing.JOptionPane;

public class SQL {
    private ResultSet rs;
    private String Consulta;

    public static List<TransaccionVenta> GetTransaccionesx(String mesa, Cursores cursores, String idterminal, boolean soloencabezados, conexionVentasDiarias con) throws SQLException {

        String idterm = "";

        List<TransaccionVenta> transacciones = new ArrayList();
        List<TransaccionVenta> transaccionesCerradas = new ArrayList<>();

        String consultasql = "";
        String parametro = null;

        // "0" lists every non-deleted sale whose mesa is neither "0" nor empty; the mesa prefix
        // rules below apply to every other value.
        if (mesa.equalsIgnoreCase("0")) {
            consultasql = "SELECT E.id,\n"
                    + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                    + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                    + "from ventasdiarias.venta_encabezado E where mesa<>'0' and mesa<>'' and E.borrada=0;";
        } else {

            // "-" busca por id, "*" o "*-" todas las ventas, "+" por num_doc, si no por mesa
            int caso = 1;

            // An empty mesa makes substring(0, 1) throw StringIndexOutOfBoundsException, so
            // callers must pass at least one character.
            if (mesa.substring(0, 1).equalsIgnoreCase("-")) {
                caso = 2;
            }

            // The length check keeps substring(0, 2) from throwing on one-character input; a lone
            // "*" is handled in the next block instead.
            if (mesa.length() > 1) {
                if (mesa.substring(0, 2).equalsIgnoreCase("*-")) {
                    caso = 3;
                }
            }

            if (mesa.length() == 1) {
                if (mesa.equalsIgnoreCase("*")) {
                    caso = 3;
                }
            }

            // The "+" test runs last, so a leading "+" always wins, and a leading "-" becomes case
            // 2 only because "-" cannot also begin "*-".
            if (mesa.substring(0, 1).equalsIgnoreCase("+")) {
                caso = 4;
            }

            // Case 3 binds no parameter, so parametro stays null and no setString call is made for
            // it.
            switch (caso) {
                case 1:
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where mesa=? and E.borrada=0";
                    parametro = mesa;
                    break;
                case 2:
                    // The leading "-" is dropped and the rest is bound as the id; for example
                    // "-125" looks up id 125.
                    String xid = mesa.substring(1);
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where id=? and E.borrada=0";
                    parametro = xid;
                    break;
                case 3:
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where E.borrada=0;";
                    break;
                case 4:
                    consultasql = "SELECT E.id,\n"
                            + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                            + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id and borrado=0),0) Ventas\n"
                            + "from ventasdiarias.venta_encabezado E where num_doc=? and E.borrada=0";
                    parametro = mesa.substring(1);
                    break;

            }
        }

        PreparedStatement ps = null;
        ResultSet rs = null;
        String errorConsulta = null;
        try {
            // A scrollable result set is needed because the loop below calls first() and
            // beforeFirst(), which throw on a forward-only cursor.
            ps = con.getConnection().prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            if (parametro != null) {
                ps.setString(1, parametro);
            }
            rs = ps.executeQuery();
        } catch (SQLException ex) {
            errorConsulta = ex.getMessage();
        }

        // When the query fails, the error is only printed and an empty list is returned, so the
        // caller cannot tell "no sales" from "query failed".
        if (errorConsulta == null) {
            // first() followed by beforeFirst() returns the cursor to before the first row, so the
            // while loop still sees every row.
            rs.first();
            rs.beforeFirst();

            while (rs.next()) {

                String xid = null;
                xid = rs.getString(1);

                // The Pagos and Ventas columns are read but never used later; the totals are
                // rebuilt from the loaded header.
                double ventas = Double.valueOf(rs.getString(3));
                double pagos = Double.valueOf(rs.getString(2));

                TransaccionVenta transaccionx = new TransaccionVenta();
                transaccionx.setPagos(new ArrayList());
                transaccionx.setDescuentos((new ArrayList()));

                transaccionx.setFormaPago("");

                TransaccionVenta transaccion = transaccionx;

                VentaEncabezado venta = GetEncaVenta(xid, soloencabezados, con);

                transaccion.setEncabezado(venta);

                // Lines are handled in secuencia order, so the start time of the transaction comes
                // from the lowest-sequence line, including deleted lines.
                venta.getVentaDetallePlusCollection().stream().sorted(Comparator.comparing(VentaDetallePlus::getSecuencia)).forEach(deta -> {

                    if (transaccion.getFechainiciotransaccion() == null) {
                        transaccion.setFechainiciotransaccion(deta.getHoratransaccion());
                    }

                    if (!deta.getBorrado()) {
                        DetaPlus detaplu = new DetaPlus();
                        detaplu.setVentaDetallePlusSenoritas(new ArrayList<>());
                        detaplu.setDescuentoporlinea(deta.getDescuentoporlinea());
                        detaplu.setComision(deta.getComision());
                        detaplu.setIduser(deta.getIduser());

                        detaplu.setIdmysql(deta.getId());
                        detaplu.setTipo(1);
                        // The quantity is cut to an int, so a fractional quantity such as 1.5 is
                        // kept as 1, and the total below uses that cut value.
                        detaplu.setCantidad(Integer.valueOf(String.valueOf((int) deta.getCantidad())));
                        detaplu.setPeso(deta.getPeso());

                        detaplu.setPlu(cursores.GetPlu(Integer.valueOf(deta.getIdPlu())));

                        detaplu.setPrecio(deta.getPrecio().doubleValue());
                        // The line total is quantity times unit price before any discount; for
                        // example 3 x 12.50 gives 37.50.
                        detaplu.setTotal(detaplu.getCantidad() * detaplu.getPrecio());
                        detaplu.setColor("1");
                        detaplu.setGuardado(true);
                        detaplu.setModificador(deta.getModificador());

                        detaplu.setIdmarcado(Integer.valueOf(deta.getIdmarcado()));

                        detaplu.setDescuento(deta.getDescuento().doubleValue());

                        // These calls copy each tax field from the object onto itself, so the
                        // taxes keep whatever DetaPlus starts with.
                        detaplu.setTax1(detaplu.getTax1());
                        detaplu.setTax2(detaplu.getTax2());
                        detaplu.setTax3(detaplu.getTax3());
                        detaplu.setTax4(detaplu.getTax4());
                        detaplu.setTax5(detaplu.getTax5());
                        detaplu.setTax6(detaplu.getTax6());
                        detaplu.setTax7(detaplu.getTax7());
                        detaplu.setTax8(detaplu.getTax8());
                        detaplu.setTax9(detaplu.getTax9());
                        detaplu.setTax10(detaplu.getTax10());
                        if (detaplu.isModificador()) {
                            detaplu.setCantidad_descript("");
                        } else {
                            detaplu.setCantidad_descript(String.valueOf((int) deta.getCantidad()));
                        }
                        detaplu.setIdmodificador(deta.getIdmodificador());
                        detaplu.setIdtypemodificador(deta.getIdtypemodificador());
                        detaplu.setDescripcion(deta.getDescripcion());
                        detaplu.setIdumedida(deta.getIdUmedida());
                        detaplu.setMinEntrega(deta.getMinentrega());
                        detaplu.setHoratransaccion(deta.getHoratransaccion());
                        detaplu.setPropina(deta.getPropina().doubleValue());
                        detaplu.setMinPreparacion(deta.getMinpreparacion());
                        detaplu.setMinEntrega(deta.getMinentrega());
                        detaplu.setHold(deta.getHold());

                        detaplu.setIdterminal(deta.getTerminal());

                        detaplu.setPrecioinicial(deta.getPrecioinicial().doubleValue());

                        // The line id is put straight into the SQL text, so this runs one extra
                        // query per undeleted line.
                        SQL consultasta = new SQL(con.getConnection(), "select * from ventasdiarias.venta_detalle_plus_senoritas where iddetaplu='" + detaplu.getIdmysql() + "'");

                        if (consultasta.GetError() == null) {

                            ResultSet rsta = consultasta.GetResultado();

                            try {
                                // An error while reading the senoritas rows is printed, and the
                                // line is still added with whatever rows were read before the
                                // error.
                                rsta.beforeFirst();

                                while (rsta.next()) {

                                    VentaDetallePlusSenoritas sta = new VentaDetallePlusSenoritas();

                                    sta.setBorrado(rsta.getBoolean("borrado"));
                                    sta.setComision(rsta.getBigDecimal("comision"));
                                    sta.setConsumo(rsta.getBigDecimal("consumo"));
                                    sta.setCopia(rsta.getInt("copia"));
                                    sta.setCorrelativo(rsta.getInt("correlativo"));
                                    sta.setFechatrans(rsta.getTimestamp("fechatrans"));
                                    sta.setId(rsta.getInt("id"));
                                    sta.setIddetaplu(deta);
                                    sta.setIdsenorita(rsta.getInt("idsenorita"));
                                    sta.setIdterminal(rsta.getInt("idterminal"));
                                    sta.setIduser(rsta.getInt("iduser"));
                                    sta.setNoFicha(rsta.getString("no_ficha"));
                                    sta.setSenorita(rsta.getString("senorita"));

                                    detaplu.getVentaDetallePlusSenoritas().add(sta);

                                }

                            } catch (SQLException ex) {
                                ex.printStackTrace();
                            }

                        }

                        transaccion.getPlus().add(detaplu);

                    }
                });

                // Undeleted discounts become pseudo-lines of tipo 8 with quantity 1, no plu, and
                // price equal to total equal to the discount value.
                venta.getVentasDescuentosCollection().forEach(des -> {
                    if (!des.getBorrado()) {
                        DetaPlus detaplu = new DetaPlus();
                        detaplu.setIduser(String.valueOf(des.getIdUserAutorizo()));
                        detaplu.setIdmysql(des.getId());
                        detaplu.setTipo(8);
                        detaplu.setCantidad(1);
                        detaplu.setPeso(0.0);
                        detaplu.setIdcliente(des.getIdcliente());
                        detaplu.setClientedescuento(des.getCliente());
                        detaplu.setPlu(null);
                        detaplu.setPrecio(des.getValor().doubleValue());
                        detaplu.setTotal(des.getValor().doubleValue());
                        detaplu.setColor("1");
                        detaplu.setGuardado(true);
                        detaplu.setModificador(false);
                        detaplu.setIdmarcado(0);
                        detaplu.setDescuento(0.0);
                        detaplu.setTax1(0.0);
                        detaplu.setTax2(0.0);
                        detaplu.setTax3(0.0);
                        detaplu.setTax4(0.0);
                        detaplu.setTax5(0.0);
                        detaplu.setTax6(0.0);
                        detaplu.setTax7(0.0);
                        detaplu.setTax8(0.0);
                        detaplu.setTax9(0.0);
                        detaplu.setTax10(0.0);
                        detaplu.setObjeto_descuento(cursores.GetDescuento(Integer.valueOf(des.getIdDescuento())));
                        detaplu.setCantidad_descript("");
                        detaplu.setIdmodificador(Short.valueOf("0"));
                        // This calls GetDescuento a second time for the same id; if it returns
                        // null, the getNombre call throws out of the forEach.
                        detaplu.setDescripcion(cursores.GetDescuento(Integer.valueOf(des.getIdDescuento()).intValue()).getNombre() + " " + detaplu.getClientedescuento());
                        detaplu.setIdumedida("1");
                        detaplu.setPropina(0.0);
                        detaplu.setMinPreparacion("0");
                        detaplu.setMinEntrega("0");
                        detaplu.setHold(false);
                        detaplu.setIdterminal(String.valueOf(venta.getTerminal()));
                        detaplu.setPrecioinicial(0.0);
                        transaccion.getPlus().add(detaplu);
                    }
                });
                // Every payment, deleted or not, is added to the payments list and its value is
                // added to the running total.
                venta.getVentaDetallePagosCollection().stream().forEach(pago -> {
                    transaccion.getPagos().add(pago);
                    transaccion.setTotal( transaccion.getTotal() + pago.getValor().doubleValue());

                    // The first payment of a sale that is still open sets the payment form, and
                    // when partial payments are off it closes the sale both in memory and in the
                    // database.
                    if (transaccion.getFormaPago().isEmpty()) {
                        try {
                            if(!transaccion.getEncabezado().getCerrada()){
                                transaccion.setFormaPago(pago.getNombre());
                                if(!cursores.getVariables().var.getPagosparciales()){
                                    transaccion.getEncabezado().setCerrada(true);
                                    // This update goes through the shared connection, so a failure
                                    // shows a dialog and returns false, and processing of the
                                    // payment continues.
                                    EjecucionVD("update ventasdiarias.venta_encabezado set cerrada=1 where id='"+transaccion.getEncabezado().getId()+"'", con.getConnection());
                                }
                            }
                        } catch (NullPointerException ex) {
                            // A NullPointerException here, for example from a null cerrada flag or
                            // a null variables object, is only printed; the payment form is still
                            // set on the next line.
                            System.out.println("error cargando pago de " + pago.getIdFormaPago());
                        }

                        transaccion.setFormaPago(pago.getNombre());
                    } else {
                        // When partial payments are off, any later payment marks the sale closed
                        // and appends its name, for example "Cash | Card".
                        if (!cursores.getVariables().var.getPagosparciales()) {
                            transaccion.getEncabezado().setCerrada(true);

                            transaccion.setFormaPago(transaccion.getFormaPago() + " | " + pago.getNombre());
                        }
                    }
                });

                // This check only runs after the header has already been used above, so a null
                // header would have failed earlier.
                if (transaccion.getEncabezado() != null) {

                    // The header's cerrada flag at this point may already have been changed by the
                    // payment loop above, so a sale can move into the closed list within this same
                    // call.
                    if (!transaccion.getEncabezado().getCerrada()) {

                        //agregando id en uso
                        if (!idterminal.equalsIgnoreCase("0")) {


                            // Checking the lock and then inserting it are two separate steps, so
                            // two terminals can both pass the check; the ON DUPLICATE KEY clause
                            // then makes the last writer take the lock.
                            boolean esta =  establoqueada(transaccion.getEncabezado().getId(), con.getConnection());
                            
                            if(!esta)
                            {
                                String sql = "insert into ventasdiarias.bloqueos_transacciones (idtransaccion,mesa,idterminal) values (?,?,?) ";
                                sql += "ON DUPLICATE KEY UPDATE idtransaccion=VALUES(idtransaccion),idterminal=VALUES(idterminal)";
                                try (PreparedStatement psb = con.getConnection().prepareStatement(sql)) {
                                    psb.setString(1, String.valueOf(transaccion.getEncabezado().getId()));
                                    psb.setString(2, String.valueOf(transaccion.getEncabezado().getMesa()));
                                    psb.setString(3, idterminal);
                                    psb.executeUpdate();
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                    System.out.println("Al ejecutar : ");
                                    System.out.println(sql);
                                    ErrorLogger errorLogger = new ErrorLogger();
                                    errorLogger.log(e);
                                }
                            }


                        }


                        // Open sales are returned whether or not the lock insert succeeded.
                        transacciones.add(transaccion);
                    } else {
                        transaccionesCerradas.add(transaccion);
                    }

                    // With full detail loaded, a sale that has no lines at all, deleted or not, is
                    // marked borrada but is still returned in this call's result.
                    if (!soloencabezados) {
                        if (transaccion.getEncabezado().getVentaDetallePlusCollection().size() == 0) {

                            EjecucionVD("update ventasdiarias.venta_encabezado set borrada=1 where id='"+transaccion.getEncabezado().getId()+"';",con.getConnection());

                        }
                    }
                }
            }

            // The result set and statement are only closed when the loop finishes normally; an
            // exception inside the loop leaves them open.
            rs.close();
            ps.close();

        } else {
            System.out.println("error al ejecutar la consulta: " + errorConsulta);
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ex) {
                }
            }
        }

        // "*-" returns only the sales that were closed, and every other selector returns only the
        // open ones.
        if (mesa.length() > 1) {
            if (mesa.substring(0, 2).equalsIgnoreCase("*-")) {

                return transaccionesCerradas;

            } else {

                return transacciones;

            }
        } else {

            return transacciones;

        }

    }

    /**
     * This lists open, non-cancelled, non-deleted sales, with each sale's payment total and its
     * line total including deleted lines.
     */
    public static List<RegistroConsultaMesas> GetMesasUsadas() throws SQLException {
        System.out.println("Ejecutando GetMesasUsadas en SQL LINE 6808");
        List<RegistroConsultaMesas> MesasUsadas = new ArrayList();
        String consultasql = "SELECT E.mesa,E.idmesero,E.id_Ordertype,E.precuentas_prints,E.fechatransaccion,E.Cliente_temporal,\n"
                + "Ifnull((select sum(valor) From ventasdiarias.venta_detalle_pagos Where id_encaventa=E.id),0) Pagos \n"
                + ",Ifnull((select ((sum((precio*cantidad)-descuento+propina)))  From ventasdiarias.venta_detalle_plus Where id_enca=E.id),0) Ventas\n"
                + "from ventasdiarias.venta_encabezado E  where E.anulado='0' and E.borrada='0' and E.cerrada=0;";
        // The method opens its own connection and disconnects it before returning, whether or not
        // the query failed.
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            try {

                ResultSet rs = consulta.GetResultado();

                // first() then beforeFirst() is the same rewind used above and needs a scrollable
                // result.
                rs.first();
                rs.beforeFirst();
                while (rs.next()) {
                    RegistroConsultaMesas reg = new RegistroConsultaMesas();
                    reg.setMesa(rs.getString(1));
                    reg.setIdmesero(rs.getString(2));
                    reg.setIdordertype(rs.getString(3));
                    reg.setPrecuentasPrint(rs.getString(4));
                    reg.sethOraapertura(rs.getTime(5));
                    reg.setClienteTemporal(rs.getString(6));
                    reg.setPagos(rs.getString(7));
                    reg.setVentas(rs.getString(8));
                    MesasUsadas.add(reg);
                }
                rs.close();
            } catch (NullPointerException ex) {
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return MesasUsadas;
    }

    /**
     * This returns null for zero rows, an empty list when the query fails, and otherwise one entry
     * per row.
     */
    public static ArrayList ConsultaVD(final String consultax) throws SQLException {
        ArrayList array = new ArrayList();

        String consultasql = consultax;
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            ResultSetMetaData rsmd = rs.getMetaData();
            // The column count has 1 added so the loop can run from 1 to columnas - 1, matching
            // JDBC's 1-based column indexes.
            int columnas = rsmd.getColumnCount() + 1;

            if (consulta.GetNumeroRegistros() == 0) {
                con.desconectar();
                return null;
            }

            ArrayList registro;
            // A single registro list is made once and added for every row, so every row entry is
            // the same list holding all values in a row; for example 2 rows of 3 columns give 2
            // references to one 6-value list.
            registro = new ArrayList();
            rs.beforeFirst();
            while (rs.next()) {
                for (int i = 1; i < columnas; i++) {
                    String dato = rs.getString(i);
                    registro.add(dato);

                }
                array.add(registro);

            }

            con.desconectar();
        }
        else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            // A failed query also shows a modal error dialog, so this must be called where a Swing
            // dialog can be shown.
            JOptionPane.showMessageDialog(null, "error al ejecutar la consulta: " + consulta.GetError() + "\n\n" + "Database: ventasdiarias"
                    , "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);
        }

        return array;

    }


    public static boolean Ping(String ipAddress) throws UnknownHostException, IOException {

        boolean respuesta = false;

        // An unknown host name throws UnknownHostException from getByName before any ping is
        // attempted.
        InetAddress geek = InetAddress.getByName(ipAddress);


        System.out.println("Sending Ping Request to " + ipAddress);
        // This waits at most 5000 ms; isReachable may use ICMP or a TCP echo attempt, depending on
        // the platform and privileges.
        if (geek.isReachable(5000)) {
            respuesta = true;
        }

        return respuesta;

    }


    /**
     * This behaves like ConsultaVD but uses the conexion database; on zero rows it returns null
     * without disconnecting.
     */
    public static ArrayList Consulta(final String consultax) throws SQLException {

        ArrayList array = new ArrayList();
        String consultasql = consultax;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            ResultSetMetaData rsmd = rs.getMetaData();
            int columnas = rsmd.getColumnCount() + 1;

            if (consulta.GetNumeroRegistros() == 0) {
                return null;
            }

            ArrayList registro;
            // As in ConsultaVD, one registro list collects every row's values and is added once
            // per row.
            registro = new ArrayList();
            rs.beforeFirst();
            while (rs.next()) {
                for (int i = 1; i < columnas; i++) {
                    String dato = rs.getString(i);
                    registro.add(dato);
                }
                array.add(registro);
            }

            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException sqlEx) {
                } // ignore
            }

            con.desconectar();
        }
        else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            JOptionPane.showMessageDialog(null, "sql Error on database Silverpos:" + consulta.GetError() + "\n\n Database:Silverpos",
                    "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);

        }
        return array;


    }

    /**
     * This opens a fresh connection for each statement and closes it on success; on failure the
     * connection is not closed.
     */
    public static boolean EjecucionVD(String Consulta) {
        Connection Con = new conexionVentasDiarias().getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist",
                    "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);
            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);

            return false;
        }

    }

    /**
     * This is the same as EjecucionVD without a dialog; the correos list is filled but never used.
     */
    public static boolean EjecucionVDnoError(String Consulta) {
        Connection Con = new conexionVentasDiarias().getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            if (!Consulta.contains("delete from ventasdiarias.bloqueos_transacciones where idterminal")) {
                correos.add("ops.notices@mailhost.example");
            }

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);

            return false;
        }

    }

    /**
     * The caller owns Con and it is left open; only the statement is closed, and only on success.
     */
    public static boolean EjecucionVD(String Consulta, Connection Con) {

        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            correos.add("dev.contact@mailhost.example");

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            JOptionPane.showMessageDialog(null, "sql: " + Consulta + "\n\nError:" + e.getMessage() + "\n\nDatabase: silverpos_hist",
                    "::.Contact your Tecnical Support", JOptionPane.ERROR_MESSAGE);
            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);

            return false;
        }

    }

    /**
     * This is the same as the overload above but without the dialog, so it can run where no UI
     * should appear.
     */
    public static boolean EjecucionVDNoError(String Consulta, Connection Con) {
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();

            return true;
        } catch (SQLException e) {
            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            correos.add("dev.contact@mailhost.example");

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);

            ErrorLogger errorLogger = new ErrorLogger();

            errorLogger.log(e);
            return false;
        }

    }

    /**
     * On failure the historical connection is closed first; the logging inside the inner catch
     * runs only if that close itself fails.
     */
    public static boolean EjecucionHistNoError(String Consulta) {
        Connection Con = new conexion_hist().getConnection();
        try {
            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            Con.close();

            return true;
        } catch (SQLException e) {

            try {
                Con.close();
            } catch (SQLException ex) {

                System.out.println("");
                ArrayList<String> correos = new ArrayList<>();

                correos.add("dev.contact@mailhost.example");

                ex.printStackTrace();
                System.out.println("Al ejecutar : ");
                System.out.println(Consulta);
                ErrorLogger errorLogger = new ErrorLogger();

                errorLogger.log(ex);
            }

            System.out.println("");
            ArrayList<String> correos = new ArrayList<>();

            correos.add("dev.contact@mailhost.example");

            e.printStackTrace();
            System.out.println("Al ejecutar : ");
            System.out.println(Consulta);
            ErrorLogger errorLogger = new ErrorLogger();

            // This logs the SQL text rather than the exception; the stack trace is only printed to
            // the console.
            errorLogger.log(Consulta);
            return false;
        }

    }

}
