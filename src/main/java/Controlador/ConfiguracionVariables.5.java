package Controlador;
import clases.Idioma;
import clases.Utilitis;
import dratenix.PaisesWeb;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javax.swing.JOptionPane;

import mysql.SQL;

/**
 * This controller handles the configuration screen, and each control writes its setting straight
 * to the database as it changes. Only the Updatecheckbox handlers write off the FX thread; the
 * other handlers block it until their statements return.
 */
public class ConfiguracionVariables implements Initializable {

    @FXML
    private ComboBox<PaisesWeb> cmb_pais;
    Idioma idioma;
    @FXML
    private CheckBox chk_print_devoluciones;
    @FXML
    private CheckBox chk_print_borrados;
    @FXML
    private CheckBox chk_z_bloquear_terminal;
    @FXML
    private CheckBox chk_z_bloquear_empleado;
    @FXML
    private CheckBox chk_z_bloquear_general;
    @FXML
    private CheckBox chk_select_group;

    @FXML
    private CheckBox chk_facelectronica_guatemala;
    @FXML
    private CheckBox chk_ordernumber_byterminal;
    @FXML
    private Button btn_addmore_ingredientes;
    @FXML
    private Button btn_add_moreplus;
    @FXML
    private Button btn_add_recipes;
    @FXML
    private Button btn_deleteallsales;
    @FXML
    private CheckBox chk_codigosencocina;

    @FXML
    private CheckBox chk_activate_resoluciones;

    public Utilitis utiliti;
    @FXML
    private TextField txt_nit;

    // Writes one flag column of variables_configuracion on a background thread
    private class Updatecheckbox extends Thread {

