package mysql;
import clases.FECHAS;
import clases.HotelDashborad;
import clases.Idnombre;
import dratenix.HabitacionesTipo;
import dratenix.HotelTarifas;
import dratenix.Plus;
import dratenix.SubcategoriaPlu;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {

    private ResultSet rs;

    /**
     * Runs a query with every parameter bound as a string, in order: parametros[0] fills the first
     * '?'. It returns null on SQLException, so callers must check for null before using the
     * result. The result set is scrollable so callers can use first() and beforeFirst().
     */
    private static ResultSet consultar(Connection con, String consultasql, String... parametros) {
        try {
            PreparedStatement ps = con.prepareStatement(consultasql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            for (int i = 0; i < parametros.length; i++) {
                ps.setString(i + 1, parametros[i]);
            }
            // closeOnCompletion makes closing the returned ResultSet also close the statement. A
            // caller that never closes the ResultSet leaves the statement open until the
            // connection is closed.
            ps.closeOnCompletion();
            return ps.executeQuery();
        } catch (SQLException ex) {
            System.out.println("error al ejecutar la consulta: " + ex.getMessage());
            return null;
        }
    }

    /**
     * Counts sales headers that are closed, not voided, not deleted and belong to terminal 0.
     * Returns 0 if the query fails.
     */
    public static int get_cuentas_termcero_cerradas() throws SQLException {

        int malas = 0;

        String consultasql = "Select  COUNT(*) as total FROM ventasdiarias.venta_encabezado where cerrada=1 and anulado=0 and borrada=0 and terminal=0;";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                malas = rs.getInt(1);

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return malas;

    }

    public static int get_terminal_cerrando_cuentas() throws SQLException {

        int term = 0;

        String consultasql = "select id from silverpos.terms where cerrar_cuentas=1 limit 1;";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                term = rs.getInt(1);

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        // On zero the same query runs again on a second connection. A terminal whose id is 0
        // cannot be told apart from "none found".
        if (term == 0) {

            String consultasql2 = "select id from silverpos.terms where cerrar_cuentas=1 limit 1;";

            conexionVentasDiarias con2 = new conexionVentasDiarias();

            SQL consulta2 = new SQL(con2.getConnection(), consultasql2);

            if (consulta2.GetError() == null) {

                ResultSet rs2 = consulta2.GetResultado();

                if (rs2.first()) {

                    term = rs2.getInt(1);

                }

                rs2.close();

            } else {

                System.out.println("error al ejecutar la consulta: " + consulta2.GetError());

            }

            con2.desconectar();

        }

        return term;

    }

    /**
     * Returns the number of terminals with cerrar_cuentas=1, or 0 if the query fails.
     */
    public static int get_num_terminales_cierrancuentas() throws SQLException {

        int num = 0;

        String consultasql = "SELECT COUNT(*) as total FROM silverpos.terms where cerrar_cuentas=1;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                num = rs.getInt(1);

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return num;

    }

    /**
     * With no ORDER BY, the row that comes back is whichever one the database returns first. If
     * the table is empty, this returns an Idnombre with nothing set.
     */
    public static Idnombre get_primer_origen_venta_hotel_disponible() throws SQLException {

        Idnombre resp = new Idnombre();

        String consultasql = "select * from silverpos.hotel_origen_reservacion limit 1";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                resp.setId(rs.getString("id"));

                resp.setNombre(rs.getString("nombre"));

                // The codigo column goes into the tipo field.
                resp.setTipo(rs.getString("codigo"));

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return resp;

    }

    public static String GetNombreDocumentoCliente() throws SQLException {

        String nombre = "";

        String consultasql = "SELECT recibo_nombre_documento_cliente as nombre FROM silverpos.variables_configuracion where id=1;";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            // The return value of first() is not checked. If there is no row with id=1, getString
            // throws SQLException and the connection is left open.
            rs.first();

            nombre = rs.getString(1);

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return nombre;

    }

    public static int get_cajeroasignado(Integer id) throws SQLException {

        int idc = 0;

        // The id is joined straight into the text of the SQL. A null Integer becomes the literal
        // 'null', which matches no row, so 0 is returned.
        String consultasql = "SELECT id_cajero_asignado as id FROM ventasdiarias.terminal_cajero where id_terminal='" + id + "';";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {

            ResultSet rs = consulta.GetResultado();

            if (rs.first()) {

                idc = rs.getInt("id");

            }

            rs.close();

        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();

        return idc;

    }

    /**
     * Returns room-night rows whose date falls in the half-open range [entrada, salida). For
     * example, from day 10 to day 12 this covers nights 10 and 11. Deleted and customer-cancelled
     * reservations are left out. Rows come back sorted by room id.
     */
    public static ArrayList<HotelDashborad> Get_habitaciones_en_uso(Date fEntrada, Date fSalida) throws SQLException {

        ArrayList<HotelDashborad> resp = new ArrayList<>();

        String entrada = FECHAS.convierte_a_fecha_mysql_DATE(fEntrada);

        String salida = FECHAS.convierte_a_fecha_mysql_DATE(fSalida);

        try {

            String consultasql = "select h.num_habitacion,h.dia_checkout as dia_salida,h.fecha,h.id_num_habitacion as idhabitacion,e.id as idreservacion,"
                    + "e.fecha_check_in,fecha_check_out,check_in,check_out,estado_de_reserva from "
                    + "silverpos_hist.hotel_deta_habitaciones h "
                    + "inner join silverpos_hist.hotel_enca_reservaciones e on (e.id=h.id_enca_reservacion) "
                    + "where e.borrada=0 and e.cliente_cancelo_reserva=0 and h.fecha>='" + entrada + "'and h.fecha<'" + salida + "' order by h.id_num_habitacion;";

            conexionVentasDiarias con = new conexionVentasDiarias();

            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {

                ResultSet rs = consulta.GetResultado();

                // A NullPointerException raised in this block is swallowed. In that case an empty
                // or partial list is returned and desconectar is skipped.
                if (rs != null) {

                    rs.beforeFirst();

                    while (rs.next()) {

                        HotelDashborad reg = new HotelDashborad();

                        reg.setDia_salida(rs.getBoolean("dia_salida"));

                        reg.setCheck_in(rs.getBoolean("check_in"));

                        reg.setCheck_out(rs.getBoolean("check_out"));

                        reg.setNum_habitacion(rs.getString("num_habitacion"));

                        reg.setFecha(rs.getDate("fecha"));

                        reg.setIdreservacion(rs.getInt("idreservacion"));

                        reg.setEstado_de_reservacion(rs.getString("estado_de_reserva"));

                        reg.setIdhabitacion(rs.getInt("idhabitacion"));

                        resp.add(reg);
                    }

                }

            }

            con.desconectar();

        } catch (NullPointerException e) {

        }

        return resp;

    }

    public static boolean isHotel() {

        boolean respuesta = false;

        String consultasql = "SELECT hotel from silverpos.variables_configuracion where id='1';";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE
            try {
                ResultSet rs = consulta.GetResultado();

                // If there is no row, getBoolean throws. The exception is logged and the method
                // returns false.
                rs.first();

                respuesta = rs.getBoolean("hotel");

                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {//SI OCURRE UN ERROR AL EJECUTAR LA CONSULTA

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();//SIEMPRE DESCONECTAR A UN FINALIZAR

        return respuesta;

    }

    /**
     * An empty idtarifa loads the first rate with an id above 0. Otherwise it loads exactly that
     * rate. It returns null when no row matches and a bare HotelTarifas when the query fails, so
     * callers must handle both cases. A null idtarifa throws NullPointerException.
     */
    public static HotelTarifas get_tarifa(String idtarifa) {

        HotelTarifas respuesta = new HotelTarifas();

        String consultasql = "";

        String[] parametros;

        // Both SQL branches must keep the same column list, because the mapping below reads
        // columns by name.
        if (idtarifa.isEmpty()) {

            // idplu and idservicio are both aliases of s.id.
            consultasql = "SELECT t.*,s.id as idplu, s.id as idservicio, s.nombre as nombre_servicio,s.codigo as codigo_servicio,h.id as id_tipo,h.codigo as codigo_tipo,h.nombre as nombre_tipo,h.capacidad as capacidad_tipo, h.capacidad_maxima  FROM silverpos.hotel_tarifas t inner join silverpos.plus s on (s.id=t.id_servicio) inner join silverpos.habitaciones_tipo h on (h.id=t.id_tipohabitacion) where t.id>'0' limit 1";

            parametros = new String[0];

        } else {

            consultasql = "SELECT t.*,s.id as idplu, s.id as idservicio, s.nombre as nombre_servicio,s.codigo as codigo_servicio,h.id as id_tipo,h.codigo as codigo_tipo,h.nombre as nombre_tipo,h.capacidad as capacidad_tipo, h.capacidad_maxima  FROM silverpos.hotel_tarifas t inner join silverpos.plus s on (s.id=t.id_servicio) inner join silverpos.habitaciones_tipo h on (h.id=t.id_tipohabitacion) where t.id=?";

            parametros = new String[]{idtarifa};

        }

        conexion con = new conexion();

        ResultSet rs = consultar(con.getConnection(), consultasql, parametros);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE
            try {

                if (rs.first()) {

                    respuesta.setActivo(rs.getBoolean("activo"));

                    respuesta.setDescHuespedAdiccional(rs.getString("desc_huesped_adiccional"));

                    respuesta.setDescJubilado(rs.getString("desc_jubilado"));

                    respuesta.setDescLargaEstancia(rs.getString("desc_larga_estancia"));

                    respuesta.setDescLargaEstanciaMayorA(rs.getString("desc_larga_estancia_mayor_a"));

                    respuesta.setDescMasNinos(rs.getString("desc_mas_ninos"));

                    respuesta.setDescPrimerNino(rs.getString("desc_primer_nino"));

                    respuesta.setDescTipoHuespedAddicional(rs.getBoolean("desc_tipo_huesped_addicional"));

                    respuesta.setDescTipoJubilado(rs.getBoolean("desc_tipo_jubilado"));

                    respuesta.setDescTipoLargaEstancia(rs.getBoolean("desc_tipo_larga_estancia"));

                    respuesta.setDescTipoMasNinos(rs.getBoolean("desc_tipo_mas_ninos"));

                    respuesta.setDescTipoPrimerNino(rs.getBoolean("desc_tipo_primer_nino"));

                    respuesta.setDomingo(rs.getBoolean("domingo"));

                    respuesta.setFechaFin(rs.getDate("fecha_fin"));

                    respuesta.setFechaInicio(rs.getDate("fecha_inicio"));

                    respuesta.setId(rs.getInt("id"));

                    respuesta.setIdServicio(rs.getInt("id_servicio"));

                    HabitacionesTipo ht = new HabitacionesTipo();

                    ht.setId(rs.getInt("id_tipo"));

                    ht.setCodigo(rs.getString("codigo_tipo"));

                    ht.setCapacidadMaxima(rs.getShort("capacidad_maxima"));

                    ht.setNombre(rs.getString("nombre_tipo"));

                    ht.setCapacidad(rs.getShort("capacidad_tipo"));

                    respuesta.setIdTipohabitacion(ht);

                    respuesta.setNombre(rs.getString("nombre"));

                    respuesta.setPrecio(rs.getString("precio"));

                    respuesta.setPrecioXHabitacion(rs.getBoolean("precio_x_habitacion"));

                    respuesta.setSabado(rs.getBoolean("sabado"));

                    respuesta.setSupCortaEstancia(rs.getString("sup_corta_estancia"));

                    respuesta.setSupCortaEstanciaMayorA(rs.getString("sup_corta_estancia_mayor_a"));

                    respuesta.setSupFinSemana(rs.getString("sup_fin_semana"));

                    respuesta.setSupTipoCortaEstancia(rs.getBoolean("sup_tipo_corta_estancia"));

                    respuesta.setSupTipoFinSemana(rs.getBoolean("sup_tipo_fin_semana"));

                    respuesta.setSupTipoUsoReducido(rs.getBoolean("sup_tipo_uso_reducido"));

                    respuesta.setSupUsoReducido(rs.getString("sup_uso_reducido"));

                    respuesta.setViernes(rs.getBoolean("viernes"));

                } else {

                    respuesta = null;

                }

                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        con.desconectar();//SIEMPRE DESCONECTAR A UN FINALIZAR

        return respuesta;

    }

    /**
     * Suggests the next rate id as max(id)+1: an empty table gives "1", and a max of 41 gives
     * "42". Two callers running at once can get the same value. Any SQL error returns "1".
     */
    public static String get_id_tarifa_disponible() {

        String xnumdoc = "1";

        String consultasql = "select ifnull(max(id),0) as maximo from silverpos.hotel_tarifas ;";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            try {
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "1";

            }//PARA DIRIGIRME AL PRIMER REGISTRO DEL RS

            try {
                xnumdoc = String.valueOf((rs.getInt("maximo") + 1));

                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                // This path returns without calling desconectar, unlike the error path above.
                return "1";
            }
        } else {//SI OCURRE UN ERROR AL EJECUTAR LA CONSULTA

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        con.desconectar();//SIEMPRE DESCONECTAR A UN FINALIZAR

        return xnumdoc;

    }

    /**
     * Returns the latest reservation header id created by user idu, or "" if the query fails.
     * max() returns one row even when nothing matches, and then getString gives null. The caller
     * owns con and the result set is left open.
     */
    public static String get_id_encareservacion(String idu, Connection con) throws SQLException {

        String id = "";

        String consultasql = "select max(id) as id from silverpos_hist.hotel_enca_reservaciones where id_usuariocreo=?";

        ResultSet rs = consultar(con, consultasql, idu);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            rs.beforeFirst();

            if (rs.next()) {

                id = rs.getString("id");

            }

        }

        return id;

    }

    public static void ir_a_reservacion(int id_enca) {

    }

    /**
     * Next reservation number: max+1, or 1 on an empty table. Two transactions reading at the same
     * time can get the same number. The caller owns con.
     */
    public static String get_num_reservacion(Connection con) throws SQLException {

        String id = "";

        String consultasql = "select IFNULL(max(num_reservacion)+1,1) as id from silverpos_hist.hotel_enca_reservaciones;";

        SQL consulta = new SQL(con, consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getString("id");

                }

            }

        }

        return id;

    }

    /**
     * Returns the highest habitaciones id, not a row count. For example, ids 1, 2 and 5 give 5,
     * and an empty table gives 0. This connection is never closed.
     */
    public static int numero_registros_habitaciones() throws SQLException {

        conexion cone = new conexion();

        int id = 0;

        String consultasql = "select IFNULL(max(id),0) as id from silverpos.habitaciones;";

        SQL consulta = new SQL(cone.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getInt("id");

                }

            }
        }

        return id;

    }

    /**
     * Returns the highest tipo_doc_cliente id, or 0 when the table is empty. The connection is not
     * closed here.
     */
    public static int get_total_registro_tipodoccliente() throws SQLException {

        conexion cone = new conexion();

        int id = 0;

        String consultasql = "select IFNULL(max(id),0) as id from silverpos.tipo_doc_cliente;";

        SQL consulta = new SQL(cone.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getInt("id");

                }

            }
        }

        return id;

    }

    /**
     * Returns the highest tipo_cliente_maestro id, or 0 when the table is empty. The connection is
     * not closed here.
     */
    public static int get_total_registros_tipocliente() throws SQLException {

        conexion cone = new conexion();

        int id = 0;

        String consultasql = "select IFNULL(max(id),0) as id from silverpos.tipo_cliente_maestro;";

        SQL consulta = new SQL(cone.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getInt("id");

                }

            }
        }

        return id;

    }

    /**
     * Returns the PLU name, or "" when there is no match or the query fails. The connection is
     * closed on both return paths.
     */
    public static String get_nombre_plu(String id) throws SQLException {

        String consultasql = "select nombre from silverpos.plus where id=?";

        conexion con = new conexion();

        ResultSet rs = consultar(con.getConnection(), consultasql, id);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            rs.beforeFirst();

            if (rs.next()) {

                String nombre = rs.getString("nombre");

                con.desconectar();

                return nombre;

            }

        }

        con.desconectar();

        return "";

    }

    /**
     * Loads one PLU by id. The id is joined into the SQL text. When there is no match or the query
     * fails, it returns an empty Plus rather than null.
     */
    public static Plus get_plu(int id) throws SQLException {

        Plus plu = new Plus();

        String consultasql = "select id,nombre,codigo,subcategoria_plu_id,precio1,aplica_propina,aplica_descuentos,impresor1,impresor2,impresor3,impresor4,impresor5,impresor6,impresor7,impresor8,impresor9,impresor10,monitor1,monitor2,monitor3,monitor4,monitor5,monitor6,monitor7,monitor8,monitor9,monitor10,solicita_precio,negativo from silverpos.plus where id='" + id + "'";

        conexion con = new conexion();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    // id and subcategoria_plu_id are read as short, so values outside the short
                    // range will not fit.
                    plu.setId(rs.getShort("id"));

                    plu.setNombre(rs.getString("nombre"));

                    plu.setAplicaDescuentos(rs.getBoolean("aplica_descuentos"));

                    plu.setAplicaPropina(rs.getBoolean("aplica_propina"));

                    plu.setPrecio1(rs.getBigDecimal("precio1"));

                    plu.setSubcategoriaPluId(rs.getShort("subcategoria_plu_id"));

                    plu.setMonitor1(rs.getBoolean("monitor1"));

                    plu.setMonitor2(rs.getBoolean("monitor2"));

                    plu.setMonitor3(rs.getBoolean("monitor3"));

                    plu.setMonitor4(rs.getBoolean("monitor4"));

                    plu.setMonitor5(rs.getBoolean("monitor5"));

                    plu.setMonitor6(rs.getBoolean("monitor6"));

                    plu.setMonitor7(rs.getBoolean("monitor7"));

                    plu.setMonitor8(rs.getBoolean("monitor8"));

                    plu.setMonitor9(rs.getBoolean("monitor9"));

                    plu.setMonitor10(rs.getBoolean("monitor10"));

                    plu.setImpresor1(rs.getBoolean("impresor1"));

                    plu.setImpresor2(rs.getBoolean("impresor2"));

                    plu.setImpresor3(rs.getBoolean("impresor3"));

                    plu.setImpresor4(rs.getBoolean("impresor4"));

                    plu.setImpresor5(rs.getBoolean("impresor5"));

                    plu.setImpresor6(rs.getBoolean("impresor6"));

                    plu.setImpresor7(rs.getBoolean("impresor7"));

                    plu.setImpresor8(rs.getBoolean("impresor8"));

                    plu.setImpresor9(rs.getBoolean("impresor9"));

                    plu.setImpresor10(rs.getBoolean("impresor10"));

                    plu.setNegativo(rs.getBoolean("negativo"));

                    plu.setSolicitaPrecio(rs.getBoolean("solicita_precio"));

                }

            }

        }

        con.desconectar();

        return plu;

    }

    /**
     * Returns an empty SubcategoriaPlu when no row matches.
     */
    public static SubcategoriaPlu get_subcategoriaplu(String id) throws SQLException {

        SubcategoriaPlu subcat = new SubcategoriaPlu();

        String consultasql = "select * from silverpos.subcategoria_plu where id=?";

        conexion con = new conexion();

        ResultSet rs = consultar(con.getConnection(), consultasql, id);

        {

            if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

                rs.beforeFirst();

                if (rs.next()) {

                    subcat.setId(rs.getInt("id"));

                    subcat.setNombre(rs.getString("nombre"));

                    subcat.setCodigo(rs.getString("codigo"));

                    subcat.setCategoriaPlusId(rs.getShort("categoria_plus_id"));

                    subcat.setXusage(rs.getString("xusage"));

                    subcat.setScreenLink(rs.getString("screen_link"));

                    subcat.setModificadoresscreenlink(rs.getString("modificadores_screen_link"));

                    subcat.setTax1(rs.getBoolean("tax1"));

                    subcat.setTax2(rs.getBoolean("tax2"));

                    subcat.setTax3(rs.getBoolean("tax3"));

                    subcat.setTax4(rs.getBoolean("tax4"));

                    subcat.setTax5(rs.getBoolean("tax5"));

                    subcat.setTax6(rs.getBoolean("tax6"));

                    subcat.setTax7(rs.getBoolean("tax7"));

                    subcat.setTax8(rs.getBoolean("tax8"));

                    subcat.setTax9(rs.getBoolean("tax9"));

                    subcat.setTax10(rs.getBoolean("tax10"));

                    subcat.setPrompt(rs.getString("prompt"));

                    subcat.setFoodStamp(rs.getBoolean("food_stamp"));

                }

            }

        }

        con.desconectar();

        return subcat;

    }

    /**
     * Runs SQL supplied by the caller, which must produce a column named "id". Returns "" on error
     * or when there are no rows.
     */
    public static String get_id_encaventa(String consultasql) throws SQLException {

        String id = "";

        conexionVentasDiarias con = new conexionVentasDiarias();

        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {//SI EL OBJETO CONSULTA.GETERROR SEA NULL (NO TENGA ERROR) QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            ResultSet rs = consulta.GetResultado();

            if (rs != null) {

                rs.beforeFirst();

                if (rs.next()) {

                    id = rs.getString("id");

                }

            }

        }

        con.desconectar();

        return id;

    }

    /**
     * Returns the latest enca_monitor id for idmonitor. If nothing matches, the single max() row
     * gives null. The caller owns the connection and must close it.
     */
    public static String get_id_monitores(String idmonitor, conexionVentasDiarias con) throws SQLException {

        String id = "";

        ResultSet rs = consultar(con.getConnection(), "select max(id) as id from ventasdiarias.enca_monitor where id_monitor=?", idmonitor);

        if (rs != null) {//SI EL RS NO ES NULL QUIERE DECIR QUE LA CONSULTA SE EJECUTO EXITOSAMENTE

            rs.beforeFirst();

            if (rs.next()) {

                id = rs.getString("id");

            }

        }

        return id;

    }

}
