/*
 * Dialog controller for changing the first price of one row of the plus table. initialize must run
 * before recibir_parametros, because the price formatting there uses the utiliti object that
 * initialize creates. recibir_parametros stores the row id, reads the current price through a
 * short-lived JPA EntityManager and shows it formatted. btn_getprecio can replace the text with a
 * captured and converted number. btn_aceptar writes the field back with a plain SQL update keyed
 * by the stored id and closes the window.
 */
package Controlador;

import DAO.PluDao;

import clases.Idioma;
import clases.Utilitis;

import dratenix.Plus;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class cambio_precio_plu_pos implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Button btn_aceptar;
    @FXML
    private Button btn_cancelar;
    @FXML
    private Label lbl_precio1;
    @FXML
    private TextField txt_precio;
    @FXML
    private Button btn_getprecio;
   
    Idioma idioma;
    /**
     * Row key used in the update's WHERE clause; it stays "" until recibir_parametros sets it.
     */
    String idplu;
    String NombrePlu;
    Utilitis utiliti;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
          try {
            idioma = new Idioma("cambio precio");
        } catch (SQLException ex) {
            Logger.getLogger(cambio_precio_plu_pos.class.getName()).log(Level.SEVERE, null, ex);
        }
          idplu = "";
          NombrePlu = "";
          lbl_precio1.setText(idioma.traducir("Precio"));
          btn_cancelar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/cancel24.png")))); 
          btn_aceptar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/okay24.png"))));
          btn_getprecio.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/new16.png"))));
          utiliti = new Utilitis("cambio de precio....");
          
    }

    @FXML
    private void btn_aceptar(ActionEvent event) {
            // An empty price leaves the window open and writes nothing; otherwise the escaped text
            // is quoted, so 12.50 becomes precio1='12.50'.
            if (!txt_precio.getText().isEmpty()) {
                            SQL.Ejecucion("update plus set precio1='" + escapar(txt_precio.getText()) + "'where id='" + escapar(idplu) + "'");
                            // Both buttons sit in the same scene, so the cancel button's window is
                            // this dialog's stage.
                            Stage stage = (Stage) btn_cancelar.getScene().getWindow();
                            stage.close();
                    }
    }

    @FXML
    private void btn_cancelar(ActionEvent event) {
             Stage stage = (Stage) btn_cancelar.getScene().getWindow();
                    stage.close();
    }


    @FXML
    private void btn_getprecio(ActionEvent event) throws IOException {
            String temp_precio;
            temp_precio = utiliti.CapturanumeroEntero();
            // An empty capture leaves the current price untouched; anything else goes through
            // ConvertirPrecio before it is shown.
            if (!temp_precio.isEmpty()) {
                    temp_precio = utiliti.ConvertirPrecio(temp_precio);
                txt_precio.setText(temp_precio);
            }
    }

    //recibe los parametros para modificar
    public void recibir_parametros(String nombre, String idplu) {
        // A new EntityManagerFactory is built and closed on each call, with connection settings
        // taken from SQL.parametros_conexion_silverpos().
        NombrePlu = nombre;
        this.idplu = idplu;
        lbl_titulo.setText(nombre);
        //buscado el plu....
            EntityManagerFactory Factory;
             EntityManager Manager;
            PluDao dao = null;
            Plus plu = null;
                 //conectamos.........    
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            try {
                dao = new PluDao(Manager);
                // The id is parsed with Short.valueOf, so it must be a whole number from -32768 to
                // 32767, or a NumberFormatException is thrown.
                plu = dao.findById(Short.valueOf(idplu));
            } catch (SQLException ex) {
                Logger.getLogger(pos.class.getName()).log(Level.SEVERE, null, ex);
            }
            String precio = plu.getPrecio1().toString();
            // The stored price is turned into text, then parsed as a double so that
            // ConvierteDouble can format it for the field.
            double dprecio = Double.valueOf(precio).doubleValue();
            txt_precio.setText(utiliti.ConvierteDouble(dprecio));
            // The manager is closed before the factory that created it.
            Manager.close();
                Factory.close();
        
    }

    //escapa barras y comillas para usar el texto dentro de una consulta
    private static String escapar(String texto) {
        if (texto == null) {
            return null;
        }
        // Backslashes are doubled first, then each single quote becomes two, so a\'b turns into
        // a\\''b; a null argument is returned as null.
        return texto.replace("\\", "\\\\").replace("'", "''");
    }

}
