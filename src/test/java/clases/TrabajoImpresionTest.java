package clases;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dratenix.ImpresoresType;
import dratenix.Terms;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/** A ticket sent to a network receipt printer, here a socket on 127.0.0.1. */
class TrabajoImpresionTest {

    @Test
    void elTicketLlegaAlImpresorDeRedEnCodigo850() throws Exception {
        try (ServerSocket impresor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            impresor.setSoTimeout(10000);
            ImpresoresType tipo = new ImpresoresType();
            tipo.setPapelAncho("42");
            objetoPrinter op = new objetoPrinter();
            op.setIdprinter("2");
            op.setIs_ip_printer(true);
            op.setIp_printer_name("127.0.0.1");
            op.setBoud(String.valueOf(impresor.getLocalPort()));
            op.setTipoprinter(tipo);
            Terms terminal = new Terms();
            terminal.setPrintActivo2(true);

            ArrayList<Row_print> filas = new ArrayList<>();
            Row_print titulo = new Row_print("Mesa 4 - Niño");
            titulo.setNegrito(true);
            titulo.setAliniacion((byte) 2);
            filas.add(titulo);
            filas.add(new Row_print("Piña colada", "2"));
            TrabajoImpresion trabajo = new TrabajoImpresion(filas, op, "1", false, false);
            trabajo.setTerm(terminal);
            trabajo.realizar_impresion();

            byte[] recibido;
            try (Socket conexion = impresor.accept(); InputStream in = conexion.getInputStream()) {
                conexion.setSoTimeout(10000);
                recibido = in.readAllBytes();
            }
            String texto = new String(recibido, Charset.forName("IBM850"));
            assertTrue(texto.startsWith("\u001b@\u001bt\u0002"), "selects code page 850 first");
            assertTrue(texto.contains("\u001bE\u0001\u001b-\u0000\u001d!\u0000\u001ba\u0001Mesa 4 - Niño\n"), "bold centered title");
            assertTrue(texto.contains("Piña colada"), "body row");
            assertTrue(texto.endsWith("\u001dV\u0000\u001bE\u0000\u001b-\u0000\u001ba\u0000\u001bM\u0000\u001bE\u0000\u001b-\u0000\u001d!\u0000"), "cut, then back to normal text");
        }
    }
}
