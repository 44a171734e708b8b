/*
 * Maintains unit-of-measure records shown in a two-column table of id and name. On open, rows are
 * read with a plain JDBC query, and the first row is selected and copied into the id and name
 * fields; from then on the id field names the record that every write targets. Leaving the name
 * field, or pressing delete, writes the name back with a parameterized update and reloads the
 * table. Saving reloads through a JPA DAO instead, and closing the window first copies each
 * non-empty name into a history table.
 */
package Controlador;

import DAO.UnidadMedidaDao;

import clases.Idioma;

import dratenix.UnidadMedida;

import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import javafx.util.Duration;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;
import mysql.conexion;

import org.controlsfx.control.Notifications;

public class mantenimiento_unidadmedida implements  Initializable{
    @FXML
    private Label lbltitulo;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_idi;
    @FXML
    private TextField txt_id;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Button btn_salir;
    @FXML
    private TableView<UnidadMedida> tabla;
    @FXML
    private TableColumn<UnidadMedida, String> tabla_id;
    @FXML
    private TableColumn<UnidadMedida, String> tabla_nombre;
    /**
     * Supplies translated texts for labels and notifications; it is created once in initialize.
     */
    Idioma idioma;
    config_items configitem;
    /**
     * Becomes the table's item list once actualizar runs; after that, cargaRegistros clears and
     * refills this same list through tabla.getItems().
     */
    ObservableList<UnidadMedida> datos = FXCollections.observableArrayList();
    /**
     * Table name that actualizarCampo splices into its update statement.
     */
    String tablaSql = "unidad_medida";
     /**
      * Copies the current names into silverpos_hist.hist_unidad_medida in two passes: every row
      * with id>0 first gets an empty codigo and nombre, then each unit with a non-empty name
      * writes it to the history row with the same id, so units with empty names stay blank there.
      */
     void actualizar_unidadesmedida_hist(){
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        UnidadMedidaDao dao;
        try {
            dao = new UnidadMedidaDao(Manager);
        } catch (SQLException ex) {
            dao=null;
            Logger.getLogger(mantenimiento_recetas.class.getName()).log(Level.SEVERE, null, ex);
        }
        SQL.EjecucionHIST("update silverpos_hist.hist_unidad_medida set codigo='',nombre='' where id>0");
        dao.getRegistros().forEach((uni) -> {
            UnidadMedida u = (UnidadMedida)uni ;
            if(!u.getNombre().isEmpty()){
                // The name is spliced into the SQL text after escaping: each backslash is doubled,
                // then each single quote is doubled, so a\b'c becomes a\\b''c.
                SQL.EjecucionHIST("update silverpos_hist.hist_unidad_medida set codigo='',nombre='"
                        + u.getNombre().replace("\\", "\\\\").replace("'", "''") + "' where id='" + u.getId()+ "';");
            }
        });
        // Manager and Factory are closed only after the loop, because the DAO reads through this
        // manager.
        Manager.close();
        Factory.close();
     }
     private void Cargarenlanceshilos() throws SQLException {
      // When focus leaves the name field (newVal false), the current text is written to the nombre
      // column of the record whose id is in txt_id.
      txt_nombre.focusedProperty().addListener((obs,oldVal,newVal) -> {
            if (newVal == false) {//Significa que perdio el foco
                UpDate update = new UpDate("nombre", txt_nombre.getText());
                // run() is called directly instead of start(), so the write and the table reload
                // happen on the JavaFX thread that fired the listener.
                update.run();
            }
        });
      
     }
     @Override
    public void initialize(URL url, ResourceBundle rb) {
         btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
         btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
         // PropertyValueFactory reads each row's id and nombre properties through the UnidadMedida
         // getters with these names.
         tabla_id.setCellValueFactory(new PropertyValueFactory<>("id"));
         tabla_nombre.setCellValueFactory(new PropertyValueFactory<>("nombre"));
         try {
            idioma = new Idioma();
        } catch (SQLException ex) {
            System.out.println("Error al cargar el idioma");
         }
        traducir();
        try {
            cargaRegistros();
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        }
        try {
            Cargarenlanceshilos();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_unidadmedida.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Selecting index 0 and then calling CargaRegistro fills the fields from the first row; on
        // an empty table nothing is selected and the fields keep their text.
        tabla.getSelectionModel().select(0);
        tabla.refresh();
        CargaRegistro();
         
     }
     @FXML
     public void CargaRegistro() {
         UnidadMedida um = tabla.getSelectionModel().getSelectedItem();
         if(um!=null){
             txt_id.setText(String.valueOf(um.getId()));
             txt_nombre.setText(String.valueOf(um.getNombre()));
             
         }

     }
     /**
      * Reloads every unit through the JPA DAO into datos and makes datos the table's items; datos
      * is cleared first so rows are not appended twice.
      */
     public void actualizar() throws SQLException {
        datos.clear();
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        UnidadMedidaDao dao = new UnidadMedidaDao(Manager);
        List<UnidadMedida> Lista = dao.getRegistros();
        Lista.stream().forEach((UnidadMedida) -> {
            datos.add(UnidadMedida);
        });
        tabla.setItems(datos);
        tabla.refresh();
        Factory.close();
    }
      /**
       * Clears the current items and refills them from each row of unidad_medida, reading the id
       * and nombre columns, then releases the connection.
       */
      private void cargaRegistros() throws SQLException {
        tabla.getItems().clear();
            conexion con = new conexion();
            SQL sql = new SQL(con.getConnection(), "Select * From unidad_medida;");
            ResultSet rs = sql.GetResultado();
            while (rs.next()) {
                UnidadMedida u = new UnidadMedida();
                u.setId(rs.getInt("id"));
                u.setNombre(rs.getString("nombre"));
                tabla.getItems().add(u);
            }
            con.desconectar();
       
    }
      /**
       * The column name is concatenated into the statement, so campo must be a fixed column such
       * as nombre; the value and the id are bound as string parameters. Returns true once
       * executeUpdate runs, and false when an SQLException is caught and logged; the connection is
       * closed in the finally in both cases.
       */
      private boolean actualizarCampo(String campo, String valor, String id) {
        try {
            conexion con = new conexion();
            try (PreparedStatement ps = con.getConnection().prepareStatement(
                    "update " + tablaSql + " set " + campo + "=? where id=?")) {
                ps.setString(1, valor);
                ps.setString(2, id);
                ps.executeUpdate();
                return true;
            } finally {
                con.desconectar();
            }
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_unidadmedida.class.getName()).log(Level.SEVERE, null, ex);
            return false;
        }
    }
     public void traducir(){
         lbl_idi.setText(idioma.traducir("Id"));
         lbl_nombre.setText(idioma.traducir("Nombre"));
         lbltitulo.setText(idioma.traducir("Unidad_medida"));
         btn_eliminar.setText(idioma.traducir("Borrar"));
         btn_salir.setText(idioma.traducir("Salir"));
         tabla_nombre.setText(idioma.traducir("Nombre"));
     }
      /**
       * Keeps a reference to the calling config_items controller.
       */
      public void recibe_controlador(config_items controlador) {
        configitem = controlador;
      }
      /**
       * Holds one column and value; run writes them to the record named by txt_id and then reloads
       * the table.
       */
      private class UpDate extends Thread {
        String campo;
        String valor;
        public UpDate() {

        }

