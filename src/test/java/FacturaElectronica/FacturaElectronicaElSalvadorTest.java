/*
 * Tests the El Salvador electronic invoice generator end to end, against a local fiscal HTTP
 * server and the sales database. Class setup opens one JDBC connection, starts the server on a
 * port the OS picks, and rewrites the generator's configuration files to point at it after saving
 * what was there; class teardown stops the server and puts those files back. The first two tests
 * build a sale row by row through inserta and ejecuta, whose delete statements pile up in limpieza
 * and run after each test. The POS test rings up a sale through PosPrueba and deletes its own rows
 * in a finally block.
 */
package FacturaElectronica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static testsupport.PosPrueba.boton;
import static testsupport.PosPrueba.ejecutar;

import clases.Correo;
import clases.Idnombre;

import com.sun.net.httpserver.HttpServer;

import fiscalserver.FiscalServer;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

import mysql.SQL;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Bd;
import testsupport.Fx;
import testsupport.PosPrueba;

/**
 * El Salvador DTE of a sale through the stand-in of the tax authority and the signing service
 * (stubs/fiscalserver) on a free 127.0.0.1 port, which the fiscal configuration file points at.
 * Needs the program's database (root/conexion_vd.conf in the working directory); the rows each
 * test inserts are deleted after it, and the configuration files are put back. One sale is rung up
 * and paid on the POS (testsupport.PosPrueba, base 7840) with El Salvador's electronic invoicing on.
 */
class FacturaElectronicaElSalvadorTest {

    /**
     * Used as the server's user, as DTE_user and as the issuer's NIT, so the generator logs in as
     * the issuer the server was started for.
     */
    private static final String NIT = "06140101001017";
    /**
     * Original bytes of each configuration file that setup replaces, or null where the file did
     * not exist; the map keeps the order in which files were backed up.
     */
    private static final Map<Path, byte[]> respaldos = new LinkedHashMap<>();
    /**
     * Shared by all tests; it stays null when the configuration file is absent or the connection
     * fails, and the assumption in iniciar then skips every test.
     */
    private static Connection base;
    /**
     * Started once per class; terminar checks it for null because a skipped setup never starts it.
     */
    private static HttpServer servidor;
    /**
     * Stack of {delete statement, id} pairs, so limpiar deletes the newest rows first: detail rows
     * go before the sale header, and the header goes before the document type or client it points
     * at.
     */
    private final Deque<Object[]> limpieza = new ArrayDeque<>();

    @BeforeAll
    static void iniciar() throws Exception {
        // Connection settings are read through SQL.parametros_conexion_vd, so the test reaches the
        // same database with the same user as that reader returns.
        if (new File("root" + File.separator + "conexion_vd.conf").exists()) {
            Map p = SQL.parametros_conexion_vd();
            try {
                base = DriverManager.getConnection((String) p.get("javax.persistence.jdbc.url"),
                        (String) p.get("javax.persistence.jdbc.user"), (String) p.get("javax.persistence.jdbc.password"));
            } catch (SQLException ex) {
                // A failed connection is handled like a missing file: the tests are skipped, not
                // failed.
                base = null;
            }
        }
        // Nothing has been changed yet at this point, so a skip here leaves no files to restore.
        assumeTrue(base != null, "base ventasdiarias");
        // Port 0 lets the OS pick a free port, which is read back on the next line; the two keys
        // match DTE_pwd and DTE_passwordPri below.
        servidor = FiscalServer.iniciar(0, NIT, "clave-api", "clave-llave");
        String url = "http://127.0.0.1:" + servidor.getAddress().getPort();
        // Each file is backed up and then deleted; the variables file is not written again, so the
        // generator runs without it during these tests.
        for (String ruta : new String[]{FacturaElectronicaElSalvador.RUTA_CONFIGURACION, FacturaElectronicaElSalvador.RUTA_VARIABLES}) {
            Path archivo = Path.of(ruta);
            respaldos.put(archivo, Files.exists(archivo) ? Files.readAllBytes(archivo) : null);
            Files.deleteIfExists(archivo);
        }
        // Both endpoints point at the local server; codEstableMH M001 and codPuntoVentaMH P001
        // reappear in the control number checked in the first test.
        Files.writeString(Path.of(FacturaElectronicaElSalvador.RUTA_CONFIGURACION), String.join("\n",
                "DTE_EndPoint_wsURL=" + url + "/firmardocumento/", "DTE_EndPoint=" + url, "DTE_user=" + NIT, "DTE_pwd=clave-api",
                "DTE_passwordPri=clave-llave", "DTE_firmarDocumento_activo=true", "DTE_ambiente=00", "DTE_emisor_nit=" + NIT,
                "DTE_emisor_nrc=1234567", "DTE_emisor_nombre=Restaurante de Prueba S.A. de C.V.", "DTE_emisor_codActividad=56101",
                "DTE_emisor_descActividad=Restaurantes", "DTE_emisor_nombreComercial=Restaurante de Prueba", "DTE_emisor_tipoEstablecimiento=01",
                "DTE_emisor_dir_departamento=06", "DTE_emisor_dir_municipio=14", "DTE_emisor_dir_completo=Calle Principal 1",
                "DTE_emisor_telefono=22223333", "DTE_emisor_correo=facturas@example.com", "DTE_emisor_codEstableMH=M001",
                "DTE_emisor_codEstable=0001", "DTE_emisor_codPuntoVentaMH=P001", "DTE_emisor_codPuntoVenta=0001"), Charset.defaultCharset());
    }

