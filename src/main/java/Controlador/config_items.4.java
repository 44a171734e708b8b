package Controlador;
import DAO.PluDao;
import clases.Idioma;
import clases.registrosplus;
import dratenix.Plus;
import java.io.IOException;
import java.sql.SQLException;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import mysql.SQL;

public class config_items implements Initializable {

    @FXML
    private Button cmd_llamamodificador8;
    @FXML
    private Button cmd_llamamodificador9;
    @FXML
    private Button cmd_llamamodificador10;
    @FXML
    private Label lbl_mealperiod;
    @FXML
    private Label lbl_labelprice;
    @FXML
    private Button btn_levelprice1;
    @FXML
    private Button btn_levelprice2;
    @FXML
    private Button btn_levelprice3;
    @FXML
    private Button btn_levelprice4;
    @FXML
    private Button btn_levelprice5;
    @FXML
    private Button btn_levelprice6;
    @FXML
    private Button btn_levelprice7;
    @FXML
    private Button btn_levelprice8;
    @FXML
    private Button btn_levelprice9;
    @FXML
    private Button btn_copiar;
    @FXML
    private Button btn_pegar;
    @FXML
    private Button btn_emprimir;
    @FXML
    private TextField txt_categoria;
    @FXML
    private Button btn_buscarcategoria;
    @FXML
    private TableView<registrosplus> tabla_registros;
    @FXML
    private CheckBox chk_showall;
    @FXML
    private TextField txt_saltar;
    @FXML
    private TextField txt_subcategoriaid;
    @FXML
    private RadioButton chk_subcategoria8;
    @FXML
    private RadioButton chk_producto8;
    @FXML
    private RadioButton chk_subcategoria9;
    @FXML
    private RadioButton chk_producto9;
    @FXML
    private RadioButton chk_subcategoria10;
    @FXML
    private RadioButton chk_producto10;
    
    Plus plucopiado=null;
    Idioma idioma;
    config_items SettingController;
    @FXML
    private RadioButton chk_mod8;
    @FXML
    private RadioButton chk_mod9;
    @FXML
    private RadioButton chk_mod10;
    @FXML
    private TextField txt_nombre_largo;
    @FXML
    private TextField txt_id;
    @FXML
    private CheckBox chk_solocomomodificador;
    @FXML
    private CheckBox chk_pedirnombrecliente;
    @FXML
    private CheckBox chk_aplicapropina;
    @FXML
    private Label lbl_precio;
    @FXML
    private CheckBox chk_activardigiteprecio;
    @FXML
    private CheckBox chk_pedirpreciomodificador;
    @FXML
    private CheckBox chk_solicitaprecio;
   
    /**
     * This runs one column update off the FX thread so the click handler returns at once, and it
     * retries a single time after a one-second pause. A second failure is dropped silently, and
     * the UI checkbox keeps showing the new state.
     */
    private class Updatecheckbox extends Thread{
        String campo;
        String valor;
        
        public Updatecheckbox(String campo,String valor) {
            this.campo=campo;
            this.valor=valor;
        }
        @Override
        public void run(){
            // txt_id is read on this background thread when run starts, not when the thread is
            // created. If the user moves to another record first, the value goes to that record's
            // row. The retry reads txt_id again, so it can target a different row than the first
            // try.
            boolean correcto=  actualizarPlu(campo, valor, txt_id.getText());
            if (!correcto){
                try {Thread.sleep(1000); } catch (InterruptedException ip) {}
                 System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                 actualizarPlu(campo, valor, txt_id.getText());
            } 

        }
        
    }
     
    /**
     * Update has the same body as Updatecheckbox, including the one retry and the late read of
     * txt_id. It is used for the subcategory link rather than for the flag columns.
     */
    private class Update extends Thread{
        String campo;
        String valor;
        
        public Update(String campo,String valor) {
            this.campo=campo;
            this.valor=valor;
        }
        @Override
        public void run(){
            boolean correcto=  actualizarPlu(campo, valor, txt_id.getText());
            if (!correcto){
                try {Thread.sleep(1000); } catch (InterruptedException ip) {}
                 System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                 actualizarPlu(campo, valor, txt_id.getText());
            } 

        }
        
    }

    private boolean actualizarPlu(String campo, String valor, String id){
        EntityManagerFactory Factory = null;
        EntityManager Manager = null;
        try {
            // Each call builds and closes its own EntityManagerFactory, so every single-field
            // update pays the full persistence-unit startup; the factory is never shared with
            // other calls.
            Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            Manager = Factory.createEntityManager();
            Manager.getTransaction().begin();
            // campo is concatenated into the SQL text and only the value and id are bound. Every
            // caller passes a fixed column name, and any new caller must do the same, because a
            // column name cannot be bound as a parameter.
            Manager.createNativeQuery("update plus set "+campo+"=? where id=?")
                   .setParameter(1, valor)
                   .setParameter(2, id)
                   .executeUpdate();
            Manager.getTransaction().commit();
            return true;
        } catch (Exception e) {
            if (Manager!=null && Manager.getTransaction().isActive()) {
                Manager.getTransaction().rollback();
            }
            return false;
        } finally {
            if (Manager!=null) Manager.close();
            if (Factory!=null) Factory.close();
        }
    }
     
