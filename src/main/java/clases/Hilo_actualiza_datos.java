/*
 * Copies reference data from the main database into history tables and, for some tables, into
 * daily-sales tables, as a Runnable task. The run opens three connections, then for each source
 * table selects its rows, escapes each value, and writes them to the targets as INSERT ... ON
 * DUPLICATE KEY UPDATE statements, so repeated runs refresh existing ids instead of failing.
 * Document types are written one row per statement; every later table is gathered into a single
 * multi-row VALUES list. Each section catches its own SQLException and closes its own result set,
 * so an error in one table lets the rest still run. Categories, subcategories and products are
 * copied last, in that order, and the connections are closed at the end.
 */
package clases;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import mysql.SQL;
import mysql.conexion;
import mysql.conexionVentasDiarias;
import mysql.conexion_hist;

/**
 * Keeps no fields: connections, queries and value buffers are all locals of run, so each call
 * works on its own three fresh connections and nothing is shared between runs.
 */
public class Hilo_actualiza_datos implements Runnable {

    /**
     * Prepares a value for placing between single quotes in the SQL text by doubling each
     * backslash and each apostrophe, so it's\x becomes it''s\\x. String.valueOf turns a null value
     * into the text null, so a NULL column is written as the quoted word null rather than SQL
     * NULL.
     */
    private static String escapar(String valor) {
        return String.valueOf(valor).replace("\\", "\\\\").replace("'", "''");
    }

