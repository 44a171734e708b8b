package mysql;
import clases.Cursores;
import clases.FECHAS;
import clases.Idnombre;
import clases.ObjetoDashboard;
import clases.RegTransacciones;
import dratenix.SubcategoriaPlu;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers that each open their own connection (conexion, conexion_hist or
 * conexionVentasDiarias), run one query and call desconectar before returning. Queries without
 * bound values go through the SQL(Connection, String) constructor and are checked with GetError()
 * before GetResultado() is read.
 */
public class SQL {

    private ResultSet rs;

    /**
     * Returns true when at least one payment row matches both the payment form and the header id.
     * The value starts as true, so a SQLException raised while querying is logged and the method
     * still reports that the row exists.
     */
    public static boolean Existe_forma_de_pago_en_id_de_hist(String idFpago, int idenca) throws SQLException {
        boolean existe = true;
        String consultasql = "select id from hist_venta_deta_pagos where id_forma_pago=? and id_encaventa=?";
        conexion_hist con = new conexion_hist();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, idFpago, String.valueOf(idenca));
            ResultSet rs = ps.executeQuery();
            // last() returns false on an empty result, so it serves as the existence check. It
            // relies on the scrollable cursor requested in prepararConsulta.
            existe = rs.last();
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        return existe;
    }

    /**
     * Binds every parameter as a string at positions 1..n in the order given. The statement is
     * scroll-insensitive so callers can use last(), first() and beforeFirst(). The caller must
     * close the statement, and the statement depends on the connection passed in.
     */
    private static PreparedStatement prepararConsulta(Connection cn, String consultasql, String... parametros) throws SQLException {
        PreparedStatement ps = cn.prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        for (int i = 0; i < parametros.length; i++) {
            ps.setString(i + 1, parametros[i]);
        }
        return ps;
    }

    public static boolean existe_subcategoria_CRV() throws SQLException {
        boolean existe = false;
        String consultasql = "select id from subcategoria_plu where nombre='CRV';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // A null result set is counted as "exists", while a query error leaves the result
                // false.
                existe = rs.last();
            } else {
                existe = true;
            }
        }
        con.desconectar();
        return existe;
    }

