/*
 * Runs a JavaFX screen for maintaining function records, mainly their security levels and
 * keycodes. On start it sets up the language helper, translates the labels and picks which name
 * column to show from the language setting. It then loads every record through a JPA DAO into an
 * observable list shown in the table and opens on the first row. Clicking, arrow keys, an index or
 * a search each copy the selected record into the form, and the update button saves the edited
 * values. Each edited column is written by its own background thread that builds an SQL update
 * keyed by the id field.
 */
package Controlador;

import DAO.FuncionesDao;

import clases.Idioma;
import clases.Utilitis;

import dratenix.Funciones;
import dratenix.Promociones;

import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class mantenimiento_funciones implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_valor;
    @FXML
    private TextField txt_valor;
    @FXML
    private TableView<Funciones> tabla;
    @FXML
    private TableColumn<Funciones, String> tabla_id;
    @FXML
    private TableColumn<Funciones, String> tabla_nombre;
    /**
     * Used by traducir; created in initialize before traducir runs, so any translation that
     * happens earlier has no helper to use.
     */
    Idioma idioma;
    Promociones plucopiado;
    Utilitis utiliti;
    /**
     * Backing list for the table; once setItems has run, tabla.getItems() returns this same list.
     */
    ObservableList<Funciones> datos = FXCollections.observableArrayList();
    @FXML
    private Button btn_actualizar;
    @FXML
    private Label lbl_valor1;
    @FXML
    private TextField txt_keycode;
    @FXML
    private Button cmd_buscarkeycode;
    @FXML
    private Button cmd_eliminarkeycode;
    @FXML
    private Button btn_buscar;
    @FXML
    private Label lbl_valor2;
    @FXML
    private TextField txt_valor1;

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // If the Idioma constructor throws SQLException, the error is only logged and the field
        // stays unset when traducir runs next.
        try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_funciones.class.getName()).log(Level.SEVERE, null, ex);
        }
        utiliti = new Utilitis("Funciones...");
        traducir();
        tabla_id.setCellValueFactory(new PropertyValueFactory<Funciones, String>("id"));
        // This local shadows the field; "1" switches the name column to idioma1, "2" to idioma2,
        // and any other value keeps the funcion property.
        String idioma = SQL.getIdioma();
        tabla_nombre.setCellValueFactory(new PropertyValueFactory<Funciones, String>("funcion"));
        if (idioma.equalsIgnoreCase("1")) {
            tabla_nombre.setCellValueFactory(new PropertyValueFactory<Funciones, String>("idioma1"));
        }
        if (idioma.equalsIgnoreCase("2")) {
            tabla_nombre.setCellValueFactory(new PropertyValueFactory<Funciones, String>("idioma2"));
        }
        try {
            cargar_registros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_promociones.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Selecting row 0 first gives cargar_registro an item to read, so the form opens on the
        // first loaded record.
        tabla.getSelectionModel().select(0);
        cargar_registro();
        txt_valor.requestFocus();
        cmd_buscarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        cmd_eliminarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        btn_buscar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        // The keycode label, field and buttons are only shown when SQL.isretail() is true.
        if (!SQL.isretail()) {
            lbl_valor1.setVisible(false);
            txt_keycode.setVisible(false);
            cmd_buscarkeycode.setVisible(false);
            cmd_eliminarkeycode.setVisible(false);
        }
    }

    /**
     * The mouse handler and the key handler both reload the current selection, so clicking and
     * arrow-key moves keep the form in sync with the table.
     */
    @FXML
    private void CargaRegistro2(MouseEvent event) {
        cargar_registro();
    }

    @FXML
    private void CargaRegistro1(KeyEvent event) {
        cargar_registro();
    }

    private void traducir() {
        tabla_nombre.setText(idioma.traducir("Nombre"));
        lbl_titulo.setText(idioma.traducir("Funcion"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_valor.setText(idioma.traducir("NivelSeguridad"));
        // The second security label reuses the same translation with "2" appended.
        lbl_valor2.setText(idioma.traducir("NivelSeguridad") + "2");
    }

    /**
     * Opens a new factory with the connection parameters from SQL on every call and closes it
     * after reading, so the loaded entities are detached and edits to them are not saved by JPA.
     */
    private void cargar_registros() throws SQLException {
        // After the first load the table's items are datos itself, so this clears datos before the
        // records are added again.
        tabla.getItems().clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        FuncionesDao dao = new FuncionesDao(Manager);
        List<Funciones> Lista = dao.getRegistros();
        Lista.stream().forEach((Funcion) -> {
            datos.add(Funcion);
        });
        tabla.setItems(datos);
        tabla.refresh();
        Manager.close();
        Factory.close();
    }

    /**
     * Reads whichever row is selected; the table must already have a selection when this is
     * called.
     */
    private void cargar_registro() {
        Funciones funcion = tabla.getSelectionModel().getSelectedItem();
        txt_id.setText(funcion.getId().toString());
        txt_nombre.setText(funcion.getFuncion());
        txt_valor1.setText(funcion.getNivelSeguridad2());
        txt_valor.setText(funcion.getNivelSeguridad());
        txt_keycode.setText(funcion.getKeyCode());
        txt_valor.requestFocus();
        // Only function 64 uses the second security level
        if (funcion.getId() == 64) {
            txt_valor1.setVisible(true);
            lbl_valor2.setVisible(true);
            // For function 64 an empty second level is shown as "0".
            if (txt_valor1.getText().isEmpty()) {
                txt_valor1.setText("0");
            } else {
                txt_valor1.setText(funcion.getNivelSeguridad2());
            }
        } else {
            txt_valor1.setVisible(false);
            lbl_valor2.setVisible(false);
        }
    }

    /**
     * The setters only change the entity in memory; the database is updated by the Update threads.
     */
    @FXML
    private void btn_actualizar(ActionEvent event) {
        tabla.getSelectionModel().getSelectedItem().setNivelSeguridad(txt_valor.getText());
        tabla.getSelectionModel().getSelectedItem().setKeyCode(txt_keycode.getText());
        Update hilo2 = new Update("nivel_seguridad", txt_valor.getText());
        hilo2.start();
        // Example: id 64, level "3", second level empty and keycode "" start three threads that
        // write nivel_seguridad='3', nivel_seguridad2='0' and KeyCode=''.
        if (Integer.valueOf(txt_id.getText()) == 64) {
            if (txt_valor1.getText().isEmpty()) {
                txt_valor1.setText("0");
            }
            Update hilo4 = new Update("nivel_seguridad2", txt_valor1.getText());
            hilo4.start();
        }
        Update hilo3 = new Update("KeyCode", txt_keycode.getText());
        hilo3.start();
    }

    /**
     * indice is one-based and treated as a record id: indice 5 selects row 4. The code assumes
     * each row's position equals its id minus one.
     */
    void cargaRegistro(Integer indice) {
        tabla.getSelectionModel().select(indice - 1);
        cargar_registro();
        try {
            // The table is only scrolled and refreshed when the row reached by position holds a
            // different id.
            if (tabla.getSelectionModel().getSelectedItem().getId() != Integer.valueOf(indice)) {
                tabla.scrollTo(indice - 1);
                tabla.refresh();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @FXML
    private void cmd_buscarkeycode(ActionEvent event) {
        try {
            // The field is changed only when the lookup returns a non-empty keycode; an
            // IOException or SQLException is logged and the field stays as it was.
            String keycode = utiliti.GetKeycode();
            if (!keycode.isEmpty()) {
                txt_keycode.setText(keycode);
            }
        } catch (IOException ex) {
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @FXML
    private void cmd_eliminarkeycode(ActionEvent event) {
        // The cleared keycode is saved as an empty string on the next update.
        txt_keycode.setText("");
    }

    @FXML
    private void btn_buscar(ActionEvent event) throws IOException, SQLException {
        String sqlBusqueda = "";
        SQL.getIdioma();
        // The language setting picks the name column for the search query; for any value other
        // than "1" or "2" the query stays empty.
        if (SQL.getIdioma().equalsIgnoreCase("1")) {
            sqlBusqueda = "select id,codigo,idioma1 as nombre from silverpos.funciones";
        }

        if (SQL.getIdioma().equalsIgnoreCase("2")) {
            sqlBusqueda = "select id,codigo,idioma2 as nombre from silverpos.funciones";
        }
        String IdEncontrado = utiliti.buscar(sqlBusqueda);
        // The returned id is mapped to a row as id minus one, so id 12 scrolls to and selects row
        // 11.
        tabla.scrollTo(Integer.valueOf(IdEncontrado) - 1);
        tabla.getSelectionModel().select(Integer.valueOf(IdEncontrado) - 1);
        cargar_registro();
        tabla.refresh();
    }

    /**
     * Each instance updates one column, and the threads started by one click run with no fixed
     * order among them.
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
            // Escape the value so it cannot break out of the quoted literal
            String valorSeguro = valor == null ? null : valor.replace("\\", "\\\\").replace("'", "''");
            // The id is read from the text field when the thread runs, not when it is created.
            Integer id = Integer.valueOf(txt_id.getText().trim());
            // Prints the statement and then executes the same text through SQL.Ejecucion.
            System.out.println("update funciones set " + campo + "='" + valorSeguro + "' where id=" + id);
            SQL.Ejecucion("update funciones set " + campo + "='" + valorSeguro + "' where id=" + id);
        }

    }
}
