package Controlador;
import DAO.PluDao;
import DAO.RecetaDao;

import REST.Formularios;

import clases.FECHAS;
import clases.IMAGENES;
import clases.Idioma;
import clases.Utilitis;
import clases.exportplus;
import clases.registrosplus;
import dratenix.Plus;
import dratenix.RecetaDeta;
import dratenix.RecetaEnca;
import dratenix.UnidadMedida;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;
import javafx.stage.Modality;
import javafx.stage.Stage;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mysql.SQL;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class config_items implements Initializable {
    
    @FXML
    private TableView<registrosplus> tabla_registros;
    
    
    private int filaInicio;
    Plus plucopiado = null;
    config_items config_items_controller;
    Idioma idioma;

    
    UnidadMedida um;
    File imagenboton;
    RecetaEnca receta;
    config_items SettingController;
    byte[] imagenbyte;
    
    
    /**
     * Background writer for one column of the plus row of the item shown in txt_id. The value is
     * placed into the statement exactly as given, so callers pass the SQL literal itself, for
     * example "0" or a numeric id.
     */
    private class Updatecheckbox extends Thread{
        String campo;
        String valor;
        public Updatecheckbox(String campo,String valor) {
            this.campo=campo;
            this.valor=valor;
            
        }

        @Override
        public void run() {
            // The id is read from the form when the thread runs, not when it is created. If
            // another item is loaded in between, the update hits that item instead.
            int id=Integer.parseInt(txt_id.getText().trim());
            // The update is retried once after a one-second pause if the first attempt reports
            // failure. The result of the retry is not checked, so a second failure goes unnoticed.
            boolean correcto=SQL.Ejecucion("update plus set "+campo+"="+valor+" where id="+id);
            if (!correcto){
                try {
                    Thread.sleep(1000);
                }catch(InterruptedException e) {}
                System.out.println("Haciendo una pequena pausa.. porque no se ejecuto la primera vez...");
                SQL.Ejecucion("update plus set "+campo+"="+valor+" where id="+id);
            }
        }
        
    }
    

    
    public void recibir_parametros(Principal pc){
        
    }
    
    
    
    @FXML
    private TextField txt_reportara;   
    
    @FXML
    private TextField txt_id_repoartara; 
    private boolean buscandoplu = true;
    public void recibirplu(int id) throws SQLException{
        // buscandoplu decides what an id received from the search dialog means. When true, that
        // item is loaded into the form. When false, the id becomes the "report inventory to" item
        // of the item currently shown. Only btn_buscar sets it, and it sets it to true.
        if(buscandoplu){
            cargarregistro((short) id);

            try {
                if (tabla_registros.getSelectionModel().getSelectedItem().getId()!= txt_id.getText()) {
                    // The row index is the id minus 1. This relies on the table listing items
                    // ordered by id, starting at 1, with no gaps.
                    tabla_registros.scrollTo(Integer.valueOf(txt_id.getText())-1);
                    tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText())-1);

                }
            } catch (NullPointerException e) {
                System.out.println("cargando en grid " + txt_id.getText());
                System.out.println(e.getMessage());
                e.printStackTrace();

            }
        }else{
            txt_id_repoartara.setText(String.valueOf(id));

            txt_reportara.setText(SQL.get_nombre_plu(String.valueOf(id)));
            // The link is stored at once against the id currently shown in txt_id, not when the
            // form is saved.
            SQL.Ejecucion("update silverpos.plus set reportarinventarioa='"+id+"' where id='"+Integer.parseInt(txt_id.getText().trim())+"'");

        }
        
    }
    
    @FXML
    private TextField txt_nombre_largo;
    @FXML
    private TextField txt_id;  
    
    @FXML
    private Label lbl_subcategoria;    
    
    @FXML
    private Label lbl_unidadmedida;     
    
    @FXML
    private Label Lbl_monitores; 
    @FXML
    private TextField txt_receta;
    public void recibirreceta(int id) throws SQLException{
        tabla_receta.getItems().clear();
        // Each handler opens its own factory and manager and closes both when finished. Nothing is
        // shared between calls.
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        RecetaDao daore = new RecetaDao(Manager);
        RecetaEnca receta=daore.findById(id);
        // The recipe table is refilled immediately. The recipe_id column is written afterwards, on
        // a separate thread.
        txt_receta.setText(receta.getNombre());
        daore.getDetalleReceta(receta).forEach((deta) -> {
            tabla_receta.getItems().add(deta);
        });
        Updatecheckbox hilo=new Updatecheckbox("recipe_id", String.valueOf(id));
        hilo.start();
        Manager.close();
        Factory.close();        
        
    }
    
    @FXML
    private Button btn_getreceta;
    @FXML
    void btn_getreceta(ActionEvent event) throws SQLException, IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/Buscar_cod_nombre.fxml").openStream());
        Buscar_cod_nombre bc=loader.getController();
        String tablam="receta_enca";
        bc.recibir_parametros(tablam, "id", "nombre", config_items_controller);
        
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        // show() returns at once. This handler does not wait for the user's choice, which arrives
        // later through a callback.
        stage2.show();         
    }

    @FXML
    private Button btn_eliminarreceta;    
    @FXML
    void btn_eliminarreceta(ActionEvent event) throws SQLException, IOException {
        tabla_receta.getItems().clear();
        receta=null;
        txt_receta.setText("");
        // A recipe_id of 0 marks the item as having no recipe.
        Updatecheckbox hilo=new Updatecheckbox("recipe_id", "0");
        hilo.start();
    }    
    
    @FXML
    private Button btn_editarmensajespredeterminados;
    
    

    
    @FXML
    private TableView<RecetaDeta> tabla_receta;
    
    @FXML
    private Button btn_atras;
    @FXML
    void btn_adelante(ActionEvent event) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao=new PluDao(Manager);
        int id=dao.siguiente(Integer.parseInt(txt_id.getText()));
        Manager.close();
        Factory.close();        
        // siguiente/anterior return the neighbouring id, and only a positive result is loaded. The
        // cast to short limits usable ids to at most 32767.
        if(id>0) {
            System.out.println("cargando registro id.." +id);
            cargarregistro((short)id);
            // The row index is id minus 1, the same ordering assumption as in recibirplu.
            tabla_registros.getSelectionModel().select((short)id-1);
        }
    }
    @FXML
    private Button btn_adelante;    
    @FXML
    void btn_atras(ActionEvent event) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao=new PluDao(Manager);
        int id=dao.anterior(Integer.parseInt(txt_id.getText()));
        Manager.close();
        Factory.close();        
        if(id>0) {
            System.out.println("cargando registro id.." +id);
            cargarregistro((short)id);
            tabla_registros.getSelectionModel().select((short)id-1);System.out.println();
        }
    }  
    
    @FXML
    void btn_buscar(ActionEvent event) throws IOException, SQLException {
        buscandoplu=true;
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_search_item.fxml").openStream());
        pos_search_item bc=loader.getController();
        bc.recibir_parametros(SettingController, idioma);
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();    
    }
    @FXML
    private Button btn_buscar;
    
    void btn_colorboton(ActionEvent event) {
        actualizarboton();
    }
    
    void btn_colorfuente(ActionEvent event) {
         actualizarboton();
    }   
     
     public void actualizarboton(){
         
     }
     
     
    void btn_copiardeotroarticulo(ActionEvent event) {

        
    }    
     
    @FXML
    void btn_editarmensajespredeterminados(ActionEvent event) throws IOException {    

    }
    
    
    @FXML
    void btn_eliminar(ActionEvent event) throws SQLException {
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao dao=new PluDao(Manager);
        // Deleting does not remove the row. The blank template record is fetched, given the
        // selected item's id, and written over that item, so the id stays in use.
        plucopiado = dao.findById(dao.getRegistrovacio());
        Manager.close();
        Factory.close();                
        
        EntityManagerFactory Factory2 = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager2 = Factory2.createEntityManager();
        PluDao dao2=new PluDao(Manager2);
        System.out.println("Eliminando registro usando id.." + plucopiado.getId());
        // The id must be changed after the first manager is closed and before Update, so that the
        // second manager writes to the selected item and not to the template.
        plucopiado.setId(Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId()));
        System.out.println("actualizando plu id.."+plucopiado.getId());
        dao2.Update(plucopiado);
        
        // The barcode is cleared separately and the updated timestamp is refreshed.
        SQL.Ejecucion("update plus set codigo_barra='',updated='"+ FECHAS.FechaHoraActual()  +"'  where id='"+tabla_registros.getSelectionModel().getSelectedItem().getId()+"'");
        
        
       
        // In retail mode, the ingredient with the same id and its history row are blanked as well.
        if(SQL.isretail()){
        SQL.Ejecucion("update silverpos.ingrediente set nombre='', codigo='',activo=1,codigo_barra='',requisicion=0,subcategoria_materiaprima_id='1', min='0',max='0', costo='0' where id='"+tabla_registros.getSelectionModel().getSelectedItem().getId()+"'");
        SQL.EjecucionHIST("update silverpos_hist.hist_ingrediente set nombre='', codigo='',codigo_barra='',requisicion=0,ingrediente_subdepartamento_id='1', min='0',max='0', costo='0' where id='"+tabla_registros.getSelectionModel().getSelectedItem().getId()+"'");
        }
         // The form is loaded with the blanked item, so the screen shows the record as it now is
         // in the database.
         cargarregistro(plucopiado.getId());
        // The grid row is patched by hand because the table is not reloaded after the overwrite.
        tabla_registros.getItems().get(Integer.valueOf(txt_id.getText())-1).setNombre(txt_nombre_largo.getText());
        tabla_registros.refresh();
          txt_nombre_largo.requestFocus();
          Manager2.close();
          Factory2.close();              
        
    } 
    
    @FXML
    private Button btn_eliminar;
    
    @FXML
    void btn_exportar(ActionEvent event) throws SQLException, IOException {
        
    
    new Utilitis();
    // The header labels of columns 7 to 15 are the names of price levels 1 to 9, in that order.
    String nivelprecio1=SQL.get_nivel_precio("1");
    String nivelprecio2=SQL.get_nivel_precio("2");
    String nivelprecio3=SQL.get_nivel_precio("3");
    String nivelprecio4=SQL.get_nivel_precio("4");
    String nivelprecio5=SQL.get_nivel_precio("5");
    String nivelprecio6=SQL.get_nivel_precio("6");
    String nivelprecio7=SQL.get_nivel_precio("7");
    String nivelprecio8=SQL.get_nivel_precio("8");
    String nivelprecio9=SQL.get_nivel_precio("9");
    ArrayList<exportplus> datos=SQL.GETplus_precios();

       // Twenty-four cells are created per row, but only columns 0 to 15 receive values. Columns
       // 16 to 23 stay blank.
       int columnas = 24;
       int filas = datos.size();

    JFileChooser chooser = new JFileChooser();
    FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivos de excel", "xls");
    chooser.setFileFilter(filter);
    chooser.setDialogTitle("Guardar archivo");
    chooser.setAcceptAllFileFilterUsed(false);
    if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {    	 
        // ".xls" is always appended to the chosen name, even when the name already ends with it.
        String ruta = chooser.getSelectedFile().toString().concat(".xls");
        try {
            File archivoXLS = new File(ruta);
            // An existing file with the same name is deleted first, so exporting always overwrites
            // it.
            if (archivoXLS.exists()) archivoXLS.delete();
            archivoXLS.createNewFile();

            Workbook libro = new HSSFWorkbook();
            
            FileOutputStream archivo = new FileOutputStream(archivoXLS);
            Sheet hoja = libro.createSheet("Productos");
            hoja.setDisplayGridlines(false);
 

            int f;
            Row fila;
            
            
                     


            // The header is written only when f is 0 inside this loop. With an empty result list,
            // filas is 0 and the sheet gets no header row at all.
            for (f = 0; f < filas; f++) {
                fila = hoja.createRow(f);       
                
                for (int c = 0; c < columnas; c++) {
                    Cell celda = fila.createCell(c);
                    if (f == 0) {
                    switch(c){
                        case 0: celda.setCellValue("Categoria");
                        break;
                        case 1: celda.setCellValue("SubCategoria");
                        break;
                        case 2: celda.setCellValue("id");
                        break;
                        case 3: celda.setCellValue("nombre");
                        break;
                        case 4: celda.setCellValue("precio1");
                        break;
                        case 5: celda.setCellValue("precio2");
                        break;
                        case 6: celda.setCellValue("precio3");
                        break;                        
                        case 7: celda.setCellValue(nivelprecio1);
                        break;
                        case 8: celda.setCellValue(nivelprecio2);
                        break;
                        case 9: celda.setCellValue(nivelprecio3);
                        break;
                        case 10: celda.setCellValue(nivelprecio4);
                        break;
                        case 11: celda.setCellValue(nivelprecio5);
                        break;
                        case 12: celda.setCellValue(nivelprecio6);
                        break;
                        case 13: celda.setCellValue(nivelprecio7);
                        break;
                        case 14: celda.setCellValue(nivelprecio8);                        
                        break;
                        case 15: celda.setCellValue(nivelprecio9);
                        break;
                        default:
                        break;
                    }  
                    }
                    
                    
                          
                    
                    
                } 
                   
            }
            // This is a field rather than a local because the lambda below must increment it. Data
            // rows start at index 1, so the header written to row 0 is kept.
            filaInicio=1;
            datos.forEach((row) -> {
                Row fila1 = hoja.createRow(filaInicio);
            filaInicio++;
                for (int c = 0; c < columnas ; c++) {
                    Cell celda = fila1.createCell(c);
                    switch(c){
                        
                        case 0: celda.setCellValue(row.getCategegoria());
                        break;
                        case 1: celda.setCellValue(row.getSubcategoria());
                        break;
                        case 2: celda.setCellValue(row.getId());
                        break;
                        case 3: celda.setCellValue(row.getNombre());
                        break;
                        case 4: celda.setCellValue(row.getPrecio1());
                        break;
                        case 5: celda.setCellValue(row.getPrecio2());
                        break;
                        case 6: celda.setCellValue(row.getPrecio3());
                        break;                         
                        case 7: celda.setCellValue(row.getNivelprecio1());
                        break;
                        case 8: celda.setCellValue(row.getNivelprecio2());
                        break;
                        case 9: celda.setCellValue(row.getNivelprecio3());
                        break;
                        case 10: celda.setCellValue(row.getNivelprecio4());
                        break;
                        case 11: celda.setCellValue(row.getNivelprecio5());
                        break;
                        case 12: celda.setCellValue(row.getNivelprecio6());
                        break;
                        case 13: celda.setCellValue(row.getNivelprecio7());
                        break;
                        case 14: celda.setCellValue(row.getNivelprecio8());                        
                        break;
                        case 15: celda.setCellValue(row.getNivelprecio9());
                        break;
                        default:
                        break;                            
                    }
                    
                }
            });
            

            libro.write(archivo);   //Escribe el documento en disco
            archivo.close();        //Cierra el flujo de datos
            Desktop.getDesktop().open(archivoXLS);  //Abre el documento


}        catch (IOException | NumberFormatException e) {
            // The error is rethrown to the event handler, and in that case the file is not opened.
            throw e;
        }
    }
        
        
        
    } 
    
    @FXML
    private Button btn_exportar;
    
    void btn_getunidadmedida(ActionEvent event) {


    }
    
   
    void btn_imagen(ActionEvent event) throws FileNotFoundException {

        Stage stage2 = new Stage();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("::.");
        
 
        
        //Set extension filter
        FileChooser.ExtensionFilter extFilter = 
                new FileChooser.ExtensionFilter("Image Files", "*.png");
            // Only PNG files are offered in the dialog.
            fileChooser.getExtensionFilters().add(extFilter);

        //Show open file dialog
        File file = fileChooser.showOpenDialog(stage2);

        // imagenbyte changes only when a file is chosen. On cancel, only imagenboton is cleared
        // and the previous bytes are kept.
        if (file != null) {
            imagenbyte=IMAGENES.convertToByte(file);
        } else {
            imagenboton=null;
        }
     
        actualizarboton();
    
    }   
    @FXML
    private Button btn_salir;
    @FXML
    void btn_salir(ActionEvent event) {
        
        try {
            System.out.println("actualizando plus en hist...");
            // Before closing, plus items and recipes are pushed to history. A SQLException is
            // ignored, and the window closes anyway.
            SQL.actualiza_en_hist_plus(false);
            SQL.actualizar_uno_a_uno_recetas();
            new Formularios();

        } catch (SQLException ex) {
        }
        Stage stage = (Stage)btn_salir.getScene().getWindow();
        stage.close();
    }

    

    
    void btn_ubicar(ActionEvent event) {  
        
    }  
    

    private void llamar_impuestos(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_impuestos.fxml").openStream());
        mantenimiento_impuestos controlador = loader.getController();        
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();           
    }
    
    @FXML
    private void mantenimiento_categorias(MouseEvent event) throws IOException, SQLException {
        // The current id is captured before the table is cleared, so the same item can be
        // reselected after the reload.
        short registroactual=Short.valueOf(tabla_registros.getSelectionModel().getSelectedItem().getId());
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_categorias.fxml").openStream());
        mantenimiento_categorias controlador = loader.getController();        
        controlador.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setOnCloseRequest((f)->{
            
        });
        
        // showAndWait blocks until the categories dialog closes, so the list is reloaded only
        // after any category edits.
        stage2.showAndWait();
        System.out.println("no espere a el form mantenimiento categorias.");
        tabla_registros.getItems().clear();

        llamarplus hilo2=new llamarplus();
        hilo2.start();        
        // espera a que termine la recarga de la lista de plus
        while(hilo2.isAlive()){
            
        }
            // This selects by position using the captured id. The block below then corrects the
            // position to id minus 1 when the selected row does not match.
            tabla_registros.getSelectionModel().select(registroactual);
        try {
            if (tabla_registros.getSelectionModel().getSelectedItem().getId()!= txt_id.getText()) {
                tabla_registros.scrollTo(Integer.valueOf(txt_id.getText())-1);
                tabla_registros.getSelectionModel().select(Integer.valueOf(txt_id.getText())-1);

            }
        } catch (NullPointerException e) {
          System.out.println(e.getMessage());
                e.printStackTrace();  
        }


        
    }
    
    @FXML
    void mantenimiento_impresores(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_impresores.fxml").openStream());
        mantenimiento_impresores impresores = loader.getController(); 
        impresores.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();         
    }
    
    @FXML
    void mantenimiento_recetas(MouseEvent event) throws IOException, SQLException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_recetas.fxml").openStream());
        mantenimiento_recetas controlador = loader.getController();        
        controlador.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.setOnCloseRequest((f)->{
            
        });
        
        // Waits for the recipes dialog to close, then reloads the current item so recipe changes
        // are shown.
        stage2.showAndWait();   
        EntityManagerFactory Factory = Persistence.createEntityManagerFactory("SilverposFXPU", SQL.parametros_conexion_silverpos());
        EntityManager Manager = Factory.createEntityManager();
        PluDao pludao=new PluDao(Manager);
        // The returned entity is not used. The form is refreshed by cargarregistro from the id in
        // txt_id.
        pludao.findById(Short.valueOf(txt_id.getText()));
        cargarregistro((short)Integer.parseInt(txt_id.getText()));
        
        
        
    }

    @FXML
    void mantenimiento_monitores(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_monitores.fxml").openStream());
        mantenimiento_monitores monitores = loader.getController(); 
        monitores.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();        
    }
    
    @FXML
    void um(MouseEvent event) throws IOException {
        Stage stage2 = new Stage();
        FXMLLoader loader = new FXMLLoader();
        AnchorPane root = loader.load(getClass().getResource("/FXML/mantenimiento_unidadmedida.fxml").openStream());
        mantenimiento_unidadmedida controller = loader.getController();  
        controller.recibe_controlador(config_items_controller);
        
        Scene scene = new Scene(root);
        stage2.setScene(scene);
        stage2.alwaysOnTopProperty();
        stage2.initModality(Modality.APPLICATION_MODAL);
        stage2.show();         
    }
    
    
    @FXML
    private void monitores_unlinea(MouseEvent event) {
           Lbl_monitores.setUnderline(false);        
    }

    @FXML
    private void monitores_linea(MouseEvent event) {          
        Lbl_monitores.setUnderline(true) ;        
    }
    
    @FXML
    private void subcat_unlinea(MouseEvent event) {
           lbl_subcategoria.setUnderline(false);        
    }

    @FXML
    private void subcat_linea(MouseEvent event) {          
        lbl_subcategoria.setUnderline(true) ;        
    }
    
    
    @FXML
    private void um_unlinea(MouseEvent event) {
           lbl_unidadmedida.setUnderline(false);        
    }        

}