        String campo, valor;

        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            // campo is spliced into the statement as a column name, so only the fixed literals
            // from the handlers below are passed in.
            SQL.Ejecucion("update variables_configuracion set " + this.campo + "=" + this.valor + " where id='1'");
        }
    }



    @FXML
    private void chk_print_devoluciones(ActionEvent event) {

        if (chk_print_devoluciones.isSelected()) {

            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_devolucioes", "1");
            hilocheck.start();

        } else {
            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_devolucioes", "0");
            hilocheck.start();
        }

    }

    @FXML
    private void chk_print_borrados(ActionEvent event) {

        if (chk_print_borrados.isSelected()) {

            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_borrados", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("mostrar_borrados", "0");
            hilocheck.start();

        }



    }

    @FXML
    private void chk_z_bloquear_terminal(ActionEvent event) {

        if (chk_z_bloquear_terminal.isSelected()) {

            Updatecheckbox hilocheck = new Updatecheckbox("z_terminal_bloquear", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("z_terminal_bloquear", "0");
            hilocheck.start();

        }




    }

    @FXML
    private void chk_z_bloquear_empleado(ActionEvent event) {

        if (chk_z_bloquear_empleado.isSelected()) {

            Updatecheckbox hilocheck = new Updatecheckbox("z_empleado_bloquear", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("z_empleado_bloquear", "0");
            hilocheck.start();

        }




    }

    @FXML
    private void chk_z_bloquear_general(ActionEvent event) {


        if (chk_z_bloquear_general.isSelected()) {

            Updatecheckbox hilocheck = new Updatecheckbox("z_definitivo_bloquear", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("z_definitivo_bloquear", "0");
            hilocheck.start();

        }

    }

    @FXML
    private void chk_select_group(ActionEvent event) {

        if (chk_select_group.isSelected()) {

            Updatecheckbox hilocheck = new Updatecheckbox("seleccion_grupo", "1");
            hilocheck.start();

        } else {

            Updatecheckbox hilocheck = new Updatecheckbox("seleccion_grupo", "0");
            hilocheck.start();

        }

    }

    @FXML
    private void chk_facelectronica_guatemala(ActionEvent event) {

        // This check runs after the click has already toggled the box. Turning the box on for
        // country id 70 with a blank NIT is undone, and nothing is written.
        if (cmb_pais.getSelectionModel().getSelectedItem().getId() == 70 && chk_facelectronica_guatemala.isSelected() && txt_nit.getText().trim().isEmpty()) {
            utiliti.MensajeErrorBackoffice("Debe ingresar nit para activar la facturacion electronica.");
            txt_nit.requestFocus();
            chk_facelectronica_guatemala.setSelected(false);
            return;
        }

        if (chk_facelectronica_guatemala.isSelected()) {
            // The flag is kept in two places, variables row 15 and
            // variables_configuracion.facelectronica, and both are written on each toggle.
            SQL.Ejecucion("update variables set valor='1' where id=15");
            SQL.Ejecucion("update silverpos.variables_configuracion set facelectronica=true where id=1;");
            
              utiliti.MensajeBackoffice("Al activar la factura electronica, se ha desactivado el uso de resoluciones.");
              
              // setSelected does not fire the checkbox's action handler, so uso_Resoluciones is
              // written directly on the next line. Electronic invoicing and resoluciones are never
              // left on together from here.
              chk_activate_resoluciones.setSelected(false);
              SQL.Ejecucion("update silverpos.variables_configuracion set uso_Resoluciones=false where id=1;");
        } else {
            SQL.Ejecucion("update variables set valor='0' where id=15");
            SQL.Ejecucion("update silverpos.variables_configuracion set facelectronica=false where id=1;");
        }

    }

    @FXML
    private void chk_ordernumber_byterminal(ActionEvent event) {

        if (chk_ordernumber_byterminal.isSelected()) {
            SQL.Ejecucion("update variables set valor='1' where id=20");
        } else {
            SQL.Ejecucion("update variables set valor='0' where id=20");
        }

    }

    @FXML
    private void btn_addmore_ingredientes(ActionEvent event) {

        // Any answer other than Yes, including closing the dialog, leaves the tables untouched.
        if (JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }

        String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));

        // showInputDialog returns null on cancel. Text that is not a number makes Integer.valueOf
        // throw NumberFormatException. Zero or a negative count inserts nothing.
        if (valor != null && !valor.isEmpty()) {
            int v = Integer.valueOf(valor);


            for (int i = 0; i < v; i++) {

                SQL.Ejecucion("insert into ingrediente (nombre) values ('');");

            }

            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

        }


    }

    @FXML
    private void btn_add_moreplus(ActionEvent event) {



        if (JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }


        String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));
        // The maximum is read before the input is checked, so the backfill below still runs with
        // it when the number dialog is cancelled or left empty.
        int idmaximo = SQL.Get_MaximoIdplu();

        if (valor != null && !valor.isEmpty()) {
            int v = Integer.valueOf(valor);


            // New ids run from idmaximo+1 to idmaximo+v inclusive, so idmaximo 40 and input 5
            // insert ids 41 to 45.
            for (int i = idmaximo + 1; i <= v + idmaximo; i++) {

                String idx = String.valueOf(i);
                SQL.Ejecucion("insert into plus (id) values ('" + idx + "');");

            }

        }

        // This is a single multi-row insert of ids 1 to idmaximo; with idmaximo 3 it becomes
        // ('1'),('2'),('3') ON DUPLICATE KEY UPDATE id=VALUES(id). Existing ids stay as they are
        // and only missing ones are added.
        String sql = "insert into silverpos.plus (id) values ";
        for (int i = 1; i <= idmaximo; i++) {
            if (i == idmaximo) {
                sql = sql + "('" + i + "') ";
            } else {
                sql = sql + "('" + i + "'),";
            }
        }
        sql = sql + "ON DUPLICATE KEY UPDATE id=VALUES(id);";
        SQL.Ejecucion(sql);

        JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));


    }

    @FXML
    private void btn_add_recipes(ActionEvent event) {

        if (JOptionPane.showConfirmDialog(null, idioma.traducir("pregunta_esta_Seguro"), "::.", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }


        String valor = JOptionPane.showInputDialog(idioma.traducir("IngreseNumero"));

        if (valor != null && !valor.isEmpty()) {
            int v = Integer.valueOf(valor);


            for (int i = 0; i < v; i++) {

                SQL.Ejecucion("insert into receta_enca (nombre,descripcion) values ('','');");

            }

            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

        }

    }

    @FXML
    private void btn_deleteallsales(ActionEvent event) {
        // 0 is JOptionPane.YES_OPTION, so the deletes run only on an explicit Yes.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == 0) {
            String sql1 = "delete from ventasdiarias.venta_encabezado where id>0";
            SQL.EjecucionVD(sql1);
            sql1 = "delete from terminal_cajero where id>0";
            SQL.EjecucionVD(sql1);
            sql1 = "delete from hist_venta_enca where id>0";
            SQL.EjecucionHIST(sql1);
            SQL.EjecucionHistNoError("delete from silverpos_hist.hist_retiros_depositos where id>0");
            SQL.EjecucionHistNoError("silverpos_hist.hist_retiros_despositos where id>0");
            SQL.EjecucionHistNoError("silverpos_hist.hist_marcaciones where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.hist_gastos where id>0");
            SQL.EjecucionHistNoError("delete from  silverpos_hist.hist_citas where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.enca_cajachica where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.anulados where id>0");
            SQL.EjecucionHistNoError("delete from silverpos_hist.hist_marcaciones where id>0");
            SQL.EjecucionVDnoError("delete from ventasdiarias.registro_traslados where id>0");
            SQL.EjecucionVD("delete from ventasdiarias.notificaciondb where id>0");

            sql1 = "delete from hist_ventas_hora where id>0";
            SQL.EjecucionHIST(sql1);
            sql1 = "delete from hist_ventas where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from dashboard_medias_horas where id>0";
            SQL.EjecucionHIST(sql1);
            sql1 = "delete from dashboard_ventas_anuales where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from dashboard_ventas_dia_comparable where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from dashboard_ventas_dia_comparable where id>0";
            SQL.EjecucionHIST(sql1);

            sql1 = "delete from silverpos_hist.hist_sat_contingencia where id>0";
            SQL.EjecucionHIST(sql1);
            // The counters are reset after the sales rows are gone, so order and document
            // numbering restart from the beginning. The terminal counters go to 0 while
            // general_correlativo goes to 1.
            sql1 = "update terms set norden=0, correlativo=0 where id>0";
            SQL.Ejecucion(sql1);

            sql1 = "update variables_configuracion set general_correlativo=1 where id=1";
            SQL.Ejecucion(sql1);
            
            System.out.println("Reiniciando correlativos en tabla senorias..");
            // Clears the order and drink counters for every senoritas row, matching the terminal
            // reset above.
            SQL.Ejecucion("update silverpos.senoritas set correlativo=0,bebidas=0 where id>0;");//Envia a poner en 0 los correlativos de ordenes y bebidas de señoritas

            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }



    @FXML
    private void chk_codigosencocina(ActionEvent event) {

        if (chk_codigosencocina.isSelected()) {

            String sql = "update variables set valor='1' where id='21'";
            SQL.Ejecucion(sql);

        } else {
            String sql = "update variables set valor='0' where id='21'";
            SQL.Ejecucion(sql);
        }

    }

}
