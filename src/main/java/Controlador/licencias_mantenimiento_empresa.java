/*
 * Form that creates a company record in the web_services database under a company group for the
 * current vendor. The owning licencias_mantenimiento_sucursales controller must be passed in
 * through recibecontrolador before any button is used, because searching, messaging and saving go
 * through its utiliti, confvariables and recibe_empresa. A group comes from the search, from the
 * group dialog calling back recibegrupo, or, if none was chosen, from a group named after the
 * company created at save time.
 */
package Controlador;

import clases.Idnombre;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import mysql.SQL;
import mysql.SQLW;

public class licencias_mantenimiento_empresa implements Initializable {

    @FXML
    private Label lbl_grupo;
    @FXML
    private TextField txt_grupo;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Button btn_buscargrupo;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Button btn_aceptar;
    public licencias_mantenimiento_sucursales mtosuc;
    /**
     * Empty until a group is chosen or created; btn_aceptar treats an empty value as no group.
     */
    public String idgrupo = "";
    public String idvendedor = "";
    private licencias_mantenimiento_empresa mant_empresas;
    @FXML
    private RadioButton opc_pagounico;
    @FXML
    private ToggleGroup tipo;
    @FXML
    private RadioButton opc_mensualidad;
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Both fields start with the local company name; the orange group text marks that no group
        // id has been chosen yet.
        String empresa=SQL.Get_Nombre_empresa();
        txt_nombre.setText(empresa);
        txt_grupo.setText(empresa);
        txt_grupo.setStyle("-fx-text-fill: orange;");
        btn_buscargrupo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
    }

    @FXML
    private void quitarlinea_grupos(MouseEvent event) {
        lbl_grupo.setUnderline(false);
    }

    @FXML
    private void ponerlinea_grupo(MouseEvent event) {
        lbl_grupo.setUnderline(true);
    }

    @FXML
    private void llamar_mantenimientodegrupo(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = (AnchorPane) loader.load(getClass().getResource("/FXML/licencias_mantenimiento_grupos.fxml").openStream());
        licencias_mantenimiento_grupos controlador = (licencias_mantenimiento_grupos) loader.getController();
        // The dialog receives this controller and the vendor id so it can call recibegrupo, starts
        // with the current company name, and showAndWait blocks here until it closes.
        controlador.recibecontrolador(this, idvendedor);
        controlador.recibegruponombre(txt_nombre.getText());
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.setAlwaysOnTop(true);
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.showAndWait();
    }

    @FXML
    private void btn_buscargrupo(ActionEvent event) throws IOException, SQLException {
        // Lists the groups whose partner company is the one linked to this vendor; a null result
        // or an empty name leaves the current group unchanged.
        Idnombre grupo = mtosuc.utiliti.buscar_Idnombre("select g.id,g.nombre,g.id as codigo from web_services.grupo g  inner join web_services.empresas_socios s on (s.id=g.empresa_socios_id) inner join web_services.vendedores v on (s.id=v.id_empresa) where v.id='" + idvendedor + "'");
        if (grupo != null) {
            if (!grupo.getNombre().isEmpty()) {
                txt_grupo.setText(grupo.getNombre());
                idgrupo = grupo.getId();
            }
        }

    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    void recibecontrolador(licencias_mantenimiento_sucursales mtosuc) {
        this.mtosuc = mtosuc;
        // Copies the vendor id used by the group search, the group dialog and both inserts.
        idvendedor = mtosuc.idvendedor;
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // With no group chosen, a group named after the trimmed company name is inserted for this
        // vendor, with the vendor's cantidad as partner company id, and the newest matching group
        // is read back to fill idgrupo.
        if (idgrupo.isEmpty()) {
            String sql = "insert into web_services.grupo (nombre,id_vendedor,empresa_socios_id) values ('" + escaparSql(txt_nombre.getText().trim()) + "','" + idvendedor + "','" + this.mtosuc.confvariables.vendedor.getCantidad() + "')";
            if (SQLW.EjecucionWS(sql)) {
                Idnombre grupo = SQLW.get_ultimogrupo(idvendedor, txt_nombre.getText().trim());
                if (!grupo.getNombre().isEmpty()) {
                    idgrupo = grupo.getId();
                    txt_grupo.setText(grupo.getNombre());
                }
            }
        }
        if(txt_nombre.getText().isEmpty()){
            this.mtosuc.utiliti.MensajeBackoffice("Ingrese nombre de empresa");
            return;
        }
        
        String nombre = txt_nombre.getText();
        String grupo_id = idgrupo;
        String id_vendedor = idvendedor;
        // Payment type defaults to PAGOUNICO and becomes MENSUALIDAD only when that option is
        // selected.
        String tipo="PAGOUNICO";
        if(opc_mensualidad.isSelected()){
            tipo="MENSUALIDAD";
        }
        String sql = "insert into web_services.empresa (nombre,grupo_id,id_vendedor,tipo) values ('" + escaparSql(nombre) + "','" + grupo_id + "','" + id_vendedor + "','"+tipo+"')";
        if (SQLW.EjecucionWS(sql)) {
            // The new company is read back by vendor and name and handed to the branch controller
            // when found; the local configuration row with id 1 then takes the trimmed company
            // name.
            Idnombre empresa = SQLW.get_ultimoempresa(idvendedor, txt_nombre.getText());
            if (!empresa.getNombre().isEmpty()) {
                this.mtosuc.recibe_empresa(empresa);
            }
            SQL.Ejecucion("update silverpos.variables_configuracion set empresa_nombre='"+escaparSql(txt_nombre.getText().trim())+"' where id='1'");
            this.mtosuc.utiliti.MensajeBackoffice(txt_nombre.getText() + " ha sido creada con exito.");
        }
        // The window closes whether or not the insert succeeded.
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }

    void recibegrupo(Idnombre grupo) {
        txt_grupo.setText(grupo.getNombre());
        idgrupo = grupo.getId();
        txt_grupo.setStyle("-fx-text-fill: black;");
    }

    private static String escaparSql(String valor) {
        // Backslashes are doubled first, then single quotes, so a name like Mom's Cafe is written
        // as Mom''s Cafe inside the quoted literal.
        return valor.replace("\\", "\\\\").replace("'", "''");
    }
}
