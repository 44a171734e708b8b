package Controlador;

import com.jfoenix.controls.JFXTimePicker;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;

import mysql.SQL;

/**
 * Screen controller that saves each setting as soon as it is edited. Text fields write when they
 * lose focus and radio buttons write when selected. Almost every write targets the single row
 * id='1' of variables_configuracion. A few go to rows of the variables table, chosen by a fixed
 * id.
 */
public class ConfiguracionVariables implements Initializable {

    @FXML
    private TextField txt_company_name;
    @FXML
    private JFXTimePicker time_open;
    @FXML
    private JFXTimePicker time_cierra;
    @FXML
    private TextField txt_num_localidad;
    @FXML
    private TextField txt_descripcion_localidad;
    @FXML
    private RadioButton opc_food_service;
    @FXML
    private RadioButton opc_retail;
    @FXML
    private TextField txt_porc_propina;
    @FXML
    private TextField txt_porc_propina_compartida;
    @FXML
    private TextField txt_porc_min_propina;
    @FXML
    private TextField txt_nombre_propina;
    @FXML
    private TextField txt_prop_sug1;
    @FXML
    private TextField txt_prop_sub2;
    @FXML
    private TextField txt_prop_sug3;
    @FXML
    private TextField txt_nombre_recibo;
    @FXML
    private TextField txt_nombre_devolucion;
    @FXML
    private TextField txt_terminal_hacer_cierre;
    @FXML
    private TextField txt_simbolo_moneda;
    @FXML
    private TextField txt_propina_sugerida1;
    @FXML
    private TextField txt_propina_sugerida2;
    @FXML
    private TextField txt_propina_sugerida3;
    @FXML
    private TextField txt_mascara_lectura_precio;
    @FXML
    private TextField txt_mascara_lectura_peso;
    @FXML
    private TextField txt_inidicador_peso;
    @FXML
    private TextField txt_inidicador_precio;
    @FXML
    private TextField txt_decimals_price;
    @FXML
    private TextField txt_decimals_weigth;
    @FXML
    private TextField txt_decimales_generales;
    @FXML
    private TextField txt_nombre_mesa;
    @FXML
    private TextField txt_nombre_mesero;
    @FXML
    private TextField txt_nombre_terminal;
    @FXML
    private TextField txt_displaymensaje;
    @FXML
    private TextField txt_digitostelefono;
    @FXML
    private TextField txt_url_valida_documentos;
    @FXML
    private TextField txt_idplupropina;
    @FXML
    private TextField txt_nombre_documento_cliente;
    @FXML
    private TextField txt_r1;
    @FXML
    private TextField txt_r2;
    @FXML
    private TextField txt_r3;
    @FXML
    private TextField txt_r4;
    @FXML
    private TextField txt_r5;
    @FXML
    private TextField txt_r6;
    @FXML
    private TextField txt_r7;
    @FXML
    private TextField txt_r8;
    @FXML
    private TextField txt_r9;
    @FXML
    private TextField txt_r10;
    @FXML
    private TextField txt_url_server_electronica;
    @FXML
    private TextField txt_serie;
    @FXML
    private TextField txt_floatingmesage;
    @FXML
    private TextField txt_gmailuser;
    @FXML
    private TextField txt_gmailpasww;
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

    /**
     * Writes an unquoted value, so it is meant for numeric settings. Its callers here pass only
     * the literals "1" and "2".
     */
    private class Updatecheckbox extends Thread{
        String campo,valor;

        public Updatecheckbox(String campo,String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            // Both campo and valor are pasted into the statement verbatim. campo must be a fixed
            // column name and valor a bare number, or the statement changes meaning or fails.
            SQL.Ejecucion("update variables_configuracion set "+campo+"="+valor+" where id='1'");
        }
    }
    /**
     * Writes a text setting as a quoted SQL literal on its own thread, so the database round trip
     * never blocks the JavaFX thread. Each edit starts a new thread and nothing orders them. Two
     * quick edits of the same field may therefore land in either order, and the older text can
     * win.
     */
    private class Update extends Thread{
        String campo,valor;

        public Update(String campo,String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            // Backslashes are doubled because MySQL treats them as escapes inside quotes by
            // default. Single quotes are doubled so they stay inside the literal. For example,
            // a\b'c is sent as 'a\\b''c'. An empty field is stored as an empty string, not NULL.
            // campo is still spliced raw, so it must be a fixed column name.
            SQL.Ejecucion("update variables_configuracion set "+campo+"='"+valor.replace("\\", "\\\\").replace("'", "''")+"' where id='1'");
        }
    }

    @FXML
    private void opc_food_service(ActionEvent event) {
        if(opc_food_service.isSelected()){
            Updatecheckbox hilocheck= new Updatecheckbox("empresa_tipo","1");
            hilocheck.start();
        }
        
    }

