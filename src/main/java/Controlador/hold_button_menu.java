/*
 * JavaFX controller for a dialog that edits one product: its three base prices, up to nine
 * price-level prices, the open-price flag and a daily availability limit. The opener loads the
 * FXML, which runs initialize to set the translated captions, and must then call asignarplu to
 * supply the product and the calling pos screen. asignarplu fills the dialog from the product and
 * reads the availability row through JPA. Each price handler prompts for a number, updates the
 * product in memory, notifies the pos screen and writes the column through Update. Closing the
 * dialog rewrites the availability row from the checkbox and the quantity button.
 */
package Controlador;

import DAO.DisponibilidadesDiariasDao;

import REST.Upload;

import clases.Idioma;
import clases.Utilitis;

import dratenix.Plus;

import pridator.DisponibilidadesDiarias;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.SQLW;

/**
 * plu and posx stay null from initialize until asignarplu runs, so every handler that reads them
 * depends on asignarplu having been called first.
 */
public class hold_button_menu implements Initializable {

    @FXML
    private Button btn_precio;
    @FXML
    private Label lbl_precio;
    @FXML
    private CheckBox chk_limitardisponibilidad;
    @FXML
    private Button btn_cantidad_diponible;
    @FXML
    private Button btn_cerrar;
    Plus plu;
    Utilitis utiliti;
    pos posx;
    /**
     * Availability row for the current product, set in asignarplu; null when the lookup finds no
     * row, and in that case the limit checkbox starts unchecked.
     */
    DisponibilidadesDiarias disponibilidaddidaria;
    Idioma idioma;
    @FXML
    private Button btn_precio2;
    @FXML
    private Label lbl_precio2;
    @FXML
    private Button btn_precio3;
    @FXML
    private Label lbl_precio3;
    @FXML
    private Label Lbl_price_level;
    @FXML
    private Button btn_pricelevel1;
    @FXML
    private Label lbl_pricelevel1;
    @FXML
    private Button btn_pricelevel3;
    @FXML
    private Label lbl_pricelevel3;
    @FXML
    private Button btn_pricelevel5;
    @FXML
    private Label lbl_pricelevel5;
    @FXML
    private Button btn_pricelevel2;
    @FXML
    private Label lbl_pricelevel2;
    @FXML
    private Button btn_pricelevel4;
    @FXML
    private Label lbl_pricelevel4;
    @FXML
    private Button btn_pricelevel6;
    @FXML
    private Label lbl_pricelevel6;
    @FXML
    private Label lbl_precio4;
    @FXML
    private CheckBox chk_openprice;
    @FXML
    private Button btn_pricelevel7;
    @FXML
    private Label lbl_pricelevel7;
    @FXML
    private Button btn_pricelevel8;
    @FXML
    private Label lbl_pricelevel8;
    @FXML
    private Button btn_pricelevel9;
    @FXML
    private Label lbl_pricelevel9;