    @AfterAll
    static void terminar() throws Exception {
        if (servidor != null) {
            servidor.stop(0);
        }
        // Deleting first and writing only saved bytes means a file that did not exist before the
        // tests is left absent again.
        for (Map.Entry<Path, byte[]> r : respaldos.entrySet()) {
            Files.deleteIfExists(r.getKey());
            if (r.getValue() != null) {
                Files.write(r.getKey(), r.getValue());
            }
        }
        if (base != null) {
            base.close();
        }
    }

    @AfterEach
    void limpiar() throws SQLException {
        // Runs after each test, even a failed one; pop takes the most recently pushed pair first.
        while (!limpieza.isEmpty()) {
            Object[] borrar = limpieza.pop();
            // The id is bound as the only parameter of the saved delete.
            ejecuta((String) borrar[0], borrar[1]);
        }
    }

    @Test
    void facturaDeDosLineasEsAceptadaYGuardaSuCodGen() throws Exception {
        // Document type with tipoDTE 01 and version 1; the sale uses its id as tipodoc, and the 01
        // reappears in the control number prefix DTE-01.
        int tipo = inserta("insert into silverpos.tipo_doc (nombre,operacion,activo,DTE_ElSalvador_version,DTE_ElSalvador_tipoDTE) values ('Factura DTE prueba','+',1,'1','01')",
                "delete from silverpos.tipo_doc where id=?");
        // Client 0: the sale has no receiver row.
        int venta = venta(tipo, 0);

        FacturaElectronicaElSalvador fe = new FacturaElectronicaElSalvador(new Correo());
        // A token for today's date is fetched ahead of time and passed in; the rejection test
        // passes "" instead.
        String jwt = fe.FacElectronicaElSalvador_getJWT(LocalDate.now().toString());
        Idnombre r = fe.generarFacElectronicaElSalvador(venta, 1, jwt);

        // idn 200 means accepted; getNombre carries the message shown when it fails.
        assertEquals(200, r.getIdn(), r.getNombre());
        assertEquals("00", r.getTipo());
        // The generation code returned in total is an uppercase UUID (8-4-4-4-12 hex digits).
        assertTrue(r.getTotal().matches("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}"), r.getTotal());
        // The generator keeps one row per sale, keyed by id_enca, and the code stored there must
        // match the returned one.
        ResultSet rs = consulta("select * from ventasdiarias.venta_detalle_factura_electronica where id_enca=?", venta);
        assertTrue(rs.next());
        assertEquals(r.getTotal(), rs.getString("codigo_generacion"));
        assertEquals("PROCESADO", rs.getString("estado"));
        // Receipt stamp: four digits followed by 36 uppercase hex characters.
        assertTrue(rs.getString("sello_recibido").matches("\\d{4}[0-9A-F]{36}"), rs.getString("sello_recibido"));
        // The signature is a compact JWS, so it has three dot-separated parts.
        assertEquals(3, rs.getString("firma").split("\\.").length);
        JSONObject dte = new JSONObject(rs.getString("json"));
        assertEquals(2, dte.getJSONArray("cuerpoDocumento").length());
        // 2 x 10.00 + 2.60 IVA and 1 x 5.50 - 0.50 + 0.65 IVA; of the 30.00 paid, 1.75 was change
        assertEquals(28.25, dte.getJSONObject("resumen").getDouble("totalPagar"), 0.001);
        // 2.60 + 0.65 from the tax1 column of the two lines gives 3.25.
        assertEquals(3.25, dte.getJSONObject("resumen").getDouble("totalIva"), 0.001);
        // The payment is reported at the amount due, 28.25, not at the 30.00 tendered.
        assertEquals(28.25, dte.getJSONObject("resumen").getJSONArray("pagos").getJSONObject(0).getDouble("montoPago"), 0.001);
        // The prefix is built from type 01 plus codEstableMH and codPuntoVentaMH from the
        // configuration.
        assertTrue(dte.getJSONObject("identificacion").getString("numeroControl").startsWith("DTE-01-M001P001-"));
    }