    @Override
    public void run() {
        // The three connections are opened once here and reused by every section below; they are
        // closed only at the end of run, after the last section.
        Connection Conexion_hist = new conexion_hist().getConnection();// conexion a las tablas hist
        Connection Conexion_vd = new mysql.conexionVentasDiarias().getConnection();
        Connection conexion_silverpos = new conexion().getConnection();// conexion sql principal

        // Document types are the only table copied row by row: each row produces its own pair of
        // statements, one for the daily-sales schema and one for the history schema.
        String sql = "select * from tipo_doc";
        String sqlH = "";
        SQL consulta = new SQL(conexion_silverpos, sql);
        ResultSet result = consulta.GetResultado();
        try {
            while (result.next()) {
                String id = escapar(result.getString("id"));
                String nombre = escapar(result.getString("nombre"));
                String operacion = escapar(result.getString("operacion"));
                // ON DUPLICATE KEY UPDATE turns the insert into an upsert: a row whose id already
                // exists in the target gets its nombre and operacion overwritten, so running the
                // task twice leaves the same result as running it once.
                sql = "insert into ventasdiarias.tipo_docvd (id,nombre,operacion) values ('" + id + "','" + nombre + "','" + operacion + "')  ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),operacion=VALUES(operacion);";
                sqlH = "insert into silverpos_hist.hist_tipo_documento (id,nombre,operacion) values ('" + id + "','" + nombre + "','" + operacion + "')   ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),operacion=VALUES(operacion);";
                // The boolean results of both calls are ignored here, so a failed statement for
                // one row does not stop the loop from sending the next row.
                SQL.EjecucionVDNoError(sql, Conexion_vd);
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // The result set is closed in its own try so a read error above still leads to the close,
        // and a close error is printed without stopping the sections that follow.
        try {

            result.close();
        } catch (SQLException ex) {
            ex.printStackTrace();

        }

        // Payment methods are gathered into one VALUES list that is sent unchanged to both the
        // history table and the daily-sales table, so the two targets receive identical id and
        // name pairs.
        sql = "select * from formas_de_pago";
        sqlH = "";
        SQL consultaf = new SQL(conexion_silverpos, sql);
        ResultSet resultf = consultaf.GetResultado();
        String fpago = "";
        // Besides SQLException, this block also catches NullPointerException, which is swallowed
        // without any output, so the section ends quietly and the run moves on to the close below.
        try {
            while (resultf.next()) {
                String id = escapar(resultf.getString("id"));
                String nombre = escapar(resultf.getString("nombre"));
                // The first tuple is written without a leading comma and every later one with it;
                // for rows (1, Cash) and (2, Card) the list becomes ('1','Cash'),('2','Card').
                if (fpago.isEmpty()) {
                    fpago = fpago + "('" + id + "','" + nombre + "')";
                } else {
                    fpago = fpago + ",('" + id + "','" + nombre + "')";
                }
            }
            // An empty source table leaves the list empty and no statement is sent, since INSERT
            // ... VALUES with nothing after VALUES would not be valid SQL.
            if (!fpago.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_formas_de_pago (id,nombre) VALUES " + fpago + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);
                sql = "INSERT INTO ventasdiarias.formas_de_pagovd (id,nombre) VALUES " + fpago + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionVDNoError(sql, Conexion_vd);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (NullPointerException e) {
        }
        try {
            resultf.close();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // Meal periods go only to the history table; each row carries its id, name and the seven
        // weekday columns in Sunday-to-Saturday order, matching the column list of the insert.
        sql = "SELECT * FROM silverpos.meal_period_setup";
        sqlH = "";
        SQL consultadp = new SQL(conexion_silverpos, sql);
        ResultSet resultdp = consultadp.GetResultado();
        String periodo = "";
        try {
            while (resultdp.next()) {
                String id = escapar(resultdp.getString("id"));
                String nombre = escapar(resultdp.getString("nombre"));
                String domingo = escapar(resultdp.getString("domingo"));
                String lunes = escapar(resultdp.getString("lunes"));
                String martes = escapar(resultdp.getString("martes"));
                String miercoles = escapar(resultdp.getString("miercoles"));
                String jueves = escapar(resultdp.getString("jueves"));
                String viernes = escapar(resultdp.getString("viernes"));
                String sabado = escapar(resultdp.getString("sabado"));
                if (periodo.isEmpty()) {

                    periodo = periodo + "('" + id + "','" + nombre + "','" + domingo + "','" + lunes + "','" + martes + "','" + miercoles + "','" + jueves + "','" + viernes + "','" + sabado + "')";

                } else {
                    periodo = periodo + ",('" + id + "','" + nombre + "','" + domingo + "','" + lunes + "','" + martes + "','" + miercoles + "','" + jueves + "','" + viernes + "','" + sabado + "')";

                }
            }
            if (!periodo.isEmpty()) {
                // Every non-key column is refreshed on a duplicate id, so a changed weekday value
                // in the source replaces the stored one.
                sqlH = "INSERT INTO silverpos_hist.hist_periodos_comida (id,nombre,domingo,lunes,martes,miercoles,jueves,viernes,sabado) VALUES " + periodo + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),domingo=VALUES(domingo),lunes=VALUES(lunes),martes=VALUES(martes),miercoles=VALUES(miercoles),jueves=VALUES(jueves),viernes=VALUES(viernes),sabado=VALUES(sabado);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);

            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            resultdp.close();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // Only the id, name and centro_costos columns are read for terminals, and those three are
        // all the history table receives.
        sql = "SELECT id,nombre,centro_costos FROM silverpos.terms";
        sqlH = "";
        SQL consultadpcx = new SQL(conexion_silverpos, sql);
        ResultSet resultdpcx = consultadpcx.GetResultado();
        String terminal = "";
        try {
            while (resultdpcx.next()) {
                String id = escapar(resultdpcx.getString("id"));
                String nombre = escapar(resultdpcx.getString("nombre"));
                String cc = escapar(resultdpcx.getString("centro_costos"));

                if (terminal.isEmpty()) {

                    terminal = terminal + "('" + id + "','" + nombre + "','" + cc + "')";

                } else {
                    terminal = terminal + ",('" + id + "','" + nombre + "','" + cc + "')";

                }
            }
            if (!terminal.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_terms (id,nombre,centro_costos) VALUES " + terminal + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),centro_costos=VALUES(centro_costos);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);

            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException e) {
        }

        try {
            resultdpcx.close();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // Rows of motoristas are copied as id and name pairs into the history table only, with the
        // same empty-list guard as the sections above.
        sql = "SELECT * FROM silverpos.motoristas";
        sqlH = "";
        SQL consultadpcm = new SQL(conexion_silverpos, sql);
        ResultSet resultdpcm = consultadpcm.GetResultado();
        String motorista = "";
        try {
            while (resultdpcm.next()) {
                String id = escapar(resultdpcm.getString("id"));
                String nombre = escapar(resultdpcm.getString("nombre"));

                if (motorista.isEmpty()) {

                    motorista = motorista + "('" + id + "','" + nombre + "')";

                } else {
                    motorista = motorista + ",('" + id + "','" + nombre + "')";

                }
            }
            if (!motorista.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_motoristas (id,nombre) VALUES " + motorista + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);

            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NullPointerException e) {
        }

        try {
            resultdpcm.close();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // This section runs only when SQL.usa_resoluciones returns true; otherwise the history
        // resolutions table is left untouched and the run goes straight to cost centers.
        if (SQL.usa_resoluciones()) {
            sql = "SELECT * FROM fiscal_el_salvador.resoluciones;";
            sqlH = "";
            SQL consultares = new SQL(conexion_silverpos, sql);
            ResultSet resultres = consultares.GetResultado();
            String res = "";
            try {
                // Sixteen columns are read by name and placed in the tuple in the same order as
                // the insert's column list, so adding or reordering a column means changing the
                // reads, both tuple strings and that list together.
                while (resultres.next()) {
                    String id = escapar(resultres.getString("id"));
                    String numero = escapar(resultres.getString("numero"));
                    String fecha_autorizacion = escapar(resultres.getString("fecha_autorizacion"));
                    String fecha_inicio = escapar(resultres.getString("fecha_inicio"));
                    String fecha_vencimiento = escapar(resultres.getString("fecha_vencimiento"));
                    String serie = escapar(resultres.getString("serie"));
                    String terminalr = escapar(resultres.getString("terminal"));
                    String counter_inicial = escapar(resultres.getString("counter_inicial"));
                    String counter_final = escapar(resultres.getString("counter_final"));
                    String counter_actual = escapar(resultres.getString("counter_actual"));
                    String serie_autorizacion = escapar(resultres.getString("serie_autorizacion"));
                    String num_autorizacion = escapar(resultres.getString("num_autorizacion"));
                    String tipo_documento = escapar(resultres.getString("tipo_documento"));
                    String porcentaje_seguridad = escapar(resultres.getString("porcentaje_seguridad"));
                    String x = escapar(resultres.getString("x"));
                    String z = escapar(resultres.getString("z"));

                    if (res.isEmpty()) {

                        res = res + "('" + id + "','" + numero + "','" + fecha_autorizacion + "','" + fecha_inicio + "','" + fecha_vencimiento + "','" + serie + "','" + terminalr + "','" + counter_inicial + "','" + counter_final + "','" + counter_actual + "','" + serie_autorizacion + "','" + num_autorizacion + "','" + tipo_documento + "','" + porcentaje_seguridad + "','" + x + "','" + z + "')";

                    } else {
                        res = res + ",('" + id + "','" + numero + "','" + fecha_autorizacion + "','" + fecha_inicio + "','" + fecha_vencimiento + "','" + serie + "','" + terminalr + "','" + counter_inicial + "','" + counter_final + "','" + counter_actual + "','" + serie_autorizacion + "','" + num_autorizacion + "','" + tipo_documento + "','" + porcentaje_seguridad + "','" + x + "','" + z + "')";

                    }
                }
                if (!res.isEmpty()) {
                    // On a duplicate id every non-key column, including the counters, is
                    // overwritten with the source value, so the history copy holds the current
                    // counter_actual after each run.
                    sqlH = "INSERT INTO silverpos_hist.hist_resoluciones (id,numero,fecha_autorizacion,fecha_inicio,fecha_vencimiento,serie,terminal,counter_inicial,counter_final,counter_actual,serie_autorizacion,num_autorizacion,tipo_documento,porcentaje_seguridad,x,z) VALUES " + res + " ON DUPLICATE KEY UPDATE "
                            + "numero=VALUES(numero),"
                            + "fecha_autorizacion=VALUES(fecha_autorizacion),"
                            + "fecha_inicio=VALUES(fecha_inicio),"
                            + "fecha_vencimiento=VALUES(fecha_vencimiento),"
                            + "serie=VALUES(serie),"
                            + "terminal=VALUES(terminal),"
                            + "counter_inicial=VALUES(counter_inicial),"
                            + "counter_final=VALUES(counter_final),"
                            + "counter_final=VALUES(counter_final),"
                            + "counter_actual=VALUES(counter_actual),"
                            + "serie_autorizacion=VALUES(serie_autorizacion),"
                            + "num_autorizacion=VALUES(num_autorizacion),"
                            + "tipo_documento=VALUES(tipo_documento),"
                            + "porcentaje_seguridad=VALUES(porcentaje_seguridad),"
                            + "x=VALUES(x),"
                            + "z=VALUES(z)"
                            + ";";
                    SQL.EjecucionHistNoError(sqlH, Conexion_hist);
                }
            } catch (SQLException ex) {
                Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
            }

            try {
                resultres.close();

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }

        // Cost centers go to the history table only, as id and name pairs.
        sql = "SELECT * FROM silverpos.centro_costo";
        sqlH = "";
        SQL consultadpc = new SQL(conexion_silverpos, sql);
        ResultSet resultdpc = consultadpc.GetResultado();
        String centrocosto = "";
        try {
            while (resultdpc.next()) {
                String id = escapar(resultdpc.getString("id"));
                String nombre = escapar(resultdpc.getString("nombre"));
                if (centrocosto.isEmpty()) {

                    centrocosto = centrocosto + "('" + id + "','" + nombre + "')";

                } else {
                    centrocosto = centrocosto + ",('" + id + "','" + nombre + "')";

                }
            }
            if (!centrocosto.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_centro_costos (id,nombre) VALUES " + centrocosto + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);

            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            resultdpc.close();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // Discounts carry id, name and code, and only the history table receives them.
        sql = "SELECT * FROM silverpos.descuentos";
        sqlH = "";
        SQL consultad = new SQL(conexion_silverpos, sql);
        ResultSet resultd = consultad.GetResultado();
        String descuento = "";
        try {
            while (resultd.next()) {
                String id = escapar(resultd.getString("id"));
                String nombre = escapar(resultd.getString("nombre"));
                String codigo = escapar(resultd.getString("codigo"));
                if (descuento.isEmpty()) {

                    descuento = descuento + "('" + id + "','" + nombre + "','" + codigo + "')";

                } else {
                    descuento = descuento + ",('" + id + "','" + nombre + "','" + codigo + "')";

                }
            }
            if (!descuento.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_descuentos (id,nombre,codigo) VALUES " + descuento + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),codigo=VALUES(codigo);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);

            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            resultd.close();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // sqlH is not cleared here as in earlier sections; it is only read after being reassigned
        // inside the non-empty branch, so the value left from the previous section is never sent.
        sql = "select * from silverpos.tipo_orden";
        SQL consultaTO = new SQL(conexion_silverpos, sql);
        ResultSet resultTO = consultaTO.GetResultado();
        String TipoOrden = "";
        try {
            while (resultTO.next()) {
                String id = escapar(resultTO.getString("id"));
                String nombre = escapar(resultTO.getString("nombre"));
                if (TipoOrden.isEmpty()) {
                    TipoOrden = TipoOrden + "('" + id + "','" + nombre + "')";
                } else {
                    TipoOrden = TipoOrden + ",('" + id + "','" + nombre + "')";
                }
            }
            if (!TipoOrden.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_tipo_orden (id,nombre) VALUES " + TipoOrden + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);

            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            resultTO.close();

        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Product categories are written to both targets from one VALUES list, before the
        // subcategory and product sections run.
        String sql2 = "select id,nombre from categoria_plus";
        SQL consulta2 = new SQL(conexion_silverpos, sql2);
        ResultSet result2 = consulta2.GetResultado();
        String sqlcat = "";
        try {
            while (result2.next()) {
                String id = escapar(result2.getString("id"));
                String nombre = escapar(result2.getString("nombre"));
                if (sqlcat.isEmpty()) {
                    sqlcat = sqlcat + "('" + id + "','" + nombre + "')";
                } else {
                    sqlcat = sqlcat + ",('" + id + "','" + nombre + "')";
                }
            }
            if (!sqlcat.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_productos_categoria (id,nombre) VALUES " + sqlcat + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);
                sql = "INSERT INTO ventasdiarias.categoria_plusvd (id,nombre) VALUES " + sqlcat + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionVDNoError(sql, Conexion_vd);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            result2.close();
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The category column is aliased to ids, and that alias is the label read below.
        String sql3 = "select id,nombre,categoria_plus_id as ids from subcategoria_plu";
        SQL consulta3 = new SQL(conexion_silverpos, sql3);
        ResultSet result3 = consulta3.GetResultado();
        String sqlSubcat = "";
        try {
            while (result3.next()) {
                // Values are read unescaped here and escaped only when the tuple is built, so the
                // null and empty checks below see the raw column value instead of the text null
                // that escapar would produce.
                String id = result3.getString("id");
                String nombre = result3.getString("nombre");
                String ids = result3.getString("ids");
                // Subcategories with no category, stored as NULL, "0" or an empty string, are
                // assigned to category 1 before the insert. Other values pass through unchanged.
                if (ids == null || ids.equalsIgnoreCase("0") || ids.isEmpty()) {
                    ids = "1";
                }
                if (sqlSubcat.isEmpty()) {
                    sqlSubcat = sqlSubcat + "('" + escapar(id) + "','" + escapar(nombre) + "','" + escapar(ids) + "')";
                } else {
                    sqlSubcat = sqlSubcat + ",('" + escapar(id) + "','" + escapar(nombre) + "','" + escapar(ids) + "')";
                }
            }
            if (!sqlSubcat.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_productos_sub_categoria (id,nombre,productos_categoria_id) VALUES " + sqlSubcat + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),productos_categoria_id=VALUES(productos_categoria_id);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);
                // The same tuple list serves both targets because VALUES matches by position; only
                // the name of the third column differs between the two schemas.
                sql = "INSERT INTO ventasdiarias.subcategoria_pluvd (id,nombre,categoria_plusvd_id) VALUES " + sqlSubcat + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),categoria_plusvd_id=VALUES(categoria_plusvd_id);";
                SQL.EjecucionVDNoError(sql, Conexion_vd);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            result3.close();
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // nombres is aliased to nombre, and the surname column is read separately so the two can
        // be joined below.
        String sqlusuarios = "select id,nombres  as nombre,apellidos from silverpos.usuarios";
        SQL consultausuarios = new SQL(conexion_silverpos, sqlusuarios);
        ResultSet resultusuarios = consultausuarios.GetResultado();
        String sqluser = "";
        try {
            while (resultusuarios.next()) {
                String id = escapar(resultusuarios.getString("id"));
                // First name and surname are joined with one space before escaping, so an
                // apostrophe in either part is doubled; Ana and Ruiz give Ana Ruiz, and a NULL
                // surname gives Ana null because string concatenation prints null.
                String nombre = escapar(resultusuarios.getString("nombre") + " " + resultusuarios.getString("apellidos"));
                if (sqluser.isEmpty()) {
                    sqluser = sqluser + "('" + id + "','" + nombre + "')";
                } else {
                    sqluser = sqluser + ",('" + id + "','" + nombre + "')";
                }
            }
            if (!sqluser.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_usuarios (id,nombre) VALUES " + sqluser + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionHistNoError(sqlH, Conexion_hist);
                sql = "INSERT INTO ventasdiarias.usuariosvd (id,nombre) VALUES " + sqluser + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre);";
                SQL.EjecucionVDNoError(sql, Conexion_vd);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            resultusuarios.close();
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The WHERE clause drops products whose name is empty or a single space, and also those
        // with a NULL name, since NULL <> '' is not true in SQL; that is why nombre.contains below
        // is called on a non-null value.
        String sql4 = "select id,nombre,subcategoria_plu_id as ids,servicio,codigo  from plus where nombre<>'' and nombre<>' '";
        SQL consulta4 = new SQL(conexion_silverpos, sql4);
        ResultSet result4 = consulta4.GetResultado();
        String updateplu = "";
        try {
            while (result4.next()) {
                String id = result4.getString("id");
                // String.valueOf turns a NULL code into the text null, so the contains calls below
                // never receive a null reference.
                String codigo = String.valueOf(result4.getString("codigo"));
                String servicio = "0";
                // getBoolean maps the servicio column to the digit 1 or 0, which is later written
                // unquoted into the tuple.
                if (result4.getBoolean("servicio")) {
                    servicio = "1";
                }
                String nombre = result4.getString("nombre");
                // Names are cleaned before escaping: apostrophes become spaces, slashes become
                // hyphens and ampersands become " y ". replaceAll takes a regular expression, but
                // these characters are not special in one, so they match literally; Fish & Chip's
                // becomes Fish  y  Chip s.
                if (nombre.contains("'")) {
                    nombre = nombre.replaceAll("'", " ");
                }
                if (nombre.contains("/")) {
                    nombre = nombre.replaceAll("/", "-");
                }
                if (nombre.contains("\\")) {
                    nombre = nombre.replaceAll("/", "\\");
                }
                if (nombre.contains("&")) {
                    nombre = nombre.replaceAll("&", " y ");
                }

                // The same apostrophe, slash and ampersand replacements are applied to the product
                // code.
                if (codigo.contains("'")) {
                    codigo = codigo.replaceAll("'", " ");
                }
                if (codigo.contains("/")) {
                    codigo = codigo.replaceAll("/", "-");
                }
                if (codigo.contains("\\")) {
                    codigo = codigo.replaceAll("/", "\\");
                }
                if (codigo.contains("&")) {
                    codigo = codigo.replaceAll("&", " y ");
                }

                // No default is applied to the subcategory id here, unlike the subcategory
                // section, so the raw value passes straight to escapar.
                String ids = result4.getString("ids");
                if (updateplu.isEmpty()) {
                    // Five values per tuple; servicio is the only one left unquoted, which works
                    // because it is always 0 or 1.
                    updateplu = updateplu + "('" + escapar(id) + "','" + escapar(nombre) + "','" + escapar(ids) + "'," + servicio + ",'" + escapar(codigo) + "')";
                } else {
                    updateplu = updateplu + ",('" + escapar(id) + "','" + escapar(nombre) + "','" + escapar(ids) + "'," + servicio + ",'" + escapar(codigo) + "')";
                }
            }
            if (!updateplu.isEmpty()) {
                sqlH = "INSERT INTO silverpos_hist.hist_productos (id,nombre,productos_sub_categoria_id,servicio,codigo) VALUES " + updateplu + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),productos_sub_categoria_id=VALUES(productos_sub_categoria_id),codigo=VALUES(codigo),servicio=VALUES(servicio);";
                // Products reach the daily-sales table only when the history insert returns true.
                // If the daily-sales insert then returns false, its statement is passed to
                // SQL.loading_lot; if the history insert fails, the statement is printed and
                // passed to SQL.loading_lot between an Error SQL: line and an empty line, and the
                // daily-sales insert is skipped.
                if (SQL.EjecucionHistNoError(sqlH, Conexion_hist)) {
                    sql = "INSERT INTO ventasdiarias.plusvd (id,nombre,subcategoria_pluvd_id,servicio,codigo) VALUES " + updateplu + " ON DUPLICATE KEY UPDATE nombre=VALUES(nombre),subcategoria_pluvd_id=VALUES(subcategoria_pluvd_id),codigo=VALUES(codigo),servicio=VALUES(servicio);";
                    if (!SQL.EjecucionVDNoError(sql, Conexion_vd)) {
                        SQL.loading_lot(sql);
                    }
                } else {
                    System.out.println("ocurrio un error ejecutando : " + sqlH);
                    SQL.loading_lot("Error SQL:");
                    SQL.loading_lot(sqlH);
                    SQL.loading_lot("");
                }
            }
        } catch (SQLException ex) {
            // SQLException from reading the rows lands here and is printed; the close below still
            // runs.
            ex.printStackTrace();
        }
        try {
            result4.close();
        } catch (SQLException ex) {
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The connections are closed only here, after every section, because all sections share
        // them; closing one earlier would make the later queries and inserts fail.
        try {
            Conexion_hist.close();
            conexion_silverpos.close();
            Conexion_vd.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            Logger.getLogger(Hilo_actualiza_datos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
