package mysql;

import clases.Idnombre;
import clases.exportplus;
import dratenix.Plus;
import dratenix.Promociones;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SQL {
	private ResultSet rs;

	private static ResultSet consultar(Connection cn, String sql, Object... parametros) {
		try {
			PreparedStatement ps = cn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			for (int i = 0; i < parametros.length; i++) {
				ps.setObject(i + 1, parametros[i]);
			}
			return ps.executeQuery();
		} catch (SQLException ex) {
			Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
			return null;
		}
	}

	public static int registros_sin_ser_tomados_por_zterminal_El_Salvador() throws SQLException {
		int id = 0;
		conexionVentasDiarias con = new conexionVentasDiarias();
		SQL consulta = new SQL(con.getConnection(),
				"select ifnull(count(*),0) as total from ventasdiarias.venta_encabezado where cerrada=1 and borrada=0 and id_z='0' and mesa<>'Report' and id_ordertype>0 and idcliente>0 and terminal>0 and anulado=0;");
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs != null) {
				rs.beforeFirst();
				if (rs.next()) {
					id = rs.getInt("total");
				}
			}
		}
		con.desconectar();
		return id;
	}

	public static String get_min_max_id(int i) throws SQLException {
		String resp = "0";
		String sql = "";
		if (i == 0) {
			sql = "select ifnull(min(id),0) as id from ventasdiarias.venta_encabezado;";
		} else
			sql = "select ifnull(max(id),0) as id from ventasdiarias.venta_encabezado;";

		conexionVentasDiarias con = new conexionVentasDiarias();
		SQL consulta = new SQL(con.getConnection(), sql);
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs != null) {
				rs.beforeFirst();
				if (rs.next()) {
					resp = rs.getString("id");
				}
			}
		}
		con.desconectar();
		return resp;
	}

	public static ArrayList<Idnombre> GETsubcategorias_inventario_Idnombre() {
		ArrayList<Idnombre> arrayList = new ArrayList<Idnombre>();

		String consultasql = "SELECT id,nombre,codigo FROM silverpos.subcategoria_materiaprima where id>0 and nombre<>'' and nombre<>' ';";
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
				con.desconectar();
			} catch (SQLException ex) {
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
			}
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}
		return arrayList;
	}

	public static boolean HAY_ventas_con_este_cajero_sin_ser_parte_de_un_corte_de_cajero(String id)
			throws SQLException {
		boolean resp = false;
		String sql = "";
		sql = "select ifnull(max(id),0) as id from ventasdiarias.venta_encabezado where idcajero=?"
				+ " and cerrada=1 and borrada=0 and anulado=0 and id_cortecajero='0';";
		conexionVentasDiarias con = new conexionVentasDiarias();
		ResultSet rs = consultar(con.getConnection(), sql, id);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				if (rs.getInt("id") > 0)
					return true;
			}
		}
		con.desconectar();
		return resp;
	}

	public static boolean isCovid() {
		boolean respuesta = false;
		String consultasql = "SELECT covid from silverpos.variables_configuracion where id='1';";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			try {
				ResultSet rs = consulta.GetResultado();
				rs.first();
				respuesta = rs.getBoolean("covid");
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

	public static boolean IsTaller() {
		boolean respuesta = false;
		String consultasql = "SELECT talleres from silverpos.variables_configuracion where id='1';";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			try {
				ResultSet rs = consulta.GetResultado();
				rs.first();
				respuesta = rs.getBoolean("talleres");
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

	static Map parametros_conexion_delivery() {

		File folder = new File("root/delivery");
		if (!folder.exists()) {
			folder.mkdir();
		}
		File archivo = new File(
				"root" + File.separator + "delivery" + File.separator + "conexion_delivery.conf");

		// writes a default configuration file when none exists yet
		if (!archivo.exists()) {
			System.out.println("+++++++++ Archivo configuracion de conexion no existe......" + archivo);
			Properties prop = new Properties();
			OutputStream propOut = null;
			try {
				prop.setProperty("servidor", "192.168.0.19");
				prop.setProperty("puerto", "3306");
				prop.setProperty("password", "CHANGE_ME");
				prop.setProperty("usuario", "draroria");
				prop.setProperty("base", "db_delivery");

				propOut = new FileOutputStream(new File(
						"root" + File.separator + "delivery" + File.separator + "conexion_delivery.conf"));
				prop.store(propOut, "Conexion");
				propOut.close();
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println(e.getMessage());
			}
		}
		Map con = new HashMap();

		FileInputStream in = null;
		try {
			Properties prop2 = new Properties();
			in = new FileInputStream(
					"root" + File.separator + "delivery" + File.separator + "conexion_delivery.conf");
			if (in != null) {
				prop2.load(in);
				if (prop2 != null) {
					String server = "jdbc:mysql://" + prop2.getProperty("servidor", "").trim() + ":"
							+ prop2.getProperty("puerto", "").trim() + "/" + prop2.getProperty("base", "").trim();
					con.put("javax.persistence.jdbc.url", server);
					con.put("javax.persistence.jdbc.password", prop2.getProperty("password", "").trim());
					con.put("javax.persistence.jdbc.user", prop2.getProperty("usuario", "").trim());
				}

			}
		} catch (Exception e2) {
			System.out.println(e2.getMessage());
		}
		return con;
	}

	public static Plus get_plu_nombrecorto(String nombre) throws SQLException {
		Plus plu = new Plus();
		plu.setId(Short.valueOf("0"));
		String consultasql = "select id,nombre,codigo,subcategoria_plu_id,precio1,aplica_propina,aplica_descuentos,recipe_id from silverpos.plus where nombre_corto=?";
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, nombre);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				plu.setId(rs.getShort("id"));
				plu.setNombre(rs.getString("nombre"));
				plu.setAplicaDescuentos(rs.getBoolean("aplica_descuentos"));
				plu.setAplicaPropina(rs.getBoolean("aplica_propina"));
				plu.setPrecio1(rs.getBigDecimal("precio1"));
				plu.setSubcategoriaPluId(rs.getShort("subcategoria_plu_id"));
				plu.setRecipeId(rs.getInt("recipe_id"));
			}
		}
		con.desconectar();
		return plu;
	}

	public static String get_ingrediente_disponible_para_crear(String nombre) throws SQLException {
		String id = "";
		String consultasql = "select ifnull(min(id),0) as id from silverpos.ingrediente where nombre=?";
		System.out.println(consultasql);
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, nombre);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				if (rs.getInt("id") != 0) {
					id = rs.getString("id");
				}
			}
		}
		con.desconectar();
		return id;
	}

	public static String get_receta_disponible_para_crear(String nombre) throws SQLException {
		String id = "";
		String consultasql = "select ifnull(min(id),0) as id from silverpos.receta_enca where nombre=?";
		System.out.println(consultasql);
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, nombre);
		if (rs != null) {
			rs.beforeFirst();
			if (rs.next()) {
				if (rs.getInt("id") != 0) {
					id = rs.getString("id");
				}
			}
		}
		con.desconectar();
		return id;
	}

	public static void eliminar_unidades_de_medida_de_ingredientes_que_no_existen() {
		boolean entro = false;
		String sqlfinal = "delete from silverpos.ingrediente_unidadmedida where id>0 and (ingrediente_id='0' ";
		String consultasql = "SELECT id FROM silverpos.ingrediente where nombre='' or nombre=' ';";
		conexion con = new conexion();
		SQL consulta2 = new SQL(con.getConnection(), consultasql);
		if (consulta2.GetError() == null) {
			try {
				ResultSet rs2 = consulta2.GetResultado();
				rs2.beforeFirst();
				while (rs2.next()) {
					entro = true;
					String id = rs2.getString("id");
					sqlfinal = sqlfinal + "or ingrediente_id='" + id + "' ";
				}
				sqlfinal = sqlfinal + ");";
				rs2.close();
				con.desconectar();
				System.out.println(sqlfinal);
				if (entro)
					SQL.Ejecucion(sqlfinal + ";");
			} catch (SQLException ex) {
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
			}
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}

	}

	public static boolean verifica_que_no_exista_usuario_con_este_pasw(String id, String pasw) throws SQLException {
		boolean resp = false;
		String sql = "select ifnull(id,0) as id from silverpos.usuarios where password=? and id<>?";
		conexion con = new conexion();
		ResultSet rs2 = consultar(con.getConnection(), sql, pasw, id);
		if (rs2 != null) {
			if (rs2.first()) {
				if (rs2.getInt("id") > 0)
					resp = true;
			}
		}
		con.desconectar();
		return resp;
	}

	public static ArrayList<Promociones> get_promociones(String fecha) throws SQLException {
		ArrayList<Promociones> promociones = new ArrayList<Promociones>();
		String sql = "select * from silverpos.promociones where activo=1 and  ?<=fecha_fin and ?>=fecha_inicio;";
		conexionVentasDiarias con = new conexionVentasDiarias();
		ResultSet rs = consultar(con.getConnection(), sql, fecha, fecha);

		if (rs != null) {
			rs.beforeFirst();
			while (rs.next()) {
				Promociones promo = new Promociones();
				promo.setId(rs.getInt("id"));
				promo.setNombre(rs.getString("nombre"));
				promo.setActivo(rs.getBoolean("activo"));
				promo.setTipo(rs.getShort("tipo"));
				if (!rs.getString("cantidad").isEmpty() && isNumeric(rs.getString("cantidad"))) {
					promo.setCantidad(rs.getInt("cantidad"));
					promo.setCantidad2(rs.getInt("cantidad2"));
					promo.setCantidad3(rs.getInt("cantidad3"));
					promo.setCantidad4(rs.getInt("cantidad4"));
					promo.setCantidad5(rs.getInt("cantidad5"));
					promo.setCantidad6(rs.getInt("cantidad6"));
					promo.setCantidad7(rs.getInt("cantidad7"));
				} else {
					promo.setCantidad(0);
					System.out.println(
							"haciendo cantidad.. cero porque o no es numerico o cantidad esta vacio para "
									+ promo.getNombre());
				}
				if (rs.getString("precio").isEmpty()) {
					promo.setCantidad(0);
					System.out.println(
							"haciendo precio.. cero porque o no es numerico o precio esta vacio para "
									+ promo.getNombre());
				} else {
					promo.setPrecio(rs.getBigDecimal("precio"));
					promo.setPrecio2(rs.getBigDecimal("precio2"));
					promo.setPrecio3(rs.getBigDecimal("precio3"));
					promo.setPrecio4(rs.getBigDecimal("precio4"));
					promo.setPrecio5(rs.getBigDecimal("precio5"));
					promo.setPrecio6(rs.getBigDecimal("precio6"));
					promo.setPrecio7(rs.getBigDecimal("precio7"));
				}

				promo.setPeso1(rs.getBigDecimal("peso1"));
				promo.setPeso2(rs.getBigDecimal("peso2"));
				promo.setPeso3(rs.getBigDecimal("peso3"));
				promo.setPeso4(rs.getBigDecimal("peso4"));
				promo.setPeso5(rs.getBigDecimal("peso5"));
				promo.setPeso6(rs.getBigDecimal("peso6"));
				promo.setPeso7(rs.getBigDecimal("peso7"));

				promo.setTipoReduccion(rs.getShort("tipo_reduccion"));
				promo.setACualAplica(rs.getShort("a_cual_aplica"));

				promo.setStayDown(rs.getBoolean("stay_down"));
				promo.setFechaInicio(rs.getDate("fecha_inicio"));
				promo.setFechaFin(rs.getDate("fecha_fin"));
				promociones.add(promo);
			}
		}

		con.desconectar();
		return promociones;

	}

	public static boolean estan_vacias_licencias(boolean validaSucursal) throws SQLException {
		boolean resp = false;
		String sucursal = "";

		String sql = "SELECT Ifnull(count(*),0) cantidad FROM silverpos.enca_log where id>0";
		if (validaSucursal) {
			sucursal = SQL.getNombreSucursal();
			System.out.println("buscando licencias para...empresa:" + sucursal);
			sql = "SELECT Ifnull(count(*),0) cantidad FROM silverpos.enca_log Where logs='" + SQLW.codifica(sucursal)
					+ "'";

		}
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), sql);
		ResultSet rs = consulta.GetResultado();
		if (rs.first()) {
			if (rs.getInt("cantidad") > 0) {
				return true;
			}
		}

		return resp;
	}

	public static ArrayList<exportplus> GETplus_precios() throws SQLException {
		ArrayList<exportplus> resp = new ArrayList<exportplus>();

		String sql = "select c.nombre as categoria,s.nombre as subcategoria,p.id,p.codigo,p.codigo_barra,p.nombre,p.precio1,p.precio2,p.precio3,nivel_precio_id1,nivel_precio1,nivel_precio_id2,nivel_precio2,nivel_precio_id3,nivel_precio3,nivel_precio_id4,nivel_precio4,nivel_precio_id5,nivel_precio5,nivel_precio_id6,nivel_precio6,nivel_precio_id7,nivel_precio7,nivel_precio_id8,nivel_precio8,nivel_precio_id9,nivel_precio9 from silverpos.plus p inner join silverpos.subcategoria_plu s on (s.id=p.subcategoria_plu_id) inner join silverpos.categoria_plus c on (c.id=s.categoria_plus_id) where p.nombre<>''  order by categoria,subcategoria,nombre;";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), sql);
		ResultSet rs = consulta.GetResultado();
		rs.beforeFirst();
		while (rs.next()) {
			exportplus reg = new exportplus();
			reg.setCategegoria(rs.getString("categoria"));
			reg.setSubcategoria(rs.getString("subcategoria"));
			reg.setCodigo(rs.getString("codigo"));
			reg.setCodigo_barra(rs.getString("codigo_barra"));
			reg.setId(rs.getInt("id"));
			reg.setNombre(rs.getString("nombre"));
			reg.setPrecio1(rs.getDouble("precio1"));
			reg.setPrecio2(rs.getDouble("precio2"));
			reg.setPrecio3(rs.getDouble("precio3"));
			if (!rs.getString("nivel_precio_id1").isEmpty()) {
				int id = rs.getInt("nivel_precio_id1");
				asignar(id, reg, rs.getString("nivel_precio1"));
			}
			if (!rs.getString("nivel_precio_id2").isEmpty()) {
				int id = rs.getInt("nivel_precio_id2");
				asignar(id, reg, rs.getString("nivel_precio2"));
			}
			if (!rs.getString("nivel_precio_id3").isEmpty()) {
				int id = rs.getInt("nivel_precio_id3");
				asignar(id, reg, rs.getString("nivel_precio3"));
			}
			if (!rs.getString("nivel_precio_id4").isEmpty()) {
				int id = rs.getInt("nivel_precio_id4");
				asignar(id, reg, rs.getString("nivel_precio4"));
			}
			if (!rs.getString("nivel_precio_id5").isEmpty()) {
				int id = rs.getInt("nivel_precio_id5");
				asignar(id, reg, rs.getString("nivel_precio5"));
			}
			if (!rs.getString("nivel_precio_id6").isEmpty()) {
				int id = rs.getInt("nivel_precio_id6");
				asignar(id, reg, rs.getString("nivel_precio6"));
			}
			if (!rs.getString("nivel_precio_id7").isEmpty()) {
				int id = rs.getInt("nivel_precio_id7");
				asignar(id, reg, rs.getString("nivel_precio7"));
			}
			if (!rs.getString("nivel_precio_id8").isEmpty()) {
				int id = rs.getInt("nivel_precio_id8");
				asignar(id, reg, rs.getString("nivel_precio8"));
			}
			if (!rs.getString("nivel_precio_id9").isEmpty()) {
				int id = rs.getInt("nivel_precio_id9");
				asignar(id, reg, rs.getString("nivel_precio9"));
			}

			resp.add(reg);
		}
		con.desconectar();

		return resp;
	}

	private static void asignar(int id, exportplus reg, String precio) {
		double preciod = 0.00;
		if (isNumeric(precio))
			preciod = Double.valueOf(precio);
		if (id == 1) {
			reg.setNivelprecio1(preciod);
		}
		if (id == 2) {
			reg.setNivelprecio2(preciod);
		}
		if (id == 3) {
			reg.setNivelprecio3(preciod);
		}
		if (id == 4) {
			reg.setNivelprecio4(preciod);
		}
		if (id == 5) {
			reg.setNivelprecio5(preciod);
		}
		if (id == 6) {
			reg.setNivelprecio6(preciod);
		}
		if (id == 7) {
			reg.setNivelprecio7(preciod);
		}
		if (id == 8) {
			reg.setNivelprecio8(preciod);
		}
		if (id == 9) {
			reg.setNivelprecio9(preciod);
		}
	}

	public static String get_nivel_precio(String id) {
		String xnumdoc = "";
		String consultasql = "SELECT nombre FROM silverpos.price_level where id=?";
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, id);
		if (rs != null) {
			try {
				rs.first();
			} catch (SQLException ex) {
				ex.printStackTrace();
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
				con.desconectar();
				return "1";
			}
			try {
				xnumdoc = String.valueOf(rs.getString("nombre"));
				rs.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
				Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
				return "1";
			}
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}
		con.desconectar();
		return xnumdoc;
	}

	public static String getcostoingrediente(String id) throws SQLException {
		String respuesta = "";
		String consultasql = "select costo as valor from silverpos.ingrediente where id=?;";
		conexion con = new conexion();
		ResultSet rs = consultar(con.getConnection(), consultasql, id);
		if (rs != null) {
			if (rs.first()) {
				respuesta = rs.getString("valor");
			}
			rs.close();
		} else {
			System.out.println("error al ejecutar la consulta: " + consultasql);
		}
		con.desconectar();
		return respuesta;
	}

	public static String getNombrePlu(int idp) throws SQLException {
		String respuesta = "";
		String id = String.valueOf(idp);
		String consultasql = "select nombre as valor from silverpos.plus where id='" + id + "';";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs.first()) {
				respuesta = rs.getString("valor");
			}
			rs.close();
		} else {
			System.out.println("error al ejecutar la consulta: " + consulta.GetError());
		}
		con.desconectar();
		return respuesta;
	}

	public static ArrayList<Idnombre> get_motoristas() throws SQLException {
		ArrayList<Idnombre> lista = new ArrayList<Idnombre>();
		String consultasql = "SELECT * FROM silverpos.motoristas where nombre<>'' and activo=1 order by nombre";
		conexion con = new conexion();
		SQL consulta = new SQL(con.getConnection(), consultasql);
		if (consulta.GetError() == null) {
			ResultSet rs = consulta.GetResultado();
			if (rs != null) {
				rs.beforeFirst();
				while (rs.next()) {
					Idnombre reg = new Idnombre();
					reg.setId(rs.getString("id"));
					reg.setNombre(rs.getString("nombre"));
					reg.setTipo("0.00");
					lista.add(reg);
				}
			}
		}
		con.desconectar();
		return lista;
	}

}
