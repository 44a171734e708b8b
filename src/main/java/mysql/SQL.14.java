package mysql;

import Controlador.pos;

import SYBERO.VentasDao;
import clases.Cursores;
import clases.Idioma;
import clases.Idnombre;
import clases.RegTransacciones;
import clases.Row_print;
import dratenix.Terms;
import pridator.VentaDetalleAuditoria;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class SQL {
    private ResultSet rs;

    /**
     * Sums retiro when in_out is 1 and deposito for any other value; idcajero 0 means all cashiers
     * across all closings, and any failure returns 0.
     */
    public static double get_paid_in_out_total(int terminal, int in_out, int idcajero) {
        double resp = Double.valueOf("0");
        String consultasql;
        if (in_out == 1) {//paid out
            if (idcajero == 0) {
                // Terminal 0 and 9999 both mean every terminal, so no idterminal filter is added.
                if (terminal == 0 || terminal == 9999) {
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos;";
                } else {
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos where idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0 || terminal == 9999) {
                    // With a cashier given, only rows still having idcortecajero 0 are summed, so
                    // amounts already included in a cashier closing are left out.
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos where idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(sum(retiro),0) as sum from retiros_depositos where idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                    System.out.println("consulta: " + consultasql);
                }

            }
        } else {//paid in
            if (idcajero == 0) {
                if (terminal == 0 || terminal == 9999) {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos;";
                } else {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos where idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0 || terminal == 9999) {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos where idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(sum(deposito),0) as sum from retiros_depositos where idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                }
            }
        }
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                // ifnull over an aggregate always yields exactly one row, so first() lands on a
                // value even when nothing matches.
                rs.first();
                resp = rs.getDouble("sum");
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return resp;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    /**
     * Returns the row count as text; it stays the empty string when the query fails, and the
     * connection is left open when reading the result throws.
     */
    public static String get_paid_in_out_cantidad(int terminal, int in_out, int idcajero) {
        String resp = "";
        String consultasql;
        // in_out 1 counts rows with deposito>0, the opposite of get_paid_in_out_total, where
        // in_out 1 sums retiro; callers must keep this pairing in mind when matching a count to a
        // total.
        if (in_out == 1) {
            if (idcajero == 0) {
                // Only terminal 0 means all terminals here; unlike get_paid_in_out_total, 9999 is
                // treated as a real terminal id.
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0;";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0 and idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0 and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where deposito>0 and idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                }

            }
        } else {
            if (idcajero == 0) {
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0;";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0 and idterminal='" + terminal + "';";
                }
            } else {
                if (terminal == 0) {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0 and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                } else {
                    consultasql = "select ifnull(count(*),0) as suma from retiros_depositos where retiro>0 and idterminal='" + terminal + "' and idcajero='" + String.valueOf(idcajero) + "' and idcortecajero='0';";
                }
            }
        }

        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            try {
                rs.first();
                resp = rs.getString("suma");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return resp;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
        return resp;
    }

    /**
     * Reads one of the ten print_activoN flags for the terminal: from the database when term is
     * null, otherwise from the Terms object itself; idprinter must parse as an integer or
     * NumberFormatException is thrown.
     */
    public static boolean Printer_is_activo(String idprinter, String idterminal, Terms term) {
        boolean isactivo = false;
        if (term == null) {
            String consultasql = "";
            // An idprinter outside 1..10 leaves the query empty; the query then reports an error
            // and the method returns false.
            switch (Integer.valueOf(idprinter)) {
                case 1:
                    consultasql = "select print_activo1 from terms where id='" + idterminal + "';";
                    break;
                case 2:
                    consultasql = "select print_activo2 from terms where id='" + idterminal + "';";
                    break;
                case 3:
                    consultasql = "select print_activo3 from terms where id='" + idterminal + "';";
                    break;
                case 4:
                    consultasql = "select print_activo4 from terms where id='" + idterminal + "';";
                    break;
                case 5:
                    consultasql = "select print_activo5 from terms where id='" + idterminal + "';";
                    break;
                case 6:
                    consultasql = "select print_activo6 from terms where id='" + idterminal + "';";
                    break;
                case 7:
                    consultasql = "select print_activo7 from terms where id='" + idterminal + "';";
                    break;
                case 8:
                    consultasql = "select print_activo8 from terms where id='" + idterminal + "';";
                    break;
                case 9:
                    consultasql = "select print_activo9 from terms where id='" + idterminal + "';";
                    break;
                case 10:
                    consultasql = "select print_activo10 from terms where id='" + idterminal + "';";
                    break;
            }

            conexion con = new conexion();
            SQL consulta = new SQL(con.getConnection(), consultasql);

            if (consulta.GetError() == null) {
                ResultSet rs;
                try {
                    rs = consulta.GetResultado();
                    rs.first();
                    try {
                        // Only the value 1 counts as active; a NULL column makes Integer.valueOf
                        // throw NullPointerException, which is treated as inactive.
                        if (Integer.valueOf(rs.getString(1)) == 1) {
                            isactivo = true;
                        }
                    } catch (java.lang.NullPointerException v) {
                        isactivo = false;
                    }

                    rs.close();
                } catch (SQLException ex) {
                    Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                    con.desconectar();
                }
            } else {
                System.out.println("term enviado era null...");
                System.out.println("cuando intento imprimir con printer ip: " + idprinter);
                System.out.println("error al ejecutar la consulta: " + consulta.GetError());
            }

            con.desconectar();

        } else {
            // With a Terms object no database access happens, and an id outside 1..10 falls
            // through to return false.
            switch (Integer.valueOf(idprinter)) {
                case 1:
                    return term.getPrintActivo1();
                case 2:
                    return term.getPrintActivo2();
                case 3:
                    return term.getPrintActivo3();
                case 4:
                    return term.getPrintActivo4();
                case 5:
                    return term.getPrintActivo5();
                case 6:
                    return term.getPrintActivo6();
                case 7:
                    return term.getPrintActivo7();
                case 8:
                    return term.getPrintActivo8();
                case 9:
                    return term.getPrintActivo9();
                case 10:
                    return term.getPrintActivo10();
            }
        }

        return isactivo;
    }

    /**
     * Counts the distinct id_z values recorded in the history headers for the given business date,
     * passed as text in the format the fechanegocio column compares against.
     */
    public static int GET_NUM_Z_DE_DIA(String FechaNegocioString) {
        int resp = 0;

        String consultasql = "select (id_z) as z from silverpos_hist.hist_venta_enca where fechanegocio='" + FechaNegocioString + "' group by id_z ;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            // Takes characters 11 to 15 of the timestamp text, so "2024-03-05 14:30:00" yields
            // "14:30"; it assumes the driver returns at least 16 characters in "yyyy-MM-dd HH:mm"
            // layout and throws StringIndexOutOfBoundsException on a shorter value.
            try {
                // The hour is cut from the same column that was stored whole as fechahora, so the
                // two always describe the same moment.
                rs.first();

                // rs.first() already moved onto the first group, and next() then starts from the
                // second, so the loop counts one less than the number of distinct id_z values;
                // with 3 groups resp ends at 2.
                while (rs.next()) {
                    resp++;
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return resp;
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        // The added 1 restores the group that first() skipped, so 3 distinct id_z values return 3;
        // with no rows the result is 1, and an SQLException returns the uncorrected count.
        return resp + 1;
    }

    /**
     * Returns one Idnombre per distinct totaliza_en_formapago value, with only the id set; the
     * list is empty on error.
     */
    public static ArrayList<Idnombre> Getformasdepago() {
        ArrayList<Idnombre> respuesta = new ArrayList<>();

        String consultasql = "select totaliza_en_formapago as fpago from silverpos.formas_de_pago group by totaliza_en_formapago;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            try {

                while (rs.next()) {
                    System.out.println("id:" + rs.getString("fpago"));
                    Idnombre reg = new Idnombre();

                    reg.setId(rs.getString("fpago"));
                    respuesta.add(reg);
                }

            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        return respuesta;
    }

    /**
     * Returns the nivel_seguridad2 of function id 64 as text; a failure while reading yields "0",
     * while a query error yields the empty string.
     */
    public static String getNivelSeguridadDelete() {
        String xnumdoc = "";
        String consultasql = "select nivel_seguridad2 as nivel from silverpos.funciones where id='64';";
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            try {
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "0";
            }
            try {
                xnumdoc = rs.getString("nivel");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
                return "0";
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        return xnumdoc;
    }

    /**
     * Builds the reprint lines for a transaction from the history audit table, ordered by
     * correlativo; the copy banner is prepended only when isreport is false.
     */
    public static ArrayList<Row_print> Get_Auditoria_hist(Integer idenca, Cursores cursores, pos pos1, boolean isreport) throws SQLException {

        ArrayList<Row_print> audit = new ArrayList<>();
        Row_print rcopia = new Row_print("<< " + pos1.getPosO().getIdioma().traducir("Copia") + " >>");
        rcopia.setAliniacion((byte) 2);
        rcopia.setFont("FontB");
        if (!isreport) {
            audit.add(rcopia);
        }
        String consultasql = "select * from hist_venta_detalle_auditoria where id_enca='" + idenca + "'  order by correlativo;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            while (rs.next()) {
                Row_print reg = new Row_print(rs.getString("texto"));
                // The alignment column is read as text and parsed, so a value outside the byte
                // range -128..127 throws NumberFormatException.
                reg.setAliniacion(Byte.valueOf(rs.getString("aliniacion")));
                reg.setCorrelativo(rs.getInt("correlativo"));
                reg.setFont(rs.getString("font"));
                reg.setNegrito(rs.getBoolean("negrito"));
                reg.setTexto2(rs.getString("texto2"));
                reg.setTexto3(rs.getString("texto3"));
                reg.setTexto4(rs.getString("texto4"));
                audit.add(reg);
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();
        return audit;
    }

    /**
     * Reprints the newest transaction of a terminal: the highest venta_encabezado id is taken as
     * the last one, and its audit lines are loaded through JPA behind a copy banner and a blank
     * line.
     */
    public static ArrayList<Row_print> Get_UltimaTransaccion(Integer idTerminal, Cursores cursores, Idioma idioma) {
        ArrayList<Row_print> audit = new ArrayList<>();
        Row_print rowc = new Row_print("<< " + idioma.traducir("Copia") + " >>");
        rowc.setFont("Fontc");
        rowc.setNegrito(true);
        rowc.setAliniacion((byte) 2);
        audit.add(rowc);
        audit.add(new Row_print(""));
        String idenca = "0";
        String consultasql = "select max(id) as id  from venta_encabezado where terminal='" + idTerminal + "';";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            try {
                rs.first();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            try {
                idenca = rs.getString("id");
                rs.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                con.desconectar();
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        con.desconectar();

        // max(id) is null when the terminal has no transactions
        if (idenca != null && !idenca.equalsIgnoreCase("0")) {

            // A new factory is built on each call and closed below, so no persistence state is
            // kept between reprints.
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", parametros_conexion_vd());
            EntityManager Manager = Factory.createEntityManager();
            VentasDao daoVentas = null;
            try {
                daoVentas = new VentasDao(Manager);
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (daoVentas != null) {

                // findById is expected to find the header just selected; a missing header would
                // raise NullPointerException here, before the manager and factory are closed.
                daoVentas.findById(Integer.valueOf(idenca)).getVentaDetalleAuditoriaCollection().stream().sorted(Comparator.comparing(VentaDetalleAuditoria::getCorrelativo)).forEach((row) -> {

                    Row_print reg = new Row_print(row.getTexto());
                    reg.setAliniacion(Byte.valueOf(String.valueOf(row.getAliniacion())));
                    reg.setCorrelativo(row.getCorrelativo());
                    reg.setFont(row.getFont());
                    reg.setNegrito(row.getNegrito());
                    reg.setTexto2(row.getTexto2());
                    reg.setTexto3(row.getTexto3());
                    reg.setTexto4(row.getTexto4());
                    audit.add(reg);
                    System.out.println(row.getTexto());
                });

            }
            Manager.close();
            Factory.close();

        }

        return audit;
    }

    /**
     * The voided banner, when requested, is placed before the copy banner so it prints first; id 0
     * returns only the banners.
     */
    public static ArrayList<Row_print> Get_auditoriaNumTransaccion(int idencaventa, pos pos1, boolean anulado) {

        ArrayList<Row_print> audit = new ArrayList<>();

        if (anulado) {
            Row_print ranulado = new Row_print("<< " + pos1.getPosO().getIdioma().traducir("Anulado") + " >>");
            ranulado.setAliniacion((byte) 2);
            ranulado.setFont("Fontc");
            ranulado.setNegrito(true);
            audit.add(ranulado);
            audit.add(new Row_print(""));
        }

        Row_print rcopia = new Row_print("<< " + pos1.getPosO().getIdioma().traducir("Copia") + " >>");
        rcopia.setAliniacion((byte) 2);
        rcopia.setFont("Fontc");
        rcopia.setNegrito(true);
        audit.add(rcopia);
        audit.add(new Row_print(""));

        String idenca = String.valueOf(idencaventa);

        if (!idenca.equalsIgnoreCase("0")) {

            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", parametros_conexion_vd());
            EntityManager Manager = Factory.createEntityManager();
            VentasDao daoVentas = null;
            try {
                daoVentas = new VentasDao(Manager);
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (daoVentas != null) {

                daoVentas.findById(Integer.valueOf(idenca)).getVentaDetalleAuditoriaCollection().stream().sorted(Comparator.comparing(VentaDetalleAuditoria::getCorrelativo)).forEach((row) -> {

                    Row_print reg = new Row_print(row.getTexto());
                    reg.setAliniacion(Byte.valueOf(String.valueOf(row.getAliniacion())));
                    reg.setCorrelativo(row.getCorrelativo());
                    reg.setFont(row.getFont());
                    reg.setNegrito(row.getNegrito());
                    reg.setTexto2(row.getTexto2());
                    reg.setTexto3(row.getTexto3());
                    reg.setTexto4(row.getTexto4());

                    audit.add(reg);
                    System.out.println(row.getTexto());
                });

            }
            Manager.close();
            Factory.close();

        }

        return audit;
    }

    /**
     * JDBC variant that reads the daily audit rows directly and fills only texto, alignment, font,
     * bold and correlativo; texto2 to texto4 stay unset.
     */
    public static ArrayList<Row_print> Get_auditoriaNumTransaccion(int idencaventa) throws SQLException {
        ArrayList<Row_print> audit = new ArrayList<>();
        String consultasql = "select * from ventasdiarias.venta_detalle_auditoria where id_enca=" + idencaventa + " order by correlativo;";
        conexionVentasDiarias con = new conexionVentasDiarias();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            // Positions the cursor before the first row so the loop sees every row.
            rs.beforeFirst();
            while (rs.next()) {
                Row_print row = new Row_print(rs.getString("texto"));
                row.setAliniacion(rs.getByte("aliniacion"));
                row.setFont(rs.getString("font"));
                row.setNegrito(rs.getBoolean("negrito"));
                row.setCorrelativo(rs.getInt("correlativo"));
                audit.add(row);
            }
        }
        con.desconectar();
        return audit;
    }

    /**
     * Lists the history transactions of one business date that have an order type; the date is
     * written without zero padding, for example 2024-3-5, which relies on the database converting
     * the text for the comparison with fechanegocio.
     */
    public static List<RegTransacciones> GetTransaccionesHist(Date fecha, pos pos1) throws SQLException {
        Cursores cursores = pos1.getPosO().getCursores();
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        int mes = cal.get(Calendar.MONTH) + 1;
        int ano = cal.get(Calendar.YEAR);
        String xfecha = String.valueOf(ano) + "-" + String.valueOf(mes) + "-" + String.valueOf(dia);
        List<RegTransacciones> transacciones = new ArrayList<>();
        String consultasql = "select e.id,e.fechatransaccion,e.terminal,e.num_doc,e.borrada,e.no_orden,e.id_ordertype,"
                + "Ifnull((select sum(valor) From silverpos_hist.hist_venta_deta_pagos Where id_encaventa=E.id),0) total,"
                + "observacion,anulado,uuid,num_fac_electronica,serie,borrada "
                + " from silverpos_hist.hist_venta_enca e  where e.fechanegocio='" + xfecha + "' and length(id_ordertype)>0 order by e.num_doc;";
        conexion_hist con = new conexion_hist();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.beforeFirst();
            while (rs.next()) {
                RegTransacciones reg = new RegTransacciones();
                String xterm = rs.getString("terminal");
                reg.setSerie(rs.getString("serie"));
                reg.setFechahora(rs.getString("fechatransaccion"));
                reg.setNit(rs.getString("observacion"));
                reg.setUuid(rs.getString("uuid"));
                reg.setNumdocElectronica(rs.getString("num_fac_electronica"));
                reg.setTotal(rs.getString("total"));
                reg.setTerm(xterm);
                String hora = rs.getString("fechatransaccion").substring(11, 16);
                reg.setHora(hora);
                reg.setNumCheck(rs.getString("num_doc"));
                reg.setIdenca(rs.getInt("id"));
                reg.setNumOrden(rs.getString("no_orden"));
                // The query keeps only rows with length(id_ordertype)>0, so the branch that falls
                // back to type 1 is reached only if that filter changes.
                if (rs.getString("id_ordertype").isEmpty()) {
                    reg.setTipoOrden(cursores.GetTipoOrden(1).getNombre());
                } else {
                    reg.setTipoOrden(cursores.GetTipoOrden(rs.getInt("id_ordertype")).getNombre());
                }
                reg.setObservacion(rs.getString("observacion"));
                // A voided transaction overwrites the observacion that was set just above.
                if (rs.getInt("anulado") == 1) {
                    reg.setAnulado(true);
                    reg.setObservacion("* Anulada *");
                } else {
                    reg.setAnulado(false);
                }
                // A deleted header that still has item rows is shown as deleted; one with no items
                // is marked as closed by the system, with its items moved elsewhere.
                if (rs.getInt("borrada") == 1) {
                    String sqld = "select Count(*) as registros From  silverpos_hist.hist_venta_deta_plus where id_enca='" + rs.getString("id") + "'";
                    // This runs a second query on the same connection while the outer result set
                    // is still being read.
                    SQL consulta2 = new SQL(con.getConnection(), sqld);
                    if (consulta2.GetError() == null) {
                        ResultSet rs2 = consulta2.GetResultado();
                        rs2.first();
                        if (rs2.getInt("registros") > 0) {
                            reg.setBorrado(true);
                            reg.setObservacion(pos1.getPosO().getIdioma().traducir("Borrada") + ":");
                        } else {
                            reg.setBorrado(true);
                            reg.setSistem_closed(true);
                            reg.setObservacion(pos1.getPosO().getIdioma().traducir("Items_trasladados"));
                        }
                    }
                } else {
                    reg.setBorrado(false);
                }
                transacciones.add(reg);
            }

        }
        con.desconectar();

        return transacciones;

    }

    /**
     * Joins the payment method names of a transaction, each followed by " | "; a closed connection
     * is replaced by a new one that this method leaves open.
     */
    public static String GETformasdepagoHist(conexion_hist con, int idenca) throws SQLException {
        String formasdepago = "";
        String consultasql = "select p.nombre from silverpos_hist.hist_venta_deta_pagos d inner join silverpos_hist.hist_formas_de_pago p on (d.id_forma_pago=p.id) where d.id_encaventa='" + String.valueOf(idenca) + "';";
        if (con.getConnection().isClosed()) {
            con = new conexion_hist();
        }
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            rs.beforeFirst();
            while (rs.next()) {
                formasdepago = formasdepago + rs.getString("nombre") + " | ";
            }
        }
        return formasdepago;
    }

}