    /**
     * This opens the shared Buscar_plu_cat picker for slot 8. The radio button selects the source
     * table and a type code: "2" for plus, "1" for subcategoria_plu and "4" for
     * modificadores_enca. The picker reports back through SettingController with the slot number.
     */
    @FXML
    private void cmd_llamamodificador8(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
       
        // These checks are independent ifs. If more than one button were selected, the last
        // matching recibir_parametros call would be the one whose parameters the picker keeps. If
        // none is selected, the picker opens without parameters.
        if(chk_producto8.isSelected()){
            String tablam="plus";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"2","8");
        }
        if(chk_subcategoria8.isSelected()==true){
            String tablam="subcategoria_plu";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"1","8");
        }
        if(chk_mod8.isSelected()){
            String tablam="modificadores_enca";
            bc.recibir_parametros(tablam, "id","nombre",  SettingController,"4","8");
        }
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        // alwaysOnTopProperty only reads the property and changes nothing. The window stays above
        // its owner only because of the APPLICATION_MODAL modality set on the next line.
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // show returns immediately, so this handler does not wait for a choice. The result arrives
        // later through the callback on SettingController.
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador9(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        if(chk_producto9.isSelected()){
            String tablam="plus";
               bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"2","9");
        }
        if(chk_subcategoria9.isSelected()==true){
            String tablam="subcategoria_plu";
             bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"1","9");
        }
        if(chk_mod9.isSelected()){
            String tablam="modificadores_enca";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"4","9");
        }
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void cmd_llamamodificador10(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        
        if(chk_producto10.isSelected()){
            String tablam="plus";
             bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"2","10");
        }
        if(chk_subcategoria10.isSelected()==true){
            String tablam="subcategoria_plu";
            bc.recibir_parametros(tablam, "id","nombre",  SettingController,"1","10");
        }
        if(chk_mod10.isSelected()){
            String tablam="modificadores_enca";
            bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"4","10");
        }
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * This opens the same picker over price_level with type code "3". The second argument is the
     * price level slot, 1 through 9 for the annotated handlers.
     */
    @FXML
    private void btn_levelprice1(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","1");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice2(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id","nombre",  SettingController,"3","2");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice3(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","3");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice4(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","4");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice5(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","5");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice6(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","6");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice7(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","7");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice8(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","8");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    @FXML
    private void btn_levelprice9(ActionEvent event) throws IOException, SQLException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","9");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    private void btn_levelprice10(ActionEvent event) throws SQLException, IOException {
        Stage stage2= new Stage();
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_plu_cat.fxml").openStream());
        Buscar_plu_cat bc =(Buscar_plu_cat)loader.getController();
        String tablam="price_level";
        bc.recibir_parametros(tablam, "id", "nombre",  SettingController,"3","10");
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();
    }

    /**
     * This loads the selected row's Plus entity and holds it in plucopiado for a later paste. A
     * null selection throws NullPointerException before the factory is closed. An id outside the
     * short range throws NumberFormatException.
     */
    @FXML
    private void btn_copiar(ActionEvent event) throws SQLException {
           EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
           EntityManager Manager = Factory.createEntityManager();
           PluDao pludao = new PluDao(Manager);
           plucopiado=pludao.findById(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
           Manager.close();
           Factory.close();
    }

    @FXML
    private void btn_pegar(ActionEvent event) throws SQLException {
        // Pasting overwrites the selected row with every field of the copied entity, keeping only
        // the target id. The same plucopiado object is mutated here, so a second paste starts from
        // the id of the last target.
        if(plucopiado!=null){
            EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
            EntityManager Manager = Factory.createEntityManager();
            PluDao pludao = new PluDao(Manager);
             plucopiado.setId(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
             pludao.Update(plucopiado);
             cargarregistro(plucopiado.getId());
             // This assumes a table row sits at index id minus 1, so ids must be consecutive from
             // 1 in table order. For example, id 5 updates the name at index 4. A gap in ids
             // renames the wrong row or throws IndexOutOfBoundsException.
             tabla_registros.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre(txt_nombre_largo.getText());
             tabla_registros.refresh();
             txt_nombre_largo.requestFocus();
             Manager.close();
             Factory.close();
        }
     
    }

    @FXML
    private void btn_emprimir(ActionEvent event) {
    }

    @FXML
    private void btn_buscarcategoria(ActionEvent event) throws IOException, SQLException {
          Stage stage2= new Stage();
          FXMLLoader loader =new FXMLLoader();
          AnchorPane root=loader.load(getClass().getResource("/FXML/Buscar_subcategoria.fxml").openStream());
          Buscar_Subcategoria bc =(Buscar_Subcategoria)loader.getController();
          bc.recibir_parametros(SettingController);
          Scene scene = new Scene(root);
          stage2.setScene(scene);
          stage2.alwaysOnTopProperty();
          stage2.initModality(Modality.APPLICATION_MODAL);
          stage2.show();
    }

    @FXML
    private void chk_showall(ActionEvent event) {
    }

    @FXML
    private void clickonregistro(MouseEvent event) throws SQLException {
        // The empty check does not protect a click on a table with rows but no selection. In that
        // case getSelectedItem returns null and the handler throws.
        if (!tabla_registros.getItems().isEmpty()){
            cargarregistro(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
        }
    }
    
    /**
     * This callback from Buscar_Subcategoria shows the chosen subcategory and then persists it
     * asynchronously into subcategoria_plu_id of the record currently in txt_id.
     */
    void recibirsubcategoria(String id,String nombre){
        txt_subcategoriaid.setText(id);
       txt_categoria.setText( nombre);
        Update hilo2=new Update("subcategoria_plu_id", id);
        hilo2.start();
    }

    @FXML
    private void txt_saltar(ActionEvent event) throws SQLException {
        if (!txt_saltar.getText().isEmpty()){
            // The number typed is a 1-based row position, so typing 3 selects index 2. Input that
            // is not a number throws NumberFormatException. A position past the end leaves the
            // selection empty, and the next line then fails.
            tabla_registros.getSelectionModel().select(Integer.valueOf(txt_saltar.getText())-1);
            cargarregistro(Short.valueOf( tabla_registros.getSelectionModel().getSelectedItem().getId()));
            txt_saltar.setText("");
            try{
                    // The != compares String references, not their contents, so this is usually
                    // true even when the ids match. The scroll and reselect then run anyway, using
                    // the same id minus 1 row rule as the paste.
                    if(tabla_registros.getSelectionModel().getSelectedItem().getId()!=txt_id.getText()){
                        tabla_registros.scrollTo(Integer.valueOf(txt_id.getText())-1);
                        tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText())-1);
                    } 
                }catch(NullPointerException ea){
                    System.out.println("cargando en grid "+txt_id.getText());
                    System.out.println(ea.getMessage());
                    ea.printStackTrace();
                }
           
        }
    }

    @FXML
    private void chk_solicitaprecio(ActionEvent event) {
        // The flag columns are written as the strings "1" and "0". Here the price label also
        // switches: when a price is requested, the entered price is shown as a minimum.
        String Xvalor="1";
        if (chk_solicitaprecio.isSelected()){
             Xvalor="1";
             lbl_precio.setText(idioma.traducir("PrecioMinimo"));
        }else{
            Xvalor="0";
            lbl_precio.setText(idioma.traducir("Precio"));
        }
        // Each toggle starts its own thread. Quick repeated clicks can therefore commit out of
        // order, and the final stored value may not match the checkbox.
        Updatecheckbox hilo=new Updatecheckbox("solicita_precio", Xvalor);
        hilo.start();
    }


    @FXML
    private void meal_periodUnline(MouseEvent event) {
         lbl_mealperiod.setUnderline(false);
    }

    @FXML
    private void meal_periodline(MouseEvent event) {
         lbl_mealperiod.setUnderline(true);
    }

    @FXML
    private void meal_period_click(MouseEvent event) throws IOException {
          FXMLLoader loader =new FXMLLoader();
          AnchorPane root=loader.load(getClass().getResource("/FXML/mantenimiento_periodos_comida.fxml").openStream());
          Stage stage2= new Stage();
          Scene scene = new Scene(root);
          stage2.setScene(scene);
          stage2.alwaysOnTopProperty();
          stage2.initModality(Modality.APPLICATION_MODAL);
          stage2.show();
    }

    @FXML
    private void price_level_unline(MouseEvent event) {
         lbl_labelprice.setUnderline(false);
    }

    @FXML
    private void price_level_line(MouseEvent event) {
        lbl_labelprice.setUnderline(true);
    }

    @FXML
    private void price_level_click(MouseEvent event) throws IOException {
        FXMLLoader loader =new FXMLLoader();
        AnchorPane root=loader.load(getClass().getResource("/FXML/mantenimiento_nivel_precio.fxml").openStream());
          Stage stage2= new Stage();
          Scene scene = new Scene(root);
          stage2.setScene(scene);
          stage2.alwaysOnTopProperty();
          stage2.initModality(Modality.APPLICATION_MODAL);
          stage2.show();
    }

    @FXML
    private void chk_solocomomodificador(ActionEvent event) {
        String Xvalor="1";
        if (chk_solocomomodificador.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("solo_modificador", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_pedirnombrecliente(ActionEvent event) {
        String Xvalor="1";
        if (chk_pedirnombrecliente.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("solicita_nombre", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_aplicapropina(ActionEvent event) {
        String Xvalor="1";
        if (chk_aplicapropina.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("aplica_propina", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_activardigiteprecio(ActionEvent event) {
        String Xvalor="1";
        if (chk_activardigiteprecio.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("digite_precio4", Xvalor);
        hilo.start();
    }

    @FXML
    private void chk_pedirpreciomodificador(ActionEvent event) {
         String Xvalor="1";
        if (chk_pedirpreciomodificador.isSelected()){
             Xvalor="1";
        }else{
            Xvalor="0";
        }
        Updatecheckbox hilo=new Updatecheckbox("precios_como_modificador", Xvalor);
        hilo.start();
    }
    

}
