/*
 * Activates a license from a code the user types in. It first checks that a web page can be
 * reached, then looks the code up in the web-service database and rejects it when the license row
 * already holds a MAC address. After the user confirms the company and store, it binds the license
 * to this machine's MAC address, drive serial and public IP with a remote update. Only if that
 * update succeeds does it write the encoded license data to a local file, and a license of type
 * "0" also copies the company and store names into the local configuration. Success, no connection
 * and cancel close the window through salir, while a rejected code, a declined confirmation or a
 * failed update leave it open.
 */
package Controlador;

import clases.FECHAS;
import clases.Idioma;
import clases.Licencia;
import clases.Utilitis;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion_webservice;

/**
 * Controller for the activation window; img, txt_code and the two buttons are injected from FXML
 * before initialize runs.
 */
public class Activate_license implements Initializable {
    @FXML
    private ImageView img;

    @FXML
    private TextField txt_code;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancel;
    private Utilitis utiliti;
    /**
     * Stays null if the Idioma constructor fails; get_id_licencia_disponible uses it to translate
     * the already-registered message.
     */
    private Idioma idioma = null;
    public Activate_license() {

    }
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        img.setImage(new Image(getClass().getResourceAsStream("/imagenes/UnitedStateFlag.png")));
        utiliti = new Utilitis();
        // A language-loading failure is only logged, so the window still opens with idioma left
        // null.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(Activate_license.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    private void btn_aceptar(ActionEvent event) throws SQLException, Exception {

        // The check uses the untrimmed text, so a code of only spaces gets past it and reaches the
        // lookup.
        if (txt_code.getText().isEmpty()) {
            JOptionPane.showMessageDialog(null,"Please Enter Valid Code.","::.",JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Connectivity is checked before any database work; without it the window closes at the
        // else branch.
        if(hayInternet())
        {

            // An empty id comes back when no row matches, when the license is already bound, or
            // when the query failed, and all three end here.
            Licencia licencia = get_id_licencia_disponible(txt_code.getText());
            if (licencia.getId_licencia().isEmpty()) {
                JOptionPane.showMessageDialog(null,txt_code.getText() + " Is not a valid code.","::.",JOptionPane.ERROR_MESSAGE);
                txt_code.requestFocus();
                return;
            } 
            String mac = SQLW.getMacadress();
            // Reads the serial number of drive "C" through Utilitis.
            String serieHd = utiliti.getSerialDiscoDuro("C");
            String nombre_sucursal = licencia.getNombreSucursal();
            String id_licencia = licencia.getId_licencia();
            String tipo = licencia.getTipo();
            // FECHAS reformats the license date as a MySQL DATE string before it is encoded.
            String fecha = FECHAS.convierte_a_fecha_mysql_DATE(licencia.getFecha());
            String empresa = licencia.getEmpresa();
            String modalidad_pago = licencia.getModalidad_pago();
            String idvendedor =  licencia.getIdvendedor();
            String codigolicencia = txt_code.getText().trim();
            String idsucursal =  licencia.getIdsucursal();

            try {
                // Encoded license data, one value per line, written to the local license file
                String contenido = SQLW.codifica(mac) + "\n" ;
                contenido += SQLW.codifica(serieHd) + "\n";
                contenido += SQLW.codifica(empresa) + "\n";
                contenido += SQLW.codifica(nombre_sucursal) + "\n";
                // The id and the type are encoded separately but share one line of the file.
                contenido += SQLW.codifica(id_licencia) + SQLW.codifica(tipo) + "\n";
                contenido += SQLW.codifica(fecha) + "\n";
                contenido += SQLW.codifica(modalidad_pago) + "\n";
                contenido += SQLW.codifica(idvendedor) + "\n";
                contenido += SQLW.codifica(codigolicencia) + "\n";
                contenido += SQLW.codifica(idsucursal) + "\n";

           
                String pregunta = "Is this information correct?\n\n";
                pregunta += "Company: " + empresa + "\n\n";
                pregunta += "Store: "+nombre_sucursal + "\n\n";
               
                // Nothing is sent to the server until the user answers Yes; No returns focus to
                // the code field.
                int resp = JOptionPane.showConfirmDialog(null, pregunta, "::.", JOptionPane.YES_NO_OPTION);
                 System.out.println("resp" + resp);
                if (resp == JOptionPane.YES_OPTION) {
                    // The remote row is bound to this terminal's MAC, drive serial and public IP,
                    // with each value passed through escaparSql before it is placed inside quotes.
                    String sqlupdate = "update web_services.licencia set mac_adress='" + escaparSql(mac) + "', serie_hd='" + escaparSql(serieHd) + "',ip_publica='" + escaparSql(SQLW.get_public_ip_internet()) + "' where id='" + escaparSql(id_licencia) + "'";

                        // The license file is written only after the server accepts the update, so
                        // a failed update leaves no local file behind.
                        if (SQLW.EjecucionWS(sqlupdate)) {

                            // The path is relative to the working directory; if the root folder is
                            // missing, createNewFile throws an IOException that the catch below
                            // only prints.
                            File file = new File("root" + File.separator + "license.txt");
                            if (!file.exists()) {

                                file.createNewFile();

                            }
                            // FileWriter opens the file in overwrite mode, so an earlier license
                            // file is replaced rather than extended.
                            FileWriter fw = new FileWriter(file);
                            BufferedWriter bw = new BufferedWriter(fw);
                            // The current date and time is encoded and appended as the last entry
                            // just before writing.
                            contenido += SQLW.codifica(FECHAS.FechaHoraActual() + "\n");

                            bw.write(contenido);

                            bw.close();
                            JOptionPane.showMessageDialog(null,"Successfully registered license.");

                            // Only type "0" licenses rewrite the company and store names in the
                            // local configuration row with id 1.
                            if (tipo.equalsIgnoreCase("0")) {

                                String sql ="update silverpos.variables_configuracion set empresa_nombre='" + escaparSql(empresa) + "', empresa_descrip_localidad='" + escaparSql(nombre_sucursal) + "' where id=1";
                                SQL.Ejecucion(sql);
                            }
                            salir();
                        } else {
                            JOptionPane.showMessageDialog(null,"Error trying to register this license.");

                        }
                    
                } else {
                    txt_code.requestFocus();

                }

            } catch (Exception e) {

                // Any failure in this block is only printed; the window stays open and no message
                // is shown.
                e.printStackTrace();
            }
        }else{
            // With no connection the user is told and the window closes without a lookup.
            JOptionPane.showMessageDialog(null,"No internet connection detected","::.",JOptionPane.ERROR_MESSAGE);
            salir();
            
        }
    }

    @FXML
    private void btn_cancel(ActionEvent event) {

        salir();
    }

    private void salir() {
        Stage stage = (Stage) btn_cancel.getScene().getWindow();
        stage.close();

    }
       /**
        * Returns true only if a connection to a fixed web page opens and its input stream can be
        * obtained; any IOException counts as offline.
        */
       private boolean hayInternet()
{
    try {
        URL url = new URL("http://www.google.com");

        URLConnection conn = url.openConnection();
        conn.connect();

        conn.getInputStream().close();

        return true;
    } catch (MalformedURLException e) {
        // A malformed URL is rethrown unchecked rather than treated as no connection.
        throw new RuntimeException(e);
    } catch (IOException e) {
        return false;
    }
}
   /**
    * Looks up the license by code, joining its store and that store's company, and fills a
    * Licencia only when the license is still free.
    */
   private Licencia get_id_licencia_disponible(String code) throws SQLException, IOException {
        Licencia respuesta = new Licencia("");

        // The code is uppercased before matching, so "abc1" and "ABC1" find the same row.
        String consultasql = "select e.id,e.mac_adress,e.id_sucursal,e.it,s.nombre,fecha,z.nombre as empresa,tipo_lic,vendedores_id,id_sucursal from licencia e "
                + "inner join sucursal s on (s.id=e.id_sucursal) inner join empresa z on (z.id=s.empresa_id) where codigo='" + escaparSql(code.toUpperCase()) + "';";

        conexion_webservice con = new conexion_webservice();
        SQL consulta = new SQL(con.getConnection(), consultasql);

        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();

            // Only the first matching row is read; further rows are ignored.
            if (rs.first()) {

                // The value must not be SQL NULL, since length() is called on it directly; for
                // example, a stored value of "--" (2 characters) still counts as free.
                String mac = rs.getString("mac_adress");
                // A stored MAC address means the license is already bound to another terminal
                if (mac.length() > 3) {

                    String mensaje = txt_code.getText() + "\n" + idioma.traducir("Codigo_de_licencia_ha_sido_registrada_en_otra_terminal");
                    utiliti.MensajeError(mensaje);
                } else {

                    // The fields are filled only in this branch, and the type comes from column
                    // "it" while the payment mode comes from "tipo_lic".
                    respuesta.setId_licencia(rs.getString("id"));
                    respuesta.setNombreSucursal(rs.getString("nombre"));
                    respuesta.setEmpresa(rs.getString("empresa"));
                    respuesta.setTipo(rs.getString("it"));
                    respuesta.setFecha(rs.getDate("fecha"));
                    respuesta.setModalidad_pago(rs.getString("tipo_lic"));
                    respuesta.setIdvendedor(rs.getString("vendedores_id"));
                    respuesta.setIdsucursal(rs.getString("id_sucursal"));
                }

            }
            // The result set is closed and the connection released only when the query succeeded.
            rs.close();
            con.desconectar();
        } else {

            System.out.println("error al ejecutar la consulta: " + consulta.GetError());

        }

        return respuesta;
    }