        public UpDate(String campo, String valor) {
            this.campo = campo;
            this.valor = valor;
        }

        @Override
        public void run() {
            if (!actualizarCampo(campo, valor, txt_id.getText())) {
                // On failure the statement is printed with the value quoted inline for the log;
                // the statement actually executed used bound parameters.
                System.out.println("Algo salió mal: " + "update " + tablaSql + " set " + campo + "='" + valor
                        + "' where id=" + txt_id.getText());
            }
            try {
                // The reload runs even after a failed write, so the table shows what is stored.
                cargaRegistros();
            } catch (SQLException ex) {
                Logger.getLogger(mantenimiento_bodegas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * An overload, not the Thread entry point: it passes the given SQL text to SQL.Ejecucion.
         */
        public void run(String sql) {
            SQL.Ejecucion(sql);
        }
    }
     @FXML
     void btn_eliminar(ActionEvent event) throws SQLException {
         
         txt_nombre.setText("");
         actualizarCampo("nombre", "", txt_id.getText());
         cargaRegistros();
     }
      /**
       * Writes the name only when an id is present. The two-second centred notification ignores
       * the boolean from actualizarCampo, and actualizar reloads in every case.
       */
      void btn_guardar(ActionEvent event) throws SQLException {        
         if (!txt_id.getText().isEmpty()) {
           actualizarCampo("nombre", txt_nombre.getText(), txt_id.getText());
            String mensaje = idioma.traducir("Registro") + " " + idioma.traducir("Actualizado_con_exito");
            String titulo = "::.";
            Image img = new Image(getClass().getResourceAsStream("/imagenes/accept.png"));
            Notifications notificacion = Notifications.create()
                    .title(titulo)
                    .text(mensaje)
                    .graphic(new ImageView(img))
                    .hideAfter(Duration.seconds(2))
                    .position(Pos.CENTER);
            notificacion.darkStyle();
            notificacion.show();
        }
         actualizar();
    }

    void btn_nuevo(ActionEvent event) {
        // Sets the id to 0 and clears the name; a following focus loss on the name field would
        // target id 0.
        txt_id.setText("0");
        txt_nombre.setText("");
        
    }

     @FXML
     void btn_salir(ActionEvent event) {
        // The history table is synced before the window that owns the exit button is closed.
        actualizar_unidadesmedida_hist();
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
        
    }
}