    @Test
    void creditoFiscalSinRegistroDelClienteEsRechazado() throws Exception {
        // Type 03 with version 3, a credit document that requires the receiver's registration.
        int tipo = inserta("insert into silverpos.tipo_doc (nombre,operacion,activo,DTE_ElSalvador_version,DTE_ElSalvador_tipoDTE) values ('Credito fiscal DTE prueba','+',1,'3','03')",
                "delete from silverpos.tipo_doc where id=?");
        // Every receiver field is filled except registro (empty), so the missing nrc is the error
        // the test expects the server to report.
        int cliente = inserta("insert into silverpos.clientes (nombre,nit,registro,giro,razon_social_cod,departamento_cod,municipio_cod,direccion,email,nombre_comercial) "
                + "values ('Cliente Sin Registro','0614-010190-101-1','','Comercio al por menor','47190','06','14','Av. Norte 5','cliente@example.com','Cliente')",
                "delete from silverpos.clientes where id=?");
        int venta = venta(tipo, cliente);

        // no token yet: the generator asks for one itself
        Idnombre r = new FacturaElectronicaElSalvador(new Correo()).generarFacElectronicaElSalvador(venta, 1, "");

        // PosO shows getNombre(), drops the payments and deletes the sale when idn isn't 200
        assertNotEquals(200, r.getIdn());
        // The server's rejection reason comes back in getNombre.
        assertTrue(r.getNombre().contains("receptor.nrc: campo requerido"), r.getNombre());
        ResultSet rs = consulta("select * from ventasdiarias.venta_detalle_factura_electronica where id_enca=?", venta);
        assertTrue(rs.next());
        // A rejected attempt is still stored, with estado RECHAZADO and an empty stamp.
        assertEquals("RECHAZADO", rs.getString("estado"));
        assertEquals("", rs.getString("sello_recibido"));
        // The generator itself leaves the sale header in place after a rejection.
        assertTrue(consulta("select id from ventasdiarias.venta_encabezado where id=?", venta).next());
    }

    @Test
    void laFacturaDeUnaVentaDelPosCobraLoQueCobroElPos() throws Exception {
        // 7840 is used as the cashier code, the product and subcategory id, the resolution id and
        // the screen base; this local variable hides the static connection, so this test goes
        // through PosPrueba.conectar and Bd.
        int base = 7840;
        PosPrueba p = new PosPrueba(base);
        // Saved so that the finally block can restore the country and the invoicing flag.
        String[] variables = Bd.consulta("select pais, facelectronica from silverpos.variables_configuracion where id=1").get(0);
        try (Connection c = PosPrueba.conectar()) {
            ejecutar(c, "insert into silverpos.subcategoria_plu (id, nombre, codigo, tax1) values (?, 'Prueba', 'P', 1)", base);
            ejecutar(c, "insert into silverpos.plus (id, nombre, nombre_corto, subcategoria_plu_id, precio1, activo, unidad_medida_id, mod1, mod2, mod3,"
                    + " mod4, mod5, mod6, mod7, mod8, mod9, mod10) values (?, 'Pupusa de prueba', 'Pupusa', ?, 2.50, 1, 1, '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')", base, base);
            // pulsar later presses these buttons by the same two values given here: "1"/base for
            // the product and "5"/"1" for cash.
            boton(c, base + 1, "Pupusa", "1", String.valueOf(base), 0);
            boton(c, base + 1, "Efectivo", "5", "1", 100);
            // El Salvador (70) with electronic invoicing: the POS sends the DTE of each sale it closes
            ejecutar(c, "update silverpos.variables_configuracion set pais=70, facelectronica=1 where id=1");
            // and the tickets of terminal 1 are numbered by an active resolution
            ejecutar(c, "insert into fiscal_el_salvador.resoluciones (id, numero, serie, terminal, counter_inicial, counter_final, counter_actual, tipo_documento, activo)"
                    + " values (?, 'R-7840', 'A', 1, '1', 1000, 1, 1, 1)", base);
        }
        try {
            // Opens the POS and logs in with cashier code base.
            p.abrir().entrar(String.valueOf(base));
            p.pulsar("1", String.valueOf(base));
            // Two presses ring up 2 units at 2.50.
            p.pulsar("1", String.valueOf(base));
            // The total is read on the FX thread before paying.
            String cobrado = Fx.call(() -> p.bc.getGrid().getLbl_numtotal().getText());
            // An amount is keyed and then the cash button is pressed, which closes the sale.
            p.teclear("1000");
            p.pulsar("5", "1");
            String dte = "";
            // Polls up to 200 times at 100 ms intervals (about 20 s) and stops at the first
            // PROCESADO row for this cashier; if none arrives, dte stays "" and the JSON parse
            // below throws.
            for (int i = 0; i < 200 && dte.isEmpty(); i++) {
                Thread.sleep(100);
                dte = Bd.valor("select f.json from ventasdiarias.venta_detalle_factura_electronica f join ventasdiarias.venta_encabezado e on e.id=f.id_enca"
                        + " where e.idcajero=? and f.estado='PROCESADO'", base);
            }
            JSONObject resumen = new JSONObject(dte).getJSONObject("resumen");
            // 2 x 2.50 and 13 % IVA on 5.00
            assertEquals("5.65", cobrado);
            // 5.00 + 0.65 = 5.65, the same as the POS label.
            assertEquals(5.65, resumen.getDouble("totalPagar"), 0.001, "the document charges what the POS charged");
            assertEquals(0.65, resumen.getDouble("totalIva"), 0.001);
            assertEquals("1", Bd.valor("select facelectronica from silverpos.variables_configuracion where id=1"),
                    "the POS start leaves electronic invoicing on for the next start");
        } finally {
            // The POS is closed before its rows are deleted.
            p.salir();
            p.cerrar();
            try (Connection c = PosPrueba.conectar()) {
                // For each sale of this cashier, the detail tables are deleted before
                // venta_encabezado, which comes last in the list.
                for (String[] v : Bd.consulta("select id from ventasdiarias.venta_encabezado where idcajero=?", base)) {
                    for (String t : new String[]{"venta_detalle_plus where id_enca", "venta_detalle_pagos where id_encaventa", "venta_detalle_pagos_resp where id_encaventa",
                        "venta_detalle_auditoria where id_enca", "venta_detalle_factura_electronica where id_enca", "tempids where id_enca", "venta_encabezado where id"}) {
                        ejecutar(c, "delete from ventasdiarias." + t + "=?", v[0]);
                    }
                }
                // The cast spreads the saved String[] over the two parameters instead of passing
                // it as one object.
                ejecutar(c, "update silverpos.variables_configuracion set pais=?, facelectronica=? where id=1", (Object[]) variables);
                ejecutar(c, "delete from silverpos.plus where id=?", base);
                ejecutar(c, "delete from silverpos.subcategoria_plu where id=?", base);
                ejecutar(c, "delete from fiscal_el_salvador.resoluciones where id=?", base);
            }
        }
    }