    @FXML
    private void opc_retail(ActionEvent event) {
        if(opc_retail.isSelected()){
            Updatecheckbox hilocheck= new Updatecheckbox("empresa_tipo","2");
            hilocheck.start();
        }
    }

    // Listeners de foco: guardan el valor del campo al perder el foco
    private void guardarEmail9(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        // newVal is the new focused state, so false means focus just left the field. Gaining focus
        // writes nothing.
        if(!newVal){
            // Email addresses are trimmed before saving. Most other text fields are saved exactly
            // as typed, with surrounding spaces kept.
            Update hilo2 = new Update("email9", txt_email9.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email8", txt_email8.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email7", txt_email7.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email6", txt_email6.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email5", txt_email5.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email4", txt_email4.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email3", txt_email3.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email2", txt_email2.getText().trim());
            hilo2.start();
        }
    }

    private void guardarEmail1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("email1", txt_email1.getText().trim());
            hilo2.start();
        }
    }

    private void guardarGmailPasww(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            // Not trimmed: leading or trailing spaces are stored as part of the password. This
            // value travels in the same plain UPDATE text as every other setting.
            Update hilo2 = new Update("gmailpasw", txt_gmailpasww.getText());
            hilo2.start();
        }
    }

    private void guardarGmailUser(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // Not trimmed either, unlike the email fields.
            Update hilo2 = new Update("gmailuser", txt_gmailuser.getText());
            hilo2.start();
        }
    }

    private void guardarTerminalHacerCierre(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // Saved as raw text with no check that it names an existing terminal.
            Update hilo2 = new Update("generales_terminal_hacer_cierre", txt_terminal_hacer_cierre.getText());
            hilo2.start();
        }
    }

    private void guardarNombreDevolucion(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_devolucion",txt_nombre_devolucion.getText());
            hilo2.start();
        }
    }

    private void guardarNombreRecibo(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre",txt_nombre_recibo.getText());
            hilo2.start();
        }
    }

    private void guardarPropinaSugerida3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_etiqueta_sugerida3",txt_propina_sugerida3.getText());
            hilo2.start();
        }
    }

    private void guardarPropinaSugerida2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_etiqueta_sugerida2",txt_propina_sugerida2.getText());
            hilo2.start();
        }
    }

    private void guardarPropinaSugerida1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_etiqueta_sugerida1",txt_propina_sugerida1.getText());
            hilo2.start();
        }
    }

    private void guardarPropSug3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porc_sugerida3",txt_prop_sug3.getText());
            hilo2.start();
        }
    }

    private void guardarPropSub2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porc_sugerida2",txt_prop_sub2.getText());
            hilo2.start();
        }
    }

    private void guardarPropSug1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porc_sugerida1",txt_prop_sug1.getText());
            hilo2.start();
        }
    }

    private void guardarNombrePropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_nombre",txt_nombre_propina.getText());
            hilo2.start();
        }
    }

    private void guardarPorcMinPropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porct_minimo_propina",txt_porc_min_propina.getText());
            hilo2.start();
        }
    }

    private void guardarPorcPropinaCompartida(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("propina_porcent_compartida",txt_porc_propina_compartida.getText());
            hilo2.start();
        }
    }

    private void guardarPorcPropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // No numeric check is done on percentage or decimal fields. Text such as 10% reaches
            // the database as typed, and the column type decides whether the update succeeds.
            Update hilo2 = new Update("propina_porcentage",txt_porc_propina.getText());
            hilo2.start();
        }
    }

    private void guardarHoraCierre(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // getValue() is null when the picker is empty, and toString() then throws before any
            // thread starts, so nothing is saved. A set time is stored as its ISO form. For
            // example, 9:30 becomes "09:30", and a time with seconds becomes "09:30:15".
            Update hilo2 = new Update("hora_cierre", time_cierra.getValue().toString());
            hilo2.start();
        }
    }

    private void guardarHoraApertura(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // Same null rule as closing time: an empty picker throws here and the opening time is
            // left unchanged.
            Update hilo2 = new Update("hora_apertura", time_open.getValue().toString());
            hilo2.start();
        }
    }

    private void guardarSimboloMoneda(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("simbolo_moneda",txt_simbolo_moneda.getText());
            hilo2.start();
        }
    }

    private void guardarDescripcionLocalidad(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("empresa_descrip_localidad",txt_descripcion_localidad.getText());
            hilo2.start();
        }
    }

    private void guardarNumLocalidad(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("empresa_num_localidad",txt_num_localidad.getText());
            hilo2.start();
        }
    }

    private void guardarCompanyName(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("empresa_nombre",txt_company_name.getText());
            hilo2.start();
        }
    }

    private void guardarInidicadorPrecio(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("indicador_precio_codigo_barra",txt_inidicador_precio.getText());
            hilo2.start();
        }
    }

    private void guardarInidicadorPeso(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("indicador_peso_codigo_barra",txt_inidicador_peso.getText());
            hilo2.start();
        }
    }

    private void guardarMascaraLecturaPeso(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // The column name keeps its capital M. If the database compares column names
            // case-sensitively, this name must match exactly.
            Update hilo2 = new Update("Mascara_peso_codigo_barra",txt_mascara_lectura_peso.getText());
            hilo2.start();
        }
    }

    private void guardarMascaraLecturaPrecio(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("Mascara_precio_codigo_barra",txt_mascara_lectura_precio.getText());
            hilo2.start();
        }
    }

    private void guardarDecimalsPrice(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("decimals_codigobarra_precio",txt_decimals_price.getText());
            hilo2.start();
        }
    }

    private void guardarDecimalsWeigth(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("decimals_codigobarra_peso",txt_decimals_weigth.getText());
            hilo2.start();
        }
    }

    private void guardarDecimalesGenerales(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // Stored as text into round_decimals, which is a different column name from the
            // field's label.
            Update hilo2 = new Update("round_decimals",txt_decimales_generales.getText());
            hilo2.start();
        }
    }

    private void guardarNombreMesero(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_mesero",txt_nombre_mesero.getText());
            hilo2.start();
        }
    }

    private void guardarNombreMesa(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_mesa",txt_nombre_mesa.getText());
            hilo2.start();
        }
    }

    private void guardarNombreTerminal(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("recibo_nombre_terminal",txt_nombre_terminal.getText());
            hilo2.start();
        }
    }

    private void guardarDisplayMensaje(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("mensaje_display_segunda",txt_displaymensaje.getText());
            hilo2.start();
        }
    }

    private void guardarUrlValidaDocumentos(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            // Runs on the calling thread, which for a focus listener is the JavaFX thread, so a
            // slow database stalls the UI until it returns. It writes the valor column of row 22
            // in variables rather than the configuration row. The text is trimmed, then escaped
            // the same way Update does.
            SQL.Ejecucion("update variables set valor='"+txt_url_valida_documentos.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=22");
        }
    }

    private void guardarIdPluPropina(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // Stored as typed, with no check that the value is a valid id.
            Update hilo2 = new Update("id_plupropina",txt_idplupropina.getText());
            hilo2.start();
        }
    }

    private void guardarR10(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // The r1 to r10 fields each map one-to-one to the column of the same name.
            Update hilo2 = new Update("r10",txt_r10.getText());
            hilo2.start();
        }
    }

    private void guardarR9(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r9",txt_r9.getText());
            hilo2.start();
        }
    }

    private void guardarR8(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r8",txt_r8.getText());
            hilo2.start();
        }
    }

    private void guardarR7(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r7",txt_r7.getText());
            hilo2.start();
        }
    }

    private void guardarR6(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r6",txt_r6.getText());
            hilo2.start();
        }
    }

    private void guardarR5(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r5",txt_r5.getText());
            hilo2.start();
        }
    }

    private void guardarR4(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r4",txt_r4.getText());
            hilo2.start();
        }
    }

    private void guardarR3(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r3",txt_r3.getText());
            hilo2.start();
        }
    }

    private void guardarR2(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r2",txt_r2.getText());
            hilo2.start();
        }
    }

    private void guardarR1(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("r1",txt_r1.getText());
            hilo2.start();
        }
    }

    private void guardarFloatingMensaje(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            Update hilo2 = new Update("mensaje_bloqueo",txt_floatingmesage.getText());
            hilo2.start();
        }
    }

    private void guardarNombreDocumentoCliente(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            Update hilo2 = new Update("recibo_nombre_documento_cliente",txt_nombre_documento_cliente.getText());
            hilo2.start();
        }
    }

    private void guardarUrlServerElectronica(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            // Same pattern as the document URL, but for row 23 of variables. It also runs
            // synchronously on the calling thread.
            SQL.Ejecucion("update variables set valor='"+txt_url_server_electronica.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=23");
        }
    }

    private void guardarDigitosTelefono(ObservableValue obs, Boolean oldVal, Boolean newVal) {
         if(!newVal){
            // Row 13 of variables. The digit count is stored as trimmed text with no numeric
            // check.
            SQL.Ejecucion("update variables set valor='"+txt_digitostelefono.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=13");
        }
    }

    private void guardarSerie(ObservableValue obs, Boolean oldVal, Boolean newVal) {
        if(!newVal){
            // Row 25 of variables. Like the other variables-table writes, it runs synchronously
            // rather than on a worker thread.
            SQL.Ejecucion("update variables set valor='"+txt_serie.getText().trim().replace("\\", "\\\\").replace("'", "''")+"' where id=25");
        }
    }

}
