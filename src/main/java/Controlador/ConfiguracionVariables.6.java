package Controlador;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.conexion;

public class ConfiguracionVariables implements Initializable {

    @FXML
    private Button btn_importFonetsv;
    private int index;

    // Imports categories, subcategories, menus, products and modifiers from the foxnetsv database into silverpos.
    @FXML
    private void btn_importFonetsv(ActionEvent event) throws SQLException {

        if(SQL.existeDB("foxnetsv")){
            System.out.println("Iniciando importacion de foxnetsv.");
            index = 1;
        String consultasql;
        consultasql = "SELECT * FROM "+"foxnetsv"+".categoria_plus;";
        conexion con = new conexion();
        SQL.Ejecucion("update silverpos.categoria_plus set codigo='', nombre='' where id>0;", con);
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    ejecutar(con, "update silverpos.categoria_plus set codigo=?, nombre=? where id=?", rs.getString("codigo"), rs.getString("nombre"), rs.getString("id"));
                }
            }
        }

        consultasql = "SELECT * FROM " + "foxnetsv" + ".subcategoria_plu;";

        SQL.Ejecucion("update silverpos.subcategoria_plu set codigo='', nombre='',categoria_plus_id='1',xusage=1, screen_link='0',tax1=1,tax2=1,tax3=1,tax4=1,tax5=0,tax6=0,tax7=0,tax8=0,tax9=0,tax10=0  where id>0;", con);
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    String id = rs.getString("id");
                    String nombre = rs.getString("nombre");
                    String codigo = rs.getString("codigo");
                    String categoria_plus_id = rs.getString("categoria_plus_id");

                    ejecutar(con, "update silverpos.subcategoria_plu set codigo=?, nombre=?, categoria_plus_id=? where id=?", codigo, nombre, categoria_plus_id, id);
                }
            }
        }

        consultasql = "SELECT * FROM " + "foxnetsv" + ".menu "+" limit 3;";
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    String id = rs.getString("num");
                    String nombre = rs.getString("nombre");
                    String c1 = rs.getString("c1");
                    String c2 = rs.getString("c2");
                    String c3 = rs.getString("c3");
                    String c4 = rs.getString("c4");
                    String c5 = rs.getString("c5");
                    String c6 = rs.getString("c6");
                    String c7 = rs.getString("c7");
                    String c8 = rs.getString("c8");
                    String c9 = rs.getString("c9");
                    String c10 = rs.getString("c10");
                    String c11 = rs.getString("c11");
                    String c12 = rs.getString("c12");
                    String c13 = rs.getString("c13");
                    String c14 = rs.getString("c14");
                    String menu = id;

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c1.trim(), "Menu_" + menu + "_1");
                    if (!c1.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c1, "Menu_" + menu + "_1");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c2.trim(), "Menu_" + menu + "_2");
                    if (!c2.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c2, "Menu_" + menu + "_2");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c3.trim(), "Menu_" + menu + "_3");
                    if (!c3.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c3, "Menu_" + menu + "_3");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c4.trim(), "Menu_" + menu + "_4");
                    if (!c4.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c4, "Menu_" + menu + "_4");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c5.trim(), "Menu_" + menu + "_5");
                    if (!c5.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c5, "Menu_" + menu + "_5");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c6.trim(), "Menu_" + menu + "_6");
                    if (!c6.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c6, "Menu_" + menu + "_6");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c7.trim(), "Menu_" + menu + "_7");
                    if (!c7.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c7, "Menu_" + menu + "_7");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c8.trim(), "Menu_" + menu + "_8");
                    if (!c8.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c8, "Menu_" + menu + "_8");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c9.trim(), "Menu_" + menu + "_9");
                    if (!c9.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c9, "Menu_" + menu + "_9");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c10.trim(), "Menu_" + menu + "_10");
                    if (!c10.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c10, "Menu_" + menu + "_10");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c11.trim(), "Menu_" + menu + "_11");
                    if (!c11.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c11, "Menu_" + menu + "_11");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c12.trim(), "Menu_" + menu + "_12");
                    if (!c12.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c12, "Menu_" + menu + "_12");
                    }

                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c13.trim(), "Menu_" + menu + "_13");
                    if (!c13.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c13, "Menu_" + menu + "_13");
                    }
                    ejecutar(con, "update silverpos.screens_botones set nombre=? where nombre=? and id>0", c14.trim(), "Menu_" + menu + "_14");
                    if (!c14.isEmpty()) {
                        ejecutar(con, "update silverpos.screens set nombre=? where nombre=? and id>0", c14, "Menu_" + menu + "_14");
                    }

                }
            }
        }

        consultasql = "SELECT * FROM " + "foxnetsv" + ".plus;";

        SQL.Ejecucion("update silverpos.plus set codigo='', nombre='',nombre_corto='',codigo='',codigo_barra='',precio1=0,precio2=0,precio3=0,digite_precio4=0,solicita_precio=0,precios_como_modificador=0,vender_x_peso=0,solicita_nombre=0,aplica_propina=1,aplica_descuentos=1,tipo_venta='G',activo=1,contabilizar=1,unidad_medida_id='1',nivel_seguridad='0',precio2_nivelserguridad='0',precio3_nivelserguridad='0',precio4_nivelserguridad='0',impresor1=1,impresor2=0,impresor3=0,impresor4=0,impresor5=0,impresor7=0,impresor8=0,impresor9=0,impresor10=1,no_taxable=0,restrict_by_mp=0,size1=0,size2=0,size3=0,size4=0,size5=0,size6=0,size7=0,size8=0,size9=0,mod1='0',mod1_cant='0',mod2='0',mod2_cant='0',mod3='0',mod3_cant='0',mod4='0',mod4_cant='0',mod5='0',mod5_cant='0',mod6='0',mod6_cant='0',mod7='0',mod7_cant='0',mod8='0',mod8_cant='0',mod9='0',mod9_cant='0',mod10='0',mod10_cant='0', recipe_id='0',mod1_tipo='0',mod2_tipo='0',mod3_tipo='0',mod4_tipo='0',mod5_tipo='0',mod6_tipo='0',mod7_tipo='0',mod8_tipo='0',mod9_tipo='0',mod10_tipo='0',negativo=0,ahorro='0.00'  where id>0;",con);

        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    String id = rs.getString("id");
                    String nombre = rs.getString("nombre");
                    String codigo = rs.getString("codigo");
                    String precio = rs.getString("precio");
                    String nombre_corto = rs.getString("nombre_corto");
                    String aplica_descuentos = rs.getString("aplica_descuentos");
                    String subcategoria_plu_id = rs.getString("subcategoria_plu_id");
                    String idreceta = rs.getString("idreceta");
                    String codigo_barra = rs.getString("codigo_barra");
                    String solicita_peso = rs.getString("solicita_peso");
                    String oculta_umedida = rs.getString("oculta_umedida");
                    String unidadpeso = rs.getString("unidadpeso");
                    String precio2 = rs.getString("p2");
                    String precio3 = rs.getString("p3");
                    boolean activo = rs.getBoolean("activo");
                    String activoc = "0";
                    String costo = rs.getString("costo");
                    String senoritas = rs.getString("senoritas");
                    String pmodif = rs.getString("pmodif");
                    String mod1 = rs.getString("mod1");
                    String mod2 = rs.getString("mod2");
                    String mod3 = rs.getString("mod3");
                    String mod4 = rs.getString("mod4");
                    String mod5 = rs.getString("mod5");
                    String mod6 = rs.getString("mod6");
                    String mod7 = rs.getString("mod7");
                    String mod8 = rs.getString("mod8");
                    String mod9 = rs.getString("mod9");
                    String mod10 = rs.getString("mod10");
                    String posicion = rs.getString("posicion");
                    String codmenu = rs.getString("codmenu");
                    String posmenu = rs.getString("posmenu");
                    String comision = rs.getString("comision");
                    String comision_pventa = rs.getString("comision_pventa");
                    String comision_cajero = rs.getString("comision_cajero");
                    String comision_mesero = rs.getString("comision_mesero");
                    String maximosenoritas = rs.getString("maximosenoritas");

                    String solicita_precioc = "0";
                    if (rs.getBoolean("Solicita_precio")) {
                        solicita_precioc = "1";
                    }

                    if (unidadpeso.isEmpty()) {
                        unidadpeso = "1";
                    }

                    if (activo) {
                        activoc = "1";
                            if ((!codmenu.isEmpty()) && (!posmenu.isEmpty())) {

                                String sql = "update silverpos.screens_botones set nombre=?, tipo='1', id_tipo=?";
                                switch (Integer.valueOf(codmenu)) {
                                    case 1:
                                        sql = sql+ " where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and id_screen=? and nombre=?";
                                        System.out.println("");
                                        System.out.println(sql);
                                        System.out.println("");
                                        ejecutar(con, sql, nombre_corto, id, String.valueOf(1 + Integer.valueOf(posmenu)), posicion);
                                        break;

                                    case 2:
                                        sql = sql + " where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and id_screen=? and nombre=?";
                                        ejecutar(con, sql, nombre_corto, id, String.valueOf(120 + Integer.valueOf(posmenu)), posicion);
                                        break;

                                    case 3:
                                        sql = sql + " where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and id_screen=? and nombre=?";
                                        ejecutar(con, sql, nombre_corto, id, String.valueOf(135 + Integer.valueOf(posmenu)), posicion);
                                        break;
                                }
                            }
                    }
                    String cant1="0";
                    String cant2="0";
                    String cant3="0";
                    String cant4="0";
                    String cant5="0";
                    String cant6="0";
                    String cant7="0";
                    String cant8="0";
                    String cant9="0";
                    String cant10="0";
                    String tipo1="0";
                    String tipo2="0";
                    String tipo3="0";
                    String tipo4="0";
                    String tipo5="0";
                    String tipo6="0";
                    String tipo7="0";
                    String tipo8="0";
                    String tipo9="0";
                    String tipo10="0";
                    if(!mod1.equalsIgnoreCase("0")){
                        cant1=verifica_cantidad_modificador_foxnet(con, mod1);
                            tipo1="4";}
                    if(!mod2.equalsIgnoreCase("0")){
                        cant2=verifica_cantidad_modificador_foxnet(con, mod2);
                        tipo2="4";}
                    if(!mod3.equalsIgnoreCase("0")){
                        cant3=verifica_cantidad_modificador_foxnet(con, mod3);
                        tipo3="4";}
                    if(!mod4.equalsIgnoreCase("0")){
                        cant4=verifica_cantidad_modificador_foxnet(con, mod4);
                        tipo4="4";}
                    if(!mod5.equalsIgnoreCase("0")){
                        cant5=verifica_cantidad_modificador_foxnet(con, mod5);
                        tipo5="4";}
                    if(!mod6.equalsIgnoreCase("0")){
                        cant6=verifica_cantidad_modificador_foxnet(con, mod6);
                        tipo6="4";}
                    if(!mod7.equalsIgnoreCase("0")){
                        cant7=verifica_cantidad_modificador_foxnet(con, mod7);
                        tipo7="4";}
                    if(!mod8.equalsIgnoreCase("0")){
                        cant8=verifica_cantidad_modificador_foxnet(con, mod8);
                        tipo8="4";}
                    if(!mod9.equalsIgnoreCase("0")){
                        cant9=verifica_cantidad_modificador_foxnet(con, mod9);
                        tipo9="4";}
                    if(!mod10.equalsIgnoreCase("0")){
                        cant10=verifica_cantidad_modificador_foxnet(con, mod10);
                        tipo10="4";}
                    
                    String sqlp="update silverpos.plus set nombre=?, nombre_corto=?, codigo=?, codigo_barra=?, precio1=?, precio2=?";
                    sqlp+=", precio3=?, impresor1=1, impresor10=1, vender_x_peso=?, no_print_umedida_factura=?, mod1=?, mod2=?, mod3=?, mod4=?, mod5=?, mod6=?, mod7=?, mod8=?, mod9=?, mod10=?";
                    sqlp+=",mod1_cant=?,mod2_cant=?,mod3_cant=?,mod4_cant=?,mod5_cant=?,mod6_cant=?,mod7_cant=?,mod8_cant=?,mod9_cant=?,mod10_cant=?";
                    sqlp+=",mod1_tipo=?,mod2_tipo=?,mod3_tipo=?,mod4_tipo=?,mod5_tipo=?,mod6_tipo=?,mod7_tipo=?,mod8_tipo=?,mod9_tipo=?,mod10_tipo=?";
                    sqlp+=", aplica_descuentos=?, activo=?, unidad_medida_id=?, recipe_id=?, subcategoria_plu_id=?, solicita_precio=?, comision_cajero=?, comision_mesero=? ";
                    sqlp+=" where id=?";
                    ejecutar(con, sqlp,
                            nombre, nombre_corto, codigo, codigo_barra, precio, precio2,
                            precio3, solicita_peso, oculta_umedida, mod1, mod2, mod3, mod4, mod5, mod6, mod7, mod8, mod9, mod10,
                            cant1, cant2, cant3, cant4, cant5, cant6, cant7, cant8, cant9, cant10,
                            tipo1, tipo2, tipo3, tipo4, tipo5, tipo6, tipo7, tipo8, tipo9, tipo10,
                            aplica_descuentos, activoc, unidadpeso, idreceta, subcategoria_plu_id, solicita_precioc, comision_cajero, comision_mesero,
                            id);
                    
                }
                String sql="update silverpos.screens_botones set nombre='' where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and tipo='0'  and id_screen>1 and id_screen<15";
                SQL.Ejecucion(sql, con);
                sql="update silverpos.screens_botones set nombre='' where layout_y>=86.66666666666667 and layout_y<=388.6666666666667 and tipo='0'  and id_screen>120 and id_screen<150";
                SQL.Ejecucion(sql, con);
            }
        }

        SQL.Ejecucion("update silverpos.modificadores_enca set nombre='', id_screen='0' where id>0;", con);
        SQL.Ejecucion("delete from  silverpos.modificadores_deta where id>0;", con);

        // importamos los modificadores existentes
        int maxm = get_maximo_modificadores(con);
        int maxs = get_maximo_modificadoress(con);

        if (maxm > maxs) {
            for (int i = maxs + 1; i <= maxm; i++) {
                SQL.Ejecucion("insert into silverpos.modificadores_enca (id,nombre,id_screen) values ('" + String.valueOf(i) + "','','0')", con);
            }
        }

        consultasql = "SELECT * FROM " + "foxnetsv" + ".modencabez;";
        consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    String idscreen= "37";
                        
                    ejecutar(con, "update plus set mod1_cant=? where mod1=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod2_cant=? where mod2=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod3_cant=? where mod3=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod4_cant=? where mod4=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod5_cant=? where mod5=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod6_cant=? where mod6=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod7_cant=? where mod7=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod8_cant=? where mod8=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod9_cant=? where mod9=?", rs.getString("min"), rs.getString("codigo"));
                    ejecutar(con, "update plus set mod10_cant=? where mod10=?", rs.getString("min"), rs.getString("codigo"));
                        
                    if (rs.getInt("botoncerrar")== 0) {
                        idscreen = "36";
                    } else {
                        idscreen = "37";
                    }

                    ejecutar(con, "update silverpos.modificadores_enca set nombre=?, id_screen=? where id=?", rs.getString("nombre"), idscreen, rs.getString("codigo"));

                    try (PreparedStatement consulta2 = con.getConnection().prepareStatement("select * from " + "foxnetsv" + ".moddetalle where modencabez_codigo=?")) {
                        consulta2.setString(1, rs.getString("codigo"));
                        try (ResultSet rs2 = consulta2.executeQuery()) {
                            while (rs2.next()) {
                                String pplu = rs2.getString("pplu");
                                String precio = rs2.getString("precio");
                                String plus_id = rs2.getString("plus_id");
                                String enca_id = rs2.getString("modencabez_codigo");
                                String consolida_precio = rs2.getString("consolida_precio");
                                ejecutar(con, "insert into  silverpos.modificadores_deta (precio_plu,precio,id_plu,modificadores_enca_id) values (?,?,?,?)", pplu, precio, plus_id, enca_id);
                            }
                        }
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
            con.desconectar();
            JOptionPane.showConfirmDialog(null, "Importacion realizada con exito.", "::.!", JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE);

        }else{
            JOptionPane.showConfirmDialog(null, "No se ha encontrado base de datos foxnetsv\n \n porfavor asegurese de tenerla instalada en mysql. ", "Error!", JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);}
    }

    private void ejecutar(conexion con, String sql, Object... parametros) {
        try (PreparedStatement ps = con.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                ps.setObject(i + 1, parametros[i]);
            }
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
