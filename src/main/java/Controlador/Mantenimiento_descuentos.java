/*
 * Maintains discount records: every record is loaded into a table through DescuentosDao, the
 * selected one is shown in the form, and the form is written back over that record's id. Clicking
 * or pressing keys in the table reloads the form from the selection. Save, paste and delete each
 * open a persistence unit, call Update, reload the table and close the unit. Copy keeps the
 * selected record, and a later paste writes it under the id in the form. Delete keeps the row but
 * overwrites it with blank or zero values.
 */
package Controlador;

import DAO.DescuentosDao;

import clases.Idioma;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.Descuentos;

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
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

import mysql.SQL;

public class Mantenimiento_descuentos implements Initializable {

    
    @FXML private Label lbl_titulo;
    @FXML private Label lbl_nombre;
    @FXML private TextField txt_nombre;
    @FXML private Label lbl_id;
    @FXML private TextField txt_id;
    @FXML private Label lbl_nombrecorto;
    @FXML private TextField txt_nombrecorto;
    @FXML private Label lbl_codigo;
    @FXML private TextField txt_codigo;
    @FXML private Label lbl_valor;
    @FXML private TextField txt_valor;
    @FXML private CheckBox chk_pedirnombre;
    @FXML private CheckBox chk_pedirnumero;
    @FXML private CheckBox chk_digitecantidad;
    @FXML private CheckBox chk_activo;
    @FXML private Label lbl_ncopias;
    @FXML private TextField txt_ncopias;
    @FXML private Button btn_guardar;
    @FXML private Button btn_salir;
    @FXML private CheckBox chk_valorneto;
    @FXML private Label lbl_nivelseguridad;
    @FXML private TextField txt_nivelseguridad;
    @FXML private Button btn_copiar;
    @FXML private Button btn_pegar;
    @FXML private TableView<Descuentos> tabla;
    @FXML private TableColumn<Descuentos, String> tabla_id;
    @FXML private TableColumn<Descuentos, String> tabla_nombre;
    Idioma idioma;
    /**
     * Set by btn_copiar and read by btn_pegar. It stays set after a paste, so one record can be
     * pasted into several slots, and each paste changes its id.
     */
    Descuentos copy;
    Notificacion notificacion;
    /**
     * Holds this controller once initialize has run.
     */
    Mantenimiento_descuentos descuento;
    /**
     * Backing list of the table. Once getRegistros has passed it to setItems, tabla.getItems() is
     * this same list, so clearing the table's items also empties it before each reload.
     */
    ObservableList<Descuentos> datos = FXCollections.observableArrayList();
    @FXML private Label lbl_valor1;
    @FXML private TextField txt_keycode;
    @FXML private Button cmd_buscarkeycode;
    @FXML private Button cmd_eliminarkeycode;
    @FXML private Label lbl_tipo;
    @FXML private RadioButton opc_tipoSubtotal;
    @FXML private ToggleGroup tipo;
    @FXML private RadioButton opc_tipoItem;
    @FXML private Button btn_eliminar;
    @FXML private CheckBox chk_pedircliente;
    
    
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        descuento = this;
        notificacion = new Notificacion();
        // Hidden, but its value is still loaded into the form and saved with the record.
        chk_valorneto.setVisible(false);
        // If Idioma cannot be built, the error is only logged and startup continues into traducir
        // with idioma unset.
        try {idioma = new Idioma();} catch (SQLException ex) {Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);}
        traducir();
        // PropertyValueFactory finds the id and nombre properties by reflection on Descuentos.
        tabla_id.setCellValueFactory(new  PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        try {getRegistros(); } catch (SQLException ex) {Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);}
        // Selects the first row so that cargaRegistro has a record to show, since it reads the
        // selected item without checking for none.
        tabla.getSelectionModel().select(0);
        try {cargaRegistro();} catch (SQLException ex) {Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);}
        
         // ocultar controles retail
        if(SQL.isretail() == false){
            lbl_valor1.setVisible(false);
            txt_keycode.setVisible(false);
            cmd_buscarkeycode.setVisible(false);
            cmd_eliminarkeycode.setVisible(false);
        } 
        
    }    
    /**
     * Rebuilds the table from the database. The list returned by the DAO is appended to datos, and
     * datos was emptied by the clear on the line below.
     */
    private void getRegistros() throws SQLException{
        tabla.getItems().clear(); 
        // Each call builds its own factory from the connection parameters given by SQL and closes
        // it at the end.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager(); 
        DescuentosDao dao = new DescuentosDao(Manager);
        List<Descuentos> Lista = dao.getRegistros();
        Lista.stream().forEach((Descuentos) -> {
            datos.add(Descuentos);
        });
        tabla.setItems(datos);
        tabla.refresh();   
        // Closed only after the entities are in datos, so the table keeps the loaded objects.
        Manager.close();
        Factory.close();
    }
    /**
     * Fills the form from the selected row. limpiaForm runs first to reset defaults, and every
     * field is then overwritten from the record.
     */
    private void cargaRegistro() throws SQLException{
        limpiaForm(); 
        Descuentos descuento = tabla.getSelectionModel().getSelectedItem();
      
        txt_id.setText(String.valueOf(descuento.getId()));
        txt_nombre.setText(descuento.getNombre());
        txt_nombrecorto.setText(descuento.getNombreCorto());
        txt_codigo.setText(descuento.getCodigo());
        txt_ncopias.setText(descuento.getNumcopias());
        txt_valor.setText(descuento.getValor());
        txt_nivelseguridad.setText(descuento.getNivelseguridad());
        txt_keycode.setText(descuento.getKeyCode());
        chk_activo.setSelected(descuento.getActivo());
        chk_digitecantidad.setSelected(descuento.getDigitacantidad());
        chk_pedirnombre.setSelected(descuento.getPidenombre());
        chk_pedirnumero.setSelected(descuento.getPidenumero());
        chk_valorneto.setSelected(descuento.getValorneto());
        chk_porcentual.setSelected(descuento.getPorcentual());
        chk_pedircliente.setSelected(descuento.getPidecliente());
        // Tipo 1 selects Subtotal and 2 selects Producto. Any other value leaves the toggle
        // unchanged, and the check below then falls back to Subtotal.
        if(descuento.getTipo()==1)opc_tipoSubtotal.setSelected(true);
        if(descuento.getTipo()==2)opc_tipoItem.setSelected(true);
        
        if(!opc_tipoSubtotal.isSelected() &&  !opc_tipoItem.isSelected() ){
            opc_tipoSubtotal.setSelected(true);
        }
    }
    @FXML
    private void btn_guardar(ActionEvent event) throws SQLException {
       
        Descuentos registro = new Descuentos();
        
        // With no option chosen, Subtotal is forced, so tipo is always 1 or 2 when saved.
        if(!opc_tipoSubtotal.isSelected() &&  !opc_tipoItem.isSelected() ){
            opc_tipoSubtotal.setSelected(true);
        }  
        
        if(opc_tipoSubtotal.isSelected()) registro.setTipo(1);
        if(opc_tipoItem.isSelected()) registro.setTipo(2);
        
        
        // Runs before the checkboxes are read, so a record that asks for the client is stored with
        // pidenombre false, and the form shows that box unticked.
        if(chk_pedircliente.isSelected()==true)chk_pedirnombre.setSelected(false);
        
        
        
        registro.setNivelseguridad(txt_nivelseguridad.getText());
        registro.setNombre(txt_nombre.getText());
        registro.setNombreCorto(txt_nombrecorto.getText());
        registro.setCodigo(txt_codigo.getText());
        registro.setNumcopias(txt_ncopias.getText());
        registro.setValor(txt_valor.getText());
        registro.setValorneto(chk_valorneto.isSelected());
        registro.setPidecliente(chk_pedircliente.isSelected());
        
        
        registro.setActivo(chk_activo.isSelected());
        registro.setDigitacantidad(chk_digitecantidad.isSelected());
        registro.setPidenombre(chk_pedirnombre.isSelected());
        registro.setPidenumero(chk_pedirnumero.isSelected());
        registro.setPorcentual(chk_porcentual.isSelected());
        registro.setKeyCode(txt_keycode.getText());
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        DescuentosDao dao = new DescuentosDao(Manager);
        
        registro.setId(Integer.valueOf(txt_id.getText()));
        dao.Update(registro);                
        // Reloads after the update so the table shows the saved name.
        getRegistros();  
                
        Manager.close();
        Factory.close(); 
    }    
    @FXML
    private void btn_salir(ActionEvent event) {
        // Closes the window that holds this form.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();
    }   
    @FXML
    private void btn_copiar(ActionEvent event) {
        // Keeps the selected entity itself; no copy of its values is made.
        copy = tabla.getSelectionModel().getSelectedItem();    
    }    
    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        if(copy != null){
            // The copied record takes the id of the record shown in the form. For example, after
            // copying record 2 and selecting record 5, the paste writes record 2's values under id
            // 5.
            copy.setId(Integer.valueOf(txt_id.getText()));  
            int itemSelect = tabla.getSelectionModel().getSelectedIndex();
            // The index is only printed; it plays no part in the update.
            System.out.println("Item " + String.valueOf(itemSelect));
        
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            DescuentosDao dao = new DescuentosDao(Manager);
            dao.Update(copy);        
            getRegistros();                
            Manager.close();
            Factory.close();
        }else{
            // Shown when paste is pressed before any copy.
            notificacion.aceptar("Debe selecionar una forma de pago a pegar", "/imagenes/error.png");
        }
    }    
    
    @FXML
    private void ClicActualiza(MouseEvent event) throws SQLException {
       cargaRegistro();
    }
    @FXML
    private void KeyActualiza(KeyEvent event) throws SQLException {
        cargaRegistro();
    }
    /**
     * Resets fields to defaults: security level "0", activo ticked, other flags cleared. txt_valor
     * and the porcentual and pedir-cliente boxes are left as they are, because cargaRegistro sets
     * them right after.
     */
    private void limpiaForm(){
        txt_nivelseguridad.setText("0");
        txt_id.setText("");
        txt_nombre.setText("");
        txt_nombrecorto.setText("");
        txt_codigo.setText("");
        txt_ncopias.setText("");
        txt_nivelseguridad.setText("0");
        txt_keycode.setText("");
        
        chk_activo.setSelected(true);
        chk_digitecantidad.setSelected(false);
        chk_pedirnombre.setSelected(false);
        chk_pedirnumero.setSelected(false);
        chk_valorneto.setSelected(false);
    }
    /**
     * Sets every visible label through Idioma, using keys in Spanish, and attaches icons to the
     * buttons.
     */
    private void traducir(){
        btn_eliminar.setText(idioma.traducir("Eliminar"));
        lbl_tipo.setText(idioma.traducir("Tipo"));
        opc_tipoSubtotal.setText(idioma.traducir("Subtotal"));
        opc_tipoItem.setText(idioma.traducir("Producto"));
        lbl_nivelseguridad.setText(idioma.traducir("NivelSeguridad"));
        lbl_codigo.setText(idioma.traducir("Codigo"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_ncopias.setText(idioma.traducir("NumeroCopias"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        lbl_nombrecorto.setText(idioma.traducir("Nombre_corto"));
        lbl_titulo.setText(idioma.traducir("Descuentos"));
        lbl_valor.setText(idioma.traducir("Valor"));
        chk_pedircliente.setText(idioma.traducir("pedir_cliente_si_desea_ver_en_reportes_descuento_por_cliente"));
        chk_activo.setText(idioma.traducir("Activo"));
        chk_digitecantidad.setText(idioma.traducir("DigiteCantidad"));
        chk_pedirnombre.setText(idioma.traducir("Pedir_nombre_cliente"));
        chk_pedirnumero.setText(idioma.traducir("SolicitaNumTransaccion"));
        chk_valorneto.setText(idioma.traducir("Aplica_a_valor_sin_impuestos"));
        btn_guardar.setText(idioma.traducir("Guardar"));
        btn_salir.setText(idioma.traducir("Salir"));
        btn_copiar.setText(idioma.traducir("Copiar"));
        btn_pegar.setText(idioma.traducir("Pegar"));
        
        // Icons are read from classpath resources under /imagenes.
        btn_copiar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/copy16.png"))));
        btn_guardar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/save16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_salir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_eliminar.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        cmd_buscarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/search16.png"))));
        cmd_eliminarkeycode.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/imagenes/delete16.png"))));
        
    }
    
    /**
     * Selects a row by position, not by id: xid 3 selects index 2. This relies on the table
     * listing records in id order starting at 1.
     */
    void cargaRegistro(Integer xid) throws SQLException {
        tabla.getSelectionModel().select(xid-1);
        cargaRegistro();        
    }

    @FXML
    private void cmd_buscarkeycode(ActionEvent event) throws IOException {
     Utilitis utiliti = new Utilitis("Mantenimiento descuentos...");
     try {
      
      String keycode = utiliti.GetKeycode();
      // An empty result leaves the current keycode unchanged.
      if(!keycode.isEmpty()){
          txt_keycode.setText(keycode);
      }
            
        } catch (IOException ex) {
            // Read errors from Utilitis are only logged, and the field keeps its value.
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(Mantenimiento_descuentos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    @FXML
    private void cmd_eliminarkeycode(ActionEvent event) {
     // Clears the keycode in the form only; the record changes on the next save.
     txt_keycode.setText("");
    }
    @FXML
    private void btn_eliminar(ActionEvent event) throws SQLException {
        
      int resp =   JOptionPane.showConfirmDialog(null, idioma.traducir("SeguroRealizarBorrados") , "Alerta!", JOptionPane.YES_NO_OPTION);
      
      if(resp==javax.swing.JOptionPane.YES_OPTION){
        Descuentos registro = new Descuentos();
        
        // Tipo is written as 0 or 1 here. When the record is loaded again, 0 matches neither
        // branch in cargaRegistro, so its fallback selects Subtotal.
        if(opc_tipoSubtotal.isSelected()) registro.setTipo(0);
        if(opc_tipoItem.isSelected()) registro.setTipo(1);
        
        registro.setNivelseguridad("0");
        registro.setNombre("");
        registro.setNombreCorto("");
        registro.setCodigo("");
        registro.setNumcopias("0");
        registro.setValor("0.00");
        registro.setValorneto(false);
        // The blanked record is stored inactive.
        registro.setActivo(false);
        registro.setDigitacantidad(false);
        registro.setPidenombre(false);
        registro.setPidenumero(false);
        registro.setPorcentual(false);
        registro.setKeyCode("");
        
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        DescuentosDao dao = new DescuentosDao(Manager);
        
        // The id comes from the form, so the record shown is the one blanked; a non-numeric id
        // throws before the update.
        registro.setId(Integer.valueOf(txt_id.getText()));
        dao.Update(registro);                
        getRegistros();  
                
        Manager.close();
        Factory.close(); 
        // Clears the name in the reloaded list at index id-1 (id 4 is row 3), which again relies
        // on rows being in id order from 1.
        tabla.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre("");
        
        // The form is set to the stored blank values directly, without reloading through
        // cargaRegistro.
        txt_nombre.setText("");
        
        txt_nombrecorto.setText("");
        txt_codigo.setText("");
        txt_ncopias.setText("0");
        txt_valor.setText("0.00");
        txt_nivelseguridad.setText("0");
        txt_keycode.setText("");
     
        chk_activo.setSelected(false);
        chk_digitecantidad.setSelected(false);
        chk_pedirnombre.setSelected(false);
        chk_pedirnumero.setSelected(false);
        chk_valorneto.setSelected(false);    
        chk_porcentual.setSelected(false); 
        // Subtotal is selected, matching the fallback that cargaRegistro applies to the stored
        // tipo.
        opc_tipoSubtotal.setSelected(true); 
        
        
        }
        
    }

    /**
     * Injected like the other controls and read by cargaRegistro, btn_guardar and btn_eliminar,
     * even though it is declared last.
     */
    @FXML private CheckBox chk_porcentual;

    
}
