package Controlador;
import dratenix.UnidadMedida;
import java.io.IOException;
import java.sql.SQLException;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;

public class config_items implements Initializable {
    @FXML
    private TextField txt_costo;
    @FXML
    private TextField txt_repoartaracantidad;
    @FXML
    private TextField txt_nsenoritas;
    @FXML
    private TextField txt_valor_comisionsenorita;
    @FXML
    private TextField txt_minimosenoritas;
    @FXML
    private TextField txt_nombre_largo;
    @FXML
    private TextField txt_nombre_corto;
    @FXML
    private TextField txt_codigo;
    @FXML
    private TextField txt_codigobarra;
    @FXML
    private TextField txt_precio;
    @FXML
    private TextField txt_precio2;
    @FXML
    private TextField txt_precio3;
    @FXML
    private TextField txt_nivelseguridad2;
    @FXML
    private TextField txt_nivelseguridad3;
    @FXML
    private TextField txt_nivelseguridad4;
    @FXML
    private TextField txt_nivelseguridadplu;
    @FXML
    private TextField txt_cantegoria_cant1;
    @FXML
    private TextField txt_cantegoria_cant2;
    @FXML
    private TextField txt_cantegoria_cant3;
    @FXML
    private TextField txt_cantegoria_cant4;
    @FXML
    private TextField txt_cantegoria_cant5;
    @FXML
    private TextField txt_cantegoria_cant6;
    @FXML
    private TextField txt_cantegoria_cant7;
    @FXML
    private TextField txt_cantegoria_cant8;
    @FXML
    private TextField txt_cantegoria_cant9;
    @FXML
    private TextField txt_cantegoria_cant10;
    @FXML
    private TextField txt_levelprice_price1;
    @FXML
    private TextField txt_levelprice_price2;
    @FXML
    private TextField txt_levelprice_price3;
    @FXML
    private TextField txt_levelprice_price4;
    @FXML
    private TextField txt_levelprice_price5;
    @FXML
    private TextField txt_levelprice_price6;
    @FXML
    private TextField txt_levelprice_price7;
    @FXML
    private TextField txt_levelprice_price8;
    @FXML
    private TextField txt_levelprice_price9;
    config_items SettingController;
    @FXML
    private CheckBox chk_prefixprice;
    @FXML
    private Label lbl_promo;
    @FXML
    private TextField txt_nombre_promo;
    @FXML
    private Button btn_buscarpromo;
    @FXML
    private TextField txt_idpromo;
    @FXML
    private Button btn_deletepromo;
    @FXML
    private CheckBox chk_precio_negativo;
    @FXML
    private TextField txt_ahorro;
    @FXML
    private CheckBox chk_fs_qualified;
    @FXML
    private RadioButton opc_tipoporc;
    @FXML
    private TextField txt_valor_comision;
    @FXML
    private TextField txt_descripcion1;
    @FXML
    private TextField txt_descripcion2;
    @FXML
    private TextField txt_descripcion3;
    @FXML
    private TextField txt_descripcion4;
    @FXML
    private TextField txt_descripcion5;
    @FXML
    private TextField txt_descripcion6;
    @FXML
    private TextField txt_descripcion7;
    @FXML
    private TextField txt_descripcion8;
    @FXML
    private TextField txt_descripcion9;
    @FXML
    private TextField txt_descripcion10;
    @FXML
    private TextField txt_tiempopreparacion;
    @FXML
    private TextField txt_comisionmesero;
    @FXML
    private TextField txt_comisioncajero;
    @FXML
    private CheckBox chk_venderporpeso;
    @FXML
    private ComboBox<UnidadMedida> cmb_um;
    @FXML
    private TextField txt_minutos;
    @FXML
    private Label lbl_modificadores;

    private class Updatecheckbox extends Thread {

