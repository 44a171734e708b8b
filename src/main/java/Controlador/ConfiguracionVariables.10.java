package Controlador;
import clases.Idioma;

import com.jfoenix.controls.JFXTimePicker;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javax.swing.JOptionPane;

import mysql.SQL;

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
    private Button btn_EliminarRecetas;
    @FXML
    private Button btn_EliminarIngredientes;
    @FXML
    private Button btn_cancelar;
    @FXML
    private TextField txt_simbolo_moneda;

    @FXML
    private TextField txt_propina_sugerida1;
    @FXML
    private TextField txt_propina_sugerida2;
    @FXML
    private TextField txt_propina_sugerida3;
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

    Idioma idioma;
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
    private TextField txt_nombre_terminal;
    @FXML
    private TextField txt_general_correlativo;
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
    private TextField txt_securitilevel_anulaciones;

    @FXML
    private TextField txt_security_borrados;
    @FXML
    private TextField txt_floatingmesage;
    @FXML
    private TextField txt_nombreresoluciones;
    @FXML
    private TextField txt_titulo_propinasugerida;
    @FXML
    private TextField txt_prefijo_localidad;
    @FXML
    private TextField txt_nombre_total_general;
    @FXML
    private TextField txt_nombre_cantidad;
    @FXML
    private TextField txt_nombre_descripcion;
    @FXML
    private TextField txt_preciounitario;
    @FXML
    private TextField txt_nombre_total_encabez;
    @FXML
    private TextField txt_nombre_moneda;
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
    @FXML
    private TextField txt_portsmtp;
    @FXML
    private TextField txt_servidorsalientesmtp;
    @FXML
    private TextField txt_nit;

    /**
     * The handler shares its name with the button field. Java allows this, and the FXML onAction
     * "#btn_EliminarRecetas" resolves to this method, not the field.
     */
    @FXML
    private void btn_EliminarRecetas(ActionEvent event) {
        // This method and the ingredient wipe both call idioma.traducir, so idioma must be
        // non-null before either button is pressed.
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        // A zero result is JOptionPane.YES_OPTION. Choosing No (1) or closing the dialog (-1)
        // leaves the data untouched.
        if (resp == 0) {
            // Recipe headers are cleared in place, not deleted, so every row keeps its id. Only
            // the listed columns are reset. The id>0 filter covers every row with a positive id.
            String sql1 = "update silverpos.receta_enca set nombre='', descripcion='', requisicion='0', rendimiento='0', requisicion_ingrediente='0', requisicion_unidad_medida='0' "
                    + "where id>0";
            SQL.Ejecucion(sql1);
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));
        }
    }

    @FXML
    private void btn_EliminarIngredientes(ActionEvent event) {
        int resp = JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados"), "::..!", JOptionPane.YES_NO_OPTION);
        if (resp == 0) {
            // Ingredient rows are likewise kept and blanked. The subcategory is set to '1' rather
            // than emptied, so every ingredient ends up pointing at that single subcategory.
            String sql1 = "update silverpos.ingrediente set nombre='', codigo='', codigo_barra='', requisicion=0, ubicacion='', subcategoria_materiaprima_id='1', min='0', max='0' where id>0";
            SQL.Ejecucion(sql1);

            // After the ingredient rows are blanked, the recipe detail lines, sub-recipe links and
            // unit-of-measure links are deleted outright. Unlike the two header tables, these rows
            // are removed together with their ids.
            sql1 = "delete from silverpos.receta_deta where iddeta_receta>0";
            SQL.Ejecucion(sql1);

            sql1 = "delete from silverpos.receta_subrecetas where id>0";
            SQL.Ejecucion(sql1);
            // This statement is passed directly, not through sql1, and carries its own trailing
            // semicolon.
            SQL.Ejecucion("delete from silverpos.ingrediente_unidadmedida where id>0;");

            // The success message appears once the four calls have returned, with no check of
            // their results here.
            JOptionPane.showMessageDialog(null, idioma.traducir("RealizadoExito"));

        }

    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        // The window is found through the cancel button's scene, so this works for whichever stage
        // hosts the form. Closing it discards nothing here, since no handler here writes field
        // values.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    /**
     * Registers one focus listener per input. It has to run after FXML injection, because a null
     * field throws NullPointerException at its addListener call. focusedProperty changes on both
     * gain and loss of focus. Each handler therefore runs twice per visit, with newValue true on
     * entry and false on exit.
     */
    private void enlazar_hilos_a_textboxs() {
        // Every lambda forwards the same three arguments unchanged, so the target method receives
        // the observable and both old and new focus states.
        txt_nit.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$3(observable, oldValue, newValue));
        txt_portsmtp.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$4(observable, oldValue, newValue));
        txt_servidorsalientesmtp.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$5(observable, oldValue, newValue));
        txt_general_correlativo.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$6(observable, oldValue, newValue));
        txt_prefijo_localidad.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$7(observable, oldValue, newValue));
        txt_nombre_moneda.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$8(observable, oldValue, newValue));
        txt_nombre_total_general.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$9(observable, oldValue, newValue));
        txt_nombre_cantidad.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$10(observable, oldValue, newValue));
        txt_nombre_descripcion.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$11(observable, oldValue, newValue));
        txt_preciounitario.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$12(observable, oldValue, newValue));
        txt_nombre_total_encabez.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$13(observable, oldValue, newValue));
        txt_nombreresoluciones.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$14(observable, oldValue, newValue));
        txt_titulo_propinasugerida.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$15(observable, oldValue, newValue));
        txt_securitilevel_anulaciones.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$16(observable, oldValue, newValue));
        txt_security_borrados.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$17(observable, oldValue, newValue));
        txt_serie.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$18(observable, oldValue, newValue));
        txt_digitostelefono.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$19(observable, oldValue, newValue));
        txt_url_server_electronica.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$20(observable, oldValue, newValue));
        txt_nombre_documento_cliente.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$21(observable, oldValue, newValue));
        txt_floatingmesage.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$22(observable, oldValue, newValue));
        txt_r1.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$23(observable, oldValue, newValue));
        txt_r2.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$24(observable, oldValue, newValue));
        txt_r3.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$25(observable, oldValue, newValue));
        txt_r4.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$26(observable, oldValue, newValue));
        txt_r5.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$27(observable, oldValue, newValue));
        txt_r6.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$28(observable, oldValue, newValue));
        txt_r7.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$29(observable, oldValue, newValue));
        txt_r8.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$30(observable, oldValue, newValue));
        txt_r9.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$31(observable, oldValue, newValue));
        txt_r10.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$32(observable, oldValue, newValue));
        txt_idplupropina.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$33(observable, oldValue, newValue));
        txt_url_valida_documentos.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$34(observable, oldValue, newValue));
        txt_displaymensaje.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$35(observable, oldValue, newValue));
        txt_nombre_terminal.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$36(observable, oldValue, newValue));
        // txt_nombre_mesa is registered twice. On each of its focus changes, both handlers run in
        // registration order, the one on this line first.
        txt_nombre_mesa.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$37(observable, oldValue, newValue));
        txt_nombre_mesa.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$38(observable, oldValue, newValue));
        txt_decimales_generales.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$39(observable, oldValue, newValue));
        txt_decimals_weigth.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$40(observable, oldValue, newValue));
        txt_decimals_price.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$41(observable, oldValue, newValue));
        txt_mascara_lectura_precio.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$42(observable, oldValue, newValue));
        txt_mascara_lectura_peso.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$43(observable, oldValue, newValue));
        txt_inidicador_peso.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$44(observable, oldValue, newValue));
        txt_inidicador_precio.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$45(observable, oldValue, newValue));

        // From this line on, the listeners cover the company, locality and currency fields that
        // sit earlier in the field list.
        txt_company_name.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$46(observable, oldValue, newValue));
        txt_num_localidad.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$47(observable, oldValue, newValue));
        txt_descripcion_localidad.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$48(observable, oldValue, newValue));
        txt_simbolo_moneda.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$49(observable, oldValue, newValue));
        // The time pickers take the same focus listener as the text fields. Their values are not
        // read here.
        time_open.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$50(observable, oldValue, newValue));
        time_cierra.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$51(observable, oldValue, newValue));

        // This block covers the tip fields. txt_prop_sug1..3 and txt_propina_sugerida1..3 are
        // separate controls, each with its own handler.
        txt_porc_propina.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$52(observable, oldValue, newValue));
        txt_porc_propina_compartida.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$53(observable, oldValue, newValue));
        txt_porc_min_propina.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$54(observable, oldValue, newValue));
        txt_nombre_propina.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$55(observable, oldValue, newValue));
        txt_prop_sug1.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$56(observable, oldValue, newValue));
        txt_prop_sub2.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$57(observable, oldValue, newValue));
        txt_prop_sug3.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$58(observable, oldValue, newValue));
        txt_propina_sugerida1.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$59(observable, oldValue, newValue));
        txt_propina_sugerida2.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$60(observable, oldValue, newValue));
        txt_propina_sugerida3.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$61(observable, oldValue, newValue));
        txt_nombre_recibo.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$62(observable, oldValue, newValue));
        txt_nombre_devolucion.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$63(observable, oldValue, newValue));
        txt_terminal_hacer_cierre.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$64(observable, oldValue, newValue));
        // This block covers the mail account, the nine email fields and the SMTP fields. They are
        // wired in field order, email1 through email9.
        txt_gmailuser.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$65(observable, oldValue, newValue));
        txt_gmailpasww.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$66(observable, oldValue, newValue));
        txt_email1.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$67(observable, oldValue, newValue));
        txt_email2.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$68(observable, oldValue, newValue));
        txt_email3.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$69(observable, oldValue, newValue));
        txt_email4.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$70(observable, oldValue, newValue));
        txt_email5.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$71(observable, oldValue, newValue));
        txt_email6.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$72(observable, oldValue, newValue));
        txt_email7.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$73(observable, oldValue, newValue));
        txt_email8.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$74(observable, oldValue, newValue));
        txt_email9.focusedProperty().addListener((observable, oldValue, newValue) -> _lambda$enlazar_hilos_a_textboxs$75(observable, oldValue, newValue));

    }

}
