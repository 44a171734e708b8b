package Controlador;

import REST.REST_2;
import dratenix.PaisesWeb;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;
import javafx.util.StringConverter;

import mysql.SQL;
import mysql.SQLW;

public class ConfiguracionVariables implements Initializable {

    @FXML
    private TextField txt_security_borrados;
    @FXML
    private TextField txt_securitilevel_anulaciones;
    @FXML
    private TextField txt_titulo_propinasugerida;
    @FXML
    private TextField txt_nombreresoluciones;
    @FXML
    private TextField txt_nombre_total_general;
    @FXML
    private TextField txt_prefijo_localidad;
    @FXML
    private TextField txt_nombre_cantidad;
    @FXML
    private TextField txt_nombre_descripcion;
    @FXML
    private TextField txt_nombre_total_encabez;
    @FXML
    private TextField txt_nombre_moneda;
    @FXML
    private TextField txt_preciounitario;
    @FXML
    private TextField txt_nit;
    @FXML
    private TextField txt_general_correlativo;

    @FXML
    private TextField txt_servidorsalientesmtp;
    @FXML
    private TextField txt_portsmtp;

    /**
     * Each focus handler saves only when focus is lost (newval false), not on every keystroke.
     */
    private void onCorrelativoFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            // This runs synchronously on the calling thread, unlike the fields saved through
            // Update threads.
            SQL.Ejecucion("update ventasdiarias.correlativo_general set correlativo='" + txt_general_correlativo.getText().trim().replace("\\", "\\\\").replace("'", "''") + "' where id=1");
        }
    }

    private void onPrefijoLocalidadFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("codigo_localidad", txt_prefijo_localidad.getText());
            hilo2.start();
        }
    }

    private void onSecurityBorradosFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            SQL.Ejecucion("update silverpos.funciones set nivel_seguridad2='" + txt_security_borrados.getText().trim().replace("\\", "\\\\").replace("'", "''") + "' where id=64");
        }
    }

    private void onPrecioUnitarioFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_precio_unitario", txt_preciounitario.getText());
            hilo2.start();
        }
    }

    private void onSecurityAnulacionesFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            SQL.Ejecucion("update variables set valor='" + txt_securitilevel_anulaciones.getText().trim().replace("\\", "\\\\").replace("'", "''") + "' where id=24");
        }
    }

    private void onTotalGeneralFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_gran_total", txt_nombre_total_general.getText());
            hilo2.start();
        }
    }

    private void onMonedaFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_moneda", txt_nombre_moneda.getText());
            hilo2.start();
        }
    }

    private void onDescripcionFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_descripcion", txt_nombre_descripcion.getText());
            hilo2.start();
        }
    }

    private void onCantidadFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("nombre_cantidad_encabezado", txt_nombre_cantidad.getText());
            hilo2.start();
        }
    }

    private void onTotalEncabezadoFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {

            Update hilo2 = new Update("nombre_total_encabezado", txt_nombre_total_encabez.getText());
            hilo2.start();
        }
    }

    private void onResolucionesFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("recibo_nombreresolucion", txt_nombreresoluciones.getText());
            hilo2.start();
        }
    }

    private void onPropinaSugeridaFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("titulo_propina_sugerida", txt_titulo_propinasugerida.getText());
            hilo2.start();
        }
    }

    /**
     * Saves one column of row id 1 in variables_configuracion on its own thread. campo goes into
     * the SQL unquoted, so it must be a column name chosen in this class, never user text.
     */
    private class Update extends Thread {

        String campo, valor;

        public Update(String tipo, String valor) {
            this.campo = tipo;
            this.valor = valor;

        }

        /**
         * Backslashes are doubled before quotes are doubled, so the quotes added by the second
         * step stay as they are. Example: a\'b becomes a\\''b. The value is not trimmed, unlike
         * the fields saved directly with SQL.Ejecucion.
         */
        @Override
        public void run() {

            // The value is escaped so it stays inside the quoted SQL literal
            SQL.Ejecucion("update variables_configuracion set " + campo + "='" + valor.replace("\\", "\\\\").replace("'", "''") + "' where id='1'");

        }
    }

    private class Updatecheckbox extends Thread {

        String campo, valor;

        public Updatecheckbox(String tipo, String valor) {
            this.campo = tipo;
            this.valor = valor;

        }

        @Override
        public void run() {

            // valor is placed without quotes, so it must already be a SQL literal such as a
            // number.
            SQL.Ejecucion("update variables_configuracion set " + campo + "=" + valor + " where id='1'");

        }
    }

    private void onNitFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            // The save thread runs alongside the fiscal fetch below, so the two finish in no fixed
            // order.
            Update hilo2 = new Update("nit", txt_nit.getText());
            hilo2.start();
            
            String rutaArchivoArray = "C:\\MySQL\\Mysql_Systems_Files\\configuracionFiscal.txt";
            
            // Drop the cached fiscal configuration before fetching it again for the new NIT
            if (SQLW.checkFileExists(rutaArchivoArray)) {
                SQLW.deleteFile(rutaArchivoArray);
            }

            String endpoint = SQLW.get_endpoing();

            if (!endpoint.isEmpty()) {

                if (SQLW.hay_internet2()) {
                    
                    if (!txt_nit.getText().trim().isEmpty()) {
                        String configuracion  = REST_2.getConfiguracionFiscalSV(txt_nit.getText().trim());
                        
                        // An empty reply is not written, so the file stays absent.
                        if (!configuracion.isEmpty()) {
                            
                            String rutaArchivo = "C:\\MySQL\\Mysql_Systems_Files\\configuracionFiscal.txt";
                            // FileWriter replaces any existing content and uses the platform
                            // default charset.
                            try (BufferedWriter writer = new BufferedWriter(new FileWriter(rutaArchivo))) {
                                writer.write(configuracion);
                                System.out.println("El String se export\u00f3 exitosamente al archivo " + rutaArchivo);
                            } catch (IOException e) {
                                System.out.println("Ocurri\u00f3 un error al exportar el ArrayList al archivo " + rutaArchivo);
                                e.printStackTrace();
                            }
                            
                        }
                    }
                }

            }

        }
    }

    /**
     * Only the display direction is implemented. fromString throws, so this converter fits only
     * controls that never turn typed text back into a PaisesWeb.
     */
    public class ConvertidorPais extends StringConverter<PaisesWeb> {

        @Override
        public String toString(PaisesWeb object) {
            return object.getPais();
        }

        @Override
        public PaisesWeb fromString(String string) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    private void onServidorSmtpFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("servidorsmtp", txt_servidorsalientesmtp.getText());
            hilo2.start();
        }
    }

    private void onPortSmtpFocusLost(ObservableValue obs, Boolean oldval, Boolean newval) {
        if (!newval) {
            Update hilo2 = new Update("smtpport", txt_portsmtp.getText());
            hilo2.start();
        }
    }

}