    /** A closed sale of two lines (IVA 13 % in tax1) paid with 30.00 in cash. */
    private int venta(int tipodoc, int cliente) throws SQLException {
        // Its delete is pushed by inserta before the three detail deletes below, so it runs after
        // them.
        int id = inserta("insert into ventasdiarias.venta_encabezado (tipodoc,num_doc,fechanegocio,fechatransaccion,idcliente,cerrada) values (" + tipodoc
                + ",'125',curdate(),now()," + cliente + ",1)", "delete from ventasdiarias.venta_encabezado where id=?");
        // The electronic invoice row is created by the generator, but its delete is queued here
        // because this is where the sale id is known.
        limpieza.push(new Object[]{"delete from ventasdiarias.venta_detalle_plus where id_enca=?", id});
        limpieza.push(new Object[]{"delete from ventasdiarias.venta_detalle_pagos where id_encaventa=?", id});
        limpieza.push(new Object[]{"delete from ventasdiarias.venta_detalle_factura_electronica where id_enca=?", id});
        // Worked: 2 x 10.00 = 20.00 with 2.60 tax (13 %); 5.50 - 0.50 discount = 5.00 with 0.65
        // tax; the total is 28.25.
        ejecuta("insert into ventasdiarias.venta_detalle_plus (id_enca,id_plu,descripcion,cantidad,precio,precioinicial,descuento,tax1) values "
                + "(?,'101','Pupusa revuelta',2,10.00,10.00,0,2.60),(?,'102','Horchata',1,5.50,5.50,0.50,0.65)", id, id);
        ejecuta("insert into ventasdiarias.venta_detalle_pagos (id_encaventa,id_forma_pago,valor) values (?,1,30.00)", id);
        return id;
    }

    /**
     * Runs the insert, reads its generated key, queues the given delete for that key and returns
     * the key; it depends on the insert producing a key.
     */
    private int inserta(String sql, String borrar) throws SQLException {
        try (PreparedStatement ps = base.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
            ps.executeUpdate();
            ResultSet k = ps.getGeneratedKeys();
            k.next();
            limpieza.push(new Object[]{borrar, k.getInt(1)});
            return k.getInt(1);
        }
    }

    /**
     * Binds the values in order to the 1-based placeholders, and setObject lets the driver choose
     * the SQL type.
     */
    private static void ejecuta(String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = base.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ps.executeUpdate();
        }
    }

    /**
     * Binds a single parameter and returns the open result set; the statement is not closed here,
     * so the caller can still read the rows.
     */
    private static ResultSet consulta(String sql, Object valor) throws SQLException {
        PreparedStatement ps = base.prepareStatement(sql);
        ps.setObject(1, valor);
        return ps.executeQuery();
    }
}
