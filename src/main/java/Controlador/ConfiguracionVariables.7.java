package Controlador;

import clases.CorregirRuta;
import clases.FECHAS;
import clases.Idioma;
import clases.Utilitis;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mysql.SQL;
import mysql.SQLW;
import mysql.conexion;

/**
 * Controller for the configuration screen. Most handlers write each change to the database as soon
 * as it is clicked; there is no separate save step.
 */
public class ConfiguracionVariables implements Initializable {

    @FXML
    private TextField txt_company_name;
    @FXML
    private TextField txt_descripcion_localidad;
    @FXML
    private Tab tab_generales;
    /**
     * This class does not assign idioma. It must be set from outside before any handler that
     * translates text runs.
     */
    Idioma idioma;
    @FXML
    private TextField txt_general_correlativo;
    @FXML
    private TextField txt_url_valida_documentos;
    @FXML
    private CheckBox chk_activar_facturacionelectronica_automatica;
    @FXML
    private CheckBox chk_nopermitiranulacionesfechasanteriores;
    @FXML
    private Button btn_delete_inventary_operation;
    @FXML
    private TextField txt_folderbackups;
    @FXML
    private Button btn_getfolderbackups;

    @FXML
    private CheckBox chk_erp;
    @FXML
    private TextField txt_erpFile;
    @FXML
    private Button cmd_getErpFile;
    @FXML
    private Button btn_add_proveedores;

    @FXML
    private TabPane tabprincipal;
    @FXML
    private CheckBox chk_activate_resoluciones;
    @FXML
    private CheckBox chk_imprimirTotalLetras;
    @FXML
    private CheckBox chk_descuentosporlinea;

    @FXML
    private TextField txt_gmailuser;
    @FXML
    private TextField txt_gmailpasww;

    // actualiza en segundo plano un campo de variables_configuracion
    private class Updatecheckbox extends Thread {

        String campo;
        String valor;

        /**
         * Each toggle creates and starts its own thread, so the update runs off the UI thread. Two
         * threads started close together are not ordered, so quick repeated toggles may reach the
         * database in either order.
         */
        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;

        }