    /**
     * Backslashes are doubled and single quotes doubled so values can sit inside quoted SQL
     * literals, e.g. O'Neil becomes O''Neil and a\b becomes a\\b; null passes through unchanged.
     */
    private static String escaparSql(String valor) {
        if (valor == null) {
            return null;
        }
        return valor.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Runs one update statement on a new web-service connection and returns true only when that
     * first attempt succeeds.
     */
    private static boolean EjecucionWS(String Consulta) {

        conexion_webservice con = new conexion_webservice();
        Connection Con = con.getConnection();

        try {

            Statement st = Con.createStatement();
            st.executeUpdate(Consulta);
            st.close();
            con.desconectar();
            return true;

        } catch (SQLException e) {
            try {
                // If the failure left the connection closed, the statement is run once more on a
                // fresh connection; otherwise the query and stack trace are printed.
                if (Con.isClosed()) {

                    conexion_webservice con2 = new conexion_webservice();
                    Connection Cons = con2.getConnection();
                    Statement st2 = Cons.createStatement();
                    st2.executeUpdate(Consulta);
                    st2.close();
                    Con.close();
                    con2.desconectar();
                } else {

                    System.out.println("");
                    System.out.println("Al ejecutar : ");
                    System.out.println(Consulta);
                    e.printStackTrace();

                }
            } catch (SQLException ex) {
                Logger.getLogger(SQL.class.getName()).log(Level.SEVERE, null, ex);
                return false;
            } finally {
                // The first connection wrapper is disconnected whether or not the retry ran.
                con.desconectar();
            }

            return false;
        }

    }
}
