/*
 * Lets the user pick, for each document type, which printer and which file its print document
 * uses, in a JavaFX window with up to ten rows. recibir_PosO must run first: it stores the PosO
 * that every handler reads, then fills or hides rows 2 to 10 from GetTipodoc(n). Each printer
 * button opens a modal picker through getimpresor, which blocks until the picker calls
 * recibe_impresor, and then writes the choice to documentos_impresion for that type's print
 * document id. Only row 2 also shows its correlative and lets a file path be chosen. Text values
 * are put into the SQL after their quotes and backslashes are escaped.
 */
package Controlador;

import clases.CorregirRuta;
import clases.Idnombre;
import clases.PosO;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.swing.JFileChooser;

import mysql.SQL;

/**
 * FXML Controller class
 */
public class pos_configura_customprints implements Initializable {
   
    /**
     * Row 1 has only a name label, a description label, this file button and btn_correlativo1. It
     * has no printer button and no container field, so recibir_PosO never hides it.
     */
    @FXML
    private Label lbl_nombre1;
    @FXML
    private Label lbl_descripcion1;
    @FXML
    private Button btn_excel;
    @FXML
    private Label lbl_nombre2;
    @FXML
    private Label lbl_descripcion2;
    /**
     * Rows 2 to 10 each have a name, a description, a printer button, a correlative button and a
     * file button. The row number is the type passed to GetTipodoc in every handler and in
     * recibir_PosO.
     */
    @FXML
    private Button btn_getimpresor2;
    @FXML
    private Button btn_correlativo2;
    @FXML
    private Button btn_excel2;
    @FXML
    private Label lbl_nombre3;
    @FXML
    private Label lbl_descripcion3;
    @FXML
    private Button btn_getimpresor3;
    @FXML
    private Button btn_correlativo3;
    @FXML
    private Button btn_excel3;
    @FXML
    private Label lbl_nombre4;
    @FXML
    private Label lbl_descripcion4;
    @FXML
    private Button btn_getimpresor4;
    @FXML
    private Button btn_correlativo4;
    @FXML
    private Button btn_excel4;
    @FXML
    private Label lbl_nombre5;
    @FXML
    private Label lbl_descripcion5;
    @FXML
    private Button btn_getimpresor5;
    @FXML
    private Button btn_correlativo5;
    @FXML
    private Button btn_excel5;
    @FXML
    private Label lbl_nombre6;
    @FXML
    private Label lbl_descripcion6;
    @FXML
    private Button btn_getimpresor6;
    @FXML
    private Button btn_correlativo6;
    @FXML
    private Button btn_excel6;
    @FXML
    private Label lbl_nombre7;
    @FXML
    private Label lbl_descripcion7;
    @FXML
    private Button btn_getimpresor7;
    @FXML
    private Button btn_correlativo7;
    @FXML
    private Button btn_excel7;
    @FXML
    private Label lbl_nombre8;
    @FXML
    private Label lbl_descripcion8;
    @FXML
    private Button btn_getimpresor8;
    @FXML
    private Button btn_correlativo8;
    @FXML
    private Button btn_excel8;
    @FXML
    private Label lbl_nombre9;
    @FXML
    private Label lbl_descripcion9;
    @FXML
    private Button btn_getimpresor9;
    @FXML
    private Button btn_correlativo9;
    @FXML
    private Button btn_excel9;
    @FXML
    private Label lbl_nombre10;
    @FXML
    private Label lbl_descripcion10;
    @FXML
    private Button btn_getimpresor10;
    @FXML
    private Button btn_correlativo10;
    @FXML
    private Button btn_excel10;
    @FXML
    private Button btn_cerrar;
    /**
     * Set only by recibir_PosO. Any handler that reads it throws NullPointerException if it is
     * clicked before that call.
     */
    private PosO poso;
    @FXML
    private Button btn_correlativo1;
    /**
     * Holds the printer reported by the picker; it is cleared before each pick so a cancelled pick
     * returns an empty string.
     */
    private String parametro_impresor="";
    /**
     * Row 10's container is a VBox while rows 2 to 9 use HBox; recibir_PosO hides it the same way.
     */
    @FXML
    private VBox hbox_10;
    @FXML
    private HBox hbox_2;
    @FXML
    private HBox hbox_3;
    @FXML
    private HBox hbox_4;
    @FXML
    private HBox hbox_5;
    @FXML
    private HBox hbox_6;
    @FXML
    private HBox hbox_7;
    @FXML
    private HBox hbox_8;
    @FXML
    private HBox hbox_9;
    private ArrayList<Idnombre> tiposdocumentos;
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
    }    

    /**
     * Row 1's file button has an empty body, so a click changes neither the display nor the
     * database.
     */
    @FXML
    private void btn_excel(ActionEvent event) {
    }

    /**
     * Shows the picker, then saves the returned name as the printer for the print document of
     * type 2. The value saved is exactly what is displayed. A cancelled pick changes nothing. An
     * IOException from loading the picker FXML skips the update.
     */
    @FXML
    private void btn_getimpresor2(ActionEvent event) {
        try {
            String impresor=getimpresor();
            // An empty result is how getimpresor reports a cancelled pick, so returning here
            // leaves both the button text and the database row as they were.
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor2.setText(
                impresor
            );
            // The id is the type's getIdDocumentoPrint value, as read in recibir_PosO.
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(2).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            // The error is only printed to the console. The button keeps its previous text,
            // because the exception is thrown inside getimpresor before setText runs.
            ex.printStackTrace();
        }
    }

    /**
     * Reads the correlative for this terminal and document type 2 from the database on each click
     * and shows it as the button text; nothing is written back.
     */
    @FXML
    private void btn_correlativo2(ActionEvent event) {
        btn_correlativo2.setText(
                SQL.get_correlativo_tipodoc(poso.getTerminal().getId(),2)
        );
    }
    /**
     * Lets the user pick a file and stores its path for the print document of type 2. Cancelling leaves
     * getSelectedFile null; the resulting NullPointerException is swallowed, so nothing is saved.
     */
    @FXML
    private void btn_excel2(ActionEvent event) {
        // A new chooser is built on every click, so it does not start in the folder of the
        // previous pick.
        JFileChooser f=new JFileChooser();
        f.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The dialog blocks until closed. Its return value is not checked, so whether a file was
        // picked is judged only by getSelectedFile below.
        f.showDialog(null,"Okay");
        try{
            String Directorio=f.getSelectedFile().toString();
            // An empty path skips both the button update and the SQL.
            if(!Directorio.isEmpty()){
                // The button shows the path before the doubling is applied.
                btn_excel2.setText(Directorio);
                // Each backslash is doubled so it survives as a literal in the SQL string. For
                // example, C:\a\b becomes C:\\a\\b before the quotes are escaped.
                CorregirRuta ruta=new CorregirRuta(Directorio,"\\","\\\\");
                Directorio=ruta.obtenerRutaCorregidaWindows();
                // Single quotes are doubled after the backslash step, so a path C:\it's\x is
                // stored as C:\\it''s\\x inside the literal. The row is chosen by type 2's print
                // document id, as in btn_getimpresor2.
                SQL.Ejecucion("update silverpos.documentos_impresion set nombre_archivo='"+Directorio.replace("'","''")+"' where id='"+poso.getCursores().GetTipodoc(2).getIdDocumentoPrint()+"'");

            }
        } catch (NullPointerException e) {}
    }

    /**
     * Same flow as row 2, for the print document of type 3.
     */
    @FXML
    private void btn_getimpresor3(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor3.setText(
                impresor
            );

            // The type number here must match the row's button; another number would write this
            // printer onto a different type's print document.
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(3).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rows 3 to 10 have empty correlative and file handlers, so for them only the printer button
     * changes anything.
     */
    @FXML
    private void btn_correlativo3(ActionEvent event) {
    }

    @FXML
    private void btn_excel3(ActionEvent event) {
    }

    /**
     * Same flow as row 2, for the print document of type 4.
     */
    @FXML
    private void btn_getimpresor4(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor4.setText(
                impresor
            );
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(4).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_correlativo4(ActionEvent event) {
    }

    @FXML
    private void btn_excel4(ActionEvent event) {
    }

    /**
     * Same flow as row 2, for the print document of type 5.
     */
    @FXML
    private void btn_getimpresor5(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor5.setText(
                impresor
            );
            // Like every printer handler, this updates only the impresor column and leaves
            // nombre_archivo untouched.
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(5).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_correlativo5(ActionEvent event) {
    }

    @FXML
    private void btn_excel5(ActionEvent event) {
    }

    /**
     * Same flow as row 2, for the print document of type 6.
     */
    @FXML
    private void btn_getimpresor6(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor6.setText(
                impresor
            );
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(6).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_correlativo6(ActionEvent event) {
    }

    @FXML
    private void btn_excel6(ActionEvent event) {
    }

    /**
     * Same flow as row 2, for the print document of type 7.
     */
    @FXML
    private void btn_getimpresor7(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor7.setText(
                impresor
            );
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(7).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_correlativo7(ActionEvent event) {
    }

    @FXML
    private void btn_excel7(ActionEvent event) {
    }

    /**
     * Same flow as row 2, for the print document of type 8.
     */
    @FXML
    private void btn_getimpresor8(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor8.setText(
                impresor
            );
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(8).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_correlativo8(ActionEvent event) {
    }

    @FXML
    private void btn_excel8(ActionEvent event) {
    }

    /**
     * Same flow as row 2, for the print document of type 9.
     */
    @FXML
    private void btn_getimpresor9(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor9.setText(
                impresor
            );
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(9).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_correlativo9(ActionEvent event) {
    }

    @FXML
    private void btn_excel9(ActionEvent event) {
    }

    /**
     * Same flow as row 2, for the print document of type 10.
     */
    @FXML
    private void btn_getimpresor10(ActionEvent event) {
        try {
            String impresor=getimpresor();
            if(impresor.isEmpty()){
                return;
            }
            btn_getimpresor10.setText(
                impresor
            );
            // Type 10 is the highest type this form handles; recibir_PosO builds no row for types
            // above it.
            SQL.Ejecucion("update silverpos.documentos_impresion set impresor='"+literalSql(impresor)+"' where id='"+poso.getCursores().GetTipodoc(10).getIdDocumentoPrint()+"'");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @FXML
    private void btn_correlativo10(ActionEvent event) {
    }

    @FXML
    private void btn_excel10(ActionEvent event) {
    }

    @FXML
    private void btn_cerrar(ActionEvent event) {
         // The window is found through the button's scene rather than a stored reference, so this
         // closes whichever Stage the form was loaded into. The cast assumes that window is a
         // Stage.
         Stage stage=(Stage) btn_cerrar.getScene().getWindow();
         stage.close();
        
    }
    /**
     * Must be called once, after the FXML is loaded and before any button is used, because it
     * stores the PosO every handler reads. Row 1 is always shown. Each type n from 2 to 10 gets
     * one of three outcomes, depending on GetTipodoc(n) and its print document id: its row is
     * hidden, filled from its linked print document, or shown with the printer and file buttons
     * disabled.
     */
    void recibir_PosO(PosO poso){
        this.poso=poso;
        
        // Row 1's name comes from the general variables rather than from GetTipodoc, and its
        // description is always blank.
        lbl_nombre1.setText(
            poso.getCursores().getVariables().var.getReciboNombre()
        );
        lbl_descripcion1.setText("");
        // Only a flag value of exactly 1 loads the general correlative. With 0 or any other value,
        // the button keeps the text set in the FXML.
        if(poso.getCursores().getVariables().var.getGeneralCorrelativo()==1){
         btn_correlativo1.setText(SQL.GetCorrelativoGeneral());   
        }
        // SI TIPO DOCUMENTO 2 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(2)==null || poso.getCursores().GetTipodoc(2).getNombre().trim().isEmpty()){
            // The null test comes first, so getNombre is never called on a missing type. A name
            // made only of spaces also counts as empty: "  " trims to "" and hides the row.
            // setVisible(false) leaves the nodes managed, so the hidden row still takes its space
            // in the layout.
            hbox_2.setVisible(false);
            lbl_descripcion2.setVisible(false);
            btn_getimpresor2.setVisible(false);
            btn_correlativo2.setVisible(false);
            btn_excel2.setVisible(false);
        }else{
            // The name is shown untrimmed, exactly as GetTipodoc returns it.
            lbl_nombre2.setText(poso.getCursores().GetTipodoc(2).getNombre());            
            // An id of 0 or less means the type has no linked print document.
            if(poso.getCursores().GetTipodoc(2).getIdDocumentoPrint()>0){
                // One query is made per linked row. Its getNombre becomes the description and its
                // getTipo the file button text; the printer button text is not loaded here.
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(2).getIdDocumentoPrint()
                );
                lbl_descripcion2.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel2.setText(documentoimpresion.getTipo());
            }else{
                // The printer and file buttons are disabled because their handlers update the
                // record matched by this id, and there is none. The correlative button stays
                // enabled because it looks up by terminal and type instead.
                lbl_descripcion2.setText("");
                btn_getimpresor2.setDisable(true);
                btn_excel2.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 3 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(3)==null || poso.getCursores().GetTipodoc(3).getNombre().trim().isEmpty()){
            // Rows 3 to 10 repeat row 2's three-way choice with their own type number and
            // controls.
            hbox_3.setVisible(false);
            lbl_descripcion3.setVisible(false);
            btn_getimpresor3.setVisible(false);
            btn_correlativo3.setVisible(false);
            btn_excel3.setVisible(false);
        }else{
            lbl_nombre3.setText(poso.getCursores().GetTipodoc(3).getNombre());            
            if(poso.getCursores().GetTipodoc(3).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(3).getIdDocumentoPrint()
                );
                lbl_descripcion3.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel3.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion3.setText("");
                btn_getimpresor3.setDisable(true);
                btn_excel3.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 4 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(4)==null || poso.getCursores().GetTipodoc(4).getNombre().trim().isEmpty()){
            hbox_4.setVisible(false);
            lbl_descripcion4.setVisible(false);
            btn_getimpresor4.setVisible(false);
            btn_correlativo4.setVisible(false);
            btn_excel4.setVisible(false);
        }else{
            lbl_nombre4.setText(poso.getCursores().GetTipodoc(4).getNombre());            
            if(poso.getCursores().GetTipodoc(4).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(4).getIdDocumentoPrint()
                );
                lbl_descripcion4.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel4.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion4.setText("");
                btn_getimpresor4.setDisable(true);
                btn_excel4.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 5 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(5)==null || poso.getCursores().GetTipodoc(5).getNombre().trim().isEmpty()){
            hbox_5.setVisible(false);
            
            lbl_descripcion5.setVisible(false);
            btn_getimpresor5.setVisible(false);
            btn_correlativo5.setVisible(false);
            btn_excel5.setVisible(false);
        }else{
            lbl_nombre5.setText(poso.getCursores().GetTipodoc(5).getNombre());            
            if(poso.getCursores().GetTipodoc(5).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(5).getIdDocumentoPrint()
                );
                lbl_descripcion5.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel5.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion5.setText("");
                btn_getimpresor5.setDisable(true);
                btn_excel5.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 6 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(6)==null || poso.getCursores().GetTipodoc(6).getNombre().trim().isEmpty()){
            // Only row 6 writes this trace to standard output, and it does so in both branches.
            System.out.println("tipodocumento 6 esta vacio. ");
            hbox_6.setVisible(false);
            lbl_descripcion6.setVisible(false);
            btn_getimpresor6.setVisible(false);
            btn_correlativo6.setVisible(false);
            btn_excel6.setVisible(false);
        }else{
            System.out.println("tipo documento 6 es "+poso.getCursores().GetTipodoc(6).getNombre().trim());
            lbl_nombre6.setText(poso.getCursores().GetTipodoc(6).getNombre());            
            if(poso.getCursores().GetTipodoc(6).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(6).getIdDocumentoPrint()
                );
                lbl_descripcion6.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel6.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion6.setText("");
                btn_getimpresor6.setDisable(true);
                btn_excel6.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 7 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(7)==null || poso.getCursores().GetTipodoc(7).getNombre().trim().isEmpty()){
            hbox_7.setVisible(false);
            lbl_descripcion7.setVisible(false);
            btn_getimpresor7.setVisible(false);
            btn_correlativo7.setVisible(false);
            btn_excel7.setVisible(false);
        }else{
            lbl_nombre7.setText(poso.getCursores().GetTipodoc(7).getNombre());            
            if(poso.getCursores().GetTipodoc(7).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(7).getIdDocumentoPrint()
                );
                lbl_descripcion7.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel7.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion7.setText("");
                btn_getimpresor7.setDisable(true);
                btn_excel7.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 8 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(8)==null || poso.getCursores().GetTipodoc(8).getNombre().trim().isEmpty()){
            hbox_8.setVisible(false);
            lbl_descripcion8.setVisible(false);
            btn_getimpresor8.setVisible(false);
            btn_correlativo8.setVisible(false);
            btn_excel8.setVisible(false);
        }else{
            lbl_nombre8.setText(poso.getCursores().GetTipodoc(8).getNombre());            
            if(poso.getCursores().GetTipodoc(8).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(8).getIdDocumentoPrint()
                );
                lbl_descripcion8.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel8.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion8.setText("");
                btn_getimpresor8.setDisable(true);
                btn_excel8.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 9 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(9)==null || poso.getCursores().GetTipodoc(9).getNombre().trim().isEmpty()){
            hbox_9.setVisible(false);
            lbl_descripcion9.setVisible(false);
            btn_getimpresor9.setVisible(false);
            btn_correlativo9.setVisible(false);
            btn_excel9.setVisible(false);
        }else{
            lbl_nombre9.setText(poso.getCursores().GetTipodoc(9).getNombre());            
            if(poso.getCursores().GetTipodoc(9).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(9).getIdDocumentoPrint()
                );
                lbl_descripcion9.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel9.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion9.setText("");
                btn_getimpresor9.setDisable(true);
                btn_excel9.setDisable(true);
            }
        }
        // SI TIPO DOCUMENTO 10 ES VACIO OCULTAR
        if(poso.getCursores().GetTipodoc(10)==null || poso.getCursores().GetTipodoc(10).getNombre().trim().isEmpty()){
            // hbox_10 is a VBox, but hiding it works the same as for the HBox rows.
            hbox_10.setVisible(false);
            lbl_descripcion10.setVisible(false);
            btn_getimpresor10.setVisible(false);
            btn_correlativo10.setVisible(false);
            btn_excel10.setVisible(false);
        }else{
            lbl_nombre10.setText(poso.getCursores().GetTipodoc(10).getNombre());            
            if(poso.getCursores().GetTipodoc(10).getIdDocumentoPrint()>0){
                Idnombre documentoimpresion=SQL.getDocumentoImpresion(
                    poso.getCursores().GetTipodoc(10).getIdDocumentoPrint()
                );
                lbl_descripcion10.setText(
                    documentoimpresion.getNombre()
                );
                btn_excel10.setText(documentoimpresion.getTipo());
            }else{
                lbl_descripcion10.setText("");
                btn_getimpresor10.setDisable(true);
                btn_excel10.setDisable(true);
            }
        }

    }
    
	/**
	 * Opens the printer picker as an application-modal transparent window and blocks in
	 * showAndWait until it closes. The picker reports its choice back through recibe_impresor, so
	 * the value read after the wait is whatever was stored in parametro_impresor during this pick.
	 * If the picker closes without calling back, the empty string is returned.
	 */
	private String getimpresor() throws IOException{
	        Stage stage2 = new Stage();
	        FXMLLoader loader = new FXMLLoader();
	        AnchorPane root = loader.load(getClass().getResource("/FXML/pos_selecciona_impresor.fxml").openStream());
	        // getController is valid only after load, which creates the controller named in the
	        // FXML. The assignment casts it, so a different controller class there would fail with
	        // ClassCastException.
	        pos_selecciona_impresor bc = loader.getController();
	        // Handing this controller to the picker is what lets it call recibe_impresor. Without
	        // this call, parametro_impresor would stay empty and every pick would look cancelled.
	        bc.recibir_pos_test_printers_pos_configura_customprints(
                    this
                );
	        Scene scene = new Scene(root);
	        stage2.setScene(scene);
	        stage2.alwaysOnTopProperty();
	        // initModality and initStyle must run before the stage is first shown, which is why
	        // they come before showAndWait. APPLICATION_MODAL blocks input to the application's
	        // other windows while the picker is open.
	        stage2.initModality(Modality.APPLICATION_MODAL);
	        stage2.initStyle(StageStyle.TRANSPARENT);
	        // The scene fill is made transparent as well as the stage style, so only what the
	        // picker's root paints is visible.
	        scene.setFill(Color.TRANSPARENT);
	        // The reset sits just before showAndWait because the callback can only arrive during
	        // that wait.
	        parametro_impresor="";
	        stage2.showAndWait();
                return parametro_impresor;
	}
        
    /**
     * Package-private so the picker controller in the same package can reach it. It only stores
     * the value, and getimpresor reads it once showAndWait returns.
     */
    void recibe_impresor(String printer){
        parametro_impresor=printer;
        
    }

    /**
     * Backslashes are doubled first, then single quotes, so HP 'Caja'\01 becomes HP ''Caja''\\01.
     * An empty value returns empty, and a null value throws NullPointerException at the first
     * replace. Callers pass only non-empty strings.
     */
    private static String literalSql(String valor){
        return valor.replace("\\","\\\\").replace("'","''");
    }
}