    /**
     * Runs during FXML loading, before asignarplu, so it only sets fixed captions and resets
     * state; product values are filled in later.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        utiliti = new Utilitis("hold button menu....");
        posx = null;
        disponibilidaddidaria = null;
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(hold_button_menu.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The three base-price labels share one translated word followed by a fixed index, for
        // example the translation of Precio followed by " 1".
        lbl_precio.setText(idioma.traducir("Precio") + " 1");
        lbl_precio2.setText(idioma.traducir("Precio") + " 2");
        lbl_precio3.setText(idioma.traducir("Precio") + " 3");
        Lbl_price_level.setText(idioma.traducir("NivelPrecio"));
        btn_cerrar.setText(idioma.traducir("Cerrar"));
        chk_openprice.setText(idioma.traducir("Solicita_precio"));
        chk_limitardisponibilidad.setText(idioma.traducir("LimitarDisponibilidad"));
    }

    /**
     * An empty reply from the prompt means nothing was entered, and the handler then changes
     * nothing. Otherwise the reply is formatted by ConvertirPrecio, shown on the button, stored as
     * precio1, pushed to the pos screen and written to the precio1 column.
     */
    @FXML
    private void btn_precio(ActionEvent event) throws IOException {

        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_precio.setText(precio);
            plu.setPrecio1(new BigDecimal(precio));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("precio1", plu.getPrecio1().toString());
            // run() is called directly instead of start(), so the write executes on the JavaFX
            // thread and the handler returns only after the database call finishes.
            hilo.run();
        }

    }

    /**
     * The quantity button is enabled only while the limit is checked. The quantity is not saved
     * here; btn_cerrar saves it when the dialog closes.
     */
    @FXML
    private void chk_limitardisponibilidad(ActionEvent event) {

        if (!chk_limitardisponibilidad.isSelected()) {
            btn_cantidad_diponible.setDisable(true);
        } else {
            btn_cantidad_diponible.setDisable(false);
        }

    }

    /**
     * Only the button caption changes. btn_cerrar later inserts that caption text as the stored
     * quantity, so the caption is the single place where the pending value is kept.
     */
    @FXML
    private void btn_cantidad_diponible(ActionEvent event) throws IOException {
        String cantidad = utiliti.CapturanumeroEntero();
        if (!cantidad.isEmpty()) {
            btn_cantidad_diponible.setText(cantidad);
        }

    }

    @FXML
    private void btn_cerrar(ActionEvent event) {

        // The availability row is replaced, not updated. The product's row is always deleted
        // first, and a new row holding the button caption is inserted only when the limit is
        // checked, so closing with the box unchecked removes any existing limit.
        SQL.EjecucionVD("delete from disponibilidades_diarias where id='" + plu.getId().toString() + "'");
        if (chk_limitardisponibilidad.isSelected()) {
            SQL.EjecucionVD("insert into disponibilidades_diarias (id,cant) values ('" + plu.getId().toString() + "','" + btn_cantidad_diponible.getText() + "')");
        }

        Stage stage = (Stage) btn_cerrar.getScene().getWindow();
        stage.close();

    }

    /**
     * Plux becomes the product that every handler edits, and pantalla receives
     * recibe_plu_con_precio_cambiado after each change. The labels and buttons are filled from the
     * product's current values.
     */
    void asignarplu(Plus Plux, pos pantalla) throws SQLException {
        plu = Plux;
        lbl_precio4.setText(plu.getNombre());
        chk_openprice.setSelected(plu.getSolicitaPrecio());
        if (plu != null) {
            // setScale(2, ROUND_HALF_UP) shows each base price with two decimals, for example
            // 12.345 becomes 12.35 and 7 becomes 7.00.
            btn_precio.setText(String.valueOf(plu.getPrecio1().setScale(2, BigDecimal.ROUND_HALF_UP)));
            btn_precio2.setText(String.valueOf(plu.getPrecio2().setScale(2, BigDecimal.ROUND_HALF_UP)));
            btn_precio3.setText(String.valueOf(plu.getPrecio3().setScale(2, BigDecimal.ROUND_HALF_UP)));
        }
        posx = pantalla;
        // A price-level id of "0" marks an empty slot, and its label and button are then hidden.
        // Otherwise the label shows the level name that SQL looks up by id, and the button shows
        // the product's price for that level. Slots 1 to 9 repeat the same pattern.
        String xid = plu.getNivelPrecioId1();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel1.setVisible(false);
            btn_pricelevel1.setVisible(false);
        } else {
            lbl_pricelevel1.setVisible(true);
            lbl_pricelevel1.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel1.setVisible(true);
            btn_pricelevel1.setText(plu.getNivelPrecio1());
        }
        xid = plu.getNivelPrecioId2();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel2.setVisible(false);
            btn_pricelevel2.setVisible(false);
        } else {
            lbl_pricelevel2.setVisible(true);
            lbl_pricelevel2.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel2.setVisible(true);
            btn_pricelevel2.setText(plu.getNivelPrecio2());
        }
        xid = plu.getNivelPrecioId3();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel3.setVisible(false);
            btn_pricelevel3.setVisible(false);
        } else {
            lbl_pricelevel3.setVisible(true);
            lbl_pricelevel3.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel3.setVisible(true);
            btn_pricelevel3.setText(plu.getNivelPrecio3());
        }
        xid = plu.getNivelPrecioId4();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel4.setVisible(false);
            btn_pricelevel4.setVisible(false);
        } else {
            lbl_pricelevel4.setVisible(true);
            lbl_pricelevel4.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel4.setVisible(true);
            btn_pricelevel4.setText(plu.getNivelPrecio4());
        }
        xid = plu.getNivelPrecioId5();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel5.setVisible(false);
            btn_pricelevel5.setVisible(false);
        } else {
            lbl_pricelevel5.setVisible(true);
            lbl_pricelevel5.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel5.setVisible(true);
            btn_pricelevel5.setText(plu.getNivelPrecio5());
        }
        xid = plu.getNivelPrecioId6();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel6.setVisible(false);
            btn_pricelevel6.setVisible(false);
        } else {
            lbl_pricelevel6.setVisible(true);
            lbl_pricelevel6.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel6.setVisible(true);
            btn_pricelevel6.setText(plu.getNivelPrecio6());
        }
        xid = plu.getNivelPrecioId7();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel7.setVisible(false);
            btn_pricelevel7.setVisible(false);
        } else {
            lbl_pricelevel7.setVisible(true);
            lbl_pricelevel7.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel7.setVisible(true);
            btn_pricelevel7.setText(plu.getNivelPrecio7());
        }
        xid = plu.getNivelPrecioId8();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel8.setVisible(false);
            btn_pricelevel8.setVisible(false);
        } else {
            lbl_pricelevel8.setVisible(true);
            lbl_pricelevel8.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel8.setVisible(true);
            btn_pricelevel8.setText(plu.getNivelPrecio8());
        }
        xid = plu.getNivelPrecioId9();
        if (xid.equalsIgnoreCase("0")) {
            lbl_pricelevel9.setVisible(false);
            btn_pricelevel9.setVisible(false);
        } else {
            lbl_pricelevel9.setVisible(true);
            lbl_pricelevel9.setText(SQL.getNombreNivelPrecio(xid));
            btn_pricelevel9.setVisible(true);
            btn_pricelevel9.setText(plu.getNivelPrecio9());
        }
        // A factory and an entity manager are created only for this single lookup, using the
        // connection parameters from SQL. Both are closed at the end of the method.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("VentasDiariasFXPU", SQL.parametros_conexion_vd());
        EntityManager Manager = Factory.createEntityManager();
        DisponibilidadesDiariasDao dao = new DisponibilidadesDiariasDao(Manager);
        try {
            // The product id is narrowed to short for the DAO lookup. EntityNotFoundException is
            // handled the same way as finding no row.
            disponibilidaddidaria = dao.findById(plu.getId().shortValue());
        } catch (EntityNotFoundException e) {
            disponibilidaddidaria = null;
        }

        // When a row exists, its stored quantity is shown and the limit is checked. Without a row,
        // the quantity shows 0 and the limit is unchecked, and btn_cerrar then writes nothing
        // unless the user checks the box.
        if (disponibilidaddidaria != null) {
            btn_cantidad_diponible.setText(disponibilidaddidaria.getCant());
            chk_limitardisponibilidad.setSelected(true);
        } else {
            chk_limitardisponibilidad.setSelected(false);
            btn_cantidad_diponible.setText("0");

        }

        Manager.close();
        Factory.close();

    }

    /**
     * Follows the same flow as btn_precio, but for the precio2 column and the second price button.
     */
    @FXML
    private void btn_precio2(ActionEvent event) throws IOException {

        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_precio2.setText(precio);
            plu.setPrecio2(new BigDecimal(precio));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("precio2", plu.getPrecio2().toString());
            hilo.run();
        }

    }

    /**
     * Follows the same flow as btn_precio, but for the precio3 column and the third price button.
     */
    @FXML
    private void btn_precio3(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_precio3.setText(precio);
            plu.setPrecio3(new BigDecimal(precio));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("precio3", plu.getPrecio3().toString());
            hilo.run();
        }
    }

    /**
     * Works like the base-price handlers, but the level price is kept on the product as a string
     * rounded to two decimals, for example 3.456 is stored as "3.46". The button shows the
     * ConvertirPrecio output, and nivel_precio1 receives the rounded string.
     */
    @FXML
    private void btn_pricelevel1(ActionEvent event) throws IOException {

        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel1.setText(precio);
            plu.setNivelPrecio1(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio1", plu.getNivelPrecio1().toString());
            hilo.run();

        }

    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 3 and the nivel_precio3 column.
     */
    @FXML
    private void btn_pricelevel3(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel3.setText(precio);
            plu.setNivelPrecio3(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio3", plu.getNivelPrecio3().toString());
            hilo.run();
        }
    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 5 and the nivel_precio5 column.
     */
    @FXML
    private void btn_pricelevel5(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel5.setText(precio);
            plu.setNivelPrecio5(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio5", plu.getNivelPrecio5().toString());
            hilo.run();
        }
    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 2 and the nivel_precio2 column.
     */
    @FXML
    private void btn_pricelevel2(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel2.setText(precio);
            plu.setNivelPrecio2(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio2", plu.getNivelPrecio2().toString());
            hilo.run();

        }
    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 4 and the nivel_precio4 column.
     */
    @FXML
    private void btn_pricelevel4(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel4.setText(precio);
            plu.setNivelPrecio4(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio4", plu.getNivelPrecio4().toString());
            hilo.run();

        }
    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 6 and the nivel_precio6 column.
     */
    @FXML
    private void btn_pricelevel6(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel6.setText(precio);
            plu.setNivelPrecio6(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio6", plu.getNivelPrecio6().toString());
            hilo.run();
        }

    }

    /**
     * The product and the pos screen are updated before the database write. The flag is written as
     * 1 or 0 on a thread started with start(), so unlike the price handlers the dialog does not
     * wait for the write to finish.
     */
    @FXML
    private void chk_openprice(ActionEvent event) {
        plu.setSolicitaPrecio(chk_openprice.isSelected());
        posx.recibe_plu_con_precio_cambiado(plu);
        String Xvalor = "1";
        if (chk_openprice.isSelected()) {
            Xvalor = "1";
        } else {
            Xvalor = "0";
        }
        Updatecheckbox hilo = new Updatecheckbox("solicita_precio", Xvalor);
        hilo.start();

    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 7 and the nivel_precio7 column.
     */
    @FXML
    private void btn_pricelevel7(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel7.setText(precio);
            plu.setNivelPrecio7(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio7", plu.getNivelPrecio7().toString());
            hilo.run();
        }
    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 8 and the nivel_precio8 column.
     */
    @FXML
    private void btn_pricelevel8(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel8.setText(precio);
            plu.setNivelPrecio8(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio8", plu.getNivelPrecio8().toString());
            hilo.run();
        }
    }

    /**
     * Same steps as btn_pricelevel1, applied to slot 9 and the nivel_precio9 column.
     */
    @FXML
    private void btn_pricelevel9(ActionEvent event) throws IOException {
        String precio = utiliti.CapturanumeroEnteroTitulo(idioma.traducir("Nuevo") + " " + idioma.traducir("Precio") + " :");
        if (!precio.isEmpty()) {
            precio = utiliti.ConvertirPrecio(precio);
            btn_pricelevel9.setText(precio);
            plu.setNivelPrecio9(String.valueOf(new BigDecimal(precio).setScale(2, BigDecimal.ROUND_HALF_UP)));
            posx.recibe_plu_con_precio_cambiado(plu);
            Update hilo = new Update("nivel_precio9", plu.getNivelPrecio9().toString());
            hilo.run();
        }
    }

    /**
     * Writes one column value for the current product. It reads plu and posx from the enclosing
     * controller when run executes, not when it is constructed, so a later asignarplu call would
     * change which product it targets.
     */
    private class Update extends Thread {

        String campo;
        String valor;

        public Update(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {

            // In multi-branch mode the value goes to the branch price row, which is found from the
            // web branch id and the product id. If that lookup returns 0, the product table is
            // written instead. Outside multi-branch mode, the product table is always the one
            // written.
            if (posx.ismultisucursal) {
                try {
                    int idsucursal = SQL.getIdSucursalWeb();
                    int idpluprecios = SQL.GET_id_pluprecios(idsucursal, plu.getId());
                    if (idpluprecios != 0) {
                        // A field named exactly "precio" is written to the precio1 column; any
                        // other field name is used directly as the column name.
                        if (campo.equalsIgnoreCase("precio")) {
                            System.out.println("update silverpos.plus_precios set precio1=" + valor + " where id=" + idpluprecios);
                            SQL.Ejecucion("update silverpos.plus_precios set precio1=" + valor + " where id=" + idpluprecios);
                        } else {
                            System.out.println("update silverpos.plus_precios set " + campo + "=" + valor + " where id=" + idpluprecios);
                            SQL.Ejecucion("update silverpos.plus_precios set " + campo + "=" + valor + " where id=" + idpluprecios);
                        }
                        SQL.Ejecucion("update silverpos.plus_precios set " + campo + "=" + valor + " where id=" + idpluprecios);
                        // When the web endpoint is active, the branch price table is uploaded
                        // immediately after the local write, so the web copy follows each edit.
                        if (SQLW.endpoint_activo()) {
                            //envia los cambios al servidor web automaticamente.
                            Upload upload = new Upload();
                            upload.plusPrecios();
                        }
                    } else {
                        // Here the value is quoted as a string literal, while the branch price
                        // statements above insert it unquoted.
                        SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + plu.getId().toString());

                    }
                } catch (SQLException ex) {
                    // SQL and parse errors are printed or logged and not rethrown. The button
                    // caption and the in-memory product were already changed before this ran, so
                    // they keep the new value either way.
                    ex.printStackTrace();
                } catch (ParseException ex) {
                    Logger.getLogger(hold_button_menu.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                SQL.Ejecucion("update plus set " + campo + "='" + valor + "' where id=" + plu.getId().toString());
            }

        }
    }

    /**
     * Writes the 0 or 1 flag, unquoted, to the product table only; unlike Update, it has no
     * multi-branch path.
     */
    private class Updatecheckbox extends Thread {

        String campo;
        String valor;

        public Updatecheckbox(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            SQL.Ejecucion("update plus set " + campo + "=" + valor + " where id=" + plu.getId());
        }
    }
}
