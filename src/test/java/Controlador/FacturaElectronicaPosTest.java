package Controlador;

import static Controlador.PosDePrueba.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import fiscalserver.FiscalServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import testsupport.Bd;

/**
 * Job 15, the electronic invoice, for a company in El Salvador (country 70) with electronic
 * invoicing switched on, as Variables del sistema leaves them: a cash sale of Cafe (with IVA) on the
 * POS of terminal 7300 (PosDePrueba) is sent by the program to the stand-in of the tax authority and
 * its signing service (stubs/fiscalserver), which the fiscal configuration file points at. The
 * company's settings, the taxes the POS start renames for El Salvador and the file are put back.
 */
class FacturaElectronicaPosTest {

    private static final String NIT = "06140101001017";
    private static final Path CONFIGURACION = Path.of("C:\\MySQL\\Mysql_Systems_Files\\configuracionFiscal.txt");
    private static Map<String, Object> empresa, impuesto1, impuesto2;
    private static byte[] configuracion;
    private static HttpServer hacienda;

    @BeforeAll
    static void abrir() throws Exception {
        hacienda = FiscalServer.iniciar(0, NIT, "clave-api", "clave-llave");
        String url = "http://127.0.0.1:" + hacienda.getAddress().getPort();
        configuracion = Files.exists(CONFIGURACION) ? Files.readAllBytes(CONFIGURACION) : null;
        Files.writeString(CONFIGURACION, String.join("\n", "DTE_EndPoint_wsURL=" + url + "/firmardocumento/", "DTE_EndPoint=" + url,
                "DTE_user=" + NIT, "DTE_pwd=clave-api", "DTE_passwordPri=clave-llave", "DTE_firmarDocumento_activo=true", "DTE_ambiente=00",
                "DTE_emisor_nit=" + NIT, "DTE_emisor_nrc=1234567", "DTE_emisor_nombre=Restaurante de Prueba", "DTE_emisor_codActividad=56101",
                "DTE_emisor_descActividad=Restaurantes", "DTE_emisor_tipoEstablecimiento=01", "DTE_emisor_dir_departamento=06",
                "DTE_emisor_dir_municipio=14", "DTE_emisor_dir_completo=Calle Principal 1", "DTE_emisor_correo=facturas@example.com",
                "DTE_emisor_codEstableMH=M001", "DTE_emisor_codPuntoVentaMH=P001"));
        empresa = Bd.fila("silverpos.variables_configuracion", 1);
        impuesto1 = Bd.fila("silverpos.impuestos", 1);
        impuesto2 = Bd.fila("silverpos.impuestos", 2);
        // what Variables del sistema writes for the country and its electronic invoicing box, and
        // Resoluciones for the terminal's tickets (document type 1)
        ejecutar("update silverpos.variables_configuracion set pais=70, facelectronica=1 where id=1");
        ejecutar("update silverpos.variables set valor='1' where id=15");
        ejecutar("insert into fiscal_el_salvador.resoluciones (id, terminal, activo, tipo_documento, counter_actual, counter_final) values (?, ?, 1, 1, 0, 1000)",
                TERMINAL, TERMINAL);
        PosDePrueba.preparar();
        ejecutar("update silverpos.subcategoria_plu set tax1=1 where id=?", SUBCATEGORIA); // IVA 13 % on Cafe
        PosDePrueba.abrirPos();
    }

    @AfterAll
    static void cerrar() throws Exception {
        try {
            ejecutar("delete from ventasdiarias.venta_detalle_factura_electronica where id_enca in (select id from ventasdiarias.venta_encabezado where terminal=?)",
                    TERMINAL);
            PosDePrueba.cerrar();
        } finally {
            Bd.restaurar("silverpos.variables_configuracion", empresa);
            Bd.restaurar("silverpos.impuestos", impuesto1);
            Bd.restaurar("silverpos.impuestos", impuesto2);
            ejecutar("update silverpos.variables set valor='0' where id=15");
            ejecutar("delete from fiscal_el_salvador.resoluciones where id=?", TERMINAL);
            Files.deleteIfExists(CONFIGURACION);
            if (configuracion != null) {
                Files.write(CONFIGURACION, configuracion);
            }
            hacienda.stop(0);
        }
    }

    @Test
    void unaVentaEnEfectivoRecibeSuSelloYLaFacturacionSigueActiva() throws Exception {
        entrar();
        pulsar("1", String.valueOf(CAFE));
        teclear("200");
        pulsar("5", "1");
        ticket(cuenta);
        String id = consulta("select max(id) from ventasdiarias.venta_encabezado where terminal=? and cerrada=1", TERMINAL).get(0)[0];
        assertEquals("PROCESADO", Bd.valor("select estado from ventasdiarias.venta_detalle_factura_electronica where id_enca=?", id),
                "the DTE of the sale, accepted by the stand-in");
        assertEquals("1|1", Bd.valor("select concat(facelectronica, '|', (select valor from silverpos.variables where id=15))"
                + " from silverpos.variables_configuracion where id=1"), "the POS start leaves electronic invoicing on for the next start");
    }
}
