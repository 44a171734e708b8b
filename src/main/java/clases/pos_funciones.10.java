package clases;
import Controlador.pos;
import Controlador.pos_consolidados;
import Controlador.pos_info_vehiculo;
import Controlador.pos_report_builder;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import mysql.SQLW;

public class pos_funciones {

    public pos pos;
    public PosO posO;
    public Utilitis utiliti;
    private int idmarcado;

    /**
     * Opens the report builder as a non-modal, always-on-top window once the security level
     * passes. A failure to load the FXML is silently ignored.
     */
    public void funcion101_Report_builder(String nivelSeguridad) {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                Stage stage2 = new Stage();
                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_report_builder.fxml").openStream());
                pos_report_builder bc = (pos_report_builder) loader.getController();
                bc.recibir_pos(pos);
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                scene.setFill(Color.TRANSPARENT);
                stage2.show();
            }

        } catch (IOException ex) {
        }

    }

    public void funcion103_consolidar_productos(String nivelSeguridad) {
        try {
            if (valida_nivelseguridad(nivelSeguridad)) {
                System.out.println("levantando form... pos_consolidados ");
                Stage stage2 = new Stage();

                FXMLLoader loader = new FXMLLoader();
                AnchorPane root = loader.load(getClass().getResource("/FXML/pos_consolidados.fxml").openStream());
                pos_consolidados bc = (pos_consolidados) loader.getController();
                bc.recibir_pos(pos);
                Scene scene = new Scene(root);
                stage2.setScene(scene);
                stage2.setAlwaysOnTop(true);
                scene.setFill(Color.TRANSPARENT);
                stage2.show();
            }

        } catch (IOException ex) {
        }

    }

    /**
     * Unlike the other screens, this one skips the security check. It is modal and transparent,
     * and showAndWait blocks until the form closes.
     */
    public void funcion104_ingrese_info_vehiculo(String nivelSeguridad) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_info_vehiculo.fxml").openStream());
        pos_info_vehiculo bc = (pos_info_vehiculo) loader.getController();
        bc.recibe_pos(pos);
        Scene scene = new Scene(root);
        scene.setFill(Color.TRANSPARENT);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.initStyle(StageStyle.TRANSPARENT);
        stage2.showAndWait();
    }

    /**
     * No controller is given a reference to pos here; the loaded form works on its own.
     */
    public void funcion107_pagar_comision_mecanicos(String nivelSeguridad) throws IOException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            Stage stage2 = new Stage();
            FXMLLoader loader = new FXMLLoader();
            AnchorPane root = loader.load(getClass().getResource("/FXML/pos_report_comisiones_mecanicos_liquidar.fxml").openStream());
            Scene scene = new Scene(root);
            scene.setFill(Color.TRANSPARENT);
            stage2.setScene(scene);
            stage2.alwaysOnTopProperty();
            stage2.setAlwaysOnTop(true);
            stage2.initModality(Modality.APPLICATION_MODAL);
            stage2.initStyle(StageStyle.TRANSPARENT);
            stage2.showAndWait();
        }
    }

    public void funcion111_mesa_errores(String nivelSeguridad) throws IOException, SQLException, ParseException, InterruptedException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            
            // The move runs only when the grid and the selected row are both already saved;
            // otherwise the rows would have no database id to update.
            if (pos.getGrid().isGuardado()) {
                if (pos.getGrid().getTabla().getSelectionModel().getSelectedItem() != null) {
                    if (((DetaPlus) pos.getGrid().getTabla().getSelectionModel().getSelectedItem()).isGuardado()) {
                        String respuesta = pos.posO.getUtiliti().Pregunta_Mensaje("Are you sure to send " + ((DetaPlus) pos.getGrid().getTabla().getSelectionModel().getSelectedItem()).getDescripcion() + " to Error table?");
                        // The answer is compared to "SI" ignoring case; any other answer,
                        // including a dismissed dialog, cancels the move.
                        if (respuesta.equalsIgnoreCase("SI")) {
                            
                            int id = mysql.SQL.esta_abierta_mesa_errores();
                            
                            // This local idmarcado hides the field of the same name; the stream
                            // filter compares against the selected row's value.
                            int idmarcado = ((DetaPlus) pos.getGrid().getTabla().getSelectionModel().getSelectedItem()).getIdmarcado();
                            
                            // Listidmarcados is a shared list on pos, so it is cleared before
                            // collecting and again after removal to avoid carrying rows over
                            // between calls.
                            pos.Listidmarcados.clear();
                            // mueve a la mesa de errores todas las lineas marcadas junto con la seleccionada
                            pos.getGrid().getTabla().getItems().stream().filter(r -> r.getIdmarcado() == idmarcado).forEach(reg -> {

                        if (reg.getIdmysql() > 0) {
                            pos.Listidmarcados.add(reg);
                            // Every marked row sharing the selected row's idmarcado gets its
                            // id_enca set to the id from esta_abierta_mesa_errores(), moving the
                            // whole group at once. Rows with idmysql 0 were never stored, so they
                            // are only logged and left in the grid.
                            String sql = "update ventasdiarias.venta_detalle_plus set id_enca='" + id + "' where id='" + reg.getIdmysql() + "'";
                            mysql.SQL.EjecucionVD(sql);
                        } else {
                            System.out.println("Id mysql era 0 para...." + reg.getDescripcion());
                        }
                        
                    });
                            // Only rows that were actually updated, those collected in
                            // Listidmarcados, are removed from both the detail list and the table,
                            // so the screen keeps matching the database.
                            pos.posO.getDetalle().removeAll(pos.Listidmarcados);
                            pos.getGrid().getTabla().getItems().removeAll(pos.Listidmarcados);
                            pos.refrescar_labels_titulos();
                            pos.refrescar("");
                            pos.Listidmarcados.clear();
                        }
                    }
                }
            } else {
                System.out.println("No esta Guardada..");
            }
        }
    }

    public void funcion112_Mod_srta_preciocliente(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            // Mode 1 is client price and mode 2 is price with commission; the entry label and
            // titles are refreshed to show the active mode.
            posO.tipoPrecioSenorita = 1;
            posO.setEntrada("Precio Cliente");
            pos.refrescar_labels_titulos();
        }
    }

    public void funcion113_Mod_srta_precio_mas_comision(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            posO.tipoPrecioSenorita = 2;
            posO.setEntrada("Precio Con Srta");
            pos.refrescar_labels_titulos();
        }
    }

    public void funcion114_Mod_srta_consumo(String nivelSeguridad) throws IOException, SQLException, InterruptedException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            // Changing the consumption mode is allowed only while the grid has no detail lines;
            // with an active account an error is shown instead.
            if (pos.getGrid().getdetalle().size() == 0) {
                Idnombre senorita = utiliti.buscar_Idnombre("select id,nombre,id as codigo from silverpos.senoritas");
                // An empty id from the lookup clears the current assignment and restores the label
                // of the price mode already in effect, 1 or 2. Mode 3 is left as it is with no
                // label reset.
                if (senorita.getId().isEmpty()) {
                    System.out.println("limpiando la senorita..");
                    pos.posO.idsenorita = 0;
                    pos.posO.senorita = "";
                    if (posO.tipoPrecioSenorita == 2) {
                        posO.setEntrada("Precio Con Srta");
                        pos.refrescar_labels_titulos();
                    }
                    if (posO.tipoPrecioSenorita == 1) {
                        posO.setEntrada("Precio Cliente");
                        pos.refrescar_labels_titulos();
                    }
                    
                } else {
                    // The id comes back as text and is parsed with Integer.valueOf; a non-numeric
                    // id would throw NumberFormatException.
                    pos.posO.idsenorita = Integer.valueOf(senorita.getId());
                    pos.posO.senorita = senorita.getNombre();
                    // Mode 3 marks consumption charged to the chosen person, next to 1 for client
                    // price and 2 for price with commission.
                    posO.tipoPrecioSenorita = 3;
                    posO.setEntrada("-- Consumo para : " + senorita.getNombre().toUpperCase() + " --");
                    pos.refrescar_labels_titulos();
                }
            } else {
                utiliti.MensajeError(posO.getIdioma().traducir("Imposible_realizar_esta_operacion_con_cuenta_activa"));
            }
        }
        
    }
    
    /**
     * Bar functions 115 to 119 differ only in the bar number passed to enable_printer_bar.
     */
    public void funcion115_Enable_bar1(String nivelSeguridad) throws IOException, SQLException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(1);
        }
    }
    
    public void funcion116_Enable_bar2(String nivelSeguridad) throws IOException, SQLException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(2);
        }
    }
    
    public void funcion117_Enable_bar3(String nivelSeguridad) throws IOException, SQLException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(3);
        }
    }
    
    public void funcion118_Enable_bar4(String nivelSeguridad) throws IOException, SQLException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(4);
        }
    }
    
    public void funcion119_Enable_bar5(String nivelSeguridad) throws IOException, SQLException {
        if (valida_nivelseguridad(nivelSeguridad)) {
            enable_printer_bar(5);
        }
    }
    
    // asigna la ip de la impresora de bar elegida al puerto 4 de la terminal y la guarda
    private void enable_printer_bar(int i) throws SQLException {
        // The bar printer addresses are always read from the single row with id=1, whatever
        // terminal is running.
        String consultasql = "select * from silverpos.printers_bar where id=1;";
        
        conexion con = new conexion();
        mysql.SQL consulta = new mysql.SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            // The code assumes that row exists; on an empty result the getString calls fail with
            // SQLException.
            rs.first();
            String bar1 = rs.getString("bar1");
            String bar2 = rs.getString("bar2");
            String bar3 = rs.getString("bar3");
            String bar4 = rs.getString("bar4");
            String bar5 = rs.getString("bar5");
            String ip = "";
            // Each bar number maps to its column. An empty column shows an error and leaves ip
            // empty, so nothing is saved. Any number outside 1 to 5 also does nothing.
            switch (i) {
                case 1:
                    if (bar1.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        // The in-memory terminal is updated with the trimmed address first; the
                        // database row for this terminal is then written below.
                        pos.posO.getTerminal().setPrintPort4(bar1.trim());
                        ip = bar1;
                    }
                    break;
                case 2:
                    if (bar2.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar2.trim());
                        ip = bar2;
                    }
                    break;
                case 3:
                    if (bar3.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar3.trim());
                        ip = bar3;
                    }
                    break;
                case 4:
                    if (bar4.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar4.trim());
                        ip = bar4;
                    }
                    break;
                case 5:
                    if (bar5.isEmpty()) {
                        pos.posO.getUtiliti().MensajeError("No Ip for Bar" + i);
                    } else {
                        pos.posO.getTerminal().setPrintPort4(bar5.trim());
                        ip = bar5;
                    }
                    break;
                default:
                    break;
            }
            // The message shows ip untrimmed, while the saved and in-memory values are both
            // trimmed.
            if (!ip.isEmpty()) {
                String sql = "update silverpos.terms set print_port4='" + ip.trim() + "' where id='" + pos.posO.getTerminal().getId() + "';";
                try {
                    SQL.Ejecucion(sql);
                    pos.posO.getUtiliti().MensajeOkay("Bar" + i + " has been actived with ip: " + ip);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            rs.close();
        } else {
            System.out.println("error al ejecutar la consulta: " + consulta.GetError());
        }
        // The connection is closed on both the success and error paths, but not if a SQLException
        // is thrown earlier.
        con.desconectar();
        
    }

    /**
     * Reloads the product cursors without a security check and reports success unconditionally.
     */
    public void funcion_120_reload_plus(String nivelSeguridad){
        posO.getCursores().cargar_nuevamente_plus(posO.getIdioma());
        posO.getUtiliti().MensajeOkay(posO.getIdioma().traducir("RealizadoExito"));
    }    
    

    /**
     * Sends mail on a background thread. It does nothing when there is no internet connection and
     * uses the SMTP settings loaded into the cursor variables.
     */
    private class HiloCorreo extends Thread {

        ArrayList<String> correos;
        String asunto;
        String cuerpo;
        String tipo;

        private HiloCorreo(ArrayList<String> correos, String asunto, String cuerpo, String tipo) {
            this.correos = correos;
            this.asunto = asunto;
            this.cuerpo = cuerpo;
            this.tipo = tipo;
        }

        @Override
        public void run() {
            try {
                if (SQLW.hay_internet2()) {
                    System.out.println("Enviado correo desde pos.." + correos.toString());
                    SQLW.enviarCorreo(correos, asunto, cuerpo, tipo, posO.getCursores().getVariables().var.getGmailuser(),
                            posO.getCursores().getVariables().var.getGmailpasw(),
                            posO.getCursores().getVariables().var.getSmtpport().trim(),
                            posO.getCursores().getVariables().var.getServidorsmtp().trim());
                }

            } catch (NullPointerException ex) {
                System.out.println("ocurrio un error validando si hay inter...");
            }
        }
    }

    /**
     * Runs one statement off the UI thread through EjecucionVDnoError, so the caller never waits
     * for or sees the result.
     */
    private class Hilosql extends Thread {

        String sq = "";

        public Hilosql(String sql) {
            sq = sql;
        }

        @Override
        public void run() {
            mysql.SQL.EjecucionVDnoError(sq);
        }
    }

}