        @Override
        public void run() { 
            // The column name and the value are put into the SQL text unquoted. Callers only pass
            // a literal column name and "1" or "0". Only row id '1' of variables_configuracion is
            // changed.
            SQL.Ejecucion("update variables_configuracion set " + campo + "=" + valor + " where id='1'");
        }
    }
    @FXML
    private Button btn_testemail;
    @FXML
    private TextField txt_email1;
    @FXML
    private TextField txt_email2;
    @FXML
    private TextField txt_email3;
    @FXML
    private TextField txt_email4;
    @FXML
    private TextField txt_email5;
    @FXML
    private TextField txt_email6;
    @FXML
    private TextField txt_email7;
    @FXML
    private TextField txt_email8;
    @FXML
    private TextField txt_email9;
    @FXML
    private RadioButton opc_pequena;
    @FXML
    private RadioButton opc_mediana;
    @FXML
    private RadioButton opc_grande;

    /**
     * Must be set before btn_testemail runs, since both of its branches call it.
     */
    public Utilitis utiliti;

    @FXML
    private Button btn_restoreday;
    @FXML
    private DatePicker pck_restoreday;
    @FXML
    private CheckBox chk_modulohotel;
    @FXML
    private CheckBox chk_printz1report;
    @FXML
    private CheckBox chk_z1ventasportipodeorden;
    @FXML
    private CheckBox chk_z1ventasporusuario;

    @FXML
    private void txt_url_valida_documentos(ActionEvent event) {
    }

    /**
     * Unlike the Updatecheckbox handlers, this update runs on the UI thread. It writes '1' or '0'
     * into the variables row with id 24.
     */
    @FXML
    private void chk_activar_facturacionelectronica_automatica(ActionEvent event) {
        if (chk_activar_facturacionelectronica_automatica.isSelected()) {
            SQL.Ejecucion("update variables set valor='1' where id=24");
        } else {
            SQL.Ejecucion("update variables set valor='0' where id=24");
        }
    }

    @FXML
    private void chk_nopermitiranulacionesfechasanteriores(ActionEvent event) {
        if (chk_nopermitiranulacionesfechasanteriores.isSelected()) {
            String sql = "update variables set valor='1' where id='26'";
            SQL.Ejecucion(sql);
        } else {
            String sql = "update variables set valor='0' where id='26'";
            SQL.Ejecucion(sql);

        }

    }

    @FXML
    private void btn_delete_inventary_operation(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "Alerta!", JOptionPane.YES_NO_OPTION);

        // 0 is JOptionPane.YES_OPTION. Choosing No or closing the dialog returns a different
        // value, so nothing is deleted.
        if (resp == 0) {
            // id>0 matches every row, so both historic header tables are emptied completely.
            SQL.EjecucionHIST("delete from silverpos_hist.hist_inv_operacion_enca where id>0");
            SQL.EjecucionHIST("delete from silverpos_hist.hist_inv_produccion_enca where id>0");
        }
    }

    @FXML
    private void btn_getfolderbackups(ActionEvent event) {
        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        f.showDialog(null, idioma.traducir("Ok"));

        try {
            // getSelectedFile() returns null when the dialog is cancelled. The
            // NullPointerException is caught below, and then nothing is stored.
            String Directorio = f.getSelectedFile().toString();
            if (!Directorio.isEmpty()) {
                Directorio = Directorio + "\\";
                txt_folderbackups.setText(Directorio);
                CorregirRuta ruta1 = new CorregirRuta(Directorio, "\\", "\\\\");
                Directorio = ruta1.obtenerRutaCorregidaWindows();
                // Single quotes are doubled so the path stays inside the SQL string literal. For
                // example, C:\Bob's becomes C:\Bob''s.
                Directorio = Directorio.replace("'", "''");
                // The Java literal "\\\\" adds two backslash characters. Inside a MySQL string
                // literal these read as one escaped backslash.
                SQL.Ejecucion("update variables set valor='" + Directorio + "\\\\' where id='28'");
            }

        } catch (NullPointerException e) {

        }

    }

    private void CorregirRuta(String Directorio, String separador, String reemplazo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @FXML
    private void chk_erp(ActionEvent event) {
        if (chk_erp.isSelected()) {
           // Writes 1 or 0 into the odoo column of variables_configuracion.
           Updatecheckbox hilocheck = new Updatecheckbox("odoo", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("odoo", "0");
           hilocheck.start();
        }
    }

    @FXML
    private void txt_erpFile(ActionEvent event) {

    }

    @FXML
    private void cmd_getErpFile(ActionEvent event) {

        JFileChooser f = new JFileChooser();
        f.setFileSelectionMode(
                JFileChooser.FILES_ONLY);
        f.showDialog(
                null, idioma.traducir("Ok"));

        try {
            String Directorio = f.getSelectedFile().toString();
            if (!Directorio.isEmpty()) {
                 Directorio = Directorio + "\\";
                txt_erpFile.setText(Directorio);
               CorregirRuta ruta1 = new CorregirRuta(Directorio, "\\", "\\\\");
               Directorio = ruta1.obtenerRutaCorregidaWindows();
               Directorio = Directorio.replace("'", "''");
                // Stores the chosen file into ruta_bat of row id '1'. The text field shows the
                // value before quotes are doubled.
                SQL.Ejecucion("update silverpos.variables_configuracion set ruta_bat='" + Directorio + "' where id='1'");
            }

        } catch (NullPointerException e) {

        }

    }

    @FXML
    private void btn_add_proveedores(ActionEvent event) {
        int r = JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION);
        if (r == 0) {
            // showInputDialog returns null on cancel, so both null and empty input are checked.
            String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));
            if (valor != null && !valor.isEmpty()) {

                // Text that is not a whole number throws NumberFormatException out of this
                // handler. Zero or a negative number inserts nothing, yet the success message
                // still appears.
                int v = Integer.valueOf(valor);
                for (int i = 0; i < v; i++) {
                    // Each pass sends one statement. For example, an input of 5 adds 5 providers
                    // with empty nombre and giro.
                    SQL.Ejecucion("insert into silverpos.proveedores (nombre,giro) values ('','');");
                }
                JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
            }
        }
    }

    /**
     * Switches to the general tab and gives the correlativo field a green background to point the
     * user at it.
     */
    void senalar_correlativoGeneral() {
        tabprincipal.getSelectionModel().select(tab_generales);
        txt_general_correlativo.setStyle("-fx-control-inner-background: #76ff03");
    }

    @FXML
    private void chk_activate_resoluciones(ActionEvent event) {
        if (chk_activate_resoluciones.isSelected()) {
            // The Updatecheckbox handlers below differ only in the column they write:
            // uso_Resoluciones, imprimir_total_letras, descuento_por_linea, hotel, printZ,
            // z1ventasportipoorden and z1ventasporusuario.
            Updatecheckbox hilocheck = new Updatecheckbox("uso_Resoluciones", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("uso_Resoluciones", "0");
           hilocheck.start();
        }

    }

    @FXML
    private void chk_imprimirTotalLetras(ActionEvent event) {
        if (chk_imprimirTotalLetras.isSelected()) {
           Updatecheckbox hilocheck = new Updatecheckbox("imprimir_total_letras", "1");
           hilocheck.start();
        } else {
           Updatecheckbox hilocheck = new Updatecheckbox("imprimir_total_letras", "0");
           hilocheck.start();
        }

    }

    @FXML
    private void chk_descuentosporlinea(ActionEvent event) {
        if (chk_descuentosporlinea.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("descuento_por_linea", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("descuento_por_linea", "0");
           hilocheck.start();
        }
    }
    @FXML
    private TextField txt_portsmtp;
    @FXML
    private TextField txt_servidorsalientesmtp;

    @FXML
    private void btn_testemail(ActionEvent event) {
        ArrayList<String> correos = new ArrayList<>();
        // isEmpty is checked before trim. A field holding only spaces therefore adds an empty
        // string to the list.
        if (!txt_email1.getText().isEmpty()) {
            correos.add(txt_email1.getText().trim());
        }
        if (!txt_email2.getText().isEmpty()) {
            correos.add(txt_email2.getText().trim());
        }
        if (!txt_email3.getText().isEmpty()) {
            correos.add(txt_email3.getText().trim());
        }
        if (!txt_email4.getText().isEmpty()) {
            correos.add(txt_email4.getText().trim());
        }
        if (!txt_email5.getText().isEmpty()) {
            correos.add(txt_email5.getText().trim());
        }
        if (!txt_email6.getText().isEmpty()) {
            correos.add(txt_email6.getText().trim());
        }
        if (!txt_email7.getText().isEmpty()) {
            correos.add(txt_email7.getText().trim());
        }
        if (!txt_email8.getText().isEmpty()) {
            correos.add(txt_email8.getText().trim());
        }
        if (!txt_email9.getText().isEmpty()) {
            correos.add(txt_email9.getText().trim());
        }
        // At least one recipient is required. Otherwise the user is told, and focus moves to the
        // first address field.
        if (correos.size() > 0) {
            String message = "<div style=\"color:#212121;\"><H1>Buen Trabajo!!</H1><br><h2 style=color:#424242>Has configurado correctamente el envio de correos!</h2>"
                    + "<h3 style=color:#424242 >Todo esta listo para enviar y recibir notificaciones</h3>"
                    + "<h3 style=color:#424242>de: " + txt_company_name.getText().trim() + "</h3>"
                    + "<h3 style=color:#424242>sucursal: " + txt_descripcion_localidad.getText().trim() + "</h3>"
                    + "<br><h1 style=color:#212121;>Silverpos<strong style=color:#e65100>FX</strong></h1>"
                    + "<p>by Acme Software Inc.</p>"
                    + "</div>";
            // Argument order is recipients, subject, HTML body, then user, password, port and
            // server. The empty strings fill the remaining slots.
            String respuesta = SQLW.enviarCorreoHTML(correos, "Test", message, "", txt_gmailuser.getText().trim(), txt_gmailpasww.getText().trim(),txt_portsmtp.getText().trim(),txt_servidorsalientesmtp.getText().trim(),"","");
            // Whatever text the mail call returns is shown to the user as it is.
            utiliti.MensajeBackoffice(respuesta);

        } else {
            utiliti.MensajeBackoffice("Ingrese almenos una cuenta de recepcion de correos.");
            txt_email1.requestFocus();
        }

    }

    /**
     * tipo_empresa 1 and 2 apply the same tax settings: client taxes off in impuestos row 4, and
     * tax4 off on every order type and PLU subgroup.
     */
    @FXML
    private void opc_pequena(ActionEvent event) {
        SQL.Ejecucion("update silverpos.variables_configuracion set tipo_empresa='1' where id=1;");
        //no aplica el impuesto de cliente
        SQL.Ejecucion("UPDATE `silverpos`.`impuestos` SET `clientet1`=0, `clientet2`=0, `clientet3`=0 WHERE `id`='4';");
        // no aplica tax4 por reg. ordentipo
        SQL.Ejecucion("UPDATE silverpos.tipo_orden SET `tax4`=0 where id>0;");
        //no aplica tax4 en grupos de plu
        SQL.Ejecucion("UPDATE silverpos.subcategoria_plu SET `tax4`=0 where id>0;");
    }

    @FXML
    private void opc_mediana(ActionEvent event) {
        SQL.Ejecucion("update silverpos.variables_configuracion set tipo_empresa='2' where id=1;");
        //no aplica el impuesto de cliente
        SQL.Ejecucion("UPDATE `silverpos`.`impuestos` SET `clientet1`=0, `clientet2`=0, `clientet3`=0 WHERE `id`='4';");
        // no aplica tax4 por reg. ordentipo
        SQL.Ejecucion("UPDATE silverpos.tipo_orden SET `tax4`=0 where id>0;");
        //no aplica tax4 en grupos de plu
        SQL.Ejecucion("UPDATE silverpos.subcategoria_plu SET `tax4`=0 where id>0;");
    }

    /**
     * Only tipo_empresa 3 turns on clientet1, clientet2 and tax4 for all rows. clientet3 stays 0
     * in all three options.
     */
    @FXML
    private void opc_grande(ActionEvent event) {
        SQL.Ejecucion("update silverpos.variables_configuracion set tipo_empresa='3' where id=1;");
        //aplica el impuesto de cliente
        SQL.Ejecucion("UPDATE `silverpos`.`impuestos` SET `clientet1`=1, `clientet2`=1, `clientet3`=0 WHERE `id`='4';");
        // aplica tax4 por reg. ordentipo
        SQL.Ejecucion("UPDATE silverpos.tipo_orden SET `tax4`=1 where id>0;");
        //aplica tax4 en grupos de plu
        SQL.Ejecucion("UPDATE silverpos.subcategoria_plu SET `tax4`=1 where id>0;");

    }

    /**
     * Returns "1" when the query errors or finds no row. If several rows share the code, the last
     * one read wins.
     */
    private String verifica_cantidad_modificador_foxnet(conexion con, String mod1) throws SQLException {
        String cant = "1";
        String consultasql = "SELECT min FROM foxnetsv.modencabez where codigo='" + mod1 + "';";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    cant = rs.getString("min");

                }
            }
        }
        return cant;
    }

    /**
     * MAX over an empty table gives NULL, which getInt reads as 0. A query error also returns 0.
     */
    private int get_maximo_modificadores(conexion con) throws SQLException {
        int resp = 0;
        String cant = "1";
        String consultasql = "SELECT max(codigo) as code FROM foxnetsv.modencabez;";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    resp = rs.getInt("code");
                    System.out.println("maximo codigo fue..." + resp);

                }
            }
        }
        return resp;
    }

    /**
     * Same as the method above, but over silverpos.modificadores_enca.id.
     */
    private int get_maximo_modificadoress(conexion con) throws SQLException {
        int resp = 0;
        String cant = "1";
        String consultasql = "SELECT max(id) as code FROM silverpos.modificadores_enca;";
        SQL consulta = new SQL(con.getConnection(), consultasql);
        if (consulta.GetError() == null) {
            ResultSet rs = consulta.GetResultado();
            if (rs != null) {
                rs.beforeFirst();
                while (rs.next()) {
                    resp = rs.getInt("code");
                    System.out.println("maximo codigo fue..." + resp);

                }
            }
        }
        return resp;
    }

    // restaura el dia seleccionado desde el historico a las tablas de ventas diarias
    @FXML
    private void btn_restoreday(ActionEvent event) throws SQLException {
        // Every daily header is removed first. The copy below keeps the historic id column, so any
        // rows already present could clash with the copied ids. The daily detail tables are not
        // cleared here.
        SQL.EjecucionVD("delete from ventasdiarias.venta_encabezado where id>0");
        // The picker date is formatted for MySQL and compared to fechanegocio, so only headers
        // from that business day are copied.
        String fecha = FECHAS.convierte_a_fecha_mysql(pck_restoreday);
        String sql = "insert into ventasdiarias.venta_encabezado (id,idh,terminal,fechanegocio,fechatransaccion,no_orden,mesa,invitados,idcajero,tipo_propina,valor_propina,id_ordertype,precuentas_prints,cliente_temporal,idcliente,observacion,tipodoc,num_doc,id_z,id_cortecajero,no_habitacion,idmesero,cerrada,borrada,id_user_borro,id_z2,id_z3,id_resolution,birthday,sucursal_id,id_reporte,num_reporte,contingencia,serie,uuid,direccion,telefono,num_fac_electronica,firma64,idmotorista,direccion_domicilio,referencia_domicilio,cliente_domicilio,liquidada_motorista,anulado,razon_anulado,erp,web,serie_interna,hora_cocinado,hora_cerro,hora_asignacion_motorista)  "
                + " ( select id,idh,terminal,fechanegocio,fechatransaccion,no_orden,mesa,invitados,idcajero,tipo_propina,valor_propina,id_ordertype,precuentas_prints,cliente_temporal,idcliente,observacion,tipodoc,num_doc,id_z,id_cortecajero,no_habitacion,idmesero,cerrada,borrada,id_user_borro,id_z2,id_z3,id_resolution,birthday,sucursal_id,id_reporte,num_reporte,contingencia,serie,uuid,direccion,telefono,num_fac_electronica,firma64,idmotorista,direccion_domicilio,referencia_domicilio,cliente_domicilio,liquidada_motorista,anulado,razon_anulado,erp,web,serie_interna,hora_cocinado,hora_cerro,hora_asignacion_motorista from silverpos_hist.hist_venta_enca where fechanegocio='" + fecha + "');";
        SQL.EjecucionVD(sql);
        // These bounds are read after the header copy. Each detail copy below uses them
        // inclusively: bounds 100 and 140 select id_enca 100 through 140.
        String idmenor = SQL.get_min_max_id(0);
        String idmayor = SQL.get_min_max_id(1);
        // The insert and select column lists must stay in the same order. Columns are matched by
        // position, not by name.
        sql = "insert into ventasdiarias.venta_detalle_plus (id,idh,id_plu,cantidad,precio,descuento,id_umedida,horatransaccion,propina,minpreparacion,minentrega,descripcion,tax1,tax2,tax3,tax4,tax5,tax6,tax7,tax8,tax9,tax10,hold,id_enca,idmarcado,terminal,modificador,idmodificador,idtypemodificador,iduser,secuencia,borrado,id_user_borro,id_user_autorizo,id_centro_costo,peso,untaxable,descripcion2,identificador,precioinicial,erp,monitor)  "
                + "(select id,idh,id_plu,cantidad,precio,descuento,id_umedida,horatransaccion,propina,minpreparacion,minentrega,descripcion,tax1,tax2,tax3,tax4,tax5,tax6,tax7,tax8,tax9,tax10,hold,id_enca,idmarcado,terminal,modificador,idmodificador,idtypemodificador,iduser,secuencia,borrado,id_user_borro,id_user_autorizo,id_centro_costo,peso,untaxable,descripcion2,identificador,precioinicial,erp,monitor from silverpos_hist.hist_venta_deta_plus where id_enca>='" + idmenor + "' and id_enca<='" + idmayor + "');";
        SQL.EjecucionVD(sql);
        sql = "insert into ventasdiarias.venta_detalle_pagos (id,idh,id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre,borrado,id_user_borro,id_user_autorizo,erp)"
                + " (select id,idh,id_forma_pago,valor,id_encaventa,no_transaccion,no_referencia,last_digit_card,tipo_tarjeta,nombre,borrado,id_user_borro,id_user_autorizo,erp from silverpos_hist.hist_venta_deta_pagos where id_encaventa>='" + idmenor + "' and id_encaventa<='" + idmayor + "')";
        SQL.EjecucionVD(sql);
        sql = "insert into ventasdiarias.ventas_descuentos (id,idh,id_encaventa,id_descuento,valor,no_ref,observacion,borrado,id_user_borro,id_user_autorizo) (select id,idh,id_encaventa,id_descuento,valor,no_ref,observacion,borrado,id_user_borro,id_user_autorizo from silverpos_hist.hist_venta_deta_descuentos where id_encaventa>='" + idmenor + "' and id_encaventa<='" + idmayor + "');";
        SQL.EjecucionVD(sql);
        sql = "insert into ventasdiarias.venta_detalle_auditoria (id,idh,id_enca,texto,texto2,texto3,texto4,font,negrito,aliniacion,correlativo) (select id,idh,id_enca,texto,texto2,texto3,texto4,font,negrito,aliniacion,correlativo from silverpos_hist.hist_venta_detalle_auditoria where id_enca>='" + idmenor + "' and id_enca<='" + idmayor + "')";
        SQL.EjecucionVD(sql);
        // The success message appears once all five statements have been sent. Nothing here checks
        // their individual results.
        JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

    }

    @FXML
    private void chk_modulohotel(ActionEvent event) {
        if (chk_modulohotel.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("hotel", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("hotel", "0");
           hilocheck.start();
        }
    }

    @FXML
    private void chk_printz1report(ActionEvent event) {
        if (chk_printz1report.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("printZ", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("printZ", "0");
           hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasportipodeorden(ActionEvent event) {
        if (chk_z1ventasportipodeorden.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasportipoorden", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasportipoorden", "0");
           hilocheck.start();
        }
    }

    @FXML
    private void chk_z1ventasporusuario(ActionEvent event) {
        if (chk_z1ventasporusuario.isSelected()) {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporusuario", "1");
           hilocheck.start();
        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("z1ventasporusuario", "0");
           hilocheck.start();
        }
    }
}