//GETPlusCrv
    public static List<SubcategoriaPlu> GETPlusCrv() throws SQLException {
        List<SubcategoriaPlu> ListCrvs = new ArrayList<SubcategoriaPlu>();
        String idsubcategoria = "";
        String consultasql = "select id from subcategoria_plu where nombre='CRV';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                // If several subcategories are named 'CRV', only the id on the last row is used.
                // On an empty result last() is false and getString throws SQLException, which
                // propagates to the caller.
                rs.last();
                idsubcategoria = rs.getString("id");
                rs.close();
            }
        }
        con.desconectar();
        // The second query runs only when a subcategory id was found. Its id is put into the SQL
        // text directly instead of being bound.
        if (!idsubcategoria.isEmpty()) {
            String consultasqlp = "select id,nombre,precio1 from plus where subcategoria_plu_id='" + idsubcategoria + "' order by precio1;";
            conexion conp = new conexion();
            SQL consultap = new SQL(conp.getConnection(), consultasqlp);
            if (consultap.GetError() == null) {
                ResultSet rsp = consultap.GetResultado();
                if (rsp != null) {
                    while (rsp.next()) {
                        SubcategoriaPlu reg = new SubcategoriaPlu();
                        reg.setId(rsp.getInt("id"));
                        reg.setNombre(rsp.getString("nombre"));
                        // setCodigo receives the price column, not a code. Callers read the CRV
                        // amount from there.
                        reg.setCodigo(rsp.getString("precio1"));
                        ListCrvs.add(reg);
                    }
                }
            }
            conp.desconectar();
        }

        return ListCrvs;
    }

    /**
     * True as soon as any terminal has diplay=1. The loop only needs one row but walks the whole
     * result.
     */
    public static boolean usa_alguna_term_pantalla_segunda_screen() throws SQLException {
        boolean usa = false;
        String consultasqlp = "select id from terms  where diplay=1;";
        conexion conp = new conexion();
        SQL consultap = new SQL(conp.getConnection(), consultasqlp);
        if (consultap.GetError() == null) {
            ResultSet rsp = consultap.GetResultado();
            if (rsp != null) {
                while (rsp.next()) {
                    usa = true;
                }
            }
        }
        conp.desconectar();

        return usa;
    }

    /**
     * Runs caller-supplied SQL as given. The statement must select a column named "id".
     */
    public static ArrayList<String> getIdsPLus(String consultasqlp) throws SQLException {
        ArrayList<String> Lista = new ArrayList<String>();
        conexion conp = new conexion();
        SQL consultap = new SQL(conp.getConnection(), consultasqlp);
        if (consultap.GetError() == null) {
            ResultSet rsp = consultap.GetResultado();
            if (rsp != null) {
                while (rsp.next()) {
                    Lista.add(rsp.getString("id"));
                }
            }
        }
        conp.desconectar();

        return Lista;
    }

    /**
     * Rows with an empty nombre are skipped. A null nombre would throw NullPointerException rather
     * than SQLException, and the catch does not handle that.
     */
    public static ArrayList<Idnombre> GETsubcategorias_Idnombre() {
        ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();
        String consultasql = "SELECT id,nombre FROM silverpos.subcategoria_plu where id>0;";
        conexion con = new conexion();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String nombre = rs2.getString("nombre");
                    if (!nombre.isEmpty()) {
                        Idnombre reg = new Idnombre();
                        reg.setId(id);
                        reg.setNombre(nombre);
                        arrayList.add(reg);
                    }
                }
                rs2.close();
                // desconectar is called only on the success path. After a SQLException or a query
                // error the connection is left open.
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return arrayList;
    }

    /**
     * Lists the PLUs of one subcategory. tipo is taken from codigo_barra when that column is
     * empty, otherwise from codigo.
     */
    public static ArrayList<Idnombre> GetPlusIdNombre(String IdSubcategoria) {
        ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();
        String consultasql = "SELECT id,nombre_corto as nombre,codigo,codigo_barra FROM silverpos.plus where id>0 and subcategoria_plu_id=?";
        conexion con = new conexion();
        {
            try {
                PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, IdSubcategoria);
                ResultSet rs2 = ps.executeQuery();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String nombre = rs2.getString("nombre");
                    if (!nombre.isEmpty()) {
                        Idnombre reg = new Idnombre();
                        reg.setId(id);
                        reg.setNombre(nombre);
                        // A null codigo_barra throws NullPointerException, which is not caught
                        // here.
                        if (rs2.getString("codigo_barra").isEmpty()) {
                            reg.setTipo(rs2.getString("codigo_barra"));
                        } else {
                            reg.setTipo(rs2.getString("codigo"));
                        }
                        arrayList.add(reg);
                    }
                }
                rs2.close();
                ps.close();
                // As above, an exception skips desconectar.
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                System.out.println("error al ejecutar la consulta: " + consultasql);
            }
        }
        return arrayList;
    }

    public static ArrayList<Idnombre> getPlusenBotones() {
        ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();
        // tipo=1 is both the filter and the value returned as nombre, so every entry has nombre
        // "1". group by collapses repeated id_tipo into one entry.
        String consultasql = "SELECT id_tipo as id,tipo as nombre FROM silverpos.screens_botones where tipo=1 group by id_tipo;";
        conexion con = new conexion();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String nombre = rs2.getString("nombre");
                    Idnombre reg = new Idnombre();
                    reg.setId(id);
                    reg.setNombre(nombre);
                    arrayList.add(reg);

                }
                rs2.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return arrayList;
    }

    /**
     * Returns one entry for each business date in hist_venta_enca that has no row yet in
     * dashboard_ventas_dia_comparable. fechanegocio must start with "yyyy-MM-dd", since the
     * substrings below depend on it.
     */
    public static ArrayList<ObjetoDashboard> GETArrayListDatosActualizar() throws ParseException {

        ArrayList<ObjetoDashboard> datos = new ArrayList<ObjetoDashboard>();
        String consultasql = "select fechanegocio as fecha from silverpos_hist.hist_venta_enca group by fechanegocio;";
        conexion_hist con = new conexion_hist();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String fecha = rs2.getString("fecha");
                    if (noesta_en_dashboard(fecha)) {
                        ObjetoDashboard reg = new ObjetoDashboard();
                        // For "2023-07-05" this gives year "2023", day "05" and month "07",
                        // keeping the leading zeros here, unlike the lookup in
                        // noesta_en_dashboard.
                        reg.setXano(fecha.substring(0, 4));
                        reg.setXdia(fecha.substring(8, 10));
                        reg.setXmes(fecha.substring(5, 7));
                        reg.setXdiaSemana(String.valueOf(FECHAS.DiaSemana(FECHAS.FechaString_a_Date(fecha))));
                        datos.add(reg);
                    }

                }
                rs2.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return datos;
    }

    /**
     * True when the date is missing from the dashboard table. It also returns true on a query
     * error, because existe starts as true. The name is the reverse of what the variable holds:
     * existe=false means the date is present.
     */
    private static boolean noesta_en_dashboard(String fecha) throws SQLException, ParseException {
        boolean existe = true;
        String ano = fecha.substring(0, 4);
        String dia = fecha.substring(8, 10);
        // Removes leading zeros so the lookup matches how dia and mes are stored. For example,
        // "05" becomes "5" and "07" becomes "7". The year is kept as written.
        dia = String.valueOf(Integer.valueOf(dia));
        String mes = fecha.substring(5, 7);
        mes = String.valueOf(Integer.valueOf(mes));
        // The result is thrown away. It still parses the date, so a malformed fecha throws
        // ParseException here before any query runs.
        String.valueOf(FECHAS.DiaSemana(FECHAS.FechaString_a_Date(fecha)));

        String consultasql = "select id from silverpos_hist.dashboard_ventas_dia_comparable where dia='" + dia + "' and mes='" + mes + "' and anio='" + ano + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.last()) {
                    existe = false;
                }
            }
        }
        con.desconectar();
        return existe;
    }

    /**
     * Lists today's voided or closed transactions from venta_encabezado where id_reporte>0. The
     * cashier's name goes into formaPago and the name of the user who deleted it goes into
     * numOrden.
     */
    public static List<RegTransacciones> GetCortes_transaccionVenta(Cursores cursores) throws SQLException {
        List<RegTransacciones> list = new ArrayList<RegTransacciones>();
        String consultasql = "select terminal,fechatransaccion,idcajero,id_user_borro ,cliente_temporal as reporte,num_doc,id as idenca from  ventasdiarias.venta_encabezado where id_reporte>0;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    RegTransacciones reg = new RegTransacciones();
                    reg.setTerm(rs.getString("terminal"));
                    // fechatransaccion must be at least "yyyy-MM-dd HH:mm" long. Characters 11 to
                    // 16 give "HH:mm", for example "14:32" from "2023-07-05 14:32:10".
                    String hora = rs.getString("fechatransaccion").substring(11, 16);
                    reg.setHora(hora);
                    reg.setTipoOrden(rs.getString("reporte"));
                    reg.setNumCheck(rs.getString("num_doc"));
                    // No null guard here, unlike the history version. An unknown cashier id makes
                    // GetUsuario's result throw NullPointerException.
                    String xuser = cursores.GetUsuario(rs.getInt("idcajero")).getNombres();
                    reg.setFormaPago(xuser);
                    if (rs.getInt("id_user_borro") > 0) {
                        reg.setNumOrden(cursores.GetUsuario(rs.getInt("id_user_borro")).getNombres());
                    }
                    // Total is always blank for these rows, and callers must not expect an amount.
                    reg.setTotal("");
                    reg.setIdenca(rs.getInt("idenca"));
                    
                    list.add(reg);
                }
            }
        }
        con.desconectar();

        return list;
    }

    /**
     * Same as GetCortes_transaccionVenta, but reads the history table for a single business date.
     */
    public static List<RegTransacciones> GetCortes_transaccionVenta_Hist(Date fecha, Cursores cursores) throws SQLException {
        Calendar cal = Calendar.getInstance(); // creates calendar
        cal.setTime(fecha);// sets calendar time/date
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        // The date is built without zero padding, for example "2023-7-5". The comparison with
        // fechanegocio depends on MySQL reading this unpadded literal as a date.
        String xfecha = String.valueOf(ano) + "-" + String.valueOf(mes) + "-" + String.valueOf(dia);

        List<RegTransacciones> list = new ArrayList<RegTransacciones>();
        String consultasql = "select terminal,fechatransaccion,idcajero,id_user_borro ,cliente_temporal as reporte,num_doc,id as idenca from  silverpos_hist.hist_venta_enca where id_reporte>0 and fechanegocio='" + xfecha + "';";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    RegTransacciones reg = new RegTransacciones();
                    reg.setTerm(rs.getString("terminal"));
                    String hora = rs.getString("fechatransaccion").substring(11, 16);
                    reg.setHora(hora);
                    reg.setTipoOrden(rs.getString("reporte"));
                    reg.setNumCheck(rs.getString("num_doc"));
                    String xuser = "";
                    // An unknown user leaves the name empty instead of aborting the whole list.
                    try {
                        xuser = cursores.GetUsuario(rs.getInt("idcajero")).getNombres();
                    } catch (NullPointerException exe) {
                    }
                    reg.setFormaPago(xuser);
                    if (rs.getInt("id_user_borro") > 0) {
                        String usuarioborro = "";
                        try {
                            usuarioborro = cursores.GetUsuario(rs.getInt("id_user_borro")).getNombres();
                        } catch (NullPointerException exe) {
                        }

                        reg.setNumOrden(usuarioborro);
                    }
                    reg.setTotal("");
                    reg.setIdenca(rs.getInt("idenca"));

                    list.add(reg);
                }
            }
        }
        con.desconectar();

        return list;
    }

    /**
     * Reads variables ids 1 to 12 as color settings. Any value that does not start with "#" is
     * overwritten in the database with a fixed default for that id.
     */
    public static ArrayList<Idnombre> GetColoresPersonalizados() throws SQLException {
        ArrayList<Idnombre> colores = new ArrayList<Idnombre>();
        String consultasql = "select id,valor from variables where id<13;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {

                rs.beforeFirst();
                while (rs.next()) {
                    Idnombre reg = new Idnombre();
                    reg.setId(rs.getString("id"));
                    reg.setNombre(rs.getString("valor"));
                    // An empty valor makes substring(0,1) throw StringIndexOutOfBoundsException.
                    if (!reg.getNombre().substring(0, 1).equalsIgnoreCase("#")) {
                        if (reg.getId().equalsIgnoreCase("1")) {

                            Ejecucion("update variables set nombre='Color1',valor='#303F9F' where id='" + reg.getId() + "';");

                        }
                        if (reg.getId().equalsIgnoreCase("2")) {
                            Ejecucion("update variables set nombre='Color2',valor='#FFC107' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("3")) {
                            Ejecucion("update variables set nombre='Color3',valor='#C5CAE9' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("4")) {
                            Ejecucion("update variables set nombre='Color4',valor='#212121' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("5")) {
                            Ejecucion("update variables set nombre='Color5',valor='#3F51B5' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("6")) {
                            Ejecucion("update variables set nombre='Color6',valor='#757575' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("7")) {
                            Ejecucion("update variables set nombre='Color7',valor='#FFFFFF' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("8")) {
                            Ejecucion("update variables set nombre='Color8',valor='#BDBDBD' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("9")) {
                            Ejecucion("update variables set nombre='Color9',valor='#455A64' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("10")) {
                            Ejecucion("update variables set nombre='Color10',valor='#4CAF50' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("11")) {
                            Ejecucion("update variables set nombre='Color11',valor='#607D8B' where id='" + reg.getId() + "';");
                        }
                        if (reg.getId().equalsIgnoreCase("12")) {
                            Ejecucion("update variables set nombre='Color12',valor='#00BCD4' where id='" + reg.getId() + "';");
                        }
                    }

                    // The entry is added with the old value, not the default just written, so the
                    // corrected color only shows up on the next call.
                    colores.add(reg);
                }
            }
        }
        con.desconectar();

        return colores;
    }

    /**
     * Looks up a client by id. tipo is the phone when the phone equals the given value, otherwise
     * the document number.
     */
    public static Idnombre getCliente_id(String numero) throws SQLException {
        Idnombre idnombre = new Idnombre();
        String consultasql = "select id,nombre,telefono,num_doc from silverpos.clientes where id=?";
        conexion con = new conexion();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, numero);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            // If nothing matches, an empty Idnombre is returned rather than null.
            if (rs.last()) {
                idnombre.setId(rs.getString("id"));
                idnombre.setNombre(rs.getString("nombre"));
                // A null telefono throws NullPointerException, which the SQLException catch does
                // not handle.
                if (rs.getString("telefono").equalsIgnoreCase(numero)) {
                    idnombre.setTipo(rs.getString("telefono"));
                } else {
                    idnombre.setTipo(rs.getString("num_doc"));
                }
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return idnombre;
    }

    /**
     * Matches on either phone column. When several clients match, the last row returned wins. tipo
     * records which phone matched.
     */
    public static Idnombre getCliente(String numero) throws SQLException {
        Idnombre idnombre = new Idnombre();
        String consultasql = "select id,nombre,telefono,telefono2 from silverpos.clientes where telefono=? or telefono2=?";
        conexion con = new conexion();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, numero, numero);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            if (rs.last()) {
                idnombre.setId(rs.getString("id"));
                idnombre.setNombre(rs.getString("nombre"));
                if (rs.getString("telefono").equalsIgnoreCase(numero)) {
                    idnombre.setTipo(rs.getString("telefono"));
                } else {
                    idnombre.setTipo(rs.getString("telefono2"));
                }
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return idnombre;
    }

    public static ArrayList<Idnombre> getHoras_base_citas() {
        ArrayList<Idnombre> Lhoras = new ArrayList<Idnombre>();
        String consultasql = "SELECT * FROM silverpos.horas_citas where id>0;";
        conexion con = new conexion();
        SQL consulta2 = new SQL(con.getConnection(), consultasql);
        if (consulta2.GetError() == null) {
            try {
                ResultSet rs2 = consulta2.GetResultado();
                rs2.beforeFirst();
                while (rs2.next()) {
                    String id = rs2.getString("id");
                    String rotulo = rs2.getString("rotulo");
                    if (!rotulo.isEmpty()) {
                        Idnombre reg = new Idnombre();
                        reg.setId(id);
                        reg.setNombre(rotulo);

                        Lhoras.add(reg);
                    }
                }
                rs2.close();
                con.desconectar();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consultasql);
        }
        return Lhoras;
    }

    /**
     * max() with ifnull always yields exactly one row, so "0" means the client has no
     * appointments. An empty string is returned only after an error.
     */
    public static String Get_id_enca_citas(String idcliente) throws SQLException {
        String idnombre = "";
        String consultasql = "select ifnull(max(id),0) as id from hist_citas where idcliente=?";
        conexion_hist con = new conexion_hist();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, idcliente);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            if (rs.last()) {
                idnombre = rs.getString("id");
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return idnombre;
    }

    /**
     * Returns the highest client id with this phone, or "0" when there is none or the query fails.
     */
    public static String GETid_cliente_tablaclientemysql(String telefono) throws SQLException {
        String xid = "0";

        String consultasql = "select"
                + " ifnull(max(id),0) as id"
                + " from clientes"
                + " where telefono=?";
        conexion con = new conexion();
        try {
            PreparedStatement ps = prepararConsulta(con.getConnection(), consultasql, telefono);
            //--crear el objeto cuando la consulta regresa datos
            ResultSet rs = ps.executeQuery();
            if (rs.last()) {
                xid = rs.getString("id");
            }
            rs.close();
            ps.close();
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();

        return xid;

    }

    public SQL() {

    }

    /**
     * Pads on the right to width n, for example padRight("ab", 4) gives "ab  ". n must be at least
     * 1, since "%-0s" is an invalid format. Longer strings are not truncated.
     */
    public static String padRight(String s, int n) {
        return String.format("%-" + n + "s", s);
    }

    /**
     * Pads on the left to width n, for example padLeft("ab", 4) gives "  ab".
     */
    public static String padLeft(String s, int n) {
        return String.format("%" + n + "s", s);
    }

    /**
     * Returns false only when empresa_tipo is 1. Every other value means retail. It also returns
     * false when the query fails.
     */
    public static boolean isretail() {
        boolean respuesta = false;
        String consultasql = "SELECT empresa_tipo from silverpos.variables_configuracion where id='1';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                // If the row with id 1 is missing, getString throws SQLException, which is logged,
                // and false is returned. A non-numeric value throws NumberFormatException, which
                // is not caught.
                rs.first();
                if (Integer.valueOf(rs.getString(1)) == 1) {
                    respuesta = false;
                } else {
                    respuesta = true;
                }
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        return respuesta;
    }

}
