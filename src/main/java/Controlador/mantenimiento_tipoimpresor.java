/*
 * Controller for a JavaFX screen that lists printer-type records from the impresores_type table
 * and edits them one column at a time. initialize adds focus-loss listeners to the text fields,
 * loads every row into the table through ImpresoresTypeDao and sets translated label texts.
 * Selecting a row by mouse or key copies its values into the fields and its id into txt_id, and
 * every later write uses that id. Leaving a field starts a background thread that updates only
 * that column for the loaded id. The copy and paste buttons overwrite a selected row with the
 * copied row's values, and closing the window first trims spaces in several columns across the
 * table.
 */
package Controlador;

import DAO.ImpresoresTypeDao;

import clases.Idioma;
import clases.Notificacion;

import dratenix.ImpresoresType;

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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class mantenimiento_tipoimpresor implements Initializable {

    @FXML private Label lbl_principal;
    @FXML private Label lbl_nombre;
    @FXML private TextField txt_nombre;
    @FXML private Label lbl_id;
    @FXML private TextField txt_id;
    @FXML private CheckBox chk_rollo;
    @FXML private Button btn_salir;
    @FXML private TableView<ImpresoresType> tabla;
    @FXML private TableColumn<ImpresoresType, String> tabla_id;
    @FXML private TableColumn<ImpresoresType, String> tabla_nombre;
    /**
     * Used by limitarText to show its messages.
     */
    Notificacion notificacion = new Notificacion();
    /**
     * The list the table shows after the first load; getRegistros fills it, and once it is bound,
     * clearing the table's items empties it too.
     */
    ObservableList<ImpresoresType> datos = FXCollections.observableArrayList();
    @FXML private Label lbl_margen_encabezado;
    @FXML private TextField txt_margen_encabezado;
    @FXML private Label lbl_margen_pie;
    @FXML private TextField txt_margen_pie;
    @FXML private Label lbl_ancho_papel;
    @FXML private TextField txt_ancho_papel;
    @FXML private Label lbl_alto_papel;
    @FXML private TextField txt_alto_papel;
    @FXML private Label lbl_tamano_papel;
    @FXML private Label lbl_fuente1;
    @FXML private Label lbl_caracteres_maximos_f1;
    @FXML private TextField txt_caracteres_maximos_f1;
    @FXML private Label lbl_margen_izquierdo;
    @FXML private TextField txt_margen_izquierdo;
    @FXML private Label lbl_corte;
    @FXML private TextField txt_corte;
    @FXML private Label lbl_abrir_gaveta;
    @FXML private TextField txt_abrir_gaveta;
    @FXML private Label lbl_fuente2;
    @FXML private Label lbl_caracteres_maximos_f2;
    @FXML private TextField txt_caracteres_maximos_f2;
    @FXML private Label lbl_fuente3;
    @FXML private Label lbl_caracteres_maximos_f3;
    @FXML private TextField txt_caracteres_maximos_f3;
    @FXML private Label lbl_margen_espacio_f1;
    @FXML private TextField txt_margen_espacio_f1;
    @FXML private Label lbl_margen_espacio_f2;
    @FXML private TextField txt_margen_espacio_f2;
    @FXML private Label lbl_margen_espacio_f3;
    @FXML private TextField txt_margen_espacio_f3;
    @FXML private Button btn_copiar;
    @FXML private Button btn_pegar;
    /**
     * Holds the row chosen by the copy button, which is the same object as the table row, or null
     * when nothing was selected at copy time; paste does nothing while it is null.
     */
    ImpresoresType impresortypecopiado = null;
        /**
         * Built in initialize; every translated label text there goes through its traducir lookup.
         */
        Idioma idioma ;
    @FXML private Label lbl_abrir_gaveta1;
    @FXML private Label lbl_abrir_gaveta2;
    @FXML private TextField txt_abrir_gaveta2;
    @FXML private Label lbl_abrir_gaveta11;
    
    /**
     * Shows one of two error-icon notifications depending only on whether the field holds at least
     * one character; it neither changes nor cuts the text.
     */
    public void limitarText(TextField text)
    {
        if(text.getText().length()>0)
        {
            notificacion.aceptar("No esta vacio", "/imagenes/error.png");
        }else
        {
            notificacion.aceptar("Esta vacio", "/imagenes/error.png");
        }
    }
 @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The focus listeners are registered before the data loads, so every field has one from
        // the start; each write uses whatever id txt_id holds when it is created.
        Cargarenlanceshilos();
     // PropertyValueFactory reads the id and nombre properties of each ImpresoresType by
     // reflection, so the entity needs matching getters.
     tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
     tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
     try {
         // A SQLException from the load is only logged, and the screen still opens, with an empty
         // table.
         getRegistros();
     } catch (SQLException ex) {
         Logger.getLogger(mantenimiento_tipoimpresor.class.getName()).log(Level.SEVERE, null, ex);
     }
     try {
         idioma = new Idioma();
     } catch (SQLException ex) {
         Logger.getLogger(mantenimiento_tipoimpresor.class.getName()).log(Level.SEVERE, null, ex);
     }
     lbl_principal.setText(idioma.traducir("Tipo_Impresores"));
     lbl_nombre.setText(idioma.traducir("Nombre"));
     lbl_tamano_papel.setText(idioma.traducir("Tamano_papel"));
     lbl_margen_encabezado.setText(idioma.traducir("Margen_Encabezado"));
     lbl_margen_pie.setText(idioma.traducir("Margen_pie"));
     lbl_margen_izquierdo.setText(idioma.traducir("Margen_izquierdo"));
     lbl_ancho_papel.setText(idioma.traducir("Ancho"));
     lbl_abrir_gaveta.setText(idioma.traducir("AbrirCajaDinero"));
     lbl_abrir_gaveta2.setText(idioma.traducir("AbrirCajaDinero"));
     lbl_corte.setText(idioma.traducir("Corte"));
     // The roll check box keeps a fixed label instead of a translated one.
     chk_rollo.setText("Roll");
     lbl_fuente1.setText(idioma.traducir("Fuente")+" 1");
     lbl_fuente2.setText(idioma.traducir("Fuente")+" 2");
     lbl_fuente3.setText(idioma.traducir("Fuente")+" 3");
     lbl_caracteres_maximos_f1.setText("#"+idioma.traducir("Maximo_caracteres"));
     lbl_caracteres_maximos_f2.setText("#"+idioma.traducir("Maximo_caracteres"));
     lbl_caracteres_maximos_f3.setText("#"+idioma.traducir("Maximo_caracteres"));
     lbl_margen_espacio_f1.setText(idioma.traducir("Margen_espacio"));
     lbl_margen_espacio_f2.setText(idioma.traducir("Margen_espacio"));
     lbl_margen_espacio_f3.setText(idioma.traducir("Margen_espacio"));
     btn_copiar.setText(idioma.traducir("Copiar"));
     btn_pegar.setText(idioma.traducir("Pegar"));
     btn_salir.setText(idioma.traducir("Salir"));
     
 }
    
    /**
     * Rebuilds the table from the database with a short-lived factory and manager that are closed
     * at the end. On the first call the table still holds its default list, so that list is
     * cleared; later calls clear datos itself, which keeps rows from doubling on reload. Rows
     * appear in the order the DAO returns them.
     */
    private void getRegistros() throws SQLException
    {
        tabla.getItems().clear();
        EntityManagerFactory Factory =Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
       EntityManager Manager = Factory.createEntityManager();
       ImpresoresTypeDao dao = new ImpresoresTypeDao(Manager);
       List<ImpresoresType> Lista = dao.getRegistros();
       Lista.stream().forEach(registro ->datos.add(registro));
       
       tabla.setItems(datos);
       tabla.refresh();
       Manager.close();Factory.close();
    }
            
    /**
     * Copies the selected row into the edit fields; with no selection it returns and leaves the
     * fields as they were. Because txt_id is read by every column update, selecting a row is what
     * chooses the record being edited.
     */
    public void cargaRegistro(){
        ImpresoresType objeto = tabla.getSelectionModel().getSelectedItem();
        if(objeto == null)
        {
            return;
        }
        // Both branches leave the check box matching getRoll: checked when it is true, unchecked
        // otherwise.
        if(objeto.getRoll())
        {
            chk_rollo.setSelected(true);
        }else
        {
            chk_rollo.setSelected(objeto.getRoll());
        }
       
        txt_id.setText(String.valueOf(objeto.getId()));
        txt_nombre.setText(objeto.getNombre());
        txt_abrir_gaveta.setText(objeto.getCodigoAbrirGaveta());
        txt_abrir_gaveta2.setText(objeto.getCodigoAbrirGaveta2());
        txt_alto_papel.setText(objeto.getPapelAlto());
        txt_ancho_papel.setText(objeto.getPapelAncho());
        txt_caracteres_maximos_f1.setText(objeto.getCaracteresMaximosF1());
        txt_caracteres_maximos_f2.setText(objeto.getCaracteresMaximosF2());
        txt_caracteres_maximos_f3.setText(objeto.getCaracteresMaximosF3());
        txt_corte.setText(objeto.getCodigoCortarPapel());
        txt_margen_encabezado.setText(objeto.getMargenEncabezado());
        txt_margen_espacio_f1.setText(objeto.getMargenEspacioF1());
        txt_margen_espacio_f2.setText(objeto.getMargenEspacioF2());
        txt_margen_espacio_f3.setText(objeto.getMargenEspacioF3());
        txt_margen_izquierdo.setText(objeto.getMargenIzquierdo());
        txt_margen_pie.setText(objeto.getMargenPie());
    }
    @FXML
    private void btn_salir(ActionEvent event)
    {
        // Trimming runs on the calling thread before the window closes; background column updates
        // started earlier are not waited for.
        ejecutar_update_borrar_espacios();
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }

    /**
     * Mouse clicks and key presses on the table both reload the fields, so moving the selection
     * with the arrow keys also changes txt_id.
     */
    @FXML
    private void MouActualiza(MouseEvent event) {
        cargaRegistro();
    }

    @FXML
    private void KeyActualiza(KeyEvent event) {
        cargaRegistro();
    }

    @FXML
    private void chk_rollo(ActionEvent event)
    {
        // The column gets the text 1 when the box is checked and 0 when it is unchecked; one of
        // the branches always replaces the initial value.
        String Xvalor = "1";
        if(chk_rollo.isSelected())
        {
            Xvalor = "1";
        }else
        {
            Xvalor = "0";
        }
        // The thread reads txt_id now, on the FX thread, and then writes the roll column in the
        // background.
        Updatecheckbox hilo = new Updatecheckbox("roll",Xvalor);
        hilo.start();
    }

    @FXML
    private void btn_copiar(ActionEvent event)
    {
        // Copying with no row selected clears any earlier copy.
        if(tabla.getSelectionModel().getSelectedItem()!=null)
        {
            impresortypecopiado=tabla.getSelectionModel().getSelectedItem();
        }else
        {
            impresortypecopiado = null;
        }
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException
    {
        // Paste needs both a copied row and a selected target row. The target's id replaces the
        // copied object's id, and the DAO update writes all of its values onto the target record.
        if(impresortypecopiado!=null)
        {
            EntityManagerFactory Factory =Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
           EntityManager Manager = Factory.createEntityManager();
           ImpresoresTypeDao dao = new ImpresoresTypeDao(Manager);
           // The selected index is kept so the same position can be selected again after the
           // reload; this finds the right row only while the DAO returns rows in the same order.
           int r = tabla.getSelectionModel().getSelectedIndex();
           impresortypecopiado.setId(tabla.getSelectionModel().getSelectedItem().getId());
           dao.Update(impresortypecopiado);
           // The copied record is the copied row itself and now carries the target id, so the
           // table is reloaded from the database before the target row is shown again.
           getRegistros();
           tabla.getSelectionModel().select(r);
           cargaRegistro();
           // Focus moves to the name field after the fields are refilled.
           txt_nombre.requestFocus();
            // This manager serves only the DAO update; getRegistros opens and closes its own.
            Manager.close();Factory.close();
        }
    }
    /**
     * Adds a focus listener to each editable field. When a field loses focus, its text is sent to
     * one column of impresores_type through a new Update thread. For the name, header margin,
     * footer margin, left margin and paper width, the matching table row is also changed in
     * memory, so the list shows the new value without a reload. The other fields are written to
     * the database only.
     */
    private void Cargarenlanceshilos()
    {
        txt_nombre.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("nombre", txt_nombre.getText().trim());
                hilo2.start();
                // The row is found by matching its id with the id loaded in txt_id.
                tabla.getItems().stream().filter(item -> String.valueOf(item.getId()).equals(txt_id.getText())).forEach(item -> item.setNombre(txt_nombre.getText().trim()));
                tabla.refresh();
            }
        });
        txt_margen_encabezado.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("margen_encabezado", txt_margen_encabezado.getText());
                hilo2.start();
                tabla.getItems().stream().filter(item -> String.valueOf(item.getId()).equals(txt_id.getText())).forEach(item -> item.setMargenEncabezado(txt_margen_encabezado.getText().trim()));
                tabla.refresh();
            }
        });
        txt_margen_pie.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                // A footer margin that SQL.isNumeric rejects, such as "abc", is replaced with 0
                // before it is stored, so both the field and the record end up holding 0.
                if(!SQL.isNumeric(txt_margen_pie.getText()))
                {
                    txt_margen_pie.setText("0");
                }
                Update hilo2 = new Update("margen_pie", txt_margen_pie.getText().trim());
                hilo2.start();
                tabla.getItems().stream().filter(item -> String.valueOf(item.getId()).equals(txt_id.getText())).forEach(item -> item.setMargenPie(txt_margen_pie.getText().trim()));
                tabla.refresh();
            }
        });
        txt_margen_izquierdo.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("margen_izquierdo", txt_margen_izquierdo.getText().trim());
                hilo2.start();
                tabla.getItems().stream().filter(item -> String.valueOf(item.getId()).equals(txt_id.getText())).forEach(item -> item.setMargenIzquierdo(txt_margen_izquierdo.getText().trim()));
                tabla.refresh();
            }
        });
        txt_ancho_papel.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                // A paper width that fails SQL.isNumeric is reset to 42, and that value is what is
                // written and shown.
                if(!SQL.isNumeric(txt_ancho_papel.getText()))
                {
                    txt_ancho_papel.setText("42");
                }
                Update hilo2 = new Update("papel_ancho", txt_ancho_papel.getText().trim());
                hilo2.start();
                tabla.getItems().stream().filter(item -> String.valueOf(item.getId()).equals(txt_id.getText())).forEach(item -> item.setPapelAncho(txt_ancho_papel.getText().trim()));
                tabla.refresh();
            }
        });
        txt_alto_papel.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("papel_alto", txt_alto_papel.getText().trim());
                hilo2.start();
            }
        });
        txt_abrir_gaveta.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("codigo_abrir_gaveta", txt_abrir_gaveta.getText().trim());
                hilo2.start();
            }
        });
        txt_abrir_gaveta2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("codigo_abrir_gaveta2", txt_abrir_gaveta2.getText().trim());
                hilo2.start();
            }
        });
        txt_corte.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("codigo_cortar_papel", txt_corte.getText().trim());
                hilo2.start();

            }
        });
        txt_caracteres_maximos_f1.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("caracteres_maximos_f1", txt_caracteres_maximos_f1.getText().trim());
                hilo2.start();
            }
        });
        txt_caracteres_maximos_f2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("caracteres_maximos_f2", txt_caracteres_maximos_f2.getText().trim());
                hilo2.start();
            }
        });
        txt_caracteres_maximos_f3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                // There is no trim here, but the Update constructor trims the value, so the stored
                // text has no outer spaces either way.
                Update hilo2 = new Update("caracteres_maximos_f3", txt_caracteres_maximos_f3.getText());
                hilo2.start();
            }
        });
        txt_margen_espacio_f1.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("margen_espacio_f1", txt_margen_espacio_f1.getText());
                hilo2.start();
            }
        });
        txt_margen_espacio_f2.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("margen_espacio_f2", txt_margen_espacio_f2.getText());
                hilo2.start();
            }
        });
        txt_margen_espacio_f3.focusedProperty().addListener((obs, oldVal, newVal) -> {
            if (!newVal)
            {
                Update hilo2 = new Update("margen_espacio_f3", txt_margen_espacio_f3.getText());
                hilo2.start();
            }
        });
    }
    /**
     * Runs one native UPDATE inside its own transaction, with its own factory and manager. The
     * column name is concatenated into the statement, so campo must be one of the fixed column
     * names passed in this class; the value and the id are bound as parameters.
     */
    private void actualizarCampo(String campo, Object valor, String id)
    {
        try {
            EntityManagerFactory Factory =Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            try {
                Manager.getTransaction().begin();
                Manager.createNativeQuery("update impresores_type set "+campo+"=? where id=?")
                        .setParameter(1, valor)
                        .setParameter(2, Integer.valueOf(id.trim()))
                        .executeUpdate();
                Manager.getTransaction().commit();
            } finally {
                // The transaction is still active only when something failed before the commit, so
                // a successful update is never rolled back here.
                if (Manager.getTransaction().isActive())
                {
                    Manager.getTransaction().rollback();
                }
                Manager.close();Factory.close();
            }
        } catch (Exception ex) {
            Logger.getLogger(mantenimiento_tipoimpresor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Trims surrounding spaces in five columns for every row with id above zero, in one statement;
     * the caracteres and margen_espacio columns are not touched.
     */
    private void ejecutar_update_borrar_espacios()
    {
        SQL.Ejecucion("update silverpos.impresores_type set margen_encabezado=TRIM(margen_encabezado), margen_pie=TRIM(margen_pie), margen_izquierdo=TRIM(margen_izquierdo),papel_ancho=TRIM(papel_ancho),papel_alto=TRIM(papel_alto) where id>0;");
    }
    /**
     * Background writer for the check box. Unlike Update, it passes the value as given, without
     * trimming, and prints nothing.
     */
    private class Updatecheckbox extends Thread
    {
        String campo;
        String valor;
        String id;
        
        public Updatecheckbox(String campo,String valor)
        {
            this.campo = campo;
            this.valor = valor;
            // Reading txt_id in the constructor ties the write to the record that was loaded when
            // the box was clicked, even if another row is selected before run starts.
            this.id = txt_id.getText();
        }
        
        @Override
        public void run()
        {
            // The id comes from txt_id when the thread is created.
            actualizarCampo(campo, valor, id);
        }
    }
    /**
     * Background writer for one text column. Each field exit starts a separate thread, so writes
     * to different columns run at the same time and may finish in any order; two quick exits from
     * the same field can also reach the database out of order.
     */
    private class Update extends Thread
    {
        String campo;
        String valor;
        String id;
        
        public Update(String campo,String valor)
        {
            this.campo = campo;
            // Trimming here also covers callers that pass untrimmed text; for example, "  12 " is
            // stored as "12".
            this.valor = valor.trim();
            this.id = txt_id.getText();
        }
        
        @Override
        public void run()
        {
            // The console line shows the statement with the value quoted, for reading only; the
            // real update binds the value as a parameter.
            System.out.println("update impresores_type set "+campo+"='"+valor+"' where id="+id);
            // The row id is read from txt_id when the thread is created, so it targets the record
            // that was loaded when the field was edited.
            actualizarCampo(campo, valor, id);
        }
    }
}
