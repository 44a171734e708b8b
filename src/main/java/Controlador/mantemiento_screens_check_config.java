/*
 * Edits the order panel settings held in record 1 through JPA. initialize opens its own
 * EntityManagerFactory and EntityManager, reads the record with CheckDao, and copies its eight
 * flags to the check boxes and its font size to the spinner. Ok copies the values back and updates
 * the record. Both buttons end in cerrar, which closes the JPA objects before the window, so the
 * DAO cannot be used after closing. If loading fails, the controls keep their FXML state and
 * checkx stays null, so Ok only closes.
 */
package Controlador;

import DAO.CheckDao;

import clases.Idioma;

import dratenix.Checkx;

import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

/**
 * View mantemiento_screens_check_config.fxml of the screen designer (mantenimiento_screens,
 * "visible" button): which labels of the order panel (mantemiento_screens_check) are shown, and its
 * font size; record 1 of table checkx, which the designer reads again and hands to the panel when
 * this window closes.
 */
public class mantemiento_screens_check_config implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private CheckBox chk_serverx;
    @FXML
    private CheckBox chk_invitados;
    @FXML
    private CheckBox chk_orden;
    @FXML
    private CheckBox chk_mesa;
    @FXML
    private CheckBox chk_subtotal;
    @FXML
    private CheckBox chk_tax;
    @FXML
    private CheckBox chk_tip;
    @FXML
    private CheckBox chk_total;
    @FXML
    private Label lbl_tamanoletra;
    @FXML
    private Spinner<Integer> spn_tamanoletra;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;

    /**
     * Opened in initialize for this window only and closed in cerrar.
     */
    private EntityManagerFactory Factory;
    private EntityManager Manager;
    private CheckDao dao;
    private Checkx checkx;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
        btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png"))));
        // The font size is limited to 6 through 72, and 12 is shown when the stored size is not
        // positive.
        spn_tamanoletra.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(6, 72, 12));
        try {
            Idioma idioma = new Idioma();
            lbl_titulo.setText(idioma.traducir("Check"));
            chk_serverx.setText(idioma.traducir("Mesero"));
            chk_invitados.setText(idioma.traducir("Invitados"));
            chk_orden.setText(idioma.traducir("Orden"));
            chk_mesa.setText(idioma.traducir("Mesa"));
            chk_subtotal.setText(idioma.traducir("Subtotal"));
            chk_tax.setText(idioma.traducir("Impuestos"));
            chk_tip.setText(idioma.traducir("Propina"));
            chk_total.setText(idioma.traducir("Total"));
            lbl_tamanoletra.setText(idioma.traducir("Tamaño"));
            btn_aceptar.setText(idioma.traducir("Ok"));
            btn_cancelar.setText(idioma.traducir("Cancelar"));
            // Connection settings come from SQL.parametros_conexion_silverpos. A
            // PersistenceException while creating the factory is caught together with the SQL
            // error.
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            dao = new CheckDao(Manager, idioma);
            // Only record 1 is read; the panel settings are a single row.
            checkx = dao.findById(1);
        } catch (SQLException | javax.persistence.PersistenceException ex) {
            Logger.getLogger(mantemiento_screens_check_config.class.getName()).log(Level.SEVERE, null, ex);
            // Returning here skips copying the record into the controls.
            return;
        }
        chk_serverx.setSelected(checkx.getServerx());
        chk_invitados.setSelected(checkx.getInvitados());
        chk_orden.setSelected(checkx.getOrden());
        chk_mesa.setSelected(checkx.getMesa());
        chk_subtotal.setSelected(checkx.getSubtotal());
        chk_tax.setSelected(checkx.getTax());
        chk_tip.setSelected(checkx.getTip());
        chk_total.setSelected(checkx.getTotal());
        // A stored size of 0 or less leaves the spinner at 12.
        if (checkx.getTamanoletra() > 0) {
            spn_tamanoletra.getValueFactory().setValue(checkx.getTamanoletra());
        }
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
        // checkx is null only when initialize could not load it, and nothing is written then.
        if (checkx != null) {
            checkx.setServerx(chk_serverx.isSelected());
            checkx.setInvitados(chk_invitados.isSelected());
            checkx.setOrden(chk_orden.isSelected());
            checkx.setMesa(chk_mesa.isSelected());
            checkx.setSubtotal(chk_subtotal.isSelected());
            checkx.setTax(chk_tax.isSelected());
            checkx.setTip(chk_tip.isSelected());
            checkx.setTotal(chk_total.isSelected());
            checkx.setTamanoletra(spn_tamanoletra.getValue());
            dao.Update(checkx);
        }
        cerrar();
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
        cerrar();
    }

    private void cerrar() {
        // Manager is null when initialize failed before creating it. The factory is closed only
        // together with the manager.
        if (Manager != null) {
            Manager.close();
            Factory.close();
        }
        Stage stage = (Stage) btn_cancelar.getScene().getWindow();
        stage.close();
    }
}
