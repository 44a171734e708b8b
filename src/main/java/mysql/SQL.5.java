package mysql;
import clases.FECHAS;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SQL {
    private ResultSet rs;

    public static void actualiza_en_hist_plus(boolean todos) throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_productos (id,nombre,productos_sub_categoria_id,servicio,codigo) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='3'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            if (todos) {
                consultasql = "SELECT id,nombre,codigo,subcategoria_plu_id,servicio FROM silverpos.plus ;";
            } else {
                consultasql = "SELECT id,nombre,codigo,subcategoria_plu_id,servicio FROM silverpos.plus where updated>'" + updated + "' and id>0 and nombre<>' ';";
            }
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    String servicio = "0";
                    if (rs.getBoolean("servicio")) {
                        servicio = "1";
                    }
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(rs.getString("subcategoria_plu_id")) + "\'," + servicio + ",'" + texto(rs.getString("codigo")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre),"
                                + "productos_sub_categoria_id=VALUES(productos_sub_categoria_id),"
                                + "codigo=VALUES(codigo),"
                                + "servicio=VALUES(servicio);";
                    }
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                System.out.println("ejecutando update de todos los plus.. a hist...");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='Plus updated " + horaactual + "' where id='3'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_clientes() throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_clientes (id,nombre,no_documento,nit) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='9'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            consultasql = "SELECT id,nombre,num_doc,codigo FROM silverpos.clientes where updated>'" + updated + "' and id>0 and nombre<>' ';";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(rs.getString("num_doc")) + "','" + texto(rs.getString("num_doc")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre),"
                                + "no_documento=VALUES(no_documento),"
                                + "nit=VALUES(nit);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                System.out.println("ejecutando update de todos los clientes.. a hist...");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='clientes updated " + horaactual + "' where id='9'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_proveedores() throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_proveedores (id,nombre,nit,registro) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='10'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            consultasql = "SELECT id,nombre,nit,registro FROM silverpos.proveedores where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(rs.getString("nit")) + "','" + texto(rs.getString("registro")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                System.out.println("ejecutando update de todos los proveedores.. a hist...");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='Proveedores updated " + horaactual + "' where id='10'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }
    
    public static void actualiza_en_hist_catplus(boolean todos) throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_productos_categoria (id,nombre) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='1'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,nombre FROM silverpos.categoria_plus where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='cat plus updated " + horaactual + "' where id='1'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_subcatplus(boolean todos) throws SQLException {
        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_productos_sub_categoria (id,nombre,productos_categoria_id) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='2'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,nombre,categoria_plus_id FROM silverpos.subcategoria_plu where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    String idcat = "1";
                    if (!rs.getString("categoria_plus_id").equalsIgnoreCase("0")) {
                        idcat = rs.getString("categoria_plus_id");
                    }
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(idcat) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "nombre=VALUES(nombre),"
                                + "productos_categoria_id=VALUES(productos_categoria_id);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='Subcatplu updated " + horaactual + "' where id='2'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    public static void actualiza_en_hist_ingredientes(boolean todos) throws SQLException {
        boolean registros = false;
        boolean isretail = false;
        try {
            isretail = isretail();
        } catch (NullPointerException ex) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            System.out.println("Haciendo una pausa de 2 segundos...");
            isretail = isretail();
        }

        if (todos) {
            EjecucionHistNoError("update silverpos_hist.hist_ingrediente set codigo='', nombre='',codigo_barra='',ingrediente_subdepartamento_id='1',costo='0.00' where id>0 ");
        }
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_ingrediente (id,codigo,nombre,ingrediente_subDepartamento_id,costo,requisicion,ubicacion,min,codigo_barra,max) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='7'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,nombre,codigo,subcategoria_materiaprima_id,costo,requisicion,min,max,ubicacion,codigo_barra FROM silverpos.ingrediente where updated>'" + updated + "' and id>0 and nombre<>'';";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    String idcat = "1";
                    if (!rs.getString("subcategoria_materiaprima_id").equalsIgnoreCase("0")) {
                        idcat = rs.getString("subcategoria_materiaprima_id");
                    }
                    if (rs.getBoolean("requisicion")) {
                        sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\'," + "\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(idcat) + "'," + "\'" + texto(rs.getString("costo")) + "',1,'" + texto(rs.getString("ubicacion")) + "','" + texto(rs.getString("min")) + "','" + texto(rs.getString("codigo_barra")) + "','" + texto(rs.getString("max")) + "')";
                    } else {
                        sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\'," + "\'" + texto(rs.getString("nombre")) + "\'," + "\'" + texto(idcat) + "'," + "\'" + texto(rs.getString("costo")) + "',0,'" + texto(rs.getString("ubicacion")) + "','" + texto(rs.getString("min")) + "','" + texto(rs.getString("codigo_barra")) + "','" + texto(rs.getString("max")) + "')";
                    }
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "codigo=VALUES(codigo),"
                                + "nombre=VALUES(nombre),"
                                + "ingrediente_subDepartamento_id=VALUES(ingrediente_subDepartamento_id),"
                                + "costo=VALUES(costo),"
                                + "requisicion=VALUES(requisicion),"
                                + "ubicacion=VALUES(ubicacion),"
                                + "min=VALUES(min),"
                                + "codigo_barra=VALUES(codigo_barra),"
                                + "max=VALUES(max);";
                    }
                    registros = true;
                }
            }
            if (registros) {
                System.out.println("<<<<  ejecutando update a los ingredientes. >>>>>>>>>>>>");
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='ingredientes updated " + horaactual + "' where id='7'");
            }

            if (!isretail) //llenar la tabla de ingredientes_unidad medida
            {
                //primero borrar los registros de la tabla silverpos_hist.hist_ingrediente_unidadmedida
                EjecucionHistNoError("delete from silverpos_hist.hist_ingrediente_unidadmedida where id>0");
                String sql = "insert into silverpos_hist.hist_ingrediente_unidadmedida (id,ingrediente_id,unidad_medida_id,cantidad) values ";
                boolean primero = true;
                SQL consulta2 = new SQL(con.getConnection(), "select * from silverpos.ingrediente_unidadmedida");
                if (consulta2.GetError() == null) {
                    ResultSet rs2 = consulta2.GetResultado();
                    if (rs2 != null) {
                        rs2.beforeFirst();
                        while (rs2.next()) {
                            String id = texto(rs2.getString("id"));
                            String cantidad = texto(rs2.getString("cantidad"));
                            String unidad_medida_id = texto(rs2.getString("unidad_medida_id"));
                            String ingrediente_id = texto(rs2.getString("ingrediente_id"));

                            if (primero) {
                                primero = false;
                                sql += "('" + id + "','" + ingrediente_id + "','" + unidad_medida_id + "','" + cantidad + "')";
                            } else {
                                sql += ",('" + id + "','" + ingrediente_id + "','" + unidad_medida_id + "','" + cantidad + "')";
                            }
                        }
                    }

                }
                if (!primero) {
                    EjecucionHistNoError(sql);
                } else {
                    System.out.println("no se encontraron registros en unidad me medida silverpos...**Revisar!!");
                }
            }

        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        con.desconectar();
    }

    public static void actualiza_en_hist_categoria_y_subcategoaria_ingredientes(boolean todos) throws SQLException {

        System.out.println("<<<< ACTUALIZANDO EN HIST CATEGORIA Y SUBCATEGORIA DE MATERIA PRIMAR.>>>>>");

        boolean registros = false;
        String updated = "";
        String sqlfinal = "INSERT INTO silverpos_hist.hist_ingrediente_departamento (id,codigo,nombre) VALUES ";
        String consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='5'";
        ResultSet rs;
        conexion con = new conexion();
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                if (todos) {
                    updated = "2000-08-17 09:58:53";
                } else {
                    updated = rs.getString("updated");
                }
            }
            rs.close();
            consultasql = "SELECT id,codigo,nombre FROM silverpos.categoria_materiaprima where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\',\'" + texto(rs.getString("nombre")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "codigo=VALUES(codigo),"
                                + "nombre=VALUES(nombre);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                String horaactual = FECHAS.HoraActual();
                EjecucionHIST("update silverpos_hist.update_registros set tabla='cat subcat updated " + horaactual + "' where id='5'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }

        registros = false;
        updated = "";
        sqlfinal = "INSERT INTO silverpos_hist.hist_ingrediente_subdepartamento (id,codigo,nombre,ingrediente_departamento_id) VALUES ";
        consultasql = "SELECT updated FROM silverpos_hist.update_registros where id='6'";
        con = new conexion();
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            rs = consulta.GetResultado();
            if (rs.first()) {
                updated = rs.getString("updated");
            }
            rs.close();
            consultasql = "SELECT id,codigo,nombre,categoria_materiaprima_id FROM silverpos.subcategoria_materiaprima where updated>'" + updated + "' and id>0;";
            consulta = new SQL(con.getConnection(), consultasql);
            if (consulta.GetError() == null) {
                rs = consulta.GetResultado();
                rs.beforeFirst();
                while (rs.next()) {
                    sqlfinal += "(\'" + texto(rs.getString("id")) + "\',\'" + texto(rs.getString("codigo")) + "\'," + "\'" + texto(rs.getString("nombre")) + "','" + texto(rs.getString("categoria_materiaprima_id")) + "\')";
                    if (!rs.isLast()) {
                        sqlfinal += ",";
                    } else {
                        sqlfinal += "ON DUPLICATE KEY UPDATE "
                                + "codigo=VALUES(codigo),"
                                + "nombre=VALUES(nombre),"
                                + "ingrediente_departamento_id=VALUES(ingrediente_departamento_id);";
                    }                    
                    registros = true;
                }
            }
            con.desconectar();
            if (registros) {
                EjecucionHIST(sqlfinal);
                EjecucionHIST("update silverpos_hist.update_registros set tabla='cat plus updated' where id='6'");
            }
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
    }

    private static String texto(String valor) {
        if (valor == null) {
            return null;
        }
        return valor.replace("\\", "\\\\").replace("'", "\\'");
    }

}
