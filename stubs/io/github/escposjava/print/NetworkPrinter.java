// Stands in for io.github.escposjava.print.NetworkPrinter (esc-pos-java, not served by any registry we can reach).
package io.github.escposjava.print;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A receipt printer on a raw TCP port (usually 9100). A printer that cannot be reached, or that
 * drops the connection, shows up as a NullPointerException on the next write or on close: that is
 * what the callers catch to switch to their backup printer.
 */
public class NetworkPrinter implements Printer {

    private final String host;
    private final int port;
    private Socket socket;
    private OutputStream out;

    public NetworkPrinter(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public void open() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), 5000);
            out = new BufferedOutputStream(socket.getOutputStream());
        } catch (IOException ex) {
            System.out.println("printer " + host + ":" + port + " offline: " + ex.getMessage());
            out = null;
        }
    }

    @Override
    public void write(byte[] datos) {
        try {
            out.write(datos);
        } catch (IOException ex) {
            out = null;
            throw new NullPointerException("printer " + host + ":" + port + " offline: " + ex.getMessage());
        }
    }

    @Override
    public void close() {
        try {
            out.flush();
            socket.close();
        } catch (IOException ex) {
            throw new NullPointerException("printer " + host + ":" + port + " offline: " + ex.getMessage());
        } finally {
            out = null;
        }
    }
}
