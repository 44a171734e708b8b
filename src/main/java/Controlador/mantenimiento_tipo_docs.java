/*
 * Runs a JavaFX screen for maintaining rows of the tipo_doc table. initialize loads every row
 * through TipoDocDao into the table, selects the first row and copies it into the form. Clicking
 * or typing in the table refills the form from the selected row. Saving writes the form back with
 * a native update and mirrors some values into the selected row object. Deleting only blanks a
 * row, and copy/paste carries a few fields between rows through the copy field. Each JPA load or
 * update builds and closes its own EntityManagerFactory from the SilverposFXPU unit and
 * SQL.parametros_conexion_silverpos().
 */
package Controlador;

import DAO.TipoDocDao;

import clases.Idioma;
import clases.Idnombre;
import clases.Notificacion;
import clases.Utilitis;

import dratenix.TipoDoc;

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
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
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
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import mysql.SQL;

public class mantenimiento_tipo_docs implements Initializable {

    @FXML
    private Label lbl_titulo;
    @FXML
    private TableView<TipoDoc> tabla;

    @FXML
    private TableColumn<TipoDoc,String> tabla_id;
    @FXML
    private TableColumn<TipoDoc,String> tabla_nombre;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_actualizar;
    @FXML
    private Button btn_salir;
    @FXML
    private Button btn_eliminar;
    @FXML
    private Label lbl_nombre;
    @FXML
    private TextField txt_nombre;
    @FXML
    private Label lbl_nivelseguridad;
    @FXML
    private TextField txt_nivelseguridad;
    @FXML
    private Label lbl_id;
    @FXML
    private TextField txt_id;
    @FXML
    private Label lbl_operacion;
    @FXML
    private RadioButton opc_sumar;
    @FXML
    private RadioButton opc_restar;
    @FXML
    private RadioButton ops_nula;
    @FXML
    private CheckBox chk_activo;
    /**
     * Clipboard for the copy/paste buttons. It stays null until the first copy, then keeps its
     * values, so the same copy can be pasted into several rows.
     */
    TipoDoc copy=null;
    Notificacion notificacion;
    mantenimiento_perfiles enca;
    private Idioma idioma;
    /**
     * Backing list of the table. After the first getRegistros call it is the table's own item
     * list.
     */
    ObservableList<TipoDoc> datos=FXCollections.observableArrayList();
    @FXML
    private ToggleGroup opc_operacion;
    @FXML
    private CheckBox chk_refounds;
    @FXML
    private Label lbl_documentoimpresion;
    @FXML
    private TextField txt_nombredocumentoimpresion;
    @FXML
    private TextField txt_iddocimpresion;
    @FXML
    private Button btn_getdocumentoimpresion;
    @FXML
    private CheckBox chk_valoresexentos;
    @FXML
    private Button btn_quitar_doc;
    @FXML
    private CheckBox chk_pedirclientealcerrartransaccion;
    @FXML
    private Label lbl_nivelseguridad1;
    @FXML
    private TextField txt_codigo;
    @FXML
    private Label lbl_nivelseguridad11;
    @FXML
    private TextField txt_version;
    @FXML
    private Button btn_getcodigo;
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        notificacion=new Notificacion();
        // PropertyValueFactory reads the getId and getNombre getters of each TipoDoc by
        // reflection.
        tabla_id.setCellValueFactory(new PropertyValueFactory("id"));
        tabla_nombre.setCellValueFactory(new PropertyValueFactory("nombre"));
        try {
            getRegistros();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_perfiles.class.getName()).log(Level.SEVERE, null, ex);
        }
        // cargaRegistro needs a selected row, so the first row is selected before the form is
        // filled.
        tabla.getSelectionModel().select(0);
        try {
            cargaRegistro();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_tipo_docs.class.getName()).log(Level.SEVERE, null, ex);
        }
         // proporciona acceso a los métodos para traducir al idioma correpondiente.
        try {
            // idioma is created only after cargaRegistro, which does not translate anything, and
            // before traducir, which needs it.
            idioma=new Idioma();
        } catch (SQLException ex) {
            Logger.getLogger(mantenimiento_tipo_docs.class.getName()).log(Level.SEVERE, null, ex);
        }
        traducir();
        //inicializa algunos controles
        btn_getdocumentoimpresion.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/search16.png"))));
    }    

    @FXML
    private void ClickActualiza(MouseEvent event) throws SQLException {
        // Refills the form from whichever row the mouse event left selected.
        cargaRegistro();
    }

    @FXML
    private void KeyActualiza(KeyEvent event) throws SQLException {
        // Same as the click handler, so moving through the table with the keyboard also refreshes
        // the form.
        cargaRegistro();
    }

    @FXML
    private void btn_copiar(ActionEvent event) {
        // Nothing is copied when no row is selected, and copy keeps its previous value.
        if (tabla.getSelectionModel().getSelectedItem()!=null){
             // Only name, security level and operation are copied, and the copy is always marked
             // active. Refund, print document, exempt and El Salvador fields are not carried over.
             copy=new TipoDoc();
             copy.setNombre(tabla.getSelectionModel().getSelectedItem().getNombre());
             copy.setActivo(true);
             copy.setNivelSeguridad(tabla.getSelectionModel().getSelectedItem().getNivelSeguridad());
             copy.setOperacion(tabla.getSelectionModel().getSelectedItem().getOperacion());
             notificacion.aceptar(idioma.traducir("Registro_ha_sido_copiado"),"/imagenes/accept.png");         
        }
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        
        if (copy!=null){
           // The target row is forced active with activo=1, matching the copy's active flag.
           String sql="update tipo_doc set "+
                                "nombre=?,operacion=?"+
                                ",nivel_seguridad=?,activo=1 where id=?";
           ejecutarActualizacion(sql, copy.getNombre(), copy.getOperacion(), copy.getNivelSeguridad(),
                   tabla.getSelectionModel().getSelectedItem().getId().toString()); 
            // The in-memory row is updated only after ejecutarActualizacion returns, because it
            // throws on failure. cargaRegistro then shows the pasted values in the form.
            tabla.getSelectionModel().getSelectedItem().setNombre(copy.getNombre());
            tabla.getSelectionModel().getSelectedItem().setOperacion(copy.getOperacion());
            tabla.getSelectionModel().getSelectedItem().setNivelSeguridad(copy.getNivelSeguridad());
            tabla.getSelectionModel().getSelectedItem().setActivo(copy.getActivo());
            tabla.refresh();
            cargaRegistro();            
        }
        
    }

    @FXML
    private void btn_actualizar(ActionEvent event) {
         // If no operation radio is selected, operacion stays empty and an empty string is stored.
         String operacion="";
         // Only a subtracting document keeps the refund flag, so add and null operations clear the
         // checkbox before it is read below.
         if (opc_sumar.isSelected()){chk_refounds.setSelected(false);operacion="+";}
         if (opc_restar.isSelected()){
             operacion="-";
               if (chk_refounds.isSelected())
               {
                   // Before this row is marked as the refund document, refound is cleared on every
                   // row with id>0. The update below then sets refound=1 on this row, which leaves
                   // it as the only flagged row among those. For example, with row 4 flagged and
                   // row 7 being saved with the box checked, row 4 ends at 0 and row 7 at 1.
                   SQL.Ejecucion("update tipo_doc set refound=0 where id>0");
               }
               
         }
         if (ops_nula.isSelected()){chk_refounds.setSelected(false);operacion="0";}
        // Checkbox states become the literals "1" or "0" and are concatenated into the SQL. Text
        // typed by the user is passed only through the ? parameters.
        String activo="1";
        if (!chk_activo.isSelected()){activo="0";}
        String xrefound="1";
        if (!chk_refounds.isSelected()){xrefound="0";}
        
        String xventaexentas="1";
        if (!chk_valoresexentos.isSelected()){xventaexentas="0";}
        
        String xpedircliente="1";
        if (!chk_pedirclientealcerrartransaccion.isSelected()){xpedircliente="0";}
        
        String iddocprint=txt_iddocimpresion.getText();
        // An empty print document id is stored as 0, which cargaRegistro treats as no print
        // document.
        if (iddocprint.isEmpty()){iddocprint="0";}
        String codigo=txt_codigo.getText();
        String version=txt_version.getText();
        // The parameters fill the ? marks in order: nombre, operacion, nivel_seguridad,
        // id_documento_print, DTE tipo, DTE version, id.
        String sql="update tipo_doc set valoresexentos="+xventaexentas+", refound="+xrefound+",nombre=?,operacion=?,nivel_seguridad=?,activo="+activo+
                   ",pedircliente="+xpedircliente+",id_documento_print=?,DTE_ElSalvador_tipoDTE=?,"+
                "DTE_ElSalvador_version=? where id=?";
        ejecutarActualizacion(sql, txt_nombre.getText(), operacion, txt_nivelseguridad.getText(),
                iddocprint, codigo, version, txt_id.getText());  
        // The table row is changed in memory with the form values only after the update
        // succeeded, because ejecutarActualizacion throws when it fails.
        tabla.getSelectionModel().getSelectedItem().setNombre(txt_nombre.getText());
        tabla.getSelectionModel().getSelectedItem().setOperacion(operacion);
        tabla.getSelectionModel().getSelectedItem().setNivelSeguridad(txt_nivelseguridad.getText());
        tabla.getSelectionModel().getSelectedItem().setActivo(chk_activo.isSelected());
        tabla.refresh();
        notificacion.aceptar(idioma.traducir("Actualizado_con_exito"), "/imagenes/accept.png");
    }

    @FXML
    private void btn_salir(ActionEvent event) {
        // Closing the stage ends this screen. No pending form changes are saved.
        Stage stage = (Stage) btn_salir.getScene().getWindow();
        stage.close();    
    }

    @FXML
    private void btn_eliminar(ActionEvent event) throws IOException {
        Utilitis utiliti=new Utilitis("from mantenimiento perfiles.");
        String respuesta=utiliti.Pregunta_Mensaje(idioma.traducir("SeguroRealizarBorrados"));
        // Only the answer "SI", in any letter case, goes on; any other answer leaves the row
        // untouched.
        if (respuesta.equalsIgnoreCase("SI"))
        {
           // Rows are never removed. The row keeps its id and is reset to an empty, active, adding
           // type with security level 0.
           String sql="update tipo_doc set nombre='', operacion='+',nivel_seguridad='0',activo=1 where id=?";
           ejecutarActualizacion(sql, txt_id.getText().trim());
           // limpiaForm does not clear txt_id, so the form still shows the id of the blanked row.
           limpiaForm();
           tabla.getSelectionModel().getSelectedItem().setNombre("");
           tabla.refresh();
        }
        
    }
     /**
      * Needs idioma to be set. It also assigns the button icons, loaded from classpath resources
      * under /imagenes.
      */
     private void traducir(){
        btn_copiar.setText(idioma.traducir("Copiar"));    
        btn_actualizar.setText(idioma.traducir("Actualizar"));
        btn_pegar.setText(idioma.traducir("Pegar"));
        btn_salir.setText(idioma.traducir("Salir"));     
        chk_refounds.setText(idioma.traducir("Documento_asignado_para_procesar_devoluciones"));
        btn_salir.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/exit16.png"))));
        btn_pegar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/paste16.png"))));
        btn_copiar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/copy16.png"))));   
        btn_eliminar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/delete16.png"))));  
        btn_actualizar.setGraphic(new ImageView(new Image(this.getClass().getResourceAsStream("/imagenes/save16.png"))));          
        lbl_titulo.setText(idioma.traducir("Tipo_documentos"));
        lbl_nombre.setText(idioma.traducir("Nombre"));
        tabla_nombre.setText(idioma.traducir("Nombre"));
        tabla_id.setText(idioma.traducir("Id"));
        lbl_id.setText(idioma.traducir("Id"));
        lbl_nivelseguridad.setText(idioma.traducir("NivelSeguridad"));
        chk_activo.setText(idioma.traducir("Activo"));
        lbl_operacion.setText(idioma.traducir("TipoOperacion"));
        opc_restar.setText(idioma.traducir("Restar"));
        opc_sumar.setText(idioma.traducir("Sumar"));
        ops_nula.setText(idioma.traducir("Nulo"));
    }
    private void getRegistros() throws SQLException
    {
        // After the first call the table's items are datos itself, so this clear also empties
        // datos before it is refilled. Without it, reloading would duplicate every row.
        tabla.getItems().clear();
        EntityManagerFactory Factory =Persistence.createEntityManagerFactory("SilverposFXPU",SQL.parametros_conexion_silverpos());
        EntityManager Manager=Factory.createEntityManager();
        TipoDocDao dao=new TipoDocDao(Manager);
        List <TipoDoc>Lista=(List<TipoDoc>)dao.getRegistros();
        Lista.stream().forEach(TDoc->{
                                        datos.add(TDoc);
                                    });
        tabla.setItems(datos);
        tabla.refresh();
        // The entities stay in the table after the manager and factory are closed, so they are
        // used as detached objects from then on.
        Manager.close();
        Factory.close();          
    }    
   
    private void cargaRegistro() throws SQLException{
        // limpiaForm runs first so that an operation other than "+", "-" or "0" still leaves the
        // add radio selected. Name and security level are overwritten below.
        limpiaForm();
        // Needs a selected row; tipodoc is read without a null check.
        TipoDoc tipodoc=tabla.getSelectionModel().getSelectedItem();
        chk_valoresexentos.setSelected(tipodoc.isValoresexentos());
        txt_version.setText(tipodoc.getDTE_ElSalvador_version());
        txt_codigo.setText(tipodoc.getDTE_ElSalvador_tipoDte());
        txt_id.setText( String.valueOf(tipodoc.getId()));
        txt_nombre.setText(tipodoc.getNombre());
        txt_nivelseguridad.setText(tipodoc.getNivelSeguridad());
        chk_activo.setSelected(tipodoc.getActivo());
        chk_pedirclientealcerrartransaccion.setSelected(tipodoc.isPedircliente());

        // The operation decides which radio is selected and whether the refund checkbox can be
        // edited. Only "-" restores the stored refund flag. The "+" and "0" cases show the box
        // unchecked.
        if (tipodoc.getOperacion().equalsIgnoreCase("+"))
        {
            opc_sumar.setSelected(true);
            chk_refounds.setDisable(true);
            chk_refounds.setSelected(false);
        }
        if (tipodoc.getOperacion().equalsIgnoreCase("-"))
        {
            opc_restar.setSelected(true);
            chk_refounds.setDisable(false);
            chk_refounds.setSelected(tipodoc.getRefound());
        }
        
        if (tipodoc.getOperacion().equalsIgnoreCase("0"))
        {
            ops_nula.setSelected(true);
            chk_refounds.setDisable(false);
            chk_refounds.setSelected(false);
        }
        
        // An id of 0 means no print document: the name is left blank and no lookup is made. Any
        // other id is shown along with its name fetched through SQL.get_nombre_documentoprint.
        if (tipodoc.getIdDocumentoPrint()==0)
        {
            txt_nombredocumentoimpresion.setText("");
            txt_iddocimpresion.setText(String.valueOf(tipodoc.getIdDocumentoPrint()));
        }  else  {
            txt_iddocimpresion.setText(String.valueOf(tipodoc.getIdDocumentoPrint()));
            txt_nombredocumentoimpresion.setText(SQL.get_nombre_documentoprint(tipodoc.getIdDocumentoPrint()));
        }
        
        
    }
    
    /**
     * Runs one native statement in its own transaction, binding parametros to the ? marks by
     * position starting at 1. On any failure the open transaction is rolled back, the error is
     * logged and rethrown unchecked, so callers stop before acting as if it succeeded. A new
     * factory is created and closed on every call.
     */
    private void ejecutarActualizacion(String sql, Object... parametros) {
        EntityManagerFactory Factory = null;
        EntityManager Manager = null;
        try {
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            Manager.getTransaction().begin();
            Query query = Manager.createNativeQuery(sql);
            for (int i = 0; i < parametros.length; i++) {
                query.setParameter(i + 1, parametros[i]);
            }
            query.executeUpdate();
            Manager.getTransaction().commit();
        } catch (Exception ex) {
            // Manager is still null when building the factory or the manager threw. The isActive
            // check stops a rollback when begin never ran or the transaction already ended.
            if (Manager != null && Manager.getTransaction().isActive()) {
                Manager.getTransaction().rollback();
            }
            Logger.getLogger(mantenimiento_tipo_docs.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        } finally {
            if (Manager != null) { Manager.close(); }
            if (Factory != null) { Factory.close(); }
        }
    }

    /**
     * Resets only name, security level, operation and active. The id, print document, code,
     * version and other checkboxes keep their values.
     */
    private void limpiaForm(){
        txt_nombre.setText("");
        txt_nivelseguridad.setText("0");
        opc_sumar.setSelected(true);
        chk_activo.setSelected(true);
    }
    @FXML
    private void click_sumar(MouseEvent event) {
        // The refund checkbox is editable only for subtracting documents, which matches
        // btn_actualizar clearing it for add and null operations.
        chk_refounds.setDisable(true);
    }

    @FXML
    private void click_restar(MouseEvent event) {
        chk_refounds.setDisable(false);
    }

    @FXML
    private void click_nulo(MouseEvent event) {
        chk_refounds.setDisable(true);
    }

    @FXML
    private void documentos_impresion_unlinea(MouseEvent event) {
        // Together with documentos_impresion_linea, this underlines the print document label only
        // while the mouse is over it, so the label looks like a link.
        lbl_documentoimpresion.setUnderline(false);
    }

    @FXML
    private void documentos_impresion_linea(MouseEvent event) {
        lbl_documentoimpresion.setUnderline(true);
    }

    @FXML
    private void mantenimiento_documentos_impresion(MouseEvent event) throws IOException {
                Stage stage2=new Stage();
                FXMLLoader loader=new FXMLLoader();
                // The FXML is read from the classpath, and its controller is the one FXMLLoader
                // creates for it.
                AnchorPane root=loader.load(this.getClass().getResource("/FXML/mantenimiento_documentos_impresion.fxml").openStream());
                mantenimiento_documentos_impresion bc=(mantenimiento_documentos_impresion)loader.getController();
                Scene scene= new Scene(root);
                stage2.setScene(scene);
                stage2.alwaysOnTopProperty();
                // APPLICATION_MODAL with showAndWait blocks this screen until the print documents
                // window is closed.
                stage2.initModality(Modality.APPLICATION_MODAL);
                stage2.showAndWait();
    }

    @FXML
    private void btn_getdocumentoimpresion(ActionEvent event) throws IOException, SQLException {
          Utilitis utiliti=new Utilitis();
          // The type with id "1" can never get a print document. Both print fields are cleared, so
          // saving stores 0 for it.
          if (txt_id.getText().equalsIgnoreCase("1")){
              utiliti.MensajeError("No es posible asignar un tipo de documento de impresion a tipo de documento id=1");
              txt_nombredocumentoimpresion.setText("");
              txt_iddocimpresion.setText(String.valueOf(""));
              return;
          }
          String sqlBusqueda = "";
            sqlBusqueda = "select id,id as codigo,nombre from silverpos.documentos_impresion";
            // buscar shows a search over the print documents and returns the chosen id as text. An
            // empty result means nothing was chosen, and the fields keep their values.
            String IdEncontrado=utiliti.buscar(sqlBusqueda);
            if (!IdEncontrado.isEmpty())
            {
                // Integer.valueOf throws NumberFormatException if the returned id is not numeric.
                txt_nombredocumentoimpresion.setText(SQL.get_nombre_documentoprint(Integer.valueOf(IdEncontrado)));
                txt_iddocimpresion.setText(String.valueOf(IdEncontrado));
            }    
    }

    @FXML
    private void btn_quitar_doc(ActionEvent event) {
        // Clearing the id makes btn_actualizar save 0, which removes the link to a print document.
        txt_nombredocumentoimpresion.setText("");
        txt_iddocimpresion.setText("");
    }
    /**
     * Toggling the checkbox does nothing here; its state is read only when btn_actualizar saves.
     */
    @FXML
    private void chk_pedirclientealcerrartransaccion(ActionEvent event) {
        
    }

    @FXML
    private void btn_getcodigo(ActionEvent event) throws IOException, SQLException {
             Utilitis utiliti=new Utilitis();
             // buscar_Idnombre lists the El Salvador document types. An empty id in the result
             // means the search was left without a choice.
             Idnombre resp=utiliti.buscar_Idnombre("SELECT id,codigo,nombre FROM silverpos.elsalvador_tipodoc ");
             if (!resp.getId().isEmpty()){
                 // Both fields are taken from getTipo. The version is its integer form with
                 // leading zeros dropped, so a tipo of "03" gives code "03" and version "3". A
                 // non-numeric tipo throws NumberFormatException.
                 txt_codigo.setText(resp.getTipo());
                 txt_version.setText(String.valueOf(Integer.valueOf(resp.getTipo())));
             }
    }
    
}