        String campo;
        String valor;
        
        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        public void run() {
            String id = txt_id.getText();
            if (SQL.isNumeric(id) == false) {
                return;
            }
            boolean correcto = SQL.Ejecucion("update plus set " + campo + "=" + valor + " where id=" + id);
            if (correcto == false) {
                // retry once after a short pause
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                }
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set " + campo + "=" + valor + " where id=" + id);
            }
        }
    }

    private class Update extends Thread {

        String campo;
        String valor;
        
        public Update(String campo, String valor) {
            this.campo = campo;
            // escape the value so it stays inside its quoted SQL literal
            this.valor = valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
        }

        public void run() {
            String id = txt_id.getText();
            if (SQL.isNumeric(id) == false) {
                return;
            }
            boolean correcto = SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + id);
            if (correcto == false) {
                // retry once after a short pause
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                }
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + id);
            }
        }
    }
    private void Cargarenlanceshilos() {
        txt_costo.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$7(ov, oldValue, newValue));
        txt_repoartaracantidad.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$8(ov, oldValue, newValue));
        txt_nsenoritas.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$9(ov, oldValue, newValue));
        txt_minimosenoritas.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$10(ov, oldValue, newValue));
        txt_valor_comisionsenorita.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$11(ov, oldValue, newValue));
        txt_descripcion1.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$12(ov, oldValue, newValue));
        if (SQL.isNumeric(txt_tiempopreparacion.getText()) == false) {
            txt_tiempopreparacion.setText("0");
        }
        txt_tiempopreparacion.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$13(ov, oldValue, newValue));
        txt_descripcion2.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$14(ov, oldValue, newValue));
        txt_descripcion3.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$15(ov, oldValue, newValue));
        txt_descripcion4.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$16(ov, oldValue, newValue));
        txt_descripcion5.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$17(ov, oldValue, newValue));
        txt_descripcion6.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$18(ov, oldValue, newValue));
        txt_descripcion7.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$19(ov, oldValue, newValue));
        txt_descripcion8.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$20(ov, oldValue, newValue));
        txt_descripcion9.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$21(ov, oldValue, newValue));
        txt_descripcion10.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$22(ov, oldValue, newValue));
        txt_ahorro.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$23(ov, oldValue, newValue));
        txt_valor_comision.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$24(ov, oldValue, newValue));
        txt_levelprice_price1.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$25(ov, oldValue, newValue));
        txt_levelprice_price2.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$26(ov, oldValue, newValue));
        txt_levelprice_price3.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$27(ov, oldValue, newValue));
        txt_levelprice_price4.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$28(ov, oldValue, newValue));
        txt_levelprice_price5.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$29(ov, oldValue, newValue));
        txt_levelprice_price6.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$30(ov, oldValue, newValue));
        txt_levelprice_price7.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$31(ov, oldValue, newValue));
        txt_levelprice_price8.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$32(ov, oldValue, newValue));
        txt_levelprice_price9.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$33(ov, oldValue, newValue));
        txt_minutos.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$34(ov, oldValue, newValue));
        txt_cantegoria_cant1.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$35(ov, oldValue, newValue));
        txt_cantegoria_cant2.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$36(ov, oldValue, newValue));
        txt_cantegoria_cant3.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$37(ov, oldValue, newValue));
        txt_cantegoria_cant4.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$38(ov, oldValue, newValue));
        txt_cantegoria_cant5.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$39(ov, oldValue, newValue));
        txt_cantegoria_cant6.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$40(ov, oldValue, newValue));
        txt_cantegoria_cant7.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$41(ov, oldValue, newValue));
        txt_cantegoria_cant8.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$42(ov, oldValue, newValue));
        txt_cantegoria_cant9.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$43(ov, oldValue, newValue));
        txt_cantegoria_cant10.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$44(ov, oldValue, newValue));
        cmb_um.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$45(ov, oldValue, newValue));
        txt_codigobarra.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$46(ov, oldValue, newValue));
        txt_codigo.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$47(ov, oldValue, newValue));
        txt_nombre_largo.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$48(ov, oldValue, newValue));
        txt_nombre_corto.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$49(ov, oldValue, newValue));
        txt_precio.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$50(ov, oldValue, newValue));
        txt_precio2.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$51(ov, oldValue, newValue));
        txt_precio3.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$52(ov, oldValue, newValue));
        txt_nivelseguridad2.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$53(ov, oldValue, newValue));
        txt_nivelseguridad3.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$54(ov, oldValue, newValue));
        txt_nivelseguridad4.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$55(ov, oldValue, newValue));
        txt_nivelseguridadplu.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$56(ov, oldValue, newValue));
        txt_comisioncajero.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$57(ov, oldValue, newValue));
        txt_comisionmesero.focusedProperty().addListener((ov, oldValue, newValue) -> _lambda$Cargarenlanceshilos$58(ov, oldValue, newValue));
    }

    @FXML
    private void modificadores_unlinea(MouseEvent event) {
        lbl_modificadores.setUnderline(false);
    }

    @FXML
    private void modificaores_linea(MouseEvent event) {
        lbl_modificadores.setUnderline(true);
    }

    @FXML
    private void llama_mantenimiento_modificadores(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_modificadores.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void chk_prefixprice(ActionEvent event) {
        String Xvalor = "1";
        if (chk_prefixprice.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("prefix_price", Xvalor);
        hilo.start();
    }

    @FXML
    private void promo_unlinea(MouseEvent event) {
        lbl_promo.setUnderline(false);
    }

    @FXML
    private void promo_linea(MouseEvent event) {
        lbl_promo.setUnderline(true);
    }

    @FXML
    private void mantenimiento_promo(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/mantenimiento_promociones.fxml").openStream());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }

    @FXML
    private void btn_buscarpromo(ActionEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/Buscar_promo.fxml").openStream());
        Buscar_promo bc = (Buscar_promo) loader.getController();        
        bc.recibir_parametros(SettingController, chk_venderporpeso.isSelected());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();

    }
    void recibirPromo(String id, String nombre) {
        txt_idpromo.setText(id);
        txt_nombre_promo.setText(nombre);
        Update hilo2 = new Update("idpromo", id);
        hilo2.start();
    }

    @FXML
    private void btn_deletepromo(ActionEvent event) {
        Update hilo = new Update("idpromo", "0");
        hilo.run();
        txt_idpromo.setText("0");
        txt_nombre_promo.setText("");
    }

    @FXML
    private void actualizar_nombres_monitores_videos(Event event) {
        cargarmonitores hilo1 = new cargarmonitores();
        hilo1.run();
        CargarImpresoresDespaho hilo2 = new CargarImpresoresDespaho();
        hilo2.run();
    }

    @FXML
    private void chk_precio_negativo(ActionEvent event) {
        String Xvalor = "1";
        if (chk_precio_negativo.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("negativo", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_fs_qualified(ActionEvent event) {
        String Xvalor = "1";
        if (chk_fs_qualified.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("f_s_qualified", Xvalor);
        hilo.start();
    }

    @FXML
    private void opc_tipoporc(ActionEvent event) {
        String Xvalor = "1";
        if (opc_tipoporc.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("comision_cajero", Xvalor);
        hilo.start();
    }

    @FXML
    private void opc_tipodinero(ActionEvent event) {

        String Xvalor = "1";
        if (opc_tipodinero.isSelected()) {
            Xvalor = "0";
        } else {
            Xvalor = "1";
        }
        Updatecheckbox hilo = new Updatecheckbox("comision_cajero", Xvalor);
        hilo.start();
    }

    @FXML
    private void txt_tiempopreparacion(ActionEvent event) {
    }

    @FXML
    private void chk_incluirplusx1z1(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirplusx1z1.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }

        Updatecheckbox hilo = new Updatecheckbox("x1", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_incluirplusterminal(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirplusterminal.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("xterminal", Xvalor);
        hilo.start();

    }

    @FXML
    private void chk_incluirplusemployee(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirplusemployee.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("xemployee", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_incluirpluscajero(ActionEvent event) {
        String Xvalor = "1";
        if (chk_incluirpluscajero.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("xcashier", Xvalor);
        hilo.start();
    }

}
