package mysql;

import Controlador.pos;
import clases.FECHAS;
import clases.HotelDashborad;
import clases.Idnombre;
import dratenix.Edificios;
import dratenix.EdificiosNiveles;
import dratenix.Habitaciones;
import dratenix.HabitacionesTipo;
import dratenix.Impuestos;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {

    private ResultSet rs;

    public static Double getTotalCuentasAbiertasPOS(ArrayList<Integer> encabezados, pos pos) throws SQLException {
        Double total = 0.00;
        String where = "";
        for (Integer e : encabezados) {
            if (where.length() == 0) {
                where += "('" + e + "'";
            } else {
                where += ", '" + e + "'";
            }
        }
        if (where.length() > 0) {
            where += ")";
        }
        if (where.isEmpty()) {
            return total;
        }
        String str = "Select IfNull(Sum((D.cantidad * D.precio) + ( + D.propina - D.descuento)),0.000) as Total,"
                + " IfNull(Sum(D.tax1),0.000) as tax1, IfNull(Sum(D.tax2),0.000) as tax2, IfNull(Sum(D.tax3),0.000) as tax3, "
                + "IfNull(Sum(D.tax4),0.000) as tax4, IfNull(Sum(D.tax5),0.000) as tax5,"
                + " IfNull(Sum(D.tax6),0.000) as tax6, IfNull(Sum(D.tax7),0.000) as tax7,"
                + " IfNull(Sum(D.tax8),0.000) as tax8, IfNull(Sum(D.tax9),0.000) as tax9, IfNull(Sum(D.tax10),0.000) as tax10 "
                + "From venta_detalle_plus D "
                + "Inner Join venta_encabezado E On E.id=D.id_enca "
                + "Where D.borrado = false And E.id In " + where + ";";

        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL sql = new SQL(con.getConnection(), str);
        ResultSet rs = sql.GetResultado();

        try {
            if (rs.first()) {
                total = rs.getDouble("Total");
                //IMPUESTOS NO INCLUIDOS EN TOTAL
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(0)).getInclusivo()) {
                    total += rs.getDouble("tax1");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(1)).getInclusivo()) {
                    total += rs.getDouble("tax2");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(2)).getInclusivo()) {
                    total += rs.getDouble("tax3");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(3)).getInclusivo()) {
                    total += rs.getDouble("tax4");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(4)).getInclusivo()) {
                    total += rs.getDouble("tax5");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(5)).getInclusivo()) {
                    total += rs.getDouble("tax6");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(6)).getInclusivo()) {
                    total += rs.getDouble("tax7");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(7)).getInclusivo()) {
                    total += rs.getDouble("tax8");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(8)).getInclusivo()) {
                    total += rs.getDouble("tax9");
                }
                if (!((Impuestos) pos.posO.getCursores().getListaImpuestos().get(9)).getInclusivo()) {
                    total += rs.getDouble("tax10");
                }
            }
        } catch (NullPointerException ex) {
        }
        con.desconectar();
        return total;
    }
    private static int get_total_registros_tabla_en_db_silverpos(String tabla) {
        int regegistro = 0;
        String consultasql = "select count(id) as total from silverpos." + tabla + ";";
        System.out.println(consultasql);
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            try {
                ResultSet rs = consulta.GetResultado();
                if (rs.first()) {
                    regegistro = rs.getInt("total");
                }
                rs.close();
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return regegistro;
    }
    private static ArrayList<Integer> get_idsIngredientes() throws SQLException {
        ArrayList<Integer> lista = new ArrayList<Integer>();

        String consultasql = "Select T.* From (Select P.id,Ifnull((Select id From ingrediente Where id = P.id ),0) id_ingrediente "
                + "From plus P Order By P.id ASc ) T Where T.id_ingrediente = 0  Order by id;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    lista.add(rs.getInt("id"));
                }
            }
        }
        con.desconectar();
        return lista;
    }
    private static ArrayList<Integer> get_idsIngredientesHist() throws SQLException {
        ArrayList<Integer> lista = new ArrayList<Integer>();

        String consultasql = "Select T.* From ( Select P.id ,Ifnull((Select id From hist_ingrediente Where id = P.id ),0) id_ingrediente "
                + "From silverpos_hist.hist_productos P Order By P.id ASc ) T Where T.id_ingrediente = 0 Order by id;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    lista.add(rs.getInt("id"));
                }
            }
        }
        con.desconectar();
        return lista;
    }
    static void verifica_inserta_MachineID(String machineid) throws SQLException {
        String consultasql = "select id from silverpos.borrar_test where sakila='" + machineid + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first() == false) {
                    EjecucionVD("insert into silverpos.borrar_test (sakila,lic,dp) values ('" + machineid + "',0,'0');", con.getConnection());
                }
            }
        }
        con.desconectar();
    }
    public static void VERIFICAR_TABLA_borrar_test() throws SQLException {
        String consultasql = "select id from silverpos.updates_database where id='124'";

        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first() == false) {
                    String updatenumber = "124";
                    Ejecucion(
                            "CREATE TABLE `silverpos`.`borrar_test`  ("
                            + "  `id` INT NOT NULL AUTO_INCREMENT,"
                            + " `sakila` VARCHAR(45) NOT NULL DEFAULT '',"
                            + " `cod` VARCHAR(45) NOT NULL DEFAULT '',"
                            + " `lic` BIT NOT NULL DEFAULT b'0',"
                            + " `sp` BIT NOT NULL DEFAULT b'0',"
                            + " `dp` INT NOT NULL DEFAULT 0,"
                            + " PRIMARY KEY (`id`));", con);

                    Ejecucion("insert into silverpos.updates_database (id,descripcion,fecha) values "
                            + "('" + updatenumber + "','Fiscales El salvador.','" + FECHAS.FechaHoraActual() + "')", con);
                }
            }
        }
        con.desconectar();
    }
    /////////////////////////FUNCION PARA VERIFICAR SI EXISTE CAMPO COSTO_CANTIDAD EN SILVERPOS_HIST
    public static boolean existe_costo_cantidad_en_hist() throws SQLException {
        boolean existe = false;
        String consultasql = "SHOW COLUMNS FROM silverpos_hist.hist_inv_operacion_deta WHERE Field = 'costo_cantidad';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                if (rs.first() == true) {
                    existe = true;
                    System.out.println("CAMPO COSTO_CANTIDAD YA EXISTIA EN TABLA DE HIST....");
                }
            }
        }
        con.desconectar();
        return existe;
    }
    public static ArrayList<String> getplus(String code_barra) throws SQLException {
        ArrayList<String> lista = new ArrayList<String>();
        String consultasql = "select id,nombre,codigo,codigo_barra from silverpos.plus where Trim(codigo_barra)=? or Trim(codigo)=?  and Trim(nombre)<>'' ;";
        System.out.println(consultasql);
        conexion con = new conexion();
        try (PreparedStatement ps = con.getConnection().prepareStatement(consultasql)) {
            ps.setString(1, code_barra);
            ps.setString(2, code_barra);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    lista.add(rs.getString("id"));
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
        }
        con.desconectar();
        return lista;
    }
    
    //CORREGIR TRANSACCIONES CUYO REGISTRO NO FUE CERRADO CON SU NUMERO DE TIQUETE Y TERMINAL.....
    public static void corregir_cuentas_no_cerradas() throws SQLException {
        String nombre_tiquete = "";
        String nombre_terminal = "";
        String nombre_ccf = "Credito Fiscal#";
        String nombre_fac = "Factura Consumidor final#";

        conexion con = new conexion();
        SQL sql = new SQL(con.getConnection(), "Select recibo_nombre, recibo_nombre_terminal From silverpos.variables_configuracion limit 1;");
        ResultSet rs = sql.GetResultado();
        while (rs.next()) {
            nombre_tiquete = rs.getString("recibo_nombre");
            nombre_terminal = rs.getString("recibo_nombre_terminal");
        }

        String str_transacciones = "Select T.* From ( "
                + "\tSelect E.id, Ifnull((Select count(*) From ventasdiarias.venta_detalle_auditoria D Where D.id_enca = E.id),0) auditoria, E.cerrada "
                + "\tFrom ventasdiarias.venta_encabezado E Where cerrada = false ) T Where T.auditoria > 0;";

        String result_tiquete = "";
        String result_terminal = "";
        SQL sql_transacciones = new SQL(con.getConnection(), str_transacciones);
        ResultSet r = sql_transacciones.GetResultado();
        while (r.next()) {
            result_tiquete = "";
            result_terminal = "";
            System.out.println("<<<< CORRIGIENDO TRANSACCION ID: " + r.getInt("id") + " EN SQL.corregir_cuentas_no_cerradas ");
            String str_auditoria = "Select * From ventasdiarias.venta_detalle_auditoria Where id_enca='" + r.getInt("id") + "' Order By correlativo Asc;";
            SQL sql_auditoria = new SQL(con.getConnection(), str_auditoria);
            ResultSet rs_auditoria = sql_auditoria.GetResultado();

            while (rs_auditoria.next()) {
                String texto = rs_auditoria.getString("texto");
                if (result_tiquete.trim().length() == 0) {
                    //PRIMERO IDENTIFICAR EL NUMERO DEL TIQUETE
                    int index_tiquete = texto.trim().indexOf(nombre_tiquete.trim());
                    if (index_tiquete >= 0){
                        String temp_tiquete =texto.substring(index_tiquete+(nombre_tiquete.length()+1));
                        for (int t = 0; t < temp_tiquete.length(); t++) {
                            //tomar caracteres hasta el primer espacio...
                            String corta = String.valueOf(temp_tiquete.charAt(t));
                            if (!(corta.equals(" "))) {
                                result_tiquete += corta;
                            } else {                                
                                t = temp_tiquete.length();
                            }
                        }                        
                    }                    
                }
                if (result_terminal.trim().length() == 0) {
                    //SEGUNDO IDENTIFICAR EL NUMERO DE TERMINAL
                    int index_terminal = texto.trim().indexOf(nombre_terminal.trim());
                    if (index_terminal >= 0){
                        
                        String temp_terminal =texto.substring(index_terminal+(nombre_terminal.length()+1));
                       
                        for (int t = 0; t < temp_terminal.length(); t++) {
                            //tomar caracteres hasta el primer espacio...
                            String corta = String.valueOf(temp_terminal.charAt(t));
                            if (!(corta.equals(" "))) {
                                result_terminal += corta;
                               
                            } else {                              
                                t = temp_terminal.length();
                            }
                        }                        
                    }                    
                }
            }
            System.out.println("");
            result_tiquete = quita_caracteresx(result_tiquete);
            System.out.println("Numero de recibo encontrado: "+ result_tiquete);
            System.out.println("Numero de terminal encontrado: "+ result_terminal);
            result_terminal = quita_caracteresx(result_terminal);
            if (result_tiquete.isEmpty()) {
                System.out.println("num de tiquete fue empty.... no se ejecuto el update..de correccion...");
            } else {
                //HACER UPDATE
                String str_upDate = "UpDate ventasdiarias.venta_encabezado Set terminal='"+result_terminal+"', num_doc='"+result_tiquete+"', cerrada = true Where id='"+ r.getInt("id") +"';";
                if (Ejecucion(str_upDate, con)){
                    System.out.println("Ejecución correcta: ");
                    System.out.println(str_upDate);
                }else{
                    System.out.println("Ocurrio un error con este upDate: ");
                    System.out.println(str_upDate);
                }
            }
        }
        con.desconectar();
        System.out.println("******************");
    }
    public static ArrayList<String> get_nombre_impuestos() throws SQLException {
        ArrayList<String> lista = new ArrayList<String>();
        lista.add("");
        String consultasql = "select id,nombre from silverpos.impuestos;;";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    lista.add(rs.getString("nombre"));
                }
            }

        }
        con.desconectar();
        return lista;
    }
    public static String get_nombre_documento(int i) throws SQLException {
        String consultasql = "select nombre from silverpos.tipo_doc where id='" + i + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    return rs.getString("nombre");
                }
            }

        }
        con.desconectar();
        return "";
    }
    public static boolean existeDB(String db) throws SQLException {
        boolean resp = false;
        String consultasql = "SELECT SCHEMA_NAME "
                + " FROM INFORMATION_SCHEMA.SCHEMATA"
                + " WHERE SCHEMA_NAME = '" + db + "'";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    return true;
                }
            }
        }
        con.desconectar();
        return resp;
    }
    public static ArrayList<HotelDashborad> Get_habitaciones_en_uso(String ano, String mes) throws SQLException {
        ArrayList<HotelDashborad> resp = new ArrayList<HotelDashborad>();
        try {
            mes = mes.substring(0, 2);
            String consultasql = "select h.num_habitacion,h.dia_checkout as dia_salida,e.limpia,h.fecha,h.id_num_habitacion as idhabitacion,"
                    + "e.id as idreservacion,e.fecha_check_in,fecha_check_out,check_in,check_out,estado_de_reserva from silverpos_hist.hotel_deta_habitaciones h "
                    + "inner join silverpos_hist.hotel_enca_reservaciones e on (e.id=h.id_enca_reservacion) where borrada=0 "
                    + "and cliente_cancelo_reserva=0 and year(h.fecha)='" + ano + "'and month(h.fecha)='" + mes + "' order by h.id_num_habitacion;";
            conexion_hist con = new conexion_hist();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        HotelDashborad reg = new HotelDashborad();
                        reg.setDia_salida(rs.getBoolean("dia_salida"));
                        reg.setCheck_in(rs.getBoolean("check_in"));
                        reg.setCheck_out(rs.getBoolean("check_out"));
                        reg.setLimpia(rs.getBoolean("limpia"));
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
        } catch (NullPointerException ex) {
        }
        return resp;
    }
    public static ArrayList<Habitaciones> Get_habitaciones() throws SQLException {
        ArrayList<Habitaciones> resp = new ArrayList<Habitaciones>();
        try {
            String consultasql = "SELECT h.*, n.id as idnivel,n.nombre as nivel, n.codigo as codigonivel,n.edificio_id,e.nombre as edificio,e.codigo as codigoedificio, t.id as idtipo,t.codigo as codigotipo,"
                    + " t.nombre as nombretipo, t.capacidad,t.capacidad_maxima FROM silverpos.habitaciones h inner join silverpos.edificios_niveles n on ( n.id = h.habitaciones_nivel_id ) "
                    + "inner join silverpos.habitaciones_tipo t on (h.habitaciones_tipo_id=t.id) inner join silverpos.edificios e on (e.id=n.edificio_id) where h.activa=1  order by h.numero*1,n.edificio_id,n.id;";
            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                ResultSet rs = consulta.GetResultado();
                if (rs != null) {
                    rs.beforeFirst();
                    while (rs.next()) {
                        Habitaciones reg = new Habitaciones();
                        reg.setActiva(rs.getBoolean("activa"));
                        reg.setAguacaliente(rs.getBoolean("aguacaliente"));
                        reg.setAireacondicionado(rs.getBoolean("aireacondicionado"));
                        reg.setCable(rs.getBoolean("cable"));
                        reg.setCajafuerte(rs.getBoolean("cajafuerte"));
                        reg.setCalefaccion(rs.getBoolean("calefaccion"));
                        reg.setEscritorio(rs.getBoolean("escritorio"));
                        reg.setEspeciales(rs.getBoolean("especiales"));
                        EdificiosNiveles edificioniveles = new EdificiosNiveles();
                        edificioniveles.setId(rs.getInt("habitaciones_nivel_id"));
                        edificioniveles.setNombre(rs.getString("nivel"));
                        Edificios edificio = new Edificios();
                        edificio.setId(rs.getInt("edificio_id"));
                        edificio.setNombre(rs.getString("edificio"));
                        edificio.setCodigo(rs.getString("codigoedificio"));
                        edificioniveles.setEdificioId(edificio);
                        reg.setHabitacionesNivelId(edificioniveles);
                        HabitacionesTipo habitacionestipo = new HabitacionesTipo();
                        habitacionestipo.setId(rs.getInt("habitaciones_tipo_id"));
                        habitacionestipo.setNombre(rs.getString("nombretipo"));
                        habitacionestipo.setCapacidad(rs.getShort("capacidad"));
                        habitacionestipo.setCapacidadMaxima(rs.getShort("capacidad_maxima"));
                        habitacionestipo.setCodigo(rs.getString("codigotipo"));
                        reg.setHabitacionesTipoId(habitacionestipo);
                        reg.setId(rs.getInt("id"));
                        reg.setJacuzzi(rs.getBoolean("jacuzzi"));
                        reg.setNumero(rs.getString("numero"));
                        reg.setNumeroCamas(rs.getString("numero_camas"));
                        reg.setServiciollamadas(rs.getBoolean("serviciollamadas"));
                        reg.setTerraza(rs.getBoolean("terraza"));
                        reg.setTv(rs.getBoolean("tv"));
                        resp.add(reg);
                    }
                }
            }
            con.desconectar();
        } catch (NullPointerException ex) {
        }
        return resp;
    }
    public static Idnombre valida_resolucion_valida(Integer id) throws SQLException {
        Idnombre resp = new Idnombre();
        resp.setId("");
        resp.setNombre("");
        resp.setTipo("");
        String idr;
        int counter_actual = 0;
        int counter_final = 0;
        int avisaran_dias_antes = 0;
        String TermId = String.valueOf(id);
        String consultasql = "select * from fiscal_el_salvador.resoluciones where terminal='" + id + "' and activo=1  order by id desc limit 1;";
        conexion_fiscal con = new conexion_fiscal();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs.first()) {
                idr = rs.getString("id");

                try {
                    counter_final = rs.getInt("counter_final");
                } catch (SQLException ex) {
                    System.out.println("exepcion.. reasinando counter final a 999999999");
                    SQL.Ejecucion("update fiscal_el_salvador.resoluciones set counter_final='999999999' where id='" + idr + "'");
                    counter_final = 999999999;
                }
                try {
                    counter_actual = rs.getInt("counter_actual");
                } catch (SQLException ex) {
                    System.out.println("exepcion.. reasinando counter final a 999999999");
                    counter_actual = 999999999;
                }
                avisaran_dias_antes = rs.getInt("porcentaje_seguridad");
                Date fechavencimiento = null;
                try {
                    fechavencimiento = rs.getDate("fecha_vencimiento");
                } catch (SQLException ex) {

                }

                if ((counter_actual >= counter_final)) {
                    //avisar que se llego a su limite y ya no se puede vender mas
                    resp.setId("1");
                    resp.setNombre("Ha llegado a su numero maximo de correlativos \ncorrelativo final:" + counter_final + "\nCorrelativo actual:" + counter_actual + "\n << Debe ingresar nueva resolucion para term:" + TermId + ">>");
                    resp.setTipo("Error");
                }

            } else {
                resp.setId("1");
                resp.setNombre("No se ha encontrado resolucion activa valida para terminal:" + (TermId));
                resp.setTipo("Error");
            }
            rs.close();
            con.desconectar();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        return resp;
    }
}
